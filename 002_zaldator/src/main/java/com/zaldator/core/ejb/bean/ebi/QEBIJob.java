/*
 * Quartz job that looks up the QEBI bean through JNDI and runs the qebi whose id is in the job's
 * JSON data, returning the bean's check message. A failed lookup is turned into an exception
 * message instead of being thrown.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.modules.QEBILocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.util.JNDILocator;

import javax.naming.NamingException;

import org.quartz.JobExecutionContext;

/**
 * The Class QEBIJob.
 *
 */
public class QEBIJob extends CawQuartzJob {

	/** The Constant JOBGROUP. */
	public static final String JOBGROUP = "caw.qebi";

	@Override
	protected CheckMsg doExecute(final JobExecutionContext context, final CawJobDto jobDto) throws Exception {
		final QEBILocal qebi;
		try {
			qebi = JNDILocator.getInstance().lookupEJB("QEBIEJB", QEBILocal.class);
			return qebi.excute(jobDto.getJsonData().getLongValue("id"));
		} catch (final NamingException e) {
			e.printStackTrace();
			return CheckMsgLib.createExcepMsg(e, "Init QEBIEJB failed.");
		}
	}
}
