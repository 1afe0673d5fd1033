/*
 * Enumerates three kinds of field, each carrying a lowercase string label that getValue returns.
 */
package com.zaldator.core.share.ebi.enumeration;

public enum EbiFieldType {
    System("system"),
    UDF("udf"),
    UDF_Formula("udfFormula");

    private String value;
    EbiFieldType(String value) {
        this.value = value;
    }
    public String getValue() {
        return this.value;
    }

}
