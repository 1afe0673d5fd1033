/*
 * Static access point to shared server-side state kept in named CawCache regions: online users,
 * data dictionary tables, patterns, reports, messages, modules, screen and search definitions,
 * menus and system settings. Most getters are plain cache lookups by code; a few build or
 * initialise entries lazily. StInfo and StSearchInfo entries are initialised on first use under a
 * lock on the cached object and run their registered handlers, and the reinit methods clear that
 * flag so the next lookup does it again. System settings are loaded through the InitEntityEJB on a
 * cache miss, and a default object is cached if loading leaves nothing. EJB references for OAuth
 * and online users are looked up once and kept in static fields.
 */
package com.zaldator.core.share.server;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.dto.ge.BackupSetting;
import com.zaldator.core.share.dto.ge.DmsSetting;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.dto.ge.SamlSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.InitEntityLocal;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.localinterface.general.OauthAppLocal;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.pr.CawReportResetData;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.modulestsearch.StInfoHandler;
import com.zaldator.core.share.modulestsearch.StInfoHandlerLib;
import com.zaldator.core.share.modulestsearch.StSearchHandlerLib;
import com.zaldator.core.share.modulestsearch.StSearchInitHandler;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import net.sf.ehcache.Ehcache;

public class CawGlobal {

  /**
   * Cache key of the system user in the "onlineuser" region; getSysUser sets this key on whatever
   * user it builds.
   */
  public static final String SYSUSERKEY = "adminUsekey";
  /**
   * Resolved lazily by initEJB and reused; stays null while the JNDI lookup fails, and dependent
   * methods then return null or fall back.
   */
  private static OnlineUserLocal onlineUser;
  private static OauthAppLocal oauthEjb;

  /**
   * Returns null when no user is cached under the key.
   */
  public static UserDto getUser(String key) {
    return (UserDto) CawCache.getObject("onlineuser", key);
  }

  /**
   * Users without a key are ignored because the key is the cache key.
   */
  public static void addUser(UserDto user) {
    if (user == null || StringLib.isEmpty(user.getKey())) {
      return;
    }
    CawCache.putObject("onlineuser", user.getKey(), user);
  }

  /**
   * Each lookup runs only while its field is still null, so a failed lookup is retried on the next
   * call; failures are printed or logged, not thrown.
   */
  private static void initEJB() {
    if (oauthEjb == null) {
      try {
        oauthEjb = JNDILocator.getInstance().lookupEJB("oauthAppEJB",
                OauthAppLocal.class);
      } catch (NamingException e) {
        e.printStackTrace();
      }
    }
    if (onlineUser == null) {
      try {
        onlineUser = JNDILocator.getInstance().lookupEJB("OnlineUserEAO",
                OnlineUserLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
  }

  /**
   * Returns null when the OAuth EJB could not be located.
   */
  public static SqlTable getToken(String accessToken) {
    initEJB();
    if (oauthEjb == null) {
      return null;
    }
    SqlTable data = oauthEjb.loadOauthToken(accessToken);
    return data;
  }

  /**
   * Same null fallback as getToken when the OAuth EJB is missing.
   */
  public static SqlEntity getOauthApp(String clientId) {
    initEJB();
    if (oauthEjb == null) {
      return null;
    }
    SqlEntity data = oauthEjb.loadOauthApp(clientId);
    return data;
  }

  /**
   * Cache first; otherwise the online-user EJB creates an admin user, with an empty UserDto as
   * fallback when the EJB is missing or returns null. Either way the user gets SYSUSERKEY and is
   * cached, so later calls hit the cache.
   */
  public static UserDto getSysUser() {
    UserDto sysUser = (UserDto) CawCache.getObject("onlineuser", SYSUSERKEY);
    if (sysUser != null) {
      return sysUser;
    }
    initEJB();
    if (onlineUser != null) {
      sysUser = onlineUser.createAdminUser();
    }
    if (sysUser == null) {
      sysUser = new UserDto();
    }
    sysUser.setKey(SYSUSERKEY);
    addUser(sysUser);
    return sysUser;
  }

  public static DdTable getDDTable(String tableName) {
    return (DdTable) CawCache.getObject("ddCache", tableName);
  }

  /**
   * Copies every ddCache entry into a new map keyed by table name; returns an empty map when the
   * region does not exist.
   */
  public static Map<String, DdTable> getDDTables() {
    Map<String, DdTable> result = new HashMap<>();
    Ehcache cache = CawCache.getCache("ddCache");
    if (cache != null) {
      List<String> keys = cache.getKeys();
      for (String key : keys) {
        result.put(key, (DdTable) cache.get(key).getObjectValue());
      }
    }
    return result;
  }

  public static CawPattern getPattern(String patternCode) {
    return (CawPattern) CawCache.getObject("patternCache", patternCode);
  }

  public static List<CawReportResetData> getCawReportResetData(String prCode) {
    return (List<CawReportResetData>) CawCache
            .getObject("reportResetData", prCode);
  }

  public static CawReport getCawReport(String code) {
    return (CawReport) CawCache.getObject("reportCache", code);
  }

  /**
   * Two-step lookup: reportProviderCache maps a provider code to a report code, which is then
   * resolved in reportCache; null for an unknown provider code.
   */
  public static CawReport getReportByProviderCode(String providerCode) {
    String code = (String) CawCache.getObject("reportProviderCache",
            providerCode);
    if (code != null) {
      return getCawReport(code);
    }
    return null;
  }

  /**
   * CawReportProcessor appends to and reorders the list returned here.
   */
  public static List<String> getProviderCodeByModule(String moduleName) {
    return (List<String>) CawCache.getObject("moduleProviderCache", moduleName);
  }

  /**
   * A null language makes the two-argument form use the current user's language.
   */
  public static String getMess(String messCode) {
    return getMess(null, messCode);
  }

  /**
   * get mess form gloabl mess cache
   *
   * @param langCode langCode
   * @param messCode mess code
   * @return mess String
   */
  public static String getMess(String langCode, String messCode) {
    // An empty code gives "" and a single space gives " ", both without a lookup.
    if (StringLib.isEmpty(messCode)) {
      return "";
    }
    if (" ".equals(messCode)) {
      return " ";
    }
    // Explicit langCode wins, else the language of the user in CawContext; it stays null when
    // there is no current user.
    String lang = langCode;
    if (lang == null) {
      UserDto user = CawContext.getUser();
      if (user != null) {
        lang = user.getLang();
      }
    }
    // When no text is found the code itself is returned, so an unknown code "save.ok" displays as
    // "save.ok".
    String result = MessLib.getMess(lang, messCode);
    if (!StringLib.isEmpty(result)) {
      return result;
    }
    return messCode;
  }

  public static Module getModule(String moduleCode) {
    if (StringLib.isEmpty(moduleCode)) {
      return null;
    }
    return (Module) CawCache.getObject("moduleCache", moduleCode);
  }

  /**
   * Double-checked initialisation: the first caller locks the cached StInfo, runs init and then
   * every handler registered for the code; the recheck inside the lock stops a thread that waited
   * on the lock from initialising again.
   */
  public static StInfo getStInfo(String stCode) {
    StInfo info = getStNotInit(stCode);
    if (info != null && !info.isInited()) {
      synchronized (info) {
        if (info.isInited()) {
          return info;
        }
        info.init();
        List<StInfoHandler> handlerList = StInfoHandlerLib
                .getStInfoHandlerList(stCode);
        if (handlerList != null) {
          for (StInfoHandler handler : handlerList) {
            handler.initStInfo(info);
          }
        }
      }
    }
    return info;
  }

  /**
   * Resets the flag of every initialised StInfo so the next getStInfo reruns init and handlers;
   * entries stay in the cache.
   */
  public static void reinitStInfo() {
    Ehcache cache = CawCache.getCache(StInfo.CACHE_KEY);
    if (cache != null) {
      List<String> keys = cache.getKeys();
      for (String key : keys) {
        StInfo info = (StInfo) cache.get(key).getObjectValue();
        if (info != null && info.isInited()) {
          info.resetInit();
        }
      }
    }
  }

  /**
   * Same reset for search definitions, picked up by the next getSearchInfo.
   */
  public static void reinitStSearch() {
    Ehcache cache = CawCache.getCache(StSearchInfo.CACHE_KEY);
    if (cache != null) {
      List<String> keys = cache.getKeys();
      for (String key : keys) {
        StSearchInfo search = (StSearchInfo) cache.get(key).getObjectValue();
        if (search != null && search.isInited()) {
          search.resetInit();
        }
      }
    }
  }

  /**
   * Returns the cached StInfo without initialising it. If none is cached but a dictionary table of
   * that name exists, a default is built (name and table set to the code, message from the table,
   * auto relation on) and cached; otherwise null.
   */
  public static StInfo getStNotInit(String stCode) {
    StInfo info = (StInfo) CawCache.getObject(StInfo.CACHE_KEY, stCode);
    if (info == null && !StringLib.isEmpty(stCode)) {
      DdTable ddTable = getDDTable(stCode);
      if (ddTable != null) {
        info = new StInfo();
        info.setName(stCode);
        info.setMess(ddTable.getMess());
        info.setTable(stCode);
        info.setAutoRelation(true);
        CawCache.putObject(StInfo.CACHE_KEY, stCode, info);
      }
    }
    return info;
  }

  /**
   * No initialisation and no handlers; use getSearchInfo when they must have run.
   */
  public static StSearchInfo getSearchInfoNoInit(String searchCode) {
    StSearchInfo search = (StSearchInfo) CawCache
            .getObject(StSearchInfo.CACHE_KEY, searchCode);
    return search;
  }

  /**
   * get search info by code in memery cache
   *
   * @param searchCode search code
   * @return StSearchInfo
   */
  public static StSearchInfo getSearchInfo(String searchCode) {
    // Same double-checked initialisation as getStInfo, using initInfoData and the search init
    // handlers; unlike getStInfo nothing is created for an uncached code.
    StSearchInfo search = (StSearchInfo) CawCache
            .getObject(StSearchInfo.CACHE_KEY, searchCode);
    if (search != null && !search.isInited()) {
      synchronized (search) {
        if (search.isInited()) {
          return search;
        }
        search.initInfoData();
        List<StSearchInitHandler> handlerList = StSearchHandlerLib
                .getStSearchInitHandlerList(searchCode);
        if (handlerList != null) {
          for (StSearchInitHandler handler : handlerList) {
            handler.initStSearch(search);
          }
        }
      }
    }
    return search;
  }

  public static MenuItemConfig getNavMenu(String menuStr) {
    return (MenuItemConfig) CawCache.getObject("menuCache", menuStr);
  }

  public static String getWsURL() {
    return CawLib.getWsUrl();
  }

  public static String getWebURL() {
    return CawLib.getWebUrl();
  }

  public static String getInternalURL() {
    return CawLib.getInternalUrl();
  }

  public static String getContextPath() {
    return "/jsf";
  }

  /**
   * Settings getters share one pattern: read from sysObject, on a miss have InitEntityEJB load the
   * named entity, read again, and if still missing cache a new default so the EJB is not asked
   * again. As static synchronized methods they all share the class lock.
   */
  public synchronized static GlobalSetting getGlobalOption() {
    GlobalSetting gs = (GlobalSetting) CawCache.getObject("sysObject",
            "sysObject.globalSetting");
    if (gs == null) {
      initEntity("globalSetting");
      gs = (GlobalSetting) CawCache.getObject("sysObject",
              "sysObject.globalSetting");
      if (gs == null) {
        CawLog.error("this is a error ~!~");
        gs = new GlobalSetting();
        CawCache.putObject("sysObject", "sysObject.globalSetting", gs);
      }
    }
    return gs;
  }

  /**
   * The next getUdfMenu reloads the menu through initEntity.
   */
  public static void removeUdfMenu() {
    CawCache.remove("sysObject", "sysObject.udfMenu");
  }

  /**
   * Same load-or-default pattern as getGlobalOption, without the error log.
   */
  public synchronized static UdfMenu getUdfMenu() {
    UdfMenu udfMenu = (UdfMenu) CawCache.getObject("sysObject",
            "sysObject.udfMenu");
    if (udfMenu == null) {
      initEntity("udfMenu");
      udfMenu = (UdfMenu) CawCache.getObject("sysObject", "sysObject.udfMenu");
      if (udfMenu == null) {
        udfMenu = new UdfMenu();
        CawCache.putObject("sysObject", "sysObject.udfMenu", udfMenu);
      }
    }
    return udfMenu;
  }

  /**
   * Same load-or-default pattern as getGlobalOption, including the error log on fallback.
   */
  public synchronized static DmsSetting getDmsSetting() {
    DmsSetting dmsSetting = (DmsSetting) CawCache.getObject("sysObject",
            "sysObject.dmsSetting");
    if (dmsSetting == null) {
      initEntity("dmsSetting");
      dmsSetting = (DmsSetting) CawCache.getObject("sysObject",
              "sysObject.dmsSetting");
      if (dmsSetting == null) {
        CawLog.error("this is a error ~!~");
        dmsSetting = new DmsSetting();
        CawCache.putObject("sysObject", "sysObject.dmsSetting", dmsSetting);
      }
    }
    return dmsSetting;
  }

  /**
   * Same load-or-default pattern, without the error log.
   */
  public synchronized static BackupSetting getBackupSetting() {
    BackupSetting bs = (BackupSetting) CawCache.getObject("sysObject",
            "sysObject.backupSetting");
    if (bs == null) {
      initEntity("backupSetting");
      bs = (BackupSetting) CawCache.getObject("sysObject",
              "sysObject.backupSetting");
      if (bs == null) {
        bs = new BackupSetting();
        CawCache.putObject("sysObject", "sysObject.backupSetting", bs);
      }
    }
    return bs;
  }

  /**
   * Same load-or-default pattern, without the error log.
   */
  public synchronized static SamlSetting getSamlSetting() {
    SamlSetting samlSetting = (SamlSetting) CawCache.getObject("sysObject",
            "sysObject.samlSetting");
    if (samlSetting == null) {
      initEntity("samlSetting");
      samlSetting = (SamlSetting) CawCache.getObject("sysObject",
              "sysObject.samlSetting");
      if (samlSetting == null) {
        samlSetting = new SamlSetting();
        CawCache.putObject("sysObject", "sysObject.samlSetting", samlSetting);
      }
    }
    return samlSetting;
  }

  /**
   * Looks up the EJB on every call; a naming failure is logged and nothing is loaded, leaving
   * callers to their defaults.
   */
  public static void initEntity(String moduleName) {
    try {
      InitEntityLocal initDataEJB = JNDILocator.getInstance()
              .lookupEJB("InitEntityEJB", InitEntityLocal.class);
      initDataEJB.initModuleEntity(moduleName);
    } catch (NamingException e) {
      CawLog.logException(e);
    }
  }

  /**
   * @deprecated use {@link UserLib#getSetting(long)} instead.
   */
  @Deprecated
  public static UserSettingDto getUserSetting(long uid) {
    return UserLib.getSetting(uid);
  }

}
