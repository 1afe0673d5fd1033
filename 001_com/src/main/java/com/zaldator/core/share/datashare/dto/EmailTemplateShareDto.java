/*
 * Describes shared data of module type "emailFormat". It overrides nothing else, so both modify
 * checks keep the base class answers.
 */
package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

public class EmailTemplateShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "emailFormat";
	}
}
