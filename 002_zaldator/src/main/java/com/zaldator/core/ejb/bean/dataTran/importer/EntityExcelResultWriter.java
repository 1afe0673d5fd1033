/*
 * Writes the outcome of a spreadsheet data import back into the same Apache POI workbook.
 * writeImportResult stores the workbook, result, module, mapping and config in fields and builds
 * the shared cell styles. It can also stamp a pass or fail text into a result column on the main
 * sheet. It then lists failing messages on an error sheet, one row each: sheet name, 1-based row
 * number, column letter, an in-workbook hyperlink and the message text. Each listed message is
 * also queued in cellCommentMap under its target cell, and the queue is later turned into cell
 * comments and fill colours on the data sheets.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.ejb.bean.dataTran.DataTranLib;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.SheetUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Keeps per-call state in instance fields, so init must run before any other method, and one
 * instance serves one write at a time.
 */
public class EntityExcelResultWriter extends ImportResultWriterAdapter {

    /**
     * Fixed column layout of the error sheet, shared by the header in createErrorSheet and the
     * rows written by writeError and writrErrorRow.
     */
    protected static final int SHEET_NAME_COL = 0;
    protected static final int ROWNUM_COL = 1;
    protected static final int COLNUM_COL = 2;
    protected static final int LINK_COL = 3;
    protected static final int DESC_COL = 4;

    /**
     * Built on the current workbook by the init*Style methods. Those methods create a style only
     * while the field is null, so an instance keeps the styles from the first workbook it wrote
     * to.
     */
    protected CellStyle SYS_ERROR_STYLE;
    protected CellStyle PLAIN_ERROR_STYLE;
    protected CellStyle WARNING_STYLE;
    protected CellStyle CELL_COMMENT_ERROR_STYLE;
    protected CellStyle CELL_COMMENT_WARNING_STYLE;
    protected CellStyle LINK_STYLE;
    protected CellStyle IMPORT_SUCCESS_STYLE;
    protected CellStyle IMPORT_FAIL_STYLE;

    /**
     * Separator for the parts of a cellCommentMap key, and between the label and the text in
     * comment bodies.
     */
    protected static final String COLON = ":";
    private Workbook workbook;
    private DataImportResult result;
    private boolean save;
    private Module module;

    /**
     * Maps "sheet:row:col" with a zero-based row to the messages aimed at that cell; an error at
     * row 5, column 2 of sheet Orders is stored under "Orders:4:2".
     */
    private Map<String, List<CheckMsg>> cellCommentMap = new HashMap<>();

    /**
     * Next free row on the error sheet: 1 after createErrorSheet writes its header, or lastRowNum
     * + 1 when findErrorSheet reuses an existing sheet.
     */
    private int errRowIndex = 0;
    private Sheet errorSheet;
    private WorkbookMapping mapping;
    private DataImportConfig config;
    /**
     * Stays -1 until updateImportResult finds or creates the result column, and is then reused by
     * later calls on this instance.
     */
    private int resultCol = -1;

    @Override
    public void writeImportResult(Workbook workbook,
                                  DataImportResult result,
                                  String moduleName,
                                  boolean save,
                                  WorkbookMapping mapping,
                                  DataImportConfig config) {
        // init runs first because the style builders create styles on the stored workbook.
        init(workbook, result, moduleName, save, mapping, config);

        initCellStyle();

        if (result.isWriteResult()) {
            updateImportResult();
        }
        writeInfoToWorkbook();
    }

    protected void writeInfoToWorkbook() {
        // Looks for an error sheet left by an earlier run so new rows are appended below its last
        // row instead of replacing it.
        findErrorSheet();
        // Merges the global check and warning results so that both are listed in one pass.
        CheckResult checkResult = new CheckResult();
        checkResult.appendCheckResult(result.getCheckResult());
        checkResult.appendCheckResult(result.getWarnResult());

        // Merges every per-entity result, only so the pass test below can see them.
        CheckResult resultfromMap = new CheckResult();
        for (Entry<String, CheckResult> resultEntry : result.getResultMap().entrySet()) {
            resultfromMap.appendCheckResult(resultEntry.getValue());
        }

        // When both merged results pass, nothing is written and no error sheet is created.
        if (checkResult == null || checkResult.isPass()) {
            if (resultfromMap == null || resultfromMap.isPass()) {
                return;
            }
        }
        if (checkResult.getMsgs().size() > 0 || resultfromMap.getMsgs().size() > 0) {
            initErrorSheet();

            // Top-level messages carry no entity key, so "" is passed. writeError then cannot find
            // their row through entityRow unless that map holds the empty key.
            for (CheckMsg message : checkResult.getMsgs()) {
                if (message.isPass()) {
                    writeSuccessMsg(message);
                    continue;
                }
                if (MsgType.Info.equals(message.getType())) {
                    writeInfoMsg(message);
                    continue;
                }
                writeErrorMsg(message, "");
            }
            // With no per-entity results there is nothing more to list, so the queued comments are
            // flushed here.
            if (result.getResultMap().isEmpty()) {
                writeCellComment();
                return;
            }
            // Each entity's key is passed on so writeError can find that entity's row on the main
            // or sub-table sheet.
            for (Entry<String, CheckResult> resultEntry : result.getResultMap().entrySet()) {
                checkResult = resultEntry.getValue();
                for (CheckMsg message : checkResult.getMsgs()) {
                    if (message.isPass()) {
                        writeSuccessMsg(message);
                        continue;
                    }
                    if (MsgType.Info.equals(message.getType())) {
                        writeInfoMsg(message);
                        continue;
                    }
                    writeErrorMsg(message, resultEntry.getKey());
                }
            }

            // Flushing only after every message is listed gives a cell hit by several messages a
            // single combined comment.
            writeCellComment();
        }
    }

    /**
     * Messages without locators are reported against the main table's code column; those with
     * locators get one error row per locator.
     */
    protected void writeErrorMsg(CheckMsg message, String keyCode) {
        if (message.getLocators().isEmpty()) {
            writeErrorToMainCode(message, keyCode, false, null);
        } else {
            addCellError(message, keyCode);
        }
    }

    /**
     * Builds a readable location text from either every locator of the message (when positioner is
     * null) or the given one. A locator lacking a table or column name is skipped, or yields ""
     * when it is the given one. Columns are grouped per table, sheet names come from the
     * table-sheet map (the table name is used when absent), and column names are replaced by their
     * cell codes when the mapping finds them.
     */
    protected String getTableColumnInfo(CheckMsg message, MsgLocator positioner) {
        Map<String, Set<String>> tableColumnSet = new HashMap<>();
        if (positioner == null) {
            for (MsgLocator locator : message.getLocators()) {
                String tableName = locator.getTableName();
                String columnName = locator.getColName();
                if (StringLib.isEmpty(tableName) || StringLib.isEmpty(columnName)) {
                    continue;
                }

                Set<String> columnSet = tableColumnSet.get(tableName);
                if (columnSet == null) {
                    columnSet = new HashSet<>();
                    tableColumnSet.put(tableName, columnSet);
                }
                columnSet.add(columnName);
            }
        } else {
            String tableName = positioner.getTableName();
            String columnName = positioner.getColName();

            if (StringLib.isEmpty(tableName)) {
                return "";
            }
            if (StringLib.isEmpty(columnName)) {
                return "";
            }

            Set<String> columnSet = tableColumnSet.get(tableName);
            if (columnSet == null) {
                columnSet = new HashSet<>();
                tableColumnSet.put(tableName, columnSet);
            }
            columnSet.add(columnName);
        }
        StringBuilder sb = new StringBuilder();
        boolean tableFirst = true;
        String sheetName = CawGlobal.getMess("import.sheetName");
        String columnName = CawGlobal.getMess("core.column");

        // Each table yields " <sheet label> : <sheet> , <column label> : c1,c2", and tables are
        // joined with ";". The HashMap and HashSet give no fixed order.
        for (Entry<String, Set<String>> entry : tableColumnSet.entrySet()) {
            if (tableFirst) {
                tableFirst = false;
            } else {
                sb.append(";");
            }
            String sName = null;
            SheetInfo si = result.getTableSheet().get(entry.getKey());
            if (si != null) {
                sName = si.getSheetName();
            } else {
                sName = entry.getKey();
            }

            sb.append(" ").append(sheetName).append(" : ").append(sName);

            sb.append(" , ").append(columnName).append(" : ");
            boolean first = true;
            for (String column : entry.getValue()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }
                String cName = column;
                if (si != null) {
                    CellInfo ci = si.getColMap().get(mapping.getMappingSheetCol(entry.getKey(), column));
                    if (ci != null) {
                        cName = ci.getCellCode();
                    }
                }

                sb.append(cName);
            }
        }

        return sb.toString();
    }

    protected void writeErrorToMainCode(CheckMsg message, String keyCode, boolean footerMessage, MsgLocator locator) {
        boolean isWarning = message.getType().equals(MsgType.Warning);
        MsgLocator positioner = new MsgLocator();
        // The message is pinned to the main table's code column, so its row is resolved through
        // the entity's key in writeError.
        String mainCode = EntityLib.getCodeField(module);
        positioner.setTableName(module.getMainTable());
        positioner.setColName(mainCode);

        String errorMessage = DataTranLib.getMsgInfo(message);
        // Only a caller passing true gets the location text appended; writeErrorMsg passes false.
        if (footerMessage) {
            errorMessage = errorMessage + "; " + getTableColumnInfo(message, locator);
        }
        writeError(positioner, isWarning, errorMessage, message, keyCode);
    }

    protected void addCellError(CheckMsg message, String keyCode) {
        boolean isWarning = message.getType().equals(MsgType.Warning);
        // Warnings are dropped here when the config ignores them.
        if (config.isIgnoreWarning() && isWarning) {
            return;
        }
        String errorMessage = DataTranLib.getMsgInfo(message);
        for (MsgLocator positioner : message.getLocators()) {
            writeError(positioner, isWarning, errorMessage, message, keyCode);
        }
    }

    /**
     * Fallback row for messages that cannot be placed on a sheet: only the description column is
     * filled, in the system-error style.
     */
    private void writrErrorRow(int rownum, String content) {
        Row row = errorSheet.createRow(rownum);
        createCell(row, DESC_COL, content, SYS_ERROR_STYLE);
    }

    /**
     * Resolves the target sheet, 1-based row and zero-based column, writes one error-sheet row
     * with a link to that cell, and queues the message for the cell's comment.
     */
    protected void writeError(MsgLocator positioner, boolean isWarning, String errorMessage, CheckMsg message, String keyCode) {
        String tableName = positioner.getTableName();
        String columnName = positioner.getColName();
        // Without a table and column there is no cell to point at, so only a text row
        // "key,message" is written.
        if (StringLib.isEmpty(tableName) || StringLib.isEmpty(columnName)) {
            writrErrorRow(errRowIndex++, keyCode + "," + DataTranLib.getMsgInfo(message));
            return;
        }
        SheetInfo tagetSI = result.getTableSheet().get(tableName);
        if (tagetSI == null) {
            // A non-main table that has no sheet of its own and no component type is looked up on
            // the main sheet as a dotted column: table addr, column city becomes main-sheet column
            // "addr.city".
            MdTable mdTable = module.getTable().get(tableName);
            if (mdTable != null && !module.getMainTable().equals(tableName) &&
                    StringLib.isEmpty(mdTable.getCpnType())) {
                // non-component table columns are located on the main table sheet
                tagetSI = result.getTableSheet().get(module.getMainTable());
                columnName = tableName + "." + columnName;
                tableName = module.getMainTable();
            }
            // If no sheet is found the message still appears as a text row, and the failure is
            // logged.
            if (tagetSI == null) {
                writrErrorRow(errRowIndex++, keyCode + "," + DataTranLib.getMsgInfo(message));
                String info = "Cannot find sheet using this tableName: " + tableName +
                        "  columnName: " + columnName;
                CawLog.error(info);
                return;
            }
        }

        // When the mapping has no cell for the column, colNum stays 0, which points at column A.
        CellInfo ci = tagetSI.getColMap().get(mapping.getMappingSheetCol(tableName, columnName));
        int colNum = 0;
        if (ci != null) {
            colNum = ci.getCellInd();
        }

        int rowNum = 0;
        int posRow = positioner.getRow();

        Map<String, Map<String, List<Integer>>> columnNum = result.getSubEntityRow();
        Map<String, Integer> entityRow = result.getEntityRow();
        // Main-table rows come from the entity's row index: entityRow 3 with dataStartRow 3 gives
        // sheet row 5.
        if (tableName.equals(module.getMainTable()) && entityRow.get(keyCode) != null) {
            rowNum = entityRow.get(keyCode) + config.getDataStartRow() - 1;
        } else if (columnNum != null &&
                columnNum.get(keyCode) != null &&
                columnNum.get(keyCode).get(tableName) != null &&
                (posRow <= columnNum.get(keyCode).get(tableName).size()) &&
                (posRow >= 0) &&
                (positioner.getRow() >= 1) &&
                columnNum.get(keyCode).get(tableName).get(positioner.getRow() - 1) != null) {
            // Sub-table locators are 1-based positions into the entity's list of rows: list [7,
            // 9], locator row 2, dataStartRow 3 gives 9 + 3 - 1 = 11. The bounds checks keep the
            // index inside the list.
            rowNum = columnNum.get(keyCode).get(tableName).get(positioner.getRow() - 1) + config.getDataStartRow() - 1;
        } else if (positioner.getRow() == 0) {
            // Row 0 means no row is known, so the link falls back to row 1.
            rowNum = 1;
        } else {
            // Otherwise the locator row counts from the first data row, so row 2 with dataStartRow
            // 3 gives 4.
            rowNum = positioner.getRow() + config.getDataStartRow() - 1;
        }

        Row row = errorSheet.createRow(errRowIndex++);
        createCell(row, SHEET_NAME_COL, tagetSI.getSheetName(), getCellStyle(isWarning));
        // A row number that is not positive is left blank on the error sheet.
        if (rowNum > 0) {
            createCell(row, ROWNUM_COL, String.valueOf(rowNum), getCellStyle(isWarning));
        }

        if (colNum >= 0) {
            createCell(row, COLNUM_COL, DataTranLib.getColumnAlias(colNum), getCellStyle(isWarning));
        }

        // addLink replaces this cell's style with LINK_STYLE, so the style passed here does not
        // show.
        Cell linkCell = createCell(row, LINK_COL, CawGlobal.getMess("import.link"), getCellStyle(isWarning));
        addLink(linkCell, tagetSI.getSheetName(), rowNum, colNum);

        createCell(row, DESC_COL, errorMessage, getCellStyle(isWarning));

        // The comment is only queued here; writeCellComment applies it once every message is
        // listed.
        addCellComment(tagetSI.getSheetName(), rowNum, colNum, message);
    }

    protected void addLink(Cell cell, String sheetName, int rowNum, int colNum) {
        cell.setCellStyle(LINK_STYLE);
        CreationHelper helper = cell.getSheet().getWorkbook().getCreationHelper();
        Hyperlink link = helper.createHyperlink(HyperlinkType.DOCUMENT);
        // Builds an internal target such as "'Orders'!C5". The quotes keep sheet names that
        // contain spaces valid.
        link.setAddress("'" + sheetName + "'!" + DataTranLib.getColumnAlias(colNum) + rowNum);
        cell.setHyperlink(link);
    }

    /**
     * Warnings use the violet font; every other type uses the dark-red error font.
     */
    private CellStyle getCellStyle(boolean isWarning) {
        if (isWarning) {
            return WARNING_STYLE;
        }
        return PLAIN_ERROR_STYLE;
    }

    protected void initErrorSheet() {
        if (errorSheet == null) {
            createErrorSheet();
        }
    }

    /**
     * Header row 0 uses the same column constants as the data rows; errRowIndex then points at row
     * 1.
     */
    protected void createErrorSheet() {
        errorSheet = SheetUtil.createSheet(workbook, CawGlobal.getMess("import.errorInfo"), "ErrorInfo");
        errRowIndex = 0;
        Row firstRow = errorSheet.createRow(errRowIndex++);
        firstRow.createCell(SHEET_NAME_COL).setCellValue(CawGlobal.getMess("import.sheetName"));
        firstRow.createCell(ROWNUM_COL).setCellValue(CawGlobal.getMess("import.rowNo"));
        firstRow.createCell(COLNUM_COL).setCellValue(CawGlobal.getMess("import.colNo"));
        firstRow.createCell(LINK_COL).setCellValue(CawGlobal.getMess("import.positioning"));
        firstRow.createCell(DESC_COL).setCellValue(CawGlobal.getMess("import.errorDescription"));
    }

    protected void findErrorSheet() {
        // Tries each name SheetUtil.getAllMess returns for the error-sheet key and stops at the
        // first existing sheet. If none exists, errorSheet is left as it was.
        Set<String> names = SheetUtil.getAllMess("import.errorInfo");
        for (String name : names) {
            errorSheet = workbook.getSheet(name);
            if (errorSheet != null) {
                errRowIndex = errorSheet.getLastRowNum() + 1;
                break;
            }
        }
    }

    /**
     * Splits each key back into sheet name, zero-based row and column, then writes the combined
     * comment for that cell.
     */
    protected void writeCellComment() {
        for (Entry<String, List<CheckMsg>> entry : getCellCommentMap().entrySet()) {
            String[] infos = entry.getKey().split(COLON);
            addCellComment(infos[0], Integer.parseInt(infos[1]), Integer.parseInt(infos[2]), entry.getValue());
        }
    }

    /**
     * Each message becomes "<description label>:<text>" followed by a blank line; an empty or null
     * list gives "".
     */
    protected String getComment(List<CheckMsg> checkMessages) {
        if (ListLib.isEmpty(checkMessages)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (CheckMsg message : checkMessages) {
            sb.append(CawGlobal.getMess("import.errorDescription")).append(COLON)
                    .append(DataTranLib.getMsgInfo(message))
                    .append("\n\n");
        }

        return sb.toString();
    }

    /**
     * Skips cells whose sheet or row does not exist and creates a missing cell. It adds the
     * comment text, then fills the cell yellow if any message is an Error and violet otherwise.
     */
    protected void addCellComment(String sheetName, int rowNum, int colNum, List<CheckMsg> checkMessages) {
        Sheet sheet = workbook.getSheet(sheetName);
        if (sheet == null) return;
        Row row = sheet.getRow(rowNum);
        if (row == null) return;
        Cell cell = row.getCell(colNum);
        // The fill styles carry no data format, so a date cell is first turned into formatted
        // text; otherwise the date would show as a raw number once the style is replaced.
        checkDateCell(cell);
        if (cell == null) {
            cell = row.createCell(colNum);
        }
        addCellComments(sheet, colNum, cell, getComment(checkMessages));

        CellStyle style = CELL_COMMENT_WARNING_STYLE;
        for (CheckMsg message : checkMessages) {
            if (message.getType().equals(MsgType.Error)) {
                style = CELL_COMMENT_ERROR_STYLE;
                break;
            }
        }
        cell.setCellStyle(style);
    }

    /**
     * Appends to an existing comment unless it already holds this text, which keeps repeated runs
     * from doubling it; otherwise it creates a new comment.
     */
    protected void addCellComments(Sheet sheet, int colNum, Cell cell, String commentContent) {
        try {
            CreationHelper ch = workbook.getCreationHelper();

            Comment comment = cell.getCellComment();
            if (comment != null) {
                RichTextString richText = comment.getString();
                String content = richText.getString();
                if (content == null) content = "";
                if (!content.contains(commentContent)) {
                    richText = ch.createRichTextString(content + "\n" + commentContent);
                    comment.setString(richText);
                }
                return;
            }

            // gets the drawing object.
            Drawing pat = sheet.createDrawingPatriarch();

            // The comment box starts at the cell and spans three columns and five rows.
            ClientAnchor cAnchor = ch.createClientAnchor();
            cAnchor.setCol1(colNum);
            cAnchor.setRow1(cell.getRowIndex());
            cAnchor.setCol2(colNum + 3);
            cAnchor.setRow2(cell.getRowIndex() + 5);

            //Creates the cell comment location.
            comment = pat.createCellComment(cAnchor);

            //Adds the comment text to the cell comment object.
            RichTextString richText = ch.createRichTextString(commentContent);
            comment.setString(richText);

            cell.setCellComment(comment);
        } catch (Exception e) {
            CawLog.logException(e);
            String errInfo = sheet.getSheetName() + " " + colNum + " " + cell.getRowIndex() + " \n" + commentContent;
            CawLog.error(errInfo);
        }
    }

    /**
     * Only numeric cells with a date format are rewritten, as text from
     * DateFormatLib.getDateFormat; a null cell is ignored.
     */
    protected void checkDateCell(Cell cell) {
        if (cell == null) return;
        if (cell.getCellType() == CellType.NUMERIC) {
            if (DateUtil.isCellDateFormatted(cell)) {
                Date date = cell.getDateCellValue();
                cell.setCellValue(DateFormatLib.getDateFormat(date));
            }
        }
    }

    protected void addCellComment(String sheetName, int rowNum, int colNum, CheckMsg message) {
        // writeError passes a 1-based row, so it is shifted to the zero-based index that
        // sheet.getRow uses later.
        String cellCommentMapKey = getCellCommentMapKey(sheetName, rowNum - 1, colNum);
        List<CheckMsg> list = cellCommentMap.get(cellCommentMapKey);
        if (list == null) {
            list = new ArrayList<>();
            cellCommentMap.put(cellCommentMapKey, list);
        }
        list.add(message);
    }

    private String getCellCommentMapKey(String sheetName, int row, int col) {
        return sheetName + COLON + String.valueOf(row) + COLON + String.valueOf(col);
    }

    /**
     * Hooks for passing and info messages; they write nothing here, and subclasses may override
     * them.
     */
    protected void writeSuccessMsg(CheckMsg msg) {
    }

    protected void writeInfoMsg(CheckMsg msg) {
    }

    /**
     * Undoes the marks on every data sheet except the system sheets. Cells filled yellow or violet
     * (the two comment styles) get a fresh style that keeps only their data format, and every data
     * cell loses its comment.
     */
    protected void clearCommentInfo() {
        int sheetCount = workbook.getNumberOfSheets();
        for (int i = 0; i < sheetCount; i++) {
            Sheet sheet = workbook.getSheetAt(i);
            if (isSysSheet(sheet.getSheetName())) continue;

            for (Row row : sheet) {
                // dataStartRow is 1-based: with 3, rows 0 and 1 (the header rows) are skipped.
                if (row.getRowNum() < config.getDataStartRow() - 1) continue;

                for (Cell cell : row) {
                    try {
                        if ((cell.getCellStyle().getFillForegroundColor() == IndexedColors.YELLOW.index ||
                                cell.getCellStyle().getFillForegroundColor() == IndexedColors.VIOLET.index)) {
                            short dataFormat = cell.getCellStyle().getDataFormat();
                            CellStyle style = workbook.createCellStyle();
                            // Format 0 is the general format, so it is copied only when the cell
                            // had a specific format such as a date.
                            if (dataFormat != 0) {
                                style.setDataFormat(dataFormat);
                            }
                            cell.setCellStyle(style);
                        }
                        cell.removeCellComment();
                    } catch (Exception e) {
                        // A failing cell is reported and skipped so that the remaining cells are
                        // still cleared.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The error sheet, under any of its names, and the DataSource sheet hold no import data.
     */
    protected boolean isSysSheet(String sheetName) {
        Set<String> names = SheetUtil.getAllMess("import.errorInfo");
        return names.contains(sheetName) || sheetName.equals("DataSource");
    }

    protected void updateImportResult() {
        // Needs at least one per-entity result; the main table's sheet is assumed to be in the
        // table-sheet map.
        if (result.getResultMap().isEmpty()) return;
        SheetInfo si = result.getTableSheet().get(module.getMainTable());
        Sheet mainSheet = si.getSheet();

        if (resultCol < 0) {
            // Row 0 holds field names and row 1 descriptions; the result column is marked by
            // "_import_result_" in row 0.
            Row fieldNameRow = mainSheet.getRow(0);
            Row descRow = mainSheet.getRow(1);
            for (int i = 0; i < fieldNameRow.getLastCellNum(); i++) {
                Object colValue = DataTranLib.getCellValue(fieldNameRow.getCell(i));
                if ("_import_result_".equals(String.valueOf(colValue))) {
                    resultCol = i;
                    break;
                }
            }
            if (resultCol == -1) {
                // getLastCellNum is one past the last used cell, so the new column is appended
                // right after the existing ones.
                resultCol = fieldNameRow.getLastCellNum();
                createImportResultHeader(mainSheet, fieldNameRow, descRow, resultCol);
            }
        }
        updateRowsResult(mainSheet, resultCol);

    }

    /**
     * Only the first entry of the result map is written. Its key gives the entity's row index, and
     * that entity's row is sheet row 1 + index.
     */
    protected void updateRowsResult(Sheet mainSheet, int resultCol) {
        int rowIndex = 0;
        String codeValue = null;
        for (Entry<String, CheckResult> entry : result.getResultMap().entrySet()) {
            codeValue = entry.getKey();
            break;
        }
        rowIndex = result.getEntityRow().get(codeValue);

        Row row = mainSheet.getRow(1 + rowIndex);
        if (row == null) return;

        CheckResult checkResult = result.getImportResult(codeValue);
        if (checkResult == null) {
            // A missing import result is shown as interrupted, with no style.
            createCell(row, resultCol, CawGlobal.getMess("import.interrupted"), null);
            return;
        }

        if (checkResult.isPass()) {
            String mess = null;
            // The save flag picks between the import wording and the check-only wording for both
            // success and failure.
            if (save) {
                mess = "core.importSuccess";
            } else {
                mess = "import.checkSuccess";
            }
            createCell(row, resultCol, CawGlobal.getMess(mess), IMPORT_SUCCESS_STYLE);
        } else {
            String mess = null;
            if (save) {
                mess = "core.importFailed";
            } else {
                mess = "import.checkFailed";
            }
            createCell(row, resultCol, CawGlobal.getMess(mess), IMPORT_FAIL_STYLE);
        }
    }

    /**
     * A null style leaves the cell's default style.
     */
    protected Cell createCell(Row row, int colIndex, String content, CellStyle cellStyle) {
        Cell cell = row.createCell(colIndex);
        cell.setCellValue(content);
        if (cellStyle != null) cell.setCellStyle(cellStyle);
        return cell;
    }

    protected void createImportResultHeader(Sheet mainSheet, Row fieldNameRow, Row descRow, int resultCol) {
        // The marker text in the field-name row lets later runs find this column again instead of
        // adding another.
        Cell fieldCell = DataTranLib.createDataCell(fieldNameRow, resultCol, "_import_result_",
                FieldDataType.String, null, null);
        Cell descCell = DataTranLib.createDataCell(descRow, resultCol, CawGlobal.getMess("import.result"),
                FieldDataType.String, null, null);

        CellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setAlignment(HorizontalAlignment.LEFT);
        Font font = workbook.createFont();
        font.setFontName("Calibri");
        font.setFontHeightInPoints((short) 10);
        cellStyle.setFont(font);
        fieldCell.setCellStyle(cellStyle);
        descCell.setCellStyle(cellStyle);

        // Width is in 1/256 of a character, so 4800 is about 18.75 characters.
        mainSheet.setColumnWidth(resultCol, 4800);
    }

    private void init(Workbook workbook, DataImportResult result, String moduleName, boolean save,
                      WorkbookMapping mapping, DataImportConfig config) {
        this.mapping = mapping;
        this.workbook = workbook;
        this.result = result;
        this.save = save;
        this.module = CawGlobal.getModule(moduleName);
        // A missing config is replaced by a default DataImportConfig, so later calls never see
        // null.
        if (config == null) {
            config = new DataImportConfig();
        }
        this.config = config;
    }

    /**
     * Each style is built only once per instance, from the workbook stored by init.
     */
    protected void initCellStyle() {
        initSysErrorStyle();
        initPlainErrorStyle();
        initWarnStyle();
        initCommentErrorStyle();
        initCommentWarningStyle();
        initLinkStyle();
        initImportFailStyle();
        initImportSuccesStyle();
    }

    /**
     * Looks the same as the plain error style but is a separate object, used only for the
     * text-only fallback rows.
     */
    protected void initSysErrorStyle() {
        if (SYS_ERROR_STYLE == null) {
            SYS_ERROR_STYLE = workbook.createCellStyle();
            SYS_ERROR_STYLE.setAlignment(HorizontalAlignment.LEFT);
            Font font = workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.DARK_RED.index);
            font.setFontHeightInPoints((short) 12);
            SYS_ERROR_STYLE.setFont(font);
        }
    }

    protected void initPlainErrorStyle() {
        if (PLAIN_ERROR_STYLE == null) {
            PLAIN_ERROR_STYLE = workbook.createCellStyle();
            PLAIN_ERROR_STYLE.setAlignment(HorizontalAlignment.LEFT);
            Font font = workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.DARK_RED.index);
            font.setFontHeightInPoints((short) 12);
            PLAIN_ERROR_STYLE.setFont(font);
        }
    }

    protected void initWarnStyle() {
        if (WARNING_STYLE == null) {
            WARNING_STYLE = workbook.createCellStyle();
            WARNING_STYLE.setAlignment(HorizontalAlignment.LEFT);
            Font font = workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.VIOLET.index);
            font.setFontHeightInPoints((short) 12);
            WARNING_STYLE.setFont(font);
        }
    }

    /**
     * clearCommentInfo finds marked cells by this yellow fill and the violet warning fill, so
     * changing either colour breaks that cleanup.
     */
    protected void initCommentErrorStyle() {
        if (CELL_COMMENT_ERROR_STYLE == null) {
            CELL_COMMENT_ERROR_STYLE = workbook.createCellStyle();
            CELL_COMMENT_ERROR_STYLE.setAlignment(HorizontalAlignment.LEFT);
            CELL_COMMENT_ERROR_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            CELL_COMMENT_ERROR_STYLE.setFillForegroundColor(IndexedColors.YELLOW.index);
        }
    }

    /**
     * Green fill for the result column when an entity passes.
     */
    protected void initImportSuccesStyle() {
        if (IMPORT_SUCCESS_STYLE == null) {
            IMPORT_SUCCESS_STYLE = workbook.createCellStyle();
            IMPORT_SUCCESS_STYLE.setAlignment(HorizontalAlignment.LEFT);
            IMPORT_SUCCESS_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            IMPORT_SUCCESS_STYLE.setFillForegroundColor(IndexedColors.GREEN.index);
        }
    }

    protected void initImportFailStyle() {
        if (IMPORT_FAIL_STYLE == null) {
            IMPORT_FAIL_STYLE = workbook.createCellStyle();
            IMPORT_FAIL_STYLE.setAlignment(HorizontalAlignment.LEFT);
            IMPORT_FAIL_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            IMPORT_FAIL_STYLE.setFillForegroundColor(IndexedColors.RED.index);
        }
    }

    protected void initCommentWarningStyle() {
        if (CELL_COMMENT_WARNING_STYLE == null) {
            CELL_COMMENT_WARNING_STYLE = workbook.createCellStyle();
            CELL_COMMENT_WARNING_STYLE.setAlignment(HorizontalAlignment.LEFT);
            CELL_COMMENT_WARNING_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            CELL_COMMENT_WARNING_STYLE.setFillForegroundColor(IndexedColors.VIOLET.index);
        }
    }

    /**
     * Blue underlined font for the hyperlink cells.
     */
    protected void initLinkStyle() {
        if (LINK_STYLE == null) {
            LINK_STYLE = workbook.createCellStyle();
            LINK_STYLE.setAlignment(HorizontalAlignment.LEFT);
            Font font = workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.BLUE.index);
            font.setFontHeightInPoints((short) 12);
            font.setUnderline(Font.U_SINGLE);
            LINK_STYLE.setFont(font);
        }
    }

    /**
     * Exposes the live queue of per-cell messages; replacing it through the setter changes what
     * writeCellComment writes.
     */
    public Map<String, List<CheckMsg>> getCellCommentMap() {
        return cellCommentMap;
    }

    public void setCellCommentMap(Map<String, List<CheckMsg>> cellCommentMap) {
        this.cellCommentMap = cellCommentMap;
    }
}
