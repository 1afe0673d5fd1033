/*
 * Cluster listener that updates the AWS SaaS cut-off date held by CawLib from the mmabomb key of a
 * JSON payload. On deployments that are not AWS SaaS it returns at once.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.util.Date;

public class ClusterMmabombListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb) {
        if(!CawLib.isAwsSaas()) return;
        JSONObject info = JSON.parseObject(jsonOb);
        if (info == null) return;

        try {
            String date_bomb_str = info.getString("mmabomb");
            CawLog.info("cluster mmabomb = " + date_bomb_str);
            // An empty or missing date means no cut-off and is stored as DateLib.getMaxDate(). A
            // non-empty date that does not parse returns early and leaves the current value
            // unchanged.
            if(StringLib.isEmpty(date_bomb_str)) date_bomb_str = "";
            else {
                Date awsbomb = DateLib.parseDate(date_bomb_str);
                if(awsbomb == null) return;
            }

           if(StringLib.isEmpty(date_bomb_str)){
                CawLib.setAwsBomb(DateLib.getMaxDate());
            } else {
                CawLib.setAwsBomb(DateLib.parseDate(date_bomb_str));
            }
        } catch (Exception e) {
            // Any failure while parsing or setting the date is only logged.
            CawLog.logException(e);
        }
    }
}
