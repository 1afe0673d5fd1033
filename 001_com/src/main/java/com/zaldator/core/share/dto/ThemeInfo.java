package com.zaldator.core.share.dto;

import java.io.Serializable;

/**
 * The theme of a user: its id, token and when it was last changed (ms).
 */
public class ThemeInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private long id;

  private String themeToken;

  private long lastModified;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getThemeToken() {
    return themeToken;
  }

  public void setThemeToken(String themeToken) {
    this.themeToken = themeToken;
  }

  public long getLastModified() {
    return lastModified;
  }

  public void setLastModified(long lastModified) {
    this.lastModified = lastModified;
  }
}
