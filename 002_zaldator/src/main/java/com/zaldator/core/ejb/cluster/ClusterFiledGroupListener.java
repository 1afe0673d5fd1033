/*
 * Cluster listener that applies a field-group change to RightLib on this node. The payload is a
 * JSON object with the optional keys deleteFieldGroup, reInitFieldGroup, addFileGroup and
 * menuCode.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.dto.FieldGroupDto;
import com.zaldator.core.share.lib.StringLib;

public class ClusterFiledGroupListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb) {
        JSONObject jo = JSON.parseObject(jsonOb);
        Long fieldGroup = jo.getLong("deleteFieldGroup");
        // Only a positive id is deleted; a missing key or a value of 0 skips deletion.
        if (fieldGroup != null && fieldGroup > 0) {
            RightLib.deleteFieldGroup(fieldGroup);
        }
        // A full re-init takes the place of adding addFileGroup, so the two never both happen. A
        // deletion can come with either.
        if (jo.getBooleanValue("reInitFieldGroup")) RightLib.resetInit();
        else {
            FieldGroupDto groupDto = jo.getObject("addFileGroup", FieldGroupDto.class);
            if (groupDto != null) RightLib.addFileGroup(groupDto.getDto().getId(), groupDto);

        }
        String menuCode = jo.getString("menuCode");
        if (!StringLib.isEmpty(menuCode)) RightLib.changeRightEvent(menuCode, null);


        // Table right settings are re-initialised after every event, whichever keys were present.
        RightLib.initTableRgihtSet();

    }

}
