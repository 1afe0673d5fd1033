/*
 * Serializable result of a test run: a SqlTable of rows plus the text fields profText and
 * errorText.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;

public class CombSetTestResult implements Serializable {
	private static final long serialVersionUID = 5497180573925307969L;

	/**
	 * All three fields start non-null (an empty table and empty strings), though the setters
	 * accept null.
	 */
	private SqlTable table = new SqlTable();
	private String profText = "";
	private String errorText = "";

	public SqlTable getTable() {
		return table;
	}

	public void setTable(SqlTable table) {
		this.table = table;
	}

	public String getProfText() {
		return profText;
	}

	public void setProfText(String profText) {
		this.profText = profText;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
}
