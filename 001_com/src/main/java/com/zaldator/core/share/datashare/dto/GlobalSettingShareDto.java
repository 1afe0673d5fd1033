/*
 * Describes shared data of module type "globalSetting" and answers false to both the modify-code
 * and modify-description checks.
 */
package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

public class GlobalSettingShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "globalSetting";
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
