package com.zaldator.core.share.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates to and from text by pattern (SimpleDateFormat, not lenient). The default patterns are
 * "yyyy-MM-dd" for a date, "yyyy-MM-dd HH:mm:ss" for a date and time and "HH:mm:ss" for a time.
 * Text that does not fit gives null; a null date gives "".
 */
public class DateFormatLib {

  public static final String DATE_PATTERN = "yyyy-MM-dd";
  public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
  public static final String TIME_PATTERN = "HH:mm:ss";

  /**
   * The date the text starts with, read by the pattern (text after it is ignored); null when the
   * text is empty or does not fit.
   */
  public static Date str2Date(String value, String pattern) {
    if (value == null || value.trim().isEmpty() || pattern == null || pattern.isEmpty()) {
      return null;
    }
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    format.setLenient(false);
    try {
      return format.parse(value.trim());
    } catch (ParseException | IllegalArgumentException e) {
      return null;
    }
  }

  /** The date as text by the pattern; "" for null. */
  public static String date2Str(Date date, String pattern) {
    if (date == null || pattern == null) {
      return "";
    }
    return new SimpleDateFormat(pattern).format(date);
  }

  public static Date createDate(String value) {
    return str2Date(value, DATE_PATTERN);
  }

  public static Date createDate(String value, String pattern) {
    return str2Date(value, pattern);
  }

  public static Date createDateTime(String value) {
    return str2Date(value, DATETIME_PATTERN);
  }

  public static Date createDateTime(String value, String pattern) {
    return str2Date(value, pattern);
  }

  public static Date createTime(String value) {
    return str2Date(value, TIME_PATTERN);
  }

  public static Date createTime(String value, String pattern) {
    return str2Date(value, pattern);
  }

  public static String getDateFormat(Date date) {
    return date2Str(date, DATE_PATTERN);
  }

  public static String getDateTimeFormat(Date date) {
    return date2Str(date, DATETIME_PATTERN);
  }

  public static String getTimeFormat(Date date) {
    return date2Str(date, TIME_PATTERN);
  }
}
