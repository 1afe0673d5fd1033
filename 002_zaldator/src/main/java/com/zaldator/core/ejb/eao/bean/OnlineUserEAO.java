/*
 * Keeps the onlineuser table of login sessions in step with the caches. It reads and saves rows
 * through the injected generic CRUD bean, and marks sessions kicked or locked with direct SQL. It
 * also counts and lists active sessions. When sessions are kicked, their codes are removed from
 * the local CawCache under the table name, and the same keys go out in a cluster cache event so
 * other nodes drop them too. checkLastTime is a periodic sweep: it gathers expired sessions from
 * several queries into one set and kicks them, then copies old kicked rows into onlineuser_v and
 * deletes them.
 */
package com.zaldator.core.ejb.eao.bean;

import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.OnlineUserDto;
import com.zaldator.core.share.dto.UserOnlineStatic;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless EJB exposed through OnlineUserLocal; it keeps no per-call fields, so each method
 * builds its own query and parameters.
 */
@Stateless
@Local(value = OnlineUserLocal.class)
public class OnlineUserEAO implements OnlineUserLocal {
    // ===================================================================================================================== Variable Definition
    private static final int tableKeep_Hour = 16;
    /**
     * Serves as the SQL table, the CawCache region and the cluster event name, so cache evictions
     * line up with the rows kicked.
     */
    public static final String tableName = "onlineuser";
    // ===================================================================================================================== Class Logic
    @EJB
    protected SqlTableCurdEAO curdEAO;

    /**
     * Delegates to read with an empty key, so the result holds whatever rows match code = '' under
     * the requested fields.
     */
    public SqlTable create(List<String> fields) {
        return read(fields, "");
    }

    @Override
    public SqlTable read(List<String> fields, String key) {
        final StReadParam param = new StReadParam();
        param.setTableName(tableName);
        param.setFields(fields);
        // The key is passed through StringLib.replaceSqlStr before it is placed inside the quoted
        // condition.
        param.setSimpleCond(" code = '" +StringLib.replaceSqlStr(key) +"'");
        return curdEAO.read(param);
    }

    @Override
    public long save(List<String> fields, SqlTable table) {
        final StUpdateParam param = new StUpdateParam();
        param.setTableName(tableName);
        param.setData(table);
        param.setFields(fields);
        // Returns the CRUD bean's result; on SQLException the error is logged and -1 is returned,
        // so callers must treat -1 as a failed save.
        try {
            return curdEAO.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
        return -1;
    }

    @Override
    public void updateCount(long ouId) {
        // Raises the request counter and refreshes lastTime, with SQL printing turned off.
        // checkLastTime measures idle time from lastTime, so each call pushes back auto logout for
        // this session.
        final String sql = "UPDATE onlineuser set count = count + 1, lastTime = now() where id = " + ouId + " ;";
        MacQuery query = new MacQuery(sql);
        query.setPrintSql(false);
        CawDs.getSqlResult(query);
    }

    /**
     * Builds a UserDto for the first user whose usercontrol row has admin = 1, or returns null
     * when none exists. LIMIT 1 has no ORDER BY, so which admin comes back is not fixed when there
     * are several.
     */
    public UserDto createAdminUser() {
        final String sql = "select A.id, A.code, L.langKey as lang, A.`desc` as 'username' from user A left join usercontrol B on(A.id= B.hId) "
                + "left join useroption C on(A.id= C.hId) "
                + "left outer join mymesslang L on(C.langId = L.id) "
                + "where B.admin= 1 LIMIT 1";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            final UserDto user = new UserDto();
            // SqlTable rows are addressed from 1, so index 1 is the single row returned.
            user.setUid(data.getLong(1, "id"));
            user.setUsercode(data.getString(1, "code"));
            user.setUsername(data.getString(1, "username"));
            user.setLang(data.getString(1, "lang"));
            user.setAdmin(true);
            return user;
        }
        return null;
    }

    /**
     * Returns the codes of sessions kicked within the last given number of seconds. With seconds =
     * 30, a reloginTime 20 s ago matches and one 40 s ago does not. No rows gives an empty set,
     * never null.
     */
    public Set<String> getNewKickedUser(int seconds){
        final String sql = "SELECT code FROM onlineuser WHERE kicked = 1 and TIMESTAMPDIFF(second, reloginTime, now()) <= " + seconds;
        SqlTable data = CawDs.getSqlResult(sql);
        Set<String> result = new HashSet<String>();
        if(data == null || data.size() == 0){
            return result;
        }
        for (int i = 1; i <= data.size(); i++) {
            String code = data.getString(i, "code");
            result.add(code);
        }
        return result;
    }

    @Override
    public void initClusterOnlineUser() {
        final StringBuilder sql = new StringBuilder();
        sql.append("select A.uid, A.`code`, A.id, A.admin, A.lang, A.userAcc, B.`desc` as userName, A.loginType from onlineuser A INNER JOIN user B on(A.uid =B.id) ");
        // Loads only the sessions owned by other hosts (ejbHost differs from this node's id), that
        // are not kicked and have a non-zero id. CawGlobal then knows users who logged in
        // elsewhere in the cluster.
        sql.append(" where A.kicked = 0 and A.id != 0 and A.ejbHost != '").append(CawLib.getJbossId_host()).append("' ;");

        final SqlTable data = CawDs.getSqlResult(sql.toString());
        for (int i : data) {
            final UserDto user = new UserDto();
            user.setUid(data.getLong(i, "uid"));
            user.setKey(data.getString(i, "code"));
            user.setLang(data.getString(i, "lang"));
            user.setUsercode(data.getString(i, "userAcc"));
            user.setUsername(data.getString(i, "userName"));
            user.setAdmin(data.getBoolean(i, "admin"));
            user.setOnlineUserId(data.getLong(i, "id"));
            // Sessions whose loginType is WS are also recorded in CawLib.UkWsUserSet by key,
            // besides being added to CawGlobal.
            if ("WS".equals(data.getString(i, "loginType"))) {
                CawLib.UkWsUserSet.add(user.getKey());
            }
            CawGlobal.addUser(user);
        }
    }

    @Override
    public void deleteAllOnline() {
        final StringBuilder sql = new StringBuilder();
        // The SELECT and the UPDATE are sent as one batch, with the SELECT first. The result
        // therefore lists exactly the rows the UPDATE then kicks: this host's non-kicked sessions
        // with an empty clientId. With the order swapped, the SELECT would find nothing.
        sql.append("select A.code from onlineuser as A where A.kicked = 0 and A.id != 0 and A.clientId = '' and A.ejbHost = '").append(CawLib.getJbossId_host()).append("' ;");
        sql.append(" UPDATE onlineuser as A SET A.kicked = 1, reloginTime = now() where A.kicked = 0 and A.id != 0 and A.clientId = '' and A.ejbHost = '").append(CawLib.getJbossId_host()).append("' ;");

        SqlTable data = CawDs.getSqlResult(sql.toString());
        if(data != null && data.size() > 0){
            CawClusterCacheDto dto = new CawClusterCacheDto();
            dto.setName(tableName);

            // Each kicked code is evicted locally and added to one cluster event, which is sent
            // once after the loop.
            for(int i : data){
                String key = data.getString(i, "code");
                CawCache.remove(tableName, key);
                dto.getDeleteKeys().add(key);
            }

            CawClusterLib.callCawCacheClusterEvent(dto);
        }
    }

    @Override
    public void kickOnlineUser(String key) {
        final Set<String> keys = new HashSet<String>();
        keys.add(key);
        kickOnlineUser(keys);
    }

    @Override
    public void kickOnlineUser(Set<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        StringBuffer sql = new StringBuffer();
        // The physical table name comes from TableInfoLib rather than the constant directly.
        sql.append("UPDATE ").append(TableInfoLib.getTableName(tableName, null, false));
        sql.append(" SET kicked = 1, reloginTime = now() WHERE code in (");

        boolean first = true;
        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName(tableName);
        // The first flag puts a comma before every key except the first. Keys {a, b} give code in
        // ('a', 'b').
        for (String obj : keys) {
            if (first) {
                first = false;
            } else {
                sql.append(", ");
            }
            sql.append("'");
            sql.append(StringLib.replaceSqlStr(obj));
            sql.append("'");

            // Each key is evicted locally and queued for the cluster event while the IN list is
            // being built.
            CawCache.remove(tableName, obj);
            dto.getDeleteKeys().add(obj);

        }
        sql.append(") ");

        // Other nodes are told to evict before the UPDATE runs here.
        CawClusterLib.callCawCacheClusterEvent(dto);
        CawDs.getSqlResult(sql.toString());
    }

    @Override
    public void checkLastTime() {
        // Does nothing until the system has started and the onlineuser table metadata is known.
        // That metadata supplies the column list for the archive step further down.
        if (!CawLib.isM18Started()) {
            return;
        }
        final DdTable table = CawGlobal.getDDTable("onlineuser");
        if (table == null) {
            return;
        }

        final MacQuery query = new MacQuery();
        query.setPrintSql(false);
        //取得逾時的用戶
        final Set<String> lcUserSet = new HashSet<String>();

        // The three limits use different units: WEB in days, M18APP and WS in weeks. With
        // webAutoLogout = 3, a web session last active 3 whole days ago is kicked.
        int webAutoLogout = CawGlobal.getGlobalOption().getWebAutoLogout();
        int mobileAutoLogout = CawGlobal.getGlobalOption().getMobileAutoLogout();
        int wsAutoLogout = CawGlobal.getGlobalOption().getWsAutoLogout();

        // UNION also drops duplicate codes across the three session types.
        String sqlstr = "SELECT a.code FROM onlineuser AS a WHERE a.id != 0 AND a.kicked = 0 AND a.sysType = 'WEB' AND TIMESTAMPDIFF(DAY, a.lastTime, NOW()) >= " + webAutoLogout;
        sqlstr += " union SELECT a.code FROM onlineuser AS a WHERE a.id != 0 AND a.kicked = 0 AND a.sysType = 'M18APP' AND TIMESTAMPDIFF(WEEK, a.lastTime, NOW()) >= " + mobileAutoLogout;
        sqlstr += " union SELECT a.code FROM onlineuser AS a WHERE a.id != 0 AND a.kicked = 0 AND a.sysType = 'WS' AND TIMESTAMPDIFF(WEEK, a.lastTime, NOW()) >= " + wsAutoLogout;
        query.setQuery(sqlstr);
        SqlTable data = CawDs.getSqlResult(query);
        if (data != null && data.size() > 0) {
            CawLog.info(sqlstr);
            for (int i : data) {
                final String key = data.getString(i, "code");
                lcUserSet.add(key);
                CawLog.info("global auto logout user(onlineuser): " + key);
            }
        }

        // kick web users without websocket after kickInva hours
        final int kickInva = CawGlobal.getGlobalOption().getKickInvalidUser(); // by hour, 0表示不操作
        if (kickInva > 0) {//check websocket
            // The text 60 * kickInva is concatenated into the SQL, so MySQL computes the minute
            // threshold. kickInva = 2 means web sessions idle for at least 120 minutes with no row
            // in websocket.
            sqlstr = "SELECT a.code FROM onlineuser AS a WHERE a.id != 0 AND a.kicked = 0 AND a.sysType = 'WEB' AND a.code NOT IN(SELECT userKey FROM websocket) AND TIMESTAMPDIFF(MINUTE, a.lastTime, NOW()) >= " + " 60 * " + kickInva;
            query.setQuery(sqlstr);
            data = CawDs.getSqlResult(query);
            if (data != null && data.size() > 0) {
                CawLog.info(sqlstr);
                for (int i : data) {
                    final String key = data.getString(i, "code");
                    lcUserSet.add(key);
                    CawLog.info("without websocket(onlineuser): " + key);
                }
            }
        }

        if (kickInva > 0) {
            // Covers web users whose options set both lock and logout timeouts. They must be idle
            // longer than lock + logout + 20 minutes and also at least kickInva hours. With lock
            // 10, logout 30 and kickInva 1, that means 61 minutes or more.
            sqlstr = "SELECT a.code FROM onlineuser AS a, useroption b WHERE a.id != 0 AND a.kicked = 0 AND a.sysType = 'WEB' AND a.uid = b.hId AND b.timeOutToLock>0 and b.timeOutToLogout>0 and TIMESTAMPDIFF(MINUTE, a.lastTime, NOW()) >( b.timeOutToLock + b.timeOutToLogout +20) AND TIMESTAMPDIFF(MINUTE, a.lastTime, NOW()) >= " + " 60 * " + kickInva;
            query.setQuery(sqlstr);
            data = CawDs.getSqlResult(query);
            if (data != null && data.size() > 0) {
                CawLog.info(sqlstr);
                for (int i : data) {
                    final String key = data.getString(i, "code");
                    lcUserSet.add(key);
                    CawLog.info("logout time(onlineuser): " + key);
                }
            }
        }

        // The set merges codes found by several queries. The UPDATE is built only when the set is
        // not empty, so the IN list always has at least one entry.
        if (lcUserSet.size() > 0) {
            boolean first = true;
            final StringBuilder sb = new StringBuilder();
            sb.append("UPDATE onlineuser AS a SET a.kicked = 1, a.reloginTime = NOW() where a.code in (");
            for (String key : lcUserSet) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append("'").append(key).append("'");
            }
            sb.append(");");
            // A failed UPDATE is only logged; cache eviction and the cluster event below still
            // run.
            try {
                CawDs.runUpdate(sb.toString());
            } catch (SQLException e) {
                CawLog.logException(e);
            }

            CawClusterCacheDto dto = new CawClusterCacheDto();
            dto.setName(tableName);

            for(String key : lcUserSet) {
                CawCache.remove(tableName, key);
                dto.getDeleteKeys().add(key);
            }
            CawClusterLib.callCawCacheClusterEvent(dto);
        }

        // archive and clear users kicked more than tableKeep_Hour hours ago
        StringBuilder del_sb = new StringBuilder();
        StringBuffer columnSb = new StringBuffer();
        boolean first = true;
        // The column list comes from the table metadata, with each name in backquotes. The copy
        // into onlineuser_v then carries every column the metadata lists.
        for (DdColumn col : table.getColumn().values()) {
            if (first) {
                first = false;
            } else {
                columnSb.append(",");
            }
            columnSb.append("`").append(col.getName()).append("`");
        }

        // INSERT and DELETE share the same condition and run as one batch, with the INSERT first,
        // so each expired row is copied before it is removed. Reversing them would lose the rows.
        del_sb.append("INSERT INTO onlineuser_v (").append(columnSb.toString());
        del_sb.append(") select ").append(columnSb.toString());
        del_sb.append(" FROM onlineuser WHERE id != 0 and kicked = 1 and TIMESTAMPDIFF(HOUR, reloginTime, now())>");
        del_sb.append(tableKeep_Hour).append(";\n");
        del_sb.append("DELETE FROM onlineuser WHERE id != 0 and kicked = 1 and TIMESTAMPDIFF(HOUR, reloginTime, now()) > ");
        del_sb.append(tableKeep_Hour).append(";\n");
        MacQuery delQuery = new MacQuery();
        delQuery.setPrintSql(false);
        delQuery.setQuery(del_sb.toString());
        try {
            CawDs.runUpdate(delQuery);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }

    @Override
    public void lockOnlineUser(String key) {
        // Sets the locked flag by session code. getUserMobileLogin excludes locked sessions.
        String sql = "UPDATE onlineuser SET locked = 1 WHERE code = '" + StringLib.replaceSqlStr(key) + "';";
        CawDs.getSqlResult(sql);
    }

    @Override
    public void unlockOnlineUser(String key) {
        String sql = "UPDATE onlineuser SET locked = 0 WHERE code = '" + StringLib.replaceSqlStr(key) + "';";
        CawDs.getSqlResult(sql);
    }

    /**
     * Collects the user ids of non-kicked sessions. The set keeps a user with several sessions
     * only once.
     */
    public Set<Long> getAllOnlineUser() {
        final Set<Long> uids = new HashSet<Long>();
        final String sql = "select uid from onlineuser where kicked = 0 and uid > 0 ";
        final SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            for (int i : data) {
                uids.add(data.getLong(i, "uid"));
            }
        }
        return uids;
    }

    @Deprecated
    public Set<Long> getServerOnlineUser() {
        final Set<Long> uids = new HashSet<Long>();
        final String sql = "select uid from onlineuser where kicked = 0 and uid > 0 and ejbHost = '"
                + CawLib.getJbossHost() + "' ;";
        final SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            for (int i : data) {
                uids.add(data.getLong(i, "uid"));
            }
        }
        return uids;
    }

    @Override
    public int getOnlineWebUserCount() {
        // Counts session rows rather than distinct users, so one user with two web sessions counts
        // twice.
        final String sql = "select count(uid) as usercount from onlineuser where kicked = 0 and uid > 0 and sysType ='WEB'";
        final SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            return data.getInteger(1, "usercount");
        }
        return 0;
    }

    @Override
    public int getOnlineAppUserCount() {
        final String sql = "select count(uid) as usercount from onlineuser where kicked = 0 and uid > 0 and sysType ='M18APP'";
        final SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            return data.getInteger(1, "usercount");
        }
        return 0;
    }

    @Override
    public UserOnlineStatic getOnlineUserStatic() {
        // Counts with CASE sums in one pass. wsuser counts every non-WEB sysType, M18APP included,
        // and webaction totals the request counters of web sessions. The sums are read as doubles
        // and converted to int.
        final String sql = "select sum(Case When sysType ='WEB' then 1 else 0 end) as webuser,sum(Case When sysType !='WEB' then 1 else 0 end) as wsuser,sum(Case When sysType ='WEB' then count else 0 end) as webaction from onlineuser where kicked = 0 and uid > 0";

        MacQuery query = new MacQuery(sql);
        query.setPrintSql(false);
        final SqlTable data = CawDs.getSqlResult(query);
        UserOnlineStatic uos = new UserOnlineStatic();
        if (data != null && data.size() > 0) {
            uos.setWebuser(ConvertLib.toInteger(data.getDouble(1, "webuser")));
            uos.setWsuser(ConvertLib.toInteger(data.getDouble(1, "wsuser")));
            uos.setWebaction(ConvertLib.toInteger(data.getDouble(1, "webaction")));
        }
        return uos;
    }

    @Override
    public OnlineUserDto getOnlineUserDto(long onlineUserId) {
        // Looks in the onlineUserDto cache region by id first and falls back to the table. Only
        // rows found are cached, so an unknown id queries the database on every call and returns
        // null.
        OnlineUserDto dto = (OnlineUserDto) CawCache.getObject("onlineUserDto", onlineUserId);
        if (dto == null) {
            String sql = "select * from onlineuser where id =" + onlineUserId;
            final SqlTable data = CawDs.getSqlResult(sql);

            if (data != null && data.size() > 0) {
                dto = new OnlineUserDto();
                dto.setAdmin(data.getBoolean(1, "admin"));
                dto.setOnlineUserId(data.getLong(1, "id"));
                dto.setOnlineUserKey(data.getString(1, "code"));
                dto.setSysType(data.getString(1, "sysType"));
                dto.setUserAcc(data.getString(1, "userAcc"));
                dto.setUserId(data.getLong(1, "uid"));
                CawCache.putObject("onlineUserDto", onlineUserId, dto);
            }
        }
        return dto;
    }

    @Override
    public SqlTable getUserMobileLogin(long uid) {
        // Returns raw rows of this user's sessions that are neither locked nor kicked and have a
        // non-empty deviceId.
        String sql = "select * from onlineuser where locked = 0 and kicked = 0 and deviceId <> '' and uid = " + uid;
        SqlTable data = CawDs.getSqlResult(sql);
        return data;
    }

}
