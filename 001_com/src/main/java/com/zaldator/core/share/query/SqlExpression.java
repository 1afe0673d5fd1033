package com.zaldator.core.share.query;

import com.zaldator.core.share.query.sql.QueryTableColumn;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Calculated column: output name, SQL expression and the columns the expression depends on
 * (stored as the "expJson" of a UDF formula)
 *
 */
public class SqlExpression implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name = "";
    private String expression = "";
    private List<QueryTableColumn> deps = new LinkedList<>();

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getExpression() {
        return expression;
    }
    public void setExpression(String expression) {
        this.expression = expression;
    }
    public List<QueryTableColumn> getDeps() {
        return deps;
    }
    public void setDeps(List<QueryTableColumn> deps) {
        this.deps = deps;
    }
}
