/*
 * Clears the syncData flag on datasource rows where it is 1. It returns the number of flagged rows
 * counted beforehand, or 0 when none are flagged or the update throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

public class DataSourceSyncDataFix extends DataFixAdapter {

  @Override
  public int run() {
    StringBuilder sql = new StringBuilder();
    sql.append("select id from datasource where syncData = 1;");
    SqlTable updateResult = CawDs.getResult(sql.toString());
    if (updateResult == null || updateResult.size() <= 0) {
      return 0;
    }
    sql = new StringBuilder();
    sql.append("update datasource set syncData = 0 where syncData = 1;");
    try {
      CawDs.runUpdate(sql.toString());
      return updateResult.size();
    } catch (Exception e) {
      CawLog.logException(e);
      return 0;
    }
  }

}
