/*
 * Gives the current user, identified by the key of CawContext's UserDto, a CheckerCache. All
 * users' caches sit in one shared map stored in CawCache under "sysObject" and SAVE_CHECKER_CACHE.
 * getCC creates the shared map and the user's entry on first use, and the public getters delegate
 * to it. The getters return null when there is no user or the key is empty, and removeCache drops
 * only the current user's entry.
 */
package com.zaldator.core.share.checker.cache;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.lib.StringLib;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CcLib {

  public static final String SAVE_CHECKER_CACHE = "SAVE_CHECKER_CACHE";

  public static void removeCache() {
    UserDto dto = CawContext.getUser();
    if (dto == null || StringLib.isEmpty(dto.getKey())) {
      return;
    }
    @SuppressWarnings("unchecked")
    Map<String, CheckerCache> ccMap =
        (Map<String, CheckerCache>) CawCache.getObject("sysObject", SAVE_CHECKER_CACHE);
    // If no shared map exists yet there is nothing to drop, and removeCache never creates one.
    if (ccMap == null) {
      return;
    }
    ccMap.remove(dto.getKey());
  }

  /**
   * Synchronized on the class, so two threads cannot both find the map or the user's entry missing
   * and install separate instances, with one overwriting the other.
   */
  private static synchronized CheckerCache getCC() {
    UserDto dto = CawContext.getUser();
    if (dto == null || StringLib.isEmpty(dto.getKey())) {
      return null;
    }
    String uk = dto.getKey();
    @SuppressWarnings("unchecked")
    Map<String, CheckerCache> ccMap =
        (Map<String, CheckerCache>) CawCache.getObject("sysObject", SAVE_CHECKER_CACHE);
    if (ccMap == null) {
      ccMap = new ConcurrentHashMap<String, CheckerCache>();
      CawCache.putObject("sysObject", SAVE_CHECKER_CACHE, ccMap);
    }

    CheckerCache cc = ccMap.get(uk);
    if (cc == null) {
      cc = new CheckerCache();
      ccMap.put(uk, cc);
    }
    return cc;
  }

  public static Set<Long> getExtLookupDtos(String lookupType) {
    CheckerCache cc = getCC();
    if (cc == null) {
      return null;
    }
    // Null when lookupType is empty; otherwise the user's live set for that type, which callers
    // fill in place.
    Set<Long> result = cc.getExtDtos(lookupType);
    return result;
  }

  public static Map<String, String> getRequiredFieldSettingMap() {
    CheckerCache cc = getCC();
    if (cc == null) {
      return null;
    }
    Map<String, String> result = cc.getRequiredFieldSettingMap();
    return result;
  }

  public static Map<String, String> getDupFieldSettingMap() {
    CheckerCache cc = getCC();
    if (cc == null) {
      return null;
    }
    Map<String, String> result = cc.getDupFieldSettingMap();
    return result;
  }
}
