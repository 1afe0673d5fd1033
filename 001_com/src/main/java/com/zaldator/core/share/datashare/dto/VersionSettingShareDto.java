package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

/**
 * Describes shared data of module type "versionSetting" and answers false to both the modify-code
 * and modify-description checks.
 */
public class VersionSettingShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "versionSetting";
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
