/*
 * Fills a five-row table with a text, a double, an integer id and a date column, sorts it twice
 * with SqlTableLib.sort, and reads the id column after each sort. The ids show the row order; the
 * other columns of one row confirm that the whole row moved.
 */
package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.sort.SortField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.testng.annotations.Test;

/**
 * Sorting a SqlTable by its sort fields (SqlTableLib.sort through SqlTableComparator): fields in
 * list order, each ascending or descending, ties keep their order, whole rows move together.
 */
public class SqlTableSortRuleTest {

    /**
     * A SortField carries the column name and direction; the list order gives the priority.
     */
    private static SortField sortField(String name, boolean ascending) {
        SortField field = new SortField();
        field.setFieldName(name);
        field.setAscending(ascending);
        return field;
    }

    @Test
    public void rowsFollowTheSortFieldsInTheirOrder() {
        SqlTable table = new SqlTable();
        table.addField(new SqlTableField("code", String.class));
        table.addField(new SqlTableField("qty", Double.class));
        table.addField(new SqlTableField("id", Integer.class));
        table.addField(new SqlTableField("due", Date.class));
        // Each row holds code, qty and id; rows 2 and 4 share both code and qty.
        Object[][] rows = {{"B", 1.0, 1}, {"A", 2.0, 2}, {"B", 3.0, 3}, {"A", 2.0, 4}, {"C", 0.5, 5}};
        for (Object[] values : rows) {
            int row = table.addRow();
            table.setString(row, "code", (String) values[0]);
            table.setDouble(row, "qty", (Double) values[1]);
            table.setInteger(row, "id", (Integer) values[2]);
            // The date is id seconds after the epoch, so date order matches id order.
            table.setValue(row, "due", new Date(1000L * (Integer) values[2]));
        }

        // code ascending, then qty descending; rows 2 and 4 tie and keep their order
        SqlTableLib.sort(Arrays.asList(sortField("code", true), sortField("qty", false)), table);
        // Code ascending groups A (2, 4), B (1, 3) and C (5); B sorts by qty descending, 3.0
        // before 1.0; A ties and keeps 2 before 4.
        assertEquals(column(table, "id"), Arrays.asList(2, 4, 3, 1, 5));
        // Row 3 now holds id 3, and its date of 3000 ms and qty of 3.0 moved with it.
        assertEquals(table.getValue(3, "due"), new Date(3000L));
        assertEquals(table.getDouble(3, "qty"), 3.0);

        // a date column, descending
        SqlTableLib.sort(Arrays.asList(sortField("due", false)), table);
        // Dates descending put the latest first, so ids run 5 to 1.
        assertEquals(column(table, "id"), Arrays.asList(5, 4, 3, 2, 1));
    }

    /**
     * Reads the named integer column from row 1 to size, matching the table's 1-based rows.
     */
    private static List<Integer> column(SqlTable table, String name) {
        List<Integer> values = new ArrayList<>();
        for (int row = 1; row <= table.size(); row++) {
            values.add(table.getInteger(row, name));
        }
        return values;
    }
}
