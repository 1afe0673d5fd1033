/*
 * Gathers calendar events from a shared registry of SchEventDataSource implementations keyed by
 * code, and merges each source's results into one table or one JSON array. Sources must be
 * registered through addDataSource before the getters can return anything from them. The getters
 * walk the registered sources in the map's iteration order. A static template fixes the columns of
 * the table that getAllSchCallEvents starts from, and getApiCallEventStruc builds a sample JSON
 * event with default values.
 */
package com.zaldator.core.ejb.lib;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.interfaces.SchEventDataSource;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.SqlTableLib;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CalendarLib {

  /**
   * Shared by all callers and threads; registering a second source under the same code replaces
   * the first. ConcurrentHashMap lets sources be registered while another thread iterates, and it
   * rejects null codes and null sources.
   */
  private static Map<String, SchEventDataSource> dataSource = new ConcurrentHashMap<>();

  private static SqlTable schCallEventStruc = null;
  static {
    // Runs once at class load and defines the sixteen template columns, from id to jsonData, in
    // this order.
    schCallEventStruc = new SqlTable();
    schCallEventStruc.addField(new SqlTableField("id", Long.class));
    schCallEventStruc.addField(new SqlTableField("code", String.class));
    schCallEventStruc.addField(new SqlTableField("desc", String.class));
    schCallEventStruc.addField(new SqlTableField("schEventAttId", Long.class));
    schCallEventStruc.addField(new SqlTableField("attandeeUid", Long.class));
    schCallEventStruc.addField(new SqlTableField("schEventTypeId", Long.class));
    schCallEventStruc.addField(new SqlTableField("schEventType", String.class));
    schCallEventStruc.addField(new SqlTableField("allDayEvent", Boolean.class));
    schCallEventStruc.addField(new SqlTableField("startDateUTC", Date.class));
    schCallEventStruc.addField(new SqlTableField("endDateUTC", Date.class));
    schCallEventStruc.addField(new SqlTableField("sdTimeZone", String.class));
    schCallEventStruc.addField(new SqlTableField("edTimeZone", String.class));
    schCallEventStruc.addField(new SqlTableField("icons", String.class));
    schCallEventStruc.addField(new SqlTableField("color", String.class));
    schCallEventStruc.addField(new SqlTableField("createUid", Long.class));
    schCallEventStruc.addField(new SqlTableField("jsonData", String.class));

  }

  public static void addDataSource(String code, SchEventDataSource ds) {
    dataSource.put(code, ds);
  }

  public static SchEventDataSource getDataSource(String code) {
    return dataSource.get(code);
  }

  public static Collection<SchEventDataSource> getAllDataSource() {
    return dataSource.values();
  }

  /**
   * Starts from the table getSchCallEventStruc makes and appends each source's table in turn,
   * skipping any source that returns null. With no sources registered, only that starting table
   * comes back.
   */
  public static SqlTable getAllSchCallEvents(String uIds, Date sDatetime, Date eDatetime,
      String excludeIds, String conds) {
    SqlTable eventList = getSchCallEventStruc();
    for (SchEventDataSource ds : getAllDataSource()) {
      SqlTable events = ds.getSchCallEvents(uIds, sDatetime, eDatetime, excludeIds,
          conds);
      if (events != null) {
        SqlTableLib.append(eventList, events);
      }
    }
    return eventList;
  }

  public static JSONArray getAPICallEvents(Date sDatetime, Date eDatetime,
      String eventTypeCode, String eventDesc, boolean hexColor, long uId) {
    return getAPICallEvents(sDatetime, eDatetime, eventTypeCode, eventDesc, hexColor,
          uId, "en");
  }

  /**
   * While the running list is null or empty, it is replaced by the next source's array; after
   * that, each later array is added to it. For example, sources returning [], [a] and [b,c] give
   * [], then [a], then [a,b,c]. The result is therefore one of the sources' own arrays, and it is
   * null when no source is registered.
   */
  public static JSONArray getAPICallEvents(Date sDatetime, Date eDatetime,
      String eventTypeCode, String eventDesc, boolean hexColor, long uId, String lang) {
    JSONArray eventList = null;
    for (SchEventDataSource ds : getAllDataSource()) {
      JSONArray events = ds.getAPICallEvents(sDatetime, eDatetime, eventTypeCode, eventDesc,
          hexColor, uId, lang);
      if (eventList == null || eventList.size() == 0) {
        eventList = events;
      } else {
        eventList.addAll(events);
      }
    }
    return eventList;
  }

  public static JSONArray getAPICallEvents(Date sDatetime, Date eDatetime,
      String eventTypeCode, String eventDesc, boolean hexColor, long[] uIds, String lang) {
    JSONArray eventList = null;
    // An empty uIds array skips every source and returns null; otherwise the merge is the same as
    // in the single-user form.
    if (uIds.length>0) {
      for (SchEventDataSource ds : getAllDataSource()) {
        JSONArray events = ds.getAPICallEvents(sDatetime, eDatetime, eventTypeCode,
            eventDesc, hexColor, uIds, lang);
        if (eventList == null || eventList.size() == 0) {
          eventList = events;
        } else {
          eventList.addAll(events);
        }
      }
      return eventList;
    }
    return eventList;
  }

  /**
   * Builds its result with genEmptyTable on the shared template; getAllSchCallEvents uses it as
   * the starting table for its merge.
   */
  public static SqlTable getSchCallEventStruc() {
    return schCallEventStruc.genEmptyTable();
  }



  /**
   * Unlike the other methods, this is an instance method, so it needs a CalendarLib object. Each
   * call builds a new sample event with empty strings, false, zero ids and both UTC dates
   * formatted from DateLib.getEmptyTime() as yyyy-MM-dd HH:mm:ss.
   */
  public JSONObject getApiCallEventStruc() {
    JSONObject apiCallEventStruc = new JSONObject();
    apiCallEventStruc.put("code", "");
    apiCallEventStruc.put("desc", "");
    apiCallEventStruc.put("allDayEvent", false);
    apiCallEventStruc.put("jsonData", "");
    apiCallEventStruc.put("color", "");
    // The dotted path is stored as one flat key, not as nested objects.
    apiCallEventStruc.put("schEvent.schEventTypeId.schEventType.code", "");
    apiCallEventStruc.put("startDateUTC",
        DateFormatLib.date2Str(DateLib.getEmptyTime(), "yyyy-MM-dd HH:mm:ss"));
    apiCallEventStruc.put("endDateUTC",
        DateFormatLib.date2Str(DateLib.getEmptyTime(), "yyyy-MM-dd HH:mm:ss"));
    apiCallEventStruc.put("edTimeZone", "");
    apiCallEventStruc.put("sdTimeZone", "");
    apiCallEventStruc.put("id", 0L);
    // Holds a single blank attendee, showing the name and uId shape.
    JSONArray attendees = new JSONArray();
    JSONObject jObj = new JSONObject();
    jObj.put("name", "");
    jObj.put("uId", 0L);
    attendees.add(jObj);
    apiCallEventStruc.put("attendees",attendees);
    return apiCallEventStruc;
  }


}
