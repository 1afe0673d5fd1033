/*
 * Enum of admin rights, each tied to a string value such as "ceMenu".
 */
package com.zaldator.core.share.dto;

public enum AdminRight {
    CEMENU("ceMenu");

    private String value;

    private AdminRight(String value) {
        this.value = value;
    }

    public String getValue(){
        return value;
    }


}
