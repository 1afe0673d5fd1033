/*
 * A ViewFilter that includes a view only when its menu code is exactly "role" or "user", ignoring
 * the extension and the type. A null menuCode throws NullPointerException.
 */
package com.zaldator.test;

import com.zaldator.core.share.app.ViewExtension;
import com.zaldator.core.share.app.ViewFilter;
import com.zaldator.core.share.app.ViewType;

public class TestFilter implements ViewFilter {
	@Override
	public boolean isViewIncluded(ViewExtension extension, ViewType type, String menuCode) {
		if (menuCode.equals("role") || menuCode.equals("user")) {
			return true;
		}
		return false;
	}
}
