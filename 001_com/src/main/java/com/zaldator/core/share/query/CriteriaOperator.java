/*
 * Comparison operators for a criterion, with Unsupported as the first constant.
 */
package com.zaldator.core.share.query;

public enum CriteriaOperator {
	Unsupported,
	EQ,
	NEQ,
	LT,
	GT,
	LE,
	GE,
	Contains,
	NotContains,
	Between,
	StartWith,
	NotStartWith,
	EndWith,
	NotEndWith,
	In,
	NotIn,
	WithIn
}
