/*
 * Repeating Quartz job that runs the timeout handling again for one workflow activity after its
 * due date. The workflow instance id and activity id come from the job's JSON data, which
 * GlobalDueDateJob fills in when it schedules this job for a task configured with cyclic timeouts.
 * Each run reloads the instance and the activity. When the instance is no longer starting, or the
 * activity is missing or ended, it calls WfQueryHelper.removeNodeAfterDueJob for that pair and
 * returns an error. Otherwise it hands the activity to the workflow listener's timeOut.
 */
package com.zaldator.workflow.macjob;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacWorkflowInstanceStore;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.listener.MacWorkflowListenerImpl;
import com.zaldator.workflow.message.BpmError;

import org.quartz.JobExecutionContext;

/**
 * 自动触发节点任务超时
 *
 */
public class AfterDueDateJob extends CawQuartzJob {

    /**
     * Job and trigger group under which GlobalDueDateJob schedules this job.
     */
    public static final String JOBGROUP = "caw.bpmAfterDueDate";

    @Override
    protected CheckMsg doExecute(JobExecutionContext context, CawJobDto dto) throws Exception {
        Long wfInsId = ConvertLib.toLong(dto.getJsonData().get("wfInsId"));
        String atvtyId = ConvertLib.toString(dto.getJsonData().get("atvtyId"));
        String timeStr = DateLib.dateTimeToString(DateLib.getCurTime());

        String info = "AfterDueDateJob begin run at " + timeStr + ",wfInsId=" + wfInsId + ",atvtyId=" + atvtyId;
        CawLog.info(info);

        // Code run from the scheduler may have no user in CawContext, so a blank UserDto is set
        // for the run. The flag makes the finally block clear only a user this method added,
        // leaving any caller's user in place.
        boolean addTempUser = false;
        if (CawContext.getUser() == null) {
            UserDto user = new UserDto();
            CawContext.setUser(user);
            addTempUser = true;
        }

        try {
        CheckMsg msg = new CheckMsg();
        MacWorkflowInstanceStore wfInsStore = BpmEJBUtil.getWfConfigurtion().get(MacWorkflowInstanceStore.class);
        MacWorkflowInstanceImpl workflowInstance = wfInsStore.findWorkflowInstanceById(wfInsId);
        // A missing instance returns an error without calling removeNodeAfterDueJob, unlike the
        // later failure cases.
        if (workflowInstance == null) {
            return CheckMsgLib.createMsg(CawError.FAILED_DB, "can not found workflow instance");
        }

        String wfStatus = workflowInstance.getDbEntity().getMainData().getString(1, "insState");
        // An empty insState is not treated as finished; any value other than starting ends the run
        // with FOBIDDEN_STATUS.
        if (!StringLib.isEmpty(wfStatus) && !wfStatus.equals("starting")) {
            WfQueryHelper.removeNodeAfterDueJob(wfInsId,atvtyId);
            return CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "workflow instance status isn't in-progress");
        }

        ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(atvtyId);
        if (activityInstance == null) {
            WfQueryHelper.removeNodeAfterDueJob(wfInsId,atvtyId);
            return CheckMsgLib.createMsg(CawError.FAILED_DB, "can not found activity instance");
        }
        if (activityInstance.isEnded()) {
            WfQueryHelper.removeNodeAfterDueJob(wfInsId,atvtyId);
            return CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "node status is ended");
        }
        // 处理节点超时的扩展规则
        MacWorkflowListenerImpl listener = BpmEJBUtil.getWfConfigurtion().get(MacWorkflowListenerImpl.class);
        listener.timeOut(activityInstance);
        info = "AfterDueDateJob end run at " + timeStr + ",wfInsId=" + wfInsId + ",atvtyId=" + atvtyId;
        CawLog.info(info);
        return msg;
        } finally {
            if (addTempUser) {
                CawContext.clearUser();
            }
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
