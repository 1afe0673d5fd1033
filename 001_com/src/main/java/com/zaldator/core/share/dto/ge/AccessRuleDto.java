/*
 * Carries one access rule row as a serializable bean: its row index and module name, an access
 * switch, four switches for whether user and role white and black lists apply, the four id lists,
 * and a SqlTable of smart access data. Switches and lists are stored apart, so a list can hold ids
 * while its switch is off, and the reverse. Lists and the table start as new empty instances, so
 * their getters return null only after a setter stores null.
 */
package com.zaldator.core.share.dto.ge;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccessRuleDto implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Defaults to 0; nothing here checks the range.
   */
  private int rowIndex;
  private String moduleName;
  //use access in mgt
  private boolean useAccess;
  private boolean useUserWhiteList;
  private boolean useRoleWhiteList;
  private boolean useUserBlackList;
  private boolean useRoleBlackList;
  //spec white list user for this row
  private List<Long> userWhiteList = new ArrayList<Long>();
  //spec white list role for this row
  private List<Long> roleWhiteList = new ArrayList<Long>();
  //spec black list user for this row
  private List<Long> userBlackList = new ArrayList<Long>();
  //spec black list role for this row
  private List<Long> roleBlackList = new ArrayList<Long>();
  //management setting: access range condition
  private SqlTable smartAccess = new SqlTable();

  /**
   * Returns only the switch; whether userWhiteList holds any ids is tracked separately.
   */
  public boolean isUseUserWhiteList() {
    return useUserWhiteList;
  }

  public void setUseUserWhiteList(boolean useUserWhiteList) {
    this.useUserWhiteList = useUserWhiteList;
  }

  public boolean isUseRoleWhiteList() {
    return useRoleWhiteList;
  }

  public void setUseRoleWhiteList(boolean useRoleWhiteList) {
    this.useRoleWhiteList = useRoleWhiteList;
  }

  public boolean isUseUserBlackList() {
    return useUserBlackList;
  }

  public void setUseUserBlackList(boolean useUserBlackList) {
    this.useUserBlackList = useUserBlackList;
  }

  public boolean isUseRoleBlackList() {
    return useRoleBlackList;
  }

  public void setUseRoleBlackList(boolean useRoleBlackList) {
    this.useRoleBlackList = useRoleBlackList;
  }

  /**
   * Returns the stored list itself, so ids added by callers change this row directly.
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

  public SqlTable getSmartAccess() {
    return smartAccess;
  }

  /**
   * Stores the table by reference; passing null makes getSmartAccess return null.
   */
  public void setSmartAccess(SqlTable smartAccess) {
    this.smartAccess = smartAccess;
  }

  public int getRowIndex() {
    return rowIndex;
  }

  public void setRowIndex(int rowIndex) {
    this.rowIndex = rowIndex;
  }

  public boolean isUseAccess() {
    return useAccess;
  }

  public void setUseAccess(boolean useAccess) {
    this.useAccess = useAccess;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }
}
