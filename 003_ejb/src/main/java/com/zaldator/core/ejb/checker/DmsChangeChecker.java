/*
 * Before-save and after-save checks for document change records. In checkOrder sequence they first
 * fill the entity id from the main row, then validate the move from docId to newpid through the
 * document bean, flagging a new record with firstSave. After a save with status Y, that flag
 * triggers the bean's change update.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

public class DmsChangeChecker {
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 0)
	public CheckMsg checkEntityId(SeSaveParam param) {
		// With checkOrder 0 this runs first, so a zero entity id in the later checks means the
		// main row's id is also 0.
		if (param.getEntityId() == 0 && param.getSqlEntity().getMainData().getLong(1, "id") != 0) {
			param.setEntityId(param.getSqlEntity().getMainData().getLong(1, "id"));
		}
		return null;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 10)
	public CheckMsg checkLoop(SeSaveParam param) {
		// With docId 0 the bean is not consulted and the save proceeds.
		if (param.getSqlEntity().getMainData().getLong(1, "docId") == 0) {
			return null;
		}
		DmsLocal dmsEJB = getDmsEJB();
		
		if (dmsEJB == null){
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
		}
		
		return dmsEJB.checkLoop(
				param.getSqlEntity().getMainData().getLong(1, "docId"),
				param.getSqlEntity().getMainData().getLong(1, "newpid"));
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 20)
	public CheckMsg checkValid(SeSaveParam param) {
		if (param.getEntityId() == 0) {
			JSONObject json = param.getJsonParam();
			if (json == null) {
				json = new JSONObject();
			}
			// The flag is put into the JSON parameters so that updateDmsEntry, which runs after
			// the save on the same param, can tell this was a new record.
			json.put("firstSave", true);
			param.setJsonParam(json);
		}
		
		if (param.getSqlEntity().getMainData().getLong(1, "docId") == 0) {
			return null;
		}
		DmsLocal dmsEJB = getDmsEJB();
		
		if (dmsEJB == null){
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
		}
		
		return dmsEJB.checkValid(
				param.getSqlEntity().getMainData().getLong(1, "docId"),
				param.getSqlEntity().getMainData().getLong(1, "newpid"),
				param.getEntityId());
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 20)
	public CheckMsg updateDmsEntry(SeSaveParam param) {
		JSONObject json = param.getJsonParam();
		// The change update needs both status Y and the firstSave flag, so edits to an existing
		// record never trigger it.
		if (param.getSqlEntity().getMainData().getString(1, "status").equals("Y") && json != null && json.containsKey("firstSave")) {
			DmsLocal dmsEJB = getDmsEJB();
			
			if (dmsEJB == null){
				return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
			}
			
			dmsEJB.updateDocChange(param.getEntityId());
		}		
		return null;
	}
	
	/**
	 * Returns null rather than throwing on a failed lookup, and each caller turns that into a
	 * NULL_EXCEPTION message.
	 */
	private DmsLocal getDmsEJB() {
		DmsLocal dmsEJB = null;
		try{
			dmsEJB = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
		}catch(NamingException e){
			CawLog.logException(e);
			return null;
		}
		return dmsEJB;
	}
}
