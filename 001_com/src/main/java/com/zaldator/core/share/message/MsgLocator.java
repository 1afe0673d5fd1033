/*
 * Holds where a check message points, filled by the constructors or the setters; each constructor
 * sets only the fields it takes, from the table name onward, and leaves the rest at their
 * defaults.
 */
package com.zaldator.core.share.message;

import java.io.Serializable;

/**
 * Where a check message points: a table, a column of it, a row (from 1; 0 for none) and the id of
 * the record.
 */
public class MsgLocator implements Serializable {
  private static final long serialVersionUID = 1L;

  private String tableName;
  private String colName;
  private int row;
  /**
   * No constructor sets this, so it stays 0 until setId is called.
   */
  private long id;
  /**
   * Every constructor leaves this null; only setType sets it.
   */
  private LocatorType type;

  public MsgLocator() {
  }

  public MsgLocator(String tableName) {
    this.tableName = tableName;
  }

  public MsgLocator(String tableName, String colName) {
    this.tableName = tableName;
    this.colName = colName;
  }

  /**
   * The only constructor that takes a row; the others leave row at 0.
   */
  public MsgLocator(String tableName, String colName, int row) {
    this.tableName = tableName;
    this.colName = colName;
    this.row = row;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getColName() {
    return colName;
  }

  public void setColName(String colName) {
    this.colName = colName;
  }

  public int getRow() {
    return row;
  }

  public void setRow(int row) {
    this.row = row;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public LocatorType getType() {
    return type;
  }

  public void setType(LocatorType type) {
    this.type = type;
  }
}
