/*
 * Carries one user defined note as a serializable bean with unchecked accessors. The flags and the
 * order are primitives, so a freshly built note is not bordered, not expanded, not inactive and
 * not builtin, and has order 0 until the caller sets them.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

/**
 * A user defined note shown on a menu (row of udfnote): where it shows, its language, title and content, and how it is drawn.
 */
public class UdfNote implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Primitive long, so an unset id reads 0 rather than null.
   */
  private long id;

  private String menuCode;

  // identifies the note within its menu across servers
  private String key;

  // comes with an app
  private boolean builtin;

  private String tabId;

  private String group;

  private String langKey;

  private String title;

  /**
   * Stored as given; nothing here limits its length or escapes it.
   */
  private String content;

  private boolean bordered;

  private boolean expanded;

  /**
   * Defaults to false, so a note counts as active until this is set.
   */
  private boolean inactive;

  private String team;

  /**
   * Plain int with no range check; it is 0 when unset, so notes without an explicit order tie at
   * 0.
   */
  private int order;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Only a string; nothing here ties the note to a menu record.
   */
  public String getMenuCode() {
    return menuCode;
  }

  public void setMenuCode(String menuCode) {
    this.menuCode = menuCode;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public boolean isBuiltin() {
    return builtin;
  }

  public void setBuiltin(boolean builtin) {
    this.builtin = builtin;
  }

  public String getTabId() {
    return tabId;
  }

  public void setTabId(String tabId) {
    this.tabId = tabId;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public String getLangKey() {
    return langKey;
  }

  public void setLangKey(String langKey) {
    this.langKey = langKey;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public boolean isBordered() {
    return bordered;
  }

  public void setBordered(boolean bordered) {
    this.bordered = bordered;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public boolean isInactive() {
    return inactive;
  }

  public void setInactive(boolean inactive) {
    this.inactive = inactive;
  }

  public String getTeam() {
    return team;
  }

  public void setTeam(String team) {
    this.team = team;
  }

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }
}
