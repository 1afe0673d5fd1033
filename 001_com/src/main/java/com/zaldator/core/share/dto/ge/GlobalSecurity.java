/*
 * Holds a serializable set of flags, counters, strings and IP-range lists, grouped by name into
 * password, lock, IP, session and multi-factor settings. Every method is a plain getter or setter,
 * so nothing here validates, clamps or derives a value, and any range checks belong to the code
 * that reads or writes these settings. Setters store the given reference unchanged, and list
 * getters return that same list object, so editing a returned list edits this object.
 */
package com.zaldator.core.share.dto.ge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class GlobalSecurity implements Serializable {

  /**
   * Because this value is fixed, Java serialization accepts a stream whose field set differs from
   * this class. Fields missing from such a stream stay at 0, false or null, not at the initial
   * values below, because field initializers do not run during deserialization.
   */
  private static final long serialVersionUID = 1L;
  private boolean passwordRequired;
  private int passwordMinLength;
  private int symbolMinLength;
  private int numberMinLength;
  private int letterMinLength;

  private boolean pwdWithoutUser;
  /**
   * Starts at 99 rather than 0, as userLockMaxTime does. Like every int in this class, it accepts
   * any value, including negatives, without a check.
   */
  private int dayMaxTime = 99;
  private int passwordControlType;

  private boolean bbfa = false;
  private boolean userErrorLock;
  private int userLockMaxTime = 99;
  private int userUnLockCycle;

  private boolean ipRange;
  private boolean allowEmptyIP;
  /**
   * Both IP lists start empty and non-null, so a new object can be iterated without a null check.
   * Either list can still be replaced with null through its setter.
   */
  private List<IpAddressRange> ipWhiteList = new ArrayList<>();
  private List<IpAddressRange> ipBlackList = new ArrayList<>();

  private String pwdPrefix;
  private String pwdString;
  private String pwdSuffix;
  private boolean periodicPwdChanged;
  private int timeInterval;

  private boolean pwdExpiredAlert;
  /**
   * Four accessors share this one field: getPwdExpiredAlertDay, setPwdExpiredAlertDay,
   * getPwExpiredAlertDay and setPwExpiredAlertDay. A value set through one name is read back
   * through the other.
   */
  private int pwExpiredAlertDay = 1;
  /**
   * Starts as "system". It is written by both setPwdExpiredAlertType and setPwExpiredAlertType, so
   * whichever setter runs last decides the value.
   */
  private String pwExpiredAlertType = "system";
  private boolean pwdChangedForce;
  private boolean pwdExpiredLogout;
  private int pwdHisEnforce;

  private boolean manyWebUser;
  private boolean oneWebOtherLogout;
  private boolean manyAppUser;
  private boolean oneAppOtherLogout;

  private boolean mfaEnable;
  private boolean mfaIpEnable;
  /**
   * Unlike the two IP lists above, this starts as null, so readers of a new object must handle
   * null before iterating or adding.
   */
  private List<IpAddressRange> mfaIpWhiteList = null;

  public boolean isPasswordRequired() {
    return passwordRequired;
  }

  public void setPasswordRequired(boolean passwordRequired) {
    this.passwordRequired = passwordRequired;
  }

  public int getPasswordMinLength() {
    return passwordMinLength;
  }

  public void setPasswordMinLength(int passwordMinLength) {
    this.passwordMinLength = passwordMinLength;
  }

  public int getSymbolMinLength() {
    return symbolMinLength;
  }

  public void setSymbolMinLength(int symbolMinLength) {
    this.symbolMinLength = symbolMinLength;
  }

  public int getNumberMinLength() {
    return numberMinLength;
  }

  public void setNumberMinLength(int numberMinLength) {
    this.numberMinLength = numberMinLength;
  }

  public int getLetterMinLength() {
    return letterMinLength;
  }

  public void setLetterMinLength(int letterMinLength) {
    this.letterMinLength = letterMinLength;
  }

  public String getPwdPrefix() {
    return pwdPrefix;
  }

  public void setPwdPrefix(String pwdPrefix) {
    this.pwdPrefix = pwdPrefix;
  }

  public String getPwdSuffix() {
    return pwdSuffix;
  }

  public void setPwdSuffix(String pwdSuffix) {
    this.pwdSuffix = pwdSuffix;
  }

  public int getDayMaxTime() {
    return dayMaxTime;
  }

  public void setDayMaxTime(int dayMaxTime) {
    this.dayMaxTime = dayMaxTime;
  }

  public int getPasswordControlType() {
    return passwordControlType;
  }

  public void setPasswordControlType(int passwordControlType) {
    this.passwordControlType = passwordControlType;
  }

  public boolean isUserErrorLock() {
    return userErrorLock;
  }

  public void setUserErrorLock(boolean userErrorLock) {
    this.userErrorLock = userErrorLock;
  }

  public int getUserLockMaxTime() {
    return userLockMaxTime;
  }

  public void setUserLockMaxTime(int userLockMaxTime) {
    this.userLockMaxTime = userLockMaxTime;
  }

  public int getUserUnLockCycle() {
    return userUnLockCycle;
  }

  public void setUserUnLockCycle(int userUnLockCycle) {
    this.userUnLockCycle = userUnLockCycle;
  }

  public boolean isIpRange() {
    return ipRange;
  }

  public void setIpRange(boolean ipRange) {
    this.ipRange = ipRange;
  }

  /**
   * Returns the stored list itself, not a copy, so adding an entry here changes this object's
   * white list directly.
   */
  public List<IpAddressRange> getIpWhiteList() {
    return ipWhiteList;
  }

  /**
   * Keeps the caller's reference, so the caller's later edits to that list show up here. Passing
   * null makes getIpWhiteList return null.
   */
  public void setIpWhiteList(List<IpAddressRange> ipWhiteList) {
    this.ipWhiteList = ipWhiteList;
  }

  public List<IpAddressRange> getIpBlackList() {
    return ipBlackList;
  }

  public void setIpBlackList(List<IpAddressRange> ipBlackList) {
    this.ipBlackList = ipBlackList;
  }

  public boolean isAllowEmptyIP() {
    return allowEmptyIP;
  }

  public void setAllowEmptyIP(boolean allowEmptyIP) {
    this.allowEmptyIP = allowEmptyIP;
  }

  public boolean isPeriodicPwdChanged() {
    return periodicPwdChanged;
  }

  public void setPeriodicPwdChanged(boolean periodicPwdChanged) {
    this.periodicPwdChanged = periodicPwdChanged;
  }

  public int getTimeInterval() {
    return timeInterval;
  }

  public void setTimeInterval(int timeInterval) {
    this.timeInterval = timeInterval;
  }

  /**
   * Reads the same field as getPwExpiredAlertDay, so setPwExpiredAlertDay(7) makes this return 7.
   */
  public int getPwdExpiredAlertDay() {
    return pwExpiredAlertDay;
  }

  public void setPwdExpiredAlertDay(int pwdExpiredAlertDay) {
    this.pwExpiredAlertDay = pwdExpiredAlertDay;
  }

  /**
   * Returns exactly the value getPwExpiredAlertType returns; the annotation steers callers to that
   * getter.
   */
  @Deprecated
  public String getPwdExpiredAlertType() {
    return pwExpiredAlertType;
  }

  public String getPwExpiredAlertType() {
    return pwExpiredAlertType;
  }

  public void setPwdExpiredAlertType(String pwdExpiredAlertType) {
    this.pwExpiredAlertType = pwdExpiredAlertType;
  }

  public String getPwdString() {
    return pwdString;
  }

  public void setPwdString(String pwdString) {
    this.pwdString = pwdString;
  }

  public boolean isPwdExpiredAlert() {
    return pwdExpiredAlert;
  }

  public void setPwdExpiredAlert(boolean pwdExpiredAlert) {
    this.pwdExpiredAlert = pwdExpiredAlert;
  }

  public boolean isPwdWithoutUser() {
    return pwdWithoutUser;
  }

  public void setPwdWithoutUser(boolean pwdWithoutUser) {
    this.pwdWithoutUser = pwdWithoutUser;
  }

  public int getPwExpiredAlertDay() {
    return pwExpiredAlertDay;
  }

  public void setPwExpiredAlertDay(int pwExpiredAlertDay) {
    this.pwExpiredAlertDay = pwExpiredAlertDay;
  }

  public boolean isPwdChangedForce() {
    return pwdChangedForce;
  }

  public void setPwdChangedForce(boolean pwdChangedForce) {
    this.pwdChangedForce = pwdChangedForce;
  }

  public boolean isPwdExpiredLogout() {
    return pwdExpiredLogout;
  }

  public void setPwdExpiredLogout(boolean pwdExpiredLogout) {
    this.pwdExpiredLogout = pwdExpiredLogout;
  }

  public int getPwdHisEnforce() {
    return pwdHisEnforce;
  }

  public void setPwdHisEnforce(int pwdHisEnforce) {
    this.pwdHisEnforce = pwdHisEnforce;
  }

  public boolean isManyWebUser() {
    return manyWebUser;
  }

  public void setManyWebUser(boolean manyWebUser) {
    this.manyWebUser = manyWebUser;
  }

  public boolean isOneWebOtherLogout() {
    return oneWebOtherLogout;
  }

  public void setOneWebOtherLogout(boolean oneWebOtherLogout) {
    this.oneWebOtherLogout = oneWebOtherLogout;
  }

  public boolean isManyAppUser() {
    return manyAppUser;
  }

  public void setManyAppUser(boolean manyAppUser) {
    this.manyAppUser = manyAppUser;
  }

  public boolean isOneAppOtherLogout() {
    return oneAppOtherLogout;
  }

  public void setOneAppOtherLogout(boolean oneAppOtherLogout) {
    this.oneAppOtherLogout = oneAppOtherLogout;
  }

  public void setPwExpiredAlertType(String pwExpiredAlertType) {
    this.pwExpiredAlertType = pwExpiredAlertType;
  }

  public boolean isMfaEnable() {
    return mfaEnable;
  }

  public void setMfaEnable(boolean mfaEnable) {
    this.mfaEnable = mfaEnable;
  }

  public boolean isMfaIpEnable() {
    return mfaIpEnable;
  }

  public void setMfaIpEnable(boolean mfaIpEnable) {
    this.mfaIpEnable = mfaIpEnable;
  }

  /**
   * Returns null until setMfaIpWhiteList receives a list, because the field starts as null.
   */
  public List<IpAddressRange> getMfaIpWhiteList() {
    return mfaIpWhiteList;
  }

  public void setMfaIpWhiteList(List<IpAddressRange> mfaIpWhiteList) {
    this.mfaIpWhiteList = mfaIpWhiteList;
  }

  public boolean isBbfa() {
    return bbfa;
  }

  public void setBbfa(boolean bbfa) {
    this.bbfa = bbfa;
  }
}
