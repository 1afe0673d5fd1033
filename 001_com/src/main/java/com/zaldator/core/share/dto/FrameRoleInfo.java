/*
 * Serializable holder for a list of BeLookupDto entries and a list of StLookupDto role entries.
 * Both lists start empty, so the getters return a list unless a setter was given null. The setters
 * keep the list passed in, not a copy.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.searchdto.BeLookupDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FrameRoleInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<BeLookupDto> beList = new ArrayList<>();
	private List<StLookupDto> roleList = new ArrayList<>();

	public FrameRoleInfo() {
		super();
	}

	public List<BeLookupDto> getBeList() {
		return beList;
	}

	public void setBeList(List<BeLookupDto> beList) {
		this.beList = beList;
	}

	public List<StLookupDto> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<StLookupDto> roleList) {
		this.roleList = roleList;
	}

}
