/*
 * Stores system alerts and each recipient's copy of them, and answers the REST calls that read and
 * change those copies. sendAlert writes one sysalert row, reads back its new id, then writes one
 * sysalertrecipient row per distinct user built by createRecipientRows. Reads take a page of
 * recipient rows and then, through readAlerts, the alerts those rows name. Changes go through
 * updateRecipients, which binds the ids with addIdParams and always limits the update to the given
 * user's rows; returnUpdateCount turns the summed row count into JSON or an SQL error response.
 * Overloads without a user id take it from CawContext, which is 0 when no user is set and then
 * fails the uid check.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.localinterface.general.SysAlertLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.SysAlertRestful;
import com.zaldator.core.share.sysalert.SysAlertObj;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.core.share.websocket.WebSocketUtil;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * Stores the system alerts of SysAlertUtil and serves them at /rfws/sysAlert, in the tables that
 * CawSysAlertEJB reads: sysalert (id, alertType, renderType, jsonData, createDate) and
 * sysalertrecipient (sysalertId, recipientUid, unread, dismiss, old, createDate). Deleting an alert
 * dismisses it for that user only.
 */
@Stateless
@Local({ SysAlertRestful.class, SysAlertLocal.class })
public class SysAlertEJB implements SysAlertRestful, SysAlertLocal {

    // Socket endpoint key that pushMobileAlert sends to.
    private static final String webSocketKey = "/sysAlert";

    /**
     * The new id is also set on obj, which SysAlertUtil then pushes to the recipients' sockets.
     */
    @Override
    public long sendAlert(SysAlertObj obj, Collection<Long> userIds) {
        // A null alert writes nothing and gives 0, the same answer as a failed insert.
        if (obj == null) {
            return 0;
        }
        Date now = DateLib.getCurTime();
        // The second statement returns the generated id as column createId, which is read from row
        // 1 below.
        MacQuery query = new MacQuery("insert into sysalert(alertType, renderType, jsonData, createDate)"
                + " values(:alertType, :renderType, :jsonData, :createDate); select last_insert_id() as createId;");
        query.addParam("alertType", ConvertLib.toString(obj.getAlertType()));
        query.addParam("renderType", ConvertLib.toString(obj.getRenderType()));
        query.addParam("jsonData", ConvertLib.toString(obj.saveJsonData()));
        query.addParam("createDate", now);
        SqlTable created = CawDs.getSqlResult(query);
        // A missing or empty result means no id came back, so no recipient rows are written.
        if (created == null || created.size() <= 0) {
            return 0;
        }
        long alertId = created.getLong(1, "createId");
        obj.setId(alertId);

        SqlTable rows = createRecipientRows(alertId, userIds, now);
        // Each recipient row is a separate insert. The table's field names equal the placeholder
        // names, so the inner loop binds all six values. The first failing insert returns 0 and
        // the remaining users get no row.
        for (int i : rows) {
            MacQuery insert = new MacQuery("insert into sysalertrecipient(sysalertId, recipientUid, unread, dismiss, old, createDate)"
                    + " values(:sysalertId, :recipientUid, :unread, :dismiss, :old, :createDate)");
            for (String field : rows.getFieldsName()) {
                insert.addParam(field, rows.getValue(i, field));
            }
            if (runUpdate(insert) < 0) {
                return 0;
            }
        }
        return alertId;
    }

    /**
     * One new (unread, not dismissed) row per distinct user.
     */
    static SqlTable createRecipientRows(long alertId, Collection<Long> userIds, Date createDate) {
        SqlTable rows = new SqlTable("sysalertrecipient");
        rows.addField(new SqlTableField("sysalertId", Long.class));
        rows.addField(new SqlTableField("recipientUid", Long.class));
        rows.addField(new SqlTableField("unread", Boolean.class));
        rows.addField(new SqlTableField("dismiss", Boolean.class));
        rows.addField(new SqlTableField("old", Boolean.class));
        rows.addField(new SqlTableField("createDate", Date.class));
        if (userIds != null) {
            // The LinkedHashSet drops repeated ids and keeps first-seen order, and null ids are
            // skipped. For example, [7, 3, 7, null] gives rows for 7 and then 3. A null collection
            // gives a table with no rows, so sendAlert still returns the alert id, with no
            // recipients.
            for (Long uid : new LinkedHashSet<>(userIds)) {
                if (uid == null) {
                    continue;
                }
                int row = rows.addRow();
                rows.setLong(row, "sysalertId", alertId);
                rows.setLong(row, "recipientUid", uid);
                rows.setBoolean(row, "unread", true);
                rows.setBoolean(row, "dismiss", false);
                rows.setBoolean(row, "old", false);
                rows.setObject(row, "createDate", createDate);
            }
        }
        return rows;
    }

    @Override
    public void pushMobileAlert(JSONObject json, Collection<Long> userIds) {
        if (json != null && userIds != null && userIds.size() > 0) {
            // Sends only to sockets whose key, read as a long, is one of userIds.
            WebSocketUtil.sendText(webSocketKey, json.toJSONString(),
                    socketKey -> userIds.contains(ConvertLib.toLong(socketKey)));
        }
    }

    @Override
    public Response getAlertCount(long userId, int readMode) {
        if (userId <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }
        SqlTable count = countAlerts(userId, readMode);
        if (count == null) {
            return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "Sql Error");
        }
        JSONObject result = new JSONObject();
        // The count is first turned into JSON text, so totalCount holds a string value.
        result.put("totalCount", JSON.toJSONString(count.getLong(1, "COUNT")));
        return CheckMsgLib.returnJson(result);
    }

    private SqlTable countAlerts(long userId, int readMode) {
        // Dismissed rows are never counted, whatever readMode is.
        MacQuery query = new MacQuery("select count(1) AS COUNT from sysalertrecipient A where A.recipientUid = :uid"
                + readModeSql(readMode) + " and A.dismiss = 0");
        query.addParam("uid", userId);
        return CawDs.getSqlResult(query);
    }

    // readMode: all = 0, read = 1, unread = 2
    private static String readModeSql(int readMode) {
        // getAlertCount does not check the range, so a readMode such as 5 adds no filter and
        // counts every non-dismissed row.
        if (readMode == 2) {
            return " and A.unread = 1";
        } else if (readMode == 1) {
            return " and A.unread = 0";
        }
        return "";
    }

    /**
     * An omitted rowLimit is 5, as in CawSysAlertEJB, and an omitted page the first one.
     */
    @Override
    public Response getAlertList(long userId, int rowLimit, int page, int readMode, boolean count) {
        if (userId <= 0 || readMode < 0 || readMode > 2) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }
        int rowLimitNo = rowLimit > 0 ? rowLimit : 5;
        // Example: page 3 with rowLimit 5 gives startRow 10, which is the 11th to 15th newest
        // rows.
        int pageNo = page > 0 ? page : 1;
        MacQuery query = new MacQuery("select * from sysalertrecipient A where A.dismiss = 0 and A.recipientUid = :uid"
                + readModeSql(readMode) + " order by A.createDate desc limit :startRow, :rowLimit");
        query.addParam("uid", userId);
        query.addParam("startRow", (pageNo - 1) * rowLimitNo);
        query.addParam("rowLimit", rowLimitNo);
        JSONObject result = readAlerts(CawDs.getSqlResult(query));
        if (result == null) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "empty result!");
        }
        if (count) {
            SqlTable total = countAlerts(userId, readMode);
            // A failed count query is reported as 0 instead of an error.
            result.put("totalCount", JSON.toJSONString(total == null ? 0 : total.getLong(1, "COUNT")));
        }
        return CheckMsgLib.returnJson(result);
    }

    /**
     * The recipient rows with the alerts they name, as CawSysAlertEJB answers them; null when
     * there are no rows.
     */
    private JSONObject readAlerts(SqlTable alertRecipients) {
        if (alertRecipients == null || alertRecipients.size() <= 0) {
            return null;
        }
        // Collects the distinct alert ids in the order of the recipient rows. The set cannot be
        // empty here, because the size check above returned on no rows.
        Set<Long> sysalertIds = new LinkedHashSet<>();
        for (int i : alertRecipients) {
            sysalertIds.add(alertRecipients.getLong(i, "sysalertId"));
        }
        MacQuery query = new MacQuery();
        // Alert id 0 is excluded. The placeholders come from addIdParams, which binds the values
        // on the same query.
        query.setQuery("select * from sysalert A where A.id in (" + addIdParams(query, sysalertIds) + ") and A.id != 0");
        SqlTable sysAlerts = CawDs.getSqlResult(query);

        JSONObject result = new JSONObject();
        // Both tables are serialized to JSON text and nested as string values, not as JSON
        // objects.
        result.put("alertRecipients", JSON.toJSONString(alertRecipients));
        result.put("sysAlerts", JSON.toJSONString(sysAlerts));
        return result;
    }

    @Override
    public Response getAlert(long uid, long alertId) {
        if (uid <= 0 || alertId <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Alert ID OR User ID");
        }
        // Dismissed alerts are filtered out, so after deleteAlert the same call gives
        // EMPTY_RESULT.
        MacQuery query = new MacQuery("select * from sysalertrecipient A where A.dismiss = 0 and A.recipientUid = :uid and A.sysalertId = :alertId");
        query.addParam("uid", uid);
        query.addParam("alertId", alertId);
        JSONObject result = readAlerts(CawDs.getSqlResult(query));
        if (result == null) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "empty result!");
        }
        return CheckMsgLib.returnJson(result);
    }

    @Override
    public Response updateAlertStatus(long uid, long alertId, boolean unread) {
        if (uid <= 0 || alertId <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Alert ID OR User ID");
        }
        return updateRecipients(uid, Collections.singleton(alertId), "unread = :unread", unread);
    }

    @Override
    public Response batchUpdateAlertStatus(long uid, String alertId, boolean unread) {
        Set<Long> alertIds = parseAlertIds(alertId);
        if (uid <= 0 || alertIds == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Alert ID OR User ID");
        }
        return updateRecipients(uid, alertIds, "unread = :unread", unread);
    }

    @Override
    public Response deleteAlert(long uid, long alertId) {
        if (uid <= 0 || alertId <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Alert ID OR User ID");
        }
        // Deleting only sets dismiss on this user's row, so the sysalert row and other users'
        // copies stay. unread is passed as null because this SET clause has no :unread.
        return updateRecipients(uid, Collections.singleton(alertId), "dismiss = 1", null);
    }

    @Override
    public Response batchDeleteAlertStatus(long uid, String alertId, boolean unread) {
        Set<Long> alertIds = parseAlertIds(alertId);
        if (uid <= 0 || alertIds == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid Alert ID OR User ID");
        }
        // Unlike deleteAlert, the batch form also sets unread to the given value.
        return updateRecipients(uid, alertIds, "dismiss = 1, unread = :unread", unread);
    }

    /**
     * alertIds is a comma-separated list of ids; null when it holds none or one is not a number.
     */
    private static Set<Long> parseAlertIds(String alertIds) {
        try {
            Set<Long> result = BpmShareUtil.splitLongs(alertIds);
            // An empty list is treated like a bad one, so both batch calls answer INVALID_PARAM.
            return result.isEmpty() ? null : result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Response updateRecipients(long uid, Collection<Long> alertIds, String setSql, Boolean unread) {
        MacQuery query = new MacQuery();
        // The id parameters are bound before the SQL text is set. Filtering on recipientUid means
        // only the caller's rows can change.
        String idSet = addIdParams(query, alertIds);
        query.addParam("uid", uid);
        if (unread != null) {
            query.addParam("unread", unread);
        }
        query.setQuery("update sysalertrecipient set " + setSql + " where recipientUid = :uid and sysalertId in (" + idSet + ")");
        return returnUpdateCount(query);
    }

    /**
     * Adds the ids as parameters id0, id1 ... and returns their placeholders for an "in (...)".
     */
    private static String addIdParams(MacQuery query, Collection<Long> ids) {
        StringBuilder idSet = new StringBuilder();
        int i = 0;
        for (Long id : ids) {
            // Example: ids {4, 9} give ":id0, :id1", bound as id0 = 4 and id1 = 9.
            if (i > 0) {
                idSet.append(", ");
            }
            idSet.append(":id").append(i);
            query.addParam("id" + i++, id);
        }
        return idSet.toString();
    }

    @Override
    public Response getAlertList(int rowLimit, int page, int readMode, boolean count) {
        return getAlertList(getUserId(), rowLimit, page, readMode, count);
    }

    @Override
    public Response getAlert(long alertId) {
        return getAlert(getUserId(), alertId);
    }

    private static long getUserId() {
        UserDto user = CawContext.getUser();
        return user == null ? 0 : user.getUid();
    }

    @Override
    public Response markAllAsRead(long uid) {
        if (uid <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }
        // The unread = 1 condition makes updateCount the number of alerts newly marked read.
        MacQuery query = new MacQuery("update sysalertrecipient set unread = 0 where recipientUid = :uid and unread = 1");
        query.addParam("uid", uid);
        return returnUpdateCount(query);
    }

    private Response returnUpdateCount(MacQuery query) {
        int updateCount = runUpdate(query);
        if (updateCount < 0) {
            return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "update data fail!");
        }
        JSONObject result = new JSONObject();
        result.put("updateCount", JSON.toJSONString(updateCount));
        return CheckMsgLib.returnJson(result);
    }

    // the rows changed, or -1 when the statement fails
    private static int runUpdate(MacQuery query) {
        int updateCount = 0;
        try {
            // The per-statement counts are summed. Only SQLException is turned into -1; any other
            // exception propagates.
            for (int count : CawDs.runUpdate(query)) {
                updateCount += count;
            }
        } catch (SQLException e) {
            return -1;
        }
        return updateCount;
    }
}
