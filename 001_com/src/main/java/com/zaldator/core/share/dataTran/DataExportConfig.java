/*
 * Serializable settings for a data export. It covers the target module and menu, filter
 * conditions, selected, skipped and extra fields, chosen rows, output flags and a free-form
 * parameter map. Collection fields start empty, and their getters return the live collections, so
 * callers can change them in place. isFieldSelected looks up selectedFields first by table and
 * then by field name. Only setSelectedFields and setExtraColumns turn null into an empty map; the
 * other collection setters store null as given, after which the matching getter returns null.
 */
package com.zaldator.core.share.dataTran;

import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.search.FormatCond;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataExportConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private String menuCode = "";
	private String moduleName = "";
	private long beId;
	/**
	 * Starts as true, while the same flag in DataExportSetting starts as false, so a fresh
	 * instance of each class disagrees on it.
	 */
	private boolean showUnSelectField = true;
	private boolean columnWithTablePrefix;
	/**
	 * Both condition lists start empty, and setConds and setFooterConds store whatever list they
	 * receive, including null.
	 */
	private List<FormatCond> conds = new ArrayList<>();
	private List<FormatCond> footerConds = new ArrayList<>();
	private Map<String, List<String>> selectedFields = new HashMap<>();
	/**
	 * Starts at AllCombo, so the mode is non-null unless a caller sets null.
	 */
	private GenComboMode genComboMode = GenComboMode.AllCombo;
	private boolean viewOld;
	/**
	 * Starts empty; setAssignIds stores the list passed in as is rather than a copy.
	 */
	private List<Long> assignIds = new ArrayList<>();
	/* 指定跳过那些表 */
	private Set<String> skipTables = new HashSet<>();
	/* 指定导出时跳过哪些列 */
	private Map<String, Set<String>> skipColumns = new HashMap<>();
	/* 指定导出那些额外字段 */
	private Map<String, List<DdColumn>> extraColumns = new HashMap<>();
	/* 指定导出的行号 */
	private List<String> exportRowList = new ArrayList<>();
	private boolean directly = false;
	/* 是否仅生成模版 */
	private boolean genTemplate = false;

	private boolean exportImportData = false;
	
	/**
	 * Starts as a fresh ExportDataInfo and is replaced whole by setInfo.
	 */
	private ExportDataInfo info = new ExportDataInfo();
	
	/**
	 * The map passed to setParamMap is stored directly, so later changes the caller makes to it
	 * show through here.
	 */
	private Map<String, Object> paramMap = new HashMap<>();
	
	/**
	 * Same defaults as DataExportSetting: the attach folder is on and the format text is "html".
	 */
	private boolean genAttachFolder = true;
	private String formatText = "html";

	

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public long getBeId() {
		return beId;
	}

	public void setBeId(long beId) {
		this.beId = beId;
	}

	public boolean isShowUnSelectField() {
		return showUnSelectField;
	}

	public void setShowUnSelectField(boolean showUnSelectField) {
		this.showUnSelectField = showUnSelectField;
	}

	public Map<String, List<String>> getSelectedFields() {
		return selectedFields;
	}

	public void setSelectedFields(Map<String, List<String>> selectedFields) {
		// A null map, as a template's config hands on, is kept empty.
		this.selectedFields = selectedFields == null ? new HashMap<>() : selectedFields;
	}

	/**
	 * Returns true only when the table has an entry and that list contains the field under equals.
	 * With selectedFields {"emp": ["name"]}, ("emp", "name") gives true, ("emp", "age") gives
	 * false and ("dept", "name") gives false. selectedFields cannot be null here, because both the
	 * initializer and the setter keep it non-null.
	 */
	public boolean isFieldSelected(String table, String field) {
		List<String> fields = selectedFields.get(table);
		if (fields == null) {
			return false;
		}
		if (fields.contains(field)) {
			return true;
		}
		return false;
	}

	public GenComboMode getGenComboMode() {
		return genComboMode;
	}

	public void setGenComboMode(GenComboMode genComboMode) {
		this.genComboMode = genComboMode;
	}

	/**
	 * @return the viewOld
	 */
	public boolean isViewOld() {
		return viewOld;
	}

	/**
	 * @param viewOld
	 *            the viewOld to set
	 */
	public void setViewOld(boolean viewOld) {
		this.viewOld = viewOld;
	}

	public List<FormatCond> getConds() {
		return conds;
	}

	public void setConds(List<FormatCond> conds) {
		this.conds = conds;
	}

	public List<Long> getAssignIds() {
		return assignIds;
	}

	public void setAssignIds(List<Long> assignIds) {
		this.assignIds = assignIds;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public boolean isDirectly() {
		return directly;
	}

	public void setDirectly(boolean directly) {
		this.directly = directly;
	}

	/**
	 * The skip maps and sets start empty, but their setters store null as given, so the getters
	 * can return null after such a call.
	 */
	public Map<String, Set<String>> getSkipColumns() {
		return skipColumns;
	}

	public void setSkipColumns(Map<String, Set<String>> skipColumns) {
		this.skipColumns = skipColumns;
	}

	public Map<String, List<DdColumn>> getExtraColumns() {
		return extraColumns;
	}

	public void setExtraColumns(Map<String, List<DdColumn>> extraColumns) {
		// Null becomes an empty map, as in setSelectedFields, so getExtraColumns never returns
		// null. DataImportConfig's setter for the same field does not do this.
		this.extraColumns = extraColumns == null ? new HashMap<>() : extraColumns;
	}

	/**
	 * @return the skipTables
	 */
	public Set<String> getSkipTables() {
		return skipTables;
	}

	/**
	 * @param skipTables
	 *            the skipTables to set
	 */
	public void setSkipTables(Set<String> skipTables) {
		this.skipTables = skipTables;
	}

	public boolean isGenTemplate() {
		return genTemplate;
	}

	public void setGenTemplate(boolean genTemplate) {
		this.genTemplate = genTemplate;
	}

	/**
	 * Row keys are held as strings; this class does not check or parse them.
	 */
	public List<String> getExportRowList() {
		return exportRowList;
	}

	public void setExportRowList(List<String> exportRowList) {
		this.exportRowList = exportRowList;
	}

	public boolean isExportImportData() {
		return exportImportData;
	}

	public void setExportImportData(boolean exportImportData) {
		this.exportImportData = exportImportData;
	}

	public ExportDataInfo getInfo() {
		return info;
	}

	public void setInfo(ExportDataInfo info) {
		this.info = info;
	}

	public Map<String, Object> getParamMap() {
		return paramMap;
	}

	public void setParamMap(Map<String, Object> paramMap) {
		this.paramMap = paramMap;
	}

	public List<FormatCond> getFooterConds() {
		return footerConds;
	}

	public void setFooterConds(List<FormatCond> footerConds) {
		this.footerConds = footerConds;
	}

	public boolean isColumnWithTablePrefix() {
		return columnWithTablePrefix;
	}

	public void setColumnWithTablePrefix(boolean columnWithTablePrefix) {
		this.columnWithTablePrefix = columnWithTablePrefix;
	}

	public boolean isGenAttachFolder() {
		return genAttachFolder;
	}

	public void setGenAttachFolder(boolean genAttachFolder) {
		this.genAttachFolder = genAttachFolder;
	}

	public String getFormatText() {
		return formatText;
	}

	public void setFormatText(String formatText) {
		this.formatText = formatText;
	}

	

}
