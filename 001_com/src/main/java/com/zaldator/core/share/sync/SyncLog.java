package com.zaldator.core.share.sync;

import com.zaldator.logging.CawLog;

import java.util.Date;

/**
 * Shared record of one sync run. runInfo collects the text of every appendInfo call.
 */
public abstract class SyncLog {

  public long syncId;

  /**
   * The fields below are read and written directly by the sync run (SyncEJB). logKey identifies
   * one run; every step of the run carries the same key.
   */
  public String logKey = "";

  public Date beginDate;

  public Date endDate;

  /**
   * Starts true; a failed check or a failed save sets it false.
   */
  public boolean success = true;

  public int successCount;

  public int failCount;

  public int StepCount;

  /**
   * Starts true, so a run counts as passed unless setPass(false) is called.
   */
  private boolean pass = true;

  private int dataCount;

  private String syncKey = "";

  private StringBuilder runInfo = new StringBuilder();

  private String errorInfo = "";

  private long beginTime = 0l;

  private long endTime = 0l;

  public boolean isPass() {
    return pass;
  }

  public void setPass(boolean pass) {
    this.pass = pass;
  }

  public int getDataCount() {
    return dataCount;
  }

  public void setDataCount(int dataCount) {
    this.dataCount = dataCount;
  }

  public StringBuilder getRunInfo() {
    return runInfo;
  }

  public void setRunInfo(StringBuilder runInfo) {
    this.runInfo = runInfo;
  }

  public String getErrorInfo() {
    return errorInfo;
  }

  public void setErrorInfo(String errorInfo) {
    this.errorInfo = errorInfo;
  }

  public String getSyncKey() {
    return syncKey;
  }

  public void setSyncKey(String syncKey) {
    this.syncKey = syncKey;
  }

  /**
   * Each message is logged and then appended after a newline, so runInfo begins with a newline
   * once anything is appended. Synchronized, as the save threads of one run share the log.
   */
  public synchronized void appendInfo(String strInfo) {
    CawLog.info(strInfo);
    runInfo.append("\n");
    runInfo.append(strInfo);
  }

  public long getSyncId() {
    return syncId;
  }

  public void setSyncId(long syncId) {
    this.syncId = syncId;
  }

  public long getBeginTime() {
    return beginTime;
  }

  public void setBeginTime(long beginTime) {
    this.beginTime = beginTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  /**
   * A detail line goes to the run info like appendInfo.
   */
  public void addDetail(String detail) {
    appendInfo(detail);
  }
}
