package com.zaldator.core.ejb.job;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.lib.DateLib;

import org.testng.annotations.Test;

/**
 * The Quartz expression of a daily job that runs once a day at a time given with hour and minute
 * only: the seconds count as 0. A weekly job every 2 weeks skips the week between.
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

    @Test
    public void aJobEveryTwoWeeksSkipsTheWeekBetween() {
        TimeScheduleDto schedule = new TimeScheduleDto();
        schedule.setOccurs("weekly");
        schedule.setWeekFrequency(2);
        schedule.setRecurWeekDays(new int[] {2});
        schedule.setDayOccurOnce(true);
        schedule.setDayOccurOnceTime("09:00");
        schedule.setStartDate(DateLib.parseDate("2024-01-01"));
        schedule.setEndDate(DateLib.parseDate("2024-12-31"));
        CawJobDto job = new CawJobDto();
        job.setTimeSchedule(schedule);

        // after the run on Monday 1 January, Quartz's next firing is the Monday after
        assertEquals(CawJobLib.getNextTime(job, DateLib.parseDateTime("2024-01-08 09:00:00")),
                DateLib.parseDateTime("2024-01-15 09:00:00"));
    }
}
