/*
 * Relays a websocket message or a socket-data update from another node to the local sockets of the
 * named websocket whose socket key appears in the payload's socketKey list.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.cluster.CawClusterListener;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.websocket.WebSocketUtil;

import java.util.List;

public class ClusterWebSocketListener implements CawClusterListener {

    @Override
    public void run(String json) {
        JSONObject jsonObj = JSON.parseObject(json);
        String websocket = jsonObj.getString("socketName");
        String message = jsonObj.getString("message");
        String socketData = jsonObj.getString("socketData");
        // socketKey holds a JSON array encoded as a string, so it is parsed separately into a
        // list.
        List<String> keys = JSON.parseArray(jsonObj.getString("socketKey"), String.class);
        // A missing socket name or an empty key list means no socket is targeted.
        if (StringLib.isEmpty(websocket) || keys.isEmpty())
            return;
        // message takes priority; socketData is used only when message is empty.
        if (!StringLib.isEmpty(message)) {
            WebSocketUtil.sendMessage(websocket, message, webSocket -> keys.contains(webSocket.getSocketKey()));
        } else if (!StringLib.isEmpty(socketData)) {
            WebSocketUtil.updateSocketData(websocket, socketData, webSocket -> keys.contains(webSocket.getSocketKey()));
        }
    }

}
