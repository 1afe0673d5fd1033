/*
 * Computes what a user may see or edit: column-level rights for module tables and EBI columns,
 * derived from field-group role settings, and menu-level frame rights from a set of granted
 * function codes. Field groups are loaded lazily from the fieldgroup table into the
 * "fieldGroupDto" cache on the first getFieldGroups call, guarded by the static initFG flag, and
 * the add and delete methods keep that cache in step. Column rights resolve in two stages:
 * per-group rights for a user come from role settings, with each group's default as fallback. They
 * are then matched against the columns listed under enabled guards, and a guarded column that no
 * group covers comes back hidden. The static tableRightSet, filled by initTableRgihtSet, narrows
 * which tables are queried at all.
 */
package com.zaldator.core.ejb.bean.right;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.listener.CawEventListenerUtil;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.EbiFieldRight;
import com.zaldator.core.share.dto.EbiFieldRightDto;
import com.zaldator.core.share.dto.FieldGroupDto;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FieldRightDto;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.RightChangeEvent;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public class RightLib
{
  /**
   * Same name as the cache region that the methods below spell out literally.
   */
  public static final String fieldGroupDto = "fieldGroupDto";
  /**
   * Table names that have at least one enabled guarded column; null means no narrowing, so every
   * requested table is checked.
   */
  private static Set<String> tableRightSet = null;
  /**
   * Set only after initFieldGroups has stored rows; resetInit clears it so the next getFieldGroups
   * reloads from the database.
   */
  private static boolean initFG = false;

  /**
   * Empties the field group cache without touching initFG, so getFieldGroups will not reload on
   * its own afterwards; call resetInit too when a reload is wanted.
   */
  public static void clean()
  {
    Ehcache cache = CawCache.getCache("fieldGroupDto");
    if (cache == null) {
      return; }
    cache.removeAll();
  }

  /**
   * Rebuilds tableRightSet from the guard tables; a null query result clears the set, which turns
   * the table filter off rather than excluding every table.
   */
  public static void initTableRgihtSet() {
    String sql = "select distinct a.tableName from moduleguardfield a inner join moduleguard b on(a.hId = b.id and b.enabledGuard = 1) ";
    sql += " where a.id != 0";

    SqlTable table = CawDs.getSqlResult(sql);
    if (table == null) {
      tableRightSet = null;
      return;
    }
    Set<String> result = new HashSet<>();
    // SqlTable iterates over its row indexes, which getString takes together with a column name.
    for (int i : table) {
      result.add(table.getString(i, "tableName"));
    }
    tableRightSet = result;
  }

  /**
   * Returns a new map built from the cache on each call, so later cache edits do not change a map
   * already returned.
   */
  public static Map<Long, FieldGroupDto> getFieldGroups()
  {
    // initFG stays false when the fieldgroup query returns no rows, so in that case every call
    // repeats the query.
    if (!(initFG)) {
      initFieldGroups();
    }
    Map<Long, FieldGroupDto> fieldGroups = new LinkedHashMap<>();
    Ehcache cache = CawCache.getCache("fieldGroupDto");
    if ((cache == null) || (cache.getSize() == 0)) {
      return fieldGroups;
    }
    List<Long> keys = cache.getKeys();
    // Sorting before copying into the LinkedHashMap is what gives the map its ascending group id
    // order.
    Collections.sort(keys);

    for (Long key : keys) {
      fieldGroups.put(key, (FieldGroupDto)CawCache.getObject("fieldGroupDto", key));
    }

    return fieldGroups;
  }

  /**
   * Reads the cache only; unlike getFieldGroups it never triggers the initial load from the
   * database.
   */
  public static FieldGroupDto getFieldGroup(long id)
  {
    return ((FieldGroupDto)CawCache.getObject("fieldGroupDto", id));
  }

  /**
   * Removing a group changes which rights apply, so the derived role setting entries are dropped
   * as well.
   */
  public static void deleteFieldGroup(long id)
  {
    CawCache.remove("fieldGroupDto", id);
    cleanfgRightSettingCache();
  }

  /**
   * Ignores a null group or an id of zero or below, leaving both caches untouched.
   */
  public static void addFileGroup(long id, FieldGroupDto groupDto)
  {
    if ((groupDto == null) || (id <= 0L)) {
      return;
    }
    CawCache.putObject("fieldGroupDto", id, groupDto);
    cleanfgRightSettingCache();
  }

  /**
   * Drops every entry whose key starts with "fgRightSetting." from the entity cache, leaving its
   * other entries in place.
   */
  private static void cleanfgRightSettingCache()
  {
    String moduleStart = "fgRightSetting.";

    List<String> cacheKeys = CawCache.getCache("com.zaldator.core.share.entity").getKeys();
    for (String key : cacheKeys)
      if (key.startsWith(moduleStart))
        CawCache.remove("com.zaldator.core.share.entity", key);
  }

  /**
   * True when the cache region is missing or holds no groups; the right calculations use this to
   * return empty results early.
   */
  public static boolean isFiledGroupEmpty()
  {
    Ehcache cache = CawCache.getCache("fieldGroupDto");
    return ((cache == null) || (cache.getSize() == 0));
  }

  /**
   * Clears the cache before loading, so it ends up holding exactly the unexpired groups with an id
   * above zero.
   */
  private static void initFieldGroups()
  {
    clean();
    String sql = "select id, `code`, `desc` from fieldgroup where expired=0 and id>0 ";
    SqlTable table = CawDs.getSqlResult(sql);
    if ((table == null) || (table.size() == 0)) {
      return;
    }
    // SqlTable rows are numbered from 1, hence the loop bounds.
    for (int i = 1; i <= table.size(); ++i) {
      FieldGroupDto groupDto = new FieldGroupDto();
      long id = table.getLong(i, "id");
      groupDto.getDto().setId(id);
      groupDto.getDto().setCode(table.getString(i, "code"));
      groupDto.getDto().setDesc(table.getString(i, "desc"));
      CawCache.putObject("fieldGroupDto", id, groupDto);
    }
    initFG = true;
  }

  /**
   * Instance method that reads the shared static flag.
   */
  public boolean isInit()
  {
    return initFG;
  }

  public static void resetInit()
  {
    initFG = false;
  }

  /**
   * Resolves rights for lookup columns. Each column name is turned into its search type names,
   * those into table names, and the rights of those tables are then looked up column by column
   * through StLookupLib. Search types with no StInfo are skipped, and when no table remains the
   * returned map is empty.
   */
  public static Map<String, FieldRight> getLookupFieldRight(StSearchInfo info, long beId, Iterable<String> fields)
  {
    Map<String, FieldRight> result = new HashMap<>();
    if (fields == null) {
      return result;
    }
    Set<String> stSet = new HashSet<>();

    for (String col : fields) {
      StLookupLib.initStName(info, col, stSet);
    }

    Set<String> tableSet = new HashSet<>();
    for (String st : stSet) {
      StInfo stInfo = CawGlobal.getStInfo(st);
      if (stInfo == null) {
        continue;
      }
      tableSet.add(stInfo.getTable());
    }

    if (tableSet.isEmpty()) {
      return result;
    }
    // One query batch covers all the tables collected above rather than one batch per column.
    Map<String, Map<String, FieldRight>> fieldRightMap = getFieldRightMap(beId, tableSet);
    for (String col : fields) {
      FieldRight fr = StLookupLib.getFieldRight(col, info, fieldRightMap);
      result.put(col, fr);
    }
    return result;
  }

  /**
   * Groups the flat right list by table name, then column name. If a column appears under several
   * field groups, the row added last replaces the earlier ones in the inner map.
   */
  public static Map<String, Map<String, FieldRight>> getFieldRightMap(long beId, Set<String> tables)
  {
    Map<String, Map<String, FieldRight>> fieldRightMap = new HashMap<>();
    List<FieldRightDto> rightList = getFieldRight(beId, tables);
    for (FieldRightDto dto : rightList) {
      String tableName = dto.getTableName();
      Map<String, FieldRight> rightMap = fieldRightMap.get(tableName);
      if (rightMap == null) {
        rightMap = new HashMap<>();
        fieldRightMap.put(tableName, rightMap);
      }
      rightMap.put(dto.getColumnName(), dto.getFieldRight());
    }
    return fieldRightMap;
  }

  /**
   * A uid of 0 makes getFieldRightInfo use the current context user.
   */
  public static List<FieldRightDto> getFieldRight(long beId, Set<String> tables)
  {
    return getFieldRight(beId, tables, 0L);
  }

  public static List<FieldRightDto> getFieldRight(long beId, Set<String> tables, long uid)
  {
    EbiFieldRight right = getFieldRightInfo(beId, tables, uid);
    return right.getFieldRights();
  }

  /**
   * Builds one EbiFieldRight per beId in beSet, all left empty when no field group exists. The
   * group ids for the SQL come from the first beId's map, which getSomeBeFgRight fills with every
   * cached group, so beSet must hold at least one id. Both statements run in one getSqlResults
   * call and their results are read in statement order.
   */
  public static Map<Long, EbiFieldRight> getEbiFieldRight(Collection<Long> beSet, String ebiCode, long uid) {
    Map<Long, EbiFieldRight> result = new HashMap<>();

    for (Long l : beSet) {
      long beId = l.longValue();
      EbiFieldRight right = new EbiFieldRight();
      result.put(beId, right);
    }
    if (isFiledGroupEmpty()) {
      return result;
    }
    Map<Long, Map<Long, FieldRight>> beRightMap = getSomeBeFgRight(beSet, uid);
    String fieldGroupIdStr = StringLib.getCollectionString(beRightMap.get(beSet.iterator().next()).keySet());
    // escape the code before it is placed inside a quoted SQL literal
    String safeEbiCode = (ebiCode == null) ? null : ebiCode.replace("\\", "\\\\").replace("'", "''");
    StringBuilder sql = new StringBuilder();

    sql.append("select * from fieldgroupebicolumn a ");
    sql.append("where a.hId in(").append(fieldGroupIdStr).append(") and a.ebiName = '").append(safeEbiCode).append("';\n");

    sql.append("select a.ebiName, a.columnType, a.columnName from ebiguardfield a inner join ebiguard b on(a.hId = b.id) ");
    sql.append("where b.enabledGuard = 1 and a.ebiName = '").append(safeEbiCode).append("';");

    List<SqlTable> sqlTables = CawDs.getSqlResults(sql.toString());
    SqlTable rightTable = sqlTables.get(0);
    SqlTable ebiGuardTable = sqlTables.get(1);
    // Each beId reuses the same two result tables and only swaps in its own group-to-right map.
    for (Map.Entry<Long, EbiFieldRight> entry : result.entrySet())
    {
      EbiFieldRight right = entry.getValue();
      Map<Long, FieldRight> fgRightMap = beRightMap.get(entry.getKey());
      appendEbiFieldRight(right, rightTable, ebiGuardTable, fgRightMap);
    }
    return result;
  }

  /**
   * Same matching as in getFieldRightInfo, but keyed by EBI name and column type: a right row
   * counts only if its column is guarded. Unlike the module version, an editable right is still
   * emitted. A covered row whose group has no right in fgRightMap adds no entry and is not hidden
   * later either.
   */
  private static void appendEbiFieldRight(EbiFieldRight right, SqlTable rightTable, SqlTable ebiGuardTable, Map<Long, FieldRight> fgRightMap)
  {
    Map<String, Map<String, Set<String>>> ebiColMap = new HashMap<>();

    // guarded columns: ebiName -> columnType -> columnName
    Map<String, Map<String, Set<String>>> ebiGuardMap = new HashMap<>();
    for (int i : ebiGuardTable) {
      String ebiName = ebiGuardTable.getString(i, "ebiName");

      String columnType = ebiGuardTable.getString(i, "columnType");
      String columnName = ebiGuardTable.getString(i, "columnName");
      Map<String, Set<String>> typeMap = ebiGuardMap.get(ebiName);
      if (typeMap == null) {
        typeMap = new HashMap<>();
        ebiGuardMap.put(ebiName, typeMap);
      }
      Set<String> colSet = typeMap.get(columnType);
      if (colSet == null) {
        colSet = new HashSet<>();
        typeMap.put(columnType, colSet);
      }
      colSet.add(columnName);
    }
    // Rows for columns that are not guarded are ignored entirely and never reach ebiColMap.
    for (int i : rightTable) {
      String ebiName = rightTable.getString(i, "ebiName");
      String columnType = rightTable.getString(i, "columnType");
      String columnName = rightTable.getString(i, "columnName");
      Map<String, Set<String>> typeGuardMap = ebiGuardMap.get(ebiName);
      if (typeGuardMap == null) {
        continue;
      }
      Set<String> colGuardSet = typeGuardMap.get(columnType);
      if ((colGuardSet == null) || (!(colGuardSet.contains(columnName)))) {
        continue;
      }
      Map<String, Set<String>> typeMap = ebiColMap.get(ebiName);
      if (typeMap == null) {
        typeMap = new HashMap<>();
        ebiColMap.put(ebiName, typeMap);
      }
      Set<String> colSet = typeMap.get(columnType);
      if (colSet == null) {
        colSet = new HashSet<>();
        typeMap.put(columnType, colSet);
      }
      // The column is recorded as covered before its right is checked, so the final loop will not
      // hide it even when no right is found.
      colSet.add(columnName);
      long fieldGroup = rightTable.getLong(i, "hId");
      FieldRight fieldRight = fgRightMap.get(fieldGroup);
      if (fieldRight == null) {
        continue;
      }
      EbiFieldRightDto dto = new EbiFieldRightDto();
      dto.setFieldGroup(fieldGroup);
      dto.setEbiName(ebiName);
      dto.setColumnType(columnType);
      dto.setColumnName(columnName);
      dto.setFieldRight(fieldRight);
      right.getEbiFieldRights().add(dto);
    }
    // guarded columns not covered by any field group are hidden
    for (int i : ebiGuardTable)
    {
      String ebiName = ebiGuardTable.getString(i, "ebiName");
      String columnType = ebiGuardTable.getString(i, "columnType");
      String columnName = ebiGuardTable.getString(i, "columnName");
      Map<String, Set<String>> typeMap = ebiColMap.get(ebiName);
      if (typeMap != null) {
        Set<String> colSet = typeMap.get(columnType);
        if ((colSet != null) && (colSet.contains(columnName)))
          continue;
      }
      EbiFieldRightDto dto = new EbiFieldRightDto();
      dto.setFieldGroup(0L);
      dto.setEbiName(ebiName);
      dto.setColumnType(columnType);
      dto.setColumnName(columnName);
      dto.setFieldRight(FieldRight.hidden);
      right.getEbiFieldRights().add(dto);
    }
  }

  /**
   * A uid of 0 stands for the current user. An empty result comes back when no field group exists,
   * when tables is null, or when none of the requested tables is in tableRightSet.
   */
  private static EbiFieldRight getFieldRightInfo(long beId, Set<String> tables, long uid)
  {
    EbiFieldRight right = new EbiFieldRight();
    if (isFiledGroupEmpty()) {
      return right;
    }
    if (uid == 0L) {
      uid = CawContext.getUser().getUid();
    }

    if (tables == null) {
      return right;
    }
    Set<String> checkTables = new HashSet<>();
    checkTables.addAll(tables);
    if (tableRightSet != null) {
      // Skipped while tableRightSet is null, so without initTableRgihtSet every requested table is
      // queried.
      checkTables.retainAll(tableRightSet);
    }
    if ((checkTables == null) || (checkTables.isEmpty()))
    {
      return right;
    }
    // Holds a right for every cached group, so the in list below has ids once groups exist.
    Map<Long, FieldRight> rightMap = getFgRightMap(beId, uid);
    String idStr = StringLib.getCollectionString(rightMap.keySet());
    StringBuilder sb = new StringBuilder();

    sb.append("select A.hId, A.moduleName, A.tableName, A.columnName from fieldgroupmdcolumn A");
    sb.append(" where A.hId in(");
    sb.append(idStr).append(")");

    String tableStr = null;
    tableStr = StringLib.getCollectionString(checkTables);
    sb.append(" and A.tableName in(");

    sb.append(tableStr).append(")");
    // The second statement lists the guarded columns of enabled guards for the same tables; the
    // code below reads it as the second result.
    sb.append("; select a.moduleName,a.tableName,a.columnName from moduleguardfield a inner join moduleguard b on(a.hId =b.id) ");
    sb.append(" where b.enabledGuard = 1");

    if (!(StringLib.isEmpty(tableStr))) {
      sb.append(" and a.tableName in(");
      sb.append(tableStr).append(")");
    }
    MacQuery sqlq = new MacQuery();
    sqlq.setQuery(sb.toString());
    sqlq.setPrintSql(CawLib.isLogSearchSql());
    List<SqlTable> rightTables = CawDs.getSqlResults(sqlq);
    if ((rightTables == null) || (rightTables.size() == 0)) {
      return right;
    }

    SqlTable rightTable = rightTables.get(0);
    Map<String, Map<String, Set<String>>> moduleColMap = new HashMap<>();
    SqlTable moduleGuardTable = rightTables.get(1);
    // guarded columns: moduleName -> tableName -> columnName
    Map<String, Map<String, Set<String>>> moduleGuardMap = new HashMap<>();
    for (int i : moduleGuardTable) {
      String moduleName = moduleGuardTable.getString(i, "moduleName");
      String tableName = moduleGuardTable.getString(i, "tableName");
      String columnName = moduleGuardTable.getString(i, "columnName");
      Map<String, Set<String>> tableMap = moduleGuardMap.get(moduleName);
      if (tableMap == null) {
        tableMap = new HashMap<>();
        moduleGuardMap.put(moduleName, tableMap);
      }
      Set<String> colSet = tableMap.get(tableName);
      if (colSet == null) {
        colSet = new HashSet<>();
        tableMap.put(tableName, colSet);
      }
      colSet.add(columnName);
    }

    // A row is used only when its module, table and column also appear among the guarded columns.
    for (int i = 1; i <= rightTable.size(); ++i) {
      String moduleName = rightTable.getString(i, "moduleName");
      String tableName = rightTable.getString(i, "tableName");
      String columnName = rightTable.getString(i, "columnName");
      Map<String, Set<String>> tableGruadMap = moduleGuardMap.get(moduleName);
      if (tableGruadMap == null)
      {
        continue;
      }Set<String> colGuardSet = tableGruadMap.get(tableName);
      if ((colGuardSet == null) || (!(colGuardSet.contains(columnName))))
      {
        continue;
      }Map<String, Set<String>> tableMap = moduleColMap.get(moduleName);
      if (tableMap == null) {
        tableMap = new HashMap<>();
        moduleColMap.put(moduleName, tableMap);
      }
      Set<String> colSet = tableMap.get(tableName);
      if (colSet == null) {
        colSet = new HashSet<>();
        tableMap.put(tableName, colSet);
      }
      // Marked as covered before the right is read, so a column whose group right is editable
      // yields no entry and is not hidden either; it stays unrestricted.
      colSet.add(columnName);
      long fieldGroup = rightTable.getLong(i, "hId");
      FieldRight fieldRight = rightMap.get(fieldGroup);
      // Editable rights are left out of the list, so only restricted rights are returned.
      if ((fieldRight == null) || 
        (FieldRight.editable
        .equals(fieldRight)))
      {
        continue;
      }FieldRightDto dto = new FieldRightDto();
      dto.setFieldGroup(fieldGroup);
      dto.setModuleName(moduleName);
      dto.setTableName(tableName);
      dto.setColumnName(columnName);
      dto.setFieldRight(fieldRight);
      right.getFieldRights().add(dto);
    }

    // guarded columns not covered by any field group are hidden
    for (int i : moduleGuardTable)
    {
      String moduleName = moduleGuardTable.getString(i, "moduleName");
      String tableName = moduleGuardTable.getString(i, "tableName");
      String columnName = moduleGuardTable.getString(i, "columnName");
      Map<String, Set<String>> tableMap = moduleColMap.get(moduleName);
      if (tableMap != null) {
        Set<String> colSet = tableMap.get(tableName);
        if ((colSet != null) && (colSet.contains(columnName)))
          continue;
      }
      FieldRightDto dto = new FieldRightDto();
      dto.setFieldGroup(0L);
      dto.setModuleName(moduleName);
      dto.setTableName(tableName);
      dto.setColumnName(columnName);
      dto.setFieldRight(FieldRight.hidden);
      right.getFieldRights().add(dto);
    }

    return right;
  }

  /**
   * Per-beId version of getFgRightMap for one user. For each group it takes the lowest fieldRight
   * value over that user's roles in that beId, and each group without such a row gets the group's
   * default right. Unlike getFgRightMap, it does not compare role counts. Every id in beSet gets a
   * map, even if no row mentions it.
   */
  private static Map<Long, Map<Long, FieldRight>> getSomeBeFgRight(Collection<Long> beSet, long uId)
  {
    String beIds = StringLib.getCollectionString(beSet);
    StringBuilder sql = new StringBuilder();

    sql.append("select b.fieldGroup, min(b.fieldRight) as fieldRight, c.beId ");
    sql.append("from fgrightsetting a inner join fgrightsettingdetail b on (a.id = b.hId) inner join userrole c on (a.role = c.roleId) ");
    sql.append("where c.hId = ").append(uId).append(" and c.beId in (").append(beIds).append(") ");
    sql.append("group by b.fieldGroup, c.beId;");

    SqlTable fgRightTable = CawDs.getSqlResult(sql.toString());
    Map<Long, FieldGroupDto> fieldGroups = getFieldGroups();
    Map<Long, Map<Long, FieldRight>> result = new HashMap<>();
    for (Long beId : beSet) {
      result.put(beId, new HashMap<>());
    }

    for (int i : fgRightTable) {
      long fieldGroup = fgRightTable.getLong(i, "fieldGroup");
      FieldRight fieldRight = FieldRight.getFieldRight(fgRightTable.getInteger(i, "fieldRight"));

      long beId = fgRightTable.getLong(i, "beId");
      // Rows only carry beIds from the in list, and each of those already got a map above.
      Map<Long, FieldRight> rightMap = result.get(beId);
      rightMap.put(fieldGroup, fieldRight);
    }

    // field groups without a role setting fall back to the group's default right
    for (Map.Entry<Long, Map<Long, FieldRight>> entry : result.entrySet()) {
      Map<Long, FieldRight> rightMap = entry.getValue();
      for (Map.Entry<Long, FieldGroupDto> groupEntry : fieldGroups.entrySet()) {
        long fieldGroup = groupEntry.getKey().longValue();
        if (rightMap.containsKey(fieldGroup)) continue;
        rightMap.put(fieldGroup, groupEntry.getValue().getRight());
      }
    }

    return result;
  }

  /**
   * Resolves the user's right per field group, restricted to one beId when beId is above 0. The
   * first statement takes, per group, the lowest fieldRight value over the user's roles and counts
   * how many roles set it; the second statement counts all of the user's roles. If the batch does
   * not yield exactly two results, every group gets its default right.
   */
  private static Map<Long, FieldRight> getFgRightMap(long beId, long uId)
  {
    Map<Long, FieldRight> rightMap = new LinkedHashMap<>();

    StringBuilder sb = new StringBuilder();
    sb.append("select B.fieldGroup, min(B.fieldRight) as fieldRight, count(DISTINCT A.role) as roleCount");
    sb.append(" from fgrightsetting A");
    sb.append(" INNER JOIN fgrightsettingdetail B on (A.id = B.hId)");

    sb.append(" INNER JOIN userrole C on (A.role = C.roleId)");
    sb.append(" where C.hId =").append(uId);
    if (beId > 0L) {
      sb.append(" and C.beId =").append(beId);
    }
    sb.append(" GROUP BY B.fieldGroup");
    sb.append(" ;\n");
    sb.append(" select COUNT(DISTINCT A.roleId) as roleCount from userrole A");
    sb.append(" where A.hId =").append(uId);
    if (beId > 0L) {
      sb.append(" and A.beId =").append(beId);
    }
    sb.append(" ;\n");

    List<SqlTable> rightTables = CawDs.getSqlResults(sb.toString());
    Map<Long, FieldGroupDto> fieldGroups = getFieldGroups();
    if ((rightTables == null) || (rightTables.size() != 2))
    {
      for (Map.Entry<Long, FieldGroupDto> entry : fieldGroups.entrySet()) {
        rightMap.put(entry.getKey(), entry.getValue().getRight());
      }
      return rightMap;
    }
    SqlTable rightTable = rightTables.get(0);
    SqlTable roleTable = rightTables.get(1);
    // The second statement returns a single row, read at row 1.
    int size = roleTable.getInteger(1, "roleCount");
    Map<Long, Integer> roleMap = new HashMap<>();
    for (int i = 1; i <= rightTable.size(); ++i) {
      long fieldGroup = rightTable.getLong(i, "fieldGroup");
      int level = rightTable.getInteger(i, "fieldRight");
      int roleCount = rightTable.getInteger(i, "roleCount");
      FieldRight fieldRight = FieldRight.getFieldRight(level);
      rightMap.put(fieldGroup, fieldRight);
      roleMap.put(fieldGroup, roleCount);
    }
    // if not every role of the user has a setting for the group, the group's default right also applies
    for (Map.Entry<Long, FieldGroupDto> entry : fieldGroups.entrySet())
    {
      long fieldGroup = entry.getKey().longValue();
      // Example: a user has 3 roles, a group is set by 2 of them with a lowest level of 2, and the
      // group default is level 1. roleSize 2 differs from 3, and 2 is not at most 1, so the
      // default level 1 replaces it. With a default of level 3, level 2 would stay. Groups with no
      // row at all take the default.
      Integer roleSize = roleMap.get(fieldGroup);
      if (roleSize == null) {
        rightMap.put(entry.getKey(), entry.getValue().getRight());
      } else if (roleSize.intValue() != size)
      {
        FieldRight oldFieldRight = rightMap.get(fieldGroup);
        if ((oldFieldRight != null) && (oldFieldRight.getLevel() <= entry.getValue().getRight().getLevel()))
        {
          continue;
        }
        rightMap.put(entry.getKey(), entry.getValue().getRight());
      }

    }

    return rightMap;
  }

  /**
   * Builds frame rights for a menu item from granted function codes and returns null for a null
   * menuInfo. A menu with no functions is always visitable. Without the VISIT code, no further
   * flag is set and no other right is added. Several flags depend on a parent code: SAVEAS needs
   * SAVE_NEW, SAVEAS_OTHERUSER needs SAVEAS, the save variants need SAVE, the delete variants need
   * DELETE and the UDF flags need UDFLAYOUT.
   */
  public static FrameRight genFrameRight(Set<String> endowSet, MenuItemConfig menuInfo)
  {
    if (menuInfo == null) {
      return null;
    }
    Set<String> funs = menuInfo.getFuncs();
    FrameRight right = new FrameRight();
    if ((funs == null) || (funs.isEmpty())) {
      right.setVisit(true);
      right.getOtherRight().add("Visit");

      return right;
    }
    if (endowSet.contains(ModuleFuncRight.VISIT.getValue())) {
      right.setVisit(true);
    }
    if (!(right.isVisit())) {
      return right;
    }

    if (endowSet.contains(ModuleFuncRight.OPEN_OTHERUSER.getValue())) {
      right.setOpen_other(true);
    }
    if (endowSet.contains(ModuleFuncRight.SAVE_NEW.getValue())) {
      right.setSave_new(true);
      if (endowSet.contains(ModuleFuncRight.SAVEAS.getValue())) {
        right.setSaveAs(true);
        if (endowSet.contains(ModuleFuncRight.SAVEAS_OTHERUSER.getValue())) {
          right.setSaveAs_other(true);
        }
      }
    }
    if (endowSet.contains(ModuleFuncRight.SAVE.getValue())) {
      right.setSave(true);
      if (endowSet.contains(ModuleFuncRight.RENAME.getValue())) {
        right.setRename(true);
      }
      if (endowSet.contains(ModuleFuncRight.SAVE_OTHERUSER.getValue())) {
        right.setSave_other(true);
      }
      if (endowSet.contains(ModuleFuncRight.SAVE_APPROVED.getValue())) {
        right.setSave_apv(true);
      }
      if (endowSet.contains(ModuleFuncRight.SAVE_INPROGRESS.getValue())) {
        right.setSave_inprogress(true);
      }
      if (endowSet.contains(ModuleFuncRight.UPDATE.getValue())) {
        right.setUpdate(true);
      }
    }
    if (endowSet.contains(ModuleFuncRight.DELETE.getValue())) {
      right.setDelete(true);
      if (endowSet.contains(ModuleFuncRight.DELETE_OTHERUSER.getValue())) {
        right.setDelete_other(true);
      }
      if (endowSet.contains(ModuleFuncRight.DELETE_APPROVED.getValue())) {
        right.setDelete_apv(true);
      }
    }
    if (endowSet.contains(ModuleFuncRight.VIEWOLD.getValue())) {
      right.setViewOld(true);
    }
    if (endowSet.contains(ModuleFuncRight.VIEWOLD_OTHERUSER.getValue())) {
      right.setViewOld_other(true);
    }
    if (endowSet.contains(ModuleFuncRight.PRINT.getValue())) {
      right.setPrint(true);
    }
    if (endowSet.contains(ModuleFuncRight.PREVIEW.getValue())) {
      right.setPreview(true);
    }
    if (endowSet.contains(ModuleFuncRight.ACCESS.getValue())) {
      right.setAccess(true);
    }
    if (endowSet.contains(ModuleFuncRight.UDFLAYOUT.getValue())) {
      right.setUdfLayout(true);
      if (endowSet.contains(ModuleFuncRight.DELETE_UDFFIELD.getValue())) {
        right.setDelete_udfField(true);
      }
      if (endowSet.contains(ModuleFuncRight.UDFFIELD.getValue())) {
        right.setUdfField(true);
      }
      // These three flags also need the menu item itself to list the function, not only the grant.
      if ((funs.contains(ModuleFuncRight.UDFUPDATE.getValue())) && 
        (endowSet
        .contains(ModuleFuncRight.UDFUPDATE.getValue())))
        right.setUdfUpdate(true);
      if ((funs.contains(ModuleFuncRight.DATADUPCHECK.getValue())) && 
        (endowSet
        .contains(ModuleFuncRight.DATADUPCHECK.getValue())))
        right.setDataDupCheck(true);
      if ((funs.contains(ModuleFuncRight.REQUIREDFIELDCHECK.getValue())) && 
        (endowSet
        .contains(ModuleFuncRight.REQUIREDFIELDCHECK.getValue())))
        right.setRequiredFieldCheck(true);
    }
    if (endowSet.contains(ModuleFuncRight.ATTACHUPD.getValue())) {
      right.setAttachUpd(true);
    }
    if (endowSet.contains(ModuleFuncRight.ATTACHVIEW.getValue())) {
      right.setAttachView(true);
    }
    if (endowSet.contains(ModuleFuncRight.ATTACHDEL.getValue())) {
      right.setAttachDel(true);
    }
    if (endowSet.contains(ModuleFuncRight.DATAIMPORT.getValue())) {
      right.setDataImport(true);
    }
    if (endowSet.contains(ModuleFuncRight.DATAEXPORT.getValue())) {
      right.setDataExport(true);
    }
    if (endowSet.contains(ModuleFuncRight.EBI_FORMAT.getValue())) {
      right.setEbi_format(true);
    }
    if (endowSet.contains(ModuleFuncRight.SAVEASTEMPLATE.getValue())) {
      right.setSaveAsTemplate(true);
    }
    if (endowSet.contains(ModuleFuncRight.UPDATEOTHERTEMPLATE.getValue())) {
      right.setUpdateOtherTemplate(true);
    }
    if (endowSet.contains(ModuleFuncRight.DELETETEMPLATE.getValue())) {
      right.setDeleteTemplate(true);
    }

    // All granted codes are copied, including those already turned into flags and those this
    // method does not check.
    right.getOtherRight().addAll(endowSet);

    return right;
  }

  /**
   * Broadcasts a right change on the "moduleRight_change" topic, carrying the menu code and the
   * affected user ids; a null uids list adds no ids.
   */
  public static void changeRightEvent(String menuCode, List<Long> uids)
  {
    RightChangeEvent ce = new RightChangeEvent();
    ce.setMenuCode(menuCode);
    if (uids != null) {
      for (Long uid : uids) {
        ce.getuIds().add(uid);
      }
    }
    CawEventListenerUtil.publicTopic("moduleRight_change", ce);
  }
}
