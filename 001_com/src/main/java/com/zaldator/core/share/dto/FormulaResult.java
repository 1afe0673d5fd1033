package com.zaldator.core.share.dto;

import java.io.Serializable;

/**
 * The value a formula gives and whether it used a variable that was not defined.
 */
public class FormulaResult implements Serializable {

  private static final long serialVersionUID = 1L;

  private Object value;

  private boolean usingUndefinedVar;

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public boolean isUsingUndefinedVar() {
    return usingUndefinedVar;
  }

  public void setUsingUndefinedVar(boolean usingUndefinedVar) {
    this.usingUndefinedVar = usingUndefinedVar;
  }
}
