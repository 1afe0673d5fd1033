/*
 * Records, for one alias, the output columns and table indexes to be added. isNeedReload reports
 * pending outputs, isNeedAddIndex reports pending indexes, and isChanged reports either one. The
 * sets are filled through their getters.
 */
package com.zaldator.core.ejb.query.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The change includes add output column, add table index. Not include delete
 * one.
 *
 */
public class QueryChange implements Serializable {
  private static final long serialVersionUID = -7924918918122476476L;

  private final String alias;
  private final Set<String> addOutputs = new HashSet<>();
  private final Set<String> addIndexes = new HashSet<>();
  /**
   * -1 until setInsertCount is called.
   */
  private long insertCount = -1;

  public QueryChange(String alias) {
    this.alias = alias;
  }

  /**
   * False for a fresh instance until a column or an index is added to one of the sets.
   */
  public boolean isChanged() {
    return isNeedReload() || isNeedAddIndex();
  }

  public boolean isNeedReload() {
    return !this.addOutputs.isEmpty();
  }

  public boolean isNeedAddIndex() {
    return !addIndexes.isEmpty();
  }

  public String getAlias() {
    return alias;
  }

  public Set<String> getAddOutputs() {
    return addOutputs;
  }

  public Set<String> getAddIndexes() {
    return addIndexes;
  }

  public long getInsertCount() {
    return insertCount;
  }

  public void setInsertCount(long insertCount) {
    this.insertCount = insertCount;
  }

}
