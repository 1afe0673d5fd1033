/*
 * Mutable, non-serializable working state for building a workbook. It carries identifiers such as
 * the module name, menu code and beId, plus entity lookups, check results and pass and fail record
 * sets. It also holds skip rules, chosen fields and two outcome flags. Every collection is created
 * in its field initializer and returned live by its getter, so callers fill and read the same
 * instances.
 */
package com.zaldator.core.share.dataTran;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GenWorkbookConfig {

	private String moduleName;
	
	private String menuCode;
	
	/**
	 * A primitive long, so it reads 0 until set.
	 */
	private long beId;
	
	private List<String> codeList = new ArrayList<String>();
	
	/**
	 * A HashMap, so iterating entity codes gives no fixed order; only selectedFields keeps
	 * insertion order.
	 */
	private Map<String, SqlEntity> entityMap = new HashMap<String, SqlEntity>();
	
	private Map<String, CheckResult> entityResult = new HashMap<String, CheckResult>();
	
	/**
	 * Kept as a separate set from notPassRecords; nothing here stops the same key from landing in
	 * both sets.
	 */
	private Set<String> passRecords = new HashSet<String>();
	
	private Set<String> notPassRecords = new HashSet<String>();
	
	private List<String> downloadRange = new ArrayList<String>();
	
	/**
	 * Built eagerly, so getDataImportConfig returns a non-null object unless a setter stores null.
	 */
	private DataImportConfig dataImportConfig = new DataImportConfig();
	
	/**
	 * Per-key sets of column names; a key missing from the map yields null from get rather than an
	 * empty set.
	 */
	private Map<String, Set<String>> skipColumns = new HashMap<String, Set<String>>();
	
	private Set<String> skipTables = new HashSet<String>();
	
	/**
	 * A LinkedHashMap, so entries come back in the order they were put. For example, putting "b"
	 * and then "a" iterates as b, a.
	 */
	private Map<String, List<String>> selectedFields = new LinkedHashMap<String, List<String>>();
	
	/**
	 * Both booleans default to false until their setters run.
	 */
	private boolean save;
	
	private boolean createFailed;
	
	/**
	 * Holds one DataImportCreateFirstDto per string key; a second put with the same key replaces
	 * the earlier object.
	 */
	private Map<String, DataImportCreateFirstDto> createFirstMap = new HashMap<String, DataImportCreateFirstDto>();
	
	public GenWorkbookConfig() {
		
	}
	
	public Map<String, SqlEntity> getEntityMap() {
		return entityMap;
	}

	public void setEntityMap(Map<String, SqlEntity> entityMap) {
		this.entityMap = entityMap;
	}

	public Map<String, CheckResult> getEntityResult() {
		return entityResult;
	}

	public void setEntityResult(Map<String, CheckResult> entityResult) {
		this.entityResult = entityResult;
	}

	public Set<String> getPassRecords() {
		return passRecords;
	}

	public void setPassRecords(Set<String> passRecords) {
		this.passRecords = passRecords;
	}

	public Set<String> getNotPassRecords() {
		return notPassRecords;
	}

	public void setNotPassRecords(Set<String> notPassRecords) {
		this.notPassRecords = notPassRecords;
	}

	public DataImportConfig getDataImportConfig() {
		return dataImportConfig;
	}

	public void setDataImportConfig(DataImportConfig dataImportConfig) {
		this.dataImportConfig = dataImportConfig;
	}

	public List<String> getCodeList() {
		return codeList;
	}

	public void setCodeList(List<String> codeList) {
		this.codeList = codeList;
	}

	public List<String> getDownloadRange() {
		return downloadRange;
	}

	public void setDownloadRange(List<String> downloadRange) {
		this.downloadRange = downloadRange;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public Map<String, Set<String>> getSkipColumns() {
		return skipColumns;
	}

	public void setSkipColumns(Map<String, Set<String>> skipColumns) {
		this.skipColumns = skipColumns;
	}

	public Set<String> getSkipTables() {
		return skipTables;
	}

	public void setSkipTables(Set<String> skipTables) {
		this.skipTables = skipTables;
	}

	public long getBeId() {
		return beId;
	}

	public void setBeId(long beId) {
		this.beId = beId;
	}

	public Map<String, List<String>> getSelectedFields() {
		return selectedFields;
	}

	public void setSelectedFields(Map<String, List<String>> selectedFields) {
		this.selectedFields = selectedFields;
	}

	public boolean isSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	public boolean isCreateFailed() {
		return createFailed;
	}

	public void setCreateFailed(boolean createFailed) {
		this.createFailed = createFailed;
	}

	public Map<String, DataImportCreateFirstDto> getCreateFirstMap() {
		return createFirstMap;
	}

	public void setCreateFirstMap(Map<String, DataImportCreateFirstDto> createFirstMap) {
		this.createFirstMap = createFirstMap;
	}
}
