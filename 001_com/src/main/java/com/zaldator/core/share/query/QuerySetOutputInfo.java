/*
 * Adds getDsId, getQueryAlias and getQueryMess to QueryOutputInfo.
 */
package com.zaldator.core.share.query;

public interface QuerySetOutputInfo extends QueryOutputInfo {
	long getDsId();
	String getQueryAlias();
	String getQueryMess();
}
