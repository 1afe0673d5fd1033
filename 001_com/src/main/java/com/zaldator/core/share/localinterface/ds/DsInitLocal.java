/*
 * Declares two startup hooks: init, and initSys, which may throw any checked Exception.
 */
package com.zaldator.core.share.localinterface.ds;

public interface DsInitLocal {

  void init();

  void initSys() throws Exception;
}
