package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

/**
 * Describes shared data of module type "udfVar" and answers false only to the modify-code check.
 */
public class UdfVarShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "udfVar";
	}

	@Override
	public boolean isAllowModifyCode() {
		return false;
	}
}
