package com.zaldator.core.share.localinterface;

public interface CawLocal {

  void logJbossEnd();

  boolean initCawInfo();

  boolean updateCawInfo();

  boolean sychDB();

  /**
   * Runs directly; afterJbossStart_async adds the same event to a queue instead.
   */
  void afterJbossStart();

  /**
   * After jboss start event added to queue to execute
   */
  void afterJbossStart_async();

  String getCawSysKey();

  // check database user
  void checkDbUser();

}
