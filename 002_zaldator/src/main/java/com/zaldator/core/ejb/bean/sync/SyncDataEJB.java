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
		if (dbType == null || dbType == DbType.h2) {
			return null;
		}
		if (isBlank(dbName)) {
			return null;
		}
		
		final StringBuffer sql = new StringBuffer();
			
		switch (dbType) {
			case mysql:
				sql.append("SELECT A.TABLE_NAME, ");
				sql.append(" CASE WHEN A.TABLE_TYPE = 'BASE TABLE' THEN 'TABLE' WHEN A.TABLE_TYPE = 'VIEW' THEN 'VIEW' END AS TABLE_TYPE");
				sql.append(" FROM information_schema.TABLES A");
				sql.append(" WHERE A.TABLE_SCHEMA = '").append(dbName).append("'");
				break;
			case sqlserver:
			case sybase: 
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
			case oracle: 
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
		
		final long dateDays = diffDate(minDate, maxDate, DatePart.DAY);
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
				fromDate = addDate(minDate, (i - 1) * daysRate, DatePart.DAY);
			}

			boolean addAndBrake = false;
			if (i < rowRate) {
				toDate = addDate(minDate, i * daysRate, DatePart.DAY);
				if (diffDate(toDate, maxDate, DatePart.MILLISECOND) <= 0) {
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

}
