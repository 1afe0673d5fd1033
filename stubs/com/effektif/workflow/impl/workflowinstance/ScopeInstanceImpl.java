/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflowinstance;

import com.effektif.workflow.api.Configuration;
import com.effektif.workflow.api.workflow.Variable;
import com.effektif.workflow.impl.WorkflowEngineImpl;
import com.effektif.workflow.impl.util.Time;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.ScopeImpl;
import com.effektif.workflow.impl.workflow.WorkflowImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * What workflow and activity instances share: their place in the tree (parent, the workflow
 * instance, the scope they run), start and end, child activity instances, properties and
 * variable values, and the change tracking used when the instance is flushed.
 */
public abstract class ScopeInstanceImpl {

  public Configuration configuration;
  public ScopeInstanceImpl parent;
  public WorkflowInstanceImpl workflowInstance;
  public WorkflowImpl workflow;
  public ScopeImpl scope;
  public LocalDateTime start;
  public LocalDateTime end;
  public List<ActivityInstanceImpl> activityInstances;
  public Map<String, Object> properties;
  public Map<String, Object> variableValues;
  /** Null while changes are not tracked (an instance that was never stored). */
  public ScopeInstanceUpdates updates;

  public Configuration getConfiguration() {
    return configuration;
  }

  public ScopeInstanceImpl getParent() {
    return parent;
  }

  public boolean isEnded() {
    return end != null;
  }

  public void setEnd(LocalDateTime end) {
    this.end = end;
    if (updates != null) {
      updates.isEndChanged = true;
      if (parent != null) {
        parent.propagateActivityInstanceChange();
      }
    }
  }

  public Object getProperty(String key) {
    return properties != null ? properties.get(key) : null;
  }

  public void setProperty(String key, Object value) {
    if (properties == null) {
      properties = new LinkedHashMap<>();
    }
    properties.put(key, value);
    if (updates != null) {
      updates.isPropertiesChanged = true;
      if (parent != null) {
        parent.propagateActivityInstanceChange();
      }
    }
  }

  /** Like setProperty, but a null value is not stored. */
  public void setPropertyOpt(String key, Object value) {
    if (value != null) {
      setProperty(key, value);
    }
  }

  public boolean hasOpenActivityInstances() {
    if (activityInstances != null) {
      for (ActivityInstanceImpl activityInstance : activityInstances) {
        if (!activityInstance.isEnded()) {
          return true;
        }
      }
    }
    return false;
  }

  public void addActivityInstance(ActivityInstanceImpl activityInstance) {
    if (activityInstances == null) {
      activityInstances = new ArrayList<>();
    }
    activityInstances.add(activityInstance);
  }

  /** Creates a started instance of the activity under this scope and queues it for execution. */
  public ActivityInstanceImpl createActivityInstance(ActivityImpl activity) {
    String activityInstanceId = workflowInstance.generateNextActivityInstanceId();
    ActivityInstanceImpl activityInstance = new ActivityInstanceImpl(this, activity, activityInstanceId);
    activityInstance.start = Time.now();
    if (updates != null) {
      activityInstance.updates = new ActivityInstanceUpdates(true);
      propagateActivityInstanceChange();
    }
    addActivityInstance(activityInstance);
    activityInstance.initializeScopeInstance();
    workflowInstance.addWork(activityInstance);
    return activityInstance;
  }

  /** The activity instance with this id, searched through the whole tree below this scope. */
  public ActivityInstanceImpl findActivityInstance(String activityInstanceId) {
    if (activityInstances != null && activityInstanceId != null) {
      for (ActivityInstanceImpl activityInstance : activityInstances) {
        if (activityInstanceId.equals(activityInstance.id)) {
          return activityInstance;
        }
        ActivityInstanceImpl found = activityInstance.findActivityInstance(activityInstanceId);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The first activity instance (in creation order) of the activity with this id. */
  public ActivityInstanceImpl findActivityInstanceByActivityId(String activityId) {
    if (activityInstances != null && activityId != null) {
      for (ActivityInstanceImpl activityInstance : activityInstances) {
        if (activityInstance.activity != null && activityId.equals(activityInstance.activity.id)) {
          return activityInstance;
        }
        ActivityInstanceImpl found = activityInstance.findActivityInstanceByActivityId(activityId);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Gives the variables declared by the scope a (still empty) value. */
  public void initializeVariableInstances() {
    if (scope == workflow && workflow != null && workflow.variables != null) {
      for (Variable variable : workflow.variables.values()) {
        if (variableValues == null) {
          variableValues = new LinkedHashMap<>();
        }
        variableValues.putIfAbsent(variable.getId(), null);
      }
    }
  }

  public void initializeScopeInstance() {
    initializeVariableInstances();
  }

  /** Drops what only lives while the scope instance runs (its variable values). */
  public void destroyScopeInstance() {
    variableValues = null;
  }

  /** Marks that an activity instance below this scope changed, up to the workflow instance. */
  public void propagateActivityInstanceChange() {
    if (updates != null) {
      updates.isActivityInstancesChanged = true;
    }
    if (parent != null) {
      parent.propagateActivityInstanceChange();
    }
  }

  /** Starts change tracking for this scope instance and all activity instances below it. */
  public void trackUpdates(boolean isNew) {
    if (updates == null) {
      updates = this instanceof WorkflowInstanceImpl ? new WorkflowInstanceUpdates(isNew) : new ActivityInstanceUpdates(isNew);
    } else {
      updates.reset();
      updates.isNew = isNew;
    }
    if (activityInstances != null) {
      for (ActivityInstanceImpl activityInstance : activityInstances) {
        activityInstance.trackUpdates(isNew);
      }
    }
  }

  /** True when this instance or any activity instance below it has a change to store. */
  public boolean hasUpdates() {
    if (updates == null || updates.isChanged()) {
      return true;
    }
    if (activityInstances != null) {
      for (ActivityInstanceImpl activityInstance : activityInstances) {
        if (activityInstance.hasUpdates()) {
          return true;
        }
      }
    }
    return false;
  }

  /** A child activity instance ended without a transition to follow. */
  public void activityInstanceEnded(ActivityInstanceImpl activityInstance) {
    if (!hasOpenActivityInstances()) {
      endAndPropagateToParent();
    }
  }

  /** Ends this scope instance and tells its parent. */
  public abstract void endAndPropagateToParent();

  protected WorkflowEngineImpl getEngine() {
    return configuration != null ? configuration.get(WorkflowEngineImpl.class) : null;
  }
}
