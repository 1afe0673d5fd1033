/*
 * Keeps one row per websocket connection in the websocket table. socketOpen inserts a row holding
 * the host, name, key, data, socket id and user key, and returns the saved row's id, or 0 on
 * failure. socketUpdate rewrites only socketData, and socketClose deletes the row; both find the
 * row by its long id. getSocketKey and getSocketData read rows by socket name, and also by key for
 * the data, using direct SQL with escaped values.
 */
package com.zaldator.core.ejb.websocket;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.WebSocketLocal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * WebSocket连接记录
 *
 */
@Stateless
@Local(WebSocketLocal.class)
public class WebSocketEJB implements WebSocketLocal {

    @EJB
    protected SqlTableCurdEAO tableEAO;

    @Override
    public long socketOpen(String server, String socketId, String socketName, String socketKey, String socketData, String userKey) {
        // The empty table carries the websocket columns; one row is added, and as rows are
        // numbered from 1, row 1 is the one filled in.
        SqlTable rs = tableEAO.getEmptyTable("websocket");
        rs.addRow();
        rs.setString(1, "jbossHost", server);
        rs.setString(1, "socketName", socketName);
        rs.setString(1, "socketKey", socketKey);
        rs.setString(1, "socketData", socketData);

        rs.setString(1, "socketId", socketId);
        rs.setString(1, "userKey", userKey);

        StUpdateParam param = new StUpdateParam();
        param.setData(rs);
        param.setTableName("websocket");
        try {
            // The result of save is returned as the row id. A SQLException is logged and turns
            // into 0, so 0 means nothing was stored.
            return tableEAO.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
        return 0;
    }

    @Override
    public void socketClose(long socketId) {
        // The row is deleted by its numeric id. A failure is only printed and never reaches the
        // caller.
        StDeleteParam param = new StDeleteParam();
        param.setId(socketId);
        param.setTableName("websocket");
        try {
            tableEAO.delete(param);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Set<String> getSocketKey(String socketName) {
        StringBuilder sql = new StringBuilder();
        // distinct collapses connections that share a key, so a key with three open sockets
        // appears once. A null name passes through escapeSql unchanged and is appended as the text
        // null.
        sql.append("select distinct socketKey from websocket where socketName = '").append(escapeSql(socketName)).append("'");
        SqlTable rs = CawDs.getSqlResult(sql.toString());
        Set<String> ret = new HashSet<>();
        if (rs != null && rs.size() > 0) {
            // Rows run from 1 to size inclusive.
            for (int i = 1; i <= rs.size(); i++) {
                ret.add(rs.getString(i, "socketKey"));
            }
        }
        return ret;
    }

    @Override
    public void socketUpdate(long socketId, String socketData) {
        SqlTable rs = tableEAO.getEmptyTable("websocket");
        rs.addRow();
        // Setting the id makes save target the existing row, and setFields below limits the write
        // to socketData, so the other columns keep their values.
        rs.setLong(1, "id", socketId);
        rs.setString(1, "socketData", socketData);

        StUpdateParam param = new StUpdateParam();
        param.setData(rs);
        param.setTableName("websocket");
        param.setFields(Arrays.asList("socketData"));
        try {
            tableEAO.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }

    @Override
    public String getSocketData(String socketName, String socketKey) {
        StringBuilder sql = new StringBuilder();
        // limit 0,1 returns at most the first matching row; if no row matches, null is returned.
        sql.append("select socketData from websocket where socketName = '").append(escapeSql(socketName)).append("' and socketKey = '").append(escapeSql(socketKey)).append("' limit 0,1;");

        SqlTable rs = CawDs.getSqlResult(sql.toString());
        if (rs != null && rs.size() > 0) {
            return rs.getString(1, "socketData");
        }

        return null;
    }

    // 转义SQL字符串字面量中的反斜杠和单引号
    private static String escapeSql(String value) {
        // Null passes through, so callers append it as the text null instead of failing.
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
