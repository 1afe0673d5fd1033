/*
 * Controls whether business-entity-level duplicate codes are allowed for a module and applies that
 * choice when it changes. The before-save check compares the requested allowBeCodeDup flag with
 * the module's current dup level. It either rejects the save or records in instance fields that
 * the level must flip. The after-save step reads those fields, so it relies on the before-save
 * step having run on the same instance for the same save. After a passed save it evicts the
 * module's gen-code cache cluster-wide. When a flip was recorded, it also switches the module
 * level, rebuilds the unique sysBC constraint and broadcasts the changed table and module.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.bean.general.ShareControlEJB;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.dto.gencode.GenCodeSetting;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdIndex;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

public class AutoGenCodeChecker {

  /**
   * Set only by checkShareCodeLevel. Read by cleanGenCodeSettingCache to decide whether to flip
   * the level and rebuild the index.
   */
  private boolean resetModuleBeLevel = false;
  /**
   * The module's dup level captured before the save. Only "ALL" and "BE" lead to a flip.
   */
  private String beDupLevel = "";

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 100)
  public CheckMsg checkShareCodeLevel(SeSaveParam param) {

    // Cleared on every call so a flag from an earlier save cannot carry over.
    this.resetModuleBeLevel = false;

    String module = param.getSqlEntity().getMainData().getString(1, "code");

    Module m = CawGlobal.getModule(module);

    boolean showBe = m.showBeOption();

    if (!showBe) {
      return null;
    }

    if (m.isSkipSysBC()) {
      return null;
    }

    beDupLevel = m.getCodeDupLevel();
    if (StringLib.isEmpty(beDupLevel)) {
      return null;
    }

    // Cases: allowed with level ALL flips. Allowed with level BE does nothing. Not allowed with
    // level BE either fails when duplicates already exist or flips when none do. Not allowed with
    // level ALL does nothing.
    if (param.getSqlEntity().getMainData().getBoolean(1, "allowBeCodeDup")) {
      if ("ALL".equals(beDupLevel)) {
        resetModuleBeLevel = true;
      }
    } else { // duplicates not allowed: existing duplicate codes block the change
      if ("BE".equals(beDupLevel)) {
        String codeField = EntityLib.getCodeField(m);
        boolean dup = ShareControlEJB.isExistDup(m, codeField);
        if (dup) {
          CheckMsg msg = CheckMsgLib.createMsg(CawError.NOTALLOW_SAVE, "code.dup");
          msg.setInfo_desc(CawGlobal.getMess("ss.notallowDupCode"));
          // Points the error at the allowBeCodeDup field of this entity.
          MsgLocator locator = new MsgLocator("autogencode","allowBeCodeDup");
          locator.setId(param.getEntityId());
          msg.getLocators().add(locator);
          return msg;
        } else {
          resetModuleBeLevel = true;
        }
      }
    }
    return null;
  }

  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 100)
  public CheckMsg cleanGenCodeSettingCache(SeSaveParam param) {
    if (param.isPass()) {
      String module = param.getSqlEntity().getMainData().getString(1, "code");
      CawCache.remove(GenCodeSetting.CACHE_KEY, module);
      CawClusterCacheDto dto = new CawClusterCacheDto();
      dto.setName(GenCodeSetting.CACHE_KEY);
      dto.getDeleteKeys().add(module);
      CawClusterLib.callCawCacheClusterEvent(dto);
      //reset module
      if (resetModuleBeLevel) {
        Module m = CawGlobal.getModule(module);
        // A flip was only recorded from level ALL or level BE. So ALL becomes BE, and any other
        // value becomes ALL.
        m.setCodeDupLevel(
            "ALL".equals(beDupLevel) ? "BE" : "ALL");
        //recreate index in db level
        DdTable table = CawGlobal.getDDTable(m.getMainTable());
        // The table is only rebuilt when its DD definition has an index named "sysBC".
        DdIndex ind = table.getIndex().get("sysBC");
        if (ind != null) {
          ShareControlEJB.setSysBcIndex(m, ind);

          StringBuffer sb = new StringBuffer();

          // Drops constraint UQ_<table>_<index> and re-adds it as UNIQUE over the index's
          // semicolon-separated columns. For table item, index sysBC and columns "beId;code" it
          // gives "ALTER TABLE item DROP INDEX UQ_item_sysBC;" then "ALTER TABLE item ADD
          // CONSTRAINT UQ_item_sysBC UNIQUE(`beId`,`code`);".
          sb.append("ALTER TABLE ").append(table.getName());
          sb.append(" DROP INDEX ").append("UQ_").append(table.getName())
              .append("_").append(ind.getName()).append(";");

          sb.append("\n");
          sb.append("ALTER TABLE ").append(table.getName());
          sb.append(" ADD CONSTRAINT ").append("UQ_")
              .append(table.getName())
              .append("_").append(ind.getName()).append(" UNIQUE(");

          // Puts a comma before every column except the first.
          boolean first = true;
          for (String col : ind.getColumns().split(";")) {
            if (first) {
              first = false;
            } else {
              sb.append(",");
            }
            sb.append("`").append(col).append("`");
          }

          sb.append(");");

          // A failed statement is only logged. The save still counts as passed and the cache
          // broadcasts below still go out.
          try {
            CawDs.runUpdate(sb.toString());
          } catch (Exception e) {
            CawLog.logException(e);
          }
          // Sends the DD table object to the other nodes' ddCache under its table name.
          dto = new CawClusterCacheDto();
          dto.setName("ddCache");
          dto.getCacheMap().put(table.getName(), table);
          dto.setCacheClass(DdTable.class);
          CawClusterLib.callCawCacheClusterEvent(dto);
        }
        // The module is broadcast whether or not a sysBC index existed, so every node gets the new
        // dup level.
        dto = new CawClusterCacheDto();
        dto.setName("moduleCache");
        dto.getCacheMap().put(module, m);
        dto.setCacheClass(Module.class);
        CawClusterLib.callCawCacheClusterEvent(dto);
      }
    }
    return null;
  }
}
