/*
 * Cluster listener that refreshes share-control data on this node from a JSON object whose key
 * field names a module.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.ShareControlChecker;
import com.zaldator.core.ejb.checker.UdfFieldChecker;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

public class ClusterShareControlListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb) {

        JSONObject jsOb = JSON.parseObject(jsonOb);
        if (jsOb == null) return;

        Module module = CawGlobal.getModule(jsOb.getString("key"));
        // The UDF field cache is cleared only when key resolves to a module. The st info reinit,
        // the cache update from the whole object and the shareControl right event run in either
        // case.
        if(module != null) UdfFieldChecker.clearCache(module);

        CawGlobal.reinitStInfo();
        ShareControlChecker.updateCache(jsOb);
        RightLib.changeRightEvent("shareControl", null);
    }
}
