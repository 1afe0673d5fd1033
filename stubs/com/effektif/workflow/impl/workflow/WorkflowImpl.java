/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflow;

import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.workflow.Variable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed workflow definition, ready to run: activities by id (linked by their transitions),
 * the start activities (those no transition leads to) and the declared variables.
 */
public class WorkflowImpl extends ScopeImpl {

  public WorkflowId workflowId;
  public Map<String, ActivityImpl> activities = new LinkedHashMap<>();
  public List<ActivityImpl> startActivities;
  public List<TransitionImpl> transitions = new ArrayList<>();
  public Map<String, Variable> variables = new LinkedHashMap<>();

  public Map<String, ActivityImpl> getActivities() {
    return activities;
  }
}
