/*
 * Serves system alerts to REST callers. saveAlertWs parses a JSON entity and passes it to the
 * entity save action under module "sysAlert". getAlertWs pages through a user's non-dismissed
 * recipient rows, filtered by read state, then loads the alerts those rows point to and returns
 * both tables as JSON strings. saveAlertRecipientStatusWs turns each posted row into an update
 * statement and runs them all in one batch. getAlertTotalCountWs counts the rows getAlertWs
 * filters, without paging.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.restful.CawSysAlertRestful;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(CawSysAlertRestful.class)
public class CawSysAlertEJB implements CawSysAlertRestful {
    @EJB
    SqlTableCurdEAO curd;
    @EJB
    CawEntityCurdAction curdEJB;
    //enum: filter view , All = 0 , Read = 1 , Unread = 2;
    public static final int FILTER_VIEW_ALL = 0;
    /**
     * The methods compare readMode to the literals 1 and 2 rather than to these constants: 2 keeps
     * rows with unread = 1, 1 keeps rows with unread = 0, and 0 adds no filter.
     */
    public static final int FILTER_VIEW_READ = 1;
    public static final int FILTER_VIEW_UNREAD = 2;

    private static SqlTable emptyTable = null;

    @Override
    public Response saveAlertWs(String entityJson) {
        SqlEntity entity = JSON.parseObject(entityJson, SqlEntity.class);
        String module = "sysAlert";
        String menuCode = "sysalert";
        if (entity == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty save data!");
        }
        SeSaveParam param = new SeSaveParam(module);

        param.setMenuCode(menuCode);
        param.setInsertMir(true);
        // Reads the id from row 1 of the main data. Only a positive id is set as the entity to
        // update; otherwise no entity id is set on the parameters.
        long thisEntityId = entity.getMainData().getLong(1, "id");

        if (thisEntityId > 0) {
            param.setEntityId(thisEntityId);
        }
        param.setSqlEntity(entity);
        CheckResult result = curdEJB.updateEntity(param);
        Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);
        // When the result passes, the response body becomes the saved entity's id.
        if (result != null && result.isPass()) {
            builder.entity(result.getEntityId());
        }
        return builder.build();
    }

    @Override
    public Response getAlertWs(String uid, String rowLimit, String page, int readMode) {
        // A readMode outside 0 to 2 is rejected here. getAlertTotalCountWs has no such check and
        // treats any other value as no filter.
        if (uid == null || uid.isEmpty() || readMode < 0 || readMode > 2) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }
        long uidNo = 0;
        int pageNo = 1;
        int rowLimitNo = 5;
        if (uid != null) {
            try {
                uidNo = Long.parseLong(uid);
            } catch (Exception e) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid uid!");
            }
        }

        // A page or rowLimit that does not parse silently keeps its default: page 1, 5 rows.
        if (page != null) {
            try {
                pageNo = Integer.parseInt(page);
            } catch (Exception e) {

            }
        }
        if (rowLimit != null) {
            try {
                rowLimitNo = Integer.parseInt(rowLimit);
            } catch (Exception e) {

            }
        }
        // Offset for the "limit offset,count" clause. Page 3 with 5 rows gives startRow 10, which
        // returns rows 11 to 15.
        int startRow = (pageNo - 1) * rowLimitNo;
        String unreadsql = "";
        if (readMode == 2) {
            unreadsql = " and unread = 1";
        } else if (readMode == 1) {
            unreadsql = " and unread = 0";
        }
        String sql = "select * from sysalertrecipient A where A.dismiss=0 and A.recipientUid = " + uidNo + unreadsql + " order by A.createDate desc  limit " + startRow + "," + rowLimitNo;
        SqlTable alertRecipients = CawDs.getSqlResult(sql);
        // A page with no rows returns an EMPTY_RESULT error rather than an empty list.
        if (alertRecipients.size() <= 0) {
            return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "empty result!");
        }
        List<Long> sysalertIds = new ArrayList<>();
        String idSet = "";
        // Collects the distinct alert ids in first-seen order into a quoted, comma-separated list,
        // so ids 7, 9, 7 give '7','9'.
        for (int i = 1; i <= alertRecipients.size(); i++) {
            long hpk = alertRecipients.getLong(i, "sysalertId");
            if (!sysalertIds.contains(hpk)) {
                sysalertIds.add(hpk);
                if (sysalertIds.size() > 1) {
                    idSet += ",";
                }
                idSet += "'" + hpk + "'";
            }
        }

        // Loads all the alerts in one query; "A.id != 0" drops any recipient row whose sysalertId
        // is 0.
        String sql2 = "select * from sysalert A where A.id in (" + idSet + ") and A.id != 0";
        SqlTable sysAlerts = CawDs.getSqlResult(sql2);

        JSONObject result = new JSONObject();
        // Each table is serialised to a JSON string inside the result, so callers must parse these
        // values a second time.
        result.put("alertRecipients", JSON.toJSONString(alertRecipients));
        result.put("sysAlerts", JSON.toJSONString(sysAlerts));
        return CheckMsgLib.returnJson(result);

    }

    @Override
    public Response saveAlertRecipientStatusWs(String recipientInfo) {

        SqlTable sqltable = JSON.parseObject(recipientInfo, SqlTable.class);
        if (sqltable == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty save data!");
        }
        String batchSql = "";
        String UpdateSql = "update sysalertrecipient";
        // Builds one update per posted row, keyed by alert id and recipient uid. The statements
        // are joined with semicolons and sent in a single runUpdate call.
        for (int i = 1; i <= sqltable.size(); i++) {
            String sqlstmt = "";
            boolean dismiss = sqltable.getBoolean(i, "dismiss");
            boolean unread = sqltable.getBoolean(i, "unread");
            boolean old = sqltable.getBoolean(i, "old");
            long sysalertId = sqltable.getLong(i, "sysalertId");
            long recipientUid = sqltable.getLong(i, "recipientUid");
            sqlstmt = UpdateSql +
                    " set dismiss=" + dismiss +
                    ",unread=" + unread +
                    ",old=" + old +
                    " where sysalertId = " + sysalertId +
                    " and recipientUid = " + recipientUid + ";";
            batchSql += sqlstmt;
        }

        JSONObject result = new JSONObject();
        // The -1 is never returned: if runUpdate throws, the method returns an SQL_EXCEPTION error
        // instead.
        int updateCount = -1;
        try {
            updateCount = CawDs.runUpdate(batchSql);
        } catch (Exception e) {

            return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "update data fail!");
        }
        result.put("updateCount", JSON.toJSONString(updateCount));
        return CheckMsgLib.returnJson(result);
    }

    @Override
    public Response getAlertTotalCountWs(String uid, int readMode) {
        if (uid == null || uid.isEmpty()) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }
        long uidNo = 0;
        if (uid != null) {
            try {
                uidNo = Long.parseLong(uid);
            } catch (Exception e) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid uid!");
            }
        }
        String unreadsql = "";
        if (readMode == 2) {
            unreadsql = " and unread = 1";
        } else if (readMode == 1) {
            unreadsql = " and unread = 0";
        }
        // Uses the same recipient, read-state and dismiss filters as getAlertWs, without the
        // paging.
        String sql = "select count(1) AS COUNT from sysalertrecipient A where A.recipientUid = " + uidNo + unreadsql + " and A.dismiss = 0";
        SqlTable alertRecipients = CawDs.getSqlResult(sql);

        long count = 0;
        // count(1) yields a single row, so the total is read from row 1.
        count = alertRecipients.getLong(1, "COUNT");
        JSONObject result = new JSONObject();
        result.put("totalCount", JSON.toJSONString(count));
        return CheckMsgLib.returnJson(result);
    }

}
