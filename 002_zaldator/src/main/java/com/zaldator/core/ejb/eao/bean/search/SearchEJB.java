/*
 * Runs configured searches, each named by an StSearch type, and turns the results into REST
 * responses. Every entry point builds or parses an StParameter and passes it to searchData. That
 * method loads the StSearchInfo, normalizes the parameter, calls the slave EJBs before the lookup,
 * gets SQL from a GenSearchSql EJB found through JNDI, runs the select SQL and sometimes a count
 * SQL, renames the result columns, and calls the slaves again afterwards. autoComplete,
 * loadFirstOrLast, loadPreOrNext and searchNameCard layer their own queries on searchData, while
 * the getSelectSql variants only return the generated SQL. A static counter, shared by every bean
 * instance, throttles the SQL log.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.udffn.FormulaLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.NamecardParamDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchFormatSrc;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.Slave;
import com.zaldator.core.share.meta.search.StCol;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.meta.search.StTableInfo;
import com.zaldator.core.share.meta.search.UdfLookupInfo;
import com.zaldator.core.share.restful.SearchRestful;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.naming.NamingException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import org.apache.http.HttpResponse;
import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Stateless bean exposed both as the local search interface and as the REST resource. Its only
 * field is the static log counter.
 */
@Stateless
@Local({ SearchLocal.class, SearchRestful.class })
public class SearchEJB implements SearchLocal, SearchRestful {

	// Builds a search from flat web-service arguments and returns JSON with keys size, values,
	// stSearch, stSearchDisplay and, on request, fieldDesc and formatFieldDesc. Conditions, sorts
	// and result fields arrive as strings and are folded into the Format before searchData runs.
	@Override
	public Response wsSearch(String stSearch, long beId, int startRow, int endRow, long formatId, String conds,
			String sorts, String resultFields, boolean lookupField, String quickSearchStr, boolean fieldDesc,
			boolean viewDeleted, String langKey, long langId, String checkright) {

		StParameter param = new StParameter();
		param.setStSearch(stSearch);
		// Count SQL never runs for this call, so "size" in the JSON is the number of rows actually
		// fetched, not the total in the database.
		param.setNeedCount(false);
		param.setCheckAccess(true);
		param.setNeedShow(true);
		param.setViewDeleted(viewDeleted);

		// Lookup-field searches also enforce the expired, locked and approval checks.
		if (lookupField) {
			param.setCheckExpired(true);
			param.setCheckLocked(true);
			param.setCheckApv(true);
		}

		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		if (myInfo == null) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "StSearchInfo == null");
			return CheckMsgLib.returnCheckMsg(msg);
		}

		// restrict to the business entities of the current user:
		// xx.beId in (select kk.beId from userrole kk where kk.hId = uid)

		boolean needCheckRight = CawLib.isNeedCheckRight(checkright);
		// When rights are checked and no beId was given, rows are limited to the business entities
		// linked to the current user. The condition refers to @beList, and the subquery text is
		// stored in params under "beList". For uid 42 that text is "select kk.beId from userrole
		// kk where kk.hId = 42".
		if (needCheckRight && beId == 0) {
			long uid = CawContext.getUser().getUid();
			String infoname_be = myInfo.getInfoname_be();

			if (uid != 0 && !StringLib.isEmpty(infoname_be)) {
				String beAlias = myInfo.getTableAlias().get(infoname_be);
				if (!StringLib.isEmpty(beAlias)) {
					List<FormatCond> ap_conds = param.getApBindConds();
					if (ap_conds == null) {
						ap_conds = new ArrayList<>();
						param.setApBindConds(ap_conds);
					}

					FormatCond cond = new FormatCond();
					cond.setCondString(beAlias + ".beId in(@beList)");
					ap_conds.add(cond);

					String beList = "select kk.beId from userrole kk where kk.hId = " + uid;
					param.getParams().put("beList", beList);

				}
			}
		}

		Format myFormat = null;
		// A positive formatId loads the format through the format web service, passing id and
		// beId. If the response is not OK, the format stays null and becomes an empty Format
		// below.
		if (formatId > 0) {
			WsParameter wsParam = WsLib.createWsParam("format/getFormatById/" + stSearch, WsType.get);
			wsParam.addQueryParam("id", ConvertLib.toString(formatId));
			wsParam.addQueryParam("beId", ConvertLib.toString(beId));

			HttpResponse resp = WsLib.callWs(wsParam);
			if (WsLib.isResponseOK(resp)) {
				myFormat = JSON.parseObject(WsLib.resolveResponse(resp), Format.class);
			}
		} else {
			myFormat = ClassLib.copyObject(StLookupLib.getSysFormat(myInfo, formatId));
		}

		if (myFormat == null) {
			myFormat = new Format();
		}

		param.setFormat(myFormat);
		param.setQuickSearchStr(quickSearchStr);
		param.setBeId(beId);
		param.setStartRow(startRow);
		param.setEndRow(endRow);

		// set format after search with Dynamic condi and sort

		if (!StringLib.isEmpty(conds)) {
			// A condition string that fails to convert aborts the call with an error response.
			// Sort and result-field failures further down are only logged, and the search still
			// runs.
			try {
				// create dynamic condi for webservcie
				List<FormatCond> dyConds = new ArrayList<>();
				StLookupLib.condStr2Cond(conds, dyConds, true);

				myFormat.setDyConds(dyConds);
			} catch (Exception e) {
				CawLog.logException(e);
				return CheckMsgLib.createExcepResp(e, "convert error");
			}
		}

		if (!StringLib.isEmpty(sorts)) {
			try {
				// create dynamic sort for webservcie, "!" prefix means descending
				List<FormatSort> sortList = new ArrayList<>();
				// Sorts are separated by ';' and a leading '!' marks descending order. For
				// example, "code;!amount" sorts by code ascending, then by amount descending.
				String[] mySorts = sorts.split(";");

				for (String singleStr : mySorts) {
					boolean sortAsc = true;

					if (singleStr.startsWith("!")) {
						singleStr = singleStr.substring(1);
						sortAsc = false;
					}

					FormatSort sort = new FormatSort();
					sort.setColName(singleStr);
					sort.setAscending(sortAsc);

					sortList.add(sort);
				}

				myFormat.setSorts(sortList);
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}

		if (!StringLib.isEmpty(resultFields)) {
			try {
				// Each name is appended as a Format column, which also keeps that field from being
				// pruned out of the result below.
				String[] resultFieldsArray = resultFields.split(";");

				for (String singleStr : resultFieldsArray) {
					FormatCol col = new FormatCol();
					col.setColName(singleStr);
					myFormat.getCols().add(col);
				}
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}

		// The user's language is switched only for the duration of searchData and then restored.
		// langId takes precedence over langKey, and an unknown id or key leaves the language
		// unchanged.
		String currentLang = CawContext.getUser().getLang();

		if (langId > 0) {
			MyMessLang myMessLang = MessLib.getMessInfo().getLang(langId);
			if (myMessLang != null) {
				CawContext.getUser().setLang(myMessLang.getKey());
			}
		} else {
			MyMessLang myMessLang = MessLib.getMessInfo().getLang(langKey);
			if (myMessLang != null) {
				CawContext.getUser().setLang(langKey);
			}
		}

		SearchResult result = searchData(param);

		CawContext.getUser().setLang(currentLang);

		if (result.getMessage() != null) {
			return CheckMsgLib.returnCheckMsg(result.getMessage());
		}

		SqlTable sqlTable = result.getResultTable();

		JSONObject json = new JSONObject();
		json.put("size", result.getTotalRows());

		// Every result field is deleted except id, st_id, st_code, st_desc and the Format's column
		// names. With fields id, code, beId and st_code and format column code, the fields left
		// are id, code and st_code.
		Set<String> deleteFieldSet = new HashSet<>();
		deleteFieldSet.addAll(sqlTable.getFieldsName());
		deleteFieldSet.remove("id");
		deleteFieldSet.remove("st_id");
		deleteFieldSet.remove("st_code");
		deleteFieldSet.remove("st_desc");

		for (FormatCol formatCol : myFormat.getCols()) {
			deleteFieldSet.remove(formatCol.getColName());
		}

		for (String fieldName : deleteFieldSet) {
			sqlTable.deleteField(fieldName);
		}

		Map<String, String> patternMap = new HashMap<>();

		// Each remaining field is paired with its pattern code, and genDataJson uses that pattern
		// to render the values.
		for (String fieldName : sqlTable.getFieldsName()) {
			patternMap.put(fieldName, myInfo.getFieldPattern(fieldName));
		}

		JSONArray values = SqlTableLib.genDataJson(sqlTable, true, patternMap);
		json.put("values", values);

		// fieldDesc holds the translated label of each result field. formatFieldDesc holds the
		// label of each format column and is built as an ordered fastjson object, so the column
		// order is kept.
		if (fieldDesc) {
			JSONObject fieldMess = new JSONObject();

			for (String fieldName : sqlTable.getFieldsName()) {
				String mess = myInfo.getFieldMess(fieldName);
				fieldMess.put(fieldName, CawGlobal.getMess(mess));
			}

			json.put("fieldDesc", fieldMess);

			JSONObject formatFieldDesc = new JSONObject(true);

			for (FormatCol formatCol : myFormat.getCols()) {
				formatFieldDesc.put(formatCol.getColName(), CawGlobal.getMess(formatCol.getColMess()));
			}

			json.put("formatFieldDesc", formatFieldDesc);
		}

		json.put("stSearch", stSearch);

		StSearchInfo searchinfo = CawGlobal.getSearchInfo(stSearch);
		if (searchinfo != null) {
			json.put("stSearchDisplay", CawGlobal.getMess(searchinfo.getMess()));
		}

		ResponseBuilder builder = Response.ok(json.toJSONString());
		builder.type("application/json");

		return builder.build();
	}

	// Accepts a full StParameter as JSON and returns the table with headers. totalRows is always
	// sent. noRightExtraFields is sent when extra-field rights are checked and extras exist.
	// exInfo is sent when no count was requested and the slaves or generator filled extInfo.
	@TransactionTimeout(value = 30, unit = TimeUnit.MINUTES)
	public Response wsSearchData(String stParameter) {
		StParameter param = null;

		try {
			param = JSON.parseObject(stParameter, StParameter.class);
		} catch (Exception e) {
			return CheckMsgLib.createExcepResp(e, "convert error");
		}

		SearchResult result = searchData(param);

		if (result.getMessage() != null) {
			return CheckMsgLib.returnCheckMsg(result.getMessage());
		}

		ResponseBuilder builder = CheckMsgLib.getSqlTableRespBuilder(result.getResultTable());

		if (param.isCheckExtraFieldRiht() && param.getExtraFields().size() > 0) {
			builder.header("noRightExtraFields", JSON.toJSONString(getNoRightExtraField(param)));
		}

		if (!param.isNeedCount() && !param.getExtInfo().isEmpty()) {
			builder.header("exInfo", JSON.toJSONString(param.getExtInfo()));
		}

		builder.header("totalRows", result.getTotalRows());

		return builder.build();
	}

	// Returns the extra fields the user may not see for param's beId. Each field is resolved to
	// its StInfo names and then to tables, and the field rights of those tables decide whether
	// each field is hidden. St names without an StInfo are skipped, and an unknown search type
	// yields an empty set.
	private Set<String> getNoRightExtraField(StParameter param) {
		Set<String> fields = new HashSet<>();
		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		if (myInfo != null) {

			Set<String> stSet = new HashSet<>();
			for (String col : param.getExtraFields()) {
				StLookupLib.initStName(myInfo, col, stSet);
			}
			Set<String> tableSet = new HashSet<>();
			for (String st : stSet) {
				StInfo stInfo = CawGlobal.getStInfo(st);
				if (stInfo == null) {
					continue;
				}
				tableSet.add(stInfo.getTable());
			}
			Map<String, Map<String, FieldRight>> fieldRightMap = RightLib.getFieldRightMap(param.getBeId(), tableSet);

			for (String col : param.getExtraFields()) {
				boolean hidden = StLookupLib.isfieldHidden(col, myInfo, fieldRightMap);
				if (hidden) {
					fields.add(col);
				}
			}
		}
		return fields;
	}

	// Returns exact code matches first, followed by the ordinary quick-search rows. The exact
	// phase runs only for search types that use the default SQL generator.
	@TransactionTimeout(value = 15, unit = TimeUnit.MINUTES)
	public Response autoComplete(String stParameter) {
		StParameter param = null;

		try {
			param = JSON.parseObject(stParameter, StParameter.class);
		} catch (Exception e) {
			return CheckMsgLib.createExcepResp(e, "convert error");
		}

		SqlTable eqData = null;
		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		if (myInfo != null && StringLib.isEmpty(myInfo.getGenSqlEJBClass())) {
			// The first search clears the quick search string, keeps it in params under
			// "QuickSearchStr", and adds an equality condition that compares the code column
			// (codeStr, or "code") with the typed text.
			StParameter copyParam = ClassLib.copyObject(param);

			String acStr = copyParam.getQuickSearchStr();

			// first search exactly equal
			copyParam.setQuickSearchStr("");
			copyParam.getParams().put("QuickSearchStr", acStr);

			List<FormatCond> conds = copyParam.getApBindConds();
			if (conds == null) {
				conds = new ArrayList<>();
				copyParam.setApBindConds(conds);
			}

			FormatCond cond = new FormatCond();
			if (!StringLib.isEmpty(myInfo.getCodeStr())) {
				cond.setLeftField(myInfo.getCodeStr());
			} else {
				cond.setLeftField("code");
			}

			cond.setRightField(acStr);
			conds.add(cond);

			SearchResult result = searchData(copyParam);
			if (result != null && result.getResultTable() != null && result.getResultTable().size() > 0) {
				// get first exactly equal data
				eqData = result.getResultTable();
			}

			// add a condition to exclude already found row
			cond.setOperator(Operators.UNEQUAL.getValue());

			List<FormatCond> paramConds = param.getApBindConds();
			if (paramConds == null) {
				paramConds = new ArrayList<>();
				param.setApBindConds(paramConds);
			}

			paramConds.add(cond);
		}

		// The second search is skipped when the exact rows already exceed endRow. With endRow 10,
		// twelve exact rows are returned alone, while three exact rows get the fuzzy rows appended
		// after them. totalRows is then the combined size.
		if (eqData == null || eqData.size() <= param.getEndRow()) {
			SearchResult result = searchData(param);

			if (result.getMessage() != null) {
				return CheckMsgLib.returnCheckMsg(result.getMessage());
			}

			// exactly equal rows come first
			if (eqData == null) {
				eqData = result.getResultTable();
			} else {
				SqlTableLib.append(eqData, result.getResultTable());
			}
		}

		if (eqData == null) {
			eqData = new SqlTable();
		}

		ResponseBuilder builder = CheckMsgLib.getSqlTableRespBuilder(eqData);
		builder.header("totalRows", eqData.size());
		return builder.build();
	}

	// For searchData calls that come through the container, exceptions are logged and null is
	// returned. Other methods pass straight through. Calls made on this from inside the bean
	// bypass container interceptors, so their exceptions are not caught here.
	@AroundInvoke
	public Object myInterceptor1(InvocationContext context) throws Exception {
		if ("searchData".equals(context.getMethod().getName())) {
			try {
				return context.proceed();
			} catch (Exception e) {
				CawLog.logException(e);
				return null;
			}
		} else {
			return context.proceed();
		}
	}

	// Problems are reported through the result's message rather than by throwing. Initialization,
	// the slave before-hooks, execution and the slave after-hooks always run in that order.
	@Override
	public SearchResult searchData(StParameter param) {
		SearchResult result = new SearchResult();

		// A null parameter, or one without a search type, produces a NULL_PARAM message. An
		// unknown type produces an INVALID_PARAM message.
		if (param == null || param.getStSearch() == null) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.NULL_PARAM, "param == null");
			result.setMessage(msg);
			return result;
		}

		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		if (myInfo == null) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM,
					"StSearchInfo == null for type = " + param.getStSearch());
			result.setMessage(msg);
			return result;
		}

		initStParam(myInfo, param);

		beforeDatalookup(myInfo, param);

		result = getSearchResult(myInfo, param);

		afterDatalookup(myInfo, result, param);

		// In debug mode the size is logged only when it differs from endRow, which is typically
		// when a page is not full.
		if (result != null && CawLib.isApDebug()) {
			if (result.getTotalRows() != param.getEndRow()) {
				CawLog.info("lookup [" + param.getStSearch() + "] size = " + result.getTotalRows());
			}
		}

		return result;
	}

	// Mutates param in place. A startRow below 1 (0 or -5, for example) becomes 1. Viewing deleted
	// rows is turned off when the search does not support it, but iRev is still added to the extra
	// fields. fftype is reset to 0, and the getSelectSql variants set 1 or 2 after this call.
	private void initStParam(StSearchInfo myInfo, StParameter param) {
		if (param.getStartRow() < 1) {
			param.setStartRow(1);
		}

		if (param.isViewDeleted()) {
			if (!myInfo.isSupportDeletedData()) {
				// cannot view deleted data as not supported
				param.setViewDeleted(false);
			}

			param.getExtraFields().add("iRev");
		}

		param.setFftype(0);
	}

	// Static throttle for SQL logging, shared by all instances and not synchronized.
	private static int skipLogSqlCount = 0;

	// Gets the SQL from the generator, lets the slaves adjust it, runs select and count on one
	// connection, and builds the result. The connection and statement are closed in every case.
	private SearchResult getSearchResult(StSearchInfo myInfo, StParameter param) {
		SearchResult result = new SearchResult();

		GenSearchSql genSearchSql = getGenSearchSql(myInfo);
		if (genSearchSql == null) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.FAILED, "GenSearchSql not find");
			result.setMessage(msg);
			return result;
		}

		SearchSqlInfo sqls = genSearchSql.getLookupSql(myInfo, param);

		// slave event
		List<Slave> slaveList = myInfo.getSlave();
		// Slaves run in configured order and may rewrite the generated SQL before it executes.
		for (Slave slave : slaveList) {
			SearchSlave searchSlave = getSlave(slave.getSlaveEjb(), myInfo);
			if (searchSlave == null) {
				continue;
			}

			searchSlave.afterSqlGen(sqls, param);
		}

		String selectSql = sqls.getSearchSql();
		String countSql = sqls.getCountSql();
		// With no select SQL, the result has no table, no message and a total of 0.
		if (StringLib.isEmpty(selectSql)) {
			return result;
		}

		CheckMsg msg = null;
		SqlTable dataSet = null;
		int recordCount = 0;

		PreparedStatement prepStmt = null;
		Connection conn = null;

		try {
			conn = CawDs.getConnection();
			boolean exeCountSql = false;

			// fetchCountOnly skips the select and goes straight to the count SQL.
			if (!param.isFetchCountOnly()) {
				// execute select sql, for getting result
				prepStmt = CawDs.prepareStatement_Conn(conn, selectSql);

				// logSql resets the counter and logs. Otherwise the counter counts down from a
				// reset value of 100. Starting from -1, the next calls leave 99, 98 and so on down
				// to 1, 0 and -1. Only those last three values are at most 1, so three of every
				// 101 unflagged statements are logged.
				if (param.isLogSql()) {
					skipLogSqlCount = 0;
				} else {
					if (skipLogSqlCount < 0) {
						skipLogSqlCount = 100;
					}

					// skip 100 sql
					skipLogSqlCount--;
				}

				if (skipLogSqlCount <= 1) {
					if (CawLib.print_log_search_sql_oneline) {
						CawLog.info(selectSql.replace('\n', ' '));
					} else {
						CawLog.info(selectSql);
					}
				}

				List<SqlTable> tableList = CawDs.getSqlTable(prepStmt);

				// Only the first table returned by the statement is used.
				dataSet = tableList.get(0);

				prepStmt.close();

				boolean withRowLimit = StLookupLib.withRowLimit(param);

				if (dataSet != null) {
					recordCount = dataSet.size();
				}

				// Counting is considered only when there is a row limit and the caller asked for a
				// count.
				exeCountSql = withRowLimit && param.isNeedCount();

				if (exeCountSql) {
					// get total rows
					if (dataSet == null) {
						// should not happen, except sql error
						exeCountSql = false;
					} else {
						// If fewer rows came back than the row limit, this is the last page, so
						// the total is derived without a count query. startRow 21 with 7 rows
						// returned gives 7 + 20 = 27.
						if (dataSet.size() < StLookupLib.getRowLimit(param)) {
							exeCountSql = false;

							if (param.getStartRow() > 1) {
								recordCount += param.getStartRow() - 1;
							}
						}
					}
				}

				// For pages after the first, a total the caller already holds (resultTotalRow) is
				// reused instead of counting again.
				if (exeCountSql && param.getStartRow() > 1 && param.getResultTotalRow() > 0) {
					recordCount = param.getResultTotalRow();
					// have value, skip run count sql
					exeCountSql = false;
				}
			} else {
				exeCountSql = true;
			}

			if (exeCountSql && !StringLib.isEmpty(countSql)) {
				if (CawLib.isLogSearchSql()) {
					if (CawLib.print_log_search_sql_oneline) {
						CawLog.info("run count sql! :  " + countSql.replace('\n', ' '));
					} else {
						CawLog.info("run count sql! :  " + countSql);
					}
				}

				prepStmt = CawDs.prepareStatement_Conn(conn, countSql);

				List<SqlTable> tableList = CawDs.getSqlTable(prepStmt);

				SqlTable countData = tableList.get(0);
				prepStmt.close();

				if (countData != null && countData.size() > 0) {
					// The count is read from column row_count of row 1 through a double, so a
					// numeric type of any width is accepted.
					recordCount = Double.valueOf(countData.getValueNum(1, "row_count")).intValue();
				}
			}
		} catch (Exception e) {
			CawLog.logException(e);
			result.setException(e);
			msg = CheckMsgLib.createExcepMsg(e, selectSql);
		} finally {
			// The statement may already be closed here, and closing it again has no effect under
			// JDBC.
			if (prepStmt != null) {
				try {
					prepStmt.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}

		if (dataSet != null) {
			// Show-only columns come from the SQL info rather than the query and are added as
			// fields of the result.
			for (SqlTableField myField : sqls.getShowOnlyCols()) {
				dataSet.addField(myField);
			}

			result.setResultTable(dataSet);
			result.setTotalRows(recordCount);
		} else {
			// A failed or absent query still yields an empty table, so callers can read it without
			// a null check.
			result.setResultTable(new SqlTable());
			result.setTotalRows(recordCount);
		}

		changeDataSetFieldName(dataSet, myInfo, param);

		if (msg != null) {
			result.setMessage(msg);
		}

		return result;
	}

	// Renames columns of the form alias_column to a readable name. The alias is mapped to its
	// table through aliasTable. Columns of the source table keep just the column name; other
	// tables become table.column. For example, t2_due_date with t2 mapped to customer becomes
	// customer.due_date, because only the first underscore splits the name. Names without an
	// underscore, names starting with st_ and unmapped aliases are left as they are.
	private void changeDataSetFieldName(SqlTable data, StSearchInfo myInfo, StParameter param) {
		if (data == null) {
			return;
		}

		List<SqlTableField> fields = data.getFields();

		for (SqlTableField field : fields) {
			String fieldName = field.getName();

			if (!fieldName.contains("_") || fieldName.startsWith("st_")) {
				// not in the form alias_xxx
				continue;
			}

			String colName = fieldName.substring(fieldName.indexOf('_') + 1);
			String tableName = myInfo.getAliasTable().get(fieldName.substring(0, fieldName.indexOf('_')));

			if (StringLib.isEmpty(tableName)) {
				continue;
			}

			String newName = null;
			if (tableName.equals(myInfo.getSrcSt())) {
				newName = colName;
			} else {
				newName = tableName + "." + colName;
			}

			data.replaceDataSetFieldName(fieldName, newName);
		}

		// fill st_id st_code st_desc cols
		UdfLookupInfo udfLookup = myInfo.getUdfLookup();
		// When needShow is set, st_id, st_code and st_desc are filled for display. st_id copies id
		// only if no idStr is configured. st_code copies code when no codeStr is configured or no
		// st_code column exists.
		if (param.isNeedShow()) {
			if (StringLib.isEmpty(myInfo.getIdStr())) {
				data.addDupCol("id", "st_id");
			}

			// if pickList not define code, add code as st_code
			if (StringLib.isEmpty(myInfo.getCodeStr()) || data.isFieldExist("st_code") == false) {
				data.addDupCol("code", "st_code");
			}

			// The source for st_desc is desc__lang (multi-language) first, then desc, then
			// st_code.
			if (StringLib.isEmpty(udfLookup.getUdfDispaly()) || data.isFieldExist("st_desc") == false) {
				// if pickList not define desc, add desc as st_desc
				if (data.isFieldExist("desc__lang")) {
					// add desc_lang for multi language
					data.addDupCol("desc__lang", "st_desc");
				} else if (data.isFieldExist("desc")) {
					data.addDupCol("desc", "st_desc");
				} else {
					// use st_code as st_desc
					data.addDupCol("st_code", "st_desc");
				}
			}

			// Iterating the table yields row indexes. Any row with an empty st_desc falls back to
			// its st_code.
			for (Object row : data) {
				int i = (Integer) row;
				String st_desc = data.getString(i, "st_desc");
				if (StringLib.isEmpty(st_desc)) {
					// use st_code as st_desc
					data.setString(i, "st_desc", data.getString(i, "st_code"));
				}
			}
		}
	}

	// Uses the configured generator EJB name, or "GenSearchSqlEJB" when none is set. A lookup
	// failure is logged and returns null, which callers report as "GenSearchSql not find".
	private GenSearchSql getGenSearchSql(StSearchInfo myInfo) {
		String genSqlEjb = myInfo.getGenSqlEJBClass();
		if (StringLib.isEmpty(genSqlEjb)) {
			genSqlEjb = "GenSearchSqlEJB";
		}

		try {
			GenSearchSql genSearchSql = JNDILocator.getInstance().lookupEJB(genSqlEjb, GenSearchSql.class);

			return genSearchSql;
		} catch (NamingException e) {
			CawLog.logException(e);
		}

		return null;
	}

	// A slave with an empty name, or one that fails to look up, returns null and is skipped by
	// callers. The lookup is repeated for each hook call.
	private SearchSlave getSlave(String slaveEjb, StSearchInfo myInfo) {
		if (StringLib.isEmpty(slaveEjb)) {
			return null;
		}

		try {
			SearchSlave slave = JNDILocator.getInstance().lookupEJB(slaveEjb, SearchSlave.class);

			return slave;
		} catch (NamingException e) {
			CawLog.logException(e);
		}

		return null;
	}

	// Lets each configured slave adjust param before the SQL is generated.
	private void beforeDatalookup(StSearchInfo myInfo, StParameter param) {

		// slave event
		List<Slave> slaveList = myInfo.getSlave();
		for (Slave slave : slaveList) {
			SearchSlave searchSlave = getSlave(slave.getSlaveEjb(), myInfo);
			if (searchSlave == null) {
				continue;
			}

			searchSlave.beforeDatalookup(param);
		}
	}

	// Lets each configured slave post-process the result. The slaves also receive failed results
	// that carry a message.
	private void afterDatalookup(StSearchInfo myInfo, SearchResult result, StParameter param) {
		// slave event
		List<Slave> slaveList = myInfo.getSlave();
		for (Slave slave : slaveList) {
			SearchSlave searchSlave = getSlave(slave.getSlaveEjb(), myInfo);
			if (searchSlave == null) {
				continue;
			}

			searchSlave.afterDatalookup(result, param);
		}
	}

	public Response formatSrc(String stSearch) {
		SearchFormatSrc sfs = getFormatSrc(stSearch);
		return CheckMsgLib.returnObject(sfs);
	}

	public SearchFormatSrc getFormatSrc(String stSearch) {
		return StLookupLib.getFormatSrc(stSearch);
	}

	// Loads a single record by id for a name card and returns it as a SqlEntity with up to four
	// sub tables: fieldRight, attachment, formula and displayValueTable. The response also carries
	// viewCode and module headers.
	public Response searchNameCard(String paramJson) {

		NamecardParamDto paramDto = null;
		try {
			paramDto = JSON.parseObject(paramJson, NamecardParamDto.class);
		} catch (Exception e) {
			return CheckMsgLib.createExcepResp(e, "convert error");
		}

		// The call requires a search type, a non-zero id, and a search type that supports name
		// cards.
		if (StringLib.isEmpty(paramDto.getSearchType())) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "searchType is null");
		}
		if (paramDto.getId() == 0) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "id is 0");
		}

		StSearchInfo searchInfo = CawGlobal.getSearchInfo(paramDto.getSearchType());
		if (searchInfo == null || !searchInfo.isNameCardSupport()) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "not support name card search");
		}

		StParameter param = new StParameter();
		param.setStSearch(paramDto.getSearchType());
		param.setNeedShow(true);

		// viewCode and beId are always fetched, along with the requested fields and any chat
		// fields. mobileCountry is added when mobile is among the chat fields.
		param.getExtraFields().add("viewCode");
		param.getExtraFields().add("beId");
		param.getExtraFields().addAll(paramDto.getFieldList());
		if (paramDto.getCordchatFields() != null && paramDto.getCordchatFields().size() > 0) {
			param.getExtraFields().addAll(paramDto.getCordchatFields());

			if (paramDto.getCordchatFields().contains("mobile")) {
				param.getExtraFields().add("mobileCountry");
			}
		}

		FormatCond cond = new FormatCond();
		cond.setLeftField("id");
		cond.setOperator(Operators.EQUAL.getValue());
		cond.setRightField(ConvertLib.toString(paramDto.getId()));

		param.getAppendConds().add(cond);
		// Only the id condition is appended, and bound conditions are skipped.
		param.setBindCondSkip(true);
		SearchResult result = searchData(param);

		if (result.getMessage() != null) {
			return CheckMsgLib.returnCheckMsg(result.getMessage());
		}

		SqlEntity entity = new SqlEntity();

		entity.setModuleType("namecard");
		SqlTable data = result.getResultTable();
		entity.setMainData(data);
		entity.setMainTableName("namecard");

		String viewCode = "";
		if (data != null && data.size() > 0) {
			viewCode = data.getString(1, "viewCode");
		}

		String moduleName = searchInfo.getAccessModule();
		// The record's viewCode is kept only if its navigation menu belongs to the search's
		// module. Otherwise, or when it is blank, the module's default menu is used.
		if (StringLib.isEmpty(viewCode)) {
			viewCode = CawGlobal.getUdfMenu().getMenu(moduleName);
		} else {
			MenuItemConfig menuItemConfig = CawGlobal.getNavMenu(viewCode);
			if (menuItemConfig == null || !StringLib.isEqual(moduleName, menuItemConfig.getModule())) {
				viewCode = CawGlobal.getUdfMenu().getMenu(moduleName);
			}
		}

		Map<String, SqlTable> subDatas = new HashMap<>();

		// Field rights are added as one row per field, holding the field name and the right's enum
		// name.
		if (data != null && data.size() > 0) {
			Map<String, FieldRight> fieldRights = RightLib.getLookupFieldRight(searchInfo, paramDto.getBeId(),
					paramDto.getFieldList());

			if (fieldRights != null && fieldRights.size() > 0) {
				SqlTable rightTable = new SqlTable();
				rightTable.addField(new SqlTableField("field", String.class));
				rightTable.addField(new SqlTableField("right", String.class));

				for (Entry<String, FieldRight> rightEntry : fieldRights.entrySet()) {
					int pointer = rightTable.addRow();

					rightTable.setString(pointer, "field", rightEntry.getKey());
					rightTable.setString(pointer, "right", rightEntry.getValue().name());
				}
				subDatas.put("fieldRight", rightTable);
			}
		}

		// When the module uses attachments, the rows of <mainTable>_attach whose hId equals the
		// requested id are added.
		if (!StringLib.isEmpty(moduleName)) {
			Module module = CawGlobal.getModule(moduleName);
			if (module.isUseAttach()) {
				String sql = "select id,`code`,`desc`,filedataId,password from " + module.getMainTable() + "_attach"
						+ " where hId =" + paramDto.getId();
				SqlTable table = CawDs.getSqlResult(sql);
				if (table != null) {
					subDatas.put("attachment", table);
				}
			}
		}
		// Formulas see the first row's values under field names with '.' and '-' replaced by '_',
		// so customer.code becomes customer_code. Each formula yields a string, and errors do not
		// throw.
		if (!paramDto.getFormulaSet().isEmpty() && data != null && data.size() > 0) {
			SqlTable formulaTable = new SqlTable();
			formulaTable.addField(new SqlTableField("formula", String.class));
			formulaTable.addField(new SqlTableField("value", String.class));
			Map<String, Object> formulaData = new HashMap<>();
			for (SqlTableField field : data.getFields()) {
				formulaData.put(field.getName().replaceAll("\\.|\\-", "_"), data.getValue(1, field.getName()));
			}
			for (String formula : paramDto.getFormulaSet()) {
				FormulaDto formulaDto = new FormulaDto();
				formulaDto.setData(formulaData);
				formulaDto.setFormula(formula);
				formulaDto.setThrowEx(false);
				formulaDto.setType(FormulaReturnType.STRING);
				String formulaValue = FormulaLib.run(formulaDto);
				int pointer = formulaTable.addRow();
				formulaTable.setString(pointer, "formula", formula);
				formulaTable.setString(pointer, "value", formulaValue);
			}
			subDatas.put("formula", formulaTable);
		}

		// For each requested field with an options pattern, the translated label of the first
		// option matching the field's value is added. Fields without a match get no row, and the
		// table is added even when it is empty.
		if (paramDto.getFieldList() != null && paramDto.getFieldList().size() > 0) {
			SqlTable newValueTable = new SqlTable();
			newValueTable.addField(new SqlTableField("field", String.class));
			newValueTable.addField(new SqlTableField("newValue", String.class));
			for (String displayField : paramDto.getFieldList()) {
				String patternCode = searchInfo.getFieldPattern(displayField);
				CawPattern pattern = null;
				if (!StringLib.isEmpty(patternCode)) {
					pattern = CawGlobal.getPattern(patternCode);
				}
				if (pattern != null && (pattern instanceof OptionsPattern) && data != null && data.size() > 0) {
					OptionsPattern optionsPattern = ((OptionsPattern) pattern);
					List<OptionItem> items = optionsPattern.getItems();
					for (OptionItem item : items) {
						if (StringLib.isEqual(item.getValue(),
								ConvertLib.toString(data.getValue(1, displayField)))) {
							int pointer = newValueTable.addRow();
							newValueTable.setString(pointer, "field", displayField);
							newValueTable.setString(pointer, "newValue", CawGlobal.getMess(item.getLabel()));
							break;
						}
					}
				}
			}
			subDatas.put("displayValueTable", newValueTable);
		}

		if (!subDatas.isEmpty()) {
			entity.setSubDatas(subDatas);
		}

		ResponseBuilder builder = Response.ok(JSON.toJSONString(entity));
		builder.type("application/json");
		builder.header("viewCode", viewCode);
		builder.header("module", moduleName);

		return builder.build();
	}

	// Returns the id of the first or last record in the format's sort order, with an iRev header
	// when deleted rows are viewed. Sort columns are fetched as extra fields, and an ascending id
	// sort is added as a tie-breaker unless id or srcSt.id is already sorted. The last record is
	// found by reversing every sort and taking row 1.
	public Response loadFirstOrLast(String stParameter, boolean first) {
		StParameter param = null;

		try {
			param = JSON.parseObject(stParameter, StParameter.class);
		} catch (Exception e) {
			return CheckMsgLib.createExcepResp(e, "convert error");
		}

		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		List<FormatSort> mySortList = param.getFormat().getSorts();

		if (mySortList == null) {
			mySortList = new ArrayList<FormatSort>();
			param.getFormat().setSorts(mySortList);
		}

		boolean findPK = false;
		String myPK = myInfo.getSrcSt() + ".id";

		for (FormatSort sort : mySortList) {
			param.addExtraField(sort.getColName());

			if (myPK.equals(sort.getColName()) || "id".equals(sort.getColName())) {
				findPK = true;
			}
		}

		if (!findPK) {
			// add id sort
			FormatSort idSort = new FormatSort();
			idSort.setColName("id");
			idSort.setAscending(true);
			mySortList.add(idSort);
		}

		param.setStartRow(1);
		param.setEndRow(1);
		param.setNeedCount(false);

		if (!first) {
			// invert the sort
			reverseSortList(mySortList, param);
		}
		// search
		SearchResult result = searchData(param);
		SqlTable currentTable = result.getResultTable();
		if (currentTable != null && currentTable.size() > 0) {
			ResponseBuilder rb = Response.ok(currentTable.getLong(1, "id"));
			if (param.isViewDeleted()) {
				rb.header("iRev", currentTable.getInteger(1, "iRev"));
			}

			return rb.build();
		} else {
			return CheckMsgLib.createErrorResp(CawError.PREORNEXT_IDWRONG, "can't found info");
		}

	}

	// Returns the id of the record just before or after currentId in sort order. The current
	// record is loaded first to get its sort values. The loop then tries shorter and shorter sort
	// prefixes until one finds a row, and falls back to currentId itself when none does.
	public Response loadPreOrNext(String stParameter, long currentId, boolean preRecord) {

		StParameter param = null;

		try {
			param = JSON.parseObject(stParameter, StParameter.class);
		} catch (Exception e) {
			return CheckMsgLib.createExcepResp(e, "convert error");
		}

		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		List<FormatSort> mySortList = param.getFormat().getSorts();

		if (mySortList == null) {
			mySortList = new ArrayList<FormatSort>();
		}

		boolean findPK = false;
		String myPK = myInfo.getSrcSt() + ".id";

		for (FormatSort sort : mySortList) {
			param.addExtraField(sort.getColName());

			if (myPK.equals(sort.getColName()) || "id".equals(sort.getColName())) {
				findPK = true;
			}
		}

		FormatCond cond = new FormatCond();
		cond.setLeftField("id");
		cond.setOperator(Operators.EQUAL.getValue());
		cond.setRightField(ConvertLib.toString(currentId));
		param.getAppendConds().add(cond);
		param.setStartRow(1);
		param.setEndRow(1);
		param.setNeedCount(false);
		SearchResult result = searchData(param);
		if (result.getMessage() != null) {
			return CheckMsgLib.returnCheckMsg(result.getMessage());
		}
		SqlTable currentTable = result.getResultTable();
		if (currentTable != null && currentTable.size() != 0) {
			if (!findPK) {
				// add id sort
				FormatSort idSort = new FormatSort();
				idSort.setColName("id");
				idSort.setAscending(true);
				mySortList.add(idSort);
			}
			// need to search pre or next record
			for (int i = mySortList.size(); i > 0; i--) {
				StParameter searchParam = JSON.parseObject(stParameter, StParameter.class);
				if (preRecord) {
					reverseSortList(mySortList, searchParam);
				} else {
					searchParam.getFormat().setSorts(mySortList);
				}
				searchParam.setStartRow(1);
				searchParam.setEndRow(1);
				searchParam.setNeedCount(false);
				cond = new FormatCond();
				cond.setLeftField("id");
				cond.setOperator(Operators.UNEQUAL.getValue());
				cond.setRightField(ConvertLib.toString(currentId));
				searchParam.getAppendConds().add(cond);
				cond = new FormatCond();
				cond.setCondString(creatCond(i, mySortList, myInfo, currentTable, preRecord, false));
				searchParam.getAppendConds().add(cond);
				result = searchData(searchParam);
				if (result.getMessage() != null) {
					return CheckMsgLib.returnCheckMsg(result.getMessage());
				}
				SqlTable searchResult = result.getResultTable();
				if (searchResult != null && searchResult.size() > 0) {
					// search result
					ResponseBuilder rb = Response.ok(searchResult.getLong(1, "id"));
					if (param.isViewDeleted()) {
						rb.header("iRev", searchResult.getInteger(1, "iRev"));
					}

					return rb.build();
				}
			}
			// get the same info
			ResponseBuilder rb = Response.ok(currentTable.getLong(1, "id"));
			if (param.isViewDeleted()) {
				rb.header("iRev", currentTable.getInteger(1, "iRev"));
			}

			return rb.build();

		} else {
			return CheckMsgLib.createErrorResp(CawError.PREORNEXT_IDWRONG, "can not find record by id");
		}
	}

	// Builds new FormatSort objects with the direction flipped and sets them on param's format,
	// leaving the input list unchanged. A null or empty input yields an empty sort list.
	private void reverseSortList(List<FormatSort> formatSortList, StParameter param) {
		List<FormatSort> sortList = new ArrayList<FormatSort>();
		if (formatSortList != null && !formatSortList.isEmpty()) {
			for (FormatSort sortFormat : formatSortList) {
				FormatSort format = new FormatSort();
				format.setColName(sortFormat.getColName());
				format.setAscending(!sortFormat.isAscending());
				sortList.add(format);
			}
		}
		param.getFormat().setSorts(sortList);
	}

	// Builds a SQL condition over the first i sort fields of the record in currentTable. The first
	// i-1 fields are compared with '='. Field i uses '>' or '<', or '!=' for boolean patterns,
	// which have only two values. allEquals makes every comparison '='. Fields whose column cannot
	// be resolved are left out of the condition entirely.
	private String creatCond(int i, List<FormatSort> mySortList, StSearchInfo myInfo, SqlTable currentTable,
			boolean preRecord, boolean allEquals) {
		StringBuilder sb = new StringBuilder();
		String opStr;
		boolean first = true;
		for (int j = 0; j < i; j++) {
			FormatSort sortField = mySortList.get(j);
			String sortCol = "";
			StCol col = null;
			// get st table alias
			String myField = sortField.getColName();
			String colName = myField;
			String stName = "";
			String stAiias = "";
			// A dotted name such as alias1.code is resolved through the search's table info. A
			// plain name belongs to the main table.
			if (colName.indexOf('.') > -1) {
				// check details field like alias1.code
				String stInfoName = colName.substring(0, colName.lastIndexOf('.'));
				colName = colName.substring(colName.lastIndexOf('.') + 1);
				StTableInfo tableInfo = myInfo.getTables().get(stInfoName);
				if (tableInfo != null) {
					stName = tableInfo.getStInfo();
					stAiias = myInfo.getTableAlias().get(stInfoName);
				}
			} else {
				// check main record field like code
				stName = myInfo.getSrcSt();
				stAiias = myInfo.getTableAlias().get(myInfo.getSrcSt());
			}
			StInfo stInfo = CawGlobal.getStInfo(stName);

			if (stInfo != null) {
				col = stInfo.getCols().get(colName);

				if (col != null) {
					// A column with its own SQL expression has #st# replaced by the table alias.
					// Other columns are written as alias.column.
					if (!StringLib.isEmpty(col.getSql())) {
						sortCol = col.getSql().replace("#st#", stAiias);
					} else {
						sortCol = stAiias + "." + colName;
					}
				}
			}

			if (!StringLib.isEmpty(sortCol)) {
				if (first) {
					first = false;
				} else {
					sb.append(" and ");
				}

				sb.append(sortCol);

				String type = "String";

				if (col != null) {
					CawPattern pattern = CawGlobal.getPattern(col.getPattern());
					if (pattern != null) {
						type = pattern.getType();
					}
				}

				if (allEquals) {
					sb.append(" = ");
				} else if (j + 1 == i) {
					if ("boolean".equals(type)) {
						sb.append(" != ");
					} else {
						// get preRecord or nextRecord and check the sort is ascending
						opStr = " > ";
						// Ascending order with previous, or descending order with next, looks for
						// smaller values. With code ascending, main alias m and value ABC, next
						// gives "m.code > N'ABC' ".
						if ((sortField.isAscending() && preRecord) || (!sortField.isAscending() && !preRecord)) {
							opStr = " < ";
						}
						sb.append(opStr);
					}
				} else if (j + 1 < i) {
					sb.append(" = ");
				}

				String column = myField;

				// A srcSt prefix is stripped so the lookup matches the name that
				// changeDataSetFieldName gave the column.
				int point = myField.lastIndexOf('.');
				if (point > 0) {
					if (myInfo.getSrcSt().equals(myField.substring(0, point))) {
						column = myField.substring(point + 1);
					}
				}

				Object value = currentTable.getValue(1, column);

				// The value is always written as an N-prefixed string literal and escaped by
				// replaceSqlStr.
				sb.append(" N'");
				sb.append(StringLib.replaceSqlStr(ConvertLib.toString(value)));
				sb.append("' ");
			}
		}
		return sb.toString();
	}

	@Override
	public String getSelectSql(StParameter param) {
		// Returns only the SQL, skipping format conditions by default.
		return getSelectSql(param, true);
	}

	@Override
	public String getSelectSql(StParameter param, boolean skipFormatCond) {
		// A null parameter or unknown search type returns "select 0", but a missing generator
		// throws. fftype is set to 1 after initStParam resets it. Slaves receive the same
		// afterSqlGen hook as in getSearchResult.
		if (param == null)
			return "select 0";

		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		if (myInfo == null)
			return "select 0";

		initStParam(myInfo, param);

		param.setFftype(1);
		param.setFormatCondSkip(skipFormatCond);

		GenSearchSql genSearchSql = getGenSearchSql(myInfo);
		if (genSearchSql == null) {
			throw new RuntimeException("GenSearchSql not find");
		}

		SearchSqlInfo sqls = genSearchSql.getLookupSql(myInfo, param);

		// slave event
		List<Slave> slaveList = myInfo.getSlave();
		for (Slave slave : slaveList) {
			SearchSlave searchSlave = getSlave(slave.getSlaveEjb(), myInfo);
			if (searchSlave == null) {
				continue;
			}

			searchSlave.afterSqlGen(sqls, param);
		}

		String selectSql = sqls.getSearchSql();

		return selectSql;
	}

	@Override
	public String getSelectSql_manyBe(StParameter param, Collection<Long> beIds) {
		// Empty beIds, a null parameter or an unknown search type all return "select 0". fftype is
		// 2, format conditions are always skipped, and no slave hook runs on this SQL.
		if (beIds == null || beIds.isEmpty()) {
			return "select 0";
		}
		if (param == null)
			return "select 0";

		StSearchInfo myInfo = CawGlobal.getSearchInfo(param.getStSearch());
		if (myInfo == null)
			return "select 0";

		initStParam(myInfo, param);

		param.setFftype(2);
		param.setFormatCondSkip(true);
		GenSearchSql genSearchSql = getGenSearchSql(myInfo);
		if (genSearchSql == null) {
			throw new RuntimeException("GenSearchSql not find");
		}

		String sql = genSearchSql.getManyBeSql(myInfo, param, beIds);
		return sql;
	}

	// Runs the given SQL directly through CawDs.
	public SqlTable getSqlResult(String sql) {
		return CawDs.getSqlResult(sql);
	}

}
