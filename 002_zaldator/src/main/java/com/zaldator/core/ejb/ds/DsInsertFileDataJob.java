/*
 * Deprecated Quartz job that reads a data-source id from the job's JSON data and always runs the
 * data sync for it, without first checking for a file change.
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.ds.DataSourceLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.JNDILocator;

import org.quartz.JobExecutionContext;

@Deprecated
public class DsInsertFileDataJob extends CawQuartzJob {

	public DsInsertFileDataJob() {
	}
	
	public static String JOBGROUP = "caw.dsFile";
	
	@Override
	protected CheckMsg doExecute(final JobExecutionContext context, final CawJobDto jobDto) throws Exception {
		final DataSourceLocal dsEjb = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DataSourceLocal.class);
		final long id = jobDto.getJsonData().getLongValue("id");
		// The sync's CheckMsg is returned unchanged as the job result.
		final CheckMsg msg = dsEjb.runSynData(id);
		return msg;
	}
	
}
