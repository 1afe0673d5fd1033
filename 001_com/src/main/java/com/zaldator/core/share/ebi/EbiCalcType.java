/*
 * Lists the aggregate calculations under the string names used in configuration and maps such a
 * name back to its constant.
 */
package com.zaldator.core.share.ebi;

public enum EbiCalcType {
	COUNT("Count"), MAX("Max"), MIN("Min"), SUM("Sum"), AVG("Avg"),
	FIRST("First"), LAST("Last");
	
	private String value;
	
	private EbiCalcType(String name){
		this.value = name;
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * Matches names exactly and case-sensitively; unknown or null input returns null.
	 */
	public static EbiCalcType getBiCalcType(String myValue){
		for (EbiCalcType type : EbiCalcType.values()) {
			if(type.getValue().equals(myValue)){
				return type;
			}
		}
		return null;
	}
}
