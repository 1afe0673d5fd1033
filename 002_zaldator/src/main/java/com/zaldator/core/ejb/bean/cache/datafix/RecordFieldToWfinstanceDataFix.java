/*
 * Back-fills wfinstance columns in three passes. The first copies submittedBy from createUid where
 * it is 0. The second copies the creator, creation date and approver from each module's main-table
 * record. The third fills the same fields for instances tied to a change note, reading them from
 * the JSON snapshot stored in changenote.changenoteInfo. Each statement runs on its own, so a
 * SQLException is printed and the remaining statements still run; run returns 0 when it finishes.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;

public class RecordFieldToWfinstanceDataFix extends DataFixAdapter {

	@Override
	public int run() {
		CawLog.info("begin to add default value to wfinstance field...");
		
		StringBuffer sb = new StringBuffer();
		sb.append("update wfinstance set submittedBy = createUid where submittedBy = 0");
		try {
			int cnt = CawDs.runUpdate(sb.toString());
			CawLog.infoSrc("update wfinstance submittedBy:" + cnt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Each distinct module name with a known Module gets one join update against its main
		// table; empty names and unknown modules are skipped.
		SqlTable data = CawDs.getResult("select distinct apvModule from wfinstance;");
		if (data!=null && data.size()>0) {
			for (int i : data) {
				String module = data.getString(i, "apvModule");
				if (StringLib.isEmpty(module)) {
					continue;
				}
				Module md = CawGlobal.getModule(module);
				if (md==null) {
					continue;
				}
				String tableName = md.getMainTable();
				StringBuffer upscript = new StringBuffer();
				upscript.append(" update wfinstance AS A," + tableName + " AS B ");
				upscript.append(" set A.apvRecordCreateUid = B.createUid, A.apvRecordCreateDate = B.createDate, A.approvedBy = B.lastApproveUid ");
				// The changenoteCode = '' condition leaves change-note instances to the third
				// pass, and apvRecordCreateUid = 0 leaves rows that are already filled untouched.
				upscript.append(" where A.apvModule = '" + module + "' and A.apvRecordId = B.id and A.apvRecordCreateUid = 0 and A.changenoteCode = '';");
				
				try {
					CawDs.runUpdate(upscript.toString());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		StringBuffer queryscript = new StringBuffer();
		queryscript.append(" select A.id as wfId, B.id as chgId, B.changenoteInfo, B.lastApproveUid ");
		queryscript.append(" from wfinstance as A, changenote as B where A.changenoteCode = B.changenoteCode and A.changenoteCode <> '';");
		data = CawDs.getResult(queryscript.toString());
		if (data!=null && data.size()>0) {
			for (int i : data) {
				String changenoteInfo = data.getString(i, "changenoteInfo");
				if (StringLib.isEmpty(changenoteInfo)) {
					continue;
				}
				// The snapshot is parsed as a SqlEntity, and row 1 of its main data supplies the
				// record's createUid, lastModifyUid and createDate.
				SqlEntity entity = JSON.parseObject(changenoteInfo, SqlEntity.class);
				if (entity==null) {
					continue;
				}
				
				long wfId            = data.getLong(i, "wfId");
				// approvedBy comes from the change note's lastApproveUid column, not from the
				// snapshot.
				long lastApproveUid  = data.getLong(i, "lastApproveUid");
				long chgId           = data.getLong(i, "chgId");
				long createUid       = entity.getMainData().getLong(1, "createUid");
				long lastModifyUid   = entity.getMainData().getLong(1, "lastModifyUid");
				// The same createDate is written to both the workflow instance and the change note
				// below, so the two get the same creation date.
				Date createDate      = (Date)entity.getMainData().getObject(1, "createDate");
				
				StringBuffer updatewf = new StringBuffer();
				updatewf.append(" update wfinstance set approvedBy = " + lastApproveUid + ",");
				updatewf.append(" apvRecordCreateUid = " + createUid + ",");
				updatewf.append(" apvRecordCreateDate = '" + DateLib.dateTimeToString(createDate) + "'");
				updatewf.append(" where id = " + wfId + ";");
				try {
					CawDs.runUpdate(updatewf.toString());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
				StringBuffer updatechg = new StringBuffer();
				updatechg.append(" update changenote set createDate = '" + DateLib.dateTimeToString(createDate) + "',");
				updatechg.append(" lastModifyUid = " + lastModifyUid);
				updatechg.append(" where id = " + chgId + ";");
				try {
					CawDs.runUpdate(updatechg.toString());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return 0;
	}
}
