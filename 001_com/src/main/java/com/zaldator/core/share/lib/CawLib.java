/*
 * Holds static, process-wide state for one server node: traffic counters, node identity, URLs and
 * file paths taken from configuration, debug-log switches, small key generators and a few host and
 * JVM probes. Most configuration reads go through getConfig, which turns null into "", and many
 * results are cached in static fields on first use, with null, -1 or a Boolean null marking "not
 * read yet". The order of calls matters: init sets ws_ip and the ports, and getWsUrl,
 * getInternalUrl and initJbossId read them, so they see the defaults if they run first. The add
 * and reset counter pairs share the class lock, so a periodic reader can take a count and zero it
 * in one step.
 */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawClassLib;
import com.zaldator.CawConfig;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.jboss.as.webservices.util.ASHelper;
import org.jboss.as.webservices.util.WSServices;
import org.jboss.wsf.spi.management.ServerConfig;

public class CawLib {

  public final static Set<String> UkClusterUserSet = new HashSet<String>();

  public final static Set<String> UkWsUserSet = new HashSet<String>();

  /**
   * Each counter grows through its add method and is read and zeroed by its reset method. Both are
   * synchronized on the class, so no increment falls between the read and the zeroing.
   */
  private static long requestCount = 0;
  private static long jdbcCount = 0;
  private static long curdCount = 0;
  private static long ebiCount = 0;
  private static long ireportCount = 0;
  private static long wsCount = 0;

  public synchronized static void addRequestCount() {
    requestCount++;
  }

  public synchronized static void addJdbcCount() {
    jdbcCount++;
  }

  public synchronized static void addCurdCount() {
    curdCount++;
  }

  public synchronized static void addEbiCount() {
    ebiCount++;
  }

  public synchronized static void addIreportCount() {
    ireportCount++;
  }

  public synchronized static void addWsCount() {
    wsCount++;
  }

  /**
   * A net count of addSeesionCount minus reduceSeesionCount calls, with no lower bound, so it goes
   * negative if reduces outnumber adds.
   */
  private static int seesionCount = 0;

  /**
   * Both flags are set only by the static block below.
   */
  private static boolean linuxOs = false;
  private static boolean linux8 = false;

  private static String ejbHost = "";
  private static String jbossHost = "";

  private static String fileUUID = "";
  private static String jbossId = "";
  private static String jbossId_host = "";
  private static String jboss_serverLock = "";

  private static String cawId = "";
  private static String cluster = "";

  /**
   * The base version. init builds full_version by appending a timestamp to it.
   */
  private static String m_version = "6.0";

  private static String full_version = "";

  private static boolean mainServer = false;

  /**
   * These are the defaults until init copies the host and ports from the web service
   * configuration.
   */
  private static String ws_ip = "127.0.0.1";
  private static String ws_port = "8080";
  private static String ws_sport = "8443";

  private static boolean clusterCacheDb = false;

  private static boolean mysqlInRDS = false;

  private static boolean wsLongRequest = false;

  /**
   * init lowers this unless caw.ws.resetip is set, and isResetLoginIp returns its negation. Before
   * init, isResetLoginIp is false.
   */
  private static boolean wsTrustClientIP = true;

  /**
   * When true, getWsUrl returns the https URL instead of the http one.
   */
  private static boolean ws_secure_mode = false;
  /**
   * Null means not built yet. getWsUrl and getInternalUrl fill these on first call and keep them.
   */
  private static String ws_url = null;
  private static String ws_secure_url = null;
  private static String internal_url = null;

  /**
   * Null means not read yet. Since getConfig never returns null, a missing key is cached as "" and
   * never read again.
   */
  private static String path_db = null;
  private static String path_dbshare = null;
  private static String path_jboss = null;
  private static String path_h2 = null;

  /**
   * Holds "0" or "1" once useByteStream has run.
   */
  private static String use_byteStream = null;

  private static String localIpStr = "";

  /**
   * -1 means not read yet. After the first isApDebug call it is 0 or 1.
   */
  private static int apDebug = -1;
  /**
   * The minutes left in a debug-logging window. -1 means no window is open. enableLogPrint opens
   * it and initLogPrint counts it down.
   */
  private static int print_log_Debug_min = -1;
  /**
   * These switches start with the values below and may be changed from outside.
   * reset_log_print_flag turns most of them off.
   */
  public static boolean print_log_stfieldisnull = true;
  public static boolean print_log_search_sql = true;
  public static boolean print_log_search_sql_oneline = true;
  public static boolean print_log_sql_debug_query_param = false;
  public static int print_log_sql_deubg_time = 499;
  public static boolean print_log_sql_poolInfo = false;
  public static boolean print_log_entity_debug = false;
  public static Set<String> print_log_entity_debug_modules = new HashSet<>();
  public static boolean print_log_entity_debug_save = false;
  public static boolean print_log_entity_debug_delete = false;
  public static boolean print_log_entity_debug_create = false;
  public static boolean print_log_entity_debug_read = false;
  public static String print_log_entity_debug_fieldValueStr = "";
  public static boolean print_log_entity_mir = false;
  public static boolean print_log_ebi_sql = true;
  public static boolean print_log_ebi_debug = false;
  public static double print_log_ebi_debug_ignore_percent = 5;
  public static boolean print_log_ebi_debug_h2 = false;
  public static boolean print_log_ebi_debug_h2_trace = false;
  public static boolean print_log_ws_errorinfo = false;
  public static String print_log_ws_debug_url = "";
  public static int print_log_ws_minExeTime = 4123;
  public static boolean ebi_export_pdf_output_jrxml = false;


  /**
   * State for the key generators. Each *_time field is an epoch offset in milliseconds that is
   * subtracted from the current time to keep the generated keys short.
   */
  @Deprecated
  private static int org_j = 1;
  @Deprecated
  private static long org_j_time = DateLib.parseDate("2019-06-03").getTime();
  private static int org_i = 0;
  private static long org_i_time = DateLib.parseDate("2019-07-05").getTime();
  private static int org_d = 1;
  private static int org_sql = 1;
  private static int org_number = 0;

  /**
   * Cached bytes for getJrPrintPwd. They are fixed after the first call.
   */
  private static byte[] myJrPwd = null;

  /**
   * -1 means not read yet.
   */
  private static int baseCacheSize = -1;

  private static int maxSaveThreadCount = -1;
  /**
   * Public and lazily derived by getMaxJobThreadCount. Any value of 0 or more set from outside is
   * returned unchanged.
   */
  public static int maxJobThreadCount = -1;

  public static boolean isDbInitCompleted = false;

  /**
   * The parsed m18_flag configuration. It stays null until the first getAppFlagInfo call.
   */
  private static JSONObject appFlagJson = null;

  private static Boolean tableUseEncryptionDefault = null;

  /**
   * In milliseconds. A value of 0 or less means not computed yet.
   */
  private static long longReqLimit = -1;

  private static boolean m18_started = false;

  private static Set<String> secRunSqlSet = new HashSet<>();

  private static Set<String> datadictSkipCheckColumns = new HashSet<>();

  /**
   * -1 means not read yet.
   */
  private static int mail_smtp_timeout = -1;

  /**
   * The highest super-user index accepted so far. usuIndChange is raised when that index goes up
   * and is cleared by getChangedUsuInd.
   */
  private static int usuInd = 0;

  private static boolean usuIndChange = false;

  private static long cawjbossid = 0L;

  private static String dbBootTime = "";


  static {
    // os.name is lowercased, so "Linux" matches. linux8 becomes true when os.version starts with
    // "4", so "4.18.0" gives true and "3.10.0" gives false.
    String OS = System.getProperty("os.name").toLowerCase();
    if (OS.indexOf("linux") >= 0) {
      linuxOs = true;
    }
    if (linuxOs) {
      String ov = System.getProperty("os.version");
      if (ov != null) {
        if (ov.startsWith("4")) {
          linux8 = true;
        }
      }
    }
  }

  public static void addSeesionCount() {
    seesionCount++;
  }

  public static void reduceSeesionCount() {
    seesionCount--;
  }

  public static int getSessionCount() {
    return seesionCount;
  }

  /**
   * Returns the count gathered since the last reset. For example, three addRequestCount calls
   * followed by a reset return 3, and an immediate second reset returns 0.
   */
  public synchronized static long resetRequestCount() {
    long result = requestCount;
    requestCount = 0;
    return result;
  }

  public synchronized static long resetJdbcCount() {
    long result = jdbcCount;
    jdbcCount = 0;
    return result;
  }

  public synchronized static long resetCurdCount() {
    long result = curdCount;
    curdCount = 0;
    return result;
  }

  public synchronized static long resetEbiCount() {
    long result = ebiCount;
    ebiCount = 0;
    return result;
  }

  public synchronized static long resetIreportCount() {
    long result = ireportCount;
    ireportCount = 0;
    return result;
  }

  public synchronized static long resetWsCount() {
    long result = wsCount;
    wsCount = 0;
    return result;
  }

  public static String getJbossOs() {
    return System.getProperty("os.name") + "_" + System.getProperty("os.version");
  }

  public static String getJvmUser() {
    return System.getProperty("user.name");
  }

  public static String getJvmVersion() {
    return System.getProperty("java.runtime.version");
  }

  public static String getJvmEncode() {
    return System.getProperty("file.encoding");
  }

  /**
   * maxMemory is in bytes, so this returns KiB.
   */
  public static long getJbossXmx() {
    // For example, a 2 GiB maximum heap gives 2097152.
    return Runtime.getRuntime().maxMemory() / 1024;
  }

  public static boolean isLinuxOs() {
    return linuxOs;
  }

  public static boolean isLinux8() {
    return linux8;
  }

  public static String getJbossHost() {
    return jbossHost;
  }

  public static String getJbossId() {
    return jbossId;
  }

  public static String getJbossId_host() {
    return jbossId_host;
  }

  public static String getJbossId_serverLock() {
    return jboss_serverLock;
  }

  /**
   * The file is trimmed and stripped of every non-alphanumeric character. The result is accepted
   * only when exactly 7 characters remain, so " ab-12cd9\n" becomes "ab12cd9". A read failure or
   * any other length gives "".
   */
  public static String getPathJbossUuid() {
    String fuuid = "";
    String uuid_path = CawConfig.getJbossPath("config/uuid.caw");
    try {
      fuuid = FileLib.readFile(uuid_path);
      fuuid = fuuid.trim();
      fuuid = fuuid.replaceAll("[^0-9a-zA-Z]", "");
      if (fuuid.length() != 7) {
        fuuid = "";
      }
    } catch (Exception e) {
    }
    return fuuid;
  }

  public static void savePathJobssUuid(String uuid) {
    String uuid_path = CawConfig.getJbossPath("config/uuid.caw");
    try {
      // A write failure is logged and swallowed, so the caller cannot tell whether the file was
      // saved.
      FileLib.writeFile(uuid_path, uuid);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }

  /**
   * The uuid needs at least 4 characters, because jbossId is its first four and substring throws
   * on a shorter value. Run this after init so that ws_port holds the configured port.
   */
  public static void initJbossId(String uuid) {
    fileUUID = uuid;

    jbossId = fileUUID.substring(0, 4);

    String ip = System.getProperty("jboss.bind.address", "");
    // An empty or loopback bind address is replaced by the address of the local host name.
    if (StringLib.isEmpty(ip) || ip.equals("localhost") || ip.equals("127.0.0.1")) {
      ip = CawLib.getLocalIP();
    }

    if (StringLib.isEmpty(ip)) {
      jbossHost = "127.0.0.1:" + ws_port;
      jbossId_host = jbossHost + "_" + fileUUID;
      jboss_serverLock = "0.0_" + fileUUID;
    } else {
      jbossHost = ip + ":" + ws_port;
      jbossId_host = jbossHost + "_" + fileUUID;
      jboss_serverLock = ip.substring(ip.indexOf('.', ip.indexOf('.') + 1) + 1) + ":" + ws_port + "_" + fileUUID;
    }

  }

  @Deprecated
  public static String getEjbHost() {
    // The result is cached. If the MBean lookup fails, ip stays "" and ":port" is cached; since
    // that is not empty, the lookup is never retried.
    if (!StringLib.isEmpty(ejbHost)) {
      return ejbHost;
    }

    String ip = "";
    try {
      MBeanServer ms = ManagementFactory.getPlatformMBeanServer();
      ip = String.valueOf(ms.getAttribute(new ObjectName("jboss.as:interface=public"), "inet-address"));
    } catch (Exception e) {
    }

    ejbHost = ip + ":" + ws_port;

    return ejbHost;
  }

  public static void init() {
    CawLib.full_version = m_version;
    // full_version becomes "6.0" followed by eight digits: month, day, hour and minute at init
    // time.
    CawLib.full_version = m_version + DateLib.formatDate(DateLib.getCurTime(), "MMddHHmm");

    CawLib.cawId = CawLib.getConfig("caw.client.code");

    CawLib.cluster = CawLib.getConfig("caw.jboss.cluster");

    CawLib.mainServer = Ec.cb("caw.main.server");

    ServerConfig sc = ASHelper.getMSCService(WSServices.CONFIG_SERVICE, ServerConfig.class);
    String tempIp = sc.getWebServiceHost();
    // The web service host is used only when it contains a dot, so a host name without dots keeps
    // the current ws_ip.
    if (tempIp.contains(".")) {
      CawLib.ws_ip = sc.getWebServiceHost();
    }
    CawLib.ws_port = String.valueOf(sc.getWebServicePort());
    if (StringLib.isEmpty(ws_port)) {
      CawLib.ws_port = "8080";
    }
    CawLib.ws_sport = String.valueOf(sc.getWebServiceSecurePort());
    if (StringLib.isEmpty(ws_sport)) {
      CawLib.ws_sport = "8443";
    }

    // These flags are only ever raised here, so calling init again never clears a flag that an
    // earlier call set.
    if (Ec.cb("caw.jboss.clusterCacheDb")) {
      CawLib.clusterCacheDb = true;
    }

    if (Ec.cb("caw.aws.rds")) {
      CawLib.mysqlInRDS = true;
    }

    if (Ec.cb("caw.ws.longrequest")) {
      CawLib.wsLongRequest = true;
    }

    // The negation of this flag is what isResetLoginIp reports.
    if (!Ec.cb("caw.ws.resetip")) {
      CawLib.wsTrustClientIP = false;
    }

  }

  public static boolean isResetLoginIp() {
    return !CawLib.wsTrustClientIP;
  }

  public static boolean isAwsSaas() {
    return Ec.isAwsSaas();
  }

  /**
   * True only on AWS SaaS when aws.tenant.type equals "mma", ignoring case.
   */
  public static boolean isAwsMma() {
    if (CawLib.isAwsSaas()) {
      String tenantType = Ec.c("aws.tenant.type");
      if (!"mma".equalsIgnoreCase(tenantType)) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * On AWS SaaS this is true unless the mysql_version system property starts with "8.", and an
   * absent property also counts as true. Outside AWS SaaS it is always false.
   */
  public static boolean isAwsMysql7() {
    if (Ec.isAwsSaas()) {
      String my8 = System.getProperty("mysql_version");
      if (!StringLib.isEmpty(my8) && my8.startsWith("8.")) {
        return false;
      }
      return true;
    }
    return false;
  }

  public static boolean isMainServer() {
    return CawLib.mainServer;
  }

  public static void setMainServer(boolean bol) {
    CawLib.mainServer = bol;
  }

  public static String getWsUrl() {
    if (CawLib.ws_url == null) {
      String baseUrl = CawLib.getConfig("caw.ws.url");
      if (StringLib.isEmpty(baseUrl)) {
        baseUrl = "@wsdl_url/jsf/rfws/";
      }
      if (baseUrl.startsWith("@wsdl_url")) {
        CawLib.ws_url = baseUrl.replace("@wsdl_url", "http://" + ws_ip + ":" + ws_port);
        CawLib.ws_secure_url = baseUrl.replace("@wsdl_url", "https://" + ws_ip + ":" + ws_sport);
      } else {
        CawLib.ws_url = baseUrl;
        CawLib.ws_secure_url = baseUrl;
      }
    }

    if (CawLib.ws_secure_mode) {
      return CawLib.ws_secure_url;
    }

    return CawLib.ws_url;
  }

  public static String getInternalUrl() {
    if (CawLib.internal_url == null) {
      String url = CawLib.getConfig("caw.internal.url");
      if (!StringLib.isEmpty(url)) {
        if (url.startsWith("@web_url")) {
          CawLib.internal_url = url.replace("@web_url", "http://" + ws_ip + ":" + ws_port);
        } else {
          CawLib.internal_url = url;
        }
      }
      if (StringLib.isEmpty(internal_url)) {
        CawLib.internal_url = "http://" + ws_ip + ":" + ws_port;
      }
    }

    return CawLib.internal_url;
  }

  public static String getWebUrl() {
    // The outbound URL from the global option takes precedence over the configured one.
    String web_url = CawGlobal.getGlobalOption().getOutboundURL();
    if (!StringLib.isEmpty(web_url)) {
      return web_url;
    }
    web_url = CawLib.getConfigWebUrl();
    return web_url;
  }

  public static String getConfigWebUrl() {
    String web_url = CawLib.getConfig("caw.web.url");
    if (StringLib.isEmpty(web_url)) {
      web_url = "http://127.0.0.1:8080/jsf/";
    } else {
      if (!web_url.endsWith("/")) {
        web_url = web_url + "/";
      }
      if (!web_url.endsWith("jsf/")) {
        web_url = web_url + "jsf/";
      }
    }
    return web_url;
  }

  public static String getCawId() {
    return CawLib.cawId;
  }

  public static String getCawVer() {
    return CawLib.m_version;
  }

  public static String getCawVersion() {
    return CawLib.full_version;
  }

  public static String getPath_Db() {
    if (CawLib.path_db == null) {
      CawLib.path_db = CawLib.getConfig("caw.fileData.dbDoc.path");
    }
    return CawLib.path_db;
  }

  public static String getPath_DbShare() {
    if (CawLib.path_dbshare == null) {
      CawLib.path_dbshare = CawLib.getConfig("caw.fileData.appDoc.path");
    }
    return CawLib.path_dbshare;
  }

  public static String getPath_Jboss() {
    // Falls back to the appDoc path when caw.file.app.path is empty.
    if (CawLib.path_jboss == null) {
      CawLib.path_jboss = CawLib.getConfig("caw.file.app.path");
      if (StringLib.isEmpty(path_jboss)) {
        CawLib.path_jboss = CawLib.getPath_DbShare();
      }
    }
    return CawLib.path_jboss;
  }

  /**
   * With no configured path, it becomes the jboss path plus a separator and "h2_skipDelete", such
   * as "/data/app/h2_skipDelete" on Linux.
   */
  public static String getPath_h2() {
    if (CawLib.path_h2 == null) {
      CawLib.path_h2 = CawLib.getConfig("caw.ebi.h2.db.path");
      if (StringLib.isEmpty(path_h2)) {
        CawLib.path_h2 = CawLib.getPath_Jboss() + File.separator + "h2_skipDelete";
      }
    }
    return CawLib.path_h2;
  }

  /**
   * This is read fresh on each call, with no caching and no fallback, unlike getPath_Jboss.
   */
  public static String getPath_App() {
    return CawLib.getConfig("caw.file.app.path");
  }

  public static boolean useByteStream() {
    // Only the value "1" enables byte streams. An empty dbDoc path forces "1" whatever the
    // configuration says. The decision is cached after the first call.
    if (CawLib.use_byteStream == null) {
      CawLib.use_byteStream = CawLib.getConfig("caw.fileData.useByteStream");
      if (CawLib.use_byteStream == null || CawLib.use_byteStream.isEmpty()) {
        CawLib.use_byteStream = "0";
      }
      if (CawLib.getPath_Db().isEmpty()) {
        CawLib.use_byteStream = "1";
      }
    }
    return "1".equals(CawLib.use_byteStream);
  }

  public static String getLocalIP() {
    // A failed lookup leaves "", so the next call tries again.
    if (StringLib.isEmpty(CawLib.localIpStr)) {
      try {
        InetAddress addr = InetAddress.getLocalHost();
        CawLib.localIpStr = addr.getHostAddress();
      } catch (UnknownHostException e) {
        CawLog.logException(e);
        CawLib.localIpStr = "";
      }
    }
    return CawLib.localIpStr;
  }

  /**
   * Turns a null value into "" so callers can test for emptiness alone.
   */
  public static String getConfig(String key) {
    String value = Ec.c(key);
    if (value == null) {
      return "";
    } else {
      return value;
    }
  }

  /**
   * Only the exact value "1" turns this on, and the answer is cached for the life of the process.
   */
  public static boolean isApDebug() {
    if (CawLib.apDebug < 0) {
      String cawDebug = CawLib.getConfig("caw.ap.debug");
      if ("1".equals(cawDebug)) {
        CawLib.apDebug = 1;
      } else {
        CawLib.apDebug = 0;
      }
    }
    return CawLib.apDebug > 0;
  }

  /**
   * Called with elapsed minutes to count the debug window down. With no window (-1), every call
   * resets the switches. For example, a window of 30 with mins 30 reaches 0 and resets once, and
   * the next call moves it to -1 and resets again.
   */
  public static void initLogPrint(int mins) {
    if (print_log_Debug_min < 0) {
      reset_log_print_flag();
      return;
    }
    print_log_Debug_min = print_log_Debug_min - mins;
    if (print_log_Debug_min > 0) {
      return;
    } else if (print_log_Debug_min < 0) {
      print_log_Debug_min = -1;
    }
    reset_log_print_flag();
  }

  /**
   * Hours of 0 or less are ignored and hours above 999 are clamped. For example, 2 hours gives 120
   * minutes and 1000 hours gives 59940 minutes.
   */
  public static void enableLogPrint(int hour) {
    if (hour <= 0) {
      return;
    }
    if (hour > 999) {
      hour = 999;
    }
    print_log_Debug_min = hour * 60;
  }

  /**
   * Returns whole hours plus one. For example, 150 minutes gives 3, while 60 or fewer, including
   * -1, gives 1.
   */
  public static int getDefLogHour() {
    if (print_log_Debug_min <= 60) {
      return 1;
    }
    return print_log_Debug_min / 60 + 1;
  }

  /**
   * Skipped entirely when caw.ap.debug is "1". The query-param, h2 and entity sub-switches and the
   * SQL time limit are left as they are.
   */
  private static void reset_log_print_flag() {
    if (CawLib.isApDebug()) {
      return;
    }
    print_log_sql_poolInfo = false;
    print_log_stfieldisnull = false;
    print_log_search_sql = false;
    print_log_ebi_sql = false;
    print_log_entity_debug = false;
    print_log_ebi_debug = false;
    print_log_entity_mir = false;
    print_log_ws_debug_url = "";
    print_log_ws_errorinfo = false;
    // Raises the web service minimum execution time to at least 2560, so 499 becomes 2560 and 4123
    // stays 4123.
    if (print_log_ws_minExeTime <= 2560) {
      print_log_ws_minExeTime = 2560;
    }

    ebi_export_pdf_output_jrxml = false;

  }

  //DebugConfig

  public static boolean isSqlQueryDebug() {
    return print_log_sql_debug_query_param;
  }

  public static boolean isLogSqlPoolInfo() {
    return print_log_sql_poolInfo;
  }

  public static boolean isEbi_profiler_debug() {
    return print_log_ebi_debug;
  }

  public static double getEbi_ignore_percent() {
    return print_log_ebi_debug_ignore_percent;
  }

  public static boolean isEbi_h2_debug() {
    return print_log_ebi_debug_h2;
  }

  public static boolean isEbi_h2_trace() {
    return print_log_ebi_debug_h2_trace;
  }

  public static boolean isEbi_sql_log() {
    return print_log_ebi_sql;
  }

  public static boolean isLogStFieldIsNull() {
    return print_log_stfieldisnull;
  }

  public static boolean isLogSearchSql() {
    return print_log_search_sql;
  }

  public static boolean isLogMirrorTableSql() {
    return print_log_entity_mir;
  }

  /**
   * True only when entity debug is on, the module set is not empty, the switch for this operation
   * type is on, and the module is listed. A type outside 1 to 4 always gives false.
   */
  public static boolean isCheckTypeInDebug(int type, String module) {
    if (!print_log_entity_debug) {
      return false;
    }
    if (print_log_entity_debug_modules.isEmpty()) {
      return false;
    }
    boolean needCheck = false;
    // 1 = save, 2 = delete, 3 = create, 4 = read
    switch (type) {
      case 1:
        needCheck = print_log_entity_debug_save;
        break;
      case 2:
        needCheck = print_log_entity_debug_delete;
        break;
      case 3:
        needCheck = print_log_entity_debug_create;
        break;
      case 4:
        needCheck = print_log_entity_debug_read;
        break;
    }
    if (needCheck && print_log_entity_debug_modules.contains(module)) {
      return true;
    }
    return false;
  }

  public static int getLogSqlTime() {
    return print_log_sql_deubg_time;
  }

  public static boolean isEbiExportPdfJrxml() {
    return ebi_export_pdf_output_jrxml;
  }

  //Log
  @Deprecated
  public static boolean isJobSqlSkip() {
    return Ec.cb("caw.log.job.sql.skip");
  }

  //reportService

  public static boolean isSkipUploadFormat() {
    // Only the exact value "1" counts as true.
    String skipUploadFormat = getConfig("caw.report.skipUploadFormat");
    if ("1".equals(skipUploadFormat)) {
      return true;
    }
    return false;
  }

  //quartz

  public static boolean isSchQuartz() {
    return Ec.cb("caw.sch.quartz");
  }

  //randKey

  @Deprecated
  public synchronized static String getRandKey() {
    // The counter moves forward by 1 plus MathLib.nextInt(7) and wraps to 1 above 99999. The key
    // is the seconds elapsed since org_j_time, then "O", then the counter.
    org_j = org_j + 1 + MathLib.nextInt(7);
    if (org_j > 99999) {
      org_j = 1;
    }

    StringBuffer buffer = new StringBuffer();
    buffer.append((System.currentTimeMillis() - org_j_time) / 1000).append("O");
    buffer.append(org_j);

    return buffer.toString();
  }

  public static String formatIp(String ip) {
    if (StringLib.isEmpty(ip)) {
      return "";
    }
    return ip.replaceAll("[^0-9]", "");
  }

  /**
   * The key is the file UUID, then MathLib.nextInt(99), then the milliseconds since org_i_time,
   * then "O", then a counter that wraps to 1 at 99999. Without an earlier initJbossId or
   * setFileUUID call, the UUID prefix is "".
   */
  public synchronized static String getUqKey() {
    CawLib.org_i++;
    if (CawLib.org_i >= 99999) {
      CawLib.org_i = 1;
    }
    StringBuffer buffer = new StringBuffer();
    buffer.append(getFileUUID());
    buffer.append(MathLib.nextInt(99));
    buffer.append(System.currentTimeMillis() - CawLib.org_i_time).append("O");
    buffer.append(CawLib.org_i);

    return buffer.toString();
  }

  /**
   * getDateUqKey and getCreateObjectKey share this counter, which wraps to 1 at 10,000,000. The
   * lock keeps concurrent callers from getting the same value within one cycle.
   */
  private synchronized static int getOrg_date() {
    org_d++;
    if (org_d >= 10000000) {
      org_d = 1;
    }
    return org_d;
  }

  /**
   * Builds "yyMMddHHmm_", then jbossId, then the counter. For example, jbossId "ab12" and counter
   * 57 end the key with "_ab1257".
   */
  public static String getDateUqKey() {
    int dInd = CawLib.getOrg_date();
    StringBuffer buffer = new StringBuffer();
    buffer.append(DateFormatLib.date2Str(DateLib.getCurTime(), "yyMMddHHmm"));
    buffer.append("_");
    buffer.append(CawLib.getJbossId());
    buffer.append(dInd);
    return buffer.toString();
  }

  public static String getCreateObjectKey() {
    int dInd = CawLib.getOrg_date();
    StringBuffer buffer = new StringBuffer();
    buffer.append(DateFormatLib.date2Str(DateLib.getCurTime(), "yyMMdd"));
    buffer.append("_");
    buffer.append(dInd);
    return buffer.toString();
  }

  /**
   * Gives labels such as "sql42: ", and the counter wraps to 1 at 1,000,000.
   */
  public synchronized static String getSqlInd() {
    org_sql++;
    if (org_sql >= 1000000) {
      org_sql = 1;
    }
    return "sql" + org_sql + ": ";
  }

  /**
   * The first call starts from MathLib.nextInt(34578912) and later calls add 1. A value of
   * 100,000,000 or more restarts the sequence at 1.
   */
  public synchronized static String genMyKey() {
    if (org_number == 0) {
      org_number = MathLib.nextInt(34578912);
    } else if (org_number >= 100000000) {
      org_number = 1;
    } else {
      org_number++;
    }
    return String.valueOf(org_number);
  }

  //jrPrint

  public synchronized static byte[] getJrPrintPwd() {
    // Uses the configured password's bytes in the platform charset. If it is empty, the MMddHHmm
    // time of the first call is used instead. Either way the bytes stay fixed after the first
    // call.
    if (myJrPwd == null) {
      String jrpwd = CawLib.getConfig("caw.jrPrint.readOnlyPassWord");
      if (!StringLib.isEmpty(jrpwd)) {
        myJrPwd = jrpwd.getBytes();
      } else {
        myJrPwd = DateFormatLib.date2Str(DateLib.getCurTime(), "MMddHHmm").getBytes();
      }
    }
    return myJrPwd;
  }

  /**
   * Empty input and a missing digest both give "". The input is hashed as UTF-8 and returned in
   * the hex form md5ToStr produces.
   */
  public static String getMd5Str(String input) {
    if (StringLib.isEmpty(input)) {
      return "";
    }
    MessageDigest md5 = getMd5();
    if (md5 == null) {
      return "";
    }
    try {
      md5.update(input.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
    }
    return md5ToStr(md5);
  }

  public static MessageDigest getMd5() {
    try {
      return CawClassLib.getMd5();
    } catch (Exception e) {
      CawLog.logException(e);
    }
    return null;
  }

  /**
   * Both overloads ignore a null digest or null data. In the second, b is the offset and e the
   * length passed to MessageDigest.update.
   */
  public static void updateMd5Info(byte[] data, MessageDigest md5) {
    if (md5 == null) {
      return;
    }
    if (data == null) {
      return;
    }
    md5.update(data);
    return;
  }

  public static void updateMd5Info(byte[] data, int b, int e, MessageDigest md5) {
    if (md5 == null) {
      return;
    }
    if (data == null) {
      return;
    }
    md5.update(data, b, e);
    return;
  }

  /**
   * digest() finishes and resets the MessageDigest, so each digest can be read only once. Each
   * byte becomes two lowercase hex digits through the 0xF masks, so 0x0A gives "0a" and -1 gives
   * "ff".
   */
  public static String md5ToStr(MessageDigest md5) {
    if (md5 == null) {
      return "";
    }
    byte[] md5byte = md5.digest();
    StringBuilder ret = new StringBuilder(md5byte.length << 1);

    for (byte element : md5byte) {
      ret.append(Character.forDigit((element >> 4) & 0xF, 16));
      ret.append(Character.forDigit((element & 0xF), 16));
    }

    return ret.toString();
  }

  /**
   * A configured value of 0 or less is replaced by 100, and that value is then cached.
   */
  public static int getBaseCacheSize() {
    if (CawLib.baseCacheSize < 0) {
      CawLib.baseCacheSize = Ec.c_int("caw.baseCacheSize");
    }
    if (CawLib.baseCacheSize <= 0) {
      CawLib.baseCacheSize = 100;
    }
    return CawLib.baseCacheSize;
  }

  /**
   * Half the save-thread count plus one, so 5 gives 3 and 2 gives 2.
   */
  public static int getMaxJobThreadCount() {
    if (CawLib.maxJobThreadCount < 0) {
      CawLib.maxJobThreadCount = CawLib.getMaxSaveThreadCount();
      CawLib.maxJobThreadCount = CawLib.maxJobThreadCount / 2 + 1;
    }
    return CawLib.maxJobThreadCount;
  }

  /**
   * A value of 0 or less falls back to 2 on AWS SaaS and 5 elsewhere.
   */
  public static int getMaxSaveThreadCount() {
    if (CawLib.maxSaveThreadCount < 0) {
      CawLib.maxSaveThreadCount = Ec.c_int("caw.save.thread.concurrent");
    }
    if (CawLib.maxSaveThreadCount <= 0) {
      if (CawLib.isAwsSaas()) {
        CawLib.maxSaveThreadCount = 2;
      } else {
        CawLib.maxSaveThreadCount = 5;
      }

    }
    return CawLib.maxSaveThreadCount;
  }

  public static void resetLimit() {
    Ec.resetLimit(CawLib.getCawId());
  }

  @Deprecated
  public static int getUserLimit() {
    return Ec.getUserLimit();
  }

  @Deprecated
  public static int getNamedUserLimit() {
    return Ec.getNamedUserLimit();
  }

  @Deprecated
  public static int getM18AppUserLimit() {
    return Ec.getM18AppUserLimit();
  }

  public static String getCluster() {
    return CawLib.cluster;
  }

  /**
   * AWS SaaS always counts as cluster cache DB, whatever the flag says.
   */
  public static boolean isClusterCacheDb() {
    return CawLib.clusterCacheDb || CawLib.isAwsSaas();
  }

  public static String getUsuUrl() {
    String backupUrl = CawLib.getConfig("caw.backup.wsUrl");
    if (StringLib.isEmpty(backupUrl)) {
      backupUrl = "http://127.0.0.1:8080/";
    }
    return backupUrl;
  }

  /**
   * The m18_flag JSON is parsed once. An empty value or a parse failure caches an empty object, so
   * there is no retry. A blank key gives "" and an absent key gives null.
   */
  public synchronized static String getAppFlagInfo(String key) {
    if (StringLib.isEmpty(key)) {
      return "";
    }
    if (CawLib.appFlagJson == null) {
      try {
        String m18_flag = CawLib.getConfig("m18_flag");
        if (!StringLib.isEmpty(m18_flag)) {
          CawLib.appFlagJson = JSON.parseObject(m18_flag);
        }
      } catch (Exception e) {
        CawLog.logException(e);
      }
      if (CawLib.appFlagJson == null) {
        CawLib.appFlagJson = new JSONObject();
      }
    }
    if (!CawLib.appFlagJson.containsKey(key)) {
      return null;
    }
    String value = CawLib.appFlagJson.getString(key);
    return value;
  }

  public static boolean isUseMyInLineView() {
    return ConvertLib.toBoolean(CawLib.getConfig("caw.print.html.useInlineView"));
  }

  public static boolean isUseEncryption() {
    return ConvertLib.toBoolean(CawLib.getConfig("caw.mysql.useEncryption"));
  }

  /**
   * Cached after the first call, so later configuration changes are not seen.
   */
  public synchronized static boolean isTableUseEncryptionDefault() {
    if (tableUseEncryptionDefault == null) {
      tableUseEncryptionDefault = ConvertLib.toBoolean(CawLib.getConfig("caw.mysql.table.default.useEncryption"));
    }
    return tableUseEncryptionDefault;
  }

  /**
   * Values of 0 or less become 1.
   */
  public static int getNnlKeyEffectiveTime() {
    int nnlKeyEffectTime = Ec.c_int("caw.nnlKey.EffectiveTime");
    if (nnlKeyEffectTime <= 0) {
      nnlKeyEffectTime = 1;
    }
    return nnlKeyEffectTime;
  }

  /**
   * AWS SaaS always counts as RDS.
   */
  public static boolean isRdsMysql() {
    return CawLib.mysqlInRDS || CawLib.isAwsSaas();
  }

  public static boolean isNeedCheckRight(String checkRight) {
    // The argument may ask for the check ("true" or "all", case-sensitive) but not skip the one
    // the config asks for: any other argument gives the config's answer.
    if (!"true".equals(checkRight) && !"all".equals(checkRight)) {
      checkRight = CawLib.getConfig("caw.ws.checkright");
    }
    // After the argument or configuration is settled, only "true" or "all" give true; an empty
    // value or anything else gives false.
    if (StringLib.isEmpty(checkRight)) {
      return false;
    }
    if ("false".equals(checkRight)) {
      return false;
    } else if ("true".equals(checkRight) || "all".equals(checkRight)) {
      return true;
    }
    return false;
  }

  @Deprecated
  public static boolean isWsCheckRight() {
    return ConvertLib.toBoolean(CawLib.getConfig("caw.ws.checkright"));
  }

  public static long getLongReqLimit() {
    // The configuration is in seconds and is stored in milliseconds, so "30" gives 30000. A
    // missing value or one of 1 second or less becomes 5000, which is then cached.
    if (CawLib.longReqLimit <= 0) {
      String longReqLimitConfig = CawLib.getConfig("caw.longReq.limit");
      if (StringLib.isNotEmpty(longReqLimitConfig)) {
        longReqLimit = ConvertLib.toLong(longReqLimitConfig) * 1000;
      }
      if (longReqLimit <= 1000) {
        longReqLimit = 5000;
      }
    }
    return CawLib.longReqLimit;
  }

  public static void markM18Started() {
    m18_started = true;
    // 99999 minutes runs down any debug window. The window is closed and the switches reset unless
    // caw.ap.debug is "1".
    initLogPrint(99999);
  }

  public static boolean isM18Started() {
    return m18_started;
  }

  public static boolean isWsLongRequest() {
    // AWS SaaS always counts as allowing long web service requests.
    return CawLib.wsLongRequest || CawLib.isAwsSaas();
  }

  public static void addSecRunSql(String... sqlArray) {
    if (sqlArray == null || sqlArray.length == 0) {
      return;
    }
    for (String sqlname : sqlArray) {
      secRunSqlSet.add(sqlname);
    }
  }

  public static boolean isSecRunSql(String name) {
    if (StringLib.isEmpty(name)) {
      return false;
    }
    if (secRunSqlSet.contains(name)) {
      return true;
    }
    return false;
  }

  public static void addDatadictSkipCheckColumns(String... cols) {
    if (cols == null || cols.length == 0) {
      return;
    }
    // Names are stored lowercased and trimmed, but isSkipDataDictColumnCheck looks up the exact
    // string it is given. For example, adding "Code " matches "code" but not "Code".
    for (String col : cols) {
      datadictSkipCheckColumns.add(col.toLowerCase().trim());
    }
  }

  public static boolean isSkipDataDictColumnCheck(String col) {
    if (StringLib.isEmpty(col)) {
      return false;
    }
    return datadictSkipCheckColumns.contains(col);
  }

  public static String getFileUUID() {
    return fileUUID;
  }

  public static void setFileUUID(String fileUUID) {
    CawLib.fileUUID = fileUUID;
  }

  /**
   * Builds "menuCode/src/?k=v&k2=v2" with URL-encoded keys and values, skipping null values and
   * following the map's iteration order. An unknown menu gives "". For example, menu "emp" with
   * src "view/emp" and {id: "5 1"} gives "emp/view/emp/?id=5+1".
   */
  public static String getFrameHash(String menuCode, Map<String, String> params) {
    StringBuilder hashBuilder = new StringBuilder();
    MenuItemConfig menuItem = (MenuItemConfig) CawCache.getObject("menuCache", menuCode);
    if (menuItem != null) {
      hashBuilder.append(menuCode + "/" + menuItem.getSrc()).append('/');

      if (params != null && params.size() > 0) {
        // The "?" is added whenever params is not empty, so a map whose values are all null leaves
        // a trailing "?".
        hashBuilder.append('?');

        int count = 0;
        for (Map.Entry<String, String> param : params.entrySet()) {
          if (param.getValue() == null) {
            continue;
          }
          if (count > 0) {
            hashBuilder.append('&');
          }
          try {
            hashBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            count++;
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return hashBuilder.toString();
  }

  public static String execCmd(String cmd) throws InterruptedException, IOException {
    Process p = CawClassLib.exeCmdProcess(cmd);
    final InputStream is = p.getInputStream();
    final StringBuffer sb = new StringBuffer();
    // A separate thread drains the process output while this thread waits for exit, so a full
    // output pipe cannot stall the child. join makes sure sb is complete before it is returned.
    Thread cmdThread = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          CawLib.loadStream(is, null, sb);
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          try {
            is.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    });
    cmdThread.start();
    p.waitFor();
    p.exitValue();
    cmdThread.join();

    try {
      is.close();
    } catch (Throwable e1) {
    }
    return sb.toString();
  }

  /**
   * charset null means GBK. A byte of 128 or more starts a multi-byte character read as 2 bytes,
   * or as many as its lead byte gives when the name is one of the four UTF-8 spellings below; other bytes are appended as
   * single chars.
   */
  public static void loadStream(InputStream in, String charset, StringBuffer sb) throws IOException {
    int ptr = 0;
    int char_set_len = 2;

    if (null == charset) charset = "GBK";

    if (charset.equals("utf8") || charset.equals("UTF8") || charset.equals("utf-8") || charset.equals("UTF-8") ) {
      char_set_len = 3;
    }
    byte[] char_buff = new byte[4];
    BufferedInputStream bis = new BufferedInputStream(in);
    while ((ptr = bis.read()) != -1) {
      if (ptr >= 128) {
        char_buff[0] = (byte) ptr;
        int len = char_set_len;
        if (char_set_len == 3) {
          // The lead byte sets the length: 0xE4 gives 3, 0xC3 gives 2, 0xF0 and above give 4, and
          // a continuation byte from 0x80 to 0xBF gives 1.
          len = ptr >= 0xF0 ? 4 : (ptr >= 0xE0 ? 3 : (ptr >= 0xC0 ? 2 : 1));
        }

        for (int i = 1; i < len; i++) {
          char_buff[i] = (byte) bis.read();
          if (char_buff[i] == -1) {
            break;
          }
        }
        sb.append(new String(char_buff, 0, len, charset));
        continue;
      }
      // Bytes below 128 are appended directly as chars, whatever the charset.
      sb.append((char) ptr);
    }
  }

  public static int getMailTimeout() {
    // Only a value of 0 or more is cached, so a negative configuration value is read again on
    // every call.
    if (mail_smtp_timeout >= 0) {
      return mail_smtp_timeout;
    }
    mail_smtp_timeout = Ec.c_int("mail.smtp.timeout");
    return mail_smtp_timeout;
  }

  /**
   * Returns the new index once after it has risen, then 0 until it rises again.
   */
  public static int getChangedUsuInd() {
    if (usuIndChange) {
      usuIndChange = false;
      return usuInd;
    }
    return 0;
  }

  public static void initUsuInd(int myInd) {
    // Only positive values are adopted.
    if (myInd > 0) {
      usuInd = myInd;
    }
  }

  public static boolean addSuperUser(String superUserKey, UserDto dto) {
    if (StringLib.isEmpty(superUserKey)) {
      return false;
    }
    // A key shaped "N#rest" carries an index. With usuInd 3, "5#abc" raises usuInd to 5 and passes
    // "abc" with 5, while "2#x" is rejected. A key without "#" is passed whole with no index.
    int nukInd = superUserKey.indexOf('#');
    if (nukInd >= 0) {
      int myUsuInd = ConvertLib.toInteger(superUserKey.substring(0, nukInd));
      if (myUsuInd < usuInd) {
        return false;
      }
      if (myUsuInd > usuInd) {
        usuIndChange = true;
        usuInd = myUsuInd;
      }
      String mysuk = superUserKey.substring(nukInd + 1);
      return Ec.addSuperUser(getCawId(), mysuk, myUsuInd, dto);
    }
    return Ec.addSuperUser(getCawId(), superUserKey, dto);
  }

  public static void initCawJbossId(long id) {
    cawjbossid = id;
  }

  public static long getCawJbossId() {
    return cawjbossid;
  }

  public static void initBootTime(Date dbStart) {
    // A null date keeps the previous value.
    if (dbStart != null) {
      dbBootTime = DateLib.dateTimeToString(dbStart);
    }
  }

  public static String getDbBootTime() {
    return dbBootTime;
  }

  public static double getProcessCpuLoad() {
    try {
      MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
      ObjectName name = ObjectName.getInstance("java.lang:type=OperatingSystem");
      AttributeList list = mbs.getAttributes(name, new String[]{"ProcessCpuLoad"});

      // Gives NaN when the attribute is missing and -0.01 when the MBean query fails.
      if (list.isEmpty()) return Double.NaN;

      Attribute att = (Attribute) list.get(0);
      Double value  = (Double) att.getValue();

      // -1.0 means no value is available
      if (value == -1.0) return Double.NaN;
      // returns a percentage value with 1 decimal point precision
      return ((int)(value * 1000) / 10.0);
    } catch (Exception e) {
      return -0.01;
    }
  }

  private static final Date fixCheckDate = DateLib.parseDate("2000-01-01");

  /**
   * Null dates and dates before fixCheckDate are invalid, and getAwsBomb then returns
   * DateLib.getMaxDate().
   */
  public static boolean isValidBomb(Date date) {
    if (date == null || date.before(fixCheckDate)) {
      return false;
    }
    return true;
  }

  private static Date awsBomb = null;

  public static Date getAwsBomb() {
    if (!isValidBomb(awsBomb)) {
      return DateLib.getMaxDate();
    }
    return awsBomb;
  }

  public static void setAwsBomb(Date awsBomb) {
    CawLib.awsBomb = awsBomb;
  }

  public static boolean isDevCopy() {
    return Ec.isDevCopy();
  }

  public static String getDevType() {
    return Ec.getDevType();
  }

  public static String getResetUserPwd() {
    // Joins cawId, "@", the first eight characters of the Ec.getMyPwdStr result and "A23".
    // substring throws if that string is shorter than eight characters.
    return CawLib.getCawId() + "@" + Ec.getMyPwdStr(20.85).substring(0, 8) + "A23";
  }

  private static boolean useDbProperties = true;

  public static boolean isUseDbProperties() {
    return useDbProperties;
  }

  public static void setUseDbProperties(boolean useDbProperties) {
    CawLib.useDbProperties = useDbProperties;
  }

  public static boolean isResetDbUserPwd() {
    String resetDbUserPwd = CawLib.getConfig("caw.mysql.reset.userPwd");
    // An empty value gives false; otherwise ConvertLib decides.
    if (StringLib.isNotEmpty(resetDbUserPwd)) {
      return ConvertLib.toBoolean(resetDbUserPwd);
    }
    return false;
  }

  private static List<String> xmlEbiList = new ArrayList<>();

  /**
   * Returns the stored list itself. The setter replaces the reference with the caller's list.
   */
  public static List<String> getXmlEbiList() {
    return xmlEbiList;
  }

  public static void setXmlEbiList(List<String> xmlEbiList) {
    CawLib.xmlEbiList = xmlEbiList;
  }

  public static void stopJboss() {
    try {
      MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
      ObjectName objectName = new ObjectName("jboss.as:management-root=server");
      // Invokes the shutdown operation of the management root MBean with false and 0. Any failure
      // is swallowed silently.
      mBeanServer.invoke(objectName, "shutdown", new Object[]{Boolean.FALSE, new Integer(0)}, new String[]{Boolean.TYPE.getName(), Integer.TYPE.getName()});
    } catch (Exception e) {
    }
  }

  private static boolean enableAttachNo = false;

  public static boolean isEnableAttachNo() {
    return enableAttachNo;
  }

  public static void setEnableAttachNo(boolean enableAttachNo) {
    CawLib.enableAttachNo = enableAttachNo;
  }

  /**
   * Each is "" until its setter is called.
   */
  private static String caw_dbInfo = "";
  private static String ebi_dbInfo = "";
  private static String file_dbInfo = "";

  public static String getCaw_dbInfo() {
    return caw_dbInfo;
  }

  public static void setCaw_dbInfo(String caw_dbInfo) {
    CawLib.caw_dbInfo = caw_dbInfo;
  }

  public static String getEbi_dbInfo() {
    return ebi_dbInfo;
  }

  public static void setEbi_dbInfo(String ebi_dbInfo) {
    CawLib.ebi_dbInfo = ebi_dbInfo;
  }

  public static String getFile_dbInfo() {
    return file_dbInfo;
  }

  public static void setFile_dbInfo(String file_dbInfo) {
    CawLib.file_dbInfo = file_dbInfo;
  }
}
