/*
 * Adds to each workflow overview row a list of the users who hold open tasks for that row's
 * instance and activity. beforeDatalookup asks for the instance and activity ids as extra fields,
 * and afterDatalookup relies on them to build a single grouped query over all rows. It then
 * matches the query results back to rows by a combined key.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class WfOverViewSlave extends SearchSlaveAdapter {

    @Override
    public void beforeDatalookup(StParameter param) {
        // Both fields are read in afterDatalookup to build the query tuples and the matching keys.
        param.addExtraField("wfInstanceId");
        param.addExtraField("atvtyId");
    }

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        if (result == null) {
            return;
        }

        SqlTable data = result.getResultTable();
        if (data == null) {
            return;
        }
        // The column is added before the empty check, so even an empty result exposes wfUsers.
        data.addField(new SqlTableField("wfUsers", String.class));

        if (data.size() == 0) {
            return;
        }

        StringBuffer waSb = new StringBuffer();
        waSb.append("select concat(a.wfInstanceId,'_',a.atvtyId) as wfKey, GROUP_CONCAT(concat(b.desc,'(',b.code,')') SEPARATOR ';') as wfUser ");
        waSb.append(" from wftodotasks as a, user as b ");
        // The (-1,-1) tuple keeps the IN list non-empty and lets every row tuple start with a
        // comma.
        waSb.append(" where a.uid = b.id and (a.wfInstanceId, a.atvtyId) in ((-1,-1)");
        for (int i : data) {
            waSb.append(",(");
            waSb.append(data.getLong(i, "wfInstanceId"));
            waSb.append(",");
            waSb.append(data.getString(i, "atvtyId"));
            waSb.append(")");
        }
        waSb.append(")group by a.wfInstanceId, a.atvtyId;");
        // One query returns at most one row per instance and activity pair, holding that pair's
        // users joined by semicolons.
        SqlTable wData = CawDs.getSqlResult(waSb.toString());

        if (wData == null || wData.size() == 0) {
            return;
        }

        // Indexes the query rows by wfKey so each data row is matched without scanning.
        Map<String, Integer> indMap = SqlTableLib.genSeekPK(wData, "wfKey");
        for (int i : data) {
            // Built the same way as the query's concat, so instance 12 with activity "3" gives
            // "12_3"; rows with no open tasks find no match and keep wfUsers empty.
            String wfKey = data.getLong(i, "wfInstanceId") + "_" + data.getString(i, "atvtyId");
            Integer ind = indMap.get(wfKey);
            if (ind == null) {
                continue;
            }
            data.setString(i, "wfUsers", wData.getString(ind, "wfUser"));
        }
    }
}
