/*
 * Holds one recorded version of an app as a plain serializable bean: its name and version, a
 * description and update notes each kept once per language code (En, ZhCN, ZhTW), and publish and
 * create dates. Each accessor reads or writes its field directly, with no check or conversion, so
 * nulls and empty texts pass through unchanged.
 */
package com.zaldator.core.share.app;

import java.io.Serializable;
import java.util.Date;

/**
 * A version of an app as recorded in the appinfo table: its version, description and update notes in three languages.
 */
public class AppInfo implements Serializable {

  /**
   * Changing this number makes instances serialized before the change fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  private String name;

  private String version;

  private String descEn;

  private String descZhCN;

  private String descZhTW;

  private String updateInfoEn;

  private String updateInfoZhCN;

  private String updateInfoZhTW;

  private Date publishDate;

  private Date createDate;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getDescEn() {
    return descEn;
  }

  public void setDescEn(String descEn) {
    this.descEn = descEn;
  }

  public String getDescZhCN() {
    return descZhCN;
  }

  public void setDescZhCN(String descZhCN) {
    this.descZhCN = descZhCN;
  }

  public String getDescZhTW() {
    return descZhTW;
  }

  public void setDescZhTW(String descZhTW) {
    this.descZhTW = descZhTW;
  }

  public String getUpdateInfoEn() {
    return updateInfoEn;
  }

  public void setUpdateInfoEn(String updateInfoEn) {
    this.updateInfoEn = updateInfoEn;
  }

  public String getUpdateInfoZhCN() {
    return updateInfoZhCN;
  }

  public void setUpdateInfoZhCN(String updateInfoZhCN) {
    this.updateInfoZhCN = updateInfoZhCN;
  }

  public String getUpdateInfoZhTW() {
    return updateInfoZhTW;
  }

  public void setUpdateInfoZhTW(String updateInfoZhTW) {
    this.updateInfoZhTW = updateInfoZhTW;
  }

  public Date getPublishDate() {
    return publishDate;
  }

  /**
   * The same Date object is stored and later returned, not a copy, so a caller that changes it
   * afterwards also changes this record.
   */
  public void setPublishDate(Date publishDate) {
    this.publishDate = publishDate;
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date createDate) {
    this.createDate = createDate;
  }
}
