/*
 * Serves spreadsheet transfer for business modules: exporting records to an xlsx workbook,
 * producing blank templates, checking or importing uploaded workbooks, rebuilding a workbook that
 * marks each imported record's result, listing saved export, import and template settings, and
 * packing exported attachments into a 7z archive. Export runs a lookup query that yields record
 * ids. It then checks that no long text value exceeds the Excel cell limit, loads entities in
 * batches, reorders each batch to lookup order, and feeds it to one generator that creates the
 * workbook on the first batch and appends on later ones. Import work is handed to DataTranLib; the
 * default import path first builds a column mapping by matching data-dictionary columns to
 * workbook headers. The result-workbook path reuses the export generator and then overwrites
 * cells, so the row numbers it records per record must line up with the rows the generator writes.
 */
package com.zaldator.core.ejb.bean.dataTran;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.dataTran.gener.IExcelGener;
import com.zaldator.core.ejb.bean.dataTran.importer.CellInfo;
import com.zaldator.core.ejb.bean.dataTran.importer.DataImportResult;
import com.zaldator.core.ejb.bean.dataTran.importer.EntityExcelResultWriter;
import com.zaldator.core.ejb.bean.dataTran.importer.ImportResultWriter;
import com.zaldator.core.ejb.bean.dataTran.importer.SheetInfo;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.dataTran.ConvertEntityInfo;
import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dataTran.DataImportCreateFirstDto;
import com.zaldator.core.share.dataTran.ExcelMode;
import com.zaldator.core.share.dataTran.ExportDataInfo;
import com.zaldator.core.share.dataTran.ExtExportFileDto;
import com.zaldator.core.share.dataTran.GenWorkbookConfig;
import com.zaldator.core.share.dataTran.TranResult;
import com.zaldator.core.share.dto.MappingDto;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DataTranLocal;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.DataTranRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import org.apache.poi.hssf.usermodel.SheetUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Stateless bean exposed through both the REST interface and the local interface; its only fields
 * are the three injected collaborators, so each method works from its arguments and global
 * metadata.
 */
@Stateless
@Local({DataTranRestful.class, DataTranLocal.class})
public class DataTranEJB implements DataTranRestful, DataTranLocal {
    // Loads entity data by id batch during export.
    @EJB
    CawEntityCurdAction curd;
    // Resolves image codes to files when zipping exported attachments.
    @EJB(beanName = "ImageEJB")
    ImageLocal imageEJB;
    // Resolves stored file ids to paths when zipping exported attachments.
    @EJB
    FileCurdEao fileEao;

    // Local entry to the same export the REST method runs; errors come back in the returned info's
    // message rather than as a response, and the long transaction timeout covers the batched loads
    // of large exports.
    @TransactionTimeout(value = 90, unit = TimeUnit.MINUTES)
    @Override
    public ExportDataInfo dataExportLocal(DataExportConfig exportConfig) {
        return export(exportConfig);
    }

    @TransactionTimeout(value = 90, unit = TimeUnit.MINUTES)
    @Override
    public Response dataExport(final String dataExportConfigJson) {
        // An empty body is rejected before parsing, so parseObject is never handed an empty
        // string.
        if (StringLib.isEmpty(dataExportConfigJson)) {
            return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "param is null");
        }

        // Only the module name is checked here; export reads the menu code, bean id, conditions,
        // selected fields and extra columns from the config as given.
        final DataExportConfig exportConfig = JSON.parseObject(dataExportConfigJson, DataExportConfig.class);
        if (StringLib.isEmpty(exportConfig.getModuleName())) {
            return CheckMsgLib.createErrorResp(CawError.DATATRAN_MODULEERROR, "module name is null");
        }

        final ExportDataInfo info = export(exportConfig);
        // A message on the info is returned as the error response in place of the file.
        if (info.getMsg() != null) {
            return CheckMsgLib.returnCheckMsg(info.getMsg());
        }

        //导出成功
        final javax.ws.rs.core.Response.ResponseBuilder response = javax.ws.rs.core.Response.ok(info.getFile());
        response.type("application/octet-stream"); //二进制文件类型
        response.header("Content-Disposition", "attachment; filename=\"" + info.getFile().getName() + "\"");
        response.header("Content-Length", Long.toString(info.getFile().length())); //文件长度

        return response.build();
    }

    // Builds the id list from the lookup with all filtering conditions, checks text lengths, then
    // loads and writes records batch by batch; the returned info carries either an error message
    // or the written file.
    private ExportDataInfo export(DataExportConfig exportConfig) {
        final ExportDataInfo info = new ExportDataInfo();

        // Conditions collected here go into the lookup query; footer conditions are kept apart
        // because getSearchDto takes them as its own final argument.
        final List<FormatCond> appendConds = new ArrayList<FormatCond>();
        List<FormatCond> footerConds = new ArrayList<>();

        // Module-specific conditions from the entity handler apply in both direct and filtered
        // mode.
        final List<FormatCond> conds = EntityHandlerLib.getExtendCondsForExport(exportConfig.getModuleName(), exportConfig.getBeId(), exportConfig);
        if (conds != null) {
            appendConds.addAll(conds);
        }

        // Direct mode exports exactly the ids the caller picked, as an id-in condition, and
        // ignores the caller's search and footer conditions.
        if (exportConfig.isDirectly()) {//直接导出数据
            if (exportConfig.getAssignIds().isEmpty()) {
                info.setMsg(CheckMsgLib.createMsg(CawError.DATATRAN_EXPORTDATAEMPTY, "export data empty"));
                return info;
            }

            final FormatCond fcond = StLookupLib.genInCond("id", exportConfig.getAssignIds());
            appendConds.add(fcond);

        } else {
            appendConds.addAll(exportConfig.getConds());
            footerConds.addAll(exportConfig.getFooterConds());
        }

        final Module module = CawGlobal.getModule(exportConfig.getModuleName());
        if (module == null) {
            info.setMsg(CheckMsgLib.createMsg(CawError.DATATRAN_MODULEERROR, "module is null"));
            return info;
        }

        // When getOtherUserRight yields a condition for this menu and bean it is added too, so the
        // same rights filter limits the exported ids.
        final FormatCond openCond = StLookupLib.getOtherUserRight(null, exportConfig.getMenuCode(), exportConfig.getBeId());
        if (openCond != null) {
            appendConds.add(openCond);
        }

        // The lookup definition comes from the menu's lookup type when the menu exists and sets
        // one; otherwise the module name serves as the lookup type.
        String lookupType = "";
        MenuItemConfig menuConfig = CawGlobal.getNavMenu(exportConfig.getMenuCode());
        if (menuConfig != null) {
            lookupType = menuConfig.getLookupType();
        }

        if (StringLib.isEmpty(lookupType)) {
            lookupType = exportConfig.getModuleName();
        }

        // Only the id of each matching row is used from this result, and the row order here
        // decides the record order in the workbook, since each batch is later sorted back to it.
        final List<StLookupDto> dtos = StLookupLib.getSearchDto(lookupType, exportConfig.getBeId(), true, false, exportConfig.getModuleName(), module.getMainTable(), "id", appendConds, false, false, null, footerConds);
        // Size of each entity-load batch; the length check chunks its ids by the same value.
        int batchExportSize = 5432;

        final List<Long> batchIds = new ArrayList<Long>();
        Workbook exportExcel = null;
        IExcelGener gener = null;

        // Nothing to export gives the empty-data message and no file.
        if (dtos.size() == 0) {
            info.setMsg(CheckMsgLib.createMsg(CawError.DATATRAN_EXPORTDATAEMPTY, "export data empty"));
            return info;
        }
        // Runs before any entity load so an over-long text value fails the whole export up front,
        // before any part of the workbook is built.
        CheckMsg msg = checkMaxLength(dtos, module, exportConfig);
        if (msg != null) {
            info.setMsg(msg);
            return info;
        }

        // Hands the info to whatever receives the config, so the generator can reach the same
        // object this method returns.
        exportConfig.setInfo(info);

        // Ids accumulate until the batch is full or the last dto is reached. Example with 12000
        // dtos: loads happen at i=5431 (5432 ids), i=10863 (5432 ids) and i=11999 (1136 ids).
        for (int i = 0; i < dtos.size(); i++) {
            final StLookupDto dto = dtos.get(i);

            batchIds.add(Long.valueOf(dto.getId()));
            if (batchIds.size() >= batchExportSize || i == dtos.size() - 1) {
                // Each batch is read as one entity holding the rows of all its records, tagged
                // with the dataExport menu code and audit action.
                final SeReadParam param = new SeReadParam(exportConfig.getModuleName());
                param.setMenuCode("dataExport");
                param.setBatchIds(batchIds);
                param.getJsonParam().put("audit_action", "dataExport");

                final EntityResult entityResult = curd.loadEntity(param);
                SqlEntity entity = entityResult.getEntity();
                // A batch that loads nothing aborts the whole export, even when earlier batches
                // were already written to the workbook.
                if (entity == null || entity.getMainData() == null || entity.getMainData().size() == 0) {
                    info.setMsg(CheckMsgLib.createMsg(CawError.DATATRAN_EXPORTDATAEMPTY, "export data empty"));
                    return info;
                }

                // Rows are put back into lookup order before being written; clearing must come
                // after this because sorting reads the ids, and the same list object is then
                // refilled for the next batch.
                sortSqlEntity(exportConfig.getModuleName(), batchIds, entity);
                batchIds.clear();

                // For each module table, the user's selected extra columns are added as fields so
                // updateExportExtraColumnValue has somewhere to put their values; unselected
                // extras are left out.
                for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
                    List<DdColumn> userOptionExtraCols = exportConfig.getExtraColumns().get(entry.getKey());

                    SqlTable sqlTable = entity.getData(entry.getKey());
                    if (sqlTable != null && userOptionExtraCols != null) {
                        for (DdColumn ddColumn : userOptionExtraCols) {
                            if (exportConfig.isFieldSelected(entry.getKey(), ddColumn.getName())) {
                                sqlTable.addField(new SqlTableField(ddColumn.getName(), ddColumn.getJavaType()));
                            }
                        }
                    }
                }

                //设置扩展字段
                EntityHandlerLib.updateExportExtraColumnValue(entity, exportConfig);

                try {
                    // The first batch creates the workbook and fixes the generator; later batches
                    // append to that same workbook with the same generator, so gener is set before
                    // it is ever used.
                    if (exportExcel == null) {
                        gener = DataTranLib.getExcelGener(exportConfig.getModuleName());
                        exportExcel = gener.exportData(exportConfig, entity);
                    } else {
                        gener.appendMoreData(exportExcel, entity);
                    }
                } catch (Exception e) {
                    CawLog.logException(e);
                    info.setMsg(CheckMsgLib.createExcepMsg(e, e.getMessage()));
                    return info;
                }
            }
        }

        // The requested file name is the module name with an xlsx suffix; a null file from the
        // write becomes the workbook error.
        final String fileSuffix = "xlsx";
        String fileName = exportConfig.getModuleName() + "." + fileSuffix;

        File file = ExcelLib.workbookToFile(exportExcel, fileName);
        if (file == null) {
            info.setMsg(CheckMsgLib.createMsg(CawError.DATATRAN_WORKBOOKERROR, "export excel error"));
            return info;
        }

        info.setFile(file);
        return info;
    }

    // Splits the ids into comma-joined chunks of up to 5432 and runs the per-chunk length query on
    // each, returning the first message found or null. For ids 7, 9 and 12 the single chunk is
    // "7,9,12".
    private CheckMsg checkMaxLength(List<StLookupDto> dtos, Module module, DataExportConfig exportConfig) {
        final String codeField = EntityLib.getCodeField(module);
        StringBuilder idStr = new StringBuilder();
        boolean first = true;
        int size = 0;
        int exportBatchSize = 5432;

        for (int i = 0; i < dtos.size(); i++) {
            final StLookupDto dto = dtos.get(i);
            // The first flag puts commas only between ids, and it is reset with the builder after
            // each chunk so the next chunk does not start with a comma.
            if (first) {
                first = false;
            } else {
                idStr.append(",");
            }
            idStr.append(dto.getId());

            ++size;
            // size counts the ids in the current chunk; the last dto flushes a partial chunk, so
            // every id is checked exactly once.
            if (size == exportBatchSize || i == dtos.size() - 1) {
                final CheckMsg msg = checkMaxLength(idStr.toString(), codeField, module, exportConfig);
                if (msg != null) {
                    return msg;
                }

                size = 0;
                idStr = new StringBuilder();
                first = true;
            }
        }

        return null;
    }

    /**
     * 检查文本字段长度是否超过Excel单元格上限32767
     */
    private CheckMsg checkMaxLength(String idStr, String codeField, Module module, DataExportConfig exportConfig) {
        final String mainTable = module.getMainTable();

        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            final String tableName = entry.getKey();
            final MdTable mdTable = entry.getValue();

            //判断表是否可以导出
            if (!mdTable.isDataExport()) {
                continue;
            }
            if (exportConfig.getSkipTables().contains(tableName)) {
                continue;
            }

            final DdTable ddTable = CawGlobal.getDDTable(tableName);
            if (ddTable == null) {
                continue;
            }

            // Tables with no selected fields are skipped, so only columns that would actually be
            // written are measured.
            List<String> selectedFields = exportConfig.getSelectedFields().get(tableName);
            if (selectedFields == null || selectedFields.isEmpty()) {
                continue;
            }

            // Main-table columns are read from alias a directly; child-table columns come from
            // alias b joined to the main table through its hpk column, so the owning record's code
            // field is still available.
            final boolean main = tableName.equals(module.getMainTable());
            final StringBuilder sql = new StringBuilder();
            // The id and code field are selected so the message can name the offending record by
            // code.
            sql.append("select a.id,a.").append(codeField);

            final Set<String> fieldSet = new LinkedHashSet<String>();
            final Set<String> skipColumn = exportConfig.getSkipColumns().get(tableName);

            for (Map.Entry<String, DdColumn> ddEntry : ddTable.getColumn().entrySet()) {
                final DdColumn ddColumn = ddEntry.getValue();
                //判断字段是否可以导出
                if (!ddColumn.isDataExport()) {
                    continue;
                }
                if (skipColumn != null && skipColumn.contains(ddColumn.getName())) {
                    continue;
                }
                if (!selectedFields.contains(ddColumn.getName())) {
                    continue;
                }

                // Only columns whose default pattern resolves to a TextPattern and whose length is
                // -1 are measured; columns with a fixed length are not queried.
                final CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
                if (pattern == null) {
                    continue;
                }
                if (!(pattern instanceof TextPattern)) {
                    continue;
                }
                if (ddColumn.getLength() != -1) {
                    continue;
                }

                // Each length is aliased as table_column, which is unique within one query and is
                // later split back into the column name.
                final String key = tableName + "_" + ddColumn.getName();
                sql.append(", length(");
                if (main) {
                    sql.append("a");
                } else {
                    sql.append("b");
                }
                sql.append(".").append(ddColumn.getName()).append(") as ").append(key);
                fieldSet.add(key);
            }
            // A table with no measurable column gets no query.
            if (fieldSet.size() == 0) {
                continue;
            }
            // Main-table example: "select a.id,a.no, length(a.memo) as hdr_memo from hdr as a
            // where a.id in(7,9) having hdr_memo > 32767 limit 1".
            if (main) {
                sql.append(" from ").append(mainTable).append(" as a where");
                sql.append(" a.id in(");

            } else {
                sql.append(" from ").append(mainTable).append(" as a, ").append(tableName).append(" as b where");
                sql.append(" a.id = b.").append(mdTable.getHpk());
                sql.append(" and b.").append(mdTable.getHpk()).append(" in(");
            }

            // The conditions go in a having clause over the aliases, joined by or, so one column
            // over 32767 is enough to return the row; limit 1 keeps only the first such row.
            sql.append(idStr).append(") having");
            boolean first = true;

            for (String key : fieldSet) {
                if (first) {
                    first = false;
                } else {
                    sql.append(" or");
                }
                sql.append(" ").append(key).append(" > 32767");
            }
            sql.append(" limit 1");

            // A null result is treated like no rows, and the next table is checked.
            SqlTable sqlTable = CawDs.getResult(sql.toString());
            if (sqlTable == null) {
                continue;
            }
            if (sqlTable.size() > 0) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.DATATRAN_CELLMAXLENGTHERROR);
                // Row 1 is the first row of the result; its code replaces the %a% placeholder in
                // the message description.
                String code = sqlTable.getString(1, codeField);
                msg.setInfo_desc(msg.getInfo_desc().replace("%a%", code));
                // Offset of the column name inside each alias. For table "hdr" the index is 4, so
                // alias "hdr_memo" yields "memo".
                int index = tableName.length() + 1;

                for (String key : fieldSet) {
                    // Every column over the limit in that row gets its own locator, not just the
                    // first one.
                    int length = sqlTable.getInteger(1, key);
                    if (length > 32767) {
                        MsgLocator loc = new MsgLocator();
                        loc.setTableName(tableName);
                        loc.setColName(key.substring(index));
                        msg.addLocators(loc);
                    }
                }

                return msg;
            }
        }

        return null;
    }

    /**
     * 对单据按照列表顺序进行排序
     */
    private void sortSqlEntity(String moduleName, List<Long> batchIds, SqlEntity entity) {

        final Module module = CawGlobal.getModule(moduleName);
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            SqlTable data = entity.getData(entry.getKey());

            Integer[] indexs = new Integer[data.size()];
            String key = "";
            if (module.getMainTable().equals(entry.getKey())) {
                key = "id";
            } else {
                key = entry.getValue().getHpk();
                // Child rows with an itemNo field are first sorted by itemNo ascending, so a
                // record's rows keep item order, since the permutation takes matching rows in
                // table order.
                if (data.isFieldExist("itemNo")) {
                    List<SortField> sortFields = new ArrayList<>();
                    SortField sortField = new SortField();
                    sortField.setAscending(true);
                    sortField.setFieldName("itemNo");
                    sortFields.add(sortField);
                    SqlTableLib.sort(sortFields, data);
                }
            }

            // rows stops a row being placed twice, and its size is the next free slot in indexs.
            final Set<Integer> rows = new HashSet<Integer>();
            for (Long id : batchIds) {
                for (int i = 1; i <= data.size(); i++) {
                    long value = data.getLong(i, key);
                    // id is a Long and value a long, so == unboxes and compares the numbers.
                    if (!rows.contains(i) && id == value) {
                        indexs[rows.size()] = i;
                        rows.add(i);
                        // The main table and tables without a cpnType take only the first matching
                        // row per id; cpnType tables take every row whose hpk matches.
                        if (module.getMainTable().equals(entry.getKey()) || StringLib.isEmpty(entry.getValue().getCpnType())) {
                            break;
                        }
                    }
                }
            }

            data.sort(indexs);
        }
    }

    // Builds a blank import template with DataTranLib.genTemplate; any exception there becomes an
    // error response, and a failed file write becomes the workbook error.
    @Override
    public Response getExcelTemplate(String moduleName, long beId, String dataExportConfigJson) {
        Workbook exportExcel = null;

        try {
            exportExcel = DataTranLib.genTemplate(moduleName, beId, dataExportConfigJson);
        } catch (Exception e) {
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        }

        File file = ExcelLib.workbookToFile(exportExcel);
        if (file == null) {
            return CheckMsgLib.createErrorResp(CawError.DATATRAN_WORKBOOKERROR, "export excel error");
        }

        // The download name is the module name plus .xlsx, whatever name the temp file got.
        final String fileName = moduleName + ".xlsx";
        javax.ws.rs.core.Response.ResponseBuilder response = javax.ws.rs.core.Response.ok(file);
        response.type("application/octet-stream"); //二进制文件类型
        response.header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        response.header("Content-Length", Long.toString(file.length())); //文件长度

        return response.build();
    }

    // Checks an uploaded workbook: handleData is called with false as its sixth argument, where
    // dataImport passes true, and the outcome is turned into a response by createResponse.
    @TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
    @Override
    public Response dataCheck(String menuCode, String moduleName, long beId, String excelMode, File excelFile, String mappingJson, String configJson) {
        final TranResult tranResult = DataTranLib.handleData(menuCode, moduleName, beId, excelFile, excelMode, false, mappingJson, configJson);
        return createResponse(tranResult, moduleName, excelMode);
    }

    // Runs the same handleData call as dataCheck but with the import flag set to true; the
    // ten-hour timeout covers large files.
    @TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
    @Override
    public Response dataImport(String menuCode, String moduleName, long beId, String excelMode, File excelFile, String mappingJson, String configJson) {
        final TranResult tranResult = DataTranLib.handleData(menuCode, moduleName, beId, excelFile, excelMode, true, mappingJson, configJson);
        return createResponse(tranResult, moduleName, excelMode);
    }

    // Has three outcomes: success gives an empty 200; a program-level message gives an error
    // response; data errors also give 200, with the error info as JSON in the body and the result
    // string in a tranResult header, so clients must read the body and header rather than the
    // status.
    private Response createResponse(final TranResult tranResult, final String moduleName, final String mode) {
        //数据导入/检查成功
        if (tranResult.isSuccessful()) {
            return Response.ok().build();
        }

        //数据导入/检查时，程序发生了错误
        if (tranResult.getCawMsg() != null) {
            return CheckMsgLib.createErrorResp(tranResult.getCawMsg(), "check the param");
        }
        //检查或导入的数据，有错误信息，返回错误信息和检查报错excel
        final javax.ws.rs.core.Response.ResponseBuilder response = javax.ws.rs.core.Response.ok(JSON.toJSONString(tranResult.getErrorInfo()));
        response.type("application/json");
        response.header("tranResult", tranResult.getResultStr());

        return response.build();
    }

    // Imports with a mapping built on the server rather than sent by the client: data-dictionary
    // columns are matched to the workbook's header cells by sheet and column name, and the mapping
    // and config are serialised into the same handleData call that dataImport makes.
    @TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
    @Override
    public Response dataDefaultImport(String menuCode, String moduleName, long beId, String excelMode, File excelFile) {
        if (StringLib.isEmpty(moduleName)) {
            return CheckMsgLib.createErrorResp(CawError.DATATRAN_MODULEERROR, "check the param");
        }

        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            return CheckMsgLib.createErrorResp(CawError.DATATRAN_MODULEERROR, "check the param");
        }

        if (excelFile == null) {
            return CheckMsgLib.createErrorResp(CawError.DATATRAN_IMPORTDATAEMPTY, "check the param");
        }

        // A missing mode defaults to xlsx; only "xls" sets an explicit ExcelMode, and every other
        // value leaves mode null for fileToWorkbook.
        if (StringLib.isEmpty(excelMode)) {
            excelMode = "xlsx";
        }

        if (StringLib.isEmpty(menuCode)) {
            menuCode = moduleName;
        }

        ExcelMode mode = null;
        if ("xls".equals(excelMode)) {
            mode = ExcelMode.XLS;
        }

        DataImportConfig dataImportConfig = new DataImportConfig();
        // The config carries only the module's import extra columns, which initTableColumns
        // appends to each table's column list.
        dataImportConfig.setExtraColumns(EntityHandlerLib.getImportExtraColumn(moduleName, beId));

        Workbook wb = ExcelLib.fileToWorkbook(excelFile, mode);
        if (wb == null) {
            return CheckMsgLib.createErrorResp(CawError.DATATRAN_FILEERROR, "check the param");
        }

        // Header columns are read from the workbook with arguments 0 and 1 and matched by name in
        // initMapping.
        final List<MappingDto> workbookColumns = SheetUtil.getWorkbookColumns(wb, 0, 1);
        final List<MappingDto> tableColumns = initTableColumns(moduleName, beId, dataImportConfig);
        final WorkbookMapping mapping = initMapping(moduleName, wb, workbookColumns, tableColumns);

        final TranResult tranResult = DataTranLib.handleData("dataImport", moduleName, beId, excelFile, excelMode, true, JSON.toJSONString(mapping), JSON.toJSONString(dataImportConfig));
        return createResponse(tranResult, moduleName, excelMode);
    }

    // Builds, per table, a map from column name to the workbook column that feeds it, with
    // workbook columns indexed by "sheet.column". The main table and cpnType tables have their own
    // sheet, found by table name, and match on "sheet.column". Other tables share the main table's
    // sheet and match on "sheet.table.column". Example: child table "line" without cpnType and
    // column "qty" on main sheet "Hdr" is looked up as "Hdr.line.qty".
    private WorkbookMapping initMapping(String moduleName, Workbook wb, List<MappingDto> workbookColumns, List<MappingDto> tableColumns) {
        WorkbookMapping mapping = new WorkbookMapping();
        //workbookColumns ：key:sheet名 + 列的名字
        Map<String, MappingDto> wbColumnsMap = new HashMap<String, MappingDto>();
        for (MappingDto wbDto : workbookColumns) {
            wbColumnsMap.put(wbDto.getTableOrSheet() + "." + wbDto.getColumn(), wbDto);
        }

        Module module = CawGlobal.getModule(moduleName);
        Map<String, String> tableSheet = new HashMap<String, String>();
        for (MappingDto tableDto : tableColumns) {
            MdTable mdTable = module.getTable().get(tableDto.getTableOrSheet());
            String sheetName = "";
            String key = "";
            if (module.getMainTable().equals(tableDto.getTableOrSheet()) || (!StringLib.isEmpty(mdTable.getCpnType()))) {
                sheetName = getSheetName(wb, tableDto.getTableOrSheet(), tableSheet);
                // A table without a sheet is left out of the mapping entirely.
                if (StringLib.isEmpty(sheetName)) {
                    continue;
                }
                key = sheetName + "." + tableDto.getColumn();
            } else {
                sheetName = getSheetName(wb, module.getMainTable(), tableSheet);
                if (StringLib.isEmpty(sheetName)) {
                    continue;
                }
                key = sheetName + "." + tableDto.getTableOrSheet() + "." + tableDto.getColumn();
            }

            // The per-table map is created once the sheet is found, even if no column then
            // matches, so a table can appear with an empty map.
            Map<String, MappingDto> sheetColMap = mapping.getMapping().get(tableDto.getTableOrSheet());
            if (sheetColMap == null) {
                sheetColMap = new HashMap<String, MappingDto>();

                mapping.getMapping().put(tableDto.getTableOrSheet(), sheetColMap);
            }

            // Table columns with no matching workbook header are not mapped.
            MappingDto wbDto = wbColumnsMap.get(key);
            if (wbDto == null) {
                continue;
            }
            sheetColMap.put(tableDto.getColumn(), wbDto);
        }

        return mapping;
    }

    // Returns the name of the sheet SheetUtil.getSheet finds for the table, or "" when there is
    // none, and records the table-to-sheet name in tableSheet.
    private String getSheetName(Workbook wb, String tableName, Map<String, String> tableSheet) {
        Sheet sheet = SheetUtil.getSheet(wb, tableName);
        if (sheet == null) {
            return "";
        }
        tableSheet.put(tableName, sheet.getSheetName());
        return sheet.getSheetName();
    }

    // Lists importable columns as MappingDto entries in order: the main table first, then each
    // importable, non-skipped other table. Main-table and plain child columns carry their bare
    // description. cpnType tables get a leading entry for the main table's code column, and their
    // descriptions are prefixed with the table description.
    private List<MappingDto> initTableColumns(String moduleName, long beId, DataImportConfig dataImportConfig) {
        final List<MappingDto> tableColumns = ListLib.newList();

        final Set<String> skipTables = EntityHandlerLib.getImportSkipTable(moduleName, beId);
        final Map<String, Set<String>> skipColumns = EntityHandlerLib.getImportSkipColumn(moduleName, beId);

        final Module module = CawGlobal.getModule(moduleName);
        final String codeField = EntityLib.getCodeField(module);
        //添加主表属性
        initTableColumns(module.getMainTable(), true, skipColumns, tableColumns, dataImportConfig);
        final DdTable mainTable = CawGlobal.getDDTable(module.getMainTable());

        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            if (module.getMainTable().equals(entry.getKey())) {
                continue;
            }
            if (!entry.getValue().isDataImport()) {
                continue;
            }
            if (skipTables != null && skipTables.contains(entry.getKey())) {
                continue;
            }
            // main stays true for tables without a cpnType, so their columns are listed without a
            // table prefix.
            boolean main = true;

            if (!StringLib.isEmpty(entry.getValue().getCpnType())) {
                //特殊情况，需要把主表单号列加进来
                String footHeaderColumn = module.getMainTable() + "." + codeField;
                MappingDto dto = new MappingDto();
                dto.setTableOrSheet(entry.getKey());
                dto.setColumn(footHeaderColumn);
                String footHeaderColumnMess = "#" + mainTable.getMess() + "#_#" + mainTable.getColumn().get(codeField).getMess() + "#";
                dto.setMess(footHeaderColumnMess);
                tableColumns.add(dto);

                main = false;
            }

            initTableColumns(entry.getKey(), main, skipColumns, tableColumns, dataImportConfig);
        }

        return tableColumns;
    }

    // Appends one MappingDto per importable, non-skipped column of the table, then one per
    // configured extra column; a table missing from the data dictionary adds nothing.
    private void initTableColumns(String tableName, boolean mainTable, final Map<String, Set<String>> skipColumns, final List<MappingDto> tableColumns, DataImportConfig dataImportConfig) {
        DdTable table = CawGlobal.getDDTable(tableName);
        if (table == null) {
            return;
        }

        // i18n expansion needs the table to hold MessLib.i18nField as a column; otherwise
        // translatable columns are treated as plain ones.
        boolean withI18n = false;
        if (table.getColumn().containsKey(MessLib.i18nField)) {
            withI18n = true;
        }

        Set<String> skipSet = null;
        if (skipColumns != null) {
            skipSet = skipColumns.get(tableName);
        }

        for (Map.Entry<String, DdColumn> tableEntry : table.getColumn().entrySet()) {
            final DdColumn column = tableEntry.getValue();
            if (!column.isDataImport()) {
                continue;
            }
            if (skipSet != null && skipSet.contains(column.getName())) {
                continue;
            }

            // For a translatable column, one entry per language other than the default is added
            // before the base column. Each is named column_langKey and described "#desc# (language
            // desc)", and these never get the table prefix. Example: column "name" with default
            // "k1" and another language "k2" gives "name_k2" then "name".
            if (column.isI18nField() && withI18n && MessLib.isUseI18n(tableName, column.getName())) {
                final MessInfo info = MessLib.getMessInfo();

                for (MyMessLang lang : info.getI18nLangList()) {
                    if (info.getDefLangKey().equals(lang.getKey())) {
                        continue;
                    }

                    addTableColumns(tableName, column.getName() + "_" + lang.getKey(), "#" + column.getMess() + "# (" + lang.getDesc() + ")", tableColumns);
                }
            }

            String mess = column.getMess();
            // Non-main columns are described as "#table desc#_#column desc#".
            if (!mainTable) {
                mess = "#" + table.getMess() + "#_#" + mess + "#";
            }

            addTableColumns(tableName, column.getName(), mess, tableColumns);
        }

        //处理扩展列
        List<DdColumn> extraColumn = null;
        if (dataImportConfig.getExtraColumns() != null) {
            extraColumn = dataImportConfig.getExtraColumns().get(tableName);
        }
        if (extraColumn == null) {
            return;
        }

        // Extra columns keep their plain description whatever mainTable is.
        for (DdColumn column : extraColumn) {
            addTableColumns(tableName, column.getName(), column.getMess(), tableColumns);
        }
    }

    // Creates one mapping entry and appends it; duplicates are not checked.
    private void addTableColumns(String tableName, String columnName, String mess, final List<MappingDto> tableColumns) {
        final MappingDto dto = new MappingDto();
        dto.setTableOrSheet(tableName);
        dto.setColumn(columnName);
        dto.setMess(mess);
        tableColumns.add(dto);
    }

    // Returns the id and code of every saved export setting for the menu as JSON; a menuCode for
    // which isAnyQuota is true is rejected before it is concatenated into the SQL text.
    @Override
    public Response getExportSettingList(final String menuCode) {
        //简单的防注入
        if (StringLib.isAnyQuota(menuCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
        }
        final String sql = "select id,code from exportsetting where menuCode ='" + menuCode + "'";
        final SqlTable sqlTable = CawDs.getResult(sql);

        return Response.ok(JSON.toJSONString(sqlTable)).build();
    }

    /**
     * 用户自定义的导出编码已经存在
     */
    @Override
    public Response checkExportSettingCode(String menuCode, String code, String type) {
        if (StringLib.isAnyQuota(menuCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
        }
        String table = null;
        if ("exportsetting".equals(type)) {
            table = "exportsetting";
        } else if ("importsetting".equals(type)) {
            table = "importsetting";
        } else if ("templatesetting".equals(type)) {
            table = "templatesetting";
        }
        final String sql = "select id from " + table + " where menuCode ='" + menuCode + "' and code ='" + StringLib.replaceSqlStr(code) + "'";
        final SqlTable sqlTable = CawDs.getResult(sql);

        if (sqlTable != null && sqlTable.size() > 0) {
            return Response.ok(true).build();
        }

        return Response.ok(false).build();
    }

    // Same as getExportSettingList, for saved import settings.
    @Override
    public Response getImportSettingList(final String menuCode) {
        if (StringLib.isAnyQuota(menuCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
        }
        final String sql = "select id,code from importsetting where menuCode ='" + menuCode + "'";
        final SqlTable sqlTable = CawDs.getResult(sql);

        return Response.ok(JSON.toJSONString(sqlTable)).build();
    }

    // Same as getExportSettingList, for saved template settings.
    @Override
    public Response getTemplateSettingList(final String menuCode) {
        if (StringLib.isAnyQuota(menuCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
        }
        final String sql = "select id,code from templatesetting where menuCode ='" + menuCode + "'";
        final SqlTable sqlTable = CawDs.getResult(sql);

        return Response.ok(JSON.toJSONString(sqlTable)).build();
    }

    // Delegates the mapping check to DataTranLib with the arguments reordered; the mapping and
    // config arrive as objects rather than JSON.
    @Override
    public ConvertEntityInfo checkSheetMapping(String menuCode, String moduleName, long beId, String excelMode, File excelFile, WorkbookMapping mapping, DataImportConfig config) {
        final ConvertEntityInfo convertInfo = DataTranLib.checkSheetMapping(menuCode, moduleName, beId, excelFile, excelMode, mapping, config);
        return convertInfo;
    }

    // Rebuilds a workbook for a check or import run from the already converted entities and writes
    // each record's result into it. Returns the temp file path, or "" on any missing input or
    // failure. In createFailed mode every code in codeList is written; otherwise downloadRange
    // chooses which codes are written.
    @Override
    public String genDataCheckResultWorkbook(GenWorkbookConfig config) {
        if (config == null || config.getCodeList() == null || config.getEntityMap() == null || config.getEntityResult() == null || config.getDataImportConfig() == null) {
            return "";
        }
        if (config.getCodeList().isEmpty() || config.getEntityMap().isEmpty() || config.getEntityResult().isEmpty()) {
            return "";
        }
        if (!config.isCreateFailed() && (config.getPassRecords() == null || config.getNotPassRecords() == null || config.getDownloadRange() == null || config.getDownloadRange().isEmpty())) {
            return "";
        }

        Module module = CawGlobal.getModule(config.getModuleName());
        DataExportConfig exportConfig = new DataExportConfig();
        exportConfig.setSkipTables(config.getSkipTables());
        exportConfig.setSkipColumns(config.getSkipColumns());
        exportConfig.setExtraColumns(config.getDataImportConfig().getExtraColumns());
        exportConfig.setModuleName(config.getModuleName());
        exportConfig.setMenuCode(config.getMenuCode());
        exportConfig.setBeId(config.getBeId());
        // The export runs in template mode with code and description header rows; the import
        // config below is set to name row 1, description row 2 and data from row 3 to match that
        // layout.
        exportConfig.setGenTemplate(true);
        exportConfig.setExportImportData(true);
        exportConfig.setShowUnSelectField(false);
        exportConfig.getExportRowList().add("code");
        exportConfig.getExportRowList().add("desc");
        exportConfig.setSelectedFields(config.getSelectedFields());

        // entityRow maps each written code to its 1-based position among written records;
        // subEntityRow maps code and table to the running row numbers of that record's cpnType
        // rows.
        final Map<String, Integer> entityRow = new HashMap<String, Integer>();
        Map<String, Map<String, List<Integer>>> subEntityRow = new HashMap<String, Map<String, List<Integer>>>();

        Workbook exportExcel = null;
        IExcelGener genger = null;
        String mainCode = EntityLib.getCodeField(module);
        int i = 1;
        Map<String, Integer> footTableSize = new HashMap<String, Integer>();

        config.getDataImportConfig().setFiledNameRow(1);
        config.getDataImportConfig().setFiledDescRow(2);
        config.getDataImportConfig().setDataStartRow(3);
        WorkbookMapping mapping = null;
        DataImportResult importResult = new DataImportResult();
        importResult.setSubEntityRow(subEntityRow);
        importResult.setEntityRow(entityRow);
        importResult.setWriteResult(true);
        ImportResultWriter errorWriter = new EntityExcelResultWriter();

        // Example: with downloadRange ["notPass"], a code in notPassRecords is written and one in
        // passRecords is skipped, while "interrupted" would take codes found in neither list.
        for (String code : config.getCodeList()) {
            if (!config.isCreateFailed()) {
                boolean match = false;
                if (config.getDownloadRange().contains("pass") && config.getPassRecords().contains(code)) {
                    match = true;
                } else if (config.getDownloadRange().contains("notPass") && config.getNotPassRecords().contains(code)) {
                    match = true;
                } else if (config.getDownloadRange().contains("interrupted") && !config.getPassRecords().contains(code) && !config.getNotPassRecords().contains(code)) {
                    match = true;
                }
                if (!match) {
                    continue;
                }
            }
            // Codes with no converted entity are skipped without taking a position, so numbering
            // stays contiguous.
            SqlEntity sqlEntity = config.getEntityMap().get(code); //导出本次需导出的记录
            if (sqlEntity == null) {
                continue;
            }
            SqlTable mainData = sqlEntity.getMainData();
            String trueCode = mainData.getString(1, mainCode);
            long id = mainData.getLong(1, "id");
            // The code field is set to the list code only for the generator, and it is restored
            // after writing so the entity keeps its own value.
            mainData.setString(1, mainCode, code);

            entityRow.put(code, i);
            for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
                String tableName = entry.getKey();
                // Only importable, non-skipped cpnType child tables that have rows get row
                // numbers, and they are numbered per table across all records.
                if (tableName.equals(module.getMainTable()) || StringLib.isEmpty(entry.getValue().getCpnType())) {
                    continue;
                }
                MdTable mdTable = entry.getValue();
                if (!mdTable.isDataImport()) {
                    continue;
                }

                if (config.getSkipTables().contains(tableName)) {
                    continue;
                }
                SqlTable srcTable = sqlEntity.getData(tableName);

                if (srcTable.size() == 0) {
                    continue;
                }
                Map<String, List<Integer>> rowMap = subEntityRow.get(code);
                if (rowMap == null) {
                    rowMap = new HashMap<String, List<Integer>>();
                    subEntityRow.put(code, rowMap);
                }

                List<Integer> rowList = rowMap.get(tableName);
                if (rowList == null) {
                    rowList = new ArrayList<Integer>();
                    rowMap.put(tableName, rowList);
                }

                // footTableSize carries each table's running count from one record to the next.
                // Example: record A with 2 rows in a table gets [1, 2], and record B with 3 rows
                // then gets [3, 4, 5].
                Integer size = footTableSize.get(tableName); //数据下标计算方式不同
                if (size == null) {
                    size = 0;
                }

                for (int j : srcTable) {
                    // Each child row's hpk is set to the main record id before export, tying the
                    // row to its record.
                    srcTable.setLong(j, mdTable.getHpk(), id);
                    rowList.add(++size);
                }
                footTableSize.put(tableName, size);
            }
            //设置扩展字段值
            for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
                List<DdColumn> userOptionExtraCols = exportConfig.getExtraColumns().get(entry.getKey());

                SqlTable sqlTable = sqlEntity.getData(entry.getKey());
                if (sqlTable != null && userOptionExtraCols != null) {
                    for (DdColumn ddColumn : userOptionExtraCols) {
                        if (exportConfig.isFieldSelected(entry.getKey(), ddColumn.getName())) {
                            sqlTable.addField(new SqlTableField(ddColumn.getName(), ddColumn.getJavaType()));
                        }
                    }
                }
            }
            EntityHandlerLib.updateExportExtraColumnValue(sqlEntity, exportConfig);

            try {
                // The first record creates the workbook; later records are appended with the same
                // generator, as in export.
                if (exportExcel == null) {//用于生成导出的excel文件
                    genger = DataTranLib.getExcelGener(config.getModuleName());
                    exportExcel = genger.exportData(exportConfig, sqlEntity);
                } else {
                    genger.appendMoreData(exportExcel, sqlEntity);
                }
            } catch (Exception e) {
                CawLog.logException(e);
                return "";
            }
            mainData.setString(1, mainCode, trueCode);
            // The mapping and sheet info are built from the workbook after the first record is
            // written and are reused for all later records.
            if (i == 1) { //生成表类和sheet的mapping关系 （一次设置到底）
                final List<MappingDto> workbookColumns = SheetUtil.getWorkbookColumns(exportExcel, 0, 1);
                final List<MappingDto> tableColumns = initTableColumns(config.getModuleName(), config.getBeId(), config.getDataImportConfig());
                mapping = initMapping(config.getModuleName(), exportExcel, workbookColumns, tableColumns);
                Map<String, SheetInfo> tableSheet = new HashMap<String, SheetInfo>();
                handleMapping(exportExcel, module, mapping, tableSheet);
                importResult.setTableSheet(tableSheet);
            }

            i++;
            // i has already advanced, but entityRow.get(code) still holds the position stored
            // earlier; the maps are rekeyed by trueCode, the key resetCreateFailedValue uses for
            // createFirstMap.
            resetCreateFailedValue(module, config, importResult, trueCode, Collections.singletonMap(trueCode, entityRow.get(code)),
                    Collections.singletonMap(trueCode, subEntityRow.get(code))); //根据createFirst重新设置值

            // resultMap holds only the current code's result, so each write call marks only that
            // record.
            importResult.getResultMap().clear(); //生成导出的单据结果表格
            importResult.getResultMap().put(code, config.getEntityResult().get(code));
            try {
                errorWriter.writeImportResult(exportExcel, importResult, config.getModuleName(), config.isSave(), mapping, config.getDataImportConfig());
            } catch (Exception e) {
                CawLog.logException(e);
                return "";
            }
        }

        // An empty selection leaves no workbook and returns "".
        if (exportExcel == null) {
            return "";
        }

        File file = ExcelLib.workbookToFile(exportExcel);
        if (file == null) {
            return "";
        }

        return file.getPath();
    }

    // Builds a SheetInfo per table from the mapping, then reads each sheet's first row into column
    // info. A table's sheet is the sheet of the first mapped column that exists in the workbook;
    // once one is found for the table, the inner loop stops.
    private void handleMapping(Workbook workbook, Module module, WorkbookMapping mapping, Map<String, SheetInfo> tableSheet) {
        if (mapping == null || workbook == null) {
            return;
        }
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            String tableName = entry.getKey();
            Map<String, MappingDto> colMap = mapping.getMapping().get(tableName);
            if (colMap == null) {
                continue;
            }

            for (Map.Entry<String, MappingDto> colEntry : colMap.entrySet()) {
                MappingDto dto = colEntry.getValue();
                if (StringLib.isEmpty(dto.getTableOrSheet())) {
                    continue;
                }
                Sheet sheet = workbook.getSheet(dto.getTableOrSheet());
                if (sheet == null) {
                    continue;
                }

                SheetInfo si = tableSheet.get(tableName);
                if (si == null) {
                    si = new SheetInfo();
                    si.setSheet(sheet);
                    si.setSheetName(sheet.getSheetName());
                    si.setTableName(tableName);
                    tableSheet.put(tableName, si);
                    break;
                }
            }
        }

        //按首行记录每张表的列信息
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            MdTable mdTable = entry.getValue();
            if (!mdTable.isDataImport()) {
                continue;
            }

            SheetInfo si = tableSheet.get(entry.getKey());
            if (si == null) {
                continue;
            }

            Sheet sheet = si.getSheet();
            Row row = sheet.getRow(0);
            if (row == null) {
                continue;
            }

            for (Cell cell : row) {
                CellInfo ci = new CellInfo();
                ci.setCellInd(cell.getColumnIndex());
                ci.setCellName(SheetUtil.convertColumnName(ci.getCellInd()));
                ci.setCellCode(ConvertLib.toString(SheetUtil.getCellValue(cell, FieldDataType.String)));

                si.getColMap().put(ci.getKey(), ci);
            }
        }
    }

    // Writes the values held in createFirstMap for one record back into the cells the generator
    // wrote, so the sheet shows those values in place of the exported ones. Tables or columns
    // without a sheet, column info, row or cell are skipped, and no cells are created here.
    private void resetCreateFailedValue(Module module, GenWorkbookConfig config, DataImportResult importResult, String code, Map<String, Integer> entityRow, Map<String, Map<String, List<Integer>>> subEntityRow) {
        DataImportCreateFirstDto createFirstDto = config.getCreateFirstMap().get(code);
        if (createFirstDto == null) {
            return;
        }

        for (Map.Entry<String, Map<String, Map<Integer, String>>> entry : createFirstDto.getColumnMap().entrySet()) {
            String tablename = entry.getKey();
            MdTable mdTable = module.getTable().get(tablename);
            SheetInfo si = importResult.getTableSheet().get(tablename);
            if (si == null || si.getSheet() == null) {
                continue;
            }
            Map<String, CellInfo> ciMap = si.getColMap();
            if (ciMap == null || ciMap.isEmpty()) {
                continue;
            }

            for (Map.Entry<String, Map<Integer, String>> columnEntry : entry.getValue().entrySet()) {
                final String columnName = columnEntry.getKey();
                CellInfo ci = ciMap.get(columnName);
                if (ci == null || ci.getCellInd() < 0) {
                    continue;
                }

                // Main and non-cpnType tables use the record's single row and take the value
                // stored under key 1. Example: position 1 becomes row index 2, the third sheet
                // row, where data starts under setDataStartRow(3).
                if (tablename.equals(module.getMainTable()) || StringLib.isEmpty(mdTable.getCpnType())) {
                    final int row = entityRow.get(code) + 1;
                    final Row cellRow = si.getSheet().getRow(row);
                    if (cellRow == null) {
                        continue;
                    }
                    Cell cell = cellRow.getCell(ci.getCellInd());
                    if (cell == null) {
                        continue;
                    }
                    cell.setCellValue(columnEntry.getValue().get(1));
                } else {
                    final Map<String, List<Integer>> tableIndexMap = subEntityRow.get(code);
                    if (tableIndexMap == null) {
                        continue;
                    }
                    final List<Integer> indexList = tableIndexMap.get(tablename);
                    if (indexList == null) {
                        continue;
                    }

                    for (Map.Entry<Integer, String> indexEntry : columnEntry.getValue().entrySet()) {
                        // For cpnType tables each key is the record's 1-based row within that
                        // table, mapped through indexList to its running number and shifted by
                        // one. Example: indexList [3, 4, 5] and key 2 give 4 + 1 = row index 5.
                        int row = indexList.get(indexEntry.getKey() - 1) + 1;
                        final Row cellRow = si.getSheet().getRow(row);
                        if (cellRow == null) {
                            continue;
                        }
                        Cell cell = cellRow.getCell(ci.getCellInd());
                        if (cell == null) {
                            continue;
                        }
                        cell.setCellValue(indexEntry.getValue());
                    }
                }
            }
        }
    }

    private void appendSqlEntity(String srcCode, SqlEntity srcEntity, SqlEntity tarEntity, Module module, Set<String> skipTables,
                                 Map<String, Integer> entityRow, Map<String, Map<String, List<Integer>>> subEntityRow) {
        String mainCode = EntityLib.getGenCodeField(module); //获取编码字段名
        SqlTable srcTable = srcEntity.getMainData();
        SqlTable tarTable = tarEntity.getMainData();
        SqlTableLib.append(srcTable, tarTable);
        entityRow.put(srcCode, srcTable.size());
        srcTable.setString(srcTable.size(), mainCode, srcCode);
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            String tableName = entry.getKey();
            if (tableName.equals(module.getMainTable())) {
                continue;
            }
            MdTable mdTable = entry.getValue();
            if (!mdTable.isDataImport()) {
                continue;
            }
            if (skipTables.contains(tableName)) {
                continue;
            }
            srcTable = srcEntity.getData(tableName);
            tarTable = tarEntity.getData(tableName);

            int start = srcTable.size();
            SqlTableLib.append(srcTable, tarTable);
            int end = srcTable.size();

            if (start == end) {
                continue;
            }

            Map<String, List<Integer>> rowMap = subEntityRow.get(srcCode);
            if (rowMap == null) {
                rowMap = new HashMap<String, List<Integer>>();
                subEntityRow.put(srcCode, rowMap);
            }

            List<Integer> rowList = rowMap.get(tableName);
            if (rowList == null) {
                rowList = new ArrayList<Integer>();
                rowMap.put(tableName, rowList);
            }
            for (int i = start + 1; i <= end; i++) {
                rowList.add(i);
            }
        }
    }

    // Returns every importregencode row for the key as JSON; the key passes through replaceSqlStr
    // before it is placed in the SQL, and a null result becomes an empty table so the body is
    // still a serialised table.
    @Override
    public Response getReGenCodeList(String reGenCodeKey) {
        String sql = "select * from importregencode where reGenCodeKey ='" + StringLib.replaceSqlStr(reGenCodeKey) + "'";
        SqlTable sqlTable = CawDs.getResult(sql);
        if (sqlTable == null) {
            sqlTable = new SqlTable();
        }

        return Response.ok(JSON.toJSONString(sqlTable)).build();
    }


    // Collects the paths of the export's attachments and packs them into a 7z archive under the
    // JBoss path, returning the archive path. Images are resolved through the image bean and other
    // files by file id; entries with no path are left out, and the set drops repeated paths.
    @Override
    public String zipExportData(ExportDataInfo exportData) {
        Set<String> fileSet = new HashSet<String>();
        for (ExtExportFileDto dto : exportData.getFileList()) {
            String filePath = null;
            if (dto.isImage()) {
                File file = imageEJB.getImage(dto.getImgCode(), false);
                if (file != null) {
                    filePath = file.getAbsolutePath();
                }
            } else {
                filePath = fileEao.getFilePath(dto.getFileId());
            }

            if (!StringLib.isEmpty(filePath)) {
                fileSet.add(filePath);
            }
        }
        // The archive name is the current time as formatted by DateFormatLib, with a .7z suffix.
        String outputFileName = DateFormatLib.getDateFormat(new Date());
        outputFileName = CawLib.getPath_Jboss() + File.separator + outputFileName + ".7z";
        FileLib.sevenZ(outputFileName, fileSet);

        return outputFileName;
    }
}
