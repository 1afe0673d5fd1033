/*
 * Serializable options for a data import: update and skip rules, code regeneration, sheet row
 * layout, zip path, threading, menu code, parameters and output formats. addParam is the only
 * member that does more than get or set a field; it puts a single entry into paramMap. By default
 * updates are off, ignoreImported is on, warnings are not ignored, save is off and thread mode is
 * on. None of the setters validates or copies its input.
 */
package com.zaldator.core.share.dataTran;

import com.zaldator.core.share.meta.dd.DdColumn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataImportConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean allowUpdate = false;
	private boolean ignoreImported = true;
	private boolean ignoreWarning = false;
	/**
	 * This is an int that starts at 2, not a boolean; the class puts no range check on it.
	 */
	private int removeOldFooter = 2;
	/**
	 * Empty until set; it is stored separately from the reGenCode flag.
	 */
	private String reGenCodeKey = "";
	private boolean reGenCode = false;

	private boolean save = false;
	/**
	 * Starts empty, but unlike DataExportConfig the setter stores null as given, so
	 * getExtraColumns can return null.
	 */
	private Map<String, List<DdColumn>> extraColumns = new HashMap<>();

	/**
	 * By default field names are on row 1, descriptions on row 2 and data starts on row 3. The
	 * setters accept any int and do not check that the rows are distinct or in order.
	 */
	private int filedNameRow = 1;
	private int filedDescRow = 2;
	private int dataStartRow = 3;
	/**
	 * Empty string until set; the class does not check the path.
	 */
	private String zipPath = "";

	private boolean threadMode = true;
	private String menuCode = "";
	private Map<String, Object> paramMap = new HashMap<>();
	private boolean autoSubmit = false;
	/**
	 * Same format defaults as the export classes: "html" text and "zip" compression.
	 */
	private String formatText = "html";
	private String compressionFormat = "zip";

	public boolean isAllowUpdate() {
		return allowUpdate;
	}

	public void setAllowUpdate(boolean allowUpdate) {
		this.allowUpdate = allowUpdate;
	}

	public boolean isIgnoreImported() {
		return ignoreImported;
	}

	public void setIgnoreImported(boolean ignoreImported) {
		this.ignoreImported = ignoreImported;
	}

	public boolean isIgnoreWarning() {
		return ignoreWarning;
	}

	public void setIgnoreWarning(boolean ignoreWarning) {
		this.ignoreWarning = ignoreWarning;
	}

	public int getRemoveOldFooter() {
		return removeOldFooter;
	}

	public void setRemoveOldFooter(int removeOldFooter) {
		this.removeOldFooter = removeOldFooter;
	}

	public String getReGenCodeKey() {
		return reGenCodeKey;
	}

	public void setReGenCodeKey(String reGenCodeKey) {
		this.reGenCodeKey = reGenCodeKey;
	}

	public boolean isSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	public Map<String, List<DdColumn>> getExtraColumns() {
		return extraColumns;
	}

	public void setExtraColumns(Map<String, List<DdColumn>> extraColumns) {
		this.extraColumns = extraColumns;
	}

	public boolean isReGenCode() {
		return reGenCode;
	}

	public void setReGenCode(boolean reGenCode) {
		this.reGenCode = reGenCode;
	}

	/**
	 * @return the threadMode
	 */
	public boolean isThreadMode() {
		return threadMode;
	}

	/**
	 * @param threadMode
	 *            the threadMode to set
	 */
	public void setThreadMode(boolean threadMode) {
		this.threadMode = threadMode;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public int getDataStartRow() {
		return dataStartRow;
	}

	public void setDataStartRow(int dataStartRow) {
		this.dataStartRow = dataStartRow;
	}

	public int getFiledNameRow() {
		return filedNameRow;
	}

	public void setFiledNameRow(int filedNameRow) {
		this.filedNameRow = filedNameRow;
	}

	public int getFiledDescRow() {
		return filedDescRow;
	}

	public void setFiledDescRow(int filedDescRow) {
		this.filedDescRow = filedDescRow;
	}

	public String getZipPath() {
		return zipPath;
	}

	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}

	public Map<String, Object> getParamMap() {
		return paramMap;
	}

	public void setParamMap(Map<String, Object> paramMap) {
		this.paramMap = paramMap;
	}


	/**
	 * Writes into whatever map paramMap currently holds: a repeated name overwrites the earlier
	 * value, and after setParamMap(null) this call throws NullPointerException.
	 */
	public void addParam(String name, Object param) {
		this.paramMap.put(name, param);
	}

	public boolean isAutoSubmit() {
		return autoSubmit;
	}

	public void setAutoSubmit(boolean autoSubmit) {
		this.autoSubmit = autoSubmit;
	}

	public String getFormatText() {
		return formatText;
	}

	public void setFormatText(String formatText) {
		this.formatText = formatText;
	}

	public String getCompressionFormat() {
		return compressionFormat;
	}

	public void setCompressionFormat(String compressionFormat) {
		this.compressionFormat = compressionFormat;
	}




}
