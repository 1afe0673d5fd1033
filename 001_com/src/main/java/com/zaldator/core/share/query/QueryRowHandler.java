/*
 * Base class for hooks that see query rows one at a time. sysInit must be called first: it stores
 * the connection, output columns, input parameters and argument map, builds colsName and then
 * calls the subclass's init. Each sysPass call stores the row and the columns to handle, then
 * returns what pass decides. Subclasses read this shared state through the getters.
 */
package com.zaldator.core.share.query;

import com.zaldator.CawClassLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class QueryRowHandler {
	private Connection conn;
	
	private Collection<QueryOutputInfo> outputColumns;
	private Collection<QueryOutputInfo> handleColumns;
	private Collection<QueryInputInfo> inputParams;
	private Map<String, Object> argMap;
	
	private String[] colsName;
	
	private SqlTable rowData;
	
	private int batchHandleSize = 1;
	
	public void sysInit(
			Connection conn,
			Collection<QueryOutputInfo> outputColumns,
			Collection<QueryInputInfo> inputParams,
			Map<String, Object> argMap) {
		this.conn = conn;
		this.outputColumns = outputColumns;
		this.inputParams = inputParams;
		this.argMap = argMap;
		
		// Keeps, in order, the codes of columns with the twelve listed types, skips BLOB and
		// BINARY, and throws for Unsupported, Auto and OTHER: A:INT, B:BLOB, C:NVARCHAR gives
		// {"A", "C"}.
		this.colsName = outputColumns.stream()
			.filter(col -> {
				switch(col.getDataType()) {
				case INT:
				case BIGINT:
				case BOOLEAN:
				case NCHAR:
				case NVARCHAR:
				case REAL:
				case DOUBLE:
				case DECIMAL:
				case DATE:
				case TIME:
				case TIMESTAMP:
				case CLOB:
					return true;
				case BLOB:
				case BINARY:
					return false;
					default: {
						throw new UnsupportedOperationException("Unsupported type!");
					}
				}
			})
			.map((col) -> {
				return col.getCode();
			}).collect(Collectors.toList()).toArray(new String[0]);
		
		// Called last, so init sees every field and colsName already set.
		init();
	}
	
	protected abstract void init();
	
	public boolean sysPass(SqlTable rowData, Collection<QueryOutputInfo> handleColumns) {
		this.rowData = rowData;
		this.handleColumns = handleColumns;
		
		return pass(rowData);
	}
	
	protected abstract boolean pass(SqlTable rowData);
	
	/**
	 * Uses the connection from sysInit and builds the SqlTable before try-with-resources closes
	 * the statement; the connection stays open. On SQLException it logs the error and returns
	 * null.
	 */
	public SqlTable getSqlResultWithTran(String sql) {
		try (Statement st = CawClassLib.createStatement_Conn(this.conn)){
			CawClassLib.execute_Stat(st, sql);
			return SqlTableLib.genSqlTable(st.getResultSet());
		} catch(SQLException e) {
			CawLog.logException(e);
			return null;
		}
	}

	public String[] getColsName() {
		return colsName;
	}

	public void setColsName(String[] colsName) {
		this.colsName = colsName;
	}

	public Collection<QueryOutputInfo> getOutputColumns() {
		return outputColumns;
	}
	
	public SqlTable getRowData() {
		return rowData;
	}
	
	public Collection<QueryOutputInfo> getHandleColumns() {
		return handleColumns;
	}
	
	public Collection<QueryInputInfo> getInputParams() {
		return inputParams;
	}
	
	public Map<String, Object> getArgMap() {
		return argMap;
	}

	public int getBatchHandleSize() {
		return batchHandleSize;
	}

	public void setBatchHandleSize(int batchHandleSize) {
		this.batchHandleSize = batchHandleSize;
	}
	
	/**
	 * The default does nothing; subclasses may override it.
	 */
	public void handleOutputCols(List<QueryOutputColumn> outputColumns) {
		
	}

	/**
	 * The default returns null rather than an empty set.
	 */
	public Set<String> getRequiredCols(QueryEntity query) {
		return null;
	}
}
