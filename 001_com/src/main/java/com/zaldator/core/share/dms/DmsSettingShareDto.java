/*
 * Share data for DMS settings. It reports module type "dmsSetting" and overrides both flags to
 * false, so neither the code nor the description can be changed.
 */
package com.zaldator.core.share.dms;

import com.zaldator.core.share.datashare.DsBaseDto;

public class DmsSettingShareDto extends DsBaseDto {
    @Override
    public String getModuleType() {
        return "dmsSetting";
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
