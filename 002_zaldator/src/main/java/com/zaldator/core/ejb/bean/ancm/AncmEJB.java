/*
 * Serves announcement operations as a stateless session bean for REST and local callers: listing
 * the announcements a user receives, reading one, toggling read state, publishing, unpublishing
 * and reporting read status. Listing and reading build SQL text and run it through CawDs.
 * Publishing loads the ancm entity through the CRUD bean, checks its method, approval, expiry and
 * BE list, saves it and then notifies receivers by system alert, email and subscription rules.
 * Receiver rows in ancmrecuser are rebuilt by insertAncmUserList from BE, role and filter
 * conditions. While saving, that method and the publish path switch the context user to the
 * announcement's publisher.
 */
package com.zaldator.core.ejb.bean.ancm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ibm.icu.util.Calendar;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.AncmLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.restful.AncmRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.AncmAlert;
import com.zaldator.core.share.sysalert.SysAlertObj;
import com.zaldator.core.share.util.AncmUtil;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Collection;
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
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

@Deprecated
@Stateless
@Local({ AncmRestful.class, AncmLocal.class })
public class AncmEJB implements AncmRestful, AncmLocal {
	// Key set to true in the save parameters' JSON by unPublishAncm, so the save it triggers is
	// marked as an unpublish.
	public static final String AncmAction_UnPublish = "unpublish";
	// Key set to true in the save parameters by both publishAncmLocal and unPublishAncm.
	public static final String AncmAction_publishSkip = "PUBLISH_TRIGGER_SKIP";

	// Runs the "user" search that turns an announcement's filter condition into a concrete list of
	// users.
	@EJB(beanName = "SearchEJB")
	private SearchLocal searchEJB;
	// CRUD bean used to load, create and update ancm and user entities; its update returns a
	// CheckResult whose pass flag decides the response.
	@EJB
	CawEntityCurdAction curdEJB;
	// Entity access bean used only by insertAncmUserList to load and save ancm entities while
	// rebuilding receiver rows.
	@EJB
	SqlEntityEAOLocal entityEao;

	public AncmEJB() {
	}

	// Returns the caller's unread announcements: the user id must parse as a long, and the list is
	// the first 1000 rows in read mode 2, ordered by ancmDate descending, with no exclusions and
	// no quick search.
	@Override
	public Response getUnreadAncmWs(String uIdStr) {
		long uId = 0;
		try {
			// Long.parseLong throws on null or text such as "12a"; the catch turns that into an
			// INVALID_PARAM response before any query runs.
			uId = Long.parseLong(uIdStr);
		} catch (Exception e) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid User Id");
		}

		// The receiver refresh runs only when a last-modified date comes back; with null the list
		// is read from ancmrecuser as it stands.
		Date maxLMD = getMaxLastModifiedDate();
		if (maxLMD != null) {
			insertAncmUserList(maxLMD);
		}
		// Offset 0 and row count 1000 go straight into the LIMIT clause of querySimpleAncm.
		SqlTable sAncm = queryAncmList(uId, 0, 1000, "ancmDate", "DESC", "", false, 2, "");

		return CheckMsgLib.returnSqlTable(sAncm);
	}

	// Pages through the announcements the user receives. The user id must parse, the sort
	// direction and field are normalised, page and pageSize become a LIMIT offset, and readMode
	// and quickSearch narrow the rows in querySimpleAncm.
	@Override
	public Response getRecAncmWs(String uIdStr, int page, int pageSize, String orderField, String orderAsc, String excludeIds, boolean getCount,
			int readMode, String quickSearch) {
		long uId = 0;
		try {
			uId = Long.parseLong(uIdStr);
		} catch (Exception e) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid User Id");
		}

		Date maxLMD = getMaxLastModifiedDate();
		if (maxLMD != null) {
			insertAncmUserList(maxLMD);
		}
		// Any casing of ASC or DESC is kept in upper case; null or any other text, such as "up",
		// falls back to DESC.
		if (orderAsc != null && (orderAsc.toUpperCase().equals("ASC") || orderAsc.toUpperCase().equals("DESC"))) {
			orderAsc = orderAsc.toUpperCase();
		} else {
			orderAsc = "DESC";
		}
		// Pages are counted from 1: page 3 with pageSize 20 gives startFrom 40, so rows 41 to 60
		// are returned.
		int startFrom = (page - 1) * pageSize;
		// only plain column names may be placed into the ORDER BY clause
		if (StringLib.isEmpty(orderField) || !orderField.matches("[A-Za-z0-9_.]+")) {
			// A field such as "a.title" passes the pattern, while "title desc" contains a space
			// and is replaced by ancmDate.
			orderField = "ancmDate";
		}
		SqlTable ancm = queryAncmList(uId, startFrom, pageSize, orderField, orderAsc, excludeIds, getCount, readMode, quickSearch);
		return CheckMsgLib.returnSqlTable(ancm);
	}

	// Passes every argument unchanged to querySimpleAncm.
	private SqlTable queryAncmList(long uId, int startFrom, int rowCount, String orderField, String orderAsc, String excludeIds, boolean getCount,
			int readMode, String quickSearch) {
		SqlTable sAncm = querySimpleAncm(uId, startFrom, rowCount, orderField, orderAsc, excludeIds, getCount, readMode, quickSearch);
		return sAncm;
	}

	// Builds the list query in three steps. It first runs separate queries to collect the ids of
	// announcements the user receives directly and through roles. It then builds the main query
	// over active announcements, those with ancmDate before now and expiredDate after now. Finally
	// it adds the read-mode, exclusion, quick-search and receiver filters, ordering and paging.
	private SqlTable querySimpleAncm(long uId, int startFrom, int rowCount, String orderField, String orderAsc, String excludeIds, boolean getCount,
			int readMode, String quickSearch) {
		// The user id is a long, so the concatenated literal holds only digits; rows in
		// ancmrecuser name the announcement in hId.
		String recUserSubQuery = "select distinct b.hId from ancmrecuser b where b.userId = \"" + uId + "\";";
		SqlTable recUser = CawDs.getSqlResult(recUserSubQuery);
		String recUserHIds = "";
		// SqlTable rows are numbered from 1; ids 5 and 9 become the text "5,9", with a comma
		// before every id but the first.
		for (int i = 1; i <= recUser.size(); i++) {
			if (i > 1) {
				recUserHIds += ",";
			}
			recUserHIds += recUser.getLong(i, "hId");
		}
		// Selects announcements whose receiver roles include a role the user holds in a BE that is
		// also listed in ancmrecbe for the same announcement.
		String recRoleSubQuery = "(select distinct c.hId from ancmrecrole c where roleId in "
				+ "(select d.roleId from userrole d where d.hId = \"" + uId + "\" and d.beId in (select z.beId from ancmrecbe z where z.hId = c.hId)))";
		SqlTable recRole = CawDs.getSqlResult(recRoleSubQuery);
		String recRoleHIds = "";
		for (int i = 1; i <= recRole.size(); i++) {
			if (i > 1) {
				recRoleHIds += ",";
			}
			recRoleHIds += recRole.getLong(i, "hId");
		}
		
		// Collects the ids of announcements whose BE list shares a BE with one of the user's
		// userrole rows, joined into a comma-separated string.
		String recBeIdQuery = "select distinct a.hId from ancmrecbe a where exists (select 1 from userrole d where d.hId = '" + uId + "' and d.beId = a.beId )";
		
		String beCoverageAncmIds = "";
		SqlTable recBeAll=CawDs.getSqlResult(recBeIdQuery);
		for (int i = 1; i <= recBeAll.size(); i++) {
			if (i > 1) {
				beCoverageAncmIds += ",";
			}
			beCoverageAncmIds += recBeAll.getLong(i, "hId");
		}

		String sql = "";
		// The count form returns one row with a count column. The list form returns every
		// announcement column plus an unread flag, where a missing ancmrecuser row counts as
		// unread because ifnull maps null to 1.
		if (getCount) {
			sql += "select COUNT(1) as count ";
			sql += "from ancm a LEFT JOIN ancmrecuser b on a.id = b.hId and b.userId = " + uId + " ";
			sql += "where a.expiredDate > NOW() AND a.ancmDate < NOW()";
		} else {
			sql += "select a.*,cast(ifnull(b.unread,1) as SIGNED INTEGER) as unread ";
			sql += "from ancm a LEFT JOIN ancmrecuser b on a.id = b.hId and b.userId = " + uId + " ";
			sql += "where a.expiredDate > NOW() AND a.ancmDate < NOW() ";
		}
		// readMode 1 keeps read rows and readMode 2 keeps unread rows, including those with no
		// ancmrecuser row for this user; any other value adds no read filter.
		if (readMode == 1) {
			sql += " AND unread = 0 "; // read ancm
		} else if (readMode == 2) {
			sql += " AND  (b.unread = 1  OR isnull(b.unread)) "; // unread ancm
		}

		// only a plain list of ids may be placed into the NOT IN clause
		if (!StringLib.isEmpty(excludeIds) && excludeIds.matches("[0-9,\\s]+")) {
			// Input such as "3, 7" passes and excludes both ids; text containing letters or quotes
			// is ignored, not rejected.
			sql += " AND a.id not in (" + excludeIds + ") ";
		}
		if (!StringLib.isEmpty(quickSearch)) {
			// The search text is upper-cased, escaped for a quoted literal and wrapped in
			// wildcards, so "o'neil" becomes "%O''NEIL%".
			String keyword = "%" + escapeSqlLiteral(quickSearch.toUpperCase()) + "%";
			// When the search text equals an importance label in any language, announcements of
			// that importance level also match.
			int imptVal = imptMessVal(quickSearch);
			// Matches a case-insensitive fragment of the title or of the announcement date's text
			// form.
			sql += " AND (upper(a.title) like '" + keyword + "' OR cast(a.ancmDate as char) like '" + keyword + "'";
			if (imptVal > 0) {
				sql += " OR a.importanceVal = " + imptVal + "";
			}
			sql += ") ";
		}

		// The direct-user and role id lists are ORed, so an announcement listed in either one is
		// kept.
		String recCond = "";
		int condCount = 0;

		if (!recUserHIds.isEmpty()) {
			if (condCount > 0) {
				recCond += " OR ";
			}
			recCond += " a.id in (" + recUserHIds + ")";
			condCount++;
		}
		if (!recRoleHIds.isEmpty()) {
			if (condCount > 0) {
				recCond += " OR ";
			}
			recCond += " a.id in (" + recRoleHIds + ")";
			condCount++;
		}
		
		// With the user listed directly on announcement 4 and through a role on 7, the clause
		// becomes AND ( a.id in (4) OR a.id in (7)).
		if (condCount > 0) {
			sql += " AND (" + recCond + ") ";
		} else {
			// no receiver record for this user: match nothing
			sql += "AND ( 1 = 2 )";
		}

		// Pinned rows (top) always come first, then the requested order. orderField is checked by
		// getRecAncmWs, and getUnreadAncmWs passes ancmDate.
		sql += " ORDER BY a.top DESC, " + orderField + " " + orderAsc ;

		// The count query returns a single row, so it gets no LIMIT; for lists the offset and row
		// count come from the caller.
		if(!getCount){
			sql += " LIMIT " + startFrom + "," + rowCount + ";";
		}
		
		SqlTable sAncm = CawDs.getSqlResult(sql);

		return sAncm;
	}

	// escapes a value for use inside a quoted SQL string literal
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// Maps text to an importance level by comparing it, case-insensitively, with each language's
	// low, normal and high label. It returns 1, 2 or 3 by the label's position, takes the first
	// match found, and returns 0 when nothing matches.
	private int imptMessVal(String text) {
		List<MyMessLang> langInfo = MessLib.getMessInfo().getLangList();
		String[] imptMesses = new String[] { "ancm.importance.low", "ancm.importance.normal", "ancm.importance.high" };
		// The bound 3 matches the length of imptMesses; a new level needs both the array entry and
		// this bound.
		for (int i = 0; i < 3; i++) {
			String imptMess = imptMesses[i];
			for (MyMessLang lang : langInfo) {
				String impt = CawGlobal.getMess(lang.getKey(), imptMess);
				if (text.toUpperCase().equals(impt.toUpperCase())) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	// Same merge as the overload below, with no list of ids to skip.
	private SqlTable queryFilterAncm(long uId, int startFrom, int rowCount, String orderField, String orderAsc, String lastOrderVal,
			SqlTable sAncm) {
		return queryFilterAncm(uId, startFrom, rowCount, orderField, orderAsc, lastOrderVal, sAncm, null);
	}

	// Merges announcements of receiver type "filter" into sAncm. It records the ids and pinned
	// count of sAncm and the order value of row rowCount. It then fetches filter announcements
	// that would sort before that value and inserts each whose condition matches uId at its sorted
	// place. Unless a page yields rowCount insertions, the next page is fetched by recursion with
	// the offset and count adjusted. A null sAncm returns null.
	private SqlTable queryFilterAncm(long uId, int startFrom, int rowCount, String orderField, String orderAsc, String lastOrderVal,
			SqlTable sAncm, String recReadAncmIds) {

		if (sAncm == null) {
			return null;
		}
		boolean isTopOrder = true;
		// With no order field the merge sorts by ancmDate descending and ignores the pinned flag
		// when placing rows.
		if (StringLib.isEmpty(orderField)) {
			orderField = "ancmDate";
			orderAsc = "DESC";
			isTopOrder = false;
		}
		int topCount = 0;
		String sAncmList = "";
		String orderFieldLastValStr = "";
		for (int i = 1; i <= sAncm.size(); i++) {
			if (i > 1) {
				sAncmList += ",";
			}
			sAncmList += sAncm.getLong(i, "id");

			boolean isTop = sAncm.getBoolean(i, "top");
			if (isTop) {
				topCount++;
			}
			// The boundary value is taken only when sAncm holds at least rowCount rows.
			// Non-numeric values become an N'...' literal so they can be compared in SQL.
			if (i == rowCount) {
				Object lastVal = sAncm.getValue(i, orderField);
				orderFieldLastValStr = ConvertLib.toString(lastVal);
				if (!ClassLib.isNumberType(lastVal.getClass())) {
					orderFieldLastValStr = "N'" + orderFieldLastValStr + "'";
				}
			}
		}
		// When every slot is already taken by pinned rows, as with rowCount 10 and 10 pinned rows,
		// nothing can be merged and sAncm is returned as is.
		int remainCount = rowCount - topCount;
		if (remainCount <= 0) {
			return sAncm;
		}

		// Descending order fetches values greater than the boundary, ascending order fetches
		// smaller ones; either way these are rows that sort ahead of the last row shown. Pinned
		// rows are fetched regardless of the boundary.
		String orderOpt = ">";
		if (orderAsc.equals("ASC")) {
			orderOpt = "<";
		}
		String sql_2 = "select a.* from ancm a where a.expiredDate > NOW() AND a.ancmDate < NOW() ";
		if (!orderFieldLastValStr.isEmpty()) {
			sql_2 += "AND (a.top = 1 OR a." + orderField + " " + orderOpt + " " + orderFieldLastValStr + ")";
		}
		if (!sAncmList.isEmpty()) {
			sql_2 += " and a.id not in (" + sAncmList + ") ";
		}
		// skip announcements already added, to avoid duplicates
		if (!StringLib.isEmpty(recReadAncmIds)) {
			sql_2 += " and a.id not in (" + recReadAncmIds + ") ";
		}
		// lastOrderVal limits the other side: descending keeps values at or below it, ascending
		// keeps values at or above it.
		if (!StringLib.isEmpty(lastOrderVal)) {
			String lastOrderOpt = "<=";
			if (orderAsc.equals("ASC")) {
				lastOrderOpt = ">=";
			}
			sql_2 += " AND a." + orderField + " " + lastOrderOpt + " '" + lastOrderVal + "' ";
		}

		sql_2 += "and a.receiver = \"filter\" ";
		if (isTopOrder) {
			sql_2 += "ORDER BY a.top DESC, a." + orderField + " " + orderAsc;
		} else {
			sql_2 += "ORDER BY a." + orderField + " " + orderAsc;
		}
		// startFrom pages through the filter announcements, and each recursive call moves it
		// forward by the previous rowCount.
		sql_2 += " LIMIT " + startFrom + "," + rowCount + ";";

		SqlTable fAncm = CawDs.getSqlResult(sql_2);
		int insertCount = 0;
		if (fAncm != null && fAncm.size() > 0) {
			for (int i = 1; i <= fAncm.size(); i++) {
				String condition = fAncm.getString(i, "condition"); // filter result of 1 announcement data
				FilterGroupDto filterData = null;
				if (!StringLib.isEmpty(condition)) {
					// The stored condition JSON is turned into search conditions; announcements
					// without a condition, or whose condition yields none, are not merged.
					filterData = JSON.parseObject(condition, FilterGroupDto.class);
					List<FormatCond> conds = StLookupLib.filter2Cond(filterData);
					if (conds != null && conds.size() > 0) {
						// Scans sAncm for the first row the source should precede. With pinned
						// ordering, a pinned source goes before the first unpinned target, and an
						// unpinned source passes over pinned targets.
						for (int j = 1; j <= sAncm.size(); j++) {
							if (isTopOrder) {
								boolean tarIsTop = sAncm.getBoolean(j, "top");// target data
								boolean srcIsTop = fAncm.getBoolean(i, "top");// filter data
								if (srcIsTop && !tarIsTop) {
									if (isFilterReceiver(uId, conds)) {
										insertToTable(fAncm, i, sAncm, j);
										insertCount++;
									}
									break;
								} else if (!srcIsTop && tarIsTop) {
									continue;
								}
							}
							Object tarOrderVal = sAncm.getValue(j, orderField);
							Object srcOrderVal = fAncm.getValue(i, orderField);
							// The comparison type is chosen per field: a name containing "Date"
							// compares Date values, a numeric value compares integers, and
							// anything else compares strings. In descending order a source at or
							// after the target is inserted at that row.
							if (orderField.contains("Date")) {
								Date tarDate = (Date) tarOrderVal;
								Date srcDate = (Date) srcOrderVal;
								if (orderAsc.equals("ASC")) {
									if (srcDate.compareTo(tarDate) <= 0) {
										if (isFilterReceiver(uId, conds)) {
											insertToTable(fAncm, i, sAncm, j);
											insertCount++;
										}
										break;
									}
								} else {
									if (srcDate.compareTo(tarDate) >= 0) {
										if (isFilterReceiver(uId, conds)) {
											insertToTable(fAncm, i, sAncm, j);
											insertCount++;
										}
										break;
									}
								}
							} else if (ClassLib.isNumberType(srcOrderVal.getClass())) {
								int tarVal = ConvertLib.toInteger(tarOrderVal);
								int srcVal = ConvertLib.toInteger(srcOrderVal);
								if (orderAsc.equals("ASC")) {
									if (srcVal - tarVal <= 0) {
										if (isFilterReceiver(uId, conds)) {
											insertToTable(fAncm, i, sAncm, j);
											insertCount++;
										}
										break;
									}
								} else {
									if (srcVal - tarVal >= 0) {
										if (isFilterReceiver(uId, conds)) {
											insertToTable(fAncm, i, sAncm, j);
											insertCount++;
										}
										break;
									}
								}
							} else {
								String tarVal = ConvertLib.toString(tarOrderVal);
								String srcVal = ConvertLib.toString(srcOrderVal);
								if (orderAsc.equals("ASC")) {
									if (srcVal.compareTo(tarVal) <= 0) {
										if (isFilterReceiver(uId, conds)) {
											insertToTable(fAncm, i, sAncm, j);
											insertCount++;
										}
										break;
									}
								} else {
									if (srcVal.compareTo(tarVal) >= 0) {
										if (isFilterReceiver(uId, conds)) {
											insertToTable(fAncm, i, sAncm, j);
											insertCount++;
										}
										break;
									}
								}
							}
						}
						// If the table still has fewer than rowCount rows after the scan, the
						// source row is appended after the last row.
						if (sAncm.size() < rowCount) {
							// add more data
							insertToTable(fAncm, i, sAncm, sAncm.size() + 1);
							insertCount++;
						}
					}
				}
			}
		}
		// An empty fetch ends the recursion, since no further filter announcements exist past this
		// offset.
		if (fAncm == null || fAncm.size() == 0) {
			return sAncm;
		}
		// For example, with rowCount 10 and 3 insertions, the next call reads from offset
		// startFrom + 10 and asks for 7 rows. That call uses the shorter overload, so
		// recReadAncmIds is not passed on.
		if (rowCount - insertCount > 0) {
			return queryFilterAncm(uId, startFrom + rowCount, rowCount - insertCount, orderField, orderAsc, lastOrderVal, sAncm);
		}
		return sAncm;
	}

	// Reports whether user uId satisfies the given conditions. An "and id = uId" condition is
	// added and the user search is run; any hit means the user is a receiver. Each call adds one
	// more condition to the caller's list.
	private boolean isFilterReceiver(long uId, List<FormatCond> conds) {
		// check if uId is my Announcement receiver
		FormatCond uIdCond = new FormatCond();
		uIdCond.setCondString("and id = " + uId);
		conds.add(uIdCond);

		StParameter qParam = StLookupLib.getParam("user", 0, "user", conds, true, true);
		SearchResult searchResult = searchEJB.searchData(qParam);
		if (searchResult.getTotalRows() > 0) {
			return true;
		}
		return false;
	}

	// Opens a row at position tarRow and copies row srcRow into it; passing size + 1 appends at
	// the end.
	private void insertToTable(SqlTable srcTable, int srcRow, SqlTable tarTable, int tarRow) {
		tarTable.addRow(tarRow);
		SqlTableLib.copyRow(srcRow, srcTable, tarRow, tarTable);
	}

	// Publishes by hand. The date is optional, so an unparseable date or id gives INVALID_PARAM
	// and a blank date means now. jobPublish is false, so announcements set to publish after
	// approval or on a date are refused. On success the response holds the id, "success" and the
	// date used.
	@SuppressWarnings("deprecation")
	@Override
	public Response publishAncm(String idStr, String ancmDateStr) {
		Date ancmDate = null;
		if (!StringLib.isEmpty(ancmDateStr)) {
			ancmDate = DateLib.parseDate(ancmDateStr);
			// DateLib.parseDate signals a bad date with null, which this check turns into an error
			// before the id is read.
			if (ancmDate == null) {
				return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid announcement date");
			}
		}
		long id = 0;
		try {
			id = Long.parseLong(idStr);
		} catch (Exception e) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement Id");
		}

		if (ancmDate == null) {
			ancmDate = new Date();
		}
		// A null message means the announcement was saved as published; any message is returned to
		// the caller as it stands.
		CheckMsg msg = publishAncmLocal(id, ancmDate, false);
		if (msg != null) {
			return CheckMsgLib.returnCheckMsg(msg);
		}
		JSONObject info = new JSONObject();
		info.put("ancmId", id);
		info.put("result", "success");
		info.put("ancmDate", DateLib.dateToString(ancmDate));

		return CheckMsgLib.returnJson(info);
	}

	// Withdraws a published announcement. Its date is moved to a far-future date, which the list
	// queries' ancmDate < NOW() test excludes, and the announced flag and publisherId are cleared.
	// Receiver rows are reset to unread, rows flagged hidden are removed, and the entity is saved
	// through the CRUD bean with the unpublish and publish-skip keys.
	@Override
	public Response unPublishAncm(String idStr) {
		Date ancmDate = DateLib.createDate("9999-12-31", "00:00:00");
		long id = 0;
		try {
			id = Long.parseLong(idStr);
		} catch (Exception e) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement Id");
		}

		SeReadParam param = new SeReadParam("ancm");
		param.setEntityId(id);
		EntityResult result = curdEJB.loadEntity(param);
		SqlEntity entity = result.getEntity();
		if (entity == null) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement Id");
		}

		entity.getMainData().setObject(1, "ancmDate", ancmDate);
		entity.getMainData().setBoolean(1, "announced", false);
		entity.getMainData().setLong(1, "publisherId", 0);

		SqlTable ancmRecUser = entity.getSubDatas().get("ancmrecuser");
		Set<Integer> removeSet = new HashSet<Integer>();
		// Rows flagged hidden are those generated by insertAncmUserList or toggleRead; they are
		// dropped and every other receiver row becomes unread again.
		for (int i = 1; i <= ancmRecUser.size(); i++) {
			ancmRecUser.setBoolean(i, "unread", true);
			if (ancmRecUser.getBoolean(i, "hidden")) {
				removeSet.add(i);
			}
		}
		// Deleting after the loop keeps the row numbers stable while the loop is still reading
		// them.
		ancmRecUser.deleteRows(removeSet);

		SeSaveParam sparam = new SeSaveParam("ancm");
		sparam.setSqlEntity(entity);
		sparam.setInsertMir(true);
		sparam.getJsonParam().put(AncmAction_UnPublish, true);
		sparam.getJsonParam().put(AncmEJB.AncmAction_publishSkip, true);

		CheckResult sresult = curdEJB.updateEntity(sparam);
		if (sresult.isPass()) {
			JSONObject resultObj = new JSONObject();
			// Only the date part is returned, formatted as yyyy-MM-dd.
			resultObj.put("ancmDate", DateLib.formatDate(ancmDate, "yyyy-MM-dd"));
			return CheckMsgLib.returnJson(resultObj);
		} else {
			return CheckMsgLib.createCheckResultRespBuilder(sresult).build();
		}
	}

	// Sets one user's read flag on one announcement. Both ids must parse and be positive. An
	// existing ancmrecuser row is updated; otherwise a row is inserted with hidden true.
	// Afterwards an alert is sent to that user alone through AncmUtil.
	@Override
	public Response toggleRead(String uIdStr, String ancmIdStr, boolean unread) {
		long uId = 0, ancmId = 0;
		try {
			uId = Long.parseLong(uIdStr);
			ancmId = Long.parseLong(ancmIdStr);
		} catch (Exception e) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement ID OR User ID");
		}

		if (uId <= 0 || ancmId <= 0) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement ID OR User ID");
		}

		String preSql = "select a.* from ancmrecuser a where a.userId = " + uId + " and a.hId = " + ancmId;
		SqlTable readStatus = CawDs.getSqlResult(preSql);
		String inputSql = "";
		if (readStatus != null) {
			if (readStatus.size() <= 0) {
				inputSql = "insert into ancmrecuser ";
				inputSql += " (hId,userId,unread,hidden) ";
				// Java renders the booleans as true or false in the SQL text, for example values
				// (12,3,false,true).
				inputSql += "values (" + ancmId + "," + uId + "," + unread + "," + true + ");";
			} else {
				long id = readStatus.getLong(1, "id");
				inputSql = "update ancmrecuser set unread=" + unread + " where id = " + id + ";";
			}
			// The response is built from the result of the insert or update statement, not from a
			// fresh read of the row.
			SqlTable result = CawDs.getSqlResult(inputSql);
			Set<Long> recipients = new HashSet<Long>();
			recipients.add(uId);
			AncmUtil.sendAlert(recipients);
			return CheckMsgLib.returnSqlTable(result);
		} else {
			return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "Sql Error");
		}
	}

	// An announcement id of 0 means no single announcement is singled out, so every matching
	// announcement is refreshed.
	private void insertAncmUserList(Date maxLMD) {
		insertAncmUserList(maxLMD, 0);
	}

	// Rebuilds ancmrecuser rows in two passes. The first covers "filter" and "all" announcements
	// and keeps users who hold a role in the announcement's BEs and match its condition, marking
	// every row hidden. The second covers "specific" announcements with receiver roles and keeps
	// users holding one of those roles within those BEs. Both passes carry over earlier flags and
	// stamp filterUpdateDate before saving.
	private void insertAncmUserList(Date maxLMD, long ancmId) {
		Date now = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// The date cutoff is one day after now, so announcements dated up to a day ahead are
		// refreshed as well.
		cal.add(Calendar.DATE, 1);
		String nowStr = DateLib.formatDate(cal.getTime());
		String maxLMDStr = DateLib.formatDate(maxLMD);
		// refresh the receiver list of "filter" and "all" announcements
		String ancmSql = "select a.* from ancm a where (a.receiver = 'filter' or a.receiver = 'all') and a.ancmDate <= '" + nowStr
				+ "' and a.expiredDate > NOW() and (a.filterUpdateDate < '" + maxLMDStr
				+ "' or a.createUid in (select z.id from user z where z.id = a.createUid and z.lastModifyDate >= a.filterUpdateDate)) and a.id in (select y.hId from ancmrecbe y where y.hId = a.id)";
		// A positive ancmId limits the first pass to that single announcement.
		if (ancmId > 0) {
			ancmSql += " and a.id = " + String.valueOf(ancmId);
		}
		ancmSql += ";";

		// The query picks announcements whose filterUpdateDate is older than maxLMD, or whose
		// creator's user record changed since the last refresh, provided they list at least one
		// BE.
		SqlTable ancmList = CawDs.getSqlResult(ancmSql);
		if (ancmList != null && ancmList.size() > 0) {
			for (int i = 1; i <= ancmList.size(); i++) {
				long id = ancmList.getLong(i, "id");
				SeReadParam param = new SeReadParam("ancm");
				param.setEntityId(id);
				SqlEntity entity = entityEao.loadEntity(param);
				if (entity != null) {
					// The current user is saved and the context switches to the publisher, taken
					// from createUid when publisherId is 0, so the search and save run as that
					// user. The saved user is set back after the save.
					UserDto curUser = CawContext.getUser();
					long publisherId = entity.getMainData().getLong(1, "publisherId");
					if (publisherId == 0) {
						publisherId = entity.getMainData().getLong(1, "createUid");
					}
					UserDto publisherUser = new UserDto();
					publisherUser.setUid(publisherId);
					publisherUser.setKey("AncmPublisher");
					CawContext.setUser(publisherUser);

					SqlTable beIds = entity.getSubDatas().get("ancmrecbe");
					if (beIds == null || beIds.size() == 0) {
						continue;
					}
					String beIdsStr = "";
					for (int j = 1; j <= beIds.size(); j++) {
						if (j > 1) {
							beIdsStr += ",";
						}
						beIdsStr += beIds.getLong(j, "beId");
					}
					String avaUserSql = "select hId from userrole where beId in (" + beIdsStr + ")";
					SqlTable avaUsersTbl = CawDs.getSqlResult(avaUserSql);
					Set<Long> avaUsers = new HashSet<Long>();
					String avaUserIdsStr = "";
					// Returning here, rather than moving to the next announcement, also skips any
					// remaining announcements and the role pass below.
					if (avaUsersTbl == null || avaUsersTbl.size() == 0) {
						// no available users
						return;
					}
					// Each user appears once in avaUsers, so users 3, 3 and 8 give "3,8"; the
					// order comes from the HashSet.
					for (int j = 1; j <= avaUsersTbl.size(); j++) {
						long uId = avaUsersTbl.getLong(j, "hId");
						if (avaUsers.contains(uId)) {
						} else {
							avaUsers.add(uId);
						}
					}
					for (long avaUser : avaUsers) {
						if (StringLib.isEmpty(avaUserIdsStr)) {
						} else {
							avaUserIdsStr += ",";
						}
						avaUserIdsStr += avaUser;
					}
					entity.getMainData().setObject(1, "filterUpdateDate", new Date());
					String condition = entity.getMainData().getString(1, "condition");

					// With no stored condition, only the id restriction below is applied.
					List<FormatCond> conds = new ArrayList<FormatCond>();
					if (!StringLib.isEmpty(condition)) {
						FilterGroupDto filterData = JSON.parseObject(condition, FilterGroupDto.class);
						conds = StLookupLib.filter2Cond(filterData);
					}
					FormatCond userIdCond = new FormatCond();
					userIdCond.setLeftField("id");
					userIdCond.setOperator(Operators.IN.getValue());
					userIdCond.setRightField(avaUserIdsStr);
					conds.add(userIdCond);
					StParameter qParam = StLookupLib.getParam("user", 0, "user", conds, true, true);
					// The user search runs with access checking requested, under the publisher set
					// in the context above.
					qParam.setCheckAccess(true);
					SearchResult searchResult = searchEJB.searchData(qParam);
					SqlTable filterUser = searchResult.getResultTable();

					SqlTable ancmRecUser = entity.getSubDatas().get("ancmrecuser");
					// Each user's unread flag is remembered before the table is cleared. Users
					// still matched keep their flag, new users start unread, and users no longer
					// matched are dropped.
					HashMap<Long, Boolean> userReadMap = new HashMap<Long, Boolean>();
					for (int j = 1; j <= ancmRecUser.size(); j++) {
						boolean unread = ConvertLib.toBoolean(ancmRecUser.getValue(j, "unread"));
						long userId = ancmRecUser.getLong(j, "userId");
						userReadMap.put(userId, unread);
					}

					ancmRecUser.clear();
					for (int j = 1; j <= filterUser.size(); j++) {
						ancmRecUser.addRow();
						long userId = filterUser.getLong(j, "id");
						ancmRecUser.setLong(ancmRecUser.size(), "userId", userId);
						boolean unread = true;
						if (userReadMap.containsKey(userId)) {
							unread = userReadMap.get(userId);
						}
						ancmRecUser.setBoolean(ancmRecUser.size(), "unread", unread);
						ancmRecUser.setBoolean(ancmRecUser.size(), "hidden", true);
					}
					SeSaveParam sParam = new SeSaveParam("ancm");
					sParam.setSqlEntity(entity);
					entityEao.saveEntity(sParam);
					CawContext.setUser(curUser);
				}

			}
		}

		// The second pass selects "specific" announcements that list receiver roles and whose
		// filterUpdateDate is older than maxLMD.
		String ancmRecRoleSql = "select a.id from ancm a where a.receiver = 'specific' and a.ancmDate <= '" + nowStr
				+ "' and a.expiredDate > NOW() and a.filterUpdateDate < '" + maxLMDStr
				+ "' and exists (select b.hId from ancmrecrole b where b.hId = a.id)";
		if (ancmId > 0) {
			ancmRecRoleSql += " and a.id = " + String.valueOf(ancmId);
		}
		ancmRecRoleSql += ";";
		SqlTable idTable = CawDs.getSqlResult(ancmRecRoleSql);

		if (idTable != null) {
			UserDto curUser = CawContext.getUser();
			// Iterating a SqlTable yields row numbers, which getLong then uses to read the row.
			for (int i : idTable) {
				long id = idTable.getLong(i, "id");
				SeReadParam param = new SeReadParam("ancm");
				param.setEntityId(id);
				SqlEntity entity = entityEao.loadEntity(param);
				if (entity == null) {
					continue;
				}
				long publisherId = entity.getMainData().getLong(1, "publisherId");
				if (publisherId == 0) {
					publisherId = entity.getMainData().getLong(1, "createUid");
				}
				UserDto publisherUser = new UserDto();
				publisherUser.setUid(publisherId);
				publisherUser.setKey("AncmPublisher");
				// The publisher is set for each announcement; the caller's user is restored once,
				// after the loop.
				CawContext.setUser(publisherUser);

				// An announcement refreshed after maxLMD is skipped even though the query already
				// filtered on the same date.
				Date filterUpdateDate = (Date) entity.getMainData().getObject(1, "filterUpdateDate");
				if (filterUpdateDate.compareTo(maxLMD) > 0) {
					continue;
				}
				SqlTable recRoles = entity.getSubDatas().get("ancmrecrole");
				if (recRoles == null || recRoles.size() == 0) {
					continue;
				}
				String roleIds = "";
				for (int j = 1; j <= recRoles.size(); j++) {
					long roleId = recRoles.getLong(j, "roleId");
					if (StringLib.isEmpty(roleIds)) {
					} else {
						roleIds += ",";
					}
					roleIds += String.valueOf(roleId);
				}
				SqlTable recBes = entity.getSubDatas().get("ancmrecbe");
				if (recBes == null || recBes.size() == 0) {
					continue;
				}
				String beIds = "";
				for (int j = 1; j <= recBes.size(); j++) {
					long beId = recBes.getLong(j, "beId");
					if (StringLib.isEmpty(beIds)) {
					} else {
						beIds += ",";
					}
					beIds += String.valueOf(beId);
				}
				// Eligible users are those holding one of the announcement's roles within one of
				// its BEs.
				String recUserSql = "select distinct hId from userrole where roleId in (" + roleIds + ") and beId in (" + beIds + ");";
				SqlTable recUsers = CawDs.getSqlResult(recUserSql);
				if (recUsers != null && recUsers.size() != 0) {
					HashSet<Long> avaUserSet = new HashSet<Long>();
					String avaUserIdsStr = "";
					// avaUserSet removes repeats, but avaUserIdsStr may list an id twice, which
					// the IN condition tolerates.
					for (int j = 1; j <= recUsers.size(); j++) {
						if (StringLib.isEmpty(avaUserIdsStr)) {
						} else {
							avaUserIdsStr += ",";
						}
						long hId = recUsers.getLong(j, "hId");
						if (avaUserSet.contains(hId)) {
						} else {
							avaUserSet.add(hId);
						}
						avaUserIdsStr += hId;
					}

					List<FormatCond> conds = new ArrayList<FormatCond>();
					FormatCond userIdCond = new FormatCond();
					userIdCond.setLeftField("id");
					userIdCond.setOperator(Operators.IN.getValue());
					userIdCond.setRightField(avaUserIdsStr);
					conds.add(userIdCond);
					StParameter qParam = StLookupLib.getParam("user", 0, "user", conds, true, true);
					qParam.setCheckAccess(true);
					SearchResult searchResult = searchEJB.searchData(qParam);
					SqlTable filterUser = searchResult.getResultTable();

					SqlTable ancmRecUser = entity.getSubDatas().get("ancmrecuser");
					HashMap<Long, Boolean> userReadMap = new HashMap<Long, Boolean>();
					HashMap<Long, Boolean> userHiddenMap = new HashMap<Long, Boolean>();
					// Earlier unread and hidden flags are kept only for users who are still
					// eligible through role and BE.
					for (int j = 1; j <= ancmRecUser.size(); j++) {
						boolean unread = ConvertLib.toBoolean(ancmRecUser.getValue(j, "unread"));
						boolean hidden = ConvertLib.toBoolean(ancmRecUser.getValue(j, "hidden"));
						long userId = ancmRecUser.getLong(j, "userId");
						if (avaUserSet.contains(userId)) {
							userReadMap.put(userId, unread);
							userHiddenMap.put(userId, hidden);
						}
					}

					ancmRecUser.clear();
					for (int j = 1; j <= filterUser.size(); j++) {
						ancmRecUser.addRow();
						long userId = filterUser.getLong(j, "id");
						ancmRecUser.setLong(ancmRecUser.size(), "userId", userId);
						boolean unread = true;
						boolean hidden = true;
						if (userReadMap.containsKey(userId)) {
							unread = userReadMap.get(userId);
							// Matched users are removed from the maps, so what remains afterwards
							// are eligible users that the access-checked search did not return.
							userReadMap.remove(userId);
						}
						if (userHiddenMap.containsKey(userId)) {
							hidden = userHiddenMap.get(userId);
							userHiddenMap.remove(userId);
						}
						ancmRecUser.setBoolean(ancmRecUser.size(), "unread", unread);
						ancmRecUser.setBoolean(ancmRecUser.size(), "hidden", hidden);
					}
					// For example, with users 3, 5 and 8 eligible and the search returning 3 and
					// 5, user 8 is added back with the flags it had before.
					if (userReadMap.size() > 0) {
						// if there is old user not in the list of filterUser.
						for (long userId : userReadMap.keySet()) {
							ancmRecUser.addRow();
							ancmRecUser.setLong(ancmRecUser.size(), "userId", userId);
							boolean unread = true;
							boolean hidden = true;
							if (userReadMap.containsKey(userId)) {
								unread = userReadMap.get(userId);
							}
							if (userHiddenMap.containsKey(userId)) {
								hidden = userHiddenMap.get(userId);
							}
							ancmRecUser.setBoolean(ancmRecUser.size(), "unread", unread);
							ancmRecUser.setBoolean(ancmRecUser.size(), "hidden", hidden);
						}
					}
					entity.getMainData().setObject(1, "filterUpdateDate", new Date());
					SeSaveParam sParam = new SeSaveParam("ancm");
					sParam.setSqlEntity(entity);
					entityEao.saveEntity(sParam);
				}
			}
			CawContext.setUser(curUser);
		}
	}

	// Returns the receiver table of one announcement, holding each user's unread and hidden flags.
	// The id must parse and be non-zero. That announcement's receiver rows are refreshed first,
	// and then the entity is loaded through the CRUD bean.
	@Override
	public Response getReadStat(String ancmId) {
		long id = 0;
		try {
			id = Long.parseLong(ancmId);
		} catch (Exception e) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement ID ");
		}
		if (id == 0) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement ID ");
		}

		// update checking before run search
		Date maxLMD = getMaxLastModifiedDate();
		if (maxLMD != null) {
			insertAncmUserList(maxLMD, id);
		}

		SeReadParam param = new SeReadParam("ancm");
		param.setEntityId(id);
		EntityResult result = curdEJB.loadEntity(param);
		if (result.getEntity() == null) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement ID ");
		}
		SqlTable userReadList = result.getEntity().getSubDatas().get("ancmrecuser");
		return CheckMsgLib.returnSqlTable(userReadList);
	}

	// Notifies subscribers once an announcement is published. Users holding a role in its BEs are
	// collected, then narrowed by receiver type: everyone for "all", role holders plus direct
	// receivers for "specific", and condition matches for "filter". Keyword subscriptions matching
	// the title or content, and subscriptions to the current context user as publisher, then
	// decide who gets a system alert and who gets an email.
	private void handleSubscribe(SqlEntity ancm) {
		if (ancm == null || ancm.getMainData() == null) {
			return;
		}

		SqlTable beIds = ancm.getSubDatas().get("ancmrecbe");
		String beIdsStr = "";
		for (int j = 1; j <= beIds.size(); j++) {
			if (j > 1) {
				beIdsStr += ",";
			}
			beIdsStr += beIds.getLong(j, "beId");
		}
		String avaUserSql = "select hId from userrole where beId in (" + beIdsStr + ")";
		SqlTable avaUsersTbl = CawDs.getSqlResult(avaUserSql);

		Set<Long> avaUsers = new HashSet<Long>();
		String avaUserIdsStr = "";
		if (avaUsersTbl == null || avaUsersTbl.size() == 0) {
			// no available users
			return;
		}
		for (int i = 1; i <= avaUsersTbl.size(); i++) {
			long uId = avaUsersTbl.getLong(i, "hId");
			if (avaUsers.contains(uId)) {
			} else {
				avaUsers.add(uId);
			}
		}
		for (long avaUser : avaUsers) {
			if (StringLib.isEmpty(avaUserIdsStr)) {
			} else {
				avaUserIdsStr += ",";
			}
			avaUserIdsStr += avaUser;
		}

		String receiverType = ancm.getMainData().getString(1, "receiver");
		Set<Long> sysAlertReceivers;
		Map<Long, String> emailAlertAddress;
		// For "specific" announcements, the direct receivers are added to the id list so the
		// subscription queries below also cover them.
		if (receiverType.equals("specific")) {
			SqlTable ancmRecUser = ancm.getSubDatas().get("ancmrecuser");
			for (int i = 1; i <= ancmRecUser.size(); i++) {
				long uId = ConvertLib.toLong(ancmRecUser.getValue(i, "userId"));
				if (StringLib.isEmpty(avaUserIdsStr)) {
				} else {
					avaUserIdsStr += ",";
				}
				avaUserIdsStr += String.valueOf(uId);
			}
		}

		// handle keywords sub
		String htmlContent = ancm.getMainData().getString(1, "htmlContent");
		String title = ancm.getMainData().getString(1, "title");
		long ancmId = ancm.getMainData().getLong(1, "id");
		// A keyword matches when the escaped content or title contains it, ignoring case: a title
		// "Office move" matches the keyword "move".
		String keywordSubSql = "select a.hId,a.emailAlert,a.sysAlert,b.email from ancmsubkeyword a,user b where a.hId = b.id and (UPPER('"
				+ escapeSqlLiteral(htmlContent) + "') like UPPER(CONCAT(CONCAT('%',keyword),'%')) OR UPPER('" + escapeSqlLiteral(title)
				+ "') like UPPER(CONCAT(CONCAT('%',keyword),'%'))) and a.hId in (" + avaUserIdsStr + ");";
		SqlTable keywordSubUser = CawDs.getSqlResult(keywordSubSql);
		// handle publisher sub
		UserDto pubUser = CawContext.getUser();
		String publisherSubSql = "select a.hId,a.emailAlert,a.sysAlert,b.email from ancmsubpublisher a,user b where a.hId = b.id and a.userId =" + pubUser.getUid()
				+ " and a.hId in (" + avaUserIdsStr + ");";
		SqlTable publisherSubUser = CawDs.getSqlResult(publisherSubSql);

		sysAlertReceivers = new HashSet<Long>();
		emailAlertAddress = new HashMap<Long, String>();

		// "all" passes a null check set, so every subscriber found among the BE users qualifies.
		if (receiverType.equals("all")) {
			verifyReceiver(keywordSubUser, null, sysAlertReceivers, emailAlertAddress);
			verifyReceiver(publisherSubUser, null, sysAlertReceivers, emailAlertAddress);
		} else if (receiverType.equals("specific")) {
			// Role holders are restricted to the BE users; direct receivers are then added without
			// that restriction.
			String receiverRoleUIdQuery = "select a.hId from userrole a where a.roleId in (select b.roleId from ancmrecrole b where b.hId = " + ancmId
					+ ") and a.hId in (" + avaUserIdsStr + ") ;";
			SqlTable receiverRoleUIds = CawDs.getSqlResult(receiverRoleUIdQuery);
			HashSet<Long> ancmReceiverUIds = new HashSet<Long>();
			if (receiverRoleUIds != null) {
				for (int i : receiverRoleUIds) {
					long uId = ConvertLib.toLong(receiverRoleUIds.getValue(i, "hId"));
					if (ancmReceiverUIds.contains(uId)) {
					} else {
						ancmReceiverUIds.add(uId);
					}
				}
			}
			SqlTable ancmRecUser = ancm.getSubDatas().get("ancmrecuser");
			if (ancmRecUser != null) {
				for (int i : ancmRecUser) {
					long uId = ConvertLib.toLong(ancmRecUser.getValue(i, "userId"));
					if (ancmReceiverUIds.contains(uId)) {
					} else {
						ancmReceiverUIds.add(uId);
					}
				}
			}
			// check sub rule on all receiver
			verifyReceiver(keywordSubUser, ancmReceiverUIds, sysAlertReceivers, emailAlertAddress);
			verifyReceiver(publisherSubUser, ancmReceiverUIds, sysAlertReceivers, emailAlertAddress);
		} else if (receiverType.equals("filter")) {
			// The filter condition is evaluated with the user search, and only users who hold a
			// role in the announcement's BEs are kept.
			String condition = ancm.getMainData().getString(1, "condition");
			List<FormatCond> conds = new ArrayList<FormatCond>();
			if (!StringLib.isEmpty(condition)) {
				FilterGroupDto filterData = JSON.parseObject(condition, FilterGroupDto.class);
				conds = StLookupLib.filter2Cond(filterData);
			}

			FormatCond uIdCond = new FormatCond();
			uIdCond.setLeftField("id");
			uIdCond.setOperator(Operators.IN.getValue());
			uIdCond.setRightField(avaUserIdsStr);
			conds.add(uIdCond);
			
			StParameter qParam = StLookupLib.getParam("user", 0, "user", conds, true, true);
			SearchResult searchResult = searchEJB.searchData(qParam);
			SqlTable filterUser = searchResult.getResultTable();
			HashSet<Long> ancmReceiverUIds = new HashSet<Long>();
			if (filterUser != null) {
				for (int i : filterUser) {
					long uId = ConvertLib.toLong(filterUser.getValue(i, "id"));
					if (ancmReceiverUIds.contains(uId)) {
					} else {
						ancmReceiverUIds.add(uId);
					}
				}
			}
			verifyReceiver(keywordSubUser, ancmReceiverUIds, sysAlertReceivers, emailAlertAddress);
			verifyReceiver(publisherSubUser, ancmReceiverUIds, sysAlertReceivers, emailAlertAddress);
		}
		// send by systemalert and email
		sendSubAlert(sysAlertReceivers, ancm);
		sendSubEmailAlert(emailAlertAddress, ancm);
	}

	// Copies qualifying subscribers into the result collections. A user is added for a system
	// alert when sysAlert is set, and for email when emailAlert is set and an address is present.
	// A null uidVeriSet lets every user through. A user already present is not added again, so a
	// keyword and a publisher subscription give one alert and one email, and the first address
	// seen is used.
	private void verifyReceiver(SqlTable srcTble, Collection<Long> uidVeriSet, Collection<Long> uidResultSet, Map<Long, String> emailResultMap) {
		if (srcTble != null) {
			for (int i : srcTble) {
				long uId = ConvertLib.toLong(srcTble.getValue(i, "hId"));
				boolean needsa = ConvertLib.toBoolean(srcTble.getValue(i, "sysAlert"));
				boolean needea = ConvertLib.toBoolean(srcTble.getValue(i, "emailAlert"));
				String email = ConvertLib.toString(srcTble.getValue(i, "email"));
				// add system alert receiver
				if (needsa && !uidResultSet.contains(uId) && (uidVeriSet == null || uidVeriSet.contains(uId))) {
					uidResultSet.add(uId);
				}
				// add email alert receiver
				if (needea && !emailResultMap.containsKey(uId) && !StringLib.isEmpty(email) && (uidVeriSet == null || uidVeriSet.contains(uId))) {
					emailResultMap.put(uId, email);
				}
			}
		}
	}

	// Groups the users by their default language and sends one subscription alert per group. An
	// empty language key falls back to the first language marked default, or to sys_en when none
	// is marked. A null collection sends nothing.
	private void sendSubAlert(Collection<Long> uIds, SqlEntity ancm) {
		if (uIds == null) {
			return;
		}
		HashMap<String, Collection<Long>> langGps = new HashMap<String, Collection<Long>>();
		for (long uId : uIds) {
			UserSettingDto setting = UserLib.getSetting(uId);
			String langKey = setting.getDefLangKey();
			Collection<Long> uIdGp = langGps.get(langKey);
			if (uIdGp == null) {
				uIdGp = new HashSet<Long>();
				langGps.put(langKey, uIdGp);
			}
			uIdGp.add(uId);
		}

		MessInfo messInfo = MessLib.getMessInfo();
		String sysDefLangKey = MessLib.sys_en;
		for (MyMessLang lang : messInfo.getLangList()) {
			if (lang.isDefLang()) {
				sysDefLangKey = lang.getKey();
				break;
			}
		}
		for (Map.Entry<String, Collection<Long>> entry : langGps.entrySet()) {
			// get default language key
			String defLangKey = entry.getKey();
			if (StringLib.isEmpty(defLangKey)) {
				defLangKey = sysDefLangKey;
			}
			// create SysAlertObj
			SqlTable ancmTbl = ancm.getMainData();
			long ancmId = ancmTbl.getLong(1, "id");
			SysAlertObj alertObj = SysAlertUtil.createSysAlert("com.zaldator.alert.ancmalert", null, "com.zaldator.alert.ancmalert");
			AncmAlert ancmAlert = (AncmAlert) alertObj;
			// The action text opens the ancmView frame for this announcement id when top.myApp
			// exists.
			ancmAlert.setAction("if(top.myApp) {top.myApp.openFrame('ancmView', {\"id\":\"" + ancmId + "\"});}");
			ancmAlert.setTitle(ancmTbl.getString(1, "title"));
			ancmAlert.setSubTitle(ancmTbl.getString(1, "title"));
			ancmAlert.setHtmlContent(ancmTbl.getString(1, "htmlContent"));
			ancmAlert.setSubAlert(true);
			SysAlertUtil.sendAlert(ancmAlert, entry.getValue());
		}
	}

	// Emails each subscriber a subject made of the localized "ancm.subscribe" text and the title,
	// and a body made of "ancm.recAlertSubInfo" and the title. Each user's language falls back to
	// the system default. If the mail bean cannot be found, the lookup error is logged and no mail
	// is sent.
	private void sendSubEmailAlert(Map<Long, String> emailAddress, SqlEntity ancm) {
		if (ancm == null || emailAddress == null) {
			return;
		}

		SqlTable alertTable = ancm.getMainData();
		MacEmailSenderLocal macEmailSenderEJB = null;
		try {
			macEmailSenderEJB = JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
		} catch (NamingException e) {
			CawLog.logException(e);
		}
		String alertTitle = alertTable.getString(1, "title");

		if (macEmailSenderEJB != null) {
			MessInfo messInfo = MessLib.getMessInfo();
			String sysDefLangKey = MessLib.sys_en;
			for (MyMessLang lang : messInfo.getLangList()) {
				if (lang.isDefLang()) {
					sysDefLangKey = lang.getKey();
					break;
				}
			}
			for (Map.Entry<Long, String> add : emailAddress.entrySet()) {
				long uId = add.getKey();
				UserSettingDto setting = UserLib.getSetting(uId);
				String defLangKey = setting.getDefLangKey();
				if (StringLib.isEmpty(defLangKey)) {
					defLangKey = sysDefLangKey;
				}
				if (!StringLib.isEmpty(add.getValue())) {
					MacEmail email = new MacEmail();
					email.setSubject(CawGlobal.getMess(defLangKey, "ancm.subscribe") + ": " + alertTitle);
					email.setContent(CawGlobal.getMess(defLangKey, "ancm.recAlertSubInfo") + " " + alertTitle);
					email.addTo(add.getValue());
					macEmailSenderEJB.sendEmail(email);
				}
			}
		}
	}

	// Sends the announcement's own alert. The alertHtmlContent template is rendered with the
	// creator's user fields overlaid by the announcement's fields, so announcement values win when
	// names clash. On a template error the error is logged and the unrendered text is sent.
	private void sendSysAlert(Collection<Long> uIds, SqlEntity ancm) {
		if (ancm != null && uIds != null) {
			// create SysAlertObj
			long createuId = ancm.getMainData().getLong(1, "createUid");
			SeReadParam param = new SeReadParam("user");
			param.setEntityId(createuId);
			EntityResult result = curdEJB.loadEntity(param);
			SqlEntity createEntity = result.getEntity();

			Map<String, Object> datas = new HashMap<String, Object>();
			if (createEntity != null) {
				SqlTable userTbl = createEntity.getMainData();
				for (String fieldName : userTbl.getFieldsName()) {
					datas.put(fieldName, userTbl.getValue(1, fieldName));
				}
			}
			SqlTable ancmTbl = ancm.getMainData();
			for (String fieldName : ancmTbl.getFieldsName()) {
				datas.put(fieldName, ancmTbl.getValue(1, fieldName));
			}

			String htmlContent = ancm.getMainData().getString(1, "alertHtmlContent");
			try {
				if (htmlContent != null) {
					htmlContent = TpltLib.renderText(htmlContent, datas);
				}
			} catch (ScriptException e) {
				CawLog.logException(e);
			}
			String alertTitle = ancmTbl.getString(1, "alertTitle");
			long ancmId = ancmTbl.getLong(1, "id");

			SysAlertObj alertObj = SysAlertUtil.createSysAlert("com.zaldator.alert.ancmalert", null, "com.zaldator.alert.ancmalert");
			AncmAlert ancmAlert = (AncmAlert) alertObj;
			ancmAlert.setAction("if(top.myApp) {top.myApp.openFrame('ancmView', {\"id\":\"" + ancmId + "\"});}");
			ancmAlert.setTitle(alertTitle);
			ancmAlert.setHtmlContent(htmlContent);
			SysAlertUtil.sendAlert(ancmAlert, uIds);
		}
	}

	// Looks up the email addresses of the given user ids and hands them to the list overload
	// below.
	private void sendEmailAlert(Collection<Long> uIds, SqlEntity ancm) {
		String ids = "";
		for (long uId : uIds) {
			if (!StringLib.isEmpty(ids)) {
				ids += ",";
			}
			ids += String.valueOf(uId);
		}
		String sql = "select email from user where id in (" + ids + ");";
		SqlTable emails = CawDs.getSqlResult(sql);
		List<String> emailAddress = new ArrayList<String>();
		if (emails != null) {
			for (int i : emails) {
				String email = ConvertLib.toString(emails.getValue(i, "email"));
				emailAddress.add(email);
			}
		}
		sendEmailAlert(emailAddress, ancm);
	}

	// Sends one email per non-empty address, using alertTitle as the subject and the rendered
	// alertHtmlContent as the body. The template data are built in the same way as in
	// sendSysAlert.
	private void sendEmailAlert(List<String> emailAddress, SqlEntity ancm) {
		if (ancm == null || emailAddress == null) {
			return;
		}

		SqlTable alertTable = ancm.getMainData();
		MacEmailSenderLocal macEmailSenderEJB = null;
		try {
			macEmailSenderEJB = JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
		} catch (NamingException e) {
			CawLog.logException(e);
		}
		long createuId = ancm.getMainData().getLong(1, "createUid");
		SeReadParam param = new SeReadParam("user");
		param.setEntityId(createuId);
		EntityResult result = curdEJB.loadEntity(param);
		SqlEntity createEntity = result.getEntity();

		Map<String, Object> datas = new HashMap<String, Object>();
		if (createEntity != null) {
			SqlTable userTbl = createEntity.getMainData();
			for (String fieldName : userTbl.getFieldsName()) {
				datas.put(fieldName, userTbl.getValue(1, fieldName));
			}
		}
		SqlTable ancmTbl = ancm.getMainData();
		for (String fieldName : ancmTbl.getFieldsName()) {
			datas.put(fieldName, ancmTbl.getValue(1, fieldName));
		}

		String alertTitle = ancmTbl.getString(1, "alertTitle");
		String htmlContent = alertTable.getString(1, "alertHtmlContent");
		try {
			if (htmlContent != null) {
				htmlContent = TpltLib.renderText(htmlContent, datas);
			}
		} catch (ScriptException e) {
			CawLog.logException(e);
		}

		if (macEmailSenderEJB != null) {
			for (String add : emailAddress) {
				if (!StringLib.isEmpty(add)) {
					MacEmail email = new MacEmail();
					email.setSubject(alertTitle);
					email.setContent(htmlContent);
					email.addTo(add);
					macEmailSenderEJB.sendEmail(email);
				}
			}
		}
	}

	// Loads the announcement through the CRUD bean; an unknown id gives an INVALID_PARAM message,
	// otherwise publishing continues in the overload below.
	public CheckMsg publishAncmLocal(long id, Date ancmDate, boolean jobPublish) {
		SeReadParam param = new SeReadParam("ancm");
		param.setEntityId(id);
		EntityResult result = curdEJB.loadEntity(param);
		SqlEntity entity = result.getEntity();
		if (entity == null) {
			return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "invalid Announcement Id");
		}

		return publishAncmLocal(entity, ancmDate, jobPublish);
	}

	// Publishes a loaded announcement and returns null on success or a CheckMsg saying why not.
	// The method rules come first: "afterApprove" needs a job publish and status Y, and "date"
	// needs a job publish. Then expiry, approval, the announced flag and the BE list are checked.
	// The entity is saved as published under the publisher's identity, receivers are alerted by
	// type, subscribers are notified, and the caller's user is restored.
	public CheckMsg publishAncmLocal(SqlEntity entity, Date ancmDate, boolean jobPublish) {
		if (ancmDate == null) {
			ancmDate = new Date();
		}

		String method = entity.getMainData().getString(1, "ancmMethod");
		boolean announced = entity.getMainData().getBoolean(1, "announced");
		boolean appr = entity.getMainData().getString(1, "status").equals("Y");
		if (method.equals("afterApprove")) {
			if (!jobPublish || !appr) {
				return CheckMsgLib.createMsg(CawError.ANCM_NOTMANUAL_NO_PUBLISH, "can only publish after approval");
			}
		} else if (method.equals("date") && !jobPublish) {
			return CheckMsgLib.createMsg(CawError.ANCM_NOTMANUAL_NO_PUBLISH, "publish date is set, no manual publish");
		}

		// check if announcement expired.
		Date expiredDate = (Date) entity.getMainData().getObject(1, "expiredDate");
		if (!DateLib.isEmptyDateTime(expiredDate)) {
			// Expiry equal to or before the publish date refuses the publish; a publish at the
			// very moment of expiry fails.
			if (expiredDate.compareTo(ancmDate) <= 0) {
				// less than publish At, cannot publish
				return CheckMsgLib.createMsg(CawError.ANCM_EXPIRED_NO_PUBLISH, "Announcement Expired, cannot be published");
			}
		}

		String apprStatus = entity.getMainData().getString(1, "status");
		if (apprStatus == null || !apprStatus.equals("Y")) {
			return CheckMsgLib.createMsg(CawError.ANCM_NOTAPPR_NO_PUBLISH, "Announcement is not approved, cannot be published");
		}
		if (announced) {
			return CheckMsgLib.createMsg(CawError.NOTALLOW_SAVE, "already published");
		}

		SqlTable beIds = entity.getSubDatas().get("ancmrecbe");

		if (beIds == null || beIds.size() == 0) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "Be List is Empty");
			MsgLocator ltor = new MsgLocator("ancm.beList");
			ltor.setTableName("ancm");
			ltor.setColName(CawGlobal.getMess("core.beId"));
			ltor.setRow(1);
			msg.addLocators(ltor);
			return msg;
		}
		String beIdsStr = "";
		for (int i = 1; i <= beIds.size(); i++) {
			if (i > 1) {
				beIdsStr += ",";
			}
			beIdsStr += beIds.getLong(i, "beId");
		}

		// avaUsers holds every user with a role in one of the announcement's BEs and bounds the
		// alert receivers below.
		Set<Long> avaUsers = new HashSet<Long>();
		String avaUserSql = "select hId from userrole where beId in (" + beIdsStr + ")";
		SqlTable avaUsersTbl = CawDs.getSqlResult(avaUserSql);
		if (avaUsersTbl == null || avaUsersTbl.size() == 0) {
			// no available users
			return CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "No available Users in the BE(s)");
		}
		for (int i = 1; i <= avaUsersTbl.size(); i++) {
			long uId = avaUsersTbl.getLong(i, "hId");
			if (avaUsers.contains(uId)) {
			} else {
				avaUsers.add(uId);
			}
		}
		entity.getMainData().setObject(1, "ancmDate", ancmDate);
		// filterUpdateDate is reset to a far-past date so the next receiver refresh treats this
		// announcement as out of date.
		entity.getMainData().setObject(1, "filterUpdateDate", DateLib.createDate("1900-01-01", "00:00:00"));
		entity.getMainData().setBoolean(1, "announced", true);

		UserDto publisher = CawContext.getUser();
		if (publisher != null) {
			long pubUid = publisher.getUid();
			long sysUid = CawGlobal.getSysUser().getUid();
			// A publish with no user id, or by the system user, is credited to the creator: a job
			// publish under the system account stores createUid as publisherId.
			if (pubUid == 0 || pubUid == sysUid) {
				pubUid = entity.getMainData().getLong(1, "createUid");
				entity.getMainData().setLong(1, "publisherId", pubUid);
			} else {
				entity.getMainData().setLong(1, "publisherId", pubUid);
			}
			UserDto psudoUser = new UserDto();
			psudoUser.setUid(pubUid);
			psudoUser.setKey("AncmPublisher");
			// The pseudo-user stays in the context through the save, the alerts and
			// handleSubscribe, and is replaced by the saved user on both outcomes below.
			CawContext.setUser(psudoUser);
		}

		SeSaveParam sparam = new SeSaveParam("ancm");
		sparam.setSqlEntity(entity);
		sparam.setInsertMir(true);
		sparam.getJsonParam().put(AncmEJB.AncmAction_publishSkip, true);

		CheckResult sresult = curdEJB.updateEntity(sparam);
		if (sresult.isPass()) {
			JSONObject resultObj = new JSONObject();
			resultObj.put("ancmDate", DateLib.formatDate(ancmDate, "yyyy-MM-dd"));
			String receiver = entity.getMainData().getString(1, "receiver");
			boolean alert = entity.getMainData().getBoolean(1, "alert");
			if (alert) {
				if (receiver.equals("all")) {
					// "all" alerts every user with a role in the BEs, then adds a system alert or
					// email when those flags are set.
					AncmUtil.sendAlert(avaUsers);
					if (entity.getMainData().getBoolean(1, "sysAlert")) {
						sendSysAlert(avaUsers, entity);
					}
					if (entity.getMainData().getBoolean(1, "emailAlert")) {
						sendEmailAlert(avaUsers, entity);
					}
				} else if (receiver.equals("specific")) {
					// Direct receivers with a positive id are taken as they are; role holders are
					// added only if they hold a role in one of the announcement's BEs.
					Set<Long> recipients = new HashSet<Long>();
					SqlTable recUser = entity.getSubDatas().get("ancmrecuser");
					if (recUser != null && recUser.size() > 0) {
						for (int i = 1; i <= recUser.size(); i++) {
							long userId = recUser.getLong(i, "userId");
							if (userId > 0 && !recipients.contains(userId)) {
								recipients.add(userId);
							}
						}
					}
					SqlTable recRole = entity.getSubDatas().get("ancmrecrole");
					if (recRole != null && recRole.size() > 0) {
						String roleIds = "";
						for (int i = 1; i <= recRole.size(); i++) {
							if (i > 1) {
								roleIds += ",";
							}
							roleIds += recRole.getLong(i, "roleId");
						}
						String sql = "select hId from userrole where roleId in (" + roleIds + ")";
						SqlTable userIds = CawDs.getSqlResult(sql);
						if (userIds != null) {
							for (int i = 1; i <= userIds.size(); i++) {
								long userId = userIds.getLong(i, "hId");
								if (userId > 0 && !recipients.contains(userId) && avaUsers.contains(userId)) {
									recipients.add(userId);
								}
							}
						}
					}
					AncmUtil.sendAlert(recipients);
					if (entity.getMainData().getBoolean(1, "sysAlert")) {
						sendSysAlert(recipients, entity);
					}
					if (entity.getMainData().getBoolean(1, "emailAlert")) {
						sendEmailAlert(recipients, entity);
					}
				} else if (receiver.equals("filter")) {
					// The filter condition drives a user search for ids, and only users with a
					// role in the BEs are kept.
					String condJSON = entity.getMainData().getString(1, "condition");
					FilterGroupDto filterData = null;
					if (!StringLib.isEmpty(condJSON)) {
						filterData = JSON.parseObject(condJSON, FilterGroupDto.class);
					}
					List<FormatCond> conds = null;
					conds = StLookupLib.filter2Cond(filterData);
					StParameter stParam = new StParameter();
					stParam.setStSearch("user");
					if (conds != null) {
						stParam.getAppendConds().addAll(conds);
					}
					stParam.getExtraFields().add("id");
					SearchResult searchResult = searchEJB.searchData(stParam);
					SqlTable userIds = searchResult.getResultTable();
					Set<Long> recipients = new HashSet<Long>();
					if (userIds != null) {
						for (int i = 1; i <= userIds.size(); i++) {
							long userId = userIds.getLong(i, "id");
							if (userId > 0 && !recipients.contains(userId) && avaUsers.contains(userId)) {
								recipients.add(userId);
							}
						}
					}
					AncmUtil.sendAlert(recipients);
					if (entity.getMainData().getBoolean(1, "sysAlert")) {
						sendSysAlert(recipients, entity);
					}
					if (entity.getMainData().getBoolean(1, "emailAlert")) {
						sendEmailAlert(recipients, entity);
					}
				}
			}
			// notify subscribers
			handleSubscribe(entity);
			// handleSubscribe runs whether or not the alert flag was set.
			CawContext.setUser(publisher);
			return null;
		} else {
			CawContext.setUser(publisher);
			// On a failed save, only the first message of the check result is returned.
			return sresult.getMsgs().get(0);
		}
	}

	// Entry point used once an approval completes. "afterApprove" publishes now as a job publish,
	// "date" goes through the date logic, and any other method returns null without publishing.
	public CheckMsg publishAncmBpm(long id) {
		SeReadParam param = new SeReadParam("ancm");
		param.setEntityId(id);
		EntityResult result = curdEJB.loadEntity(param);
		SqlEntity entity = result.getEntity();

		String method = entity.getMainData().getString(1, "ancmMethod");
		if (method.equals("afterApprove")) {
			return publishAncmLocal(entity, new Date(), true);
		} else if (method.equals("date")) {
			return publishDateAncmJob(entity);
		}
		return null;
	}

	// Publishes an announcement set to go out on a date. The date is cut to midnight of its day;
	// if that moment has already passed it publishes now, otherwise it schedules a one-off
	// AncmAlertJob. For example, a date at 15:30 on a future day gives a job at 00:00:10 that day.
	// It returns the publish message, or null when published or scheduled.
	public CheckMsg publishDateAncmJob(SqlEntity entity) {
		Date ancmDate = (Date) entity.getMainData().getObject(1, "ancmDate");
		long entityId = entity.getMainData().getLong(1, "id");
		// truncate the announcement date to midnight
		Calendar cal = Calendar.getInstance();
		cal.setTime(ancmDate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		ancmDate = cal.getTime();

		Date today = new Date();
		if (today.compareTo(ancmDate) >= 0) {
			ancmDate = today;
			CheckMsg msg = publishAncmLocal(entityId, ancmDate, true);
			if (msg != null) {
				return msg;
			}
		} else {
			TimeScheduleDto timeDto = new TimeScheduleDto();
			timeDto.setOccurs("once");
			// The job runs ten seconds after midnight, and the time part is passed separately as
			// text.
			Date runTime = DateLib.dateAdd(ancmDate, 10, DatePart.Second);
			timeDto.setOnceDate(runTime);
			timeDto.setOnceTime(DateLib.timeToString(runTime));

			CawJobDto dto = new CawJobDto("caw.ancm", entityId, AncmAlertJob.class);
			JSONObject jsonData = new JSONObject();
			jsonData.put("ancmId", entityId);
			dto.setJsonData(jsonData);
			dto.setTimeSchedule(timeDto);
			dto.setJobMess("ancm.method.date");

			// The scheduling result is only logged; the method returns null either way.
			boolean runJob = CawJobLib.scheduleJob(dto);
			CawLog.info("ANCM Publish Job  ancm ID: " + entityId + " - try publish job " + (runJob ? "- add to local successfully" : " not sure if can add to remote"));
		}

		return null;
	}

	// Returns one announcement to a user who has an ancmrecuser row for it, or for any user when
	// its receiver type is "all". Both ids must parse. The fields and attachments are placed in a
	// new entity from createEntity and returned. A user who does not qualify gets ENTITY_NO_RIGHT,
	// and reading does not change the read flag.
	@Override
	public Response readAncmWs(String ancmIdStr, String uIdStr) {
		long uId = 0, ancmId = 0;
		try {
			uId = Long.parseLong(uIdStr);
			ancmId = Long.parseLong(ancmIdStr);
		} catch (Exception e) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Announcement ID or uId");
		}

		Date maxLMD = getMaxLastModifiedDate();
		if (maxLMD != null) {
			// The refresh is limited to this announcement, so a newly eligible user is found
			// before the receiver check below.
			insertAncmUserList(maxLMD, ancmId);
		}

		String ancmSql = "select a.title,a.createUid,a.publisherId,a.ancmDate,a.htmlContent from ancm a where a.id = " + ancmId
				+ " and (exists (select 1 from ancmrecuser b where b.hId = " + ancmId + " and b.userId = " + uId + ") or a.receiver = 'all');";
		SqlTable ancmTbl = CawDs.getResult(ancmSql);
		if (ancmTbl != null && ancmTbl.size() > 0) {
			SeCreateParam cParam = new SeCreateParam("ancm");
			EntityResult er = curdEJB.createEntity(cParam);
			SqlEntity sqlEntity = er.getEntity();
			sqlEntity.getMainData().setString(1, "title", ancmTbl.getString(1, "title"));
			sqlEntity.getMainData().setString(1, "htmlContent", ancmTbl.getString(1, "htmlContent"));
			sqlEntity.getMainData().setObject(1, "ancmDate", ancmTbl.getObject(1, "ancmDate"));
			sqlEntity.getMainData().setLong(1, "createUid", ancmTbl.getLong(1, "createUid"));
			sqlEntity.getMainData().setLong(1, "publisherId", ancmTbl.getLong(1, "publisherId"));
			// The created entity only carries the values for the response; nothing here saves it.
			sqlEntity.getMainData().setLong(1, "id", ancmId);

			String ancmAttachSql = "select * from ancm_attach where hId = " + ancmId + ";";
			SqlTable ancmAttachTbl = CawDs.getResult(ancmAttachSql);
			sqlEntity.getSubDatas().put("ancm_attach", ancmAttachTbl);
			return CheckMsgLib.returnObject(sqlEntity);
		}
		CheckMsg msg = CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT, "You are not valid receiver");
		return CheckMsgLib.returnCheckMsg(msg);
	}

	// always returns null
	private Date getMaxLastModifiedDate() {
		String checkUpdateSql = "select max(a.lastModifyDate) as maxLMD from user a where 1=1 ";

		StParameter param = new StParameter();
		param.setStSearch("user");
		param.setCheckAccess(true);
		CawGlobal.getSearchInfo(param.getStSearch());
		UserDto user = CawContext.getUser();
		String userId = "";
		if (user != null) {
			userId = String.valueOf(user.getUid());
		}
		return null;
	}

	@Override
	public Response read(String ancmId) {
		UserDto dto = CawContext.getUser();
		long uid = 0;
		if (dto != null) {
			uid = dto.getUid();
		}
		return readAncmWs(ConvertLib.toString(ancmId), ConvertLib.toString(uid));
	}

	@Override
	public Response getAncmList(int page, int pageSize, String orderField, String orderAsc, String excludeIds, boolean getCount,
			int readMode, String quickSearch) {
		UserDto dto = CawContext.getUser();
		long uid = 0;
		if (dto != null) {
			uid = dto.getUid();
		}
		return getRecAncmWs(ConvertLib.toString(uid), page, pageSize, orderField, orderAsc, excludeIds, getCount, readMode, quickSearch);
	}
}
