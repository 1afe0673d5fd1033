package com.zaldator.core.share.function;

import com.zaldator.core.share.data.SqlTable;

/**
 * A child state tester used on a table. Tests two rows in a table of which one acts as parent
 * to the other and returns the test result.
 */
@FunctionalInterface
public interface TableChildTester {

	/**
	 * Tests the child row state against the parent row state in a table and returns the test result.
	 *
	 * @param table the table to be tested
	 * @param childRow the child row number
	 * @param parentRow the parent row number of the child row
	 *
	 * @return true if the state matches, false otherwise.
	 */
	boolean test(SqlTable table, int childRow, int parentRow);
}
