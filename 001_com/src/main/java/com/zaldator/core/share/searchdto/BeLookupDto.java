/*
 * Extends StLookupDto with a serializable iconCode field that starts as an empty string rather
 * than null.
 */
package com.zaldator.core.share.searchdto;

import com.zaldator.core.share.meta.search.StLookupDto;

public class BeLookupDto extends StLookupDto {
	
	private static final long serialVersionUID = 1L;
	
	private String iconCode = "";

	public String getIconCode() {
	  return iconCode;
	}

	public void setIconCode(String iconCode) {
	  this.iconCode = iconCode;
	}
}
