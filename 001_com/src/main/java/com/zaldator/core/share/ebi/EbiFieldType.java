/*
 * Maps stored field-type strings to these three constants; getEbiFieldType matches exact,
 * case-sensitive text and falls back to system for null or unknown input.
 */
package com.zaldator.core.share.ebi;

public enum EbiFieldType {
	system("system"),
	udf("udf"),
	udfFormula("udfFormula");
	
	private String fieldType = "system";
	
	EbiFieldType(String type) {
		this.fieldType = type;
	}
	
	public String getFieldType() {
		return fieldType;
	}
	
	public static EbiFieldType getEbiFieldType(String type) {
		if (system.getFieldType().equals(type)) {
			return system;
		} else if (udf.getFieldType().equals(type)) {
			return udf;
		} else if (udfFormula.getFieldType().equals(type)) {
			return udfFormula;
		} else {
			return system;
		}
	}
	
}
