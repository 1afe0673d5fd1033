/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.model;

import java.util.List;
import java.util.Map;

/**
 * What starts a workflow instance: the workflow, the instance id to use, start data and, for an
 * instance started from an activity of another instance, that calling instance and activity.
 */
public class TriggerInstance {

  protected WorkflowId workflowId;
  protected WorkflowInstanceId workflowInstanceId;
  protected String businessKey;
  protected WorkflowInstanceId callingWorkflowInstanceId;
  protected String callingActivityInstanceId;
  protected List<String> startActivityIds;
  protected Map<String, Object> data;

  public TriggerInstance workflowId(WorkflowId workflowId) {
    this.workflowId = workflowId;
    return this;
  }

  public WorkflowId getWorkflowId() {
    return workflowId;
  }

  public WorkflowInstanceId getWorkflowInstanceId() {
    return workflowInstanceId;
  }

  public void setWorkflowInstanceId(WorkflowInstanceId workflowInstanceId) {
    this.workflowInstanceId = workflowInstanceId;
  }

  public String getBusinessKey() {
    return businessKey;
  }

  public WorkflowInstanceId getCallingWorkflowInstanceId() {
    return callingWorkflowInstanceId;
  }

  public void setCallingWorkflowInstanceId(WorkflowInstanceId callingWorkflowInstanceId) {
    this.callingWorkflowInstanceId = callingWorkflowInstanceId;
  }

  public String getCallingActivityInstanceId() {
    return callingActivityInstanceId;
  }

  public void setCallingActivityInstanceId(String callingActivityInstanceId) {
    this.callingActivityInstanceId = callingActivityInstanceId;
  }

  /** Ids of the activities to start with; null means the workflow's start activities. */
  public List<String> getStartActivityIds() {
    return startActivityIds;
  }

  /** Start values of workflow variables, by variable id. */
  public Map<String, Object> getData() {
    return data;
  }
}
