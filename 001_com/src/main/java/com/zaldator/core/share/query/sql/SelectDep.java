/*
 * Pairs a column name with the select table it is tied to. Lists of these hang off parts and
 * sections.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;

/**
 *
 * Select dependency
 *
 */
public class SelectDep implements Serializable {

    private static final long serialVersionUID = 4499643877711580483L;

    private String column = "";
    /**
     * The table starts as null until set.
     */
    private SelectTable table = null;

    public String getColumn() {
        return column;
    }
    public void setColumn(String column) {
        this.column = column;
    }
    public SelectTable getTable() {
        return table;
    }
    public void setTable(SelectTable table) {
        this.table = table;
    }
}
