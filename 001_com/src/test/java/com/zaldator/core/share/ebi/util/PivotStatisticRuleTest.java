/*
 * Builds a one-field text table whose first value is empty, asks EbiPivotUtil for MAX and FIRST of
 * that field, and reads both results from cell (0, 0) by each statistic's calc key. With no
 * grouping fields set, that cell covers every row.
 */
package com.zaldator.core.share.ebi.util;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.isg.DataPartField;
import com.zaldator.core.share.ebi.EbiPivotTableParam;
import com.zaldator.core.share.ebi.EbiStatistic;
import com.zaldator.core.share.ebi.export.EbiPivotTableData;

import java.util.Collections;

import org.testng.annotations.Test;

/** Pivot statistics (EbiPivotUtil): MAX and FIRST start from the first record that holds a number. */
public class PivotStatisticRuleTest {

    @Test
    public void maxAndFirstSkipALeadingEmptyValue() {
        SqlTable data = new SqlTable();
        data.addField(new SqlTableField("amt", String.class));
        // The empty first value must be skipped: MAX of -5 and -3 is -3, not 0, and FIRST is -5,
        // the first number.
        for (String amt : new String[] {"", "-5", "-3"}) {
            data.setString(data.addRow(), "amt", amt);
        }
        EbiPivotTableParam param = new EbiPivotTableParam();
        EbiStatistic max = statistic("Max");
        EbiStatistic first = statistic("First");
        param.addCalcField(max);
        param.addCalcField(first);

        // One param carries both statistics, so a single call fills both values.
        EbiPivotTableData table = EbiPivotUtil.genPivotTables(data, Collections.singletonList(param));
        assertEquals(table.getValue(0, 0, max.getCalcKey()), -3.0);
        assertEquals(table.getValue(0, 0, first.getCalcKey()), -5.0);
    }

    /**
     * Each statistic points at the amt field through a DataPartField and is told apart by its calc
     * name.
     */
    private static EbiStatistic statistic(String calcName) {
        EbiStatistic statistic = new EbiStatistic();
        statistic.setCalcName(calcName);
        statistic.setFieldKey(new DataPartField("amt", null));
        return statistic;
    }
}
