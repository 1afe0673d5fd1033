package com.zaldator.core.share.dto.ge;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName AccessControlRule
 */
public class AccessControlRule implements Serializable {
  private final static long serialVersionUID = 1L;

  //row is disable, will just skip,
  private boolean inactive;
  /**
   * desc starts as an empty string, but setDesc can still store null.
   */
  private String desc = "";
  //use access for retrieve and save
  private boolean useAccess;
  // spec white list user for this row
  private List<Long> userWhiteList = new ArrayList<Long>();
  // spec white list role for this row
  private List<Long> roleWhiteList = new ArrayList<Long>();
  // spec black list user for this row
  private List<Long> userBlackList = new ArrayList<Long>();
  // spec black list role for this row
  private List<Long> roleBlackList = new ArrayList<Long>();
  //management setting: access range condition
  private FilterGroupDto conds;
  /**
   * conds and footerCond are both null until set, so readers must check for null.
   */
  private FilterGroupDto footerCond = null;
  //smart access is built for each user, but list is record data for this rule
  //therefore, in retrieve, a cross join is done.
  private List<SmartAccess> smartAccessList = new ArrayList<SmartAccess>();
  /**
   * Defaults to false; this class only stores the flag.
   */
  private boolean stopTrue;

  public boolean isInactive() {
    return inactive;
  }

  public void setInactive(boolean inactive) {
    this.inactive = inactive;
  }

  public boolean isUseAccess() {
    return useAccess;
  }

  public void setUseAccess(boolean useAccess) {
    this.useAccess = useAccess;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public FilterGroupDto getConds() {
    return conds;
  }

  public void setConds(FilterGroupDto conds) {
    this.conds = conds;
  }

  /**
   * All four list getters return the stored list itself, so additions made by callers stay on this
   * rule.
   */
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

  /**
   * Starts as an empty list; per the note above, retrieval cross joins these rows with each user's
   * smart access.
   */
  public List<SmartAccess> getSmartAccessList() {
    return smartAccessList;
  }

  public void setSmartAccessList(List<SmartAccess> smartAccessList) {
    this.smartAccessList = smartAccessList;
  }

  public FilterGroupDto getFooterCond() {
    return footerCond;
  }

  public void setFooterCond(FilterGroupDto footerCond) {
    this.footerCond = footerCond;
  }

  public boolean isStopTrue() {
    return stopTrue;
  }

  public void setStopTrue(boolean stopTrue) {
    this.stopTrue = stopTrue;
  }
}
