/*
 * Cluster listener that hands its payload to MessEJB.renewalMess to refresh the named cached
 * messages on this node.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

/**
 * ClusterMessListener
 * 用于在M18节点之间通知每个节点MessLib中清除特定消息缓存
 */
public class ClusterMessListener extends CawClusterListenerAdapter {
  @Override
  public void run(String jsonOb){
    MessLocal messEJB = null;
    try {
      // throws NamingException
      messEJB = JNDILocator.getInstance().lookupEJB("MessEJB", MessLocal.class);
    } catch (NamingException e) {
      CawLog.logException(e);
    }
    // 无法获得EJB的话放弃集群操作
    if (messEJB == null) {
      return;
    }
    // The payload is passed through unparsed; its format is whatever renewalMess reads.
    messEJB.renewalMess(jsonOb);
  }

}
