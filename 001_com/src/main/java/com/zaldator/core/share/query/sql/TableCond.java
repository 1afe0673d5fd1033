/*
 * Describes a join against an argument table given by name, with two lists of column names.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Conditional join
 *
 */
public class TableCond implements Serializable {

    private static final long serialVersionUID = 6819867390864813943L;

    private String argTableName = "";

    /**
     * Both lists are final and have no setters. Callers fill them through the getters, and the
     * lists live as long as the object.
     */
    private final List<String> joinCols = new LinkedList<>();
    private final List<String> argTableCols = new LinkedList<>();

    public String getArgTableName() {
        return argTableName;
    }

    public void setArgTableName(String argTableName) {
        this.argTableName = argTableName;
    }

    public List<String> getJoinCols() {
        return joinCols;
    }

    public List<String> getArgTableCols() {
        return argTableCols;
    }
}
