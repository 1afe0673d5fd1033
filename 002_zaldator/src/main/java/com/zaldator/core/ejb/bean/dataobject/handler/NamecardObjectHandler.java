/*
 * Configures the namecard data object handler: its name, menu and module codes, and message key.
 * The st key is not treated as unique, and st searches are skipped unless they support name cards.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.core.share.meta.search.StSearchInfo;

public class NamecardObjectHandler extends StKeyObjectHandler {

	@Override
	public String getName() {
		return "namecard";
	}

	public String getMenuCode() {
		return "namecard";
	}

	@Override
	public String getModuleName() {
		return "namecard";
	}
	
	@Override
	public String getMess() {
		return "core.namecard";
	}

	@Override
	protected boolean stKeyIsUQ() {
		return false;
	}
	
	@Override
	protected boolean skipStSearch(StSearchInfo stSearchInfo) {
		return !stSearchInfo.isNameCardSupport();
	}
}
