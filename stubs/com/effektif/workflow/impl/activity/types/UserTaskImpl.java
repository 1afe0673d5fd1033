/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity.types;

import com.effektif.workflow.impl.activity.AbstractActivityType;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;

/** Waits: the instance stays open until a message moves it on. */
public class UserTaskImpl extends AbstractActivityType {

  @Override
  public void execute(ActivityInstanceImpl activityInstance) {
  }
}
