/*
 * Maintains a hierarchy path for tree-shaped records such as departments: a separate level table
 * stores, per record id, its superior, its depth and ocLevel, the comma-joined ids from the root
 * down to the record (for example "3,8,15"). Callers pass table and column names, so the same code
 * serves different hierarchies. checkDeptCircle rejects a superior that is the record itself or a
 * descendant; upDateOcLevel, for a passed save, rewrites the path of the record and every
 * descendant; checkSupVirDept blocks deleting a record still named as a superior, and
 * deleteOcLevel drops the level row.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.List;

/**
 * 處理抽象的ocLevel問題
 */
public class OcLevelCheckerLib {

  /**
   * 刪除物理部門有與虛擬部門關聯
   */
  public static CheckMsg checkSupVirDept(SeDeleteParam param, String tableName,
                                         String supColumn, CawError usedError) {
    // Any row of tableName whose supColumn holds the id being deleted makes the delete fail with
    // usedError, located at that column of the deleted record.
    String sql = "select id from " + tableName + " where " + supColumn + "=" + param
      .getEntityId();
    SqlTable sqlTable = CawDs.getSqlResult(sql);
    if (sqlTable != null && sqlTable.size() > 0) {
      CheckMsg message = CheckMsgLib.createMsg(usedError);
      MsgLocator locator = new MsgLocator();
      locator.setTableName(tableName);
      locator.setId(param.getEntityId());
      locator.setColName(supColumn);
      message.addLocators(locator);
      return message;
    }
    return null;
  }


  /**
   * 修改表ocLevel和level
   */
  public static void upDateOcLevel(SeSaveParam param, String supColumn, String levelName,
                                   String levelColumn, String levelSupColumn) {
    if (!param.isPass()) {
      return;
    }
    SqlEntity entity = param.getSqlEntity();
    SqlTable mainTable = entity.getMainData();

    long id = param.getEntityId();
    long supId = mainTable.getLong(1, supColumn);
    StringBuilder sql = new StringBuilder();
    // Three statements run in one batch: the record's own level row, its superior's level row, and
    // every descendant, found because the id appears in their path either first ("15,...") or in
    // the middle (",15,").
    sql.append("select * from " + levelName + " where " + levelColumn + " = ").append(id)
      .append("; ");
    sql.append(" select * from " + levelName + " where " + levelColumn + " = ").append(supId)
      .append("; ");
    sql.append(" select * from " + levelName + " where ocLevel like '").append(id)
      .append(",%'");
    sql.append(" or ocLevel like '%,").append(id).append(",%' ;");
    List<SqlTable> tableList = CawDs.getSqlResults(sql.toString());
    if (tableList == null || tableList.size() == 0) {
      return;
    }
    SqlTable currentDept = tableList.get(0);
    SqlTable supDept = tableList.get(1);
    SqlTable childDept = tableList.get(2);
    int level = 0;
    String ocLevel = "";
    // The new path extends the superior's: superior level 2 and path "3,8" give level 3 and
    // "3,8,15" for id 15; with no superior row the record becomes a root at level 1 with path
    // "15".
    if (supDept.size() > 0) {
      level = supDept.getInteger(1, "level") + 1;
      ocLevel = supDept.getString(1, "ocLevel") + "," + id;
    } else {
      level = 1;
      ocLevel = ConvertLib.toString(Long.valueOf(id));
    }
    // A record saved for the first time has no level row yet, so one is added keyed by the id.
    if (currentDept.size() == 0) {
      currentDept.addRow();
      currentDept.setLong(1, levelColumn, id);
    }
    currentDept.setLong(1, levelSupColumn, supId);
    currentDept.setInteger(1, "level", level);
    currentDept.setString(1, "ocLevel", ocLevel);
    SqlTableCurdEAO curdEAO = null;
    try {
      curdEAO = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
    // If the EAO cannot be looked up, the failure is only logged and no level data is saved.
    if (curdEAO == null) {
      return;
    }
    StUpdateParam upParam = new StUpdateParam();
    upParam.setTableName(levelName);
    if (childDept.size() > 0) {
      // 以新的上級路徑替換子部門ocLevel中本部門之前的部分
      for (int i = 1; i <= childDept.size(); i++) {
        String childOcLevel = childDept.getString(i, "ocLevel");
        // Trims each descendant path to start at the comma just before the part below this record:
        // for id 15, "3,8,15,20" matches ",15," at index 3 and keeps ",20"; "15,20" matches "15,"
        // at 0 and keeps the same tail. The new path is prefixed and the level recomputed as the
        // number of ids, so "5,15" gives "5,15,20" at level 3.
        String key = id + ",";
        if (!childOcLevel.startsWith(key)) {
          key = "," + key;
        }
        int index = childOcLevel.indexOf(key);
        childOcLevel = childOcLevel.substring(index + key.length() - 1);
        childOcLevel = ocLevel + childOcLevel;
        childDept.setString(i, "ocLevel", childOcLevel);
        childDept.setInteger(i, "level", childOcLevel.split(",").length);
      }
      // The record's own row is copied into childDept here because only childDept is passed to the
      // save.
      SqlTableLib.copyRow(1, currentDept, childDept);
      upParam.setData(childDept);
    } else {
      upParam.setData(currentDept);
    }
    try {
      // A save failure is logged and rethrown unchecked so it escapes this void method.
      curdEAO.save(upParam);
    } catch (SQLException e) {
      CawLog.logException(e);
      throw new RuntimeException(e);
    }
  }

  /**
   * 删除部门是會刪掉其對應部門
   */
  public static void deleteOcLevel(SeDeleteParam param, String levelName,
                                   String levelColumn) {
    if (!param.isPass()) {
      return;
    }
    // Runs only for a passed delete and removes the level row keyed by the deleted id; descendant
    // paths are not touched.
    String sql = "delete from " + levelName + " where " + levelColumn + "=" + param
      .getEntityId();
    try {
      CawDs.runUpdate(sql);
    } catch (SQLException e) {
      CawLog.logException(e);
      throw new RuntimeException(e);
    }
  }


  /**
   * 部門上級循環檢查
   */
  public static CheckMsg checkDeptCircle(SeSaveParam param, String tableName, String supColumn,
                                         String levelName, String levelColumn, CawError circulationError) {
    long id = param.getEntityId();
    // A new record (id 0) cannot yet be anyone's superior, so no cycle is possible.
    if (id == 0) {
      return null;
    }
    // One message, located at the superior column, serves both cycle cases.
    CheckMsg msg = CheckMsgLib.createMsg(circulationError);
    MsgLocator locator = new MsgLocator();
    locator.setTableName(tableName);
    locator.setId(id);
    locator.setColName(supColumn);
    msg.addLocators(locator);
    SqlEntity entity = param.getSqlEntity();
    SqlTable mainTable = entity.getMainData();
    long supId = mainTable.getLong(1, supColumn);
    if (id == supId) {
      return msg;
    }

    String sql = " select * from " + levelName + " where " + levelColumn + " = " + supId;
    SqlTable supDept = CawDs.getSqlResult(sql);
    // A superior without a level row is accepted.
    if (supDept.size() == 0) {
      return null;
    }
    String ocLevel = supDept.getString(1, "ocLevel");
    // A cycle exists when the chosen superior's path holds this id before its end: for id 8, a
    // superior 20 with path "3,8,20" contains ",8," at index 1; a path starting with "8," is
    // caught by the second test.
    if (ocLevel.indexOf("," + id + ",") > 0 || ocLevel.indexOf(id + ",") == 0) {
      return msg;
    }
    return null;
  }
}
