/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl;

import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;

/** Is told what happens while workflow instances run. */
public interface WorkflowExecutionListener {

  /** An activity instance is about to run; false vetoes it. */
  boolean starting(ActivityInstanceImpl activityInstance);

  void ended(ActivityInstanceImpl activityInstance);

  /** A transition is taken; the result is not used by the engine. */
  boolean transitioning(ActivityInstanceImpl from, TransitionImpl transition, ActivityInstanceImpl to);

  void starting(WorkflowInstanceImpl workflowInstance);

  void ended(WorkflowInstanceImpl workflowInstance);

  /** The instance's changes are being stored. */
  void flush(WorkflowInstanceImpl workflowInstance);

  /** The instance is being stored for the first time. */
  void insert(WorkflowInstanceImpl workflowInstance);

  void unlocked(WorkflowInstanceImpl workflowInstance);
}
