/*
 * Declares cluster calls: listing ClusterJboss members as a set, running a database sync, and
 * passing events or cache info as strings.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.server.cluster.ClusterJboss;

import java.util.Set;

public interface CawClusterLocal {

  Set<ClusterJboss> getAllClusterJboss();

  void runDbClusterSync();

  void callEvent(String eventName, String parm1);

  void addClusCacheInfo(String type, String jsonOb);

}
