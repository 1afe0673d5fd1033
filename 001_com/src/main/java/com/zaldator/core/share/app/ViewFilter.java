package com.zaldator.core.share.app;

import java.io.Serializable;

/**
 * view filter for test extension
 */
public interface ViewFilter extends Serializable {
	
	/**
	 * this is the func to check high level extension is include the extension
	 */
	public boolean isViewIncluded(ViewExtension extension, ViewType type, String code);

}
