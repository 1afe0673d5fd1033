/*
 * Metadata lookups keyed by a data-source id. For an id of zero or less they read the global
 * dictionary, pattern, module and search caches through CawGlobal and CawCache. For a positive id
 * the list methods return empty lists and the single lookups return null or false. The column
 * overload of isUseI18n is the one exception, using the column's own flag. A separate fileDDCache
 * holds dictionary tables stored by table name, independent of any id.
 */
package com.zaldator.core.share.ds;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.Ehcache;

public class DataMaskLib {
    /**
     * Always returns a new mutable list. With dsId zero or less it holds every key of ddCache;
     * with a positive dsId it is empty.
     */
    public static List<String> getTableList(long dsId) {
        List<String> result = new ArrayList<>();
        if (dsId <= 0L) {
            result.addAll(CawCache.getCache("ddCache").getKeys());
            return result;
        }
        return result;
    }

    public static DdTable getDDTable(long dsId, String tableName) {
        if (dsId <= 0L) {
            return CawGlobal.getDDTable(tableName);
        }
        return null;
    }

    /**
     * True only when the table is the main table of the module EntityLib maps it to and column
     * equals that module's code field. A missing module or a positive dsId gives false.
     */
    public static boolean isMainTableKeyField(long dsId, String tableName, String column) {
        if (dsId <= 0L) {
            String moduleName = EntityLib.getTableModule(tableName);
            Module module = CawGlobal.getModule(moduleName);
            if (module != null) {
                if (module.getMainTable().equals(tableName) && EntityLib.getCodeField(module).equals(column)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The column's own default pattern name wins. Failing that, the id column of a module's main
     * table uses the pattern named after the module. For example, column "id" of table T with no
     * default pattern, where T is the main table of module M, returns CawGlobal.getPattern("M"). A
     * missing table, column or module, or a positive dsId, gives null.
     */
    public static CawPattern getPattern(long dsId, String tableName, String column) {
        if (dsId <= 0L) {
            DdTable table = CawGlobal.getDDTable(tableName);
            if (table != null) {
                DdColumn ddCol = table.getColumn().get(column);
                if (ddCol != null) {
                    if (!StringLib.isEmpty(ddCol.getDefPattern())) {
                        CawPattern pattern = CawGlobal.getPattern(ddCol.getDefPattern());
                        return pattern;
                    } else if ("id".equals(column)) {
                        String moduleName = EntityLib.getTableModule(tableName);
                        if (!StringLib.isEmpty(moduleName)) {
                            Module module = CawGlobal.getModule(moduleName);
                            if (module != null && module.getMainTable().equals(tableName)) {
                                CawPattern pattern = CawGlobal.getPattern(moduleName);
                                return pattern;
                            }
                        }
                    }
                }
            }

        }
        return null;
    }

    /**
     * Same shape as getTableList: the keys of patternCache for dsId zero or less, otherwise an
     * empty new list.
     */
    public static List<String> getPatternList(long dsId) {
        List<String> result = new ArrayList<>();
        if (dsId <= 0L) {
            result.addAll(CawCache.getCache("patternCache").getKeys());
            return result;
        }
        return result;
    }

    public static CawPattern getPattern(long dsId, String patternName) {
        if (dsId <= 0L) {
            return CawGlobal.getPattern(patternName);
        }
        return null;
    }

    /**
     * Same shape as getTableList, over the search cache named by StSearchInfo.CACHE_KEY.
     */
    public static List<String> getSearchList(long dsId) {
        List<String> result = new ArrayList<>();
        if (dsId <= 0L) {
            result.addAll(CawCache.getCache(StSearchInfo.CACHE_KEY).getKeys());
            return result;
        }
        return result;
    }

    public static StSearchInfo getSearchInfo(long dsId, String searchName) {
        if (dsId <= 0L) {
            return (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, searchName);
        }
        return null;
    }

    /**
     * Resolves the column by name and delegates, and an unknown table or column gives false. A
     * positive dsId makes getDDTable return null, so this overload then always gives false.
     */
    public static boolean isUseI18n(long dsId, String tableName, String column) {
        DdTable table = getDDTable(dsId, tableName);
        if (table == null)
            return false;

        DdColumn col = table.getColumn().get(column);
        if (col == null)
            return false;

        return isUseI18n(dsId, tableName, col);
    }

    /**
     * For dsId zero or less MessLib decides from the table and column. Otherwise only the column's
     * own i18n flag counts.
     */
    public static boolean isUseI18n(long dsId, String tableName, DdColumn col) {
        if (dsId <= 0L) {
            return MessLib.isUseI18n(tableName, col);
        }
        return col.isI18nField();
    }

    /**
     * fileDDCache is shared by this method and the three below and ignores dsId entirely. This one
     * reads back what putFileDDTable stored.
     */
    public static DdTable getFileDDTable(String tableName) {
        return (DdTable) CawCache.getObject("fileDDCache", tableName);
    }

    /**
     * Empty names and null tables are skipped silently, so this method never stores such an entry.
     */
    public static void putFileDDTable(String tableName, DdTable ddTable) {
        if (StringLib.isEmpty(tableName))
            return;
        if (ddTable == null)
            return;

        CawCache.putObject("fileDDCache", tableName, ddTable);
    }

    public static void removeFileDDTable(String tableName) {
        CawCache.remove("fileDDCache", tableName);
    }

    /**
     * Copies each cached entry into a new HashMap, and a missing cache gives an empty map.
     */
    public static Map<String, DdTable> getFileDDTables() {
        Map<String, DdTable> result = new HashMap<>();
        Ehcache cache = CawCache.getCache("fileDDCache");
        if (cache != null) {
            List<String> keys = cache.getKeys();
            for (String key : keys) {
                result.put(key, (DdTable) cache.get(key).getObjectValue());
            }
        }
        return result;
    }
}
