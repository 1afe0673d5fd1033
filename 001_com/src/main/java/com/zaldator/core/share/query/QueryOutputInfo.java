/*
 * Read-only description of one query output column: its H2 type, precision and scale, source table
 * and column, message codes and display flags. QuerySetOutputInfo extends it, and QueryRowHandler
 * filters columns by getDataType.
 */
package com.zaldator.core.share.query;

public interface QueryOutputInfo {
	String getCode();
	H2DataType getDataType();
	int getPrecision();
	int getScale();
	String getTableName();
	String getTableMessCode();
	String getQueryTableMess();
	String getColName();
	String getParentColName();
	String getMessCode();
	String getMessCodeArray();
	String getTableAlias();
	boolean isHide();
	boolean isI18n();
	boolean isQueryMainTable();
	boolean isIdField();
	String getNcField();
	String getNcLookupTypeField();
	String getKpiSetting();
	String getHideZeroField();
	boolean isRemoveTableMess();
}
