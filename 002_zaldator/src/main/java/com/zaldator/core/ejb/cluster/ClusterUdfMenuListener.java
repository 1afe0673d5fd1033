/*
 * On any cluster message, whatever its payload, issues a DELETE web-service call to
 * jsfCache/cleanAll and then drops the user-defined menus held in CawGlobal.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;

public class ClusterUdfMenuListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        WsParameter wsParam = WsLib.createWsParam("jsfCache/cleanAll", WsType.delete);
        WsLib.callWs(wsParam, true);
        CawGlobal.removeUdfMenu();
    }
}
