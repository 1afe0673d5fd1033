/*
 * Holds a serializable search layout: result columns, sort entries, dynamic conditions and filter
 * groups for both the main body and the footer, plus an id, a message text and a lookup-filter
 * flag. The constructor fills each list and filter group with an empty instance, and the accessors
 * hand these same objects in and out without copying them.
 */
package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Format implements Serializable {
  private static final long serialVersionUID = 1L;

  private long id = 0;

  FilterGroupDto filterData;
  private String mess = "";
  List<FormatCol> cols;
  List<FormatCond> dyConds;
  List<FormatCond> footerConds;
  List<FormatSort> sorts;

  FilterGroupDto footerFilterData;
  private boolean showLookupFilter = false;

  public Format() {
    super();

    // Creating each list and both filter groups here means a new Format never returns null from
    // its getters; only a setter called with null can make one null.
    this.cols = new ArrayList<FormatCol>();
    this.dyConds = new ArrayList<FormatCond>();
    this.footerConds = new ArrayList<FormatCond>();
    this.sorts = new ArrayList<FormatSort>();
    this.filterData = new FilterGroupDto();
    this.footerFilterData = new FilterGroupDto();
  }

  public FilterGroupDto getFilterData() {
    return filterData;
  }

  public void setFilterData(FilterGroupDto filterData) {
    this.filterData = filterData;
  }

  public String getMess() {
    return mess;
  }

  public void setMess(String mess) {
    this.mess = mess;
  }

  public List<FormatCol> getCols() {
    // Returns the live list, so adding or removing entries through it changes this Format
    // directly.
    return this.cols;
  }

  public void setCols(List<FormatCol> list) {
    // Keeps the caller's list itself, so later edits to that list show up here.
    this.cols = list;
  }

  public List<FormatSort> getSorts() {
    return this.sorts;
  }

  public void setSorts(List<FormatSort> sorts) {
    this.sorts = sorts;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Pass out the dynamic conditions
   */
  public List<FormatCond> getDyConds() {
    return this.dyConds;
  }

  /**
   * Import dynamic conditions
   */
  public void setDyConds(List<FormatCond> conds) {
    this.dyConds = conds;
  }

  /**
   * Pass out the footer dynamic conditions
   */
  public List<FormatCond> getFooterConds() {
    return this.footerConds;
  }

  /**
   * Import footer dynamic conditions
   */
  public void setFooterConds(List<FormatCond> conds) {
    this.footerConds = conds;
  }

  public FilterGroupDto getFooterFilterData() {
    return footerFilterData;
  }

  public void setFooterFilterData(FilterGroupDto footerFilterData) {
    // Like the other setters, this replaces the reference rather than merging into the existing
    // group.
    this.footerFilterData = footerFilterData;
  }

  public boolean isShowLookupFilter() {
    return showLookupFilter;
  }

  public void setShowLookupFilter(boolean showLookupFilter) {
    this.showLookupFilter = showLookupFilter;
  }
}
