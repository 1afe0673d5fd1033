/*
 * Collects the structure read from one database: trigger definitions by name, tables keyed by
 * their own table name, and views, functions and procedures as DbFileSql entries keyed by name.
 * The getters return the field maps themselves, so callers read and change the same contents this
 * object holds.
 */
package com.zaldator.core.ejb.eao.dd;

import java.util.HashMap;
import java.util.Map;

public class DbStruInfo {

	public static final int DB_LV = 1;
	public static final int SCH_LV = 2;

	public static final int TABLE_LV = 3;

	private Map<String, String> triggers = new HashMap<>();

	private Map<String, SychTableInfo> tables = new HashMap<>();

	private Map<String, DbFileSql> views = new HashMap<>();

	private Map<String, DbFileSql> funcs = new HashMap<>();

	private Map<String, DbFileSql> procs = new HashMap<>();

	public Map<String, String> getTriggers() {
		return triggers;
	}

	public void addTrigger(String name, String definition) {
		triggers.put(name, definition);
	}

	public void addTable(SychTableInfo table) {
		// A later table with the same getTableName() replaces the earlier one. VfpScript looks
		// tables up with keys of the form db.table, so tables stored under another form of name
		// are not found there.
		this.tables.put(table.getTableName(), table);
	}

	public SychTableInfo getTable(String tableName) {
		// Returns null when no table was added under this exact key.
		SychTableInfo table = this.tables.get(tableName);
		return table;
	}

	public Map<String, SychTableInfo> getTables() {
		return tables;
	}

	public void addView(String name, DbFileSql sql) {
		this.views.put(name, sql);
	}

	public void addProc(String name, DbFileSql sql) {
		this.procs.put(name, sql);
	}

	public void addFunc(String name, DbFileSql sql) {
		this.funcs.put(name, sql);
	}

	public Map<String, DbFileSql> getViews() {
		return views;
	}

	public Map<String, DbFileSql> getFuncs() {
		return funcs;
	}

	public Map<String, DbFileSql> getProcs() {
		return procs;
	}

}
