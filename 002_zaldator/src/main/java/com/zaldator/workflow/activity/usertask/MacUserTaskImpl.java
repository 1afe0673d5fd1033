package com.zaldator.workflow.activity.usertask;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.impl.activity.types.UserTaskImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.listener.IMacWorkflowListener;
import com.zaldator.workflow.pator.IWfPatorParser;

/**
 * Approval task. When it starts, its participators get todo tasks and it waits for them (a pass
 * moves it on). With no participator the listener is told (noPator); the task then waits for the
 * participators to be recalculated, or moves on at once when its patorCfg says to skip it.
 */
public class MacUserTaskImpl extends UserTaskImpl {

	@Override
	public void execute(ActivityInstanceImpl activityInstance) {
		IWfPatorParser parser = activityInstance.configuration.get(IWfPatorParser.class);
		IMacWorkflowListener wfListener = activityInstance.configuration.get(IMacWorkflowListener.class);
		if (parser.generateTodoTask(activityInstance)) {
			return;
		}
		wfListener.noPator(activityInstance);
		String patorCfg = BpmEJBUtil.getTpltAtvtyCfg(activityInstance, "patorCfg");
		if (!StringLib.isEmpty(patorCfg)) {
			ActivityPatorPojo patorData = JSON.parseObject(patorCfg, ActivityPatorPojo.class);
			if (patorData != null && patorData.isSkipCurAtvtyNoPator()) {
				activityInstance.onwards();
				wfListener.noPatorSkip(activityInstance);
			}
		}
	}
}
