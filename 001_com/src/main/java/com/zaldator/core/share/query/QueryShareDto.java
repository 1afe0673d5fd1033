/*
 * DsBaseDto subtype whose getModuleType always returns "qQuery".
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.datashare.DsBaseDto;

public class QueryShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "qQuery";
	}
}
