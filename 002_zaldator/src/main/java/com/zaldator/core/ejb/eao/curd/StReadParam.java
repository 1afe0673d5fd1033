/*
 * Holds the options that SqlTableCurdEAO.read turns into one select: which table and columns,
 * which row or revision to match, and how many rows at most. It also chooses a mir table name and
 * the connection pool. getEmptyTable sets only the table name and a condition that is never true.
 */
package com.zaldator.core.ejb.eao.curd;

import java.util.ArrayList;
import java.util.List;

public class StReadParam extends StCurdParam {

    /**
     * A value of 0 or less means no limit clause.
     */
    private int rowLimit = 0;
    private boolean isMir = false;

    /**
     * 0 means no primary key match, so read then relies on simpleCond alone.
     */
    private long id;
    /**
     * Used only when isMir is true and irev is positive.
     */
    private int irev;

    /**
     * SQL appended to the where clause, parenthesised when combined with an id.
     */
    private String simpleCond = "";
    private String tableName;
    /**
     * A null or empty list selects every column.
     */
    private List<String> fields = new ArrayList<>();

    private String poolName = ""; // choose db server

    public StReadParam() {

    }

    public int getRowLimit() {
        return this.rowLimit;
    }

    public void setRowLimit(final int rowLimit) {
        this.rowLimit = rowLimit;
    }

    public boolean isMir() {
        return this.isMir;
    }

    public void setMir(final boolean isMir) {
        this.isMir = isMir;
    }

    public long getId() {
        return this.id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public int getIrev() {
        return this.irev;
    }

    public void setIrev(final int irev) {
        this.irev = irev;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(final String tableName) {
        this.tableName = tableName;
    }

    public List<String> getFields() {
        return this.fields;
    }

    public void setFields(final List<String> fields) {
        this.fields = fields;
    }

    public String getSimpleCond() {
        return this.simpleCond;
    }

    public void setSimpleCond(final String simpleCond) {
        this.simpleCond = simpleCond;
    }

    public String getPoolName() {
        return this.poolName;
    }

    public void setPoolName(final String poolName) {
        this.poolName = poolName;
    }
}
