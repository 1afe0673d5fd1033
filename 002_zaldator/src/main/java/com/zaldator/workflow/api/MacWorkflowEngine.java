package com.zaldator.workflow.api;

import com.effektif.workflow.api.model.TriggerInstance;
import com.zaldator.workflow.db.MysqlObjectMapper;
import com.zaldator.workflow.impl.MacExecutableWorkflow;
import com.zaldator.workflow.impl.MacTriggerInstance;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfResult;
import com.zaldator.workflow.listener.IMacWorkflowListener;
import com.zaldator.workflow.message.MacMessage;

/**
 * The workflow engine as the approval code uses it: template deployment, creating and starting
 * instances, user actions sent as messages, terminate and repair, and the stores behind it.
 */
public interface MacWorkflowEngine {

	boolean validateWorkflow(MacExecutableWorkflow mef);

	WfResult deployWorkflow(Long wfTpltId);

	WfResult unDeployWorkflow(Long wfTpltId);

	/** Starts an instance created by addWfInstance (found by wfInsId, else by instance code). */
	WfResult startWfInstance(MacTriggerInstance triggerInstance);

	/** Creates and stores an instance for the approved record; the result returns its id (Long). */
	WfResult addWfInstance(MacTriggerInstance triggerInstance);

	MacWorkflowInstanceImpl startInitialize(TriggerInstance triggerInstance);

	void addWorkflowListener(IMacWorkflowListener workflowExecutionListener);

	WfResult sendMessage(MacMessage message);

	WfResult terminateInstance(long wfInstanceId);

	WfResult repairInstance(long wfInstanceId);

	void handleAttachmentAdded(long wfInsId, String atvtyId);

	void handleCommentAdded(long wfInsId, String atvtyId);

	MacWorkflowStore getMacWorkflowStore();

	MacWorkflowInstanceStore getMacWorkflowInstanceStore();

	MysqlObjectMapper getMysqlMapper();
}
