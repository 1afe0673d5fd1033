/*
 * Read-only description of one table in a query: its name, alias, join type, output skipping and
 * lookup settings.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.query.sql.JoinOperation;

public interface QueryTableInfo {
	long getId();
	String getTableName();
	String getAlias();
	JoinOperation getJoinType();
	boolean isSkipOutput();
	boolean isWithLookup();
	String getLookupField();
	String getLookupType();
}
