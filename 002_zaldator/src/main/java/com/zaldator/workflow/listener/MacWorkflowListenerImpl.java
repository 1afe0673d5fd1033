package com.zaldator.workflow.listener;

import com.effektif.workflow.impl.util.Time;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.listener.CawEventListenerUtil;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.ChangenoteDto;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.BpmAlertObj;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.lang.EventType;
import com.zaldator.workflow.lang.WfPublishPara;
import com.zaldator.workflow.log.WfLogHandler;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * Every callback casts the engine's instance, or an activity's parent, to MacWorkflowInstanceImpl,
 * so the engine must create instances of that type or the casts throw ClassCastException.
 */
public class MacWorkflowListenerImpl extends AbstractWorkflowListenerImpl {

    @Override
    public void starting(WorkflowInstanceImpl workflowInstance) {
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) workflowInstance;
        // The record status is set before the start time and end state, and before the event is
        // published, so the "starting" event goes out after the status update has been tried.
        processRecordStatus(wfInsImpl, ApvStatus.InProgress);
        wfInsImpl.setStart(Time.now());
        wfInsImpl.changeEndState("starting");

        this.publishWfEvent(wfInsImpl, "starting");
        // auditActionToRecord returns at once for change-note workflows, so only plain record
        // submissions get a "core.submit" audit entry.
        this.auditActionToRecord("core.submit", wfInsImpl.getDbEntity(), "");
    }

    @Override
    public void ended(WorkflowInstanceImpl workflowInstance) {
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) workflowInstance;
        this.addWorkflowLog(wfInsImpl, "wf.insEnded");
        this.processRecordStatus(wfInsImpl, ApvStatus.Approved);
        wfInsImpl.setEnd(Time.now());
        wfInsImpl.changeEndState("ended");
        WfQueryHelper.removeWfAfterDueJobs(wfInsImpl);
        this.publishWfEvent(wfInsImpl, "ended");
        WfQueryHelper.getTodoTaskEAO().removeTodoTasks(wfInsImpl.getDbEntityId());
        this.auditActionToRecord("wf.approved", wfInsImpl.getDbEntity(), "");

        // approvedBy is written on the workflow instance's own main row, not on the module record,
        // and only when that field exists. It takes the context user's uid, while the log helpers
        // use the BPM user.
        if (wfInsImpl.getDbEntity().getMainData().isFieldExist("approvedBy")) {
            wfInsImpl.getDbEntity().getMainData().setLong(1, "approvedBy", CawContext.getUser().getUid());
        }
    }

    @Override
    public void terminate(WorkflowInstanceImpl workflowInstance) {
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) workflowInstance;
        this.addWorkflowLog(wfInsImpl, "wf.insTerminated");
        // A terminated instance sends the record back to ToStart and, unlike ended and reject,
        // writes no audit trail entry.
        this.processRecordStatus(wfInsImpl, ApvStatus.ToStart);
        wfInsImpl.setEnd(Time.now());
        wfInsImpl.changeEndState("terminate");
        WfQueryHelper.removeWfAfterDueJobs(wfInsImpl);
        this.publishWfEvent(wfInsImpl, "terminate");
        WfQueryHelper.getTodoTaskEAO().removeTodoTasks(wfInsImpl.getDbEntityId());
    }

    @Override
    public void reject(WorkflowInstanceImpl workflowInstance) {
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) workflowInstance;
        this.addWorkflowLog(wfInsImpl, "wf.insRejected");
        this.processRecordStatus(wfInsImpl, ApvStatus.Rejected);
        wfInsImpl.setEnd(Time.now());
        wfInsImpl.changeEndState("rejected");
        WfQueryHelper.removeWfAfterDueJobs(wfInsImpl);
        this.publishWfEvent(wfInsImpl, "rejected");
        WfQueryHelper.getTodoTaskEAO().removeTodoTasks(wfInsImpl.getDbEntityId());
        this.auditActionToRecord("wf.rejected", wfInsImpl.getDbEntity(), "");

        // Same approvedBy stamping as ended, so for a rejected instance the field holds the
        // rejecting user.
        if (wfInsImpl.getDbEntity().getMainData().isFieldExist("approvedBy")) {
            wfInsImpl.getDbEntity().getMainData().setLong(1, "approvedBy", CawContext.getUser().getUid());
        }
    }

    @Override
    public boolean starting(ActivityInstanceImpl activityInstance) {
        // Merge nodes return straight away with no log, actions or event. Every path returns true.
        if (activityInstance.isMergeNode()) {
            return true;
        }
        // A start node is logged at instance level as "wf.insStarted". End nodes get no starting
        // log, and every other node gets an event-type (not action) log.
        if (activityInstance.isStartNode()) {
            MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.getParent();
            this.addWorkflowLog(wfInsImpl, "wf.insStarted");
        } else if (!activityInstance.isEndNode()) {
            this.addAtvtyLog(activityInstance, EventType.Starting, false);
        }
        this.executeActions(EventType.Starting, activityInstance);
        this.publishWfNodeEvent(activityInstance, EventType.Starting);
        return true;
    }

    @Override
    public void ended(ActivityInstanceImpl activityInstance) {
        // In this callback only merge nodes get an Ended log line. Actions, the event and node
        // cleanup run for all nodes.
        if (activityInstance.isMergeNode()) {
            this.addAtvtyLog(activityInstance, EventType.Ended, false);
        }
        this.executeActions(EventType.Ended, activityInstance);
        this.publishWfNodeEvent(activityInstance, EventType.Ended);
        this.handleNodeClosed(activityInstance);
    }

    @Override
    public void noPator(ActivityInstanceImpl activityInstance) {
        // After the node's actions, log and event, the template's admin user gets an alert,
        // because no approver could be found for the node.
        this.executeActions(EventType.NoPator, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.NoPator, false);
        this.publishWfNodeEvent(activityInstance, EventType.NoPator);
        this.notifyTpltAdmin(activityInstance);
    }

    /**
     * Builds a "noPatorForAdmin" alert from the instance's row-1 fields and sends it to the
     * template's adminUser. When the template has no wftpltatvty rows it returns before sending
     * anything. The node name is the atvtyName of the row whose atvtyKey equals the activity id,
     * or "" when no row matches.
     */
    private void notifyTpltAdmin(ActivityInstanceImpl activityInstance) {
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.workflowInstance;
        SqlTable wfInsTable = wfInsImpl.getDbEntity().getMainData();
        long beId = wfInsTable.getLong(1, "beId");
        long wfInsId = wfInsTable.getLong(1, "id");
        String module = wfInsTable.getString(1, "apvModule");
        String apvRecordCode = wfInsTable.getString(1, "apvRecordCode");
        String desc = wfInsTable.getString(1, "desc");
        long rId = wfInsTable.getLong(1, "apvRecordId");
        Long tpltAdminUser = wfInsImpl.getMef().getWfTplt().getMainData().getLong(1, "adminUser");
        SqlTable table = wfInsImpl.getMef().getWfTplt().getData("wftpltatvty");
        if (table == null || table.size() == 0) {
            return;
        }
        String nodeName = "";
        // SqlTable rows are 1-based, so the loop runs from 1 to size inclusive.
        for (int i = 1; i <= table.size(); i++) {
            String atvtyKey = table.getString(i, "atvtyKey");
            if (activityInstance.getActivity().getId().equals(atvtyKey)) {
                nodeName = table.getString(i, "atvtyName");
                break;
            }
        }
        // The message is looked up in the admin's default language. If the admin has no settings,
        // langcode stays null for getMess.
        String langcode = null;
        UserSettingDto admin = UserLib.getSetting(tpltAdminUser);
        if (admin != null) {
            langcode = admin.getDefLangKey();
        }

        BpmAlertObj obj = new BpmAlertObj();
        obj.setBpmAlertType("noPatorForAdmin");
        obj.setMessage(CawGlobal.getMess(langcode, "wf.noPatorForAdmin1"));
        obj.addExtendData("apvRecordCode", apvRecordCode);
        obj.addExtendData("instanceDesc", desc);
        obj.addExtendData("nodeName", nodeName);
        obj.addExtendData("beId", String.valueOf(beId));
        obj.addExtendData("wfInsId", String.valueOf(wfInsId));
        obj.addExtendData("atvtyId", activityInstance.getId());
        obj.addExtendData("module", module);
        obj.addExtendData("rId", String.valueOf(rId));
        // The only recipient is the template admin.
        SysAlertUtil.sendAlert(obj, Arrays.asList(tpltAdminUser));
    }

    @Override
    public void executedFailed(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.ExeCodeFailed, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.ExeCodeFailed, false);
        this.publishWfNodeEvent(activityInstance, EventType.ExeCodeFailed);
    }

    @Override
    public void pass(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.Pass, activityInstance);
        // The String overload logs as an action with empty data. For a "UserTask_" node this is
        // the case that can set the seal mark.
        this.addAtvtyLog(activityInstance, EventType.Pass, "");
        this.publishWfNodeEvent(activityInstance, EventType.Pass);
    }

    @Override
    public void reject(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.Reject, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.Reject, "");
        this.publishWfNodeEvent(activityInstance, EventType.Reject);
        this.handleNodeClosed(activityInstance);
    }

    @Override
    public void reverse(ActivityInstanceImpl activityInstance, ActivityInstanceImpl target) {
        this.executeActions(EventType.Reverse, activityInstance);
        // The source runs Reverse actions and the target runs ReverseTo actions, and both are
        // logged as actions. Only the source activity publishes a node event.
        this.executeActions(EventType.ReverseTo, target);
        this.addAtvtyLog(activityInstance, EventType.Reverse, "");
        this.addAtvtyLog(target, EventType.ReverseTo, "");
        this.publishWfNodeEvent(activityInstance, EventType.Reverse);
    }

    @Override
    public void cancel(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.Cancel, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.Cancel, false);
        this.publishWfNodeEvent(activityInstance, EventType.Cancel);
        this.handleNodeClosed(activityInstance);
    }

    @Override
    public void retrievedBy(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.RetrievedBy, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.RetrievedBy, false);
        this.publishWfNodeEvent(activityInstance, EventType.RetrievedBy);
        this.handleNodeClosed(activityInstance);
    }

    @Override
    public void retrieve(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.Retrieve, activityInstance);
        // Passing true through the boolean overload logs the retrieve as an action with no extra
        // data.
        this.addAtvtyLog(activityInstance, EventType.Retrieve, true);
        this.publishWfNodeEvent(activityInstance, EventType.Retrieve);
        if (activityInstance.getActivity().getId().startsWith("StartEvent")) {
            MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.getParent();
            this.processRecordStatus(wfInsImpl, ApvStatus.ToStart);
            wfInsImpl.setEnd(Time.now());
            wfInsImpl.changeEndState("terminate");
            WfQueryHelper.getTodoTaskEAO().removeTodoTasks(wfInsImpl.getDbEntityId());
            WfQueryHelper.removeWfAfterDueJobs(wfInsImpl);
        }
    }

    private void handleNodeClosed(ActivityInstanceImpl activityInstance) {
        String atvtyKey = activityInstance.getActivity().getId();
        if (activityInstance.isUserNode()) {
            MacWorkflowInstanceImpl wfIns = (MacWorkflowInstanceImpl) activityInstance.getParent();
            long wfInsId = wfIns.getDbEntityId();
            WfQueryHelper.getTodoTaskEAO().removeTodoTasks(wfInsId, atvtyKey);
            WfQueryHelper.removeNodeAfterDueJob(wfInsId, activityInstance.getId());
        }
    }

    @Override
    public void noPatorSkip(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.NoPatorSkip, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.NoPatorSkip, false);
        this.publishWfNodeEvent(activityInstance, EventType.NoPatorSkip);
    }

    @Override
    public void addApprover(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.AddApprover, activityInstance);
        // The targetUser property is cast to String and appended to the log text as "##" plus the
        // user. A non-String property would throw ClassCastException.
        this.addAtvtyLog(activityInstance, EventType.AddApprover, (String) activityInstance.getProperty("targetUser"));
        this.publishWfNodeEvent(activityInstance, EventType.AddApprover);
    }

    @Override
    public void assignApprover(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.AssignApprover, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.AssignApprover, (String) activityInstance.getProperty("targetUser"));
        this.publishWfNodeEvent(activityInstance, EventType.AssignApprover);
    }

    @Override
    public void timeOut(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.TimeOut, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.TimeOut, false);
        this.publishWfNodeEvent(activityInstance, EventType.TimeOut);
    }

    @Override
    public void reverseToStart(ActivityInstanceImpl activityInstance) {
        // After the node's actions, log and event, this does the same closing steps as a retrieve
        // to the start event. It does not publish the "terminate" instance event or write
        // "wf.insTerminated".
        this.executeActions(EventType.ReverseToStart, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.ReverseToStart, "");
        this.publishWfNodeEvent(activityInstance, EventType.ReverseToStart);
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.getParent();
        this.processRecordStatus(wfInsImpl, ApvStatus.ToStart);
        wfInsImpl.setEnd(Time.now());
        wfInsImpl.changeEndState("terminate");
        WfQueryHelper.getTodoTaskEAO().removeTodoTasks(wfInsImpl.getDbEntityId());
        WfQueryHelper.removeWfAfterDueJobs(wfInsImpl);
    }

    @Override
    public void failedSkip(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.FailedSkip, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.FailedSkip, false);
        this.publishWfNodeEvent(activityInstance, EventType.FailedSkip);
    }

    @Override
    public void passAll(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.PassAll, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.PassAll, "");
        this.publishWfNodeEvent(activityInstance, EventType.PassAll);
    }

    @Override
    public void rejectAll(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.RejectAll, activityInstance);
        this.addAtvtyLog(activityInstance, EventType.RejectAll, "");
        this.publishWfNodeEvent(activityInstance, EventType.RejectAll);
    }

    /**
     * Instance events carry the instance id, module, record id, new state label and change note
     * code. Node events go to the same "bpmEvent" topic, but carry the activity instance id and
     * event instead of a state and leave out the change note code.
     */
    private void publishWfEvent(MacWorkflowInstanceImpl workflowInstance, String newState) {
        SqlEntity dbe = workflowInstance.getDbEntity();
        String apvModule = dbe.getMainData().getString(1, "apvModule");
        Long apvRecordId = dbe.getMainData().getLong(1, "apvRecordId");
        Long id = dbe.getMainData().getLong(1, "id");
        String changenoteCode = dbe.getMainData().getString(1, "changenoteCode");
        WfPublishPara para = new WfPublishPara();
        para.setWfInsId(id);
        para.setApvModule(apvModule);
        para.setApvRecordId(apvRecordId);
        para.setWfInsState(newState);
        para.setChangenoteCode(changenoteCode);

        CawEventListenerUtil.publicTopic("bpmEvent", para);
    }

    /**
     * Reads the keys from the parent instance entity. The activity instance id lets subscribers
     * tell which node fired.
     */
    private void publishWfNodeEvent(ActivityInstanceImpl activityInstance, EventType event) {
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.getParent();
        SqlEntity dbe = wfInsImpl.getDbEntity();
        String apvModule = dbe.getMainData().getString(1, "apvModule");
        Long apvRecordId = dbe.getMainData().getLong(1, "apvRecordId");
        Long id = dbe.getMainData().getLong(1, "id");
        WfPublishPara para = new WfPublishPara();
        para.setWfInsId(id);
        para.setApvModule(apvModule);
        para.setApvRecordId(apvRecordId);
        para.setAtvtyInsId(activityInstance.getId());
        para.setAtvtyEvent(event);

        CawEventListenerUtil.publicTopic("bpmEvent", para);
    }

    @Override
    public void repair(MacWorkflowInstanceImpl workflowInstance, ApvStatus status) {
        this.processRecordStatus(workflowInstance, status, true);
        SqlTable tb = workflowInstance.getDbEntity().getMainData();
        if (!tb.getBoolean(1, "isUpdateFailed")) {
            this.addWorkflowLog(workflowInstance, "wf.repairOK");
        }
    }

    private void processRecordStatus(MacWorkflowInstanceImpl wfInsImpl, ApvStatus status) {
        this.processRecordStatus(wfInsImpl, status, false);
    }

    /**
     * Puts the approval status onto the module record (or its change-note copy). For change notes
     * it then merges an approved copy into the original and sets the original's lock. Failures go
     * to the workflow log, set isUpdateFailed and fire the "updateDocFailed" global actions
     * instead of throwing.
     */
    private void processRecordStatus(MacWorkflowInstanceImpl wfInsImpl, ApvStatus status, boolean repair) {
        SqlTable tb = wfInsImpl.getDbEntity().getMainData();
        String module = tb.getString(1, "apvModule");
        long recordId = tb.getLong(1, "apvRecordId");
        String rlt;
        String changenoteCode = tb.getString(1, "changenoteCode");
        // Instances with no module or a record id of zero or less are not linked to a record, so
        // nothing changes and isUpdateFailed is left as it was.
        if (StringLib.isEmpty(module) || recordId <= 0L) {
            return;
        }
        // When changenoteCode is set, this loads the change-note copy, so its status rather than
        // the original's is updated.
        SqlEntity record = WfQueryHelper.getModuleRecord(module, recordId, changenoteCode);

        String recordStatus = record.getMainData().getString(1, "status");
        // The update runs only when the status differs. For example, approving a record whose
        // status already equals Approved's value skips the call and leaves isUpdateFailed
        // untouched.
        if (!recordStatus.equals(status.getValue())) {
            rlt = WfQueryHelper.updateRecordStatus(record, status.getValue(), changenoteCode);
            // A non-empty result is the failure text. Returning here also skips the change-note
            // merge and the lock update.
            if (!StringLib.isEmpty(rlt)) {
                if (repair) {
                    this.addWorkflowLog(wfInsImpl, CawGlobal.getMess("wf.repairFailed") + ":" + rlt);
                } else {
                    this.addWorkflowLog(wfInsImpl, CawGlobal.getMess("wf.updateStatusFailed") + ":" + rlt);
                }
                tb.setBoolean(1, "isUpdateFailed", true);
                wfInsImpl.executeGlobalActions("updateDocFailed");
                CawLog.error("Entity update status failed: Module = " + module + ", RecordId = " + recordId);
                return;
            } else {
                tb.setBoolean(1, "isUpdateFailed", false);
            }
        }

        if (!StringLib.isEmpty(changenoteCode)) {
            // An empty code loads the original record that the change note modifies.
            SqlEntity oriRecord = WfQueryHelper.getModuleRecord(module, recordId, "");
            if (status.equals(ApvStatus.Approved)) {
                boolean processed = false;
                // Handlers are tried in order and null entries are skipped. The first handler that
                // returns true from changeNoteApproved takes over the merge, and if none does, the
                // default merge below runs.
                List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(module);
                for (EntityHandler eh : eHandlers) {
                    if (eh == null) {
                        continue;
                    }
                    processed = eh.changeNoteApproved(module, oriRecord, record, changenoteCode);
                    if (processed) {
                        break;
                    }
                }
                if (!processed) {
                    // The default merge aligns the copy's structure with the original and saves it
                    // as the next revision. For example, an original with iRev 3 is saved with
                    // iRev 4, stamped with the current time and the context user.
                    EntityLib.fixEntityStru(record, oriRecord);
                    record.getMainData().setInteger(1, "iRev", oriRecord.getMainData().getInteger(1, "iRev") + 1);
                    record.getMainData().setObject(1, "lastModifyDate", DateLib.getCurTime());
                    record.getMainData().setLong(1, "lastModifyUid", CawContext.getUser().getUid());
                    SeSaveParam sp = new SeSaveParam(module);
                    // The JSON flags mark the save as coming from BPM change-note approval and
                    // skip the extended-date check. setInsertMir is also switched on.
                    sp.getJsonParam().put("from_bpm", true);
                    sp.getJsonParam().put("changenote_approved", true);
                    sp.getJsonParam().put("EXTDATE_SKIP_CHECK", true);
                    sp.setInsertMir(true);
                    sp.setSqlEntity(record);
                    CheckResult result = WfQueryHelper.getModuleAction().updateEntity(sp);
                    // A failed save is logged, flagged and reported to global actions. The check
                    // message is also stored as update feedback on the change note record.
                    if (!result.isPass()) {
                        if (repair) {
                            this.addWorkflowLog(wfInsImpl, CawGlobal.getMess("wf.repairFailed") + ":" + BpmShareUtil.getCheckMsgInfo(result));
                        } else {
                            this.addWorkflowLog(wfInsImpl, CawGlobal.getMess("changenoteOverWriteOriginFail") + ":" + BpmShareUtil.getCheckMsgInfo(result));
                        }
                        tb.setBoolean(1, "isUpdateFailed", true);
                        wfInsImpl.executeGlobalActions("updateDocFailed");
                        ChangenoteDto dto = WfQueryHelper.getChangenoteEjb().getChangenoteDto(record.getModuleType(), record.getMainData().getLong(1, "id"), changenoteCode);
                        if (dto != null) {
                            dto.setLastModifyDate(DateLib.getCurTime());
                            dto.setLastModifyUid(CawContext.getUser().getUid());
                            dto.setUpdateFeedback(BpmShareUtil.getCheckMsgInfo(result));
                            try {
                                WfQueryHelper.getChangenoteEjb().saveChangenoteLocal(dto);
                            } catch (SQLException e) {
                                // empty catch block
                            }
                        }
                    } else {
                        // After a successful save, the field differences between the saved copy
                        // and the original are stored under the change note code, and the failure
                        // flag is cleared.
                        List<EntityDiffDto> entityDiffDtos = EntityLib.getEntityDiff(record, oriRecord);
                        try {
                            WfQueryHelper.getChangenoteEjb().saveChangenoteDiff(changenoteCode, entityDiffDtos);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        tb.setBoolean(1, "isUpdateFailed", false);
                    }
                }
            }
            // This runs whatever the merge result was. The original is locked while the status is
            // InProgress and unlocked for any other status. A non-empty result is only logged and
            // does not set isUpdateFailed.
            String updateLockStatus = "";
            if (status.equals(ApvStatus.InProgress)) {
                updateLockStatus = WfQueryHelper.updateRecordLockStatus(oriRecord, true);
            } else {
                updateLockStatus = WfQueryHelper.updateRecordLockStatus(oriRecord, false);
            }
            if (!StringLib.isEmpty(updateLockStatus)) {
                this.addWorkflowLog(wfInsImpl, CawGlobal.getMess("wf.updateLockFailed") + ":" + updateLockStatus);
            }
        }
    }

    /**
     * Instance-level log lines are attributed to the BPM user from BpmEJBUtil, not to the context
     * user.
     */
    private void addWorkflowLog(MacWorkflowInstanceImpl WfInsImpl, String info) {
        UserDto user = BpmEJBUtil.getBpmUser();
        WfLogHandler.addEventLog(WfInsImpl.getDbEntityId(), info, user.getUid());
    }

    /**
     * Passing text always makes the entry an action log.
     */
    private void addAtvtyLog(ActivityInstanceImpl activityInstance, EventType event, String eventData) {
        this.addAtvtyLog(activityInstance, event, true, eventData);
    }

    /**
     * The boolean chooses between an action log and an event log, with no extra data.
     */
    private void addAtvtyLog(ActivityInstanceImpl activityInstance, EventType event, boolean action) {
        this.addAtvtyLog(activityInstance, event, action, "");
    }

    /**
     * Writes one log line keyed by instance id and activity definition key. markUseSeal becomes
     * true only for a "pass" event on a node whose key starts with "UserTask_" and whose task
     * config has useSeal. The text is the event message, plus "##" and eventData when that is not
     * empty. Only action logs carry the seal mark.
     */
    private void addAtvtyLog(ActivityInstanceImpl activityInstance, EventType event, boolean action, String eventData) {
        UserDto user = BpmEJBUtil.getBpmUser();
        MacWorkflowInstanceImpl WfInsImpl = (MacWorkflowInstanceImpl) activityInstance.getParent();
        String atvtyKey = activityInstance.getActivity().getId();
        boolean markUseSeal = false;
        if (atvtyKey.startsWith("UserTask_") && event.getName().equals("pass")) {
            TaskAtvtyPojo pojo = BpmEJBUtil.getTaskCfg(activityInstance);
            if (pojo != null && pojo.isUseSeal()) {
                markUseSeal = true;
            }
        }
        String logEvent = event.getMess();
        if (!StringLib.isEmpty(eventData)) {
            logEvent = logEvent + "##" + eventData;
        }
        if (action) {
            WfLogHandler.addAtvtyActionLog(WfInsImpl.getDbEntityId(), atvtyKey, user.getUid(), logEvent, markUseSeal);
        } else {
            WfLogHandler.addAtvtyEventLog(WfInsImpl.getDbEntityId(), atvtyKey, user.getUid(), logEvent);
        }
    }

    /**
     * Writes one audit entry on the module record. It is skipped when the instance has no module
     * or a valid record id, and also whenever changenoteCode is non-empty. So only plain records
     * reach the lookup, and change-note workflows are never audited here.
     */
    private void auditActionToRecord(String action, SqlEntity data, String opDesc) {
        SqlTable tb = data.getMainData();
        String module = tb.getString(1, "apvModule");
        long recordId = tb.getLong(1, "apvRecordId");
        String changenoteCode = tb.getString(1, "changenoteCode");
        if (StringLib.isEmpty(module) || recordId <= 0L || !StringLib.isEmpty(changenoteCode)) {
            return;
        }
        SqlEntity record = WfQueryHelper.getModuleRecord(module, recordId, changenoteCode);
        SqlTable mainData = record.getMainData();
        AuditTrailData auditTrail = new AuditTrailData();
        auditTrail.setOperation(action);
        // Id, beId and iRev come from the loaded record, not from the workflow instance. code and
        // desc are copied only when the record has those fields.
        auditTrail.setEntityId(mainData.getLong(1, "id"));
        auditTrail.setModuleName(module);
        auditTrail.setMenuCode(module);
        auditTrail.setBeId(mainData.getLong(1, "beId"));
        auditTrail.setOperationDesc(opDesc);
        auditTrail.setiRev(mainData.getInteger(1, "iRev"));
        if (mainData.isFieldExist("code")) {
            auditTrail.setCode(mainData.getString(1, "code"));
        }
        if (mainData.isFieldExist("desc")) {
            auditTrail.setDesc(mainData.getString(1, "desc"));
        }
        List<AuditTrailData> auditTrails = ListLib.newList();
        auditTrails.add(auditTrail);
        AuditTrailLib.addAuditTrail(auditTrails);
    }

    @Override
    public void addAttachment(ActivityInstanceImpl activityInstance) {
        // Attachments and comments run actions and publish a node event but write no activity log
        // line.
        this.executeActions(EventType.AddAttachment, activityInstance);
        this.publishWfNodeEvent(activityInstance, EventType.AddAttachment);
    }

    @Override
    public void addComment(ActivityInstanceImpl activityInstance) {
        this.executeActions(EventType.AddComment, activityInstance);
        this.publishWfNodeEvent(activityInstance, EventType.AddComment);
    }
}
