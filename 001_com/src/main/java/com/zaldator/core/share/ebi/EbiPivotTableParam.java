/*
 * Parameter object for building a pivot table: row and column grouping fields, statistic fields
 * and an order flag, with each list starting empty. The add methods filter entries, but the
 * setters do not.
 */
package com.zaldator.core.share.ebi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbiPivotTableParam implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<EbiCalcColumn> rowFields = new ArrayList<>();

  private List<EbiCalcColumn> colFields = new ArrayList<>();

  private List<EbiStatistic> calcFields = new ArrayList<>();

  private boolean order = false;

  public List<EbiCalcColumn> getRowFields() {
    return rowFields;
  }

  /**
   * Replaces the list as a whole, without the key check that addRowField applies.
   */
  public void setRowFields(List<EbiCalcColumn> rowFields) {
    this.rowFields = rowFields;
  }

  public List<EbiCalcColumn> getColFields() {
    return colFields;
  }

  public void setColFields(List<EbiCalcColumn> colFields) {
    this.colFields = colFields;
  }

  public List<EbiStatistic> getCalcFields() {
    return calcFields;
  }

  public void setCalcFields(List<EbiStatistic> calcFields) {
    this.calcFields = calcFields;
  }

  /**
   * A column with no field key, or whose key text is the empty string, is dropped without notice;
   * a null key text still passes this check.
   */
  public void addRowField(EbiCalcColumn column) {
    if (column.getFieldKey() != null && !"".equals(column.getFieldKey().getFieldKey())) {
      this.rowFields.add(column);
    }
  }

  public void addColField(EbiCalcColumn column) {
    if (column.getFieldKey() != null && !"".equals(column.getFieldKey().getFieldKey())) {
      this.colFields.add(column);
    }
  }

  /**
   * Statistics use the same key filter as the row and column fields.
   */
  public void addCalcField(EbiStatistic statistic) {
    if (statistic.getFieldKey() != null && !"".equals(statistic.getFieldKey().getFieldKey())) {
      this.calcFields.add(statistic);
    }
  }

  public boolean isOrder() {
    return order;
  }

  public void setOrder(boolean order) {
    this.order = order;
  }


}
