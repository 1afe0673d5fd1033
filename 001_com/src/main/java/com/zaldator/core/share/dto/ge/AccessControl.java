/*
 * Holds one module's access-control settings as a serializable bean: switches for access checks
 * and for role and user white and black lists, a set of super-user ids, the list of
 * AccessControlRule rows, and per-table skip maps for open, lookup and save. Every accessor reads
 * or writes a field with no checks. Collection getters return the stored instance, so callers that
 * change the result change this object.
 */
package com.zaldator.core.share.dto.ge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName AccessControl
 */
public class AccessControl implements Serializable {

  /**
   * The key comes from the class's simple name, so it is "AccessControl"; renaming the class
   * changes the key.
   */
  public final static String CACHE_KEY = AccessControl.class.getSimpleName();

  private final static long serialVersionUID = 1L;
  /**
   * id and irev both start at zero; nothing in this class increments irev.
   */
  private long id = 0;
  private int irev = 0;
  private String moduleName;
  // use access for retrieve and save
  private boolean useAccess;
  // not show no access message
  @Deprecated
  private boolean showAccess;
  /**
   * Each use* list switch is independent; the class enforces no combination, so white and black
   * role lists may both be on.
   */
  private boolean useWhiteListRole;
  private boolean useWhiteListUser;
  private boolean useBlackListRole;
  private boolean useBlackListUser;
  /**
   * The _wd flags are stored apart from the matching use* switches; setting one never changes the
   * other.
   */
  private boolean whiteListRole_wd = false;
  private boolean whiteListUser_wd = false;
  private boolean blackListRole_wd = false;
  private boolean blackListUser_wd = false;

  // role filter's data can be seen by super user
  private Set<Long> superUsers = new HashSet<Long>();
  // for findAclDto:
  // have input
  // have range
  // have smart
  private boolean useRightRule;
  // for findDto:
  // row->mod->md
  private boolean allowInput;
  private boolean udfAccessRange;
  //row must be populated even no smart access
  private List<AccessControlRule> ruleList = new ArrayList<AccessControlRule>();
  //skip access when open from...,e.g. link form or CR->AR, mo->sno
  //skipOpen: skip when open; skipLookup: skip when lookup; skipSave: skip when save
  //key: tableName; value: slave tables skip user group, support * which means all
  private Map<String, Set<String>> skipOpen = new HashMap<String, Set<String>>();
  /**
   * skipLookup and skipSave have the same key and value shape as skipOpen and each starts as its
   * own empty HashMap.
   */
  private Map<String, Set<String>> skipLookup = new HashMap<String, Set<String>>();
  private Map<String, Set<String>> skipSave = new HashMap<String, Set<String>>();

  /**
   * Starts false; within this class only setInited changes it.
   */
  private boolean inited = false;

  public AccessControl() {
  }


  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }


  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }


  /**
   * Returns the stored set itself, so ids added through the result are kept by this object.
   */
  public Set<Long> getSuperUsers() {
    return superUsers;
  }


  /**
   * Replaces the set by reference; a null argument is stored as is, and getSuperUsers then returns
   * null.
   */
  public void setSuperUsers(Set<Long> superUsers) {
    this.superUsers = superUsers;
  }

  public boolean isInited() {
    return inited;
  }

  public void setInited(boolean inited) {
    this.inited = inited;
  }

  public boolean isUseAccess() {
    return useAccess;
  }

  public void setUseAccess(boolean useAccess) {
    this.useAccess = useAccess;
  }

  @Deprecated
  public boolean isShowAccess() {
    return showAccess;
  }

  @Deprecated
  public void setShowAccess(boolean isShowAccess) {
    this.showAccess = isShowAccess;
  }

  public boolean isUseWhiteListRole() {
    return useWhiteListRole;
  }

  public void setUseWhiteListRole(boolean isUseWhiteListRole) {
    this.useWhiteListRole = isUseWhiteListRole;
  }

  public boolean isUseWhiteListUser() {
    return useWhiteListUser;
  }

  public void setUseWhiteListUser(boolean isUseWhiteListUser) {
    this.useWhiteListUser = isUseWhiteListUser;
  }

  public boolean isUseBlackListRole() {
    return useBlackListRole;
  }

  public void setUseBlackListRole(boolean isUseBlackListRole) {
    this.useBlackListRole = isUseBlackListRole;
  }

  public boolean isUseBlackListUser() {
    return useBlackListUser;
  }

  public void setUseBlackListUser(boolean isUseBlackListUser) {
    this.useBlackListUser = isUseBlackListUser;
  }


  public boolean isUseRightRule() {
    return useRightRule;
  }

  public void setUseRightRule(boolean isUseRightRule) {
    this.useRightRule = isUseRightRule;
  }

  public boolean isAllowInput() {
    return allowInput;
  }

  public void setAllowInput(boolean isAllowInput) {
    this.allowInput = isAllowInput;
  }

  /**
   * Returns the live list, so rules added by callers change this object in place.
   */
  public List<AccessControlRule> getRuleList() {
    return ruleList;
  }

  public void setRuleList(List<AccessControlRule> ruleList) {
    this.ruleList = ruleList;
  }

  public int getIrev() {
    return irev;
  }

  public void setIrev(int irev) {
    this.irev = irev;
  }

  /**
   * Reads the same skipOpen map that getSkipOpen returns.
   */
  @Deprecated
  public Map<String, Set<String>> getSkipFieldMap() {
    return skipOpen;
  }

  /**
   * Replaces skipOpen by reference, so getSkipOpen afterwards returns the map passed in here.
   */
  @Deprecated
  public void setSkipFieldMap(Map<String, Set<String>> skipOpen) {
    this.skipOpen = skipOpen;
  }

  public Map<String, Set<String>> getSkipOpen() {
    return skipOpen;
  }

  public boolean isUdfAccessRange() {
    return udfAccessRange;
  }

  public void setUdfAccessRange(boolean udfAccessRange) {
    this.udfAccessRange = udfAccessRange;
  }

  public boolean isWhiteListRole_wd() {
    return whiteListRole_wd;
  }

  public void setWhiteListRole_wd(boolean whiteListRole_wd) {
    this.whiteListRole_wd = whiteListRole_wd;
  }

  public boolean isWhiteListUser_wd() {
    return whiteListUser_wd;
  }

  public void setWhiteListUser_wd(boolean whiteListUser_wd) {
    this.whiteListUser_wd = whiteListUser_wd;
  }

  public boolean isBlackListRole_wd() {
    return blackListRole_wd;
  }

  public void setBlackListRole_wd(boolean blackListRole_wd) {
    this.blackListRole_wd = blackListRole_wd;
  }

  public boolean isBlackListUser_wd() {
    return blackListUser_wd;
  }

  public void setBlackListUser_wd(boolean blackListUser_wd) {
    this.blackListUser_wd = blackListUser_wd;
  }

  /**
   * Returns the live map, so entries put into it are kept by this object.
   */
  public Map<String, Set<String>> getSkipSave() {
    return skipSave;
  }

  public Map<String, Set<String>> getSkipLookup() {
    return skipLookup;
  }

}
