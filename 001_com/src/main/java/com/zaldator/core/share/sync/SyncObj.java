package com.zaldator.core.share.sync;

import java.util.Date;

/**
 * Holder for an entity id and code, a db id and code, and a last-modify date.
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
