/*
 * Sorts, projects, groups, compares and converts SqlTable data, moving rows to and from JDBC
 * ResultSets, reflection-built objects, maps, fastjson arrays and lookup maps keyed by column
 * values. Row numbers run from 1 to size() throughout. Object mapping takes a column name from the
 * first value of a field's Column annotation, or else the field name, and goes through ClassLib
 * setters and getters. Enum values travel as their name strings. JSON is split into a structure
 * array and a data array, which createTableFromJsonStru and appendJsonValues rebuild in that
 * order. Every method is static, and the only shared state is the constant key joiner.
 */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.Column;
import com.zaldator.core.share.annotation.FooterRef;
import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.data.ITableAppend;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.TableAppendAuto;
import com.zaldator.core.share.data.TableGroupSelectAuto;
import com.zaldator.core.share.data.db.ResultSetDataSource;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.data.sort.SqlTableComparator;
import com.zaldator.core.share.function.SyncVar;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang.ClassUtils;

public class SqlTableLib {

  /**
   * 此常量是在 seek 索引的 key 中用于分割多个字段值的标记
   *
   */
  private static final String seekKeyJoiner = "^v^";

  /**
   * Builds the row numbers 1..size and sorts them with SqlTableComparator, leaving the table
   * untouched. indexs[k] is the original row that belongs at position k+1: if the comparator
   * orders rows holding c, a, b ascending, the result is [2, 3, 1].
   */
  public static Integer[] getIndex(List<? extends IsortField> sortFields, SqlTable data) {
    Integer[] indexs = new Integer[data.size()];
    for (int i = 1; i <= indexs.length; i++) {
      indexs[i - 1] = i;
    }
    SqlTableComparator comparator = new SqlTableComparator(sortFields, data);
    Arrays.sort(indexs, comparator);
    return indexs;
  }

  /**
   * Reorders data in place through data.sort, using the permutation from getIndex.
   */
  public static void sort(List<? extends IsortField> sortFields, SqlTable data) {
    Integer[] indexs = getIndex(sortFields, data);
    data.sort(indexs);
  }

  /**
   * Appends inc into src through TableAppendAuto and returns the added row count that it reports.
   */
  public static int append(SqlTable src, SqlTable inc) {
    ITableAppend iAppend = new TableAppendAuto(src, inc);
    iAppend.action();
    return iAppend.getAddRowCount();
  }

  public static int appendSpecialField(SqlTable src, SqlTable inc, Collection<String> tarFields) {
    // A null or empty field list returns 0 without touching src; otherwise the override below
    // skips every target field not named in tarFields.
    if (tarFields == null || tarFields.isEmpty()) {
      return 0;
    }
    ITableAppend iAppend = new TableAppendAuto(src, inc) {
      @Override
      public boolean isFieldSkip(String tarFieldName) {
        return !tarFields.contains(tarFieldName);
      }
    };
    iAppend.action();
    return iAppend.getAddRowCount();
  }

  public static SqlTable subSelect(SqlTable src, Collection<String> fields) {
    // Returns a new table with only the listed fields that exist in src, in the listed order,
    // filled with src's rows. A null list means all src fields, and a null src or an empty list
    // returns null. If no listed field exists in src, the result is also null.
    if (src == null) {
      return null;
    }
    // Holds only the names found in src; it serves both the emptiness check and the skip predicate
    // below.
    Collection<String> cFields = new ArrayList<>();
    if (fields == null) {
      fields = src.getFieldsName();
    }
    if (fields == null || fields.isEmpty()) {
      return null;
    }
    SqlTable result = new SqlTable();
    for (String fieldName : fields) {
      SqlTableField field = src.getField(fieldName);
      if (field == null) {
        continue;
      }
      result.addField(field);
      cFields.add(fieldName);
    }
    if (cFields.isEmpty()) {
      return null;
    }
    // result is the target and src the incoming table, and copying is limited to the fields in
    // cFields.
    ITableAppend iAppend = new TableAppendAuto(result, src) {
      @Override
      public boolean isFieldSkip(String tarFieldName) {
        return !cFields.contains(tarFieldName);
      }
    };
    iAppend.action();

    return result;
  }

  public static SqlTable group(SqlTable data, List<String> groupFields, Collection<? extends IcalcField> calcFields) {
    // Delegates to TableGroupSelectAuto with the group and calc fields and returns the new table
    // it builds; null data returns null.
    if (data == null) {
      return null;
    }
    TableGroupSelectAuto iGroup = new TableGroupSelectAuto(data);
    iGroup.setGroupFields(groupFields);
    iGroup.setCalcFields(calcFields);
    SqlTable resutl = iGroup.action();
    return resutl;
  }

  public static void getDataDiff(SqlTable src, SqlTable tar, List<String> keys, List<String> columns) {
    // Only logs, returning nothing. It first checks that each column exists in tar with the same
    // field class and stops if any check fails. It then compares cells row by row.
    if (src == null) {
      if (tar != null) {
        CawLog.error("diff: src is null");
      } else {
        CawLog.error("diff: both null");
      }
      return;
    }
    if (src != null && tar == null) {
      CawLog.error("diff: tar is null");
      return;
    }

    if (columns == null || columns.isEmpty()) {
      columns = src.getFieldsName();
    }
    // The loop does not stop at the first mismatch, so every structural difference is logged
    // before returning.
    boolean withFieldDiff = false;
    for (String fieldName : columns) {
      SqlTableField sField = src.getField(fieldName);
      SqlTableField tField = tar.getField(fieldName);
      if (tField == null) {
        CawLog.info("diff: tar field is not exists:%p", fieldName);
        withFieldDiff = true;
      } else if (!sField.getClass().equals(tField.getClass())) {
        CawLog.info("diff: fieldType is not same:%p,src=%p ,tar=%p", fieldName, sField.getFieldClassName(),
            tField.getFieldClassName());
        withFieldDiff = true;
      }
    }
    if (withFieldDiff) {
      return;
    }

    // 目前不按 key 定位记录，逐行全部比对
    if (keys == null) {
      CawLog.info("key is null.");
    }

    if (src.size() != tar.size()) {
      CawLog.info("diff: tar.size != src.size");
    }

    // Compares only the shorter table's rows: with 5 src rows and 3 tar rows, rows 1..3 are
    // checked, and the extra rows appear only in the size message above.
    int rows = src.size();
    if (tar.size() < rows) {
      rows = tar.size();
    }
    boolean withDataDiff = false;
    for (int i = 1; i <= rows; i++) {
      for (String fieldName : columns) {
        Object sValue = src.getValue(i, fieldName);
        Object tValue = tar.getValue(i, fieldName);
        // A null in src matches only a null in tar; otherwise src's equals decides, so Integer 1
        // against Long 1 counts as different.
        if (sValue == null) {
          if (tValue != null) {
            CawLog.info("diff: %p is null for row : %p", fieldName, i);
            withDataDiff = true;
          }
        } else if (!sValue.equals(tValue)) {
          CawLog.info("diff: %p is not same for row : %p", fieldName, i);
          withDataDiff = true;
        }
      }
    }
    if (!withDataDiff) {
      CawLog.info("diff: two table is same");
    }
  }

  public static void printSqlTable(SqlTable src, List<String> columns) {
    // Logs one info message: a header of column names, then one line per row of getValueStr
    // values, each followed by ",\t". A null src prints nothing, and an empty column list means
    // all fields.
    if (src == null) {
      return;
    }

    if (columns == null || columns.isEmpty()) {
      columns = src.getFieldsName();
    }
    StringBuffer sb = new StringBuffer();
    sb.append("\n").append("print sqltable").append("\n");

    for (String fileName : columns) {
      sb.append(fileName);
      sb.append(",\t");
    }

    for (int row = 1; row <= src.size(); row++) {
      sb.append("\n");
      for (String fileName : columns) {
        sb.append(src.getValueStr(row, fileName));
        sb.append(",\t");
      }
    }
    CawLog.info(sb);
  }

  public static SqlTable genSqlTable(ResultSet rs) throws SQLException {
    // Reads every column of the result set.
    return genSqlTable(rs, null);
  }

  public static SqlTable genSqlTable(ResultSet rs, Collection<String> fields) throws SQLException {
    // A null or closed ResultSet yields an empty table, not null. Otherwise ResultSetDataSource
    // reads it, limited to fields when given, and the set is then closed, with close failures
    // swallowed.
    if (rs == null || rs.isClosed()) {
      return new SqlTable();
    }
    ResultSetDataSource rsds = new ResultSetDataSource(rs, fields);
    SqlTable result = rsds.genData();
    try {
      rs.close();
    } catch (Exception e) {

    }
    return result;
  }

  public static CawReportSqlTable genReportSqlTable(ResultSet rs) throws SQLException {
    // Unlike genSqlTable, returns null for a null or closed ResultSet; the set is closed after
    // reading.
    if (rs == null || rs.isClosed()) {
      return null;
    }
    ResultSetDataSource rsds = new ResultSetDataSource(rs, null);
    CawReportSqlTable result = rsds.genReportData();
    try {
      rs.close();
    } catch (Exception e) {

    }
    return result;
  }

  public static boolean isTableDiff(SqlTable src, SqlTable tar, List<String> keys, List<String> columns) {
    // Boolean check that stops and logs at the first difference. Two nulls are equal and one null
    // is different. Then each column must exist on both sides with the same field class, then the
    // row counts must match, then the cells must match in row order.
    if (src == null && tar == null) {
      return false;
    }
    if (src == null || tar == null) {
      if (tar != null) {
        CawLog.info("Different : source table is null");
      } else {
        CawLog.info("Different : target table is null");
      }
      return true;
    }

    // Columns default to src's fields, so fields present only in tar are not compared.
    if (columns == null || columns.isEmpty()) {
      columns = src.getFieldsName();
    }

    //比较两个表的列名和列的数据类型
    for (String fieldName : columns) {
      SqlTableField sField = src.getField(fieldName);
      SqlTableField tField = tar.getField(fieldName);
      if (sField == null) {
        CawLog.info("Different : source field is not exists in table : " + fieldName + "\n");
        return true;
      } else if (tField == null) {
        CawLog.info("Different : target field is not exists in table : " + fieldName + "\n");
        return true;
      } else if (!sField.getClass().equals(tField.getClass())) {
        CawLog.info("Different : fieldType is not same:" + fieldName + " ," +
            "source field = " + sField.getFieldClassName() + " ," +
            "target field = " + tField.getFieldClassName());
        return true;
      }
    }

    //比较两个表的行数是否相等
    int srcRows = src.size();
    int tarRows = tar.size();
    if (srcRows != tarRows) {
      CawLog.info("Different : the size of the two tables are not equals with each other" +
          "(srcRows = " + srcRows + ", tarRows = " + tarRows + ")\n");
      return true;
    }

    //比较两个表的数据是否同
    for (int i = 1; i <= srcRows; i++) {
      for (String fieldName : columns) {
        Object sValue = src.getValue(i, fieldName);
        Object tValue = tar.getValue(i, fieldName);
        // Same cell rule as getDataDiff: null matches only null, otherwise sValue.equals(tValue)
        // decides.
        if (sValue == null) {
          if (tValue != null) {
            CawLog.info("Different : " + fieldName + " is null for row :" + i + "\n");
            return true;
          }
        } else if (!sValue.equals(tValue)) {
          CawLog.info("Different : " + fieldName + "(srcValue = " + sValue + ", tarValue = " + tValue + ")" +
              " is not same for row :" + i + "\n");
          return true;
        }
      }
    }

    CawLog.info("Different : the two table is same \n");
    return false;
  }

  /**
   * 判断 sqlTable 的 row 行是否是空行。
   *
   * @param table
   * @param row
   * @param columns
   * @return
   */
  public static boolean isEmptyRow(SqlTable table, int row, List<String> columns) {
    if (row <= 0 || row > table.size()) {  // 如果行号是无效的，则默认为空行
      return true;
    }
    // The row is empty only if every listed column is null or holds its type's empty value. For
    // strings that is "", for numbers equals against Integer 0, Double 0.0 or Long 0L, for
    // booleans false, and for dates whatever DateLib.isEmptyDateTime accepts. Any other non-null
    // value makes the row non-empty: name="" and qty=0 gives true, qty=3 gives false.
    for (String fieldName : columns) {
      Object value = table.getValue(row, fieldName);
      if (value != null) {  // 需要判断三种类型的数据：NULL，零值，空（长度为0）
        // The type test uses the table's declared field class, not the runtime class of the value.
        Class<?> clazz = table.getField(fieldName).getFieldClass();
        if (ClassLib.isStringType(clazz)) {
          if (value.equals("")) {
            continue;
          } else {
            return false;
          }
        } else if (ClassLib.isNumberType(clazz)) {
          if (value.equals(0) || value.equals(0.0d) || value.equals(0L)) {
            continue;
          } else {
            return false;
          }
        } else if (ClassLib.isBooleanClass(clazz)) {
          if ((boolean) value) {
            return false;
          } else continue;
        } else if (ClassLib.isDateType(clazz)) {
          if (value == null || DateLib.isEmptyDateTime((Date) value)) {
            continue;
          } else {
            return false;
          }
        } else if (value != null) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 复制某一行（跨表之间复制）
   *
   * @param srcRow   被复制行，必须出现在 srcTable 中
   * @param srcTable 表 srcTable 必须与 tarTable 的字段名称、类型相同
   * @param tarTable 目标表中会增加1行
   * @return 返回增加的行号
   */
  public static int copyRow(int srcRow, SqlTable srcTable, SqlTable tarTable) {
    // Returns 0 when either table is null.
    if (srcTable == null || tarTable == null) {
      return 0;
    }
    // The target row is added before copying, so it stays in tarTable even when the copy writes
    // nothing, for example when srcRow is out of range.
    int newRow = tarTable.addRow();
    copyRow(srcRow, srcTable, newRow, tarTable);
    return newRow;
  }

  /**
   * copy row to new sql table
   *
   * @param srcRow
   * @param srcTable
   * @return
   */
  public static SqlTable copyRow(int srcRow, SqlTable srcTable) {
    if (srcTable == null) {
      return null;
    }
    // genEmptyCopy gives a structure-only target, so the result holds one row: the copied one, or
    // an empty one if srcRow is invalid.
    SqlTable tarTable = srcTable.genEmptyCopy();
    copyRow(srcRow, srcTable, tarTable);
    return tarTable;
  }

  /**
   * 复制某一行（跨表之间复制）
   *
   * @param srcRow   被复制行，必须出现在 srcTable 中
   * @param srcTable 表 srcTable 必须与 tarTable 的字段名称、类型相同
   * @param tarRow   目标表中被复制的行，必须出现在 tarTable 中
   * @param tarTable 目标表
   */
  public static void copyRow(int srcRow, SqlTable srcTable, int tarRow, SqlTable tarTable) {
    if (srcTable == null) {
      return;
    }
    // Uses src's field list for both sides, so names absent from tarTable are skipped by the
    // six-argument overload.
    copyRow(srcRow, srcTable, srcTable.getFieldsName(), tarRow, tarTable, srcTable.getFieldsName());
  }

  /**
   * 复制某一行（跨表之间复制）
   *
   * @param srcRow    被复制行，必须出现在 srcTable 中
   * @param srcTable  表 srcTable 必须与 tarTable 的字段名称、类型相同
   * @param srcFields 源表中被复制的字段列表，必须出现在 srcTable 中
   * @param tarRow    目标表中被复制的行，必须出现在 tarTable 中
   * @param tarTable  目标表
   * @param tarFields 目标表中被复制的字段列表，必须出现在 tarTable 中
   */
  public static void copyRow(int srcRow, SqlTable srcTable, List<String> srcFields,
      int tarRow, SqlTable tarTable, List<String> tarFields) {
    // Does nothing for a null table, a row outside 1..size in either table, or field lists that
    // are null or differ in length.
    if (srcTable == null || tarTable == null
        || srcRow <= 0 || srcRow > srcTable.size() || tarRow <= 0 || tarRow > tarTable.size()) {
      return;
    }
    if (srcFields == null || tarFields == null || srcFields.size() != tarFields.size()) {
      return;
    }
    // Fields pair by position, so ["a","b"] into ["x","y"] copies a into x and b into y. A pair is
    // skipped when either name is missing, and values pass from getValue to setValue unconverted.
    for (int i = 0; i < srcFields.size(); i++) {
      if (srcTable.isFieldExist(srcFields.get(i)) && tarTable.isFieldExist(tarFields.get(i))) {
        tarTable.setValue(tarRow, tarFields.get(i), srcTable.getValue(srcRow, srcFields.get(i)));
      }
    }
  }

  /**
   * 把 SqlTable 中的数据转换为对象集合
   *
   * @param table
   * @param clazz
   * @param <T>
   * @return
   */
  public static <T> List<T> toObjectList(SqlTable table, Class<T> clazz) {
    // A null table or class throws IllegalArgumentException.
    if (table == null || clazz == null) {
      throw new IllegalArgumentException();
    }

    LinkedList<T> objList = new LinkedList<>();
    // Setters are resolved once for all rows. Any row whose instance cannot be created is left
    // out, so the list can be shorter than the table.
    LinkedHashMap<Field, Method> setters = ClassLib.getSetters(clazz,
        colNamesToFieldNames(clazz, table.getFieldsName()));
    for (int i = 1; i <= table.size(); i++) {
      T obj = ClassLib.getNewInstan(clazz.getName(), clazz);
      if (obj != null) {
        objList.add(obj);
        // 合并 SqlTable 至 obj
        mergeToObject(table, i, setters, obj);
      }
    }
    return objList;
  }

  public static <T> T toObject(SqlTable table, Class<T> clazz) {
    // Fills a new instance from row 1 only, and returns null if instantiation fails. A null or
    // empty table makes mergeToObject throw IllegalArgumentException.
    T obj = ClassLib.getNewInstan(clazz.getName(), clazz);
    if (obj == null) {
      return null;
    }
    mergeToObject(table, 1, obj);
    return obj;
  }

  /**
   * 用 SqlTable 中的数据合并对象集合。在合并前，对象集合可以为空。
   *
   * @param table
   * @param objs
   * @param clazz
   * @param pkCols
   * @param <T>
   */
  public static <T> void mergeToObjectList(SqlTable table, Collection<T> objs,
      Class<T> clazz, String pkCols) {
    // Throws IllegalArgumentException for a null table or class. objs must support clear and
    // addAll, since its contents are replaced at the end.
    if (table == null || clazz == null) {
      throw new IllegalArgumentException();
    }

    LinkedList<T> resultList = new LinkedList<>();
    LinkedHashMap<Field, Method> setters = ClassLib.getSetters(clazz,
        colNamesToFieldNames(clazz, table.getFieldsName()));
    for (int i = 1; i <= table.size(); i++) {
      // A lambda can capture only effectively final locals, so this holder carries out the object
      // that findObject's callback receives for the row's pkCols values.
      SyncVar<T> objVar = new SyncVar<>();
      EntityLib.findObject(table, i, pkCols, objs, clazz, pkCols, true,
          o -> {
            objVar.set(o);
            return false;
          });

      T obj = objVar.get();
      // With no matching object, a new instance is created; each row therefore yields one object
      // unless instantiation fails.
      if (obj == null) {
        obj = ClassLib.getNewInstan(clazz.getName(), clazz);
      }
      if (obj != null) {
        resultList.add(obj);
        // 合并 SqlTable 至 obj
        mergeToObject(table, i, setters, obj);
      }
    }
    // Replacing the contents in place keeps the caller's collection instance. It ends up in row
    // order, and objects matched by no row are dropped.
    objs.clear();
    objs.addAll(resultList);
  }

  public static <T> void mergeToObject(SqlTable table, int index, T obj) {
    // The runtime class of obj is used, so a null obj throws NullPointerException here before the
    // argument check is reached.
    mergeToObject(table, index, obj, (Class<T>) obj.getClass());
  }

  public static Map<String, Object> mergeToMap(SqlTable table, int index) {
    // Unlike mergeToObject, a null table or an index outside 1..size yields an empty map rather
    // than an exception; a HashMap does not keep column order.
    Map<String, Object> result = new HashMap<>();
    if (table == null || index < 1 || index > table.size()) {
      return result;
    }

    List<String> fields = table.getFieldsName();
    for (String field : fields) {
      result.put(field, table.getValue(index, field));
    }
    return result;
  }

  /**
   * 合并单条数据，SqlTable 的字段和 obj 的属性名相同。
   *
   * @param table  被合并的数据
   * @param index  被合并行的 index，范围为1~rows
   * @param obj    目标对象，和 table 的列合并
   * @param clazz  目标对象的类，和 table 的列合并
   * @param <T>
   */
  public static <T> void mergeToObject(SqlTable table, int index, T obj, Class<T> clazz) {
    // Null arguments and an index outside 1..size throw IllegalArgumentException before any field
    // is set.
    if (table == null || obj == null || clazz == null) {
      throw new IllegalArgumentException();
    }

    if (index < 1 || index > table.size()) {
      throw new IllegalArgumentException();
    }

    LinkedHashMap<Field, Method> setters = ClassLib.getSetters(clazz,
        colNamesToFieldNames(clazz, table.getFieldsName()));
    mergeToObject(table, index, setters, obj);
  }

  /**
   * Any failure other than an unknown enum name is wrapped in RuntimeException and stops the
   * merge, leaving fields set earlier in the loop already written to obj.
   */
  private static void mergeToObject(SqlTable table, int index, Map<Field, Method> setters, Object obj) {
    for (Map.Entry<Field, Method> entry : setters.entrySet()) {
      try {
        Field field = entry.getKey();
        Method setter = entry.getValue();

        // 忽略 Footer 内容
        if (field.getAnnotation(FooterTable.class) != null ||
            field.getAnnotation(FooterRef.class) != null) {
          continue;
        }

        String colName = field.getName();
        Column colAnno = field.getAnnotation(Column.class);
        if (colAnno != null) {
          // Only the first Column value counts. toTable, mergeToTable and colNamesToFieldNames use
          // the same rule, so columns written by one are found by the others.
          colName = colAnno.value()[0];
        }

        Class fieldClass = field.getType();
        // Enum fields read the column as a string and convert it with Enum.valueOf, which throws
        // for null or a name with no constant.
        if (fieldClass.isEnum()) {
          String enumName = table.getString(index, colName);
          Enum enumObj = null;
          try {
            enumObj = Enum.valueOf(fieldClass, enumName);
          } catch (Exception e) {
            continue;  // 值无法转换为枚举时忽略这一错误，继续合并其他列
          }
          setter.invoke(obj, enumObj);
        } else {
          setter.invoke(obj, table.getValue(index, colName));
        }
      } catch (Exception e) {
        e.printStackTrace();
        throw new RuntimeException("Can not set entity object field value!", e);
      }
    }
  }

  public static <T> SqlTable toTable(Collection<? extends T> objs, Class<T> clazz) {
    // Creates one column per field of clazz that has a getter, typed by the getter's return type,
    // then one row per object filled by mergeToTable. An empty collection gives a table with
    // columns and no rows.
    SqlTable table = new SqlTable();

    // 创建 SqlTable 字段
    Set<Field> fields = ClassLib.getAllFields(clazz);
    for (Field field : fields) {
      String colName = field.getName();
      Column colAnno = field.getAnnotation(Column.class);
      if (colAnno != null) {
        colName = colAnno.value()[0];
      }
      Method getter = ClassLib.getGetter(field);
      if (getter != null) {
        Class<?> returnType = getter.getReturnType();
        if (returnType.isEnum()) {
          // Storing enums as String matches mergeToTable, which writes name(), and mergeToObject,
          // which reads the name back with Enum.valueOf.
          table.addField(new SqlTableField(colName, String.class));  // enum 时，字段属性是 String
        } else {
          table.addField(new SqlTableField(colName, returnType));
        }
      }
    }

    // 复制数据至表
    for (T obj : objs) {
      // addRow returns the new row number, which mergeToTable then range-checks and fills.
      int index = table.addRow();
      mergeToTable(obj, clazz, table, index);
    }
    return table;
  }

  public static <T> void mergeToTable(T obj, SqlTable table, int index) {
    // Resolves getters from obj's runtime class; a null obj throws NullPointerException here.
    mergeToTable(obj, (Class<T>) obj.getClass(), table, index);
  }

  public static <T> void mergeToTable(T obj, Class<T> clazz, SqlTable table, int index) {
    if (table == null || obj == null || clazz == null) {
      throw new IllegalArgumentException();
    }

    if (index < 1 || index > table.size()) {
      throw new IllegalArgumentException();
    }

    // Only fields that map to one of the table's columns get a getter, so object fields without a
    // column are not written.
    mergeToTable(obj, ClassLib.getGetters(clazz,
        colNamesToFieldNames(clazz, table.getFieldsName())), table, index);
  }

  /**
   * Writes each getter's value into its column. Enums become their name() or null, and any failure
   * is wrapped in RuntimeException.
   */
  private static void mergeToTable(Object obj, LinkedHashMap<Field, Method> getters, SqlTable table, int index) {
    for (Map.Entry<Field, Method> entry : getters.entrySet()) {
      try {
        Field field = entry.getKey();
        Method getter = entry.getValue();

        String colName = field.getName();
        Column colAnno = field.getAnnotation(Column.class);
        if (colAnno != null) {
          colName = colAnno.value()[0];
        }

        Class fieldClass = field.getType();
        if (fieldClass.isEnum()) {
          Enum enumObj = (Enum) getter.invoke(obj);
          table.setValue(index, colName, enumObj == null ? null : enumObj.name());
        } else {
          table.setValue(index, colName, getter.invoke(obj));
        }
      } catch (Exception e) {
        throw new RuntimeException("Can not set entity object field value!", e);
      }
    }
  }

  private static List<String> colNamesToFieldNames(Class<?> clazz, List<String> columnNames) {
    // Maps each column name to a Java field name, keeping the order of columnNames. A column with
    // no matching field becomes a null entry. If two fields resolve to the same column, the one
    // put into the map last wins.
    Map<String, String> columnFieldMap = new HashMap<>();
    Set<Field> fields = ClassLib.getAllFields(clazz);
    for (Field field : fields) {
      String colName = field.getName();
      Column colAnno = field.getAnnotation(Column.class);
      if (colAnno != null) {
        colName = colAnno.value()[0];
      }
      columnFieldMap.put(colName, field.getName());
    }
    return columnNames.stream().map(columnFieldMap::get).collect(Collectors.toList());
  }

  // ----------------------
  // table 和 json 串的转化
  // ----------------------

  /**
   * 将 table 转换为 json string，字段名为写入后的结果
   *
   * @param data
   * @return
   */
  @Deprecated
  public static String sqlTable2jsonStr(SqlTable data) {
    // Serializes the whole SqlTable bean with fastjson; genStruJson and genDataJson instead split
    // it into structure and data.
    return JSON.toJSONString(data);
  }

  /**
   * 将字段名为写入后的结果的 json string 转化为 table
   *
   * @param jsonString
   * @return
   */
  @Deprecated
  public static SqlTable jsonStr2sqlTable(String jsonString) {
    // Reverses sqlTable2jsonStr through fastjson's bean binding.
    SqlTable data = JSON.parseObject(jsonString, SqlTable.class);
    return data;
  }

  /**
   * 从 SqlTable 仅取字段结构
   *
   * @param data
   * @return
   */
  public static JSONArray genStruJson(SqlTable data) {
    if (data == null) {
      return null;
    }
    // One insertion-ordered object per field. createTableFromJsonStru reads back name, classType
    // and fieldClass from it, but not fieldClassName.
    JSONArray fields = new JSONArray();
    for (SqlTableField field : data.getFields()) {
      JSONObject jsonField = new JSONObject(16, true);
      jsonField.put("name", field.getName());
      jsonField.put("classType", field.getClassType().getValue());
      jsonField.put("fieldClassName", field.getFieldClassName());
      jsonField.put("fieldClass", field.getFieldClass().getName());
      fields.add(jsonField);
    }
    return fields;
  }

  /**
   * 从 SqlTable 仅取数据集合，且忽略空值。
   *
   * @param data
   * @return
   */
  public static JSONArray genDataJson(SqlTable data) {
    // Omits empty values: "", 0, false and null.
    return genDataJson(data, false);
  }

  /**
   * 从 SqlTable 仅取数据集合
   *
   * @param data
   * @param includeEmpty 值为空是否放入json
   * @return
   */
  public static JSONArray genDataJson(SqlTable data, boolean includeEmpty) {
    return genDataJson(data, includeEmpty, null);
  }

  public static JSONArray genDataJson(SqlTable data, boolean includeEmpty, Map<String, String> patternMap) {
    // Builds one ordered object per row. String, double, int, long and boolean columns use typed
    // getters and are omitted when empty unless includeEmpty. Other columns write a Date as a
    // string and any other non-null value as is, and always omit null. patternMap maps a field
    // name to a pattern name for doubles, or to "date" for dates.
    if (data == null) {
      return null;
    }
    JSONArray jsonArray = new JSONArray();
    for (int i = 1; i <= data.size(); i++) {
      JSONObject json = new JSONObject(16, true);
      for (SqlTableField field : data.getFields()) {
        Class<?> clazz = field.getFieldClass();
        if (ClassLib.isStringType(clazz)) {
          String sVal = data.getString(i, field.getName());
          if (StringLib.isEmpty(sVal) && !includeEmpty) {
            continue;
          }
          json.put(field.getName(), sVal);
        } else if (ClassLib.isDoubleType(clazz)) {
          double dVal = data.getDouble(i, field.getName());
          if (dVal == 0.0 && !includeEmpty) {
            continue;
          }
          json.put(field.getName(), dVal);

          // With a NumberPattern, the value is formatted with the pattern's integer and decimal
          // digits and parsed back, so the JSON holds the rounded number. A length of 0 defaults
          // to 11, giving 9 integer digits for 2 decimals. If parsing fails, the unrounded value
          // already put stays.
          if (patternMap != null && patternMap.containsKey(field.getName())) {
            CawPattern pattern = CawGlobal.getPattern(patternMap.get(field.getName()));
            if (pattern instanceof NumberPattern) {
              NumberPattern numPatt = (NumberPattern) pattern;
              int length = numPatt.getLength() == 0 ? 11 : numPatt.getLength();
              DecimalFormat format = NumberFormatLib.getFormat(length - numPatt.getDecimal(), numPatt.getDecimal(), '.');
              try {
                json.put(field.getName(), format.parse(format.format(dVal)));
              } catch (ParseException e) {
                e.printStackTrace();
              }
            }
          }
        } else if (ClassLib.isIntegerClass(clazz)) {
          int iVal = data.getInteger(i, field.getName());
          if (iVal == 0 && !includeEmpty) {
            continue;
          }
          json.put(field.getName(), iVal);
        } else if (ClassLib.isLongClass(clazz)) {
          long lVal = data.getLong(i, field.getName());
          if (lVal == 0L && !includeEmpty) {
            continue;
          }
          json.put(field.getName(), lVal);
        } else if (ClassLib.isBooleanClass(clazz)) {
          boolean bVal = data.getBoolean(i, field.getName());
          if (!bVal && !includeEmpty) {
            continue;
          }
          json.put(field.getName(), bVal);
        } else {
          Object fieldValue = data.getValue(i, field.getName());
          if (fieldValue instanceof Date) {
            // Only the pattern name "date" gives a date-only string; any other or missing entry
            // gives date and time.
            if (patternMap != null && "date".equals(patternMap.get(field.getName()))) {
              json.put(field.getName(), DateLib.dateToString((Date) fieldValue));
            } else {
              json.put(field.getName(), DateLib.dateTimeToString((Date) fieldValue));
            }
          } else if (fieldValue != null) {
            json.put(field.getName(), fieldValue);
          }
        }
      }
      jsonArray.add(json);
    }
    return jsonArray;
  }

  public static SqlTable createTableFromJsonStru(JSONArray fieldArray) {
    // Rebuilds fields in array order from genStruJson output, and a null array returns null.
    // classType is read as a string and parsed as an int. An unknown class name is logged and the
    // field is still added, without a field class.
    if (fieldArray == null) {
      return null;
    }

    SqlTable data = new SqlTable();
    for (int i = 0; i < fieldArray.size(); i++) {
      JSONObject jsonField = (JSONObject) fieldArray.get(i);
      SqlTableField sqlTableField = new SqlTableField();
      sqlTableField.setName(jsonField.getString("name"));
      sqlTableField.setClassType(SqlClassType.getSqlClassType(Integer.parseInt(jsonField.getString("classType"))));
      try {
        sqlTableField.setFieldClass(ClassUtils.getClass(jsonField.getString("fieldClass")));
      } catch (ClassNotFoundException e) {
        CawLog.logException(e);
      }
      data.addField(sqlTableField);
    }
    return data;
  }

  public static void appendJsonValues(SqlTable data, JSONArray valueArray) {
    // Without skipping, keys absent from a JSON object are written too, as converted nulls.
    appendJsonValues(data, valueArray, false);
  }

  public static void appendJsonValues(SqlTable data, JSONArray valueArray, boolean skipEmptyVal) {
    if (data == null || valueArray == null) {
      return;
    }
    // The new rows are appended, and values are written to those new rows at the end of the
    // table.
    int startRow = data.size();
    data.addRows(valueArray.size());
    for (int i = 0; i < valueArray.size(); i++) {
      JSONObject jsonValue = (JSONObject) valueArray.get(i);
      // Existing rows keep their values: with 3 rows and 2 JSON objects, addRows creates rows 4
      // and 5, and object 0 goes to row startRow + 0 + 1 = 4.
      setJsonValToTable(data, jsonValue, skipEmptyVal, startRow + i + 1);
    }
  }

  public static void setJsonValToTable(SqlTable data, JSONObject jsonValue, boolean skipEmptyVal, int index) {
    // Only a lower bound is checked on index; the upper bound is left to SqlTable's setters.
    if (data == null || jsonValue == null || index <= 0) {
      return;
    }
    for (SqlTableField field : data.getFields()) {
      // With skipEmptyVal, only keys present in the JSON are written. Otherwise a missing key's
      // null is converted and overwrites the cell.
      if (skipEmptyVal && !jsonValue.containsKey(field.getName())) {
        continue;
      }
      Object value = jsonValue.get(field.getName());
      Class<?> clazz = field.getFieldClass();
      // Each value is converted by the column's declared class through ConvertLib, not by its JSON
      // type.
      if (ClassLib.isStringType(clazz)) {
        data.setString(index, field.getName(), ConvertLib.toString(value));
      } else if (ClassLib.isDoubleType(clazz)) {
        data.setDouble(index, field.getName(), ConvertLib.toDouble(value));
      } else if (ClassLib.isIntegerClass(clazz)) {
        data.setInteger(index, field.getName(), ConvertLib.toInteger(value));
      } else if (ClassLib.isLongClass(clazz)) {
        data.setLong(index, field.getName(), ConvertLib.toLong(value));
      } else if (ClassLib.isBooleanClass(clazz)) {
        data.setBoolean(index, field.getName(), ConvertLib.toBoolean(value));
      } else {
        Object objectValue;
        if (clazz.equals(Date.class) || clazz.equals(java.sql.Date.class)
            || clazz.equals(Timestamp.class) || clazz.equals(Time.class)) {
          // Any JSON value, including a number, is turned into its string form before
          // DateFormatLib parses it.
          objectValue = value == null ? null : DateFormatLib.createDateTime(String.valueOf(value));
        } else if (clazz.equals(Byte[].class) || clazz.equals(Clob.class) || clazz.equals(Blob.class)) {
          continue; // 这些类型不支持
        } else {
          // 其他类型直接赋原值
          objectValue = value;
        }
        data.setObject(index, field.getName(), objectValue);
      }
    }
  }

  /**
   * 把 datadict 里定义为 json 类型的字段中的值为空字符串修改为 null
   */
  public static void setEmptyJsonToNull(SqlTable data, DdTable dd) {
    // Does nothing for null or empty data or a null dictionary.
    if (data == null || data.size() <= 0 || dd == null) {
      return;
    }
    List<DdColumn> jsonFields = new ArrayList<>();
    // Only dictionary columns typed "json" that also exist in the table are reset.
    for (DdColumn col : dd.getColumn().values()) {
      if ("json".equals(col.getType()) && data.isFieldExist(col.getName())) {
        jsonFields.add(col);
      }
    }
    if (jsonFields.isEmpty()) {
      return;
    }
    for (DdColumn col : jsonFields) {
      data.resetEmptyStrToNull(col.getName());
    }
  }

  /**
   * 把 data 中某几列的值串在一起做成一个 ^ 标识的 KEY 字符串
   */
  public static String getTableUnionStr(SqlTable data, int row, String... cols) {
    // Appends each column's getValueStr followed by ".^.;", so "A" and "7" give "A.^.;7.^.;".
    // These keys differ from createSeekKey's and cannot be mixed with them. A null table, a row
    // past size or null cols gives "".
    if (data == null || data.size() < row || cols == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer();
    for (String col : cols) {
      sb.append(data.getValueStr(row, col));
      sb.append(".^.;");
    }
    return sb.toString();
  }

  /**
   * 生成一个 Map，以主键的列合并字符串为 key, 以行号为 value，假设都是正常数据，没有重复主键的
   *
   * @param data
   * @param fields
   * @return
   */
  public static Map<String, Integer> genSeekPK(SqlTable data, String[] fields) {
    Map<String, Integer> result = new HashMap<>();
    // Returns an empty map for empty data or no fields; field names are not checked for existence
    // here, unlike the single-field overload.
    if (data == null || data.size() <= 0) {
      return result;
    }
    if (fields == null || fields.length == 0) {
      return result;
    }
    for (int i = 1; i <= data.size(); i++) {
      // With one field, createSeekKey returns the bare value, so keys match the single-field
      // overload's.
      String key = createSeekKey(data, i, fields);
      Integer index = result.get(key);
      // The first row with a key is kept, and later duplicates are only logged; keys "A","B","A"
      // give {A=1, B=2}.
      if (index == null) {
        result.put(key, i);
      } else {
        CawLog.error("dup pk found for key = " + key);
      }
    }
    return result;
  }

  /**
   * 生成一个 Map，以主键的列合并字符串为 key, 以行号为 value，假设都是正常数据，没有重复主键的
   *
   * @param data
   * @param field
   * @return
   */
  public static Map<String, Integer> genSeekPK(SqlTable data, String field) {
    Map<String, Integer> result = new HashMap<>();
    // Keys are getValueStr of one column; a missing field returns an empty map.
    if (data == null || data.size() <= 0 || !data.isFieldExist(field)) {
      return result;
    }

    for (int i = 1; i <= data.size(); i++) {
      String key = data.getValueStr(i, field);
      Integer index = result.get(key);
      if (index == null) {
        result.put(key, i);
      } else {
        CawLog.error("dup pk found for key = " + key);
      }
    }
    return result;
  }

  /**
   * 记录某几列上的列值对应的行号
   *
   * @param data
   * @param fields
   * @return
   */
  public static Map<String, List<Integer>> genSeekIndex(SqlTable data, String[] fields) {
    Map<String, List<Integer>> result = new HashMap<>();
    // Maps each key to all its row numbers, in ascending order. A single field is delegated, so
    // its keys are bare values, while two or more fields use joined keys. If any field is missing,
    // the result is an empty map.
    if (fields == null || fields.length == 0) {
      return result;
    }
    if (fields.length == 1) {
      return genSeekIndex(data, fields[0]);
    }

    if (data == null || data.size() <= 0) {
      return result;
    }
    for (String field : fields) {
      if (!data.isFieldExist(field)) {
        return result;
      }
    }

    for (int i = 1; i <= data.size(); i++) {
      String key = createSeekKey(data, i, fields);
      List<Integer> inds = result.get(key);
      if (inds == null) {
        // Rows are added in loop order, so each list is ascending: values "A","B","A" give
        // {A=[1,3], B=[2]}.
        inds = new Vector<>();
        result.put(key, inds);
      }
      inds.add(i);
    }
    return result;
  }

  public static String createSeekKey(SqlTable data, int row, String[] fields) {
    // Zero fields give "", one field the bare value, and more the joined form with a trailing
    // joiner.
    if (fields.length == 0) {
      return "";
    }
    if (fields.length == 1) {
      return data.getValueStr(row, fields[0]);
    }
    List<String> values = new ArrayList<>();
    for (String field : fields) {
      values.add(data.getValueStr(row, field));
    }
    return createSeekKey(values);
  }

  public static String createSeekKey(String... values) {
    // Always joins, even for one value: createSeekKey("A") gives "A^v^", which does not match the
    // single-field table key "A".
    List<String> valueList = new ArrayList<>();
    for (String value : values) {
      valueList.add(value);
    }
    return createSeekKey(valueList);
  }

  public static String createSeekKey(Collection<String> values) {
    StringBuilder result = new StringBuilder();
    // A null value is appended as the text "null", so it matches a value that is literally "null".
    for (String value : values) {
      result.append(value).append(seekKeyJoiner);
    }
    return result.toString();
  }

  /**
   * 记录某一列上的列值对应的行号
   *
   * @param data
   * @param field
   * @return
   */
  public static Map<String, List<Integer>> genSeekIndex(SqlTable data, String field) {
    Map<String, List<Integer>> result = new HashMap<>();
    // Same as the multi-field form for a single column, with keys being the bare getValueStr of
    // each row.
    if (data == null || data.size() <= 0 || !data.isFieldExist(field)) {
      return result;
    }

    for (int i = 1; i <= data.size(); i++) {
      String key = data.getValueStr(i, field);
      List<Integer> inds = result.get(key);
      if (inds == null) {
        inds = new Vector<>();
        result.put(key, inds);
      }
      inds.add(i);
    }
    return result;
  }

  public static void setRowWithDatadict(SqlTable table, int row, String tableName) {
    // Writes data dictionary default values into one row, doing nothing for a null table, an empty
    // name or a table unknown to CawGlobal. The row number is passed to setValue without a range
    // check.
    if (table == null || StringLib.isEmpty(tableName)) {
      return;
    }

    DdTable dTable = CawGlobal.getDDTable(tableName);
    if (dTable == null) {
      return;
    }

    for (String fieldName : dTable.getColumn().keySet()) {
      DdColumn col = dTable.getColumn().get(fieldName);
      // Columns without a default value are left unchanged.
      if (col == null || StringLib.isEmpty(col.getDefValue())) {
        continue;
      }
      // Non-date columns get the default string as is. date and datetime columns get the current
      // date for "now()", in any case.
      if (!col.getType().equals("date") && !col.getType().equals("datetime")) {
        table.setValue(row, fieldName, col.getDefValue());
      } else {
        if (col.getDefValue().toLowerCase().equals("now()")) {
          table.setValue(row, fieldName, DateLib.getCurDate());
        } else {
          // Other date defaults are parsed as yyyyMMdd, and a default that fails to parse writes
          // DateLib.getEmptyTime instead.
          Date formatDate = DateFormatLib.createDate(col.getDefValue(), "yyyyMMdd");
          if (formatDate != null) {
            table.setValue(row, fieldName, formatDate);
          } else {
            table.setValue(row, fieldName, DateLib.getEmptyTime());
          }
        }
      }
    }
  }
}
