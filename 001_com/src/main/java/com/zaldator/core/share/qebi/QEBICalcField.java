/*
 * Describes one computed field for a QEBI query: which field to use, its message code, and the
 * kind of calculation.
 */
package com.zaldator.core.share.qebi;

public class QEBICalcField {
  private String fieldKey;
  private String messcode;
  /**
   * Defaults to "SUM", so a field with no explicit type is still aggregated.
   */
  private String calcType = "SUM";

  public String getFieldKey() {
    return fieldKey;
  }

  public void setFieldKey(String fieldKey) {
    this.fieldKey = fieldKey;
  }

  public String getMesscode() {
    return messcode;
  }

  public void setMesscode(String messcode) {
    this.messcode = messcode;
  }

  public String getCalcType() {
    return calcType;
  }

  public void setCalcType(String calcType) {
    this.calcType = calcType;
  }
}
