/*
 * Looks up the MessEJB local bean through JNDI and runs the reload operations whose keys appear in
 * the JSON payload.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.udf.MessEJB;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

public class ClusterUdfMessDsHandlerListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        MessLocal messEJB = null;
        try {
            messEJB = JNDILocator.getInstance().lookupEJB(MessEJB.class, MessLocal.class);
        } catch (NamingException e) {
            // A failed lookup is logged, and the null check below then drops the message.
            CawLog.logException(e);
        }
        if (messEJB == null) {
            return;
        }

        JSONObject clusterOb = JSON.parseObject(jsonOb);
        if (clusterOb == null) {
            return;
        }

        // Keys act only as flags, and their values are ignored. When both keys are present,
        // initMessLang runs before renewalMess.
        if(clusterOb.containsKey("initMessLang")) {
            messEJB.initMessLang();
        }
        if(clusterOb.containsKey("renewalMess")) {
            // renewalMess is always called with a null argument.
            messEJB.renewalMess(null);
        }
    }
}
