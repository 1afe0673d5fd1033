/*
 * Singleton that initialises configuration once per ServletContext. initialize records the
 * context, then runs the app scan, the before-XML listener hook, the configuration XML scan,
 * message loading and the after-XML hook in that order; a repeated call for the same context does
 * nothing. destroy removes the context so it can be initialised again. Message loading fills the
 * per-language Properties and the web message key set held by MessLib from META-INF/lang property
 * files on the class path.
 */
package com.zaldator.core.share.server;

import com.zaldator.CawClassLib;
import com.zaldator.core.server.config.ConfigUtil;
import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

public class ConfigManager {

  private static final ConfigManager CONFIG_MANAGER = new ConfigManager();

  /**
   * Copy-on-write list so contains, add and remove can be called from different threads.
   */
  private List<ServletContext> initializedContexts = new CopyOnWriteArrayList<>();

  public static ConfigManager getInstance() {
    return CONFIG_MANAGER;
  }

  private void initializeConfigProcessers(ServletContext sc) {
  }

  public void initialize(ServletContext sc) {
    if (!hasBeenInitialized(sc)) {
      CawLib.init();
      initializedContexts.add(sc);
      initializeConfigProcessers(sc);
      ConfigUtil.processXmlDocuments(sc, new AppScaner());
      AppServerListener.beforeXmlInit();
      ConfigUtil.processXmlDocuments(sc, new ConfigXmlScaner());
      initMess();
      AppServerListener.afterXmlInit();
    }
  }

  /**
   * Group 2 is the language code: ".../Message_en.properties" gives "en".
   */
  public static final Pattern MESSPATTERN = Pattern.compile(".*/(Message_(\\S*).properties)");

  private void initMess() {
    // mess files
    URL[] urls = null;
    try {
      urls = ConfigUtil.search(ServerUtil.getCurrentLoader(this), "META-INF/lang/", ".properties");
    } catch (IOException e) {
      CawLog.logException(e);
    }

    MessInfo info = MessLib.getMessInfo();
    Map<String, Properties> messMap = info.getSysMessMap();
    Set<String> webMessKey = info.getWebMessKey();
    // Language files only fill a Properties already registered in the system message map; an
    // unknown language is logged and skipped. A webKey.properties file adds its keys, not its
    // values, to the web key set and updates the last-modified time from its connection. A read
    // failure is logged and the remaining URLs are still processed.
    if (urls != null && urls.length > 0) {
      for (URL url : urls) {
        Matcher m = MESSPATTERN.matcher(url.getFile());
        if (m.find()) {
          String code = m.group(2);
          Properties prop = messMap.get(code);

          if (prop == null) {
            CawLog.error("miss mess(pp) lang=" + code + " url=" + url.getPath());
            continue;
          }
          try {
            try (InputStream in = CawClassLib.openStream_url(url)) {
              prop.load(in);
            }
          } catch (IOException e) {
            CawLog.logException(e);
          }
        } else if (url.getFile().endsWith("webKey.properties")) {
          Properties prop = new Properties();
          URLConnection conn = null;
          try {
            conn = CawClassLib.openConnection_url(url);
            try (InputStream in = conn.getInputStream()) {
              prop.load(in);
            }
            info.updateLastModified(conn.getLastModified());
          } catch (IOException e) {
            e.printStackTrace();
          }
          for (Object key : prop.keySet()) {
            webMessKey.add((String) key);
          }
        }
      }
    }
  }

  public void destroy(ServletContext sc) {
    initializedContexts.remove(sc);
  }

  public boolean hasBeenInitialized(ServletContext sc) {
    return initializedContexts.contains(sc);
  }
}
