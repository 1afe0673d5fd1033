/*
 * Describes a workflow action that can be bound to an activity instance, exposes its configuration
 * for event matching, and executes against an instance. Because it extends Runnable, it can also
 * be started on the bound instance.
 */
package com.zaldator.workflow.macaction;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.workflow.data.BaseActionPojo;

public interface MacActionType extends Runnable {

  public void setAtvtyInsImpl(ActivityInstanceImpl atvtyInsImpl);

	public BaseActionPojo getCfgData();

	public String execute(ActivityInstanceImpl activityInstance);

}
