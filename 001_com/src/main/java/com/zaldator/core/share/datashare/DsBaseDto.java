/*
 * Abstract base for the per-module data carried in a share. Subclasses name their module type. The
 * class holds counts, a selection flag, exported keys and entities. The entities are kept out of
 * fastjson. They travel instead through a DsEntryObject, as one DsEntryList keyed "entitys", where
 * each entity becomes a DsEntry holding its id as a string and its JSON text.
 */
package com.zaldator.core.share.datashare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DsBaseDto {
	private int dataSize= 0;
	private boolean userSelectd = false;
	private int userSelectSize = 0;
	private Map<Long,DsExportDto>  keys = new HashMap<Long,DsExportDto>();
	private List<StLookupDto> sysAddKeys = new ArrayList<>();
	/**
	 * Because of this annotation, dtoToDsEntry and dsEntryToDto are the only way the entities move
	 * with the rest of the data.
	 */
	@JSONField(serialize = false ,deserialize = false)
	private Map<Long,SqlEntity>  entitys = new HashMap<Long,SqlEntity>();
	public abstract String getModuleType();

	public int getDataSize() {
		return dataSize;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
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

	/**
	 * Writes nothing when the map is empty. Each call appends a new list, so calling it twice on
	 * one entry object gives two "entitys" lists. Example: id 42 becomes a DsEntry with key "42"
	 * and the entity's JSON as its value.
	 */
	public void dtoToDsEntry(DsEntryObject entryObj){
		if(!entitys.isEmpty()){
			DsEntryList myEl = new DsEntryList();
			myEl.setKey("entitys");
			for(Map.Entry<Long,SqlEntity> entry:entitys.entrySet()){
				DsEntry ds = new DsEntry();
				ds.setKey(String.valueOf(entry.getKey()));
				ds.setValue(JSON.toJSONString(entry.getValue()));
				myEl.addValue(ds);
			}
			entryObj.addEntryList(myEl);
		}
	
		
	}
	
	/**
	 * Merges into the existing map rather than replacing it. An id that is already present is
	 * overwritten. Every list keyed "entitys" is read, and a null entry object or null lists are
	 * skipped.
	 */
	public void dsEntryToDto(DsEntryObject entryObj){
		if(entryObj==null){
			return;
		}
		List<DsEntryList> mapValues = entryObj.getMapValues();
		if(mapValues!=null){
			for(DsEntryList myEl:mapValues){
				if("entitys".equals(myEl.getKey())){
					List<DsEntry> values = myEl.getValues();
					if(values!=null){
						for(DsEntry ds:values){
							// A failure on one entry is logged and skipped, so the remaining
							// entries still load.
							try{
								Long id = ConvertLib.toLong(ds.getKey());
								SqlEntity entity= JSON.parseObject(ds.getValue(), SqlEntity.class);
								// A null parse result is not stored.
								if(entity!=null){
									entitys.put(id, entity);
								}
							}catch(Exception e){
								CawLog.logException(e);
							}
						}
					}
				}
			}
			
		}
	
		
	}

	public List<StLookupDto> getSysAddKeys() {
		return sysAddKeys;
	}

	public void setSysAddKeys(List<StLookupDto> sysAddKeys) {
		this.sysAddKeys = sysAddKeys;
	}
	/**
	 * Subclasses may override this to forbid code edits. The same holds for isAllowModifyDesc.
	 */
	public boolean isAllowModifyCode() {
		return true;
	}

	public boolean isAllowModifyDesc() {
		return true;
	}

	public boolean isUserSelectd() {
		return userSelectd;
	}

	public void setUserSelectd(boolean userSelectd) {
		this.userSelectd = userSelectd;
	}
}
