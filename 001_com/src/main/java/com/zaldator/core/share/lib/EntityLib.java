/*
 * Moves data between a module entity (one main-table row plus named footer tables) and Java
 * objects whose fields carry @FooterTable and @FooterRef annotations, and provides related entity
 * utilities. Conversion in either direction handles the main row, then recurses into each footer
 * row with that footer's own sub-footers narrowed to its children. Along the way it records
 * reference requests and reference targets, and these are matched only after the whole tree is
 * built. Integer lot columns named by the module's fKey/hfKey settings link child rows to parent
 * rows, and new lots come either from a table scan or from per-table lot generators. Other static
 * helpers clear keys and system columns before copying, convert multi-language columns to and from
 * the i18nField JSON, fill data-dictionary defaults, repair table structure, diff two entities and
 * build SQL text. The only shared mutable state is the lazily built table-to-module map.
 */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.annotation.Column;
import com.zaldator.core.share.annotation.FooterRef;
import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.dto.EntityDiffDto.DiffMode;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.function.FunctionEx;
import com.zaldator.core.share.function.SyncVar;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.message.LocatorType;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdFk;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.dd.RefFk;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

// In all below operations, for master table, there should be only one row in the data table;
// For footer table, there is no limite upon the number of data rows.
// Only integer columns are considered will be lot of a sub-table!
public class EntityLib {
    public static final String FooterDataPrefix = "[F]"; // 以该字符串开始的表，不进入formResult，界面显示为只读
    public static final String RolePostfix = "[R]"; // 以该字符串结束的表(默认py需要处理此规则，或py自己传递)，列规则为：readD/writeD/doCode；默认py需要处理此规则，不对readD/writeD/doCode的明细数据做权限控制。

    /**
     * Returns one more than the largest integer in the column across all rows, so a new row can
     * take the next free lot. Returns 0 when the table is null, the name is empty or the column
     * does not exist. Example: lots 1, 4 and 2 give 5, and an empty table gives 1.
     */
    public static int genLot(String field, SqlTable data) {
        if (data == null || StringLib.isEmpty(field)) {
            return 0;
        }
        if (!data.isFieldExist(field)) {
            return 0;
        }
        int maxLot = 0;
        // Rows are numbered from 1, so the loop counts down from size() to 1 and never reads row
        // 0.
        for (int i = data.size(); i > 0; i--) {
            int thisLot = data.getInteger(i, field);
            if (maxLot < thisLot) {
                maxLot = thisLot;
            }
        }
        maxLot++;
        return maxLot;
    }

    /**
     * Counter-based alternative to scanning a table: increments and stores the per-table,
     * per-column counter in lotGenerators, creating missing maps on the way. When
     * prepareLotGenerators has seeded a column with 5, successive calls return 6, 7 and 8; an
     * unseeded column starts at 1. The caller's map is mutated, and the same map must be reused
     * across calls for lots to stay unique.
     */
    public static int genLot(Map<String, Map<String, Integer>> lotGenerators, String tableName, String field) {
        Map<String, Integer> lotGenerator = lotGenerators.get(tableName);
        if (lotGenerator == null) {
            lotGenerator = new HashMap<>();
            lotGenerators.put(tableName, lotGenerator);
        }
        Integer maxLot = lotGenerator.get(field);
        if (maxLot == null) {
            maxLot = 0;
        }
        maxLot++;
        lotGenerator.put(field, maxLot);
        return maxLot;
    }

    /**
     * Fills a zero lot in the given row for each listed column that exists and has an integer
     * class, using the table-scan genLot. Non-zero lots are kept, and non-integer key columns are
     * never numbered.
     */
    private static void genRowLot(SqlTable table, int row, String[] fields) {
        for (String fKeyCol : fields) {
            if (table.isFieldExist(fKeyCol)) {
                if (ClassLib.isIntegerClass(table.getField(fKeyCol).getFieldClass())) {
                    int lot = table.getInteger(row, fKeyCol);
                    if (lot == 0) {
                        lot = EntityLib.genLot(fKeyCol, table);
                        table.setInteger(row, fKeyCol, lot);
                    }
                }
            }
        }
    }

    /**
     * Returns the 1-based row numbers of the named sub-table whose single lot column equals lot,
     * or null when the entity has no such table. The int is boxed to an Integer and compared with
     * equals, so the stored value must also be an Integer to match.
     */
    public static int[] getSubTableIndex(SqlEntity entity, String tableName, String field, int lot) {
        SqlTable subTable = entity.getData(tableName);
        if (subTable == null) {
            return null;
        }

        return getSubTableIndex(subTable, new String[]{field}, new Object[]{lot});
    }

    /**
     * Copies the rows that carry the given lot into a new table with the same structure; the
     * entity's own table is not modified. Returns null when the table is absent.
     */
    public static SqlTable getSubTable(SqlEntity entity, String tableName, String field, int lot) {
        SqlTable subTable = entity.getData(tableName);
        if (subTable == null) {
            return null;
        }

        int[] newSubIndex = getSubTableIndex(entity, tableName, field, lot);
        SqlTable newSubTable = subTable.genEmptyTable();

        for (int i : newSubIndex) {
            SqlTableLib.copyRow(i, subTable, newSubTable);
        }
        return newSubTable;
    }

    /**
     * Collects the child rows of row hRow of the parent table. The module definition supplies the
     * sub-table's parent (hfName). The parent's fKey columns are read at hRow and matched,
     * position by position, against the sub-table's hfKey columns. Example: with parent fKey "lot"
     * holding 3 at hRow and sub-table hfKey "hLot", the rows whose hLot is 3 are returned. Returns
     * null when any table or module definition is missing.
     */
    public static SqlTable getSubTable(SqlEntity entity, String tableName, int hRow) {
        SqlTable subTable = entity.getData(tableName);
        if (subTable == null) {
            return null;
        }

        Module module = CawGlobal.getModule(entity.getModuleType());
        if (module == null) {
            return null;
        }
        MdTable subTableInfo = module.getTable().get(tableName);
        if (subTableInfo == null) {
            return null;
        }
        MdTable tableInfo = module.getTable().get(subTableInfo.getHfName());
        if (tableInfo == null) {
            return null;
        }
        SqlTable table = entity.getData(tableInfo.getName());
        if (table == null) {
            return null;
        }

        // The order of fKey columns must match the order of the sub-table's hfKey columns, because
        // the values are paired by index.
        String[] fields = splitCols(tableInfo.getfKey());
        Object[] lotValues = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            lotValues[i] = table.getValue(hRow, fields[i]);
        }
        String[] hLotFields = splitCols(subTableInfo.getHfKey());
        int[] newSubIndex = getSubTableIndex(subTable, hLotFields, lotValues);
        SqlTable newSubTable = subTable.genEmptyTable();
        String[] lotFields = splitCols(subTableInfo.getfKey());
        for (int i : newSubIndex) {
            // A zero integer lot in the child's own fKey columns is numbered in the entity's
            // sub-table before copying, so the source table and the returned copy both carry the
            // new lot.
            genRowLot(subTable, i, lotFields); // Gen row lot
            SqlTableLib.copyRow(i, subTable, newSubTable);
        }
        return newSubTable;
    }

    /**
     * Linear scan that keeps a row only when every listed column equals the value at the same
     * position. Values are compared by identity first and then by equals, so a null cell matches
     * only a null value. With no columns, every row matches. The returned row numbers are 1-based
     * and in table order.
     */
    private static int[] getSubTableIndex(SqlTable subTable, String[] lotFields, Object[] lotValues) {
        LinkedList<Integer> indexList = new LinkedList<>();
        for (int i = 1; i <= subTable.size(); i++) {
            boolean eq = true;
            for (int j = 0; j < lotFields.length; j++) {
                Object lot = subTable.getValue(i, lotFields[j]);
                if (lot != lotValues[j]) {
                    if (lot == null || !lot.equals(lotValues[j])) {
                        eq = false;
                        break;
                    }
                }
            }
            if (eq) {
                indexList.add(i);
            }
        }

        int[] indexs = new int[indexList.size()];
        Arrays.setAll(indexs, indexList::get);
        return indexs;
    }

    // Lot of the sub-table should be unique in the sub-table.
    public static boolean replaceSubTable(SqlEntity entity, String tableName, String field, SqlTable subTable) {
        // Merges subTable into the entity's current sub-table in place. Field is the lot column,
        // and the data-dictionary primary key pairs new rows with old ones. Returns false when
        // either table or the dictionary entry is missing.
        SqlTable oriSubTable = entity.getData(tableName);
        if (oriSubTable == null || subTable == null) {
            return false;
        }

        DdTable subTableDd = CawGlobal.getDDTable(tableName);
        if (subTableDd == null) return false;

        return replaceSubTable(oriSubTable, subTable, field, subTableDd.getPk());
    }

    // Replace the sub-table in the entity with a new one;
    // The whole row of lot columns in the original sub-table which does not exist in the new sub-table
    // will be deleted in the replaced sub-table.
    public static boolean replaceSubTable(SqlEntity entity, String tableName, SqlTable subTable) {
        // Same as the field-based overload, except that the lot columns come from the module's
        // hfKey for this sub-table, so several ";"-separated columns may identify the lot
        // together.
        SqlTable oriSubTable = entity.getData(tableName);
        if (oriSubTable == null || subTable == null) {
            return false;
        }

        Module module = CawGlobal.getModule(entity.getModuleType());
        if (module == null) {
            return false;
        }

        MdTable subTableInfo = module.getTable().get(tableName);
        if (subTableInfo == null) {
            return false;
        }

        DdTable subTableDd = CawGlobal.getDDTable(tableName);
        if (subTableDd == null) return false;

        return replaceSubTable(oriSubTable, subTable, subTableInfo.getHfKey(), subTableDd.getPk());
    }

    /**
     * Replaces one lot's rows of oriSubTable with the rows of subTable. The replacement must hold
     * exactly one distinct non-empty lot; otherwise nothing changes and false is returned. Each
     * new row overwrites the first original row that has the same non-empty primary key and has
     * not yet been written by this call; if there is none, the new row is appended. Either way,
     * the row's lot columns are then set to that single lot. Original rows with that lot that were
     * not written are deleted afterwards, so the lot ends up holding exactly the new rows.
     */
    private static boolean replaceSubTable(SqlTable oriSubTable, SqlTable subTable, String lotCols, String pkCols) {
        // Lot of the sub-table should be unique in the sub-table.
        List<String> lotFields = Arrays.asList(splitCols(lotCols));
        // Groups the replacement by its lot columns and drops groups whose lot columns are empty;
        // the one remaining row is the lot every new row is stamped with.
        SqlTable lotTable = SqlTableLib.group(subTable, lotFields, null);
        new TableDeleteAdapter(lotTable) {
            @Override
            public boolean condition() {
                return SqlTableLib.isEmptyRow(src, srcRow, lotFields);
            }
        }.action();
        // Zero rows means no usable lot, and more than one means the replacement mixes lots; both
        // cases are rejected before oriSubTable is touched.
        if (lotTable.size() != 1) {
            return false;
        }

        // Records the original row numbers already written, so two new rows with the same key
        // never overwrite the same original row.
        Set<Integer> mergedRows = new HashSet<>();
        for (int i = 1; i <= subTable.size(); i++) {
            int newIndex = i;
            SyncVar<Integer> indexVar = new SyncVar<>(0);
            // Returning true skips a row that was already written and keeps searching; returning
            // false stops after the first free match, whose number is passed out through indexVar.
            findIndex(subTable, i, pkCols, oriSubTable, pkCols, true, rowIndex -> {
                if (mergedRows.contains(rowIndex)) {
                    return true;
                }
                SqlTableLib.copyRow(newIndex, subTable, rowIndex, oriSubTable);
                indexVar.set(rowIndex);
                return false;
            });
            int index = indexVar.get();
            // Index 0 means no original row matched, for example when the new row's primary key is
            // empty (such as an id of 0); the row is then appended and copyRow returns its new row
            // number.
            if (index == 0) {
                index = SqlTableLib.copyRow(i, subTable, oriSubTable);
            }
            // Copies the single lot from lotTable into the written row, so rows that arrived with
            // an empty or different lot are moved into this lot.
            SqlTableLib.copyRow(1, lotTable, lotFields, index, oriSubTable, lotFields);
            mergedRows.add(index);
        }

        Set<Integer> deleteRows = new HashSet<>();
        // Collects every original row of this lot that was not written by the loop above;
        // returning true lets the scan continue to the end.
        findIndex(lotTable, 1, lotCols, oriSubTable, lotCols, true, rowIndex -> {
            if (!mergedRows.contains(rowIndex)) {
                deleteRows.add(rowIndex);
            }
            return true;
        });
        // Deletion waits until both scans are finished, so the row numbers held in mergedRows and
        // deleteRows stay valid while they are being collected.
        oriSubTable.deleteRows(deleteRows);

        return true;
    }

    /**
     * Splits a ";"-separated column list. Null or empty input gives an empty array, so callers
     * loop zero times. String.split drops trailing empty strings, so "a;b;" gives two columns.
     */
    private static String[] splitCols(String cols) {
        if (cols == null || cols.isEmpty()) {
            return new String[]{};
        } else {
            return cols.split(";");
        }
    }

    /**
     * Calls callback with each 1-based row of tar whose key columns equal the values read from row
     * srcIndex of src, pairing src and tar columns by position. A callback that returns false
     * stops the scan; one that returns true continues it. Returns whether at least one row
     * matched. tarKeyCols must list at least as many columns as srcKeyCols. Any exception while
     * reading a target cell counts as a mismatch.
     */
    static <E extends Throwable> boolean findIndex(SqlTable src, int srcIndex, String srcKeyCols, SqlTable tar, String tarKeyCols, boolean ignoreEmpty, FunctionEx<Integer, Boolean, E> callback) throws E {
        String[] srcCols = splitCols(srcKeyCols);
        String[] tarCols = splitCols(tarKeyCols);
        Map<String, String> srcColMapper = new HashMap<>();

        Map<String, Object> keys = new HashMap<>();
        for (int i = 0; i < srcCols.length; i++) {
            keys.put(srcCols[i], src.getValue(srcIndex, srcCols[i]));
            srcColMapper.put(srcCols[i], tarCols[i]);
        }

        boolean result = false;
        for (int i = 1; i <= tar.size(); i++) {
            boolean match = false;
            for (Entry<String, Object> entry : keys.entrySet()) {
                try {
                    Object key = entry.getValue();
                    // Skipping an empty key leaves match unchanged, so a row is judged only on its
                    // non-empty keys. When every key is empty, or there are no keys, match stays
                    // false and no row is reported.
                    if (ignoreEmpty && ClassLib.isEmptyValue(key)) {
                        continue;
                    }
                    Object tarKey = tar.getValue(i, srcColMapper.get(entry.getKey()));
                    match = key == tarKey || (key != null && key.equals(tarKey));
                } catch (Exception e) {
                    match = false;
                }
                if (!match) {
                    break;
                }
            }
            if (match) {
                result = true;
                if (!callback.apply(i)) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Seeds a lot generator for every table in the module definition. For each integer fKey column
     * present in the entity's data, the counter is set to the largest lot currently stored in that
     * column, or 0 for an empty table, so genLot continues from there. Example: stored lots 2 and
     * 7 seed 7, and the next genLot returns 8. Throws when the entity's module type is unknown.
     */
    public static Map<String, Map<String, Integer>> prepareLotGenerators(SqlEntity entity) {
        Module module = CawGlobal.getModule(entity.getModuleType());
        if (module == null) {
            throw new IllegalArgumentException("Entity is not a module entity!");
        }

        Map<String, SqlTable> footerDatas = entity.getSubDatas();
        Map<String, MdTable> footerInfos = module.getTable();

        Map<String, Map<String, Integer>> lotGenerators = new HashMap<>();

        for (Entry<String, MdTable> fEntry : footerInfos.entrySet()) {
            String footerName = fEntry.getKey();
            MdTable footerInfo = fEntry.getValue();
            SqlTable footerData = footerDatas.get(footerName);

            Map<String, Integer> lotGenerator = lotGenerators.get(footerName);
            if (lotGenerator == null) {
                lotGenerator = new HashMap<>();
                lotGenerators.put(footerName, lotGenerator);
            }

            String[] fKeyCols = splitCols(footerInfo.getfKey());

            for (String fKeyCol : fKeyCols) {
                if (footerData.isFieldExist(fKeyCol)) {
                    if (ClassLib.isIntegerClass(footerData.getField(fKeyCol).getFieldClass())) {
                        Integer maxLot = lotGenerator.get(fKeyCol);
                        if (maxLot == null) {
                            maxLot = 0;
                        }

                        for (int i = 1; i <= footerData.size(); i++) {
                            int thisLot = footerData.getInteger(i, fKeyCol);
                            if (maxLot < thisLot) {
                                maxLot = thisLot;
                            }
                        }
                        lotGenerator.put(fKeyCol, maxLot);
                    }
                }
            }
        }
        return lotGenerators;
    }

    /**
     * Creates the instance through ClassLib.getNewInstan and fills it from the entity; returns
     * null when no instance could be made.
     */
    public static <T> T toObject(SqlEntity entity, Class<T> clazz) {
        T obj = ClassLib.getNewInstan(clazz.getName(), clazz);
        if (obj == null) {
            return null;
        }

        mergeToObject(entity, obj, clazz);

        return obj;
    }

    public static <T> void mergeToObject(SqlEntity entity, T obj) {
        mergeToObject(entity, obj, (Class<T>) obj.getClass());
    }

    /**
     * Uses obj's runtime class, so annotations declared on the actual subclass decide which
     * footers and references are written.
     */
    public static <T> void mergeToEntity(T obj, SqlEntity entity) {
        mergeToEntity(obj, (Class<T>) obj.getClass(), entity);
    }

    /**
     * Seeds fresh lot generators from the entity's current data before writing, so lots given to
     * new rows come after every lot already stored.
     */
    public static <T> void mergeToEntity(T obj, Class<T> clazz, SqlEntity entity) {
        mergeToEntity(obj, clazz, entity, prepareLotGenerators(entity));
    }

    public static <T> void mergeToObject(SqlEntity entity, T obj, Class<T> clazz) {
        Module module = CawGlobal.getModule(entity.getModuleType());
        if (module == null) {
            throw new IllegalArgumentException("Entity is not a module entity!");
        }

        List<ObjRefReq> refReqs = new LinkedList<>();
        List<ObjRefMain> refMains = new LinkedList<>();

        mergeToObject(module.getName(), entity.getMainData(), module.getMainTable(), entity.getSubDatas(), obj, clazz, refReqs, refMains);

        // Set reference properties in the object
        for (ObjRefMain refMain : refMains) {
            Iterator<ObjRefReq> it = refReqs.iterator();
            while (it.hasNext()) {
                ObjRefReq req = it.next();
                if (checkReference(req, refMain)) {
                    it.remove();
                }
            }
        }

        if (!refReqs.isEmpty()) {
            throw new RuntimeException("Can not found the referenced data:");
        }
    }

    /**
     * Writes obj into the entity's tables as the mirror of mergeToObject. Here a request is a
     * table row whose reference columns must receive the lots of the object it references, matched
     * by identity. References are resolved only after every footer has been rebuilt and its lots
     * generated, so requests copy the final lot numbers. Unresolved requests throw after the
     * tables have already been rewritten.
     */
    public static <T> void mergeToEntity(T obj, Class<T> clazz, SqlEntity entity, Map<String, Map<String, Integer>> lotGenerators) {
        Module module = CawGlobal.getModule(entity.getModuleType());
        if (module == null) {
            throw new IllegalArgumentException("Entity is not a module entity!");
        }

        List<TableRefReq> refReqs = new LinkedList<>();
        List<TableRefMain> refMains = new LinkedList<>();

        mergeToTable(module.getName(), obj, clazz, entity.getSubDatas(), entity.getMainData(), module.getMainTable(), refReqs, refMains, lotGenerators);

        // Set reference fields in the table data
        for (TableRefMain refMain : refMains) {
            Iterator<TableRefReq> it = refReqs.iterator();
            while (it.hasNext()) {
                TableRefReq req = it.next();
                if (checkReference(req, refMain)) {
                    it.remove();
                }
            }
        }

        if (!refReqs.isEmpty()) {
            throw new RuntimeException("Can not found the referenced object:");
        }
    }

    private static <T> void mergeToObject(String moduleName, SqlTable mainData, String mainName, Map<String, SqlTable> footerDatas, T mainObj, Class<T> clazz, Collection<ObjRefReq> refReqs, Collection<ObjRefMain> refMains) {
        // Set main object properties
        SqlTableLib.mergeToObject(mainData, 1, mainObj, clazz);

        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("Entity is not a module entity!");
        }
        MdTable mainInfo = module.getTable().get(mainName);

        parseObjectRef(mainData, mainObj, clazz, refReqs); // Parse fields with @FooterRef annotation, add to the refReqs

        // Set footer object properties
        Map<Field, FooterTable[]> footerAnnoMap = ClassLib.getFieldsWithAnnotation(clazz, FooterTable.class);
        for (Entry<Field, FooterTable[]> footerAnnoEntry : footerAnnoMap.entrySet()) {
            Field field = footerAnnoEntry.getKey();
            // Only the first annotation of the repeated-annotation array is used, so a field names
            // exactly one footer table.
            FooterTable footerAnno = footerAnnoEntry.getValue()[0];
            String footerName = footerAnno.value();
            if (!footerDatas.containsKey(footerName)) {
                throw new RuntimeException("Can not find footer table [" + footerName + "]!");
            }

            SyncVar<Class<? extends Collection<?>>> footerContainerClassVar = new SyncVar<>();
            SyncVar<Class<?>> footerItemClassVar = new SyncVar<>();
            if (!detectFooterClass(field, footerContainerClassVar, footerItemClassVar)) {
                continue;
            }
            Class footerContainerClass = footerContainerClassVar.get();
            Class footerItemClass = footerItemClassVar.get();

            try {
                Collection<?> footerCollection = getFieldCollection(mainObj, field, footerContainerClass, footerItemClass);
                // Builds a fresh item list from the footer rows, reusing any existing item whose
                // primary key matches a row; saveToFieldInstance then stores the list in the
                // field.
                Collection<?> newFooterCollection = getFieldNewCollection(moduleName, footerName, footerDatas, refReqs, refMains, field, footerCollection, footerItemClass);
                saveToFieldInstance(mainObj, field, footerContainerClass, footerItemClass, newFooterCollection);
            } catch (Exception e) {
                throw new RuntimeException("Can not merge table to footer object!", e);
            }
        }

        // Fill the refMains for main object
        String[] lotNames = splitCols(mainInfo.getfKey());
        // Only tables with fKey columns register a target. The lot values are copied into an array
        // here, so matching uses the values as they are at this moment.
        if (lotNames.length > 0) {
            Object[] lotValues = new Object[lotNames.length];
            for (int i = 0; i < lotNames.length; i++) {
                lotValues[i] = mainData.getValue(1, lotNames[i]);
            }
            refMains.add(new ObjRefMain(mainInfo.getName(), lotValues, mainObj));
        }
    }

    private static <T> void mergeToTable(String moduleName, T mainObj, Class<T> clazz, Map<String, SqlTable> footerDatas, SqlTable mainData, String mainName, Collection<TableRefReq> refReqs, Collection<TableRefMain> refMains, Map<String, Map<String, Integer>> lotGenerators) {
        // Set data row of the main table
        SqlTableLib.mergeToTable(mainObj, clazz, mainData, 1);

        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("Entity is not a module entity!");
        }
        MdTable mainInfo = module.getTable().get(mainName);

        parseTableRef(mainObj, clazz, mainData, refReqs); // Parse fields with @FooterRef annotation, add to the refReqs

        // Set footer data
        Map<Field, FooterTable[]> footerAnnoMap = ClassLib.getFieldsWithAnnotation(clazz, FooterTable.class);
        for (Entry<Field, FooterTable[]> footerAnnoEntry : footerAnnoMap.entrySet()) {
            Field field = footerAnnoEntry.getKey();
            FooterTable footerAnno = footerAnnoEntry.getValue()[0];
            String footerName = footerAnno.value();
            if (!footerDatas.containsKey(footerName)) {
                throw new RuntimeException("Can not find footer table [" + footerName + "]!");
            }

            SyncVar<Class<? extends Collection<?>>> footerContainerClassVar = new SyncVar<>();
            SyncVar<Class<?>> footerItemClassVar = new SyncVar<>();
            if (!detectFooterClass(field, footerContainerClassVar, footerItemClassVar)) {
                continue;
            }
            Class footerContainerClass = footerContainerClassVar.get();
            Class footerItemClass = footerItemClassVar.get();

            try {
                Collection<?> footerCollection = getFieldCollection(mainObj, field, footerContainerClass, footerItemClass);
                SqlTable newFooterData = getFieldNewData(moduleName, footerName, footerDatas, field, footerCollection, footerItemClass, refReqs, refMains, lotGenerators);
                // The footer table is emptied and refilled, so rows without a matching item in the
                // field disappear from it.
                saveToFieldTable(footerDatas.get(footerName), newFooterData, refReqs, refMains);
            } catch (Exception e) {
                throw new RuntimeException("Can not merge footer to table!", e);
            }
        }

        // Fill the refMains for main object
        String[] lotNames = splitCols(mainInfo.getfKey());
        if (lotNames.length > 0) {
            // Unlike the object side, the target keeps the table and row rather than copied
            // values, so it picks up the lot that the caller numbers for this row after the call
            // returns.
            refMains.add(new TableRefMain(mainObj, mainData, 1, lotNames));
        }
    }

    /**
     * Stores the new items in the field. For array fields, a new array of the item class is filled
     * and passed to the setter. For collection fields, the collection returned by the getter is
     * cleared and refilled in place, and a new LinkedList is set only when the getter returned
     * null.
     */
    private static <T, I> void saveToFieldInstance(T mainObj, Field field, Class<? extends Collection<I>> footerContainerClass, Class<I> footerItemClass, Collection<I> footerCollection) throws Exception {
        Object footerInstance = null;
        boolean needSet = false;
        if (footerContainerClass == null) {
            footerInstance = Array.newInstance(footerItemClass, footerCollection.size());
            needSet = true;
            int index = 0;
            for (I footerItem : footerCollection) {
                Array.set(footerInstance, index++, footerItem);
            }
        } else {
            Method getter = ClassLib.getGetter(field);
            footerInstance = getter.invoke(mainObj);
            if (footerInstance == null) {
                footerInstance = new LinkedList<>();
                needSet = true;
            }
            ((Collection<?>) footerInstance).clear();
            ((Collection<I>) footerInstance).addAll(footerCollection);
        }
        if (needSet) {
            Method setter = ClassLib.getSetter(field);
            setter.invoke(mainObj, footerInstance);
        }
    }

    /**
     * Clears the stored footer table and appends the rebuilt rows, moving recorded requests and
     * targets from newFooterData onto footerData.
     */
    private static void saveToFieldTable(SqlTable footerData, SqlTable newFooterData, Collection<TableRefReq> refReqs, Collection<TableRefMain> refMains) {
        footerData.clear();
        appendResult(footerData, newFooterData, refReqs, refMains);
    }

    private static <T> void parseObjectRef(SqlTable mainData, T mainObj, Class<T> clazz, Collection<ObjRefReq> refReqs) {
        Map<Field, FooterRef[]> referAnnoMap = ClassLib.getFieldsWithAnnotation(clazz, FooterRef.class);
        for (Entry<Field, FooterRef[]> referAnnoEntry : referAnnoMap.entrySet()) {
            Field field = referAnnoEntry.getKey();
            FooterRef referAnno = referAnnoEntry.getValue()[0];
            String referTableName = referAnno.value();
            String colNames[] = new String[]{field.getName()};
            Column colAnno = field.getAnnotation(Column.class);
            if (colAnno != null) {
                colNames = colAnno.value();
            }
            Object[] colValues = new Object[colNames.length];
            for (int i = 0; i < colNames.length; i++) {
                colValues[i] = mainData.getValue(1, colNames[i]);
            }
            String[] nullRefValues = referAnno.asNull();
            boolean isNullRow = false;
            if (nullRefValues == null || nullRefValues.length == 0) {
                isNullRow = SqlTableLib.isEmptyRow(mainData, 1, Arrays.asList(colNames));
            } else {
                // asNull must supply exactly one value per reference column, because the values
                // are paired with the columns by position.
                if (nullRefValues.length != colNames.length) {
                    throw new RuntimeException("The number of values in asNull attribute is not match to the reference columns number!");
                }
                // The scratch row comes from an empty copy of mainData's structure, so the asNull
                // values are held in cells of the same columns they are compared against.
                SqlTable nullData = mainData.genEmptyTable();
                nullData.addRow();
                isNullRow = true;
                for (int i = 0; i < colNames.length; i++) {
                    nullData.setValue(1, colNames[i], nullRefValues[i]);

                    Object nullColData = nullData.getValue(1, colNames[i]);
                    Object mainColData = mainData.getValue(1, colNames[i]);

                    if (nullColData == null) {
                        if (mainColData == null) {
                            continue;
                        } else {
                            isNullRow = false;
                            break;
                        }
                    } else {
                        if (nullColData.equals(mainColData)) {
                            continue;
                        } else {
                            isNullRow = false;
                            break;
                        }
                    }
                }
            }

            if (!isNullRow) {
                refReqs.add(new ObjRefReq(referTableName, colValues, mainObj, ClassLib.getSetter(field)));
            } else {
                try {
                    // Wrapping null in an array passes it as the single setter argument; a bare
                    // null would be taken by invoke as an empty argument list.
                    ClassLib.getSetter(field).invoke(mainObj, new Object[]{null});
                } catch (Exception e) {
                    throw new RuntimeException("Can not set the reference object to the field!", e);
                }
            }
        }
    }

    /**
     * Reverse of parseObjectRef. A non-null referenced object queues a request to copy that
     * object's lot values into the reference columns of row 1 once its row is known. A null
     * reference writes the asNull values into those columns, or, without asNull, the values of a
     * freshly added row of an empty copy of the table.
     */
    private static <T> void parseTableRef(T mainObj, Class<T> clazz, SqlTable mainData, Collection<TableRefReq> refReqs) {
        Map<Field, FooterRef[]> referAnnoMap = ClassLib.getFieldsWithAnnotation(clazz, FooterRef.class);
        for (Entry<Field, FooterRef[]> referAnnoEntry : referAnnoMap.entrySet()) {
            Field field = referAnnoEntry.getKey();
            FooterRef referAnno = referAnnoEntry.getValue()[0];
            String colNames[] = new String[]{field.getName()};
            Column colAnno = field.getAnnotation(Column.class);
            if (colAnno != null) {
                colNames = colAnno.value();
            }
            Method getter = ClassLib.getGetter(field);
            Object refObj = null;
            try {
                refObj = getter.invoke(mainObj);
            } catch (Exception e) {
                throw new RuntimeException("Can not get the reference object from the field!", e);
            }

            if (refObj != null) {
                refReqs.add(new TableRefReq(refObj, mainData, 1, colNames));
            } else { // Let the reference columns to be the [asNull] values if the asNull attribute is defined
                SqlTable nullData = mainData.genEmptyTable();
                nullData.addRow();
                String[] nullRefValues = referAnno.asNull();
                if (nullRefValues != null && nullRefValues.length > 0) {
                    if (nullRefValues.length != colNames.length) {
                        throw new RuntimeException("The number of values in asNull attribute is not match to the reference columns number!");
                    }
                    for (int i = 0; i < colNames.length; i++) {
                        nullData.setValue(1, colNames[i], nullRefValues[i]);
                    }
                }
                List<String> cols = Arrays.asList(colNames);
                SqlTableLib.copyRow(1, nullData, cols, 1, mainData, cols);
            }
        }
    }

    /**
     * Works out how a footer field holds its items. A parameterized type gives both the container
     * class and the item class (its first type argument). Plain arrays and generic arrays give
     * only the item class and leave the container unset, which callers treat as an array. Any
     * other type, or a failure to resolve a raw class, returns false so the field is skipped.
     */
    private static boolean detectFooterClass(Field field, SyncVar<Class<? extends Collection<?>>> footerContainerClassVar, SyncVar<Class<?>> footerItemClassVar) {
        Type fieldGenericType = field.getGenericType();
        if (fieldGenericType instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) fieldGenericType;
            try {
                footerContainerClassVar.set((Class<? extends Collection<?>>) ClassLib.getRawClass(pt.getRawType()));
                footerItemClassVar.set(ClassLib.getRawClass(pt.getActualTypeArguments()[0]));
            } catch (Exception e) {
                return false;
            }
        } else if (fieldGenericType instanceof Class) {
            if (((Class<?>) fieldGenericType).isArray()) {
                try {
                    footerItemClassVar.set(((Class<?>) fieldGenericType).getComponentType());
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        } else if (fieldGenericType instanceof GenericArrayType) {
            try {
                footerItemClassVar.set(ClassLib.getRawClass(((GenericArrayType) fieldGenericType).getGenericComponentType()));
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reads the field through its getter. An array is copied into a new list so both kinds of
     * field can be handled as collections; a collection field is returned as the same instance,
     * not a copy.
     */
    private static <T, I> Collection<I> getFieldCollection(T mainObj, Field field, Class<? extends Collection<I>> footerContainerClass, Class<I> footerItemClass) throws Exception {
        Method getter = ClassLib.getGetter(field);
        Object footerInstance = getter.invoke(mainObj);
        if (footerContainerClass == null) { // The field is an array type! This will cause additional memory using!
            LinkedList<I> footerList = new LinkedList<>();
            int arrayLength = Array.getLength(footerInstance);
            for (int i = 0; i < arrayLength; i++) {
                footerList.add((I) Array.get(footerInstance, i));
            }
            return footerList;
        } else {
            return (Collection<I>) footerInstance;
        }

    }

    /**
     * Builds the new item list for one footer field, with one item per footer row in row order.
     * Each row is copied into a one-row table. genSubContext gives it copies of the sub-footer
     * tables that hold only its own children and does not delete from the originals. An existing
     * item with the row's primary key is reused; otherwise a new instance is created. Items whose
     * rows are gone are dropped, and references collected for each row are passed up to the
     * caller.
     */
    private static <I> Collection<I> getFieldNewCollection(String moduleName, String footerName, Map<String, SqlTable> footerDatas, Collection<ObjRefReq> refReqs, Collection<ObjRefMain> refMains, Field field, Collection<I> footerCollection, Class<I> footerItemClass) {
        SqlTable footerData = footerDatas.get(footerName);
        String footerPk = CawGlobal.getDDTable(footerName).getPk();
        Set<String> subFooterNames = getSubFooterNames(moduleName, footerName);

        LinkedList<I> footerNewCollection = new LinkedList<>();
        for (int i = 1; i <= footerData.size(); i++) {
            SqlTable subMainData = SqlTableLib.copyRow(i, footerData);
            Map<String, SqlTable> subFooterDatas = new HashMap<>(footerDatas);
            List<ObjRefReq> subRefReqs = new LinkedList<>();
            List<ObjRefMain> subRefMains = new LinkedList<>();
            // Generate related sub footers data for the sub context
            genSubContext(moduleName, subMainData, footerName, subFooterDatas, subFooterNames, false);

            SyncVar<I> subMainObjVar = new SyncVar<>();
            // Stops at the first item with the same non-empty primary key; a row whose key is
            // empty never matches, so it always yields a new instance.
            findObject(subMainData, 1, footerPk, footerCollection, footerItemClass, footerPk, true, entity -> {
                subMainObjVar.set(entity);
                return false;
            });

            I subMainObj = subMainObjVar.get();
            if (subMainObj == null) {
                subMainObj = ClassLib.getNewInstan(footerItemClass.getName(), footerItemClass);
            }

            mergeToObject(moduleName, subMainData, footerName, subFooterDatas, subMainObj, footerItemClass, subRefReqs, subRefMains);
            footerNewCollection.add(subMainObj);
            // Merge references
            refReqs.addAll(subRefReqs);
            refMains.addAll(subRefMains);
        }
        return footerNewCollection;
    }

    /**
     * Builds the new rows of one footer table from the field's items, in item order. Each item is
     * looked up by primary key, and a matching row is copied as its starting point; with
     * delSubRows true, genSubContext moves that row's children out of the shared sub-footer tables
     * into the item's own context. After the recursive merge, any zero lot is numbered through
     * lotGenerators and the row's lots are written into its direct child rows. Finally, every
     * descendant table in footerDatas is rebuilt from the per-item results, so children of removed
     * items are dropped.
     */
    private static <I> SqlTable getFieldNewData(String moduleName, String footerName, Map<String, SqlTable> footerDatas, Field field, Collection<I> footerCollection, Class<I> footerItemClass, Collection<TableRefReq> refReqs, Collection<TableRefMain> refMains, Map<String, Map<String, Integer>> lotGenerators) {
        SqlTable footerData = footerDatas.get(footerName);
        String footerPk = CawGlobal.getDDTable(footerName).getPk();
        Module module = CawGlobal.getModule(moduleName);
        MdTable footerInfo = module.getTable().get(footerName);

        String[] fKeyCols = splitCols(footerInfo.getfKey());
        // footerLot holds the fKey columns of the current rows. A matched item uses its original
        // row number as its slot, and a new item appends a slot, so lots are numbered in one place
        // for both kinds of item.
        SqlTable footerLot = SqlTableLib.subSelect(footerData, Arrays.asList(fKeyCols));
        Set<String> subFooterNames = getSubFooterNames(moduleName, footerName);
        Map<String, List<SqlTable>> subFooterDataLists = subFooterNames.stream().collect(Collectors.toMap(n -> n, n -> new LinkedList<>()));

        SqlTable footerNewData = footerData.genEmptyTable();
        for (I item : footerCollection) {
            SyncVar<Integer> oriIndexVar = new SyncVar<>();
            findIndex(item, footerItemClass, footerPk, footerData, footerPk, true, index -> {
                oriIndexVar.set(index);
                return false;
            });
            // 0 means the item has no row in the current table; SyncVar stays null when findIndex
            // reports nothing.
            int lotIndex = oriIndexVar.get() == null ? 0 : oriIndexVar.get();
            SqlTable subMainData = null;
            if (lotIndex != 0) {
                subMainData = SqlTableLib.copyRow(oriIndexVar.get(), footerData);
            }

            Map<String, SqlTable> subFooterDatas = new HashMap<>(footerDatas);
            List<TableRefReq> subRefReqs = new LinkedList<>();
            List<TableRefMain> subRefMains = new LinkedList<>();
            // Generate related sub footers data for the sub context
            genSubContext(moduleName, subMainData, footerName, subFooterDatas, subFooterNames, true);
            // A new item starts from an empty row of the footer's structure; its slot is added
            // only when the footer has lot columns to number.
            if (lotIndex == 0) {
                if (fKeyCols.length > 0) {
                    lotIndex = footerLot.addRow();
                }
                subMainData = footerData.genEmptyTable();
                subMainData.addRow(); // Generate a new row in the empty table for the new item
            }
            mergeToTable(moduleName, item, footerItemClass, subFooterDatas, subMainData, footerName, subRefReqs, subRefMains, lotGenerators);

            // Runs after the recursive merge, so the child keys written below get the final lot.
            // Example: a new item with lot 0 and a generator standing at 7 has 8 written into its
            // slot and then copied back into its row.
            if (fKeyCols.length > 0) {
                SqlTableLib.copyRow(1, subMainData, lotIndex, footerLot);
                genRowLot(lotGenerators, footerName, fKeyCols, footerLot, lotIndex);
                SqlTableLib.copyRow(lotIndex, footerLot, 1, subMainData);
            }

            // Only direct children, whose parent table is this footer, receive this row's fKey
            // values in their hfKey columns; each child table is then kept per item for the
            // rebuild at the end.
            for (String subFooterName : subFooterNames) {
                SqlTable subFooterData = subFooterDatas.get(subFooterName);
                MdTable subFooterInfo = module.getTable().get(subFooterName);
                MdTable subMainInfo = module.getTable().get(subFooterInfo.getHfName());
                if (subMainInfo == null) {
                    throw new IllegalArgumentException("Can not find specified table [" + subFooterInfo.getHfName() + "] in module.xml");
                }
                if (footerName.equals(subMainInfo.getName())) {
                    copyFooterKey(subMainData, 1, footerInfo.getfKey(), subFooterData, subFooterInfo.getHfKey());
                }

                List<SqlTable> subFooterDataList = subFooterDataLists.get(subFooterName);
                subFooterDataList.add(subFooterData);
            }
            appendResult(footerNewData, subMainData, subRefReqs, subRefMains);
            // Merge references
            refReqs.addAll(subRefReqs);
            refMains.addAll(subRefMains);
        }
        // Merge sub footers to the original
        for (String subFooterName : subFooterNames) {
            // These table instances in footerDatas are shared with the caller's level. They are
            // cleared and refilled from the per-item tables in item order, and row references are
            // moved as they are appended.
            SqlTable oriSubFooterData = footerDatas.get(subFooterName);
            List<SqlTable> subFooterDataList = subFooterDataLists.get(subFooterName);

            oriSubFooterData.clear();
            for (SqlTable subFooterData : subFooterDataList) {
                appendResult(oriSubFooterData, subFooterData, refReqs, refMains);
            }
        }
        return footerNewData;
    }

    /**
     * Returns every table below footerName in the module's hfName parent chain, both direct
     * children and deeper descendants, found by recursion. hfName links must not form a cycle, or
     * the recursion never ends.
     */
    private static Set<String> getSubFooterNames(String moduleName, String footerName) {
        Set<String> directFooters = CawGlobal.getModule(moduleName).getTable().values().stream()
                .filter(t -> footerName.equals(t.getHfName()))
                .map(t -> t.getName())
                .collect(Collectors.toSet());
        Set<String> result = new HashSet<>(directFooters);
        directFooters.stream()
                .map(f -> getSubFooterNames(moduleName, f))
                .forEach(result::addAll);

        return result;
    }

    /**
     * Narrows subFooterDatas, which callers create as a copy of footerDatas, to the descendant
     * tables and replaces each with a new table. Direct children of subMainName get only the rows
     * whose hfKey equals row 1's fKey, and with delSubRows those rows are also deleted from the
     * shared source table. Deeper descendants are copied whole. When subMainData is null or empty,
     * every replacement table is empty. Throws when a descendant has no data or its parent is not
     * defined in the module.
     */
    private static void genSubContext(String moduleName, SqlTable subMainData, String subMainName, Map<String, SqlTable> subFooterDatas, Set<String> subFooterNames, boolean delSubRows) {
        subFooterDatas.keySet().retainAll(subFooterNames);
        for (String subFooterName : subFooterNames) {
            if (!subFooterDatas.containsKey(subFooterName)) {
                throw new IllegalArgumentException("Can not find specified footer table [" + subFooterName + "]");
            }
        }

        Module module = CawGlobal.getModule(moduleName);
        for (String subFooterName : subFooterNames) {
            MdTable subFooterInfo = module.getTable().get(subFooterName);
            MdTable subMainInfo = module.getTable().get(subFooterInfo.getHfName());
            if (subMainInfo == null) {
                throw new IllegalArgumentException("Can not find specified table [" + subFooterInfo.getHfName() + "] in module.xml");
            }

            SqlTable subFooterData = subFooterDatas.get(subFooterName);
            SqlTable newSubFooterData = subFooterData.genEmptyTable();
            if (subMainData != null && subMainData.size() > 0) {
                if (subMainName.equals(subMainInfo.getName())) {
                    Set<Integer> delRows = new HashSet<>();
                    findIndex(subMainData, 1, subMainInfo.getfKey(), subFooterData, subFooterInfo.getHfKey(), true, rowIndex -> {
                        SqlTableLib.copyRow(rowIndex, subFooterData, newSubFooterData);
                        if (delSubRows) {
                            delRows.add(rowIndex);
                        }
                        return true;
                    });
                    // Deletion follows the scan, so row numbers in delRows stay valid; with
                    // delSubRows false the set stays empty and nothing is removed.
                    subFooterData.deleteRows(delRows);
                } else {
                    for (int index = 1; index <= subFooterData.size(); index++) {
                        SqlTableLib.copyRow(index, subFooterData, newSubFooterData);
                    }
                }
            }
            subFooterDatas.put(subFooterName, newSubFooterData);
        }
    }

    /**
     * Object-side counterpart of findIndex. Key values come from row srcIndex of src, and each
     * element of tar is compared through the getters for tarKeyCols, paired with the source
     * columns by position. Throws when the getters found do not cover every key column. The same
     * rules apply as in findIndex: empty keys are skipped with ignoreEmpty, no usable key means no
     * match, exceptions count as mismatches, and a callback returning false stops the scan.
     */
    static <T, E extends Throwable> boolean findObject(SqlTable src, int srcIndex, String srcKeyCols, Collection<T> tar, Class<T> tarItemClass, String tarKeyCols, boolean ignoreEmpty, FunctionEx<T, Boolean, E> callback) throws E {
        String[] srcCols = splitCols(srcKeyCols);
        String[] tarCols = splitCols(tarKeyCols);
        Map<String, String> tarColMapper = new HashMap<>();

        Map<String, Object> keys = new HashMap<>();
        for (int i = 0; i < srcCols.length; i++) {
            keys.put(srcCols[i], src.getValue(srcIndex, srcCols[i]));
            tarColMapper.put(tarCols[i], srcCols[i]);
        }

        boolean result = false;
        Map<Field, Method> getters = ClassLib.getGetters(tarItemClass, Arrays.asList(tarCols));
        if (tarCols.length != getters.size()) {
            throw new IllegalArgumentException("The class didn't have all the key fields!");
        }
        for (T element : tar) {
            boolean match = false;
            for (Entry<Field, Method> entry : getters.entrySet()) {
                try {
                    Object key = keys.get(tarColMapper.get(entry.getKey().getName()));
                    if (ignoreEmpty && ClassLib.isEmptyValue(key)) {
                        continue;
                    }
                    Object tarKey = entry.getValue().invoke(element);
                    match = key == tarKey || (key != null && key.equals(tarKey));
                } catch (Exception e) {
                    match = false;
                }
                if (!match) {
                    break;
                }
            }
            if (match) {
                result = true;
                if (!callback.apply(element)) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reads the key values from src through the getters for srcKeyCols and scans tar rows as the
     * table version does, so the column names must also be src's field names. A failing getter
     * throws a RuntimeException, while a failure reading a target cell only counts as a mismatch.
     */
    static <T, E extends Throwable> boolean findIndex(T src, Class<T> srcClass, String srcKeyCols, SqlTable tar, String tarKeyCols, boolean ignoreEmpty, FunctionEx<Integer, Boolean, E> callback) throws E {
        String[] srcCols = splitCols(srcKeyCols);
        String[] tarCols = splitCols(tarKeyCols);
        Map<String, String> srcColMapper = new HashMap<>();
        for (int i = 0; i < srcCols.length; i++) {
            srcColMapper.put(srcCols[i], tarCols[i]);
        }

        Map<String, Object> keys = new HashMap<>();
        Map<Field, Method> getters = ClassLib.getGetters(srcClass, Arrays.asList(srcCols));
        if (srcCols.length != getters.size()) {
            throw new IllegalArgumentException("The class didn't have all the key fields!");
        }
        for (Entry<Field, Method> entry : getters.entrySet()) {
            try {
                keys.put(entry.getKey().getName(), entry.getValue().invoke(src));
            } catch (Exception e) {
                throw new RuntimeException("Can not invoke the getter method!", e);
            }
        }

        boolean result = false;
        for (int i = 1; i <= tar.size(); i++) {
            boolean match = false;
            for (Entry<String, Object> entry : keys.entrySet()) {
                try {
                    Object key = entry.getValue();
                    if (ignoreEmpty && ClassLib.isEmptyValue(key)) {
                        continue;
                    }
                    Object tarKey = tar.getValue(i, srcColMapper.get(entry.getKey()));
                    match = key == tarKey || (key != null && key.equals(tarKey));
                } catch (Exception e) {
                    match = false;
                }
                if (!match)
                    break;
            }
            if (match) {
                result = true;
                if (!callback.apply(i)) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Generator-based version of genRowLot: a zero lot in an existing integer column is replaced
     * with the next counter value kept for footerName. Numbering therefore does not depend on
     * which rows are already present in table.
     */
    private static void genRowLot(Map<String, Map<String, Integer>> lotGenerators, String footerName, String[] fields, SqlTable table, int row) {
        for (String fKeyCol : fields) {
            if (!table.isFieldExist(fKeyCol)) {
                continue;
            }

            if (!ClassLib.isIntegerClass(table.getField(fKeyCol).getFieldClass())) {
                continue;
            }

            int lot = table.getInteger(row, fKeyCol);
            if (lot == 0) {
                lot = EntityLib.genLot(lotGenerators, footerName, fKeyCol);
                table.setInteger(row, fKeyCol, lot);
            }
        }
    }

    /**
     * Appends inc to tar and moves every request and target that points into inc by identity. The
     * row is shifted by tar's size before the append and the table is switched to tar. Example: a
     * reference recorded at row 1 of a one-row inc, appended to a four-row tar, ends up at row 5.
     */
    private static void appendResult(SqlTable tar, SqlTable inc, Collection<TableRefReq> refReqs, Collection<TableRefMain> refMains) {
        int offsetRow = tar.size();

        for (TableRefReq req : refReqs) {
            if (req.table == inc) {
                req.row += offsetRow;
                req.table = tar;
            }
        }
        for (TableRefMain main : refMains) {
            if (main.table == inc) {
                main.row += offsetRow;
                main.table = tar;
            }
        }

        SqlTableLib.append(tar, inc);
    }

    /**
     * The footerData key will be extend to the subFooterData
     *
     * @param footerData
     * @param row
     * @param fKeyCols
     * @param subFooterData
     * @param hfKeyCols
     */
    private static void copyFooterKey(SqlTable footerData, int row, String fKeyCols, SqlTable subFooterData, String hfKeyCols) {
        // Writes the parent row's fKey values into the hfKey columns of every row of
        // subFooterData, pairing columns by position; with parent lot 8, every child row's hfKey
        // becomes 8.
        String[] srcCols = splitCols(fKeyCols);
        String[] tarCols = splitCols(hfKeyCols);
        for (int i = 1; i <= subFooterData.size(); i++) {
            for (int j = 0; j < srcCols.length; j++) {
                subFooterData.setValue(i, tarCols[j], footerData.getValue(row, srcCols[j]));
            }
        }
    }

    private static class ObjRefReq {
        private String tableName;
        private Object lotValues[];
        private Object obj;
        private Method setter;

        public ObjRefReq(String tableName, Object[] lotValues, Object obj, Method setter) {
            super();
            this.tableName = tableName;
            this.lotValues = lotValues;
            this.obj = obj;
            this.setter = setter;
        }
    }

    /**
     * Object that requests may point to, identified by its table name and the values of that
     * table's fKey columns.
     */
    private static class ObjRefMain {
        private String tableName;
        private Object lotValues[];
        private Object obj;

        public ObjRefMain(String tableName, Object[] lotValues, Object obj) {
            super();
            this.tableName = tableName;
            this.lotValues = lotValues;
            this.obj = obj;
        }
    }

    /**
     * Returns false for a different table. For the same table, throws if the lot counts differ,
     * and otherwise requires every position to match by identity or equals before calling the
     * setter and returning true. An empty lot array never matches, because match starts as false.
     */
    private static boolean checkReference(ObjRefReq req, ObjRefMain main) {
        if (!main.tableName.equals(req.tableName)) {
            return false;
        }
        if (main.lotValues.length != req.lotValues.length) {
            throw new RuntimeException("The number of reference columns is not match to the number of 'fKey' columns defined in module.xml!");
        }
        boolean match = false;
        for (int i = 0; i < main.lotValues.length; i++) {
            Object mainLot = main.lotValues[i];
            Object reqLot = req.lotValues[i];

            match = mainLot == reqLot || (mainLot != null && mainLot.equals(reqLot));

            if (!match) {
                break;
            }
        }
        if (!match) {
            return false;
        }
        try {
            req.setter.invoke(req.obj, main.obj);
        } catch (Exception e) {
            throw new RuntimeException("Can not set the reference object to the field!", e);
        }
        return true;
    }

    /**
     * Table row whose lotColumns must receive the lots of obj once obj's own row is final;
     * appendResult rewrites table and row as rows move.
     */
    private static class TableRefReq {
        private Object obj;
        private SqlTable table;
        private int row;
        private String[] lotColumns;

        public TableRefReq(Object obj, SqlTable table, int row, String[] lotColumns) {
            super();
            this.obj = obj;
            this.table = table;
            this.row = row;
            this.lotColumns = lotColumns;
        }
    }

    /**
     * Row where obj was written; lotColumns are that table's fKey columns, read at resolution time
     * and copied into referring rows.
     */
    private static class TableRefMain {
        private Object obj;
        private SqlTable table;
        private int row;
        private String[] lotColumns;

        public TableRefMain(Object obj, SqlTable table, int row, String[] lotColumns) {
            super();
            this.obj = obj;
            this.table = table;
            this.row = row;
            this.lotColumns = lotColumns;
        }
    }

    /**
     * Matches by object identity only, then copies the target row's fKey values into the request
     * row's reference columns by position; throws when the two column counts differ.
     */
    private static boolean checkReference(TableRefReq req, TableRefMain main) {
        if (main.obj != req.obj) {
            return false;
        }
        if (main.lotColumns.length != req.lotColumns.length) {
            throw new RuntimeException("The number of reference columns is not match to the number of 'fKey' columns defined in module.xml!");
        }
        for (int i = 0; i < req.lotColumns.length; i++) {
            Object lot = main.table.getValue(main.row, main.lotColumns[i]);
            req.table.setValue(req.row, req.lotColumns[i], lot);
        }
        return true;
    }

    /**
     * Serializes with fastjson's default settings, so the JSON holds whatever bean properties
     * SqlEntity exposes.
     */
    @Deprecated
    public static String entity2jsonStr(SqlEntity data) {

        return JSON.toJSONString(data);
    }

    @Deprecated
    public static SqlEntity jsonStr2entity(String jsonString) {

        return JSON.parseObject(jsonString, SqlEntity.class);
    }

    /***
     * 一般用于复制单据前，清除所有主子表（以及附属表）的主键相关字段值，让sql的主键从0开始自动生成.
     *
     * @param entity
     */
    public static void clearPKInfo(SqlEntity entity) {
        if (entity == null) {
            return;
        }
        clearPKInfo(entity, null);
    }

    /**
     * Writes 0 into id and iRev on every row of the main table and of each sub-table, using
     * clearPk.
     */
    public static void clearPKInfo(SqlEntity entity, Module module) {
        if (entity == null) {
            return;
        }

        clearPk(entity.getMainData(), entity.getMainTableName());

        for (Entry<String, SqlTable> entry : entity.getSubDatas().entrySet()) {
            SqlTable data = entry.getValue();
            clearPk(data, entry.getKey());
        }
    }

    /**
     * Sets id to 0 and iRev to 0 on each row without checking that the columns exist; null or
     * empty tables are left alone.
     */
    public static void clearPk(SqlTable data, String tableName) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 1; i <= data.size(); i++) {
            data.setLong(i, "id", 0L);
            data.setInteger(i, "iRev", 0);
        }
    }

    /***
     * 通常用于复制单据前，清除主表的部分运行信息（部份单据可能存在差异，但用户可以自行修改）
     *
     * @param entity
     */
    public static void clearSysInfo(SqlEntity entity) {
        // Only a main table with exactly one row is changed. Each system column is reset only when
        // it exists: strings to empty, counters to 0, flags to false and dates to
        // DateLib.getEmptyTime().
        if (entity == null) {
            return;
        }

        SqlTable data = entity.getMainData();
        if (data == null || data.size() != 1) {
            return;
        }

        if (data.isFieldExist("rev")) {
            data.setString(1, "rev", "");
        }

        if (data.isFieldExist("status")) {
            data.setString(1, "status", "");
        }

        if (data.isFieldExist("sysJson")) {
            data.setString(1, "sysJson", "");
        }

        if (data.isFieldExist("printCount")) {
            data.setInteger(1, "printCount", 0);
        }

        // expiredUid and expiredDate are written whenever expired exists, with no check of their
        // own.
        if (data.isFieldExist("expired")) {
            data.setBoolean(1, "expired", false);
            data.setLong(1, "expiredUid", 0L);
            data.setObject(1, "expiredDate", DateLib.getEmptyTime());
        }
        // locked一般情况下不互认,创建其它单据的时候需要设定清除
        if (data.isFieldExist("locked")) {
            data.setBoolean(1, "locked", false);
        }
        // viewcode不互认
        if (data.isFieldExist("viewCode")) {
            data.setString(1, "viewCode", "");
        }
    }

    /**
     * Runs clearSysInfo first, then also resets the create, modify and status-modify dates and the
     * creator, approver and modifier ids. These extra resets apply to row 1 of a main table of any
     * non-zero size, even where clearSysInfo left the table alone.
     */
    public static void clearAllSysInfo(SqlEntity entity) {
        clearSysInfo(entity);

        if (entity == null) {
            return;
        }

        SqlTable mainData = entity.getMainData();
        if (mainData == null || mainData.size() <= 0) {
            return;
        }

        if (mainData.isFieldExist("statusModifyDate")) {
            mainData.setObject(1, "statusModifyDate", DateLib.getEmptyTime());
        }
        if (mainData.isFieldExist("createUid")) {
            mainData.setLong(1, "createUid", 0L);
        }
        if (mainData.isFieldExist("lastApproveUid")) {
            mainData.setLong(1, "lastApproveUid", 0L);
        }
        if (mainData.isFieldExist("createDate")) {
            mainData.setObject(1, "createDate", DateLib.getEmptyTime());
        }
        if (mainData.isFieldExist("lastModifyUid")) {
            mainData.setLong(1, "lastModifyUid", 0L);
        }
        if (mainData.isFieldExist("lastModifyDate")) {
            mainData.setObject(1, "lastModifyDate", DateLib.getEmptyTime());
        }
    }

    /**
     * Stores json under key in the main row's sysJson object, parsing the existing text or
     * starting a new object when it is empty. An existing entry for key is replaced and other keys
     * are kept; when the column is absent, the method logs and returns.
     */
    public static void fillSysJson(SqlEntity entity, String key, JSONObject json) {
        if (entity == null || StringLib.isEmpty(key)) {
            return;
        }
        SqlTable mTable = entity.getMainData();
        if (mTable == null || mTable.size() == 0) {
            return;
        }

        if (!mTable.isFieldExist("sysJson")) {
            CawLog.info("entity" + entity.getModuleType() + " w/o sysJson col.");
            return;
        }

        String sysJson = mTable.getString(1, "sysJson");
        JSONObject sysOb = null;
        if (!StringLib.isEmpty(sysJson)) {
            sysOb = JSON.parseObject(sysJson);
        } else {
            sysOb = new JSONObject();
        }
        sysOb.put(key, json);
        mTable.setString(1, "sysJson", sysOb.toJSONString());
        return;
    }

    public static String getCodeField(Module module) {
        return getGenCodeField(module);
    }

    /**
     * Falls back to "code" when the module is null or names no code field; getCodeField returns
     * the same value.
     */
    public static String getGenCodeField(Module module) {
        if (module == null) {
            return "code";
        }
        String codeColumn = module.getGenCode_Field();
        if (StringLib.isEmpty(codeColumn)) {
            codeColumn = "code";
        }
        return codeColumn;
    }

    /**
     * Falls back to "desc" when the module is null or names no description field.
     */
    public static String getDescField(Module module) {
        String descCol = "desc";
        if (module != null) {
            if (!StringLib.isEmpty(module.getDesc_Field())) {
                descCol = module.getDesc_Field();
            }
        }
        return descCol;
    }

    /**
     * 将多语言字段内容转换成为i18nField中的Json内容
     *
     * @param entity
     * @param module
     * @param useOrg 是否使用默认语言
     */
    public static void i18nFieldToJson(SqlEntity entity, Module module, boolean useOrg) {
        // Works on each module table that has an i18nField column in both its data and its
        // dictionary entry. For each multi-language string column, it collects the per-language
        // columns (name_langKey) present in the data. A column set up for i18n but with none of
        // those columns is skipped; a column not set up for i18n keeps an empty list. Each row's
        // JSON is then updated, and the base column is either recorded under the default-language
        // key or overwritten by a language value, depending on useOrg and the main id.
        final MessInfo info = MessLib.getMessInfo();
        SqlTable mData = entity.getMainData();
        // The main row's id is read once and governs the rows of every table handled below.
        long id = mData.getLong(1, "id");
        for (MdTable mdTable : module.getTable().values()) {
            SqlTable data = entity.getData(mdTable.getName());
            if (!data.isFieldExist("i18nField")) {
                continue;
            }
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
            if (!ddTable.getColumn().containsKey("i18nField")) {
                continue;
            }
            Map<String, List<String>> langFields = new HashMap<>();
            for (DdColumn col : ddTable.getColumn().values()) {
                if (!col.isI18nField()) {
                    continue;
                }
                SqlTableField stField = data.getField(col.getName());
                if (stField == null || stField.getClassType() != SqlClassType.Str) {
                    continue;
                }
                // 多语言字段值转换为json串值
                List<String> fields = new ArrayList<>();
                // When the column is not set up for i18n, fields stays empty, and later only the
                // base value is written under the default-language key.
                if (MessLib.isUseI18n(mdTable.getName(), col.getName())) {
                    for (MyMessLang lang : info.getI18nLangList()) {
                        String fieldName = col.getName() + "_" + lang.getKey();
                        if (!data.isFieldExist(fieldName)) {
                            continue;
                        }
                        fields.add(fieldName);
                    }
                    if (fields.isEmpty()) {
                        continue;
                    }
                }
                langFields.put(col.getName(), fields);
            }
            if (langFields.isEmpty()) {
                continue;
            }
            for (int i = 1; i <= data.size(); i++) {
                String josnStr = data.getString(i, "i18nField");
                JSONObject json = JSON.parseObject(josnStr);
                if (json == null) {
                    json = new JSONObject();
                }
                for (Entry<String, List<String>> entry : langFields.entrySet()) {
                    String stField = entry.getKey();
                    String stValue = data.getString(i, stField);
                    String i18nValue = "";// 多语言有效值
                    String defLangFieldKey = stField + "_" + info.getDefLangKey();// 默认语言Key
                    List<String> fields = entry.getValue();
                    if (fields.isEmpty()) {// 非多语言字段(只有默认语言字段)
                        json.put(defLangFieldKey, stValue);
                        continue;
                    }
                    // Walks the languages from last to first, so i18nValue ends up as the first
                    // non-empty value in list order. Example: languages [en, fr] with values "A"
                    // and "" store en as "A", remove fr from the JSON, and give i18nValue "A".
                    for (int j = fields.size() - 1; j >= 0; j--) {
                        String fieldName = fields.get(j);
                        String value = data.getString(i, fieldName);
                        if (StringLib.isEmpty(value)) {
                            json.remove(fieldName);
                        } else {
                            json.put(fieldName, value);
                            i18nValue = value;
                        }
                    }
                    // With useOrg, the base column is always the default-language value, and it is
                    // filled from i18nValue only when it is empty.
                    if (useOrg) {// 使用源代码语言为默认语言
                        json.put(defLangFieldKey, stValue);
                        if (!StringLib.isEmpty(i18nValue) && StringLib.isEmpty(data.getString(i, stField))) {
                            data.setString(i, stField, i18nValue);
                        }
                    } else {// 使用i18nField中字段值为默认语言
                        if (StringLib.isEmpty(i18nValue) && id == 0) {// id==0 时,默认字段值为空,使用源代码语言为默认语言
                            json.put(defLangFieldKey, stValue);
                        } else {// 否则使用i18n字段值为默认语言
                            // When id is not 0 and no language value exists, i18nValue is "" and
                            // the base column is set to an empty string.
                            data.setString(i, stField, i18nValue);
                        }
                    }
                }
                data.setString(i, "i18nField", json.toJSONString());
            }
        }
    }

    /**
     * 将i18nField中的Json内容转换成为多语言字段内容
     *
     * @param entity
     * @param module
     */
    public static void jsonToI18nField(SqlEntity entity, Module module) {
        // Reverse of i18nFieldToJson. For each multi-language string column, it adds one copy of
        // the column's field per language, named name_langKey, then fills each row's language
        // columns from the i18nField JSON. Tables without data, or without i18nField in both the
        // data and the dictionary, are skipped.
        MessInfo info = MessLib.getMessInfo();
        for (MdTable mdTable : module.getTable().values()) {
            SqlTable data = entity.getData(mdTable.getName());
            if (data == null) {
                continue;
            }
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
            if (!data.isFieldExist("i18nField")) {
                continue;
            }
            if (!ddTable.getColumn().containsKey("i18nField")) {
                continue;
            }

            Map<String, List<String>> langFields = new HashMap<>();
            for (DdColumn col : ddTable.getColumn().values()) {
                if (!col.isI18nField()) {
                    continue;
                }
                SqlTableField stField = data.getField(col.getName());
                if (stField == null || stField.getClassType() != SqlClassType.Str) {
                    continue;
                }
                // 多语言字段添加到表结构中
                List<String> fields = new ArrayList<>();
                for (MyMessLang lang : info.getI18nLangList()) {
                    SqlTableField langField = ClassLib.copyObject(stField);
                    langField.setName(col.getName() + "_" + lang.getKey());
                    data.addField(langField);
                    fields.add(langField.getName());
                }
                if (fields.isEmpty()) {
                    continue;
                }
                langFields.put(col.getName(), fields);
            }
            if (langFields.isEmpty()) {
                continue;
            }
            for (int i = 1; i <= data.size(); i++) {
                String josnStr = data.getString(i, "i18nField");
                JSONObject json = JSON.parseObject(josnStr);
                if (json == null) {
                    json = new JSONObject();
                }
                for (Entry<String, List<String>> entry : langFields.entrySet()) {
                    String stField = entry.getKey();
                    String stValue = data.getString(i, stField);
                    List<String> fields = entry.getValue();

                    String def_fieldName = null;
                    boolean first = true;
                    // def_fieldName survives only when the first language has no JSON value and no
                    // later language has one either; any non-empty value clears it. Example: [en,
                    // fr] with no stored values puts the base value into the en column.
                    for (String fieldName : fields) {
                        String value = json.getString(fieldName);
                        if (StringLib.isEmpty(value)) {
                            if (first) {
                                first = false;
                                def_fieldName = fieldName;
                            }
                            continue;
                        }
                        if (first) {
                            first = false;
                        }
                        def_fieldName = null;
                        data.setString(i, fieldName, value);
                    }

                    // 默认语言字段值使用源代码字段值
                    if (def_fieldName != null && !StringLib.isEmpty(stValue)) {
                        data.setString(i, def_fieldName, stValue);
                    }
                }
            }
        }
    }

    /**
     * 将表中所有空json串设置为null
     *
     * @param entity
     * @param module
     */
    public static void setEmptyJsonToNull(SqlEntity entity, Module module) {
        // Applies SqlTableLib.setEmptyJsonToNull to each module table, pairing its data with its
        // dictionary entry.
        if (entity == null || module == null) {
            return;
        }
        for (MdTable mdTable : module.getTable().values()) {
            SqlTable data = entity.getData(mdTable.getName());
            DdTable dd = CawGlobal.getDDTable(mdTable.getName());
            SqlTableLib.setEmptyJsonToNull(data, dd);
        }
    }

    /**
     * Applies dictionary defaults to the whole row range of a non-empty table, for every column.
     */
    public static void initSqlTableDDinfo(DdTable ddTable, SqlTable data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        initSqlTableDDinfo(ddTable, data, 1, data.size(), null);
    }

    /**
     * Fills dictionary default values into rows startRow to endRow (1-based, inclusive),
     * restricted to the columns in fields when that set is non-empty. Out-of-range or reversed
     * bounds return without change. Numeric types take the default as a double, timestamp and
     * datetime types take a date, and any other type takes the default string as is.
     */
    public static void initSqlTableDDinfo(DdTable ddTable, SqlTable data, int startRow, int endRow,
                                          Set<String> fields) {
        if (data == null || data.size() <= 0) {
            return;
        }
        if (ddTable == null) {
            return;
        }
        if (startRow <= 0 || startRow > data.size()) {
            return;
        }
        if (endRow <= 0 || endRow > data.size()) {
            return;
        }
        if (startRow > endRow) {
            CawLog.info("initSqlTableDDinfo row range is out!");
            return;
        }

        // Only rows whose id is 0 are filled, so rows that already have an id keep their values.
        List<Integer> rows = new ArrayList<>();
        for (int i = startRow; i <= endRow; i++) {
            long rowId = data.getLong(i, "id");
            if (rowId == 0L) {
                rows.add(i);
            }
        }
        if (rows.isEmpty()) {
            CawLog.info("initSqlTableDDinfo rows.isEmpty()!");
            return;
        }

        Date now_time = null;
        Date now_date = null;
        Date emptyDate = null;

        for (DdColumn col : ddTable.getColumn().values()) {
            if (fields != null && !fields.isEmpty()) {
                if (!fields.contains(col.getName())) {
                    continue;
                }
            }
            String defStr = col.getDefValue();
            if (StringLib.isEmpty(defStr)) {
                continue;
            }

            String colType = col.getType();
            if ("numeric".equals(colType) || "decimal".equals(colType) || "bit".equals(colType)
                    || "int".equals(colType) || "bigint".equals(colType) || "int_unsigned".equals(colType)) {
                // A default that parses to zero is skipped, leaving the cell as it is; a default
                // of "1" is written as the double 1.0.
                double defNum = ConvertLib.toDouble(defStr);
                if (defNum == 0) {
                    continue;
                }

                for (Integer integer : rows) {
                    int i = integer;
                    data.setValue(i, col.getName(), defNum);
                }
            } else if ("timestamp".equals(colType) || "datetime".equals(colType)) {
                // getdate() is matched after toLowerCase and NOW() after toUpperCase, so any
                // capitalisation of either counts as "current".
                if ("getdate()".equals(defStr.toLowerCase()) || "NOW()".equals(defStr.toUpperCase())) {
                    // The current date and time are fetched once and shared by every such column,
                    // so all of them get the same value; a column whose pattern is "datetime" gets
                    // the time rather than the date.
                    if (now_date == null) {
                        now_date = DateLib.getCurDate();
                        now_time = DateLib.getCurTime();
                    }
                    Date now = now_date;
                    if ("datetime".equals(col.getDefPattern())) {
                        now = now_time;
                    }
                    for (Integer integer : rows) {
                        int i = integer;
                        data.setValue(i, col.getName(), now);
                    }
                } else {
                    // Tries the compact yyyyMMdd pattern first, then ConvertLib's own parsing, and
                    // falls back to the empty time when neither gives a date.
                    Date defDate = (Date) ConvertLib.toDate(defStr, "yyyyMMdd");
                    if (defDate == null) {
                        defDate = (Date) ConvertLib.toDate(defStr);
                    }

                    if (defDate == null) {
                        if (emptyDate == null) {
                            emptyDate = DateLib.getEmptyTime();
                        }
                        defDate = emptyDate;
                    }

                    if (defDate != null) {
                        for (Integer integer : rows) {
                            int i = integer;
                            data.setValue(i, col.getName(), defDate);
                        }
                    }
                }
            } else {
                for (Integer integer : rows) {
                    int i = integer;
                    data.setValue(i, col.getName(), defStr);
                }
            }
        }
    }

    /**
     * Aligns entity's tables with the template stru of the same module type. The main table and
     * every sub-table present in both are repaired by fixTableStru. Returns false for null input,
     * differing module types or missing main data.
     */
    public static boolean fixEntityStru(SqlEntity entity, SqlEntity stru) {
        if (entity == null || stru == null) {
            return false;
        }
        if (!entity.getModuleType().equals(stru.getModuleType())) {
            return false;
        }

        SqlTable mData = entity.getMainData();
        if (mData == null) {
            return false;
        }

        fixTableStru(entity.getMainTableName(), mData, stru.getMainData());

        for (Entry<String, SqlTable> entry : stru.getSubDatas().entrySet()) {
            SqlTable subData = entity.getData(entry.getKey());
            if (subData == null) {
                // A sub-table the entity lacks is filled with stru's own table instance, not a
                // copy, so the two entities then share it.
                entity.getSubDatas().put(entry.getKey(), entry.getValue());
            } else {
                fixTableStru(entry.getKey(), subData, entry.getValue());
            }
        }
        return true;
    }

    /**
     * Adds each template column that the data lacks. It replaces a column whose class type differs
     * from the template's by deleting it and adding the template field. Newly added columns in a
     * non-empty table are then given dictionary defaults in rows whose id is 0.
     */
    private static void fixTableStru(String tableName, SqlTable data, SqlTable stru) {
        if (data == null || stru == null) {
            return;
        }

        Set<String> missCols = new HashSet<>();
        for (String colName : stru.getFieldsName()) {
            if (!data.isFieldExist(colName)) {
                missCols.add(colName);
                SqlTableField stField = stru.getField(colName);
                data.addField(stField);
            } else {
                SqlTableField sField = stru.getField(colName);
                SqlTableField tField = data.getField(colName);
                // A column is replaced only when the template states a class type and that type
                // differs; a null template type leaves the data column alone.
                if (sField.getClassType() != null && !sField.getClassType().equals(tField.getClassType())) {
                    data.deleteField(colName); // delete, add
                    data.addField(sField);
                }
            }
        }

        if (!StringLib.isEmpty(tableName)) {
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            int dataSize = data.size();
            // Only columns that were added receive defaults; replaced columns do not.
            if (dataSize > 0 && !missCols.isEmpty()) {
                initSqlTableDDinfo(ddTable, data, 1, dataSize, missCols);
            }
        }
    }

    /**
     * Maps a table name to its module cache key. It is assigned only after being fully built, and
     * volatile makes that finished map visible to every thread that reads it as non-null.
     */
    private static volatile Map<String, String> tableModuleMap = null;

    /**
     * The null check is repeated under the lock, so two threads that both saw null build the map
     * only once. Modules flagged to skip, or missing from the cache, are left out, and a table
     * listed by several modules maps to the last one iterated.
     */
    private static synchronized void initTableModuleMap() {
        if (tableModuleMap != null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        List<String> keys = CawCache.getCache("moduleCache").getKeys();
        for (String key : keys) {
            Module module = (Module) CawCache.getObject("moduleCache", key);
            if (module == null || module.isSkipTableModuleMap()) {
                continue;
            }
            for (MdTable table : module.getTable().values()) {
                map.put(table.getName(), key);
            }
        }
        tableModuleMap = map;
    }

    /**
     * Registers a table only after the map has been built; before that the call does nothing, and
     * the table appears only if the module cache lists it when the map is built.
     */
    public static void newAddTable(String tableName, String module) {
        if (StringLib.isEmpty(tableName)) {
            return;
        }
        if (tableModuleMap == null) {
            return;
        }
        tableModuleMap.put(tableName, module);
    }

    /**
     * Returns the module key for a table, or "" for an empty name or an unknown table, building
     * the map on first use.
     */
    public static String getTableModule(String tableName) {
        if (StringLib.isEmpty(tableName)) {
            return "";
        }
        if (tableModuleMap == null) {
            initTableModuleMap();
        }
        String name = tableModuleMap.get(tableName);
        if (name == null) {
            return "";
        }
        return name;
    }

    /**
     * Uses the entity's own module, treats both as the same entity and uses no change-note keys.
     */
    public static List<EntityDiffDto> getEntityDiff(SqlEntity entity, SqlEntity oEntity) {
        return getEntityDiff(entity, oEntity, null, true, false);
    }

    public static List<EntityDiffDto> getEntityDiff(SqlEntity entity, SqlEntity oEntity, String moduleName) {
        return getEntityDiff(entity, oEntity, moduleName, true, false);
    }

    public static List<EntityDiffDto> getEntityDiff(SqlEntity entity, SqlEntity oEntity, String moduleName,
                                                    boolean sameEntity) {
        return getEntityDiff(entity, oEntity, moduleName, sameEntity, false);
    }

    /**
     * 获取两个单据之间的差异
     *
     * @param entity  单据实体
     * @param oEntity 目标单据实体
     * @param moduleName
     * @param sameEntity 是否跟随单据
     * @param changenote 是否是变更说明
     * @return
     */
    public static List<EntityDiffDto> getEntityDiff(SqlEntity entity, SqlEntity oEntity, String moduleName,
                                                    boolean sameEntity, boolean changenote) {
        // Diffs entity against the older oEntity. Tables are compared only when both have the same
        // main table name and main id. The main table and each sub-table present in both are
        // compared row by row. A sub-table present only in entity, or non-empty in entity but
        // empty in oEntity, is reported as a whole-table ADD, and one present only in oEntity as a
        // table DEL. Otherwise a single table DEL for oEntity's main table is returned. Every
        // locator carries entity's main id.
        if (StringLib.isEmpty(moduleName)) {
            moduleName = entity.getModuleType();
        }
        Module module = CawGlobal.getModule(moduleName);

        List<EntityDiffDto> diffDtos = new ArrayList<>();
        String tableName = entity.getMainTableName();
        String oTableName = oEntity.getMainTableName();

        SqlTable mainTable = entity.getMainData();
        SqlTable omainTable = oEntity.getMainData();
        long mainId = mainTable.getLong(1, "id");
        long oMainId = omainTable.getLong(1, "id");
        // The main ids must be equal, so a new entity with id 0 compared against a saved one falls
        // through to the single DEL.
        if (tableName.equals(oTableName) && mainId == oMainId) {
            diffDtos.addAll(
                    getTableDiff(mainTable, omainTable, tableName, mainId, true, module, sameEntity, changenote));
            Set<String> tableNames = entity.getSubDatas().keySet();
            Set<String> oTableNames = oEntity.getSubDatas().keySet();
            for (String table : tableNames) {
                if (!oTableNames.contains(table)) {
                    EntityDiffDto dto = createEntityDiffDto(DiffMode.ADD, LocatorType.Table, table, "", 0, mainId);
                    diffDtos.add(dto);
                } else {
                    SqlTable sqlTable = entity.getData(table);
                    SqlTable oSqlTable = oEntity.getData(table);
                    if (sqlTable.size() > 0 && oSqlTable.size() == 0) {
                        EntityDiffDto dto = createEntityDiffDto(DiffMode.ADD, LocatorType.Table, table, "", 0, mainId);
                        diffDtos.add(dto);
                    } else {
                        diffDtos.addAll(getTableDiff(sqlTable, oSqlTable, table, mainId, false, module, sameEntity,
                                changenote));
                    }
                }
            }
            for (String table : oTableNames) {
                if (!tableNames.contains(table)) {
                    EntityDiffDto dto = createEntityDiffDto(DiffMode.DEL, LocatorType.Table, table, "", 0, mainId);
                    diffDtos.add(dto);
                }
            }

            if (!StringLib.isEmpty(moduleName)) {
                // Handlers registered for the module may append further entries after the table
                // comparison.
                List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleName);
                if (handlers != null) {
                    for (EntityHandler handler : handlers) {
                        handler.appendEntityDiff(moduleName, entity, oEntity, diffDtos);
                    }
                }
            }

        } else {
            EntityDiffDto dto = createEntityDiffDto(DiffMode.DEL, LocatorType.Table, oTableName, "", 0, mainId);
            diffDtos.add(dto);
        }

        return diffDtos;
    }

    /**
     * Pairs the rows of the two tables by key columns and reports row ADD or DEL and field ADD,
     * DEL or MOD. With sameEntity, columns that exist only in the new table are left out of the
     * field comparison.
     */
    private static List<EntityDiffDto> getTableDiff(SqlTable sqlTable, SqlTable oSqlTable, String tableName, long mainId,
                                                    boolean mainTable, Module module, boolean sameEntity, boolean changenote) {
        List<EntityDiffDto> diffDtos = new ArrayList<>();
        List<String> allFields = sqlTable.getFieldsName();

        if (sameEntity && oSqlTable != null) {
            List<String> oafList = oSqlTable.getFieldsName();
            if (oafList != null && !oafList.isEmpty()) {
                Set<String> ofSet = new HashSet<>();
                ofSet.addAll(oafList);
                List<String> rfields = new ArrayList<>();
                for (String field : allFields) {
                    if (!ofSet.contains(field)) {
                        rfields.add(field);
                    }
                }
                if (!rfields.isEmpty()) {
                    allFields = new ArrayList<>();
                    allFields.addAll(sqlTable.getFieldsName());
                    allFields.removeAll(rfields);
                }
            }
        }

        // Sub-tables pair rows on their module compareKey columns; without them, a change-note
        // diff uses itemNo when the old table has it. The main table and every remaining case fall
        // back to id.
        String[] fields = null;
        if (!mainTable) {
            MdTable mdTable = module.getTable().get(tableName);
            if (mdTable != null && mdTable.getCompareKeyArray() != null) {
                fields = mdTable.getCompareKeyArray();
            } else if (mdTable == null) {
                CawLog.error("entity: " + module.getName() + " miss:" + tableName);
            } else {
                if (changenote && oSqlTable.isFieldExist("itemNo")) {
                    fields = new String[]{"itemNo"};
                }
            }
        }
        if (fields == null || fields.length == 0) {
            fields = new String[]{"id"};
        }
        List<String> keyFieldList = Arrays.asList(fields);
        // genSeekIndex maps each old-row key to its row numbers, and only the first old row per
        // key is paired; later old rows with a duplicate key are therefore reported as deleted
        // rows.
        Map<String, List<Integer>> oIdIndex = SqlTableLib.genSeekIndex(oSqlTable, fields);

        Set<Integer> existRows = new HashSet<>();
        for (int i = 1; i <= sqlTable.size(); i++) {
            String key = SqlTableLib.createSeekKey(sqlTable, i, fields);
            int row = i;
            // Field entries on the main table use row 0, while row ADD entries still carry the
            // 1-based row number.
            if (mainTable) {
                row = 0;
            }
            List<Integer> indexList = oIdIndex.get(key);
            Integer oIndex = null;
            if (indexList != null) {
                oIndex = oIdIndex.get(key).get(0);
            }

            if (oIndex == null) {
                EntityDiffDto dto = createEntityDiffDto(DiffMode.ADD, LocatorType.Row, tableName, "", i, mainId);
                diffDtos.add(dto);
            } else {
                // The old row has a matching new row
                existRows.add(oIndex);
                for (String field : allFields) {
                    // id and the key columns were used for pairing, so they are never reported as
                    // changed fields.
                    if ("id".equals(field) || keyFieldList.contains(field)) {
                        continue;
                    }
                    Object value = sqlTable.getValue(i, field);
                    Object oValue = oSqlTable.getValue(oIndex, field);

                    if (value == null) {
                        if (oValue == null) {
                            continue;
                        } else {
                            EntityDiffDto dto = createEntityDiffDto(DiffMode.DEL, LocatorType.Field, tableName, field,
                                    row, mainId);
                            dto.setValue(oValue);
                            if (oValue instanceof Long || oValue instanceof Integer) {
                                // Integer or long values also get a lookup description when the
                                // column uses a lookup pattern, after ConvertLib.toInteger narrows
                                // the value.
                                dto.setDescValue(getStLookupDto(tableName, field, ConvertLib.toInteger(oValue)));
                            }
                            diffDtos.add(dto);
                        }
                    } else {
                        if (value != null && oValue == null) {
                            EntityDiffDto dto = createEntityDiffDto(DiffMode.ADD, LocatorType.Field, tableName, field,
                                    row, mainId);
                            dto.setNewValue(value);
                            if (value instanceof Long || value instanceof Integer) {
                                dto.setNewDescValue(getStLookupDto(tableName, field, ConvertLib.toInteger(value)));
                            }
                            diffDtos.add(dto);
                        } else if (!value.equals(oValue)) {
                            DiffMode diffMode = DiffMode.MOD;
                            // For two numbers, a change from 0 is an ADD and a change to 0 is a
                            // DEL. Example: 0 to 5 is ADD, 5 to 0 is DEL and 3 to 5 is MOD. Dates
                            // are judged against the empty time and strings against "" in the same
                            // way.
                            if (oValue instanceof Number && value instanceof Number) {
                                if (ConvertLib.toDouble(oValue) == 0) {
                                    diffMode = DiffMode.ADD;
                                } else if (ConvertLib.toDouble(value) == 0) {
                                    diffMode = DiffMode.DEL;
                                }
                            } else if (oValue instanceof Date && value instanceof Date) {
                                if (oValue.equals(DateLib.getEmptyTime())) {
                                    diffMode = DiffMode.ADD;
                                } else if (value.equals(DateLib.getEmptyTime())) {
                                    diffMode = DiffMode.DEL;
                                }
                            } else if (oValue instanceof String && value instanceof String) {
                                if (((String) oValue).isEmpty()) {
                                    diffMode = DiffMode.ADD;
                                } else if (((String) value).isEmpty()) {
                                    diffMode = DiffMode.DEL;
                                }
                            }

                            EntityDiffDto dto = createEntityDiffDto(diffMode, LocatorType.Field, tableName, field, row,
                                    mainId);
                            dto.setNewValue(value);
                            if (value instanceof Long || value instanceof Integer) {
                                dto.setNewDescValue(getStLookupDto(tableName, field, ConvertLib.toInteger(value)));
                            }
                            dto.setValue(oValue);
                            if (oValue instanceof Long || oValue instanceof Integer) {
                                dto.setDescValue(getStLookupDto(tableName, field, ConvertLib.toInteger(oValue)));
                            }
                            diffDtos.add(dto);
                        }
                    }
                }
            }
        }

        // Old rows never paired with a new row are reported as deleted, using their old row
        // number.
        for (int i = 1; i <= oSqlTable.size(); i++) {
            if (!existRows.contains(i)) {
                EntityDiffDto dto = createEntityDiffDto(DiffMode.DEL, LocatorType.Row, tableName, "", i, mainId);
                diffDtos.add(dto);
            }
        }
        return diffDtos;
    }

    /**
     * Builds a diff entry whose locator names the table, column, row and main id.
     */
    private static EntityDiffDto createEntityDiffDto(DiffMode diffMode, LocatorType type, String tableName,
                                                     String colName, int row, long mainId) {
        EntityDiffDto dto = new EntityDiffDto();
        dto.setDiffMode(diffMode);

        MsgLocator locator = new MsgLocator();
        locator.setType(type);
        locator.setTableName(tableName);
        locator.setColName(colName);
        locator.setId(mainId);
        locator.setRow(row);
        dto.setLocator(locator);
        return dto;
    }

    /**
     * Returns the lookup record for lookupId when the column's default pattern is a LookupPattern
     * with a non-empty code; otherwise returns null.
     */
    private static StLookupDto getStLookupDto(String tableName, String colName, long lookupId) {
        DdTable dd = CawGlobal.getDDTable(tableName);
        if (dd != null) {
            DdColumn col = dd.getColumn().get(colName);
            if (col != null) {
                CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
                if (pattern instanceof LookupPattern) {
                    String lookupType = pattern.getCode();
                    if (!StringLib.isEmpty(lookupType)) {
                        StLookupDto dto = StLookupLib.getDto(lookupType, lookupId);
                        return dto;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds an INSERT ... SELECT that copies the rows matching whereStr from tableName into
     * tableName_v. Every dictionary column is listed, backquoted, in the same order on both sides,
     * and whereStr is appended as given. Example: for columns a and b it yields roughly insert
     * into t_v (`a`, `b`) select `a`, `b` from t where followed by whereStr. Returns "" for an
     * unknown table.
     */
    public static String getInsertMirSql(String tableName, String whereStr) {
        DdTable table = CawGlobal.getDDTable(tableName);
        if (table == null) {
            return "";
        }
        StringBuilder sbmir = new StringBuilder();
        sbmir.append(" insert into ").append(tableName).append("_v (");

        boolean first = true;
        StringBuilder valSb = new StringBuilder();

        for (DdColumn col : table.getColumn().values()) {
            if (first) {
                first = false;
            } else {
                sbmir.append(", ");
                valSb.append(", ");
            }
            sbmir.append("`").append(col.getName()).append("`");
            valSb.append("`").append(col.getName()).append("`");
        }
        sbmir.append(") ");
        sbmir.append(" select ");
        sbmir.append(valSb.toString());
        sbmir.append(" from ").append(tableName);
        sbmir.append(" where ").append(whereStr);
        sbmir.append("; ");
        sbmir.append("\n");
        return sbmir.toString();
    }

    /**
     * An empty name counts as a system table, and a name missing from the dictionary does not.
     */
    public static boolean isSysTable(String tableName) {
        if (StringLib.isEmpty(tableName)) {
            return true;
        }
        DdTable ddTable = CawGlobal.getDDTable(tableName);
        if (ddTable == null) {
            return false;
        }
        return ddTable.isSys();
    }

    /**
     * The where 1 != 1 condition makes the query return no rows. Once CawLib.isDbInitCompleted is
     * set, the dictionary columns are listed with the alias A; before that, select * is used.
     */
    public static String getSelectTableSql(String tableName, DdTable table) {
        StringBuffer sb = new StringBuffer();
        if (CawLib.isDbInitCompleted) {
            sb.append(" select ");
            boolean withCol = false;
            for (DdColumn col : table.getColumn().values()) {
                if (withCol) {
                    sb.append(", ");
                } else {
                    withCol = true;
                }

                sb.append(" A.").append(col.getName());
            }
            sb.append(" from ").append(tableName).append(" as A ").append(" where 1 != 1;");
        } else {
            sb.append(" select * from ").append(tableName).append(" as A ").append(" where 1 != 1;");
        }
        return sb.toString();
    }

    /**
     * Builds a parameterised INSERT with one ? per column in dictionary order. Identity columns
     * are skipped, and so are columns sqlTable lacks whenever sqlTable lists any field names.
     * Parameters must be bound in the same order. Example: columns id (identity), code and desc,
     * all present in sqlTable, give insert into t(`code`, `desc`) values(?,?);
     */
    public static String getInsertTableSql(String tableName, DdTable table, SqlTable sqlTable) {
        StringBuffer sb = new StringBuffer();
        sb.append("insert into ").append(tableName).append("(");
        StringBuffer valueSb = new StringBuffer();
        boolean withCol = false;
        for (DdColumn col : table.getColumn().values()) {
            if (sqlTable.getFieldsName() != null && !sqlTable.getFieldsName().isEmpty()) {
                if (!sqlTable.getFieldsName().contains(col.getName())) {
                    continue;
                }
            }
            if (col.isIdentity()) {
                continue;
            }
            if (withCol) {
                sb.append(", ");
                valueSb.append(",");
            } else {
                withCol = true;
            }

            sb.append("`").append(col.getName()).append("`");
            valueSb.append("?");
        }
        sb.append(") values(");
        sb.append(valueSb.toString());
        sb.append(");");
        return sb.toString();
    }

    /**
     * Resolves each foreign key that other tables declare against this table by looking up the
     * referring table's dictionary entry and taking the named key from it; names not found are
     * skipped. Returns an empty list for an empty or unknown name.
     */
    public static List<DdFk> getRefFk(String table) {
        List<DdFk> result = new ArrayList<>();
        if (StringLib.isEmpty(table)) {
            return result;
        }

        DdTable ddTable = CawGlobal.getDDTable(table);
        if (ddTable == null) {
            return result;
        }

        for (RefFk rfk : ddTable.getRefFk().values()) {
            DdTable rddt = CawGlobal.getDDTable(rfk.getTable());
            DdFk ddfk = rddt.getFk().get(rfk.getFkName());
            if (ddfk != null) {
                result.add(ddfk);
            }
        }

        return result;
    }

    /**
     * 一般用于单据复制操作
     *
     * @param src
     * @return
     */
    public static SqlEntity genCopy(SqlEntity src) {
        // Builds a new entity with the same module type and main table name, in which the main
        // table and each sub-table are replaced by their genCopy result rather than shared with
        // src.
        if (src == null) {
            return null;
        }

        SqlEntity e = new SqlEntity();
        e.setModuleType(src.getModuleType());
        e.setMainTableName(src.getMainTableName());
        e.setMainData(src.getMainData().genCopy());
        for (Map.Entry<String, SqlTable> entry : src.getSubDatas().entrySet()) {
            e.getSubDatas().put(entry.getKey(), entry.getValue().genCopy());
        }

        return e;
    }

    /**
     * entityFields lists tables separated by ";", each entry written as table:col1,col2; tables
     * the entity lacks are skipped. Every entry must contain ':', because substring uses its
     * position.
     */
    public static void printEntity(SqlEntity entity, String entityFields) {
        if (entity == null || StringLib.isEmpty(entityFields)) {
            return;
        }

        CawLog.info("print Entity:" + entity.getModuleType());
        String[] tabfields = entityFields.split(";");
        for (String fields : tabfields) {
            int spInd = fields.indexOf(':');
            String table = fields.substring(0, spInd).trim();
            SqlTable data = entity.getData(table);
            if (data != null) {
                String[] cols = fields.substring(spInd + 1).split(",");
                List<String> columns = new ArrayList<>();
                for (String col : cols) {
                    columns.add(col.trim());
                }
                SqlTableLib.printSqlTable(data, columns);
            }
        }
    }
}
