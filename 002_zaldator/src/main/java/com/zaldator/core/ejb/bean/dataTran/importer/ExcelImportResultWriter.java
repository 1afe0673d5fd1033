/*
 * Writes the outcome of a data import back into the source workbook. The main sheet gets a result
 * column marking each entity row as imported or failed, and an error-info sheet lists every failed
 * check message with its sheet, row, column, a hyperlink to the cell and a description. The
 * offending cells are also highlighted and given comments. writeImportResult fixes the order: bind
 * the inputs, create the styles, mark the result column, then rebuild the error output. State left
 * by earlier runs is found and cleared first, and cell comments are collected in cellCommentMap
 * and only written to cells at the end.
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

public class ExcelImportResultWriter extends ImportResultWriterAdapter {
    /**
     * Column layout of each row in the error-info sheet, shared by the header row and every error
     * row.
     */
    protected static final int SHEET_NAME_COL = 0, ROWNUM_COL = 1, COLNUM_COL = 2, LINK_COL = 3, DESC_COL = 4;

    /**
     * Styles are created lazily per writer instance by the init*Style methods and reused for every
     * cell they format.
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
     * Separator inside cellCommentMap keys; Excel forbids ':' in sheet names, so splitting on it
     * yields exactly sheet, row and column.
     */
    protected static final String COLON = ":";
    private Workbook workbook;
    private DataImportResult result;
    private boolean save;
    private Module module;
    /**
     * Pending comments keyed "sheet:row:col" with a 0-based row index; messages for the same cell
     * accumulate in one list until writeCellComment writes them.
     */
    private Map<String, List<CheckMsg>> cellCommentMap = new HashMap<>();
    /**
     * Index of the next row to write in the error sheet; the header takes row 0, and every
     * writeError or writrErrorRow call consumes one row.
     */
    private int errRowIndex = 0;
    /**
     * Error-info sheet found in or added to the workbook; stays null when neither happens, which
     * removeErrorInfoSheet treats as nothing to remove.
     */
    private Sheet errorSheet;
    private WorkbookMapping mapping;
    private DataImportConfig config;

    /**
     * Entry point. init must run before initCellStyle because the styles are created from the
     * bound workbook, and the result column is written before the error output.
     */
    @Override
    public void writeImportResult(Workbook workbook, DataImportResult result, String moduleName, boolean save, WorkbookMapping mapping, DataImportConfig config) {
        init(workbook, result, moduleName, save, mapping, config);

        initCellStyle();

        // Does nothing unless saving and per-entity results exist.
        this.updateImportResult();

        this.writeInfoToWorkbook();
    }

    /**
     * Rebuilds the error output from scratch: finds an error sheet left by an earlier run, strips
     * old highlights and comments, then writes messages only when something failed and there is at
     * least one message; otherwise the stale error sheet is removed.
     */
    protected void writeInfoToWorkbook() {
        this.findErrorSheet();

        // Must run before any cell is highlighted here, because it resets every yellow or violet
        // fill, which includes the fills this run applies.
        this.clearCommentInfo();

        CheckResult checkResult = this.result.getCheckResult();
        // Merges all per-entity results so one pass/fail test covers them, alongside the global
        // check result.
        CheckResult resultfromMap = new CheckResult();

        for (Map.Entry<String, CheckResult> resultEntry : this.result.getResultMap().entrySet()) {
            resultfromMap.appendCheckResult(resultEntry.getValue());
        }

        if ((checkResult != null && !checkResult.isPass()) || (resultfromMap != null && !resultfromMap.isPass())) {
            // A failing result without any messages falls through to removeErrorInfoSheet, so no
            // empty error sheet is left behind.
            if ((checkResult != null && checkResult.getMsgs().size() > 0) || (resultfromMap != null && resultfromMap.getMsgs().size() > 0)) {
                this.initErrorSheet();

                // Global messages are written with an empty key code, so they cannot match a
                // per-entity row and fall back to the located row.
                List<CheckMsg> messages = checkResult != null ? checkResult.getMsgs() : new ArrayList<>();

                for (CheckMsg message : messages) {
                    if (message.isPass()) {
                        this.writeSuccessMsg(message);
                    } else {
                        this.writeErrorMsg(message, "");
                    }
                }

                // With no per-entity results the queued comments are flushed here and the
                // per-entity loop is skipped.
                if (this.result.getResultMap().isEmpty()) {
                    this.writeCellComment();

                    return;
                }

                // append errors of each entity
                for (Map.Entry<String, CheckResult> resultEntry : this.result.getResultMap().entrySet()) {
                    // Each entity's messages are written with the entity key, which writeError
                    // uses to find that entity's row in the sheet.
                    checkResult = resultEntry.getValue();

                    messages = checkResult.getMsgs();

                    for (CheckMsg message : messages) {
                        if (message.isPass()) {
                            this.writeSuccessMsg(message);
                        } else {
                            this.writeErrorMsg(message, resultEntry.getKey());

                        }
                    }
                }

                // Comments are flushed only after every message is queued, so all messages for one
                // cell end up in a single comment.
                this.writeCellComment();

                return;
            }
        }

        // Reached when everything passed, or when nothing failed had a message to show.
        this.removeErrorInfoSheet();
    }

    /**
     * Messages without locators cannot point at a cell, so they are reported against the main
     * table's code column instead.
     */
    protected void writeErrorMsg(CheckMsg message, String keyCode) {
        if (message.getLocators().isEmpty()) {
            writeErrorToMainCode(message, keyCode, false, null);
        } else {
            this.addCellError(message, keyCode);
        }
    }

    /**
     * Builds a readable location suffix such as " Sheet : Lines , Column : C" (labels come from
     * localized messages). With no positioner it groups every locator's columns by table, joining
     * tables with ";" and columns with ","; with a positioner it describes that one locator. Sheet
     * and column names fall back to the raw table and column names when no mapping is found.
     */
    protected String getTableColumnInfo(CheckMsg message, MsgLocator positioner) {
        Map<String, Set<String>> tableColumnSet = new HashMap<>();

        // Locators missing a table or column name are skipped, so a message whose locators all
        // lack them yields an empty string.
        if (positioner == null) {
            for (MsgLocator locator : message.getLocators()) {
                String tableName = locator.getTableName();
                String columnName = locator.getColName();
                if (StringLib.isEmpty(tableName) || StringLib.isEmpty(columnName))
                    continue;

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
            // A single positioner without both names produces no suffix at all.
            if (StringLib.isEmpty(tableName))
                return "";

            if (StringLib.isEmpty(columnName))
                return "";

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

        // Table order follows the HashMap, so with several tables the order of the parts is not
        // fixed.
        for (Map.Entry<String, Set<String>> entry : tableColumnSet.entrySet()) {
            if (tableFirst) {
                tableFirst = false;
            } else {
                sb.append(";");
            }

            String sName = null;
            SheetInfo si = result.getTableSheet().get(entry.getKey());
            if (si != null)
                sName = si.getSheetName();
            else
                sName = entry.getKey();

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
                    // The column name is translated through the workbook mapping to the sheet's
                    // own column before looking up its cell code.
                    CellInfo ci = si.getColMap().get(this.mapping.getMappingSheetCol(entry.getKey(), column));
                    if (ci != null)
                        cName = ci.getCellCode();
                }

                sb.append(cName);
            }
        }

        return sb.toString();
    }

    /**
     * Redirects a message to the main table's code column. When footerMessage is set, the sheet
     * and column the message really concerns are appended, because that sheet is not the one being
     * linked to.
     */
    protected void writeErrorToMainCode(CheckMsg message, String keyCode, boolean footerMessage, MsgLocator locator) {
        boolean isWarning = message.getType().equals(MsgType.Warning);

        // Built fresh with no row set, so writeError relies on the entity row lookup for the key
        // code to place it.
        MsgLocator positioner = new MsgLocator();
        String mainCode = EntityLib.getCodeField(this.module);
        positioner.setTableName(this.module.getMainTable());
        positioner.setColName(mainCode);

        String errorMessage = DataTranLib.getMsgInfo(message);
        if (footerMessage) {
            errorMessage += "; " + getTableColumnInfo(message, locator);
        }

        writeError(positioner, isWarning, errorMessage, message, keyCode);
    }

    /**
     * Writes one error row per locator, so a message with three locators yields three rows.
     * Warnings are dropped entirely when the config ignores them.
     */
    protected void addCellError(CheckMsg message, String keyCode) {
        boolean isWarning = message.getType().equals(MsgType.Warning);

        if (config.isIgnoreWarning() && isWarning) {
            return;
        }

        String errorMessage = DataTranLib.getMsgInfo(message);

        for (MsgLocator positioner : message.getLocators()) {
            MdTable mdTable = this.module.getTable().get(positioner.getTableName());
            // With removeOldFooter set to 2, locators on non-main tables that have a component
            // type are reported on the main code column with a location footer instead of at their
            // own cell.
            if (mdTable != null && config.getRemoveOldFooter() == 2 && !positioner.getTableName().equals(this.module.getMainTable())
                    && StringLib.isNotEmpty(mdTable.getCpnType())) {
                writeErrorToMainCode(message, keyCode, true, positioner);
            } else {
                writeError(positioner, isWarning, errorMessage, message, keyCode);
            }
        }
    }

    /**
     * Fallback row with only a description in system-error style, used when a message cannot be
     * placed on any sheet; it still consumes one error-sheet row.
     */
    private void writrErrorRow(int rownum, String content) {
        Row row = errorSheet.createRow(rownum);
        createCell(row, DESC_COL, content, SYS_ERROR_STYLE);
    }

    /**
     * Resolves a locator to a sheet, column and 1-based row, writes one error-sheet row with a
     * hyperlink to that cell, and queues the message as a comment on the same cell.
     */
    protected void writeError(MsgLocator positioner, boolean isWarning, String errorMessage, CheckMsg message,
                              String keyCode) {
        String tableName = positioner.getTableName();
        String columnName = positioner.getColName();
        // Without both names there is no cell to point at, so only the key code and message text
        // are written.
        if (StringLib.isEmpty(tableName) || StringLib.isEmpty(columnName)) {
            writrErrorRow(this.errRowIndex++, keyCode + "," + DataTranLib.getMsgInfo(message));

            return;
        }

        SheetInfo tagetSI = result.getTableSheet().get(tableName);
        if (tagetSI == null) {
            MdTable mdTable = this.module.getTable().get(tableName);
            // A non-main table without its own sheet and without a component type is looked up on
            // the main sheet under the column name "table.column".
            if (mdTable != null && !this.module.getMainTable().equals(tableName)
                    && StringLib.isEmpty(mdTable.getCpnType())) {
                tagetSI = result.getTableSheet().get(this.module.getMainTable());
                columnName = tableName + "." + columnName;
                tableName = this.module.getMainTable();
            }

            // Still no sheet: a description-only row is written and the missing mapping is logged.
            if (tagetSI == null) {
                writrErrorRow(this.errRowIndex++, keyCode + "," + DataTranLib.getMsgInfo(message));

                String info = "Cannot find sheet using this tableName: " + tableName + "  columnName: " + columnName;

                CawLog.error(info);

                return;
            }
        }

        // An unmapped column falls back to column 0, the first column.
        int colNum = 0;
        CellInfo ci = tagetSI.getColMap().get(this.mapping.getMappingSheetCol(tableName, columnName));
        if (ci != null) {
            colNum = ci.getCellInd();
        }

        // rowNum becomes a 1-based Excel row number; the +2 accounts for the header rows and the
        // 0-to-1 shift.
        int rowNum = 0;
        int posRow = positioner.getRow();

        Map<String/*entityCode*/, Map<String/*tableName*/, List<Integer>>/*list of row no. for each row*/> columnNum = result.getSubEntityRow();
        Map<String/*entityCode*/, Integer/*rowNum of entity*/> entityRow = result.getEntityRow();

        // The main table uses the entity's recorded row. A sub-table uses the entity's row list
        // for that table when the locator's row is 1..size; for example posRow 3 with rows [10,
        // 11, 12] gives 12 + 2 = 14. Anything else uses the locator row plus 2.
        if (tableName.equals(this.module.getMainTable()) && entityRow.get(keyCode) != null) {
            rowNum = entityRow.get(keyCode) + 2;
        } else if ((columnNum != null) && (columnNum.get(keyCode) != null) && (columnNum.get(keyCode).get(tableName) != null)
                && (posRow <= columnNum.get(keyCode).get(tableName).size()) && (posRow >= 0)
                && (positioner.getRow() >= 1)
                && (columnNum.get(keyCode).get(tableName).get(positioner.getRow() - 1) != null)) {
            rowNum = columnNum.get(keyCode).get(tableName).get(positioner.getRow() - 1) + 2;
        } else {
            rowNum = positioner.getRow() + 2;
        }

        // The row index is taken and then incremented, so each call appends directly below the
        // previous one.
        Row row = errorSheet.createRow(this.errRowIndex++);
        createCell(row, SHEET_NAME_COL, tagetSI.getSheetName(), getCellStyle(isWarning));
        // The row and column cells are left empty when the computed values are out of range.
        if (rowNum > 0) {
            createCell(row, ROWNUM_COL, String.valueOf(rowNum), getCellStyle(isWarning));
        }
        if (colNum >= 0) {
            createCell(row, COLNUM_COL, DataTranLib.getColumnAlias(colNum), getCellStyle(isWarning));
        }
        Cell linkCell = createCell(row, LINK_COL, CawGlobal.getMess("import.link"), getCellStyle(isWarning));
        // addLink replaces the style createCell just set with the link style.
        addLink(linkCell, tagetSI.getSheetName(), rowNum, colNum);
        createCell(row, DESC_COL, errorMessage, getCellStyle(isWarning));

        // The queued key subtracts 1 from rowNum, so the comment lands on the same cell the link
        // points to; for example rowNum 14 and column 2 give key "Sheet:13:2".
        addCellComment(tagetSI.getSheetName(), rowNum, colNum, message);
    }

    /**
     * Turns the cell into an in-workbook hyperlink. rowNum must be 1-based because it is used
     * directly in an A1-style address.
     */
    protected void addLink(Cell cell, String sheetName, int rowNum, int colNum) {
        cell.setCellStyle(LINK_STYLE);
        CreationHelper helper = cell.getSheet().getWorkbook().getCreationHelper();
        Hyperlink link = helper.createHyperlink(HyperlinkType.DOCUMENT);
        // Produces an address like 'Lines'!C14; the quotes keep sheet names with spaces valid.
        link.setAddress("'" + sheetName + "'" + "!" + DataTranLib.getColumnAlias(colNum) + rowNum);
        cell.setHyperlink(link);
    }

    /**
     * Warnings get violet text, errors dark red.
     */
    private CellStyle getCellStyle(boolean isWarning) {
        if (isWarning) {
            return WARNING_STYLE;
        }
        return PLAIN_ERROR_STYLE;
    }

    /**
     * Only removes the error sheet when it is still part of this workbook.
     */
    protected void removeErrorInfoSheet() {
        if (this.errorSheet == null) {
            return;
        }

        int index = this.workbook.getSheetIndex(this.errorSheet);
        if (index == -1) {
            return;
        }

        this.workbook.removeSheetAt(index);
    }

    /**
     * Reuses an error sheet from an earlier run instead of adding a second one.
     */
    protected void initErrorSheet() {
        if (this.errorSheet != null) {
            this.clearErrorSheet();
        } else {
            this.createErrorSheet();
        }
    }

    /**
     * Blanks every cell after the first iterated row, which is the header, rather than deleting
     * rows, so old rows below the new output stay present but empty.
     */
    protected void clearErrorSheet() {
        boolean isFirst = true;

        for (Row row : this.errorSheet) {
            if (isFirst) {
                isFirst = false;
                continue;
            }
            for (Cell cell : row) {
                cell.setCellValue("");
            }
        }

        // The next error row goes directly below the header.
        this.errRowIndex = 1;
    }

    /**
     * Passes the localized title and "ErrorInfo" to SheetUtil, then writes the localized header
     * row and sets errRowIndex to 1.
     */
    protected void createErrorSheet() {
        this.errorSheet = SheetUtil.createSheet(this.workbook, CawGlobal.getMess("import.errorInfo"), "ErrorInfo");

        this.errRowIndex = 0;

        Row firstRow = this.errorSheet.createRow(this.errRowIndex++);
        firstRow.createCell(SHEET_NAME_COL).setCellValue(CawGlobal.getMess("import.sheetName"));
        firstRow.createCell(ROWNUM_COL).setCellValue(CawGlobal.getMess("import.rowNo"));
        firstRow.createCell(COLNUM_COL).setCellValue(CawGlobal.getMess("import.colNo"));
        firstRow.createCell(LINK_COL).setCellValue(CawGlobal.getMess("import.positioning"));
        firstRow.createCell(DESC_COL).setCellValue(CawGlobal.getMess("import.errorDescription"));

    }

    /**
     * Tries each name returned for "import.errorInfo"; because every iteration assigns the field,
     * it ends null when no sheet matches.
     */
    protected void findErrorSheet() {
        Set<String> names = SheetUtil.getAllMess("import.errorInfo");
        for (String name : names) {
            this.errorSheet = this.workbook.getSheet(name);
            if (this.errorSheet != null) {
                break;
            }
        }
    }

    /**
     * Flushes the queued comments, one comment per distinct cell key.
     */
    protected void writeCellComment() {
        for (Map.Entry<String, List<CheckMsg>> entry : this.getCellCommentMap().entrySet()) {
            // Splits the "sheet:row:col" key built by getCellCommentMapKey back into its three
            // parts.
            String[] infos = entry.getKey().split(":");
            this.addCellComment(infos[0], Integer.parseInt(infos[1]), Integer.parseInt(infos[2]), entry.getValue());
        }
    }

    /**
     * Joins the messages, each prefixed with the localized error-description label and followed by
     * a blank line; null or empty input gives an empty string.
     */
    protected String getComment(List<CheckMsg> checkMessages) {
        if (ListLib.isEmpty(checkMessages)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (CheckMsg message : checkMessages) {
            sb.append(CawGlobal.getMess("import.errorDescription")).append(":").append(DataTranLib.getMsgInfo(message)).append("\n\n");
        }

        return sb.toString();
    }

    /**
     * Writes the combined comment and highlight for one cell. rowNum is a 0-based POI index here.
     * A missing sheet or row is skipped silently, while a missing cell is created.
     */
    protected void addCellComment(String sheetName, int rowNum, int colNum, List<CheckMsg> checkMessages) {
        Sheet sheet = this.workbook.getSheet(sheetName);
        if (sheet == null) {
            return;
        }

        Row row = sheet.getRow(rowNum);
        if (row == null) {
            return;
        }

        Cell cell = row.getCell(colNum);
        // A date cell is turned into formatted text first, because the highlight style set below
        // carries no date format and the date would otherwise show as a serial number.
        this.checkDateCell(cell);

        if (cell == null) {
            cell = row.createCell(colNum);
        }

        this.addCellComments(sheet, colNum, cell, this.getComment(checkMessages));

        // The fill is yellow when any message is an Error and violet when all are warnings; for
        // example [Warning, Error] gives yellow.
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
     * Adds text to the cell's comment, creating the comment when absent. Any failure is logged
     * with the sheet, column and row and does not stop the import report.
     */
    protected void addCellComments(Sheet sheet, int colNum, Cell cell, String commentContent) {
        try {
            CreationHelper ch = this.workbook.getCreationHelper();
            Comment comment = cell.getCellComment();
            if (comment != null) {
                RichTextString richText = comment.getString();
                String content = richText.getString();
                if (content == null) {
                    content = "";
                }

                // Text already present is not appended again, so repeated writes to the same cell
                // do not duplicate it.
                if (!content.contains(commentContent)) {
                    richText = ch.createRichTextString(content + "\n" + commentContent);
                    comment.setString(richText);
                }

            } else {
                Drawing<?> pat = sheet.createDrawingPatriarch();
                ClientAnchor cAnchor = ch.createClientAnchor();

                // The comment box is anchored 2 columns right and 2 rows below the cell, 3 columns
                // wide and 6 rows tall.
                cAnchor.setCol1(colNum + 2);
                cAnchor.setRow1(cell.getRowIndex() + 2);
                cAnchor.setCol2(colNum + 5);
                cAnchor.setRow2(cell.getRowIndex() + 8);

                comment = pat.createCellComment(cAnchor);
                RichTextString richText = ch.createRichTextString(commentContent);

                comment.setString(richText);
                cell.setCellComment(comment);
            }
        } catch (Exception e) {
            CawLog.logException(e);

            String errInfo = sheet.getSheetName() + " " + colNum + " " + cell.getRowIndex() + " " + "\n" + commentContent;

            CawLog.error(errInfo);
        }
    }

    /**
     * Null-safe, and only affects numeric cells with a date format.
     */
    protected void checkDateCell(Cell cell) {
        if (cell == null) return;

        if (cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
            Date date = cell.getDateCellValue();
            cell.setCellValue(DateFormatLib.getDateFormat(date));
        }
    }

    /**
     * Queues a message for the cell instead of writing it, converting the 1-based rowNum to a
     * 0-based row index in the key. Duplicate messages for one cell are all kept.
     */
    protected void addCellComment(String sheetName, int rowNum, int colNum, CheckMsg message) {
        String cellCommentMapKey = getCellCommentMapKey(sheetName, rowNum - 1, colNum);
        List<CheckMsg> list = this.cellCommentMap.get(cellCommentMapKey);
        if (list == null) {
            list = new ArrayList<>();
            this.cellCommentMap.put(cellCommentMapKey, list);
        }
        list.add(message);
    }

    private String getCellCommentMapKey(String sheetName, int row, int col) {
        return sheetName + COLON + String.valueOf(row) + COLON + String.valueOf(col);
    }

    /**
     * Hook for passing messages; does nothing here.
     */
    protected void writeSuccessMsg(CheckMsg msg) {

    }

    /**
     * Hook for informational messages; does nothing here.
     */
    protected void writeInfoMsg(CheckMsg msg) {

    }

    /**
     * Strips highlights and comments left by an earlier run from the data rows of every non-system
     * sheet, so a fresh result is not mixed with old marks.
     */
    protected void clearCommentInfo() {
        int sheetCount = this.workbook.getNumberOfSheets();

        for (int i = 0; i < sheetCount; i++) {
            Sheet sheet = this.workbook.getSheetAt(i);

            if (this.isSysSheet(sheet.getSheetName())) continue;

            for (Row row : sheet) {
                // Rows 0 and 1 are header rows and are left untouched.
                if (row.getRowNum() < 2) {
                    continue;
                }

                for (Cell cell : row) {
                    try {
                        // Yellow and violet fills are the colours this class uses for cell
                        // highlights. Such cells get a new default style that keeps only their
                        // data format, so any other formatting on them is dropped.
                        if (cell.getCellStyle().getFillForegroundColor() == IndexedColors.YELLOW.index
                                || cell.getCellStyle().getFillForegroundColor() == IndexedColors.VIOLET.index) {
                            short dataFormat = cell.getCellStyle().getDataFormat();

                            CellStyle style = workbook.createCellStyle();
                            if (dataFormat != 0) {
                                style.setDataFormat(dataFormat);
                            }

                            cell.setCellStyle(style);
                        }

                        // Comments are removed from every data cell whether or not it was
                        // highlighted, and one failing cell does not stop the rest.
                        cell.removeCellComment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * System sheets are the error-info sheet under any of its names and the sheet named
     * "DataSource".
     */
    protected boolean isSysSheet(String sheetName) {
        Set<String> names = SheetUtil.getAllMess("import.errorInfo");
        return names.contains(sheetName) || sheetName.equals("DataSource");
    }

    /**
     * Marks each main-sheet entity row with its import outcome in the column whose row-0 header is
     * "_import_result_", appending that column when absent. It expects the main table to have a
     * sheet with header rows 0 and 1.
     */
    protected void updateImportResult() {
        if (!this.save) {
            return;
        }

        if (this.result.getResultMap().isEmpty()) {
            return;
        }

        SheetInfo mainSI = this.result.getTableSheet().get(this.module.getMainTable());

        Sheet mainSheet = mainSI.getSheet();

        Row fieldNameRow = mainSheet.getRow(0);

        Row descRow = mainSheet.getRow(1);

        int resultCol = -1;
        // Scans the field-name row for an existing result column, so repeated imports reuse it.
        for (int i = 0; i < fieldNameRow.getLastCellNum(); i++) {
            Object colValue = DataTranLib.getCellValue(fieldNameRow.getCell(i));

            if ("_import_result_".equals(String.valueOf(colValue))) {
                resultCol = i;

                break;
            }
        }

        // getLastCellNum is one past the last cell, so with cells in columns 0..4 the new column
        // is index 5.
        if (resultCol == -1) {
            resultCol = fieldNameRow.getLastCellNum();

            this.createImportResultHeader(mainSheet, fieldNameRow, descRow, resultCol);
        }

        updateRowsResult(mainSI, mainSheet, resultCol);
    }

    /**
     * Reads each data row's code, looks up that entity's result and writes a success or failure
     * cell. Only the first row per code is marked, so continuation rows sharing a code stay empty.
     */
    protected void updateRowsResult(SheetInfo mainSI, Sheet mainSheet, int resultCol) {
        Set<String> codeSet = new HashSet<>();

        for (int i = 2; i < mainSheet.getLastRowNum() + 1; i++) {
            Row row = mainSheet.getRow(i);
            if (row == null) continue;

            // The code column comes from the mapping and falls back to column 0 when the code
            // field has no mapped column.
            String codeFieldName = EntityLib.getGenCodeField(this.module);
            CellInfo ci = mainSI.getColMap().get(this.mapping.getMappingSheetCol(this.module.getMainTable(), codeFieldName));
            int codeIndex = 0;
            if (ci != null) {
                codeIndex = ci.getCellInd();
            }
            String codeValue = String.valueOf(DataTranLib.getCellValue(row.getCell(codeIndex)));

            CheckResult checkResult = this.result.getImportResult(codeValue);

            // Codes with no recorded result are left unmarked.
            if (checkResult != null && !codeSet.contains(codeValue)) {
                codeSet.add(codeValue);

                if (checkResult.isPass()) {
                    createCell(row, resultCol, CawGlobal.getMess("core.importSuccess"), IMPORT_SUCCESS_STYLE);
                } else {
                    createCell(row, resultCol, CawGlobal.getMess("core.importFailed"), IMPORT_FAIL_STYLE);
                }
            }
        }
    }

    /**
     * Writes a text value and style into the cell at colIndex and returns it so callers can add a
     * link.
     */
    protected Cell createCell(Row row, int colIndex, String content, CellStyle cellStyle) {
        Cell cell = row.createCell(colIndex);
        cell.setCellValue(content);
        cell.setCellStyle(cellStyle);
        return cell;
    }

    /**
     * Adds the machine-readable header in row 0 and the localized title in row 1, both
     * left-aligned in 10-point Calibri.
     */
    protected void createImportResultHeader(Sheet mainSheet, Row fieldNameRow, Row descRow, int resultCol) {
        Cell fieldCell = DataTranLib.createDataCell(fieldNameRow, resultCol, "_import_result_", FieldDataType.String, null, null);
        Cell descCell = DataTranLib.createDataCell(descRow, resultCol, CawGlobal.getMess("import.result"), FieldDataType.String, null, null);

        CellStyle cellStyle = this.workbook.createCellStyle();
        cellStyle.setAlignment(HorizontalAlignment.LEFT);

        Font font = this.workbook.createFont();
        font.setFontName("Calibri");
        font.setFontHeightInPoints((short) 10);

        cellStyle.setFont(font);
        fieldCell.setCellStyle(cellStyle);
        descCell.setCellStyle(cellStyle);

        // Width units are 1/256 of a character, so 160 * 30 = 4800 is about 18.75 characters.
        mainSheet.setColumnWidth(resultCol, 160 * 30);
    }

    /**
     * A null config is replaced with a default DataImportConfig, so later config checks need no
     * null test.
     */
    private void init(Workbook workbook, DataImportResult result, String moduleName, boolean save, WorkbookMapping mapping, DataImportConfig config) {
        this.mapping = mapping;
        this.workbook = workbook;
        this.result = result;
        this.save = save;
        this.module = CawGlobal.getModule(moduleName);

        if (config == null) {
            config = new DataImportConfig();
        }

        this.config = config;
    }

    /**
     * Each style is created only once per writer instance.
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
     * Same font and alignment as the plain error style, used for description-only fallback rows.
     */
    protected void initSysErrorStyle() {
        if (this.SYS_ERROR_STYLE == null) {
            this.SYS_ERROR_STYLE = this.workbook.createCellStyle();
            this.SYS_ERROR_STYLE.setAlignment(HorizontalAlignment.LEFT);

            Font font = this.workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.DARK_RED.index);
            font.setFontHeightInPoints((short) 12);
            this.SYS_ERROR_STYLE.setFont(font);
        }
    }

    protected void initPlainErrorStyle() {
        if (this.PLAIN_ERROR_STYLE == null) {
            this.PLAIN_ERROR_STYLE = this.workbook.createCellStyle();
            this.PLAIN_ERROR_STYLE.setAlignment(HorizontalAlignment.LEFT);

            Font font = this.workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.DARK_RED.index);
            font.setFontHeightInPoints((short) 12);
            this.PLAIN_ERROR_STYLE.setFont(font);
        }
    }

    /**
     * Violet text used for error-sheet rows of warning messages.
     */
    protected void initWarnStyle() {
        if (this.WARNING_STYLE == null) {
            this.WARNING_STYLE = this.workbook.createCellStyle();
            this.WARNING_STYLE.setAlignment(HorizontalAlignment.LEFT);

            Font font = this.workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.VIOLET.index);
            font.setFontHeightInPoints((short) 12);
            this.WARNING_STYLE.setFont(font);
        }
    }

    /**
     * Yellow fill used for cells with at least one error; clearCommentInfo uses this colour to
     * recognise highlights from earlier runs.
     */
    protected void initCommentErrorStyle() {
        if (this.CELL_COMMENT_ERROR_STYLE == null) {
            this.CELL_COMMENT_ERROR_STYLE = workbook.createCellStyle();
            this.CELL_COMMENT_ERROR_STYLE.setAlignment(HorizontalAlignment.LEFT);
            this.CELL_COMMENT_ERROR_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            this.CELL_COMMENT_ERROR_STYLE.setFillForegroundColor(IndexedColors.YELLOW.index);
        }
    }

    /**
     * Green fill for the "imported" marker in the result column.
     */
    protected void initImportSuccesStyle() {
        if (this.IMPORT_SUCCESS_STYLE == null) {
            this.IMPORT_SUCCESS_STYLE = workbook.createCellStyle();
            this.IMPORT_SUCCESS_STYLE.setAlignment(HorizontalAlignment.LEFT);
            this.IMPORT_SUCCESS_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            this.IMPORT_SUCCESS_STYLE.setFillForegroundColor(IndexedColors.GREEN.index);
        }
    }

    protected void initImportFailStyle() {
        if (this.IMPORT_FAIL_STYLE == null) {
            this.IMPORT_FAIL_STYLE = workbook.createCellStyle();
            this.IMPORT_FAIL_STYLE.setAlignment(HorizontalAlignment.LEFT);
            this.IMPORT_FAIL_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            this.IMPORT_FAIL_STYLE.setFillForegroundColor(IndexedColors.RED.index);
        }
    }

    /**
     * Violet fill used for cells whose messages are all warnings; also recognised and reset by
     * clearCommentInfo.
     */
    protected void initCommentWarningStyle() {
        if (this.CELL_COMMENT_WARNING_STYLE == null) {
            this.CELL_COMMENT_WARNING_STYLE = workbook.createCellStyle();
            this.CELL_COMMENT_WARNING_STYLE.setAlignment(HorizontalAlignment.LEFT);
            this.CELL_COMMENT_WARNING_STYLE.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            this.CELL_COMMENT_WARNING_STYLE.setFillForegroundColor(IndexedColors.VIOLET.index);
        }
    }

    /**
     * Blue underlined text for the hyperlink cell of each error row.
     */
    protected void initLinkStyle() {
        if (this.LINK_STYLE == null) {
            this.LINK_STYLE = this.workbook.createCellStyle();
            this.LINK_STYLE.setAlignment(HorizontalAlignment.LEFT);

            Font font = this.workbook.createFont();
            font.setFontName("Calibri");
            font.setColor(IndexedColors.BLUE.index);
            font.setFontHeightInPoints((short) 12);
            font.setUnderline((byte) 1);
            this.LINK_STYLE.setFont(font);
        }
    }

    /**
     * writeCellComment reads the map through this getter, so it writes whatever map is current.
     */
    public Map<String, List<CheckMsg>> getCellCommentMap() {
        return cellCommentMap;
    }

    /**
     * Replacing the map drops every comment queued so far unless the new map contains them.
     */
    public void setCellCommentMap(Map<String, List<CheckMsg>> cellCommentMap) {
        this.cellCommentMap = cellCommentMap;
    }
}
