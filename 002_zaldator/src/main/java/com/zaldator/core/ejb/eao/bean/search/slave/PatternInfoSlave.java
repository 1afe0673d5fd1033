/*
 * Lists the patterns held in the "patternCache" cache as a lookup table, filtering by the quick
 * search text on code or type, then sorting the keys and paging them. Each row repeats the code
 * and type in both the st_ and plain columns, and the total is the number of matching keys.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;

@Stateless
@Local(SearchSlave.class)
public class PatternInfoSlave extends SearchSlaveAdapter {

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        sqlTable.addField(new SqlTableField("type", String.class));
        List<String> allKeys;
        Ehcache cache = CawCache.getCache("patternCache");
        // A missing cache yields no keys and a total of 0.
        if (cache != null) {
            allKeys = cache.getKeys();
        } else {
            allKeys = new ArrayList<>();
        }
        List<String> keys = new ArrayList<>();
        String quickSearchStr = param.getQuickSearchStr();
        if (!StringLib.isEmpty(quickSearchStr)) {
            Pattern p = StringLib.getSearchPattern(quickSearchStr, true);
            for (String key : allKeys) {
                CawPattern pattern = CawGlobal.getPattern(key);
                // A key matches on the pattern code first and otherwise on its type, so it is
                // added at most once.
                boolean found = StringLib.isContainValue(p, pattern.getCode());
                if (found) {
                    keys.add(key);
                    continue;
                }
                found = StringLib.isContainValue(p, pattern.getType());
                if (found) {
                    keys.add(key);
                }
            }
        } else {
            keys = allKeys;
        }
        // Natural string order keeps pages consistent between requests.
        keys.sort(null);
        // Ids restart at 1 on each page, so they number rows within the page.
        int id = 1;
        // Page bounds are clamped: a start below 1 becomes 1 and the end is capped at the key
        // count, so with 5 keys and endRow 20, keys 1 to 5 are read.
        int startRow = param.getStartRow() < 1 ? 1 : param.getStartRow();
        int endRow = param.getEndRow() > keys.size() ? keys.size() : param.getEndRow();
        for (int i = startRow; i <= endRow; i++) {
            CawPattern pattern = CawGlobal.getPattern(keys.get(i - 1));
            int rec = sqlTable.addRow();
            sqlTable.setLong(rec, "st_id", id);
            sqlTable.setString(rec, "st_code", pattern.getCode());
            sqlTable.setString(rec, "st_desc", pattern.getType());

            sqlTable.setLong(rec, "id", id);
            sqlTable.setString(rec, "code", pattern.getCode());
            sqlTable.setString(rec, "type", pattern.getType());
            id++;
        }
        result.setResultTable(sqlTable);
        result.setTotalRows(keys.size());
    }
}
