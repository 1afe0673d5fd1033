/*
 * Feeds the same three numbers to a MAX and a MIN EbiGroupCalculate and checks each reports that
 * group's own extreme. All inputs are negative for MAX and positive for MIN, so a result seeded
 * from zero would be caught.
 */
package com.zaldator.core.share.ebi;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.data.group.GroupType;

import org.testng.annotations.Test;

/** The maximum and minimum of a subtotal group (EbiUtil.getGroupTable) are its own extremes. */
public class GroupMaxMinRuleTest {

    @Test
    public void maxAndMinAreTheGroupsOwnValues() {
        EbiGroupCalculate max = new EbiGroupCalculate(GroupType.MAX);
        EbiGroupCalculate min = new EbiGroupCalculate(GroupType.MIN);
        for (double value : new double[] {-5, -3, -8}) {
            max.updateData(value, 1);
            min.updateData(-value, 2);
        }
        // Max of -5, -3, -8 is -3; min of 5, 3, 8 is 3.
        assertEquals(max.getValue(), -3.0);
        assertEquals(min.getValue(), 3.0);
    }
}
