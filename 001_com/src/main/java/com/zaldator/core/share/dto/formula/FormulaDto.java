package com.zaldator.core.share.dto.formula;

import java.io.Serializable;
import java.util.Map;

/**
 * A formula to run, with the data it may refer to and the type its result is converted to.
 */
public class FormulaDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private String formula;

  private Map<String, Object> data;

  private FormulaReturnType type = FormulaReturnType.STRING;

  // when true a failing formula throws instead of giving ""
  private boolean throwEx;

  public String getFormula() {
    return formula;
  }

  public void setFormula(String formula) {
    this.formula = formula;
  }

  public Map<String, Object> getData() {
    return data;
  }

  public void setData(Map<String, Object> data) {
    this.data = data;
  }

  public FormulaReturnType getType() {
    return type;
  }

  public void setType(FormulaReturnType type) {
    this.type = type;
  }

  public boolean isThrowEx() {
    return throwEx;
  }

  public void setThrowEx(boolean throwEx) {
    this.throwEx = throwEx;
  }
}
