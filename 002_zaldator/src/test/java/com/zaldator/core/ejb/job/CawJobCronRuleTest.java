package com.zaldator.core.ejb.job;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.dto.TimeScheduleDto;

import org.testng.annotations.Test;

/**
 * The Quartz expression of a daily job that runs once a day at a time given with hour and minute
 * only: the seconds count as 0.
 */
public class CawJobCronRuleTest {

    @Test
    public void aDailyTimeWithoutSecondsRunsOnTheMinute() {
        TimeScheduleDto schedule = new TimeScheduleDto();
        schedule.setOccurs("daily");
        schedule.setDayOccurOnce(true);
        schedule.setDayOccurOnceTime("09:30");

        assertEquals(CawJobLib.genCronExpression(schedule), "0 30 9 */1 * ?");
    }
}
