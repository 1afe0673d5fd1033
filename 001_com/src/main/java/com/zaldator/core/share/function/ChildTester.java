package com.zaldator.core.share.function;

/**
 * A child state tester. Tests two rows of which one acts as parent
 * to the other and returns the test result.
 */
@FunctionalInterface
public interface ChildTester<T> {

	/**
	 * Tests the child row state against the parent row state and returns the test result.
	 *
	 * @param childRow the child row
	 * @param parentRow the parent row of the child row
	 *
	 * @return true if the state matches, false otherwise.
	 */
	boolean test(T childRow, T parentRow);
}
