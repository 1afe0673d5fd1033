/*
 * Static helpers that entity checkers use to validate data being saved. They cover duplicate
 * values inside a detail table, empty tables, values already stored in the database, and IPv4
 * address lists. They also generate day-based serial codes and split IP rows into black and white
 * ranges. Table checks return CheckMsg objects whose MsgLocator entries point at the table, field
 * and, where known, row. A null result or an empty list means the check passed. Database checks
 * build SQL text, run it through CawDs.getSqlResult and treat any returned row as a duplicate.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.IpAddressRange;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.LocatorType;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModuleCheckerUtil {

	/**
	 * Casts to SeSaveParam, so it fits only save checks. It takes the named table from the saved
	 * entity and the module info from the parameter, then delegates.
	 */
	public static List<CheckMsg> checkDupTableFields(SeCurdParam param, String tableName, String... fields) {
		SeSaveParam sparam = (SeSaveParam) param;
		SqlEntity sqlEntity = sparam.getSqlEntity();
		SqlTable table = sqlEntity.getData(tableName);
		Module module = param.getModuleInfo();

		return checkDupTableFields(module, table, tableName, fields);
	}

	/**
	 * Each entry of fields is a comma-separated group checked on its own. All groups with
	 * duplicates are merged into one DUP_TABLE_FIELD message. Its description lists the groups'
	 * labels followed by the core.isDup text, and its locators are the union of the per-group
	 * locators.
	 */
	public static List<CheckMsg> checkDupTableFields(Module module, SqlTable table, String tableName,
			String... fields) {
		CheckMsg msg = null, fieldMsg;
		List<CheckMsg> msgList = new ArrayList<>();
		Set<String> dupFields = new HashSet<>();
		List<MsgLocator> dupLocators = new ArrayList<>();

		for (String fieldNames : fields) {
			fieldMsg = checkDupTableField(module, table, tableName, fieldNames);
			if (fieldMsg != null) {
				dupFields.add(fieldNames);
				dupLocators.addAll(fieldMsg.getLocators());
			}
		}

		if (dupFields.size() > 0) {
			DdTable ddTable = CawGlobal.getDDTable(tableName);
			// When the data dictionary has no entry for the table, no message is built and the
			// list comes back empty even though duplicates were found.
			if (ddTable != null) {

				StringBuilder sb = new StringBuilder();

				int i = 0;
				// dupFields is a HashSet, so labels come out in no fixed order. i counts the
				// labels written so far, so the ", " separator is left off after the last one. A
				// multi-field group such as "code,name" finds no single column and is written as
				// it stands.
				for (String field : dupFields) {
					DdColumn col = ddTable.getColumn().get(field);
					if (col != null) {
						sb.append(CawGlobal.getMess(col.getMess()));
					} else {
						sb.append(field);
					}

					i++;
					if (i != dupFields.size()) {
						sb.append(", ");
					}
				}

				sb.append(" " + CawGlobal.getMess("core.isDup"));

				msg = CheckMsgLib.createMsg(CawError.DUP_TABLE_FIELD, "data is dup");
				msg.setInfo_desc(sb.toString());
				msg.getLocators().addAll(dupLocators);
				msgList.add(msg);
			}
		}

		return msgList;
	}

	/**
	 * Builds one key per row from the group's values and flags only later rows whose key was
	 * already seen; the first occurrence is never flagged. Returns null when every key is
	 * distinct.
	 */
	public static CheckMsg checkDupTableField(Module module, SqlTable table, String tableName, String fields) {
		CheckMsg msg = null;
		Set<String> valueSet = new HashSet<>();
		boolean isFooter = false;
		if (module != null) {
			MdTable mTable = module.getTable().get(tableName);
			// Locators carry row numbers only when the module declares this table with
			// cpnType_table. Otherwise they name just the table and field.
			if (mTable != null && MdTable.cpnType_table.equals(mTable.getCpnType())) {
				isFooter = true;
			}
		}

		for (int i = 1; i <= table.size(); i++) {
			// Fields are split on commas and trimmed, so "code, name" checks code and name
			// together. Each value is followed by "^_^", giving "A1^_^X^_^" for code A1 and name
			// X.
			String[] fieldArray = fields.split(",");
			StringBuilder tempValue = new StringBuilder();
			for (int j = 0; j < fieldArray.length; j++) {
				tempValue.append(table.getValueStr(i, fieldArray[j].trim()) + "^_^");
			}

			if (valueSet.contains(tempValue.toString())) {

				// One message per group is created at the first repeat. Each repeat, including
				// that first one, adds a locator for every field in the group.
				if (msg == null)
					msg = CheckMsgLib.createMsg(CawError.DUP_TABLE_FIELD, tableName + "." + fields + " is dup");

				for (int j = 0; j < fieldArray.length; j++) {
					MsgLocator locator = new MsgLocator(tableName, fieldArray[j].trim());

					if (isFooter) {
						locator.setRow(i);
					}

					msg.getLocators().add(locator);
				}
			} else {
				valueSet.add(tempValue.toString());
			}
		}

		return msg;
	}

	public static List<CheckMsg> checkEmptyTables(SeCurdParam param, String... tableNames) {
		SeSaveParam sparam = (SeSaveParam) param;
		SqlEntity sqlEntity = sparam.getSqlEntity();
		List<CheckMsg> msgList = new ArrayList<>();
		CheckMsg msg = null;

		for (String tableName : tableNames) {
			SqlTable table = sqlEntity.getData(tableName);
			msg = checkEmptyTable(table, tableName);
			if (msg != null) {
				msgList.add(msg);
			}
		}

		return msgList;
	}

	public static CheckMsg checkEmptyTable(SqlTable table, String tableName) {
		CheckMsg msg = null;

		// A null table counts as empty. Its locator has an empty field name and is typed as a
		// table-level locator.
		if (table == null || table.size() == 0) {
			msg = CheckMsgLib.createMsg(CawError.EMPTY_TABLE, tableName);
			MsgLocator locator = new MsgLocator(tableName, "");
			locator.setType(LocatorType.Table);
			msg.getLocators().add(locator);
		}

		return msg;
	}

	/**
	 * @param table
	 * @param id
	 * @param beId
	 * @param field
	 * @param value
	 * @param discriminatorColumn
	 * @param discriminatorValue
	 * @return true --- dup
	 */
	public static boolean isFieldDup(String table, long id, long beId, String field, String value,
			String discriminatorColumn, String discriminatorValue) {
		// Looks for rows other than id whose field equals value. A beId above zero adds a beId
		// filter, and a non-empty discriminatorColumn adds one more equality. Values pass through
		// StringLib.replaceSqlStr and are written as N'...' literals.
		StringBuffer sb = new StringBuffer();
		sb.append("select id from ").append(table);
		sb.append(" where id != ").append(id);
		if (beId > 0L)
			sb.append(" and beId = ").append(beId);
		sb.append(" and ").append(field).append(" = N'").append(StringLib.replaceSqlStr(value)).append("'");
		if (!StringLib.isEmpty(discriminatorColumn))
			sb.append(" and ").append(discriminatorColumn).append(" = N'")
					.append(StringLib.replaceSqlStr(discriminatorValue)).append("'");

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param table
	 * @param id
	 * @param beId
	 * @param cond
	 * @return
	 */
	public static boolean isFieldDup(String table, long id, long beId, String cond) {
		// Works like the overload above, except the condition is appended verbatim, so it must
		// already be valid SQL for the where clause.
		StringBuffer sb = new StringBuffer();
		sb.append("select id from ").append(table);
		sb.append(" where id != ").append(id);
		if (beId > 0L)
			sb.append(" and beId = ").append(beId);
		sb.append(" and ").append(cond);

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0)
			return true;
		else
			return false;
	}

	public static boolean isFieldDup(String table, long id, String field, String value) {
		StringBuffer sb = new StringBuffer();
		sb.append("select id from ").append(table);
		sb.append(" where id != ").append(id);
		sb.append(" and ").append(field).append(" = N'").append(StringLib.replaceSqlStr(value)).append("'");

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * @param table
	 * @param field
	 * @param values
	 * @return true --- dup
	 */
	public static boolean isAnyValueDup(String table, String field, List<String> values) {
		// An empty list returns false without running a query. Otherwise the values form an IN
		// list: ["a","b"] becomes in( N'a', N'b'). Rows with id 0 are excluded.
		if (values.isEmpty())
			return false;
		StringBuffer sb = new StringBuffer();
		sb.append("select id from ").append(table);
		sb.append(" where id != 0 ");
		sb.append(" and ").append(field).append(" in( ");
		boolean first = true;
		for (String value : values) {
			if (first) {
				first = false;
			} else {
				sb.append(", ");
			}
			sb.append("N'").append(StringLib.replaceSqlStr(value)).append("'");
		}
		sb.append(")");

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0)
			return true;
		else
			return false;
	}

	public static void genSysCode(String codeColumn, String mainTable, String divCol, SqlTable mData) {
		ModuleCheckerUtil.genSysCode(codeColumn, mainTable, divCol, mData, null);
	}

	/**
	 * @param codeColumn
	 * @param mainTable
	 * @param divCol     seperate the sn code by the division value
	 * @param mData
	 * @param perFix     addition fix value ahead of date value. if null then use
	 *                   "", if "" then nothing add
	 */
	public static void genSysCode(String codeColumn, String mainTable, String divCol, SqlTable mData, String perFix) {
		// The code is the prefix, then today's yyyyMMdd, then a serial. The query reads the
		// numeric tail of codes that are exactly prefix, date and digits, and the serial is that
		// maximum plus one. For prefix "PO" the tail starts at SQL position 11 (2 + 8 + 1). A
		// non-empty divCol numbers separately for the value in row 1 of mData.
		if (perFix == null) {
			perFix = "";
		}

		perFix += DateLib.formatDate(DateLib.getCurTime(), "yyyyMMdd");
		String sql = "select max(cast(substring(" + codeColumn + ", " + (perFix.length() + 1) + ") as unsigned)) as myCode from " + mainTable + " where " + codeColumn
				+ " REGEXP '^" + perFix + "[0-9]*$' ";
		if (!StringLib.isEmpty(divCol)) {
			String divValue = mData.getString(1, divCol);
			sql = sql + "and " + divCol + " = '" + StringLib.replaceSqlStr(divValue) + "'";
		}

		SqlTable data = CawDs.getSqlResult(sql);
		int maxSN = 0;
		// When no code matches, maxSN stays 0, so the first code of the day ends in 01.
		if (data != null && data.size() > 0) {
			String myCode = data.getString(1, "myCode");
			if (!StringLib.isEmpty(myCode)) {
				maxSN = ConvertLib.toInteger(myCode);
			}
		}

		maxSN++;
		boolean fixZero = false;
		// Serials below 10 get one leading zero: a max of 7 gives "...08" and a max of 12 gives
		// "...13". The result is written into row 1 of mData under codeColumn.
		if (maxSN < 10)
			fixZero = true;

		StringBuffer sb = new StringBuffer();
		sb.append(perFix);
		if (fixZero)
			sb.append(0);
		sb.append(maxSN);

		mData.setString(1, codeColumn, sb.toString());
	}

	/**
	 * @param param
	 * @param ipList
	 * @param lTable          locator table name
	 * @param ipListTable     = table containing Ip Address range fields
	 * @return
	 */
	public static CheckMsg checkIpList(SeSaveParam param, SqlTable ipList, String lTable, String ipListTable) {
		// Uses "ipRange" as the field that the empty-list locator points at.
		return checkIpList(param, ipList, lTable, ipListTable, "ipRange");
	}

	/**
	 * @param param
	 * @param ipList
	 * @param lTable             locator table name
	 * @param ipListTable        = table containing Ip Address range fields
	 * @param emptyIpListLocator
	 * @return
	 */
	public static CheckMsg checkIpList(SeSaveParam param, SqlTable ipList, String lTable, String ipListTable,
			String emptyIpListLocator) {
		// A null or empty list yields GL_IPADDRESSEMPTY, located on lTable with the entity id.
		if (ipList == null || ipList.size() == 0) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.GL_IPADDRESSEMPTY, "");
			MsgLocator locator = new MsgLocator(lTable, emptyIpListLocator);
			locator.setId(param.getEntityId());
			msg.addLocators(locator);
			return msg;
		}

		CheckMsg msg = CheckMsgLib.createMsg(CawError.GL_IPADDRESSERROR, "");
		List<MsgLocator> locators = ListLib.newList();
		String ip;
		boolean result = false;
		// First pass: every ipStart or ipTo that fails the IPv4 format check gets a row locator.
		// Any failure returns GL_IPADDRESSERROR and sets ipAddressError in the JSON params.
		for (int i : ipList) {
			ip = ipList.getString(i, "ipStart");
			result = StringLib.checkIpv4(ip);
			if (!result) {
				MsgLocator locator = new MsgLocator(ipListTable, "ipStart");
				locator.setId(param.getEntityId());
				locator.setRow(i);
				locators.add(locator);
			}
			ip = ipList.getString(i, "ipTo");
			result = StringLib.checkIpv4(ip);
			if (!result) {
				MsgLocator locator = new MsgLocator(ipListTable, "ipTo");
				locator.setId(param.getEntityId());
				locator.setRow(i);
				locators.add(locator);
			}
		}

		if (locators.size() > 0) {
			param.getJsonParam().put("ipAddressError", true);
			msg.setLocators(locators);
			return msg;
		}

		msg = CheckMsgLib.createMsg(CawError.GL_IPADDRESSRANGEERROR, "");
		for (int i : ipList) {
			String ipStart = ipList.getString(i, "ipStart");
			String ipTo = ipList.getString(i, "ipTo");
			if (StringLib.getIpv4Value(ipStart) > StringLib.getIpv4Value(ipTo)) {
				MsgLocator locator = new MsgLocator(ipListTable, "ipStart");
				locator.setId(param.getEntityId());
				locator.setRow(i);
				locators.add(locator);

				locator = new MsgLocator(ipListTable, "ipTo");
				locator.setId(param.getEntityId());
				locator.setRow(i);
				locators.add(locator);
			}

		}

		if (locators.size() > 0) {
			msg.setLocators(locators);
			return msg;
		}

		return null;
	}

	/**
	 * 
	 * @param ipList 
	 * @return map contains black ip list ("black") and white list ("white")
	 */
	public static Map<String, List<IpAddressRange>> getBlackWhiteIp(SqlTable ipList) {
		// Both keys are always present, possibly with empty lists; a null table gives two empty
		// lists.
		Map<String, List<IpAddressRange>> result = new HashMap<>();
		List<IpAddressRange> white = ListLib.newList(), black = ListLib.newList();
		if (ipList != null) {
			for (int i : ipList) {
				// Expired rows are left out, and so are rows whose start and end both convert to
				// 0.
				if (ipList.getBoolean(i, "expired"))
					continue;
				long ipStart = StringLib.getIpv4Value(ipList.getString(i, "ipStart"));
				long ipTo = StringLib.getIpv4Value(ipList.getString(i, "ipTo"));
				if (ipStart == 0 && ipTo == 0)
					continue;
				IpAddressRange range = new IpAddressRange();
				range.setIpStart(ipStart);
				range.setIpTo(ipTo);
				String ipRangeType = ipList.getString(i, "ipRangeType");
				if ("black".equals(ipRangeType)) {
					black.add(range);
					continue;
				}

				// A blank ipRangeType counts as white; any type other than black or white is
				// dropped.
				if ("white".equals(ipRangeType) || StringLib.isEmpty(ipRangeType)) {
					white.add(range);
					continue;
				}
			}
		}
		result.put("white", white);
		result.put("black", black);
		return result;
	}

}
