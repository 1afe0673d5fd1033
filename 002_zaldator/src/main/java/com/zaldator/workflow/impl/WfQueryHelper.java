/*
 * Looks up a fixed set of workflow, module, query and change-note services through JNDI once, in a
 * static initializer, and hands them out through static getters. Those static references are
 * shared by every caller, and three of them can be replaced through setters. On top of them it
 * loads module records, either live through the module CRUD action or from a stored change-note
 * JSON snapshot. The extended load adds business-rule fields, user-role strings and an
 * isthischangenote flag to those records. It also writes lock and approval status back through the
 * same two paths, and deletes pending after-due Quartz jobs of a workflow instance.
 */
package com.zaldator.workflow.impl;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.ejb.localinterface.ModuleLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.ChangenoteDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ChangenoteLocal;
import com.zaldator.core.share.localinterface.general.FormulaLocal;
import com.zaldator.core.share.localinterface.general.WfLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.localinterface.query.QueryLocal;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.telescope.TelescopeEAO;
import com.zaldator.workflow.data.DynamicField;
import com.zaldator.workflow.eao.TodoTaskEAO;
import com.zaldator.workflow.eao.WfAgentEAO;
import com.zaldator.workflow.eao.WfInstanceEAO;
import com.zaldator.workflow.eao.WfTpltEAO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import org.quartz.JobKey;

/**
 * Helper for common action query
 */
public class WfQueryHelper {

    private static WfInstanceEAO wfInstanceEAO;

    private static WfTpltEAO wfTpltEAO;

    private static WfAgentEAO wfAgentEAO;

    private static TodoTaskEAO todoTaskEAO;

    private static CawEntityCurdAction moduleAction;

    private static FormulaLocal formulaEjb;

    private static WfLocal wfEjb;

    private static QueryLocal queryEjb;

    private static FileCurdEao fileEAO;

    private static ChangenoteLocal changenoteEjb;

    private static ModuleLocal moduleEjb;

    private static TelescopeEAO teleScopeEAO;

    private static SearchLocal searchEjb;

    static {

        // All lookups share one try block. A NamingException on any lookup skips every lookup
        // after it, so those fields stay null. The exception is only logged, so class loading
        // still succeeds and the failure shows up later as a null service.
        try {
            wfInstanceEAO = JNDILocator.getInstance()
                    .lookupEJB("WfInstanceEAO", WfInstanceEAO.class);

            wfTpltEAO = JNDILocator.getInstance()
                    .lookupEJB("WfTpltEAO", WfTpltEAO.class);

            wfAgentEAO = JNDILocator.getInstance()
                    .lookupEJB("WfAgentEAO", WfAgentEAO.class);

            todoTaskEAO = JNDILocator.getInstance()
                    .lookupEJB("TodoTaskEAO", TodoTaskEAO.class);

            moduleAction = JNDILocator.getInstance()
                    .lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);

            formulaEjb = JNDILocator.getInstance()
                    .lookupEJB("FormulaEJB", FormulaLocal.class);

            wfEjb = JNDILocator.getInstance()
                    .lookupEJB("WfEJB", WfLocal.class);

            queryEjb = JNDILocator.getInstance()
                    .lookupEJB("qQueryEJB", QueryLocal.class);

            fileEAO = JNDILocator.getInstance()
                    .lookupEJB("FileCurdEao", FileCurdEao.class);

            changenoteEjb = JNDILocator.getInstance()
                    .lookupEJB("ChangenoteEJB", ChangenoteLocal.class);

            moduleEjb = JNDILocator.getInstance()
                    .lookupEJB("ModuleEJB", ModuleLocal.class);

            teleScopeEAO = JNDILocator.getInstance()
                    .lookupEJB("TelescopeEAO", TelescopeEAO.class);

            searchEjb = JNDILocator.getInstance()
                    .lookupEJB("SearchEJB", SearchLocal.class);

        } catch (NamingException e) {
            CawLog.logException(e);
        }
    }

    public static ChangenoteLocal getChangenoteEjb() {
        return changenoteEjb;
    }

    /**
     * Replaces the reference used by every static method here, including the change-note branches
     * of loadMoudleRecord and updateRecordStatus.
     */
    public static void setChangenoteEjb(ChangenoteLocal changenoteEjb) {
        WfQueryHelper.changenoteEjb = changenoteEjb;
    }

    public static FormulaLocal getFormulaEjb() {
        return formulaEjb;
    }

    /**
     * Get record from module
     *
     * Load record by using action from module, or from the change note when a change note code is given
     *
     * @param module:       Module name
     * @param recordId:     Record id
     * @param changenoteCode
     * @return:
     */
    public static SqlEntity getModuleRecord(String module, long recordId, String changenoteCode) {

        // Plain load: returns the record as stored, without the business-rule, user-role or
        // change-note flag fields that getModuleRecordWithExtend adds.
        return loadMoudleRecord(module, recordId, changenoteCode, false);
    }

    public static SqlEntity getModuleRecordWithExtend(String module, long recordId, String changenoteCode) {
        return loadMoudleRecord(module, recordId, changenoteCode, true);
    }

    /**
     * Shared loader for both public getters. Returns null when the id is not positive or nothing
     * is found, so callers must check for null.
     */
    private static SqlEntity loadMoudleRecord(String module, long recordId, String changenoteCode, boolean loadExtend) {
        // Ids of zero or below return null at once, without calling any service.
        if (recordId <= 0) {
            return null;
        }

        SqlEntity result = null;

        // A non-empty change-note code reads the snapshot stored with that change note instead of
        // the live record; an empty code loads the live record through the module action.
        if (!StringLib.isEmpty(changenoteCode)) {
            ChangenoteDto dto = changenoteEjb.getChangenoteDto(module, recordId, changenoteCode);

            if (dto != null) {
                // The snapshot is the whole record saved as JSON (see updateRecordStatus); when no
                // DTO exists, result stays null and null is returned below.
                result = JSON.parseObject(dto.getChangenoteInfo(), SqlEntity.class);
            }

            if (result != null) {
                // The parsed JSON is passed with the module definition to
                // EntityLib.jsonToI18nField, so i18n fields of the snapshot are handled as they
                // are for a loaded record.
                EntityLib.jsonToI18nField(result, CawGlobal.getModule(module));
            }

        } else {
            SeReadParam param = new SeReadParam(module);
            param.setEntityId(recordId);

            // loadEntity may return null, in which case result stays null.
            EntityResult entitymessage = moduleAction.loadEntity(param);
            if (entitymessage != null) {
                result = entitymessage.getEntity();
            }
        }

        // Returns here for plain loads and for failed loads, so the enrichment steps below never
        // see a null record.
        if (!loadExtend || result == null)
            return result;

        // Add extend return data
        appendBusinessRuleResult(module, result);

        appendUserRole(module, result);

        // Add is this change note
        result.getMainData().addField(new SqlTableField("isthischangenote", Boolean.class));
        // The flag is written on row 1 of the main table: true when the data came from a
        // change-note snapshot, false when it came from the live record.
        if (!StringLib.isEmpty(changenoteCode)) {
            result.getMainData().setBoolean(1, "isthischangenote", true);

        } else {
            result.getMainData().setBoolean(1, "isthischangenote", false);
        }


        return result;
    }

    /**
     * Append user role to target record
     *
     * @param moduleName
     * @param result
     */
    private static void appendUserRole(String moduleName, SqlEntity result) {

        // Finds every column that uses a "user" or "simpleUser" lookup pattern, reads its uid from
        // row 1 and adds a text field holding that user's role.
        Module module = CawGlobal.getModule(moduleName);

        // An unknown module name leaves the record unchanged.
        if (module == null)
            return;

        // Keyed by module table key plus column, e.g. "tbl.ownerUid". The containsKey check keeps
        // the first value seen for a key, and the value may be null when the row has no uid.
        Map<String, Long> fieldValue = new HashMap<>();
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {

            MdTable mdTable = entry.getValue();

            // exclude composite object
            if (!mdTable.getCpnType().isEmpty())
                continue;

            // The metadata table is found by the module table key, but the record data below is
            // fetched by the metadata table's name.
            DdTable ddTable = CawGlobal.getDDTable(entry.getKey());
            for (DdColumn col : ddTable.getColumn().values()) {

                if (col.isSkipLookup()) continue;

                CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());

                if (pattern instanceof LookupPattern) {

                    String lookupType = ((LookupPattern) pattern).getCode();

                    // Only lookup patterns whose code is exactly "user" or "simpleUser" count;
                    // other lookups are skipped.
                    if (!lookupType.equals("user") && !lookupType.equals("simpleUser"))
                        continue;

                    SqlTable subTable = result.getData(ddTable.getName());

                    String fieldKey = entry.getKey() + "." + col.getName();

                    if (subTable != null && !fieldValue.containsKey(fieldKey)) {
                        Long uid = subTable.getLong(1, col.getName());

                        fieldValue.put(fieldKey, uid);
                    }
                }

            }

        }

        // Without user columns no role query is made.
        if (fieldValue.size() == 0) return;

        // The uid list may hold duplicates or nulls when several columns point at the same user or
        // are empty.
        List<Long> list = new ArrayList<Long>(fieldValue.values());
        Long beId = result.getMainData().getLong(1, "beId");

        // One query resolves all uids to role strings, scoped by the beId on row 1 of the main
        // table.
        Map<Long, String> userRoles = getTodoTaskEAO().getUserRole(beId, list);

        for (Map.Entry<String, Long> entry : fieldValue.entrySet()) {

            // Every key built above has a dot, so this guard only protects the substring split.
            if (entry.getKey().indexOf('.') > -1) {

                String tableName = entry.getKey().substring(0, entry.getKey().indexOf('.'));

                SqlTable tTable = result.getData(tableName);

                // For key "tbl.ownerUid" the new field is "[F]tbl.ownerUid[R]".
                String newField = "[F]" + entry.getKey() + "[R]";

                // The existence check keeps a second call on the same record from adding the field
                // twice.
                if (tTable != null && !tTable.isFieldExist(newField)) {

                    tTable.addField(new SqlTableField(newField, String.class));

                    // A uid the role query did not return, including a null uid, gets an empty
                    // string.
                    tTable.setString(1, newField, userRoles.getOrDefault(entry.getValue(), ""));
                }
            }

        }
    }

    /**
     * Append business rule result to target record
     *
     * @param module
     * @param record
     */
    private static void appendBusinessRuleResult(String module, SqlEntity record) {

        // get all entity handler
        List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(module);

        // Each registered handler for the module may return dynamic fields; a null handler is
        // skipped.
        for (EntityHandler eh : eHandlers) {

            if (eh == null) continue;

            List<DynamicField> extendValues = eh.dynamicFieldCurrentValue(module, record);

            if (extendValues != null && extendValues.size() > 0) {

                for (DynamicField fieldItem : extendValues) {

                    // Fields get the "sr_" prefix. When two handlers return the same name, the
                    // first one wins, because a field that already exists is skipped.
                    String fieldName = "sr_" + fieldItem.getFieldName();

                    if (record.getMainData().isFieldExist(fieldName)) continue;

                    String patternKey = fieldItem.getPatternKey();

                    // Fields without a pattern key, or whose pattern is not found, are never
                    // added.
                    if (StringLib.isEmpty(patternKey)) continue;

                    CawPattern pattern = CawGlobal.getPattern(patternKey);
                    if (pattern != null) {
                        // The pattern type picks the column class and the ConvertLib conversion. A
                        // type other than text, date, number or boolean adds nothing, e.g. a
                        // "number" value is stored as a Long via ConvertLib.toLong.
                        switch (pattern.getType()) {
                            case "text":
                                record.getMainData().addField(new SqlTableField(fieldName, String.class));
                                record.getMainData().setString(1, fieldName, ConvertLib.toString(fieldItem.getValue()));
                                break;
                            case "date":
                                record.getMainData().addField(new SqlTableField(fieldName, Date.class));
                                record.getMainData().setObject(1, fieldName, ConvertLib.toDate(fieldItem.getValue(), Date.class));
                                break;
                            case "number":
                                record.getMainData().addField(new SqlTableField(fieldName, Long.class));
                                record.getMainData().setLong(1, fieldName, ConvertLib.toLong(fieldItem.getValue()));
                                break;
                            case "boolean":
                                record.getMainData().addField(new SqlTableField(fieldName, Boolean.class));
                                record.getMainData().setBoolean(1, fieldName, ConvertLib.toBoolean(fieldItem.getValue()));
                                break;
                        }
                    }
                }
            }

        }
    }

    /**
     * Get module action
     *
     * @return
     */
    public static CawEntityCurdAction getModuleAction() {
        return moduleAction;
    }

    /**
     * get workflow instance EAO
     *
     * @return
     */
    public static WfInstanceEAO getWfInstanceEAO() {
        return wfInstanceEAO;
    }

    /**
     * get workflow template EAO
     *
     * @return
     */
    public static WfTpltEAO getWfTpltEAO() {
        return wfTpltEAO;
    }

    /**
     * Get workflow agent EAO for query
     *
     * @return
     */
    public static WfAgentEAO getWfAgentEAO() {
        return wfAgentEAO;
    }

    public static TelescopeEAO getTeleScopeEAO() {
        return teleScopeEAO;
    }

    /**
     * Get workflow id
     *
     * @param code: Workflow code
     * @return
     */
    public static long getWfIdByCode(WorkflowInstanceId code) {
        // Converts a workflow engine instance id into the database id through the instance EAO;
        // getWfCodeById does the reverse.
        return wfInstanceEAO.getWfIdByCode(code);
    }

    /**
     * Get workflow code
     *
     * @param wfInstanceId
     * @return
     */
    public static WorkflowInstanceId getWfCodeById(long wfInstanceId) {
        return wfInstanceEAO.getWfCodeById(wfInstanceId);
    }

    /**
     * Get workflow template id
     *
     * @param wfTpltCode
     * @return
     */
    public static long getWfTpltIdByCode(String wfTpltCode) {
        return wfTpltEAO.getWfTpltIdByCode(wfTpltCode);
    }

    /**
     * Get workflow template code
     *
     * @param wfTpltId
     * @return
     */
    public static WorkflowId getCodeByWfTpltId(long wfTpltId) {
        return wfTpltEAO.getCodeByWfTpltId(wfTpltId);
    }

    /**
     * sourceWorkflowId db id
     *
     * @param sourceWorkflowId
     * @return
     */
    public static long getFirstTpltIdBySource(String sourceWorkflowId) {
        // Delegates to the template EAO to get the id of the first template recorded for the given
        // source workflow id.
        return wfTpltEAO.getFirstIdBySource(sourceWorkflowId);
    }

    /**
     * Get workflow template entity
     *
     * @param wfTpltId
     * @return
     */
    public static SqlEntity getWfTpltEntity(long wfTpltId) {
        return wfTpltEAO.loadEntity(wfTpltId);
    }

    /**
     * Initial workflow instance entity
     *
     * @return
     */
    public static SqlEntity createWfInstanceEntity() {
        return wfInstanceEAO.createEntity();
    }

    /**
     * Update record lock status
     *
     * @param record
     * @param locked
     * @return
     */
    public static String updateRecordLockStatus(SqlEntity record, boolean locked) {

        // Reloads the live record by its id with an empty change-note code, so only lock and iRev
        // change. Any other unsaved edits in the passed record are not saved.
        SqlEntity oriRecord = getModuleRecord(record.getModuleType(), record.getMainData().getLong(1, "id"), "");

        if (oriRecord.getMainData().isFieldExist("locked")) {
            oriRecord.getMainData().setBoolean(1, "locked", locked);
        }

        // iRev is raised by one whenever the column exists, e.g. 4 becomes 5.
        if (oriRecord.getMainData().isFieldExist("iRev")) {
            int iRev = oriRecord.getMainData().getInteger(1, "iRev");
            oriRecord.getMainData().setInteger(1, "iRev", iRev + 1);
        }

        SeSaveParam saveParam = new SeSaveParam(oriRecord.getModuleType());
        saveParam.setSqlEntity(oriRecord);
        // These flags travel in the JSON parameters of the save and are read by the module
        // action's updateEntity.
        saveParam.getJsonParam().put("skipUpdateVersion", true);
        saveParam.getJsonParam().put("skipCheckLocked", true);
        saveParam.getJsonParam().put("from_bpm", true);

        CheckResult result = getModuleAction().updateEntity(saveParam);

        // Returns the check message text on failure and an empty string on success, so callers
        // test for an empty result.
        if (!result.isPass())
            return BpmShareUtil.getCheckMsgInfo(result);

        return "";
    }

    /**
     * Update record status
     *
     * @param record
     * @param newStatus
     * @param changenoteCode
     * @return
     */
    public static String updateRecordStatus(SqlEntity record, String newStatus, String changenoteCode) {

        // change status
        if (record.getMainData().isFieldExist("status")) {
            // The passed record is changed in place before it is saved, so the caller's object
            // also holds the new status and iRev.
            record.getMainData().setString(1, "status", newStatus);
        }

        // default change irev
        if (record.getMainData().isFieldExist("iRev")) {
            int iRev = record.getMainData().getInteger(1, "iRev");
            record.getMainData().setInteger(1, "iRev", iRev + 1);
        }

        // Update status modify date
        if (record.getMainData().isFieldExist("statusModifyDate")) {
            record.getMainData().setObject(1, "statusModifyDate", new Date());
        }

        // Update lastApproveUid
        if (record.getMainData().isFieldExist("lastApproveUid")) {
            // lastApproveUid is set for both approved and rejected statuses here, while the
            // change-note DTO below records it only for approved.
            if (ApvStatus.Approved.getValue().equals(newStatus)
                    || ApvStatus.Rejected.getValue().equals(newStatus)) {
                record.getMainData().setLong(1, "lastApproveUid", CawContext.getUser().getUid());

            }
        }

        // With a change-note code, the modified record is stored as JSON in the change note and
        // the live record is not saved. When no DTO exists, nothing is saved and an empty string
        // is returned.
        if (!StringLib.isEmpty(changenoteCode)) {
            ChangenoteDto dto = changenoteEjb.getChangenoteDto(record.getModuleType(),
                    record.getMainData().getLong(1, "id"), changenoteCode);

            if (dto != null) {
                // Update changenote status
                dto.setLastModifyDate(DateLib.getCurTime());
                dto.setLastModifyUid((CawContext.getUser().getUid()));
                // This JSON is what loadMoudleRecord parses back when the same change-note code is
                // given.
                dto.setChangenoteInfo(JSON.toJSONString(record));
                dto.setStatus(newStatus);

                dto.setStatusModifyDate(DateLib.getCurTime());

                if (ApvStatus.Approved.getValue().equals(newStatus)) {
                    dto.setLastApproveUid(CawContext.getUser().getUid());
                }

                try {
                    changenoteEjb.saveChangenoteLocal(dto);

                } catch (SQLException e) {

                    // A failed change-note save is reported as the exception text instead of being
                    // thrown.
                    return e.toString();
                }
            }
        } else {

            // Without a change-note code, the live record is saved through the module action with
            // MIR insertion on and the JSON skip flags below.
            SeSaveParam saveParam = new SeSaveParam(record.getModuleType());
            saveParam.setSqlEntity(record);
            saveParam.setInsertMir(true);
            saveParam.getJsonParam().put("from_bpm", true);
            saveParam.getJsonParam().put("skipLastModifiedUid", true);
            saveParam.getJsonParam().put("skipUpdateVersion", true);
            saveParam.getJsonParam().put("EXTDATE_SKIP_CHECK", true);
            // The entity id for the update comes from the "id" column of main row 1.
            saveParam.setEntityId(record.getMainData().getLong(1, "id"));
            CheckResult result = getModuleAction().updateEntity(saveParam);

            if (!result.isPass())
                return BpmShareUtil.getCheckMsgInfo(result);

        }

        return "";
    }

    public static TodoTaskEAO getTodoTaskEAO() {
        return todoTaskEAO;
    }

    public static void setTodoTaskEAO(TodoTaskEAO todoTaskEAO) {
        WfQueryHelper.todoTaskEAO = todoTaskEAO;
    }

    public static WfLocal getWfEjb() {
        return wfEjb;
    }

    public static QueryLocal getQueryEjb() {
        return queryEjb;
    }

    public static SearchLocal getSearchEjb() {
        return searchEjb;
    }

    public static ModuleLocal getModuleEjb() {
        return moduleEjb;
    }

    /**
     * Remove all wf after due job
     *
     * @param wfInsImpl workflow instance
     */
    public static void removeWfAfterDueJobs(MacWorkflowInstanceImpl wfInsImpl) {
        // remove the after due job of every activity that has not ended
        if (wfInsImpl.activityInstances != null) {
            // Only activities that have not ended can still have an after-due job; a null activity
            // list is skipped entirely.
            for (ActivityInstanceImpl aIns : wfInsImpl.activityInstances) {
                if (!aIns.isEnded()) {
                    removeNodeAfterDueJob(wfInsImpl.getDbEntityId(), aIns.getId());
                }
            }
        }

    }

    /**
     * Remove wf node after due job
     *
     * @param wfInsId  wf instance id
     * @param atvtyId: latestActvtyId
     */
    public static void removeNodeAfterDueJob(long wfInsId, String atvtyId) {
        // The job name comes from BpmEJBUtil.genAfterDueJobName with the instance id and activity
        // id. A JobKey built from a name alone uses Quartz's default group.
        String jobName = BpmEJBUtil.genAfterDueJobName(wfInsId, atvtyId);

        JobKey jk = new JobKey(jobName);

        CawJobLib.deleteJob(jk);
    }

    public static FileCurdEao getFileEAO() {
        return fileEAO;
    }

    public static void setFileEAO(FileCurdEao fileEAO) {
        WfQueryHelper.fileEAO = fileEAO;
    }
}
