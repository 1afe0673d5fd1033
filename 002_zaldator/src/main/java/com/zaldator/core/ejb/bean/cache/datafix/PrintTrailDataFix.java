/*
 * Fills in menuCode for every printinfotrail row from the menu that UdfMenu gives for the row's
 * module, then saves the rows through SqlTableCurdEAO with only the menuCode field written.
 * Returns 0 when the query gives null or the save fails, and 1 otherwise, including for an empty
 * table.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

public class PrintTrailDataFix extends DataFixAdapter {

  @Override
  public int run(){
    SqlTable data = CawDs.getResult("select id, module, menuCode from printinfotrail;");
    if (data == null){
      return 0;
    }
    if(data.size() == 0){
      return 1;
    }
    final UdfMenu udfMenu = CawGlobal.getUdfMenu();
    for (int row : data) {
      String module = data.getString(row, "module");
      // Every row is overwritten with whatever getMenu returns for its module, including rows that
      // already had a menuCode.
      data.setString(row, "menuCode", udfMenu.getMenu(module));
    }
    try {
      SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
      StUpdateParam param = new StUpdateParam();
      param.setTableName("printinfotrail");
      param.setData(data);
      List<String> fields = new ArrayList<>();
      fields.add("menuCode");
      param.setFields(fields);
      sqlTableEao.save(param);
    } catch (Exception e) {
      CawLog.logException(e);
      return 0;
    }
    return 1;
  }
}
