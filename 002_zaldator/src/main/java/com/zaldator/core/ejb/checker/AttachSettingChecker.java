/*
 * After a passed save of an attachment setting, it clears the attach criteria for the record's
 * moduleType on this node. It then fires an "attach" cluster event with the same module value so
 * other nodes can do the same.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.message.CheckMsg;

public class AttachSettingChecker {

  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg cleanApvSettingCache(SeCurdParam param) {

    if (param instanceof SeSaveParam && param.isPass()) {

      AttachLib.clearAttachCriteria(((SeSaveParam) param).getSqlEntity().getMainData().getString(1, "moduleType"));

      // The module value is read again from row 1 of the main data. It is the same value that was
      // passed to clearAttachCriteria.
      CawClusterLib.callClusterEvent("attach",((SeSaveParam) param).getSqlEntity().getMainData().getString(1, "moduleType"));
    }

    return null;
  }
}
