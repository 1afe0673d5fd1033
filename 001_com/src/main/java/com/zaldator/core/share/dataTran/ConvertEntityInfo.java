/*
 * Mutable state holder for converting imported data into SqlEntity objects, with plain getters and
 * setters and no logic of its own. The import info and the create-first map and set start
 * non-null. entityMap, errorInfo, cawMsg and workbookPath stay null until set, so readers must
 * check them.
 */
package com.zaldator.core.share.dataTran;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConvertEntityInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private CheckMsg cawMsg;
	private String workbookPath;

	/**
	 * Starts as a fresh DataImportInfo, so the getter returns non-null unless a caller sets null.
	 */
	private DataImportInfo dataImportInfo = new DataImportInfo();
	private Map<String, SqlEntity> entityMap;
	/**
	 * The map and the set both start empty and are returned live, so callers can add entries
	 * directly without calling the setters.
	 */
	private Map<String, DataImportCreateFirstDto> createFirstMap = new HashMap<>();
	private Set<String> createFirstSet = new HashSet<>();
	/**
	 * Null means no error table has been attached.
	 */
	private SqlTable errorInfo = null;

	

	public CheckMsg getCawMsg() {
		return cawMsg;
	}

	public void setCawMsg(CheckMsg cawMsg) {
		this.cawMsg = cawMsg;
	}

	/**
	 * The deprecated path is only stored; nothing in this class reads it.
	 */
	@Deprecated
	public String getWorkbookPath() {
		return workbookPath;
	}

	@Deprecated
	public void setWorkbookPath(String workbookPath) {
		this.workbookPath = workbookPath;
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

	public Map<String, DataImportCreateFirstDto> getCreateFirstMap() {
		return createFirstMap;
	}

	public void setCreateFirstMap(Map<String, DataImportCreateFirstDto> createFirstMap) {
		this.createFirstMap = createFirstMap;
	}


	public Set<String> getCreateFirstSet() {
		return createFirstSet;
	}

	public void setCreateFirstSet(Set<String> createFirstSet) {
		this.createFirstSet = createFirstSet;
	}

	public SqlTable getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(SqlTable errorInfo) {
		this.errorInfo = errorInfo;
	}
}
