package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.function.ConsumerEx2;
import com.zaldator.core.share.query.QueryResult;
import com.zaldator.core.share.query.QuerySetOutputColumn;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.script.ScriptException;
import javax.ws.rs.core.Response;

/**
 * The interface H 2 manager local.
 */
public interface H2ManagerLocal {

  /**
   * Open h 2 db long.
   *
   * @return the long
   */
  long createTask(long lifetime, boolean isTemp, boolean addUdfFunction);

  /**
   * Insert.
   *
   * @param taskId the task id
   * @param queryResult the query result
   * @param batchSize the batch size
   * @throws SQLException the sql exception
   */
  long insert(long taskId, String targetTable, QueryResult queryResult, long batchSize) throws SQLException, ScriptException;

  /**
   * Insert from sql table
   *
   * @param taskId       the task id
   * @param targetTable  the target table
   * @param data         the data
   * @param outputColumnList the output column list
   * @param batchSize    the batch size
   * @return the long
   * @throws SQLException the sql exception
   */
  long insertExtLookupData(long taskId, String targetTable, SqlTable data, List<QuerySetOutputColumn> outputColumnList, long batchSize) throws SQLException;

  /**
   * Create index.
   *
   * @param taskId the task id
   * @param table the table
   * @throws SQLException the sql exception
   */
  void createIndex(long taskId, String table, Set<String> columns) throws SQLException;

  /**
   * Execute query.
   *
   * @param taskId the task id
   * @param sql the sql
   * @param consumer the consumer
   * @throws E the e
   * @throws SQLException the sql exception
   */
  <E extends Throwable> void executeQuery(long taskId, String sql,
      ConsumerEx2<ResultSet, SQLException, E> consumer) throws E, SQLException;

  /**
   * Execute update.
   *
   * @param taskId the task id
   * @param sql the sql
   * @param consumer the consumer
   * @throws E the e
   * @throws SQLException the sql exception
   */
  <E extends Throwable> void executeUpdate(long taskId, String sql,
      ConsumerEx2<Integer, SQLException, E> consumer) throws E, SQLException;

  /**
   * Execute.
   *
   * @param taskId the task id
   * @param sql the sql
   * @throws Exception the exception
   */
  void execute(long taskId, String sql) throws Exception;

  <E extends Throwable> void getTableData(long taskId, String tableName, Collection<String> columns, boolean isDistinct,
      ConsumerEx2<ResultSet, SQLException, E> consumer) throws E, SQLException;

  /**
   * Link table h 2 manager.
   *
   * @param taskId the task id
   * @param tableName the table name
   * @param viewId the view id
   * @param codeCondition target table code condition
   * @param isReloadDdToDb the is reload dd to db
   * @throws SQLException the sql exception
   */
  void createLinkView(long taskId, String tableName, long viewId, String codeCondition, boolean isReloadDdToDb) throws SQLException;

  /**
   * Create View
   *
   * @param taskId the task id.
   * @param sql sql
   * @param replace replace, if exists
   * @throws SQLException sql exception
   */
  void createView(long taskId, String viewName, String sql, boolean replace) throws SQLException;

  /**
   * set manual close consumer. The close consumer will after fixed lifetime or keep
   * open model or manual close task is executed
   *
   * @param taskId the task id
   * @param consumer task after close callback
   */
  void addCloseCallback(long taskId, Consumer<Long> consumer);

  /**
   * get default lifetime
   *
   * @return lifetime
   */
  int getLifetime();

  /**
   * keep open, the opened db will not auto close by scheduler
   *
   * @param taskId the task id
   */
  void keepOpen(long taskId);

  /**
   * prevent auto close, it will not auto close one time when the open time is expired
   *
   * @param taskId task id
   */
  void preventAutoClose(long taskId);

  /**
   * manual close the h2 db
   *
   * @param taskId the task id
   */
  void closeTask(long taskId);

  /**
   * is task valid
   *
   * @param taskId task id
   * @return true means task is in manager
   */
  boolean isTaskValid(long taskId);

  /**
   * Every method here takes a taskId returned by createTask. Once closeTask has run or the
   * lifetime has passed, isTaskValid tells whether the id is still held by the manager. Callbacks
   * passed to executeQuery, executeUpdate and getTableData may throw their own exception type E,
   * which propagates to the caller along with SQLException.
   */
  String genTableName(long taskId, String type) throws SQLException;

  /**
   * Creates tableName in the task's database from the given select sql, and SQL errors surface as
   * SQLException.
   */
  void createSelectTable(long taskId, String tableName, String sql, boolean validated) throws SQLException;

  /**
   * Declares SQLException; createTask can also take an addUdfFunction flag when the task is
   * opened.
   */
  void createUdfFunction(long taskId) throws SQLException;

  /**
   * Unlike the rest of this interface it takes no task id, and it returns a JAX-RS Response rather
   * than data.
   */
  Response execTestSql(String type, String sql);
}
