/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflow;

import com.effektif.workflow.api.workflow.Transition;

/** A parsed transition, linking its source and target activities. */
public class TransitionImpl {

  public String id;
  public Transition transition;
  public ActivityImpl from;
  public ActivityImpl to;
  public String condition;

  @Override
  public String toString() {
    return "TransitionImpl[" + id + ": " + (from != null ? from.id : null) + " -> " + (to != null ? to.id : null) + "]";
  }
}
