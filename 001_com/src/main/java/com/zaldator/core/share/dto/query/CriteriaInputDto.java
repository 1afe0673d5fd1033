/*
 * Pairs a criteria operator with its comparison values as a serializable bean.
 */
package com.zaldator.core.share.dto.query;

import com.zaldator.core.share.query.CriteriaOperator;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * A criteria input of a query: the operator and the values it compares with.
 */
public class CriteriaInputDto implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Starts as Unsupported rather than null.
   */
  private CriteriaOperator operator = CriteriaOperator.Unsupported;

  /**
   * Starts as an empty LinkedList; the setter can replace it with any list, null included.
   */
  private List<Object> values = new LinkedList<>();

  public CriteriaOperator getOperator() {
    return operator;
  }

  public void setOperator(CriteriaOperator operator) {
    this.operator = operator;
  }

  public List<Object> getValues() {
    return values;
  }

  public void setValues(List<Object> values) {
    this.values = values;
  }
}
