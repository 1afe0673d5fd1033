/*
 * Runs a workflow activity that creates a record in another module from the record the parent
 * workflow is approving, copies configured fields into it, saves it and can submit it to start a
 * child workflow. execute reads the parent's module, record id and changenote code from row 1 of
 * the workflow instance's main data and parses the activity's "baseCfg" JSON. It then builds and
 * saves the child entity, and either moves on, fails, or hands off to processSubWorkflow, which
 * submits the child record and decides whether the parent waits. When it waits,
 * calledWorkflowInstanceEnded copies mapped fields back from child to parent, saves them to the
 * changenote or the module record, and resumes the parent activity. copyOneData resolves
 * "table.field" paths and delegates to copyExactOneData, which copies one cell using the column's
 * type.
 */
package com.zaldator.workflow.activity.subwf;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.impl.activity.types.SubProcessImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ChangenoteDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacWorkflowInstanceStore;
import com.zaldator.workflow.data.SubWfAtvtyPojo;
import com.zaldator.workflow.data.SubWfField;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.listener.IMacWorkflowListener;
import com.zaldator.workflow.log.WfLogHandler;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.Response;

/**
 * Keeps the engine's sub-process activity and overrides its start in execute and its completion in
 * calledWorkflowInstanceEnded.
 */
public class SubWfImpl extends SubProcessImpl {

    @Override
    public void execute(ActivityInstanceImpl activityInstance) {
        IMacWorkflowListener wfListener = activityInstance.configuration.get(IMacWorkflowListener.class);

        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.workflowInstance;
        SqlTable wfInsTable = wfInsImpl.getDbEntity().getMainData();

        // Rows are addressed from 1, as the footer loop below also shows by running i from 1 to
        // size().
        String module = wfInsTable.getString(1, "apvModule");
        long rId = wfInsTable.getLong(1, "apvRecordId");
        String changenoteCode = wfInsTable.getString(1, "changenoteCode");
        String parentCode = wfInsTable.getString(1, "code");
        // The activity instance id is later passed to submitRecord and used again by
        // processSubWorkflow to look this activity up with findActivityInstance.
        String parentNodeKey = activityInstance.getId();
        String subWfCfg = BpmEJBUtil.getTpltAtvtyCfg(activityInstance,"baseCfg");
        // Returning here, or on a config without a target module, leaves the activity neither
        // ended nor moved onward.
        if (StringLib.isEmpty(subWfCfg)) {
            return;
        }
        SubWfAtvtyPojo cfg = JSON.parseObject(subWfCfg, SubWfAtvtyPojo.class);
        if(cfg==null || StringLib.isEmpty(cfg.getTargetModule())) {
            return;
        }
        // childDatadic maps each kept table name to its data dictionary, and footerTables marks
        // the cpnType_table ones, which are copied row by row in the second pass instead of into
        // row 1.
        Map<String, DdTable> childDatadic = new HashMap<>();
        Set<String> footerTables = new HashSet<>();

        Module md = CawGlobal.getModule(cfg.getTargetModule());
        for (MdTable table : md.getTable().values()) {
            // Keeps tables whose cpnType is empty or equals cpnType_table and skips every other
            // component type.
            if (!table.getCpnType().isEmpty() && !table.getCpnType().equals(MdTable.cpnType_table))
                continue;
            childDatadic.put(table.getName(), CawGlobal.getDDTable(table.getName()));
            if (table.getCpnType().equals(MdTable.cpnType_table)) {
                footerTables.add(table.getName());
            }
        }

        SeCreateParam param = new SeCreateParam(cfg.getTargetModule());
        EntityResult eResult = WfQueryHelper.getModuleAction().createEntity(param);
        SqlEntity childEntity = eResult.getEntity();

        // The parent record is loaded by the module, record id and changenote code stored on the
        // workflow instance.
        SqlEntity parentEntity = WfQueryHelper.getModuleRecord(module, rId, changenoteCode);
        // beId is carried over only when both main tables have that field.
        if (childEntity.getMainData().isFieldExist("beId") &&
                parentEntity.getMainData().isFieldExist("beId") ) {
            childEntity.getMainData().setLong(1, "beId", parentEntity.getMainData().getLong(1, "beId"));
        }

        // First pass covers the non-footer tables and copies each matched value into row 1 of the
        // child.
        for (Map.Entry<String, DdTable> et : childDatadic.entrySet()) {
            if (footerTables.contains(et.getKey())) continue;
            for (DdColumn col : et.getValue().getColumn().values()) {
                String colName = "";
                {
                    // Main-table columns are named bare and others as "table.column", which is the
                    // path form that cfg lookups and copyOneData expect.
                    if (et.getKey().equals(md.getMainTable())) {
                        colName = col.getName();
                    } else {
                        colName = et.getKey() + "." + col.getName();
                    }
                    String parentFieldName = "";
                    // An explicit mapping with direction leftToRight or exChange supplies the
                    // parent path from its left side.
                    SubWfField field = cfg.foundChildField(colName);
                    if (field != null && ( field.getDirection().equals("leftToRight") ||
                            field.getDirection().equals("exChange") )) {
                        parentFieldName = field.getLeft();
                    }
                    // Name matching is a fallback used only without a mapping, for non-built-in
                    // columns, when isNameMatch is on and the parent main data has a field with
                    // exactly this path.
                    if (!col.isBuildin() && cfg.isNameMatch() && StringLib.isEmpty(parentFieldName) && parentEntity.getMainData().isFieldExist(colName)) {
                        parentFieldName = colName;
                    }
                    if (!StringLib.isEmpty(parentFieldName)) {
                        // 暂时不支持复制单据的footer内容】
                        copyOneData(parentEntity, childEntity, parentFieldName, colName, col.getType(), 1);
                    }
                }
            }

        }

        //copy the footer data
        if (childEntity.getMainData().isFieldExist("id")) {
            // Runs after the field copy, so an id carried over from the parent is set back to 0
            // before saving.
            childEntity.getMainData()
                    .setLong(1, "id", 0L);
        }

        // Second pass handles footer tables only, using mappings whose sides have the form
        // "table#column". For example, left "items#qty" and right "lines#qty" copy column qty of
        // every row of the parent's items table into the child's lines table.
        for (Map.Entry<String, DdTable> edt : childDatadic.entrySet()) {
            if (!footerTables.contains(edt.getKey()) ) continue;
            List<SubWfField> fields = cfg.foundChildFooterField(edt.getKey());
            if (fields.size() > 0) {
                for (SubWfField field : fields) {
                    // only copy the same data
                    if (field.getLeft().contains("#") && field.getRight().contains("#") && field.getDirection().equals("leftToRight")) {
                        // The -1 limit keeps trailing empty pieces, so "items#" splits to
                        // ["items", ""] and is skipped by the emptiness check below.
                        String[] parentPara = field.getLeft().split("#", -1);
                        String[] childPara = field.getRight().split("#", -1);

                        SqlTable src = parentEntity.getData(parentPara[0]);
                        SqlTable target = childEntity.getData(childPara[0]);

                        if (src == null || target == null || StringLib.isEmpty(parentPara[1]) || StringLib.isEmpty(childPara[1]) ) continue;
                        // The column type is taken from the dictionary of the footer table being
                        // iterated, looked up by the child column name.
                        DdColumn col = edt.getValue().getColumn().get(childPara[1]);


                        //撞击，copy 就可以
                        for ( int i=1; i<= src.size(); i++) {
                            copyExactOneData(src, target,parentPara[1], childPara[1], col.getType(), i);
                        }
                    }
                }
            }
        }


        SeSaveParam sp = new SeSaveParam(cfg.getTargetModule());
        sp.getJsonParam().put("EXTDATE_SKIP_CHECK", true);
        sp.getJsonParam().put("ACCESSCONTROL_AUTOCALC", true);

        sp.setSqlEntity(childEntity);
        SqlTableLib.printSqlTable(childEntity.getMainData(),null);
        // updateEntity returns a CheckResult whose getEntityId supplies the child record id used
        // from here on.
        CheckResult result = WfQueryHelper.getModuleAction().updateEntity(sp);

        // On a failed save the reason is logged on the activity; with skipWhenFail the activity
        // moves onward and the listener is told it was skipped, otherwise it ends in the "failed"
        // work state.
        if(!result.isPass()) {
            String info = CawGlobal.getMess("wf.createDocFailed")+":"+BpmShareUtil.getCheckMsgInfo(result);
            WfLogHandler.addAtvtyInfoLog(activityInstance,info);
            if(cfg.isSkipWhenFail()) {
                activityInstance.onwards();
                wfListener.failedSkip(activityInstance);
            }
            else {
                activityInstance.end();
                activityInstance.setWorkState("failed");
                wfListener.executedFailed(activityInstance);
            }
            return;
        }
        // Records which module and record the activity created, before any submission.
        activityInstance.setProperty("subModule",cfg.getTargetModule());
        activityInstance.setProperty("subRecordId",result.getEntityId());

        // With dontSubmit the child is saved but never submitted, and the parent moves on at once
        // after end is cleared.
        if(cfg.isDontSubmit()) {
            activityInstance.end = null;
            activityInstance.onwards();
            return;
        }

        // The parent instance's pending work runs before the child is submitted;
        // processSubWorkflow then reloads the parent instance from the store by id.
        wfInsImpl.executeWork();

        processSubWorkflow(cfg,result.getEntityId(),parentCode,parentNodeKey,wfInsImpl.getDbEntityId());

    }


    /**
     * Submits the child record, passing the parent code and node key only when waiting and empty
     * strings otherwise. It then reloads the parent instance from the store and finds the calling
     * activity by node key. A failed submit follows the same skip-or-fail rule as execute; a
     * successful one either moves onward at once or, when waiting, sets the work state to
     * "starting" and leaves the activity for calledWorkflowInstanceEnded to resume. The reloaded
     * instance's work runs in every case.
     */
    private void processSubWorkflow(SubWfAtvtyPojo cfg, long entityId,String parentCode,String parentNodeKey,long parentWfId) {
        Response res = null;

        if(cfg.isWaitSubWf()) {
            res = WfQueryHelper.getWfEjb().submitRecord(cfg.getTargetModule(),entityId,"",parentCode,parentNodeKey);
        } else {
            res = WfQueryHelper.getWfEjb().submitRecord(cfg.getTargetModule(),entityId,"","","");
        }

        MacWorkflowInstanceStore wfInsStore = BpmEJBUtil.getWfConfigurtion().get(MacWorkflowInstanceStore.class);

        IMacWorkflowListener wfListener = BpmEJBUtil.getWfConfigurtion().get(IMacWorkflowListener.class);

        MacWorkflowInstanceImpl workflowInstance = wfInsStore.findWorkflowInstanceById(parentWfId);
        ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(parentNodeKey);

        if(!RestFulLib.isResponseOK(res)) {
            String info = CawGlobal.getMess("apv.submitFailed")+":"+RestFulLib.getFirstMsgStr(res);
            WfLogHandler.addAtvtyInfoLog(activityInstance,info);
            if(cfg.isSkipWhenFail()) {
                activityInstance.onwards();
                wfListener.failedSkip(activityInstance);
            }
            else {
                activityInstance.end();
                activityInstance.setWorkState("failed");
                wfListener.executedFailed(activityInstance);
            }
        } else {
            if(!cfg.isWaitSubWf()) {
                activityInstance.end = null;
                activityInstance.onwards();
                WfLogHandler.addAtvtyInfoLog(activityInstance,"wf.subWfDoneAndGo");
            } else {
                activityInstance.setWorkState("starting");
                WfLogHandler.addAtvtyInfoLog(activityInstance,"wf.subWfDoneAndWait");
            }
        }
        workflowInstance.executeWork();

    }

    /**
     * Returns without copying when either table is null or lacks its field. It pads the target
     * with addRow until it has index rows, so a target with 0 rows and index 3 gets three new
     * rows. The type picks the getter and setter: int and integer as integer, int_unsigned and
     * bigint as long, numeric, number and decimal as double, bit and boolean as boolean, date and
     * datetime as a raw object, and anything else as a string.
     */
    private void copyExactOneData(SqlTable src,SqlTable target,String srcField, String targetField, String type,int index) {
        if (src==null|| target == null || !src.isFieldExist(srcField) || !target.isFieldExist(targetField)) {
            return;
        }
        while(target.size()<index) {
            target.addRow();
        }

        switch (type) {
            case "int":
            case "integer": {
                target.setInteger(index, targetField, src.getInteger(index, srcField));
                break;
            }
            case "int_unsigned":
            case "bigint": {
                target.setLong(index, targetField, src.getLong(index, srcField));
                break;
            }
            case "numeric":
            case "number":
            case "decimal": {
                // The break after this block still ends the case, so decimals do not fall through
                // into the boolean branch.
                target.setDouble(index, targetField, src.getDouble(index, srcField));
            }
            break;
            case "bit":
            case "boolean": {
                target.setBoolean(index, targetField, src.getBoolean(index, srcField));
                break;
            }
            case "date":
            case "datetime": {
                target.setObject(index, targetField, src.getObject(index, srcField));
                break;
            }
            default: {
                target.setString(index, targetField, src.getString(index, srcField));
                break;
            }
        }

    }


    /**
     * Returns when either entity is null or either path is empty. A path with a dot after its
     * first character selects that table with getData and takes the field after the first dot, so
     * "lines.qty" reads field qty of table lines. A path without a dot, or one starting with a
     * dot, stays on the main data unchanged.
     */
    private void copyOneData(SqlEntity srcEntity, SqlEntity targetEntity, String srcFieldPath, String targetFieldPath, String type,int index) {
        if (srcEntity==null|| targetEntity == null || StringLib.isEmpty(srcFieldPath) || StringLib.isEmpty(targetFieldPath)) {
            return;
        }
        SqlTable src = srcEntity.getMainData();
        SqlTable target = targetEntity.getMainData();
        String srcField = srcFieldPath;
        String targetField = targetFieldPath;
        if (srcFieldPath.indexOf('.') > 0) {
            String tableName = srcFieldPath.substring(0, srcFieldPath.indexOf('.'));
            src = srcEntity.getData(tableName);
            srcField = srcFieldPath.substring(srcFieldPath.indexOf('.') + 1, srcFieldPath.length());
        }
        if (targetFieldPath.indexOf('.') > 0) {
            String tableName = targetFieldPath.substring(0, targetFieldPath.indexOf('.'));
            target = targetEntity.getData(tableName);
            targetField = targetFieldPath.substring(targetFieldPath.indexOf('.') + 1, targetFieldPath.length());
        }
        copyExactOneData(src,target,srcField,targetField,type,index);
    }

    /**
     * Returns early with an empty config, or when the config does not wait for the sub-workflow. A
     * config that parses to null goes straight to resuming the parent without write-back.
     */
    @Override
    public void calledWorkflowInstanceEnded(ActivityInstanceImpl callingActivityInstance, WorkflowInstanceImpl calledWorkflowInstance) {
        //maybe need not go on
        String subWfCfg = BpmEJBUtil.getTpltAtvtyCfg(callingActivityInstance,"baseCfg");
        if (StringLib.isEmpty(subWfCfg)) {
            return;
        }
        SubWfAtvtyPojo cfg = JSON.parseObject(subWfCfg, SubWfAtvtyPojo.class);
        if(cfg!=null && !cfg.isWaitSubWf()) return;

        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) callingActivityInstance.workflowInstance;
        SqlTable parentTable = wfInsImpl.getDbEntity().getMainData();

        String parentModule = parentTable.getString(1, "apvModule");
        long parentId = parentTable.getLong(1, "apvRecordId");
        String changenoteCode = parentTable.getString(1, "changenoteCode");

        SqlTable childTable = ((MacWorkflowInstanceImpl) calledWorkflowInstance).getDbEntity().getMainData();

        String childModule = childTable.getString(1, "apvModule");
        long childId = childTable.getLong(1, "apvRecordId");

        if (cfg!=null && cfg.hasWriteBack()) {
            Module md = CawGlobal.getModule(parentModule);
            Map<String, DdTable> parentDatadic = new HashMap<>();
            SqlEntity parentEntity =  WfQueryHelper.getModuleRecord(parentModule,parentId,changenoteCode);
            SqlEntity childEntity =  WfQueryHelper.getModuleRecord(childModule,childId,"");


            // Only tables with an empty cpnType are written back, so footer tables are never
            // copied from child to parent.
            for (MdTable table : md.getTable().values()) {
                if(table.getCpnType().isEmpty())
                    parentDatadic.put(table.getName(), CawGlobal.getDDTable(table.getName()));
            }
            for (Map.Entry<String, DdTable> et : parentDatadic.entrySet()) {
                for (DdColumn col : et.getValue().getColumn().values()) {
                    String childFieldName = "";
                    String colName = "";
                    if (et.getKey().equals(md.getMainTable())) {
                        colName = col.getName();
                    } else {
                        colName = et.getKey() + "." + col.getName();
                    }

                    // Write-back uses only explicit mappings with direction rightToLeft or
                    // exChange, whose right side names the child path; there is no name matching,
                    // and only row 1 is copied.
                    SubWfField field = cfg.foundParentField(colName);
                    if (field != null && ( field.getDirection().equals("rightToLeft") ||
                            field.getDirection().equals("exChange") )) {
                        childFieldName = field.getRight();
                    }
                    if (!StringLib.isEmpty(childFieldName)) {
                        copyOneData(childEntity, parentEntity, childFieldName, colName, col.getType(), 1);

                    }
                }
            }

            //if changenote mode
            if(!StringLib.isEmpty(changenoteCode)) {
                // With a changenote code, the updated parent entity is serialized into the
                // changenote and saved there instead of into the module record, and lastModifyDate
                // is set on both.
                ChangenoteDto dto = WfQueryHelper.getChangenoteEjb().getChangenoteDto(parentModule,parentId,changenoteCode);
                if (null != dto) {
                    parentEntity.getMainData()
                            .setObject(1, "lastModifyDate", DateLib.getCurTime());
                    dto.setLastModifyDate(DateLib.getCurTime());
                    dto.setLastModifyUid(CawContext.getUser().getUid());
                    dto.setChangenoteInfo(JSON.toJSONString(parentEntity));
                    try {
                        // A SQLException is only printed, and the parent activity is still resumed
                        // below.
                        WfQueryHelper.getChangenoteEjb().saveChangenoteLocal(dto);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            } else {

                // Without a changenote the parent record is saved directly; a failed check is only
                // logged and does not stop the parent from resuming.
                SeSaveParam sp = new SeSaveParam(parentModule);
                if(cfg.isInserMaintMir()) {
                    sp.setInsertMir(true);
                }
                sp.setSqlEntity(parentEntity);
                CheckResult result = WfQueryHelper.getModuleAction().updateEntity(sp);
                if(!result.isPass()) {
                    CawLog.error(BpmShareUtil.getCheckMsgInfo(result));
                }
            }
        }

        // Resumes the calling activity whatever the outcome of the write-back, then runs the
        // parent instance's pending work.
        callingActivityInstance.end = null;
        callingActivityInstance.onwards();
        wfInsImpl.executeWork();
    }
}
