/*
 * Enumerates the supported field data types, each paired with the label that getValue returns.
 */
package com.zaldator.core.share.ebi.enumeration;

public enum EbiDataType {
    Boolean("Boolean"),
    Number("Num"),
    String("String"),
    Datetime("DateTime");
    private String value;
    EbiDataType(String value) {
        this.value = value;
    }
    public String getValue() {
        return this.value;
    }

}
