/*
 * Holds a saved template: code, description, active flag, creator and modifier ids, menu code,
 * beId, the templateInfo string, and role and user id lists. Setting templateInfo also raises
 * infoChange, a flag that the fastjson annotation keeps out of JSON in both directions.
 */
package com.zaldator.core.share.dto.template;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TemplateDto implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Fixed string constants that nothing in this class reads.
	 */
	public static final String DtoKey = "com.zaldator.template.templateDto";
	public static final String SaveKey = "com.zaldator.template.saveTemplate";
	private long id;
	private String tpCode = "";
	private String tpDesc = "";
	private boolean inactive;
	private Date lastModifyDate;
	private long createUid;
	private String menuCode = "";
	private long beId;
	private String templateInfo;
	/**
	 * Skipped by fastjson on both output and input, but still an ordinary field for Java
	 * serialization.
	 */
	@JSONField(serialize = false, deserialize = false)
	private boolean infoChange = false;
	/**
	 * Both lists start empty, but their setters accept null and store it as given.
	 */
	private ArrayList<Long> roleList= new ArrayList<Long>();
	private ArrayList<Long> userList= new ArrayList<Long>();
	private String overwriteValSetup ="";
	private boolean resetDateFields = true;

	private long lastModifyUid;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTpCode() {
		return tpCode;
	}
	public void setTpCode(String tpCode) {
		this.tpCode = tpCode;
	}
	public String getTpDesc() {
		return tpDesc;
	}
	public void setTpDesc(String tpDesc) {
		this.tpDesc = tpDesc;
	}
	public boolean isInactive() {
		return inactive;
	}
	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}
	public Date getLastModifyDate() {
		return lastModifyDate;
	}
	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public long getCreateUid() {
		return createUid;
	}
	public void setCreateUid(long createUid) {
		this.createUid = createUid;
	}
	public String getMenuCode() {
		return menuCode;
	}
	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}
	public long getBeId() {
		return beId;
	}
	public void setBeId(long beId) {
		this.beId = beId;
	}
	public String getTemplateInfo() {
		return templateInfo;
	}
	/**
	 * Sets infoChange even when the new value equals the old one or is null, so the flag means the
	 * setter was called, not that the text differs. setInfoChange can clear it afterwards.
	 */
	public void setTemplateInfo(String templateInfo) {
		this.infoChange = true;
		this.templateInfo = templateInfo;
	}
	
	public ArrayList<Long> getRoleList() {
		return roleList;
	}
	public void setRoleList(ArrayList<Long> roleList) {
		this.roleList = roleList;
	}
	public ArrayList<Long> getUserList() {
		return userList;
	}
	public void setUserList(ArrayList<Long> userList) {
		this.userList = userList;
	}
	public boolean isInfoChange() {
		return infoChange;
	}
	public void setInfoChange(boolean infoChange) {
		this.infoChange = infoChange;
	}
	public String getOverwriteValSetup() {
		return overwriteValSetup;
	}
	public void setOverwriteValSetup(String overwriteValSetup) {
		this.overwriteValSetup = overwriteValSetup;
	}
	public boolean isResetDateFields() {
		return resetDateFields;
	}
	public void setResetDateFields(boolean resetDateFields) {
		this.resetDateFields = resetDateFields;
	}

	public long getLastModifyUid() {
		return lastModifyUid;
	}

	public void setLastModifyUid(long lastModifyUid) {
		this.lastModifyUid = lastModifyUid;
	}
}
