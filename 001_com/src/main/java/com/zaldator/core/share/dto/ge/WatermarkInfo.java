/*
 * Serializable bean describing one entry with a key, a language key, a message, image codes, a
 * system image path, an expiry flag and an integer priority. It only stores these values and does
 * no ordering or expiry checks itself.
 */
package com.zaldator.core.share.dto.ge;

import java.io.Serializable;

public class WatermarkInfo implements Serializable {
	private static final long serialVersionUID = -636651642511407276L;

	private String key;

	private String mess;

	private String imgCode;

	private String sysImgCode;

	/**
	 * Defaults to an empty string, as langKey does, so a bean built with the no-arg constructor
	 * never returns null for either field.
	 */
	private String sysImgPath = "";

	private boolean expired = false;

	private int priority;

	private String langKey = "";

	public WatermarkInfo() {
		super();
	}

	/**
	 * Sets five of the fields. imgCode and sysImgCode stay null and expired stays false, and a
	 * null argument replaces the empty-string default.
	 */
	public WatermarkInfo(String key, String langKey, String mess, String sysImgPath, int priority) {
		super();
		this.key = key;
		this.langKey = langKey;
		this.mess = mess;
		this.sysImgPath = sysImgPath;
		this.priority = priority;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getImgCode() {
		return imgCode;
	}

	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}

	public String getSysImgCode() {
		return sysImgCode;
	}

	public void setSysImgCode(String sysImgCode) {
		this.sysImgCode = sysImgCode;
	}

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	public String getSysImgPath() {
		return sysImgPath;
	}

	public void setSysImgPath(String sysImgPath) {
		this.sysImgPath = sysImgPath;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getLangKey() {
		return langKey;
	}

	public void setLangKey(String langKey) {
		this.langKey = langKey;
	}
}
