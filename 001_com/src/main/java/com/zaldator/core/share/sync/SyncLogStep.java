package com.zaldator.core.share.sync;

import com.zaldator.logging.CawLog;

/**
 * Log for one step, keeping its own lastTimeStr and syncCount.
 */
public class SyncLogStep extends SyncLog {

  private String lastTimeStr = "";
  private int syncCount = 0;

  private String message = "";
  private String detailMessage = "";
  private String lastCreatedDate = "";

  /**
   * Records handled so far and the number to handle in this step.
   */
  private int currentCount = 0;
  private int maxCount = 0;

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

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDetailMessage() {
    return detailMessage;
  }

  public void setDetailMessage(String detailMessage) {
    this.detailMessage = detailMessage;
  }

  public String getLastCreatedDate() {
    return lastCreatedDate;
  }

  public void setLastCreatedDate(String lastCreatedDate) {
    this.lastCreatedDate = lastCreatedDate;
  }

  public int getCurrentCount() {
    return currentCount;
  }

  public void setCurrentCount(int currentCount) {
    this.currentCount = currentCount;
  }

  public int getMaxCount() {
    return maxCount;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  public boolean isSucc() {
    return success;
  }

  public void setSucc(boolean succ) {
    this.success = succ;
  }

  /**
   * A failed check marks the step failed; a passed one leaves the state as it is.
   */
  public void check(boolean pass) {
    if (!pass) {
      success = false;
    }
  }

  public void addMsg(String msg) {
    addDetail(msg);
  }

  public void info(String msg) {
    addDetail(msg);
  }

  public void sql(String sql) {
    addDetail(sql);
  }

  public void warning(String msg) {
    CawLog.warn(msg);
    getRunInfo().append("\n").append(msg);
  }

  /**
   * Logged, added to the run info and collected in the error info, one message a line.
   */
  public void error(String msg) {
    CawLog.error(msg);
    getRunInfo().append("\n").append(msg);
    setErrorInfo(getErrorInfo().isEmpty() ? msg : getErrorInfo() + "\n" + msg);
  }
}
