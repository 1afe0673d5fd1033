/*
 * Entity checks for department records. Before a save, they check the deptpic primary header and
 * expiry dates through PicCheckerUtil, check the email list and supDept cycles, and refuse to turn
 * off beDept on a stored department. Before a delete, they run a supDept check and refuse to
 * delete a department whose stored beDept is set. After a passed save with beDept set, every admin
 * user gets the admin role for this department and a cache-clearing web service is called. After
 * save and after delete, the deptoclevel records are updated through OcLevelCheckerLib.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

public class DeptChecker {

  public DeptChecker() {
  }

  /**
   * Both deptpic checks pass the table name to the shared utility and return its message
   * unchanged.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkUniquePrimaryHeader(SeCurdParam param) {
    String tableName = "deptpic";
    CheckMsg msg = null;
    msg = PicCheckerUtil.checkUniquePrimaryHeader(param, tableName);
    return msg;
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkExpDate(SeCurdParam param) {
    String tableName = "deptpic";
    CheckMsg msg = null;
    msg = PicCheckerUtil.checkExpDate(param, tableName);
    return msg;
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkEmail(SeCurdParam param) {
    if (!(param instanceof SeSaveParam)) return null;
    SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
    String email = entity.getMainData().getString(1, "email");
    if (StringLib.isEmpty(email)) return null;
    CheckMsg msg = null;
    String[] emailAddrArray = email.split(";");
    for (String item : emailAddrArray) {
      email = item.trim();
      if (StringLib.isEmpty(email)) continue;
      if (!StringLib.isValidEmailAddress(email)) {
        msg = CheckMsgLib.createMsg(CawError.EMAILFORMATERROR, null);
        msg.addLocators(new MsgLocator("dept", "email"));
        break;
      }
    }
    return msg;
  }

  /**
   * Gives each admin user a userrole row linking this department, as beId, to the role whose code
   * is admin.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg updateAdminUser(SeSaveParam param) {
    if (!param.isPass()) {
      return null;
    }
    SqlEntity entity = param.getSqlEntity();
    SqlTable table = entity.getMainData();
    if (!table.getBoolean(1, "beDept")) {
      return null;
    }
    // Admin users are those whose usercontrol row has admin = 1; with none, there is nothing to
    // do.
    String sql = "select a.id from user"
            + " a inner join usercontrol b on(a.id=b.hId"
            + ") where b.admin = 1";
    SqlTable userSqlTable = CawDs.getResult(sql);
    if(userSqlTable == null || userSqlTable.size() == 0){
      return null;
    }
    sql = "select id from role where code = 'admin'";
    // Only the first role row with code admin is used.
    SqlTable roleSqlTable = CawDs.getResult(sql);
    if(roleSqlTable == null || roleSqlTable.size() == 0){
      return null;
    }
    CawEntityCurdAction curdEJB = null;
    try {
      // A lookup failure is logged and the method returns null without touching any user.
      curdEJB = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
    if(curdEJB == null) {
      return null;
    }
    long beId = table.getLong(1, "id");
    long roleId = roleSqlTable.getLong(1, "id");
    for (int userRow : userSqlTable) {
      SeReadParam rparam = new SeReadParam("user");
      rparam.setEntityId(userSqlTable.getLong(userRow, "id"));
      EntityResult result = curdEJB.loadEntity(rparam);
      SqlEntity userEntity = result.getEntity();
      // A user that fails to load has its messages logged and is skipped.
      if (userEntity == null || userEntity.getMainData() == null) {
        CawLog.info(JSON.toJSONString(result.getMsgs()));
        continue ;
      }
      SqlTable userRole = userEntity.getData("userrole");
      // Users who already hold this beId and roleId pair are skipped, so saving the department
      // again adds no duplicate rows.
      boolean addRow = true;
      for (int roleRow : userRole) {
        if (userRole.getLong(roleRow, "beId") == beId
              && userRole.getLong(roleRow, "roleId") == roleId) {
          addRow = false;
          break;
        }
      }
      if (!addRow) {
        continue ;
      }
      int row = userRole.addRow();
      userRole.setLong(row, "beId", beId);
      userRole.setLong(row, "roleId", roleId);
      SeSaveParam sparam = new SeSaveParam("user");
      sparam.setSqlEntity(userEntity);
      // A failed user update is only logged; the department save is not rejected.
      CheckResult checkResult = curdEJB.updateEntity(sparam);
      if (checkResult != null && !checkResult.isPass()) {
        CawLog.info(JSON.toJSONString(checkResult.getMsgs()));
      }
    }
    return null;
  }

  /**
   * After a passed save with beDept set, issues a delete-type call to jsfCache/cleanAll.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg cleanCache(SeSaveParam param) {
    if (!param.isPass()) {
      return null;
    }
    SqlEntity entity = param.getSqlEntity();
    SqlTable table = entity.getMainData();
    boolean beDept = table.getBoolean(1, "beDept");
    if (!beDept) {
      return null;
    }
    WsParameter wsParam = WsLib.createWsParam("jsfCache/cleanAll", WsType.delete);
    WsLib.callWs(wsParam);
    return null;
  }


  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
  public CheckMsg checkSupDept(SeDeleteParam param) {
    return OcLevelCheckerLib.checkSupVirDept(param, "dept", "supDept", CawError.SUPDEPT_USED);
  }

  /**
   * The library receives supDept as the parent column and deptoclevel with its deptId and
   * deptSupId columns; this check always returns null.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg upDateOcLevel(SeSaveParam param) {
    OcLevelCheckerLib.upDateOcLevel(param, "supDept", "deptoclevel", "deptId", "deptSupId");
    return null;
  }

  /**
   * Removes the deptoclevel entries keyed by deptId after a delete.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
  public CheckMsg deleteOcLevel(SeDeleteParam param) {
    OcLevelCheckerLib.deleteOcLevel(param, "deptoclevel", "deptId");
    return null;
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkDeptCircle(SeSaveParam param) {
    return OcLevelCheckerLib.checkDeptCircle(param, "dept", "supDept", "deptoclevel", "deptId", CawError.SUPDEPT_CIRCULATION);
  }

  /**
   * Compares the incoming beDept with the stored value. Only a change from true to false is
   * rejected; false to true passes. New records (id 0) and ids not found in the table are not
   * checked.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkChangeBeValue(SeSaveParam param) {
    SqlEntity entity = param.getSqlEntity();
    if(null == entity){ return null; }
    SqlTable mainTable = entity.getMainData();
    long id = param.getEntityId();
    if(id == 0){ return null; }
    boolean beDept = mainTable.getBoolean(1, "beDept");
    String sql = "select beDept from dept where id =" + id;
    SqlTable table = CawDs.getSqlResult(sql);
    if(table == null || table.size() == 0) {return null;}
    boolean currentBeDept = table.getBoolean(1, "beDept");
    if(currentBeDept && !beDept) {
      CheckMsg message = CheckMsgLib.createMsg(CawError.DEPT_BEDEPTCHANGE);
      MsgLocator locator = new MsgLocator();
      locator.setTableName("dept");
      locator.setId(param.getEntityId());
      locator.setColName("beDept");
      message.addLocators(locator);
      return message;
    }
    return null;
  }

  /**
   * Reads the stored beDept; a true value blocks the delete, while a missing row lets it through.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
  public CheckMsg checkDeleteBeValue(SeDeleteParam param) {
    long id = param.getEntityId();
    String sql = "select beDept from dept where id =" + id;
    SqlTable table = CawDs.getSqlResult(sql);
    if(table == null || table.size() == 0) {return null;}
    boolean beDept = table.getBoolean(1, "beDept");
    if(beDept) {
      CheckMsg message = CheckMsgLib.createMsg(CawError.DEPT_BEDEPTDELETE);
      MsgLocator locator = new MsgLocator();
      locator.setTableName("dept");
      locator.setId(param.getEntityId());
      locator.setColName("beDept");
      message.addLocators(locator);
      return message;
    }
    return null;
  }
}
