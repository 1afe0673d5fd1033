package com.zaldator.core.share.data.isg;

import java.io.Serializable;

/**
 * A field (with its date part) to group or sort report data on, and the direction.
 */
public class GroupField implements Serializable {
  private static final long serialVersionUID = 1L;

  private DataPartField field;
  private boolean ascending = true;

  public DataPartField getField() {
    return field;
  }

  public void setField(DataPartField field) {
    this.field = field;
  }

  public boolean isAscending() {
    return ascending;
  }

  public void setAscending(boolean ascending) {
    this.ascending = ascending;
  }
}
