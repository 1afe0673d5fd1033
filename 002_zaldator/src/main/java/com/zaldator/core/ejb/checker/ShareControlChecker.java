/*
 * Blocks deletion of share control records and refreshes caches after they are saved. forbidDelete
 * answers a delete with a FAILED_DELETE message built from the module's message text. After a
 * passed save, clearCache clears module field caches, reloads st info and raises a right change
 * event. upDateCache copies the main row into the cached ShareControl for its code and sends the
 * same JSON to the cluster under shareControl. updateCache is static and needs only that JSON.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.ShareControl;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.Date;

public class ShareControlChecker {
    /**
     * Marker key in the save's JSON parameters; when it is present, clearCache does nothing.
     */
    public static final String SS_SYS_INIT = "ShareControlChecker.init";


    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
    public CheckMsg forbidDelete(SeDeleteParam param) {
        // Ignores the record's content, so the message is returned for every delete.
        return CheckMsgLib.createMsg(CawError.FAILED_DELETE,
                CawGlobal.getMess(param.getModuleInfo().getMess()) +
                CawGlobal.getMess("core.notAllowDelete"));
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg clearCache(SeSaveParam param) {
        if(!param.isPass()) return null;
        if(param.getJsonParam().containsKey(SS_SYS_INIT)) return null;

        SqlEntity entity = param.getSqlEntity();
        if(entity == null) return null;

        SqlTable mData = entity.getMainData();
        String key = mData.getString(1, "code");

        // The code column of main row 1 serves as the module name for the lookup.
        Module module = CawGlobal.getModule(key);
        UdfFieldChecker.clearCache(module);

        CawGlobal.reinitStInfo();

        RightLib.changeRightEvent("shareControl", null);

        return null;
    }
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg upDateCache(SeSaveParam param) {
        if(!param.isPass()) return null;

        SqlEntity entity = param.getSqlEntity();
        if(entity == null) return null;

        SqlTable mData = entity.getMainData();

        // These five fields are the whole payload, and they are exactly the keys updateCache reads
        // back.
        JSONObject jsOb = new JSONObject();
        jsOb.put("key", mData.getString(1, "code"));
        jsOb.put("id", mData.getLong(1, "id"));
        jsOb.put("separate", mData.getBoolean(1, "separate"));
        jsOb.put("lastModifyDate", ConvertLib.toDate(mData.getObject(1, "lastModifyDate"), Date.class));
        jsOb.put("lastModifyUid", mData.getLong(1, "lastModifyUid"));

        // The local cache is updated before the same string is sent to the cluster.
        updateCache(jsOb);


        CawClusterLib.callClusterEvent("shareControl", jsOb.toJSONString());


        return null;
    }

    /**
     * Returns with no change when the key is empty or the id is 0. A missing cache entry is logged
     * as an error and replaced by a new ShareControl named after the key. The new object is then
     * filled like an existing one.
     */
    public static void updateCache(JSONObject jsOb) {
        if(jsOb == null) return;

        String key = jsOb.getString("key");
        long id = jsOb.getLong("id");
        boolean separate =jsOb.getBoolean("separate");
        Date lastModifyDate = jsOb.getDate("lastModifyDate");
        long lastModifyUid = jsOb.getLong("lastModifyUid");

        if(StringLib.isEmpty(key) || id == 0) return ;

        ShareControl sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, key);
        if (sc == null) {
            CawLog.error("ShareControl is null for " + key);
            sc = new ShareControl();
            sc.setModuleName(key);
            CawCache.putObject(ShareControl.CACHE_KEY, key, sc);
        }

        sc.setId(id);
        sc.setSeparate(separate);
        sc.setModifyDate(lastModifyDate);
        sc.setModifyUser(lastModifyUid);
    }
}
