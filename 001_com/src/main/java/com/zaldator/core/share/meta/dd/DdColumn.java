/*
 * Holds one column's settings as mutable properties with defaults, plus a lazily created string
 * parameter map, and maps the column's type string to a Java class. It implements Serializable, so
 * all these fields make up its serialized form.
 */
package com.zaldator.core.share.meta.dd;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DdColumn implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay compatible until it changes.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * String settings default to empty text, so getters return "" until set. The exceptions are
	 * originalPattern and i18nSrc, which start null.
	 */
	private String name = "";
	private String type = "";
	private String mess = "";
	private int length = 0;
	/**
	 * Defaults to 0, like length.
	 */
	private int decimal;
	private String defValue = "";
	private boolean identity = false;
	private boolean allowNull = false;
	private String defPattern = "";
	private String originalPattern = null;
	private boolean required = false;
	private boolean i18nField = false;
	private String i18nSrc;
	/**
	 * dataImport, dataExport, checkLookupVal, genRuleDate and dataEasy default to true. The other
	 * flags default to false.
	 */
	private boolean dataImport = true;
	private boolean dataExport = true;
	private boolean batchUpdate = false;
	private boolean skipLookup = false;
	private boolean skipAccess = false;
	private boolean checkLookupVal = true;
	private boolean extLookupCheck = false;

	private boolean buildin = false;
	private boolean recordInfo = false;

	private boolean udf = false;
	private boolean genRuleDate = true;
	private boolean sys = false;
	private String udfUpdate = "";

	private String dataDupCheck = "";

	private String requiredFieldCheck = "";

	private String wsMess = "";

	private boolean skipFLR = false;

	private boolean dataEasy = true;
	private boolean lookupCurrentModule = false;
	private boolean skipCombDefault = false;

	private String multiLookup = "";
	private String skipMultiLookupValue = "";
	/**
	 * Starts empty and is kept apart from skipMultiLookupValue; nothing here keeps the two in
	 * step.
	 */
	private Set<String> skipMultiLookupSet = new HashSet<>();

	/**
	 * Stays null until the first addParam call with a non-blank key.
	 */
	private Map<String, String> param = null;

	/**
	 * All four check flags default to true.
	 */
	private boolean checkApv = true;
	private boolean checkLocked = true;
	private boolean checkAccess = true;
	private boolean checkExpired = true;

	private boolean isCode;

	public DdColumn() {
		//public no arg constructor
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Matches the exact, case-sensitive type text. For example, "bigint" gives Long, while
	 * "BIGINT" or any unlisted name falls to String.
	 */
	public Class<?> getJavaType() {
		if(type!=null) {
			String s = type.toString();
			switch(s) {
			case "int":
				return Integer.class;
			case "int_unsigned": case "bigint":
				return Long.class;
			case "decimal": case "numeric":
				return BigDecimal.class;
			case "date": case "datetime":
				return Date.class;
			case "bit":
				return Boolean.class;
			default:
				return String.class;
			}
		} else {
			// A null type is also treated as String.
			return String.class; //default as String
		}
	}

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getDecimal() {
		return decimal;
	}

	public void setDecimal(int decimal) {
		this.decimal = decimal;
	}

	public String getDefValue() {
		return defValue;
	}

	public void setDefValue(String def) {
		this.defValue = def;
	}

	public boolean isIdentity() {
		return identity;
	}

	public void setIdentity(boolean identity) {
		this.identity = identity;
	}

	public boolean isAllowNull() {
		return allowNull;
	}

	public void setAllowNull(boolean allowNull) {
		this.allowNull = allowNull;
	}

	public String getDefPattern() {
		return defPattern;
	}

	public void setDefPattern(String format) {
		this.defPattern = format;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isI18nField() {
		return i18nField;
	}

	public void setI18nField(boolean i18nField) {
		this.i18nField = i18nField;
	}

	public boolean isDataImport() { return dataImport; }

	public void setDataImport(boolean dataImport) { this.dataImport = dataImport; }

	public boolean isDataExport() {
		return dataExport;
	}

	public void setDataExport(boolean dataExport) {
		this.dataExport = dataExport;
	}

	public boolean isBatchUpdate() {
		return batchUpdate;
	}

	public void setBatchUpdate(boolean batchUpdate) {
		this.batchUpdate = batchUpdate;
	}

	public String getI18nSrc() {
		return i18nSrc;
	}

	public void setI18nSrc(String i18nSrc) {
		this.i18nSrc = i18nSrc;
	}

	public boolean isSkipLookup() {
		return skipLookup;
	}

	public void setSkipLookup(boolean skipLookup) {
		this.skipLookup = skipLookup;
	}

	public boolean isUdf() {
		return udf;
	}

	public void setUdf(boolean udf) {
		this.udf = udf;
	}

	public boolean isCheckLookupVal() {
		return checkLookupVal;
	}

	public void setCheckLookupVal(boolean checkLookupVal) {
		this.checkLookupVal = checkLookupVal;
	}

	public boolean isBuildin() {
		return buildin;
	}

	public void setBuildin(boolean buildin) {
		this.buildin = buildin;
	}

	public boolean isSkipAccess() {
		return skipAccess;
	}

	public void setSkipAccess(boolean skipAccess) {
		this.skipAccess = skipAccess;
	}

	public boolean isGenRuleDate() { return genRuleDate; }

	public void setGenRuleDate(boolean genRuleDate) { this.genRuleDate = genRuleDate; }

	public boolean isSys() { return sys; }

	public void setSys(boolean sys) { this.sys = sys; }

	/**
	 * Returns null when no parameter was ever added or the key is null or blank. The lookup uses
	 * the key untrimmed, so " a" and "a" are distinct.
	 */
	public String getParam(String key) {
		if(this.param == null) {
			return null;
		}

		if(key == null || key.trim().isEmpty()) {
			return null;
		}

		return this.param.get(key);
	}

	public void addParam(String key, String value) {
		// Null or blank keys are ignored; values, including null, are stored as given.
		if(key == null || key.trim().isEmpty()) {
			return;
		}

		if(this.param == null) {
			// Created on the first valid add, so getParam must handle the null map.
			this.param = new HashMap<>();
		}

		this.param.put(key, value);
	}

	public String getUdfUpdate() {
		return udfUpdate;
	}

	public void setUdfUpdate(String udfUpdate) {
		this.udfUpdate = udfUpdate;
	}

	public String getDataDupCheck() {
		return dataDupCheck;
	}

	public void setDataDupCheck(String dataDupCheck) {
		this.dataDupCheck = dataDupCheck;
	}

	public String getWsMess() {
		return wsMess;
	}

	public void setWsMess(String wsMess) {
		this.wsMess = wsMess;
	}

	public boolean isSkipFLR() {
		return skipFLR;
	}
	public void setSkipFLR(boolean skipFLR) {
		this.skipFLR = skipFLR;
	}

	public boolean isRecordInfo() {
		return recordInfo;
	}

	public void setRecordInfo(boolean recordInfo) {
		this.recordInfo = recordInfo;
	}

	public boolean isDataEasy() {
		return dataEasy;
	}

	public void setDataEasy(boolean dataEasy) {
		this.dataEasy = dataEasy;
	}

	public boolean isLookupCurrentModule() {
		return lookupCurrentModule;
	}

	public void setLookupCurrentModule(boolean lookupCurrentModule) {
		this.lookupCurrentModule = lookupCurrentModule;
	}

	public String getRequiredFieldCheck() {
		return requiredFieldCheck;
	}

	public void setRequiredFieldCheck(String requiredFieldCheck) {
		this.requiredFieldCheck = requiredFieldCheck;
	}

	public boolean isSkipCombDefault() {
		return skipCombDefault;
	}

	public void setSkipCombDefault(boolean skipCombDefault) {
		this.skipCombDefault = skipCombDefault;
	}

	public String getMultiLookup() {
		return multiLookup;
	}

	public void setMultiLookup(String multiLookup) {
		this.multiLookup = multiLookup;
	}

	public String getSkipMultiLookupValue() {
		return skipMultiLookupValue;
	}

	public void setSkipMultiLookupValue(String skipMultiLookupValue) {
		this.skipMultiLookupValue = skipMultiLookupValue;
	}

	/**
	 * Returns the live set, so changes by callers show up here.
	 */
	public Set<String> getSkipMultiLookupSet() {
		return skipMultiLookupSet;
	}

	/**
	 * Stores the given reference; a null here makes the getter return null.
	 */
	public void setSkipMultiLookupSet(Set<String> skipMultiLookupSet) {
		this.skipMultiLookupSet = skipMultiLookupSet;
	}

	public String getOriginalPattern() {
		return originalPattern;
	}

	public void setOriginalPattern(String originalPattern) {
		this.originalPattern = originalPattern;
	}

	public boolean isCheckApv() { return checkApv; }

	public void setCheckApv(boolean checkApv) { this.checkApv = checkApv; }

	public boolean isCheckLocked() { return checkLocked; }

	public void setCheckLocked(boolean checkLocked) { this.checkLocked = checkLocked; }

	public boolean isCheckAccess() { return checkAccess; }

	public void setCheckAccess(boolean checkAccess) { this.checkAccess = checkAccess; }

	public boolean isCheckExpired() { return checkExpired; }

	public void setCheckExpired(boolean checkExpired) { this.checkExpired = checkExpired; }

	public boolean isExtLookupCheck() {
		return extLookupCheck;
	}

	public void setExtLookupCheck(boolean extLookupCheck) {
		this.extLookupCheck = extLookupCheck;
	}

	/**
	 * The getter reads the isCode field; its setter is named setCode.
	 */
	public boolean isCode() { return isCode; }

	public void setCode(boolean code) { isCode = code; }
}
