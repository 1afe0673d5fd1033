package com.zaldator.core.share.dto.ge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one access flag and four ID lists. The lists start empty, and the getters return them
 * directly so callers can fill them in place. The setters may store null.
 */
public class AccessRightDto implements Serializable {
  private final static long serialVersionUID = 1L;

  //use access in mgt
  private boolean useAccess;
  //spec white list user for this row
  private List<Long> userWhiteList = new ArrayList<Long>();
  //spec white list role for this row
  private List<Long> roleWhiteList = new ArrayList<Long>();
  //spec black list user for this row
  private List<Long> userBlackList = new ArrayList<Long>();
  //spec black list role for this row
  private List<Long> roleBlackList = new ArrayList<Long>();

  public boolean isUseAccess() {
    return useAccess;
  }

  public void setUseAccess(boolean useAccess) {
    this.useAccess = useAccess;
  }

  public List<Long> getUserWhiteList() {
    return userWhiteList;
  }

  public void setUserWhiteList(List<Long> userWhiteList) {
    this.userWhiteList = userWhiteList;
  }

  public List<Long> getRoleWhiteList() {
    return roleWhiteList;
  }

  public void setRoleWhiteList(List<Long> roleWhiteList) {
    this.roleWhiteList = roleWhiteList;
  }

  public List<Long> getUserBlackList() {
    return userBlackList;
  }

  public void setUserBlackList(List<Long> userBlackList) {
    this.userBlackList = userBlackList;
  }

  public List<Long> getRoleBlackList() {
    return roleBlackList;
  }

  public void setRoleBlackList(List<Long> roleBlackList) {
    this.roleBlackList = roleBlackList;
  }
}
