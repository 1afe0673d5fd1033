/*
 * Makes each printsetting row's reportcode match the code of the jrxml row its printFormat points
 * to. Rows that already match are skipped. The rest are copied into a new table with reportcode
 * replaced and saved back through SqlTableCurdEAO. Returns 0 when the query gives null or the save
 * fails, and 1 otherwise.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

public class PrintSettingDataFix extends DataFixAdapter {

  @Override
  public int run(){
    SqlTable data = CawDs.getResult("select a.id, a.reportcode, b.code from printsetting a left join jrxml b on(a.printFormat = b.id) where a.printFormat > 0;");
    if (data == null){
      return 0;
    }
    if(data.size() == 0){
      return 1;
    }

    SqlTable modifyData = data.genEmptyTable();
    // Drops the jrxml code column, so the saved table holds only the id and reportcode columns
    // read from printsetting.
    modifyData.deleteField("code");
    for (int row : data) {
      if (StringLib.isEqual(data.getString(row, "reportcode"), data.getString(row, "code"))) {
        continue;
      }
      int newIndex = modifyData.addRow();
      SqlTableLib.copyRow(row, data, newIndex, modifyData);
      // Example: a row with reportcode R1 and jrxml code R2 is saved with reportcode R2.
      modifyData.setString(newIndex, "reportcode", data.getString(row, "code"));
    }

    if (modifyData.size() == 0) {
      return 1;
    }

    try {
      SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
      StUpdateParam param = new StUpdateParam();
      param.setTableName("printsetting");
      param.setData(modifyData);
      sqlTableEao.save(param);
    } catch (Exception e) {
      CawLog.logException(e);
      return 0;
    }
    return 1;
  }
}
