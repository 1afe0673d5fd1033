/*
 * Holds the header of one data share: a numeric beId, a code, a date string and several
 * identifying strings, plus mainInfo, a map from a string key to a DsBaseDto. The header fields
 * pass through fastjson, while mainInfo does not and has to be carried some other way.
 */
package com.zaldator.core.share.datashare;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

public class DataShareDto {
	private long beId;
	/**
	 * code and dateStr start as empty strings, so their getters never return null until a caller
	 * sets null. The other String fields start as null.
	 */
	private String code="";
	private String dateStr="";
	private String jbossIp;
	private String jbossId;
	private String cawId;
	private String cawVer;
	private String userAcc;

	/**
	 * fastjson neither writes nor reads mainInfo, so a JSON round trip leaves the freshly created
	 * empty HashMap in place.
	 */
	@JSONField(serialize = false,deserialize = false)
	private Map<String,DsBaseDto> mainInfo = new HashMap<>();

	public long getBeId() {
		return beId;
	}

	public void setBeId(long beId) {
		this.beId = beId;
	}

	/**
	 * Returns the live map, so callers add or remove entries in it directly.
	 */
	public Map<String, DsBaseDto> getMainInfo() {
		return mainInfo;
	}

	public void setMainInfo(Map<String, DsBaseDto> mainInfo) {
		this.mainInfo = mainInfo;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getJbossIp() {
		return jbossIp;
	}

	public void setJbossIp(String jbossIp) {
		this.jbossIp = jbossIp;
	}

	public String getJbossId() {
		return jbossId;
	}

	public void setJbossId(String jbossId) {
		this.jbossId = jbossId;
	}

	public String getCawId() {
		return cawId;
	}

	public void setCawId(String cawId) {
		this.cawId = cawId;
	}

	public String getCawVer() {
		return cawVer;
	}

	public void setCawVer(String cawVer) {
		this.cawVer = cawVer;
	}

	public String getUserAcc() {
		return userAcc;
	}

	public void setUserAcc(String userAcc) {
		this.userAcc = userAcc;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
