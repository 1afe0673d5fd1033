/*
 * A user-defined variable formula: the constructor sets formula type 2, and getJsFn wraps the
 * converted script in a JavaScript function with no arguments.
 */
package com.zaldator.core.share.entities;

import com.zaldator.core.share.udf.FormulaLib;

import java.io.Serializable;

public class UdfVar extends UdfFormula implements Serializable {
	private static final long serialVersionUID = 7943891389770836513L;

	public UdfVar() {
		setFormulaType(2);
	}

	@Override
	public String getJsFn() {
		return "function(){" + FormulaLib.formulaToJS(getScript()) + "}";
	}
}
