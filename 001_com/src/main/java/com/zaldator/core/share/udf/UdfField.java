/*
 * Describes one user-defined column: its code, label, source table, type name, required and
 * nullable flags, text length, numeric precision, search type, i18n options and a faceOption JSON
 * string of display settings. getType turns the stored type text into a UdfColType. The search
 * type is held both as id and code fields and as a StLookupDto that the getter rebuilds from them.
 * Numeric bounds have no fields of their own: getMax, getMin, setMax and setMin read and write
 * them in faceOption's "attributes" object. When a bound is not set there, they fall back to
 * limits derived from numPoint and numDecimal.
 */
package com.zaldator.core.share.udf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.lib.NumberFormatLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.io.Serializable;

public class UdfField implements Serializable {

  private static final long serialVersionUID = 7943891389770836513L;

  private long id = 0;
  private int irev = 1;
  private String code = "";
  private String desc = "";
  private String tableSrc = "";
  /**
   * Raw type text that getType maps, so an unrecognised value reads as Str.
   */
  private String colType = "";
  private String labelMess = "";
  private boolean colReq = false;
  private int textLength = 100;
  private int numPoint = 0;
  private int numDecimal = 0;
  private long searchTypeId = 0;
  private String stSearchType = "";
  /**
   * A reused holder whose id and code are overwritten from searchTypeId and stSearchType on every
   * getSearchTypeDto call.
   */
  private StLookupDto searchTypeDto = new StLookupDto();
  private boolean enableFk = true;
  private long comSrcId = 0;
  private boolean textChar = false;
  private boolean allowNull = true;
  private boolean i18nField = false;
  private String i18nSrc = "";
  private boolean withIndex = false;
  /**
   * JSON object text such as {"attributes":{"max":99.5}}, and empty when no explicit bounds or
   * settings exist.
   */
  private String faceOption = "";

  /**
   * These flags are transient, so Java serialization drops them and they come back as false.
   */
  private transient boolean expandMore = false;
  private transient boolean updated = false;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getIrev() {
    return irev;
  }

  public void setIrev(int irev) {
    this.irev = irev;
  }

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

  public String getTableSrc() {
    return tableSrc;
  }

  public void setTableSrc(String tableSrc) {
    this.tableSrc = tableSrc;
  }

  /**
   * For example, colType "number" gives Num, while "" gives Str.
   */
  public UdfColType getType() {
    return UdfColType.getType(colType);
  }

  public String getColType() {
    return colType;
  }

  public void setColType(String colType) {
    this.colType = colType;
  }

  public String getLabelMess() {
    return labelMess;
  }

  public void setLabelMess(String labelMess) {
    this.labelMess = labelMess;
  }

  public boolean isColReq() {
    return colReq;
  }

  public void setColReq(boolean colReq) {
    this.colReq = colReq;
  }

  public int getTextLength() {
    return textLength;
  }

  public void setTextLength(int textLength) {
    this.textLength = textLength;
  }

  public int getNumPoint() {
    return numPoint;
  }

  public void setNumPoint(int numPoint) {
    this.numPoint = numPoint;
  }

  public int getNumDecimal() {
    return numDecimal;
  }

  public void setNumDecimal(int numDecimal) {
    this.numDecimal = numDecimal;
  }

  public String getStSearchType() {
    return stSearchType;
  }

  public void setStSearchType(String stSearchType) {
    this.stSearchType = stSearchType;
  }

  public boolean isEnableFk() {
    return enableFk;
  }

  public void setEnableFk(boolean enableFk) {
    this.enableFk = enableFk;
  }

  public long getComSrcId() {
    return comSrcId;
  }

  public void setComSrcId(long comSrcId) {
    this.comSrcId = comSrcId;
  }

  public boolean isAllowNull() {
    return allowNull;
  }

  public void setAllowNull(boolean allowNull) {
    this.allowNull = allowNull;
  }

  public boolean isI18nField() {
    return i18nField;
  }

  public void setI18nField(boolean i18nField) {
    this.i18nField = i18nField;
  }

  public String getI18nSrc() {
    return i18nSrc;
  }

  public void setI18nSrc(String i18nSrc) {
    this.i18nSrc = i18nSrc;
  }

  public boolean isWithIndex() {
    return withIndex;
  }

  public void setWithIndex(boolean withIndex) {
    this.withIndex = withIndex;
  }

  public String getFaceOption() {
    return faceOption;
  }

  public void setFaceOption(String faceOption) {
    this.faceOption = faceOption;
  }

  public boolean isExpandMore() {
    return expandMore;
  }

  public void setExpandMore(boolean expandMore) {
    this.expandMore = expandMore;
  }

  public boolean isUpdated() {
    return updated;
  }

  public void setUpdated(boolean updated) {
    this.updated = updated;
  }

  public long getSearchTypeId() {
    return searchTypeId;
  }

  public void setSearchTypeId(long searchTypeId) {
    this.searchTypeId = searchTypeId;
  }

  /**
   * Returns the same held instance each time, not a copy. The desc is refreshed only when
   * CawGlobal knows the search type, and otherwise the previous desc stays.
   */
  public StLookupDto getSearchTypeDto() {
    searchTypeDto.setId(searchTypeId);
    searchTypeDto.setCode(stSearchType);
    StSearchInfo info = CawGlobal.getSearchInfo(stSearchType);
    if (info != null) {
      searchTypeDto.setDesc(CawGlobal.getMess(info.getMess()));
    }
    return searchTypeDto;
  }

  public void setSearchTypeDto(StLookupDto searchTypeDto) {
    this.searchTypeDto = searchTypeDto;
    // Keeps the id and code fields in step with the new DTO, so the getter rebuilds the same
    // values.
    this.stSearchType = searchTypeDto.getCode();
    this.searchTypeId = searchTypeDto.getId();
  }

  /**
   * fastjson does not write this as a property. An explicit "max" in attributes takes precedence,
   * and otherwise NumberFormatLib.getMax supplies the bound from numPoint and numDecimal. A
   * non-empty faceOption is parsed again on every call.
   */
  @JSONField(serialize = false)
  public double getMax() {
    if (StringLib.isNotEmpty(faceOption)) {
      JSONObject faceOptionJson = JSON.parseObject(faceOption);
      JSONObject attributes = faceOptionJson.getJSONObject("attributes");
      if (attributes != null && attributes.containsKey("max")) {
        return attributes.getDoubleValue("max");
      }
    }
    return NumberFormatLib.getMax(getNumPoint(), getNumDecimal());
  }

  /**
   * With deserialize=false, fastjson does not call this while reading JSON, so a max reaches the
   * object only inside faceOption.
   */
  @JSONField(deserialize = false)
  public void setMax(double max) {
    JSONObject faceOptionJson = null;
    // An existing faceOption keeps its other settings, and only attributes.max is replaced.
    if (StringLib.isNotEmpty(faceOption)) {
      faceOptionJson = JSON.parseObject(faceOption);
    } else {
      // An empty faceOption starts as an object holding an empty attributes object, so setMax(500)
      // stores a max of 500 under attributes.
      faceOptionJson = new JSONObject();
      faceOptionJson.put("attributes", new JSONObject());
    }
    JSONObject attributes = faceOptionJson.getJSONObject("attributes");
    // When faceOption exists but has no attributes object, none is added, and the text is written
    // back without a max.
    if (attributes != null) {
      attributes.put("max", max);
    }
    setFaceOption(faceOptionJson.toJSONString());
  }

  @JSONField(serialize = false)
  public double getMin() {
    if (StringLib.isNotEmpty(faceOption)) {
      JSONObject faceOptionJson = JSON.parseObject(faceOption);
      JSONObject attributes = faceOptionJson.getJSONObject("attributes");
      if (attributes != null && attributes.containsKey("min")) {
        return attributes.getDoubleValue("min");
      }
    }
    // The default minimum is the negated default maximum, so without explicit bounds the range is
    // symmetric around zero.
    return -NumberFormatLib.getMax(getNumPoint(), getNumDecimal());
  }

  /**
   * Mirrors setMax for the "min" key, handling an empty faceOption and a missing attributes object
   * in the same way.
   */
  @JSONField(deserialize = false)
  public void setMin(double min) {
    JSONObject faceOptionJson = null;
    if (StringLib.isNotEmpty(faceOption)) {
      faceOptionJson = JSON.parseObject(faceOption);
    } else {
      faceOptionJson = new JSONObject();
      faceOptionJson.put("attributes", new JSONObject());
    }
    JSONObject attributes = faceOptionJson.getJSONObject("attributes");
    if (attributes != null) {
      attributes.put("min", min);
    }
    setFaceOption(faceOptionJson.toJSONString());
  }

  public boolean isTextChar() {
    return textChar;
  }

  public void setTextChar(boolean textChar) {
    this.textChar = textChar;
  }
}
