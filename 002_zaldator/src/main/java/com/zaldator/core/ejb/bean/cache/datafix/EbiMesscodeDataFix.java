/*
 * Copies the navigation menu's message code into messcode for each built-in ebibuilder row whose
 * code names a known menu, then saves only that column through SqlTableCurdEAO. It returns 1 after
 * the save, and 0 when there are no built-in rows or the save fails.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

public class EbiMesscodeDataFix extends DataFixAdapter {

  @Override
  public int run() {
    SqlTable data = CawDs.getResult("select id, code, messcode from ebibuilder where buildIn = true;");
    if(data == null || data.size() <= 0) {
      return 0;
    }

    for (int i : data) {
      MenuItemConfig menu = CawGlobal.getNavMenu(data.getString(i, "code"));
      // A missing menu leaves the row as loaded, so its messcode is written back with its current
      // value instead of being cleared.
      if(menu != null){
          data.setString(i, "messcode", menu.getMessCode());
      }
    }

    //save to DB
    StUpdateParam param = new StUpdateParam();
    param.setTableName("ebibuilder");
    param.setData(data);
    List<String> fields = new ArrayList<>();
    fields.add("messcode");
    param.setFields(fields);
    SqlTableCurdEAO sqlTableEao = null;
    try {
        sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
      sqlTableEao.save(param);
    } catch (Exception e) {
      CawLog.logException(e);
      return 0;
    }

    return 1;
  }

}
