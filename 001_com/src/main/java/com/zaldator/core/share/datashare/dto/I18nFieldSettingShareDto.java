/*
 * Describes shared data of module type "i18nFieldSetting" and answers false to both the
 * modify-code and modify-description checks.
 */
package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

public class I18nFieldSettingShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "i18nFieldSetting";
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
