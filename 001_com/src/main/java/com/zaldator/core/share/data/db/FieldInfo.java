/*
 * Holds one selected result-set column: its table field description and its original 1-based JDBC
 * column index.
 */
package com.zaldator.core.share.data.db;

import com.zaldator.core.share.data.SqlTableField;

class FieldInfo {
	private SqlTableField field;
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public SqlTableField getField() {
		return field;
	}

	public void setField(SqlTableField field) {
		this.field = field;
	}
}
