/*
 * A source of call events. Implementers must supply getSchCallEvents, which returns a SqlTable.
 * The JSONArray variants are optional defaults that chain downward: the multi-user form calls the
 * language form once per user, and that form drops lang and calls the single-user form. By default
 * the single-user form returns an empty array.
 */
package com.zaldator.core.share.interfaces;

import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.share.data.SqlTable;

import java.util.Date;

public interface SchEventDataSource {
    SqlTable getSchCallEvents(String moduleCode, Date sDatetime, Date eDatetime, String eventTypeCode, String eventDesc);

    default JSONArray getAPICallEvents(Date sDatetime, Date eDatetime, String eventTypeCode, String eventDesc, boolean hexColor, long uId) {
        return new JSONArray();
    }

    default JSONArray getAPICallEvents(Date sDatetime, Date eDatetime, String eventTypeCode, String eventDesc, boolean hexColor, long uId, String lang) {
        return getAPICallEvents(sDatetime, eDatetime, eventTypeCode, eventDesc, hexColor, uId);
    }

    default JSONArray getAPICallEvents(Date sDatetime, Date eDatetime, String eventTypeCode, String eventDesc, boolean hexColor, long[] uIds, String lang) {
        // Starts as null, so an empty uIds array returns null instead of an empty array. While the
        // accumulated list is still empty, it is replaced by the next user's array and later
        // users' events are appended to that array. For example, users [1,2] with results [] and
        // [a] give [a].
        JSONArray eventList = null;
        for (long uId : uIds) {
            JSONArray events = getAPICallEvents(sDatetime, eDatetime, eventTypeCode, eventDesc, hexColor, uId, lang);
            if (eventList == null || eventList.size() == 0) {
                eventList = events;
            } else {
                eventList.addAll(events);
            }
        }
        return eventList;
    }
}
