package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.share.data.SqlTable;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves the rows of data into tableName (rows with pk 0 are inserted, the others updated). A
 * non-empty fields list limits the columns written; mir writes one row into the table's mirror;
 * dbName, when set, takes the table from the file database.
 */
public class StUpdateParam extends StCurdParam {

	private String tableName;

	private String dbName;

	private SqlTable data;

	private List<String> fields = new ArrayList<>();

	private boolean isMir = false;

	public String getTableName() {
		return this.tableName;
	}

	public void setTableName(final String tableName) {
		this.tableName = tableName;
	}

	public String getDbName() {
		return this.dbName;
	}

	public void setDbName(final String dbName) {
		this.dbName = dbName;
	}

	public SqlTable getData() {
		return this.data;
	}

	public void setData(final SqlTable data) {
		this.data = data;
	}

	public List<String> getFields() {
		return this.fields;
	}

	public void setFields(final List<String> fields) {
		this.fields = fields;
	}

	public boolean isMir() {
		return this.isMir;
	}

	public void setMir(final boolean isMir) {
		this.isMir = isMir;
	}

}
