/*
 * Extends ContainerParam with id, message code, lookup type, criteria type and pattern.
 */
package com.zaldator.core.share.query;

public interface QueryInputInfo extends ContainerParam {
	long getId();
	String getMessCode();
	String getLookupType();
	CriteriaType getCriteriaType();
	String getPattern();
}
