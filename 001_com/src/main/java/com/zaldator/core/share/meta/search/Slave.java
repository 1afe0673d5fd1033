/*
 * Serializable holder of a slave EJB name, an applyTo string and a list of extension columns. Both
 * strings start empty, and the list starts empty rather than null.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Slave implements Serializable {
  private static final long serialVersionUID = 1L;
  private String slaveEjb = "";
  private String applyTo = "";
  private List<StCol> extCols = new ArrayList<>();

  public String getSlaveEjb() {
    return this.slaveEjb;
  }

  public void setSlaveEjb(String slaveEjb) {
    this.slaveEjb = slaveEjb;
  }

  /**
   * Returns the stored list itself, so changes the caller makes to it show up in this object.
   */
  public List<StCol> getExtCols() {
    return this.extCols;
  }

  public void setExtCols(List<StCol> extCols) {
    this.extCols = extCols;
  }

  /**
   * Null columns are skipped.
   */
  public void addExtCol(StCol extCol) {
    if (extCol != null) {
      this.extCols.add(extCol);
    }

  }

  public String getApplyTo() {
    return this.applyTo;
  }

  public void setApplyTo(String applyTo) {
    this.applyTo = applyTo;
  }
}
