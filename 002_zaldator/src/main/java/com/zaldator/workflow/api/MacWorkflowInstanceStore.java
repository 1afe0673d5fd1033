package com.zaldator.workflow.api;

import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.effektif.workflow.impl.WorkflowInstanceStore;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfResult;

/**
 * Workflow instances kept as wfInstance records. Finding an instance locks it; executeWork (or
 * flushAndUnlock) stores its changes and releases the lock.
 */
public interface MacWorkflowInstanceStore extends WorkflowInstanceStore {

	/** The locked instance with this record id; null when it does not exist or is locked. */
	MacWorkflowInstanceImpl findWorkflowInstanceById(long wfInstanceId);

	/** The locked instance with this code; null when it does not exist or is locked. */
	MacWorkflowInstanceImpl findWorkflowInstanceByCode(WorkflowInstanceId workflowInstanceId);

	/** Stores a new instance; the result returns the new record id (a Long, 0 when not stored). */
	WfResult persistInstance(MacWorkflowInstanceImpl workflowInstance);

	/** Releases the lock without storing anything. */
	void unlockWorkflowInstance(WorkflowInstanceImpl workflowInstance);
}
