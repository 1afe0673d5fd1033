/*
 * Describes a data source: its database kind and name, whether it supports temp tables, SQL
 * templates for quoting names and for creating, filling and dropping temp tables, and its
 * arguments.
 */
package com.zaldator.core.share.ds;

import java.util.List;

public interface DsInfo {
  public static final String dbNameArg = "dbName";

  public DbType getDbType();

  public String getDbName();

  public boolean isSupportTemp();

  public String getQuotedNameTplt();

  public String getTempTableNameTplt();

  public String getTempTableCreateTplt();

  public String getTempTableDropTplt();

  public String getTempTableInsertTplt();

  public List<DsArgInfo> getArgs();
}
