/*
 * Abstract base for setting modules that hold a single record. Its before-delete check always
 * fails, so records of these modules cannot be deleted through this path. Its before-save check
 * compares the saved record's id with the id from a one-row query on the module's main table and
 * fails when they differ. That check is skipped when the module, entity or main data is null.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.checker.InitChecker;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

public abstract class BaseSettingChecker extends InitChecker {

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
  public CheckMsg forbidDelete(SeDeleteParam param) {
    // There is no condition, so every delete gets a failure. The text is the module's message
    // followed directly by the not-allowed message, with no separator.
    return CheckMsgLib
        .createMsg(CawError.FAILED_DELETE,
            CawGlobal.getMess(param.getModuleInfo().getMess()) + CawGlobal.getMess("core.notAllowDelete"));
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg forbidDuplicate(SeSaveParam param) {

      // check module
      Module module = param.getModuleInfo();
      if (module == null) {
          return null;
      }

      // check sqlentity
      SqlEntity entity = param.getSqlEntity();
      if (entity == null) {
          return null;
      }

      // check main data
      SqlTable table = entity.getMainData();
      if (table == null) {
          return null;
      }
      // Id of row 1, the record being saved.
      long id = table.getLong(1, "id");

      // execute query to get main table first row
      StringBuilder sb = new StringBuilder();
      sb.append(" select id from ").append(module.getMainTable()).append(" LIMIT 1");

      // value comparing
      SqlTable sqlTable = CawDs.getSqlResult(sb.toString());

      // For example, with a stored row of id 5, saving id 5 passes and saving id 7 fails. With an
      // empty table tableId stays 0, so the save passes only when the record id is also 0.
      long tableId = 0L;
      if (sqlTable != null && sqlTable.size() > 0) {
          tableId = sqlTable.getLong(1, "id");
      }

      if (id != tableId) {
          return CheckMsgLib
              .createMsg(CawError.FAILED_SAVE, CawGlobal.getMess(param.getModuleInfo().getMess()) + " "
                      + CawGlobal.getMess("core.notAllowMultiRecord"));
      }
      return null;
  }

}
