/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity.types;

import com.effektif.workflow.impl.activity.AbstractActivityType;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Each arriving path makes its own instance of the gateway, which waits in the joining state
 * until one instance per incoming transition is there. The last one to arrive ends the others and
 * moves on along every outgoing transition.
 */
public class ParallelGatewayImpl extends AbstractActivityType {

  @Override
  public void execute(ActivityInstanceImpl activityInstance) {
    ActivityImpl gateway = activityInstance.activity;
    int incoming = gateway.incomingTransitions != null ? gateway.incomingTransitions.size() : 0;
    if (incoming > 1) {
      activityInstance.setJoining();
      List<ActivityInstanceImpl> joining = new ArrayList<>();
      for (ActivityInstanceImpl sibling : activityInstance.parent.activityInstances) {
        if (sibling.activity == gateway && sibling.isJoining()) {
          joining.add(sibling);
        }
      }
      if (joining.size() < incoming) {
        return;
      }
      for (ActivityInstanceImpl sibling : joining) {
        if (sibling != activityInstance) {
          sibling.end();
        }
      }
    }
    activityInstance.onwards();
  }
}
