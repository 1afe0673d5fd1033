/*
 * Serializable carrier of everything a data download needs. It holds the entity and ids, the menu
 * code, the call-origin flags, the criteria and field-right maps, field patterns, a group count
 * table, statistics fields and summary or total options. Each getter returns the live stored
 * object, and each setter replaces the reference outright.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.SearchField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class EbiDownloadDataDto implements Serializable{
	/**
	 * Fixed so that serialized instances stay compatible. Java serialization of this object also
	 * requires the type of each non-transient field to be serializable.
	 */
	private static final long serialVersionUID = 8689009345101101228L;
	private SqlEntity formatEntity;
	/**
	 * Defaults to 0 until setBeId is called.
	 */
	private long beId = 0;
	private long userId;
	private String menuCode;
	private boolean isWebServiceCall = false;
	private boolean isLinkCall = false;
	/**
	 * The map fields start as empty maps rather than null, so callers can read them or put into
	 * them without setting them first. Passing null to a setter removes that guarantee.
	 */
	private Map<String, Object> dataMap = new HashMap<>();
	private Map<String, Map<String, SearchField>> criteriaFieldMap = new HashMap<>();
	private Map<String, FieldRight> fieldRightMap = new HashMap<>();
	/**
	 * Defaults to 0 and is only ever changed through setDataSize.
	 */
	private int dataSize = 0;
	/**
	 * Defaults to 1000 when no other value is set.
	 */
	private int branchRows = 1000;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String qSourceType = "";

	private SelectDataDto selectDto;
	private Map<String, CawPattern> fieldPatternMap=new HashMap<>();
	/**
	 * Starts as a new empty SqlTable, so getGroupCountTable never returns null unless it is
	 * replaced with null.
	 */
	private SqlTable groupCountTable=new SqlTable();
	private String countFieldName;
	/**
	 * Unlike the maps, this field, selectDto, formatEntity and countFieldName start as null.
	 */
	private JSONObject statisFields;
	/**
	 * The three summary flags default to false; showSubTotalName is false through Java's default
	 * value for boolean.
	 */
	private boolean showSummaryOnly=false;
	private boolean showSubTotalName;
	private boolean grandTotalNeed=false;

	/**
	 * A LinkedHashMap keeps criteria in insertion order, so anything iterating over it sees them
	 * in the order they were added.
	 */
	private Map<String, JSONObject> criteriaMap = new LinkedHashMap<>();
	private Map<String, String> extraOpMap = new HashMap<>();

	/**
	 * Starts as an empty JSONObject.
	 */
	private JSONObject fieldMess=new JSONObject();
	
	/**
	 * Starts as an empty set, so membership checks work without prior setup.
	 */
	private Set<String> validReportOption = new HashSet<>();
	
	public SqlEntity getFormatEntity() {
		return formatEntity;
	}

	public void setFormatEntity(SqlEntity formatEntity) {
		this.formatEntity = formatEntity;
	}

	public long getBeId() {
		return beId;
	}

	public void setBeId(long beId) {
		this.beId = beId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public boolean isWebServiceCall() {
		return isWebServiceCall;
	}

	public void setWebServiceCall(boolean isWebServiceCall) {
		this.isWebServiceCall = isWebServiceCall;
	}

	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	/**
	 * The caller's map is stored as-is, so later changes made through either reference are visible
	 * to both.
	 */
	public void setDataMap(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}

	public Map<String, Map<String, SearchField>> getCriteriaFieldMap() {
		return criteriaFieldMap;
	}

	public void setCriteriaFieldMap(Map<String, Map<String, SearchField>> criteriaFieldMap) {
		this.criteriaFieldMap = criteriaFieldMap;
	}

	public Map<String, FieldRight> getFieldRightMap() {
		return fieldRightMap;
	}

	public void setFieldRightMap(Map<String, FieldRight> fieldRightMap) {
		this.fieldRightMap = fieldRightMap;
	}

	public int getDataSize() {
		return dataSize;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public int getBranchRows() {
		return branchRows;
	}

	public void setBranchRows(int branchRows) {
		this.branchRows = branchRows;
	}

	public SqlTable getGroupCountTable() {
		return groupCountTable;
	}

	public void setGroupCountTable(SqlTable groupCountTable) {
		this.groupCountTable = groupCountTable;
	}

	/**
	 * The accessor names keep the field's lowercase q, as in getqSourceType and setqSourceType.
	 */
	public String getqSourceType() {
		return qSourceType;
	}

	public void setqSourceType(String qSourceType) {
		this.qSourceType = qSourceType;
	}

	public SelectDataDto getSelectDto() {
		return selectDto;
	}

	public void setSelectDto(SelectDataDto selectDto) {
		this.selectDto = selectDto;
	}

	public Map<String, CawPattern> getFieldPatternMap() {
		return fieldPatternMap;
	}

	public void setFieldPatternMap(Map<String, CawPattern> fieldPatternMap) {
		this.fieldPatternMap = fieldPatternMap;
	}

	public String getCountFieldName() {
		return countFieldName;
	}

	public void setCountFieldName(String countFieldName) {
		this.countFieldName = countFieldName;
	}

	public JSONObject getStatisFields() {
		return statisFields;
	}

	public void setStatisFields(JSONObject statisFields) {
		this.statisFields = statisFields;
	}

	public boolean isShowSummaryOnly() {
		return showSummaryOnly;
	}

	public void setShowSummaryOnly(boolean showSummaryOnly) {
		this.showSummaryOnly = showSummaryOnly;
	}

	public boolean isShowSubTotalName() {
		return showSubTotalName;
	}

	public void setShowSubTotalName(boolean showSubTotalName) {
		this.showSubTotalName = showSubTotalName;
	}

	public boolean isGrandTotalNeed() {
		return grandTotalNeed;
	}

	public void setGrandTotalNeed(boolean grandTotalNeed) {
		this.grandTotalNeed = grandTotalNeed;
	}

	public Map<String, JSONObject> getCriteriaMap() {
		return criteriaMap;
	}

	public void setCriteriaMap(Map<String, JSONObject> criteriaMap) {
		this.criteriaMap = criteriaMap;
	}

	public Map<String, String> getExtraOpMap() {
		return extraOpMap;
	}

	public void setExtraOpMap(Map<String, String> extraOpMap) {
		this.extraOpMap = extraOpMap;
	}

	public boolean isLinkCall() {
		return isLinkCall;
	}

	public void setLinkCall(boolean isLinkCall) {
		this.isLinkCall = isLinkCall;
	}

	public JSONObject getFieldMess() {
		return fieldMess;
	}

	public void setFieldMess(JSONObject fieldMess) {
		this.fieldMess = fieldMess;
	}

	public Set<String> getValidReportOption() {
		return validReportOption;
	}

	public void setValidReportOption(Set<String> validReportOption) {
		this.validReportOption = validReportOption;
	}
}
