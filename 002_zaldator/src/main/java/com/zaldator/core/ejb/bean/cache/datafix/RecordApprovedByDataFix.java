/*
 * Fills lastApproveUid on the main table of each approval-enabled module where it is still 0,
 * using the uid of the workflow log entry that ended or rejected the record's workflow instance.
 * Module names come from the keys of moduleCache. run returns 0 at once if that cache is missing.
 * Otherwise it tries each module, prints any SQLException, continues, and returns 0.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.List;

import net.sf.ehcache.Ehcache;

/**
 * 加回record的approvedBy 欄位值
 * */
public class RecordApprovedByDataFix extends DataFixAdapter {

	@Override
	public int run() {
		CawLog.info("begin to add back approvedBy value to record..");
        Ehcache cache = CawCache.getCache("moduleCache");
        if (cache==null) {
        	return 0;
        }
        
        List<String> moduleList = cache.getKeys();
        for (String moduleName : moduleList) {
			Module md = CawGlobal.getModule(moduleName);
			if (md!=null && md.isUseApv()) {
				String tableName = md.getMainTable();
				StringBuffer sb = new StringBuffer();
				sb.append(" update wflogstream AS A, " + tableName + " AS B, wfinstance AS C ");
				sb.append(" set B.lastApproveUid = A.uid, B.iRev = B.iRev + 1 ");
				sb.append(" where A.wfInstanceId = C.id and C.apvModule = '" + moduleName + "' and C.apvRecordId = B.id ");
				// Only rows still at 0 are changed, so running this again leaves approvers that
				// are already set untouched.
				sb.append(" and B.lastApproveUid = 0 and A.info IN ('wf.insEnded','wf.insRejected');");
				try {
					int cnt = CawDs.runUpdate(sb.toString());
					// cnt is the number of rows the join update reports as changed for this
					// module.
					CawLog.infoSrc("update module=" + moduleName + ",table=" + tableName + ",cnt=" + cnt);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
			}
		}
		return 0;
	}
}
