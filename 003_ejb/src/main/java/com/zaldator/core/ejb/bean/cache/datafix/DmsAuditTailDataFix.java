/*
 * Renames legacy document-module audit trail operation codes to new keys, deletes the legacy codes
 * from the operation table, then asks the audit trail bean to reload its operations. The SQL and
 * the reload sit in separate try blocks: a failed statement sets the result to -1, while any
 * failure in the reload is only logged.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.localinterface.AuditTrailLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class DmsAuditTailDataFix extends DataFixAdapter {
	
	@Override
	public int run() {
		int result = 1;
		try {
			//Update operation text
			CawDs.runUpdate("update audittrail set operation = 'Open' where moduleName like '%dms%' and operation = 'open'");
			CawDs.runUpdate("update audittrail set operation = 'core.download' where moduleName like '%dms%' and operation = 'fileinput.downloadTitle'");
			CawDs.runUpdate("update audittrail set operation = 'core.delete' where moduleName like '%dms%' and operation = 'delete'");
			CawDs.runUpdate("update audittrail set operation = 'core.rename' where moduleName like '%dms%' and operation = 'rename'");
			CawDs.runUpdate("update audittrail set operation = 'docfinder.cmdmkdir' where moduleName like '%dms%' and operation = 'mkdir'");
			CawDs.runUpdate("update audittrail set operation = 'docfinder.cmdmove' where moduleName like '%dms%' and operation = 'cut'");
			CawDs.runUpdate("update audittrail set operation = 'docfinder.cmdcopy' where moduleName like '%dms%' and operation = 'copy'");
			// Unlike the renames above, this one has no module filter, so attachment operations
			// are renamed in every module.
			CawDs.runUpdate("update audittrail set operation = 'core.attachment' where operation in ('addAttach', 'attach', 'modifyAttach')");
			
			//delete old operation
			CawDs.runUpdate("delete from audittrailoperation  where operation in ('open', 'fileinput.downloadTitle', 'delete', 'rename', 'mkdir', 'cut', 'copy', 'addAttach', 'attach', 'modifyAttach')");
		} catch (SQLException e) {
			// Statements run one after another, so a failure leaves earlier renames applied and
			// skips the rest, including the delete.
			CawLog.error(e);
			result = -1;
		}
		
		//force refresh loaded data and new operation text
		try {
			// This still runs after a SQL failure, so renames that were already applied are
			// reloaded either way.
			AuditTrailLocal auditTrailE  =
					JNDILocator.getInstance().lookupEJB("AuditTrailEJB", AuditTrailLocal.class);
			auditTrailE.initOperation();
		}catch(Exception e) {
			CawLog.logException(e);
		}
		
		// Returns -1, so the fix runs again, when the SQL failed, else 1, whether or not the
		// refresh succeeded.
		return result;
	}
}
