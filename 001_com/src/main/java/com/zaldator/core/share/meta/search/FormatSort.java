/*
 * Describes one sort key of a search: the column name and whether it sorts ascending.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;

public class FormatSort implements Serializable {

    private static final long serialVersionUID = 1L;

    private String colName = "";

    /**
     * Defaults to false, so a new sort is not ascending until setAscending(true) is called.
     */
    private boolean ascending;

    public String getColName() {
        return colName;
    }
    public void setColName(String colName) {
        this.colName = colName;
    }
    public boolean isAscending() {
        return ascending;
    }
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }
}
