/*
 * Builds a small source table, groups it by code and takes the MAX of qty into a calc column that
 * declares no type. It then checks that the column gets qty's class and the expected maximum.
 */
package com.zaldator.core.share.data;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.GroupType;

import java.util.Collections;

import org.testng.annotations.Test;

/** Grouping a table (TableGroupSelectAdapter): a calc column with no declared type takes its source column's class. */
public class TableGroupCalcColumnRuleTest {

    @Test
    public void anUntypedCalcColumnTakesTheSourceColumnsClass() {
        SqlTable src = new SqlTable();
        // qty is an Integer column, and the assertion expects the calc column to inherit this
        // class.
        src.addField(new SqlTableField("code", String.class));
        src.addField(new SqlTableField("qty", Integer.class));
        for (Object[] values : new Object[][] {{"A", 3}, {"A", 7}, {"B", 5}}) {
            int row = src.addRow();
            src.setValue(row, "code", values[0]);
            src.setValue(row, "qty", values[1]);
        }
        // No field class is set here, so the grouping has to derive one from the source column
        // named by setCalcField.
        CalcField maxQty = new CalcField();
        maxQty.setFieldName("maxQty");
        maxQty.setCalcField("qty");
        maxQty.setCalcType(GroupType.MAX);
        TableGroupSelectAuto group = new TableGroupSelectAuto(src);
        group.setGroupFields(Collections.singletonList("code"));
        group.setCalcFields(Collections.singletonList(maxQty));

        SqlTable result = group.action();
        assertEquals(result.getField("maxQty").getFieldClass(), Integer.class);
        // The test expects row 1 to hold group A. A's qty values 3 and 7 give MAX 7, while B would
        // give 5.
        assertEquals(result.getValue(1, "maxQty"), 7);
    }
}
