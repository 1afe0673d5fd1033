package com.zaldator.core.share.sync;

/**
 * Log for one step, keeping its own lastTimeStr and syncCount.
 */
public class SyncLogStep extends SyncLog {

  private String lastTimeStr = "";
  private int syncCount = 0;

  public String getLastTimeStr() {
    return lastTimeStr;
  }

  public void setLastTimeStr(String lastTimeStr) {
    this.lastTimeStr = lastTimeStr;
  }

  public int getSyncCount() {
    return syncCount;
  }

  public void setSyncCount(int syncCount) {
    this.syncCount = syncCount;
  }
}
