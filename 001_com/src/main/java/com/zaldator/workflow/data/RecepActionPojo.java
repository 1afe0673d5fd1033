/*
 * Extends BaseActionPojo with a list of PatorCond conditions, created on the first addDynamicCond
 * call.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecepActionPojo extends BaseActionPojo implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<PatorCond> dynamicCond;

  public List<PatorCond> getDynamicCond() {
    return dynamicCond;
  }

  public void setDynamicCond(List<PatorCond> dynamicCond) {
    this.dynamicCond = dynamicCond;
  }

  public void addDynamicCond(PatorCond cond) {
    if (dynamicCond == null) {
      dynamicCond = new ArrayList<>();
    }

    dynamicCond.add(cond);
  }

  /**
   * Clears the existing list in place instead of dropping it, so a list passed in through
   * setDynamicCond is emptied for everyone else who holds it. When no list exists yet, it does
   * nothing and getDynamicCond stays null.
   */
  public void emptyDynamicCond() {
    if (dynamicCond != null) {
      dynamicCond.clear();
    }
  }
}
