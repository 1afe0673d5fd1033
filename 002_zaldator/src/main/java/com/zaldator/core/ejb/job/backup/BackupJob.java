/*
 * Runs as a Quartz job that starts a backup through the BackupSettingEJB for the rule code stored
 * in the job's JSON data. The EJB is looked up on first use and reused on later runs of the same
 * instance.
 */
package com.zaldator.core.ejb.job.backup;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.general.BackupSettingLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import org.quartz.JobExecutionContext;

public class BackupJob extends CawQuartzJob{

	public static final String JOBGROUP = "caw.backup";
	
	private BackupSettingLocal backupEjb;
	
	public BackupJob() {
		
	}
	@Override
	protected CheckMsg doExecute(JobExecutionContext context, CawJobDto jobDto) throws Exception {
		this.initBackupEJB();
		String backupRuleCode = jobDto.getJsonData().getString("backupRuleCode");
		// A missing rule code is sent as an empty string rather than null.
		if(backupRuleCode == null) backupRuleCode = "";
		// The first flag is fixed at false for every run of this job.
		this.backupEjb.doBackup(false, backupRuleCode);
		return null;
	}
	
	private void initBackupEJB() {
		// The lookup runs once per instance. On failure it is logged and rethrown, and the field
		// stays null, so the next run repeats it.
		if(this.backupEjb == null) {
			try {
				this.backupEjb = JNDILocator.getInstance().lookupEJB("BackupSettingEJB", BackupSettingLocal.class);
			} catch (final Exception e) {
				CawLog.logException(e);
				throw new IllegalStateException("Lookup of BackupSettingEJB failed", e);
			}
		}
	}
}
