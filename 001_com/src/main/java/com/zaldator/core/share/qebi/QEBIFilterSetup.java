/*
 * Holds the filter settings for a QEBI query: a list of Long values, report options, a map of
 * filter groups by string key, and a normal filter group.
 */
package com.zaldator.core.share.qebi;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QEBIFilterSetup {

  private List<Long> beList;
  private FilterGroupDto reportOption;
  private Map<String, FilterGroupDto> turboFilterMap;
  private FilterGroupDto normalFilter;

  /**
   * Every field starts as an empty, non-null object, so callers can fill them through the getters
   * without creating them first.
   */
  public QEBIFilterSetup() {
    beList = new ArrayList<>();
    reportOption = new FilterGroupDto();
    turboFilterMap = new HashMap<>();
    normalFilter = new FilterGroupDto();
  }

  public List<Long> getBeList() {
    return beList;
  }

  public void setBeList(List<Long> beList) {
    this.beList = beList;
  }

  public FilterGroupDto getReportOption() {
    return reportOption;
  }

  public void setReportOption(FilterGroupDto reportOption) {
    this.reportOption = reportOption;
  }

  public Map<String, FilterGroupDto> getTurboFilterMap() {
    return turboFilterMap;
  }

  /**
   * Replaces the map reference itself rather than copying its entries, so the caller and this
   * object share the same map.
   */
  public void setTurboFilterMap(Map<String, FilterGroupDto> turboFilterMap) {
    this.turboFilterMap = turboFilterMap;
  }

  public FilterGroupDto getNormalFilter() {
    return normalFilter;
  }

  public void setNormalFilter(FilterGroupDto normalFilter) {
    this.normalFilter = normalFilter;
  }
}
