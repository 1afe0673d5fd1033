/*
 * Describes shared data of module type "autoGenCode" and answers false to both modify checks. It
 * also carries a map from string keys to lists of lookup DTOs.
 */
package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoGenCodeShareDto extends DsBaseDto {

	/**
	 * Starts as an empty HashMap, so the getter returns null only after setConditionDtoMap is
	 * given null.
	 */
	private Map<String, List<StLookupDto>> conditionDtoMap = new HashMap<>();

	@Override
	public String getModuleType() {
		return "autoGenCode";
	}

	@Override
	public boolean isAllowModifyCode() {
		return false;
	}

	@Override
	public boolean isAllowModifyDesc() {
		return false;
	}

	public Map<String, List<StLookupDto>> getConditionDtoMap() {
		return conditionDtoMap;
	}

	public void setConditionDtoMap(Map<String, List<StLookupDto>> conditionDtoMap) {
		this.conditionDtoMap = conditionDtoMap;
	}
}
