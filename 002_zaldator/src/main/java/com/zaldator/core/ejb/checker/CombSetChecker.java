/*
 * Before-save and before-delete checks that delegate to QueryDataCheckerUtil. All three are marked
 * as action breakers. The save check and the built-in delete check carry checkOrder -2 and -1. The
 * foreign-key delete check keeps the default order.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.share.message.CheckMsg;

import java.util.List;

public class CombSetChecker {

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -2, actionBreaker = true)
  public List<CheckMsg> checkBuilderInBeforeSave(SeCurdParam curdParam) {
    return QueryDataCheckerUtil.checkBuildInBeforeSave(curdParam);
  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = -1, actionBreaker = true)
  public CheckMsg checkBuilderInBeforeDelete(SeCurdParam curdParam) {
    return QueryDataCheckerUtil.checkBuildInBeforeDelete(curdParam);
  }

  /**
   * Checks foreign-key references before a delete and may return several messages.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, actionBreaker = true)
  public List<CheckMsg> checkFkBeforeDelete(SeCurdParam curdParam) {
    return QueryDataCheckerUtil.checkEbiBuilderFk(curdParam);
  }
}
