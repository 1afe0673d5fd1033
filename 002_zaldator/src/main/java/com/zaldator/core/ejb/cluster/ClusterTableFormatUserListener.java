/*
 * Cluster listener that looks up edittablecfguser for a module, a table and a beId read from a
 * JSON payload, then caches the userId it finds.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;

public class ClusterTableFormatUserListener extends CawClusterListenerAdapter {

    @Override
    public void run(String jsonOb){
        JSONObject obj = JSON.parseObject(jsonOb);
        // The JSON keys are moduleName, tableName and beId. The two string values pass through
        // replaceSqlStr before they go into the query.
        String module = ConvertLib.toString(obj.get("moduleName"));
        String tableName = ConvertLib.toString(obj.get("tableName"));
        long beId = ConvertLib.toLong(obj.get("beId"));
        StringBuilder sb = new StringBuilder();
        sb.append(" select * ");
        sb.append(" from edittablecfguser");
        sb.append(" where module = '"+StringLib.replaceSqlStr(module) +"'");
        sb.append(" and tableName = '"+StringLib.replaceSqlStr(tableName) +"'");
        sb.append(" and beId = "+beId);

        SqlTable table = CawDs.getSqlResult(sb.toString());
        // Only the first row's userId is cached; when no row matches, the cache entry is left as
        // it was.
        if(table != null && table.size() > 0){
            long userId = table.getLong(1,"userId");
            // The key is the three values joined by ^v^, for example sales^v^items^v^2, which is
            // one segment shorter than the editTableFormat key.
            String key = module+"^v^"+tableName+"^v^"+beId;
            CawCache.putObject("editTableFormatUser",key,userId);
        }

    }
}
