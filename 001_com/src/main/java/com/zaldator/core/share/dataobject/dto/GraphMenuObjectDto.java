/*
 * Adds to the module DTO a string map keyed by image code and a map from id to SqlTable. Neither
 * map is excluded from fastjson, and neither DsEntry method handles them.
 */
package com.zaldator.core.share.dataobject.dto;

import com.zaldator.core.share.data.SqlTable;

import java.util.HashMap;
import java.util.Map;

public class GraphMenuObjectDto extends ModuleObjectDto {
	
	// key:code
	private Map<String, String> imageCodeMap = new HashMap<String, String>();
	
	private Map<Long, SqlTable> messData = new HashMap<Long, SqlTable>();

	public Map<String, String> getImageCodeMap() {
		return imageCodeMap;
	}

	public void setImageCodeMap(Map<String, String> imageCodeMap) {
		this.imageCodeMap = imageCodeMap;
	}

	public Map<Long, SqlTable> getMessData() {
		return messData;
	}

	public void setMessData(Map<Long, SqlTable> messData) {
		this.messData = messData;
	}			
	
	
}
