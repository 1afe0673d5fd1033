package com.zaldator.core.share.dto.draft;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * 草稿dto
 */

public class DraftDto implements Serializable {

  /**
   * Changing this value makes previously Java-serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * DraftLib.buildDraftInfo treats a value above 0 as an existing draft that may be overwritten.
   * It sets 0 when the save must create a new draft.
   */
  private long id = 0;

  /**
   * 业务主体ID
   */

  private long beId = 0;


  /**
   * 草稿编码
   */
  private String draftCode = null;

  /**
   * 是否自动保存
   */

  private boolean autoSave = false;

  /**
   * 最后修改时间
   */
  private java.util.Date lastModifyDate = null;

  /**
   * 创建用户Id
   */
  private long createUid = 0;

  /**
   * 菜单编码
   */
  private String menuCode = null;

  /**
   * 单据id
   */
  private long recordId = 0;

  /**
   * 单据编码
   */
  private String recordCode = null;

  /**
   * 单据名称
   */
  private String recordDesc = null;

  /**
   * 单据当前乐观锁
   */
  private int recordIRev = 0;

  /**
   * 单据当前乐观锁
   */
  private String recordRev = null;

  /**
   * 草稿json信息
   */
  private String draftInfo;

  /**
   * 草稿信息的Md5
   */
  private String draftMd5;

  /**
   * 草稿备注
   */
  private String remark;

  /**
   * 草稿备注信息的Md5
   */
  private String remarkMd5;

  /**
   * 是否需要删除
   */

  private boolean draftDelete;

  /**
   * Kept out of JSON in both directions, so it never travels with the draft. It is set by
   * setDraftInfo and cleared by DraftLib.buildDraftInfo right after it stores freshly built
   * content.
   */
  @JSONField(serialize = false, deserialize = false)
  private boolean infoChange = false;

  private boolean iRevUpdated = false;

  /**
   * Getter for property 'id'.
   *
   * @return Value for property 'id'.
   */
  public long getId() {
    return id;
  }

  /**
   * Setter for property 'id'.
   *
   * @param id Value to set for property 'id'.
   */
  public void setId(long id) {
    this.id = id;
  }

  /**
   * Getter for property 'draftCode'.
   *
   * @return Value for property 'draftCode'.
   */
  public String getDraftCode() {
    return draftCode;
  }

  /**
   * Setter for property 'draftCode'.
   *
   * @param draftCode Value to set for property 'draftCode'.
   */
  public void setDraftCode(String draftCode) {
    this.draftCode = draftCode;
  }

  /**
   * Getter for property 'autoSave'.
   *
   * @return Value for property 'autoSave'.
   */
  public boolean isAutoSave() {
    // DraftLib.buildDraftInfo reads this before overwriting it, to pick which user setting decides
    // whether an existing draft is overwritten.
    return autoSave;
  }

  /**
   * Setter for property 'autoSave'.
   *
   * @param autoSave Value to set for property 'autoSave'.
   */
  public void setAutoSave(boolean autoSave) {
    this.autoSave = autoSave;
  }

  /**
   * Getter for property 'lastModifyDate'.
   *
   * @return Value for property 'lastModifyDate'.
   */
  public java.util.Date getLastModifyDate() {
    return lastModifyDate;
  }

  /**
   * Setter for property 'lastModifyDate'.
   *
   * @param lastModifyDate Value to set for property 'lastModifyDate'.
   */
  public void setLastModifyDate(java.util.Date lastModifyDate) {
    this.lastModifyDate = lastModifyDate;
  }

  /**
   * Getter for property 'createUid'.
   *
   * @return Value for property 'createUid'.
   */
  public long getCreateUid() {
    return createUid;
  }

  /**
   * Setter for property 'createUid'.
   *
   * @param createUid Value to set for property 'createUid'.
   */
  public void setCreateUid(long createUid) {
    this.createUid = createUid;
  }

  /**
   * Getter for property 'menuCode'.
   *
   * @return Value for property 'menuCode'.
   */
  public String getMenuCode() {
    return menuCode;
  }

  /**
   * Setter for property 'menuCode'.
   *
   * @param menuCode Value to set for property 'menuCode'.
   */
  public void setMenuCode(String menuCode) {
    this.menuCode = menuCode;
  }

  /**
   * Getter for property 'recordId'.
   *
   * @return Value for property 'recordId'.
   */
  public long getRecordId() {
    return recordId;
  }

  /**
   * Setter for property 'recordId'.
   *
   * @param recordId Value to set for property 'recordId'.
   */
  public void setRecordId(long recordId) {
    this.recordId = recordId;
  }

  /**
   * Getter for property 'recordCode'.
   *
   * @return Value for property 'recordCode'.
   */
  public String getRecordCode() {
    return recordCode;
  }

  /**
   * Setter for property 'recordCode'.
   *
   * @param recordCode Value to set for property 'recordCode'.
   */
  public void setRecordCode(String recordCode) {
    this.recordCode = recordCode;
  }

  /**
   * Getter for property 'recordDesc'.
   *
   * @return Value for property 'recordDesc'.
   */
  public String getRecordDesc() {
    return recordDesc;
  }

  /**
   * Setter for property 'recordDesc'.
   *
   * @param recordDesc Value to set for property 'recordDesc'.
   */
  public void setRecordDesc(String recordDesc) {
    this.recordDesc = recordDesc;
  }

  /**
   * Getter for property 'recordIRev'.
   *
   * @return Value for property 'recordIRev'.
   */
  public int getRecordIRev() {
    return recordIRev;
  }

  /**
   * Setter for property 'recordIRev'.
   *
   * @param recordIRev Value to set for property 'recordIRev'.
   */
  public void setRecordIRev(int recordIRev) {
    // Filled from the record's integer "iRev" column, while recordRev holds its string "rev"
    // column.
    this.recordIRev = recordIRev;
  }

  /**
   * Getter for property 'recordRev'.
   *
   * @return Value for property 'recordRev'.
   */
  public String getRecordRev() {
    return recordRev;
  }

  /**
   * Setter for property 'recordRev'.
   *
   * @param recordRev Value to set for property 'recordRev'.
   */
  public void setRecordRev(String recordRev) {
    this.recordRev = recordRev;
  }

  /**
   * Getter for property 'draftInfo'.
   *
   * @return Value for property 'draftInfo'.
   */
  public String getDraftInfo() {
    return draftInfo;
  }

  /**
   * Setter for property 'draftInfo'.
   *
   * @param draftInfo Value to set for property 'draftInfo'.
   */
  public void setDraftInfo(String draftInfo) {
    // Any call, even with the same text, marks the draft content as changed. Callers that only
    // load content must clear the flag with setInfoChange(false) afterwards.
    this.infoChange = true;
    this.draftInfo = draftInfo;
  }

  /**
   * Getter for property 'draftMd5'.
   *
   * @return Value for property 'draftMd5'.
   */
  public String getDraftMd5() {
    return draftMd5;
  }

  /**
   * Setter for property 'draftMd5'.
   *
   * @param draftMd5 Value to set for property 'draftMd5'.
   */
  public void setDraftMd5(String draftMd5) {
    // DraftLib.buildDraftInfo compares this hash with the MD5 of the newly serialized entity and
    // skips an autosave when they match. An empty value never matches, so the save goes ahead.
    this.draftMd5 = draftMd5;
  }

  /**
   * Getter for property 'remark'.
   *
   * @return Value for property 'remark'.
   */
  public String getRemark() {
    return remark;
  }

  /**
   * Setter for property 'remark'.
   *
   * @param remark Value to set for property 'remark'.
   */
  public void setRemark(String remark) {
    // DraftLib.buildDraftInfo resets remark and remarkMd5 to empty strings on every build.
    this.remark = remark;
  }

  /**
   * Getter for property 'remarkMd5'.
   *
   * @return Value for property 'remarkMd5'.
   */
  public String getRemarkMd5() {
    return remarkMd5;
  }

  /**
   * Setter for property 'remarkMd5'.
   *
   * @param remarkMd5 Value to set for property 'remarkMd5'.
   */
  public void setRemarkMd5(String remarkMd5) {
    this.remarkMd5 = remarkMd5;
  }

  public long getBeId() {
    return beId;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }

  public boolean isDraftDelete() {
    return draftDelete;
  }

  public void setDraftDelete(boolean draftDelete) {
    this.draftDelete = draftDelete;
  }

  public boolean isInfoChange() {
    return infoChange;
  }

  public void setInfoChange(boolean infoChange) {
    this.infoChange = infoChange;
  }

  public boolean isiRevUpdated() {
    return iRevUpdated;
  }

  public void setiRevUpdated(boolean iRevUpdated) {
    this.iRevUpdated = iRevUpdated;
  }
}
