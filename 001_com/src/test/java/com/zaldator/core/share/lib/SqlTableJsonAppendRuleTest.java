/*
 * Appends a one-object JSON array to a table that already holds one row, and checks that the size
 * grows to two with the old row first.
 */
package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;

import org.testng.annotations.Test;

/** JSON rows appended to a SqlTable (SqlTableLib.appendJsonValues) go below the rows it holds. */
public class SqlTableJsonAppendRuleTest {

    @Test
    public void appendedRowsFollowTheExistingRows() {
        SqlTable table = new SqlTable();
        table.addField(new SqlTableField("code", String.class));
        table.setString(table.addRow(), "code", "A");
        JSONObject json = new JSONObject();
        json.put("code", "B");
        JSONArray values = new JSONArray();
        values.add(json);

        // The JSON key "code" matches the table's field name, which is how the value lands in that
        // column.
        SqlTableLib.appendJsonValues(table, values);
        assertEquals(table.size(), 2);
        // Rows are numbered from 1: the existing "A" stays at row 1, and the appended "B" becomes
        // row 2.
        assertEquals(table.getString(1, "code"), "A");
        assertEquals(table.getString(2, "code"), "B");
    }
}
