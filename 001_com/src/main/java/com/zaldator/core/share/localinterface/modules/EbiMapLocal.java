/*
 * Declares ebi map lookups: a JSONObject per module code, the keys of a map code, and a
 * String-to-String match detail for an id and field code.
 */
package com.zaldator.core.share.localinterface.modules;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public interface EbiMapLocal {
  JSONObject loadEbiMapJson(String moduleCode);

  List<String> getEbiMapKeys(String mapCode);

  Map<String, String> getEbiMapMatchDetail(String id, String fldCode);
}
