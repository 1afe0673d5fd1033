/*
 * Entity checks for saving an approval setting. Before the save, it rejects a setting that needs
 * approval but has no usable rule row. After a passed save, it evicts that module's cached
 * approval setting on this node and sends the same eviction to the cluster. Both methods accept
 * the generic CRUD param and return null for anything that is not a save param.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;

/**
 * checker for apv setting
 */

public class ApvSettingChecker {

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkRuleEmpty(SeCurdParam param) {


    // Non-save params get no message.
    if (!(param instanceof SeSaveParam)) {
      return null;
    }

    SeSaveParam saveParam = (SeSaveParam) param;


    SqlTable apvsetting = saveParam.getSqlEntity().getMainData();


    // Row 1 of the main data is the setting record. When approval is off, no rule rows are needed.
    if (!apvsetting.getBoolean(1, "needApv")) {
      return null;
    }

    SqlTable ruleTable = saveParam.getSqlEntity().getData("apvsettingrule");

    // The message is built once and returned by either failing branch: no rule rows at all, or no
    // usable row.
    CheckMsg msg = CheckMsgLib.createMsg(CawError.APV_RULE_EMPTY, "Please setup one approve rule at least.");


    if (ruleTable == null || ruleTable.size() <= 0) {
      return msg;
    } else {
      boolean emptyRule = true;

      for (Integer i: ruleTable) {

        // A row counts as a rule if it skips approval or names a workflow template id above zero.
        // For example, rows (skipApv=false, wfTpltId=0) and (false, 12) pass on the second row.
        if (ruleTable.getBoolean(i, "skipApv") || ruleTable.getLong(i, "wfTpltId") > 0L) {
          emptyRule = false;
          break;
        }
      }

      if (emptyRule) {
        return msg;
      }
    }

    return null;
  }

  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg cleanApvSettingCache(SeCurdParam param) {

    // A failed save leaves the cache as it is.
    if (param instanceof SeSaveParam && param.isPass()) {

      SeSaveParam saveParam = (SeSaveParam) param;

      String module = saveParam.getSqlEntity().getMainData().getString(1, "moduleType");

      // The local removal is followed by a cluster event under the same name and key, so other
      // nodes drop their copy too.
      CawCache.remove("apvSetting", module);

      CawClusterCacheDto dto = new CawClusterCacheDto();

      dto.setName("apvSetting");
      dto.getDeleteKeys().add(module);
      CawClusterLib.callCawCacheClusterEvent(dto);
    }

    return null;
  }
}
