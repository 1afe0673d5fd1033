/*
 * Serializable set of export options with no logic beyond its accessors. By default the attach
 * folder is on, the format text is "html", compression is "zip" and the other flags are off. Both
 * lists start empty, and their setters store whatever is passed, including null.
 */
package com.zaldator.core.share.dataTran;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataExportSetting implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<String> columns = new ArrayList<>();
	private List<String> exportRowList = new ArrayList<>();
	/**
	 * Defaults to false, while DataExportConfig starts the same flag as true.
	 */
	private boolean showUnSelectField;
	private boolean columnWithTablePrefix;
	private boolean genAttachFolder = true;
	/**
	 * Only this class has this flag; it starts as false.
	 */
	private boolean onlyIncludeImportEnabled = false;
	private String formatText = "html";
	/**
	 * Default "zip", the same default DataImportConfig uses.
	 */
	private String compressionFormat = "zip";

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	public List<String> getExportRowList() {
		return exportRowList;
	}

	public void setExportRowList(List<String> exportRowList) {
		this.exportRowList = exportRowList;
	}

	public boolean isShowUnSelectField() {
		return showUnSelectField;
	}

	public void setShowUnSelectField(boolean showUnSelectField) {
		this.showUnSelectField = showUnSelectField;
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

	public boolean isOnlyIncludeImportEnabled() {
		return onlyIncludeImportEnabled;
	}

	public void setOnlyIncludeImportEnabled(boolean onlyIncludeImportEnabled) {
		this.onlyIncludeImportEnabled = onlyIncludeImportEnabled;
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
