/*
 * Stateless bean that runs workflow and approval requests and turns each outcome into a JAX-RS
 * Response. Action methods wrap the instance id, activity id and message type in a MacMessage and
 * hand it to the engine through sendMessageToEngine, while lookup methods read through the
 * injected EAOs or WfQueryHelper and wrap what they get with CheckMsgLib. submitRecord is the main
 * path: it checks the record, its approval setting and its rules, then either marks the record
 * approved at once or creates and starts a workflow instance in two engine calls. findTaskByOption
 * and getTrackingInstance build one SQL FROM/WHERE text and run it twice, first for a total count
 * and then for the page of rows. Every engine call goes through the wfEngine field, which init
 * fills after injection.
 */
package com.zaldator.workflow.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.TodoNode;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.general.ApvSettingLocal;
import com.zaldator.core.share.localinterface.general.UserLocal;
import com.zaldator.core.share.localinterface.general.WfLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.progress.ProcessStatus;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.BpmAlertObj;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacWorkflowEngine;
import com.zaldator.workflow.api.MacWorkflowInstanceStore;
import com.zaldator.workflow.data.ActivityFieldValidatePojo;
import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.data.ConditionPojo;
import com.zaldator.workflow.data.StartAtvtyPojo;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.data.TimelineItem;
import com.zaldator.workflow.eao.TodoTaskEAO;
import com.zaldator.workflow.eao.WfInstanceEAO;
import com.zaldator.workflow.eao.WfTpltEAO;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacTriggerInstance;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.impl.WfResult;
import com.zaldator.workflow.listener.IMacWorkflowListener;
import com.zaldator.workflow.log.WfLogHandler;
import com.zaldator.workflow.message.BpmError;
import com.zaldator.workflow.message.MacMessage;
import com.zaldator.workflow.message.MsgType;
import com.zaldator.workflow.pator.IWfPatorParser;
import com.zaldator.workflow.restful.WfRestful;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Both interfaces are local views of one stateless bean, so a caller through WfLocal and a REST
 * call through WfRestful run the same methods; the only instance state is the injected EAOs and
 * the engine set in init.
 */
@Local({WfRestful.class, WfLocal.class})
@Stateless
public class WfEJB implements WfRestful, WfLocal {

    //排序字段只允许字段名（可带表别名）及 asc/desc
    private static final Pattern SORT_BY_PATTERN = Pattern.compile(
            "[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*", Pattern.CASE_INSENSITIVE);

    // Engine shared by all engine-backed methods; it stays null until init runs, so it must not be
    // used from a constructor or field initializer.
    private MacWorkflowEngine wfEngine;

    @EJB
    private SqlTableCurdEAO sqlTableEao;
    @EJB
    private TodoTaskEAO todoTaskEAO;
    @EJB
    private WfInstanceEAO wfInstanceEAO;
    @EJB
    private WfTpltEAO wfTpltEAO;
    @EJB
    private CawEntityCurdAction moduleAction;
    @EJB
    private ApvSettingLocal apvEjb;
    @EJB
    private UserLocal userEJB;

    @PostConstruct
    public void init() {
        // Fetched once per bean instance after injection, instead of on every call.
        wfEngine = BpmEJBUtil.getWfEngine();
    }

    @Override
    public Response deployWorkflow(Long wfTpltId) {
        // Parse errors are checked before isPass because they go back as a plain EXCEPTION
        // response that carries the issue report text, while other failures go back as the
        // result's check messages.
        WfResult result = wfEngine.deployWorkflow(wfTpltId);
        if(result.hasParseError()) {
            return CheckMsgLib.createErrorResp(
                    CawError.EXCEPTION,
                    result.getParseIssues().getIssueReport());
        }
        if(!result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        return Response.ok().build();
    }

    @Override
    public Response unDeployWorkflow(Long wfTpltId) {
        // A null result counts as success here, as in the other wrappers below that test result !=
        // null.
        WfResult result = wfEngine.unDeployWorkflow(wfTpltId);
        if(result != null && !result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        return Response.ok().build();
    }

    @Override
    public Response startInstance(Long wfInstanceId) {
        // The trigger carries only the instance id and the uid of the acting BPM user; the engine
        // looks up the rest from the stored instance.
        MacTriggerInstance triggerInstance = new MacTriggerInstance();
        triggerInstance.setWfInsId(wfInstanceId);
        UserDto user = BpmEJBUtil.getBpmUser();
        triggerInstance.setUid(user.getUid());
        WfResult result = wfEngine.startWfInstance(triggerInstance);
        if(!result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        return Response.ok().build();
    }

    @Override
    public Response getInstance(Long wfInstanceId) {
        // The whole entity, main data and detail tables, is serialized with fastjson into the
        // response body.
        SqlEntity entity = wfInstanceEAO.loadEntity(wfInstanceId);
        if(entity == null) {
            return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "#wf.not_found_wfInstance#");
        }
        return Response.ok(JSON.toJSONString(entity)).build();
    }

    @Override
    public Response getInstanceAndTplt(Long wfInstanceId) {
        // Unlike getInstance, a missing instance is found by a null SqlTable from the joined
        // instance-and-template query.
        SqlTable wfsAndTplt = wfInstanceEAO.getInstanceAndTplt(wfInstanceId);
        if(wfsAndTplt == null) {
            return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "#wf.not_found_wfInstance#");
        }
        return Response.ok(JSON.toJSONString(wfsAndTplt)).build();
    }

    @Override
    public Response deleteInstance(Long wfInstanceId) {
        // Deletion goes straight to the EAO without sending the engine a message.
        CheckResult result = wfInstanceEAO.deleteEntity(wfInstanceId);
        if(result != null && !result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        return Response.ok().build();
    }

    @Override
    public Response terminateInstance(Long wfInstanceId) {
        WfResult result = wfEngine.terminateInstance(wfInstanceId);
        if(result != null && !result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        return Response.ok().build();
    }

    @Override
    public Response repairInstance(Long wfInstanceId) {
        WfResult result = wfEngine.repairInstance(wfInstanceId);
        if(result != null && !result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        return Response.ok().build();
    }

    @Override
    public Response archieveInstance(Long wfInstanceId) {
        // Archiving is done by the instance EAO, not the engine, but it returns a WfResult in the
        // same way.
        WfResult result = wfInstanceEAO.archieveInstance(wfInstanceId);
        if(result != null && !result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        return Response.ok().build();
    }

    @Override
    public Response getInstanceSnapshot(Long wfInstanceId) {
        // A null table gives an EMPTY_RESULT error; a non-null table, even an empty one, is
        // returned as is.
        SqlTable table = wfInstanceEAO.getInstanceAtvty(wfInstanceId);
        if(table == null) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        }
        return CheckMsgLib.returnSqlTableValue(table);
    }

    @Override
    public Response getInstanceHandlerInfo(Long wfInstanceId) {
        SqlTable table = wfInstanceEAO.getInstanceHandlerInfo(wfInstanceId);
        if(table == null) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        }
        return CheckMsgLib.returnSqlTableValue(table);
    }

    @Override
    public Response completeTask(Long taskId) {
        // The task row gives the instance and the activity instance id, and completing the task is
        // then the same as passing that activity.
        SqlTable taskTable = todoTaskEAO.getTaskById(taskId);
        if(taskTable == null || taskTable.size() == 0) {
            return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "#wf.not_found_task#");
        }
        // Only row 1 is read; a task id is expected to match one row.
        long wfInstanceId = taskTable.getLong(1, "wfInstanceId");
        String atvtyId  = taskTable.getString(1, "atvtyId");
        return passAtvty(wfInstanceId, atvtyId);
    }

    @Override
    public Response passAtvty(Long wfInstanceId, String atvtyId) {
        return executeAtvty(wfInstanceId, atvtyId, MsgType.Pass);
    }

    @Override
    public Response getTasksById(Long taskId) {
        SqlTable taskTable = todoTaskEAO.getTaskById(taskId);
        return CheckMsgLib.returnSqlTable(taskTable);
    }

    @Override
    public Response findUserTask(Long wfInstanceId, Long uid) {
        // An empty second argument is passed to the EAO together with the instance and the user.
        SqlTable taskTable = todoTaskEAO.findUserTask(wfInstanceId, "", uid);
        return CheckMsgLib.returnSqlTable(taskTable);
    }

    @Override
    public Response findUserTaskByQrCode(String qrkey) {
        WfResult result = new WfResult();
        // The login check runs first, so an anonymous caller gets LOING_EMPTY_USER even when the
        // code is empty.
        if(CawContext.getUser() == null){
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.LOING_EMPTY_USER,"login before operation first"));
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        }
        if(StringLib.isEmpty(qrkey)) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_QRCODE, "invalid qr code 1"));
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        }

        // The decoded text is split on ';' into the module, the record id and, when there are
        // three parts, the changenote code, which are passed on to getApvInstanceByRecord.
        String[] paras = EncryptLib.base64DeCode(qrkey).split(";");

        SqlEntity wfIns = null;
        // Any other part count leaves wfIns null, so the caller gets the NOEXISTS_OPENWF message
        // and not an error about the code format.
        if (paras.length == 3)
            wfIns = wfInstanceEAO.getApvInstanceByRecord(paras[0], ConvertLib.toLong(paras[1]), paras[2]);
        else if (paras.length == 2)
            wfIns = wfInstanceEAO.getApvInstanceByRecord(paras[0], ConvertLib.toLong(paras[1]), "");


        // Only an instance whose insState is "starting" leads to a task lookup; a finished or
        // missing instance gives the same "not exists" message.
        if(wfIns != null && !StringLib.isEmpty(wfIns.getMainData().getString(1, "insState")) && wfIns.getMainData().getString(1, "insState").equals("starting")) {
            JSONObject obj = new JSONObject();
            obj.put("wfInstanceId", wfIns.getMainData().getLong(1, "id"));
            obj.put("uid", CawContext.getUser().getUid());
            // Reuses the task search with the first 20 rows ordered by createDate; the uid put
            // into the options is the caller's own, so the admin-only branch there changes
            // nothing.
            return findTaskByOption(JSON.toJSONString(obj), "createDate", 0l, 20l);
        } else {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.NOEXISTS_OPENWF, "not exists workflow to handle"));
            return CheckMsgLib.createCheckResultRespBuilder(result).build();
        }
    }

    @Override
    public Response rejectAtvty(Long wfInstanceId, String atvtyId) {
        return executeAtvty(wfInstanceId, atvtyId, MsgType.Reject);
    }

    @Override
    public Response reverseAtvty(Long wfInstanceId, String atvtyId, String targetAtvtyKey) {
        return executeReverseAtvty(wfInstanceId, atvtyId, targetAtvtyKey, MsgType.Reverse);
    }

    @Override
    public Response retrieveAtvty(Long wfInstanceId, String targetAtvtyKey) {
        // Retrieve names only the instance and the target key, with no current activity instance,
        // unlike the reverse actions.
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId).reverseToKey(targetAtvtyKey).
                msgType(MsgType.Retrieve);
        return sendMessageToEngine(message);
    }

    private Response executeAtvty(Long wfInstanceId, String atvtyId, MsgType msgType) {
        // Shared by pass and reject, whose messages differ only in msgType.
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId).
                activityInstanceId(atvtyId).
                msgType(msgType);
        return sendMessageToEngine(message);
    }

    private Response executeReverseAtvty(Long wfInstanceId, String curAtvtyInsId, String targetAtvtyKey, MsgType msgType) {
        // Reverse also carries the target activity key so the engine knows where to send the
        // instance back to.
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId).
                activityInstanceId(curAtvtyInsId).
                reverseToKey(targetAtvtyKey).
                msgType(msgType);
        return sendMessageToEngine(message);
    }

    @Override
    public Response loadWfLogByInstance(Long wfInstanceId) {
        // The timeline items are serialized straight to JSON; an empty list gives "[]".
        List<TimelineItem> items = wfInstanceEAO.loadLogByInstance(wfInstanceId);
        return Response.ok(JSON.toJSONString(items)).build();
    }

    @Override
    public Response loadWfLogByModule(String apvModule, Long apvRecordId, String changenoteCode) {
        List<TimelineItem> items = wfInstanceEAO.loadLogByModule(apvModule, apvRecordId, changenoteCode);
        return Response.ok(JSON.toJSONString(items)).build();
    }

    @Override
    public Response getApvInstanceByRecord(String apvModule, Long dataId, String changenoteCode) {
        SqlEntity et = wfInstanceEAO.getApvInstanceByRecord(apvModule, dataId, changenoteCode);
        if(et == null) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        } else {
            return Response.ok().entity(JSON.toJSONString(et)).build();
        }
    }

    @Override
    public Response batchSubmitRecord(String apvModule, List<Long> dataIds) {
        List<Long> insIds = new ArrayList<>();
        if(dataIds != null && dataIds.size() > 0) {
            for (Long id : dataIds) {
                // Calls through this, not the EJB proxy, so every submit runs inside this method's
                // transaction.
                Response res = this.submitRecord(apvModule, id,"");
                if(RestFulLib.isResponseOK(res)) {
                    Long apvInstanceId = (Long)res.getEntity();
                    insIds.add(apvInstanceId);
                }
            }
        }
        return Response.ok(insIds).build();
    }

    @Override
    public Response submitRecord(String apvModule, Long dataId, String changenoteCode) {
       // A top-level submit with no parent workflow link; a parent link can still come from an
       // existing instance of the same record, found below.
       return submitRecord(apvModule, dataId, changenoteCode, "", "");
    }

    @Override
    public Response submitRecord(String apvModule, Long dataId, String changenoteCode, String parentCode, String parentNodeKey) {
        // Stays 0 when a matched rule skips approval, so that path returns 0 as the instance id.
        long instanceId = 0l;

        // The record is loaded with its extended data so that handlers and rule conditions can
        // read all of its fields.
        SqlEntity record = WfQueryHelper.getModuleRecordWithExtend(apvModule, dataId, changenoteCode);
        if(record == null) {
            return CheckMsgLib.createErrorResp(CawError.MODULE_READ, "can not found target record");
        }
        // Handlers run in list order and the first non-empty message stops the submit with
        // BEFORESUBMIT_FAILED; later handlers are not called.
        List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(apvModule);
        for(EntityHandler eh: eHandlers) {
            String result = eh.checkBeforeSubmit(apvModule, record);
            if(!StringLib.isEmpty(result)) {
                return CheckMsgLib.createErrorResp(BpmError.BEFORESUBMIT_FAILED, result);
            }
        }

        // The status read here is kept so it can be written back if the direct-approval update
        // fails further down.
        String apvStatus = record.getMainData().getString(1, "status");
        if(ApvStatus.Approved.getValue().equals(apvStatus)) {//已经批准状态下无法提交
            return CheckMsgLib.createErrorResp(BpmError.FOBIDDEN_STATUS_SUBMIT, "approved can not submit");
        }

        // With a changenote code, any open workflow of another changenote for the same record
        // blocks the submit.
        if(!StringLib.isEmpty(changenoteCode)) {
            //检查变更单相关已存在的流程实例数
            SqlTable otherChangeNoteWorkflow = WfQueryHelper.getWfInstanceEAO().getExistsOtherChangenoteWorkflow(apvModule, dataId);
            if(otherChangeNoteWorkflow != null && otherChangeNoteWorkflow.size() > 0) {
                return CheckMsgLib.createErrorResp(BpmError.EXISTS_OPENWF, "exists open workflow");
            }
        }

        //检查相关已存在的流程实例数
        SqlTable otherWorkflow = WfQueryHelper.getWfInstanceEAO().getExistsWorkflow(apvModule, dataId, changenoteCode);
        // Earlier instances of the same record and changenote are checked for a running one and
        // for a parent link to inherit.
        if(otherWorkflow != null && otherWorkflow.size() > 0) {

            // Rows are 1-based; any row in state "starting" stops the submit at once.
            for(int i = 1; i <= otherWorkflow.size(); i++) {
                String state = otherWorkflow.getString(i, "insState");
                if(!StringLib.isEmpty(state) && state.equals("starting")) {
                    return CheckMsgLib.createErrorResp(BpmError.EXISTS_OPENWF, "exists open workflow");
                }

                // The parent code and key are taken only while both caller values are empty, so
                // the first row that has both wins; for rows (no link), (P1,K1), (P2,K2) the
                // result is P1/K1.
                String pCode = otherWorkflow.getString(i, "parentCode");
                String pKey = otherWorkflow.getString(i, "parentNodeKey");
                if(StringLib.isEmpty(parentCode) && StringLib.isEmpty(parentNodeKey) &&
                        !StringLib.isEmpty(pCode) && !StringLib.isEmpty(pKey)) {
                    parentCode = pCode;
                    parentNodeKey = pKey;
                }
            }
        }

        //检查相关审批设置
        SqlEntity apvSetting = apvEjb.getApvSetting(apvModule);
        // One approval setting per module, with its rule table attached as the "apvsettingrule"
        // detail.
        if(apvSetting == null) {
            return CheckMsgLib.createErrorResp(CawError.MODULE_READ, "can not found target setting");
        }

        // needApv must be true; apvDocSource then limits which document kind may be submitted.
        Boolean needApv = apvSetting.getMainData().getBoolean(1, "needApv");
        String apvDocSource = apvSetting.getMainData().getString(1, "apvDocSource");
        if(true != needApv) {//needApv 必须为真，否则不允许提交
            return CheckMsgLib.createErrorResp(BpmError.APVCFG_WRONG0, "needApv == false");
        } else {
            // "originOnly" refuses changenote submits and "chgNoteOnly" refuses original records;
            // both give the same error text as a false needApv.
            if(!StringLib.isEmpty(changenoteCode) && apvDocSource.equals("originOnly")) {//如果是变更单，不允许提交
                return CheckMsgLib.createErrorResp(BpmError.APVCFG_WRONG0, "needApv == false");
            }
            if(StringLib.isEmpty(changenoteCode) && apvDocSource.equals("chgNoteOnly")) {//如果是原始档，不允许提交
                return CheckMsgLib.createErrorResp(BpmError.APVCFG_WRONG0, "needApv == false");
            }
        }

        //匹配规则
        SqlTable apvRule = apvSetting.getData("apvsettingrule");
        // A setting with no rules can never pick a template, so it is refused with APVCFG_WRONG1.
        if(apvRule == null || apvRule.size() == 0) {
            return CheckMsgLib.createErrorResp(BpmError.APVCFG_WRONG1, "empty rule");
        }
        else {
            // skipApv and wfTpltIdSrc keep their defaults (false and 0) when no rule matches.
            boolean skipApv = false;
            Long wfTpltIdSrc = 0l;
            Module module = CawGlobal.getModule(apvModule);
            for(int i = 1; i <= apvRule.size(); i++) {

                String fitRule = apvRule.getString(i, "fitRule");
                String footerCond = apvRule.getString(i, "footerCond");

                // The rule's beId is read only when the module shows the BE option; otherwise it
                // stays 0, which means any BE.
                long beId = 0l;
                if(module != null && module.showBeOption()){
                    beId = apvRule.getLong(i, "beId");
                }

                // The first rule from the top whose BE matches (0 or equal to the record's beId)
                // and whose conditions pass is used; a rule with beId 5 is skipped for a record
                // with beId 7.
                if( (beId == 0 || beId == record.getMainData().getLong(1, "beId")) && validateFitRule(fitRule, record, footerCond)) {//从上到下，满足其中一个即可
                    skipApv = apvRule.getBoolean(i, "skipApv");
                    wfTpltIdSrc = apvRule.getLong(i, "wfTpltId");
                    break;
                }
            }

            // With no matching rule, or a matching rule with no template, wfTpltIdSrc is 0 or less
            // and the submit fails with "no matched rule".
            if(!skipApv) {//如果不跳过审批
                if(wfTpltIdSrc <= 0) {
                    return CheckMsgLib.createErrorResp(BpmError.APVCFG_WRONG1, "no matched rule");
                }
            } else {
                //如果跳过审批，执行逻辑
                WfQueryHelper.updateRecordStatus(record, ApvStatus.Approved.getValue(), changenoteCode);

                // The record status has just been set to Approved; for a changenote the changed
                // copy must also be merged into the original record here, since no workflow will
                // do it.
                if(!StringLib.isEmpty(changenoteCode)) {
                    SqlEntity newRecord = WfQueryHelper.getModuleRecord(apvModule, dataId, changenoteCode);
                    SqlEntity oriRecord = WfQueryHelper.getModuleRecord(apvModule, dataId, "");
                    boolean processed = false;
                    // Null handlers are skipped, and the first handler that returns true counts as
                    // having applied the changenote, so the default merge is not run.
                    for(EntityHandler eh : eHandlers) {
                        if(eh == null) continue;
                        processed = eh.changeNoteApproved(apvModule, oriRecord, newRecord, changenoteCode);
                        if(processed)
                            break;
                    }

                    //默认行为
                    if(!processed) {
                        //保留制单者Id、制单日期
                        EntityLib.fixEntityStru(newRecord, oriRecord);

                        // The merged record gets the original's revision plus one, so an original
                        // at iRev 3 is saved as iRev 4, stamped with the current time and user.
                        newRecord.getMainData().setInteger(1, "iRev", oriRecord.getMainData().getInteger(1,"iRev")+1);
                        newRecord.getMainData().setObject(1, "lastModifyDate", DateLib.getCurTime());
                        newRecord.getMainData().setLong(1, "lastModifyUid", CawContext.getUser().getUid());
                        SeSaveParam sp = new SeSaveParam(apvModule);
                        // The save is marked as coming from BPM and asks for a mirror insert, and
                        // it goes through the module action, not a raw table write.
                        sp.getJsonParam().put("from_bpm", true);
                        sp.setInsertMir(true);
                        sp.setSqlEntity(newRecord);
                        CheckResult result = WfQueryHelper.getModuleAction().updateEntity(sp);

                        if(!result.isPass()) {//更新正文出错
                            // On a failed update the status read before the approval is written
                            // back, so the record is not left marked Approved without its changes.
                            WfQueryHelper.updateRecordStatus(record, apvStatus, changenoteCode);
                            return CheckMsgLib.createCheckResultRespBuilder(result).build();
                        } else {
                            // The field differences between the merged copy and the original are
                            // stored against the changenote; a SQLException here is only printed
                            // and the submit still returns OK.
                            List<EntityDiffDto> entityDiffDtos = EntityLib.getEntityDiff(newRecord, oriRecord);
                            try {
                                WfQueryHelper.getChangenoteEjb().saveChangenoteDiff(changenoteCode, entityDiffDtos);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                // The skip path ends here and returns 0, since no workflow instance was created.
                return Response.ok(instanceId).build();
            }

            // The rule's template id is mapped to the latest template of its group for this
            // module; 0 means none exists.
            Long wfTpltId = WfQueryHelper.getWfTpltEAO().getGroupLatestId(wfTpltIdSrc, apvModule);
            if(wfTpltId == 0l) {
                return CheckMsgLib.createErrorResp(BpmError.APVCFG_WRONG2, "");
            }

            // The template must have its activity table loaded, because the start-event check
            // below reads it.
            SqlEntity wfTplt = wfTpltEAO.loadEntity(wfTpltId);
            if(wfTplt == null || wfTplt.getData("wftpltatvty") == null) {
                return CheckMsgLib.createErrorResp(CawError.MODULE_READ, "can not found target wfTplt");
            }

            // Only the first activity whose key starts with "StartEvent_" is checked, and the loop
            // stops after it whether or not it has a validateCfg.
            for(int i = 1; i <= wfTplt.getData("wftpltatvty").size(); i++) {
                String atvtyKey = wfTplt.getData("wftpltatvty").getString(i, "atvtyKey");
                if(atvtyKey.startsWith("StartEvent_")) {
                    String cfg = wfTplt.getData("wftpltatvty").getString(i, "validateCfg");
                    if(!StringLib.isEmpty(cfg)) {
                        // validateCfg holds a list of conditions; conditions without filter data
                        // are skipped.
                        ActivityFieldValidatePojo pojo = JSON.parseObject(cfg, ActivityFieldValidatePojo.class);
                        if(pojo != null && pojo.getConPojos().size() > 0) {
                            WfResult wfResult = new WfResult();
                            for(ConditionPojo cond : pojo.getConPojos()) {
                                if(cond.getFilterData() == null)
                                    continue;
                                // Every failed condition is gathered as one message, with the
                                // condition description added to the localized text, so the user
                                // sees all failures at once.
                                boolean checkResult = EntityCalcLib.isConditionPass(record, cond.getFilterData());
                                if(!checkResult) {
                                    CheckMsg msg = new CheckMsg();
                                    msg.setPass(false);
                                    msg.setInfo("field validation failed");
                                    msg.setInfo_desc(CawGlobal.getMess("wf.fieldValidFailed") +":"+ cond.getDesc());
                                    msg.setTrace(ClassLib.getCallerClass());
                                    wfResult.appendCheckMsg(msg);
                                }
                            }
                            // Any failure stops the submit before an instance is created.
                            if(wfResult.getMsgs().size() > 0) {
                                return CheckMsgLib.createCheckResultRespBuilder(wfResult).build();
                            }
                        }
                    }
                    break;
                }
            }

            //开启审批
            MacTriggerInstance trigger = new MacTriggerInstance();

            // The changenote code is always set, even when empty, so the engine can tell original
            // and changenote instances apart.
            trigger.setChangenoteCode(changenoteCode);

            // Module and record are linked only for a real record (non-empty module and a positive
            // id); viewCode is copied unless it is "dataImport".
            if(!StringLib.isEmpty(apvModule) && dataId > 0) {
                trigger.setApvModule(apvModule);
                trigger.setApvRecordId(dataId);
                if(record.getMainData().isFieldExist("viewCode") && !record.getMainData().getString(1,"viewCode").equals("dataImport")) {
                    trigger.setApvViewCode(record.getMainData().getString(1,"viewCode"));
                }
            }

            WorkflowId workflowId = WfQueryHelper.getCodeByWfTpltId(wfTpltId);
            trigger.workflowId(workflowId);
            trigger.setWfTpltId(wfTpltId);

            // parentCode may be the caller's value or one inherited from an earlier instance, and
            // it links the new instance to the calling workflow and node.
            if(!StringLib.isEmpty(parentCode)) {
                trigger.setCallingWorkflowInstanceId(new WorkflowInstanceId(parentCode));
                trigger.setCallingActivityInstanceId(parentNodeKey);
            }

            UserDto user = BpmEJBUtil.getBpmUser();
            trigger.setUid(user.getUid());
            // Creating and starting are two engine calls: addWfInstance stores the instance and
            // returns its id, and startWfInstance then starts it by that id alone.
            WfResult result = wfEngine.addWfInstance(trigger);
            if(!result.isPass()) {//创建并发布启动流程实例失败
                return CheckMsgLib.createCheckResultRespBuilder(result).build();
            }
            // The id returned by the engine is the entity of the final OK response.
            instanceId = (Long)result.getReturnObject();

            trigger= new MacTriggerInstance();
            trigger.setWfInsId(instanceId);
            result = wfEngine.startWfInstance(trigger);
            if(!result.isPass()) {//启动流程实例失败
                return CheckMsgLib.createCheckResultRespBuilder(result).build();
            }
        }
        return Response.ok(instanceId).build();
    }

    // Empty rule or footer text becomes an empty FilterGroupDto, so a blank column is parsed as an
    // empty group rather than as JSON.
    private boolean validateFitRule(String fitRule, SqlEntity record, String footerCondJson) {
        FilterGroupDto conds = null;
        FilterGroupDto footerCond = null;

        if(StringLib.isEmpty(fitRule)) {
            conds = new FilterGroupDto();
        }else {
            conds = JSON.parseObject(fitRule, FilterGroupDto.class);
        }

        if(StringLib.isEmpty(footerCondJson)) {
            footerCond = new FilterGroupDto();
        }else {
            footerCond = JSON.parseObject(footerCondJson, FilterGroupDto.class);
        }

        // The record is checked against the main conditions and the footer conditions together in
        // one EntityCalcLib call.
        return EntityCalcLib.isConditionPass(record, conds, footerCond);
    }

    @Override
    public Response addApprover(Long wfInstanceId, String atvtyId, List<Long> ids) {
        // An empty user list is refused here, before any message reaches the engine.
        if(ids == null || ids.size() == 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "target users is empty");
        }
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId)
                .activityInstanceId(atvtyId)
                .msgType(MsgType.AddApprover);
        // The user ids go as transient message data under "ids"; the engine reads them by that
        // key.
        message.transientData("ids", ids);
        return sendMessageToEngine(message);
    }

    @Override
    public Response assignApprover(Long wfInstanceId, String atvtyId, Long uid) {
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId)
                .activityInstanceId(atvtyId)
                .msgType(MsgType.AssignApprover);
        // One agent uid goes under the "uid" key; there is no empty check as in addApprover.
        message.transientData("uid", uid);
        return sendMessageToEngine(message);
    }

    @Override
    public Response getUserTaskManualEOX(Long wfTpltId) {
        SqlEntity wfTplt = wfTpltEAO.loadEntity(wfTpltId);
        // The template is loaded and its manually chosen exclusive-gateway settings are returned
        // as a map.
        Map<String, String> cfgs = BpmEJBUtil.getManualEOXGateway(wfTplt);
        return Response.ok(cfgs).build();
    }

    @Override
    public Response passAtvtyWithTarget(Long wfInstanceId, String atvtyId, String targetAtvtyKey) {
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId)
                .activityInstanceId(atvtyId)
                .msgType(MsgType.Pass);
        // A pass that names its next node; the target key goes as transient data, not through
        // reverseToKey.
        message.transientData("targetKey", targetAtvtyKey);
        return sendMessageToEngine(message);
    }

    // Every message-based action ends here: a failed engine result becomes the check-result
    // response, and success is an empty 200.
    private Response sendMessageToEngine(MacMessage msg) {
        WfResult result = wfEngine.sendMessage(msg);
        if(!result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();

        return Response.ok().build();
    }

    @Override
    public Response deleteTask(Long handleId) {
        // The EAO takes a list, so the single handle id is wrapped in one.
        List<Long> ids = new ArrayList<>();
        ids.add(handleId);
        String result = WfQueryHelper.getTodoTaskEAO().removeTaskByIds(ids);
        // The EAO reports success with an empty string; any text is the database error shown to
        // the caller.
        if(StringLib.isEmpty(result)) {
            return Response.ok().build();
        } else {
            return CheckMsgLib.createErrorResp(CawError.FAILED_DB, result);
        }
    }

    @Override
    public Response passTask(Long handleId) {
        // A zero id is refused before the database lookup; passTask and rejectTask share this
        // check.
        if(handleId == 0)
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "task id is zero");
        SqlTable taskTable = todoTaskEAO.getTaskById(handleId);
        if(taskTable == null || taskTable.size() == 0)
            return CheckMsgLib.createErrorResp(BpmError.NOTFOUND_TASK, "could not found task by id");
        String atvtyId  = taskTable.getString(1, "atvtyId");
        Long wfInstanceId = taskTable.getLong(1, "wfInstanceId");
        Response res = executeAtvty(wfInstanceId, atvtyId, MsgType.Pass);
        return res;
    }

    @Override
    public Response rejectTask(Long handleId) {
        if(handleId == 0)
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "task id is zero");
        SqlTable taskTable = todoTaskEAO.getTaskById(handleId);
        if(taskTable == null || taskTable.size() == 0)
            return CheckMsgLib.createErrorResp(BpmError.NOTFOUND_TASK, "could not found task by id");

        String atvtyId  = taskTable.getString(1, "atvtyId");
        Long wfInstanceId = taskTable.getLong(1, "wfInstanceId");
        Response res = executeAtvty(wfInstanceId, atvtyId, MsgType.Reject);
        return res;
    }

    @Override
    public Response getApvInstanceByTplt(Long wfTpltId) {
        // With no instances the response is 200 with no entity, not an empty list.
        List<Long> result = wfInstanceEAO.getApvInstanceByTplt(wfTpltId);
        if(result != null && result.size() > 0)
            return Response.ok(result).build();
        else
            return Response.ok().build();
    }

    @Override
    public Response getSubApvInstance(Long wfInsId, String atvtyKey) {
        HashMap<String, Object> result = wfInstanceEAO.getSubApvInstance(wfInsId, atvtyKey);
        return Response.ok(result).build();
    }

    @Override
    public Response getTpltLatestVer(String code) {
        // The version number is sent as text.
        int lVer = WfQueryHelper.getWfTpltEAO().getWfTpltVersion(code);
        return Response.ok(String.valueOf(lVer)).build();
    }

    @Override
    public Response directAction(String serialKey) {

        // success stays true when the action type is neither pass nor reject, so such a key still
        // sends the user to the success page.
        boolean success = true;
        String wfCode = "";
        SqlTable data = WfQueryHelper.getTodoTaskEAO().findWfAction(serialKey);
        if(data != null && data.size() > 0) {
            Long wfInstanceId = data.getLong(1, "wfInstanceId");
            Long uid = data.getLong(1, "uid");
            String atvtyId = data.getString(1, "atvtyId");
            String actionType = data.getString(1, "actionType");
            wfCode = data.getString(1, "code");
            // The user stored with the action becomes the context user, so the pass or reject runs
            // as that user without a login.
            UserDto dto = userEJB.getUser(uid);
            CawContext.setUser(dto);

            Response result = null;
            if(actionType.equals("pass")) {
                result = this.passAtvty(wfInstanceId, atvtyId);
            } else if(actionType.equals("reject")) {
                result = this.rejectAtvty(wfInstanceId, atvtyId);
            }

            // Any status of 400 or above from the pass or reject counts as a failure.
            if(result != null && result.getStatus() >= 400) {
                success = false;
            }
        } else {
            success = false;
        }

        URI uri = null;

        String path = CawLib.getWebUrl();

        if(success) {
            uri = UriBuilder.fromUri(path+"wfActionSuccess.faces").build();
        }else {
            // The failure page gets the workflow code, which is empty when the serial key was not
            // found.
            uri = UriBuilder.fromUri(path+"wfActionFail.faces?wfCode="+wfCode).build();
        }
        return Response.temporaryRedirect(uri).build();
    }

    @Override
    public Response reverseToStart(Long wfInstanceId, String atvtyId) {
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId)
                .activityInstanceId(atvtyId)
                .msgType(MsgType.ReverseToStart);
        return sendMessageToEngine(message);
    }

    @Override
    public Response addWfComment(Long wfInsId, String atvtyKey, String comment, String inviteUsers) {
        // An empty comment is refused before decoding; the text arrives URL-encoded and is decoded
        // as UTF-8.
        if(StringLib.isEmpty(comment))
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty comment");
        try {
            comment = URLDecoder.decode(comment, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        UserDto user = BpmEJBUtil.getBpmUser();
        // The instance supplies the BE, module and record id used for the access check and for the
        // alert data.
        SqlEntity wfinstance = WfQueryHelper.getWfInstanceEAO().loadEntity(wfInsId);
        Long beId = wfinstance.getMainData().getLong(1, "beId");
        String apvModule = wfinstance.getMainData().getString(1, "apvModule");
        Long apvRecordId = wfinstance.getMainData().getLong(1, "apvRecordId");

        SqlTable tasks = null;
        // Tasks are looked up only when a node key is given; the restricted-view check uses the
        // viewCode of the first task.
        if(!StringLib.isEmpty(atvtyKey)) {
            tasks = WfQueryHelper.getTodoTaskEAO().findNodeUserTask(wfInsId, atvtyKey, user.getUid());
            if(tasks.size() > 0 && !StringLib.isEmpty(tasks.getString(1, "viewCode"))) {
                if(!UserLib.isRecordAccessible(tasks.getString(1, "viewCode"), apvRecordId, beId)) {
                    return CheckMsgLib.createErrorResp(BpmError.LIMITVIEW_NORIGHT, "have no right to access restricted view");
                }
            }
        }

        String notified = "";
        // inviteUsers is a comma-separated list of uids; "12,,34" splits into "12", "" and "34",
        // and the empty part is skipped.
        if(!StringLib.isEmpty(inviteUsers)) {
            String[] ids = inviteUsers.split(",");

            // A set, so a uid listed twice gets one alert, though its " @name" is added to the
            // text each time.
            Set<Long> recep = new HashSet<>();
            for(String uid : ids) {
                if(!StringLib.isEmpty(uid)) {
                    Long lUid = ConvertLib.toLong(uid);
                    StLookupDto dto = StLookupLib.getDto("user", lUid);
                    if(dto != null) {
                        recep.add(lUid);
                        notified += (" @" + dto.getDesc());
                    }
                }
            }

            // The invite is recorded with the raw list text, including ids the lookup did not
            // find.
            WfQueryHelper.getWfInstanceEAO().addInviteComment(wfInsId, atvtyKey, inviteUsers);

            // An alert goes out only if at least one uid was found by the user lookup.
            if(recep.size() > 0) {
                BpmAlertObj obj = new BpmAlertObj();
                String subject = CawContext.getUser().getUsername() + " " + CawGlobal.getMess("wf.inviteComment");

                obj.setMessage(subject);
                obj.setDetail(comment);
                obj.setWithAction(false);
                obj.addExtendData("beId", String.valueOf(beId));
                obj.addExtendData("wfInsId", String.valueOf(wfInsId));
                obj.addExtendData("module", apvModule);
                obj.addExtendData("rId", String.valueOf(apvRecordId));

                SysAlertUtil.sendAlert(obj, recep);
            }
        }

        // The logged text is the comment, a space, then the mentions: "ok" with one invitee gives
        // "ok  @" followed by the name, with two spaces.
        WfLogHandler.addAtvtyComment(wfInsId, atvtyKey, user.getUid(),  comment+ " "+notified);

        // The engine is told about the comment only when the current user has a task on that node.
        if(tasks != null && tasks.size() > 0)
            wfEngine.handleCommentAdded(wfInsId,tasks.getString(1, "atvtyId"));

        return Response.ok().build();
    }

    @Override
    public Response redoAtvty(Long wfInstanceId, String atvtyKey) {
        // Redo names only the node key, as transient data, with no activity instance id.
        MacMessage message = new MacMessage().wfInstanceId(wfInstanceId).msgType(MsgType.Redo);
        message.transientData("atvtyKey", atvtyKey);
        return sendMessageToEngine(message);
    }


    @Override
    public Response getWfsGraph(Long wfInstanceId) {
        SqlEntity db = WfQueryHelper.getWfInstanceEAO().loadEntity(wfInstanceId);
        if(db == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "could not found wfinstance by id");
        }

        // The graph page needs the template id from the stored instance as well as the instance
        // id.
        Long wfTpltId = db.getMainData().getLong(1,"wfTpltId");
        String path = CawLib.getWebUrl();
        path += ("view/dialog/displayWfGraph.faces?from=out&wfTpltId="+wfTpltId+"&wfInsId="+wfInstanceId);

        // The current user's key is AES-encoded and passed as "uk", so the graph page can be
        // opened from outside the application session.
        String enUserKey = EncryptLib.aesEnCode(CawContext.getUser().getKey());

        URI uri = UriBuilder.fromUri(path+"&uk="+enUserKey).build();

        return Response.temporaryRedirect(uri).build();
    }

    @Override
    public Response getTpltSameCode(String code) {
        SqlTable tplts = WfQueryHelper.getWfTpltEAO().getWfTpltSameCode(code);
        if(tplts == null)
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        return CheckMsgLib.returnSqlTable(tplts);
    }

    //转义拼接到 SQL 字符串常量中的值
    private static String escapeSql(String value) {
        // Null passes through as null; otherwise backslashes are doubled and single quotes are
        // doubled, so O'Brien becomes O''Brien.
        if(value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    // The whole trimmed text must match: comma-separated names of letters, digits, underscores and
    // dots, each with an optional asc/desc; "createDate desc" matches and "createDate desc limit
    // 1" does not. Callers check for empty first.
    private static boolean isSafeSortBy(String sortBy) {
        return SORT_BY_PATTERN.matcher(sortBy.trim()).matches();
    }

    @Override
    public Response findTaskByOption(String options, String sortBy, Long startRow, Long fetchSize) {

        // Column list for the page query; the count query below uses the same FROM/WHERE held in
        // sb.
        String getField = " select A.createDate,A.atvtyId,A.wfInstanceId,A.wfTpltId,A.atvtyKey," +
                "B.createUid,B.beId,F.code as createUcode,F.desc as createUdesc," +
                " B.apvModule,B.apvRecordCode,B.insState,B.desc,B.apvRecordId,B.apvViewCode,B.changenoteCode,B.summary,D.isAfterDue,E.atvtyName,E.baseCfg ";
        String getCount = " select count(1) as totalSize ";
        StringBuffer sb = new StringBuffer();

        // Tasks are joined to their instance, the instance activity, the template activity and the
        // creating user.
        sb.append(" from wftodotasks AS A,wfinstance AS B,wfinstanceatvty AS D,wftpltatvty AS E,`user` AS F");
        sb.append(" where A.wfInstanceId = B.id and B.createUid = F.id ");
        sb.append(" and A.wfInstanceId = D.wfInstanceId and A.atvtyKey = D.atvtyKey");
        sb.append(" and E.wfTpltId = A.wfTpltId and E.atvtyKey = A.atvtyKey");
        // Only unvoted tasks (empty voteResult) of running instances are listed.
        sb.append(" and A.voteResult = '' and B.insState = 'starting' ");
        String keyWord = "";
        if(!StringLib.isEmpty(options)) {
            JSONObject obj = JSON.parseObject(options);

            long wfType = ConvertLib.toLong(obj.getOrDefault("wfType", 0));
            long wfTpltId = ConvertLib.toLong(obj.getOrDefault("wfTpltId", 0));
            long uid =  ConvertLib.toLong(obj.getOrDefault("uid", 0));
            int days =  ConvertLib.toInteger(obj.getOrDefault("days", 0));
            String module = ConvertLib.toString(obj.getOrDefault("module", ""));
            String recodeCode = ConvertLib.toString(obj.getOrDefault("recodeCode", ""));
            String dueType = ConvertLib.toString(obj.getOrDefault("dueType", ""));
            keyWord = ConvertLib.toString(obj.getOrDefault("keyWord", ""));
            long wfInstanceId =  ConvertLib.toLong(obj.getOrDefault("wfInstanceId", 0));
            String creatorName = ConvertLib.toString(obj.getOrDefault("creatorName", ""));
            String taskFrom = ConvertLib.toString(obj.getOrDefault("taskFrom", ""));
            String taskTo = ConvertLib.toString(obj.getOrDefault("taskTo", ""));

            // A uid in the options is used only when the caller is an admin; anyone else, or no
            // uid, gets the current user's tasks.
            if(uid > 0 && CawContext.getUser().isAdmin()) {//only an admin lists the tasks of another user
                sb.append(" and A.uid = "+uid);
            } else {
                sb.append(" and A.uid = "+ CawContext.getUser().getUid());
            }

            // The workflow type filter is an EXISTS on the template, so no join row is added.
            if(wfType>0) {
                sb.append(" and exists(select 1 from wftplt as C where A.wfTpltId = C.id and C.wfTypeId = "+wfType+")");
            }

            if(wfInstanceId > 0){
                sb.append(" and B.id = ").append(wfInstanceId);
            }

            if(wfTpltId > 0){
                sb.append(" and A.wfTpltId = ").append(wfTpltId);
            }

            if(!StringLib.isEmpty(module)){
                // A comma list becomes an IN list of escaped values, so "a,b" gives IN ('a','b');
                // a single module uses equality.
                if(module.contains(",")){
                    List<String> modules = BpmShareUtil.splitModules(module);
                    sb.append(" and B.apvModule IN (");
                    boolean first = true;
                    for(String mm : modules){
                        if(first){
                            sb.append("'" + escapeSql(mm) + "'");
                            first = false;
                        }else{
                            sb.append(",'" + escapeSql(mm) + "'");
                        }
                    }

                    sb.append(") ");
                }else{
                    sb.append(" and B.apvModule = '").append(escapeSql(module)).append("'");
                }
            }

            if(!StringLib.isEmpty(recodeCode)){
                sb.append(" and B.apvRecordCode = '").append(escapeSql(recodeCode)).append("'");
            }

            // days keeps tasks created at most that many days ago, so 0 or less applies no limit.
            if(days>0) {
                sb.append(" and DATEDIFF(NOW(),A.createDate) <= ").append(days);
            }
            if(!StringLib.isEmpty(taskFrom))
                sb.append(" and DATE(A.createDate) >= '").append(escapeSql(taskFrom)).append("'");
            if(!StringLib.isEmpty(taskTo))
                sb.append(" and DATE(A.createDate) <= '").append(escapeSql(taskTo)).append("'");


            // Only "afterDue" and "beforeDue" filter, mapping to 1 and 0; any other value adds
            // nothing.
            if(!StringLib.isEmpty(dueType)) {
                if("afterDue".equals(dueType))
                    sb.append(" and D.isAfterDue = 1");
                else if("beforeDue".equals(dueType))
                    sb.append(" and D.isAfterDue = 0");
            }
            // The creator name is matched anywhere inside the user description with LIKE.
            if(!StringLib.isEmpty(creatorName)) {
                sb.append(" and F.desc like N'%").append(escapeSql(creatorName)).append("%'");
            }
        } else {
            sb.append(" and A.uid = "+ CawContext.getUser().getUid());
        }

        // 全文检索
        Set<Long> keywordrange = new HashSet<>();
        // The keyword goes to full-text search over "wfTask"; the task ids it finds become an IN
        // filter on A.id.
        if(!StringLib.isEmpty((keyWord))) {
            StParameter param = new StParameter();
            param.setStSearch("wfTask");
            param.addExtraField("id");
            param.setQuickSearchStr(keyWord);
            SearchResult sreuslt = WfQueryHelper.getSearchEjb().searchData(param);

            SqlTable resultTable = sreuslt.getResultTable();
            if(resultTable != null && resultTable.size() > 0) {
                for (int j = 1; j <= resultTable.size(); j++) {
                    keywordrange.add(resultTable.getLong(j, "id"));
                }
            }
            // With no search hits, "1 = 2" makes both queries return nothing, so totalSize is 0.
            if (keywordrange.size() == 0) {
                sb.append(" and 1 = 2 ");
            } else {
                sb.append(" and A.id in " + BpmShareUtil.genINRange(keywordrange));
            }
        }

        // The count runs before ORDER BY and LIMIT are added, so totalSize counts every match, not
        // just the page.
        SqlTable result = CawDs.getSqlResult(getCount + sb.toString());
        long totalSize = result.getLong(1, "totalSize");

        // Ordering and paging are added only for a non-empty sortBy that matches the pattern;
        // without one, startRow and fetchSize are ignored and all rows come back.
        if(!StringLib.isEmpty(sortBy) && isSafeSortBy(sortBy)){
            if(sortBy.indexOf('.') > -1) {
                sb.append(" ORDER BY "+sortBy);
            } else
                sb.append(" ORDER BY A."+sortBy);
            // MySQL "limit offset,count": startRow 0 and fetchSize 20 give "limit 0,20"; if both
            // are 0 no limit is added.
            if(ConvertLib.toLong(startRow) > 0 || ConvertLib.toLong(fetchSize)>0){
                sb.append(" limit " + ConvertLib.toLong(startRow) + "," + ConvertLib.toLong(fetchSize));
            }
        }

        result = CawDs.getSqlResult(getField + sb.toString());

        // A null result is an EMPTY_RESULT error, but an empty table goes on to the normal
        // response with totalSize.
        if(result == null)
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");

        // Three display columns are added and filled row by row.
        if(result != null && result.size() > 0) {
            result.addField(new SqlTableField("recordLink", String.class));
            result.addField(new SqlTableField("moduleName", String.class));
            result.addField(new SqlTableField("apvViewCodeLimited", String.class));

            for (int i = 1; i <= result.size(); i++) {
                String apvViewCode = result.getString(i, "apvViewCode");
                String apvModule = result.getString(i, "apvModule");
                Long apvRecordId = result.getLong(i, "apvRecordId");

                Long createUid = result.getLong(i, "createUid");
                // createUdesc from the join is replaced by the user lookup's description.
                StLookupDto userDto = StLookupLib.getDto("user", createUid);
                result.setString(i, "createUdesc", userDto.getDesc());

                // The view code is chosen in order: the task node's baseCfg viewCode unless it is
                // "--", then the instance's apvViewCode, then the module code.
                if(StringLib.isEmpty(apvViewCode)) {
                    apvViewCode = apvModule;
                }
                String baseCfg = result.getString(i, "baseCfg");
                if(!StringLib.isEmpty(baseCfg)) {
                    TaskAtvtyPojo taskPojo = JSON.parseObject(baseCfg,TaskAtvtyPojo.class);
                    if(taskPojo != null && !"--".equals(taskPojo.getViewCode()))
                        apvViewCode = taskPojo.getViewCode();
                }
                // baseCfg is cleared after use so the raw node configuration is not sent to the
                // client.
                result.setString(i, "baseCfg", "");

                result.setString(i, "apvViewCodeLimited", apvViewCode);

                Module M = CawGlobal.getModule(apvModule);
                if(M != null && !StringLib.isEmpty(M.getMess())) {
                    result.setString(i, "moduleName", CawGlobal.getMess(M.getMess()));
                }

                // The record link is built from the chosen view code with the record id as "id".
                Map<String, String> paras = new HashMap<>();
                paras.put("id", String.valueOf(apvRecordId));
                result.setString(i, "recordLink", BpmEJBUtil.getRecordLink(apvViewCode, paras));
            }
        }

        // Rows and the full count go back together so the client can page.
        return CheckMsgLib.returnSqlTableValue(result,totalSize);

    }

    @Override
    public Response getTrackingInstance(@HeaderParam("options") String options, String sortBy, Long startRow, Long fetchSize) {
        // The list is always limited to instances with a log entry by the current user; unlike the
        // task search, options cannot choose another uid.
        long uid = CawContext.getUser().getUid();
        String getField = " select B.createUid,B.beId,F.code as createUcode,F.desc as createUdesc,B.id as wfId,B.insState,B.code,B.desc," +
                "B.wfTpltId,B.createDate,B.endTime,B.apvModule,B.apvRecordId,B.apvRecordCode,B.apvViewCode,B.parentCode,B.parentNodeKey,B.summary ";
        String getCount = " select count(1) as totalSize ";
        StringBuffer sb = new StringBuffer();

        sb.append(" from wfinstance AS B,`user` AS F");
        // The EXISTS on the log stream keeps one row per instance however many entries the user
        // has.
        sb.append(" where B.createUid = F.id and EXISTS(select 1 from wflogstream AS A where B.id = A.wfInstanceId and A.uid = "+uid+")");
        String keyWord = "";
        if(!StringLib.isEmpty(options)) {
            JSONObject obj = JSON.parseObject(options);

            long wfType = ConvertLib.toLong(obj.getOrDefault("wfType", 0));
            long wfTpltId = ConvertLib.toLong(obj.getOrDefault("wfTpltId", 0));
            long wfId = ConvertLib.toLong(obj.getOrDefault("wfId", 0));
            String module = ConvertLib.toString(obj.getOrDefault("module", ""));
            String recodeCode = ConvertLib.toString(obj.getOrDefault("recodeCode", ""));
            keyWord = ConvertLib.toString(obj.getOrDefault("keyWord", ""));
            String insState = ConvertLib.toString(obj.getOrDefault("insState", ""));
            String startFrom =ConvertLib.toString(obj.getOrDefault("startFrom", ""));
            String startTo = ConvertLib.toString(obj.getOrDefault("startTo", ""));
            String endFrom = ConvertLib.toString(obj.getOrDefault("endFrom", ""));
            String endTo = ConvertLib.toString(obj.getOrDefault("endTo", ""));
            String creatorName = ConvertLib.toString(obj.getOrDefault("creatorName", ""));

            if (wfType > 0) {
                sb.append(" and exists(select 1 from wftplt as C where B.wfTpltId = C.id and C.wfTypeId = " + wfType + ")");
            }

            if (wfId > 0) {
                sb.append(" and B.id = ").append(wfId);
            }

            if (wfTpltId > 0) {
                sb.append(" and B.wfTpltId = ").append(wfTpltId);
            }

            if (!StringLib.isEmpty(module)) {
                sb.append(" and B.apvModule = '").append(escapeSql(module)).append("'");
            }

            if (!StringLib.isEmpty(recodeCode)) {
                sb.append(" and B.apvRecordCode = '").append(escapeSql(recodeCode)).append("'");
            }

            // An empty state or "all" leaves the state open; any other value must match insState
            // exactly.
            if(!StringLib.isEmpty(insState) && !"all".equals(insState))
                sb.append(" and B.insState = '").append(escapeSql(insState)).append("'");

            if(!StringLib.isEmpty(startFrom))
                sb.append(" and DATE(B.createDate) >= '").append(escapeSql(startFrom)).append("'");
            if(!StringLib.isEmpty(startTo))
                sb.append(" and DATE(B.createDate) <= '").append(escapeSql(startTo)).append("'");
            if(!StringLib.isEmpty(endFrom))
                sb.append(" and DATE(B.endTime) >= '").append(escapeSql(endFrom)).append("'");
            if(!StringLib.isEmpty(endTo))
                sb.append(" and DATE(B.endTime) <= '").append(escapeSql(endTo)).append("'");
            if(!StringLib.isEmpty(creatorName))
                sb.append(" and F.desc like N'%").append(escapeSql(creatorName)).append("%'");
        }

        // 全文检索
        Set<Long> keywordrange = new HashSet<>();
        // Same keyword search as for tasks, but over "wfTrack", with the hits used as instance ids
        // on B.id.
        if(!StringLib.isEmpty((keyWord))) {
            StParameter param = new StParameter();
            param.setStSearch("wfTrack");
            param.addExtraField("id");
            param.setQuickSearchStr(keyWord);
            SearchResult sreuslt = WfQueryHelper.getSearchEjb().searchData(param);

            SqlTable resultTable = sreuslt.getResultTable();
            if(resultTable != null && resultTable.size() > 0) {
                for (int j = 1; j <= resultTable.size(); j++) {
                    keywordrange.add(resultTable.getLong(j, "id"));
                }
            }
            if (keywordrange.size() == 0) {
                sb.append(" and 1 = 2 ");
            } else {
                sb.append(" and B.id in " + BpmShareUtil.genINRange(keywordrange));
            }
        }

        SqlTable result = CawDs.getSqlResult(getCount + sb.toString());
        long totalSize = result.getLong(1, "totalSize");

        // Every sort text gets the "B." prefix, so "createDate desc" becomes "ORDER BY
        // B.createDate desc".
        if(!StringLib.isEmpty(sortBy) && isSafeSortBy(sortBy)){
            sb.append(" ORDER BY B."+sortBy);
            if(ConvertLib.toLong(startRow) > 0 || ConvertLib.toLong(fetchSize)>0){
                sb.append(" limit " + ConvertLib.toLong(startRow) + "," + ConvertLib.toLong(fetchSize));
            }
        }

        result = CawDs.getSqlResult(getField + sb.toString());
        // A null result is not turned into an error here; it goes to returnSqlTableValue with the
        // count.
        if(result != null && result.size()>0) {
            result.addField(new SqlTableField("recordLink", String.class));
            result.addField(new SqlTableField("moduleName", String.class));
            result.addField(new SqlTableField("apvViewCodeLimited", String.class));

            for(int i =1; i <= result.size(); i++) {
                String apvViewCode = result.getString(i, "apvViewCode");
                String apvModule = result.getString(i, "apvModule");
                Long apvRecordId = result.getLong(i, "apvRecordId");
                Long beId = result.getLong(i, "beId");
                if(StringLib.isEmpty(apvViewCode)) {
                    apvViewCode = apvModule;
                }

                Module M = CawGlobal.getModule(apvModule);
                if(M != null && !StringLib.isEmpty(M.getMess())) {
                    result.setString(i, "moduleName", CawGlobal.getMess(M.getMess()));
                }
                // When the user cannot open the record's menu, the first other menu of the module
                // that they can open is used; with none, the original view code is kept.
                if(!UserLib.isMenuAccessible(apvViewCode, beId)){
                    List<String> menus = CawGlobal.getUdfMenu().getMenus(apvModule);
                    if(menus != null) {
                        for (String menu : menus) {
                            if(menu.equals(apvViewCode))
                                continue;
                            if(UserLib.isMenuAccessible(menu, beId)) {
                                apvViewCode = menu;
                                break;
                            }
                        }
                    }
                }
                result.setString(i, "apvViewCodeLimited", apvViewCode);

                Map<String, String> paras = new HashMap<>();
                paras.put("id", String.valueOf(apvRecordId));
                result.setString(i, "recordLink", BpmEJBUtil.getRecordLink(apvViewCode ,paras));
            }
        }
        return CheckMsgLib.returnSqlTableValue(result,totalSize);
    }


    @Override
    public Response taskAllowAction(Long wfInstanceId, Long uid) {
        List<TodoNode> todos = new ArrayList<>();
        SqlTable table = todoTaskEAO.findUserTask(wfInstanceId, "", uid);

        if(table == null || table.size() == 0) {
            return Response.ok(JSON.toJSONString(todos)).build();
        }

        //收集已结束的用户任务节点
        Map<String, String> endAtvty = new HashMap<>();
        // Ended user-task nodes (key prefix "UserTask", isEnd set, empty status) are collected as
        // key to name; they are the choices for reverse-to-here.
        SqlTable statusTable = wfInstanceEAO.getInstanceAtvty(wfInstanceId);
        if(statusTable != null && statusTable.size() > 0) {
            for(int j = 1; j <= statusTable.size(); j++) {
                String atvtyKey = statusTable.getString(j, "atvtyKey");
                String atvtyName = statusTable.getString(j, "atvtyName");
                String status = statusTable.getString(j, "status");
                boolean isEnd = statusTable.getBoolean(j, "isEnd");
                if(atvtyKey.split("_")[0].equals("UserTask") && isEnd && StringLib.isEmpty(status)) {
                    if(!endAtvty.containsKey(atvtyKey))
                        endAtvty.put(atvtyKey, atvtyName);
                }
            }
        }

        // The template id comes from row 1; all rows belong to the one instance asked for.
        long wfTpltId = 0l;
        Set<String> keys = new HashSet<>();
        for(int i = 1; i <= table.size(); i++){
            if(i == 1) {
                wfTpltId = table.getLong(1, "wfTpltId");
            }

            String atvtyKey = table.getString(i, "atvtyKey");
            String atvtyName = table.getString(i, "atvtyName");

            // For a key with several task rows, only the first row makes the node, with its task
            // id and activity id.
            if(!keys.contains(atvtyKey)) {
                keys.add(atvtyKey);

                TodoNode node = new TodoNode();
                node.setAtvtyId(table.getString(i, "atvtyId"));
                node.setAtvtyKey(atvtyKey);
                node.setTaskId(table.getLong(i, "id"));
                node.setAtvtyName(atvtyName);
                String cfg = table.getString(i, "baseCfg");
                if(!StringLib.isEmpty(cfg) && atvtyKey.split("_")[0].equals("UserTask")) {
                    TaskAtvtyPojo cfgPojo = JSON.parseObject(cfg, TaskAtvtyPojo.class);

                    node.setShowPass(true);
                    node.setShowReject(cfgPojo.isAllowReject());
                    node.setShowAddApprover(cfgPojo.isAllowApplovalPlus());
                    node.setShowAssignApprover(cfgPojo.isAllowApprovalAgent());
                    node.setShowReverseToCreator(cfgPojo.isAllowBackToStart());
                    node.setShowReverseToHere(cfgPojo.isAllowBackToPrevious());
                    node.setShowAddAttachment(cfgPojo.isAllowAddAttachment());

                    if(node.isShowReverseToHere()){
                        // Each node gets its own copy of the ended-node map.
                        HashMap<String, String> shallowCopy = new HashMap<>();
                        shallowCopy.putAll(endAtvty);
                        node.setEndedAtvty(shallowCopy);
                    }
                    node.setShowInviteComment(cfgPojo.isAllowInviteComment());
                    node.setShowComment(true);//全都可以评论
                }
                todos.add(node);
            }
        }
        SqlEntity wfTplt = wfTpltEAO.loadEntity(wfTpltId);
        Map<String, String> cfgs = BpmEJBUtil.getManualEOXGateway(wfTplt);
        // A node under a manual exclusive gateway gets that gateway's rule descriptions as extra
        // actions, and its plain pass button is hidden.
        if(cfgs != null && cfgs.size() > 0) {
            for(TodoNode node : todos) {
                if(cfgs.containsKey(node.getAtvtyKey())){
                    Map<String, String> ruleDesc = JSON.parseObject(cfgs.get(node.getAtvtyKey()),Map.class);
                    if(ruleDesc != null && ruleDesc.size() > 0) {
                        node.getExtendAction().putAll(ruleDesc);
                        node.setShowPass(false);
                    }
                }
            }
        }

        // Terminate permission is worked out once for this instance and user and then set on every
        // node.
        boolean allowTerminate = wfInstanceEAO.checkAllowTerminateOrNot(wfInstanceId, uid);
        for(TodoNode node : todos){
            node.setAllowTerminate(allowTerminate);
        }

        return Response.ok(JSON.toJSONString(todos)).build();
    }

    @Override
    public Response getModuleLatestTplt(String module, Long wfTpltId) {
        Long latestWfTpltId = 0l;
        // The given template id is mapped to the latest template of its group for the module, as
        // in submitRecord.
        latestWfTpltId = WfQueryHelper.getWfTpltEAO().getGroupLatestId(wfTpltId, module);
        return Response.ok(latestWfTpltId).build();
    }

    // Recalculating every open task can run long, so the container transaction timeout is raised
    // to two hours.
    @TransactionTimeout(value = 2, unit = TimeUnit.HOURS)
    @Override
    public Response reCalcWfPator() {
        try {
            CheckResult result = doReCalcWfPator();
            if(!result.isPass()) return CheckMsgLib.createCheckResultRespBuilder(result).build();
        }catch (Exception e) {
            // Any exception from the run is logged and returned as an EXCEPTION error carrying its
            // message.
            CawLog.logException(e);
            return CheckMsgLib.createErrorResp(CawError.EXCEPTION, e.getMessage());
        }

        return Response.ok().build();
    }

    @TransactionTimeout(value = 2, unit = TimeUnit.HOURS)
    @Override
    public CheckResult doReCalcWfPator() {
        // A progress group is opened so the client can follow the run and interrupt it; it is
        // closed on both return paths.
        ProgressUtil.startGroupProcess("calc", "calc");

        CheckResult msg = new CheckResult();
        StringBuilder sb = new StringBuilder();

        // Picks activity instances of user tasks that are still open, in running instances, with
        // the module of each instance.
        sb.append(" select A.*,B.apvModule from wfinstanceatvty AS A,wfinstance AS B where A.wfInstanceId = B.id and B.insState = 'starting' ");
        sb.append(" and A.atvtyKey like 'UserTask_%' and A.isEnd = 0 and A.status = 'starting'");

        SqlTable table = CawDs.getSqlResult(sb.toString());
        if (table == null || table.size() == 0) {
            ProgressUtil.endProcess();
            return msg;
        }

        for(int i = 1; i <= table.size(); i++) {
            // Progress goes from 10 to 90 with integer division: for 3 rows, i=1 gives 10+80/3=36,
            // i=2 gives 63 and i=3 gives 90; an interrupt status stops the loop.
            if(ProgressUtil.updateProcessStatus(10+i*80/table.size())== ProcessStatus.INTERRUPTED)  break;

            try {
                long wfInsId = table.getLong(i, "wfInstanceId");
                String atvtyId = table.getString(i, "atvtyId");
                String apvModule = table.getString(i, "apvModule");

                // A non-empty module list in the global options limits recalculation to those
                // modules; an empty or null list covers all modules.
                if(CawGlobal.getGlobalOption().gettModules() != null && CawGlobal.getGlobalOption().gettModules().size() > 0) {
                    if(CawGlobal.getGlobalOption().gettModules().contains(apvModule)) {
                        handleBpmReCalcPator(wfInsId, atvtyId);
                    }
                } else
                    handleBpmReCalcPator(wfInsId, atvtyId);

            }catch (Exception e) {
                // A failure on one row is logged and the loop goes on to the next.
                CawLog.error(e.getMessage());
            }
        }

        ProgressUtil.endProcess();
        // The result is always an empty CheckResult; the messages from handleBpmReCalcPator are
        // not gathered.
        return msg;

    }

    private CheckMsg handleBpmReCalcPator(long wfInsId, String atvtyId) {
        CheckMsg msg = new CheckMsg();

        // The instance is read from the engine's instance store so that the activity and its
        // configuration can be reached.
        MacWorkflowInstanceStore wfInsStore = BpmEJBUtil.getWfConfigurtion().get(MacWorkflowInstanceStore.class);
        MacWorkflowInstanceImpl workflowInstance = wfInsStore.findWorkflowInstanceById(wfInsId);

        if(workflowInstance == null) {
            return CheckMsgLib.createMsg(CawError.FAILED_DB, "can not found workflow instance");
        }
        ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(atvtyId);
        if(activityInstance == null) {
            return CheckMsgLib.createMsg(CawError.FAILED_DB, "can not found activity instance");
        }

        IWfPatorParser parser = activityInstance.configuration.get(IWfPatorParser.class);
        IMacWorkflowListener wfListener = activityInstance.configuration.get(IMacWorkflowListener.class);
        try {
            WfQueryHelper.getTodoTaskEAO().removeTodoTasks(wfInsId, activityInstance.getActivity().getId());

            // generateTodoTask returns false when no handler could be found for the node.
            boolean found = parser.generateTodoTask(activityInstance);
            if(!found) {
                //按配置决定是跳过当前节点，还是挂起当前节点
                String patorCfg = BpmEJBUtil.getTpltAtvtyCfg(activityInstance, "patorCfg");
                // Only a patorCfg with skipCurAtvtyNoPator moves the instance on past the node and
                // tells the listener; otherwise the node stays open with no tasks.
                if(!StringLib.isEmpty(patorCfg)) {
                    ActivityPatorPojo patorData = JSON.parseObject(patorCfg, ActivityPatorPojo.class);
                    if(patorData != null && patorData.isSkipCurAtvtyNoPator()) {
                        activityInstance.onwards();
                        wfListener.noPatorSkip(activityInstance);
                    }
                }

            }

            // executeWork runs whatever the step above queued, such as moving past a skipped node.
            workflowInstance.executeWork();
            return msg;

        }catch (Exception e) {
            // Any exception is logged and reported as one FAILED_DB message.
            CawLog.logException(e);
            return CheckMsgLib.createMsg(CawError.FAILED_DB, "can not found activity instance");
        }
    }

    @Override
    public Response commentTask(Long handleId, String comment) {
        // Same empty check and URL decoding as addWfComment, but the node comes from a task id.
        if(StringLib.isEmpty(comment))
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty comment");
        try {
            comment = URLDecoder.decode(comment, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        UserDto user = BpmEJBUtil.getBpmUser();
        SqlTable task = WfQueryHelper.getTodoTaskEAO().getTaskById(handleId);

        if(task == null || task.size() == 0) {
            return CheckMsgLib.createErrorResp(BpmError.NOTFOUND_TASK, "can not find target task");
        }

        // Two separate checks: the task's own restricted view, then the record's view, each with
        // its own error code.
        String viewCode = task.getString(1, "viewCode");
        Long apvRecordId = task.getLong(1, "apvRecordId");
        Long apvRecordBeId = task.getLong(1, "apvRecordBeId");
        String apvViewCode = task.getString(1, "apvViewCode");

        if(!StringLib.isEmpty(viewCode)) {
            if(!UserLib.isRecordAccessible(viewCode, apvRecordId, apvRecordBeId)) {
                return CheckMsgLib.createErrorResp(BpmError.LIMITVIEW_NORIGHT, "have no right to access restricted view");
            }
        }

        if(!StringLib.isEmpty(apvViewCode)) {
            if(!UserLib.isRecordAccessible(apvViewCode, apvRecordId, apvRecordBeId)) {
                return CheckMsgLib.createErrorResp(CawError.ENTITY_NO_RIGHT, "have no right to access record");
            }
        }

        // The comment is logged against the node key, and the engine is told about it with the
        // activity instance id.
        WfLogHandler.addAtvtyComment(task.getLong(1, "wfInstanceId"), task.getString(1, "atvtyKey"), user.getUid(), comment);
        wfEngine.handleCommentAdded(task.getLong(1, "wfInstanceId"), task.getString(1, "atvtyId"));
        return Response.ok().build();
    }


    @Override
    public Response addTaskAttachLog(Long handleId) {
        UserDto user = BpmEJBUtil.getBpmUser();
        SqlTable task = WfQueryHelper.getTodoTaskEAO().getTaskById(handleId);
        if(task == null || task.size() == 0) {
            return CheckMsgLib.createErrorResp(BpmError.NOTFOUND_TASK, "can not find target task");
        }

        // Only a log entry and an engine notice are written here; the attachment itself is not
        // handled.
        WfLogHandler.addAtvtyActionLog(task.getLong(1, "wfInstanceId"), task.getString(1, "atvtyKey"), user.getUid(), "wf.addTaskAttachLog");
        wfEngine.handleAttachmentAdded(task.getLong(1, "wfInstanceId"), task.getString(1, "atvtyId"));
        return Response.ok().build();
    }

    @Override
    public Response getOpeningApvInstanceByRecord(String apvModule, Long dataId, String changenoteCode) {
        // Unlike getApvInstanceByRecord, this returns the table of open instances rather than one
        // entity.
        SqlTable et = wfInstanceEAO.getOpeningApvInstanceByRecord(apvModule, dataId, changenoteCode);
        if(et == null) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        } else {
            return CheckMsgLib.returnSqlTable(et);
        }
    }

    @Override
    public Response getInstanceHandlerSealInfo(Long wfInstanceId) {
        SqlTable table = wfInstanceEAO.getInstanceHandlerSealInfo(wfInstanceId);
        if(table == null) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        }
        return CheckMsgLib.returnSqlTableValue(table);
    }

    @Override
    public Response getWfTransitions(Long wfTpltId) {
        SqlEntity wfTplt = wfTpltEAO.loadEntity(wfTpltId);
        // The template's transitions are returned as a map.
        Map<String, String> cfgs = BpmEJBUtil.getWfTransitions(wfTplt);
        return Response.ok(cfgs).build();
    }

    @Override
    public Response checkRetrieveTask(Long wfInstanceId, Long uid) {
        // Returns the node key the user may pull the instance back to, or an empty string; an
        // empty timeline is an EMPTY_RESULT error.
        SqlTable timelines = wfInstanceEAO.getInstanceTimeline(wfInstanceId);
        if(timelines == null || timelines.size() == 0) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        }

        String foundKey = "";

        // Only timeline row 1 is read; if its uid is not the caller's, nothing can be retrieved.
        long lastUid = timelines.getLong(1, "uid");
        String lastKey = timelines.getString(1, "atvtyKey");
        String info = timelines.getString(1, "info");
        if(lastUid != uid){
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
        }

        // Each instance activity comes with its template configuration (baseCfg, subType) and end
        // flag.
        SqlTable atvtys = wfInstanceEAO.getInstanceAtvtyConfig(wfInstanceId);
        if(atvtys != null && atvtys.size() > 0) {
            for(int j = 1 ;j <= atvtys.size(); j++) {
                String atvtyKey = atvtys.getString(j,"atvtyKey");
                boolean isEnd = atvtys.getBoolean(j ,"isEnd");
                String baseCfg = atvtys.getString(j, "baseCfg");
                String subType = atvtys.getString(j, "subType");
                // When row 1 is the instance-start entry, the start event may be retrieved if its
                // config allows it.
                if(info.equals("wf.insStarted") && atvtyKey.startsWith("StartEvent")) {
                    if(!StringLib.isEmpty(baseCfg)) {
                        StartAtvtyPojo cfg = JSON.parseObject(baseCfg, StartAtvtyPojo.class);
                        if(cfg != null && cfg.isAllowRetrieve()){
                            foundKey = atvtyKey;
                            break;
                        }
                    }
                } else if(lastKey.equals(atvtyKey) && isEnd && !StringLib.isEmpty(baseCfg) && atvtyKey.startsWith("UserTask") && !"vote".equals(subType)) {
                    // Otherwise the ended user task named in row 1 may be retrieved if its config
                    // allows it; "vote" sub-type nodes are excluded.
                    TaskAtvtyPojo cfg = JSON.parseObject(baseCfg, TaskAtvtyPojo.class);
                    if(cfg != null && cfg.isAllowRetrieve()){
                        foundKey = atvtyKey;
                        break;
                    }

                }
            }
        }
        // The first matching key wins; an empty string means nothing can be retrieved.
        return Response.ok(foundKey).build();
    }
}
