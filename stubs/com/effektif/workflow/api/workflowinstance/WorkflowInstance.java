/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.workflowinstance;

import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.model.WorkflowInstanceId;

import org.joda.time.LocalDateTime;

/** A snapshot of a workflow instance as the API gives it out. */
public class WorkflowInstance {

  protected WorkflowInstanceId id;
  protected WorkflowId workflowId;
  protected LocalDateTime start;
  protected LocalDateTime end;
  protected String endState;

  public WorkflowInstanceId getId() {
    return id;
  }

  public void setId(WorkflowInstanceId id) {
    this.id = id;
  }

  public WorkflowId getWorkflowId() {
    return workflowId;
  }

  public void setWorkflowId(WorkflowId workflowId) {
    this.workflowId = workflowId;
  }

  public LocalDateTime getStart() {
    return start;
  }

  public void setStart(LocalDateTime start) {
    this.start = start;
  }

  public LocalDateTime getEnd() {
    return end;
  }

  public void setEnd(LocalDateTime end) {
    this.end = end;
  }

  public String getEndState() {
    return endState;
  }

  public void setEndState(String endState) {
    this.endState = endState;
  }
}
