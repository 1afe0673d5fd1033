/*
 * Identifies shared records as the "ebiUdfFormula" module type and reports that neither their code
 * nor their description may be modified.
 */
package com.zaldator.core.share.ebi.shareDto;

import com.zaldator.core.share.datashare.DsBaseDto;

public class EbiUdfFormulaShareDto extends DsBaseDto {
  @Override
  public String getModuleType() {
    return "ebiUdfFormula";
  }

  @Override
  public boolean isAllowModifyCode() {
    return false;
  }

  @Override
  public boolean isAllowModifyDesc() {
    return false;
  }
}
