package com.zaldator.core.server.util;

import com.zaldator.CawConfig;
import com.zaldator.core.share.lib.ClassLib;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.validation.SchemaFactory;

/**
 * Helpers for code that runs inside the application server: class loading for config processors,
 * schema factories and the jars of JBoss modules.
 */
public class ServerUtil {

  private ServerUtil() {
  }

  /**
   * The loader to look resources up with: the thread's context loader, else the one of the caller's
   * class.
   */
  public static ClassLoader getCurrentLoader(Object caller) {
    ClassLoader loader = ClassLib.getContextClassLoader();
    if (loader == null && caller != null) {
      loader = caller.getClass().getClassLoader();
    }
    return loader;
  }

  /**
   * Loads a class named in a config file: through the current loader first, then through the
   * loader of the caller's class.
   */
  public static Class<?> loadClass(String className, Object caller) throws ClassNotFoundException {
    ClassLoader loader = getCurrentLoader(caller);
    if (loader != null) {
      try {
        return Class.forName(className, true, loader);
      } catch (ClassNotFoundException e) {
        if (caller == null || caller.getClass().getClassLoader() == loader) {
          throw e;
        }
      }
    }
    return Class.forName(className, true, caller == null ? ServerUtil.class.getClassLoader()
        : caller.getClass().getClassLoader());
  }

  /**
   * A schema factory of the JDK's own implementation, found through this library's loader rather
   * than through whatever the deployment's context loader offers.
   */
  public static SchemaFactory createSchemaFactory(String schemaLanguage) {
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    try {
      thread.setContextClassLoader(ServerUtil.class.getClassLoader());
      return SchemaFactory.newInstance(schemaLanguage);
    } finally {
      thread.setContextClassLoader(old);
    }
  }

  /**
   * The absolute paths of the jar files of a JBoss module, e.g. "com.zaxxer" slot "main" is
   * {@code <jboss home>/modules/com/zaxxer/main/} (or under modules/system/layers/base/). An empty
   * list when the module is not installed.
   */
  public static List<String> getModuleJars(String moduleName, String slot) {
    List<String> jars = new ArrayList<>();
    String modulePath = moduleName.replace('.', File.separatorChar) + File.separator + slot;
    String[] roots = {"modules", "modules" + File.separator + "system" + File.separator + "layers"
        + File.separator + "base"};
    for (String root : roots) {
      File dir = new File(CawConfig.getJbossPath(root), modulePath);
      File[] files = dir.listFiles((d, name) -> name.endsWith(".jar"));
      if (files != null && files.length > 0) {
        Arrays.sort(files);
        for (File file : files) {
          jars.add(file.getAbsolutePath());
        }
        break;
      }
    }
    return jars;
  }
}
