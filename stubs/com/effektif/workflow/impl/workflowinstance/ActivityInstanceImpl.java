/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflowinstance;

import com.effektif.workflow.api.activities.EndEvent;
import com.effektif.workflow.api.activities.ExclusiveGateway;
import com.effektif.workflow.api.activities.ParallelGateway;
import com.effektif.workflow.api.activities.StartEvent;
import com.effektif.workflow.api.activities.UserTask;
import com.effektif.workflow.impl.WorkflowEngineImpl;
import com.effektif.workflow.impl.util.Time;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;

import java.io.Serializable;

/**
 * A run of one activity within a workflow instance. execute() runs the activity's behaviour;
 * onwards() ends it and follows its outgoing transitions (or, with none, ends the path). The
 * workState tells the program's own state of the instance ("starting", "joining", "closed" ...).
 */
@SuppressWarnings("serial")
public class ActivityInstanceImpl extends ScopeInstanceImpl implements Serializable {

  public String id;
  public ActivityImpl activity;
  public String workState;

  public ActivityInstanceImpl() {
  }

  public ActivityInstanceImpl(ScopeInstanceImpl parent, ActivityImpl activity, String id) {
    this.parent = parent;
    this.workflowInstance = parent.workflowInstance;
    this.workflow = parent.workflow;
    this.configuration = parent.configuration;
    this.scope = activity;
    this.activity = activity;
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public ActivityImpl getActivity() {
    return activity;
  }

  /** Runs the activity, unless a listener vetoes its start. */
  public void execute() {
    WorkflowEngineImpl engine = getEngine();
    if (engine == null || engine.notifyActivityInstanceStarted(this)) {
      activity.activityType.execute(this);
    }
  }

  /**
   * Ends this instance (if still open) and takes every outgoing transition; without any, the path
   * ends here and the parent is told.
   */
  public void onwards() {
    end();
    if (activity.hasOutgoingTransitions()) {
      for (TransitionImpl transition : activity.outgoingTransitions) {
        takeTransition(transition);
      }
    } else if (parent != null) {
      parent.activityInstanceEnded(this);
    }
  }

  /** Starts the transition's target activity (queued) and tells the listeners. */
  public void takeTransition(TransitionImpl transition) {
    ActivityInstanceImpl to = parent.createActivityInstance(transition.to);
    WorkflowEngineImpl engine = getEngine();
    if (engine != null) {
      engine.notifyTransitionTaken(this, transition, to);
    }
  }

  /**
   * Sets the end time, tells the listeners and clears the run state (variables, work state). Does
   * nothing if already ended; throws while activity instances below it are open.
   */
  public void end() {
    if (end == null) {
      if (hasOpenActivityInstances()) {
        throw new RuntimeException("Can't end this activity instance. There are open activity instances: " + this);
      }
      setEnd(Time.now());
      WorkflowEngineImpl engine = getEngine();
      if (engine != null) {
        engine.notifyActivityInstanceEnded(this);
      }
      destroyScopeInstance();
      setWorkState(null);
    }
  }

  @Override
  public void endAndPropagateToParent() {
    end();
    if (parent != null) {
      parent.activityInstanceEnded(this);
    }
  }

  public void setWorkState(String workState) {
    this.workState = workState;
    if (updates instanceof ActivityInstanceUpdates) {
      ((ActivityInstanceUpdates) updates).isWorkStateChanged = true;
      if (parent != null) {
        parent.propagateActivityInstanceChange();
      }
    }
  }

  /** Waiting in a joining gateway for the other paths. */
  public boolean isJoining() {
    return "joining".equals(workState) && end == null;
  }

  /** (Re)opens this instance as waiting for the other paths of a joining gateway. */
  public void setJoining() {
    if (end != null) {
      setEnd(null);
    }
    setWorkState("joining");
  }

  public boolean isStartNode() {
    return activity.activity instanceof StartEvent;
  }

  public boolean isEndNode() {
    return activity.activity instanceof EndEvent;
  }

  public boolean isUserNode() {
    return activity.activity instanceof UserTask;
  }

  /** A gateway where several paths come together. */
  public boolean isMergeNode() {
    return (activity.activity instanceof ExclusiveGateway || activity.activity instanceof ParallelGateway)
        && activity.incomingTransitions != null && activity.incomingTransitions.size() > 1;
  }

  @Override
  public String toString() {
    return "ActivityInstance[" + id + ":" + (activity != null ? activity.id : null) + "]";
  }
}
