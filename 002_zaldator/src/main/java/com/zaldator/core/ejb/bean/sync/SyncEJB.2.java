package com.zaldator.core.ejb.bean.sync;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.OptEJB;
import com.zaldator.core.ejb.bean.SysConfigEJB;
import com.zaldator.core.share.data.SQLConnection;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.meta.dd.DdColJson;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.sync.FooterSyncDto;
import com.zaldator.core.share.sync.SyncDatePartDto;
import com.zaldator.core.share.sync.SyncLogStep;
import com.zaldator.core.share.sync.SyncObj;
import com.zaldator.core.share.sync.SyncUpdateDto;
import com.zaldator.core.share.util.DateUtil;
import com.zaldator.core.share.util.MapUtil;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.core.share.util.OptUtil;
import com.zaldator.core.share.util.SessionUtil;
import com.zaldator.core.share.util.StringUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local
public class SyncEJB {
    
    private void handleUpdate(SyncUpdateDto updateDto, SyncLogStep logStep, SyncDatePartDto dtPartDto, FrameRight frameRight) {
        SqlTable tmpDstTable;
        List<Integer> lastTimeCountList;
        Long curId;
        String newCodeValue;
        String curCodeValue;
        List<Thread> threadPool = null;
        // The last-update-time bookkeeping at the end runs only when a source extends filter is
        // set; without one, maxEntityTime is neither raised nor written back.
        boolean checkLastUpdateTime = !MapUtil.isEmpty(updateDto.getSrcExtendsFilter());
        Map<Integer, SyncObj> syncObjMap = new HashMap<Integer, SyncObj>();
        Module mappingModule = OptEJB.getModule(updateDto.getDstModuleName());
        String mappingCodeCol = mappingModule.getInnerMappingEntityCodeColName();
        // The destination code column must be mapped, because existing records are matched by
        // code; without it the step fails before any data is read.
        if (updateDto.getDstEntityCol().get(mappingCodeCol) == null) {
            logStep.addMsg("sync[" + updateDto.getId() + "] mapping with/out entity.code ");
            logStep.setSucc(false);
            return;
        }
        Map<String, SqlTable> entityData = this.syncDataLocal.getUpdateData(updateDto, logStep, dtPartDto);
        if (entityData == null) {
            logStep.addMsg("sync(update) dataMap is null");
            return;
        }
        SqlTable mainSrcTable = entityData.get(mappingModule.getInnerMappingEntityName());
        Map<String, Map<String, Long>> lookupCodeMapping = new HashMap<String, Map<String, Long>>();
        this.fillUpdateInfo(mappingModule, mainSrcTable, updateDto, syncObjMap, logStep, lookupCodeMapping);
        // This stops on an empty map or when fillUpdateInfo marked the step failed. fillUpdateInfo
        // may have dropped every row as unchanged or without access rights.
        if (syncObjMap.isEmpty() || !logStep.isSucc()) {
            return;
        }
        List<FooterInfo> footerSplitList = new ArrayList<FooterInfo>();
        List<SyncColMapDto> mainI18nColMapping = new ArrayList<SyncColMapDto>();
        this.initColMapping(mainI18nColMapping, updateDto.getDstEntityCol(), mappingModule, mappingModule.getInnerMappingEntityName());
        for (Map.Entry<String, MdTable> entry : mappingModule.getTableMap().entrySet()) {
            if (mappingModule.getInnerMappingEntityName().equals(entry.getKey())) continue;
            SqlTable srcFooterTable = entityData.get(entry.getKey());
            if (srcFooterTable == null) continue;
            String mappingEntityName = entry.getKey();
            FooterSyncDto footerSyncDto = updateDto.getFooterSyncMapping().get(mappingEntityName);
            if (footerSyncDto == null) continue;
            String groupByColName = footerSyncDto.getSrcGroupBy();
            if (OptUtil.isEmpty(groupByColName)) continue;
            String lastTimeColName = footerSyncDto.getSrcLastTime();
            List<SyncColMapDto> footerColMapping = new ArrayList<SyncColMapDto>();
            this.initColMapping(footerColMapping, footerSyncDto.getSrcEntityCol(), mappingModule, mappingEntityName);
            if (footerColMapping.isEmpty()) continue;
            FooterInfo tmpFooterInfo = new FooterInfo();
            tmpFooterInfo.setMappingEntityName(mappingEntityName);
            tmpFooterInfo.setSrcTable(srcFooterTable);
            tmpFooterInfo.setSrcGroupByColName(groupByColName);
            tmpFooterInfo.setColMappingList(footerColMapping);
            // Footer rows are looked up below by the main row's group-by value, so this mapping's
            // keys must hold the same values as that column.
            tmpFooterInfo.setSrcRowMapping(srcFooterTable.getRowPosMapping(lastTimeColName));
            String footerEntityRefCol = entry.getValue().getInnerEntityRefColName();
            if (!OptUtil.isEmpty(footerEntityRefCol)) {
                // Several reference columns are separated by ';'. Together they form the key that
                // pairs new footer rows with old ones, so an old row's id can be kept.
                tmpFooterInfo.setSrcEntityRefColName(footerEntityRefCol.split(";"));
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
        int maxSyncThread = SysConfigEJB.getSyncThreadCount();
        boolean bManyThread = false;
        // Worker threads are used only for more than 200 records and a configured thread count
        // above 1. Smaller runs stay on the calling thread.
        if (updateDto.isMultiThread() && syncObjMap.size() > 200 && maxSyncThread > 1) {
            bManyThread = true;
        }
        if (bManyThread) {
            threadPool = new ArrayList<Thread>();
        }
        boolean hasApv = isEnableApv(updateDto.getSrcTable(), updateDto.getDstTable());
        MenuItemConfig mainNavMenuConfig = OptEJB.getMenuItemConfig(updateDto.getDstMenuCode());
        long curUserId = SessionUtil.currentUserDto().getUserId();
        for (Map.Entry<Integer, SyncObj> i : syncObjMap.entrySet()) {
            SyncObj objSync = i.getValue();
            if (objSync.getFailLogId() != 0L && updateDto.isOnlyFailData()) continue;
            SqlEntity mainDstEntity = this.getUpdateEntity(objSync, updateDto, mappingModule, logStep, jsonSkipCheck, lastTimeStr);
            if (mainDstEntity == null) {
                // A null entity ends the whole run, not only this record.
                return;
            }
            if (!this.checkEntityRight(mainDstEntity, curUserId, frameRight, mainNavMenuConfig, mappingModule)) continue;
            // The destination's last update time is read once, from the first record that has no
            // existing id. It is then passed to getUpdateEntity for every later record.
            if (objSync.getDockey() == 0L && OptUtil.isEmpty(lastTimeStr)) {
                lastTimeStr = this.getDstEntityLastUpdateTime(mainDstEntity);
            }
            this.appendSrcValueToEntity(mappingModule.getInnerMappingEntityName(), mainSrcTable, i.getKey(), mainDstEntity.getMainTable(), 1, lookupCodeMapping, mainI18nColMapping, updateDto, mainDstEntity);
            for (FooterInfo fi : footerSplitList) {
                tmpDstTable = mainDstEntity.getProperty(fi.getMappingEntityName());
                if (tmpDstTable == null) continue;
                int fromRowCount = tmpDstTable.getRows();
                curCodeValue = mainSrcTable.getString(i.getKey(), fi.getSrcGroupByColName());
                lastTimeCountList = new ArrayList<Integer>();
                // Footer source rows whose group-by value matches this main row are appended after
                // the rows the destination already has.
                List<Integer> subSrcRowPosList = fi.getSrcRowMapping().get(curCodeValue);
                if (subSrcRowPosList != null && !subSrcRowPosList.isEmpty()) {
                    for (Integer srcPos : subSrcRowPosList) {
                        int dstRowPos = tmpDstTable.addRow();
                        lastTimeCountList.add(dstRowPos);
                        this.appendSrcValueToEntity(fi.getMappingEntityName(), fi.getSrcTable(), srcPos, tmpDstTable, dstRowPos, lookupCodeMapping, fi.getColMappingList(), updateDto, mainDstEntity);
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
                    if (fi.getSrcEntityRefColName() == null) continue;
                    curCodeValue = this.getMultiColValue(tmpDstTable, ii, fi.getSrcEntityRefColName());
                    checkIdMapping.put(curCodeValue, tmpDstTable.getLong(ii, autoDel_primKey));
                }
                tmpDstTable.deleteRows(checkIdData);
                if (fi.getSrcEntityRefColName() == null) continue;
                // New rows whose key matches an old row take over that row's id, so the pair is
                // saved as an update rather than a delete plus an insert. remove() hands each id
                // to at most one new row.
                for (int dstRowPos : tmpDstTable.getOriginalRowsAsList()) {
                    newCodeValue = this.getMultiColValue(tmpDstTable, dstRowPos, fi.getSrcEntityRefColName());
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
                        if (checkLastUpdateTime && objSync.getAddLogId() != null && objSync.getAddLogId().getEntityTime() > SyncEJB.this.maxEntityTime) {
                            SyncEJB.this.maxEntityTime = objSync.getAddLogId().getEntityTime();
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
            if (!checkLastUpdateTime || objSync.getAddLogId() == null || objSync.getAddLogId().getEntityTime() <= this.maxEntityTime) continue;
            this.maxEntityTime = objSync.getAddLogId().getEntityTime();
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
        logStep.setLastTimeStr(DateUtil.formatDate(new Date(this.maxEntityTime), "yyyyMMdd HH:mm:ss"));
        String lastTimeUpdateSql = "update synchronoussetting set lastTimeStr = N'" + logStep.getLastTimeStr() + "' where id = " + updateDto.getId();
        try {
            OptEJB.runSql(lastTimeUpdateSql);
            return;
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private boolean checkEntityRight(SqlEntity dstEntity, long curUserId, FrameRight frameRight, MenuItemConfig navMenuConfig, Module module) {
        // An id of 0 or less means a new record, and only the frame's save right applies to it.
        if (dstEntity.getMainTable().getLong(1, "id") <= 0L) {
            return frameRight.isFrameSave();
        }
        // The creator, edit and approval-status checks below apply only to existing records. Any
        // failed check makes the record be skipped, not reported as an error.
        long createId = dstEntity.getMainTable().getLong(1, "createUid");
        if (createId > 0L && curUserId != createId && navMenuConfig.isMenuFuncRight((ModuleFuncRight) ConstantPool.get(934125387)) && !frameRight.isMasterEdit()) {
            return false;
        }
        if (!frameRight.isFrameEdit()) {
            return false;
        }
        if (navMenuConfig.isMenuFuncRight((ModuleFuncRight) ConstantPool.get(-163274929))) {
            if (createId > 0L && curUserId != createId && !frameRight.isMasterEditOther()) {
                return false;
            }
        }
        if (!module.isApv()) return true;
        String entityApv = dstEntity.getMainTable().getString(1, "status");
        if (navMenuConfig.isMenuFuncRight((ModuleFuncRight) ConstantPool.get(400596821)) && ((ApvStatus) ConstantPool.get(-1948541100)).getValue().equals(entityApv) && !frameRight.isMasterEditWhenApv()) {
            return false;
        }
        if (!navMenuConfig.isMenuFuncRight((ModuleFuncRight) ConstantPool.get(-1004298407))) return true;
        if (!((ApvStatus) ConstantPool.get(1817812824)).getValue().equals(entityApv)) return true;
        if (frameRight.isMasterEditWhenApvComplete()) return true;
        return false;
    }

    /**
     * Destination columns are collected in module column order first, then any other mapped
     * columns. A destination name is never added twice, and mappings with an empty source name are
     * dropped.
     */
    private void initColMapping(List<SyncColMapDto> colMapList, Map<String, String> colMapping, Module module, String entityName) {
        MdTable tableMD = module.getTableMap().get(entityName);
        if (tableMD == null) {
            return;
        }
        HashSet<String> dstColNameAlreadySet = new HashSet<String>();
        for (String colName : tableMD.getColumns()) {
            if (dstColNameAlreadySet.contains(colName)) continue;
            dstColNameAlreadySet.add(colName);
            String srcColName = colMapping.get(colName);
            if (OptUtil.isEmpty(srcColName)) continue;
            SyncColMapDto colMapDTO = new SyncColMapDto();
            colMapDTO.setDstColName(colName);
            colMapDTO.setSrcColName(srcColName);
            colMapList.add(colMapDTO);
        }
        for (Map.Entry<String, String> colE : colMapping.entrySet()) {
            String srcColName;
            if (dstColNameAlreadySet.contains(colE.getKey()) || OptUtil.isEmpty(srcColName = colE.getValue())) continue;
            SyncColMapDto colMapDTO = new SyncColMapDto();
            colMapDTO.setDstColName(colE.getKey());
            colMapDTO.setSrcColName(colE.getValue());
            colMapList.add(colMapDTO);
        }
        DdTable tableDD = OptEJB.getTableDD(entityName);
        for (SyncColMapDto colDTO : colMapList) {
            // 46 is '.', so a source name like "table.column" reads a column of another table. The
            // position must be above 0, so a leading dot does not split the name.
            int fkInx = colDTO.getSrcColName().indexOf(46);
            if (fkInx > 0) {
                String fkSrcCol = colDTO.getSrcColName().substring(0, fkInx);
                String fkLookupCol = colDTO.getSrcColName().substring(fkInx + 1);
                // The prefix counts as a lookup only when it is one of the module's foreign keys.
                // Otherwise the entry stays a plain column without fk data.
                if (!module.getForeignKeyMap().containsKey(fkSrcCol)) continue;
                DdTable fkLookupTable = OptEJB.getTableDD(fkSrcCol);
                if (fkLookupTable == null) continue;
                DdColumn fkLookupColDDDTO = fkLookupTable.getColumnMap().get(fkLookupCol);
                if (fkLookupColDDDTO == null && (fkLookupColDDDTO = this.getI18nField(fkLookupCol, fkLookupTable)) != null) {
                    colDTO.setSrcI18nCol(true);
                }
                // Only id-reference columns are flagged as fk columns, and appendSrcValueToEntity
                // writes only flagged entries.
                if (fkLookupColDDDTO == null || !fkLookupColDDDTO.isFieldIdRefCol()) continue;
                colDTO.setFkColumn(true);
                colDTO.setFkDDColumn(fkLookupColDDDTO);
                colDTO.setFkSrcTableName(fkSrcCol);
                colDTO.setFkSrcRefCol(fkLookupCol);
                continue;
            }
            DdColumn dstColDDDTO = tableDD.getColumnMap().get(colDTO.getDstColName());
            if (dstColDDDTO == null && (dstColDDDTO = this.getI18nField(colDTO.getDstColName(), tableDD)) != null) {
                colDTO.setI18nColumn(true);
            }
            if (dstColDDDTO == null || !dstColDDDTO.isFieldIdRefCol()) continue;
            colDTO.setFkColumn(true);
            colDTO.setFkDDColumn(dstColDDDTO);
            colDTO.setFkSrcTableName(entityName);
            colDTO.setFkSrcRefCol(colDTO.getSrcColName());
        }
    }

    /**
     * syncObjMap is keyed by source row position. Rows with an empty code or a code in the skip
     * list never enter it.
     */
    private void fillUpdateInfo(Module module, SqlTable entityTable, SyncUpdateDto updateDto, Map<Integer, SyncObj> syncObjMap, SyncLogStep step, Map<String, Map<String, Long>> lookupCodeMapping) {
        boolean checkLastTime = false;
        if (!(OptUtil.isEmpty(updateDto.getSrcLastTime()))) {
            checkLastTime = true;
        }
        for (int srcRowPos : entityTable.getOriginalRowsAsList()) {
            SyncObj syncObj = new SyncObj();
            String codeValue = entityTable.getString(srcRowPos, updateDto.getSrcCode());
            if (OptUtil.isEmpty(codeValue) || updateDto.getSrcCodeSkip().contains(codeValue)) continue;
            syncObj.setSrcCodeValue(codeValue);
            syncObj.setDbCode(syncObj.getSrcCodeValue());
            if (checkLastTime) {
                syncObj.setSrcLastTime((Date)OptUtil.convert(entityTable.getObject(srcRowPos, updateDto.getSrcLastTime()), Date.class));
            }
            syncObjMap.put(srcRowPos, syncObj);
        }
        String syncEntityCode = updateDto.getSrcEntityCode();
        if (!OptUtil.isEmpty(updateDto.getSrcMappingEntityCode())) {
            MenuItemConfig menuConfig = OptEJB.getMenuItemConfig(updateDto.getSrcMappingEntityCode());
            if (menuConfig != null && !OptUtil.isEmpty(menuConfig.getEntityCode())) {
                syncEntityCode = menuConfig.getEntityCode();
            }
        }
        ArrayList<String> srcCodeList = new ArrayList<String>();
        for (SyncObj syncObj : syncObjMap.values()) {
            if (OptUtil.isEmpty(syncObj.getSrcCodeValue())) {
                step.addMsg("sync(update)(skip) is without Code");
                continue;
            }
            srcCodeList.add(syncObj.getSrcCodeValue());
        }
        String dstCodeCol = module.getInnerMappingEntityCodeColName();
        // Codes are resolved to destination ids in one batch. An id of null or 0 or less means no
        // existing record, and the row will be inserted.
        Map<String, Long> codeIdMap = OptEJB.getCodeIdMapping(syncEntityCode, updateDto.getDstCodePrefix(), srcCodeList, lookupCodeMapping, updateDto.getSrcDbConfig(), updateDto.getId(), null, module.getDictionary(), dstCodeCol, 1);
        Map<String, Long> codeIdMapWithNoRight = null;
        srcCodeList.clear();
        for (Map.Entry<String, Long> codeIdE : codeIdMap.entrySet()) {
            if (codeIdE.getValue() == null || codeIdE.getValue() <= 0L) continue;
            srcCodeList.add(codeIdE.getKey());
        }
        if (!srcCodeList.isEmpty()) {
            HashMap<String, Boolean> propMap = new HashMap<String, Boolean>();
            propMap.put("checkAccess", true);
            // The same codes are looked up again with access checking. A code that has an id
            // without this check but none with it belongs to a record the user may not see.
            codeIdMapWithNoRight = OptEJB.getCodeIdMapping(syncEntityCode, updateDto.getQueryCodePrefix(), srcCodeList, null, updateDto.getSrcDbConfig(), updateDto.getId(), null, module.getDictionary(), dstCodeCol, 1, propMap);
        }
        List<Integer> dataFromBothList = new ArrayList<Integer>();
        for (Map.Entry<Integer, SyncObj> entry : syncObjMap.entrySet()) {
            SyncObj syncObj = entry.getValue();
            if (OptUtil.isEmpty(syncObj.getSrcCodeValue())) continue;
            Long curId = codeIdMap.get(syncObj.getSrcCodeValue());
            if (curId == null || curId == 0L) continue;
            syncObj.setDockey(curId.longValue());
            if (codeIdMapWithNoRight == null) continue;
            // Such rows are dropped and logged rather than updated.
            if (codeIdMapWithNoRight.get(syncObj.getSrcCodeValue()) != null && codeIdMapWithNoRight.get(syncObj.getSrcCodeValue()) > 0L) continue;
            dataFromBothList.add(entry.getKey());
            OptUtil.log((Level) ConstantPool.get(-2007523322), "sync skip code(no right) = " + syncObj.getSrcCodeValue());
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
                if (dataFromBothList.contains(mainEntry.getKey()) || OptUtil.isEmpty(syncObj.getSrcCodeValue()) || syncObj.getDockey() <= 0L) continue;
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
                conSB.append(" and dbCode = N'").append(StringUtil.escapeSql(syncObj.getSrcCodeValue())).append("'");
                // A matching non-failed log entry for the same id, code and date value means the
                // source row has not changed since it was last synced.
                conSB.append(" and dateColValue = '").append(DateUtil.formatDate(syncObj.getSrcLastTime(), "yyyyMMdd HH:mm:ss")).append("')");
            }
            if (!bFirst) {
                conSB.append(")");
                conNameList.add(conSB.toString());
            }
            if (!conNameList.isEmpty()) {
                for (String conName : conNameList) {
                    SqlTable logFilterTable = SQLConnection.runSql(conName);
                    if (logFilterTable == null) continue;
                    for (int logRowPos : logFilterTable.getOriginalRowsAsList()) {
                        skipEntityNames.add(logFilterTable.getString(logRowPos, "dbCode"));
                    }
                }
                for (Map.Entry<Integer, SyncObj> mainEntry : syncObjMap.entrySet()) {
                    SyncObj syncObj = mainEntry.getValue();
                    if (OptUtil.isEmpty(syncObj.getSrcCodeValue())) {
                        dataFromBothList.add(mainEntry.getKey());
                        continue;
                    }
                    // Rows are skipped by code alone, so a code returned by any condition drops
                    // every row holding that code.
                    if (!skipEntityNames.contains(syncObj.getSrcCodeValue())) continue;
                    dataFromBothList.add(mainEntry.getKey());
                    OptUtil.log((Level) ConstantPool.get(-2007523322), "sync skip code = " + syncObj.getSrcCodeValue());
                }
            }
        }
        for (Integer i : dataFromBothList) {
            syncObjMap.remove(i);
        }
        // The message is written only when every source row was filtered out.
        if (!syncObjMap.isEmpty()) return;
        step.addMsg("data(from source) (size = " + entityTable.getRows() + ") is all skip(for code + lastTime is not change) ");
    }

    private void appendSrcValueToEntity(String srcPackage, SqlTable srcTable, int srcRowPos, SqlTable dstTable, int dstRowPos, Map<String, Map<String, Long>> lookupCodeMapping, List<SyncColMapDto> colMappingList, SyncUpdateDto updateDto, SqlEntity mainDstEntity) {
        for (SyncColMapDto colMappingDTO : colMappingList) {
            // Only entries flagged as fk columns in initColMapping are written; all others are
            // ignored here.
            if (!colMappingDTO.isFkColumn()) continue;
            Object srcColValue = srcTable.getObject(srcRowPos, colMappingDTO.getSrcColName());
            Object srcColValueToDst = null;
            if (colMappingDTO.getPattern() instanceof LookupPattern) {
                srcColValueToDst = OptUtil.createLong(this.getCodeId(srcColValue, colMappingDTO.getDstColName(), colMappingDTO.getFkSrcTableName(), (LookupPattern) colMappingDTO.getPattern(), updateDto, mainDstEntity, dstRowPos, lookupCodeMapping, srcTable, colMappingDTO.getFkSrcRefCol()));
            } else if (colMappingDTO.getPattern() instanceof OptionsPattern) {
                srcColValueToDst = this.getOptionData(srcColValue, (OptionsPattern) colMappingDTO.getPattern());
            } else if ((FieldDataType) ConstantPool.get(419012593) == colMappingDTO.getFkSrcColDataType()) {
                srcColValueToDst = OptUtil.getBytes(srcColValue);
            } else if ((FieldDataType) ConstantPool.get(937926646) == colMappingDTO.getFkSrcColDataType() || (FieldDataType) ConstantPool.get(-752115723) == colMappingDTO.getFkSrcColDataType()) {
                srcColValueToDst = this.getDateValue(srcColValue);
            } else if ((FieldDataType) ConstantPool.get(1600298996) == colMappingDTO.getFkSrcColDataType() || (FieldDataType) ConstantPool.get(2095489011) == colMappingDTO.getFkSrcColDataType()) {
                srcColValueToDst = OptUtil.createBigDecimal(srcColValue);
            } else if (colMappingDTO.getFkSrcColDdColumn() != null && StringUtil.contains(colMappingDTO.getFkSrcColDdColumn().getControlType(), "html")) {
                // Newlines become <br/> for html-controlled columns so that line breaks still
                // show.
                srcColValueToDst = StringUtil.replace(OptUtil.getString(srcColValue), "\n", "<br/>");
            } else {
                srcColValueToDst = srcColValue;
            }
            // A column of the table being filled is written to the given row. Otherwise the value
            // goes to row 1 of the named sub table, which gets a first row if it is empty.
            if (StringUtil.equalsIgnoreCase(srcPackage, colMappingDTO.getSrcModuleName())) {
                dstTable.setObject(dstRowPos, colMappingDTO.getDstColName(), srcColValueToDst);
                continue;
            }
            SqlTable subDstTale = mainDstEntity.getProperty(colMappingDTO.getDstModuleName());
            if (subDstTale == null) continue;
            if (subDstTale.getRows() == 0) {
                subDstTale.addRow();
            }
            subDstTale.setObject(1, colMappingDTO.getDstColName(), srcColValueToDst);
        }
    }

    private DdColumn getI18nField(String colName, DdTable tableDD) {
        boolean bI18n = false;
        if (tableDD.getColumnMap().containsKey((String) ConstantPool.get(1315741687))) {
            bI18n = true;
        }
        if (!bI18n) {
            return null;
        }
        // The name must look like "prefix_field" with a non-empty prefix. The prefix has to be an
        // i18n JSON column listed among the table's i18n columns.
        if (StringUtil.indexOf(colName, '_') <= 0) return null;
        String colPrefix = colName.substring(0, StringUtil.indexOf(colName, '_'));
        DdColumn ddColumn = tableDD.getColumnMap().get(colPrefix);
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
        String srcCode = OptUtil.getString(srcData);
        if (StringUtil.isEmpty(srcCode) || OptUtil.isBlankString(StringUtil.trim(srcCode))) {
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
            for (int srcRowPos : srcTable.getOriginalRowsAsList()) {
                srcCodeList.add(OptUtil.getString(srcTable.getObject(srcRowPos, fkSrcRefCol)));
            }
        }
        Map<String, Long> lookupCodeDemo2 = OptEJB.getCodeIdMapping(lookup.getLookupEntityName(), updateDto.getDstCodePrefix(), srcCodeList, lookupCodeMapping, updateDto.getSrcDbConfig(), updateDto.getId(), dstEntity, dstColName, fkSrcTableName, dstRowPos);
        long lookupId = 0L;
        if (lookupCodeDemo2 == null) return lookupId;
        lookupId = OptUtil.createLong(lookupCodeDemo2.get(srcCode)).longValue();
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
            if (!StringUtil.equalsIgnoreCase(opt.getDbValue(), srcStrData)) continue;
            return opt.getOptionVal();
        }
        return defOpt.getOptionVal();
    }

}
