package com.zaldator.core.share.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date arithmetic and the dates of the system: the empty date (1900-01-01 00:00:00, what an unset
 * date column holds) and the max date (9999-12-31 23:59:59). Dates are read in the server's time
 * zone.
 */
public class DateLib {

  private static final long SECOND = 1000L;
  private static final long MINUTE = 60 * SECOND;
  private static final long HOUR = 60 * MINUTE;
  private static final long DAY = 24 * HOUR;

  public static Date getCurTime() {
    return new Date();
  }

  /** Today at 00:00:00. */
  public static Date getCurDate() {
    return emptyTime(new Date());
  }

  /** Tomorrow at 00:00:00. */
  public static Date getTomorrow() {
    return dateAdd(getCurDate(), 1, DatePart.Day);
  }

  /** 1900-01-01 00:00:00, the date an unset date holds. */
  public static Date getEmptyTime() {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
    return cal.getTime();
  }

  /** 9999-12-31 23:59:59. */
  public static Date getMaxDate() {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(9999, Calendar.DECEMBER, 31, 23, 59, 59);
    return cal.getTime();
  }

  /** Null, or a day on or before the empty date's day. */
  public static boolean isEmptyDate(Date date) {
    return date == null || dateDiff(getEmptyTime(), date, DatePart.Day) <= 0;
  }

  /** Null, or a time on or before the empty date. */
  public static boolean isEmptyDateTime(Date date) {
    return date == null || date.getTime() <= getEmptyTime().getTime();
  }

  /** Whether both are the same day (the time of day is not compared); two nulls are equal. */
  public static boolean isEqualsDate(Date src, Date tar) {
    if (src == null || tar == null) {
      return src == tar;
    }
    return toLocalDate(src).equals(toLocalDate(tar));
  }

  /** The same day at 00:00:00.000; null for null. */
  public static Date emptyTime(Date date) {
    if (date == null) {
      return null;
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTime();
  }

  public static Date toStartTime(Date date) {
    return emptyTime(date);
  }

  /** The same day at 23:59:59; null for null. */
  public static Date toEndTime(Date date) {
    if (date == null) {
      return null;
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(emptyTime(date));
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    return cal.getTime();
  }

  /**
   * The date moved by count parts (negative counts move back); null for null. A null part leaves
   * the date as it is.
   */
  public static Date dateAdd(Date date, int count, DatePart part) {
    if (date == null) {
      return null;
    }
    if (part == null) {
      return new Date(date.getTime());
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    switch (part) {
      case Year:
        cal.add(Calendar.YEAR, count);
        break;
      case Quarter:
        cal.add(Calendar.MONTH, count * 3);
        break;
      case Month:
        cal.add(Calendar.MONTH, count);
        break;
      case Week:
        cal.add(Calendar.DAY_OF_MONTH, count * 7);
        break;
      case Day:
      case Day_Month:
        cal.add(Calendar.DAY_OF_MONTH, count);
        break;
      case Hour:
        cal.add(Calendar.HOUR_OF_DAY, count);
        break;
      case Minute:
        cal.add(Calendar.MINUTE, count);
        break;
      case Second:
        cal.add(Calendar.SECOND, count);
        break;
      default:
        cal.add(Calendar.MILLISECOND, count);
    }
    return cal.getTime();
  }

  /** As dateAdd with the part named (DatePart.getDatePart: "day", "month" ...). */
  public static Date dateAdd(Date date, int count, String part) {
    return dateAdd(date, count, DatePart.getDatePart(part));
  }

  /**
   * How many parts tar is after src (negative when before). Years, quarters, months and days count
   * calendar boundaries (2020-12-31 to 2021-01-01 is 1 day, 1 month, 1 year; weeks are the days
   * / 7); hours, minutes, seconds and milliseconds count the time elapsed. 0 when a date or the
   * part is missing.
   */
  public static long dateDiff(Date src, Date tar, DatePart part) {
    if (src == null || tar == null || part == null) {
      return 0L;
    }
    switch (part) {
      case Year:
        return toLocalDate(tar).getYear() - toLocalDate(src).getYear();
      case Quarter:
        return quarterIndex(toLocalDate(tar)) - quarterIndex(toLocalDate(src));
      case Month:
        return monthIndex(toLocalDate(tar)) - monthIndex(toLocalDate(src));
      case Week:
        return ChronoUnit.DAYS.between(toLocalDate(src), toLocalDate(tar)) / 7;
      case Day:
      case Day_Month:
        return ChronoUnit.DAYS.between(toLocalDate(src), toLocalDate(tar));
      case Hour:
        return (tar.getTime() - src.getTime()) / HOUR;
      case Minute:
        return (tar.getTime() - src.getTime()) / MINUTE;
      case Second:
        return (tar.getTime() - src.getTime()) / SECOND;
      default:
        return tar.getTime() - src.getTime();
    }
  }

  /** As dateDiff with the part named (DatePart.getDatePart: "day", "month" ...). */
  public static long dateDiff(Date src, Date tar, String part) {
    return dateDiff(src, tar, DatePart.getDatePart(part));
  }

  private static long monthIndex(LocalDate date) {
    return date.getYear() * 12L + date.getMonthValue() - 1;
  }

  private static long quarterIndex(LocalDate date) {
    return date.getYear() * 4L + (date.getMonthValue() - 1) / 3;
  }

  /** The day of the date in the server's zone (by its millis: java.sql.Date has no instant). */
  private static LocalDate toLocalDate(Date date) {
    return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
  }

  /**
   * The part of the date as a number in text: the year, the quarter (1-4), the month (1-12), the
   * week of the year, the day of the year (Day), the day of the month (Day_Month), the hour
   * (0-23), the minute, the second or the millisecond. "" for a null date or part.
   */
  public static String dateValue(Date date, DatePart part) {
    if (date == null || part == null) {
      return "";
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    switch (part) {
      case Year:
        return String.valueOf(cal.get(Calendar.YEAR));
      case Quarter:
        return String.valueOf(cal.get(Calendar.MONTH) / 3 + 1);
      case Month:
        return String.valueOf(cal.get(Calendar.MONTH) + 1);
      case Week:
        return String.valueOf(cal.get(Calendar.WEEK_OF_YEAR));
      case Day:
        return String.valueOf(cal.get(Calendar.DAY_OF_YEAR));
      case Day_Month:
        return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
      case Hour:
        return String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
      case Minute:
        return String.valueOf(cal.get(Calendar.MINUTE));
      case Second:
        return String.valueOf(cal.get(Calendar.SECOND));
      default:
        return String.valueOf(cal.get(Calendar.MILLISECOND));
    }
  }

  /** As dateValue with the part named (DatePart.getDatePart); "" for an unknown name. */
  public static String dateValue(Date date, String part) {
    return dateValue(date, DatePart.getDatePart(part));
  }

  /** "yyyy-MM-dd"; null for null. */
  public static String dateToString(Date date) {
    return formatDate(date, DateFormatLib.DATE_PATTERN);
  }

  /** "yyyy-MM-dd HH:mm:ss"; null for null. */
  public static String dateTimeToString(Date date) {
    return formatDate(date, DateFormatLib.DATETIME_PATTERN);
  }

  /** "HH:mm:ss"; null for null. */
  public static String timeToString(Date date) {
    return formatDate(date, DateFormatLib.TIME_PATTERN);
  }

  /** "yyyy/MM/dd HH:mm:ss"; null for null. */
  public static String formatDate(Date date) {
    return formatDate(date, "yyyy/MM/dd HH:mm:ss");
  }

  /** The date as text by the pattern (SimpleDateFormat); null for null. */
  public static String formatDate(Date date, String pattern) {
    if (date == null) {
      return null;
    }
    return new SimpleDateFormat(pattern).format(date);
  }

  /**
   * The date read by the pattern; null when the text is empty or does not fit.
   */
  public static Date createDateWithFormat(String value, String pattern) {
    return DateFormatLib.str2Date(value, pattern);
  }

  /** A date written "yyyy-M-d" (or with "/"); null when it does not fit. */
  public static Date parseDate(String value) {
    return parse(value, "yyyy-M-d");
  }

  /** A date and time written "yyyy-M-d H:m:s" (or with "/"); null when it does not fit. */
  public static Date parseDateTime(String value) {
    return parse(value, "yyyy-M-d H:m:s");
  }

  /**
   * The date written "yyyy-M-d" (or with "/") at the time written "H:m:s" or "H:m" (00:00:00 when
   * the time is empty); null when they do not fit.
   */
  public static Date createDate(String date, String time) {
    if (date == null || date.trim().isEmpty()) {
      return null;
    }
    String timeStr = time == null ? "" : time.trim();
    if (timeStr.isEmpty()) {
      timeStr = "0:0:0";
    } else if (timeStr.split(":").length == 2) {
      timeStr = timeStr + ":0";
    }
    return parse(date.trim() + " " + timeStr, "yyyy-M-d H:m:s");
  }

  private static Date parse(String value, String pattern) {
    if (value == null || value.trim().isEmpty()) {
      return null;
    }
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    format.setLenient(false);
    try {
      return format.parse(value.trim().replace('/', '-'));
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * The date's wall-clock time in the given zone ("GMT+8", "Asia/Hong_Kong" ...), as a date of the
   * server's zone; null for null.
   */
  public static Date convertDateByTimeZone(Date date, String timeZone) {
    if (date == null || timeZone == null) {
      return date;
    }
    long time = date.getTime();
    long offset = TimeZone.getTimeZone(timeZone).getOffset(time) - TimeZone.getDefault().getOffset(time);
    return new Date(time + offset);
  }

  /**
   * A length of time in words: "2 days 3 hours", "3 hours 5 minutes", "5 minutes 10 seconds" or
   * "10 seconds".
   */
  public static String genShowTime(int seconds) {
    long days = seconds / (DAY / SECOND);
    long hours = seconds % (DAY / SECOND) / (HOUR / SECOND);
    long minutes = seconds % (HOUR / SECOND) / (MINUTE / SECOND);
    long secs = seconds % (MINUTE / SECOND);
    if (days != 0) {
      return days + " days " + hours + " hours";
    } else if (hours != 0) {
      return hours + " hours " + minutes + " minutes";
    } else if (minutes != 0) {
      return minutes + " minutes " + secs + " seconds";
    }
    return secs + " seconds";
  }

  /** Whether the time of day now lies in the window (see isTimeValid). */
  public static boolean isCurTimeValid(String startTime, String endTime) {
    return isTimeValid(startTime, endTime, getCurTime(), true);
  }

  /**
   * Whether the time of day of date lies in the window from startTime to endTime ("H:m:s" or
   * "H:m"; an empty start is 00:00:00, an empty end 23:59:59; a start after the end is a window
   * over midnight). withEnds counts the ends as inside. False when a time is null or unreadable.
   */
  public static boolean isTimeValid(String startTime, String endTime, Date date, boolean withEnds) {
    if (startTime == null || endTime == null || date == null) {
      return false;
    }
    int start = startTime.trim().isEmpty() ? 0 : secondOfDay(startTime);
    int end = endTime.trim().isEmpty() ? 24 * 3600 - 1 : secondOfDay(endTime);
    if (start < 0 || end < 0) {
      return false;
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    int now = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
    boolean afterStart = withEnds ? now >= start : now > start;
    boolean beforeEnd = withEnds ? now <= end : now < end;
    if (start <= end) {
      return afterStart && beforeEnd;
    }
    return afterStart || beforeEnd;
  }

  /** Seconds from midnight of "H:m:s" or "H:m"; -1 when unreadable. */
  private static int secondOfDay(String time) {
    String[] parts = time.trim().split(":");
    if (parts.length < 2 || parts.length > 3) {
      return -1;
    }
    try {
      int hour = Integer.parseInt(parts[0].trim());
      int minute = Integer.parseInt(parts[1].trim());
      int second = parts.length == 3 ? Integer.parseInt(parts[2].trim()) : 0;
      if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
        return -1;
      }
      return hour * 3600 + minute * 60 + second;
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
