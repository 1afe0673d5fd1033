/*
 * Holds one stored query as plain data: header fields plus four row lists, each marked with
 * @FooterTable to name the footer table its rows belong to. Every member is a bare getter or
 * setter with no checks, so nothing here keeps sql and tables consistent with struct. List getters
 * return the live list, so adding to it changes the entity, and list setters keep the passed
 * reference as it is.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Root entity of a query (module qQuery). A structured query (struct) is built from its tables;
 * otherwise sql is run with the input params and gives the output columns (or those of
 * defOutputTable). whereTplt is the where template appended to either. Strings start as "", the
 * data source id as 0 and the lists as empty.
 */
public class QueryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = 0;

    private String code = "";

    private String desc = "";

    private long dsId = 0;

    /**
     * Chooses the branch: true builds the query from tables, false runs sql; both fields may hold
     * data at once, since nothing here clears the one not used.
     */
    private boolean struct = false;

    private String sql = "";

    private String whereTplt = "";

    private String defOutputTable = "";

    @FooterTable("query_table")
    private List<QueryTable> tables = new LinkedList<>();

    @FooterTable("query_input")
    private List<QueryInputParam> inputParams = new LinkedList<>();

    @FooterTable("query_output")
    private List<QueryOutputColumn> outputColumns = new LinkedList<>();

    @FooterTable("query_handler")
    private List<QueryHandler> handlers = new LinkedList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDsId() {
        return dsId;
    }

    public void setDsId(long dsId) {
        this.dsId = dsId;
    }

    public boolean isStruct() {
        return struct;
    }

    public void setStruct(boolean struct) {
        this.struct = struct;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getWhereTplt() {
        return whereTplt;
    }

    public void setWhereTplt(String whereTplt) {
        this.whereTplt = whereTplt;
    }

    public String getDefOutputTable() {
        return defOutputTable;
    }

    public void setDefOutputTable(String defOutputTable) {
        this.defOutputTable = defOutputTable;
    }

    public List<QueryTable> getTables() {
        return tables;
    }

    /**
     * Passing null here makes getTables return null, so code that loops over the tables would then
     * throw; otherwise the field initializer gives an empty list.
     */
    public void setTables(List<QueryTable> tables) {
        this.tables = tables;
    }

    public List<QueryInputParam> getInputParams() {
        return inputParams;
    }

    public void setInputParams(List<QueryInputParam> inputParams) {
        this.inputParams = inputParams;
    }

    public List<QueryOutputColumn> getOutputColumns() {
        return outputColumns;
    }

    public void setOutputColumns(List<QueryOutputColumn> outputColumns) {
        this.outputColumns = outputColumns;
    }

    public List<QueryHandler> getHandlers() {
        return handlers;
    }

    public void setHandlers(List<QueryHandler> handlers) {
        this.handlers = handlers;
    }
}
