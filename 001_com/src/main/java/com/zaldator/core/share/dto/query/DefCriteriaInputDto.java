/*
 * Holds one criteria definition input: an operator and the list of value formulas it works on,
 * with both fields freely replaceable through setters.
 */
package com.zaldator.core.share.dto.query;

import com.zaldator.core.share.query.CriteriaOperator;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class DefCriteriaInputDto implements Serializable {
  private static final long serialVersionUID = -3265213785285720628L;

  /**
   * Starts as Unsupported, so an instance whose operator was never set reads as that value instead
   * of null.
   */
  private CriteriaOperator operator = CriteriaOperator.Unsupported;
  private List<String> valueFormulas = new LinkedList<>();

  public CriteriaOperator getOperator() {
    return operator;
  }

  public void setOperator(CriteriaOperator operator) {
    this.operator = operator;
  }

  public List<String> getValueFormulas() {
    return valueFormulas;
  }

  public void setValueFormulas(List<String> valueFormulas) {
    this.valueFormulas = valueFormulas;
  }
}
