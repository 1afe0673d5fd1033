/*
 * Runs as a Quartz job that hands a backup copy request to the BackupSettingEJB. It reads the
 * retry count, backup id and rule code from the job's JSON data and passes them to
 * copyBackupForJob. The EJB reference is looked up on first use and kept in a field for later runs
 * of the same instance.
 */
package com.zaldator.core.ejb.job.backup;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.general.BackupSettingLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import org.quartz.JobExecutionContext;

public class BackupCopyJob extends CawQuartzJob {

	public static final String JOBGROUP = "caw.backup.copy";

	private BackupSettingLocal backupEjb;

	public BackupCopyJob() {
		
	}

	@Override
	protected CheckMsg doExecute(JobExecutionContext context, CawJobDto jobDto)
			throws Exception {
		this.initBackupEJB();
		int currentRetry = jobDto.getJsonData().getIntValue("currentRetry");
		String backupId = jobDto.getJsonData().getString("backupId");
		String backupRuleCode = jobDto.getJsonData().getString("backupRuleCode");
		// A missing id or rule code is passed on as an empty string, so copyBackupForJob never
		// receives null for these two arguments.
		if(backupId == null) backupId = "";
		if(backupRuleCode == null) backupRuleCode = "";
		this.backupEjb.copyBackupForJob(currentRetry, backupId,backupRuleCode);
		// Every run returns null, and no CheckMsg is built here.
		return null;
	}

	private void initBackupEJB() {
		// The lookup runs only while the field is null. A failed lookup is logged and rethrown and
		// leaves it null, so the next run tries again.
		if(this.backupEjb == null) {
			try {
				this.backupEjb = JNDILocator.getInstance().lookupEJB("BackupSettingEJB", BackupSettingLocal.class);
			} catch (final Exception e) {
				CawLog.logException(e);
				throw new IllegalStateException("BackupSettingEJB lookup failed", e);
			}
		}
	}

}
