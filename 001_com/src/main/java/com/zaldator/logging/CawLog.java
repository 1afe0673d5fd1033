package com.zaldator.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The server's log: a thin layer over java.util.logging (the application server routes it to its own
 * log). Everything goes to the logger "com.zaldator".
 */
public class CawLog {

  private static final Logger LOGGER = Logger.getLogger("com.zaldator");

  private CawLog() {
  }

  public static void log(Level level, String msg) {
    LOGGER.log(level, msg);
  }

  public static void log(Level level, String msg, Object... args) {
    LOGGER.log(level, msg, args);
  }

  public static void debug(String msg) {
    LOGGER.fine(msg);
  }

  public static void info(Object msg) {
    LOGGER.info(String.valueOf(msg));
  }

  /** Logs at INFO; each "%p" in msg is replaced by the next of args. */
  public static void info(String msg, Object... args) {
    if (!LOGGER.isLoggable(Level.INFO)) {
      return;
    }
    StringBuilder sb = new StringBuilder();
    int from = 0;
    int argIndex = 0;
    int at;
    while ((at = msg.indexOf("%p", from)) >= 0 && argIndex < args.length) {
      sb.append(msg, from, at).append(args[argIndex++]);
      from = at + 2;
    }
    sb.append(msg.substring(from));
    LOGGER.info(sb.toString());
  }

  /** Logs at INFO and names the class and method that asked for it. */
  public static void infoSrc(String msg) {
    if (!LOGGER.isLoggable(Level.INFO)) {
      return;
    }
    LogRecord record = new LogRecord(Level.INFO, msg);
    record.setLoggerName(LOGGER.getName());
    StackTraceElement[] stack = new Throwable().getStackTrace();
    if (stack.length > 1) {
      record.setSourceClassName(stack[1].getClassName());
      record.setSourceMethodName(stack[1].getMethodName());
      record.setMessage("[" + stack[1].getClassName() + "." + stack[1].getMethodName() + ":" + stack[1].getLineNumber() + "] " + msg);
    }
    LOGGER.log(record);
  }

  public static void warn(String msg) {
    LOGGER.warning(msg);
  }

  public static void error(String msg) {
    LOGGER.severe(msg);
  }

  /** An error with a title (what failed) and its detail. */
  public static void error(String title, String detail) {
    LOGGER.severe(title + ": " + detail);
  }

  public static void error(Throwable e) {
    logException(e);
  }

  public static void error(String msg, Throwable e) {
    LOGGER.log(Level.SEVERE, msg, e);
  }

  public static void logException(Throwable e) {
    if (e == null) {
      return;
    }
    LOGGER.log(Level.SEVERE, String.valueOf(e.getMessage()), e);
  }
}
