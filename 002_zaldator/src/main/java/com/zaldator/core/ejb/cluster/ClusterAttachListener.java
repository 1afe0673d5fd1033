/*
 * Cluster listener that passes the received JSON unchanged to AttachLib.clearAttachCriteria on
 * this node.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.lib.AttachLib;

public class ClusterAttachListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb){
        AttachLib.clearAttachCriteria(jsonOb);
    }

}
