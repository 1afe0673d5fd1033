/*
 * Data-share settings whose module type is the fixed synchronousData string.
 */
package com.zaldator.core.share.sync;

import com.zaldator.core.share.datashare.DsBaseDto;

public class SyncDataShareDto extends DsBaseDto {

  @Override
  public String getModuleType() {
    return "synchronousData";
  }
}
