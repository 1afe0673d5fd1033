/*
 * Describes one QEBI field by key and message code, with a flag for lookup fields.
 */
package com.zaldator.core.share.qebi;

public class QEBIField {
  private String fieldKey;
  private String messcode;
  private boolean lookup;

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

  public boolean isLookup() {
    return lookup;
  }

  public void setLookup(boolean lookup) {
    this.lookup = lookup;
  }
}
