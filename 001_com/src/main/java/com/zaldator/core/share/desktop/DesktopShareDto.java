/*
 * Gives desktop share data the module type "desktop" and takes everything else from DsBaseDto.
 */
package com.zaldator.core.share.desktop;

import com.zaldator.core.share.datashare.DsBaseDto;

public class DesktopShareDto extends DsBaseDto {
    @Override
    public String getModuleType() {
        return "desktop";
    }
}
