package com.zaldator.core.ejb.eao.dd;

import java.util.ArrayList;
import java.util.List;

/**
 * A foreign key of a table structure. cols and refCols are paired by position.
 */
public class TableFk {

	private String name;

	private String refTable;

	private List<String> cols = new ArrayList<>();

	private List<String> refCols = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRefTable() {
		return refTable;
	}

	public void setRefTable(String refTable) {
		this.refTable = refTable;
	}

	public List<String> getCols() {
		return cols;
	}

	public List<String> getRefCols() {
		return refCols;
	}

}
