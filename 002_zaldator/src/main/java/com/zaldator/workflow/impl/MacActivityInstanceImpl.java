/*
 * An activity instance that, before it runs, ends predecessor activity instances still in the
 * 'starting' work state. It also notifies the configured IMacWorkflowListener when it moves
 * onwards. execute walks the incoming transitions backwards from the current activity, except for
 * activities whose id starts with ParallelGateway. Each predecessor it closes is ended, given the
 * work state 'closed', and reported to the listener through cancel.
 */
package com.zaldator.workflow.impl;

import java.util.HashSet;
import java.util.Set;

import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.impl.util.Time;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.workflow.listener.IMacWorkflowListener;

/**
 * <p>
 * 节点实例：执行前关闭未结束的前序节点，结束时通知监听器
 */
@SuppressWarnings("serial")
public class MacActivityInstanceImpl extends ActivityInstanceImpl {

	@Override
	public void execute() {
		// Activities whose id starts with ParallelGateway skip the backward walk, so their open
		// predecessor instances are left as they are.
		if(!activity.id.startsWith("ParallelGateway"))
		{
			closeBeforeAtvtys(activity, (MacWorkflowInstanceImpl)getParent());
		}
		
		super.execute();
	}
	public void endWithoutNotify()
	{
		// Acts only on an instance that has not ended, so a second call does nothing; ending while
		// child activity instances are still open throws.
		if (end==null) {
			if (hasOpenActivityInstances()) throw new RuntimeException("Can't end this activity instance. There are open activity instances: "+this);
		  setEnd(Time.now());
			destroyScopeInstance();
			setWorkState(null);
		}
	}
	
	public MacActivityInstanceImpl(MacWorkflowInstanceImpl macWorkflowInstanceImpl, ActivityImpl activity,
			String activityInstanceId) {
		super(macWorkflowInstanceImpl, activity, activityInstanceId);

	}

	public MacActivityInstanceImpl() {

	}

	@Override
	public void onwards() {
		super.onwards();
		// The listener is fetched from the configuration after super.onwards() returns, so ended
		// is called once the instance has moved on.
		IMacWorkflowListener listener = getConfiguration().get(IMacWorkflowListener.class);
		listener.ended(this);

	}
	
	/**递归关闭仍处于starting状态的前序节点
	 * 
	 * @param current
	 * @param macWorkflowInstanceImpl
	 */
	private void closeBeforeAtvtys(ActivityImpl current, MacWorkflowInstanceImpl macWorkflowInstanceImpl)
	{
		closeBeforeAtvtys(current, macWorkflowInstanceImpl, new HashSet<ActivityImpl>());
	}

	private void closeBeforeAtvtys(ActivityImpl current, MacWorkflowInstanceImpl macWorkflowInstanceImpl, Set<ActivityImpl> visited)
	{
		// Stops at a null activity, at one with no incoming transitions, or at one already
		// visited; the visited set keeps cycles in the graph from recursing forever.
		if(current == null || !current.hasIncomingTransitionDefinitions() || !visited.add(current))
			return;
		// 获取流程监听器
		IMacWorkflowListener listener = current.getConfiguration().get(IMacWorkflowListener.class);

		for (TransitionImpl transition : current.incomingTransitions) {
			// Recursing before handling the transition means the farthest predecessors are closed
			// before the nearer ones.
			closeBeforeAtvtys(transition.from, macWorkflowInstanceImpl, visited);
			Activity activity = transition.from.activity;
			String code = activity.getId();

			ActivityInstanceImpl atvtyInstance = macWorkflowInstanceImpl.findActivityInstanceByActivityId(code);
			// Closes only instances that are found by activity id, have not ended, and are in work
			// state 'starting'.
			if (atvtyInstance == null || atvtyInstance.isEnded() || atvtyInstance.workState == null || !atvtyInstance.workState.equals("starting"))
				continue;
			atvtyInstance.end();
			atvtyInstance.setWorkState("closed");
			listener.cancel(atvtyInstance);
			
		}
	}
}
