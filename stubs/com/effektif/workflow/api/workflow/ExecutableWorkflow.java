/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.workflow;

import com.effektif.workflow.api.model.WorkflowId;

/** A workflow definition that can be run: an AbstractWorkflow with its WorkflowId. */
public class ExecutableWorkflow extends AbstractWorkflow {

  protected WorkflowId id;

  public ExecutableWorkflow id(WorkflowId id) {
    this.id = id;
    return this;
  }

  public WorkflowId getId() {
    return id;
  }

  public void setId(WorkflowId id) {
    this.id = id;
  }
}
