/*
 * Cluster listener that reloads one edittablecfg row by id and stores the result in the
 * editTableFormat cache.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;

public class ClusterTableFormatListener extends CawClusterListenerAdapter {

  @Override
  public void run(String jsonOb){
    // The payload is the bare row id, not JSON.
    Long id = ConvertLib.toLong(jsonOb);
    SqlTable table = CawDs.getSqlResult("select * from edittablecfg where id = "+id);
    if(table != null && table.size() > 0){
      String module = table.getValueStr(1,"module");
      String tableName = table.getValueStr(1,"tableName");
      long beId = table.getLong(1,"beId");
      long userId = table.getLong(1,"ownerUid");
      // The key joins four values with ^v^; for example, module sales, table items, beId 2 and
      // owner 7 give sales^v^items^v^2^v^7.
      String key = module+"^v^"+tableName+"^v^"+beId+"^v^"+userId;
      CawCache.putObject("editTableFormat",key,table);
    }
  }

}
