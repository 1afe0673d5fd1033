package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DbType;
import com.zaldator.core.share.ds.DsInfo;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.restful.SyncDataRestful;
import com.zaldator.core.share.sync.SyncDatePartDto;
import com.zaldator.core.share.sync.SyncDeleteDto;
import com.zaldator.core.share.sync.SyncLogStep;
import com.zaldator.core.share.sync.SyncObj;
import com.zaldator.core.share.sync.SyncUpdateDto;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.jboss.ejb3.annotation.TransactionTimeout;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.sync.FooterSyncDto;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import javax.ws.rs.core.Response;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.sync.SyncBaseDto;
import com.zaldator.logging.CawLog;

/**
 * Stateless session bean published through two local views, SyncDataLocal and SyncDataRestful. The
 * container may pool instances, but every helper below is static, so all instances in this class
 * loader share the same cells.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

	@EJB(name = "dsDataSourceEJB")
	DsConnectionLocal dsEJB;
	@EJB
	SyncEJB syncEJB;

	@TransactionTimeout(value = 30,unit = TimeUnit.MINUTES)
	public List<String> getTables(final long dbId) {
		final List<String> list = new ArrayList<>();

		try {
			appendTableInfo(dbId, list);
		} catch (final Exception e) {

			logError(e);
		}

		return list;
	}

	// SQL listing the tables and views of the database, or null when the type has none
	private String getTableInfoSql(final DbType dbType, final String dbName) {
		if (dbType == null || dbType == DbType.H2) {
			return null;
		}
		if (isBlank(dbName)) {
			return null;
		}
		
		final StringBuffer sql = new StringBuffer();
			
		switch (dbType) {
			case MySQL:
				sql.append("SELECT A.TABLE_NAME, ");
				sql.append(" CASE WHEN A.TABLE_TYPE = 'BASE TABLE' THEN 'TABLE' WHEN A.TABLE_TYPE = 'VIEW' THEN 'VIEW' END AS TABLE_TYPE");
				sql.append(" FROM information_schema.TABLES A");
				sql.append(" WHERE A.TABLE_SCHEMA = '").append(dbName).append("'");
				break;
			case SQLServer:
				sql.append("SELECT B.name+'.'+ A.name AS TABLE_NAME, 'TABLE' AS TABLE_TYPE"); 
				sql.append(" from sys.tables A, sys.schemas B "); 
				sql.append(" where A.schema_id = B.schema_id ");
				sql.append(" and A.type = 'U' ");
				sql.append("\n");
				sql.append(" union all ");
				sql.append("\n");
				sql.append(" SELECT D.name+'.'+C.name AS TABLE_NAME, 'VIEW' AS TABLE_TYPE ");
				sql.append(" from sys.views C, sys.schemas D ");
				sql.append(" where C.schema_id = D.schema_id ");
				sql.append(" and C.type = 'V' ");
				break;
			case Oracle: 
				sql.append("SELECT A.TABLE_NAME, 'TABLE' AS TABLE_TYPE ");
				sql.append(" from user_tables A ");
				sql.append(" WHERE TABLESPACE_NAME !=' ' ");
				break;
			default:
				break;
		}
			
		return toSql(sql);
	}

	public void appendTableInfo(final long dbId, final List<String> list) throws Exception {

		final Connection conn = dsEJB.getConnection(dbId);
		
		if (conn == null) {
			return;
		}

		try {
			String dbName = "";
			DbType dbType = null;
			final DsInfo info = dsEJB.getDsInfo(dbId);
			if (info != null) {
				dbName = info.getDbName();
				dbType = info.getDbType();
			}
			if (isBlank(dbName)) {
				dbName = conn.getCatalog();
			}

			if (dbType != null) {
				final String sql = getTableInfoSql(dbType, dbName);
				if (!isBlank(sql)) {
					logSql(toText(appendText(appendText(new StringBuilder(), "runsql (table) -- "), sql)));
					
					SqlTable tbl = null;
					try (PreparedStatement stat = prepareStatement(conn, sql)) {
						boolean isResultset = stat.execute();
						int updCount = 0;
						while (true) {
							if (isResultset) {
								if (tbl == null) {
									tbl = toTable(stat.getResultSet());
								}
							} else {
								updCount = stat.getUpdateCount();
							}
							isResultset = stat.getMoreResults();
							if ((isResultset == false) && (updCount == -1)) {
								break;
							}
						}
					}
					if (tbl != null) {
						for (final Iterator<Integer> r = rowIterator(tbl); r.hasNext();) {
							final int row = unboxRow(r.next());
							list.add(getString(tbl, row, "TABLE_NAME"));
						}
						return;
					}
				}
			}

			// fall back to the JDBC metadata
			if (isBlank(dbName)) {
				return;
			}
			final DatabaseMetaData meta = conn.getMetaData();
			final ResultSet rs = meta.getTables(dbName, null, null, null);
			final SqlTable tbl = toTable(rs);
			rs.close();
			final String catalogSeparator = meta.getCatalogSeparator();
			for (final Iterator<Integer> r = rowIterator(tbl); r.hasNext();) {
				final int row = unboxRow(r.next());
				String schema = getString(tbl, row, "TABLE_SCHEM");
				String table = getString(tbl, row, "TABLE_NAME");

				final String name = (isBlank(schema)) ? table : toText(appendText(appendText(appendText(
						new StringBuilder(), schema), catalogSeparator), table));
				list.add(name);
			}

		} finally {
			try {
				conn.close();
			} catch (final Exception e) {
			}
		}
	}

	public List<String> getSqlCols(final long dbId, final String sql) {
		final List<String> list = new ArrayList<>();
		if (isBlank(sql)) {
			return list;
		}
		if (!contains(sql, "@whereSql@")) {
			return list;
		}
		try {
			final SqlTable tbl = runDbSql(dbId, replace(sql, "@whereSql@", " and 1 <> 1 "));
			if (tbl != null) {
				list.addAll(columnNames(tbl));
			}
		} catch (final Exception e) {
			logError(e);
		}
		return list;
	}

	public List<String> getTableCols(final long dbId, final String table) {
		final List<String> list = new ArrayList<>();
		try {
			final SqlTable tbl = runDbSql(dbId, toText(appendText(appendText(appendText(
					new StringBuilder(), "select * from "), table), " where 1 <> 1")));
			if (tbl != null) {
				list.addAll(columnNames(tbl));
			}
		} catch (final Exception e) {
			logError(e);
		}
		return list;
	}


	// runs several statements and collects every result set
	private List<SqlTable> runDbSqls(final long dbId, final String dbSql) throws Exception {
		final List<SqlTable> tblList = new ArrayList<SqlTable>();
		if (isBlank(dbSql)) {
			return null;
		}
		
		logSql(toText(appendText(appendLong(appendText(new StringBuilder(), "runsql db("), dbId), ")")));

		try (Connection conn = dsEJB.getConnection(dbId);
				Statement stat = createStatement(conn)) {
			boolean isResultset = execute(stat, dbSql);
			int updCount = 0;
			while (true) {
				if (isResultset) {
					final SqlTable tbl = toTable(stat.getResultSet());
					if (tbl != null) {
						tblList.add(tbl);
					}
				} else {
					updCount = stat.getUpdateCount();
				}
				isResultset = stat.getMoreResults();
				if ((isResultset == false) && (updCount == -1)) {
					break;
				}
			}
		}
		return tblList;
	}


	private SqlTable runDbSql(final long dbId, final String dbSql) throws Exception {
		return runDbSql(dbId, dbSql, null);
	}
	
	// runs the SQL and returns its first result set
	private SqlTable runDbSql(final long dbId, final String dbSql,
			final Collection<String> cols) throws Exception {
		if (isBlank(dbSql)) {
			return null;
		}
		
		final Connection conn = dsEJB.getConnection(dbId);
		if (conn == null) {
			return null;
		}
		
		logSql(toText(appendText(appendText(appendLong(appendText(new StringBuilder(), "runsql db("), dbId), ") -- "),
				dbSql)));

		SqlTable tbl = null;
		
		try (Statement stat = createStatement(conn)) {
			boolean isResultset = execute(stat, dbSql);
			int updCount = 0;
			while (true) {
				if (isResultset) {
					if (tbl == null) {
						tbl = toTable(stat.getResultSet(), cols);
					}
				} else {
					updCount = stat.getUpdateCount();
				}
				isResultset = stat.getMoreResults();
				if ((isResultset == false) && (updCount == -1)) {
					break;
				}
			}
		} finally {
			try {
				conn.close();
			} catch (final SQLException e) {
			}
		}
		return tbl;
	}


	@TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
	@Override
	public CheckMsg runSynData(final long id) {
		return syncData(syncEJB, id, true);
	}

	@Override
	public boolean testDataSource(final long id) {
		if (id <= 0) {
			return false;
		}
		return dsEJB.isDsAvailable(id);
	}

	//return data, null on a setting or SQL error, a missing column or no data
	@Override
	public List<SyncObj> getDeleteData(final SyncDeleteDto source, final SyncLogStep syncStep) {
		
		final List<SyncObj> result = new ArrayList<SyncObj>();

		final long dbId = dtoDbId(source); 
		final String keyCol = dtoKeyCol(source); 
		
		if (isBlank(keyCol)) {
			logStep(syncStep, "setting with/out keyCode");
			setStepResult(syncStep, false);
			return null;
		}
		
		boolean hasDateCol = false;
		final String dateCol = dtoDateCol(source); 
		if (!isBlank(dateCol)) {
			hasDateCol = true;
		}

		String lastTime = null;
		if (hasDateCol) {

			if (!isBlank(dtoLastTime(source))) {
				Date rd = null;
				
				rd = parseDate(dtoLastTime(source), "yyyyMMdd HH:mm:ss");
				if (rd == null) {
					rd = parseDate(dtoLastTime(source), "yyyyMMdd");
				}
				if (rd == null) {
					logStep(syncStep,
							toText(appendText(appendText(new StringBuilder(),
									"lastTime format not match 'yyyyMMdd HH:mm:ss' for "), dtoDescription(source))));
					setStepResult(syncStep, false);
					return null;
				}
				//yyyy-MM-dd HH:mm:ss
				
				lastTime = formatDate(rd, fillDatePattern("yyyy-MM-dd HH:mm:ss", "-", dtoTimeOffset(source)));
			}
		}

		String sql = null;
		String alias = dtoAlias(source);
		if (isBlank(alias)) {
			alias = "A";
		}
		//table
		if (isTypeOf("table", dtoType(source))) {
			
			if (isBlank(dtoTableName(source))) {
				logStep(syncStep, "setting with/out table");
				setStepResult(syncStep, false);
				return null;
			}
			final StringBuffer buf = new StringBuffer();
			appendSql(appendSql(appendSql(buf, "select "), keyCol), " as cawkeycode ");
			if (hasDateCol) {
				appendSql(appendSql(appendSql(buf, ", "), dateCol), " as cawdatetime ");
			}
			
			appendSql(appendSql(buf, " from "), dtoTableName(source));
			appendSql(appendSql(appendSql(buf, " where "), keyCol), " != N''");
			if (dtoHasFilter(source) && !isBlank(dtoFilter(source))) {
				appendSql(appendSql(buf, " and "), dtoFilter(source));
			}
			if (lastTime != null) {
				appendSql(appendSql(
						appendSql(appendSql(appendSql(buf, " and "), dateCol), " >= N'"), lastTime), "'");//updated_at>=xxxx
			}
			sql = toSql(buf);

		} else {//sql
			sql = dtoSql(source);
			if (isBlank(sql)) {
				logStep(syncStep, "setting with/out sql");
				setStepResult(syncStep, false);
				return null;
			}
			if (!contains(sql, "@whereSql@")) {
				logStep(syncStep, "setting with sql with/out @whereSql@");
				setStepResult(syncStep, false);
				return null;
			}
			if (lastTime != null) {
				sql = replace(
						sql,
						"@whereSql@",
						toText(appendText(appendText(appendText(appendText(appendText(appendText(appendText(
								new StringBuilder(), " and "), alias), "."), dateCol), " >= N'"), lastTime), "'")));//updated_at>=xxxx
			} else {
				sql = replace(sql, "@whereSql@", " ");
			}
		}

		logStepSql(syncStep, sql);
		
		SqlTable tbl = null;
		try {
			tbl = runDbSql(dbId, sql);
		} catch (final Exception e) {
			logError(e);
			logStep(syncStep,
					toText(appendText(appendText(appendText(appendText(new StringBuilder(), "sql with error "), errorMessage(e)),
							"\n sql= \n"), sql)));
			setStepResult(syncStep, false);
			return null;
		}
		if (tbl == null) {
			logStep(syncStep, toText(appendText(appendText(new StringBuilder(), "sql can't load data \n sql= \n"), sql)));
			setStepResult(syncStep, false);
			return null;
		}
		if (rowCount(tbl) == 0) {
			logStep(syncStep, toText(appendText(appendText(new StringBuilder(), "sql not return data \n sql= \n"), sql)));
			return null;
		}

		if (isTypeOf("sql", dtoType(source))) {
			if (!hasColumn(tbl, keyCol)) {
				logStep(syncStep,
						toText(appendText(appendText(appendText(appendText(new StringBuilder(), "data is with/out keyCol["),
								keyCol), "] \n sql= \n"), sql)));
				setStepResult(syncStep, false);
				return null;
			}
			if (hasDateCol) {
				if (!hasColumn(tbl, dateCol)) {
					logStep(syncStep, toText(appendText(appendText(appendText(appendText(new StringBuilder(), "data is with/out dateCol["),
							dateCol), "] \n sql= \n"), sql)));
					setStepResult(syncStep, false);
					return null;
				}
			}

			for (int i = 1; i <= rowCount(tbl); i++) {
				final SyncObj info = new SyncObj();
				setKeyCode(info, getString(tbl, i, keyCol));
				if (hasDateCol) {
					setDateTime(info, (Date) convert(getValue(tbl, i, dateCol), Date.class));
				}

				result.add(info);
			}

		} else {
			//table
			for (int i = 1; i <= rowCount(tbl); i++) {
				final SyncObj info = new SyncObj();
				final String codeStr = getString(tbl, i, "cawkeycode");
				if (!dtoKeyCodes(source).contains(codeStr)) {
					setKeyCode(info, getString(tbl, i, "cawkeycode"));
					if (hasDateCol) {
						setDateTime(info, (Date) convert(getValue(tbl, i, "cawdatetime"), Date.class));
					}
					result.add(info);
				}
			}
		}
		return result;
	}

	//return null has error,maybe have no partition col or no date col,less 20000 rows
	@Override
	public List<SyncDatePartDto> getUpdatePartitioned(final SyncUpdateDto source) {

		final String keyCol = dtoKeyCol(source);
		if (isBlank(keyCol)) {
			return null;
		}
		boolean hasDateCol = false;
		final String dateCol = dtoDateCol(source);
		if (!isBlank(dateCol)) {
			hasDateCol = true;
		}
		if (!hasDateCol) {
			return null;
		}

		String alias = dtoAlias(source);
		if (isBlank(alias)) {
			alias = "A";
		}
		String lastTime = null;

		if (!isBlank(dtoLastTime(source))) {
			Date rd = null;
			
			rd = parseDate(dtoLastTime(source), "yyyyMMdd HH:mm:ss");
			if (rd == null) {
				rd = parseDate(dtoLastTime(source), "yyyyMMdd");
			}
			if (rd == null) {
				return null;
			}
			//yyyy-MM-dd HH:mm:ss
			
			lastTime = formatDate(rd, fillDatePattern("yyyy-MM-dd HH:mm:ss", "-", dtoTimeOffset(source)));
		}

		String sql = null;
		String col = toText(appendText(appendText(appendText(new StringBuilder(), alias), "."), dateCol));

		final StringBuffer buf = new StringBuffer();
		appendSql(
				appendSql(appendSql(appendSql(appendSql(buf, "select max("), col), ") as maxDate, min("),
						col), ") as minDate, count(1) as dataCount ");
		//table
		if (isTypeOf("table", dtoType(source))) {

			if (isBlank(dtoTableName(source))) {
				return null;
			}

			appendSql(appendSql(appendSql(appendSql(buf, " from "), dtoTableName(source)), " AS "),
					alias);
			appendSql(appendSql(appendSql(buf, " where "), keyCol), " != N''");
			if (dtoHasFilter(source) && !isBlank(dtoFilter(source))) {
				appendSql(appendSql(buf, " and "), dtoFilter(source));
			}
			if (lastTime != null) {
				appendSql(appendSql(appendSql(appendSql(appendSql(buf,
						" and "), col), " >= N'"), lastTime), "'");//updated_at>=xxxx
			}

		} else {
			//sql
			sql = dtoSql(source);
			if (isBlank(sql)) {
				return null;
			}
			sql = trimSql(sql);
			if (!contains(sql, "from") && !contains(sql, "FROM")) {
				appendSql(buf, " from ");
			}
			
			appendSql(buf, sql);
			
			if (!contains(sql, "where") && !contains(sql, "WHERE")) {
				appendSql(buf, " where 1 = 1 ");
			}

			if (lastTime != null) {
				appendSql(buf,
						toText(appendText(appendText(appendText(appendText(appendText(new StringBuilder(), " and "),
								col), " >= N'"), lastTime), "'"))//updated_at>=xxxx
				);
			}
		}
		
		final long dbId = dtoDbId(source); 
		
		sql = toSql(buf);
		
		SqlTable tbl = null;
		try {
			tbl = runDbSql(dbId, sql);
		} catch (final Exception e) {
			logError(e);
			return null;
		}
		if (tbl == null) {
			return null;
		}
		if (rowCount(tbl) == 0) {
			return null;
		}

		final Date maxDate = (Date) convert(getValue(tbl, 1, "maxDate"), Date.class);
		final Date minDate = (Date) convert(getValue(tbl, 1, "minDate"), Date.class);
		final int totalRows = toInt(toNumber(getValue(tbl, 1, "dataCount")));
		
		final int partitionSize = 20000;
		
		if (totalRows <= partitionSize) {
			return null;
		}
		
		final String pattern = fillDatePattern("yyyy-MM-dd HH:mm:ss", "-", dtoTimeOffset(source));

		final List<SyncDatePartDto> partList = new ArrayList<>();
		loopPartitionedInfo(partList, 5, dbId, sql, col, maxDate, minDate, pattern, totalRows, partitionSize);

		if (partList.isEmpty() || partList.size() <= 1) {
			return null;
		}
		// merge neighbouring parts while their total count stays within the partition size
		SyncDatePartDto lastRec = null;
		final List<SyncDatePartDto> result = new ArrayList<>();
		for (int i = 0; i < partList.size(); i++) {
			final SyncDatePartDto p = partList.get(i);
			if (lastRec == null) {
				lastRec = p;
			} else {
				int pCount = partitionCount(lastRec) + partitionCount(p);
				if (pCount > partitionSize) {
					result.add(lastRec);
					lastRec = p;
				} else {
					setDateTo(lastRec, getDateTo(p));
					setPartCount(lastRec, pCount);
				}
				if (i == (partList.size() - 1)) {
					result.add(lastRec);
				}
			}
		}
		return result;
	}

	//depth 5
	private boolean loopPartitionedInfo(final List<SyncDatePartDto> partList, final int depth, final long dbId,
			final String sqlStr, final String col, final Date maxDate, final Date minDate,
			final String pattern, final int totalRows, final int partitionSize) {
		if ((depth - 1)<=0) {
			return false;
		}
		final int loopLess = depth - 1;
		
		// number of date slices: 3 * totalRows / partitionSize, kept within 3~17
		int rowRate = 3 * totalRows/partitionSize;
		if (rowRate < 3) {
			rowRate = 3;
		}else if (rowRate > 17) {
			rowRate = 17;
		}
		
		final long dateDays = diffDate(minDate, maxDate, DatePart.Day);
		if (dateDays <= 1) {
			return false;
		}
		if (dateDays < rowRate) {
			rowRate = checkedInt(toInt(dateDays));
		}
		int daysRate = (int)(dateDays / rowRate);
		List<SyncDatePartDto> partRecList = new ArrayList<>();
		
		for (int i = 1; i <= rowRate; i++) {
			Date fromDate = minDate;
			Date toDate = maxDate;
			if (i > 1) {
				fromDate = addDate(minDate, (i - 1) * daysRate, DatePart.Day);
			}

			boolean addAndBrake = false;
			if (i < rowRate) {
				toDate = addDate(minDate, i * daysRate, DatePart.Day);
				if (diffDate(toDate, maxDate, DatePart.Millisecond) <= 0) {
					toDate = maxDate;
					addAndBrake = true;
				}
			}

			SyncDatePartDto rec = new SyncDatePartDto();
			setDateFrom(rec, fromDate);
			setDateTo(rec, toDate);
			partRecList.add(rec);

			if (addAndBrake) {
				break;
			}
		}
		// one count statement per slice
		final StringBuffer buf = new StringBuffer();
		for (final SyncDatePartDto p : partRecList) {
			appendSql(buf, "\n");
			appendSql(buf, sqlStr);
			appendSql(appendSql(appendSql(appendSql(appendSql(buf, " and "), col), " >= N'"),
					formatDate(getDateFrom(p), pattern)), "' ");
			appendSql(appendSql(appendSql(appendSql(appendSql(buf, " and "), col), " <= N'"),
					formatDate(getDateTo(p), pattern)), "' ;");
		}
		String sql = toSql(buf);
		
		List<SqlTable> tblList = null;
		try {
			tblList = runDbSqls(dbId, sql);
		} catch (final Exception e) {
			logError(e);
		}

		if (tblList == null || tblList.isEmpty()) {
			return false;
		}
		if (tblList.size() != partRecList.size()) {
			return false;
		}

		for (int i = 0; i < tblList.size(); i++) {

			final SqlTable tbl = tblList.get(i);
			final SyncDatePartDto p = partRecList.get(i);

			final int rc = toInt(toNumber(getValue(tbl, 1, "dataCount")));

			if (rc == 0) {
				continue;
			}
			setPartCount(p, rc);

			if (rc <= partitionSize) {
				partList.add(p);
				continue;
			} else {
				// slice still too large: split it again
				final Date newMaxDate = (Date) convert(getValue(tbl, 1, "maxDate"), Date.class);
				final Date newMinDate = (Date) convert(getValue(tbl, 1, "minDate"), Date.class);

				final boolean result = loopPartitionedInfo(partList, loopLess, dbId, sqlStr, col, newMaxDate, newMinDate, pattern, rc, partitionSize);
				if (!result) {
					partList.add(p);
					continue;
				}
			}
		}
		return true;
	}

    @Override
    public Map<String, SqlTable> getUpdateData(SyncUpdateDto syncDto, SyncLogStep logStep, SyncDatePartDto partDto) {
        Module module = CawGlobal.getModule(syncDto.getModuleName());

        long dbId = syncDto.getDsId();
        String syncKey = syncDto.getKeyCol();
        if (StringLib.isEmpty(syncKey)) {
            logStep.error("setting with/out keyCode");
            logStep.check(false);
            return null;
        }

        boolean lowerDateCol = true;
        String dateCol = syncDto.getDateCol();
        if (StringLib.isEmpty(dateCol)) {
            lowerDateCol = false;
        }
        String formatDate   = "yyyy-MM-dd HH:mm:ss";
        String formatString = "-";
        String dateFormat   = fillDatePattern(formatDate, formatString, dtoTimeOffset(syncDto));
        String dateStr = null;
        Date   lastTime = null;
        if (lowerDateCol && !StringLib.isEmpty(syncDto.getLastTimeStr())) {

            lastTime = parseDate(syncDto.getLastTimeStr(), "yyyyMMdd HH:mm:ss");
            if (lastTime == null) {
                lastTime = parseDate(syncDto.getLastTimeStr(), "yyyyMMdd");
            }
            if (lastTime == null) {
                logStep.error("lastTime format not match 'yyyyMMdd HH:mm:ss' for " + syncDto.getModuleName());
                logStep.check(false);
                return null;
            }
            dateStr = formatDate(lastTime, dateFormat);
        }


        String tableName = syncDto.getTableName();
        if (StringLib.isEmpty(tableName)) {
            tableName = "A";
        }

        Set<String> cols = new LinkedHashSet<>();
        if (lowerDateCol) {
            cols.add(syncDto.getDateCol());
        }
        cols.add(syncDto.getKeyCol());
        cols.addAll(syncDto.getMainMapping().values());
        if (syncDto.getFootMap() != null) {
            for (FooterSyncDto fpSyncDto : syncDto.getFootMap().values()) {
                cols.add(fpSyncDto.getMappingCol());
            }
        }

        String sql = null;
        if ("table".equals(syncDto.getMode())) {
            if (StringLib.isEmpty(syncDto.getTableName())) {
                logStep.error("setting with/out table");
                logStep.check(false);
                return null;
            }
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("select ");
            boolean isFirst = true;
            for (String col : cols) {
                if (StringLib.isEmpty(col)) {
                    continue;
                }
                if (isFirst) {
                    isFirst = false;
                } else {
                    sqlBuilder.append(", ");
                }
                sqlBuilder.append(col);
            }

            sqlBuilder.append(" from ").append(syncDto.getTableName());
            sqlBuilder.append(" where ").append(syncKey).append(" != N''");

            if (syncDto.isLowerKeyCode() && !StringLib.isEmpty(syncDto.getInKeyCodes())) {
                sqlBuilder.append(" and ").append(syncDto.getInKeyCodes());
            }

            //增加时间条件控制
            if (partDto != null) {
                sqlBuilder.append(" and ").append(dateCol).append(" >= :beginDate");
                sqlBuilder.append(" and ").append(dateCol).append(" <= :endDate");
            } else if (dateStr != null) {
                sqlBuilder.append(" and ").append(dateCol).append(" >= :dateStr");
            }

            sql = sqlBuilder.toString();
        } else {
            sql = syncDto.getSql();
            if (StringLib.isEmpty(sql)) {
                logStep.error("setting with/out sql");
                logStep.check(false);
                return null;
            }
            if (!sql.contains("@whereSql@")) {
                logStep.error("setting with sql with/out @whereSql@");
                logStep.check(false);
                return null;
            }

            if (partDto != null) {
                sql = sql.replace("@whereSql@", " and " + tableName + "." + dateCol + " >= :beginDate and " + tableName + "." + dateCol + " <= :endDate");
            } else if (dateStr != null) {
                sql = sql.replace("@whereSql@", " and " + tableName + "." + dateCol + " >= :dateStr");
            } else {
                sql = sql.replace("@whereSql@", " ");
            }
        }

        MacQuery queryTable = new MacQuery(sql);
        if(partDto != null) {
            queryTable.addParam("beginDate", partDto.getBeginDate());
            queryTable.addParam("endDate", partDto.getEndDate());
        }else if (dateStr != null) {
            queryTable.addParam("dateStr", lastTime);
        }

        logStep.sql(sql);

        Connection cnMain = null;
        SqlTable table = null;
        try {
            cnMain = ((DsConnectionLocal) MemberAccessor.getFieldValue(this, -848519090)).getConnection(dbId);
            if (cnMain == null) {
                CawLog.error("connect db(" + dbId + ") failed.");
                return null;
            }

            CawLog.debug("runsql db(" + dbId + ") -- " + sql);
            table = CawDs.getConnSqlTable(queryTable, cnMain);

        } catch (Exception e) {
            e.printStackTrace();
            logStep.error("sql with error " + e.getMessage() + "\n sql= \n" + sql);
            logStep.check(false);
            return null;
        } finally {
            if (cnMain != null) {
                try {
                    cnMain.close();
                } catch (SQLException se2) {
                }
            }
        }

        if (table == null) {
            logStep.error("sql can't load data \n sql= \n" + sql);
            logStep.check(false);
            return null;
        }

        if (table.size() == 0) {
            logStep.warning("sql not return data \n sql= \n" + sql);
            return null;
        } else {
            logStep.info("sql return mian.data size = " + table.size());
        }

        if (!table.isFieldExist(syncKey)) {
            logStep.error("main.data is with/out keyCol["+syncKey+"] \n sql= \n" + sql);
            logStep.check(false);
            return null;
        }

        if (lowerDateCol && !table.isFieldExist(dateCol)) {
            logStep.error("main.data is with/out dateCol["+dateCol+"] \n sql= \n" + sql);
            logStep.check(false);
            return null;
        }

        Map<String, SqlTable> tables = new HashMap<>();
        tables.put(module.getMainTable(), table);
        if (syncDto.getFootMap() == null) {
            return tables;
        }

        for (FooterSyncDto fpSyncDto : syncDto.getFootMap().values()) {

            if (fpSyncDto.isIgnore() || fpSyncDto.isFootKey() || fpSyncDto.isChildFooterKey()) {
                continue;
            }

            logStep.info("sync(update) ftable key = " + fpSyncDto.getKey());

            if (!table.isFieldExist(fpSyncDto.getMappingCol())) {
                logStep.error("main.data is with/out mapping.col["+fpSyncDto.getMappingCol()+"] \n footer = " + fpSyncDto.getKey());
                logStep.check(false);
                return null;
            }
            int MAX = 998;
            int SIZE = 100;
            // starts at 0 so the first row opens a new "in (" group
            int msgCount = 0;
            List<String> whereCols = new ArrayList<>();

            boolean first = true;
            StringBuffer colStr = null;
            int calIdx = 100;
            for (Object index : table) {
                if ((--msgCount) <= 0) {
                    msgCount = MAX;
                    if (!first) {
                        colStr.append(")");
                        whereCols.add(colStr.toString());
                    }
                    colStr = new StringBuffer();
                    colStr.append(fpSyncDto.getValueCol()).append(" in (");
                    first = true;
                }
                if ((--calIdx) <= 0) {
                    calIdx = SIZE;
                    colStr.append("\n");
                }
                if (first) {
                    first = false;
                } else {
                    colStr.append(", ");
                }

                String mappingValue = ConvertLib.toString(table.getValue((Integer) index, fpSyncDto.getMappingCol()));
                colStr.append("N'").append(mappingValue == null ? null : mappingValue.replace("'", "''")).append("'");
            }
            if (!first) {
                colStr.append(")");
                whereCols.add(colStr.toString());
            }

            Set<String> ftableCols = new LinkedHashSet<>();
            ftableCols.add(fpSyncDto.getKeyCol());
            if (fpSyncDto.getCols() != null) {
                for (String col : fpSyncDto.getCols().values()) {
                    ftableCols.add(col);
                }
            }
            for (String value : whereCols) {
                String ftableSql = "";
                if ("table".equals(fpSyncDto.getSqlType())) {
                    if (StringLib.isEmpty(fpSyncDto.getTableName())) {
                        logStep.error("setting with/out table \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }
                    StringBuffer sb = new StringBuffer();
                    sb.append("select ");
                    boolean isFirst = true;
                    for (String col : ftableCols) {
                        if (StringLib.isEmpty(col)) {
                            continue;
                        }
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            sb.append(", ");
                        }
                        sb.append(col);
                    }

                    sb.append(" from ").append(fpSyncDto.getTableName());
                    sb.append(" where ").append(value);

                    ftableSql = sb.toString();
                } else {
                    ftableSql = fpSyncDto.getSql();
                    if (StringLib.isEmpty(ftableSql)) {
                        logStep.error("setting with/out sql \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }
                    if (!ftableSql.contains("@whereSql@")) {
                        logStep.error("setting with sql with/out @whereSql@ \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }
                    ftableSql = ftableSql.replace("@whereSql@", " and " + fpSyncDto.getTableName() + "." + value);
                }


                try {
                    SqlTable sqlTable = runDbSql(dbId, ftableSql, ftableCols);

                    if (sqlTable == null) {
                        logStep.error("sql can't load data \n footer = " + fpSyncDto.getKey() + " \n sql= \n" + ftableSql);
                        logStep.check(false);
                        return null;
                    }


                    if (sqlTable.isFieldExist(fpSyncDto.getColReal())) {
                        SqlTable sqlTableTotal = tables.get(fpSyncDto.getKey());
                        if (sqlTableTotal == null) {
                            tables.put(fpSyncDto.getKey(), sqlTable);
                        } else {
                            SqlTableLib.append(sqlTableTotal, sqlTable);
                        }

                    } else {
                        logStep.error("footer.data is with/out mapping.col["+fpSyncDto.getColReal()+"] \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }


                } catch (Exception ce) {
                    ce.printStackTrace();
                    logStep.error("sql with error " + ce.getMessage() + "\n footer = " + fpSyncDto.getKey() + "\n sql= \n" + ftableSql);
                    logStep.check(false);
                    return null;
                }
            }
        }
        return tables;
    }


    public SqlTable getSyncDataLog(long syncId, int top) {
        if(top <= 0) {
            top = 1000;
        }
        SqlTable table = CawDs.getSqlResult(
                "select * from syncdatalog where syncId="
                        + syncId
                        + " order by beginTime desc limit "
                        + top
        );
        return table;
    }

    public SqlTable getSyncRunningLog(long syncId, String syncKey) {
        MacQuery query = new MacQuery(
                "select * from syncrunninglog where syncId="
                        + syncId
                        + " and syncKey=:syncKey order by id desc "
        );
        query.addParam("syncKey", String.valueOf(syncKey));
        SqlTable table = CawDs.getSqlResult(query);
        return table;
    }

    public SqlTable getSyncOperLog(long syncId, String syncKey, long settingId, int page, int rowCount) {
        MacQuery query = new MacQuery(
                "select id,dbId,dbCode,dateColValue,entityId,entityCode,operType,runDate from syncoperlog where syncId="
                        + syncId
                        + " and settingId ="
                        + settingId
                        + " and syncKey=:syncKey order by id desc "
                        + (page <= 1?(" limit " + rowCount): (" limit " + (page - 1) * rowCount + ", " + rowCount))
        );
        query.addParam("syncKey", String.valueOf(syncKey));
        SqlTable table = CawDs.getSqlResult(query);
        return table;
    }

    public Response read(long id) {
        SqlTable table = CawDs.getSqlResult("select id, entityJson from syncoperlog where id != 0 and id = " + id);
        String result = null;
        if(table != null && table.size() > 0){
            result = table.getString(1, "entityJson");
        }
        if(StringLib.isEmpty(result)){
            return CheckMsgLib.createErrorResp((CawError) MemberAccessor.getStaticValue(328638503), "result is null");
        }
        Response.ResponseBuilder builder = Response.ok();
        builder.entity(result);
        return builder.build();
    }

    // Bootstrap of the dynamic call sites: the target method is resolved from its base-32 id.
    private static Object fe(Object lookup, Object methodId, Object siteType) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(MemberAccessor.resolveMethod(Integer.valueOf((String) methodId, 32)))
                    .asType((MethodType) siteType));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    private static void invokeVoidSiteAtCell0(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(SyncDataEJB.class, "fe", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType voidSiteType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean invokeBooleanSiteAtCell2(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType booleanSiteType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static int invokeIntSiteAtCell3(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j6unu1", intSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType intSiteType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static StringBuffer invokeBufferSiteAtCell4(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType bufferSiteType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuffer.class, parameters);
    }

    private static StringBuffer invokeBufferSiteAtCell5(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell6(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell7(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(7, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell8(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell9(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(9, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell10(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(10, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell11(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(11, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Each stub links its call site on first use and caches it, or the linkage error, in its own cell.
    private static StringBuffer linkSite11(Object arg0, Object arg1) {
        // Cell numbers run one above the stub's own number: linkSite11 uses cell 12 and linkSite45
        // uses cell 46. Reusing another stub's number would make two stubs share a call site, so a
        // new stub needs a cell no other stub uses.
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(12);
        if (linnk == null) {
            try {
                // Only a LinkageError is caught here. Any other throwable raised while building
                // the site leaves this method before anything is stored, so the cell stays empty
                // and the next call tries again.
                linnk = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                // A link failure is stored with a null site, so later calls find the cell filled
                // and do not run the bootstrap again.
                linnk = CallSiteLinkage.keep(12, null, x);
            }
        }
        try {
            // invokeExact needs the static types at this call to match the site's MethodType
            // exactly: two Object arguments and a StringBuffer result. Changing this cast or an
            // argument's static type fails at run time with WrongMethodTypeException, not at
            // compile time.
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            // invokeExact declares Throwable, but these stubs declare no checked exceptions. pass
            // must therefore return an unchecked throwable. Writing "throw" in front also tells
            // the compiler that this path ends here.
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name string and type as linkSite11, but it keeps a separate cell (13). Each call site
    // is linked and cached on its own even when the bootstrap inputs are identical.
    private static StringBuffer linkSite12(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(13);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(13, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite13(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(14);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(14, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite14(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(15);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(15, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite15(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(16);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(16, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite16(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(17);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(17, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite17(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(18);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(18, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite18(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(19);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(19, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite19(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(20);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(20, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite20(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(21);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(21, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite21(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(22);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(22, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite22(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(23);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(23, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // One Object in, String out, using methodType5. The cast to String and the single Object
    // argument must stay in step with that type.
    private static String linkSite23(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(24);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ob827", methodType5()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(24, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Builds (Object)String. It is called only while a cell is empty, so a fresh MethodType per
    // link is not built again on every call.
    private static MethodType methodType5() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class};
        return MethodType.methodType(String.class, ar);
    }

    // Boolean result through methodType2. The cast to boolean has to stay primitive, because a
    // Boolean cast would not match the exact type.
    private static boolean linkSite24(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(25);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(25, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static boolean linkSite25(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(26);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(26, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // The stub returns void, so invokeExact is called as a bare statement. Adding a cast or
    // assigning the result would change the expected type and break the exact match.
    private static void linkSite26(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(27);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", methodType1()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(27, null, x);
            }
        }
        try {
            ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Shares its name string and methodType5 with linkSite43 but uses cell 28, separate from that
    // stub's cell 44.
    private static String linkSite27(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(28);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType5()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(28, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Returns StringBuilder, not StringBuffer like linkSite11 to linkSite22. The two groups use
    // different types (methodType6 and methodType4) and cannot be swapped.
    private static StringBuilder linkSite28(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(29);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(29, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object, Object)StringBuilder. linkSite28, linkSite29, linkSite44 and linkSite45 all depend
    // on it, so changing it changes all four sites.
    private static MethodType methodType6() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, ar);
    }

    private static StringBuilder linkSite29(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(30);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(30, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // The result is typed as java.sql.PreparedStatement from two Object arguments. The stub only
    // passes the object through and adds no resource handling of its own.
    private static PreparedStatement linkSite30(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(31);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tun82i", methodType7()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(31, null, x);
            }
        }
        try {
            return (PreparedStatement) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object, Object)PreparedStatement. Only linkSite30 uses it.
    private static MethodType methodType7() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Object.class};
        return MethodType.methodType(PreparedStatement.class, ar);
    }

    // Returns a SqlTable from one Object. linkSite37 links the same name and type in its own cell
    // 38.
    private static SqlTable linkSite31(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(32);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-137ontf", methodType8()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(32, null, x);
            }
        }
        try {
            return (SqlTable) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static MethodType methodType8() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class};
        return MethodType.methodType(SqlTable.class, ar);
    }

    // Two arguments and a void result, so, like linkSite26, the call below is a statement with no
    // cast.
    private static void linkSite32(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(33);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", methodType9()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(33, null, x);
            }
        }
        try {
            ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Void.TYPE is the primitive void class. The boxed Void class would give a different
    // MethodType that no longer matches a call made without a result.
    private static MethodType methodType9() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Object.class};
        return MethodType.methodType(Void.TYPE, ar);
    }

    // The result is the raw Iterator type, to match methodType10. A generic Iterator<T> would
    // erase to the same type, but a different interface would not match.
    private static Iterator linkSite33(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(34);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", methodType10()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(34, null, x);
            }
        }
        try {
            return (Iterator) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object)Iterator. Used by linkSite33 (cell 34) and linkSite38 (cell 39).
    private static MethodType methodType10() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class};
        return MethodType.methodType(Iterator.class, ar);
    }

    // The middle parameter is a primitive int. A caller holding an Integer is unboxed by the
    // compiler at this stub's boundary, so the exact call below still sees int.
    private static String linkSite34(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(35);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodType11()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(35, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object, int, Object)String. Integer.TYPE stands for primitive int, and using Integer.class
    // instead would stop linkSite34, linkSite40 and linkSite41 from matching.
    private static MethodType methodType11() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Integer.TYPE, Object.class};
        return MethodType.methodType(String.class, ar);
    }

    // Primitive int result through methodType3. The (int) cast must stay primitive for invokeExact
    // to match.
    private static int linkSite35(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(36);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", methodType3()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(36, null, x);
            }
        }
        try {
            return (int) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and type as linkSite24, linkSite25 and linkSite42, each with its own cell (37
    // here).
    private static boolean linkSite36(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(37);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(37, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and methodType8 as linkSite31, linked separately in cell 38.
    private static SqlTable linkSite37(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(38);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(38, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-137ontf", methodType8()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(38, null, x);
            }
        }
        try {
            return (SqlTable) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static Iterator linkSite38(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(39);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", methodType10()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(39, null, x);
            }
        }
        try {
            return (Iterator) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static int linkSite39(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(40);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(40, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", methodType3()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(40, null, x);
            }
        }
        try {
            return (int) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and methodType11 as linkSite34 and linkSite41. The three sites, in cells 35, 41
    // and 42, are linked independently.
    private static String linkSite40(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(41);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodType11()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(41, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static String linkSite41(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(42);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(42, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodType11()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(42, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static boolean linkSite42(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(43);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(43, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static String linkSite43(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(44);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(44, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType5()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(44, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and methodType6 as linkSite28, linkSite29 and linkSite45, cached in cell 45.
    private static StringBuilder linkSite44(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(45);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(45, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Last stub. It uses cell 46, the highest cell number used in this class.
    private static StringBuilder linkSite45(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(46);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(46, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

  /*
 * Stateless bean exposed through two local views, so the container may serve either interface from
 * any pooled instance. The call-site cells are static, so each one is linked once per loaded class
 * and shared by all instances and both views.
 */

  // Each helper links its dynamic call site once, caches it in the numbered cell and invokes its target.
  private static StringBuilder appendObjectCell47(Object receiver, Object argument) {
    // An empty cell means this site has not been linked yet. Nothing is locked between this check
    // and keep, so concurrent first calls may each run the bootstrap and each hand its own result
    // to keep.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(47);
    if (linked == null) {
      try {
        // MethodHandles.lookup() runs inside this class, so the bootstrap links with this class's
        // access rights. The MethodType built here fixes the exact shape that the invokeExact
        // below has to match.
        linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        // A failed link is handed to keep in place of a site, so the cell is filled even when
        // linking throws.
        linked = CallSiteLinkage.keep(47, null, error);
      }
    }
    try {
      // invokeExact needs the call's static type to equal the site type exactly: (Object, Object)
      // returning StringBuilder. Dropping the cast, or passing a narrower static type, fails at
      // run time with WrongMethodTypeException instead of converting.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable but this method declares no checked exceptions. pass must
      // therefore hand back an unchecked throwable that carries the target's failure to the
      // caller.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Same link-once pattern as cell 47, with a one-argument site returning a primitive boolean.
  private static boolean testCell48(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(48);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBoolean()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(48, null, error);
      }
    }
    try {
      // The (boolean) cast is part of the exact type. Casting to Boolean would change the call
      // type and fail against the boolean-returning site.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean testPairCell49(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(49);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", objectPairToBoolean()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(49, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // A fresh MethodType is built per call, but it is only reached when a cell is still empty. The
  // cost is paid once per cell.
  private static MethodType objectPairToBoolean() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static String stringOfThreeCell50(Object receiver, Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(50);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(50, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", threeObjectsToString()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(50, null, error);
      }
    }
    try {
      // Three Object arguments in this order must line up with threeObjectsToString. Reordering or
      // retyping them breaks the exact match.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Shape for the three-argument string site: (Object, Object, Object) returning String.
  private static MethodType threeObjectsToString() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static List listOfCell51(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(51);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rv82q", objectToList()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(51, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static MethodType objectToList() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(List.class, parameters);
  }

  private static void runCell52(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(52);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(52, null, error);
      }
    }
    // A void site is invoked as a statement with no cast, which gives a void call type. Assigning
    // or casting the result would no longer match.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringOfCell53(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(53);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToString()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(53, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell54(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(54);
    if (linked == null) {
      try {
        // Same name string and type as cell 47, but a separate cell. Each helper is its own call
        // site and is linked and cached independently, so merging helpers would merge their cached
        // links.
        linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(54, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell55(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(55);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(55, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell56(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(56);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(56, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static List listOfCell57(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(57);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rv82q", objectToList()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(57, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void runCell58(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(58);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(58, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean testCell59(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(59);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBoolean()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(59, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void runCell60(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(60);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(60, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringOfCell61(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(61);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToString()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(61, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell62(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(62);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(62, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // The value stays a primitive long from parameter to invokeExact. Widening an int argument is
  // fine at the Java call to this helper, but boxing it would break the exact type.
  private static StringBuilder appendLongCell63(Object receiver, long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(63);
    if (linked == null) {
      try {
        // Shape is (Object, long) returning StringBuilder, taken from objectLongToBuilder.
        linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToBuilder()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(63, null, error);
      }
    }
    try {
      // The static type here is (Object, long) returning StringBuilder, which matches the site
      // built with objectLongToBuilder.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Parameter order is Object then long. Swapping them would no longer match the appendLong
  // helpers that invoke with (receiver, value).
  private static MethodType objectLongToBuilder() {
    Class<?>[] parameters = {Object.class, long.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static StringBuilder appendObjectCell64(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(64);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(64, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Link-once site returning java.sql.Statement. The cast below must stay Statement to match
  // objectToStatement.
  private static Statement statementOfCell65(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(65);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ou982o", objectToStatement()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(65, null, error);
      }
    }
    try {
      return (Statement) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static MethodType objectToStatement() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Statement.class, parameters);
  }

  private static boolean testPairCell66(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(66);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(66, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ja782n", objectPairToBoolean()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(66, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Single-argument site returning SqlTable. The type comes from objectToTable, so the cast must
  // stay SqlTable.
  private static SqlTable tableOfCell67(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(67);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-137ontf", objectToTable()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(67, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void runPairCell68(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(68);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", objectPairToVoid()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(68, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void runPairCell69(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(69);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(69, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", objectPairToVoid()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(69, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean testCell70(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(70);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBoolean()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(70, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void runCell71(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(71);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoid()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(71, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringOfCell72(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(72);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToString()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(72, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell73(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(73);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(73, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell74(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(74);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(74, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendLongCell75(Object receiver, long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(75);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToBuilder()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(75, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendObjectCell76(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(76);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectPairToBuilder()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(76, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Statement statementOfCell77(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(77);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ou982o", objectToStatement()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(77, null, error);
      }
    }
    try {
      return (Statement) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean testPairCell78(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(78);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ja782n", objectPairToBoolean()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(78, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Two-argument variant returning SqlTable. It uses objectPairToTable rather than the
  // one-argument type used for cell 67.
  private static SqlTable tableOfPairCell79(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(79);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(79, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "a1n82u", objectPairToTable()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(79, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static MethodType objectPairToTable() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(SqlTable.class, parameters);
  }

  private static void runPairCell80(Object receiver, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(80);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", objectPairToVoid()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(80, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Argument order (Object, long, boolean) is fixed by objectLongBooleanToCheckMsg. The flag must
  // stay a primitive boolean.
  private static CheckMsg checkMsgCell81(Object receiver, long value, boolean flag) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(81);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1p6982s", objectLongBooleanToCheckMsg()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(81, null, error);
      }
    }
    try {
      // Exact type (Object, long, boolean) returning CheckMsg. Passing a Long or Boolean wrapper
      // here would not match the site.
      return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(receiver, value, flag);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Shape for the CheckMsg site. Changing it means changing the invokeExact arguments in
  // checkMsgCell81 to the same types.
  private static MethodType objectLongBooleanToCheckMsg() {
    Class<?>[] parameters = {Object.class, long.class, boolean.class};
    return MethodType.methodType(CheckMsg.class, parameters);
  }

  // Site returning a primitive long. Callers get 0 only if the target returns 0; a link failure
  // goes through pass instead of yielding a default.
  private static long longOfCell82(Object receiver) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(82);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1njint5", objectToLong()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(82, null, error);
      }
    }
    try {
      // The (long) cast keeps the call type (Object) returning long. Casting to Long would change
      // the return type and fail the exact invoke.
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

    // Each call-site method resolves its target once, caches it by index, and then invokes it.

    private static MethodType longOfObjectType() {
        return MethodType.methodType(long.class, Object.class);
    }

    // Every helper below repeats this shape, and each uses its own cell index, here 83. Reusing an
    // index in another helper would hand that helper this call site, whose type may not fit its
    // own invokeExact call.
    private static String lookupString(Object input) {
        // A null cell means this index has not been linked yet. There is no lock around the check
        // and the link, so concurrent first calls can each run the linkage for the same index.
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(83);
        if (bridge == null) {
            try {
                // MethodHandles.lookup() is taken here, so linkage resolves with this class's
                // access rights. The MethodType passed here must equal the exact signature used in
                // invokeExact below, String(Object) in this case.
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-k6cnsu", stringOfObjectType());
                // On success the site is stored with a null failure, so later calls skip linkage
                // and use the cell directly.
                bridge = CallSiteLinkage.keep(83, site, null);
            } catch (LinkageError failure) {
                // A LinkageError is stored in the cell with a null site rather than thrown here,
                // and what happens next depends on what bridge.get() yields.
                bridge = CallSiteLinkage.keep(83, null, failure);
            }
        }
        // invokeExact is declared to throw Throwable, so this catch is required for the code to
        // compile. It also routes errors thrown by the target itself through pass.
        try {
            CallSite site = (CallSite) bridge.get();
            // The target is read on every call instead of being kept. A target later set on a
            // mutable call site therefore applies from the next call on.
            MethodHandle handle = site.getTarget();
            // invokeExact matches on the static call type. The (String) cast and the Object
            // argument make that type String(Object), so dropping the cast or narrowing the
            // parameter type causes a WrongMethodTypeException.
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            // This is written as "throw pass(...)" so the compiler sees that the path ends here.
            // Because none of these methods declares a checked exception, whatever pass returns
            // must be unchecked.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This helper has the same pattern with type boolean(Object). The primitive boolean cast is
    // part of the exact type, so casting to Boolean would not match.
    private static boolean lookupBoolean(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(84);
        if (bridge == null) {
            try {
                // Several helpers link this same name and type under different indices (84, 88,
                // 89, 108). Each one keeps its own cell and links separately.
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(84, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(84, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is a void call site with two Object arguments. It matches voidObjectsType only because
    // invokeExact is used as a statement, which gives the call a void return type.
    private static void applyPair(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(85);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "j9f831", voidObjectsType());
                bridge = CallSiteLinkage.keep(85, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(85, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            // Assigning or casting the result of this call would change the call type away from
            // void, and it would no longer match the linked site.
            handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The flag is passed as primitive boolean to match voidObjectBooleanType. Passing a boxed
    // Boolean would give a different call type.
    private static void applyFlag(Object input, boolean flag) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(86);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", voidObjectBooleanType());
                bridge = CallSiteLinkage.keep(86, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(86, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the type for the applyFlag helpers, void(Object, boolean). It must stay in step with
    // their invokeExact calls.
    private static MethodType voidObjectBooleanType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static String lookupStringAlt(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(87);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-8oant1", stringOfObjectType());
                bridge = CallSiteLinkage.keep(87, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(87, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This links the same name and type as lookupBoolean, but under index 88. It is cached apart,
    // so a link failure here does not touch cell 84.
    private static boolean lookupBooleanAlt(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(88);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(88, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(88, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean lookupBooleanSecond(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(89);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(89, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(89, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Indices 90, 92, 94 and 99 all link the same name as String(Object), each in its own cell.
    private static String lookupStringSecond(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(90);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(90, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(90, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the type Date(Object, Object). The (Date) cast and the two Object arguments must
    // match dateObjectsType.
    private static Date lookupDate(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(91);
        if (bridge == null) {
            try {
                // The name here is shared with lookupDateAlt, which uses cell 93.
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "15ct475", dateObjectsType());
                bridge = CallSiteLinkage.keep(91, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(91, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (Date) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This type serves both Date helpers. Changing it alters linkage for cells 91 and 93 together.
    private static MethodType dateObjectsType() {
        return MethodType.methodType(Date.class, Object.class, Object.class);
    }

    private static String lookupStringThird(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(92);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(92, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(92, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date lookupDateAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(93);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "15ct475", dateObjectsType());
                bridge = CallSiteLinkage.keep(93, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(93, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (Date) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringFourth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(94);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(94, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(94, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void applyPairAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(95);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "j9f831", voidObjectsType());
                bridge = CallSiteLinkage.keep(95, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(95, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringFifth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(96);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType());
                bridge = CallSiteLinkage.keep(96, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(96, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The result is cast to StringBuilder, so stringBuilderType has to declare StringBuilder as
    // its return type and two Object parameters.
    private static StringBuilder appendBuilder(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(97);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", stringBuilderType());
                bridge = CallSiteLinkage.keep(97, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(97, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuilder) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This links the same name and type as appendBuilder, under cell 98.
    private static StringBuilder appendBuilderAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(98);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "67v82d", stringBuilderType());
                bridge = CallSiteLinkage.keep(98, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(98, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuilder) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringSixth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(99);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-16tmroq", stringOfObjectType());
                bridge = CallSiteLinkage.keep(99, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(99, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the same void(Object, boolean) site as applyFlag, under cell 100. The same
    // flag-boxing rule applies.
    private static void applyFlagAlt(Object input, boolean flag) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(100);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", voidObjectBooleanType());
                bridge = CallSiteLinkage.keep(100, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(100, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the type String(Object, Object), from stringObjectsType. The argument count at
    // invokeExact must stay at two.
    private static String lookupPairString(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(101);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "14r1473", stringObjectsType());
                bridge = CallSiteLinkage.keep(101, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(101, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This type is shared by lookupPairString only in the code shown. Its shape must match the
    // two-argument invokeExact there.
    private static MethodType stringObjectsType() {
        return MethodType.methodType(String.class, Object.class, Object.class);
    }

    // This is the only three-argument helper. stringThreeObjectsType has to list three Object
    // parameters and a String return type to match the call below.
    private static String lookupTriple(Object input, Object second, Object third) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(102);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1ba782j", stringThreeObjectsType());
                bridge = CallSiteLinkage.keep(102, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(102, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            // All three arguments are declared Object, so the call type is String(Object, Object,
            // Object) whatever the runtime classes of the values are.
            return (String) handle.invokeExact(input, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringSeventh(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(103);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-896ros", stringOfObjectType());
                bridge = CallSiteLinkage.keep(103, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(103, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringEighth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(104);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "18rb47a", stringOfObjectType());
                bridge = CallSiteLinkage.keep(104, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(104, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean lookupBooleanThird(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(105);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-10nuron", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(105, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(105, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the type boolean(Object, Object) from booleanObjectsType. The primitive boolean
    // return is part of the exact type.
    private static boolean lookupBooleanPair(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(106);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-aecrop", booleanObjectsType());
                bridge = CallSiteLinkage.keep(106, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(106, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringNinth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(107);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1kcoroo", stringOfObjectType());
                bridge = CallSiteLinkage.keep(107, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(107, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean lookupBooleanFourth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(108);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                bridge = CallSiteLinkage.keep(108, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(108, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (boolean) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String lookupStringTenth(Object input) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(109);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "97t47e", stringOfObjectType());
                bridge = CallSiteLinkage.keep(109, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(109, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (String) handle.invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the third void(Object, Object) helper with this name, after cells 85 and 95, and it
    // has its own cell 110.
    private static void applyPairB(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(110);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "j9f831", voidObjectsType());
                bridge = CallSiteLinkage.keep(110, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(110, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is the third void(Object, boolean) helper with this name, after cells 86 and 100, and
    // it uses cell 111.
    private static void applyFlagB(Object input, boolean flag) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(111);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1j9int0", voidObjectBooleanType());
                bridge = CallSiteLinkage.keep(111, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(111, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            handle.invokeExact(input, flag);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This one and the helpers through appendBufferSeventh (cells 112 to 119) all link the same
    // name with stringBufferType, one cell each. The (StringBuffer) cast must match that type's
    // return.
    private static StringBuffer appendBuffer(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(112);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(112, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(112, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            // The cast to StringBuffer is part of the exact call type. Casting to StringBuilder or
            // Object here would fail to match the linked site.
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferAlt(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(113);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(113, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(113, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSecond(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(114);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(114, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(114, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferThird(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(115);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(115, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(115, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFourth(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(116);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(116, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(116, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFifth(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(117);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(117, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(117, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSixth(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(118);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(118, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(118, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSeventh(Object input, Object second) {
        CallSiteLinkage bridge = CallSiteLinkage.cells.get(119);
        if (bridge == null) {
            try {
                CallSite site = CallSiteLinkage.site(callSiteHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferType());
                bridge = CallSiteLinkage.keep(119, site, null);
            } catch (LinkageError failure) {
                bridge = CallSiteLinkage.keep(119, null, failure);
            }
        }
        try {
            CallSite site = (CallSite) bridge.get();
            MethodHandle handle = site.getTarget();
            return (StringBuffer) handle.invokeExact(input, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    //   private static final class CallSiteLinkage
    // Wrapper for call site cell 120. Every wrapper below follows the same pattern, and its cell
    // index is one above the number in its name: callString119 uses cell 120, and callString155
    // uses cell 156. Keep that offset when adding a wrapper, or two wrappers will share one cell.
    private static String callString119(Object request)
    {
        // The cell is read first so that linking runs only while it is empty. Two threads that
        // both find it empty will each link a site and each call keep for the same index. Which
        // result stays in the cell is up to keep.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 120 );
        if( linkage == null )
        {
            try
            {
                // lookup() is called in this class, so the bootstrap links with this class's
                // access rights. typeStringObj() must describe exactly (Object)String, the same
                // shape as the invokeExact call below.
                linkage = CallSiteLinkage.keep( 120, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "97t47e", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                // A LinkageError is passed to keep with a null site rather than thrown here, so
                // the failure is recorded in the cell and execution still reaches linkage.get().
                // Any other exception from site is not caught: it leaves this method and leaves
                // the cell empty, so the next call tries linking again.
                linkage = CallSiteLinkage.keep( 120, null, error );
            }
        }
        try
        {
            // The String cast is part of the call type of invokeExact. Together with the Object
            // parameter it must match the linked type exactly, or a WrongMethodTypeException is
            // thrown. Changing the declared type of request to String would also change that call
            // type.
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( request ) );
        }
        catch( final Throwable throwable )
        {
            // invokeExact declares Throwable, so everything is caught and handed to pass. Writing
            // throw on its result lets the compiler see that no path ends without a return value.
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This wrapper uses the same name string and type as cells 122, 123, 127, 128 and 130 to 134,
    // yet it keeps its own cell. Each of those sites is linked, and can fail, on its own.
    private static StringBuffer callStringBuffer120(Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 121 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 121, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 121, null, error );
            }
        }
        try
        {
            // Both arguments stay typed Object and the result is cast to StringBuffer.
            // typeStringBufferObjObj() must give exactly (Object,Object)StringBuffer.
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer121(Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 122 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 122, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 122, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer122(Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 123 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 123, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 123, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The cast is to the primitive boolean, so the call type returns boolean. A Boolean cast would
    // give a different type, which would no longer match typeBooleanObj().
    private static boolean callBoolean123(Object list)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 124 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 124, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-ssqroj", typeBooleanObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 124, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( list ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This uses the same name string and type as cell 137 in callBoolean136, but it is linked in
    // its own cell 125.
    private static boolean callBoolean124(Object query)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 125 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 125, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1cnb829", typeBooleanObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 125, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( query ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The name string and type here are repeated in cell 129 by callString128, and each cell is
    // linked separately.
    private static String callString125(Object query)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 126 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 126, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1fh4rok", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 126, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( query ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The pageUrl and dependency wrappers from cell 127 to 134 differ only in their cell index.
    // Merging two of them would make their call sites share one linked target.
    private static StringBuffer callStringBuffer126(Object pageUrl, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 127 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 127, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 127, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer127(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 128 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 128, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 128, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static String callString128(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 129 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 129, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1fh4rok", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 129, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer129(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 130 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 130, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 130, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer130(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 131 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 131, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 131, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer131(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 132 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 132, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 132, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer132(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 133 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 133, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 133, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer133(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 134 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 134, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 134, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This name string appears only in cell 135, and the one in callString135 only in cell 136, so
    // these two sites are not interchangeable with the other (Object)String wrappers.
    private static String callString134(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 135 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 135, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1ob827", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 135, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static String callString135(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 136 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 136, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1tuh47b", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 136, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Same name string and type as cell 125. The argument is typed Object, so any reference may be
    // passed, and the result is a primitive boolean.
    private static boolean callBoolean136(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 137 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 137, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1cnb829", typeBooleanObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 137, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // invokeExact is used as a statement here, so the call type returns void and matches
    // typeVoidObjObj(). Assigning or casting its result would change the type and break the exact
    // match. The same name string is linked again in cells 141 and 155.
    private static void callVoid137(Object data, Object tag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 138 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 138, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 138, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, tag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // flag is passed as a primitive boolean, so typeVoidObjBoolean() must end in boolean, not
    // Boolean. Boxing the argument would produce a different call type. The same name string is
    // linked again in cell 142.
    private static void callVoidBoolean138(Object data, boolean flag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 139 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 139, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidObjBoolean() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 139, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, flag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Two Object arguments with a primitive boolean result, matching typeBooleanObjObj(). This is
    // the only cell with this name string.
    private static boolean callBoolean139(Object rs, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 140 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 140, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", typeBooleanObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 140, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is a copy of callVoid137 with its own cell 141. Like every other cell, it links on its
    // own first use.
    private static void callVoid140(Object data, Object tag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 141 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 141, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 141, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, tag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is a copy of callVoidBoolean138 with its own cell 142.
    private static void callVoidBoolean141(Object data, boolean flag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 142 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 142, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidObjBoolean() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 142, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, flag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Three Object arguments with a String result, matching typeStringObjObjObj(). The same name
    // string and type are linked again in cell 152 by callString151.
    private static String callString142(Object rs, Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 143 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 143, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1ba782j", typeStringObjObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 143, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The same name string and type are linked again in cell 156 by callString155.
    private static String callString143(Object data)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 144 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 144, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 144, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( data ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The result is cast to StringBuilder, not StringBuffer, so this needs
    // typeStringBuilderObjObj(). A StringBuffer cast would not match and would throw at the call.
    // Cells 145 to 151 all use this name string and type, each linked separately.
    private static StringBuilder callStringBuilder144(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 145 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 145, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 145, null, error );
            }
        }
        try
        {
            // rs and sb stay typed Object, whatever values callers pass, because the parameter
            // types are part of the exact call type.
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder145(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 146 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 146, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 146, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder146(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 147 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 147, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 147, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder147(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 148 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 148, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 148, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder148(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 149 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 149, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 149, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder149(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 150 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 150, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 150, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder150(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 151 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 151, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 151, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is the same shape and name string as cell 143. The parameter names differ, but only
    // their count and Object types affect linking.
    private static String callString151(Object rs, Object field, Object tag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 152 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 152, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1ba782j", typeStringObjObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 152, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, field, tag ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Two Object arguments with no result. This is the only cell with this name string, although
    // it shares typeVoidObjObj() with cells 138, 141 and 155.
    private static void callVoid152(Object rs, Object syncData)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 153 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 153, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 153, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, syncData );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // A single Object argument with no result, matching typeVoidObj(). This is the only wrapper
    // that uses that type.
    private static void callVoid153(Object syncData)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 154 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 154, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-jfcrof", typeVoidObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 154, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( syncData );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This uses the same name string and type as cells 138 and 141. Here the arguments are named
    // syncData and str.
    private static void callVoid154(Object syncData, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 155 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 155, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 155, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( syncData, str );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is a copy of callString143 with its own cell 156, the highest index used here.
    private static String callString155(Object data)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 156 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 156, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 156, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( data ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    /*
 * Stateless bean: the container may pool many instances, but the link cache is static, so all
 * instances share one linkage per helper. The helpers hold no per-call state and must not gain
 * any.
 */

    // Each helper links its call site once, caches it (or the linkage failure) by index, then invokes its target.
    private static StringBuilder appendFirst(Object left, Object right) {
        // The index 157 must be the same in this lookup and in both keep calls below. Each helper
        // owns its own index, from 157 to 193 here. Reusing one would hand a helper a site linked
        // for another helper's name and type, and the exact invoke would then fail.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(157);
        // A null cell means linking has not been tried yet. A LinkageError is stored too, so after
        // one failure this branch is skipped and linking is not retried on later calls.
        if (linked == null) {
            try {
                // The lookup is taken inside this class, so the bootstrap sees this class's access
                // rights. Moving a helper to another class changes what its site can link against.
                // Two threads can both find the cell empty and both link; the code then uses
                // whatever keep returns, not necessarily the site this thread built.
                linked = CallSiteLinkage.keep(157, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is cached. Site is evaluated before keep is called, so any
                // other exception from linking leaves the cell empty, and the next call tries
                // again.
                linked = CallSiteLinkage.keep(157, null, error);
            }
        }
        try {
            // invokeExact checks the call's type exactly against pairToBuilderType: two Object
            // arguments and a StringBuilder result. Changing the cast or a parameter type raises
            // WrongMethodTypeException instead of converting anything.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it has to be caught here. Every failure from
            // get() or from the target, checked or unchecked, goes through pass, and whatever pass
            // returns is what callers see.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as appendFirst but a separate index, so this helper links and caches its
    // own site. Helpers with equal signatures never share a site.
    private static StringBuilder appendSecond(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(158, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(158, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendThird(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(159, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(159, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFourth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(160, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(160, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // One Object argument and a String result must match objectToStringType exactly. The explicit
    // String cast is part of that type check, not a conversion.
    private static String toText(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(161, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(161, null, error);
            }
        }
        try {
            // A null value still reaches the target. Nothing in this helper checks it.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same type as toText but a different name string, so the two helpers link different targets
    // and cannot be swapped.
    private static String readText(Object source) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(164, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(164, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFifth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(165, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(165, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSixth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(166, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(166, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The int cast keeps the result primitive. Casting to Integer would not match objectToIntType
    // and would fail at the call.
    private static int countOf(Object source) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(168);
        if (linked == null) {
            try {
                // Same name and type as countOfB, which links its own site under index 191.
                linked = CallSiteLinkage.keep(168, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(168, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readTextB(Object source) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(170, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(170, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSeventh(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(171, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(171, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendEighth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(172, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(172, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Uses a different name string from isMatchB and isMatchC, although all three have the same
    // two-Object-to-boolean type. They link different targets and are not interchangeable.
    private static boolean isMatch(Object textValue, Object pattern) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(173);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(173, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", pairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(173, null, error);
            }
        }
        try {
            // The result must be cast to primitive boolean. A Boolean cast would not match
            // pairToBooleanType.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(textValue, pattern);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same type as readText and toText but its own name string, so it links a separate target.
    private static String nameOf(Object source) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(174);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(174, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kcoroo", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(174, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as isMatchC. Each keeps its own cached site, under 175 and 183.
    private static boolean isMatchB(Object textValue, Object pattern) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(175);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(175, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", pairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(175, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(textValue, pattern);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void applyPairC(Object receiver, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(176);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(176, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", pairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(176, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readTextC(Object source) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(177);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(177, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(177, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendNinth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(178);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(178, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(178, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTenth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(179);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(179, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(179, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendEleventh(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(180);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(180, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(180, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTwelfth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(181);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(181, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(181, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Third helper with this name and flag type. Like applyFlag, applyFlagB and applyFlagD, it
    // links once under its own index.
    private static void applyFlagC(Object receiver, boolean value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(182);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(182, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(182, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isMatchC(Object textValue, Object pattern) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(183);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(183, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", pairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(183, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(textValue, pattern);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void applyPairD(Object receiver, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(184);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(184, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", pairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(184, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String readTextD(Object source) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(185);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(185, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(185, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendThirteenth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(186);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(186, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(186, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFourteenth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(187);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(187, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(187, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFifteenth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(188);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(188, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(188, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendSixteenth(Object left, Object right) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(189);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(189, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(189, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void applyFlagD(Object receiver, boolean value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(190);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(190, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(190, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countOfB(Object source) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(191);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(191, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(191, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same type as the other applyPair helpers but a different name string, so it links a
    // different target. Do not merge it with them.
    private static void applyPairE(Object receiver, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(192);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(192, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1qhv47k", pairToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(192, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The arguments are pattern, then a primitive int index, then param, matching
    // objectIntObjectToStringType in that order. Swapping them, or boxing the index, breaks the
    // exact match.
    private static String formatText(Object pattern, int index, Object param) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(193);
        if (linked == null) {
            try {
                // Index 193 is the highest used here. A new helper needs an index that no other
                // entry in CallSiteLinkage.cells uses.
                linked = CallSiteLinkage.keep(193, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(193, null, error);
            }
        }
        try {
            // This is the only three-argument invoke here. Its argument list must stay in the same
            // order as the type built by objectIntObjectToStringType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(pattern, index, param);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * The container exposes this bean through both local interfaces. Because it is stateless, any
 * instance may serve any call, and the only shared state shown is the static cell table used by
 * the helpers.
 */

    // Each helper links its dynamic call site once, caches it (or the linkage failure) in a numbered cell,
    // then invokes the linked target and rethrows anything it throws.

    private static void dynamicVoid194(Object first, Object second) {
        // Cell 194 belongs to this helper alone; the numbers run from 194 to 230, one per helper.
        // Reusing a number would hand this helper a site linked for another signature, and
        // invokeExact would then fail on the type mismatch.
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(194);
        // An empty cell means neither a site nor a failure has been stored yet, so linking happens
        // on the first call only.
        if (linkage == null) {
            try {
                // MethodHandles.lookup() is taken inside this class, so the bootstrap resolves the
                // target with SyncDataEJB's own access rights. The type passed here must equal
                // this helper's parameter and return types exactly, because the call below uses
                // invokeExact, which allows no boxing, widening or casting.
                linkage = SyncDataEJB.CallSiteLinkage.keep(194, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qccro7", voidOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                // Only a LinkageError is kept as the cell's outcome. Any other throwable from
                // linking escapes before keep runs, so the cell stays empty and the next call
                // links again.
                linkage = SyncDataEJB.CallSiteLinkage.keep(194, (CallSite)null, error);
            }
        }

        // Failures from the target are routed through pass. This includes the
        // WrongMethodTypeException raised if the linked type drifts from this helper's signature.
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            // These helpers declare no checked exceptions, so pass must return an unchecked type
            // for this throw to compile. Throwing its result also means no return is needed after
            // the catch.
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Uses the same name string and type as dynamicObject203, yet links and keeps its own site in
    // cell 195.
    private static Object dynamicObject195(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(195);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(195, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(195, (CallSite)null, error);
            }
        }

        try {
            // The cast is needed even though the type is Object: invokeExact takes its expected
            // return type from this cast, and it must be Object to match objectOfTwoObjectsType.
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Builds (Object, Object)Object, the exact type that dynamicObject195 and dynamicObject203
    // pass and cast to.
    private static MethodType objectOfTwoObjectsType() {
        Class[] parameters = new Class[]{Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    // The middle parameter is a primitive int and stays unboxed all the way through the call.
    private static Object dynamicObject196(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(196);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(196, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(196, (CallSite)null, error);
            }
        }

        try {
            // The argument types Object, int, Object must match objectOfObjectIntObjectType
            // position for position.
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Builds (Object, int, Object)Object. Integer.TYPE is the primitive int class. With
    // Integer.class here, invokeExact would reject the unboxed int that the helpers using this
    // type pass in.
    private static MethodType objectOfObjectIntObjectType() {
        Class[] parameters = new Class[]{Object.class, Integer.TYPE, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    // The result is cast to primitive int, so intOfObjectType must declare int, not Integer, as
    // its return type.
    private static int dynamicInt197(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(197);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(197, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", intOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(197, (CallSite)null, error);
            }
        }

        try {
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Shares its name string and type with dynamicString201, but the two still link separately,
    // into cells 198 and 201.
    private static String dynamicString198(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(198);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(198, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", stringOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(198, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Hands back whatever Set the target returns, without checking its element type.
    private static Set dynamicSet199(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(199);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(199, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1go6ro8", setOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(199, (CallSite)null, error);
            }
        }

        try {
            // The cast to Set must match the return type of setOfObjectType, or invokeExact
            // rejects the call.
            return (Set)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Builds (Object)Set. The return is Set itself, not a subtype, to match the cast in
    // dynamicSet199.
    private static MethodType setOfObjectType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(Set.class, parameters);
    }

    // The call below has no cast and no return, so its call type returns void, and the type used
    // at linking must return void as well.
    private static void dynamicVoid200(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(200);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(200, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1qhv47k", voidOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(200, (CallSite)null, error);
            }
        }

        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString201(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(201);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(201, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", stringOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(201, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Same name string and type as dynamicVoid194, kept in its own cell, 202.
    private static void dynamicVoid202(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(202);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(202, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qccro7", voidOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(202, (CallSite)null, error);
            }
        }

        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static Object dynamicObject203(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(203);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(203, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(203, (CallSite)null, error);
            }
        }

        try {
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Same name string and type as dynamicObject196, kept in its own cell, 204.
    private static Object dynamicObject204(Object first, int second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(204);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(204, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(204, (CallSite)null, error);
            }
        }

        try {
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString205(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(205);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(205, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(205, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Returns a primitive boolean, so booleanOfObjectType must return boolean, not Boolean.
    // Helpers 206, 208 and 211 share a name string and type but hold three separate cells.
    private static boolean dynamicBoolean206(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(206);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(206, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(206, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString207(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(207);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(207, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(207, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean208(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(208);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(208, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(208, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString209(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(209);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(209, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12dv47t", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(209, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean210(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(210);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(210, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10nuron", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(210, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean211(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(211);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(211, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(211, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Helpers 212, 214 and 216 share a name string and type but hold three separate cells.
    private static String dynamicString212(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(212);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(212, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(212, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // The linked type must return exactly Date to satisfy this cast. Helpers 213 and 215 share a
    // name string and type.
    private static Date dynamicDate213(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(213);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(213, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(213, (CallSite)null, error);
            }
        }

        try {
            return (Date)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString214(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(214);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(214, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(214, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static Date dynamicDate215(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(215);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(215, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(215, (CallSite)null, error);
            }
        }

        try {
            return (Date)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString216(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(216);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(216, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(216, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString217(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(217);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(217, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", stringOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(217, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // The only helper taking three Object arguments, so stringOfThreeObjectsType must list exactly
    // three Object parameters.
    private static String dynamicString218(Object first, Object second, Object third) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(218);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(218, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", stringOfThreeObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(218, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString219(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(219);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(219, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aacro5", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(219, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString220(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(220);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(220, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(220, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Helpers 221 to 223 share a name string and type. The builder returned is whatever the target
    // returns; none is created here.
    private static StringBuilder dynamicStringBuilder221(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(221);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(221, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(221, (CallSite)null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder222(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(222);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(222, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(222, (CallSite)null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder223(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(223);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(223, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(223, (CallSite)null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Helpers 224 to 228 share a name string and type. StringBuffer and StringBuilder are
    // unrelated types, so under invokeExact these types cannot be swapped with those of helpers
    // 221 to 223.
    private static StringBuffer dynamicStringBuffer224(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(224);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(224, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(224, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer225(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(225);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(225, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(225, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer226(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(226);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(226, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(226, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer227(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(227);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(227, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(227, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer dynamicStringBuffer228(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(228);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(228, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(228, (CallSite)null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Takes two arguments, so its type must differ from booleanOfObjectType even though both
    // return boolean.
    private static boolean dynamicBoolean229(Object first, Object second) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(229);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(229, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", booleanOfTwoObjectsType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(229, (CallSite)null, error);
            }
        }

        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    // Cell 230 is the last one used here. A new helper needs a number that no other helper in the
    // table already uses.
    private static String dynamicString230(Object argument) {
        SyncDataEJB.CallSiteLinkage linkage = (SyncDataEJB.CallSiteLinkage)SyncDataEJB.CallSiteLinkage.cells.get(230);
        if (linkage == null) {
            try {
                linkage = SyncDataEJB.CallSiteLinkage.keep(230, SyncDataEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14dp842", stringOfObjectType()), (Throwable)null);
            } catch (LinkageError error) {
                linkage = SyncDataEJB.CallSiteLinkage.keep(230, (CallSite)null, error);
            }
        }

        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw SyncDataEJB.CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * The cache used by the call-site methods lives in static state, so every instance of this bean
 * shares one linked site per index. A site is linked at most once for each index that keeps its
 * entry, however many bean instances exist.
 */

    // Each call site is linked lazily on first use and cached by its index; a linkage failure is cached too.
    private static boolean callSite230(Object value) {
        // The cell index is always one more than the number in the method name: callSite230 uses
        // 231 and callSite266 uses 267. Each method uses its index three times, in the lookup and
        // in both keep calls, and all three must match. If a method reused another method's index,
        // it could be handed a call site of a different type.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(231);
        if (linked == null) {
            try {
                // Two threads can both see null and both link this site, because nothing here
                // holds a lock. The value returned by keep is used, not the site built in this
                // thread.
                linked = CallSiteLinkage.keep(231, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
            } catch (LinkageError error) {
                // The failure is kept under the same index, with a null site, instead of being
                // thrown here. The next call then finds an entry and does not try to link again.
                linked = CallSiteLinkage.keep(231, null, error);
            }
        }

        // Linking and invoking are separate steps. A failure stored by an earlier call is only met
        // here, when get is read through this entry, and not in the linking block above.
        try {
            // invokeExact needs the call's own type to match the target's type exactly. Here that
            // type is one Object argument returning boolean, so the boolean cast and the Object
            // parameter are part of that type. Changing either, for example to Boolean or to a
            // narrower parameter type, fails at run time instead of converting.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // This catches every Throwable from the invocation, including exceptions thrown by the
            // target itself, not only linkage problems. pass decides what leaves the method. The
            // throw keyword ends this path, so the method needs no return after the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Each method's return type matches the type helper passed to site: objectToStringType here,
    // objectToBooleanType for the boolean sites, pairToStringBufferType and
    // pairToStringBuilderType for the two-argument ones. Changing one without the other breaks the
    // exact invocation.
    private static String callSite231(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(232);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(232, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(232, null, error);
            }
        }

        try {
            // The String cast must match the String return type that objectToStringType describes
            // for this site, or invokeExact rejects the call.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite232(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(233);
        if (linked == null) {
            try {
                // Many methods pass this same name string and the same type, yet each one has its
                // own index. Each is therefore linked and cached separately, and a failure in one
                // does not mark the others as failed.
                linked = CallSiteLinkage.keep(233, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(233, null, error);
            }
        }

        try {
            // The two arguments go in the order first, second. The StringBuffer cast belongs to
            // the exact call type, together with the two Object parameters.
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite233(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(234);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(234, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(234, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite234(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(235);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(235, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(235, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite235(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(236);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(236, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(236, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite236(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(237);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(237, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(237, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite237(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(238);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(238, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(238, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite238(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(239);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(239, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(239, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite239(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(240);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(240, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(240, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the same shape as callSite230 but a different name string, so it needs its own
    // index even though the type is the same.
    private static boolean callSite240(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(241);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(241, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "27n840", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(241, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite241(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(242);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(242, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(242, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This has the same Object-to-String type as callSite231 but a different name string. It is
    // cached under its own index so the two are not confused.
    private static String callSite242(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(243);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(243, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(243, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite243(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(244);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(244, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(244, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite244(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(245);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(245, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(245, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite245(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(246);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(246, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(246, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite246(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(247);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(247, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(247, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite247(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(248);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(248, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(248, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite248(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(249);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(249, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(249, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite249(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(250);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(250, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(250, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite250(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(251);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(251, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(251, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite251(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(252);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(252, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5s3846", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(252, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite252(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(253);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(253, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(253, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite253(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(254);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(254, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s2onrr", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(254, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This is a two-argument site that returns boolean. Its exact type is two Objects returning
    // boolean, so its cell cannot be shared with the one-argument boolean sites.
    private static boolean callSite254(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(255);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(255, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "a91844", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(255, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite255(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(256);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(256, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "a91844", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(256, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite256(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(257);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(257, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(257, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite257(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(258);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(258, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(258, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite258(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(259);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(259, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(259, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callSite259(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(260);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(260, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", pairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(260, null, error);
            }
        }

        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite260(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(261);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(261, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(261, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer callSite261(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(262);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(262, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", pairToStringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(262, null, error);
            }
        }

        try {
            return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callSite262(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(263);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(263, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(263, null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // These sites return StringBuilder, not StringBuffer. The cast and pairToStringBuilderType
    // must change together, and this index must never hold a StringBuffer site.
    private static StringBuilder callSite263(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(264);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(264, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(264, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callSite264(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(265);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(265, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(265, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callSite265(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(266);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(266, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(266, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callSite266(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(267);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(267, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", pairToStringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(267, null, error);
            }
        }

        try {
            return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * The container may run many instances of this stateless bean at once. The cells used by the
 * static helpers below are shared by all of them within one class loader, so a site linked during
 * one request serves every later call.
 */

    // Each of these helpers links its dynamic call site on first use, caches the result
    // (or the linkage error) in CallSiteLinkage.cells, and then invokes the site's target.
    private static StringBuilder appendToBuilder(Object first, Object second) {
        // Each cell index from 268 to 302 belongs to exactly one helper in this class. If another
        // helper reused an index, it would receive a site linked for a different name or type.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(268);
        // The null check and the keep call are two separate steps. Two threads making the first
        // call at the same time can both link the site, and each goes on with whatever keep
        // returns to it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated in this class, so the site resolves with
                // SyncDataEJB's own access rights. The same call placed in another class would
                // look things up with that class's access instead.
                linked = CallSiteLinkage.keep(268, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is caught and stored. Any other exception thrown while linking
                // propagates and leaves the cell empty, so the next call tries to link again.
                linked = CallSiteLinkage.keep(268, null, error);
            }
        }
        try {
            // invokeExact needs the static call type to match the site's type exactly. So the
            // (StringBuilder) cast and the two Object arguments must stay as written. Casting to
            // Object or to a supertype still compiles, but fails at run time with
            // WrongMethodTypeException.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, and these helpers have no throws clause. So whatever
            // pass returns must be an unchecked type for this throw to compile.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long toLongValue(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(269);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(269, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "176t843", longOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(269, null, error);
            }
        }
        try {
            // The (long) cast is part of the exact call type. Dropping it, or casting to Long,
            // gives a call shaped (Object)Object that no longer matches a site typed (Object)long.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This helper returns nothing, so it works only through effects of the linked target on its
    // argument.
    private static void releaseValue(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(271);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(271, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(271, null, error);
            }
        }
        // For a site typed to return void, the invocation must remain a bare statement. Using its
        // result would change the call type that invokeExact checks.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int toIntValue(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(272);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(272, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(272, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object lookupValue(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(273);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(273, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(273, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The middle int is the only primitive argument. Reordering the parameters would no longer
    // match objectOfObjectIntObjectType.
    private static Object lookupValueAt(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(274);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(274, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(274, null, error);
            }
        }
        try {
            // The middle argument is a primitive int, matching objectOfObjectIntObjectType.
            // Passing an Integer here would break the exact match.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object findValue(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(275);
        if (linked == null) {
            try {
                // This helper uses the same name and type as lookupValue but keeps its own cell,
                // 275. The two sites are therefore linked and cached independently of each other.
                linked = CallSiteLinkage.keep(275, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(275, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object findValueAt(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(276);
        if (linked == null) {
            try {
                // This helper uses the same name and type as lookupValueAt but keeps its own cell,
                // 276. Each is linked on its own first call.
                linked = CallSiteLinkage.keep(276, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(276, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The result is cast to int for invokeExact. A site linked to any other return type would fail
    // when called.
    private static int sizeOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(277);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(277, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rpqnro", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(277, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Double boxDouble(double value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(278);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(278, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16gknrn", boxedDoubleOfDoubleType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(278, null, error);
            }
        }
        try {
            // The argument stays a primitive double to match boxedDoubleOfDoubleType. invokeExact
            // does not convert a Double into a double.
            return (Double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // A new MethodType is built on every call. This runs only while a site is being linked, which
    // happens on the first use or after a link attempt that failed with something other than a
    // LinkageError.
    private static MethodType boxedDoubleOfDoubleType() {
        Class<?>[] parameters = {double.class};
        return MethodType.methodType(Double.class, parameters);
    }

    // The (double) cast and the primitive int argument together form the exact type
    // doubleOfObjectIntObjectType.
    private static double computeDouble(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(279);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(279, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rbh84a", doubleOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(279, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The parameter order Object, int, Object must match the argument order computeDouble passes
    // to invokeExact.
    private static MethodType doubleOfObjectIntObjectType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(double.class, parameters);
    }

    // The site takes three Object arguments and returns String. Changing the argument count means
    // changing stringOfThreeObjectsType as well.
    private static String formatText(Object first, Object second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(280);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(280, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", stringOfThreeObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(280, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String describe(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(281);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(281, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aacro5", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(281, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countItems(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(283);
        if (linked == null) {
            try {
                // This helper uses the same name and type as countOf but keeps its own cell, 283.
                // Linking one does not link the other.
                linked = CallSiteLinkage.keep(283, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-198nrp", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(283, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The site is typed void with two Object parameters. Any value the target produces is not
    // available to the caller.
    private static void storeEntry(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(284);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(284, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ri784d", voidOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(284, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Only LinkageError is cached for cell 285. Other linking failures leave the cell empty and
    // are retried on the next call.
    private static Date toDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(285);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(285, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ga984e", dateOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(285, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Any site typed (Object)Date must return exactly Date, because toDate casts the result to
    // Date for invokeExact.
    private static MethodType dateOfObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static void setIndex(Object first, int second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(286);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(286, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-157enrk", voidOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(286, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The int stays primitive so that setIndex's invokeExact call with an int argument matches
    // this type.
    private static MethodType voidOfObjectIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    // The (long) cast must remain primitive to match longOfThreeObjectsType.
    private static long computeTotal(Object first, Object second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(287);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(287, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1h0snre", longOfThreeObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(287, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // computeTotal and computeTotalSecond share this type. Changing it changes the call shape both
    // of them must match.
    private static MethodType longOfThreeObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static int sizeCount(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(288);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(288, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-sbanrg", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(288, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Long boxLong(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(289);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(289, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", boxedLongOfLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(289, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The type takes a primitive long and returns a boxed Long. boxLong must keep passing a long
    // and casting the result to Long.
    private static MethodType boxedLongOfLongType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(Long.class, parameters);
    }

    // The Date cast and the int argument must both stay as they are to match
    // dateOfObjectIntObjectType.
    private static Date dateAt(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(290);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(290, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hr6nrh", dateOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(290, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // dateAt and dateAtSecond share this type. The middle parameter is a primitive int in both
    // call sites.
    private static MethodType dateOfObjectIntObjectType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static Date dateAtSecond(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(291);
        if (linked == null) {
            try {
                // This helper uses the same name and type as dateAt but keeps its own cell, 291.
                linked = CallSiteLinkage.keep(291, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hr6nrh", dateOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(291, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long computeTotalSecond(Object first, Object second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(292);
        if (linked == null) {
            try {
                // This helper uses the same name and type as computeTotal but keeps its own cell,
                // 292.
                linked = CallSiteLinkage.keep(292, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1h0snre", longOfThreeObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(292, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void storeFirst(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(293);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(293, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1vmcnrb", voidOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(293, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void storeSecond(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(294);
        if (linked == null) {
            try {
                // This helper uses the same name and type as storeEntry but keeps its own cell,
                // 294.
                linked = CallSiteLinkage.keep(294, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ri784d", voidOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(294, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The seven appendBuffer helpers share one name and one type, yet each owns its own cell, from
    // 295 to 301. Each links and caches separately, so an error stored for one leaves the others
    // untouched.
    private static StringBuffer appendBufferOne(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(295);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(295, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(295, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferTwo(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(296);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(296, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(296, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferThree(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(297);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(297, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(297, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFour(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(298);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(298, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(298, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFive(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(299);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(299, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(299, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSix(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(300);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(300, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(300, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSeven(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(301);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(301, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(301, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The site takes two Object arguments and returns String. The cast to String is part of the
    // exact type.
    private static String readText(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(302);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(302, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", stringOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(302, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /*
 * This stateless bean is published through two local views. All linkage state lives in static
 * helpers and the shared CallSiteLinkage cache, so no call depends on which instance serves it.
 */

    private static String joinText(Object param1, Object param2) {
        int id = 309;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", stringOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Date toDateValue(Object param1) {
        int id = 310;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This helper has the same type as toDate but a different name string and id 310,
                // so the two are linked and cached independently.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ga984e", dateOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Date)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String textOf(Object param1) {
        int id = 311;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ob827", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void consume(Object param1) {
        int id = 312;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        // The target returns void. The invokeExact below has no cast and no assignment, which puts
        // a void return in the descriptor to match voidOfObjectType. Assigning or casting the
        // result would change the descriptor.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static int toInt(Object param1) {
        int id = 313;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rpqnro", intOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The (int) cast makes the descriptor return primitive int, so the type passed at the
            // bootstrap must return int as well. A cast to Integer would not match.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void applyIndexed(Object param1, int param2) {
        int id = 316;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-157enrk", voidOfObjectIntType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Object lookupIndexed(Object param1, int param2, Object param3) {
        int id = 318;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The descriptor is (Object,int,Object)Object. The int argument is passed unboxed.
            return (Object)((CallSite)linked.get()).getTarget().invokeExact(param1, param2, param3);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Object lookupValueAlt(Object param1, Object param2) {
        int id = 319;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This links the same name string and type as lookupValue, but under id 319, so it
                // has its own cell.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Object)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Object lookupIndexedAlt(Object param1, int param2, Object param3) {
        int id = 320;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This shares its name string and type with lookupIndexed, under a separate id,
                // 320.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Object)((CallSite)linked.get()).getTarget().invokeExact(param1, param2, param3);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Module toModule(Object param1) {
        int id = 321;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-leunr6", moduleOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The Module cast must match the return type built by moduleOfObjectType.
            return (Module)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    // Builds (Object)Module, the exact shape of the invokeExact call in toModule. If either side
    // changes, the other must change with it.
    private static MethodType moduleOfObjectType() {
        Class<?>[] arrclass = new Class[]{Object.class};
        return MethodType.methodType(Module.class, arrclass);
    }

    private static long toLong(Object param1) {
        int id = 323;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "176t843", longOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The (long) cast makes the descriptor return primitive long.
            return (long)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String labelOf(Object param1) {
        int id = 324;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean isFlagged(Object param1) {
        int id = 325;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // Ids 325, 329 and 332 link the same name string with a boolean-returning type.
                // Each still keeps a separate cell.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The (boolean) cast gives the descriptor a primitive boolean return.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void assignPair(Object param1, Object param2) {
        int id = 326;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void assignFlag(Object param1, boolean param2) {
        int id = 327;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", voidOfObjectBooleanType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean isMarked(Object param1) {
        int id = 329;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String formatTriple(Object param1, Object param2, Object param3) {
        int id = 330;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", stringOfThreeObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            // The descriptor takes three Object arguments and returns String, matching
            // stringOfThreeObjectsType.
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1, param2, param3);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String codeOf(Object param1) {
        int id = 331;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aacro5", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static boolean isEnabled(Object param1) {
        int id = 332;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String titleOf(Object param1) {
        int id = 333;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // Ids 333, 335 and 337 share this name string and type, each with its own cell.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Date pickDate(Object param1, Object param2) {
        int id = 334;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // pickDate and pickDateAlt link the same name string and type under ids 334 and
                // 336.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Date)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String summaryOf(Object param1) {
        int id = 335;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static Date pickDateAlt(Object param1, Object param2) {
        int id = 336;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ct475", dateOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (Date)((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String kindOf(Object param1) {
        int id = 337;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static void storePair(Object param1, Object param2) {
        int id = 338;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                // This shares its name string and type with assignPair, but under id 338.
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidOfTwoObjectsType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(param1, param2);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    private static String keyOf(Object param1) {
        int id = 339;
        CallSiteLinkage linked = CallSiteLinkage.cells.get(id);
        if (linked == null) {
            try {
                CallSite site = CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType());
                linked = CallSiteLinkage.keep(id, site, null);
            }
            catch (LinkageError ex) {
                linked = CallSiteLinkage.keep(id, null, ex);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(param1);
        }
        catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /*
 * Stateless bean exposed through both local views. Every member shown is a private static helper
 * with no instance state, so any pooled instance can serve any call.
 */

    // Each helper below links its call site once into a cached cell (keeping a linkage error
    // when linking fails) and then invokes the linked target.
    private static StringBuilder builderCall340(Object p0, Object p1) {
        // Each helper owns a fixed cell index from 340 to 376. Reusing an index in another helper
        // would hand it a site linked for a different name or type.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(340);
        // Only null means "not linked yet". Once keep has stored a result for this index, later
        // calls skip linking, whether that result holds a site or an error.
        if (linked == null) {
            try {
                // The MethodType passed here fixes the exact signature, (Object,
                // Object)StringBuilder. It must agree with the invokeExact call below.
                linked = CallSiteLinkage.keep(340, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                // A failed link is stored under the same index rather than rethrown here, so the
                // failure is kept with the cell.
                linked = CallSiteLinkage.keep(340, null, error);
            }
        }
        try {
            // invokeExact matches the call's static types exactly, not loosely. Dropping the
            // StringBuilder cast or passing other argument types fails at run time, even where a
            // plain invoke would adapt.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it has to be caught. Throwing what pass returns
            // leaves the method with no path that falls off without a value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This uses the same name and type as builderCall340 but its own cell, so it is linked and
    // cached separately.
    private static StringBuilder builderCall341(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(341);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(341, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(341, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall342(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(342);
        if (linked == null) {
            try {
                // The (Object)String type must match both the String cast and the single argument
                // in the invokeExact below.
                linked = CallSiteLinkage.keep(342, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-oh0ro4", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(342, null, error);
            }
        }
        try {
            // If the cast is dropped or changed to a supertype, the call type no longer equals the
            // linked type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The second parameter is a primitive boolean, not Boolean. objectAndFlagToVoidType has to
    // describe it the same way for invokeExact to match.
    private static void voidCall343(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(343);
        if (linked == null) {
            try {
                // voidCall358 links the same name and type under index 358. The two stay
                // independent cells.
                linked = CallSiteLinkage.keep(343, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectAndFlagToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(343, null, error);
            }
        }
        // The target returns void, so it is invoked as a bare statement. Using its value would
        // change the call type away from the one linked.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall344(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(344);
        if (linked == null) {
            try {
                // This is the only helper shown with a (Object, Object)String type.
                linked = CallSiteLinkage.keep(344, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", twoObjectsToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(344, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall345(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(345);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(345, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12dv47t", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(345, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall346(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(346);
        if (linked == null) {
            try {
                // Linked with a primitive boolean return, so the result below is cast to boolean,
                // not Boolean.
                linked = CallSiteLinkage.keep(346, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10nuron", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(346, null, error);
            }
        }
        try {
            // A (boolean) cast keeps the call type's return as primitive boolean. Casting to
            // Boolean would not match the linked type.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall347(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(347);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(347, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(347, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall348(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(348);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(348, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(348, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The raw Map return is part of the linked type. A generic cast such as Map<String, Object>
    // still erases to Map, so the call stays exact.
    private static Map mapCall349(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(349);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(349, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10bf84p", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(349, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Builds the type (Object)Map shared by mapCall349, mapCall350 and mapCall351. Any change here
    // changes all three linked signatures together.
    private static MethodType objectToMapType() {
        // The single Object parameter must line up with the one argument those helpers pass to
        // invokeExact.
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static Map mapCall350(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(350);
        if (linked == null) {
            try {
                // mapCall351 links the same name and type under index 351. Each helper keeps its
                // own cached cell.
                linked = CallSiteLinkage.keep(350, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(350, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Map mapCall351(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(351);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(351, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(351, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall352(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(352);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(352, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(352, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall353(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(353);
        if (linked == null) {
            try {
                // (Object, Object)boolean. Both arguments and the primitive return must line up
                // exactly with the invokeExact below.
                linked = CallSiteLinkage.keep(353, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", twoObjectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(353, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall354(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(354);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(354, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14dp842", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(354, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall355(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(355);
        if (linked == null) {
            try {
                // The same name and type is also linked by booleanCall360 and booleanCall370, each
                // in its own cell.
                linked = CallSiteLinkage.keep(355, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(355, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall356(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(356);
        if (linked == null) {
            try {
                // stringCall365 links this same name and type under index 365.
                linked = CallSiteLinkage.keep(356, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(356, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidCall357(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(357);
        if (linked == null) {
            try {
                // (Object, Object)void. The second argument is an Object here, unlike the boolean
                // flag in voidCall343 and voidCall358.
                linked = CallSiteLinkage.keep(357, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(357, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void voidCall358(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(358);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(358, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectAndFlagToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(358, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall359(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(359);
        if (linked == null) {
            try {
                // Many builder helpers share this name and type. Only the index differs, so each
                // call position keeps its own site.
                linked = CallSiteLinkage.keep(359, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(359, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall360(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(360);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(360, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(360, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall361(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(361);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(361, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(361, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall362(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(362);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(362, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(362, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall363(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(363);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(363, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(363, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall364(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(364);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(364, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(364, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall365(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(365);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(365, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1q9841", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(365, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall366(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(366);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(366, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(366, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall367(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(367);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(367, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(367, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall368(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(368);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(368, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(368, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall369(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(369);
        if (linked == null) {
            try {
                // This is the only helper shown that links this name; its type is (Object)boolean.
                linked = CallSiteLinkage.keep(369, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "27n840", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(369, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall370(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(370);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(370, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(370, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall371(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(371);
        if (linked == null) {
            try {
                // stringCall374 links this same name and type under index 374.
                linked = CallSiteLinkage.keep(371, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(371, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall372(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(372);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(372, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(372, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall373(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(373);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(373, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(373, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall374(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(374);
        if (linked == null) {
            try {
                // It shares its name and type with stringCall371 but keeps a separate cell.
                linked = CallSiteLinkage.keep(374, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "c1983v", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(374, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall375(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(375);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(375, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(375, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Highest index used in this class. A new helper needs an index that no other helper here
    // already uses.
    private static StringBuilder builderCall376(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(376);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(376, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(376, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Each helper links its call site once, caches it (or the linkage error) by index and forwards to its target.
    // Cell 415 holds a site of type (Object,Object,Object)void. The three values are passed in
    // declared order, so swapping parameters changes what the target receives without any type
    // error.
    private static void applyTriple(Object target, Object argument, Object extra) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(415);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(415, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1286nr3", threeObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(415, null, e);
            }
        }
        // No cast is applied, so the call's static return type is void. It matches the void return
        // of threeObjectsToVoidType only as long as that type stays void.
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument, extra);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 417 holds a site of type (Object)void. applyNode uses the same name and type in cell
    // 422. The two cells link separately, and a linkage failure is recorded in each cell on its
    // own.
    private static void applySingle(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(417);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(417, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(417, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 419 holds a site of type (Object,Object)StringBuilder, and the returned builder lets
    // calls chain. appendText, appendLabel, appendItem, appendEntry, appendTitle, appendRow,
    // appendColumn, appendSegment, appendNote, appendTag, appendKey and appendPart repeat this
    // name and type in cells 421 to 447.
    private static StringBuilder appendValue(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(419);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(419, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(419, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The number stays a primitive long, so the site type is (Object,long)StringBuilder. Passing a
    // Long, or an int widened by a changed parameter, would break the exact match. appendNumber
    // repeats this in cell 426.
    private static StringBuilder appendLong(Object target, long number) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(420);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(420, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", appendLongType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(420, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, number);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendText(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(421);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(421, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(421, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Uses the same name and type as applySingle but keeps its own cell, 422.
    private static void applyNode(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(422);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(422, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(422, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toLabel(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(423);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(423, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(423, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendLabel(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(424);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(424, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(424, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendItem(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(425);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(425, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(425, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendNumber(Object target, long number) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(426);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(426, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", appendLongType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(426, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, number);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendEntry(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(427);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(427, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(427, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The result is cast to SqlTable, so the site type must return SqlTable itself. A site that
    // returns Object would fail invokeExact even if the object were a SqlTable.
    private static SqlTable fetchTable(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(428);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(428, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ilt84s", objectsToSqlTableType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(428, null, e);
            }
        }
        try {
            return (SqlTable)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 429 has type (Object)void, like applySingle, but links under a different name. The two
    // helpers are not substitutes for each other.
    private static void applyFlag(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(429);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(429, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(429, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 430 has type (Object,Object)void. It shares its name with applyRecord (438), applyKey
    // (444) and applyLine (448).
    private static void applyBinary(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(430);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(430, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(430, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toCode(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(431);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(431, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(431, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendTitle(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(432);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(432, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(432, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendRow(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(433);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(433, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(433, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendColumn(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(434);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(434, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(434, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendSegment(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(435);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(435, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(435, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Returns a String like toCode, but links under a different name in cell 436.
    private static String toCodeText(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(436);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(436, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(436, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The flag is passed as a primitive boolean, so the site type is (Object,boolean)void. Boxing
    // it to Boolean would not match. applyMark repeats this name and type in cell 442.
    private static void applyToggle(Object target, boolean flag) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(437);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(437, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(437, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, flag);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyRecord(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(438);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(438, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(438, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toName(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(439);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(439, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(439, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendNote(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(440);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(440, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(440, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendTag(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(441);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(441, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(441, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyMark(Object target, boolean flag) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(442);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(442, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(442, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, flag);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The (int) cast on invokeExact is a primitive return, so the site must return int exactly.
    // The result can never be null.
    private static int toCount(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(443);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(443, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(443, null, e);
            }
        }
        try {
            // Casting to Integer here instead would change the expected return type to Integer and
            // break the exact match with objectToIntType.
            return (int)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyKey(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(444);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(444, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(444, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toKey(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(445);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(445, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(445, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendKey(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(446);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(446, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(446, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendPart(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(447);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(447, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(447, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyLine(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(448);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(448, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(448, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toLine(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(449);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(449, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(449, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // This is the only helper that takes an int argument. It depends on intStringBuilderType
    // producing (Object,int)StringBuilder. Its name and type differ from appendLong's, so the two
    // cells cannot be shared.
    private static StringBuilder appendLine(Object target, int number) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(450);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(450, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", intStringBuilderType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(450, null, e);
            }
        }
        try {
            // number is an int at this call. Widening the parameter to long would call with
            // (Object,long) against a site typed (Object,int) and throw WrongMethodTypeException.
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, number);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Builds the type that appendLine links with. For example, methodType(StringBuilder.class,
    // Object.class, int.class) prints as (Object,int)StringBuilder. The order of parameters is the
    // order of invokeExact's arguments: target first, number second.
    private static MethodType intStringBuilderType() {
        // int.class must stay a primitive class. Integer.class would produce
        // (Object,Integer)StringBuilder, which appendLine's int argument no longer matches.
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

  /*
 * Stateless session bean exposed through two local views. Every helper shown is static and touches
 * only the shared slot table, so nothing is kept per instance between calls, which suits pooled
 * stateless instances.
 */

  // Each call site is linked on first use; the linked site, or the linkage error, is cached in its slot.
  private static StringBuilder builderCall1(Object op0, Object op1) {
    // Slot 451 appears in the get and in both keep calls. All three must stay equal, and no other
    // helper may reuse 451, or this helper would pick up another helper's site.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(451);
    // The null check and the link are not locked together. Two threads may both link slot 451, and
    // each carries on with the value its own keep call returned.
    if (linked == null) {
      try {
        // MethodHandles.lookup() is evaluated inside this class, so linking resolves with this
        // class's access rights. Moving the helper into another class would change what the link
        // can reach.
        linked = CallSiteLinkage.keep(451, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        // The linkage failure is handed to keep rather than thrown here. This method does not fail
        // at link time; what the caller sees is decided by linked.get() and pass below.
        linked = CallSiteLinkage.keep(451, null, error);
      }
    }
    // linked.get() sits inside the try, so whatever it throws goes through pass along with
    // anything thrown by the target.
    try {
      // invokeExact requires an exact type match. The StringBuilder cast and the two Object
      // arguments must agree with twoObjectsToBuilderType(), or the call throws
      // WrongMethodTypeException instead of converting.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      // invokeExact is declared to throw Throwable, and pass lets this method avoid declaring it.
      // Because pass is used in a throw statement, this path needs no return value, whatever pass
      // does.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Returns a primitive int under objectToIntType(). The single Object argument and the int result
  // are both part of the exact call type.
  private static int intCall1(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(452);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(452, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(452, null, error);
      }
    }
    try {
      // The cast must stay primitive int to match objectToIntType(). Casting to Integer would
      // change the call type and fail the exact match.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Shares name fcl47m and twoObjectsToBooleanType() with boolCall2 and boolCall6, but each links
  // in its own slot.
  private static boolean boolCall1(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(453);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(453, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", twoObjectsToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(453, null, error);
      }
    }
    try {
      // The primitive boolean cast is part of the exact call type. A Boolean cast would fail the
      // match.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void voidCall1(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(454);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(454, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(454, null, error);
      }
    }
    // No result is read, which keeps the call type void as twoObjectsToVoidType() declares.
    // Assigning the result to a variable would change the call type.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links 1nfr82c, which stringCall2, stringCall7 and stringCall10 also link, each in a separate
  // slot.
  private static String stringCall1(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(455);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(455, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(455, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall2(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(456);
    if (linked == null) {
      try {
        // Same name and type as slot 451 but linked in its own slot 456. Each call site is
        // therefore linked and recorded separately, and merging two helpers would merge their
        // slots.
        linked = CallSiteLinkage.keep(456, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(456, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall3(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(457);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(457, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(457, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall4(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(458);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(458, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(458, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall5(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(459);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(459, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(459, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // op1 is a primitive boolean to match objectBooleanToVoidType(). Boxing it to Boolean would
  // break the exact type match.
  private static void voidCall2(Object op0, boolean op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(460);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(460, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(460, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall2(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(461);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(461, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", twoObjectsToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(461, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void voidCall3(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(462);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(462, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(462, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall2(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(463);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(463, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(463, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall6(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(464);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(464, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(464, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall7(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(465);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(465, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(465, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall8(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(466);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(466, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(466, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall9(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(467);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(467, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(467, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Same name and objectBooleanToVoidType() as voidCall2, linked separately in slot 468. The
  // boolean argument must stay primitive here as well.
  private static void voidCall4(Object op0, boolean op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(468);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(468, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(468, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Same objectToStringType() as stringCall1 but a different name, -9c0nqu. The String helpers are
  // not interchangeable even though their signatures match.
  private static String stringCall3(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(469);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(469, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(469, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // The cast names the raw Map type that objectToMapType() returns. A type argument erases to the
  // same Map, but casting to a Map subtype would change the call type.
  private static Map mapCall1(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(470);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(470, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "42f84o", objectToMapType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(470, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Takes one argument under objectToBooleanType(), unlike the two-argument boolCall1. Name
  // 1cnb829 is also linked in slots 473 and 475.
  private static boolean boolCall3(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(471);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(471, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(471, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links -dbenqv, which stringCall8 also links in slot 481.
  private static String stringCall4(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(472);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(472, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(472, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall4(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(473);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(473, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(473, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links 11cr84n, shared with stringCall9 in slot 483.
  private static String stringCall5(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(474);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(474, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(474, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall5(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(475);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(475, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(475, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links 1gjf850. No other helper shown uses this name.
  private static String stringCall6(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(476);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(476, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(476, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Links -1d4kroe, not the j9f831 that voidCall1, voidCall3 and voidCall6 link, under the same
  // two-object void type. It cannot be swapped for them.
  private static void voidCall5(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(477);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(477, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", twoObjectsToVoidType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(477, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall7(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(478);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(478, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(478, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  // Another separate slot for name 67v82d. Slots 451, 456 to 459, 464 to 467, 479, 480 and 486 to
  // 488 all link this name and type.
  private static StringBuilder builderCall10(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(479);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(479, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(479, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall11(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(480);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(480, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(480, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall8(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(481);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(481, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(481, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean boolCall6(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(482);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(482, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", twoObjectsToBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(482, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall9(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(483);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(483, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11cr84n", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(483, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void voidCall6(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(484);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(484, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(484, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String stringCall10(Object op0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(485);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(485, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(485, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(op0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall12(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(486);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(486, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(486, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall13(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(487);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(487, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(487, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder builderCall14(Object op0, Object op1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(488);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(488, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", twoObjectsToBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(488, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(op0, op1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /*
 * Stateless bean exposed through two local views, SyncDataLocal and SyncDataRestful. The container
 * may pool instances and hand any one to any caller, so nothing here keeps per-caller state; the
 * helpers below are static and their cache lives in CallSiteLinkage.cells, shared by every
 * instance.
 */
  // Each helper links its call site once, caches the result by index and then invokes its target.
  private static StringBuilder invokeStringBuilder(Object arg0, Object arg1) {
    // Each helper owns one cell index, numbered 489 to 525 in this class. Pointing a helper at an
    // index another helper uses would hand it a call site linked for a different name or type,
    // which the exact invocation then rejects.
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(489);
    // An empty cell means nothing has been linked under this index yet. Two threads can both see
    // it empty and both link; the helper goes on with whatever keep returns rather than the site
    // it built itself.
    if (linkage == null) {
      try {
        // Linking needs this class's own lookup, so MethodHandles.lookup() has to be called here
        // and not passed in from elsewhere.
        linkage = CallSiteLinkage.keep(489, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"67v82d",stringBuilderType()),null);
      } catch (LinkageError error) {
        // A LinkageError is stored in the cell with a null site instead of being thrown from this
        // branch, so the cell is filled even when linking fails. The failure only shows when the
        // kept value is read through get().
        linkage = CallSiteLinkage.keep(489, null, error);
      }
    }
    // invokeExact demands that the static types at this call, (Object, Object) returning
    // StringBuilder, match the linked target's type exactly. The cast and the argument types must
    // therefore agree with stringBuilderType(); changing either one alone fails at call time with
    // a WrongMethodTypeException, not at compile time.
    try { return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Shares its name string and type with invokeString6 (index 507) but has its own index. The two
  // are linked and cached separately, so one failing to link does not fill the other's cell.
  private static String invokeString(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(490);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(490, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"11cr84n",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(490, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString2(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(491);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(491, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-dbenqv",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(491, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // The boolean parameter stays primitive because the exact invocation matches on the primitive
  // type; passing a Boolean through an Object parameter would not match
  // voidFromObjectBooleanType().
  private static void invokeVoidBoolean(Object arg0, boolean arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(492);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(492, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1j9int0",voidFromObjectBooleanType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(492, null, error);
      }
    }
    // The call is a plain statement with no cast, so the exact match expects a target that returns
    // void. A value-returning target would be rejected here.
    try { ((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static Iterator invokeIterator(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(493);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(493, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-qkinth",iteratorType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(493, null, error);
      }
    }
    try { return (Iterator)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Returns a primitive int. The (int) cast fixes the call's return type for the exact match, and
  // no unboxing happens between target and caller.
  private static int invokeInt(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(494);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(494, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-16qsnta",intFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(494, null, error);
      }
    }
    try { return (int)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // This helper and the others linked with the same name string and stringBufferType() (indices
  // 497, 498, 500 to 504, 508, 523 and 525) each fill their own cell. Linking happens once per
  // index, not once per name.
  private static StringBuffer invokeStringBuffer(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(495);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(495, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(495, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString3(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(496);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(496, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1ob827",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(496, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer2(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(497);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(497, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(497, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer3(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(498);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(498, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(498, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString4(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(499);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(499, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1gjf850",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(499, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer4(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(500);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(500, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(500, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer5(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(501);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(501, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(501, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer6(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(502);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(502, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(502, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer7(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(503);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(503, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(503, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer8(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(504);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(504, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(504, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString5(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(505);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(505, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1bbunr1",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(505, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // The only helper with three arguments. The int in the middle stays primitive, and the order
  // Object, int, Object must match stringFromObjectIntObjectType().
  private static String invokeStringWithIndex(Object arg0, int arg1, Object arg2) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(506);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(506, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"nj947l",stringFromObjectIntObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(506, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1,arg2); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString6(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(507);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(507, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"11cr84n",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(507, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer9(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(508);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(508, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(508, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString7(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(509);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(509, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1ob827",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(509, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString8(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(510);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(510, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1gjf850",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(510, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // invokeMap and invokeMap2 use the same name string and mapType() under indices 511 and 512.
  // Merging them onto one index would share the cached site, but also any linking error kept for
  // it.
  private static Map invokeMap(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(511);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(511, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"gmr816",mapType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(511, null, error);
      }
    }
    try { return (Map)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static Map invokeMap2(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(512);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(512, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"gmr816",mapType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(512, null, error);
      }
    }
    try { return (Map)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Returns a primitive boolean from two Object arguments; the (boolean) cast and
  // booleanFromTwoObjectsType() have to describe the same shape.
  private static boolean invokeBooleanPair(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(513);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(513, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-aecrop",booleanFromTwoObjectsType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(513, null, error);
      }
    }
    try { return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString9(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(514);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(514, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1vmp815",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(514, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static boolean invokeBoolean(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(515);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(515, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1cnb829",booleanFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(515, null, error);
      }
    }
    try { return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString10(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(516);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(516, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"15ed814",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(516, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Void target with two Object arguments, matched against voidFromTwoObjectsType(); as with the
  // other void helpers, the call is a plain statement with no cast.
  private static void invokeVoidPair(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(517);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(517, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"j9f831",voidFromTwoObjectsType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(517, null, error);
      }
    }
    try { ((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString11(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(518);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(518, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1nfr82c",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(518, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Same name string and stringBuilderType() as invokeStringBuilder (index 489) and
  // invokeStringBuilder3 (index 520). All three link separately, so the first call through each
  // one pays its own linking cost.
  private static StringBuilder invokeStringBuilder2(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(519);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(519, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"67v82d",stringBuilderType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(519, null, error);
      }
    }
    try { return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuilder invokeStringBuilder3(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(520);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(520, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"67v82d",stringBuilderType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(520, null, error);
      }
    }
    try { return (StringBuilder)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static String invokeString12(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(521);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(521, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-dbenqv",stringFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(521, null, error);
      }
    }
    try { return (String)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Same name string and type as invokeVoidBoolean (index 492) under index 522. The primitive
  // boolean argument rule applies here as well.
  private static void invokeVoidBoolean2(Object arg0, boolean arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(522);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(522, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1j9int0",voidFromObjectBooleanType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(522, null, error);
      }
    }
    try { ((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer10(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(523);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(523, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(523, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  // Same name string and booleanFromObjectType() as invokeBoolean (index 515); kept in its own
  // cell under index 524.
  private static boolean invokeBoolean2(Object arg0) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(524);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(524, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1cnb829",booleanFromObjectType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(524, null, error);
      }
    }
    try { return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(arg0); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

  private static StringBuffer invokeStringBuffer11(Object arg0, Object arg1) {
    CallSiteLinkage linkage = CallSiteLinkage.cells.get(525);
    if (linkage == null) {
      try {
        linkage = CallSiteLinkage.keep(525, CallSiteLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1br6nto",stringBufferType()),null);
      } catch (LinkageError error) {
        linkage = CallSiteLinkage.keep(525, null, error);
      }
    }
    try { return (StringBuffer)((CallSite)linkage.get()).getTarget().invokeExact(arg0,arg1); }
    catch (Throwable fail) { throw CallSiteLinkage.pass(fail); }
  }

	/*
 * The container may pool many instances of this stateless bean, but every helper below is static,
 * so the cached cells are shared by all instances and by all threads calling through either local
 * interface.
 */

	// Each helper links its dynamic call site on first use and caches either the site or the
	// linkage error in the numbered cell, then invokes the site's target.
	private static StringBuffer bufferCallAt526(Object p0, Object p1) {
		// The cell number must be the same in this lookup and in both keep calls of one helper. A
		// helper copied without renumbering all three would be handed a site linked for another
		// helper's name and type.
		CallSiteLinkage linked = CallSiteLinkage.cells.get(526);
		if (linked == null) {
			try {
				// MethodHandles.lookup() is evaluated inside this class, so the bootstrap receives
				// a lookup with this class's private access. Moving the helper to another class
				// changes what the bootstrap can resolve.
				linked = CallSiteLinkage.keep(526, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				// Only LinkageError is stored. Any other exception thrown while linking leaves
				// this helper uncaught, because the invocation try below has not been entered yet.
				linked = CallSiteLinkage.keep(526, null, error);
			}
		}
		// Reading the cell and casting it to CallSite both happen inside this try. A failure from
		// get(), or a value of the wrong type in the cell, therefore also leaves through
		// CallSiteLinkage.pass.
		try {
			// invokeExact needs the call's static type to equal the site's type exactly. Here that
			// means two Object arguments and a StringBuffer result, which bufferCallType() must
			// describe. A mismatch shows up only at run time, as WrongMethodTypeException.
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			// invokeExact declares Throwable, so everything is caught here. Writing throw before
			// CallSiteLinkage.pass lets the compiler treat this path as ending, with no return value
			// needed.
			throw CallSiteLinkage.pass(thrown);
		}
	}

	// This helper uses the same name and type as cell 526 but is linked in its own cell, so its
	// site and any stored error are independent of cell 526.
	private static StringBuffer bufferCallAt527(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(527);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(527, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(527, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuffer bufferCallAt528(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(528);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(528, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(528, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt529(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(529);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(529, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "15ed814", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(529, null, error);
			}
		}
		try {
			// The exact type here is one Object argument and a String result. stringCallType()
			// must match it; changing the cast or the parameter type fails only when called.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuffer bufferCallAt530(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(530);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(530, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(530, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuffer bufferCallAt531(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(531);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(531, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(531, null, error);
			}
		}
		try {
			return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt532(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(532);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(532, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ob827", stringCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(532, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt533(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(533);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(533, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "chr813", stringCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(533, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	// The site for this helper is linked with testCallType() and must return a primitive boolean.
	private static boolean testCallAt534(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(534);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(534, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", testCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(534, null, error);
			}
		}
		try {
			// Casting to primitive boolean rather than Boolean makes the expected return type
			// boolean. A site returning a boxed value would not match.
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	// Cells 535, 542 and 555 use the same name and voidCallType(), but each one links and stores
	// its result separately.
	private static void voidCallAt535(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(535);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(535, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(535, null, error);
			}
		}
		// Used as a statement, invokeExact is typed as returning void, so voidCallType() must have
		// a void return. A site that returns a value would not match.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt536(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(536);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(536, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(536, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	// The result type is StringBuilder, not StringBuffer. builderCallType() and bufferCallType()
	// are not interchangeable, even though both helpers take two Object arguments.
	private static StringBuilder builderCallAt537(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(537);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(537, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(537, null, error);
			}
		}
		try {
			// The cast to StringBuilder is part of the exact type. Casting to StringBuffer or
			// Object here would no longer match the site.
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt538(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(538);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(538, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(538, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt539(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(539);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(539, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(539, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	// The second parameter is a primitive boolean. Declaring it Boolean would change the exact
	// call type and break the match with flagCallType().
	private static void flagCallAt540(Object p0, boolean p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(540);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(540, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", flagCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(540, null, error);
			}
		}
		// The call is typed as (Object, boolean) returning void. flagCallType() must describe
		// exactly that.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	// Two Object arguments with a primitive boolean result. biTestCallType() must describe exactly
	// that shape.
	private static boolean biTestCallAt541(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(541);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(541, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", biTestCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(541, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void voidCallAt542(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(542);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(542, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(542, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt543(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(543);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(543, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(543, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt544(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(544);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(544, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(544, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt545(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(545);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(545, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(545, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt546(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(546);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(546, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(546, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void flagCallAt547(Object p0, boolean p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(547);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(547, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", flagCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(547, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	// This is the only helper taking three arguments. triStringCallType() must list three Object
	// parameters and a String result.
	private static String triStringCallAt548(Object p0, Object p1, Object p2) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(548);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(548, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", triStringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(548, null, error);
			}
		}
		try {
			// The argument count and order passed here must follow triStringCallType(). Dropping
			// or reordering an argument fails at run time, not at compile time.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt549(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(549);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(549, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(549, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt550(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(550);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(550, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(550, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt551(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(551);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(551, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(551, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt552(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(552);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(552, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(552, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt553(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(553);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(553, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(553, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt554(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(554);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(554, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "197h81a", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(554, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void voidCallAt555(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(555);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(555, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", voidCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(555, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt556(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(556);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(556, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(556, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt557(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(557);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(557, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(557, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt558(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(558);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(558, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(558, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt559(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(559);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(559, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(559, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static StringBuilder builderCallAt560(Object p0, Object p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(560);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(560, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderCallType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(560, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static String stringCallAt561(Object p0) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(561);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(561, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", stringCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(561, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

	private static void flagCallAt562(Object p0, boolean p1) {
		CallSiteLinkage linked = CallSiteLinkage.cells.get(562);
		if (linked == null) {
			try {
				linked = CallSiteLinkage.keep(562, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", flagCallType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinkage.keep(562, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinkage.pass(thrown);
		}
	}

    /*
 * Stateless bean exposed through two local views. The stubs are static and store their linked
 * sites through CallSiteLinkage, keyed by index, so every pooled instance and both views share one
 * site per index.
 */

    // Each stub links its call site once, caches it (or the linkage error) under its index, then invokes it.
    private static boolean callBooleanA(Object p0, Object p1) {
        // Each stub owns a distinct index, running from 563 to 599. If a stub reused the index of
        // a stub with another type, it would receive a site whose type fails the invokeExact check
        // below.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(563);
        // The linking branch runs only when the lookup by index gives null. Once keep has returned
        // a value, this stub reuses it without calling bootstrapHandle again.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is called inside this class, so the site is linked with
                // this class's access rights. Moving the lookup call into a helper in another
                // class would change which members the site can reach.
                linked = CallSiteLinkage.keep(563, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fcl47m", typeBooleanOfObjects()), null);
            } catch (LinkageError error) {
                // Only LinkageError and its subclasses are caught. The error is handed to keep in
                // place of a site, and any other failure while building the site propagates to the
                // caller.
                linked = CallSiteLinkage.keep(563, null, error);
            }
        }
        try {
            // invokeExact requires the call's static shape to equal the site type exactly. Here
            // that shape is two Object arguments and a boolean result, set by the cast, matching
            // typeBooleanOfObjects. Changing the cast to Boolean or Object compiles but throws
            // WrongMethodTypeException at run time.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so this catch is required. The leading
            // throw tells the compiler the method ends here, so no return value is needed after
            // the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringA(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(564);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(564, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(564, null, error);
            }
        }
        try {
            // The String cast makes the expected type one Object returning String, matching
            // typeStringOfObject. Any other cast type would fail the exact match.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringB(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(565);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(565, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(565, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Links the same name and type as callStringB, but under index 566 instead of 565, so the two
    // sites are linked and stored separately.
    private static String callStringC(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(566);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(566, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(566, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int callIntA(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(567);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(567, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bfenun", typeIntOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(567, null, error);
            }
        }
        try {
            // The (int) cast fixes the return type as primitive int. Casting to Integer would ask
            // for a boxed return and no longer match typeIntOfObjects.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Builds the type with two Object parameters and an int result, the shape callIntA passes to
    // invokeExact. This parameter array and the (int) cast in callIntA must change together, or
    // the exact match fails.
    private static MethodType typeIntOfObjects() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    // Overloaded with the one-argument callVoidA further down. The argument count picks the
    // overload, and each overload has its own index and its own site type.
    private static void callVoidA(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(568);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(568, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(568, null, error);
            }
        }
        // The call is a bare statement, so invokeExact is typed with a void return and matches
        // only a void site type. Assigning or casting its result would change the expected type.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringD(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(569);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(569, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(569, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // callBuilderA through callBuilderO, along with callBuilderJ, K, L, M and N, all link the same
    // name and the two-Object type. They differ only in index, so each keeps its own site.
    private static StringBuilder callBuilderA(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(570);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(570, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(570, null, error);
            }
        }
        try {
            // The StringBuilder cast must match the result type of typeBuilderOfObjects. A cast to
            // a supertype such as CharSequence would not be an exact match.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderB(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(571);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(571, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(571, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderC(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(572);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(572, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(572, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderD(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(573);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(573, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(573, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as callStringA, kept apart under index 574.
    private static String callStringE(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(574);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(574, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gjf850", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(574, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringF(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(575);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(575, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(575, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // p1 stays a primitive boolean, so the exact type is one Object and one boolean with a void
    // return, as typeVoidOfObjectAndBoolean gives. Passing a Boolean would not match.
    private static void callVoidBooleanA(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(576);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(576, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidOfObjectAndBoolean()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(576, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoidA(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(577);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(577, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", typeVoidOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(577, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as the two-argument callVoidA, under a separate index 578.
    private static void callVoidB(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(578);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(578, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(578, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringG(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(579);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(579, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(579, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderE(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(580);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(580, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(580, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderF(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(581);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(581, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(581, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderG(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(582);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(582, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(582, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderH(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(583);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(583, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(583, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderI(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(584);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(584, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(584, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderO(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(585);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(585, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(585, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringH(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(586);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(586, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(586, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringI(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(587);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(587, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbenqv", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(587, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoidBooleanB(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(588);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(588, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidOfObjectAndBoolean()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(588, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The SqlTable cast sets the expected return type to SqlTable, which has to equal the result
    // type built by typeSqlTableOfObject.
    private static SqlTable callSqlTableA(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(589);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(589, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", typeSqlTableOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(589, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringJ(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(590);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(590, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(590, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // p1 stays a primitive int, so the exact type is one Object and one int returning
    // StringBuilder. Widening p1 to Object or Integer would break the match with
    // typeBuilderOfObjectAndInt.
    private static StringBuilder callBuilderInt(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(591);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(591, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", typeBuilderOfObjectAndInt()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(591, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderJ(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(592);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(592, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(592, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // p1 stays a primitive long, so the exact type is one Object and one long returning
    // StringBuilder. Narrowing it to int or boxing it to Long would break the match with
    // typeBuilderOfObjectAndLong.
    private static StringBuilder callBuilderLong(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(593);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(593, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", typeBuilderOfObjectAndLong()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(593, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderK(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(594);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(594, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(594, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Same name and type as callSqlTableA, kept apart under index 595.
    private static SqlTable callSqlTableB(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(595);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(595, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", typeSqlTableOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(595, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callStringK(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(596);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(596, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringOfObject()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(596, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderL(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(597);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(597, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(597, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderM(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(598);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(598, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(598, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder callBuilderN(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(599);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(599, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeBuilderOfObjects()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(599, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Each call method links its call site once, caches it in its own cell and invokes its target.
    private static StringBuilder builderCall600(Object p0, long p1) {
        // Each call method owns one fixed cell index between 600 and 630. The index must stay
        // below the array length of 631, and no two methods may share an index, or one would pick
        // up the other's call site.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(600);
        // A null cell means no link has been stored yet. Two threads can both get here and both
        // run the bootstrap, but keep stores only the first result, so both end up invoking the
        // same site.
        if (linked == null) {
            try {
                // The bootstrap receives lookup, name and type in that order. site checks the
                // linked target against that third argument, the type.
                linked = CallSiteLinkage.keep(600, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                // A BootstrapMethodError from site is a LinkageError, so it is stored too. Every
                // later call then rethrows that same error instance without running the bootstrap
                // again. Other Errors are not caught and leave the cell empty, so the next call
                // retries the link.
                linked = CallSiteLinkage.keep(600, null, error);
            }
        }
        try {
            // invokeExact matches only the exact static types, here a (Object, long) call
            // returning StringBuilder. Changing the cast or the declared type of p1 would raise
            // WrongMethodTypeException. get() rethrows a stored linkage error before the target is
            // reached.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable. pass rethrows it unchanged, checked exceptions
            // included, without wrapping. The leading throw is there only because the compiler
            // cannot see that pass never returns.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall601(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(601);
        if (linked == null) {
            try {
                // Cells 601 and 604 to 607 use the same name and type as this one but still link
                // separately. Merging them into one cell would make all of them share one call
                // site target.
                linked = CallSiteLinkage.keep(601, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(601, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable sqlTableCall602(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(602);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(602, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", sqlTableOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(602, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall603(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(603);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(603, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(603, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall604(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(604);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(604, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(604, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall605(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(605);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(605, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(605, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall606(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(606);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(606, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(606, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall607(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(607);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(607, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(607, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall608(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(608);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(608, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(608, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall609(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(609);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(609, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(609, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall610(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(610);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(610, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(610, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall611(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(611);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(611, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(611, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall612(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(612);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(612, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(612, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall613(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(613);
        if (linked == null) {
            try {
                // This site is typed (Object, int), not (Object, long) as in 600. An int argument
                // here must not be widened to long, or invokeExact fails.
                linked = CallSiteLinkage.keep(613, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", builderOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(613, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall614(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(614);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(614, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(614, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall615(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(615);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(615, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(615, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall616(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(616);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(616, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", builderOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(616, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall617(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(617);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(617, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(617, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall618(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(618);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(618, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", builderOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(618, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall619(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(619);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(619, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(619, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable sqlTableCall620(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(620);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(620, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1s8cnuo", sqlTableOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(620, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall621(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(621);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(621, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(621, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall622(Object p0, long p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(622);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(622, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderOfObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(622, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall623(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(623);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(623, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(623, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int intCall624(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(624);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(624, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(624, null, error);
            }
        }
        try {
            // The cast must be to primitive int, not Integer. A boxed cast would change the return
            // type and break the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String stringCall625(Object p0, int p1, Object p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(625);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(625, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", stringOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(625, null, error);
            }
        }
        try {
            // The argument order Object, int, Object is part of the call site type and must match
            // stringOfObjectIntObjectType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean booleanCall626(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(626);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(626, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(626, null, error);
            }
        }
        try {
            // The cast must be to primitive boolean, for the same exact-type reason as the int
            // call.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Response responseCall627(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(627);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(627, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17ft81e", responseOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(627, null, error);
            }
        }
        try {
            return (Response) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This type must equal what responseCall627 passes to invokeExact: (Object, Object) returning
    // Response.
    private static MethodType responseOfTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Response.class, parameters);
    }

    private static Response.ResponseBuilder responseBuilderCall628() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(628);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(628, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-klmnuj", responseBuilderOfNoArgsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(628, null, error);
            }
        }
        try {
            // No arguments, so the site type has zero parameters and the cast alone fixes the
            // return type.
            return (Response.ResponseBuilder) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType responseBuilderOfNoArgsType() {
        // An empty array gives a method type with no parameters that returns ResponseBuilder.
        Class<?>[] parameters = {};
        return MethodType.methodType(Response.ResponseBuilder.class, parameters);
    }

    private static Response.ResponseBuilder responseBuilderCall629(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(629);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(629, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17ap81c", responseBuilderOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(629, null, error);
            }
        }
        try {
            return (Response.ResponseBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType responseBuilderOfTwoObjectsType() {
        // Same parameters as responseOfTwoObjectsType but a different return type. The two helpers
        // are not interchangeable.
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Response.ResponseBuilder.class, parameters);
    }

    private static Response responseCall630(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(630);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(630, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ijb81b", responseOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(630, null, error);
            }
        }
        try {
            return (Response) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType responseOfObjectType() {
        // This is the type for responseCall630, which takes one Object.
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Response.class, parameters);
    }

    // Holds a linked call site, or the linkage error to rethrow, in one cell per call site.
    // ---- plain helpers called by the methods above (begin) ----
    private static MethodType appendLongType() {
        return MethodType.methodType(StringBuilder.class, Object.class, long.class);
    }

    private static MethodType appendObjectType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType biTestCallType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType booleanFromObjectType() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType booleanFromTwoObjectsType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType booleanObjectsType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType booleanOfObjectType() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType booleanOfTwoObjectsType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType bufferCallType() {
        return MethodType.methodType(StringBuffer.class, Object.class, Object.class);
    }

    private static MethodType builderCallType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType builderOfObjectIntType() {
        return MethodType.methodType(StringBuilder.class, Object.class, int.class);
    }

    private static MethodType builderOfObjectLongType() {
        return MethodType.methodType(StringBuilder.class, Object.class, long.class);
    }

    private static MethodType builderOfTwoObjectsType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType dateOfTwoObjectsType() {
        return MethodType.methodType(Date.class, Object.class, Object.class);
    }

    private static MethodType flagCallType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType intFromObjectType() {
        return MethodType.methodType(int.class, Object.class);
    }

    private static MethodType intOfObjectType() {
        return MethodType.methodType(int.class, Object.class);
    }

    private static MethodType iteratorType() {
        return MethodType.methodType(Iterator.class, Object.class);
    }

    private static MethodType mapType() {
        return MethodType.methodType(Map.class, Object.class);
    }

    private static MethodType methodType1() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType methodType2() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType methodType3() {
        return MethodType.methodType(int.class, Object.class);
    }

    private static MethodType methodType4() {
        return MethodType.methodType(StringBuffer.class, Object.class, Object.class);
    }

    private static MethodType objectAndFlagToVoidType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType objectBooleanToVoidType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType objectIntObjectToStringType() {
        return MethodType.methodType(String.class, Object.class, int.class, Object.class);
    }

    private static MethodType objectPairToBuilder() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType objectPairToVoid() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType objectToBoolean() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType objectToBooleanType() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType objectToIntType() {
        return MethodType.methodType(int.class, Object.class);
    }

    private static MethodType objectToLong() {
        return MethodType.methodType(long.class, Object.class);
    }

    private static MethodType objectToString() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType objectToStringType() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType objectToTable() {
        return MethodType.methodType(SqlTable.class, Object.class);
    }

    private static MethodType objectToVoid() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType objectToVoidType() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType objectsToSqlTableType() {
        return MethodType.methodType(SqlTable.class, Object.class, Object.class);
    }

    private static MethodType pairToBooleanType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType pairToBuilderType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType pairToStringBufferType() {
        return MethodType.methodType(StringBuffer.class, Object.class, Object.class);
    }

    private static MethodType pairToStringBuilderType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType pairToVoidType() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType sqlTableOfObjectType() {
        return MethodType.methodType(SqlTable.class, Object.class);
    }

    private static MethodType stringBufferOfTwoObjectsType() {
        return MethodType.methodType(StringBuffer.class, Object.class, Object.class);
    }

    private static MethodType stringBufferType() {
        return MethodType.methodType(StringBuffer.class, Object.class, Object.class);
    }

    private static MethodType stringBuilderOfTwoObjectsType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType stringBuilderType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType stringCallType() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType stringFromObjectIntObjectType() {
        return MethodType.methodType(String.class, Object.class, int.class, Object.class);
    }

    private static MethodType stringFromObjectType() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType stringOfObjectIntObjectType() {
        return MethodType.methodType(String.class, Object.class, int.class, Object.class);
    }

    private static MethodType stringOfObjectType() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType stringOfThreeObjectsType() {
        return MethodType.methodType(String.class, Object.class, Object.class, Object.class);
    }

    private static MethodType stringOfTwoObjectsType() {
        return MethodType.methodType(String.class, Object.class, Object.class);
    }

    private static MethodType stringThreeObjectsType() {
        return MethodType.methodType(String.class, Object.class, Object.class, Object.class);
    }

    private static MethodType testCallType() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType threeObjectsToVoidType() {
        return MethodType.methodType(void.class, Object.class, Object.class, Object.class);
    }

    private static MethodType triStringCallType() {
        return MethodType.methodType(String.class, Object.class, Object.class, Object.class);
    }

    private static MethodType twoObjectsToBooleanType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType twoObjectsToBuilderType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType twoObjectsToStringType() {
        return MethodType.methodType(String.class, Object.class, Object.class);
    }

    private static MethodType twoObjectsToVoidType() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType typeBooleanObj() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType typeBooleanObjObj() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType typeBooleanOfObjects() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType typeBuilderOfObjectAndInt() {
        return MethodType.methodType(StringBuilder.class, Object.class, int.class);
    }

    private static MethodType typeBuilderOfObjectAndLong() {
        return MethodType.methodType(StringBuilder.class, Object.class, long.class);
    }

    private static MethodType typeBuilderOfObjects() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType typeSqlTableOfObject() {
        return MethodType.methodType(SqlTable.class, Object.class);
    }

    private static MethodType typeStringBufferObjObj() {
        return MethodType.methodType(StringBuffer.class, Object.class, Object.class);
    }

    private static MethodType typeStringBuilderObjObj() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType typeStringObj() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType typeStringObjObjObj() {
        return MethodType.methodType(String.class, Object.class, Object.class, Object.class);
    }

    private static MethodType typeStringOfObject() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType typeVoidObj() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType typeVoidObjBoolean() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType typeVoidObjObj() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType typeVoidOfObject() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType typeVoidOfObjectAndBoolean() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType typeVoidOfObjects() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType voidCallType() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType voidFromObjectBooleanType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType voidFromTwoObjectsType() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType voidObjectsType() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType voidOfObjectBooleanType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType voidOfObjectType() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType voidOfTwoObjectsType() {
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodHandle callSiteHandle() {
        return bootstrapHandle();
    }

    private static Date addDate(Date p0, int p1, DatePart p2) {
        return DateLib.dateAdd(p0, p1, p2);
    }

    private static long diffDate(Date p0, Date p1, DatePart p2) {
        return DateLib.dateDiff(p0, p1, p2);
    }

    private static int checkedInt(int p0) {
        return p0;
    }

    private static List<String> columnNames(SqlTable p0) {
        return p0.getFieldsName();
    }

    private static boolean contains(String p0, String p1) {
        return p0.contains(p1);
    }

    private static Object convert(Object p0, Class<?> p1) {
        return ConvertLib.toDate(p0, p1);
    }

    private static Statement createStatement(Connection p0) throws SQLException {
        return p0.createStatement();
    }

    private static boolean execute(Statement p0, String p1) throws SQLException {
        return p0.execute(p1);
    }

    private static PreparedStatement prepareStatement(Connection p0, String p1) throws SQLException {
        return p0.prepareStatement(p1);
    }

    private static String dtoAlias(SyncBaseDto p0) {
        return p0.getAlias();
    }

    private static String dtoDateCol(SyncBaseDto p0) {
        return p0.getDateCol();
    }

    private static long dtoDbId(SyncBaseDto p0) {
        return p0.getDsId();
    }

    private static String dtoDescription(SyncBaseDto p0) {
        return p0.getModuleName();
    }

    private static String dtoFilter(SyncBaseDto p0) {
        return p0.getFilterValue();
    }

    private static boolean dtoHasFilter(SyncBaseDto p0) {
        return p0.isTablesfilter();
    }

    private static Set<String> dtoKeyCodes(SyncBaseDto p0) {
        return p0.getSkipCodeSet();
    }

    private static String dtoKeyCol(SyncBaseDto p0) {
        return p0.getKeyCol();
    }

    private static String dtoLastTime(SyncBaseDto p0) {
        return p0.getLastTimeStr();
    }

    private static String dtoSql(SyncBaseDto p0) {
        return p0.getSql();
    }

    private static String dtoTableName(SyncBaseDto p0) {
        return p0.getTableName();
    }

    private static String dtoTimeOffset(SyncBaseDto p0) {
        return p0.getDateType();
    }

    private static String dtoType(SyncBaseDto p0) {
        return p0.getMode();
    }

    private static String errorMessage(Exception p0) {
        return p0.getMessage();
    }

    private static String fillDatePattern(String p0, String p1, String p2) {
        return isBlank(p2) ? p0 : p0.replace(p1, p2);
    }

    private static String formatDate(Date p0, String p1) {
        return DateLib.formatDate(p0, p1);
    }

    private static Date parseDate(String p0, String p1) {
        return DateLib.createDateWithFormat(p0, p1);
    }

    private static Date getDateFrom(SyncDatePartDto p0) {
        return p0.getBeginDate();
    }

    private static Date getDateTo(SyncDatePartDto p0) {
        return p0.getEndDate();
    }

    private static void setDateFrom(SyncDatePartDto p0, Date p1) {
        p0.setBeginDate(p1);
    }

    private static void setDateTo(SyncDatePartDto p0, Date p1) {
        p0.setEndDate(p1);
    }

    private static int partitionCount(SyncDatePartDto p0) {
        return p0.getQty();
    }

    private static void setPartCount(SyncDatePartDto p0, int p1) {
        p0.setQty(p1);
    }

    private static String getString(SqlTable p0, int p1, String p2) {
        return p0.getString(p1, p2);
    }

    private static Object getValue(SqlTable p0, int p1, String p2) {
        return p0.getValue(p1, p2);
    }

    private static boolean hasColumn(SqlTable p0, String p1) {
        return p0.isFieldExist(p1);
    }

    private static int rowCount(SqlTable p0) {
        return p0.size();
    }

    private static Iterator<Integer> rowIterator(SqlTable p0) {
        return p0.rowIterator();
    }

    private static int unboxRow(Integer p0) {
        return p0.intValue();
    }

    private static boolean isBlank(String p0) {
        return StringLib.isEmptyStr(p0);
    }

    private static boolean isTypeOf(String p0, String p1) {
        return p0.equals(p1);
    }

    private static void logError(Exception p0) {
        CawLog.logException(p0);
    }

    private static void logSql(String p0) {
        CawLog.debug(p0);
    }

    private static void logStep(SyncLogStep p0, String p1) {
        p0.addMsg(p1);
    }

    private static void logStepSql(SyncLogStep p0, String p1) {
        p0.sql(p1);
    }

    private static void setStepResult(SyncLogStep p0, boolean p1) {
        p0.check(p1);
    }

    private static void setKeyCode(SyncObj p0, String p1) {
        p0.disPlayCode = p1;
    }

    private static void setDateTime(SyncObj p0, Date p1) {
        p0.setSrcLastTime(p1);
    }

    private static String replace(String p0, String p1, String p2) {
        return p0.replace(p1, p2);
    }

    private static Number toNumber(Object p0) {
        return ConvertLib.toLong(p0);
    }

    private static String toSql(StringBuffer p0) {
        return p0.toString();
    }

    private static StringBuffer appendSql(StringBuffer p0, String p1) {
        return p0.append(p1);
    }

    private static SqlTable toTable(ResultSet p0) throws SQLException {
        return SqlTableLib.genSqlTable(p0);
    }

    private static SqlTable toTable(ResultSet p0, Collection<String> p1) throws SQLException {
        return SqlTableLib.genSqlTable(p0, p1);
    }

    private static String trimSql(String p0) {
        return p0.trim();
    }

    private static CheckMsg syncData(SyncEJB p0, long p1, boolean p2) {
        return p0.run(p1, p2);
    }
    // ---- plain helpers called by the methods above (end) ----

    private static final class CallSiteLinkage {

        /**
         * Length 631 makes 630 the highest usable cell. A call with a higher index would throw
         * IndexOutOfBoundsException on its first get.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(631);

        /**
         * value holds a CallSite when linking succeeded. When error is set, value is null.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        // for the helpers that pass their "no error" as (Throwable) null
        static CallSiteLinkage keep(int cell, Object value, Throwable error) {
            return keep(cell, value, (LinkageError) error);
        }

        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            // The compareAndSet lets only the first stored result win. A later link or error for
            // the same cell is dropped.
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            // The cell is re-read, not the new object returned, so a thread that lost the race
            // still uses the winner's result.
            return cells.get(cell);
        }

        Object get() {
            // A stored error is thrown on every call, so a failed link is never retried once
            // cached.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments must be lookup, name and type, in that order. Index 2 is the MethodType
         * checked below.
         */
        static CallSite site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // invokeWithArguments returns Object, so anything other than a CallSite is
                // rejected here rather than at the caller's cast.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target must already have exactly the requested type. A target that only
                // converts to it would still fail the later invokeExact, so it is refused at link
                // time.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return (CallSite) made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // A bootstrap taking fewer than two parameters, or one not starting with a Lookup,
                // is refused before it is run.
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // arguments[2] must be a Class here. invoke, unlike invokeExact, adapts the
                // bootstrap result to that class. For example, with int.class an Integer result is
                // unboxed, and an incompatible result throws.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(
                        bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError already carried as the cause is returned as it is, with no extra
            // wrapping.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it for access,
            // missing method and missing field, and the message is kept each time.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the underlying cause when there is one, otherwise the reflective
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred and erased, so the cast does no runtime check. The throwable leaves
         * exactly as it came in, checked or not, and the method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
