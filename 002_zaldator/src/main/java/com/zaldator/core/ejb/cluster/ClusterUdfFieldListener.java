/*
 * Applies a user-defined field or table change, received as JSON from another cluster node, to
 * this node's in-memory data dictionary. run parses the payload into a ClusterUdfFiledDto and
 * sends "delete" actions to handleDeleteUdfField and "update" actions to handleUpdateUdfField. Any
 * other action, or a payload that parses to null, is ignored. Deletion removes the column or table
 * and unlinks the reverse foreign-key entries that referenced tables hold for it. Update rebuilds
 * the metadata through UdfFieldChecker.metaTableInfo from a serialized SqlTable.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.checker.UdfFieldChecker;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdFk;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.dd.RefFk;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

public class ClusterUdfFieldListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        ClusterUdfFiledDto dto = JSON.parseObject(jsonOb, ClusterUdfFiledDto.class);
        if (dto == null) {
            return;
        }

        // The constant is compared against getAction, so a null action falls through both branches
        // and nothing happens.
        if ("delete".equals(dto.getAction())) {
            handleDeleteUdfField(dto);
        } else if("update".equals(dto.getAction())) {
            handleUpdateUdfField(dto);
        }
    }

    private void handleDeleteUdfField(ClusterUdfFiledDto dto) {
        // Both the module and the table name are required, but delete_col is not checked here.
        if(StringLib.isEmpty(dto.getDelete_module()) || StringLib.isEmpty(dto.getDelete_table())) {
            return;
        }
        Module module = CawGlobal.getModule(dto.getDelete_module());
        if(module == null) {
            return;
        }

        // "udffield" drops a single column; "udftable" drops the whole table further down.
        if ("udffield".equals(dto.getModule())) {
            DdTable dd = CawGlobal.getDDTable(dto.getDelete_table());
            if (dd != null) {
                dd.removeCol(dto.getDelete_col());
                // Only forward foreign keys whose columns string exactly equals the deleted column
                // are unlinked from the table they point to.
                if(dd.getFk() != null) {
                    for(DdFk fk : dd.getFk().values()) {
                        if(fk.getColumns().equals(dto.getDelete_col())) {
                            DdTable refTable = CawGlobal.getDDTable(fk.getRefTable());
                            if(refTable != null && refTable.getRefFk() != null) {
                                for(RefFk refFk : refTable.getRefFk().values()) {
                                    // A referenced table can hold reverse entries from several
                                    // tables, so the source table and the FK name must both match.
                                    if(refFk.getTable().equals(dto.getDelete_table()) && refFk.getFkName().equals(fk.getName())) {
                                        refTable.getRefFk().remove(refFk.getName());
                                        // The loop ends right after the removal, so iteration
                                        // never continues over a map that was just modified.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if ("udftable".equals(dto.getModule())) {
            DdTable dd = CawGlobal.getDDTable(dto.getDelete_table());
            if(dd != null) {
                if(dd.getFk() != null) {
                    // Every forward FK of the dropped table is unlinked, whatever its columns.
                    for(DdFk fk : dd.getFk().values()) {
                        DdTable refTable = CawGlobal.getDDTable(fk.getRefTable());
                        if(refTable != null && refTable.getRefFk() != null) {
                            for(RefFk refFk : refTable.getRefFk().values()) {
                                if(refFk.getTable().equals(dto.getDelete_table()) && refFk.getFkName().equals(fk.getName())) {
                                    refTable.getRefFk().remove(refFk.getName());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // These evictions run even when the table had no dictionary entry, because they sit
            // outside the dd null check.
            CawCache.getCache("ddCache").remove(dto.getDelete_table());
            module.getTable().remove(dto.getDelete_table());
        }

        // Runs for both kinds, and also for an unrecognised module value, as long as the module
        // resolved.
        UdfFieldChecker.clearCache(module);
    }

    private void handleUpdateUdfField(ClusterUdfFiledDto dto) {
        String dataStr = dto.getDataStr();
        // dataStr carries a serialized SqlTable; if it parses to null, the update is dropped.
        SqlTable data = JSON.parseObject(dataStr, SqlTable.class);
        if (data == null) {
            return;
        }

        boolean skip_db_sync = false;
        // Only the "dataShareImport" menu code sets this flag, which is passed to metaTableInfo.
        if ("dataShareImport".equals(dto.getMenuCode())) {
            skip_db_sync = true;
        }

        if ("udftable".equals(dto.getModule())) {
            // For a table, row 1 of the received data itself is handed to metaTableInfo.
            UdfFieldChecker.metaTableInfo(data, 1, null, null, skip_db_sync);
        } else if ("udffield".equals(dto.getModule())) {
            // For a field, row 1's tableSrc names the table whose dictionary entry is rebuilt.
            String tableName = data.getString(1, "tableSrc");
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            if (ddTable == null) {
                CawLog.error("null datadict.table = " + tableName);
                return;
            }
            String moduleName = dto.getModuleName();
            // When the payload gives no module name, it is derived from the table name.
            if(StringLib.isEmpty(moduleName)) {
                moduleName = EntityLib.getTableModule(tableName);
            }
            Module module = CawGlobal.getModule(moduleName);
            if (module == null) {
                CawLog.error("null module = " + moduleName);
                return;
            }
            UdfFieldChecker.metaTableInfo(ddTable, module, null, null, skip_db_sync);
        }
    }
}
