package com.zaldator.core.share.dto.ge;

import java.io.Serializable;

/**
 * The backup setting (cached as sysObject.backupSetting); id 0 until the setting record exists.
 */
public class BackupSetting implements Serializable {

  private static final long serialVersionUID = 1L;

  private long id;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }
}
