package com.zaldator;

import java.io.Serializable;

/**
 * A logged-in user: the user's id (uid), code and name, the key of the login (session key), the
 * language, whether the user is an administrator, and the id of the online-user record.
 */
public class UserDto implements Serializable {
  private static final long serialVersionUID = 1L;

  private long uid;
  private String key = "";
  private String usercode = "";
  private String username = "";
  private String desc = "";
  private String lang = "";
  private boolean admin;
  private long onlineUserId;

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getUsercode() {
    return usercode;
  }

  public void setUsercode(String usercode) {
    this.usercode = usercode;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public boolean isAdmin() {
    return admin;
  }

  public void setAdmin(boolean admin) {
    this.admin = admin;
  }

  public long getOnlineUserId() {
    return onlineUserId;
  }

  public void setOnlineUserId(long onlineUserId) {
    this.onlineUserId = onlineUserId;
  }

  @Override
  public String toString() {
    return "UserDto(" + uid + ", " + usercode + ")";
  }
}
