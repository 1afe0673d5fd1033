/*
 * Quartz job that runs the document module's file archiving through its bean, under the system
 * user when the thread has none, and returns the bean's message.
 */
package com.zaldator.core.ejb.bean.dmsarchive;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import org.quartz.JobExecutionContext;

public class DmsArchiveJob extends CawQuartzJob {
	public static final String JOBGROUP = "caw.dmsarchive";

	@Override
	protected CheckMsg doExecute(JobExecutionContext context, CawJobDto dto) throws Exception {
		CawLog.info("DMS Archive Job - START");
		boolean emptyUser = CawContext.getUser() == null;
		if (emptyUser) {
			CawContext.setUser(CawGlobal.getSysUser());
		}
		CheckMsg msg = null;
		
		try {
			DmsLocal dmsEJB = JNDILocator.getInstance().
					lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
			msg = dmsEJB.archiveFile();
		} finally {
			if (emptyUser) {
				CawContext.setUser(null);
			}
		}
		CawLog.info("DMS Archive Job - END");
		return msg;
	}

}
