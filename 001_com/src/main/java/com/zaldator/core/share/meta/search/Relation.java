package com.zaldator.core.share.meta.search;

import java.io.Serializable;

/**
 * All string parts default to empty, not null. autoGen and tarNullAble start false.
 */
public class Relation implements Serializable {

    private static final long serialVersionUID = 1L;

    /*
     *  relation of this data and another data
     */
    //column in source table
    private String col = "";

    //target table or alias table
    private String tarSt = "";

    //target column or alias table column
    private String tarCol = "";

    //tar main value nullable
    private boolean tarNullAble;

    //additional condition for query
    private String joinCond = "";

    //automatically create relation with new linked table
    private boolean autoGen = false;

    /**
     * Unlike the other flags this defaults to true, so relations expand unless it is turned off.
     */
    private boolean expandRelation = true;

    public Relation() {
    }

    public String getTarSt() {
        return tarSt;
    }

    public void setTarSt(String tarSt) {
        this.tarSt = tarSt;
    }

    public String getTarCol() {
        return tarCol;
    }

    public void setTarCol(String tarCol) {
        this.tarCol = tarCol;
    }

    public boolean isTarNullAble() {
        return tarNullAble;
    }

    public void setTarNullAble(boolean tarNullAble) {
        this.tarNullAble = tarNullAble;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public String getJoinCond() {
        return joinCond;
    }

    public void setJoinCond(String joinCond) {
        this.joinCond = joinCond;
    }

    public boolean isAutoGen() {
        return autoGen;
    }

    public void setAutoGen(boolean autoGen) {
        this.autoGen = autoGen;
    }

    public boolean isExpandRelation() {
        return expandRelation;
    }

    public void setExpandRelation(boolean expandRelation) {
        this.expandRelation = expandRelation;
    }

    /**
     * The relation points back at the header record (id/hId).
     */
    private boolean header = false;

    /**
     * The id field of the parent the relation joins to ("id" or "hId").
     */
    private String parentIdField = "";

    /**
     * Codes of the related objects, handed to the related table when proType is true.
     */
    private String relObjCods = "";

    /**
     * "true" when relObjCods is passed on to the related table.
     */
    private String proType = "";

    /**
     * Deleted data of the related table is shown.
     */
    private boolean deletedFied = false;

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getParentIdField() {
        return parentIdField;
    }

    public void setParentIdField(String parentIdField) {
        this.parentIdField = parentIdField;
    }

    public String getRelObjCods() {
        return relObjCods;
    }

    public void setRelObjCods(String relObjCods) {
        this.relObjCods = relObjCods;
    }

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public boolean isDeletedFied() {
        return deletedFied;
    }

    public void setDeletedFied(boolean deletedFied) {
        this.deletedFied = deletedFied;
    }
}
