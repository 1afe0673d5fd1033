/*
 * Checks SqlTableLib's table operations against tables that TestNG data providers feed in. The
 * append, sub-select and print tests call the library directly and assert on the returned counts
 * or null results. The sort and group tests run the Java implementation on a table, then compare
 * it through CawTestLib.getTableDiff with a table the base class builds by running the same sort
 * or grouping in SQL. The group test declares a dependency on the sort test, so TestNG runs it
 * only after sort has passed, and it calls SqlTableLib.sort on its own result before comparing.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.data.BaseSqlTableTest;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.test.lib.CawTestLib;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.testng.Assert;
import org.testng.annotations.Test;

public class SqlLibTest extends BaseSqlTableTest {

  /**
   * Names the sort test method; it must be a compile-time constant because it is used inside the
   * dependsOnMethods annotation attribute.
   */
  private static final String sortMethod = "sort";

  /**
   * Receives source and target tables from the appendData provider; either may be null, which the
   * first branch covers.
   */
  @Test(dataProvider = "appendData")
  public void appendSpecialField(SqlTable srcTable, SqlTable tarTable) {
    List<String> srcFieldNames = null;
    List<String> tarFieldNames = null;

    if (srcTable != null) {
      srcFieldNames = srcTable.getFieldsName();
    }
    if (tarTable != null) {
      tarFieldNames = tarTable.getFieldsName();
    }

    // When either table has no field list, appendSpecialField is expected to add nothing and
    // return 0, even when it is given a null field list.
    if (srcFieldNames == null || srcFieldNames.isEmpty() || tarFieldNames == null || tarFieldNames.isEmpty()) {
      Assert.assertEquals(SqlTableLib.appendSpecialField(srcTable, tarTable, null), 0, "There are not fields exists in one of the two tables : ");
    } else {
      List<String> commonFields = new ArrayList<>();
      List<String> commonWithoutClassFields = new ArrayList<>();

      // Splits the target fields that also exist in the source into two lists: those whose field
      // class matches on both sides, which may be appended, and those whose class differs, which
      // must be rejected.
      for (String tarFieldName : tarFieldNames) {
        if (srcFieldNames.contains(tarFieldName)) {
          SqlTableField srcField = srcTable.getField(tarFieldName);
          SqlTableField tarField = tarTable.getField(tarFieldName);
          if (tarField.getFieldClassName().equals(srcField.getFieldClassName())) {
            commonFields.add(tarFieldName);
            continue;
          } else {
            commonWithoutClassFields.add(tarFieldName);
          }
        }
      }

      if (!commonFields.isEmpty()) {
        // The return value is the number of rows appended, so the source size must grow by exactly
        // that amount; for example, a 10-row source with a return of 4 must end at 14 rows.
        int o_srcRowCount = srcTable.size();
        int addRowCount = SqlTableLib.appendSpecialField(srcTable, tarTable, commonFields);
        int srcRowCount = srcTable.size();
        Assert.assertEquals(srcRowCount, o_srcRowCount + addRowCount, "Append all the common fields of the two tables that the size of sourcTable must be equals with the result of it's origin size and add row count : ");

        int commonSize = commonFields.size();
        // Repeats the append with all but the last common field, to cover appending a subset of
        // the matching columns onto the already grown source.
        if (commonSize > 1) {
          o_srcRowCount = srcTable.size();
          addRowCount = SqlTableLib.appendSpecialField(srcTable, tarTable, commonFields.subList(0, commonSize - 1));
          srcRowCount = srcTable.size();
          Assert.assertEquals(srcRowCount, o_srcRowCount + addRowCount, "Append sub list of  the common fields of the two tables that the size of sourcTable must be equals with the result of it's origin size and add row count : ");
        }
      }

      if (!commonWithoutClassFields.isEmpty()) {
        // A field list whose classes differ from the source's is expected to append no rows at
        // all.
        Assert.assertEquals(SqlTableLib.appendSpecialField(srcTable, tarTable, commonWithoutClassFields), 0, "Cannot append any row to source table when the specialFields has not the same field class with the fields of source table");
      }
    }

  }

  /**
   * Grouping is checked only after the sort test passes, because the Java result is sorted by the
   * group fields before it is compared.
   */
  @Test(dataProvider = "groupData", dependsOnMethods = sortMethod)
  public void group(SqlTable srcTable, List<String> groupFields, Collection<? extends IcalcField> calcFields) {
    if (srcTable == null) return;

    // Collects the group fields and each calc field's source column, so the original table is
    // printed with only the columns that feed the grouping.
    List<String> originFieldNames = new ArrayList<>();
    originFieldNames.addAll(groupFields);
    for (IcalcField field : calcFields) {
      originFieldNames.add(field.getCalcField());
    }
    CawLog.info("display origin table : ");
    SqlTableLib.printSqlTable(srcTable, originFieldNames);

    SqlTable tarTable = SqlTableLib.group(srcTable, groupFields, calcFields);
    List<SortField> sortFields = new ArrayList<>();

    // Sorts the Java-grouped result on each group field in turn before it is compared with the
    // SQL-grouped table.
    for (String group: groupFields) {
      sortFields.add(getSortField(group));
    }
    SqlTableLib.sort(sortFields, tarTable);

    SqlTable groupTable = getGroupSqlTable(groupFields, calcFields);
    List<String> tarFields = tarTable.getFieldsName();
    // Removing tgsa_caw_count from the field list keeps that column out of the printout and out of
    // the field list passed to the diff.
    tarFields.remove("tgsa_caw_count");
    CawLog.info("display table that using caw code to groupping  : ");
    SqlTableLib.printSqlTable(tarTable, tarFields);
    CawLog.info("display table that use sql to groupping : ");
    SqlTableLib.printSqlTable(groupTable, groupTable.getFieldsName());

    CawTestLib.getTableDiff(tarTable, groupTable, null, tarFields);
  }

  /**
   * Runs printSqlTable over the edge cases a generated table can hit: no field names (printed with
   * a null field list), no rows, a prefix of the fields, and the whole table; the test passes as
   * long as no call throws.
   */
  @Test(dataProvider = "genTableData")
  public void printSqlTable(SqlTable table) {
    if (table != null) {
      List<String> fieldsName = table.getFieldsName();
      if (fieldsName == null || fieldsName.isEmpty()) {
        Assert.assertTrue(true, "There are not fields exists in table : ");
        SqlTableLib.printSqlTable(table, null);
      }

      if (table.size() == 0) {
        Assert.assertTrue(true, "There is not data exists in table : ");
        SqlTableLib.printSqlTable(table, fieldsName);
      }

      // Stops here on a null field list, since size() cannot be called on it.
      if (fieldsName == null) return;
      int fieldSize = fieldsName.size();
      if (fieldSize > 1) {
        Assert.assertTrue(true, "Display subList of fields : ");
        SqlTableLib.printSqlTable(table, fieldsName.subList(0, fieldSize - 1));
      }

      Assert.assertTrue(true, "Display the whole table");
      SqlTableLib.printSqlTable(table, fieldsName);
    }
  }

  /**
   * Sorts the provided table in place with SqlTableLib.sort, then diffs it against the table the
   * base class sorts in SQL with the same keys.
   */
  @Test(dataProvider = "sortData")
  public void sort(List<? extends IsortField> sortFields, SqlTable table) {

    if (table != null) {
      // Builds one line per key, such as "sort field : name , asc : true", and logs it above both
      // the Java and the SQL results.
      StringBuffer buffer = new StringBuffer();
      for (IsortField field : sortFields) {
        buffer.append("sort field : ");
        buffer.append(field.getFieldName());
        buffer.append(" , asc : ");
        buffer.append(field.isAscending());
        buffer.append("\n");
      }
      CawLog.info("display origin table : ");
      SqlTableLib.printSqlTable(table, table.getFieldsName());

      SqlTableLib.sort(sortFields, table);
      CawLog.info("display table that sorting by java : ");
      CawLog.info(buffer.toString());
      SqlTableLib.printSqlTable(table, table.getFieldsName());

      SqlTable sortTable = getSortSqlTable(sortFields);
      CawLog.info("display table that sorting by sql : ");
      CawLog.info(buffer.toString());
      SqlTableLib.printSqlTable(sortTable, sortTable.getFieldsName());
      CawTestLib.getTableDiff(table, sortTable, null, null);
    }
  }

  /**
   * Checks whether subSelect returns null or a table for each kind of field list a generated table
   * can give.
   */
  @Test(dataProvider = "genTableData")
  public void subSelect(SqlTable srcTable) {

    if (srcTable != null) {
      List<String> fields = srcTable.getFieldsName();
      if (fields == null || fields.isEmpty()) {
        // A null or empty field list is expected to yield null rather than an empty table.
        Assert.assertNull(SqlTableLib.subSelect(srcTable, fields), "The List of fieldsName is null or empty : ");
      } else {
        if (srcTable.size() == 0) {
          // A table with fields but no rows still yields a table, not null.
          Assert.assertNotNull(SqlTableLib.subSelect(srcTable, fields), "The SqlTable is empty while it's fields being not null or empty : ");
        }

        String noExistsField = "noExists";
        // A field the table lacks is expected to make the whole selection return null; the guard
        // skips this case if a generated table happens to have a field with that name.
        if (!srcTable.isFieldExist(noExistsField)) {
          Assert.assertNull(SqlTableLib.subSelect(srcTable, Arrays.asList(noExistsField)), "The List of fieldsName is not exists in Table : ");
        }

        SqlTable tarTable = SqlTableLib.subSelect(srcTable, fields);
        Assert.assertNotNull(tarTable, "Target Table cannot be null : ");
      }
    }
  }

}
