/*
 * Kinds of set, query set or combined set, with Unsupported listed first.
 */
package com.zaldator.core.share.query;

public enum SetType {
	Unsupported,
	QuerySet,
	CombinedSet
}
