/*
 * Maintains field-right detail rows for a role. Before a save, resetData turns each detail row's
 * editable, readOnly and censored flags into a fieldRight level and drops rows with no flag set.
 * After a read, ModuleGuardLib fills in the entity data. After a passing save or delete,
 * cleanCache finds the users holding the role and raises a fgRightSetting change both through
 * RightLib and across the cluster.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.guard.ModuleGuardLib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 *  FgRightSetting Entity Checker
 * </pre>
 */
public class FgRightSettingChecker {

  /**
   * 禁止、可编辑、只读,默认设置的匹配
   * 保存到数据库
   * @param param
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public void resetData(SeSaveParam param) {
    SqlTable table = param.getSqlEntity().getData("fgrightsettingdetail");
    // Rows are collected and removed only after the loop, so the 1-based indexes stay valid while
    // iterating.
    Set<Integer> deleteSet = new HashSet<>();
    for(int i = 1; i <= table.size(); i ++){
      boolean editable = table.getBoolean(i, "editable");
      boolean readOnly = table.getBoolean(i, "readOnly");
      boolean censored = table.getBoolean(i, "censored");

      if(!editable && !readOnly && !censored){
        deleteSet.add(i);
      }else if(editable){
        table.setInteger(i, "fieldRight", FieldRight.editable.getLevel());
      }else if(readOnly){
        table.setInteger(i, "fieldRight", FieldRight.readonly.getLevel());
      }else if(censored){
        table.setInteger(i, "fieldRight", FieldRight.censored.getLevel());
      }
    }
    table.deleteRows(deleteSet);
  }

  /**
   * 清除该角色相关用户的字段权限缓存
   * @param param
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public void cleanModuleFuncRightAfterSave(SeSaveParam param){
    if(param.isPass()){
      // The role id comes from row 1 of the main data.
      cleanCache(param.getSqlEntity().getMainData().getLong(1, "role"));
    }
  }

  /**
   * 初始化数据，
   *
   * @param param
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
  public void handlerData(SeReadParam param) {
    if (param.isPass()) {
      ModuleGuardLib.initFgRightSettingData(param.getSqlEntity());
    }
  }

  /**
   * 删除角色对应事件
   * @param param
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
  public void afterDelete(SeDeleteParam param){
    if (param.isPass() && param.getJsonParam() != null) {
      // The role id is read from the deleteRole key of the JSON parameter; a missing key gives 0,
      // which cleanCache ignores.
      cleanCache(param.getJsonParam().getLongValue("deleteRole"));
    }
  }

  private void cleanCache(long roleId) {
    // A role id of 0 or less does nothing.
    if (roleId > 0) {
      String sql = "select hId as uId from userrole where roleId =" + roleId;
      SqlTable data = CawDs.getSqlResult(sql);
      if (data != null && data.size() > 0) {
        // The hId values of userrole rows are gathered as user ids. The same list goes to RightLib
        // and, serialized as JSON, to the cluster event.
        List<Long> ids = new ArrayList<>();
        for (int i = 1; i <= data.size(); i++) {
          ids.add(data.getLong(i, "uId"));
        }
        RightLib.changeRightEvent("fgRightSetting", ids);
        CawClusterLib.callClusterEvent("fgRightSetting", JSON.toJSONString(ids));
      }
    }
  }
}
