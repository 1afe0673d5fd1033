/*
 * Groups the QEBI field definitions into three lists: fields to group by, calculated fields, and
 * plain fields.
 */
package com.zaldator.core.share.qebi;

import java.util.ArrayList;
import java.util.List;

public class QEBIFieldsSetup {
  private List<QEBIField> groupbyFields;
  private List<QEBICalcField> calcFields;
  private List<QEBIField> normalFields;

  /**
   * All three lists start empty, so the getters return a list that can be added to until a setter
   * replaces it.
   */
  public QEBIFieldsSetup() {
    groupbyFields = new ArrayList<>();
    calcFields = new ArrayList<>();
    normalFields = new ArrayList<>();
  }

  public List<QEBIField> getGroupbyFields() {
    return groupbyFields;
  }

  /**
   * Stores the given reference as is; later changes to the caller's list show through here, and
   * passing null makes the getter return null.
   */
  public void setGroupbyFields(List<QEBIField> groupbyFields) {
    this.groupbyFields = groupbyFields;
  }

  public List<QEBICalcField> getCalcFields() {
    return calcFields;
  }

  public void setCalcFields(List<QEBICalcField> calcFields) {
    this.calcFields = calcFields;
  }

  public List<QEBIField> getNormalFields() {
    return normalFields;
  }

  public void setNormalFields(List<QEBIField> normalFields) {
    this.normalFields = normalFields;
  }
}
