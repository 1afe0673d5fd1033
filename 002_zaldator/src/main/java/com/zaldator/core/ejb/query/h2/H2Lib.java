/*
 * Chooses the H2 database for a task, builds its JDBC URL and copies typed column values between
 * JDBC statements. The static initializer reads cache, in-memory and reserve sizes from
 * configuration and enables an in-memory database under key 0 when enough heap is left and the
 * deployment is not AWS SaaS. getDbInfo, synchronized on the class, creates databases until four
 * exist, then prefers the memory database while checkH2Mem finds room, else the file database with
 * the lowest getWorkLoad estimate. An idle database then overrides that pick, and a new database
 * is the last resort.
 */
package com.zaldator.core.ejb.query.h2;

import com.zaldator.core.ejb.ds.MacClassLoader;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.logging.CawLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class H2Lib {



	public static final int h2_log_info_size = 50_000;
	public static final int h2_batch_insert_size = 1_683;

	public static int h2_autoClose_second = 240;
	/**
	 * Each entry's key equals its index, because keys are taken from dbList.size() just before the
	 * add; the list is changed only inside synchronized getDbInfo.
	 */
	public static final List<H2DbInfo> dbList = new ArrayList<>();

	private static boolean useMemH2 = false;

	private static int h2_cache_kb = 0;

	private static int h2_mem_db_mb = 0;

	private static int sys_min_keep_mb = 0;

	private static Field delegateField;

	/**
	 * The key comes from dbList.size(), while the key argument only sets the memory flag; callers
	 * pass the same size, so both agree. A failed datasource registration becomes a
	 * RuntimeException.
	 */
	private static H2DbInfo createH2DbInfo(long key, DsConnectionLocal dsEJB) {
		H2DbInfo taskDb = new H2DbInfo(dbList.size());
		try {
			dsEJB.register(DsType.H2, taskDb.getKey());
		} catch (Exception e) {
			throw new RuntimeException("Can not register H2 database!", e);
		}
		if (key == 0 && useMemH2) {
			taskDb.setMemDb(true);
		}
		return taskDb;
	}

	public synchronized static H2DbInfo getDbInfo(boolean acceptMem, DsConnectionLocal dsEJB) {
		H2DbInfo taskDb = null;
		// With memory enabled, the first call creates database 0 as the memory one; a caller that
		// refuses memory drops it and gets a file database below.
		if (useMemH2 && dbList.size() == 0) {
			taskDb = createH2DbInfo(dbList.size(), dsEJB);
			dbList.add(taskDb);
			if (!acceptMem) {
				taskDb = null;
			}
		}

		if (taskDb == null && dbList.size() <= 3) {
			taskDb = createH2DbInfo(dbList.size(), dsEJB);
			dbList.add(taskDb);
		}

		if (taskDb == null) {

			double minDbLoad = Double.MAX_VALUE;

			// Connections are opened only so that a database whose getConnection fails is logged
			// and skipped.
			for (final H2DbInfo dbInfo : dbList) {
				if (dbInfo.isMemDb()) {
					if (acceptMem) {
						try (final Connection conn = dsEJB.getConnection(DsType.H2, dbInfo.getKey());) {
							if (H2Lib.checkH2Mem(conn)) {
								CawLog.info("H2.Mem mode for " + dbInfo.getKey());
								taskDb = dbInfo;
								break;
							}
						} catch (Exception e) {
							CawLog.logException(e);
						}
					}

				} else {
					try (final Connection conn = dsEJB.getConnection(DsType.H2, dbInfo.getKey());) {
						double curDbLoad = getWorkLoad(dbInfo.getTasks());
						if (curDbLoad < minDbLoad) {
							taskDb = dbInfo;
							minDbLoad = curDbLoad;
						}
					} catch (Exception e) {
						CawLog.logException(e);
					}
				}
			}
		}

		// When nothing was picked, idle databases are re-initialised before the idle scan below.
		if (taskDb == null) {
			for (final H2DbInfo dbInfo : dbList) {
				if (dbInfo.getTasks().isEmpty()) {
					dsEJB.reInit(DsType.H2, dbInfo.getKey());
				}
			}
		}
		// Runs whatever was picked above: the first database with no tasks replaces the earlier
		// pick if it is a file database, or if it is the memory one and acceptMem is true.
		for (final H2DbInfo dbInfo : dbList) {
			if (!dbInfo.getTasks().isEmpty()) {
				continue;
			}
			if (!dbInfo.isMemDb()) {
				taskDb = dbInfo;
				break;
			}
			if (acceptMem) {
				taskDb = dbInfo;
				break;
			}
		}

		if (taskDb == null) {
			taskDb = createH2DbInfo(dbList.size(), dsEJB);
			dbList.add(taskDb);
		}
		return taskDb;
	}

	static {
		// The cache size is in MB and is floored at 128; for example, a configured 64 gives 128 *
		// 1024 = 131072 KB. AWS SaaS always gets 65536 KB.
		int cacheSize = ConvertLib.toInteger(CawLib.getConfig("caw.ebi.h2.file.cache.size"));
		if (CawLib.isAwsSaas()) {
			h2_cache_kb = 64 * 1024;
		} else if (cacheSize < 128) {
			h2_cache_kb = 128 * 1024;
		} else {
			h2_cache_kb = cacheSize * 1024;
		}
		final String memSizeStr = CawLib.getConfig("caw.ebi.h2.mem.size");
		cacheSize = 0;
		// A trailing % multiplies the number by the maximum heap in MB; otherwise the number is
		// taken as MB. Results up to 256 become 256, so 100 gives 256 and 1024 stays 1024.
		final Double mySize = ConvertLib.toDouble(memSizeStr);
		if (mySize > 0) {
			if (memSizeStr.endsWith("%")) {
				cacheSize = Double.valueOf(Runtime.getRuntime().maxMemory() * mySize / 1024 / 1024).intValue();
			} else {
				cacheSize = mySize.intValue();
			}
		}
		if (cacheSize <= 256) {
			h2_mem_db_mb = 256;
		} else {
			h2_mem_db_mb = cacheSize;
		}

		cacheSize = ConvertLib.toInteger(CawLib.getConfig("caw.ebi.h2.keep.size"));
		if (cacheSize <= 512) {
			sys_min_keep_mb = 512;
		} else {
			sys_min_keep_mb = cacheSize;
		}

		final int avMem = getAvailMem();
		CawLog.info("Available Memory (MB) :" + avMem);
		// For example, with 2048 MB available, a 256 MB memory database, a 512 MB reserve and
		// 131072 KB (128 MB) of cache, this gives 2048 - 256 - 512 - 128 = 1152, so memory mode is
		// enabled.
		final int h2Mem = avMem - h2_mem_db_mb - sys_min_keep_mb - h2_cache_kb / 1024;
		if (h2Mem > 0 && !CawLib.isAwsSaas()) {
			useMemH2 = true;
			CawLog.info("H2 Mem is enable for avail.Memory = " + h2Mem);
		} else {
			CawLog.info("H2 Mem is Disable for avail.Memory = " + h2Mem);
		}
		H2Lib.delegateField = null;
	}

	/**
	 * Maximum heap minus the heap in use (total minus free), in MB, so heap the JVM has not yet
	 * reserved counts as available.
	 */
	private static int getAvailMem() {
		final long avMemByte = Runtime.getRuntime().maxMemory()
				- (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
		final int avMem = Long.valueOf(avMemByte / 1024 / 1024).intValue();
		return avMem;
	}

	/**
	 * The in-memory database has no files and is skipped. DeleteDbFiles is loaded through the
	 * given class loader and deletes files named h2_<key> in the H2 directory quietly.
	 */
	public static void cleanH2Ds(long key, MacClassLoader cl) throws Exception {
		if (useMemH2 && key == 0) {
			return;
		}
		final String h2Key = "h2_" + key;
		CawLog.info("db delete : " + h2Key);
		final Method method = cl.getMethod("org.h2.tools.DeleteDbFiles", "execute", String.class, String.class,
				boolean.class);
		method.invoke(null, CawLib.getPath_h2(), h2Key, true);
	}

	/**
	 * Calls a public no-argument method by name on the object's runtime class.
	 */
	private static Object getOv(Object src, String methodName) throws Exception {
		final Method myMethod = src.getClass().getMethod(methodName);
		final Object result = myMethod.invoke(src);
		return result;
	}

	/**
	 * The field is looked up on the first connection's class and reused for every later
	 * connection.
	 */
	private static synchronized void initDelegateField(Connection conn) {
		if (H2Lib.delegateField == null) {
			H2Lib.delegateField = ClassLib.getFieldByProperty(conn.getClass(), "delegate");
			H2Lib.delegateField.setAccessible(true);
		}
	}

	/**
	 * Reads the memory store's unsaved memory through the connection's delegate and returns false
	 * on any exception. It returns true only when more than 64 MB remain below h2_mem_db_mb and
	 * that room is less than the free heap: with 256 MB allowed and 100 MB used, 156 MB remain,
	 * which is accepted if at least 157 MB of heap are free.
	 */
	public static boolean checkH2Mem(Connection conn) {
		int memSize = -1;
		try {
			initDelegateField(conn);

			final Object rconn = H2Lib.delegateField.get(conn);
			final Object session = getOv(rconn, "getSession");
			final Object db = getOv(session, "getDatabase");
			final Object store = getOv(db, "getStore");
			final Object mvStore = getOv(store, "getMvStore");
			final Object unsavedMemory = getOv(mvStore, "getUnsavedMemory");
			// The reported value is in bytes and is divided by 1024 twice.
			memSize = Long.valueOf(ConvertLib.toLong(unsavedMemory) / 1024 / 1024).intValue();
			CawLog.info("H2.Mem size = " + memSize);
		} catch (Exception e) {
			CawLog.logException(e);
			return false;
		}

		if (memSize < 0) {
			return false;
		}

		if (memSize >= h2_mem_db_mb) {
			return false;
		}

		final int h2AvMem = h2_mem_db_mb - memSize;
		if (h2AvMem <= 64) {
			return false;
		}
		final int avMem = getAvailMem();
		if (h2AvMem >= avMem) {
			return false;
		}
		return true;
	}

	/**
	 * Key 0 in memory mode is a named in-memory database that DB_CLOSE_DELAY=-1 keeps open; other
	 * keys use file h2_<key> with CACHE_SIZE in KB. Debug and trace flags append H2 trace
	 * settings.
	 */
	public static String getUrl(long key) {
		String url = "";
		if (useMemH2 && key == 0) {
			url = "jdbc:h2:mem:m18;DB_CLOSE_DELAY=-1;LOG=0;UNDO_LOG=0;LOCK_MODE=0";
		} else {
			url = "jdbc:h2:file:" + CawLib.getPath_h2() + "/h2_" + key + ";LOG=0;UNDO_LOG=0;LOCK_MODE=0";
			if (h2_cache_kb > 0) {
				url = url + ";CACHE_SIZE=" + h2_cache_kb;
			}

		}
		if (CawLib.isEbi_h2_debug()) {
			url = url + ";TRACE_LEVEL_SYSTEM_OUT=2";
		}
		if (CawLib.isEbi_h2_trace()) {
			url = url + ";TRACE_LEVEL_FILE=2;TRACE_MAX_FILE_SIZE=512";
		}
		return url;
	}

	/**
	 * Streams are passed without a length. Any other type is copied as a string, falling back to
	 * getObject converted by ConvertLib when getString yields null.
	 */
	public static void transferColData(H2DataType colType, ResultSet src, String srcCol, PreparedStatement tar,
			int tarCol)
			throws SQLException {
		switch (colType) {
			case INT:
				tar.setInt(tarCol, src.getInt(srcCol));
				break;
			case BIGINT:
				tar.setLong(tarCol, src.getLong(srcCol));
				break;
			case BOOLEAN:
				tar.setBoolean(tarCol, src.getBoolean(srcCol));
				break;
			case REAL:
				tar.setFloat(tarCol, src.getFloat(srcCol));
				break;
			case DOUBLE:
				tar.setDouble(tarCol, src.getDouble(srcCol));
				break;
			case DECIMAL:
				tar.setBigDecimal(tarCol, src.getBigDecimal(srcCol));
				break;
			case DATE:
				tar.setDate(tarCol, src.getDate(srcCol));
				break;
			case TIME:
				tar.setTime(tarCol, src.getTime(srcCol));
				break;
			case TIMESTAMP:
				tar.setTimestamp(tarCol, src.getTimestamp(srcCol));
				break;
			case CLOB:
				tar.setCharacterStream(tarCol, src.getCharacterStream(srcCol));
				break;
			case BLOB:
			case BINARY:
				tar.setBinaryStream(tarCol, src.getBinaryStream(srcCol));
				break;
			default:
				String val = src.getString(srcCol);
				if (val == null) {
					final Object tempObj = src.getObject(srcCol);
					val = ConvertLib.toString(tempObj);
				}
				tar.setString(tarCol, val);
				break;
		}
	}

	/**
	 * The expected rows per task; a pending insert phase is assumed to add half of it.
	 */
	private static final double taskAvgRow = 20_000d;
	private static final double insertAvgRow = taskAvgRow / 2;

	private static final double insertRowWeight = 10d;
	private static final double futureInsertRowWeight = 7d;
	private static final double queryRowWeight = 2d;
	private static final double futurePagedQueryRowWeight = 0.3d;

	private static final double futurePagedProbability = 0.1d;
	private static final double executeNextPagedQueryProbability = 0.7d;
	private static final double futureInsertAgainProbability = 0.2d;
	private static final double futureInsertAgainRowCountRate = 0.1d;

	// Estimated load of a database: sum of the current and expected insert/query work of its tasks
	public static double getWorkLoad(Collection<H2TaskInfo> tasks) {
		// For example, an INSERTING task with 5000 rows scores 100000 insert + max(10000, 15000) *
		// 7 = 105000 future insert + 20000 * 2 = 40000 query + 0.1 * 0.7 * 20000 * 0.3 = 420
		// future query, so 245420 in total.
		double load = 0d;
		for (final H2TaskInfo task : tasks) {
			double taskLoad = 0d;
			int insertedRowNum = 0;
			final Collection<H2TaskInfo.TaskTableInfo> tableInfos = task.getTableInfos();
			for (H2TaskInfo.TaskTableInfo tableInfo : tableInfos) {
				insertedRowNum += tableInfo.getRowNum();
			}

			final int status = task.getSataus();
			taskLoad += getInsertLoad(status);
			taskLoad += getFutureInsertLoad(status, insertedRowNum, task.getInsertAgainTimes());
			taskLoad += getQueryLoad(status, insertedRowNum);
			taskLoad += getFutureQueryLoad(status, insertedRowNum, task.getQueryTimes());
			load += taskLoad;
		}
		return load;
	}

	/**
	 * A fixed 10000 * 10 = 100000 while inserting.
	 */
	private static double getInsertLoad(int taskStatus) {
		if (taskStatus == H2TaskInfo.INSERTING) {
			return insertAvgRow * insertRowWeight;
		}
		return 0d;
	}

	/**
	 * While preparing or inserting, the rows still needed to reach 20000, at least 10000, are
	 * weighted 7. While querying or sleeping, each insert-again cuts the load fivefold: 10000 rows
	 * after one repeat give 0.2 * 10000 * 0.1 * 7 = 1400.
	 */
	private static double getFutureInsertLoad(int taskStatus, int insertedRowNum, int insertedAgainTimes) {
		if (taskStatus == H2TaskInfo.INSERTING || taskStatus == H2TaskInfo.PREPARING) {
			final double futureInsertLoad = (insertAvgRow > taskAvgRow - insertedRowNum ? insertAvgRow : taskAvgRow - insertedRowNum)
					* futureInsertRowWeight;
			return futureInsertLoad;
		} else if (taskStatus == H2TaskInfo.QUERYING || taskStatus == H2TaskInfo.SLEEPING) {
			final double insertAgainLoad = Math.pow(futureInsertAgainProbability, insertedAgainTimes)
					* insertedRowNum * futureInsertAgainRowCountRate * futureInsertRowWeight;
			return insertAgainLoad;
		}
		return 0d;
	}

	/**
	 * Before any rows exist, at least 20000 rows are assumed.
	 */
	private static double getQueryLoad(int taskStatus, int insertedRowNum) {
		double queryLoad = 0;
		if (taskStatus == H2TaskInfo.QUERYING) {
			queryLoad = insertedRowNum * queryRowWeight;
		} else if (taskStatus == H2TaskInfo.PREPARING || taskStatus == H2TaskInfo.INSERTING) {
			queryLoad = (taskAvgRow > insertedRowNum ? taskAvgRow : insertedRowNum) * queryRowWeight;
		}
		return queryLoad;
	}

	/**
	 * For a sleeping task each query cuts the load by 0.7: 10000 rows after two queries give 0.49
	 * * 10000 * 0.3 = 1470.
	 */
	private static double getFutureQueryLoad(int taskStatus, int insertedRowNum, int queryTimes) {
		double futureQueryLoad = 0;
		if (taskStatus == H2TaskInfo.PREPARING || taskStatus == H2TaskInfo.INSERTING) {
			futureQueryLoad = futurePagedProbability * executeNextPagedQueryProbability
					* (taskAvgRow > insertedRowNum ? taskAvgRow : insertedRowNum) * futurePagedQueryRowWeight;
		} else if (taskStatus == H2TaskInfo.QUERYING) {
			futureQueryLoad = futurePagedProbability * executeNextPagedQueryProbability * insertedRowNum
					* futurePagedQueryRowWeight;
		} else if (taskStatus == H2TaskInfo.SLEEPING) {
			futureQueryLoad = Math.pow(executeNextPagedQueryProbability, queryTimes) * insertedRowNum
					* futurePagedQueryRowWeight;
		}
		return futureQueryLoad;
	}

}
