package com.zaldator.core.share.dto.geua;

/**
 * One delete of historical versions: the rows of a module table's version table matching the condition.
 */
public class HvDelDto {

	private String module;

	private String table;

	// " where … limit …" appended to the delete
	private String conditionstr;

	private boolean mainTable;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getConditionstr() {
		return conditionstr;
	}

	public void setConditionstr(String conditionstr) {
		this.conditionstr = conditionstr;
	}

	public boolean isMainTable() {
		return mainTable;
	}

	public void setMainTable(boolean mainTable) {
		this.mainTable = mainTable;
	}
}
