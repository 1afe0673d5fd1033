/*
 * Holds the role and field-group lookup lists loaded for display. Both start empty, so readers
 * need no null check unless a setter passes null.
 */
package com.zaldator.core.share.dataobject.dto;

import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.ArrayList;
import java.util.List;

/**
 * FieldGroupRightSetting, load display info
 */
public class FgRightSettingExportDto {
	
	// field group loadData
	private List<StLookupDto> roleList = new ArrayList<StLookupDto>();
	private List<StLookupDto> fieldGroupList = new ArrayList<StLookupDto>();


	// simple method
	public List<StLookupDto> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<StLookupDto> roleList) {
		this.roleList = roleList;
	}

	public List<StLookupDto> getFieldGroupList() {
		return fieldGroupList;
	}

	public void setFieldGroupList(List<StLookupDto> fieldGroupList) {
		this.fieldGroupList = fieldGroupList;
	}

	
	
}
