/*
 * Serves calendar schedule events: it creates and saves events through the generic entity CRUD
 * bean, finds events for a set of attendees in a UTC time window, stores per-user filter and view
 * preferences in plain SQL tables, builds an iCalendar feed from a token, and turns records of
 * other modules into ModuleEvent objects. Most query paths run the same way: string parameters are
 * parsed into ids and dates, an access-checked StParameter search is built from FormatCond
 * conditions, and the result table is renamed, merged with events from CalendarLib and serialized
 * to JSON. The two injected beans are the only shared state. getICSCalendar must put its user into
 * CawContext before it loads and converts events, because convertSqlTableToVEvent reads the
 * language back from there.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.lib.CalendarLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.FieldRightDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.SchFilter;
import com.zaldator.core.share.dto.SchModuleEventDto;
import com.zaldator.core.share.dto.SchViewConfig;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.CawSchEventLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchOperator;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.restful.CawSchEventRestful;
import com.zaldator.core.share.schevent.ModuleEvent;
import com.zaldator.core.share.schevent.NoticeEvent;
import com.zaldator.core.share.schevent.SchEvent;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.util.SchColorUtil;
import com.zaldator.logging.CawLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.ParameterList;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.parameter.XParameter;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.XProperty;
import net.fortuna.ical4j.validate.DefaultCalendarValidatorFactory;

/**
 * Stateless bean exposed through both the REST-facing and the local interface, so every public
 * method serves both kinds of caller; it keeps no per-call state in fields.
 */
@Stateless(name = "mac_sch/CawSchEventEJB")
@Local({CawSchEventRestful.class, CawSchEventLocal.class})
public class CawSchEventEJB implements CawSchEventRestful, CawSchEventLocal {

    // Search bean behind every access-checked lookup here; each StParameter built below goes
    // through its searchData call.
    @EJB(beanName = "SearchEJB")
    private SearchLocal searchEJB;
    // Generic entity bean that creates, saves and loads the schEvent, schICS and schModuleGroup
    // entities used in this class.
    @EJB
    CawEntityCurdAction curdEJB;

    // Asks the CRUD bean for a blank, unsaved schEvent entity and returns it as it is, so callers
    // can fill it and pass it to saveSchEventEntity.
    @Override
    public SqlEntity createSchEventEntity() {
        String module = "schEvent";
        SeCreateParam param = new SeCreateParam(module);
        EntityResult result = curdEJB.createEntity(param);

        SqlEntity entity = result.getEntity();
        return entity;

    }

    // Saves for real and returns the new entity id when the check passes. A null or failed result
    // gives 0, which is the only failure signal to callers.
    @Override
    public long addSchEvent(SchEvent schEvent, Collection<Long> attendUids) {
        CheckResult ckResult = this.saveSchEvent(schEvent, attendUids, true);
        if (ckResult != null && ckResult.isPass()) {

            return ckResult.getEntityId();
        }
        return 0;
    }

    // Builds a fresh schEvent entity on every call, copies the DTO fields into row 1 of the main
    // table, adds one attendee row per uid and hands off to saveSchEventEntity. With save false
    // the same entity is only run through the import check.
    @Override
    public CheckResult saveSchEvent(SchEvent schEvent, Collection<Long> attendUids, boolean save) {
        String module = "schEvent";
        SeCreateParam param = new SeCreateParam(module);
        EntityResult result = curdEJB.createEntity(param);
        SqlEntity entity = result.getEntity();

        // The main table holds the single header row, so every setter writes row index 1.
        entity.getMainData().setString(1, "code", schEvent.getCode());
        entity.getMainData().setString(1, "desc", schEvent.getDesc());
        entity.getMainData().setObject(1, "startDate", schEvent.getStartDate());
        entity.getMainData().setObject(1, "endDate", schEvent.getEndDate());
        entity.getMainData().setBoolean(1, "allDayEvent", schEvent.isAllDayEvent());
        entity.getMainData().setString(1, "sdTimeZone", schEvent.getSdTimeZone());
        entity.getMainData().setString(1, "edTimeZone", schEvent.getEdTimeZone());
        entity.getMainData().setString(1, "timeSlot", schEvent.getTimeSlot());
        entity.getMainData().setString(1, "color", schEvent.getColor());
        entity.getMainData().setString(1, "icons", schEvent.getIcons());
        // The event's extra properties are stored as one JSON text produced by the DTO's
        // saveJsonData.
        entity.getMainData().setString(1, "jsonData", schEvent.saveJsonData());
        entity.getMainData().setLong(1, "schEventTypeId", schEvent.getSchEventTypeId());

        // A null or empty attendee collection still saves the event, just without any scheventatt
        // rows.
        if (attendUids != null && attendUids.size() > 0) {
            SqlTable scheventatt = entity.getSubDatas().get("scheventatt");

            // Rows are 1-based and cnt follows the row that addRow just appended, which assumes
            // the new entity's attendee table starts empty. Example: uids [7, 9] give row 1 = 7
            // and row 2 = 9. Duplicate uids become duplicate rows.
            int cnt = 1;
            for (Long uid : attendUids) {
                scheventatt.addRow();
                scheventatt.setLong(cnt, "attandeeUid", uid);
                cnt++;
            }
        }
        CheckResult sresult = saveSchEventEntity(entity, save);
        return sresult;
    }

    // Sets the entity on a schEvent save parameter with insertMir on. When save is false, the flag
    // import_check in the JSON parameters asks updateEntity to validate only. The CheckResult is
    // returned unchanged.
    @Override
    public CheckResult saveSchEventEntity(SqlEntity entity, boolean save) {
        SeSaveParam sparam = new SeSaveParam("schEvent");
        sparam.setSqlEntity(entity);
        sparam.setInsertMir(true);
        if (!save) {
            sparam.getJsonParam().put("import_check", true);
        }
        CheckResult sresult = curdEJB.updateEntity(sparam);
        return sresult;
    }

    // Rejects an empty id list before any query. The attendee table is serialized to a JSON string
    // and stored under the key schEventAtt, so the client gets a string value inside the response
    // object.
    @Override
    public Response getSchEventWs(String uIds, String sDatetime, String eDatetime,
                                  String excludeIds, String conds, String lang) {

        if (StringLib.isEmpty(uIds)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }

        SqlTable schEventAtt = getSchEventTable(uIds, sDatetime, eDatetime, excludeIds, conds, lang);

        JSONObject result = new JSONObject();
        result.put("schEventAtt", JSON.toJSONString(schEventAtt));

        return CheckMsgLib.returnJson(result);
    }

    // Convenience overload that always applies the approval check to both searches.
    private SqlTable getSchEventTable(String uIds, String sDatetime, String eDatetime,
                                      String excludeIds, String conds, String lang) {
        return getSchEventTable(uIds, sDatetime, eDatetime, excludeIds, conds, lang, true);
    }

    // Returns attendee rows of the given users whose parent event overlaps the window, with the
    // event fields flattened onto each row, and then appends events from CalendarLib. It returns
    // null when the id list is empty after cleaning or when either date does not parse.
    private SqlTable getSchEventTable(String uIds, String sDatetime, String eDatetime,
                                      String excludeIds, String conds, String lang, boolean isCheckApv) {
        // Only a null language falls back to en; an empty string is kept as it is and yields a
        // desc_ column name with no suffix.
        String myLang = "en";
        if (lang != null) {
            myLang = lang;
        }

        if (StringLib.isEmpty(uIds)) {
            return null;
        }
        // After cleaning, non-numeric parts are gone, so an input such as "x,y" becomes empty and
        // the method returns null.
        uIds = toIdList(uIds);
        sDatetime = toDbDateTime(sDatetime);
        eDatetime = toDbDateTime(eDatetime);
        if (StringLib.isEmpty(uIds) || sDatetime == null || eDatetime == null) {
            return null;
        }
        // Two searches with identical check flags: the attendee search here and an event search
        // below that decides which parent events the user may see at all.
        StParameter stParam = new StParameter();
        stParam.setStSearch("schEventAtt");
        stParam.setCheckAccess(true);
        stParam.setCheckExpired(true);
        stParam.setCheckLocked(true);
        stParam.setCheckApv(isCheckApv);

        StParameter stParam0 = new StParameter();
        stParam0.setStSearch("schEvent");
        stParam0.setCheckAccess(true);
        stParam0.setCheckExpired(true);
        stParam0.setCheckLocked(true);
        stParam0.setCheckApv(isCheckApv);

        // The event search collects every event id the user can access; the attendee search is
        // then limited to rows whose hId is in that set.
        SearchResult searchResult0 = searchEJB.searchData(stParam0);
        SqlTable schEvent = searchResult0.getResultTable();
        String eventList = "";
        if (schEvent != null) {
            for (int rowIndex = 1; rowIndex <= schEvent.size(); rowIndex++) {
                long id = schEvent.getLong(rowIndex, "id");
                // Builds a list such as "3, 8, 12" for the hId condition below.
                eventList += (StringLib.isEmpty(eventList) ? "" : ", ") + id;
            }
        }
        if (!StringLib.isEmpty(eventList)) {
            FormatCond fCond = new FormatCond();
            fCond.setCondString("and hId in (" + eventList + ")");
            stParam.getAppendConds().add(fCond);
        } else {
            FormatCond fCond = new FormatCond();
            fCond.setCondString("and 1 = 2");
            stParam.getAppendConds().add(fCond);
        }
        // Path from an attendee row through hId to its parent event. It prefixes the extra fields,
        // and in #alias# form it marks the joined event table inside raw condition strings.
        String schEventAli = "schEventAtt.hId.schEvent";
        stParam.getExtraFields().add(schEventAli + ".createUid");
        stParam.getExtraFields().add(schEventAli + ".startDateUTC");
        stParam.getExtraFields().add(schEventAli + ".endDateUTC");
        stParam.getExtraFields().add(schEventAli + ".id");
        stParam.getExtraFields().add(schEventAli + ".desc");
        // The localized description column is requested only when i18n is on for schevent.desc;
        // the column name is built from the language, as in desc_en.
        if (MessLib.isUseI18n("schevent", "desc")) {
            stParam.getExtraFields().add(schEventAli + ".desc_" + myLang);
        }
        stParam.getExtraFields().add(schEventAli + ".allDayEvent");
        stParam.getExtraFields().add(schEventAli + ".sdTimeZone");
        stParam.getExtraFields().add(schEventAli + ".edTimeZone");
        stParam.getExtraFields().add(schEventAli + ".timeSlot");
        stParam.getExtraFields().add(schEventAli + ".color");
        stParam.getExtraFields().add(schEventAli + ".icons");
        stParam.getExtraFields().add(schEventAli + ".jsonData");
        stParam.getExtraFields().add(schEventAli + ".schEventTypeId.schEventType.code");
        stParam.getExtraFields().add(schEventAli + ".schEventTypeId");
        stParam.getExtraFields().add(schEventAli + ".notice");

        // uIds has already passed through toIdList, so it holds only comma-joined numbers.
        FormatCond uidCond = new FormatCond();
        uidCond.setCondString("and attandeeUid in (" + uIds + ")");

        stParam.getAppendConds().add(uidCond);

        // Excluded event ids are applied as a "not in" on the parent event id, taken directly from
        // the caller's string.
        if (!StringLib.isEmpty(excludeIds)) {
            FormatCond excludeEIds = new FormatCond();
            excludeEIds.setAndOr("and");
            excludeEIds.setLeftFieldMode(1);
            excludeEIds.setLeftField(schEventAli + ".id");
            excludeEIds.setOperator("not in");
            excludeEIds.setRightFieldMode(2);
            excludeEIds.setRightField(excludeIds);
            stParam.getAppendConds().add(excludeEIds);
        }

        // An event overlaps the window in three ORed cases: it starts inside it, it starts before
        // and ends inside it, or it spans it. Window 10:00–12:00: an 11:00–14:00 event matches
        // case 1, 09:00–11:00 matches case 2, 09:00–13:00 matches case 3, and 08:00–09:00 matches
        // none.
        FormatCond timeRangeCond = new FormatCond();
        timeRangeCond.setCondString("and ((#" + schEventAli + "#.startDateUTC >= '" + sDatetime
                + "'" + " and #" + schEventAli + "#.startDateUTC <= '" + eDatetime + "')" + " OR (#" + schEventAli + "#.startDateUTC <= '"
                + sDatetime + "'" + " and #" + schEventAli + "#.endDateUTC >= '" + sDatetime + "' and #" + schEventAli + "#.endDateUTC <= '" + eDatetime + "')"
                + " OR (#" + schEventAli + "#.startDateUTC <= '" + sDatetime + "' and #" + schEventAli + "#.endDateUTC >= '" + eDatetime + "')" + ")");
        stParam.getAppendConds().add(timeRangeCond);

        // Extra conditions arrive as a JSON array of FormatCond. Each raw condString is cleared so
        // only structured fields take effect. Conditions on the four event date fields are widened
        // by buildDateCriteria, and all others are added unchanged.
        if (!StringLib.isEmpty(conds)) {
            List<FormatCond> appendCond = JSON.parseArray(conds, FormatCond.class);
            List<FormatCond> buildCond = new ArrayList<>();
            for (FormatCond cond : appendCond) {
                cond.setCondString(null);
                String leftField = cond.getLeftField();
                if (leftField.equals("schEventAtt.hId.schEvent.startDate")) {
                    buildCond.addAll(buildDateCriteria(cond, "#" + schEventAli + "#" + ".startDate"));
                } else if (leftField.equals("schEventAtt.hId.schEvent.endDate")) {
                    buildCond.addAll(buildDateCriteria(cond, "#" + schEventAli + "#" + ".endDate"));
                } else if (leftField.equals("schEventAtt.hId.schEvent.startDateUTC")) {
                    buildCond.addAll(buildDateCriteria(cond, "#" + schEventAli + "#" + ".startDateUTC"));
                } else if (leftField.equals("schEventAtt.hId.schEvent.endDateUTC")) {
                    buildCond.addAll(buildDateCriteria(cond, "#" + schEventAli + "#" + ".endDateUTC"));
                } else {
                    buildCond.add(cond);
                }
            }
            stParam.getAppendConds().addAll(buildCond);
        }

        // Runs the attendee search with every condition above appended in order.
        SearchResult searchResult = searchEJB.searchData(stParam);

        SqlTable schEventAtt = searchResult.getResultTable();

        // Renames the columns before the merge so that the rows from CalendarLib can line up with
        // short names such as desc and id.
        replaceFieldNames(schEventAtt);

        // External events use the same users, window, exclusions and conditions; the window
        // strings are parsed back into Dates with the same pattern, and a null return adds
        // nothing.
        SqlTable externalSource = CalendarLib.getAllSchCallEvents(uIds, DateLib.createDateWithFormat(sDatetime,
                "yyyy-MM-dd HH:mm:ss"), DateLib.createDateWithFormat(eDatetime, "yyyy-MM-dd HH:mm:ss"), excludeIds, conds);

        if (externalSource != null) {
            SqlTableLib.append(schEventAtt, externalSource);
        }

        return schEventAtt;
    }

    // Keeps only the parts that parse as long, rejoined without spaces. Example: " 5, x,7," gives
    // "5,7". Negative numbers parse and are kept. With no valid part the result is the empty
    // string.
    private String toIdList(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String part : ids.split(",")) {
            try {
                long id = Long.parseLong(part.trim());
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            } catch (NumberFormatException e) {
            }
        }
        return sb.toString();
    }

    // A parse and re-format round trip, so only strings that DateLib can read with the pattern get
    // through, and they come back in canonical form. An empty or unparseable input gives null.
    private String toDbDateTime(String dateTimeStr) {
        if (StringLib.isEmpty(dateTimeStr)) {
            return null;
        }
        Date date = DateLib.createDateWithFormat(dateTimeStr, "yyyy-MM-dd HH:mm:ss");
        return date == null ? null : DateFormatLib.date2Str(date, "yyyy-MM-dd HH:mm:ss");
    }

    // Flattens the joined column names. "schEventAtt.hId.schEvent.desc" loses the prefix and the
    // dot and becomes "desc". The attendee's own "id" becomes "schEventAttId", which leaves "id"
    // free for the event id. The type code path becomes "schEventType".
    private void replaceFieldNames(SqlTable schEventAtt) {
        // strip the schEventAtt.hId.schEvent prefix from the field names
        List<String> fnames = schEventAtt.getFieldsName();
        String schEventAli = "schEventAtt.hId.schEvent";
        for (String fname : fnames) {
            String field = fname;
            // The substring assumes the prefix starts the name. Its length plus one also drops the
            // dot that follows it.
            if (fname.contains(schEventAli)) {
                field = fname.substring(schEventAli.length() + 1);
            }

            // These checks look at the original name, so the type-code rule overrides the stripped
            // "schEventTypeId.schEventType.code".
            if (fname.equals("id")) {
                field = "schEventAttId";
            } else if (fname.equals(schEventAli + ".schEventTypeId.schEventType.code")) {
                field = "schEventType";
            }

            schEventAtt.replaceDataSetFieldName(fname, field);
        }
    }

    // Turns one date condition into range conditions on the same left field. A value without ':'
    // is a whole day and is widened to 00:00:00 or 23:59:59; a value with ':' is used as it is. A
    // null condition or an unsupported operator yields an empty list, which drops the condition.
    private List<FormatCond> buildDateCriteria(FormatCond cond, String fieldAlias) {
        List<FormatCond> lsFcond = new ArrayList<>();

        if (cond == null) {
            return lsFcond;
        }

        String operator = cond.getOperator();
        String lf = cond.getLeftField();
        String rf = cond.getRightField();

        // "=" on day D becomes two conditions, ">= D 00:00:00" and "<= D 23:59:59", which together
        // cover the whole day.
        if (operator.equals("=")) {
            String cond1rf = "";
            if (!rf.contains(":")) {
                cond1rf = rf + " 00:00:00";
            } else {
                cond1rf = rf;
            }
            FormatCond cond1 = new FormatCond();
            cond1.setLeftField(lf);
            cond1.setOperator(">=");
            cond1.setRightField(cond1rf);

            lsFcond.add(cond1);

            String cond2rf = "";
            if (!rf.contains(":")) {
                cond2rf = rf + " 23:59:59";
            } else {
                cond2rf = rf;
            }

            FormatCond cond2 = new FormatCond();
            cond2.setLeftField(lf);
            cond2.setOperator("<=");
            cond2.setRightField(cond2rf);

            lsFcond.add(cond2);
        } else if (operator.equals("<>")) {
            FormatCond cond1 = new FormatCond();

            String cond1rf = "";
            if (!rf.contains(":")) {
                cond1rf = rf + " 00:00:00";
            } else {
                cond1rf = rf;
            }

            String cond2rf = "";
            if (!rf.contains(":")) {
                cond2rf = rf + " 23:59:59";
            } else {
                cond2rf = rf;
            }

            cond1.setAndOr("and");
            cond1.setLeftBrackets("(");
            cond1.setLeftField(lf);
            cond1.setOperator("<");
            cond1.setRightField(cond1rf);

            lsFcond.add(cond1);

            FormatCond cond2 = new FormatCond();
            cond2.setAndOr("or");
            cond2.setLeftField(lf);
            cond2.setOperator(">");
            cond2.setRightField(cond2rf);
            cond2.setRightBrackets(")");

            lsFcond.add(cond2);

        } else if (operator.equals(">")) {
            // ">" on a whole day means after its last second, so the value is D 23:59:59.
            String cond2rf = "";
            if (!rf.contains(":")) {
                cond2rf = rf + " 23:59:59";
            } else {
                cond2rf = rf;
            }
            FormatCond cond2 = new FormatCond();
            cond2.setLeftField(lf);
            cond2.setOperator(">");
            cond2.setRightField(cond2rf);

            lsFcond.add(cond2);
        } else if (operator.equals("<")) {
            String cond1rf = "";
            if (!rf.contains(":")) {
                cond1rf = rf + " 00:00:00";
            } else {
                cond1rf = rf;
            }
            FormatCond cond1 = new FormatCond();
            cond1.setLeftField(lf);
            cond1.setOperator("<");
            cond1.setRightField(cond1rf);

            lsFcond.add(cond1);
        } else if (operator.equals(">=")) {
            String cond1rf = "";
            if (!rf.contains(":")) {
                cond1rf = rf + " 00:00:00";
            } else {
                cond1rf = rf;
            }
            FormatCond cond1 = new FormatCond();
            cond1.setLeftField(lf);
            cond1.setOperator(">=");
            cond1.setRightField(cond1rf);

            lsFcond.add(cond1);
        } else if (operator.equals("<=")) {
            String cond2rf = "";
            if (!rf.contains(":")) {
                cond2rf = rf + " 23:59:59";
            } else {
                cond2rf = rf;
            }
            FormatCond cond2 = new FormatCond();
            cond2.setLeftField(lf);
            cond2.setOperator("<=");
            cond2.setRightField(cond2rf);

            lsFcond.add(cond2);
        } else if (operator.equals("in")) {
            String[] rfs;
            if (rf.contains(",")) {
                rfs = rf.split(",");
            } else {
                rfs = new String[]{rf};
            }
            int idx = 1;

            for (String rfStr : rfs) {

                // Each item loses its first two characters and every single quote before it is
                // used as a date. An item shorter than two characters throws.
                String dateStr = rfStr.substring(2);
                dateStr = dateStr.replace("'", "");

                FormatCond cond1 = new FormatCond();
                cond1.setLeftField(lf);
                cond1.setOperator("=");
                cond1.setRightField(dateStr);

                List<FormatCond> myConds = buildDateCriteria(cond1, fieldAlias);
                // The first pair opens the outer bracket and joins with "and"; later pairs join
                // with "or".
                if (idx == 1) {
                    myConds.get(0).setLeftBrackets("((");
                    myConds.get(0).setAndOr("and");
                } else {
                    myConds.get(0).setLeftBrackets("(");
                    myConds.get(0).setAndOr("or");
                }
                // Only the last pair closes both its own bracket and the outer one.
                if (idx < rfs.length) {
                    myConds.get(1).setRightBrackets(")");
                } else {
                    myConds.get(1).setRightBrackets("))");
                }
                lsFcond.addAll(myConds);

                idx++;
            }
        } else if (operator.equals("not in")) {
            String[] rfs;
            if (rf.contains(",")) {
                rfs = rf.split(",");
            } else {
                rfs = new String[]{rf};
            }
            for (String rfStr : rfs) {

                String dateStr = rfStr.substring(2);
                dateStr = dateStr.replace("'", "");

                FormatCond cond1 = new FormatCond();
                cond1.setLeftField(lf);
                cond1.setOperator("<>");
                cond1.setRightField(dateStr);

                List<FormatCond> myConds = buildDateCriteria(cond1, fieldAlias);
                lsFcond.addAll(myConds);
            }
        }

        return lsFcond;
    }

    // Moves an event's start and/or end directly in the schevent table. Each supplied time is
    // converted from its own zone to UTC, the revision is raised by one and the updated row is
    // returned. At least one time is needed, and each time that is given needs its zone.
    @Override
    public Response setTimeRange(String eId, String sDatetime, String eDatetime,
                                 String sdTimeZone, String edTimeZone) {
        // A missing or unparseable id leaves 0, which the next check rejects.
        long eventId = 0;
        if (eId != null) {
            try {
                eventId = Long.parseLong(eId);
            } catch (Exception e) {
            }
        }

        if (eventId <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }
        boolean noSdatetime = (sDatetime == null || sDatetime.isEmpty());
        boolean noEdatetime = (eDatetime == null || eDatetime.isEmpty());

        if (noSdatetime && noEdatetime) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }

        // get schEvent irev
        String iRevSql = "select A.id, A.iRev from schevent as A where A.id = " + eventId;
        // Reads the current revision first; the update writes that value plus one, so 4 becomes 5.
        SqlTable schEventIrev = CawDs.getSqlResult(iRevSql);
        int iRev = schEventIrev.getInteger(1, "iRev");
        iRev++;

        // build the update statement
        String sql = "update schevent A set ";
        // Each supplied time needs its own zone; a missing zone returns an error before any SQL
        // runs.
        if (!noSdatetime) {
            if (sdTimeZone == null || sdTimeZone.isEmpty()) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "must provide timeZone");
            }

            String sdStr = convert2UTC(sDatetime, sdTimeZone);
            if (sdStr == null) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid date!");
            }

            // The value written is the UTC string produced by convert2UTC.
            sql += "A.startDate = '" + sdStr + "'";

        }
        if (!noEdatetime) {
            // A comma is needed only when both parts are present, giving "A.startDate = '...',
            // A.endDate = '...'".
            if (!noSdatetime) {
                sql += ", ";
            }

            if (edTimeZone == null || edTimeZone.isEmpty()) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "must provide timeZone");
            }
            String edStr = convert2UTC(eDatetime, edTimeZone);
            if (edStr == null) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid date!");
            }

            sql += " A.endDate = '" + edStr + "'";
        }

        // Earlier returns have already made sure every supplied time has a non-empty zone, so this
        // branch appends the revision and the where clause.
        if ((noSdatetime || (sdTimeZone != null && !sdTimeZone.isEmpty())) && (noEdatetime || (edTimeZone != null && !edTimeZone.isEmpty()))) {
            sql += ", A.iRev = " + iRev;

            sql += " where A.id = " + eventId;
            // A second statement in the same string reads the row back, so the call below returns
            // the updated event.
            sql += "; select A.* from schevent A where A.id = " + eventId;
        } else {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "must provide timeZone");
        }

        // Runs the update and the read as one call; its result is the table from the select.
        SqlTable schEvent = CawDs.getSqlResult(sql);

        JSONObject result = new JSONObject();
        result.put("schEvent", JSON.toJSONString(schEvent));

        return CheckMsgLib.returnJson(result);
    }

    // Returns the saved filters created by the user for one filterType, optionally narrowed by
    // sourceType, with both values bound as parameters. For the type "user" it also appends the
    // system filters found by the schEventUserFilter search; those rows get isSys true and the
    // user's own rows get false.
    @Override
    public Response getSchFilterWs(String uId, String type, String srcType) {
        // A missing or unparseable uId stays 0 and the query runs with createUid = 0.
        long userId = 0;
        if (uId != null) {
            try {
                userId = Long.parseLong(uId);
            } catch (Exception e) {
            }
        }
        String sql = "select A.id,A.code, A.desc, A.shared,A.filterType,A.cols,A.sort from scheventfilter as A where A.createUid = "
                + userId
                + " and A.filterType = :filterType";

        if (!StringLib.isEmpty(srcType)) {
            sql += " and sourceType = :srcType";
        }
        sql += " ;";
        MacQuery query = new MacQuery(sql);
        query.addParam("filterType", type);
        if (!StringLib.isEmpty(srcType)) {
            query.addParam("srcType", srcType);
        }
        SqlTable schFilter = CawDs.getSqlResult(query);

        if (type.equals("user")) {
            StParameter stParam = new StParameter();
            stParam.setStSearch("schEventUserFilter");
            stParam.addExtraField("condition");
            stParam.addExtraField("cols");
            stParam.addExtraField("sort");
            stParam.setCheckAccess(true);

            SearchResult searchResult = searchEJB.searchData(stParam);

            SqlTable sysResult = searchResult.getResultTable();

            // System rows are flagged before the merge so the client can tell them apart after
            // append.
            sysResult.addField(new SqlTableField("isSys", Boolean.class));
            for (int i = 1; i <= sysResult.size(); i += 1) {
                sysResult.setBoolean(i, "isSys", true);
            }

            // append field isSys
            schFilter.addField(new SqlTableField("isSys", Boolean.class));

            schFilter.addField(new SqlTableField("condition", String.class));
            schFilter.addField(new SqlTableField("cols", String.class));
            schFilter.addField(new SqlTableField("sort", String.class));
            for (int i = 1; i <= schFilter.size(); i += 1) {
                schFilter.setBoolean(i, "isSys", false);
            }

            SqlTableLib.append(schFilter, sysResult);
        }

        return CheckMsgLib.returnSqlTable(schFilter);
    }

    // Returns every filter the user created, of any type and source, with no isSys marking and no
    // system filters.
    @Override
    public Response getSchFilterSetWs(String uId) {
        long userId = 0;
        if (uId != null) {
            try {
                userId = Long.parseLong(uId);
            } catch (Exception e) {
            }
        }

        String sql = "select A.id,A.code, A.desc, A.shared,A.filterType,A.cols,A.sort from scheventfilter as A where A.createUid = "
                + userId + " ;";

        SqlTable schFilter = CawDs.getSqlResult(sql);

        return CheckMsgLib.returnObject(schFilter);
    }

    // Reads the wall-clock text as local time in the given zone and formats the same instant in
    // UTC. In a zone at UTC+8, 10:00:00 becomes 02:00:00, and 05:00:00 becomes 21:00:00 on the
    // previous day. Java maps an unknown zone ID to GMT, which leaves the text unchanged.
    private String convert2UTC(String dateTimeStr, String timeZone) {
        String utcTimeStr = "1900-01-01 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date myDate = new Date();
        try {
            myDate = sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            // A parse failure prints the stack trace and returns null; setTimeRange turns that
            // into an "invalid date!" error.
            e.printStackTrace();
            return null;
        }
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcTimeStr = sdf.format(myDate);
        return utcTimeStr;
    }

    // Parses the JSON body as a NoticeEvent and saves it for the comma-separated attendee ids. A
    // missing event or an empty id string is rejected before saving.
    @Override
    public Response addSchEventWs(String schEventJson, String uidsStr) {
        JSONObject jObj = JSON.parseObject(schEventJson);
        String schEventType = jObj.getString("schEventType");
        if (schEventType == null) {
            schEventType = "notice";
        }
        SchEvent ev = JSON.parseObject(schEventJson, NoticeEvent.class);
        if (ev == null || StringLib.isEmpty(uidsStr)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }

        // parse uids
        List<Long> uids = new ArrayList<>();
        String[] uidsArr = uidsStr.split(",");
        // A string made only of commas splits into an empty array and is rejected here.
        if (uidsArr == null || uidsArr.length == 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty data!");
        }

        for (String uid : uidsArr) {
            long id = 0;
            try {
                id = Long.parseLong(uid);
            } catch (Exception ex) {

            }
            // Unparseable and non-positive ids are dropped. If all of them are dropped, the event
            // is still saved with no attendees.
            if (id > 0) {
                uids.add(id);
            }
        }
        CheckResult ckResult = saveSchEvent(ev, uids, true);

        // The save's CheckResult becomes the response as it is, whether it passed or failed.
        return CheckMsgLib.createCheckResultRespBuilder(ckResult).build();

    }

    // Picks a default event color from the user's theme. "blue" and "purple" map directly; any
    // other theme reads the user's theme row and uses tokens.primary from its themeToken JSON. A
    // null theme, a missing row or an empty primary gives "green".
    @Override
    public String getUserEventDefaultColor(long uid) {
        UserSettingDto userSetting = UserLib.getSetting(uid);
        String defaultColor = "green";
        String userSettingTheme = userSetting.getThemeCode();
        if (userSettingTheme != null) {
            if (userSettingTheme.equals("blue")) {
                defaultColor = "blue";
            } else if (userSettingTheme.equals("purple")) {
                defaultColor = "purple";
            } else {
                // Only the first theme row of the user is read.
                String sql = "select * from theme where uid = " + uid;
                SqlTable userTheme = CawDs.getSqlResult(sql);
                if (userTheme != null && userTheme.size() > 0) {
                    String themeToken = userTheme.getString(1, "themeToken");
                    if (themeToken != null && themeToken.length() > 0) {
                        JSONObject jsnode = JSON.parseObject(themeToken);
                        JSONObject token = jsnode.getJSONObject("tokens");
                        if (token != null) {
                            String primaryColor = token.getString("primary");
                            if (primaryColor != null && !primaryColor.isEmpty()) {
                                defaultColor = primaryColor;
                            }
                        }
                    }
                }
            }
        }
        return defaultColor;
    }

    // Same as the variant with columns, but stores empty column and sort settings.
    @Override
    public Response saveUserFilterPrefWs(long uId, String filterType,
                                         long fId, String fcode, String fdesc, String condition) {
        return this.saveUserFilterPrefWithColWs(uId, filterType, fId, fcode, fdesc, condition, "", "");
    }

    // Keeps one preference row per user and filterType: the old row is deleted, then the new one
    // is inserted, so the latest call wins. Null cols or sorts are stored as empty strings.
    @Override
    public Response saveUserFilterPrefWithColWs(long uId, String filterType,
                                                long fId, String fcode, String fdesc, String condition, String cols, String sorts) {
        String removeSqlp = "delete from scheventfilteruserrec where uId = :uId and filterType = :filterType ;";
        MacQuery query = new MacQuery(removeSqlp);
        query.addParam("uId", new Long(uId));
        query.addParam("filterType", filterType);

        CawDs.getSqlResults(query);
        String insertSqlp = "insert into scheventfilteruserrec (uId,fId,fcode,fdesc,filterType,scheventfilteruserrec.condition,cols,sort) "
                + "values ( :uId , :fId , :fcode , :fdesc , :filterType , :condition ,:cols , :sort);";
        MacQuery insert = new MacQuery(insertSqlp);

        insert.addParam("uId", new Long(uId));
        insert.addParam("fId", new Long(fId));
        insert.addParam("fcode", fcode);
        insert.addParam("fdesc", fdesc);
        insert.addParam("filterType", filterType);
        insert.addParam("condition", condition);
        insert.addParam("cols", cols != null ? cols : "");
        insert.addParam("sort", sorts != null ? sorts : "");

        CawDs.getSqlResults(insert);

        return CheckMsgLib.returnObject("done");

    }

    // Reads every filter preference of the user; given the delete-then-insert above, there is at
    // most one row per filterType.
    @Override
    public Response getUserFilterPrefWs(long uId) {
        String sql = "select a.fId,a.fcode,a.fdesc,a.filterType,a.condition,a.cols,a.sort from scheventfilteruserrec a "
                + "where uId = " + String.valueOf(uId) + ";";
        SqlTable userPrefTbl = CawDs.getSqlResult(sql);

        return CheckMsgLib.returnSqlTable(userPrefTbl);

    }

    // Lists every event type except id 0, with defColor passed through SchColorUtil.convertToHex
    // so clients get hex values.
    @Override
    public Response sGetEventTypeWs() {
        String sql = "select a.id,a.code,a.desc,a.timeZoneRequired,a.defColor from scheventtype a where id != 0;";

        SqlTable tbl = CawDs.getResult(sql);

        JSONObject result = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        for (int i = 1; i <= tbl.size(); i++) {
            JSONObject json = new JSONObject();
            String code = tbl.getString(i, "code");
            String desc = tbl.getString(i, "desc");
            boolean timeZoneRequired = tbl.getBoolean(i, "timeZoneRequired");
            long id = tbl.getLong(i, "id");
            String color = tbl.getString(i, "defColor");
            String hexColor = SchColorUtil.convertToHex(color);
            json.put("id", id);
            json.put("code", code);
            json.put("desc", desc);
            json.put("timeZoneRequired", timeZoneRequired);
            json.put("defColor", hexColor);
            jsonArray.add(json);
        }
        result.put("result", jsonArray);

        return CheckMsgLib.returnJson(result);
    }

    // Builds the schedule JSON for a window. The user ids are narrowed to those the caller may
    // access, then to the events they attend. Events are searched with optional type and
    // description filters and the overlap test. Each event is emitted with its attendee list,
    // external API events are added, zone descriptions are filled in and an audit record is
    // written. Bad dates yield an error and a loadFail audit.
    @Override
    public Response sGetSchedule(String sDatetime, String eDatetime, String eventTypeCode, String eventDesc,
                                 boolean hexColor, long[] uIds, String lang) {

        // Both strings must match the full date-time pattern; if either parse fails, the error
        // path at the end is taken.
        Date sDate = DateLib.createDateWithFormat(sDatetime, "yyyy-MM-dd HH:mm:ss");
        Date eDate = DateLib.createDateWithFormat(eDatetime, "yyyy-MM-dd HH:mm:ss");
        long beginTime = System.currentTimeMillis();

        String myLang = "en";
        if (!StringLib.isEmpty(lang)) {
            myLang = lang;
        }


        // Whitelist of keys copied from each event row; id is always added, and attendees and the
        // zone descriptions are filled in separately.
        List<String> schOutputFields = Arrays.asList("schEventTypeCode", "code", "allDayEvent",
                "jsonData", "color", "attendees", "startDateUTC", "sdTimeZone", "sdTimeZoneDesc",
                "endDateUTC", "edTimeZone", "edTimeZoneDesc", "desc");

        String operationInfo = DateLib.formatDate(sDate) + "," + DateLib.formatDate(eDate);
        if (sDate != null && eDate != null) {
            String preEventIds = "";
            long[] accUids = null;

            // An empty id array skips user resolution entirely, so the event search below is not
            // limited by attendees.
            if (uIds.length > 0) {
                String uIdsStr = "";
                for (long id : uIds) {
                    if (!StringLib.isEmpty(uIdsStr)) {
                        uIdsStr += ",";
                    }
                    uIdsStr += String.valueOf(id);
                }
                StParameter stUserParam = new StParameter();
                stUserParam.setStSearch("schEventUser");
                stUserParam.setCheckAccess(true);
                if (!(uIds.length == 1 && uIds[0] == 0)) {
                    FormatCond userCond = new FormatCond();
                    userCond.setAndOr("and");
                    userCond.setLeftField("id");
                    userCond.setOperator(Operators.IN.getValue());
                    userCond.setRightField(uIdsStr);
                    stUserParam.getAppendConds().add(userCond);
                }
                SearchResult searchResult = searchEJB.searchData(stUserParam);
                SqlTable schEventUser = searchResult.getResultTable();

                // If no accessible user is found, accUids stays null and preEventIds stays empty,
                // which later forces an empty event result.
                if (schEventUser.size() > 0) {
                    accUids = new long[schEventUser.size()];
                    String uIdAccessibleStr = "";
                    for (int i = 1; i <= schEventUser.size(); i++) {
                        long uId = schEventUser.getLong(i, "id");
                        accUids[i - 1] = uId;
                        if (!StringLib.isEmpty(uIdAccessibleStr)) {
                            uIdAccessibleStr += ",";
                        }
                        uIdAccessibleStr += String.valueOf(uId);
                    }


                    // Collects every event attended by the accessible users. An event attended by
                    // several of them appears more than once, which does not change the IN
                    // condition.
                    String preSql = "select a.hId as id from scheventatt a, user b where a.attandeeUid = b.id and b.id in (" + uIdAccessibleStr + ");";
                    SqlTable preTbl = CawDs.getResult(preSql);
                    if (preTbl != null && preTbl.size() > 0) {
                        for (int i = 1; i <= preTbl.size(); i++) {
                            if (!StringLib.isEmpty(preEventIds)) {
                                preEventIds += ",";
                            }
                            preEventIds += preTbl.getLong(i, "id");
                        }
                    }
                }
            }

            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            StParameter stParam = new StParameter();
            stParam.setStSearch("schEvent");
            stParam.setCheckAccess(true);

            stParam.getExtraFields().add("startDateUTC");
            stParam.getExtraFields().add("endDateUTC");
            stParam.getExtraFields().add("id");
            stParam.getExtraFields().add("desc");
            if (MessLib.isUseI18n("schevent", "desc")) {
                stParam.getExtraFields().add("desc_" + myLang);
            }
            stParam.getExtraFields().add("allDayEvent");
            stParam.getExtraFields().add("sdTimeZone");
            stParam.getExtraFields().add("edTimeZone");
            stParam.getExtraFields().add("color");
            stParam.getExtraFields().add("jsonData");
            stParam.getExtraFields().add("schEvent.schEventTypeId.schEventType.code");

            // The type code and the description are matched with the search's like operator.
            if (!StringLib.isEmpty(eventTypeCode)) {
                FormatCond eventTypeCond = new FormatCond();
                eventTypeCond.setAndOr("and");
                eventTypeCond.setLeftField("schEvent.schEventTypeId.schEventType.code");
                eventTypeCond.setOperator(SearchOperator.like.value());
                eventTypeCond.setRightField(eventTypeCode);
                stParam.getAppendConds().add(eventTypeCond);
            }

            if (!StringLib.isEmpty(eventDesc)) {
                FormatCond eventDescCond = new FormatCond();
                eventDescCond.setAndOr("and");
                eventDescCond.setLeftField("desc");
                eventDescCond.setOperator(SearchOperator.like.value());
                eventDescCond.setRightField(eventDesc);
                stParam.getAppendConds().add(eventDescCond);
            }

            // The attendee-derived event ids limit the search. When users were given but none of
            // their events were found, "1 = 2" returns nothing instead of every event.
            if (!StringLib.isEmpty(preEventIds)) {
                FormatCond preEventIdCond = new FormatCond();
                preEventIdCond.setAndOr("and");
                preEventIdCond.setLeftField("id");
                preEventIdCond.setOperator(SearchOperator.in.value());
                preEventIdCond.setRightField(preEventIds);
                stParam.getAppendConds().add(preEventIdCond);
            } else if (uIds.length > 0) {
                FormatCond preEventIdCond = new FormatCond();
                preEventIdCond.setAndOr("and");
                preEventIdCond.setCondString(" 1 = 2");
                stParam.getAppendConds().add(preEventIdCond);
            }

            // Uses the same three-case overlap test as getSchEventTable, on the event's own UTC
            // columns.
            String sDbDatetime = DateFormatLib.date2Str(sDate, "yyyy-MM-dd HH:mm:ss");
            String eDbDatetime = DateFormatLib.date2Str(eDate, "yyyy-MM-dd HH:mm:ss");
            FormatCond timeRangeCond = new FormatCond();
            timeRangeCond.setCondString("and ((startDateUTC >= '" + sDbDatetime
                    + "'" + " and startDateUTC <= '" + eDbDatetime + "')" + " OR (startDateUTC <= '"
                    + sDbDatetime + "'" + " and endDateUTC >= '" + sDbDatetime + "' and endDateUTC <= '" + eDbDatetime + "')"
                    + " OR (startDateUTC <= '" + sDbDatetime + "' and endDateUTC >= '" + eDbDatetime + "')" + ")");
            stParam.getAppendConds().add(timeRangeCond);

            SearchResult searchResult = searchEJB.searchData(stParam);
            SqlTable schEvent = searchResult.getResultTable();

            if (schEvent != null && schEvent.size() > 0) {
                // Renames the type code so it matches the schEventTypeCode entry in the output
                // whitelist.
                schEvent.replaceDataSetFieldName("schEvent.schEventTypeId.schEventType.code", "schEventTypeCode");
                if (hexColor) {
                    convertToHexColor(schEvent, "color");
                }
                String eventIdsStr = "";

                for (int i = 1; i <= schEvent.size(); i++) {

                    // A non-empty localized description replaces desc in place, so the output
                    // always uses the desc key.
                    if (MessLib.isUseI18n("schevent", "desc")) {
                        String myDesc = schEvent.getString(i, "desc_" + myLang);
                        if (!StringLib.isEmpty(myDesc)) {
                            schEvent.setString(i, "desc", myDesc);
                        }
                    }

                    if (!StringLib.isEmpty(eventIdsStr)) {
                        eventIdsStr += ",";
                    }
                    eventIdsStr += schEvent.getLong(i, "id");
                }

                // One query loads the attendees of all found events; eventIdsStr cannot be empty
                // because the table has at least one row.
                String footerSql = "select a.hId,b.desc,b.i18nField,b.id from scheventatt a, user b where a.attandeeUid = b.id and a.hId in (" + eventIdsStr + ")";

                footerSql += ";";

                SqlTable footer = CawDs.getResult(footerSql);
                if (footer != null) {
                    // Groups the attendees by event id. Each entry's name is the user's desc,
                    // replaced by desc_<lang> from the i18nField JSON when present; unreadable
                    // JSON keeps the plain name.
                    Map<Long, List<JSONObject>> footerMap = new HashMap<>();
                    for (int i = 1; i <= footer.size(); i++) {
                        long hId = footer.getLong(i, "hId");
                        List<JSONObject> ls = footerMap.get(hId);
                        if (ls == null) {
                            ls = new ArrayList<>();
                            footerMap.put(hId, ls);
                        }

                        JSONObject jObj = new JSONObject();
                        jObj.put("name", footer.getString(i, "desc"));
                        jObj.put("uId", footer.getLong(i, "id"));
                        try {
                            String i18nFieldStr = footer.getString(i, "i18nField");
                            if (!StringLib.isEmpty(i18nFieldStr)) {
                                JSONObject i18nJObj = JSONObject.parseObject(i18nFieldStr);
                                if (i18nJObj != null && i18nJObj.containsKey("desc_" + myLang)) {
                                    jObj.put("name", i18nJObj.getString("desc_" + myLang));
                                }
                            }
                        } catch (Exception ex) {

                        }

                        ls.add(jObj);
                    }


                    // Only events with at least one attendee row are added to the output; events
                    // with none are left out.
                    for (int i = 1; i <= schEvent.size(); i++) {
                        long eventId = schEvent.getLong(i, "id");

                        JSONObject entry = new JSONObject();
                        entry.put("id", eventId);
                        List<SqlTableField> fs = schEvent.getFields();
                        for (SqlTableField f : fs) {
                            if (!schOutputFields.contains(f.getName())) {
                                continue;
                            }

                            // Columns whose names contain UTC are formatted as strings with the
                            // standard pattern; the other whitelisted values are put in as they
                            // are.
                            if (f.getName().contains("UTC")) {
                                Date utcTime = (Date) schEvent.getValue(i, f.getName());

                                String utcStr = DateFormatLib.date2Str(utcTime, "yyyy-MM-dd HH:mm:ss");
                                entry.put(f.getName(), utcStr);
                            } else {
                                entry.put(f.getName(), schEvent.getValue(i, f.getName()));
                            }
                        }

                        JSONArray fentries = new JSONArray();
                        List<JSONObject> fters = footerMap.get(eventId);
                        if (fters != null) {
                            for (JSONObject fter : fters) {
                                fentries.add(fter);
                            }
                            entry.put("attendees", fentries);
                            jsonArray.add(entry);
                        }
                    }

                }
            }

            // External sources get the resolved accessible ids when there are any, otherwise the
            // ids the caller passed.
            if (accUids != null) {
                uIds = accUids;
            }
            JSONArray externalSource = CalendarLib.getAPICallEvents(sDate, eDate, eventTypeCode, eventDesc,
                    hexColor, uIds, lang);

            if (externalSource != null) {
                jsonArray.addAll(externalSource);
            }

            String stzDesc = "";
            String etzDesc = "";

            // For every entry, external ones included, the message key is the zone ID prefixed
            // with "tz_", and the localized text is stored beside the zone.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject entry = jsonArray.getJSONObject(i);
                if (entry != null) {
                    String stz = jsonArray.getJSONObject(i).getString("sdTimeZone");

                    if (stz != null) {
                        stz = "tz_" + stz;

                    }
                    String etz = jsonArray.getJSONObject(i).getString("edTimeZone");
                    if (etz != null) {
                        etz = "tz_" + etz;
                    }
                    stzDesc = MessLib.getMess(myLang, stz);
                    etzDesc = MessLib.getMess(myLang, etz);

                    entry.put("sdTimeZoneDesc", stzDesc);
                    entry.put("edTimeZoneDesc", etzDesc);
                }

            }


            json.put("result", jsonArray);

            // The audit records the elapsed milliseconds since the method began, plus the
            // requested range.
            addAuditTrail(System.currentTimeMillis() - beginTime, "schEvent", "schEvent.ws.queryEvent",
                    "loadSuccess", operationInfo);

            return CheckMsgLib.returnJson(json);
        }

        CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "sDate or eDate is invalid");
        addAuditTrail(System.currentTimeMillis() - beginTime, "schEvent", "schEvent.ws.queryEvent", "loadFail", operationInfo);
        return CheckMsgLib.returnCheckMsg(msg);
    }

    // Rewrites one column of every row in place with its hex form.
    private void convertToHexColor(SqlTable table, String colorField) {
        for (int i = 1; i <= table.size(); i++) {
            String color = table.getString(i, colorField);
            color = SchColorUtil.convertToHex(color);
            table.setString(i, colorField, color);
        }
    }

    // Writes one audit record with the module name fixed to schEvent; it is static, so it needs no
    // bean instance.
    public static void addAuditTrail(long exeTime, String menuCode, String operationMess,
                                     String operationDesc, String operationInfo) {
        List<AuditTrailData> datas = new ArrayList<>();
        AuditTrailData data = new AuditTrailData();
        data.setOperationDesc(operationDesc);
        data.setOperation(operationMess);
        data.setOperationInfo(operationInfo);
        data.setExeTime(exeTime);
        data.setMenuCode(menuCode);
        data.setModuleName("schEvent");
        datas.add(data);
        AuditTrailLib.addAuditTrail(datas);
    }

    // Returns the user's field-level rights on the schevent table, with the first argument passed
    // to RightLib as 0.
    @Override
    public Response getUserSchFieldRight(long uid) {
        Set<String> schTables = new HashSet<>();
        schTables.add("schevent");
        List<FieldRightDto> myRights = RightLib.getFieldRight(0L, schTables, uid);

        return Response.ok(myRights).build();
    }

    // Accepts only month, week, day or year and returns null for any other view. It keeps one row
    // per user and shared flag, replaced by a delete followed by an insert.
    @Override
    public Response saveUserSchViewPrefWs(long uId, String view, boolean isShare) {

        Set<String> viewSet = new HashSet<>();
        viewSet.add("month");
        viewSet.add("week");
        viewSet.add("day");
        viewSet.add("year");

        if (!viewSet.contains(view)) {
            return null;
        }

        // The shared flag is written as 1 or 0, quoted in the delete and numeric in the insert.
        String removeSql = "delete from schuserviewperf where uId = " + String.valueOf(uId) + " and sharedsch = '" + (isShare ? 1 : 0) + "';";
        CawDs.getSqlResult(removeSql);
        String insertSql = "insert into schuserviewperf (uId,view,sharedsch) values ("
                + String.valueOf(uId) + ",'" + String.valueOf(view) + "'," + (isShare ? 1 : 0) + ");";
        CawDs.getSqlResult(insertSql);

        return CheckMsgLib.returnObject("done");

    }

    // Returns the stored view rows for the user and shared flag, or null when the query itself
    // returns null.
    @Override
    public Response getUserSchViewPerf(long uid, boolean isShare) {
        String sql = "select a.uId,a.view,a.sharedsch from schuserviewperf a "
                + "where a.uId = " + String.valueOf(uid) + " and a.sharedsch = " + (isShare ? 1 : 0) + ";";

        SqlTable userPrefTbl = CawDs.getSqlResult(sql);

        if (userPrefTbl != null) {
            return CheckMsgLib.returnSqlTable(userPrefTbl);
        }

        return null;
    }

    // Replaces the user's config for one viewType: the old row is deleted and a new row holds the
    // user filter's condition, columns and sort and the event filter's condition as JSON text,
    // plus jsonData. Parts that are absent are stored as empty strings. Only an empty viewType
    // returns false.
    @Override
    public boolean saveUserViewConfig(SchViewConfig viewConfig, long uId, String viewType) {
        if (StringLib.isEmpty(viewType)) {
            return false;
        }
        String removeSql = "delete from schviewconfig where uId = " + String.valueOf(uId) + " and viewType = :viewType ;";
        MacQuery removeQuery = new MacQuery(removeSql);
        removeQuery.addParam("viewType", viewType);
        CawDs.getSqlResults(removeQuery);

        String u_cond = "";
        String u_cols = "";
        String u_sort = "";

        String e_cond = "";
        String e_cols = "";
        String e_sort = "";
        String jsonData = "";

        SchFilter userFilter = viewConfig.getUserFilter();

        if (userFilter != null) {
            FilterGroupDto condDto = userFilter.getFilterGroupDto();
            if (condDto != null) {
                u_cond = JSON.toJSONString(condDto);
            }
            List<FormatCol> cols = userFilter.getCols();
            if (cols != null) {
                u_cols = JSON.toJSONString(cols);
            }
            List<FormatSort> sorts = userFilter.getSort();
            if (sorts != null) {
                u_sort = JSON.toJSONString(sorts);
            }
        }

        SchFilter eventFilter = viewConfig.getEventFilter();

        if (eventFilter != null) {
            FilterGroupDto condDto = eventFilter.getFilterGroupDto();
            if (condDto != null) {
                e_cond = JSON.toJSONString(condDto);
            }
        }

        String jData = viewConfig.getJsonData();
        if (!StringLib.isEmpty(jData)) {
            jsonData = jData;
        }

        String insertSql = "insert into schviewconfig (uId,u_condition,u_cols,u_sort,e_condition,viewType,jsonData) values ("
                + String.valueOf(uId) + " , :u_cond , :u_cols , :u_sort , :e_cond , :viewType , :jsonData );";
        MacQuery insertQuery = new MacQuery(insertSql);
        insertQuery.addParam("u_cond", u_cond);
        insertQuery.addParam("u_cols", u_cols);
        insertQuery.addParam("u_sort", u_sort);
        insertQuery.addParam("e_cond", e_cond);
        insertQuery.addParam("viewType", viewType);
        insertQuery.addParam("jsonData", jsonData);
        CawDs.getSqlResults(insertQuery);

        return true;
    }

    // Rebuilds a SchViewConfig from the first matching row. Empty stored parts are left unset, but
    // both the user and the event filter objects are always present. Returns null when there is no
    // row.
    @Override
    public SchViewConfig getUserViewConfig(long uId, String viewType) {

        String sql = "select a.* from schviewconfig a "
                + "where a.uId = " + String.valueOf(uId) + " and a.viewType = :viewType" + ";";
        MacQuery query = new MacQuery(sql);
        query.addParam("viewType", viewType);

        SqlTable userViewTbl = CawDs.getSqlResult(query);

        if (userViewTbl != null && userViewTbl.size() > 0) {
            SchViewConfig svc = new SchViewConfig();
            SchFilter userFilter = new SchFilter();
            String u_cond = userViewTbl.getString(1, "u_condition");
            if (!StringLib.isEmpty(u_cond)) {
                FilterGroupDto u_condDto = JSON.parseObject(u_cond, FilterGroupDto.class);
                userFilter.setFilterGroupDto(u_condDto);
            }

            String u_cols = userViewTbl.getString(1, "u_cols");
            if (!StringLib.isEmpty(u_cols)) {
                List<FormatCol> u_colsDto = JSON.parseArray(u_cols, FormatCol.class);
                userFilter.setCols(u_colsDto);
            }

            String u_sort = userViewTbl.getString(1, "u_sort");
            if (!StringLib.isEmpty(u_sort)) {
                List<FormatSort> u_sortDto = JSON.parseArray(u_sort, FormatSort.class);
                userFilter.setSort(u_sortDto);
            }

            svc.setUserFilter(userFilter);

            SchFilter eventFilter = new SchFilter();

            String e_cond = userViewTbl.getString(1, "e_condition");
            if (!StringLib.isEmpty(e_cond)) {
                FilterGroupDto e_condDto = JSON.parseObject(e_cond, FilterGroupDto.class);
                eventFilter.setFilterGroupDto(e_condDto);
            }

            svc.setEventFilter(eventFilter);

            String jsonData = userViewTbl.getString(1, "jsonData");

            if (!StringLib.isEmpty(jsonData)) {
                svc.setJsonData(jsonData);
            }

            return svc;
        }

        return null;
    }

    // Returns the UDF fields configured for one event type, joined with the column type from
    // udffield. It returns null rather than an empty table.
    @Override
    public SqlTable getEventTypeUdf(long typeId) {

        String sql = " select a.*,b.colType from scheventtypeudf a,udffield b where a.hId = " + typeId
                + " and a.columnName = b.code and b.tableSrc = 'schevent';";
        SqlTable eventTypeUdf = CawDs.getSqlResult(sql);

        if (eventTypeUdf != null && eventTypeUdf.size() > 0) {
            return eventTypeUdf;
        }

        return null;
    }

    // Returns the schevent UDF fields other than html, combo and file types, or null when there
    // are none.
    @Override
    public SqlTable getEventUdf() {
        String sql = " select * from udffield where tableSrc = 'schevent' and colType != 'html' and colType != 'combo' and colType != 'file';";
        SqlTable eventUdf = CawDs.getSqlResult(sql);
        if (eventUdf != null && eventUdf.size() > 0) {
            return eventUdf;
        }
        return null;
    }

    // Reads the ids from a JSON array such as "[5,9]" into {5, 9}. A missing or empty array
    // becomes {0}, which the array overload treats as every accessible user.
    @Override
    public Response sGetSchedule(String sDatetime, String eDatetime, String eventTypeCode, String eventDesc,
                                 boolean hexColor, String uIdsStr, String lang) {
        long[] uIds = new long[0];
        JSONArray uIdArray = JSON.parseArray(uIdsStr);
        if (uIdArray != null && uIdArray.size() > 0) {
            uIds = new long[uIdArray.size()];
            for (int i = 0; i < uIdArray.size(); i++) {
                uIds[i] = uIdArray.getLongValue(i);
            }
        } else {
            uIds = new long[1];
        }

        return sGetSchedule(sDatetime, eDatetime, eventTypeCode, eventDesc, hexColor, uIds, lang);
    }

    @Override
    public Response sGetScheduleDate(String sDatetime, String eDatetime, String eventTypeCode, String eventDesc,
                                     boolean hexColor, String uIdsStr, String lang) {
        // the range is given in whole days (yyyy-MM-dd, UTC): from the start of the first day to the end of the last
        Date sDate = DateLib.createDateWithFormat(sDatetime, "yyyy-MM-dd");
        Date eDate = DateLib.createDateWithFormat(eDatetime, "yyyy-MM-dd");
        // Unlike the date-time overloads, invalid dates here return an error at once and write no
        // audit record.
        if (sDate == null || eDate == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "sDate or eDate is invalid");
        }
        // Widens the days to DateLib's start of the first day and end of the last day, then reuses
        // the JSON-ids overload.
        String sDayTime = DateFormatLib.date2Str(DateLib.toStartTime(sDate), "yyyy-MM-dd HH:mm:ss");
        String eDayTime = DateFormatLib.date2Str(DateLib.toEndTime(eDate), "yyyy-MM-dd HH:mm:ss");
        return sGetSchedule(sDayTime, eDayTime, eventTypeCode, eventDesc, hexColor, uIdsStr, lang);
    }

    // Wraps a single user id; uid 0 therefore means every accessible user.
    @Override
    public Response sGetSchedule(String sDatetime, String eDatetime, String eventTypeCode, String eventDesc,
                                 boolean hexColor, long uId, String lang) {
        return sGetSchedule(sDatetime, eDatetime, eventTypeCode, eventDesc,
                hexColor, new long[]{uId}, lang);
    }

    // Produces the iCalendar text for a feed token. A non-expired token gives the owner and
    // settings. The owner becomes the context user, the schICS entity is loaded, and each source's
    // filters choose users and event conditions. Events in the rolling window are merged and
    // converted. A missing key, an unknown token or an unloadable entity gives an empty calendar.
    @Override
    public String getICSCalendar(String key) {
        if (!StringLib.isEmpty(key)) {
            // get schICS setting
            String queryStr = " SELECT a.id, a.ownerId, a.sdays, a.edays, b.code, b.desc, a.langId, a.syncNonApvEvent FROM schics a, user b";
            queryStr += " WHERE a.token = :token AND a.ownerId = b.id AND a.expired = FALSE;";
            MacQuery query = new MacQuery(queryStr);
            query.addParam("token", key);
            SqlTable icsToken = CawDs.getSqlResult(query);
            if (icsToken != null && icsToken.size() > 0) {
                String lang = "en";
                // The language comes from the token's langId when it is known, otherwise en.
                if (MessLib.getMessInfo().getLang(icsToken.getLong(1, "langId")) != null) {
                    lang = MessLib.getMessInfo().getLang(icsToken.getLong(1, "langId")).getKey();
                }

                UserDto user = new UserDto();
                user.setUid(icsToken.getLong(1, "ownerId"));
                user.setUsercode(icsToken.getString(1, "code"));
                user.setUsername(icsToken.getString(1, "desc"));
                user.setLang(lang);

                long sdays = icsToken.getLong(1, "sdays");
                // The window is relative to the current date: sdays 7 and edays 30 cover from 7
                // days before to 30 days after.
                Date startDate = DateLib.dateAdd(DateLib.getCurDate(), -ConvertLib.toInteger(sdays), DatePart.Day);
                String startDateStr = DateFormatLib.date2Str(startDate, "yyyy-MM-dd HH:mm:ss");
                long edays = icsToken.getLong(1, "edays");
                Date endDate = DateLib.dateAdd(DateLib.getCurDate(), ConvertLib.toInteger(edays), DatePart.Day);
                String endDateStr = DateFormatLib.date2Str(endDate, "yyyy-MM-dd HH:mm:ss");

                boolean syncNonApvEvent = icsToken.getBoolean(1, "syncNonApvEvent");

                // Sets the owner as the context user before loading; the entity load, the searches
                // and convertSqlTableToVEvent all run as this user.
                CawContext.setUser(user);

                long id = icsToken.getLong(1, "id");
                SeReadParam readParam = new SeReadParam("schICS");
                readParam.setEntityId(id);
                EntityResult entityResult = curdEJB.loadEntity(readParam);
                SqlEntity entity = entityResult.getEntity();

                if (entity != null) {
                    SqlTable schicssource = entity.getData("schicssource");
                    SqlTable schics = entity.getMainData();
                    long ownerId = schics.getLong(1, "ownerId");

                    // A feed with no sources returns an empty calendar.
                    if (schicssource.size() <= 0) {
                        Calendar calendar = new Calendar();
                        return calendar.toString();
                    }

                    // Both filter ids of every source go into one IN list used against both filter
                    // tables. Sources (3, 10) and (4, 0) give "3,4,10,0"; the roles are matched
                    // per source below.
                    String filterKeyConds = "";
                    for (int i = 1; i <= schicssource.size(); i++) {
                        if (!StringLib.isEmpty(filterKeyConds)) {
                            filterKeyConds += ",";
                        }
                        filterKeyConds += schicssource.getLong(i, "sourceFilterId");
                    }

                    for (int i = 1; i <= schicssource.size(); i++) {
                        if (!StringLib.isEmpty(filterKeyConds)) {
                            filterKeyConds += ",";
                        }
                        filterKeyConds += schicssource.getLong(i, "sourceEventFilterId");
                    }

                    String filterQuery = "SELECT * FROM scheventfilter WHERE id IN (" + filterKeyConds + ");";
                    String sFilterQuery = "SELECT * FROM schEventUserFilter WHERE id IN (" + filterKeyConds + ");";

                    SqlTable filters = CawDs.getSqlResult(filterQuery);
                    SqlTable shareFilters = CawDs.getSqlResult(sFilterQuery);
                    SqlTable events = new SqlTable();

                    for (int i = 1; i <= schicssource.size(); i++) {
                        String type = schicssource.getString(i, "type");
                        boolean ownEvent = schicssource.getBoolean(i, "ownEvent");
                        boolean sysFilter = schicssource.getBoolean(i, "sysFilter");
                        long sourceFilterId = schicssource.getLong(i, "sourceFilterId");
                        long sourceEventFilterId = schicssource.getLong(i, "sourceEventFilterId");

                        // Holds one source's type, flags and the two resolved filters.
                        class EventSourceDto {
                            String sourceType;
                            boolean ownEvent;
                            boolean sysFilter;
                            FilterGroupDto sourceFilter;
                            FilterGroupDto eventFilter;
                        }

                        EventSourceDto dto = null;
                        if (dto == null) {
                            dto = new EventSourceDto();
                            dto.sourceType = type;
                            dto.ownEvent = ownEvent;
                            dto.sysFilter = sysFilter;
                        }

                        // In scheventfilter, the source filter id supplies the user filter only
                        // when the source is not a system filter; the event filter id always
                        // supplies the event filter.
                        for (int j = 1; j <= filters.size(); j++) {
                            long filterId = filters.getLong(j, "id");
                            if (filterId == sourceFilterId && dto.sysFilter == false) {
                                String cond = filters.getString(j, "condition");
                                FilterGroupDto condDto = JSON.parseObject(cond, FilterGroupDto.class);
                                dto.sourceFilter = condDto;
                            } else if (filterId == sourceEventFilterId) {
                                String cond = filters.getString(j, "condition");
                                FilterGroupDto condDto = JSON.parseObject(cond, FilterGroupDto.class);
                                dto.eventFilter = condDto;
                            }
                        }

                        // In schEventUserFilter, the source filter id supplies the user filter
                        // when the source is a system filter.
                        for (int j = 1; j <= shareFilters.size(); j++) {
                            long filterId = shareFilters.getLong(j, "id");
                            if (filterId == sourceFilterId && dto.sysFilter == true) {
                                String cond = shareFilters.getString(j, "condition");
                                FilterGroupDto condDto = JSON.parseObject(cond, FilterGroupDto.class);
                                dto.sourceFilter = condDto;
                            }
                        }

                        // Only sources of type "user" add events; sources of any other type
                        // contribute nothing.
                        if ("user".equals(dto.sourceType)) {
                            String lookupType = "schEventUser";
                            List<FormatCond> userConds = new ArrayList<>();
                            if (dto.sourceFilter != null) {
                                userConds = StLookupLib.filter2Cond(dto.sourceFilter);
                            }

                            String uIds = "";

                            // With ownEvent set, only the feed owner's events are taken; otherwise
                            // the users come from the schEventUser lookup, narrowed by the user
                            // filter.
                            if (!dto.ownEvent) {
                                StParameter stPara = StLookupLib.getParam(lookupType, 0L, null, userConds, true, true);

                                SearchResult userResult = StLookupLib.getStResult(stPara);
                                SqlTable userResultTable = userResult.getResultTable();

                                for (int row = 1; row <= userResultTable.size(); row++) {
                                    long uId = userResultTable.getLong(row, "id");
                                    if (!StringLib.isEmpty(uIds)) {
                                        uIds += ",";
                                    }
                                    uIds += uId;
                                }
                            } else {
                                uIds += ownerId;
                            }

                            // Event filter fields are prefixed with the attendee-to-event path so
                            // that getSchEventTable recognizes the date fields and rewrites them.
                            List<FormatCond> conds = new ArrayList<>();
                            if (dto.eventFilter != null) {
                                conds = StLookupLib.filter2Cond(dto.eventFilter);
                                if (conds != null) {
                                    for (FormatCond cond : conds) {
                                        String lf = "schEventAtt.hId.schEvent." + cond.getLeftField();
                                        cond.setLeftField(lf);
                                    }
                                }
                            }

                            // Approval checking is turned off when the feed is set to sync events
                            // that are not approved.
                            SqlTable srcEvent = getSchEventTable(uIds, startDateStr, endDateStr,
                                    "", JSON.toJSONString(conds), user.getLang(), !syncNonApvEvent);

                            // no users matched this source
                            if (srcEvent != null) {
                                // The merged table gains every column any source returned, so rows
                                // from different sources fit.
                                for (SqlTableField f : srcEvent.getFields()) {
                                    if (!events.isFieldExist(f.getName())) {
                                        events.addField(f);
                                    }
                                }

                                // Duplicates are removed within one source only. Rows with id 0
                                // are skipped, and an event returned by two sources is added once
                                // for each source.
                                List<Long> eventList = ListLib.newList();
                                for (int rowIndex = 1; rowIndex <= srcEvent.size(); rowIndex++) {
                                    long eventId = srcEvent.getLong(rowIndex, "id");
                                    if (eventId > 0 && !eventList.contains(eventId)) {
                                        int newRow = events.addRow();
                                        SqlTableLib.copyRow(rowIndex, srcEvent, newRow, events);

                                        eventList.add(eventId);
                                    }
                                }
                            }
                        }
                    }

                    // Chooses ical4j's map-based time zone cache before the calendar is built.
                    System.setProperty("net.fortuna.ical4j.timezone.cache.impl", "net.fortuna.ical4j.util.MapTimeZoneCache");
                    new DefaultCalendarValidatorFactory();
                    Calendar calendar = new Calendar();

                    if (events != null && events.size() > 0) {
                        for (int i = 1; i <= events.size(); i++) {
                            try {
                                // A row whose dates fail to convert is skipped with a printed
                                // stack trace; the rest of the feed is still returned.
                                VEvent ev = convertSqlTableToVEvent(events, i);
                                calendar.getComponents().add(ev);
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    return calendar.toString();
                }
            }
        }

        Calendar calendar = new Calendar();
        return calendar.toString();
    }

    // Turns one merged row into a VEvent. The description uses desc_<lang> of the context user
    // when i18n is on and that value is non-empty; any failure keeps desc. The row's dates are
    // read as UTC wall time. All-day events become DATE values and timed events become UTC
    // DATE-TIMEs. The UID is the event id and the notice goes into X-ALT-DESC as HTML.
    private VEvent convertSqlTableToVEvent(SqlTable table, int rowIndex) throws ParseException {
        long id = table.getLong(rowIndex, "id");
        String desc = table.getString(rowIndex, "desc");

        try {
            if (MessLib.isUseI18n("schevent", "desc")) {
                UserDto user = CawContext.getUser();
                String userLang = user.getLang();
                if (!StringLib.isEmpty(table.getString(rowIndex, "desc_" + userLang))) {
                    desc = table.getString(rowIndex, "desc_" + userLang);
                }
            }
        } catch (Exception ex) {
            // keep the default description
        }

        Date startDate = (Date) table.getObject(rowIndex, "startDateUTC");
        Date endDate = (Date) table.getObject(rowIndex, "endDateUTC");
        boolean allDayEvent = table.getBoolean(rowIndex, "allDayEvent");
        String sdTimeZone = table.getString(rowIndex, "sdTimeZone");
        String edTimeZone = table.getString(rowIndex, "edTimeZone");
        String color = table.getString(rowIndex, "color");
        String notice = table.getString(rowIndex, "notice");

        // Formatting in the JVM zone and parsing as UTC keeps the wall-clock digits and reads them
        // as UTC. With the JVM at UTC+8, a stored value shown as 10:00 becomes the instant 10:00Z.
        SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");
        sdfLocal.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String sDateStr = sdfLocal.format(startDate);
        Date sUTC = utcFormat.parse(sDateStr);
        java.util.Calendar sUTCDate = new GregorianCalendar();
        sUTCDate.setTime(sUTC);
        sUTCDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        String eDateStr = sdfLocal.format(endDate);
        Date eUTC = utcFormat.parse(eDateStr);
        java.util.Calendar eUTCDate = new GregorianCalendar();
        eUTCDate.setTime(eUTC);
        eUTCDate.setTimeZone(TimeZone.getTimeZone("UTC"));

        VEvent vevent = null;
        // The all-day end is moved one day later because iCalendar treats the end date of an
        // all-day event as exclusive, so the last day stays included.
        if (allDayEvent) {

            Date vsDate = DateLib.parseDateTime(DateLib.dateTimeToString(sUTC));
            Date vsUTC = utcFormat.parse(sdfLocal.format(vsDate));
            java.util.Calendar vsUTCDate = new GregorianCalendar();
            vsUTCDate.setTime(vsUTC);
            vsUTCDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            net.fortuna.ical4j.model.Date vstartDate = new net.fortuna.ical4j.model.Date(vsUTCDate);
            Date veDate = DateLib.parseDateTime(DateLib.dateTimeToString(eUTC));
            veDate = DateLib.dateAdd(veDate, 1, DatePart.Day);
            Date veUTC = utcFormat.parse(sdfLocal.format(veDate));
            java.util.Calendar veUTCDate = new GregorianCalendar();
            veUTCDate.setTime(veUTC);
            veUTCDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            net.fortuna.ical4j.model.Date vendDate = new net.fortuna.ical4j.model.Date(veUTCDate);
            vevent = new VEvent(vstartDate, vendDate, desc);
        } else {
            // Timed events carry UTC date-times, so clients shift them to their own zone.
            DateTime start = new DateTime(sUTCDate.getTime());
            start.setUtc(true);
            DateTime end = new DateTime(eUTCDate.getTime());
            end.setUtc(true);
            vevent = new VEvent(start, end, desc);
        }

        // The event id is the UID, which lets a client tell a changed event from a new one.
        vevent.getProperties().add(new Uid("" + id));
        ParameterList htmlParameters = new ParameterList();
        XParameter fmtTypeParameter = new XParameter("FMTTYPE", "text/html");
        htmlParameters.add(fmtTypeParameter);
        String html = notice;
        XProperty htmlProp = new XProperty("X-ALT-DESC", htmlParameters, html);
        vevent.getProperties().add(htmlProp);

        return vevent;
    }

    // Returns the mapping row of one module source as it is stored.
    @Override
    public SqlTable queryModuleEventMapSetting(long mapId) {
        String mapSql = "select * from schmodulesource where id = " + mapId;
        SqlTable schEventMap = CawDs.getSqlResult(mapSql);
        return schEventMap;
    }

    // Turns the records of another module into ModuleEvent objects by following a stored mapping.
    // Accessible record ids come from a search of that module with the optional filter, and their
    // rows are read with a detail table joined when the mapped table is not the main one. Each row
    // runs formulas for description, dates and color and reads columns for the other fields.
    // Returns null when the mapping is missing.
    @Override
    public List<ModuleEvent> queryModuleMappedEvents(long mapId, String groupBy, FilterGroupDto filter) {
        String mapSql = "select * from schmodulesource where id = " + mapId;
        SqlTable schEventMap = CawDs.getSqlResult(mapSql);

        if (schEventMap == null || schEventMap.size() <= 0) {
            return null;
        }

        String module = schEventMap.getString(1, "module");
        String table = schEventMap.getString(1, "table");
        String descMap = schEventMap.getString(1, "descMap");
        String startDateMap = schEventMap.getString(1, "startDateMap");
        String startTimeMap = schEventMap.getString(1, "startTimeMap");
        String endDateMap = schEventMap.getString(1, "endDateMap");
        String endTimeMap = schEventMap.getString(1, "endTimeMap");
        String allDayEventMap = schEventMap.getString(1, "allDayEventMap");
        String sdTimeZoneMap = schEventMap.getString(1, "sdTimeZoneMap");
        String edTimeZoneMap = schEventMap.getString(1, "edTimeZoneMap");
        String colorMap = schEventMap.getString(1, "colorMap");
        String iconsMap = schEventMap.getString(1, "iconsMap");
        String noticeMap = schEventMap.getString(1, "noticeMap");

        Module myModule = CawGlobal.getModule(module);
        String mainTableName = myModule.getMainTable();

        String sql = "select * from " + mainTableName + " as a";
        // A detail table is joined to the main table through its hId.
        if (!table.equals(mainTableName)) {
            sql += " join " + table + " as b on (b.hId = a.id)";
        }

        // check access right of this user
        StParameter stParam = new StParameter();
        stParam.setStSearch(module);
        stParam.setCheckAccess(true);

        if (filter != null) {
            List<FormatCond> conds = StLookupLib.filter2Cond(filter);
            if (conds != null && conds.size() > 0) {
                stParam.getAppendConds().addAll(conds);
            }
        }

        SearchResult searchResult = searchEJB.searchData(stParam);
        SqlTable moduleAccessData = searchResult.getResultTable();
        // The list starts with 0 so it is never empty: accessible ids 5 and 8 give " a.id in
        // (0,5,8)", and no ids give "(0)".
        String accessCond = " a.id in (0";
        for (int i = 1; i <= moduleAccessData.size(); i++) {
            accessCond += "," + moduleAccessData.getLong(i, "id");
        }
        accessCond += ")";

        sql += " where " + accessCond;

        SqlTable moduleDatas = CawDs.getSqlResult(sql);

        // The data map is reused across rows; every row has the same columns, so each row
        // overwrites every key before the formulas run.
        Map<String, Object> datas = new HashMap<>();

        List<ModuleEvent> events = new ArrayList<>();

        if (moduleDatas != null) {
            for (int i = 1; i <= moduleDatas.size(); i++) {
                ModuleEvent event = new ModuleEvent();
                for (String fieldName : moduleDatas.getFieldsName()) {
                    datas.put(fieldName, moduleDatas.getValue(i, fieldName));
                }

                // Each mapping is evaluated in its own try, so one failing formula only logs and
                // leaves that field unset on the event.
                try {
                    FormulaDto dto = new FormulaDto();
                    dto.setFormula(descMap);
                    dto.setData(datas);
                    dto.setType(FormulaReturnType.STRING);
                    String desc = FormulaLib.run(dto);
                    event.setDesc(desc);
                } catch (Exception ex) {
                    CawLog.info("Failed to render Event Description Map from module:" + module);
                }

                try {
                    FormulaDto dto = new FormulaDto();
                    dto.setFormula(startDateMap);
                    dto.setData(datas);
                    dto.setType(FormulaReturnType.STRING);
                    // The start date formula must return text that DateLib.parseDate accepts; a
                    // failure skips the start date and its zone.
                    String startDateStr = FormulaLib.run(dto);
                    Date startDate = DateLib.parseDate(startDateStr);

                    // The time column is used only when it holds exactly five characters with ':'
                    // third, as in "09:30"; otherwise the time is 00:00.
                    String startTimeStr = "00:00";
                    if (!StringLib.isEmpty(startTimeMap)) {
                        String tempTimeStr = ConvertLib.toString(moduleDatas.getValue(i, startTimeMap));
                        if (tempTimeStr != null && tempTimeStr.length() == 5 && tempTimeStr.substring(2, 3).equals(":")) {
                            startTimeStr = tempTimeStr;
                        }
                    }

                    // The zone column is used only when it is a Java zone ID; otherwise the start
                    // zone is Asia/Shanghai.
                    String sdTimeZone = "Asia/Shanghai";
                    if (!StringLib.isEmpty(sdTimeZoneMap)) {
                        String tempTimeZoneStr = ConvertLib.toString(moduleDatas.getValue(i, sdTimeZoneMap));
                        if (Arrays.asList(TimeZone.getAvailableIDs()).contains(tempTimeZoneStr)) {
                            sdTimeZone = tempTimeZoneStr;
                        }
                    }

                    // Sets the time and then shifts the value to UTC wall time. Day D, "09:30" and
                    // a zone at UTC+8 give 01:30 on day D.
                    startDate = setDateTime(startTimeStr, startDate);
                    startDate = zonedDate2DbDate(startDate, sdTimeZone);
                    event.setStartDate(startDate);
                    event.setSdTimeZone(sdTimeZone);
                } catch (Exception ex) {
                    CawLog.info("Failed to render Start Date Map from module:" + module);
                }

                try {
                    FormulaDto dto = new FormulaDto();
                    dto.setFormula(endDateMap);
                    dto.setData(datas);
                    dto.setType(FormulaReturnType.STRING);
                    String endDateStr = FormulaLib.run(dto);
                    Date endDate = DateLib.parseDate(endDateStr);

                    // The same rules as for the start, except that the default end time is 23:59.
                    String endTimeStr = "23:59";
                    if (!StringLib.isEmpty(endTimeMap)) {
                        String tempTimeStr = ConvertLib.toString(moduleDatas.getValue(i, endTimeMap));
                        if (tempTimeStr != null && tempTimeStr.length() == 5 && tempTimeStr.substring(2, 3).equals(":")) {
                            endTimeStr = tempTimeStr;
                        }
                    }

                    String edTimeZone = "Asia/Shanghai";
                    if (!StringLib.isEmpty(edTimeZoneMap)) {
                        String tempTimeZoneStr = ConvertLib.toString(moduleDatas.getValue(i, edTimeZoneMap));
                        if (Arrays.asList(TimeZone.getAvailableIDs()).contains(tempTimeZoneStr)) {
                            edTimeZone = tempTimeZoneStr;
                        }
                    }

                    endDate = setDateTime(endTimeStr, endDate);
                    endDate = zonedDate2DbDate(endDate, edTimeZone);
                    event.setEndDate(endDate);
                    event.setEdTimeZone(edTimeZone);
                } catch (Exception ex) {
                    CawLog.info("Failed to render End Date Map from module:" + module);
                }

                // The all-day flag is read directly from the mapped column, not through a formula.
                event.setAllDayEvent(ConvertLib.toBoolean(moduleDatas.getValue(i, allDayEventMap)));
                // Blue is the default; a non-empty result from the color formula replaces it.
                event.setColor("blue");

                try {
                    FormulaDto dto = new FormulaDto();
                    dto.setFormula(colorMap);
                    dto.setData(datas);
                    dto.setType(FormulaReturnType.STRING);
                    String colorStr = FormulaLib.run(dto);

                    if (!StringLib.isEmpty(colorStr)) {
                        event.setColor(colorStr);
                    }
                } catch (Exception ex) {
                    CawLog.info("Failed to render Color Map from module:" + module);
                }

                String iconStr = ConvertLib.toString(moduleDatas.getValue(i, iconsMap));
                event.setIcons(iconStr);
                String notice = ConvertLib.toString(moduleDatas.getValue(i, noticeMap));
                event.setNotice(notice);

                // The value of the groupBy column as text is what queryModuleEventGroup compares
                // with each group record's key.
                String groupValueStr = ConvertLib.toString(moduleDatas.getValue(i, groupBy));

                event.setGroup(groupValueStr);
                event.setNameCardType(module);
                event.setId(moduleDatas.getLong(i, "id"));
                event.setSchEventType("moduleSource");

                events.add(event);
            }
            return events;
        }

        return events;
    }

    // Loads a module group definition and runs every mapping in it, each with its own filter when
    // one is given. It then lists the accessible records of the grouping module and attaches to
    // each record the events whose group value equals that record's group field. Returns null when
    // the entity cannot be loaded.
    @Override
    public List<SchModuleEventDto> queryModuleEventGroup(long moduleEventGpId, FilterGroupDto groupFilter,
                                                         Map<Long, FilterGroupDto> moduleFilters) {
        SeReadParam readParam = new SeReadParam("schModuleGroup");
        readParam.setEntityId(moduleEventGpId);
        readParam.setMenuCode("schModuleGroup");
        EntityResult entityResult = curdEJB.loadEntity(readParam);
        SqlEntity entity = entityResult.getEntity();

        if (entity == null) {
            return null;
        }

        SqlTable mainTable = entity.getMainData();
        SqlTable groupt = entity.getData("schmodulegroupt");

        String gpModule = mainTable.getString(1, "module");
        String gpField = mainTable.getString(1, "groupField");
        String descField = mainTable.getString(1, "descField");

        //process module events
        List<ModuleEvent> allEvents = new ArrayList<>();

        for (int i = 1; i <= groupt.size(); i++) {
            long mapId = groupt.getLong(i, "mapId");

            String groupBy = groupt.getString(i, "groupBy");

            // Without a filter for a mapping, an empty FilterGroupDto is passed on.
            FilterGroupDto filter = new FilterGroupDto();

            if (moduleFilters != null && moduleFilters.get(mapId) != null) {
                filter = moduleFilters.get(mapId);
            }

            List<ModuleEvent> events = this.queryModuleMappedEvents(mapId, groupBy, filter);

            if (events != null) {
                allEvents.addAll(events);
            }
        }

        // process module
        Module myModule = CawGlobal.getModule(gpModule);
        String myMain = myModule.getMainTable();

        StParameter stParam = new StParameter();
        stParam.setStSearch(gpModule);
        stParam.setCheckAccess(true);

        if (groupFilter != null) {
            List<FormatCond> myConds = StLookupLib.filter2Cond(groupFilter);
            if (myConds != null) {
                stParam.getAppendConds().addAll(myConds);
            }
        }

        SearchResult searchResult = searchEJB.searchData(stParam);
        SqlTable gpModuleData = searchResult.getResultTable();

        String idCond = "";
        for (int i = 1; i <= gpModuleData.size(); i++) {
            if (!StringLib.isEmpty(idCond)) {
                idCond += ",";
            }
            idCond += gpModuleData.getLong(i, "id");
        }

        // When no grouping record is accessible, "1 = 2" returns no rows and the result is an
        // empty list.
        if (!StringLib.isEmpty(idCond)) {
            idCond = " where id in (" + idCond + ")";
        } else {
            idCond = " where 1 = 2";
        }

        String sql = "select * from " + myMain + idCond;
        SqlTable myModuleTable = CawDs.getResult(sql);

        List<SchModuleEventDto> dtos = new ArrayList<>();

        for (int i = 1; i <= myModuleTable.size(); i++) {
            SchModuleEventDto dto = new SchModuleEventDto();

            String desc = myModuleTable.getString(i, descField);

            String gpKey = ConvertLib.toString(myModuleTable.getValue(i, gpField));

            dto.setModuleEventGroupId(moduleEventGpId);
            dto.setGroupDesc(desc);
            dto.setGroupId(myModuleTable.getLong(i, "id"));
            dto.setGroupKey(gpKey);
            dto.setGroupLookup(gpModule);
            dto.setGroupCode(myModuleTable.getString(i, "code"));

            // An event is added to every record whose key matches; its gpId ends up as the id of
            // the last matching record.
            for (ModuleEvent e : allEvents) {
                String groupValue = e.getGroup();
                if (groupValue.equals(gpKey)) {
                    e.setGpId(dto.getGroupId());
                    dto.getEvents().add(e);
                }
            }

            dtos.add(dto);
        }

        return dtos;
    }

    // Returns the module groups the current user may access, as found by the access-checked
    // search.
    @Override
    public SqlTable queryAvailableModuleSourceGroup() {
        long uId = CawContext.getUser().getUid();
        StParameter stParam = new StParameter();
        stParam.setStSearch("schModuleGroup");
        stParam.setCheckAccess(true);

        SearchResult searchResult = searchEJB.searchData(stParam);
        SqlTable schModuleGroup = searchResult.getResultTable();

        return schModuleGroup;
    }

    // Loads one module group entity without a menu code; the entity may be null.
    @Override
    public SqlEntity queryModuleSourceGroup(long moduleEventGroupId) {
        SeReadParam readParam = new SeReadParam("schModuleGroup");
        readParam.setEntityId(moduleEventGroupId);
        EntityResult entityResult = curdEJB.loadEntity(readParam);
        SqlEntity entity = entityResult.getEntity();

        return entity;
    }

    // Applies "HH:mm" or "HH:mm:ss" to the date in the JVM's default calendar; milliseconds are
    // kept from the target. "09:30" gives 09:30:00. Fewer than two parts return the target
    // unchanged, and non-numeric parts throw.
    private Date setDateTime(String src, Date target) {
        String sdtStr = src;

        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(target);

        String[] timeStr = sdtStr.split(":");
        if (timeStr != null && timeStr.length >= 2) {
            int hr = 0;
            int min = 0;
            int sec = 0;
            try {
                hr = Integer.parseInt(timeStr[0]);
                min = Integer.parseInt(timeStr[1]);
                sec = timeStr.length >= 3 ? Integer.parseInt(timeStr[2]) : 0;
            } catch (Exception ex) {
                throw ex;
            }

            cal.set(java.util.Calendar.HOUR_OF_DAY, hr);
            cal.set(java.util.Calendar.MINUTE, min);
            cal.set(java.util.Calendar.SECOND, sec);

            return cal.getTime();
        }

        return target;
    }

    // Reads the date's JVM wall clock as local time in the given zone and returns a Date whose JVM
    // wall clock shows the UTC time. With the JVM at UTC+8 and a zone at UTC+8, 09:30 becomes
    // 01:30. convertSqlTableToVEvent reads such values back as UTC.
    private Date zonedDate2DbDate(Date zonedDate, String timeZone) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String myZonedDateStr = sdf.format(zonedDate);
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date jvmDateTime = sdf.parse(myZonedDateStr);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcDateStr = sdf.format(jvmDateTime);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.parse(utcDateStr);
    }
}
