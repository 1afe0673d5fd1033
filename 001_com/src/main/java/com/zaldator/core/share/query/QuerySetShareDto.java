/*
 * DsBaseDto subtype whose getModuleType always returns "qQuerySet".
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.datashare.DsBaseDto;

public class QuerySetShareDto extends DsBaseDto {
	@Override
	public String getModuleType() {
		return "qQuerySet";
	}
}
