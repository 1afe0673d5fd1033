/*
 * Declares how callers obtain JDBC connections and per-source SQL text. Most operations come in
 * two overloads, one keyed by a DsType with a Serializable id and one by a long dsId. The gen
 * methods return names or statements as strings and declare ScriptException, so a caller must
 * handle that failure before it runs anything they produce.
 */
package com.zaldator.core.share.localinterface.ds;

import com.zaldator.core.share.ds.DsInfo;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.query.QueryOutputInfo;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.util.Collection;
import java.util.Properties;

import javax.script.ScriptException;

public interface DsConnectionLocal {

  Connection getConnection(DsType dsType, Serializable dsId, boolean autoCommit);

  /**
   * Overload without an autoCommit argument, so the commit mode is left to the implementation.
   */
  Connection getConnection(DsType dsType, Serializable dsId);

  Connection getConnection(long dsId);

  /**
   * Builds a connection from a Properties set instead of a registered source, so no DsType or id
   * is involved.
   */
  Connection getConnection(Properties connProps, boolean autoCommit);

  DsInfo getDsInfo(DsType dsType, Serializable dsId);

  DsInfo getDsInfo(long dsId);

  boolean isDsAvailable(DsType dsType, Serializable dsId);

  boolean isDsAvailable(long dsId);

  void register(DsType dsType, Serializable dsId) throws ScriptException;

  void unregister(DsType dsType, Serializable dsId) throws IOException;

  void reInit(DsType dsType, Serializable dsId);

  String genQuotedName(DsType dsType, Serializable dsId, String name) throws ScriptException;

  String genQuotedName(long dsId, String name) throws ScriptException;

  String genTempTableName(DsType dsType, Serializable dsId) throws ScriptException;

  String genTempTableName(long dsId) throws ScriptException;

  /**
   * Takes a table name and a QueryOutputInfo collection and returns the statement as a String. The
   * drop and insert generators accept the same pair of arguments.
   */
  String genTempTableCreate(DsType dsType, Serializable dsId, String tableName,
      Collection<? extends QueryOutputInfo> outputInfoList) throws ScriptException;

  String genTempTableCreate(long dsId, String tableName,
      Collection<? extends QueryOutputInfo> outputInfoList) throws ScriptException;

  String genTempTableCreateBySelect(long dsId, String tableName, String selectSql) throws ScriptException;

  String genTempTableDrop(DsType dsType, Serializable dsId, String tableName,
      Collection<? extends QueryOutputInfo> outputInfoList) throws ScriptException;

  String genTempTableDrop(long dsId, String tableName,
      Collection<? extends QueryOutputInfo> outputInfoList) throws ScriptException;

  String genTempTableInsert(DsType dsType, Serializable dsId, String tableName,
      Collection<? extends QueryOutputInfo> outputInfoList) throws ScriptException;

  String genTempTableInsert(long dsId, String tableName,
      Collection<? extends QueryOutputInfo> outputInfoList) throws ScriptException;

  String genTempTableIndex(long dsId, String tableName, String selects) throws ScriptException;

}
