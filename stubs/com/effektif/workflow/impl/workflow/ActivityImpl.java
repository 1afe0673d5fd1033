/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflow;

import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.impl.activity.ActivityType;

import java.util.ArrayList;
import java.util.List;

/** A parsed activity: its definition, the behaviour of its kind and its transitions. */
public class ActivityImpl extends ScopeImpl {

  public Activity activity;
  public ActivityType activityType;
  public List<TransitionImpl> incomingTransitions = new ArrayList<>();
  public List<TransitionImpl> outgoingTransitions = new ArrayList<>();

  public boolean hasOutgoingTransitions() {
    return outgoingTransitions != null && !outgoingTransitions.isEmpty();
  }

  public boolean hasIncomingTransitionDefinitions() {
    return incomingTransitions != null && !incomingTransitions.isEmpty();
  }

  @Override
  public String toString() {
    return "ActivityImpl[" + id + "]";
  }
}
