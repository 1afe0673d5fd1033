/*
 * Makes code values unique within each menuCode in the export, import and template setting tables.
 * run reads the rows with a positive beId from all three tables in one batch. handlerSqlTable then
 * finds codes repeated under a menuCode and appends the code of each row's beId lookup entry to
 * it. The summed count of rewritten rows is returned.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataTranDataFix extends DataFixAdapter {

  @Override
  public int run() {
    String sql = "select * from exportsetting where beId > 0; select * from importsetting where beId > 0; select * "
        + "from templatesetting where beId>0;";
    List<SqlTable> tableList = CawDs.getResults(sql);
    // Any result count other than three means the batch did not return all three tables, so
    // nothing is changed.
    if (tableList == null || tableList.size() != 3) {
      return 0;
    }
    int updateCount = 0;
    updateCount = handlerSqlTable(tableList.get(0), "exportsetting");
    updateCount += handlerSqlTable(tableList.get(1), "importsetting");
    updateCount += handlerSqlTable(tableList.get(2), "templatesetting");
    return updateCount;
  }

  private int handlerSqlTable(SqlTable sqlTable, String tableName) {
    Map<String, Set<String>> menuCodeMap = new HashMap<>();
    Map<String, Set<String>> needUpdateCode = new HashMap<>();
    Set<Long> beIdSet = new HashSet<>();
    int updateCount = 0;
    // First pass: the first time a code appears under a menuCode it is recorded, and any later
    // appearance marks that code as duplicated.
    for (Integer i : sqlTable) {
      int row = i.intValue();
      String menuCode = sqlTable.getString(row, "menuCode");
      String code = sqlTable.getString(row, "code");
      Long beId = sqlTable.getLong(row, "beId");
      Set<String> codeSet = menuCodeMap.get(menuCode);
      if (codeSet == null) {
        codeSet = new HashSet<>();
        menuCodeMap.put(menuCode, codeSet);
      }
      beIdSet.add(beId);
      if (codeSet.contains(code)) {
        Set<String> needUpdateCodeSet = needUpdateCode.get(menuCode);
        if (needUpdateCodeSet == null) {
          needUpdateCodeSet = new HashSet<>();
          needUpdateCode.put(menuCode, needUpdateCodeSet);
        }
        needUpdateCodeSet.add(code);
      } else {
        codeSet.add(code);
      }
    }
    if (needUpdateCode.size() > 0) { // 有需要更新的....
      // Loads the beId lookup entries for all collected ids before getDto is called per row.
      StLookupLib.fillCacheDto("beId", beIdSet);
      StringBuilder updateSql = new StringBuilder();
      // The second pass rewrites every row with a duplicated code, including the first one seen.
      // For example, two rows with menuCode M and code A whose beIds have lookup codes X and Y
      // become A_X and A_Y.
      for (Integer i : sqlTable) {
        int row = i.intValue();
        String menuCode = sqlTable.getString(row, "menuCode");
        String code = sqlTable.getString(row, "code");
        Long beId = sqlTable.getLong(row, "beId");
        long id = sqlTable.getLong(row, "id");
        Set<String> needUpdateCodeSet = needUpdateCode.get(menuCode);
        if (needUpdateCodeSet != null && needUpdateCodeSet.contains(code)) { // 更新
          StLookupDto dto = StLookupLib.getDto("beId", beId);
          code = code + "_" + dto.getCode();
          // escape the value for the SQL string literal
          String escapedCode = code.replace("\\", "\\\\").replace("'", "''");
          updateSql.append("update ").append(tableName).append(" set code ='").append(escapedCode)
              .append("' where id = ").append(id).append("; ");
          updateCount++;
        }
      }
      // All updates run as one statement batch; if it throws, the error is logged and updateCount
      // is returned unchanged.
      if (updateSql.length() > 0) {
        try {
          CawDs.runUpdate(updateSql.toString());
        } catch (SQLException e) {
          CawLog.logException(e);
        }
      }
    }
    return updateCount;
  }

}
