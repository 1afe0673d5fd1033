/*
 * Converts every MyISAM table in the schema named by CawDsInfo.dbName to InnoDB. It lists the
 * tables from information_schema, then issues one ALTER TABLE per name and returns how many tables
 * it found.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class MyisamToInnodbDataFix extends DataFixAdapter {

  @Override
  public int run() {
    int myisamCount = 0;
    String sql = "SELECT TABLE_NAME FROM information_schema.TABLES where TABLE_SCHEMA = '" + CawDsInfo.dbName + "' and ENGINE = 'MyISAM';";
    SqlTable mtData = CawDs.getResult(sql);
    if (mtData == null || mtData.size() == 0) {
      return myisamCount;
    }
    for (int row : mtData) {
      // The counter rises before the ALTER runs, so a table whose conversion fails and is logged
      // still counts. With three tables and one failure, the result is 3.
      myisamCount++;
      String tableName = mtData.getString(row, "TABLE_NAME");
      String altersql = String.format("ALTER TABLE %s ENGINE=InnoDB;", tableName);
      try {
        CawDs.runUpdate(altersql);
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    }
    return myisamCount;
  }
}
