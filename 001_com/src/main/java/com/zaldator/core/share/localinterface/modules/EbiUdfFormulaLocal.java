/*
 * Declares a formula lookup by code, with an overload that also takes a long dsId.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;

public interface EbiUdfFormulaLocal {

  SqlTable getEbiUdfFormula(String formulaCode);

  SqlTable getEbiUdfFormula(long dsId, String formulaCode);
}
