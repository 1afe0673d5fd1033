/*
 * Provides empty defaults for the engine's unlocked, flush and insert callbacks, and a
 * transitioning callback that returns false. It also has helpers that run configured actions. Each
 * helper reads an action configuration string, parses it into MacActionType objects with
 * BpmEJBUtil.getActionCfg, and runs each action whose configured event types contain the given
 * event name. An action is bound to an activity instance before it runs.
 */
package com.zaldator.workflow.listener;

import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.lang.EventType;
import com.zaldator.workflow.macaction.MacActionType;

import java.util.List;

public abstract class AbstractWorkflowListenerImpl  implements IMacWorkflowListener{

	@Override
  public void unlocked(WorkflowInstanceImpl workflowInstance) {
  }

	@Override
  public boolean transitioning(ActivityInstanceImpl from, TransitionImpl transition, ActivityInstanceImpl to) {
	  return false;
  }

	@Override
  public void flush(WorkflowInstanceImpl workflowInstance) {
  }

	@Override
  public void insert(WorkflowInstanceImpl workflowInstance) {
  }

  public void executeActions(EventType eventType, ActivityInstanceImpl atvtyInstanceImpl) {
	  // The action list comes from the "actionCfgs" entry of this activity's template
	  // configuration.
	  String actionCfg = BpmEJBUtil.getTpltAtvtyCfg(atvtyInstanceImpl, "actionCfgs");
	  List<MacActionType> actions = null;
	  try {
		  // If parsing fails, the exception is only logged, actions stays null and no action runs.
		  actions = BpmEJBUtil.getActionCfg(actionCfg);
	  } catch (Exception e) {
		  CawLog.logException(e);
	  }
	  
	  if(actions != null && !actions.isEmpty()) {
		  for(MacActionType action : actions) {
			  if(action.getCfgData().getEventType().contains(eventType.getName())) {
				  // The instance is stored on the action before execute, so a later run() of the
				  // same action targets this instance.
				  action.setAtvtyInsImpl(atvtyInstanceImpl);
				  action.execute(atvtyInstanceImpl);
			  }
		  }
	  }
  }
  
  @Deprecated
  public void executeGlobalActions(String eventType, MacWorkflowInstanceImpl wfImpl) {
	  // The trigger configuration is read from the statusTrigger column of row 1 of the template's
	  // main data, not from an activity.
	  String actionCfg = wfImpl.getMef().getWfTplt().getMainData().getString(1, "statusTrigger");
	  List<MacActionType> actions = null;
	  try {
		  actions = BpmEJBUtil.getActionCfg(actionCfg);
	  } catch (Exception e) {
		  CawLog.logException(e);
	  }
	  
	  if(actions != null && !actions.isEmpty()) {
		  for(MacActionType action : actions) {
			  if(action.getCfgData().getEventType().contains(eventType)) {
				  // Global actions are bound to the first activity instance of the workflow, so
				  // the instance must already have at least one.
				  action.setAtvtyInsImpl(wfImpl.activityInstances.get(0));
				  action.execute(wfImpl.activityInstances.get(0));
			  }
		  }
	  }
  }
}
