/*
 * Pairs a field name with a pattern key and message text. It also holds a value that the
 * constructor leaves null and that setValue fills in later. This class does not implement
 * Serializable.
 */
package com.zaldator.workflow.data;

public class DynamicField {
  private String fieldName;
  private String patternKey;
  private String mess;
  private Object value;

  public DynamicField(String fieldName, String patternKey, String mess) {
    this.fieldName = fieldName;
    this.patternKey = patternKey;
    this.mess = mess;
  }

  public String getFieldName() {
    return fieldName;
  }

  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  public String getMess() {
    return mess;
  }

  public void setMess(String mess) {
    this.mess = mess;
  }

  public String getPatternKey() {
    return patternKey;
  }

  public void setPatternKey(String patternKey) {
    this.patternKey = patternKey;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
