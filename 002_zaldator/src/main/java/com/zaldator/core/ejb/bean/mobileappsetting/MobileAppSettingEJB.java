/*
 * Serves mobile-app settings as REST responses and rewrites the two mobile setting tables. The
 * read methods run SQL through CawDs and return the resulting SqlTable as fastjson text. The ws*
 * methods reshape those rows into JSON objects with fixed keys. saveMobileSetting first checks the
 * table name, then deletes the existing rows, then hands the posted rows to a SqlTableCurdEAO that
 * it looks up through JNDI.
 */
package com.zaldator.core.ejb.bean.mobileappsetting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.MobileAppDto;
import com.zaldator.core.share.lib.MobileAppLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.MobileAppSettingRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(MobileAppSettingRestful.class)
public class MobileAppSettingEJB implements MobileAppSettingRestful {

  @Override
  public Response getAllSettingInfo() {
    // Builds one union of one-row subqueries, one per setting key, each taking id, last-modify
    // data and menuCode from the main table of that key's module.
    Set<String> keySet = MobileAppLib.getAllSettingKeys();
    StringBuilder sql = new StringBuilder();
    boolean first = true;
    for (String key : keySet) {
      MobileAppDto dto = MobileAppLib.getMobileAppDto(key);
      final Module module = CawGlobal.getModule(dto.getSettingModule());

      // Keys whose module CawGlobal cannot find add no subquery at all.
      if (module == null)
        continue;

      // The first flag puts " union " only between subqueries, so keys A, B, C with B's module
      // missing give "(A) union (C)".
      if (first) {
        first = false;
      } else {
        sql.append(" union ");
      }
      sql.append(" (select id , lastModifyDate, lastModifyUid,");
      // When the table has its own menuCode column, that column is selected and filtered by the
      // key's menu code. Otherwise the menu code is written as a literal, so every subquery still
      // yields the same four columns the union needs.
      if (dto.isDbUseMenuCode()) {
        sql.append(" menuCode ");
      } else {
        sql.append(" '")
            .append(dto.getMenuCode())
            .append("' as menuCode");
      }
      sql.append(" from ")
          .append(module.getMainTable());
      if (dto.isDbUseMenuCode()) {
        sql.append(" where menuCode = '")
            .append(dto.getMenuCode())
            .append("'");
      }

      sql.append(" limit 1)");
    }

    SqlTable sqlTable = null;
    // If no key had a known module, the builder is empty, no query runs, and an empty SqlTable is
    // serialized instead.
    if (sql.length() > 0) {
      sqlTable = CawDs.getResult(sql.toString());
    } else {
      sqlTable = new SqlTable();
    }

    return Response.ok(JSON.toJSONString(sqlTable)).build();
  }

  @Override
  public Response getAllAppInfo() {
    JSONArray array = new JSONArray();
    // Each registered app becomes one object whose "code" is the app name, alongside its version.
    for (App app : AppManager.getAppList()) {
      JSONObject appObject = new JSONObject();
      appObject.put("code", app.getName());
      appObject.put("version", app.getVersion());
      array.add(appObject);
    }
    return Response.ok(array.toJSONString()).build();
  }

  @Override
  public Response getMobileAppSetting() {
    StringBuilder sql = new StringBuilder();
    // Only rows with a positive id are returned; the same filter is used by the delete in
    // saveMobileSetting.
    sql.append("select * from mobileappsetting where id > 0");
    sql.append(";");

    SqlTable result = CawDs.getResult(sql.toString());

    return Response.ok(JSON.toJSONString(result)).build();
  }

  @Override
  public Response getMobileModuleSetting() {
    StringBuilder sql = new StringBuilder();
    sql.append("select * from mobilemodulesetting where id > 0");
    sql.append(";");

    SqlTable result = CawDs.getResult(sql.toString());

    return Response.ok(JSON.toJSONString(result)).build();
  }

  @Override
  public Response saveMobileSetting(String tableJson, String tableName) {
    // The checks run in order: both parameters non-empty, tableName only letters or digits, then
    // tableName equal to one of the two setting tables ignoring case. Only after all three is
    // tableName concatenated into the delete.
    if (StringLib.isEmpty(tableJson) || StringLib.isEmpty(tableName))
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");

    if (!StringLib.isLetterOrDigits(tableName))
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, tableName);
    if (!"mobileappsetting".equalsIgnoreCase(tableName) && !"mobilemodulesetting".equalsIgnoreCase(tableName))
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, tableName);

    // fastjson maps the posted text onto a SqlTable. A null result is reported as a format error
    // before anything is deleted.
    final SqlTable setting = JSON.parseObject(tableJson, SqlTable.class);

    if (setting == null) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "tableJson format is invalid.");
    }
    // This replaces the table's contents: all rows with id > 0 are deleted first, then the posted
    // rows are saved. Posting an empty table leaves the table empty. On an exception an error
    // response is returned; the statements run on their own connections, so a delete that has
    // already run stays.
    try {
      StringBuilder sql = new StringBuilder();
      sql.append("delete from ")
          .append(tableName)
          .append(" where id > 0");
      sql.append(";");
      CawDs.runUpdate(sql.toString());

      if (setting.size() > 0) {
        // Iterating a SqlTable yields row indexes. Every posted row's id is set to 0, so ids from
        // the posted JSON are not passed on to save.
        for (int i : setting) {
          setting.setLong(i, "id", 0L);
        }
        // save
        final SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
        // If the JNDI lookup returns null, nothing is saved, yet the method still returns ok with
        // the table already emptied.
        if (sqlTableEao != null) {
          final StUpdateParam param = new StUpdateParam();
          param.setTableName(tableName);
          param.setData(setting);
          sqlTableEao.save(param);
        }
      }
    } catch (Exception e) {
      CawLog.logException(e);
      return CheckMsgLib.createExcepResp(e, e.getMessage());
    }

    return Response.ok().build();
  }

  @Override
  public Response wsGetMobileAppSetting() {
    JSONArray array = new JSONArray();
    StringBuilder sql = new StringBuilder();
    sql.append("select * from mobileappsetting where id > 0");
    sql.append(";");

    SqlTable mobileappsetting = CawDs.getResult(sql.toString());
    // A null or empty result gives an empty JSON array with status ok rather than an error.
    if (mobileappsetting == null || mobileappsetting.size() <= 0)
      return Response.ok(array).build();

    for (int i : mobileappsetting) {
      JSONObject obj = new JSONObject();
      // Column names are renamed for the client, for example code becomes appCode and desc becomes
      // appDesc.
      obj.put("appCode", mobileappsetting.getString(i, "code"));
      obj.put("appDesc", mobileappsetting.getString(i, "desc"));
      obj.put("androidPackage", mobileappsetting.getString(i, "androidPackage"));
      obj.put("iosUniversalLink", mobileappsetting.getString(i, "iosUniversalLink"));

      array.add(obj);
    }
    return Response.ok(array).build();
  }

  @Override
  public Response wsGetMobileModuleSetting() {
    JSONArray array = new JSONArray();
    StringBuilder sql = new StringBuilder();
    sql.append("select * from mobilemodulesetting where id > 0");
    sql.append(";");

    SqlTable mobilemodulesetting = CawDs.getResult(sql.toString());
    if (mobilemodulesetting == null || mobilemodulesetting.size() <= 0)
      return Response.ok(array).build();

    for (int i : mobilemodulesetting) {
      JSONObject obj = new JSONObject();
      obj.put("module", mobilemodulesetting.getString(i, "module"));
      obj.put("moduleMessCode", mobilemodulesetting.getString(i, "moduleMessCode"));
      obj.put("moduleMessCn", mobilemodulesetting.getString(i, "moduleMessCn"));
      obj.put("moduleMessTw", mobilemodulesetting.getString(i, "moduleMessTw"));
      // visible and openInOther are read as booleans and order as an integer; all other fields are
      // strings.
      obj.put("visible", mobilemodulesetting.getBoolean(i, "visible"));
      obj.put("simpleIcon", mobilemodulesetting.getString(i, "simpleIcon"));
      obj.put("fashionIcon", mobilemodulesetting.getString(i, "fashionIcon"));
      obj.put("openInOther", mobilemodulesetting.getBoolean(i, "openInOther"));
      obj.put("order", mobilemodulesetting.getInteger(i, "order"));
      JSONObject settingObj = new JSONObject();
      // The setting column holds JSON text. It is parsed into a nested object, and an empty or
      // null value gives an empty object so the key is always present.
      if (StringLib.isNotEmpty(mobilemodulesetting.getString(i, "setting"))) {
        settingObj = JSON.parseObject(mobilemodulesetting.getString(i, "setting"));
      }
      obj.put("setting", settingObj);
      array.add(obj);
    }
    return Response.ok(array).build();
  }

}
