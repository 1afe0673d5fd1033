/*
 * Serializable result of testing a query: the returned SqlTable, the SQL text and any error text.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;

public class QueryTestResult implements Serializable {
	private static final long serialVersionUID = 6600718797803542742L;
	
	/**
	 * Fields start as an empty table and empty strings, so a result nobody has filled in reads as
	 * no rows with an empty errorText.
	 */
	private SqlTable table = new SqlTable();
	private String sqlText = "";
	private String errorText = "";

	public SqlTable getTable() {
		return table;
	}

	public void setTable(SqlTable table) {
		this.table = table;
	}
	
	public String getSqlText() {
		return sqlText;
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
}
