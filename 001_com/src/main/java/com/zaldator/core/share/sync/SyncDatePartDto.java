package com.zaldator.core.share.sync;

import java.io.Serializable;
import java.util.Date;

/**
 * A date range of the data to synchronise (one partition of a large update) and how many rows it holds.
 */
public class SyncDatePartDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private Date beginDate;

  private Date endDate;

  private int qty;

  public Date getBeginDate() {
    return beginDate;
  }

  public void setBeginDate(Date beginDate) {
    this.beginDate = beginDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public int getQty() {
    return qty;
  }

  public void setQty(int qty) {
    this.qty = qty;
  }
}
