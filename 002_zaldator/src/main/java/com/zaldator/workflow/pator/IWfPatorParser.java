package com.zaldator.workflow.pator;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.workflow.data.PatorCond;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Participators (approvers) of an activity instance: who handles it, their todo tasks and mail
 * addresses, and users reached by dynamic conditions.
 */
public interface IWfPatorParser {

	/**
	 * Creates the todo tasks of the activity instance for its configured participators; false
	 * when nobody was found.
	 */
	boolean generateTodoTask(ActivityInstanceImpl activityInstance);

	/** Adds todo tasks of the activity instance for the given users; returns the receivers. */
	Set<Long> addTodoTask(ActivityInstanceImpl activityInstance, Set<Long> uids);

	/** The users who handle the activity instance. */
	Set<Long> getActualPator(ActivityInstanceImpl activityInstance);

	/** The mail addresses of the users who handle the activity instance, by user id. */
	HashMap<Long, String> getActualPatorEmails(ActivityInstanceImpl activityInstance);

	/** The users the conditions reach, relative to the instance's starter or record. */
	Set<Long> calDynamicCondPator(ActivityInstanceImpl activityInstance, List<PatorCond> patorConds);
}
