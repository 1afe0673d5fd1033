/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl;

import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.workflow.ExecutableWorkflow;

/** Where workflow definitions are kept. */
public interface WorkflowStore {

  /** The definition with this id, null when there is none. */
  ExecutableWorkflow loadWorkflowById(WorkflowId workflowId);
}
