/*
 * Holds one table's sync state: its name, column mappings, row data, a string-keyed index, related
 * column and footer keys, with Lombok accessors.
 */
package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.data.SqlTable;
import lombok.Getter;
import lombok.Setter;

import java.util.List;
import java.util.Map;

@Getter
@Setter
public class FooterInfo {
    private String tableName;
    private List<SyncColMapDto> mappings;
    private SqlTable data;
    private Map<String, List<Integer>> seekIndex;
    private String relatedMainTableCol;
    private String[] footerKeys = null;
}
