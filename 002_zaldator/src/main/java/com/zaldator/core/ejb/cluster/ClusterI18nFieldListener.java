/*
 * Cluster listener that refreshes i18n field settings on this node and then patches one entry in
 * the message cache.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.I18nFieldSettingChecker;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.server.CawGlobal;

public class ClusterI18nFieldListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb) {
        // Global st info and the i18n formats are rebuilt before the payload is parsed, so they
        // refresh even when the payload is null.
        CawGlobal.reinitStInfo();
        I18nFieldSettingChecker.initStI18nFormat();

        JSONObject jb = JSON.parseObject(jsonOb);
        if (jb == null) return;
        MessInfo info = MessLib.getMessInfo();
        // A missing i18nColId becomes 0 through getLongValue.
        I18nFieldSettingChecker.updateMessCache(info, jb.getLongValue("i18nColId"), jb.getString("emStr"));
    }

}
