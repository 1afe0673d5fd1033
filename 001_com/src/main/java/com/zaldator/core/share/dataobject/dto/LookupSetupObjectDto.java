/*
 * Maps each record id to an stKey string, in separate maps for lookup queries and namecards. Both
 * are plain fields that neither DsEntry method writes or reads.
 */
package com.zaldator.core.share.dataobject.dto;

import java.util.HashMap;
import java.util.Map;

public class LookupSetupObjectDto extends ModuleObjectDto {
	
	// key:id ; value:stKey
	private Map<Long, String> lookupQueryStKeyMap = new HashMap<Long, String>();
	private Map<Long, String> namecardStKeyMap = new HashMap<Long, String>();
	

	// simple method
	public Map<Long, String> getLookupQueryStKeyMap() {
		return lookupQueryStKeyMap;
	}
	public void setLookupQueryStKeyMap(Map<Long, String> lookupQueryStKeyMap) {
		this.lookupQueryStKeyMap = lookupQueryStKeyMap;
	}
	public Map<Long, String> getNamecardStKeyMap() {
		return namecardStKeyMap;
	}
	public void setNamecardStKeyMap(Map<Long, String> namecardStKeyMap) {
		this.namecardStKeyMap = namecardStKeyMap;
	}
	
			
}
