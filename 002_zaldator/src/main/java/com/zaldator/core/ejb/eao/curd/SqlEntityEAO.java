/*
 * Creates, reads, saves and deletes a module's entity, which is one main-table row plus rows in
 * each sub table configured on the module, using table metadata from CawGlobal and per-table
 * create/read/update/delete flags. saveEntity sends a main row whose primary key is 0 to
 * insertOneEntity and any other row to updateEntity. Those two and deleteEntity run
 * caller-supplied SQL before and after the change, then the transactional checkers, and commit
 * only a connection they opened themselves. Reads build one multi-statement SQL string and match
 * its result sets by position to a parallel list of table names. Failures are appended to the
 * param as CheckMsg entries while the method returns null, 0 or false.
 */
package com.zaldator.core.ejb.eao.curd;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.CheckerLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.ejb.lib.EaoLib;
import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udflogic.UdfLogicLib;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SqlEntityEAOLocal.class)
public class SqlEntityEAO implements SqlEntityEAOLocal {

	/**
	 * Pool connection source for the write paths, obtained through getConnection(DsType.Caw,
	 * poolName). Reads go through CawDs.getConnection instead.
	 */
	@EJB(name = "dsDataSourceEJB")
	DsConnectionLocal dsEJB;
	/**
	 * Static, so it is shared by every bean instance: the module whose SQL was last logged in
	 * full.
	 */
	private static String preActionEntity = null;
	/**
	 * Throttles SQL logging together with preActionEntity. A full log sets the count to 128, and
	 * each later call for the same module decrements it and skips the full log while it is still
	 * >= 0. The count runs 128, 127, ..., 0, -1, so 129 calls are skipped and the 130th logs again
	 * and resets it. A call for another module logs at once.
	 */
	private static int actionEntityCount = 0;

	/**
	 * Builds a new entity for the module by running the select SQL from
	 * EntityLib.getSelectTableSql for the main table and for each create-enabled sub table in one
	 * batch. Result set 0 becomes the main data and the rest become sub data, keyed by table name.
	 */
	@Override
	public SqlEntity newEntity(SeCreateParam param) {
		Module module = param.getModuleInfo();
		if(module == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "module == null"));
			return null;
		}
		// The main table must be present in the module's table map and flagged for create,
		// otherwise CawError.MODULE_CREATE is reported.
		if (module.getTable().get(module.getMainTable()) == null || !module.getTable().get(module.getMainTable()).isCreate()) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.MODULE_CREATE, module.getName()));
			return null;
		}

		DdTable table = CawGlobal.getDDTable(module.getMainTable());
		if (table == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "can't found table " + module.getMainTable()));
			return null;
		}
		SqlEntity sqlEntity = new SqlEntity();

		// The false argument asks for the base table name rather than the mirror name, as
		// getLoadEntitySql shows by passing its mir flag in this position.
		String tableName = TableInfoLib.getTableName(module.getMainTable(), null, false);
		StringBuilder sb = new StringBuilder();
		sb.append(EntityLib.getSelectTableSql(tableName, table));
		// tnList records the table names in the same order as the statements appended to sb. Index
		// i of the returned result sets belongs to tnList.get(i), and index 0 is always the main
		// table.
		List<String> tnList = new ArrayList<>();
		tnList.add(module.getMainTable());

		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			if (module.getMainTable().equals(entry.getKey())) {
				continue;
			}
			MdTable mdTable = entry.getValue();
			if (!mdTable.isCreate()) {
				continue;
			}
			tableName = TableInfoLib.getTableName(mdTable.getName(), null, false);
			table = CawGlobal.getDDTable(mdTable.getName());
			sb.append(EntityLib.getSelectTableSql(tableName, table));
			// The space separates this sub-table statement from the next one appended.
			sb.append(" ");
			tnList.add(mdTable.getName());
		}
		// Read-only work, so nothing is committed. Try-with-resources closes the statement and the
		// connection even on early return.
		try (Connection conn = CawDs.getConnection()) {
			CawLog.info(sb.toString());
			try (PreparedStatement prepStmt = CawDs.prepareStatement_Conn(conn, sb.toString())){
				List<SqlTable> tableList=CawDs.getSqlTable(prepStmt);
				if (tableList == null || tableList.isEmpty()) {
					param.appendCheckMsg(CheckMsgLib.createMsg(CawError.SQL_EXCEPTION, "can't load data! " + module.getMainTable()));
					return null;
				}
				// Walks tnList rather than tableList, so every appended statement is expected to
				// yield one result set.
				for (int i = 0; i < tnList.size(); i++) {
					SqlTable sqlTable = tableList.get(i);
					MdTable mdTable = module.getTable().get(tnList.get(i));
					if (mdTable != null) {
						if (i == 0) {
							sqlEntity.setModuleType(param.getModule());
							sqlEntity.setMainData(sqlTable);
							sqlEntity.setMainTableName(module.getMainTable());
						} else {
							sqlEntity.getSubDatas().put(tnList.get(i), sqlTable);
						}
					}
				}
			}
		}
		catch(Exception e) {
			CawLog.logException(e);
			param.appendCheckMsg(CheckMsgLib.createExcepMsg(e, null));
			return null;
		}
		
		return sqlEntity;
	}

	/**
	 * Inserts the main row and returns its generated id, or 0 on any failure. Steps in order:
	 * before-SQL, the insert with id retrieval, an optional UDF afterSave update, the sub-row
	 * inserts, the SAVE checkers, after-SQL, then a commit when the connection is owned here.
	 */
	private long insertOneEntity(SeSaveParam param, Module module, DdTable table, SqlTable mainData, Connection conn) {
		MdTable mainMdTable = module.getTable().get(module.getMainTable());
		// The create flag is checked, and a refusal is reported with CawError.MODULE_UPDATE.
		if (mainMdTable == null || !mainMdTable.isCreate()) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.MODULE_UPDATE, module.getName()));
			return 0L;
		}
		String tableName = TableInfoLib.getTableName(table, null, false);
		StringBuffer sb = new StringBuffer();
		sb.append(EntityLib.getInsertTableSql(tableName, table, mainData));
		sb.append(" ");
		// The trailing select runs on the same connection right after the insert, so its result
		// set carries the id the insert generated in column createId.
		sb.append("select last_insert_id() as createId;");

		// Stays -1 only if the first result set is null. 0 means the insert produced no id.
		long entityId = -1;
		// keepTran is true for a caller-supplied connection: this method then never commits or
		// closes it. A rollback through stopTran still reaches that connection on failure.
		boolean keepTran = false;
		if (conn != null) {
			keepTran = true;
		}
		else {
			// An owned connection gets auto-commit off, so every statement below forms one
			// transaction. A failure to switch is ignored, and the connection keeps its default
			// mode.
			conn = dsEJB.getConnection(DsType.Caw, param.getPoolName());
			try {
				conn.setAutoCommit(false);
			} catch (Exception e) {
			}
		}
		PreparedStatement prepStmt = null;
		try {
			// The entity id passed is 0 because no row exists yet.
			CheckMsg msg = runSqlBefore(conn, param.getSqlBeforeDtos(), param, module, 0L);
			if (msg != null && !msg.isPass()) {
				param.appendCheckMsg(msg);
				return 0L;
			}

			// The legacy string list from getSqlBefore runs here through runSqlAfter_old, which
			// skips empty strings.
			msg = runSqlAfter_old(conn, param.getSqlBefore(), module, 0L);
			if (msg != null && !msg.isPass()) {
				param.appendCheckMsg(msg);
				return 0L;
			}

			prepStmt = CawDs.prepareStatement_Conn(conn, sb.toString());

			// iRev holds the revision written for the main row and reused for the sub rows. j is
			// the 1-based JDBC parameter index and advances only for columns that are bound. The
			// binding therefore follows the iteration order of table.getColumn().
			int iRev = 0;
			int j = 0;
			for (DdColumn col : table.getColumn().values()) {
				// A non-empty fieldsName limits binding to the listed columns. A null or empty
				// fieldsName binds every non-identity column.
				if (((mainData.getFieldsName()!=null)&&(!mainData.getFieldsName().isEmpty())) && (!mainData.getFieldsName().contains(col.getName()))) {
					continue;
				}
				if (col.isIdentity())
					continue;
				Object value = mainData.getValue(1, col.getName());
				// Null defaults: a String column that disallows null gets "", and a Date column
				// always gets DateLib.getEmptyTime(). Other types stay null.
				if (value == null) {
					if (String.class.equals(col.getJavaType())) {
						if (!col.isAllowNull()) {
							value = "";
						}
					} else if (Date.class.equals(col.getJavaType())) {
						value = DateLib.getEmptyTime();
					}
				}
				j++;
				// A record starts at revision 1. A supplied iRev of 0 becomes 1, and any other
				// value, for example 5, is kept.
				if ("iRev".equals(col.getName())) {
					if (value.equals(0)) {
						iRev = 1;
					} else {
						iRev = (int) value;
					}					
					prepStmt.setObject(j, iRev);
				} else{
					prepStmt.setObject(j, value);
				}
			}
			CawLog.info("insert table " + tableName);
			// The first result set is the createId row from the trailing select.
			List<SqlTable> tableList = CawDs.getSqlTable(prepStmt);

			prepStmt.close();

			if (tableList == null || tableList.isEmpty()) {
				stopTran(conn);
				param.appendCheckMsg(CheckMsgLib.createMsg(CawError.SQL_EXCEPTION, "can't insert data(size=0)! " + module.getMainTable()));
				return 0L;
			}
			SqlTable result = tableList.get(0);
			if (result != null) {
				entityId = ConvertLib.toLong(result.getValueNum(1, "createId"));
			}
			// No generated id means nothing usable was inserted, so the transaction is rolled
			// back.
			if(entityId==0) {
				stopTran(conn);
				param.appendCheckMsg(CheckMsgLib.createMsg(CawError.SQL_EXCEPTION, "can't insert data(id=0)! " + module.getMainTable()));
				return 0L;
			}
			
			// When the module has a UDF afterSave update, the new id is set first so the UDF sees
			// it. A copy of the main data is taken, and the UDF runs on the entity. Columns it
			// changed are then written back to the new row with a parameterised update.
			if (UdfLogicLib.existUpdateAfterSave(module.getName())) {
				mainData.setLong(1, "id", entityId);
				SqlTable oldMainData = mainData.genCopy();
				UdfLogicLib.runUdfUpdate(param.getSqlEntity(), module.getName(), "afterSave");

				// hpk is null, so genDiff runs in main-table mode and always adds lastModifyDate
				// and iRev (as 0); they are removed below with id. Example: if the UDF changed
				// only one column, one update with one placeholder is issued.
				Map<String, Object> diffMap = genDiff(oldMainData, mainData, table, 1, 1, 0, null);
				diffMap.remove("id"); // ignore id
				diffMap.remove("iRev");
				diffMap.remove("lastModifyDate");

				if(!diffMap.isEmpty()){
					String updateSql = getUpdateSql(diffMap, table, tableName, entityId);
					prepStmt = CawDs.prepareStatement_Conn(conn, updateSql);
					int i = 0;
					// Placeholders are bound in diffMap's iteration order, which is the order
					// getUpdateSql used for the same unchanged map.
					for (Map.Entry<String, Object> entry : diffMap.entrySet()) {
						i++;
						prepStmt.setObject(i, entry.getValue());
					}
					prepStmt.execute();
					prepStmt.close();			
					CawLog.info("udf update header cols: " + updateSql);			
				}
			}
			
			// Sub rows get the new id in their parent-key column and the same iRev as the main
			// row.
			insertSubData(conn, entityId, module, param.getSqlEntity(), iRev);

			// The stored id and iRev are written back into the caller's main data so the checkers
			// and the caller see them.
			mainData.setLong(1, "id", entityId);
			mainData.setInteger(1, "iRev", iRev);
			// The checkers run on the same connection, so they see the uncommitted rows. A failed
			// check is recorded on param, and the rollback follows.
			CheckerLib.runTranChecker(param, CheckType.SAVE, CheckRange.SAVING, conn);
			if (!param.isPass()) {
				stopTran(conn);
				return 0L;
			}
			msg = runSqlAfter(conn, param.getSqlAfterDtos(), param, module, 0L);
			if (msg != null && !msg.isPass()) {
				stopTran(conn);
				param.appendCheckMsg(msg);
				return 0L;
			}
			msg = runSqlAfter_old(conn, param.getSqlAfter(), module, 0L);
			if (msg != null && !msg.isPass()) {
				stopTran(conn);
				param.appendCheckMsg(msg);
				return 0L;
			}

			if(!keepTran) {
				conn.commit();
			}
		}      
		catch (Exception e) {
			CawLog.logException(e);
			// A foreign-key violation message is parsed into a structured check message. Any other
			// exception gets a generic one.
			CheckMsg excepMsg = getSqlFkException(e, module, 0L);
			if(excepMsg == null) {
				excepMsg = CheckMsgLib.createExcepMsg(e, null);
			}
			stopTran(conn);
			param.appendCheckMsg(excepMsg);			
			return 0L;
		}
		finally {
			if (prepStmt != null) {
				try {
					prepStmt.close();
				} catch (Exception e1) {
				}
			}
			// Only an owned connection is closed. A caller's connection stays open for the caller
			// to commit.
			if(conn != null && !keepTran) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
		return entityId;
	}

	/**
	 * Batch-inserts every row of each create-enabled sub table, one prepared statement per table.
	 * The parent-key column named by MdTable.getHpk() is forced to hId and the iRev column to
	 * iRev. An SQLException is logged, the open statement is closed, and the exception is rethrown
	 * so the caller rolls back.
	 */
	private void insertSubData(Connection conn, long hId, Module module, SqlEntity sqlEntity, int iRev) throws SQLException {
		PreparedStatement insertStmt = null;
		try {
			for (Map.Entry<String, SqlTable> entry : sqlEntity.getSubDatas().entrySet()) {
				SqlTable sqlTable = entry.getValue();
				// An empty sub table produces no statement at all.
				if(sqlTable.size() == 0)
					continue;
				MdTable mdTable = module.getTable().get(entry.getKey());
				if (mdTable == null || !mdTable.isCreate()) {
					continue;
				}
				DdTable table = CawGlobal.getDDTable(mdTable.getName());
				String tableName = TableInfoLib.getTableName(table, null, false);
				StringBuilder iSb = new StringBuilder();
				iSb.append(EntityLib.getInsertTableSql(tableName, table, sqlTable));
				iSb.append(" ");
				insertStmt = CawDs.prepareStatement_Conn(conn, iSb.toString());
				CawLog.info("insert " + tableName);
				// SqlTable rows are 1-based, so i runs from 1 to size().
				for (int i = 1; i <= sqlTable.size(); i++) {
					int j = 0;
					for (DdColumn col : table.getColumn().values()) {
						if (((sqlTable.getFieldsName()!=null)&&(!sqlTable.getFieldsName().isEmpty())) && (!sqlTable.getFieldsName().contains(col.getName()))) {
							continue;
						}
						if (col.isIdentity()) {
							continue;
						}
						j++;
						// The parent key and iRev always come from the arguments, whatever the sub
						// row holds.
						if (mdTable.getHpk().equals(col.getName())) {
							insertStmt.setObject(j, hId);
						} 
						else if ("iRev".equals(col.getName())) {
							insertStmt.setObject(j, iRev);
						} 
						else {
							Object value = sqlTable.getValue(i, col.getName());
							if (value == null) {
								if (String.class.equals(col.getJavaType())) {
									if (!col.isAllowNull()) {
										value = "";
									}
								} else if (Date.class.equals(col.getJavaType())) {
									value = DateLib.getEmptyTime();
								}
							}
							insertStmt.setObject(j, value);
						}
					}
					insertStmt.addBatch();
				}
				insertStmt.executeBatch();
				// Each table's statement is closed before insertStmt is reassigned for the next
				// table. The catch block only closes the one still open.
				insertStmt.close();
			}
		} catch (SQLException e) {
			CawLog.logException(e);
			if (insertStmt != null) {
				insertStmt.close();
			}
			throw e;
		}
	}

	/**
	 * Loads one entity by id, optionally a mirror row of a given revision, or several entities at
	 * once by batch ids. In batch mode the main rows of all ids share one main SqlTable, and each
	 * sub table holds the rows of all ids.
	 */
	@Override
	public SqlEntity loadEntity(SeReadParam param) {
		Module module = param.getModuleInfo();
		if(module == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "module == null"));
			return null;
		}
		// Either a non-zero entityId or a non-empty batchIds list is required.
		if (param.getEntityId() == 0L && (param.getBatchIds()==null || param.getBatchIds().isEmpty())) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "id = 0"));
			return null;
		}
		if (module.getTable().get(module.getMainTable()) == null || !module.getTable().get(module.getMainTable()).isRead()) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.MODULE_READ, module.getName()));
			return null;
		}

		DdTable table = CawGlobal.getDDTable(module.getMainTable());
		if (table == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "can't found table " + module.getMainTable()));
			return null;
		}
		CawLib.addCurdCount();
		
		List<String> tnList = new ArrayList<>();
		String sql = "";
		// Batch ids take precedence when both batch ids and entityId are given.
		if(param.getBatchIds()!=null && !param.getBatchIds().isEmpty()) {
			sql = loadBatchEntitySql(table, tnList, module, param.getBatchIds());
		}
		else {
			sql = loadEntitySql(table, tnList, module, param.getEntityId(), param.getIrev(), param.isMir());
		}
		Connection conn = null;
		PreparedStatement prepStmt = null;
		SqlEntity sqlEntity = new SqlEntity();
		try {
			conn = CawDs.getConnection();
			prepStmt = CawDs.prepareStatement_Conn(conn, sql);
			// The log throttle described at the static fields: within a run for the same module
			// only the id is logged, not the full SQL.
			if(module.getName().equals(preActionEntity) && (actionEntityCount>=0)) {
				--actionEntityCount;
				CawLog.info("load(id) " + preActionEntity+ " = "+param.getEntityId());
			}
			else {
				preActionEntity = module.getName();
				actionEntityCount = 128;
				CawLog.info(sql);
			}
			
			List<SqlTable> tableList = CawDs.getSqlTable(prepStmt);
			prepStmt.close();
			
			if (tableList == null || tableList.isEmpty()) {
				param.appendCheckMsg(CheckMsgLib.createMsg(CawError.SQL_EXCEPTION, "can't load data! " + module.getMainTable()));
				return null;
			}
			// tnList was filled by getLoadEntitySql in the same order as the statements, so
			// tableList.get(i) belongs to tnList.get(i).
			for (int i = 0; i < tnList.size(); i++) {
				SqlTable sqlTable = tableList.get(i);
				if (i == 0) {
					// An empty main result means no entity. The message shows entityId, which is 0
					// in batch mode.
					if (sqlTable.size() == 0) {
						param.appendCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_FIND_NO_DATA, "can't found data for " + module.getMainTable() + " id = " + param.getEntityId()));
						return null;
					}
					sqlEntity.setModuleType(param.getModule());
					sqlEntity.setMainData(sqlTable);
					sqlEntity.setMainTableName(module.getMainTable());
				} else {
					// Sub rows are sorted in memory by itemNo only when there is more than one
					// row, the itemNo field exists, the sub table has a cpnType and no configured
					// order. A configured order is already applied by the SQL order by.
					if (sqlTable.size() > 1 
							&& sqlTable.isFieldExist("itemNo")) {
						MdTable mdTable = module.getTable().get(tnList.get(i));
						if(StringLib.isNotEmpty(mdTable.getCpnType())
								&& StringLib.isEmpty(mdTable.getOrder())) {
							// sort rows by itemNo when no explicit order is configured
							List<SortField> sortFields = new ArrayList<SortField>();
							SortField sortField = new SortField();
							sortField.setFieldName("itemNo");
							sortFields.add(sortField);
							SqlTableLib.sort(sortFields , sqlTable);
						}
					}
					sqlEntity.getSubDatas().put(tnList.get(i), sqlTable);
				}
			}
		} 
		catch(Exception e) {
			CawLog.logException(e);
			param.appendCheckMsg(CheckMsgLib.createExcepMsg(e, null));
			return null;
		}
		finally {
			if (prepStmt != null) {
				try {
					prepStmt.close();
				} catch (Exception e) {
				}
			}
			if(conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}		

		return sqlEntity;
	}

	/**
	 * Returns the stored iRev of the main row. The result is 0 for a missing module, an id of 0,
	 * an unknown table, a missing row or any exception, so 0 does not tell these cases apart.
	 */
	@Override
	public int getLatestIrev(SeReadParam param) {
		Module module = param.getModuleInfo();
		if(module == null) {
			return 0;
		}
		if (param.getEntityId() == 0L) {
			return 0;
		}

		DdTable table = CawGlobal.getDDTable(module.getMainTable());
		if (table == null) {
			return 0;
		}
		
		String tableName = TableInfoLib.getTableName(table, null, false);
		StringBuffer sb = new StringBuffer();
		sb.append(" select A.id, A.iRev from " + tableName + " as A ");
		// The id is a long, so concatenation yields a numeric literal in the where clause.
		sb.append("where " + "A." + table.getPk() + " = " + param.getEntityId());
		Connection conn = null;
		PreparedStatement prepStmt = null;
		
		try {
			conn = CawDs.getConnection();
			prepStmt = CawDs.prepareStatement_Conn(conn, sb.toString());
			List<SqlTable> tableList = CawDs.getSqlTable(prepStmt);
			prepStmt.close();
			
			if (tableList == null || tableList.isEmpty()) {
				return 0;
			}
			SqlTable sqlTable = tableList.get(0);
			if (sqlTable.size() <= 0) {
				return 0;
			}
			// The iRev column of the first row is read.
			return sqlTable.getInteger(1, "iRev");
		} 
		catch(Exception e) {
			CawLog.logException(e);
			return 0;
		}
		finally {
			if (prepStmt != null) {
				try {
					prepStmt.close();
				} catch (Exception e) {
				}
			}
			if(conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}	
	}

	/**
	 * Single-id form: the iRev filter and the mirror table apply only on this path.
	 */
	private String loadEntitySql(DdTable table, List<String> tnList, Module module, long id, int iRev, boolean mir) {
		List<Long> ids = new ArrayList<Long>();
		ids.add(id);
		return getLoadEntitySql(table, tnList, module, ids, iRev, mir);
	}

	/**
	 * Batch form: always base tables and no iRev filter.
	 */
	private String loadBatchEntitySql(DdTable table, List<String> tnList, Module module, List<Long> ids) {
		return getLoadEntitySql(table, tnList, module, ids, 0, false);
	}
	
	/**
	 * Builds one SQL string: a select of the main table keyed by its pk, then one select per
	 * read-enabled sub table keyed by its parent-key column, each ending in ";". Table names are
	 * appended to tnList in the same order. Example with pk "id": ids [5] gives "where A.id = 5",
	 * and ids [5,7] gives "where A.id in (5,7 ) ". mir with iRev 3 adds " and A.iRev = 3".
	 */
	private String getLoadEntitySql(DdTable table, List<String> tnList, Module module, List<Long> ids, int iRev, boolean mir) {
		String tableName = TableInfoLib.getTableName(table, null, mir);
		StringBuffer sb = new StringBuffer();
		sb.append(" ");
		// Once DB init is complete, the columns known in the metadata are listed explicitly.
		// Before that, select * is used.
		if(CawLib.isDbInitCompleted) {
			sb.append("select ");
			boolean withCol = false;
			for (DdColumn col : table.getColumn().values()) {
				if(withCol) {
					sb.append(", ");
				}
				else {
					withCol = true;
				}
				sb.append(" A." + col.getName());
			}
			sb.append( " from " + tableName + " as A ");
		}
		else {
			sb.append("select * from " + tableName + " as A ");
		}
		sb.append("where " + "A." + table.getPk());
		// Callers pass at least one id, because ids.get(0) is read when there is only one.
		if(ids.size()>1) {
			sb.append(" in (");
			for(int i = 0; i<ids.size(); i++) {
				if(i>0) {
					sb.append(",");
				}
				sb.append(ids.get(i));
			}
			sb.append(" ) ");
		}
		else {
			sb.append(" = " + ids.get(0));
			// The revision filter applies only to single-id mirror reads with a positive iRev.
			if(mir && iRev>0) {
				sb.append(" and " + "A.iRev = " + iRev);
			}
		}
		sb.append(";");
		
		// The main table is added to tnList first, matching its statement, which was appended
		// first.
		tnList.add(module.getMainTable());
		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			if (module.getMainTable().equals(entry.getKey())) {
				continue;
			}
			MdTable mdTable = entry.getValue();
			if (!mdTable.isRead()) {
				continue;
			}
			// The metadata and table name come from mdTable.getName(), while tnList records the
			// map key.
			table = CawGlobal.getDDTable(mdTable.getName());
			tableName = TableInfoLib.getTableName(mdTable.getName(), null, mir);
			sb.append("  ");
			if(CawLib.isDbInitCompleted) {
				sb.append("select ");
				boolean withCol = false;
				for (DdColumn col : table.getColumn().values()) {
					if(withCol) {
						sb.append(", ");
					}
					else {
						withCol = true;
					}
					sb.append("A." + col.getName());
				}
				sb.append(" from " + tableName + " as A ");
			}
			else {
				sb.append("select * from " + tableName + " as A ");
			}
			sb.append("where A." + mdTable.getHpk());
			if(ids.size()>1) {
				sb.append(" in (");
				for(int i = 0; i<ids.size(); i++) {
					if(i>0) {
						sb.append(",");
					}
					sb.append(ids.get(i));
				}
				sb.append(" ) ");
			}
			else {
				sb.append(" = " + ids.get(0));
				if(mir && iRev>0) {
					sb.append(" and " + "A.iRev = " + iRev);
				}
			}

			String dcmtCol = mdTable.getDiscriminatorColumn();
			// When a discriminator column is configured and exists in the table, only sub rows
			// tagged with this module's name are read.
			if ((!StringLib.isEmpty(dcmtCol)) && (table.getColumn().containsKey(dcmtCol))) {
				sb.append(" and ").append("A." + dcmtCol).append(" = '").append(module.getName()).append("'");
			}

			// The configured order is a comma-separated column list, and blank items are skipped.
			// Example: "itemNo, id" becomes " order by A.itemNo, A.id".
			if (!StringLib.isEmpty(mdTable.getOrder())) {
				boolean appendOrder = false;
				String[] orders = mdTable.getOrder().split(",");
				for (int i = 0; i < orders.length; i++) {
					if (StringLib.isNotEmpty(orders[i].trim())) {
						if (appendOrder) {
							sb.append(", ");
						} else {
							sb.append(" order by ");
							appendOrder = true;
						}
						sb.append("A." + orders[i].trim());
					}
				}
			}
			sb.append(";");
			tnList.add(entry.getKey());
		}
		return sb.toString();
	}

	/**
	 * Runs on a connection this bean opens, commits and closes.
	 */
	@Override
	public boolean deleteEntity(SeDeleteParam param) {
		return deleteEntity(param, null);
	}

	/**
	 * Deletes an entity. It loads the entity first to confirm it exists and to get its iRev, and
	 * stores it in the param's JSON under "sqlEntity". It then optionally copies the main and sub
	 * rows into mirror tables with that iRev, and deletes them inside the checker and
	 * before/after-SQL steps. A caller-supplied connection is neither committed nor closed.
	 */
	@Override
	public boolean deleteEntity(SeDeleteParam param, Connection conn) {
		Module module = param.getModuleInfo();
		if(module == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "module == null"));
			return false;
		}
		
		if (param.getEntityId() == 0L) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "id = 0"));
			return false;
		}
		if (module.getTable().get(module.getMainTable()) == null || !module.getTable().get(module.getMainTable()).isDelete()) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.MODULE_DELETE, module.getName()));
			return false;
		}
		DdTable table = CawGlobal.getDDTable(module.getMainTable());
		if (table == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "can't found table " + module.getMainTable()));
			return false;
		}
		CawLib.addCurdCount();
		
		StringBuffer sbmir = new StringBuffer();
		String mirMainTableName = TableInfoLib.getTableName(table, null, true);
		String mainTableName = TableInfoLib.getTableName(table, null, false);
		StringBuffer sb = new StringBuffer();
		
		// load original data, get iRev
		SeReadParam readparam = new SeReadParam(param.getModule());
		readparam.setMenuCode(param.getMenuCode());
		readparam.setEntityId(param.getEntityId());
		// loadEntity uses its own CawDs connection, so this read happens outside the delete
		// transaction.
		SqlEntity entity = loadEntity(readparam);
		if (entity == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_FIND_NO_DATA, "can't found data for " + module.getMainTable() + " id = " + param.getEntityId()));
			return false;
		}
		// The loaded entity is placed in the param's JSON, where later steps such as the checkers
		// can reach the data being removed.
		param.getJsonParam().put("sqlEntity", entity);
		
		// This holds the main table's discriminator. The sub-table loop reassigns it before each
		// use.
		String dcmtCol = module.getTable().get(module.getMainTable()).getDiscriminatorColumn();
		int iRev = entity.getMainData().getInteger(1, "iRev");
		// The mirror copy is an insert-select of every column, with the iRev column replaced by
		// the literal current revision.
		if(param.isInsertMir()) {
			sbmir.append(" insert into " + mirMainTableName + "(");
			boolean first = true;
			for (DdColumn col : table.getColumn().values()) {
				if (first) {
					first = false;
				} else {
					sbmir.append(", ");
				}
				sbmir.append("`" + col.getName() + "`");
			}
			sbmir.append(") ");
			sbmir.append(" select ");
			first = true;
			for (DdColumn col : table.getColumn().values()) {
				if (first) {
					first = false;
				} else {
					sbmir.append(", ");
				}
				if("iRev".equals(col.getName())) {
					sbmir.append(iRev);
				}
				else {
					sbmir.append("A." + col.getName());
				}
				
			}
			sbmir.append(" from " + mainTableName + " as A ");
			sbmir.append(" where A." + table.getPk() + "=" + param.getEntityId());
			sbmir.append(";");
			sbmir.append("\n");
		}

		// The main delete goes first in sb and the sub deletes follow. The whole string runs as
		// one statement execution.
		sb.append(" delete A");
		sb.append( " from " + mainTableName + " as A ");
		sb.append("where " + "A." + table.getPk() + " =" + param.getEntityId());
		sb.append(";");

		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			if (module.getMainTable().equals(entry.getKey())) {
				continue;
			}
			if (!entry.getValue().isDelete()) {
				continue;
			}
			table = CawGlobal.getDDTable(entry.getKey());
			String tableName = TableInfoLib.getTableName(entry.getKey(), null, false);
			String mirTableName = TableInfoLib.getTableName(entry.getKey(), null, true);
			// A sub table is copied and deleted only when its mirror name is non-empty and differs
			// from its base name. Otherwise this method leaves its rows untouched.
			if (mirTableName != null && !mirTableName.isEmpty() && !tableName.equals(mirTableName)) {
				dcmtCol = entry.getValue().getDiscriminatorColumn();
				if(param.isInsertMir()) {
					sbmir.append(" insert into " + mirTableName + "(");
					boolean first = true;
					for (DdColumn col : table.getColumn().values()) {
						if (first) {
							first = false;
						} else {
							sbmir.append(", ");
						}
						sbmir.append("`" + col.getName() + "`");
					}
					sbmir.append(") ");
					sbmir.append(" select ");
					first = true;
					for (DdColumn col : table.getColumn().values()) {
						if (first) {
							first = false;
						} else {
							sbmir.append(", ");
						}
						if("iRev".equals(col.getName())) {
							sbmir.append(iRev);
						}
						else {
							sbmir.append("A." + col.getName());
						}
						
					}
					sbmir.append(" from " + tableName + " as A ");
					sbmir.append(" where A." + entry.getValue().getHpk() + "=" + param.getEntityId());
					
					if ((!StringLib.isEmpty(dcmtCol)) && (table.getColumn().containsKey(dcmtCol))) {
						sbmir.append(" and ").append("A." + dcmtCol).append(" = '").append(module.getName()).append("'");
					}
					sbmir.append(";");
					sbmir.append(" ");
				}
				
				sb.append(" delete A");
				sb.append(" from " + tableName + " as A ");
				sb.append(" ");
				sb.append(" where A." + entry.getValue().getHpk() + "= " + param.getEntityId());
				// The same discriminator filter as in the reads applies, so only rows tagged with
				// this module's name are deleted.
				if ((!StringLib.isEmpty(dcmtCol)) && (table.getColumn().containsKey(dcmtCol))) {
					sb.append(" and ").append("A." + dcmtCol).append(" = '").append(module.getName()).append("'");
				}
				sb.append(";");
				sb.append(" ");
			}
		}
		
		// Connection ownership follows insertOneEntity: only a connection opened here is committed
		// and closed.
		boolean keepTran = false;
		if (conn != null) {
			keepTran = true;
		}
		else {
			conn = dsEJB.getConnection(DsType.Caw, param.getPoolName());
			try {
				conn.setAutoCommit(false);
			} catch (Exception e) {
			}
		}
		try {
			// The DELETE checkers run before any before-SQL or delete statement.
			CheckerLib.runTranChecker(param, CheckType.DELETE, CheckRange.DELETEING, conn);
			if(!param.isPass()) {
				stopTran(conn);			
				return false;
			}
			
			CheckMsg msg = runSqlBefore(conn, param.getSqlBeforeDtos(), param, module, param.getEntityId());
			if (msg != null && !msg.isPass()) {
				param.appendCheckMsg(msg);
				return false;
			}
			msg = runSqlBefore_old(conn, param.getSqlBefore(), module, param.getEntityId());
			if (msg != null && !msg.isPass()) {
				param.appendCheckMsg(msg);
				return false;
			}
			
			// Mirror copies run before the deletes, while the source rows still exist.
			if(param.isInsertMir()) {
				try (Statement del_stat = CawDs.createStatement_Conn(conn))
				{
					if (CawLib.isLogMirrorTableSql()) {
						CawLog.info(sbmir.toString());
					}
					CawDs.execute_Stat(del_stat, sbmir.toString());
				}
			}
			
			CawLog.info(sb.toString());
			try (Statement del_stat = CawDs.createStatement_Conn(conn))
			{
				if (CawLib.isLogMirrorTableSql()) {
					CawLog.info(sbmir.toString());
				}
				CawDs.execute_Stat(del_stat, sb.toString());
			} 
			
			// After-SQL failures roll back the deletes, including on a caller's connection.
			msg = runSqlAfter(conn, param.getSqlAfterDtos(), param, module, param.getEntityId());
			if (msg != null && !msg.isPass()) {
				stopTran(conn);
				param.appendCheckMsg(msg);
				return false;
			}
			msg = runSqlAfter_old(conn, param.getSqlAfter(), module, param.getEntityId());
			if (msg != null && !msg.isPass()) {
				stopTran(conn);
				param.appendCheckMsg(msg);
				return false;
			}
			if(!keepTran) {
				conn.commit();
			}
		}      
		catch (Exception e) {
			CawLog.logException(e);
			CheckMsg excepMsg = getSqlFkException(e, module, param.getEntityId());
			if(excepMsg == null) {
				excepMsg = CheckMsgLib.createExcepMsg(e, null);
			}
			stopTran(conn);
			param.appendCheckMsg(excepMsg);			
			return false;
		}
		finally {
			if(conn != null && !keepTran) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
		return true;
	}

	/**
	 * Rolls back only when auto-commit is off. On a caller-supplied connection this undoes the
	 * caller's whole transaction. Errors are logged, not thrown.
	 */
	private void stopTran(Connection conn) {
		try {
			if(conn!=null && !conn.getAutoCommit()) {
				conn.rollback();
			}
		}
		catch (Exception e1) {
			CawLog.logException(e1);
		}
	}
	
	/**
	 * Updates the main record, then syncs the sub tables against the stored data.
	 */
	private long updateEntity(SeSaveParam param, Module module, DdTable table, SqlTable mainData, Connection conn) {
		// The entity's sub data drives the sub-table sync further down.
		SqlEntity sqlEntity = param.getSqlEntity();
		MdTable mainMdTable = module.getTable().get(module.getMainTable());
		if (mainMdTable == null || !mainMdTable.isUpdate()) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.MODULE_UPDATE, module.getName()));
			return 0L;
		}

		// Connection ownership follows insertOneEntity: only a connection opened here is committed
		// and closed.
		boolean keepTran = false;
		if (conn != null) {
			keepTran = true;
		}
		else {
			conn = dsEJB.getConnection(DsType.Caw, param.getPoolName());
			try {
				conn.setAutoCommit(false);
			} catch (Exception e) {
			}
		}
		
		PreparedStatement prepStmt = null;
		// Prepared sub-table inserts and per-row updates are collected here first, executed later,
		// and closed in finally.
		List<PreparedStatement> newStmtList = new ArrayList<>();
		List<PreparedStatement> updStmtList = new ArrayList<>();

		// The id is non-zero, since saveEntity routes only non-zero ids here.
		long id = mainData.getLong(1, table.getPk());
		
		try {
			// The UDF runs before the diff, so its changes become part of this update.
			if(UdfLogicLib.existUpdateAfterSave(module.getName())) {
				// run the user-defined afterSave update logic
				UdfLogicLib.runUdfUpdate(param.getSqlEntity(), module.getName(), "afterSave");
			}
			
			String tableName = TableInfoLib.getTableName(table, null, false);
			// An id with no stored row is rejected with CawError.ENTITY_DATA_NE.
			CheckMsg msg = checkEntityExist(conn, mainData.getLong(1, table.getPk()), tableName, table);
			if((msg!=null)&&(!msg.isPass())) {
				param.appendCheckMsg(msg);
				return 0L;
			}
			
			msg = runSqlBefore(conn, param.getSqlBeforeDtos(), param, module, id);
			if (msg != null && !msg.isPass()) {
				param.appendCheckMsg(msg);
				return 0L;
			}
			msg = runSqlBefore_old(conn, param.getSqlBefore(), module, id);
			if (msg != null && !msg.isPass()) {
				param.appendCheckMsg(msg);
				return 0L;
			}			
			
			// touch the main row, then reload the stored data
			StringBuffer sb = new StringBuffer();
			// Setting the pk to itself changes no values, but it runs inside the transaction in
			// the same batch, ahead of the reload. The code indexes tableList by tnList position,
			// so only the select statements are expected to add result sets.
			sb.append("update ").append(tableName).append(" as A Set A." + table.getPk() + " = ").append(id);
			sb.append(" where A." + table.getPk() + " = ").append(id);
			sb.append(";").append("\n");

			// The new revision is the iRev held in the request plus one. Example: a request with
			// iRev 4 stores 5 on the main row and on the touched sub rows.
			int newRev = mainData.getInteger(1, "iRev");
			newRev++;

			List<String> tnList = new ArrayList<>();
			// The reload reads the current base-table rows of the main table and every
			// read-enabled sub table.
			sb.append(loadEntitySql(table, tnList, module, id, 0, false));
			prepStmt = CawDs.prepareStatement_Conn(conn, sb.toString());
			boolean printSql = true;
			if(module.getName().equals(preActionEntity) && (actionEntityCount>=0)) {
				--actionEntityCount;
				printSql = false;
			}
			else {
				preActionEntity = module.getName();
				actionEntityCount = 128;
			}
			if(printSql) {
				CawLog.info(sb.toString());
			}
			List<SqlTable> tableList = CawDs.getSqlTable(prepStmt);
			prepStmt.close();

			Map<String, SqlTable> oldSqlTable = new HashMap<>();
			for (int i = 0; i < tnList.size(); i++) {
				oldSqlTable.put(tnList.get(i), tableList.get(i));
			}
			SqlTable oldMainData = oldSqlTable.get(module.getMainTable());

			sb = new StringBuffer();
			if(param.isInsertMir()) {
				// insert into mir table
				String insertMirSql =  EaoLib.getInsertMirSql(module, id, mainData.getInteger(1, "iRev"), table);
				sb.append(insertMirSql);
				if(printSql && CawLib.isLogMirrorTableSql()) {
					CawLog.info(insertMirSql);
				}
			}
			
			// update main
			Map<String, Object> diffMap = genDiff(oldMainData, mainData, table, 1 , 1, newRev, "");
			// iRev is newRev when the table has an iRev column, otherwise 0. New sub rows use it
			// below.
			int iRev = diffMap.get("iRev")==null?0:(int) diffMap.get("iRev");
			if (diffMap.size() > 0) {
				String updateSql = getUpdateSql(diffMap, table, tableName, id);
				sb.append(updateSql);
				if(printSql) {
					CawLog.info(updateSql);
				}
			}
			prepStmt = CawDs.prepareStatement_Conn(conn, sb.toString());
			int j = 0;
			// Placeholders are bound in diffMap's iteration order, the same order getUpdateSql
			// used.
			for (Map.Entry<String, Object> entry : diffMap.entrySet()) {
				j++;
				prepStmt.setObject(j, entry.getValue());
			}
			if(printSql) {
				CawLog.info(sb.toString());
			}
			prepStmt.execute();
			prepStmt.close();

			// update sub data
			// delete the sub data which in old data, but not exist in new data, by id
			// insert the sub data which not exist in old data( no id)
			// update sub data which exist in both old data and new data (by id).
			Map<String, Set<Long>> deleteMap = new HashMap<>();
			Map<String, Set<Long>> onlyUpdateIRevMap = new HashMap<>();
			// Each update-enabled sub table that has a pk is synced. Rows with pk 0 are inserted,
			// stored rows whose pk is missing from the new data are deleted, and rows present in
			// both are diffed.
			for (Map.Entry<String, SqlTable> entry : sqlEntity.getSubDatas().entrySet()) {
				MdTable mdTable = module.getTable().get(entry.getKey());
				if (mdTable == null || !mdTable.isUpdate()) {
					continue;
				}
				DdTable subTable = CawGlobal.getDDTable(mdTable.getName());
				if(StringLib.isEmpty(subTable.getPk())) {
					continue;
				}
				String subTableName = TableInfoLib.getTableName(subTable, null, false);
				SqlTable newData = entry.getValue();
				SqlTable oldData = oldSqlTable.get(entry.getKey());

				Map<Long, Integer> idsInEntity = new HashMap<>();
				List<Integer> newInsertList = new ArrayList<>();
				Map<Long, Integer> updateIdMap = new HashMap<>();
				Set<Long> deleteIdSet = new HashSet<>();

				// Example: new pks [0, 11, 12] and stored pks [10, 11]. Row 1 is inserted, 10 is
				// deleted and 11 is diffed. 12 is neither inserted nor updated because it has no
				// stored row.
				for (int i = 1; i <= newData.size(); i++) {
					Long subId = newData.getLong(i, subTable.getPk());
					if (subId.longValue() == 0L) {
						newInsertList.add(i);
					} else {
						idsInEntity.put(subId, i);
					}
				}
				if (!newInsertList.isEmpty()) {
					// Batch insert data
					String insertSubSql = getInsertSubSql(subTableName, subTable, newData);
					PreparedStatement newStmt = CawDs.prepareStatement_Conn(conn, insertSubSql);
					newStmtList.add(newStmt);
					if(printSql) {
						CawLog.info(insertSubSql);
					}
					for (int i : newInsertList) {
						j = 0;
						for (DdColumn col : subTable.getColumn().values()) {
							if (((newData.getFieldsName()!=null)&&(!newData.getFieldsName().isEmpty())) && (!newData.getFieldsName().contains(col.getName()))) {
								continue;
							}
							if (col.isIdentity()) {
								continue;
							}
							j++;
							// New sub rows get the main id as parent key and the main row's iRev.
							if (mdTable.getHpk().equals(col.getName())) {
								newStmt.setObject(j, id);
							} 
							else if ("iRev".equals(col.getName())) {
								newStmt.setObject(j, iRev);
							} 
							else {														
								Object value = newData.getValue(i, col.getName());
								if (value == null) {
									if (String.class.equals(col.getJavaType())) {
										if (!col.isAllowNull()) {
											value = "";
										}
									} else if (Date.class.equals(col.getJavaType())) {
										value = DateLib.getEmptyTime();
									}
								}
								newStmt.setObject(j, value);
							
							}
						}
						newStmt.addBatch();
					}
				}

				for (int i = 1; i <= oldData.size(); i++) {
					Long subId = oldData.getLong(i, subTable.getPk());
					if (idsInEntity.containsKey(subId)) {
						updateIdMap.put(subId, i);
					} else {
						deleteIdSet.add(subId);
					}
				}

				if (!deleteIdSet.isEmpty()) {
					deleteMap.put(subTableName, deleteIdSet);
				}
				Set<Long> updateIRevIdSet = new HashSet<>();
				for (Map.Entry<Long, Integer> updateEntry : updateIdMap.entrySet()) {
					long subId = updateEntry.getKey().longValue();
					int oldRow = updateEntry.getValue().intValue();
					int newRow = idsInEntity.get(subId);
					// In sub mode genDiff skips the parent key, compares lastModifyDate like any
					// other column, and always adds iRev as newRev. So the map is empty only when
					// the table has no iRev column and nothing changed.
					diffMap = genDiff(oldData, newData, subTable, oldRow, newRow, newRev, mdTable.getHpk());
					if (diffMap.isEmpty()) {
						continue;
					}
					// Rows whose only change is the revision are grouped into one "in (...)"
					// update per table instead of one statement per row.
					if (diffMap.size() == 1 && diffMap.get("iRev") != null) {
						// Batch update IRev
						updateIRevIdSet.add(subId);
						continue;
					}
					String updateSql = getUpdateSql(diffMap, subTable, subTableName, subId);
					PreparedStatement updStmt = CawDs.prepareStatement_Conn(conn, updateSql);
					updStmtList.add(updStmt);
					j = 0;
					for (Map.Entry<String, Object> diffEntry : diffMap.entrySet()) {
						j++;
						updStmt.setObject(j, diffEntry.getValue());
					}
				}
				if (updateIRevIdSet != null && !updateIRevIdSet.isEmpty()) {
					onlyUpdateIRevMap.put(subTableName, updateIRevIdSet);
				}
			}

			// Execution order: deletes, then revision-only updates, then per-row updates, then
			// inserts.
			if (!deleteMap.isEmpty()) {
				// The generated deletes match rows by column id, not by the sub table's pk name.
				String deleteSubSql = getDeleteSubSql(deleteMap);
				prepStmt = CawDs.prepareStatement_Conn(conn, deleteSubSql);
				if(printSql) {
					CawLog.info(deleteSubSql);
				}
				prepStmt.execute();
				prepStmt.close();
			}
			if (!onlyUpdateIRevMap.isEmpty()) {
				String onlyupdateSubIRevSql = getUpdateSubIRevSql(onlyUpdateIRevMap, newRev);
				prepStmt = CawDs.prepareStatement_Conn(conn, onlyupdateSubIRevSql);
				if(printSql) {
					CawLog.info(onlyupdateSubIRevSql);
				}
				prepStmt.execute();
				prepStmt.close();
			}
			if (!updStmtList.isEmpty()) {
				for (PreparedStatement updStmt : updStmtList) {
					updStmt.execute();
					updStmt.close();
				}
			}
			if (!newStmtList.isEmpty()) {
				for(PreparedStatement newStmt : newStmtList) {
					newStmt.executeBatch();
					newStmt.close();
				}
			}

			// The checkers see all sub changes uncommitted on the same connection. A failed check
			// rolls back.
			CheckerLib.runTranChecker(param, CheckType.SAVE, CheckRange.SAVING, conn);
			if(!param.isPass()) {
				stopTran(conn);
				return 0;
			}
			msg = runSqlAfter(conn, param.getSqlAfterDtos(), param, module, id);
			if (msg != null && !msg.isPass()) {
				stopTran(conn);
				param.appendCheckMsg(msg);
				return 0L;
			}
			msg = runSqlAfter_old(conn, param.getSqlAfter(), module, id);
			if (msg != null && !msg.isPass()) {
				stopTran(conn);
				param.appendCheckMsg(msg);
				return 0L;
			}
			if(!keepTran) {
				conn.commit();
			}
		} 
		catch (Exception e) {
			CawLog.logException(e);
			CheckMsg excepMsg = getSqlFkException(e, module, id);
			if(excepMsg == null) {
				excepMsg = CheckMsgLib.createExcepMsg(e, null);
			}
			stopTran(conn);
			param.appendCheckMsg(excepMsg);			
			return 0L;

		}
		finally {
			for (PreparedStatement stmt : newStmtList) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			for (PreparedStatement stmt : updStmtList) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			if (prepStmt != null) {
				try {
					prepStmt.close();
				} catch (Exception e) {
				}
			}
			if(conn != null && !keepTran) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
		return id;
	}

	/**
	 * Runs on a connection this bean opens, commits and closes.
	 */
	@Override
	public long saveEntity(SeSaveParam param) {
		return saveEntity(param, null);
	}

	/**
	 * Validates the entity, stamps the discriminator columns, applies
	 * EntityLib.setEmptyJsonToNull, then routes on the main row's pk. A pk of 0 goes to
	 * insertOneEntity and any other value to updateEntity. The return value is the entity id, or 0
	 * on failure.
	 */
	@Override
	public long saveEntity(SeSaveParam param, Connection conn) {
		SqlEntity entity = param.getSqlEntity();
		if(entity==null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.NULL_PARAM, "entity == null"));
			return	0;
		}
		SqlTable mainData = entity.getMainData();
		if(mainData==null || mainData.size()==0) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.NULL_PARAM, "mainData.size() == 0"));
			return	0;
		}

		Module module = param.getModuleInfo();
		if(module == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "module == null"));
			return 0L;
		}
		
		DdTable table = CawGlobal.getDDTable(module.getMainTable());
		if (table == null) {
			param.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM, "can't found table " + module.getMainTable()));
			return 0L;
		}

		CawLib.addCurdCount();
		
		// Stamping happens before the write, so saved rows carry the module name that the read and
		// delete filters match.
		resetDiscriminatorColumn(entity, module);
		EntityLib.setEmptyJsonToNull(entity, module);

		long id = mainData.getLong(1, table.getPk());
		if(id==0) {
			return insertOneEntity(param, module, table, mainData, conn);
		}
		else {
			return updateEntity(param, module, table, mainData, conn);
		}
	}

	/**
	 * For every module table flagged for a discriminator reset whose discriminator column exists,
	 * writes the module name into that column on every row of the entity's data.
	 */
	private void resetDiscriminatorColumn(SqlEntity entity, Module module) {
		for (MdTable mdTable : module.getTable().values()) {
			DdTable table = CawGlobal.getDDTable(mdTable.getName());
			if(table==null) {
				continue;
			}
			if (!mdTable.isResetDiscriminatorColumn()) {
				continue;
			}
			String dcmtCol = mdTable.getDiscriminatorColumn();
			if ((StringLib.isEmpty(dcmtCol)) || (!table.getColumn().containsKey(dcmtCol))) {
				continue;
			}
			SqlTable data = entity.getData(mdTable.getName());
			if (data == null || data.size() <= 0) {
				continue;
			}
			for (int i = 1; i <= data.size(); i++) {
				data.setString(i, dcmtCol, module.getName());
			}
		}
	}

	/**
	 * Returns null when a row with this pk value exists, CawError.ENTITY_DATA_NE when none does,
	 * and an exception message when the query fails.
	 */
	@SuppressWarnings("resource")
	public CheckMsg checkEntityExist(Connection conn, long id, String tableName, DdTable table) {		
		try {
			String sql = "select "+table.getPk()+" from "+tableName+" where "+ table.getPk() +" = " + id + ";";
			try (PreparedStatement prepStmt = CawDs.prepareStatement_Conn(conn, sql)) {
				List<SqlTable> tables = CawDs.getSqlTable(prepStmt);
				if((tables == null) 
						|| (tables.isEmpty())
						|| (tables.get(0).size()==0)){
					return CheckMsgLib.createMsg(CawError.ENTITY_DATA_NE, String.valueOf(id));
				}
			}
		}catch (Exception e) {
			CawLog.logException(e);
			return CheckMsgLib.createExcepMsg(e, null);
		}
		return null;
	}
	
	// return update field map(column name, new value)
	private Map<String, Object> genDiff(SqlTable oldData, SqlTable updateData, DdTable table, int oldRow, int newRow, int newRev,
			String hpk) {
		// The map is a HashMap, and getUpdateSql and every binding loop follow its iteration
		// order.
		Map<String, Object> diffMap = new HashMap<>();

		for (DdColumn col : table.getColumn().values()) {
			if (col.isIdentity()) {
				continue;
			}
			// A non-empty hpk marks sub-table mode: the parent-key column is never part of the
			// diff.
			if (StringLib.isNotEmpty(hpk) && hpk.equals(col.getName())) { // sub table: skip the parent key column
				continue;
			}
			// In main-table mode lastModifyDate is always set to the current time, changed or not.
			if (StringLib.isEmpty(hpk) && col.getName().equals("lastModifyDate")) { // main table only
				diffMap.put("lastModifyDate", DateLib.getCurTime());
				continue;
			}
			// iRev is always included with newRev, whether the value changed or not.
			if (col.getName().equals("iRev")) {			
				diffMap.put("iRev", newRev);
				continue;
			}
			
			Object newValue = updateData.getValue(newRow, col.getName());
			// A null new value never clears a column: it is skipped.
			if (newValue == null) {
				continue;
			}
			Object oldValue = oldData.getValue(oldRow, col.getName());
			// The stored i18n JSON has the space after each key colon removed before comparing. A
			// stored {"en": "x"} then equals an incoming {"en":"x"}.
			if (col.getName().equals(MessLib.i18nField) && col.getType().equals("json") && oldValue != null) {
				oldValue = String.valueOf(oldValue).replace("\": \"", "\":\"");
			}
			// equals() is used, so values of different Java types count as changed, for example
			// Integer 5 against Long 5.
			if (!newValue.equals(oldValue)) {
				diffMap.put(col.getName(), newValue);
			}
		}
		
		return diffMap;
	}

	/**
	 * One "= ?" placeholder per map entry, in map iteration order, with the id as a literal.
	 * Example: {name, iRev} and id 42 give " update t as A  set  A.name = ?,  A.iRev = ? where
	 * A.id = 42;".
	 */
	private String getUpdateSql(Map<String, Object> diffMap, DdTable table, String tableName, long id) {
		StringBuffer sb = new StringBuffer();
		sb.append(" update ").append(tableName).append(" as A ");
		sb.append(" set ");
		boolean first = true;
		for (Map.Entry<String, Object> entry : diffMap.entrySet()) {
			if (first) {
				first = false;
			} else {
				sb.append(", ");
			}
			sb.append(" A." + entry.getKey()).append(" = ?");
		}
		sb.append(" where A." + table.getPk()).append(" = ").append(id);
		sb.append(";").append("\n");
		return sb.toString();
	}

	/**
	 * Skips the same columns as the binding loop in updateEntity, so the placeholder count
	 * matches. Example: columns id (identity), parentId and itemNo give "insert into t(`parentId`,
	 * `itemNo`) values(?,?);".
	 */
	private String getInsertSubSql(String subTableName, DdTable table, SqlTable newData) {
		StringBuilder iSb = new StringBuilder();
		StringBuffer valueSb = new StringBuffer();
		iSb.append("insert into ").append(subTableName).append("(");
		boolean first = true;
		for (DdColumn col : table.getColumn().values()) {
			if (((newData.getFieldsName()!=null)&&(!newData.getFieldsName().isEmpty())) && (!newData.getFieldsName().contains(col.getName()))) {
				continue;
			}
			if (col.isIdentity()) {
				continue;
			}
			if (first) {
				first = false;
			} else {
				iSb.append(", ");
				valueSb.append(",");
			}
			iSb.append("`" + col.getName() + "`");
			valueSb.append("?");
		}
		iSb.append(") values(");
		iSb.append(valueSb.toString());
		iSb.append(");");

		return iSb.toString();
	}

	/**
	 * One delete per table, matching rows by column id against the collected ids.
	 */
	private String getDeleteSubSql(Map<String, Set<Long>> deleteMap) {
		StringBuffer iSb = new StringBuffer();
		for (Map.Entry<String, Set<Long>> deleteEntry : deleteMap.entrySet()) {
			iSb.append(" delete A");
			iSb.append(" from " + deleteEntry.getKey() + " as A ");
			iSb.append("\n");
			iSb.append("where A.id in (");
			boolean first = true;
			for (Long deleteId : deleteEntry.getValue()) {
				if (first) {
					first = false;
				} else {
					iSb.append(",");
				}
				iSb.append(deleteId);
			}
			iSb.append(");");
		}
		return iSb.toString();
	}

	/**
	 * One update per table that sets the literal revision on the listed ids. Example: {t: [3,4]}
	 * with newRev 5 gives " update t as A  set A.iRev = 5 where A.id in (3,4);".
	 */
	private String getUpdateSubIRevSql(Map<String, Set<Long>> onlyUpdateIRevMap, int newRev) {
		StringBuffer iSb = new StringBuffer();
		for (Map.Entry<String, Set<Long>> updateEntry : onlyUpdateIRevMap.entrySet()) {
			iSb.append(" update ").append(updateEntry.getKey()).append(" as A ");
			iSb.append(" set A.iRev = ").append(newRev);
			iSb.append(" where A.id in (");
			boolean first = true;
			for (Long deleteId : updateEntry.getValue()) {
				if (first) {
					first = false;
				} else {
					iSb.append(",");
				}
				iSb.append(deleteId);
			}
			iSb.append(");");
		}
		return iSb.toString();
	}

	/**
	 * Parses a MySQL-style foreign-key failure message into a SQL_FK_EXCEPTION whose JSON holds
	 * the module, the id and the key details. It returns null when the text lacks the markers.
	 * Example: "... a foreign key constraint fails (`db`.`child`, CONSTRAINT `fk_x` FOREIGN KEY
	 * (`pid`) REFERENCES `parent` (`id`))" gives fk_table child, fk fk_x, fk_col pid, table parent
	 * and col id.
	 */
	private CheckMsg getSqlFkException(Exception sqlException, Module module, long id) {
		String message = sqlException.getMessage();
		if (message == null) {
			return null;
		}
		// A marker found at position 0 also counts as absent, because the test is <= 0.
		if (message.indexOf("FOREIGN KEY") <= 0 || message.indexOf("REFERENCE") <= 0) {
			return null;
		}

		int strInd = message.indexOf("a foreign key constraint fails");
		if (strInd < 0) {
			return null;
		}

		String tempStr = message.substring(strInd);
		// Starting two characters after "(" skips the opening backtick. Ending one before ","
		// drops the closing backtick, so this yields "db`.`child". The next step keeps the part
		// after ".`".
		String fkTableName = tempStr.substring(tempStr.indexOf('(') + 2, tempStr.indexOf(',') - 1);
		if (fkTableName.indexOf('.') > -1) {
			fkTableName = fkTableName.substring(fkTableName.indexOf('.') + 2);
		}

		strInd = tempStr.indexOf("CONSTRAINT");
		tempStr = tempStr.substring(strInd);
		String fkName = tempStr.substring(tempStr.indexOf('`') + 1,
				tempStr.indexOf('`', tempStr.indexOf('`') + 1));

		strInd = tempStr.indexOf("FOREIGN KEY");
		tempStr = tempStr.substring(strInd);
		String fkColumnName = tempStr.substring(tempStr.indexOf('`') + 1, tempStr.indexOf(')') - 1).replace("`",
				"");

		strInd = tempStr.indexOf("REFERENCE");
		tempStr = tempStr.substring(strInd);
		String tableName = tempStr.substring(tempStr.indexOf('`') + 1,
				tempStr.indexOf('`', tempStr.indexOf('`') + 1));
		String columnName = tempStr.substring(tempStr.indexOf('(') + 2, tempStr.indexOf(')', tempStr.indexOf('(') + 2))
				.replace("`", "");

		CheckMsg result = CheckMsgLib.createMsg(CawError.SQL_FK_EXCEPTION, "fk_info");
		result.setException(message);
		JSONObject json = new JSONObject();
		json.put("message", message);
		json.put("id", String.valueOf(id));
		json.put("module", module.getName());
		json.put("table", tableName);
		json.put("col", columnName);
		json.put("fk", fkName);
		json.put("fk_table", fkTableName);
		json.put("fk_col", fkColumnName);
		result.setJsonStr(json.toJSONString());
		return result;
	}

	/**
	 * Runs each DTO's SQL on the connection in list order. A DTO marked exceptionContinue has its
	 * SQLException logged and passed to handleExceptionBefore, and the loop carries on. Any other
	 * SQLException stops the loop and is returned as a check message. Returns null on success.
	 */
	private CheckMsg runSqlBefore(Connection conn, List<SeRunSqlDto> sqlDtos, SeCurdParam param, Module module, long id) {
		if (conn == null) {
			return CheckMsgLib.createMsg(CawError.NULL_PARAM, "conn == null");
		}

		try {	
			for(SeRunSqlDto dto : sqlDtos) {
				String sql = dto.getSql();
				CawLog.info("run.sql.before " + sql);
				if(dto.isExceptionContinue()) {
					try {
						try(PreparedStatement state = CawDs.prepareStatement_Conn(conn, sql)) {
							state.execute();
						} 
					} catch (SQLException e) {
						CawLog.logException(e);
						if(dto.getExceptionHandler()!=null) {
							dto.getExceptionHandler().handleExceptionBefore(param, dto, e);
						}
					}
				}
				else {
					try(PreparedStatement state = CawDs.prepareStatement_Conn(conn, sql)) {
						state.execute();
					} 
				}
			}
		}
		catch (SQLException e) {
			CawLog.logException(e);
			CheckMsg excepMsg = getSqlFkException(e, module, id);
			if(excepMsg == null) {
				excepMsg = CheckMsgLib.createExcepMsg(e, null);
			}
			return excepMsg;
		}
		return null;
	}

	/**
	 * Same as runSqlBefore, except that DTOs with empty SQL are skipped and handleExceptionAfter
	 * is called.
	 */
	private CheckMsg runSqlAfter(Connection conn, List<SeRunSqlDto> sqlDtos, SeCurdParam param, Module module, long id) {
		if (conn == null) {
			return CheckMsgLib.createMsg(CawError.NULL_PARAM, "conn == null");
		}

		try {	
			for(SeRunSqlDto dto : sqlDtos) {
				String sql = dto.getSql();
				if(StringLib.isEmpty(dto.getSql())) {
					continue;
				}
				CawLog.info("run.sql.after " + sql);
				if(dto.isExceptionContinue()) {
					try {
						try(PreparedStatement state = CawDs.prepareStatement_Conn(conn, sql)) {
							state.execute();
						} 
					} catch (SQLException e) {
						CawLog.logException(e);
						if(dto.getExceptionHandler()!=null) {
							dto.getExceptionHandler().handleExceptionAfter(param, dto, e);
						}
					}
				}
				else {
					try(PreparedStatement state = CawDs.prepareStatement_Conn(conn, sql)) {
						state.execute();
					} 
				}
			}
		}
		catch (SQLException e) {
			CawLog.logException(e);
			CheckMsg excepMsg = getSqlFkException(e, module, id);
			if(excepMsg == null) {
				excepMsg = CheckMsgLib.createExcepMsg(e, null);
			}
			return excepMsg;
		}
		return null;
	}
	
	/**
	 * Runs the plain SQL strings in order and stops at the first SQLException, which is returned
	 * as a check message.
	 */
	@Deprecated
	private CheckMsg runSqlBefore_old(Connection conn, List<String> sqlList, Module module, long id) {
		if (conn == null) {
			return CheckMsgLib.createMsg(CawError.NULL_PARAM, "conn == null");
		}

		PreparedStatement state = null;
		try {
			for (String sql : sqlList) {
				CawLog.info("run.sql.before " + sql);
				state = CawDs.prepareStatement_Conn(conn, sql);
				state.execute();
				state.close();
			}
		} catch (SQLException e) {
			CawLog.logException(e);
			CheckMsg excepMsg = getSqlFkException(e, module, id);
			if(excepMsg == null) {
				excepMsg = CheckMsgLib.createExcepMsg(e, null);
			}
			return excepMsg;
		} finally {
			if (state != null) {
				try {
					state.close();
				} catch (SQLException e) {
				}
			}
		}
		return null;
	}

	/**
	 * Like runSqlBefore_old, but empty strings are skipped.
	 */
	@Deprecated
	private CheckMsg runSqlAfter_old(Connection conn, List<String> sqlList, Module module, long id) {
		if (conn == null) {
			return CheckMsgLib.createMsg(CawError.NULL_PARAM, "conn == null");
		}

		PreparedStatement state = null;
		try {
			for (String sql : sqlList) {
				if(StringLib.isEmpty(sql)) {
					continue;
				}
				CawLog.info("run.sql.after " + sql);
				state = CawDs.prepareStatement_Conn(conn, sql);
				state.execute();
				state.close();
			}
		} catch (SQLException e) {
			CawLog.logException(e);
			CheckMsg excepMsg = getSqlFkException(e, module, id);
			if(excepMsg == null) {
				excepMsg = CheckMsgLib.createExcepMsg(e, null);
			}
			return excepMsg;
		}
		finally {
			if (state != null) {
				try {
					state.close();
				} catch (SQLException e) {
				}
			}
		}
		return null;
	}

}
