package com.zaldator.core.share.query.sql;

/**
 *
 * Set operation
 *
 */
public enum SetOperation {
	/**
	 * First constant and the default of SelectSection.setOperation. Enums serialize by name, so
	 * renaming a constant breaks stored streams.
	 */
	Unsupported,
	Union,
	UnionAll,
	Minus,
	Intersect;
}
