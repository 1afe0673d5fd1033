/*
 * Share data for attachment settings. It reports module type "attachSetting" and overrides both
 * flags to false, so neither the code nor the description can be changed.
 */
package com.zaldator.core.share.dms;

import com.zaldator.core.share.datashare.DsBaseDto;

public class AttachSettingShareDto extends DsBaseDto {
    @Override
    public String getModuleType() {
        return "attachSetting";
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
