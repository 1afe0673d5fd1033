/*
 * Scheduled job that asks the WfEJB bean, found through JNDI, to recalculate workflow performers,
 * and reports the outcome to the job framework.
 */
package com.zaldator.workflow.macjob;

import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.localinterface.general.WfLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import org.quartz.JobExecutionContext;

/**
 * 定时任务：重新计算流程执行人
 *
 */
public class WfReCalcPatorJob extends CawQuartzJob {

    public static final String JOBGROUP = "caw.bpmReCalcPator";
    /* (non-Javadoc)
     * @see com.zaldator.core.ejb.job.CawQuartzJob#doExecute(org.quartz.JobExecutionContext, com.zaldator.core.share.dto.CawJobDto)
     */
    @Override
    protected CheckMsg doExecute(JobExecutionContext context, CawJobDto dto) throws Exception {
        CawLog.info(JOBGROUP + " is called");
        // The EJB is looked up on every run rather than kept in a field.
        WfLocal wfloc = JNDILocator.getInstance().lookupEJB("WfEJB", WfLocal.class);
        CheckResult rlt = wfloc.doReCalcWfPator();
        // On failure only the first message of the CheckResult is returned.
        if(rlt.isPass()) {
            return new  CheckMsg();
        }else {
            return  rlt.getMsgs().get(0);
        }
    }

    /**
     * Overrides the base job's per-day success limit with 100.
     */
    @Override
    protected int getMaxRunSuccessPerDay(JobExecutionContext context, CawJobDto jobDto) {
        return 100;
    }

}
