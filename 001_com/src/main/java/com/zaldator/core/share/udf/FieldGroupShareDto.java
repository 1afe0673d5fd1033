/*
 * A share DTO whose module type is always fieldGroup.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.share.datashare.DsBaseDto;

public class FieldGroupShareDto extends DsBaseDto {

    @Override
    public String getModuleType() {
        return "fieldGroup";
    }
}
