/*
 * Identifies shared records of this kind as the "ebiMap" module type.
 */
package com.zaldator.core.share.ebi.shareDto;

import com.zaldator.core.share.datashare.DsBaseDto;

public class EbiMapShareDto extends DsBaseDto {
  @Override
  public String getModuleType() {
    return "ebiMap";
  }
}
