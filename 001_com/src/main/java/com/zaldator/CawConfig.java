package com.zaldator;

import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's caw.* settings. They are read once from {@code <jboss home>/config/cawserver.properties}
 * (jboss home: system property jboss.home.dir); a value set with resetConfig (the server copies
 * every caw.* system property in at start) takes the place of the file's.
 */
public class CawConfig {

  public static final String CONFIG_FILE = "config/cawserver.properties";

  private static final Map<String, String> overrides = new ConcurrentHashMap<>();
  private static volatile Properties fileConfig;

  private CawConfig() {
  }

  /** The path of a file under jboss home ("config/pay.info" gives {@code <jboss home>/config/pay.info}). */
  public static String getJbossPath(String path) {
    String home = System.getProperty("jboss.home.dir", "");
    if (home.isEmpty()) {
      return path;
    }
    if (path == null || path.isEmpty()) {
      return home;
    }
    return new File(home, path).getPath();
  }

  /** The setting; null when neither resetConfig nor the settings file gives it. */
  public static String getConfig(String key) {
    if (key == null) {
      return null;
    }
    String value = overrides.get(key);
    if (value != null) {
      return value;
    }
    return getFileConfig().getProperty(key);
  }

  /** Sets the setting, in place of the file's value; null removes what was set. */
  public static void resetConfig(String key, String value) {
    if (key == null) {
      return;
    }
    if (value == null) {
      overrides.remove(key);
    } else {
      overrides.put(key, value);
    }
  }

  private static Properties getFileConfig() {
    Properties config = fileConfig;
    if (config == null) {
      synchronized (CawConfig.class) {
        config = fileConfig;
        if (config == null) {
          config = new Properties();
          File file = new File(getJbossPath(CONFIG_FILE));
          if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
              config.load(in);
            } catch (IOException e) {
              CawLog.logException(e);
            }
          } else {
            CawLog.warn("settings file not found: " + file.getPath());
          }
          fileConfig = config;
        }
      }
    }
    return config;
  }
}
