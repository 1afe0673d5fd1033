/*
 * Adds a viewSqlStr text column to iiviewinfo before the database structure fix, but only when the
 * table has a viewname column and lacks viewSqlStr. It returns 3 when the column already exists, 0
 * after adding it, -1 if the ALTER fails, and 2 when the probe result is null or has no viewname
 * column.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;

public class CawViewInfoSql extends DataFixAdapter {

  @Override
  public DataFix.RangeType getRange() {
    return DataFix.RangeType.Before_Db_StruFix;
  }

  @Override
  public int run() {
    // 创建 查询对象
    MacQuery query = new MacQuery();
    // Only the column names of the result are checked, so a single row is enough.
    query.setQuery("select * from iiviewinfo limit 1;");
    query.setPrintException(false); // 不打印错误信息
    // sql 查询结果
    SqlTable sqlTable = CawDs.getSqlResult(query);
    // 对结果 判断
    if (sqlTable != null && sqlTable.isFieldExist("viewname")) {
      if (sqlTable.isFieldExist("viewSqlStr")) {
        return 3;
      } else {
        // 修复的sql
        String fixSql = "ALTER TABLE iiviewinfo ADD viewSqlStr text;";
        try {
          CawDs.runUpdate(fixSql);
          return 0;
        } catch (Exception e) {
          return -1;
        }
      }
    }
    return 2;
  }

}
