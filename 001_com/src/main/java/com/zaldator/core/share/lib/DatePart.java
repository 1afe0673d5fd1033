package com.zaldator.core.share.lib;

/**
 * A part of a date or a unit of time, for DateLib (dateAdd, dateDiff, dateValue). Day is the day
 * of the year and Day_Month the day of the month when a value is read.
 */
public enum DatePart {
  Year(1), Quarter(2), Month(3), Week(4), Day(5), Day_Month(6), Hour(7), Minute(8), Second(9), Millisecond(10);

  private final int value;

  DatePart(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * The part of that name, case ignored ("day", "Month" ...); null when no part has it.
   */
  public static DatePart getDatePart(String name) {
    if (name != null) {
      for (DatePart part : values()) {
        if (part.name().equalsIgnoreCase(name.trim())) {
          return part;
        }
      }
    }
    return null;
  }
}
