/*
 * Declares the actions a workflow instance accepts from users; each takes the incoming message
 * plus the target instance and reports problems as check messages in a WfResult.
 */
package com.zaldator.workflow.message;

import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfResult;

/**
 * Implementations may finish the instance's queued work before returning.
 */
public interface IMsgService {

    WfResult reverse(MacMessage message, MacWorkflowInstanceImpl workflowInstance);

    WfResult retrieve(MacMessage message, MacWorkflowInstanceImpl workflowInstance);

    WfResult reverseToStart(MacMessage message, MacWorkflowInstanceImpl workflowInstance);

    WfResult reject(MacMessage message, MacWorkflowInstanceImpl workflowInstance);

    WfResult pass(MacMessage message, MacWorkflowInstanceImpl workflowInstance);

	WfResult addApprover(MacMessage message, MacWorkflowInstanceImpl workflowInstance);

	WfResult assignApprover(MacMessage message, MacWorkflowInstanceImpl workflowInstanceImpl);

    WfResult redo(MacMessage message, MacWorkflowInstanceImpl workflowInstance);
}
