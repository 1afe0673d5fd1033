/*
 * Adds a printException flag, true by default, to the base parameter; read passes it into its
 * MacQuery.
 */
package com.zaldator.core.ejb.eao.curd;

public class StCurdParam extends BaseCurdParam {

	private boolean printException = true;

	public boolean isPrintException() {
		return this.printException;
	}

	public void setPrintException(final boolean printException) {
		this.printException = printException;
	}

}
