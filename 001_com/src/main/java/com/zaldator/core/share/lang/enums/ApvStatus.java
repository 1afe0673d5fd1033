/*
 * Maps four approval states to one-letter codes held by each constant.
 */
package com.zaldator.core.share.lang.enums;

public enum ApvStatus {
    Rejected("R"),
    InProgress("I"),
    Approved("Y"),
    ToStart("N");

    ApvStatus(String value) {
        this.value = value;
    }

    String value;

    public String getValue() {
        return value;
    }

    @Deprecated
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Finds the constant by exact code, so "Y" returns Approved, while an unknown code or null
     * returns null.
     */
    public static ApvStatus getStatus(String myValue) {
        for (ApvStatus satus : ApvStatus.values()) {
            if (satus.getValue().equals(myValue)) {
                return satus;
            }
        }
        return null;
    }

}
