/*
 * Holds participant settings for a workflow activity: role ids, user ids, dynamic PatorCond
 * conditions, and flags about the creator and about skipping. Each list starts null and is created
 * on the first add call, so the getters can return null. Setters replace a list outright, and
 * later adds append to whatever list was set.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityPatorPojo implements Serializable {

  private static final long serialVersionUID = 1L;

  private boolean excludeCreator;
  private boolean skipCurAtvtyNoPator;
  private boolean excludeCreatorInFirstMatch = false;

  private List<Long> roleList;
  private List<Long> userList;

  private List<PatorCond> dynamicCond;

  public boolean isExcludeCreator() {
    return excludeCreator;
  }

  public boolean isSkipCurAtvtyNoPator() {
    return skipCurAtvtyNoPator;
  }

  public void setExcludeCreator(boolean excludeCreator) {
    this.excludeCreator = excludeCreator;
  }

  public void setSkipCurAtvtyNoPator(boolean skipCurAtvtyNoPator) {
    this.skipCurAtvtyNoPator = skipCurAtvtyNoPator;
  }

  public List<Long> getRoleList() {
    return roleList;
  }

  public void setRoleList(List<Long> roleList) {
    this.roleList = roleList;
  }

  /**
   * Appends without a duplicate check, so adding the same role id twice leaves it in the list
   * twice.
   */
  public void addRole(long roleId) {
    if (roleList == null) {
      roleList = new ArrayList<>();
    }

    roleList.add(roleId);
  }

  public List<Long> getUserList() {
    return userList;
  }

  public void setUserList(List<Long> userList) {
    this.userList = userList;
  }

  /**
   * Uses the same lazy creation as addRole, and duplicate user ids are kept.
   */
  public void addUser(long userId) {
    if (userList == null) {
      userList = new ArrayList<>();
    }

    userList.add(userId);
  }

  public List<PatorCond> getDynamicCond() {
    return dynamicCond;
  }

  /**
   * A null condition is accepted and stored as a list entry.
   */
  public void addPatorCond(PatorCond cond) {
    if (dynamicCond == null) {
      dynamicCond = new ArrayList<>();
    }

    dynamicCond.add(cond);
  }

  public void setDynamicCond(List<PatorCond> dynamicCond) {
    this.dynamicCond = dynamicCond;
  }

  public boolean isExcludeCreatorInFirstMatch() {
    return excludeCreatorInFirstMatch;
  }

  public void setExcludeCreatorInFirstMatch(boolean excludeCreatorInFirstMatch) {
    this.excludeCreatorInFirstMatch = excludeCreatorInFirstMatch;
  }
}
