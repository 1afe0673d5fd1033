/*
 * Serializable print-count rule made of a count, a control type string and a flag allowing print
 * before approval. The control type falls back to Record when unset.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;

/**
 * print not match print count controll condition
 */
public class PrintCountType implements Serializable {

    private static final long serialVersionUID = 14L;

    public static final String Record = "Record";
    public static final String RecordAndRev = "RecordAndRev";

    /**
     * Starts at zero and is returned as stored; no range is enforced here.
     */
    private int controlCount;

    private String controlType;

    private boolean allowNoApv; // if allow print before no audit pass

    public int getControlCount() {
        return controlCount;
    }

    public void setControlCount(int controlCount) {
        this.controlCount = controlCount;
    }

    public String getControlType() {
        // Whatever StringLib.isEmpty treats as empty reads as Record, so callers never get a blank
        // type, while the field itself stays unset. Record and RecordAndRev are the named values,
        // but any other stored string is returned as is.
        if (StringLib.isEmpty(controlType)) {
            return Record;
        }
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public boolean isAllowNoApv() {
        return allowNoApv;
    }

    public void setAllowNoApv(boolean allowNoApv) {
        this.allowNoApv = allowNoApv;
    }
}
