/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl;

import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;

/** Where workflow instances are kept; an instance is locked while it is being worked on. */
public interface WorkflowInstanceStore {

  /** A new, unique id for an instance to be created. */
  WorkflowInstanceId generateWorkflowInstanceId();

  /** Loads and locks the instance; null when it does not exist or is locked by someone else. */
  WorkflowInstanceImpl lockWorkflowInstance(WorkflowInstanceId workflowInstanceId);

  /** Stores what changed in the instance and releases its lock. */
  void flushAndUnlock(WorkflowInstanceImpl workflowInstance);
}
