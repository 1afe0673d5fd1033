/*
 * Cluster listener that passes a received message payload to the MessEJB bean so that this node
 * adds the message as well.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

/**
 * ClusterAddMessListener
 * 用于在M18节点之间通知每个节点MessLib中增加消息
 */
public class ClusterAddMessListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        MessLocal messEJB = null;
        try {
            // throws NamingException
            messEJB = JNDILocator.getInstance().lookupEJB("MessEJB", MessLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        // A failed JNDI lookup is only logged. The event is then dropped on this node without
        // retry, while runListener still answers OK to the sender.
        if (messEJB == null) {
            return;
        }
        messEJB.addMessForCluster(jsonOb);
    }
}
