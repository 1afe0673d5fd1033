/*
 * Turns the sheetColList parameter, an array of column mappings, into lookup rows without touching
 * the database. It filters the mappings by the quick-search pattern, keeps their positions in
 * keys, sorts those positions by the first sort entry, and then pages through them to build rows.
 * The reported total is the count of matching mappings, not the page size.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.MappingDto;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class ImportSheetColSlave extends SearchSlaveAdapter {

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        // keys holds positions in allColName rather than mappings, so filtering and sorting move
        // integers and each mapping is read from the JSON array again when needed.
        List<Integer> keys = new ArrayList<>();
        String quickSearchStr = param.getQuickSearchStr();
        Pattern p = null;
        if (!StringLib.isEmpty(quickSearchStr)) {
            p = StringLib.getSearchPattern(quickSearchStr, true);
        }
        JSONArray allColName = (JSONArray) param.getParams().get("sheetColList");
        // A missing or empty list yields an empty table with a zero total.
        if (allColName == null || allColName.size() == 0) {
            result.setResultTable(sqlTable);
            result.setTotalRows(0);
            return;
        }
        for (int i = 0; i < allColName.size(); i++) {
            MappingDto dto = allColName.getObject(i, MappingDto.class);
            String colName = dto.getColumn();
            boolean found;
            if (p == null) {
                keys.add(i);
            } else {
                // A mapping matches when the pattern hits its column name or, failing that, its
                // translated message text.
                found = StringLib.isContainValue(p, colName);
                if (!found) {
                    found = StringLib.isContainValue(p, CawGlobal.getMess(dto.getMess()));
                }
                if (found) {
                    keys.add(i);
                }
            }
        }
        Format format = param.getFormat();
        if (format != null && !format.getSorts().isEmpty()) {
            final String sortName = format.getSorts().get(0).getColName();
            final boolean asc = format.getSorts().get(0).isAscending();
            // The comparator deserializes both mappings on every comparison; code compares column
            // names, desc compares message text, and any other sort column leaves the filtered
            // order.
            keys.sort(new Comparator<Integer>() {

                @Override
                public int compare(Integer int1, Integer int2) {
                    MappingDto dto1 = allColName.getObject(int1, MappingDto.class);
                    MappingDto dto2 = allColName.getObject(int2, MappingDto.class);
                    if ("code".equals(sortName)) {
                        if (asc) {
                            return dto1.getColumn().compareTo(dto2.getColumn());
                        } else {
                            return dto2.getColumn().compareTo(dto1.getColumn());
                        }
                    } else if ("desc".equals(sortName)) {
                        if (asc) {
                            return CawGlobal.getMess(dto1.getMess()).compareTo(CawGlobal.getMess(dto2.getMess()));
                        } else {
                            return CawGlobal.getMess(dto2.getMess()).compareTo(CawGlobal.getMess(dto1.getMess()));
                        }
                    }
                    return 0;
                }
            });
        }
        int[] rowLimit = StLookupLib.getStartEndRow(param, keys.size());
        for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
            Integer row = keys.get(i - 1);
            MappingDto dto = allColName.getObject(row, MappingDto.class);
            int rec = sqlTable.addRow();
            // The id is the row's 1-based place in the filtered, sorted list, not the mapping's
            // index in sheetColList, so when a search keeps only mappings 2 and 5 they get ids 1
            // and 2.
            sqlTable.setLong(rec, "id", i);
            sqlTable.setLong(rec, "st_id", i);
            sqlTable.setString(rec, "code", dto.getColumn());
            sqlTable.setString(rec, "st_code", dto.getColumn());
            // In auto-complete mode desc repeats the column name instead of the translated message
            // text.
            if (param.isAutoComplete()) {
                sqlTable.setString(rec, "desc",dto.getColumn());
                sqlTable.setString(rec, "st_desc", dto.getColumn());
            } else {
                sqlTable.setString(rec, "desc", CawGlobal.getMess(dto.getMess()));
                sqlTable.setString(rec, "st_desc", CawGlobal.getMess(dto.getMess()));
            }
        }
        result.setResultTable(sqlTable);
        result.setTotalRows(keys.size());
    }
}
