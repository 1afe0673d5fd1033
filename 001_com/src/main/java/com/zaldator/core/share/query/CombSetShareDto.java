/*
 * DsBaseDto subtype whose getModuleType always returns "qCombSet".
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.datashare.DsBaseDto;

public class CombSetShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "qCombSet";
	}
}
