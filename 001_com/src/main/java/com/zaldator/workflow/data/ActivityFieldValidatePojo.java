/*
 * Serializable holder for a list of ConditionPojo entries. The constructor starts the list empty,
 * so getConPojos returns null only if setConPojos was given null.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityFieldValidatePojo implements Serializable {

  private static final long serialVersionUID = 1L;
  private List<ConditionPojo> conPojos;

  public ActivityFieldValidatePojo() {
    setConPojos(new ArrayList<>());
  }

  public List<ConditionPojo> getConPojos() {
    return conPojos;
  }

  public void setConPojos(List<ConditionPojo> conPojos) {
    this.conPojos = conPojos;
  }
}
