package com.zaldator.workflow.message;

/**
 * The user actions on a running workflow instance, as MacWorkflowEngineImpl.sendMessage hands
 * them to the message service.
 */
public enum MsgType {
	Pass, Reject, Reverse, AddApprover, AssignApprover, ReverseToStart, Redo, Retrieve
}
