/*
 * Mutable, serializable implementation of QuerySetOutputInfo. It describes one column of a
 * query-set result: its H2 type and size, its source table and column, its message codes and
 * display flags, and the dsId, query alias and queryMess it belongs to. Each field has a plain
 * getter and setter. patternCode and extLookupType are extra properties outside the interfaces.
 */
package com.zaldator.core.share.query;

import java.io.Serializable;

public class QuerySetOutputColumn implements Serializable, QuerySetOutputInfo {
	private static final long serialVersionUID = -2219920838816452281L;
	
	/**
	 * Every String field here starts as null, unlike ExpSrcTable, whose strings start empty;
	 * boolean flags start false.
	 */
	private String code;
	/**
	 * Starts as Unsupported. A column left this way makes QueryRowHandler.sysInit throw
	 * UnsupportedOperationException while it builds its column names.
	 */
	private H2DataType dataType = H2DataType.Unsupported;
	/**
	 * Precision and scale stay 0 until set.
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
	private long dsId = 0L;
	private String queryAlias;
	private String queryMess;
	private boolean isHide = false;
	private boolean isI18n = false;
	private boolean queryMainTable = false;
	private boolean isIdField = false;
	private String ncField;
	/**
	 * ncField, kpiSetting, ncLookupTypeField, hideZeroField and messCodeArray are stored and
	 * returned unchanged, with no checks.
	 */
	private String kpiSetting;
	private String ncLookupTypeField;
	private String hideZeroField;
	private String messCodeArray;
	private boolean removeTableMess = false;
	private String extLookupType;
	private String patternCode;
	
	/**
	 * QueryRowHandler.sysInit copies this code into its colsName array when the column's type
	 * passes its filter.
	 */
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
	
	/**
	 * No range check is done: any int, including a negative one, is stored.
	 */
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
	
	/**
	 * getDsId, getQueryAlias and getQueryMess come from QuerySetOutputInfo; the other overridden
	 * getters come from QueryOutputInfo.
	 */
	@Override
	public long getDsId() {
		return dsId;
	}
	
	public void setDsId(long dsId) {
		this.dsId = dsId;
	}
	
	@Override
	public String getQueryAlias() {
		return queryAlias;
	}
	
	public void setQueryAlias(String queryAlias) {
		this.queryAlias = queryAlias;
	}
	
	@Override
	public String getQueryMess() {
		return queryMess;
	}
	
	public void setQueryMess(String queryMess) {
		this.queryMess = queryMess;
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

	/**
	 * The getter keeps the is prefix, while the setter drops it: isHide pairs with setHide.
	 */
	@Override
	public boolean isHide() {
		return isHide;
	}

	public void setHide(boolean isHide) {
		this.isHide = isHide;
	}

	@Override
	public boolean isI18n() {
		return isI18n;
	}

	public void setI18n(boolean isI18n) {
		this.isI18n = isI18n;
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

	/**
	 * The parameter is named idField, so the field is assigned without this.
	 */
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
	public String getQueryTableMess() { return queryTableMess; }

	public void setQueryTableMess(String queryTableMess) { this.queryTableMess = queryTableMess; }

	@Override
	public String getMessCodeArray() { return messCodeArray; }

	public void setMessCodeArray(String messCodeArray) { this.messCodeArray = messCodeArray; }

	/**
	 * removeTableMess is the last member the interfaces declare; the accessors below belong to
	 * neither interface.
	 */
	@Override
	public boolean isRemoveTableMess() {
		return removeTableMess;
	}

	public void setRemoveTableMess(boolean removeTableMess) {
		this.removeTableMess = removeTableMess;
	}

	/**
	 * Code that holds only a QuerySetOutputInfo cannot reach patternCode or extLookupType.
	 */
	public String getPatternCode() {
		return patternCode;
	}

	public void setPatternCode(String patternCode) {
		this.patternCode = patternCode;
	}

	public String getExtLookupType() {
		return extLookupType;
	}

	public void setExtLookupType(String extLookupType) {
		this.extLookupType = extLookupType;
	}
}
