/*
 * A Java-serializable node holding a key and a single value, plus optional lists of entries, named
 * entry lists and byte infos. DsBaseDto writes its entities here through addEntryList and reads
 * them back through getMapValues.
 */
package com.zaldator.core.share.datashare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DsEntryObject implements Serializable{

	private static final long serialVersionUID = 1L;
	private String key ; 
	private String value; 
	/**
	 * All three lists start as null. Readers must null-check them unless an add method or setter
	 * has run.
	 */
	private List<DsEntry> values ;
	private List<DsEntryList> mapValues ;
	/**
	 * Unlike the other lists, this one has no add method and can only be set whole.
	 */
	private List<DsEntryByte> byteInfos ;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public List<DsEntry> getValues() {
		return values;
	}
	public void setValues(List<DsEntry> values) {
		this.values = values;
	}
	public void addValues(DsEntry value) {
		if(this.values==null){
			this.values = new ArrayList<>();
		}
		this.values.add(value);
	}
	public List<DsEntryByte> getByteInfos() {
		return byteInfos;
	}
	public void setByteInfos(List<DsEntryByte> byteInfos) {
		this.byteInfos = byteInfos;
	}
	/**
	 * Creates mapValues on first use, so an object with no lists added keeps getMapValues
	 * returning null.
	 */
	public void addEntryList(DsEntryList el) {
		if(this.mapValues==null){
			this.mapValues = new ArrayList<>();
		}
		this.mapValues.add(el);
	}
	public List<DsEntryList> getMapValues() {
		return mapValues;
	}
	public void setMapValues(List<DsEntryList> mapValues) {
		this.mapValues = mapValues;
	}
	
	
	
}
