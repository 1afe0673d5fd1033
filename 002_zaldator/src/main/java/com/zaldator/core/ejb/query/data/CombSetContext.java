/*
 * Serializable holder for the state of one combined set run: the combined set entity, its argument
 * map, task handle, result view name, output and expression columns, group-by setup, handler and
 * H2 insert count. Per-query-set results and arguments sit in two final string-keyed maps that are
 * created once and filled through their getters. The other fields are replaced through setters,
 * and their defaults are 0, null or empty.
 */
package com.zaldator.core.ejb.query.data;

import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.ebi.EbiHandler;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.QuerySetResult;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.CombSetEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Context of Combined Set.
 * 
 *
 */
public class CombSetContext implements Serializable {
  private static final long serialVersionUID = 6260507153089332703L;

  private long id = 0;
  /**
   * Null until setArgMap is called; getArgMap returns whatever was set, so callers must allow for
   * null.
   */
  private Map<String, Object> argMap = null;
  private CombSetEntity combSet = null;
  private long taskHandle = 0;
  private String resultViewName = "";

  private List<QuerySetOutputColumn> outputColumns = null;
  /**
   * Final and returned directly by getQuerySetResults, so callers add entries to the live map;
   * there is no setter.
   */
  private final Map<String, QuerySetResult> querySetResults = new HashMap<>();
  private final Map<String, Map<String, Object>> querySetArgs = new HashMap<>();

  /**
   * Starts as an empty LinkedList, but setExpCols can replace it with any collection, including
   * null.
   */
  private Collection<SqlExpression> expCols = new LinkedList<>();

  private List<String> combOutputColList = new ArrayList<>();

  private EbiGroupbySetup groupbySetup = null;
  private long tempId = 0;
  private EbiHandler ebiHandler = null;
  /**
   * Held exactly as the caller sets it, and 0 until setMainQueryInsertH2Count is called.
   */
  private long mainQueryInsertH2Count = 0;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public Map<String, Object> getArgMap() {
    return argMap;
  }

  public void setArgMap(Map<String, Object> argMap) {
    this.argMap = argMap;
  }

  public CombSetEntity getCombSet() {
    return combSet;
  }

  public void setCombSet(CombSetEntity combSet) {
    this.combSet = combSet;
  }

  public long getTaskHandle() {
    return taskHandle;
  }

  public void setTaskHandle(long taskHandle) {
    this.taskHandle = taskHandle;
  }

  public String getResultViewName() {
    return resultViewName;
  }

  public void setResultViewName(String resultViewName) {
    this.resultViewName = resultViewName;
  }

  public List<QuerySetOutputColumn> getOutputColumns() {
    return outputColumns;
  }

  public void setOutputColumns(List<QuerySetOutputColumn> outputColumns) {
    this.outputColumns = outputColumns;
  }

  public Map<String, QuerySetResult> getQuerySetResults() {
    return querySetResults;
  }

  public Map<String, Map<String, Object>> getQuerySetArgs() {
    return querySetArgs;
  }

  public Collection<SqlExpression> getExpCols() {
    return expCols;
  }

  public void setExpCols(Collection<SqlExpression> expCols) {
    this.expCols = expCols;
  }

  /**
   * True only when the combined set holds exactly one query set. setCombSet must have been called
   * first, because a null combSet here throws NullPointerException.
   */
  public boolean isSingleQS() {
    return this.combSet.getQuerySets().size() == 1;
  }

  public List<String> getCombOutputColList() {
    return combOutputColList;
  }

  public void setCombOutputColList(List<String> combOutputColList) {
    this.combOutputColList = combOutputColList;
  }

  public EbiGroupbySetup getGroupbySetup() {
    return groupbySetup;
  }

  public void setGroupbySetup(EbiGroupbySetup groupbySetup) {
    this.groupbySetup = groupbySetup;
  }

  public long getTempId() {
    return tempId;
  }

  public void setTempId(long tempId) {
    this.tempId = tempId;
  }

  public EbiHandler getEbiHandler() {
    return ebiHandler;
  }

  public void setEbiHandler(EbiHandler ebiHandler) {
    this.ebiHandler = ebiHandler;
  }

  public long getMainQueryInsertH2Count() {
    return mainQueryInsertH2Count;
  }

  public void setMainQueryInsertH2Count(long mainQueryInsertH2Count) {
    this.mainQueryInsertH2Count = mainQueryInsertH2Count;
  }

}
