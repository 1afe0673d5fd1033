/*
 * One select statement within a Select. It holds its set operator, distinct flag, top count, where
 * and having text, its tables and output parts, and the columns each condition refers to. Sections
 * sit in order in Select.sections, and setOperation marks how this one links to the others.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Normal select statement
 *
 */
public class SelectSection implements Serializable {

    private static final long serialVersionUID = 3506402460596475526L;

    private SetOperation setOperation = SetOperation.Unsupported;
    private boolean distinct = false;
    /**
     * top starts at -1, like Select.limit, and whereCond and havingCond start empty rather than
     * null.
     */
    private long top = -1;
    private String whereCond = "";
    private String havingCond = "";
    /**
     * Tables and parts keep insertion order. The set methods replace a list, and addTable or
     * addPart then append to the new one.
     */
    private List<SelectTable> tables = new LinkedList<>();
    private List<SelectPart> parts = new LinkedList<>();
    /**
     * Where and having dependencies are kept in separate lists, so one column can appear in both.
     */
    private List<SelectDep> whereDeps = new LinkedList<>();
    private List<SelectDep> havingDeps = new LinkedList<>();

    public SetOperation getSetOperation() {
    	return setOperation;
    }
    public void setSetOperation(SetOperation setOperation) {
    	this.setOperation = setOperation;
    }
    public boolean isDistinct() {
        return distinct;
    }
    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }
    public long getTop() {
        return top;
    }
    public void setTop(long top) {
        this.top = top;
    }
    public String getWhereCond() {
        return whereCond;
    }
    public void setWhereCond(String whereCond) {
        this.whereCond = whereCond;
    }
    public String getHavingCond() {
        return havingCond;
    }
    public void setHavingCond(String havingCond) {
        this.havingCond = havingCond;
    }
    public void addTable(final SelectTable table) {
        tables.add(table);
    }
    public List<SelectTable> getTables() {
        return tables;
    }
    public void setTables(List<SelectTable> tables) {
        this.tables = tables;
    }
    public void addPart(final SelectPart part) {
        parts.add(part);
    }
    public List<SelectPart> getParts() {
        return parts;
    }
    public void setParts(List<SelectPart> parts) {
        this.parts = parts;
    }
    public List<SelectDep> getWhereDeps() {
        return whereDeps;
    }
    public void setWhereDeps(List<SelectDep> whereDeps) {
        this.whereDeps = whereDeps;
    }
    public List<SelectDep> getHavingDeps() {
        return havingDeps;
    }
    public void setHavingDeps(List<SelectDep> havingDeps) {
        this.havingDeps = havingDeps;
    }
}
