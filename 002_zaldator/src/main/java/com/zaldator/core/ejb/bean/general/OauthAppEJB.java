/*
 * Serves OAuth client-app settings, authorization codes and access tokens from the database, with
 * an in-process cache keyed by client id ("oauthApp") or by token ("accessToken"). Client apps are
 * read through the entity EAO, codes live in oauthcode and tokens in oauthtoken. When a token is
 * replaced or deleted, its local cache entry is removed and a cluster cache event carrying the old
 * token is sent, so other nodes drop it too. Issuing a token can first clone the caller's
 * onlineuser row into a new session key through genNewUserKey, then tie that session to the
 * client.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.OauthAppLocal;
import com.zaldator.core.share.restful.OauthAppRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * The stateless bean is exposed both as the local interface and as the REST interface, so
 * getOauthApp is the REST route into loadOauthApp.
 */
@Stateless(name = "oauthAppEJB")
@Local({OauthAppLocal.class, OauthAppRestful.class}) 
public class OauthAppEJB implements OauthAppLocal, OauthAppRestful {

    @EJB
    protected SqlEntityEAOLocal entityEao;

    @EJB
    protected SqlTableCurdEAO curdEAO;

    public Response getOauthApp(String clientId) {
        final SqlEntity entity = loadOauthApp(clientId);
        // The entity is serialised with fastjson; a blank clientId reaches here as a null entity.
        return Response.ok().entity(JSON.toJSONString(entity)).build();
    }

    @Override
    public SqlEntity loadOauthApp(String clientId) {
        if (StringLib.isEmpty(clientId))
            return null;
        // A cache hit returns at once without touching the database.
        final SqlEntity oauthApp = (SqlEntity) CawCache.getObject("oauthApp", clientId);
        if (oauthApp != null)
            return oauthApp;
        final long id = queryConfigId(clientId);
        // When no oauthapp row matches, a new unsaved entity is created and cached under the
        // client id. Later lookups for that same unknown id then return this blank entity without
        // querying again.
        if (id == 0) {
            final SeCreateParam cr = new SeCreateParam("oauthApp");
            final SqlEntity nE = entityEao.newEntity(cr);
            CawCache.putObject("oauthApp", clientId, nE);
            return nE;
        }
        final SeReadParam pa = new SeReadParam("oauthApp");
        pa.getJsonParam().put("skip_read_audit", true);
        pa.setEntityId(id);
        final SqlEntity et = entityEao.loadEntity(pa);
        // Only a loaded, non-null entity is cached, so a failed load is retried on the next call.
        if (et != null)
            CawCache.putObject("oauthApp", clientId, et);
        return et;
    }

    // Returns the id of the first oauthapp row whose clientId matches, or 0 when there is none; if
    // several rows match, only the first is used.
    private long queryConfigId(final String clientId) {
        final StReadParam param = new StReadParam();
        param.setTableName("oauthapp");
        param.getFields().add("id");
        param.setSimpleCond(" clientId = '" + StringLib.replaceSqlStr(clientId) + "'");

        final SqlTable table = curdEAO.read(param);
        if (table == null || table.size() == 0)
            return 0;
        // Row indexes of SqlTable start at 1, as in the loop in addNewAuthToken.
        return table.getLong(1, "id");
    }

    public void addNewAuthCode(final String clientId, final String callback, final String scope, final String code,
                               final long uid, final String userKey) {
        // Blank codes or client ids are dropped silently. A blank scope or callback is stored as
        // an empty string, while userKey is bound as passed.
        if (StringLib.isEmpty(code) || StringLib.isEmpty(clientId))
            return;

        final StringBuffer sb = new StringBuffer();
        sb.append(" insert into oauthcode(code,userId,clientId,scope,callback,userKey) values(:code, :userId, :clientId, :scope, :callback, :userKey)");

        final MacQuery query = new MacQuery(sb.toString());
        query.addParam("code", code);
        query.addParam("userId", uid);
        query.addParam("clientId", clientId);
        query.addParam("scope", (StringLib.isEmpty(scope) ? "" : scope));
        query.addParam("callback", (StringLib.isEmpty(callback) ? "" : callback));
        query.addParam("userKey", userKey);

        try {
            CawDs.runUpdate(query);
        } catch (final Exception e) {
            // Database failures are logged and swallowed, so the caller cannot tell whether the
            // code was stored.
            CawLog.logException(e);
        }
    }

    // Returns every column of the matching rows, or null for a blank code; rows are not filtered
    // on the used flag, so callers must check it themselves.
    public SqlTable loadOauthCode(final String code) {
        if (StringLib.isEmpty(code))
            return null;
        final String sql = " select * from oauthcode where code = '" + StringLib.replaceSqlStr(code) + "'";
        final SqlTable data = CawDs.getSqlResult(sql);
        return data;
    }

    public void markCodeUsed(final String code) {
        if (StringLib.isEmpty(code))
            return;
        final String sql = "update oauthcode set used = 1 where code = '%s';";
        final String runsql = String.format(sql, StringLib.replaceSqlStr(code));
        try {
            CawDs.runUpdate(runsql);
        } catch (final SQLException e) {
            CawLog.logException(e);
            // Unlike addNewAuthCode, a failure here is rethrown so the caller sees it.
            throw new RuntimeException(e);
        }
    }

    public void addNewAuthToken(final String token, final String refreshToken, final String clientId, final String scope,
                                final long uid, String userKey, final boolean genOU) {
        // A token is stored only with a token, client id, positive uid and user key; otherwise the
        // call does nothing.
        if (StringLib.isEmpty(token) || StringLib.isEmpty(clientId))
            return;
        if (uid <= 0 || StringLib.isEmpty(userKey))
            return;

        // With genOU set, the session key is replaced by a freshly cloned one when genNewUserKey
        // succeeds; on an empty result the original key is kept.
        if (genOU) {
            final String ws_userKey = genNewUserKey(uid, userKey);
            if (!StringLib.isEmpty(ws_userKey))
                userKey = ws_userKey;
        }

        final StringBuffer sb1 = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();

        sb1.append(" select accessToken,userKey from oauthtoken where clientId='").append(StringLib.replaceSqlStr(clientId))
                .append("' and userId=" + uid + ";");

        final SqlTable data = CawDs.getSqlResult(sb1.toString());

        // Each earlier token of this user for this client is evicted locally and collected into
        // one cluster delete event. User keys that differ from the new key are gathered as a
        // quoted list; for example, old keys a and b with new key b give 'a'.
        if (data != null && data.size() > 0) {
            final CawClusterCacheDto dto = new CawClusterCacheDto();
            dto.setName("accessToken");
            final StringBuilder oldKey = new StringBuilder();
            for (int i = 1; i <= data.size(); i++) {
                final String accessToken = data.getString(i, "accessToken");
                final String olduserKey = data.getString(i, "userKey");
                CawCache.remove("accessToken", accessToken);
                dto.getDeleteKeys().add(accessToken);
                if (!StringLib.isEmpty(olduserKey) && !olduserKey.equals(userKey)) {
                    if (oldKey.length() > 0)
                        oldKey.append(", ");
                    oldKey.append("'").append(StringLib.replaceSqlStr(olduserKey)).append("'");
                }
            }

            CawClusterLib.callCawCacheClusterEvent(dto);

            // The delete and the kick of old sessions are added only when earlier tokens exist.
            // Otherwise just the insert and the session update run, all as one script sharing the
            // named parameters.
            sb2.append(" delete from oauthtoken where clientId = :clientId and userId= :userId ;");
            if (oldKey.length() > 0)
                sb2.append(" update onlineuser set kicked = 1 where code in (").append(oldKey).append(");");
        }
        sb2.append(
                " insert into oauthtoken(accessToken,userId,clientId,scope,refreshToken,userKey) values(:accessToken, :userId, :clientId, :scope, :refreshToken, :userKey) ;");
        // Ties the session identified by userKey to this client and records its system type.
        sb2.append(" update onlineuser set clientId = :clientId, sysType = :sysType where code = :userKey ;");

        final MacQuery query = new MacQuery(sb2.toString());
        query.addParam("accessToken", token);
        query.addParam("userId", uid);
        query.addParam("clientId", clientId);
        query.addParam("scope", (StringLib.isEmpty(scope) ? "" : scope));
        query.addParam("refreshToken", (StringLib.isEmpty(refreshToken) ? "" : refreshToken));
        query.addParam("userKey", userKey);

        // Sessions of this one client are recorded as M18APP, all others as WS.
        if ("ZWUwN2E0NmItYjUzMC00YjRlLTlkYWMtZTY3YmExMDdkYzE0".equals(clientId)) {
            query.addParam("sysType", "M18APP");
        } else {
            query.addParam("sysType", "WS");
        }

        try {
            CawDs.runUpdate(query);
        } catch (final Exception e) {
            CawLog.logException(e);
            // Failure is rethrown after logging, as in markCodeUsed.
            throw new RuntimeException(e);
        }
    }

    public SqlTable loadOauthRefreshToken(final String refreshToken) {
        if (StringLib.isEmpty(refreshToken))
            return null;
        // Picks the newest row for the refresh token by createDate and, unlike loadOauthToken,
        // does not check the app's expired or status columns.
        final String sql = " select * from oauthtoken where refreshToken = '"
                + StringLib.replaceSqlStr(refreshToken) + "' ORDER BY createDate DESC limit 1 ";
        final SqlTable data = CawDs.getSqlResult(sql);
        return data;
    }

    public SqlTable loadOauthToken(final String token) {
        if (StringLib.isEmpty(token))
            return null;

        final SqlTable accessToken = (SqlTable) CawCache.getObject("accessToken", token);
        // A cached token is returned without re-checking its app. Within this class, entries are
        // removed only by updateToken and addNewAuthToken.
        if (accessToken != null)
            return accessToken;

        final StringBuffer sb = new StringBuffer();
        sb.append(" select A.* from oauthtoken AS A where A.accessToken = '" + StringLib.replaceSqlStr(token) + "'");
        // A token counts only while its app row has expired = 0 and status 'Y'.
        sb.append(" and exists(select 1 from oauthapp as B where B.clientId = A.clientId and B.expired = 0 and B.status = 'Y')");
        sb.append(" ORDER BY A.createDate DESC limit 1 ");

        final SqlTable data = CawDs.getSqlResult(sb.toString());

        // Empty results are not cached, so an unknown token is queried again on every call.
        if (data != null && data.size() > 0)
            CawCache.putObject("accessToken", token, data);

        return data;
    }

    public void updateToken(final String newToken, final String oldToken) {
        if (StringLib.isEmpty(newToken) || StringLib.isEmpty(oldToken))
            return;

        // The local entry is removed before the update. If the SQL fails, the failure is only
        // logged and the cluster event is still sent, so other nodes drop the old token even if
        // its row was not changed.
        CawCache.remove("accessToken", oldToken);

        final String sql = "update oauthtoken set accessToken ='%s', createDate=NOW() where accessToken='%s'";
        final String runsql = String.format(sql, StringLib.replaceSqlStr(newToken), StringLib.replaceSqlStr(oldToken));
        try {
            CawDs.runUpdate(runsql);
        } catch (final SQLException e) {
            CawLog.logException(e);
        }

        final CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName("accessToken");
        dto.getDeleteKeys().add(oldToken);
        CawClusterLib.callCawCacheClusterEvent(dto);
    }

    // Clones the onlineuser row for userKey into a new WS session and returns its new key. It
    // returns an empty string for blank input, when the key does not match exactly one row, when
    // that row belongs to another uid, or when the save fails.
    public String genNewUserKey(final long uid, final String userKey) {
        if (uid <= 0 || StringLib.isEmpty(userKey))
            return "";

        final String sql = "select * from onlineuser where code ='" + StringLib.replaceSqlStr(userKey) + "'";
        final SqlTable ou = CawDs.getSqlResult(sql);
        if (ou.size() != 1)
            return "";
        if (uid != ou.getLong(1, "uid"))
            return "";

        // The id is zeroed and the code replaced with a new unique key, so the saved row is a
        // separate session from the source. The login times are reset to now.
        ou.setLong(1, "id", 0L);
        ou.setString(1, "sysType", "WS");
        ou.setBoolean(1, "locked", false);
        ou.setBoolean(1, "kicked", false);
        ou.setObject(1, "loginTime", new Date());
        ou.setObject(1, "lastTime", new Date());
        ou.setObject(1, "reloginTime", new Date());
        // The copied session keeps the source session id with a suffix; for example, abc becomes
        // abc_copy.
        ou.setString(1, "sessionId", ou.getString(1, "sessionId") + "_copy");
        final String nuk = CawLib.getUqKey();
        ou.setString(1, "code", nuk);

        final StUpdateParam p = new StUpdateParam();
        p.setTableName("onlineuser");
        p.setData(ou);
        try {
            final long onlineUserId = curdEAO.save(p);
            final UserDto user = new UserDto();
            user.setUid(uid);
            user.setOnlineUserId(onlineUserId);
            user.setLang(ou.getString(1, "lang"));
            user.setAdmin(ou.getBoolean(1, "admin"));
            user.setUsercode(ou.getString(1, "userAcc"));
            user.setKey(nuk);
            // The new key is registered in UkWsUserSet and the global user registry only after the
            // save succeeds, using the id that save returns.
            CawLib.UkWsUserSet.add(nuk);
            CawGlobal.addUser(user);
            return nuk;
        } catch (final SQLException e) {
            CawLog.logException(e);
        }
        return "";
    }

}
