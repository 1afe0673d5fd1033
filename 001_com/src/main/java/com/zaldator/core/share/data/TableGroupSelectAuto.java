package com.zaldator.core.share.data;

/**
 * This is an auto class of table Group by class.
 */
public class TableGroupSelectAuto extends TableGroupSelectAdapter {

	/**
	 * Groups with the default hooks: every row included, no having filter, no user grouping.
	 */
	public TableGroupSelectAuto(SqlTable src) {
		super(src);
	}

}
