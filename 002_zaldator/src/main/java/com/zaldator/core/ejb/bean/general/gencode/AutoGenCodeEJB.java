/*
 * Serves automatic code generation data over REST and local interfaces: per-module settings from
 * the autogencode table, serial number records in serialno and reuse records in serialnoreuse.
 * Queries are built as SQL strings, with caller text passed through StringLib.replaceSqlStr, and
 * run through CawDs. getGenCodeSetting caches one GenCodeSetting per module in CawCache, and
 * addSerialNo and getQuickLookTable build on it. Writes go through curdEAO.save, CawDs.runUpdate,
 * GenCodeLib.saveReuse, or a CawEntityCurdAction bean found by JNDI. Caught SQL and naming
 * exceptions are logged and returned as CheckMsgLib error responses instead of being thrown.
 */
package com.zaldator.core.ejb.bean.general.gencode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.general.ShareControlEJB;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.gencode.GenCodeDivision;
import com.zaldator.core.share.dto.gencode.GenCodeRule;
import com.zaldator.core.share.dto.gencode.GenCodeSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.AutoGenCodeLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.AutoGenCodeRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.ws.rs.core.Response;

/**
 * The Class AutoGenCodeEJB.
 */
@Stateless
@Local({ AutoGenCodeRestful.class, AutoGenCodeLocal.class })
public class AutoGenCodeEJB implements AutoGenCodeRestful, AutoGenCodeLocal {

	// Injected table access, used here for empty table templates (so an empty result still carries
	// its columns) and for saving new serialno rows.
	@EJB
	private SqlTableCurdEAO curdEAO;

	// Returns the codes of every autogencode row with useAutoGen = 1, as a set; a null query
	// result gives an empty set.
	public Response getSettledSet() {
		String sql = "select code from autogencode where useAutoGen = 1";
		SqlTable data = CawDs.getSqlResult(sql);

		Set<String> modules = new HashSet<String>();
		if (data != null) {
			// SqlTable rows are numbered from 1, so the loop runs from 1 to size inclusive.
			for (int i = 1; i <= data.size(); i++) {
				String moduleType = data.getString(i, "code");
				modules.add(moduleType);
			}
		}
		return CheckMsgLib.returnObject(modules);
	}

	// Returns the autogencode id for a module code, or 0 both for an empty name and for a code
	// with no row, so callers must treat 0 as not found.
	public long getInfo(String moduleName) {

		if (StringLib.isEmpty(moduleName)) {
			return 0;
		}

		String sql = "select id from autogencode where code = '" + StringLib.replaceSqlStr(moduleName) + "'";
		SqlTable data = CawDs.getSqlResult(sql);

		if (data != null && data.size() > 0) {
			return data.getLong(1, "id");
		}

		return 0;
	}

	// Lists serialno rows for one module whose createDate lies strictly between the two dates and
	// whose searchKey matches exactly.
	public Response getSerialNoList(String module, String startDate, String endDate, String searchKey) {

		// Rejects the call with INVALID_PARAM when StringLib.isAnyQuota reports true for the
		// module or either date.
		if (StringLib.isAnyQuota(module, startDate, endDate)) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}

		StringBuilder sql = new StringBuilder();
		sql.append(" select * from serialno where moduleCode ='").append(StringLib.replaceSqlStr(module)).append("' ");
		// Both bounds are strict: a row created exactly at startDate or endDate is left out.
		sql.append(" and createDate > '").append(StringLib.replaceSqlStr(startDate)).append("' ");
		sql.append(" and createDate < '").append(StringLib.replaceSqlStr(endDate)).append("' ");
		sql.append(" and searchKey = '").append(StringLib.replaceSqlStr(searchKey)).append("' ");

		SqlTable table = CawDs.getSqlResult(sql.toString());
		// A null result is replaced by an empty serialno table, so the client still receives the
		// column layout.
		if (table == null) {
			table = curdEAO.getEmptyTable("serialno");
		}
		return Response.ok(JSON.toJSONString(table)).build();
	}

	// Searches reuse rows under serial number header snId with the given canUse flag; an snId of 0
	// or less skips the query and returns an empty serialnoreuse table.
	public Response searchReuse(long snId, String searchStr, boolean canUse) {
		StringBuilder sql = new StringBuilder();

		SqlTable table = null;

		if (snId > 0) {
			sql.append(" select * from serialnoreuse where hId =").append(snId);
			// The Java boolean is appended as its text, true or false.
			sql.append(" and canUse = ").append(canUse);
			if (!StringLib.isEmpty(searchStr)) {
				// The search text matches when it occurs anywhere in either serialNo or srcDocno;
				// the N prefix marks the literal as Unicode.
				sql.append(" and (serialNo like N'%").append(StringLib.replaceSqlStr(searchStr)).append("%'");
				sql.append(" or srcDocno like N'%").append(StringLib.replaceSqlStr(searchStr)).append("%')");
			}

			table = CawDs.getSqlResult(sql.toString());
		}
		if (table == null) {
			table = curdEAO.getEmptyTable("serialnoreuse");
		}
		return Response.ok(JSON.toJSONString(table)).build();
	}

	// Returns null unless the module exists and has auto code generation switched on. Otherwise
	// the setting is read from CawCache under GenCodeSetting.CACHE_KEY and the module name, and a
	// cache hit returns without touching the database.
	@Override
	public GenCodeSetting getGenCodeSetting(String moduleName) {
		Module module = CawGlobal.getModule(moduleName);
		if(module!=null && module.isUseAutoGenCode()) {
			GenCodeSetting gcs = (GenCodeSetting) CawCache.getObject(GenCodeSetting.CACHE_KEY, moduleName);
			if (gcs != null) {
				return gcs;
			}

			gcs = new GenCodeSetting();
			gcs.setModuleName(moduleName);
			String sql = "select id,useAutoGen,sysAssignOnly,sysAssignBeList from autogencode where code = '"
					+ StringLib.replaceSqlStr(moduleName) + "'";
			SqlTable data = CawDs.getSqlResult(sql);
			if (data != null && data.size() > 0) {
				gcs.setId(data.getLong(1, "id"));
				gcs.setUseAutoGen(data.getBoolean(1, "useAutoGen"));
				gcs.setSysAssignOnly(data.getBoolean(1, "sysAssignOnly"));
				String sablStr = data.getString(1, "sysAssignBeList");
				if (!StringLib.isEmpty(sablStr)) {
					// The list is stored as semicolon separated ids, e.g. "3;7" becomes [3, 7],
					// each converted by ConvertLib.toLong.
					String[] sablArray = sablStr.split(";");
					if (sablArray.length > 0) {
						List<Long> sysAssignBeList = new ArrayList<Long>();
						for (String sablIdStr : sablArray) {
							sysAssignBeList.add(ConvertLib.toLong(sablIdStr));
						}
						gcs.setSysAssignBeList(sysAssignBeList);
					}
				}
			} else {
				// A module with no autogencode row gets id -1, and this setting is cached too, so
				// later calls do not query again.
				gcs.setId(-1L);
			}
			// Callers receive the cached instance itself, so whatever GenCodeLib.initDto does to
			// it in getQuickLookTable is seen by later callers as well.
			CawCache.putObject(GenCodeSetting.CACHE_KEY, moduleName, gcs);
			return gcs;
		}else {
			return null;
		}
	}

	// Maps module code to autogencode id for the given codes; codes without a row are simply
	// absent from the map.
	public Map<String, Long> getModuleIdMap(Set<String> updateModuleSet) {
		Map<String, Long> moduleIds = new HashMap<String, Long>();
		StringBuilder sql = new StringBuilder();
		sql.append("select id,code from autogencode where code in(");

		// The first flag puts commas only between quoted codes, e.g. {a, b} becomes in('a', 'b').
		boolean first = true;
		for (String module : updateModuleSet) {
			if (first) {
				first = false;
			} else {
				sql.append(", ");
			}
			sql.append("'").append(StringLib.replaceSqlStr(module)).append("'");
		}
		sql.append(")");

		SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
		if (sqlTable != null) {
			// Iterating a SqlTable yields row numbers, which are passed to getString and getLong.
			for (int i : sqlTable) {
				String module = sqlTable.getString(i, "code");
				long id = sqlTable.getLong(i, "id");
				moduleIds.put(module, id);
			}
		}
		return moduleIds;
	}

	// Parses a JSON array of rules and renders one preview code through GenCodeLib; a null parse
	// result is answered with GENERAL_ERROR.
	public Response getPreviewCode(String ruleDetailStr, boolean html ) {

		List<GenCodeRule> rules = JSON.parseArray(ruleDetailStr, GenCodeRule.class);
		if (rules == null) {
			return CheckMsgLib.createErrorResp(CawError.GENERAL_ERROR, "ruleDetailStr is empty");
		}
		String previewCode = GenCodeLib.getPreviewCode(rules,html);
		return Response.ok(previewCode).build();
	}

	// Takes a JSON array of strings, each itself a JSON rule array, and returns previews in the
	// same order and count; empty entries yield "" so positions stay aligned.
	public Response getPreviewList(String ruleDetailList, boolean html ) {

		List<String> jsonArray = JSON.parseArray(ruleDetailList, String.class);

		List<String> returnList = new ArrayList<>();

		for (int i = 0; i < jsonArray.size(); i++) {

			String ruleDetailStr = jsonArray.get(i);
			if (StringLib.isEmpty(ruleDetailStr)) {
				returnList.add("");
			} else {
				List<GenCodeRule> rules = JSON.parseArray(ruleDetailStr, GenCodeRule.class);
				String previewCode = GenCodeLib.getPreviewCode(rules,html);
				returnList.add(previewCode);
			}

		}

		return Response.ok(JSON.toJSONString(returnList)).build();
	}

	// Derives the serial number code from the module setting, beId, prefix, suffix and type, and
	// refuses with EXIST_SN when a serialno row with that code already exists.
	public Response addSerialNo(String module, String data) {

		JSONObject json = JSON.parseObject(data);

		GenCodeSetting gcs = getGenCodeSetting(module);
		long beId = json.getLong("beId");
		String snPre = json.getString("snPrefix");
		String snSuf = json.getString("snSuffix");
		String nexSerialNo = json.getString("nextSerialNo");
		String serialNoType = json.getString("serialNoType");

		String spcKey = GenCodeLib.getSpcSnKey(gcs, beId, snPre, snSuf, serialNoType);
		String searchKey = GenCodeSetting.getSearchKey(gcs);

		String sql = "select id from serialno where code = N'" + StringLib.replaceSqlStr(spcKey) + "'";
		SqlTable table = CawDs.getSqlResult(sql);

		if (table != null && table.size() > 0) {
			return CheckMsgLib.createErrorResp(CawError.EXIST_SN, "serialno exists id = " + table.getLong(1, "id"));
		}

		// The new row starts with maxSerialNo "0" and userCreate true; userCreate matters because
		// deleteSerialno only removes rows with userCreate = 1.
		SqlTable newData = curdEAO.getEmptyTable("serialno");
		newData.addRow();
		newData.setString(1, "code", spcKey);
		newData.setString(1, "snPrefix", snPre);
		newData.setString(1, "snSuffix", snSuf);
		newData.setValue(1, "createDate", DateLib.getCurTime());
		newData.setString(1, "maxSerialNo", "0");
		newData.setString(1, "nextSerialNo", nexSerialNo);
		newData.setString(1, "searchKey", searchKey);
		newData.setString(1, "moduleCode", module);
		newData.setLong(1, "beId", beId);
		newData.setBoolean(1, "userCreate", true);

		StUpdateParam param = new StUpdateParam();
		param.setTableName("serialno");
		param.setData(newData);
		try {
			curdEAO.save(param);
		} catch (SQLException e) {
			CawLog.logException(e);
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}

		return Response.ok().build();
	}

	// Sets nextSerialNo and stamps lastModifyDate with the database time for one row; nextSerialNo
	// is read as a long, so only a number reaches the SQL.
	public Response updateSerialNo(Long id, String data) {
		JSONObject json = JSON.parseObject(data);
		long nextSerialNo = json.getLong("nextSerialNo");
		String sql = "update serialno set nextSerialNo=" + nextSerialNo + ", lastModifyDate = now() where id =" + id;
		try {
			CawDs.runUpdate(sql);
		} catch (SQLException e) {
			CawLog.logException(e);
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}
		return Response.ok().build();
	}

	public Response saveReuse(String reuseJson) {

		// getLongValue and getBooleanValue give 0 and false for missing keys, so an absent id or
		// snId arrives at GenCodeLib.saveReuse as 0.
		JSONObject json = JSON.parseObject(reuseJson);
		long id = json.getLongValue("id");
		String sn = json.getString("sn");
		long snId = json.getLongValue("snId");
		String srcEvent = json.getString("srcEvent");
		String srcCode = json.getString("srcCode");
		boolean canUse = json.getBooleanValue("canUse");
		String reuseInfo = json.getString("reuseInfo");

		GenCodeLib.saveReuse(id, sn, snId, srcEvent, srcCode, canUse, reuseInfo);
		
		return Response.ok().build();
	}

	// Builds one page of rule rows, one per division of each auto-generating module. index counts
	// divisions across modules from 1, and a row is kept when startRow <= index <= endRow.
	// Example: startRow 3, endRow 4, modules with 2 and 3 divisions: indexes 1 and 2 are skipped,
	// 3 and 4 become rows, and 5 sets enough and stops.
	public Response getQuickLookTable(String moduleArrayJson, int startRow, int endRow, boolean needCount) {
		SqlTable ruleQuickLookTable = new SqlTable();
		initRuleQuickLookTable(ruleQuickLookTable);

		int totalRows = 0;
		try {
			JSONArray array = JSON.parseArray(moduleArrayJson);

			Set<String> modules = new HashSet<String>();
			int index = 0;
			boolean enough = false;
			for (int i = 0; i < array.size(); i++) {
				String moduleName = array.getString(i);
				// Repeated module names are skipped so each module's divisions are listed once.
				if (!modules.contains(moduleName)) {
					modules.add(moduleName);
					GenCodeSetting gcs = this.getGenCodeSetting(moduleName);
					if (gcs != null && gcs.isUseAutoGen()) {
						// Initialisation is attempted only when needed, and isInited is checked
						// again after it, so a setting that still is not initialised adds no rows.
						if (!gcs.isInited()) {
							GenCodeLib.initDto(gcs);
						}
						if (gcs.isInited()) {
							for (int j = 0; j < gcs.getDivisions().size(); j++) {

								index++;

								if (index >= startRow) {
									if (index > endRow) {
										enough = true;
										break;
									}
									GenCodeDivision division = gcs.getDivisions().get(j);
									int row = ruleQuickLookTable.addRow();
									ruleQuickLookTable.setString(row, "moduleName", moduleName);
									Module module = CawGlobal.getModule(moduleName);
									ruleQuickLookTable.setString(row, "module", CawGlobal.getMess(module.getMess()));
									ruleQuickLookTable.setBoolean(row, "sysAssignOnly", gcs.isSysAssignOnly());

									ruleQuickLookTable.setInteger(row, "priority", division.getPriority());
									ruleQuickLookTable.setString(row, "enterDesc", division.getDesc());
									ruleQuickLookTable.setInteger(row, "length", getSettingLength(division));
									ruleQuickLookTable.setString(row, "preview",
											GenCodeLib.getPreviewCode(division.getRules(),true));
									ruleQuickLookTable.setLong(row, "lastModifyUid", division.getLastModifyUid());
									ruleQuickLookTable.setObject(row, "lastModifyDate",
											division.getLastModifyDate());
								}
							}
							// The break above leaves only the division loop; this one also ends
							// the module loop once the page is full.
							if (enough) {
								break;
							}
						}
					}
				}
			}

			// The total comes from the database, not from the loop: active rules (inactive = 0) of
			// enabled modules plus the enabled modules themselves, so each enabled module adds its
			// rule count plus one.
			if (needCount) {

				StringBuilder sql = new StringBuilder(
						"select count(1) as count from autogencode a inner join autogencoderule b on(a.id = b.hId) where b.inactive= 0 and a.useAutoGen = 1 and a.code in (");

				String codeCond = "";
				for (int i = 0; i < array.size(); i++) {
					if (i != 0) {
						codeCond += ",";
					}
					codeCond += "'" + StringLib.replaceSqlStr(array.getString(i)) + "'";
				}
				sql.append(codeCond);
				sql.append(")");

				SqlTable countData = CawDs.getSqlResult(sql.toString());
				if (countData != null && countData.size() > 0) {
					totalRows += countData.getInteger(1, "count");
				}

				sql = new StringBuilder("select count(1) as count from autogencode where useAutoGen = 1 and code in(");
				sql.append(codeCond);
				sql.append(")");

				countData = CawDs.getSqlResult(sql.toString());
				if (countData != null && countData.size() > 0) {
					totalRows += countData.getInteger(1, "count");
				}
			}

		} catch (Exception e) {
			CawLog.logException(e);
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}

		// totalRows travels as a response header, and only when needCount was asked for.
		Response.ResponseBuilder builder = CheckMsgLib.getSqlTableRespBuilder(ruleQuickLookTable);
		if (needCount) {
			builder.header("totalRows", totalRows);
		}

		return builder.build();
	}

	// Column names and types must match the set calls in getQuickLookTable.
	private void initRuleQuickLookTable(SqlTable ruleQuickLookTable) {

		ruleQuickLookTable.addField(new SqlTableField("moduleName", String.class));
		ruleQuickLookTable.addField(new SqlTableField("module", String.class));
		ruleQuickLookTable.addField(new SqlTableField("sysAssignOnly", Boolean.class));
		ruleQuickLookTable.addField(new SqlTableField("priority", Integer.class));
		ruleQuickLookTable.addField(new SqlTableField("enterDesc", String.class));
		ruleQuickLookTable.addField(new SqlTableField("length", Integer.class));
		ruleQuickLookTable.addField(new SqlTableField("preview", String.class));
		ruleQuickLookTable.addField(new SqlTableField("lastModifyUid", Long.class));
		ruleQuickLookTable.addField(new SqlTableField("lastModifyDate", Date.class));
	}

	// A division's length is the sum of its rule lengths, e.g. rules of 4 and 6 give 10.
	private Integer getSettingLength(GenCodeDivision division) {
		int length = 0;
		for (GenCodeRule rule : division.getRules()) {
			length += rule.getLength();
		}
		return length;
	}

	// Answers "DUP" when ShareControlEJB finds duplicate values in the module's generated code
	// field, otherwise "NA".
	public Response checkCodeDup(String module) {
		Module m = CawGlobal.getModule(module);
		String codeField = EntityLib.getGenCodeField(m);
		boolean dup = ShareControlEJB.isExistDup(m,codeField);
		return CheckMsgLib.returnObject(dup ? "DUP" : "NA");
	}

	// Deletes only a user-created serial number that is not in use; a count of 0, whether the id
	// is missing, system-created or in use, is answered with FAILED_DELETE.
	public Response deleteSerialno(long id) {
		String sql = "delete from serialno where userCreate = 1 and `using`= 0 and id =" + id;

		try {
			int count = CawDs.runUpdate(sql);
			if (count == 0) {
				return CheckMsgLib.createErrorResp(CawError.FAILED_DELETE, "");
			}
		} catch (SQLException e) {
			CawLog.logException(e);
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}
		return Response.ok().build();
	}

	// Creates a new autoGenCode entity through CawEntityCurdAction, fills its main row for the
	// module, and saves it.
	@Override
	public Response createAutoGenCodeRec(String moduleName, Boolean useBe) {
		
		if(StringLib.isEmpty(moduleName) || useBe == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid param");
		
		SqlEntity entity = null;
		
		CawEntityCurdAction curdEJB=null;
		
		try {
			// The bean is found by JNDI; a naming failure is logged and returned as an exception
			// response.
			curdEJB = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction",CawEntityCurdAction.class);
		} catch (NamingException e) {
			CawLog.error(e);
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}
		
		if(curdEJB==null) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_SAVE, "save failed");
		}

		SeCreateParam cparam = new SeCreateParam("autoGenCode");
		cparam.setMenuCode("");
		EntityResult result = curdEJB.createEntity(cparam);

		// A failed creation leaves entity null, which is reported as FAILED_SAVE.
		if(result.isPass()) {
			entity = result.getEntity();
		}
		
		if(entity == null) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_SAVE, "save failed");
		}
		
		// useBe true gives level BE, setting allowBeCodeDup and beSerialNo; false gives ALL,
		// clearing allowBeCodeDup and leaving beSerialNo as created.
		String codeDupLevel = useBe ? "BE" : "ALL";
		SqlTable mData = entity.getMainData();
		mData.setString(1,"code", moduleName);
		mData.setBoolean(1, "allowBeCodeDup", "BE".equals(codeDupLevel));
		mData.setBoolean(1, "serialNoFrequency", true);
		if("BE".equals(codeDupLevel))
			mData.setBoolean(1, "beSerialNo", true);
		mData.setBoolean(1, "useAutoGen", true);
		
		// Default rules are stored as JSON only when GenCodeLib produced at least one.
		List<GenCodeRule> defaultRules = GenCodeLib.genOneRowRule(entity,moduleName);
		if(!defaultRules.isEmpty()) {
			mData.setString(1, "defaultRule", JSON.toJSONString(defaultRules));
		}

		SeSaveParam param = new SeSaveParam("autoGenCode");
		param.setMenuCode("");
		param.setSqlEntity(entity);
		CheckResult ur = curdEJB.updateEntity(param);
		// A null CheckResult is treated as success; only an explicit failure is logged with its
		// messages.
		if(ur!=null && !ur.isPass()) {
			CawLog.error("Save Autogencode fail for "+moduleName+" : "+CheckMsgLib.getJsonArrayStr(ur.getMsgs()));
			return CheckMsgLib.createErrorResp(CawError.FAILED_SAVE, "save failed");
		}
		return Response.ok().build();
	}
}
