/*
 * Checks the static date helpers in DateLib against values worked out on their own from Date
 * getters, Calendar and StringLib.padl. Most tests take one current instant and build the expected
 * strings from it, so the clock moving during a test cannot split the two sides. Tests are ordered
 * with TestNG dependsOnMethods, so when a base test such as dateValue, dateDiff or timeToString
 * fails, every test that depends on it is skipped rather than failed. The tests share no state,
 * and each one builds its own dates.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;

import java.util.Calendar;
import java.util.Date;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners({CawTestMethodInvokedImpl.class})
public class DateLibTest {

    // Each constant holds the name of a test method in this class, for use in dependsOnMethods.
    // The annotation needs compile-time constants, so these must stay static final literals, and
    // renaming a test method means changing its constant too.
    private static final String dateDiff = "dateDiff";
    private static final String isEqualsDate = "isEqualsDate";
    private static final String getEmptyTime = "getEmptyTime";
    private static final String dateTimeToString = "dateTimeToString";
    private static final String dateValue = "dateValue";
    private static final String dateToString = "dateToString";
    private static final String formatDate = "formatDate";
    private static final String timeToString = "timeToString";

    @Test(dependsOnMethods = isEqualsDate)
    public void convertDateByTimeZone() {
        // test normal time
        Date now = new Date();
        // Only compares the converted value with the original through isEqualsDate, so the size of
        // any GMT+8 shift is never checked here.
        Assert.assertTrue(DateLib.isEqualsDate(DateLib.convertDateByTimeZone(now, "GMT+8"), now));
    }

    @Test(dependsOnMethods = {isEqualsDate, getEmptyTime})
    public void createDate() {
        // The expected result is whatever getEmptyTime returns, so "1900-01-01 00:00:00" is
        // treated as the same instant as that value.
        Date dateError1 = DateLib.createDate("1900-01-01", "00:00:00");
        Assert.assertTrue(DateLib.isEqualsDate(dateError1, DateLib.getEmptyTime()));

        Date now = new Date();
        StringBuffer dateStr = new StringBuffer();
        // Date.getMonth is zero-based, hence the +1. Nothing is zero-padded, so the third of March
        // gives "-3-3", and createDate has to accept single-digit parts.
        dateStr.append(DateLib.dateValue(now, DatePart.Year)).append("-").append(now.getMonth() + 1).append("-").append(now.getDate());
        StringBuffer timeStr = new StringBuffer();
        timeStr.append(DateLib.dateValue(now, DatePart.Hour)).append(":").append(DateLib.dateValue(now, DatePart.Minute)).append(":").append(DateLib.dateValue(now, DatePart.Second));

        // The string form drops the milliseconds of now, so this passes only if isEqualsDate
        // matches the rebuilt value with now despite that gap.
        Date now_ = DateLib.createDate(dateStr.toString(), timeStr.toString());
        Assert.assertTrue(DateLib.isEqualsDate(now_, now));
    }

    @Test(dependsOnMethods = {dateTimeToString, isEqualsDate})
    public void createDateWithFormat() {
        Date now = new Date();
        // Milliseconds are lost in the text form as well, so the round trip leans on isEqualsDate
        // in the same way.
        String dateTimeStr = DateLib.dateTimeToString(now); //yyyy-MM-dd HH:mm:ss format
        Date now_a = DateLib.createDateWithFormat(dateTimeStr, "yyyy-MM-dd HH:mm:ss");
        Assert.assertTrue(DateLib.isEqualsDate(now, now_a));
    }

    @Test(dependsOnMethods = dateDiff)
    public void dateAdd() {
        Date now = new Date();
        // The expected diffs below show "date" is not taken as a part name and leaves the date
        // unchanged, while "day" acts like DatePart.Day.
        Date now_a = DateLib.dateAdd(now, 2, "date");
        Date now_b = DateLib.dateAdd(now, 2, "day");
        Date now_c = DateLib.dateAdd(now, 2, DatePart.Day);
        Date now_d = DateLib.dateAdd(now, -2, DatePart.Day);

        // Two days in seconds: 24 * 3600 = 86400, times 2 = 172800. This fits easily in int
        // arithmetic before widening to long.
        final long secondsDayDelte = 1 * 24 * 3600 * 2;
        Assert.assertEquals(DateLib.dateDiff(now, now_a, DatePart.Second), 0);
        Assert.assertEquals(DateLib.dateDiff(now, now_b, DatePart.Second), secondsDayDelte);
        Assert.assertEquals(DateLib.dateDiff(now_b, now_c, DatePart.Second), 0);
        // A negative amount moves backwards, and dateDiff returns the second argument minus the
        // first, which gives -172800.
        Assert.assertEquals(DateLib.dateDiff(now, now_d, DatePart.Second), -1 * secondsDayDelte);
    }

    @Test(dependsOnMethods = getEmptyTime)
    public void dateDiff() {
        long msec = System.currentTimeMillis();
        // One day in milliseconds: 86,400,000. It is computed in int, which is still below the int
        // limit, and then widened.
        long secposterice = 24 * 60 * 60 * 1000;
        Date now1 = new Date(msec);
        Date now2 = new Date(msec - secposterice);

        //seconds
        Assert.assertEquals(DateLib.dateDiff(now1, now1, DatePart.Second), 0);
        Assert.assertEquals(DateLib.dateDiff(now2, now2, DatePart.Second), 0);
        // now2 is a day before now1, so dateDiff(now1, now2) is -86400 seconds. The order of the
        // arguments decides the sign.
        Assert.assertEquals(DateLib.dateDiff(now1, now2, DatePart.Second), -1 * secposterice / 1000);
        Assert.assertEquals(DateLib.dateDiff(now2, now1, DatePart.Second), secposterice / 1000);

        //munites
        long mindif = 24 * 60;
        // 24 * 60 = 1440 minutes in a day. The hour and day checks below follow the same sign rule
        // with 24 and 1.
        Assert.assertEquals(DateLib.dateDiff(now1, now2, DatePart.Minute), -1 * mindif);
        Assert.assertEquals(DateLib.dateDiff(now2, now1, DatePart.Minute), mindif);

        //hours
        long hourdif = 24;
        Assert.assertEquals(DateLib.dateDiff(now1, now2, DatePart.Hour), -1 * hourdif);
        Assert.assertEquals(DateLib.dateDiff(now2, now1, DatePart.Hour), hourdif);

        //days
        long daydif = 1;
        Assert.assertEquals(DateLib.dateDiff(now1, now2, DatePart.Day), -1 * daydif);
        Assert.assertEquals(DateLib.dateDiff(now2, now1, DatePart.Day), daydif);

        //months
        long monthdif = 0;
        // The test expects 0 whole months for a one-day gap, in both directions.
        Assert.assertEquals(DateLib.dateDiff(now1, now2, DatePart.Month), monthdif);
        Assert.assertEquals(DateLib.dateDiff(now2, now1, DatePart.Month), monthdif);

        //years
        // test year differene
        Assert.assertEquals(DateLib.dateDiff(now1, DateLib.getEmptyTime(), DatePart.Year), -1 * now1.getYear());
        // Date.getYear counts years since 1900, and the empty time sits in 1900. So the year diff
        // equals getYear(), for example 100 when now is in the year 2000.
        Assert.assertEquals(DateLib.dateDiff(DateLib.getEmptyTime(), now1, DatePart.Year), now1.getYear());
    }

    @Test(dependsOnMethods = dateValue)
    public void dateTimeToString() {
        Date now = new Date();
        StringBuffer dateTimeStr = new StringBuffer();
        // The expected text pads month, day, hour, minute and second to two digits with '0'. The
        // year is appended as dateValue returns it.
        dateTimeStr.append(DateLib.dateValue(now, DatePart.Year)).append("-")
                .append(StringLib.padl(now.getMonth() + 1 + "", 2, '0')).append("-")
                .append(StringLib.padl(now.getDate() + "", 2, '0')).append(" ")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Hour), 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Minute), 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Second), 2, '0'));

        //yyyy-MM-dd HH:mm:ss format
        Assert.assertEquals(dateTimeStr.toString(), DateLib.dateTimeToString(now));
    }

    @Test
    public void dateToString() {
        Date now = new Date();
        StringBuffer dateStr = new StringBuffer();
        // The year is derived as 1900 + getYear() rather than through dateValue, which lets this
        // test run without any dependency.
        dateStr.append(1900 + now.getYear()).append("-").append(StringLib.padl(now.getMonth() + 1 + "", 2, '0')).append("-")
                .append(StringLib.padl(now.getDate() + "", 2, '0'));
        Assert.assertEquals(dateStr.toString(), DateLib.dateToString(now));
    }

    @Test
    public void dateValue() {
        Date now = new Date();
        // Calendar.getInstance uses the default time zone and locale, the same ones the Date
        // getters and DateLib are compared under.
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);

        String temp_dateValue0 = DateLib.dateValue(now, "date");
        String temp_dateValue1 = DateLib.dateValue(now, DatePart.Year);
        String temp_dateValue2 = DateLib.dateValue(now, DatePart.Month);
        String temp_dateValue3 = DateLib.dateValue(now, DatePart.Day);
        String temp_dateValue4 = DateLib.dateValue(now, DatePart.Hour);
        String temp_dateValue5 = DateLib.dateValue(now, DatePart.Minute);
        String temp_dateValue6 = DateLib.dateValue(now, DatePart.Second);
        String temp_dateValue7 = DateLib.dateValue(now, DatePart.Quarter);
        String temp_dateValue8 = DateLib.dateValue(now, DatePart.Week);

        // "date" is not a recognised part name, and the test expects an empty string for it rather
        // than an exception.
        Assert.assertEquals(temp_dateValue0, "");
        Assert.assertEquals(temp_dateValue1, cal.get(Calendar.YEAR) + "");
        // Month is compared with the zero-based Calendar.MONTH, so January is expected as "0".
        // That is unlike the +1 form used in the string tests.
        Assert.assertEquals(temp_dateValue2, cal.get(Calendar.MONTH) + "");
        // Day maps to DAY_OF_YEAR, not the day of the month, so the first of February is expected
        // as "32".
        Assert.assertEquals(temp_dateValue3, cal.get(Calendar.DAY_OF_YEAR) + "");
        Assert.assertEquals(temp_dateValue4, cal.get(Calendar.HOUR_OF_DAY) + "");
        Assert.assertEquals(temp_dateValue5, cal.get(Calendar.MINUTE) + "");
        Assert.assertEquals(temp_dateValue6, cal.get(Calendar.SECOND) + "");
        // Quarter is month / 3 + 1 with zero-based months. August is 7, 7 / 3 = 2, so the expected
        // quarter is 3.
        Assert.assertEquals(temp_dateValue7, cal.get(Calendar.MONTH) / 3 + 1 + "");
        // WEEK_OF_YEAR follows the default locale's first-day-of-week and minimal-days rules.
        Assert.assertEquals(temp_dateValue8, cal.get(Calendar.WEEK_OF_YEAR) + "");
    }

    // An empty dependsOnMethods list means no ordering constraint, the same as a plain @Test.
    @Test(dependsOnMethods = {})
    public void emptyTime() {
        Date now = new Date();
        Date now_a = DateLib.emptyTime(now);
        StringBuffer timeStr = new StringBuffer();
        timeStr.append(StringLib.padl(DateLib.dateValue(now_a, DatePart.Hour), 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now_a, DatePart.Minute) + "", 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now_a, DatePart.Second), 2, '0'));

        //HH:mm:ss format
        Assert.assertEquals(timeStr.toString(), "00:00:00");
    }

    @Test(dependsOnMethods = dateToString)
    public void formatDate() {
        Date now = new Date();
        // The one-argument form is expected to use slashes with a space before the time, which
        // differs from the dashes of dateTimeToString.
        String temp_formatDate = DateLib.formatDate(now);
        StringBuffer dateTimeStr = new StringBuffer();
        dateTimeStr.append(DateLib.dateValue(now, DatePart.Year)).append("/")
                .append(StringLib.padl(now.getMonth() + 1 + "", 2, '0')).append("/")
                .append(StringLib.padl(now.getDate() + "", 2, '0')).append(" ")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Hour), 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Minute), 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Second), 2, '0'));

        // yyyy/MM/dd HH:mm:ss format
        Assert.assertEquals(temp_formatDate, dateTimeStr.toString());

        // yyyy-MM-dd format
        String pattern = "yyyy-MM-dd";
        // The custom pattern "yyyy-MM-dd" must give exactly what dateToString gives.
        String temp_formatDate_customise = DateLib.formatDate(now, pattern);
        Assert.assertEquals(DateLib.dateToString(now), temp_formatDate_customise);
    }

    @Test
    public void genShowTime() {
        // test normal times
        Assert.assertEquals(DateLib.genShowTime(1 * 24 * 60 * 60), 1 + " days " + 0 + " hours");
        // The input is in seconds. The 86400 above is expected as "1 days 0 hours", and a value
        // under a minute as seconds alone.
        Assert.assertEquals(DateLib.genShowTime(10), 10 + " seconds");
    }

    @Test(dependsOnMethods = {formatDate, dateTimeToString})
    public void getCurDate() {
        Date now = new Date();
        Date temp_getCurDate = DateLib.getCurDate();

        String pattern = "yyyy-MM-dd";
        // Only the date part is compared, because getCurDate keeps today's date and clears the
        // time.
        Assert.assertEquals(DateLib.formatDate(now, pattern), DateLib.formatDate(temp_getCurDate, pattern));
        // The text is "yyyy-MM-dd HH:mm:ss", so splitting on the single space and taking index 1
        // gives the time part.
        Assert.assertEquals(DateLib.dateTimeToString(temp_getCurDate).split(" ")[1], "00:00:00");
    }

    @Test(dependsOnMethods = dateTimeToString)
    public void getEmptyTime() {
        Date temp_getEmptyTime = DateLib.getEmptyTime();
        // Whatever getEmptyTime returns must be recognised by isEmptyDate.
        Assert.assertTrue(DateLib.isEmptyDate(temp_getEmptyTime));
    }

    @Test(dependsOnMethods = dateTimeToString)
    public void getMaxDate() {
        // test get max date
        Date temp_getMax = DateLib.getMaxDate();
        // The maximum date is expected as the last second of year 9999.
        Assert.assertEquals(DateLib.dateTimeToString(temp_getMax), "9999-12-31 23:59:59");
    }

    @Test(dependsOnMethods = dateDiff)
    public void getTomorrow() {
        // The result must be exactly one day after the current time by dateDiff's day count.
        Assert.assertEquals(DateLib.dateDiff(new Date(), DateLib.getTomorrow(), DatePart.Day), 1);
    }

    @Test
    public void isCurTimeValid() {
        // test input missing
        Assert.assertFalse(DateLib.isCurTimeValid(null, null));
        // test all time
        Assert.assertTrue(DateLib.isCurTimeValid("", ""));
        // Null bounds are rejected, empty bounds mean the whole day, and unpadded parts such as
        // "0:0:0" are accepted.
        Assert.assertTrue(DateLib.isCurTimeValid("0:0:0", "23:59:59"));
    }

    @Test(dependsOnMethods = dateDiff)
    public void isEqualsDate() {
        Date now = new Date();
        Date emtpyDate = DateLib.getEmptyTime();
        // test same date
        Assert.assertTrue(DateLib.isEqualsDate(now, now));
        // Both argument orders are checked below, so isEqualsDate must give the same answer either
        // way round.
        Assert.assertTrue(DateLib.isEqualsDate(emtpyDate, emtpyDate));
        // test different date
        Assert.assertFalse(DateLib.isEqualsDate(now, emtpyDate));
        Assert.assertFalse(DateLib.isEqualsDate(emtpyDate, now));
    }

    @Test
    public void timeToString() {
        Date now = new Date();
        StringBuffer timeStr = new StringBuffer();
        timeStr.append(StringLib.padl(DateLib.dateValue(now, DatePart.Hour), 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Minute), 2, '0')).append(":")
                .append(StringLib.padl(DateLib.dateValue(now, DatePart.Second), 2, '0'));

        //HH:mm:ss format
        Assert.assertEquals(timeStr.toString(), DateLib.timeToString(now));
    }

    @Test(dependsOnMethods = timeToString)
    public void toEndTime() {
        Date now = new Date();
        Date temp_toEnd = DateLib.toEndTime(now);
        // The time of day is moved to the last second of the day, while only the time part is
        // checked.
        Assert.assertEquals(DateLib.timeToString(temp_toEnd), "23:59:59");
    }

    @Test(dependsOnMethods = timeToString)
    public void toStartTime() {
        Date now = new Date();
        Date temp_toStartM = DateLib.toStartTime(now);
        // The time of day is moved to midnight, checked through timeToString.
        Assert.assertEquals(DateLib.timeToString(temp_toStartM), "00:00:00");
    }

}
