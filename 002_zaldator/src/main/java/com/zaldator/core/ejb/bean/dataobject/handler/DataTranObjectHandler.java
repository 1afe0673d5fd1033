/*
 * Packages the data-transfer settings (export, template and import rows for every menu that offers
 * data export or import) into a share DTO, and installs such a DTO into the local database.
 * fillupDto runs one batched query over the three setting tables and records the data source keys
 * named by import rows as dependencies. install reruns the same query locally to match incoming
 * rows by menuCode and code, creates missing data source keys, rewrites the key ids inside each
 * import row's JSON, then saves the three tables in order. handlerInstallMsg reads the single
 * result message that install stores under key -1.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.DataImportSetting;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.DataTranSettingObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataTranObjectHandler extends ModuleObjectHandler {

    /**
     * Assigned only by initSqlTableEJB, which install calls just before saving; if the lookup
     * throws, the field keeps its previous value.
     */
    protected SqlTableCurdEAO sqlTableEao;

    @Override
    public String getName() {
        return "dataTranSetting";
    }

    public String getMenuCode() {
        return "dataExport";
    }

    @Override
    public String getModuleName() {
        return "dataExport";
    }

    @Override
    public String getMess() {
        return "dataTran.setting";
    }

    public List<String> getInfoMessList() {
        List<String> messList = new ArrayList<>();
        messList.add("dataTran.setting.Info1");
        return messList;
    }

    @Override
    public boolean isSelectAll() {
        return true;
    }

    @Override
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return DataTranSettingObjectDto.class;
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        // An empty key list leaves the DTO untouched; apart from this check the keys are not read
        // here, because the query always covers every qualifying menu.
        if (dto.getKeys().isEmpty()) {
            return;
        }

        if (!(dto instanceof DataTranSettingObjectDto)) {
            return;
        }

        DataTranSettingObjectDto dataTranSetting = (DataTranSettingObjectDto) dto;

        StringBuilder exportMenu = new StringBuilder();
        StringBuilder importMenu = new StringBuilder();
        // Fills both builders with comma-separated, quoted menu codes for the IN clauses below.
        initMenuString(exportMenu, importMenu);

        StringBuilder sql = new StringBuilder();
        // Three statements in one batch; the results are read by position, so index 0 is
        // exportsetting, 1 is templatesetting and 2 is importsetting.
        sql.append(" select * from exportsetting where menuCode in(").append(exportMenu).append(");");
        sql.append(" select * from templatesetting where menuCode in(").append(importMenu).append(");");
        sql.append(" select * from importsetting where menuCode in(").append(importMenu).append(");");

        List<SqlTable> resultList = CawDs.getResults(sql.toString());
        if (resultList == null) {
            return;
        }

        //check reGenCode
        Set<Long> reGenCodeIdSet = new HashSet<>();
        // Only import rows carry the reGenCode settings, stored as JSON in their data column.
        SqlTable sqlTable = resultList.get(2);
        for (int i : sqlTable) {
            String data = sqlTable.getString(i, "data");
            if (StringLib.isEmpty(data)) {
                continue;
            }

            DataImportSetting importSetting = JSON.parseObject(data, DataImportSetting.class);
            // A row counts only when reGenCode is on and the id is positive; the set removes
            // duplicates, so two rows naming the same key add one dependency.
            if (importSetting.isReGenCode() && importSetting.getReGenCodeId() > 0L) {
                reGenCodeIdSet.add(importSetting.getReGenCodeId());
            }
        }

        //add dependence
        StLookupLib.fillCacheDto("dataSourceKey", reGenCodeIdSet);
        for (Long id : reGenCodeIdSet) {
            StLookupDto stLookupDto = StLookupLib.getDto("dataSourceKey", id);
            if (stLookupDto == null) {
                continue;
            }

            // The "dataSourceKey" list is created on first use, so all found keys collect under
            // one entry of the dependency map.
            List<StLookupDto> dtoList = dto.getSysAddDependce()
                    .get("dataSourceKey");
            if (dtoList == null) {
                dtoList = new ArrayList<>();
                dto.getSysAddDependce().put("dataSourceKey", dtoList);
            }
            dtoList.add(stLookupDto);
        }

        // The tables are stored with their source ids; install replaces those ids before saving.
        dataTranSetting.setExportsetting(resultList.get(0));
        dataTranSetting.setTemplatesetting(resultList.get(1));
        dataTranSetting.setImportsetting(resultList.get(2));
    }

    /**
     * Only user-defined menu keys with a nav config are used; a key goes into exportMenu when its
     * funcs include DATAEXPORT and into importMenu when they include DATAIMPORT, with a comma
     * before every entry but the first. For example, menus A (export only) and B (both) give
     * exportMenu 'A','B' and importMenu 'B'.
     */
    private void initMenuString(StringBuilder exportMenu, StringBuilder importMenu) {
        List<String> allKeys = CawGlobal.getUdfMenu().getMenuKeys();
        for (String key : allKeys) {
            MenuItemConfig itemConfig = CawGlobal.getNavMenu(key);
            if (itemConfig == null) {
                continue;
            }
            if (itemConfig.getFuncs().contains(ModuleFuncRight.DATAEXPORT.getValue())) {
                if (exportMenu.length() > 0) {
                    exportMenu.append(",");
                }
                exportMenu.append("'").append(key).append("'");
            }
            if (itemConfig.getFuncs().contains(ModuleFuncRight.DATAIMPORT.getValue())) {
                if (importMenu.length() > 0) {
                    importMenu.append(",");
                }
                importMenu.append("'").append(key).append("'");
            }
        }
    }

    /**
     * Builds menuCode to code to id for one local table; if a menuCode and code pair repeats, the
     * last row's id wins.
     */
    private void initExistMap(SqlTable sqlTable, Map<String, Map<String, Long>> existMap) {
        for (int i : sqlTable) {
            String menuCode = sqlTable.getString(i, "menuCode");
            String code = sqlTable.getString(i, "code");
            long id = sqlTable.getLong(i, "id");
            Map<String, Long> codeMap = existMap.get(menuCode);
            if (codeMap == null) {
                codeMap = new HashMap<>();
                existMap.put(menuCode, codeMap);
            }
            codeMap.put(code, id);
        }
    }

    //reset installed record id
    private void resetExistId(SqlTable sqlTable, Map<String, Map<String, Long>> existMap) {
        for (int i : sqlTable) {
            String menuCode = sqlTable.getString(i, "menuCode");
            String code = sqlTable.getString(i, "code");
            sqlTable.setLong(i, "id", 0L);
            Map<String, Long> codeMap = existMap.get(menuCode);
            if (codeMap != null) {
                Long id = codeMap.get(code);
                if (id != null && id > 0L) {
                    sqlTable.setLong(i, "id", id);
                }
            }
        }
    }

    /**
     * Returns null when the DTO is of another type; otherwise the map's only key is -1, holding
     * either the first error met or the success message.
     */
    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto,
            List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        if (!(dsDto instanceof DataTranSettingObjectDto)) {
            return null;
        }

        Map<Long, CheckMsg> result = new HashMap<>();
        DataTranSettingObjectDto dataTranDto = (DataTranSettingObjectDto) dsDto;

        Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
        Map<String, List<StLookupDto>> dtoMap = dataTranDto.getSysAddDependce();
        Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<>();
        List<StLookupDto> dsList = null;
        if (dtoMap != null && !dtoMap.isEmpty()) {
            // The returned map is used below as source id to local id for data source keys, keyed
            // by lookup type.
            stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
            dsList = dtoMap.get("dataSourceKey");
        }
        // With no mapping, every referenced key counts as missing locally.
        Map<Long, Long> dsIdIdMap = stSearchIdIdMap.get("dataSourceKey");
        if (dsIdIdMap == null) {
            dsIdIdMap = new HashMap<>();
        }

        // Must run before any key is created through curdEJB below.
        initEJB();
        StringBuilder exportMenu = new StringBuilder();
        StringBuilder importMenu = new StringBuilder();
        initMenuString(exportMenu, importMenu);

        StringBuilder sql = new StringBuilder();
        sql.append(" select * from exportsetting where menuCode in(").append(exportMenu).append(");");
        sql.append(" select * from templatesetting where menuCode in(").append(importMenu).append(");");
        sql.append(" select * from importsetting where menuCode in(").append(importMenu).append(");");

        // Same batch as fillupDto but against the local database; a null result leaves all three
        // maps empty, so every incoming row ends with id 0.
        List<SqlTable> resultList = CawDs.getResults(sql.toString());

        //table: menu_code + code => id
        Map<String, Map<String, Long>> exportExistMap = new HashMap<>();
        Map<String, Map<String, Long>> templateExistMap = new HashMap<>();
        Map<String, Map<String, Long>> importExistMap = new HashMap<>();
        if (resultList != null) {
            SqlTable sqlTable = resultList.get(0);
            initExistMap(sqlTable, exportExistMap);

            sqlTable = resultList.get(1);
            initExistMap(sqlTable, templateExistMap);

            sqlTable = resultList.get(2);
            initExistMap(sqlTable, importExistMap);
        }

        resetExistId(dataTranDto.getExportsetting(), exportExistMap);
        resetExistId(dataTranDto.getTemplatesetting(), templateExistMap);

        // Import rows are handled inline rather than through resetExistId, because the same pass
        // also gathers reGenCode ids.
        SqlTable sqlTable = dataTranDto.getImportsetting();

        Set<Long> insertDsSet = new HashSet<>();
        for (int i : sqlTable) {
            String menuCode = sqlTable.getString(i, "menuCode");
            String code = sqlTable.getString(i, "code");
            sqlTable.setLong(i, "id", 0L);
            Map<String, Long> codeMap = importExistMap.get(menuCode);
            if (codeMap != null) {
                Long id = codeMap.get(code);
                if (id != null && id > 0L) {
                    sqlTable.setLong(i, "id", id);
                }
            }

            //reGenCode
            String data = sqlTable.getString(i, "data");
            if (StringLib.isEmpty(data)) {
                continue;
            }
            DataImportSetting importSetting = JSON.parseObject(data, DataImportSetting.class);
            if (importSetting.isReGenCode() && importSetting.getReGenCodeId() > 0L) {
                // Ids with no local mapping are queued for creation below.
                if (dsIdIdMap.get(importSetting.getReGenCodeId()) == null) {
                    insertDsSet.add(importSetting.getReGenCodeId());
                }
            }
        }

        //insert dependence
        if (dsList != null) {
            // A dependency is created only when some import row names it and no local mapping
            // exists; the rest are skipped.
            for (StLookupDto stDto : dsList) {
                //reGenCode
                if (!insertDsSet.contains(stDto.getId())) {
                    continue;
                }

                // Reset to null on each pass, so getStru gives a fresh structure for every key;
                // only row 1's code and desc are filled.
                SqlEntity emptyEntity = null;
                if (dsIdIdMap.get(stDto.getId()) == null) {
                    if (emptyEntity == null) {
                        emptyEntity = getStru("dataSourceKey");
                    }
                    emptyEntity.getMainData().setString(1, "code", stDto.getCode());
                    emptyEntity.getMainData().setString(1, "desc", stDto.getDesc());

                    SeSaveParam saveParam = new SeSaveParam("dataSourceKey");
                    saveParam.setSqlEntity(emptyEntity);
                    try {
                        // On success the new entity id becomes the local mapping for the source
                        // id; the first failure or exception returns at once, before any of the
                        // three tables is saved.
                        CheckResult nr = curdEJB.updateEntity(saveParam);
                        if (nr.isPass()) {
                            dsIdIdMap.put(stDto.getId(), nr.getEntityId());
                        } else {
                            result.put(-1L, createErrorCheckMsg(nr));
                            return result;
                        }
                    } catch (Exception e) {
                        CawLog.logException(e);
                        result.put(-1L, CheckMsgLib.createExcepMsg(e, e.getMessage()));
                        return result;
                    }
                }
            }
        }

        //reSet reGenCode id
        for (int i : sqlTable) {
            String data = sqlTable.getString(i, "data");
            if (StringLib.isEmpty(data)) {
                continue;
            }
            DataImportSetting importSetting = JSON.parseObject(data, DataImportSetting.class);
            if (importSetting.isReGenCode() && importSetting.getReGenCodeId() > 0L) {
                Long newId = dsIdIdMap.get(importSetting.getReGenCodeId());
                if (newId != null) {
                    importSetting.setReGenCodeId(newId);
                } else {
                    importSetting.setReGenCodeId(0L);
                }
                sqlTable.setString(i, "data", JSON.toJSONString(importSetting));
            }
        }

        //insert records: exportsetting/templatesetting/importsetting
        initSqlTableEJB();
        // A SQLException on one table ends the install with that error; tables saved before it
        // are kept.
        StUpdateParam stUpdateParam = new StUpdateParam();
        // Saved in the order exportsetting, templatesetting, importsetting, each with the ids set
        // above.
        stUpdateParam.setData(dataTranDto.getExportsetting());
        stUpdateParam.setTableName("exportsetting");
        try {
            sqlTableEao.save(stUpdateParam);
        } catch (SQLException e) {
            CawLog.logException(e);
            result.put(-1L, CheckMsgLib.createExcepMsg(e, e.getMessage()));
            return result;
        }

        stUpdateParam = new StUpdateParam();
        stUpdateParam.setData(dataTranDto.getTemplatesetting());
        stUpdateParam.setTableName("templatesetting");
        try {
            sqlTableEao.save(stUpdateParam);
        } catch (SQLException e) {
            CawLog.logException(e);
            result.put(-1L, CheckMsgLib.createExcepMsg(e, e.getMessage()));
            return result;
        }

        stUpdateParam = new StUpdateParam();
        stUpdateParam.setData(dataTranDto.getImportsetting());
        stUpdateParam.setTableName("importsetting");
        try {
            sqlTableEao.save(stUpdateParam);
        } catch (SQLException e) {
            CawLog.logException(e);
            result.put(-1L, CheckMsgLib.createExcepMsg(e, e.getMessage()));
            return result;
        }

        // Built only after all three saves return without a SQLException.
        CheckMsg doneMsg = new CheckMsg();
        doneMsg.setInfo_desc(CawGlobal.getMess("saveSuccess"));
        result.put(-1L, doneMsg);

        return result;
    }

    private void initSqlTableEJB() {
        try {
            // A failed lookup is only logged; install still goes on to its saves.
            sqlTableEao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    @Override
    public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo,
            ObjectImportDto importDto, Object detail) {

        // Relies on install always storing its one message under -1, whether it is an error or the
        // success notice.
        CheckMsg msg = insInfo.get(-1L);
        importDto.setInstallInfo(msg.getInfo_desc());
        // The import's success flag and the returned value both follow the message's pass state.
        importDto.setSuccess(msg.isPass());
        return msg.isPass();
    }
}
