package com.zaldator.telescope;

import java.io.Serializable;

/**
 * How telescope results are sorted: by "module", "quantity" or "time", "asc" or "desc".
 */
public class SortByDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldName = "";

	private String sort = "";

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
