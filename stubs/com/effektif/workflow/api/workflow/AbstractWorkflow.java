/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.workflow;

import com.effektif.workflow.api.types.DataType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * A workflow definition as data: its activities, the transitions between them, variables,
 * timers, the trigger and free properties. The fluent methods add to it and return it.
 */
public class AbstractWorkflow {

  protected String name;
  protected String description;
  protected List<Activity> activities;
  protected List<Transition> transitions;
  protected List<Variable> variables;
  protected List<Timer> timers;
  protected Trigger trigger;
  protected Map<String, Object> properties;
  protected String sourceWorkflowId;
  protected String creatorId;
  protected LocalDateTime createTime;

  public AbstractWorkflow activity(Activity activity) {
    if (activities == null) {
      activities = new ArrayList<>();
    }
    activities.add(activity);
    return this;
  }

  public AbstractWorkflow activity(String id, Activity activity) {
    activity.setId(id);
    return activity(activity);
  }

  public AbstractWorkflow transition(Transition transition) {
    if (transitions == null) {
      transitions = new ArrayList<>();
    }
    transitions.add(transition);
    return this;
  }

  public AbstractWorkflow transition(String id, Transition transition) {
    transition.setId(id);
    return transition(transition);
  }

  public AbstractWorkflow variable(Variable variable) {
    if (variables == null) {
      variables = new ArrayList<>();
    }
    variables.add(variable);
    return this;
  }

  public AbstractWorkflow variable(String id, DataType type) {
    Variable variable = new Variable();
    variable.setId(id);
    variable.setType(type);
    return variable(variable);
  }

  public AbstractWorkflow timer(Timer timer) {
    if (timers == null) {
      timers = new ArrayList<>();
    }
    timers.add(timer);
    return this;
  }

  public AbstractWorkflow trigger(Trigger trigger) {
    this.trigger = trigger;
    return this;
  }

  public AbstractWorkflow name(String name) {
    this.name = name;
    return this;
  }

  public AbstractWorkflow description(String description) {
    this.description = description;
    return this;
  }

  public AbstractWorkflow property(String key, Object value) {
    if (properties == null) {
      properties = new LinkedHashMap<>();
    }
    properties.put(key, value);
    return this;
  }

  /** Like property, but a null value is not stored. */
  public AbstractWorkflow propertyOpt(String key, Object value) {
    if (value != null) {
      property(key, value);
    }
    return this;
  }

  public AbstractWorkflow sourceWorkflowId(String sourceWorkflowId) {
    this.sourceWorkflowId = sourceWorkflowId;
    return this;
  }

  public AbstractWorkflow creatorId(String creatorId) {
    this.creatorId = creatorId;
    return this;
  }

  public AbstractWorkflow createTime(LocalDateTime createTime) {
    this.createTime = createTime;
    return this;
  }

  // bean accessors, used when the definition is turned into JSON and back

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public List<Activity> getActivities() {
    return activities;
  }

  public void setActivities(List<Activity> activities) {
    this.activities = activities;
  }

  public List<Transition> getTransitions() {
    return transitions;
  }

  public void setTransitions(List<Transition> transitions) {
    this.transitions = transitions;
  }

  public List<Variable> getVariables() {
    return variables;
  }

  public void setVariables(List<Variable> variables) {
    this.variables = variables;
  }

  public List<Timer> getTimers() {
    return timers;
  }

  public void setTimers(List<Timer> timers) {
    this.timers = timers;
  }

  public Trigger getTrigger() {
    return trigger;
  }

  public void setTrigger(Trigger trigger) {
    this.trigger = trigger;
  }

  public Map<String, Object> getProperties() {
    return properties;
  }

  public void setProperties(Map<String, Object> properties) {
    this.properties = properties;
  }

  public String getSourceWorkflowId() {
    return sourceWorkflowId;
  }

  public void setSourceWorkflowId(String sourceWorkflowId) {
    this.sourceWorkflowId = sourceWorkflowId;
  }

  public String getCreatorId() {
    return creatorId;
  }

  public void setCreatorId(String creatorId) {
    this.creatorId = creatorId;
  }

  public LocalDateTime getCreateTime() {
    return createTime;
  }

  public void setCreateTime(LocalDateTime createTime) {
    this.createTime = createTime;
  }
}
