/*
 * One dynamic participant condition: a source string, a relation string, a numeric relation filter
 * and a uid to exclude. Instances are stored in the dynamicCond lists of ActivityPatorPojo and
 * RecepActionPojo.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;

public class PatorCond implements Serializable {
  private static final long serialVersionUID = 1L;
  private String patorSource;
  private String patorRelation;
  private long relationFilter;
  /**
   * Starts at 0, the same value an unset long would have.
   */
  private long excludeUid = 0;

  public String getPatorSource() {
    return patorSource;
  }

  public void setPatorSource(String patorSource) {
    this.patorSource = patorSource;
  }

  public String getPatorRelation() {
    return patorRelation;
  }

  public void setPatorRelation(String patorRelation) {
    this.patorRelation = patorRelation;
  }

  public long getRelationFilter() {
    return relationFilter;
  }

  public void setRelationFilter(long relationFilter) {
    this.relationFilter = relationFilter;
  }

  public long getExcludeUid() {
    return excludeUid;
  }

  public void setExcludeUid(long excludeUid) {
    this.excludeUid = excludeUid;
  }
}
