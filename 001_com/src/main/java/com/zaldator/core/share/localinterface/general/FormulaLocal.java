/*
 * Empty interface that declares no methods.
 */
package com.zaldator.core.share.localinterface.general;

public interface FormulaLocal {
}
