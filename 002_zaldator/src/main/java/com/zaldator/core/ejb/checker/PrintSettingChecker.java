/*
 * Before-save checks for print settings fill in derived columns, turn a provider change into a new
 * record, reject a duplicate code for the same provider and require a provider. After a delete,
 * user defaults that point at the removed setting are cleared. Every check works on row 1 of the
 * main data, and the save checks share state only through that row: the id reset by
 * newRecWhenChangeProvider is what checkDupCode tests.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

public class PrintSettingChecker {
	
	/**
	 * Fills in the code when it is blank, then always sets module from the report registered for
	 * the provider. reportcode comes from the chosen print format's lookup code when printFormat
	 * is above 0; otherwise it falls back to the report's own code.
	 */
	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.SAVE, checkOrder = -99)
	public CheckMsg autoGenCode(SeCurdParam param) {

		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		SeSaveParam saveParam = (SeSaveParam) param;
		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable mData = entity.getMainData();
		
		String code = mData.getString(1, "code");
		
		if (StringLib.isEmpty(code)) {
			String moduleCode = "printsetting";
			String columnName = "code"; 
			ModuleCheckerUtil.genSysCode(columnName, moduleCode, "", mData);
		}
		
		String provider = mData.getString(1, "provider");
		CawReport report = CawGlobal.getReportByProviderCode(provider);
		
		mData.setString(1, "module", report.getModule());
		
		long printForamtId = mData.getLong(1, "printFormat");
		
		if (printForamtId > 0) {
			StLookupDto dto = StLookupLib.getDto("printFormat", printForamtId);
			mData.setString(1, "reportcode", dto.getCode());
		} else {
			mData.setString(1, "reportcode", report.getCode());
		}
		
		return null;
	}
	
	/**
	 * For an existing row, compares the incoming provider with the stored one. A row with id 0, or
	 * one whose stored row is not found, passes through unchanged.
	 */
	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.SAVE, checkOrder = -100)
	public CheckMsg newRecWhenChangeProvider(SeCurdParam param) {

		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		SeSaveParam saveParam = (SeSaveParam) param;
		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable mData = entity.getMainData();
		
		long id = mData.getLong(1, "id");
		String provider = mData.getString(1, "provider");
		
		if (id > 0) {
			StringBuilder sql = new StringBuilder();
			sql.append("select provider from printsetting ");
			sql.append(" where id = ").append(ConvertLib.toString(id)).append(";");
			SqlTable ori = CawDs.getResult(sql.toString());
			
			// A changed provider turns the save into a new record
			if (ori != null && ori.size() > 0) {
				if (!provider.equals(ori.getString(1, "provider"))) {
					mData.setLong(1, "id", 0);
				}
			}			
		}
		
		return null;
	}
	
	/**
	 * Runs the query only for new rows with id 0, including rows that newRecWhenChangeProvider has
	 * just reset. The same code may exist under a different provider, since only the pair of code
	 * and provider must be unique. The locator's id is therefore always 0.
	 */
	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.SAVE, checkOrder = 200,
			overrideMethod = "ModuleChecker.checkDupCode")
	public CheckMsg checkDupCode(SeCurdParam param) {

		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		SeSaveParam saveParam = (SeSaveParam) param;
		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable mData = entity.getMainData();
		
		long id = mData.getLong(1, "id");
		
		if (id == 0) {
			StringBuilder sql = new StringBuilder(); 
			sql.append("select id from printsetting ");
			sql.append(" where id > 0 and code = '").append(escapeSql(mData.getString(1, "code"))).append("'");
			sql.append(" and provider = '").append(escapeSql(mData.getString(1, "provider"))).append("';");
			SqlTable chkResult = CawDs.getResult(sql.toString());
			
			if (chkResult != null && chkResult.size() > 0) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.DUP_CODE, "mainTable.code is dup");
				MsgLocator locator = new MsgLocator(entity.getMainTableName(), "code");
				locator.setId(mData.getLong(1, "id"));
				msg.getLocators().add(locator);
				return msg;
			}
		}
		
		return null;
	}
	
	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.SAVE)
	public CheckMsg checkData(SeSaveParam param) {

		CheckMsg msg = null;
		
		SqlEntity entity = param.getSqlEntity();
		SqlTable mainData = entity.getMainData();
		
		String provider = mainData.getString(1, "provider");
		
		// An empty provider yields a required-field message located at the provider column of the
		// main table.
		if (provider.isEmpty()) {
			msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "");
			msg.getLocators().add(new MsgLocator(entity.getMainTableName(), "provider"));
		}

		return msg;
	}
	
	/**
	 * Runs only after a successful delete. User defaults that pointed at the deleted setting are
	 * reset to settingId 0 rather than removed.
	 */
	@EntityCheck(range=CheckRange.AFTER, type=CheckType.DELETE)
	public CheckMsg deleteUserDefault(SeDeleteParam param) {
		if (!param.isPass()) {
			return null;
		}
		
		CawDs.getSqlResult("update printuserdefault set settingId = 0 where settingId=" + param.getEntityId());
		
		return null;
	}
	
	// Escapes a value for use inside a quoted SQL string literal
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Doubles each backslash and each single quote, so a'b\c becomes a''b\\c. A null value is
		// returned as null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
}
