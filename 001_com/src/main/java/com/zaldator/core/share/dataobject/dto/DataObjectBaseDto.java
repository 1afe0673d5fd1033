/*
 * Holds the state shared by every data-object DTO used in export and import: sizes, the user's
 * selection, record keys, lookup dependency maps, an in-memory entity map and a JSON string. On
 * export, dtoToDsEntry writes the entity map as one entry list keyed "entitys", with each entity
 * as fastjson text under its id. On import, dsEntryToDto reads that list back into the map.
 * Subclasses override both methods and call super first, so the base list is handled before their
 * own values. The entity map carries a JSONField exclusion, so it moves only through these two
 * methods.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryList;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataObjectBaseDto {
	
	// ---------------------- export ----------------------
	/** data object name */
	private String dataObjectName;
	
	/** data size */
	private int dataSize = 0;
	
	/** user selected */
	private boolean userSelectd = false;
	
	/** user selected Size */
	private int userSelectSize = 0;
	
	/** record map : Map<entityId, DsExportDto> */
	private Map<Long, DsExportDto> keys = new HashMap<Long, DsExportDto>();

	/** 
	 *  depends sys st Dto
	 */
	private Map<String, List<StLookupDto>> sysAddDependce = new HashMap<String, List<StLookupDto>>();
	
	/** 
	 *  code mapping get lookup map
	 */
	private Map<String, List<StLookupDto>> codeMappingLookupField = new HashMap<String, List<StLookupDto>>();
	
	/** entity map : Map<entityId, sqlEntity> */
	@JSONField(serialize=false, deserialize=false)
	private Map<Long, SqlEntity> entitys = new HashMap<Long, SqlEntity>();
	
	// ---------------------- import other module----------------------
	private String jsonStr = "";
	
	// ------------------------- simple method ---------------------------
	public String getDataObjectName() {
		return dataObjectName;
	}

	public void setDataObjectName(String dataObjectName) {
		this.dataObjectName = dataObjectName;
	}


	


	public int getDataSize() {
		return dataSize;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public boolean isUserSelectd() {
		return userSelectd;
	}

	public void setUserSelectd(boolean userSelectd) {
		this.userSelectd = userSelectd;
	}

	public int getUserSelectSize() {
		return userSelectSize;
	}

	public void setUserSelectSize(int userSelectSize) {
		this.userSelectSize = userSelectSize;
	}


	public Map<Long, DsExportDto> getKeys() {
		return keys;
	}

	public void setKeys(Map<Long, DsExportDto> keys) {
		this.keys = keys;
	}

	public Map<Long, SqlEntity> getEntitys() {
		return entitys;
	}

	public void setEntitys(Map<Long, SqlEntity> entitys) {
		this.entitys = entitys;
	}

	
	

	// ---------------------- export Need ----------------------
	/** fields : to DsEntry */ 
	public void dtoToDsEntry(DsEntryObject entryObj) {
		// An empty map adds no "entitys" list at all, so a later dsEntryToDto finds nothing and
		// leaves its own map unchanged.
		if(entitys.isEmpty()) {return;}
				
		// entityList, key:entityId, value:entity
		DsEntryList myEl = new DsEntryList();
		myEl.setKey("entitys");
		for(Map.Entry<Long, SqlEntity> entry : entitys.entrySet()) {
			DsEntry ds = new DsEntry();
			// The id becomes its decimal text, so entity 42 is stored under the key "42" with its
			// fastjson text as the value.
			ds.setKey(String.valueOf(entry.getKey()));
			ds.setValue(JSON.toJSONString(entry.getValue()));
			myEl.addValue(ds);
		}
		entryObj.addEntryList(myEl);
	}
	
	/**
	 * Merges into the current map rather than replacing it, so an id read twice keeps the later
	 * entity. A null entry object or a null list of entry lists returns without any change.
	 */
	public void dsEntryToDto(DsEntryObject entryObj) {
		if(entryObj == null) {return;}

		List<DsEntryList> mapValues = entryObj.getMapValues();
		if(mapValues == null) {return;}
		
		for(DsEntryList myEl : mapValues) {
			// entityList
			if("entitys".equals(myEl.getKey())) {
				List<DsEntry> values = myEl.getValues();
				if(values != null) {
					for(DsEntry ds : values) {
						Long id;
						// If converting the key or parsing the JSON throws, the exception is
						// logged and only that entry is skipped, so the remaining entities still
						// load.
						try {
							id = ConvertLib.toLong(ds.getKey());						
							SqlEntity entity = JSON.parseObject(ds.getValue(), SqlEntity.class);
							// A null parse result is not stored, so the map never holds null
							// values from this path.
							if(entity != null) {
								entitys.put(id, entity);
							}
						} catch (Exception e) {
							CawLog.logException(e);
						}
					}
				}
				// Lists under any key other than "entitys" are left for subclasses, which read
				// their own values.
				continue;
			}			
		}
	}
	
	// ---------------------- import new add----------------------
	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public Map<String, List<StLookupDto>> getSysAddDependce() {
		return sysAddDependce;
	}

	public void setSysAddDependce(
			Map<String, List<StLookupDto>> sysAddDependce) {
		this.sysAddDependce = sysAddDependce;
	}

	public Map<String, List<StLookupDto>> getCodeMappingLookupField() {
		return codeMappingLookupField;
	}

	public void setCodeMappingLookupField(
			Map<String, List<StLookupDto>> codeMappingLookupField) {
		this.codeMappingLookupField = codeMappingLookupField;
	}

	

	

}
