/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflowinstance;

import com.effektif.workflow.api.Configuration;
import com.effektif.workflow.api.model.TriggerInstance;
import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.effektif.workflow.api.workflowinstance.WorkflowInstance;
import com.effektif.workflow.impl.WorkflowEngineImpl;
import com.effektif.workflow.impl.WorkflowInstanceStore;
import com.effektif.workflow.impl.util.Time;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.WorkflowImpl;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A run of a workflow. Started activity instances are queued as work; executeWork() runs the
 * queue until it is empty and then flushes the instance to its store and unlocks it. When the
 * last path ends, the instance ends, and an instance started from an activity of another instance
 * then hands control back to that activity.
 */
public class WorkflowInstanceImpl extends ScopeInstanceImpl {

  public WorkflowInstanceId id;
  public String businessKey;
  public WorkflowInstanceId callingWorkflowInstanceId;
  public String callingActivityInstanceId;
  public List<String> startActivityIds;
  public Long nextActivityInstanceId;
  public Long nextVariableInstanceId;
  public Long nextTimerInstanceId;
  public String endState;
  public LinkedList<ActivityInstanceImpl> work;
  public LinkedList<ActivityInstanceImpl> workAsync;
  public Map<String, Object> transientProperties;

  public WorkflowInstanceImpl() {
  }

  public WorkflowInstanceImpl(Configuration configuration, WorkflowImpl workflow, TriggerInstance triggerInstance) {
    this.id = triggerInstance.getWorkflowInstanceId();
    this.configuration = configuration;
    this.workflow = workflow;
    this.scope = workflow;
    this.workflowInstance = this;
    this.start = Time.now();
    this.nextActivityInstanceId = 1L;
    this.nextVariableInstanceId = 1L;
    this.nextTimerInstanceId = 1L;
    this.businessKey = triggerInstance.getBusinessKey();
    this.callingWorkflowInstanceId = triggerInstance.getCallingWorkflowInstanceId();
    this.callingActivityInstanceId = triggerInstance.getCallingActivityInstanceId();
    this.startActivityIds = triggerInstance.getStartActivityIds();
    initializeVariableInstances();
  }

  public WorkflowInstanceId getId() {
    return id;
  }

  /** Starts an instance of the activity (queued; executeWork runs it). */
  public ActivityInstanceImpl execute(ActivityImpl activity) {
    return createActivityInstance(activity);
  }

  public void addWork(ActivityInstanceImpl activityInstance) {
    if (work == null) {
      work = new LinkedList<>();
    }
    work.add(activityInstance);
  }

  /** Runs queued activity instances until none is left, then flushes and unlocks the instance. */
  public void executeWork() {
    ActivityInstanceImpl activityInstance;
    while ((activityInstance = nextWork()) != null) {
      activityInstance.execute();
    }
    WorkflowInstanceStore store = configuration != null ? configuration.get(WorkflowInstanceStore.class) : null;
    if (store != null) {
      store.flushAndUnlock(this);
    }
  }

  protected ActivityInstanceImpl nextWork() {
    if (work != null && !work.isEmpty()) {
      return work.removeFirst();
    }
    if (workAsync != null && !workAsync.isEmpty()) {
      return workAsync.removeFirst();
    }
    return null;
  }

  public String generateNextActivityInstanceId() {
    if (nextActivityInstanceId == null) {
      nextActivityInstanceId = 1L;
    }
    return String.valueOf(nextActivityInstanceId++);
  }

  /** Takes the start values of the trigger for the workflow variables. */
  public void setVariableValues(TriggerInstance triggerInstance) {
    Map<String, Object> data = triggerInstance.getData();
    if (data != null && !data.isEmpty()) {
      if (variableValues == null) {
        variableValues = new LinkedHashMap<>();
      }
      variableValues.putAll(data);
      if (updates != null) {
        updates.isVariableValuesChanged = true;
      }
    }
  }

  /** Data that lives while the current message is handled; it is not stored. */
  public void setTransientProperties(Map<String, Object> transientProperties) {
    this.transientProperties = transientProperties;
  }

  public Object getTransientProperty(String key) {
    return transientProperties != null ? transientProperties.get(key) : null;
  }

  /**
   * Ends the instance and tells the listeners; an instance started by an activity of another
   * instance then lets that activity go on (and runs the other instance's work).
   */
  @Override
  public void endAndPropagateToParent() {
    if (end == null) {
      setEnd(Time.now());
      WorkflowEngineImpl engine = getEngine();
      if (engine != null) {
        engine.notifyWorkflowInstanceEnded(this);
      }
    }
    if (callingWorkflowInstanceId != null && configuration != null) {
      WorkflowInstanceStore store = configuration.get(WorkflowInstanceStore.class);
      WorkflowInstanceImpl calling = store != null ? store.lockWorkflowInstance(callingWorkflowInstanceId) : null;
      if (calling != null) {
        ActivityInstanceImpl callingActivityInstance = calling.findActivityInstance(callingActivityInstanceId);
        if (callingActivityInstance != null) {
          callingActivityInstance.activity.activityType.calledWorkflowInstanceEnded(callingActivityInstance, this);
        }
        calling.executeWork();
      }
    }
  }

  /** A snapshot of this instance for the API. */
  public WorkflowInstance toWorkflowInstance() {
    WorkflowInstance workflowInstance = new WorkflowInstance();
    workflowInstance.setId(id);
    workflowInstance.setWorkflowId(workflow != null ? workflow.workflowId : null);
    workflowInstance.setStart(start);
    workflowInstance.setEnd(end);
    workflowInstance.setEndState(endState);
    return workflowInstance;
  }

  @Override
  public String toString() {
    return "WorkflowInstance[" + id + "]";
  }
}
