/*
 * Holds one audit record as a plain serializable bean: each field is set and read through its own
 * accessor with no checks or derived values, so a caller fills it field by field, and whatever it
 * leaves unset keeps the Java default (null for strings, 0 for numbers), apart from operationTime.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One audit trail record: what was done to which entity, by which menu and module, when.
 */
public class AuditTrailData implements Serializable {

  /**
   * Kept at 1L so a serialized record still reads back after compatible changes such as added
   * fields; changing it makes earlier serialized copies fail to load.
   */
  private static final long serialVersionUID = 1L;

  private String code;

  private String desc;

  private int iRev;

  private String rev;

  private String operation;

  private String operationDesc;

  private String operationInfo;

  // the time the record was made
  private Date operationTime = new Date();

  private long exeTime;

  private String menuCode;

  private String moduleName;

  private long entityId;

  private long beId;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  /**
   * Named getiRev, not getIRev, so bean introspection derives the property name iRev; getIRev
   * would give IRev.
   */
  public int getiRev() {
    return iRev;
  }

  public void setiRev(int iRev) {
    this.iRev = iRev;
  }

  public String getRev() {
    return rev;
  }

  public void setRev(String rev) {
    this.rev = rev;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getOperationDesc() {
    return operationDesc;
  }

  public void setOperationDesc(String operationDesc) {
    this.operationDesc = operationDesc;
  }

  public String getOperationInfo() {
    return operationInfo;
  }

  public void setOperationInfo(String operationInfo) {
    this.operationInfo = operationInfo;
  }

  public Date getOperationTime() {
    return operationTime;
  }

  /**
   * Replaces the time stamped when the object was built; null is stored as given.
   */
  public void setOperationTime(Date operationTime) {
    this.operationTime = operationTime;
  }

  public long getExeTime() {
    return exeTime;
  }

  public void setExeTime(long exeTime) {
    this.exeTime = exeTime;
  }

  public String getMenuCode() {
    return menuCode;
  }

  public void setMenuCode(String menuCode) {
    this.menuCode = menuCode;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public long getEntityId() {
    return entityId;
  }

  public void setEntityId(long entityId) {
    this.entityId = entityId;
  }

  /**
   * Primitive long, so an unset id reads 0 rather than null.
   */
  public long getBeId() {
    return beId;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }
}
