/*
 * Value types for a criterion; its first seven constants match InputDataType's.
 */
package com.zaldator.core.share.query;

public enum CriteriaType {
	Unsupported,
	String,
	Long,
	Double,
	Boolean,
	Date,
	Datetime
}
