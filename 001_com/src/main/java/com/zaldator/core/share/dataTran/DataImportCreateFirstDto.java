/*
 * Serializable holder pairing a code string with a nested map keyed by two string levels and then
 * an integer; the map starts empty, but the setter can replace it with any map, including null.
 */
package com.zaldator.core.share.dataTran;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataImportCreateFirstDto implements Serializable {

	private static final long serialVersionUID = 1L;
	// 字段副本
	private Map<String, Map<String, Map<Integer, String>>> columnMap = new HashMap<String, Map<String,Map<Integer,String>>>();
	private String code;
	
	public DataImportCreateFirstDto() {
		
	}
	
	public Map<String, Map<String, Map<Integer, String>>> getColumnMap() {
		return columnMap;
	}
	public void setColumnMap(Map<String, Map<String, Map<Integer, String>>> columnMap) {
		this.columnMap = columnMap;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
