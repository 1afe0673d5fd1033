/*
 * A serializable bean that records the sync or share status of one module. It holds the module's
 * id and name, when and by whom it was last modified, and a set of boolean flags. It also holds a
 * list of FmUsedStruInfo entries. The class has no logic of its own: every field is read and
 * written only through its getter and setter.
 */
package com.zaldator.core.share.sync.ss;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FmDataStatus implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private long id;

	private String moduleName;

	/**
	 * All boolean flags start false. The id, modifyUser and beId fields start at 0, and modifyDate
	 * starts as null until a setter runs.
	 */
	private boolean separate = false;

	private Date modifyDate;

	private long modifyUser;

	private boolean withData = false; // if is current has data

	/**
	 * Starts as an empty list, so getShareInfos returns a non-null list until setShareInfos
	 * replaces it.
	 */
	private List<FmUsedStruInfo> shareInfos = new ArrayList<>();

	private boolean withDupCode = false;

	private boolean allowModify = false;

	private boolean allDataInOneBe = false;

	private long beId;

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(final String moduleName) {
		this.moduleName = moduleName;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(final Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public long getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(final long modifyUser) {
		this.modifyUser = modifyUser;
	}

	public boolean isWithData() {
		return withData;
	}

	public void setWithData(final boolean withData) {
		this.withData = withData;
	}

	public boolean isSeparate() {
		return separate;
	}

	public void setSeparate(final boolean separate) {
		this.separate = separate;
	}

	public long getId() {
		return id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public boolean isAllowModify() {
		return allowModify;
	}

	public void setAllowModify(final boolean allowModify) {
		this.allowModify = allowModify;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing entries changes this object
	 * directly.
	 */
	public List<FmUsedStruInfo> getShareInfos() {
		return shareInfos;
	}

	/**
	 * Stores the caller's list reference as is, so the caller's later changes to that list show up
	 * here.
	 */
	public void setShareInfos(final List<FmUsedStruInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}

	public boolean isWithDupCode() {
		return withDupCode;
	}

	public void setWithDupCode(final boolean withDupCode) {
		this.withDupCode = withDupCode;
	}

	public boolean isAllDataInOneBe() {
		return allDataInOneBe;
	}

	public void setAllDataInOneBe(final boolean allDataInOneBe) {
		this.allDataInOneBe = allDataInOneBe;
	}

	public long getBeId() {
		return beId;
	}

	public void setBeId(final long beId) {
		this.beId = beId;
	}

}
