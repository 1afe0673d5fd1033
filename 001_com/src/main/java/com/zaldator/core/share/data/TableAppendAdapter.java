/*
 * Appends rows from the include table to the end of the source table, visiting include rows 1 to
 * size in order. Subclasses steer the copy through hooks: init runs once before the scan,
 * condition filters each include row, getSrcFieldName and isFieldSkip map or drop columns, and
 * manualAppend fills the new row. During those hooks the shared srcRow and incRow fields hold the
 * current indexes.
 */
package com.zaldator.core.share.data;

import java.util.Vector;

/**
 * This is a base Adapter of table append class.
 */
public abstract class TableAppendAdapter implements ITableAppend {

    private SqlTable src = null;
    /**
     * Index returned by src.addRow for the row just appended; a value at or below zero means no
     * row was added.
     */
    protected int srcRow;

    private SqlTable inc = null;
    protected int incRow;

    /**
     * Counts only rows actually appended, while scanRowCount counts every include row visited,
     * even those condition rejects; neither is reset between action calls.
     */
    private int addRowCount = 0;
    private int scanRowCount = 0;

    public TableAppendAdapter(SqlTable src, SqlTable include) {
        this.src = src;
        this.inc = include;
    }

    public SqlTable getSrcData() {
        return src;
    }

    public void addSrcRow() {
        srcRow = src.addRow();
        if (srcRow > 0)
            addRowCount++;
    }

    public SqlTable getIncData() {
        return inc;
    }

    public boolean isNeedAutoAppend() {
        return false;
    }

    //if return true,it will include this row;
    public boolean condition() {
        return true;
    }

    //to adjust field name;
    public String getSrcFieldName(String tarFieldName) {
        //auto copy
        return tarFieldName;
    }

    //return true will skip this field
    public boolean isFieldSkip(String tarFieldName) {
        return false;
    }

    public abstract void manualAppend();

    @Override
    public int getAddRowCount() {
        return addRowCount;
    }

    public int getScanRowCount() {
        return scanRowCount;
    }

    //for prepare targer and parameter;
    public void init() {
    }

    @Override
    public void action() {
        if (src == null || inc == null) return;

        init();

        // A column is copied only when it is not skipped, exists in both tables under the mapped
        // name and has the same class name in each.
        Vector<String> commonFields = new Vector<>();
        for (String fieldName : inc.getFieldsName()) {
            if (isFieldSkip(fieldName)) continue;

            SqlTableField tarField = inc.getField(fieldName);
            SqlTableField srcField = src.getField(getSrcFieldName(fieldName));

            if (srcField == null || tarField == null) continue;

            if (!tarField.getFieldClassName().equals(srcField.getFieldClassName())) continue;

            commonFields.add(fieldName);
        }

        for (incRow = 1; incRow <= inc.size(); incRow++) {
            scanRowCount++;
            if (!condition()) continue;

            addSrcRow();

            // A failed append skips both the automatic copy and manualAppend for this include row.
            if (srcRow <= 0) continue;

            if (isNeedAutoAppend()) {
                for (String fieldName : commonFields) {
                    String srcFieldName = getSrcFieldName(fieldName);
                    src.setValue(srcRow, srcFieldName, inc.getValue(incRow, fieldName));
                }
            }

            manualAppend();
        }
    }

}
