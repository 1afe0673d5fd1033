/*
 * Builds one page of lookup rows from the exportsetting table for the menuCode and beId passed in
 * the search parameters, optionally narrowed by the quick-search text matched against code. Each
 * matching row's code fills the code, st_code, desc and st_desc columns alike, and the reported
 * total is the size of the whole query result rather than of the page.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class ExportSettingSlave extends SearchSlaveAdapter {
    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        String quickSearchStr = param.getQuickSearchStr();
        String menuCode = ConvertLib.toString(param.getParams().get("menuCode"));
        // When StringLib.isAnyQuota reports true for menuCode, the method returns before any query
        // runs, leaving result without a new table or total.
        if (StringLib.isAnyQuota(menuCode)) return;
        long beId = ConvertLib.toLong(param.getParams().get("beId"));

        StringBuilder sql = new StringBuilder();
        sql.append("select id,code from exportsetting where menuCode ='").append(menuCode).append("' and beId =").append(beId);
        if (!StringLib.isEmpty(quickSearchStr)) {
            sql.append(" and code like N'%").append(StringLib.replaceSqlStr(quickSearchStr)).append("%'");
        }

        SqlTable exportsetting = CawDs.getResult(sql.toString());
        // Start and end are 1-based inclusive row numbers into exportsetting, so a returned {11,
        // 20} copies query rows 11 through 20 into the lookup table.
        int[] rowLimit = StLookupLib.getStartEndRow(param, exportsetting.size());

        for(int i = rowLimit[0]; i <= rowLimit[1]; i++) {
            int rec = sqlTable.addRow();
            long id = exportsetting.getLong(i, "id");
            String code = exportsetting.getString(i, "code");
            sqlTable.setLong(rec, "id", id);
            sqlTable.setLong(rec, "st_id", id);
            sqlTable.setString(rec, "code", code);
            sqlTable.setString(rec, "st_code", code);
            sqlTable.setString(rec, "desc", code);
            sqlTable.setString(rec, "st_desc", code);
        }
        result.setResultTable(sqlTable);
        result.setTotalRows(exportsetting.size());
    }
}
