/*
 * Quartz job that reads a data-source id from the job's JSON data and asks the data-source EJB
 * whether that source's shared file has been updated. Only then does it run the data sync and
 * return the sync's message. Otherwise it returns a message saying the file has not been updated.
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.ds.DataSourceLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.JNDILocator;

import org.quartz.JobExecutionContext;

public class DsCheckShareFileJob extends CawQuartzJob {

	public DsCheckShareFileJob() {
	}
	
	public static final String JOBGROUP = "caw.dsShareFile";
	
	@Override
	protected CheckMsg doExecute(final JobExecutionContext context, final CawJobDto jobDto) throws Exception {
		final DataSourceLocal dsEjb = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DataSourceLocal.class);
		final long id = jobDto.getJsonData().getLongValue("id");
		// The update check must come first, because the sync runs only after a change has been
		// reported.
		boolean updateShare = dsEjb.shareFileUpdate(id);
		if (updateShare) {
			return dsEjb.runSynData(id);
		}
		final CheckMsg msg = new CheckMsg();
		msg.setInfo_desc("File has not updated");
		return msg;
	}

}
