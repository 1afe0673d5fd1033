/*
 * Holds a single boolean option for a print-count settings export, read and set through accessors.
 */
package com.zaldator.core.share.dataobject.dto;

public class PrintCountSettingExportDto{

    private boolean containFM;

    public boolean isContainFM() {
        return containFM;
    }

    public void setContainFM(boolean containFM) {
        this.containFM = containFM;
    }
}
