/*
 * One named argument of a data source, with its value and an ignore flag. DsInfo.getArgs returns a
 * list of these.
 */
package com.zaldator.core.share.ds;

public interface DsArgInfo {
  public String getName();

  public boolean isArgIgnored();

  public String getArgValue();
}
