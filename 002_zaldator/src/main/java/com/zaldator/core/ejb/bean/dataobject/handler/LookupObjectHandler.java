/*
 * Exports and installs user-defined lookup rows from table udflookup as data-share objects, and
 * handles the ids those rows point to. On export, fillupDto can expand a -1 key into every
 * udflookup row, lets the base class fill the entities, and then collects the ids named by
 * defFormat, defNamecard and the forceCondition and telescope filters. Those ids go into the
 * dependency list and the two key maps of the LookupSetupObjectDto. On install, handleLookupField
 * reads those maps before the base install and rewrites the same fields to ids of the target
 * database. In both directions, telescope and kanban text is blanked for lookups whose cached
 * search info does not support them.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.LookupSetupObjectDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.telescope.ModuleConfig;
import com.zaldator.telescope.TelescopeCfgDto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LookupObjectHandler extends ModuleObjectHandler {

    @Override
    public String getName() {
        return "lookup";
    }

    public String getMenuCode() {
        return "udfLookup";
    }

    @Override
    public String getModuleName() {
        return "udfLookup";
    }

    @Override
    public String getMess() {
        return "udfLookup";
    }

    public List<String> getInfoMessList() {
        return null;
    }

    @Override
    public boolean isSelectAll() {
        return true;
    }

    @Override
    public boolean isSelectRecord() {
        return true;
    }

    @Override
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return LookupSetupObjectDto.class;
    }

    @Override
    public String getInstallDetailDialogPath() {
        return "/view/dialog/objectImportDetail";
    }

    /**
     * Returns true for defFormat and defNamecard of udflookup, which keeps these two columns out
     * of the superclass's lookup-column handling. handleLookupField remaps them itself through
     * stSearchIdIdMap.
     */
    @Override
    protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
        if ("udflookup".equals(ddTable.getName())
                && ("defFormat".equals(col.getName()) || "defNamecard".equals(col.getName()))) {
            return true;
        }
        return super.skipCodeMappingLookupCol(ddTable, col);
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {

        // Only a LookupSetupObjectDto with at least one key goes on. A null or empty key map
        // returns before super.fillupDto, so nothing at all is filled in that case.
        if (!(dto instanceof LookupSetupObjectDto && dto.getKeys() != null && !dto.getKeys().isEmpty())) {
            return;
        }

        // A key of -1 marks "all rows". The key map is cleared and rebuilt with one DsExportDto
        // per udflookup id above zero, built from getSearchType() and that id. For example, ids 3
        // and 8 become keys {3, 8}, so the -1 marker never reaches the base class.
        if (dto.getKeys().containsKey(-1L)) {
            dto.getKeys().clear();
            SqlTable allData = CawDs.getResult("select id from udflookup where id > 0");
            // With no matching rows the method returns with the key map already cleared and the
            // base fill not called.
            if (allData == null || allData.size() == 0) {
                return;
            }

            for (int i : allData) {
                StLookupDto lookupDto = StLookupLib.getDto(getSearchType(), allData.getLong(i,"id"));
                dto.getKeys().put(allData.getLong(i,"id"), new DsExportDto(lookupDto));
            }
        }

        // This call comes before the loop because the loop walks dto.getEntitys() as it stands
        // after the base fill and edits their main rows.
        super.fillupDto(dto, dsDto);

        //get prompt value
        Map<String, Set<Long>> lookupValueMap = new HashMap<>();

        // Caches one pattern map per lookup type or telescope module, so each is fetched once per
        // call even when many entities share it.
        Map<String, Map<String, String>> allPatternMap = new HashMap<>();
        for (SqlEntity entity : dto.getEntitys().values()) {
            SqlTable mainData = entity.getMainData();

            // Each entity is read from row 1 of its main data. Its code column is the lookup type
            // used for the pattern maps and for the telescope and kanban support checks.
            String lookupType = mainData.getString(1, "code");
            long defFormat = mainData.getLong(1, "defFormat");
            // Ids of zero or below count as unset and are not collected. Repeated ids collapse in
            // the HashSet, so two entities sharing format 12 add 12 once.
            if (defFormat > 0) {
                if (!lookupValueMap.containsKey("lookupformat")) {
                    lookupValueMap.put("lookupformat", new HashSet<>());
                }
                lookupValueMap.get("lookupformat").add(defFormat);
            }

            long defNamecard = mainData.getLong(1, "defNamecard");
            if (defNamecard > 0) {
                if (!lookupValueMap.containsKey("namecard")) {
                    lookupValueMap.put("namecard", new HashSet<>());
                }
                lookupValueMap.get("namecard").add(defNamecard);
            }


            String forceCondition = mainData.getString(1, "forceCondition");
            // forceCondition holds FilterGroupDto JSON. getFilterLookupValue reads it with the
            // lookup type's pattern map and adds into the shared lookupValueMap.
            if (!StLookupLib.isEmptyFilter(forceCondition)) {
                Map<String, String> patternMap = allPatternMap.get(lookupType);
                if (patternMap == null) {
                    patternMap = LookupNcObjectUtil.getPatternMap(lookupType, true);
                    allPatternMap.put(lookupType, patternMap);
                }
                FilterGroupDto forceCondFilter = JSON.parseObject(forceCondition, FilterGroupDto.class);
                DataObjectLib.getFilterLookupValue(forceCondFilter, patternMap, lookupValueMap);
            }

            // Telescope filters are scanned only when useTelescope allows it; otherwise the
            // exported telescope text is set to an empty string.
            if(useTelescope(lookupType)) {
                String udfTelescope = mainData.getString(1, "telescope");
                if (StringLib.isNotEmpty(udfTelescope)) {
                    TelescopeCfgDto cfgData = JSON.parseObject(udfTelescope, TelescopeCfgDto.class);
                    if (null != cfgData.getModuleCfgs()) {
                        for (ModuleConfig mc : cfgData.getModuleCfgs()) {
                            FilterGroupDto cond = mc.getCond();
                            // Each module config is matched against the pattern map of its own
                            // module, not of the lookup type, and configs without criteria are
                            // skipped.
                            if (null != cond && !cond.getCriterias().isEmpty()) {
                                Map<String, String> patternMap = allPatternMap.get(mc.getModule());
                                if (null == patternMap) {
                                    patternMap = LookupNcObjectUtil.getPatternMap(mc.getModule(), true);
                                    allPatternMap.put(mc.getModule(), patternMap);
                                }
                                DataObjectLib.getFilterLookupValue(cond, patternMap, lookupValueMap);
                            }
                        }
                    }
                }
            }else {
                mainData.setString(1,"telescope", "");
            }

            // Kanban text is blanked unless useKanban finds support and a matching UDF menu item.
            if (!useKanban(lookupType)) {
                mainData.setString(1,"kanban", "");
            }

        }

        // The collected ids are added against the DTO's dependency list. The format and namecard
        // sets then fill the two key maps that install reads back through getCurDbIdMap. A kind
        // that no entity referenced is passed as null.
        DataObjectLib.addOtherDbLookupDto(lookupValueMap, dto.getSysAddDependce());
        LookupSetupObjectDto lookupSetupObjectDto = (LookupSetupObjectDto) dto;

        //format & namecard
        LookupNcObjectUtil.getLookupQueryStKey(lookupSetupObjectDto.getLookupQueryStKeyMap(), lookupValueMap.get("lookupformat"), "lookupformat");
        LookupNcObjectUtil.getLookupQueryStKey(lookupSetupObjectDto.getNamecardStKeyMap(), lookupValueMap.get("namecard"), "namecard");
    }

    private boolean useTelescope(String lookupType){
        // Returns true only if the cached StSearchInfo for the type exists and reports both
        // telescope and namecard support. A missing cache entry counts as unsupported.
        StSearchInfo stSearchInfo =(StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, lookupType);
        if(stSearchInfo == null //Lookup不存在
                || !stSearchInfo.isTelescopeSupport() //Lookup不支援L-TS
                || !stSearchInfo.isNameCardSupport() //Lookup不支援L-TS
        ){
            return false;
        }
        return true;
    }

    private boolean useKanban(String lookupType) {

        StSearchInfo stSearchInfo =(StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, lookupType);
        if(stSearchInfo == null //Lookup不存在
                || !stSearchInfo.isKanbanSupport() //Lookup不支援Kanban
                || !stSearchInfo.isNameCardSupport() //Lookup不支援Namecard
        ){
            return false;
        }

        // Besides kanban and namecard support, the type must equal the code or lookupType of some
        // UDF menu item. Menu keys with no nav menu config are skipped, and with no match the
        // result is false.
        Set<String> allKeys = new HashSet<>();
        allKeys.addAll(CawGlobal.getUdfMenu().getMenuKeys());

        // 檢查此Lookup是否可在Udf菜單中找到
        for (String menu : allKeys) {
            MenuItemConfig menuItemConfig = CawGlobal.getNavMenu(menu);
            if (menuItemConfig == null) {
                continue;
            }
            if (menuItemConfig.getCode().equals(lookupType) || menuItemConfig.getLookupType().equals(lookupType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
        // After the base restore, an entry is dropped from both keys and entities if its code has
        // no cached search info, fails isSuportUdfLookup, or its source search type gives null
        // from getStNotInit.
        DataObjectBaseDto result = super.restoreDsDto(entryObj);

        Set<Long> removeSet = new HashSet<>();
        // 需刪除的對象
        for (Map.Entry<Long, SqlEntity> entry : result.getEntitys().entrySet() ) {
            SqlEntity entity = entry.getValue();

            StSearchInfo stSearchInfo = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, entity.getMainData().getString(1, "code"));
            if (stSearchInfo == null || !StLookupLib.isSuportUdfLookup(stSearchInfo) || CawGlobal.getStNotInit(stSearchInfo.getSrcSt()) == null) {
                removeSet.add(entry.getKey());
            }
        }

        // Removal is done in a second loop so the entity map is not changed while its entry set is
        // being iterated.
        for (Long id : removeSet) {
            result.getKeys().remove(id);
            result.getEntitys().remove(id);
        }

        return result;
    }

    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        // The ids are rewritten before super.install, so the base install receives target-database
        // values. The rewrite is skipped when there are no keys.
        if (!dsDto.getKeys().isEmpty()) {
            handleLookupField(dsDto);
        }
        return super.install(beId, dsDto, insList, depMapping, detail);
    }

    private void handleLookupField(DataObjectBaseDto dsDto) {
        if (!(dsDto instanceof LookupSetupObjectDto)) {
            return;
        }
        LookupSetupObjectDto lookupSetupObjectDto = (LookupSetupObjectDto) dsDto;

        // Built from the dependency list and the two key maps filled at export. getCurDbId then
        // looks up each source id in it under the "lookupformat" or "namecard" kind.
        Map<String, Map<Long, Long>> stSearchIdIdMap = LookupNcObjectUtil.getCurDbIdMap(dsDto.getSysAddDependce(), lookupSetupObjectDto.getLookupQueryStKeyMap(), lookupSetupObjectDto.getNamecardStKeyMap());

        Map<String, Map<String, String>> allPatternMap = new HashMap<>();
        for (SqlEntity entity : dsDto.getEntitys().values()) {
            SqlTable mainData = entity.getMainData();

            String lookupType = mainData.getString(1, "code");

            mainData.setLong(1, "defFormat", LookupNcObjectUtil.getCurDbId(stSearchIdIdMap, "lookupformat", mainData.getLong(1, "defFormat")));
            mainData.setLong(1, "defNamecard", LookupNcObjectUtil.getCurDbId(stSearchIdIdMap, "namecard", mainData.getLong(1, "defNamecard")));

            String forceCondition = mainData.getString(1, "forceCondition");
            if (!StLookupLib.isEmptyFilter(forceCondition)) {
                Map<String, String> patternMap = allPatternMap.get(lookupType);
                if (patternMap == null) {
                    // Pattern maps are fetched with false here, while the export side passes true.
                    patternMap = LookupNcObjectUtil.getPatternMap(lookupType, false);
                    allPatternMap.put(lookupType, patternMap);
                }
                FilterGroupDto filterData = JSON.parseObject(forceCondition, FilterGroupDto.class);
                DataObjectLib.replaceFilterLookupValue(filterData, patternMap, stSearchIdIdMap);

                // The rewritten filter is serialized back into the row, so the stored JSON carries
                // the new ids.
                mainData.setString(1, "forceCondition", JSON.toJSONString(filterData));
            }

            // 判斷是否開啟TS
            if(useTelescope(lookupType)) {
                String udfTelescope = mainData.getString(1, "telescope");
                if (StringLib.isNotEmpty(udfTelescope)) {
                    TelescopeCfgDto cfgData = JSON.parseObject(udfTelescope, TelescopeCfgDto.class);
                    if (null != cfgData.getModuleCfgs()) {
                        for (ModuleConfig mc : cfgData.getModuleCfgs()) {
                            FilterGroupDto cond = mc.getCond();
                            if (null != cond && !cond.getCriterias().isEmpty()) {
                                Map<String, String> patternMap = allPatternMap.get(mc.getModule());
                                if (null == patternMap) {
                                    patternMap = LookupNcObjectUtil.getPatternMap(mc.getModule(), false);
                                    allPatternMap.put(mc.getModule(), patternMap);
                                }
                                // The whole telescope config is re-serialized after each module
                                // with criteria. The last write therefore holds the replaced
                                // values of every module.
                                DataObjectLib.replaceFilterLookupValue(cond, patternMap, stSearchIdIdMap);
                                //将修改后的数据赋值到实体中
                                mainData.setString(1, "telescope", JSON.toJSONString(cfgData));
                            }
                        }
                    }
                }
            }else{
                // As on export, telescope and kanban text is cleared for lookups without support,
                // so the installed row does not keep them.
                mainData.setString(1, "telescope", "");
            }

            // 判斷是否開啟Kanban
            if (!useKanban(lookupType)) {
                mainData.setString(1, "kanban", "");
            }


        }

    }

}
