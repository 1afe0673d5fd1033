/*
 * Runs SQL through connections obtained from a data-source bean that is looked up once when the
 * class loads, and turns the JDBC results into SqlTable objects or update counts. Public
 * convenience overloads wrap raw SQL in a MacQuery and funnel into a few worker methods. These
 * open a pooled connection, bind parameters in order, execute, drain every result set and update
 * count, and close statement and connection through try-with-resources. The getConn* and
 * runConnUpdate variants instead use a connection the caller supplies and leave it open. Logging
 * of SQL text, failures and slow runs is driven by flags on the MacQuery or a showlog argument,
 * with elapsed time compared against CawLib.getLogSqlTime().
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.CawClassLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CawDs {
	/**
	 * Set once by the static block; every pooled call asks it for a DsType.Caw connection, and the
	 * overloads without a pool name pass null.
	 */
	public static final DsConnectionLocal dsEJB;

	/**
	 * Unlike getSqlResult, this treats a null table as failure and throws, so callers never
	 * receive null. Null arises when no connection is available, when the statement yields no
	 * result set, or when an SQLException was swallowed further down.
	 */
	public static SqlTable getResult(String sql) throws RuntimeException {
		SqlTable data;
		data = getSqlResult(sql);
		if (data == null)
			throw new RuntimeException("can't get data from: " + sql);
		return data;
	} // getResult

	public static SqlTable getResult(MacQuery query) throws RuntimeException {
		SqlTable data;
		data = getSqlResult(query, null);
		if (data == null)
			throw new RuntimeException("can't get data from: " + query.getPreparedQuery());

		return data;
	} // getResult

	/**
	 * An empty list also counts as failure here. A statement that returns only update counts, a
	 * missing connection or a failed run all yield an empty list and so end in a RuntimeException.
	 */
	public static List<SqlTable> getResults(String sql) {
		List<SqlTable> datas;
		datas = getSqlResults(getQuery(sql), null);
		if (datas == null || datas.isEmpty())
			throw new RuntimeException("can't get data from: " + sql);

		return datas;
	} // getResults

	public static MacQuery getQuery(String sql) {
		MacQuery query;
		query = new MacQuery(sql);
		return query;
	}

	public static List<SqlTable> getResults(MacQuery query) {
		List<SqlTable> datas;
		datas = getSqlResults(query, null);
		if (datas == null || datas.isEmpty())
			throw new RuntimeException("can't get data from: " + query.getPreparedQuery());

		return datas;
	} // getResults

	public static SqlTable getSqlResult(String sql) {
		return getSqlResult(sql, null);
	} // getSqlResult

	public static List<SqlTable> getSqlResults(String sql) {
		return getSqlResults(getQuery(sql), null);
	} // getSqlResults

	public static List<SqlTable> getSqlResults(MacQuery query) {
		return getSqlResults(query, null);
	}

	public static SqlTable getSqlResult(String sql, String poolName) {
		MacQuery query;
		query = getQuery(sql);
		return getSqlResult(query, poolName);
	}

	/**
	 * Hands out a connection that this class never closes; the caller owns it.
	 */
	public static Connection getConnection() throws SQLException {
		return dsEJB.getConnection(DsType.Caw, null, true);
	}

	public static SqlTable getSqlResult(MacQuery query) {
		return getSqlResult(query, null);
	} // getSqlResult

	public static SqlTable getSqlResult(MacQuery query, String poolName) {
		return getSqlResult(query, poolName, SqlTable.class);
	} // getSqlResult

	/**
	 * Collects every result set the statement produces, in order; update counts are read only to
	 * know when to stop. Failures are logged if the query asks and then swallowed, so the caller
	 * sees an empty or partial list rather than an exception.
	 */
	@SuppressWarnings("resource")
	private static List<SqlTable> getSqlResults(MacQuery query, String poolName) {
		List<SqlTable> stList;
		SqlTable st;
		st = null;
		stList = new ArrayList<SqlTable>();
		String sql = query.getPreparedQuery();
		long start_long = System.currentTimeMillis();
		SQLException sql_exp = null;
		// Prefix that ties the SQL, exception and timing log lines of this one call together.
		String sqlId = CawLib.getSqlInd();
		try (Connection conn = dsEJB.getConnection(DsType.Caw, poolName);) {
			// With no connection there is nothing to run; the empty list is returned and the
			// finally block still does its timing check.
			if (conn == null) {
				return stList;
			}
			try (PreparedStatement prepStmt = prepareStatement_Conn(conn, sql);) {
				if (query.isPrintSql()) {
					if (CawLib.isSqlQueryDebug())
						CawLog.info(sqlId + replaceQuery(query));
					else
						CawLog.info(sqlId + sql);
				}
				// JDBC parameters are 1-based while MacQuery's are 0-based, hence i - 1.
				// java.util.Date values, java.sql.Date included as a subclass, are bound as a
				// Timestamp built from their milliseconds, which keeps the time of day.
				for (int i = 1; i <= query.getParamCount(); i++) {
					Object obj = query.getParam(i - 1);
					if (obj instanceof Date) {
						prepStmt.setTimestamp(i, new Timestamp(((Date) obj).getTime()));
					} else {
						prepStmt.setObject(i, query.getParam(i - 1));
					}
				}
				boolean result = prepStmt.execute();
				int count = 0;
				// JDBC rule for draining a statement: stop only when getMoreResults is false and
				// getUpdateCount is -1. For a single SELECT, one table is added and getMoreResults
				// returns false, but count is still 0, so the loop runs once more, reads -1 and
				// ends.
				do {
					if (result) {
						st = SqlTableLib.genSqlTable(prepStmt.getResultSet());
						if (st != null)
							stList.add(st);
					} else {
						count = prepStmt.getUpdateCount();
					}
					result = prepStmt.getMoreResults();
				} while (result || count != -1);
			}
		} catch (SQLException e) {
			sql_exp = e;
			// If print-sql is on, the full SQL was already logged under sqlId before the failure,
			// so only the id is repeated; otherwise the SQL text is logged now so the exception
			// has context.
			if (query.isPrintException()) {
				if (!query.isPrintSql())
					CawLog.info(sql);
				else
					CawLog.info(sqlId);
				CawLog.logException(sql_exp);
			}
		} finally {
			// Slow-query log, written only when printing SQL and only if the elapsed milliseconds
			// exceed CawLib.getLogSqlTime(); with a threshold of 500, a 620 ms run logs
			// sql_exe_ms:620.
			if (query.isPrintSql()) {
				long diff_long = System.currentTimeMillis() - start_long;
				if (diff_long > CawLib.getLogSqlTime())
					CawLog.info(sqlId + " sql_exe_ms:" + diff_long);
			}
		}
		return stList;
	}

	/**
	 * Builds a readable copy of the SQL for debug logs by putting each parameter, wrapped in
	 * single quotes, in place of its '?' in order; the statement itself still runs the prepared
	 * text with bound values.
	 */
	private static String replaceQuery(MacQuery query) {
		String sql = query.getPreparedQuery();

		// No placeholders, so the prepared text is returned unchanged.
		int index = sql.indexOf('?');
		if (index < 0)
			return sql;

		try {
			int pos = 0;
			for (int i = 0; i < query.getParamCount(); i++) {
				String valueStr = "'" + ConvertLib.toString(query.getParam(i)) + "'";
				// The search for the next '?' starts after the inserted value, so a '?' inside a
				// value is kept as text.
				int q = sql.indexOf('?', pos);
				// More parameters than placeholders: stop and leave the rest unused.
				if (q < 0)
					break;
				// For "a=? and b=?" with params 5 and x, the first pass gives "a='5' and b=?" with
				// pos 5, the second finds the '?' at index 12 and ends with "a='5' and b='x'".
				sql = sql.substring(0, q) + valueStr + sql.substring(q + 1);
				pos = q + valueStr.length();
			}
		} catch (Exception e) {
			// Any failure while converting is logged and the text replaced so far is returned, so
			// debug logging never stops the query.
			CawLog.info("can not replace the ? of this String.");
		}
		return sql;
	}

	/**
	 * Runs raw SQL without parameters on a caller-owned connection, which stays open. Only the
	 * first result set is kept; later ones are drained and dropped. The SQL is always logged, and
	 * any exception is logged and the table read so far, possibly null, is returned.
	 */
	public static SqlTable getConnSqlTable(String sql, Connection conn) {
		SqlTable st = null;
		if (conn == null)
			return st;
		CawLog.info(sql);
		try (PreparedStatement prepStmt = prepareStatement_Conn(conn, sql);) {
			boolean result = prepStmt.execute();
			int count = 0;
			do {
				if (result) {
					if (st == null)
						st = SqlTableLib.genSqlTable(prepStmt.getResultSet());
				} else {
					count = prepStmt.getUpdateCount();
				}
				result = prepStmt.getMoreResults();
			} while (result || count != -1);
		} catch (Exception e) {
			CawLog.logException(e);
		}
		return st;
	}

	/**
	 * Parameterized form of the caller-connection query, with the same binding, logging and timing
	 * as the pooled path. The connection is neither obtained nor closed here, and an SQLException
	 * is logged and swallowed, returning whatever first table was read, possibly null.
	 */
	public static SqlTable getConnSqlTable(MacQuery query, Connection conn) {
		SqlTable st = null;
		String sql = query.getPreparedQuery();
		long start_long = System.currentTimeMillis();
		SQLException sql_exp = null;
		String sqlId = CawLib.getSqlInd();
		try {
			if (conn == null)
				return st;

			if (query.isPrintSql()) {
				if (CawLib.isSqlQueryDebug())
					CawLog.info(sqlId + replaceQuery(query));
				else
					CawLog.info(sqlId + sql);
			}

			try (PreparedStatement prepStmt = prepareStatement_Conn(conn, sql);) {
				for (int i = 1; i <= query.getParamCount(); i++) {
					Object obj = query.getParam(i - 1);
					if (obj instanceof Date) {
						prepStmt.setTimestamp(i, new Timestamp(((Date) obj).getTime()));
					} else if (obj instanceof InputStream) {
						prepStmt.setAsciiStream(i, (InputStream) obj);
					} else {
						prepStmt.setObject(i, query.getParam(i - 1));
					}
				}
				boolean result = prepStmt.execute();
				int count = 0;
				do {
					if (result) {
						if (st == null) {
							if (CawReportSqlTable.class.isAssignableFrom(SqlTable.class))
								st = SqlTableLib.genReportSqlTable(prepStmt.getResultSet());
							else
								st = SqlTableLib.genSqlTable(prepStmt.getResultSet());
						}
					} else {
						count = prepStmt.getUpdateCount();
					}
					result = prepStmt.getMoreResults();
				} while (result || count != -1);
			}
		} catch (SQLException e) {
			sql_exp = e;
			if (query.isPrintException()) {
				if (!query.isPrintSql())
					CawLog.info(sql);
				else
					CawLog.info(sqlId);
				CawLog.logException(sql_exp);
			}
		} finally {
			if (query.isPrintSql()) {
				long diff_long = System.currentTimeMillis() - start_long;
				if (diff_long > CawLib.getLogSqlTime())
					CawLog.info(sqlId + " sql_exe_ms:" + diff_long);
			}
		}
		return st;
	}

	/**
	 * Swallowing wrapper used by the getSqlResult and getReportResult overloads: an SQLException
	 * becomes null after getSqlResult_Exception has logged it, if the query asks.
	 */
	private static SqlTable getSqlResult(MacQuery query, String poolName, Class<?> classes) {
		try {
			return getSqlResult_Exception(query, poolName, classes);
		} catch (SQLException e) {
			// do nothing. return null only.
			return null;
		}
	}
	/**
	 * Pooled single-table query that rethrows SQLException after logging. classes picks the
	 * builder: a type assignable to CawReportSqlTable gives a report table, otherwise a plain
	 * SqlTable. Only the first result set is converted; later ones are drained.
	 */
	@SuppressWarnings("resource")
	public static SqlTable getSqlResult_Exception(MacQuery query, String poolName, Class<?> classes) throws SQLException {
		SqlTable st = null;
		String sql = query.getPreparedQuery();
		long start_long = System.currentTimeMillis();
		String sqlId = CawLib.getSqlInd();
		// Try-with-resources closes the statement and connection before the catch block runs, so
		// the rethrow below leaves nothing open.
		try (Connection conn = dsEJB.getConnection(DsType.Caw, poolName);) {
			if (conn == null)
				return st;
			if (query.isPrintSql()) {
				if (CawLib.isSqlQueryDebug())
					CawLog.info(sqlId + replaceQuery(query));
				else
					CawLog.info(sqlId + sql);
			}
			try (PreparedStatement prepStmt = prepareStatement_Conn(conn, sql);) {
				for (int i = 1; i <= query.getParamCount(); i++) {
					Object obj = query.getParam(i - 1);
					if (obj instanceof Date) {
						prepStmt.setTimestamp(i, new Timestamp(((Date) obj).getTime()));
					} else if (obj instanceof InputStream) {
						prepStmt.setAsciiStream(i, (InputStream) obj);
					} else {
						prepStmt.setObject(i, query.getParam(i - 1));
					}
				}
				boolean result = prepStmt.execute();
				int count = 0;
				do {
					if (result) {
						if (st == null) {
							if (CawReportSqlTable.class.isAssignableFrom(classes))
								st = SqlTableLib.genReportSqlTable(prepStmt.getResultSet());
							else
								st = SqlTableLib.genSqlTable(prepStmt.getResultSet());
						}
					} else {
						count = prepStmt.getUpdateCount();
					}
					result = prepStmt.getMoreResults();
				} while (result || count != -1);
			}
		} catch (SQLException e) {
			if (query.isPrintException()) {
				if (!query.isPrintSql())
					CawLog.info(sql);
				else
					CawLog.info(sqlId);
				CawLog.logException(e);
			}
			// The finally block still runs its timing check before the exception leaves the
			// method.
			throw e;
		} finally {
			if (query.isPrintSql()) {
				long diff_long = System.currentTimeMillis() - start_long;
				if (diff_long > CawLib.getLogSqlTime())
					CawLog.info(sqlId + " sql_exe_ms:" + diff_long);
			}
		}
		return st;
	}

	public static List<Integer> runUpdate(MacQuery query) throws SQLException {
		return runUpdate(query, null);
	}

	/**
	 * Collects each positive update count in order, skipping result sets and dropping zero counts;
	 * "UPDATE ...; DELETE ..." affecting 3 and 0 rows returns [3]. Unlike the query paths, an
	 * SQLException is held until timing is logged and then rethrown.
	 */
	@SuppressWarnings("resource")
	public static List<Integer> runUpdate(MacQuery query, String poolName) throws SQLException {
		int count = -1;
		List<Integer> countList = new ArrayList<Integer>();
		String sql = query.getPreparedQuery();
		long start_long = System.currentTimeMillis();
		SQLException sql_exp = null;
		String sqlId = CawLib.getSqlInd();
		try (Connection conn = dsEJB.getConnection(DsType.Caw, poolName);) {
			if (conn == null) {
				return countList;
			}
			if (query.isPrintSql()) {
				if (CawLib.isSqlQueryDebug())
					CawLog.info(sqlId + replaceQuery(query));
				else
					CawLog.info(sqlId + sql);
			}
			try (PreparedStatement prepStmt = prepareStatement_Conn(conn, sql);) {
				for (int i = 1; i <= query.getParamCount(); i++) {
					Object obj = query.getParam(i - 1);
					if (obj instanceof Date) {
						prepStmt.setTimestamp(i, new Timestamp(((Date) obj).getTime()));
					} else {
						prepStmt.setObject(i, query.getParam(i - 1));
					}
				}
				boolean result = prepStmt.execute();
				do {
					if (!result) {
						count = prepStmt.getUpdateCount();
					} else
						count = 0;
					if (count > 0)
						countList.add(count);
					result = prepStmt.getMoreResults();
				} while (result || count != -1);
			}
		} catch (SQLException e) {
			sql_exp = e;
			if (query.isPrintException()) {
				if (!query.isPrintSql())
					CawLog.info(sql);
				else
					CawLog.info(sqlId);
				CawLog.logException(sql_exp);
			}
		} finally {
			if (query.isPrintSql()) {
				long diff_long = System.currentTimeMillis() - start_long;
				if (diff_long > CawLib.getLogSqlTime())
					CawLog.info(sqlId + " sql_exe_ms:" + diff_long);
			}
		}
		if (sql_exp != null) {
			throw sql_exp;
		}
		return countList;
	}

	public static int runUpdate(String sql) throws SQLException {
		return runUpdate(sql, null);
	}

	/**
	 * Runs plain SQL through a Statement and returns the first result's update count. That is -1
	 * when no connection is available, and also, per JDBC, when the first result is a result set.
	 */
	@SuppressWarnings("resource")
	public static int runUpdate(String sql, String poolName, boolean showlog) throws SQLException {
		int count = -1;
		long start_long = System.currentTimeMillis();
		SQLException sql_exp = null;
		String sqlId = CawLib.getSqlInd();
		try (Connection conn = dsEJB.getConnection(DsType.Caw, poolName);) {
			if (conn == null) {
				return count;
			}
			if (showlog)
				CawLog.info(sqlId + sql);
			try (Statement stat = createStatement_Conn(conn);) {
				execute_Stat(stat, sql);
				count = stat.getUpdateCount();
			}
		} catch (SQLException e) {
			sql_exp = e;
			count = -1;
			// When showlog is off the SQL was never logged, so it is logged here with the failure;
			// otherwise only the id is added. The exception itself is only rethrown, not logged.
			if (!showlog)
				CawLog.info("sql.exception " + sql);
			else
				CawLog.info(sqlId + "sql.exception ");
		} finally {
			if (showlog) {
				long diff_long = System.currentTimeMillis() - start_long;
				if (diff_long > CawLib.getLogSqlTime())
					CawLog.info(sqlId + " sql_exe_ms:" + diff_long);
			}
		}
		if (sql_exp != null) {
			throw sql_exp;
		}
		return count;
	}

	@SuppressWarnings("resource")
	public static int runConnUpdate(String sql, Connection conn, boolean showlog) throws SQLException {
		int count = -1;
		SQLException sql_exp = null;
		long start_long = System.currentTimeMillis();
		try {
			if (conn == null)
				return count;
			if (showlog)
				CawLog.info(sql);
			try (Statement stat = createStatement_Conn(conn);) {
				execute_Stat(stat, sql);
				count = stat.getUpdateCount();
			}
		} catch (SQLException e) {
			sql_exp = e;
			count = -1;
			CawLog.info("sql.exception " + sql);
		} finally {
			if (showlog) {
				long diff_long = System.currentTimeMillis() - start_long;
				if (diff_long > CawLib.getLogSqlTime())
					CawLog.info(" sql_exe_ms:" + diff_long);
			}
		}
		if (sql_exp != null) {
			throw sql_exp;
		}
		return count;
	}

	/**
	 * These three helpers route statement creation and execution through CawClassLib, so every
	 * path in this class makes the same calls.
	 */
	public static boolean execute_Stat(Statement stat, String sql) throws SQLException {
		return CawClassLib.execute_Stat(stat, sql);
	}

	public static Statement createStatement_Conn(Connection conn) throws SQLException {
		return CawClassLib.createStatement_Conn(conn);
	}

	public static PreparedStatement prepareStatement_Conn(Connection conn, String sql) throws SQLException {
		return CawClassLib.prepareStatement_Conn(conn, sql);
	}

	/**
	 * The two-argument form always logs SQL and timing; runUpdate(String) reaches here with a null
	 * pool name.
	 */
	public static int runUpdate(String sql, String poolName) throws SQLException {
		return runUpdate(sql, poolName, true);
	}

	/**
	 * Executes an already-bound statement and turns each result set into a table, then closes the
	 * statement after draining; the connection stays with the caller.
	 */
	public static List<SqlTable> getSqlTable(PreparedStatement prepStmt) throws SQLException {
		List<SqlTable> stList;
		SqlTable st;
		boolean result = prepStmt.execute();
		int count = 0;
		stList = new ArrayList<SqlTable>();
		do {
			if (result) {
				st = SqlTableLib.genSqlTable(prepStmt.getResultSet());
				if (st != null)
					stList.add(st);
			} else {
				count = prepStmt.getUpdateCount();
			}
			result = prepStmt.getMoreResults();
		} while (result || count != -1);
		prepStmt.close();
		return stList;
	}

	/**
	 * Same draining as getSqlTable, but each result set becomes a CawReportSqlTable.
	 */
	public static List<CawReportSqlTable> getReportSqlTable(PreparedStatement prepStmt) throws SQLException {
		List<CawReportSqlTable> stList;
		CawReportSqlTable st;
		boolean result = prepStmt.execute();
		int count = 0;
		stList = new ArrayList<CawReportSqlTable>();
		do {
			if (result) {
				st = SqlTableLib.genReportSqlTable(prepStmt.getResultSet());
				if (st != null)
					stList.add(st);
			} else {
				count = prepStmt.getUpdateCount();
			}
			result = prepStmt.getMoreResults();
		} while (result || count != -1);
		prepStmt.close();
		return stList;
	}

	public static CawReportSqlTable getReportResult(String sql) {
		return getReportResult(sql, null);
	}

	public static CawReportSqlTable getReportResult(String sql, String poolName) {
		MacQuery query = new MacQuery(sql);
		return getReportResult(query, poolName);
	}

	public static CawReportSqlTable getReportResult(MacQuery query, String poolName) {
		// The cast holds because passing CawReportSqlTable.class makes the worker use
		// genReportSqlTable; a null from a failure or a missing connection passes straight
		// through.
		return (CawReportSqlTable) getSqlResult(query, poolName, CawReportSqlTable.class);
	}

	static {
		// Runs once at class load. If the lookup fails, the RuntimeException aborts class
		// initialization, so every later use of CawDs fails as well.
		try {
			dsEJB = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DsConnectionLocal.class);
		} catch (Exception e) {
			throw new RuntimeException("Can not get the dsDataSourceEJB!", e);
		}
	}

	/**
	 * Delegates the availability check for the named Caw pool to the data-source bean.
	 */
	public static boolean isAvailable(String poolName) {
		return dsEJB.isDsAvailable(DsType.Caw, poolName);
	}

	/**
	 * Looks up a connection by data-source id rather than type and pool; nothing here closes it,
	 * so the caller must.
	 */
	public static Connection getConnection(long dsId) {
		return dsEJB.getConnection(dsId);
	}
}
