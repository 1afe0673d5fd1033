/*
 * Keeps a static registry of DmsHandler classes and passes an SQL string through each of them.
 * Every handler receives the original sql argument, not the previous handler's output, so the
 * returned string comes from the last handler visited. HashSet order is unspecified.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.share.interfaces.DmsHandler;
import com.zaldator.logging.CawLog;

import java.util.HashSet;
import java.util.Set;

public class DmsCurdLib {

  /**
   * A set shared across all callers, in which adding the same class twice has no effect.
   */
  private static Set<Class<? extends DmsHandler>> dmsHandlerSet = new HashSet<>();

  public static Set<Class<? extends DmsHandler>> getDmsHandlerSet() {
    return dmsHandlerSet;
  }

  public static void addDmsHandlerSet(Class<? extends DmsHandler> clazz) {
    dmsHandlerSet.add(clazz);
  }

  public static String processGenReadRightTable(String sql) {
    String returnSql = sql;
    for(Class<? extends DmsHandler> clazz : dmsHandlerSet) {
      DmsHandler handler = null;
      try {
        // A fresh instance is created on every call and needs an accessible no-argument
        // constructor. If creation fails, the error is logged and that class is skipped.
        handler = clazz.newInstance();
      } catch (InstantiationException | IllegalAccessException e) {
        CawLog.logException(e);
      }
      if (handler != null) {
        returnSql = handler.genReadRightTable(sql);
      }
    }

    // With no registered handlers, or none that could be created, the input sql is returned
    // unchanged.
    return returnSql;
  }

  public static String processDropReadRightTable(String sql) {
    String returnSql = sql;
    for(Class<? extends DmsHandler> clazz : dmsHandlerSet) {
      DmsHandler handler = null;
      try {
        handler = clazz.newInstance();
      } catch (InstantiationException | IllegalAccessException e) {
        CawLog.logException(e);
      }
      if (handler != null) {
        returnSql = handler.dropReadRightTable(sql);
      }
    }

    return returnSql;
  }
}
