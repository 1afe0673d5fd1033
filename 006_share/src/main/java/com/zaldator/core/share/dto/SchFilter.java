package com.zaldator.core.share.dto;

import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatSort;

import java.util.List;

/**
 * One saved schedule filter of a view: the filter conditions, and for the user list its columns
 * and sort order. Each part stays null until it is set.
 */
public class SchFilter {

	private FilterGroupDto filterGroupDto;
	private List<FormatCol> cols;
	private List<FormatSort> sort;

	public FilterGroupDto getFilterGroupDto() {
		return filterGroupDto;
	}

	public void setFilterGroupDto(FilterGroupDto filterGroupDto) {
		this.filterGroupDto = filterGroupDto;
	}

	public List<FormatCol> getCols() {
		return cols;
	}

	public void setCols(List<FormatCol> cols) {
		this.cols = cols;
	}

	public List<FormatSort> getSort() {
		return sort;
	}

	public void setSort(List<FormatSort> sort) {
		this.sort = sort;
	}
}
