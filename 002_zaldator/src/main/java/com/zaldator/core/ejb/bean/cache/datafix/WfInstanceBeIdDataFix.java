/*
 * Fills beId on workflow instances created after a fixed cutoff that still have beId 0. The value
 * comes from the row of the module's main table whose id equals apvRecordId. Rows are first
 * grouped by apvModule, keeping only modules that CawGlobal returns and whose showBeOption is
 * true, and then one UPDATE runs per module. The method returns 1 if any module's update
 * succeeded, and 0 otherwise.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WfInstanceBeIdDataFix extends DataFixAdapter {
    @Override
    public int run() {
        Map<String, List<Long>> result = new HashMap<>();
        String sql = "SELECT apvModule,apvRecordId from wfinstance WHERE createDate > '2019-04-23' and beId = 0 ORDER BY apvModule;";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data == null || data.size() == 0) {
            return 0;
        }

        // A module rejected once is remembered here, so getModule runs once per rejected module
        // instead of once per row.
        Set<String> exclude = new HashSet<>();
        for (int row = 1; row <= data.size(); row++) {
            String module = data.getString(row, "apvModule");
            Long apvRecordId = data.getLong(row, "apvRecordId");
            if (exclude.contains(module)) {
                continue;
            }
            Module moduleInfo = CawGlobal.getModule(module);
            if (moduleInfo == null) {
                exclude.add(module);
            } else if (!moduleInfo.showBeOption()) {
                exclude.add(module);
            } else {
                // For example, rows (SO, 7), (SO, 9) and (XX, 3), where XX is unknown, give
                // {SO=[7, 9]} and a single UPDATE for SO.
                if (result.containsKey(module)) {
                    result.get(module).add(apvRecordId);
                } else {
                    List<Long> tempList = new ArrayList<>();
                    tempList.add(apvRecordId);
                    result.put(module, tempList);
                }
            }
        }

        boolean updated = false;
        for (Map.Entry<String, List<Long>> entry : result.entrySet()) {
            Module moduleInfo = CawGlobal.getModule(entry.getKey());
            StringBuilder sb = new StringBuilder();
            sb.append(" UPDATE wfinstance ");
            // IFNULL writes 0 when the subquery finds no main-table row or finds a null beId, so
            // those instances keep beId 0.
            sb.append(" set beId = IFNULL((SELECT beId from " + moduleInfo.getMainTable() + " WHERE " + moduleInfo.getMainTable() + ".id = wfinstance.apvRecordId),0)");
            sb.append(" WHERE apvModule = '" + entry.getKey() + "' and apvRecordId in " + BpmShareUtil.genINRange(entry.getValue()));
            try {
                CawDs.runUpdate(sb.toString());
                updated = true;
            } catch (SQLException e) {
                // A failing module is logged and skipped, and the loop continues with the
                // remaining modules.
                CawLog.logException(e);
            }
        }
        return updated ? 1 : 0;
    }
}
