/*
 * Checks NumberFormatLib's maximum for a digit count and scale, and the rounding and separators of
 * its formats.
 */
package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;

import org.testng.annotations.Test;

/** The number rules behind user-defined numeric fields (UdfField range) and stored amounts. */
public class NumberFormatRuleTest {

    @Test
    public void udfFieldRangeFollowsDigits() {
        // Three integer digits and two decimals give 999.99; zero integer digits give 0.99; no
        // decimals give 9999.0.
        assertEquals(NumberFormatLib.getMax(3, 2), 999.99);
        assertEquals(NumberFormatLib.getMax(0, 2), 0.99);
        assertEquals(NumberFormatLib.getMax(4, 0), 9999.0);
    }

    @Test
    public void amountsRoundHalfUpWithTheirSeparators() {
        // 2.345 rounds half up to 2.35; the second format uses ',' for decimals and '.' for
        // grouping.
        assertEquals(NumberFormatLib.getFormat(10, 2, '.').format(2.345), "2.35");
        assertEquals(NumberFormatLib.getFormat(10, 2, ',', '.').format(1234567.125), "1.234.567,13");
        // The results show up to three decimals kept, 1.23456 to 1.235, and none shown for 2.0.
        assertEquals(NumberFormatLib.getFormat(10, 0, 3, '.').format(1.23456), "1.235");
        assertEquals(NumberFormatLib.getFormat(10, 0, 3, '.').format(2.0), "2");
    }
}
