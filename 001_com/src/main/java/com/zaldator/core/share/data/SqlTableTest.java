/*
 * Exercises SqlTable through TestNG: most tests take a table from the genTableData data provider
 * and check field metadata, row insertion, copying, covering and deletion, sort ordering, and the
 * typed and generic getters and setters. The dependsOnMethods entries make the basic metadata
 * tests (size, getFields, getFieldCount, getFieldsName, isFieldExist) run before the tests that
 * rely on them. Because alwaysRun is true, dependents still run when a prerequisite fails. Rows
 * are addressed from 1, so 0 and size+1 serve as out-of-range probes. The setter tests go through
 * setLegalValue, which feeds sample values of many types into compareRightValue to write them and
 * check the converted read-back.
 */
package com.zaldator.core.share.data;

import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.test.lib.CawTestLib;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Every test takes its table as a parameter and skips its body when it is null, so a provider
 * entry with a null table passes without any assertion.
 */
public class SqlTableTest extends BaseSqlTableTest {

  // method name
  private final static String sizeMethod = "size";
  /**
   * TestNG resolves dependsOnMethods by method name, so each constant must match a test method's
   * name exactly; being static final compile-time constants lets annotation attributes use them.
   */
  private final static String fieldExistMethod = "isFieldExist";
  private final static String getFieldCountMethod = "getFieldCount";
  private final static String getFieldsMethod = "getFields";
  private final static String getFieldMethod = "getField";
  private final static String getFieldsNameMethod = "getFieldsName";
  private final static String deleteFieldByNameMethod = "deleteFieldByName";
  private final static String genEmptyTable = "genEmptyTable";

  /**
   * Adding a field whose name already exists must be ignored: the field count stays the same and
   * the field keeps its original class. Adding a new name must add exactly one field of the given
   * class.
   */
  @Test(dataProvider = "genTableData",
      dependsOnMethods = {fieldExistMethod, getFieldCountMethod, getFieldsMethod, getFieldMethod},
      alwaysRun = true)
  public void addField(SqlTable table) {
    if (table != null) {
      List<SqlTableField> fields = table.getFields();
      if (fields != null && fields.size() > 0) {
        int fieldCount = table.getFieldCount();
        SqlTableField field = fields.get(0);
        String existsFieldName = field.getName();
        Class<?> fieldClass = field.getFieldClass();
        // The replacement class is chosen to differ from the existing one, so an overwrite would
        // be detected: a String field is re-added as Double, and any other class as String.
        Class<?> newClass = String.class;
        if (fieldClass.equals(String.class)) {
          newClass = Double.class;
        }
        SqlTableField newExistsField = new SqlTableField(existsFieldName, newClass);
        table.addField(newExistsField);
        // test add exists field into table
        Assert.assertTrue(table.isFieldExist(existsFieldName) && fieldCount == table.getFieldCount()
            && table.getField(existsFieldName).getFieldClass().equals(fieldClass));

        // Appending "_NotExists" to an existing name gives a name assumed absent, so this add must
        // grow the field count by one.
        String noExistsFieldName = existsFieldName + "_NotExists";
        SqlTableField newField = new SqlTableField(noExistsFieldName, newClass);
        table.addField(newField);
        // test add no exists field into table
        Assert.assertTrue(
            table.isFieldExist(noExistsFieldName)
                && table.getField(noExistsFieldName).getFieldClass().equals(newClass)
                && table.getFieldCount() == fieldCount + 1,
            "notExists:");
      }
    }
  }


  /**
   * Valid insert positions are 1..size()+1, so appending after the last row is allowed. On success
   * addRow returns the index; otherwise it returns -1 and the size is unchanged.
   */
  @Test(dataProvider = "genTableData",
      dependsOnMethods = {sizeMethod, getFieldsMethod},
      alwaysRun = true)
  public void addRow(SqlTable table) {
    if (table != null) {
      int size = table.size();
      // Example with size 4, probes {0,6,5,2,1}: 0 is rejected, 6 is rejected (limit 5), 5 appends
      // (size 5), 2 inserts (size 6), 1 inserts (size 7). With size 0 the probes are {0,2,1,0,1}
      // and only both 1s succeed.
      Integer[] indexs = {0, size + 2, size + 1, (size + 1) / 2, 1};
      int addTime = 0;
      for (int i = 0; i < indexs.length; i++) {
        int index = indexs[i];
        // The limit uses the current table.size(), not the starting size, because each successful
        // insert raises it.
        if (index >= 1 && index <= table.size() + 1) {
          Assert.assertEquals(table.addRow(index), index);
          addTime++;
          Assert.assertEquals(table.size(), size + addTime);
          CawTestLib.getEmptyRowInfo(table, index, table.getFieldsName());
        } else {
          int getSize = table.size();
          Assert.assertEquals(table.addRow(index), -1);
          Assert.assertEquals(table.size(), getSize);
        }
      }
    }
  }


  /**
   * For every field, the table is sorted ascending, then descending, by that single field. After
   * the ascending sort, compare with last argument 1 over rows 0..size must be non-negative; after
   * the descending sort, compare with 0 must be non-positive.
   */
  @Test(dataProvider = "genTableData",
      dependsOnMethods = {getFieldsNameMethod, sizeMethod},
      alwaysRun = true)
  public void compare(SqlTable table) {
    if (table != null) {
      List<String> fieldsName = table.getFieldsName();
      for (String fieldName : fieldsName) {
        SortField sortField = new SortField();
        sortField.setFieldName(fieldName);
        sortField.setAscending(true);
        List<SortField> sortFields = new ArrayList<>();
        sortFields.add(sortField);
        SqlTableLib.sort(sortFields, table);
        Assert.assertTrue(table.compare(fieldName, 0, table.size(), 1) >= 0);
        // The same SortField object sits in sortFields, so flipping its flag changes the next sort
        // without rebuilding the list.
        sortField.setAscending(false);
        SqlTableLib.sort(sortFields, table);
        SqlTableLib.printSqlTable(table, Arrays.asList(fieldName));
        Assert.assertTrue(table.compare(fieldName, 0, table.size(), 0) <= 0);
      }
    }
  }

  /**
   * Returns true when srcRow is within 1..size and every field with a non-null source value holds
   * an equal target value. A row compared with itself is equal at once. An out-of-range srcRow
   * gives false; tarRow is not range-checked.
   */
  private boolean equalsRow(SqlTable table, int srcRow, int tarRow) {
    if (srcRow > 0 && srcRow <= table.size()) {
      if (srcRow == tarRow) {
        return true;
      }
      for (SqlTableField field : table.getFields()) {
        String fieldName = field.getName();
        Object srcValue = table.getValue(srcRow, fieldName);
        Object tarValue = table.getValue(tarRow, fieldName);
        // A null source value is skipped rather than compared, so null against any target value
        // counts as a match.
        if (srcValue != null ? !srcValue.equals(tarValue) : false) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * copyRow accepts only existing rows, 1..current size. It appends the copy at the end and
   * returns the new size, which is the copy's row number; the copy must then match the source
   * through equalsRow.
   */
  @Test(dataProvider = "genTableData", dependsOnMethods = sizeMethod, alwaysRun = true)
  public void copyRow(SqlTable table) {
    if (table != null) {
      int size = table.size();
      // Example with size 4, probes {0,5,4,2,1}: 0 and 5 return -1, 4 is copied to row 5, 2 to row
      // 6 and 1 to row 7. With size 0, every probe is rejected.
      Integer[] indexs = {0, size + 1, size, (size + 1) / 2, 1};
      int copyTime = 0;
      for (int i = 0; i < indexs.length; i++) {
        int index = indexs[i];
        if (index >= 1 && index <= table.size()) {
          if (table.size() > 0) {
            Assert.assertEquals(table.copyRow(index), table.size());
            copyTime++;
            Assert.assertEquals(size + copyTime, table.size());
            Assert.assertTrue(equalsRow(table, index, table.size()));
          }
        } else {
          Assert.assertEquals(table.copyRow(index), -1);
          Assert.assertEquals(table.size(), size);
        }
      }
    }
  }


  /**
   * coverRow(src, tar) must return tar when both rows lie in 1..size, and -1 otherwise. The row
   * count never changes.
   */
  @Test(dataProvider = "genTableData",
      dependsOnMethods = {sizeMethod, genEmptyTable},
      alwaysRun = true)
  public void coverRow(SqlTable table) {
    if (table != null) {
      int size = table.size();
      // Example with size 4: (0,5) and (5,0) give -1, while (1,1), (1,4), (1,2), (4,1), (4,2),
      // (2,1) and (2,4) each return their target. With size 1, size/2 is 0, so every pair
      // containing it gives -1.
      Integer[][] testVar = {{0, size + 1}, {size + 1, 0}, {1, 1}, {1, size}, {1, size / 2},
          {size, 1}, {size, size / 2}, {size / 2, 1}, {size / 2, size}};
      for (int i = 0; i < testVar.length; i++) {
        int srcRow = testVar[i][0];
        int tarRow = testVar[i][1];
        int expectedRow = tarRow;;
        if (srcRow < 1 || srcRow > size || tarRow < 1 || tarRow > size) {
          expectedRow = -1;
        }
        // The source row's emptiness is captured before the call, because covering changes the
        // rows; the target must read back with that same emptiness afterwards.
        boolean isEmtpy = SqlTableLib.isEmptyRow(table, srcRow, table.getFieldsName());
        // When source and target are the same row, the row is expected to read as empty after the
        // cover.
        if (tarRow == srcRow) {
          isEmtpy = true;
        }
        Assert.assertEquals(table.coverRow(srcRow, tarRow), expectedRow);
        if (expectedRow != -1) {
          Assert.assertEquals(SqlTableLib.isEmptyRow(table, tarRow, table.getFieldsName()), isEmtpy);
        }
        Assert.assertEquals(table.size(), size);
        CawTestLib.getEmptyRowInfo(table, srcRow, table.getFieldsName());
      }
    }
  }

  /**
   * Deleting an existing field by name must remove it. Deleting an unknown name must neither throw
   * nor make that name exist.
   */
  @Test(dataProvider = "genTableData", dependsOnMethods = {getFieldsNameMethod, fieldExistMethod},
      alwaysRun = true)
  public void deleteFieldByName(SqlTable table) {
    if (table != null) {
      List<String> fieldsName = table.getFieldsName();
      if (fieldsName != null && fieldsName.size() > 0) {
        String fieldName = fieldsName.get(0);
        Assert.assertTrue(table.isFieldExist(fieldName));
        table.deleteField(fieldName);
        Assert.assertFalse(table.isFieldExist(fieldName));// test for field is deleted and dont exists
        String noExistsFieldName = fieldName + "_NotExists";
        Assert.assertFalse(table.isFieldExist(noExistsFieldName));
        table.deleteField(noExistsFieldName);
        Assert.assertFalse(table.isFieldExist(noExistsFieldName));
      }
    }
  }

  @Test(dataProvider = "genTableData",
      dependsOnMethods = {getFieldsMethod, fieldExistMethod, deleteFieldByNameMethod},
      alwaysRun = true)
  public void deleteField(SqlTable table) {
    if (table != null) {
      List<SqlTableField> fields = table.getFields();
      if (fields != null && fields.size() > 0) {
        SqlTableField field = fields.get(0);
        String fieldName = field.getName();
        Assert.assertTrue(table.isFieldExist(fieldName));
        // Unlike deleteFieldByName, this removes the field through its SqlTableField object.
        table.deleteField(field);
        Assert.assertFalse(table.isFieldExist(fieldName));
      }
    }
  }

  /**
   * deleteRow returns true and shrinks the table by one for rows 1..current size. It returns false
   * and leaves the size unchanged for any other row.
   */
  @Test(dataProvider = "genTableData", dependsOnMethods = sizeMethod, alwaysRun = true)
  public void deleteRow(SqlTable table) {
    if (table != null) {
      int size = table.size();
      // Example with size 5, probes {0,6,5,2,1}: 0 and 6 fail, then 5, 2 and 1 are deleted,
      // leaving 2 rows. With size 4, probes {0,5,4,1,1} delete rows 4, 1 and 1, leaving 1 row.
      Integer[] indexs = {0, size + 1, size, (size - 1) / 2, 1};
      int deleteTimes = 0;
      for (int i = 0; i < indexs.length; i++) {
        int index = indexs[i];
        if (index >= 1 && index <= table.size()) {
          if (table.size() > 0) {
            Assert.assertTrue(table.deleteRow(index));
            deleteTimes++;
            Assert.assertEquals(size - deleteTimes, table.size());
          }
        } else {
          int getSize = table.size();
          Assert.assertFalse(table.deleteRow(index));
          Assert.assertEquals(getSize, table.size());
        }
      }
    }
  }


  @Test(dataProvider = "genTableData", dependsOnMethods = sizeMethod, alwaysRun = true)
  public void deleteRows(SqlTable table) {
    if (table != null) {
      int size = table.size();
      // The lists are built from the starting size, but HashMap gives no iteration order, so an
      // earlier in-range deletion may shrink the table before another list is checked.
      Map<String, List<Integer>> indexs = new HashMap<>();
      // A null list and an empty list must both return true and delete nothing.
      indexs.put("null", null);
      indexs.put("empty", ListLib.newList());
      indexs.put("outOfRange", Arrays.asList(0, size + 1));
      indexs.put("someInRange", Arrays.asList(0, size, size + 1));
      indexs.put("inRnage", Arrays.asList(size, size / 2, 1));
      for (List<Integer> index : indexs.values()) {
        // The size is re-read for each list, so it is checked against the table as the earlier
        // deletions left it.
        size = table.size();
        if (ListLib.isEmpty(index)) {
          Assert.assertTrue(table.deleteRows(index));
          Assert.assertEquals(table.size(), size);
        } else {
          boolean isOutOfRange = false;
          for (Integer row : index) {
            // A single row outside 1..current size makes the whole call fail with no row deleted.
            // Otherwise, the size must drop by the list length.
            if (row < 1 || row > size) {
              isOutOfRange = true;
              break;
            }
          }
          if (isOutOfRange) {
            Assert.assertFalse(table.deleteRows(index));
            Assert.assertEquals(table.size(), size);
          } else {
            Assert.assertTrue(table.deleteRows(index));
            Assert.assertEquals(table.size(), size - index.size());
          }
        }
      }
    }
  }

  /**
   * genEmptyTable must return a table with no rows that has the same number of fields, each found
   * by name with the same field class.
   */
  @Test(dataProvider = "genTableData", dependsOnMethods = {getFieldCountMethod, sizeMethod},
      alwaysRun = true)
  public void genEmptyTable(SqlTable table) {
    if (table != null) {
      SqlTable emptyTable = table.genEmptyTable();
      Assert.assertTrue(emptyTable != null && emptyTable.size() == 0);
      if (emptyTable != null) {
        Assert.assertEquals(table.getFieldCount(), emptyTable.getFieldCount());
        List<SqlTableField> fields = table.getFields();
        for (SqlTableField field : fields) {
          SqlTableField emptyField = emptyTable.getField(field.getName());
          Assert.assertNotNull(emptyField);
          Assert.assertEquals(field.getFieldClass(), emptyField.getFieldClass());
        }
      }
    }
  }

  /**
   * Every name in getFieldsName must be reported as existing and must resolve through getField to
   * a non-null field.
   */
  @Test(dataProvider = "genTableData", dependsOnMethods = getFieldsNameMethod, alwaysRun = true)
  public void getField(SqlTable table) {
    if (table != null) {
      List<String> fieldsName = table.getFieldsName();
      for (String fieldName : fieldsName) {
        Assert.assertTrue(
            table.isFieldExist(fieldName) && table.getField(fieldName) != null);
      }
    }
  }

  /**
   * One of the prerequisite tests, with no dependencies: the field count must equal the number of
   * field names.
   */
  @Test(dataProvider = "genTableData")
  public void getFieldCount(SqlTable table) {
    if (table != null) {
      Assert.assertEquals(table.getFieldCount(), table.getFieldsName().size(),
          "The field count is not correct:");
    }
  }


  @Test(dataProvider = "genTableData")
  public void getFields(SqlTable table) {
    if (table != null) {
      List<SqlTableField> fields = table.getFields();
      int fieldCount = table.getFieldCount();
      int fieldSize = fields.size();
      Assert.assertEquals(fieldCount, fieldSize,
          "Cannot get the right fields of table:");
    }
  }


  /**
   * Names and fields must be listed in the same order, so position i of each list refers to the
   * same field.
   */
  @Test(dataProvider = "genTableData")
  public void getFieldsName(SqlTable table) {
    if (table != null) {
      List<String> fieldsName = table.getFieldsName();
      List<SqlTableField> fields = table.getFields();
      int nameSize = fieldsName.size();
      int fieldSize = fields.size();
      Assert.assertEquals(nameSize, fieldSize,
          "The size of fields is not equals with the size of fieldNames:");
      for (int i = 0; i < fieldSize; i++) {
        SqlTableField field = fields.get(i);
        Assert.assertEquals(field.getName(), fieldsName.get(i),
            "The name of field is not equals with fieldName:");
      }
    }
  }


  /**
   * For each in-range row, the generic getValue must equal what the typed getter for the field's
   * class returns. For out-of-range rows, getValue must be null for every field.
   */
  @Test(dataProvider = "genTableData", dependsOnMethods = getFieldsMethod, alwaysRun = true)
  public void getValue(SqlTable table) {
    if (table != null) {
      int size = table.size();
      // The probes {0, size+1, 1, size, size/2} cover both ends and the middle; for size 1, size/2
      // is 0 and falls among the rejected probes.
      int[] indexs = {0, size + 1, 1, size, size / 2};
      for (int i = 0; i < indexs.length; i++) {
        int rec = indexs[i];
        if (rec >= 1 && rec <= table.size()) {
          for (SqlTableField field : table.getFields()) {
            Class<?> fieldClazz = field.getFieldClass();
            String fieldName = field.getName();
            Object value = table.getValue(rec, fieldName);
            // The class checks are tried in a fixed order, and the first match decides; classes
            // that match none are compared through getObject.
            if (ClassLib.isDoubleType(fieldClazz)) {
              double dbl = table.getDouble(rec, fieldName);
              Assert.assertEquals(value, dbl);
            } else if (ClassLib.isBooleanClass(fieldClazz)) {
              boolean bool = table.getBoolean(rec, fieldName);
              Assert.assertEquals(value, bool);
            } else if (ClassLib.isUtilDateClass(fieldClazz)) {
              Date date = (Date) table.getObject(rec, fieldName);
              Assert.assertEquals(value, date);
            } else if (ClassLib.isLongClass(fieldClazz)) {
              long num = table.getLong(rec, fieldName);
              Assert.assertEquals(value, num);
            } else if (ClassLib.isStringType(fieldClazz)) {
              String str = table.getString(rec, fieldName);
              Assert.assertEquals(value, str);
            } else if (ClassLib.isIntegerClass(fieldClazz)) {
              int num = table.getInteger(rec, fieldName);
              Assert.assertEquals(value, num);
            } else {
              Object obj = table.getObject(rec, fieldName);
              Assert.assertEquals(value, obj);
            }
          }
        } else {
          for (String fieldName : table.getFieldsName()) {
            Assert.assertNull(table.getValue(rec, fieldName));
          }
        }
      }
    }
  }



  /**
   * getValueNum gives a numeric view of a cell. Double-type fields equal getDouble, booleans map
   * to 1.0 or 0.0, and long and integer fields equal their typed getter after
   * ConvertLib.convertNumber. Every other class, and every out-of-range row, yields 0.0.
   */
  @Test(dataProvider = "genTableData")
  public void getValueNum(SqlTable table) {
    if (table != null) {
      int size = table.size();
      int[] indexs = {0, size + 1, 1, size, size / 2};
      for (int i = 0; i < indexs.length; i++) {
        int rec = indexs[i];
        if (rec >= 1 && rec <= table.size()) {
          for (SqlTableField field : table.getFields()) {
            Class<?> clazz = field.getFieldClass();
            String fieldName = field.getName();
            // Example: a Boolean field holding true must give 1.0 here, and a String field must
            // give 0.0 whatever text it holds.
            double value = table.getValueNum(rec, fieldName);
            if (ClassLib.isDoubleType(clazz)) {
              double dbl = table.getDouble(rec, fieldName);
              Assert.assertEquals(Double.valueOf(value), Double.valueOf(dbl), clazz.getName() + ":");
            } else if (ClassLib.isBooleanClass(clazz)) {
              boolean bool = table.getBoolean(rec, fieldName);
              Assert.assertEquals(Double.valueOf(value), Double.valueOf(bool ? 1.0 : 0.0),
                  clazz.getName() + ":");
            } else if (ClassLib.isLongClass(clazz)) {
              long num = table.getLong(rec, fieldName);
              Assert.assertEquals(ConvertLib.convertNumber(value, clazz), num,
                  clazz.getName() + ":");
            } else if (ClassLib.isIntegerClass(clazz)) {
              int num = table.getInteger(rec, fieldName);
              Assert.assertEquals(ConvertLib.convertNumber(value, clazz), num,
                  clazz.getName() + ":");
            } else {
              Assert.assertEquals(Double.valueOf(value), Double.valueOf(0.0), clazz.getName() + ":");
            }
          }
        } else {
          for (String fieldName : table.getFieldsName()) {
            Assert.assertEquals(Double.valueOf(table.getValueNum(rec, fieldName)), Double.valueOf(0.0));
          }
        }
      }
    }
  }


  /**
   * getValueStr must match the string form of the typed getter, chosen by the field's class name.
   * Double, BigDecimal and Float columns go through getDouble, so 2 reads as "2.0". Out-of-range
   * rows must give null.
   */
  @Test(dataProvider = "genTableData")
  public void getValueStr(SqlTable table) {
    if (table != null) {
      int size = table.size();
      int[] indexs = {0, size + 1, 1, size, size / 2};
      for (int i = 0; i < indexs.length; i++) {
        int rec = indexs[i];
        if (rec >= 1 && rec <= table.size()) {
          for (SqlTableField field : table.getFields()) {
            String fieldClassName = field.getFieldClassName();
            String fieldName = field.getName();
            String value = table.getValueStr(rec, fieldName);
            String cValue = "";
            // The class names are compared as plain strings such as "Double"; a name that matches
            // none of them falls to the getObject branch.
            if (fieldClassName.equals("Double") || fieldClassName.equals("BigDecimal")
                || fieldClassName.equals("Float")) {
              cValue = String.valueOf(table.getDouble(rec, fieldName));
            } else if (fieldClassName.equals("Boolean")) {
              cValue = String.valueOf(table.getBoolean(rec, fieldName));
            } else if (fieldClassName.equals("Date")) {
              cValue = String.valueOf(table.getObject(rec, fieldName));
            } else if (fieldClassName.equals("Long")) {
              cValue = String.valueOf(table.getLong(rec, fieldName));
            } else if (fieldClassName.equals("String")) {
              cValue = table.getString(rec, fieldName);
            } else if (fieldClassName.equals("Integer")) {
              cValue = String.valueOf(table.getInteger(rec, fieldName));
            } else {
              cValue = String.valueOf(table.getObject(rec, fieldName));
            }
            // value is dereferenced here, so getValueStr must not return null for an in-range row.
            Assert.assertTrue(value.equals(cValue));
          }
        } else {
          for (String fieldName : table.getFieldsName()) {
            Assert.assertNull(table.getValueStr(rec, fieldName));
          }
        }
      }
    }
  }

  /**
   * One of the prerequisite tests, with no dependencies: the first field name must exist, and the
   * same name with "_NotExists" appended must not.
   */
  @Test(dataProvider = "genTableData")
  public void isFieldExist(SqlTable table) {
    if (table != null) {
      List<String> fieldsName = table.getFieldsName();
      if (fieldsName != null && fieldsName.size() > 0) {
        String existsFieldName = fieldsName.get(0);
        Assert.assertTrue(table.isFieldExist(existsFieldName));
        String noExistsFieldName = existsFieldName + "_NotExists";
        Assert.assertFalse(table.isFieldExist(noExistsFieldName));
      }
    }
  }

  /**
   * Writes sample values into row 1 of every field through the typed setters (useValue false). It
   * needs at least one row.
   */
  @Test(dataProvider = "genTableData")
  public void setValToTable(SqlTable table) {
    if (table != null && table.size() > 0) {
      for (SqlTableField field : table.getFields()) {
        setLegalValue(table, field, 1, false);
      }
    }
  }

  /**
   * Same as setValToTable, except that the values go through the generic setValue.
   */
  @Test(dataProvider = "genTableData")
  public void setValue(SqlTable table) {
    if (table != null && table.size() > 0) {
      for (SqlTableField field : table.getFields()) {
        setLegalValue(table, field, 1, true);
      }
    }
  }


  /**
   * Writes value into the cell either with setValue or with the typed setter for the field's
   * class, after converting value through ConvertLib. It then reads the cell back through both
   * getValue and the matching typed getter, and both must equal expValue.
   */
  private void compareRightValue(SqlTable table, int rec, Class<?> clazz, String fieldName,
      Object value, Object expValue, Boolean useValue) {
    if (useValue) {
      table.setValue(rec, fieldName, value);
    } else {
      if (ClassLib.isStringType(clazz)) {
        table.setString(rec, fieldName, ConvertLib.toString(value));
      } else if (ClassLib.isDoubleType(clazz)) {
        table.setDouble(rec, fieldName, ConvertLib.toDouble(value));
      } else if (ClassLib.isIntegerClass(clazz)) {
        table.setInteger(rec, fieldName, ConvertLib.toInteger(value));
      } else if (ClassLib.isLongClass(clazz)) {
        table.setLong(rec, fieldName, ConvertLib.toLong(value));
      } else if (ClassLib.isBooleanClass(clazz)) {
        table.setBoolean(rec, fieldName, ConvertLib.toBoolean(value));
      } else {
        table.setObject(rec, fieldName, value);
      }
    }

    // The read-back branches follow the same class order as the write branches, so each column is
    // read with the getter that matches the setter used.
    if (ClassLib.isStringType(clazz)) {
      Assert.assertEquals(table.getValue(rec, fieldName), expValue);
      Assert.assertEquals(table.getString(rec, fieldName), expValue);
    } else if (ClassLib.isDoubleType(clazz)) {
      Assert.assertEquals(table.getValue(rec, fieldName), expValue);
      Assert.assertEquals(table.getDouble(rec, fieldName), expValue);
    } else if (ClassLib.isIntegerClass(clazz)) {
      Assert.assertEquals(table.getValue(rec, fieldName), expValue);
      Assert.assertEquals(table.getInteger(rec, fieldName), expValue);
    } else if (ClassLib.isLongClass(clazz)) {
      Assert.assertEquals(table.getValue(rec, fieldName), expValue);
      Assert.assertEquals(table.getLong(rec, fieldName), expValue);
    } else if (ClassLib.isBooleanClass(clazz)) {
      Assert.assertEquals(table.getValue(rec, fieldName), expValue);
      Assert.assertEquals(table.getBoolean(rec, fieldName), expValue);
    } else {
      Assert.assertEquals(table.getValue(rec, fieldName), expValue);
      Assert.assertEquals(table.getObject(rec, fieldName), expValue);
    }

  }

  /**
   * For the field's class, writes a series of sample values into row rec and states the value each
   * must read back as. Primitive and boxed forms hold different numbers (1 versus 2), so a mix-up
   * between them is visible.
   */
  private void setLegalValue(SqlTable table, SqlTableField field, int rec, boolean useValue) {
    Class<?> clazz = field.getFieldClass();
    String fieldName = field.getName();
    int intNum = 1;
    Integer integer = 2;
    double dblNum = 1.0;
    Double dbl = 2.0;
    long longNum = 1l;
    Long lg = 2l;
    boolean boolNum = false;
    Boolean bool = true;
    String str = "String";
    // The Date is only written to and read back from a column of another class, where it must come
    // back as the same value.
    Date date = new Date();
    float floatNum = 1.0f;
    Float flt = 2.0f;
    BigDecimal bigDbl = BigDecimal.valueOf(dblNum);
    BigDecimal bigDobule = BigDecimal.valueOf(dbl);
    // In a String column, null reads back as "", numbers as their text, e.g. 2.0 as "2.0", and
    // booleans as "true" or "false". BigDecimal 1.0 and 2.0 must read back as "1" and "2".
    if (ClassLib.isStringType(clazz)) {
      // real value, except value
      compareRightValue(table, rec, clazz, fieldName, null, "", useValue);
      compareRightValue(table, rec, clazz, fieldName, intNum, "1", useValue);
      compareRightValue(table, rec, clazz, fieldName, integer, "2", useValue);
      compareRightValue(table, rec, clazz, fieldName, dblNum, "1.0", useValue);
      compareRightValue(table, rec, clazz, fieldName, dbl, "2.0", useValue);
      compareRightValue(table, rec, clazz, fieldName, longNum, "1", useValue);
      compareRightValue(table, rec, clazz, fieldName, lg, "2", useValue);
      compareRightValue(table, rec, clazz, fieldName, boolNum, "false", useValue);
      compareRightValue(table, rec, clazz, fieldName, bool, "true", useValue);
      compareRightValue(table, rec, clazz, fieldName, str, str, useValue);
      compareRightValue(table, rec, clazz, fieldName, floatNum, "1.0", useValue);
      compareRightValue(table, rec, clazz, fieldName, flt, "2.0", useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDbl, "1", useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDobule, "2", useValue);
    } else if (ClassLib.isDoubleType(clazz)) {
      // In a Double-type column, null reads as 0.0 and every numeric sample reads as the same
      // value as a double, e.g. Long 2 becomes 2.0.
      compareRightValue(table, rec, clazz, fieldName, null, 0.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, intNum, 1.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, integer, 2.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, dblNum, dblNum, useValue);
      compareRightValue(table, rec, clazz, fieldName, dbl, dbl, useValue);
      compareRightValue(table, rec, clazz, fieldName, longNum, 1.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, lg, 2.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, floatNum, 1.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, flt, 2.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDbl, 1.0, useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDobule, 2.0, useValue);
    } else if (ClassLib.isIntegerClass(clazz)) {
      // In an Integer column, null reads as 0 and every numeric sample reads as its whole value,
      // e.g. double 1.0 and BigDecimal 2.0 become 1 and 2.
      compareRightValue(table, rec, clazz, fieldName, null, 0, useValue);
      compareRightValue(table, rec, clazz, fieldName, intNum, 1, useValue);
      compareRightValue(table, rec, clazz, fieldName, integer, 2, useValue);
      compareRightValue(table, rec, clazz, fieldName, dblNum, 1, useValue);
      compareRightValue(table, rec, clazz, fieldName, dbl, 2, useValue);
      compareRightValue(table, rec, clazz, fieldName, longNum, 1, useValue);
      compareRightValue(table, rec, clazz, fieldName, lg, 2, useValue);
      compareRightValue(table, rec, clazz, fieldName, floatNum, 1, useValue);
      compareRightValue(table, rec, clazz, fieldName, flt, 2, useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDbl, 1, useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDobule, 2, useValue);
    } else if (ClassLib.isLongClass(clazz)) {
      // In a Long column, the expectations are the same as for Integer but typed as long, with
      // null read as 0.
      compareRightValue(table, rec, clazz, fieldName, null, 0l, useValue);
      compareRightValue(table, rec, clazz, fieldName, intNum, 1l, useValue);
      compareRightValue(table, rec, clazz, fieldName, integer, 2l, useValue);
      compareRightValue(table, rec, clazz, fieldName, dblNum, 1l, useValue);
      compareRightValue(table, rec, clazz, fieldName, dbl, 2l, useValue);
      compareRightValue(table, rec, clazz, fieldName, longNum, 1l, useValue);
      compareRightValue(table, rec, clazz, fieldName, lg, 2l, useValue);
      compareRightValue(table, rec, clazz, fieldName, floatNum, 1l, useValue);
      compareRightValue(table, rec, clazz, fieldName, flt, 2l, useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDbl, 1l, useValue);
      compareRightValue(table, rec, clazz, fieldName, bigDobule, 2l, useValue);
    } else if (ClassLib.isBooleanClass(clazz)) {
      // In a Boolean column, null reads as false. The strings "true", "y" and "1.0" read as true,
      // while "false", "n" and "1.00" read as false.
      compareRightValue(table, rec, clazz, fieldName, null, false, useValue);
      compareRightValue(table, rec, clazz, fieldName, boolNum, false, useValue);
      compareRightValue(table, rec, clazz, fieldName, bool, true, useValue);
      compareRightValue(table, rec, clazz, fieldName, "true", true, useValue);
      compareRightValue(table, rec, clazz, fieldName, "false", false, useValue);
      compareRightValue(table, rec, clazz, fieldName, "y", true, useValue);
      compareRightValue(table, rec, clazz, fieldName, "n", false, useValue);
      compareRightValue(table, rec, clazz, fieldName, "1.0", true, useValue);
      compareRightValue(table, rec, clazz, fieldName, "1.00", false, useValue);
    }
    /** Other data Type: Can only set vaule self. Except: null */
    else {
      // A column of any other class must keep null, a Date and a String exactly as written.
      compareRightValue(table, rec, clazz, fieldName, null, null, useValue);
      compareRightValue(table, rec, clazz, fieldName, date, date, useValue);
      compareRightValue(table, rec, clazz, fieldName, str, str, useValue);
    }
  }

  /**
   * Uses the sizeTestData provider, which supplies the expected row count together with the table.
   * This is the first test in the dependency chain.
   */
  @Test(dataProvider = "sizeTestData")
  public void size(int size, SqlTable table) {
    if (table != null) {
      Assert.assertEquals(table.size(), size);
    }
  }
}
