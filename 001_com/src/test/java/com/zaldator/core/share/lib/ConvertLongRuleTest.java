package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;

import org.testng.annotations.Test;

/** Text of a long id converts to that very long, beyond the 53 bits a double holds. */
public class ConvertLongRuleTest {

    @Test
    public void longIdTextKeepsEveryDigit() {
        assertEquals(ConvertLib.toLong("9007199254740993"), Long.valueOf(9007199254740993L));
    }
}
