package com.zaldator.core.share.schevent;

/**
 * One header of a SchUDFHeaderRow.
 */
public class SchUDFHeader {

	public SchUDFHeader() {}

}
