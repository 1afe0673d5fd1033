package com.zaldator.core.ejb.eao.dd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Structure of one table for the database synchronisation: columns in table order, primary key,
 * unique keys, indexes and foreign keys, each keyed by name.
 */
public class SychTableInfo {

	private String name;

	private String schema;

	private String pk = "";

	private String pkName = "";

	private boolean useEncryption;

	private Map<String, TableColumn> cols = new LinkedHashMap<>();

	private Map<String, TableIndex> uks = new LinkedHashMap<>();

	private Map<String, TableIndex> indexs = new LinkedHashMap<>();

	private Map<String, TableFk> fks = new LinkedHashMap<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	/**
	 * The name qualified by the schema ("db.table"), or the plain name when there is no schema.
	 */
	public String getTableName() {
		if (schema == null || schema.isEmpty()) {
			return name;
		}
		return schema + "." + name;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getPkName() {
		return pkName;
	}

	public void setPkName(String pkName) {
		this.pkName = pkName;
	}

	public boolean isUseEncryption() {
		return useEncryption;
	}

	public void setUseEncryption(boolean useEncryption) {
		this.useEncryption = useEncryption;
	}

	public Map<String, TableColumn> getCols() {
		return cols;
	}

	public void addCol(TableColumn col) {
		this.cols.put(col.getName(), col);
	}

	public Map<String, TableIndex> getUks() {
		return uks;
	}

	public Map<String, TableIndex> getIndexs() {
		return indexs;
	}

	public Map<String, TableFk> getFks() {
		return fks;
	}

}
