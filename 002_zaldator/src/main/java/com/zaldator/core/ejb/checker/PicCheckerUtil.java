/*
 * Static row checks for one sub-table of a save. Each one gathers every offending row into a
 * single CheckMsg and returns null when no row offends. Both cast the parameter to SeSaveParam, so
 * callers must pass a save parameter, and both read rows 1 through size().
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

import java.util.Date;

public class PicCheckerUtil {
	
	/**
	 * The first inCharge row is allowed, and each later one adds a locator. Example: rows 1, 3 and
	 * 4 flagged give one message with locators for rows 3 and 4. A table with zero or one flagged
	 * row returns null.
	 */
	public static CheckMsg checkUniquePrimaryHeader(SeCurdParam param, String tableName) {
		
		SeSaveParam saveParam = (SeSaveParam)param;
		
		SqlEntity sqlEntity = saveParam.getSqlEntity();
		SqlTable table = sqlEntity.getData(tableName);
		
		CheckMsg errorMsg = null;
		
		int primaryCount = 0;
		
		for (int row = 1; row <= table.size(); row++) {
			boolean inCharge = table.getBoolean(row, "inCharge");
			
			if (inCharge) {
				primaryCount++;
				
				if (primaryCount > 1) {
					if (errorMsg == null) {
						errorMsg = CheckMsgLib.createMsg(CawError.CHECK_PRIMARY_HEADER, tableName + ".inCharge > 1");
					}
					
					MsgLocator msgLocator = new MsgLocator(tableName, "inCharge");
					long id = table.getLong(row, "id");
					msgLocator.setId(id);
					msgLocator.setRow(row);
					errorMsg.getLocators().add(msgLocator);
				}
			}
		}
		
		return errorMsg;
	}

	public static CheckMsg checkExpDate(SeCurdParam param, String tableName) {
		
		SeSaveParam saveParam = (SeSaveParam)param;
		
		SqlEntity sqlEntity = saveParam.getSqlEntity();
		SqlTable table = sqlEntity.getData(tableName);
		
		CheckMsg errorMsg = null;
		
		for (int row = 1; row <= table.size(); row++) {
			
			Date startDate = (Date) table.getValue(row, "startDate");
			Date endDate = (Date) table.getValue(row, "endDate");
			
			// Equal dates pass. Only an end strictly before the start adds an endDate locator for
			// that row.
			if (endDate.compareTo(startDate) < 0) {
				if (errorMsg == null) {
					errorMsg = CheckMsgLib.createMsg(CawError.EXPDATE_COMP_EFFDATE, 
							tableName + ".startDate > " + tableName + ".endDate");
				}
				MsgLocator msgLocator = new MsgLocator(tableName, "endDate");
				long id = table.getLong(row, "id");
				msgLocator.setId(id);
				msgLocator.setRow(row);
				errorMsg.getLocators().add(msgLocator);
			}
		}
		
		return errorMsg;
	}
	
	
}
