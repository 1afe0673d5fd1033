/*
 * Same shape as TableCond, except that the join columns are held as QueryTableColumn objects
 * instead of names.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Extra info for join
 *
 */
public class TableCondPrepared  implements Serializable {

    private static final long serialVersionUID = 6819867390864813943L;

    private String argTableName = "";
    /**
     * Both lists are final and have no setters, so callers fill them through the getters.
     */
    private final List<QueryTableColumn> joinCols = new LinkedList<>();
    private final List<String> argTableCols = new LinkedList<>();

    public String getArgTableName() {
        return argTableName;
    }
    public void setArgTableName(String argTableName) {
        this.argTableName = argTableName;
    }
    public List<QueryTableColumn> getJoinCols() {
        return joinCols;
    }
    public List<String> getArgTableCols() {
        return argTableCols;
    }
}
