/*
 * A named, Java-serializable list of DsEntry values.
 */
package com.zaldator.core.share.datashare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DsEntryList implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key ;
	/**
	 * Stays null until addValue or setValues is called, so getValues may return null. dsEntryToDto
	 * checks for this.
	 */
	private List<DsEntry> values ;
	
	
	public String getKey() {
		return key;
	}


	public void setKey(String key) {
		this.key = key;
	}
	/**
	 * Creates the list on first use and keeps duplicates.
	 */
	public void addValue(DsEntry ds){
		if(values==null){
			values = new ArrayList<>();
		}
		values.add(ds);
	}

	public List<DsEntry> getValues() {
		return values;
	}

	public void setValues(List<DsEntry> values) {
		this.values = values;
	}
	
	
}
