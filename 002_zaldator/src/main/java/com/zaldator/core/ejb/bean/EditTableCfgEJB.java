/*
 * Stores and serves per-user editable-table layout records from the edittablecfg table, plus one
 * default user per module, table name and beId kept in edittablecfguser. Reads go through an
 * in-process cache keyed by module, table name, beId and owner uid joined with "^v^", and fall
 * back to SQL queries. Writes go through curdEAO.save, then refresh the cache and raise a cluster
 * event so other nodes can react. When a user has no layout, getConfigList hands back the default
 * user's layout with id 0 and the requester as owner. saveConfig refuses a row that would
 * duplicate another row's module, table, beId and owner.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.EditTableCfgRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(EditTableCfgRestful.class)
public class EditTableCfgEJB implements EditTableCfgRestful {

  /**
   * Layout rows: beforeSaveCheck allows at most one row per module, table name, beId and owner
   * uid.
   */
  public static final String cdfTableName = "edittablecfg";
  /**
   * Records which user's layout serves as the default for a module, table name and beId;
   * getTableDefaultUser reads it and saveDefault writes it.
   */
  public static final String cdfUserTableName = "edittablecfguser";

  @EJB
  protected SqlTableCurdEAO curdEAO;

  // 转义SQL字符串中的单引号
  private static String escapeSql(Object value) {
    // Doubles each single quote so the value stays inside a quoted SQL literal, e.g. O'Brien
    // becomes O''Brien; a null value becomes the text null.
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * Takes the cache key parts from row 1, so row 1 must already hold module, tableName, beId and
   * ownerUid.
   */
  private void saveCache(SqlTable table) {
    saveCache(table.getValueStr(1, "module"), table.getValueStr(1, "tableName"),
        table.getLong(1, "beId"), table.getLong(1, "ownerUid"), table);
  }

  private void saveCache(String module, String tableName, long beId, long userId, SqlTable table) {
    // Key shape, e.g. sales^v^order^v^5^v^42 for module sales, table order, beId 5 and user 42;
    // getConfigTable reads with the same shape, so both must change together.
    String key = module + "^v^" + tableName
        + "^v^" + beId + "^v^" + userId;
    CawCache.putObject("editTableFormat", key, table);
    // 设置集群
    CawClusterLib.callClusterEvent("tableFormatCfg",
        table.getValueStr(1, "id"));
  }

  private void setDefaultUser(String module, String tableName, long beId, long userId) {
    // The key has no user part, so there is one default user per module, table and beId;
    // getTableDefaultUser builds the same key.
    String key = module + "^v^" + tableName + "^v^" + beId;
    CawCache.putObject("editTableFormatUser", key, userId);
    // 设置集群
    JSONObject obj = new JSONObject();
    obj.put("moduleName", module);
    obj.put("tableName", tableName);
    obj.put("beId", beId);
    CawClusterLib.callClusterEvent("tableFormatCfgUser", obj.toJSONString());
  }

  /**
   * 优先从缓存中获取配置信息
   *
   * @param module 模块
   * @param tableName 表名
   * @param beId 业务实体ID
   * @param userId 用户ID,为0时取当前用户
   * @param selectFlag true:从数据库查询后将结果写入缓存
   *
   * @return 表的配置信息
   */
  private SqlTable getConfigTable(String module, String tableName, long beId, long userId,
      boolean selectFlag) {
    // Resolved before the key is built, so entries are always cached under a real uid and never
    // under 0.
    if (userId == 0)
      userId = CawContext.getUser().getUid();
    SqlTable editTableFormat = (SqlTable) CawCache.getObject("editTableFormat", module
        + "^v^" + tableName + "^v^" + beId + "^v^" + userId);
    if (editTableFormat == null) {
      // Whatever the query returns is cached when selectFlag is set, including a result with no
      // rows, so a later call for a user without a layout skips the query.
      editTableFormat = CawDs
          .getSqlResult("select * from " + cdfTableName + " where module = '" + escapeSql(module) + "' "
              + "and  tableName = '" + escapeSql(tableName) + "' and beId = '" + beId + "'  AND ownerUid = '"
              + userId + "'");
      if (selectFlag)
        saveCache(module, tableName, beId, userId, editTableFormat);
    }
    return editTableFormat;
  }

  public Response getConfigList(String module, String tableName, long beId, long userId) {
    JSONObject info = new JSONObject();
    SqlTable editTableFormat = getConfigTable(module, tableName, beId, userId, true);
    // A non-null result with zero rows means this user has no saved layout; a null result is
    // passed through unchanged.
    if (editTableFormat != null && editTableFormat.size() == 0) { // 用户无配置数据
      long defUserId = getTableDefaultUser(module, tableName, beId);
      // With no default user recorded, defUserId is 0, and getConfigTable then looks up the
      // current user again.
      SqlTable defTable = getConfigTable(module, tableName, beId, defUserId, true);
      if (defTable != null && defTable.size() > 0) { // 默认用户有配置数据
        editTableFormat = ClassLib.copyObject(defTable);
        // Id 0 and the requester's uid as ownerUid mark the returned layout as this user's unsaved
        // record rather than the default user's row.
        editTableFormat.setValue(1, "id", 0);
        editTableFormat.setValue(1, "ownerUid",
            userId != 0 ? userId : CawContext.getUser().getUid());
      }
    }
    info.put("data", JSON.toJSONString(editTableFormat));
    return CheckMsgLib.returnJson(info);
  }

  public Response getConfig(long cfgId, String module, String tableName, long beId, long userId) {
    JSONObject info = new JSONObject();
    // With selectFlag false, a database hit is not cached; only a null result falls back to
    // fetching the row by cfgId.
    SqlTable editTableFormat = getConfigTable(module, tableName, beId, userId, false);
    if (editTableFormat == null)
      editTableFormat = CawDs.getSqlResult("select * from " + cdfTableName + " where id = " + cfgId);
    info.put("data", JSON.toJSONString(editTableFormat));
    return CheckMsgLib.returnJson(info);
  }

  /**
   * Returns 0 when neither the cache nor edittablecfguser has an entry; that 0 is not cached, so
   * each such call queries again.
   */
  private long getTableDefaultUser(String module, String tableName, long beId) {
    long userId = 0;
    String key = module + "^v^" + tableName + "^v^" + beId;
    Object value = CawCache.getObject("editTableFormatUser", key);
    if (value == null) {
      StringBuilder sb = new StringBuilder();
      sb.append(" select * ");
      sb.append(" from " + cdfUserTableName);
      sb.append(" where module = '" + escapeSql(module) + "'");
      sb.append(" and tableName = '" + escapeSql(tableName) + "'");
      sb.append(" and beId = " + beId);
      SqlTable chkTable = CawDs.getResult(sb.toString());
      if (chkTable != null && chkTable.size() > 0) {
        // Only the first matching row is used.
        userId = chkTable.getLong(1, "userId");
        CawCache.putObject("editTableFormatUser", key, userId);
      }
    } else
      userId = ConvertLib.toLong(value);
    return userId;
  }

  public Response getDefaultUser(String module, String tableName, long beId) {
    JSONObject info = new JSONObject();
    info.put("userId", getTableDefaultUser(module, tableName, beId));
    return CheckMsgLib.returnJson(info);
  }

  /**
   * Upserts the edittablecfguser row for module, table name and beId: it builds a new row when
   * none exists, otherwise changes only userId in row 1. It then caches the new default and
   * notifies the cluster.
   */
  public Response saveDefault(String module, String tableName, long beId, long userId)
      throws SQLException {
    StringBuilder sb = new StringBuilder();
    sb.append(" select * ");
    sb.append(" from " + cdfUserTableName);
    sb.append(" where module = '" + escapeSql(module) + "'");
    sb.append(" and tableName = '" + escapeSql(tableName) + "'");
    sb.append(" and beId = " + beId);
    SqlTable chkTable = CawDs.getResult(sb.toString());
    if (chkTable == null || chkTable.size() == 0) {
      chkTable = new SqlTable();
      chkTable.addField(new SqlTableField("module", String.class));
      chkTable.addField(new SqlTableField("tableName", String.class));
      chkTable.addField(new SqlTableField("beId", Long.class));
      chkTable.addField(new SqlTableField("userId", Long.class));

      int rec = chkTable.addRow();
      chkTable.setValue(rec, "module", module);
      chkTable.setValue(rec, "tableName", tableName);
      chkTable.setValue(rec, "beId", beId);
      chkTable.setValue(rec, "userId", userId);
    } else {
      chkTable.setValue(1, "userId", userId);
    }
    StUpdateParam param = new StUpdateParam();
    param.setTableName(cdfUserTableName);
    param.setData(chkTable);
    param.setFields(chkTable.getFieldsName());
    long id = curdEAO.save(param);

    // The cache and cluster update come after the database save, so if the save throws, the cache
    // keeps the old default.
    setDefaultUser(module, tableName, beId, userId);
    return Response.ok(String.valueOf(id)).build();
  }

  /**
   * Returns an error response when a row with a different id already has the same module,
   * tableName, beId and ownerUid, or null when saving may go on. A new record with id 0 is
   * compared against every existing row.
   */
  private Response beforeSaveCheck(SqlTable table) {
    String sql =
        "select id from "
            + cdfTableName
            + " as a where a.id !="
            + ConvertLib.toLong(table.getValue(1, "id"))
            + " and a.module ='"
            + escapeSql(table.getValue(1, "module"))
            + "' and a.tableName ='"
            + escapeSql(table.getValue(1, "tableName"))
            + "' and a.beId ="
            + ConvertLib.toLong(table.getValue(1, "beId"))
            + " and a.ownerUid ="
            + ConvertLib.toLong(table.getValue(1, "ownerUid"));
    SqlTable data = CawDs.getSqlResult(sql.toString());

    if (data != null && data.size() > 0) {
      Response.ResponseBuilder builder =
          CheckMsgLib.createErrorRespBuilder(CawError.DUP_CODE, "footerFormat");
      CheckMsgLib.resetHeader(builder, "error_info", CawGlobal.getMess("core.isDup"));
      CheckMsgLib.resetHeader(builder, "error_id",
          ConvertLib.toString(Integer.valueOf(9)));
      return builder.build();
    } else {
      return null;
    }
  }

  /**
   * Converts the request to a one-row table, rejects duplicates, saves it and then caches the row
   * under its owner's key.
   */
  public Response saveConfig(JSONObject data) throws SQLException {
    SqlTable table = transalateJSONObjectToSqlTable(data);

    Response resp = beforeSaveCheck(table);
    if (resp != null) {
      return resp;
    }

    StUpdateParam param = new StUpdateParam();
    param.setTableName(cdfTableName);
    param.setData(table);
    param.setFields(table.getFieldsName());

    long id = curdEAO.save(param);
    // A zero result with a non-zero incoming id is treated as an update of that row, so the
    // incoming id is kept; e.g. request id 17 and save result 0 give 17.
    if (id == 0 && table.getLong(1, "id") != 0)
      id = table.getLong(1, "id");
    table.setValue(1, "id", id);
    saveCache(table);

    return Response.ok(String.valueOf(id)).build();
  }

  public Response updateConfig(JSONObject data) throws SQLException {
    Response resp = saveConfig(data);

    return resp;
  }

  /**
   * Applies one layout from data to each uid in userDto. Users who already have a layout keep
   * their row, with formatFooter, height, rows, format and langGroup overwritten. Other users get
   * a row built from data, with creation fields set and both revisions at 1.
   */
  public Response batchUpdateFormat(JSONObject data) throws SQLException {
    List<Long> userList = JSON.parseArray(data.getString("userDto"), Long.class);
    for (Long userId : userList) {
      String module = data.getString("module");
      String tableName = data.getString("tableName");
      String beId = data.getString("beId");

      // Rebuilt on every pass because it is changed per user and then stored into the cache by
      // saveCache.
      SqlTable table = transalateJSONObjectToSqlTable(data);
      table.setValue(1, "ownerUid", userId);
      // format arrives as a JSON array and is stored as its JSON text.
      table.setValue(1, "format", data.getJSONArray("format").toJSONString());

      SqlTable chkTable =
          getConfigTable(module, tableName, ConvertLib.toLong(beId), userId, false);
      if (chkTable != null && chkTable.size() > 0) {
        // The existing row replaces the built table, so its id, name and other stored fields are
        // kept.
        table = chkTable;
        table.setValue(1, "formatFooter",
            data.getBoolean("formatFooter"));
        table.setValue(1, "height", data.getInteger("height"));
        table.setValue(1, "rows", data.getInteger("rows"));
        table.setValue(1, "format",
            data.getJSONArray("format").toJSONString());
        table.setValue(1, "langGroup",
            data.getString("langGroup"));
      } else {
        table.setValue(1, "createUid", CawContext.getUser().getUid());
        table.setValue(1, "createDate", new Date());
        table.setValue(1, "iRev", 1);
        table.setValue(1, "rev", 1);
      }
      // Set on both paths, so every user's row records the caller as last modifier.
      table.setValue(1, "lastModifyUid", CawContext.getUser().getUid());
      table.setValue(1, "lastModifyDate", new Date());
      StUpdateParam param = new StUpdateParam();
      param.setTableName(cdfTableName);
      param.setData(table);
      param.setFields(table.getFieldsName());
      long id = curdEAO.save(param);
      // Same fallback as saveConfig: a zero save result for an existing row keeps that row's id.
      if (id == 0 && table.getLong(1, "id") != 0)
        id = table.getLong(1, "id");
      table.setValue(1, "id", id);
      saveCache(table);
    }

    return Response.ok().build();
  }

  /**
   * Maps request keys onto a one-row table shaped like edittablecfg. id is set only when the key
   * is present; every other field is set even when absent, taking the null that fastjson's getters
   * return for a missing key.
   */
  private SqlTable transalateJSONObjectToSqlTable(JSONObject data) {
    SqlTable table = curdEAO.getEmptyTable(cdfTableName);
    int rec = table.addRow();
    if (data.containsKey("id"))
      table.setValue(rec, "id", data.getLong("id"));
    table.setValue(rec, "ownerUid",
        data.getString("ownerUid"));
    table.setValue(rec, "name", data.getString("name"));
    table.setValue(rec, "module", data.getString("module"));
    table.setValue(rec, "tableName",
        data.getString("tableName"));
    table.setValue(rec, "format", data.getString("format"));
    table.setValue(rec, "langGroup",
        data.getString("langGroup"));
    table.setValue(rec, "height", data.getInteger("height"));
    table.setValue(rec, "rows", data.getInteger("rows"));
    table.setValue(rec, "shared", data.getBoolean("shared"));
    table.setValue(rec, "formatDefault",
        data.getBoolean("formatDefault"));
    table.setValue(rec, "formatFooter",
        data.getBoolean("formatFooter"));
    table.setValue(rec, "companyId", data.getLong("companyId"));
    table.setValue(rec, "beId", data.getLong("beId"));
    table.setValue(rec, "createUid",
        data.getLong("createUid"));
    table.setValue(rec, "lastModifyUid",
        data.getLong("lastModifyUid"));
    table.setValue(rec, "createDate",
        data.getDate("createDate"));
    table.setValue(rec, "lastModifyDate",
        data.getDate("lastModifyDate"));
    table.setValue(rec, "iRev", data.getInteger("iRev"));
    table.setValue(rec, "rev", data.getInteger("rev"));
    return table;
  }
}
