/*
 * On a "bpmEvent" publication, reacts only to workflow parameters whose approval module is "ancm"
 * and whose instance state is "ended". It publishes the approved record through
 * AncmUtil.publishAncmBpm and logs any returned CheckMsg as an error; a null return is not logged.
 */
package com.zaldator.core.server.listener;

import com.zaldator.core.share.annotation.CawEventListener;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.AncmUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.lang.WfPublishPara;

@CawEventListener(
	eventTopic = "bpmEvent"
)
public class AncmBpmEventListener extends CawListenerAdapter {

	public AncmBpmEventListener() {
	}

	public void callEvent(Object param) {
		if (param != null && param instanceof WfPublishPara) {
			WfPublishPara msg = (WfPublishPara) param;

			if ("ancm".equals(msg.getApvModule()) && "ended".equals(msg.getWfInsState())) {
				long ancmId = msg.getApvRecordId();

				//publish
				CheckMsg ckmsg = AncmUtil.publishAncmBpm(ancmId);
				if (ckmsg != null) {
					CawLog.error(ckmsg.getInfo());
				}
			}

		}

	}
}
