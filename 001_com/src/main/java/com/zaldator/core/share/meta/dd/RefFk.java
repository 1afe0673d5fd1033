/*
 * Serializable holder of three string properties, name, fkName and table, each read and written
 * through plain accessors with no checks.
 */
package com.zaldator.core.share.meta.dd;

import java.io.Serializable;

public class RefFk implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Setters store whatever they are given, null included, so these empty defaults hold only
     * until a setter runs.
     */
    private String name = "";
    private String fkName = "";
    private String table = "";

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTable() {
        return this.table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getFkName() {
        return this.fkName;
    }

    public void setFkName(String fkName) {
        this.fkName = fkName;
    }
}
