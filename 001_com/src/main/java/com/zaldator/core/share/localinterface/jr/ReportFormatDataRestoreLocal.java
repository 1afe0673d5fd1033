package com.zaldator.core.share.localinterface.jr;

/**
 * IReport Format interface
 */
public interface ReportFormatDataRestoreLocal {

    /**
     * Update report format
     */
    void updateFormat();
}
