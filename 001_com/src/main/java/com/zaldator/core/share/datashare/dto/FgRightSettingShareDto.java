/*
 * Describes shared data of module type "fgRightSetting" and answers false to both the modify-code
 * and modify-description checks.
 */
package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

public class FgRightSettingShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "fgRightSetting";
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
