/*
 * Exports and installs lookup setup objects. Each entity's lookupdefsetup table holds rows with a
 * lookupType, a default format, a default namecard and a force condition. fillupDto lets the
 * StKeyObjectHandler base fill the entities first, then collects the format and namecard ids and
 * the lookup values inside force conditions into the LookupSetupObjectDto key maps and its
 * dependencies. install rewrites those ids in every row to target-database ids before handing over
 * to the base install. Search types that fail isSuportUdfLookup are skipped, and the search-type
 * key is unique.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.LookupSetupObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LookupSetupObjectHandler extends StKeyObjectHandler {

    @Override
    public String getName() {
        return "lookupSetup";
    }

    public String getMenuCode() {
        return "lookupSetup";
    }

    @Override
    public String getModuleName() {
        return "lookupSetup";
    }

    @Override
    public String getMess() {
        return "core.lookupSetup";
    }

    @Override
    protected boolean stKeyIsUQ() {
        return true;
    }

    @Override
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return LookupSetupObjectDto.class;
    }

    @Override
    protected boolean skipStSearch(StSearchInfo stSearchInfo) {
        return !StLookupLib.isSuportUdfLookup(stSearchInfo);
    }

    @Override
    protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
        // Returns true for defFormat and defNamecard of lookupdefsetup, which keeps them out of
        // the superclass's lookup-column handling. handleLookupField remaps them per row during
        // install.
        if ("lookupdefsetup".equals(ddTable.getName())
                && ("defFormat".equals(col.getName()) || "defNamecard".equals(col.getName()))) {
            return true;
        }
        return super.skipCodeMappingLookupCol(ddTable, col);
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        // The base fill runs before the type and key check. It therefore still runs when the check
        // below returns early.
        super.fillupDto(dto, dsDto);
        if (!(dto instanceof LookupSetupObjectDto
                && dto.getKeys() != null && !dto.getKeys().isEmpty())) {
            return;
        }

        //get prompt value
        Map<String, Set<Long>> lookupValueMap = new HashMap<>();
        // Created only on the first non-empty force condition, so setups without conditions
        // allocate no pattern cache.
        Map<String, Map<String, String>> allPatternMap = null;
        for (Map.Entry<Long, SqlEntity> entry : dto.getEntitys().entrySet()) {
            SqlEntity entity = entry.getValue();
            SqlTable lookupDefSetup = entity.getData("lookupdefsetup");

            // An entity with a missing or empty lookupdefsetup table adds nothing.
            if (lookupDefSetup == null || lookupDefSetup.size() == 0) {
                continue;
            }

            //all lookupType
            for (int i : lookupDefSetup) {
                // The format and namecard ids are collected for every row, including rows with
                // useDefForceCond set, because this happens before that check. Values of zero or
                // below are ignored.
                long defFormat = lookupDefSetup.getLong(i, "defFormat");
                if (defFormat > 0) {
                    if (!lookupValueMap.containsKey("lookupformat")) {
                        lookupValueMap.put("lookupformat", new HashSet<>());
                    }
                    lookupValueMap.get("lookupformat").add(defFormat);
                }

                long defNamecard = lookupDefSetup.getLong(i, "defNamecard");
                if (defNamecard > 0) {
                    if (!lookupValueMap.containsKey("namecard")) {
                        lookupValueMap.put("namecard", new HashSet<>());
                    }
                    lookupValueMap.get("namecard").add(defNamecard);
                }

                // A row that uses the default force condition skips its own forceCondition. Its
                // lookup values are neither collected here nor rewritten at install.
                if (lookupDefSetup.getBoolean(i, "useDefForceCond")) {
                    continue;
                }
                String forceCondition = lookupDefSetup.getString(i, "forceCondition");
                if (!StLookupLib.isEmptyFilter(forceCondition)) {
                    // The pattern map comes from the row's lookupType column, since one setup
                    // entity can hold rows of several types.
                    String lookupType = lookupDefSetup.getString(i, "lookupType");
                    //get all pattern
                    if (allPatternMap == null) {
                        allPatternMap = new HashMap<>();
                    }
                    Map<String, String> patternMap = allPatternMap.get(lookupType);
                    if (patternMap == null) {
                        patternMap = LookupNcObjectUtil.getPatternMap(lookupType, true);
                        allPatternMap.put(lookupType, patternMap);
                    }
                    FilterGroupDto forceCondFilter = JSON.parseObject(forceCondition, FilterGroupDto.class);
                    DataObjectLib.getFilterLookupValue(forceCondFilter, patternMap, lookupValueMap);
                }
            }
        }

        // Adds the collected ids against the dependency list, then fills the format and namecard
        // key maps that handleLookupField later reads. A kind with no ids is passed as null.
        DataObjectLib.addOtherDbLookupDto(lookupValueMap, dto.getSysAddDependce());
        LookupSetupObjectDto lookupSetupObjectDto = (LookupSetupObjectDto) dto;

        //format & namecard
        LookupNcObjectUtil.getLookupQueryStKey(lookupSetupObjectDto.getLookupQueryStKeyMap(), lookupValueMap.get("lookupformat"), "lookupformat");
        LookupNcObjectUtil.getLookupQueryStKey(lookupSetupObjectDto.getNamecardStKeyMap(), lookupValueMap.get("namecard"), "namecard");
    }

    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList,
                                       Map<String, Map<Long, Long>> depMapping, Object detail) {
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

        Map<String, Map<Long, Long>> stSearchIdIdMap = LookupNcObjectUtil.getCurDbIdMap(dsDto.getSysAddDependce(), lookupSetupObjectDto.getLookupQueryStKeyMap(), lookupSetupObjectDto.getNamecardStKeyMap());

        Map<String, Map<String, String>> allPatternMap = null;
        // The loop walks the key map and fetches each entity by its key, so entities without a key
        // are left unchanged.
        for (Map.Entry<Long, DsExportDto> entry : dsDto.getKeys().entrySet()) {
            SqlEntity entity = dsDto.getEntitys().get(entry.getKey());
            SqlTable lookupDefSetup = entity.getData("lookupdefsetup");
            if (lookupDefSetup == null || lookupDefSetup.size() == 0) {
                continue;
            }
            Iterator rowIterator = lookupDefSetup.iterator();
            while (rowIterator.hasNext()) {
                // Rows are walked through an untyped iterator whose elements are row indexes cast
                // to Integer. defFormat and defNamecard are mapped for every row before the
                // useDefForceCond check.
                int i = (Integer) rowIterator.next();
                //replace defFormat lookup value
                lookupDefSetup.setLong(i, "defFormat", LookupNcObjectUtil.getCurDbId(stSearchIdIdMap, "lookupformat", lookupDefSetup.getLong(i, "defFormat")));
                //replace defNamecard lookup value
                lookupDefSetup.setLong(i, "defNamecard", LookupNcObjectUtil.getCurDbId(stSearchIdIdMap, "namecard", lookupDefSetup.getLong(i, "defNamecard")));

                if (lookupDefSetup.getBoolean(i, "useDefForceCond")) {
                    continue;
                }

                String forceCondition = lookupDefSetup.getString(i, "forceCondition");
                if (!StLookupLib.isEmptyFilter(forceCondition)) {
                    String lookupType = lookupDefSetup.getString(i, "lookupType");
                    if (allPatternMap == null) {
                        allPatternMap = new HashMap<>();
                    }
                    //get all pattern
                    Map<String, String> patternMap = allPatternMap.get(lookupType);
                    if (patternMap == null) {
                        // Pattern maps are fetched with false here, while fillupDto passes true.
                        patternMap = LookupNcObjectUtil.getPatternMap(lookupType, false);
                        allPatternMap.put(lookupType, patternMap);
                    }

                    FilterGroupDto filterData = JSON.parseObject(forceCondition, FilterGroupDto.class);
                    // The ids inside the filter are replaced through stSearchIdIdMap, and the
                    // filter is then written back to the row as JSON.
                    DataObjectLib.replaceFilterLookupValue(filterData, patternMap, stSearchIdIdMap);
                    //set to entity
                    lookupDefSetup.setString(i, "forceCondition", JSON.toJSONString(filterData));
                }
            }

        }
    }

}
