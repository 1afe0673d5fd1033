package com.zaldator.core.share.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record of a module: its main table's data (mainData, named mainTableName) and the data of its
 * sub tables, by table name (subDatas).
 */
public class SqlEntity implements Serializable {
  private static final long serialVersionUID = 1L;

  private String moduleType;
  private String mainTableName;
  private SqlTable mainData;
  private Map<String, SqlTable> subDatas = new LinkedHashMap<>();

  public String getModuleType() {
    return moduleType;
  }

  public void setModuleType(String moduleType) {
    this.moduleType = moduleType;
  }

  public String getMainTableName() {
    return mainTableName;
  }

  public void setMainTableName(String mainTableName) {
    this.mainTableName = mainTableName;
  }

  public SqlTable getMainData() {
    return mainData;
  }

  public void setMainData(SqlTable mainData) {
    this.mainData = mainData;
  }

  /** The main table's data (same as getMainData). */
  @JSONField(serialize = false)
  public SqlTable getMainTable() {
    return mainData;
  }

  public Map<String, SqlTable> getSubDatas() {
    return subDatas;
  }

  public void setSubDatas(Map<String, SqlTable> subDatas) {
    this.subDatas = subDatas;
  }

  /**
   * The data of the named table: the main data for the main table's name, else the sub table's
   * (null when the entity has no such table).
   */
  public SqlTable getData(String tableName) {
    if (tableName != null && tableName.equals(mainTableName)) {
      return mainData;
    }
    return subDatas == null ? null : subDatas.get(tableName);
  }

  public SqlTable getTable(String tableName) {
    return getData(tableName);
  }
}
