/*
 * Quartz job that runs one QEBI setup: it looks up QEBISetupEJB by name and calls excute with the
 * id taken from the job's JSON data, returning its CheckMsg.
 */
package com.zaldator.core.ejb.bean.qebiSetup;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.modules.QEBISetupLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.JNDILocator;

import org.quartz.JobExecutionContext;

public class QEBISetupJob extends CawQuartzJob {

    public static final String JOBGROUP = "caw.qebiSetup";

    @Override
    protected CheckMsg doExecute(final JobExecutionContext context, final CawJobDto jobDto) throws Exception {
        final QEBISetupLocal qebiSetupEJB = JNDILocator.getInstance().lookupEJB("QEBISetupEJB", QEBISetupLocal.class);
        // fastjson's getLongValue gives 0 for a missing id, which excute logs as not found.
        return qebiSetupEJB.excute(jobDto.getJsonData().getLongValue("id"));
    }
}
