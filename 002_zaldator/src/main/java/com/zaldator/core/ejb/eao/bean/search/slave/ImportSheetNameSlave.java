/*
 * Serves the sheet names in the sheetNameSet parameter as lookup rows, keeping those the
 * quick-search pattern matches, sorting them by name when any sort is requested, and copying one
 * page into a lookup table. The total row count is the number of matching names, not the page
 * size.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class ImportSheetNameSlave extends SearchSlaveAdapter {

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        List<String> keys = new ArrayList<>();
        String quickSearchStr = param.getQuickSearchStr();
        Pattern p = null;
        if (!StringLib.isEmpty(quickSearchStr)) {
            p = StringLib.getSearchPattern(quickSearchStr, true);
        }
        JSONArray allSheetName = (JSONArray) param.getParams().get("sheetNameSet");
        // A missing or empty array gives an empty table and a zero total.
        if (allSheetName == null || allSheetName.size() == 0) {
            result.setResultTable(sqlTable);
            result.setTotalRows(0);
            return;
        }
        for (int i = 0; i < allSheetName.size(); i++) {
            String sheetName = allSheetName.getString(i);
            if (p == null || StringLib.isContainValue(p, sheetName)) {
                keys.add(sheetName);
            }
        }
        Format format = param.getFormat();
        if (format != null && !format.getSorts().isEmpty()) {
            // Only the first sort's direction is read; sheet names are compared whatever column
            // that sort names, and duplicate names in the input are kept.
            final boolean asc = format.getSorts().get(0).isAscending();
            keys.sort(new Comparator<String>() {

                @Override
                public int compare(String str1, String str2) {
                    if (asc) {
                        return str1.compareTo(str2);
                    } else {
                        return str2.compareTo(str1);
                    }
                }

            });
        }
        int[] rowLimit = StLookupLib.getStartEndRow(param, keys.size());
        for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
            String sheetName = keys.get(i - 1);
            int rec = sqlTable.addRow();
            // Ids are 1-based positions in the filtered, sorted list, so they shift when the
            // search text or sort changes; with names {B, A} sorted ascending, A gets id 1.
            sqlTable.setLong(rec, "id", i);
            sqlTable.setLong(rec, "st_id", i);
            sqlTable.setString(rec, "code", sheetName);
            sqlTable.setString(rec, "st_code", sheetName);
            sqlTable.setString(rec, "desc", sheetName);
            sqlTable.setString(rec, "st_desc", sheetName);
        }
        result.setResultTable(sqlTable);
        result.setTotalRows(keys.size());
    }
}
