/*
 * Stores the activity instance an action is bound to and makes run() call execute with it. This
 * lets an action be handed to a thread after setAtvtyInsImpl is called. The field is marked
 * @JsonIgnore, so it is skipped when the object is converted to or from JSON.
 */
package com.zaldator.workflow.macaction;

import com.effektif.workflow.api.json.JsonIgnore;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;

public abstract class AbstractActionType implements MacActionType {
  @JsonIgnore
  private ActivityInstanceImpl atvtyInsImpl;

  public ActivityInstanceImpl getAtvtyInsImpl() {
    return atvtyInsImpl;
  }

  @Override
  public void setAtvtyInsImpl(ActivityInstanceImpl atvtyInsImpl) {
    this.atvtyInsImpl = atvtyInsImpl;
  }

  @Override
  public void run() {
    execute(this.atvtyInsImpl);
  }
}
