package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;

import java.util.Arrays;
import java.util.Map;

import org.testng.annotations.Test;

/**
 * How rows of one SqlTable are found from the key of a row in another (UdfLogicLib matches
 * target and field tables so): the index keys of genSeekIndex/genSeekPK equal createSeekKey of
 * the other table's row, whatever the key columns' classes.
 */
public class SqlTableSeekRuleTest {

    private static SqlTable table(Class<?> lineClass, Object[][] rows) {
        SqlTable table = new SqlTable();
        table.addField(new SqlTableField("code", String.class));
        table.addField(new SqlTableField("line", lineClass));
        for (Object[] values : rows) {
            int row = table.addRow();
            table.setValue(row, "code", values[0]);
            table.setValue(row, "line", values[1]);
        }
        return table;
    }

    @Test
    public void rowsAreFoundByTheKeyOfAnotherTablesRow() {
        SqlTable field = table(Integer.class, new Object[][] {{"A", 1}, {"B", 1}, {"A", 2}, {"A", 1}});
        SqlTable target = table(Long.class, new Object[][] {{"A", 1L}, {"A", 3L}});
        String[] pk = "code;line".split(";");

        Map<String, java.util.List<Integer>> index = SqlTableLib.genSeekIndex(field, pk);
        assertEquals(index.get(SqlTableLib.createSeekKey(target, 1, pk)), Arrays.asList(1, 4));
        assertNull(index.get(SqlTableLib.createSeekKey(target, 2, pk)));
        assertEquals(SqlTableLib.createSeekKey(target, 1, pk), SqlTableLib.createSeekKey("A", "1"));

        // one key column: the bare value, on both sides
        Map<String, java.util.List<Integer>> byCode = SqlTableLib.genSeekIndex(field, new String[] {"code"});
        assertEquals(byCode.get(SqlTableLib.createSeekKey(target, 2, new String[] {"code"})), Arrays.asList(1, 3, 4));
        assertEquals(byCode.get("B"), Arrays.asList(2));
    }

    @Test
    public void aPrimaryKeyMapKeepsTheFirstRowOfAKey() {
        SqlTable field = table(Integer.class, new Object[][] {{"A", 1}, {"B", 1}, {"A", 2}, {"A", 1}});
        Map<String, Integer> pk = SqlTableLib.genSeekPK(field, new String[] {"code", "line"});
        assertEquals(pk.size(), 3);
        assertEquals(pk.get(SqlTableLib.createSeekKey("A", "1")), Integer.valueOf(1));
        assertEquals(pk.get(SqlTableLib.createSeekKey("A", "2")), Integer.valueOf(3));
        assertEquals(SqlTableLib.genSeekPK(field, "code").get("A"), Integer.valueOf(1));
    }
}
