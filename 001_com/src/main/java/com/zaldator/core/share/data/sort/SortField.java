package com.zaldator.core.share.data.sort;

import java.io.Serializable;

/**
 * A column to sort a SqlTable on and its direction (ascending unless set otherwise).
 */
public class SortField implements IsortField, Serializable {
  private static final long serialVersionUID = 1L;

  private String fieldName;
  private boolean ascending = true;

  @Override
  public String getFieldName() {
    return fieldName;
  }

  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  @Override
  public boolean isAscending() {
    return ascending;
  }

  public void setAscending(boolean ascending) {
    this.ascending = ascending;
  }
}
