/*
 * Event subtype that carries a group label, a group id and a name-card type. It has no
 * SchEventConfig, so its type and handler stay null unless set, and its JSON hooks store nothing,
 * with saveJsonData returning null.
 */
package com.zaldator.core.share.schevent;

import com.alibaba.fastjson.JSONObject;

public class ModuleEvent extends SchEvent {
	private static final long serialVersionUID = 1L;
	private String group;
	private long gpId;
	private String nameCardType;

	public String getNameCardType() {
		return nameCardType;
	}

	public void setNameCardType(String nameCardType) {
		this.nameCardType = nameCardType;
	}

	@Override
	public void restoreJsonData(String jsonData) {
		
	}

	@Override
	public String saveJsonData() {
		return null;
	}

	@Override
	public void outputJsonData(JSONObject targetJSON) {
		
	}

	/**
	 * Returns whatever setNameCardType stored, which is null until it is called.
	 */
	@Override
	public String getNameCardStSearchName() {
		return nameCardType;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public long getGpId() {
		return gpId;
	}

	public void setGpId(long gpId) {
		this.gpId = gpId;
	}
}
