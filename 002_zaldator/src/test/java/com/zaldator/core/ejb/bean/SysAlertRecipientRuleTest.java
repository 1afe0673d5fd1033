package com.zaldator.core.ejb.bean;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.zaldator.core.share.data.SqlTable;

import java.util.Arrays;
import java.util.Date;

import org.testng.annotations.Test;

/**
 * The rows of sysalertrecipient that SysAlertEJB.sendAlert stores for an alert: one new, unread
 * row per user, which CawSysAlertEJB then lists and counts.
 */
public class SysAlertRecipientRuleTest {

    @Test
    public void eachRecipientGetsOneUnreadRow() {
        Date now = new Date();
        SqlTable rows = SysAlertEJB.createRecipientRows(42L, Arrays.asList(7L, 9L, 7L), now);

        assertEquals(rows.size(), 2);
        assertEquals(rows.getLong(1, "recipientUid"), 7L);
        assertEquals(rows.getLong(2, "recipientUid"), 9L);
        for (int i : rows) {
            assertEquals(rows.getLong(i, "sysalertId"), 42L);
            assertTrue(rows.getBoolean(i, "unread"));
            assertEquals(rows.getBoolean(i, "dismiss"), false);
            assertEquals(rows.getValue(i, "createDate"), now);
        }
    }
}
