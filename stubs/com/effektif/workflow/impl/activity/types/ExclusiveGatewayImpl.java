/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity.types;

import com.effektif.workflow.api.activities.ExclusiveGateway;
import com.effektif.workflow.impl.activity.AbstractActivityType;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;

import java.util.List;

/**
 * Takes one outgoing transition: the one leading to the activity named by the instance's transient
 * property "targetKey" (the next step picked with the message), else the default transition, else
 * the first. Without outgoing transitions the path ends here.
 */
public class ExclusiveGatewayImpl extends AbstractActivityType {

  @Override
  public void execute(ActivityInstanceImpl activityInstance) {
    List<TransitionImpl> outgoing = activityInstance.activity.outgoingTransitions;
    if (outgoing == null || outgoing.isEmpty()) {
      activityInstance.onwards();
      return;
    }
    Object targetKey = activityInstance.workflowInstance.getTransientProperty("targetKey");
    String defaultId = activityInstance.activity.activity instanceof ExclusiveGateway
        ? ((ExclusiveGateway) activityInstance.activity.activity).getDefaultTransitionId() : null;
    TransitionImpl chosen = null;
    TransitionImpl byDefault = null;
    for (TransitionImpl transition : outgoing) {
      if (targetKey != null && transition.to != null && targetKey.equals(transition.to.id)) {
        chosen = transition;
        break;
      }
      if (defaultId != null && defaultId.equals(transition.id)) {
        byDefault = transition;
      }
    }
    if (chosen == null) {
      chosen = byDefault != null ? byDefault : outgoing.get(0);
    }
    activityInstance.end();
    activityInstance.takeTransition(chosen);
  }
}
