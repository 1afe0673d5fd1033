/*
 * Serializable base of the sync settings, which the update and delete settings extend; one object
 * holds the settings of one row of a settings table. SyncDtoLib fills it from that row, keeps the
 * row number in rowIndex, and later copies it back to the same row. dsId and dsKey come from the
 * caller, not from the row. Fields start as empty strings, zero or true, except tableName, which
 * starts null.
 */
package com.zaldator.core.share.sync;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public abstract class SyncBaseDto implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Set by SyncDtoLib from its dsId and dsKey parameters, not from a table column, and never
   * written back to the row.
   */
  private long dsId = 0L;
  private String dsKey = "";
  /**
   * Id of the setting row as read from the table. SyncDtoLib never writes this value back; instead
   * it sets the row's id to 0 when the module name or last-time text differs from the row.
   */
  private long id = 0l;

  /**
   * Read from the synType column on load, but SyncDtoLib does not write it back.
   */
  private String synType = "";
  private long beId = 0l;
  private String menuCode = "";
  // read as a field by the sync run (SyncEJB)
  public String moduleName = "";

  /**
   * User the sync saves and checks data rights as.
   */
  public long lastModifyUid = 0L;
  /**
   * Stays table only when setTableToDto returns early on an empty module name; otherwise the row's
   * mode replaces it.
   */
  private String mode = "table";
  private String keyCol = "";
  private boolean checkReGenCode = true;

  private String tableName;
  private boolean tablesfilter = false;
  private String filterColName = "";
  private String filterValue = "";
  private String sql = "";
  private String partitionedSql = "";

  private String alias = "";

  private String dateCol = "";
  private String dateType = "";
  private int timeInterVal;
  /**
   * Compared with equals against the row's value on write-back, so it must not be null; a change
   * clears the row's id.
   */
  private String lastTimeStr = "";

  /**
   * Row number in the settings table, from 1 to the table size; write-back is skipped for any
   * other value, such as the default 0.
   */
  private int rowIndex;
  private String colInfos = "";

  /**
   * Text form of skipCodeSet, codes separated by semicolons; loading splits it into the set, so
   * "A;B;A" gives {A, B}.
   */
  private String skipCode = "";
  private Set<String> skipCodeSet = new HashSet<>();


  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public String getKeyCol() {
    return keyCol;
  }

  public void setKeyCol(String keyCol) {
    this.keyCol = keyCol;
  }

  public boolean isCheckReGenCode() {
    return checkReGenCode;
  }

  public void setCheckReGenCode(boolean checkReGenCode) {
    this.checkReGenCode = checkReGenCode;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getFilterColName() {
    return filterColName;
  }

  public void setFilterColName(String filterColName) {
    this.filterColName = filterColName;
  }

  public String getFilterValue() {
    return filterValue;
  }

  public void setFilterValue(String filterValue) {
    this.filterValue = filterValue;
  }

  public String getSql() {
    return sql;
  }

  public void setSql(String sql) {
    this.sql = sql;
  }

  public String getDateCol() {
    return dateCol;
  }

  public void setDateCol(String dateCol) {
    this.dateCol = dateCol;
  }

  public String getDateType() {
    return dateType;
  }

  public void setDateType(String dateType) {
    this.dateType = dateType;
  }

  public String getMenuCode() {
    return menuCode;
  }

  public void setMenuCode(String menuCode) {
    this.menuCode = menuCode;
  }

  /**
   * The menu of this setting, by its menu code; the sync checks the data right of this menu.
   */
  public String getMenuName() {
    return menuCode;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public int getTimeInterVal() {
    return timeInterVal;
  }

  public void setTimeInterVal(int timeInterVal) {
    this.timeInterVal = timeInterVal;
  }

  public int getRowIndex() {
    return rowIndex;
  }

  public void setRowIndex(int rowIndex) {
    this.rowIndex = rowIndex;
  }

  public String getColInfos() {
    return colInfos;
  }

  public void setColInfos(String colInfos) {
    this.colInfos = colInfos;
  }

  public long getDsId() {
    return dsId;
  }

  public void setDsId(long dsId) {
    this.dsId = dsId;
  }

  public String getDsKey() {
    return dsKey;
  }

  public void setDsKey(String dsKey) {
    this.dsKey = dsKey;
  }

  public boolean isTablesfilter() {
    return tablesfilter;
  }

  public void setTablesfilter(boolean tablesfilter) {
    this.tablesfilter = tablesfilter;
  }

  public long getBeId() {
    return beId;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getSynType() {
    return synType;
  }

  public void setSynType(String synType) {
    this.synType = synType;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public String getLastTimeStr() {
    return lastTimeStr;
  }

  public void setLastTimeStr(String lastTimeStr) {
    this.lastTimeStr = lastTimeStr;
  }

  public String getPartitionedSql() {
    return partitionedSql;
  }

  public void setPartitionedSql(String partitionedSql) {
    this.partitionedSql = partitionedSql;
  }

  public String getSkipCode() {
    return skipCode;
  }

  public void setSkipCode(String skipCode) {
    this.skipCode = skipCode;
  }

  public Set<String> getSkipCodeSet() {
    return skipCodeSet;
  }

  public void setSkipCodeSet(Set<String> skipCodeSet) {
    this.skipCodeSet = skipCodeSet;
  }
}
