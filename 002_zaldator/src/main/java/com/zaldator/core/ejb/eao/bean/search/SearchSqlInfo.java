/*
 * Carries the generated search SQL, its count SQL and a list of show-only columns, as returned by
 * GenSearchSql and passed to SearchSlave.afterSqlGen.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.zaldator.core.share.data.SqlTableField;

import java.util.ArrayList;
import java.util.List;

public class SearchSqlInfo {

  /**
   * Starts as an empty list, so the getter returns a non-null list unless a setter passes null.
   */
  private List<SqlTableField> showOnlyCols;
  private String searchSql;
  private String countSql;

  public SearchSqlInfo() {
    showOnlyCols = new ArrayList<>();
  }

  public String getSearchSql() {
    return searchSql;
  }

  public void setSearchSql(String searchSql) {
    this.searchSql = searchSql;
  }

  public String getCountSql() {
    return countSql;
  }

  public void setCountSql(String countSql) {
    this.countSql = countSql;
  }

  public List<SqlTableField> getShowOnlyCols() {
    return showOnlyCols;
  }

  public void setShowOnlyCols(List<SqlTableField> showOnlyCols) {
    this.showOnlyCols = showOnlyCols;
  }
}
