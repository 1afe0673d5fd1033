package com.zaldator.core.ejb.bean.ancm;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.NoticeLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.restful.NoticeRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({NoticeRestful.class, NoticeLocal.class})
public class NoticeEJB implements NoticeRestful, NoticeLocal {

    // Put into the save's JSON parameters to tell the update which action it belongs to.
    public static final String NOTICE_PUBLISHED = "NOTICE_PUBLISHED";
    public static final String NOTICE_DEPRECATED = "NOTICE_DEPRECATED";

    @EJB
    CawEntityCurdAction curdEJB;

    @EJB
    SqlTableCurdEAO sqlTableEAO;

    @Override
    public CheckResult publishNoticeForJob(long noticeId) {
        // jobPublish true is the only way a notice with a publish date can be published.
        return publish(noticeId, true);
    }

    public CheckResult publishManual(long id) {
        return publish(id, false);
    }

    public Response publishNotice(long noticeId) {
        CheckResult result = publish(noticeId, false);
        Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);
        return builder.build();
    }

    private CheckResult publish(long noticeId, boolean jobPublish) {
        SqlEntity entity = loadNotice(noticeId);
        if (entity == null) {
            CheckResult result = new CheckResult();
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.EMPTY_DATA, "cannot load notice"));
            return result;
        }

        return publishNotice(entity, jobPublish);
    }

    private SqlEntity loadNotice(long id) {
        SeReadParam param = new SeReadParam("notice");
        param.setEntityId(id);
        EntityResult result = curdEJB.loadEntity(param);
        return result.getEntity();
    }

    public CheckResult publishAfterApproved(long noticeId) {
        SqlEntity entity = loadNotice(noticeId);
        if (entity == null) {
            CheckResult result = new CheckResult();
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.EMPTY_DATA, "cannot load notice"));
            return result;
        }

        // For any other publish method this returns null instead of a CheckResult, so callers must
        // allow for null.
        String method = entity.getMainData().getString(1, "ancmMethod");
        if (!method.equals("afterApprove")) {
            return null;
        }
        CheckResult result = new CheckResult();
        String apprStatus = entity.getMainData().getString(1, "status");
        if (apprStatus != null && apprStatus.equals("Y")) {
            boolean expired = entity.getMainData().getBoolean(1, "expired");
            if (expired) {
                result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_EXPIRED_NO_PUBLISH, "Announcement Expired, cannot be published"));
                return result;
            }
            UserDto user = CawContext.getUser();
            entity.getMainData().setObject(1, "publishTime", new Date());
            entity.getMainData().setLong(1, "publisherId", user.getUid());
            entity.getMainData().setBoolean(1, "announced", true);

            SeSaveParam sparam = new SeSaveParam("notice");
            sparam.setSqlEntity(entity);
            sparam.setInsertMir(true);

            sparam.getJsonParam().put(NOTICE_PUBLISHED, true);
            sparam.getJsonParam().put("sendNoticeAlert", true);
            CheckResult sresult = curdEJB.updateEntity(sparam);
            return sresult;
        }

        result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_NOTAPPR_NO_PUBLISH, "Announcement is not approved, cannot be published"));

        return result;
    }

    private CheckResult publishNotice(SqlEntity entity, boolean jobPublish) {

        CheckResult result = new CheckResult();
        // This check comes first, so a published notice is reported as already published even if
        // it has since expired.
        boolean announced = entity.getMainData().getBoolean(1, "announced");
        if (announced) {
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_ALREADY_PUBLISHED, "already published"));
            return result;
        }
        String apprStatus = entity.getMainData().getString(1, "status");
        if (apprStatus != null && apprStatus.equals("Y")) {
            boolean expired = entity.getMainData().getBoolean(1, "expired");
            if (expired) {
                result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_EXPIRED_NO_PUBLISH, "Announcement Expired, cannot be published"));
                return result;
            }
            String method = entity.getMainData().getString(1, "ancmMethod");
            // Approval-driven notices go only through publishAfterApproved.
            if (method.equals("afterApprove")) {
                result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_NOTMANUAL_NO_PUBLISH, "can only publish after approval"));
                return result;
            }
            // Dated notices may be published only by the scheduled job (jobPublish true).
            if (method.equals("date") && !jobPublish) {
                result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_NOTMANUAL_NO_PUBLISH, "publish date is set, no manual publish"));
                return result;
            }

            // The publisher is whoever is in the context. When the job runs with no user, that is
            // the system user set by NoticePublicJob.
            UserDto user = CawContext.getUser();
            entity.getMainData().setObject(1, "publishTime", new Date());
            entity.getMainData().setLong(1, "publisherId", user.getUid());
            entity.getMainData().setBoolean(1, "announced", true);


            SeSaveParam sparam = new SeSaveParam("notice");
            sparam.setSqlEntity(entity);
            sparam.setInsertMir(true);

            sparam.getJsonParam().put(NOTICE_PUBLISHED, true);
            sparam.getJsonParam().put("sendNoticeAlert", true);
            // This is reached only for dated notices published by the job, because manual calls
            // for dated notices return above.
            if ("date".equals(method)) {
                sparam.getJsonParam().put("skipLastModifiedUid", true);
            }
            CheckResult sresult = curdEJB.updateEntity(sparam);
            return sresult;
        }

        result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_NOTAPPR_NO_PUBLISH, "Announcement is not approved, cannot be published"));

        return result;
    }

    public Response deprecatedNotice(long noticeId) {
        SeReadParam param = new SeReadParam("notice");
        param.setEntityId(noticeId);
        EntityResult result = curdEJB.loadEntity(param);
        SqlEntity entity = result.getEntity();
        if (entity == null) {
            // When loading fails, the load result itself, with its messages, becomes the response.
            Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);
            return builder.build();
        } else {
            CheckResult checkResult = deprecatedNotice(entity);
            Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(checkResult);
            return builder.build();
        }
    }

    private CheckResult deprecatedNotice(SqlEntity entity) {
        CheckResult result = new CheckResult();
        // Only a published notice that has not expired can be deprecated.
        boolean announced = entity.getMainData().getBoolean(1, "announced");
        if (!announced) {
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_NOT_PUBLISHED));
            return result;
        }
        boolean expired = entity.getMainData().getBoolean(1, "expired");
        if (expired) {
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.ANCM_EXPIRED));
            return result;
        }

        UserDto user = CawContext.getUser();
        entity.getMainData().setBoolean(1, "expired", true);
        entity.getMainData().setLong(1, "expiredUid", user.getUid());
        entity.getMainData().setObject(1, "expiredDate", new Date());
        // Marks this expiry as manual, as opposed to automatic.
        entity.getMainData().setBoolean(1, "autoExpired", false);

        SeSaveParam sparam = new SeSaveParam("notice");
        sparam.setSqlEntity(entity);
        sparam.setInsertMir(true);
        sparam.getJsonParam().put(NOTICE_DEPRECATED, true);
        CheckResult sresult = curdEJB.updateEntity(sparam);
        return sresult;
    }

    public Response getRecNotice(int page, int pageSize, String orderField, String orderAsc, boolean getCount, int readMode, String quickSearch) {
        // Pages are 1-based: page 3 with pageSize 20 starts at row 40, and page 1 starts at row 0.
        int startFrom = (page - 1) * pageSize;
        SqlTable ancm = this.queryAncmList(startFrom, pageSize, orderField, orderAsc, getCount, readMode, quickSearch);
        return CheckMsgLib.returnSqlTable(ancm);
    }

    private SqlTable queryAncmList(int startFrom, int rowCount, String orderField, String orderAsc, boolean getCount, int readMode, String quickSearch) {
        long uId = CawContext.getUser().getUid();
        StringBuilder sql = new StringBuilder();
        if (getCount) {
            sql.append("select COUNT(1) as count");
        } else {
            sql.append("select a.*,");
            // This is a placeholder that is overwritten below for modes other than 1 and 2.
            if (readMode == 1) {
                sql.append(" 0 as unread");
            } else {
                sql.append(" 1 as unread");
            }
        }
        // Only published notices that have not expired are listed.
        sql.append(" from notice a where a.announced = 1 and a.expired = 0 ");

        // notices without recipient restriction
        sql.append(" and ((a.useRecUser = 0 and a.useRecRole = 0 )");
        //user
        sql.append(" or ((a.useRecUser = 1 and a.id in(select b.hId from noticerecuser b where  b.userId = ").append(uId).append("))");
        //role
        sql.append(" or (a.useRecRole = 1 and a.id in(select c.hId from noticerecrole c inner join userrole d on(c.beId = d.beId)");
        // A recipient role of 0 matches any role the user holds in the same beId.
        sql.append(" where (c.roleId =0 or c.roleId = d.roleId) and d.hId = ").append(uId).append("))))");

        //filter
        if (readMode == 1) {//read
            sql.append(" and a.id in(select e.noticeId from noticeread e where e.userId = ").append(uId).append(")");
        } else if (readMode == 2) {//unread
            sql.append(" and a.id not in(select e.noticeId from noticeread e where e.userId = ").append(uId).append(")");
        }

        if (!StringLib.isEmpty(quickSearch)) {
            // Returns 1, 2 or 3 for low, normal or high when the search text is part of that label
            // in any language. It returns 0 when no label matches, and then no importance
            // condition is added.
            int imptVal = imptMessVal(quickSearch);
            sql.append(" AND (upper(a.title) like '%" + StringLib.replaceSqlStr(quickSearch.toUpperCase()) + "%'");
            if (imptVal > 0) {
                sql.append(" OR a.importanceVal = " + imptVal + "");
            }
            sql.append(") ");
        }
        //order and limit
        if (StringLib.isEmpty(orderField) || !isSafeOrder(orderField, orderAsc)) {
            // The default order puts notices flagged top first, then the newest published.
            sql.append(" ORDER BY a.top DESC, a.publishTime DESC");
        } else {
            sql.append(" ORDER BY ").append(orderField).append(" ").append(orderAsc);
        }
        // The count query has no LIMIT, so it counts every matching notice, not just one page.
        if (!getCount) {
            sql.append(" LIMIT ").append(startFrom).append(",").append(rowCount);
        }
        SqlTable sAncm = CawDs.getSqlResult(sql.toString());
        //adjust the unread
        if (readMode != 1 && readMode != 2 && sAncm != null && sAncm.size() > 0) {
            sql = new StringBuilder();
            sql.append("select * from noticeread where userId = ").append(uId);
            sql.append(" and noticeId in(");
            boolean first = true;
            for (Iterator iterator = sAncm.iterator(); iterator.hasNext();) {
                int row = (Integer) iterator.next();
                if (first) {
                    first = false;
                } else {
                    sql.append(", ");
                }
                sql.append(sAncm.getLong(row, "id"));
            }
            sql.append(")");
            SqlTable noticeread = CawDs.getSqlResult(sql.toString());
            Set<Long> readSet = new HashSet<>();
            for (Iterator iterator = noticeread.iterator(); iterator.hasNext();) {
                int row = (Integer) iterator.next();
                readSet.add(noticeread.getLong(row, "noticeId"));
            }
            for (Iterator iterator = sAncm.iterator(); iterator.hasNext();) {
                int row = (Integer) iterator.next();
                sAncm.setValue(row, "unread", readSet.contains(sAncm.getLong(row, "id")) ? 0 : 1);
            }
        }
        return sAncm;
    }

    // only plain column names and asc/desc may go into ORDER BY
    private static boolean isSafeOrder(String orderField, String orderAsc) {
        // Dots are allowed so alias-qualified columns such as a.title pass. The direction is
        // matched without regard to case.
        return orderField.matches("[\\w.]+") && orderAsc != null && orderAsc.matches("(?i)asc|desc|");
    }

    private int imptMessVal(String text) {
        List<MyMessLang> langInfo = MessLib.getMessInfo().getLangList();
        String[] imptMesses = new String[]{"ancm.importance.low", "ancm.importance.normal", "ancm.importance.high"};
        // Levels are tried from low to high and the first hit wins, so text found in several
        // labels gives the lowest level.
        for (int i = 0; i < 3; i++) {
            String imptMess = imptMesses[i];
            for (MyMessLang lang : langInfo) {
                String impt = CawGlobal.getMess(lang.getKey(), imptMess);
                if (impt.toUpperCase().contains(text.toUpperCase())) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    public Response toggleRead(String noticeIds, boolean read) {
        List<Long> idList = JSON.parseArray(noticeIds, Long.class);
        // A null or empty id list returns OK without touching the database.
        if (idList == null || idList.size() == 0) {
            return Response.ok().build();
        }
        // Duplicate ids are dropped so each id is deleted or inserted once.
        Set<Long> idSet = new HashSet<>();
        idSet.addAll(idList);
        UserDto userDto = CawContext.getUser();
        StringBuilder idStr = new StringBuilder();
        boolean first = true;
        for (Long id : idSet) {
            if (first) {
                first = false;
            } else {
                idStr.append(", ");
            }
            idStr.append(id);
        }

        // Unread means no noticeread row for this user, so the rows are deleted.
        if (!read) { // change to unread
            final String sql = "delete from noticeread where userId = %s and noticeId in( %s )";
            final String runsql = String.format(sql, userDto.getUid(), idStr);
            try {
                CawDs.runUpdate(runsql);
            } catch (SQLException e) {
                CawLog.logException(e);
            }
        } else { // change to read
            // Ids that already have a read row are removed from idSet so only missing rows are
            // inserted and no duplicates appear.
            StringBuilder sql = new StringBuilder();
            sql.append("select * from noticeread where userId = ").append(userDto.getUid());
            sql.append(" and noticeId in(").append(idStr).append(")");
            SqlTable table = CawDs.getResult(sql.toString());
            if (table.size() > 0) {
                for (Iterator iterator = table.iterator(); iterator.hasNext();) {
                    int row = (Integer) iterator.next();
                    idSet.remove(table.getLong(row, "noticeId"));
                }
            }
            // The empty table reuses the column layout of the noticeread query above.
            SqlTable inserTable = table.genEmptyTable();
            for (Long id : idSet) {
                int index = inserTable.addRow();
                inserTable.setLong(index, "noticeId", id);
                inserTable.setLong(index, "userId", userDto.getUid());
            }
            final StUpdateParam param = new StUpdateParam();
            param.setData(inserTable);
            param.setTableName("noticeread");
            try {
                this.sqlTableEAO.save(param);
            } catch (SQLException e) {
                CawLog.logException(e);
            }
        }

        return Response.ok().build();
    }

}
