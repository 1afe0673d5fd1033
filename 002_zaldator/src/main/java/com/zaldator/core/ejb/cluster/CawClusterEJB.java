/*
 * Spreads cache-change events across the nodes of a cluster and runs them when they arrive.
 * callEvent first looks up a listener for the event type. In cluster-cache-DB mode it writes the
 * event into the clustercacheinfo table, where CawClusterScheEJB's poller on each node picks it
 * up. Otherwise it POSTs the event to the cluster/runListener path on each peer. runListener is
 * the receiving side and hands the JSON text to the listener registered for the type.
 * getAllClusterJboss builds the peer list from the cawjboss table.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.server.cluster.CawClusterListener;
import com.zaldator.core.server.cluster.ClusterJboss;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.CawClusterLocal;
import com.zaldator.core.share.restful.CawClusterRestful;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import org.apache.http.HttpResponse;

@Stateless
@Local({CawClusterLocal.class, CawClusterRestful.class})
public class CawClusterEJB implements CawClusterLocal, CawClusterRestful {

  // Injected scheduler singleton, used here only by runDbClusterSync to run one poll on demand,
  // outside its ten-second timer.
  @EJB
  public CawClusterScheEJB ccsEJB;

  @Override
  public void runDbClusterSync() {
    ccsEJB.runDbCluster();
  }

  @Override
  public Response runListener(String type, String jsonOb) {
    // An unknown type still gets 200 OK, so callers cannot tell it from a handled type.
    // CawClusterScheEJB advances its last id on an OK reply, so a row with an unknown type is
    // skipped and not retried.
    CawClusterListener listener = CawClusterLib.getClusterListener(type);
    if (listener == null) {
      return Response.ok().build();
    }
    listener.run(jsonOb);
    return Response.ok().build();
  }


  @Override
  @Asynchronous
  public void callEvent(String type, String jsonOb) {
    // A type with no listener on the sending node is dropped before anything is written or sent,
    // so the sender's own registry decides which types travel.
    CawClusterListener listener = CawClusterLib.getClusterListener(type);
    if (listener == null) return;
    // In cache-DB mode the event goes only into the shared table, and no HTTP call is made from
    // here.
    if (CawLib.isClusterCacheDb()) {
      addClusCacheInfo(type, jsonOb);
      return;
    }
    String cluster = CawLib.getCluster();
    // When no cluster name is configured, no peer is contacted.
    if(StringLib.isEmpty(cluster)) return;

    // The peer set comes from CawClusterLib, and each peer gets its own POST in turn.
    Set<ClusterJboss> clusterJboss = CawClusterLib.getClusterjboss();
    for (ClusterJboss jboss : clusterJboss) {
      callEvent(jboss, type, jsonOb);
    }
  }

  @Asynchronous
  private void callEvent(ClusterJboss jboss, String type, String jsonOb) {
    String wsUrl = jboss.getWsUrl();
    // skip local addresses so the event is not sent back to this node
    if (StringLib.isEmpty(wsUrl)
        || wsUrl.startsWith("http://127.0.0.1")
        || wsUrl.startsWith("http://localhost")
        || wsUrl.startsWith("https://127.0.0.1")
    ) return;
    // The peer's access token, which getAllClusterJboss reads from that peer's cawjboss row, is
    // passed to WsLib.callWs with the request.
    String glAccessToken = jboss.getGlAccessToken();
    String path = "cluster/runListener";
    WsParameter param = WsLib.createWsParam(path, WsType.post);
    param.setUrlBase(wsUrl);
    param.addQueryParam("type", type);
    // Both the type and the JSON text travel as query parameters, not in a request body.
    param.addQueryParam("jsonOb", jsonOb);
    param.setPrintExcep(false);
    HttpResponse resp = WsLib.callWs(param, true, glAccessToken);
    CawLog.info("CallClusterEvnet - called WS to target: " + wsUrl + " - status: " + resp.getStatusLine().toString() + " -  eventType:" + type);

  }
  @Override
  public Set<ClusterJboss> getAllClusterJboss(){
    // Returns null, not an empty set, when no cluster name is configured. It returns an empty set
    // when no live peer is found.
    String cluster = CawLib.getCluster();
    if(StringLib.isEmpty(cluster)) return null;
    Set<ClusterJboss> clusterJboss = new HashSet<>();
    String jh = CawLib.getJbossId_host();
    StringBuilder sql = new StringBuilder();
    // Selects nodes of the same cluster other than this one whose aliveTime lies within the last 5
    // minutes, so a node that stops refreshing that column drops out of the list.
    sql.append("select jbossHost,jbossId,wsUrl,glAccessToken from cawjboss where jbossHost != '").append(jh);
    sql.append("' and cluster ='").append(cluster).append("' and aliveTime >= DATE_SUB(now(), INTERVAL 5 MINUTE)");
    SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
    if (sqlTable != null && sqlTable.size() > 0) {
      for (int i : sqlTable) {
        String wsUrl = sqlTable.getString(i, "wsUrl");
        String jbossHost = sqlTable.getString(i, "jbossHost");
        if(StringLib.isEmpty(wsUrl)|| wsUrl.contains("127.0.0.1")||wsUrl.contains("localhost")||jbossHost.contains("127.0.0.1")) continue;
        String jbossId = sqlTable.getString(i, "jbossId");
        String glAccessToken = sqlTable.getString(i, "glAccessToken");
        ClusterJboss jboss = new ClusterJboss();
        jboss.setCluster(cluster);
        jboss.setGlAccessToken(glAccessToken);
        jboss.setJbossHost(jbossHost);
        jboss.setJbossId(jbossId);
        jboss.setWsUrl(wsUrl);
        clusterJboss.add(jboss);
      }
    }
    return clusterJboss;
  }

  @Override
  public void addClusCacheInfo(String type, String jsonOb) {
    // Writes one row per event, tagged with this node's id_host so that the poller on this same
    // node skips its own rows. Each value goes through replaceSqlStr before it is formatted in.
    String sql = "insert into clustercacheinfo(type,jsonOb,jbossHost) value ('%s','%s','%s');";
    String runsql = String.format(sql, StringLib.replaceSqlStr(type), StringLib.replaceSqlStr(jsonOb), StringLib.replaceSqlStr(CawLib.getJbossId_host()));
    try {
      CawDs.runUpdate(runsql);
    } catch (SQLException e) {
      // A failed insert is only logged, and the event then never reaches the other nodes.
      CawLog.error(e);
    }
  }
}
