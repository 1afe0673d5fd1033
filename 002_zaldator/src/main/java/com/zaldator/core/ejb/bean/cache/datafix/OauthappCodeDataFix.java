/*
 * Makes oauthapp codes unique. It reads every row with id above 0 and keeps the code on the first
 * row found for each code. Each later row that shares that code gets its own id appended. Changed
 * codes are saved back through SqlTableCurdEAO, which writes only the code field. getRange reports
 * Before_Db_StruFix as this fix's range.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OauthappCodeDataFix extends DataFixAdapter {

  @Override
  public int run() {
    int updateRec = 0;
    final StringBuilder sql = new StringBuilder();
    sql.append("select id,code from oauthapp where id > 0;");
    SqlTable oauthapp = CawDs.getResult(sql.toString());
    if(oauthapp == null || oauthapp.size() == 0){
      return updateRec;
    }
    // first id seen for each code keeps the code; later duplicates get their id appended
    Map<String,Long> codeMap = new HashMap<>();
    for (int row : oauthapp) {
      if(!codeMap.containsKey(oauthapp.getString(row,"code"))){
        codeMap.put(oauthapp.getString(row,"code"),oauthapp.getLong(row,"id"));
      }
    }
    for (int row : oauthapp) {
      final String code = oauthapp.getString(row,"code");
      // Example: ids 3, 7 and 9 all have code app. Id 3 is the one in the map and keeps app, 7
      // becomes app7 and 9 becomes app9, which gives updateRec 2.
      if(codeMap.containsKey(code) && codeMap.get(code) != oauthapp.getLong(row,"id")){
        String newCode = code + ConvertLib.toString(Long.valueOf(oauthapp.getLong(row, "id")));
        oauthapp.setString(row, "code", newCode);
        updateRec += 1;
      }
    }
    if(updateRec > 0){
      try {
        SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO",SqlTableCurdEAO.class);
        List<String> fields = new ArrayList<>();
        fields.add("code");
        StUpdateParam param = new StUpdateParam();
        param.setTableName("oauthapp");
        param.setData(oauthapp);
        param.setFields(fields);
        sqlTableEao.save(param);
      } catch (Exception e) {
        // A failed save is only logged, and the method still returns the number of codes changed
        // in memory.
        CawLog.error(e);
      }
    }
    return updateRec;
  }

  /**
   * Tells the data fix framework which range this fix belongs to.
   */
  public DataFix.RangeType getRange(){
    return DataFix.RangeType.Before_Db_StruFix;
  }
}
