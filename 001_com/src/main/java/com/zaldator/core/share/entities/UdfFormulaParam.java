package com.zaldator.core.share.entities;

import java.io.Serializable;

/**
 * Row of the footer table udfformulaparam of a UdfFn.
 */
public class UdfFormulaParam implements Serializable {
	private static final long serialVersionUID = 1L;
}
