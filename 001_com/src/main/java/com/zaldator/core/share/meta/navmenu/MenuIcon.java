/*
 * A menu icon type with no state or behaviour of its own; each constructor passes its arguments
 * straight to IconInfo.
 */
package com.zaldator.core.share.meta.navmenu;

import com.zaldator.core.share.meta.IconInfo;

public class MenuIcon extends IconInfo {

	private static final long serialVersionUID = -5778105493485965452L;

	public MenuIcon() {
		super();
	}

	public MenuIcon(String name, String url) {
		super(name, url);
	}

	public MenuIcon(String name) {
		super(name);
	}

}
