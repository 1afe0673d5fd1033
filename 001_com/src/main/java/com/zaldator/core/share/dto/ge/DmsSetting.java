/*
 * Serializable settings for attachments and images: size limits with separate unit strings,
 * allowed type strings, a default attachment path, a thumbnail size and an open-ended parameter
 * map, with CACHE_KEY as a fixed key string. Only getAttDefaultPath does more than read a field:
 * it falls back to the platform file separator when no path is stored.
 */
package com.zaldator.core.share.dto.ge;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DmsSetting implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String CACHE_KEY = "sysObject.dmsSetting";

  private long id;
  /**
   * attSize and imgSize default to 0 and carry no unit; the matching unit strings start null.
   */
  private int attSize;
  private String attSizeUnit;
  private String attAllowTypes;
  private String attDefaultPath;
  private int imgSize;
  private String imgSizeUnit;
  private String imgAllowTypes     = "";
  /**
   * Thumbnail size defaults to 256, while the other sizes default to 0.
   */
  private int thumbSize = 256;

  private Map<String, Object> params = new HashMap<>();


  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getAttSize() {
    return attSize;
  }

  public void setAttSize(int attSize) {
    this.attSize = attSize;
  }

  public String getAttSizeUnit() {
    return attSizeUnit;
  }

  public void setAttSizeUnit(String attSizeUnit) {
    this.attSizeUnit = attSizeUnit;
  }

  public String getAttAllowTypes() {
    return attAllowTypes;
  }

  public void setAttAllowTypes(String attAllowTypes) {
    this.attAllowTypes = attAllowTypes;
  }

  public String getAttDefaultPath() {
    // A null or empty stored path yields File.separator, for example "/" on Unix-like systems or
    // "\" on Windows, so callers never get null or empty here.
    return attDefaultPath != null && !attDefaultPath.isEmpty() ? attDefaultPath : File.separator;
  }

  public void setAttDefaultPath(String attDefaultPath) {
    this.attDefaultPath = attDefaultPath;
  }

  public int getImgSize() {
    return imgSize;
  }

  public void setImgSize(int imgSize) {
    this.imgSize = imgSize;
  }

  public String getImgSizeUnit() {
    return imgSizeUnit;
  }

  public void setImgSizeUnit(String imgSizeUnit) {
    this.imgSizeUnit = imgSizeUnit;
  }

  public String getImgAllowTypes() {
    return imgAllowTypes;
  }

  public void setImgAllowTypes(String imgAllowTypes) {
    this.imgAllowTypes = imgAllowTypes;
  }

  public int getThumbSize() {
    return thumbSize;
  }

  public void setThumbSize(int thumbSize) {
    this.thumbSize = thumbSize;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  public void setParams(Map<String, Object> params) {
    this.params = params;
  }

  /**
   * With the default HashMap, this returns null both for a missing key and for a key stored with a
   * null value.
   */
  public Object getParam(String key) {
    return params.get(key);
  }

  public void addParam(String key, Object value) {
    params.put(key, value);
  }
}
