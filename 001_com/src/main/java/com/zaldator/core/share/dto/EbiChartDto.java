package com.zaldator.core.share.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Chart widget of an ebi report.
 */
public class EbiChartDto implements EbiWidgetDto, Serializable {

  private static final long serialVersionUID = 1L;

  public EbiChartDto() {
  }

  public EbiChartDto(String viewKey) {
    this.viewKey = viewKey;
  }

  private String viewKey;

  private String chartType;

  private String title;

  // the user has the right to see the whole chart
  private boolean rightFull;

  public String getViewKey() {
    return viewKey;
  }

  public void setViewKey(String viewKey) {
    this.viewKey = viewKey;
  }

  public String getChartType() {
    return chartType;
  }

  public void setChartType(String chartType) {
    this.chartType = chartType;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isRightFull() {
    return rightFull;
  }

  public void setRightFull(boolean rightFull) {
    this.rightFull = rightFull;
  }

  /**
   * Excluded from fastjson output and input, like EbiTableDto's. The type is always "chart".
   */
  @Override
  @JSONField(serialize = false, deserialize = false)
  public String getType() {
    return "chart";
  }
}
