/*
 * Cluster listener that clears this node's access-control cache by handing the received JSON text
 * unchanged to AccessControlChecker.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.ejb.checker.AccessControlChecker;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;

public class ClusterAccessControlListener extends CawClusterListenerAdapter {

  @Override
  public void run(String jsonOb){
    AccessControlChecker.cleanAccessControlCache(jsonOb);
  }

}
