/*
 * Polls the shared clustercacheinfo table every ten seconds and replays rows written by other
 * nodes through this node's own cluster/runListener web service. A static high-water mark,
 * lastUpdateClusId, holds the last id replayed, so each row runs once per node. Rows older than
 * six minutes are purged before each poll.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.logging.CawLog;

import javax.ejb.Schedule;
import javax.ejb.Singleton;

import org.apache.http.HttpResponse;

@Singleton
public class CawClusterScheEJB {

  /**
   * Starts at 0, so after a restart the node replays every row still in the table, which holds up
   * to six minutes of events.
   */
  private static long lastUpdateClusId = 0;

  @Schedule(dayOfWeek = "*", hour = "*", minute = "*", second = "*/10", persistent = false)
  public void runDbCluster() {
    // Does nothing until the start flag is set and cache-DB mode is on.
    if (!CawLib.isM18Started()) return;
    if (!CawLib.isClusterCacheDb()) return;
    try {
      // Purge failures are swallowed so that the poll still runs.
      MacQuery query = new MacQuery("delete from clustercacheinfo where id > 0 and TIMESTAMPDIFF(MINUTE, createDate, now()) > 6;");
      query.setPrintSql(false);
      CawDs.runUpdate(query);
    } catch (Exception e) {
    }
    StringBuilder sql = new StringBuilder();
    // Ascending id order lets the mark only move forward as rows succeed.
    sql.append("select a.id,a.type,a.jsonOb from clustercacheinfo as a where a.id > ").append(lastUpdateClusId);
      sql.append(" and a.jbossHost != '").append(CawLib.getJbossId_host()).append("' order by a.id;");
      MacQuery query = new MacQuery(sql.toString());
      query.setPrintSql(false);
      SqlTable cacheInfo = CawDs.getResult(query);
      if (cacheInfo != null && cacheInfo.size() > 0) {
        for (int i : cacheInfo) {
          WsParameter param = WsLib.createWsParam("cluster/runListener", WsType.post, true);
          param.addQueryParam("type", cacheInfo.getString(i, "type"));
          param.addQueryParam("jsonOb", cacheInfo.getString(i, "jsonOb"));
          HttpResponse response = WsLib.callWs(param, true);
          // The first non-OK reply stops the loop with the mark on the last OK row, so the failed
          // row and later rows are retried on the next tick. For rows 7, 8 and 9 with row 8
          // failing, the mark stays at 7.
          if (WsLib.isResponseOK(response)) {
            if (lastUpdateClusId < cacheInfo.getLong(i, "id")) {
              lastUpdateClusId = cacheInfo.getLong(i, "id");
            }
          } else {
            WsLib.clearWsRunInfo();
            break;
          }
          WsLib.clearWsRunInfo();
        }
        CawLog.info("db_cluster_lastid = " + ConvertLib.toString(lastUpdateClusId));
      }
    }

}
