/*
 * Holds the settings of a schedule that runs once, daily, weekly or monthly, and turns them into a
 * readable sentence. convertRemark picks a message template by the occurs value and fills its %n
 * placeholders from the matching fields. For the three repeating kinds it then appends the text
 * from getDayOccurRemark, which covers the timing within a day and the date range. All wording
 * comes from CawGlobal.getMess, so word order lives in the templates. getStartDate and getEndDate
 * ignore the stored dates when occurs is once.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

import java.io.Serializable;
import java.util.Date;

public class TimeScheduleDto implements Serializable {

    private static final long serialVersionUID = -1156451784315871336L;

    /**
     * Allowed values for occurs; convertRemark compares with StringLib.isEqual, so any other value
     * yields an empty remark.
     */
    public static final String once = "once", daily = "daily", weekly = "weekly", monthly = "monthly";
    /**
     * Allowed values for weekOrder; each is also the suffix of a message key, so last is looked up
     * as timeSch.last.
     */
    public static final String first = "first", second = "second", third = "third", fourth = "fourth", last = "last";

    private String occurs = daily;

    /**
     * These defaults are taken when the object is built, so onceDate and onceTime hold the
     * construction time until set.
     */
    private Date onceDate = new Date();
    private String onceTime = DateLib.timeToString(new Date());

    private int dayFrequency = 1;

    private int weekFrequency = 1;
    /**
     * Day numbers 1 (Sunday) to 7 (Saturday), as convertRemark maps them; empty by default.
     */
    private int[] recurWeekDays = new int[0];

    /**
     * In monthly mode, true uses dateOrder and monthDateFrequency; false uses weekOrder, weekDay
     * and monthWeekFrequency.
     */
    private boolean useDate = true;

    private int dateOrder = 1; // 1 - 31
    private int monthDateFrequency = 1;

    private String weekOrder = TimeScheduleDto.first; // first, second, third, fourth, last
    private int weekDay = 1;
    private int monthWeekFrequency = 1;

    /**
     * True gives one run at dayOccurOnceTime; false gives runs every dayOccurFrequency units of
     * dayFrequencyType between the start and end times.
     */
    private boolean dayOccurOnce = true;
    private String dayOccurOnceTime = "00:00:00";

    private int dayOccurFrequency = 1;
    /**
     * Used as a message key suffix, so the default is looked up as timeSch.hour.
     */
    private String dayFrequencyType = "hour";
    private String timeCountStart = "midnight";
    private String dayOccurStartTime = "00:00:00";
    private String dayOccurEndTime = "23:59:59";

    private Date startDate = DateLib.getCurDate();
    private Date endDate = DateLib.getMaxDate();
    /**
     * When true the remark shows only startDate; otherwise it shows both startDate and endDate.
     */
    private boolean noEndDate = false;

    /**
     * Each branch fills placeholders with String.replace, which swaps every literal occurrence of
     * %1, %2 and so on in the template.
     */
    public String convertRemark() {
        String remark = "";

        // The once branch adds no within-day or date-range text.
        if (StringLib.isEqual(occurs, once)) {
            remark = CawGlobal.getMess("timeSch.occurOnceRemark");
            remark = remark.replace("%1", DateLib.dateToString(onceDate));
            // When StringLib.isEmpty reports onceTime empty, %2 is left blank.
            remark = remark.replace("%2", StringLib.isEmpty(onceTime) ? "" : onceTime );

        } else if (StringLib.isEqual(occurs, daily)) {
            remark = CawGlobal.getMess("timeSch.occurDailyRemark");
            remark = remark.replace("%1", ConvertLib.toString(dayFrequency) );

            // getDayOccurRemark starts with a space, so it follows this sentence directly.
            remark += this.getDayOccurRemark();

        } else if (StringLib.isEqual(occurs, weekly)) {
            remark = CawGlobal.getMess("timeSch.occurWeeklyRemark");
            remark = remark.replace("%1", ConvertLib.toString(weekFrequency) );

            String weekDayMesses = "";
            // Example: {2, 4} gives the Monday text, the separator, then the Wednesday text. A
            // number outside 1 to 7 adds no name but still gets a separator before the next entry.
            for (int i = 0 ; i < recurWeekDays.length ; i++) {
                if ( recurWeekDays[i] == 1 ) {
                    weekDayMesses += CawGlobal.getMess("core.sunday");
                } else if ( recurWeekDays[i] == 2 ) {
                    weekDayMesses += CawGlobal.getMess("core.monday");
                } else if ( recurWeekDays[i] == 3 ) {
                    weekDayMesses += CawGlobal.getMess("core.tuesday");
                } else if ( recurWeekDays[i] == 4 ) {
                    weekDayMesses += CawGlobal.getMess("core.wednesday");
                } else if ( recurWeekDays[i] == 5 ) {
                    weekDayMesses += CawGlobal.getMess("core.thursday");
                } else if ( recurWeekDays[i] == 6 ) {
                    weekDayMesses += CawGlobal.getMess("core.friday");
                } else if ( recurWeekDays[i] == 7 ) {
                    weekDayMesses += CawGlobal.getMess("core.saturday");
                }

                // The separator goes only between entries, never after the last one.
                if ( i != recurWeekDays.length - 1 )
                    weekDayMesses += CawGlobal.getMess("timeSch.separator");
            }

            // An empty recurWeekDays gives just ().
            remark = remark.replace("%2", "(" + weekDayMesses + ")");

            remark += this.getDayOccurRemark();

        } else if (StringLib.isEqual(occurs, monthly)) {
            if ( useDate ) {
                remark = CawGlobal.getMess("timeSch.occurMonthlyDateRemark");
                remark = remark.replace("%1", ConvertLib.toString(monthDateFrequency) );
                remark = remark.replace("%2", ConvertLib.toString(dateOrder) );

            } else {
                String weekDayMess = "";

                // weekOrder selects the key, so first becomes timeSch.first.
                String weekOrderMess = CawGlobal.getMess("timeSch." + weekOrder);

                // Same 1 = Sunday to 7 = Saturday numbering; any other value leaves the name
                // empty.
                if ( weekDay == 1 ) {
                    weekDayMess = CawGlobal.getMess("core.sunday");
                } else if ( weekDay == 2 ) {
                    weekDayMess = CawGlobal.getMess("core.monday");
                } else if ( weekDay == 3 ) {
                    weekDayMess = CawGlobal.getMess("core.tuesday");
                } else if ( weekDay == 4 ) {
                    weekDayMess = CawGlobal.getMess("core.wednesday");
                } else if ( weekDay == 5 ) {
                    weekDayMess = CawGlobal.getMess("core.thursday");
                } else if ( weekDay == 6 ) {
                    weekDayMess = CawGlobal.getMess("core.friday");
                } else if ( weekDay == 7 ) {
                    weekDayMess = CawGlobal.getMess("core.saturday");
                }

                remark = CawGlobal.getMess("timeSch.occurMonthlyRemark");
                remark = remark.replace("%1", ConvertLib.toString(monthWeekFrequency) );
                remark = remark.replace("%2", ConvertLib.toString(weekOrderMess) );
                remark = remark.replace("%3", ConvertLib.toString(weekDayMess) );
            }

            // Both monthly forms get the same within-day and date-range text.
            remark += this.getDayOccurRemark();

        }

        return remark;
    }

    /**
     * Builds the part shared by the daily, weekly and monthly remarks: the within-day timing
     * first, then the date range, each prefixed with one space.
     */
    private String getDayOccurRemark() {
        StringBuilder remark = new StringBuilder();

        if ( dayOccurOnce ) {
            String occurOnce = CawGlobal.getMess("timeSch.occursOnceAtRemark");
            occurOnce = occurOnce.replace("%1", StringLib.isEmpty(dayOccurOnceTime) ? "" : dayOccurOnceTime );
            remark.append(" " + occurOnce);
        } else {
            String dayFreTypeMess = CawGlobal.getMess("timeSch." + dayFrequencyType);

            String executeRemark = CawGlobal.getMess("timeSch.executeFrequencyRemark");
            // With the defaults, %1 to %4 become 00:00:00, 23:59:59, 1 and the timeSch.hour text.
            executeRemark = executeRemark.replace("%1", StringLib.isEmpty(dayOccurStartTime) ? "" : dayOccurStartTime );
            executeRemark = executeRemark.replace("%2", StringLib.isEmpty(dayOccurEndTime) ? "" : dayOccurEndTime );
            executeRemark = executeRemark.replace("%3", ConvertLib.toString(dayOccurFrequency) );
            executeRemark = executeRemark.replace("%4", dayFreTypeMess );
            remark.append(" " + executeRemark);
        }

        if ( noEndDate ) {
            String dateRemark = CawGlobal.getMess("timeSch.noEndDateRemark");
            // Reads the startDate field itself, not getStartDate.
            dateRemark = dateRemark.replace("%1", DateLib.dateToString(startDate));
            remark.append(" " + dateRemark);

        } else {
            String dateRemark = CawGlobal.getMess("timeSch.useEndDateRemark");
            dateRemark = dateRemark.replace("%1", DateLib.dateToString(startDate));
            dateRemark = dateRemark.replace("%2", DateLib.dateToString(endDate));

            remark.append(" " + dateRemark);
        }

        return remark.toString();
    }

    public String getOccurs() {
        return occurs;
    }

    public void setOccurs(String occurs) {
        this.occurs = occurs;
    }

    public Date getOnceDate() {
        return onceDate;
    }

    public void setOnceDate(Date onceDate) {
        this.onceDate = onceDate;
    }

    public String getOnceTime() {
        return onceTime;
    }

    public void setOnceTime(String onceTime) {
        this.onceTime = onceTime;
    }

    public int getDayFrequency() {
        return dayFrequency;
    }

    public void setDayFrequency(int dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public int getWeekFrequency() {
        return weekFrequency;
    }

    public void setWeekFrequency(int weekFrequency) {
        this.weekFrequency = weekFrequency;
    }

    /**
     * Returns and stores the array itself, so changes the caller makes later show up here.
     */
    public int[] getRecurWeekDays() {
        return recurWeekDays;
    }

    public void setRecurWeekDays(int[] recurWeekDays) {
        this.recurWeekDays = recurWeekDays;
    }

    public boolean isUseDate() {
        return useDate;
    }

    public void setUseDate(boolean useDate) {
        this.useDate = useDate;
    }

    public int getDateOrder() {
        return dateOrder;
    }

    public void setDateOrder(int dateOrder) {
        this.dateOrder = dateOrder;
    }

    public int getMonthDateFrequency() {
        return monthDateFrequency;
    }

    public void setMonthDateFrequency(int monthDateFrequency) {
        this.monthDateFrequency = monthDateFrequency;
    }

    public String getWeekOrder() {
        return weekOrder;
    }

    public void setWeekOrder(String weekOrder) {
        this.weekOrder = weekOrder;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getMonthWeekFrequency() {
        return monthWeekFrequency;
    }

    public void setMonthWeekFrequency(int monthWeekFrequency) {
        this.monthWeekFrequency = monthWeekFrequency;
    }

    public boolean isDayOccurOnce() {
        return dayOccurOnce;
    }

    public void setDayOccurOnce(boolean dayOccurOnce) {
        this.dayOccurOnce = dayOccurOnce;
    }

    public String getDayOccurOnceTime() {
        return dayOccurOnceTime;
    }

    public void setDayOccurOnceTime(String dayOccurOnceTime) {
        this.dayOccurOnceTime = dayOccurOnceTime;
    }

    public int getDayOccurFrequency() {
        return dayOccurFrequency;
    }

    public void setDayOccurFrequency(int dayOccurFrequency) {
        this.dayOccurFrequency = dayOccurFrequency;
    }

    public String getDayFrequencyType() {
        return dayFrequencyType;
    }

    public void setDayFrequencyType(String dayFrequencyType) {
        this.dayFrequencyType = dayFrequencyType;
    }

    public String getDayOccurStartTime() {
        return dayOccurStartTime;
    }

    public void setDayOccurStartTime(String dayOccurStartTime) {
        this.dayOccurStartTime = dayOccurStartTime;
    }

    public String getDayOccurEndTime() {
        return dayOccurEndTime;
    }

    public void setDayOccurEndTime(String dayOccurEndTime) {
        this.dayOccurEndTime = dayOccurEndTime;
    }

    /**
     * For a once schedule the stored startDate is hidden and DateLib.getEmptyTime() is returned,
     * though setStartDate still stores its value.
     */
    public Date getStartDate() {
        if (TimeScheduleDto.once.equals(this.occurs)){
            return DateLib.getEmptyTime();
        }
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * A once schedule always reports DateLib.getMaxDate(), whatever endDate holds.
     */
    public Date getEndDate() {
        if (TimeScheduleDto.once.equals(this.occurs)){
            return DateLib.getMaxDate();
        }
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isNoEndDate() {
        return noEndDate;
    }

    public void setNoEndDate(boolean noEndDate) {
        this.noEndDate = noEndDate;
    }

    public String getTimeCountStart() {
        return timeCountStart;
    }

    public void setTimeCountStart(String timeCountStart) {
        this.timeCountStart = timeCountStart;
    }
}
