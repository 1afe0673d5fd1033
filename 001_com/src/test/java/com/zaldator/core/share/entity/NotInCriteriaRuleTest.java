/*
 * Filters a two-row text table with a NOT IN criterion whose list holds longs, and checks the rows
 * one by one through isTableConditionPass. A text value equal to a listed number must count as
 * listed.
 */
package com.zaldator.core.share.entity;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.search.Operators;

import org.testng.annotations.Test;

/** A NOT IN criterion on a text field (EntityCalcLib) excludes every listed value, as IN includes it. */
public class NotInCriteriaRuleTest {

    @Test
    public void listedNumbersAreExcludedFromATextField() {
        SqlTable data = new SqlTable();
        data.addField(new SqlTableField("grade", String.class));
        data.setString(data.addRow(), "grade", "7");
        data.setString(data.addRow(), "grade", "8");
        FilterCriteriaDto criteria = new FilterCriteriaDto();
        criteria.setField("grade");
        criteria.setOperator(Operators.NOTIN);
        // The list holds 7L and 9L while the column holds strings, so the match has to work across
        // types.
        criteria.setValue(new Object[] {7L, 9L});
        FilterGroupDto conds = new FilterGroupDto();
        conds.addCriteria(criteria);

        // Row 1 holds "7", which is listed, so it fails; row 2 holds "8", which is not listed, so
        // it passes.
        assertFalse(EntityCalcLib.isTableConditionPass(new DdTable(), data, 1, conds));
        assertTrue(EntityCalcLib.isTableConditionPass(new DdTable(), data, 2, conds));
    }
}
