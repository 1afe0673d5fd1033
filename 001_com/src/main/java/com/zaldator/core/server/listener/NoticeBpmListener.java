/*
 * On "bpmEvent", when an approval workflow for the "notice" module ends, looks up NoticeEJB
 * through JNDI and calls publishAfterApproved with the approved record id. The EJB is looked up
 * again on each matching event. A lookup failure prints its stack trace, and that event is then
 * dropped.
 */
package com.zaldator.core.server.listener;

import com.zaldator.core.share.annotation.CawEventListener;
import com.zaldator.core.share.localinterface.NoticeLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.workflow.lang.WfPublishPara;

import javax.naming.NamingException;

@CawEventListener(
	eventTopic = "bpmEvent"
)
public class NoticeBpmListener extends CawListenerAdapter {

	public NoticeBpmListener() {
	}

	public void callEvent(Object param) {
		if (param == null) {
			return;
		}
		if (param instanceof WfPublishPara) {
			WfPublishPara publishPara = (WfPublishPara) param;
			String apvModule = publishPara.getApvModule();
			String wfInsState = publishPara.getWfInsState();
			if ("notice".equals(apvModule) && "ended".equals(wfInsState)) {
				try {
					NoticeLocal noticeEJB = JNDILocator.getInstance().lookupEJB("NoticeEJB", NoticeLocal.class);
					noticeEJB.publishAfterApproved(publishPara.getApvRecordId());
				} catch (NamingException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
