/*
 * Holds the display settings of one column as a serializable bean: name, message text, width, and
 * hidden, name-card and sortable flags, each with a getter and a setter.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;

public class FormatCol implements Serializable {
  private static final long serialVersionUID = 1L;
  
  /**
   * Name and message default to empty text rather than null, and width defaults to 0.
   */
  private String colName = "";
  private String colMess = "";
  private int width;
  private boolean hidden;
  private boolean useNamecard = false;
  /**
   * Columns are sortable and do not use the name card unless set otherwise.
   */
  private boolean sortable = true;
  
  public String getColName()
  {
    return colName;
  }
  
  public void setColName(String colName) {
    this.colName = colName;
  }
  
  public String getColMess() {
    return colMess;
  }
  
  public void setColMess(String colMess) {
    this.colMess = colMess;
  }
  
  public int getWidth() {
    return width;
  }
  
  public void setWidth(int width) {
    this.width = width;
  }
  
  public boolean isHidden() {
    return hidden;
  }
  
  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }
  
  public boolean isUseNamecard() {
    return useNamecard;
  }
  
  public void setUseNamecard(boolean useNamecard) {
    this.useNamecard = useNamecard;
  }
  
  public boolean isSortable() {
    return sortable;
  }
  
  public void setSortable(boolean sortable) {
    this.sortable = sortable;
  }
}
