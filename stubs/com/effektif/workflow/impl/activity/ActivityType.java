/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity;

import com.effektif.workflow.api.model.Message;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;

/** The run-time behaviour of one kind of activity. */
public interface ActivityType {

  /** Runs a started activity instance: it either moves on, or waits for a message. */
  void execute(ActivityInstanceImpl activityInstance);

  /** A message arrived for the (waiting) activity instance. */
  void message(ActivityInstanceImpl activityInstance, Message message);

  /** A workflow instance this activity instance started has ended. */
  void calledWorkflowInstanceEnded(ActivityInstanceImpl activityInstance, WorkflowInstanceImpl calledWorkflowInstance);
}
