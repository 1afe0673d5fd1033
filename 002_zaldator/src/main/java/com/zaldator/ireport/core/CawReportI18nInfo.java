/*
 * Plain mutable holder that groups, under one table alias, a DdTable, a CawReportSqlTable, a map
 * of string lists keyed by string and a set of Long ids, with no logic beyond getters and setters.
 */
package com.zaldator.ireport.core;

import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.meta.dd.DdTable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CawReportI18nInfo {
  private String tableAlias;
  private DdTable dd;
  private CawReportSqlTable data;
  private Map<String, List<String>> langFields;
  private Set<Long> thisIds;

  public String getTableAlias() {
    return tableAlias;
  }

  public void setTableAlias(final String tableAlias) {
    this.tableAlias = tableAlias;
  }

  public DdTable getDd() {
    return dd;
  }

  public void setDd(final DdTable dd) {
    this.dd = dd;
  }

  public CawReportSqlTable getData() {
    return data;
  }

  public void setData(final CawReportSqlTable data) {
    this.data = data;
  }

  public Map<String, List<String>> getLangFields() {
    return langFields;
  }

  public void setLangFields(final Map<String, List<String>> langFields) {
    this.langFields = langFields;
  }

  public Set<Long> getThisIds() {
    return thisIds;
  }

  /**
   * Setters store the passed references with no copy or null check, so later changes to the
   * caller's map or set show through this object.
   */
  public void setThisIds(final Set<Long> thisIds) {
    this.thisIds = thisIds;
  }

}
