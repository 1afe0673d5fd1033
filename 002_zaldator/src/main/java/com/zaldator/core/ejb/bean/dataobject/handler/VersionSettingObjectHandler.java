/*
 * Exports and installs version settings: one versionsetting row per module type for a business
 * entity. The modules covered are those reached from a cached menu with the SAVE_NEW right whose
 * main table has a rev column. getModuleSearchStr computes that set for both directions, returning
 * it as a quoted IN list and filling a caller-supplied set. fillupDto exports the stored rows plus
 * default rows for covered modules that lack one. install keeps only imported rows for modules
 * covered on this system, compares them with the stored rows, and saves just the changed and new
 * rows through the version-setting EJB, reporting under key -1 for handlerInstallMsg.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.UpdateVersionSettingLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Ehcache;

/**
 * versionSetting handler
 */

public class VersionSettingObjectHandler extends ModuleObjectHandler {

    /**
     * Looked up again on each getAllData call; a failed lookup is logged and leaves the field
     * unchanged.
     */
    protected SqlTableCurdEAO sqlTableEao;

    protected UpdateVersionSettingLocal updVerEJB;

    @Override
    public String getName() {
        return "versionSetting";
    }

    public String getMenuCode() {
        return "updVerSetting";
    }

    @Override
    public String getModuleName() {
        return "versionSetting";
    }

    @Override
    public String getMess() {
        return "updVerSetting";
    }

    public List<String> getInfoMessList() {
        return null;
    }

    @Override
    public boolean isSelectAll() {
        return true;
    }

    @Override
    public boolean isUseBe() {
        return true;
    }

    private void initSqlTableEJB() {
        try {
            sqlTableEao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    private void initUpdateVersionSettingEJB() {
        try {
            updVerEJB = JNDILocator.getInstance().lookupEJB("UpdateVersionSettingEJB", UpdateVersionSettingLocal.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        // Nothing is exported unless the user selected this object.
        if(!dto.isUserSelectd()) {
            return;
        }

        Set<String> moduleSet = new HashSet<>();
        // moduleSet is filled with the same modules that appear in the returned list.
        String moduleStr = getModuleSearchStr(moduleSet);
        if(StringLib.isEmpty(moduleStr)) {
            return;
        }

        SqlTable sqlTable = getAllData(dsDto.getBeId(), moduleStr);

        SqlEntity entity = new SqlEntity();
        entity.setModuleType("versionSetting");
        entity.setMainData(sqlTable);
        dto.getEntitys().put(-1L, entity);

        Set<String> existModule = new HashSet<>();

        for (int i : sqlTable) {
            String moduleType = sqlTable.getString(i, "moduleType");
            existModule.add(moduleType);
        }

        moduleSet.removeAll(existModule);

        // Each covered module without a stored row gets a default row with autoUpdate true,
        // NumSequence and this beId; for example, covered A, B, C with a stored row only for A
        // adds rows for B and C.
        for (String moduleType : moduleSet) {
            int index = sqlTable.addRow();
            sqlTable.setBoolean(index, "autoUpdate", true);
            sqlTable.setString(index, "sequenceType", "NumSequence");
            sqlTable.setString(index, "moduleType", moduleType);
            sqlTable.setLong(index, "beId", dsDto.getBeId());
        }
    }

    protected SqlTable getAllData(long beId, String moduleStr) {
        initSqlTableEJB();
        StReadParam param = new StReadParam();
        param.setTableName("versionsetting");
        // moduleStr is already a list of quoted module names, so it goes into the IN clause as it
        // is.
        param.setSimpleCond(" beId = " + beId + " and moduleType in( " + moduleStr + ") ");
        SqlTable sqlTable = sqlTableEao.read(param);
        return sqlTable;
    }

    protected String getModuleSearchStr(Set<String> moduleSet) {
        Ehcache ehCache = CawCache.getCache("menuCache");
        // Without a menu cache no modules are covered, and fillupDto then exports nothing.
        if(ehCache == null) {
            return "";
        }
        List<String> keys = ehCache.getKeys();

        StringBuilder sqlSb = new StringBuilder();
        boolean first = true;
        for (String menukey : keys) {
            MenuItemConfig menuCfg = (MenuItemConfig) CawCache.getObject("menuCache", menukey);
            // Skips menus not found in the cache, menus without the SAVE_NEW right, and modules
            // already in the set, so a module shared by several menus is listed once.
            if(menuCfg == null || !menuCfg.withFunc(ModuleFuncRight.SAVE_NEW)
                    || moduleSet.contains(menuCfg.getModule())) {
                continue;
            }
            Module codeModule = CawGlobal.getModule(menuCfg.getModule());
            if(codeModule == null) {
                continue;
            }
            DdTable ddTable = CawGlobal.getDDTable(codeModule.getMainTable());
            // Only modules whose main table has a rev column are covered; the flag keeps the list
            // free of a leading comma, giving for example 'a','b'.
            if(ddTable != null && ddTable.getColumn().get("rev") != null) {
                if(first) {
                    first = false;
                } else {
                    sqlSb.append(",");
                }
                sqlSb.append("'").append(menuCfg.getModule()).append("'");
                moduleSet.add(menuCfg.getModule());
            }
        }
        return sqlSb.toString();
    }

    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        Map<Long, CheckMsg> result = new HashMap<>();

        if(dsDto.getEntitys().isEmpty()) {
            return result;
        }

        SqlEntity entity = dsDto.getEntitys().get(-1L);
        if(entity == null) {
            return result;
        }

        Set<String> moduleSet = new HashSet<>();
        // The covered modules are computed again on this system rather than taken from the
        // exported data.
        String moduleStr = getModuleSearchStr(moduleSet);

        Map<String, Integer> moduleTypeRow = new HashMap<>();
        Set<Integer> removeRowSet = new HashSet<>();
        // Rows for modules not covered here are marked to be skipped. Every other row is moved to
        // the target beId and indexed by module type; a later row for the same module replaces the
        // index of an earlier one.
        for (int i : entity.getMainData()) {
            String moduleType = entity.getMainData().getString(i, "moduleType");
            if(!moduleSet.contains(moduleType)) {
                removeRowSet.add(i);
            } else {
                entity.getMainData().setLong(i, "beId", beId);
                moduleTypeRow.put(entity.getMainData().getString(i, "moduleType"), i);
            }
        }

        SqlTable sqlTable = getAllData(beId, moduleStr);

        if(sqlTable == null) {
            return result;
        }

        long uId = CawContext.getUser().getUid();
        Set<Integer> existRow = new HashSet<>();
        Set<Integer> sqlTableRemoveRowSet = new HashSet<>();
        for (int i : sqlTable) {
            String moduleType = sqlTable.getString(i, "moduleType");
            Integer index = moduleTypeRow.get(moduleType);
            if(index != null && index > 0) {
                // A stored row that equals the imported row in all four settings is dropped from
                // the save set; a row that differs takes the imported values and the current user
                // as last modifier.
                if(sqlTable.getBoolean(i, "notUpdate") == entity.getMainData().getBoolean(index, "notUpdate")
                        && sqlTable.getBoolean(i, "autoUpdate") == entity.getMainData().getBoolean(index, "autoUpdate")
                        && sqlTable.getBoolean(i, "manualUpdate") == entity.getMainData().getBoolean(index, "manualUpdate")
                        && sqlTable.getString(i, "sequenceType").equals(entity.getMainData().getString(index, "sequenceType"))) {
                    sqlTableRemoveRowSet.add(i);
                } else {
                    sqlTable.setBoolean(i, "notUpdate", entity.getMainData().getBoolean(index, "notUpdate"));
                    sqlTable.setBoolean(i, "autoUpdate", entity.getMainData().getBoolean(index, "autoUpdate"));
                    sqlTable.setBoolean(i, "manualUpdate", entity.getMainData().getBoolean(index, "manualUpdate"));
                    sqlTable.setString(i, "sequenceType", entity.getMainData().getString(index, "sequenceType"));
                    sqlTable.setLong(i, "lastModifyUid", uId);
                }
                // Marks this imported row as matched, so that the loop below does not add it
                // again.
                existRow.add(index);
            }
        }

        // Imported rows of covered modules with no stored row are appended as new rows for the
        // target beId.
        for (int i : entity.getMainData()) {
            if(!removeRowSet.contains(i) && !existRow.contains(i)) {
                int index = sqlTable.addRow();
                sqlTable.setBoolean(index, "notUpdate", entity.getMainData().getBoolean(i, "notUpdate"));
                sqlTable.setBoolean(index, "autoUpdate", entity.getMainData().getBoolean(i, "autoUpdate"));
                sqlTable.setBoolean(index, "manualUpdate", entity.getMainData().getBoolean(i, "manualUpdate"));
                sqlTable.setString(index, "sequenceType", entity.getMainData().getString(i, "sequenceType"));
                sqlTable.setString(index, "moduleType", entity.getMainData().getString(i, "moduleType"));
                sqlTable.setLong(index, "beId", beId);
                sqlTable.setLong(index, "lastModifyUid", uId);
            }
        }

        // Unchanged rows are deleted only after all additions, so the table now holds only changed
        // and new rows.
        sqlTable.deleteRows(sqlTableRemoveRowSet);

        // When nothing changed, the done message is returned without calling save.
        if(sqlTable.size() == 0) {
            CheckMsg msg = new CheckMsg();
            msg.setInfo_desc(CawGlobal.getMess("dataShareImpDone"));
            result.put(-1L, msg);
            return result;
        }

        initUpdateVersionSettingEJB();
        CheckMsg msg = updVerEJB.save(sqlTable);
        // A null result from save is reported with the same done message.
        if(msg == null) {
            msg = new CheckMsg();
            msg.setInfo_desc(CawGlobal.getMess("dataShareImpDone"));
        }
        result.put(-1L, msg);
        return result;
    }

    @Override
    public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo, ObjectImportDto impDto, Object detail) {
        CheckMsg msg = insInfo.get(-1L);
        // install returns an empty map when there is nothing to install
        if(msg == null) {
            impDto.setSuccess(false);
            return false;
        }
        impDto.setInstallInfo(msg.getInfo_desc());
        impDto.setSuccess(msg.isPass());
        return msg.isPass();
    }


}
