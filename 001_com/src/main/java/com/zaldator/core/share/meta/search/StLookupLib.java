package com.zaldator.core.share.meta.search;

import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.util.ModuleFuncRight;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.naming.NamingException;

public class StLookupLib {
    private static Set<String> debug_lookupTyps = new HashSet<>();

    static {
        debug_lookupTyps.add("drIniInfo");
        debug_lookupTyps.add("recRegInfo");
        debug_lookupTyps.add("payRegInfo");
        debug_lookupTyps.add("invArTran");
        debug_lookupTyps.add("invArIni");
        debug_lookupTyps.add("invApTran");
        debug_lookupTyps.add("invApIni");
        debug_lookupTyps.add("invSiso");
        debug_lookupTyps.add("invPi");
        debug_lookupTyps.add("depoSo");
        debug_lookupTyps.add("depoPo");
    }

    public static String BUILTIN_FOLDER_KEY = "_buildIn";
    public static String I18NFIELD_CURRENT_LANG_SUFFIX = "_lang";
    public static String I18NFIELD_CURRENT_LANG_MESS_SUFFIX = " (#thisLang#)";
    public static String I18NFIELD_LANG_CONNECTOR = "_";
    public static String LOOKUP_SUFFIX = "lookupSuffix";
    private static SearchLocal search = null;
    private static Set<String> masterFmSet = new HashSet<>();
    private static Map<String, Set<SlCacheKey>> dtoKeys = new HashMap<>();
    private static Pattern IN_VALUE_PATTERN = compilePattern("^N'.*'$");
    private static Pattern COND_COLUMN_PATTERN = compilePattern("^[A-Za-z_][A-Za-z0-9_]*$");
    private static Pattern COND_OPERATOR_PATTERN = compilePattern("^(?i)(=|<>|!=|<=|>=|<|>|like|not\\s+like)$");

    private static void initSearch() {
        if (search == null) {
            try {
                search = lookupService(initialContext(), "SearchEJB", SearchLocal.class);
            } catch (NamingException e) {
                logException(e);
            }
        }
    }

    public static void addMasterFmArray(String... masterModuleRefs) {
        if (masterModuleRefs == null) {
            return;
        }
        for (String masterModuleRef : masterModuleRefs) {
            masterFmSet.add(masterModuleRef);
        }
    }

    /**
     * get the fieldValue from the StLookup table
     *
     * @param builtinRef  key( _buildin ) of the StLookup
     * @param id          id of the record of the table
     * @param fieldRef    fieldKey in the table
     * @param thisLang    current lang (or default lang)
     * @param isSearchRef searchKey ref or search table ref
     * @return 当前字段的值(会自动根据语言获取当前值)
     */
    public static String getStLookupFieldValue(String builtinRef, long id, String fieldRef, String thisLang, boolean isSearchRef) {
        if (isEmpty(builtinRef) || id == 0 || isEmpty(fieldRef)) {
            return "";
        }
        String curFieldName = fieldRef;
        //当用户传过来模块字段为 XA400.st_code一类,需自动截掉后缀.xx,取实际字段,确保调用我们模块都能取到值
        if (indexOf(fieldRef, '.') > 0) {
            curFieldName = substring(fieldRef, 0, lastIndexOf(fieldRef, '.'));
        }
        String searchTable = "";
        if (isSearchRef) {
            searchTable = getStSearchMaintable(builtinRef);
        } else {
            searchTable = getStSearchTable(builtinRef);
        }

        //if has no config searchKey or stSearchTable
        if (isEmpty(searchTable)) {
            return "";
        }

        String fieldSelect = getFieldSelectStr(searchTable, curFieldName, thisLang);

        initSearch();

        StringBuffer sql = new StringBuffer();
        append(sql, "select ");
        append(sql, fieldSelect);
        append(sql, " as fieldval from ");
        append(sql, searchTable);
        append(sql, " as A ");
        if (id > 0) {
            appendLong(append(sql, " where id = "), id);
        }
        SqlTable table = search.getSqlResult(toStr(sql));
        if (table != null && rowCount(table) > 0) {
            return getString(table, 1, "fieldval");
        }
        return "";
    }

    public static String getLookupFieldValue(String builtinRef, long id, String fieldRef, String thisLang) {
        return getStLookupFieldValue(builtinRef, id, fieldRef, thisLang, true);
    }

    public static String getTableFieldValue(String table, long id, String fieldRef, String thisLang, String sqlWhere) {
        if (isEmpty(table) || isEmpty(fieldRef)) {
            return "";
        }
        if (id == 0 && isEmpty(sqlWhere)) {
            return "";
        }
        String curFieldName = fieldRef;
        if (indexOf(fieldRef, '.') > 0) {
            curFieldName = substring(fieldRef, 0, lastIndexOf(fieldRef, '.'));
        }
        String fieldSelect = getFieldSelectStr(table, curFieldName, thisLang);
        StringBuffer sql = new StringBuffer();
        append(sql, "select ");
        append(sql, fieldSelect);
        append(sql, " as fieldval from ");
        append(sql, table);
        append(sql, " as A ");
        if (id > 0) {
            appendLong(append(sql, " where id = "), id);
        } else if (!isEmpty(sqlWhere)) {
            List<FormatCond> myconds = new ArrayList<>();
            condStr2Cond(sqlWhere, myconds, true);
            if (!myconds.isEmpty()) {
                boolean firstCond = true;
                append(sql, " where ");
                for (FormatCond cond : myconds) {
                    String condColumn = getColumn(cond) == null ? "" : trim(getColumn(cond));
                    String condOperator = getOperator(cond) == null ? "" : trim(getOperator(cond));
                    if (!COND_COLUMN_PATTERN.matcher(condColumn).matches()
                            || !COND_OPERATOR_PATTERN.matcher(condOperator).matches()) {
                        return "";
                    }
                    if (firstCond) {
                        firstCond = false;
                    } else {
                        append(sql, getConnector(cond));
                    }
                    append(sql, getLeftParens(cond));
                    append(sql, " A.");
                    append(sql, condColumn);
                    append(sql, " ");
                    append(sql, condOperator);
                    append(sql, " '");
                    append(sql, escapeSql(getValue(cond)));
                    append(sql, "' ");
                }
            }
        }

        initSearch();
        SqlTable result = search.getSqlResult(toStr(sql));
        if (result != null && rowCount(result) > 0) {
            return getString(result, 1, "fieldval");
        }
        return "";
    }

    private static String getFieldSelectStr(String searchTable, String curFieldName, String thisLang) {
        //if the lang has value, should get the i18n json value
        String fieldSelect = builderToString(append(new StringBuilder(), "A.").append(curFieldName));
        DdTable tableModel = findTable(searchTable);
        if (tableModel != null && thisLang != null) {
            Map<String, DdColumn> columns = getColumns(tableModel);
            DdColumn keyColumn = columns.get(curFieldName);
            if (keyColumn == null) {
                return "";
            }
            if (isI18nColumn(keyColumn) && StLookupLib.isLangField(searchTable, curFieldName)) {
                List<MyMessLang> languages = currentLangs();
                MyMessLang curLang = findLang(languages, thisLang);
                if (curLang == null) {
                    curLang = langList(defaultLangs()).get(0);
                }
                String lang = langSuffix(curLang);
                String fieldName = builderToString(append(append(append(new StringBuilder(), curFieldName), "_"), lang));
                fieldSelect = builderToString(append(append(append(new StringBuilder(), "json_unquote(json_extract(A.i18nField,'$.\""), fieldName), "\"'))"));
            }
        }
        return fieldSelect;
    }

    private static String getStSearchTable(String builtinRef) {
        StSearchInfo info = findSearchInfo(builtinRef);
        if (info == null || isEmpty(getSearchTableKey(info))) {
            return "";
        }
        StInfo stInfo = findTableInfo(getSearchTableRef(info));
        if (stInfo != null) {
            return getTableName(stInfo);
        }
        return "";
    }

    private static String getStSearchMaintable(String builtinRef) {
        StSearchInfo searchInfo = findSearchInfo(builtinRef);
        if (searchInfo != null && !isEmpty(getMainRef(searchInfo))) {
            Module module = findModule(getModuleRef(searchInfo));
            if (module != null) {
                return getModuleTableName(module);
            }
        }
        return "";
    }

    //split field=operator=value conditions joined by =and= / =or= into FormatCond entries
    public static void condStr2Cond(String cond, List<FormatCond> condList, boolean forceand) {
        if (isEmpty(cond)) {
            return;
        }
        int innerand = indexOf(cond, "=and=");
        int innerOr = indexOf(cond, "=or=");
        if (innerand == -1 && innerOr == -1) {
            try {
                String leftParens = "";
                String rightParens = "";
                cond = trim(cond);
                while (startsWith(cond, "(")) {
                    leftParens = builderToString(append(append(new StringBuilder(), leftParens), "("));
                    cond = trim(substring(cond, 1));
                }
                while (endsWith(cond, ")")) {
                    rightParens = builderToString(append(append(new StringBuilder(), rightParens), ")"));
                    cond = trim(substring(cond, 0, length(cond) - 1));
                }

                int index = indexOf(cond, '=');
                if (index <= 0) {
                    return;
                }
                String fieldRef = substring(cond, 0, index);
                int _index = indexOf(cond, '=', index + 1);
                if (_index <= 0) {
                    return;
                }
                String operator = substring(cond, index + 1, _index);
                String value = substring(cond, _index + 1);
                FormatCond c = new FormatCond();
                String connector = forceand ? "and" : "or";
                setConnector(c, connector);
                setLeftParens(c, leftParens);
                setRightParens(c, rightParens);
                setColumn(c, fieldRef);
                setOperator(c, unquote(trim(operator)));
                setValue(c, value);
                condList.add(c);
            } catch (Exception e) {
                logError(builderToString(append(append(new StringBuilder(), "can't fengxi cond = "), cond)));
            }
        } else {
            boolean containAnd;
            if (innerand != -1 && innerOr != -1) {
                containAnd = innerand < innerOr;
            } else {
                containAnd = innerand != -1;
            }
            if (containAnd) {
                condStr2Cond(substring(cond, 0, innerand), condList, forceand);
                condStr2Cond(substring(cond, innerand + 5), condList, true);
            } else {
                condStr2Cond(substring(cond, 0, innerOr), condList, forceand);
                condStr2Cond(substring(cond, innerOr + 4), condList, false);
            }
        }
    }

    /**
     * only support main field ge:depo0001 ,table's [field,id]
     *
     * @return if has no this field,return null
     */
    public static Object getLookupExtendDto(String builtinRef, long tableDtoId, String fieldRef) {
        String realFeild = fieldRef;
        if (indexOf(fieldRef, '.') > 0) {
            realFeild = substring(fieldRef, 0, lastIndexOf(fieldRef, '.'));
        }
        String tableName = getStSearchMaintable(builtinRef);
        if (isEmpty(tableName)) {
            return null;
        }

        StringBuffer sql = new StringBuffer();
        append(sql, "select ");
        append(sql, realFeild);
        append(sql, " from ");
        append(sql, tableName);
        append(sql, " where id = ");
        appendLong(sql, tableDtoId);
        initSearch();
        SqlTable result = search.getSqlResult(toStr(sql));
        if (result == null || rowCount(result) == 0) {
            return null;
        }
        if (indexOf(fieldRef, '.') > 0 && parseLong(trim(getString(result, 1, realFeild))) > 0) {
            DdTable searchTable = findTable(tableName);
            if (searchTable == null) {
                return null;
            }
            DdColumn column = getColumns(searchTable).get(realFeild);
            if (column == null) {
                return null;
            }
            CawPattern pattern = toPattern(getPatternRef(column));
            if (!(pattern instanceof LookupPattern)) {
                return getString(result, 1, realFeild);
            }
            String extendBuiltinref = getLookupName((LookupPattern) pattern);
            if (isEmpty(extendBuiltinref)) {
                return null;
            }

            long extendId = parseLong(trim(getString(result, 1, realFeild)));
            if (countOf(fieldRef, ".") == 1 && (contains(fieldRef, ".c") || contains(fieldRef, ".d"))) {
                //depoPo0001.**.c/d
                StLookupDto extendDto = getDto(extendBuiltinref, extendId);
                if (extendDto != null) {
                    return contains(fieldRef, ".c") ? getStCode(extendDto) : getStDesc(extendDto);
                }
                return getString(result, 1, realFeild);
            }

            StSearchInfo extendSearchInfo = findSearchInfo(extendBuiltinref);//search info
            if (extendSearchInfo == null) {
                return null;
            }
            if (isEmpty(getMainRef(extendSearchInfo))) {//extend Model has not mainRef,exit
                return null;
            }
            String extendModuleRef = getModuleRef(extendSearchInfo);
            Module extendModule = findModule(extendModuleRef);
            if (extendModule == null) {
                return null;
            }
            //add search join field value
            StringBuffer joinFieldSql = new StringBuffer();
            String getFiedRef = "";
            //only need get this fieldName
            if (countOf(fieldRef, ".") == 1) {
                getFiedRef = substring(fieldRef, lastIndexOf(fieldRef, '.') + 1);
            } else if (countOf(fieldRef, ".") == 2 && (contains(fieldRef, ".c") || contains(fieldRef, ".d"))) {
                //master field that relate join field and key's c/d
                //distribute.vb.attro.c  //distribute.vb.attro.d
                getFiedRef = substring(fieldRef, indexOf(fieldRef, '.') + 1, lastIndexOf(fieldRef, '.'));
            }
            append(joinFieldSql, "select ");
            append(joinFieldSql, getFiedRef);
            append(joinFieldSql, " from ");
            append(joinFieldSql, getModuleTableName(extendModule));
            append(joinFieldSql, " where id = ");
            appendLong(joinFieldSql, extendId);
            SqlTable joinResult = search.getSqlResult(toStr(joinFieldSql));
            if (joinResult == null || rowCount(joinResult) != 1) {
                return null;
            }
            if (countOf(fieldRef, ".") == 1) {
                return getString(joinResult, 1, getFiedRef);
            } else if (countOf(fieldRef, ".") == 2 && (contains(fieldRef, ".c") || contains(fieldRef, ".d"))) {
                //depoPo0001.vb.attro.c
                DdTable joinDdTable = findTable(getModuleTableName(extendModule));
                if (joinDdTable == null) {
                    return null;
                }
                DdColumn joinColumn = getColumns(joinDdTable).get(getFiedRef);
                if (joinColumn == null) {
                    return null;
                }
                CawPattern joinPattern = toPattern(getPatternRef(joinColumn));
                if (!(joinPattern instanceof LookupPattern)) {
                    return getString(result, 1, realFeild);
                }
                String joinExtendBuiltinref = getLookupName((LookupPattern) joinPattern);
                if (isEmpty(joinExtendBuiltinref)) {
                    return null;
                }
                StLookupDto realDto = getDto(joinExtendBuiltinref, parseLong(trim(getString(joinResult, 1, getFiedRef))));
                if (realDto != null) {
                    return contains(fieldRef, ".c") ? getStCode(realDto) : getStDesc(realDto);
                }
            }
        }
        return getString(result, 1, realFeild);
    }

    /**
     * move entity table record to cache
     */
    public static void fillEntityDto(SqlEntity entity, Module module) {
        fillEntityDto(entity, module, false);
    }

    /**
     * move entity table record to cache
     */
    public static void fillEntityDto(SqlEntity entity, Module module, boolean includeDelInact) {
        //first all id
        Map<String, Set<Long>> valuesSetMap = new HashMap<>();
        for (MdTable mdTable : getTables(module).values()) {
            DdTable dTable = findTable(getDdTableName(mdTable));
            SqlTable data = loadTable(entity, getTableName(mdTable));
            for (DdColumn column : getColumns(dTable).values()) {
                String colName = getColumnName(column);
                if (isEmpty(colName)){
                    continue;
                }
                CawPattern findPattern = findPattern(colName);
                if (findPattern == null) {
                    continue;
                }
                if (!(equalsStr("lookup", getPatternType(findPattern)) || equalsStr("fileId", colName))) {
                    continue;
                }
                Set<Long> valueSet = valuesSetMap.get(colName);
                if (valueSet == null) {
                    valueSet = new HashSet<>();
                    valuesSetMap.put(colName, valueSet);
                }
                for (int i = 1; i <= rowCount(data); i++) {
                    long value = getLong(data, i, getColumnName(column));
                    if (value > 0) {
                        valueSet.add(value);
                    }
                }
            }
        }
        fillCacheDto(valuesSetMap, includeDelInact);
    }

    /**
     * map<builtinRef,id List>
     */
    public static void fillCacheDto(Map<String, Set<Long>> fillDtoMap) {
        fillCacheDto(fillDtoMap, false);
    }

    /**
     * map<builtinRef,id List>
     */
    public static void fillCacheDto(Map<String, Set<Long>> fillDtoMap, boolean includeDelInact) {
        for (Map.Entry<String, Set<Long>> entry : fillDtoMap.entrySet()) {
            String key = entry.getKey();
            Set<Long> value = entry.getValue();
            if (value.isEmpty()) {
                continue;
            }
            fillCacheDto(key, value, includeDelInact);
        }
    }

    public static String getCacheLang() {
        UserDto user = currentUser();
        String lang = "en";
        if (user != null && !isEmpty(getLang(user))) {
            lang = getLang(user);
        }
        return lang;
    }

    /**
     * cache key's dto
     *
     * @param key dtoKey
     */
    public static void fillCacheDto(String key, Iterable<Long> valuesT) {
        fillCacheDto(key, valuesT, false);
    }

    public static void fillCacheDto(String key, Iterable<Long> valuesT, boolean includeDelInact) {
        if (isEmpty(key)) {
            return;
        }
        if (valuesT == null) {
            return;
        }

        //only search the ids that are not cached yet
        String lang = getCacheLang();
        SlCacheKey groupKey = new SlCacheKey();
        setKeyName(groupKey, key);
        setKeyLang(groupKey, lang);
        Set<Long> uncacheIds = new HashSet<>();
        for (Long _id : valuesT) {
            long id = longValue(_id);
            addKeyId(groupKey, id);
            if (!cacheContains("com.zaldator.lookupDto", groupKey)) {
                uncacheIds.add(id);
            }
        }

        if (uncacheIds.isEmpty()) {
            return;
        }

        initSearch();
        StParameter param = new StParameter();
        setModule(param, key);
        setLoadRecords(param, true);
        setLoadCount(param, true);
        setNeedLang(param, false);
        setNeedSummary(param, false);
        setNeedPaging(param, true);
        setNeedTotal(param, false);
        if (includeDelInact) {
            setIncludeDeleted(param, true);
            setIncludeInactive(param, true);
        }
        List<FormatCond> conds = new ArrayList<>();
        conds.add(genInCond("id", uncacheIds));
        setConds(param, conds);
        SearchResult result = search.searchData(param);
        if (result == null) {
            return;
        }
        SqlTable sqlData = getSqlTable(result);
        if (sqlData != null && rowCount(sqlData) > 0) {
            for (int i = 1; i <= rowCount(sqlData); i++) {
                cacheStDto(sqlData, i, key, true);
            }
        }
    }

    public static List<StLookupDto> getSearchDto(String builtinRef, long uid, boolean onlyId, boolean justMaintable, String tableRef, String sqlOther, String searchValue, List<FormatCond> extraConds) {
        return getSearchDto(builtinRef, uid, onlyId, justMaintable, tableRef, sqlOther, searchValue, extraConds, false, false);
    }

    public static List<StLookupDto> getSearchDto(String builtinRef, long uid, boolean onlyId, boolean justMaintable, String tableRef, String sqlOther, String searchValue, List<FormatCond> extraConds, boolean includeLookup, boolean includeFields) {
        return getSearchDto(builtinRef, uid, onlyId, justMaintable, tableRef, sqlOther, searchValue, extraConds, includeLookup, includeFields, null);
    }

    public static List<StLookupDto> getSearchDto(String builtinRef, long uid, boolean onlyId, boolean justMaintable, String tableRef, String sqlOther, String searchValue, List<FormatCond> extraConds, boolean includeLookup, boolean includeFields, Map<String, Object> extras) {
        return getSearchDto(builtinRef, uid, onlyId, justMaintable, tableRef, sqlOther, searchValue, extraConds, includeLookup, includeFields, extras, null);
    }

    public static List<StLookupDto> getSearchDto(String builtinRef, long uid, boolean onlyId, boolean justMaintable, String tableRef, String sqlOther, String searchValue, List<FormatCond> extraConds, boolean includeLookup, boolean includeFields, Map<String, Object> extras, int limitSize) {
        return getSearchDto(builtinRef, uid, onlyId, justMaintable, tableRef, sqlOther, searchValue, extraConds, includeLookup, includeFields, extras, null, limitSize);
    }

    public static List<StLookupDto> getSearchDto(String builtinRef, long uid, boolean onlyId, boolean justMaintable, String tableRef, String sqlOther, String searchValue, List<FormatCond> extraConds, boolean includeLookup, boolean includeFields, Map<String, Object> extras, List<FormatCond> extraExtensionConds) {
        return getSearchDto(builtinRef, uid, onlyId, justMaintable, tableRef, sqlOther, searchValue, extraConds, includeLookup, includeFields, extras, extraExtensionConds, 0);
    }

    public static List<StLookupDto> getSearchDto(String builtinRef, long uid, boolean onlyId, boolean justMaintable, String tableRef, String sqlOther, String searchValue, List<FormatCond> extraConds, boolean includeLookup, boolean includeFields, Map<String, Object> extras, List<FormatCond> extraExtensionConds, int limitSize) {
        return getSearchDto(builtinRef, uid, onlyId, justMaintable, tableRef, sqlOther, searchValue, extraConds, includeLookup, includeFields, false, extras, extraExtensionConds, limitSize);
    }

    /**
     * create the dtoList from search result by the param and the searchValue,
     * caching each dto.
     *
     * @return Stvalue List
     */
    public static List<StLookupDto> getSearchDto(String builtinRef, long uid, boolean onlyId, boolean justMaintable, String tableRef, String sqlOther, String searchValue, List<FormatCond> extraConds, boolean includeLookup, boolean includeFields, boolean includeTree, Map<String, Object> extras, List<FormatCond> extraExtensionConds, int limitSize) {
        List<StLookupDto> dtoList = new ArrayList<>();
        StParameter param = getParam(builtinRef, uid, tableRef, extraConds, onlyId, justMaintable);
        setIncludeLookup(param, includeLookup);
        setIncludeFields(param, includeFields);
        setIncludeTree(param, includeTree);
        if (extras != null) {
            Map<String, Object> srchExtras = getExtras(param);
            srchExtras.putAll(extras);
        }
        if (extraExtensionConds != null) {
            setExtraConds(param, extraExtensionConds);
        }
        if (limitSize > 0) {
            setLimit(param, limitSize);
        }
        applyFilters(tableRef, param, null, sqlOther, searchValue, limitSize);
        SqlTable data = getData(param);
        if (data != null && rowCount(data) > 0) {
            for (int i = 1; i <= rowCount(data); i++) {
                dtoList.add(cacheStDto(data, i, builtinRef, true));
            }
        }
        return dtoList;
    }

    // condition limiting records to those created by the current user, or null
    public static FormatCond getOtherUserRight(FrameRight frameRight, String path, long dtoCreateUid) {
        UserDto user = currentUser();
        if (user == null) {
            return null;
        }
        //by default current User id
        if (frameRight == null) {
            UserRightInfo rightInfo = findRightInfo(getUserId(user));
            if (rightInfo == null) {
                return null;
            }
            frameRight = getRight(rightInfo, path, dtoCreateUid);
        }
        if (frameRight == null) {
            return null;
        }
        if (isNoRight(frameRight)) {
            return null;
        }
        MenuItemConfig itemConfig = findMenuConfig(path);
        if (itemConfig == null) {
            return null;
        }
        if (hasFuncRight(itemConfig, funcRightValue(ModuleFuncRight.SUBMIT))) {
            FormatCond cond = new FormatCond();
            setField(cond, "createUid");
            setValue(cond, stringOf(getUid(getUserInfo(user))));
            return cond;
        } else {
            return null;
        }
    }

    public static StParameter getParam(String builtinRef, long uid, String tableRef, List<FormatCond> extraConds, boolean onlyId, boolean justMaintable) {
        StParameter param = new StParameter();
        setModule(param, builtinRef);
        setOnlyMain(param, justMaintable);
        setId(param, uid);
        setTable(param, tableRef);
        if (extraConds != null && !extraConds.isEmpty()) {
            setConds(param, extraConds);
        }
        setOnlyId(param, onlyId);
        return param;
    }

    public static SqlTable getData(StParameter param) {
        SearchResult result = getStResult(param);
        if (result != null) {
            return getSqlTable(result);
        }
        return null;
    }

    public static SearchResult getStResult(StParameter param) {
        initSearch();
        if (param == null) {
            return null;
        }
        return search.searchData(param);
    }

    private static StLookupDto cacheStDto(SqlTable table, int row, String builtinRef, boolean isCache) {
        long id = getLong(table, row, "id");
        StLookupDto dto = new StLookupDto();
        setId(dto, id);
        if (isCache) {
            String lang = getCacheLang();
            SlCacheKey groupKey = new SlCacheKey();
            setKeyName(groupKey, builtinRef);
            setKeyLang(groupKey, lang);
            addKeyId(groupKey, id);
            setStCode(dto, getString(table, row, "st_code"));
            setStDesc(dto, getString(table, row, "st_desc"));
            fillDtoExtras(dto);
            cacheStDto(groupKey, dto);
        }
        return dto;
    }

    public static Map<Long, StLookupDto> getSearchDto(String builtinRef, List<FormatCond> cond, long uid, String tableRef, boolean isOnlyId) {
        Map<Long, StLookupDto> dtoMap = new LinkedHashMap<>();
        StParameter param = getParam(builtinRef, uid, tableRef, cond, isOnlyId, true);
        SqlTable result = getData(param);
        if (result != null && rowCount(result) > 0) {
            for (int i = 1; i <= rowCount(result); i++) {
                StLookupDto dto = cacheStDto(result, i, builtinRef, true);
                dtoMap.put(boxLong(getStId(dto)), dto);
            }
        }
        return dtoMap;
    }

    /**
     * cache the dto under the key, filling in the cache language when the key has none
     *
     * @param key cache key
     */
    public static void putDto(SlCacheKey key, StLookupDto dto) {
        if (key == null || dto == null) {
            return;
        }
        if (isEmpty(getKeyLang(key))) {
            setKeyLang(key, getCacheLang());
        }
        cacheStDto(key, dto);
    }

    public static StLookupDto getDto(SlCacheKey key) {
        if (key == null) {
            return null;
        }
        if (isEmpty(getKeyLang(key))) {
            setKeyLang(key, getCacheLang());
        }
        return getStDto(key);
    }

    /**
     * get StDto from the cache
     *
     * @param dtoKey StLookup builtinRef
     */
    public static StLookupDto getDto(String dtoKey, long id) {
        if (isEmpty(dtoKey)) {
            return null;
        }
        SlCacheKey key = new SlCacheKey();
        setKeyName(key, dtoKey);
        addKeyId(key, id);
        setKeyLang(key, getCacheLang());
        return getStDto(key);
    }

}
