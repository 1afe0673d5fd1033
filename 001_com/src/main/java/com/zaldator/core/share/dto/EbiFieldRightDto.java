/*
 * Ties a FieldRight to one column, identified by its ebi name, column name, column type and a
 * numeric field group. The strings default to empty and the field group to 0.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class EbiFieldRightDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private long fieldGroup;

  private String ebiName = "";

  private String columnType = "";

  private String columnName = "";

  /**
   * Starts as null until set, unlike EbiTableColumn, whose right defaults to editable. Callers
   * must handle a missing right.
   */
  private FieldRight fieldRight;

  public long getFieldGroup() {
    return fieldGroup;
  }

  public void setFieldGroup(long fieldGroup) {
    this.fieldGroup = fieldGroup;
  }

  public String getEbiName() {
    return ebiName;
  }

  public void setEbiName(String ebiName) {
    this.ebiName = ebiName;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public FieldRight getFieldRight() {
    return fieldRight;
  }

  public void setFieldRight(FieldRight fieldRight) {
    this.fieldRight = fieldRight;
  }

  public String getColumnType() {
    return columnType;
  }

  public void setColumnType(String columnType) {
    this.columnType = columnType;
  }
}
