/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity;

import com.effektif.workflow.api.model.Message;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;

/** Default behaviour: a message, or the end of a called workflow, moves the activity on. */
public abstract class AbstractActivityType implements ActivityType {

  @Override
  public void message(ActivityInstanceImpl activityInstance, Message message) {
    activityInstance.onwards();
  }

  @Override
  public void calledWorkflowInstanceEnded(ActivityInstanceImpl activityInstance, WorkflowInstanceImpl calledWorkflowInstance) {
    activityInstance.onwards();
  }
}
