/*
 * Save and delete hooks for qebi records. Before a save, linked ids are cleared on new records,
 * the code must use only letters and digits, and a second live record on the same ebi format is
 * rejected. After a save, the record's Quartz job is scheduled or removed. After a delete, the job
 * is removed, the record's table is dropped, its log rows are deleted, and the linked builder,
 * query set and query entities are deleted. The job key built from the record id in publishJob and
 * deleteJob must match for a job to be removed.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.ebi.QEBIEJB;
import com.zaldator.core.ejb.bean.ebi.QEBIJob;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.QEBILocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.util.JNDILocator;

import java.sql.SQLException;
import java.util.regex.Pattern;

import org.quartz.JobKey;

public class QEBIChecker {

    /**
     * Applies only to rows whose id is not above 0. The linked ids, menu code, grant flag and
     * table name are reset, so a new record starts with no links that afterDelete would later
     * remove along with it.
     */
    @EntityCheck(type = CheckType.SAVE, range = CheckRange.BEFORE)
	public void clearCreated(SeSaveParam param) {
		if (param.getSqlEntity().getMainData().getLong(1, "id") > 0) {
			return;
		}
		
		param.getSqlEntity().getMainData().setLong(1, "queryId", 0);
		param.getSqlEntity().getMainData().setLong(1, "querySetId", 0);
		param.getSqlEntity().getMainData().setLong(1, "ebiBuilderId", 0);
		param.getSqlEntity().getMainData().setString(1, "qebiMenuCode", "");
		param.getSqlEntity().getMainData().setBoolean(1, "roleRightGranted", false);
		param.getSqlEntity().getMainData().setString(1, "ddTable", "");
	}
	
    @EntityCheck(type = CheckType.SAVE, range = CheckRange.BEFORE, checkOrder=199)
    public CheckMsg checkCode(SeSaveParam param) {
    	String code = param.getSqlEntity().getMainData().getString(1, "code");
    	if (StringLib.isNotEmpty(code)) {
        	// The anchors require the whole code to match, not just part of it: ab1 passes and
        	// ab_1 fails. An empty code skips the check.
        	Pattern pattern = Pattern.compile("^[a-zA-Z0-9]*$");
        	if (!pattern.matcher(code).find()) {
        		CheckMsg msg = CheckMsgLib.createMsg(CawError.QEBI_CODEERROR);
        		MsgLocator locator = new MsgLocator();
        		locator.setTableName("qebi");
        		locator.setColName("code");
        		msg.addLocators(locator);
        		return msg;
        	}
    	}
    	return null;
    }
    
    @EntityCheck(type = CheckType.SAVE, range = CheckRange.BEFORE, checkOrder=201)
    public CheckMsg checkDupEbiFormat(SeSaveParam param) {
    	long ebiFormatId = param.getSqlEntity().getMainData().getLong(1, "ebiFormatId");
    	if (ebiFormatId > 0) {
    		// Excludes the record's own id and any expired records; for a new record, the id is 0.
    		SqlTable data = CawDs.getSqlResult("select id from qebi where ebiFormatId = " + ebiFormatId + " and expired = 0 and id != " + param.getSqlEntity().getMainData().getLong(1, "id"));
    		if (data.size() > 0) {
    			CheckMsg msg = CheckMsgLib.createMsg(CawError.QEBI_FORMAT_DUP);
    			MsgLocator locator = new MsgLocator("qebi", "ebiFormatId");
    			msg.getLocators().add(locator);
    			return msg;
    		}
    	}
    	return null;
    }
	
	@EntityCheck(type = CheckType.SAVE, range = CheckRange.AFTER)
	public void publishJob(SeSaveParam param) {
	    if (!param.isPass()) return;

	    SqlEntity entity = param.getSqlEntity();
	    long id = entity.getMainData().getLong(1, "id");

	    // When scheduling is off or the record is expired, any existing job is removed and nothing
	    // is scheduled.
	    if (!entity.getMainData().getBoolean(1, "schRun")
                || entity.getMainData().getBoolean(1, "expired")) {

	        JobKey key = new JobKey("caw.qebi." + id, "caw.qebi");
            CawJobLib.deleteJob(key);

            return;
        }

        String dtoJson = entity.getMainData().getString(1, "schJson");
        // A blank schedule, or one that parses to null, returns without an error and leaves any
        // existing job in place.
        if (StringLib.isEmpty(dtoJson))
            return;

        TimeScheduleDto timeDto = JSON.parseObject(dtoJson, TimeScheduleDto.class);
        if (timeDto == null)
            return;

        // The job data carries the record id under the key id.
        CawJobDto dto = new CawJobDto("caw.qebi", id,
                QEBIJob.class);
        dto.getJsonData().put("id", id);
        dto.setTimeSchedule(timeDto);
        dto.setJobMess("qebi");

        CawJobLib.scheduleJob(dto);
    }
    
    @EntityCheck(type=CheckType.DELETE, range = CheckRange.AFTER)
    public void afterDelete(SeDeleteParam param) {
    	// Steps run in sequence. dropTable, deleteLog and deleteRelated each catch and print their
    	// own exceptions, so a failure in one does not stop the later ones.
    	if (param.isPass()) {
    		SqlEntity entity = param.getJsonParam().getObject("sqlEntity", SqlEntity.class);
    		deleteJob(entity.getMainData().getLong(1, "id"));
    		dropTable(entity.getMainData().getString(1, "code"));
    		deleteLog(entity.getMainData().getLong(1, "id"));
    		deleteRelated("ebiBuilder", entity.getMainData().getLong(1, "ebiBuilderId"));
    		deleteRelated("qQuerySet", entity.getMainData().getLong(1, "querySetId"));
    		deleteRelated("qQuery", entity.getMainData().getLong(1, "queryId"));
    	}
    }
    
    private void deleteJob(long qebiId) {
    	JobKey key = new JobKey("caw.qebi." + qebiId, "caw.qebi");
        CawJobLib.deleteJob(key);
    }
    
    private void dropTable(String qebiCode) {
		try {
			QEBILocal qebi = JNDILocator.getInstance().lookupEJB(QEBIEJB.class, QEBILocal.class);
			qebi.dropTable(qebiCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void deleteLog(long qebiId) {
    	try {
			CawDs.runUpdate("delete from qebilog where qebiId = " + qebiId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Ids of 0 or less are skipped. The related entity is deleted through the entity action EJB
     * under the qebi menu code, with setInsertMir(true).
     */
    private void deleteRelated(String module, long id) {
    	if (id > 0) {
	    	try {
				CawEntityCurdAction curdEJB = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
				
				SeDeleteParam deleteParam = new SeDeleteParam(module);
				deleteParam.setMenuCode("qebi");
				deleteParam.setEntityId(id);
				deleteParam.setInsertMir(true);
				curdEJB.deleteEntity(deleteParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
}
