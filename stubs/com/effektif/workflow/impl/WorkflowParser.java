/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl;

import com.effektif.workflow.api.Configuration;
import com.effektif.workflow.api.activities.StartEvent;
import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.api.workflow.ExecutableWorkflow;
import com.effektif.workflow.api.workflow.ParseIssues;
import com.effektif.workflow.api.workflow.Transition;
import com.effektif.workflow.api.workflow.Variable;
import com.effektif.workflow.impl.activity.ActivityTypeService;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflow.WorkflowImpl;

import java.util.ArrayList;

/**
 * Turns a workflow definition into its runnable form: one ActivityImpl per activity (with the
 * behaviour of its kind), transitions linked to their source and target, and the start
 * activities (those no transition leads to). Problems are collected in getIssues().
 */
public class WorkflowParser {

  protected Configuration configuration;
  protected ParseIssues issues = new ParseIssues();

  public WorkflowParser(Configuration configuration) {
    this.configuration = configuration;
  }

  public WorkflowImpl parse(ExecutableWorkflow workflow) {
    ActivityTypeService activityTypes = configuration != null ? configuration.get(ActivityTypeService.class) : null;
    if (activityTypes == null) {
      activityTypes = new ActivityTypeService();
    }
    WorkflowImpl workflowImpl = new WorkflowImpl();
    workflowImpl.workflowId = workflow.getId();
    workflowImpl.id = workflow.getId() != null ? workflow.getId().getInternal() : null;
    workflowImpl.configuration = configuration;
    workflowImpl.workflow = workflowImpl;

    if (workflow.getActivities() != null) {
      for (Activity activity : workflow.getActivities()) {
        if (workflowImpl.activities.containsKey(activity.getId())) {
          issues.addError("duplicate activity id " + activity.getId());
          continue;
        }
        ActivityImpl activityImpl = new ActivityImpl();
        activityImpl.id = activity.getId();
        activityImpl.activity = activity;
        activityImpl.configuration = configuration;
        activityImpl.workflow = workflowImpl;
        activityImpl.activityType = activityTypes.instantiate(activity);
        workflowImpl.activities.put(activity.getId(), activityImpl);
      }
    }
    if (workflow.getTransitions() != null) {
      for (Transition transition : workflow.getTransitions()) {
        ActivityImpl from = workflowImpl.activities.get(transition.getFromId());
        ActivityImpl to = workflowImpl.activities.get(transition.getToId());
        if (from == null || to == null) {
          issues.addError("transition " + transition.getId() + " does not link two activities of the workflow");
          continue;
        }
        TransitionImpl transitionImpl = new TransitionImpl();
        transitionImpl.id = transition.getId();
        transitionImpl.transition = transition;
        transitionImpl.from = from;
        transitionImpl.to = to;
        transitionImpl.condition = transition.getCondition();
        from.outgoingTransitions.add(transitionImpl);
        to.incomingTransitions.add(transitionImpl);
        workflowImpl.transitions.add(transitionImpl);
      }
    }
    workflowImpl.startActivities = new ArrayList<>();
    for (ActivityImpl activityImpl : workflowImpl.activities.values()) {
      if (!activityImpl.hasIncomingTransitionDefinitions()) {
        workflowImpl.startActivities.add(activityImpl);
        if (!(activityImpl.activity instanceof StartEvent)) {
          issues.addWarning("no transition leads to activity " + activityImpl.id);
        }
      }
    }
    if (workflow.getVariables() != null) {
      for (Variable variable : workflow.getVariables()) {
        workflowImpl.variables.put(variable.getId(), variable);
      }
    }
    return workflowImpl;
  }

  public ParseIssues getIssues() {
    return issues;
  }
}
