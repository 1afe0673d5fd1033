/*
 * Cluster listener that ignores its payload and makes CawClusterLib reload its set of cluster peer
 * nodes.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;

public class ClusterJbossListener extends CawClusterListenerAdapter {

  @Override
  public void run(String key) {

    CawClusterLib.reInitClusterJboss();
  }
}
