/*
 * Pairs one exported key lookup with the lookups it depends on, grouped by string key.
 */
package com.zaldator.core.share.datashare;

import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsExportDto {

	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private StLookupDto key = null;
	/**
	 * Starts empty and is returned live, so callers fill it directly.
	 */
	private Map<String,List<StLookupDto>> depends = new HashMap<>();
	public DsExportDto(){
		
	}
	public DsExportDto(StLookupDto idDto){
		this.key = idDto;
	}
	public StLookupDto getKey() {
		return key;
	}
	public void setKey(StLookupDto key) {
		this.key = key;
	}
	public Map<String, List<StLookupDto>> getDepends() {
		return depends;
	}
	public void setDepends(Map<String, List<StLookupDto>> depends) {
		this.depends = depends;
	}
	
	
}
