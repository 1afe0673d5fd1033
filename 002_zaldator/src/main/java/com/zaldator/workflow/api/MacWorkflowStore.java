package com.zaldator.workflow.api;

import com.effektif.workflow.impl.WorkflowStore;

/**
 * Workflow definitions kept as templates (wftplt): a WorkflowId is a template code.
 */
public interface MacWorkflowStore extends WorkflowStore {
}
