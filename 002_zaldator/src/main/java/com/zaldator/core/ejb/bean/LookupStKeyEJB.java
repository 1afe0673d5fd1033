/*
 * Keeps a map from search name to stKey as one JSON object in the lookupStKey column of the
 * lookupstkey table. getLookupStKey reads it into a map of strings; updateLookupStKey adds entries
 * for new search names and writes the whole object back.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.localinterface.LookupStKeyLocal;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local({
        LookupStKeyLocal.class
})
public class LookupStKeyEJB implements LookupStKeyLocal {

    public Map<String, String> getLookupStKey() {
        Map<String, String> stKeyMap = new HashMap<>();

        String sql = "select id, lookupStKey from lookupstkey where id > 0";

        SqlTable table = CawDs.getSqlResult(sql);
        if (table != null && table.size() > 0) {
            // Only the first row is read; with no row or no JSON the map is empty.
            JSONObject stKeyJson = JSON.parseObject(table.getString(1, "lookupStKey"));
            if (stKeyJson != null && !stKeyJson.isEmpty()) {
                for (String key: stKeyJson.keySet()) {
                    stKeyMap.put(key, ConvertLib.toString(stKeyJson.get(key)));
                }
            }

        }

        return stKeyMap;
    }

    @SuppressWarnings("unchecked")
    public void updateLookupStKey(ArrayList<String> newStKeySearch) {
        if (ListLib.isEmpty(newStKeySearch))
            return;

        JSONObject obj = null;
        StringBuilder sql = new StringBuilder();
        sql.append("select id,lookupStKey from lookupstkey where id > 0;");
        SqlTable result = CawDs.getResult(sql.toString());
        boolean isInsert = false;
        if (result != null && result.size() > 0) {
            // A null parse result starts from an empty object but still updates the existing row.
            obj = JSON.parseObject(result.getString(1, "lookupStKey"));
            if (obj == null)
                obj = new JSONObject();
        } else {
            obj = new JSONObject();
            isInsert = true;
        }

        // Names unknown to CawGlobal and names already present are skipped, so existing values are
        // never overwritten: {"a":"k1"} with input ["a","b"] becomes {"a":"k1","b":"k2"} when b's
        // stKey is k2.
        for (String search : newStKeySearch) {
            StSearchInfo searchInfo = CawGlobal.getSearchInfo(search);
            if (searchInfo == null) {
                continue;
            } else if (obj.containsKey(search)) {
                continue;
            } else {
                obj.put(search, searchInfo.getStKey());
            }
        }

        // With no row one is inserted; otherwise every row with id > 0 gets the merged object, and
        // the write runs even when nothing was added.
        if (isInsert) {
            sql = new StringBuilder();
            sql.append("insert into lookupstkey(lookupStKey)");
            sql.append(" values('").append(obj.toJSONString()).append("');");
        } else {
            sql = new StringBuilder();
            sql.append("update lookupstkey set lookupStKey = '").append(obj.toJSONString()).append("'");
            sql.append(" where id > 0;");
        }

        // SQL errors are only logged, so the caller gets no sign that the write failed.
        try {
            CawDs.runUpdate(sql.toString());
        } catch (SQLException e) {
            CawLog.error(e);
        }
    }


}
