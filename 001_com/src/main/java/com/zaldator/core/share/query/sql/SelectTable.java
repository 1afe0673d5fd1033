/*
 * A table source in a select section: a named table or a nested Select with its SQL text, plus its
 * alias, join kind and the joins that lead from it. Through refSelect the model can nest to any
 * depth, since a Select holds sections that hold tables.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Select table
 *
 */
public class SelectTable implements Serializable {

    private static final long serialVersionUID = 8245485006987349664L;

    private String alias = "";
    private String refTable = "";
    /**
     * refTable and refSelect are set independently, and nothing here stops both, or neither, from
     * being filled.
     */
    private Select refSelect = null;
    private String refSelectSql = "";
    private JoinOperation joinType = JoinOperation.Unsupported;
    /**
     * Each join points to another SelectTable object, so the tables of a section link to one
     * another through this list.
     */
    private List<SelectTableJoin> joins = new LinkedList<>();

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRefTable() {
        return refTable;
    }

    public void setRefTable(String refTable) {
        this.refTable = refTable;
    }

    public Select getRefSelect() {
        return refSelect;
    }

    public void setRefSelect(Select refSelect) {
        this.refSelect = refSelect;
    }

    public String getRefSelectSql() {
    	return refSelectSql;
    }

    public void setRefSelectSql(String refSelectSql)
    {
    	this.refSelectSql = refSelectSql;
    }

    public JoinOperation getJoinType() {
        return joinType;
    }

    public void setJoinType(JoinOperation joinType) {
        this.joinType = joinType;
    }

    public void addJoin(final SelectTableJoin join) {
        joins.add(join);
    }

    public List<SelectTableJoin> getJoins() {
        return joins;
    }

    public void setJoins(List<SelectTableJoin> joins) {
        this.joins = joins;
    }
}
