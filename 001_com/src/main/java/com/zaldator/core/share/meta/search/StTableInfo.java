/*
 * Holds the state a search keeps for one table it reaches: how the table links to its parent
 * (relate column, parent, parent column, lookup type, reach code), its depth level, join and
 * display flags, and the names of related tables. Every member is a plain getter or setter except
 * addRelateTable, which filters out blank names.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class StTableInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * String fields start as empty strings rather than null, so their getters return "" until set;
     * stInfo below is the exception.
     */
    private String relateCol = "";
    /**
     * Automatic relation is on by default; every other flag starts false and level starts at 0.
     */
    private boolean autoRelation = true;
    private String parentSt = "";
    private String parentCol = "";
    private String parentLookupType = "";
    private boolean ref = false;
    private int level = 0;
    private boolean baseFieldOnly = false;

    /**
     * No default: getStInfo returns null until setStInfo is called.
     */
    private String stInfo;
    /**
     * Starts empty; as a HashSet it holds each table name once, in no fixed order.
     */
    private Set<String> relateTables = new HashSet<String>();

    public String getStInfo() {
        return this.stInfo;
    }
    public void setStInfo(String stInfo) {
        this.stInfo = stInfo;
    }

    public Set<String> getRelateTables() {
        // Returns the set itself, so a caller that adds to or clears it changes this object.
        return this.relateTables;
    }

    public void setRelateTables(Set<String> relateTables) {
        // Replaces the whole set with the given reference; after passing null, addRelateTable with
        // a non-blank name throws NullPointerException.
        this.relateTables = relateTables;
    }

    public void addRelateTable(String table){
        // Skips null, empty and whitespace-only names, so " " is ignored while "T1" added twice is
        // stored once.
        if(!StringUtils.isBlank(table)) this.relateTables.add(table);
    }

    public String getParentSt() {
        return this.parentSt;
    }
    public void setParentSt(String parentSt) {
        this.parentSt = parentSt;
    }

    public String getParentCol() {
        return this.parentCol;
    }
    public void setParentCol(String parentCol) {
        this.parentCol = parentCol;
    }

    public int getLevel() {
        return this.level;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isRef() {
        return this.ref;
    }
    public void setRef(boolean ref) {
        this.ref = ref;
    }

    public boolean isAutoRelation() {
        return this.autoRelation;
    }

    /**
     * The parameter name differs from the field, but the value goes to autoRelation.
     */
    public void setAutoRelation(boolean isViewRelation) {
        this.autoRelation = isViewRelation;
    }

    public String getRelateCol() {
        return this.relateCol;
    }

    public void setRelateCol(String relateCol) {
        this.relateCol = relateCol;
    }

    public boolean isBaseFieldOnly() {
        return this.baseFieldOnly;
    }

    public void setBaseFieldOnly(boolean baseFieldOnly) {
        this.baseFieldOnly = baseFieldOnly;
    }

    public String getParentLookupType() {
        return parentLookupType;
    }

    public void setParentLookupType(String parentLookupType) {
        this.parentLookupType = parentLookupType;
    }

    /**
     * How the search reached this table (the reach code handed down by its parent).
     */
    private String relateType = "";

    /**
     * Deleted data is shown for this table; its children inherit the flag.
     */
    private boolean deletedFied = false;

    /**
     * Some column on the way to this table does not allow null.
     */
    private boolean noNullJoin = false;

    /**
     * The table is always joined and its relations are not walked further.
     */
    private boolean mustJoin = false;

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public boolean isDeletedFied() {
        return deletedFied;
    }

    public void setDeletedFied(boolean deletedFied) {
        this.deletedFied = deletedFied;
    }

    public boolean isNoNullJoin() {
        return noNullJoin;
    }

    public void setNoNullJoin(boolean noNullJoin) {
        this.noNullJoin = noNullJoin;
    }

    public boolean isMustJoin() {
        return mustJoin;
    }

    public void setMustJoin(boolean mustJoin) {
        this.mustJoin = mustJoin;
    }
}
