/*
 * Runs save-time checks on employee entities and keeps the linked user row in step. Two
 * before-save checks hand the employeepic table name to PicCheckerUtil. checkPicUser rejects a
 * save in which an employeepic row names the user account linked to this employee, and checkEmail
 * validates a semicolon-separated address list. After a passing save, updateUserInfo copies
 * contact fields from the employee row onto its linked user row.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

import java.sql.SQLException;

/**
 * Employee Entity Checker
 */
public class EmployeeChecker {

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkUniquePrimaryHeader(SeCurdParam param) {

    final String tableName = "employeepic";
    CheckMsg msg = PicCheckerUtil.checkUniquePrimaryHeader(param, tableName);
    return msg;
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkExpDate(SeCurdParam param) {

    final String tableName = "employeepic";
    CheckMsg msg = PicCheckerUtil.checkExpDate(param, tableName);
    return msg;
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 3)
  public CheckMsg checkPicUser(SeCurdParam param) {
    // The cast assumes a save parameter. A main-row id of 0 skips the check.
    SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
    long empId = entity.getMainData().getLong(1, "id");
    if (empId == 0) {
      return null;
    }
    StringBuffer sb = new StringBuffer();
    sb.append("select id, employeeId from user ");
    sb.append(" where employeeId = ").append(empId);
    sb.append(" and id in(");

    // first stays true when employeepic is absent or empty, and then the half-built query with its
    // open "in(" is never run. Example: empId 5 with userIds 7 and 9 gives "... where employeeId =
    // 5 and id in(7, 9)".
    boolean first = true;
    SqlTable picTable = entity.getData("employeepic");
    if (picTable != null) {
      for (int i : picTable) {
        if (first) {
          first = false;
        } else {
          sb.append(", ");
        }
        sb.append(picTable.getLong(i, "userId"));
      }
    }

    if (!first) {
      sb.append(")");
      SqlTable table = CawDs.getSqlResult(sb.toString());
      // Any returned row means one of the listed users is the account whose employeeId is this
      // employee, which yields PIC_NOSELF.
      if (table != null && table.size() > 0) {
        return CheckMsgLib.createMsg(CawError.PIC_NOSELF, null);
      }
    }
    return null;
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkEmail(SeCurdParam param) {
    if (!(param instanceof SeSaveParam)) {
      return null;
    }
    SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
    String email = entity.getMainData().getString(1, "email");
    if (StringLib.isEmpty(email)) {
      return null;
    }
    CheckMsg msg = null;

    String[] emailAddrArray = email.split(";");
    for (String item : emailAddrArray) {
      email = item.trim();
      if (!StringLib.isEmpty(email) && !StringLib.isValidEmailAddress(email)) {
        msg = CheckMsgLib.createMsg(CawError.EMAILFORMATERROR, null);
        msg.addLocators(new MsgLocator("employee", "email"));
        break;
      }
    }

    return msg;
  }

  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, updateData = true)
  public CheckMsg updateUserInfo(SeSaveParam param) throws SQLException {
    // Only a save that passed is mirrored to the user table.
    if (!param.isPass()) {
      return null;
    }
    SqlEntity entity = param.getSqlEntity();
    SqlTable mdata = entity.getMainData();
    long empId = mdata.getLong(1, "id");
    String sql = "select id from user where employeeId = " + empId;
    SqlTable data = CawDs.getSqlResult(sql);
    if (data != null && data.size() != 0) {
      // Only the first user row found for the employee is updated.
      long userId = data.getLong(1, "id");
      // The join on A.employeeId = B.id, with both ids fixed, copies the telephone, mobile, email
      // and social fields from employee B onto user A; B.id != 0 keeps a zero employee id from
      // matching.
      String updateSQL =
          "update user A, employee B set A.telArea = B.telArea, A.telCountry = B.telCountry, A.tel = B.tel, A.mobileCountry= B.mobileCountry,A.mobile=B.mobile, A.email = B.email,A.msn=B.msn, A.qq=B.qq,A.weibo=B.weibo,A.facebook=B.facebook, A.google = B.google,A.twitter =B.twitter,A.cordchatId=B.cordchatId where A.employeeId = B.id and B.id != 0 and A.id = "
              + userId + " and B.id = " + empId;
      CawDs.runUpdate(updateSQL);
    }
    return null;
  }
}
