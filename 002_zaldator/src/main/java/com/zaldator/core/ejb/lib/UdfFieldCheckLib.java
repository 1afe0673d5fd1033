/*
 * Checks a table against limits on column storage size, user-defined field count and index count,
 * using MySQL metadata queries. Each query is built by quoting the table and schema names through
 * toSqlLiteral and is run via CawDs.getSqlResult. checkTableStruct can report both of its
 * violations at once. checkIndexCountLimit reports at most one message, or null when the table is
 * within the limit.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;

import java.util.ArrayList;
import java.util.List;

/**
 * UDF field maximum check library.
 */
public class UdfFieldCheckLib {

  /**
   * Check the maximum of udf field (the sum of field length cannot more than 40000, the field number cannot more than 256).
   * 
   * @param tableName source table name
   * @return maximum error messages, empty list if pass.
   */
  public static List<CheckMsg> checkTableStruct(String tableName) {
    List<CheckMsg> result = new ArrayList<CheckMsg>();

    String dbName = TableInfoLib.getSchema("");
    SqlTable sqlTable;
    StringBuilder sql = new StringBuilder();
    // Each sum is wrapped in ifnull, so a table with no matching columns totals 0 instead of NULL.
    // Text types are excluded, so their lengths do not count toward the 40000 limit.
    sql.append(
        "select ifnull(sum(character_octet_length),0)+ifnull(sum(numeric_precision),0)+ifnull(sum(numeric_scale),0) as maxMum from information_schema.COLUMNS A");
    sql.append(" where A.table_name = ");
    sql.append(toSqlLiteral(tableName));
    sql.append(" and A.table_schema= ");
    sql.append(toSqlLiteral(dbName));
    sql.append(" and A.DATA_TYPE not in('text', 'mediumtext', 'longtext') ");

    sqlTable = CawDs.getSqlResult(sql.toString());
    if (sqlTable != null && sqlTable.size() > 0) {
      // Only a total strictly above 40000 is reported, so exactly 40000 passes.
      double maxMum = sqlTable.getDouble(1, "maxMum");

      if (maxMum > 40000) {
        CheckMsg checkMsg = CheckMsgLib.createMsg(CawError.UDF_MAXIMUM);
        result.add(checkMsg);
      }
    }

    sql = new StringBuilder();
    // Counts rows in udffield whose tableSrc matches; a count of 256 passes and 257 adds
    // UDF_MAXFIELD.
    sql.append("select count(id) as fieldCount from udffield where tableSrc =")
    .append(toSqlLiteral(tableName));
    sqlTable = CawDs.getSqlResult(sql.toString());

    if (sqlTable != null && sqlTable.size() > 0) {
      double fieldCount = sqlTable.getLong(1, "fieldCount");

      if (fieldCount > 256) {
        CheckMsg checkMsg = CheckMsgLib.createMsg(CawError.UDF_MAXFIELD);
        result.add(checkMsg);
      }
    }

    return result;
  }

  public static CheckMsg checkIndexCountLimit(String tableName) {
    
    String dbName = TableInfoLib.getSchema("");
    StringBuilder sql = new StringBuilder();
    // InnoDB persistent statistics keep one "size" row per index, so counting those rows counts
    // the table's indexes.
    sql.append("select count(index_name) as indexCount from mysql.innodb_index_stats where");
    sql.append(" stat_name='size'");
    sql.append(" and table_name=").append(toSqlLiteral(tableName));
    sql.append(" and database_name=").append(toSqlLiteral(dbName));
    
    SqlTable data = CawDs.getSqlResult(sql.toString());
    // A missing or empty result is reported as EMPTY_DATA rather than being treated as zero
    // indexes.
    if (data == null || data.size() == 0) {
      return CheckMsgLib.createMsg(CawError.EMPTY_DATA, "get index count error");
    } else if (data.getLong(1, "indexCount") >= 50) {
      return CheckMsgLib.createMsg(CawError.INDEX_LIMIT);
    }
    
    return null;
  }

  private static String toSqlLiteral(String value) {
    // A null value becomes the text "null" through String.valueOf, so it is quoted as 'null'.
    String text = String.valueOf(value);
    // Backslashes are doubled before quotes, so the backslashes added for quotes are never doubled
    // again; for example O'B\x becomes 'O''B\\x'.
    return "'" + text.replace("\\", "\\\\").replace("'", "''") + "'";
  }
}
