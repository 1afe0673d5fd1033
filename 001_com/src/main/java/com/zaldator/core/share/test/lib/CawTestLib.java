/*
 * TestNG assertion helpers for SqlTable data. getTableDiff checks that two tables agree in the
 * chosen columns' field classes, in row count and in every cell, and fails on the first
 * difference. getEmptyRowInfo checks that one row holds only null or empty-like values. Rows are
 * addressed from 1 to size().
 */
package com.zaldator.core.share.test.lib;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ClassLib;

import java.util.List;

import org.testng.Assert;

public class CawTestLib {

  public static void getTableDiff(SqlTable src, SqlTable tar,
      List<String> keys, List<String> columns) {
    // Two null tables pass and the method returns; exactly one null table fails.
    Assert.assertFalse(src == null && tar != null,
        "Different : source table is null\n");
    Assert.assertFalse(src != null && tar == null,
        "Different : target table is null\n");
    if (src == null) {
      return;
    }
    // compare columns of table
    if (columns == null || columns.isEmpty()) {
      // Defaults to every source field name, so columns that exist only in the target are never
      // compared.
      columns = src.getFieldsName();
    }
    for (final String fieldName : columns) {
      final SqlTableField sField = src.getField(fieldName);
      final SqlTableField tField = tar.getField(fieldName);
      Assert.assertFalse(sField == null,
          "Different : source field is not exists in table : " + fieldName
              + "\n");
      Assert.assertFalse(tField == null,
          "Different : target field is not exists in table : " + fieldName
              + "\n");
      // Both fields must be the same SqlTableField subclass; the declared field class names appear
      // only in the failure message.
      Assert.assertFalse(!sField.getClass().equals(tField.getClass()),
          "Different : fieldType is not same:" + fieldName + " ,source field = "
              + sField.getFieldClassName() + " ,target field = "
              + tField.getFieldClassName());
    }

    // compare size
    final int srcRows = src.size();
    final int tarRows = tar.size();
    Assert.assertFalse(srcRows != tarRows,
        "Different : the size of the two tables are not equals with each other\n");
    for (int i = 1; i <= srcRows; i++) {
      for (final String fieldName : columns) {
        final Object sValue = src.getValue(i, fieldName);
        final Object tValue = tar.getValue(i, fieldName);
        // A null source with a non-null target gets its own message; assertEquals then covers the
        // remaining cases, including both values null.
        Assert.assertFalse(sValue == null && tValue != null,
            "Different : " + fieldName + " is null for row :" + i + "\n");
        Assert.assertEquals(sValue, tValue, "Different : " + fieldName
            + "(srcValue = " + sValue + ", tarValue = " + tValue
            + ") is not same for row :" + i + "\n");
      }
    }
    Assert.assertTrue(true, "Different : the two table is same \n");

  }

  public static void getEmptyRowInfo(final SqlTable table, final int row,
      final List<String> columns) {
    // A row outside 1..size() is skipped without any assertion.
    if (row <= 0 || row > table.size()) {
      return;
    }
    for (final String fieldName : columns) {
      final Object value = table.getValue(row, fieldName);
      if (value != null) {
        // Each column must exist in the table, because its field class chooses the check; a null
        // value passes for every type.
        final Class<?> clazz = table.getField(fieldName).getFieldClass();
        if (ClassLib.isStringType(clazz)) {
          Assert.assertEquals(value, "", "The column is not empty : column = "
              + fieldName + ", value = " + value);
        } else if (ClassLib.isNumberType(clazz)) {
          // equals also compares the boxed type, so an Integer 0, Double 0.0 or Long 0L passes,
          // while a Float 0.0f or a BigDecimal zero fails.
          if (!value.equals(0) && !value.equals(0.0) && !value.equals(0L)) {
            Assert.assertTrue(false, "The column is not empty : column = "
                + fieldName + ", value = " + value);
          }
        } else if (ClassLib.isBooleanClass(clazz)) {
          Assert.assertFalse((boolean) value,
              "The value of column must be false : column = " + fieldName);
        }
      }
    }
  }

}
