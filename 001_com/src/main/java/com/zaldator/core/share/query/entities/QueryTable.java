/*
 * Serializable bean for one table in a query, returned through the QueryTableInfo getters plus
 * further accessors of its own. Besides the table name, alias and a JoinOperation it holds flags,
 * lookup settings and a list of QueryTableJoin entries. Each entry refers to another QueryTable
 * through tarTable, so tables and joins can link into a graph. Strings default to empty except
 * itemNo, which stays null; the join type starts as Unsupported, the flags as false and the join
 * list as an empty LinkedList.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.query.QueryTableInfo;
import com.zaldator.core.share.query.sql.JoinOperation;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class QueryTable implements Serializable, QueryTableInfo {
    private static final long serialVersionUID = -5820410546374240576L;

    public static final String JOIN_TABLE = "query_table_join";

    private long id = 0;

    private String tableName = "";

    private String alias = "";

    private String tableMess = "";

    /**
     * Unsupported is the unset join type, so getJoinType returns a non-null value on a new
     * instance.
     */
    private JoinOperation joinType = JoinOperation.Unsupported;

    private boolean skipOutput = false;

    private boolean withLookup = false;

    private boolean showSysField = false;

    private boolean showRecordInfo = false;

    private String inputMess = "";

    private String lookupField = "";

    private String lookupType = "";

    private String selectCols = "";

    private boolean queryMainTable = false;

    /**
     * The only String field here without an initializer, so getItemNo returns null on a new
     * instance while the other string getters return empty strings.
     */
    private String itemNo;

    private boolean autoMap = false;

    /**
     * getJoins returns this live list. A join here may point back to a table already reachable
     * from it, so the structure need not be a tree; Java serialization keeps such shared and
     * cyclic references intact.
     */
    @FooterTable(JOIN_TABLE)
    private List<QueryTableJoin> joins = new LinkedList<>();

    private String subSql = "";

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public JoinOperation getJoinType() {
        return joinType;
    }

    public void setJoinType(JoinOperation joinType) {
        this.joinType = joinType;
    }

    @Override
    public boolean isSkipOutput() {
        return skipOutput;
    }

    public void setSkipOutput(boolean skipOutput) {
        this.skipOutput = skipOutput;
    }

    @Override
    public boolean isWithLookup() {
        return withLookup;
    }

    public void setWithLookup(boolean withLookup) {
        this.withLookup = withLookup;
    }

    public boolean isShowSysField() {
        return showSysField;
    }

    public void setShowSysField(boolean showSysField) {
        this.showSysField = showSysField;
    }

    public String getInputMess() {
        return inputMess;
    }

    public void setInputMess(String inputMess) {
        this.inputMess = inputMess;
    }

    @Override
    public String getLookupField() {
        return lookupField;
    }

    public void setLookupField(String lookupField) {
        this.lookupField = lookupField;
    }

    @Override
    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    public List<QueryTableJoin> getJoins() {
        return joins;
    }

    public void setJoins(List<QueryTableJoin> joins) {
        this.joins = joins;
    }

    public String getSubSql() {
        return subSql;
    }

    public void setSubSql(String subSql) {
        this.subSql = subSql;
    }

    public String getTableMess() {
        return tableMess;
    }

    public void setTableMess(String tableMess) {
        this.tableMess = tableMess;
    }

    public String getSelectCols() {
        return selectCols;
    }

    public void setSelectCols(String selectCols) {
        this.selectCols = selectCols;
    }

    public boolean isQueryMainTable() {
        return queryMainTable;
    }

    public void setQueryMainTable(boolean queryMainTable) {
        this.queryMainTable = queryMainTable;
    }

    public boolean isAutoMap() {
        return autoMap;
    }

    public void setAutoMap(boolean autoMap) {
        this.autoMap = autoMap;
    }

    public boolean isShowRecordInfo() {
        return showRecordInfo;
    }

    public void setShowRecordInfo(boolean showRecordInfo) {
        this.showRecordInfo = showRecordInfo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }
}
