/*
 * Keeps a registry of data-object handlers and supplies helpers for carrying configuration from
 * one environment into another. Handlers are registered by class name, then read back grouped by
 * menu or ordered by their declared dependencies. Lookup IDs held in filter trees pass through
 * four steps: getFilterLookupValue collects them, addOtherDbLookupDto turns them into lookup DTOs,
 * codeMatchCode maps each old ID to the current ID by matching codes, and replaceFilterLookupValue
 * rewrites the filters in place. getFilterFieldsPattern and getFooterFilterFieldsPattern build the
 * field-to-pattern maps those filter steps consult. The menu and dependency caches are built once
 * on first use, so every handler must be registered before either is first read.
 */
package com.zaldator.core.share.dataobject;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.DynamicField;
import com.zaldator.workflow.lang.BpmFields;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataObjectLib {
    /**
     * Registered handlers keyed by their getName(). Insertion order is kept, and both cached views
     * below follow it. Stays null until the first successful registration.
     */
    private static Map<String, DataObjectHandler> handlers = null;
    /**
     * Menu code to handlers, built once by getMenuOrderHandler. Nothing in this class resets it,
     * so handlers registered after the first build never show up here.
     */
    private static Map<String, List<DataObjectHandler>> menuOrderMap = null;
    /**
     * Dependency-ordered handler list, built once by getDependList under the same build-once rule
     * as menuOrderMap.
     */
    private static List<DataObjectHandler> dependList = null;

    /**
     * Instantiates the named class through ClassLib and stores it under its own getName(). It is
     * synchronized so the lazy map creation cannot race. An empty class name returns quietly. A
     * null instance is logged and dropped. A name that is already registered is also logged and
     * dropped, so the first registration wins.
     */
    public static synchronized void addDataObjectHandler(String className) {
        if (StringLib.isEmpty(className)) {
            return;
        }
        DataObjectHandler handler = ClassLib.getNewInstan(className, DataObjectHandler.class);
        if (handler != null) {
            if (handlers == null) {
                handlers = new LinkedHashMap<String, DataObjectHandler>(); //需要按创建保留顺序
            }
            // Duplicates are detected by handler name, not class name, so two different classes
            // that report the same getName() collide.
            if (!handlers.containsKey(handler.getName())) {
                handlers.put(handler.getName(), handler);
            } else {
                CawLog.error("DataObjectHandler is duplicate for : " + handler.getName());
            }
        } else {
            CawLog.error("DataObjectHandler is null for : " + className);
        }
    }

    /**
     * Not synchronized and does no lazy building. Returns null before any handler is registered
     * and for unknown names.
     */
    public static DataObjectHandler getDataObjectHandler(String name) {
        if (handlers == null) {
            return null;
        }
        return handlers.get(name);
    }

    /**
     * Groups handlers by menu code, keeping registration order within each group. An empty menu
     * code falls under "sys_others". Example: A(menu "m1"), B(""), C("m1") gives {"m1":[A,C],
     * "sys_others":[B]}.
     */
    public static synchronized Map<String, List<DataObjectHandler>> getMenuOrderHandler() {
        if (menuOrderMap == null) {
            menuOrderMap = new HashMap<>();
            //按菜单分组
            if (handlers == null) {
                // The empty map is already cached at this point, so a call made before any
                // registration fixes the result as empty for good.
                return menuOrderMap;
            }
            for (DataObjectHandler handler : handlers.values()) {
                String menuCode = handler.getMenuCode();
                if (StringLib.isEmpty(menuCode)) {
                    menuCode = "sys_others";
                }
                List<DataObjectHandler> handlerList = menuOrderMap.get(menuCode);
                if (handlerList == null) {
                    handlerList = new ArrayList<>();
                    menuOrderMap.put(menuCode, handlerList);
                }
                handlerList.add(handler);
            }
        }
        return menuOrderMap;
    }

    /**
     * Orders handlers so each comes after every handler named in its getDepends(); the depends
     * entries are matched against handler names. Each pass walks handlers in registration order
     * and places any handler whose dependencies are all placed, counting those placed earlier in
     * the same pass. Example: A depends on B, B has none, C depends on A. Pass 1 places only B.
     * Pass 2 places A and then C. Result [B, A, C].
     */
    public static synchronized List<DataObjectHandler> getDependList() {
        if (dependList == null) {
            List<DataObjectHandler> myList = new ArrayList<DataObjectHandler>();
            // Caps the number of passes at the handler count. Every pass places at least one
            // handler, either normally or by the forced step below, so n passes are enough to
            // place all n.
            int loop = handlers.size();
            Set<String> initSet = new HashSet<>();
            boolean change = false;
            do {
                loop--;
                change = false;
                for (Map.Entry<String, DataObjectHandler> entry : handlers.entrySet()) {
                    DataObjectHandler handler = entry.getValue();
                    // Handlers already placed are skipped, so each one appears in the list once.
                    if (initSet.contains(entry.getKey())) {
                        continue;
                    }
                    if (handler.getDepends().isEmpty()) {
                        myList.add(handler);
                        change = true;
                        initSet.add(entry.getKey());
                    } else {
                        boolean allIn = true;
                        for (String key : handler.getDepends()) {
                            if (!initSet.contains(key)) {
                                allIn = false;
                                break;
                            }
                        }
                        if (allIn) {
                            myList.add(handler);
                            change = true;
                            initSet.add(entry.getKey());
                        }
                    }
                }
                // A pass that placed nothing while handlers remain means a cycle, or a dependency
                // on a name that was never registered. The first unplaced handler in registration
                // order is then forced in so progress continues. Example: X depends on Y and Y on
                // X. Pass 1 places nothing and forces X; pass 2 places Y.
                if (!change && myList.size() < handlers.values().size()) {
                    //没有挑数项,而数项数量又没有达到, 存在 循环依赖, 强制输入部分数项
                    for (Map.Entry<String, DataObjectHandler> entry : handlers.entrySet()) {
                        DataObjectHandler handler = entry.getValue();
                        if (initSet.contains(entry.getKey())) {
                            continue;
                        }
                        myList.add(handler);
                        change = true;
                        initSet.add(entry.getKey());
                        break;
                    }
                }
            } while (change && loop > 0 && myList.size() < handlers.values().size());
            dependList = myList;
        }
        return dependList;
    }

    /**
     * Builds a header DTO stamped with the current time as a string, the server host and id, the
     * caw id and version, and the current user's code. When no user is in context, userAcc is left
     * unset.
     */
    public static DataShareObjectDto genDto(long beId, String code) {
        DataShareObjectDto dto = new DataShareObjectDto();
        dto.setBeId(beId);
        dto.setCode(code);
        dto.setDateStr(DateLib.dateTimeToString(DateLib.getCurTime()));
        dto.setJbossIp(CawLib.getJbossId_host());
        dto.setJbossId(CawLib.getJbossId());
        dto.setCawId(CawLib.getCawId());
        dto.setCawVer(CawLib.getCawVersion());
        UserDto user = CawContext.getUser();
        if (user != null) {
            dto.setUserAcc(user.getUsercode());
        }
        return dto;
    }

    /**
     * DataObjectBaseDto 转换为 DsEntryObject
     *
     * @param dto      DataObjectBaseDto
     * @param entryObj DsEntryObject
     */
    public static void dtoToDsEntry(DataObjectBaseDto dto, DsEntryObject entryObj) {
        // The key is the DTO's data-object name, which dsEntryToDto later requires to match. The
        // value is the fastjson serialization of the whole DTO. The DTO's own hook runs last, so
        // it can add to or overwrite what was set here.
        entryObj.setKey(dto.getDataObjectName());
        entryObj.setValue(JSON.toJSONString(dto));
        dto.dtoToDsEntry(entryObj);
    }

    /**
     * Does nothing unless the entry key equals the DTO's data-object name; a mismatch returns
     * without error. getDataObjectName() is dereferenced, so it must not be null.
     */
    public static void dsEntryToDto(DsEntryObject entryObj, DataObjectBaseDto dto) {
        if (!dto.getDataObjectName().equals(entryObj.getKey())) {
            return;
        }
        dto.dsEntryToDto(entryObj);
    }

    /**
     * Reads a Java-serialized object written by genObjectToFile and casts it to T. The cast is
     * unchecked and the class argument is not consulted, so a type mismatch only fails where the
     * caller uses the result as a concrete type.
     */
    public static <T> T restoreFileToObject(String path, Class<T> classz) {
        File f = FileLib.createJavaFile(path);
        return (T) FileLib.readObjectIgnoreException(f);
    }

    //新旧环境lookup不一定是同一个值, 在环境A中的Id, 放置到环境B中,不一定是同一条记录
    public static Map<String, Map<Long, Long>> codeMatchCode(Map<String, List<StLookupDto>> dtoMap,
                                                             Map<String, Map<Long, String>> stSearchIdCodeMap) {
        // Same as the three-argument form with beId 0.
        return codeMatchCode(dtoMap, stSearchIdCodeMap, 0);
    }

    /**
     * Works in three phases. First, for each pattern key in dtoMap, it records the source
     * environment's id->code pairs into stSearchIdCodeMap. Second, it asks
     * EntityHandlerLib.getIdByCode for the current environment's IDs of those codes. Third, it
     * joins the two into old ID -> current ID. Example: {"cust":[7/"C01", 9/"C02"]} with
     * getIdByCode returning {"C01":120} gives {"cust":{7:120}}; 9 drops out.
     */
    public static Map<String, Map<Long, Long>> codeMatchCode(Map<String, List<StLookupDto>> dtoMap,
                                                             Map<String, Map<Long, String>> stSearchIdCodeMap, long beId) {
        Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<>();
        if (dtoMap == null || dtoMap.isEmpty()) {
            return stSearchIdIdMap;
        }
        // A null map is replaced locally, so the caller then cannot see the id->code pairs. A
        // caller's non-null map is filled in place and can later be used to show codes in
        // messages.
        if (stSearchIdCodeMap == null) {
            stSearchIdCodeMap = new HashMap<>();
        }
        //将新环境获取到的Dto的ID与CODE录入到Map<Id,Code>进行对比
        for (Map.Entry<String, List<StLookupDto>> entry : dtoMap.entrySet()) {
            Map<Long, String> idCodeMap = new HashMap<>(); //Map<Id, Code>
            // An existing entry for the same pattern key is replaced, not merged. Keys already in
            // the caller's map that are not in dtoMap are still carried through the later phases.
            stSearchIdCodeMap.put(entry.getKey(), idCodeMap);
            for (StLookupDto stLookupDto : entry.getValue()) {
                idCodeMap.put(stLookupDto.getId(), stLookupDto.getCode());
            }
        }
        //将Map<Id, Code> 转换到 Map<Code, Id>
        Map<String, Map<String, Long>> stSearchCodeIdMap = new HashMap<>();
        for (Map.Entry<String, Map<Long, String>> entry : stSearchIdCodeMap.entrySet()) {
            String key = entry.getKey();
            Map<Long, String> idCodeMap = entry.getValue();
            // Empty maps skip the database lookup. The join loop later iterates nothing for them,
            // so their absent code map is never read.
            if (idCodeMap.isEmpty()) {
                continue;
            }
            //通过Code获取该Code在该环境所对应的ID
            Map<String, Long> codeIdsMap = EntityHandlerLib.getIdByCode(key, key, idCodeMap.values(), null,
                    beId, key, null, null, null, 0);
            stSearchCodeIdMap.put(key, codeIdsMap);
        }
        //麻烦的在于ID对比
        for (Map.Entry<String, Map<Long, String>> entry : stSearchIdCodeMap.entrySet()) {
            String key = entry.getKey();
            Map<Long, String> idCodeMap = entry.getValue();
            Map<String, Long> codeIdsMap = stSearchCodeIdMap.get(key);
            Map<Long, Long> IdIdMap = new HashMap<>();
            for (Map.Entry<Long, String> idCodeEntry : idCodeMap.entrySet()) {
                Long id = codeIdsMap.get(idCodeEntry.getValue());
                // Only positive current IDs are kept. An unmatched code leaves no entry, and
                // callers treat that absence as "no counterpart here".
                if (id != null && id > 0l) {
                    IdIdMap.put(idCodeEntry.getKey(), id);
                }
            }
            // Every pattern key gets an entry, even when it maps nothing.
            stSearchIdIdMap.put(key, IdIdMap);
        }
        //最终情况: Map<旧环境ID, 新环境ID>
        return stSearchIdIdMap;
    }
    //替换Filter中的LookupId
    public static void replaceFilterLookupValue(FilterGroupDto filterData, Map<String, String> patternMap, Map<String, Map<Long, Long>> curDbLookuValueMap) {
        if (filterData == null || filterData.getCriterias().isEmpty()) {
            return;
        }
        // Invalid leaves are gathered and removed after the loop, not while the same list is being
        // iterated.
        List<FilterCriteria> invalidCond = new ArrayList<>();
        for (FilterCriteria criteria : filterData.getCriterias()) {
            if (criteria instanceof FilterCriteriaDto) {
                FilterCriteriaDto filterCriteriaDto = (FilterCriteriaDto) criteria;
                // A null patternMap marks every leaf of this group invalid. Nested groups are
                // still visited and lose their own leaves.
                if (StringLib.isEmpty(filterCriteriaDto.getField()) || patternMap == null
                        || !patternMap.containsKey(filterCriteriaDto.getField())) {
                    invalidCond.add(criteria);
                    continue;
                }
                if (filterCriteriaDto.getValue() == null) {
                    continue; //无值
                }
                String patternCode = patternMap.get(filterCriteriaDto.getField());
                CawPattern pattern = CawGlobal.getPattern(patternCode);
                if (!(pattern instanceof LookupPattern)) {
                    continue; //不是Lookup的,不需要读取其数据
                }
                if (curDbLookuValueMap == null) {
                    filterCriteriaDto.setValue(null); //原先有值,现在没值了
                    continue;
                }
                Map<Long, Long> curDbLookuValue = curDbLookuValueMap.get(patternCode);
                if (curDbLookuValue == null || curDbLookuValue.isEmpty()) {
                    filterCriteriaDto.setValue(null); //原先有值,现在没值了
                    continue;
                }
                StSearchInfo stSearchInfo = CawGlobal.getSearchInfo(patternCode);
                if (stSearchInfo == null) {
                    filterCriteriaDto.setValue(null); //原先有值,现在没值了
                    continue;
                }
                if (StringLib.isNotEmpty(stSearchInfo.getAccessModule())) {
                    Module module = CawGlobal.getModule(stSearchInfo.getAccessModule());
                    if (module == null || module.showBeOption()) {
                        filterCriteriaDto.setValue(null); //原先有值,现在没值了
                        continue;
                    }
                }
                // IN and NOTIN values must be Object[]. Each element is converted to long and
                // mapped, and unmapped elements are dropped. The result holds Strings. Example:
                // [7, 9] with {7:120} gives ["120"]. If nothing maps, an empty array is stored,
                // not null.
                if (Operators.IN.equals(filterCriteriaDto.getOperator())
                        || Operators.NOTIN.equals(filterCriteriaDto.getOperator())) {
                    //数组型
                    List<String> curDbValue = new ArrayList<>();
                    Object[] otherDbValue = (Object[]) filterCriteriaDto.getValue();
                    for (Object item : otherDbValue) {
                        long otherDbId = ConvertLib.toLong(item);
                        Long curDbId = curDbLookuValue.get(otherDbId);
                        if (curDbId != null && curDbId > 0) {
                            curDbValue.add(ConvertLib.toString(curDbId));
                        }
                    }
                    filterCriteriaDto.setValue(curDbValue.toArray());
                } else {
                    //单一型
                    long otherDbId = ConvertLib.toLong(filterCriteriaDto.getValue());
                    Long curDbId = curDbLookuValue.get(otherDbId);
                    if (curDbId != null && curDbId > 0) {
                        filterCriteriaDto.setValue(curDbId);
                    } else {
                        filterCriteriaDto.setValue(null); //原先有值,现在没值了
                    }
                }
            } else if (criteria instanceof FilterGroupDto) {
                // Nested groups use the same maps, and their invalid leaves are removed from the
                // nested group's own list.
                replaceFilterLookupValue((FilterGroupDto) criteria, patternMap, curDbLookuValueMap);
            }
        }
        filterData.getCriterias().removeAll(invalidCond);
    }

    /**
     * Validates each leaf against the module's tables and the data dictionary and rewrites lookup
     * IDs through stSearchIdIdMap. It returns a CheckMsg on the first problem, or null on success.
     * A field without a dot resolves against the module's main table; "table.field" is split.
     * Leaves checked before an error may already have been rewritten.
     */
    @Deprecated
    public static CheckMsg handlerFilterGroupLookupString(FilterGroupDto filterData, Module module,
                                                          Map<String, Map<Long, Long>> stSearchIdIdMap,
                                                          Map<String, Map<Long, String>> stSearchIdCodeMap) {
        String tableName = null;
        String fieldName = null;
        for (FilterCriteria criteria : filterData.getCriterias()) {
            if (criteria instanceof FilterCriteriaDto) {
                FilterCriteriaDto filterCriteriaDto = (FilterCriteriaDto) criteria;
                if (StringLib.isEmpty(filterCriteriaDto.getField())) {
                    CheckMsg msg = CheckMsgLib.createMsg(CawError.FILTERGROUP_ERRORFIELD);
                    return msg;
                }
                if (filterCriteriaDto.getField().indexOf('.') < 0) {
                    tableName = module.getMainTable();
                    fieldName = filterCriteriaDto.getField();
                } else {
                    String[] strArray = filterCriteriaDto.getField().split("\\.");
                    // Fields with three or more dotted segments are skipped without validation or
                    // rewriting.
                    if (strArray.length > 2) {
                        continue;
                    }
                    tableName = strArray[0];
                    fieldName = strArray[1];
                }
                if (!module.getTable().containsKey(tableName)) {
                    CheckMsg msg = CheckMsgLib.createMsg(CawError.FILTERGROUP_CANNOTFINDFIELD);
                    msg.setInfo_desc(msg.getInfo_desc().replace("%fieldStr%", filterCriteriaDto.getField()));
                    return msg;
                }
                DdTable table = CawGlobal.getDDTable(tableName);
                if (table == null) {
                    CheckMsg msg = CheckMsgLib.createMsg(CawError.FILTERGROUP_CANNOTFINDFIELD);
                    msg.setInfo_desc(msg.getInfo_desc().replace("%fieldStr%", filterCriteriaDto.getField()));
                    return msg;
                }
                DdColumn ddColumn = table.getColumn().get(fieldName);
                if (ddColumn == null) {
                    CheckMsg msg = CheckMsgLib.createMsg(CawError.FILTERGROUP_CANNOTFINDFIELD);
                    msg.setInfo_desc(msg.getInfo_desc().replace("%fieldStr%", filterCriteriaDto.getField()));
                    return msg;
                }
                CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
                if (pattern instanceof LookupPattern) {
                    Map<Long, Long> idIdMap = stSearchIdIdMap.get(ddColumn.getDefPattern());
                    Map<Long, String> oldIdMap = stSearchIdCodeMap.get(ddColumn.getDefPattern()); //旧值ID，code
                    // getOperator() is dereferenced here, so it must be set. A single value is
                    // replaced by the current ID as a String. When there is no map or no mapping,
                    // the source code from stSearchIdCodeMap is appended to the message if it is
                    // known.
                    if (!filterCriteriaDto.getOperator().equals(Operators.IN)
                            && !filterCriteriaDto.getOperator().equals(Operators.NOTIN)) {
                        Long oldId = ConvertLib.toLong(ConvertLib.toLong(filterCriteriaDto.getValue()));
                        if (idIdMap == null) {
                            CheckMsg msg = CheckMsgLib.createMsg(CawError.FILTERGROUP_CANNOTFINDLOOKUPCODE);
                            if (oldIdMap != null) {
                                String code = oldIdMap.get(oldId);
                                if (!StringLib.isEmpty(code)) {
                                    msg.setInfo_desc(msg.getInfo_desc() + "(" + code + ")");
                                }
                            }
                            return msg;
                        }
                        Long newId = idIdMap.get(oldId);
                        if (newId == null || newId == 0) {
                            CheckMsg msg = CheckMsgLib.createMsg(CawError.FILTERGROUP_CANNOTFINDLOOKUPCODE);
                            if (oldIdMap != null) {
                                String code = oldIdMap.get(oldId);
                                if (!StringLib.isEmpty(code)) {
                                    msg.setInfo_desc(msg.getInfo_desc() + "(" + code + ")");
                                }
                            }
                            return msg;
                        }
                        //替换ID
                        filterCriteriaDto.setValue(ConvertLib.toString(newId));
                    } else {
                        // Collects the mapped IDs and joins the codes of unmapped IDs with "; ".
                        // Example: [7, 9], map {7:120}, codes {9:"C02"} returns an error ending
                        // "(C02)". An unmapped ID that has no known code adds nothing to codeStr
                        // and is silently dropped if other IDs map.
                        Object[] objArray = (Object[]) filterCriteriaDto.getValue();
                        List<String> idList = new ArrayList<>();
                        StringBuilder codeStr = new StringBuilder();
                        for (Object object : objArray) {
                            Long oldId = ConvertLib.toLong(object);
                            if (idIdMap == null) {
                                if (oldIdMap != null) {
                                    String code = oldIdMap.get(oldId);
                                    if (!StringLib.isEmpty(code)) {
                                        if (codeStr.length() > 0) {
                                            codeStr.append("; ");
                                        }
                                        codeStr.append(code);
                                    }
                                }
                            } else {
                                Long newId = idIdMap.get(oldId);
                                if (newId != null && newId != 0) {
                                    idList.add(ConvertLib.toString(newId));
                                } else if (oldIdMap != null) {
                                    String code = oldIdMap.get(oldId);
                                    if (!StringLib.isEmpty(code)) {
                                        if (codeStr.length() > 0) {
                                            codeStr.append("; ");
                                        }
                                        codeStr.append(code);
                                    }
                                }
                            }
                        }
                        // With no id map, idList stays empty, so this branch always errors.
                        if (idList.isEmpty() || codeStr.length() > 0) {
                            CheckMsg msg = CheckMsgLib.createMsg(CawError.FILTERGROUP_CANNOTFINDLOOKUPCODE);
                            msg.setInfo_desc(msg.getInfo_desc() + "(" + codeStr.toString() + ")");
                            return msg;
                        }
                        //替换Id 数组
                        filterCriteriaDto.setValue(idList.toArray());
                    }
                }
            } else if (criteria instanceof FilterGroupDto) {
                FilterGroupDto filterGroupDto = (FilterGroupDto) criteria;
                CheckMsg msg = handlerFilterGroupLookupString(filterGroupDto, module, stSearchIdIdMap, stSearchIdCodeMap);
                if (msg != null) {
                    return msg;
                }
            }
        }
        return null;
    }

    /**
     * Flattens menu -> table -> column -> set of bad code values into a four-column SqlTable, one
     * row per column with a non-empty set. The menu key is shown as its handler's text; tables
     * unknown to the data dictionary are skipped. Example: {"m":{"t":{"c":{"A","B"}}}} gives one
     * row whose codeValue is "A; B", in the set's iteration order.
     */
    public static SqlTable genErrorSqlTable(Map<String, Map<String, Map<String, Set<String>>>> allColumnMap) {
        SqlTable sqlTable = new SqlTable();
        sqlTable.addField(new SqlTableField("menu", String.class)); //菜单名字
        sqlTable.addField(new SqlTableField("tableName", String.class)); //表名
        sqlTable.addField(new SqlTableField("columnName", String.class)); //字段
        sqlTable.addField(new SqlTableField("codeValue", String.class)); //错误数值
        for (Map.Entry<String, Map<String, Map<String, Set<String>>>> menuEntry : allColumnMap.entrySet()) {
            DataObjectHandler handler = DataObjectLib.getDataObjectHandler(menuEntry.getKey());
            for (Map.Entry<String, Map<String, Set<String>>> tableEntry : menuEntry.getValue().entrySet()) {
                DdTable ddTable = CawGlobal.getDDTable(tableEntry.getKey());
                if (ddTable == null) {
                    continue;
                }
                for (Map.Entry<String, Set<String>> columnEntry : tableEntry.getValue().entrySet()) {
                    DdColumn ddColumn = ddTable.getColumn().get(columnEntry.getKey());
                    if (columnEntry.getValue().isEmpty()) {
                        continue;
                    }
                    StringBuilder codeValue = new StringBuilder();
                    boolean first = true;
                    for (String codeStr : columnEntry.getValue()) {
                        if (first) {
                            first = false;
                        } else {
                            codeValue.append("; ");
                        }
                        codeValue.append(codeStr);
                    }
                    int index = sqlTable.addRow();
                    // An unregistered menu key leaves the menu cell unset rather than skipping the
                    // row.
                    if (handler != null) {
                        sqlTable.setString(index, "menu", handler.getMess());
                    }
                    sqlTable.setString(index, "tableName", ddTable.getMess());
                    // A column missing from the data dictionary falls back to its raw name.
                    if (ddColumn == null) {
                        sqlTable.setString(index, "columnName", columnEntry.getKey());
                    } else {
                        sqlTable.setString(index, "columnName", ddColumn.getMess());
                    }
                    sqlTable.setString(index, "codeValue", codeValue.toString());
                }
            }
        }
        return sqlTable;
    }

    /**
     * Builds a field path -> pattern code map for filter fields, taking only tables with an empty
     * cpnType. A lookup column adds "table.col" plus ".c" and ".d" keys. showSecLevel expands into
     * the lookup's access-module main table, and from there one more level. Example: lookup column
     * order.cust with pattern "customer" gives "order.cust":"customer", "order.cust.c":"code",
     * "order.cust.d":"desc". A plain "region" column one level down adds "order.cust.region" with
     * its own pattern.
     */
    public static Map<String, String> getFilterFieldsPattern(String moduleName, boolean includeRole, boolean showSecLevel,
                                                             boolean skipHtmlField, boolean onlyLookup, boolean extendHandler) {
        Map<String, String> result = new HashMap<>();
        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            return result;

        }
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            MdTable mdTable = entry.getValue();
            // getCpnType() must be non-null here; a non-empty value excludes the table.
            if (!mdTable.getCpnType().isEmpty()) {
                continue; //明细表不处理
            }
            // The data-dictionary table is dereferenced without a null check, unlike the other
            // methods here.
            DdTable ddTable = CawGlobal.getDDTable(entry.getKey());
            for (DdColumn col : ddTable.getColumn().values()) {
                if (col.isSkipLookup()) {
                    continue;
                }
                CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
                // With skipHtmlField, columns whose pattern code is "html" are left out at every
                // depth.
                if (skipHtmlField && pattern != null && "html".equals(pattern.getCode())) {
                    continue;
                }
                if (pattern instanceof LookupPattern) {
                    //取得查询信息
                    DataObjectLib.addLookupFilterFieldsPattern(result, entry.getKey() + "." + col.getName(), col.getDefPattern(), onlyLookup);

                    //显示第二层
                    if (showSecLevel) {
                        StSearchInfo stSearch = CawGlobal.getSearchInfo(col.getDefPattern());
                        if (stSearch != null && !StringLib.isEmpty(stSearch.getAccessModule())) {
                            Module secModule = CawGlobal.getModule(stSearch.getAccessModule());
                            if (secModule == null) {
                                // This continue advances the outer column loop, so the role entry
                                // below is also skipped for this column.
                                continue;
                            }
                            DdTable secTable = CawGlobal.getDDTable(secModule.getMainTable());
                            for (DdColumn secCol : secTable.getColumn().values()) {
                                if (secCol.isSkipLookup()) {
                                    continue;
                                }
                                // At the second and third levels, code and desc are left out
                                // because the ".c" and ".d" keys already cover them, as are the
                                // shared excluded system fields.
                                if (secCol.getName().equals("code") || secCol.getName().equals("desc")) {
                                    continue;
                                }
                                if (BpmFields.FormulaField.excludeSysFields.contains(secCol.getName())) {
                                    continue;
                                }
                                CawPattern secPattern = CawGlobal.getPattern(secCol.getDefPattern());
                                if (skipHtmlField && secPattern != null && "html".equals(secPattern.getCode())) {
                                    continue;
                                }
                                String secFieldName = entry.getKey() + "." + col.getName() + "." + secCol.getName();
                                if (secPattern instanceof LookupPattern) {
                                    //取得查询信息
                                    DataObjectLib.addLookupFilterFieldsPattern(result, secFieldName, secCol.getDefPattern(), onlyLookup);
                                    //显示第三层
                                    StSearchInfo secStSearch = CawGlobal.getSearchInfo(secCol.getDefPattern());
                                    if (secStSearch != null && !StringLib.isEmpty(secStSearch.getAccessModule())) {
                                        Module thirdModule = CawGlobal.getModule(secStSearch.getAccessModule());
                                        if (thirdModule == null) {
                                            continue;
                                        }
                                        DdTable thirdTable = CawGlobal.getDDTable(thirdModule.getMainTable());
                                        for (DdColumn thirdCol : thirdTable.getColumn().values()) {
                                            if (thirdCol.isSkipLookup()) {
                                                continue;
                                            }
                                            if (thirdCol.getName().equals("code") || thirdCol.getName().equals("desc")) {
                                                continue;
                                            }
                                            if (BpmFields.FormulaField.excludeSysFields.contains(thirdCol.getName())) {
                                                continue;
                                            }
                                            CawPattern thirdPattern = CawGlobal.getPattern(thirdCol.getDefPattern());
                                            if (skipHtmlField && thirdPattern != null && "html".equals(thirdPattern.getCode())) {
                                                continue;
                                            }
                                            String thirdFieldName = secFieldName + "." + thirdCol.getName();
                                            if (thirdPattern instanceof LookupPattern) {
                                                DataObjectLib.addLookupFilterFieldsPattern(result, thirdFieldName, thirdCol.getDefPattern(), onlyLookup);
                                            } else {
                                                if (!onlyLookup) {
                                                    result.put(thirdFieldName, thirdCol.getDefPattern());
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (!onlyLookup) {
                                        result.put(secFieldName, secCol.getDefPattern());
                                    }
                                }
                            }
                        }
                    }

                    //显示role
                    if (includeRole && ("user".equals(pattern.getCode()) || "simpleUser".equals(pattern.getCode()))) {
                        result.put("[F]" + entry.getKey() + "." + col.getName() + "[R]", "role");
                    }
                } else {
                    if (!onlyLookup) {
                        result.put(entry.getKey() + "." + col.getName(), col.getDefPattern());
                    }
                }
            }
        }
        if (extendHandler) {
            List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(moduleName);
            List<DynamicField> fields;
            for (EntityHandler eh : eHandlers) {
                if (eh == null) {
                    continue;
                }
                fields = eh.extendDynamicField(moduleName);
                if (fields != null && fields.size() > 0) {
                    for (DynamicField field : fields) {
                        // Existing keys win, so across handlers the first dynamic field of a given
                        // name is kept.
                        if (!result.containsKey("sr_" + field.getFieldName())) {
                            result.put("sr_" + field.getFieldName(), field.getPatternKey());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * With onlyLookup false, two sub-keys are added that map to the literal pattern codes "code"
     * and "desc".
     */
    private static void addLookupFilterFieldsPattern(Map<String, String> patternMap, String fieldKey, String pattern, boolean onlyLookup) {
        patternMap.put(fieldKey, pattern);
        if (!onlyLookup) {
            patternMap.put(fieldKey + ".c", "code");
            patternMap.put(fieldKey + ".d", "desc");
        }
    }

    /**
     * Covers only detail tables: the main table, tables with an empty cpnType, and tables that are
     * missing or marked sys are all skipped. Columns are dropped when flagged skipLookup, buildin
     * or sys, when they carry a multi-lookup, or when they are the table's hpk or "id". Lookups
     * are not expanded. Example: detail "line" with lookup column "item" gives "line.item" mapped
     * to its pattern.
     */
    public static Map<String, String> getFooterFilterFieldsPattern(String moduleName, boolean onlyLookup) {
        //排除明细表系统字段
        //排除明细表主键, Id
        Map<String, String> result = new HashMap<>();
        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            return result;
        }
        for (MdTable mdTable : module.getTable().values()) {
            String tableName = mdTable.getName();
            if (tableName.equals(module.getMainTable())) {
                continue; //主表排除
            }
            if (StringLib.isEmpty(mdTable.getCpnType())) {
                continue; //非明细不处理
            }
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            if (ddTable == null || ddTable.isSys()) {
                continue; //系统表 不处理
            }
            for (DdColumn col : ddTable.getColumn().values()) {
                if (col.isSkipLookup() || col.isBuildin() || col.isSys()) {
                    continue;
                }
                if (StringLib.isNotEmpty(col.getMultiLookup())) {
                    continue;
                }

                //处理lookup 第一层 , 不处理 Id, HPK
                String colName = col.getName();
                // getHpk() is dereferenced, so every detail table needs it set.
                if (mdTable.getHpk().equals(colName) || "id".equals(colName)) {
                    continue;
                }

                if (onlyLookup) {
                    CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
                    if (!(pattern instanceof LookupPattern)) {
                        continue;
                    }
                }
                result.put(tableName + "." + colName, col.getDefPattern());
            }
        }
        return result;
    }

    /**
     * Gathers lookup IDs referenced in a filter tree into the caller's lookupValueMap, grouped by
     * pattern code; the map must be non-null. Only positive IDs are added. A pattern's set is
     * created even if all its values are non-positive. It uses the same skip rules as
     * replaceFilterLookupValue but leaves invalid leaves in place.
     */
    public static void getFilterLookupValue(FilterGroupDto filterData, Map<String, String> patternMap, Map<String, Set<Long>> lookupValueMap) {
        if (filterData == null || filterData.getCriterias().isEmpty()) {
            return;
        }
        if (patternMap == null || patternMap.isEmpty()) {
            return;
        }
        for (FilterCriteria criteria : filterData.getCriterias()) {
            if (criteria instanceof FilterCriteriaDto) {
                FilterCriteriaDto filterCriteriaDto = (FilterCriteriaDto) criteria;
                if (StringLib.isEmpty(filterCriteriaDto.getField()) || !patternMap.containsKey(filterCriteriaDto.getField())) {
                    continue;
                }
                if (filterCriteriaDto.getValue() == null) {
                    continue; //无值
                }
                String patternCode = patternMap.get(filterCriteriaDto.getField());
                CawPattern pattern = CawGlobal.getPattern(patternCode);
                if (!(pattern instanceof LookupPattern)) {
                    continue; //不是Lookup的,不需要读取其数据
                }
                if (!lookupValueMap.containsKey(patternCode)) {
                    lookupValueMap.put(patternCode, new HashSet<>());
                }
                if (Operators.IN.equals(filterCriteriaDto.getOperator())
                        || Operators.NOTIN.equals(filterCriteriaDto.getOperator())) {
                    // IN and NOTIN values must be Object[]; each element is converted on its own,
                    // so mixed numeric and string IDs both work as far as ConvertLib.toLong does.
                    Object[] objArray = (Object[]) filterCriteriaDto.getValue();
                    for (Object object : objArray) {
                        long id = ConvertLib.toLong(object);
                        if (id > 0) {
                            lookupValueMap.get(patternCode).add(id);
                        }
                    }
                } else {
                    long id = ConvertLib.toLong(filterCriteriaDto.getValue());
                    if (id > 0) {
                        lookupValueMap.get(patternCode).add(id);
                    }
                }
            } else if (criteria instanceof FilterGroupDto) {
                getFilterLookupValue((FilterGroupDto) criteria, patternMap, lookupValueMap);
            }
        }
    }

    /**
     * Resolves the collected IDs into lookup DTOs and appends them per pattern to sysAddDependce.
     * That gives the pattern -> DTO list shape that codeMatchCode takes as dtoMap. IDs with no DTO
     * are skipped, and a pattern with none found gets no list. Repeated calls append again, so
     * duplicates can build up.
     */
    public static void addOtherDbLookupDto(Map<String, Set<Long>> lookupValueMap, Map<String, List<StLookupDto>> sysAddDependce) {
        if (lookupValueMap == null || lookupValueMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Set<Long>> entry : lookupValueMap.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            // Loads the whole ID set in one call before the per-id getDto reads below.
            StLookupLib.fillCacheDto(entry.getKey(), entry.getValue());
            for (Long id : entry.getValue()) {
                StLookupDto lookupDto = StLookupLib.getDto(entry.getKey(), id);
                if (lookupDto != null) {
                    List<StLookupDto> dtoList = sysAddDependce.get(entry.getKey());
                    if (dtoList == null) {
                        dtoList = new ArrayList<>();
                        sysAddDependce.put(entry.getKey(), dtoList);
                    }
                    dtoList.add(lookupDto);
                }
            }
        }
    }

    /**
     * Java-serializes obj to path for later reading by restoreFileToObject. The object graph must
     * be Serializable. Any failure is logged and swallowed, so the caller gets no signal, and a
     * partly written file may remain.
     */
    public static void genObjectToFile(Object obj, String path) {
        File f = FileLib.createJavaFile(path);
        try (FileOutputStream fout = new FileOutputStream(f)) {
            ObjectOutputStream oos = new ObjectOutputStream(fout);
            oos.writeObject(obj);
            // Closing the object stream flushes its buffer into the file. The file stream is then
            // closed again by try-with-resources, which has no further effect.
            oos.close();
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }
}
