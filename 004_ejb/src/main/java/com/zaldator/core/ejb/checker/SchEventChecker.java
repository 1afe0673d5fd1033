/*
 * Fills in and validates schedule events through annotated entity checks that the check framework
 * calls around create and save. On create, the main row gets full-day times, an end date of today
 * and the user's default colour. Before save, times are normalised, missing zones are taken from
 * the user's options, and start and end are converted to UTC, compared and written back. The
 * conflict check then reads those UTC values to find other events that share attendees, have
 * mutually excluded type groups and overlap in time. During saving, an UPDATE linking attendee
 * rows to the event is queued to run after the main SQL.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeRunSqlDto;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SchColorUtil;
import com.zaldator.core.share.util.SchEventUtil;

import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.NamingException;

public class SchEventChecker {
    /**
     * Runs after create and touches only row 1 of the main table. endDate becomes the current date
     * with its clock set to 23:59:59 through setDateTime, keeping the current milliseconds. It
     * always returns null, so it never adds a message.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.CREATE, checkOrder = 99)
    public List<CheckMsg> defaultValue(SeCurdParam param)  {
        if (!(param instanceof SeCreateParam)) {
            return null;
        }

        SqlEntity entity = ((SeCreateParam) param).getSqlEntity();
        if (entity == null) {
            return null;
        }

        SqlTable mainTable = entity.getMainData();
        mainTable.setString(1, "startTime", "00:00:00");
        mainTable.setString(1, "endTime", "23:59:59");
        Date testEndDate = setDateTime("23:59:59", new Date());
        mainTable.setObject(1, "endDate", testEndDate);

        UserDto userInfo = CawContext.getUser();
        long uid = userInfo.getUid();
        String defaultColor = SchEventUtil.getEventDefaultColor(uid);
        defaultColor = SchColorUtil.convertToHex(defaultColor);
        mainTable.setString(1, "color", defaultColor);

        return null;
    }

    /**
     * Before save, fills the colour only when the row has none, so a colour the user chose is
     * kept.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 99)
    public List<CheckMsg> assignColor(SeCurdParam param) {
        SqlEntity entity = ((SeSaveParam)param).getSqlEntity();
        SqlTable mainTable = entity.getMainData();
        String inputColor = mainTable.getString(1, "color");
        if (StringLib.isEmpty(inputColor)) {
            UserDto userInfo = CawContext.getUser();
            long uid = userInfo.getUid();
            String defaultColor = SchEventUtil.getEventDefaultColor(uid);
            defaultColor = SchColorUtil.convertToHex(defaultColor);
            mainTable.setString(1, "color", defaultColor);
        }

        return null;
    }

    /**
     * Normalises times and zones, then derives the UTC start and end. It returns without changing
     * anything when there is no scheventatt sub table. The returned list may be empty rather than
     * null, and an equal start and end passes.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 99)
    public List<CheckMsg> assignCheckDateTime(SeCurdParam param) {
        List<CheckMsg> msgs = new ArrayList<>();
        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
        SqlTable mainTable = entity.getMainData();
        SqlTable scheventatt = entity.getSubDatas().get("scheventatt");
        if (scheventatt == null) return null;

        Date startDate = (Date) mainTable.getObject(1, "startDate");
        Date endDate = (Date) mainTable.getObject(1, "endDate");
        String startTime = mainTable.getString(1, "startTime");
        String endTime = mainTable.getString(1, "endTime");
        String startTimeZone = mainTable.getString(1, "sdTimeZone");
        String endTimeZone = mainTable.getString(1, "edTimeZone");

        boolean allDayEvent = mainTable.getBoolean(1, "allDayEvent");

        // An all-day event ignores entered times: start becomes 00:00:00 here and end becomes
        // 23:59:59 below. A blank end time on a normal event becomes 00:00:00.
        if (StringLib.isEmpty(startTime)|| allDayEvent) {
            startTime = "00:00:00";
        }

        // Parts are padded to two digits, so 9:5 is stored as 09:05:00.
        startTime = updateStdTimeFormat(startTime);
        mainTable.setString(1, "startTime", startTime);

        if (StringLib.isEmpty(endTime) || allDayEvent) {
            endTime = allDayEvent ? "23:59:59" : "00:00:00";
        }

        endTime = updateStdTimeFormat(endTime);
        mainTable.setString(1, "endTime", endTime);

        // Each missing zone is resolved separately through getDefTimeZone, and the result is
        // written back, so both zone columns are set after this check.
        if (StringLib.isEmpty(startTimeZone)) {
            startTimeZone = getDefTimeZone();
        }
        mainTable.setString(1, "sdTimeZone", startTimeZone);

        if (StringLib.isEmpty(endTimeZone)) {
            endTimeZone = getDefTimeZone();
        }
        mainTable.setString(1, "edTimeZone", endTimeZone);

        // The date fields supply the day and the time strings supply the clock, combined in the
        // JVM default zone before conversion.
        Date testStartDate = setDateTime(startTime, startDate);
        Date testEndDate = setDateTime(endTime, endDate);

        // On a conversion failure a message is added, but the unconverted value stays in use, so
        // the comparison below still runs.
        try {
            testStartDate = zonedDate2DbDate(testStartDate, startTimeZone);
        }
        catch (Exception ex) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "endDate invalid");
            msgs.add(msg);
        }
        try {
            testEndDate = zonedDate2DbDate(testEndDate, endTimeZone);
        }
        catch (Exception ex) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "endDate invalid");
            msgs.add(msg);
        }

        // Example: a start of 10:00:00 and an end of 09:00:00 on the same day and zone gives
        // compareTo > 0, a localised invalid-date message, and no UTC fields.
        boolean testResult = true;
        if (testStartDate.compareTo(testEndDate) > 0) {
            testResult = false;
        }

        if (!testResult) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "Start Date later than End Date");
            msg.setInfo_desc(CawGlobal.getMess("schEvent.invalidDate"));
            msgs.add(msg);
        }
        else {
            // checkSchEventType reads these two fields, so the conflict search depends on this
            // check having passed in the same save.
            mainTable.setObject(1, "startDateUTC", testStartDate);
            mainTable.setObject(1, "endDateUTC", testEndDate);
        }

        return msgs;
    }

    /**
     * Finds unexpired events other than this one (excluded only once it has an id) that share an
     * attendee, whose type clashes with this type's group rules, and whose UTC range overlaps. It
     * returns null when the type id is not positive, when there are no attendees, or when nothing
     * was found and no date failed to format.
     */
    @SuppressWarnings("unchecked")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 100)
    public List<CheckMsg> checkSchEventType(SeCurdParam param) {
        List<CheckMsg> msgs = new ArrayList<>();
        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
        SqlTable mainTable = entity.getMainData();
        long eventId = mainTable.getLong(1, "id");
        long eventTypeId = mainTable.getLong(1, "schEventTypeId");
        if (eventTypeId <= 0) return null;

        SqlTable scheventatt = entity.getSubDatas().get("scheventatt");
        // Uids go both into the comma list for the IN clause and into a set, so a repeated
        // attendee yields at most one no-conflict row.
        Set<Long> attendeeUidSet = new HashSet<>();
        String attUids = "";
        if (scheventatt == null || scheventatt.size() == 0) return null;
        for (int i = 1; i <= scheventatt.size(); i++) {
            if (i > 1) attUids += ",";

            attUids += scheventatt.getLong(i, "attandeeUid");
            attendeeUidSet.add(scheventatt.getLong(i, "attandeeUid"));
        }

        StringBuffer sb = new StringBuffer();
        sb.append("select A.id,A.desc,A.code,A.startDate,A.endDate,B.attandeeUid,C.desc as user from schevent as A,scheventatt as B,user as C where");
        if (eventId > 0) sb.append(" A.id != " + eventId + " and ");
        sb.append(" B.hId = A.id and B.attandeeUid = C.id and");
        sb.append(" A.schEventTypeId in ");
        sb.append(buildExcludeEventTypeSql(eventTypeId));
        sb.append(" and B.attandeeUid in (" + attUids + ")");
        sb.append(" and A.expired = FALSE");

        // If formatting throws, a message is added and that bound stays an empty string in the
        // range clause.
        String sDatetime = "";
        String eDatetime = "";
        try {
            Date sDate = (Date) entity.getMainData().getObject(1, "startDateUTC");
            sDatetime = DateFormatLib.date2Str(sDate, "yyyy-MM-dd HH:mm:ss");
        }
        catch (Exception ex) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "startDate invalid");
            msgs.add(msg);
        }
        try {
            Date eDate = (Date) entity.getMainData().getObject(1, "endDateUTC");
            eDatetime = DateFormatLib.date2Str(eDate, "yyyy-MM-dd HH:mm:ss");
        }
        catch (Exception ex) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "endDate invalid");
            msgs.add(msg);
        }

        sb.append(" and " + buildEventInTimeRangeSql(sDatetime, eDatetime));

        SqlTable excEvent = CawDs.getSqlResult(sb.toString());
        // Query row k fills summary row k, so the indexes match only while the summary starts with
        // no rows. Every row repeats this event's id, code and description beside the conflicting
        // event and user.
        SqlTable summary = SchEventUtil.createConflictResult();
        if (excEvent != null && excEvent.size() > 0) {
            for (int k = 1; k <= excEvent.size(); k++) {
                summary.addRow();
                summary.setLong(k, "eventId", entity.getMainData().getLong(1, "id"));
                summary.setString(k, "code", entity.getMainData().getString(1, "code"));
                summary.setString(k, "desc", entity.getMainData().getString(1, "desc"));

                summary.setLong(k, "cfEventId", excEvent.getLong(k, "id"));
                summary.setString(k, "cfCode", excEvent.getString(k, "code"));
                summary.setString(k, "cfDesc", excEvent.getString(k, "desc"));

                long cfUserId = excEvent.getLong(k, "attandeeUid");
                summary.setLong(k, "cfUserId", cfUserId);
                // An attendee with any conflict leaves the set, so the later loop adds rows only
                // for attendees with none.
                attendeeUidSet.remove(cfUserId);
                summary.setString(k, "cfUserName", excEvent.getString(k, "user"));

                summary.setObject(k, "cfStartDate", excEvent.getObject(k, "startDate"));
                summary.setObject(k, "cfEndDate", excEvent.getObject(k, "endDate"));

                summary.setBoolean(k, "isConflict", true);
            }
        }

        // Conflict-free attendees get a row flagged false, named from the user lookup, so the
        // summary covers every attendee.
        for (Long uid : attendeeUidSet) {
            summary.addRow();
            int k = summary.size();
            summary.setLong(k, "eventId", entity.getMainData().getLong(1, "id"));
            summary.setString(k, "code", entity.getMainData().getString(1, "code"));
            summary.setString(k, "desc", entity.getMainData().getString(1, "desc"));

            summary.setBoolean(k, "isConflict", false);
            summary.setLong(k, "cfUserId", uid);

            StLookupDto dto = StLookupLib.getDto("user", uid);
            summary.setString(k, "cfUserName", dto.getDesc());
        }

        // The whole summary is sent as JSON in the message info. Conflict-free rows never raise
        // the message on their own.
        if (excEvent != null && excEvent.size() > 0) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.SCHEVENT_CONFLICT, "schEventType conflict");
            msg.setInfo(JSON.toJSONString(summary));
            msg.setInfo_desc(CawGlobal.getMess("mac_sch.conflictGpExisit"));
            msgs.add(msg);
        }

        if (msgs.size() > 0) return msgs;
        return null;
    }

    /**
     * Rejects a save whose scheventatt sub table is missing or empty. The message and its locator
     * (row 1 of schevent with a localised column label) are built first and dropped when attendees
     * exist.
     */
    @SuppressWarnings("unchecked")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 101)
    public CheckMsg checkAttList(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
        SqlTable attTbl = entity.getSubDatas().get("scheventatt");

        CheckMsg msg = CheckMsgLib.createMsg(CawError.SCHEVNET_EMPTYATT, "empty attendee");
        MsgLocator ltor = new MsgLocator("schevent.attendee");
        ltor.setTableName("schevent");
        ltor.setRow(1);
        ltor.setColName(CawGlobal.getMess("schEvent.attendee"));
        msg.addLocators(ltor);

        if (attTbl != null && attTbl.size() > 0) {
            return null;
        }

        return msg;

    }

    /**
     * Runs during saving but executes nothing itself. It queues SQL in the after-save list with
     * exceptionContinue set to false. One UPDATE is appended per attendee row, each setting
     * schEventId to the event id on all attendee rows whose hId is that id.
     */
    @EntityCheck(range = CheckRange.SAVING, type = CheckType.SAVE)
    public CheckMsg updateAttList(SeSaveParam param, Connection conn) {
        SqlEntity entity = param.getSqlEntity();
        String sql = "";
        if (entity != null) {
            SqlTable mainData = entity.getMainData();
            SqlTable attTbl = entity.getSubDatas().get("scheventatt");
            // only for a saved event with attendees
            long id = mainData.getLong(1, "id");
            if (id > 0 && attTbl != null && attTbl.size() > 0)
                for (int rowIndex = 1; rowIndex <= attTbl.size(); rowIndex++) {
                    sql += " UPDATE scheventatt SET schEventId = " + id + " WHERE hId = " + id + "; ";
                }
        }

        if (!StringLib.isEmpty(sql)) {
            SeRunSqlDto dto = new SeRunSqlDto();
            dto.setSql(sql);
            dto.setExceptionContinue(false);
            param.getSqlAfterDtos().add(dto);
        }
        return null;
    }

    /**
     * Builds a parenthesised subquery of type ids that clash with the given type. The first branch
     * takes every type in a group this type lists in scheventtypegpexc. The second takes every
     * type whose own exclusion rows list this type's group. Example: if type T in group G1
     * excludes G2, all G2 types match, and so does a type U that excludes G1. Repeated ids from
     * UNION ALL do not affect the IN test.
     */
    private String buildExcludeEventTypeSql(long eventTypeId) {
        String sql = "(";

        sql += " select Z1.id from scheventtype as Z1 where Z1.gpId in ( "
                + "select Y.gpId from scheventtype as X, scheventtypegpexc as Y "
                + " where X.id = " + eventTypeId + " and Y.hId = X.id)";
        sql += "UNION ALL ";
        sql += "select Z1.id from scheventtype as Z1, scheventtypegpexc as Z2 where Z1.id = Z2.hid and Z2.gpId in (select Y.id from scheventtype as X, scheventtypegp as Y where X.gpId = Y.id and X.id = " + eventTypeId
                + ")"
        ;

        sql = sql + ")";
        return sql;

    }

    /**
     * A is the schevent alias of the caller's query. An event matches if it starts inside [s, e),
     * ends inside (s, e], or covers the whole range. Example: for 10:00–11:00, an event at
     * 09:00–10:00 only touches the start and does not match, while 10:30–12:00 matches the first
     * clause.
     */
    private String buildEventInTimeRangeSql(String sDatetime, String eDatetime) {
        String sql = "";

        sql += "((A.startDateUTC >= '" + sDatetime + "'" + " and A.startDateUTC < '" + eDatetime + "')"
                + " OR (A.endDateUTC > '" + sDatetime + "' and A.endDateUTC <= '" + eDatetime + "')"
                + " OR (A.startDateUTC <= '" + sDatetime + "' and A.endDateUTC >= '" + eDatetime + "'))";

        return sql;
    }

    /**
     * @return utc date time
     * @throws ParseException
     */
    private Date zonedDate2DbDate(Date zonedDate, String timeZone) throws ParseException {

        //step1. use default timezone to format the zonedDate to string
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Example: a value showing 10:00:00 with zone GMT+02:00 is read as 08:00 UTC, so the
        // returned Date's default-zone wall clock reads 08:00:00. An unknown zone id makes
        // TimeZone fall back to GMT.
        String myZonedDateStr = sdf.format(zonedDate);

        //step2. change to desired timezone and parse the string to date object (equal to old date object)
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        java.util.Date jvmDateTime = sdf.parse(myZonedDateStr);

        //step3. change to utc timezone and format the jvm date time to string
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcDateStr = sdf.format(jvmDateTime);

        //step4. convert back to default timezone and parse the UTC string to date object
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.parse(utcDateStr);
    }

    /**
     * @param src time string as HH:mm:ss
     * @param target input date as target
     * @return target date with the time taken from src
     */
    private Date setDateTime(String src, Date target) {
        String sdtStr = src;
        Calendar cal = Calendar.getInstance();
        cal.setTime(target);

        String[] timeStr = sdtStr.split(":");
        // Fewer than three colon-separated parts return the target unchanged. A non-numeric part
        // throws NumberFormatException to the caller.
        if (timeStr == null || timeStr.length < 3) return target;

        int hr = 0, min = 0, sec = 0;
        try {
            hr = Integer.parseInt(timeStr[0]);
            min = Integer.parseInt(timeStr[1]);
            sec = Integer.parseInt(timeStr[2]);
        }
        catch (Exception ex) {
            throw ex;
        }
        cal.set(Calendar.HOUR_OF_DAY, hr);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, sec);
        return cal.getTime();
    }

    /**
     * Rebuilds a time as exactly three two-digit parts. Missing parts, parts MathLib does not
     * accept as numeric, and values not above zero become 00, and parts beyond the third are
     * dropped. Example: 8:x:5:9 becomes 08:00:05.
     */
    private String updateStdTimeFormat(String timeStr) {
        String str= "";
        String[] timeVals = timeStr.split(":");
        if (timeVals == null) {
            return str;
        }

        for (int i = 0; i < 3; i++) {
            int value = 0;
            if (i < timeVals.length && MathLib.isNumericStr(timeVals[i])) {
                value = Integer.parseInt(timeVals[i]);
            }

            if (value <= 0) {
                value = 0;
            }

            if (i != 0) {
                str += ":";
            }

            str += String.format("%02d", value);
        }
        return str;
    }

    /**
     * Reads the current user's timeZone option through the SearchEJB found by JNDI, filtered on
     * the user's id, and uses it only when exactly one row returns. A missing user, a failed
     * lookup, an empty result or a blank option all fall back to Asia/Shanghai.
     */
    private String getDefTimeZone() {
        UserDto user = CawContext.getUser();
        String timeZone = "";
        if (user != null) {
            SearchLocal search = null;
            long uId = user.getUid();

            try {
                search = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
            } catch (NamingException e) {
                e.printStackTrace();
            }

            if (uId > 0 && search != null) {
                StParameter stParam = new StParameter();
                stParam.setStSearch("user");
                stParam.addExtraField("user.id.useroption.timeZone");

                FormatCond fcond = new FormatCond();
                fcond.setLeftField("id");
                fcond.setOperator("=");
                fcond.setRightField("" + uId);
                stParam.getAppendConds().add(fcond);

                SearchResult stResult = search.searchData(stParam);
                if (stResult != null) {
                    SqlTable userInfo = stResult.getResultTable();
                    if (userInfo != null && userInfo.size() == 1) {
                        timeZone = userInfo.getString(1, "user.id.useroption.timeZone");
                    }
                }
            }
        }
        if (StringLib.isEmpty(timeZone)) {
            timeZone = "Asia/Shanghai";
        }
        return timeZone;
    }
}
