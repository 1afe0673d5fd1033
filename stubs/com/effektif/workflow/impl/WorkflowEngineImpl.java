/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl;

import com.effektif.workflow.api.Configuration;
import com.effektif.workflow.api.model.Message;
import com.effektif.workflow.api.model.TriggerInstance;
import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.workflow.ExecutableWorkflow;
import com.effektif.workflow.api.workflowinstance.WorkflowInstance;
import com.effektif.workflow.impl.configuration.Brewable;
import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflow.WorkflowImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;

/**
 * The engine: creates workflow instances, delivers messages to waiting activity instances and
 * moves instances by hand. The notify methods are the hooks through which instances report
 * what happens; they do nothing here, a subclass passes them on to its listeners.
 */
public class WorkflowEngineImpl implements Brewable {

  public Configuration configuration;
  public WorkflowStore workflowStore;
  public WorkflowInstanceStore workflowInstanceStore;

  @Override
  public void brew(Brewery brewery) {
    configuration = brewery.get(Configuration.class);
    workflowStore = brewery.get(WorkflowStore.class);
    workflowInstanceStore = brewery.get(WorkflowInstanceStore.class);
  }

  /** The workflow the trigger names; throws when it names none. */
  public WorkflowId getLatestWorkflowId(TriggerInstance triggerInstance) {
    if (triggerInstance.getWorkflowId() == null) {
      throw new RuntimeException("No workflow specified in the trigger");
    }
    return triggerInstance.getWorkflowId();
  }

  public WorkflowImpl getWorkflowImpl(WorkflowId workflowId) {
    ExecutableWorkflow workflow = workflowStore.loadWorkflowById(workflowId);
    return workflow != null ? new WorkflowParser(configuration).parse(workflow) : null;
  }

  /** A new, not yet started instance of the trigger's workflow, with the trigger's data. */
  public WorkflowInstanceImpl startInitialize(TriggerInstance triggerInstance) {
    WorkflowImpl workflow = getWorkflowImpl(getLatestWorkflowId(triggerInstance));
    if (workflow == null) {
      throw new RuntimeException("Workflow " + triggerInstance.getWorkflowId() + " not found");
    }
    if (triggerInstance.getWorkflowInstanceId() == null) {
      triggerInstance.setWorkflowInstanceId(workflowInstanceStore.generateWorkflowInstanceId());
    }
    WorkflowInstanceImpl workflowInstance = new WorkflowInstanceImpl(configuration, workflow, triggerInstance);
    workflowInstance.setVariableValues(triggerInstance);
    return workflowInstance;
  }

  /** Delivers the message to its (open) activity instance and runs the work that follows. */
  public WorkflowInstance send(Message message, WorkflowInstanceImpl workflowInstance) {
    ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(message.getActivityInstanceId());
    if (activityInstance == null || activityInstance.isEnded()) {
      workflowInstanceStore.flushAndUnlock(workflowInstance);
      throw new RuntimeException("Activity instance " + message.getActivityInstanceId() + " is not open in " + workflowInstance);
    }
    workflowInstance.setTransientProperties(message.getTransientData());
    activityInstance.activity.activityType.message(activityInstance, message);
    workflowInstance.executeWork();
    return workflowInstance.toWorkflowInstance();
  }

  /**
   * Ends the given activity instance (when an id is given) and starts the activity newActivityId
   * instead, then runs the work that follows.
   */
  public WorkflowInstance moveImpl(WorkflowInstanceImpl workflowInstance, String activityInstanceId, String newActivityId) {
    if (activityInstanceId != null) {
      ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(activityInstanceId);
      if (activityInstance != null) {
        activityInstance.end();
      }
    }
    ActivityImpl activity = workflowInstance.workflow.activities.get(newActivityId);
    if (activity == null) {
      workflowInstanceStore.flushAndUnlock(workflowInstance);
      throw new RuntimeException("Activity " + newActivityId + " not found in " + workflowInstance);
    }
    workflowInstance.execute(activity);
    workflowInstance.executeWork();
    return workflowInstance.toWorkflowInstance();
  }

  public void notifyWorkflowInstanceStarted(WorkflowInstanceImpl workflowInstance) {
  }

  public void notifyWorkflowInstanceEnded(WorkflowInstanceImpl workflowInstance) {
  }

  /** False vetoes the start of the activity instance. */
  public boolean notifyActivityInstanceStarted(ActivityInstanceImpl activityInstance) {
    return true;
  }

  public void notifyActivityInstanceEnded(ActivityInstanceImpl activityInstance) {
  }

  public void notifyTransitionTaken(ActivityInstanceImpl activityInstanceFrom, TransitionImpl transition, ActivityInstanceImpl activityInstanceTo) {
  }

  public void notifyFlush(WorkflowInstanceImpl workflowInstance) {
  }

  public void notifyInsert(WorkflowInstanceImpl workflowInstance) {
  }
}
