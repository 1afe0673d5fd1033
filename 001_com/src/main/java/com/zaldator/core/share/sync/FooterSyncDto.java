package com.zaldator.core.share.sync;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * How a footer table is synchronised: where its rows are read (table or sql), how they are tied to the main rows, and the column mapping.
 */
public class FooterSyncDto implements Serializable {

  private static final long serialVersionUID = 1L;

  // the footer (entity) name
  private String key;

  // not synchronised
  private boolean ignore;

  // footers read with the main data, not on their own
  private boolean footKey;

  private boolean childFooterKey;

  // "table": read from tableName, else with sql (holding @whereSql@)
  private String sqlType;

  private String tableName;

  private String sql;

  // the main table column whose value ties footer rows to the main row
  private String mappingCol;

  // the footer column holding that value
  private String valueCol;

  private String keyCol;

  // the column the footer data must hold
  private String colReal;

  // the footer columns read
  private Map<String, String> cols = new HashMap<>();

  // the source column that ties footer rows to their main row
  private String srcGroupBy;

  private String srcLastTime;

  // column mapping
  private Map<String, String> srcEntityCol = new HashMap<>();

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public boolean isIgnore() {
    return ignore;
  }

  public void setIgnore(boolean ignore) {
    this.ignore = ignore;
  }

  public boolean isFootKey() {
    return footKey;
  }

  public void setFootKey(boolean footKey) {
    this.footKey = footKey;
  }

  public boolean isChildFooterKey() {
    return childFooterKey;
  }

  public void setChildFooterKey(boolean childFooterKey) {
    this.childFooterKey = childFooterKey;
  }

  public String getSqlType() {
    return sqlType;
  }

  public void setSqlType(String sqlType) {
    this.sqlType = sqlType;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getSql() {
    return sql;
  }

  public void setSql(String sql) {
    this.sql = sql;
  }

  public String getMappingCol() {
    return mappingCol;
  }

  public void setMappingCol(String mappingCol) {
    this.mappingCol = mappingCol;
  }

  public String getValueCol() {
    return valueCol;
  }

  public void setValueCol(String valueCol) {
    this.valueCol = valueCol;
  }

  public String getKeyCol() {
    return keyCol;
  }

  public void setKeyCol(String keyCol) {
    this.keyCol = keyCol;
  }

  public String getColReal() {
    return colReal;
  }

  public void setColReal(String colReal) {
    this.colReal = colReal;
  }

  public Map<String, String> getCols() {
    return cols;
  }

  public void setCols(Map<String, String> cols) {
    this.cols = cols;
  }

  public String getSrcGroupBy() {
    return srcGroupBy;
  }

  public void setSrcGroupBy(String srcGroupBy) {
    this.srcGroupBy = srcGroupBy;
  }

  public String getSrcLastTime() {
    return srcLastTime;
  }

  public void setSrcLastTime(String srcLastTime) {
    this.srcLastTime = srcLastTime;
  }

  public Map<String, String> getSrcEntityCol() {
    return srcEntityCol;
  }

  public void setSrcEntityCol(Map<String, String> srcEntityCol) {
    this.srcEntityCol = srcEntityCol;
  }
}
