/*
 * Manages per-task schemas in H2 databases. Each task gets its own schema and is registered by
 * handle in a shared static map; callers then load rows into tables, build indexes, views and
 * derived tables, and run queries against that schema. Every operation looks up the task, checks
 * its status, then synchronizes on the task object and moves it through the status constants, so
 * work on one task is serialized while different tasks run in parallel. Child tasks share their
 * parent's database and are closed with it. Root tasks can be closed automatically by a background
 * thread after a configured number of seconds; closing drops the schema and runs the registered
 * close callbacks.
 */
package com.zaldator.core.ejb.query;

import com.zaldator.CawClassLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.query.h2.H2DbInfo;
import com.zaldator.core.ejb.query.h2.H2Lib;
import com.zaldator.core.ejb.query.h2.H2MemException;
import com.zaldator.core.ejb.query.h2.H2TaskInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.ebi.EbiProgressUtil;
import com.zaldator.core.share.exception.ProcessInterruptException;
import com.zaldator.core.share.function.ConsumerEx2;
import com.zaldator.core.share.function.SyncVar;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.H2ManagerLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.progress.ActionProgress;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.QueryInputInfo;
import com.zaldator.core.share.query.QueryOutputInfo;
import com.zaldator.core.share.query.QueryResult;
import com.zaldator.core.share.query.QueryRowHandler;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.QuerySetOutputInfo;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.core.share.query.sql.H2Script;
import com.zaldator.core.share.restful.H2ManagerRestful;
import com.zaldator.core.share.util.DaemonThreadFactory;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

/**
 * Stateless bean, so no per-call state is kept in instance fields; all task state lives in the
 * static maps below, shared by every pooled instance.
 */
@Stateless(name = "h2ManagerEJB")
@Local({H2ManagerRestful.class, H2ManagerLocal.class})
public class H2ManagerEJB implements H2ManagerRestful, H2ManagerLocal {

	// Task status values
	private static final int SATAUS_OPEN = 0;
	// INSERTING marks any write in progress (row load, index, view or table creation, table read);
	// the method restores OPEN or WORKED in its finally block.
	private static final int SATAUS_INSERTING = 1;
	// QUERIED is set while a query, update or raw statement runs; afterwards the task always
	// becomes WORKED.
	private static final int SATAUS_QUERIED = 2;
	// WORKED means at least one query has run; later writes keep the task in WORKED and count as
	// "insert again".
	private static final int SATAUS_WORKED = 3;
	// CLOSED is terminal: the task is removed from taskMap, and createTask refuses to attach
	// children to it.
	private static final int SATAUS_CLOSED = 4;

	// Supplies H2 connections keyed by the task's database key; each method opens and closes its
	// own connection.
	@EJB
	private DsConnectionLocal dsEJB;

	// Registry of live tasks by handle. Closed tasks are removed, so a lookup miss means unknown
	// or closed.
	private static final ConcurrentHashMap<Long, H2TaskInfo> taskMap = new ConcurrentHashMap<>();
	// One daemon thread runs every scheduled auto-close, so auto-closes never run concurrently
	// with each other.
	private static final ScheduledExecutorService gcExecutor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("H2-GC-thread-"));
	// Pending auto-close future per root task. resetGC replaces it; closeTask removes and cancels
	// it.
	private static final ConcurrentHashMap<H2TaskInfo, ScheduledFuture<?>> gcMap = new ConcurrentHashMap<>();

	// Creates a task and returns its handle. If parentTaskHandle names a registered task, the new
	// task is its child and shares its database; otherwise it becomes a root task in a database
	// chosen by H2Lib according to acceptMem. The schema is dropped and recreated so the task
	// always starts with an empty schema. Only root tasks created with autoClose get an auto-close
	// timer.
	@Override
	public long createTask(long parentTaskHandle, boolean autoClose, boolean acceptMem) {
		EbiPfLib.start("H2 Create Task");
		H2DbInfo taskDb = null;
		H2TaskInfo parentTask = taskMap.get(parentTaskHandle);
		if (parentTask != null) {
			taskDb = parentTask.getDbInfo();
		} else {
			taskDb = H2Lib.getDbInfo(acceptMem, dsEJB);
		}

		// The second argument marks the task as root exactly when no parent was found.
		H2TaskInfo task = new H2TaskInfo(taskDb, parentTask == null);
		taskDb.addTask(task);

		// Locks the new task before publishing it in taskMap, so no other call can use it until
		// its schema exists.
		synchronized (task) {
			taskMap.put(task.getTaskHandle(), task);
			if (!task.isRootTask() && parentTask != null) {
				// Lock order is child first, then parent. closeTask sets CLOSED under the parent's
				// lock before walking its children, so a child either attaches before that point
				// and gets closed with the parent, or sees CLOSED here and is rolled back.
				synchronized (parentTask) {
					if (parentTask.getSataus() == SATAUS_CLOSED) {
						// Rolls back both registrations made above so the rejected task leaves no
						// trace before the exception propagates.
						taskMap.remove(task.getTaskHandle());
						taskDb.removeTask(task);
						throw new RuntimeException("Parent task time out!");
					}
					parentTask.addChildTask(task);
				}
			}
			try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
				try (Statement st = CawDs.createStatement_Conn(conn)) {
					// Dropping first clears any leftover schema of the same name before the fresh
					// create.
					CawDs.execute_Stat(st, H2Script.genDropSchema(task.getSchemaName()));
					CawDs.execute_Stat(st, H2Script.genCreateSchema(task.getSchemaName()));
				}
			} catch (SQLException e) {
				throw new RuntimeException("Can not create task's schema!", e);
			}
			// Child tasks are never scheduled; they are closed only through their root.
			if (autoClose && task.isRootTask()) {
				resetGC(task, true);
			}
		}
		EbiPfLib.stop("H2 Create Task");
		return task.getTaskHandle();
	}

	// Returns false when any handler rejects the buffered rows or when the table is empty after
	// the handlers have run, so an emptied chunk is discarded just like a rejected one. Handlers
	// are asked in list order and checking stops at the first rejection.
	private boolean handlerCheckData(List<QueryRowHandler> handlers, Collection<QueryOutputInfo> hColumns, SqlTable hRowTable) {
		for (QueryRowHandler hanlder : handlers) {
			boolean isPass = hanlder.sysPass(hRowTable, hColumns);
			if (!isPass) {
				return false;
			}
		}
		if (hRowTable.size() == 0) {
			return false;
		}
		return true;
	}

	// Builds the column-to-type map for a query result: EBITEMPID first as BIGINT, then each
	// output column in list order, so parameter 1 is the temp id and parameter n+1 is the n-th
	// column.
	private void insertDataToSt(SqlTable insertData, List<QueryOutputColumn> queryOutputInfos, PreparedStatement preparedStatement) {
		Map<String, H2DataType> dataTypeMap = new LinkedHashMap<>();
		dataTypeMap.put("EBITEMPID", H2DataType.BIGINT);
		for (QueryOutputColumn queryOutputInfo : queryOutputInfos) {
			dataTypeMap.put(queryOutputInfo.getCode(), queryOutputInfo.getDataType());
		}
		insertDataToSt(insertData, dataTypeMap, preparedStatement);
	}

	// Same parameter layout as the query variant, taking the column codes and types from
	// ext-lookup output columns instead.
	private void insertExtLookupDataToSt(SqlTable insertData, List<QuerySetOutputColumn> querySetOutputColumns, PreparedStatement preparedStatement) {
		Map<String, H2DataType> dataTypeMap = new LinkedHashMap<>();
		dataTypeMap.put("EBITEMPID", H2DataType.BIGINT);
		for (QuerySetOutputColumn querySetOutputInfo : querySetOutputColumns) {
			dataTypeMap.put(querySetOutputInfo.getCode(), querySetOutputInfo.getDataType());
		}
		insertDataToSt(insertData, dataTypeMap, preparedStatement);
	}

	// Binds every row of insertData to the prepared statement and adds one batch entry per row.
	// Parameter positions follow the map's iteration order, numbered from 1. Nothing is executed
	// here; excuteInsertStatement runs the batch. Any failure is printed and rethrown unchecked.
	private void insertDataToSt(SqlTable insertData, Map<String, H2DataType> dataTypeMap, PreparedStatement preparedStatement) {
		try {
			for (int i : insertData) {
				int colIndex = 0;
				for (Map.Entry<String, H2DataType> entry : dataTypeMap.entrySet()) {
					colIndex++;
					H2Script.transferColData(entry.getValue(), insertData, entry.getKey(), i, preparedStatement, colIndex);
				}
				preparedStatement.addBatch();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	// Loads a query result into a new table in the task's schema and returns the number of
	// inserted rows. The table is dropped and recreated from the output columns. Rows are buffered
	// in an SqlTable, optionally filtered chunk by chunk through row handlers, numbered with
	// consecutive EBITEMPID values after tempId, and written through a batched prepared insert. A
	// missing result returns 0 without touching the task.
	@Override
	public long insert(long taskHandle, String tableName, QueryResult queryResult, long tempId) throws SQLException, ScriptException {
		if (queryResult == null || queryResult.getResult() == null) {
			return 0;
		}
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not insert on task: " + taskHandle);
		}
		ProgressUtil.startProgressProcess("insertH2_" + tableName, "ebi.progress.insertH2");
		EbiPfLib.start("H2 Fetch & Insert Rows", true);
		synchronized (task) {
			// A task that was WORKED counts as inserting again; the finally block restores the
			// same status and the counter is bumped on success.
			boolean isInsertAgain = task.getSataus() != SATAUS_OPEN;
			task.setSataus(SATAUS_INSERTING);
			try {
				try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
					try (Statement st = CawDs.createStatement_Conn(conn)) {
						// Sets the session schema so the unqualified table names in the DDL and
						// insert below resolve into this task's schema.
						CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
					}

					final ResultSet resultSet = queryResult.getResult();
					final List<QueryOutputColumn> outputColumns = queryResult.getOutputColumns();

					try (Statement st = CawDs.createStatement_Conn(conn)) {
						String dropTableSql = H2Script.genDropTable(tableName, true);
						if (CawLib.isEbi_sql_log()) {
							CawLog.info("\n=====H2 Log -> Drop Table:\n" + dropTableSql);
						}
						CawDs.execute_Stat(st, dropTableSql);
						String createTableSql = H2Script.genH2Table(tableName, outputColumns);
						if (CawLib.isEbi_sql_log()) {
							CawLog.info("\n=====H2 Log -> Create Table:\n" + createTableSql);
						}
						CawDs.execute_Stat(st, createTableSql);
					}

					Set<String> hColNames = new HashSet<>();
					List<QueryRowHandler> handlers = new LinkedList<>();
					Collection<QueryOutputInfo> hColumns = new LinkedList<>();

					SqlTable insertData = new SqlTable();
					try {
						// Handlers are loaded by class name through the context class loader and
						// initialized with the source connection and read-only views of columns,
						// parameters and arguments. Each handler's column names are collected so
						// they can be checked against the output columns.
						if (!queryResult.getHandlers().isEmpty()) {
							EbiPfLib.start("Handler Init");
							Collection<QueryOutputInfo> unmodifiableOutputColumns = Collections.unmodifiableCollection(outputColumns);
							Collection<QueryInputInfo> unmodifiableInputParams = Collections.unmodifiableCollection(queryResult.getInputParams());
							Map<String, Object> unmodifiableArgMap = Collections.unmodifiableMap(queryResult.getArgMap());
							try {
								for (String className : queryResult.getHandlers()) {
									ClassLoader cler = Thread.currentThread().getContextClassLoader();
									Class<?> clazz = CawClassLib.loadClass(cler, className);
									QueryRowHandler handler = (QueryRowHandler) clazz.newInstance();
									handler.sysInit(resultSet.getStatement().getConnection(), unmodifiableOutputColumns, unmodifiableInputParams, unmodifiableArgMap);
									String[] colsName = handler.getColsName();
									hColNames.addAll(Arrays.asList(colsName));
									handlers.add(handler);
								}
							} catch (Exception handlerInitEx) {
								if (handlerInitEx instanceof ClassNotFoundException) {
									CawLog.error(handlerInitEx.getMessage());
								} else {
									CawLog.logException(handlerInitEx);
								}
							}
							EbiPfLib.stop("Handler Init");
						}

						// Every column a handler asks for must be an output column; an unknown
						// name aborts the load through the ScriptException below.
						for (String colName : hColNames) {
							Optional<QueryOutputColumn> columnOpt = outputColumns.stream().filter(cur -> cur.getCode().equals(colName)).findAny();
							if (!columnOpt.isPresent()) {
								throw new RuntimeException("Found unknown column [" + colName + "] in handler!");
							}
							hColumns.add(columnOpt.get());
						}

						// The buffer layout matches the prepared insert: EBITEMPID, then one field
						// per output column.
						insertData.addField(new SqlTableField("EBITEMPID", Long.class));
						for (QueryOutputInfo outputCol : outputColumns) {
							insertData.addField(H2Script.getSqlTableField(outputCol.getCode(), outputCol.getDataType()));
						}
					} catch (Exception columnEx) {
						throw new ScriptException(columnEx);
					}

					long result = 0;
					long tempSize = 0;
					// Default chunk size, lowered to the smallest batch size any handler requests.
					// Example: handlers asking for 500 and 2000 give a chunk size of 500.
					int batchHandlerSize = 1683;

					// Handler batch size is minimum of all handler batch size
					for (QueryRowHandler handler : handlers) {
						batchHandlerSize = Math.min(batchHandlerSize, handler.getBatchHandleSize());
					}

					ProgressUtil.updateProcess(30);
					int progressBlock = 0;
					// Limits logging of missing columns to the first 5 rows that have any, so a
					// systematic mismatch does not flood the log.
					int colMissPrintCount = 5;
					// Memory use is checked each time another 50,000 rows have been inserted,
					// measured by the running result.
					long nextMemCheck = 50_000;
					try (PreparedStatement preparedStatement = CawDs.prepareStatement_Conn(
							conn, H2Script.genPreparedInsert(tableName, outputColumns));) {
						while (resultSet.next()) {
							// The new row's index equals insertData.size(), which is the row
							// number passed to transferColData below.
							insertData.addRow();
							StringBuilder colNotExistInQueryResult = new StringBuilder();
							for (QueryOutputInfo col : outputColumns) {
								try {
									// findColumn throws SQLException for an absent column, which
									// the catch below turns into a skipped column rather than a
									// failed load.
									if (resultSet.findColumn(col.getCode()) > 0) {
										H2Script.transferColData(col.getDataType(), resultSet, col.getCode(),
												insertData, col.getCode(), insertData.size());
									}
								} catch (SQLException colNotFoundEx) {
									/*
									Columns missing from the result set are skipped and only logged.
									*/
									if (colNotExistInQueryResult.length() > 0) {
										colNotExistInQueryResult.append(", ");
									}
									colNotExistInQueryResult.append(col.getCode());
								}
							}

							if (colNotExistInQueryResult.length() > 0 && colMissPrintCount > 0) {
								colMissPrintCount--;
								CawLog.info("\n=====H2 Log -> Columns which not exist in query result: " + colNotExistInQueryResult.toString());
							}

							// A full chunk is either dropped whole, when handlers are active and
							// reject it, or numbered and added to the batch. The continue after a
							// drop skips the flush and memory checks for that row.
							if (insertData.size() == batchHandlerSize) {
								if (!hColNames.isEmpty() && !handlerCheckData(handlers, hColumns, insertData)) {
									insertData.clear();
									continue;
								}

								for (int i : insertData) {
									// Temp ids increase across chunks and across calls, because
									// the caller passes the last used id back in as tempId.
									insertData.setLong(i, "EBITEMPID", ++tempId);
								}
								insertDataToSt(insertData, outputColumns, preparedStatement);
								tempSize += insertData.size();
								insertData.clear();
							}
							// Executes the batch once at least 1683 rows are queued. With the
							// default chunk size each full chunk executes at once; with a chunk
							// size of 500 it executes after four chunks, at 2000 rows.
							if (tempSize >= 1683) {
								tempSize = 0;
								result += excuteInsertStatement(preparedStatement);

								// Progress moves from 30 toward 90: +5 per flush up to 20, +2 up
								// to 40, then +1 up to 60. Example: the first flush reports 35,
								// the fourth 50, and later flushes report up to 90.
								if (ProgressUtil.isProgressWatched()) {
									if (progressBlock < 20) {
										progressBlock += 5;
									} else if (progressBlock < 40) {
										progressBlock += 2;
									} else if (progressBlock < 60) {
										progressBlock++;
									}
									if (progressBlock <= 60) {
										ProgressUtil.updateProcess(progressBlock + 30);
									}
								}
							}
							if (result >= nextMemCheck) {
								nextMemCheck = result + 50_000;
								// Only in-memory databases are checked. Exceeding the limit aborts
								// the load, and the finally block still restores the status.
								if (task.getDbInfo().isMemDb() && !H2Lib.checkH2Mem(conn)) {
									throw new H2MemException("Over H2 Allow Memory Size -- task: " + taskHandle);
								}
							}
						}

						// Flushes the remaining partial chunk under the same handler rule as full
						// chunks.
						if (insertData.size() > 0 && (hColNames.isEmpty() || handlerCheckData(handlers, hColumns, insertData))) {
							for (int i : insertData) {
								insertData.setLong(i, "EBITEMPID", ++tempId);
							}
							insertDataToSt(insertData, outputColumns, preparedStatement);
							tempSize += insertData.size();
						}
						// Runs whatever is still queued, including rows from earlier chunks that
						// did not reach the 1683 threshold.
						if (tempSize > 0) {
							result += excuteInsertStatement(preparedStatement);
						}

						ProgressUtil.updateProcess(90);
						EbiPfLib.setSubname("H2 Fetch & Insert Rows", result + " rows, " + outputColumns.size() + " columns");
					}

					// Records the table's column count and the inserted row count on the task.
					task.addTableInfo(tableName, outputColumns.size(), result);

					if (isInsertAgain) {
						task.increaseInsertAgainTimes();
					}
					return result;
				}
			} finally {
				// Runs on success and on failure alike, so a failed load never leaves the task
				// stuck in INSERTING.
				task.setSataus(isInsertAgain ? SATAUS_WORKED : SATAUS_OPEN);
				EbiPfLib.stop("H2 Fetch & Insert Rows");
				ProgressUtil.endProcess();
			}
		}
	}

	// Loads an in-memory SqlTable into a new ext-lookup table, one row at a time, and returns the
	// inserted row count. The drop and create statements are always logged here, whatever the SQL
	// log setting. With empty orgData the table is still recreated and 0 is returned.
	@Override
	public long insertExtLookupData(long taskHandle, String tableName, SqlTable orgData, List<QuerySetOutputColumn> outputColumns, long tempId) throws SQLException {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not insert on task: " + taskHandle);
		}
		ProgressUtil.startProgressProcess("insertH2_" + tableName, "ebi.progress.insertH2");
		EbiPfLib.start("H2 Fetch & Insert Rows", true);
		synchronized (task) {
			boolean isInsertAgain = task.getSataus() != SATAUS_OPEN;
			task.setSataus(SATAUS_INSERTING);
			try {
				try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
					try (Statement st = CawDs.createStatement_Conn(conn)) {
						CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
					}

					try (Statement st = CawDs.createStatement_Conn(conn)) {
						String dropTableSql = H2Script.genDropTable(tableName, true);
						CawLog.info("\n=====H2 Log -> Drop Table:\n" + dropTableSql);
						CawDs.execute_Stat(st, dropTableSql);
						String createTableSql = H2Script.genExtLookupH2Table(tableName, outputColumns);
						CawLog.info("\n=====H2 Log -> Create Table:\n" + createTableSql);
						CawDs.execute_Stat(st, createTableSql);
					}

					SqlTable insertData = new SqlTable();
					insertData.addField(new SqlTableField("EBITEMPID", Long.class));
					for (QuerySetOutputInfo outputCol : outputColumns) {
						insertData.addField(H2Script.getSqlTableField(outputCol.getCode(), outputCol.getDataType()));
					}

					long result = 0;
					long tempSize = 0;

					ProgressUtil.updateProcess(30);
					int progressBlock = 0;
					long nextMemCheck = 50_000;
					try (PreparedStatement preparedStatement = CawDs.prepareStatement_Conn(
							conn, H2Script.genExtLookupInsertSql(tableName, outputColumns));) {
						for (int row : orgData) {
							insertData.addRow();
							// The buffer is cleared after every row, so the current row is always
							// row 1.
							insertData.setLong(1, "EBITEMPID", ++tempId);
							for (QuerySetOutputInfo col : outputColumns) {
								// Output column codes carry the table name and an underscore as a
								// prefix, which is stripped to find the source field. Example:
								// table LK and code LK_NAME read field NAME. Fields absent from
								// orgData stay unset.
								String sqlTableFieldName = col.getCode().substring(tableName.length() + "_".length());
								if (orgData.isFieldExist(sqlTableFieldName)) {
									insertData.setValue(1, col.getCode(), orgData.getValue(row, sqlTableFieldName));
								}
							}
							insertExtLookupDataToSt(insertData, outputColumns, preparedStatement);
							tempSize++;
							insertData.clear();

							// Executes after 1683 queued rows or at the row whose index equals
							// orgData.size(), the last one when rows are numbered from 1, so the
							// tail is flushed inside the loop.
							if (tempSize >= 1683 || row == orgData.size()) {
								tempSize = 0;
								result += excuteInsertStatement(preparedStatement);

								if (ProgressUtil.isProgressWatched()) {
									if (progressBlock < 20) {
										progressBlock += 5;
									} else if (progressBlock < 40) {
										progressBlock += 2;
									} else if (progressBlock < 60) {
										progressBlock++;
									}
									if (progressBlock <= 60) {
										ProgressUtil.updateProcess(progressBlock + 30);
									}
								}
							}
							if (result >= nextMemCheck) {
								nextMemCheck = result + 50_000;
								if (task.getDbInfo().isMemDb() && !H2Lib.checkH2Mem(conn)) {
									throw new H2MemException("Over H2 Allow Memory Size -- task: " + taskHandle);
								}
							}
						}
						EbiPfLib.setSubname("H2 Fetch & Insert Rows", result + " rows, " + outputColumns.size() + " columns");
					}

					task.addTableInfo(tableName, outputColumns.size(), result);

					if (isInsertAgain) {
						task.increaseInsertAgainTimes();
					}
					return result;
				}
			} finally {
				task.setSataus(isInsertAgain ? SATAUS_WORKED : SATAUS_OPEN);
				EbiPfLib.stop("H2 Fetch & Insert Rows");
				ProgressUtil.endProcess();
			}
		}
	}

	// Creates one index per column on an existing table in the task's schema; a null or empty set
	// returns without touching the task. Statements are run in the set's iteration order, and a
	// failure stops the remaining ones.
	@Override
	public void createIndex(long taskHandle, String tableName, Set<String> indexCols) throws SQLException {
		if (indexCols == null || indexCols.isEmpty()) {
			return;
		}
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not create index on task: " + taskHandle);
		}
		synchronized (task) {
			boolean isInsertAgain = task.getSataus() != SATAUS_OPEN;
			task.setSataus(SATAUS_INSERTING);
			try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
				try (Statement statement = CawDs.createStatement_Conn(conn)) {
					CawDs.execute_Stat(statement, H2Script.setSchema(task.getSchemaName()));
					for (String col : indexCols) {
						EbiPfLib.start("Add Index");
						String createIndexSql = H2Script.genCreateIndex(tableName, col);
						CawDs.execute_Stat(statement, createIndexSql);
						if (CawLib.isEbi_sql_log()) {
							CawLog.info("\n=====H2 Log -> Create Index(schema: " + task.getSchemaName() + "):\n" + H2Script.genCreateIndex(tableName, col));
						}
						EbiPfLib.stop("Add Index");
					}
				}
			} finally {
				task.setSataus(isInsertAgain ? SATAUS_WORKED : SATAUS_OPEN);
			}
		}
	}

	// Shared body of createView and createSelectTable. type selects a view or a table built from
	// selectStr. With isOverwrite, any existing object of that name is dropped first; without it,
	// the create runs against whatever already exists.
	private void createViewOrTable(long taskHandle, String name, String selectStr, String type, boolean isOverwrite) throws SQLException {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not create view on task: " + taskHandle);
		}
		synchronized (task) {
			boolean isInsertAgain = task.getSataus() != SATAUS_OPEN;
			task.setSataus(SATAUS_INSERTING);
			try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
				try (Statement st = CawDs.createStatement_Conn(conn)) {
					CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
					if (isOverwrite) {
						String dropSql = "";
						if ("view".equals(type)) {
							dropSql = H2Script.genDropView(name, true);
						} else if ("table".equals(type)) {
							dropSql = H2Script.genDropTable(name, true);
						}
						CawLog.info("\n=====H2 Log -> Drop View or Table:\n" + dropSql);
						CawDs.execute_Stat(st, dropSql);
					}
					String createSql = "";
					if ("view".equals(type)) {
						createSql = H2Script.genCreateView(name, selectStr);
					} else if ("table".equals(type)) {
						createSql = H2Script.genCreateSelectTable(name, selectStr);
					}
					if (CawLib.isEbi_sql_log()) {
						CawLog.info("\n=====H2 Log -> Create View or Table:\n" + createSql);
					}
					CawDs.execute_Stat(st, createSql);
				}
			} finally {
				task.setSataus(isInsertAgain ? SATAUS_WORKED : SATAUS_OPEN);
			}
		}
	}


	@Override
	public void createView(long taskHandle, String name, String selectStr, boolean isOverwrite) throws SQLException {
		createViewOrTable(taskHandle, name, selectStr, "view", isOverwrite);
	}

	@Override
	public void createSelectTable(long taskHandle, String tableName, String selectStr, boolean isOverwrite) throws SQLException {
		createViewOrTable(taskHandle, tableName, selectStr, "table", isOverwrite);
	}

	// Registers the REPORTWEEK and REMOVEHTMLTAG aliases in the task's schema. IF NOT EXISTS makes
	// repeated calls harmless, so executeQuery can call it before every query. Any failure of the
	// first attempt is retried once on the same connection; a second failure propagates.
	@Override
	public void createUdfFunction(long taskHandle) throws SQLException {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not create udf function on task: " + taskHandle);
		}
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE ALIAS IF NOT EXISTS REPORTWEEK FOR \"com.zaldator.core.ejb.query.H2UdfFunctions.getWeek\";");
		sb.append("CREATE ALIAS IF NOT EXISTS REMOVEHTMLTAG FOR \"com.zaldator.core.ejb.query.H2UdfFunctions.removeHtmlTag\";");
		String createSql = sb.toString();
		synchronized (task) {
			try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
				try (Statement st = CawDs.createStatement_Conn(conn)) {
					CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
					CawDs.execute_Stat(st, createSql);
				} catch (Exception retryEx) {
					try (Statement st = CawDs.createStatement_Conn(conn)) {
						CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
						CawDs.execute_Stat(st, createSql);
					}
				}
			}
		}
	}

	// Runs a query in the task's schema and hands the result set to the callback while the task is
	// locked. The result set is closed when the callback returns, so the callback must read
	// everything it needs before returning. An empty sql returns without looking up the task.
	@Override
	public <E extends Throwable> void executeQuery(long taskHandle, String sql,
			ConsumerEx2<ResultSet, SQLException, E> callback) throws E, SQLException {
		if (StringLib.isEmpty(sql)) {
			return;
		}
		EbiPfLib.start("H2 Execute Query");
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not query on task: " + taskHandle);
		}
		/*
		 *  create udf function when executing query.
		 */
		this.createUdfFunction(taskHandle);

		synchronized (task) {
			task.setSataus(SATAUS_QUERIED);
			try {
				ProgressUtil.startGroupProcess("selectData", "ebi.progress.select");
				try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
					try (Statement st = CawDs.createStatement_Conn(conn)) {
						ActionProgress eprog = ProgressUtil.getProgress(ProgressUtil.getProgressKey());
						Timer prepareTimer = null;
						try {
							// When a progress entry is being watched, an already interrupted user
							// action fails at once, and a timer is attached that can stop the
							// running statement while the progress is interrupted.
							if (eprog != null) {
								ActionProgress progress = eprog;
								if (progress.isInterrupted()) {
									throw new SQLException("User interrupted");
								}
								prepareTimer = EbiProgressUtil.setupInterruptableStatementTimer("EBI H2 Select SQL handle:" + taskHandle,
										st, progress);
								CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
							} else {
								CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
							}

							if (CawLib.isEbi_sql_log()) {
								CawLog.info("\n=====H2 Log -> Select Data(schema: " + task.getSchemaName() + "):\n" + sql);
							}

							CawDs.execute_Stat(st, sql);
						} finally {
							// The timer is cancelled whether execution succeeded or failed, so it
							// cannot act on a later statement.
							if (prepareTimer != null) {
								prepareTimer.cancel();
							}
						}
						try (ResultSet rs = st.getResultSet()) {
							EbiPfLib.pause("H2 Execute Query");
							callback.accept(rs);
							EbiPfLib.resume("H2 Execute Query");
							task.increaseQueryTimes();
						}
						conn.commit();
					}
				}
			} catch (ProcessInterruptException interruptEx) {
				// An interrupted process is printed and not rethrown, so the caller returns
				// normally without the callback's work having completed.
				interruptEx.printStackTrace();
			} finally {
				task.setSataus(SATAUS_WORKED);
				EbiPfLib.stop("H2 Execute Query");
				ProgressUtil.endProcess();
			}
		}
	}


	// Runs a modifying statement and passes the update count to the callback before committing;
	// per JDBC the count is -1 when the statement produced a result set. The statement is always
	// logged, whatever the SQL log setting.
	@Override
	public <E extends Throwable> void executeUpdate(long taskHandle, String sql,
			ConsumerEx2<Integer, SQLException, E> callback) throws E, SQLException {
		if (StringLib.isEmpty(sql)) {
			return;
		}
		EbiPfLib.start("H2 Execute Query");
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not query on task: " + taskHandle);
		}
		synchronized (task) {
			task.setSataus(SATAUS_QUERIED);
			try {
				try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
					try (Statement st = CawDs.createStatement_Conn(conn)) {
						CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
						CawLog.info("\n=====H2 Log -> Update Data(schema:" + task.getSchemaName() + "):\n" + sql);
						CawDs.execute_Stat(st, sql);
						int rs = st.getUpdateCount();
						EbiPfLib.pause("H2 Execute Query");
						callback.accept(rs);
						EbiPfLib.resume("H2 Execute Query");
						task.increaseQueryTimes();
						conn.commit();
					}
				}
			} finally {
				task.setSataus(SATAUS_WORKED);
				EbiPfLib.stop("H2 Execute Query");
				ProgressUtil.endProcess();
			}
		}
	}

	// Reads selected columns of a task table, optionally distinct, and passes the result set to
	// the callback. It counts as a write, so it runs under INSERTING and restores the previous
	// status. The result set is only valid during the callback, because the statement closes
	// afterwards.
	@Override
	public <E extends Throwable>
			void getTableData(long taskHandle, String tableName, Collection<String> colNames, boolean distinct,
					ConsumerEx2<ResultSet, SQLException, E> callback)
					throws E, SQLException {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not get table data for inserting temp table on task: " + taskHandle);
		}
		EbiPfLib.start("H2 Get Table Data");
		synchronized (task) {
			boolean isInsertAgain = task.getSataus() != SATAUS_OPEN;
			task.setSataus(SATAUS_INSERTING);
			try {
				try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
					try (Statement st = CawDs.createStatement_Conn(conn)) {
						CawDs.execute_Stat(st, H2Script.setSchema(task.getSchemaName()));
						String sql = H2Script.genExtQuerySelect(task.getSchemaName(),
								tableName, colNames, distinct);
						CawDs.execute_Stat(st, sql);
						ResultSet rs = st.getResultSet();
						if (CawLib.isEbi_sql_log()) {
							CawLog.info("\n=====H2 Log -> Select Data(schema: " + task.getSchemaName() + "):\n" + sql);
						}
						EbiPfLib.pause("H2 Get Table Data");
						callback.accept(rs);
						EbiPfLib.resume("H2 Get Table Data");
					}
				}
			} finally {
				task.setSataus(isInsertAgain ? SATAUS_WORKED : SATAUS_OPEN);
				EbiPfLib.stop("H2 Get Table Data");
			}
		}
	}

	// Creates, in the target task, a view selecting everything from a table in the source task's
	// schema, so one task can read another task's data. The source lock is held while createView
	// takes the target lock; when both handles are the same task the lock is simply re-entered.
	@Override
	public void createLinkView(long tarTaskHandle, String tarName, long srcTaskHandle, String srcName, boolean isOverwrite) throws SQLException {
		H2TaskInfo srcTask = taskMap.get(srcTaskHandle);
		if (srcTask == null) {
			throw new IllegalArgumentException("Can not find specified task: " + srcTaskHandle);
		}
		synchronized (srcTask) {
			String viewSql = H2Script.genSelectAll(srcTask.getSchemaName(), srcName);
			createView(tarTaskHandle, tarName, viewSql, isOverwrite);
		}
	}

	// Callbacks receive the task handle when the task closes and are dropped after running once.
	@Override
	public void addCloseCallback(long taskHandle, Consumer<Long> callback) {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		task.addCloseCallbacks(callback);
	}

	// Auto-close delay in seconds, as used by resetGC.
	public int getLifetime() {
		return H2Lib.h2_autoClose_second;
	}

	// Restarts the auto-close countdown of a root task from the full lifetime; it also schedules
	// one if none was pending.
	@Override
	public void keepOpen(long taskHandle) {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (!task.isRootTask()) {
			throw new IllegalArgumentException("Can not keep open on children task: " + taskHandle);
		}
		resetGC(task, true);
	}

	// Replaces the pending auto-close of a root task; child tasks and null are ignored. A pending
	// future is cancelled with interruption. A future that already finished means the task has
	// auto-closed, so nothing new is scheduled. With createNew false the task loses its timer and
	// stays open until closed explicitly.
	private void resetGC(H2TaskInfo task, boolean createNew) {
		if (task == null) {
			return;
		}
		if (!task.isRootTask()) {
			return;
		}

		synchronized (task) {
			ScheduledFuture<?> f = gcMap.remove(task);
			if (f != null && !f.isCancelled()) {
				if (f.isDone()) {
					return;
				}
				f.cancel(true);
			}

			if (createNew) {
				// The scheduled close runs on the GC thread and calls the private closeTask, which
				// skips the root-only check of the public variant.
				f = gcExecutor.schedule(() -> closeTask(task), H2Lib.h2_autoClose_second, TimeUnit.SECONDS);
				gcMap.put(task, f);
			}
		}
	}

	// Cancels auto-close for a root task, which then stays open until closeTask is called.
	@Override
	public void preventAutoClose(long taskHandle) {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (!task.isRootTask()) {
			throw new IllegalArgumentException("Can not prevent auto close on children task: " + taskHandle);
		}
		resetGC(task, false);
	}

	// Public close is allowed only for root tasks; children are closed through their root.
	@Override
	public void closeTask(long taskHandle) {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (!task.isRootTask()) {
			throw new IllegalArgumentException("Can not close children task: " + taskHandle);
		}
		closeTask(task);
	}

	// Closes a task and all its descendants. Schema drop, deregistration and the CLOSED status
	// happen at most once per task. Children are closed after the task's lock is released, so no
	// parent lock is held while child locks are taken. Close callbacks run even when the schema
	// drop failed; that failure is thrown only at the end.
	private void closeTask(H2TaskInfo task) {
		if (task == null) {
			return;
		}

		CawLog.info("task.close for id = " + task.getTaskHandle());

		RuntimeException dropSchemaEx = null;
		synchronized (task) {
			if (task.getSataus() != SATAUS_CLOSED) {
				ScheduledFuture<?> gcFuture = gcMap.remove(task);
				if (gcFuture != null) {
					// Cancelled without interruption, because this method may itself be running on
					// the GC thread as the scheduled task.
					gcFuture.cancel(false);
				}
				taskMap.remove(task.getTaskHandle());
				// Set before the schema drop, so concurrent status checks and new children are
				// refused even if the drop fails.
				task.setSataus(SATAUS_CLOSED);
				try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
					try (Statement st = CawDs.createStatement_Conn(conn)) {
						CawDs.execute_Stat(st, H2Script.genDropSchema(task.getSchemaName()));
					}
				} catch (SQLException e) {
					CawLog.logException(e);
					dropSchemaEx = new RuntimeException("Can not drop task's schema!", e);
				}
				task.getDbInfo().removeTask(task);
			}
		}
		for (H2TaskInfo childTask : task.getChildTasks()) {
			closeTask(childTask);
		}
		// Runs on every call, but callbacks are cleared afterwards, so each callback fires only
		// once.
		synchronized (task) {
			for (Consumer<Long> callback : task.getCloseCallbacks()) {
				callback.accept(task.getTaskHandle());
			}
			task.clearAllCloseCallbacks();
		}
		if (dropSchemaEx != null) {
			throw dropSchemaEx;
		}
	}

	// Closed tasks are removed from taskMap, so both unknown and closed handles report false.
	@Override
	public boolean isTaskValid(long taskHandle) {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			return false;
		}
		return task.getSataus() != SATAUS_CLOSED;
	}

	// Returns a table name free in the task's schema: prefix, an underscore and a random
	// 5-character string, retried while the check query reports that the name exists or yields no
	// data.
	@Override
	public String genTableName(long taskHandle, String prefix) throws SQLException {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		synchronized (task) {
			if (task.getSataus() == SATAUS_CLOSED) {
				throw new IllegalArgumentException("Can not generate table name on task: " + taskHandle);
			}
			try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
				String sql = H2Script.genPreparedCheckTableName(task.getSchemaName());
				try (PreparedStatement st = CawDs.prepareStatement_Conn(conn, sql)) {
					String tableName;
					SqlTable data;
					do {
						tableName = prefix + '_' + StringLib.randomStr(5);
						st.setString(1, tableName);
						ResultSet rs = st.executeQuery();
						data = SqlTableLib.genSqlTable(rs);
					} while (data == null || data.getBoolean(1, "TECHECK"));
					return tableName;
				}
			}
		}
	}

	// Runs a test query in a throw-away root task with memory allowed and no auto-close, and
	// returns the result as a response. When createTableSql is given, it becomes a temporary view
	// and a FROM clause on that view is appended to testSql. The task is closed on success and on
	// error; errors become an SQL-exception response.
	public Response execTestSql(String createTableSql, String testSql) {
		long taskId = createTask(0, false, true);
		final SyncVar<SqlTable> resultVar = new SyncVar<>();
		try {
			createUdfFunction(taskId);
			if (StringLib.isNotEmpty(createTableSql)) {
				String tempTableName = genTableName(taskId, "UDFFORMULATEST");
				testSql += " from \"" + tempTableName + "\"";

				createView(taskId, tempTableName, createTableSql, true);
			}
			executeQuery(taskId, testSql, rs -> {
				SqlTable data = SqlTableLib.genSqlTable(rs);
				resultVar.set(data);
			});

		} catch (RuntimeException | SQLException e) {
			CawLog.logException(e);
			closeTask(taskMap.get(taskId));
			return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql exception:" + e.getMessage());
		}
		closeTask(taskMap.get(taskId));
		return CheckMsgLib.returnSqlTable(resultVar.get());
	}

	// Executes the queued batch and counts entries with a positive update count. Per JDBC, entries
	// reported as success without a count are negative and are not counted.
	private long excuteInsertStatement(PreparedStatement preparedStatement) throws SQLException {
		int[] insertResult = preparedStatement.executeBatch();
		final IntStream stream = Arrays.stream(insertResult);
		return stream.filter(number -> number > 0).count();
	}

	// Runs one statement in the task's schema and commits it, with no result handling. The
	// statement is always logged, and the task ends in WORKED.
	@Override
	public void execute(long taskHandle, String sql) throws Exception {
		H2TaskInfo task = taskMap.get(taskHandle);
		if (task == null) {
			throw new IllegalArgumentException("Can not find specified task: " + taskHandle);
		}
		if (task.getSataus() != SATAUS_OPEN && task.getSataus() != SATAUS_WORKED) {
			throw new IllegalArgumentException("Can not query on task: " + taskHandle);
		}
		synchronized (task) {
			task.setSataus(SATAUS_QUERIED);
			try {
				try (Connection conn = dsEJB.getConnection(DsType.H2, task.getDbInfo().getKey())) {
					try (Statement statement = CawDs.createStatement_Conn(conn)) {
						CawDs.execute_Stat(statement, H2Script.setSchema(task.getSchemaName()));
						CawLog.info("\n=====H2 Log -> Excute Sql(schema:" + task.getSchemaName() + "):\n" + sql);
						CawDs.execute_Stat(statement, sql);
						conn.commit();
					}
				}
			} finally {
				task.setSataus(SATAUS_WORKED);
			}
		}
	}
}
