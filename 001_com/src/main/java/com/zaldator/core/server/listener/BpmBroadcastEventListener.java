/*
 * Logs each workflow parameter published on "bpmEvent" and ignores other payload types.
 * Instance-level events record the instance id and its new state. Node events record the activity
 * instance id and the message text that CawGlobal.getMess gives for the activity event.
 */
package com.zaldator.core.server.listener;

import com.zaldator.core.share.annotation.CawEventListener;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.lang.WfPublishPara;

@CawEventListener(
	eventTopic = "bpmEvent"
)
public class BpmBroadcastEventListener extends CawListenerAdapter {

	public BpmBroadcastEventListener() {
	}

	public void callEvent(Object param) {
		if (param != null && param instanceof WfPublishPara) {
			WfPublishPara msg = (WfPublishPara) param;

			// isNodeEvent separates activity-node notifications from whole-instance state changes.
			if (!msg.isNodeEvent()) {

				CawLog.info("workflow instance id ="+msg.getWfInsId()+",new state = "+msg.getWfInsState());
			}
			else {
				CawLog.info("workflow instance id ="+msg.getWfInsId()+",node instanceid = "+msg.getAtvtyInsId()+", event="+CawGlobal.getMess(msg.getAtvtyEvent().getMess()));
			}

		}

	}
}
