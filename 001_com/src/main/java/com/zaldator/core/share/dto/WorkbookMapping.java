/*
 * Resolves a table name and a column name to a sheet column mapping through a two-level map.
 * Lookups return an empty string when either level has no entry. A separate flag records whether
 * foot tables use the main sheet.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WorkbookMapping implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean footTableUseMainSheet = false;
    // key: tableName
    //            key: columnName
    //                value: sheet column mapping
    private Map<String, Map<String, MappingDto>> mapping = new HashMap<>();

    public Map<String, Map<String, MappingDto>> getMapping() {
        return mapping;
    }

    public void setMapping(Map<String, Map<String, MappingDto>> mapping) {
        this.mapping = mapping;
    }

    /**
     * Gives "" when the table or the column is absent; otherwise it gives the mapped entry's
     * column. getMappingSheetColMess follows the same rule for the message.
     */
    public String getMappingSheetCol(String tableName, String colName) {
        MappingDto dto = getMappingDto(tableName, colName);
        if (dto == null) {
            return "";
        }
        return dto.getColumn();
    }

    public String getMappingSheetColMess(String tableName, String colName) {
        MappingDto dto = getMappingDto(tableName, colName);
        if (dto == null) {
            return "";
        }
        return dto.getMess();
    }

    private MappingDto getMappingDto(String tableName, String colName) {
        // Goes through getMapping() so that a map installed with setMapping is the one searched.
        Map<String, MappingDto> colMapping = getMapping().get(tableName);
        if (colMapping == null) {
            return null;
        }
        MappingDto dto = colMapping.get(colName);
        return dto;
    }

    public boolean isFootTableUseMainSheet() {
        return footTableUseMainSheet;
    }

    public void setFootTableUseMainSheet(boolean footTableUseMainSheet) {
        this.footTableUseMainSheet = footTableUseMainSheet;
    }
}
