/*
 * Carries field-group right data as one entity per id, excluded from fastjson. On export, each
 * entity becomes a single DsEntry value keyed "fieldData_" plus its id. On import, those keys are
 * parsed back into the map after the base entity list.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FgRightSettingObjectDto extends ModuleObjectDto {
	
	// field data map:  key: id; value: entity
	@JSONField(serialize=false, deserialize=false)
	private Map<Long, SqlEntity> fieldDataMap = new HashMap<Long, SqlEntity>();

	// simple method
	public Map<Long, SqlEntity> getFieldDataMap() {
		return fieldDataMap;
	}

	public void setFieldDataMap(Map<Long, SqlEntity> fieldDataMap) {
		this.fieldDataMap = fieldDataMap;
	}
	
	

	// dto to dsEntryObject
	@Override
	public void dtoToDsEntry(DsEntryObject entryObj) {
		super.dtoToDsEntry(entryObj);
		
		if(fieldDataMap.size() > 0) {
			for(Map.Entry<Long, SqlEntity> entry : fieldDataMap.entrySet()) {
				SqlEntity entity = entry.getValue();
				DsEntry myEntry = new DsEntry();
				// For example, the entity with id 15 is written under the key "fieldData_15".
				myEntry.setKey("fieldData_" + entry.getKey());
				myEntry.setValue(JSON.toJSONString(entity));
				entryObj.addValues(myEntry);
			}
		}
	}

	@Override
	public void dsEntryToDto(DsEntryObject entryObj) {
		super.dsEntryToDto(entryObj);

		if(entryObj == null) {return;}

		List<DsEntry> values = entryObj.getValues();
		if(values == null) {return;}

		for(DsEntry myEntry : values) {
			if(myEntry.getKey().startsWith("fieldData_")) {
				// 10 is the length of "fieldData_", so the key "fieldData_15" leaves "15".
				String idStr = myEntry.getKey().substring(10);
				String strValue = myEntry.getValue();						
				SqlEntity entity = JSON.parseObject(strValue, SqlEntity.class);
				long id = ConvertLib.toLong(idStr);
				
				// Each id holds a single entity, so a duplicate key replaces the earlier entity
				// instead of adding to it.
				fieldDataMap.put(id, entity);
			}
		}
	}
		
		
}
