/*
 * Cluster listener that rebuilds a SqlTable from the data field of a JSON payload and hands it to
 * UdfEditorChecker.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.UdfEditorChecker;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.data.SqlTable;

public class ClusterUdfEditorListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb) {
        JSONObject jo = JSON.parseObject(jsonOb);
        // newData is false when absent, and a null parsed table ends the event without any call.
        boolean newData = jo.getBooleanValue("newData");
        SqlTable data = JSON.parseObject(jo.getString("data"), SqlTable.class);
        if (data == null) return;
        UdfEditorChecker.handleUdfEditor(data, newData);
    }

}
