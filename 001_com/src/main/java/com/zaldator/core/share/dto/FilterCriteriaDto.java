package com.zaldator.core.share.dto;

import com.zaldator.core.share.meta.search.Operators;

import java.io.Serializable;

/**
 * One criteria of a filter: a field compared by an operator with a value or a formula.
 */
public class FilterCriteriaDto extends FilterCriteria implements Serializable {

  private static final long serialVersionUID = 1L;

  private String field;

  private Operators operator;

  // an operator that Operators does not define (e.g. a date formula operator) is kept here
  private String extraOperator;

  // a single value, or an Object[] for IN/NOTIN
  private Object value;

  private String formula;

  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  public Operators getOperator() {
    return operator;
  }

  public void setOperator(Operators operator) {
    this.operator = operator;
  }

  public String getExtraOperator() {
    return extraOperator;
  }

  public void setExtraOperator(String extraOperator) {
    this.extraOperator = extraOperator;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public String getFormula() {
    return formula;
  }

  public void setFormula(String formula) {
    this.formula = formula;
  }
}
