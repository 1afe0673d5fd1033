/*
 * Extends the engine's execution listener with callbacks for approval events. Most callbacks
 * concern one activity instance, such as pass, reject, reverse, approver changes, retrieval,
 * timeout, comments and attachments. A few concern a whole workflow instance: terminate, reject
 * and repair. The inherited transitioning, flush and insert callbacks are redeclared as
 * deprecated, and AbstractWorkflowListenerImpl gives them no-op bodies.
 */
package com.zaldator.workflow.listener;

import com.effektif.workflow.impl.WorkflowExecutionListener;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;

public interface IMacWorkflowListener extends WorkflowExecutionListener{
	
	void noPator(ActivityInstanceImpl activityInstance);
	
	void executedFailed(ActivityInstanceImpl activityInstance);
	
	void failedSkip(ActivityInstanceImpl activityInstance);
	
	void pass(ActivityInstanceImpl fromInstance);
	
	void passAll(ActivityInstanceImpl fromInstance);
	
	void reject(ActivityInstanceImpl fromInstance);
	
	void rejectAll(ActivityInstanceImpl fromInstance);
	
	void addApprover(ActivityInstanceImpl fromInstance);
	
	void assignApprover(ActivityInstanceImpl fromInstance);
	
	/**
	 * Receives both the activity being left and the earlier activity the flow goes back to.
	 */
	void reverse(ActivityInstanceImpl fromInstance, ActivityInstanceImpl toInstance);
	
	void reverseToStart(ActivityInstanceImpl fromInstance);
	
	void terminate(WorkflowInstanceImpl wfInstance);
	
	/**
	 * Overloads reject for a whole workflow instance, next to the per-activity reject that takes
	 * an ActivityInstanceImpl.
	 */
	void reject(WorkflowInstanceImpl wfInstance);
	
	void cancel(ActivityInstanceImpl fromInstance);
	
	void retrieve(ActivityInstanceImpl fromInstance);
	
	void retrievedBy(ActivityInstanceImpl fromInstance);
	
	void noPatorSkip(ActivityInstanceImpl fromInstance);
	
	void timeOut(ActivityInstanceImpl fromInstance);
	
	/**
	 * Unlike the other instance callbacks, this one takes the project's MacWorkflowInstanceImpl
	 * together with an ApvStatus value.
	 */
	void repair(MacWorkflowInstanceImpl wfInstance, ApvStatus stop);
	
	void addAttachment(ActivityInstanceImpl activityInstance);
	
	void addComment(ActivityInstanceImpl activityInstance);
	
	@Deprecated
  @Override
	public boolean transitioning(ActivityInstanceImpl from, TransitionImpl transition, ActivityInstanceImpl to);
	
	@Deprecated
  @Override
  public void flush(WorkflowInstanceImpl workflowInstance);
	
	@Deprecated
  @Override
	public void insert(WorkflowInstanceImpl workflowInstance);	
}
