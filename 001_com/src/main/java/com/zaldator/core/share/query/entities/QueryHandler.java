package com.zaldator.core.share.query.entities;

import java.io.Serializable;

/**
 * Row of the footer table query_handler: the QueryRowHandler class run on the query's rows.
 */
public class QueryHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = 0;

    private String className = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
