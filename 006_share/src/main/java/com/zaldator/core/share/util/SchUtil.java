package com.zaldator.core.share.util;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SchSqlTableLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.server.CawGlobal;

import java.util.List;

public class SchUtil {

	public static final String FOOTERKEY = "footerKey";

	/**
	 * Compares with key.equals(name), so keys must not contain null. A null name simply gives
	 * false.
	 */
	public static boolean isIn(String name, String... keys) {
		for (String key : keys) {
			if (key.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false when the table or the column is not in the data dictionary.
	 */
	public static boolean isFieldRequired(String tableName, String fieldName) {
		boolean required = false;
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		if (ddTable != null && ddTable.getColumn().containsKey(fieldName)) {
			required = ddTable.getColumn().get(fieldName).isRequired();
		}
		return required;
	}

	/**
	 * generate StLookupDto - lookup (value object), structure =>(long:id,
	 * String:code,String:desc)
	 * 
	 * @param isFooter true: desc holds the description only, false: desc is
	 *                 followed by the code in brackets when both exist
	 * @param dataTable to store original sqltable information
	 * @param dataIndex to indicate the work line in dataTable
	 * @param prefix    Prefix field name string ex. supplierId, than prefix is
	 *                  "supplier"
	 * @return
	 */
	public static StLookupDto genLookupDto(boolean isFooter, SqlTable dataTable, int dataIndex, String prefix) {
		String[] suffixs = { "id", "code", "desc" };
		// Lower-case suffixes are the default. "Id/Code/Desc" is used only when "<prefix>id" is
		// absent and "<prefix>Id" exists. For example, prefix "supplier" with a "supplierId"
		// column reads supplierCode and supplierDesc.
		if (!dataTable.isFieldExist(prefix + "id") && dataTable.isFieldExist(prefix + "Id")) {
			suffixs = new String[] { "Id", "Code", "Desc" };
		}
		return genLookupDto(isFooter, dataTable, dataIndex, prefix, suffixs);
	}

	public static StLookupDto genLookupDto(boolean isFooter, SqlTable dataTable, int dataIndex, String prefix,
			String[] suffixs) {
		StLookupDto dto = new StLookupDto();
		dto.setId(dataTable.getLong(dataIndex, prefix + suffixs[0]));
		// Code comes from "<prefix>st_code", then the code suffix. Desc comes from
		// "<prefix>st_desc", then the desc suffix, then desc+"__lang", and finally the code.
		if (isFooter) { // st_xxx first, then xxxCode, xxxDesc and xxxDesc__lang
			if (dataTable.isFieldExist(prefix + "st_code"))
				dto.setCode(dataTable.getString(dataIndex, prefix + "st_code"));
			if (dataTable.isFieldExist(prefix + "st_desc"))
				dto.setDesc(dataTable.getString(dataIndex, prefix + "st_desc"));
			if (dto.getCode().isEmpty() && dataTable.isFieldExist(prefix + suffixs[1])) {
				dto.setCode(dataTable.getString(dataIndex, prefix + suffixs[1]));
			}
			if (dto.getDesc().isEmpty() && dataTable.isFieldExist(prefix + suffixs[2])) {
				dto.setDesc(dataTable.getString(dataIndex, prefix + suffixs[2]));
			}
			if (dto.getDesc().isEmpty() && dataTable.isFieldExist(prefix + suffixs[2] + "__lang")) {
				dto.setDesc(dataTable.getString(dataIndex, prefix + suffixs[2] + "__lang"));
			}
			if (dto.getDesc().isEmpty()) {
				dto.setDesc(dto.getCode());
			}
		} else { // same lookup, desc becomes desc(code)
			if (dataTable.isFieldExist(prefix + "st_code"))
				dto.setCode(dataTable.getString(dataIndex, prefix + "st_code"));
			if (dataTable.isFieldExist(prefix + "st_desc"))
				dto.setDesc(dataTable.getString(dataIndex, prefix + "st_desc"));
			if (dto.getCode().isEmpty() && dataTable.isFieldExist(prefix + suffixs[1])) {
				dto.setCode(dataTable.getString(dataIndex, prefix + suffixs[1]));
			}
			if (dto.getDesc().isEmpty() && dataTable.isFieldExist(prefix + suffixs[2])) {
				dto.setDesc(dataTable.getString(dataIndex, prefix + suffixs[2]));
			}
			if (dto.getDesc().isEmpty() && dataTable.isFieldExist(prefix + suffixs[2] + "__lang")) {
				dto.setDesc(dataTable.getString(dataIndex, prefix + suffixs[2] + "__lang"));
			}
			if (dto.getDesc().isEmpty()) {
				dto.setDesc(dto.getCode());
			} else if (!dto.getCode().isEmpty()) {
				// Desc "Acme" with code "S01" becomes "Acme(S01)", with no space.
				dto.setDesc(dto.getDesc() + "(" + dto.getCode() + ")");
			}
		}
		return dto;
	}
	
	public static String getCacheLang() {
		// Falls back to MessLib.sys_en when there is no user in the context or the user has no
		// language.
		String lang = MessLib.sys_en;
		UserDto user = CawContext.getUser();
		if (user != null) {
			if (!StringLib.isEmpty(user.getLang())) {
				lang = user.getLang();
			}
		}
		return lang;
	}

	public static SqlTable getMobileAppSetting(String moduleName) {
		// Returns null when nothing is cached for the module. Cached entries are expected to be
		// SqlTable.
		final Object mobileApp = CawCache.getObject("sch_mobileApp", moduleName);
		if (mobileApp != null) {
			return (SqlTable) mobileApp;
		}
		return null;
	}

	/**
	 * generate footerkey to new row, change key order to ensure to get the last row
	 * footerkey example: new row footerkey = 5 spaces+1(format 'padl', 6,' '), last
	 * row footerkey is = 5 spaces + 2 (format 'padl', 6,' ')
	 * 
	 * @param rec
	 * @param footTable
	 */
	public static void genSubFooterkey(int rec, SqlTable footTable) {
		genSubFooterkey(rec, footTable, SchUtil.FOOTERKEY);
	}

	/**
	 * generate footerkey to new row, change key order to ensure to get the last row
	 * footerkey example: new row footerkey = 5 spaces+1(format 'padl', 6,' '), last
	 * row footerkey is = 5 spaces + 2 (format 'padl', 6,' ')
	 * 
	 * @param rec
	 * @param footTable
	 */
	public static void genSubFooterkey(int rec, SqlTable footTable, String footerKey) {
		// rec is 1-based, and rows out of range are ignored. A row that already has a key keeps
		// it.
		if (rec < 1 || rec > footTable.size()) {
			return;
		}

		if (StringLib.isEmpty(footTable.getString(rec, footerKey))) {
			List<String> subFields = ListLib.newList();
			subFields.add(footerKey);
			SqlTable subTable = SqlTableLib.subSelect(footTable, subFields);

			if (subTable != null) {
				// After the descending sort, row 1 holds the largest existing key. Every key is
				// padded to width 6 so that keys compare in a consistent order.
				SchSqlTableLib.changeOrder(subTable, footerKey, false); // descending order
				String newfooterkey;
				if (subTable.size() != 0 && !subTable.getString(1, footerKey).isEmpty()) {
					// The largest key plus one, trimmed and left-padded to 6 characters. For
					// example, "     5" becomes "     6".
					double newfooternum = ConvertLib.toDouble(subTable.getString(1, footerKey)) + 1;
					newfooterkey = StringLib.tran(newfooternum, 0, 2);
					newfooterkey = newfooterkey.trim();
					newfooterkey = StringLib.padl(newfooterkey, 6, ' ');
				} else {
					// An empty table or an empty top key starts numbering at "     1", which is
					// five spaces and then 1.
					newfooterkey = StringLib.padr("", 5, ' ') + "1";
				}

				footTable.setString(rec, footerKey, newfooterkey);
			}
		}
	}
}
