/*
 * Validates and applies user-defined tables and fields, entered through the "udftable" and
 * "udffield" modules, as entity checks that run before and after save and delete. The before-save
 * checks validate names against the patterns, reject duplicates and unsupported modules, and
 * normalise flags on row 1. The after-save hook rebuilds the data-dictionary metadata (DdTable,
 * MdTable) from the stored field rows, synchronises the database, confirms the new table or column
 * can be selected, and broadcasts a cluster event. The before-delete hook queues backup, drop and
 * rename SQL and records its targets in instance fields. The after-delete hook reads those fields
 * to prune cached metadata and foreign-key back references, then clears caches and broadcasts.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.cluster.ClusterUdfFiledDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeRunSqlDto;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.dd.mysql.DdScript;
import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.ejb.lib.UdfFieldCheckLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.ShareControl;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.ShareControlLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdFk;
import com.zaldator.core.share.meta.dd.DdIndex;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.dd.RefFk;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.server.DataDictProcessor;
import com.zaldator.core.share.udf.ModuleUdfField;
import com.zaldator.core.share.udf.UdfColType;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class UdfFieldChecker {

    /**
     * Anchored with ^ and $, so find() must match the whole code: "udf" followed by at least one
     * lower-case letter or digit. For example "udforder1" passes, while "udfOrder" and a bare
     * "udf" fail.
     */
    private static final Pattern tablePattern = Pattern.compile("^udf[a-z\\d]+$"); // udf + lower case
    /**
     * Same shape as tablePattern but also accepts upper-case letters after the prefix, so
     * "udfAmount" passes; a code without the "udf" prefix fails.
     */
    private static final Pattern columnPattern = Pattern.compile("^udf[a-zA-Z\\d]+$"); // udf + lower/upper case allow

    /**
     * Shared between handleDelete and handleDeleteAfter on the same instance. The before-delete
     * hook must run first to fill these fields; the after-delete hook does nothing when the module
     * or table is still null. For a table delete, delete_col stays null.
     */
    private String delete_col = null;
    private String delete_table = null;
    private String delete_module = null;

    @EntityCheck(range= CheckRange.BEFORE, type = CheckType.DELETE)
    public CheckMsg handleDelete(SeDeleteParam param) {
        // Reset first, so that any early return below leaves the fields null and makes
        // handleDeleteAfter a no-op.
        delete_col = null;delete_table = null;delete_module = null;
        CawEntityCurdAction curdEJB = null;
        // If the CRUD bean cannot be found, the delete is aborted with an exception message.
        try {
            curdEJB = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
        } catch (Exception e) {
            return CheckMsgLib.createExcepMsg(e, "curd not found!");
        }
        // Loads the stored record before it is removed, so that code, tableSrc and moduleCode can
        // still be read from row 1 of its main data.
        JSONObject rjp = new JSONObject();
        rjp.put("skip_read_audit", "udf.delete");
        SeReadParam srParam = new SeReadParam(param.getModule());
        srParam.setMenuCode("dataShareImport");
        srParam.setEntityId(param.getEntityId());
        srParam.setJsonParam(rjp);
        EntityResult result = curdEJB.loadEntity(srParam);
        // A record that fails to load blocks the delete with FAILED_DELETE, labelled with the
        // module's message text.
        if (!result.isPass()) {
            return CheckMsgLib.createMsg(CawError.FAILED_DELETE, CawGlobal.getMess(param.getModuleInfo().getMess()));
        }

        SqlEntity entity = result.getEntity();
        SqlTable data = entity.getMainData();

        // Field delete: tableSrc is the owning table and code is the column being removed.
        if ("udffield".equals(param.getModule())) {
            String tableName = data.getString(1, "tableSrc");
            String colName = data.getString(1, "code");

            //copy data to new udf_xxx's table
            String newTable = tableName + "_" + CawLib.getDateUqKey();
            SeRunSqlDto dto = new SeRunSqlDto();
            // Goes into the before list, so the column's values are copied out while the column
            // still exists; the drops below go into the after list.
            String sql_backup = getSqlBackup(tableName, colName, newTable);
            dto.setSql(sql_backup);
            param.getSqlBeforeDtos().add(dto);

            // The FK and index are derived from the stored field row through UdfLib. Their
            // constraint names are rebuilt as FK_<table>_<name> and I_<table>_<name>. Each drop is
            // marked to continue on exception, so a missing constraint does not stop the later
            // column drops.
            DdFk fk = UdfLib.getFk(data, 1);
            if (fk != null) {
                dto = new SeRunSqlDto();
                String sql_fk = "ALTER TABLE " + tableName + " DROP FOREIGN KEY FK_" + tableName + "_" + fk.getName();
                dto.setSql(sql_fk);
                dto.setExceptionContinue(true);
                param.getSqlAfterDtos().add(dto);
            }

            DdIndex index = UdfLib.getIndex(data, 1);
            if (index != null) {
                dto = new SeRunSqlDto();
                String sql_index = "ALTER TABLE " + tableName + " DROP INDEX I_" + tableName + "_" + index.getName();
                dto.setSql(sql_index);
                dto.setExceptionContinue(true);
                param.getSqlAfterDtos().add(dto);
            }

            // The constraints are queued ahead of the column, so they are dropped before the
            // column they use.
            dto = new SeRunSqlDto();
            String sql_col_delete = "ALTER TABLE " + tableName + " DROP COLUMN `" + colName + "`;";
            dto.setSql(sql_col_delete);
            dto.setExceptionContinue(true);
            param.getSqlAfterDtos().add(dto);

            dto = new SeRunSqlDto();
            // The companion "<table>_v" table carries the same column and gets the same drop.
            String sqlv_col_delete = "ALTER TABLE " + tableName + "_v DROP COLUMN `" + colName + "`;";
            dto.setSql(sqlv_col_delete);
            dto.setExceptionContinue(true);
            param.getSqlAfterDtos().add(dto);

            // Targets for handleDeleteAfter; the module is resolved from the table name rather
            // than taken from the record.
            delete_col = colName;
            delete_table = tableName;
            delete_module = EntityLib.getTableModule(tableName);

        } else if ("udftable".equals(param.getModule())) {
            // Table delete: the table name is the record's code.
            String tableName = data.getString(1, "code");

            // Queries the schema's foreign keys for this table. If any row comes back, the delete
            // is refused and the first row's tableName replaces the %A% placeholder in the
            // message.
            String dbName = TableInfoLib.getSchema("");
            String getFksql = DdScript.getTableFk(dbName, null, tableName);
            SqlTable sqlTable = CawDs.getSqlResult(getFksql);
            if (sqlTable != null && sqlTable.size() > 0) {
                String refTableName = sqlTable.getString(1, "tableName");
                CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_TABLENAME_REFERENCED);
                msg.setInfo_desc(msg.getInfo_desc().replace("%A%", refTableName));
                return msg;
            }

            //rename table_name to table_name_<date key>
            String newTable = tableName + "_" + CawLib.getDateUqKey();

            // Selects every udffield row whose tableSrc is this table, excluding the row with id
            // 0.
            String whereStr =  " id != 0 and tableSrc= '" + tableName + "'";

            SeRunSqlDto dto = new SeRunSqlDto();
            // The SQL from EntityLib.getInsertMirSql for those field rows runs first; the next
            // statement then deletes the same rows, so the order must stay.
            dto.setSql(EntityLib.getInsertMirSql("udffield", whereStr));
            param.getSqlBeforeDtos().add(dto);

            String sql_col_delete = "DELETE FROM udffield where " + whereStr + ";";
            dto = new SeRunSqlDto();
            dto.setSql(sql_col_delete);
            param.getSqlBeforeDtos().add(dto);

            // All four statements run before the entity delete, in order: field rows copied, field
            // rows deleted, primary key dropped, then both tables renamed. The DDL steps continue
            // on exception.
            String removePk = "ALTER TABLE " + tableName + "  DROP PRIMARY KEY;";
            dto = new SeRunSqlDto();
            dto.setSql(removePk);
            dto.setExceptionContinue(true);
            param.getSqlBeforeDtos().add(dto);

            String sql_rename = "RENAME TABLE " + tableName + " TO " + newTable+ " ; ";
            dto = new SeRunSqlDto();
            dto.setSql(sql_rename);
            dto.setExceptionContinue(true);
            param.getSqlBeforeDtos().add(dto);

            // The "_v" companion is renamed to the backup name plus "_v".
            String sqlv_rename = "RENAME TABLE " + tableName + "_v TO " + newTable + "_v ; ";
            dto = new SeRunSqlDto();
            dto.setSql(sqlv_rename);
            dto.setExceptionContinue(true);
            param.getSqlBeforeDtos().add(dto);

            // No column for a table delete; the module comes from the record's moduleCode.
            delete_col = null;
            delete_table = tableName;
            delete_module = data.getString(1, "moduleCode");

        }

        // A null result lets the delete proceed.
        return null;
    }

    @EntityCheck(range= CheckRange.AFTER, type = CheckType.DELETE)
    public CheckMsg handleDeleteAfter(SeDeleteParam param) {
        // Nothing is done, and no cluster event is sent, when handleDelete left no target or when
        // the module is no longer known.
        if (StringLib.isEmpty(delete_module) || StringLib.isEmpty(delete_table)) {
            return null;
        }

        Module module = CawGlobal.getModule(delete_module);
        if (module == null) {
            return null;
        }

        if ("udffield".equals(param.getModule())) {
            // Removes the column from the cached DdTable. For each FK whose column string equals
            // the deleted column, it removes the matching back reference from the referenced
            // table.
            DdTable dd = CawGlobal.getDDTable(delete_table);
            if (dd != null) {
                dd.removeCol(delete_col);
                if (dd.getFk() != null) {
                    for (DdFk fk : dd.getFk().values()) {
                        if (fk.getColumns().equals(delete_col)) {
                            DdTable refTable = CawGlobal.getDDTable(fk.getRefTable());
                            if (refTable != null && refTable.getRefFk() != null) {
                                for (RefFk refFk : refTable.getRefFk().values()) {
                                    // A back reference matches when it names this table and this
                                    // FK. Iteration stops right after the removal, so the loop
                                    // over the map's values does not continue after the map
                                    // changed.
                                    if (refFk.getTable().equals(delete_table) && refFk.getFkName().equals(fk.getName())) {
                                        refTable.getRefFk().remove(refFk.getName());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // If the i18n helper column remains but no remaining column is flagged as an i18n
                // field, the helper is dropped too. For example, deleting the last i18n field also
                // removes MessLib.i18nField.
                if (dd.getColumn().containsKey(MessLib.i18nField)) {
                    boolean keepI18nField = false;
                    for (DdColumn ddColumn : dd.getColumn().values()) {
                        if (ddColumn.isI18nField()) {
                            keepI18nField = true;
                            break;
                        }
                    }
                    if (!keepI18nField) {
                        dd.removeCol(MessLib.i18nField);
                    }
                }
            }

        } else if ("udftable".equals(param.getModule())) {
            // Table delete: every FK of the removed table loses its back reference in the
            // referenced table. The table is then evicted from ddCache and from the module's table
            // map.
            DdTable dd = CawGlobal.getDDTable(delete_table);
            if (dd != null) {
                if (dd.getFk() != null) {
                    for (DdFk fk : dd.getFk().values()) {
                        DdTable refTable = CawGlobal.getDDTable(fk.getRefTable());
                        if (refTable != null && refTable.getRefFk() != null) {
                            for (RefFk refFk : refTable.getRefFk().values()) {
                                if (refFk.getTable().equals(delete_table) && refFk.getFkName().equals(fk.getName())) {
                                    refTable.getRefFk().remove(refFk.getName());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            CawCache.getCache("ddCache").remove(delete_table);
            module.getTable().remove(delete_table);

        }
        // Runs for both kinds of delete, then publishes the same three targets with action
        // "delete" through the "udfField" cluster event.
        clearCache(module);

        ClusterUdfFiledDto dto = new ClusterUdfFiledDto();
        dto.setModule(param.getModule());
        dto.setAction("delete");
        dto.setDelete_col(delete_col);
        dto.setDelete_module(delete_module);
        dto.setDelete_table(delete_table);
        CawClusterLib.callClusterEvent("udfField", JSON.toJSONString(dto));
        return null;
    }

    //overrides ModuleChecker.checkDupCode
    @EntityCheck(range= CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 200,
            overrideMethod = "ModuleChecker.checkDupCode")
    public CheckMsg checkDupCode(SeSaveParam param) {
        // Overrides ModuleChecker.checkDupCode (checkOrder 200). A missing entity or empty code
        // passes without a message.
        SqlEntity entity = param.getSqlEntity();
        if (entity == null) {
            return null;
        }

        SqlTable data = entity.getMainData();
        long id = data.getLong(1, "id");
        String code = data.getString(1, "code");
        if (StringLib.isEmpty(code)) {
            return null;
        }
        CheckMsg msg = null;
        Module module = null;
        // An optional moduleName in the JSON parameters supplies the module. The field branch uses
        // it for the table-name clash, and the table branch uses it before falling back to
        // moduleCode.
        JSONObject jsonParam = param.getJsonParam();
        if (jsonParam != null) {
            String moduleName = jsonParam.getString("moduleName");
            module = CawGlobal.getModule(moduleName);
        }

        // Field: the code clashes case-insensitively with another row of the same tableSrc; the
        // row's own id is excluded, so re-saving is allowed. For example, "udfAmt" clashes with an
        // existing "UDFAMT". Failing that, the code must not equal a table name of the module.
        if ("udffield".equals(param.getModule())) {
            String tableName = data.getString(1, "tableSrc");
            StringBuffer sb = new StringBuffer();
            sb.append("select id from udffield ");
            sb.append(" where id != ").append(id);
            sb.append(" and lower(code) = lower('").append(escapeSql(code)).append("')");
            sb.append(" and tableSrc ='").append(escapeSql(tableName)).append("'");

            SqlTable sd = CawDs.getSqlResult(sb.toString());
            String fieldMsg = CawGlobal.getMess("columnName") + " = " + code;
            if (sd != null && sd.size() > 0) {
                msg = CheckMsgLib.createMsg(CawError.UDF_FIELDNAME_DUP, "field name is dup");
                msg.setInfo_desc(msg.getInfo_desc() + ", " + fieldMsg);
            } else {
                if (module != null && module.getTable().containsKey(code)) {
                    msg = CheckMsgLib.createMsg(CawError.UDF_FIELDDUPTABLE, "");
                    msg.setInfo_desc(msg.getInfo_desc() + " " + fieldMsg);
                }
            }

        } else if ("udftable".equals(param.getModule())) {
            // Table: checks other udftable codes (excluding this id), then udfeditor codes with 0
            // passed as the id. If neither clashes, the code must not already be a column of the
            // module's main table.
            boolean dup = ModuleCheckerUtil.isFieldDup("udftable", id, "code", code);
            if (!dup) {
                dup = ModuleCheckerUtil.isFieldDup("udfeditor", 0, "code", code);
            }
            if (dup) {
                msg = CheckMsgLib.createMsg(CawError.UDF_TABLENAME_DUP, "table name is dup");
            } else {
                if (module == null) {
                    module = CawGlobal.getModule(data.getString(1, "moduleCode"));
                }

                if (module != null) {
                    DdTable mainTable = CawGlobal.getDDTable(module.getMainTable());
                    if (mainTable != null && mainTable.getColumn().containsKey(code)) {
                        msg = CheckMsgLib.createMsg(CawError.UDF_TABLEDUPFIELD, "");
                    }
                }
            }
        }

        // Any failure gets a locator on the "code" field of this row's id in the entity's main
        // table.
        if (msg != null) {
            MsgLocator locator = new MsgLocator(entity.getMainTableName(), "code");
            locator.setId(id);
            msg.getLocators().add(locator);
        }
        return msg;
    }

    // escapes a value for use inside a single-quoted SQL string literal
    private static String escapeSql(String value) {
        // Null passes through. Backslashes and single quotes are doubled, e.g. O'B\x becomes
        // O''B\\x.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @EntityCheck(range= CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkEntityInfo(SeSaveParam param) {
        // A missing entity passes. Each branch reads row 1 of the main data and may rewrite its
        // flags before the save.
        SqlEntity entity = param.getSqlEntity();
        if (entity == null) {
            return null;
        }
        SqlTable data = entity.getMainData();

        if ("udffield".equals(param.getModule())) {
            // Field: the owning table must be in the data dictionary and must support user-defined
            // fields.
            DdTable ddTable = CawGlobal.getDDTable(data.getString(1, "tableSrc"));
            if (ddTable == null || !ddTable.isSupportUdf()) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_GERROR, "ddTable == null || !ddTable.isSupportUdf()");
                return msg;
            }
            UdfColType type = UdfColType.getType(data.getString(1, "colType"));

            // Only Combo fields keep a combo source; for every other type comSrcId is reset to 0.
            if (!UdfColType.Combo.equals(type)) {
                data.setLong(1, "comSrcId", 0L);
            }

            String colName = data.getString(1, "code");
            if (!columnPattern.matcher(colName).find()) {
                return  CheckMsgLib.createMsg(CawError.UDF_COLUMNCODE, "columnPattern.matcher(colName)");
            }

            long id = data.getLong(1, "id");
            // A new field without an index is switched to textChar when it is a Combo or its
            // textLength is at least 100: 150 sets it, 50 leaves it as is. A new field with
            // withIndex, or any existing field, instead has textChar cleared when withIndex is
            // set.
            if (id == 0 && !data.getBoolean(1, "withIndex")) {
                if (UdfColType.Combo.equals(type) || data.getInteger(1, "textLength") >= 100) {
                    data.setBoolean(1, "textChar", true);
                }
            } else {
                if (data.getBoolean(1, "textChar") && data.getBoolean(1, "withIndex")) {
                    data.setBoolean(1, "textChar", false);
                }
            }
        } else if ("udftable".equals(param.getModule())) {
            String tableName = data.getString(1, "code");
            // Table: the code must match tablePattern and not be a keyword. Its module must exist
            // and support user-defined tables.
            if (!tablePattern.matcher(tableName).find()) {
                return CheckMsgLib.createMsg(CawError.UDF_TABLECODE, "tablePattern.matcher(tableName)");
            }

            if (UdfLib.isKeyWord(tableName)) {
                return CheckMsgLib.createMsg(CawError.UDF_TABLEKEY, "cannot use the keyWord");
            }

            String moduleName = data.getString(1, "moduleCode");
            Module module = CawGlobal.getModule(moduleName);
            if (module == null) {
                return CheckMsgLib.createMsg(CawError.NULL_PARAM, "module is null");
            } else if (!module.isSupportUdf()) {
                return CheckMsgLib.createMsg(CawError.NULL_PARAM, "!module.isSupportUdf()");
            }

            long id = data.getLong(1, "id");
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            // A new row (id 0) must not name a table already in the dictionary. The message is
            // built from "msg.dataTran.existAlready", the owning module's label when it resolves,
            // and the existing table's label.
            if (id == 0) {
                if (ddTable != null) {
                    CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_GERROR, "new add table is exists");
                    String info = CawGlobal.getMess("msg.dataTran.existAlready");
                    String refMcode = EntityLib.getTableModule(tableName);
                    if (!StringLib.isEmpty(refMcode)) {
                        Module refModule = CawGlobal.getModule(refMcode);
                        if (refModule != null) {
                            info += " " + CawGlobal.getMess("module") + "(" + CawGlobal.getMess(refModule.getMess()) + ")";
                        }
                    }
                    info += " " + CawGlobal.getMess("tableName") + "(" + CawGlobal.getMess(ddTable.getMess()) + ")";
                    msg.setInfo_desc(info);
                    return msg;
                }
            } else {
                // An existing row must still have a dictionary entry, and the table must belong to
                // the named module.
                if (ddTable == null) {
                    return CheckMsgLib.createMsg(CawError.NULL_PARAM, "ddTable == null");
                } else {
                    if (!module.getTable().containsKey(tableName)) {
                        return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "ddTable.module is not right");
                    }
                }
            }
        }

        return null;
    }

    @EntityCheck(range= CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg handleEntityInfo(SeSaveParam param) {
        SqlEntity entity = param.getSqlEntity();
        if (entity == null) {
            return null;
        }
        SqlTable data = entity.getMainData();
        // The "dataShareImport" menu skips database sync: the flag reaches metaTableInfo as init,
        // which skips sychTable and clearCache, and the structure check below is skipped too.
        boolean skip_db_sync = false;
        if ("dataShareImport".equals(param.getMenuCode())) {
            skip_db_sync = true;
        }

        // Built before the branches so it carries the saved row as JSON. It is only sent once
        // every check has passed.
        ClusterUdfFiledDto dto = new ClusterUdfFiledDto();
        dto.setMenuCode(param.getMenuCode());
        dto.setModule(param.getModule());
        dto.setAction("update");
        dto.setDataStr(JSON.toJSONString(data));

        if ("udftable".equals(param.getModule())) {
            // Table: rebuilds the DdTable and MdTable from row 1 of the saved udftable data.
            metaTableInfo(data, 1, null, null, skip_db_sync);
        } else if ("udffield".equals(param.getModule())) {
            String tableName = data.getString(1, "tableSrc");
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            if (ddTable == null) {
                CawLog.error("null datadict.table = " + tableName);
                return null;
            }

            // The module name comes from the JSON parameters, or else from the table's registered
            // module. A missing table or module is logged and returns without a message or cluster
            // event.
            String moduleName = param.getJsonParam() == null ? null : param.getJsonParam().getString("moduleName");
            if (StringLib.isEmpty(moduleName)) {
                moduleName = EntityLib.getTableModule(tableName);
            }
            dto.setModuleName(moduleName);
            Module module = CawGlobal.getModule(moduleName);
            if (module == null) {
                CawLog.error("null module = " + moduleName);
                return null;
            }

            metaTableInfo(ddTable, module, null, null, skip_db_sync);
        }

        // After syncing, the new column or table must be selectable. If not, the in-memory
        // metadata just added is rolled back (the column from its DdTable, or the table from
        // ddCache and the module) and UDF_DBSTRUCTUREFAILED is returned.
        if (!skip_db_sync && !checkAddTableAndFieldSuccess(param)) {
            // remove fail add field and table
            if ("udffield".equals(param.getModule())) {
                String tableName = data.getString(1, "tableSrc");
                DdTable ddTable = CawGlobal.getDDTable(tableName);
                String colName = data.getString(1, "code");
                if (ddTable != null) ddTable.getColumn().remove(colName);
            } else if ("udftable".equals(param.getModule())) {
                String tableName = data.getString(1, "code");
                CawCache.remove("ddCache", tableName);

                String moduleName = data.getString(1, "moduleCode");
                Module module = CawGlobal.getModule(moduleName);
                if (module != null) {module.getTable().remove(tableName);}
            }
            return CheckMsgLib.createMsg(CawError.UDF_DBSTRUCTUREFAILED);
        }

        CawClusterLib.callClusterEvent("udfField", JSON.toJSONString(dto));
        return null;
    }

    /**
     * Builds a one-row select of the new column or the new table's id. Only a null result counts
     * as failure, so an empty table still passes.
     */
    private boolean checkAddTableAndFieldSuccess(SeSaveParam param) {
        SqlEntity entity = param.getSqlEntity();
        if (entity == null) {
            return false;
        }
        SqlTable data = entity.getMainData();
        String sql = null;
        if ("udffield".equals(param.getModule())){
            String tableName = data.getString(1,"tableSrc");
            String colName = data.getString(1, "code");
            sql = "select " + colName + " from " + tableName + " limit 1";
        }else if ("udftable".equals(param.getModule())){
            String tableName = data.getString(1,"code");
            sql = "select id from " + tableName + " limit 1";
        }
        SqlTable st = CawDs.getSqlResult(sql);
        if (st == null) {
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh read of the udffield columns that describe a field. A new object is returned
     * on each call, so getFieldsInfo can add "irev" without affecting other callers.
     */
    private static StReadParam getStParam() {
        StReadParam readP = new StReadParam();
        readP.setTableName("udffield");
        readP.getFields().add("id");
        readP.getFields().add("code");
        readP.getFields().add("tableSrc");
        readP.getFields().add("colType");
        readP.getFields().add("labelMess");
        readP.getFields().add("colReq");
        readP.getFields().add("textLength");
        readP.getFields().add("numPoint");
        readP.getFields().add("numDecimal");
        readP.getFields().add("stSearchType");
        readP.getFields().add("enableFk");
        readP.getFields().add("comSrcId");
		readP.getFields().add("allowNull");
        readP.getFields().add("withIndex");
        readP.getFields().add("textChar");
        readP.getFields().add("i18nField");
        readP.getFields().add("i18nSrc");
        readP.getFields().add("faceOption");

        return readP;
    }

    /**
     * Returns null for an empty or unknown module. With a table name, the table must be in the
     * module and support user-defined fields. Exceptions from the lookup or read are logged and
     * give null.
     */
    public static SqlTable getFieldsInfo(String moduleName, String tableName) {
        if (StringLib.isEmpty(moduleName)) {
            return null;
        }
        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            return null;
        } else if (!StringLib.isEmpty(tableName)) {
            MdTable mdTable = module.getTable().get(tableName);
            if (mdTable == null) {
                return null;
            }
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            if (!ddTable.isSupportUdf()) {
                return null;
            }
        }

        StReadParam readP = getStParam();
        readP.getFields().add("irev");
        StringBuffer sb = new StringBuffer();
        sb.append(" id != 0 ");

        // Without a table name, every table of the module that supports user-defined fields goes
        // into an IN list, e.g. tables a and b give tableSrc in('a', 'b'). If none qualifies,
        // first stays true and null is returned.
        if (!StringLib.isEmpty(tableName)) {
            sb.append(" and tableSrc = '").append(escapeSql(tableName)).append("'");
        } else {
            sb.append(" and tableSrc in(");
            boolean first = true;
            for (MdTable mdTable : module.getTable().values()) {
                DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
                if (ddTable.isSupportUdf()) {
                    if (first) {
                        first = false;
                        sb.append("'");
                    } else {
                        sb.append(", '");
                    }
                    sb.append(escapeSql(mdTable.getName())).append("'");
                }
            }
            if (first) {
                return null;
            }
            sb.append(")");
        }

        readP.setSimpleCond(sb.toString());
        try {
            SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
            return sqlTableEao.read(readP);
        } catch (Exception e) {
            CawLog.logException(e);
            return null;
        }
    }

    /**
     * Reads every field row with a non-zero id, narrowed to one tableSrc when a name is given.
     * Read failures are logged and return null.
     */
    private static SqlTable getFieldsInfo(String tableName) {
        StReadParam readP = getStParam();
        readP.setSimpleCond(" id != 0 " + (StringLib.isEmpty(tableName) ? "" : " and tableSrc = '" + escapeSql(tableName) + "'"));

        try {
            SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
            return sqlTableEao.read(readP);
        } catch (Exception e) {
            CawLog.logException(e);
            return null;
        }
    }

    /**
     * Rebuilds one user-defined table from row `row` of udftable data. A new DdTable replaces any
     * cached entry in ddCache before its columns are added, with id as the primary key and backup
     * flagged when the module needs it.
     */
    public static void metaTableInfo(SqlTable table, int row, SqlTable fields, List<Integer> rows, boolean init) {
        String tableName = table.getString(row, "code");
        String moduleName = table.getString(row, "moduleCode");
        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            CawLog.error("null module = " + moduleName);
            return;
        }

        DdTable ddTable = new DdTable();
        ddTable.setName(tableName);
        ddTable.setPk("id");
        ddTable.setSupportUdf(true);
        if (module.isNeedBak()) {
            ddTable.setNeedBak(true);
        }
        ddTable.setMess(table.getString(row, "tablemess"));
        CawCache.putObject("ddCache", tableName, ddTable);

        // An absent MdTable is created and registered. An existing user-defined one gets its
        // cpnType and import/export flags refreshed, while a non-udf entry keeps its settings.
        MdTable mdTable = module.getTable().get(ddTable.getName());
        if (mdTable == null) {
            mdTable = createMdTable(module, table, row);
        } else if (mdTable.isUdf()) {
            mdTable.setCpnType(table.getString(row, "cpnType"));
            mdTable.setDataImport(!table.getBoolean(row, "skipImport"));
            mdTable.setDataExport(!table.getBoolean(row, "skipExport"));
        }

        String inheritCode = table.getString(row, "inheritCode");
        if (!StringLib.isEmpty(inheritCode)) {
            // inheritCode is a ";"-separated list of table names; each one found in the dictionary
            // is merged in through DataDictProcessor.handleInherit.
            String[] inherits = inheritCode.split(";");
            for (String inherit : inherits) {
                DdTable inheritTable = CawGlobal.getDDTable(inherit);
                if (inheritTable != null) {
                    DataDictProcessor.handleInherit(ddTable, inheritTable);
                }
            }
        }

        // Every user-defined table other than the module's main table gets an hId column with its
        // own index. Tables of cpnType table also get a 12-character itemNo column that is left
        // out of import, export and batch update.
        if (!ddTable.getName().equals(module.getMainTable()) && mdTable.isUdf()) {
            //set baseTable - rec fk = hId
            DdColumn col = new DdColumn();
            col.setName("hId");
            col.setType("int_unsigned");
            col.setMess("hId");
            col.setSkipAccess(true);
            col.setDataImport(false);
            ddTable.addColumn(col, false);

            DdIndex index = new DdIndex();
            index.setName("hId");
            index.setColumns("hId");
            ddTable.addIndex(index);

            if (MdTable.cpnType_table.equals(mdTable.getCpnType())) {
                col = new DdColumn();
                col.setName("itemNo");
                col.setType("varchar");
                col.setMess("core.itemNo");
                col.setLength(12);
                col.setDefPattern("char6");
                col.setDataExport(false);
                col.setDataImport(false);
                col.setBatchUpdate(false);
                ddTable.addColumn(col, false);
            }
        }
        // Hands over to the overload, which adds the stored fields and syncs the database unless
        // init is set.
        metaTableInfo(ddTable, module, fields, rows, init);
    }

    /**
     * Registers the table in the module map and through EntityLib.newAddTable before copying the
     * row's settings. The header key is hId, matching the column metaTableInfo adds.
     */
    public static MdTable createMdTable(Module module, SqlTable utData, int row) {
        String tableName = utData.getString(row, "code");
        MdTable mdTable = new MdTable();
        mdTable.setName(tableName);
        mdTable.setUdf(true);
        mdTable.setHpk("hId");
        module.getTable().put(tableName, mdTable);
        EntityLib.newAddTable(tableName, module.getName());
        mdTable.setCpnType(utData.getString(row, "cpnType"));
        mdTable.setDataImport(!utData.getBoolean(row, "skipImport"));
        mdTable.setDataExport(!utData.getBoolean(row, "skipExport"));
        if (!StringLib.isEmpty(mdTable.getCpnType())) {
        }

        return mdTable;
    }

    /**
     * Strips every column, index and FK flagged as udf, so that rebuilding never leaves
     * duplicates. Each loop iterates a copy of the keys, so removing from the live maps does not
     * disturb the iteration.
     */
    public static void metaTableInfo(DdTable ddTable, Module module, SqlTable fields, List<Integer> rows, boolean init) {
        Set<String> fetchSet = new HashSet<String>();
        fetchSet.addAll(ddTable.getColumn().keySet());
        for (String key : fetchSet) {
            DdColumn col = ddTable.getColumn().get(key);
            if (col.isUdf()) {
                ddTable.removeCol(key);
            }
        }

        fetchSet.clear();
        fetchSet.addAll(ddTable.getIndex().keySet());
        for (String key : fetchSet) {
            DdIndex ind = ddTable.getIndex().get(key);
            if (ind.isUdf()) {
                ddTable.getIndex().remove(key);
            }
        }

        fetchSet.clear();
        fetchSet.addAll(ddTable.getFk().keySet());
        for (String key : fetchSet) {
            DdFk fk = ddTable.getFk().get(key);
            if (fk.isUdf()) {
                ddTable.getFk().remove(key);
            }
        }

        // With no field rows supplied, all rows for this table are loaded and the 1-based row
        // numbers 1..size are used. For example, three fields give rows [1, 2, 3]. When rows are
        // passed in, only those rows are applied.
        if (fields == null) {
            fields = getFieldsInfo(ddTable.getName());
            rows = new ArrayList<Integer>();
            if (fields!= null) {
                for (int i = 1; i <= fields.size(); i++) {
                    rows.add(i);
                }
            }
        }

        if (fields !=null && rows != null && rows.size() > 0) {
            // For each row the FK and index are added before the column. The i18n handling runs
            // only when at least one row was applied.
            for (int fieldRow : rows) {
                DdColumn col = UdfLib.getDdColumn(fields, fieldRow);
                DdFk fk = UdfLib.getFk(fields, fieldRow);
                if (fk != null) {
                    ddTable.addFk(fk);
                }
                DdIndex index = UdfLib.getIndex(fields, fieldRow);
                if (index != null) {
                    ddTable.addIndex(index);
                }
                ddTable.addColumn(col, false);
            }
            MessLib.hanleI18n(ddTable,null);
        }

        // Outside init, the database is synchronised for this single table through DdToDbEJB. Sync
        // errors are only logged, and the caches are cleared afterwards.
        if (!init) {
            try {
                DdToDbLocal dsEJB = JNDILocator.getInstance().lookupEJB("DdToDbEJB", DdToDbLocal.class);
                List<String> tables = new ArrayList<String>();
                tables.add(ddTable.getName());
                dsEJB.sychTable(tables);
            } catch (Exception e) {
                CawLog.logException(e);
            }
            clearCache(module);
        }
    }


    /**
     * For modules that use the cache, evicts entity-cache keys beginning with "<module>.". Module
     * "sales" removes "sales.order" but not "salesx.order". The search info and search settings
     * are reinitialised on every call, even for a null module.
     */
    public static void clearCache(Module module) {
        if (module != null && module.isUseCache()) {
            String moduleStart = module.getName() + ".";
            List<String> keys = CawCache.getCache("com.zaldator.core.share.entity").getKeys();
            for (String key : keys) {
                if (key.startsWith(moduleStart)) {
                    CawCache.remove("com.zaldator.core.share.entity", key);
                }
            }
        }

        CawGlobal.reinitStInfo();
        CawGlobal.reinitStSearch();

        if (module != null) {
            CawCache.remove(ModuleUdfField.CACHE_KEY, module.getName());
        }
    }

    /**
     * Table structure checks apply only to new fields (entity id 0). The index-count limit applies
     * whenever withIndex or enableFk is set. The result may be an empty list, which passes.
     */
    @EntityCheck(range= CheckRange.BEFORE, type = CheckType.SAVE)
    public List<CheckMsg> checkTableStrcut(SeSaveParam param) {
        SqlEntity entity = param.getSqlEntity();
        SqlTable data = entity.getMainData();
        String tableName = data.getString(1, "tableSrc");
        List<CheckMsg> msgs = ListLib.newList();

        if ("udffield".equals(param.getModule()) && param.getEntityId() == 0) {
            msgs.addAll(UdfFieldCheckLib.checkTableStruct(tableName));
        }

        if (data.getBoolean(1, "withIndex") || data.getBoolean(1, "enableFk")) {
            CheckMsg msg = UdfFieldCheckLib.checkIndexCountLimit(tableName);
            if (msg != null) {
                msgs.add(msg);
            }
        }
        return msgs;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkModuleSeparate(SeSaveParam param) {
        // Only lookup fields with both a source table and a search type are checked, and the
        // search must name an access module; anything else passes.
        SqlTable mainTable = param.getSqlEntity().getMainData();
        if (!mainTable.getString(1, "colType").equals("lookup")) {
            return null;
        }
        String srcTable = mainTable.getString(1, "tableSrc");
        String search = mainTable.getString(1, "stSearchType");
        if (StringLib.isEmpty(srcTable) || StringLib.isEmpty(search)) {
            return null;
        }

        StSearchInfo searchInfo = CawGlobal.getSearchInfo(search);
        if (searchInfo == null || StringLib.isEmpty(searchInfo.getAccessModule())) {
            return null;
        }

        // Scans the cached modules for the first one that owns the source table. A lookup whose
        // access module is a child of that module is rejected.
        List<String> keys = CawCache.getCache("moduleCache").getKeys();
        for (String key : keys) {
            Module srcModule = CawGlobal.getModule(key);
            if (srcModule == null || !srcModule.getTable().containsKey(srcTable)) {
                continue;
            }

            Set<String> moduleSet = new HashSet<>();
            moduleSet = ShareControlLib.getAllChildModule(moduleSet, key);
            if (moduleSet != null && moduleSet.contains(searchInfo.getAccessModule())) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_ADD_BESHAREFROM_LOOKUP, "");
                return msg;
            }

            // A missing or separate share control on the owning module passes. Otherwise the
            // lookup fails if the access module's share control is separate. The scan stops after
            // this first owning module.
            ShareControl sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, key);
            if (sc == null || sc.isSeparate()) {
                return null;
            }

            ShareControl searchSc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, searchInfo.getAccessModule());
            if (searchSc != null && searchSc.isSeparate()) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.ENTITY_SHARE_USE_SEP, "");
                return msg;
            }

            break;
        }

        return null;
    }

    /**
     * Returns an empty string when the column is not in the dictionary. Otherwise it returns a
     * CREATE TABLE IF NOT EXISTS for the backup table followed by an INSERT that copies id and the
     * column ordered by id.
     */
    private String getSqlBackup(String tableName, String columnName, String newTable) {

        StringBuilder sql_backup = new StringBuilder();
        DdTable ddTable = CawGlobal.getDDTable(tableName);
        if (ddTable == null || ddTable.getColumn() == null || !ddTable.getColumn().containsKey(columnName)) {
            return sql_backup.toString();
        }

        DdColumn ddCol = ddTable.getColumn().get(columnName);

        sql_backup.append("CREATE TABLE IF NOT EXISTS ").append(newTable).append("\n");
        sql_backup.append("(\n");
        sql_backup.append("`id` int(10) unsigned NOT NULL AUTO_INCREMENT,").append("\n");

        sql_backup.append(" `").append(ddCol.getName()).append("` ");
        // Maps the dictionary type to a MySQL type. varchar or nvarchar with length 20 becomes
        // VARCHAR(20), and with length 0 or less becomes MEDIUMTEXT. numeric or decimal becomes
        // DECIMAL(length,decimal) and int_unsigned becomes int unsigned. Any other type is emitted
        // lower-cased as is.
        String myType = ddCol.getType().toLowerCase();
        if ("varchar".equals(myType) || "nvarchar".equals(myType)) {
            int len = ddCol.getLength();
            if (len <= 0) {
                sql_backup.append("MEDIUMTEXT");
            } else {
                sql_backup.append("VARCHAR(").append(len).append(")");
            }
        } else if ("numeric".equals(myType) || "decimal".equals(myType)) {
            sql_backup.append("DECIMAL(").append(ddCol.getLength()).append(",").append(ddCol.getDecimal()).append(")");

        } else if ("int_unsigned".equals(myType)) {
            sql_backup.append("int unsigned");
        } else {
            sql_backup.append(myType);
        }

        sql_backup.append(" ");

        // An identity column gets AUTO_INCREMENT. Only non-identity columns that disallow null get
        // NOT NULL.
        if (ddCol.isIdentity()) {
            sql_backup.append(" AUTO_INCREMENT ");
        } else if (!ddCol.isAllowNull()) {
            sql_backup.append(" NOT NULL");
        }
        sql_backup.append(", \n");

        // The copied id is auto-increment, and MySQL requires such a column to be indexed; this
        // key provides the index.
        sql_backup.append(" KEY KEY_IDENTITY(`id`)");
        sql_backup.append(") ENGINE=InnoDB;");

        sql_backup.append("\n");

        // insert into newTable(id, columnName)
        sql_backup.append("INSERT INTO ").append(newTable).append(" SELECT id, `").append(columnName).append("`");
        sql_backup.append(" FROM ").append(tableName).append(" ORDER BY id;");

        return sql_backup.toString();
    }

}
