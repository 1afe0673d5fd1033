/*
 * One join link from the owning table to a target table, naming a column on each side.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;

/**
 *
 * Select join
 *
 */
public class SelectTableJoin implements Serializable {

    private static final long serialVersionUID = 4607850357119215945L;

    private String curColumn = "";
    private String tarColumn = "";
    /**
     * The target is held as an object reference, not a name, and starts as null.
     */
    private SelectTable tarTable = null;

    public String getCurColumn() {
        return curColumn;
    }

    public void setCurColumn(final String curColumn) {
        this.curColumn = curColumn;
    }

    public String getTarColumn() {
        return tarColumn;
    }

    public void setTarColumn(final String tarColumn) {
        this.tarColumn = tarColumn;
    }

    public SelectTable getTarTable() {
        return tarTable;
    }

    public void setTarTable(final SelectTable tarTable) {
        this.tarTable = tarTable;
    }
}
