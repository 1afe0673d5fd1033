/*
 * Listens on the bpmEvent topic for workflow results. When a workflow for the dmsChange module
 * reaches the ended state, it asks the DMS EJB to make the document change record named by the
 * approval record id take effect.
 */
package com.zaldator.core.server.listener;

import com.zaldator.core.share.annotation.CawEventListener;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.lang.WfPublishPara;

import javax.naming.NamingException;

@CawEventListener(eventTopic = "bpmEvent")
public class DmsChangeEventListener extends CawListenerAdapter {

	@Override
    public void callEvent(Object param) {
        if (!(param instanceof WfPublishPara)) return;
        WfPublishPara msg = (WfPublishPara) param;
        // Both conditions must hold, so any other module or workflow state is ignored.
        if (!("dmsChange".equals(msg.getApvModule()) && "ended".equals(msg.getWfInsState()))) return;
        
        DmsLocal dmsEJB = null;
        try {
			dmsEJB = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
		} catch (NamingException e) {
			CawLog.logException(e);
		} 
        
        // Reached after a failed lookup, since the exception is only logged above.
        if (dmsEJB == null) {
        	CawLog.error("Fail call dmsEJB to make document change record effective");
        	return;
        }
        
        dmsEJB.updateDocChange(msg.getApvRecordId());
    }
	
}
