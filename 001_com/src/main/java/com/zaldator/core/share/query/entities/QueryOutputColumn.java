/*
 * Serializable bean holding the settings for one output column, returned through the
 * QueryOutputInfo getters and filled through matching setters. It records an H2DataType with
 * precision and scale, table and column names, several message codes and a set of boolean flags.
 * Numbers and flags start at 0 and false and the data type at Unsupported, but every String field
 * starts as null.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.QueryOutputInfo;

import java.io.Serializable;

public class QueryOutputColumn implements Serializable, QueryOutputInfo {
    private static final long serialVersionUID = -1581302885171567341L;

    private long id = 0;

    private String code;

    /**
     * Unsupported is the unset value, so getDataType returns null only if a setter was given null.
     */
    private H2DataType dataType = H2DataType.Unsupported;

    /**
     * precision and scale both start at 0 and are plain ints with no range check, so any value a
     * setter receives, a negative one included, is stored as given.
     */
    private int precision = 0;

    private int scale = 0;

    private String tableName;

    private String tableMessCode;

    private String queryTableMess;

    private String colName;

    private String parentColName;

    private String messCode;

    private String tableAlias;

    /**
     * These boolean fields carry an is prefix while their setters drop it (setHide, setI18n,
     * setIdField), giving JavaBeans boolean pairs such as isHide/setHide; renaming a field does
     * not by itself change those method names.
     */
    private boolean isHide = false;

    private boolean isI18n = false;

    private boolean isIdField = false;

    private boolean queryMainTable = false;

    /**
     * ncField, kpiSetting, ncLookupTypeField, hideZeroField and messCodeArray are kept as raw
     * strings; this class neither parses nor checks them.
     */
    private String ncField;

    private String kpiSetting;

    private String ncLookupTypeField;

    private String hideZeroField;

    private String messCodeArray;

    /**
     * Defaults to false; like queryMainTable, its field name has no is prefix.
     */
    private boolean removeTableMess = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public H2DataType getDataType() {
        return dataType;
    }

    public void setDataType(H2DataType dataType) {
        this.dataType = dataType;
    }

    @Override
    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    @Override
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    @Override
    public String getMessCode() {
        return messCode;
    }

    public void setMessCode(String messCode) {
        this.messCode = messCode;
    }

    @Override
    public String getTableAlias() {
        return tableAlias;
    }

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    @Override
    public String getParentColName() {
        return parentColName;
    }

    public void setParentColName(String parentColName) {
        this.parentColName = parentColName;
    }

    @Override
    public String getTableMessCode() {
        return tableMessCode;
    }

    public void setTableMessCode(String tableMessCode) {
        this.tableMessCode = tableMessCode;
    }

    @Override
    public boolean isHide() {
        return isHide;
    }

    /**
     * Assigns without this because the parameter name, hide, differs from the field name isHide.
     */
    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public boolean isI18n() {
        return isI18n;
    }

    public void setI18n(boolean i18n) {
        isI18n = i18n;
    }

    @Override
    public boolean isQueryMainTable() {
        return queryMainTable;
    }

    public void setQueryMainTable(boolean queryMainTable) {
        this.queryMainTable = queryMainTable;
    }

    @Override
    public boolean isIdField() {
        return isIdField;
    }

    public void setIdField(boolean idField) {
        isIdField = idField;
    }

    @Override
    public String getNcField() {
        return ncField;
    }

    public void setNcField(String ncField) {
        this.ncField = ncField;
    }

    @Override
    public String getKpiSetting() {
        return kpiSetting;
    }

    public void setKpiSetting(String kpiSetting) {
        this.kpiSetting = kpiSetting;
    }

    @Override
    public String getNcLookupTypeField() {
        return ncLookupTypeField;
    }

    public void setNcLookupTypeField(String ncLookupTypeField) {
        this.ncLookupTypeField = ncLookupTypeField;
    }

    @Override
    public String getHideZeroField() {
        return hideZeroField;
    }

    public void setHideZeroField(String hideZeroField) {
        this.hideZeroField = hideZeroField;
    }

    @Override
    public String getQueryTableMess() {
        return queryTableMess;
    }

    public void setQueryTableMess(String queryTableMess) {
        this.queryTableMess = queryTableMess;
    }

    @Override
    public String getMessCodeArray() {
        return messCodeArray;
    }

    public void setMessCodeArray(String messCodeArray) {
        this.messCodeArray = messCodeArray;
    }

    @Override
    public boolean isRemoveTableMess() {
        return removeTableMess;
    }

    public void setRemoveTableMess(boolean removeTableMess) {
        this.removeTableMess = removeTableMess;
    }
}
