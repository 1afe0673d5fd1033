/*
 * Turns the query settings stored on udflookup rows into lookupformat records. First it finds, for
 * each stKey, the highest numeric suffix already used in lookupformat codes. Then, for each
 * udflookup row with any of condition, footerCondition, cols or sort set, it creates a
 * lookupformat through the ModuleEJB service. It fills in the next free code and the row's
 * settings, saves the record and points the row's defFormat at the new id. It returns the number
 * of records saved.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

public class DefLookupQueryDataFix extends DataFixAdapter {

  @Override
  public int run() {
    int updateRec = 0;
    StringBuilder sql = new StringBuilder();
    sql.append(
        "select a.id,a.code,a.condition,a.footerCondition,a.cols,a.sort from udflookup as a where a.id > 0;");
    SqlTable udflookup = CawDs.getResult(sql.toString());
    // A null or empty udflookup means there is nothing to convert; lookupformat only has to be
    // non-null, and an empty result just leaves every stKey unrecorded.
    if (udflookup == null || udflookup.size() == 0) {
      return updateRec;
    }
    sql = new StringBuilder();
    sql.append("select id,code,stKey,lookupType from lookupformat where id > 0;");
    SqlTable lookupformat = CawDs.getResult(sql.toString());
    if (lookupformat == null) {
      return updateRec;
    }
    boolean resetUser = false;
    // With no context user, the system user is set for the calls below, and resetUser marks that
    // it must be cleared again before each return.
    if (CawContext.getUser() == null) {
      CawContext.setUser(CawGlobal.getSysUser());
      resetUser = true;
    }
    Map<String, Integer> maxCodeMap = new HashMap();
    for (Integer i : lookupformat) {
      int row = i.intValue();
      String stKey = lookupformat.getString(row, "stKey");
      String code = lookupformat.getString(row, "code");
      // For a code that starts with its stKey, the rest is read as a number and the largest one is
      // kept per stKey. For example, stKey LK with codes LK3 and LK7 stores 7, and a stKey whose
      // suffixes never exceed 0 is still stored with 0.
      if (code.startsWith(stKey)) {
        int suffixNum = ConvertLib.toInteger(code.substring(stKey.length()));
        int maxNum = 0;
        if (maxCodeMap.containsKey(stKey)) {
          maxNum = maxCodeMap.get(stKey);
        }
        if (suffixNum > maxNum) {
          maxCodeMap.put(stKey, suffixNum);
        } else if (!maxCodeMap.containsKey(stKey)) {
          maxCodeMap.put(stKey, 0);
        }
      }
    }

    ModuleRestful moduleEJB = null;
    try {
      moduleEJB = JNDILocator.getInstance().lookupEJB("ModuleEJB",
          ModuleRestful.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
    if (moduleEJB == null) {
      // 写错误日志？
      CawLog.error("this is error");
      if (resetUser) {
        CawContext.setUser(null);
      }
      return 0;
    }

    for (Integer i : udflookup) {
      int row = i.intValue();
      if (StringLib.isEmpty(udflookup.getString(row, "condition"))
          && StringLib.isEmpty(udflookup.getString(row, "footerCondition"))
          && StringLib.isEmpty(udflookup.getString(row, "cols"))
          && StringLib.isEmpty(udflookup.getString(row, "sort"))) {
        continue;
      }
      StSearchInfo search = CawGlobal.getSearchInfo(udflookup.getString(row, "code"));
      if (search != null) {
        String stKey = search.getStKey();
        // code starts as the bare stKey. If the stKey is already in maxCodeMap, the next number is
        // appended and stored, so with 7 recorded the codes become LK8 and then LK9. A first use
        // keeps the bare stKey and records 0, so the next one becomes LK1.
        String code = search.getStKey();
        if (maxCodeMap.containsKey(stKey)) {
          int maxNum = maxCodeMap.get(stKey) + 1;
          code += ConvertLib.toString(Integer.valueOf(maxNum));
          maxCodeMap.put(stKey, maxNum);
        } else {
          maxCodeMap.put(stKey, 0);
        }
        // A failed create skips this udflookup row and leaves its defFormat unchanged.
        Response createResp = moduleEJB.create("lookupformat", "", "");
        if (!RestFulLib.isResponseOK(createResp)) {
          continue;
        }

        SqlEntity entity = RestFulLib.resolveResponseAsEntity(createResp);
        SqlTable mainTable = entity.getMainData();
        mainTable.setString(1, "code", code);
        mainTable.setString(1, "desc", code);
        mainTable.setString(1, "stKey", stKey);
        mainTable.setString(1, "lookupType", search.getName());
        // Each empty setting is written as an empty string; non-empty values are copied from the
        // udflookup row.
        if (StringLib.isEmpty(udflookup.getString(row, "condition"))) {
          mainTable.setString(1, "condition", "");
        } else {
          mainTable.setString(1, "condition", udflookup.getString(row, "condition"));
        }
        if (StringLib.isEmpty(udflookup.getString(row, "footerCondition"))) {
          mainTable.setString(1, "footerCondition", "");
        } else {
          mainTable.setString(1, "footerCondition", udflookup.getString(row, "footerCondition"));
        }
        if (StringLib.isEmpty(udflookup.getString(row, "cols"))) {
          mainTable.setString(1, "cols", "");
        } else {
          mainTable.setString(1, "cols", udflookup.getString(row, "cols"));
        }
        if (StringLib.isEmpty(udflookup.getString(row, "sort"))) {
          mainTable.setString(1, "sort", "");
        } else {
          mainTable.setString(1, "sort", udflookup.getString(row, "sort"));
        }
        Response saveResp = moduleEJB.save("lookupformat", "", JSON.toJSONString(entity), "", null);

        // The save response entity is read as the new record id; updateRec counts every OK save,
        // even when the id is not positive or the defFormat update throws.
        if (RestFulLib.isResponseOK(saveResp)) {
          long recId = ConvertLib.toLong(saveResp.getEntity());
          if (recId > 0) {
            sql = new StringBuilder();
            sql.append("update udflookup set defFormat = ").append(recId);
            sql.append(" where id = ").append(udflookup.getLong(row, "id"));
            try {
              CawDs.runUpdate(sql.toString());
            } catch (SQLException e) {
              CawLog.error(e);
            }
          }
          updateRec++;
        }
      }
    }
    if (resetUser) {
      CawContext.setUser(null);
    }
    return updateRec;
  }

}
