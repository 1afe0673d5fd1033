package com.zaldator.core.share.data;

import com.alibaba.fastjson.annotation.JSONType;
import com.zaldator.core.share.data.sort.CompareLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;

/**
 * A table of rows with named, typed columns (SqlTableField). Rows are numbered from 1 to size().
 * <p>
 * Values are kept per column in arrays of the column's kind: int for Integer, long for Long,
 * double for Double, Float and BigDecimal, String for String, and Object for everything else
 * (Boolean, Date, bytes ...). A value written to a column is converted to the column's class
 * (ConvertLib), so an empty value reads back as "" for String, 0 for numbers and false for
 * Boolean. Reading a row that does not exist gives null (getValue), 0 or "" (typed getters).
 * <p>
 * Iterating a table gives its row numbers. JSON: see SqlTableCodec.
 */
@JSONType(serializer = SqlTableCodec.class, deserializer = SqlTableCodec.class)
public class SqlTable implements Iterable<Integer>, Serializable {
  private static final long serialVersionUID = 1L;

  private String name;
  /** The fields in column order, by name. */
  private final LinkedHashMap<String, SqlTableField> fieldMap = new LinkedHashMap<>();
  /** Number of rows. */
  protected int size;
  /** Length of the column arrays (at least size). */
  private int capacity;

  protected Map<String, Object[]> objMap = new HashMap<>();
  protected Map<String, int[]> intMap = new HashMap<>();
  protected Map<String, long[]> longMap = new HashMap<>();
  protected Map<String, double[]> doubleMap = new HashMap<>();
  protected Map<String, String[]> stringMap = new HashMap<>();
  /** The class each column's storage was made for, and the kind of that storage. */
  private final Map<String, Class<?>> columnClass = new HashMap<>();
  private final Map<String, Kind> columnKind = new HashMap<>();

  public SqlTable() {
  }

  public SqlTable(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  // ---------------------------------------------------------------- fields

  private enum Kind {
    INT, LONG, DOUBLE, STRING, OBJECT
  }

  private static Kind kindOf(Class<?> clazz) {
    if (clazz == null) {
      return Kind.OBJECT;
    } else if (ClassLib.isIntegerClass(clazz)) {
      return Kind.INT;
    } else if (ClassLib.isLongClass(clazz)) {
      return Kind.LONG;
    } else if (ClassLib.isDoubleType(clazz)) {
      return Kind.DOUBLE;
    } else if (clazz == String.class) {
      return Kind.STRING;
    }
    return Kind.OBJECT;
  }

  private Kind storedKind(String fieldName) {
    return columnKind.get(fieldName);
  }

  /**
   * The table's name of the field asked for: the exact name first, else a name that differs only
   * in case; null when there is none.
   */
  private String findKey(String fieldName) {
    if (fieldName == null) {
      return null;
    }
    if (fieldMap.containsKey(fieldName)) {
      return fieldName;
    }
    for (String key : fieldMap.keySet()) {
      if (key.equalsIgnoreCase(fieldName)) {
        return key;
      }
    }
    return null;
  }

  private SqlTableField findField(String fieldName) {
    String key = findKey(fieldName);
    return key == null ? null : fieldMap.get(key);
  }

  /**
   * Adds a column; every existing row gets the column's empty value. A field whose name is already
   * in the table is not added (the table keeps its own).
   */
  public void addField(SqlTableField field) {
    if (field == null || field.getName() == null || fieldMap.containsKey(field.getName())) {
      return;
    }
    fieldMap.put(field.getName(), field);
    createColumn(field.getName(), kindOf(field.getFieldClass()), field.getFieldClass());
  }

  private void createColumn(String fieldName, Kind kind, Class<?> clazz) {
    columnClass.put(fieldName, clazz);
    columnKind.put(fieldName, kind);
    switch (kind) {
      case INT:
        intMap.put(fieldName, new int[capacity]);
        break;
      case LONG:
        longMap.put(fieldName, new long[capacity]);
        break;
      case DOUBLE:
        doubleMap.put(fieldName, new double[capacity]);
        break;
      case STRING:
        String[] strs = new String[capacity];
        Arrays.fill(strs, 0, size, "");
        stringMap.put(fieldName, strs);
        break;
      default:
        Object[] objs = new Object[capacity];
        if (clazz != null && ClassLib.isBooleanClass(clazz)) {
          Arrays.fill(objs, 0, size, Boolean.FALSE);
        }
        objMap.put(fieldName, objs);
    }
  }

  private void removeColumn(String fieldName) {
    intMap.remove(fieldName);
    longMap.remove(fieldName);
    doubleMap.remove(fieldName);
    stringMap.remove(fieldName);
    objMap.remove(fieldName);
    columnClass.remove(fieldName);
    columnKind.remove(fieldName);
  }

  /**
   * The table's name of the column, with its storage made to fit its field's class: a field given
   * another class after it was added (SqlTableField.setFieldClass) has its values converted here.
   * Null when there is no such column.
   */
  private String column(String fieldName) {
    String key = findKey(fieldName);
    if (key == null) {
      return null;
    }
    Class<?> clazz = fieldMap.get(key).getFieldClass();
    Kind stored = storedKind(key);
    if (stored == null) {
      createColumn(key, kindOf(clazz), clazz);
    } else if (clazz != columnClass.get(key)) {
      Object[] values = new Object[size];
      for (int i = 0; i < size; i++) {
        values[i] = read(key, stored, i);
      }
      removeColumn(key);
      Kind kind = kindOf(clazz);
      createColumn(key, kind, clazz);
      for (int i = 0; i < size; i++) {
        write(key, kind, i, values[i]);
      }
    }
    return key;
  }

  public boolean isFieldExist(String fieldName) {
    return findField(fieldName) != null;
  }

  public SqlTableField getField(String fieldName) {
    return findField(fieldName);
  }

  /** The fields in column order (a new list). */
  public List<SqlTableField> getFields() {
    return new ArrayList<>(fieldMap.values());
  }

  /** The field names in column order (a new list). */
  public List<String> getFieldsName() {
    return new ArrayList<>(fieldMap.keySet());
  }

  public int getFieldCount() {
    return fieldMap.size();
  }

  /** Removes the column; a name not in the table is ignored. */
  public void deleteField(String fieldName) {
    String key = findKey(fieldName);
    if (key != null) {
      fieldMap.remove(key);
      removeColumn(key);
    }
  }

  public void deleteField(SqlTableField field) {
    if (field != null) {
      deleteField(field.getName());
    }
  }

  /**
   * Renames a column, keeping its place and values. Nothing happens when the old name is not in
   * the table or the new one already is.
   */
  public void replaceDataSetFieldName(String fieldName, String newName) {
    String oldName = column(fieldName);
    if (oldName == null || newName == null || fieldMap.containsKey(newName)) {
      return;
    }
    SqlTableField newField = fieldMap.get(oldName).getCopy();
    newField.setName(newName);
    LinkedHashMap<String, SqlTableField> fields = new LinkedHashMap<>();
    for (Map.Entry<String, SqlTableField> entry : fieldMap.entrySet()) {
      if (entry.getKey().equals(oldName)) {
        fields.put(newName, newField);
      } else {
        fields.put(entry.getKey(), entry.getValue());
      }
    }
    fieldMap.clear();
    fieldMap.putAll(fields);
    rename(intMap, oldName, newName);
    rename(longMap, oldName, newName);
    rename(doubleMap, oldName, newName);
    rename(stringMap, oldName, newName);
    rename(objMap, oldName, newName);
    rename(columnClass, oldName, newName);
    rename(columnKind, oldName, newName);
  }

  private static <T> void rename(Map<String, T> map, String oldName, String newName) {
    if (map.containsKey(oldName)) {
      map.put(newName, map.remove(oldName));
    }
  }

  /**
   * Adds the column newName with the class and the values of srcName. Nothing happens when srcName
   * is not in the table or newName already is.
   */
  public void addDupCol(String srcName, String newName) {
    String srcKey = column(srcName);
    if (srcKey == null || newName == null || isFieldExist(newName)) {
      return;
    }
    SqlTableField field = fieldMap.get(srcKey).getCopy();
    field.setName(newName);
    addField(field);
    for (int row = 1; row <= size; row++) {
      setValue(row, newName, getValue(row, srcKey));
    }
  }

  // ---------------------------------------------------------------- rows

  public int size() {
    return size;
  }

  public int countRows() {
    return size;
  }

  public int getRowCount() {
    return size;
  }

  /**
   * Makes room for minCapacity rows without adding any (for callers that know how many rows they
   * will add).
   */
  public void ensureCapacityInternal(int minCapacity) {
    if (minCapacity <= capacity) {
      return;
    }
    int newCapacity = Math.max(minCapacity, capacity + (capacity >> 1) + 1);
    intMap.replaceAll((k, v) -> Arrays.copyOf(v, newCapacity));
    longMap.replaceAll((k, v) -> Arrays.copyOf(v, newCapacity));
    doubleMap.replaceAll((k, v) -> Arrays.copyOf(v, newCapacity));
    stringMap.replaceAll((k, v) -> Arrays.copyOf(v, newCapacity));
    objMap.replaceAll((k, v) -> Arrays.copyOf(v, newCapacity));
    capacity = newCapacity;
  }

  private boolean isRow(int row) {
    return row >= 1 && row <= size;
  }

  /** Puts the empty value of each column at array index i. */
  private void clearIndex(int i) {
    for (int[] values : intMap.values()) {
      values[i] = 0;
    }
    for (long[] values : longMap.values()) {
      values[i] = 0L;
    }
    for (double[] values : doubleMap.values()) {
      values[i] = 0d;
    }
    for (String[] values : stringMap.values()) {
      values[i] = "";
    }
    for (Map.Entry<String, Object[]> entry : objMap.entrySet()) {
      SqlTableField field = fieldMap.get(entry.getKey());
      boolean bool = field != null && field.getFieldClass() != null
          && ClassLib.isBooleanClass(field.getFieldClass());
      entry.getValue()[i] = bool ? Boolean.FALSE : null;
    }
  }

  /** Appends an empty row and returns its number. */
  public int addRow() {
    return addRow(size + 1);
  }

  /**
   * Inserts an empty row at row (1 to size() + 1; the rows from there on move down one) and
   * returns row, or -1 when row is out of that range.
   */
  public int addRow(int row) {
    if (row < 1 || row > size + 1) {
      return -1;
    }
    ensureCapacityInternal(size + 1);
    int from = row - 1;
    int count = size - from;
    if (count > 0) {
      for (int[] values : intMap.values()) {
        System.arraycopy(values, from, values, from + 1, count);
      }
      for (long[] values : longMap.values()) {
        System.arraycopy(values, from, values, from + 1, count);
      }
      for (double[] values : doubleMap.values()) {
        System.arraycopy(values, from, values, from + 1, count);
      }
      for (String[] values : stringMap.values()) {
        System.arraycopy(values, from, values, from + 1, count);
      }
      for (Object[] values : objMap.values()) {
        System.arraycopy(values, from, values, from + 1, count);
      }
    }
    size++;
    clearIndex(from);
    return row;
  }

  /** Appends count empty rows and returns the new size. */
  public int addRows(int count) {
    if (count > 0) {
      ensureCapacityInternal(size + count);
      for (int i = 0; i < count; i++) {
        addRow();
      }
    }
    return size;
  }

  /** Removes every row; the fields stay. */
  public void clear() {
    for (int i = 0; i < size; i++) {
      clearIndex(i);
    }
    size = 0;
  }

  /** Removes the last row; false when the table is empty. */
  public boolean deleteRow() {
    return deleteRow(size);
  }

  /** Removes the row (the rows after it move up one); false when there is no such row. */
  public boolean deleteRow(int row) {
    if (!isRow(row)) {
      return false;
    }
    int from = row;
    int count = size - row;
    if (count > 0) {
      for (int[] values : intMap.values()) {
        System.arraycopy(values, from, values, from - 1, count);
      }
      for (long[] values : longMap.values()) {
        System.arraycopy(values, from, values, from - 1, count);
      }
      for (double[] values : doubleMap.values()) {
        System.arraycopy(values, from, values, from - 1, count);
      }
      for (String[] values : stringMap.values()) {
        System.arraycopy(values, from, values, from - 1, count);
      }
      for (Object[] values : objMap.values()) {
        System.arraycopy(values, from, values, from - 1, count);
      }
    }
    size--;
    clearIndex(size);
    return true;
  }

  /**
   * Removes the given rows (numbers of the table before the call; a number given twice counts
   * once). Null or no rows: true, nothing removed. Any number out of range: false, nothing removed.
   */
  public boolean deleteRows(Collection<Integer> rows) {
    if (rows == null || rows.isEmpty()) {
      return true;
    }
    for (Integer row : rows) {
      if (row == null || !isRow(row)) {
        return false;
      }
    }
    // from the last to the first, so that the numbers still to delete do not move
    for (Integer row : new TreeSet<>(rows).descendingSet()) {
      deleteRow(row);
    }
    return true;
  }

  /** Appends a copy of the row and returns the new row's number (the new size), or -1. */
  public int copyRow(int row) {
    if (!isRow(row)) {
      return -1;
    }
    int newRow = addRow();
    copyIndex(row - 1, newRow - 1);
    return newRow;
  }

  /**
   * Overwrites row tarRow with row srcRow: the target is emptied, then given the source's values
   * (so a row covered by itself ends empty). Returns tarRow, or -1 when a row is out of range.
   */
  public int coverRow(int srcRow, int tarRow) {
    if (!isRow(srcRow) || !isRow(tarRow)) {
      return -1;
    }
    clearIndex(tarRow - 1);
    if (srcRow != tarRow) {
      copyIndex(srcRow - 1, tarRow - 1);
    }
    return tarRow;
  }

  private void copyIndex(int from, int to) {
    for (int[] values : intMap.values()) {
      values[to] = values[from];
    }
    for (long[] values : longMap.values()) {
      values[to] = values[from];
    }
    for (double[] values : doubleMap.values()) {
      values[to] = values[from];
    }
    for (String[] values : stringMap.values()) {
      values[to] = values[from];
    }
    for (Object[] values : objMap.values()) {
      values[to] = values[from];
    }
  }

  /**
   * Reorders the rows: row i of the result is row indexs[i - 1] of the table before the call
   * (SqlTableLib.sort gives the permutation). Nothing happens unless indexs holds size() row
   * numbers.
   */
  public void sort(Integer[] indexs) {
    if (indexs == null || indexs.length != size) {
      return;
    }
    for (Integer row : indexs) {
      if (row == null || !isRow(row)) {
        return;
      }
    }
    for (Map.Entry<String, int[]> entry : intMap.entrySet()) {
      int[] src = entry.getValue();
      int[] tar = new int[capacity];
      for (int i = 0; i < size; i++) {
        tar[i] = src[indexs[i] - 1];
      }
      entry.setValue(tar);
    }
    for (Map.Entry<String, long[]> entry : longMap.entrySet()) {
      long[] src = entry.getValue();
      long[] tar = new long[capacity];
      for (int i = 0; i < size; i++) {
        tar[i] = src[indexs[i] - 1];
      }
      entry.setValue(tar);
    }
    for (Map.Entry<String, double[]> entry : doubleMap.entrySet()) {
      double[] src = entry.getValue();
      double[] tar = new double[capacity];
      for (int i = 0; i < size; i++) {
        tar[i] = src[indexs[i] - 1];
      }
      entry.setValue(tar);
    }
    for (Map.Entry<String, String[]> entry : stringMap.entrySet()) {
      String[] src = entry.getValue();
      String[] tar = new String[capacity];
      for (int i = 0; i < size; i++) {
        tar[i] = src[indexs[i] - 1];
      }
      entry.setValue(tar);
    }
    for (Map.Entry<String, Object[]> entry : objMap.entrySet()) {
      Object[] src = entry.getValue();
      Object[] tar = new Object[capacity];
      for (int i = 0; i < size; i++) {
        tar[i] = src[indexs[i] - 1];
      }
      entry.setValue(tar);
    }
  }

  /**
   * Compares the column's values in rows src and tar (CompareLib): ascending 1 gives the natural
   * order, -1 the reverse. 0 when the column or one of the rows does not exist.
   */
  public int compare(String fieldName, int src, int tar, int ascending) {
    String name = column(fieldName);
    if (name == null || !isRow(src) || !isRow(tar)) {
      return 0;
    }
    switch (storedKind(name)) {
      case INT:
        int[] ints = intMap.get(name);
        return CompareLib.compareInt(ints[src - 1], ints[tar - 1], ascending);
      case LONG:
        long[] longs = longMap.get(name);
        return CompareLib.compareLong(longs[src - 1], longs[tar - 1], ascending);
      case DOUBLE:
        double[] doubles = doubleMap.get(name);
        return CompareLib.compareDouble(doubles[src - 1], doubles[tar - 1], ascending);
      case STRING:
        String[] strs = stringMap.get(name);
        return CompareLib.compareString(strs[src - 1], strs[tar - 1], ascending);
      default:
        Object[] objs = objMap.get(name);
        Object srcValue = objs[src - 1];
        Object tarValue = objs[tar - 1];
        if (srcValue instanceof Boolean && tarValue instanceof Boolean) {
          return CompareLib.compareBoolean((Boolean) srcValue, (Boolean) tarValue, ascending);
        }
        return CompareLib.compareObject(srcValue, tarValue, ascending);
    }
  }

  /** The row numbers, 1 to size(). */
  @Override
  public Iterator<Integer> iterator() {
    return new Iterator<Integer>() {
      private int row = 0;

      @Override
      public boolean hasNext() {
        return row < size;
      }

      @Override
      public Integer next() {
        if (row >= size) {
          throw new NoSuchElementException();
        }
        return ++row;
      }
    };
  }

  public Iterator<Integer> rowIterator() {
    return iterator();
  }

  /**
   * Row number by the text of the column's value (the last row wins when a value repeats).
   */
  public Map<String, Integer> toIdRowMap(String fieldName) {
    Map<String, Integer> map = new HashMap<>();
    if (isFieldExist(fieldName)) {
      for (int row = 1; row <= size; row++) {
        map.put(String.valueOf(getValue(row, fieldName)), row);
      }
    }
    return map;
  }

  // ---------------------------------------------------------------- copies

  /** A table with the same name and fields and no rows. */
  public SqlTable genEmptyTable() {
    SqlTable table = new SqlTable(name);
    for (SqlTableField field : fieldMap.values()) {
      table.addField(field.getCopy());
    }
    return table;
  }

  public SqlTable genEmptyCopy() {
    return genEmptyTable();
  }

  /** A copy with the same name, fields and rows. */
  public SqlTable genCopy() {
    SqlTable table = genEmptyTable();
    table.ensureCapacityInternal(size);
    table.size = size;
    for (String fieldName : fieldMap.keySet()) {
      column(fieldName);
    }
    intMap.forEach((k, v) -> table.intMap.put(k, Arrays.copyOf(v, table.capacity)));
    longMap.forEach((k, v) -> table.longMap.put(k, Arrays.copyOf(v, table.capacity)));
    doubleMap.forEach((k, v) -> table.doubleMap.put(k, Arrays.copyOf(v, table.capacity)));
    stringMap.forEach((k, v) -> table.stringMap.put(k, Arrays.copyOf(v, table.capacity)));
    objMap.forEach((k, v) -> table.objMap.put(k, Arrays.copyOf(v, table.capacity)));
    table.columnClass.putAll(columnClass);
    table.columnKind.putAll(columnKind);
    return table;
  }

  // ---------------------------------------------------------------- values

  private Object read(String name, Kind kind, int i) {
    switch (kind) {
      case INT:
        return intMap.get(name)[i];
      case LONG:
        return longMap.get(name)[i];
      case DOUBLE:
        return doubleMap.get(name)[i];
      case STRING:
        return stringMap.get(name)[i];
      default:
        return objMap.get(name)[i];
    }
  }

  private void write(String name, Kind kind, int i, Object value) {
    switch (kind) {
      case INT:
        intMap.get(name)[i] = ConvertLib.toInteger(value);
        break;
      case LONG:
        longMap.get(name)[i] = ConvertLib.toLong(value);
        break;
      case DOUBLE:
        doubleMap.get(name)[i] = ConvertLib.toDouble(value);
        break;
      case STRING:
        stringMap.get(name)[i] = ConvertLib.toString(value);
        break;
      default:
        objMap.get(name)[i] = toObjectValue(fieldMap.get(name).getFieldClass(), value);
    }
  }

  /**
   * A value for an Object column: Boolean columns take ConvertLib.toBoolean, Date columns convert
   * texts and numbers to dates, Short and Byte columns convert numbers; anything else is kept as
   * given.
   */
  private static Object toObjectValue(Class<?> clazz, Object value) {
    if (clazz == null) {
      return value;
    }
    if (ClassLib.isBooleanClass(clazz)) {
      return ConvertLib.toBoolean(value);
    }
    if (value == null || clazz.isInstance(value)) {
      return value;
    }
    if (ClassLib.isDateType(clazz) && !(value instanceof Date)) {
      return ConvertLib.toDate(value, clazz);
    }
    if ((ClassLib.isShortClass(clazz) || ClassLib.isByteClass(clazz)) && value instanceof Number) {
      return ConvertLib.convertNumber((Number) value, clazz);
    }
    return value;
  }

  /** The value in the row and column; null when either does not exist. */
  public Object getValue(int row, String fieldName) {
    String key = column(fieldName);
    if (key == null || !isRow(row)) {
      return null;
    }
    return read(key, storedKind(key), row - 1);
  }

  /** Writes the value converted to the column's class; ignored when row or column is missing. */
  public void setValue(int row, String fieldName, Object value) {
    String key = column(fieldName);
    if (key == null || !isRow(row)) {
      return;
    }
    write(key, storedKind(key), row - 1, value);
  }

  public Object getObject(int row, String fieldName) {
    return getValue(row, fieldName);
  }

  public void setObject(int row, String fieldName, Object value) {
    setValue(row, fieldName, value);
  }

  /** The value as text; "" when it is empty or the row or column does not exist. */
  public String getString(int row, String fieldName) {
    return ConvertLib.toString(getValue(row, fieldName));
  }

  public void setString(int row, String fieldName, String value) {
    setValue(row, fieldName, value);
  }

  /** The text of a setting column (a JSON text the caller parses); "" when there is none. */
  public String getSetting(int row, String fieldName) {
    return getString(row, fieldName);
  }

  public long getLong(int row, String fieldName) {
    String key = column(fieldName);
    if (key == null || !isRow(row)) {
      return 0L;
    }
    long[] values = longMap.get(key);
    if (values != null) {
      return values[row - 1];
    }
    return ConvertLib.toLong(getValue(row, fieldName));
  }

  public void setLong(int row, String fieldName, long value) {
    setValue(row, fieldName, value);
  }

  public int getInteger(int row, String fieldName) {
    String key = column(fieldName);
    if (key == null || !isRow(row)) {
      return 0;
    }
    int[] values = intMap.get(key);
    if (values != null) {
      return values[row - 1];
    }
    return ConvertLib.toInteger(getValue(row, fieldName));
  }

  public void setInteger(int row, String fieldName, int value) {
    setValue(row, fieldName, value);
  }

  public double getDouble(int row, String fieldName) {
    String key = column(fieldName);
    if (key == null || !isRow(row)) {
      return 0d;
    }
    double[] values = doubleMap.get(key);
    if (values != null) {
      return values[row - 1];
    }
    return ConvertLib.toDouble(getValue(row, fieldName));
  }

  public void setDouble(int row, String fieldName, double value) {
    setValue(row, fieldName, value);
  }

  public boolean getBoolean(int row, String fieldName) {
    return ConvertLib.toBoolean(getValue(row, fieldName));
  }

  public void setBoolean(int row, String fieldName, boolean value) {
    setValue(row, fieldName, value);
  }

  /**
   * The value as a number: numbers as they are, Boolean as 1 or 0, anything else (and a missing
   * row or column) as 0.
   */
  public double getValueNum(int row, String fieldName) {
    Object value = getValue(row, fieldName);
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    } else if (value instanceof Boolean) {
      return (Boolean) value ? 1d : 0d;
    }
    return 0d;
  }

  /**
   * The value as String.valueOf writes it ("null" for an empty Object value, "" for a String
   * column's null); null when the row or column does not exist.
   */
  public String getValueStr(int row, String fieldName) {
    String key = column(fieldName);
    if (key == null || !isRow(row)) {
      return null;
    }
    Object value = getValue(row, key);
    if (value == null && storedKind(key) == Kind.STRING) {
      return "";
    }
    return String.valueOf(value);
  }

  /** In a String column, turns the empty texts into null (for columns that store null, not ""). */
  public void resetEmptyStrToNull(String fieldName) {
    String key = column(fieldName);
    if (key == null) {
      return;
    }
    String[] values = stringMap.get(key);
    if (values != null) {
      for (int i = 0; i < size; i++) {
        if ("".equals(values[i])) {
          values[i] = null;
        }
      }
    }
  }

  @Override
  public String toString() {
    return "SqlTable(" + name + ", " + fieldMap.values() + ", rows=" + size + ")";
  }

  /** Row numbers grouped by the text value of a field, in row order (empty when the field is missing). */
  public Map<String, List<Integer>> getRowPosMapping(String fieldName) {
    Map<String, List<Integer>> map = new HashMap<>();
    if (isFieldExist(fieldName)) {
      for (int row = 1; row <= size; row++) {
        map.computeIfAbsent(getString(row, fieldName), k -> new ArrayList<>()).add(row);
      }
    }
    return map;
  }
}
