package com.zaldator.core.ejb.bean.sync;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.localinterface.general.ApvSettingLocal;
import com.zaldator.core.share.localinterface.general.WfLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.sync.SyncBaseDto;
import com.zaldator.core.share.sync.SyncDatePartDto;
import com.zaldator.core.share.sync.SyncDeleteDto;
import com.zaldator.core.share.sync.SyncLogEntity;
import com.zaldator.core.share.sync.SyncLogStep;
import com.zaldator.core.share.sync.SyncObj;
import com.zaldator.core.share.sync.SyncUpdateDto;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import lombok.SneakyThrows;

import org.jboss.ejb3.annotation.TransactionTimeout;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.meta.dd.DdColJson;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.sync.FooterSyncDto;
import com.zaldator.core.share.lib.DateLib;
import org.apache.commons.lang3.StringUtils;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.meta.pattern.CawPattern;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sync.SyncDtoLib;

/**
 * A stateless local bean. The container may pool instances, so the log table that addOperLog
 * caches on a field lasts as long as the pooled instance does.
 */
@Stateless
@Local
public class SyncEJB {

    @EJB
    private SyncDataLocal syncDataEJB;
    @EJB
    CawEntityCurdAction curdEJB;
    @EJB
    private SqlTableCurdEAO tableCurd;
    @EJB
    private ApvSettingLocal apvSettingEJB;
    @EJB
    private WfLocal wfEJB;

    private Long myMaxDate = null;

    private SqlTable syncoperlog_empty = null;

    /**
     * Long timeout because one run may sync every configured module in a single transaction.
     */
    @TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
    public CheckMsg run(long syncId, boolean skipAuditLog) {
        String logKey = UUID.randomUUID().toString();

        SyncLogEntity sle = new SyncLogEntity();
        sle.syncId = syncId;
        sle.logKey = logKey;
        sle.isRun = skipAuditLog;
        sle.beginDate = new Date();
        sle.success = false;

        // The log is written after runSync returns, also on its early returns. sle.success stays
        // false unless every step succeeded. runSync runs as an admin user; the caller's user is
        // put back when the run ends.
        final UserDto caller = CawContext.getUser();
        try {
            CheckMsg result = runSync(sle);

            sle.endDate = new Date();
            addSyncDataLog(sle);
            return result;
        } finally {
            CawContext.setUser(caller);
        }
    }

    private CheckMsg runSync(SyncLogEntity sle) {

        CheckMsg result = new CheckMsg();

        final String logKey = sle.logKey;
        final long syncId = sle.syncId;

        UserDto uid = new UserDto();
        // Sync runs as an admin user that keeps the caller's language, or "en" when no user is
        // set. The user id is filled in later from the record's lastModifyUid.
        final UserDto currentUser = CawContext.getUser();
        if (currentUser == null) {
            uid.setLang("en");
        } else {
            uid.setLang(currentUser.getLang());
        }

        uid.setAdmin(true);
        CawContext.setUser(uid);

        sle.addDetail("sync begin for id = " + syncId + " key = " + logKey);

        // Early returns hand back the initial OK result without setSuccess(true). Only the detail
        // log records why.
        if (syncId <= 0) {
            sle.addDetail("syncId is empty");
            return result;
        }

        SeReadParam initParam = new SeReadParam("synchronousData");
        initParam.setId(syncId);

        JSONObject skip_read_audit = new JSONObject();
        skip_read_audit.put("skip_read_audit", "syncData");
        initParam.setJsonParam(skip_read_audit);

        EntityResult init_result = curdEJB.loadEntity(initParam);
        if (init_result == null || init_result.getEntity() == null) {
            sle.addDetail("read entity with error");
            return result;
        }

        SqlEntity sq = init_result.getEntity();

        if (sq == null || sq.getMainData() == null || sq.getMainData().getRowCount() == 0) {
            sle.addDetail("empty entity ");
            return result;
        }

        SqlTable sqlt_synData = sq.getMainTable();

        if (sqlt_synData.getBoolean(1, "expired")) {
            sle.addDetail("expired entity ");
            return result;
        }

        // Data-right checks below use this id, not the id of the caller.
        uid.setUid(sqlt_synData.getLong(1, "lastModifyUid"));

        long dsId = sqlt_synData.getLong(1, "dataSource");
        String dsKey = sqlt_synData.getString(1, "dsKey");

        if (dsId <= 0) {
            sle.isRun = false;
            sle.addDetail("sync with/out datasource");
            return result;
        }

        if (!syncDataEJB.testDataSource(dsId)) {
            sle.isRun = false;
            sle.addDetail("sync can't connect to datasource dsId[" + dsId + "]");
            return result;
        }

        SqlTable sqlt = sq.getTable("synchronoussetting");
        if (sqlt == null || sqlt.getRowCount() == 0) {
            sle.isRun = false;
            sle.addDetail("sync with/out setting");
            return result;
        }

        boolean moveNext = true;

        // Setting rows are 1-based. Expired or blank-module rows are skipped without counting a
        // step. An unknown module stops the whole run.
        for (int i = 1; i <= sqlt.getRowCount(); i++) {
            sle.addDetail("sync row = " + i);

            if (sqlt.getBoolean(i, "expired")) {
                sle.addDetail("sync skip(row.expired)");
                continue;
            }

            String rowModuleName = sqlt.getString(i, "moduleName");

            if (StringLib.isEmpty(rowModuleName)) {
                sle.addDetail("sync skip(row.moduleName)");
                continue;
            }

            sle.StepCount++;

            Module module = CawGlobal.getModule(rowModuleName);
            if (module == null) {
                moveNext = false;
                sle.addDetail("sync stop(row.moduleName = null)");
                sle.addDetail(
                        "row[" + i + "] Module is not exists in System");
                break;
            }

            SyncBaseDto data = null;
            SyncLogStep ls = null;

            // Any synType other than "delete" is treated as an update.
            if ("delete".equals(sqlt.getString(i, "synType"))) {
                sle.addDetail("sync delete step: " + sle.StepCount);
                data = SyncDtoLib.createDeleteDto(sqlt, i, dsId, dsKey);
            } else {
                sle.addDetail("sync update step: " + sle.StepCount);
                data = SyncDtoLib.createUpdateDto(sqlt, i, dsId, dsKey);
            }

            ls = new SyncLogStep();

            ls.logKey = logKey;
            ls.syncId = syncId;
            ls.beginDate = new Date();

            FrameRight dr = UserLib.getRight(uid.getUid()).getFrameRight(data.getMenuName(), data.getBeId());

            // canAdd gates every step, deletes included. Deletes additionally need canDelete in
            // handlerAction.
            if (dr.isCreate()) {
                try {
                    handlerAction(data, ls, dr);
                    if (!ls.success) {
                        moveNext = false;
                        sle.addDetail("row[" + i
                                + "] with Data not Pass the Entity analysis or checking.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ls.setMessage(ex.getMessage());
                    ls.setDetailMessage(sqlt.getString(i, "synType") + "["
                            + rowModuleName + "] with [Exception]" + ex.toString());
                    sle.addDetail("row["
                            + i + "] with [Exception]" + ex.toString());
                    moveNext = false;
                }
            } else {
                moveNext = false;
                ls.success = false;
                ls.setMessage("You are not authorized to view this menu");
                ls.setDetailMessage(
                        "You are not authorized to view this menu[" + data.getMenuName() + "]");
                sle.addDetail("sync stop(You are not authorized to view this menu)");
                sle.addDetail(
                        "row[" + i + "] You are not authorized to view this menu");
            }

            // The step is logged and its counts are added even when it failed; the run then stops
            // at the first failed row.
            ls.endDate = new Date();
            this.addRunningLog(data, ls);

            sle.failCount = sle.failCount + ls.failCount;
            sle.successCount = sle.successCount + ls.successCount;

            if (!moveNext) {
                sle.addDetail("sync stop");
                break;
            }
        }

        if (moveNext) {
            sle.success = true;
            result.setPass(true);
            result.setInfo(CawGlobal.getMess("msg.syncSuccess"));
        } else {
            sle.success = false;
        }

        return result;
    }

    /**
     * Only SyncDeleteDto and SyncUpdateDto are handled; any other DTO type leaves ls untouched.
     */
    private void handlerAction(SyncBaseDto data, SyncLogStep ls, FrameRight dr) {
        if (data instanceof SyncDeleteDto) {
            if (dr.isDelete()) {
                this.handlerDelete((SyncDeleteDto) data, ls);
            } else {
                ls.success = false;
                ls.setMessage("You do not have right to delete");
                ls.setDetailMessage(
                        "You do not have right to delete[" + data.getMenuName() + "]");
            }
        } else if (data instanceof SyncUpdateDto) {
            List<SyncDatePartDto> updatePartitioned = syncDataEJB
                    .getUpdatePartitioned((SyncUpdateDto) data);
            if (updatePartitioned == null) {
                this.handleUpdate((SyncUpdateDto) data, ls, null, dr);
            } else {
                ls.addDetail("sync update use Partitioned mode! psize = " + updatePartitioned.size());
                logger.warning("sync update use Partitioned mode!");
                // In partitioned mode StepCount is preset to the summed partition quantities, e.g.
                // parts of 500, 500 and 120 give 1120. Processing stops at the first partition
                // that fails.
                int total = 0;
                for (SyncDatePartDto syncDatePartDto : updatePartitioned) {
                    total += syncDatePartDto.getQty();
                }
                ls.StepCount = total;
                for (SyncDatePartDto dd : updatePartitioned) {
                    this.handleUpdate((SyncUpdateDto) data, ls, dd, dr);
                    if (!ls.success) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Deletes the local copies of rows reported deleted at the source. The work list is narrowed
     * three times: rows without a display code, codes without a local id, and codes failing the
     * access check. Stops at the first failed delete; rows deleted before it are not undone here.
     */
    @SneakyThrows
    private void handlerDelete(SyncDeleteDto sDel, SyncLogStep ls) {
        boolean delCreatedByLocal = !StringLib.isEmpty(sDel.createdByLocal);
        List<SyncObj> sList = syncDataEJB.getDeleteData(sDel, ls);

        if (sList == null || sList.isEmpty()) {
            return;
        }

        for (SyncObj so : sList) {
            // The local id is copied to deleteLocalId before anything below changes the entries.
            so.deleteLocalId = so.localId;
        }

        String originModuleName = sDel.originModuleName;
        // a configured menu item overrides the module name used for the right check
        if (!StringLib.isEmpty(sDel.settingCode)) {
            MenuItemConfig mic = CawGlobal.getNavMenu(sDel.settingCode);
            if (mic != null && !StringLib.isEmpty(mic.getModule())) {
                originModuleName = mic.getModule();
            }
        }

        // codes of the rows to delete; reused below for the codes with a data right
        List<String> soDel_list = new ArrayList<>();

        for (SyncObj so : sList) {
            if (StringLib.isEmpty(so.disPlayCode)) {
                ls.addDetail("sync(delete)(skip) is without Code");
            } else {
                soDel_list.add(so.disPlayCode);
            }
        }

        Module module = CawGlobal.getModule(sDel.moduleName);

        // code -> local id
        Map<String, Long> dr_total_map = EntityHandlerLib.getIdByCode(originModuleName, originModuleName, soDel_list, null,
                sDel.getBeId(), originModuleName, null, module.getMainTable(), EntityLib.getGenCodeField(module), 1);

        ls.StepCount = sList.size();

        // No matching local rows means nothing is left to delete locally.
        if (dr_total_map.isEmpty()) {
            ls.addDetail("data(from source) is all deleted ");
            return;
        }

        Map<String, Long> dr_readable_map = null;
        soDel_list.clear();
        // Keeps only codes that resolved to a positive local id, so the access check below runs
        // just on rows that exist locally.
        for (Map.Entry<String, Long> item : dr_total_map.entrySet()) {
            if (item.getValue() != null && item.getValue() > 0) {
                soDel_list.add(item.getKey());
            }
        }

        if (!soDel_list.isEmpty()) {
            // Second lookup with checkAccess set; only codes with a positive value in this map may
            // be deleted.
            Map<String, Object> extra = new HashMap<>();
            extra.put("checkAccess", true);

            dr_readable_map = EntityHandlerLib.getIdByCode(originModuleName, originModuleName, soDel_list, null,
                    sDel.getBeId(), originModuleName, null, module.getMainTable(), EntityLib.getGenCodeField(module), 1, extra);
        }

        StringBuilder del_ids = new StringBuilder();
        // Walks backwards because sList.remove(i) shifts later elements down; a forward loop would
        // skip the element after each removal.
        for (int i = sList.size() - 1; i >= 0; i--) {
            SyncObj soDel = sList.get(i);

            if (StringLib.isEmpty(soDel.disPlayCode)) {
                continue;
            }

            Long data_s = dr_total_map.get(soDel.disPlayCode);
            if (data_s == null || data_s.longValue() == 0) {
                continue;
            }

            // rows without access right are not deleted
            if (dr_readable_map != null && (dr_readable_map.get(soDel.disPlayCode) == null
                    || dr_readable_map.get(soDel.disPlayCode).longValue() <= 0)) {
                sList.remove(i);
                logger.log(Level.INFO, "sync skip code(no right) = " + soDel.disPlayCode);
            } else {
                soDel.id = data_s;
                // Builds a comma-separated id list for the IN clause, e.g. ids 15 then 12 give
                // "15, 12".
                if (del_ids.length() > 0) {
                    del_ids.append(", ");
                }

                del_ids.append(soDel.id);
            }
        }

        SqlTable sqlTable_1 = null;
        Map<String, Integer> id_row_Map = null;

        if (del_ids.length() > 0) {
            DdTable dd = CawGlobal.getDDTable(module.getName());
            StringBuilder sql = new StringBuilder();
            sql.append("select id, createUid");
            // status is selected only for bank-only modules whose table defines it.
            if (module.isOnlyForBankUse() && dd.getColumn().containsKey("status")) {
                sql.append(", status");
            }

            sql.append(" from ");
            sql.append(module.getMainTable());
            sql.append(" where id in(");
            sql.append(del_ids);
            sql.append(")");

            sqlTable_1 = CawDs.getSqlResult(sql.toString());
            id_row_Map = sqlTable_1.toIdRowMap("id");
        }

        // Reset on every call; ends up as the latest createDate, in epoch milliseconds, among rows
        // deleted while createdByLocal is set.
        myMaxDate = 0L;

        for (SyncObj syncObj : sList) {
            long oldId = syncObj.id;
            if (oldId <= 0) {
                continue;
            }

            String soDel_id = String.valueOf(oldId);

            if (id_row_Map != null && id_row_Map.containsKey(soDel_id)) {
                sqlTable_1.getLong(id_row_Map.get(soDel_id), "createUid");
                sqlTable_1.getString(id_row_Map.get(soDel_id), "status");
            }

            ls.StepCount++;

            ls.addDetail("sync(delete) code : " + syncObj.disPlayCode + " id: " + syncObj.id);
            try {
                SeDeleteParam param = new SeDeleteParam(sDel.moduleName);
                param.setProduceData("synchronousData");
                param.setId(oldId);
                // Rights were already checked through the data-right lookups above, so the CRUD
                // layer's own check is bypassed.
                param.setIgnoreRight(true);
                CheckResult result = curdEJB.deleteEntity(param);
                if (!result.isPass()) {
                    addOperLog("failed", sDel.getId(), syncObj, ls, null, result.getMsgs());
                    String errorStr = result.getMsgs().toString();
                    ls.addDetail("delete stop \n at src_id = " + syncObj.srcId + " srcCode = " + syncObj.srcCode
                            + "\nfor " + errorStr + "\n\n" + String.valueOf(result.getMsgs()));
                    ls.success = false;
                    return;
                } else {
                    // Only successful deletes count toward the last created date, and only when
                    // createdByLocal is set.
                    if (delCreatedByLocal && syncObj.createDate != null
                            && syncObj.createDate.getTime() > myMaxDate) {
                        myMaxDate = syncObj.createDate.getTime();
                    }

                    addOperLog("delete", sDel.getId(), syncObj, ls, null, null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                List<CheckMsg> errList = new ArrayList<>();
                errList.add(parseError(ex, "delete stop"));
                addOperLog("failed", sDel.getId(), syncObj, ls, null, errList);
                ls.addDetail("delete stop \n at src_id = " + syncObj.srcId + " srcCode = " + syncObj.srcCode
                        + "\nfor [Exception] " + ex.toString());
                ls.success = false;
                return;
            }
        }

        if (myMaxDate >= 0) {
            ls.setLastCreatedDate(DateLib.formatDate(new Date(myMaxDate), "yyyyMMdd HH:mm:ss"));
        }
    }

    /**
     * Returns the entity to save, or null with ls.success set to false. Id 0 means a new record,
     * built from entity_json when given, otherwise from an empty created entity; any other id
     * reads the stored record.
     */
    private SqlEntity getUpdateEntity(SyncObj s_obj, SyncUpdateDto sUpd, Module module,
                                      SyncLogStep ls, JSONObject reason,
                                      String entity_json) {

        SqlEntity sq_Entity = null;
        long oldId = s_obj.id;

        try {
            if (oldId == 0) {
                if (entity_json != null) {
                    sq_Entity = JSON.parseObject(entity_json, SqlEntity.class);
                } else {
                    SeCreateParam param = new SeCreateParam(module.getName());
                    param.setTopId("");
                    EntityResult result = curdEJB.createEntity(param);
                    if (!result.isPass()) {
                        String errorStr = result.getMsgs().toString();
                        ls.addDetail("sync stop \n can't create entity info \n at src_id = " + s_obj.srcId
                                + " srcCode = " + s_obj.srcCode + "\nfor " + errorStr);
                        ls.success = false;
                        return null;
                    }
                    sq_Entity = result.getEntity();
                }

                // A positive srcId becomes beId. Otherwise beId is cleared except for bank-only
                // modules.
                if (sUpd.getBeId() > 0) {
                    SqlTable sqlTable = sq_Entity.getMainTable();
                    sqlTable.setLong(1, "beId", sUpd.getBeId());
                } else {
                    if (!module.isOnlyForBankUse()) {
                        SqlTable sqlTable = sq_Entity.getMainTable();
                        sqlTable.setLong(1, "beId", 0L);
                    }
                }
            } else { // id exists
                SeReadParam param = new SeReadParam(module.getName());
                param.setProduceData("synchronousData");
                param.setId(oldId);
                param.setJsonParam(reason);
                EntityResult result = curdEJB.loadEntity(param);
                if (!result.isPass()) {
                    String errorStr = result.getMsgs().toString();
                    ls.addDetail("sync stop \n can't load entity info \n at src_id = " + s_obj.srcId
                            + " srcCode = " + s_obj.srcCode + "\nfor " + errorStr + "\n\n"
                            + String.valueOf(result.getMsgs()));
                    ls.success = false;
                    return null;
                }

                sq_Entity = result.getEntity();

                // Existing records always get beId cleared unless the module is bank-only;
                // updateEntity passes srcId to the save separately.
                if (!module.isOnlyForBankUse()) {
                    SqlTable sqlTable = sq_Entity.getMainTable();
                    sqlTable.setLong(1, "beId", 0L);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (oldId == 0) {
                ls.addDetail("can't create empty entity[" + module.getName() + "]");
                ls.success = false;
            } else {
                ls.addDetail("can't read entity[" + module.getName() + "] id = " + oldId);
                ls.success = false;
            }

            return null;
        }

        if (sq_Entity == null || sq_Entity.getMainData() == null) {
            ls.addDetail("can't create empty entity[" + module.getName() + "] entity = null");
            ls.success = false;
            return null;
        }

        return sq_Entity;
    }

    /**
     * Saves one synced record. On success it logs "create" or "update"; on error or exception it
     * logs "failed" with the errors and sets ls.success to false.
     */
    private void updateEntity(SqlEntity sq_Entity, SyncObj s_obj, SyncUpdateDto sUpd,
                              SyncLogStep ls, JSONObject reason,
                              boolean createdByLocal) {

        try {
            SeSaveParam saveparam = new SeSaveParam(sUpd.moduleName);
            saveparam.setUid(sUpd.lastModifyUid);
            saveparam.setSqlEntity(sq_Entity);
            saveparam.setIgnoreRight(true);
            // beId is passed to the save only for a positive source id.
            if (s_obj.srcId > 0) {
                saveparam.setBeId(s_obj.srcId);
            }
            saveparam.setJsonParam(reason);
            CheckResult result = curdEJB.updateEntity(saveparam);
            if (!!result.isPass()) {
                String opt = "update";
                if (s_obj.id == 0) {
                    opt = "create";
                    long id = result.getEntityId();
                    // The new id is written back to s_obj so the oper log and later steps see the
                    // created record.
                    s_obj.id = id;

                    // Workflow submit happens only for newly created records, and only when both
                    // needSubmit and createdByLocal are set.
                    if (sUpd.isAutoSubmit() && createdByLocal) {
                        wfEJB.submitRecord(sUpd.moduleName, id, "", "", "");
                    }
                }

                addOperLog(opt, sUpd.getId(), s_obj, ls, null, null);
            } else {
                addOperLog("failed", sUpd.getId(), s_obj, ls, sq_Entity, result.getMsgs());
                String errorStr = result.getMsgs().toString();
                ls.addDetail("sync stop \n at src_id = " + s_obj.srcId + " srcCode = " + s_obj.srcCode + "\nfor "
                        + errorStr);
                ls.success = false;
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            List<CheckMsg> errList = new ArrayList<>();
            errList.add(parseError(ex, "sync stop"));
            addOperLog("failed", sUpd.getId(), s_obj, ls, sq_Entity, errList);
            ls.addDetail("sync stop \n at src_id = " + s_obj.srcId + " srcCode = " + s_obj.srcCode
                    + "\nfor [Exception] " + ex.toString());
            ls.success = false;
            return;
        }
    }

    /**
     * False unless the module enables approval, an approval setting exists and needApv is set.
     */
    private boolean isEnableApv(String module, long beId) {
        Module mdProvider = CawGlobal.getModule(module);
        if (!mdProvider.isUseApv()) {
            return false;
        }

        SqlEntity entity = apvSettingEJB.getApvSetting(module);
        if (entity == null) {
            return false;
        }

        boolean needApv = entity.getMainTable().getBoolean(1, "needApv");
        String docCode = entity.getMainTable().getString(1, "apvDocSource");
        if (!needApv) {
            return false;
        }

        // the first rule matching the business entity (or all of them) decides
        SqlTable sqlt = entity.getTable("apvsettingrule");
        for (Iterator<Integer> it = sqlt.rowIterator(); it.hasNext(); ) {
            int row = it.next();

            long groupId = 0;
            // Rules are matched by business entity only for modules marked for all use. Otherwise
            // groupId stays 0 and the first rule matches.
            if (mdProvider.isUseBe()) {
                groupId = sqlt.getLong(row, "beId");
            }

            if (groupId == 0 || groupId == beId) {
                // docCode is the same for every rule, so any matching rule gives the same answer:
                // approval is off for "chgNoteOnly". No matching rule gives false.
                boolean isOrgAction = "chgNoteOnly".equals(docCode);
                return !isOrgAction;
            }
        }

        return false;
    }
    
    private void handleUpdate(SyncUpdateDto updateDto, SyncLogStep logStep, SyncDatePartDto dtPartDto, FrameRight frameRight) {
        SqlTable tmpDstTable;
        List<Integer> lastTimeCountList;
        Long curId;
        String newCodeValue;
        String curCodeValue;
        List<Thread> threadPool = null;
        // The last-update-time bookkeeping at the end runs only when a source extends filter is
        // set; without one, maxEntityTime is neither raised nor written back.
        boolean checkLastUpdateTime = !updateDto.getSrcExtendsFilter().isEmpty();
        Map<Integer, SyncObj> syncObjMap = new HashMap<Integer, SyncObj>();
        Module mappingModule = CawGlobal.getModule(updateDto.getModuleName());
        String mappingCodeCol = EntityLib.getGenCodeField(mappingModule);
        // The destination code column must be mapped, because existing records are matched by
        // code; without it the step fails before any data is read.
        if (updateDto.getMainMapping().get(mappingCodeCol) == null) {
            logStep.addMsg("sync[" + updateDto.getId() + "] mapping with/out entity.code ");
            logStep.setSucc(false);
            return;
        }
        Map<String, SqlTable> entityData = this.syncDataEJB.getUpdateData(updateDto, logStep, dtPartDto);
        if (entityData == null) {
            logStep.addMsg("sync(update) dataMap is null");
            return;
        }
        SqlTable mainSrcTable = entityData.get(mappingModule.getMainTable());
        Map<String, Map<String, Long>> lookupCodeMapping = new HashMap<String, Map<String, Long>>();
        this.fillUpdateInfo(mappingModule, mainSrcTable, updateDto, syncObjMap, logStep, lookupCodeMapping);
        // This stops on an empty map or when fillUpdateInfo marked the step failed. fillUpdateInfo
        // may have dropped every row as unchanged or without access rights.
        if (syncObjMap.isEmpty() || !logStep.isSucc()) {
            return;
        }
        List<FooterInfo> footerSplitList = new ArrayList<FooterInfo>();
        List<SyncColMapDto> mainI18nColMapping = new ArrayList<SyncColMapDto>();
        this.initColMapping(mainI18nColMapping, updateDto.getMainMapping(), mappingModule, mappingModule.getMainTable());
        for (Map.Entry<String, MdTable> entry : mappingModule.getTable().entrySet()) {
            if (mappingModule.getMainTable().equals(entry.getKey())) continue;
            SqlTable srcFooterTable = entityData.get(entry.getKey());
            if (srcFooterTable == null) continue;
            String mappingEntityName = entry.getKey();
            FooterSyncDto footerSyncDto = updateDto.getFootMap().get(mappingEntityName);
            if (footerSyncDto == null) continue;
            String groupByColName = footerSyncDto.getSrcGroupBy();
            if (StringLib.isEmpty(groupByColName)) continue;
            String lastTimeColName = footerSyncDto.getSrcLastTime();
            List<SyncColMapDto> footerColMapping = new ArrayList<SyncColMapDto>();
            this.initColMapping(footerColMapping, footerSyncDto.getSrcEntityCol(), mappingModule, mappingEntityName);
            if (footerColMapping.isEmpty()) continue;
            FooterInfo tmpFooterInfo = new FooterInfo();
            tmpFooterInfo.setTableName(mappingEntityName);
            tmpFooterInfo.setData(srcFooterTable);
            tmpFooterInfo.setRelatedMainTableCol(groupByColName);
            tmpFooterInfo.setMappings(footerColMapping);
            // Footer rows are looked up below by the main row's group-by value, so this mapping's
            // keys must hold the same values as that column.
            tmpFooterInfo.setSeekIndex(srcFooterTable.getRowPosMapping(groupByColName));
            String footerEntityRefCol = entry.getValue().getCompareKey();
            if (!StringLib.isEmpty(footerEntityRefCol)) {
                // Several reference columns are separated by ';'. Together they form the key that
                // pairs new footer rows with old ones, so an old row's id can be kept.
                tmpFooterInfo.setFooterKeys(footerEntityRefCol.split(";"));
            }
            footerSplitList.add(tmpFooterInfo);
        }
        JSONObject jsonSkipCheck = new JSONObject();
        jsonSkipCheck.put("skip_read_audit", "syncData");
        JSONObject jsonExt = new JSONObject();
        jsonExt.put("EXTDATE_RUN_CHECK", "syncData");
        jsonExt.put("USE_SRC.FIELD_AS_I18N.DEF", "syncData");
        String lastTimeStr = null;
        // The total is set only when counting starts from zero, so a run that resumes keeps its
        // earlier total.
        if (logStep.getCurrentCount() == 0) {
            logStep.setMaxCount(syncObjMap.size());
        }
        this.maxEntityTime = 0L;
        int maxSyncThread = CawLib.getMaxSaveThreadCount();
        boolean bManyThread = false;
        // Worker threads are used only for more than 200 records and a configured thread count
        // above 1. Smaller runs stay on the calling thread.
        if (updateDto.isUseThreadMode() && syncObjMap.size() > 200 && maxSyncThread > 1) {
            bManyThread = true;
        }
        if (bManyThread) {
            threadPool = new ArrayList<Thread>();
        }
        boolean hasApv = isEnableApv(updateDto.getModuleName(), updateDto.getBeId());
        MenuItemConfig mainNavMenuConfig = CawGlobal.getNavMenu(updateDto.getMenuCode());
        long curUserId = CawContext.getUser().getUid();
        for (Map.Entry<Integer, SyncObj> i : syncObjMap.entrySet()) {
            SyncObj objSync = i.getValue();
            if (objSync.getFailLogId() != 0L && updateDto.isOnlyFailData()) continue;
            SqlEntity mainDstEntity = this.getUpdateEntity(objSync, updateDto, mappingModule, logStep, jsonSkipCheck, lastTimeStr);
            if (mainDstEntity == null) {
                // A null entity ends the whole run, not only this record.
                return;
            }
            if (!this.checkEntityRight(mainDstEntity, curUserId, frameRight, mainNavMenuConfig, mappingModule)) continue;
            // The empty entity created for the first record that has no existing id is kept as
            // JSON. It is then passed to getUpdateEntity, which builds every later new record from it.
            if (objSync.getDockey() == 0L && StringLib.isEmpty(lastTimeStr)) {
                lastTimeStr = this.getDstEntityLastUpdateTime(mainDstEntity);
            }
            this.appendSrcValueToEntity(mappingModule.getMainTable(), mainSrcTable, i.getKey(), mainDstEntity.getMainTable(), 1, lookupCodeMapping, mainI18nColMapping, updateDto, mainDstEntity);
            for (FooterInfo fi : footerSplitList) {
                tmpDstTable = mainDstEntity.getTable(fi.getTableName());
                if (tmpDstTable == null) continue;
                int fromRowCount = tmpDstTable.getRowCount();
                curCodeValue = mainSrcTable.getString(i.getKey(), fi.getRelatedMainTableCol());
                lastTimeCountList = new ArrayList<Integer>();
                // Footer source rows whose group-by value matches this main row are appended after
                // the rows the destination already has.
                List<Integer> subSrcRowPosList = fi.getSeekIndex().get(curCodeValue);
                if (subSrcRowPosList != null && !subSrcRowPosList.isEmpty()) {
                    for (Integer srcPos : subSrcRowPosList) {
                        int dstRowPos = tmpDstTable.addRow();
                        lastTimeCountList.add(dstRowPos);
                        this.appendSrcValueToEntity(fi.getTableName(), fi.getData(), srcPos, tmpDstTable, dstRowPos, lookupCodeMapping, fi.getMappings(), updateDto, mainDstEntity);
                    }
                }
                // A table that started empty has no old rows to replace.
                if (fromRowCount <= 0) continue;
                // No source rows matched, so all existing footer rows are cleared.
                if (lastTimeCountList.isEmpty()) {
                    tmpDstTable.clear();
                    continue;
                }
                String autoDel_primKey = "id";
                List<Integer> checkIdData = new ArrayList<Integer>();
                HashMap<String, Long> checkIdMapping = new HashMap<String, Long>();
                // Every old row (positions 1 to fromRowCount) is marked for deletion. Its id is
                // remembered under its reference-column key. If two old rows share a key, only the
                // later id is kept.
                for (int ii = 1; ii <= fromRowCount; ++ii) {
                    checkIdData.add(ii);
                    if (fi.getFooterKeys() == null) continue;
                    curCodeValue = this.getMultiColValue(tmpDstTable, ii, fi.getFooterKeys());
                    checkIdMapping.put(curCodeValue, tmpDstTable.getLong(ii, autoDel_primKey));
                }
                tmpDstTable.deleteRows(checkIdData);
                if (fi.getFooterKeys() == null) continue;
                // New rows whose key matches an old row take over that row's id, so the pair is
                // saved as an update rather than a delete plus an insert. remove() hands each id
                // to at most one new row.
                for (int dstRowPos : tmpDstTable) {
                    newCodeValue = this.getMultiColValue(tmpDstTable, dstRowPos, fi.getFooterKeys());
                    curId = checkIdMapping.remove(newCodeValue);
                    if (curId == null || curId == 0L) continue;
                    tmpDstTable.setLong(dstRowPos, autoDel_primKey, curId.longValue());
                }
            }
            if (!logStep.isSucc()) {
                return;
            }
            // The count goes up before the update runs, including when the update is handed to a
            // worker thread.
            logStep.setCurrentCount(logStep.getCurrentCount() + 1);
            int activeThreadCount = 0;
            if (bManyThread) {
                // Finished threads are pruned only once the list holds more than 120 entries.
                // Below that, live ones are just counted.
                if (threadPool.size() > 120) {
                    List<Thread> activeThreadList = new ArrayList<Thread>();
                    for (Thread t : threadPool) {
                        if (!t.isAlive()) continue;
                        activeThreadList.add(t);
                    }
                    threadPool.clear();
                    threadPool.addAll(activeThreadList);
                    activeThreadCount = threadPool.size();
                } else {
                    for (Thread t : threadPool) {
                        if (!t.isAlive()) continue;
                        ++activeThreadCount;
                    }
                }
            }
            // With no free slot (active threads at maxSyncThread), the record is updated on this
            // thread. This keeps concurrency bounded by the configured count.
            if (bManyThread && activeThreadCount < maxSyncThread) {
                Thread t = new Thread(new Runnable(){

                    @Override
                    public void run() {
                        SyncEJB.this.updateEntity(mainDstEntity, objSync, updateDto, logStep, jsonExt, hasApv);
                        synchronized (SyncEJB.this) {
                            if (checkLastUpdateTime && objSync.getSrcLastTime() != null && objSync.getSrcLastTime().getTime() > SyncEJB.this.maxEntityTime) {
                                SyncEJB.this.maxEntityTime = objSync.getSrcLastTime().getTime();
                            }
                        }
                    }
                });
                threadPool.add(t);
                t.start();
                continue;
            }
            this.updateEntity(mainDstEntity, objSync, updateDto, logStep, jsonExt, hasApv);
            // Only the inline path stops here on failure. Failures in worker threads show up only
            // at the check after the wait.
            if (!logStep.isSucc()) {
                return;
            }
            // worker threads raise maxEntityTime too, so the check and the write hold the bean's lock
            synchronized (this) {
                if (!checkLastUpdateTime || objSync.getSrcLastTime() == null || objSync.getSrcLastTime().getTime() <= this.maxEntityTime) continue;
                this.maxEntityTime = objSync.getSrcLastTime().getTime();
            }
        }
        if (bManyThread) {
            // wait for the worker threads, checking every two seconds at most 500 times
            int iAlive = 0;
            int iCount = 500;
            do {
                --iCount;
                iAlive = 0;
                for (Thread t : threadPool) {
                    if (!t.isAlive()) continue;
                    ++iAlive;
                }
                // In a do-while, continue jumps to the loop condition, which is false when no
                // thread is alive, so the loop ends without sleeping.
                if (iAlive <= 0) continue;
                try {
                    Thread.sleep(2000L);
                }
                catch (Exception exception) {}
            } while (iCount > 0 && iAlive > 0);
        }
        if (!logStep.isSucc()) {
            return;
        }
        // maxEntityTime is reset to 0 at the start of every run, so this check passes unless the
        // value went negative.
        if (!checkLastUpdateTime || this.maxEntityTime < 0L) return;
        // The stored format is "yyyyMMdd HH:mm:ss", the same format fillUpdateInfo uses for
        // dateColValue in the log queries.
        logStep.setLastTimeStr(DateLib.formatDate(new Date(this.maxEntityTime), "yyyyMMdd HH:mm:ss"));
        String lastTimeUpdateSql = "update synchronoussetting set lastTimeStr = N'" + logStep.getLastTimeStr() + "' where id = " + updateDto.getId();
        try {
            CawDs.runUpdate(lastTimeUpdateSql);
            return;
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private boolean checkEntityRight(SqlEntity dstEntity, long curUserId, FrameRight frameRight, MenuItemConfig navMenuConfig, Module module) {
        // An id of 0 or less means a new record, and only the frame's save right applies to it.
        if (dstEntity.getMainTable().getLong(1, "id") <= 0L) {
            return frameRight.isSave();
        }
        // The creator, edit and approval-status checks below apply only to existing records. Any
        // failed check makes the record be skipped, not reported as an error.
        long createId = dstEntity.getMainTable().getLong(1, "createUid");
        if (createId > 0L && curUserId != createId && navMenuConfig.withFunc((ModuleFuncRight) ConstantPool.get(934125387)) && !frameRight.isSave()) {
            return false;
        }
        if (!frameRight.isUpdate()) {
            return false;
        }
        if (navMenuConfig.withFunc((ModuleFuncRight) ConstantPool.get(-163274929))) {
            if (createId > 0L && curUserId != createId && !frameRight.isSave_other()) {
                return false;
            }
        }
        if (!module.isUseApv()) return true;
        String entityApv = dstEntity.getMainTable().getString(1, "status");
        if (navMenuConfig.withFunc((ModuleFuncRight) ConstantPool.get(400596821)) && ((ApvStatus) ConstantPool.get(-1948541100)).getValue().equals(entityApv) && !frameRight.isSave_apv()) {
            return false;
        }
        if (!navMenuConfig.withFunc((ModuleFuncRight) ConstantPool.get(-1004298407))) return true;
        if (!((ApvStatus) ConstantPool.get(1817812824)).getValue().equals(entityApv)) return true;
        if (frameRight.isSave_apv()) return true;
        return false;
    }

    /**
     * Destination columns are collected in module column order first, then any other mapped
     * columns. A destination name is never added twice, and mappings with an empty source name are
     * dropped.
     */
    private void initColMapping(List<SyncColMapDto> colMapList, Map<String, String> colMapping, Module module, String entityName) {
        MdTable tableMD = module.getTable().get(entityName);
        if (tableMD == null) {
            return;
        }
        HashSet<String> dstColNameAlreadySet = new HashSet<String>();
        for (String colName : tableMD.getColumnOrderList()) {
            if (dstColNameAlreadySet.contains(colName)) continue;
            dstColNameAlreadySet.add(colName);
            String srcColName = colMapping.get(colName);
            if (StringLib.isEmpty(srcColName)) continue;
            SyncColMapDto colMapDTO = new SyncColMapDto();
            colMapDTO.setKey(colName);
            colMapDTO.setDbKey(srcColName);
            colMapList.add(colMapDTO);
        }
        for (Map.Entry<String, String> colE : colMapping.entrySet()) {
            String srcColName;
            if (dstColNameAlreadySet.contains(colE.getKey()) || StringLib.isEmpty(srcColName = colE.getValue())) continue;
            SyncColMapDto colMapDTO = new SyncColMapDto();
            colMapDTO.setKey(colE.getKey());
            colMapDTO.setDbKey(colE.getValue());
            colMapList.add(colMapDTO);
        }
        DdTable tableDD = CawGlobal.getDDTable(entityName);
        for (SyncColMapDto colDTO : colMapList) {
            // A source name like "table.column" reads a column of another table. The position must
            // be above 0, so a leading dot does not split the name.
            int fkInx = colDTO.getDbKey().indexOf('.');
            if (fkInx > 0) {
                String fkSrcCol = colDTO.getDbKey().substring(0, fkInx);
                String fkLookupCol = colDTO.getDbKey().substring(fkInx + 1);
                // The prefix counts as a lookup only when it is one of the module's foreign keys.
                // Otherwise the entry stays a plain column without fk data.
                if (!module.getTable().containsKey(fkSrcCol)) continue;
                DdTable fkLookupTable = CawGlobal.getDDTable(fkSrcCol);
                if (fkLookupTable == null) continue;
                DdColumn fkLookupColDDDTO = fkLookupTable.getColumn().get(fkLookupCol);
                if (fkLookupColDDDTO == null && (fkLookupColDDDTO = this.getI18nField(fkLookupCol, fkLookupTable)) != null) {
                    colDTO.setI18nField(true);
                }
                // Only id-reference columns are flagged as fk columns, and appendSrcValueToEntity
                // writes only flagged entries.
                if (fkLookupColDDDTO == null || !fkLookupTable.isFkColumn(fkLookupColDDDTO.getName())) continue;
                colDTO.setCanUse(true);
                colDTO.setDdColumn(fkLookupColDDDTO);
                colDTO.setRealTable(fkSrcCol);
                colDTO.setRealCol(fkLookupCol);
                continue;
            }
            DdColumn dstColDDDTO = tableDD.getColumn().get(colDTO.getKey());
            if (dstColDDDTO == null && (dstColDDDTO = this.getI18nField(colDTO.getKey(), tableDD)) != null) {
                colDTO.setI18nField(true);
            }
            if (dstColDDDTO == null) continue;
            colDTO.setCanUse(true);
            colDTO.setDdColumn(dstColDDDTO);
            colDTO.setRealTable(entityName);
            colDTO.setRealCol(colDTO.getDbKey());
        }
    }

    /**
     * syncObjMap is keyed by source row position. Rows with an empty code or a code in the skip
     * list never enter it.
     */
    private void fillUpdateInfo(Module module, SqlTable entityTable, SyncUpdateDto updateDto, Map<Integer, SyncObj> syncObjMap, SyncLogStep step, Map<String, Map<String, Long>> lookupCodeMapping) {
        boolean checkLastTime = false;
        if (!(StringLib.isEmpty(updateDto.getDateCol()))) {
            checkLastTime = true;
        }
        for (int srcRowPos : entityTable) {
            SyncObj syncObj = new SyncObj();
            String codeValue = entityTable.getString(srcRowPos, updateDto.getKeyCol());
            if (StringLib.isEmpty(codeValue) || updateDto.getSkipCodeSet().contains(codeValue)) continue;
            syncObj.setSrcCodeValue(codeValue);
            syncObj.setDb_code(syncObj.getSrcCodeValue());
            if (checkLastTime) {
                syncObj.setSrcLastTime(ConvertLib.toDate(entityTable.getObject(srcRowPos, updateDto.getDateCol()), Date.class));
            }
            syncObjMap.put(srcRowPos, syncObj);
        }
        String syncEntityCode = updateDto.getModuleName();
        if (!StringLib.isEmpty(updateDto.getMenuCode())) {
            MenuItemConfig menuConfig = CawGlobal.getNavMenu(updateDto.getMenuCode());
            if (menuConfig != null && !StringLib.isEmpty(menuConfig.getModule())) {
                syncEntityCode = menuConfig.getModule();
            }
        }
        ArrayList<String> srcCodeList = new ArrayList<String>();
        for (SyncObj syncObj : syncObjMap.values()) {
            if (StringLib.isEmpty(syncObj.getSrcCodeValue())) {
                step.addMsg("sync(update)(skip) is without Code");
                continue;
            }
            srcCodeList.add(syncObj.getSrcCodeValue());
        }
        String dstCodeCol = EntityLib.getGenCodeField(module);
        // Codes are resolved to destination ids in one batch. An id of null or 0 or less means no
        // existing record, and the row will be inserted.
        Map<String, Long> codeIdMap = EntityHandlerLib.getIdByCode(syncEntityCode, syncEntityCode, srcCodeList, lookupCodeMapping, updateDto.getBeId(), syncEntityCode, null, module.getMainTable(), dstCodeCol, 1);
        Map<String, Long> codeIdMapWithNoRight = null;
        srcCodeList.clear();
        for (Map.Entry<String, Long> codeIdE : codeIdMap.entrySet()) {
            if (codeIdE.getValue() == null || codeIdE.getValue() <= 0L) continue;
            srcCodeList.add(codeIdE.getKey());
        }
        if (!srcCodeList.isEmpty()) {
            HashMap<String, Object> propMap = new HashMap<String, Object>();
            propMap.put("checkAccess", true);
            // The same codes are looked up again with access checking. A code that has an id
            // without this check but none with it belongs to a record the user may not see.
            codeIdMapWithNoRight = EntityHandlerLib.getIdByCode(syncEntityCode, syncEntityCode, srcCodeList, null, updateDto.getBeId(), syncEntityCode, null, module.getMainTable(), dstCodeCol, 1, propMap);
        }
        List<Integer> dataFromBothList = new ArrayList<Integer>();
        for (Map.Entry<Integer, SyncObj> entry : syncObjMap.entrySet()) {
            SyncObj syncObj = entry.getValue();
            if (StringLib.isEmpty(syncObj.getSrcCodeValue())) continue;
            Long curId = codeIdMap.get(syncObj.getSrcCodeValue());
            if (curId == null || curId == 0L) continue;
            syncObj.setDockey(curId.longValue());
            syncObj.id = curId.longValue();
            if (codeIdMapWithNoRight == null) continue;
            // Such rows are dropped and logged rather than updated.
            if (codeIdMapWithNoRight.get(syncObj.getSrcCodeValue()) != null && codeIdMapWithNoRight.get(syncObj.getSrcCodeValue()) > 0L) continue;
            dataFromBothList.add(entry.getKey());
            logger.log((Level) ConstantPool.get(-2007523322), "sync skip code(no right) = " + syncObj.getSrcCodeValue());
        }
        if (checkLastTime) {
            Set<String> skipEntityNames = new HashSet<String>();
            int conCount = 0;
            ArrayList<String> conNameList = new ArrayList<String>();
            StringBuffer conSB = null;
            boolean bFirst = true;
            int lineCount = 0;
            for (Map.Entry<Integer, SyncObj> mainEntry : syncObjMap.entrySet()) {
                SyncObj syncObj = mainEntry.getValue();
                // Only existing records (dockey above 0) that are still kept and have a code are
                // checked against the log.
                if (dataFromBothList.contains(mainEntry.getKey()) || StringLib.isEmpty(syncObj.getSrcCodeValue()) || syncObj.getDockey() <= 0L) continue;
                // conCount starts at 0, so the first condition opens a statement. Each statement
                // holds up to 1000 OR conditions; for example, 2500 rows give three queries of
                // 1000, 1000 and 500.
                if (--conCount <= 0) {
                    conCount = 1000;
                    if (!bFirst) {
                        conSB.append(")");
                        conNameList.add(conSB.toString());
                    }
                    conSB = new StringBuffer();
                    conSB.append("select dbCode from syncoperlog ");
                    conSB.append(" where operType != 'failed' and settingId =").append(updateDto.getId());
                    conSB.append(" and (");
                    bFirst = true;
                }
                // A line break is added before the first condition and every 50th one after it.
                if (--lineCount <= 0) {
                    conSB.append("\n");
                    lineCount = 50;
                }
                if (bFirst) {
                    bFirst = false;
                } else {
                    conSB.append(" or ");
                }
                conSB.append("(dbId = ").append(syncObj.getDockey());
                conSB.append(" and dbCode = N'").append(syncObj.getSrcCodeValue().replace("'", "''")).append("'");
                // A matching non-failed log entry for the same id, code and date value means the
                // source row has not changed since it was last synced.
                conSB.append(" and dateColValue = '").append(DateLib.formatDate(syncObj.getSrcLastTime(), "yyyyMMdd HH:mm:ss")).append("')");
            }
            if (!bFirst) {
                conSB.append(")");
                conNameList.add(conSB.toString());
            }
            if (!conNameList.isEmpty()) {
                for (String conName : conNameList) {
                    SqlTable logFilterTable = CawDs.getSqlResult(conName);
                    if (logFilterTable == null) continue;
                    for (int logRowPos : logFilterTable) {
                        skipEntityNames.add(logFilterTable.getString(logRowPos, "dbCode"));
                    }
                }
                for (Map.Entry<Integer, SyncObj> mainEntry : syncObjMap.entrySet()) {
                    SyncObj syncObj = mainEntry.getValue();
                    if (StringLib.isEmpty(syncObj.getSrcCodeValue())) {
                        dataFromBothList.add(mainEntry.getKey());
                        continue;
                    }
                    // Rows are skipped by code alone, so a code returned by any condition drops
                    // every row holding that code.
                    if (!skipEntityNames.contains(syncObj.getSrcCodeValue())) continue;
                    dataFromBothList.add(mainEntry.getKey());
                    logger.log((Level) ConstantPool.get(-2007523322), "sync skip code = " + syncObj.getSrcCodeValue());
                }
            }
        }
        for (Integer i : dataFromBothList) {
            syncObjMap.remove(i);
        }
        // The message is written only when every source row was filtered out.
        if (!syncObjMap.isEmpty()) return;
        step.addMsg("data(from source) (size = " + entityTable.getRowCount() + ") is all skip(for code + lastTime is not change) ");
    }

    private void appendSrcValueToEntity(String srcPackage, SqlTable srcTable, int srcRowPos, SqlTable dstTable, int dstRowPos, Map<String, Map<String, Long>> lookupCodeMapping, List<SyncColMapDto> colMappingList, SyncUpdateDto updateDto, SqlEntity mainDstEntity) {
        for (SyncColMapDto colMappingDTO : colMappingList) {
            // Only entries flagged usable in initColMapping are written; all others are ignored
            // here.
            if (!colMappingDTO.isCanUse()) continue;
            Object srcColValue = srcTable.getObject(srcRowPos, colMappingDTO.getDbKey());
            Object srcColValueToDst = null;
            if (colMappingDTO.getPattern() instanceof LookupPattern) {
                srcColValueToDst = ConvertLib.toLong(this.getCodeId(srcColValue, colMappingDTO.getKey(), colMappingDTO.getRealTable(), (LookupPattern) colMappingDTO.getPattern(), updateDto, mainDstEntity, dstRowPos, lookupCodeMapping, srcTable, colMappingDTO.getRealCol()));
            } else if (colMappingDTO.getPattern() instanceof OptionsPattern) {
                srcColValueToDst = this.getOptionData(srcColValue, (OptionsPattern) colMappingDTO.getPattern());
            } else if ((FieldDataType) ConstantPool.get(419012593) == colMappingDTO.getDataType()) {
                srcColValueToDst = OptUtil.getBytes(srcColValue);
            } else if ((FieldDataType) ConstantPool.get(937926646) == colMappingDTO.getDataType() || (FieldDataType) ConstantPool.get(-752115723) == colMappingDTO.getDataType()) {
                srcColValueToDst = this.getDateValue(srcColValue);
            } else if ((FieldDataType) ConstantPool.get(1600298996) == colMappingDTO.getDataType() || (FieldDataType) ConstantPool.get(2095489011) == colMappingDTO.getDataType()) {
                srcColValueToDst = OptUtil.createBigDecimal(srcColValue);
            } else if (colMappingDTO.getDdColumn() != null && StringUtils.contains(colMappingDTO.getDdColumn().getDefPattern(), "html")) {
                // Newlines become <br/> for html-controlled columns so that line breaks still
                // show.
                srcColValueToDst = StringUtils.replace(ConvertLib.toString(srcColValue), "\n", "<br/>");
            } else {
                srcColValueToDst = srcColValue;
            }
            // A column of the table being filled is written to the given row. Otherwise the value
            // goes to row 1 of the named sub table, which gets a first row if it is empty.
            if (StringUtils.equalsIgnoreCase(srcPackage, colMappingDTO.getRealTable())) {
                dstTable.setObject(dstRowPos, colMappingDTO.getKey(), srcColValueToDst);
                continue;
            }
            SqlTable subDstTale = mainDstEntity.getTable(colMappingDTO.getRealTable());
            if (subDstTale == null) continue;
            if (subDstTale.getRowCount() == 0) {
                subDstTale.addRow();
            }
            subDstTale.setObject(1, colMappingDTO.getKey(), srcColValueToDst);
        }
    }

    private DdColumn getI18nField(String colName, DdTable tableDD) {
        boolean bI18n = false;
        if (tableDD.getColumn().containsKey((String) ConstantPool.get(1315741687))) {
            bI18n = true;
        }
        if (!bI18n) {
            return null;
        }
        // The name must look like "prefix_field" with a non-empty prefix. The prefix has to be an
        // i18n JSON column listed among the table's i18n columns.
        if (StringUtils.indexOf(colName, '_') <= 0) return null;
        String colPrefix = colName.substring(0, StringUtils.indexOf(colName, '_'));
        DdColumn ddColumn = tableDD.getColumn().get(colPrefix);
        if (!DdColJson.isI18n(ddColumn) || !tableDD.getI18nColNames().contains(colPrefix)) return null;
        DdColumn ddColumnI18n = DdColJson.getJsonColField(ddColumn).get(colName);
        return ddColumnI18n;
    }

    private long getCodeId(Object srcData, String dstColName, String fkSrcTableName, LookupPattern lookup, SyncUpdateDto updateDto, SqlEntity dstEntity, int dstRowPos, Map<String, Map<String, Long>> lookupCodeMapping, SqlTable srcTable, String fkSrcRefCol) {
        Map<String, Long> lookupCodeDemo;
        // A null or blank source code maps to id 0.
        if (srcData == null) {
            return 0L;
        }
        String srcCode = ConvertLib.toString(srcData);
        if (StringLib.isEmpty(srcCode) || StringUtils.isBlank(StringUtils.trim(srcCode))) {
            return 0L;
        }
        HashSet<String> srcCodeList = new HashSet<String>();
        srcCodeList.add(srcCode);
        // The first time a lookup entity is met, every source row's reference value is added to
        // the batch, so a single mapping call covers the whole table. Putting the empty map into
        // the cache marks the entity as already loaded.
        if (lookupCodeMapping != null && !lookupCodeMapping.containsKey(lookup.getLookupEntityName())) {
            lookupCodeDemo = new HashMap<String, Long>();
            lookupCodeMapping.put(lookup.getLookupEntityName(), lookupCodeDemo);
            for (int srcRowPos : srcTable) {
                srcCodeList.add(ConvertLib.toString(srcTable.getObject(srcRowPos, fkSrcRefCol)));
            }
        }
        Map<String, Long> lookupCodeDemo2 = EntityHandlerLib.getIdByCode(lookup.getCode(), null, srcCodeList, lookupCodeMapping, updateDto.getBeId(), updateDto.getModuleName(), dstEntity, fkSrcTableName, dstColName, dstRowPos);
        long lookupId = 0L;
        if (lookupCodeDemo2 == null) return lookupId;
        lookupId = ConvertLib.toLong(lookupCodeDemo2.get(srcCode)).longValue();
        return lookupId;
    }

    private Object getOptionData(Object srcData, OptionsPattern options) {
        // The first option is the default for null or unmatched input, so the list must not be
        // empty. Matching against dbValue ignores case.
        OptionItem defOpt = options.getOptionData().get(0);
        if (srcData == null) {
            return defOpt.getOptionVal();
        }
        String srcStrData = OptUtil.getString(srcData, options.isEnumDataType());
        for (OptionItem opt : options.getOptionData()) {
            if (!StringUtils.equalsIgnoreCase(opt.getDbValue(), srcStrData)) continue;
            return opt.getOptionVal();
        }
        return defOpt.getOptionVal();
    }

    /**
     * Date column on the sync log, expressed as <code>yyyyMMdd HH:mm:ss</code>.
     */
    private static final String TIME_PATTERN_4 = "yyyyMMdd HH:mm:ss";

    /**
     * Operation type checked before the entity JSON is written.
     */
    private static final String OPER_FAILED_4 = "failed";

    /**
     * A null input falls back to defaultDate(). A Date is returned as the same reference, not a
     * copy. Any other type goes through convertTo and a cast to Date.
     */
    private Date getDateValue(Object date) {
        if (date == null) {
            return defaultDate();
        }
        if (date instanceof Date) {
            return (Date) date;
        }
        return (Date) convertTo(date, Date.class);
    }

    /**
     * Records one operation result in the sync operation log.
     *
     * @param operType operation type
     * @param settingId sync setting id
     * @param obj sync object
     * @param step sync step
     * @param entity saved entity, maybe null
     * @param msgs business check messages, maybe null
     */
    private void addOperLog(String operType, long settingId, SyncObj obj,
                            SyncLogStep step, SqlEntity entity, List<CheckMsg> msgs) {
        // Any Throwable other than the SQLException handled below is rethrown unchanged through
        // rethrow, so checked exceptions from the helpers escape without being declared.
        try {
            // the log table and the log connector are fields reached by numeric key
            if ((SqlTable) MemberAccess.read(this, 902274947) == null) {
                MemberAccess.write(this, 902274947,
                        openTable((SqlTableCurdEAO) MemberAccess.read(this, -417226870), "syncoperlog"));
            }
            // If opening the table produced null, the entry is dropped silently rather than
            // failing the caller's operation.
            if ((SqlTable) MemberAccess.read(this, 902274947) == null) {
                return;
            }
            // Every column below is written to row 1 of the table returned by newRow, so all
            // values go into one log record.
            SqlTable operTb = newRow((SqlTable) MemberAccess.read(this, 902274947));
            initRow(operTb);

            setSyncIdLong(operTb, 1, "syncId", getStepSyncId(step));
            setSettingIdLong(operTb, 1, "settingId", settingId);
            setSyncKeyText(operTb, 1, "syncKey", getStepSyncKey(step));

            setDbIdLong(operTb, 1, "dbId", getObjDbId(obj));
            setDbCodeText(operTb, 1, "dbCode", getObjDbCode(obj));
            // The date is stored as text in TIME_PATTERN_4 form: an eight-digit year-month-day, a
            // space, then 24-hour hours, minutes and seconds.
            setDateColText(operTb, 1, "dateColValue",
                    formatDate(getObjDate(obj), TIME_PATTERN_4));
            setEntityIdLong(operTb, 1, "entityId", getEntityId(obj));
            setEntityCodeText(operTb, 1, "entityCode", getEntityCode(obj));

            setOperTypeText(operTb, 1, "operType", operType);
            // The entity JSON is written only when an entity was given and the operation type
            // equals OPER_FAILED_4. Every other type leaves the entityJson column unset.
            if (entity != null && textEquals(OPER_FAILED_4, operType)) {
                setEntityJsonText(operTb, 1, "entityJson", entityToJson(entity));
            }

            // A null message list leaves msgJson unset, so the column is not written with an empty
            // list.
            if (msgs != null) {
                setMsgJsonText(operTb, 1, "msgJson", listToJson(msgs));
            }

            StUpdateParam param = new StUpdateParam();
            setTable(param, operTb);
            setTableName(param, "syncoperlog");
            try {
                // This branch never runs. It makes the SQLException catch legal under Java's rule
                // that a checked exception must be throwable in its try block, whatever
                // executeUpdate declares.
                if (false) {
                    throw (SQLException) null;
                }
                // A failed insert is only logged, so a log write that goes wrong never aborts the
                // sync step that called this method.
                executeUpdate((SqlTableCurdEAO) MemberAccess.read(this, -417226870), param);
            } catch (SQLException e) {
                logSqlError(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Records the current running progress of one sync task.
     *
     * @param dto sync setting data
     * @param step sync step
     */
    private void addRunningLog(SyncBaseDto dto, SyncLogStep step) {
        // This method has no Throwable wrapper, unlike addOperLog. Only SQLException from the
        // update is handled here, and everything else reaches the caller.
        SqlTable syncTb = openRunningTable((SqlTableCurdEAO) MemberAccess.read(this, -417226870), "syncrunninglog");
        initRunningRow(syncTb);

        setRunSyncId(syncTb, 1, "syncId", getRunSyncId(step));
        setRunSyncKey(syncTb, 1, "syncKey", getRunSyncKey(step));
        setRunSettingId(syncTb, 1, "settingId", getRunSettingId(dto));
        setRunModuleName(syncTb, 1, "moduleName", getRunModuleName(dto));
        setRunMenuCode(syncTb, 1, "menuCode", getRunMenuCode(dto));
        setRunBeId(syncTb, 1, "beId", getRunBeId(dto));
        setRunSynType(syncTb, 1, "synType", getRunSynType(dto));

        setRunDataCount(syncTb, 1, "dataCount", getRunDataCount(step));
        setRunSyncCount(syncTb, 1, "syncCount", getRunSyncCount(step));
        setRunStatus(syncTb, 1, "status", getRunStatus(step));
        setRunLastTime(syncTb, 1, "lastTimeStr", getRunLastTime(step));

        setRunInfo(syncTb, 1, "runInfo", toJsonRunInfo(getRunInfoList(step)));
        setRunErrorInfo(syncTb, 1, "errorInfo", getRunErrorInfo(step));

        // runDate is always built from the step's millisecond value. A zero value becomes the
        // epoch instant, not an empty column.
        setRunDate(syncTb, 1, "runDate", new Date(getRunDateMillis(step)));

        // exeTime is written only when the start millis are positive. Otherwise the column is left
        // unset.
        if (getRunStartMillis(step) > 0) {
            setRunExeTime(syncTb, 1, "exeTime",
                    getRunEndMillis(step) - getRunBaseMillis(step));
        }

        StUpdateParam param = new StUpdateParam();
        setRunParamTable(param, syncTb);
        setRunParamTableName(param, "syncrunninglog");
        try {
            // This branch never runs. It keeps the SQLException catch below legal.
            if (false) {
                throw (SQLException) null;
            }
            executeRunUpdate((SqlTableCurdEAO) MemberAccess.read(this, -417226870), param);
        } catch (SQLException e) {
            // The error is logged and the running log entry is lost, but the caller carries on.
            logRunSqlError(e);
        }
    }

    /**
     * Records the running summary of one sync task.
     *
     * @param syncLog sync log entity
     */
    private void addSyncDataLog(SyncLogEntity syncLog) {
        SqlTable dataTb = openDataTable((SqlTableCurdEAO) MemberAccess.read(this, -417226870), "syncdatalog");
        initDataRow(dataTb);

        setDataSyncId(dataTb, 1, "syncId", getDataSyncId(syncLog));
        setDataSyncKey(dataTb, 1, "syncKey", getDataSyncKey(syncLog));
        setDataStatus(dataTb, 1, "status", getDataStatus(syncLog));
        setDataDataCount(dataTb, 1, "dataCount", getDataDataCount(syncLog));
        setDataSyncCount(dataTb, 1, "syncCount", getDataSyncCount(syncLog));
        setDataStepCount(dataTb, 1, "stepCount", getDataStepCount(syncLog));
        setDataRunInfo(dataTb, 1, "runInfo",
                toJsonDataRunInfo(getDataRunInfoList(syncLog)));
        setDataErrorInfo(dataTb, 1, "errorInfo", getDataErrorInfo(syncLog));

        // Both times are built from millisecond values, so a zero value is stored as the epoch
        // instant rather than null.
        setDataBeginTime(dataTb, 1, "beginTime", new Date(getDataBeginMillis(syncLog)));
        setDataEndTime(dataTb, 1, "endTime", new Date(getDataEndMillis(syncLog)));

        StUpdateParam param = new StUpdateParam();
        setDataParamTable(param, dataTb);
        setDataParamTableName(param, "syncdatalog");
        try {
            // This branch never runs. It keeps the SQLException catch below legal.
            if (false) {
                throw (SQLException) null;
            }
            executeDataUpdate((SqlTableCurdEAO) MemberAccess.read(this, -417226870), param);
        } catch (SQLException e) {
            logDataSqlError(e);
        }
    }

    /**
     * Bootstrap method: resolves the target method from a base-32 key and binds it to a constant call site.
     */
    private static Object UW(Object lookup, Object key, Object type) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The key string is parsed as a base-32 integer to pick the target method. The handle
            // is adapted to the type the call site asks for. A ConstantCallSite fixes that target
            // for the life of the site.
            return new ConstantCallSite(((MethodHandles.Lookup) lookup)
                    .unreflect(MemberAccess.method(Integer.valueOf((String) key, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            // Lookup and access failures are wrapped so they surface as a linkage failure of the
            // call site.
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown without a
     * throws clause. The RuntimeException return type lets callers write "throw rethrow(x)" so the
     * compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Each call site is linked on first use and cached in its own cell.
    private static String supplyText() {
        // Cell 0 belongs to this method alone. Reusing an index in another method would give that
        // method this call site.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikgnu5", textSupplierType()), null);
            } catch (LinkageError error) {
                // A linkage failure goes into the cell in place of a site, so later calls do not
                // try to link again.
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the cast and argument types here to match textSupplierType()
            // exactly, or the call fails with WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Every site links through this one handle, kept in cell 1.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                // bootstrapType() must keep matching the parameter and return types of UW, or
                // findStatic fails.
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(SyncEJB.class, "UW", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Checked reflection errors are passed through CallSiteLinkage.failure before they are
                // stored. LinkageErrors are stored as they are.
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType textSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static void acceptLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ueqo1u", longConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType longConsumerType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void acceptObject(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4tmo1v", objectConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType objectConsumerType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void acceptFlag(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2437u0", flagConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType flagConsumerType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void storeLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-saeo1q", longConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cells 6 and 9 use the same key and type but are separate cells, so each method links its own
     * site.
     */
    private static long supplyLong() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", longSupplierType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType longSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static void storeFlag(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", flagConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(7, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void putLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12mf7u4", longConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This matches supplyLong in key and type. It still keeps its own cell 9.
     */
    private static long supplyLongValue() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", longSupplierType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(9, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static CheckMsg createCheckMsg(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cvr7ua", checkMsgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(10, null, error);
            }
        }
        try {
            // The cast to CheckMsg must stay in step with the CheckMsg return type in
            // checkMsgType().
            return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType checkMsgType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(CheckMsg.class, parameters);
    }

    private static String textOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "o337u9", textFunctionType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType textFunctionType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static long longOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-sgso1o", longFunctionType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(12, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType longFunctionType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static UserDto supplyUser() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j7n7u7", userSupplierType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(13, null, error);
            }
        }
        try {
            return (UserDto) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType userSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(UserDto.class, parameters);
    }

    private static void passObject(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1du0o1i", objectConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same key and type as passObject, but in cell 15, so the two sites link
     * separately.
     */
    private static void handOverObject(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1du0o1i", objectConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(15, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1b7ko1j", textFunctionType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void markFlag(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-96eo1k", flagConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(17, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void consume(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-g6co1l", singleConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType singleConsumerType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void assignObject(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", objectConsumerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(19, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String toText(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", textFunctionType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendObject(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(21, null, error);
            }
        }
        try {
            // appendObject and appendText share a key and type but use cells 21 and 22. Changing
            // builderObjectType() changes both.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType builderObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static StringBuilder appendText(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(22, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(23, null, error);
            }
        }
        try {
            // The long argument must stay primitive. Boxing it would no longer match
            // builderLongType() under invokeExact.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType builderLongType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /*
 * Stateless local bean whose shown members are all private static. The cells sit in the static
 * CallSiteLinkage.cells, so every pooled instance and every thread shares one link per index.
 */

    // Each helper links its call site on first use, caches it (or the linkage error) by index,
    // and then invokes the linked target.

    private static StringBuilder appendFirst(Object p0, Object p1) {
        // Each helper owns one fixed cell index, 24 through 59 here, with no two alike. A new
        // helper needs an unused index: reusing one would return a site linked with another
        // helper's type, and the exact invoke below would then fail.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(24);
        if (linked == null) {
            try {
                // Only LinkageError is stored. Any other throwable from site(...) propagates
                // before keep runs, so the cell stays empty and the next call tries to link again.
                linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeOfBuilder()), null);
            } catch (LinkageError error) {
                // Storing the error means a helper that failed to link is not linked again on
                // every later call.
                linked = CallSiteLinkage.keep(24, null, error);
            }
        }
        try {
            // invokeExact needs the static call type to equal typeOfBuilder() exactly. That call
            // type is two Object arguments and a StringBuilder result taken from the cast, so
            // changing a parameter's declared type or the cast raises WrongMethodTypeException.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it must be caught here. Throwing what pass
            // returns ends the method abruptly, so the compiler needs no trailing return.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cells 25, 38, 54 and 59 are linked with the same name and typeOfPair(). Each still keeps its
     * own cell and links on its own first call, so a link or error in one does not reach the
     * others.
     */
    private static void runFirst(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(25, null, error);
            }
        }
        // The invoke is a statement, so its result type is void, and the type from typeOfPair()
        // must return void to match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 26 uses typeOfPair() with a name of its own, so it must not share a cell with runFirst.
     */
    private static void runSecond(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gmh7uh", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(26, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive long; boxing it would no longer match the type from typeOfLong(), and
     * the exact invoke would fail.
     */
    private static void runLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gq97ug", typeOfLong()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(27, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * With invokeExact the cast type is the call's result type, so (Object) must equal the return
     * type given by typeOfTriple().
     */
    private static Object invokeTriple(Object p0, Object p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m6d7uf", typeOfTriple()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(28, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void runThird(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rgb7um", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(29, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call type is (Object, Object) returning EntityResult, as built by typeOfResult() below.
     */
    private static EntityResult queryResult(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ch77uk", typeOfResult()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(30, null, error);
            }
        }
        try {
            return (EntityResult) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * A new MethodType is built on each call, but this runs only while cell 30 is still empty.
     */
    private static MethodType typeOfResult() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(EntityResult.class, parameters);
    }

    /**
     * findEntity and findEntityAgain link the same name and typeOfEntity() into cells 31 and 32. A
     * link or stored error in one does not carry over to the other.
     */
    private static SqlEntity findEntity(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "84h7uj", typeOfEntity()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(31, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType typeOfEntity() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlEntity.class, parameters);
    }

    private static SqlEntity findEntityAgain(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "84h7uj", typeOfEntity()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(32, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cells 33, 35 and 36 all use typeOfTable() with the same name but stay separate cells.
     */
    private static SqlTable findTable(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", typeOfTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(33, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType typeOfTable() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    /**
     * The (int) cast gives the call a primitive int result, matching int.class from typeOfCount().
     * A cast to Integer would not match.
     */
    private static int countRows(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", typeOfCount()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(34, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Shared by cells 34, 52 and 53, so changing it changes the type all three link with.
     */
    private static MethodType typeOfCount() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static SqlTable findTableAgain(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", typeOfTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(35, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable findTableAnother(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", typeOfTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(36, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 must stay int to match the int.class slot in typeOfTest(). For example, testFlag(x, 3, y)
     * hands the target the int 3 unchanged.
     */
    private static boolean testFlag(Object p0, int p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-avmo17", typeOfTest()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(37, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Used by cells 37 and 58. The middle slot is int.class while the outer two are Object.class,
     * so the argument order matters.
     */
    private static MethodType typeOfTest() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static void runFourth(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(38, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(38, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 39 uses the same typeOfLong() as cell 27 but a different name, so the two cells must
     * stay apart.
     */
    private static void runLongSecond(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-hego19", typeOfLong()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(39, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cells 40 and 41 share this name and typeOfLongIndexed(). The (long) cast supplies the
     * primitive long result that type requires.
     */
    private static long readLong(Object p0, int p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(40, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", typeOfLongIndexed()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(40, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * (Object, int, Object) returning long. This has the same parameters as typeOfTest() and
     * typeOfString() but a different return, so swapping them breaks the exact invoke.
     */
    private static MethodType typeOfLongIndexed() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static long readLongAgain(Object p0, int p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", typeOfLongIndexed()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(41, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (String) cast must match typeOfString()'s String return, not Object.
     */
    private static String readString(Object p0, int p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(42, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", typeOfString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType typeOfString() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * p1 is the primitive boolean expected by typeOfBoolean(). Passing a Boolean wrapper would not
     * match.
     */
    private static void runBoolean(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", typeOfBoolean()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(43, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cells 44 and 46 link the same name with typeOfPair() but keep separate cells.
     */
    private static void runFifth(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(44, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(44, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as cell 43, linked into its own cell 45.
     */
    private static void runBooleanAgain(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(45);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", typeOfBoolean()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(45, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void runSixth(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(46);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(46, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cells 47 and 55 share this name and typeOfName(). The (String) cast supplies the String
     * result that type must have.
     */
    private static String readName(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(47);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeOfName()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cells 24, 48, 50 and 57 all link this name with typeOfBuilder(), each into its own cell.
     */
    private static StringBuilder appendSecond(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(48);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeOfBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(48, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendThird(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(50);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(50, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeOfBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(50, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The only two-argument lookup returning SqlTable. Its type, from typeOfTablePair(), differs
     * from findTable's one-argument type, so the two cannot share a cell.
     */
    private static SqlTable findTableForPair(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(51);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hs6o14", typeOfTablePair()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(51, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * (Object, Object) returning SqlTable. This has the same parameters as typeOfResult() but a
     * different return type.
     */
    private static MethodType typeOfTablePair() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static int countRowsAgain(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(52);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", typeOfCount()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(52, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countRowsThird(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(53);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", typeOfCount()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(53, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void runSeventh(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(54);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(54, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readNameAgain(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(55);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeOfName()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive int to match the int.class slot in typeOfBuilderIndex().
     */
    private static StringBuilder appendIndex(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(56);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", typeOfBuilderIndex()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(56, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * (Object, int) returning StringBuilder. Unlike typeOfBuilder(), the second parameter is
     * primitive.
     */
    private static MethodType typeOfBuilderIndex() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static StringBuilder appendFourth(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(57);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeOfBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(57, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and typeOfTest() as cell 37, linked separately into cell 58.
     */
    private static boolean testFlagAgain(Object p0, int p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(58);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-avmo17", typeOfTest()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(58, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void runEighth(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(59);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", typeOfPair()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(59, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * The container may pool and swap instances of this stateless local bean freely. The linkage cache
 * is static, so each slot is linked at most once per class loader and then shared by every
 * instance, not per bean.
 */

    // Each helper links its call site on first use and caches it (or the linkage error) under a fixed slot.
    private static String stringFromObjectIntObject(Object owner, int index, Object value) {
        // The slot number is this helper's own cache key, and each helper from 60 to 95 uses a
        // different one. If one helper reused another's slot, it would get back a site linked for
        // a different MethodType, and invokeExact would fail on that helper's first call.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(60);
        if (linkage == null) {
            try {
                // Each site is linked from bootstrapHandle(), this class's own lookup, a name
                // token and a MethodType. The lookup is taken here so the bootstrap resolves with
                // this class's access rights.
                linkage = CallSiteLinkage.keep(60, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodTypeStringObjectIntObject()), null);
            } catch (LinkageError linkError) {
                // The LinkageError is stored in place of a site, so the slot is no longer null.
                // Later calls skip the bootstrap and go straight to linkage.get() instead of
                // trying to link again on every call.
                linkage = CallSiteLinkage.keep(60, null, linkError);
            }
        }
        try {
            // invokeExact demands that the static types at this call match the linked MethodType
            // exactly. That means the Object, int, Object arguments and the (String) cast must
            // line up with the type built for this site. Boxing index to Integer, or casting the
            // result to Object or CharSequence, compiles cleanly but throws
            // WrongMethodTypeException when the call runs.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, value);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so this catch has to cover everything, including
            // exceptions thrown by the linked target itself. This method declares no checked
            // exceptions, so the throw only compiles if pass returns an unchecked type.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(61);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(61, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodTypeBooleanObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(61, null, linkError);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The order of the parameters here must match the order of arguments passed to invokeExact.
     * boolean.class is the primitive type, matching the (boolean) cast; Boolean.class would not
     * match.
     */
    private static MethodType methodTypeBooleanObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static void voidFromObjectObject(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(62);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(62, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(62, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectInt(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(63);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(63, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1avf7v2", methodTypeVoidObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(63, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Use int.class rather than Integer.class, because the helpers for slots 63, 70, 76 and 82
     * pass index as a primitive int.
     */
    private static MethodType methodTypeVoidObjectInt() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int intFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(64);
        if (linkage == null) {
            try {
                // Slots 64, 78 and 84 link the same token, each returning a primitive int. The
                // (int) cast must not become (Integer).
                linkage = CallSiteLinkage.keep(64, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", methodTypeIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(64, null, linkError);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Module moduleFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(65);
        if (linkage == null) {
            try {
                // This is the only site returning Module, and it is built from
                // methodTypeModuleObject.
                linkage = CallSiteLinkage.keep(65, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", methodTypeModuleObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(65, null, linkError);
            }
        }
        try {
            return (Module) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The return type is exactly Module.class. The (Module) cast in moduleFromObject must stay on
     * that same class for invokeExact to accept it.
     */
    private static MethodType methodTypeModuleObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Module.class, parameters);
    }

    private static void voidFromObjectObject2(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(66);
        if (linkage == null) {
            try {
                // Slots 62, 66, 74 and 80 all link the same token with the void (Object, Object)
                // type, each in its own slot. Changing the token here affects only this helper.
                linkage = CallSiteLinkage.keep(66, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(66, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectObject3(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(67);
        if (linkage == null) {
            try {
                // This shares the void (Object, Object) type with slot 62 but links a different
                // token, so it dispatches to a different target. Slot 86 does the same with yet
                // another token.
                linkage = CallSiteLinkage.keep(67, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(67, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(68);
        if (linkage == null) {
            try {
                // Slots 68, 75 and 81 link the same token with the String (Object) type. Slot 93
                // links a different token with that same type.
                linkage = CallSiteLinkage.keep(68, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(68, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(69);
        if (linkage == null) {
            try {
                // Slots 69, 71, 77 and 83 link the same token with the StringBuilder (Object,
                // Object) type. Each caches its own site, so a failure to link in one slot is not
                // seen by the others.
                linkage = CallSiteLinkage.keep(69, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(69, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectInt(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(70);
        if (linkage == null) {
            try {
                // Slots 70, 76 and 82 share a token and the StringBuilder (Object, int) type. The
                // int must stay primitive, just as at slot 63.
                linkage = CallSiteLinkage.keep(70, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeStringBuilderObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(70, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject2(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(71);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(71, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(71, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanFromObjectObject(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(72);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(72, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", methodTypeBooleanObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(72, null, linkError);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The two Object parameters correspond to owner then value. booleanFromObjectObject passes
     * them in that order.
     */
    private static MethodType methodTypeBooleanObjectObject() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String stringFromObjectIntObject2(Object owner, int index, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(73);
        if (linkage == null) {
            try {
                // This uses the same name token and MethodType as the helper at slot 60, but slot
                // 73 keeps a separately linked call site. If the two shared a slot, both callers
                // would run through one site.
                linkage = CallSiteLinkage.keep(73, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodTypeStringObjectIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(73, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectObject4(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(74);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(74, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(74, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(75);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(75, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(75, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectInt2(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(76);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(76, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeStringBuilderObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(76, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject3(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(77);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(77, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(77, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int intFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(78);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(78, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", methodTypeIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(78, null, linkError);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * id stays a primitive long all the way to invokeExact. Widening it to Long here would no
     * longer match the long.class slot in the MethodType.
     */
    private static SyncDeleteDto syncDeleteFromObjectIntLongObject(Object owner, int index, long id, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(79);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(79, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mleo0v", methodTypeSyncDeleteObjectIntLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(79, null, linkError);
            }
        }
        try {
            return (SyncDeleteDto) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, id, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The four parameters follow call order: owner, index, id, value. This type is only built when
     * slot 79 is first linked, because after that the slot is filled and the factory is not called
     * again.
     */
    private static MethodType methodTypeSyncDeleteObjectIntLongObject() {
        Class<?>[] parameters = {Object.class, int.class, long.class, Object.class};
        return MethodType.methodType(SyncDeleteDto.class, parameters);
    }

    private static void voidFromObjectObject5(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(80);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(80, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(80, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject3(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(81);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(81, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(81, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectInt3(Object owner, int index) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(82);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(82, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeStringBuilderObjectInt()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(82, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder stringBuilderFromObjectObject4(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(83);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(83, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeStringBuilderObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(83, null, linkError);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int intFromObject3(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(84);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(84, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", methodTypeIntObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(84, null, linkError);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SyncUpdateDto syncUpdateFromObjectIntLongObject(Object owner, int index, long id, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(85);
        if (linkage == null) {
            try {
                // The returned SyncUpdateDto comes straight from the linked target; nothing here
                // copies or checks it.
                linkage = CallSiteLinkage.keep(85, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1fvt7v0", methodTypeSyncUpdateObjectIntLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(85, null, linkError);
            }
        }
        try {
            return (SyncUpdateDto) ((CallSite) linkage.get()).getTarget().invokeExact(owner, index, id, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same parameter shape as the delete type, with SyncUpdateDto as the return. The
     * (SyncUpdateDto) cast at slot 85 has to name exactly this class.
     */
    private static MethodType methodTypeSyncUpdateObjectIntLongObject() {
        Class<?>[] parameters = {Object.class, int.class, long.class, Object.class};
        return MethodType.methodType(SyncUpdateDto.class, parameters);
    }

    private static void voidFromObjectObject6(Object owner, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(86);
        if (linkage == null) {
            try {
                // This token differs from the one shared by slots 62, 66, 74 and 80, even though
                // the MethodType is the same.
                linkage = CallSiteLinkage.keep(86, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1i4eo11", methodTypeVoidObjectObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(86, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectLong(Object owner, long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(87);
        if (linkage == null) {
            try {
                // Slots 87 and 88 share the void (Object, long) type but link different tokens, so
                // swapping the two helpers at a call site changes which target runs.
                linkage = CallSiteLinkage.keep(87, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19oqnsq", methodTypeVoidObjectLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(87, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidFromObjectLong2(Object owner, long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(88);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(88, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p2ensr", methodTypeVoidObjectLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(88, null, linkError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(owner, id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * There is no receiver or argument, so the target is invoked with an empty argument list. The
     * type built by methodTypeLongNone must take no parameters for this to link.
     */
    private static long longFromNothing() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(89);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(89, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", methodTypeLongNone()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(89, null, linkError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The argument order is owner, value, id. methodTypeFrameRightObjectObjectLong lists Object,
     * Object, long in that same order.
     */
    private static FrameRight frameRightFromObjectObjectLong(Object owner, Object value, long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(90);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(90, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1dv9838", methodTypeFrameRightObjectObjectLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(90, null, linkError);
            }
        }
        try {
            return (FrameRight) ((CallSite) linkage.get()).getTarget().invokeExact(owner, value, id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Reordering these entries without also reordering the invokeExact arguments in slot 90 makes
     * the call throw WrongMethodTypeException, even though the same three types are still present.
     */
    private static MethodType methodTypeFrameRightObjectObjectLong() {
        Class<?>[] parameters = {Object.class, Object.class, long.class};
        return MethodType.methodType(FrameRight.class, parameters);
    }

    /**
     * Only a long goes in and nothing is passed as a receiver. The matching type holds only
     * long.class.
     */
    private static UserRightInfo userRightInfoFromLong(long id) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(91);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(91, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18v4nst", methodTypeUserRightInfoLong()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(91, null, linkError);
            }
        }
        try {
            return (UserRightInfo) ((CallSite) linkage.get()).getTarget().invokeExact(id);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only type here with no Object parameter, which matches userRightInfoFromLong
     * taking no owner.
     */
    private static MethodType methodTypeUserRightInfoLong() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(UserRightInfo.class, parameters);
    }

    /**
     * Slots 92 and 94 share the long (Object) type but link different tokens, so each returns a
     * different value from the same owner.
     */
    private static long longFromObject(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(92);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(92, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "m1j834", methodTypeLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(92, null, linkError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringFromObject4(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(93);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(93, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9h8nsm", methodTypeStringObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(93, null, linkError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long longFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(94);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(94, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "mir839", methodTypeLongObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(94, null, linkError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This uses the same boolean (Object) type as slot 61 but a different token, so it is not
     * interchangeable with booleanFromObject.
     */
    private static boolean booleanFromObject2(Object owner) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(95);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(95, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ped837", methodTypeBooleanObject()), null);
            } catch (LinkageError linkError) {
                linkage = CallSiteLinkage.keep(95, null, linkError);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(owner);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * The bean holds no instance state. All linked call sites sit in the static cells of
 * CallSiteLinkage, so every bean instance the container creates shares one linkage per site.
 */

    // Each site method links its call site on first use and caches it, or the linkage error, in its cell.
    private static boolean siteCheck95(Object target) {
        // Each method owns one cell, indexed as its name's suffix plus one (siteCheck95 uses 96).
        // The methods here cover cells 96 through 133. Reusing an index across methods of
        // different types would hand one site another's target, and invokeExact would then reject
        // it.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(96);
        // No lock separates this check from keep. Two threads can both find the cell empty and
        // both link, and the cell ends up holding whatever keep stores.
        if (linked == null) {
            try {
                // The method type passed here must equal the exact type used at the invokeExact
                // below: one Object argument and a boolean result. A mismatch is not converted.
                // Every call fails with WrongMethodTypeException.
                linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", methodTypeObjBoolean()), null);
            } catch (LinkageError error) {
                // Only LinkageError is recorded. Any other exception thrown while linking leaves
                // the cell empty, so the next call tries to link again.
                linked = CallSiteLinkage.keep(96, null, error);
            }
        }
        // Linking errors surface here on every call, not once, because the recorded error stays in
        // the cell.
        try {
            // The (boolean) cast is part of the exact call type. Dropping it or casting to Boolean
            // changes the descriptor, and the target no longer matches.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            // For this throw to compile without a throws clause, pass must return an unchecked
            // type. Throwing its result also lets the compiler see that the method never falls
            // through without a value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * With no cast on the call, the exact type is (Object, Object)void, so the linked target must
     * return void.
     */
    private static void siteAccept96(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(97);
        if (linked == null) {
            try {
                // The same name and type are linked again in cells 114 and 130. Each cell links
                // and records failure on its own, so one failing does not mark the others.
                linked = CallSiteLinkage.keep(97, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(97, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (String) cast fixes the exact return type as String. A target returning Object or
     * CharSequence would not match.
     */
    private static String siteText97(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(98);
        if (linked == null) {
            try {
                // The same name and type are linked again in cells 106, 115, 124 and 131, each
                // independently.
                linked = CallSiteLinkage.keep(98, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(98, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Both parameters are declared Object even though the first is a builder. Tightening either
     * one to StringBuilder changes the exact type, which must still equal the type given at
     * linking.
     */
    private static StringBuilder siteAppend98(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(99);
        if (linked == null) {
            try {
                // The same name and type recur in cells 101, 107 to 111, 116, 117, 119, 125 to 127
                // and 132. Every one of them links separately on its first call.
                linked = CallSiteLinkage.keep(99, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(99, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The value stays a primitive int through invokeExact. Changing the parameter to Integer or
     * Object changes the exact type, and the call fails rather than unboxing.
     */
    private static StringBuilder siteAppendInt99(Object builder, int value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(100);
        if (linked == null) {
            try {
                // The same name and type are linked again in cells 118 and 133.
                linked = CallSiteLinkage.keep(100, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeObjIntBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(100, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend100(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(101);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(101, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(101, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The exact type is (Object)void. A target with any return value fails invokeExact here.
     */
    private static void siteClose101(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(102);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(102, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", methodTypeObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(102, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void siteWrite102(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(103);
        if (linked == null) {
            try {
                // The same name and type are linked again in cell 122.
                linked = CallSiteLinkage.keep(103, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(103, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText103(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(104);
        if (linked == null) {
            try {
                // The same name and type are linked again in cells 113 and 120.
                linked = CallSiteLinkage.keep(104, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(104, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void siteWrite104(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(105);
        if (linked == null) {
            try {
                // The same name and type are linked again in cell 123.
                linked = CallSiteLinkage.keep(105, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(105, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText105(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(106);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(106, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(106, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend106(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(107);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(107, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(107, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend107(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(108);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(108, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(108, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend108(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(109);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(109, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(109, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend109(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(110);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(110, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(110, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend110(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(111);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(111, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(111, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Argument order is part of the exact type: Object, then int, then Object, returning String.
     * Reordering the parameters or the invokeExact arguments breaks the match with the type given
     * at linking.
     */
    private static String siteFormat111(Object target, int index, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(112);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(112, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodTypeObjIntObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(112, null, error);
            }
        }
        try {
            // The index goes through as a primitive int. Passing it boxed would change the call
            // type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target, index, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText112(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(113);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(113, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(113, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This shares its name and type with cells 97 and 130, but it keys cell 114. Renaming the
     * method without keeping the index leaves the cell mapping unchanged.
     */
    private static void siteWrite113(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(114);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(114, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(114, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText114(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(115);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(115, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(115, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend115(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(116);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(116, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(116, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend116(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(117);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(117, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(117, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppendInt117(Object builder, int value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(118);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(118, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeObjIntBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(118, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend118(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(119);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(119, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(119, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText119(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(120);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(120, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(120, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The flag stays a primitive boolean, so the exact type is (Object, boolean)void. A Boolean
     * parameter would not match.
     */
    private static void siteFlag120(Object target, boolean flag) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(121);
        if (linked == null) {
            try {
                // Only this cell links this name and type.
                linked = CallSiteLinkage.keep(121, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", methodTypeObjBoolVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(121, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void siteWrite121(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(122);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(122, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(122, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void siteWrite122(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(123);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(123, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(123, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText123(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(124);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(124, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(124, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend124(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(125);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(125, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(125, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend125(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(126);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(126, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(126, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend126(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(127);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(127, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(127, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText127(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(128);
        if (linked == null) {
            try {
                // Only this cell links this name with the String-returning type. A failure here is
                // recorded in cell 128 alone.
                linked = CallSiteLinkage.keep(128, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9h8nsm", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(128, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void siteWrite128(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(129);
        if (linked == null) {
            try {
                // Only this cell links this name. Apart from that, it follows the same two-Object,
                // void-returning pattern as the other write sites.
                linked = CallSiteLinkage.keep(129, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(129, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void siteWrite129(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(130);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(130, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", methodTypeObjObjVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(130, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String siteText130(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(131);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(131, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodTypeObjString()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(131, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder siteAppend131(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(132);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(132, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodTypeObjObjBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(132, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Cell 133 is the highest index used here. An added site must take an unused index, or it will
     * pick up a link made for another type.
     */
    private static StringBuilder siteAppendInt132(Object builder, int value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(133);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(133, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodTypeObjIntBuilder()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(133, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * Stateless bean with a local view. Every helper below is static, so the linked call sites live in
 * static cells that all pooled instances share, never in bean state.
 */

    // Each call site is linked on first use and cached in its numbered cell, together with any linkage error.
    private static StringBuilder appendPair(Object p0, Object p1) {
        // Only this method uses cell 134. If another helper with a different call type reused the
        // number, it would get a target of the wrong type, and invokeExact would throw
        // WrongMethodTypeException.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(134);
        // Two threads can both find the cell empty and both link. The code carries on with
        // whatever keep returns, so linking must tolerate running more than once.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and is evaluated here, so the
                // bootstrap resolves names with this class's access rights.
                linked = CallSiteLinkage.keep(134, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                // The failure goes into the same cell instead of being thrown, so later calls do
                // not try to link again. Whatever get() then does with the stored entry happens
                // inside the try below.
                linked = CallSiteLinkage.keep(134, null, error);
            }
        }
        try {
            // invokeExact checks the target's type against the static types at this call: (Object,
            // Object) in, StringBuilder out. Dropping the cast or widening it to Object changes
            // that type, and the call then fails at run time.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable. Throwing the result of pass tells the compiler this
            // path ends, which is why no return follows the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call takes no arguments, so the target's type must be exactly ()long.
     */
    private static long readLong() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(136);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(136, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", methodType5()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(136, null, error);
            }
        }
        try {
            // The (long) cast is part of the exact call type, not a conversion. A target returning
            // int or Long would not match.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * putInt shares methodType23 with setIndex and setCount. All three call with (Object, int) and
     * return nothing.
     */
    private static void putInt(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(137);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(137, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6il83b", methodType23()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(137, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * intOf, countOf, priorityOf and codeOf all link with methodType16 under different names, each
     * in its own cell. The (int) result must match the target exactly.
     */
    private static int intOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(138);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(138, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-bhgnsj", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(138, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(139);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(139, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ea183c", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(139, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setIndex uses the same type as putInt but a different name and its own cell, 140.
     */
    private static void setIndex(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(140);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(140, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "23j83g", methodType23()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(140, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int priorityOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(141, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ukense", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(141, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int codeOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(142, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17rsnsf", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(142, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * putValue, addItem and removeItem link under the same name and methodType3, yet use cells
     * 143, 151 and 152. Each one is linked and cached on its own, so a failure in one cell does
     * not mark the others.
     */
    private static void putValue(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(143, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(143, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setFlag, setVisible and setChecked share a name and methodType4 but keep separate cells 144,
     * 148 and 149. The boolean argument must stay primitive for the exact match.
     */
    private static void setFlag(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(144, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(144, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setActive has the same call type as setFlag but links under a different name, in cell 145.
     */
    private static void setActive(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(145, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "155v83f", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(145, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void putEntry(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(146, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gimnsb", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(146, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setVisible(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(148);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(148, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(148, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setChecked(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(149, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(149, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void putItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(150, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bvh7uu", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(150, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void addItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(151, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(151, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void removeItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(152, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(152, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (boolean) cast requires a target returning primitive boolean. A target returning Boolean
     * would be rejected under invokeExact.
     */
    private static boolean isReady(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(153, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6gunsc", methodType22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(153, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setEnabled(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(154);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(154, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", methodType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(154, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * putField and assignPair use the same name and type but are cached apart, in cells 155 and
     * 162.
     */
    private static void putField(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(155);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(155, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(155, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void putAttr(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(156);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(156, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(156, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * labelOf and labelOfItem share a name and methodType7 but are linked separately, in cells 157
     * and 163.
     */
    private static String labelOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(157);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(157, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(157, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * appendPair, appendSegment, appendTail, appendHead and appendValue all link the same name
     * with methodType11. With five separate cells, the site is linked up to five times, once per
     * helper.
     */
    private static StringBuilder appendSegment(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(158, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(158, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTail(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(159, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(159, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendHead(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(160, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(160, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String nameOf(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(161, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9h8nsm", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(161, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void assignPair(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(162);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(162, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(162, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String labelOfItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(163);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(163, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(163, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second argument is a primitive int, unlike the other StringBuilder helpers, which take
     * Object. Passing it as Object would not match the target under invokeExact.
     */
    private static StringBuilder appendIndexed(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(164, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", methodType21()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(164, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendValue(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(165, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(165, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This call has one argument and no result, so the target must be exactly (Object)void.
     */
    private static void clearItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(166, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", methodType10()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(166, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * sizeOfItem calls with (Object) and returns int, like intOf, but links under its own name in
     * cell 167.
     */
    private static int sizeOfItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(167);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(167, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-198nrp", methodType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(167, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * setCount is the third (Object, int) void site on methodType23, in cell 168.
     */
    private static void setCount(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(168);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(168, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1egr83j", methodType23()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(168, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * hasItem and isEmpty both call with (Object) and return boolean, but link under different
     * names in cells 169 and 170.
     */
    private static boolean hasItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(169);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(169, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", methodType22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(169, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isEmpty(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(170, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(170, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String keyOfItem(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(171, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8oant1", methodType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(171, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The last cell in use here is 172. A new helper needs a number not taken by any other method
     * sharing CallSiteLinkage.cells.
     */
    private static void bindItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(172, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e5d83p", methodType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(172, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * Every helper is static and the cache is reached through CallSiteLinkage.cells. Linked sites are
 * therefore shared by all pooled instances of this bean, not held per instance.
 */

    // Each call site is linked on first use and cached by its index; a linkage failure is cached as well.
    private static String invokeString172(Object value) {
        // The cell index is one more than the number in the method name: invokeString172 uses 173.
        // Every helper owns a distinct index, and the get and both keep calls must use the same
        // one. A copied helper that keeps an old index would share or overwrite another helper's
        // cache entry.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(173);
        // Two threads can both find the cell empty and both link. Each one then continues with
        // whatever its own keep call returns.
        if (linked == null) {
            try {
                // The lookup is created inside SyncEJB, so it carries this class's access rights.
                // Moving the helper into another class changes what the linked site may reach.
                linked = CallSiteLinkage.keep(173, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is stored. Any other exception thrown by site leaves the cell
                // empty and escapes to the caller, so the next call tries linking again.
                linked = CallSiteLinkage.keep(173, null, error);
            }
        }
        try {
            // invokeExact needs the call's types to match the call site's type exactly. Here that
            // means one Object argument and a String result, fixed by this cast. Removing the cast
            // or narrowing the parameter to a more specific type makes the call fail with
            // WrongMethodTypeException; the arguments are not converted.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so everything is caught and handed to pass. Writing
            // throw in front lets the method end on this path without a return value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString173(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(174);
        if (linked == null) {
            try {
                // This name string and type also appear at indices 187, 190, 192, 199 and 201.
                // Each index links and caches on its own, so linking happens once per helper, not
                // once per name.
                linked = CallSiteLinkage.keep(174, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(174, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (boolean) cast below must stay primitive rather than Boolean so that the call's return
     * type matches booleanObjectType. Indices 179, 182 and 203 use the same name string.
     */
    private static boolean invokeBoolean174(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(175);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(175, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(175, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString175(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(176);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(176, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-58kns9", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(176, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper returning MenuItemConfig. Its cast and menuItemConfigObjectType must
     * name the same class.
     */
    private static MenuItemConfig invokeMenuItemConfig176(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(177);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(177, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "41f83u", menuItemConfigObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(177, null, error);
            }
        }
        try {
            return (MenuItemConfig) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString177(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(178);
        if (linked == null) {
            try {
                // Index 176 links the same name string and type, with its own cache entry.
                linked = CallSiteLinkage.keep(178, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-58kns9", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(178, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean178(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(179);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(179, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(179, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString179(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(180);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(180, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(180, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString180(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(181);
        if (linked == null) {
            try {
                // Index 180 links the same name string and type, with its own cache entry.
                linked = CallSiteLinkage.keep(181, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(181, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean181(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(182);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(182, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(182, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString182(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(183);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(183, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(183, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * There is no cast, so the call below has a void result. The site type used here must
     * therefore declare a void return and two Object parameters.
     */
    private static void invokeVoid183(Object value, Object value2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(184);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(184, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", voidTwoObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(184, null, error);
            }
        }
        // The result of invokeExact is discarded, which makes its expected return type void.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, value2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString184(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(185);
        if (linked == null) {
            try {
                // The same name string is used at indices 183, 204, 205, 207 and 209, each cached
                // separately.
                linked = CallSiteLinkage.keep(185, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(185, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper returning Module. The cast below must match the return type of
     * moduleObjectType exactly.
     */
    private static Module invokeModule185(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(186);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(186, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", moduleObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(186, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString186(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(187);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(187, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(187, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString187(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(188);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(188, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-rq6ns5", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(188, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Argument five is a primitive long and argument ten a primitive int. mapTenArgType lists
     * Long.TYPE and Integer.TYPE in those positions, so the order and primitive types of these
     * parameters must not change. Passing boxed Long or Integer would not match.
     */
    private static Map invokeMap188(Object value, Object value2, Object value3, Object value4, long value5, Object value6, Object value7, Object value8, Object value9, int i) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(189);
        if (linked == null) {
            try {
                // mapTenArgType builds a new MethodType each time it is called, but it is only
                // reached while the cell is empty.
                linked = CallSiteLinkage.keep(189, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kln801", mapTenArgType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(189, null, error);
            }
        }
        try {
            // For example, invokeMap188(a, b, c, d, 42L, e, f, g, h, 3) passes 42L and 3 unboxed,
            // in the fifth and tenth slots.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value, value2, value3, value4, value5, value6, value7, value8, value9, i);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString189(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(190);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(190, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(190, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (long) cast keeps the result primitive; a cast to Long would not match longObjectType.
     * Index 200 links the same name string separately.
     */
    private static long invokeLong190(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(191);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(191, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ngf802", longObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(191, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString191(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(192);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(192, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(192, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString192(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(193);
        if (linked == null) {
            try {
                // Index 202 links the same name string and type, with its own cache entry.
                linked = CallSiteLinkage.keep(193, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(193, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second argument is a primitive int, so voidObjectIntType must list int in that position
     * for invokeExact to match.
     */
    private static void invokeVoidInt193(Object value, int i) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(194);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(194, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1egr83j", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(194, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, i);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeVoid194(Object value, Object value2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(195);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(195, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidTwoObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(195, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, value2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Indices 206 and 208 use the same name string and type, each with its own cache entry.
     */
    private static long invokeLong195(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(196);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(196, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(196, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper whose argument is primitive. booleanObjectBoxedType describes a
     * boolean parameter and a Boolean result, so the parameter cannot be widened to Object here.
     */
    private static Boolean invokeBoxedBoolean196(boolean value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(197);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(197, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "mgj800", booleanObjectBoxedType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(197, null, error);
            }
        }
        try {
            // The cast is to the boxed Boolean, because booleanObjectBoxedType returns
            // Boolean.class.
            return (Boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same layout as invokeMap188 with one trailing Object added, matching
     * mapElevenArgType.
     */
    private static Map invokeMap197(Object value, Object value2, Object value3, Object value4, long value5, Object value6, Object value7, Object value8, Object value9, int i, Object value10) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(198);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(198, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lpgo01", mapElevenArgType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(198, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value, value2, value3, value4, value5, value6, value7, value8, value9, i, value10);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString198(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(199);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(199, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(199, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeLong199(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(200);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(200, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ngf802", longObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(200, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString200(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(201);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(201, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9c983o", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(201, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString201(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(202);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(202, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(202, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean202(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(203);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(203, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(203, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString203(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(204);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(204, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(204, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString204(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(205);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(205, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(205, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeLong205(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(206);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(206, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(206, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString206(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(207);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(207, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(207, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeLong207(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(208);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(208, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(208, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString208(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(209);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(209, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(209, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Each of these types is the exact type passed to invokeExact at one kind of call site. It
     * must agree with the parameter list and result cast of every helper that uses it.
     */
    private static MethodType menuItemConfigObjectType() {
        return MethodType.methodType(MenuItemConfig.class, new Class[]{Object.class});
    }

    private static MethodType mapTenArgType() {
        // Long.TYPE and Integer.TYPE are the primitive long and int classes. They sit at positions
        // five and ten, and all other parameters are Object.
        return MethodType.methodType(Map.class, new Class[]{Object.class, Object.class, Object.class, Object.class, Long.TYPE, Object.class, Object.class, Object.class, Object.class, Integer.TYPE});
    }

    private static MethodType booleanObjectBoxedType() {
        // Boolean.TYPE is the primitive boolean class, taken as the only parameter. The result is
        // the boxed Boolean.class.
        return MethodType.methodType(Boolean.class, new Class[]{Boolean.TYPE});
    }

    private static MethodType mapElevenArgType() {
        // This is mapTenArgType's list with one trailing Object, giving eleven parameters.
        return MethodType.methodType(Map.class, new Class[]{Object.class, Object.class, Object.class, Object.class, Long.TYPE, Object.class, Object.class, Object.class, Object.class, Integer.TYPE, Object.class});
    }

    /*
 * The container may pool many instances of this stateless bean. Every helper is static, though,
 * and the cache is reached through the static CallSiteLinkage.cells. So linked call sites are
 * shared by all instances of the bean and are not rebuilt per instance.
 */

    // Each helper links its call site on first use and caches the result, or the linkage error.
    private static int resolveInt246(Object instance) {
        // Each slot number is one above the helper's numeric suffix: resolveInt246 uses 247 and
        // resolveBuilder282 uses 283. Every helper reads and writes only its own slot. A new
        // helper therefore needs one unused number, repeated in all three cells/keep calls.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(247);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated inside SyncEJB, so the bootstrap resolves
                // the name with this class's access rights. Moving this linking code to another
                // class changes what it can reach. The MethodType is built only when the slot is
                // first filled.
                linked = CallSiteLinkage.keep(247,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-17rsnsf",
                                intFromObject()), null);
            } catch (LinkageError e) {
                // The LinkageError goes into the same slot as a successful link would. Later calls
                // then find a non-null cell and do not try to link again. Any other exception from
                // site() is not caught here and leaves the slot empty, so the next call retries.
                linked = CallSiteLinkage.keep(247, null, e);
            }
        }
        // The target is read from the CallSite on every call rather than kept as a MethodHandle.
        // If the site's target is replaced, the next call uses the new one.
        try {
            // invokeExact needs the call's static types to equal the linked type exactly. Here the
            // argument is typed Object and the result is cast to primitive int, which together
            // match intFromObject(). Casting to Integer, or giving the parameter a narrower type,
            // compiles but throws WrongMethodTypeException at run time.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so every failure, checked or not, goes
            // through pass. The throw in front lets the compiler accept a value-returning method
            // that has no return after the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * invokeExact is used here as a plain statement with no cast, which matches the void return of
     * voidFromObjectPair(). Adding a cast or assigning the result changes the expected return type
     * and breaks the match.
     */
    private static void resolveVoid247(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(248);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(248,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-1d4kroe",
                                voidFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(248, null, e);
            }
        }
        // There is no return after the call, so a void helper's only way out besides normal
        // completion is the exception rethrown through pass.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString248(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(249);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(249,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1nfr82c",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(249, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name string and type as resolveBuilder281, but in slot 250 rather than
     * 282. The two are linked and cached independently, so a failure kept in one slot does not
     * affect the other.
     */
    private static StringBuilder resolveBuilder249(Object value, long amount) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(250);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(250,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-5ugnt7",
                                stringBuilderFromObjectLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(250, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    value, amount);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The first argument is the builder the returned StringBuilder is obtained from. It is typed
     * Object here, so callers may pass any reference, but the linked type also expects Object in
     * that position.
     */
    private static StringBuilder resolveBuilder250(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(251);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(251,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(251, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This slot, like 251, 253, 276 to 281 and 283, links the same name string with
     * stringBuilderFromObjectPair(). Each keeps its own cell, so linking runs once for each slot
     * that is used.
     */
    private static StringBuilder resolveBuilder251(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(252);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(252,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(252, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder252(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(253);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(253,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(253, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString253(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(254);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(254,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-lg8ns4",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(254, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long resolveLong254(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(255);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(255,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "pd580a",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(255, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString255(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(256);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(256,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "9c983o",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(256, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void resolveVoid256(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(257);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(257,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-naenve",
                                voidFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(257, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter must stay primitive long. Declaring it as Long would change the call's
     * type and it would no longer match voidFromObjectLong() under invokeExact.
     */
    private static void resolveVoid257(Object instance, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(258);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(258,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-e5onvf",
                                voidFromObjectLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(258, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter must stay primitive boolean to match voidFromObjectBoolean(). Boxing it
     * to Boolean gives a different call type.
     */
    private static void resolveVoid258(Object instance, boolean value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(259);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(259,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "j3380g",
                                voidFromObjectBoolean()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(259, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The two arguments keep their Object static types in the call, in the same order as
     * checkResultFromObjectPair().
     */
    private static CheckResult resolveCheckResult259(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(260);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(260,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lj180f",
                                checkResultFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(260, null, e);
            }
        }
        try {
            return (CheckResult) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This builds the type (Object, Object) returning CheckResult. The cast in
     * resolveCheckResult259 must name CheckResult itself, because a supertype cast such as Object
     * would no longer match under invokeExact.
     */
    private static MethodType checkResultFromObjectPair() {
        return MethodType.methodType(CheckResult.class, Object.class, Object.class);
    }

    /**
     * The only argument is typed Object and the result is cast to primitive boolean. Both are
     * needed to match booleanFromObject().
     */
    private static boolean resolveBoolean260(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(261);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(261,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "8k580m",
                                booleanFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(261, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date resolveDate261(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(262);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(262,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-11nonu8",
                                dateFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(262, null, e);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * A new MethodType is built on every call of this method. It is reached only while a slot is
     * empty, so the cost is paid once per successful link.
     */
    private static MethodType dateFromObject() {
        return MethodType.methodType(Date.class, Object.class);
    }

    private static long resolveLong262(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(263);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(263,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-1lmmnu9",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(263, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name string and type as resolveDate261 and resolveDate267, each held in
     * its own slot (262, 264, 268).
     */
    private static Date resolveDate263(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(264);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(264,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-11nonu8",
                                dateFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(264, null, e);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long resolveLong264(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(265);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(265,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1cuj81t",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(265, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This helper takes a primitive long and returns a boxed Long. The long parameter and the
     * (Long) cast together make the type produced by longObjectFromLong().
     */
    private static Long resolveLongObject265(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(266);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(266,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1hd584h",
                                longObjectFromLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(266, null, e);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name string as resolveLong262, in slot 267 rather than 263. Both return
     * primitive long, so the (long) cast must stay unboxed.
     */
    private static long resolveLong266(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(267);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(267,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-1lmmnu9",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(267, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date resolveDate267(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(268);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(268,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-11nonu8",
                                dateFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(268, null, e);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long resolveLong268(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(269);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(269,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "n2l80l",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(269, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This shares its name string and type with resolveLong268 but keeps a separate slot, 270
     * against 269.
     */
    private static long resolveLong269(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(270);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(270,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "n2l80l",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(270, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List resolveList270(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(271);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(271,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "vi980k",
                                listFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(271, null, e);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The raw List here must match the (List) cast in resolveList270 and resolveList272. A generic
     * cast still erases to List, but casting to ArrayList or another subtype would break the exact
     * match.
     */
    private static MethodType listFromObject() {
        return MethodType.methodType(List.class, Object.class);
    }

    private static String resolveString271(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(272);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(272,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1m3b80j",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(272, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This shares its name string and type with resolveList270 and uses slot 273. Renumbering
     * either helper must keep the two slots distinct.
     */
    private static List resolveList272(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(273);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(273,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "vi980k",
                                listFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(273, null, e);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void resolveVoid273(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(274);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(274,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "j9f831",
                                voidFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(274, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString274(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(275);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(275,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1nfr82c",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(275, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder275(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(276);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(276,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(276, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder276(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(277);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(277,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(277, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder277(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(278);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(278,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(278, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder278(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(279);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(279,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(279, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder279(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(280);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(280,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(280, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder280(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(281);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(281,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(281, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The value is a primitive long, matching stringBuilderFromObjectLong(), and not an Object as
     * in the neighbouring builder helpers. Swapping it for a boxed Long changes the call type.
     */
    private static StringBuilder resolveBuilder281(Object builder, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(282);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(282,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-5ugnt7",
                                stringBuilderFromObjectLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(282, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder282(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(283);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(283,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(283, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * This is a stateless container bean, but every helper below is static. A linked site therefore
 * belongs to no single pooled instance, and all instances in this class loader share it.
 */

    // Each helper links its dynamic call site on first use and caches the site, or the linkage error, in its slot.
    private static long invokeSlot284(Object value) {
        // Slot numbers are table keys. Each helper must use one number for get and both keep
        // calls, and that number must be its own. A helper that reads another helper's slot gets a
        // site of the wrong type, and invokeExact then rejects it.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(284);
        // The null check is the only guard in this code. Two threads that reach it together can
        // both call site() for the same slot.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and yields a lookup for SyncEJB.
                // Moving this call into another class would hand site() that class's access
                // instead.
                linked = CallSiteLinkage.keep(284, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kpanv6", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                // Only a LinkageError is recorded. Any other exception from site() or
                // bootstrapHandle() leaves before a keep call, so this slot stays unset and the
                // next call links again.
                linked = CallSiteLinkage.keep(284, null, error);
            }
        }
        try {
            // invokeExact checks the exact static types written at the call: the (long) cast and
            // the Object argument. This line works only while the site type stays (Object)long, as
            // built by objectToLongType(). If either side changes, the call throws
            // WrongMethodTypeException.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable. pass returns what is thrown here, so the
            // helper needs no throws clause. Writing throw at the call also spares a dead return
            // after it.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot285(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(285);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(285, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(285, null, error);
            }
        }
        try {
            // A String return from a one-argument site. If objectToStringType() changes, every
            // String helper built on it changes with it.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot286(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(286);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(286, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v8n80p", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(286, null, error);
            }
        }
        try {
            // Same type as slot 285 but a different name. Only the slot number and name passed at
            // linking tell these two apart.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List invokeSlot287(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(287);
        if (linked == null) {
            try {
                // The site returns a raw List, so element types are unchecked at this point. The
                // cast must stay List, not a subtype, to match objectToListType().
                linked = CallSiteLinkage.keep(287, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "vi980k", objectToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(287, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot288(Object first, boolean flag) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(288);
        if (linked == null) {
            try {
                // The flag is passed as a primitive boolean, so the site type from
                // objectBooleanToVoidType() must take (Object, boolean). A type with Boolean there
                // would not match invokeExact.
                linked = CallSiteLinkage.keep(288, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(288, null, error);
            }
        }
        // The call below is a bare statement, so invokeExact expects a void return. A site whose
        // type returns a value fails the exact match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot289(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(289);
        if (linked == null) {
            try {
                // One Object argument and a void return, so both objectToVoidType() and the bare
                // call below must keep that shape.
                linked = CallSiteLinkage.keep(289, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(289, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static CheckMsg invokeSlot290(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(290);
        if (linked == null) {
            try {
                // The site type is (Object, Object)CheckMsg. Both arguments are passed as Object,
                // so callers' static types do not change the match.
                linked = CallSiteLinkage.keep(290, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17b80o", objectsToCheckMsgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(290, null, error);
            }
        }
        try {
            // The CheckMsg cast must equal the return type built by objectsToCheckMsgType(). A
            // subtype or Object here would make invokeExact throw WrongMethodTypeException.
            return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot291(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(291);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)long type. It is cached under 291 and
                // linked on first use.
                linked = CallSiteLinkage.keep(291, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "n2l80l", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(291, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot292(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(292);
        if (linked == null) {
            try {
                // The site type is (Object, Object)void, and the call below must stay a bare
                // statement to keep the void return.
                linked = CallSiteLinkage.keep(292, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(292, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot293(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(293);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(293, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(293, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot294(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(294);
        if (linked == null) {
            try {
                // The first of the (Object, Object)StringBuilder slots that share this name. Each
                // result is cast to StringBuilder, so the site must return exactly that class.
                linked = CallSiteLinkage.keep(294, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(294, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot295(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(295);
        if (linked == null) {
            try {
                // This slot uses the same name and type as slots 294, 296, 297, 299 and 318 to
                // 321. Each of those still links under its own slot, so every one pays linking
                // cost on its first call.
                linked = CallSiteLinkage.keep(295, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(295, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot296(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(296);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(296, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(296, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot297(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(297);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(297, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(297, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot298(Object first, long number) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(298);
        if (linked == null) {
            try {
                // The long argument goes in unboxed. The type from objectLongToStringBuilderType()
                // must keep a primitive long second and return StringBuilder.
                linked = CallSiteLinkage.keep(298, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(298, null, error);
            }
        }
        try {
            // The (StringBuilder) cast and the (Object, long) arguments together form the exact
            // type checked against the linked site.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, number);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot299(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(299);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(299, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(299, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot300(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(300);
        if (linked == null) {
            try {
                // Same name and type as slot 284. The two are cached apart, and one failing to
                // link leaves the other untouched.
                linked = CallSiteLinkage.keep(300, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kpanv6", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(300, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot301(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(301);
        if (linked == null) {
            try {
                // Same name and type as slot 285. The result is still linked and stored separately
                // under 301.
                linked = CallSiteLinkage.keep(301, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(301, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot302(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(302);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)String type. It is cached under slot 302
                // only.
                linked = CallSiteLinkage.keep(302, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(302, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot303(Object first, boolean flag) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(303);
        if (linked == null) {
            try {
                // Same name and type as slot 288. It is a separate slot, so a LinkageError
                // recorded for one is not seen by the other.
                linked = CallSiteLinkage.keep(303, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(303, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot304(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(304);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(304, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(304, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot305(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(305);
        if (linked == null) {
            try {
                // A distinct name with the (Object, Object)void type, linked under slot 305.
                linked = CallSiteLinkage.keep(305, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gi0nv2", objectsToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(305, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot306(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(306);
        if (linked == null) {
            try {
                // This String result comes from two Object arguments. The cast and argument count
                // must follow objectsToStringType(), declared just below.
                linked = CallSiteLinkage.keep(306, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j6snv9", objectsToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(306, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds (Object, Object)String, the type slot 306 links with. It runs only in the unlinked
     * branch, so a fresh MethodType is made once per successful link.
     */
    private static MethodType objectsToStringType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static long invokeSlot307(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(307);
        if (linked == null) {
            try {
                // Same name and type as slot 304, and cached under its own slot.
                linked = CallSiteLinkage.keep(307, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(307, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot308(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(308);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)long type. The (long) cast below must
                // stay primitive.
                linked = CallSiteLinkage.keep(308, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(308, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object invokeSlot309(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(309);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(309, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qeknv3", objectsToObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(309, null, error);
            }
        }
        try {
            // The (Object) cast names the return type that invokeExact checks. It must stay Object
            // to match objectsToObjectType().
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds (Object, Object)Object for slot 309. The helper's (Object) cast has to agree with it.
     */
    private static MethodType objectsToObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String invokeSlot310(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(310);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)String type, cached under slot 310.
                linked = CallSiteLinkage.keep(310, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(310, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot311(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(311);
        if (linked == null) {
            try {
                // A distinct name with the (Object, Object)void type, linked under slot 311.
                linked = CallSiteLinkage.keep(311, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "8c780r", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(311, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static EntityResult invokeSlot312(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(312);
        if (linked == null) {
            try {
                // Both arguments go in as Object. The exact match depends only on the EntityResult
                // return declared by objectsToEntityResultType().
                linked = CallSiteLinkage.keep(312, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ar9812", objectsToEntityResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(312, null, error);
            }
        }
        try {
            // As with CheckMsg, the EntityResult cast must match the return type from
            // objectsToEntityResultType() exactly.
            return (EntityResult) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeSlot313(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(313);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(313, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5bcnuv", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(313, null, error);
            }
        }
        try {
            // The return is a primitive boolean, so the site type must end in boolean, not
            // Boolean.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot314(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(314);
        if (linked == null) {
            try {
                // A distinct name with the shared (Object)String type. Its linking result is
                // stored under 314 only.
                linked = CallSiteLinkage.keep(314, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m3b80j", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(314, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List invokeSlot315(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(315);
        if (linked == null) {
            try {
                // Same return rule as slot 287: a raw List whose cast must equal the return type
                // of objectToListType().
                linked = CallSiteLinkage.keep(315, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11db810", objectToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(315, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot316(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(316);
        if (linked == null) {
            try {
                // Same name and type as slot 292 and linked separately. A void target is required
                // because the call is a bare statement.
                linked = CallSiteLinkage.keep(316, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(316, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot317(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(317);
        if (linked == null) {
            try {
                // Same name and type as slot 293. The String cast must match objectToStringType().
                linked = CallSiteLinkage.keep(317, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(317, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot318(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(318);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(318, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(318, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot319(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(319);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(319, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(319, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot320(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(320);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(320, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(320, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot321(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(321);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(321, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(321, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * The bean has no fields. Every helper is static and keeps its linked site in the static
 * CallSiteLinkage.cells, so all pooled instances loaded by one class loader share each site.
 */

    /**
     * Linked with the same string and (Object)long type as readSize at 353. The (long) cast below
     * keeps the symbolic return type as primitive long, so the value is never boxed on the way
     * out.
     */
    private static long toLongValue(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(324);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(324, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1kpanv6", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(324, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String toStringValue(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(325);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(325, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1hsd83q", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(325, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlEntity getEntity(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(327);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(327, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "84h7uj", typeObjectToSqlEntity()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(327, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Shares its string and typeObjectToLong() with getCount at 331. The two still keep separate
     * cells, so each links on its own first use.
     */
    private static long getLongValue(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(328);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(328, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1gmp80v", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(328, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call type is fixed by the declared parameter types: index as int and value as long.
     * Passing a boxed Integer, or widening index to long, changes the type and no longer matches
     * typeObjectIntObjectLongVoid().
     */
    private static void setEntryAt(Object target, int index, Object element, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(329);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(329, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1rkko2q", typeObjectIntObjectLongVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(329, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, index, element, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Parameter order is the contract for setEntryAt and insertEntry. Example:
     * methodType(void.class, Object, int, Object, long) yields (Object,int,Object,long)void.
     * Reordering the array requires the same reordering of the arguments in both invokeExact
     * calls, or they fail at run time.
     */
    private static MethodType typeObjectIntObjectLongVoid() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static SqlTable getTable(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(330);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(330, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-dnio16", typeObjectToSqlTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(330, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long getCount(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(331);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(331, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1gmp80v", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(331, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isValid(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(332);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(332, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1kcb7t5", typeObjectToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(332, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same string and type as setEntryAt, but linked under 333, so it has its own site and its own
     * cached error.
     */
    private static void insertEntry(Object target, int index, Object element, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(333);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(333, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1rkko2q", typeObjectIntObjectLongVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(333, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, index, element, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable fetchTable(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(334);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(334, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-dnio16", typeObjectToSqlTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(334, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The value stays primitive long all the way into invokeExact, matching typeObjectLongVoid().
     * Boxing it would change the call type.
     */
    private static void assignLong(Object target, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(337);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(337, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "gq97ug", typeObjectLongVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(337, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void assignRef(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(338);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(338, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "rgb7um", typeTwoObjectsVoid()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(338, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The (EntityResult) cast sets the symbolic return type, which must equal the return type in
     * typeTwoObjectsToEntityResult(). Casting to a supertype such as Object would not match under
     * invokeExact, even though the value would fit.
     */
    private static EntityResult resolveResult(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(339);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(339, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "ch77uk", typeTwoObjectsToEntityResult()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(339, null, error);
            }
        }
        try {
            return (EntityResult) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean checkFlag(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(340);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(340, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-5bcnuv", typeObjectToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(340, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readText(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(341);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(341, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1m3b80j", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(341, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The cast must be to List itself to match typeObjectToList(). The raw type means no element
     * type is checked here; callers see whatever objects the target put in the list.
     */
    private static List listItems(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(342);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(342, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "11db810", typeObjectToList()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(342, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readCode(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(344);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(344, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1nfr82c", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(344, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPart(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(346);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(346, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(346, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendMore(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(347);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(347, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(347, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendExtra(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(348);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(348, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(348, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendRest(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(350);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(350, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(350, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same string and type as appendLong, kept under 351. A linkage error cached for 322 does not
     * stop this helper from linking.
     */
    private static StringBuilder appendCount(Object target, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(351);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(351, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-5ugnt7", typeObjectLongToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(351, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSuffix(Object target, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(352);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(352, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", typeTwoObjectsToStringBuilder()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(352, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long readSize(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(353);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(353, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1kpanv6", typeObjectToLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(353, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readKey(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(354);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(354, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1hsd83q", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(354, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readLabel(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(355);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(355, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1v8n80p", typeObjectToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(355, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List listEntries(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(356);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(356, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "11db810", typeObjectToList()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(356, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlEntity getRecord(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(358);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(358, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "84h7uj", typeObjectToSqlEntity()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(358, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Indexes 322 through 359 are each used by exactly one helper in this class. A new helper
     * needs an index outside that range, otherwise it would read a site linked for a different
     * type.
     */
    private static boolean hasRecord(Object target) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(359);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(359, CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1kcb7t5", typeObjectToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(359, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

  /*
 * Stateless, local session bean. Every helper follows one pattern: read its own slot in
 * CallSiteLinkage.cells, link that slot if it is empty, then call the linked target. Slots 360 to
 * 397 each belong to one helper. A helper must use the same number in its get and in both keep
 * calls. A copied helper that keeps an old number shares that slot's cached result.
 */
  // Each helper below links its dynamic call site on first use, caches the result by slot
  // (including a linkage failure) and then invokes the linked target.

  private static void sendEvent(Object domainID, int type, Object data, long timestamp) {
    // A non-null cell means slot 360 was already linked, successfully or not, so the bootstrap
    // does not run again for this slot. If two threads both find it empty, both link, and each
    // goes on with the cell that its own keep call returns.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(360);
    if (linked == null) {
      try {
        // MethodHandles.lookup() is caller-sensitive, so the bootstrap receives SyncEJB's access
        // rights. Moving this call into another class changes what the bootstrap can reach. The
        // site type is (Object, int, Object, long) returning void, and it must equal the argument
        // types passed to invokeExact below.
        linked = CallSiteLinkage.keep(360, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", objectIntObjectLongToVoidType()),
            null);
      } catch (LinkageError error) {
        // Only a LinkageError is stored as the slot's result. Any other exception from site(...)
        // skips keep, which leaves slot 360 empty, so the next call tries to link again.
        linked = CallSiteLinkage.keep(360, null, error);
      }
    }
    // invokeExact does not convert arguments. The static types here (Object, int, Object, long,
    // with no result used) must match the linked type exactly. For example, passing a boxed Long
    // for timestamp throws WrongMethodTypeException at run time.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(domainID, type, data, timestamp);
    } catch (Throwable thrown) {
      // invokeExact is declared to throw Throwable, and this method has no throws clause. Whatever
      // pass returns is thrown here, which also lets the compiler treat this branch as ending.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static SqlTable loadTable(Object id) {
    // loadTable and findTable (slot 378) link the same name with the same Object-to-SqlTable type.
    // They are still separate slots, each with its own linkage result.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(361);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(361, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(361, null, error);
      }
    }
    try {
      // The (SqlTable) cast sets the return type that invokeExact checks against
      // objectToSqlTableType; it is not a check on the result afterwards. Casting to any other
      // type fails the exact match when the call runs.
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void notifyObject(Object id) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(362);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(362, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(362, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setPair(Object table, Object id) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(363);
    if (linked == null) {
      try {
        // setPair, putValue (slot 370) and assign (slot 379) all link the same name with the type
        // (Object, Object) returning void.
        linked = CallSiteLinkage.keep(363, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(363, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(table, id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getText(Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(364);
    if (linked == null) {
      try {
        // getText, readName (slot 371) and getKey (slot 380) share a name and the type Object
        // returning String. getLabel, getCode and getHint share a different name with that same
        // type.
        linked = CallSiteLinkage.keep(364, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(364, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendTo(Object sb, Object text) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(365);
    if (linked == null) {
      try {
        // Nine helpers link this same name with the type (Object, Object) returning StringBuilder,
        // in slots 365–367, 373–375 and 381–383. Their arguments are declared as Object, so the
        // site type stays Object no matter what callers pass.
        linked = CallSiteLinkage.keep(365, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(365, null, error);
      }
    }
    try {
      // The StringBuilder cast must stay exactly StringBuilder to match
      // objectObjectToStringBuilderType. Casting to CharSequence or Object would change the call's
      // type and fail the exact match.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, text);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getLabel(Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(368);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(368, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(368, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPart2(Object sb, Object part) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(374);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(374, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(374, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, part);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPart3(Object sb, Object part) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(375);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(375, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(375, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, part);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getCode(Object info) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(376);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(376, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(376, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(info);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void assign(Object jso, Object part) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(379);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(379, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(379, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(jso, part);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getKey(Object label) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(380);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(380, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(380, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(label);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendKey(Object sb, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(381);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(381, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(381, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendKey2(Object sb, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(382);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(382, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(382, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendKey3(Object sb, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(383);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(383, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(383, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getHint(Object label) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(384);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(384, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i0knv4", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(384, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(label);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getTitle(Object json) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(386);
    if (linked == null) {
      try {
        // getTitle and setTitle link different names, so reading and writing a title use separate
        // sites in slots 386 and 387.
        linked = CallSiteLinkage.keep(386, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(386, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(json);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setTitle(Object json, Object title) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(387);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(387, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8hqo2t", objectObjectToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(387, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(json, title);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String getNote(Object targetInfo) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(388);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(388, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", objectToStringType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(388, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(targetInfo);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setNote(Object jso, Object note) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(389);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(389, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "130b7ta", objectObjectToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(389, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(jso, note);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void setCount(Object jso, long count) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(392);
    if (linked == null) {
      try {
        // setCount takes a primitive long to match objectLongToVoidType. A count read through
        // getCount or getTotal can be passed straight in without boxing.
        linked = CallSiteLinkage.keep(392, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vhoo2o", objectLongToVoidType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(392, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(jso, count);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long getTotal(Object recordSet) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(393);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(393, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", objectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(393, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(recordSet);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static CheckResult check(Object sf, Object type) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(395);
    if (linked == null) {
      try {
        // check is the only helper typed (Object, Object) returning CheckResult. The CheckResult
        // is returned exactly as the target produces it.
        linked = CallSiteLinkage.keep(395, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ri97te", objectObjectToCheckResultType()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(395, null, error);
      }
    }
    try {
      return (CheckResult) ((CallSite) linked.get()).getTarget().invokeExact(sf, type);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long getSize(Object id) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(397);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(397, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", objectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(397, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(id);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /*
 * The cells are reached through the class name, so they are static. All pooled instances of this
 * stateless bean, and all their threads, share one linkage per helper.
 */

  // Each helper links its dynamic call site on first use and caches the result (or the linkage error) by cell index.
  private static boolean checkEntry(Object owner, int value, Object entry) {
    // Each helper in this class has its own cell, 436 through 473. If two helpers reused one
    // index, they would share one linked target, and its type need not match the other helper's
    // invokeExact.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(436);
    // Nothing locks the gap between this lookup and keep. Two threads that both see null may each
    // build a call site, and each then uses what its own keep call returned.
    if (linked == null) {
      try {
        // The name string and the MethodType together select the target. The type built here must
        // be the same one the invokeExact below relies on.
        linked = CallSiteLinkage.keep(436,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-avmo17", objectIntObjectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(436, null, error);
      }
    }
    try {
      // invokeExact needs the call site's type to match these static types exactly: Object, int
      // and Object in, primitive boolean out. Boxing the int or widening the cast to Object
      // compiles, but fails at run time with WrongMethodTypeException.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner, value, entry);
    } catch (Throwable thrown) {
      // This method declares no checked exceptions, so whatever pass returns must be an unchecked
      // type. Every failure from get() or from the linked target, checked or not, leaves through
      // it.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static SqlTable loadTableFirst(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(437);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(437,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(437, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same argument shape as checkEntry, (Object, int, Object), but the type must return String for
   * the cast below.
   */
  private static String readTextAt(Object owner, int value, Object row) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(438);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(438,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", objectIntObjectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(438, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, value, row);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Uses the same name and type as loadTableFirst but its own cell, 439. The two are linked and
   * cached separately, and a failure stored for one does not reach the other.
   */
  private static SqlTable loadTableSecond(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(439);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(439,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(439, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes two Object arguments and must return SqlTable. objectObjectToTableType has to keep
   * exactly that shape.
   */
  private static SqlTable loadTablePair(Object owner, Object source) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(440);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(440,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hs6o14", objectObjectToTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(440, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(owner, source);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The returned Iterator is raw, so its elements reach callers as Object.
   */
  private static Iterator iterateOver(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(441);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(441,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", objectToIteratorType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(441, null, error);
      }
    }
    try {
      return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Must stay (Object)Iterator, because iterateOver passes one Object and casts the result to
   * Iterator under invokeExact.
   */
  private static MethodType objectToIteratorType() {
    Class<?>[] parameters = new Class[]{Object.class};
    return MethodType.methodType(Iterator.class, parameters);
  }

  private static boolean isEmptyValue(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(443);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(443,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1kcb7t5", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(443, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The second argument stays a primitive int and the result a primitive long.
   * objectIntObjectToLongType must keep that order and those primitives.
   */
  private static long computeLong(Object owner, int value, Object value2) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(444);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(444,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", objectIntObjectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(444, null, error);
      }
    }
    try {
      // If the type from objectIntObjectToLongType drifts from (Object, int, Object)long, this
      // call fails on every use, not just once.
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(owner, value, value2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean matchesPair(Object owner, Object module) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(445);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(445,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(445, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner, module);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isFlagged(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(446);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(446,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(446, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Module findModule(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(448);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(448,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", objectToModuleType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(448, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Returns a raw Map. Its key and value types are not checked here.
   */
  private static Map lookupMap(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(451);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(451,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10bf84p", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(451, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void putPair(Object owner, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(452);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(452,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(452, null, error);
      }
    }
    // This statement form invokes with a void result, so the call site type must return void.
    // objectObjectToVoidType supplies that, and a non-void type would be rejected here.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(owner, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as appendPair, through cell 455. appendPairThird repeats it again through
   * cell 456.
   */
  private static StringBuilder appendPairAgain(Object left, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(455);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(455,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(455, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendPairThird(Object left, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(456);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(456,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(456, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as readCode, but cell 457 keeps a separate linkage.
   */
  private static String readCodeAgain(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(457);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(457,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(457, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readTitle(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(460);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(460,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(460, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isActive(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(461);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(461,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(461, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as lookupMap, linked separately through cell 462.
   */
  private static Map lookupMapFirst(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(462);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(462,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10bf84p", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(462, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as readTitle, through cell 463. readTitleThird uses cell 466 for the same
   * pair.
   */
  private static String readTitleAgain(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(463);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(463,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(463, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map lookupMapSecond(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(464);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(464,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4k8o2g", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(464, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as matchesPair, linked separately through cell 465.
   */
  private static boolean matchesFlag(Object owner, Object flag) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(465);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(465,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(465, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner, flag);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readTitleThird(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(466);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(466,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(466, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map lookupMapThird(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(467);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(467,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(467, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readNote(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(468);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(468,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(468, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as isFlagged, linked separately through cell 469.
   */
  private static boolean isEnabled(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(469);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(469,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(469, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readStatus(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(470);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(470,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(470, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map lookupMapFourth(Object owner) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(471);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(471,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gmr816", objectToMapType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(471, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(owner);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void putOther(Object row, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(473);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(473,
            CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-jqgo2a", objectObjectToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(473, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(row, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

   /*
 * Call-site invokers: each links its dynamic call lazily through a cached linkage cell
 * and then invokes the linked target.
 */
   /**
    * Each invoker reads and fills the cell at its own number plus one, so invoke473 uses 474 and
    * invoke510 uses 511. The index must stay unique per call site, because an invoker reading
    * another's index would get that site, whatever its type. The cells are reached statically, so
    * every instance of this stateless bean shares them.
    */
   private static void invoke473(Object first, Object second) {
      // The null check and the linking below are not locked. Two threads arriving at once may both
      // see null and both call site(). Each then uses the cell returned by keep, not a site it
      // built itself.
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(474);
      if (linked == null) {
         try {
            // MethodHandles.lookup() is evaluated inside SyncEJB, so the lookup carries this
            // class's access rights. Moving this body into another class changes what that lookup
            // can reach.
            linked = SyncEJB.CallSiteLinkage.keep(474, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1jl37tl", callType3()), null);
         } catch (LinkageError error) {
            // Only LinkageError is caught while linking, and it is handed to keep with a null site
            // instead of being thrown here. Any other exception from site() leaves the invoker
            // directly and never goes through pass.
            linked = SyncEJB.CallSiteLinkage.keep(474, null, error);
         }
      }

      // get() sits inside the try, so whatever it throws for a cell kept with a link error goes
      // through pass. So does any throwable from the target, whether checked or not.
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         // The result of pass is thrown, so every failure ends the method abruptly and no return
         // is needed after the catch. Catching Throwable is required because invokeExact declares
         // it.
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke474(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(475);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(475, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-rbeo2c", callType3()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(475, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke475(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(476);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(476, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bc8o26", callType3()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(476, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Map invoke476(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(477);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(477, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ms6o2d", callType36()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(477, null, error);
         }
      }

      try {
         // invokeExact compares the call's exact type, and the (Map) cast on the result is part of
         // that type. Widening the cast to Object, or passing a differently typed argument, fails
         // with WrongMethodTypeException unless the type from callType36 changes with it.
         return (Map) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke477(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(478);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(478, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9fv7tp", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(478, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static boolean invoke478(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(479);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(479, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(479, null, error);
         }
      }

      try {
         // The (boolean) cast makes the expected return primitive boolean. A Boolean cast would
         // need a descriptor with a reference return type.
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke479(Object first, String[] second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(480);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(480, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-116ko29", callType45()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(480, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodType callType45() {
      // String[].class must stay in step with invoke479's second parameter. invokeExact compares
      // parameter types exactly, so Object[] or Object here would not match the String[] argument
      // passed there.
      Class[] parameters = new Class[]{Object.class, String[].class};
      // Void.TYPE is primitive void, which matches the statement-form invokeExact in invoke479
      // that has no cast. Void.class would describe a method returning a Void reference and would
      // no longer match that call.
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static Object invoke480(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(481);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(481, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s477to", callType42()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(481, null, error);
         }
      }

      try {
         // Even an Object result needs the explicit (Object) cast, because invokeExact uses the
         // cast to fix the call's return type.
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Object invoke481(Object first, Object second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(482);
      if (linked == null) {
         try {
            // The same name and descriptor appear in invoke482 and invoke483, but each uses its
            // own cell (482, 483, 484). Each is therefore linked and held separately, and changing
            // one does not relink the others.
            linked = SyncEJB.CallSiteLinkage.keep(482, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m6d7uf", callType0()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(482, null, error);
         }
      }

      try {
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Object invoke482(Object first, Object second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(483);
      if (linked == null) {
         try {
            // This shares its name and descriptor with invoke481 and invoke483, but uses cell 483,
            // so it is linked on its own.
            linked = SyncEJB.CallSiteLinkage.keep(483, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m6d7uf", callType0()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(483, null, error);
         }
      }

      try {
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Object invoke483(Object first, Object second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(484);
      if (linked == null) {
         try {
            // This shares its name and descriptor with invoke481 and invoke482, but uses cell 484,
            // so it is linked on its own.
            linked = SyncEJB.CallSiteLinkage.keep(484, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m6d7uf", callType0()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(484, null, error);
         }
      }

      try {
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke484(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(485);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(485, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ea183c", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(485, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke485(Object first, int second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(486);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(486, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1egr83j", callType23()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(486, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Long invoke486(long argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(487);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(487, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", callType37()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(487, null, error);
         }
      }

      try {
         // The argument is a primitive long and the result a boxed Long, and both kinds are fixed
         // in the exact type. Swapping either one for the other breaks invokeExact unless
         // callType37 changes to match.
         return (Long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke487() {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(488);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(488, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rnf7tu", callType46()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(488, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodType callType46() {
      // An empty array gives a descriptor with no parameters, which fits invoke487's argument-free
      // invokeExact().
      Class[] parameters = new Class[0];
      // Integer.TYPE is primitive int, which matches the (int) cast in invoke487. Integer.class
      // would need an (Integer) cast there instead, or the call fails on a type mismatch.
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static boolean invoke488(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(489);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(489, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pe17tt", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(489, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke489(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(490);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(490, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(490, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke490(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(491);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(491, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gmp80v", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(491, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static MenuItemConfig invoke491(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(492);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(492, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "41f83u", callType30()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(492, null, error);
         }
      }

      try {
         // The MenuItemConfig cast makes the exact return type MenuItemConfig, so a target
         // returning a supertype or subtype fails at the call.
         return (MenuItemConfig) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke492(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(493);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(493, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(493, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke493(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(494);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(494, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "m1j834", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(494, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static UserDto invoke494() {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(495);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(495, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j7n7u7", callType9()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(495, null, error);
         }
      }

      try {
         // This call passes no arguments, and the UserDto cast sets its return type, so the target
         // has to take nothing and return exactly UserDto.
         return (UserDto) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke495(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(496);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(496, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(496, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static boolean invoke496(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(497);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(497, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9vf7ts", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(497, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke497(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(498);
      if (linked == null) {
         try {
            // This uses the same name and descriptor as invoke495, but cell 498 instead of 496, so
            // the two are linked independently.
            linked = SyncEJB.CallSiteLinkage.keep(498, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(498, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static boolean invoke498(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(499);
      if (linked == null) {
         try {
            // This uses the same name and descriptor as invoke478, but cell 499 instead of 479, so
            // the two are linked independently.
            linked = SyncEJB.CallSiteLinkage.keep(499, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(499, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke499(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(500);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(500, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v8n80p", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(500, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke500(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(501);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(501, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(501, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke501(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(502);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(502, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(502, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static SqlTable invoke502(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(503);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(503, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", callType15()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(503, null, error);
         }
      }

      try {
         return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static SqlTable invoke503(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(504);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(504, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hs6o14", callType20()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(504, null, error);
         }
      }

      try {
         // The SqlTable cast and the two Object parameters together form the exact call type,
         // which must equal the target's type.
         return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke504(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(505);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(505, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "113d7tr", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(505, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke505(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(506);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(506, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(506, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke506(Object first, int second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(507);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(507, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", callType19()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(507, null, error);
         }
      }

      try {
         // The argument order (Object, int, Object) is part of the exact type. Reordering or
         // retyping the parameters here needs the same change in callType19.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke507(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(508);
      if (linked == null) {
         try {
            // This uses the same name and descriptor as invoke501, but cell 508 instead of 502, so
            // the two are linked independently.
            linked = SyncEJB.CallSiteLinkage.keep(508, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(508, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke508(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(509);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(509, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-32uo5u", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(509, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Map invoke509(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(510);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(510, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1op6o5v", callType35()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(510, null, error);
         }
      }

      try {
         // The raw Map cast fixes the return type as Map. A target typed to return HashMap or
         // Object would not match exactly.
         return (Map) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke510(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(511);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(511, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(511, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

    /*
 * Every helper below is private and static, and the slot cache is a static field of
 * CallSiteLinkage, so all pooled instances of this stateless bean share one linked site per slot.
 * Each helper owns its own slot, numbered 512 to 549 in order. Helpers that share a name string
 * and type, such as toInteger and toIntegerCopy, still keep separate slots. If a new helper reuses
 * a slot, it gets another helper's site, whose type may not match its own invokeExact call.
 */

    // Each call site is linked on first use; the linked site or the linkage error is cached by slot.
    private static Integer toInteger(int value) {
        // A null here means this slot has not been linked yet. After the first attempt the slot
        // holds either the site or the error, so the bootstrap is not repeated on every call.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(512);
        if (linked == null) {
            try {
                // intToIntegerType is evaluated only inside this null branch, so the MethodType is
                // built just at first linkage. Two threads can both find the slot empty and both
                // bootstrap; each call then uses whatever keep returns.
                linked = CallSiteLinkage.keep(512, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pal7pv", intToIntegerType()), null);
            } catch (LinkageError error) {
                // A LinkageError from the bootstrap is kept in place of a site. The slot is then
                // no longer null, so later calls take the cached outcome instead of bootstrapping
                // again.
                linked = CallSiteLinkage.keep(512, null, error);
            }
        }
        try {
            // invokeExact checks the call's static type against the site's type exactly, here
            // (int)Integer. The int parameter and the Integer cast produce that type. Dropping the
            // cast, or passing a boxed Integer instead of an int, fails with
            // WrongMethodTypeException at call time.
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so every failure from the target goes through pass.
            // Writing throw in front of it lets the compiler see that the catch never completes
            // normally, so no return is needed after it.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This yields (int)Integer, which both toInteger and toIntegerCopy link against. Their
     * parameter and cast must change together with this type.
     */
    private static MethodType intToIntegerType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(Integer.class, parameters);
    }

    private static SqlTable toSqlTable(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(514);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(514, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1teco5q", objectToSqlTableType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(514, null, error);
            }
        }
        try {
            // Casting to SqlTable, not to a supertype, is what makes the call type equal
            // objectToSqlTableType.
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int toPrimitiveInt(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(515);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(515, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", objectToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(515, null, error);
            }
        }
        try {
            // The primitive int cast keeps the return type int. A cast to Integer would give a
            // different call type and fail the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List toList(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(516);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(516, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e117q5", objectToListType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(516, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same name string and type as toInteger but its own slot, 518. The two sites
     * link and fail independently.
     */
    private static Integer toIntegerCopy(int value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(518);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(518, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pal7pv", intToIntegerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(518, null, error);
            }
        }
        try {
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object asObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(519);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(519, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(519, null, error);
            }
        }
        try {
            // The call's return type is Object with or without this cast, which matches
            // objectToObjectType.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This yields (Object)Object, shared by asObject, wrapObject, unwrapObject and extractObject.
     * Each of them links the same name string in a slot of its own.
     */
    private static MethodType objectToObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String formatText(Object value, int index, String[] items) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(520);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(520, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-l3oo5m", objectIntStringsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(520, null, error);
            }
        }
        try {
            // The arguments follow the order of objectIntStringsToStringType. Reordering them, or
            // passing index as a long, changes the call type and breaks the exact match.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, index, items);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This yields (Object, int, String[])String for formatText and formatItems, in slots 520 and
     * 528.
     */
    private static MethodType objectIntStringsToStringType() {
        Class<?>[] parameters = {Object.class, int.class, String[].class};
        return MethodType.methodType(String.class, parameters);
    }

    private static Object wrapObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(521);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(521, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(521, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Long toLongObject(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(522);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(522, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", longToLongObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(522, null, error);
            }
        }
        try {
            // The long parameter is what gives (long)Long. A caller passing an int is widened at
            // this method's boundary, so the exact call still sees long.
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean matches(Object value, Object other) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(524);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(524, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-119co5n", objectObjectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(524, null, error);
            }
        }
        try {
            // The boolean cast matches the site's primitive boolean return. A Boolean cast would
            // not match.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value, other);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object unwrapObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(525);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(525, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(525, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Iterator iteratorOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(526);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(526, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", objectToIteratorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(526, null, error);
            }
        }
        try {
            // The Iterator cast sets the return type. Nothing here checks the argument, so any
            // failure on an unsuitable value surfaces from the target through pass.
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int sizeOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(527);
        if (linked == null) {
            try {
                // sizeOf links the same name string and type as toPrimitiveInt, but in slot 527
                // instead of 515.
                linked = CallSiteLinkage.keep(527, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", objectToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(527, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String formatItems(Object value, int index, String[] items) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(528);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(528, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-l3oo5m", objectIntStringsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(528, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, index, items);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object extractObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(529);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(529, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(529, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void storeValue(Object value, int index, Object other, long amount) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(531);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(531, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", objectIntObjectLongToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(531, null, error);
            }
        }
        // All four arguments reach the exact call with their declared types (Object, int, Object,
        // long). An int given for amount by a caller is widened to long at the method boundary, so
        // the call type does not change.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, index, other, amount);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long loadLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(532);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(532, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(532, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean hasEntries(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(536);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(536, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pdeo5o", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(536, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void release(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(538);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(538, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ooio5p", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(538, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date asDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(540);
        if (linked == null) {
            try {
                // asDate, readDate and peekDate share one name string and objectToDateType in
                // slots 540, 542 and 546.
                linked = CallSiteLinkage.keep(540, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", objectToDateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(540, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long readLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(541);
        if (linked == null) {
            try {
                // readLong and peekLong share this name string. toLongValue, loadLong and nextLong
                // share another, all with objectToLongType.
                linked = CallSiteLinkage.keep(541, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lmmnu9", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(541, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date readDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(542);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(542, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", objectToDateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(542, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long nextLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(543);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(543, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(543, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Long boxLong(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(544);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(544, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", longToLongObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(544, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long peekLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(545);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(545, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lmmnu9", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(545, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date peekDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(546);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(546, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", objectToDateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(546, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isClosed(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(547);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(547, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pdeo5o", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(547, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void applyLong(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(548);
        if (linked == null) {
            try {
                // applyLong passes only a primitive long, with no leading object, so its site type
                // is (long)void from longToVoidType.
                linked = CallSiteLinkage.keep(548, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ca17qe", longToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(548, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Only long.class is listed. Adding a receiver or boxing the parameter would break the exact
     * call in applyLong.
     */
    private static MethodType longToVoidType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(void.class, parameters);
    }

    /*
 * The container may pool instances and hand any of them to a caller, but every helper below is
 * static and keeps its state in CallSiteLinkage.cells, keyed by number, not in the instance.
 */

    // Each helper links its dynamic call site on first use and caches either the site or the
    // linkage error in its cell, then invokes the site's current target.
    private static long dynamicLong549(Object argument) {
        // Each helper uses the cell one above its own suffix, here 550 for dynamicLong549. The
        // number must stay unique per helper, because a cell shared with a helper of a different
        // signature would return a site whose type does not match this helper's invokeExact call.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(550);
        // The emptiness check and the store below are not locked, so two threads that both find
        // the cell empty may each link a site; each thread goes on with whatever keep returns to
        // it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is called here, so the lookup carries this class's access
                // rights into the bootstrap; moving this call into another class would change what
                // the lookup can reach.
                linked = CallSiteLinkage.keep(550, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                // Only a LinkageError is stored. Any other exception from site or bootstrapHandle
                // leaves this block before keep runs, so the cell stays empty and the next call
                // tries to link again.
                linked = CallSiteLinkage.keep(550, null, error);
            }
        }
        // The target is fetched on every call rather than kept in a field. If the site's target is
        // changed later, the next call uses the new target without the cell being cleared.
        try {
            // The (long) cast and the static Object type of the argument make up the call type
            // that invokeExact checks against objectToLongType(). Casting to int or Long, or
            // passing a more specific static type than Object, throws WrongMethodTypeException at
            // run time rather than converting.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so every throwable is caught here. Putting throw in
            // front of pass lets the method compile with no return after the catch, whatever pass
            // does with the throwable.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * In the try block below, the call has no cast and no assignment, so its return type is void,
     * which must equal the return type of objectObjectToVoidType(). Assigning or casting the
     * result would change the call type.
     */
    private static void dynamicVoid550(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(551);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(551, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gi0nv2", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(551, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString551(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(552);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(552, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j6snv9", objectObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(552, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This helper uses the same name string and type as dynamicLong549 but has its own cell, 553.
     * It links and caches its own site the first time it runs, independent of cell 550.
     */
    private static long dynamicLong552(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(553);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(553, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(553, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString553(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(554);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(554, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(554, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter stays a primitive long and is passed unboxed, so it matches
     * objectLongToStringBuilderType(). Declaring it as Long would make invokeExact fail on the
     * type check.
     */
    private static StringBuilder dynamicStringBuilder554(Object first, long second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(555);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(555, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(555, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * dynamicStringBuilder555, 556 and 557 share one name string and one type but use cells 556,
     * 557 and 558. Each links on its own first call, so a linkage error cached for one does not
     * affect the others.
     */
    private static StringBuilder dynamicStringBuilder555(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(556);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(556, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(556, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder556(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(557);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(557, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(557, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder557(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(558);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(558, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(558, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString558(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(559);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(559, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "hdj7qd", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(559, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dynamicLong559(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(560);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(560, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10df7ti", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(560, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int dynamicInt560(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(561);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(561, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s6uo5k", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(561, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dynamicVoid561(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(562);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(562, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(562, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The middle argument is a primitive int, matching objectIntObjectToLongType(). dynamicLong564
     * has the same name and type and uses its own cell, 565.
     */
    private static long dynamicLong562(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(563);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(563, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", objectIntObjectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(563, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * dynamicSqlTable563, 565 and 573 share a name string and type, with cells 564, 566 and 574.
     * The cast to SqlTable must match the return type of objectToSqlTableType() exactly.
     */
    private static SqlTable dynamicSqlTable563(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(564);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(564, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(564, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dynamicLong564(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(565);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(565, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", objectIntObjectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(565, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable dynamicSqlTable565(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(566);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(566, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(566, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The same name string and objectObjectToBooleanType() appear in helpers 566, 569, 574 and
     * 578, in cells 567, 570, 575 and 579. Each cell is linked on its own.
     */
    private static boolean dynamicBoolean566(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(567);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(567, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(567, null, error);
            }
        }
        try {
            // The cast is to primitive boolean, not Boolean, so the call's return type stays equal
            // to that of objectObjectToBooleanType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean567(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(568);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(568, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1avso5f", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(568, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean568(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(569);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(569, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1afco5g", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(569, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean569(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(570);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(570, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(570, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean570(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(571);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(571, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ikp7qm", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(571, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean571(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(572);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(572, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gfcnvo", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(572, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The argument order is Object, int, Object, and the int is passed unboxed, so the call type
     * stays equal to objectIntObjectToStringType() for invokeExact.
     */
    private static String dynamicString572(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(573);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(573, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(573, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable dynamicSqlTable573(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(574);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(574, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(574, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean574(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(575);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(575, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(575, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean575(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(576);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(576, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(576, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString576(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(577);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(577, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "o057qj", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(577, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean577(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(578);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(578, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kloo56", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(578, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean578(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(579);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(579, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(579, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean579(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(580);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(580, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(580, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString580(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(581);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(581, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "o057qj", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(581, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean581(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(582);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(582, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qm4o59", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(582, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean582(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(583);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(583, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tld7qu", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(583, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The result is cast to the raw interface Map, so objectToMapType() must name Map itself as
     * its return type. Under invokeExact, an implementation class there would not match this cast.
     */
    private static Map dynamicMap583(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(584);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(584, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4k8o2g", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(584, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same constraint as the Map helper above: objectToListType() must return List
     * itself to match this raw List cast.
     */
    private static List dynamicList584(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(585);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(585, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbao53", objectToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(585, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean585(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(586);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(586, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(586, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is a void call with two Object arguments, like dynamicVoid550, but it has a different
     * name string and its own cell, 587.
     */
    private static void dynamicVoid586(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(587);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(587, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1b197qs", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(587, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * The caching cells are reached through the class, not an instance, so every bean instance the
 * container creates shares one linked site per cell number and no instance links on its own.
 */

    // Each helper links its call site on first use and caches either the site or the linkage error in its cell.
    private static void invokeVoidAt588(Object object, Object object2) {
        // The cell number must belong to this helper alone; two helpers sharing a number would
        // share one call site even when their method types differ, and one of them would fail the
        // exact type match.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(588);
        // A null cell means this number has not been linked yet. Two threads can both see null and
        // both link, and each then carries on with whatever keep returns rather than its own
        // attempt.
        if (linked == null) {
            try {
                // Only a LinkageError is recorded in the cell; any other exception thrown while
                // linking leaves the cell empty, so the next call tries to link again.
                linked = CallSiteLinkage.keep(588, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t8uo55", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                // A failed link still fills the cell, with no site and the error, so later calls
                // skip linking and go straight to the get below.
                linked = CallSiteLinkage.keep(588, null, error);
            }
        }
        // invokeExact matches the static types of this call exactly against the type given at link
        // time, so both arguments must stay typed as Object here or the call fails with
        // WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            // invokeExact declares Throwable, yet this method declares no checked exceptions, so
            // whatever pass returns must be unchecked for this throw to compile.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt589(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(589);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(589, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(589, null, error);
            }
        }
        try {
            // The (boolean) cast is part of the exact call type, not a conversion; casting to
            // Boolean or dropping it would no longer match objectToBooleanType and the call would
            // fail at run time.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            // Throwing the result of pass, rather than just calling it, lets the compiler see that
            // this path never falls through without a return value.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt590(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(590);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(590, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1b197qs", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(590, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt591(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(591);
        if (linked == null) {
            try {
                // This links the same name and type as cell 588 but into its own cell, so each of
                // the two helpers succeeds or fails on its own.
                linked = CallSiteLinkage.keep(591, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t8uo55", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(591, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static DdTable invokeDdTableAt592(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(592);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(592, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "184h809", objectToDdTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(592, null, error);
            }
        }
        try {
            // The result is cast to DdTable, the return type in objectToDdTableType; casting to
            // Object or a subtype instead would break the exact match.
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * The int must stay primitive; passing an Integer would not match objectIntToIntType and the
     * call would fail at run time.
     */
    private static int invokeIntAt593(Object object, int n) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(593);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(593, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "r3d7r1", objectIntToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(593, null, error);
            }
        }
        try {
            // The (int) cast and the (Object, int) argument types together must equal the type
            // built by objectIntToIntType.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(object, n);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Builds (Object, int) -> int. It differs from objectIntToStringType only in its return type,
     * and the two cannot stand in for each other under invokeExact.
     */
    private static MethodType objectIntToIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static String invokeStringAt594(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(594);
        if (linked == null) {
            try {
                // This name and type recur in cells 596, 598, 608, 610 and 617; each cell links
                // and caches on its own, so an error recorded here does not mark the others.
                linked = CallSiteLinkage.keep(594, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(594, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * The two ints follow the receiver in this order, matching (Object, int, int) -> String;
     * reordering the parameters here without changing the type would break the exact match.
     */
    private static String invokeStringAt595(Object object, int n, int n2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(595);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(595, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fan7r0", objectIntIntToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(595, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object, n, n2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Builds (Object, int, int) -> String, the type invokeStringAt595 links against and calls
     * with.
     */
    private static MethodType objectIntIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeStringAt596(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(596);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(596, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(596, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String invokeStringAt597(Object object, int n) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(597);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(597, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-15bmo51", objectIntToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(597, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object, n);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Builds (Object, int) -> String for invokeStringAt597.
     */
    private static MethodType objectIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeStringAt598(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(598);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(598, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(598, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Map invokeMapAt599(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(599);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(599, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4k8o2g", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(599, null, error);
            }
        }
        try {
            // The raw Map cast is what invokeExact checks; adding generic parameters to the cast
            // would not change the call type, since they are erased.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static DdTable invokeDdTableAt600(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(600);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(600, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "184h809", objectToDdTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(600, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Map invokeMapAt601(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(601);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(601, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qesnvp", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(601, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * The boolean is passed as a primitive; passing a Boolean would not match
     * objectBooleanToVoidType.
     */
    private static void invokeVoidAt602(Object object, boolean bl) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(602);
        if (linked == null) {
            try {
                // This name and type recur in cell 611, which links and caches separately.
                linked = CallSiteLinkage.keep(602, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "60d7v6", objectBooleanToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(602, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt603(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(603);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(603, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ci8o0r", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(603, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt604(Object object, boolean bl) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(604);
        if (linked == null) {
            try {
                // This name and type recur in cell 613, which links and caches separately.
                linked = CallSiteLinkage.keep(604, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6a8o0s", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(604, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt605(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(605);
        if (linked == null) {
            try {
                // This name and type recur in cell 614, which links and caches separately.
                linked = CallSiteLinkage.keep(605, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "uhf7v3", objectObjectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(605, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt606(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(606);
        if (linked == null) {
            try {
                // This name and type recur in cell 615, which links and caches separately.
                linked = CallSiteLinkage.keep(606, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5h4o0m", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(606, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt607(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(607);
        if (linked == null) {
            try {
                // This name and type recur in cell 616, which links and caches separately.
                linked = CallSiteLinkage.keep(607, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14n2o0n", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(607, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String invokeStringAt608(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(608);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(608, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(608, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Map invokeMapAt609(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(609);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(609, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qesnvp", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(609, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String invokeStringAt610(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(610);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(610, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(610, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt611(Object object, boolean bl) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(611);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(611, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "60d7v6", objectBooleanToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(611, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt612(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(612);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(612, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ci8o0r", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(612, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt613(Object object, boolean bl) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(613);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(613, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6a8o0s", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(613, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt614(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(614);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(614, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "uhf7v3", objectObjectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(614, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt615(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(615);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(615, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5h4o0m", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(615, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void invokeVoidAt616(Object object, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(616);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(616, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14n2o0n", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(616, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String invokeStringAt617(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(617);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(617, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(617, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt618(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(618);
        if (linked == null) {
            try {
                // This name and type recur in cells 589 and 624; each keeps its own site or error.
                linked = CallSiteLinkage.keep(618, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(618, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String invokeStringAt619(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(619);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(619, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(619, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Iterator invokeIteratorAt620(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(620);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(620, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", objectToIteratorType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(620, null, error);
            }
        }
        try {
            // The (Iterator) cast must match the return type of objectToIteratorType; it is
            // checked as part of the call type, not as a cast on the returned value.
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static int invokeIntAt621(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(621);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(621, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(621, null, error);
            }
        }
        try {
            // The (int) cast must match objectToIntType; widening to long or boxing to Integer
            // would break the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * The mixed argument order (Object, int, Object) must match objectIntObjectToStringType
     * exactly, including the int staying unboxed.
     */
    private static String invokeStringAt622(Object object, int n, Object object2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(622);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(622, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(622, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object, n, object2);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String invokeStringAt623(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(623);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(623, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(623, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt624(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(624);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(624, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(624, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Set invokeSetAt625(Object object) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(625);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(625, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1anv7v8", objectToSetType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(625, null, error);
            }
        }
        try {
            return (Set) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Builds (Object) -> Set for invokeSetAt625; generic parameters on the caller's cast would not
     * change this type, since they are erased.
     */
    private static MethodType objectToSetType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Set.class, parameters);
    }

    /*
 * The cells are static, so every pooled instance of this stateless bean shares the same linked
 * call sites and cached linkage errors.
 */

    // Each dispatch method links its call site once, caches it (or the linkage error) in its cell, then invokes it.
    private static void dispatch625(Object arg0, Object arg1) {
        // Each dispatchN owns only cell N+1: dispatch625 uses 626 and dispatch662 uses 663, so
        // this class uses cells 626 to 663. If two methods with different argument types shared a
        // cell, one method would get a site typed for the other.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(626);
        // Nothing locks between this read and keep(). Two threads making the first call at the
        // same time can both link a site, and each goes on with whatever keep() returns.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and carries SyncEJB's access rights.
                // It has to be called here, not from a helper in another class.
                linked = CallSiteLinkage.keep(626, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1qhv47k", signature3()), null);
            } catch (LinkageError error) {
                // Only a LinkageError is cached. Any other exception from site() leaves the method
                // without calling keep(), so the cell stays empty and the next call tries to link
                // again.
                linked = CallSiteLinkage.keep(626, null, error);
            }

        }

        // This is a statement with no cast, so the call's type returns void. Assigning the result
        // would change the type that invokeExact checks against the linked site.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so catching Throwable is required. The throw keyword
            // ends this path, which the compiler needs in dispatchers that return a value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch626(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(627);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(627, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e5d83p", signature3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(627, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Every single-Object dispatcher that returns String uses signature7(), so changing that
     * signature changes all of them together.
     */
    private static String dispatch627(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(628);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(628, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(628, null, error);
            }

        }

        try {
            // The (String) cast is part of the type that invokeExact matches. Without it the call
            // would be typed to return Object and would no longer match a site linked for a String
            // result.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch628(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(629);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(629, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qccro7", signature3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(629, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * There is no cast, so the call is typed (Object, Object) returning Object. signature42() has
     * to describe exactly that.
     */
    private static Object dispatch629(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(630);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(630, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", signature42()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(630, null, error);
            }

        }

        try {
            // The target must return exactly Object here. Narrowing the declared return type would
            // need a cast, and the cast would change the checked type.
            return ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object dispatch630(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(631);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(631, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", signature55()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(631, null, error);
            }

        }

        try {
            // arg1 stays a primitive int in the call. Passing it boxed would give the call an
            // Integer parameter and break the match with signature55().
            return ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds (Object, int, Object) returning Object, which is the exact type of the invokeExact
     * call in dispatch630. Any difference makes invokeExact throw WrongMethodTypeException.
     */
    private static MethodType signature55() {
        // Integer.TYPE is the primitive int class. Integer.class here would describe a boxed
        // parameter and would not match dispatch630's int argument.
        java.lang.Class[] parameters = new java.lang.Class[]{Object.class, Integer.TYPE, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String dispatch631(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(632);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(632, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(632, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call passes a primitive int and casts the result to Integer. Any boxing happens in the
     * linked target, not here.
     */
    private static Integer dispatch632(int arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(633);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(633, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pal7pv", signature47()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(633, null, error);
            }

        }

        try {
            return (Integer)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch633(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(634);
        if (linked == null) {
            try {
                // Several cells link with the same name string: "sj84j" also appears in
                // dispatch647, dispatch649, dispatch654 and dispatch656. Each cell still gets its
                // own call site, so linking happens once per cell, not once per name.
                linked = CallSiteLinkage.keep(634, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(634, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * All single-Object dispatchers that return boolean share signature22().
     */
    private static boolean dispatch634(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(635);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(635, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(635, null, error);
            }

        }

        try {
            // The primitive (boolean) cast is part of the checked type. A (Boolean) cast would be
            // a different type to invokeExact.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch635(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(636);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(636, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(636, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MenuItemConfig dispatch636(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(637);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(637, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "41f83u", signature30()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(637, null, error);
            }

        }

        try {
            return (MenuItemConfig)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch637(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(638);
        if (linked == null) {
            try {
                // This links the same name as dispatch635 but in a separate cell (638 versus 636),
                // so the two sites are linked and cached independently.
                linked = CallSiteLinkage.keep(638, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(638, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch638(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(639);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(639, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(639, null, error);
            }

        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch639(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(640);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(640, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(640, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch640(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(641);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(641, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6ef83t", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(641, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch641(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(642);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(642, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(642, null, error);
            }

        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch642(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(643);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(643, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(643, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dispatch643(Object arg0, Object arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(644);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(644, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", signature3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(644, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch644(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(645);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(645, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(645, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch645(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(646);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(646, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-rq6ns5", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(646, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call's type is four Objects, a long at position 4, four more Objects, then an int at
     * position 9, returning Map. signature31() has to describe exactly that, with both primitives
     * left unboxed.
     */
    private static Map dispatch646(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(647);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(647, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kln801", signature31()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(647, null, error);
            }

        }

        try {
            return (Map)((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch647(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(648);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(648, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(648, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The long-returning single-Object dispatchers share signature8(). The (long) cast keeps the
     * result primitive, matching that shared type.
     */
    private static long dispatch648(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(649);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(649, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gmp80v", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(649, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch649(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(650);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(650, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(650, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch650(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(651);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(651, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(651, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dispatch651(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(652);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(652, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(652, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Takes a primitive boolean and returns a boxed Boolean, typed by signature32(). Both the
     * parameter and the cast must keep these exact forms.
     */
    private static Boolean dispatch652(boolean arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(653);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(653, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "mgj800", signature32()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(653, null, error);
            }

        }

        try {
            return (Boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same layout as dispatch646 plus an eleventh Object at position 10, so it needs its own
     * signature33() and its own cell.
     */
    private static Map dispatch653(Object arg0, Object arg1, Object arg2, Object arg3, long arg4, Object arg5, Object arg6, Object arg7, Object arg8, int arg9, Object arg10) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(654);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(654, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lpgo01", signature33()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(654, null, error);
            }

        }

        try {
            return (Map)((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch654(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(655);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(655, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(655, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dispatch655(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(656);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(656, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gmp80v", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(656, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch656(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(657);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(657, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(657, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch657(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(658);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(658, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(658, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dispatch658(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(659);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(659, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", signature22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(659, null, error);
            }

        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch659(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(660);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(660, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(660, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dispatch660(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(661);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(661, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", signature7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(661, null, error);
            }

        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dispatch661(Object arg0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(662);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(662, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", signature8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(662, null, error);
            }

        }

        try {
            return (long)((CallSite)linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Object and a primitive long in, void out. The long stays unboxed to match signature2().
     */
    private static void dispatch662(Object arg0, long arg1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(663);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(663, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tsunvs", signature2()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(663, null, error);
            }

        }

        try {
            ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

  /*
 * This is a stateless bean whose helpers are all static. The link cells are reached through the
 * static CallSiteLinkage.cells, so every pooled instance shares one set of linked sites.
 */

  /**
   * This builds the type (Object, Object, Object) -> String, matching the three Object arguments
   * and the String cast in concatThree. The two must change together. It is called only while slot
   * 740 is being linked, not on every call.
   */
  private static MethodType typeThreeObjectsToString() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * The result type is the boxed Double to match the (Double) cast in doubleOf. invokeExact
   * compares the cast type exactly, so changing only one side breaks the call. A primitive double
   * here would not match.
   */
  private static MethodType typeObjectToDouble() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Double.class, parameters);
  }

  private static MethodType typeObjectIntTwoObjectsToVoid() {
    // The index parameter is int.class, not Integer.class, because putAt and putSlot pass a
    // primitive int to invokeExact. A boxed type here would make every such call fail with
    // WrongMethodTypeException, since invokeExact performs no boxing.
    Class<?>[] parameters = {Object.class, int.class, Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  // Each helper links its dynamic call site on first use and caches the
  // result (or the linkage error) under a fixed slot index.
  private static CawPattern lookupCawPattern(Object owner) {
    // Slot 739 belongs to this helper alone. The helpers below use slots 740 to 775, one each. A
    // new helper needs an index no other helper uses, or it would be handed another site's cached
    // link.
    CallSiteLinkage link = CallSiteLinkage.cells.get(739);
    if (link == null) {
      try {
        // Linking runs only while the slot is empty. Nothing locks between the get above and this
        // keep, so concurrent first calls can each build a site and pass it to keep.
        link = CallSiteLinkage.keep(739, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-9bao0k",
                typeObjectToCawPattern()), null);
      } catch (LinkageError err) {
        // A LinkageError is handed to keep together with a null site rather than thrown here.
        // Whatever keep returns is then used below exactly as after a successful link.
        link = CallSiteLinkage.keep(739, null, err);
      }
    }

    try {
      // invokeExact is declared to throw Throwable, so every failure from the target, checked or
      // unchecked, ends up in this catch.
      return (CawPattern) ((CallSite) link.get()).getTarget()
          .invokeExact(owner);
    } catch (Throwable err) {
      // pass returns the throwable to raise. Writing throw here lets the method compile without a
      // return statement after the catch.
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String concatThree(Object a, Object b, Object c) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(740);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(740, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1ba782j",
                typeThreeObjectsToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(740, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget()
          .invokeExact(a, b, c);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Double doubleOf(Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(742);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(742, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "11tn7vq",
                typeObjectToDouble()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(742, null, err);
      }
    }

    try {
      return (Double) ((CallSite) link.get()).getTarget().invokeExact(value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static boolean sameTwo(Object left, Object right) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(743);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(743, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-aecrop",
                typeTwoObjectsToBoolean()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(743, null, err);
      }
    }

    try {
      return (boolean) ((CallSite) link.get()).getTarget()
          .invokeExact(left, right);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static void putAt(Object owner, int index, Object key, Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(745);
    if (link == null) {
      try {
        // putAt and putSlot share a name and type but cache under separate slots, 745 and 751.
        link = CallSiteLinkage.keep(745, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "l117vo",
                typeObjectIntTwoObjectsToVoid()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(745, null, err);
      }
    }

    // There is no assignment because the target type built by typeObjectIntTwoObjectsToVoid
    // returns void. As a bare statement the call is typed void. Assigning or casting the result
    // would change the expected type and fail the exact match.
    try {
      ((CallSite) link.get()).getTarget().invokeExact(owner, index, key, value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static SqlTable tableOf(Object left, Object right) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(747);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(747, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1hs6o14",
                typeTwoObjectsToSqlTable()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(747, null, err);
      }
    }

    try {
      return (SqlTable) ((CallSite) link.get()).getTarget()
          .invokeExact(left, right);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int slotOf(Object temp) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(750);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(750, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1l5t7q0", typeObjectToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(750, null, err);
      }
    }

    try {
      return (int) ((CallSite) link.get()).getTarget().invokeExact(temp);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static void putSlot(Object temp, int index, Object iField,
      Object data) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(751);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(751, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "l117vo",
                typeObjectIntTwoObjectsToVoid()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(751, null, err);
      }
    }

    try {
      ((CallSite) link.get()).getTarget()
          .invokeExact(temp, index, iField, data);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String titleOf(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(752);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(752, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1ur57vi",
                typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(752, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map mapOf(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(753);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(753, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-qesnvp", typeObjectToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(753, null, err);
      }
    }

    try {
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int sizeAt(Object owner, int index) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(754);
    if (link == null) {
      try {
        // sizeAt and lengthAt link the same name with an (Object, int) -> int type under slots 754
        // and 756. The int index passed below must stay primitive.
        link = CallSiteLinkage.keep(754, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "r3d7r1", typeObjectIntToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(754, null, err);
      }
    }

    try {
      return (int) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, index);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String rangeText(Object owner, int start, int end) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(755);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(755, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "fan7r0",
                typeObjectTwoIntsToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(755, null, err);
      }
    }

    try {
      // start and end are passed as primitive ints, so the type from typeObjectTwoIntsToString
      // must declare int in both positions.
      return (String) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, start, end);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static int lengthAt(Object owner, int index) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(756);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(756, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "r3d7r1", typeObjectIntToInt()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(756, null, err);
      }
    }

    try {
      return (int) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, index);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map mapFrom(Object owner) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(757);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(757, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-qesnvp", typeObjectToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(757, null, err);
      }
    }

    try {
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(owner);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static boolean hasEntry(Object map, Object key) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(759);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(759, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "5av7vs",
                typeTwoObjectsToBoolean()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(759, null, err);
      }
    }

    try {
      return (boolean) ((CallSite) link.get()).getTarget()
          .invokeExact(map, key);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String keyOf(Object entry) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(760);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(760, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-518o03", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(760, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(entry);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map mapFor(Object group) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(761);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(761, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "14i77vr", typeObjectToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(761, null, err);
      }
    }

    try {
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(group);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String stringFor(Object value) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(762);
    if (link == null) {
      try {
        // stringOf, stringFor and labelFor share this name and type under slots 741, 762 and 769.
        // textOf and titleOf share another under 746 and 752. mapOf and mapFrom share a third
        // under 753 and 757.
        link = CallSiteLinkage.keep(762, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-9d6nvk", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(762, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(value);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String captionOf(Object column) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(765);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(765, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-s2onrr", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(765, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(column);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String suffixOf(Object node) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(766);
    if (link == null) {
      try {
        // suffixOf, prefixOf and describe pass the same name and type, but each one links into its
        // own slot (766, 767 and 773).
        link = CallSiteLinkage.keep(766, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1i3mo3u", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(766, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(node);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String prefixOf(Object node) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(767);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(767, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1i3mo3u", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(767, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(node);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String labelFor(Object line) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(769);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(769, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-9d6nvk", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(769, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(line);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Object valueAt(Object owner, int index, Object key) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(770);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(770, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1df2rod",
                typeObjectIntObjectToObject()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(770, null, err);
      }
    }

    try {
      // The (Object) cast fixes the call's expected return type as Object, which must equal the
      // return type of the type from typeObjectIntObjectToObject.
      return (Object) ((CallSite) link.get()).getTarget()
          .invokeExact(owner, index, key);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static Map buildMap(Object tableName, Object groups, Object keyField,
      Object valueField, long code, Object filter, Object granularity,
      Object descriptionField, Object key, int remove) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(772);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(772, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "kln801", typeTenArgsToMap()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(772, null, err);
      }
    }

    try {
      // tableName through key go in as Object, code as long and remove as int. The linked target
      // must declare exactly these ten types in this order, because invokeExact applies no
      // widening or boxing. For example, passing code as an int would not match.
      return (Map) ((CallSite) link.get()).getTarget().invokeExact(tableName,
          groups, keyField, valueField, code, filter, granularity,
          descriptionField, key, remove);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String describe(Object group) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(773);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(773, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "-1i3mo3u", typeObjectToString()),
            null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(773, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget().invokeExact(group);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static String tagOf(Object structure) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(774);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(774, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "sj84j", typeObjectToString()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(774, null, err);
      }
    }

    try {
      return (String) ((CallSite) link.get()).getTarget()
          .invokeExact(structure);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

  private static long timestampOf(Object sync) {
    CallSiteLinkage link = CallSiteLinkage.cells.get(775);
    if (link == null) {
      try {
        link = CallSiteLinkage.keep(775, CallSiteLinkage
            .site(bootstrapHandle(),
                MethodHandles.lookup(), "1gmp80v", typeObjectToLong()), null);
      } catch (LinkageError err) {
        link = CallSiteLinkage.keep(775, null, err);
      }
    }

    try {
      // The (long) cast fixes the expected result as primitive long, so the target from
      // typeObjectToLong must return long, not Long.
      return (long) ((CallSite) link.get()).getTarget().invokeExact(sync);
    } catch (Throwable err) {
      throw CallSiteLinkage.pass(err);
    }
  }

    // and then invokes it, passing on any failure.

    /**
     * Works like toLongValue but returns a boxed Long through cell 778, typed by
     * longObjectFromObjectType.
     */
    private static Long toLongObject(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(778);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(778, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i64o3v", longObjectFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(778, null, error);
            }

        }
        try {
            return (Long) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Builds the type (Object)Long used by cell 778. Changing either side breaks the exact match
     * in toLongObject.
     */
    private static MethodType longObjectFromObjectType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(Long.class, ptypes);
    }

    /**
     * Returns a String through cell 780. Cells 785, 786 and 787 link the same name with
     * stringFromObjectType, each in its own cell.
     */
    private static String toStringFromKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(780);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(780, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(780, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a String for two values through cell 781. Both arguments stay typed Object so that
     * the call matches stringFromPairType.
     */
    private static String concatText(Object left, Object right) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(781);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(781, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-7sgo3r", stringFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(781, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(left, right);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String toStringKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(782);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(782, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5eio3q", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(782, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static List toListOfKeys(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(783);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(783, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sd0o40", listFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(783, null, error);
            }

        }
        try {
            return (List) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a boolean for the pair through cell 784. The (boolean) cast must stay primitive for
     * the exact match. matchPair links the same name and type in cell 810.
     */
    private static boolean equalPair(Object left, Object right) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(784);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(784, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", booleanFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(784, null, error);
            }

        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(left, right);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String keyName(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(785);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(785, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(785, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String labelName(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(786);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(786, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(786, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String codeName(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(787);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(787, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(787, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Takes no argument. The empty invokeExact call matches dateType, which has no parameter
     * types.
     */
    private static Date currentDate() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(788);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(788, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-76co3s", dateType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(788, null, error);
            }

        }
        try {
            return (Date) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Builds the type ()Date used by currentDate. Adding a parameter here would also require one
     * in the invokeExact call.
     */
    private static MethodType dateType() {
        Class<?>[] ptypes = {};
        return MethodType.methodType(Date.class, ptypes);
    }

    /**
     * The (Object) cast on the result may seem unneeded, but it fixes the call's return type as
     * Object, matching objectFromPairType.
     */
    private static Object combinePair(Object left, Object right) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(789);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(789, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(789, null, error);
            }

        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(left, right);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a SqlTable for two values through cell 790. Both arguments are typed Object, so the
     * exact match does not depend on the values' runtime classes.
     */
    private static SqlTable toSqlTablePair(Object S, Object keyValues) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(790);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(790, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1i357s9", sqlTableFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(790, null, error);
            }

        }
        try {
            return (SqlTable) ((CallSite) linkage.get()).getTarget().invokeExact(S, keyValues);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a primitive int through cell 792. The (int) cast must stay primitive for the same
     * exact-type reason as in toLongValue.
     */
    private static int toIntValue(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(792);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(792, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", intFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(792, null, error);
            }

        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Stores through cell 793 and returns nothing. The parameters keep their declared types
     * Object, int, Object and long so that the call type matches voidFromObjectIntObjectLongType.
     * Changing the int or long parameter to a boxed type would break the match. Cells 795, 798 and
     * 805 link the same name and type.
     */
    private static void storeValues(Object values, int index, Object key, long value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(793);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(793, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(793, null, error);
            }

        }
        // The call is a bare statement with no cast, which gives it the void return that the
        // target type requires.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a primitive long through cell 794. It shares longFromObjectType with cells 777, 799
     * and 806, but links a name of its own.
     */
    private static long toLongFromKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(794);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(794, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8co3p", longFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(794, null, error);
            }

        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeValuesB(Object S, int index, Object full, long key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(795);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(795, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(795, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(S, index, full, key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Stores through cell 796 with an Object in the last place, matching
     * voidFromObjectIntObjectObjectType. Cells 800, 802, 807, 809, 811 and 813 link the same name
     * and type.
     */
    private static void storeMixed(Object values, int index, Object key, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(796);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(796, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(796, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeValuesC(Object object, int index, Object value, long type) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(798);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(798, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(798, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(object, index, value, type);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static long longOfKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(799);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(799, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kpanv6", longFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(799, null, error);
            }

        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedB(Object values, int index, Object field, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(800);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(800, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(800, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, field, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedC(Object values, int index, Object key, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(802);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(802, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(802, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a String for two values through cell 803. It has the same type as concatText in cell
     * 781 but links a different name.
     */
    private static String textOfPair(Object first, Object second) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(803);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(803, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j6snv9", stringFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(803, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a Date for one value through cell 804, typed by dateFromObjectType. This is unlike
     * currentDate, which takes no argument.
     */
    private static Date dateOf(Object object) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(804);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(804, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", dateFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(804, null, error);
            }

        }
        try {
            return (Date) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeValuesD(Object values, int index, Object key, long target) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(805);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(805, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(805, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a primitive long through cell 806. The parameter is typed Object whatever is passed,
     * which keeps the call type fixed.
     */
    private static long longOfSeed(Object seed) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(806);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(806, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", longFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(806, null, error);
            }

        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(seed);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Stores through cell 807 with Object values in the last two places. Passing a long in the
     * last place would not match this site's type.
     */
    private static void storeMixedD(Object S, int index, Object full, Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(807);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(807, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(807, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(S, index, full, key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedE(Object values, int index, Object object, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(809);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(809, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(809, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, object, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Links the same name and type as equalPair but in cell 810. Linking or failing in one cell
     * has no effect on the other.
     */
    private static boolean matchPair(Object first, Object second) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(810);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(810, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", booleanFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(810, null, error);
            }

        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedF(Object values, int index, Object key, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(811);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(811, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(811, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedG(Object values, int index, Object object, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(813);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(813, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(813, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, object, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /*
 * Every helper is static and caches through the class-level CallSiteLinkage.cells, so linked sites are
 * shared by all pooled instances of this stateless bean rather than held per instance.
 */

    // Each helper links its call site once through the bootstrap handle, caches the result
    // (or the linkage error) in its slot, then invokes the linked target.

    private static String invokeSlot814(Object first) {
        // The slot number, not the name string, is the cache key, and a null entry means this slot
        // has not been linked yet.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(814);
        // No lock is taken between this check and the keep call, so concurrent first calls can
        // each link this slot.
        if (linked == null) {
            try {
                // Only LinkageError is caught here, so any other exception thrown while linking
                // propagates, leaves the slot empty, and the next call tries to link again.
                linked = CallSiteLinkage.keep(814, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v8n80p", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                // Storing the error with no site stops a failed link from being attempted again on
                // every later call to this slot.
                linked = CallSiteLinkage.keep(814, null, error);
            }
        }
        try {
            // invokeExact needs the static types at the call to match the linked MethodType
            // exactly, which here is one Object argument and a String result. Dropping the
            // (String) cast or widening it to Object fails at run time with
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so every failure from the target goes through
            // CallSiteLinkage.pass. The throw keyword lets the compiler treat this branch as ending the
            // method, so no return value is needed after it.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot815(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(815);
        if (linked == null) {
            try {
                // This has the same (Object, Object) void shape as slot 816 but a different name,
                // so the two slots link separately.
                linked = CallSiteLinkage.keep(815, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "idf7sc", voidObjectObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(815, null, error);
            }
        }
        // With a void MethodType the target must be called as a bare statement. Assigning or
        // casting its result would change the call's type and break the exact match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot816(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(816);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(816, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1paj7sb", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(816, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot817(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(817);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(817, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hjd7si", longObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(817, null, error);
            }
        }
        try {
            // The cast must stay primitive long. Casting to Long makes the call's return type
            // Long, which no longer matches the long result built by longObjectObjectType.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This builds (Object, Object) -> long, the type that slot 817 links against. Parameter order
     * and the primitive return have to agree with the invokeExact call there.
     */
    private static MethodType longObjectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static void invokeSlot818(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(818);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(818, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(818, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable invokeSlot819(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(819);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(819, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1i357s9", sqlTableObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(819, null, error);
            }
        }
        try {
            // The cast must name SqlTable itself. A subtype or supertype cast changes the call's
            // return type and breaks the exact match.
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int invokeSlot820(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(820);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(820, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(820, null, error);
            }
        }
        try {
            // The primitive int cast is part of the exact type. Unboxing through Integer would not
            // match intObjectType.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The int and long parameters are primitives, so the values reach invokeExact unboxed.
     * Declaring them as Integer or Long would no longer match the linked type.
     */
    private static void invokeSlot821(Object first, int second, Object third, long fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(821);
        if (linked == null) {
            try {
                // Slots 821, 825 and 831 link the same name and type but keep separate cells. Each
                // one is linked, and its result or error cached, on its own first call.
                linked = CallSiteLinkage.keep(821, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(821, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot822(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(822);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(822, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8co3p", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(822, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot823(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(823);
        if (linked == null) {
            try {
                // Slots 823, 827, 829, 833, 841, 843 and 846 share this name and type, yet each
                // caches in its own cell.
                linked = CallSiteLinkage.keep(823, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(823, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot824(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(824);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(824, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11tt7se", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(824, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot825(Object first, int second, Object third, long fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(825);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(825, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(825, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot826(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(826);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(826, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "18957sh", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(826, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot827(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(827);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(827, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(827, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot828(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(828);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(828, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17t8o3g", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(828, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot829(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(829);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(829, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(829, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot830(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(830);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(830, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9h8nsm", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(830, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot831(Object first, int second, Object third, long fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(831);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(831, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(831, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot832(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(832);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(832, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "mir839", longObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(832, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot833(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(833);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(833, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(833, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot834(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(834);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(834, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hn57sf", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(834, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The fourth parameter is int here, not Object or long, and must match
     * voidObjectIntObjectIntType.
     */
    private static void invokeSlot835(Object first, int second, Object third, int fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(835);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(835, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(835, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This builds (Object, int, Object, int) -> void for slots 835 and 837. Changing any entry
     * changes what every caller must pass to invokeExact.
     */
    private static MethodType voidObjectIntObjectIntType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int invokeSlot836(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(836);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(836, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ea183c", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(836, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot837(Object first, int second, Object third, int fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(837);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(837, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(837, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int invokeSlot838(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(838);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(838, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17rsnsf", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(838, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The boolean parameter stays primitive to match voidObjectIntObjectBooleanType.
     */
    private static void invokeSlot839(Object first, int second, Object third, boolean fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(839);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(839, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kt77sl", voidObjectIntObjectBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(839, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This builds (Object, int, Object, boolean) -> void, used only by slot 839.
     */
    private static MethodType voidObjectIntObjectBooleanType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean invokeSlot840(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(840);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(840, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(840, null, error);
            }
        }
        try {
            // The primitive boolean cast is required for the exact match with booleanObjectType.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot841(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(841);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(841, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(841, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot842(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(842);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(842, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "hdj7qd", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(842, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot843(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(843);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(843, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(843, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot844(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(844);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(844, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(844, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot845(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(845);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(845, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "igh7sk", stringBuilderObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(845, null, error);
            }
        }
        try {
            // The cast must be StringBuilder exactly, matching stringBuilderObjectType. Casting to
            // CharSequence or Object would not match.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This builds (Object) -> StringBuilder, used only by slot 845.
     */
    private static MethodType stringBuilderObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static void invokeSlot846(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(846);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(846, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(846, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeSlot847(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(847);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(847, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j4oo3d", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(847, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void invokeSlot848(Object first, int second, Object third, Object fourth) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(848);
        if (linked == null) {
            try {
                // Slot 848 has the same shape as the shared-name group above but links a different
                // name.
                linked = CallSiteLinkage.keep(848, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1upco37", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(848, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot849(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(849);
        if (linked == null) {
            try {
                // Slots 849 and 850 link the same name and type in separate cells, so the first
                // use of each performs its own link.
                linked = CallSiteLinkage.keep(849, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v957sq", longObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(849, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long invokeSlot850(Object first) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(850);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(850, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v957sq", longObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(850, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

  /*
 * The cells array is static, so every instance of this stateless bean that is loaded by the same
 * class loader shares one set of linked call sites.
 */

  /**
   * This takes its own cell even though 860 passes the same name and type. Each cell links and
   * caches a separate call site, so linking one does not link the other.
   */
  private static void invokeCell851(Object p1, int p2, Object p3, long p4) {
    CallSiteLinkage head;
    // A non-null slot is final, since keep only fills empty ones. This read is therefore the whole
    // fast path after the first successful or failed link.
    head = CallSiteLinkage.cells.get(851);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                851,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                null);
      } catch (LinkageError error) {
        // The linking error is stored instead of being thrown here. The get call below then raises
        // it, both on this call and on every later one.
        head = CallSiteLinkage.keep(851, null, error);
      }
    }

    // The cached LinkageError thrown by get lands in this catch too. pass rethrows it unchanged,
    // just as it does any exception from the target, so nothing gets wrapped on the call path.
    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * MethodHandles.lookup() is evaluated inside SyncEJB. The bootstrap method therefore resolves
   * names with this class's access rights, whichever thread triggers the link.
   */
  private static long invokeCell852(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(852);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                852,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "11mn7so", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(852, null, error);
      }
    }

    try {
      // The (long) cast is part of the exact call type. invokeExact compares the call's argument
      // and return types with the target's type exactly. Dropping or changing this cast, or
      // widening a parameter, throws WrongMethodTypeException even when the target could accept
      // the values.
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell853(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(853);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                853,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "v957sq", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(853, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell854(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(854);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                854,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "idf7sc", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(854, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell855(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(855);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                855,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1paj7sb", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(855, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell856(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(856);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                856,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1hjd7si", longObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(856, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell857(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(857);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                857,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(857, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static SqlTable invokeCell858(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(858);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                858,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1i357s9", sqlTableObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(858, null, error);
      }
    }

    try {
      return (SqlTable) ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell859(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(859);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                859,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(859, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell860(Object p1, int p2, Object p3, long p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(860);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                860,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(860, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell861(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(861);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                861,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-sgso1o", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(861, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell862(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(862);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                862,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(862, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String invokeCell863(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(863);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                863,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "o337u9", stringObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(863, null, error);
      }
    }

    try {
      return (String) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell864(Object p1, int p2, Object p3, boolean p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(864);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                864,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "kt77sl", voidObjectIntObjectBooleanType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(864, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean invokeCell865(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(865);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                865,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1gtco39", booleanObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(865, null, error);
      }
    }

    try {
      return (boolean) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell866(Object p1, int p2, Object p3, int p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(866);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                866,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(866, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell867(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(867);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                867,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-bhgnsj", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(867, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell868(Object p1, int p2, Object p3, int p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(868);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                868,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(868, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell869(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(869);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                869,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1ukense", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(869, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell870(Object p1, int p2, Object p3, int p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(870);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                870,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(870, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int invokeCell871(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(871);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                871,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1vq37ur", intObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(871, null, error);
      }
    }

    try {
      return (int) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell872(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(872);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                872,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(872, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String invokeCell873(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(873);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                873,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(873, null, error);
      }
    }

    try {
      return (String) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder invokeCell874(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(874);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                874,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1vl7su", stringBuilderObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(874, null, error);
      }
    }

    try {
      return (StringBuilder) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell875(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(875);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                875,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(875, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String invokeCell876(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(876);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                876,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1jqgo33", stringObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(876, null, error);
      }
    }

    try {
      return (String) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell877(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(877);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                877,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1upco37", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(877, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell878(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(878);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                878,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "42b7ss", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(878, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell879(Object p1, int p2, Object p3, Object p4) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(879);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                879,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1upco37", voidObjectIntObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(879, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2, p3, p4);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell880(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(880);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                880,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "-1is0o35", longObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(880, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell881(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(881);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                881,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "idf7sc", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(881, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell882(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(882);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                882,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1paj7sb", voidObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(882, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long invokeCell883(Object p1, Object p2) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(883);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                883,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "1hjd7si", longObjectObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(883, null, error);
      }
    }

    try {
      return (long) ((CallSite) head.get()).getTarget().invokeExact(p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void invokeCell884(Object p1) {
    CallSiteLinkage head;
    head = CallSiteLinkage.cells.get(884);
    if (head == null) {
      try {
        head =
            CallSiteLinkage.keep(
                884,
                CallSiteLinkage.site(
                    bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidObjectType()),
                null);
      } catch (LinkageError error) {
        head = CallSiteLinkage.keep(884, null, error);
      }
    }

    try {
      ((CallSite) head.get()).getTarget().invokeExact(p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Caches, per cell index, either a linked call site or the error raised while linking it.
  private static final class CallSiteLinkage {
    /**
     * Valid indices run from 0 to 884, and the invokers here use 851 to 884. Any cell index of 885
     * or more makes get and compareAndSet throw IndexOutOfBoundsException, so the length must grow
     * with the highest index.
     */
    static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(885);
    final Object value;
    final LinkageError error;

    /**
     * Exactly one of value and error is meaningful. keep is always called with either a built site
     * and a null error, or a null value and the linking error.
     */
    CallSiteLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
      // Only the first value stored for a cell is kept, because the swap succeeds only while the
      // slot is still null. A thread that loses the race drops what it built and returns the
      // winner's entry, so every caller of one cell ends up with the same call site or the same
      // error, even if linking ran more than once under contention.
      cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
      return cells.get(cell);
    }

    /**
     * A failed cell rethrows the same stored error instance on every call and never retries
     * linking, because keep never replaces a non-null slot.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      } else {
        return this.value;
      }
    }

    /**
     * The result is returned as Object, so each invoker casts it to CallSite after get. Anything
     * that is not a CallSite has already been rejected here.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        // invokeWithArguments spreads the array to match the bootstrap's parameters. The lookup,
        // name and type that the invokers pass must line up with its first three parameters in
        // that order.
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        } else {
          return made;
        }
      } catch (Error error) {
        // Only Errors pass through unchanged. The ClassCastException and WrongMethodTypeException
        // thrown just above are not Errors, so they, like any checked exception, reach the next
        // catch and come out wrapped in a BootstrapMethodError. Being a LinkageError, that is what
        // the invokers then cache for the cell.
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        // The bootstrap must take at least two parameters, with a Lookup first. Otherwise the
        // check fails before the handle is invoked.
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        } else {
          // arguments[2] is the expected Class. Passing the bootstrap result through an identity
          // handle of that class converts it with asType rules. For example, a String result for
          // Integer.class gives a ClassCastException, and a null for int.class gives a
          // NullPointerException. Both arrive wrapped in BootstrapMethodError below.
          return MethodHandles.identity((Class<?>) arguments[2])
                  .invoke(bootstrap.invokeWithArguments(arguments));
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static LinkageError failure(ReflectiveOperationException thrown) {
      // A cause that is already a LinkageError is returned as it is, without a new wrapper, so
      // callers see the original error type.
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      } else {
        // IncompatibleClassChangeError is the fallback for any reflective failure that is not one
        // of the three kinds below. The three checks match unrelated exception classes, so at most
        // one of them replaces the fallback.
        LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
        if (thrown instanceof IllegalAccessException) {
          error = new IllegalAccessError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchMethodException) {
          error = new NoSuchMethodError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchFieldException) {
          error = new NoSuchFieldError(thrown.getMessage());
        }

        // The error's cause is the underlying cause when there is one, and otherwise the
        // reflective exception itself. initCause is allowed here because the message-only
        // constructors above leave the cause unset.
        error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
        return error;
      }
    }

    // Rethrows any throwable without the compiler demanding a checked declaration.
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown unchanged, checked or not,
      // without being declared. The RuntimeException return type is never produced. It exists only
      // so callers can write throw pass(thrown) and the compiler sees that the branch ends.
      throw (T) thrown;
    }
  }


    // ---- plain helpers called by the methods above (begin) ----
    private static MethodType booleanFromObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType booleanFromPairType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType booleanObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType callType0() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType callType15() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType callType16() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType callType19() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType callType20() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType callType22() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType callType23() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType callType3() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType callType30() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(MenuItemConfig.class, parameters);
    }

    private static MethodType callType35() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType callType36() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType callType37() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(Long.class, parameters);
    }

    private static MethodType callType42() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType callType7() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType callType8() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType callType9() {
        Class<?>[] parameters = {};
        return MethodType.methodType(UserDto.class, parameters);
    }

    private static MethodType dateFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static MethodType intFromObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType intFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType intObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType listFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static MethodType longFromObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType longFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType longObjectFromLong() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(Long.class, parameters);
    }

    private static MethodType longObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType longToLongObjectType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(Long.class, parameters);
    }

    private static MethodType methodType10() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodType11() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType methodType16() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType methodType21() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType methodType22() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType methodType23() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodType3() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodType4() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodType5() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType methodType7() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType methodTypeIntObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType methodTypeLongNone() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType methodTypeLongObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType methodTypeObjBoolVoid() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodTypeObjBoolean() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType methodTypeObjIntBuilder() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType methodTypeObjIntObjString() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType methodTypeObjObjBuilder() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType methodTypeObjObjVoid() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodTypeObjString() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType methodTypeObjVoid() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodTypeStringBuilderObjectInt() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType methodTypeStringBuilderObjectObject() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType methodTypeStringObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType methodTypeStringObjectIntObject() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType methodTypeVoidObjectLong() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType methodTypeVoidObjectObject() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType moduleObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Module.class, parameters);
    }

    private static MethodType objectBooleanToVoidType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectFromPairType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType objectIntObjectLongToVoidType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectIntObjectToBooleanType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType objectIntObjectToLongType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType objectIntObjectToStringType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType objectLongToStringBuilderType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectLongToVoidType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectObjectToBooleanType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType objectObjectToBuilderType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectObjectToCheckResultType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(CheckResult.class, parameters);
    }

    private static MethodType objectObjectToStringBuilderType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectObjectToStringType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType objectObjectToTableType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType objectObjectToVoidType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectToBooleanType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType objectToDateType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static MethodType objectToDdTableType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(DdTable.class, parameters);
    }

    private static MethodType objectToIntType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType objectToListType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static MethodType objectToLongType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType objectToMapType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType objectToModuleType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Module.class, parameters);
    }

    private static MethodType objectToSqlTableType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType objectToStringType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType objectToTableType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType objectToVoidType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectsToCheckMsgType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(CheckMsg.class, parameters);
    }

    private static MethodType objectsToEntityResultType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(EntityResult.class, parameters);
    }

    private static MethodType objectsToStringBuilderType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectsToVoidType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType signature2() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType signature22() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType signature3() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType signature30() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(MenuItemConfig.class, parameters);
    }

    private static MethodType signature31() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class, Object.class, long.class, Object.class, Object.class, Object.class, Object.class, int.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType signature32() {
        Class<?>[] parameters = {boolean.class};
        return MethodType.methodType(Boolean.class, parameters);
    }

    private static MethodType signature33() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class, Object.class, long.class, Object.class, Object.class, Object.class, Object.class, int.class, Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType signature42() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType signature47() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(Integer.class, parameters);
    }

    private static MethodType signature7() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType signature8() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType sqlTableFromPairType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType sqlTableObjectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType stringBuilderFromObjectLong() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType stringBuilderFromObjectPair() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType stringFromObject() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringFromPairType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType typeObjectIntObjectToObject() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType typeObjectIntToInt() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType typeObjectLongToStringBuilder() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType typeObjectLongVoid() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType typeObjectToBoolean() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType typeObjectToCawPattern() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(CawPattern.class, parameters);
    }

    private static MethodType typeObjectToInt() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType typeObjectToList() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static MethodType typeObjectToLong() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType typeObjectToMap() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType typeObjectToSqlEntity() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlEntity.class, parameters);
    }

    private static MethodType typeObjectToSqlTable() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType typeObjectToString() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType typeObjectTwoIntsToString() {
        Class<?>[] parameters = {Object.class, int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType typeOfBoolean() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType typeOfBuilder() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType typeOfLong() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType typeOfName() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType typeOfPair() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType typeOfTriple() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType typeTenArgsToMap() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class, Object.class, long.class, Object.class, Object.class, Object.class, Object.class, int.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType typeTwoObjectsToBoolean() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType typeTwoObjectsToEntityResult() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(EntityResult.class, parameters);
    }

    private static MethodType typeTwoObjectsToSqlTable() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType typeTwoObjectsToStringBuilder() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType typeTwoObjectsVoid() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidFromObjectBoolean() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidFromObjectIntObjectLongType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidFromObjectIntObjectObjectType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidFromObjectLong() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidFromObjectPair() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidObjectIntObjectLongType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidObjectIntObjectObjectType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidObjectIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidObjectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidTwoObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    // Every site links through the class's own bootstrap handle (cell 1).
    private static MethodHandle callSiteHandle() {
        return bootstrapHandle();
    }

    // Reads the static field behind a member key, as MemberAccessor does for the other callers.
    private static final class ConstantPool {
        static Object get(int key) {
            return MemberAccessor.getStaticValue(key);
        }
    }

    // Field and method access by member key, through MemberAccessor.
    private static final class MemberAccess {
        static Object read(Object owner, int key) {
            return MemberAccessor.getFieldValue(owner, key);
        }

        static void write(Object owner, int key, Object value) {
            try {
                MemberAccessor.setFieldValue(owner, key, value);
            } catch (Throwable thrown) {
                throw CallSiteLinkage.pass(thrown);
            }
        }

        static java.lang.reflect.Method method(int key) {
            return MemberAccessor.resolveMethod(key);
        }
    }

    private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(SyncEJB.class.getName());

    // ---- log rows (syncoperlog, syncrunninglog, syncdatalog) ----
    private static SqlTable openTable(SqlTableCurdEAO eao, String tableName) {
        return eao.getEmptyTable(tableName);
    }

    private static SqlTable openRunningTable(SqlTableCurdEAO eao, String tableName) {
        return eao.getEmptyTable(tableName);
    }

    private static SqlTable openDataTable(SqlTableCurdEAO eao, String tableName) {
        return eao.getEmptyTable(tableName);
    }

    // A fresh table with the columns of the cached empty log table, so the cache stays empty.
    private static SqlTable newRow(SqlTable emptyTable) {
        return emptyTable.genEmptyTable();
    }

    private static void initRow(SqlTable table) {
        if (table.getRowCount() == 0) {
            table.addRow();
        }
    }

    private static void initRunningRow(SqlTable table) {
        initRow(table);
    }

    private static void initDataRow(SqlTable table) {
        initRow(table);
    }

    private static void setSyncIdLong(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setSettingIdLong(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setSyncKeyText(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDbIdLong(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDbCodeText(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDateColText(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setEntityIdLong(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setEntityCodeText(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setOperTypeText(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setEntityJsonText(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setMsgJsonText(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunSyncId(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunSyncKey(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunSettingId(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunModuleName(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunMenuCode(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunBeId(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunSynType(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunDataCount(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunSyncCount(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunStatus(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunLastTime(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunInfo(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunErrorInfo(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunDate(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setRunExeTime(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataSyncId(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataSyncKey(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataStatus(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataDataCount(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataSyncCount(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataStepCount(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataRunInfo(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataErrorInfo(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataBeginTime(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setDataEndTime(SqlTable table, int row, String col, Object value) {
        table.setObject(row, col, value);
    }

    private static void setTable(StUpdateParam param, SqlTable table) {
        param.setData(table);
    }

    private static void setTableName(StUpdateParam param, String tableName) {
        param.setTableName(tableName);
    }

    private static void setRunParamTable(StUpdateParam param, SqlTable table) {
        param.setData(table);
    }

    private static void setRunParamTableName(StUpdateParam param, String tableName) {
        param.setTableName(tableName);
    }

    private static void setDataParamTable(StUpdateParam param, SqlTable table) {
        param.setData(table);
    }

    private static void setDataParamTableName(StUpdateParam param, String tableName) {
        param.setTableName(tableName);
    }

    private static void executeUpdate(SqlTableCurdEAO eao, StUpdateParam param) throws SQLException {
        eao.save(param);
    }

    private static void executeRunUpdate(SqlTableCurdEAO eao, StUpdateParam param) throws SQLException {
        eao.save(param);
    }

    private static void executeDataUpdate(SqlTableCurdEAO eao, StUpdateParam param) throws SQLException {
        eao.save(param);
    }

    private static void logSqlError(SQLException e) {
        logger.log(Level.SEVERE, "sync oper log write failed", e);
    }

    private static void logRunSqlError(SQLException e) {
        logger.log(Level.SEVERE, "sync running log write failed", e);
    }

    private static void logDataSqlError(SQLException e) {
        logger.log(Level.SEVERE, "sync data log write failed", e);
    }

    private static long millis(Date date) {
        return date == null ? 0L : date.getTime();
    }

    private static long getStepSyncId(SyncLogStep step) {
        return step.syncId;
    }

    private static String getStepSyncKey(SyncLogStep step) {
        return step.logKey;
    }

    private static long getObjDbId(SyncObj obj) {
        return obj.getDb_id();
    }

    private static String getObjDbCode(SyncObj obj) {
        return obj.getDb_code();
    }

    private static Date getObjDate(SyncObj obj) {
        return obj.getSrcLastTime();
    }

    private static long getEntityId(SyncObj obj) {
        return obj.getEntity_id();
    }

    private static String getEntityCode(SyncObj obj) {
        return obj.getEntity_code();
    }

    private static String formatDate(Date date, String pattern) {
        return date == null ? "" : com.zaldator.core.share.lib.DateLib.formatDate(date, pattern);
    }

    private static boolean textEquals(String left, String right) {
        return java.util.Objects.equals(left, right);
    }

    private static String entityToJson(SqlEntity entity) {
        return JSON.toJSONString(entity);
    }

    private static String listToJson(List<?> msgs) {
        return JSON.toJSONString(msgs);
    }

    private static long getRunSyncId(SyncLogStep step) {
        return step.syncId;
    }

    private static String getRunSyncKey(SyncLogStep step) {
        return step.logKey;
    }

    private static long getRunSettingId(SyncBaseDto dto) {
        return dto.getId();
    }

    private static String getRunModuleName(SyncBaseDto dto) {
        return dto.getModuleName();
    }

    private static String getRunMenuCode(SyncBaseDto dto) {
        return dto.getMenuCode();
    }

    private static long getRunBeId(SyncBaseDto dto) {
        return dto.getBeId();
    }

    private static String getRunSynType(SyncBaseDto dto) {
        return dto.getSynType();
    }

    private static int getRunDataCount(SyncLogStep step) {
        return step.getDataCount();
    }

    private static int getRunSyncCount(SyncLogStep step) {
        return step.getSyncCount();
    }

    private static boolean getRunStatus(SyncLogStep step) {
        return step.success;
    }

    private static String getRunLastTime(SyncLogStep step) {
        return step.getLastTimeStr();
    }

    private static StringBuilder getRunInfoList(SyncLogStep step) {
        return step.getRunInfo();
    }

    private static String toJsonRunInfo(StringBuilder runInfo) {
        return runInfo == null ? "" : runInfo.toString();
    }

    private static String getRunErrorInfo(SyncLogStep step) {
        return step.getErrorInfo();
    }

    private static long getRunDateMillis(SyncLogStep step) {
        return millis(step.beginDate);
    }

    private static long getRunStartMillis(SyncLogStep step) {
        return millis(step.beginDate);
    }

    private static long getRunBaseMillis(SyncLogStep step) {
        return millis(step.beginDate);
    }

    private static long getRunEndMillis(SyncLogStep step) {
        return millis(step.endDate);
    }

    private static long getDataSyncId(SyncLogEntity log) {
        return log.syncId;
    }

    private static String getDataSyncKey(SyncLogEntity log) {
        return log.logKey;
    }

    private static boolean getDataStatus(SyncLogEntity log) {
        return log.success;
    }

    private static int getDataDataCount(SyncLogEntity log) {
        return log.getDataCount();
    }

    private static int getDataSyncCount(SyncLogEntity log) {
        return log.getSyncCount();
    }

    private static int getDataStepCount(SyncLogEntity log) {
        return log.StepCount;
    }

    private static StringBuilder getDataRunInfoList(SyncLogEntity log) {
        return log.getRunInfo();
    }

    private static String toJsonDataRunInfo(StringBuilder runInfo) {
        return toJsonRunInfo(runInfo);
    }

    private static String getDataErrorInfo(SyncLogEntity log) {
        return log.getErrorInfo();
    }

    private static long getDataBeginMillis(SyncLogEntity log) {
        return millis(log.beginDate);
    }

    private static long getDataEndMillis(SyncLogEntity log) {
        return millis(log.endDate);
    }

    private static Date defaultDate() {
        return com.zaldator.core.share.lib.DateLib.getEmptyTime();
    }

    private static Object convertTo(Object value, Class<?> type) {
        return com.zaldator.core.share.lib.ConvertLib.toDate(value, type);
    }

    // Latest entity time among the records saved in one update step (handleUpdate).
    private long maxEntityTime = 0L;

    // One failed check message for an exception that stopped a sync step.
    private static CheckMsg parseError(Exception ex, String message) {
        CheckMsg msg = new CheckMsg();
        msg.setPass(false);
        msg.setInfo(message);
        msg.setException(String.valueOf(ex));
        return msg;
    }

    // The created empty entity as JSON. getUpdateEntity builds each later new record from it
    // instead of creating one again.
    private String getDstEntityLastUpdateTime(SqlEntity entity) {
        return JSON.toJSONString(entity);
    }

    // The values of the given columns of one row joined with ';', the key that pairs new footer
    // rows with old ones.
    private String getMultiColValue(SqlTable table, int row, String[] cols) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < cols.length; i++) {
            if (i > 0) {
                key.append(';');
            }
            key.append(table.getString(row, cols[i]));
        }
        return key.toString();
    }
    // ---- plain helpers called by the methods above (end) ----
}
