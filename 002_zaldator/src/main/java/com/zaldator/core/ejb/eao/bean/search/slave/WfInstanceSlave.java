/*
 * Rewrites workflow instance search rows for display after the lookup. Each approval module code
 * is replaced with the module's message text, and each known instance state keyword is replaced
 * with its message text. Module messages are cached per code within one call.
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
public class WfInstanceSlave extends SearchSlaveAdapter {
    @Override
    public void beforeDatalookup(StParameter param) {

    }

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        // Nothing is done for a missing or empty result table.
        if (result == null || result.getResultTable() == null || result.getResultTable().size() == 0) {
            return;
        }

        // Maps module code to its display message so each module is looked up once per call.
        Map<String, String> mmess = new HashMap<>();
        SqlTable data = result.getResultTable();
        for (int i = 1; i <= data.size(); i++) {
            String module = data.getString(i, "apvModule");
            // An unknown module is not cached, so that row keeps its raw code and the lookup is
            // repeated for later rows with the same code.
            if(!mmess.containsKey(module)) {
                Module md = CawGlobal.getModule(module);
                if (md != null) {
                    mmess.put(module, CawGlobal.getMess(md.getMess()));
                    data.setString(i, "apvModule", mmess.get(module));
                }
            } else {
                data.setString(i, "apvModule", mmess.get(module));
            }

            // Only these five state keywords are translated; any other value stays as stored.
            String insState = data.getString(i, "insState");
            if ("starting".equals(insState)) {
                data.setString(i, "insState", CawGlobal.getMess("wf.insStarted"));
            } else if ("ended".equals(insState)) {
                data.setString(i, "insState", CawGlobal.getMess("wf.insEnded"));
            } else if ("rejected".equals(insState)) {
                data.setString(i, "insState", CawGlobal.getMess("wf.insRejected"));
            } else if ("terminate".equals(insState)) {
                data.setString(i, "insState", CawGlobal.getMess("wf.insTerminated"));
            } else if ("archieved".equals(insState)) {
                data.setString(i, "insState", CawGlobal.getMess("wf.insArchieved"));
            }
        }
    }
}
