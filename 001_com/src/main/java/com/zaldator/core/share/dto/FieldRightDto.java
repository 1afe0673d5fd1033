/*
 * Describes one field-level right as a serializable bean; the module, table and column name the
 * field it applies to, and no accessor checks or normalises them.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

/**
 * The right a user has on one field (table column) of a module.
 */
public class FieldRightDto implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Primitive long, so an unset group reads 0.
   */
  private long fieldGroup;

  private String moduleName;

  private String tableName;

  private String columnName;

  /**
   * Null until set; nothing here supplies a default right.
   */
  private FieldRight fieldRight;

  public long getFieldGroup() {
    return fieldGroup;
  }

  public void setFieldGroup(long fieldGroup) {
    this.fieldGroup = fieldGroup;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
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
}
