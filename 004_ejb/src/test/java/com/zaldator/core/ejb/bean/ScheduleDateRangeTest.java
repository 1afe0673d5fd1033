package com.zaldator.core.ejb.bean;

import static org.testng.Assert.assertEquals;

import javax.ws.rs.core.Response;

import org.testng.annotations.Test;

/** cawSchEvent/getScheduleDate: a range of whole days, listed as getScheduleMulti lists a range of date times. */
public class ScheduleDateRangeTest {

    /** Keeps what getScheduleDate hands to the getScheduleMulti listing, which needs the container. */
    private static class RangeOnlyEJB extends CawSchEventEJB {
        String[] asked;

        @Override
        public Response sGetSchedule(String sDatetime, String eDatetime, String eventTypeCode, String eventDesc,
                                     boolean hexColor, String uIdsStr, String lang) {
            asked = new String[]{sDatetime, eDatetime, eventTypeCode, eventDesc, String.valueOf(hexColor), uIdsStr, lang};
            return null;
        }
    }

    @Test
    public void daysCoverFromFirstStartToLastEnd() {
        RangeOnlyEJB ejb = new RangeOnlyEJB();
        ejb.sGetScheduleDate("2024-02-28", "2024-03-01", "meeting", "plan", true, "[3,4]", "en");
        assertEquals(ejb.asked, new String[]{"2024-02-28 00:00:00", "2024-03-01 23:59:59", "meeting", "plan", "true", "[3,4]", "en"});
    }
}
