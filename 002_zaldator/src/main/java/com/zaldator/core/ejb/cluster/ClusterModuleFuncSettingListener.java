/*
 * Cluster listener that reads a JSON array of ids and raises the moduleFuncSetting right-change
 * event for them through RightLib; a null parse result skips the event.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;

import java.util.List;

public class ClusterModuleFuncSettingListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb) {
        List<Long> ids = JSON.parseArray(jsonOb, Long.class);
        if (ids == null) return;
        RightLib.changeRightEvent("moduleFuncSetting", ids);
    }

}
