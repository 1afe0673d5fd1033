/*
 * A serializable bean that describes one place where a structure is used. It names a module, table
 * and column, each paired with its own *Mess string. It also carries a required flag, a withFmUsed
 * flag, a level, an info message, and a BE flag with an id. FmDataStatus keeps a list of these in
 * its shareInfos field. There is no behaviour beyond plain getters and setters.
 */
package com.zaldator.core.share.sync.ss;

import java.io.Serializable;

public class FmUsedStruInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across builds that share the
	 * same fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The String fields here and below start as null, unlike infoMess, which starts as an empty
	 * string.
	 */
	private String module;

	private String moduleMess;

	private String moduleType;

	private String table;

	private String tableMess;

	private String column;

	private String columnMess;

	/**
	 * Both flags start false until set.
	 */
	private boolean required = false;

	private boolean withFmUsed = false;

	/**
	 * The level starts at 0. setLevel accepts any int without a range check.
	 */
	private int level = 0;

	/**
	 * Defaults to an empty string, so getInfoMess returns non-null unless setInfoMess is given
	 * null.
	 */
	private String infoMess = "";

	private boolean allDataInOneBe = false;

	private long beId;

	public String getModule() {
		return module;
	}

	public void setModule(final String module) {
		this.module = module;
	}

	public String getModuleMess() {
		return moduleMess;
	}

	public void setModuleMess(final String moduleMess) {
		this.moduleMess = moduleMess;
	}

	public String getTable() {
		return table;
	}

	public void setTable(final String table) {
		this.table = table;
	}

	public String getTableMess() {
		return tableMess;
	}

	public void setTableMess(final String tableMess) {
		this.tableMess = tableMess;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(final String column) {
		this.column = column;
	}

	public String getColumnMess() {
		return columnMess;
	}

	public void setColumnMess(final String columnMess) {
		this.columnMess = columnMess;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(final boolean required) {
		this.required = required;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(final String moduleType) {
		this.moduleType = moduleType;
	}

	public boolean isWithFmUsed() {
		return withFmUsed;
	}

	public void setWithFmUsed(final boolean withFmUsed) {
		this.withFmUsed = withFmUsed;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(final int level) {
		this.level = level;
	}

	public boolean isAllDataInOneBe() {
		return allDataInOneBe;
	}

	public void setAllDataInOneBe(final boolean allDataInOneBe) {
		this.allDataInOneBe = allDataInOneBe;
	}

	public long getBeId() {
		return beId;
	}

	public void setBeId(final long beId) {
		this.beId = beId;
	}

	public String getInfoMess() {
		return infoMess;
	}

	public void setInfoMess(final String infoMess) {
		this.infoMess = infoMess;
	}

}
