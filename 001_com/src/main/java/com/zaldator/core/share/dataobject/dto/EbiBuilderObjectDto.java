/*
 * Carries builder format entities and user-defined formula entities, each grouped into lists by an
 * owning id and excluded from fastjson. On export, every entity in a list becomes its own DsEntry
 * value, keyed by a prefix plus the id. On import, the prefix is stripped, the id is parsed, and
 * entities are regrouped into per-id lists.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbiBuilderObjectDto extends ModuleObjectDto{

	// entity cache: key: id; value: entity list
	@JSONField(serialize=false, deserialize=false)
	private Map<Long, List<SqlEntity>> ebiFormatEntityMap = new HashMap<Long, List<SqlEntity>>();
	@JSONField(serialize=false, deserialize=false)
	private Map<Long, List<SqlEntity>> ebiUdfFormulaEntityMap = new HashMap<Long, List<SqlEntity>>();
	
	// dto to dsEntryObject
	@Override
	public void dtoToDsEntry(DsEntryObject entryObj) {
		super.dtoToDsEntry(entryObj);
		
		// format
		if(ebiFormatEntityMap.size() > 0) {
			for(Map.Entry<Long, List<SqlEntity>> entry : ebiFormatEntityMap.entrySet()) {
				List<SqlEntity> entityList = entry.getValue();
				for(SqlEntity entity : entityList) {
					DsEntry myEntry = new DsEntry();
					myEntry.setKey("ebiFormat_" + entry.getKey());
					myEntry.setValue(JSON.toJSONString(entity));
					entryObj.addValues(myEntry);
				}
			}
		}
		
		// udf Formula
		if(ebiUdfFormulaEntityMap.size() > 0) {
			for(Map.Entry<Long, List<SqlEntity>> entry : ebiUdfFormulaEntityMap.entrySet()) {
				List<SqlEntity> entityList = entry.getValue();
				for(SqlEntity entity : entityList) {
					DsEntry myEntry = new DsEntry();
					myEntry.setKey("ebiUdfFormula_" + entry.getKey());
					myEntry.setValue(JSON.toJSONString(entity));
					entryObj.addValues(myEntry);
				}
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
			// The two prefixes do not overlap, so each key matches at most one branch. Keys with
			// neither prefix are skipped.
			if(myEntry.getKey().startsWith("ebiFormat_")) {
				// 10 is the length of "ebiFormat_", so the key "ebiFormat_7" leaves "7".
				String idStr = myEntry.getKey().substring(10);
				String strValue = myEntry.getValue();						
				SqlEntity entity = JSON.parseObject(strValue, SqlEntity.class);
				long id = ConvertLib.toLong(idStr);
				
				List<SqlEntity> entityList = ebiFormatEntityMap.get(id);
				// Entities are appended to any list already held for the id, so reading the same
				// entry object twice duplicates them. The order within each list follows the entry
				// order.
				if(entityList == null) {
					entityList = new ArrayList<SqlEntity>();
					ebiFormatEntityMap.put(id, entityList);
				}
				entityList.add(entity);
			}else if(myEntry.getKey().startsWith("ebiUdfFormula_")) {
				// 14 is the length of "ebiUdfFormula_", so the key "ebiUdfFormula_7" leaves "7".
				String idStr = myEntry.getKey().substring(14);
				String strValue = myEntry.getValue();						
				SqlEntity entity = JSON.parseObject(strValue, SqlEntity.class);
				long id = ConvertLib.toLong(idStr);
				
				List<SqlEntity> entityList = ebiUdfFormulaEntityMap.get(id);
				if(entityList == null) {
					entityList = new ArrayList<SqlEntity>();
					ebiUdfFormulaEntityMap.put(id, entityList);
				}
				entityList.add(entity);
			}
		}
	}
	
	

	// simple method
	public Map<Long, List<SqlEntity>> getEbiFormatEntityMap() {
		return ebiFormatEntityMap;
	}

	public void setEbiFormatEntityMap(Map<Long, List<SqlEntity>> ebiFormatEntityMap) {
		this.ebiFormatEntityMap = ebiFormatEntityMap;
	}

	public Map<Long, List<SqlEntity>> getEbiUdfFormulaEntityMap() {
		return ebiUdfFormulaEntityMap;
	}

	public void setEbiUdfFormulaEntityMap(
			Map<Long, List<SqlEntity>> ebiUdfFormulaEntityMap) {
		this.ebiUdfFormulaEntityMap = ebiUdfFormulaEntityMap;
	}
}
