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
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import java.util.Iterator;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.pattern.OptionItem;
import java.util.Collection;
import com.zaldator.core.share.localinterface.LookupStKeyLocal;
import com.zaldator.core.share.util.JNDILocator;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Matcher;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Every private helper here routes one call through a CallSite that is linked on first use and
 * held in a numbered slot of CallLinkage.cells. Slots 28 to 64 each belong to exactly one helper,
 * even where two helpers pass the same name and type to CallLinkage.site. Giving a helper a slot
 * already linked with a different MethodType would hand it a site whose target type no longer
 * matches its invokeExact call.
 */
@SuppressWarnings("all")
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

  private static final String LOOKUP_DTO = "com.zaldator.lookupDto";

  private static final String CACHE_DEBUG_A = "umse";
  private static final String CACHE_DEBUG_B = "gwvf";

  private static StLookupDto getStDto(SlCacheKey key) {
    StLookupDto dto;
    StParameter parameter;
    SearchResult searchResult;
    SqlTable table;
    FormatCond cond;
    List<FormatCond> conds;
    Set<Long> ids;

    dto = (StLookupDto) getCachedDto(LOOKUP_DTO, key);
    if (dto == null && getLookupCount(key) > 0L) {
      initSearch();
      parameter = new StParameter();
      setParameterInfo(parameter, getSearchInfoName(key));
      setParameterNoPaging(parameter, true);
      setParameterIncludeDeleted(parameter, true);
      setParameterDistinct(parameter, true);
      conds = new ArrayList<FormatCond>();
      cond = new FormatCond();
      setCondField(cond, "id");
      setCondValue(cond, asLong(getStId(key)));
      conds.add(cond);
      setParameterConds(parameter, conds);
      setParameterMethod(parameter, "getStLookupDto", getSearchFlag(true));
      setParameterField(parameter, "dataId", wrapValue(getKeyDataId(key)));
      searchResult = ((SearchLocal) ConstantPool.get(812619813)).searchData(parameter);
      if (searchResult != null) {
        table = getResultTable(searchResult);
        if (table != null && getRowCount(table) > 0) {
          dto = new StLookupDto();
          setDtoId(dto, getTableLong(table, 1, "st_id"));
          setDtoCode(dto, getTableString(table, 1, "st_code"));
          setDtoDesc(dto, getTableDescString(table, 1, "st_desc"));
          finishDto(dto);
          cacheStDto(key, dto);
        }
      }
    }
    if (dto == null && getKeyFallbackId(key) > 0L) {
      ids = new HashSet<Long>();
      ids.add(boxId(getKeyStId(key)));
      fillCacheDto(getKeyModule(key), ids, true);
      dto = (StLookupDto) reloadCachedDto(LOOKUP_DTO, key);
    }
    if (dto == null && getKeyEmptyId(key) >= 0L) {
      logInfo(pullOut(appendKey(appendText(new StringBuilder(), "gen empty dto for "), getKeyName(key))));
      dto = new StLookupDto();
      setDtoIdValue(dto, getKeyId(key));
      setEmptyDtoCode(dto, getKeyCodeStr(getKeyCode(key)));
      if (getDtoEmptyFlag(dto) == 0L) {
        cacheStDto(key, dto);
      } else {
        cacheStDto(key, null, dto, true);
      }
    }
    return dto;
  }

  public static void removeModuleDto(String module, long id) {
    if (isBlankModule(module)) {
      return;
    }
    if (id <= 0L) {
      return;
    }
    for (String obj : (List<String>) (List) getInfoCache((String) ConstantPool.get(-2007263682)).getKeys()) {
      StSearchInfo info = (StSearchInfo) getSearchInfoFromCache((String) ConstantPool.get(-2007263682), obj);
      if (isSameModule(module, getInfoModule(info))) {
        removeModuleDto(buildModuleKey(appendId(appendSeparator(appendModulePrefix(new StringBuilder(),
            getInfoKey(info)), "."), id)));
      }
    }
  }

  public static void removeModuleDto(String module) {
    Set<SlCacheKey> keys;

    keys = (Set<SlCacheKey>) ((Map) ConstantPool.get(1196397821)).get(module);
    if (keys != null) {
      ((Map) ConstantPool.get(1196397821)).remove(module);
      for (SlCacheKey obj : keys) {
        removeCacheElement(LOOKUP_DTO, obj);
      }
    }
  }

  public static void removeDto(String name, long id) {
    SlCacheKey key;

    if (isBlankName(name)) {
      return;
    }
    key = new SlCacheKey();
    setKeyName(key, name);
    setKeyId(key, id);
    setKeyLang(key, getCacheLang());
    removeCachedKey(LOOKUP_DTO, key);
  }

  public static void cacheDto(String name, StLookupDto dto) {
    SlCacheKey key;

    if (isBlankCacheName(name) || dto == null) {
      return;
    }
    key = new SlCacheKey();
    setCacheKeyName(key, name);
    setCacheKeyId(key, getDtoId(dto));
    setCacheKeyLang(key, getCacheLang());
    cacheStDto(key, dto);
  }

  public static void cacheDto(String name, String code, StLookupDto dto) {
    SlCacheKey key;

    if (isBlankCodeCacheName(name) || dto == null) {
      return;
    }
    key = new SlCacheKey();
    setCodeKeyName(key, name);
    setKeyCode(key, getDtoCode(dto));
    setCodeKeyLang(key, getCacheLang());
    cacheStDto(key, code, dto, false);
  }

  private static void cacheStDto(SlCacheKey key, StLookupDto dto) {
    cacheStDto(key, null, dto, false);
  }

  private static void cacheStDto(SlCacheKey key, String code, StLookupDto dto, boolean empty) {
    StSearchInfo info;
    String name, module, cacheId;
    Set<SlCacheKey> keys;
    Ehcache cache;
    Element element;

    name = getKeySearchName(key);
    if (!isBlankCode(code)) {
      keys = (Set<SlCacheKey>) ((Map) ConstantPool.get(1196397821)).get(code);
      if (keys == null) {
        keys = new HashSet<SlCacheKey>();
        ((Map) ConstantPool.get(1196397821)).put(code, keys);
      }
      keys.add(key);
    } else {
      info = getSearchInfo(name);
      if (info != null && !isBlankModuleName(module = getInfoModuleName(info))) {
        cacheId = buildCacheId(appendCacheKeyId(appendCacheSeparator(appendModuleName(new StringBuilder(), module),
            "."), getKeyIdValue(key)));
        keys = (Set<SlCacheKey>) ((Map) ConstantPool.get(1196397821)).get(cacheId);
        if (keys == null) {
          keys = new HashSet<SlCacheKey>();
          ((Map) ConstantPool.get(1196397821)).put(cacheId, keys);
        }
        keys.add(key);
      }
    }
    if (dto == null) {
      return;
    }
    if (isBlankDtoCode(getDtoCodeValue(dto))) {
      logWarning(buildWarning(appendWarningId(appendWarningLabel(
          appendWarningSearch(appendWarningText(new StringBuilder(), "Cache a StLookupDto which code is empty. stSearch: "),
          name), ", id: "), getDtoIdValue(dto))));
    }
    cache = getCacheByName(LOOKUP_DTO);
    if (cache == null) {
      return;
    }
    if (debugCacheDto(getKeyDebugName(key))) {
      element = cache.get(key);
      if (element != null && getElementValue(element) != null) {
        logDebug(buildDebugText(appendOldDto(appendOldLabel(appendNewDto(appendNewLabel(appendDebugKey(
            appendDebugPrefix(new StringBuilder(), "debug "), getKeyDebugLabel(key)), " new: "), getDtoText(dto)),
            " old: "), getOldDtoText((StLookupDto) getOldElementValue(element)))));
      } else {
        logDebugSet(buildDebugSetText(appendSetDto(appendSetLabel(appendSetKey(
            appendSetPrefix(new StringBuilder(), "debug "), getSetKeyName(key)), " set: "),
            getSetDtoText(dto))));
      }
    }
    element = new Element(key, dto);
    cache.put(element);
    if (empty || isBlankCachedCode(getCachedDtoCode(dto))) {
      setElementTtl(element, 120);
    }
  }

  private static boolean debugCacheDto(String name) {
    if (matchesDebugKey(CACHE_DEBUG_A, debugFlagA())
        || matchesOtherDebugKey(CACHE_DEBUG_B, debugFlagB())) {
      if (((Set) ConstantPool.get(61576446)).contains(name)) {
        return true;
      }
    }
    return false;
  }

  public static FilterGroupDto cond2Filter(List<FormatCond> conds) {
    FilterGroupDto dto;
    boolean flag;

    if (conds == null) {
      return null;
    }
    dto = new FilterGroupDto();
    flag = false;
    for (FormatCond cond : conds) {
      if (isOrConnector("or", getCondConnector(cond))) {
        flag = true;
      }
    }
    if (!flag) {
      setFilterMode(dto, (FilterGroupDto.FilterMode) ConstantPool.get(1189385544));
      for (FormatCond cond : conds) {
        addFilterCriteria(dto, genFilterDto(cond));
      }
    }
    return dto;
  }

  private static FilterCriteriaDto genFilterDto(FormatCond cond) {
    FilterCriteriaDto dto;
    String value;

    dto = new FilterCriteriaDto();
    setCriteriaField(dto, getCondField(cond));
    setCriteriaOperator(dto, parseOperator(getCondOperator(cond)));
    value = getCondValue(cond);
    if (value == null) {
      value = "";
    }
    if (getCondFieldModeCode(cond) == getFieldModeCode((FieldMode) ConstantPool.get(-597977980))) {
      if (!isSameOperator((Operators) ConstantPool.get(-1602120414), getCriteriaOperator(dto))
          && !isSameNegatedOperator((Operators) ConstantPool.get(928945431), getCriteriaOp(dto))) {
        setCriteriaValue(dto, value);
      } else {
        if (isBlankValue(value)) {
          setCriteriaValues(dto, new String[0]);
        } else {
          String[] values = (String[]) splitText(value, ",");
          for (int i = 0; i < values.length; i++) {
          }
          setSplitCriteriaValues(dto, values);
        }
      }
    } else if (getCondFieldModeValue(cond) == getFieldModeValue((FieldMode) ConstantPool.get(-2133748609))) {
      setCriteriaPlainValue(dto, value);
    }
    return dto;
  }

  public static List<FormatCond> filter2Cond(FilterGroupDto filter) {
    FilterGroupDto.FilterMode topFilterMode;
    List list;
    List<FormatCond> conds;

    if (filter == null) {
      return null;
    }
    list = getCriteriaList(filter);
    if (list == null) {
      return null;
    }
    topFilterMode = getFilterMode(filter);
    conds = new ArrayList<FormatCond>();
    handlerFilterGroup(conds, (FilterGroupDto.FilterMode) ConstantPool.get(1189385544), topFilterMode, list, 0, 0);
    return conds;
  }

  private static void handlerFilterGroup(List<FormatCond> orgConds, FilterGroupDto.FilterMode orgFilterMode,
      FilterGroupDto.FilterMode destFilterMode, List<FilterCriteria> list, int prevLevel, int endLevel) {
    boolean first, end;
    FilterCriteria temp;
    FilterGroupDto.FilterMode filterMode;

    if (list == null || list.isEmpty()) {
      return;
    }
    for (int i = 0; i < list.size(); i++) {
      temp = list.get(i);
      first = i == 0;
      end = i == list.size() - 1;
      if (temp instanceof FilterGroupDto) {
        filterMode = first ? orgFilterMode : destFilterMode;
        handlerFilterGroup(orgConds, filterMode, getGroupFilterMode((FilterGroupDto) temp),
            getGroupCriteriaList((FilterGroupDto) temp), first ? prevLevel + 1 : 0, end ? endLevel + 1 : 0);
      } else if (temp instanceof FilterCriteriaDto) {
        filterMode = first ? orgFilterMode : destFilterMode;
        handlerFilterDto(orgConds, filterMode, (FilterCriteriaDto) temp,
            first ? prevLevel + 1 : 0, end ? endLevel + 1 : 0);
      }
    }
  }

  private static void handlerFilterDto(List<FormatCond> orgConds, FilterGroupDto.FilterMode orgFilterMode,
      FilterCriteriaDto dto, int prevLevel, int endLevel) {
    FormatCond cond;
    Object value;
    String condvalue;
    StringBuffer buff;
    boolean flag;

    cond = new FormatCond();
    value = getCriteriaObject(dto);
    if (value == null) {
      value = getCriteriaValues(dto);
      if (value != null) {
        setCondFieldMode(cond, getValFieldModeCode((FieldMode) ConstantPool.get(-2133748609)));
      } else {
        value = "";
      }
    }
    if (sameFilterMode((FilterGroupDto.FilterMode) ConstantPool.get(-2035509931), orgFilterMode)) {
      setCondConnector(cond, "or");
    }
    setCondFieldName(cond, getCriteriaField(dto));
    if (getCriteriaRange(dto) != null) {
      setCondRangeValue(cond, toText(getCriteriaRangeValue(dto)));
    } else {
      setCondCriteriaValue(cond, getCriteriaValue(dto));
    }
    if (getDtoOperator(dto) != null) {
      condvalue = null;
      if (!isPrefixOperator((Operators) ConstantPool.get(-1547987684), getPrefixCheckOperator(dto))
          && !isOtherPrefixOperator((Operators) ConstantPool.get(-329149159), getOtherPrefixCheckOperator(dto))) {
        if (!isSuffixOperator((Operators) ConstantPool.get(-1397189354), getSuffixCheckOperator(dto))
            && !isOtherSuffixOperator((Operators) ConstantPool.get(1973130523), getOtherSuffixCheckOperator(dto))) {
          if (!isListOperator((Operators) ConstantPool.get(-1602120414), getListCheckOperator(dto))
              && !isOtherListOperator((Operators) ConstantPool.get(928945431), getOtherListCheckOperator(dto))) {
            condvalue = valueToText(value);
          } else {
            if (getConModeForList((FieldMode) ConstantPool.get(-597977980)) == getCondModeForList(cond)) {
              try {
                Object[] values = (Object[]) value;
                if (values != null && values.length > 0) {
                  buff = new StringBuffer();
                  flag = true;
                  for (Object obj : values) {
                    String item = "";
                    if (obj != null) {
                      item = itemToText(obj);
                    }
                    if (flag) {
                      flag = false;
                    } else {
                      appendListSeparator(buff, ", ");
                    }
                    if (isMatched(matchSqlText((Pattern) ConstantPool.get(788436310), item))) {
                      appendRawItem(buff, item);
                    } else {
                      appendQuoteEnd(appendQuotedItem(appendQuoteStart(buff, "N'"), escapeSqlQuotes(item)), "'");
                    }
                  }
                  condvalue = bufferText(buff);
                } else {
                  condvalue = "''";
                }
              } catch (Exception e) {
                logError(e);
                condvalue = "''";
              }
            } else if (getValModeForList((FieldMode) ConstantPool.get(-2133748609)) == getCondModeForListValue(cond)) {
              condvalue = listValueToText(value);
            }
          }
        } else {
          if (getConModeForSuffix((FieldMode) ConstantPool.get(-597977980)) == getCondModeForSuffix(cond)) {
            condvalue = buildSuffixLike(appendSuffixValue(appendSuffixWildcard(new StringBuilder(), "%"),
                suffixValueText(value)));
          } else if (getValModeForSuffix((FieldMode) ConstantPool.get(-2133748609)) == getCondModeForSuffixValue(cond)) {
            condvalue = buildSuffixExpression(appendSuffixExpressionValue(
                appendSuffixExpressionWildcard(new StringBuilder(), "'%'+"), suffixExpressionText(value)));
          }
        }
      } else {
        if (getConModeForPrefix((FieldMode) ConstantPool.get(-597977980)) == getCondModeForPrefix(cond)) {
          condvalue = buildPrefixLike(appendPrefixWildcard(appendPrefixValue(new StringBuilder(),
              prefixValueText(value)), "%"));
        } else if (getValModeForPrefix((FieldMode) ConstantPool.get(-2133748609)) == getCondModeForPrefixValue(cond)) {
          condvalue = buildPrefixExpression(appendPrefixExpressionWildcard(
              appendPrefixExpressionValue(new StringBuilder(), prefixExpressionText(value)), "+'%'"));
        }
      }
      setCondFilterValue(cond, condvalue);
    } else {
      setCondValueMode(cond, getDefaultValModeCode((FieldMode) ConstantPool.get(-2133748609)));
      setCondRawValue(cond, rawValueText(value));
    }
    if (prevLevel > 0) {
      buff = new StringBuffer();
      for (int i = prevLevel; i > 0; i--) {
        appendOpenBracket(buff, "(");
      }
      setCondBracketOpen(cond, openBracketText(buff));
    }
    if (endLevel > 0) {
      buff = new StringBuffer();
      for (int i = endLevel; i > 0; i--) {
        appendCloseBracket(buff, ")");
      }
      setCondBracketClose(cond, closeBracketText(buff));
    }
    orgConds.add(cond);
  }

  public static boolean isEmptyFilter(String json) {
    if (isBlankJson(json)) {
      return true;
    }
    try {
      return isEmptyFilter((FilterGroupDto) parseJson(json, FilterGroupDto.class));
    } catch (Exception e) {
      // ignore
    }
    return true;
  }

  public static boolean isEmptyFilter(FilterGroupDto filter) {
    return filter == null || getFilterCriteria(filter).isEmpty();
  }

  public static SqlTable createEmptyLookupTable() {
    SqlTable table = new SqlTable();
    addIdField(table, new SqlTableField("id", Long.class));
    addStIdField(table, new SqlTableField("st_id", Long.class));
    addCodeField(table, new SqlTableField("code", String.class));
    addStCodeField(table, new SqlTableField("st_code", String.class));
    addDescField(table, new SqlTableField("desc", String.class));
    addStDescField(table, new SqlTableField("st_desc", String.class));
    return table;
  }

  public static boolean withRowLimit(StParameter parameter) {
    if (getPageNum(parameter) <= 1) {
      return getPageSize(parameter) > 0;
    }
    return getRowOffset(parameter) >= getRowTotal(parameter);
  }

  public static int getRowLimit(StParameter parameter) {
    return getRowEnd(parameter) + 1 - getRowStart(parameter);
  }

  public static FieldDataType getColFieldType(StCol col) {
    CawPattern pattern;
    FieldDataType type;

    pattern = getCawPattern(getColDetail(col));
    if (pattern == null) {
      return (FieldDataType) ConstantPool.get(-2060806813);
    }
    Object value = null;
    if (pattern instanceof OptionsPattern) {
      type = optionsDataType(optionsPatternType(optionsPatternInfo(new OptionsPattern())));
    } else {
      type = patternDataType(patternType(pattern));
    }
    return type;
  }

  public static CawPattern getCondFieldPattern(StSearchInfo info, String name) {
    StCol col;

    col = getStCol(info, name);
    if (col != null) {
      return asPattern(getColSpec(col));
    }
    return null;
  }

  private static StCol getStCol(StSearchInfo info, String name) {
    StTableInfo table;
    StInfo st;
    StCol col;
    String alias, module, fieldName;

    module = "";
    fieldName = name;
    if (indexOfChar(fieldName, '.') > -1) {
      alias = substringText(name, 0, indexOfAlias(name, '.'));
      fieldName = substringFrom(name, lastIndexOfChar(name, '.') + 1);
      table = getTables(info).get(alias);
      if (table != null) {
        module = getTableModule(table);
      }
    } else {
      module = getInfoStName(info);
    }
    st = getStInfo(module);
    if (st != null) {
      col = getColumnMap(st).get(fieldName);
      if (col == null && isSameStName(getInfoStNameForCol(info), getStInfoModule(st))) {
        col = getGlobalColumnMap(info).get(fieldName);
      }
      if (col != null) {
        return col;
      }
    }
    return null;
  }

  public static boolean isSortAble(StSearchInfo info, String name) {
    StCol col = getStCol(info, name);
    if (col != null) {
      return isColSortable(col);
    }
    return false;
  }

  public static FieldDataType getFieldType(StSearchInfo info, String name) {
    return patternFieldType(getCondFieldPattern(info, name));
  }

  public static boolean isFieldExist(StSearchInfo info, String name) {
    StCol col = getStCol(info, name);
    return col != null && !isFlagSet(getColFlags(col));
  }

  public static String getFieldMess(StSearchInfo info, String name) {
    StCol col = getStCol(info, name);
    if (col != null) {
      String mess = getColMessage(col);
      if (!isBlankMessage(mess)) {
        return mess;
      }
    }
    return name;
  }

  public static String getFieldKey(StSearchInfo info, String name) {
    return name;
  }

  public static String getFieldWhereStr(StSearchInfo info, String name, Set<String> modules,
      boolean isDate) {
    return getFieldWhereStr(info, name, modules, isDate, null);
  }

  public static String getFieldWhereStr(StSearchInfo info, String name, Set<String> modules,
      boolean isDate, StringBuilder defaultConds) {
    StTableInfo table;
    StInfo st;
    StCol col;
    DdTable ddTable;
    DdColumn ddColumn;
    Iterator iterator;
    Map.Entry entry;
    String module, fieldName, key, tableField, tableId;

    if (startsWith(name, "CONCAT(")) {
      return name;
    }
    module = "";
    fieldName = name;
    key = "";
    if (indexOfDot(fieldName, '.') > -1) {
      tableField = substringAlias(name, 0, indexOfAliasEnd(name, '.'));
      fieldName = substringField(name, lastIndexOfDot(name, '.') + 1);
      table = getWhereTables(info).get(tableField);
      if (table == null) {
        iterator = getTableAliasMap(info).entrySet().iterator();
        while (iterator.hasNext()) {
          entry = (Map.Entry) iterator.next();
          if (isTableMatch(tableField, entry.getValue())) {
            key = tableField;
            tableId = (String) entry.getKey();
            table = getTablesById(info).get(tableId);
            if (table != null) {
              module = getMatchedTableModule(table);
              if (modules != null) {
                modules.add(tableId);
              }
            }
            break;
          }
        }
      } else {
        module = getWhereTableModule(table);
        if (modules != null) {
          modules.add(tableField);
        }
        key = getTableAliases(info).get(tableField);
      }
    } else {
      module = getWhereInfoModule(info);
      key = getMainAliasMap(info).get(getMainAlias(info));
    }
    st = getWhereStInfo(module);
    if (st != null) {
      col = getWhereColumnMap(st).get(fieldName);
      if (col == null && isSameWhereStName(getWhereInfoStName(info), getWhereStInfoModule(st))) {
        col = getWhereGlobalColumnMap(info).get(fieldName);
      }
      ddTable = findDdTable(getStInfoDdName(st));
      if (col != null) {
        if (ddTable != null && getDdColumns(ddTable).containsKey(fieldName)) {
          fieldName = buildColumnRef(appendColumnName(appendColumnSeparator(appendColumnAlias(new StringBuilder(), key),
              "."), fieldName));
          if (sameText("datetime", getColDataType(col)) && isDate) {
            fieldName = buildDateCast(appendCastEnd(appendCastColumn(appendCastStart(new StringBuilder(), "CAST("),
                fieldName), " as date)"));
          }
          return fieldName;
        }
        if (!isBlankFormula(getColFormula(col))) {
          return replaceText(getFormulaText(col), "#st#", key);
        }
      } else if (lastIndexOfUnderscore(fieldName, '_') > 0) {
        // column name followed by a value after the last '_'
        tableField = substringColumn(fieldName, 0, lastIndexOfSuffix(fieldName, '_'));
        ddColumn = getDdColumnMap(ddTable).get(tableField);
        if (ddColumn != null && isTrue(getColumnFlag(ddColumn))) {
          if (defaultConds != null) {
            appendValueEnd(appendSuffixText(appendEqualsText(appendFlagColumn(appendFlagSeparator(
                appendFlagAlias(appendAndText(defaultConds, " and "), key), "."), getColumnName(ddColumn)), " = '"),
                substringSuffix(fieldName, lastIndexOfValueStart(fieldName, '_') + 1)), "'");
          }
          return buildFlagColumnRef(appendFlagColumnName(appendFlagColumnSeparator(
              appendFlagColumnAlias(new StringBuilder(), key), "."), tableField));
        }
      }
    }
    return "''";
  }

  public static void initStName(StSearchInfo info, String name, Set<String> modules) {
    int level = 10;

    if (indexOfParentDot(name, '.') > -1) {
      String module = substringParent(name, 0, indexOfParentEnd(name, '.'));
      initParentStName(info, module, modules, level);
    } else {
      modules.add(getRootStName(info));
    }
  }

  public static void initParentStName(StSearchInfo info, String alias, Set<String> modules,
      int level) {
    StTableInfo table;

    if (level <= 0) {
      return;
    }
    table = getParentTables(info).get(alias);
    if (table == null) {
      return;
    }
    modules.add(getParentTableModule(table));
    if (isBlankParent(getTableParent(table))) {
      return;
    }
    initParentStName(info, getParentAlias(table), modules, level - 1);
  }

  public static FieldRight getFieldRight(String name, StSearchInfo info,
      Map<String, Map<String, FieldRight>> rights) {
    String sardID = "";
    String fieldName = name;
    if (indexOfRightDot(fieldName, '.') > -1) {
      sardID = substringRightAlias(name, 0, indexOfRightAliasEnd(name, '.'));
      fieldName = substringRightField(name, lastIndexOfRightDot(name, '.') + 1);
    } else {
      sardID = getRightInfoModule(info);
    }
    if (endsWithText(fieldName, "_")) {
      fieldName = substringRightBase(fieldName, 0, lastIndexOfRightSuffix(fieldName, '_'));
    }
    return getParentFieldRight(info, sardID, fieldName, rights);
  }

  private static FieldRight getParentFieldRight(StSearchInfo info, String sardID, String fieldName,
      Map<String, Map<String, FieldRight>> rights) {
    StTableInfo table;
    StInfo st;
    Map<String, FieldRight> usTableR;
    FieldRight right;

    table = getRightTables(info).get(sardID);
    if (table == null || rights == null) {
      return (FieldRight) ConstantPool.get(1443141553);
    }
    st = getRightStInfo(getRightTableModule(table));
    if (st != null) {
      usTableR = rights.get(getRightStInfoModule(st));
      if (usTableR != null) {
        right = usTableR.get(fieldName);
        if (isRightEqual((FieldRight) ConstantPool.get(585865134), right)
            || isSameRight((FieldRight) ConstantPool.get(-1429039176), right)) {
          return right;
        }
      }
    }
    if (isNotBlankParent(getRightTableParent(table))) {
      right = getParentFieldRight(info, getParentRightAlias(table), getRightTableName(table), rights);
      if (isParentRightEqual((FieldRight) ConstantPool.get(585865134), right)
          || isSameParentRight((FieldRight) ConstantPool.get(-1429039176), right)) {
        return right;
      }
    }
    return (FieldRight) ConstantPool.get(1443141553);
  }

  public static boolean isfieldHidden(String fieldname, StSearchInfo info, final Map<String, Map<String, FieldRight>> map) {
    String field_name = "";
    String field_table;
    // A qualified name "table.field" is split into table and field. An unqualified name uses the
    // search's default table.
    if (indexOfTableDot(fieldname, '.') != -1) {
      field_table = substringTable(fieldname, 0, indexOfTableEnd(fieldname, '.')); // get table
      fieldname = substringField(fieldname, indexOfFieldStart(fieldname, '.') + 1); // get field
    } else {
      field_table = getDefaultTableName(info);
    }
    // Language variants such as "name_en" are reduced to their base field before the right is
    // looked up.
    if (containsLangMark(fieldname, "_")) {
      fieldname = substringBaseField(fieldname, 0, indexOfLangMark(fieldname, '_')); // remove language extension
    }

    final FieldRight actualRight = getParentFieldRight(info, field_table, fieldname, map);
    // The field counts as hidden when its effective right matches either of the two fixed rights.
    if (isSameRight((FieldRight) FieldAccessor.getStatic(585865134), actualRight) || isEqualRight((FieldRight) FieldAccessor.getStatic(-1429039176), actualRight)) {
      return true;
    }
    return false;
  }

  @Deprecated
  public static StNameCard getStNameCard(StSearchInfo info, StParameter sp, String fieldName) {
    return getStNameCard(info, getStSearch(sp), fieldName);
  }

  public static StNameCard getStNameCard(StSearchInfo info, String stSearch, String fieldName) {
    StNameCard card = new StNameCard();
    setStName(card, stSearch);

    // A name without a dot, or starting with one, cannot carry an alias, so only the search name
    // is set.
    final int pos = lastIndexOf(fieldName, '.');
    if (pos <= 0) {
      return card;
    }

    final String alias = substring(fieldName, 0, pos);
    Map<String, StTableInfo> mapTI = getTableInfos(info);
    final StTableInfo tableInfo = mapTI.get(alias);
    if (tableInfo == null) {
      return card;
    }

    StInfo stInfo = findStInfo(getStName(tableInfo));
    if (stInfo != null) {
      DdTable ddTable = getDdTableByName(getDdTableName(stInfo));
      if (ddTable != null) {
        Map<String, DdColumn> mapC = getColumns(ddTable);
        DdColumn ddColumn = mapC.get(getColumnName(tableInfo));
        if (ddColumn != null) {
          String colKey = getColumnKey(ddColumn);
          // A column key found in the cache gives the card the id "<alias>.id" and the key as its
          // value.
          if (getCache((String) FieldAccessor.getStatic(-2007263682)).isValueInCache(colKey)) {
            setStId(card, toCardId(appendCardIdSuffix(appendCardAlias(new StringBuilder(), alias), ".id")));
            setStValue(card, colKey);
            return card;
          }
        }
      }
    }

    Ehcache cache = getEhcache((String) FieldAccessor.getStatic(-2007263682));
    // This fallback scans every entry of the cache and stops at the first search whose key matches
    // the table's key.
    List<String> keys = cache.getKeys();
    for (String key : keys) {
      StSearchInfo realInfo = (StSearchInfo) asSearchInfo(cache.get(key));
      if (isSameKey(getTableKey(tableInfo), getSearchKey(realInfo))) {
        setCachedStId(card, toCachedCardId(appendCachedIdSuffix(appendCachedAlias(new StringBuilder(), alias), ".id")));
        setCachedStValue(card, getStValue(realInfo));
        return card;
      }
    }
    return card;
  }

  public static List<SearchField> getFooterCondFields(String stSearch) {

    List<SearchField> result = new ArrayList<SearchField>();

    // Blank, unknown or disabled searches give an empty list. So does a missing module, footer
    // info or table, or a table that does not belong to the module.
    if (isBlank(stSearch)) {
      return result;
    }

    StSearchInfo info = getStSearchInfo(stSearch);
    if (info == null) {
      return result;
    }
    if (isDisabled(info)) {
      return result;
    }

    Module module = findModule(getStModuleId(info));
    if (module == null) {
      return result;
    }
    StInfo stInfo = findFooterStInfo(getStSearchName(info));
    if (stInfo == null) {
      return result;
    }
    DdTable ddTable = getDdTable(getFooterDdTableName(stInfo));
    if (ddTable == null) {
      return result;
    }
    if (!isEqual(getTableName(ddTable), getModuleName(module))) {
      return result;
    }

    for (MdTable mdTable : getMdTables(module).values()) {
      // Excluded, id-less, missing and hidden tables contribute nothing, not even a header.
      if (isExcluded(getExcludedSet(module), getMdTableKey(mdTable))) {
        continue;
      }
      if (isEmpty(getMdTableId(mdTable))) {
        continue;
      }
      DdTable table = getMdDdTable(getMdTableName(mdTable));
      if (table == null) {
        continue;
      }
      if (isHiddenTable(table)) {
        continue;
      }

      boolean result_added = false;
      SearchField searchField;
      searchField = new SearchField();
      setSearchFieldFlag(searchField, true);
      setSearchFieldText(searchField, "");
      setSearchFieldName(searchField, getGroupTableName(table));
      setSearchFieldLabel(searchField, getTableLabel(table));

      // i18nFolder order
      final boolean isi18FolderOrder = (table != null && getTableOptions(table).containsKey("i18nField") ? true : false);
      MessInfo messInfo = getMessInfo();
      for (DdColumn column : getFooterColumns(table).values()) {

        if (isColumnHidden(column) || isColumnDisabled(column) || isColumnSkipped(column)) {
          continue;
        }
        // hide excluded column
        if (isExcludedColumn(getFooterColumnKey(column), getMdTableExcludes(mdTable))) {
          continue;
        }
        // hide key column of table
        if (isSameText(getColumnId(column), "id")) {
          continue;
        }

        // for Lang column
        if (isLangColumn(column) && isi18FolderOrder && hasLangField(getMdTableField(mdTable), column)) {
          SearchField sfLang0 = new SearchField();
          setLangGroupName(sfLang0, getLangTableLabel(table));
          setLangFieldText(sfLang0, toLangFieldText(appendLangMark(appendLangColumnName(appendLangDot(appendLangTableName(new StringBuilder(), getLangTableName(table)), "."), getLangColumnName(column)), "__lang")));
          setLangFieldLabel(sfLang0, getLangColumnLabel(column));
          setLangFieldFormula(sfLang0, toLangFormula(appendThisLang(appendLangFormula(new StringBuilder(), getFormulaText(getLangFormulaTable(table), getLangFormulaColumn(column), true)), "(#thisLang#)")));
          result.add(sfLang0);
          result_added = true;
          for (MyMessLang lang : getLangs(messInfo)) {
            SearchField sfLang = new SearchField();
            setEachLangName(sfLang, getEachLangTableLabel(table));
            setEachLangText(sfLang, toEachLangText(appendEachLangCode(appendEachLangSeparator(appendEachLangColumn(appendEachLangDot(appendEachLangTable(new StringBuilder(), getEachLangTableName(table)), "."), getEachLangColumnName(column)), "_"), getLangCode(lang))));
            setEachLangLabel(sfLang, getEachLangColumnLabel(column));
            setEachLangFormula(sfLang, toEachLangFormula(appendEachLangClose(appendEachLangName(appendEachLangOpen(appendEachLangFormula(new StringBuilder(), getEachLangFormulaText(getEachLangFormulaTable(table), getEachLangFormulaColumn(column), true)), "("),
                getLangName(lang)), ")")));
            result.add(sfLang);
          }
          continue;
        }

        if (isPlainColumn(getColumnPattern(column))) { // plain column
          SearchField sfOpt = new SearchField();
          setPlainFieldName(sfOpt, getPlainTableLabel(table));
          setPlainFieldText(sfOpt, toPlainFieldText(appendPlainColumn(appendPlainDot(appendPlainTable(new StringBuilder(), getPlainTableName(table)), "."), getPlainColumnName(column))));
          setPlainFieldLabel(sfOpt, getColumnLabel(column));
          setPlainFieldFormula(sfOpt, getPlainFormulaText(getPlainFormulaTable(table), getPlainFormulaColumn(column), true));
          result.add(sfOpt);
          result_added = true;
          continue;
        }

        String lookupName = getColumnLookupName(column);
        DdColumn optCol = getLookupColumns(table).get(lookupName);
        if (optCol == null) {
          continue;
        }
        CawPattern pattern = getCawPattern(getOptColumnPattern(optCol));
        if (!(pattern instanceof OptionsPattern)) {
          continue;
        }

        for (OptionItem it : getOptionItems((OptionsPattern) pattern)) {
          CawPattern itemPattern = getItemCawPattern(getItemPattern(it));
          if (itemPattern == null) {
            continue;
          }
          if (!(itemPattern instanceof LookupPattern)) {
            continue;
          }
          if (getItemSet(column).contains(getItemKey(it))) {
            continue;
          }

          SearchField sfLookup = new SearchField();
          setLookupFieldName(sfLookup, getLookupTableLabel(table));
          setLookupFieldText(sfLookup, toLookupFieldText(appendLookupItemName(appendLookupSeparator(appendLookupColumn(appendLookupDot(appendLookupTable(new StringBuilder(),
              getLookupTableName(table)), "."), getLookupColumnName(column)), "_"), getItemName(it))));
          setLookupFieldLabel(sfLookup, getItemLabel(it));
          setLookupFieldFormula(sfLookup, getLookupFormulaText(getLookupFormulaTable(table), getLookupItemName(it), true));

          result.add(sfLookup);
        }
        // The group header is marked as added as soon as a column reaches the option-item step,
        // even when every item was skipped.
        result_added = true;
      }

      // The group header is appended after its own fields, so in the result each table's fields
      // come before its header entry.
      if (result_added) {
        result.add(searchField);
      }
    }
    return result;
  }

  public static SearchFormatSrc getFormatSrc(final String stSearch) {
    return getFormatSrc(stSearch, false);
  }

  public static SearchFormatSrc getFormatSrc(final String stSearch, boolean showAlias) {
    SearchFormatSrc formatSrc = new SearchFormatSrc();
    if (isStSearchBlank(stSearch)) {
      logError("format.stSearch is not set");
      return formatSrc;
    }
    setSrcStSearch(formatSrc, stSearch);

    StSearchInfo info = loadStSearchInfo(stSearch);
    if (info == null) {
      logNullInfo(toNullInfoMessage(appendNullStSearch(appendNullInfoPrefix(new StringBuilder(), "StSearchInfo is null for stSearch = "), stSearch)));
      return formatSrc;
    }

    List<SearchField> srcFields = getSrcFields(formatSrc);
    List<SearchField> srcFields1 = getSrcFields1(formatSrc);
    List<SearchField> srcFields2 = getSrcFields2(formatSrc);

    List<String> keys = new ArrayList<String>();
    keys.addAll(getSrcTableInfos(info).keySet());
    for (String key : keys) {
      StTableInfo tableInfo = getSrcTableInfoMap(info).get(key);
      if (tableInfo == null) {
        continue;
      }

      boolean tableVisible = true;
      // Tables deeper than the visible level are still processed but marked not visible, so their
      // hidden columns are left out. Sub-level tables beyond one past the maximum sub-level are
      // skipped entirely.
      if (getMaxLevel(info) > 0) {
        if (getTableLevel(tableInfo) > getVisibleLevel(info)) {
          tableVisible = false;
        }

        if (isSubLevel(tableInfo) && getSubLevel(tableInfo) > getMaxSubLevel(info) + 1) {
          continue;
        }
      }

      if (getMinLevel(info) > 0) {
        if (isRootTable(tableInfo)) {
          // The gap is the table's depth below the search base. For example, a level gap of 5 with
          // base 3 gives 5 - 3 - 1 = 1.
          int levelGap = getLevelGap(tableInfo) - getLevelBase(info) - 1;

          // A gap of 1 is tolerated when the key's lookup table is in the fixed set or the table
          // is a dept table. A gap of 2 is tolerated only for a dept sub-table. Any gap still
          // above zero drops the table.
          if (levelGap == 1) {
            if (!isNullKey(getKeyName(tableInfo)) && ((Set<?>) FieldAccessor.getStatic(-2054645719)).contains(getLookupTableKey(tableInfo))) {
              levelGap -= 1;
            }
            if (levelGap == 1 && isDeptTable("dept", getStNameOfTable(tableInfo))) {
              levelGap -= 1;
            }
          } else if (levelGap == 2) {
            if (isDeptSubTable("dept", getSubStNameOfTable(tableInfo))) {
              levelGap = 0;
            }
          }

          if (levelGap > 0) {
            continue;
          }
        }
      }

      // tableVisible is passed as showHiddenCol, so hidden columns are offered only for visible
      // tables.
      appendCondColInfo(info, key, srcFields, srcFields1, srcFields2, tableVisible, showAlias);
    }

    // 1.加入额外的字段
    Map<String, List<SearchField>> groupMapA = new HashMap<String, List<SearchField>>();
    Map<String, List<SearchField>> groupMapB = new HashMap<String, List<SearchField>>();
    Map<String, List<SearchField>> groupMapC = new HashMap<String, List<SearchField>>();
    for (StCol col : getStCols(info).values()) {
      if (!isStColVisible(col)) {
        continue;
      }

      SearchField newField = new SearchField();
      setExtraFieldText(newField, "");
      setExtraFieldName(newField, getStColName(col));
      setExtraFieldLabel(newField, getStColLabel(col));
      setExtraFieldFormula(newField, getStColFormula(col));
      // Extra columns without a parent go straight to the end of each list they are flagged for.
      // The same field object may sit in all three lists.
      if (isNullParentKey(getStColParent(col))) {
        if (isStColFirst(col)) {
          srcFields.add(newField);
        }
        if (isStColSecond(col)) {
          srcFields1.add(newField);
        }
        if (isStColThird(col)) {
          srcFields2.add(newField);
        }
        continue;
      }

      List<SearchField> groupFields = null;
      if (isStColGroupA(col)) {
        groupFields = groupMapA.get(getStColGroupKeyA(col));
        if (groupFields == null) {
          groupFields = new ArrayList<SearchField>();
          groupMapA.put(getStColNewGroupKeyA(col), groupFields);
        }
        groupFields.add(newField);
      }
      if (isStColGroupB(col)) {
        groupFields = groupMapB.get(getStColGroupKeyB(col));
        if (groupFields == null) {
          groupFields = new ArrayList<SearchField>();
          groupMapB.put(getStColNewGroupKeyB(col), groupFields);
        }
        groupFields.add(newField);
      }
      if (isStColGroupC(col)) {
        groupFields = groupMapC.get(getStColGroupKeyC(col));
        if (groupFields == null) {
          groupFields = new ArrayList<SearchField>();
          groupMapC.put(getStColNewGroupKeyC(col), groupFields);
        }
        groupFields.add(newField);
      }
    }

    // Grouped extra fields are inserted right after the field whose key matches their group. Only
    // fields without a dot in their text (top-level entries) can anchor a group. Groups with no
    // matching anchor are dropped.
    if (groupMapA.size() > 0) {
      List<SearchField> newFields = new ArrayList<SearchField>();
      for (SearchField field : srcFields) {
        newFields.add(field);
        if (indexOfFieldDotA(getFieldTextA(field), '.') > -1) {
          continue;
        }
        List<SearchField> groupFields = groupMapA.get(getFieldKeyA(field));
        if (groupFields != null) {
          newFields.addAll(groupFields);
        }
      }

      srcFields = newFields;
    }
    if (groupMapB.size() > 0) {
      List<SearchField> newFields = new ArrayList<SearchField>();
      for (SearchField field : srcFields1) {
        newFields.add(field);
        if (indexOfFieldDotB(getFieldTextB(field), '.') > -1) {
          continue;
        }
        List<SearchField> groupFields = groupMapB.get(getFieldKeyB(field));
        if (groupFields != null) {
          newFields.addAll(groupFields);
        }
      }

      srcFields1 = newFields;
    }
    if (groupMapC.size() > 0) {
      List<SearchField> newFields = new ArrayList<SearchField>();
      for (SearchField field : srcFields2) {
        newFields.add(field);
        if (indexOfFieldDotC(getFieldTextC(field), '.') > -1) {
          continue;
        }
        List<SearchField> groupFields = groupMapC.get(getFieldKeyC(field));
        if (groupFields != null) {
          newFields.addAll(groupFields);
        }
      }

      srcFields2 = newFields;
    }

    // 2.设置到formatSrc对象中
    setSrcFields(formatSrc, srcFields);
    setSrcFields1(formatSrc, srcFields1);
    setSrcFields2(formatSrc, srcFields2);

    return formatSrc;
  }

  private static void appendCondColInfo(StSearchInfo info, String key, List<SearchField> srcFields, List<SearchField> srcFields1, List<SearchField> srcFields2, boolean showHiddenCol, boolean showAlias) {
    StTableInfo tableInfo = getCondTableInfos(info).get(key);
    if (tableInfo == null) {
      return;
    }
    StInfo stInfo = findCondStInfo(getCondStName(tableInfo));
    if (stInfo == null) {
      return;
    }
    DdTable table = getCondDdTable(getCondDdTableName(stInfo));
    if (table == null) {
      return;
    }

    String parentDesc = "";
    String parentTable = "";
    boolean isSubLevel = false;
    if (isSubLevelKey(getTableKeyObj(tableInfo))) {
      isSubLevel = true;
    }
    // Only non-sub-level tables get a key header. One header instance is shared by all three
    // lists.
    if (!isSubLevel) {
      SearchField keyField = new SearchField();
      setKeyFieldFlag(keyField, true);
      parentTable = key;
      setKeyFieldText(keyField, parentTable);

      StTableInfo tableInfo2 = getParentTableInfos(info).get(getParentTableName(tableInfo));
      if (tableInfo2 == null) {
        // Returning here or below leaves the header unadded and adds none of this table's columns.
        return;
      }
      if (isParentTableKeyNull(getParentKeyName(tableInfo2))) {
        setKeyFieldName(keyField, "");
      } else {
        setKeyFieldColumn(keyField, getKeyColumnName(tableInfo));
      }

      StInfo stInfo2 = findParentStInfo(getParentStName(tableInfo2));
      if (stInfo2 == null) {
        return;
      }
      StCol viewColumn = getParentStCols(stInfo2).get(getViewColumnName(tableInfo));
      // The description falls back to the st name when there is no view column, the view column is
      // the id, or the view key is null. A hId view column with the core.dataId formula uses the
      // parent module's name instead.
      if (viewColumn == null || isSameViewId("id", getViewColumnId(viewColumn)) || isNullViewKey(getViewKey(tableInfo))) {
        parentDesc = getStInfoName(stInfo);
      } else {
        if (isSameViewField("hId", getViewColumnField(viewColumn)) && isSameViewFormula("core.dataId", getViewColumnFormula(viewColumn))) {
          Module md = findParentModule(getParentModuleKey(getStModuleName(stInfo)));
          if (md != null) {
            parentDesc = getParentModuleName(md);
          }
        }
      }
      // If the module lookup found nothing, the view column's key is used. This dereferences
      // viewColumn, which is non-null on that path.
      if (isParentDescBlank(parentDesc)) {
        parentDesc = getViewColumnKey(viewColumn);
      }
      setKeyFieldDesc(keyField, parentDesc);

      srcFields.add(keyField);
      srcFields1.add(keyField);
      srcFields2.add(keyField);
    }

    String fieldPrefix = "";
    if (!isParentTableBlank(parentTable)) {
      // Field texts of a parented table are prefixed with its key, so key "t1" and column "code"
      // give "t1.code".
      fieldPrefix = toFieldPrefix(appendPrefixDot(appendPrefixTable(new StringBuilder(), parentTable), "."));
    }
    boolean hasNoneBaseCol = false;
    boolean hasNoneBaseCol2 = false;
    boolean hasNoneBaseCol3 = false;
    String tableLabel = (String) FieldAccessor.getStatic(1169790873);
    if (!isLabelTableBlank(parentTable)) {
      tableLabel = toTableLabel(appendLabelSuffix(appendLabelTable(new StringBuilder(), parentTable), (String) FieldAccessor.getStatic(1169790873)));
    }
    Map<String, SearchField> i18nFolders = null; // i18n folder fields, only collected when showing aliases
    if (showAlias) {
      i18nFolders = new HashMap<String, SearchField>();
    }
    for (StCol stCol : getTableStCols(stInfo).values()) {
      if (!isStColShown(stCol)) {
        continue;
      }
      if (!showHiddenCol && isStColHidden(stCol)) {
        continue;
      }
      // sub-level tables only offer their base columns
      if (isSubLevelInfo(tableInfo)) {
        if (!matchesId(getStColId(stCol), "id") && !matchesCode(getStColCode(stCol), "code") && !matchesName(getStColNameText(stCol), "name")
            && !matchesDesc(getStColDesc(stCol), "desc") && !matchesNamePrefix(getStColLangName(stCol), "name_") && !matchesDescPrefix(getStColLangDesc(stCol), "desc_")) {
          continue;
        }
      }

      if (table != null) {
        DdColumn column = getCondColumns(table).get(getStColColumnName(stCol));
        // A column with options is expanded into one field per lookup item, named column_item.
        // Only lookup items not already in the column's item set are included. Those fields go to
        // the first list only.
        if (column != null && hasOptions(getColumnOptPattern(column))) {
          // item combo
          DdColumn optCol = getOptColumns(table).get(getOptColumnName(column));
          if (optCol != null) {
            CawPattern pattern = getCondCawPattern(getCondOptPattern(optCol));
            if (pattern instanceof OptionsPattern) {
              for (OptionItem it : getCondOptionItems((OptionsPattern) pattern)) {
                if (getCondItemSet(column).contains(getCondItemKey(it))) {
                  continue;
                }

                CawPattern itemPattern = getCondItemCawPattern(getCondItemPattern(it));
                if (itemPattern == null) {
                  continue;
                }
                if (!(itemPattern instanceof LookupPattern)) {
                  continue;
                }

                SearchField sfOpt = new SearchField();
                if (isOptBaseCol(stCol)) {
                  setOptFieldGroup(sfOpt, tableLabel);
                } else {
                  setOptFieldParent(sfOpt, parentTable);
                }
                setOptFieldText(sfOpt, toOptFieldText(appendOptItemName(appendOptSeparator(appendOptColName(appendOptPrefix(new StringBuilder(), fieldPrefix), getOptStColName(stCol)), "_"), getCondItemName(it))));
                setOptFieldLabel(sfOpt, getCondItemLabel(it));
                if (isOptDescBlank(parentDesc)) {
                  setOptFieldFormula(sfOpt, getItemFormula(it));
                } else {
                  setOptFieldDescFormula(sfOpt, getCondFormulaText(parentDesc, getCondItemFormulaName(it), true, !showAlias));
                }
                srcFields.add(sfOpt);
              }
              // The plain field for the column is skipped only when its option pattern is an
              // OptionsPattern. Otherwise the column falls through and is added as a plain field
              // below.
              continue;
            }
          }
        }
      }

      String name = getStColText(stCol);

      SearchField searchField = new SearchField();
      setColFieldText(searchField, toColFieldText(appendColName(appendColPrefix(new StringBuilder(), fieldPrefix), getColStColName(stCol))));
      String formula = getColFormula(stCol);
      if (isSameColId("id", getColStColId(stCol)) || isStColDataId(stCol)) {
        String moduleKey = getColModuleKey(getColDdTableName(stInfo));
        Module searchName = findColModule(moduleKey);
        if (searchName != null && isSameColModule(getColModuleName(searchName), getColStInfoName(stInfo))) {
          // first column or dataId column
          Object stColValue = null;
          String stSearch;
          // The search used for the id or dataId column is the info's own search when the table's
          // search matches it. Otherwise it is the table's search name when its key is set, and
          // otherwise the module key.
          if (isSameStSearch(getTableStSearch(tableInfo), getInfoStSearchKey(info))) {
            stSearch = getInfoStSearch(info);
          } else if (!isTableKeyNull(getTableStKey(tableInfo))) {
            stSearch = getTableStSearchName(tableInfo);
          } else {
            stSearch = moduleKey;
          }

          if (isStColCode(stCol)) {
            CawPattern stPattern = findPattern(stSearch);
            if (stPattern instanceof LookupPattern) { // stCode
              setColFieldLookup(searchField, stSearch);
              setColFieldLookupCode(searchField, "st_code");
            }
          } else {
            if (isStSearchSet(stSearch)) {
              formula = stSearch;
            }
            if (isNotBlank(parentDesc)) {
              if (table != null && !isTableKeyBlank(getTableKeyName(table))) {
                name = getTableKeyLabel(table);
              } else {
                name = getModuleKeyName(searchName);
              }
            } else {
              name = "";
            }
          }
        }
      }
      if (isFormulaSet(formula)) {
        setColFieldFormula(searchField, formula);
      }
      if (hasParentDesc(parentDesc)) {
        name = getDescFormulaText(parentDesc, name, true, !showAlias);
      }

      CawPattern pattern = getColCawPattern(getColFieldPattern(searchField));
      if (pattern != null && isSamePatternType("lookup", getPatternType(pattern))) {
        name = getLookupNameFormula(name, (String) FieldAccessor.getStatic(1262196641), true, !showAlias);
      }

      if (showAlias && getStColLevel(stCol) < 0 && isStColLang(stCol) && (!isStColSkip(stCol) || !isInfoSkip(stInfo))) {
        String colName = null;
        Object folderName = null;
        // A column with an index takes the column name left after cutting its language suffix. If
        // no language suffix matches, colName stays null.
        if (getStColIndex(stCol) != -1) {
          for (MyMessLang lang : getAliasLangs(getAliasMessInfo())) {
            if (endsWithLang(getStColAlias(stCol), toLangSuffix(appendAliasLangCode(appendAliasLangMark(new StringBuilder(), (String) FieldAccessor.getStatic(-1827891257)), getAliasLangCode(lang))))) {
              colName = substringAlias(getStColAliasText(stCol), 0, lengthOfAlias(getStColAliasName(stCol)) - lengthOfSuffix(toCutSuffix(appendCutLangCode(appendCutLangMark(new StringBuilder(), (String) FieldAccessor.getStatic(-1827891257)), getCutLangCode(lang)))));
              break;
            }
          }

          setFolderFieldText(searchField, toFolderFieldText(appendFolderSuffix(appendFolderColName(appendFolderPrefix(new StringBuilder(), fieldPrefix), colName), "_i18nFolder")));
        } else {
          String baseColName = substringBase(getStColBaseText(stCol), 0, lengthOfBase(getStColBaseName(stCol)) - lengthOfBaseSuffix(toBaseSuffix(appendBaseSuffixCode(appendBaseSuffixMark(new StringBuilder(), (String) FieldAccessor.getStatic(-1827891257)), (String) FieldAccessor.getStatic(-565209140)))));

          String aliasName = replaceAliasMark(name, (String) FieldAccessor.getStatic(1520605129), "");
          name = aliasName;
          // i18nFolders is never null here, because this branch runs only when showAlias is true.
          // The map is keyed by prefix plus base column, so several language columns of one base
          // column share a single folder field. Only the first one creates the folder and sets its
          // formula.
          if (!i18nFolders.containsKey(toFolderKey(appendFolderKeyName(appendFolderKeyPrefix(new StringBuilder(), fieldPrefix), baseColName)))) {
            SearchField fSearchField = new SearchField();
            setFolderFlag(fSearchField, true);
            if (isFolderBaseCol(stCol)) {
              setFolderGroup(fSearchField, tableLabel);
            } else {
              setFolderParent(fSearchField, parentTable);
            }
            setFolderText(fSearchField, toFolderText(appendFolderTextSuffix(appendFolderTextName(appendFolderTextPrefix(new StringBuilder(), fieldPrefix), baseColName), "_i18nFolder")));
            setFolderFormula(fSearchField, aliasName);

            i18nFolders.put(toFolderPutKey(appendFolderPutName(appendFolderPutPrefix(new StringBuilder(), fieldPrefix), baseColName)), fSearchField);
          }
        }
      }

      if (isFieldGroupBlank(getColFieldGroup(searchField))) {
        if (isColBaseCol(stCol)) {
          setColFieldGroup(searchField, tableLabel);
        } else {
          setColFieldParent(searchField, parentTable);
        }
      }
      setColFieldLabel(searchField, name);
      if (isFirstListCol(stCol)) {
        if (isFirstListExtra(stCol)) {
          if (!isFirstListExtraHidden(stInfo)) {
            hasNoneBaseCol = true;
            srcFields.add(searchField);
          }
        } else {
          srcFields.add(searchField);
        }
      }
      // html-type columns are never offered in the second list.
      if (isSecondListCol(stCol) && !isSameColType("html", getStColType(stCol))) {
        if (isSecondListExtra(stCol)) {
          if (!isSecondListExtraHidden(stInfo)) {
            hasNoneBaseCol2 = true;
            srcFields1.add(searchField);
          }
        } else {
          srcFields1.add(searchField);
        }
      }
      if (isThirdListCol(stCol)) {
        if (isThirdListExtra(stCol)) {
          if (!isThirdListExtraHidden(stInfo)) {
            hasNoneBaseCol3 = true;
            srcFields2.add(searchField);
          }
        } else {
          srcFields2.add(searchField);
        }
      }
    }
    // Folder fields go only to the third list. They are appended after every column of this table,
    // in the map's iteration order, which is unspecified.
    if (i18nFolders != null) {
      srcFields2.addAll(i18nFolders.values());
    }

    // The system-field entry is added to a list only when that list received an extra column. The
    // same instance may be shared by up to three lists.
    SearchField fieldSpec = new SearchField();
    setSpecFlag(fieldSpec, true);
    if (!isSpecParentBlank(parentTable)) {
      setSpecParent(fieldSpec, parentTable);
    }
    setSpecGroup(fieldSpec, tableLabel);
    setSpecFormula(fieldSpec, "core.sysField");
    if (hasNoneBaseCol) {
      srcFields.add(fieldSpec);
    }
    if (hasNoneBaseCol2) {
      srcFields1.add(fieldSpec);
    }
    if (hasNoneBaseCol3) {
      srcFields2.add(fieldSpec);
    }
  }

  public static boolean isSuportUdfLookup(String stSearch) {
    StSearchInfo searchInfo = (StSearchInfo) getStSearchObj((String) FieldAccessor.getStatic(-2007263682), stSearch);
    return isSuportUdfLookup(searchInfo);
  }

  public static boolean isSuportUdfLookup(StSearchInfo searchInfo) {
    // A null search info never supports UDF lookup.
    if (searchInfo == null) {
      return false;
    }
    if (isUdfAllowed(searchInfo)) {
      return true;
    }

    if (isUdfLookupSet(searchInfo) && isUdfTableSet(searchInfo) && !isUdfLocked(searchInfo) && !isUdfExcluded(searchInfo)) {
      return true;
    }
    return false;
  }

  public static Format getSysFormat(StSearchInfo info, long formatId) {
    // Only non-positive ids are system formats. A positive id is logged and rejected before info
    // is checked, and both -1 and 0 select the default format.
    if (formatId > 0) {
      logFormatIdError("not sys format id");
      return null;
    }
    if (info == null) {
      return null;
    }

    if (formatId == -1 || formatId == 0) {
      return getDefaultFormat(info);
    }

    return getFormatById(info, formatId);
  }

  public static String getIdsCond(Collection<Long> ids) {
    // Null or empty input yields the literal "-9999" rather than an empty list text.
    if (ids == null || ids.isEmpty()) {
      return "-9999";
    }
    return joinIds(ids);
  }

  public static Set<String> getFormatTableSet(Format format, StSearchInfo info) {
    Set<String> stNameSet = new HashSet<String>();
    for (FormatCol col : getFormatCols(format)) {
      initStName(info, getFormatColName(col), stNameSet);
    }

    Set<String> result = new HashSet<String>();
    // St names with no info are skipped. The set removes duplicate table names shared by several
    // columns.
    for (String stName : stNameSet) {
      StInfo stInfo = findFormatStInfo(stName);
      if (stInfo == null) {
        continue;
      }
      String tableName = getDdTableNameOf(stInfo);
      result.add(tableName);
    }

    return result;
  }

  public static boolean isUseDateFormula(String condFormula) {
    return matchesWithin("within", condFormula) || matchesBefore("before", condFormula) || matchesAfter("after", condFormula);
  }

  public static int[] getStartEndRow(StParameter sp, int structureRows) {
    // Rows default to 1 through structureRows. With a limit, the start becomes max(1, rowStart)
    // and the end min(structureRows, rowEnd). For example, 100 rows with a limit of 11 to 200
    // gives [11, 100].
    int[] limitLines = new int[] {1, structureRows};
    if (withRowLimit(sp)) {
      limitLines[0] = toStartRow((Integer) maxNumber(new Number[] {numberOf(limitLines[0]), numberOfRowStart(getRowStart(sp))}));
      limitLines[1] = toEndRow((Integer) minNumber(new Number[] {numberOfLimit(limitLines[1]), numberOfRowEnd(getRowEnd(sp))}));
    }

    return limitLines;
  }

  public static FormatCond genInCond(final String key, Collection<Long> ids) {
    // No condition is built for null or empty ids, so callers must handle null.
    if (ids == null || ids.isEmpty()) {
      return null;
    }

    FormatCond cond = new FormatCond();
    setCondField(cond, key);
    // The operator is set only for more than one id. A single id keeps the condition's default
    // operator.
    if (ids.size() > 1) {
      setCondOperator(cond, getOperatorName((Operators) FieldAccessor.getStatic(-1602120414)));
    }
    setCondValue(cond, joinInIds(ids));
    return cond;
  }

    public static void fixStKey() {
        LookupStKeyLocal stKeyLocal = null;
        try {
            // lets the NamingException catch below compile
            if (false) {
                throw (NamingException) null;
            }
            stKeyLocal = (LookupStKeyLocal) lookupBean(locator(), "LookupStKeyEJB", LookupStKeyLocal.class);
        } catch (NamingException e) {
            logLookupError(e);
        }
        Map stKeyMap = null;
        if (stKeyLocal != null) {
            stKeyMap = stKeyLocal.getLookupStKey();
        }
        List<String> keys = getCache((String) FieldAccessor.getStatic(-2007263682)).getKeys();
        ArrayList missingKeys = new ArrayList();
        for (String s : keys) {
            StSearchInfo info = (StSearchInfo)cacheGet((String) FieldAccessor.getStatic(-2007263682), s);
            fillInfo(info, stKeyMap);
            if (stKeyMap != null) {
                if (!stKeyMap.containsKey(s)) {
                    if (isLookupKey(info) || isSearchable(info)) {
                        addKey(missingKeys, s);
                    }
                }
            }
        }
        if (isEmptyList(missingKeys)) {
            return;
        } else if (stKeyLocal != null) {
            stKeyLocal.updateLookupStKey(missingKeys);
        }
    }
/**
 * Reads the description of a record from the table of the search info's module.
 *
 * @param searchName
 *      - key of the search info
 * @param recordId
 *      - id of the record; nothing is read unless it is positive
 * @param locale
 *      - language suffix used for an i18n description field
 * @return the "record_desc" value, or an empty string when none is found
 *
 */
    public static String getRecordDesc(final String searchName, final long recordId, final String locale) {
        if (recordId > 0L) {
            StSearchInfo searInfo = findSearchInfo(searchName);
            if (searInfo != null) {
                if (isNotBlank(getModuleId(searInfo))) {
                    Module mod = findModule(getModuleName(searInfo));
                    if (mod != null) {
                        DdTable table = findTable(getTableName(mod));
                        String keyFieldName = getKeyField(mod);
                        String nameFieldName = getNameField(mod);
                        if (getFieldMap(table).containsKey(keyFieldName) || getColumnMap(table).containsKey(nameFieldName)) {
                            StringBuilder sql = new StringBuilder();
                            appendSelect(sql, "select ");
                            if (getIndexMap(table).containsKey(nameFieldName)) {
                                boolean isI18nField = isI18nField(getI18nFields(mod), nameFieldName);
                                if (isI18nField) {
                                    if (isBlank(locale)) {
                                        final UserDto userDto = currentUser();

                                        if (userDto != null) {
                                            appendUserColumn(sql, userColumnText(appendUserSuffix(appendUserLanguage(appendUserSeparator(appendUserField(appendUserJsonStart(new StringBuilder(), "json_unquote(json_extract(a.i18nField,'$.\""), nameFieldName), (String) FieldAccessor.getStatic(-1827891257)), languageCode(findUserLanguage(languageRegistry(), userIdOf(userDto)))), "\"')) as record_desc")));
                                        } else {
                                            appendEnColumn(sql, enColumnText(appendEnSuffix(appendEnField(appendEnJsonStart(new StringBuilder(), "json_unquote(json_extract(a.i18nField,'$.\""), nameFieldName), "_en\"')) as record_desc")));
                                        }
                                    } else {
                                        appendLocaleColumn(sql, localeColumnText(appendLocaleSuffix(appendLocale(appendLocaleSeparator(appendLocaleField(appendLocaleJsonStart(new StringBuilder(), "json_unquote(json_extract(a.i18nField,'$.\""), nameFieldName), (String) FieldAccessor.getStatic(-1827891257)), jsonPathKeyText(locale)), "\"')) as record_desc")));
                                    }
                                } else {
                                    appendNameAlias(appendNameField(appendNamePrefix(sql, "a."), nameFieldName), " as record_desc");
                                }
                            } else {
                                appendKeyAlias(appendKeyField(appendKeyPrefix(sql, "a."), keyFieldName), " as record_desc");
                            }
                            appendTableAlias(appendTableSource(appendFrom(sql, " from "), getTableSource(mod)), " as a");
                            appendBuilderLong(appendWhere(sql, " where a.id = "), recordId);
                            initSearch();
                            SqlTable query = ((SearchLocal) FieldAccessor.getStatic(812619813)).getSqlResult(toText(sql));
                            if (query != null) {
                                if (rowCount(query) > 0) {
                                    return getString(query, 1, "record_desc");
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Escapes a value for use inside a double-quoted JSON path key that is
     * itself written in a single-quoted SQL string literal.
     */
    private static String jsonPathKeyText(String value) {
        String key = value.replace("\\", "\\\\").replace("\"", "\\\"");
        return key.replace("\\", "\\\\").replace("'", "''");
    }

	// Bootstrap of the call sites below: the name is the target method's number in base 32.
private static Object yi(Object lookup, Object nm, Object type) {
		try {
			// lets the ClassNotFoundException catch below compile
			if (false) {
				throw (ClassNotFoundException) null;
			}
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(FieldAccessor.findMethod(Integer.valueOf((String) nm, 32))).asType((MethodType) type));
		}
		catch (ClassNotFoundException | IllegalAccessException e) {
			throw new BootstrapMethodError(e);
		}
	}

	private static Pattern compilePattern(Object str) {
		CallLinkage cell = CallLinkage.cells.get(0);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1iq37ns", patternType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(0, null, e);
			}
		}
		try {
			return (Pattern) ((CallSite) cell.get()).getTarget().invokeExact(str);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static MethodHandle bootstrapHandle() {
		CallLinkage cell = CallLinkage.cells.get(1);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(1, MethodHandles.lookup().findStatic(StLookupLib.class, "yi", triObjectType()), null);
			}
			catch (ReflectiveOperationException e) {
				cell = CallLinkage.keep(1, null, CallLinkage.failure(e));
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(1, null, e);
			}
		}
		return (MethodHandle) cell.get();
	}
    private static MethodType triObjectType() {
		Class<?>[] ptypes = { Object.class, Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType patternType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Pattern.class, ptypes);
	}

private static Object lookupService(Object loc, Object nm, Object iface) {
		CallLinkage cell = CallLinkage.cells.get(2);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16c9617", triObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(2, null, e);
			}
		}
		try {
			return (Object) ((CallSite) cell.get()).getTarget().invokeExact(loc, nm, iface);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static JNDILocator jndiLocator() {
		CallLinkage cell = CallLinkage.cells.get(3);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(3, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ef161i", jndiLocatorType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(3, null, e);
			}
		}
		try {
			return (JNDILocator) ((CallSite) cell.get()).getTarget().invokeExact();
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType jndiLocatorType() {
		Class<?>[] ptypes = {  };
		return MethodType.methodType(JNDILocator.class, ptypes);
	}

private static void logFailure(Object ex) {
		CallLinkage cell = CallLinkage.cells.get(4);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ogl61c", voidObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(4, null, e);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(ex);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType voidObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(void.class, ptypes);
	}

private static boolean testObject(Object str) {
		CallLinkage cell = CallLinkage.cells.get(5);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(5, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(str);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static MethodType booleanObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}

private static boolean testObjectSecond(Object c) {
		CallLinkage cell = CallLinkage.cells.get(6);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(6, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(c);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static int codeAt(Object s, int i) {
		CallLinkage cell = CallLinkage.cells.get(7);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(7, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s, i);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectIntToIntType() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}

private static String substringOf(Object s, int a, int b) {
		CallLinkage cell = CallLinkage.cells.get(8);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(8, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(s, a, b);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectIntIntToStringType() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}

private static int intAt(Object d, int i) {
		CallLinkage cell = CallLinkage.cells.get(9);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(9, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(d, i);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectToIntType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}

private static boolean testObjectThird(Object c) {
		CallLinkage cell = CallLinkage.cells.get(10);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(10, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(c);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBuffer(Object sb, Object s) {
		CallLinkage cell = CallLinkage.cells.get(11);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(11, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, s);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static MethodType objectObjectToBufferType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}

private static StringBuffer appendBufferSecond(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(12);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(12, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferThird(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(13);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(13, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferFourth(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(14);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(14, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferFifth(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(15);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(15, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendLongBuffer(Object sb, long l) {
		CallLinkage cell = CallLinkage.cells.get(16);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nb61g", objectLongToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(16, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, l);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectLongToBufferType() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}

private static StringBuffer appendBufferSixth(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(17);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(17, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static String stringOf(Object sb) {
		CallLinkage cell = CallLinkage.cells.get(18);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", objectToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(18, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(sb);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectToStringType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}

private static int lengthOf(Object s) {
		CallLinkage cell = CallLinkage.cells.get(19);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d", objectToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(19, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static String stringAt(Object s, int i, Object id) {
		CallLinkage cell = CallLinkage.cells.get(20);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1kab61q", objectIntObjectToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(20, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(s, i, id);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectIntObjectToStringType() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(String.class, ptypes);
	}

private static boolean testObjectFourth(Object c) {
		CallLinkage cell = CallLinkage.cells.get(21);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(21, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(c);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static boolean testObjectFifth(Object d) {
		CallLinkage cell = CallLinkage.cells.get(22);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(22, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(d);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static boolean testObjectSixth(Object g) {
		CallLinkage cell = CallLinkage.cells.get(23);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(23, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(g);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static int intAtSecond(Object s, int pos) {
		CallLinkage cell = CallLinkage.cells.get(24);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(24, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s, pos);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static String substringOfSecond(Object s, int a2, int b2) {
		CallLinkage cell = CallLinkage.cells.get(25);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(25, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(s, a2, b2);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static int intAtThird(Object s, int off) {
		CallLinkage cell = CallLinkage.cells.get(26);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(26, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s, off);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferSeventh(Object sb2, Object sb3) {
		CallLinkage cell = CallLinkage.cells.get(27);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(27, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb2, sb3);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    // Each helper links its dynamic call site once, caches it in its own slot and then invokes it.
    private static StringBuffer concatFirst(Object a, Object b) {
        // The null test is the only gate to linking. A slot that already holds a kept result,
        // including a kept LinkageError, is not linked again by this method.
        CallLinkage cell = CallLinkage.cells.get(28);
        if (cell == null) {
            try {
                // The MethodType passed here must match this method's invokeExact call exactly:
                // two Object arguments and a StringBuffer result. invokeExact applies no
                // conversions, so changing a parameter type or the cast below without changing
                // pairTextType fails with WrongMethodTypeException.
                cell = CallLinkage.keep(28, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                // A LinkageError is kept in the same slot with a null site instead of escaping
                // from this block. Its effect reaches the caller only through cell.get() below.
                cell = CallLinkage.keep(28, null, e);
            }
        }
        try {
            // The static types at this call form the descriptor that invokeExact checks against
            // the target: the two Object parameters and the StringBuffer cast.
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            // invokeExact is declared to throw Throwable, so this catch is required. Writing throw
            // in front of pass lets the compiler treat the method as ending here even though pass
            // supplies the exception.
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatSecond(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(29);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(29, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(29, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatThird(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(30);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(30, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(30, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatFourth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(31);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(31, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(31, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The second parameter is a primitive long, matching objectLongToBuffer. An int here would
     * change the descriptor seen by invokeExact.
     */
    private static StringBuffer repeatText(Object t, long n) {
        CallLinkage cell = CallLinkage.cells.get(32);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(32, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "12nb61g", objectLongToBuffer()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(32, null, e);
            }
        }
        try {
            // n is passed as a long variable, so the call carries (Object, long) and no widening
            // happens inside invokeExact.
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(t, n);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static StringBuffer concatFifth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(33);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(33, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(33, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The primitive boolean return is part of the call descriptor. Boxing it to Boolean would
     * require booleanOfObject to change with it.
     */
    private static boolean isBlank(Object t) {
        CallLinkage cell = CallLinkage.cells.get(34);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(34, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-goeqm8", booleanOfObject()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(34, null, e);
            }
        }
        try {
            // The boolean cast fixes a primitive boolean return in the descriptor checked by
            // invokeExact.
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(t);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static StringBuffer concatSixth(Object t, Object a) {
        CallLinkage cell = CallLinkage.cells.get(35);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(35, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(35, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(t, a);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static StringBuffer concatSeventh(Object o, Object a) {
        CallLinkage cell = CallLinkage.cells.get(36);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(36, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(36, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(o, a);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static String textOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(37);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(37, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-1pgspuh", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(37, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatEighth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(38);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(38, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(38, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String labelOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(39);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(39, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "94p61k", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(39, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatNinth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(40);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(40, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(40, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatTenth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(41);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(41, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(41, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String keyOf(Object s) {
        CallLinkage cell = CallLinkage.cells.get(42);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(42, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-r92puf", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(42, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(s);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatEleventh(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(43);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(43, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(43, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String nameOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(44);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(44, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1r8b61e", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(44, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatTwelfth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(45);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(45, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(45, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatThirteenth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(46);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(46, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(46, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatFourteenth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(47);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(47, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(47, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String titleOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(48);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(48, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-ts8pu8", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(48, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String codeOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(49);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(49, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1o2t61j", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(49, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String captionOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(50);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(50, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "g9555j", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(50, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Returns a primitive int. The (int) cast below must agree with objectToCount, or the call
     * fails at run time rather than at compile time.
     */
    private static int countOf(Object t) {
        CallLinkage cell = CallLinkage.cells.get(51);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(51, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "ln161d", objectToCount()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(51, null, e);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(t);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    /**
     * The middle argument is a primitive int between two Object arguments. This order must match
     * objectIntObjectToText.
     */
    private static String formatText(Object k, int a, Object e) {
        CallLinkage cell = CallLinkage.cells.get(52);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(52, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1kab61q", objectIntObjectToText()), null);
            } catch (LinkageError er) {
                cell = CallLinkage.keep(52, null, er);
            }
        }
        try {
            // Arguments go in declared order k, a, e. Swapping them changes the descriptor and
            // fails invokeExact.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(k, a, e);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String tagOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(53);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(53, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "4d559l", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(53, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Produces a StringBuilder, unlike the StringBuffer helpers above. Its site type therefore
     * comes from pairToBuilder, not pairTextType.
     */
    private static StringBuilder buildText(Object b, Object a) {
        CallLinkage cell = CallLinkage.cells.get(54);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(54, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "5kf59j", pairToBuilder()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(54, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(b, a);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Reached only while a slot is empty, so a new MethodType is built once per link, not once per
     * call.
     */
    private static MethodType pairToBuilder() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Links the same name and type as buildText but keeps its own slot 55, so the two helpers hold
     * separate CallSites.
     */
    private static StringBuilder appendText(Object b, Object a) {
        CallLinkage cell = CallLinkage.cells.get(55);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(55, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "5kf59j", pairToBuilder()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(55, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(b, a);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The return type is DdTable, and objectToTable must name the same class. The fully qualified
     * cast and the imported name refer to one type.
     */
    private static com.zaldator.core.share.meta.dd.DdTable tableOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(56);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(56, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "nb355q", objectToTable()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(56, null, e);
            }
        }
        try {
            return (com.zaldator.core.share.meta.dd.DdTable) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * One Object parameter returning DdTable, matching the single-argument invokeExact in tableOf.
     */
    private static MethodType objectToTable() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(DdTable.class, parameters);
    }

    /**
     * Returns a raw Map. The cast below and objectToMap must both use Map itself, not a subtype,
     * for invokeExact to accept the call.
     */
    private static java.util.Map mapOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(57);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(57, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1o1n5ht", objectToMap()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(57, null, e);
            }
        }
        try {
            return (java.util.Map) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType objectToMap() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static boolean isEmpty(Object t) {
        CallLinkage cell = CallLinkage.cells.get(58);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(58, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-1e9iq3t", booleanOfObject()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(58, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(t);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    /**
     * Two Object arguments and a primitive boolean result, matching pairToBoolean.
     */
    private static boolean matches(Object v, Object b) {
        CallLinkage cell = CallLinkage.cells.get(59);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(59, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1d0b5u5", pairToBoolean()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(59, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(v, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType pairToBoolean() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Takes two Object arguments and returns MyMessLang. The site type comes from pairToLang,
     * which must stay in step with the cast below.
     */
    private static com.zaldator.core.share.meta.mess.MyMessLang langOf(Object l, Object d) {
        CallLinkage cell = CallLinkage.cells.get(60);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(60, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-1keipub", pairToLang()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(60, null, e);
            }
        }
        try {
            return (com.zaldator.core.share.meta.mess.MyMessLang) ((CallSite) cell.get()).getTarget().invokeExact(l, d);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType pairToLang() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(MyMessLang.class, parameters);
    }

    /**
     * Takes no arguments, so the linked type must have an empty parameter list, as noArgsToInfo
     * provides.
     */
    private static com.zaldator.core.share.meta.mess.MessInfo currentInfo() {
        CallLinkage cell = CallLinkage.cells.get(61);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(61, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "a4r5vf", noArgsToInfo()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(61, null, e);
            }
        }
        try {
            // invokeExact with no arguments matches only a target whose type has no parameters.
            return (com.zaldator.core.share.meta.mess.MessInfo) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType noArgsToInfo() {
        // An empty parameter array gives a no-argument MethodType. Both currentInfo and
        // defaultInfo rely on it.
        Class<?>[] parameters = {};
        return MethodType.methodType(MessInfo.class, parameters);
    }

    /**
     * Returns a raw List. objectToList must keep List as the return class for the cast below to
     * match.
     */
    private static java.util.List listOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(62);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(62, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "u295ub", objectToList()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(62, null, e);
            }
        }
        try {
            return (java.util.List) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType objectToList() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * Links the same name and type as currentInfo but uses slot 63. Each helper therefore has its
     * own CallSite, even though both calls have the same shape.
     */
    private static com.zaldator.core.share.meta.mess.MessInfo defaultInfo() {
        CallLinkage cell = CallLinkage.cells.get(63);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(63, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "a4r5vf", noArgsToInfo()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(63, null, e);
            }
        }
        try {
            return (com.zaldator.core.share.meta.mess.MessInfo) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Links the same name and type as tagOf but keeps its own slot 64, separate from slot 53.
     */
    private static String summaryOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(64);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(64, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "4d559l", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(64, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

  /*
 * Lazily linked call sites for the search metamodel. Each site method links
 * its call site once through the bootstrap handle, keeps the result (or the
 * linkage error) under its own index and then invokes the site's target.
 */

  /**
   * Pattern shared by every site method below. The first call looks up index 65, links on a miss,
   * stores the outcome and then invokes the stored site's target with the arguments as given.
   * Later calls skip linkage and go straight to the stored cell.
   */
  private static StringBuilder appendValues(Object buffer, Object element) {
    // Each site method owns exactly one index, here 65, and the indices run 65 to 102 in this
    // class. Reusing an index in another method would make that method run whatever site or error
    // is already stored there.
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(65);
    // A null cell means linkage has never been attempted for this index. The check and the link
    // are not done under a lock, so concurrent first calls may each attempt linkage.
    if (site == null) {
      try {
        // Several methods pass the same name and MethodType as this one, yet each links and keeps
        // its own call site under its own index.
        site = StLookupLib.CallLinkage
            .keep(65, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        // A failed linkage is stored too, with a null site, so the cell stops being null. Later
        // calls then go straight to the invoke step instead of linking again.
        site = StLookupLib.CallLinkage.keep(65, null, e);
      }
    }
    try {
      // invokeExact takes its call type from the static types written here: two Object arguments
      // and a StringBuilder cast give (Object,Object)StringBuilder. That must equal
      // stringBuilderOfObjects(), the type the site was linked with. Changing a parameter type or
      // the cast breaks the match, and invokeExact throws WrongMethodTypeException.
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      // Every Throwable from get(), getTarget() or the target itself passes through
      // CallLinkage.pass. The result is thrown, so the method never returns normally on failure.
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendItems(Object buffer, Object entry) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(66);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(66, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(66, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, entry);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendParts(Object buffer, Object content) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(67);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(67, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(67, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, content);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with stringOfObject(), so the exact call below has to stay one Object in and a String
   * cast out.
   */
  private static String toStringValue(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(68);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(68, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1kid5u2", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(68, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendAll(Object buffer, Object fields) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(70);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(70, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(70, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, fields);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendEntries(Object buffer, Object entries) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(71);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(71, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(71, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, entries);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendFields(Object buffer, Object fields) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(72);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(72, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(72, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, fields);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with the same name and type as searchInfoFor, but it keeps a separate cell, 73, so the
   * two are linked and fail independently.
   */
  private static StSearchInfo searchInfoOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(73);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(73, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1rvt564", StLookupLib.searchInfoOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(73, null, e);
      }
    }
    try {
      // Exact call type is (Object)StSearchInfo, matching searchInfoOfObject(). Casting to a
      // supertype of StSearchInfo here would break the match.
      return (StSearchInfo) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object)StSearchInfo. Despite its name, the array holds the parameter types; the return
   * type is the first argument to methodType.
   */
  private static MethodType searchInfoOfObject() {
    Class<?>[] returns = {Object.class};
    return MethodType.methodType(StSearchInfo.class, returns);
  }

  /**
   * The primitive boolean cast makes the call type return boolean, not Boolean. A boxed cast would
   * no longer match booleanOfObject().
   */
  private static boolean isFlagged(Object target) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(74);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(74, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", StLookupLib.booleanOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(74, null, e);
      }
    }
    try {
      // The same name and type are also linked at 80 and 85, each under its own index.
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(target);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with infoOfObject(), so the call below must be (Object)StInfo exactly.
   */
  private static StInfo infoOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(76);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(76, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", StLookupLib.infoOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(76, null, e);
      }
    }
    try {
      return (StInfo) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object)StInfo. As in the other type builders, the array lists parameters and the first
   * argument is the return type.
   */
  private static MethodType infoOfObject() {
    Class<?>[] returns = {Object.class};
    return MethodType.methodType(StInfo.class, returns);
  }

  /**
   * Same name and type as searchInfoOf, stored under 79 instead of 73, so neither cell's outcome
   * affects the other.
   */
  private static StSearchInfo searchInfoFor(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(79);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(79, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1rvt564", StLookupLib.searchInfoOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(79, null, e);
      }
    }
    try {
      return (StSearchInfo) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static boolean isEnabled(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(80);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(80, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", StLookupLib.booleanOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(80, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Module here is the type imported from the module package, and the linked type and the cast
   * below both use it. Swapping in another class of the same simple name would break the exact
   * match.
   */
  private static Module moduleOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(82);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(82, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "ctd59m", StLookupLib.moduleOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(82, null, e);
      }
    }
    try {
      return (Module) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object)Module with the imported Module as return type. For example, the call below
   * passes one Object and casts to Module, giving the same type.
   */
  private static MethodType moduleOfObject() {
    Class<?>[] returns = {Object.class};
    return MethodType.methodType(Module.class, returns);
  }

  private static String sourceOf(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(84);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(84, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(84, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static boolean isPresent(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(85);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(85, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", StLookupLib.booleanOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(85, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with intOfObjects(), so the exact call returns primitive int from two Object arguments.
   * compareKeys links the same name and type under 87.
   */
  private static int compareValues(Object left, Object right) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(86);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(86, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-18fcqri", StLookupLib.intOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(86, null, e);
      }
    }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(left, right);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object,Object)int. It is shared by compareValues and compareKeys; changing it changes
   * the required call type in both.
   */
  private static MethodType intOfObjects() {
    Class<?>[] returns = {Object.class, Object.class};
    return MethodType.methodType(int.class, returns);
  }

  private static int compareKeys(Object left, Object right) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(87);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(87, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-18fcqri", StLookupLib.intOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(87, null, e);
      }
    }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(left, right);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String textFor(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(88);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(88, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(88, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Two-argument boolean site, linked with booleanOfObjects(). sameAs uses the same type with a
   * different name under 95.
   */
  private static boolean matchesPair(Object probe, Object candidate) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(89);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(89, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-179apu4", StLookupLib.booleanOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(89, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(probe, candidate);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String caption(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(90);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(90, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(90, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * The int argument stays primitive so the call type is (Object,int)String, matching
   * stringOfObjectInt(). Passing an Integer would change the type and fail the exact invoke.
   */
  private static String substringOf(Object value, int start) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(91);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(91, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", StLookupLib.stringOfObjectInt()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(91, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value, start);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Builds (Object,int)String: one Object then a primitive int, in that order. Reordering the
   * array reorders the parameters the call must supply.
   */
  private static MethodType stringOfObjectInt() {
    Class<?>[] returns = {Object.class, int.class};
    return MethodType.methodType(String.class, returns);
  }

  private static String valueText(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(92);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(92, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(92, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendHead(Object buffer, Object element) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(93);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(93, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(93, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendTail(Object buffer, Object element) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(94);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(94, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(94, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static boolean sameAs(Object left, Object right) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(95);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(95, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", StLookupLib.booleanOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(95, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) site.get()).getTarget().invokeExact(left, right);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String plainText(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(96);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(96, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(96, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with stringOfObjectIntInt(), so both ints stay primitive and keep the order start, end
   * in the exact call below.
   */
  private static String slice(Object value, int start, int end) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(97);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(97, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "gm361b", StLookupLib.stringOfObjectIntInt()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(97, null, e);
      }
    }
    try {
      // Call type is (Object,int,int)String. Swapping start and end keeps the type valid but
      // passes the values to the target in the other order.
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value, start, end);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static String nameText(Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(99);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(99, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.stringOfObject()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(99, null, e);
      }
    }
    try {
      return (String) ((CallSite) site.get()).getTarget().invokeExact(value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendSuffix(Object buffer, Object value) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(100);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(100, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(100, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, value);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendPrefix(Object buffer, Object element) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(101);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(101, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.stringBuilderOfObjects()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(101, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) site.get()).getTarget().invokeExact(buffer, element);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

  /**
   * Linked with intOfObjectInt(), so the call must be (Object,int)int exactly. The int argument
   * must not be boxed.
   */
  private static int positionOf(Object buffer, int length) {
    StLookupLib.CallLinkage site = StLookupLib.CallLinkage.cells.get(102);
    if (site == null) {
      try {
        site = StLookupLib.CallLinkage
            .keep(102, StLookupLib.CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", StLookupLib.intOfObjectInt()), null);
      } catch (LinkageError e) {
        site = StLookupLib.CallLinkage.keep(102, null, e);
      }
    }
    try {
      return (int) ((CallSite) site.get()).getTarget().invokeExact(buffer, length);
    } catch (Throwable e) {
      throw StLookupLib.CallLinkage.pass(e);
    }
  }

    /* Each helper links one dynamic call site on first use, caches it by index and invokes its target. */

    /**
     * Links one call site with shape (Object, int, int) to String under cache index 103. Every
     * helper below follows the same steps: look up the cell, link once if it is empty, then
     * invoke. Each helper must have its own index, 103 through 139, which makes 37 cells. If two
     * helpers shared an index, whichever linked first would serve both. The invokeExact in the
     * other one would then fail whenever the two types differ.
     */
    private static String stringFromRange(Object lhs, int anchor, int width) {
        // Checks the cache first, so the bootstrap runs only while the cell for 103 is still
        // empty.
        CallLinkage linkage = CallLinkage.cells.get(103);
        // A missing entry is the only thing that starts linking. A stored entry is reused whether
        // it holds a site or a recorded fault.
        if (linkage == null) {
            try {
                // The lookup is taken in this class, so the bootstrap resolves with this class's
                // access rights. The name string and the method type are passed on as given and
                // are not interpreted here.
                linkage = CallLinkage.keep(103, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                // A LinkageError is stored under the index instead of being thrown. Later calls
                // then find a non-empty cell and do not run the bootstrap again. Any other
                // exception from linking escapes before keep runs, so the cell stays empty and the
                // next call tries again.
                linkage = CallLinkage.keep(103, null, fault);
            }
        }
        // The value returned by keep is what gets invoked, not the site built locally. If another
        // entry already occupies the cell, that entry wins.
        try {
            // invokeExact needs an exact match with the site's type. The casts to CallSite and
            // String, and the argument types Object, int, int, must stay exactly as written.
            // Widening the cast to Object or passing an Integer would throw
            // WrongMethodTypeException at the call.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            // Anything the target throws, checked or not, is handed to pass, and its result is
            // thrown here. That way the method needs no return statement after the catch block.
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Same steps with index 104, but the result type is the primitive int. The (int) cast below is
     * what makes the call's type match intOfObjectIntInt exactly. Casting to Integer would not
     * match.
     */
    private static int intFromRange(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(104);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(104, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-kp4q20",
                        intOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(104, null, fault);
            }
        }
        try {
            // The primitive cast keeps the call type at (Object, int, int) to int. The result is
            // not boxed here.
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds the type (Object, int, int) to int. The parameter order has to match the argument
     * order at every invokeExact that uses this type.
     */
    private static MethodType intOfObjectIntInt() {
        Class<?>[] params = new Class<?>[3];
        params[0] = Object.class;
        params[1] = int.class;
        params[2] = int.class;
        return MethodType.methodType(int.class, params);
    }

    /**
     * Index 105 links the same name and type as 103 but keeps its own cell. The two helpers link
     * and fail independently of each other.
     */
    private static String stringFromRangeAlt(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(105);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(105, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(105, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Two-argument variant, (Object, int) to String, cached under 106.
     */
    private static String stringFromIndex(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(106);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(106, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                        stringOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(106, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The call returns void, so invokeExact is used as a statement with no cast. Adding a cast
     * would change the call's type to something other than (Object, Object) to void.
     */
    private static void applyPairFirst(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(107);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(107, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1douq23",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(107, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object, Object) to void. The helpers for indices 107 to 111 and 114 all use it, so
     * changing it changes all seven call sites.
     */
    private static MethodType voidOfObjectPair() {
        Class<?>[] params = new Class<?>[2];
        params[0] = Object.class;
        params[1] = Object.class;
        return MethodType.methodType(void.class, params);
    }

    /**
     * Same two-object void shape as 107 with a different name string. A separate index gives it a
     * separate cell.
     */
    private static void applyPairSecond(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(108);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(108, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tj55ua",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(108, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static void applyPairThird(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(109);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(109, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ppiq21",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(109, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static void applyPairFourth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(110);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(110, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8nqq1s",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(110, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static void applyPairFifth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(111);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(111, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(111, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Single-argument call, (Object) to String, cached under 112.
     */
    private static String stringFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(112);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(112, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "i055tu",
                        stringOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(112, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Result type is Operators, a type in this package. The cast below must name that exact class
     * for invokeExact to match.
     */
    private static Operators operatorsFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(113);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(113, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dqgq1v",
                        operatorsOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(113, null, fault);
            }
        }
        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object) to Operators. The return class has to be the same class object the call site
     * was linked with.
     */
    private static MethodType operatorsOfObject() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Object.class;
        return MethodType.methodType(Operators.class, params);
    }

    /**
     * The name says single or pair, but the linked type is always (Object, Object) to void.
     */
    private static void applySingleOrPair(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(114);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(114, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(114, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Void call with a single Object argument, index 115.
     */
    private static void applyOne(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(115);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(115, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu",
                        voidOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(115, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromObjectAlt(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(116);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(116, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        stringOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(116, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Index 117 returns StringBuilder. Index 118 links the same name and type into a separate
     * cell.
     */
    private static StringBuilder builderFromPair(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(117);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(117, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(117, null, fault);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuilder builderFromPairAlt(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(118);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(118, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(118, null, fault);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Indices 119, 121 and 124 repeat the name and type of 103. Each one links on its own first
     * call.
     */
    private static String stringFromRangeSecond(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(119);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(119, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(119, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Indices 120 and 122 repeat the (Object, int) to String site of 106.
     */
    private static String stringFromIndexSecond(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(120);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(120, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                        stringOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(120, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromRangeThird(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(121);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(121, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(121, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromIndexThird(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(122);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(122, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                        stringOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(122, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The (Object, int) to int site is linked three times, under 123, 125 and 135.
     */
    private static int intFromIndex(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(123);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(123, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq",
                        intOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(123, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromRangeFourth(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(124);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(124, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(124, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static int intFromIndexSecond(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(125);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(125, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq",
                        intOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(125, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The boolean result is cast as a primitive, so the call's type is (Object) to boolean.
     */
    private static boolean booleanFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(126);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(126, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8",
                        booleanOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(126, null, fault);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The second argument is a long. Passing an int variable here would still compile, because
     * Java widens it before the call. The site's type must still declare long in that position for
     * invokeExact to match.
     */
    private static StringBuffer bufferFromLong(Object lhs, long anchor) {
        CallLinkage linkage = CallLinkage.cells.get(127);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(127, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nb61g",
                        bufferOfObjectLong()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(127, null, fault);
            }
        }
        try {
            // The argument types at the call are Object and long, taken from the declared
            // parameters. The StringBuffer cast fixes the return type.
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Indices 128 to 132 all link the same name with type (Object, Object) to StringBuffer. Each
     * index keeps its own cell.
     */
    private static StringBuffer bufferFromPair(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(128);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(128, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(128, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairSecond(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(129);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(129, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(129, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairThird(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(130);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(130, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(130, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairFourth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(131);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(131, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(131, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairFifth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(132);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(132, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(132, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromObjectSecond(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(133);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(133, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j",
                        stringOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(133, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * (Object) to int, cached under 134.
     */
    private static int intFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(134);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(134, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d",
                        intOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(134, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static int intFromObjectInt(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(135);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(135, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq",
                        intOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(135, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Result is a primitive long. This is different from 137, which returns the boxed Long, and
     * the two types are not interchangeable under invokeExact.
     */
    private static long longFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(136);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(136, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18a6qrk",
                        longOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(136, null, fault);
            }
        }
        try {
            // The (long) cast must stay primitive to match the type from longOfObject.
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object) to long, used only by index 136.
     */
    private static MethodType longOfObject() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Object.class;
        return MethodType.methodType(long.class, params);
    }

    /**
     * The boxed Long result can be null, which a primitive long return could never be.
     */
    private static Long longWrapperFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(137);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(137, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sr560i",
                        longWrapperOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(137, null, fault);
            }
        }
        try {
            // Casting to Long and not long keeps the call type at (Object) to Long, matching
            // longWrapperOfObject.
            return (Long) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object) to Long, used only by index 137.
     */
    private static MethodType longWrapperOfObject() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Object.class;
        return MethodType.methodType(Long.class, params);
    }

    /**
     * The parameter order is Object, int, Object. Swapping anchor and rhs would not compile
     * against this signature, and the type from objectOfObjectIntObject fixes the same order.
     */
    private static Object objectFromObjectIntObject(Object lhs, int anchor, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(138);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(138, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr",
                        objectOfObjectIntObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(138, null, fault);
            }
        }
        try {
            // The cast to Object is still required. Without it the call's return type would not be
            // Object and invokeExact would not match the site.
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object, int, Object) to Object. The int in the middle position must stay primitive.
     */
    private static MethodType objectOfObjectIntObject() {
        Class<?>[] params = new Class<?>[3];
        params[0] = Object.class;
        params[1] = int.class;
        params[2] = Object.class;
        return MethodType.methodType(Object.class, params);
    }

    /**
     * Result type is DdTable, imported from the dd package. It is the only helper whose return
     * type comes from outside this package.
     */
    private static DdTable tableFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(139);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(139, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q",
                        tableOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(139, null, fault);
            }
        }
        try {
            // The DdTable cast must name the same class the call site was linked with, or the
            // invocation fails with WrongMethodTypeException.
            return (DdTable) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /*
 * Each lookup method links its call site on first use, caching either the site or the
 * linkage error in a numbered cell, and then invokes the site's target with its arguments.
 */

    /**
     * Returns a Map for p0 through the site in cell 140, linking that site on the first call.
     */
    private static Map lookupMap(Object p0) {
        // Each method here reads its own cell, numbered 140 to 178. Keep each number unique to its
        // method. Methods with the same name string and type still link separate sites because
        // their cells differ.
        CallLinkage linked = CallLinkage.cells.get(140);
        // An empty cell means no call from this method has reached keep for cell 140 yet.
        if (linked == null) {
            try {
                // Only LinkageError is caught. Any other exception from bootstrapHandle or site
                // reaches the caller without keep being called, so the next call tries to link
                // again.
                linked = CallLinkage.keep(140, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", typeObjMap()),
                        null);
            } catch (LinkageError error) {
                // The failure is stored with a null site instead of being thrown from this catch.
                // The call below then runs through linked.get() in both cases.
                linked = CallLinkage.keep(140, null, error);
            }
        }
        try {
            // invokeExact matches the call's symbolic type against the site's type exactly. That
            // symbolic type comes from the static type of p0 (Object) and from the (Map) cast. If
            // the cast is dropped or changed, the call fails with WrongMethodTypeException, so the
            // site must have type (Object)Map.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so everything thrown by the target passes through
            // here. pass must return a Throwable so this throw statement compiles and the method
            // needs no return after it.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a CawPattern for p0 through the site in cell 141. Its type comes from
     * typeObjPattern.
     */
    private static CawPattern lookupPattern(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(141, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", typeObjPattern()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(141, null, error);
            }
        }
        try {
            // The (CawPattern) cast must agree with typeObjPattern's return class, or invokeExact
            // rejects the call.
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the (Object)CawPattern type that lookupPattern passes to site. It must agree with the
     * (CawPattern) cast there.
     */
    private static MethodType typeObjPattern() {
        // The array order is the parameter order. Adding or removing entries changes the arity and
        // breaks the exact match in lookupPattern.
        Class<?>[] parameters = {Object.class};
        // The return class is given first and the parameter classes after it.
        return MethodType.methodType(CawPattern.class, parameters);
    }

    /**
     * Returns a String for p0 through the site in cell 142. The (String) cast requires the site to
     * be (Object)String.
     */
    private static String lookupName(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(142, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(142, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same type as lookupName but a different name string, so it is linked in its own cell, 143.
     */
    private static String lookupKey(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(143, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mt7607", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(143, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean checkFlag(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(144, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", typeObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(144, null, error);
            }
        }
        try {
            // The (boolean) cast keeps the return primitive. A (Boolean) cast would ask for a site
            // returning Boolean and fail the exact match.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a primitive long. The cast below must stay (long): lookupBoxedLong's (Long) cast
     * implies a different site type, so the two methods cannot be swapped.
     */
    private static long lookupLong(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(145, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18a6qrk", typeObjLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(145, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a boxed Long, which may be null, unlike lookupLong. The (Long) cast means the site
     * must return Long, not long.
     */
    private static Long lookupBoxedLong(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(146, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sr560i", typeObjBoxedLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(146, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive int, because invokeExact does not box arguments. The site type must
     * therefore be (Object, int, Object)Object in that order. lookupValueAt uses the same name
     * string and type but keeps its site in cell 178.
     */
    private static Object lookupSlot(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(147);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(147, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", typeObjIntObjObject()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(147, null, error);
            }
        }
        try {
            // The (Object) cast fixes the symbolic return type as Object, matching the site.
            // Casting to a narrower type here would break the exact match.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 149, 150, 151, 163 and 164 all link the same name string with the (Object,
     * Object)boolean type. Each still has its own cell, so a linkage failure in one leaves the
     * others untouched.
     */
    private static boolean matchesAny(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(149, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(149, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesOther(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(150, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(150, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesThird(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(151, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(151, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a String through cell 152. Like the other single-argument String methods here, it
     * has the (Object)String type.
     */
    private static String lookupCode(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(152, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(152, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String lookupLabel(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(153, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnapvq", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(153, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns an StSearchInfo. The (StSearchInfo) cast below must match the site's return type
     * exactly.
     */
    private static StSearchInfo lookupSearchInfo(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(154);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(154, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1rvt564", typeObjSearchInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(154, null, error);
            }
        }
        try {
            return (StSearchInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as checkFlag, but the site is cached in cell 155 rather than 144.
     */
    private static boolean checkFlagAlt(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(155);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(155, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", typeObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(155, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String lookupText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(156);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(156, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(156, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a Module through the site in cell 157. The cast below ties the site type to
     * (Object)Module.
     */
    private static Module lookupModule(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(157);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(157, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", typeObjModule()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(157, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as lookupText, but the site is cached in cell 158 rather than 156.
     */
    private static String lookupTextAlt(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(158, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(158, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int compareAlt(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(159, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", typeObjObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(159, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 must stay a primitive int for the exact match, so the site type is (Object, int)String.
     */
    private static String lookupNameAt(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(160, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeObjIntString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(160, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * indexAt (cell 161) and lookupIndex (cell 166) link the same name string and type to separate
     * sites. lookupOffset (cell 167) has the same type under another name string.
     */
    private static int indexAt(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(161, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(161, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int compareBy(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(162);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(162, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", typeObjObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(162, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesFirst(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(163);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(163, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(163, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesSecond(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(164, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(164, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 and p2 are passed in that order as two primitive ints, so the site type is (Object, int,
     * int)String. Swapping them would still match the type but would swap their meaning for the
     * target.
     */
    private static String formatRange(Object p0, int p1, int p2) {
        CallLinkage linked = CallLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(165, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", typeObjIntIntString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(165, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int lookupIndex(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(166, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(166, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int lookupOffset(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(167);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(167, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", typeObjIntInt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(167, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 is declared long, so an int argument widens at this method's own call, before invokeExact
     * runs. For example, appendLong(buf, 5) reaches the site as 5L. The site therefore always sees
     * (Object, long)StringBuffer.
     */
    private static StringBuffer appendLong(Object p0, long p1) {
        CallLinkage linked = CallLinkage.cells.get(168);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(168, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nb61g", typeObjLongStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(168, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * appendValue, appendItem, appendEntry, appendField and appendTail share one name string and
     * type, in cells 169 to 173. Each one links and caches its own site.
     */
    private static StringBuffer appendValue(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(169);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(169, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(169, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendItem(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(170, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(170, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendEntry(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(171, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(171, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendField(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(172, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(172, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a String through the site in cell 174, under a name string not used by any other
     * method here.
     */
    private static String lookupSuffix(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(174);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(174, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(174, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a String through the site in cell 175, under a name string not used by any other
     * method here.
     */
    private static String lookupPrefix(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(175);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(175, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", typeObjString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(175, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a primitive int count. The (int) cast must stay primitive for the exact match.
     */
    private static int lookupCount(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(176);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(176, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d", typeObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(176, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int compareOrder(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(177);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(177, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", typeObjObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(177, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as lookupSlot, but cached in cell 178. Because the cells differ, a
     * failure in one does not stop the other.
     */
    private static Object lookupValueAt(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(178);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(178, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", typeObjIntObjObject()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(178, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Every private helper here has the same shape: it reads a numbered slot in CallLinkage.cells,
 * links a call site there on first use, then invokes the site's target with exactly the helper's
 * own argument and return types. The numbers 179 to 216 each belong to one helper and must stay
 * distinct.
 */

    // Each helper links its call site on first use and caches the result, or the linkage error, in its own slot.
    private static int compareObjects(Object p0, Object p1) {
        // The slot is read before the helper's name or type is looked at. If two helpers shared a
        // number, whichever linked first would fill the slot, and the other would invoke a site
        // built for a different signature.
        CallLinkage linked = CallLinkage.cells.get(179);
        // A non-null slot is never relinked. That holds for a stored failure as well as for a
        // stored site, so a failed link is attempted only once per slot.
        if (linked == null) {
            try {
                // The name string and the MethodType together pick the target. The type passed
                // here has to agree with the casts and argument types used in the invokeExact call
                // below.
                linked = CallLinkage.keep(179, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", twoObjectsToIntType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is caught while linking. The slot then holds the error instead
                // of a site, and any other exception from linking propagates without filling the
                // slot.
                linked = CallLinkage.keep(179, null, error);
            }
        }
        // invokeExact is declared to throw Throwable, so this try block is what lets the helper
        // declare no checked exceptions.
        try {
            // invokeExact needs a type match with no conversion at the call site. The (int) cast
            // and the two Object arguments must be exactly the call site's type, or the call fails
            // with WrongMethodTypeException. Widening the cast to Integer or Object would break it
            // the same way.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // Writing throw, not just a call, tells the compiler the method ends here, so no dummy
            // return is needed after the catch.
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isEqualPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(180);
        if (linked == null) {
            try {
                // Slots 180, 181 and 192 use the same name and type but link on their own. Each
                // one links, caches and fails independently of the others.
                linked = CallLinkage.keep(180, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(180, null, error);
            }
        }
        try {
            // The (boolean) cast must stay primitive. A Boolean cast would change the invoked type
            // and no longer match the site.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isSamePair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(181);
        if (linked == null) {
            try {
                // Same name and type as slot 180. Only the slot number separates the two helpers.
                linked = CallLinkage.keep(181, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(181, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable loadDdTable(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(182);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(182, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", ddTableType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(182, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map toMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(184);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(184, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(184, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static CawPattern patternOf(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(185);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(185, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(185, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textOfValue(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(187);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(187, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mt7607", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(187, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static long toLongValue(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(189);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(189, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18a6qrk", longType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(189, null, error);
            }
        }
        try {
            // The (long) cast is part of the exact type. A Long-returning helper such as boxLong
            // has its own type, boxedLongType, and cannot share this site.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Long boxLong(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(190);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(190, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sr560i", boxedLongType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(190, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The middle argument is a primitive int. Passing an Integer here would change the call's type
     * and break invokeExact.
     */
    private static Object getItem(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(191);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(191, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", itemType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(191, null, error);
            }
        }
        try {
            // The (Object) cast looks redundant, but it fixes the call's return type as Object so
            // that it matches itemType().
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean containsPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(192);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(192, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(192, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String trimmedText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(193);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(193, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(193, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as getItem, kept in slot 195, so it links separately from slot 191.
     */
    private static Object getItemAt(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(195);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(195, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", itemType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(195, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map toMapCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(196);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(196, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-63cqd3", mapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(196, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable loadDdTableCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(197);
        if (linked == null) {
            try {
                // Same name and type as loadDdTable in slot 182. The two DdTable helpers never
                // share a cached site.
                linked = CallLinkage.keep(197, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", ddTableType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(197, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static SqlTable loadSqlTable(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(199);
        if (linked == null) {
            try {
                // The two Object arguments and the SqlTable cast must match sqlTableType()
                // exactly.
                linked = CallLinkage.keep(199, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "qrj60g", sqlTableType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(199, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call type for loadSqlTable is (Object, Object) returning SqlTable. Changing either list
     * here without changing the cast and arguments in loadSqlTable breaks its invokeExact.
     */
    private static MethodType sqlTableType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static String codeOfCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(200);
        if (linked == null) {
            try {
                // Repeats slot 198's name and type under slot 200.
                linked = CallLinkage.keep(200, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(200, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(201);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(201, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(201, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(202);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(202, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(202, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean emptyCheck(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(203);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(203, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(203, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static CawPattern patternCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(204);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(204, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(204, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String keyText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(206);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(206, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pipvj", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(206, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesPairCopy(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(207);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(207, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", twoObjectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(207, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The argument order (Object, int, Object) and the primitive long result must match
     * longAtType().
     */
    private static long longAt(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(209);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(209, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "vcf60q", longAtType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(209, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call type for longAt is (Object, int, Object) returning primitive long, the same
     * argument shape as getItem but with a different result.
     */
    private static MethodType longAtType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static String keyTextCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(210);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(210, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(210, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This helper takes a primitive long, unlike boxLong, which takes an Object. The two use
     * different call types and cannot be swapped.
     */
    private static Long boxLongValue(long p0) {
        CallLinkage linked = CallLinkage.cells.get(211);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(211, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longBoxType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(211, null, error);
            }
        }
        try {
            // Passing p0 as a primitive long keeps the invoked type equal to (long)Long. An
            // argument boxed before the call would not match.
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The one parameter is primitive long and the result is boxed Long, matching the argument and
     * cast in boxLongValue.
     */
    private static MethodType longBoxType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(Long.class, parameters);
    }

    /**
     * Takes no arguments, so the site is invoked with an empty argument list.
     */
    private static UserDto currentUser() {
        CallLinkage linked = CallLinkage.cells.get(212);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(212, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-344qdb", currentUserType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(212, null, error);
            }
        }
        try {
            // A no-argument invokeExact still needs the (UserDto) cast to equal the site's return
            // type.
            return (UserDto) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call type for currentUser is () returning UserDto.
     */
    private static MethodType currentUserType() {
        // An empty parameter array gives a type with no parameters. Adding entries here would need
        // matching arguments in currentUser's invokeExact.
        Class<?>[] parameters = {};
        return MethodType.methodType(UserDto.class, parameters);
    }

    private static String readText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(214);
        if (linked == null) {
            try {
                // Slots 214 and 215 link the same name and type under separate numbers.
                linked = CallLinkage.keep(214, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uj4pvh", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(214, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readTextCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(215);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(215, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uj4pvh", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(215, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isBlankCopy(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(216);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(216, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(216, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Each private helper routes one call through its own dynamically linked call site. The helpers
 * differ only in slot number, name string and call type. Slots 254 through 292 are all taken here
 * with no gaps, so a new helper needs a number outside that range.
 */

    // Each helper links its call site on first use and caches the site, or the linkage error, by slot number.
    private static void setPairOne(Object owner, Object finder) {
        // Slot 254 belongs to this helper alone. The lookup and both keep calls must use the same
        // number, or a result cached for another helper would be reused with the wrong call type.
        CallLinkage linked = CallLinkage.cells.get(254);
        // The null check takes no lock, so two threads arriving together may both run the linking
        // step. Which kept result later calls see is up to CallLinkage.keep.
        if (linked == null) {
            try {
                // Only LinkageError is caught around linking. Any other unchecked exception leaves
                // this method with nothing kept, so the next call tries to link again.
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                // MethodHandles.lookup() is evaluated in this class, so linking runs with this
                // class's access rights. Moving a helper into another class changes what its site
                // can reach.
                linked = CallLinkage.keep(254, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-agmpvo", callType), null);
            } catch (LinkageError linkageError) {
                // A failed link is kept as well, so later calls meet the stored error through
                // linked.get() instead of running the bootstrap again.
                linked = CallLinkage.keep(254, null, linkageError);
            }
        }
        try {
            // The get and the cast to CallSite sit inside the try. A stored link error or a failed
            // cast therefore goes through the same pass path as a failure of the call itself.
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            // invokeExact needs the static argument and result types here to match callType
            // exactly: two Objects and no result. Changing a parameter type or adding a result
            // cast fails at run time with WrongMethodTypeException, not at compile time.
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler see that this path ends; whatever pass returns
            // is what the caller receives as the exception.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 255 takes one Object and returns String. The String cast on the result is part of the
     * exact type match, not a conversion.
     */
    private static String getTextOne(Object field) {
        CallLinkage linked = CallLinkage.cells.get(255);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(255, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-cuqkl", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(255, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(field);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 256 takes a primitive long and returns a boxed Long. Slot 277 in boxLongTwo links the
     * same name string and type separately, so each keeps its own site.
     */
    private static Long boxLongOne(long value) {
        CallLinkage linked = CallLinkage.cells.get(256);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = longToLongType();
                linked = CallLinkage.keep(256, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-ikcqe0", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(256, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            // Because the call is exact, value must stay a primitive long at the call; a Long
            // argument would not match callType.
            Long result = (Long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 257 takes one Object and returns a primitive long, so the result cast must stay long,
     * not Long.
     */
    private static long unboxLongOne(Object value) {
        CallLinkage linked = CallLinkage.cells.get(257);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToLongType();
                linked = CallLinkage.keep(257, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1nsp5j2", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(257, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 258 shares its name string and call type with slot 291 in setPairThirteen, yet the two
     * are linked and kept apart.
     */
    private static void setPairTwo(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(258);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(258, CallLinkage.site(bootHandle, MethodHandles.lookup(), "glj60o", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(258, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 259 passes a primitive boolean second, and the parameter must stay boolean to match
     * objectBooleanToVoidType.
     */
    private static void setFlag(Object finder, boolean value) {
        CallLinkage linked = CallLinkage.cells.get(259);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectBooleanToVoidType();
                linked = CallLinkage.keep(259, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-19kcpvb", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(259, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 260 passes a primitive long second; an int argument would not widen under invokeExact.
     */
    private static void setLong(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(260);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(260, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1ht95bg", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(260, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 261 takes two Objects and returns nothing.
     */
    private static void setPairThree(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(261);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(261, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1o5h5bd", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(261, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 262 takes two Objects and returns nothing.
     */
    private static void setPairFour(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(262);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(262, CallLinkage.site(bootHandle, MethodHandles.lookup(), "glb60t", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(262, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 263 has the same shape as setFlag but its own name string and its own site.
     */
    private static void setFlagTwo(Object finder, boolean value) {
        CallLinkage linked = CallLinkage.cells.get(263);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectBooleanToVoidType();
                linked = CallLinkage.keep(263, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-9s0qk6", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(263, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 264 returns SqlTable directly, so the call type's return must be SqlTable for the cast
     * below to match.
     */
    private static SqlTable getTable(Object table) {
        CallLinkage linked = CallLinkage.cells.get(264);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToSqlTableType();
                linked = CallLinkage.keep(264, CallLinkage.site(bootHandle, MethodHandles.lookup(), "j7161a", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(264, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            SqlTable result = (SqlTable) target.invokeExact(table);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 265 passes the int column unboxed between two Objects. Reordering the parameters breaks
     * the exact match with objectIntObjectToLongType.
     */
    private static long getLongIndexed(Object table, int column, Object rows) {
        CallLinkage linked = CallLinkage.cells.get(265);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectIntObjectToLongType();
                linked = CallLinkage.keep(265, CallLinkage.site(bootHandle, MethodHandles.lookup(), "vcf60q", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(265, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(table, column, rows);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 266 takes an Object and a primitive long, like setLong, under a different name string.
     */
    private static void setLongTwo(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(266);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(266, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-1akgqkh", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(266, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 267 shares its name string and type with slot 286 in setPairEleven, and each keeps a
     * separate site.
     */
    private static void setPairFive(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(267);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(267, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-1uvspvc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(267, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 268 shares its name string and type with slots 281, 284 and 288. All four are linked
     * one by one on first use.
     */
    private static void setPairSix(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(268);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(268, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(268, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 269 shares its name string and type with slot 287 in setLongFour.
     */
    private static void setLongThree(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(269);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(269, CallLinkage.site(bootHandle, MethodHandles.lookup(), "35760e", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(269, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 270 takes two Objects and returns nothing.
     */
    private static void setPairSeven(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(270);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(270, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-r5uqkf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(270, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 271 and 273 link the same name string and call type, yet each helper keeps a separate
     * site. Linking one does not link the other.
     */
    private static String getTextIndexed(Object target, int column, Object rows) {
        CallLinkage linked = CallLinkage.cells.get(271);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectIntObjectToStringType();
                linked = CallLinkage.keep(271, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-i84qkc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(271, null, linkageError);
            }
        }
        try {
            // The handle is named method here because target already names the first argument.
            MethodHandle method = ((CallSite) linked.get()).getTarget();
            String result = (String) method.invokeExact(target, column, rows);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 272 takes two Objects and returns nothing.
     */
    private static void setPairEight(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(272);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(272, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-itqqki", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(272, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String getTextIndexedTwo(Object target, int column, Object rows) {
        CallLinkage linked = CallLinkage.cells.get(273);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectIntObjectToStringType();
                linked = CallLinkage.keep(273, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-i84qkc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(273, null, linkageError);
            }
        }
        try {
            MethodHandle method = ((CallSite) linked.get()).getTarget();
            String result = (String) method.invokeExact(target, column, rows);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 274 takes one Object and returns nothing, so the call stands as a statement with no
     * result cast.
     */
    private static void clearOne(Object query) {
        CallLinkage linked = CallLinkage.cells.get(274);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToVoidType();
                linked = CallLinkage.keep(274, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-11akqkd", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(274, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(query);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 275 and 276 share a name string and type. The int result is primitive, so the (int)
     * cast is an exact type match rather than unboxing.
     */
    private static int getCountOne(Object query) {
        CallLinkage linked = CallLinkage.cells.get(275);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToIntType();
                linked = CallLinkage.keep(275, CallLinkage.site(bootHandle, MethodHandles.lookup(), "ln161d", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(275, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            int result = (int) target.invokeExact(query);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int getCountTwo(Object query) {
        CallLinkage linked = CallLinkage.cells.get(276);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToIntType();
                linked = CallLinkage.keep(276, CallLinkage.site(bootHandle, MethodHandles.lookup(), "ln161d", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(276, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            int result = (int) target.invokeExact(query);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 277 repeats the name string and type of slot 256 but links on its own first call.
     */
    private static Long boxLongTwo(long value) {
        CallLinkage linked = CallLinkage.cells.get(277);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = longToLongType();
                linked = CallLinkage.keep(277, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-ikcqe0", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(277, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            Long result = (Long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 278 takes one Object and returns a primitive long.
     */
    private static long getLongOne(Object value) {
        CallLinkage linked = CallLinkage.cells.get(278);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToLongType();
                linked = CallLinkage.keep(278, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1n0t5bo", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(278, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 279, 282 and 285 link the same name string with a one-Object-to-boolean type, each in
     * its own slot.
     */
    private static boolean getFlagOne(Object checker) {
        CallLinkage linked = CallLinkage.cells.get(279);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToBooleanType();
                linked = CallLinkage.keep(279, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-goeqm8", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(279, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            boolean result = (boolean) target.invokeExact(checker);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 280 and 283 share a name string and a one-Object-to-String type.
     */
    private static String getTextTwo(Object value) {
        CallLinkage linked = CallLinkage.cells.get(280);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(280, CallLinkage.site(bootHandle, MethodHandles.lookup(), "a7d5bl", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(280, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairNine(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(281);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(281, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(281, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean getFlagTwo(Object checker) {
        CallLinkage linked = CallLinkage.cells.get(282);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToBooleanType();
                linked = CallLinkage.keep(282, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-goeqm8", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(282, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            boolean result = (boolean) target.invokeExact(checker);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String getTextThree(Object value) {
        CallLinkage linked = CallLinkage.cells.get(283);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(283, CallLinkage.site(bootHandle, MethodHandles.lookup(), "a7d5bl", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(283, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairTen(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(284);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(284, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(284, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean getFlagThree(Object checker) {
        CallLinkage linked = CallLinkage.cells.get(285);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToBooleanType();
                linked = CallLinkage.keep(285, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-goeqm8", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(285, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            boolean result = (boolean) target.invokeExact(checker);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairEleven(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(286);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(286, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-1uvspvc", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(286, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setLongFour(Object finder, long value) {
        CallLinkage linked = CallLinkage.cells.get(287);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectLongToVoidType();
                linked = CallLinkage.keep(287, CallLinkage.site(bootHandle, MethodHandles.lookup(), "35760e", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(287, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(finder, value);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairTwelve(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(288);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(288, CallLinkage.site(bootHandle, MethodHandles.lookup(), "-vqopvf", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(288, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 289 is the only helper built on objectObjectType: two Objects in, Object out.
     */
    private static Object getObjectPair(Object table, Object field) {
        CallLinkage linked = CallLinkage.cells.get(289);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectType();
                linked = CallLinkage.keep(289, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1ttv5i3", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(289, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            // The result type written here must stay Object to match objectObjectType under
            // invokeExact.
            Object value = (Object) target.invokeExact(table, field);
            return value;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The order of the parameter array is the order of arguments at the call, and the return type
     * is Object.
     */
    private static MethodType objectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Slot 290 takes one Object and returns a primitive long under its own name string.
     */
    private static long getLongTwo(Object value) {
        CallLinkage linked = CallLinkage.cells.get(290);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToLongType();
                linked = CallLinkage.keep(290, CallLinkage.site(bootHandle, MethodHandles.lookup(), "2v582", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(290, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            long result = (long) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairThirteen(Object owner, Object finder) {
        CallLinkage linked = CallLinkage.cells.get(291);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectObjectToVoidType();
                linked = CallLinkage.keep(291, CallLinkage.site(bootHandle, MethodHandles.lookup(), "glj60o", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(291, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            target.invokeExact(owner, finder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 292 is the highest slot used in this class.
     */
    private static String getTextFour(Object value) {
        CallLinkage linked = CallLinkage.cells.get(292);
        if (linked == null) {
            try {
                MethodHandle bootHandle = bootstrapHandle();
                MethodType callType = objectToStringType();
                linked = CallLinkage.keep(292, CallLinkage.site(bootHandle, MethodHandles.lookup(), "1lld5bn", callType), null);
            } catch (LinkageError linkageError) {
                linked = CallLinkage.keep(292, null, linkageError);
            }
        }
        try {
            MethodHandle target = ((CallSite) linked.get()).getTarget();
            String result = (String) target.invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Wrappers that route fixed-signature calls through dynamically linked call sites. Every wrapper
 * owns one serial number, 293 to 331 here. Each number must stay with exactly one wrapper and one
 * MethodType. A slot shared by wrappers of different types would hand back a site whose target
 * fails invokeExact.
 */
    // Each call site is linked once on first use and cached under its serial number.
    private static void invokeObjectBoolean(final Object arg0, final boolean arg1) {
        // Reading the slot first limits the linking cost to the first call. Later calls only do
        // the lookup and the invocation.
        CallLinkage linked = CallLinkage.cells.get(293);
        // The null check and the later keep are separate steps, so threads arriving together on a
        // first call can each run the linking. Each thread then continues with whatever keep
        // returns.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is taken in this class, so linking resolves with this
                // class's access rights. Moving the wrapper into another class changes what the
                // link can reach. The type from voidFromObjectBoolean must equal (Object,
                // boolean)void, the exact shape passed to invokeExact below.
                linked = CallLinkage.keep(293, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19kcpvb",
                        voidFromObjectBoolean()), null);
            } catch (final LinkageError failed) {
                // A LinkageError is stored in the slot in place of a site, so it is not thrown
                // here; what a caller then sees is decided by get(). Any other exception from
                // site() skips keep and leaves the slot empty, so the next call tries linking
                // again.
                linked = CallLinkage.keep(293, null, failed);
            }
        }
        // invokeExact matches on the static argument and return types written at the call, not on
        // runtime classes. Widening arg1 to Boolean, or assigning the void result, would raise
        // WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            // invokeExact is declared to throw Throwable, so everything has to be caught here. The
            // throw in front of pass lets value-returning wrappers end in this clause without a
            // return statement.
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectBoolean2(final Object arg0, final boolean arg1) {
        // Slot 294 links a different name with the same type as slot 293. The wrappers differ only
        // by number and name, so swapping either one points this method at another target.
        CallLinkage linked = CallLinkage.cells.get(294);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(294, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d52puu",
                        voidFromObjectBoolean()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(294, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectBoolean3(final Object arg0, final boolean arg1) {
        CallLinkage linked = CallLinkage.cells.get(295);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(295, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1bkt60p",
                        voidFromObjectBoolean()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(295, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(296);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(296, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8nqq1s",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(296, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject2(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(297);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(297, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(297, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeLongString(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(298);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(298, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "h9154j",
                        stringFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(298, null, failed);
            }
        }
        try {
            // The (String) cast is part of the call's symbolic type. Removing it makes the call
            // return Object, which no longer matches stringFromLong.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Long.TYPE is the primitive long, matching the long parameter of invokeLongString and
     * invokeLongString2. Long.class would describe a different type and break invokeExact.
     */
    private static MethodType stringFromLong() {
        final Class<?>[] args = new Class<?>[]{Long.TYPE};
        return MethodType.methodType(String.class, args);
    }
    private static long invokeObjectLong(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(299);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(299, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(299, null, failed);
            }
        }
        try {
            // The (long) cast fixes the return type at primitive long, as longFromObject declares.
            // Casting to Long would give a different exact type and fail at invocation.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject3(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(300);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(300, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "glb60t",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(300, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeThreeObjects(final Object arg0, final Object arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(301);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(301, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13s0qk7",
                        voidFromThreeObjects()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(301, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Void.TYPE gives a void return, so callers of these sites must not use a result. Slots 301
     * and 303 both use this type.
     */
    private static MethodType voidFromThreeObjects() {
        final Class<?>[] args = new Class<?>[]{Object.class, Object.class, Object.class};
        return MethodType.methodType(Void.TYPE, args);
    }
    private static Boolean invokeBooleanBoxed(final boolean arg0) {
        CallLinkage linked = CallLinkage.cells.get(302);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(302, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-k5gqk4",
                        booleanBoxedFromBoolean()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(302, null, failed);
            }
        }
        try {
            // Both the primitive boolean parameter and the Boolean cast must stay as they are to
            // match booleanBoxedFromBoolean.
            return (Boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Argument and result differ on purpose to fit invokeBooleanBoxed and invokeExact. The
     * argument is primitive boolean (Boolean.TYPE) and the result is the Boolean class.
     */
    private static MethodType booleanBoxedFromBoolean() {
        final Class<?>[] args = new Class<?>[]{Boolean.TYPE};
        return MethodType.methodType(Boolean.class, args);
    }
    private static void invokeThreeObjects2(final Object arg0, final Object arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(303);
        if (linked == null) {
            try {
                // Uses the same name and type as slot 301 but its own number. This call site is
                // therefore linked and cached separately from invokeThreeObjects.
                linked = CallLinkage.keep(303, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13s0qk7",
                        voidFromThreeObjects()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(303, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static Long invokeLongBoxed(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(304);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(304, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0",
                        longBoxedFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(304, null, failed);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong2(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(305);
        if (linked == null) {
            try {
                // The name and type of slot 299 recur in slots 305, 315, 317, 320, 327 and 330.
                // Each keeps a separate cache entry, so the link for one is made and held apart
                // from the others.
                linked = CallLinkage.keep(305, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(305, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static SqlTable invokeObjectTable(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(306);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(306, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j7161a",
                        tableFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(306, null, failed);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static int invokeObjectInt(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(307);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(307, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d",
                        intFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(307, null, failed);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * The second argument is a primitive long and must stay long to fit voidFromObjectLong.
     */
    private static void invokeObjectNumber(final Object arg0, final long arg1) {
        CallLinkage linked = CallLinkage.cells.get(308);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(308, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1akgqkh",
                        voidFromObjectLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(308, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectIndexObjectLong(final Object arg0, final int arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(309);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(309, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "vcf60q",
                        longFromObjectIntObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(309, null, failed);
            }
        }
        try {
            // The middle argument is a primitive int. Passing a long or Integer there changes the
            // exact type, and the call fails at invocation.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject4(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(310);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(310, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-r5uqkf",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(310, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectIndexObjectString(final Object arg0, final int arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(311);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(311, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i84qkc",
                        stringFromObjectIntObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(311, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject5(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(312);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(312, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-itqqki",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(312, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectIndexObjectString2(final Object arg0, final int arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(313);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(313, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i84qkc",
                        stringFromObjectIntObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(313, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObject(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(314);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(314, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11akqkd",
                        voidFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(314, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong3(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(315);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(315, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(315, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static Long invokeLongBoxed2(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(316);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(316, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0",
                        longBoxedFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(316, null, failed);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong4(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(317);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(317, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(317, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectString(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(318);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(318, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1lld5bn",
                        stringFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(318, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static Object invokeObjectsObject(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(319);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(319, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ttv5i3",
                        objectFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(319, null, failed);
            }
        }
        try {
            // The (Object) cast keeps the return type at Object, matching objectFromObjectObject.
            // Narrowing it to another class would break invokeExact.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong5(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(320);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(320, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(320, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObject2(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(321);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(321, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu",
                        voidFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(321, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectString2(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(322);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(322, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        stringFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(322, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static StringBuilder invokeObjectsBuilder(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(323);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(323, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(323, null, failed);
            }
        }
        try {
            // The StringBuilder cast must match builderFromObjectObject. Slots 323 and 324 share
            // that type and name but are cached apart.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static StringBuilder invokeObjectsBuilder2(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(324);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(324, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(324, null, failed);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectString3(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(325);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(325, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17op5bm",
                        stringFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(325, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectNumber2(final Object arg0, final long arg1) {
        CallLinkage linked = CallLinkage.cells.get(326);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(326, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1akgqkh",
                        voidFromObjectLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(326, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong6(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(327);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(327, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(327, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject6(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(328);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(328, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-r5uqkf",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(328, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeLongString2(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(329);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(329, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "h9154j",
                        stringFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(329, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong7(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(330);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(330, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(330, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong8(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(331);
        if (linked == null) {
            try {
                // This has the same longFromObject type as the "2v582" wrappers but a different
                // name. It therefore links to its own target despite the shared type.
                linked = CallLinkage.keep(331, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1n0t5bo",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(331, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Call-site wrappers. Each one links its dynamic call once through the bootstrap handle,
 * keeps the linkage (or the linkage error) under its slot number and then invokes the
 * call site's current target.
 */

    /**
     * Runs the boolean call linked under slot 332 on one Object argument. Slots 343, 348, 353,
     * 359, 362 and 368 link the same name with the same type. Each slot keeps its own call site,
     * so retargeting one leaves the others as they were.
     */
    private static boolean isValid(Object arg0) {
        // A non-null cell means a link attempt already ran for this slot, whether it succeeded or
        // failed. The bootstrap is then not called again.
        CallLinkage linkage = CallLinkage.cells.get(332);
        if (linkage == null) {
            try {
                // MethodHandles.lookup() is taken here, so the bootstrap resolves with the access
                // rights of StLookupLib. The type passed must match the cast and argument types of
                // the invokeExact below exactly, or the call throws WrongMethodTypeException.
                linkage = CallLinkage.keep(332, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                // Only LinkageError is kept in place of a site. Any other throwable from linking
                // skips keep, so the cell stays empty and the next call links again.
                linkage = CallLinkage.keep(332, null, linkageError);
            }
        }
        // getTarget() is read on every call, not held, so a target set on the call site later
        // takes effect on the next invocation.
        try {
            // The (boolean) cast fixes the return type seen by invokeExact. Changing it to Boolean
            // or Object would no longer match the linked type.
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            // Every throwable from the target, checked ones included, leaves through pass. These
            // wrappers declare no throws clause, so what pass returns must be unchecked. The throw
            // also keeps the method from needing a return after the catch.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns the Ehcache produced by the call linked under slot 333, with the type from
     * cacheOfObjectType.
     */
    private static Ehcache getCache(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(333);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(333, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-piqk5",
                        cacheOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(333, null, linkageError);
            }
        }
        try {
            // The cast must stay exactly Ehcache. Either a supertype or a subtype here changes the
            // descriptor used by invokeExact.
            return (Ehcache)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the (Object) to Ehcache type for slot 333. The Class array goes to the varargs form
     * of methodType.
     */
    private static MethodType cacheOfObjectType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(Ehcache.class, parameters);
    }

    /**
     * Runs the call linked under slot 334, which takes two Objects and returns Object.
     */
    private static Object resolve(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(334);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(334, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1ttv5i3",
                        objectOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(334, null, linkageError);
            }
        }
        try {
            // A cast to any type other than Object here would change the return type that
            // invokeExact checks against the linked type.
            return (Object) ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 336 links the same name and type as slot 361 in toTitle, but the two keep separate call
     * sites.
     */
    private static String toText(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(336);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(336, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-slmqd4",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(336, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 337 links the same name and type as slot 363 in toDisplay, with its own call site.
     */
    private static String toLabel(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(337);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(337, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "4d559l",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(337, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 338 shares its name and type with slot 364 in appendCount. The second parameter must
     * stay a primitive long to match builderOfObjectLongType, because a boxed Long would fail
     * invokeExact.
     */
    private static StringBuilder appendBuilderLong(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(338);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(338, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "fip5ii",
                        builderOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(338, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the (Object, long) to StringBuilder type used by slots 338 and 364.
     */
    private static MethodType builderOfObjectLongType() {
        Class[] parameters = new Class[]{Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Slot 340 repeats the link of slot 339 under its own cell.
     */
    private static StringBuilder appendSecond(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(340);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(340, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "5kf59j",
                        builderOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(340, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 341 returns a String for one Object. No other slot here uses this name.
     */
    private static String toKey(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(341);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(341, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1skcqo0",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(341, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 342 links the same name and type as slot 347 in hasEntry.
     */
    private static boolean contains(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(342);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(342, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1qfuqnm",
                        booleanOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(342, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 344 shares its name and type with slots 349 and 354. The call returns nothing.
     */
    private static void putEntry(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(344);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(344, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1uvspvc",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(344, null, linkageError);
            }
        }
        // The call is made as a statement, so the exact type has a void return. Assigning or
        // casting the result would change the type and stop it matching voidOfObjectsType.
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 345 shares its name and type with slots 350 and 355. The second argument stays a
     * primitive long to match voidOfObjectLongType.
     */
    private static void putLong(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(345);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(345, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "35760e",
                        voidOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(345, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 346 shares its name and type with slots 352 and 357. The call is void.
     */
    private static void putPair(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(346);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(346, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-vqopvf",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(346, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean hasEntry(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(347);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(347, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1qfuqnm",
                        booleanOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(347, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isReady(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(348);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(348, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(348, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void removeEntry(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(349);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(349, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1uvspvc",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(349, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putCount(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(350);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(350, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "35760e",
                        voidOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(350, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slots 351 and 356 link the same name with a long result. Slot 367 uses the same type under a
     * different name.
     */
    private static long readLong(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(351);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(351, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1n0t5bo",
                        longOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(351, null, linkageError);
            }
        }
        try {
            // The (long) cast must stay primitive. A Long cast would change the return type
            // checked by invokeExact.
            return (long)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putTagged(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(352);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(352, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-vqopvf",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(352, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean containsKey(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(353);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(353, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(353, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putSize(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(354);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(354, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1uvspvc",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(354, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putSizeValue(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(355);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(355, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "35760e",
                        voidOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(355, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static long readCount(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(356);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(356, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1n0t5bo",
                        longOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(356, null, linkageError);
            }
        }
        try {
            return (long)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void putMeta(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(357);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(357, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-vqopvf",
                        voidOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(357, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toName(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(358);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(358, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1lld5bn",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(358, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isClosed(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(359);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(359, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(359, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 360 returns StSearchInfo. The cast must name that exact class to match
     * searchInfoOfObjectType.
     */
    private static StSearchInfo toSearchInfo(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(360);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(360, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1rvt564",
                        searchInfoOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(360, null, linkageError);
            }
        }
        try {
            return (StSearchInfo)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTitle(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(361);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(361, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-slmqd4",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(361, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isSet(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(362);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(362, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        booleanOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(362, null, linkageError);
            }
        }
        try {
            return (boolean)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toDisplay(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(363);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(363, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "4d559l",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(363, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendCount(Object arg0, long arg1) {
        CallLinkage linkage = CallLinkage.cells.get(364);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(364, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "fip5ii",
                        builderOfObjectLongType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(364, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(365);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(365, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "5kf59j",
                        builderOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(365, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTagged(Object arg0, Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(366);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(366, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "5kf59j",
                        builderOfObjectsType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(366, null, linkageError);
            }
        }
        try {
            return (StringBuilder)
                    ((CallSite) linkage.get())
                            .getTarget().invokeExact(arg0, arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 367 has the same type as slots 351 and 356 but links a different name.
     */
    private static long readSize(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(367);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(367, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "2v582",
                        longOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(367, null, linkageError);
            }
        }
        try {
            return (long)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toHint(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(369);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(369, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-19mcpvn",
                        stringOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(369, null, linkageError);
            }
        }
        try {
            return (String)
                    ((CallSite) linkage.get()).getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Slot 370 is the only link here that takes one Object and returns nothing.
     */
    private static void clear(Object arg0) {
        CallLinkage linkage = CallLinkage.cells.get(370);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(370, CallLinkage.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "s4t5uu",
                        voidOfObjectType()), null);
            } catch (LinkageError linkageError) {
                linkage = CallLinkage.keep(370, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get())
                    .getTarget().invokeExact(arg0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Call-site wrappers: each one links its call site on first use, keeps the result (or the linkage
 * error) in CallLinkage under its own index, and then invokes the linked target.
 */

    /**
     * Invokes the site kept under index 371 with one Object and returns its String result. The
     * index belongs to this wrapper alone. A copied wrapper that keeps the same number would read
     * this cell and share its linkage or its kept error.
     */
    private static String callString371(Object target) {
        CallLinkage linked = CallLinkage.cells.get(371);
        // No lock guards this check, so two first calls at the same moment can both link and both
        // call keep for index 371. Each call then uses the value its own keep returned.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated inside StLookupLib, so linking sees this
                // class as the caller and uses its access rights. Only a LinkageError is kept. Any
                // other exception from linking leaves cell 371 empty, so the next call tries to
                // link again.
                linked = CallLinkage.keep(371, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                // The error is kept in cell 373's slot instead of being thrown here, so the
                // failure is recorded once under this index.
                linked = CallLinkage.keep(371, null, error);
            }
        }
        try {
            // invokeExact does no conversion. The String cast and the single Object argument must
            // match objectToStringType() exactly, or the call fails with WrongMethodTypeException.
            // Anything thrown by get(), the cast or the target goes to CallLinkage.pass.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            // This is written as a throw so the compiler accepts the method ending here without a
            // return value.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 372 with an Object and a long, and returns the
     * StringBuilder it produces.
     */
    private static StringBuilder callBuilderLong372(Object target, long argument) {
        CallLinkage linked = CallLinkage.cells.get(372);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(372, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fip5ii", objectLongToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(372, null, error);
            }
        }
        try {
            // The argument is passed as a primitive long. invokeExact does no boxing, so the type
            // from objectLongToBuilderType() must declare long as the second parameter.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Many wrappers link the same name "5kf59j" with the same type, yet each keeps a separate
     * index. Each one therefore gets its own call site and its own kept failure.
     */
    private static StringBuilder callBuilder373(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(373);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(373, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(373, null, error);
            }
        }
        try {
            // The cast to StringBuilder and the two Object arguments must agree with
            // objectsToBuilderType().
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder374(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(374);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(374, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(374, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder375(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(375);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(375, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(375, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 376 with one Object and returns a primitive long.
     */
    private static long callLong376(Object target) {
        CallLinkage linked = CallLinkage.cells.get(376);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(376, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1n0t5bo", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(376, null, error);
            }
        }
        try {
            // The result is a primitive long, and the type from objectToLongType() must return
            // long for invokeExact to accept it.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 377 with one Object and returns an Ehcache.
     */
    private static Ehcache callCache377(Object target) {
        CallLinkage linked = CallLinkage.cells.get(377);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(377, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-piqk5", objectToCacheType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(377, null, error);
            }
        }
        try {
            // The cast must be exactly Ehcache, the return type in objectToCacheType(). A cast to
            // a supertype or subtype changes the call type, and invokeExact then fails.
            return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString378(Object target) {
        CallLinkage linked = CallLinkage.cells.get(378);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(378, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1lld5bn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(378, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 379 with one Object and returns an Object. It uses the
     * same name and type as index 391 but has its own cell.
     */
    private static Object callObject379(Object target) {
        CallLinkage linked = CallLinkage.cells.get(379);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(379, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "u9n57v", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(379, null, error);
            }
        }
        try {
            // The (Object) cast fixes the call's return type to Object, so it matches
            // objectToObjectType().
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the type (Object)Object, with one Object parameter and an Object result. The (Object)
     * casts in the wrappers that use it must stay in step with it.
     */
    private static MethodType objectToObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Invokes the site kept under index 380 with one Object and discards nothing, since the target
     * returns void.
     */
    private static void callVoid380(Object target) {
        CallLinkage linked = CallLinkage.cells.get(380);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(380, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(380, null, error);
            }
        }
        // The call is made as a statement, so its type returns void. objectToVoidType() must
        // describe a void result as well, or invokeExact fails.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString381(Object target) {
        CallLinkage linked = CallLinkage.cells.get(381);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(381, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(381, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder382(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(382);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(382, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(382, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder383(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(383);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(383, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(383, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder384(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(384);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(384, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(384, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder385(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(385);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(385, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(385, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder386(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(386);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(386, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(386, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder387(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(387);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(387, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(387, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString388(Object target) {
        CallLinkage linked = CallLinkage.cells.get(388);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(388, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17op5bm", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(388, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString389(Object target) {
        CallLinkage linked = CallLinkage.cells.get(389);
        if (linked == null) {
            try {
                // This name is also linked under 390, 399 and 401, each with a separate index.
                linked = CallLinkage.keep(389, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(389, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString390(Object target) {
        CallLinkage linked = CallLinkage.cells.get(390);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(390, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(390, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Object callObject391(Object target) {
        CallLinkage linked = CallLinkage.cells.get(391);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(391, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "u9n57v", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(391, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void callVoid392(Object target) {
        CallLinkage linked = CallLinkage.cells.get(392);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(392, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(392, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString393(Object target) {
        CallLinkage linked = CallLinkage.cells.get(393);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(393, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(393, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder394(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(394);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(394, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(394, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder395(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(395);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(395, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(395, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder396(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(396);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(396, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(396, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilder397(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(397);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(397, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(397, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString398(Object target) {
        CallLinkage linked = CallLinkage.cells.get(398);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(398, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17op5bm", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(398, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString399(Object target) {
        CallLinkage linked = CallLinkage.cells.get(399);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(399, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(399, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 400 with one Object and returns a primitive boolean.
     */
    private static boolean callBoolean400(Object target) {
        CallLinkage linked = CallLinkage.cells.get(400);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(400, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(400, null, error);
            }
        }
        try {
            // The result is unboxed straight to a primitive boolean. The type from
            // objectToBooleanType() must return boolean, not Boolean.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString401(Object target) {
        CallLinkage linked = CallLinkage.cells.get(401);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(401, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(401, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 402 with an Object and an int.
     */
    private static void callVoidInt402(Object target, int argument) {
        CallLinkage linked = CallLinkage.cells.get(402);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(402, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g4gqns", objectIntToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(402, null, error);
            }
        }
        // The argument is a primitive int and the call returns void. Both must match
        // objectIntToVoidType() exactly.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 403 with two Objects and returns a primitive boolean.
     */
    private static boolean callBoolean403(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(403);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(403, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(403, null, error);
            }
        }
        try {
            // Both arguments are declared Object, so callers' values are seen as Object by
            // invokeExact whatever their runtime class. The type from objectsToBooleanType() must
            // list two Object parameters.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 404 with no arguments and returns a String. Index 406
     * links the same name separately.
     */
    private static String callStaticString404() {
        CallLinkage linked = CallLinkage.cells.get(404);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(404, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17l2qnv", noArgsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(404, null, error);
            }
        }
        try {
            // No target is passed, so the call type is ()String. It must match
            // noArgsToStringType().
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The empty parameter array yields a type with no parameters and a String result.
     */
    private static MethodType noArgsToStringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static boolean callBoolean405(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(405);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(405, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(405, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callStaticString406() {
        CallLinkage linked = CallLinkage.cells.get(406);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(406, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17l2qnv", noArgsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(406, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean407(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(407);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(407, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-kvuqnt", objectsToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(407, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String callString408(Object target) {
        CallLinkage linked = CallLinkage.cells.get(408);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(408, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pgspuh", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(408, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Invokes the site kept under index 409 with two Objects.
     */
    private static void callVoid409(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(409);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(409, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "olv5a5", objectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(409, null, error);
            }
        }
        // The call takes two Object arguments and its result type is void, matching
        // objectsToVoidType().
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    // caches the linkage (or the linkage error) in its own cell, so later calls reuse it.

    /**
     * Pattern shared by every invoker below: look in the cell, link on first use, then call the
     * site's target. The cell number is always the method's number plus one, so each invoker owns
     * its own cell. Reusing a number would make two invokers share one linkage, even when their
     * types differ.
     */
    private static void invokeSite409(Object arg1, Object arg2) {
        // A null cell means nothing has been stored yet. No lock is taken, so concurrent first
        // calls can each run the bootstrap; the linkage used is whatever keep returns.
        CallLinkage linkage = CallLinkage.cells.get(410);
        if (linkage == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive. It carries StLookupLib's access
                // rights into the bootstrap, so moving this method to another class changes what
                // the linkage can resolve.
                linkage = CallLinkage.keep(410, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kmqle", siteType25()), null);
            } catch (LinkageError error) {
                // Only LinkageError is stored in the cell. Any other throwable from site or
                // bootstrapHandle is not caught here, and keep is skipped.
                linkage = CallLinkage.keep(410, null, error);
            }
        }

        // getTarget() is read on every call rather than cached, so a site whose target changes
        // after linking is followed. With invokeExact, the argument types and the result use fix
        // the call type. For this void statement with two Object arguments, siteType25 must be
        // exactly (Object,Object)void, or WrongMethodTypeException is thrown.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            // None of these methods declares throws, so the compiler must see pass's result as an
            // unchecked type. Everything from get() or from the target goes through it, checked or
            // not.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same two-argument void shape as invokeSite409, with a different name string and its own cell
     * 411.
     */
    private static void invokeSite410(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(411);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(411, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1i975a7", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(411, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns String. The cast at the call is part of the exact call type, so siteType9 must be
     * (Object)String.
     */
    private static String invokeSite411(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(412);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(412, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-r92puf", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(412, null, error);
            }
        }

        try {
            // Removing or widening this cast changes the call type to (Object)Object and breaks
            // the match with siteType9.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite412(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(413);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(413, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jp8qln", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(413, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns Operators through siteType26, which must be exactly (Object)Operators.
     */
    private static Operators invokeSite413(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(414);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(414, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gj2qlk", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(414, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite414(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(415);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(415, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r8b61e", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(415, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite415(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(416);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(416, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o2t61j", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(416, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a primitive int. invokeExact does not box, so siteType10 must return int, not
     * Integer.
     */
    private static int invokeSite416(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(417);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(417, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(417, null, error);
            }
        }

        try {
            // The (int) cast sets the call's return type; casting to Integer here would no longer
            // match siteType10.
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same type as invokeSite416 with another name, so it returns int through siteType10 as well.
     */
    private static int invokeSite417(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(418);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(418, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(418, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Two arguments, boolean result. siteType15 must be (Object,Object)boolean.
     */
    private static boolean invokeSite418(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(419);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(419, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", siteType15()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(419, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators invokeSite419(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(420);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(420, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(420, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as invokeSite418, but it keeps cell 421 and links on its own.
     */
    private static boolean invokeSite420(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(421);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(421, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", siteType15()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(421, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite419, invokeSite442 and invokeSite445; each still holds a
     * separate cell.
     */
    private static Operators invokeSite421(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(422);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(422, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(422, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite424 and invokeSite426, each linked in its own cell.
     */
    private static void invokeSite422(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(423);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(423, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11ad5aq", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(423, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Unlike siteType15, siteType4 takes one argument: it must be (Object)boolean.
     */
    private static boolean invokeSite423(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(424);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(424, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "e3t5ad", siteType4()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(424, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite424(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(425);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(425, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11ad5aq", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(425, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * No cast on the result, so the exact call type returns Object. siteType43 must be
     * (Object,Object)Object.
     */
    private static Object invokeSite425(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(426);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(426, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "hvn5vo", siteType43()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(426, null, error);
            }
        }

        try {
            // Adding a cast here would change the call type and stop it matching siteType43.
            return ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite426(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(427);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(427, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11ad5aq", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(427, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite416, linked through cell 428.
     */
    private static int invokeSite427(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(428);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(428, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(428, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite417 and invokeSite437.
     */
    private static int invokeSite428(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(429);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(429, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(429, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite429(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(430);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(430, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12oiqlh", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(430, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw List in the cast makes the call return java.util.List. siteType18 must return List
     * itself, not a subtype such as ArrayList.
     */
    private static List invokeSite430(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(431);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(431, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e7kqlc", siteType18()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(431, null, error);
            }
        }

        try {
            return (List) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns FilterGroupDto.FilterMode through siteType51, shown below as (Object)FilterMode.
     */
    private static FilterGroupDto.FilterMode invokeSite431(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(432);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(432, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gkr5ah", siteType51()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(432, null, error);
            }
        }

        try {
            return (FilterGroupDto.FilterMode) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds a new MethodType on each call. It is only called while a cell is empty, which happens
     * in invokeSite431 and invokeSite432. The single Object parameter and the FilterMode return
     * must stay in step with those two invokers.
     */
    private static MethodType siteType51() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(FilterGroupDto.FilterMode.class, parameters);
    }

    /**
     * Same name and siteType51 as invokeSite431, kept in cell 433.
     */
    private static FilterGroupDto.FilterMode invokeSite432(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(433);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(433, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gkr5ah", siteType51()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(433, null, error);
            }
        }

        try {
            return (FilterGroupDto.FilterMode) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and siteType18 as invokeSite430, so it must also return java.util.List exactly.
     */
    private static List invokeSite433(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(434);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(434, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e7kqlc", siteType18()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(434, null, error);
            }
        }

        try {
            return (List) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * No cast, so siteType49 must be (Object)Object.
     */
    private static Object invokeSite434(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(435);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(435, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-btoqli", siteType49()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(435, null, error);
            }
        }

        try {
            return ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite435(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(436);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(436, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "3cp5aj", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(436, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter is a primitive int and stays part of the exact type. siteType38 must be
     * (Object,int)void, and an Integer argument would not match.
     */
    private static void invokeSite436(Object arg1, int arg2) {
        CallLinkage linkage = CallLinkage.cells.get(437);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(437, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1dq95ao", siteType38()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(437, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int invokeSite437(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(438);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(438, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", siteType10()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(438, null, error);
            }
        }

        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same siteType15 shape as invokeSite418, with a different name string.
     */
    private static boolean invokeSite438(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(439);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(439, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bqkqku", siteType15()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(439, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Two-argument void call; siteType25 must keep (Object,Object)void.
     */
    private static void invokeSite439(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(440);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(440, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1douq23", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(440, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite440(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(441);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(441, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8nqq1s", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(441, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite441(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(442);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(442, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1h2aql9", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(442, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and siteType26 as invokeSite419; this one uses cell 443.
     */
    private static Operators invokeSite442(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(443);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(443, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(443, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as invokeSite446, each holding its own cell.
     */
    private static void invokeSite443(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(444);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(444, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(444, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String invokeSite444(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(445);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(445, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "i055tu", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(445, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Fourth invoker with this name and siteType26; its cell is 446.
     */
    private static Operators invokeSite445(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(446);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(446, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", siteType26()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(446, null, error);
            }
        }

        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void invokeSite446(Object arg1, Object arg2) {
        CallLinkage linkage = CallLinkage.cells.get(447);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(447, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3", siteType25()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(447, null, error);
            }
        }

        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(arg1, arg2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Last invoker in the range; its cell 448 follows the number-plus-one rule.
     */
    private static String invokeSite447(Object arg1) {
        CallLinkage linkage = CallLinkage.cells.get(448);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(448, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1onb5as", siteType9()), null);
            } catch (LinkageError error) {
                linkage = CallLinkage.keep(448, null, error);
            }
        }

        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(arg1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Holds one private forwarding method per dynamic call site. Each method's cell index is its name
 * suffix plus one: operatorsCall448 uses cell 449 and textCall486 uses cell 487. No two methods
 * may share an index, or one would receive a site linked for a different name and type.
 */

    // Each *Call method links its call site on first use and keeps it, or the linkage error, in its cell.

    private static Operators operatorsCall448(Object argument) {
        // The emptiness check takes no lock. Two threads arriving on the first call can each link
        // a site, and CallLinkage.keep decides which result the cell holds.
        CallLinkage linked = CallLinkage.cells.get(449);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so the bootstrap gets this class's
                // access rights only because it is called here. Moving the call into a helper in
                // another class would change what the site can reach.
                linked = CallLinkage.keep(449, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                // A kept failure makes the cell non-null, so later calls skip linking and reuse
                // that outcome. This method catches only LinkageError; any other exception from
                // linking is not stored here and goes straight to the caller.
                linked = CallLinkage.keep(449, null, error);
            }
        }
        try {
            // invokeExact requires the call's static type to equal the site's type exactly: one
            // Object in and Operators out, as objectToOperatorsType declares. Changing the cast or
            // the argument's declared type fails at run time with WrongMethodTypeException; no
            // conversion is applied.
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable. This method declares no checked
            // exceptions, so pass must return an unchecked type for this throw to compile.
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesCall449(Object first, Object second) {
        // Pairs with objectsToBooleanType: two Object arguments and a primitive boolean result.
        CallLinkage linked = CallLinkage.cells.get(450);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(450, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(450, null, error);
            }
        }
        try {
            // The cast must be to primitive boolean. Casting to Boolean would change the symbolic
            // return type and fail the exact type check.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators operatorsCall450(Object argument) {
        // Uses the same name string and type as cell 449 but a separate cell. This site links on
        // its own first call and shares no state with operatorsCall448.
        CallLinkage linked = CallLinkage.cells.get(451);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(451, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(451, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesCall451(Object first, Object second) {
        // Same name string and type as cell 450, kept in its own cell 452.
        CallLinkage linked = CallLinkage.cells.get(452);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(452, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(452, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators operatorsCall452(Object argument) {
        // The operators calls use the odd cells from 449 to 461; the matches calls between them
        // use the even cells from 450 to 460.
        CallLinkage linked = CallLinkage.cells.get(453);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(453, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(453, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesCall453(Object first, Object second) {
        // Two Object arguments, primitive boolean result; cell 454 belongs to this method alone.
        CallLinkage linked = CallLinkage.cells.get(454);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(454, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(454, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators operatorsCall454(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(455);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(455, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(455, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesCall455(Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(456);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(456, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(456, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators operatorsCall456(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(457);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(457, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(457, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesCall457(Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(458);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(458, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(458, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators operatorsCall458(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(459);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(459, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(459, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesCall459(Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(460);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(460, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(460, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Operators operatorsCall460(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(461);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(461, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(461, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall461(Object argument) {
        // The same name string is linked with objectToStringType at cells 465, 478 and 484 as
        // well. Each cell links independently on its own first call.
        CallLinkage linked = CallLinkage.cells.get(462);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(462, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(462, null, error);
            }
        }
        try {
            // The cast to String fixes the symbolic return type to match objectToStringType
            // exactly.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall462(Object argument) {
        // Pairs with objectToIntType: one Object in, primitive int out. The same name string and
        // type recur at cells 476, 479 and 485.
        CallLinkage linked = CallLinkage.cells.get(463);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(463, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(463, null, error);
            }
        }
        try {
            // The cast must be to primitive int. An Integer cast would no longer match
            // objectToIntType and would fail the exact check.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall463(Object argument) {
        // A different name string from cell 463 but the same type. The two int calls are told
        // apart only by the name given to the bootstrap.
        CallLinkage linked = CallLinkage.cells.get(464);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(464, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(464, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall464(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(465);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(465, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(465, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall465(Object first, Object second) {
        // Pairs with objectsToStringBufferType: two Object arguments, StringBuffer result. Cells
        // 469, 470 and 471 use the same name string and type.
        CallLinkage linked = CallLinkage.cells.get(466);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(466, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(466, null, error);
            }
        }
        try {
            // Both arguments must stay declared as Object. Passing them with narrower static types
            // would change the call's type and fail the exact match.
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCall466(Object argument) {
        // Pairs with objectToBooleanType: one Object in, primitive boolean out.
        CallLinkage linked = CallLinkage.cells.get(467);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(467, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajp5b0", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(467, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Matcher matcherCall467(Object first, Object second) {
        // Linked with objectsToMatcherType, defined just below, and used only by this method.
        CallLinkage linked = CallLinkage.cells.get(468);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(468, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-etoql5", objectsToMatcherType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(468, null, error);
            }
        }
        try {
            // The Matcher cast and the two Object arguments must line up with
            // objectsToMatcherType, or the exact invocation fails.
            return (Matcher) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Describes (Object, Object) returning Matcher. It must stay identical to the static type of
     * the invokeExact call in matcherCall467, or that call fails its exact type check.
     */
    private static MethodType objectsToMatcherType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Matcher.class, parameters);
    }

    private static StringBuffer bufferCall468(Object first, Object second) {
        // Same name string and type as cell 466, linked separately in cell 469.
        CallLinkage linked = CallLinkage.cells.get(469);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(469, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(469, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall469(Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(470);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(470, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(470, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall470(Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(471);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(471, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(471, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall471(Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(472);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(472, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(472, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall472(Object argument) {
        // One Object in, String out, under a name string used at no other cell in this class.
        CallLinkage linked = CallLinkage.cells.get(473);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(473, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ts8pu8", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(473, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall473(Object argument) {
        // Another String-returning site with its own name string. Its cell 474 is used by this
        // method alone.
        CallLinkage linked = CallLinkage.cells.get(474);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(474, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(474, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void runCall474(Object argument) {
        // Pairs with objectToVoidType, the only site here with no result.
        CallLinkage linked = CallLinkage.cells.get(475);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(475, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hrj5at", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(475, null, error);
            }
        }
        // There is no cast: as a bare statement the call's return type is void, which matches
        // objectToVoidType. Assigning or casting the result would change the expected type and
        // break the match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall475(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(476);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(476, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(476, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall476(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(477);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(477, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(477, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall477(Object argument) {
        // Same name string and type as cells 462, 465 and 484, kept in its own cell 478.
        CallLinkage linked = CallLinkage.cells.get(478);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(478, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(478, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall478(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(479);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(479, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(479, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall479(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(480);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(480, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(480, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall480(Object argument) {
        // This name string is also linked at cell 487 with the same String-returning type.
        CallLinkage linked = CallLinkage.cells.get(481);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(481, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(481, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall481(Object first, Object second) {
        // Pairs with objectsToStringBuilderType. StringBuilder and StringBuffer are distinct
        // types; swapping one for the other in the cast or the MethodType breaks the exact match.
        CallLinkage linked = CallLinkage.cells.get(482);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(482, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(482, null, error);
            }
        }
        try {
            // Both arguments stay declared as Object so the call type matches
            // objectsToStringBuilderType.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall482(Object first, Object second) {
        // Same name string and type as cell 482, linked independently in cell 483.
        CallLinkage linked = CallLinkage.cells.get(483);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(483, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(483, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall483(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(484);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(484, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(484, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall484(Object argument) {
        // The int pair at cells 485 and 486 repeats the name strings of cells 463 and 464 under
        // fresh cells.
        CallLinkage linked = CallLinkage.cells.get(485);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(485, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(485, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intCall485(Object argument) {
        CallLinkage linked = CallLinkage.cells.get(486);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(486, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(486, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String textCall486(Object argument) {
        // Same name string and type as cell 481. Cell 487 is the highest index any method here
        // uses.
        CallLinkage linked = CallLinkage.cells.get(487);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(487, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(487, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Each private adapter owns one cell, at its own number plus one: invokeCall487 uses 488 and
 * invokeCall526 uses 527, so these 40 methods fill indexes 488 through 527. No two adapters may
 * share an index. If they did, the second would read the site the first had linked, with the first
 * one's name and type.
 */

    // Each call site is linked on first use and cached by its index, together with any linkage error.
    private static StringBuilder invokeCall487(java.lang.Object v0, java.lang.Object v1) {
        // Cell 488 belongs to this method alone. invokeCall488, 493, 494, 499 and 500 pass the
        // same name string and concatType(), but each has its own index, so each is linked and
        // cached separately.
        CallLinkage c = CallLinkage.cells.get(488);
        // Only a cell that was never filled is null. A cell holding a stored LinkageError is
        // non-null, so a failed link is not attempted again on later calls.
        if (c == null) {
            try {
                // The cell returned by keep is assigned to c, rather than one built here. This
                // call and every later call therefore read whatever keep holds for 488.
                c = CallLinkage.keep(488, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                // The failure goes into the cell instead of propagating from the link step. That
                // ties it to index 488, and later calls reach the same cell through the null check
                // above.
                c = CallLinkage.keep(488, null, e);
            }
        }
        // invokeExact declares Throwable, so this try must catch everything the target can throw,
        // checked exceptions included.
        try {
            // invokeExact matches the call's static type exactly: two Object arguments and a
            // StringBuilder result, taken from the cast. concatType() must describe that same
            // type. Changing the cast, or declaring a parameter narrower than Object, throws
            // WrongMethodTypeException instead of converting.
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            // Because of the throw keyword before pass(t), the compiler treats the catch as ending
            // the method, so no return is needed after it.
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This uses the same name and type as invokeCall487 but cell 489, so it links independently.
     */
    private static StringBuilder invokeCall488(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(489);
        if (c == null) {
            try {
                c = CallLinkage.keep(489, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(489, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is a one-argument site returning String. stringFromObjectType() must be exactly
     * (Object)String for the invocation below.
     */
    private static String invokeCall489(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(490);
        if (c == null) {
            try {
                c = CallLinkage.keep(490, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(490, null, e);
            }
        }
        try {
            // The String cast sets the symbolic return type. A target returning Object or
            // CharSequence would fail the exact match rather than being narrowed.
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The result is a primitive int. The (int) cast makes the symbolic return type int, not
     * Integer, so intFromObjectType() must return int.
     */
    private static int invokeCall490(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(491);
        if (c == null) {
            try {
                c = CallLinkage.keep(491, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(491, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This has the same shape as invokeCall490 but a different name string. The two must keep
     * separate cells, 491 and 492.
     */
    private static int invokeCall491(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(492);
        if (c == null) {
            try {
                c = CallLinkage.keep(492, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(492, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall492(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(493);
        if (c == null) {
            try {
                c = CallLinkage.keep(493, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(493, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall493(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(494);
        if (c == null) {
            try {
                c = CallLinkage.keep(494, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(494, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall494(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(495);
        if (c == null) {
            try {
                c = CallLinkage.keep(495, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(495, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall495(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(496);
        if (c == null) {
            try {
                c = CallLinkage.keep(496, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(496, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall496(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(497);
        if (c == null) {
            try {
                c = CallLinkage.keep(497, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(497, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall497(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(498);
        if (c == null) {
            try {
                c = CallLinkage.keep(498, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(498, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall498(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(499);
        if (c == null) {
            try {
                c = CallLinkage.keep(499, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(499, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall499(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(500);
        if (c == null) {
            try {
                c = CallLinkage.keep(500, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(500, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall500(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(501);
        if (c == null) {
            try {
                c = CallLinkage.keep(501, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(501, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall501(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(502);
        if (c == null) {
            try {
                c = CallLinkage.keep(502, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(502, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is a two-argument site with no result, in cell 503.
     */
    private static void invokeCall502(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(503);
        if (c == null) {
            try {
                c = CallLinkage.keep(503, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(503, null, e);
            }
        }
        // With no cast, the invocation is a statement, so its symbolic return type is void.
        // voidTwoObjType() must therefore return void, or the call throws
        // WrongMethodTypeException.
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * v1 stays a primitive int. The exact type has int as its second parameter, so
     * voidObjIntType() must declare int there. Passing an Integer would not match.
     */
    private static void invokeCall503(java.lang.Object v0, int v1) {
        CallLinkage c = CallLinkage.cells.get(504);
        if (c == null) {
            try {
                c = CallLinkage.keep(504, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1dq95ao", voidObjIntType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(504, null, e);
            }
        }
        // As above, the symbolic type is (Object,int)void, so the target must return nothing.
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall504(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(505);
        if (c == null) {
            try {
                c = CallLinkage.keep(505, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(505, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall505(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(506);
        if (c == null) {
            try {
                c = CallLinkage.keep(506, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(506, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall506(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(507);
        if (c == null) {
            try {
                c = CallLinkage.keep(507, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(507, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This returns a StringBuffer, not a StringBuilder, so it uses bufferConcatType() rather than
     * concatType(). Mixing the two types up fails the exact match.
     */
    private static StringBuffer invokeCall507(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(508);
        if (c == null) {
            try {
                c = CallLinkage.keep(508, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", bufferConcatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(508, null, e);
            }
        }
        try {
            // The cast to StringBuffer is part of the exact call type checked against
            // bufferConcatType().
            return (StringBuffer) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is void with two Object arguments, like invokeCall502, but under a different name
     * string and cell 509.
     */
    private static void invokeCall508(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(509);
        if (c == null) {
            try {
                c = CallLinkage.keep(509, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tj55ua", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(509, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall509(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(510);
        if (c == null) {
            try {
                c = CallLinkage.keep(510, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(510, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer invokeCall510(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(511);
        if (c == null) {
            try {
                c = CallLinkage.keep(511, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", bufferConcatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(511, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall511(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(512);
        if (c == null) {
            try {
                c = CallLinkage.keep(512, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ppiq21", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(512, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall512(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(513);
        if (c == null) {
            try {
                c = CallLinkage.keep(513, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(513, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This returns a primitive boolean. booleanFromObjectType() must declare boolean, not Boolean.
     */
    private static boolean invokeCall513(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(514);
        if (c == null) {
            try {
                c = CallLinkage.keep(514, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(514, null, e);
            }
        }
        try {
            // The (boolean) cast fixes the symbolic return type as primitive boolean for the exact
            // match.
            return (boolean) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is the only adapter here with a plain Object result. objectPairType() must be
     * (Object,Object)Object.
     */
    private static java.lang.Object invokeCall514(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(515);
        if (c == null) {
            try {
                c = CallLinkage.keep(515, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "73r5ba", objectPairType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(515, null, e);
            }
        }
        try {
            // The Object cast fixes the symbolic return type as Object, matching objectPairType().
            return (java.lang.Object) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The raw List result is matched exactly. listFromObjectType() must return java.util.List
     * itself, not a subtype such as ArrayList.
     */
    private static List invokeCall515(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(516);
        if (c == null) {
            try {
                c = CallLinkage.keep(516, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e7kqlc", listFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(516, null, e);
            }
        }
        try {
            // The cast to List is what invokeExact compares against the site's return type.
            return (List) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * invokeCall516 through invokeCall521 pass the same name string and voidTwoObjType(), but in
     * cells 517 to 522, so each is linked and cached on its own first call.
     */
    private static void invokeCall516(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(517);
        if (c == null) {
            try {
                c = CallLinkage.keep(517, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(517, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This has the same name and type as invokeCall516 but cell 518, so it links separately.
     */
    private static void invokeCall517(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(518);
        if (c == null) {
            try {
                c = CallLinkage.keep(518, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(518, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall518(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(519);
        if (c == null) {
            try {
                c = CallLinkage.keep(519, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(519, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall519(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(520);
        if (c == null) {
            try {
                c = CallLinkage.keep(520, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(520, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall520(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(521);
        if (c == null) {
            try {
                c = CallLinkage.keep(521, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(521, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall521(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(522);
        if (c == null) {
            try {
                c = CallLinkage.keep(522, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(522, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * invokeCall522 and invokeCall525 share one name string, and invokeCall523, 524 and 526 share
     * another. All are (Object)int, and each keeps its own cell from 523 to 527.
     */
    private static int invokeCall522(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(523);
        if (c == null) {
            try {
                c = CallLinkage.keep(523, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4vd5b4", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(523, null, e);
            }
        }
        try {
            // The (int) cast keeps the symbolic return type primitive, matching
            // intFromObjectType().
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall523(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(524);
        if (c == null) {
            try {
                c = CallLinkage.keep(524, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10kaqkv", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(524, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall524(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(525);
        if (c == null) {
            try {
                c = CallLinkage.keep(525, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10kaqkv", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(525, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall525(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(526);
        if (c == null) {
            try {
                c = CallLinkage.keep(526, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4vd5b4", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(526, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cell 527 is the last index used in this class.
     */
    private static int invokeCall526(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(527);
        if (c == null) {
            try {
                c = CallLinkage.keep(527, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10kaqkv", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(527, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

  /*
 * Each private method here resolves one dynamically linked call through CallLinkage.cells,
 * keyed by its own fixed slot number (528 to 566, one per method). The site is built on first use
 * and the cell is reused afterwards.
 */

  /**
   * Slot 529 links the same name and type as readFilter (slot 536). Each slot caches its own site,
   * so the two are linked and fail independently.
   */
  private static CawPattern readPattern(Object target) {
    CallLinkage cell = CallLinkage.cells.get(529);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(529,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-18p6qds",
                patternOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(529, null, error);
      }
    }
    try {
      // The (CawPattern) cast is part of the call's type for invokeExact and must stay equal to
      // the return type of patternOfObject().
      return (CawPattern) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 530 shares its name and type with readLabel (slot 537), each under its own cell.
   */
  private static String readName(Object target) {
    CallLinkage cell = CallLinkage.cells.get(530);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(530,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1pdl5au",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(530, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 531 shares its name and type with readKind (slot 534). readKindOf (slot 553) uses the
   * same type but a different name.
   */
  private static FieldDataType readFieldType(Object target) {
    CallLinkage cell = CallLinkage.cells.get(531);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(531,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1njf5ti",
                fieldDataTypeMethodType()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(531, null, error);
      }
    }
    try {
      return (FieldDataType) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Builds the type (Object)FieldDataType for slots 531, 534 and 553. It is the same as
   * MethodType.methodType(FieldDataType.class, Object.class).
   */
  private static MethodType fieldDataTypeMethodType() {
    Class[] types = new Class[1];
    Class[] objectTypes = new Class[1];
    objectTypes[0] = Object.class;
    // Only one parameter type is copied across, so the resulting type takes exactly one argument.
    // The callers pass just the target.
    types[0] = objectTypes[0];
    return MethodType.methodType(
        FieldDataType.class,
        types
    );
  }

  private static String readCaption(Object target) {
    CallLinkage cell = CallLinkage.cells.get(532);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(532,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "5ur5t5",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(532, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readAlias(Object target) {
    CallLinkage cell = CallLinkage.cells.get(533);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(533,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "kjb5t8",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(533, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static FieldDataType readKind(Object target) {
    CallLinkage cell = CallLinkage.cells.get(534);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(534,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1njf5ti",
                fieldDataTypeMethodType()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(534, null, error);
      }
    }
    try {
      return (FieldDataType) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readCode(Object target) {
    CallLinkage cell = CallLinkage.cells.get(535);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(535,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-pipvj",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(535, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static CawPattern readFilter(Object target) {
    CallLinkage cell = CallLinkage.cells.get(536);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(536,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-18p6qds",
                patternOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(536, null, error);
      }
    }
    try {
      return (CawPattern) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readLabel(Object target) {
    CallLinkage cell = CallLinkage.cells.get(537);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(537,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "1pdl5au",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(537, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Two-argument form: the call type is (Object, int)int. Slot 538 shares its name and type with
   * readPosition (slot 559).
   */
  private static int readOffset(Object target, int value) {
    CallLinkage cell = CallLinkage.cells.get(538);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(538,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1tu4puq",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(538, null, error);
      }
    }
    try {
      // Both arguments go in declared order. The int stays a primitive int, because boxing it
      // would change the type that invokeExact checks.
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Three-argument form: the call type is (Object, int, int)String. Slot 539 shares its name and
   * type with readSpan (slot 560).
   */
  private static String readRange(Object target, int start, int end) {
    CallLinkage cell = CallLinkage.cells.get(539);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(539,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "gm361b",
                stringOfObjectIntInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(539, null, error);
      }
    }
    try {
      // Argument order target, start, end must match stringOfObjectIntInt(). Swapping the two ints
      // still type-checks, so invokeExact would not catch it.
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, start, end);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slots 540, 542, 561 and 563 (readIndex, readStart, readWidth, readStep) all link the same name
   * with type (Object, int)int, each through its own cell.
   */
  private static int readIndex(Object target, int value) {
    CallLinkage cell = CallLinkage.cells.get(540);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(540,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(540, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 541 shares its name and type (Object, int)String with readLead (slot 562).
   */
  private static String readSuffix(Object target, int length) {
    CallLinkage cell = CallLinkage.cells.get(541);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(541,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-lsipu7",
                stringOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(541, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, length);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int readStart(Object target, int value) {
    CallLinkage cell = CallLinkage.cells.get(542);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(542,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(542, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 543 shares its name and type with readIndexMap (slot 564). The raw Map cast must match
   * the return type of mapOfObject() for invokeExact.
   */
  private static Map readGroups(Object target) {
    CallLinkage cell = CallLinkage.cells.get(543);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(543,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-12esq2p",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(543, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readPrefix(Object target) {
    CallLinkage cell = CallLinkage.cells.get(544);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(544,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1p52q2k",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(544, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 545 shares its name and type with readTag (slot 549).
   */
  private static String readHeader(Object target) {
    CallLinkage cell = CallLinkage.cells.get(545);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(545,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-109mqdh",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(545, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * The (StInfo) cast must match the return type of stInfoOfObject().
   */
  private static StInfo readInfo(Object target) {
    CallLinkage cell = CallLinkage.cells.get(546);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(546,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "fhn5ik",
                stInfoOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(546, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Map readMap(Object target) {
    CallLinkage cell = CallLinkage.cells.get(547);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(547,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "al5t9",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(547, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readTag(Object target) {
    CallLinkage cell = CallLinkage.cells.get(549);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(549,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-109mqdh",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(549, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readUnit(Object target) {
    CallLinkage cell = CallLinkage.cells.get(550);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(550,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-t24qql",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(550, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Map readTable(Object target) {
    CallLinkage cell = CallLinkage.cells.get(551);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(551,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1sh4q2q",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(551, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static FieldDataType readKindOf(Object target) {
    CallLinkage cell = CallLinkage.cells.get(553);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(553,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "m1p5tg",
                fieldDataTypeMethodType()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(553, null, error);
      }
    }
    try {
      return (FieldDataType) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 555 shares its name and type with readTail (slot 556).
   */
  private static String readNote(Object target) {
    CallLinkage cell = CallLinkage.cells.get(555);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(555,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "335td",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(555, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readTail(Object target) {
    CallLinkage cell = CallLinkage.cells.get(556);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(556,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "335td",
                stringOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(556, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int readPosition(Object target, int value) {
    CallLinkage cell = CallLinkage.cells.get(559);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(559,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-1tu4puq",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(559, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readSpan(Object target, int start, int end) {
    CallLinkage cell = CallLinkage.cells.get(560);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(560,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "gm361b",
                stringOfObjectIntInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(560, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, start, end);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int readWidth(Object target, int value) {
    CallLinkage cell = CallLinkage.cells.get(561);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(561,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(561, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String readLead(Object target, int value) {
    CallLinkage cell = CallLinkage.cells.get(562);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(562,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-lsipu7",
                stringOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(562, null, error);
      }
    }
    try {
      return (String) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int readStep(Object target, int value) {
    CallLinkage cell = CallLinkage.cells.get(563);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(563,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "7jv60b",
                intOfObjectInt()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(563, null, error);
      }
    }
    try {
      return (int) ((CallSite) cell.get()).getTarget().invokeExact(target, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Map readIndexMap(Object target) {
    CallLinkage cell = CallLinkage.cells.get(564);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(564,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-12esq2p",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(564, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 565 is the last map-returning site and uses a name that no other slot in this class uses.
   */
  private static Map readLookup(Object target) {
    CallLinkage cell = CallLinkage.cells.get(565);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(565,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "-engqqq",
                mapOfObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(565, null, error);
      }
    }
    try {
      return (Map) ((CallSite) cell.get()).getTarget().invokeExact(target);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * This is the highest slot used here (566). A new method needs an unused key so it does not pick
   * up another method's cached site.
   */
  private static boolean equalTo(Object target, Object left) {
    CallLinkage cell = CallLinkage.cells.get(566);
    if (cell == null) {
      try {
        cell = CallLinkage.keep(566,
            CallLinkage.site(
                bootstrapHandle(),
                MethodHandles.lookup(),
                "65558d",
                boolOfObjectObject()
            ), null);
      } catch (LinkageError error) {
        cell = CallLinkage.keep(566, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(target, left);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

    /*
 * Private static helpers, each dispatching one call through a call site linked on first use and
 * kept in CallLinkage.cells. The helpers use cells 567 through 605. Each helper owns exactly one
 * cell, whose index is one above the number in the helper's name.
 */

    // Each call site is linked on first use and cached under its index; a linkage failure is cached as well.
    private static Map lookupMap566(final Object s1) {
        // The cell is read before any linking, so once keep has filled cell 567, later calls go
        // straight to invocation without calling bootstrapHandle again.
        CallLinkage cl = CallLinkage.cells.get(567);
        if (cl == null) {
            try {
                // Two threads can both find the cell empty and link in parallel. cl is taken from
                // keep's result rather than from the site just built, so each caller uses whatever
                // keep hands back.
                cl = CallLinkage.keep(567, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12esq2p", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                // Only LinkageError is recorded. Any other exception thrown while linking
                // propagates from this call without calling keep, so the cell stays empty and the
                // next call links again.
                cl = CallLinkage.keep(567, null, e);
            }
        }
        try {
            // invokeExact requires the call's static type to equal mapOfObject(). Changing the Map
            // cast, or declaring s1 as anything narrower than Object, makes the call type differ
            // and throws WrongMethodTypeException instead of invoking.
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            // Exceptions thrown by the target itself arrive here too, not only linkage failures.
            // Because the throw statement wraps whatever pass returns, the compiler needs no
            // return after the catch.
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString567(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(568);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(568, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(568, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Same name and type as the site in cell 568, but linked separately into cell 569. The two
     * helpers never share a CallSite instance.
     */
    private static String lookupString568(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(569);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(569, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(569, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Shares its name and type with the helper using cell 573. Each keeps its own cell and is
     * linked on its own first call.
     */
    private static Map lookupMap569(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(570);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(570, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-engqqq", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(570, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 571, 572 and 577 all link the same name with stringOfObject(), each as an independent
     * call site.
     */
    private static String lookupString570(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(571);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(571, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(571, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString571(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(572);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(572, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(572, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap572(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(573);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(573, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-engqqq", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(573, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The StInfo cast fixes the call's return type. It has to stay in step with stInfoOfObject(),
     * or invokeExact rejects the call.
     */
    private static StInfo lookupStInfo573(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(574);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(574, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(574, null, e);
            }
        }
        try {
            return (StInfo) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap574(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(575);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(575, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(575, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Two Object arguments and a primitive boolean result, matching booleanOfTwoObjects(). The
     * cells 576 and 587 helpers link the same name separately.
     */
    private static boolean lookupBoolean575(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(576);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(576, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(576, null, e);
            }
        }
        try {
            // The cast must stay the primitive (boolean). Casting to Boolean would change the
            // call's return type and fail the exact-type check.
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString576(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(577);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(577, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(577, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString577(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(578);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(578, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(578, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap578(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(579);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(579, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sh4q2q", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(579, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The DdTable cast ties this call to ddTableOfObject(). Widening it to Object would break the
     * exact match.
     */
    private static DdTable lookupDdTable579(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(580);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(580, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", ddTableOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(580, null, e);
            }
        }
        try {
            return (DdTable) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString580(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(581);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(581, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(581, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap581(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(582);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(582, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(582, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 583 and 589 link the same name with stringOfObject(), each in its own cell.
     */
    private static String lookupString582(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(583);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(583, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(583, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Nine helpers, using cells 584 to 586, 590 to 592 and 603 to 605, link the same name with
     * stringBuilderOfTwoObjects(). Each still links its own site on first use.
     */
    private static StringBuilder lookupStringBuilder583(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(584);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(584, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(584, null, e);
            }
        }
        try {
            // The result is cast to StringBuilder, not a supertype, because invokeExact checks the
            // return type as well as the argument types.
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder584(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(585);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(585, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(585, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder585(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(586);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(586, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(586, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static boolean lookupBoolean586(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(587);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(587, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(587, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString587(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(588);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(588, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pdl5au", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(588, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString588(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(589);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(589, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(589, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder589(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(590);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(590, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(590, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder590(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(591);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(591, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(591, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder591(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(592);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(592, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(592, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Single-argument boolean form. The type comes from booleanOfObject(), not from the
     * two-argument variant used by cells 576 and 587.
     */
    private static boolean lookupBoolean592(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(593);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(593, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(593, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString593(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(594);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(594, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v0h5tq", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(594, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The only three-argument helper. Its arguments and String result must line up with
     * stringOfThreeObjects().
     */
    private static String lookupString594(final Object s1, final Object s2, final Object s3) {
        CallLinkage cl = CallLinkage.cells.get(595);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(595, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", stringOfThreeObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(595, null, e);
            }
        }
        try {
            // All three arguments are passed with static type Object. Declaring any of s1 to s3
            // more narrowly would alter the call type.
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2, s3);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Call type (Object, Object, Object) returning String. Within this class, only the cell 595
     * helper uses it.
     */
    private static MethodType stringOfThreeObjects() {
        return MethodType.methodType(String.class, Object.class, Object.class, Object.class);
    }

    /**
     * Same name and type as the cell 594 helper, but linked into cell 596 independently.
     */
    private static String lookupString595(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(596);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(596, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v0h5tq", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(596, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Mixed argument types: s1 is passed as Object and s2 as a primitive int.
     */
    private static int lookupInt596(final Object s1, final int s2) {
        CallLinkage cl = CallLinkage.cells.get(597);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(597, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", intOfObjectAndInt()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(597, null, e);
            }
        }
        try {
            // s2 must stay an int. Passing it as Integer would turn the call type into (Object,
            // Integer) and break the exact match with intOfObjectAndInt().
            return (int) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Both int parameters are passed unboxed, so the call type is (Object, int, int) returning
     * String and must equal stringOfObjectAndTwoInts().
     */
    private static String lookupString597(final Object s1, final int s2, final int s3) {
        CallLinkage cl = CallLinkage.cells.get(598);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(598, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", stringOfObjectAndTwoInts()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(598, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2, s3);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Uses the same type as the cell 597 helper but a different name, so the two are separate
     * sites even though their signatures agree.
     */
    private static int lookupInt598(final Object s1, final int s2) {
        CallLinkage cl = CallLinkage.cells.get(599);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(599, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", intOfObjectAndInt()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(599, null, e);
            }
        }
        try {
            return (int) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Same name and type as the cell 582 helper, linked again into cell 600.
     */
    private static Map lookupMap599(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(600);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(600, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(600, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The boolean result is returned unboxed. A failure from the target reaches the caller through
     * CallLinkage.pass rather than as a false value.
     */
    private static boolean lookupBoolean600(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(601);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(601, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", booleanOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(601, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * A single-argument String lookup whose name appears in no other cell of this class.
     */
    private static String lookupString601(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(602);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(602, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(602, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * One of the StringBuilder helpers described above, here owning cell 603.
     */
    private static StringBuilder lookupStringBuilder602(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(603);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(603, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(603, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder603(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(604);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(604, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(604, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder604(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(605);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(605, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(605, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

	/*
 * Holds one private static method per bound call, site$605 to site$643. Each method has a fixed
 * arity and a fixed result type, and its own cell index.
 */
	// Each site binds its call site on first use and keeps it, or the linkage error, in CallLinkage.cells.
	private static StringBuilder site$605(Object first, Object second){CallLinkage linked=CallLinkage.cells.get(606);if(linked==null){try{linked=CallLinkage.keep(606,CallLinkage.site(handle$0(),MethodHandles.lookup(),"5kf59j",type$12()),null);}catch(LinkageError error){linked=CallLinkage.keep(606,null,error);}}try{return(StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * site$605 to site$608 share the name string and type$12() but each has its own cell, so each
	 * one binds separately on its first call.
	 */
	private static StringBuilder site$606(Object first, Object second){CallLinkage linked=CallLinkage.cells.get(607);if(linked==null){try{linked=CallLinkage.keep(607,CallLinkage.site(handle$0(),MethodHandles.lookup(),"5kf59j",type$12()),null);}catch(LinkageError error){linked=CallLinkage.keep(607,null,error);}}try{return(StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static StringBuilder site$607(Object first, Object second){CallLinkage linked=CallLinkage.cells.get(608);if(linked==null){try{linked=CallLinkage.keep(608,CallLinkage.site(handle$0(),MethodHandles.lookup(),"5kf59j",type$12()),null);}catch(LinkageError error){linked=CallLinkage.keep(608,null,error);}}try{return(StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static StringBuilder site$608(Object first, Object second){CallLinkage linked=CallLinkage.cells.get(609);if(linked==null){try{linked=CallLinkage.keep(609,CallLinkage.site(handle$0(),MethodHandles.lookup(),"5kf59j",type$12()),null);}catch(LinkageError error){linked=CallLinkage.keep(609,null,error);}}try{return(StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$609(Object first){CallLinkage linked=CallLinkage.cells.get(610);if(linked==null){try{linked=CallLinkage.keep(610,CallLinkage.site(handle$0(),MethodHandles.lookup(),"1a255uh",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(610,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * The int argument is passed unboxed. With invokeExact, passing an Integer here would change
	 * the call type and no longer match.
	 */
	private static String site$610(Object first,int second){CallLinkage linked=CallLinkage.cells.get(611);if(linked==null){try{linked=CallLinkage.keep(611,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-lsipu7",type$23()),null);}catch(LinkageError error){linked=CallLinkage.keep(611,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * The (int) cast declares a primitive result to invokeExact. Casting to Integer would not
	 * match a target whose type returns int.
	 */
	private static int site$611(Object first,int second){CallLinkage linked=CallLinkage.cells.get(612);if(linked==null){try{linked=CallLinkage.keep(612,CallLinkage.site(handle$0(),MethodHandles.lookup(),"7jv60b",type$5()),null);}catch(LinkageError error){linked=CallLinkage.keep(612,null,error);}}try{return(int)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$612(Object first){CallLinkage linked=CallLinkage.cells.get(613);if(linked==null){try{linked=CallLinkage.keep(613,CallLinkage.site(handle$0(),MethodHandles.lookup(),"4d559l",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(613,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static StringBuilder site$613(Object first, Object second){CallLinkage linked=CallLinkage.cells.get(614);if(linked==null){try{linked=CallLinkage.keep(614,CallLinkage.site(handle$0(),MethodHandles.lookup(),"5kf59j",type$12()),null);}catch(LinkageError error){linked=CallLinkage.keep(614,null,error);}}try{return(StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static StringBuilder site$614(Object first, Object second){CallLinkage linked=CallLinkage.cells.get(615);if(linked==null){try{linked=CallLinkage.keep(615,CallLinkage.site(handle$0(),MethodHandles.lookup(),"5kf59j",type$12()),null);}catch(LinkageError error){linked=CallLinkage.keep(615,null,error);}}try{return(StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static StringBuilder site$615(Object first, Object second){CallLinkage linked=CallLinkage.cells.get(616);if(linked==null){try{linked=CallLinkage.keep(616,CallLinkage.site(handle$0(),MethodHandles.lookup(),"5kf59j",type$12()),null);}catch(LinkageError error){linked=CallLinkage.keep(616,null,error);}}try{return(StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static int site$616(Object first,int second){CallLinkage linked=CallLinkage.cells.get(617);if(linked==null){try{linked=CallLinkage.keep(617,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-1tu4puq",type$5()),null);}catch(LinkageError error){linked=CallLinkage.keep(617,null,error);}}try{return(int)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * This is the only arity with three arguments, an Object and two ints. Their order and
	 * primitive types are part of the exact type that type$6() must describe.
	 */
	private static String site$617(Object first,int second,int third){CallLinkage linked=CallLinkage.cells.get(618);if(linked==null){try{linked=CallLinkage.keep(618,CallLinkage.site(handle$0(),MethodHandles.lookup(),"gm361b",type$6()),null);}catch(LinkageError error){linked=CallLinkage.keep(618,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first,second,third);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static int site$618(Object first,int second){CallLinkage linked=CallLinkage.cells.get(619);if(linked==null){try{linked=CallLinkage.keep(619,CallLinkage.site(handle$0(),MethodHandles.lookup(),"7jv60b",type$5()),null);}catch(LinkageError error){linked=CallLinkage.keep(619,null,error);}}try{return(int)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$619(Object first){CallLinkage linked=CallLinkage.cells.get(620);if(linked==null){try{linked=CallLinkage.keep(620,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-109mqdh",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(620,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * The raw Map cast is part of the exact call type. Adding type arguments changes nothing at
	 * run time because generics are erased, but casting to a subtype such as HashMap would not
	 * match.
	 */
	private static Map site$620(Object first){CallLinkage linked=CallLinkage.cells.get(621);if(linked==null){try{linked=CallLinkage.keep(621,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-12esq2p",type$14()),null);}catch(LinkageError error){linked=CallLinkage.keep(621,null,error);}}try{return(Map)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$621(Object first){CallLinkage linked=CallLinkage.cells.get(622);if(linked==null){try{linked=CallLinkage.keep(622,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-1p52q2k",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(622,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * A boolean result is declared by the (boolean) cast. Boxing it as Boolean would make
	 * invokeExact reject the call.
	 */
	private static boolean site$622(Object first){CallLinkage linked=CallLinkage.cells.get(623);if(linked==null){try{linked=CallLinkage.keep(623,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-goeqm8",type$4()),null);}catch(LinkageError error){linked=CallLinkage.keep(623,null,error);}}try{return(boolean)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$623(Object first){CallLinkage linked=CallLinkage.cells.get(624);if(linked==null){try{linked=CallLinkage.keep(624,CallLinkage.site(handle$0(),MethodHandles.lookup(),"opb5tf",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(624,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$624(Object first){CallLinkage linked=CallLinkage.cells.get(625);if(linked==null){try{linked=CallLinkage.keep(625,CallLinkage.site(handle$0(),MethodHandles.lookup(),"opb5tf",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(625,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static int site$625(Object first,int second){CallLinkage linked=CallLinkage.cells.get(626);if(linked==null){try{linked=CallLinkage.keep(626,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-1tu4puq",type$5()),null);}catch(LinkageError error){linked=CallLinkage.keep(626,null,error);}}try{return(int)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$626(Object first,int second,int third){CallLinkage linked=CallLinkage.cells.get(627);if(linked==null){try{linked=CallLinkage.keep(627,CallLinkage.site(handle$0(),MethodHandles.lookup(),"gm361b",type$6()),null);}catch(LinkageError error){linked=CallLinkage.keep(627,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first,second,third);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static int site$627(Object first,int second){CallLinkage linked=CallLinkage.cells.get(628);if(linked==null){try{linked=CallLinkage.keep(628,CallLinkage.site(handle$0(),MethodHandles.lookup(),"7jv60b",type$5()),null);}catch(LinkageError error){linked=CallLinkage.keep(628,null,error);}}try{return(int)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$628(Object first,int second){CallLinkage linked=CallLinkage.cells.get(629);if(linked==null){try{linked=CallLinkage.keep(629,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-lsipu7",type$23()),null);}catch(LinkageError error){linked=CallLinkage.keep(629,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static int site$629(Object first,int second){CallLinkage linked=CallLinkage.cells.get(630);if(linked==null){try{linked=CallLinkage.keep(630,CallLinkage.site(handle$0(),MethodHandles.lookup(),"7jv60b",type$5()),null);}catch(LinkageError error){linked=CallLinkage.keep(630,null,error);}}try{return(int)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$630(Object first){CallLinkage linked=CallLinkage.cells.get(631);if(linked==null){try{linked=CallLinkage.keep(631,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-109mqdh",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(631,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * Sites with the same shape but a different name string, as here compared with site$638, still
	 * go through the same cell logic. Only the name and the type passed to site() differ.
	 */
	private static boolean site$631(Object first,Object second){CallLinkage linked=CallLinkage.cells.get(632);if(linked==null){try{linked=CallLinkage.keep(632,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-ud6q2c",type$15()),null);}catch(LinkageError error){linked=CallLinkage.keep(632,null,error);}}try{return(boolean)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$632(Object first,int second,int third){CallLinkage linked=CallLinkage.cells.get(633);if(linked==null){try{linked=CallLinkage.keep(633,CallLinkage.site(handle$0(),MethodHandles.lookup(),"gm361b",type$6()),null);}catch(LinkageError error){linked=CallLinkage.keep(633,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first,second,third);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static int site$633(Object first,int second){CallLinkage linked=CallLinkage.cells.get(634);if(linked==null){try{linked=CallLinkage.keep(634,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-1tu4puq",type$5()),null);}catch(LinkageError error){linked=CallLinkage.keep(634,null,error);}}try{return(int)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static Map site$634(Object first){CallLinkage linked=CallLinkage.cells.get(635);if(linked==null){try{linked=CallLinkage.keep(635,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-12esq2p",type$14()),null);}catch(LinkageError error){linked=CallLinkage.keep(635,null,error);}}try{return(Map)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	/**
	 * The StInfo cast must name exactly the type that type$20() returns. Neither a supertype nor a
	 * subtype satisfies invokeExact.
	 */
	private static StInfo site$635(Object first){CallLinkage linked=CallLinkage.cells.get(636);if(linked==null){try{linked=CallLinkage.keep(636,CallLinkage.site(handle$0(),MethodHandles.lookup(),"fhn5ik",type$20()),null);}catch(LinkageError error){linked=CallLinkage.keep(636,null,error);}}try{return(StInfo)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$636(Object first){CallLinkage linked=CallLinkage.cells.get(637);if(linked==null){try{linked=CallLinkage.keep(637,CallLinkage.site(handle$0(),MethodHandles.lookup(),"-1p52q2k",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(637,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$637(Object first){CallLinkage linked=CallLinkage.cells.get(638);if(linked==null){try{linked=CallLinkage.keep(638,CallLinkage.site(handle$0(),MethodHandles.lookup(),"opp5ir",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(638,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static boolean site$638(Object first,Object second){CallLinkage linked=CallLinkage.cells.get(639);if(linked==null){try{linked=CallLinkage.keep(639,CallLinkage.site(handle$0(),MethodHandles.lookup(),"cvd5tj",type$15()),null);}catch(LinkageError error){linked=CallLinkage.keep(639,null,error);}}try{return(boolean)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static boolean site$639(Object first,Object second){CallLinkage linked=CallLinkage.cells.get(640);if(linked==null){try{linked=CallLinkage.keep(640,CallLinkage.site(handle$0(),MethodHandles.lookup(),"cvd5tj",type$15()),null);}catch(LinkageError error){linked=CallLinkage.keep(640,null,error);}}try{return(boolean)((CallSite)linked.get()).getTarget().invokeExact(first,second);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static boolean site$640(Object first){CallLinkage linked=CallLinkage.cells.get(641);if(linked==null){try{linked=CallLinkage.keep(641,CallLinkage.site(handle$0(),MethodHandles.lookup(),"rt15ue",type$4()),null);}catch(LinkageError error){linked=CallLinkage.keep(641,null,error);}}try{return(boolean)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$641(Object first){CallLinkage linked=CallLinkage.cells.get(642);if(linked==null){try{linked=CallLinkage.keep(642,CallLinkage.site(handle$0(),MethodHandles.lookup(),"opb5tf",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(642,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$642(Object first){CallLinkage linked=CallLinkage.cells.get(643);if(linked==null){try{linked=CallLinkage.keep(643,CallLinkage.site(handle$0(),MethodHandles.lookup(),"opb5tf",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(643,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}
	private static String site$643(Object first){CallLinkage linked=CallLinkage.cells.get(644);if(linked==null){try{linked=CallLinkage.keep(644,CallLinkage.site(handle$0(),MethodHandles.lookup(),"vs95tl",type$9()),null);}catch(LinkageError error){linked=CallLinkage.keep(644,null,error);}}try{return(String)((CallSite)linked.get()).getTarget().invokeExact(first);}catch(Throwable thrown){throw CallLinkage.pass(thrown);}}

  /*
 * Each wrapper links its call site on first use, caching either the linked site or
 * the linkage error under its slot number, and then invokes the site's target.
 */

  /**
   * Calls a site that takes two Objects and returns a boolean. The slot number is always one above
   * the method's suffix, so 644 uses slot 645. Reusing a slot would hand this method another
   * wrapper's site.
   */
  private static boolean boolFromObjects644(Object receiver, Object argument) {
    // A null cell means this slot holds neither a linked site nor a kept failure. Once keep has
    // stored either, every later call skips linking and uses that stored linkage.
    CallLinkage linkage = CallLinkage.cells.get(645);
    // The check and the store are separate steps. Two threads that both find the cell empty may
    // each link the site, and each goes on with the linkage keep returned to it.
    if (linkage == null) {
      try {
        // The lookup is created inside this class, so the bootstrap receives StLookupLib as its
        // lookup class. Moving the wrapper elsewhere changes the access the site is linked with.
        linkage = CallLinkage.keep(645, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        // Only LinkageError is kept. Any other exception thrown while linking leaves the cell
        // empty, so the next call links again.
        linkage = CallLinkage.keep(645, null, failure);
      }
    }
    try {
      // invokeExact requires the call's static type to match the site type exactly: two Object
      // arguments and a result cast to boolean. Changing a parameter type or the cast raises
      // WrongMethodTypeException at run time.
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, argument);
    } catch (Throwable throwable) {
      // invokeExact is declared to throw Throwable, so everything is caught here. Writing throw
      // rather than a bare call lets the compiler see that this path never reaches a return.
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Same shape as 644, using slot 646. 644, 645, 655 and 656 share one site name and type, yet
   * each keeps and links its own call site.
   */
  private static boolean boolFromObjects645(Object receiver, Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(646);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(646, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(646, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls an (Object, int) site returning int, in slot 647. The parameter has to stay a primitive
   * int, because invokeExact performs no boxing or widening to fit the site type.
   */
  private static int intFromObjectInt646(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(647);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(647, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-1tu4puq", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(647, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls an (Object, int, int) site returning String, in slot 648. 653 and 660 use the same name
   * and type in slots 654 and 661, each linked separately.
   */
  private static String stringFromObjectIntInt647(Object receiver, int first,
      int second) {
    CallLinkage linkage = CallLinkage.cells.get(648);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(648, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "gm361b", methodTypeStringFromObjectIntInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(648, null, failure);
      }
    }
    try {
      // The String cast is part of the call type. Without it the call would be typed to return
      // Object and would no longer match the site.
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, first, second);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Uses slot 649. 650 and 659 link the same name and type in slots 651 and 660, and 654 reuses
   * 646's name in slot 655.
   */
  private static int intFromObjectInt648(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(649);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(649, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "7jv60b", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(649, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls an (Object, int) site returning String, in slot 650.
   */
  private static String stringFromObjectInt649(Object receiver, int idx) {
    CallLinkage linkage = CallLinkage.cells.get(650);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(650, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-lsipu7", methodTypeStringFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(650, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, idx);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int intFromObjectInt650(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(651);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(651, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "7jv60b", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(651, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 652. 679 links the same name in slot 680,
   * and the two cells are filled independently.
   */
  private static String stringFromObject651(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(652);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(652, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-109mqdh", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(652, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Uses slot 653. Its site name differs from the one shared by 644 and 645, though the two-Object
   * boolean type is the same.
   */
  private static boolean boolFromObjects652(Object receiver, Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(653);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(653, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-ud6q2c", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(653, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObjectIntInt653(Object receiver, int first,
      int second) {
    CallLinkage linkage = CallLinkage.cells.get(654);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(654, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "gm361b", methodTypeStringFromObjectIntInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(654, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, first, second);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int intFromObjectInt654(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(655);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(655, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-1tu4puq", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(655, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean boolFromObjects655(Object receiver, Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(656);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(656, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(656, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static boolean boolFromObjects656(Object sequence, Object other) {
    CallLinkage linkage = CallLinkage.cells.get(657);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(657, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "cvd5tj", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(657, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(sequence,
          other);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 658.
   */
  private static String stringFromObject657(Object objectMethod) {
    CallLinkage linkage = CallLinkage.cells.get(658);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(658, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "16p35a2", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(658, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          objectMethod);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site with no result, in slot 659. 674 links the same name in slot 675.
   */
  private static void voidFromObjects658(Object sequence, Object convertStd) {
    CallLinkage linkage = CallLinkage.cells.get(659);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(659, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "l815tn", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(659, null, failure);
      }
    }
    // The call stands alone as a statement, so its call type returns void and matches the site.
    // Assigning or returning its result would change that type and fail.
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(sequence, convertStd);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static int intFromObjectInt659(Object receiver, int value) {
    CallLinkage linkage = CallLinkage.cells.get(660);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(660, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "7jv60b", methodTypeIntFromObjectInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(660, null, failure);
      }
    }
    try {
      return (int) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObjectIntInt660(Object receiver,
      int first, int second) {
    CallLinkage linkage = CallLinkage.cells.get(661);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(661, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "gm361b", methodTypeStringFromObjectIntInt()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(661, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver, first, second);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning a raw Map, in slot 662. The cast must name Map, the site's
   * return type; a subtype there would change the call type.
   */
  private static Map mapFromObject661(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(662);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(662, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-12esq2p", methodTypeMapFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(662, null, failure);
      }
    }
    try {
      return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning StInfo, in slot 663.
   */
  private static StInfo stInfoFromObject662(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(663);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(663, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "fhn5ik", methodTypeStInfoFromObject()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(663, null, failure);
      }
    }
    try {
      return (StInfo) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 664.
   */
  private static String stringFromObject663(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(664);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(664, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "opb5tf", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(664, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning DdTable, in slot 665.
   */
  private static DdTable ddTableFromObject664(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(665);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(665, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "nb355q", methodTypeDdTableFromObject()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(665, null, failure);
      }
    }
    try {
      return (DdTable) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 666.
   */
  private static String stringFromObject665(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(666);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(666, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "opp5ir", methodTypeStringFromObject()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(666, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 667.
   */
  private static String stringFromObject666(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(667);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(667, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "vs95tl", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(667, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning a raw Map, in slot 668.
   */
  private static Map mapFromObject667(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(668);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(668, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "1o1n5ht", methodTypeMapFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(668, null, failure);
      }
    }
    try {
      return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 669.
   */
  private static String stringFromObject668(Object iteratorUnit) {
    CallLinkage linkage = CallLinkage.cells.get(669);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(669, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-nfuqe1", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(669, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          iteratorUnit);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning Ehcache, in slot 670. 675 links the same name and type in
   * slot 676.
   */
  private static Ehcache ehcacheFromObject669(Object receiver) {
    CallLinkage linkage = CallLinkage.cells.get(670);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(670, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-piqk5", methodTypeEhcacheFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(670, null, failure);
      }
    }
    try {
      return (Ehcache) ((CallSite) linkage.get()).getTarget().invokeExact(
          receiver);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site with no result, in slot 671. 680 links the same name in slot 681.
   */
  private static void voidFromObjects670(Object receiver,
      Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(671);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(671, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "mdb5ts", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(671, null, failure);
      }
    }
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 672. 681 uses the same name in slot 682.
   */
  private static String stringFromObject671(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(672);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(672, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "4d559l", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(672, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site returning StringBuilder, in slot 673. 673 and 682 share this name and
   * type in slots 674 and 683.
   */
  private static StringBuilder stringBuilderFromObjects672(Object builder,
      Object value) {
    CallLinkage linkage = CallLinkage.cells.get(673);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(673, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "5kf59j",
            methodTypeStringBuilderFromObjects()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(673, null, failure);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(
          builder, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder stringBuilderFromObjects673(Object sequence,
      Object value) {
    CallLinkage linkage = CallLinkage.cells.get(674);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(674, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "5kf59j",
            methodTypeStringBuilderFromObjects()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(674, null, failure);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static void voidFromObjects674(Object objectMethod, Object convertStd) {
    CallLinkage linkage = CallLinkage.cells.get(675);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(675, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "l815tn", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(675, null, failure);
      }
    }
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(objectMethod,
          convertStd);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static Ehcache ehcacheFromObject675(Object objectMethod) {
    CallLinkage linkage = CallLinkage.cells.get(676);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(676, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-piqk5", methodTypeEhcacheFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(676, null, failure);
      }
    }
    try {
      return (Ehcache) ((CallSite) linkage.get()).getTarget().invokeExact(
          objectMethod);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning Object, in slot 677.
   */
  private static Object objectFromObject676(Object iMap) {
    CallLinkage linkage = CallLinkage.cells.get(677);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(677, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "u9n57v", methodTypeObjectFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(677, null, failure);
      }
    }
    try {
      // The Object cast keeps the call's return type Object, matching the site. Casting to a
      // narrower type here would break the exact match.
      return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(iMap);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a two-Object site returning boolean, in slot 678, under a name no other wrapper here
   * uses.
   */
  private static boolean boolFromObjects677(Object receiver,
      Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(678);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(678, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "65558d", methodTypeBoolFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(678, null, failure);
      }
    }
    try {
      return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Calls a one-Object site returning String, in slot 679.
   */
  private static String stringFromObject678(Object string) {
    CallLinkage linkage = CallLinkage.cells.get(679);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(679, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-1p52q2k", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(679, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(string);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObject679(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(680);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(680, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "-109mqdh", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(680, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static void voidFromObjects680(Object receiver,
      Object argument) {
    CallLinkage linkage = CallLinkage.cells.get(681);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(681, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "mdb5ts", methodTypeVoidFromObjects()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(681, null, failure);
      }
    }
    try {
      ((CallSite) linkage.get()).getTarget().invokeExact(receiver,
          argument);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static String stringFromObject681(Object sequence) {
    CallLinkage linkage = CallLinkage.cells.get(682);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(682, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "4d559l", methodTypeStringFromObject()),
            null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(682, null, failure);
      }
    }
    try {
      return (String) ((CallSite) linkage.get()).getTarget().invokeExact(
          sequence);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  private static StringBuilder stringBuilderFromObjects682(Object builder,
      Object value) {
    CallLinkage linkage = CallLinkage.cells.get(683);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(683, CallLinkage.site(bootstrapHandle(),
            MethodHandles.lookup(), "5kf59j",
            methodTypeStringBuilderFromObjects()), null);
      } catch (LinkageError failure) {
        linkage = CallLinkage.keep(683, null, failure);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(
          builder, value);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

    // failure) by index, and forward their arguments to the site's target.

    /**
     * Returns the target's result as a Module after linking index 690 on first use. Every helper
     * below follows the same steps and differs only in index, name, descriptor and cast.
     */
    private static Module toModule(Object p0) {
        // Each helper owns its index. If two helpers shared one, the second could receive a site
        // whose type differs from its invokeExact shape, and the call would fail with
        // WrongMethodTypeException.
        CallLinkage linked = CallLinkage.cells.get(690);
        // Whatever the cell already holds is used as is, so once an entry exists this method never
        // links again.
        if (linked == null) {
            // Only LinkageError is caught here. Any other exception from site() skips keep and
            // reaches the caller with nothing recorded, so the next call tries to link again.
            try {
                // The value keep returns is what gets invoked, not the site built on this line.
                // Two threads can pass the null check together and both arrive here.
                linked = CallLinkage.keep(690, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", descriptorToModule()),
                        null);
            } catch (LinkageError error) {
                // The failure is recorded under the same index with no site. How callers then see
                // the LinkageError depends on what linked.get() does with it.
                linked = CallLinkage.keep(690, null, error);
            }
        }
        try {
            // invokeExact matches the static types at this call. The argument is Object and the
            // result is cast to Module, so the site's target must have exactly type
            // (Object)Module. If the parameter type or the cast changes without the descriptor,
            // WrongMethodTypeException is thrown at run time.
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so this catch is required. It also receives
            // exceptions thrown by the target itself, not just invocation failures. The throw
            // keyword lets the compiler see that the method ends here whatever pass returns.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Casting to the primitive boolean makes the target's required type (Object)boolean. A target
     * returning Boolean would not match.
     */
    private static boolean isActive(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(689);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(689, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-e36q27", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(689, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StInfo toStInfo(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(692);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(692, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", descriptorToStInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(692, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable toDdTable(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(694);
        if (linked == null) {
            try {
                // This uses the same name and descriptor as toLinkedTable, but index 694 gives it
                // its own site, separate from 705.
                linked = CallLinkage.keep(694, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", descriptorToDdTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(694, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toCode(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(695);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(695, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", descriptorToString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(695, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toPath(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(698);
        if (linked == null) {
            try {
                // This shares its name and descriptor with toLocation and is linked separately
                // under 698, not 701.
                linked = CallLinkage.keep(698, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(698, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The cast is to the raw Map type, so the target must return exactly Map. A narrower return
     * type such as HashMap would fail invokeExact.
     */
    private static Map toFieldMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(699);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(699, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-63cqd3", descriptorToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(699, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toLocation(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(701);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(701, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(701, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toDescription(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(702);
        if (linked == null) {
            try {
                // This shares its name and descriptor with toCaption and is kept apart by indices
                // 702 and 706.
                linked = CallLinkage.keep(702, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(702, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toHeader(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(711);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(711, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(711, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isLocked(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(707);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(707, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8tsq2a", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(707, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean hasPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(696);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(696, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", descriptorPairBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(696, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * applyPair, linkPair, bindPair and pairWith share one descriptor but each has its own name
     * and index. The call has no result, so the target must be (Object,Object)void.
     */
    private static void applyPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(685);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(685, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "l815tn", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(685, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void linkPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(709);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(709, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(709, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void bindPair(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(710);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(710, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(710, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void pairWith(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(712);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(712, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", descriptorPairVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(712, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map toPropertyMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(714);
        if (linked == null) {
            try {
                // This shares its name and descriptor with toSettingMap, and indices 714 and 716
                // keep the two sites separate.
                linked = CallLinkage.keep(714, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", descriptorToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(714, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isHidden(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(703);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(703, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(703, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toValue(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(704);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(704, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ed55k", descriptorToString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(704, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static DdTable toLinkedTable(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(705);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(705, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", descriptorToDdTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(705, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toCaption(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(706);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(706, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(706, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This is the only helper that takes no argument. Its cell is 715.
     */
    private static MessInfo newMessInfo() {
        CallLinkage linked = CallLinkage.cells.get(715);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(715, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "a4r5vf", descriptorNoArgMessInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(715, null, error);
            }
        }
        try {
            // The empty argument list means the target must be ()MessInfo. Adding a parameter here
            // requires a matching descriptor.
            return (MessInfo) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Only the index separates this helper from toPropertyMap. Reusing 714 here would hand it that
     * helper's cached site.
     */
    private static Map toSettingMap(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(716);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(716, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", descriptorToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(716, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isDirty(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(717);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(717, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11qiq41", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(717, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Index 718 follows the same link-once rule. A cached link failure is reported on every later
     * call instead of being retried.
     */
    private static boolean isPending(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(718);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(718, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10d5vm", descriptorToBoolean()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(718, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isVisible(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(719);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(719, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-tpmq19", descriptorToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(719, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toNote(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(722);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(722, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17sgqqh", descriptorToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(722, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

  /*
 * Call sites that are linked on first use through a shared bootstrap handle.
 * Each site is cached under its index, together with any linkage failure.
 */

  /**
   * Each method follows the same pattern. On first call it links a site from the shared bootstrap
   * handle, a name string and a method type, and caches it under a fixed index. Every call then
   * invokes the cached site's current target with the arguments unchanged.
   */
  private static boolean isPairMatch(Object first, Object second) {
    // The index is this method's own cell key and must match the index given to keep below.
    // Reusing another method's index would hand this method a site built for a different name or
    // type.
    CallLinkage linked = CallLinkage.cells.get(723);
    if (linked == null) {
      try {
        // The cell lookup and keep run with no lock held, so two threads making the first call can
        // each build a site before either stores one. The lookup is created in this class, so the
        // site is linked with this class's access rights.
        linked = CallLinkage.keep(723, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        // A LinkageError is stored under the same index instead of being rethrown at once. The
        // next call then finds a non-null cell and does not try to link again.
        linked = CallLinkage.keep(723, null, e);
      }
    }
    // This path runs for both cached and new cells. A cell stored with a linkage failure holds no
    // site, and the failure surfaces through get() here.
    try {
      // invokeExact needs the call's static type to match the site's type exactly, here (Object,
      // Object) returning boolean. The (boolean) cast and the Object parameters are part of that
      // type. Changing either, even to Boolean or to a narrower parameter type, makes every call
      // fail with WrongMethodTypeException.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch(Throwable e) {
      // invokeExact declares Throwable, so every failure of the target is caught here and handed
      // to pass. The throw keyword tells the compiler this path never falls through, so no dummy
      // return value is needed after it.
      throw CallLinkage.pass(e);
    }
  }

  private static String describeObject(Object value) {
    CallLinkage linked = CallLinkage.cells.get(724);
    if (linked == null) {
      try {
        // The same name and type as indexes 737 and 758, each cached in a separate cell.
        linked = CallLinkage.keep(724, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(724, null, e);
      }
    }
    try {
      // The (String) cast and the single Object argument must match stringOfObject() exactly.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static boolean checkObject(Object value) {
    CallLinkage linked = CallLinkage.cells.get(725);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(725, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e9iq3t", booleanOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(725, null, e);
      }
    }
    try {
      // The one-argument form must match booleanOfObject(), unlike the two-argument boolean sites
      // at 723 and 726.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static boolean checkPair(Object first, Object second) {
    CallLinkage linked = CallLinkage.cells.get(726);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(726, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5kiqm1", booleanOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(726, null, e);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeValue(Object value) {
    CallLinkage linked = CallLinkage.cells.get(727);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(727, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1om4qqg", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(727, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeItem(Object value) {
    CallLinkage linked = CallLinkage.cells.get(729);
    if (linked == null) {
      try {
        // The same name and type as indexes 736, 749 and 757, each cached in a separate cell.
        linked = CallLinkage.keep(729, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(729, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyItem(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(730);
    if (linked == null) {
      try {
        // The same name and type as index 750, linked and cached apart from it.
        linked = CallLinkage.keep(730, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(730, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeEntry(Object value) {
    CallLinkage linked = CallLinkage.cells.get(731);
    if (linked == null) {
      try {
        // The same name and type as indexes 741 and 751, each cached in a separate cell.
        linked = CallLinkage.keep(731, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(731, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  /**
   * The same name string and type are linked at several indexes (732 to 735, 742, 743 and 752 to
   * 756). Each index still gets its own cell, so each site links and caches on its own.
   */
  private static StringBuilder appendFirst(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(732);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(732, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(732, null, e);
      }
    }
    try {
      // The StringBuilder cast fixes the return type for invokeExact. It must match the return
      // type in builderOfTwoObjects.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendThird(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(734);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(734, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(734, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendFourth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(735);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(735, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(735, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFifth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(736);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(736, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(736, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeSixth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(737);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(737, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(737, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applySixth(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(738);
    if (linked == null) {
      try {
        // The same name and type as index 760, linked and cached apart from it.
        linked = CallLinkage.keep(738, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(738, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeSeventh(Object value) {
    CallLinkage linked = CallLinkage.cells.get(739);
    if (linked == null) {
      try {
        // The same name and type as index 761, linked and cached apart from it.
        linked = CallLinkage.keep(739, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(739, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applySeventh(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(740);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(740, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(740, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeEighth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(741);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(741, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(741, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendFifth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(742);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(742, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(742, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendSixth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(743);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(743, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(743, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String formatPair(Object first, Object second, boolean flag) {
    CallLinkage linked = CallLinkage.cells.get(744);
    if (linked == null) {
      try {
        // The only site in this class with three parameters. Its type comes from the helper at the
        // end of the class.
        linked = CallLinkage.keep(744, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6qf5a1", stringOfTwoObjectsAndBoolean()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(744, null, e);
      }
    }
    try {
      // The third argument is a primitive boolean to match boolean.class in
      // stringOfTwoObjectsAndBoolean. A boxed Boolean here would not match under invokeExact.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, flag);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFormatted(Object value) {
    CallLinkage linked = CallLinkage.cells.get(745);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(745, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(745, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeTag(Object value) {
    CallLinkage linked = CallLinkage.cells.get(746);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(746, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gdr5vs", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(746, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyList(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(748);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(748, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(748, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeNinth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(749);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(749, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(749, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyNinth(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(750);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(750, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(750, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeTenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(751);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(751, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(751, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendSeventh(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(752);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(752, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(752, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendEighth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(753);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(753, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(753, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendNinth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(754);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(754, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(754, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendTenth(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(755);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(755, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(755, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static StringBuilder appendEleventh(Object builder, Object part) {
    CallLinkage linked = CallLinkage.cells.get(756);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(756, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(756, null, e);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeTwelfth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(757);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(757, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(757, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeThirteenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(758);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(758, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(758, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFourteenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(759);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(759, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v9h5ug", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(759, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static void applyFourteenth(Object target, Object value) {
    CallLinkage linked = CallLinkage.cells.get(760);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(760, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(760, null, e);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  private static String describeFifteenth(Object value) {
    CallLinkage linked = CallLinkage.cells.get(761);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(761, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringOfObject()),
            null);
      } catch(LinkageError e) {
        linked = CallLinkage.keep(761, null, e);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch(Throwable e) {
      throw CallLinkage.pass(e);
    }
  }

  /**
   * The call type used by formatPair at index 744 is (Object, Object, boolean) returning String.
   * It must stay identical to the argument and cast types at that invokeExact call.
   */
  private static MethodType stringOfTwoObjectsAndBoolean() {
    return MethodType.methodType(String.class, Object.class, Object.class, boolean.class);
  }

    /*
 * Private static helpers that each route a call through a lazily linked, cached call site,
 * with their method types.
 */

    /**
     * Forwards two Object arguments to the site kept under key 762 and discards any result. Each
     * helper's key is its own number plus one. The keys in this class run from 762 through 800,
     * one per helper, with no key used twice.
     */
    private static void voidCall761(Object arg0, Object arg1) {
        // Linking is attempted only when no cell is found for the key. A cell that is found is
        // used as it is, with no second link attempt.
        CallLinkage link = CallLinkage.cells.get(762);
        if (link == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so the site is linked with this
                // class's own access. Moving this call into another class changes what the
                // bootstrap may reach. The type passed here must equal the type of the invokeExact
                // call below.
                link = CallLinkage.keep(762, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                // Only LinkageError is caught while linking. It is handed to keep with a null site
                // instead of being thrown, so the failure stays bound to this key. Any other
                // exception from site or bootstrapHandle leaves the method at once, and keep is
                // not called.
                link = CallLinkage.keep(762, null, failure);
            }
        }
        // This call has no cast, so its type returns void and must match the type this site was
        // linked with. Adding a cast changes the call type, and invokeExact then throws
        // WrongMethodTypeException.
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            // invokeExact declares Throwable, so everything it raises is caught here, and the
            // result of pass is what the caller sees. Putting throw before pass tells the compiler
            // this path never falls through. That is why the value-returning helpers need no
            // return after their catch.
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Takes one Object and returns a String. The (String) cast on invokeExact is part of the call
     * type. Dropping it, or casting to a supertype, stops the call matching a site typed by
     * objectToStringType.
     */
    private static String stringCall762(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(763);
        if (link == null) {
            try {
                link = CallLinkage.keep(763, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(763, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The same name token and type appear in the helpers keyed 764 to 767 and 787 to 791. Each one
     * still keeps its own key, so each call location links and holds a separate site.
     */
    private static StringBuilder stringBuilderCall763(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(764);
        if (link == null) {
            try {
                link = CallLinkage.keep(764, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(764, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall764(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(765);
        if (link == null) {
            try {
                link = CallLinkage.keep(765, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(765, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall765(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(766);
        if (link == null) {
            try {
                link = CallLinkage.keep(766, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(766, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall766(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(767);
        if (link == null) {
            try {
                link = CallLinkage.keep(767, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(767, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The third parameter is a primitive boolean, and it is passed unboxed. Changing it to Boolean
     * changes the call type, which then no longer matches the type this site was linked with.
     */
    private static String stringCall767(Object arg0, Object arg1, boolean arg2) {
        CallLinkage link = CallLinkage.cells.get(768);
        if (link == null) {
            try {
                link = CallLinkage.keep(768, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6qf5a1",
                        objectsBooleanToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(768, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall768(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(769);
        if (link == null) {
            try {
                link = CallLinkage.keep(769, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(769, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall769(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(770);
        if (link == null) {
            try {
                link = CallLinkage.keep(770, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gdr5vs",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(770, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall770(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(771);
        if (link == null) {
            try {
                link = CallLinkage.keep(771, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10r95ud",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(771, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The (boolean) cast makes the call type return a primitive boolean. Casting to Boolean
     * instead would not match a site typed by objectToBooleanType.
     */
    private static boolean booleanCall771(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(772);
        if (link == null) {
            try {
                link = CallLinkage.keep(772, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8",
                        objectToBooleanType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(772, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall772(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(773);
        if (link == null) {
            try {
                link = CallLinkage.keep(773, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(773, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall773(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(774);
        if (link == null) {
            try {
                link = CallLinkage.keep(774, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(774, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The call type returns the raw Map, matching objectToMapType. Adding generic arguments leaves
     * the erased type unchanged. A cast to a Map subtype would change the call type and fail at
     * invokeExact.
     */
    private static Map mapCall774(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(775);
        if (link == null) {
            try {
                link = CallLinkage.keep(775, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht",
                        objectToMapType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(775, null, failure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The helpers keyed 776 and 779 share a name token and the CawPattern return type but keep
     * separate cells. Each cast must stay exactly CawPattern to match objectToPatternType.
     */
    private static CawPattern patternCall775(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(776);
        if (link == null) {
            try {
                link = CallLinkage.keep(776, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds",
                        objectToPatternType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(776, null, failure);
            }
        }
        try {
            return (CawPattern) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall776(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(777);
        if (link == null) {
            try {
                link = CallLinkage.keep(777, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(777, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The call type returns the raw List. As with the Map and Set helpers, only the exact class in
     * the cast counts, not its generic arguments.
     */
    private static List listCall777(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(778);
        if (link == null) {
            try {
                link = CallLinkage.keep(778, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4mb59u",
                        objectToListType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(778, null, failure);
            }
        }
        try {
            return (List) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static CawPattern patternCall778(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(779);
        if (link == null) {
            try {
                link = CallLinkage.keep(779, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds",
                        objectToPatternType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(779, null, failure);
            }
        }
        try {
            return (CawPattern) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall779(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(780);
        if (link == null) {
            try {
                link = CallLinkage.keep(780, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(780, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall780(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(781);
        if (link == null) {
            try {
                link = CallLinkage.keep(781, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(781, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The call type returns the raw Set, so the (Set) cast must match objectToSetType exactly.
     */
    private static Set setCall781(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(782);
        if (link == null) {
            try {
                link = CallLinkage.keep(782, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "193l5s8",
                        objectToSetType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(782, null, failure);
            }
        }
        try {
            return (Set) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Builds the type (Object)Set: one parameter of type Object and a return type of Set. The
     * array length must equal the number of arguments setCall781 passes to invokeExact, which is
     * one.
     */
    private static MethodType objectToSetType() {
        Class<?>[] args = new Class<?>[1];
        args[0] = Object.class;
        return MethodType.methodType(Set.class, args);
    }

    /**
     * Another two-argument void helper under key 783. Only the name token sets it apart from the
     * helper keyed 762; the type is the same.
     */
    private static void voidCall782(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(783);
        if (link == null) {
            try {
                link = CallLinkage.keep(783, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(783, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall783(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(784);
        if (link == null) {
            try {
                link = CallLinkage.keep(784, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(784, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * A two-argument void helper under key 785, with its own name token.
     */
    private static void voidCall784(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(785);
        if (link == null) {
            try {
                link = CallLinkage.keep(785, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(785, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall785(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(786);
        if (link == null) {
            try {
                link = CallLinkage.keep(786, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(786, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Starts the second run of StringBuilder helpers, keyed 787 to 791. Each cast must stay
     * exactly StringBuilder to match objectsToStringBuilderType.
     */
    private static StringBuilder stringBuilderCall786(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(787);
        if (link == null) {
            try {
                link = CallLinkage.keep(787, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(787, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall787(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(788);
        if (link == null) {
            try {
                link = CallLinkage.keep(788, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(788, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall788(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(789);
        if (link == null) {
            try {
                link = CallLinkage.keep(789, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(789, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall789(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(790);
        if (link == null) {
            try {
                link = CallLinkage.keep(790, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(790, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall790(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(791);
        if (link == null) {
            try {
                link = CallLinkage.keep(791, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(791, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Shares its name token with the helper keyed 784 but keeps its own cell under key 792.
     */
    private static String stringCall791(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(792);
        if (link == null) {
            try {
                link = CallLinkage.keep(792, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(792, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall792(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(793);
        if (link == null) {
            try {
                link = CallLinkage.keep(793, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(793, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall793(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(794);
        if (link == null) {
            try {
                link = CallLinkage.keep(794, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(794, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * A two-argument void helper under key 795, with its own name token.
     */
    private static void voidCall794(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(795);
        if (link == null) {
            try {
                link = CallLinkage.keep(795, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(795, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall795(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(796);
        if (link == null) {
            try {
                link = CallLinkage.keep(796, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(796, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Uses the same name token and type as the helper keyed 762, but is kept apart under key 797.
     */
    private static void voidCall796(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(797);
        if (link == null) {
            try {
                link = CallLinkage.keep(797, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(797, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Same token and type as the helper keyed 768. The boolean is passed unboxed here too, under
     * key 798.
     */
    private static String stringCall797(Object arg0, Object arg1, boolean arg2) {
        CallLinkage link = CallLinkage.cells.get(798);
        if (link == null) {
            try {
                link = CallLinkage.keep(798, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6qf5a1",
                        objectsBooleanToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(798, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Same token as the helper keyed 769, with a separate cell under key 799.
     */
    private static String stringCall798(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(799);
        if (link == null) {
            try {
                link = CallLinkage.keep(799, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(799, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Key 800 is the highest in this class. A new helper needs a key that no other helper here has
     * taken, so that invokeExact never meets a site linked for another type.
     */
    private static String stringCall799(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(800);
        if (link == null) {
            try {
                link = CallLinkage.keep(800, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-p80q3r",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(800, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /*
 * Every helper here has the same shape and differs only in its cell number, the name string handed
 * to the bootstrap, and the method type. Cells are looked up by number alone, so numbers 801 to
 * 840 must stay one per helper. If two helpers shared a number, the second would reuse the site
 * linked by the first, even if their method types differ.
 */

    // Each helper links its dynamic call site on first use and caches it, or the linkage error, in a numbered cell.
    private static void setPairA(Object a, Object b) {
        // The null check and the keep call that follows are not locked. Two threads arriving first
        // can therefore both link a site, and each carries on with the linkage its own keep call
        // hands back.
        CallLinkage ch = CallLinkage.cells.get(801);
        if (ch == null) {
            try {
                // MethodHandles.lookup() is evaluated inside this class, so the site is linked
                // with this class's access rights. Moving a helper into another class changes what
                // the bootstrap is allowed to reach.
                ch = CallLinkage.keep(801, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1blf5a0", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                // Only a LinkageError is recorded in the cell. Any other exception from linking
                // leaves this method before keep runs, so nothing is cached and the next call
                // tries to link again.
                ch = CallLinkage.keep(801, null, err);
            }
        }

        // invokeExact is declared to throw Throwable, so everything it raises is caught here and
        // handed to CallLinkage.pass.
        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            // The throw in front of pass lets the compiler treat the catch as ending the method.
            // That is why the value-returning helpers need no return after their catch block.
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfA(Object keyStore) {
        CallLinkage ch = CallLinkage.cells.get(802);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(802, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1ds555l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(802, null, err);
            }
        }

        try {
            // The (String) cast is part of the call, not a conversion afterwards. invokeExact
            // takes its return type from the cast and its parameter types from the static argument
            // types, so together they must equal stringOfObject() exactly. Dropping the cast or
            // declaring the parameter as anything but Object fails at run time with
            // WrongMethodTypeException.
            return (String)((CallSite)ch.get()).getTarget().invokeExact(keyStore);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairB(Object a, Object b) {
        CallLinkage ch = CallLinkage.cells.get(803);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(803, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(803, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfB(Object aliasValue) {
        CallLinkage ch = CallLinkage.cells.get(804);
        if (ch == null) {
            try {
                // This name and type recur in stringOfH under cell 821. The two sites are linked
                // and cached independently, so a linkage error in one is not seen by the other.
                ch = CallLinkage.keep(804, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(804, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderA(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(805);
        if (ch == null) {
            try {
                // builderA, builderB, builderC, builderD and builderE all pass the same name and
                // builderOfTwoObjects() to the bootstrap. Each still keeps its own cell, so each
                // links once on its own first call.
                ch = CallLinkage.keep(805, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(805, null, err);
            }
        }

        try {
            // The StringBuilder cast fixes the call's return type. Casting to CharSequence or
            // Object instead would no longer match builderOfTwoObjects() under invokeExact.
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderB(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(806);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(806, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(806, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderC(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(807);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(807, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(807, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfC(Object keyStore) {
        CallLinkage ch = CallLinkage.cells.get(808);
        if (ch == null) {
            try {
                // The name and type are the same as in stringOfA, but with cell 808 this site is
                // linked separately from cell 802.
                ch = CallLinkage.keep(808, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1ds555l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(808, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(keyStore);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfD(Object input) {
        CallLinkage ch = CallLinkage.cells.get(809);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(809, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-23aqr8", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(809, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(input);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairC(Object a, Object b) {
        CallLinkage ch = CallLinkage.cells.get(810);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(810, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(810, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfE(Object aliasValue) {
        CallLinkage ch = CallLinkage.cells.get(811);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(811, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-nfuqe1", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(811, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairD(Object a, Object b) {
        CallLinkage ch = CallLinkage.cells.get(812);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(812, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(812, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfFlagged(Object aliasName, Object dnName, boolean dnMatchedValue) {
        CallLinkage chain = CallLinkage.cells.get(813);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(813, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "6qf5a1", stringOfObjectsAndFlag()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(813, null, err);
            }
        }

        try {
            // The static types here, two Objects and a primitive boolean returning String, are
            // what invokeExact compares against stringOfObjectsAndFlag(). Changing the flag
            // parameter to Boolean would break that match even though autoboxing would accept it
            // at compile time.
            return (String)((CallSite)chain.get()).getTarget().invokeExact(aliasName, dnName, dnMatchedValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfF(Object aliasValue) {
        CallLinkage chain = CallLinkage.cells.get(814);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(814, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "2ap5ve", stringOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(814, null, err);
            }
        }
        try {
            return (String)((CallSite)chain.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfG(Object target) {
        CallLinkage chain = CallLinkage.cells.get(815);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(815, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1gdr5vs", stringOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(815, null, err);
            }
        }

        try {
            return (String)((CallSite)chain.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagA(Object aliasValue) {
        CallLinkage chain = CallLinkage.cells.get(816);
        if (chain == null) {
            try {
                chain = CallLinkage.keep(816, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(816, null, err);
            }
        }

        try {
            // The (boolean) cast makes the call's return type primitive boolean. A (Boolean) cast
            // describes a different method type and would not match booleanOfObject().
            return (boolean)((CallSite)chain.get()).getTarget().invokeExact(aliasValue);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setSingleA(Object certificate) {
        CallLinkage chain = CallLinkage.cells.get(817);
        if (chain == null) {
            try {
                // setSingleA and setSingleB share this name and voidOfObject(), but hold separate
                // cells, 817 and 820. Their sites never share a cached linkage or a cached error.
                chain = CallLinkage.keep(817, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-5dsqd9", voidOfObject()), null);
            } catch (LinkageError err) {
                chain = CallLinkage.keep(817, null, err);
            }
        }

        try {
            ((CallSite)chain.get()).getTarget().invokeExact(certificate);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setPairE(Object value, Object chain) {
        CallLinkage ch = CallLinkage.cells.get(818);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(818, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "16755si", voidOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(818, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(value, chain);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StSearchInfo searchInfoA(Object id) {
        CallLinkage ch = CallLinkage.cells.get(819);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(819, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1rvt564", searchInfoOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(819, null, err);
            }
        }

        try {
            // The return type here must equal the one in searchInfoOfObject(). Casting to a
            // supertype or a subtype of StSearchInfo breaks the exact match rather than widening
            // it.
            return (StSearchInfo)((CallSite)ch.get()).getTarget().invokeExact(id);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void setSingleB(Object node) {
        CallLinkage ch = CallLinkage.cells.get(820);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(820, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-5dsqd9", voidOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(820, null, err);
            }
        }

        try {
            ((CallSite)ch.get()).getTarget().invokeExact(node);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfH(Object input) {
        CallLinkage ch = CallLinkage.cells.get(821);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(821, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(821, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(input);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderD(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(822);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(822, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(822, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderE(Object left, Object right) {
        CallLinkage ch = CallLinkage.cells.get(823);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(823, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "5kf59j", builderOfTwoObjects()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(823, null, err);
            }
        }

        try {
            return (StringBuilder)((CallSite)ch.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static List listA(Object source) {
        CallLinkage ch = CallLinkage.cells.get(824);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(824, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-17luqm4", listOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(824, null, err);
            }
        }

        try {
            // The raw List cast still matches a method type returning java.util.List. Adding type
            // arguments would erase to the same type and leave the call intact, but casting to
            // ArrayList or Collection would not.
            return (List)((CallSite)ch.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static List listB(Object source) {
        CallLinkage ch = CallLinkage.cells.get(825);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(825, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1hq6q3p", listOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(825, null, err);
            }
        }

        try {
            return (List)((CallSite)ch.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static List listC(Object candidate) {
        CallLinkage ch = CallLinkage.cells.get(826);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(826, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ull5sc", listOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(826, null, err);
            }
        }

        try {
            return (List)((CallSite)ch.get()).getTarget().invokeExact(candidate);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapA(Object target) {
        CallLinkage ch = CallLinkage.cells.get(827);
        if (ch == null) {
            try {
                // mapA and mapB link the same name and mapOfObject() under cells 827 and 828, so
                // each pays for linking on its own first use.
                ch = CallLinkage.keep(827, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-12esq2p", mapOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(827, null, err);
            }
        }

        try {
            return (Map)((CallSite)ch.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapB(Object receiver) {
        CallLinkage ch = CallLinkage.cells.get(828);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(828, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-12esq2p", mapOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(828, null, err);
            }
        }

        try {
            return (Map)((CallSite)ch.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intA(Object target) {
        CallLinkage ch = CallLinkage.cells.get(829);
        if (ch == null) {
            try {
                // The (int) cast keeps the return primitive. A cast to Integer or long would
                // describe another method type and fail under invokeExact instead of converting.
                ch = CallLinkage.keep(829, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-dfoq3n", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(829, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intB(Object container) {
        CallLinkage ch = CallLinkage.cells.get(830);
        if (ch == null) {
            try {
                // Three name and type pairs repeat across the int helpers. intA, intC and intE
                // share one pair in cells 829, 831 and 834. intB, intD and intG share another in
                // 830, 833 and 837. intF and intH share a third in 835 and 838. Each helper still
                // links on its own.
                ch = CallLinkage.keep(830, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ppn5s6", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(830, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(container);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intC(Object subject) {
        CallLinkage ch = CallLinkage.cells.get(831);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(831, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-dfoq3n", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(831, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(subject);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagB(Object carrier) {
        CallLinkage ch = CallLinkage.cells.get(832);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(832, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1jmoq3l", booleanOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(832, null, err);
            }
        }

        try {
            return (boolean)((CallSite)ch.get()).getTarget().invokeExact(carrier);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intD(Object token) {
        CallLinkage ch = CallLinkage.cells.get(833);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(833, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ppn5s6", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(833, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(token);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intE(Object signal) {
        CallLinkage ch = CallLinkage.cells.get(834);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(834, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-dfoq3n", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(834, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(signal);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intF(Object object) {
        CallLinkage ch = CallLinkage.cells.get(835);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(835, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "14iv5sg", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(835, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(object);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagC(Object holder) {
        CallLinkage ch = CallLinkage.cells.get(836);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(836, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1455sd", booleanOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(836, null, err);
            }
        }

        try {
            return (boolean)((CallSite)ch.get()).getTarget().invokeExact(holder);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intG(Object subsystem) {
        CallLinkage ch = CallLinkage.cells.get(837);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(837, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "ppn5s6", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(837, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(subsystem);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intH(Object component) {
        CallLinkage ch = CallLinkage.cells.get(838);
        if (ch == null) {
            try {
                ch = CallLinkage.keep(838, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "14iv5sg", intOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(838, null, err);
            }
        }

        try {
            return (int)((CallSite)ch.get()).getTarget().invokeExact(component);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean flagD(Object record) {
        CallLinkage ch = CallLinkage.cells.get(839);
        if (ch == null) {
            try {
                // flagD repeats the name and type used by flagA in cell 816. Cell 839 keeps this
                // linkage, or its error, separate from that one.
                ch = CallLinkage.keep(839, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(839, null, err);
            }
        }

        try {
            return (boolean)((CallSite)ch.get()).getTarget().invokeExact(record);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringOfI(Object artifact) {
        CallLinkage ch = CallLinkage.cells.get(840);
        if (ch == null) {
            try {
                // Like every other helper, this one passes its argument through unchanged. Any
                // null or invalid input is left for the linked target to handle or reject, and
                // whatever it throws reaches the caller via CallLinkage.pass.
                ch = CallLinkage.keep(840, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "12k35sq", stringOfObject()), null);
            } catch (LinkageError err) {
                ch = CallLinkage.keep(840, null, err);
            }
        }

        try {
            return (String)((CallSite)ch.get()).getTarget().invokeExact(artifact);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Every method below follows one pattern. It looks up the slot's cached linkage, links the call
 * site on first use, then invokes the site's target with invokeExact. Each method has its own slot
 * number, from 841 to 880. Reusing a slot would hand a method a site linked for another name and
 * type.
 */

    /**
     * Takes two Object values and returns a primitive boolean, matching typeObjPairToBool().
     */
    private static boolean sameValue(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(842);
        if (linked == null) {
            // sameKey links the same name and type as this method, but in slot 844. The two are
            // linked and cached separately, and a failure in one does not mark the other.
            try { linked = CallLinkage.keep(842, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", typeObjPairToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(842, null, error); }
        }
        // The cast must be to primitive boolean, not Boolean, or the exact type check fails.
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as sameValue but its own slot, 844. Changing
     * one method's name or type does not affect the other.
     */
    private static boolean sameKey(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(844);
        if (linked == null) {
            try { linked = CallLinkage.keep(844, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", typeObjPairToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(844, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * A void site with two Object arguments, matching typeObjPairToVoid().
     */
    private static void writeFirst(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(848);
        if (linked == null) {
            try { linked = CallLinkage.keep(848, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(848, null, error); }
        }
        // The call is a plain statement, so its symbolic return type is void. Assigning or casting
        // the result would change the type and break the exact match.
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeSecond(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(849);
        if (linked == null) {
            try { linked = CallLinkage.keep(849, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(849, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeName(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(851);
        if (linked == null) {
            try { linked = CallLinkage.keep(851, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(851, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readTitle(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(852);
        if (linked == null) {
            try { linked = CallLinkage.keep(852, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "335td", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(852, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeTitle(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(853);
        if (linked == null) {
            try { linked = CallLinkage.keep(853, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(853, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSubtitle(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(854);
        if (linked == null) {
            try { linked = CallLinkage.keep(854, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pdl5au", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(854, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSuffix(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(856);
        if (linked == null) {
            try { linked = CallLinkage.keep(856, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(856, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean isReadOnly(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(858);
        if (linked == null) {
            try { linked = CallLinkage.keep(858, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r1oq2l", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(858, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean isFixed(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(859);
        if (linked == null) {
            try { linked = CallLinkage.keep(859, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19ceq3i", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(859, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as isLocked, but its cached site is in slot
     * 860, not 857.
     */
    private static boolean isBlocked(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(860);
        if (linked == null) {
            try { linked = CallLinkage.keep(860, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1202q3f", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(860, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readHint(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(862);
        if (linked == null) {
            try { linked = CallLinkage.keep(862, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(862, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as isReadOnly, but it links on its own in slot
     * 863.
     */
    private static boolean isOpen(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(863);
        if (linked == null) {
            try { linked = CallLinkage.keep(863, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r1oq2l", typeObjToBool()), null); } catch (LinkageError error) { linked = CallLinkage.keep(863, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readTip(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(864);
        if (linked == null) {
            try { linked = CallLinkage.keep(864, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(864, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readBrief(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(868);
        if (linked == null) {
            try { linked = CallLinkage.keep(868, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nosq3c", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(868, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * Takes an Object and a primitive int and returns a primitive int, matching typeObjIntToInt().
     * Passing an Integer, or casting the result to Integer, changes the exact type and fails the
     * call.
     */
    private static int indexOf(Object value1, int value2) {
        CallLinkage linked = CallLinkage.cells.get(869);
        if (linked == null) {
            try { linked = CallLinkage.keep(869, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntToInt()), null); } catch (LinkageError error) { linked = CallLinkage.keep(869, null, error); }
        }
        // Both the int argument and the (int) cast are part of the exact call type.
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method shares its name string and type with readPrefix, readGroup, readSection,
     * readSource and readTarget. Each has its own slot, 870 to 877, so they link and fail
     * independently.
     */
    private static String readPostfix(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(871);
        if (linked == null) {
            try { linked = CallLinkage.keep(871, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(871, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readGroup(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(873);
        if (linked == null) {
            try { linked = CallLinkage.keep(873, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(873, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSection(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(874);
        if (linked == null) {
            try { linked = CallLinkage.keep(874, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(874, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method has the same name string and type as indexOf and positionOf, but it uses slot
     * 875.
     */
    private static int countOf(Object value1, int value2) {
        CallLinkage linked = CallLinkage.cells.get(875);
        if (linked == null) {
            try { linked = CallLinkage.keep(875, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntToInt()), null); } catch (LinkageError error) { linked = CallLinkage.keep(875, null, error); }
        }
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readSource(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(876);
        if (linked == null) {
            try { linked = CallLinkage.keep(876, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(876, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String readTarget(Object value1) {
        CallLinkage linked = CallLinkage.cells.get(877);
        if (linked == null) {
            try { linked = CallLinkage.keep(877, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "153n59p", typeObjToText()), null); } catch (LinkageError error) { linked = CallLinkage.keep(877, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value1); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * writeSource, writeTarget and writeValue each link a different name with the same void
     * two-Object type. Only the name string separates what each site is bound to.
     */
    private static void writeSource(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(878);
        if (linked == null) {
            try { linked = CallLinkage.keep(878, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1866q3d", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(878, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void writeTarget(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(879);
        if (linked == null) {
            try { linked = CallLinkage.keep(879, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gecq38", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(879, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This is the last slot used in this class, 880. A new method here needs a slot number not
     * used by any other method in the class.
     */
    private static void writeValue(Object value1, Object value2) {
        CallLinkage linked = CallLinkage.cells.get(880);
        if (linked == null) {
            try { linked = CallLinkage.keep(880, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "112d5sl", typeObjPairToVoid()), null); } catch (LinkageError error) { linked = CallLinkage.keep(880, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(value1, value2); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

  // and invokes it with the given arguments.

  /**
   * Links cell 881 once and then calls its target with one Object argument. invokeExact matches
   * the static types at the call exactly: the Object argument and the (Map) cast. So mapType()
   * must describe (Object)Map, or the call throws WrongMethodTypeException.
   */
  private static Map findMap(Object value) {

    // A non-null cell means an earlier call already linked this site or recorded its failure, so
    // only an empty cell reaches the linking block. Two threads can both find it empty and both
    // link; each one then uses whatever keep hands back.
    CallLinkage linked = CallLinkage.cells.get(881);

    if (linked == null) {
      try {
        // MethodHandles.lookup() is called inside this class, so the site is linked with
        // StLookupLib's access rights. Moving this call into another class changes what the target
        // may reach.
        linked = CallLinkage.keep(881, CallLinkage.site(handle(), MethodHandles.lookup(), "-12esq2p", mapType()), null);
      } catch (LinkageError failed) {
        // Only LinkageError is caught. The cell then holds the failure in place of a site, and the
        // call below reads it through linked.get(). Any other error from site() skips keep
        // entirely and reaches the caller.
        linked = CallLinkage.keep(881, null, failed);
      }
    }
    try {
      // The target is read from the site on every call rather than held once. A site whose target
      // is later changed is therefore followed.
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so it has to be caught here. The leading throw marks this
      // path as ending the method, so no return value is needed after it.
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * infoType() must describe (Object)StInfo to match the cast. Cell 897 links the same name and
   * type, but each keeps its own cell and links on its own.
   */
  private static StInfo findStInfo(Object value) {

    CallLinkage linked = CallLinkage.cells.get(882);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(882, CallLinkage.site(handle(), MethodHandles.lookup(), "fhn5ik", infoType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(882, null, failed);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * textType() must describe (Object)String. Many wrappers here share it, so changing it changes
   * all of them at once.
   */
  private static String findName(Object value) {

    CallLinkage linked = CallLinkage.cells.get(883);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(883, CallLinkage.site(handle(), MethodHandles.lookup(), "-1p52q2k", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(883, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static DdTable findTable(Object value) {

    CallLinkage linked = CallLinkage.cells.get(884);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(884, CallLinkage.site(handle(), MethodHandles.lookup(), "nb355q", tableType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(884, null, failed);
      }
    }
    try {
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findLabel(Object value) {

    CallLinkage linked = CallLinkage.cells.get(885);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(885, CallLinkage.site(handle(), MethodHandles.lookup(), "opp5ir", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(885, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findCode(Object value) {

    CallLinkage linked = CallLinkage.cells.get(887);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(887, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(887, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * With no cast and the result unused, invokeExact expects a void return. flagSetType() must
   * therefore describe (Object, boolean)void, with the second parameter primitive.
   */
  private static void applyFlag(Object value, boolean flag) {

    CallLinkage linked = CallLinkage.cells.get(888);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(888, CallLinkage.site(handle(), MethodHandles.lookup(), "1ssh5tr", flagSetType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(888, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(value, flag);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findTitle(Object value) {

    CallLinkage linked = CallLinkage.cells.get(890);

    if (linked == null) {
      try {
        // Cell 890 links the same name and type as 887, 893 and 896. The numbers still differ so
        // that each wrapper owns its cache entry.
        linked = CallLinkage.keep(890, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(890, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Cell 891 repeats the name and type of cell 881. Giving two wrappers one number would only be
   * harmless while their types stay equal. With different types, one wrapper would get the other's
   * site and invokeExact would fail.
   */
  private static Map findMapping(Object value) {

    CallLinkage linked = CallLinkage.cells.get(891);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(891, CallLinkage.site(handle(), MethodHandles.lookup(), "-12esq2p", mapType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(891, null, failed);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findText(Object value) {

    CallLinkage linked = CallLinkage.cells.get(893);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(893, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(893, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static void assignPair(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(894);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(894, CallLinkage.site(handle(), MethodHandles.lookup(), "1blf5a0", voidPairType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(894, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findCaption(Object value) {

    CallLinkage linked = CallLinkage.cells.get(896);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(896, CallLinkage.site(handle(), MethodHandles.lookup(), "opb5tf", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(896, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static StInfo findInfo(Object value) {

    CallLinkage linked = CallLinkage.cells.get(897);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(897, CallLinkage.site(handle(), MethodHandles.lookup(), "fhn5ik", infoType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(897, null, failed);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findDescription(Object value) {

    CallLinkage linked = CallLinkage.cells.get(898);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(898, CallLinkage.site(handle(), MethodHandles.lookup(), "-1p52q2k", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(898, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findKey(Object value) {

    CallLinkage linked = CallLinkage.cells.get(899);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(899, CallLinkage.site(handle(), MethodHandles.lookup(), "vs95tl", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(899, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findValue(Object value) {

    CallLinkage linked = CallLinkage.cells.get(902);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(902, CallLinkage.site(handle(), MethodHandles.lookup(), "1275v0", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(902, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findSuffix(Object value) {

    CallLinkage linked = CallLinkage.cells.get(904);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(904, CallLinkage.site(handle(), MethodHandles.lookup(), "184n5t2", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(904, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findPrefix(Object value) {

    CallLinkage linked = CallLinkage.cells.get(906);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(906, CallLinkage.site(handle(), MethodHandles.lookup(), "1275v0", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(906, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static boolean equalsAny(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(907);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(907, CallLinkage.site(handle(), MethodHandles.lookup(), "65558d", matchType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(907, null, failed);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findPath(Object value) {

    CallLinkage linked = CallLinkage.cells.get(908);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(908, CallLinkage.site(handle(), MethodHandles.lookup(), "335td", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(908, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * moduleType() must describe (Object)Module to match the cast.
   */
  private static Module findModule(Object value) {

    CallLinkage linked = CallLinkage.cells.get(909);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(909, CallLinkage.site(handle(), MethodHandles.lookup(), "ctd59m", moduleType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(909, null, failed);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findOwner(Object value) {

    CallLinkage linked = CallLinkage.cells.get(910);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(910, CallLinkage.site(handle(), MethodHandles.lookup(), "-1ncuq1c", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(910, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findGroup(Object value) {

    CallLinkage linked = CallLinkage.cells.get(911);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(911, CallLinkage.site(handle(), MethodHandles.lookup(), "opp5ir", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(911, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findTag(Object value) {

    CallLinkage linked = CallLinkage.cells.get(912);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(912, CallLinkage.site(handle(), MethodHandles.lookup(), "-1ueaq34", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(912, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findAlias(Object value) {

    CallLinkage linked = CallLinkage.cells.get(913);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(913, CallLinkage.site(handle(), MethodHandles.lookup(), "12nf5sn", textType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(913, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findNote(Object value) {

    CallLinkage linked = CallLinkage.cells.get(915);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(915, CallLinkage.site(handle(), MethodHandles.lookup(), "335td", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(915, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static void applyNote(Object first, Object second) {

    CallLinkage linked = CallLinkage.cells.get(916);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(916, CallLinkage.site(handle(), MethodHandles.lookup(), "-1v6qlm", voidPairType()),
            null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(916, null, failed);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  private static String findHint(Object value) {

    CallLinkage linked = CallLinkage.cells.get(918);

    if (linked == null) {
      try {
        linked = CallLinkage.keep(918, CallLinkage.site(handle(), MethodHandles.lookup(), "4d559l", textType()), null);
      } catch (LinkageError failed) {
        linked = CallLinkage.keep(918, null, failed);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

    /*
 * Holds one private static helper for each numbered cell from 921 to 960. Each helper resolves a
 * dynamic call site through bootstrapHandle(), using this class's lookup, and then calls the
 * site's target with invokeExact.
 */

    // Each helper links its dynamic call site on first use and caches either the site or the linkage failure.
    private static boolean testCell921(Object p0) {
        // The cell number is the only key. It must stay unique to this helper, because a helper
        // that read another helper's cell would invoke a site linked for a different name and
        // type.
        CallLinkage linked = CallLinkage.cells.get(921);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive: it carries StLookupLib's own access.
                // Moving this linking step into another class would change what the bootstrap is
                // allowed to reach.
                linked = CallLinkage.keep(921, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "e3t5ad", predicateType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is kept here. If site(...) throws anything else, this code
                // stores nothing for 921, so the next call tries to link again.
                linked = CallLinkage.keep(921, null, error);
            }
        }
        try {
            // invokeExact matches the symbolic type (Object)boolean exactly. The boolean cast and
            // the Object parameter must equal the type predicateType() gives the site. Changing
            // either, even to a compatible type, throws WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so this catch also covers failures
            // raised by the target itself, not just by linking. Writing "throw" before pass(...)
            // lets the compiler accept the method with no return after the catch.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 922 and 958 both link the name "4d559l" with stringResultType(). Each still keeps its
     * own site under its own number.
     */
    private static String stringCell922(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(922);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(922, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(922, null, error);
            }
        }
        try {
            // The exact type here is (Object)String, so stringResultType() must describe exactly
            // that.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 923, 924, 959 and 960 all link "5kf59j" with builderResultType(). Each holds a
     * separate site, so each links, and can fail, independently of the others.
     */
    private static StringBuilder appendCell923(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(923);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(923, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(923, null, error);
            }
        }
        try {
            // Two Object arguments plus the StringBuilder cast make the exact type
            // (Object,Object)StringBuilder. Passing a narrower static type for p0 or p1 would no
            // longer match.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendCell924(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(924);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(924, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(924, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw Map cast is the erased return type that invokeExact compares. A narrower cast such
     * as HashMap would only work if mapResultType() named that class too.
     */
    private static Map mapCell925(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(925);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(925, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(925, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell926(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(926);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(926, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sdv5sf", predicateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(926, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 927 and 954 share the name "-1t3qq3a" and predicateType(), but keep separate sites.
     */
    private static boolean testCell927(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(927);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(927, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", predicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(927, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell928(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(928);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(928, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk0q35", predicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(928, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 929, 931, 933 and 935 share "65558d", and cells 937 and 939 share "-179apu4". All six
     * use biPredicateType(), so their exact type is (Object,Object)boolean.
     */
    private static boolean matchCell929(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(929);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(929, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(929, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 930, 932, 934, 936, 938, 940 and 941 all link "1275v0" with stringResultType(). Seven
     * separate cells mean seven separate sites for the same name and type.
     */
    private static String stringCell930(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(930);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(930, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(930, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell931(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(931);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(931, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(931, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell932(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(932);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(932, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(932, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell933(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(933);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(933, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(933, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell934(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(934);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(934, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(934, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell935(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(935);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(935, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(935, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell936(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(936);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(936, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(936, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell937(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(937);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(937, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(937, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell938(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(938);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(938, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(938, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchCell939(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(939);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(939, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", biPredicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(939, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell940(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(940);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(940, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(940, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell941(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(941);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(941, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(941, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 942 and 946 both link "1o1n5ht" with mapResultType(), which is a different name from
     * the one cell 925 uses.
     */
    private static Map mapCell942(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(942);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(942, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(942, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell943(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(943);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(943, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", predicateType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(943, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 944 and 945 share "1a255uh" with stringResultType().
     */
    private static String stringCell944(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(944);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(944, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(944, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell945(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(945);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(945, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(945, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Map mapCell946(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(946);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(946, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(946, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 947 and 952 share "-18p6qds". The CawPattern cast puts that class into the exact type,
     * so patternResultType() must return CawPattern itself, not a subtype or supertype.
     */
    private static CawPattern patternCell947(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(947);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(947, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(947, null, error);
            }
        }
        try {
            // If the target returns an object of another class, this call fails when it checks the
            // type, not at this cast.
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell948(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(948);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(948, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(948, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw List cast must equal the erased return type described by listResultType().
     */
    private static List listCell949(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(949);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(949, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4mb59u", listResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(949, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 950 and 953 share "10a15a3" with stringResultType().
     */
    private static String stringCell950(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(950);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(950, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(950, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The raw Set cast must equal the erased return type described by setResultType().
     */
    private static Set setCell951(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(951);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(951, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "193l5s8", setResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(951, null, error);
            }
        }
        try {
            return (Set) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static CawPattern patternCell952(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(952);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(952, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", patternResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(952, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell953(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(953);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(953, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3", stringResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(953, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean testCell954(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(954);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(954, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", predicateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(954, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 955 and 956 share "1blf5a0", and cell 957 links "-1g0qqm3". All three use
     * biConsumerType().
     */
    private static void applyCell955(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(955);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(955, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", biConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(955, null, error);
            }
        }
        // The call is a bare statement with no cast, so its symbolic return type is void and the
        // site must be (Object,Object)void. Assigning or casting the result would change the type
        // invokeExact checks.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void applyCell956(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(956);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(956, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", biConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(956, null, error);
            }
        }
        // Same void rule as cell 955: keep this as a bare statement.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void applyCell957(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(957);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(957, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", biConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(957, null, error);
            }
        }
        // Same void rule as cell 955: keep this as a bare statement.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String stringCell958(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(958);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(958, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringResultType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(958, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendCell959(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(959);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(959, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(959, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cell 960 shares name and type with cells 923, 924 and 959, but links its own site under 960.
     */
    private static StringBuilder appendCell960(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(960);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(960, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", builderResultType()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(960, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

  /*
 * Each private method wraps one dynamically linked call. The integer given to
 * CallLinkage.cells.get and keep is that method's own cache index, and no two methods here use the
 * same one. Reusing another method's index would make both methods read the same cached entry.
 */

  /**
   * The call is linked lazily. A site is built only when the cell for 961 is empty, and later
   * calls reuse the stored entry.
   */
  private static StringBuilder appendPairFirst(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(961);
    // Nothing holds a lock between this null check and keep. Two threads arriving together can
    // both build a site for the same index.
    if (linked == null) {
      try {
        // The name string and the MethodType together select the target. The type from
        // stringBuilderOfTwoObjects() must describe (Object, Object) returning StringBuilder, or
        // the invokeExact below will not match it.
        linked = CallLinkage.keep(961, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        // A LinkageError is not thrown from here. It goes to keep with a null site, and this call
        // then carries on to linked.get() with that entry.
        linked = CallLinkage.keep(961, null, error);
      }
    }
    try {
      // invokeExact requires the static types at the call to equal the handle's type exactly. Here
      // that means both arguments typed Object and the result cast to StringBuilder. Changing a
      // parameter type or dropping the cast fails at run time with WrongMethodTypeException, not
      // at compile time.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      // invokeExact is declared to throw Throwable, so checked and unchecked failures alike are
      // caught and handed to CallLinkage.pass. The throw statement also tells the compiler the
      // method never falls through without a result.
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method has the same name string and type as appendPairFirst but uses index 962. It has a
   * separate cache entry and links independently.
   */
  private static StringBuilder appendPairSecond(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(962);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(962, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(962, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method shares its name string with textOf but not its index, so each keeps its own cached
   * site.
   */
  private static String toTextAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(964);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(964, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "10a15a3", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(964, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void setValuePair(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(965);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(965, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "v1p5a4", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(965, null, error);
      }
    }
    // With no cast and the result unused, invokeExact is typed as returning void. That must match
    // the void return in voidOfTwoObjects().
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The (boolean) cast is to the primitive type. invokeExact checks it exactly against
   * booleanOfObject(), so casting to Boolean instead would not match.
   */
  private static boolean isFlagSet(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(967);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(967, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(967, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void storeValue(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(968);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(968, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(968, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method uses the same name string and type as storeValue, but its own index 970.
   */
  private static void storeKeyed(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(970);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(970, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1v6qlm", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(970, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * The two flags are passed as primitive booleans. Boxing them, or narrowing either Object
   * parameter, would break the exact match with stringMethodType().
   */
  private static String formatText(final Object receiver, final Object arg0, final boolean arg1, final boolean arg2) {
    CallLinkage linked = CallLinkage.cells.get(971);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(971, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1cj2q30", stringMethodType()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(971, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, arg0, arg1, arg2);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This builds the type (Object, Object, boolean, boolean) returning String, which is used only
   * for index 971. It runs only on the linking path, while that cell is empty.
   */
  private static MethodType stringMethodType() {
    return MethodType.methodType(
        String.class,
        new Class<?>[] { Object.class, Object.class, boolean.class, boolean.class });
  }

  /**
   * This method uses the same name string and type as keyOf, but a separate index, 972.
   */
  private static String keyOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(972);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(972, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-p80q3r", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(972, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void assignName(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(974);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(974, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1g0qqm3", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(974, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static StringBuilder appendLabel(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(976);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(976, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(976, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static StringBuilder appendLabelAlt(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(977);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(977, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(977, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String textOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(978);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(978, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1275v0", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(978, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String rawOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(981);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(981, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1275v0", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(981, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static boolean hasValue(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(982);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(982, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1p935st", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(982, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String pathOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(984);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(984, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "opp5ir", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(984, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static boolean containsItem(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(986);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(986, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(986, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String suffixOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(987);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(987, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-qbmqd0", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(987, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String pathOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(988);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(988, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "opp5ir", stringOfObject()), null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(988, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static boolean containsItemAlt(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(989);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(989, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(989, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String parentOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(990);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(990, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(990, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String childOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(991);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(991, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(991, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String siblingOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(992);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(992, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1skcqo0", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(992, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method shares its name string and type with isFlagSet (index 967) yet links under 993.
   */
  private static boolean isEmptyValue(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(993);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(993, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(993, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String trimmedOf(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(994);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(994, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "12k35sq", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(994, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static String trimmedOfAlt(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(995);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(995, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "12k35sq", stringOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(995, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  /**
   * This method shares its name string and type with hasValue (index 982) yet links under 996.
   */
  private static boolean isBlankValue(final Object value) {
    CallLinkage linked = CallLinkage.cells.get(996);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(996, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1p935st", booleanOfObject()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(996, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void applyPattern(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(998);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(998, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "-1ebmq2m", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(998, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

  private static void applyPatternAlt(final Object receiver, final Object value) {
    CallLinkage linked = CallLinkage.cells.get(999);
    if (linked == null) {
      try {
        linked = CallLinkage.keep(999, CallLinkage.site(lookupHandle(), MethodHandles.lookup(), "1ur35sv", voidOfTwoObjects()),
            null);
      } catch (final LinkageError error) {
        linked = CallLinkage.keep(999, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (final Throwable t) {
      throw CallLinkage.pass(t);
    }
  }

    /*
 * Every method here has one shape. It looks up a numbered cell, links the site on first use, then
 * calls the linked target with invokeExact. The cell number is always the method's suffix plus
 * one, so linkedCall999 uses cell 1000 and linkedCall1037 uses cell 1038. A new method must take a
 * cell number that no other method uses, or it would pick up a site linked for a different type.
 */

    // Each call site is linked on first use and kept in its cell; a linkage error is kept in the cell as well.
    private static boolean linkedCall999(Object p0)
    {
        // A null cell means this site has not been linked yet. Nothing locks the check and the
        // keep, so two threads that both find the cell null will both link and both call keep.
        CallLinkage linked = CallLinkage.cells.get(1000);

        if(linked == null)
        {
            try
            {
                // Only a LinkageError is caught and stored. Any other throwable from site or
                // bootstrapHandle escapes before keep runs, so the cell stays null and the next
                // call tries to link again.
                linked = CallLinkage.keep(1000,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"rt15ue",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1000,null, t);
            }
        }

        try
        {
            // invokeExact needs the call's static type to equal the target's type exactly. Here
            // that means one Object argument and a primitive boolean result. Casting to Boolean or
            // Object instead would throw a WrongMethodTypeException at run time, not a compile
            // error.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            // invokeExact declares Throwable, so everything it raises lands here. The method
            // throws the value that pass returns rather than just calling pass, so the compiler
            // knows no path leaves without a result.
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Links the same name and type as linkedCall1001 but keeps its own cell 1001, so the two sites
     * are linked and stored separately.
     */
    private static boolean linkedCall1000(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1001);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1001,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-goeqm8",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1001,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Cell 1002; same name and type as cell 1001, linked on its own.
     */
    private static boolean linkedCall1001(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1002);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1002,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-goeqm8",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1002,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1002(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1003);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1003,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"2ap5ve",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1003,null, t);
            }
        }

        try
        {
            // The String cast is part of the exact call type; one Object in, String out.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1003(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1004);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1004,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"2ap5ve",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1004,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1004(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1005);

        if(linked == null)
        {
            try
            {
                // Same one-Object-to-String type as cells 1003 and 1004 but a different site name,
                // so sharing a type does not make sites interchangeable.
                linked = CallLinkage.keep(1005,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ueaq34",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1005,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1005(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1006);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1006,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"rt15ue",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1006,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static void linkedCall1006(Object p0 , Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1007);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1007,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"v1p5a4",methodType25()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1007,null, t);
            }
        }

        // No cast on this call, so the exact type the call presents returns void and takes two
        // Object arguments. Adding a cast would change that type and no longer match.
        try
        {
             ( (CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1007(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1008);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1008,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"rt15ue",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1008,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * The two boolean parameters must stay primitive. Boxing them would change the type that
     * invokeExact presents.
     */
    private static String linkedCall1008(Object p0,Object p1,boolean p2, boolean p3)
    {
        CallLinkage linked = CallLinkage.cells.get(1009);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1009,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1cj2q30",methodType57()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1009,null, t);
            }
        }

        try
        {
            // The argument order Object, Object, boolean, boolean is positional and has to match
            // the site's type in the same order.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1,p2,p3);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static CawPattern linkedCall1009(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1010);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1010,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-18p6qds",methodType30()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1010,null, t);
            }
        }

        try
        {
            // The CawPattern cast must be exactly the site's return type; a supertype cast would
            // not match under invokeExact.
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1010(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1011);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1011,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"ebv5t4",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1011,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1011(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1012);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1012,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"65558d",methodType15()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1012,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1012(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1013);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1013,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-pipvj",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1013,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Same name and type as cell 1009, but with its own cell 1014.
     */
    private static String linkedCall1013(Object p0,Object p1,boolean p2, boolean p3)
    {
        CallLinkage linked = CallLinkage.cells.get(1014);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1014,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1cj2q30",methodType57()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1014,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1,p2,p3);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static int linkedCall1014(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1015);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1015,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"s2t5su",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1015,null, t);
            }
        }

        try
        {
            // The result is cast to primitive int, not Integer, because that is part of the exact
            // type.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1015(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1016);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1016,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-19ceq3i",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1016,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1016(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1017);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1017,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1t3qq3a",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1017,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1017(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1018);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1018,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"36d5t3",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1018,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static int linkedCall1018(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1019);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1019,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"s2t5su",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1019,null, t);
            }
        }

        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Returns a raw List. The cast must name List itself, since a subtype or supertype would
     * change the exact type.
     */
    private static List linkedCall1019(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1020);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1020,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"u295ub",methodType18()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1020,null, t);
            }
        }

        try
        {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Takes no arguments, so invokeExact is called with none and the site's type must take none as
     * well.
     */
    private static MessInfo linkedCall1020()
    {
        CallLinkage linked = CallLinkage.cells.get(1021);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1021,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"a4r5vf",methodType17()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1021,null, t);
            }
        }

        try
        {
            // The only result here is a MessInfo; with nothing passed in, every call links and
            // calls the same zero-argument site in cell 1021.
            return (MessInfo) ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Two Object arguments and a boolean result, as in cell 1012, but with a different site name.
     */
    private static boolean linkedCall1021(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1022);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1022,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1kaapua",methodType15()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1022,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1022(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1023);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1023,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1275v0",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1023,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1023(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1024);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1024,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"4d559l",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1024,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * One of four methods, using cells 1025, 1026, 1034 and 1035, that link the same name and
     * type. Each keeps its own cell.
     */
    private static StringBuilder linkedCall1024(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1025);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1025,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1025,null, t);
            }
        }

        try
        {
            // The StringBuilder cast is the exact return type that the call presents.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static StringBuilder linkedCall1025(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1026);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1026,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1026,null, t);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1026(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1027);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1027,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1v9h5ug",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1027,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Mixed argument kinds: one Object, then two primitive ints, passed in that order.
     */
    private static String linkedCall1027(Object p0,int p1,int p2)
    {
        CallLinkage linked = CallLinkage.cells.get(1028);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1028,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"gm361b",methodType6()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1028,null, t);
            }
        }

        try
        {
            // All three arguments go through unboxed. Passing Integer values would change the
            // exact type and fail at run time.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1,p2);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Same name and type as cell 1024; this method keeps its own cell 1029.
     */
    private static String linkedCall1028(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1029);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1029,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1275v0",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1029,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * One Object in, int out, on a site name that cell 1032 also uses.
     */
    private static int linkedCall1029(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1030);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1030,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-pnmpu5",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1030,null, t);
            }
        }

        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1030(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1031);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1031,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1275v0",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1031,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static int linkedCall1031(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1032);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1032,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-pnmpu5",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1032,null, t);
            }
        }

        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1032(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1033);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1033,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"4d559l",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1033,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static StringBuilder linkedCall1033(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1034);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1034,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1034,null, t);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static StringBuilder linkedCall1034(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1035);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1035,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1035,null, t);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1035(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1036);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1036,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1v9h5ug",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1036,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Like cell 1007, a void site taking two Objects, but with its own site name in cell 1037.
     */
    private static void linkedCall1036(Object p0 , Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1037);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1037,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1blf5a0",methodType25()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1037,null, t);
            }
        }

        // No cast, because the target returns void; the exact type takes two Objects and returns
        // nothing.
        try
        {
            ( (CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Same name and type as cells 1024 and 1033; this is the last cell in the run, number 1038.
     */
    private static String linkedCall1037(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1038);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1038,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"4d559l",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1038,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /*
 * Each private method here wraps one call site held in its own integer slot of CallLinkage.cells,
 * from 1039 to 1076. The slot, the name string and the type factory must stay together, and no two
 * methods may share a slot. Methods with the same name string and type, such as the append sites,
 * still link and cache separately.
 */

    private static StringBuilder appendSite1(Object left, Object right) {
        // A null cell means this slot has not been linked yet. Any non-null cell is reused on
        // every later call without relinking.
        CallLinkage linked = CallLinkage.cells.get(1039);
        // No lock guards this check. Concurrent first calls can each build a site and each call
        // keep for this slot.
        if (linked == null) {
            // MethodHandles.lookup() is evaluated inside this class, so the site is resolved with
            // this class's access rights. Moving this call into another class changes what the
            // site can reach. The slot number must match the one read just above, or the cached
            // entry lands in a different cell.
            try { linked = CallLinkage.keep(1039, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1039, null, error); }
        }
        // invokeExact matches the call's static type exactly against the target type: two Object
        // parameters returning StringBuilder. Removing the cast, changing it, or passing more
        // specific argument types changes that type and raises WrongMethodTypeException at the
        // call.
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite2(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1040);
        if (linked == null) {
            try { linked = CallLinkage.keep(1040, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1040, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite3(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1041);
        if (linked == null) {
            try { linked = CallLinkage.keep(1041, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1041, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This site takes two primitive ints. Boxing start or end, or typing them as Integer, breaks
     * the exact type match that objectIntIntToStringType() describes.
     */
    private static String formatSite1(Object text, int start, int end) {
        CallLinkage linked = CallLinkage.cells.get(1042);
        if (linked == null) {
            try { linked = CallLinkage.keep(1042, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1042, null, error); }
        }
        // Both the String cast and the int arguments make up the exact invocation type. Each must
        // agree with objectIntIntToStringType().
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, start, end); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite1(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1043);
        if (linked == null) {
            try { linked = CallLinkage.keep(1043, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1043, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method returns a primitive int from a single Object argument, matching
     * objectToIntType().
     */
    private static int countSite1(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1044);
        if (linked == null) {
            try { linked = CallLinkage.keep(1044, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", objectToIntType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1044, null, error); }
        }
        // The (int) cast fixes the expected return type as primitive int. Casting to Integer or
        // Object would no longer match the target exactly.
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite2(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1045);
        if (linked == null) {
            try { linked = CallLinkage.keep(1045, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1045, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static int countSite2(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1046);
        if (linked == null) {
            try { linked = CallLinkage.keep(1046, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", objectToIntType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1046, null, error); }
        }
        try { return (int) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite3(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1047);
        if (linked == null) {
            try { linked = CallLinkage.keep(1047, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1047, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite4(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1048);
        if (linked == null) {
            try { linked = CallLinkage.keep(1048, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1048, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite5(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1049);
        if (linked == null) {
            try { linked = CallLinkage.keep(1049, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1049, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This is the only site taking three Object arguments. Its type comes from
     * objectTripleToStringType(), and the call below passes first, second and third in that order.
     */
    private static String joinSite1(Object first, Object second, Object third) {
        CallLinkage linked = CallLinkage.cells.get(1050);
        if (linked == null) {
            try { linked = CallLinkage.keep(1050, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", objectTripleToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1050, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite4(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1051);
        if (linked == null) {
            try { linked = CallLinkage.keep(1051, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1051, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite6(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1052);
        if (linked == null) {
            try { linked = CallLinkage.keep(1052, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1052, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite7(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1053);
        if (linked == null) {
            try { linked = CallLinkage.keep(1053, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1053, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * The flag is a primitive boolean and the site returns nothing, matching
     * objectBooleanToVoidType().
     */
    private static void flagSite1(Object value, boolean flag) {
        CallLinkage linked = CallLinkage.cells.get(1054);
        if (linked == null) {
            try { linked = CallLinkage.keep(1054, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ssh5tr", objectBooleanToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1054, null, error); }
        }
        // The call is a bare statement, so its expected return type is void. Assigning or casting
        // the result would no longer match a void target.
        try { ((CallSite) linked.get()).getTarget().invokeExact(value, flag); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method returns a primitive boolean. The cast below must stay (boolean) to match
     * objectToBooleanType().
     */
    private static boolean testSite1(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1055);
        if (linked == null) {
            try { linked = CallLinkage.keep(1055, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1055, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This site returns nothing. The void expectation comes from calling invokeExact as a
     * statement, which must agree with objectPairToVoidType().
     */
    private static void pairSite1(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1056);
        if (linked == null) {
            try { linked = CallLinkage.keep(1056, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1056, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite2(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1057);
        if (linked == null) {
            try { linked = CallLinkage.keep(1057, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1057, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * This method shares the type of the other pair sites but links a different name string. Call
     * results differ by name string, not by method signature.
     */
    private static void pairSite3(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1058);
        if (linked == null) {
            try { linked = CallLinkage.keep(1058, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1058, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite5(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1059);
        if (linked == null) {
            try { linked = CallLinkage.keep(1059, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1059, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite8(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1060);
        if (linked == null) {
            try { linked = CallLinkage.keep(1060, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1060, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite9(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1061);
        if (linked == null) {
            try { linked = CallLinkage.keep(1061, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1061, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite10(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1062);
        if (linked == null) {
            try { linked = CallLinkage.keep(1062, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1062, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite4(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1063);
        if (linked == null) {
            try { linked = CallLinkage.keep(1063, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1063, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite6(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1064);
        if (linked == null) {
            try { linked = CallLinkage.keep(1064, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1064, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite11(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1065);
        if (linked == null) {
            try { linked = CallLinkage.keep(1065, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1065, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static StringBuilder appendSite12(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1066);
        if (linked == null) {
            try { linked = CallLinkage.keep(1066, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1066, null, error); }
        }
        try { return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    /**
     * The test sites all have the same Object-to-boolean type. Only the name string passed at link
     * time tells them apart, so reusing one in place of another is not interchangeable.
     */
    private static boolean testSite2(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1067);
        if (linked == null) {
            try { linked = CallLinkage.keep(1067, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1067, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static String textSite7(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1068);
        if (linked == null) {
            // The name string and the type factory are passed together to CallLinkage.site.
            // Changing only one of them links against a different pairing.
            try { linked = CallLinkage.keep(1068, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10hb7n8", objectToStringType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1068, null, error); }
        }
        try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite3(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1069);
        if (linked == null) {
            try { linked = CallLinkage.keep(1069, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1069, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite5(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1070);
        if (linked == null) {
            try { linked = CallLinkage.keep(1070, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1070, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite6(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1071);
        if (linked == null) {
            try { linked = CallLinkage.keep(1071, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1071, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static void pairSite7(Object left, Object right) {
        CallLinkage linked = CallLinkage.cells.get(1072);
        if (linked == null) {
            try { linked = CallLinkage.keep(1072, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm", objectPairToVoidType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1072, null, error); }
        }
        try { ((CallSite) linked.get()).getTarget().invokeExact(left, right); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite4(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1073);
        if (linked == null) {
            try { linked = CallLinkage.keep(1073, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1202q3f", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1073, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite5(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1074);
        if (linked == null) {
            try { linked = CallLinkage.keep(1074, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t3qq3a", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1074, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite6(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1075);
        if (linked == null) {
            try { linked = CallLinkage.keep(1075, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "36d5t3", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1075, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    private static boolean testSite7(Object value) {
        CallLinkage linked = CallLinkage.cells.get(1076);
        if (linked == null) {
            try { linked = CallLinkage.keep(1076, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1r1oq2l", objectToBooleanType()), null); }
            catch (LinkageError error) { linked = CallLinkage.keep(1076, null, error); }
        }
        try { return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value); }
        catch (Throwable error) { throw CallLinkage.pass(error); }
    }

    // linkage failure) in a numbered cell, then invokes the linked target and returns its result.


    /**
     * Every helper below follows this pattern: read cell 1077, link it once if it is empty, then
     * call through it. The boolean from the linked target for (Object, Object) is returned
     * unchanged.
     */
    private static boolean areEqual(Object a, Object b) {
        // Each method uses its own cell number. Reusing a number here would make this method call
        // whatever site another method linked into that cell.
        CallLinkage cell = CallLinkage.cells.get(1077);
        if (cell == null) {
            try {
                // MethodHandles.lookup() is taken inside this class, so linking runs with this
                // class's access. The type handed over must equal the (Object, Object)boolean
                // shape of the invokeExact call below.
                cell = CallLinkage.keep(1077, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "65558d", typeBoolObjObj()),
                        null);
            } catch (LinkageError le) {
                // A LinkageError is stored rather than thrown, so a later call finds a non-null
                // cell and does not try to link again.
                cell = CallLinkage.keep(1077, null, le);
            }
        }
        try {
            // invokeExact takes its call type from the static argument types and this (boolean)
            // cast. Dropping the cast or changing it (for example to Boolean) gives a different
            // type, and the call no longer matches the target exactly.
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            // invokeExact declares Throwable, so every failure goes through pass. The throw
            // keyword tells the compiler this path ends, so no return is needed after the catch.
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isNull(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1082);
        if (cell == null) {
            try {
                // Same name and type as isValid's cell 1079, kept in a separate cell.
                cell = CallLinkage.keep(1082, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1t3qq3a", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1082, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean checkEnabled(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1085);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1085, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "e3t5ad", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1085, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void addPair(Object o, Object value) {
        CallLinkage cell = CallLinkage.cells.get(1087);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1087, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1g0qqm3", typeVoidObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1087, null, le);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void removePair(Object o, Object value) {
        CallLinkage cell = CallLinkage.cells.get(1088);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1088, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1v6qlm", typeVoidObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1088, null, le);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Object pick(Object first, Object second) {
        CallLinkage cell = CallLinkage.cells.get(1089);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1089, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1ttv5i3", typeObjectObjObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1089, null, le);
            }
        }
        try {
            // The (Object) cast keeps the return type at Object. The target must return Object
            // itself, not a subtype, to match exactly.
            return (Object) ((CallSite) cell.get()).getTarget().invokeExact(first, second);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean hasItems(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1090);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1090, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-6jmo8r", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1090, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static boolean isRequired(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1094);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1094, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-30co8n", typeBoolObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1094, null, le);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static void clearValue(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1095);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1095, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "s4t5uu", typeVoidObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1095, null, le);
            }
        }
        try {
            ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Format formatFor(Object o, long length) {
        CallLinkage cell = CallLinkage.cells.get(1096);
        if (cell == null) {
            try {
                // length is declared long, so the exact type is (Object, long)Format. Callers
                // holding an int are widened at the parameter, before the exact call.
                cell = CallLinkage.keep(1096, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "o4j7nb", typeFormatObjLong()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1096, null, le);
            }
        }
        try {
            // The (Format) cast fixes the return type. A target returning a Format subclass would
            // not match.
            return (Format) ((CallSite) cell.get()).getTarget().invokeExact(o, length);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Builds (Object, long)Format for formatFor. The long must stay primitive to match the
     * argument the call passes.
     */
    private static MethodType typeFormatObjLong() {
        Class<?>[] parameterClasses = new Class[] {Object.class, long.class};
        return MethodType.methodType(Format.class, parameterClasses);
    }


    private static Format formatOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1097);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1097, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "12bj7n6", typeFormatObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1097, null, le);
            }
        }
        try {
            return (Format) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Builds (Object)Format for formatOf.
     */
    private static MethodType typeFormatObj() {
        Class<?>[] parameterClasses = new Class[] {Object.class};
        return MethodType.methodType(Format.class, parameterClasses);
    }


    private static Number firstNumber(Number[] values) {
        CallLinkage cell = CallLinkage.cells.get(1107);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1107, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "la37nk", typeNumberArr()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1107, null, le);
            }
        }
        try {
            // The array goes in as one Number[] argument, matching typeNumberArr. It is not spread
            // into its elements.
            return (Number) ((CallSite) cell.get()).getTarget().invokeExact(values);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Builds (Number[])Number, the type shared by firstNumber and lastNumber.
     */
    private static MethodType typeNumberArr() {
        Class<?>[] parameterClasses = new Class[] {Number[].class};
        return MethodType.methodType(Number.class, parameterClasses);
    }


    private static Integer boxInt(int value) {
        CallLinkage cell = CallLinkage.cells.get(1108);
        if (cell == null) {
            try {
                // Cells 1108, 1109, 1113 and 1114 all use this name and the (int)Integer type.
                // Each links and keeps its own site.
                cell = CallLinkage.keep(1108, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1108, null, le);
            }
        }
        try {
            // value is passed as a primitive int. Boxing it before the call would change the exact
            // type and fail to match.
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The parameter stays primitive int, because the callers pass an int argument. An Integer
     * parameter here would not match their exact call type.
     */
    private static MethodType typeIntegerInt() {
        Class<?>[] parameterClasses = new Class[] {int.class};
        return MethodType.methodType(Integer.class, parameterClasses);
    }


    private static Integer boxIntCopy(int value) {
        CallLinkage cell = CallLinkage.cells.get(1109);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1109, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1109, null, le);
            }
        }
        try {
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static int sizeOf(Object o) {
        CallLinkage cell = CallLinkage.cells.get(1110);
        if (cell == null) {
            try {
                // Linked with an (Object)int type under its own name, separate from countOf and
                // lengthOf.
                cell = CallLinkage.keep(1110, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "4vd5b4", typeIntObj()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1110, null, le);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(o);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Number lastNumber(Number[] values) {
        CallLinkage cell = CallLinkage.cells.get(1112);
        if (cell == null) {
            try {
                // Same (Number[])Number type as firstNumber, but with a different name and its own
                // cell 1112.
                cell = CallLinkage.keep(1112, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "1mdh7ne", typeNumberArr()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1112, null, le);
            }
        }
        try {
            return (Number) ((CallSite) cell.get()).getTarget().invokeExact(values);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Integer boxIndex(int value) {
        CallLinkage cell = CallLinkage.cells.get(1113);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1113, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1113, null, le);
            }
        }
        try {
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }


    private static Integer boxCount(int value) {
        CallLinkage cell = CallLinkage.cells.get(1114);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(1114, CallLinkage.site(bootstrap(), MethodHandles.lookup(), "-1ju6o8h", typeIntegerInt()),
                        null);
            } catch (LinkageError le) {
                cell = CallLinkage.keep(1114, null, le);
            }
        }
        try {
            return (Integer) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /*
 * Every helper follows one pattern: it looks up its cell, links on first use, then invokes the
 * target. Within a helper, the id given to cells.get and to both keep calls must be the same, and
 * it must differ from every other helper's id. Here the ids run from 1115 to 1152, one per helper.
 * If the ids inside a helper disagree, it would look up one cell and store another, so it would
 * relink on every call or reuse a site whose type does not match.
 */

    private static void putField(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1117);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1117, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1117, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void addItem(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1119);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1119, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1119, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This takes three Object arguments. The receiver and both arguments are declared Object, so
     * the symbolic type is (Object,Object,Object)Object, as objectTripleToObjectType() must give.
     */
    private static Object lookupValue(Object target, Object first, Object second) {
        CallLinkage linked = CallLinkage.cells.get(1121);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1121, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16c9617", objectTripleToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1121, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, first, second);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This takes no receiver. The site is linked with a type that has no parameters and is invoked
     * with no arguments, so any argument added here must also be added to noArgsToLocatorType().
     */
    private static JNDILocator locator() {
        CallLinkage linked = CallLinkage.cells.get(1122);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1122, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ef161i", noArgsToLocatorType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1122, null, error);
            }
        }
        try {
            return (JNDILocator) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The call is void and has one argument. Its symbolic type (Object)void must match
     * objectToVoidType().
     */
    private static void clearCache(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1123);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1123, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5dsqd9", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1123, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The Ehcache cast fixes the return type of the call. The site type from objectToEhcacheType()
     * must return Ehcache itself, not a subtype or supertype.
     */
    private static Ehcache cacheOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1124);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1124, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-piqk5", objectToEhcacheType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1124, null, error);
            }
        }
        try {
            return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Object findValue(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1125);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1125, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ttv5i3", objectPairToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1125, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The StSearchInfo cast must equal the return type produced by objectToSearchInfoType() for
     * invokeExact to accept the call.
     */
    private static StSearchInfo searchInfo(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1131);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1131, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1rvt564", objectToSearchInfoType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1131, null, error);
            }
        }
        try {
            return (StSearchInfo) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean hasChildren(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1132);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1132, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1132, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String descriptionOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1139);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1139, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "de57nn", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1139, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as mapOf and entriesOf, but under id 1141. Each of the
     * three helpers links and keeps its own site.
     */
    private static Map copyMap(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1141, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1141, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name and type as mapOf and copyMap, and is kept separately under id
     * 1143.
     */
    private static Map entriesOf(Object target) {
        CallLinkage linked = CallLinkage.cells.get(1143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1143, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1143, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the shared builder name and type, kept under id 1150.
     */
    private static StringBuilder appendPart(Object target, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(1150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1150, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1150, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /*
 * Each private method links one call site on first use through the same bootstrap handle. It keeps
 * the result in its own numbered cell and calls the site's current target on every use.
 */

    /**
     * On the first call, links the site for cell 1153 and caches it, or caches the linking error.
     * Later calls reuse that entry, with no further bootstrap call.
     */
    private static StringBuilder appendPair1(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1153);
        // Several threads can find the cell empty and link at once. keep makes sure that only one
        // result is stored.
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1153, linkedSite, null);
            }
            catch (LinkageError error) {
                // Only LinkageError is cached. The site method wraps everything that is not an
                // Error into BootstrapMethodError, so bootstrap failures land here.
                linked = CallLinkage.keep(1153, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // invokeExact needs the call shape (Object, Object) to return StringBuilder exactly.
            // Changing the cast or the argument types would throw WrongMethodTypeException.
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            // This also catches the cached LinkageError rethrown by get, and passes it on without
            // wrapping.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Links with the text type and returns the target's result cast to String. The one argument
     * goes through as Object.
     */
    private static String readText1(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1154);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1154, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1154, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // The cast to String must match the return type of the linked site exactly, or
            // invokeExact fails.
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the same name and type as appendPair1 but a separate cell, 1155, so it is linked
     * and cached independently. The same holds for the other appendPair methods, each with its own
     * index.
     */
    private static StringBuilder appendPair2(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1155);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1155, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1155, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair3(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1156);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1156, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1156, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair4(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1157);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1157, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1157, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair5(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1158);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1158, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1158, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair6(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1159);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1159, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1159, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText2(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1160);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "1kid5u2", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1160, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1160, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Links cell 1161 with the lang type. Both arguments go through as Object, and the result is
     * cast to MyMessLang.
     */
    private static MyMessLang openLang(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1161);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-1keipub", StLookupLib.typeOfLang());
                linked = CallLinkage.keep(1161, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1161, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (MyMessLang) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Takes no arguments, so the linked type must have an empty parameter list for the type check
     * in site to pass.
     */
    private static MessInfo loadInfo() {
        CallLinkage linked = CallLinkage.cells.get(1162);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "a4r5vf", StLookupLib.typeOfInfo());
                linked = CallLinkage.keep(1162, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1162, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // invokeExact is called with no arguments, which matches the zero-parameter type
            // checked when the site was linked.
            return (MessInfo) ((CallSite) callSite).getTarget().invokeExact();
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText3(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1163);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-uj4pvh", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1163, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1163, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair7(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1164);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1164, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1164, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * This uses the same name and type as readText1, but cell 1165 is linked separately from cell
     * 1154.
     */
    private static String readText4(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1165);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1165, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1165, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair8(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1166);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1166, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1166, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair9(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1167);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1167, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1167, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair10(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1168);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1168, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1168, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair11(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1169);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1169, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1169, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair12(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1170);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1170, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1170, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair13(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1171);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1171, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1171, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair14(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1172);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1172, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1172, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair15(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1173);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1173, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1173, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair16(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1174);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1174, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1174, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair17(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1175);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1175, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1175, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair18(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1176);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1176, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1176, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair19(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1177);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1177, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1177, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair20(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1178);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1178, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1178, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair21(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1179);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1179, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1179, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText5(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1180);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1180, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1180, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendPair22(Object object1, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1182);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "5kf59j", StLookupLib.typeOfPair());
                linked = CallLinkage.keep(1182, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1182, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (StringBuilder) ((CallSite) callSite).getTarget().invokeExact(object1, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String readText6(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1183);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "4d559l", StLookupLib.typeOfText());
                linked = CallLinkage.keep(1183, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1183, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The result is cast to a primitive int. A cast to Integer would not match the linked return
     * type under invokeExact.
     */
    private static int readInt(Object object1) {
        CallLinkage linked = CallLinkage.cells.get(1184);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "ln161d", StLookupLib.typeOfInt());
                linked = CallLinkage.keep(1184, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1184, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            return (int) ((CallSite) callSite).getTarget().invokeExact(object1);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * The arguments go through in the order Object, int, Object. Reordering them would no longer
     * match the type checked at link time.
     */
    private static String readTextWithInt(Object object1, int value, Object object2) {
        CallLinkage linked = CallLinkage.cells.get(1185);
        if (linked == null) {
            try {
                Object linkedSite = CallLinkage.site(StLookupLib.bootstrapHandle(), MethodHandles.lookup(), "-i84qkc", StLookupLib.typeOfTextWithInt());
                linked = CallLinkage.keep(1185, linkedSite, null);
            }
            catch (LinkageError error) {
                linked = CallLinkage.keep(1185, null, error);
            }
        }

        try {
            Object callSite = linked.get();
            // The primitive int stays unboxed to keep the exact call shape.
            return (String) ((CallSite) callSite).getTarget().invokeExact(object1, value, object2);
        }
        catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }


    // ---- plain helpers called by the methods above (begin) ----
    private static void addCodeField(SqlTable table, SqlTableField field) {
        table.addField(field);
    }

    private static void addDescField(SqlTable table, SqlTableField field) {
        table.addField(field);
    }

    private static void addIdField(SqlTable table, SqlTableField field) {
        table.addField(field);
    }

    private static void addKey(ArrayList list, String key) {
        list.add(key);
    }

    private static void addStCodeField(SqlTable table, SqlTableField field) {
        table.addField(field);
    }

    private static void addStDescField(SqlTable table, SqlTableField field) {
        table.addField(field);
    }

    private static void addStIdField(SqlTable table, SqlTableField field) {
        table.addField(field);
    }

    private static StringBuffer append(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder append(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendAliasLangMark(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendAndText(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendBaseSuffixCode(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendBaseSuffixMark(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCacheSeparator(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCachedAlias(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCachedIdSuffix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCardAlias(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCardIdSuffix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCastColumn(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCastEnd(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCastStart(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuffer appendCloseBracket(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendColName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendColPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendColumnAlias(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendColumnName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendColumnSeparator(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendCutLangMark(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendDebugPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendEnColumn(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendEnField(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendEnJsonStart(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendEnSuffix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFlagAlias(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFlagColumnAlias(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFlagColumnName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFlagColumnSeparator(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFlagSeparator(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderColName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderKeyName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderKeyPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderPutName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderPutPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderSuffix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderTextName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderTextPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFolderTextSuffix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendFrom(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendKeyAlias(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendKeyField(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendKeyPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendLabelSuffix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendLabelTable(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuffer appendListSeparator(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendLocale(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendLocaleField(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendLocaleJsonStart(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendLocaleSeparator(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendLocaleSuffix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendModuleName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendModulePrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendNameAlias(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendNameField(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendNamePrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendNullInfoPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendNullStSearch(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuffer appendOpenBracket(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendOptColName(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendOptPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendPrefixDot(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendPrefixExpressionValue(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendPrefixExpressionWildcard(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendPrefixTable(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendPrefixValue(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendPrefixWildcard(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuffer appendQuoteEnd(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuffer appendQuoteStart(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuffer appendQuotedItem(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuffer appendRawItem(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendSelect(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendSetPrefix(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendSuffixExpressionValue(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendSuffixExpressionWildcard(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendSuffixValue(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendSuffixWildcard(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendUserField(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendUserJsonStart(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendUserSeparator(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendWarningLabel(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendWarningSearch(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendWarningText(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static StringBuilder appendWhere(StringBuilder p0, String p1) {
        return p0.append(p1);
    }

    private static void applyFilters(String tableRef, StParameter param, Object filter, String sqlOther, String searchValue, int limitSize) {
        if (tableRef != null && !tableRef.isEmpty()) {
            param.setSrcTable(tableRef);
        }
        if (filter != null) {
            param.addParam("filter", filter);
        }
        if (sqlOther != null && !sqlOther.isEmpty()) {
            param.setUdfSearchCondStr(sqlOther);
        }
        if (searchValue != null && !searchValue.isEmpty()) {
            param.setQuickSearchStr(searchValue);
        }
        if (limitSize > 0) {
            setLimit(param, limitSize);
        }
    }

    private static Object asSearchInfo(Element element) {
        return element == null ? null : element.getObjectValue();
    }

    private static String bufferText(StringBuffer p0) {
        return p0.toString();
    }

    private static String buildColumnRef(StringBuilder p0) {
        return p0.toString();
    }

    private static String buildDateCast(StringBuilder p0) {
        return p0.toString();
    }

    private static String buildFlagColumnRef(StringBuilder p0) {
        return p0.toString();
    }

    private static String buildPrefixExpression(StringBuilder p0) {
        return p0.toString();
    }

    private static String buildSuffixExpression(StringBuilder p0) {
        return p0.toString();
    }

    private static String buildSuffixLike(StringBuilder p0) {
        return p0.toString();
    }

    private static String builderToString(StringBuilder p0) {
        return p0.toString();
    }

    private static boolean cacheContains(String cacheName, SlCacheKey key) {
        return com.zaldator.core.server.CawCache.contains(cacheName, key);
    }

    private static Object cacheGet(String cacheName, String key) {
        return com.zaldator.core.server.CawCache.getObject(cacheName, key);
    }

    private static String closeBracketText(StringBuffer p0) {
        return p0.toString();
    }

    private static boolean containsLangMark(String text, String mark) {
        return text.contains(mark);
    }

    private static String enColumnText(StringBuilder p0) {
        return p0.toString();
    }

    private static boolean endsWith(String p0, String p1) {
        return p0.endsWith(p1);
    }

    private static boolean endsWithText(String p0, String p1) {
        return p0.endsWith(p1);
    }

    private static boolean equalsStr(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static String escapeSqlQuotes(String text) {
        return text == null ? "" : text.replace("'", "''");
    }

    private static void fillInfo(StSearchInfo p0, Map p1) {
        if (p0 != null && p1 != null && p1.get(p0.getName()) != null) { p0.setKeyWord(String.valueOf(p1.get(p0.getName()))); }
    }

    private static Module findColModule(String moduleKey) {
        return com.zaldator.core.share.server.CawGlobal.getModule(moduleKey);
    }

    private static StInfo findFormatStInfo(String stName) {
        return com.zaldator.core.share.server.CawGlobal.getStInfo(stName);
    }

    private static MenuItemConfig findMenuConfig(String path) {
        return com.zaldator.core.share.server.CawGlobal.getNavMenu(path);
    }

    private static CawPattern findPattern(String code) {
        return com.zaldator.core.share.server.CawGlobal.getPattern(code);
    }

    private static StSearchInfo findSearchInfo(String stSearch) {
        return com.zaldator.core.share.server.CawGlobal.getSearchInfo(stSearch);
    }

    private static Ehcache getCacheByName(String cacheName) {
        return com.zaldator.core.server.CawCache.getCache(cacheName);
    }

    private static Object getCachedDto(String cacheName, SlCacheKey key) {
        return com.zaldator.core.server.CawCache.getObject(cacheName, key);
    }

    private static String getColDataType(StCol p0) {
        return p0.getPattern();
    }

    private static String getColDdTableName(StInfo p0) {
        return p0.getTable();
    }

    private static String getColDetail(StCol p0) {
        return p0.getPattern();
    }

    private static String getColFieldGroup(SearchField p0) {
        return p0.getParentKey();
    }

    private static String getColFieldPattern(SearchField p0) {
        return p0.getPattern();
    }

    private static boolean getColFlags(StCol p0) {
        return p0.isBuildIn();
    }

    private static String getColFormula(StCol p0) {
        return p0.getSql();
    }

    private static String getColMessage(StCol p0) {
        return p0.getMess();
    }

    private static String getColSpec(StCol p0) {
        return p0.getPattern();
    }

    private static String getColStColId(StCol p0) {
        return p0.getName();
    }

    private static String getColStColName(StCol p0) {
        return p0.getName();
    }

    private static String getColStInfoName(StInfo p0) {
        return p0.getName();
    }

    private static Map<String, StCol> getColumnMap(StInfo p0) {
        return p0.getCols();
    }

    private static String getColumnName(StTableInfo p0) {
        return p0.getRelateCol();
    }

    private static String getCondDdTableName(StInfo p0) {
        return p0.getTable();
    }

    private static String getCondStName(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static Map<String, StTableInfo> getCondTableInfos(StSearchInfo p0) {
        return p0.getTables();
    }

    private static String getDdTableName(StInfo p0) {
        return p0.getTable();
    }

    private static String getDdTableNameOf(StInfo p0) {
        return p0.getTable();
    }

    private static Format getDefaultFormat(StSearchInfo p0) {
        return p0.getI18nSysFormats(0L);
    }

    private static String getDefaultTableName(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static String getDescFormulaText(String parentDesc, String name, boolean withSeparator, boolean plain) {
        return linkedCall1008(parentDesc, name, withSeparator, plain);
    }

    private static Ehcache getEhcache(String cacheName) {
        return com.zaldator.core.server.CawCache.getCache(cacheName);
    }

    private static Object getElementValue(Element element) {
        return element.getObjectValue();
    }

    private static Map<String, Object> getExtras(StParameter param) {
        if (param.getParams() == null) {
            param.setParams(new HashMap<String, Object>());
        }
        return param.getParams();
    }

    private static String getFieldKeyA(SearchField p0) {
        return p0.getKey();
    }

    private static String getFieldKeyB(SearchField p0) {
        return p0.getKey();
    }

    private static String getFieldKeyC(SearchField p0) {
        return p0.getKey();
    }

    private static String getFieldTextA(SearchField p0) {
        return p0.getKey();
    }

    private static String getFieldTextB(SearchField p0) {
        return p0.getKey();
    }

    private static String getFieldTextC(SearchField p0) {
        return p0.getKey();
    }

    private static String getFooterDdTableName(StInfo p0) {
        return p0.getTable();
    }

    private static Format getFormatById(StSearchInfo p0, long p1) {
        return p0.getI18nSysFormats(p1);
    }

    private static String getFormulaText(StCol p0) {
        return p0.getSql();
    }

    private static Map<String, StCol> getGlobalColumnMap(StSearchInfo p0) {
        return p0.getSlaveCols();
    }

    private static Ehcache getInfoCache(String cacheName) {
        return com.zaldator.core.server.CawCache.getCache(cacheName);
    }

    private static String getInfoKey(StSearchInfo p0) {
        return p0.getName();
    }

    private static String getInfoModule(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static String getInfoModuleName(StSearchInfo p0) {
        return p0.getAccessModule();
    }

    private static String getInfoStName(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static String getInfoStNameForCol(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static String getInfoStSearch(StSearchInfo p0) {
        return p0.getName();
    }

    private static String getInfoStSearchKey(StSearchInfo p0) {
        return p0.getName();
    }

    private static String getKeyColumnName(StTableInfo p0) {
        return p0.getRelateCol();
    }

    private static String getKeyName(StTableInfo p0) {
        return p0.getParentLookupType();
    }

    private static String getLang(UserDto user) {
        return user.getLang();
    }

    private static int getLevelBase(StSearchInfo p0) {
        return minTableLevel(p0);
    }

    private static int getLevelGap(StTableInfo p0) {
        return p0.getLevel();
    }

    private static long getLong(SqlTable table, int row, String field) {
        return table.getLong(row, field);
    }

    private static String getLookupNameFormula(String name, String suffix, boolean withSeparator, boolean plain) {
        return linkedCall1013(name, suffix, withSeparator, plain);
    }

    private static String getLookupTableKey(StTableInfo p0) {
        return p0.getParentLookupType();
    }

    private static String getMainAlias(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static Map<String, String> getMainAliasMap(StSearchInfo p0) {
        return p0.getTableAlias();
    }

    private static String getMainRef(StSearchInfo p0) {
        return p0.getAccessModule();
    }

    private static String getMatchedTableModule(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static int getMaxLevel(StSearchInfo p0) {
        return p0.getMaxLevel();
    }

    private static int getMaxSubLevel(StSearchInfo p0) {
        return p0.getMaxLevel();
    }

    private static int getMinLevel(StSearchInfo p0) {
        return minTableLevel(p0);
    }

    private static String getModuleId(StSearchInfo p0) {
        return p0.getAccessModule();
    }

    private static String getModuleName(StSearchInfo p0) {
        return p0.getAccessModule();
    }

    private static String getModuleRef(StSearchInfo p0) {
        return p0.getAccessModule();
    }

    private static Object getOldElementValue(Element element) {
        return element.getObjectValue();
    }

    private static String getOptStColName(StCol p0) {
        return p0.getName();
    }

    private static int getPageNum(StParameter param) {
        int size = getPageSize(param);
        return size <= 0 ? 1 : (param.getStartRow() - 1) / size + 1;
    }

    private static int getPageSize(StParameter param) {
        return param.getEndRow() <= 0 ? 0 : param.getEndRow() + 1 - Math.max(param.getStartRow(), 1);
    }

    private static String getParentAlias(StTableInfo p0) {
        return p0.getParentSt();
    }

    private static String getParentKeyName(StTableInfo p0) {
        return p0.getParentCol();
    }

    private static String getParentRightAlias(StTableInfo p0) {
        return p0.getParentSt();
    }

    private static Map<String, StCol> getParentStCols(StInfo p0) {
        return p0.getCols();
    }

    private static String getParentStName(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static Map<String, StTableInfo> getParentTableInfos(StSearchInfo p0) {
        return p0.getTables();
    }

    private static String getParentTableModule(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getParentTableName(StTableInfo p0) {
        return p0.getParentSt();
    }

    private static Map<String, StTableInfo> getParentTables(StSearchInfo p0) {
        return p0.getTables();
    }

    private static SqlTable getResultTable(SearchResult result) {
        return result.getResultTable();
    }

    private static String getRightInfoModule(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static String getRightStInfoModule(StInfo p0) {
        return p0.getName();
    }

    private static String getRightTableModule(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getRightTableName(StTableInfo p0) {
        return p0.getRelateCol();
    }

    private static String getRightTableParent(StTableInfo p0) {
        return p0.getParentSt();
    }

    private static Map<String, StTableInfo> getRightTables(StSearchInfo p0) {
        return p0.getTables();
    }

    private static String getRootStName(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static int getRowCount(SqlTable table) {
        return table.getRowCount();
    }

    private static int getRowEnd(StParameter param) {
        return param.getEndRow();
    }

    private static int getRowOffset(StParameter param) {
        return param.getStartRow() - 1;
    }

    private static int getRowStart(StParameter param) {
        return param.getStartRow();
    }

    private static int getRowTotal(StParameter param) {
        return param.getResultTotalRow();
    }

    private static boolean getSearchFlag(boolean flag) {
        return flag;
    }

    private static StSearchInfo getSearchInfo(String stSearch) {
        return com.zaldator.core.share.server.CawGlobal.getSearchInfo(stSearch);
    }

    private static Object getSearchInfoFromCache(String cacheName, String key) {
        return com.zaldator.core.server.CawCache.getObject(cacheName, key);
    }

    private static String getSearchKey(StSearchInfo p0) {
        return p0.getName();
    }

    private static String getSearchTableKey(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static String getSearchTableRef(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static SqlTable getSqlTable(SearchResult result) {
        return result.getResultTable();
    }

    private static List<SearchField> getSrcFields(SearchFormatSrc src) {
        return src.getCondFields();
    }

    private static List<SearchField> getSrcFields1(SearchFormatSrc src) {
        return src.getSortFields();
    }

    private static List<SearchField> getSrcFields2(SearchFormatSrc src) {
        return src.getShowFields();
    }

    private static Map<String, StTableInfo> getSrcTableInfoMap(StSearchInfo p0) {
        return p0.getTables();
    }

    private static Map<String, StTableInfo> getSrcTableInfos(StSearchInfo p0) {
        return p0.getTables();
    }

    private static String getStColAlias(StCol p0) {
        return p0.getName();
    }

    private static String getStColAliasName(StCol p0) {
        return p0.getName();
    }

    private static String getStColAliasText(StCol p0) {
        return p0.getName();
    }

    private static String getStColBaseName(StCol p0) {
        return p0.getName();
    }

    private static String getStColBaseText(StCol p0) {
        return p0.getName();
    }

    private static String getStColCode(StCol p0) {
        return p0.getName();
    }

    private static String getStColColumnName(StCol p0) {
        return p0.getName();
    }

    private static String getStColDesc(StCol p0) {
        return p0.getName();
    }

    private static String getStColFormula(StCol p0) {
        return p0.getSql();
    }

    private static String getStColGroupKeyA(StCol p0) {
        return p0.getFollowField();
    }

    private static String getStColGroupKeyB(StCol p0) {
        return p0.getFollowField();
    }

    private static String getStColGroupKeyC(StCol p0) {
        return p0.getFollowField();
    }

    private static String getStColId(StCol p0) {
        return p0.getName();
    }

    private static int getStColIndex(StCol p0) {
        return p0.getName().indexOf('_');
    }

    private static String getStColLabel(StCol p0) {
        return p0.getMess();
    }

    private static String getStColLangDesc(StCol p0) {
        return p0.getName();
    }

    private static String getStColLangName(StCol p0) {
        return p0.getName();
    }

    private static int getStColLevel(StCol p0) {
        return p0.getName().indexOf('.');
    }

    private static String getStColName(StCol p0) {
        return p0.getName();
    }

    private static String getStColNameText(StCol p0) {
        return p0.getName();
    }

    private static String getStColNewGroupKeyA(StCol p0) {
        return p0.getFollowField();
    }

    private static String getStColNewGroupKeyB(StCol p0) {
        return p0.getFollowField();
    }

    private static String getStColNewGroupKeyC(StCol p0) {
        return p0.getFollowField();
    }

    private static String getStColParent(StCol p0) {
        return p0.getFollowField();
    }

    private static String getStColText(StCol p0) {
        return p0.getMess();
    }

    private static String getStColType(StCol p0) {
        return p0.getPattern();
    }

    private static Map<String, StCol> getStCols(StSearchInfo p0) {
        return p0.getSlaveCols();
    }

    private static StInfo getStInfo(String stName) {
        return com.zaldator.core.share.server.CawGlobal.getStInfo(stName);
    }

    private static String getStInfoDdName(StInfo p0) {
        return p0.getTable();
    }

    private static String getStInfoModule(StInfo p0) {
        return p0.getName();
    }

    private static String getStInfoName(StInfo p0) {
        return p0.getMess();
    }

    private static String getStModuleId(StSearchInfo p0) {
        return p0.getAccessModule();
    }

    private static String getStModuleName(StInfo p0) {
        return p0.getName();
    }

    private static String getStName(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getStNameOfTable(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getStSearch(StParameter param) {
        return param.getStSearch();
    }

    private static StSearchInfo getStSearchInfo(String stSearch) {
        return com.zaldator.core.share.server.CawGlobal.getSearchInfo(stSearch);
    }

    private static String getStSearchName(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static Object getStSearchObj(String cacheName, String key) {
        return com.zaldator.core.server.CawCache.getObject(cacheName, key);
    }

    private static String getStValue(StSearchInfo p0) {
        return p0.getIdStr();
    }

    private static String getString(SqlTable table, int row, String field) {
        return table.getString(row, field);
    }

    private static int getSubLevel(StTableInfo p0) {
        return p0.getLevel();
    }

    private static String getSubStNameOfTable(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static Map<String, String> getTableAliasMap(StSearchInfo p0) {
        return p0.getTableAlias();
    }

    private static Map<String, String> getTableAliases(StSearchInfo p0) {
        return p0.getTableAlias();
    }

    private static String getTableDescString(SqlTable table, int row, String field) {
        return table.getString(row, field);
    }

    private static Map<String, StTableInfo> getTableInfos(StSearchInfo p0) {
        return p0.getTables();
    }

    private static String getTableKey(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static Object getTableKeyObj(StTableInfo p0) {
        return p0.getParentLookupType();
    }

    private static int getTableLevel(StTableInfo p0) {
        return p0.getLevel();
    }

    private static long getTableLong(SqlTable table, int row, String field) {
        return table.getLong(row, field);
    }

    private static String getTableModule(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getTableName(StInfo p0) {
        return p0.getTable();
    }

    private static String getTableParent(StTableInfo p0) {
        return p0.getParentSt();
    }

    private static Map<String, StCol> getTableStCols(StInfo p0) {
        return p0.getCols();
    }

    private static String getTableStKey(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getTableStSearch(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getTableStSearchName(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static String getTableString(SqlTable table, int row, String field) {
        return table.getString(row, field);
    }

    private static Map<String, StTableInfo> getTablesById(StSearchInfo p0) {
        return p0.getTables();
    }

    private static long getUserId(UserDto user) {
        return user.getUid();
    }

    private static UserDto getUserInfo(UserDto user) {
        return user;
    }

    private static String getViewColumnField(StCol p0) {
        return p0.getName();
    }

    private static String getViewColumnFormula(StCol p0) {
        return p0.getSql();
    }

    private static String getViewColumnId(StCol p0) {
        return p0.getName();
    }

    private static String getViewColumnKey(StCol p0) {
        return p0.getMess();
    }

    private static String getViewColumnName(StTableInfo p0) {
        return p0.getParentCol();
    }

    private static String getViewKey(StTableInfo p0) {
        return p0.getParentLookupType();
    }

    private static int getVisibleLevel(StSearchInfo p0) {
        return p0.getMaxLevel();
    }

    private static Map<String, StCol> getWhereColumnMap(StInfo p0) {
        return p0.getCols();
    }

    private static Map<String, StCol> getWhereGlobalColumnMap(StSearchInfo p0) {
        return p0.getSlaveCols();
    }

    private static String getWhereInfoModule(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static String getWhereInfoStName(StSearchInfo p0) {
        return p0.getSrcSt();
    }

    private static StInfo getWhereStInfo(String stName) {
        return com.zaldator.core.share.server.CawGlobal.getStInfo(stName);
    }

    private static String getWhereStInfoModule(StInfo p0) {
        return p0.getName();
    }

    private static String getWhereTableModule(StTableInfo p0) {
        return p0.getStInfo();
    }

    private static Map<String, StTableInfo> getWhereTables(StSearchInfo p0) {
        return p0.getTables();
    }

    private static boolean hasParentDesc(String parentDesc) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(parentDesc);
    }

    private static int indexOfAlias(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfAliasEnd(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfChar(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfDot(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfFieldDotA(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfFieldDotB(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfFieldDotC(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfFieldStart(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfLangMark(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfParentDot(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfParentEnd(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfRightAliasEnd(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfRightDot(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfTableDot(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static int indexOfTableEnd(String p0, char p1) {
        return p0.indexOf(p1);
    }

    private static JNDILocator initialContext() throws NamingException {
        return jndiLocator();
    }

    private static boolean isBlankCacheName(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankCode(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankCodeCacheName(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankFormula(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankJson(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankMessage(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankModule(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankModuleName(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankName(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isBlankParent(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isColBaseCol(StCol p0) {
        return p0.isBuildIn();
    }

    private static boolean isColSortable(StCol p0) {
        return p0.isSort();
    }

    private static boolean isDisabled(StSearchInfo p0) {
        return p0.isHideFilter();
    }

    private static boolean isEmptyList(ArrayList list) {
        return list == null || list.isEmpty();
    }

    private static boolean isFieldGroupBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isFirstListCol(StCol p0) {
        return p0.isCond();
    }

    private static boolean isFirstListExtra(StCol p0) {
        return !p0.isBuildIn();
    }

    private static boolean isFirstListExtraHidden(StInfo p0) {
        return p0.isSkipBuildin();
    }

    private static boolean isFolderBaseCol(StCol p0) {
        return p0.isBuildIn();
    }

    private static boolean isFormulaSet(String formula) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(formula);
    }

    private static boolean isInfoSkip(StInfo p0) {
        return p0.isSkipBuildin();
    }

    private static boolean isLabelTableBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    public static boolean isLangField(String table, String field) {
        return com.zaldator.core.share.meta.mess.MessLib.isUseI18n(table, field);
    }

    private static boolean isLookupKey(StSearchInfo p0) {
        return p0.isMainTableSearch();
    }

    private static boolean isNotBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(p0);
    }

    private static boolean isNotBlankParent(String p0) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(p0);
    }

    private static boolean isOptBaseCol(StCol p0) {
        return p0.isBuildIn();
    }

    private static boolean isOptDescBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isParentDescBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isParentTableBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isRootTable(StTableInfo p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0.getParentSt());
    }

    private static boolean isSearchable(StSearchInfo p0) {
        return p0.isSupportSearch();
    }

    private static boolean isSecondListCol(StCol p0) {
        return p0.isSort();
    }

    private static boolean isSecondListExtra(StCol p0) {
        return !p0.isBuildIn();
    }

    private static boolean isSecondListExtraHidden(StInfo p0) {
        return p0.isSkipBuildin();
    }

    private static boolean isSpecParentBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isStColCode(StCol p0) {
        return p0.isCode();
    }

    private static boolean isStColDataId(StCol p0) {
        return "dataId".equals(p0.getName());
    }

    private static boolean isStColFirst(StCol p0) {
        return p0.isCond();
    }

    private static boolean isStColGroupA(StCol p0) {
        return p0.isCond();
    }

    private static boolean isStColGroupB(StCol p0) {
        return p0.isSort();
    }

    private static boolean isStColGroupC(StCol p0) {
        return p0.isShow();
    }

    private static boolean isStColHidden(StCol p0) {
        return !p0.isShow();
    }

    private static boolean isStColLang(StCol p0) {
        return p0.getI18nFieldType() > 0;
    }

    private static boolean isStColSecond(StCol p0) {
        return p0.isSort();
    }

    private static boolean isStColShown(StCol p0) {
        return p0.isVisible();
    }

    private static boolean isStColSkip(StCol p0) {
        return p0.isBuildIn();
    }

    private static boolean isStColThird(StCol p0) {
        return p0.isShow();
    }

    private static boolean isStColVisible(StCol p0) {
        return p0.isVisible();
    }

    private static boolean isStSearchBlank(String p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    private static boolean isStSearchSet(String stSearch) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(stSearch);
    }

    private static boolean isSubLevel(StTableInfo p0) {
        return p0.isRef();
    }

    private static boolean isSubLevelInfo(StTableInfo p0) {
        return p0.isBaseFieldOnly();
    }

    private static boolean isTableMatch(String tableField, Object alias) {
        return tableField.equals(alias);
    }

    private static boolean isThirdListCol(StCol p0) {
        return p0.isShow();
    }

    private static boolean isThirdListExtra(StCol p0) {
        return !p0.isBuildIn();
    }

    private static boolean isThirdListExtraHidden(StInfo p0) {
        return p0.isSkipBuildin();
    }

    private static boolean isUdfAllowed(StSearchInfo p0) {
        return p0.isSupportUdfCond();
    }

    private static boolean isUdfExcluded(StSearchInfo p0) {
        return !p0.isUdfUse();
    }

    private static boolean isUdfLocked(StSearchInfo p0) {
        return p0.isHideFormat();
    }

    private static boolean isUdfLookupSet(StSearchInfo p0) {
        return p0.getUdfLookup() != null;
    }

    private static boolean isUdfTableSet(StSearchInfo p0) {
        return p0.getUdfSysFormat() != null;
    }

    private static String itemToText(Object value) {
        return String.valueOf(value);
    }

    private static String joinIds(Collection<Long> ids) {
        StringBuilder text = new StringBuilder();
        for (Long id : ids) {
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(id);
        }
        return text.toString();
    }

    private static String joinInIds(Collection<Long> ids) {
        return joinIds(ids);
    }

    private static int lastIndexOf(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int lastIndexOfChar(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int lastIndexOfDot(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int lastIndexOfRightDot(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int lastIndexOfRightSuffix(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int lastIndexOfSuffix(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int lastIndexOfUnderscore(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int lastIndexOfValueStart(String p0, char p1) {
        return p0.lastIndexOf(p1);
    }

    private static int length(String p0) {
        return p0.length();
    }

    private static int lengthOfAlias(String p0) {
        return p0.length();
    }

    private static int lengthOfBase(String p0) {
        return p0.length();
    }

    private static int lengthOfBaseSuffix(String p0) {
        return p0.length();
    }

    private static String listValueToText(Object value) {
        return String.valueOf(value);
    }

    private static StSearchInfo loadStSearchInfo(String stSearch) {
        return com.zaldator.core.share.server.CawGlobal.getSearchInfo(stSearch);
    }

    private static void logError(Exception e) {
        com.zaldator.logging.CawLog.logException(e);
    }

    private static void logError(String message) {
        com.zaldator.logging.CawLog.error(message);
    }

    private static void logException(NamingException e) {
        com.zaldator.logging.CawLog.logException(e);
    }

    private static void logFormatIdError(String message) {
        com.zaldator.logging.CawLog.error(message);
    }

    private static void logLookupError(NamingException e) {
        com.zaldator.logging.CawLog.logException(e);
    }

    private static long longValue(Long value) {
        return value.longValue();
    }

    private static Object lookupBean(JNDILocator locator, String name, Class<LookupStKeyLocal> type) throws NamingException {
        return locator.lookupEJB(name, type);
    }

    private static boolean matchesAfter(String word, String formula) {
        return formula != null && formula.contains(word);
    }

    private static boolean matchesBefore(String word, String formula) {
        return formula != null && formula.contains(word);
    }

    private static boolean matchesWithin(String word, String formula) {
        return formula != null && formula.contains(word);
    }

    private static Number maxNumber(Number[] numbers) {
        Number max = null;
        for (Number n : numbers) {
            if (max == null || n.intValue() > max.intValue()) {
                max = n;
            }
        }
        return max;
    }

    private static Number minNumber(Number[] numbers) {
        Number min = null;
        for (Number n : numbers) {
            if (min == null || n.intValue() < min.intValue()) {
                min = n;
            }
        }
        return min;
    }

    private static Integer numberOf(int value) {
        return Integer.valueOf(value);
    }

    private static Integer numberOfLimit(int value) {
        return Integer.valueOf(value);
    }

    private static Integer numberOfRowEnd(int value) {
        return Integer.valueOf(value);
    }

    private static String openBracketText(StringBuffer p0) {
        return p0.toString();
    }

    private static Object parseJson(String json, Class<FilterGroupDto> type) {
        return com.alibaba.fastjson.JSON.parseObject(json, type);
    }

    private static String prefixExpressionText(Object value) {
        return String.valueOf(value);
    }

    private static String prefixValueText(Object value) {
        return String.valueOf(value);
    }

    private static String rawValueText(Object value) {
        return String.valueOf(value);
    }

    private static Object reloadCachedDto(String cacheName, SlCacheKey key) {
        return com.zaldator.core.server.CawCache.getObject(cacheName, key);
    }

    private static void removeCacheElement(String cacheName, SlCacheKey key) {
        com.zaldator.core.server.CawCache.remove(cacheName, key);
    }

    private static void removeCachedKey(String cacheName, SlCacheKey key) {
        com.zaldator.core.server.CawCache.remove(cacheName, key);
    }

    private static String replaceAliasMark(String text, String mark, String replacement) {
        return text.replace(mark, replacement);
    }

    private static int rowCount(SqlTable table) {
        return table.getRowCount();
    }

    private static void setColFieldFormula(SearchField p0, String p1) {
        p0.setPattern(p1);
    }

    private static void setColFieldGroup(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setColFieldLabel(SearchField p0, String p1) {
        p0.setMess(p1);
    }

    private static void setColFieldLookup(SearchField p0, String p1) {
        p0.setLookupType(p1);
    }

    private static void setColFieldLookupCode(SearchField p0, String p1) {
        p0.setLookupField(p1);
    }

    private static void setColFieldParent(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setConds(StParameter param, List<FormatCond> conds) {
        param.setAppendConds(conds);
    }

    private static void setElementTtl(Element element, int seconds) {
        element.setTimeToLive(seconds);
    }

    private static void setExtraConds(StParameter param, List<FormatCond> conds) {
        param.setUserConds(conds);
    }

    private static void setExtraFieldFormula(SearchField p0, String p1) {
        p0.setPattern(p1);
    }

    private static void setExtraFieldLabel(SearchField p0, String p1) {
        p0.setMess(p1);
    }

    private static void setExtraFieldName(SearchField p0, String p1) {
        p0.setKey(p1);
    }

    private static void setExtraFieldText(SearchField p0, String p1) {
        p0.setKey(p1);
    }

    private static void setFolderFieldText(SearchField p0, String p1) {
        p0.setKey(p1);
    }

    private static void setFolderFlag(SearchField p0, boolean p1) {
        p0.setFolder(p1);
    }

    private static void setFolderFormula(SearchField p0, String p1) {
        p0.setPattern(p1);
    }

    private static void setFolderGroup(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setFolderParent(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setFolderText(SearchField p0, String p1) {
        p0.setKey(p1);
    }

    private static void setId(StParameter param, long uid) {
        param.setUid(uid);
    }

    private static void setIncludeDeleted(StParameter param, boolean value) {
        param.setViewDeleted(value);
    }

    private static void setIncludeFields(StParameter param, boolean value) {
        param.addParam("includeFields", value);
    }

    private static void setIncludeInactive(StParameter param, boolean value) {
        param.addParam("includeInactive", value);
    }

    private static void setIncludeLookup(StParameter param, boolean value) {
        param.addParam("includeLookup", value);
    }

    private static void setIncludeTree(StParameter param, boolean value) {
        param.addParam("includeTree", value);
    }

    private static void setKeyFieldColumn(SearchField p0, String p1) {
        p0.setLookupField(p1);
    }

    private static void setKeyFieldDesc(SearchField p0, String p1) {
        p0.setMess(p1);
    }

    private static void setKeyFieldFlag(SearchField p0, boolean p1) {
        p0.setFolder(p1);
    }

    private static void setKeyFieldName(SearchField p0, String p1) {
        p0.setKey(p1);
    }

    private static void setKeyFieldText(SearchField p0, String p1) {
        p0.setKey(p1);
    }

    private static void setLimit(StParameter param, int limit) {
        param.setStartRow(1);
        param.setEndRow(limit);
    }

    private static void setLoadCount(StParameter param, boolean value) {
        param.setNeedCount(value);
    }

    private static void setLoadRecords(StParameter param, boolean value) {
        param.setFetchCountOnly(!value);
    }

    private static void setModule(StParameter param, String stSearch) {
        param.setStSearch(stSearch);
    }

    private static void setNeedLang(StParameter param, boolean value) {
        param.addParam("needLang", value);
    }

    private static void setNeedPaging(StParameter param, boolean value) {
        param.addParam("needPaging", value);
    }

    private static void setNeedSummary(StParameter param, boolean value) {
        param.addParam("needSummary", value);
    }

    private static void setNeedTotal(StParameter param, boolean value) {
        param.setNeedCount(value);
    }

    private static void setOnlyId(StParameter param, boolean onlyId) {
        param.setIdField_only(onlyId);
    }

    private static void setOnlyMain(StParameter param, boolean value) {
        param.setModuleSearch(value);
    }

    private static void setOptFieldGroup(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setOptFieldParent(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setParameterConds(StParameter param, List<FormatCond> conds) {
        param.setAppendConds(conds);
    }

    private static void setParameterDistinct(StParameter param, boolean value) {
        param.addParam("distinct", value);
    }

    private static void setParameterIncludeDeleted(StParameter param, boolean value) {
        param.setViewDeleted(value);
    }

    private static void setParameterNoPaging(StParameter param, boolean value) {
        param.addParam("needPaging", !value);
    }

    private static void setSearchFieldFlag(SearchField p0, boolean p1) {
        p0.setFolder(p1);
    }

    private static void setSearchFieldText(SearchField p0, String p1) {
        p0.setKey(p1);
    }

    private static void setSpecFlag(SearchField p0, boolean p1) {
        p0.setFolder(p1);
    }

    private static void setSpecFormula(SearchField p0, String p1) {
        p0.setPattern(p1);
    }

    private static void setSpecGroup(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setSpecParent(SearchField p0, String p1) {
        p0.setParentKey(p1);
    }

    private static void setSrcFields(SearchFormatSrc src, List<SearchField> fields) {
        src.setCondFields(fields);
    }

    private static void setSrcFields1(SearchFormatSrc src, List<SearchField> fields) {
        src.setSortFields(fields);
    }

    private static void setSrcFields2(SearchFormatSrc src, List<SearchField> fields) {
        src.setShowFields(fields);
    }

    private static void setSrcStSearch(SearchFormatSrc src, String stSearch) {
        src.setStSearch(stSearch);
    }

    private static void setStName(StNameCard card, String stSearch) {
        card.setSearchType(stSearch);
    }

    private static void setStValue(StNameCard card, String idField) {
        card.setIdField(idField);
    }

    private static void setTable(StParameter param, String table) {
        param.setSrcTable(table);
    }

    private static Object splitText(String text, String separator) {
        return text.split(separator);
    }

    private static boolean startsWith(String p0, String p1) {
        return p0.startsWith(p1);
    }

    private static String substring(String p0, int p1) {
        return p0.substring(p1);
    }

    private static String substring(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringAlias(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringBaseField(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringColumn(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringField(String p0, int p1) {
        return p0.substring(p1);
    }

    private static String substringFrom(String p0, int p1) {
        return p0.substring(p1);
    }

    private static String substringParent(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringRightAlias(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringRightBase(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringRightField(String p0, int p1) {
        return p0.substring(p1);
    }

    private static String substringSuffix(String p0, int p1) {
        return p0.substring(p1);
    }

    private static String substringTable(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String substringText(String p0, int p1, int p2) {
        return p0.substring(p1, p2);
    }

    private static String suffixExpressionText(Object value) {
        return String.valueOf(value);
    }

    private static String suffixValueText(Object value) {
        return String.valueOf(value);
    }

    private static String toBaseSuffix(StringBuilder p0) {
        return p0.toString();
    }

    private static String toCachedCardId(StringBuilder p0) {
        return p0.toString();
    }

    private static String toCardId(StringBuilder p0) {
        return p0.toString();
    }

    private static int toEndRow(Integer row) {
        return row.intValue();
    }

    private static String toFieldPrefix(StringBuilder p0) {
        return p0.toString();
    }

    private static String toFolderFieldText(StringBuilder p0) {
        return p0.toString();
    }

    private static String toFolderKey(StringBuilder p0) {
        return p0.toString();
    }

    private static String toFolderPutKey(StringBuilder p0) {
        return p0.toString();
    }

    private static String toFolderText(StringBuilder p0) {
        return p0.toString();
    }

    private static String toNullInfoMessage(StringBuilder p0) {
        return p0.toString();
    }

    private static int toStartRow(Integer row) {
        return row.intValue();
    }

    private static String toStr(StringBuffer p0) {
        return p0.toString();
    }

    private static String toTableLabel(StringBuilder p0) {
        return p0.toString();
    }

    private static String trim(String p0) {
        return p0.trim();
    }

    private static long userIdOf(UserDto user) {
        return user == null ? 0L : user.getUid();
    }

    private static String valueToText(Object value) {
        return String.valueOf(value);
    }

    private static String escapeSql(String text) {
        return text == null ? "" : text.replace("'", "''");
    }

    private static Integer numberOfRowStart(int value) {
        return Integer.valueOf(value);
    }

    private static MethodType longFromObject() {
        Class<?>[] ptypes = { Object.class };
        return MethodType.methodType(long.class, ptypes);
    }

    private static MethodType stringFromObject() {
        Class<?>[] ptypes = { Object.class };
        return MethodType.methodType(String.class, ptypes);
    }

    private static MethodType tableFromObject() {
        Class<?>[] ptypes = { Object.class };
        return MethodType.methodType(SqlTable.class, ptypes);
    }

    private static MethodType intFromObject() {
        Class<?>[] ptypes = { Object.class };
        return MethodType.methodType(int.class, ptypes);
    }

    private static String patternType(CawPattern pattern) {
        return pattern.getType();
    }

    private static int indexOf(String text, char c, int from) {
        return text.indexOf(c, from);
    }

    private static int indexOf(String text, String part) {
        return text.indexOf(part);
    }

    private static int countOf(String text, String part) {
        return org.apache.commons.lang3.StringUtils.countMatches(text, part);
    }

    private static <T> T lookupService(JNDILocator locator, String name, Class<T> type) throws NamingException {
        return type.cast(lookupService((Object) locator, (Object) name, (Object) type));
    }

    private static int minTableLevel(StSearchInfo info) {
        int min = 0;
        boolean first = true;
        for (StTableInfo table : info.getTables().values()) {
            if (first || table.getLevel() < min) {
                min = table.getLevel();
                first = false;
            }
        }
        return min;
    }
    // ---- plain helpers called by the methods above (end) ----

    private static MethodType biConsumerType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType biPredicateType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType boolOfObjectObject() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType booleanFromObjectType() {
		Class<?>[] ptypes = { java.lang.Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType booleanOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType booleanOfObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType booleanOfObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType booleanOfObjectsType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType booleanOfTwoObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType booleanType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType boxedLongType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Long.class, ptypes);
	}
    private static MethodType bufferConcatType() {
		Class<?>[] ptypes = { java.lang.Object.class, java.lang.Object.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType bufferOfObjectLong() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType bufferOfObjectPair() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType builderFromObjectObject() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType builderOfObjectPair() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType builderOfObjectsType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType builderOfTwoObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType builderResultType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType concatType() {
		Class<?>[] ptypes = { java.lang.Object.class, java.lang.Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType ddTableOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(DdTable.class, ptypes);
	}
    private static MethodType ddTableType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(DdTable.class, ptypes);
	}
    private static MethodType descriptorNoArgMessInfo() {
		Class<?>[] ptypes = {  };
		return MethodType.methodType(MessInfo.class, ptypes);
	}
    private static MethodType descriptorPairBoolean() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType descriptorPairVoid() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType descriptorToBoolean() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType descriptorToDdTable() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(DdTable.class, ptypes);
	}
    private static MethodType descriptorToMap() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType descriptorToModule() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Module.class, ptypes);
	}
    private static MethodType descriptorToStInfo() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StInfo.class, ptypes);
	}
    private static MethodType descriptorToString() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType flagSetType() {
		Class<?>[] ptypes = { Object.class, boolean.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType infoType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StInfo.class, ptypes);
	}
    private static MethodType intFromObjectType() {
		Class<?>[] ptypes = { java.lang.Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType intOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType intOfObjectAndInt() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType intOfObjectInt() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType itemType() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType listFromObjectType() {
		Class<?>[] ptypes = { java.lang.Object.class };
		return MethodType.methodType(List.class, ptypes);
	}
    private static MethodType listOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(List.class, ptypes);
	}
    private static MethodType listResultType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(List.class, ptypes);
	}
    private static MethodType longBoxedFromLong() {
		Class<?>[] ptypes = { long.class };
		return MethodType.methodType(Long.class, ptypes);
	}
    private static MethodType longFromObjectIntObject() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(long.class, ptypes);
	}
    private static MethodType longOfObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(long.class, ptypes);
	}
    private static MethodType longType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(long.class, ptypes);
	}
    private static MethodType mapOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType mapResultType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType mapType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType matchType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType methodType10() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType methodType12() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType methodType15() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType methodType17() {
		Class<?>[] ptypes = {  };
		return MethodType.methodType(MessInfo.class, ptypes);
	}
    private static MethodType methodType18() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(List.class, ptypes);
	}
    private static MethodType methodType25() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType methodType30() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(CawPattern.class, ptypes);
	}
    private static MethodType methodType4() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType methodType57() {
		Class<?>[] ptypes = { Object.class, Object.class, boolean.class, boolean.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType methodType6() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType methodType9() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType methodTypeBoolFromObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType methodTypeDdTableFromObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(DdTable.class, ptypes);
	}
    private static MethodType methodTypeEhcacheFromObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Ehcache.class, ptypes);
	}
    private static MethodType methodTypeIntFromObjectInt() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType methodTypeMapFromObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType methodTypeObjectFromObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType methodTypeStInfoFromObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StInfo.class, ptypes);
	}
    private static MethodType methodTypeStringBuilderFromObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType methodTypeStringFromObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType methodTypeStringFromObjectInt() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType methodTypeStringFromObjectIntInt() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType methodTypeVoidFromObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType moduleType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Module.class, ptypes);
	}
    private static MethodType noArgsToLocatorType() {
		Class<?>[] ptypes = {  };
		return MethodType.methodType(JNDILocator.class, ptypes);
	}
    private static MethodType objectBooleanToVoidType() {
		Class<?>[] ptypes = { Object.class, boolean.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType objectFromObjectObject() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType objectIntObjectToText() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType objectIntToVoidType() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType objectLongToBuffer() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType objectLongToBuilderType() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType objectOfObjectsType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType objectPairToBuilderType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType objectPairToObjectType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType objectPairToVoidType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType objectPairType() {
		Class<?>[] ptypes = { java.lang.Object.class, java.lang.Object.class };
		return MethodType.methodType(java.lang.Object.class, ptypes);
	}
    private static MethodType objectToBooleanType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType objectToCacheType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Ehcache.class, ptypes);
	}
    private static MethodType objectToCount() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType objectToEhcacheType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Ehcache.class, ptypes);
	}
    private static MethodType objectToListType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(List.class, ptypes);
	}
    private static MethodType objectToLongType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(long.class, ptypes);
	}
    private static MethodType objectToMapType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType objectToOperatorsType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Operators.class, ptypes);
	}
    private static MethodType objectToPatternType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(CawPattern.class, ptypes);
	}
    private static MethodType objectToSearchInfoType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StSearchInfo.class, ptypes);
	}
    private static MethodType objectToText() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType objectToVoidType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType objectTripleToObjectType() {
		Class<?>[] ptypes = { Object.class, Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType objectTripleToStringType() {
		Class<?>[] ptypes = { Object.class, Object.class, Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType objectsBooleanToStringType() {
		Class<?>[] ptypes = { Object.class, Object.class, boolean.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType objectsToBooleanType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType objectsToBuilderType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType objectsToStringBufferType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType objectsToStringBuilderType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType objectsToVoidType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType pairTextType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType patternOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(CawPattern.class, ptypes);
	}
    private static MethodType patternResultType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(CawPattern.class, ptypes);
	}
    private static MethodType predicateType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType searchInfoOfObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StSearchInfo.class, ptypes);
	}
    private static MethodType setResultType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Set.class, ptypes);
	}
    private static MethodType siteType10() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType siteType15() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType siteType18() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(List.class, ptypes);
	}
    private static MethodType siteType25() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType siteType26() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Operators.class, ptypes);
	}
    private static MethodType siteType38() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType siteType4() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType siteType43() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType siteType49() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType siteType9() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stInfoOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StInfo.class, ptypes);
	}
    private static MethodType stringBuilderOfObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType stringBuilderOfTwoObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType stringFromObjectIntObject() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringFromObjectType() {
		Class<?>[] ptypes = { java.lang.Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringOfObjectAndTwoInts() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringOfObjectIntInt() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringOfObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringOfObjectsAndFlag() {
		Class<?>[] ptypes = { Object.class, Object.class, boolean.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringResultType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType stringType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType tableOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(DdTable.class, ptypes);
	}
    private static MethodType tableType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(DdTable.class, ptypes);
	}
    private static MethodType textType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType twoObjectsToBooleanType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType twoObjectsToIntType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType type$12() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType type$14() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType type$15() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType type$20() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StInfo.class, ptypes);
	}
    private static MethodType type$23() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType type$4() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType type$5() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType type$6() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType type$9() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType typeBoolObj() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType typeBoolObjObj() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType typeIntObj() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType typeObjBoolean() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType typeObjBoxedLong() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Long.class, ptypes);
	}
    private static MethodType typeObjInt() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType typeObjIntInt() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType typeObjIntIntString() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType typeObjIntObjObject() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType typeObjIntString() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType typeObjIntToInt() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType typeObjLong() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(long.class, ptypes);
	}
    private static MethodType typeObjLongStringBuffer() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType typeObjMap() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Map.class, ptypes);
	}
    private static MethodType typeObjModule() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Module.class, ptypes);
	}
    private static MethodType typeObjObjBoolean() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType typeObjObjInt() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType typeObjObjStringBuffer() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}
    private static MethodType typeObjPairToBool() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType typeObjPairToVoid() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType typeObjSearchInfo() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(StSearchInfo.class, ptypes);
	}
    private static MethodType typeObjString() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType typeObjToBool() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}
    private static MethodType typeObjToText() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType typeObjectObjObj() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType typeOfInfo() {
		Class<?>[] ptypes = {  };
		return MethodType.methodType(MessInfo.class, ptypes);
	}
    private static MethodType typeOfInt() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}
    private static MethodType typeOfLang() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(MyMessLang.class, ptypes);
	}
    private static MethodType typeOfPair() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, ptypes);
	}
    private static MethodType typeOfText() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType typeOfTextWithInt() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(String.class, ptypes);
	}
    private static MethodType typeVoidObj() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType typeVoidObjObj() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidFromObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidFromObjectBoolean() {
		Class<?>[] ptypes = { Object.class, boolean.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidFromObjectLong() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidFromObjectObject() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidObjIntType() {
		Class<?>[] ptypes = { java.lang.Object.class, int.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidOfObject() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidOfObjectLongType() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidOfObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidOfObjectsType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidOfTwoObjects() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidPairType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType voidTwoObjType() {
		Class<?>[] ptypes = { java.lang.Object.class, java.lang.Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodHandle bootstrap() {
		return bootstrapHandle();
	}
    private static MethodHandle handle$0() {
		return bootstrapHandle();
	}
    private static MethodHandle lookupHandle() {
		return bootstrapHandle();
	}
    private static MethodHandle handle() {
		return bootstrapHandle();
	}

    private static MethodType longToLongType() {
		Class<?>[] ptypes = { long.class };
		return MethodType.methodType(Long.class, ptypes);
	}
    private static MethodType objectIntObjectToLongType() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(long.class, ptypes);
	}
    private static MethodType objectLongToVoidType() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType objectObjectToVoidType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(void.class, ptypes);
	}
    private static MethodType objectToSqlTableType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(SqlTable.class, ptypes);
	}

    // Reads the static field behind a member handle, as FieldAccessor does for the other callers.
    private static final class ConstantPool {
        static Object get(int handle) {
            return FieldAccessor.getStatic(handle);
        }
    }

    // Caches each linked call site, or the error raised while linking it, in its own cell.
    private static final class CallLinkage {
        /**
         * The highest index used here is 1185, so the length must stay one above the largest
         * index. A larger index throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(1186);
        final Object value;
        final LinkageError error;

        /**
         * Callers pass either a linked site with a null error, or a null site with an error.
         * Because site never returns null, exactly one of the two is set.
         */
        CallLinkage(Object object1, LinkageError error) {
            super();
            this.value = object1;
            this.error = error;
        }

        static CallLinkage keep(int index, Object object1, LinkageError error) {
            CallLinkage created = new CallLinkage(object1, error);
            // Only the first thread to store into an empty cell wins. A thread that loses the race
            // drops its own object, and the bootstrap may have run more than once for the same
            // index.
            StLookupLib.CallLinkage.cells.compareAndSet(index, null, created);
            // Re-reading the cell returns the winner's entry, so all racing threads go on with the
            // same call site or the same error.
            return StLookupLib.CallLinkage.cells.get(index);
        }

        Object get() {
            // A cached linking failure is rethrown on every call and never retried. The value is
            // null whenever an error is set.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Runs the bootstrap with the given lookup, name and type, and accepts the result only if
         * it is a CallSite whose target type matches the requested one.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (made instanceof CallSite) {
                    MethodType targetType = ((CallSite) made).getTarget().type();
                    // Index 2 is the type argument, because every caller passes the lookup, then
                    // the name, then the type. invokeExact in the callers needs this exact type,
                    // so a mismatch is rejected here at link time rather than on each call.
                    if (targetType.equals(arguments[2])) {
                        return made;
                    }
                    // This is a RuntimeException, so the catch below turns it into a
                    // BootstrapMethodError. That is a LinkageError, which the callers cache.
                    throw new WrongMethodTypeException();
                }

                // A non-CallSite result takes the same path: it is wrapped as a
                // BootstrapMethodError and then cached by the caller.
                throw new ClassCastException();
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2) {
                    if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                        throw new BootstrapMethodError();
                    }

                    Object identity = MethodHandles.identity((Class) arguments[2]);
                    return ((MethodHandle) identity).invoke(bootstrap.invokeWithArguments(arguments));
                }

                throw new BootstrapMethodError();
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            LinkageError result;
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }

            result = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                result = new IllegalAccessError(exception.getMessage());
            }

            if (exception instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(exception.getMessage());
            }

            if (exception instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(exception.getMessage());
            }

            Throwable cause = exception.getCause();
            if (cause == null) {
                cause = exception;
            }

            result.initCause(cause);
            return result;
        }

        // Rethrows any throwable without the compiler's checked-exception rules.
        static <T extends Throwable> RuntimeException pass(Throwable exception) throws T {
            // The cast to T is erased, so the original throwable leaves unchanged. The
            // RuntimeException return type lets callers write "throw pass(x)", but the method
            // never returns normally.
            throw (T) exception;
        }
    }

}
