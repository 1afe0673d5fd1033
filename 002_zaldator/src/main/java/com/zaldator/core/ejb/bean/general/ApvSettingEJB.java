/*
 * Serves per-module approval settings, each held as an "apvSetting" SqlEntity and cached in
 * CawCache under the module type. getApvSetting checks the cache first. It then gets the row id
 * from queryConfigId and either loads that entity or, when no row exists, builds one with
 * entityEao.newEntity. It caches either result. The REST methods send these entities as JSON and
 * list the modules whose needApv flag is 1. They also build a flat quick-look table that joins
 * each module's rule rows with beId and wfTplt lookup descriptions.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.general.ApvSettingLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.ApvSettingRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({ApvSettingLocal.class, ApvSettingRestful.class})
public class ApvSettingEJB implements ApvSettingLocal, ApvSettingRestful {

  @EJB
  SqlEntityEAOLocal entityEao;

  @EJB
  protected SqlTableCurdEAO curdEAO;

  @Override
  public Response loadApvSetting(String moduleType) {
    SqlEntity entity = getApvSetting(moduleType);
    return Response.ok().entity(JSON.toJSONString(entity)).build();
  }

  @Override
  public SqlEntity getApvSetting(String moduleType) {
    SqlEntity apvSetting = (SqlEntity) CawCache.getObject("apvSetting", moduleType);
    if(apvSetting != null) {
      return apvSetting;
    }

    long id = queryConfigId(moduleType);
    // Zero is what queryConfigId returns when the read gives a null or empty table, so it marks
    // "no stored setting".
    if(id == 0) {
      SeCreateParam cr = new SeCreateParam("apvSetting");
      SqlEntity nE = entityEao.newEntity(cr);
      CawCache.putObject("apvSetting", moduleType, nE);
      return nE;
    }

    final SeReadParam pa = new SeReadParam("apvSetting");
    pa.getJsonParam().put("skip_read_audit", true);
    pa.setEntityId(id);
    SqlEntity et = entityEao.loadEntity(pa);
    // Only a non-null load is cached, so a failed load is tried again on the next call, and this
    // call returns null.
    if (et != null) {
      CawCache.putObject("apvSetting", moduleType, et);
    }

    return et;
  }

  @Override
  public Response getEnabledModules() {
    String sql = "select moduleType from apvsetting where needApv =1";
    SqlTable data = CawDs.getSqlResult(sql);
    Set<String> modules = new HashSet<>();
    if(data != null) {
      // SqlTable rows are indexed from 1 to size(). The HashSet drops duplicate module types.
      for (int i = 1; i <= data.size(); i++) {
        String moduleType = data.getString(i, "moduleType");
        modules.add(moduleType);
      }
    }
    return CheckMsgLib.returnObject(modules);
  }

  // Returns the id from the first apvsetting row whose moduleType matches, or 0 when there is
  // none. A null moduleType is concatenated as the text null.
  private long queryConfigId(String moduleType) {
    StReadParam param = new StReadParam();
    param.setTableName("apvsetting");
    param.getFields().add("id");
    // escape backslashes and quotes so the value stays inside the SQL string literal
    String safeType = moduleType == null ? null : moduleType.replace("\\", "\\\\").replace("'", "''");
    param.setSimpleCond(" moduleType = '" + safeType + "'");

    SqlTable table = curdEAO.read(param);
    if(table == null || table.size() == 0) {
      return 0;
    }

    // If several rows match, only the first row's id is used.
    return table.getLong(1,"id");
  }

  @Override
  public Response getSettingId(String moduleType) {
    long id = queryConfigId(moduleType);
    return CheckMsgLib.returnObject(id);
  }

  @Override
  public Response getQuickLookTable(String moduleArrayJson, String beArrayJson) {
    SqlTable quickLookTable = new SqlTable();
    quickLookTable.addField(new SqlTableField("module", String.class));
    quickLookTable.addField(new SqlTableField("moduleDesc", String.class));
    quickLookTable.addField(new SqlTableField("needApv", Boolean.class));
    quickLookTable.addField(new SqlTableField("desc", String.class));
    quickLookTable.addField(new SqlTableField("beId", Long.class));
    quickLookTable.addField(new SqlTableField("beDesc", String.class));
    quickLookTable.addField(new SqlTableField("wfTpltId", Long.class));
    quickLookTable.addField(new SqlTableField("wfTpltDesc", String.class));
    quickLookTable.addField(new SqlTableField("lastModifyUid", Long.class));
    quickLookTable.addField(new SqlTableField("lastModifyDate", Date.class));

    JSONArray modules = JSON.parseArray(moduleArrayJson);
    JSONArray bes = JSON.parseArray(beArrayJson);
    // If either array parses to null, the result is the empty table, which still has all ten
    // columns.
    if(modules == null || bes == null) {
      return Response.ok(JSON.toJSONString(quickLookTable)).build();
    }

    Set<Long> beSet = new HashSet<>();
    for (int i = 0; i < bes.size(); i++) {
      beSet.add(bes.getLong(i));
    }

    for (int i = 0; i < modules.size(); i++) {
      String moduleType = modules.getString(i);
      Module module = CawGlobal.getModule(moduleType);
      if(module == null) {
        continue;
      }

      SqlEntity entity = this.getApvSetting(moduleType);
      // Settings whose main row has id 0 add no rows. This is the same 0 that queryConfigId
      // reports for a missing row.
      if(entity.getMainData().getLong(1, "id") == 0) {
        continue;
      }

      SqlTable apvRuleTable = entity.getData("apvsettingrule");
      if(apvRuleTable == null) {
        continue;
      }

      // partSetBe becomes true only when the module shows the be option and at least one rule has
      // a beId above 0. It decides whether beDesc shows each rule's own value or the single
      // apv.allBe message.
      boolean partSetBe = false;
      if(module.showBeOption()) {
        for (int j = 1; j <= apvRuleTable.size(); j++) {
          Long beId = apvRuleTable.getLong(j, "beId");
          if(beId > 0) {
            partSetBe = true;
            break;
          }
        }
      }

      for (int j = 1; j <= apvRuleTable.size(); j++) {
        // Because rows are 1-based, afterSize is the index of any row just added. Comparing it
        // with beforeSize tells whether this rule produced a row.
        int beforeSize = quickLookTable.size();
        if(module.showBeOption()) {
          long beId = apvRuleTable.getLong(j, "beId");
          // With the be option, a rule is kept when its beId was requested or is 0. For example,
          // with beSet {5} and rules whose beId is 5, 7 and 0, rows are added for 5 and 0, and 7
          // is skipped.
          if(beSet.contains(beId) || beId == 0) {
            quickLookTable.addRow();
          }
        } else {
          quickLookTable.addRow();
        }

        int afterSize = quickLookTable.size();
        if(afterSize > beforeSize) {
          quickLookTable.setString(afterSize, "module", moduleType);
          quickLookTable.setString(afterSize, "moduleDesc", CawGlobal.getMess(module.getMess()));
          quickLookTable.setBoolean(afterSize, "needApv", entity.getMainData().getBoolean(1, "needApv"));
          quickLookTable.setString(afterSize, "desc", apvRuleTable.getString(j, "desc"));

          // There are three beDesc cases. Per-rule values show the lookup description, or
          // apv.otherBe for beId 0. Without any per-rule value the text is apv.allBe. When the
          // module hides the option the text is apv.beDisable.
          if(module.showBeOption()) {
            if (partSetBe) {
              long beId = apvRuleTable.getLong(j, "beId");
              quickLookTable.setLong(afterSize, "beId",apvRuleTable.getLong(j, "beId"));
              if(beId > 0) {
                StLookupDto beDto = StLookupLib.getDto("beId", beId);
                if (beDto != null) {
                  quickLookTable.setString(afterSize, "beDesc", beDto.getDesc());
                }
              } else {
                quickLookTable.setString(afterSize, "beDesc", CawGlobal.getMess("apv.otherBe"));
              }
            } else {
              quickLookTable.setString(afterSize, "beDesc", CawGlobal.getMess("apv.allBe"));
            }
          } else {
            quickLookTable.setString(afterSize, "beDesc", CawGlobal.getMess("apv.beDisable"));
          }
          // The wfTplt id is always copied. Its description is filled only when the lookup finds a
          // dto.
          long wfTpltId = apvRuleTable.getLong(j, "wfTpltId");
          quickLookTable.setLong(afterSize, "wfTpltId", wfTpltId);

          StLookupDto wfTpltDto = StLookupLib.getDto("wfTplt", wfTpltId);
          if(wfTpltDto != null) {
            quickLookTable.setString(afterSize, "wfTpltDesc", wfTpltDto.getDesc());
          }

          quickLookTable.setLong(afterSize, "lastModifyUid", apvRuleTable.getLong(j, "lastModifyUid"));
          quickLookTable.setObject(afterSize, "lastModifyDate", apvRuleTable.getObject(j, "lastModifyDate"));
        }
      }
    }

    return Response.ok(JSON.toJSONString(quickLookTable)).build();
  }
}
