/*
 * Static helpers around the AncmLocal EJB and a websocket channel. getAncmEJB looks the EJB up
 * once through JNDILocator and caches it, and publishAncm, publishAncmBpm and publishDateAncmJob
 * delegate to that instance. sendAlert pushes the text "refreshAncm" on the /ancmAlert channel,
 * either with a filter built from chosen user ids or with no filter. batchPublishAncm calls the
 * ancm/publishAncm web service once per id and gathers an id/result table.
 */
package com.zaldator.core.share.util;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.AncmLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.websocket.CawWebSocket;
import com.zaldator.core.share.websocket.WebSocketUtil;
import com.zaldator.logging.CawLog;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

import javax.naming.NamingException;

import org.apache.http.HttpResponse;

public class AncmUtil {
    /**
     * Channel key shared by both sendAlert overloads.
     */
    private static String webSocketKey = "/ancmAlert";
    /**
     * Volatile so the double-checked lookup below publishes the reference safely: a thread that
     * sees it non-null sees the fully assigned object.
     */
    private static volatile AncmLocal ancmEJB;

    /**
     * 取得Ancm EJB物件
     * @return Ancm EJB物件
     */
    public static AncmLocal getAncmEJB() {
        // First check skips the lock once the EJB is cached; the second check inside the lock
        // stops two threads that both saw null from each doing a lookup.
        if (ancmEJB == null) {
            synchronized (AncmUtil.class) {
                if (ancmEJB == null) {
                    try {
                        ancmEJB = JNDILocator.getInstance()
                                          .lookupEJB("AncmEJB", AncmLocal.class);
                    } catch (NamingException e) {
                        // The field stays null on failure, so the next call tries the lookup
                        // again.
                        throw new IllegalStateException("AncmEJB lookup failed", e);
                    }
                }
            }
        }

        return ancmEJB;
    }

    /**
     * 透 websocket 通知目標用戶刷新通知
     * @param recipient 目標用戶ID
     */
    public static void sendAlert(Collection<Long> recipient) {
        // Null or empty input sends nothing, but the finish line below is still logged.
        if (recipient != null && recipient.size() > 0) {
            // Joins the ids with commas for the log, e.g. ids 3 and 7 give "3,7"; the empty check
            // keeps a comma off the first entry.
            String recStr = "";
            for (Long rec : recipient) {
                if (!StringLib.isEmpty(recStr)) {
                    recStr += ",";
                }
                recStr += rec;
            }
            CawLog.info("***********ANCM DEBUG Sending ancm alert to: " + recStr);
            Set<CawWebSocket> sessions = WebSocketUtil.getWebSockets(webSocketKey);
            String avaWebSocketStr = "";
            for (CawWebSocket ws : sessions) {
                if (!StringLib.isEmpty(avaWebSocketStr)) {
                    avaWebSocketStr += ",";
                }
                // Each entry reads userId(sessionId) (isOpen), e.g. "5(abc) (true)", listing every
                // socket on the channel, not just recipients.
                avaWebSocketStr += ConvertLib
                                           .toString(ws.getProperty("userId")
                                                             + "(" + ws.getSession().getId() + ") (" + ws
                                                                                                                .getSession()
                                                                                                                .isOpen() +
                                                             ")");
            }
            CawLog.info("Available WebSocket: " + avaWebSocketStr);
            // The lambda converts each value it is given with ConvertLib.toLong and accepts it
            // only if recipient contains that Long.
            WebSocketUtil.sendText(webSocketKey, "refreshAncm",
                                   socketKey -> recipient.contains(ConvertLib.toLong(socketKey)));
        }
        CawLog.info("**************finish sending message using WebSocket " );
    }

    /**
     * 透 websocket 通知所有用戶刷新通知
     */
    public static void sendAlert() {
        // Passes null as the filter, unlike the overload above, which passes a recipient test.
        WebSocketUtil.sendText(webSocketKey, "refreshAncm", null);
    }

    /**
     * 發佈通知
     * @param ancmIds 通知ID
     * @return 發佈結果
     */
    public static SqlTable batchPublishAncm(Collection<Long> ancmIds) {

        // Two columns, id and result, with one row added per id in the collection's iteration
        // order.
        SqlTable result = new SqlTable();
        result.addField(new SqlTableField("id", Long.class));
        result.addField(new SqlTableField("result", String.class));
        // A null collection, or a null element unboxed to long, throws NullPointerException here.
        for (long ancmId : ancmIds) {
            result.addRow();
            // result.size(), read right after addRow, is the row index used for this id's cells.
            result.setLong(result.size(), "id", ancmId);
            // One synchronous POST per id with the id as query parameter ancmId; a failed call
            // does not stop the loop for later ids.
            WsParameter param = WsLib.createWsParam("ancm/".concat("publishAncm"), WsType.post);
            param.addQueryParam("ancmId", String.valueOf(ancmId));
            HttpResponse response = WsLib.callWs(param);
            // A successful response writes "published"; otherwise the row takes the info text of
            // the first CheckMsg.
            if (WsLib.isResponseOK(response)) {
                result.setString(result.size(), "result", "published");

            } else {
                // Only the first error is recorded.
                CheckMsg msg = WsLib.getError(response).get(0);
                result.setString(result.size(), "result", msg.getInfo());
            }
        }

        return result;
    }

    /**
     * 發佈通知
     * @param id 通知ID
     * @param jobPublish 是否由作業發佈
     * @return 檢查結果
     */
    public static CheckMsg publishAncm(long id,Date ancmDate, boolean jobPublish) {
        // If the EJB lookup failed, getAncmEJB throws IllegalStateException carrying the
        // NamingException as its cause.
        return getAncmEJB().publishAncmLocal(id, ancmDate, jobPublish);
    }

    /**
     * Delegates to the cached EJB, with the same lookup failure behaviour as publishAncm.
     */
    public static CheckMsg publishAncmBpm(long id) {
        return getAncmEJB().publishAncmBpm(id);
    }

    /**
     * Hands the entity unchanged to the cached EJB.
     */
    public static CheckMsg publishDateAncmJob(SqlEntity entity) {
        return getAncmEJB().publishDateAncmJob(entity);
    }
}
