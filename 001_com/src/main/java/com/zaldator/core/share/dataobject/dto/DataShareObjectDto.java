/*
 * Holds the data for one export or import run: the beId and code it ran with, descriptive export
 * info, and mainInfo, which maps each data-object name to its DTO. mainInfo is a LinkedHashMap, so
 * iterating it follows the order in which objects were added. It is excluded from fastjson by
 * annotation, so the per-object DTOs are not serialized with this object.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataShareObjectDto {
	// ---------------------- export ----------------------
	//------- export para -------
	private long beId;
	/**
	 * code and dateStr start as empty strings, while the remaining info strings start as null
	 * until set.
	 */
	private String code = "";
	
	//------- export info -------
	private String dateStr = "";
    // jbossIp
	private String jbossIp;
	// jbossId
	private String jbossId;
	// cawId
	private String cawId;
	// cawVersion
	private String cawVer;
	// user account
	private String userAcc;

	/**
	 * use LinkedHashMap, in order to keep insertion order
	 */
	@JSONField(serialize=false, deserialize=false)
	private Map<String, DataObjectBaseDto> mainInfo = new LinkedHashMap<String, DataObjectBaseDto>();
	
	// ---------------------- simple method ----------------------------
	public long getBeId() {
		return beId;
	}

	public void setBeId(long beId) {
		this.beId = beId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public Map<String, DataObjectBaseDto> getMainInfo() {
		return mainInfo;
	}

	/**
	 * The map passed in replaces the ordered default, so insertion order holds only if the caller
	 * also passes an ordered map such as a LinkedHashMap.
	 */
	public void setMainInfo(Map<String, DataObjectBaseDto> mainInfo) {
		this.mainInfo = mainInfo;
	}
	
}
