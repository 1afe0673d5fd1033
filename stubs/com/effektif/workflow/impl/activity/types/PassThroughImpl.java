/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity.types;

import com.effektif.workflow.impl.activity.AbstractActivityType;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;

/**
 * Moves on at once, along every outgoing transition: start and end events, and steps (script,
 * send, service) for which no other behaviour is registered. An end event has no outgoing
 * transition, so its path ends there.
 */
public class PassThroughImpl extends AbstractActivityType {

  @Override
  public void execute(ActivityInstanceImpl activityInstance) {
    activityInstance.onwards();
  }
}
