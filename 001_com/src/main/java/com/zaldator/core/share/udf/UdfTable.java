/*
 * Serializable holder for a user-defined table's id, revision, code, component type, message and
 * face option. Fields start at id 0, revision 1 and empty strings, so getters return null only if
 * a setter stored null.
 */
package com.zaldator.core.share.udf;

import java.io.Serializable;

public class UdfTable implements Serializable {
	private static final long serialVersionUID = 7943891389770836513L;

	private long id = 0;
	private int irev = 1;

	private String code = "";
	private String cpnType = "";
	private String tablemess = "";
	private String faceOption = "";

	/**
	 * Transient, so this flag is not serialized and reads false after deserialization.
	 */
	private transient boolean updated = false;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCpnType() {
		return cpnType;
	}

	public void setCpnType(String cpnType) {
		this.cpnType = cpnType;
	}

	public String getTablemess() {
		return tablemess;
	}

	public void setTablemess(String tablemess) {
		this.tablemess = tablemess;
	}

	public String getFaceOption() {
		return faceOption;
	}

	public void setFaceOption(String faceOption) {
		this.faceOption = faceOption;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIrev() {
		return irev;
	}

	public void setIrev(int irev) {
		this.irev = irev;
	}

	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean updated) {
		this.updated = updated;
	}
}
