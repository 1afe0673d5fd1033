package com.zaldator.core.share.handler;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.dto.ge.AccessRightDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.ireport.PdfEmailDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

/**
 * The Class EntityHandlerLib. for entity handler
 */
public class EntityHandlerLib {
    /**
     * Registry of entity handlers keyed by module name. The key "" holds handlers that apply to
     * every module, because addHandler stores empty and "*" modules there.
     */
    private static final Map<String, List<EntityHandler>> handlerMap = new HashMap<>();
    /**
     * Resolved lazily by initSearch. It stays null until a lookup succeeds.
     */
    private static SearchLocal search = null;

    /**
     * Looks up the search bean only while it is still unresolved. On a NamingException the stack
     * trace is printed and search stays null, so the next call tries the lookup again.
     */
    private static void initSearch() {
        if (search == null) {
            try {
                search = JNDILocator.getInstance().lookupEJB("SearchEJB",
                        SearchLocal.class);
            } catch (NamingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets the hanlders. for EntityHandlers by module
     *
     * @param module the module
     * @return the hanlders
     */
    public static List<EntityHandler> getHanlders(String module) {
        // Returns the module's own handlers first, then the shared ("") handlers. Callers that
        // stop at the first non-null answer therefore let module-specific handlers win. The result
        // is null when neither list exists.
        List<EntityHandler> handlers = handlerMap.get(module);
        List<EntityHandler> baseHandlers = handlerMap.get("");
        if (handlers == null) {
            // When only one side exists, the stored registry list itself is returned rather than a
            // copy. Adding to or removing from it changes the registry.
            return baseHandlers;
        } else if (baseHandlers == null) {
            return handlers;
        }

        // A new list is built only when both sides exist. For example, 2 module handlers and 1
        // shared handler give a 3-element list in that order.
        List<EntityHandler> hl = new ArrayList<>();
        hl.addAll(handlers);
        hl.addAll(baseHandlers);
        return hl;
    }

    /**
     * Adds the handler. by module and className
     *
     * @param module    the module
     * @param className the class name
     */
    public static void addHandler(String module, String className) {
        EntityHandler handler = ClassLib.getNewInstan(className,
                EntityHandler.class);
        // If no instance came back for the class name, nothing is registered.
        if (handler == null) {
            return;
        }
        addHandler(module, handler);
    }

    /**
     * Adds the handler. by Entity Handler
     *
     * @param module  the module
     * @param handler the handler
     */
    public static void addHandler(String module, EntityHandler handler) {
        String key = module;
        // Empty and "*" both register under the shared key, so the handler is returned for every
        // module by getHanlders.
        if (StringLib.isEmpty(key) || "*".equals(key)) {
            key = "";
        }
        List<EntityHandler> handlers = handlerMap.get(key);
        if (handlers == null) {
            handlers = new ArrayList<>();
            handlerMap.put(key, handlers);
        }
        // Duplicates are not checked. The same handler added twice runs twice, and registration
        // order is call order.
        handlers.add(handler);
    }

    /**
     * Gets the id by code.
     *
     * @param searchType   the search type
     * @param moduleType   the module type
     * @param codeList     the code list
     * @param lookupCaches the look up caches
     * @param beId         the be id
     * @param srcModule    the src module
     * @param entity       the entity
     * @param tableName    the table name
     * @param fieldName    the field name
     * @param sqlTableRow  the sql table row
     * @return the id by code
     */
    public static Map<String, Long> getIdByCode(String searchType, String moduleType,
                                                Collection<String> codeList, Map<String, Map<String, Long>> lookupCaches, long beId,
                                                String srcModule, SqlEntity entity, String tableName, String fieldName, int sqlTableRow) {
        // Passes a fresh empty parameter map, so none of the check flags read from it are set.
        return getIdByCode(searchType, moduleType, codeList, lookupCaches, beId, srcModule,
                entity, tableName, fieldName, sqlTableRow, new HashMap<String, Object>());
    }

    /**
     * Gets the id by code. The function to implements by EntityHandler
     *
     * @param searchType   the search type
     * @param moduleType   the module type
     * @param codeList     the code list
     * @param lookupCaches the look up caches
     * @param beId         the be id
     * @param srcModule    the src module
     * @return the id by code
     */
    public static Map<String, Long> getIdByCode(String searchType, String moduleType,
                                                Collection<String> codeList, Map<String, Map<String, Long>> lookupCaches, long beId,
                                                String srcModule, SqlEntity entity, String tableName, String fieldName, int sqlTableRow,
                                                Map<String, Object> paramMap) {
        // An empty request returns a new empty map and leaves lookupCaches untouched.
        if (StringLib.isEmpty(searchType) || codeList == null || codeList.isEmpty()) {
            return new HashMap<String, Long>();
        }

        StSearchInfo stSearch = CawGlobal.getSearchInfo(searchType);

        // Only a null moduleType is replaced by the search's access module. An empty string is
        // kept as given.
        if (moduleType == null && stSearch != null
                && !StringLib.isEmpty(stSearch.getAccessModule())) {
            moduleType = stSearch.getAccessModule();
        }

        // ask the entity handlers first
        List<FormatCond> handlerConds = new ArrayList<>();
        // For each handler, in order: the variant taking paramMap, then the variant without it,
        // then extra conditions. The first non-null id map is returned at once, which skips the
        // search and the cache fill-back below.
        List<EntityHandler> handlers = getHanlders(moduleType);
        if (handlers != null) {
            for (EntityHandler handler : handlers) {
                Map<String, Long> ids = handler.getIdByCode(searchType,
                        moduleType, codeList, beId, lookupCaches, entity, tableName,
                        fieldName, sqlTableRow, paramMap);
                if (ids != null) {
                    return ids;
                }
                ids = handler.getIdByCode(searchType, moduleType, codeList, beId, lookupCaches,
                        entity, tableName, fieldName, sqlTableRow);
                if (ids != null) {
                    return ids;
                }
                // Conditions from every handler visited so far are collected. They are only used
                // if no handler returns ids.
                List<FormatCond> conds = handler.getIdByCodeConds(searchType,
                        moduleType, codeList, beId, lookupCaches, entity, tableName,
                        fieldName, sqlTableRow, paramMap);
                if (conds != null) {
                    handlerConds.addAll(conds);
                }
            }
        }

        // use the search to find the rest
        if (stSearch != null) {
            // The check flags and fromSave come from paramMap under the keys "checkAccess",
            // "checkExpired", "checkApv", "checkLocked" and "fromSave".
            Map<String, Long> ids = getIdBySearch(stSearch, codeList, beId, srcModule, lookupCaches,
                    ConvertLib.toBoolean(paramMap.get("checkAccess")),
                    ConvertLib.toBoolean(paramMap.get("checkExpired")),
                    ConvertLib.toBoolean(paramMap.get("checkApv")),
                    ConvertLib.toBoolean(paramMap.get("checkLocked")),
                    handlerConds, ConvertLib.toBoolean(paramMap.get("fromSave")),
                    tableName, fieldName);

            // fill back null id
            if (lookupCaches != null) {
                // Not null here: codeList is non-empty and stSearch non-null, so getIdBySearch has
                // already created this cache entry under the same name.
                Map<String, Long> cache = lookupCaches.get(stSearch.getName());
                for (String codeStr : codeList) {
                    // Codes still absent are recorded with a null id to mark a lookup that found
                    // nothing. getIdBySearch treats a null cached id as absent and queries such
                    // codes again.
                    if (!cache.containsKey(codeStr)) {
                        cache.put(codeStr, null);
                    }
                }
            }

            // Null only when getIdBySearch rejects its input. The guards above already exclude
            // that case.
            if (ids != null) {
                return ids;
            }
        }

        return new HashMap<String, Long>();
    }

    /**
     * Gets the id by search Condition
     *
     * @param stSearch     the st search
     * @param codeList     the code list
     * @param beId         the be id
     * @param srcModule    the src module
     * @param lookupCaches the look up caches
     * @return the id by search
     */
    public static Map<String, Long> getIdBySearch(StSearchInfo stSearch,
                                                 Collection<String> codeList, long beId, String srcModule,
                                                 Map<String, Map<String, Long>> lookupCaches) {
        return getIdBySearch(stSearch, codeList, beId, srcModule, lookupCaches, false);
    }

    /**
     * Gets the id by search.
     *
     * @param stSearch     the st search
     * @param codeList     the code list
     * @param beId         the be id
     * @param srcModule    the src module
     * @param lookupCaches the look up caches
     * @param checkApv     the check apv
     * @return the id by search
     */
    public static Map<String, Long> getIdBySearch(StSearchInfo stSearch,
                                                 Collection<String> codeList, long beId, String srcModule,
                                                 Map<String, Map<String, Long>> lookupCaches, boolean checkApv) {
        // Only checkApv is passed through; the access, expiry and lock checks are all false.
        return getIdBySearch(stSearch, codeList, beId, srcModule, lookupCaches,
                false, false, checkApv, false);
    }

    /**
     * Gets the id by search.
     *
     * @param stSearch     the st search
     * @param codeList     the code list
     * @param beId         the be id
     * @param srcModule    the src module
     * @param lookupCaches the look up caches
     * @param checkAccess  the check access
     * @param checkExpired the check expired
     * @param checkApv     the check apv
     * @param checkLocked  the check locked
     * @return the id by search
     */
    public static Map<String, Long> getIdBySearch(StSearchInfo stSearch,
                                                 Collection<String> codeList, long beId, String srcModule,
                                                 Map<String, Map<String, Long>> lookupCaches, boolean checkAccess, boolean checkExpired,
                                                 boolean checkApv, boolean checkLocked) {
        return getIdBySearch(stSearch, codeList, beId, srcModule, lookupCaches,
                checkAccess, checkExpired, checkApv, checkLocked, null);
    }

    /**
     * Gets the id by search.
     *
     * @param stSearch     the st search
     * @param codeList     the code list
     * @param beId         the be id
     * @param srcModule    the src module
     * @param lookupCaches the look up caches
     * @param checkAccess  the check access
     * @param checkExpired the check expired
     * @param checkApv     the check apv
     * @param checkLocked  the check locked
     * @param handlerConds the handler conds
     * @return the id by search
     */
    public static Map<String, Long> getIdBySearch(StSearchInfo stSearch,
                                                 Collection<String> codeList, long beId, String srcModule,
                                                 Map<String, Map<String, Long>> lookupCaches, boolean checkAccess, boolean checkExpired,
                                                 boolean checkApv, boolean checkLocked, List<FormatCond> handlerConds) {
        // Not from a save, with no source table or column.
        return getIdBySearch(stSearch, codeList, beId, srcModule, lookupCaches,
                checkAccess, checkExpired, checkApv, checkLocked, handlerConds, false, null, null);
    }

    /**
     * Gets the id by search.
     *
     * @param stSearch     the st search
     * @param codeList     the code list
     * @param beId         the be id
     * @param srcModule    the src module
     * @param lookupCaches the look up caches
     * @param checkAccess  the check access
     * @param checkExpired the check expired
     * @param checkApv     the check apv
     * @param checkLocked  the check locked
     * @param handlerConds the handler conds
     * @param fromSave     the from save
     * @param tableName    the table name
     * @param fieldName    the field name
     * @return the id by search
     */
    public static Map<String, Long> getIdBySearch(StSearchInfo stSearch,
                                                 Collection<String> codeList, long beId, String srcModule,
                                                 Map<String, Map<String, Long>> lookupCaches, boolean checkAccess, boolean checkExpired,
                                                 boolean checkApv, boolean checkLocked, List<FormatCond> handlerConds, boolean fromSave,
                                                 String tableName, String fieldName) {
        // Returns null, not an empty map, for a missing search or an empty code list. getIdByCode
        // relies on that to fall through to its own empty map.
        if (stSearch == null || codeList == null || codeList.isEmpty()) {
            return null;
        }

        // One cache per search name, created on first use and shared with later calls through
        // lookupCaches.
        Map<String, Long> cache = null;
        if (lookupCaches != null) {
            cache = lookupCaches.get(stSearch.getName());
            if (cache == null) {
                cache = new HashMap<>();
                lookupCaches.put(stSearch.getName(), cache);
            }
        }

        // Insertion-ordered. Cached hits come first in codeList order, then search rows in result
        // order.
        Map<String, Long> values = new LinkedHashMap<String, Long>();
        if (cache != null && !cache.isEmpty()) {
            for (String cStr : codeList) {
                // A null cached id (a recorded miss) is not copied, so that code is searched
                // again.
                Long myId = cache.get(cStr);
                if (myId != null) {
                    values.put(cStr, myId);
                }
            }
        }

        // Builds the literal list for the IN condition, for example N'A01', N'B''2'. Each code
        // goes through replaceSqlStr before quoting. Duplicate codes in codeList appear once per
        // occurrence.
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        int loopSize = 100;
        for (String cStr : codeList) {
            if (values.containsKey(cStr)) {
                continue;
            }

            if (first) {
                first = false;
            } else {
                sb.append(", ");
            }
            sb.append("N'").append(StringLib.replaceSqlStr(cStr)).append("'");

            // The counter starts at 100 and is decremented before the test. A newline therefore
            // follows every 101st literal: after the 101st, the 202nd, and so on. It only breaks
            // the text into lines; the list stays a single IN.
            if (--loopSize < 0) {
                loopSize = 100;
                sb.append("\n");
            }
        }
        // Every code was found in the cache, so no search is run.
        if (first) {
            return values;
        }

        StParameter stParam = new StParameter();
        stParam.setStSearch(stSearch.getName());
        stParam.setCheckAccess(checkAccess);
        stParam.setCheckExpired(checkExpired);
        stParam.setCheckApv(checkApv);
        stParam.setCheckLocked(checkLocked);
        stParam.setNeedShow(true);
        stParam.setIdField_only(true);
        stParam.setSrcModule(srcModule);
        stParam.setBindCondSkip(true);

        stParam.setFromSave(fromSave);
        stParam.setFromOpen(false);
        stParam.setSrcTable(tableName);
        stParam.setSrcColumn(fieldName);

        // beId is passed only when the search's access module shows the BE option. Otherwise it is
        // left unset.
        Module module = CawGlobal.getModule(stSearch.getAccessModule());
        if (module != null && module.showBeOption()) {
            stParam.setBeId(beId);
        }

        // Column holding the code; "code" when the search defines none.
        String code = stSearch.getCodeStr();
        if (StringLib.isEmpty(code)) {
            code = "code";
        }

        // Requested as an extra field so each result row carries the code needed to map it back to
        // its id.
        stParam.addExtraField(code);

        FormatCond cond = new FormatCond();
        cond.setLeftField(code);
        cond.setOperator(Operators.IN.getValue());
        // The right side is the raw literal list text built above, not a bound parameter.
        cond.setRightField(sb.toString());
        stParam.getAppendConds().add(cond);

        if (handlerConds != null) {
            // Handler conditions are appended after the IN condition.
            stParam.getAppendConds().addAll(handlerConds);
        }

        // Resolves the search bean on first use.
        initSearch();
        if (search == null) {
            return values;
        }
        SearchResult stResult = search.searchData(stParam);
        if (stResult != null) {
            SqlTable data = stResult.getResultTable();
            if (data != null && data.size() > 0) {
                // Result codes are read from "st_code" when that column exists, else "code". This
                // is independent of the code column chosen above.
                String codeField = "st_code";
                if (!data.isFieldExist(codeField)) {
                    codeField = "code";
                }

                // Result rows are addressed 1 to size().
                for (int i = 1; i <= data.size(); i++) {
                    String codeValue = data.getString(i, codeField);
                    Long id = data.getLong(i, "id");
                    // Keyed by the code as returned in the row. A caller finds its own string only
                    // if it matches that value exactly.
                    values.put(codeValue, id);

                    if (cache != null) {
                        cache.put(codeValue, id);
                    }
                }
            }
        }
        return values;
    }

    /**
     * Gets the import skip table, to mark the skip table by EntityHandler
     *
     * @param moduleName the module name
     * @param beId       the be id
     * @return the import skip table
     */
    public static Set<String> getImportSkipTable(String moduleName, long beId) {
        // Union of every handler's skip tables. The result is an empty set, never null, when there
        // is no module or no handler.
        Set<String> result = new HashSet<String>();
        if (StringLib.isEmpty(moduleName)) {
            return result;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return result;
        }

        for (EntityHandler handler : handlers) {
            Set<String> tables = handler.getImportSkipTable(moduleName, beId);
            if (tables != null) {
                result.addAll(tables);
            }
        }
        return result;
    }

    /**
     * Gets the export skip table.
     *
     * @param moduleName the module name
     * @param beId       the be id
     * @return the export skip table
     */
    public static Set<String> getExportSkipTable(String moduleName, long beId) {
        Set<String> result = new HashSet<String>();
        if (StringLib.isEmpty(moduleName)) {
            return result;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return result;
        }

        for (EntityHandler handler : handlers) {
            Set<String> tables = handler.getExportSkipTable(moduleName, beId);
            if (tables != null) {
                result.addAll(tables);
            }
        }
        return result;
    }

    /**
     * Gets the import skip column.
     *
     * @param moduleName the module name
     * @param beId       the be id
     * @return the import skip column
     */
    public static Map<String, Set<String>> getImportSkipColumn(String moduleName,
                                                               long beId) {
        // Skip columns per table are merged across handlers into fresh sets, so handler-owned sets
        // are not modified.
        Map<String, Set<String>> result = new HashMap<String, Set<String>>();
        if (StringLib.isEmpty(moduleName)) {
            return result;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return result;
        }

        for (EntityHandler handler : handlers) {
            Map<String, Set<String>> columns = handler.getImportSkipColumn(
                    moduleName, beId);
            if (columns != null) {
                for (Map.Entry<String, Set<String>> entry : columns.entrySet()) {
                    Set<String> columnSet = result.get(entry.getKey());
                    if (columnSet == null) {
                        columnSet = new HashSet<String>();
                        result.put(entry.getKey(), columnSet);
                    }
                    columnSet.addAll(entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * Gets the export skip column.
     *
     * @param moduleName the module name
     * @param beId       the be id
     * @return the export skip column
     */
    public static Map<String, Set<String>> getExportSkipColumn(String moduleName,
                                                               long beId) {
        Map<String, Set<String>> result = new HashMap<String, Set<String>>();
        if (StringLib.isEmpty(moduleName)) {
            return result;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return result;
        }

        for (EntityHandler handler : handlers) {
            Map<String, Set<String>> columns = handler.getExportSkipColumn(
                    moduleName, beId);
            if (columns != null) {
                for (Map.Entry<String, Set<String>> entry : columns.entrySet()) {
                    Set<String> columnSet = result.get(entry.getKey());
                    if (columnSet == null) {
                        columnSet = new HashSet<String>();
                        result.put(entry.getKey(), columnSet);
                    }
                    columnSet.addAll(entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * Gets the import extra column.
     *
     * @param moduleName the module name
     * @param beId       the be id
     * @return the import extra column
     */
    public static Map<String, List<DdColumn>> getImportExtraColumn(String moduleName,
                                                                   long beId) {
        // Keeps tables in the order they were first reported.
        Map<String, List<DdColumn>> result = new LinkedHashMap<String, List<DdColumn>>();
        if (StringLib.isEmpty(moduleName)) {
            return result;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return result;
        }

        for (EntityHandler handler : handlers) {
            Map<String, List<DdColumn>> columns = handler
                    .getImportExtraColumn(moduleName, beId);
            if (columns != null) {
                for (Map.Entry<String, List<DdColumn>> entry : columns.entrySet()) {
                    List<DdColumn> cols = result.get(entry.getKey());
                    if (cols != null) {
                        cols.addAll(entry.getValue());
                    } else {
                        // The first handler's list is stored as-is. Columns from later handlers
                        // for the same table are appended into that same list object.
                        result.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Gets the export extra column function to get extra columns by EntityHandler
     *
     * @param moduleName the module name
     * @param beId       the be id
     * @return the export extra column
     */
    public static Map<String, List<DdColumn>> getExportExtraColumn(String moduleName,
                                                                   long beId) {
        Map<String, List<DdColumn>> result = new LinkedHashMap<String, List<DdColumn>>();
        if (StringLib.isEmpty(moduleName)) {
            return result;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return result;
        }

        for (EntityHandler handler : handlers) {
            Map<String, List<DdColumn>> columns = handler
                    .getExportExtraColumn(moduleName, beId);
            if (columns != null) {
                for (Map.Entry<String, List<DdColumn>> entry : columns.entrySet()) {
                    List<DdColumn> cols = result.get(entry.getKey());
                    if (cols != null) {
                        cols.addAll(entry.getValue());
                    } else {
                        // As in getImportExtraColumn, the first handler's list is stored and later
                        // lists are appended into it.
                        result.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Update export extra column value
     *
     * @param entity       the entity
     * @param exportConfig the export config
     */
    public static void updateExportExtraColumnValue(SqlEntity entity,
                                                    DataExportConfig exportConfig) {
        // exportConfig must not be null. Every handler is called in turn on the same entity.
        if (StringLib.isEmpty(exportConfig.getModuleName())) {
            return;
        }

        List<EntityHandler> handlers = getHanlders(exportConfig.getModuleName());
        if (handlers == null) {
            return;
        }

        for (EntityHandler handler : handlers) {
            handler.updateExportExtraColumnValue(entity, exportConfig);
        }
    }

    /**
     * Handle extra before all column.
     *
     * @param moduleName the module name
     * @param table      the table
     * @return the sets the
     */
    public static Set<String> handleExtraBeforeAllColumn(String moduleName,
                                                         String table) {
        // Keeps handler order and drops duplicate column names.
        Set<String> result = new LinkedHashSet<String>();
        if (StringLib.isEmpty(moduleName)) {
            return result;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return result;
        }

        for (EntityHandler handler : handlers) {
            // Both overloads run for every handler, the table-only one first.
            List<String> columns = handler.handleExtraBeforeAllColumn(table);
            if (columns != null) {
                result.addAll(columns);
            }

            columns = handler.handleExtraBeforeAllColumn(moduleName, table);
            if (columns != null) {
                result.addAll(columns);
            }
        }
        return result;
    }

    /**
     * Update extra column value.
     *
     * @param entity      the entity
     * @param sqlTableRow the sql table row
     * @param moduleName  the module name
     * @param tableName   the table name
     * @param ddColumn    the dd column
     * @param cellValue   the cell value
     * @param beId        the be id
     */
    public static void updateExtraColumnValue(SqlEntity entity,
                                              int sqlTableRow, String moduleName, String tableName,
                                              DdColumn ddColumn, Object cellValue, long beId) {
        if (StringLib.isEmpty(moduleName)) {
            return;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return;
        }

        for (EntityHandler handler : handlers) {
            handler.updateExtraColumnValue(entity, sqlTableRow, moduleName,
                    tableName, ddColumn, cellValue, beId);
        }
    }

    /**
     * Auto calc access.
     *
     * @param entity     the entity
     * @param dto        the dto
     * @param moduleName the module name
     * @param jsonParam  the json param
     * @return the access right dto
     */
    public static AccessRightDto autoCalcAccess(SqlEntity entity,
                                                AccessRightDto dto, String moduleName, JSONObject jsonParam) {
        // The first handler returning a non-null right wins. Null means no handler decided.
        if (StringLib.isEmpty(moduleName)) {
            return null;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return null;
        }

        for (EntityHandler handler : handlers) {
            AccessRightDto rightDto = handler.autoCalcAccess(entity, dto,
                    jsonParam);
            if (rightDto != null) {
                return rightDto;
            }
        }
        return null;
    }

    /**
     * Deal with fk
     *
     * @param moduleName the module name
     * @param id         the id
     * @param table      the table
     * @param col        the column
     * @param fk_table   the fk table
     * @param fk_col     the fk column
     * @param fk_menu    the fk menu
     * @return the sql table
     */
    public static SqlTable dealWithFk(String moduleName, long id,
                                      String table, String col, String fk_table, String fk_col,
                                      String fk_menu) {
        // The first non-null table from a handler is returned.
        if (StringLib.isEmpty(moduleName)) {
            return null;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return null;
        }

        for (EntityHandler handler : handlers) {
            SqlTable result = handler.dealWithFk(moduleName, id, table,
                    col, fk_table, fk_col, fk_menu);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Deal with fk without lookup
     *
     * @param moduleName the module name
     * @param id         the id
     * @param table      the table
     * @param col        the column
     * @param fk_table   the fk table
     * @param fk_col     the fk column
     * @param fk_menu    the fk menu
     * @return the sql table
     */
    public static SqlTable dealWithFkWithoutLookup(String moduleName, long id,
                                                   String table, String col, String fk_table, String fk_col,
                                                   String fk_menu) {
        if (StringLib.isEmpty(moduleName)) {
            return null;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return null;
        }

        for (EntityHandler handler : handlers) {
            SqlTable result = handler.dealWithFkWithoutLookup(moduleName, id,
                    table, col, fk_table, fk_col, fk_menu);
            if (result != null) {
                return result;
            }
        }

        // No handler answered. Without a menu code there is nothing to report.
        if (StringLib.isEmpty(fk_menu)) {
            return null;
        }

        // fk_menu must name a menu known to CawGlobal, because getMessCode is called on the result
        // without a check.
        MenuItemConfig navMenu = CawGlobal.getNavMenu(fk_menu);
        // One-row lookup table: st_code holds the foreign table name and st_desc reads as the
        // "menu" message followed by the menu's message in brackets.
        SqlTable result = StLookupLib.createEmptyLookupTable();
        result.addRow();
        result.setString(1, "st_code", fk_table);
        result.setString(1, "st_desc", CawGlobal.getMess("menu")
                + " [" + CawGlobal.getMess(navMenu.getMessCode()) + "]");
        return result;
    }

    /**
     * Handle pdf email dto.
     *
     * @param emailDto   the email dto
     * @param ids        the ids
     * @param moduleName the module name
     * @param menuCode   the menu code
     * @param beId       the be id
     */
    public static void handlePdfEmailDto(PdfEmailDto emailDto, Set<Long> ids,
                                         String moduleName, String menuCode, long beId) {
        if (StringLib.isEmpty(moduleName)) {
            return;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return;
        }

        // Every handler may adjust the same emailDto in turn.
        for (EntityHandler handler : handlers) {
            handler.handlePdfEmailDto(emailDto, ids, moduleName, menuCode, beId);
        }
    }

    /**
     * Order export column by function
     *
     * @param outputFields the output fields
     * @param tableNames   the table names
     * @param moduleName   the module name
     */
    public static void orderExportColumn(List<String> outputFields,
                                         Set<String> tableNames, String moduleName) {
        if (StringLib.isEmpty(moduleName)) {
            return;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return;
        }

        for (EntityHandler handler : handlers) {
            // Handlers reorder outputFields in place, one after another. Each one sees the order
            // left by the previous one.
            handler.orderExportColumn(outputFields, tableNames);
        }
    }

    /**
     * Order entity before check import data by function
     *
     * @param entityLinkHashMap the entity link hash map
     * @param moduleName        the module name
     * @return the map
     */
    public static Map<String, SqlEntity> orderEntityBeforeCheckData(
            Map<String, SqlEntity> entityLinkHashMap, String moduleName) {
        if (StringLib.isEmpty(moduleName)) {
            // Returns the caller's own map unchanged when there is no module or no handler.
            return entityLinkHashMap;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return entityLinkHashMap;
        }

        for (EntityHandler handler : handlers) {
            Map<String, SqlEntity> entityMap = handler
                    .orderEntityBeforeCheckData(entityLinkHashMap);
            if (entityMap != null) {
                // The first handler returning a map replaces the input. Later handlers are not
                // asked.
                return entityMap;
            }
        }
        return entityLinkHashMap;
    }

    /**
     * Handler entity before import by function
     *
     * @param entity           the entity
     * @param moduleName       the module name
     * @param save             the save
     * @param beId             the be id
     * @param dataImportConfig the data import config
     */
    public static void handlerEntityBeforeImport(SqlEntity entity,
                                                 String moduleName, boolean save, long beId,
                                                 DataImportConfig dataImportConfig) {
        if (StringLib.isEmpty(moduleName)) {
            return;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return;
        }

        for (EntityHandler handler : handlers) {
            // Both overloads run for every handler, the single-argument one first.
            handler.handlerEntityBeforeImport(entity);
            handler.handlerEntityBeforeImport(entity, save, beId,
                    dataImportConfig);
        }
    }

    /**
     * Gets the code by id.
     *
     * @param searchType  the search type
     * @param moduleType  the module type
     * @param menuCode    the menu code
     * @param id          the id
     * @param beId        the be id
     * @param entity      the entity
     * @param tableName   the table name
     * @param fieldName   the field name
     * @param sqlTableRow the sql table row
     * @return the code by id
     */
    public static String getCodeById(String searchType, String moduleType,
                                     String menuCode, long id, long beId, SqlEntity entity,
                                     String tableName, String fieldName, int sqlTableRow) {
        // Returns an empty string, never null, when nothing is found.
        if (StringLib.isEmpty(searchType)) {
            return "";
        }
        // An id of 0 returns an empty string without asking handlers or the lookup.
        if (id == 0) {
            return "";
        }

        // Same module fallback as getIdByCode: only a null moduleType takes the search's access
        // module.
        if (moduleType == null) {
            StSearchInfo stSearch = CawGlobal.getSearchInfo(searchType);
            if (stSearch != null
                    && !StringLib.isEmpty(stSearch.getAccessModule())) {
                moduleType = stSearch.getAccessModule();
            }
        }

        List<EntityHandler> handlers = getHanlders(moduleType);
        if (handlers != null) {
            for (EntityHandler handler : handlers) {
                String code = handler.getCodeById(searchType, moduleType, menuCode,
                        id, beId, entity, tableName, fieldName, sqlTableRow);
                // An empty code from a handler counts as no answer, and the next handler is tried.
                if (!StringLib.isEmpty(code)) {
                    return code;
                }
            }
        }

        // Falls back to the lookup DTO when no handler supplies a code.
        StLookupDto dto = StLookupLib.getDto(searchType, id);
        if (dto != null && !StringLib.isEmpty(dto.getCode())) {
            return dto.getCode();
        }
        return "";
    }

    /**
     * Check info before data import.
     *
     * @param menuCode         the menu code
     * @param moduleType       the module type
     * @param beId             the be id
     * @param mapping          the mapping
     * @param dataImportConfig the data import config
     * @return the check msg
     */
    public static CheckMsg checkInfoBeforeDataImport(String menuCode,
                                                     String moduleType, long beId, WorkbookMapping mapping,
                                                     DataImportConfig dataImportConfig) {
        // The first non-null message stops the check. Null means no handler objected or there was
        // nothing to ask.
        if (StringLib.isEmpty(moduleType)) {
            return null;
        }

        List<EntityHandler> handlers = getHanlders(moduleType);
        if (handlers == null) {
            return null;
        }

        for (EntityHandler handler : handlers) {
            CheckMsg msg = handler.checkInfoBeforeDataImport(menuCode,
                    moduleType, beId, mapping, dataImportConfig);
            if (msg != null) {
                return msg;
            }
        }
        return null;
    }

    /**
     * Beforehandle entities.
     *
     * @param save             the save
     * @param entities         the entities
     * @param menuCode         the menu code
     * @param moduleName       the module name
     * @param beId             the be id
     * @param dataImportConfig the data import config
     * @return the map
     */
    public static Map<String, CheckResult> beforehandleEntities(boolean save,
                                                                Map<String, SqlEntity> entities, String menuCode, String moduleName,
                                                                long beId, DataImportConfig dataImportConfig) {
        // Null when there is no module or no handler. Otherwise a map, possibly empty, keyed by
        // entity key.
        if (StringLib.isEmpty(moduleName)) {
            return null;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return null;
        }

        Map<String, CheckResult> entityResult = new HashMap<String, CheckResult>();
        for (EntityHandler handler : handlers) {
            Map<String, CheckMsg> msg = handler.beforehandleEntities(save,
                    entities, menuCode, moduleName, beId, dataImportConfig);
            if (msg != null) {
                // Messages from all handlers for the same entity key are appended into one
                // CheckResult.
                for (Map.Entry<String, CheckMsg> entry : msg.entrySet()) {
                    CheckResult result = entityResult.get(entry.getKey());
                    if (result == null) {
                        result = new CheckResult();
                        entityResult.put(entry.getKey(), result);
                    }
                    result.appendCheckMsg(entry.getValue());
                }
            }
        }
        return entityResult;
    }

    /**
     * Gets the extend conds for export
     *
     * @param moduleName the module name
     * @param beId       the be id
     * @param config     the export config
     * @return the extend conds for export
     */
    public static List<FormatCond> getExtendCondsForExport(String moduleName,
                                                           long beId, DataExportConfig config) {
        // Null when there is no module or no handler. Otherwise the concatenation of all handler
        // conditions, possibly empty.
        if (StringLib.isEmpty(moduleName)) {
            return null;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return null;
        }

        List<FormatCond> conds = new ArrayList<FormatCond>();
        for (EntityHandler handler : handlers) {
            List<FormatCond> condList = handler.getExtendCondsForExport(
                    moduleName, beId, config);
            if (condList != null) {
                conds.addAll(condList);
            }
        }
        return conds;
    }

    /**
     * Before bactch action.
     *
     * @param moduleName the module name
     * @param action     the action
     * @param ids        the ids
     * @param beId       the be id
     * @return the map
     */
    public static Map<Long, CheckResult> beforeBactchAction(String moduleName,
                                                            String action, Set<Long> ids, long beId) {
        // Null when there is no module or no handler. Otherwise the messages per id merged across
        // all handlers.
        if (StringLib.isEmpty(moduleName)) {
            return null;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return null;
        }

        Map<Long, CheckResult> result = new HashMap<Long, CheckResult>();
        for (EntityHandler handler : handlers) {
            Map<Long, CheckMsg> msgMap = handler.beforeBactchAction(moduleName,
                    action, ids, beId);
            if (msgMap != null) {
                for (Map.Entry<Long, CheckMsg> entry : msgMap.entrySet()) {
                    CheckResult checkResult = result.get(entry.getKey());
                    if (checkResult == null) {
                        checkResult = new CheckResult();
                        result.put(entry.getKey(), checkResult);
                    }
                    checkResult.appendCheckMsg(entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * Sort batch delete data.
     *
     * @param moduleName the module name
     * @param menuCode   the menu code
     * @param deleteData the delete data
     * @param beId       the be id
     */
    public static void sortBatchDeleteData(String moduleName, String menuCode,
                                           SqlTable deleteData, long beId) {
        if (StringLib.isEmpty(moduleName)) {
            return;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return;
        }

        // Handlers sort the same deleteData one after another, so later handlers see earlier
        // reordering. The callee takes menuCode before moduleName, the reverse of this method.
        for (EntityHandler handler : handlers) {
            handler.sortBatchDeleteData(deleteData, menuCode, moduleName,
                    beId);
        }
    }

    /**
     * After data import finished.
     *
     * @param moduleName         the module name
     * @param beId               the be id
     * @param config             the data import config
     * @param updateSuccessIdSet the ids updated successfully
     */
    public static void afterDataImportFinished(String moduleName,
                                               long beId, DataImportConfig config, Set<Long> updateSuccessIdSet) {
        if (StringLib.isEmpty(moduleName)) {
            return;
        }

        List<EntityHandler> handlers = getHanlders(moduleName);
        if (handlers == null) {
            return;
        }

        // Every handler is notified. None can stop the others.
        for (EntityHandler handler : handlers) {
            handler.afterDataImportFinished(moduleName, beId,
                    config, updateSuccessIdSet);
        }
    }
}
