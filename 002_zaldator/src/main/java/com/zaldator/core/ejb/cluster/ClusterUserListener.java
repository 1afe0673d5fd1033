/*
 * For action "update", fires a "user" right-change event for the single uid in the payload. For
 * any action with a nonzero uid, it clears that user's cached info.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.UserChecker;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClusterUserListener extends CawClusterListenerAdapter {
    public void run(String jsonOb) {
        JSONObject jo = JSON.parseObject(jsonOb);
        Long uid = jo.getLong("uid");
        // A uid of 0 stands for no user, so nothing is done.
        if (uid == 0L) {
            return;
        }
        if ("update".equals(jo.getString("action"))) {
            // changeRightEvent takes a list, so the single uid is wrapped.
            List<Long> uids = new ArrayList<>();
            uids.add(uid);
            RightLib.changeRightEvent("user", uids);
        }
        UserChecker.cleanInfoCache(uid);
    }
}
