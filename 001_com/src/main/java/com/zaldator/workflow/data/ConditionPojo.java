package com.zaldator.workflow.data;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;

/**
 * A condition of a workflow (gateway rule or field validation): the filter a record must pass and its description.
 */
public class ConditionPojo implements Serializable {

  private static final long serialVersionUID = 1L;

  private String key;

  private String desc;

  private FilterGroupDto filterData;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public FilterGroupDto getFilterData() {
    return filterData;
  }

  public void setFilterData(FilterGroupDto filterData) {
    this.filterData = filterData;
  }
}
