/*
 * Keeps one JSON string per user, type and key in the userdata table, through both the local
 * interface and the REST interface. The WS methods check that userId is positive and that type and
 * key are non-empty, then call the plain methods and wrap the result in a Response. Saving first
 * selects the matching row, adds one if none exists, fills row 1, and passes the table to
 * tableEAO.save. Reading returns the data column of row 1, or null.
 */
package com.zaldator.core.ejb.eao.userdata;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.localinterface.UserDataLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.UserDataRestful;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({ UserDataLocal.class, UserDataRestful.class })
public class UserDataEJB implements UserDataLocal, UserDataRestful {

  @EJB
  protected SqlTableCurdEAO tableEAO;

  @Override
  public Response saveDataWS(long userId, String type, String key, String dataJson) {
    if (userId > 0 && !StringLib.isEmpty(type) && !StringLib.isEmpty(key)) {
      long dataId = saveData(userId, type, key, dataJson);
      // Only a negative result is mapped to FAILED_DB. A 0 from saveData, meaning the lookup
      // returned no table, is sent back in an ok response.
      if (dataId < 0) {
        return CheckMsgLib.createErrorResp(CawError.FAILED_DB, "save userdata fails");
      }
      return Response.ok(dataId).build();
    } else {
    return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "Invalid Params");
    }
  }

  @Override
  public Response readDataWS(long userId, String type, String key) {
    if (userId > 0 && !StringLib.isEmpty(type) && !StringLib.isEmpty(key)) {
      String dataJson = readData(userId, type, key);
      // A missing row yields null data, and this still returns ok.
      return Response.ok(dataJson).build();
    } else {
    return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "Invalid Params");
    }
  }

  @Override
  public long saveData(long userId, String type, String key, String dataJson) {
    StringBuilder sql = new StringBuilder();
    // userId is a long, so it is concatenated into the SQL, while type and key are bound as named
    // parameters.
    sql.append("select a.* from userdata as a where a.userId = " + userId);
    sql.append(" and a.type = :type and a.key= :key");

    MacQuery query = new MacQuery(sql.toString());
    query.addParam("type", type);
    query.addParam("key", key);
    SqlTable table = CawDs.getSqlResult(query);
    if (table != null) {
      if (table.size() == 0) {
        // An empty result gets a fresh row so the same code path handles both insert and update.
        // Rows are indexed from 1, and if several rows match, only the first is changed.
        table.addRow();
      }

      table.setLong(1, "userId", userId);
      table.setString(1, "type", type);
      table.setString(1, "key", key);
      table.setString(1, "data", dataJson);

      StUpdateParam param = new StUpdateParam();
      param.setData(table);
      param.setTableName("userdata");
      try {
        return tableEAO.save(param);
      } catch (SQLException e) {
        CawLog.logException(e);
        // -1 marks a database failure for saveDataWS, which turns it into an error response.
        return -1;
      }
    }
    return 0;
  }

  @Override
  public String readData(long userId, String type, String key) {
    StringBuilder sql = new StringBuilder();
    sql.append("select a.data from userdata as a where a.userId = " + userId);
    sql.append(" and a.type = :type and a.key= :key");

    MacQuery query = new MacQuery(sql.toString());
    query.addParam("type", type);
    query.addParam("key", key);
    SqlTable table = CawDs.getSqlResult(query);
    if (table != null && table.size() > 0) {
      return table.getString(1, "data");
    }
    return null;
  }

}
