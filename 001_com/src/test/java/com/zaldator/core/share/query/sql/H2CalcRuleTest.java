package com.zaldator.core.share.query.sql;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.data.group.CalcField;

import org.testng.annotations.Test;

/** Aggregate expressions of the H2 query-set selects (H2Script.genCalcExp). */
public class H2CalcRuleTest {

    @Test
    public void countWithoutCalcFieldCountsRows() {
        assertEquals(H2Script.genCalcExp("A", new CalcField()), "COUNT(1)");
    }
}
