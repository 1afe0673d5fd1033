/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflowinstance;

/** Changes of a workflow instance (its end and end state count as isEndChanged). */
public class WorkflowInstanceUpdates extends ScopeInstanceUpdates {

  public WorkflowInstanceUpdates(boolean isNew) {
    super(isNew);
  }
}
