/*
 * Carries a status string, a list of WatermarkInfo entries and an expired flag through plain
 * accessors. The list starts empty, and its setter stores the caller's reference unchanged.
 */
package com.zaldator.core.share.dto.ge;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class GrWatermarkDto {
  private String statusDesc;
  private List<WatermarkInfo> langWaterList = new ArrayList<>();
  private boolean expired;

  public String getStatusDesc() {
    return statusDesc;
  }

  public void setStatusDesc(String statusDesc) {
    this.statusDesc = statusDesc;
  }

  public List<WatermarkInfo> getLangWaterList() {
    return langWaterList;
  }

  public void setLangWaterList(List<WatermarkInfo> langWaterList) {
    this.langWaterList = langWaterList;
  }

  public boolean isExpired() {
    return expired;
  }

  public void setExpired(boolean expired) {
    this.expired = expired;
  }
}
