/*
 * Removes duplicate rows from deptoclevel and virdeptoclevel, keeping one row per department id,
 * and returns the total number of rows deleted.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class OclevelDataFix extends DataFixAdapter {

  @Override
	public int run(){
    int count = deleteData("deptoclevel", "deptId");
    count += deleteData("virdeptoclevel", "virDeptId");
    return count;
	}

	// keeps one row per value of levelColumn and deletes the other rows
	private int deleteData(String levelName, String levelColumn){
    // The query groups by the department column without aggregating id, so the database supplies
    // one id from each group, and that row is the one kept.
    String sql = "select  id , " + levelColumn + " from " + levelName + " group by " + levelColumn;
    SqlTable sqlTable = CawDs.getResult(sql);
    StringBuilder deleteSql = new StringBuilder();
    int count = 0;
    // An empty result builds no statement, so no delete with an empty not in() list is ever sent.
    if (sqlTable.size() > 0) {
      deleteSql.append("delete from ").append(levelName).append(" where id not in(");
      for (int row : sqlTable) {
        // With rows indexed from 1 and kept ids 5, 8 and 9, the statement ends with not in(5, 8,
        // 9).
        if (row > 1) {
          deleteSql.append(", ");
        }
        deleteSql.append(sqlTable.getLong(row, "id"));
      }
      deleteSql.append(")");
      try {
        // On failure the error is logged, and this table adds 0 to the total.
        count = CawDs.runUpdate(deleteSql.toString());
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    }
    return count;
  }
}
