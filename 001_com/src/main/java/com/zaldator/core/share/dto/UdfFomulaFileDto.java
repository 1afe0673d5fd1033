/*
 * Holds one formula source string, starting empty rather than null.
 */
package com.zaldator.core.share.dto;

public class UdfFomulaFileDto {

	private String udfFormulaSrc = "";

	public String getUdfFormulaSrc() {
		return udfFormulaSrc;
	}

	public void setUdfFormulaSrc(String udfFormulaSrc) {
		this.udfFormulaSrc = udfFormulaSrc;
	}
}
