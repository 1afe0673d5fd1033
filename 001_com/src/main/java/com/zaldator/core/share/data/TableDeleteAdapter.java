/*
 * Deletes the source rows for which a subclass's condition returns true, reading the 1-based
 * srcRow index set during the scan.
 */
package com.zaldator.core.share.data;

import java.util.HashSet;
import java.util.Set;

/**
 * This is a base Adapter of table delete class.
 */
public abstract class TableDeleteAdapter implements ITableDelete {

    protected SqlTable src = null;
    protected int srcRow;

    /**
     * Accumulates across action calls; it is never reset.
     */
    private int deletedRow;

    public TableDeleteAdapter(SqlTable src) {
        this.src = src;
    }

    @Override
    public int getDeletedRow() {
        return deletedRow;
    }

    //if return true will delete row;
    public boolean condition() {
        return false;
    }

    @Override
    public void action() {
        if (src == null) return;

        Set<Integer> removeIndexs = new HashSet<>();
        for (srcRow = 1; srcRow <= src.size(); srcRow++) {

            if (!condition()) continue;

            removeIndexs.add(srcRow);
            deletedRow++;
        }

        // Rows are removed in one call after the scan, so src is not changed while its rows are
        // being visited.
        if (!removeIndexs.isEmpty())
            src.deleteRows(removeIndexs);
    }
}
