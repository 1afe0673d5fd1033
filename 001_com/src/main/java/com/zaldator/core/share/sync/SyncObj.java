package com.zaldator.core.share.sync;

import java.util.Date;

/**
 * Holder for an entity id and code, a db id and code, and a last-modify date, plus what the sync
 * run (SyncEJB) keeps for one source record.
 */
public class SyncObj {

  private long entity_id;
  private String entity_code;
  private long db_id;
  private String db_code;
  /**
   * Null until set. The setter stores the given Date reference, so later changes to that object by
   * the caller show through.
   */
  private Date lastModifyDate = null;

  /**
   * Read and written as fields by the sync run: id is the local record's id (0 for none), srcId and
   * srcCode the source record's id and code, disPlayCode the code shown in the log and matched
   * against local codes, createDate the source record's create date.
   */
  public long id;
  public long srcId;
  public String srcCode = "";
  public String disPlayCode = "";
  public long localId;
  public long deleteLocalId;
  public Date createDate;

  /**
   * Id of the local record that the source code maps to; 0 when there is none yet.
   */
  private long dockey;
  /**
   * Id of the failure log of an earlier run for this record; 0 when none.
   */
  private long failLogId;
  private String srcCodeValue = "";
  private Date srcLastTime;

  public long getDockey() {
    return dockey;
  }

  public void setDockey(long dockey) {
    this.dockey = dockey;
  }

  public long getFailLogId() {
    return failLogId;
  }

  public void setFailLogId(long failLogId) {
    this.failLogId = failLogId;
  }

  public String getSrcCodeValue() {
    return srcCodeValue;
  }

  public void setSrcCodeValue(String srcCodeValue) {
    this.srcCodeValue = srcCodeValue;
  }

  public Date getSrcLastTime() {
    return srcLastTime;
  }

  public void setSrcLastTime(Date srcLastTime) {
    this.srcLastTime = srcLastTime;
  }

  public long getEntity_id() {
    return entity_id;
  }

  public void setEntity_id(long entity_id) {
    this.entity_id = entity_id;
  }

  public String getEntity_code() {
    return entity_code;
  }

  public void setEntity_code(String entity_code) {
    this.entity_code = entity_code;
  }

  public String getDb_code() {
    return db_code;
  }

  public void setDb_code(String db_code) {
    this.db_code = db_code;
  }

  public Date getLastModifyDate() {
    return lastModifyDate;
  }

  public void setLastModifyDate(Date lastModifyDate) {
    this.lastModifyDate = lastModifyDate;
  }

  public long getDb_id() {
    return db_id;
  }

  public void setDb_id(long db_id) {
    this.db_id = db_id;
  }
}
