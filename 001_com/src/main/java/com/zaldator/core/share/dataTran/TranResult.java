/*
 * Serializable outcome of a transfer. It carries a result string, a message, an import-info
 * object, an entity map and an error table. The boolean checks compare resultStr with exact
 * constant strings. A null resultStr counts as both fail and exception but as neither success nor
 * warning.
 */
package com.zaldator.core.share.dataTran;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.ICawMsg;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public class TranResult implements Serializable {

	public static final String RESULT_SUCESSFUL = "Sucessful";

	public static final String RESULT_WARNING = "Warning";

	public static final String RESULT_FAIL = "Fail";
	
	/**
	 * No predicate tests this value or RESULT_CANUPLOAD. With resultStr "SomeFail", all four
	 * is-methods return false, so callers must compare strings themselves.
	 */
	public static final String RESULT_SOME_FAIL = "SomeFail";
	
	public static final String RESULT_CANUPLOAD = "CanUpload";

	public static final String RESULT_EXCEPTION = "Exception";

	private static final long serialVersionUID = 1L;

	private String resultStr;

	private ICawMsg cawMsg;

	private File workbook;

	/**
	 * Created eagerly, whereas entityMap and errorInfo start null and need null checks before use.
	 */
	private DataImportInfo dataImportInfo = new DataImportInfo();

	private Map<String, SqlEntity> entityMap;
	
	private SqlTable errorInfo = null;

	public String getResultStr() {
		return resultStr;
	}

	public void setResultStr(String resultStr) {
		this.resultStr = resultStr;
	}

	/**
	 * The check uses an exact, case-sensitive equals against the constant's own spelling, so
	 * "Successful" or "sucessful" give false.
	 */
	public boolean isSuccessful() {
		return resultStr != null && resultStr.equals(RESULT_SUCESSFUL);
	}
	
	public boolean isWarning(){
		return  resultStr != null && resultStr.equals(RESULT_WARNING);
	}
	
	public boolean isFail(){
		// Unlike the two checks above, a null resultStr yields true here and in isException, so a
		// result never set reads as failed.
		return resultStr == null || resultStr.equals(RESULT_FAIL);
	}
	
	public boolean isException(){
		return resultStr == null || resultStr.equals(RESULT_EXCEPTION);
	}

    @Deprecated
	public File getWorkbook() {
		return workbook;
	}

    @Deprecated
	public void setWorkbook(File workbook) {
		this.workbook = workbook;
	}

	public ICawMsg getCawMsg() {
		return cawMsg;
	}

	public void setCawMsg(ICawMsg cawMsg) {
		this.cawMsg = cawMsg;
	}

	public DataImportInfo getDataImportInfo() {
		return dataImportInfo;
	}

	public void setDataImportInfo(DataImportInfo dataImportInfo) {
		this.dataImportInfo = dataImportInfo;
	}

	public Map<String, SqlEntity> getEntityMap() {
		return entityMap;
	}

	public void setEntityMap(Map<String, SqlEntity> entityMap) {
		this.entityMap = entityMap;
	}

	public SqlTable getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(SqlTable errorInfo) {
		this.errorInfo = errorInfo;
	}
}
