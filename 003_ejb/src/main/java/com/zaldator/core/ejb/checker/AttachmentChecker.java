/*
 * Entity checks that tie a record's <main table>_attach table to the document module's bean. After
 * create and read they add path and pid columns, and after read they fill pid from the bean by
 * matching uuid. Before save they give rows uuids, and after save and delete they pass the entity
 * on to the bean, skipping the dms module itself. A failed bean lookup returns a NULL_EXCEPTION
 * message.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

public class AttachmentChecker {

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.CREATE)
	public CheckMsg  addDmsAttachField(SeCreateParam param) {
		
		SqlEntity entity = param.getSqlEntity();
		if(entity != null) {
			Module module =param.getModuleInfo();
		
			// The attachment table is found by naming convention, so main table order gives
			// order_attach, and records without one are left alone.
			SqlTable attachTable  = entity.getData(entity.getMainTableName()+"_attach");
			if(module.isUseAttach() && attachTable != null) {
				
				addDmsField (attachTable);
			}
		}
		return null;
	}
	
	//after entity read
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
	public CheckMsg  updateDmsAttachField(SeReadParam param) {
			
		SqlEntity entity = param.getSqlEntity();
		if(entity == null) return null;
		
		Module module =param.getModuleInfo();
			
		SqlTable attachTable  = entity.getData(entity.getMainTableName()+"_attach");
		
		if(module.isUseAttach() && attachTable != null) {
				
			addDmsField(attachTable);
			
			DmsLocal dmsEJB;
			// The bean is looked up only when there are rows to match, so an empty table costs no
			// lookup.
			if(attachTable.size()>0) {
				try{
					dmsEJB = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
				}catch(NamingException e){
					CawLog.logException(e);
					return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
				}
				if(dmsEJB == null){
					return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
				}
				// Builds a quoted list that skips blank uuids, so rows a, blank and b'c give ",
				// 'a', 'b''c'", and substring(2) drops the leading comma and space.
				StringBuilder uuids = new StringBuilder();
				for(int row : attachTable) {
					if(!attachTable.getString(row, "uuid").isEmpty()) {
						uuids.append(", ").append(quoteSqlString(attachTable.getString(row, "uuid")));
					}
				}
				if(uuids.length() != 0) {
					SqlTable dmsTable = dmsEJB.getDmsAttachment(uuids.toString().substring(2));
						if(dmsTable == null){
						return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
					}
				
					// Each row takes the pid of the first bean row with the same uuid, and rows
					// with no match keep their current pid.
					for(int row : attachTable) {
						for(int dmsRow : dmsTable) {
							if(attachTable.getString(row, "uuid").equals(dmsTable.getString(dmsRow, "uuid"))) {
									attachTable.setLong(row, "pid", dmsTable.getLong(dmsRow, "pid"));
									break;
							}
						}
					}
				}
			}

			}
		return null;
	}
	
	/**
	 * Doubles backslashes and single quotes before wrapping the value in quotes, so it's becomes
	 * 'it''s' inside the uuid list.
	 */
	private static String quoteSqlString(String value) {
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}
	
	/**
	 * Adds only the columns that are missing, so calling it after both create and read does not
	 * add them twice.
	 */
	private SqlTable  addDmsField (SqlTable attachTable) {
		if(!attachTable.isFieldExist("path"))
			attachTable.addField(new SqlTableField ("path", String.class));
		
		if(!attachTable.isFieldExist("pid"))
			attachTable.addField(new SqlTableField ("pid", Long.class));
		
		return attachTable;
	}
	
	//before save
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 900)
	public CheckMsg  updateAttachTableUUID(SeSaveParam param) {
		
		SqlEntity entity = param.getSqlEntity();
		SqlTable attachTable  = entity.getData(entity.getMainTableName()+"_attach");
		//if atachTable == null, dont create
		if(attachTable != null) {
			for(int row : attachTable) {
				// When the main row id is 0, every row gets pid 0 and a fresh uuid, even one that
				// already had a uuid. For saved records only blank uuids are filled below.
				if(entity.getMainData().getLong(1, "id") == 0) {
					attachTable.setLong(row, "pid", 0L);
					attachTable.setString(row, "uuid", DmsLib.genUUID());
				}
				if(attachTable.getString(row, "uuid").isEmpty()) {
					attachTable.setString(row, "uuid", DmsLib.genUUID());
				}
			}
		}
		return null;
	}
	
	//after save entity
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg updateAttach(SeSaveParam param) {
		
		SqlEntity entity = param.getSqlEntity();
		SqlTable attachTable  = entity.getData(entity.getMainTableName()+"_attach");
		
		// The dms module's own records are skipped before any lookup is made.
		if(param.getModule().equals("dms")) {
			return null;
		}
		
		DmsLocal dmsEJB;
		try{
			dmsEJB = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
		}catch(NamingException e){
			CawLog.logException(e);
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
		}
		if(dmsEJB == null){
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
		}
		
		// The update runs unless the JSON parameters carry updateDMS set to false; a null map and
		// a missing key both count as true.
		if(param.getJsonParam() == null || 
				!param.getJsonParam().containsKey("updateDMS") ||
				param.getJsonParam().getBooleanValue("updateDMS")) { 
			
			if(attachTable != null) {
				dmsEJB.updateDmsAttachment(param.getMenuCode(), entity);
			}
		}
		// Header tags are updated on every non-dms save, even when the attachment update was
		// skipped or there is no attachment table.
		dmsEJB.updateHeaderTags(entity);
		
		return null;
	}
	
	//after delete
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public CheckMsg delAttach(SeDeleteParam param) {
		
		if(param.getModule().equals("dms")) {
			return null;
		}
		
		DmsLocal dmsEJB;
		try {
		dmsEJB = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
		}catch(NamingException e){
					CawLog.logException(e);
					return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
		}
		if(dmsEJB == null) {
					return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,"");	
		}
		
		dmsEJB.deleteDmsAttachment(param.getModule(), param.getEntityId());
		
		return null;
	}
}
