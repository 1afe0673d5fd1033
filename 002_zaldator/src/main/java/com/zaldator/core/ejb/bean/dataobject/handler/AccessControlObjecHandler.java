/*
 * Prepares access control records for data sharing, in three stages. Each record belongs to one
 * module and holds super users, rule rows and skip-field rows. When records are exported,
 * fillupDto collects the user, role and pic type ids those records refer to and registers them as
 * dependencies. Before import, checkCodeMapping matches the codes of those dependencies against
 * the current database and reports the codes that have no id here. install then calls
 * removeUnExistModule, and handleLookupField rewrites every stored id to the matching id in the
 * current database and drops skip fields that the data dictionary does not define. The "user",
 * "role" and "picType" keys join all three stages.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccessControlObjecHandler extends TreeModuleObjectHandler {

    @Override
    public String getName() {
        return "accessControl";
    }

    public String getMenuCode() {
        return "accesscontrol";
    }

    @Override
    public String getModuleName() {
        return "accessControl";
    }

    @Override
    public String getMess() {
        return "accessControl";
    }

    /**
     * Returns null, not an empty list, so any caller must check for null before iterating.
     */
    public List<String> getInfoMessList(){
        return null;
}

    @Override
    public boolean isSelectAll(){
        return true;
    }

    @Override
    public boolean isSelectRecord(){
        return true;
    }

    @Override
    public Set<String> getDepends() {
        // Adds the two UDF object names to the inherited dependency set; adding a name that is
        // already there changes nothing.
        Set<String> depends = super.getDepends();
        depends.add("udfeditor");
        depends.add("udflayout");
        return depends;
    }

    @Override
    protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
        // A skip chosen by the base class always wins. lastModifyUid is skipped here because
        // handleLookupField overwrites it with the installing user, so its exported value is never
        // mapped.
        boolean skip = super.skipCodeMappingLookupCol(ddTable, col);
        if (skip) {
            return true;
        }
        if ("accesscontrolrule".equals(ddTable.getName()) &&
                "lastModifyUid".equals(col.getName()) ) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean filterModule(Module module, MenuItemConfig menuCfg) {
        // Returning true excludes the module, so only modules that pass the base filter and use
        // access control are offered.
        if (super.filterModule(module, menuCfg)) {
            return true;
        }
		//Skip modules that do not use access control
        if (!module.isUseAccess()) {
            return true;
        }
        return false;
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {

        // The base fill always runs, but lookup dependencies are gathered only when the user
        // selected records and at least one key is present.
        super.fillupDto(dto, dsDto);

        if (!dto.isUserSelectd()) {
            return;
        }

        if (dto.getKeys() == null || dto.getKeys().isEmpty()) {
            return;
        }

        // These three key names must match the keys that checkCodeMapping and handleLookupField
        // read back from the dependency and id maps.
        Map<String, Set<Long>> lookupValueMap = new HashMap<>();
        Set<Long> userSet = new HashSet<>();
        Set<Long> roleSet = new HashSet<>();
        Set<Long> relationFilterSet = new HashSet<>();

        lookupValueMap.put("user", userSet);
        lookupValueMap.put("role", roleSet);
        lookupValueMap.put("picType", relationFilterSet);

        for (SqlEntity entity : dto.getEntitys().values()) {

            SqlTable mainData = entity.getMainData();
            // Row 1 of the main table holds the record's module code. Records whose module is not
            // registered here add no dependencies at all.
            String moduleName = mainData.getString(1, "code");
            Module module = CawGlobal.getModule(moduleName);
            if (module == null) {
                continue;
            }
            String superUser = mainData.getString(1, "superUser");
            // superUser is a semicolon-separated list of ids. For example, "12;7" adds 12 and 7,
            // and any entry that converts to zero or less is dropped.
            String[] array = superUser.split(";");
            for (String userId : array) {

                long id = ConvertLib.toLong(userId);
                if (id > 0) {
                    userSet.add(id);
                }
            }

            SqlTable accessControlRule = entity.getData("accesscontrolrule");
            // When rules are switched off, the rule rows are cleared on the entity being exported,
            // so their stale ids are neither collected nor shipped.
            if (!mainData.getBoolean(1, "useRightRule")) {
                accessControlRule.clear();
            }

            if (accessControlRule.size() == 0) {
                continue;
            }

            // The pattern maps are built lazily, at most once per entity, and only if one of its
            // rules has a non-empty filter.
            Map<String, String> patternMap = null;
            Map<String, String> footerPatternMap = null;

            for (int i : accessControlRule) {
                String conditionJsonString = accessControlRule.getString(i, "conds");

                if (!StLookupLib.isEmptyFilter(conditionJsonString)) {
                    if (patternMap == null) {
                        patternMap = DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false);
                    }
                    // The condition JSON is parsed into a FilterGroupDto, and the lookup ids of
                    // its fields, chosen by the pattern map, are added into the shared
                    // lookupValueMap.
                    DataObjectLib.getFilterLookupValue(JSON.parseObject(conditionJsonString, FilterGroupDto.class), patternMap, lookupValueMap);
                }

                String footerCondJsonString = accessControlRule.getString(i, "footerCond");
                if (!StLookupLib.isEmptyFilter(footerCondJsonString)) {
                    if (footerPatternMap == null) {
                        footerPatternMap = DataObjectLib.getFooterFilterFieldsPattern(moduleName, true);
                    }
                    DataObjectLib.getFilterLookupValue(JSON.parseObject(footerCondJsonString, FilterGroupDto.class), footerPatternMap,
                            lookupValueMap);
                }

                // White lists and black lists feed the same user and role sets, because both kinds
                // need the same id mapping on install.
                addLookupValue(accessControlRule.getString(i, "userWhiteList"), userSet);
                addLookupValue(accessControlRule.getString(i, "roleWhiteList"), roleSet);

                addLookupValue(accessControlRule.getString(i, "userBlackList"), userSet);
                addLookupValue(accessControlRule.getString(i, "roleBlackList"), roleSet);

                // add handle for smart access
                String smartAccess = accessControlRule.getString(i, "smartAccess");
                // smartAccess holds a serialized SqlTable; each row's relationFilter is a pic type
                // id, and only positive ids are kept.
                if (!StringLib.isEmpty(smartAccess)) {
                    SqlTable smartTable = JSON.parseObject(smartAccess, SqlTable.class);
                    for (int j : smartTable) {
                        long relationFilter = smartTable.getLong(j, "relationFilter");
                        if (relationFilter > 0) {
                            relationFilterSet.add(relationFilter);
                        }
                    }
                }
            }
        }
        // Registers every collected id as an export dependency under its key, even when a set is
        // empty.
        DataObjectLib.addOtherDbLookupDto(lookupValueMap, dto.getSysAddDependce()); //user, role, pic type
    }

    /**
     * Parses a JSON array of ids and skips null and non-positive entries. For example,
     * "[5,null,-1,5]" adds only 5, once. An empty string adds nothing.
     */
    private void addLookupValue(String idJson, Set<Long> idSet) {
        if (StringLib.isEmpty(idJson)) {
            return;
        }
        List<Long> idList = JSON.parseArray(idJson, Long.class);
        for (Long id : idList) {
            if (id != null && id > 0) {
                idSet.add(id);
            }
        }
    }

    @Override
    public Map<String, Map<String, Set<String>>> checkCodeMapping(long beId, DataObjectBaseDto importDto, DataShareObjectDto dsDto) {
        // The result maps table name to column name to the set of codes that could not be matched,
        // and it starts from the base class's findings.
        Map<String, Map<String, Set<String>>> result = super.checkCodeMapping(beId, importDto, dsDto);
        // extract user code, role code, pic type code
        // try to find the user id, role id, pic type id by user code, role code, pic type code
        Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
        Map<String, List<StLookupDto>> dtoMap = new HashMap<>();

        // Only the three kinds collected by fillupDto are matched here; a kind that is absent from
        // the dependencies is left out of dtoMap.
        List<StLookupDto> userList = importDto.getSysAddDependce().get("user");
        if (userList != null) {
            dtoMap.put("user", userList);
        }

        List<StLookupDto> roleList = importDto.getSysAddDependce().get("role");
        if (roleList != null) {
            dtoMap.put("role", roleList);
        }

        List<StLookupDto> picTypeList = importDto.getSysAddDependce().get("picType");
        if (picTypeList != null) {
            dtoMap.put("picType", picTypeList);
        }

        Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<>();
        // With no kinds present, stSearchIdIdMap stays empty and the code maps below are null, so
        // every check for those kinds is skipped.
        if (dtoMap != null && !dtoMap.isEmpty()) {
            stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
        }

        // handle check stSearchIdIdMap
        Map<Long, String> userMap = stSearchIdCodeMap.get("user");
        Map<Long, Long> userIdMap = stSearchIdIdMap.get("user");
        Map<Long, String> roleMap = stSearchIdCodeMap.get("role");
        Map<Long, Long> roleIdMap = stSearchIdIdMap.get("role");
        Map<Long, String> picTypeMap = stSearchIdCodeMap.get("picType");
        Map<Long, Long> picTypeIdMap = stSearchIdIdMap.get("picType");

        for ( SqlEntity entity : importDto.getEntitys().values()) {
            SqlTable mainData = entity.getMainData();
            // Super users are checked only when user codes were resolved. Entries that convert to
            // zero or less are ignored by checkLookupField.
            if (userMap != null) {
                String superUser = mainData.getString(1, "superUser");
                String[] array = superUser.split(";");
                for(String userId : array) {
                    checkLookupField("accesscontrol", "superUser", userMap, userIdMap, ConvertLib.toLong(userId), result);
                }
            }

            SqlTable accesscontrolrule = entity.getData("accesscontrolrule");
            if ( accesscontrolrule != null && accesscontrolrule.size() != 0) {

                for (int i : accesscontrolrule) {
                    String userWhiteList = accesscontrolrule.getString(i, "userWhiteList");
                    String roleWhiteList = accesscontrolrule.getString(i, "roleWhiteList");
                    String userBlackList = accesscontrolrule.getString(i, "userBlackList");
                    String roleBlackList = accesscontrolrule.getString(i, "roleBlackList");
                    String smartAccess = accesscontrolrule.getString(i, "smartAccess");

                    if (!StringLib.isEmpty(userWhiteList) && userMap != null) {
                        List<Long> userWhite = JSON.parseArray(userWhiteList, Long.class);
                        for (Long id : userWhite) {
                            checkLookupField("accesscontrolrule", "userWhiteList", userMap, userIdMap, id, result);
                        }
                    }

                    if (!StringLib.isEmpty(roleWhiteList) && roleMap != null) {
                        List<Long> roleWhite = JSON.parseArray(roleWhiteList, Long.class);
                        for (Long id : roleWhite) {
                            checkLookupField("accesscontrolrule", "roleWhiteList", roleMap, roleIdMap, id, result);
                        }
                    }

                    if (!StringLib.isEmpty(userBlackList) && userMap != null) {
                        List<Long> userBlack = JSON.parseArray(userBlackList, Long.class);
                        for (Long id : userBlack) {
                            checkLookupField("accesscontrolrule", "userBlackList", userMap, userIdMap, id, result);
                        }
                    }

                    if (!StringLib.isEmpty(roleBlackList) && roleMap != null) {
                        List<Long> roleBlack = JSON.parseArray(roleBlackList, Long.class);
                        for (Long id : roleBlack) {
                            checkLookupField("accesscontrolrule", "roleBlackList", roleMap, roleIdMap, id, result);
                        }
                    }
                    // add check smartaccess lookup fields
                    if (!StringLib.isEmpty(smartAccess) && picTypeMap != null) {
                        SqlTable smartTable = JSON.parseObject(smartAccess, SqlTable.class);
                        for (int j : smartTable) {
                            // A null or zero relationFilter is ignored by checkLookupField, and
                            // any gap is reported under the column name "pictype".
                            Long relationFilter = smartTable.getLong(j, "relationFilter");
                            checkLookupField("accesscontrolrule",
                                    "pictype", picTypeMap, picTypeIdMap, relationFilter, result);

                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reports an id's code only when the id is positive, its code is known, and there is no
     * mapping or the mapping gives 0. For example, id 12 with code "ADMIN" and no entry in
     * codeIdMap adds "ADMIN" under the given table and column.
     */
    private void checkLookupField(String tableName, String columnName, Map<Long, String> codeMap, Map<Long, Long> codeIdMap, Long id, Map<String, Map<String, Set<String>>> result) {
        if (id == null || id <= 0) {
            return;
        }
        String code = codeMap.get(id);
        if ( StringLib.isEmpty(code)) {
            return;
        }
        if ( codeIdMap == null || codeIdMap.get(id) == null || codeIdMap.get(id) == 0) {
            // The table map and the column set are created on first use, and the set removes
            // duplicate codes across records.
            Map<String, Set<String>> fieldMap = result.get(tableName);
            if (fieldMap == null) {
                fieldMap = new HashMap<>();
                result.put(tableName, fieldMap);
            }

            Set<String> columnSet = fieldMap.get(columnName);
            if ( columnSet == null) {
                columnSet = new HashSet<>();
                fieldMap.put(columnName, columnSet);
            }
            columnSet.add(code);
        }

    }

	@Override
	public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList,
									   Map<String, Map<Long, Long>> depMapping, Object detail) {
		// removeUnExistModule runs before the id mapping. The base install always runs, even when
		// no keys are left to map.
		removeUnExistModule(dsDto);
		// Map lookup ids of the remaining records to the current database
		if (!dsDto.getKeys().isEmpty()) {
			handleLookupField(dsDto);
		}
		return super.install(beId, dsDto, insList, depMapping, detail);
	}

	/**
	 * Rewrites each keyed entity in place, so that super.install stores ids that are valid in the
	 * current database.
	 */
	private void handleLookupField(DataObjectBaseDto dsDto) {
        Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
        // Unlike checkCodeMapping, the whole dependency map is matched here, not only the three
        // kinds.
        Map<String, List<StLookupDto>> dtoMap = dsDto.getSysAddDependce();

        Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<>();
        if (dtoMap != null && !dtoMap.isEmpty()) {
            stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
        }
        // One timestamp and one user id are taken for all rules written by this install.
        Date curTime = DateLib.getCurTime();
        long curUser = CawContext.getUser().getUid();
        for (Map.Entry<Long, DsExportDto> entry : dsDto.getKeys().entrySet()) {
            SqlEntity entity = dsDto.getEntitys().get(entry.getKey());
            String moduleName = entity.getMainData().getString(1, "code");
            Module module = CawGlobal.getModule(moduleName);

            // super user
            entity.getMainData().setString(1, "superUser",
                    getCurDbSuperUser(entity.getMainData().getString(1, "superUser"), stSearchIdIdMap.get("user")));
            SqlTable accessControlRule = entity.getData("accesscontrolrule");
            if (accessControlRule != null && accessControlRule.size()>0) {
                Map<String, String> patternMap = null;
                Map<String, String> footerPatternMap = null;
                for (int i : accessControlRule) {
                    // Every imported rule is stamped with the installer and the install time, so
                    // the exported modifier is never kept.
                    accessControlRule.setObject(i, "lastModifyDate", curTime);
                    accessControlRule.setLong(i, "lastModifyUid", curUser);

                    String conditionJsonString = accessControlRule.getString(i, "conds");

                    if (!StLookupLib.isEmptyFilter(conditionJsonString)) {
                        if (patternMap == null) {
                            patternMap = DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false);
                        }
                        FilterGroupDto filterData = JSON.parseObject(conditionJsonString, FilterGroupDto.class);
                        // Lookup ids inside the filter are replaced through stSearchIdIdMap, and
                        // the filter is then written back as JSON.
                        DataObjectLib.replaceFilterLookupValue(filterData, patternMap, stSearchIdIdMap);
                        accessControlRule.setString(i, "conds", JSON.toJSONString(filterData));
                    }

                    String footerCondJsonString = accessControlRule.getString(i, "footerCond");
                    if (!StLookupLib.isEmptyFilter(footerCondJsonString)) {
                        if (footerPatternMap == null) {
                            footerPatternMap = DataObjectLib.getFooterFilterFieldsPattern(moduleName, false);
                        }
                        FilterGroupDto footerCond = JSON.parseObject(footerCondJsonString, FilterGroupDto.class);
                        DataObjectLib.replaceFilterLookupValue(footerCond, footerPatternMap, stSearchIdIdMap);
                        accessControlRule.setString(i, "footerCond", JSON.toJSONString(footerCond));
                    }

                    // userWhiteList
                    accessControlRule.setString(i, "userWhiteList",
                            getCurDbId(accessControlRule.getString(i, "userWhiteList"), stSearchIdIdMap.get("user")));

                    // roleWhiteList
                    accessControlRule.setString(i, "roleWhiteList",
                            getCurDbId(accessControlRule.getString(i, "roleWhiteList"), stSearchIdIdMap.get("role")));

                    // userBlackList
                    accessControlRule.setString(i, "userBlackList",
                            getCurDbId(accessControlRule.getString(i, "userBlackList"), stSearchIdIdMap.get("user")));

                    // roleBlackList
                    accessControlRule.setString(i, "roleBlackList",
                            getCurDbId(accessControlRule.getString(i, "roleBlackList"), stSearchIdIdMap.get("role")));

                    // add handle for smart access
                    String smartAccess = accessControlRule.getString(i, "smartAccess");
                    if (!StringLib.isEmpty(smartAccess)) {
                        SqlTable smartTable = JSON.parseObject(smartAccess, SqlTable.class);
                        for (int j : smartTable) {
                            long relationFilter = smartTable.getLong(j, "relationFilter");
                            // An unmapped pic type is set to 0 and its row is kept. For example, 5
                            // with no mapping becomes 0, and zero is skipped by the positive
                            // checks in this class.
                            if (relationFilter > 0) {
                                // map the pic type id to the current database
                                Long newId = stSearchIdIdMap.get("picType") == null ? null : stSearchIdIdMap.get("picType").get(relationFilter);
                                if (newId != null && newId > 0) {
                                    smartTable.setLong(j, "relationFilter", newId);
                                } else {
                                    //remove the value if not added
                                    smartTable.setLong(j, "relationFilter", 0L);
                                }
                            }
                        }
                        // The table is serialized back even when no value changed, so the stored
                        // JSON takes fastjson's output form.
                        accessControlRule.setString(i, "smartAccess", JSON.toJSONString(smartTable));
                    }
                }
            }

            // Skip-field rows are removed when their table is not part of the module, is missing
            // from the data dictionary, or lacks the column.
            SqlTable accessControlSkipField = entity.getData("accesscontrolskipfield");
            if (accessControlSkipField != null) {
                // Walks from the last row down to row 1, so that deleteRow never shifts a row not
                // yet visited. For example, with 3 rows, deleting row 2 leaves row 1 in place.
                for (int i = accessControlSkipField.size(); i > 0; i--) {
                    String tableName = accessControlSkipField.getString(i, "tableName");
                    String columnName = accessControlSkipField.getString(i, "columnName");
                    if (!module.getTable().containsKey(tableName)) {
                        accessControlSkipField.deleteRow(i);
                    } else {
                        DdTable ddTable = CawGlobal.getDDTable(tableName);
                        if (ddTable == null) {
                            accessControlSkipField.deleteRow(i);
                        } else if (!ddTable.getColumn().containsKey(columnName)) {
                            accessControlSkipField.deleteRow(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each trimmed id through idMap and joins the positive results with ";". For example,
     * "12; 7;3" with {12→40, 7→0} gives "40". A null or empty idMap gives "", which clears every
     * super user.
     */
    private String getCurDbSuperUser(String otherDbUser, Map<Long, Long> idMap) {
        StringBuilder result = new StringBuilder();
        if (idMap != null && !idMap.isEmpty()) {
            String[] userArray = otherDbUser.split(";");
            for (String item : userArray) {
                long otherDbId = ConvertLib.toLong(item.trim());
                if (otherDbId > 0) {
                    Long curDbId = idMap.get(otherDbId);
                    if (curDbId != null && curDbId > 0) {
                        if (result.length() > 0) {
                            result.append(";");
                        }
                        result.append(curDbId);
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns a JSON array of the mapped ids, keeping their order and any duplicates, and drops
     * ids that are unmapped or map to a value that is not positive. For example, "[3,9]" with
     * {3→21} gives "[21]". Empty input or a missing map gives "[]".
     */
    private String getCurDbId(String otherDbIdJson, Map<Long, Long> idMap) {
        List<Long> curDbIdList = new ArrayList<>();
        if (StringLib.isNotEmpty(otherDbIdJson) && idMap != null && !idMap.isEmpty()) {
            List<Long> otherDbIdList = JSON.parseArray(otherDbIdJson, Long.class);
            for (Long otherDbId: otherDbIdList) {
                if (otherDbId != null && otherDbId > 0) {
                    Long curDbId = idMap.get(otherDbId);
                    if (curDbId != null && curDbId > 0) {
                        curDbIdList.add(curDbId);
                    }
                }
            }
        }
        return JSON.toJSONString(curDbIdList);
    }
}
