/*
 * Value object used, for example, for the dependency entries of SqlExpression; equals and hashCode
 * both rest on the pair of table alias and column name, so instances work as keys in hash sets and
 * maps.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.Objects;

/**
 *
 * Column of a query table: table alias and column name. Two instances naming the same table and
 * column are equal.
 *
 */
public class QueryTableColumn implements Serializable {

    private static final long serialVersionUID = 1L;

    private String table = "";
    private String column = "";

    public String getTable() {
        return table;
    }
    public void setTable(String table) {
        this.table = table;
    }
    public String getColumn() {
        return column;
    }
    public void setColumn(String column) {
        this.column = column;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, and gives false for null.
        if (!(obj instanceof QueryTableColumn)) {
            return false;
        }
        QueryTableColumn other = (QueryTableColumn) obj;
        return Objects.equals(table, other.table) && Objects.equals(column, other.column);
    }

    @Override
    public int hashCode() {
        // Changing table or column while the object sits in a hash set or map changes its hash, so
        // it can no longer be found there.
        return Objects.hash(table, column);
    }
}
