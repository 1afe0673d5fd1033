/*
 * Describes shared data of module type "printFormat". It overrides nothing else, so both modify
 * checks keep the base class answers.
 */
package com.zaldator.core.share.datashare.dto;

import com.zaldator.core.share.datashare.DsBaseDto;

public class PrintFormatShareDto extends DsBaseDto {
   @Override
   public String getModuleType() {
      return "printFormat";
   }
}
