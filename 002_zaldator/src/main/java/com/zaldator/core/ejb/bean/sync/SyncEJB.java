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
        // false unless every step succeeded.
        CheckMsg result = runSync(sle);

        sle.endDate = new Date();
        addSyncDataLog(sle);
        return result;
    }

    private CheckMsg runSync(SyncLogEntity sle) {

        CheckMsg result = new CheckMsg(CawError.OK, "");

        final String logKey = sle.logKey;
        final long syncId = sle.syncId;

        UserDto uid = new UserDto();
        // Sync runs as an admin user that keeps the caller's language, or "en" when no user is
        // set. The user id is filled in later from the record's lastModifyUid.
        final UserDto currentUser = UserContext.getUserDto();
        if (currentUser == null) {
            uid.setLangId("en");
        } else {
            uid.setLangId(currentUser.getLangId());
        }

        uid.setAdmin(true);
        UserContext.setUserDto(uid);

        sle.addDetail("sync begin for id = " + syncId + " key = " + logKey);

        // Early returns hand back the initial OK result without setSuccess(true). Only the detail
        // log records why.
        if (syncId <= 0) {
            sle.addDetail("syncId is empty");
            return result;
        }

        SeReadParam initParam = new SeReadParam("synchronousData");
        initParam.setTableName("synchronousData");
        initParam.setId(syncId);

        JSONObject skip_read_audit = new JSONObject();
        skip_read_audit.put("skip_read_audit", "syncData");
        initParam.setConfig(skip_read_audit);

        EntityResult init_result = curdEJB.readEntity(initParam);
        if (init_result == null || init_result.entity == null) {
            sle.addDetail("read entity with error");
            return result;
        }

        SqlEntity sq = init_result.entity;

        if (sq == null || sq.data == null || sq.data.size() == 0) {
            sle.addDetail("empty entity ");
            return result;
        }

        SqlTable sqlt_synData = sq.getMainTable();

        if (sqlt_synData.getBoolean(1, "expired")) {
            sle.addDetail("expired entity ");
            return result;
        }

        // Data-right checks below use this id, not the id of the caller.
        uid.setId(sqlt_synData.getLong(1, "lastModifyUid"));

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

            if (StringUtil.isEmpty(rowModuleName)) {
                sle.addDetail("sync skip(row.moduleName)");
                continue;
            }

            sle.StepCount++;

            Module module = moduleProvider.getModule(rowModuleName);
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
                data = syncDataEJB.getDeleteData(sqlt, i, dsId, dsKey);
            } else {
                sle.addDetail("sync update step: " + sle.StepCount);
                data = syncDataEJB.getUpdateData(sqlt, i, dsId, dsKey);
            }

            ls = new SyncLogStep();

            ls.logKey = logKey;
            ls.syncId = syncId;
            ls.beginDate = new Date();

            FrameRight dr = getDataRight(uid.getId(), data.getMenuName(), data.moduleName);

            // canAdd gates every step, deletes included. Deletes additionally need canDelete in
            // handlerAction.
            if (dr.canAdd()) {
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
            result.setSuccess(true);
            result.setMessage(Translatable.poolTranslate("msg.syncSuccess"));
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
            if (dr.canDelete()) {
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
        boolean delCreatedByLocal = !StringUtil.isEmpty(sDel.createdByLocal);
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
        if (!StringUtil.isEmpty(sDel.settingCode)) {
            MenuItemConfig mic = mdService.getMenuItemConfig(sDel.settingCode);
            if (mic != null && !StringUtil.isEmpty(mic.getModuleName())) {
                originModuleName = mic.getModuleName();
            }
        }

        // codes of the rows to delete; reused below for the codes with a data right
        List<String> soDel_list = new ArrayList<>();

        for (SyncObj so : sList) {
            if (StringUtil.isEmpty(so.disPlayCode)) {
                ls.addDetail("sync(delete)(skip) is without Code");
            } else {
                soDel_list.add(so.disPlayCode);
            }
        }

        Module module = moduleProvider.getModule(sDel.moduleName);
        String sqlBeName = module.getBeanName();

        // code -> local id
        Map<String, Long> dr_total_map = getDataRightStatus(originModuleName, sDel.lastModifyUid, soDel_list, null,
                sDel.primaryTable, sDel.title, null, module.getMasterTable(), sqlBeName, 1);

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

            dr_readable_map = getDataRightStatus(originModuleName, sDel.lastModifyUid, soDel_list, null,
                    sDel.primaryTable, sDel.title, null, module.getMasterTable(), sqlBeName, 1, extra);
        }

        StringBuilder del_ids = new StringBuilder();
        // Walks backwards because sList.remove(i) shifts later elements down; a forward loop would
        // skip the element after each removal.
        for (int i = sList.size() - 1; i >= 0; i--) {
            SyncObj soDel = sList.get(i);

            if (StringUtil.isEmpty(soDel.disPlayCode)) {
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
            DdTable dd = ddService.getDdTable(module.getName());
            StringBuilder sql = new StringBuilder();
            sql.append("select id, createUid");
            // status is selected only for bank-only modules whose table defines it.
            if (module.isOnlyForBankUse() && dd.getColumns().containsKey("status")) {
                sql.append(", status");
            }

            sql.append(" from ");
            sql.append(module.getPrimaryTable());
            sql.append(" where id in(");
            sql.append(del_ids);
            sql.append(")");

            sqlTable_1 = ejbService.excuteSqlQuery(sql.toString());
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
                if (result.hasError()) {
                    addOperLog("failed", sDel.moduleName, syncObj, ls, null, result.getErrors());
                    String errorStr = result.getErrors().toString();
                    ls.addDetail("delete stop \n at src_id = " + syncObj.srcId + " srcCode = " + syncObj.srcCode
                            + "\nfor " + errorStr + "\n\n" + String.valueOf(result.getErrors()));
                    ls.success = false;
                    return;
                } else {
                    // Only successful deletes count toward the last created date, and only when
                    // createdByLocal is set.
                    if (delCreatedByLocal && syncObj.createDate != null
                            && syncObj.createDate.getTime() > myMaxDate) {
                        myMaxDate = syncObj.createDate.getTime();
                    }

                    addOperLog("delete", sDel.moduleName, syncObj, ls, null, null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                List<AppError> errList = new ArrayList<>();
                errList.add(AppError.parseError(ex, "delete stop"));
                addOperLog("failed", sDel.moduleName, syncObj, ls, null, errList);
                ls.addDetail("delete stop \n at src_id = " + syncObj.srcId + " srcCode = " + syncObj.srcCode
                        + "\nfor [Exception] " + ex.toString());
                ls.success = false;
                return;
            }
        }

        if (myMaxDate >= 0) {
            ls.setLastCreatedDate(DateUtil.format(new Date(myMaxDate), "yyyyMMdd HH:mm:ss"));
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
                    if (!result.success()) {
                        String errorStr = result.getErrors().toString();
                        ls.addDetail("sync stop \n can't create entity info \n at src_id = " + s_obj.srcId
                                + " srcCode = " + s_obj.srcCode + "\nfor " + errorStr);
                        ls.success = false;
                        return null;
                    }
                    sq_Entity = result.getEntity();
                }

                // A positive srcId becomes beId. Otherwise beId is cleared except for bank-only
                // modules.
                if (sUpd.srcId > 0) {
                    SqlTable sqlTable = sq_Entity.getMainTable();
                    sqlTable.setLong(1, "beId", sUpd.srcId);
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
                param.setConfig(reason);
                EntityResult result = curdEJB.readEntity(param);
                if (!result.success()) {
                    String errorStr = result.getErrors().toString();
                    ls.addDetail("sync stop \n can't load entity info \n at src_id = " + s_obj.srcId
                            + " srcCode = " + s_obj.srcCode + "\nfor " + errorStr + "\n\n"
                            + String.valueOf(result.getErrors()));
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

        if (sq_Entity == null || sq_Entity.data == null) {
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
            saveparam.setEntity(sq_Entity);
            saveparam.setIgnoreRight(true);
            // beId is passed to the save only for a positive source id.
            if (s_obj.srcId > 0) {
                saveparam.setBeId(s_obj.srcId);
            }
            saveparam.setConfig(reason);
            CheckResult result = curdEJB.saveEntity(saveparam);
            if (!result.hasError()) {
                String opt = "update";
                if (s_obj.id == 0) {
                    opt = "create";
                    long id = result.getId();
                    // The new id is written back to s_obj so the oper log and later steps see the
                    // created record.
                    s_obj.id = id;

                    // Workflow submit happens only for newly created records, and only when both
                    // needSubmit and createdByLocal are set.
                    if (sUpd.needSubmit && createdByLocal) {
                        wfEJB.submitRecord(sUpd.moduleName, id, "", "", "");
                    }
                }

                addOperLog(opt, sUpd.moduleName, s_obj, ls, null, null);
            } else {
                addOperLog("failed", sUpd.moduleName, s_obj, ls, sq_Entity, result.getErrors());
                String errorStr = result.getErrors().toString();
                ls.addDetail("sync stop \n at src_id = " + s_obj.srcId + " srcCode = " + s_obj.srcCode + "\nfor "
                        + errorStr);
                ls.success = false;
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            List<AppError> errList = new ArrayList<>();
            errList.add(AppError.parseError(ex, "sync stop"));
            addOperLog("failed", sUpd.moduleName, s_obj, ls, sq_Entity, errList);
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
        Module mdProvider = moduleProvider.getModule(module);
        if (!mdProvider.enableApv()) {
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
            if (mdProvider.isForAllUse()) {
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

}
