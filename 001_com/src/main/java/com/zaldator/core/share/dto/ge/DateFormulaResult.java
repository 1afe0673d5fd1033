package com.zaldator.core.share.dto.ge;

import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;

import java.io.Serializable;
import java.util.Date;

/**
 * The period a date formula gives: it starts at startDate and lasts one datePart (a day, week,
 * month, quarter or year); endDate is its last second.
 */
public class DateFormulaResult implements Serializable {

  private static final long serialVersionUID = 1L;

  private Date startDate;

  private DatePart datePart;

  public DateFormulaResult(Date startDate, DatePart datePart) {
    this.startDate = startDate;
    this.datePart = datePart;
  }

  public Date getStartDate() {
    return startDate;
  }

  public DatePart getDatePart() {
    return datePart;
  }

  /**
   * The last second of the period, e.g. 2024-05-31 23:59:59 for the month starting 2024-05-01.
   */
  public Date getEndDate() {
    return DateLib.dateAdd(DateLib.dateAdd(startDate, 1, datePart), -1, DatePart.Second);
  }
}
