/*
 * Declares JSON lookups by module code. Every method except getModuleSR also takes a long be, and
 * getModuleSRResultByKey narrows the result to one JSONObject by id.
 */
package com.zaldator.core.share.localinterface.general;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface ModuleSRLocal {
  JSONArray getModuleSR(String moduleCode);

  JSONArray getModuleBeSR(String moduleCode, long be);
  
  JSONArray getModuleSRResult(String moduleCode, long be);
  
  JSONObject getModuleSRResultByKey(String moduleCode, long be, String id);
}
