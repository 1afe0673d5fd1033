/*
 * Declares module function setting calls keyed by a long data id. They read current and old
 * settings as SqlTables, narrow by an int id, save a JSONArray with a CheckMsg result, and query
 * group settings with an include flag.
 */
package com.zaldator.core.share.localinterface.modules;

import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckMsg;

public interface ModuleFuncSettingLocal {

  SqlTable getModuleFuncGroupSetting(boolean include);

  CheckMsg saveData(JSONArray data, long dataId);

  SqlTable getModuleFuncSetting(long dataId);

  SqlTable getOldVersion(long dataId);

  SqlTable getModuleFuncSetting(long dataId, int id);

  SqlTable getModuleFuncInfo(long dataId, int id);
}
