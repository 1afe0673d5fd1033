/*
 * Carries a request to continue preparing a query that was already submitted. The context id
 * identifies that earlier task, and three collections name the columns to select, the columns to
 * index and the formula expressions to add. Every field starts non-null, but the setters store
 * whatever they are given, including null.
 */
package com.zaldator.core.share.dto.query;

import com.zaldator.core.share.query.SqlExpression;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class ContinuePrepareDto implements Serializable {
  private static final long serialVersionUID = -3268920442665349820L;

  private long contextId = 0L;          //提交主查询任务时返回的任务ID
  private Set<String> selectCols = new HashSet<>();
  private Set<String> indexCols = new HashSet<>();
  /**
   * Defaults to a LinkedList, so expressions keep insertion order and duplicates are kept, while
   * the two column sets drop duplicates and have no fixed order.
   */
  private Collection<SqlExpression> formulaCols = new LinkedList<>();

  public ContinuePrepareDto() {
  }

  public long getContextId() {
    return contextId;
  }

  public void setContextId(long contextId) {
    this.contextId = contextId;
  }

  public Set<String> getSelectCols() {
    return selectCols;
  }

  public void setSelectCols(Set<String> selectCols) {
    this.selectCols = selectCols;
  }

  public Set<String> getIndexCols() {
    return indexCols;
  }

  public void setIndexCols(Set<String> indexCols) {
    this.indexCols = indexCols;
  }

  public Collection<SqlExpression> getFormulaCols() {
    return formulaCols;
  }

  public void setFormulaCols(Collection<SqlExpression> formulaCols) {
    this.formulaCols = formulaCols;
  }
}
