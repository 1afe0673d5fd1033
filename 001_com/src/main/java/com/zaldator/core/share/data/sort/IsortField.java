/*
 * Sort key contract that supplies a field name and a direction; SqlTableComparator reads both for
 * each key.
 */
package com.zaldator.core.share.data.sort;

public interface IsortField {
	public String getFieldName();

	public boolean isAscending();
}
