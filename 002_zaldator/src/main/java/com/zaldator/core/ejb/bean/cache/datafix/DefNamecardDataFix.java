/*
 * Turns the namecard and namecardOption settings held on each udflookup row into a new namecard
 * record, then links that record back through udflookup.defNamecard. It first scans the existing
 * namecard codes to find the highest numeric suffix already used for each stKey, so each new code
 * continues that sequence. Records are created and saved through the ModuleEJB restful bean under
 * a user context. The system user is set only when no user is present and is cleared again before
 * returning. The return value counts the namecard records saved successfully.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

/**
 * <p>
 * Title: 將udf.lookup 可選男片和默認名前 合併為一個default
 * </p>
 */
public class DefNamecardDataFix extends DataFixAdapter {

    @Override
    public int run() {
        int updateRec = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select id,code,namecard,namecardOption from udflookup where id > 0;");
        SqlTable udflookup = CawDs.getResult(sql.toString());
        // No udflookup rows means there is nothing to convert, and this exit happens before any
        // user context is touched.
        if (udflookup == null || udflookup.size() == 0)
            return updateRec;

        // query all namecard data
        sql = new StringBuilder();
        sql.append("select id,code,stKey from namecard where id > 0;");
        SqlTable namecard = CawDs.getResult(sql.toString());
        if (namecard == null)
            return updateRec;

        boolean resetUser = false;
        // Creating and saving through the module bean runs as a user; resetUser lets each later
        // exit undo only a user that this method set.
        if (CawContext.getUser() == null) {
            CawContext.setUser(CawGlobal.getSysUser());
            resetUser = true;
        }
        Map<String, Integer> maxCodeMap = new HashMap<String, Integer>();
        for (int j : namecard) {
            String stKey = namecard.getString(j, "stKey");
            String code = namecard.getString(j, "code");
            // Only codes built as stKey plus a suffix take part. Example: codes "NC3" and "NC7"
            // under stKey "NC" leave the map at NC -> 7.
            if (code.startsWith(stKey)) {
                int suffixNum = ConvertLib.toInteger(code.substring(stKey.length()));
                int maxNum = 0;
                if (maxCodeMap.containsKey(stKey))
                    maxNum = maxCodeMap.get(stKey);
                if (suffixNum > maxNum) {
                    maxCodeMap.put(stKey, suffixNum);
                } else if (!maxCodeMap.containsKey(stKey)) {
                    maxCodeMap.put(stKey, 0);
                }
            }
        }

        // look up ModuleEJB
        ModuleRestful moduleEJB = null;
        try {
            moduleEJB = JNDILocator.getInstance().lookupEJB("ModuleEJB", ModuleRestful.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        if (moduleEJB == null) {
            CawLog.error("this is error");
            // The user is reset here because this exit skips the reset at the end of the method.
            if (resetUser)
                CawContext.setUser(null);
            return 0;
        }

        for (int i : udflookup) {
            if (StringLib.isEmpty(udflookup.getString(i, "namecard"))
                    && StringLib.isEmpty(udflookup.getString(i, "namecardOption")))
                continue;
            StSearchInfo search = CawGlobal.getSearchInfo(udflookup.getString(i, "code"));
            if (search == null)
                continue;
            String stKey = search.getStKey();
            // The new code starts as the bare stKey and gets a suffix only when the key is already
            // in the map. With NC -> 7 the next code is "NC8" and the map moves to 8. For a key
            // not seen before, the code is the stKey itself and the map is set to 0, so the next
            // code for that key gets suffix 1.
            String code = search.getStKey();
            if (maxCodeMap.containsKey(stKey)) {
                int maxNum = maxCodeMap.get(stKey) + 1;
                code = code + ConvertLib.toString(maxNum);
                maxCodeMap.put(stKey, maxNum);
            } else {
                maxCodeMap.put(stKey, 0);
            }
            // new namecard record to entity
            Response createResp = moduleEJB.create("namecard", "", "");
            // A failed create skips this lookup row without counting it.
            if (!RestFulLib.isResponseOK(createResp))
                continue;
            SqlEntity entity = RestFulLib.resolveResponseAsEntity(createResp);
            // new namecard记录
            SqlTable mainTable = entity.getMainData();
            // Row 1 is the single main row of the new entity, and the code is also used as the
            // description.
            mainTable.setString(1, "code", code);
            mainTable.setString(1, "desc", code);
            mainTable.setString(1, "stKey", stKey);
            if (StringLib.isEmpty(udflookup.getString(i, "namecard"))) {
                mainTable.setString(1, "showSetting", "");
            } else {
                mainTable.setString(1, "showSetting", udflookup.getString(i, "namecard"));
            }
            if (StringLib.isEmpty(udflookup.getString(i, "namecardOption"))) {
                mainTable.setString(1, "namecardOption", "");
            } else {
                mainTable.setString(1, "namecardOption", udflookup.getString(i, "namecardOption"));
            }
            Response saveResp = moduleEJB.save("namecard", "", JSON.toJSONString(entity), "", null);
            // The entity of the save response is read as the new record id, and only a positive id
            // is written back to udflookup.
            if (RestFulLib.isResponseOK(saveResp)) {
                long recId = ConvertLib.toLong(saveResp.getEntity());
                if (recId > 0) {
                    sql = new StringBuilder();
                    sql.append("update udflookup set defNamecard = ").append(recId);
                    sql.append(" where id = ").append(udflookup.getLong(i, "id"));
                    try {
                        CawDs.runUpdate(sql.toString());
                    } catch (SQLException e) {
                        CawLog.error(e);
                    }
                }
                // Each OK save is counted, even when the write-back update fails and is only
                // logged.
                updateRec++;
            }
        }
        if (resetUser)
            CawContext.setUser(null);
        return updateRec;
    }

}
