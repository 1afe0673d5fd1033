/*
 * Holds one user's checker data in concurrent maps: a set of Long ids per lookup type, plus a
 * required-field and a duplicate-field setting map. All of them are returned live, so callers'
 * changes persist in the cache.
 */
package com.zaldator.core.share.checker.cache;

import com.zaldator.core.share.lib.StringLib;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CheckerCache {
  private Map<String, Set<Long>> extDtos = new ConcurrentHashMap<String, Set<Long>>();
  private Map<String, String> reqFieldSettingMap = new ConcurrentHashMap<>();
  private Map<String, String> dupFieldSettingMap = new ConcurrentHashMap<>();

  public Set<Long> getExtDtos(String lookupType) {
    if (StringLib.isEmpty(lookupType)) {
      return null;
    }
    // computeIfAbsent creates an empty concurrent set on the first request, and every later call
    // with that type returns the same set; an empty type returns null and stores nothing.
    Set<Long> dtoIdSet = extDtos.computeIfAbsent(lookupType, k -> ConcurrentHashMap.newKeySet());
    return dtoIdSet;
  }

  public Map<String, String> getRequiredFieldSettingMap() {
    return reqFieldSettingMap;
  }

  public Map<String, String> getDupFieldSettingMap() {
    return dupFieldSettingMap;
  }
}
