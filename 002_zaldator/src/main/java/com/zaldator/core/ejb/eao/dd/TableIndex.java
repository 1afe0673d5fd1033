package com.zaldator.core.ejb.eao.dd;

import java.util.ArrayList;
import java.util.List;

/**
 * A unique key or an index of a table structure: its name and its columns in key order.
 */
public class TableIndex {

	private String name;

	private List<String> cols = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getCols() {
		return cols;
	}

	public void addCol(String col) {
		this.cols.add(col);
	}

}
