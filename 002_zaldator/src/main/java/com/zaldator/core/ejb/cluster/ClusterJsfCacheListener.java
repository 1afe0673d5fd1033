/*
 * Cluster listener that forwards a cache eviction to this node's jsfCache/removeCache web service
 * as a DELETE call.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;

public class ClusterJsfCacheListener extends CawClusterListenerAdapter {


    @Override
    public void run(String jsonOb) {
        JSONObject jo = JSON.parseObject(jsonOb);
        if (jo == null) return;

        String cacheName = jo.getString("cacheName");
        String cacheKey = jo.getString("cacheKey");
        // Both cacheName and cacheKey are required; if either is empty, nothing is sent.
        if (StringLib.isEmpty(cacheName) || StringLib.isEmpty(cacheKey)) return;

        WsParameter wsParam = WsLib.createWsParam("jsfCache/removeCache", WsType.delete);
        wsParam.addQueryParam("cacheName", cacheName);
        wsParam.addQueryParam("cacheKey", cacheKey);
        // The response is not inspected, so a failed removal leaves no trace here.
        WsLib.callWs(wsParam);
    }
}
