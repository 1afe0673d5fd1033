package com.zaldator.core.share.data;

/**
 * This is a auto class of table append class.
 */
public class TableAppendAuto extends TableAppendAdapter {

    /**
     * Copies every matching field of each included row, with no manual step.
     */
    public TableAppendAuto(SqlTable src, SqlTable inculde) {
        super(src, inculde);
    }


    @Override
    public boolean isNeedAutoAppend() {
        return true;
    }


    @Override
    public void manualAppend() {

    }

}
