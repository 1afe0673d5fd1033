/*
 * Builds FormatCond search conditions, either from a left field, operator and right field or from
 * one condition string, returning a new object each call.
 */
package com.zaldator.core.share.util;

import com.zaldator.core.share.meta.search.FormatCond;

/**
 * SchSearch utility class, provides utility methods for SCH search
 *
 */
public class SchSearchUtil {

	public static FormatCond simpleCond(String leftField, String operator, String rightField) {
		FormatCond cond = new FormatCond();
		cond.setLeftField(leftField);
		cond.setOperator(operator);
		cond.setRightField(rightField);
		return cond;
	}
	
	/**
	 * Only the condition string is set here; the field and operator setters are not called.
	 */
	public static FormatCond simpleCond(String condStr) {
		FormatCond cond = new FormatCond();
		cond.setCondString(condStr);
		return cond;
	}
	
}
