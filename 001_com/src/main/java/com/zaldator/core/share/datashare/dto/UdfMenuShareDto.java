package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

/**
 * Describes shared data of module type "udfMenu" and answers false to both the modify-code and
 * modify-description checks.
 */
public class UdfMenuShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "udfMenu";
	}

	@Override
	public boolean isAllowModifyCode() {
		return false;
	}

	@Override
	public boolean isAllowModifyDesc() {
		return false;
	}
}
