/*
 * Gives diagram share data the module type "graphMenu" and takes everything else from DsBaseDto.
 */
package com.zaldator.core.share.diagram;

import com.zaldator.core.share.datashare.DsBaseDto;

public class DiagramShareDto extends DsBaseDto {
    @Override
    public String getModuleType() {
        return "graphMenu";
    }
}
