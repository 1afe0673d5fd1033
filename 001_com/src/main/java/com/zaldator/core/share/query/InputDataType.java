/*
 * Input value types: the seven CriteriaType constants plus Criteria and Lookup.
 */
package com.zaldator.core.share.query;

public enum InputDataType {
	Unsupported,
	String,
	Long,
	Double,
	Boolean,
	Date,
	Datetime,
	Criteria,
	Lookup
}
