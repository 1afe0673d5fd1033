package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Published when the rights of a menu change, for the users whose rights are recached (none: all users).
 */
public class RightChangeEvent implements Serializable {

  private static final long serialVersionUID = 1L;

  private String menuCode;

  private Set<Long> uIds = new HashSet<>();

  public String getMenuCode() {
    return menuCode;
  }

  public void setMenuCode(String menuCode) {
    this.menuCode = menuCode;
  }

  public Set<Long> getuIds() {
    return uIds;
  }

  public void setuIds(Set<Long> uIds) {
    this.uIds = uIds;
  }
}
