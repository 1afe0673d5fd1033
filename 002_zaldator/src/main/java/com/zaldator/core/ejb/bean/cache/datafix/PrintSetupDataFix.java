/*
 * Rebuilds printcountsetting so that each row carries a menu code. Rows are grouped by module, and
 * each group is copied once for every menu code that UdfMenu lists for that module; a module with
 * no menus yields no copies. All existing rows are then deleted and the copies saved. If the save
 * fails after the delete, restoreRows saves the original rows back.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintSetupDataFix extends DataFixAdapter {

  @Override
  public int run(){
    SqlTable data = CawDs.getResult("select * from printcountsetting;");
    if (data == null){
      return 0;
    }
    if(data.size() == 0){
      return 1;
    }
    // Groups row indexes by module, so the menu lookup below runs once per module.
    Map<String, List<Integer>> dataMap = new HashMap<>();
    for (int row : data) {
      String moduleCode = data.getString(row, "module");
      if(!dataMap.containsKey(moduleCode)){
        dataMap.put(moduleCode, ListLib.newList());
      }
      dataMap.get(moduleCode).add(row);
    }
    final UdfMenu udfMenu = CawGlobal.getUdfMenu();
    SqlTable result = data.genEmptyTable();
    for (Map.Entry<String, List<Integer>> entry : dataMap.entrySet()) {
      String moduleCode = entry.getKey();
      List<Integer> indexList = entry.getValue();
      final List<String> menus = udfMenu.getMenus(moduleCode);
      if (menus != null && !menus.isEmpty()) {
        for (String menuCode : menus) {
          for (Integer index : indexList) {
            // Example: module M with two rows and menus X and Y gives four copies, each with id 0
            // and its own menuCode.
            int newIndex = SqlTableLib.copyRow(index.intValue(), data, result);
            result.setLong(newIndex, "id", 0L);
            result.setString(newIndex,"menuCode", menuCode);
          }
        }
      }
    }

    boolean deleted = false;
    SqlTableCurdEAO sqlTableEao = null;
    try {
      // The delete and the save share one try block. If the save fails after the delete, the old
      // rows are written back.
      sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
      String sql = "delete from printcountsetting where id > 0;";
      CawDs.runUpdate(sql);
      deleted = true;
      StUpdateParam param = new StUpdateParam();
      param.setTableName("printcountsetting");
      param.setData(result);
      sqlTableEao.save(param);
    } catch (Exception e) {
      CawLog.logException(e);
      // deleted stays false if the lookup or the delete itself throws, so the old rows are written
      // back only once they have been removed.
      if (deleted) {
        restoreRows(sqlTableEao, data);
      }
      return 0;
    }
    return 1;
  }

  /**
   * Sets id to 0 on each original row, changing data itself, and saves the rows to
   * printcountsetting. A failure here is only logged.
   */
  private void restoreRows(SqlTableCurdEAO sqlTableEao, SqlTable data) {
    try {
      for (Integer row : data) {
        data.setLong(row, "id", 0L);
      }
      StUpdateParam param = new StUpdateParam();
      param.setTableName("printcountsetting");
      param.setData(data);
      sqlTableEao.save(param);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }
}
