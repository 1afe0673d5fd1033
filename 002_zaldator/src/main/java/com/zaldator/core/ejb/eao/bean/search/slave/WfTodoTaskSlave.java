/*
 * Replaces the approval module code on each to-do task row with the module's message text, read
 * through the nested column path of the task's workflow instance. Messages are cached per module
 * code for the duration of one call.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class WfTodoTaskSlave extends SearchSlaveAdapter {

    @Override
    public void beforeDatalookup(StParameter param) {
    }

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        // Nothing is done for a missing or empty result table.
        if (result == null || result.getResultTable() == null || result.getResultTable().size() == 0) {
            return;
        }

        SqlTable data = result.getResultTable();
        Map<String, String> mmess = new HashMap<>();
        // Rows are read from 1 through size inclusive.
        for (int i = 1; i <= data.size(); i++) {
            String module = data.getString(i, "wftodotasks.wfInstanceId.wfinstance.apvModule");
            // An unknown module is not cached, so its rows keep the raw code and each such row
            // repeats the lookup.
            if(!mmess.containsKey(module)) {
                Module md = CawGlobal.getModule(module);
                if (md != null) {
                    mmess.put(module, CawGlobal.getMess(md.getMess()));
                    data.setString(i, "wftodotasks.wfInstanceId.wfinstance.apvModule", mmess.get(module));
                }
            } else {
                data.setString(i, "wftodotasks.wfInstanceId.wfinstance.apvModule", mmess.get(module));
            }

        }
    }

}
