/*
 * Provides REST endpoints over the onlineuser and logintrail tables: kicking sessions, counting
 * active users, stamping logout time, and setting or clearing a user's device id. Kicking is
 * handed to the injected OnlineUserEAO bean, while the other methods build SQL and run it through
 * CawDs. setDeviceId and clearDeviceId pick the target user the same way: the current user from
 * CawContext when no token is given, otherwise the userKey that getUserKey finds for the token.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.OnlineUserRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.sql.SQLException;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
public class OnlineUserEJB implements OnlineUserRestful {
    @EJB(beanName = "OnlineUserEAO")
    private OnlineUserLocal onlineUserEao;

    public Response kickOnlineUser(String keys) {
        // keys is a JSON array of user keys, and duplicates collapse in the Set before the EAO is
        // called.
        Set<String> userKeys = JSON.parseObject(keys, Set.class);
        onlineUserEao.kickOnlineUser(userKeys);
        return Response.ok().build();
    }

    /**
     * Counts rows not yet kicked. true counts every sysType except WEB and false counts only WEB,
     * so the two calls split the total. A missing result yields 0.
     */
    public Response getOnlineCount(boolean otherOnlineUser) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(code) as userCount from onlineuser where kicked=0");
        if (otherOnlineUser) {
            sql.append(" and sysType !='WEB'");
        } else {
            sql.append(" and sysType ='WEB'");
        }

        SqlTable table = CawDs.getSqlResult(sql.toString());
        long count = 0l;
        if (table != null && table.size() > 0) {
            count = table.getLong(1, "userCount");
        }
        return Response.ok(JSON.toJSON(count)).build();
    }

    @Override
    public Response updateLogoutTime(String userKey) {
        // The key is checked with StringLib.isAnyQuota before it is quoted into the update.
        if (StringLib.isAnyQuota(userKey)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
        }

        // Sets logoutTime on every logintrail row with this code, not only on the latest one.
        String sql = "update logintrail set logoutTime = now() where code = N'%s';";
        String runql = String.format(sql, StringLib.replaceSqlStr(userKey));
        CawDs.getSqlResult(runql);
        return Response.ok().build();
    }

    @Override
    public Response setDeviceId(String token, String deviceId) {
        if (StringLib.isEmpty(deviceId)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "deviceId is empty");
        }

        String userKey = "";
        if (StringLib.isEmpty(token)) {
            UserDto user = CawContext.getUser();
            userKey = user.getKey();
        } else {
            // An unknown token ends the call with INVALID_PARAM instead of falling back to the
            // current user.
            userKey = getUserKey(token);
            if (StringLib.isEmpty(userKey)) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "cannot find online user with token='" + token + "'");
            }
        }
        String sql = "update onlineuser set deviceId=N'%s' where code = N'%s';";
        String runsql = String.format(sql, StringLib.replaceSqlStr(deviceId), StringLib.replaceSqlStr(userKey));
        try {
            CawDs.runUpdate(runsql);
        } catch (SQLException e) {
            e.printStackTrace();
            return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "prompt sql exception when updating deviceId");
        }
        return Response.ok().build();
    }

    @Override
    public Response clearDeviceId(String token) {
        String userKey = "";
        if (StringLib.isEmpty(token)) {
            UserDto user = CawContext.getUser();
            userKey = user.getKey();
        } else {
            userKey = getUserKey(token);
            if (StringLib.isEmpty(userKey)) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "cannot find online user with token='" + token + "'");
            }
        }
        // Clearing writes an empty string, not NULL, so readers must treat '' as no device.
        String sql = "update onlineuser set deviceId = '' where code = N'%s';";
        String runsql = String.format(sql, StringLib.replaceSqlStr(userKey));
        try {
            CawDs.runUpdate(runsql);
        } catch (SQLException e) {
            e.printStackTrace();
            return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "prompt sql exception when clearing deviceId");
        }
        return Response.ok().build();
    }

    /**
     * Returns the userKey column from the first row of the token record that CawGlobal holds, or
     * null when the token is unknown.
     */
    private String getUserKey(String token) {
        SqlTable data = CawGlobal.getToken(token);
        if (data != null && data.size() > 0) {
            return data.getString(1, "userKey");
        } else {
            return null;
        }
    }

}
