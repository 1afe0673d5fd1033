package com.zaldator.core.share.meta.mess;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;

/**
 * Helpers for the data share of udf objects.
 */
public class UdfShareUtil {

  /**
   * The table as a JSON string; JSON.parseObject(str, SqlTable.class) reads it back.
   */
  public static String cTableStrFromSqlTable(SqlTable table) {
    return JSON.toJSONString(table);
  }
}
