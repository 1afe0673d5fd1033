/*
 * Three-value enum with no fields or methods.
 */
package com.zaldator.core.share.dataTran;

public enum GenComboMode {
	
	NoCombo,
	
	NoLookupCombo,
	
	AllCombo;

}
