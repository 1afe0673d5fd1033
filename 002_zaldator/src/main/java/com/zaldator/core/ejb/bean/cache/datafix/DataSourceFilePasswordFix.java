/*
 * Resets the MySQL passwords of the accounts behind File data sources. Each datasource row with
 * dsType 'File' maps to a user named dsfile plus its id. Only the names found in mysql.user are
 * changed, all in one batch of ALTER USER statements with a password built from the user name. It
 * returns the number of users changed, 0 if none match, or -1 if the batch fails.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class DataSourceFilePasswordFix extends DataFixAdapter {

  @Override
  public int run() {
    String sql = "select id from datasource where dsType='File'";
    SqlTable sqlTable = CawDs.getSqlResult(sql);
    if (sqlTable == null || sqlTable.size() == 0) {
      return 0;
    }
    StringBuilder checkUserSql = new StringBuilder();
    checkUserSql.append("select `User` from mysql.user where `User` in(");
    for (Integer i : sqlTable) {
      int row = i.intValue();
      String userName = "dsfile" + sqlTable.getLong(row, "id");
      // Rows start at 1, so a separator goes before every entry except the first; ids 4 and 9 give
      // in('dsfile4', 'dsfile9').
      if (row > 1) {
        checkUserSql.append(", ");
      }
      checkUserSql.append("'").append(userName).append("'");
    }
    checkUserSql.append(")");

    SqlTable userTable = CawDs.getSqlResult(checkUserSql.toString());
    if (userTable == null || userTable.size() == 0) {
      return 0;
    }
    StringBuilder rightSql = new StringBuilder();
    for (Integer i : userTable) {
      int row = i.intValue();
      String userName = userTable.getString(row, "User");
      rightSql.append(" alter user '").append(userName).append("'@'%'")
          .append(" identified by 'NP").append(userName).append("@PLACEHOLDER'");
      rightSql.append("; \n");
    }

    try {
      CawDs.runUpdate(rightSql.toString());
    } catch (SQLException e) {
      CawLog.logException(e);
      return -1;
    }
    return userTable.size();
  }

}
