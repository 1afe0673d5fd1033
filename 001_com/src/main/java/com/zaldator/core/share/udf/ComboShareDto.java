/*
 * A share DTO whose module type is always comboData.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.share.datashare.DsBaseDto;

public class ComboShareDto extends DsBaseDto {

    @Override
    public String getModuleType() {
        return "comboData";
    }
}
