/*
 * Adds an extra diff entry for the attachSetting module when the attachment file-type list goes
 * from empty to non-empty or back. Switching the restriction on or off then shows up as its own
 * attFileTypesEnable change. It extends EntityHandlerAdapter and overrides only appendEntityDiff,
 * so all other hooks keep the adapter's behaviour.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.util.List;

public class AttachSettingHandler extends EntityHandlerAdapter {
    @Override
    public void appendEntityDiff(String module, SqlEntity src, SqlEntity tar, List<EntityDiffDto> diffDtos) {
        if(StringLib.isEmpty(module))
            return;

        if(diffDtos == null)
            return;

        // A module missing from CawGlobal yields null here, and the attachSetting case then adds
        // nothing.
        Module moduleInfo = CawGlobal.getModule(module);

        switch (module){
            case "attachSetting":{
                if(moduleInfo == null)
                    break;

                String srcAttFileTypes = src.getMainData().getString(1,"attFileTypes");
                String tarAttFileTypes = tar.getMainData().getString(1,"attFileTypes");
                // Only a change in emptiness counts. Src "pdf" against tar "pdf,doc" adds nothing,
                // while src "pdf" against tar "" adds a MOD diff with value false and newValue
                // true.
                if(srcAttFileTypes.isEmpty() != tarAttFileTypes.isEmpty()){
                    // enabling or disabling the file type restriction is reported as a separate diff
                    EntityDiffDto newDiff = new EntityDiffDto();
                    newDiff.setDiffMode(EntityDiffDto.DiffMode.MOD);
                    MsgLocator newLocator = new MsgLocator();
                    newLocator.setTableName("attachSetting");
                    newLocator.setColName("attFileTypesEnable");
                    newDiff.setLocator(newLocator);
                    newDiff.setValue(!tarAttFileTypes.isEmpty());
                    newDiff.setNewValue(!srcAttFileTypes.isEmpty());
                    diffDtos.add(newDiff);
                }

            }
            default:
                break;
        }
    }
}
