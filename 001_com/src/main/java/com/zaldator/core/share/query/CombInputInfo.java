/*
 * Extends ContainerParam with id, dsId, message code, lookup type, criteria type and pattern, and
 * inherits getItemNo.
 */
package com.zaldator.core.share.query;

public interface CombInputInfo extends ContainerParam {
	long getId();
	String getCode();
	long getDsId();
	String getMessCode();
	InputDataType getDataType();
	String getLookupType();
	CriteriaType getCriteriaType();
	String getDefJson();
	String getDefExp();
	String getPattern();
}
