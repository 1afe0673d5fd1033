/*
 * Rewrites each workflow template row's module column from a combined module string into a
 * comma-joined list of module message texts. Module keys that CawGlobal does not know are dropped.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class WfTpltSlave extends SearchSlaveAdapter {
    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        if (result == null || result.getResultTable() == null || result.getResultTable().size() == 0) {
            return;
        }

        SqlTable data = result.getResultTable();
        for (int i = 1; i <= data.size(); i++) {
            String module = data.getString(i, "module");
            // BpmShareUtil splits the stored string into individual module keys.
            List<String> ms = BpmShareUtil.splitModules(module);

            StringBuffer sb = new StringBuffer();
            for (String key : ms) {
                Module m = CawGlobal.getModule(key);
                if (m == null) {
                    continue;
                }

                // Each message is followed by a comma, and the trailing one is removed below.
                sb.append(CawGlobal.getMess(m.getMess())).append(",");
            }

            // When no key resolves, the module column is set to an empty string.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            data.setString(i, "module", sb.toString());
        }
    }
}
