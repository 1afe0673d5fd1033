/*
 * Serves per-module attachment settings, each loaded as an "attachSetting" SqlEntity and cached in
 * CawCache under the module type. getAttachSetting checks the cache and then resolves the row id
 * through queryConfigId before loading. If no row exists it returns null and caches nothing, so
 * every later call queries again. The REST methods send the entity or the id as JSON and list the
 * modules whose customSetting flag is 1.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.general.AttachSettingLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.AttachSettingRestful;

import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({AttachSettingLocal.class, AttachSettingRestful.class})
public class AttachSettingEJB implements AttachSettingLocal, AttachSettingRestful {

  @EJB
  SqlEntityEAOLocal entityEao;

  @EJB
  protected SqlTableCurdEAO curdEAO;

  @Override
  public Response loadAttachSetting(String moduleType) {
    SqlEntity entity = getAttachSetting(moduleType);
    return Response.ok().entity(JSON.toJSONString(entity)).build();
  }

  @Override
  public SqlEntity getAttachSetting(String moduleType) {
    // A cache hit skips both the id query and the entity load.
    SqlEntity AttachSetting = (SqlEntity) CawCache.getObject("attachSetting", moduleType);
    if(AttachSetting != null) {
      return AttachSetting;
    }

    long id = queryConfigId(moduleType);
    // A missing row gives null here, and it is not cached.
    if(id == 0) {
      return null;
    }

    final SeReadParam pa = new SeReadParam("attachSetting");
    pa.getJsonParam().put("skip_read_audit", true);
    pa.setEntityId(id);
    SqlEntity et = entityEao.loadEntity(pa);
    // Only a non-null load is cached, so a failed load is tried again on the next call.
    if (et != null) {
      CawCache.putObject("attachSetting", moduleType, et);
    }
    return et;
  }

  @Override
  public Response getEnabledModules() {
    String sql = "select moduleType from attachSetting where customSetting = 1";
    SqlTable data = CawDs.getSqlResult(sql);
    Set<String> modules = new HashSet<>();
    if(data != null) {
      // Rows run from 1 to size(). The HashSet drops repeated module types.
      for (int i = 1; i <= data.size(); i++) {
        String moduleType = data.getString(i, "moduleType");
        modules.add(moduleType);
      }
    }
    return CheckMsgLib.returnObject(modules);
  }

  // Returns the id from the first attachsetting row whose moduleType matches, or 0 when the read
  // gives a null or empty table.
  private long queryConfigId(String moduleType) {
    StReadParam param = new StReadParam();
    param.setTableName("attachsetting");
    param.getFields().add("id");
    // escape backslashes and quotes so the value stays inside the SQL string literal
    String safeType = moduleType == null ? null : moduleType.replace("\\", "\\\\").replace("'", "''");
    param.setSimpleCond(" moduleType = '" + safeType + "'");

    SqlTable table = curdEAO.read(param);
    if(table == null || table.size() == 0) {
      return 0;
    }

    return table.getLong(1,"id");
  }

  @Override
  public Response getSettingId(String moduleType) {
    long id = queryConfigId(moduleType);
    return CheckMsgLib.returnObject(id);
  }
}
