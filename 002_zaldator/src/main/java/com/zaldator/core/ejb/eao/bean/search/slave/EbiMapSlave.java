/*
 * Serves the mapKey lookup. It takes the key list for a map code from a cache, or extracts it from
 * map JSON passed as a parameter. It then filters the keys by quick-search text, optionally sorts
 * them and pages them into an id/code/desc table. Other search names leave the result untouched.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.ebi.EbiMapUtil;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiMapLocal;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class EbiMapSlave extends SearchSlaveAdapter {

    @EJB(beanName = "EbiMapEJB")
    private EbiMapLocal ebiMapEJB;

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {

        String stSearch = param.getStSearch();
        String quickSearchStr = param.getQuickSearchStr();
        Map<String, Object> params = param.getParams();

        if ("mapKey".equals(stSearch)) {
            String mapCode = (String) params.get("mapCode");

            // If the cache returns null, the keys are extracted from the parsed mapJson parameter
            // instead.
            List<String> mapKeys = EbiMapUtil.getEbiMapKeysCache(mapCode);
            if (mapKeys == null) {
                JSONObject mapJson = JSON.parseObject((String) params.get("mapJson"));
                mapKeys = EbiMapUtil.getEbiMapKeys(mapJson);
            }

            int start = param.getStartRow();
            int end = param.getEndRow();

            // Without quick-search text the same list object is used. With it, matching keys are
            // copied into a new list in their original order.
            List<String> searchMapKeys = mapKeys;
            // quick search
            if (!StringLib.isEmpty(quickSearchStr)) {
                searchMapKeys = new ArrayList<>();
                Pattern pattern = StringLib.getSearchPattern(quickSearchStr, true);

                if (mapKeys.size() > 0) {
                    for (int i = 0; i < mapKeys.size(); i++) {
                        if (StringLib.isContainValue(pattern, mapKeys.get(i))) {
                            searchMapKeys.add(mapKeys.get(i));
                        }
                    }
                }
            }

            Format format = param.getFormat();
            // The named sort column is ignored. Keys are sorted in natural String order, then
            // reversed when the first sort is descending.
            if (format != null && !format.getSorts().isEmpty()) {
                Collections.sort(searchMapKeys);
                if (!format.getSorts().get(0).isAscending()) {
                    Collections.reverse(searchMapKeys);
                }
            }

            // The start and end rows come straight from param, and the total is the filtered key
            // count.
            SqlTable newResultTable = genMapKeysTable(searchMapKeys, start, end);
            result.setResultTable(newResultTable);
            result.setTotalRows(searchMapKeys.size());
        }
    }

    /**
     * Copies keys from start through end, both 1-based and inclusive, with end clamped to the list
     * size. The id is the 0-based list index. Example: with 5 keys, start 3 and end 10, endRow is
     * 5, so indexes 2 to 4 are copied with ids 2, 3 and 4. Code and desc are both the key itself.
     */
    public SqlTable genMapKeysTable(List<String> mapKeys, int start, int end) {
        SqlTable result = createSqlTable("mapKey");

        int endRow = end > mapKeys.size() ? mapKeys.size() : end;

        for (int i = start - 1; i < endRow; i++) {
            int rec = result.addRow();

            result.setLong(rec, "id", i);
            result.setLong(rec, "st_id", i);

            result.setString(rec, "code", mapKeys.get(i));
            result.setString(rec, "st_code", mapKeys.get(i));

            result.setString(rec, "desc", mapKeys.get(i));
            result.setString(rec, "st_desc", mapKeys.get(i));
        }

        return result;
    }

    /**
     * Both recognised names produce the same six columns; any other name returns a table with no
     * fields.
     */
    public SqlTable createSqlTable(String stSearch) {

        SqlTable sqlTable = new SqlTable();

        if ("qtColValue".equals(stSearch)) {
            sqlTable.addField(new SqlTableField("id", Long.class));
            sqlTable.addField(new SqlTableField("st_id", Long.class));
            sqlTable.addField(new SqlTableField("code", String.class));
            sqlTable.addField(new SqlTableField("st_code", String.class));
            sqlTable.addField(new SqlTableField("desc", String.class));
            sqlTable.addField(new SqlTableField("st_desc", String.class));
        } else if ("mapKey".equals(stSearch)) {
            sqlTable.addField(new SqlTableField("id", Long.class));
            sqlTable.addField(new SqlTableField("st_id", Long.class));
            sqlTable.addField(new SqlTableField("code", String.class));
            sqlTable.addField(new SqlTableField("st_code", String.class));
            sqlTable.addField(new SqlTableField("desc", String.class));
            sqlTable.addField(new SqlTableField("st_desc", String.class));
        }
        return sqlTable;
    }
}
