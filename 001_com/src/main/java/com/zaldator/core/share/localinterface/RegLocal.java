/*
 * Declares app server registration calls that return strings, plus a test call and a boolean
 * check.
 */
package com.zaldator.core.share.localinterface;

public interface RegLocal {
  String appServerReg(String appServerId);
  String appServerReg_Online();
  String reqThisAppServerRegKey(String regKey);
  void test();
  boolean isDevCopyOnline();
}
