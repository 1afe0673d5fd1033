/*
 * Holds one share control record as a serializable bean: the module it governs, the separate flag,
 * and who last changed it and when.
 */
package com.zaldator.core.share.dto.ge;

import java.io.Serializable;
import java.util.Date;

/**
 * Whether the data of a module is kept separate per business entity (sharecontrol row, cached by module name).
 */
public class ShareControl implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Computed from the class's simple name, so it equals "ShareControl" and changes if the class is
   * renamed.
   */
  public static final String CACHE_KEY = ShareControl.class.getSimpleName();

  private long id;

  private String moduleName;

  /**
   * Primitive boolean, so a record built without setting it reads as not separate.
   */
  private boolean separate;

  private long modifyUser;

  private Date modifyDate;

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

  public boolean isSeparate() {
    return separate;
  }

  public void setSeparate(boolean separate) {
    this.separate = separate;
  }

  public long getModifyUser() {
    return modifyUser;
  }

  public void setModifyUser(long modifyUser) {
    this.modifyUser = modifyUser;
  }

  public Date getModifyDate() {
    return modifyDate;
  }

  public void setModifyDate(Date modifyDate) {
    this.modifyDate = modifyDate;
  }
}
