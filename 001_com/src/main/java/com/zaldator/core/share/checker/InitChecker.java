/*
 * Keeps a static registry of InitChecker instances keyed by type, in insertion order, each with an
 * init(SqlEntity) method. addInitChecker creates the checker from a class name through ClassLib
 * and registers it.
 */
package com.zaldator.core.share.checker;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class InitChecker {

  /**
   * Shared by every caller in the JVM; setInitCheckers swaps the whole map, and getInitCheckers
   * returns the live map rather than a copy.
   */
  private static Map<String, InitChecker> initCheckers = new LinkedHashMap<>();

  public abstract void init(SqlEntity sqlEntity);

  public static void addInitChecker(String type, String className) {
    InitChecker f = ClassLib.getNewInstan(className, InitChecker.class);
    // A null from ClassLib.getNewInstan registers nothing; a repeated type replaces the earlier
    // checker but keeps its original position.
    if (f != null) {
      initCheckers.put(type, f);
    }
  }

  public static Map<String, InitChecker> getInitCheckers() {
    return initCheckers;
  }

  public static void setInitCheckers(Map<String, InitChecker> initCheckers) {
    InitChecker.initCheckers = initCheckers;
  }
}
