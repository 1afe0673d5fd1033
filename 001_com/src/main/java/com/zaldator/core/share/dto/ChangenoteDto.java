/*
 * Carries one change-note record: its own id, a beId, a code, the menu code and id of the changed
 * record with its revision, a status and the date it changed, free-text info and remark, and the
 * ids of the creating, modifying and approving users with the create and modify dates. Every
 * member is a plain getter or setter, and no value is derived. updateFeedback is the only field
 * with a non-null default, an empty string. The other object fields start null, and the numeric
 * fields start at zero.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.Date;

public class ChangenoteDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private long id;

  private long beId;

  private String changenoteCode;


  /**
   * The getter returns the same Date instance that was set, with no copy, so a caller that changes
   * it also changes this record. The same holds for createDate and statusModifyDate.
   */
  private Date lastModifyDate;


  private Date createDate;


  private long createUid;


  private long lastModifyUid;


  private long lastApproveUid;


  private String menuCode;


  /**
   * Defaults to 0 until set, as do recordIRev and the user id fields.
   */
  private long recordId;


  private String changenoteInfo;


  private String remark;


  private int recordIRev;


  private String status;


  private Date statusModifyDate;
  
  /**
   * Starts as an empty string rather than null, unlike changenoteInfo and remark.
   */
  private String updateFeedback = "";

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public Date getLastModifyDate() {
    return lastModifyDate;
  }

  public void setLastModifyDate(Date lastModifyDate) {
    this.lastModifyDate = lastModifyDate;
  }
  
  public long getCreateUid() {
    return createUid;
  }

  public void setCreateUid(long createUid) {
    this.createUid = createUid;
  }

  public String getMenuCode() {
    return menuCode;
  }

  public void setMenuCode(String menuCode) {
    this.menuCode = menuCode;
  }

  public long getRecordId() {
    return recordId;
  }

  public void setRecordId(long recordId) {
    this.recordId = recordId;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public long getBeId() {
    return beId;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }

  public String getChangenoteInfo() {
    return changenoteInfo;
  }

  public void setChangenoteInfo(String changenoteInfo) {
    this.changenoteInfo = changenoteInfo;
  }

  public String getChangenoteCode() {
    return changenoteCode;
  }

  public void setChangenoteCode(String changenoteCode) {
    this.changenoteCode = changenoteCode;
  }

  public int getRecordIRev() {
    return recordIRev;
  }

  public void setRecordIRev(int recordIRev) {
    this.recordIRev = recordIRev;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public Date getStatusModifyDate() {
    return statusModifyDate;
  }

  public void setStatusModifyDate(Date statusModifyDate) {
    this.statusModifyDate = statusModifyDate;
  }

  public String getUpdateFeedback() {
    return updateFeedback;
  }

  public void setUpdateFeedback(String updateFeedback) {
    this.updateFeedback = updateFeedback;
  }
  
  public long getLastApproveUid() {
    return lastApproveUid;
  }
  
  public void setLastApproveUid(long lastApproveUid) {
    this.lastApproveUid = lastApproveUid;
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date createDate) {
    this.createDate = createDate;
  }

  public long getLastModifyUid() {
    return lastModifyUid;
  }

  public void setLastModifyUid(long lastModifyUid) {
    this.lastModifyUid = lastModifyUid;
  }
  
}
