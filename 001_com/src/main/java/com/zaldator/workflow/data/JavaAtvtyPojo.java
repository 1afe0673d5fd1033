/*
 * Settings for an activity that names a class by a string, passes it a string-to-string parameter
 * map, and has a flag for skipping on failure. extendParas stays null until it is set, so readers
 * must allow for a missing map.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.Map;

public class JavaAtvtyPojo implements Serializable {

  private static final long serialVersionUID = 1L;
  private String className;
  private Map<String, String> extendParas;
  private boolean skipWhenFail;

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public Map<String, String> getExtendParas() {
    return extendParas;
  }

  public void setExtendParas(Map<String, String> extendParas) {
    this.extendParas = extendParas;
  }

  public boolean isSkipWhenFail() {
    return skipWhenFail;
  }

  public void setSkipWhenFail(boolean skipWhenFail) {
    this.skipWhenFail = skipWhenFail;
  }

}
