package com.zaldator.workflow.validate;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.workflow.impl.WfResult;
import com.zaldator.workflow.message.MacMessage;

/**
 * Checks the data of a workflow instance before an activity instance is passed; a result that
 * does not pass stops the pass. A null result counts as passed.
 */
public interface IWfVariableValidator {

	WfResult validator(ActivityInstanceImpl activityInstance, MacMessage message);
}
