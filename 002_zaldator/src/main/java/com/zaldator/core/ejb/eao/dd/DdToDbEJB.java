/*
 * Brings a MySQL database's tables, keys, indexes, defaults, views, functions and procedures in
 * line with the data-dictionary table definitions, either for the whole database at startup or for
 * a chosen list of tables. On the full path, sych_DB reads the single cawinfo row and takes a row
 * lock through cawinfo_lock, retrying, so that one server applies changes at a time. It then
 * builds the desired structure with genDdStru and reads the actual one with getDbStru. genSychSql
 * diffs the two through handleNewTable and handleModifyTable, and also sorts the jar's SQL files
 * into views, functions and procedures. sych_DB then runs the generated statements, installs the
 * changed SQL files through fileStrUpdate, records them with FixVfpInfo and applies table
 * encryption. A DbSychSql object carries all shared state between these steps: SQL grouped by
 * DbSychSqlType, rollback statements and the file maps.
 */
package com.zaldator.core.ejb.eao.dd;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.dd.mysql.DdScript;
import com.zaldator.core.ejb.eao.dd.mysql.VfpScript;
import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.DbSychSqlType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.InitDbLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless session bean with no per-call fields; all working data lives in locals and in the
 * DbSychSql handed between the private helpers.
 */
@Stateless
@Local({DdToDbLocal.class})
public class DdToDbEJB implements DdToDbLocal {


	@EJB
	protected SqlTableCurdEAO stEAO;

	// Used only after a successful full update, to insert one row into each table that
	// single-column foreign keys on id point at (fkTableSet).
	@EJB(beanName = "InitDbEJB")
	protected InitDbLocal initDataEJB;

	@Override
	public boolean sychDB() throws Exception {
		// The interface method just forwards to sych_DB, which stays public as well.
		return sych_DB();
	}

	@Override
	public boolean sychFileDB() throws Exception {
		// When Ec.cb returns true for caw.ap.skip.sycnDB, nothing is created and the call still
		// reports success.
		if (Ec.cb("caw.ap.skip.sycnDB"))
			return true;
		try {
			// attpool stays null unless file properties are in use; then the filedata scripts go
			// to the "file" pool, while the DMS text and tag scripts always use the default pool.
			String attpool = null;
			if (CawDsInfo.useFileProperties) {
				attpool = "file";
			}
			CawDs.runUpdate(DdScript.initFiledata(), attpool);
			// The index script runs only when checkFiledataIndex returns no rows, so a repeated
			// startup does not try to create it again.
			if (CawDs.getSqlResult(DdScript.checkFiledataIndex(), attpool).size() == 0)
				CawDs.runUpdate(DdScript.initFiledataIndex(), attpool);
			CawDs.runUpdate(DdScript.initDmsTextData());
			CawDs.runUpdate(DdScript.initDmsTagData());
		} catch (Exception e) {
			CawLog.logException(e);
			return false;
		}
		return true;
	}

	// Returns false when the client id is missing, the database name can't be read, cawinfo
	// doesn't hold exactly one row, or the structure differs while updates are off and
	// caw.database.ignoreStru is false; a failing generated statement is rethrown after rollback
	// and unlock.
	public boolean sych_DB() throws Exception {
		String cawClient = CawLib.getCawId();
		if (StringLib.isEmpty(cawClient)) {
			CawLog.log(Level.WARNING, "caw.client.code is not exist in /config/cawserver.properties");
			return false;
		}
		// The database name comes from column "name" of the first row and scopes every later
		// information_schema query.
		SqlTable dbInfo = CawDs.getSqlResult(DdScript.getDbName());
		if (dbInfo == null || dbInfo.size() <= 0) {
			CawLog.log(Level.INFO, "database name is not Exist!!");
			return false;
		}
		String dbName = dbInfo.getString(1, "name");
		// printException is off because a null result here is read as "no cawinfo yet", which
		// leads to first-time initialisation instead of an error.
		MacQuery query = new MacQuery(DdScript.cawinfo());
		query.setPrintException(false);
		SqlTable cawInfo = CawDs.getSqlResult(query);

		boolean newInitDb = false;
		// Initialisation happens only when caw.database.allowInit is set; newInitDb then skips the
		// lock protocol and makes handleNewTable leave out the separate pk, uk, index and fk
		// statements.
		if (cawInfo == null) {
			if (!Ec.cb("caw.database.allowInit")) {
				return false;
			}
			newInitDb = true;
			try {
				CawDs.runUpdate(DdScript.cawinfo_init());
			} catch (Exception e) {
				newInitDb = false;
				try {
					Thread.sleep(1000);
				} catch (Exception e2) {
				}
			}
			cawInfo = CawDs.getSqlResult(DdScript.cawinfo());
		}
		// Exactly one cawinfo row is required; zero or several rows stop the sync with false.
		if (cawInfo.size() != 1) {
			return false;
		} else {
			boolean skip_sycnDb = Ec.cb("caw.ap.skip.sycnDB");
			// A server that is not the main server never applies structure changes; it only
			// compares.
			if (!CawLib.isMainServer()) {
				skip_sycnDb = true;
			}
			boolean skip_dbupdate = false;
			if (!Ec.cb("caw.database.autoupdate")) {
				skip_dbupdate = true;
			}
			boolean lockWon = false;
			// The lock is sought only for a normal update with both sync and autoupdate enabled;
			// otherwise lockWon stays false and no unlock is needed.
			if (!newInitDb && !skip_sycnDb && !skip_dbupdate) {
				try {
					// If initdate is 0 to 10 minutes old, this server waits 2 minutes first; for
					// example, init at 10:00 and a check at 10:04 gives a diff of 4, so it sleeps.
					// Any error here is ignored.
					Date mydate = (Date) cawInfo.getValue(1, "initdate");
					if (mydate != null) {
						long min_diff = DateLib.dateDiff(mydate, DateLib.getCurTime(), DatePart.Minute);
						if (min_diff >= 0 && min_diff <= 10) {
							CawLog.info("sleep for initdate 2min");
							Thread.sleep(2 * 60 * 1000);
						}
					}
				} catch (Exception e) {
				}
				// A non-empty cawver means a lock holder is recorded. It is cleared when
				// updatedate is more than 15 minutes old, or when it is this server's own id and
				// either debug mode is on or it is over 1 minute old. So this server's own
				// 3-minute-old lock is cleared, but another server's 10-minute-old lock is kept.
				String verlockType = cawInfo.getString(1, "cawver");
				if (!StringLib.isEmpty(verlockType)) {
					try {
						Date mydate = (Date) cawInfo.getValue(1, "updatedate");
						if (mydate != null) {
							long min_diff = DateLib.dateDiff(mydate, DateLib.getCurTime(), DatePart.Minute);
							boolean fix_lock = false;
							if (min_diff > 15) {
								//锁已超过15min
								fix_lock = true;
							} else if (CawLib.getJbossId_serverLock().equals(verlockType) && (CawLib.isApDebug() || min_diff > 1)) {
								//锁由本服务器持有
								fix_lock = true;
							}
							if (fix_lock) {
								CawDs.runUpdate(DdScript.cawinfo_fixlock());
							}
						}
					} catch (Exception e) {
					}
				}

				// The affected-row count of cawinfo_lock tells whether this server took the lock:
				// non-zero means won, 0 means held elsewhere.
				int infolock = CawDs.runUpdate(DdScript.cawinfo_lock());
				int lock_count = 100;
				// lock_count starts at 100 and is decremented before each try while it is at least
				// 0, so there are at most 101 retries, each after a sleep of 9 plus
				// MathLib.nextInt(3) seconds.
				while (infolock == 0 && lock_count >= 0) {
					lock_count--;
					try {
						int stime = 9 + MathLib.nextInt(3);
						CawLog.info("sleep for cawinfo_lock :" + stime);
						Thread.sleep(stime * 1000);
					} catch (Exception e) {
						CawLog.logException(e);
					}
					infolock = CawDs.runUpdate(DdScript.cawinfo_lock(), null, false);
					// Winning on a retry marks this server as not main and waits 16 s; skip_sycnDb
					// was already computed, so this run still goes on with lockWon true.
					if (infolock != 0) {
						try {
							CawLib.setMainServer(false);
							CawLog.info("sleep for cawinfo(sleep - 16s)");
							Thread.sleep(16 * 1000);
						} catch (Exception e) {
						}
					} else if (lock_count == 16 || lock_count == 40 || lock_count == 88) {
						String sql = "select * from information_schema.processlist where command != 'Sleep' and db = '" + dbName + "';";
						SqlTable result = CawDs.getResult(sql);
						boolean dbSync = false;
						if (result != null && result.size() > 0) {
							for (int i : result) {
								String info = result.getString(i, "info").toUpperCase();
								if (info.contains("ALTER TABLE") || info.contains("CREATE INDEX")) {
									dbSync = true;
									break;
								}
							}
						}
						if (!dbSync) {
							//数据库没有在做表结构同步，快速回收尝试
							lock_count = lock_count / 2 - 3;
						}
					}
				}
				// After all retries fail, the server is marked not main; lockWon records whether
				// cawinfo_unlock is owed later.
				if (infolock == 0) {
					CawLib.setMainServer(false);
				}
				lockWon = infolock != 0;
			} // newInitDb check

			// A client code in cawinfo that differs from the local one turns this run into
			// compare-only, and any lock just won is released at once.
			boolean allowDbUpdate = true;
			String dbCawClient = cawInfo.getString(1, "cawclient");
			Ec.check_cawinfo(cawInfo.getString(1, "reginfo"));
			if (!cawClient.equals(dbCawClient)) {
				CawLog.info("cawserver.client != cawinfo.name");
				allowDbUpdate = false;
				if (lockWon) {
					CawDs.runUpdate(DdScript.cawinfo_unlock());
				}
			}
			Map<String, DdTable> dds = CawGlobal.getDDTables();
			// src holds every non-virtual dictionary table with its version and backup companions
			// (tables argument null).
			DbStruInfo src = genDdStru(dbName, null, dds);
			// The early return happens only for a matching client; with a mismatch the comparison
			// still runs so that the differences get printed.
			if (allowDbUpdate && skip_sycnDb) {
				return true;
			}
			// With autoupdate off, differences are printed below but never executed.
			if (allowDbUpdate && skip_dbupdate) {
				allowDbUpdate = false;
			}
			if (allowDbUpdate && !newInitDb) {
				// When cawsys names a different dbName than the configured one, the three
				// bookkeeping tables are dropped; a failure is only logged.
				SqlTable data = CawDs.getSqlResult("select * from cawsys;");
				if (data != null && data.size() > 0 && data.isFieldExist("dbName")) {
					if (!CawDsInfo.dbName.equals(data.getString(1, "dbName"))) {
						try {
							CawDs.runUpdate(
									"drop table IF EXISTS iiviewinfo; drop table IF EXISTS iiprocinfo; drop table IF EXISTS iifuncinfo;");
						} catch (SQLException e) {
							CawLog.logException(e);
						}
					}
				}
			}
			// Autocommit means each statement takes effect alone, so a failure is undone only
			// through rollbackDmlInfo, not a transaction rollback.
			Connection conn = CawDs.getConnection();
			conn.setAutoCommit(true);
			//DB System
			DbStruInfo tar = getDbStru(dbName, conn, null);

			// Every NOT NULL, non-identity column with neither default value nor default name gets
			// a default: '' for varchar, 0 for numeric, int and int_unsigned; other types are left
			// as they are. For example, varchar memo in table t yields ALTER TABLE t ALTER `memo`
			// SET DEFAULT ''.
			StringBuffer fix_dmSb = new StringBuffer();
			Set<String> fkTableSet = new HashSet<>();
			for (SychTableInfo table : tar.getTables().values()) {
				for (TableColumn col : table.getCols().values()) {
					if (col.isAllowNull() || col.isIdentity() || !StringLib.isEmpty(col.getDefValue()) || !StringLib.isEmpty(col.getDefName()))
						continue;
					String type = col.getType();
					if (type.equals("varchar")) {
						fix_dmSb.append("\n");
						fix_dmSb.append("ALTER TABLE ").append(table.getTableName()).append(" ALTER `").append(col.getName()).append("` SET DEFAULT '';");
					} else if (type.equals("numeric") || type.equals("int") || type.equals("int_unsigned")) {
						fix_dmSb.append("\n");
						fix_dmSb.append("ALTER TABLE ").append(table.getTableName()).append(" ALTER `").append(col.getName()).append("` SET DEFAULT 0;");
					}
				}
				// Only foreign keys with exactly one referenced column named id add their target
				// table to the set later passed to fixFkMiss_InsertOneRow.
				for (TableFk fk : table.getFks().values()) {
					if (fk.getRefCols().size() == 1 && fk.getRefCols().get(0).equals("id")) {
						fkTableSet.add(fk.getRefTable());
					}
				}
			}
			// The default fixes run as one multi-statement batch on the shared connection, and
			// only when updates are allowed.
			if (fix_dmSb.length() >= 1 && allowDbUpdate) {
				try (Statement stat = CawDs.createStatement_Conn(conn)) {
					CawLog.info(fix_dmSb);
					CawDs.execute_Stat(stat, fix_dmSb.toString());
				}
			}
			DbSychSql sychSql = genSychSql(dbName, src, tar, newInitDb);
			List<DbSychSqlStr> sqls = sychSql.toRunSqlArray();
			//有表结构变化
			if (sqls != null && sqls.size() > 0) {
				if (allowDbUpdate) {

					Statement stat = CawDs.createStatement_Conn(conn);
					try {

						// On a fresh database, unique and foreign-key checks are switched off so
						// that tables can be created before the tables their keys reference; they
						// are switched back on below on both success and failure.
						if (newInitDb) {
							try {
								String updateCheck = "SET UNIQUE_CHECKS=0;" + " SET FOREIGN_KEY_CHECKS=0;" + " SET SQL_NOTES=0;";
								CawDs.execute_Stat(stat, updateCheck);
							} catch (Exception e) {
								CawLog.logException(e);
							}
						}
						// Statements run in the order toRunSqlArray returns them; any one taking
						// over 30 seconds is logged with its SQL.
						for (int i = 0; i < sqls.size(); i++) {
							DbSychSqlStr sqlstr = sqls.get(i);
							try {
								CawLog.info("run " + sqlstr.name);
								Date startTime = DateLib.getCurTime();
								CawDs.execute_Stat(stat, sqlstr.sql);
								Date endTime = DateLib.getCurTime();
								if (DateLib.dateDiff(startTime, endTime, DatePart.Second) > 30) {
									CawLog.info("Sql run time more than 30s.");
									CawLog.info(sqlstr.sql);
								}

							} catch (Exception e) {
								try {
									stat.close();
								} catch (Exception e2) {
								}
								stat = CawDs.createStatement_Conn(conn);
								CawLog.info(sqlstr.sql);
								if (!sqlstr.isUdf) {
									String printSqls = "Sqls waiting for running : \n";
									for (int j = i + 1; j < sqls.size(); j++) {
										DbSychSqlStr sql = sqls.get(j);
										printSqls += sql.sql + " \n";
									}
									CawLog.info(printSqls);
									throw e;
								}
							}
						}
						if (newInitDb) {
							try {
								String updateCheck = "SET UNIQUE_CHECKS=1;" + " SET FOREIGN_KEY_CHECKS=1;" + " SET SQL_NOTES=1;";
								CawDs.execute_Stat(stat, updateCheck);
							} catch (Exception e) {
								CawLog.logException(e);
							}
						}
					} catch (Exception e) {
						if (newInitDb) {
							try {
								String updateCheck = "SET UNIQUE_CHECKS=1;" + " SET FOREIGN_KEY_CHECKS=1;" + " SET SQL_NOTES=1;";
								CawDs.execute_Stat(stat, updateCheck);

							} catch (Exception e1) {
								CawLog.logException(e1);
							}

						}

						if (!sychSql.rollbackDmlInfo.isEmpty()) {
							for (String rbSql : sychSql.rollbackDmlInfo) {
								try {
									CawDs.runUpdate(rbSql);
								} catch (Exception e2) {
								}
							}
						}
						CawDs.runUpdate(DdScript.cawinfo_unlock());
						try {
							stat.close();
							conn.close();
						} catch (Exception e2) {
						}
						throw e; //don't init vfp info
					}

					// The connection is closed here; the steps below open their own through CawDs.
					try {
						stat.close();
						conn.close();
					} catch (Exception e1) {
					}
				} else {
					try {
						conn.close();
					} catch (Exception e1) {
					}
					CawLog.log(Level.INFO, "---------------------------below sql not run in db, print for debug only!!!");
					for (DbSychSqlStr sqlstr : sqls) {
						CawLog.log(Level.INFO, sqlstr.sql);
					}
					if (!Ec.cb("caw.database.ignoreStru")) {
						//more table and column, procedure ....
						CawLog.log(Level.INFO, "Database structure is diff, not allow to start up!");
						return false;
					}
				}
			} else {
				try {
					conn.close();
				} catch (Exception e1) {
				}
			}
			// Each file map is applied in two passes chosen by CawLib.isSecRunSql: first the files
			// not marked for a second run, then the marked ones. Views come before functions and
			// procedures in each pass. The finally block releases the lock even when a file fails;
			// fixFkMiss_InsertOneRow runs only when nothing was thrown.
			if (allowDbUpdate) {
				try {
					//先执行非最后运行的sql
					fileStrUpdate("view", sychSql.views, false, true);
					fileStrUpdate("func", sychSql.funcs, false, false);
					fileStrUpdate("proc", sychSql.procs, false, false);
					//再执行最后运行的view
					fileStrUpdate("view", sychSql.views, true, true);
					fileStrUpdate("func", sychSql.funcs, true, true);
					fileStrUpdate("proc", sychSql.procs, true, true);
					FixVfpInfo(dbName, sychSql);
					tableEncryption(dds, dbName);
				} finally {
					CawDs.runUpdate(DdScript.cawinfo_unlock());
				}
				initDataEJB.fixFkMiss_InsertOneRow(fkTableSet);
			}
			// moreColInfo reports the extra tables and columns gathered under dbMoreTable and
			// dbMoreCol, which are never dropped.
			if (Ec.cb("caw.database.printNoUseCol")) {
				CawLog.log(Level.INFO, sychSql.moreColInfo());
			}
			return true;
		}
	}

	// Probes encryption support by creating and dropping a throwaway ky_test table with
	// encryption='y'; true only when enabled in config and the server accepts the statement. A
	// full sync probes twice, once from genSychSql and once from tableEncryption.
	private boolean checkUseEncryption() {
		if (!CawLib.isUseEncryption()) {
			return false;
		}
		try {
			CawDs.runUpdate(
					"drop table if exists ky_test; create table ky_test(iz int) encryption='y'; drop table if exists ky_test;");
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	// Reads the tables already created with ENCRYPTION from information_schema. For each
	// non-virtual dictionary table flagged for encryption, it queues an ALTER for the main table
	// and, unless onlyInMain, for its "_v" companion if missing. A batch is flushed once count
	// reaches 1000; since one table adds up to 2, a batch can hold 1001 (999 + 2). A failing batch
	// is logged and the rest still run.
	private void tableEncryption(Map<String, DdTable> dds, String dbName) {
		if (!checkUseEncryption()) {
			return;
		}
		SqlTable sqlTable = CawDs.getSqlResult("select TABLE_NAME from information_schema.tables " +
				"where create_options like '%ENCRYPTION%' and TABLE_SCHEMA ='" + dbName + "'");
		Set<String> tableSet = new HashSet<>();
		if (sqlTable != null && sqlTable.size() > 0) {
			for (int i : sqlTable) {
				tableSet.add(sqlTable.getString(i, "TABLE_NAME"));
			}
		}
		List<String> sqlList = new ArrayList<>();
		StringBuilder updateSql = new StringBuilder();
		int count = 0;
		for (Map.Entry<String, DdTable> entry : dds.entrySet()) {
			DdTable ddTable = entry.getValue();
			if (ddTable.isVirtual()) {
				continue;
			}
			if (ddTable.isUseEncryption()) {
				if (!tableSet.contains(ddTable.getName())) {
					updateSql.append(" ALTER TABLE ").append(dbName).append(".").append(ddTable.getName()).append(" ENCRYPTION='Y'; ");
					count++;
				}
				if (!ddTable.isOnlyInMain()) {
					String mirTable = ddTable.getName() + "_v";
					if (!tableSet.contains(mirTable)) {
						updateSql.append(" ALTER TABLE ").append(dbName).append(".").append(mirTable).append(" ENCRYPTION='Y'; ");
						count++;
					}
				}
			}
			if (count >= 1000) {
				sqlList.add(updateSql.toString());
				updateSql = new StringBuilder();
				count = 0;
			}
		}
		if (count > 0) {
			sqlList.add(updateSql.toString());
		}
		if (sqlList.size() > 0) {
			for (String sql : sqlList) {
				try {
					CawDs.runUpdate(sql);
				} catch (SQLException e) {
					CawLog.logException(e);
				}
			}
		}
	}

	// cawTables begins with the bookkeeping tables, and each dictionary table name is added to it.
	// A dictionary table missing in the database goes to handleNewTable; one present goes to
	// handleModifyTable. The database tables are then scanned: those starting with v_ are renamed,
	// even when they are also dictionary names, because that test comes first. Known names are
	// skipped, and the rest are reported as dbMoreTable.
	private DbSychSql genSychSql(String dbName, DbStruInfo src, DbStruInfo tar, boolean newInitDb) {
		DbSychSql sychSql = new DbSychSql();
		sychSql.dbName = dbName;

		Set<String> cawTables = new HashSet<>();
		cawTables.add("filedata");
		cawTables.add("cawinfo");
		cawTables.add("iiviewinfo");
		cawTables.add("iiprocinfo");
		cawTables.add("iifuncinfo");
		boolean useEncryption = checkUseEncryption();
		for (SychTableInfo srcTable : src.getTables().values()) {
			// The database lookup uses the lower-cased table name, while cawTables stores getName
			// unchanged.
			String tablename = srcTable.getTableName().toLowerCase();
			cawTables.add(srcTable.getName());
			SychTableInfo tarTable = tar.getTable(tablename);
			if (tarTable == null) {
				handleNewTable(dbName, sychSql, srcTable, src, useEncryption, newInitDb);
			} else {
				handleModifyTable(dbName, sychSql, srcTable, tarTable, src);
			}
		}
		for (SychTableInfo tarTable : tar.getTables().values()) {
			if (tarTable.getName().startsWith("v_")) {
				renameVTable(tarTable, sychSql);
			} else if (cawTables.contains(tarTable.getName())) {
				continue;
			} else {
				sychSql.getSql(DbSychSqlType.dbMoreTable).append(tarTable.getName()).append("\n");
			}
		}

		//for sql file
		List<SychSqlFile> fsList = VfpScript.getJarAppSqlFile();
		Pattern procPattern = Pattern.compile("CREATE\\s*PROCEDURE\\s*(\\w+?)\\s*\\(", Pattern.CASE_INSENSITIVE);
		Pattern viewPattern = Pattern.compile("CREATE\\s*VIEW\\s*(\\w+?)\\s*AS", Pattern.CASE_INSENSITIVE);
		Pattern funcPattern = Pattern.compile("CREATE\\s*FUNCTION\\s*(\\w+?)\\s*\\(", Pattern.CASE_INSENSITIVE);
		Pattern repPattern = Pattern.compile("OR REPLACE", Pattern.CASE_INSENSITIVE);
		for (SychSqlFile fs : fsList) {
			String sql = fs.fileStr;
			sql = repPattern.matcher(sql).replaceAll("");
			String name = "";
			Matcher m = procPattern.matcher(sql);
			if (m.find()) {
				name = m.group(1).trim();
				sychSql.procs.put(name, fs);
			} else {
				m = viewPattern.matcher(sql);
				if (m.find()) {
					name = m.group(1).trim();
					sychSql.views.put(name, fs);
				} else {
					m = funcPattern.matcher(sql);
					if (m.find()) {
						name = m.group(1).trim();
						sychSql.funcs.put(name, fs);
					}
				}
			}
			if (!StringLib.isEmpty(name)) {
				fs.name = name;
			} else {
				CawLog.error("Unknow Sql Type for: " + fs.fileName);
			}
		}
		// After filtering, the maps keep only files that are new or differ from the database;
		// these are what fileStrUpdate installs and FixVfpInfo records.
		fillterSqlFileInfo(sychSql.views, tar.getViews());
		fillterSqlFileInfo(sychSql.funcs, tar.getFuncs());
		fillterSqlFileInfo(sychSql.procs, tar.getProcs());

		return sychSql;
	}

	// secRun chooses the pass. Files flagged modifying are only listed, never run. For views named
	// v_*, a table with the same name is dropped first. Each file is split by
	// VfpScript.fileStrToRunSql and run statement by statement, and an exception ends the call and
	// reaches sych_DB's finally.
	private void fileStrUpdate(String name, Map<String, SychSqlFile> fileSqlMap, boolean secRun, boolean view) throws Exception {
		if (fileSqlMap.isEmpty()) {
			return;
		}
		StringBuffer modifySB = new StringBuffer();
		StringBuffer updateSB = new StringBuffer();
		//先打印一下允许执行和不允许执行的view list
		for (SychSqlFile sFile : fileSqlMap.values()) {
			if (secRun != CawLib.isSecRunSql(sFile.name)) continue;
			if (sFile.modifying) {
				modifySB.append(sFile.name).append("; ");
			} else {
				updateSB.append(sFile.name).append("; ");
			}
		}
		if (modifySB.length() > 0) {
			CawLog.log(Level.INFO, name + " sql is modifying(no update) :");
			CawLog.log(Level.INFO, modifySB.toString());
		}
		if (updateSB.length() > 0) {
			CawLog.log(Level.INFO, name + "sql is going to update :");
			CawLog.log(Level.INFO, updateSB.toString());
		}

		for (SychSqlFile sFile : fileSqlMap.values()) {
			if (secRun != CawLib.isSecRunSql(sFile.name) || sFile.modifying) continue;
			//否则忽略修正中的文件
			if (view && sFile.name.startsWith("v_")) {
				//remove table with the view's name
				CawDs.runUpdate("DROP TABLE IF EXISTS `" + sFile.name + "`;", null, false);
			}
			String fileStr = sFile.fileStr;
			for (String runStr : VfpScript.fileStrToRunSql(fileStr)) {
				CawDs.runUpdate(runStr, null, false);
			}
		}
	}

	// Only database objects that also exist in the jar are checked: onlyInJar turns false and
	// modifying is copied over. A definition of 8 characters or fewer counts as differing.
	// Otherwise the stored viewSqlStr must equal the file text, and the database definition must
	// also appear inside the file text once carriage returns and backticks are removed and escaped
	// quotes collapsed; a db "select `id` from t" must show up as "select id from t". Matches
	// leave the map; jar-only files stay.
	private void fillterSqlFileInfo(Map<String, SychSqlFile> fileInfo, Map<String, DbFileSql> dbInfo) {
		Set<String> sameSet = new HashSet<>();
		for (Map.Entry<String, DbFileSql> entry : dbInfo.entrySet()) {
			SychSqlFile fs = fileInfo.get(entry.getKey());
			if (fs == null) {
				continue; //在数据库，不在jar，
			}
			DbFileSql dfsql = entry.getValue();
			fs.onlyInJar = false;
			fs.modifying = dfsql.modifying;
			//view , procedure , function
			if (dfsql.definition.length() <= 8) {
				//不正常的情況
				fs.diff = true;
			} else {
				String fileSql = fs.fileStr;
				//通过比较viewSqlStr和fileSql是否相同，判断是否需要更新
				if (!fileSql.equals(dfsql.viewSqlStr)) {
					fs.diff = true;
				} else {
					String dbSql = dfsql.definition.replace("\r", "").replace("`", "").replace("''", "'");
					String file2dbSql = fileSql.replace("\r", "").replace("`", "").replace("\\'", "'").replace("'''", "''")
							.replace("''", "'");
					if (!file2dbSql.contains(dbSql)) {
						fs.diff = true;
					} else {
						sameSet.add(fs.name);
					}
				}
			}
		}
		for (String key : sameSet) {
			fileInfo.remove(key);
		}
	}

	// The CREATE is built with useEncryption and newInitDb; only for a normal update are pk, uk
	// and index statements added separately.
	private void handleNewTable(String dbName, DbSychSql sychSql, SychTableInfo table, DbStruInfo src, boolean useEncryption, boolean newInitDb) {
		DdScript.handleTableAdd(sychSql.getSql(DbSychSqlType.newTable), table, useEncryption, newInitDb);
		if (!newInitDb) {
			DdScript.handlePkAdd(sychSql.getSql(DbSychSqlType.createPk), table);
			//add uk
			for (TableIndex uk : table.getUks().values()) {
				DdScript.handleUkAdd(sychSql.getSql(DbSychSqlType.createUk), table, uk);
			}
			//add index
			for (TableIndex ind : table.getIndexs().values()) {
				DdScript.handleIndexAdd(sychSql.getSql(DbSychSqlType.createIndex), table, ind);
			}
		}
		//add fk
		for (TableFk fk : table.getFks().values()) {
			String refTableName = "";
			if (!(table.getSchema() == null || table.getSchema().isEmpty())) {
				refTableName = table.getSchema() + "." + fk.getRefTable();
			} else {
				refTableName = fk.getRefTable();
			}
			SychTableInfo refTable = src.getTable(refTableName);
			if (refTable == null) {
				DdTable ddTable = CawGlobal.getDDTable(refTableName);
				if (ddTable != null && !ddTable.isVirtual()) {
					refTable = TableInfoLib.genSychTable(dbName, ddTable);
				}
			}
			if (refTable == null) {
				continue;
			}
			DdScript.handleInsertOne(sychSql.getSql(DbSychSqlType.insertOneRow), refTable);

			if (!newInitDb) {
				DdScript.handleFkAdd(sychSql, table, fk, false);
			}
		}
	}

	// numeric and decimal count as one type and differ only by length or scale. Otherwise a
	// changed type or identity flag counts as a change. For bigint, int and int_unsigned,
	// nullability is ignored; varchar and nvarchar compare length only; every other type compares
	// nullability. getDbStru maps decimal to numeric, tinyint to boolean and unsigned int to
	// int_unsigned so that the names line up.
	private void handleModifyTable(String dbName, DbSychSql sychSql, SychTableInfo table, SychTableInfo tarTable, DbStruInfo src) {
		for (TableColumn col : table.getCols().values()) {
			String colName = col.getName();
			TableColumn tarCol = tarTable.getCols().get(colName);
			if (tarCol == null) {
				//add
				DdScript.handleColumnAdd(sychSql.getSql(DbSychSqlType.newColumn), table, col);
			} else {
				boolean isColChange = false;
				//check type
				String myType = col.getType();
				if ("numeric".equals(myType) || "decimal".equals(myType)) {
					if (!"numeric".equals(tarCol.getType()) && !"decimal".equals(tarCol.getType())) {
						isColChange = true;
					} else if (col.getLength() != tarCol.getLength() || col.getDecimal() != tarCol.getDecimal()) {
						isColChange = true;
					}
				} else if (!myType.equals(tarCol.getType())) {
					isColChange = true;
				} else if (col.isIdentity() != tarCol.isIdentity()) {
					isColChange = true;
				} else if ("bigint".equals(myType) || "int_unsigned".equals(myType) || "int".equals(myType)) {
					// integer types: nullability is not compared
				} else if ("varchar".equals(myType) || "nvarchar".equals(myType)) {
					if (col.getLength() != tarCol.getLength()) {
						isColChange = true;
					}
				} else if (col.isAllowNull() != tarCol.isAllowNull()) {
					//check null
					isColChange = true;
				}
				// The changed column is removed from the database-side index, uk and fk column
				// lists, so the comparisons below see those keys as different and recreate them.
				// For example, a db index idx(a,b) with b changed becomes (a), differs from the
				// dictionary's (a,b), and is dropped and re-added.
				if (isColChange) {
					for (TableIndex index : tarTable.getIndexs().values()) {
						if (index.getCols().contains(colName)) {
							index.getCols().remove(colName);
						}
					}
					for (TableIndex uk : tarTable.getUks().values()) {
						if (uk.getCols().contains(colName)) {
							uk.getCols().remove(colName);
						}
					}
					for (TableFk fk : tarTable.getFks().values()) {
						if (fk.getCols().contains(colName)) {
							fk.getCols().remove(colName);
						}
					}
					DdScript.handleColumnModify(sychSql.getSql(DbSychSqlType.modifyColumn), table, col);
				}
				//check def
				if (!col.isIdentity()) {
					boolean defChange = false;
					if (!col.getDefValue().isEmpty()) {
						if ("numeric".equals(myType) || "decimal".equals(myType)) {
							//special 2.00=2
							try {
								Double tarNum = ConvertLib.toDouble(tarCol.getDefValue());
								Double srcNum = ConvertLib.toDouble(col.getDefValue());
								if (tarCol.getDefName().isEmpty() || tarNum.compareTo(srcNum) != 0) {
									defChange = true;
								}
							} catch (Exception e2) {
								defChange = true;
							}
						} else if (myType.equals("bit")) {
							//b'1' = 1; b'0' =0; but db value is "b'0'"
							if (!("b'" + col.getDefValue() + "'").equals(tarCol.getDefValue())) {
								defChange = true;
							}
						} else if ("datetime".equals(col.getType()) || "timestamp".equals(col.getType())) {
							if ("NOW()".equals(col.getDefValue())) {
								if (!"NOW()".equals(tarCol.getDefValue())) {
									defChange = true;
								}
							} else {
								try {
									Date tarDate = DateLib.createDateWithFormat(tarCol.getDefValue(),
											"yyyy-MM-dd HH:mm:ss");
									Date srcDate = DateLib.createDateWithFormat(col.getDefValue(),
											"yyyyMMdd");
									if (!DateLib.isEqualsDate(tarDate, srcDate)) {
										defChange = true;
									}
								} catch (Exception e) {
									defChange = true;
								}
							}
						} else if (!col.getDefValue().equals(tarCol.getDefValue())) {
							defChange = true;
						}
					}
					// A changed default is removed, then re-added; datetime and timestamp get a
					// column modify instead of an add-default.
					if (defChange) {
						DdScript.handleDefRemove(sychSql.getSql(DbSychSqlType.removeDef), table, tarCol);
						// datetime, timestamp 用 modify column 修改默认值
						if (!("datetime".equals(col.getType()) || "timestamp".equals(col.getType()))) {
							DdScript.handleDefAdd(sychSql.getSql(DbSychSqlType.addDef), table, col);
						} else {
							DdScript.handleColumnModify(sychSql.getSql(DbSychSqlType.modifyColumn), table, col);
						}
					}
				}
			}
		}
		//check table's col,unused
		for (TableColumn tarCol : tarTable.getCols().values()) {
			String colName = tarCol.getName();
			TableColumn col = table.getCols().get(colName);
			if (col == null) {
				for (TableIndex index : tarTable.getIndexs().values()) {
					if (index.getCols().contains(colName)) {
						index.getCols().remove(colName);
					}
				}
				for (TableIndex uk : tarTable.getUks().values()) {
					if (uk.getCols().contains(colName)) {
						uk.getCols().remove(colName);
					}
				}
				for (TableFk fk : tarTable.getFks().values()) {
					if (fk.getCols().contains(colName)) {
						fk.getCols().remove(colName);
					}
				}
				sychSql.getSql(DbSychSqlType.dbMoreCol).append(tarTable.getName()).append(".").append(colName)
						.append("\n");
			}
		}
		//check table's pk
		if (table.getPkName().isEmpty()) {
			DdScript.handlePkRemove(sychSql.getSql(DbSychSqlType.removePk), tarTable);
		} else if (!table.getPk().equals(tarTable.getPk())) {
			DdScript.handlePkRemove(sychSql.getSql(DbSychSqlType.removePk), tarTable);
			DdScript.handlePkAdd(sychSql.getSql(DbSychSqlType.createPk), table);
		}
		//check table's uk
		for (TableIndex tarUk : tarTable.getUks().values()) {
			TableIndex uk = table.getUks().get(tarUk.getName());
			if (uk == null) {
				DdScript.handleUkRemove(sychSql.getSql(DbSychSqlType.removeUk), table, tarUk);
			}
		}
		for (TableIndex uk : table.getUks().values()) {
			TableIndex tarUk = tarTable.getUks().get(uk.getName());
			if (tarUk == null) {
				DdScript.handleUkAdd(sychSql.getSql(DbSychSqlType.createUk), table, uk);
			} else if (!ListLib.isSame(uk.getCols(), tarUk.getCols())) {
				DdScript.handleUkRemove(sychSql.getSql(DbSychSqlType.removeUk), table, uk);
				DdScript.handleUkAdd(sychSql.getSql(DbSychSqlType.createUk), table, uk);
			}
		}
		//check table's index
		for (TableIndex tarInd : tarTable.getIndexs().values()) {
			TableIndex ind = table.getIndexs().get(tarInd.getName());
			if (ind == null) {
				DdScript.handleIndexRemove(sychSql.getSql(DbSychSqlType.removeIndex), tarTable, tarInd);
			}
		}
		for (TableIndex ind : table.getIndexs().values()) {
			TableIndex tarInd = tarTable.getIndexs().get(ind.getName());
			if (tarInd == null) {
				DdScript.handleIndexAdd(sychSql.getSql(DbSychSqlType.createIndex), table, ind);
			} else if (!ListLib.isSame(ind.getCols(), tarInd.getCols())) {
				DdScript.handleIndexRemove(sychSql.getSql(DbSychSqlType.removeIndex), table, ind);
				DdScript.handleIndexAdd(sychSql.getSql(DbSychSqlType.createIndex), table, ind);
			}
		}
		//check table's fk, many to one (main) ->one(bak), if one data in main not exist in bak ,will fail to recreat
		//add data to make sure fk relationship enabled.
		for (TableFk tarFk : tarTable.getFks().values()) {
			TableFk fk = table.getFks().get(tarFk.getName());
			if (fk == null) {
				//fk diff name
				if (tarFk.getName().contains("udf")) {
					DdScript.handleFkRemove(sychSql.getSql(DbSychSqlType.removeUdfFk), tarTable, tarFk);
				} else {
					DdScript.handleFkRemove(sychSql.getSql(DbSychSqlType.removeFk), tarTable, tarFk);
				}
			}
		}
		// A missing foreign key resolves its referenced table as in handleNewTable, though the
		// dictionary fallback here uses the bare name, and queues a one-row insert before adding
		// the key. A key with equal columns, referenced columns and table is left alone. Any other
		// key is dropped and re-added with the flag set to true, and the returned rollback SQL is
		// kept for the callers to run if execution fails.
		for (TableFk fk : table.getFks().values()) {
			TableFk tarFk = tarTable.getFks().get(fk.getName());
			if (tarFk == null) {
				String refTableName = "";
				if (!(tarTable.getSchema() == null || tarTable.getSchema().isEmpty())) {
					refTableName = table.getSchema() + "." + fk.getRefTable();
				} else {
					refTableName = fk.getRefTable();
				}
				SychTableInfo refTable = src.getTable(refTableName);
				if (refTable == null) {
					DdTable ddTable = CawGlobal.getDDTable(fk.getRefTable());
					if (ddTable != null && !ddTable.isVirtual()) {
						refTable = TableInfoLib.genSychTable(dbName, ddTable);
					}
				}
				if (refTable == null) {
					continue;
				}
				DdScript.handleInsertOne(sychSql.getSql(DbSychSqlType.insertOneRow), refTable);
				DdScript.handleFkAdd(sychSql, table, fk, false);
			} else if (ListLib.isSame(fk.getCols(), tarFk.getCols()) && ListLib.isSame(fk.getRefCols(), tarFk.getRefCols())
					&& fk.getRefTable().equals(tarFk.getRefTable())) {
				continue;
			} else {
				DdScript.handleFkRemove(sychSql.getSql(DbSychSqlType.removeFk), table, fk);
				String refTableName = "";
				if (!(tarTable.getSchema() == null || tarTable.getSchema().isEmpty())) {
					refTableName = table.getSchema() + "." + fk.getRefTable();
				} else {
					refTableName = fk.getRefTable();
				}
				SychTableInfo refTable = src.getTable(refTableName);
				if (refTable != null) {
					DdScript.handleInsertOne(sychSql.getSql(DbSychSqlType.insertOneRow), refTable);
				}
				String rbSql = DdScript.handleFkAdd(sychSql, table, fk, true);
				if (!StringLib.isEmpty(rbSql)) {
					sychSql.rollbackDmlInfo.add(rbSql);
				}
			}
		}
	}

	// With tables null every dictionary entry is used; otherwise only listed names found in dds,
	// and unknown names are skipped. Each non-virtual table yields its main table; unless
	// onlyInMain, also its version table; and with needBak, also its backup table.
	private DbStruInfo genDdStru(String dbName, Collection<String> tables, Map<String, DdTable> dds) {
		DbStruInfo struInfo = new DbStruInfo();
		if (tables != null) {
			for (String tableName : tables) {
				DdTable ddTable = dds.get(tableName);
				if (ddTable != null && !ddTable.isVirtual()) {
					struInfo.addTable(TableInfoLib.genSychTable(dbName, ddTable));
					if (!ddTable.isOnlyInMain()) {
						struInfo.addTable(TableInfoLib.genVerSychTable(dbName, ddTable));
						if (ddTable.isNeedBak()) {
							struInfo.addTable(TableInfoLib.genBakSychTable(dbName, ddTable));
						}
					}
				}
			}
		} else {
			for (DdTable ddTable : dds.values()) {
				if (ddTable.isVirtual()) {
					continue;
				}
				struInfo.addTable(TableInfoLib.genSychTable(dbName, ddTable));
				if (!ddTable.isOnlyInMain()) {
					struInfo.addTable(TableInfoLib.genVerSychTable(dbName, ddTable));
					if (ddTable.isNeedBak()) {
						struInfo.addTable(TableInfoLib.genBakSychTable(dbName, ddTable));
					}
				}
			}
		}
		return struInfo;
	}

	// First refreshes the three bookkeeping tables with a null structure; a failure is logged and
	// the method goes on. It then writes each remaining file's text into viewSqlStr under its
	// name, one batch per kind, which fillterSqlFileInfo compares against on the next start. Each
	// batch failure is logged on its own.
	private void FixVfpInfo(String dbName, DbSychSql sychSql) {
		if (sychSql == null) {
			return;
		}
		try {
			String viewFix = VfpScript.iiViewInfo(dbName, null);
			CawDs.runUpdate(viewFix);

			viewFix = VfpScript.iiProcInfo(dbName, null);
			CawDs.runUpdate(viewFix);

			viewFix = VfpScript.iiFuncInfo(dbName, null);
			CawDs.runUpdate(viewFix);
		} catch (Exception e) {
			CawLog.logException(e);
		}
		if (sychSql.views.isEmpty() && sychSql.funcs.isEmpty() && sychSql.procs.isEmpty()) {
			return;
		}
		try (Connection conn = CawDs.getConnection()) {
			conn.setAutoCommit(true);
			if (!sychSql.views.isEmpty()) {
				String sql = "update iiviewinfo set viewSqlStr = ? where viewname = ?;";
				try (PreparedStatement stmt = CawDs.prepareStatement_Conn(conn, sql)) {
					for (SychSqlFile fs : sychSql.views.values()) {
						stmt.setString(1, fs.fileStr);
						stmt.setString(2, fs.name);
						stmt.addBatch();
					}
					stmt.executeBatch();
				} catch (Exception e) {
					CawLog.logException(e);
				}
			}
			if (!sychSql.funcs.isEmpty()) {
				String sql = "update iifuncinfo set viewSqlStr = ? where viewname = ?;";
				try (PreparedStatement stmt = CawDs.prepareStatement_Conn(conn, sql)) {
					for (SychSqlFile fs : sychSql.funcs.values()) {
						stmt.setString(1, fs.fileStr);
						stmt.setString(2, fs.name);
						stmt.addBatch();
					}
					stmt.executeBatch();
				} catch (Exception e) {
					CawLog.logException(e);
				}
			}
			if (!sychSql.procs.isEmpty()) {
				String sql = "update iiprocinfo set viewSqlStr = ? where viewname = ?;";
				try (PreparedStatement stmt = CawDs.prepareStatement_Conn(conn, sql)) {
					for (SychSqlFile fs : sychSql.procs.values()) {
						stmt.setString(1, fs.fileStr);
						stmt.setString(2, fs.name);
						stmt.addBatch();
					}
					stmt.executeBatch();
				} catch (Exception e) {
					CawLog.logException(e);
				}
			}
		} catch (SQLException e) {
			CawLog.logException(e);
		}
	}

	/*
	 * read table, column, pk, uk, index and fk structure from db;
	 * for all tables (tables == null) also trigger, view, procedure and function
	 */
	private DbStruInfo getDbStru(String dbName, Connection conn, Collection<String> tables) {
		DbStruInfo struInfo = new DbStruInfo();
		String sql = null;
		SqlTable info = null;
		CawLog.info("get db table.list");
		// The schema comes from schName only when dbName is empty; otherwise every table gets
		// dbName.
		sql = DdScript.getTable(dbName, tables);
		info = CawDs.getConnSqlTable(sql, conn);
		if (info != null) {
			for (int i = 1; i <= info.size(); i++) {
				SychTableInfo table = new SychTableInfo();
				table.setName(info.getString(i, "name"));
				if (StringLib.isEmpty(dbName)) {
					table.setSchema(info.getString(i, "schName"));
				} else {
					table.setSchema(dbName);
				}
				struInfo.addTable(table);
			}
		}
		CawLog.info("get db table.stru(col+def)");
		sql = DdScript.getTableCol(dbName, tables);
		info = CawDs.getConnSqlTable(sql, conn);
		if (info != null) {
			for (int i = 1; i <= info.size(); i++) {
				SychTableInfo table = struInfo.getTable(info.getString(i, "tableName"));
				if (table != null) {
					TableColumn col = new TableColumn();
					col.setName(info.getString(i, "name"));
					// The database type names are normalised to dictionary names: decimal becomes
					// numeric with precision and scale, varchar and nvarchar keep max_length,
					// unsigned int becomes int_unsigned and tinyint becomes boolean.
					String type = info.getString(i, "type");
					col.setType(type);
					col.setAllowNull(ConvertLib.toBoolean(info.getInteger(i, "is_nullable")));
					col.setIdentity(ConvertLib.toBoolean(info.getInteger(i, "is_identity")));
					if ("numeric".equals(type) || "decimal".equals(type)) {
						col.setType("numeric");
						col.setLength(ConvertLib.toInteger(info.getLong(i, "precision")));
						col.setDecimal(ConvertLib.toInteger(info.getLong(i, "scale")));
					} else if ("varchar".equals(type) || "nvarchar".equals(type)) {
						col.setLength(ConvertLib.toInteger(info.getLong(i, "max_length")));
					} else if ("int".equals(type)) {
						if (ConvertLib.toBoolean(info.getInteger(i, "unsigned_type"))) {
							col.setType("int_unsigned");
						}
					} else if ("tinyint".equals(type)) {
						col.setType("boolean");
					}
					col.setDefName(info.getString(i, "defName"));
					// One or two wrapping parentheses are stripped from defaults: "(100)" has '1'
					// as its second character, so xkh stays 1 and gives "100"; "((0))" gives xkh 2
					// and "0".
					String def = info.getString(i, "def");
					if (!def.isEmpty()) {
						if (def.charAt(0) == '(' && def.charAt(def.length() - 1) == ')') {
							int xkh = 1;
							if (def.charAt(1) == '(' && def.charAt(def.length() - 2) == ')') {
								xkh = 2;
							}
							def = def.substring(xkh, def.length() - xkh);
						} //(100) decimal
						col.setDefValue(def);
					}
					table.addCol(col);
				}
			}
		}
		CawLog.info("get db table.pk+uk");
		sql = DdScript.getTablePkUk(dbName, tables);
		info = CawDs.getConnSqlTable(sql, conn);
		if (info != null) {
			for (int i = 1; i <= info.size(); i++) {
				SychTableInfo table = struInfo.getTable(info.getString(i, "tableName"));
				if (table != null) {
					String myType = info.getString(i, "myType");
					String name = info.getString(i, "name");
					String col = info.getString(i, "column");
					// Rows come one per key column. Unique keys gather their columns by name,
					// while each other row sets the pk name and pk column, so the last such row of
					// a table is what remains.
					if ("UNIQUE".equals(myType)) {
						TableIndex uk = table.getUks().get(name);
						if (uk == null) {
							uk = new TableIndex();
							uk.setName(name);
							table.getUks().put(name, uk);
						}
						uk.addCol(col);
					} else {
						table.setPkName(name);
						table.setPk(col);
					}
				}
			}
		}
		CawLog.info("get db table.index");
		sql = DdScript.getTableIndex(dbName, tables);
		info = CawDs.getConnSqlTable(sql, conn);
		if (info != null) {
			// Index rows are likewise grouped by index name, with columns added in row order.
			for (int i = 1; i <= info.size(); i++) {
				SychTableInfo table = struInfo.getTable(info.getString(i, "tableName"));
				if (table != null) {
					String name = info.getString(i, "name");
					String col = info.getString(i, "column");
					TableIndex index = table.getIndexs().get(name);
					if (index == null) {
						index = new TableIndex();
						index.setName(name);
						table.getIndexs().put(name, index);
					}
					index.addCol(col);
				}
			}
		}
		CawLog.info("get db table.fk");
		sql = DdScript.getTableFk(dbName, tables, "");
		info = CawDs.getConnSqlTable(sql, conn);
		if (info != null) {
			for (int i = 1; i <= info.size(); i++) {
				SychTableInfo table = struInfo.getTable(info.getString(i, "tableName"));
				if (table != null) {
					String name = info.getString(i, "name");
					TableFk fk = table.getFks().get(name);
					if (fk == null) {
						fk = new TableFk();
						fk.setName(name);
						// In full mode, a referenced table present in the structure supplies its
						// stored name. Otherwise any prefix before the last dot is cut, so
						// "mydb.customer" becomes "customer".
						SychTableInfo refTable = struInfo.getTable(info.getString(i, "refTable"));
						if (refTable != null && tables == null) {
							fk.setRefTable(refTable.getName());
						} else {
							String refTableName = info.getString(i, "refTable");
							int ind = refTableName.lastIndexOf('.');
							if (ind > 0) {
								refTableName = refTableName.substring(ind + 1);
							}
							fk.setRefTable(refTableName);
						}
						table.getFks().put(name, fk);
					}
					String col = info.getString(i, "column");
					String refCol = info.getString(i, "refCol");
					fk.getCols().add(col);
					fk.getRefCols().add(refCol);
				}
			}
		}
		//table means sysch table, so not need to get trigger
		if (tables != null) {
			return struInfo;
		}
		CawLog.info("get db Trigger");
		sql = DdScript.getTrigger();
		info = CawDs.getConnSqlTable(sql, conn);
		if (info != null) {
			for (int i = 1; i <= info.size(); i++) {
				String name = info.getString(i, "name");
				String definition = info.getString(i, "definition");
				struInfo.addTrigger(name, definition);
			}
		}
		//view procedure function
		try {
			String viewFix = VfpScript.iiViewInfo(dbName, struInfo);
			String procFix = VfpScript.iiProcInfo(dbName, struInfo);
			String funcFix = VfpScript.iiFuncInfo(dbName, struInfo);

			try (Statement stat = CawDs.createStatement_Conn(conn)) {
				CawDs.execute_Stat(stat, "\n" + viewFix + "\n" + procFix + "\n" + funcFix);
			}
		} catch (Exception e) {
			CawLog.logException(e);
		}
		sql = VfpScript.getVFP(dbName);
		info = CawDs.getConnSqlTable(sql, conn);
		Date now = DateLib.getCurTime();
		if (info != null) {
			// Only in debug mode are objects changed within caw.database.updateProcHours hours
			// flagged modifying, which keeps fileStrUpdate from overwriting them. With 4 hours
			// set, an object changed 2 hours ago is flagged; outside debug checkHours is 0 and
			// nothing is flagged.
			int checkHours = 0;
			if (CawLib.isApDebug()) {
				checkHours = ConvertLib.toInteger(CawLib.getConfig("caw.database.updateProcHours"));
			}
			for (int i = 1; i <= info.size(); i++) {

				String name = info.getString(i, "name");
				String type = info.getString(i, "type");
				String definition = info.getString(i, "definition");
				String viewSqlStr = info.getString(i, "viewSqlStr");
				long hours = DateLib.dateDiff(ConvertLib.toDate(info.getValue(i, "myDate"), Date.class), now, DatePart.Hour);

				DbFileSql dfsql = new DbFileSql();
				dfsql.name = name;
				if (checkHours > 0 && hours < checkHours) {
					dfsql.modifying = true;
				}
				dfsql.definition = definition;
				dfsql.viewSqlStr = viewSqlStr;
				// Type codes V, FN and P go to views, functions and procedures; any other code is
				// ignored.
				if ("V".equals(type)) {
					struInfo.addView(name, dfsql);
				} else if ("FN".equals(type)) {
					struInfo.addFunc(name, dfsql);
				} else if ("P".equals(type)) {
					struInfo.addProc(name, dfsql);
				}
			}
		}
		return struInfo;
	}

	@Override
	public boolean sychTable(Collection<String> tables) {
		// Passes a null database name, so sysch_table reads the current database and uses the
		// global dictionary.
		return sychTable(null, tables, null);
	}

	@Override
	public boolean sychTable(String pool_Name, Collection<String> tables, String dbName) {
		// Any exception from the table sync is reported as false.
		try {
			return sysch_table(tables, dbName);

		} catch (Exception e) {
			return false;
		}
	}

	private boolean sysch_table(Collection<String> tables, String dbName) throws Exception {
		if (tables == null || tables.isEmpty()) {
			CawLog.log(Level.INFO, "tableName name is Empty!!");
			return false;
		} else {
			Map<String, DdTable> dds = null;
			// An empty dbName means the connection's current database with the global dictionary;
			// a given dbName uses DataMaskLib.getFileDDTables instead.
			if (StringLib.isEmpty(dbName)) {
				SqlTable dbInfo = CawDs.getSqlResult(DdScript.getDbName());
				if (dbInfo == null || dbInfo.size() <= 0) {
					CawLog.log(Level.INFO, "database name is not Exist!!");
					return false;
				}
				dbName = dbInfo.getString(1, "name");
				dds = CawGlobal.getDDTables();
			} else {
				dds = DataMaskLib.getFileDDTables();
			}
			return sychTable(tables, dbName, dds);
		}
	}

	@Override
	public boolean sychTable(Collection<String> tables, String dbName, Map<String, DdTable> ddTableMap)
			throws Exception {
		// Unlike sych_DB, this path takes no cawinfo lock and reads no views or procedures;
		// genSychSql still renames v_ tables and reports extra tables among those read.
		DbStruInfo src = genDdStru(dbName, tables, ddTableMap);

		Connection conn = CawDs.getConnection();
		DbStruInfo tar = getDbStru(dbName, conn, tables);
		SQLException myExp = null;
		DbSychSql sychSql = genSychSql(dbName, src, tar, false);
		List<DbSychSqlStr> sqls = sychSql.toRunSqlArray();
		// Each statement gets its own Statement; the first SQLException stops the rest, triggers
		// the rollback statements with their errors ignored, and is rethrown once the connection
		// is closed.
		if (sqls != null && sqls.size() > 0) {
			for (DbSychSqlStr sqlstr : sqls) {
				try (Statement stat = CawDs.createStatement_Conn(conn)) {
					CawLog.info(sqlstr.sql);
					CawDs.execute_Stat(stat, sqlstr.sql);
				} catch (SQLException sqlExp) {
					myExp = sqlExp;
					break;
				}
			}
			if (myExp != null && !sychSql.rollbackDmlInfo.isEmpty()) {
				for (String rbSql : sychSql.rollbackDmlInfo) {
					try {
						CawDs.runUpdate(rbSql);
					} catch (Exception e2) {
					}
				}
			}
		}
		try {
			conn.close();
		} catch (Exception e) {
		}
		if (myExp != null) {
			throw myExp;
		} else if (tables != null && tables.size() > 0) {
			//reset fk col strings of the synchronized tables
			for (String tn : tables) {
				DdTable dt = ddTableMap.get(tn);
				if (dt != null) {
					dt.setFkColStrs(null);
				}
			}
		}
		return true;
	}

	// Only names starting with v_ change: they get "del", 6 random characters and "_" in front, so
	// v_order becomes del plus six random characters plus "_v_order".
	private String getVTableName(String tableName) {
		if (tableName.startsWith("v_")) {
			tableName = "del" + StringLib.randomStr(6) + "_" + tableName;
		}
		return tableName;
	}

	// Queues the RENAME under renameVTable and changes the in-memory name, so later lookups by the
	// old v_ name no longer find this table.
	private void renameVTable(SychTableInfo table, DbSychSql sychSql) {
		String newName = getVTableName(table.getName());
		CawLog.info("rename table " + table.getName() + " as " + newName);
		DdScript.renameVTable(sychSql.getSql(DbSychSqlType.renameVTable), table, newName);
		table.setName(newName);
	}

}
