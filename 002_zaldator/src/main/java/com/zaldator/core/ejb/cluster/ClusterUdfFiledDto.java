package com.zaldator.core.ejb.cluster;

import lombok.Getter;
import lombok.Setter;

/**
 * The change of a user-defined field or table that one cluster node sends to the others ("udfField" event).
 * Action "delete" names the deleted column/table (delete_col is null for a table); action "update" carries
 * the saved data as JSON.
 */
@Getter
@Setter
public class ClusterUdfFiledDto {

    // "delete" or "update"
    private String action;

    // "udffield" or "udftable"
    private String module;

    private String menuCode;

    private String moduleName;

    // the saved data (SqlTable as JSON)
    private String dataStr;

    private String delete_module;

    private String delete_table;

    private String delete_col;
}
