/*
 * Describes one select against a context: which columns to return, group by and compute, how to
 * sort, the where and having filters, paging by offset and row count, and flags for grouping,
 * distinct and count-only. It holds values only and checks none of them.
 */
package com.zaldator.core.share.dto.query;

import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class SelectDataDto implements Serializable {
  private static final long serialVersionUID = -6230771122198171630L;
  /**
   * Kept as a LinkedList, so order and duplicates are preserved. groupCols and sortCols are typed
   * as Lists, so their order is part of the contract.
   */
  private Collection<String> selectCols = new LinkedList<>();
  private List<String> groupCols = new LinkedList<>();
  private Collection<CalcField> calcCols = new LinkedList<>();
  private List<SortField> sortCols = new LinkedList<>();
  /**
   * Both filters start null, unlike the collections, so readers must check them before use.
   */
  private FilterGroupDto cond = null;       //Query Criteria
  private FilterGroupDto havingCond = null;     //Having Criteria
  private long contextId = 0;
  private int offset = 0;
  /**
   * Offset defaults to 0 and rows to -1, so an untouched instance starts at the first row with a
   * row count of -1. No setter checks either range.
   */
  private int rows = -1;
  /**
   * All three flags are independent booleans that default to false, and nothing here stops them
   * being set together.
   */
  private boolean grouped = false;
  private boolean distinct = false;
  private boolean countOnly = false;

  public boolean isGrouped() {
    return grouped;
  }

  public void setGrouped(boolean grouped) {
    this.grouped = grouped;
  }

  public long getContextId() {
    return contextId;
  }

  public void setContextId(long contextId) {
    this.contextId = contextId;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public int getRows() {
    return rows;
  }

  public void setRows(int rows) {
    this.rows = rows;
  }

  public boolean isDistinct() {
    return distinct;
  }

  public void setDistinct(boolean distinct) {
    this.distinct = distinct;
  }

  public boolean isCountOnly() {
    return countOnly;
  }

  public void setCountOnly(boolean countOnly) {
    this.countOnly = countOnly;
  }

  public FilterGroupDto getCond() {
    return cond;
  }

  public void setCond(FilterGroupDto cond) {
    this.cond = cond;
  }

  public Collection<String> getSelectCols() {
    return selectCols;
  }

  public void setSelectCols(Collection<String> selectCols) {
    this.selectCols = selectCols;
  }

  public List<SortField> getSortCols() {
    return sortCols;
  }

  public void setSortCols(List<SortField> sortCols) {
    this.sortCols = sortCols;
  }

  public List<String> getGroupCols() {
    return groupCols;
  }

  public void setGroupCols(List<String> groupCols) {
    this.groupCols = groupCols;
  }

  public Collection<CalcField> getCalcCols() {
    return calcCols;
  }

  public void setCalcCols(Collection<CalcField> calcCols) {
    this.calcCols = calcCols;
  }

  public FilterGroupDto getHavingCond() {
    return havingCond;
  }

  public void setHavingCond(FilterGroupDto havingCond) {
    this.havingCond = havingCond;
  }
}
