/*
 * Kinds of code part; GenCodeRule.setType picks one by exact constant name.
 */
package com.zaldator.core.share.dto.gencode;

public enum GenCodeDataType {
    year_gcDate, month_gcDate, day_gcDate, serialNo, specialStr, entityField, formula
}
