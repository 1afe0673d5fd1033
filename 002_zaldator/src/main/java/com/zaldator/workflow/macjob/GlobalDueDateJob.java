package com.zaldator.workflow.macjob;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.ejb.job.CawQuartzJob;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacWorkflowInstanceStore;
import com.zaldator.workflow.data.ActivityTaskCtrlPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.listener.MacWorkflowListenerImpl;
import com.zaldator.workflow.log.WfLogHandler;
import com.zaldator.workflow.pator.IWfPatorParser;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.quartz.JobExecutionContext;

public class GlobalDueDateJob extends CawQuartzJob {

    public static final String JOBGROUP = "caw.bpmCheckDueDate";

    /* (non-Javadoc)
     * @see com.zaldator.core.ejb.job.CawQuartzJob#doExecute(org.quartz.JobExecutionContext, com.zaldator.core.share.dto.CawJobDto)
     */
    @Override
    protected CheckMsg doExecute(JobExecutionContext context, CawJobDto dto) throws Exception {
        CheckMsg msg = new CheckMsg();
        CawLog.info("wf.GlobalDueDateJob is trigger at " + DateLib.dateTimeToString(DateLib.getCurTime()));

        StringBuilder sb = new StringBuilder();
        // Selects activities of instances still in the starting state whose atvtyKey starts with
        // UserTask_. Rows must also not be ended, not yet flagged isAfterDue, have a due date
        // whose year is not 1900, and have a due time already reached.
        sb.append("select A.* from wfinstanceatvty AS A,wfinstance AS B where A.wfInstanceId = B.id and B.insState = 'starting' ");
        sb.append(" and A.atvtyKey like 'UserTask_%' and A.isEnd = 0 and A.isAfterDue = 0 and DATE_FORMAT(A.duedateTime,'%Y') <> '1900' and NOW() >= A.duedateTime");
        SqlTable table = CawDs.getSqlResult(sb.toString());
        // Returns before any user is set when nothing is due.
        if (table == null || table.size() == 0) {
            return msg;
        }

        boolean addTempUser = false;
        // The system user from CawGlobal is put into CawContext for the loop and removed
        // afterwards only if this method set it.
        if (CawContext.getUser() == null) {
            UserDto user = CawGlobal.getSysUser();
            CawContext.setUser(user);
            addTempUser = true;
        }

        // SqlTable rows are read with 1-based indices. Each row has its own try block, so an
        // exception is logged and the loop moves on to the next row.
        for (int i = 1; i <= table.size(); i++) {
            try {
                long id = table.getLong(i, "id");
                long wfInsId = table.getLong(i, "wfInstanceId");
                String atvtyId = table.getString(i, "atvtyId");
                CheckMsg result = handleBpmTaskOverDue(wfInsId, atvtyId);
                // A row is flagged only on a passing result. When the instance or activity is not
                // found, a failure is returned and isAfterDue stays 0, so the same row is selected
                // again on the next trigger.
                if (result.isPass()) {
                    markAsAfterDue(id);
                }
            } catch (Exception e) {
                //记录异常，继续处理下一条
                CawLog.error(e.getMessage());
            }
        }

        if (addTempUser) {
            CawContext.clearUser();
        }
        return msg;
    }

    @Override
    protected int getMaxRunSuccessPerDay(JobExecutionContext context, CawJobDto jobDto) {
        return 500;
    }

    /**
     * Overrides the base job's run lock length with 9999.
     */
    @Override
    protected int getRunLockMins(JobExecutionContext context, CawJobDto jobDto) {
        return 9999;
    }



    /**
     * Sets isAfterDue to 1 for one wfinstanceatvty row by its id; an SQLException is printed here
     * rather than passed to the caller.
     */
    private void markAsAfterDue(long id) {

        StringBuilder sb = new StringBuilder();
        sb.append("update wfinstanceatvty set isAfterDue = 1 where id =" + id);
        try {
            CawDs.runUpdate(sb.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private CheckMsg handleBpmTaskOverDue(long wfInsId, String atvtyId) {
        CheckMsg msg = new CheckMsg();

        MacWorkflowInstanceStore wfInsStore = BpmEJBUtil.getWfConfigurtion().get(MacWorkflowInstanceStore.class);
        MacWorkflowInstanceImpl workflowInstance = wfInsStore.findWorkflowInstanceById(wfInsId);
        if (workflowInstance == null) {
            return CheckMsgLib.createMsg(CawError.FAILED_DB, "can not found workflow instance");
        }

        ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(atvtyId);
        if (activityInstance == null) {
            return CheckMsgLib.createMsg(CawError.FAILED_DB, "can not found activity instance");
        }
        // atvtyKey is the id of the activity definition and is used as the key in the event logs.
        // atvtyId names the activity instance.
        String atvtyKey = activityInstance.getActivity().getId();

        //处理节点超时的扩展规则
        MacWorkflowListenerImpl listener = BpmEJBUtil.getWfConfigurtion().get(MacWorkflowListenerImpl.class);
        // The listener's timeOut runs for every activity found, before and regardless of the
        // taskCtrlCfg settings.
        listener.timeOut(activityInstance);

        //从流程节点配置中获取超时定义信息
        String taskCtrl = BpmEJBUtil.getTpltAtvtyCfg(activityInstance, "taskCtrlCfg");
        // With no taskCtrlCfg, only the listener runs and the method returns its empty message.
        if (!StringLib.isEmpty(taskCtrl)) {
            ActivityTaskCtrlPojo pojo = JSON.parseObject(taskCtrl, ActivityTaskCtrlPojo.class);
            // Auto-skip takes precedence: the proxy and cyclic options are read only when it is
            // off. When it is on, the skip is logged as an event, the activity is moved on and the
            // instance executes its work.
            if (pojo.isAutoSkip()) {
                //节点被跳过
                WfLogHandler.addAtvtyEventLog(wfInsId, atvtyKey, CawGlobal.getSysUser().getUid(), "wf.timeOutAutoSKip");

                activityInstance.onwards();
                workflowInstance.executeWork();
            } else {
                if (pojo.isAutoProxy()) {
                    //节点被代理
                    WfLogHandler.addAtvtyEventLog(wfInsId, atvtyKey, CawGlobal.getSysUser().getUid(), "wf.timeOutAutoProxy");

                    if (pojo.getProxyUid() > 0) {
                        IWfPatorParser pator = BpmEJBUtil.getWfConfigurtion().get(IWfPatorParser.class);
                        // The single proxy uid is wrapped in a Set because addTodoTask takes a set
                        // of uids.
                        Set<Long> uids = new HashSet<>(Arrays.asList(pojo.getProxyUid()));
                        pator.addTodoTask(activityInstance, uids);
                    }
                }
                // Cyclic timeouts need a schedule. The job name comes from wfInsId and atvtyId,
                // and the same two values go into the job data that AfterDueDateJob reads on each
                // run.
                if (pojo.isCycleDue() && pojo.getSchDto() != null) {
                    CawJobDto jobDto = new CawJobDto();
                    String jobName = BpmEJBUtil.genAfterDueJobName(wfInsId, atvtyId);
                    jobDto.setJobGroup(AfterDueDateJob.JOBGROUP);
                    jobDto.setTriggerGroup(AfterDueDateJob.JOBGROUP);
                    jobDto.setJobClass(AfterDueDateJob.class.getName());
                    jobDto.setTriggerName(jobName);
                    jobDto.setJobName(jobName);
                    jobDto.setJobMess("wf.afterDueDateJob");
                    jobDto.setTimeSchedule(pojo.getSchDto());
                    jobDto.getJsonData().put("wfInsId", wfInsId);
                    jobDto.getJsonData().put("atvtyId", atvtyId);

                    CawJobLib.scheduleJob(jobDto);
                }
            }
        }

        return msg;
    }


}
