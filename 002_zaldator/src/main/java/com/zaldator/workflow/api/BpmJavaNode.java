package com.zaldator.workflow.api;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;

import java.util.Map;

/**
 * Program code run by a java node of a workflow. It gets the activity instance and the node's
 * data, and returns the text to show in the instance's timeline.
 */
public interface BpmJavaNode {

	String entry(ActivityInstanceImpl activityInstance, Map<String, Object> datas);
}
