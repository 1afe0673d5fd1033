/*
 * Serializable per-instance state for executing one query set: the query set entity, its
 * arguments, task handles, result view name and group-by setup, plus string-keyed maps for queries
 * and extended lookups. For each of the two, one map holds the entity, one all output columns, one
 * the table columns and one the table index names. These maps are final, created empty and filled
 * through their getters, while the scalar fields are replaced through setters.
 */
package com.zaldator.core.ejb.query.data;

import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.entities.ExtLookup;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.core.share.query.entities.QuerySetEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Context for query set specific for different query instances.
 *
 */
public class QuerySetContext implements Serializable {
  private static final long serialVersionUID = -2939889365704481297L;

  private long id = 0;
  /**
   * Kept separate from taskHandle; both start at 0 until they are set.
   */
  private long parentTaskHandle = 0;
  private Map<String, Object> argMap = null;
  private QuerySetEntity querySet = null;
  private long taskHandle = 0;
  private String resultViewName = "";

  private final Map<String, QueryEntity> queryMap = new HashMap<>();
  /**
   * All output columns are held apart from the table columns in queryTableColMap, so the two lists
   * are kept independently for the same key.
   */
  private final Map<String, List<QueryOutputColumn>> queryAllOutputColMap = new HashMap<>();
  private final Map<String, List<QueryOutputColumn>> queryTableColMap = new HashMap<>();
  private final Map<String, Set<String>> queryTableIndexMap = new HashMap<>();

  /**
   * The extended lookup maps mirror the query maps but list QuerySetOutputColumn instead of
   * QueryOutputColumn.
   */
  private final Map<String, ExtLookup> extLookupMap = new HashMap<>();
  private final Map<String, List<QuerySetOutputColumn>> extLookupAllOutputColMap = new HashMap<>();
  private final Map<String, List<QuerySetOutputColumn>> extLookupTableColMap = new HashMap<>();
  private final Map<String, Set<String>> extLookupTableIndexMap = new HashMap<>();

  private EbiGroupbySetup groupbySetup = null;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getParentTaskHandle() {
    return parentTaskHandle;
  }

  public void setParentTaskHandle(long parentTaskHandle) {
    this.parentTaskHandle = parentTaskHandle;
  }

  public Map<String, Object> getArgMap() {
    return argMap;
  }

  public void setArgMap(Map<String, Object> argMap) {
    this.argMap = argMap;
  }

  public QuerySetEntity getQuerySet() {
    return querySet;
  }

  public void setQuerySet(QuerySetEntity querySet) {
    this.querySet = querySet;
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

  public EbiGroupbySetup getGroupbySetup() {
    return groupbySetup;
  }

  public void setGroupbySetup(EbiGroupbySetup groupbySetup) {
    this.groupbySetup = groupbySetup;
  }

  /**
   * Returns the setup's own list when present, so changes to it affect the setup. Falls back to
   * ListLib.newList() rather than null when there is no setup or it has no list.
   */
  public List<String> getPreGroupbyFields() {
    if (groupbySetup != null && groupbySetup.getPreGroupbyFields() != null) {
      return groupbySetup.getPreGroupbyFields();
    }
    return ListLib.newList();
  }

  /**
   * Same fallback rule as getPreGroupbyFields, applied to the pre-group-by result fields.
   */
  public List<CalcField> getPreGroupbyResult() {
    if (groupbySetup != null && groupbySetup.getPreGroupbyResult() != null) {
      return groupbySetup.getPreGroupbyResult();
    }
    return ListLib.newList();
  }

  public Map<String, QueryEntity> getQueryMap() {
    return queryMap;
  }

  public Map<String, List<QueryOutputColumn>> getQueryAllOutputColMap() {
    return queryAllOutputColMap;
  }

  public Map<String, ExtLookup> getExtLookupMap() {
    return extLookupMap;
  }

  public Map<String, List<QuerySetOutputColumn>> getExtLookupAllOutputColMap() {
    return extLookupAllOutputColMap;
  }

  public Map<String, List<QueryOutputColumn>> getQueryTableColMap() {
    return queryTableColMap;
  }

  public Map<String, Set<String>> getQueryTableIndexMap() {
    return queryTableIndexMap;
  }

  public Map<String, List<QuerySetOutputColumn>> getExtLookupTableColMap() {
    return extLookupTableColMap;
  }

  public Map<String, Set<String>> getExtLookupTableIndexMap() {
    return extLookupTableIndexMap;
  }


}
