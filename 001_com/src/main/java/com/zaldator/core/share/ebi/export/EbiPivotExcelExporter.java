package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.ebi.EbiCalcType;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiPivotGroup;
import com.zaldator.core.share.ebi.EbiPivotSetting;
import com.zaldator.core.share.ebi.EbiStatistic;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.RegionUtil;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * Holds the per-export state: initPivotVariable and genPivotColModel fill the group lists, trees
 * and column model, and the header and data passes then read them and move the shared row and
 * column cursors.
 */
public class EbiPivotExcelExporter extends EbiExcelExporter {

    private static final long serialVersionUID = 4691623688595844265L;

    private EbiPivotSetting pivotSetting;
    private EbiPivotTableData pivotTableData;

    /**
     * Maps a calculation type name such as SUM or AVG to its message text; header labels are the
     * statistic's field label, an underscore and this text, and a type absent from the map yields
     * the text null.
     */
    private final Map<String, String> formulaMessMap = new HashMap<>();

    /**
     * Column model index to column-tree key. Row-group columns map to their own index as a
     * placeholder; data columns map to a leaf node key, a parent key for subtotals, or the column
     * root key for the grand total, repeated once per statistic.
     */
    private final Map<Integer, Integer> colKeys = new HashMap<>();
    /**
     * Column model indexes that were added as subtotal or grand-total keys.
     */
    private final List<Integer> totalCol = new ArrayList<>();
    /**
     * Next free column model index; after genPivotColModel it equals the total number of columns,
     * row-group columns included.
     */
    private int colIndex = 0;

    /**
     * Sheet column where the next row-header or data cell goes in the row being written; reset to
     * 0 by newPivotRow.
     */
    private int totalColIndex = 0;
    /**
     * In header rows the next column to fill; in data rows the count of data cells written so far,
     * which plus the row-group count indexes colKeys.
     */
    private int curColIndex = 0;
    /**
     * Current sheet row; the header pass creates rows at it and then advances, while the data pass
     * pre-increments it before each createRow.
     */
    private int curRowIndex = 0;

    /**
     * Innermost row group name; leaf rows and row spans are taken at this level. Stays null with
     * no row groups.
     */
    private String lastRowGroupName;
    /**
     * Innermost column group name, used the same way for leaf columns and column spans.
     */
    private String lastColGroupName;

    private List<EbiPivotGroup> rowGroups;
    private List<EbiPivotGroup> colGroups;
    private List<EbiStatistic> calcGroups;

    private CellTreeNode rowTreeRoot;
    private CellTreeNode colTreeRoot;

    /**
     * Pending vertical merges keyed by parent row node key, each holding colIndex, startRow and an
     * endRow one past the block; only the first leaf row under a parent records it.
     */
    private final Map<Integer, Map<String, Integer>> mergeCols = new HashMap<>();
    /**
     * Sheet row to the deepest row-header column merged over that row, read by genRowTotal to
     * place subtotal labels.
     */
    private final Map<Integer, Integer> rowMergeColIndex = new HashMap<>();

    /**
     * One numeric style per statistic, in calcGroups order, because addCol picks styles by value
     * position.
     */
    private List<CellStyle> dataCellStyles = new ArrayList<>();
    /**
     * Shaded copies of dataCellStyles, built on first use by getTotalDataStyles.
     */
    private List<CellStyle> totalDataStyles = null;

    /**
     * Configured width per column model index, applied in addPivotCell scaled by 37.
     */
    public Map<Integer, Integer> columnWidth = new HashMap<>();

    public EbiPivotExcelExporter(EbiExportContext context, EbiPivotSetting pivotSetting, EbiPivotTableData pivotData) {
        super(context);
        this.pivotSetting = pivotSetting;
        this.pivotTableData = pivotData;
    }

    @Override
    public Workbook export(Workbook wb, String title) {
        // With no pivot data or an unsuccessful result nothing is written and null is returned.
        if(pivotTableData != null && pivotTableData.isSucceed()) {
            // init pivot variable
            initPivotVariable();
            // generate col model
            genPivotColModel();

            // A null workbook is replaced by a new one, so callers must use the returned workbook
            // rather than the argument.
            if(wb == null) {
                wb = ExcelLib.newWorkbook();
            }
            Sheet sheet = null;
            // A null title leaves the sheet name to POI's default.
            if(title == null) {
                sheet = wb.createSheet();
            } else {
                sheet = wb.createSheet(title);
            }

            // record row group num
            int rowSize = rowGroups.size();

            // export pivot header
            this.exportPivotHeader(wb, sheet, rowSize);
            // export pivot data
            this.exprotPivotData(wb, sheet, rowSize);

            return wb;
        } else {
            return null;
        }
    }

    /**
     * Writes the header rows: one per column group, each holding that group's node labels spread
     * over the columns their leaves and subtotals take, with Subtotal and Total labels, plus a
     * statistic-label row when there are several statistics. Which row receives the row-group
     * labels depends on the group and statistic counts.
     */
    private Workbook exportPivotHeader(Workbook wb, Sheet sheet, int rowSize) {
        int colSize = colGroups.size();
        int calcSize = calcGroups.size();
        List<CellTreeNode> nodeList = null;
        CellStyle colGroupStyle = this.getColGroupStyle(wb);
        CellStyle rowGroupStyle = this.getRowGroupStyle(wb);

        int maxColIndex = 0;
        // With no column groups and one statistic, a single row holds the row-group labels and
        // then the statistic label after them.
        if( (colSize == 0) && (calcSize == 1) ) {
            Row row = sheet.createRow(curRowIndex);
            newPivotRow();

            for (EbiPivotGroup biGroup : rowGroups) {
                addPivotCell(curColIndex, rowGroupStyle, row, biGroup.getFieldLabel(), sheet);
                curColIndex++;
            }

            String label = "";
            label += calcGroups.get(0).getFieldLabel();
            label += "_" + formulaMessMap.get(calcGroups.get(0).getCalcType().toString());
            addPivotCell(curColIndex, colGroupStyle, row, label, sheet);

            curRowIndex++;
        }
        for(int i=0; i < colSize; i++) {
            Row row = sheet.createRow(curRowIndex);
            newPivotRow();

            // The left area of width rowSize is handled only when there are row groups, or when
            // one statistic meets exactly one column group.
            if(rowSize > 0 || ((calcSize == 1) && (colSize <= 1))) {
                // With one statistic its label goes at column 0 of the first header row.
                if(calcSize == 1 && i == 0) {
                    String label = "";
                    label += calcGroups.get(0).getFieldLabel();
                    label += "_" + formulaMessMap.get(calcGroups.get(0).getCalcType().toString());
                    addPivotCell(curColIndex, colGroupStyle, row, label, sheet);
                }

                // With one statistic and several column groups, the row-group labels go on the
                // last column-group row, under the area left free above.
                if (calcSize == 1 && colGroups.size() > 1 && i == colGroups.size()-1) {
                    // 行標題
                    for (EbiPivotGroup biGroup : rowGroups) {
                        addPivotCell(curColIndex, rowGroupStyle, row, biGroup.getFieldLabel(), sheet);
                        curColIndex++;
                    }
                } else if(rowSize > 1) {
                    try {
                        sheet.addMergedRegion(getBorderMerginRegion(curRowIndex, curRowIndex, 0, rowSize-1, sheet));
                    } catch (Exception e) {
                        CawLog.error(e.getMessage());
                    }
                    curColIndex += rowSize;
                } else {
                    curColIndex += rowSize;
                }
            }

            // With exactly one column group and one statistic, an extra row is opened for the
            // row-group labels, and this group's node labels and the Total label are written on
            // that new row after them.
            if(calcSize == 1 && colSize == 1){
                // 行標題
                curRowIndex++;
                row = sheet.createRow(curRowIndex);
                newPivotRow();

                for (EbiPivotGroup biGroup : rowGroups) {
                    addPivotCell(curColIndex, rowGroupStyle, row, biGroup.getFieldLabel(), sheet);
                    curColIndex++;
                }
            }

            EbiPivotGroup colGroup = colGroups.get(i);
            nodeList = colTreeRoot.getNodeByGroupName(colGroup.getGroupName());

            boolean firstNode = true;
            for(CellTreeNode node : nodeList){
                String label = node.getTreeNodeTitle();
                // Only the first node carries the group's field label and a colon before its
                // title.
                if(firstNode){
                    // concat names of group field
                    label = node.getGroup().getFieldLabel() + CawGlobal.getMess("ebi.colon") + label;
                    firstNode = false;
                }
                addPivotCell(curColIndex, colGroupStyle, row, label, sheet);
                // Span is the node's count in the innermost group plus its subtotalled
                // descendants; for example 6 and 2 give 8, and with 3 statistics 24 columns are
                // merged.
                int cellNum = getPivotNodeColSpan(node, lastColGroupName);
                if(calcGroups.size() > 1){
                    cellNum = cellNum * calcGroups.size();
                }
                if( cellNum > 1 ){
                    try {
                        sheet.addMergedRegion(getBorderMerginRegion(curRowIndex, curRowIndex, curColIndex, curColIndex+cellNum-1, sheet));
                    } catch (Exception e) {
                        CawLog.error(e.getMessage());
                    }
                }
                curColIndex = curColIndex + cellNum;
                // A node with children in a subtotalled group gets a Subtotal label right after
                // its span, merged over one block of statistic columns.
                if(node.getChildCount()>0 && node.getGroup().isWithSubTotal()){
                    addPivotCell(curColIndex, colGroupStyle, row, CawGlobal.getMess("ebi.subtotal"), sheet); // 合計
                    // merge subtotal title
                    mergeCalcColumns(sheet, calcSize);
                    curColIndex = curColIndex + calcSize;
                }
                // A node that closes subtotalled ancestors leaves one block of calcSize columns
                // free under each of their Subtotal labels.
                int subParentCol = genPivotColTotal(node, 0, false, 0);
                for (int s = 0; s < subParentCol; s++) {
                    mergeCalcColumns(sheet, calcSize);
                    curColIndex = curColIndex + calcSize;
                }
            }
            // With several statistics the Total label sits on the first row and its block is
            // merged over calcSize columns on each header row.
            if(calcSize > 1){
                if(i==0){
                    addPivotCell(curColIndex, colGroupStyle, row, CawGlobal.getMess("ebi.total"), sheet); // 全計
                }
                try {
                    sheet.addMergedRegion(getBorderMerginRegion(curRowIndex, curRowIndex, curColIndex, curColIndex+calcSize-1, sheet));
                } catch (Exception e) {
                    CawLog.error(e.getMessage());
                }
            } else if(colSize >= 1 && i == 0) {
                addPivotCell(curColIndex, colGroupStyle, row, CawGlobal.getMess("ebi.total"), sheet); // 全計
            }
            // End of the column model as seen from this row; the value from the last header row
            // bounds the statistic-label row below.
            maxColIndex = curColIndex + calcSize;
            curRowIndex++;
        }
        // Without column groups the width is just the row-group columns plus one statistic block.
        if(colSize == 0) {
            maxColIndex = rowSize+calcSize;
        }
        // With several statistics, a last header row names each statistic column under every
        // block.
        if(calcSize > 1) {
            Row row = sheet.createRow(curRowIndex);
            newPivotRow();
            for (EbiPivotGroup biGroup : rowGroups) { // 行領域
                addPivotCell(curColIndex, rowGroupStyle, row, biGroup.getFieldLabel(), sheet);
                curColIndex++;
            }
            // The inner loop advances i per statistic and the i - 1 offsets the outer increment,
            // so labels repeat in blocks; with rowSize 1, two statistics and maxColIndex 7,
            // columns 1 to 6 get stat0, stat1, stat0, stat1, stat0, stat1.
            for (int i = rowSize; i < maxColIndex; i++) {
                for (EbiStatistic calc : calcGroups) {
                    String label = "";
                    label += calc.getFieldLabel();
                    label += "_" + formulaMessMap.get(calc.getCalcType().toString());
                    addPivotCell(i, colGroupStyle, row, label, sheet);
                    i = i + 1;
                }
                i = i - 1;
            }
            curRowIndex++;
        }
        // Leaves curRowIndex on the last header row, because the data pass writes at
        // ++curRowIndex; export must therefore call the header pass before the data pass.
        curRowIndex--;
        return wb;
    
    }

    /**
     * Writes one row per innermost row-group node: its ancestor labels, its own label, one data
     * block per column key and the grand-total block, followed by any subtotal rows it closes;
     * then adds the recorded merges and writes the grand-total row.
     */
    private Workbook exprotPivotData(Workbook wb, Sheet sheet , int rowSize) {
        List<CellTreeNode> nodeList = rowTreeRoot.getGroupNode(lastRowGroupName);
        // Upper bound on data blocks per row: each pass writes a whole block, and once curColIndex
        // runs past the column model getValue finds no key and the pass writes nothing, so the
        // grand-total call after the loop may write nothing too.
        int length = colIndex - rowSize - calcGroups.size();
        Row row = null;
        // Merge records are cleared so they describe only rows from this pass.
        mergeCols.clear();
        rowMergeColIndex.clear();

        //numberFormat setting
        for ( EbiStatistic calc :calcGroups) {
            JSONObject styleObj = new JSONObject();
            JSONObject numStyle = new JSONObject();
            int decimal = 0;
            boolean noSep = false;
            if(calc.getUdfPattern()!=null) {
                CawPattern pattern = calc.getUdfPattern();
                if(pattern instanceof NumberPattern){
                    decimal = ((NumberPattern) pattern).getDecimal();
                    noSep = ((NumberPattern) pattern).isNoSep();
                }
            } else if (!EbiCalcType.COUNT.equals(calc.getCalcType())) {
                CawPattern pattern = myContext.getFieldPatternMap().get(calc.getField().getName());
                if(pattern==null) {
                    pattern = CawGlobal.getPattern(calc.getPattern());
                }
                if(pattern != null && pattern instanceof NumberPattern) {
                    decimal = ((NumberPattern)pattern).getDecimal();
                    noSep = ((NumberPattern)pattern).isNoSep();
                }
            }
            // The JSON shape is what EbiFieldFormatUtil.numberFormat reads; an empty result leaves
            // the style without a data format.
            styleObj.put("formatKey", "N");
            numStyle.put("deciLength", decimal);
            numStyle.put("formatNum", !noSep);
            styleObj.put("numStyle", numStyle);

            CellStyle cellStyle = getBasicStyle(wb);
            DataFormat format = wb.createDataFormat();
            String dataFormat = EbiFieldFormatUtil.numberFormat(styleObj);
            if (StringLib.isNotEmpty(dataFormat)) {
                cellStyle.setDataFormat(format.getFormat(dataFormat));
            }
            dataCellStyles.add(cellStyle);
        }

        // Style caches shared by every row of this call, so each format gets one style rather than
        // one per cell.
        Map<String, CellStyle> rowCellStyleMap = new HashMap<>();
        Map<String, CellStyle> mergeRowCellStyleMap = new HashMap<>();
        for(int i=0; i < nodeList.size(); i++) {
            newPivotRow();
            // Pre-increment puts the first leaf row right below the last header row.
            row = sheet.createRow(++curRowIndex);
            CellTreeNode  node = nodeList.get(i);
            List<JSONObject> rowList = new ArrayList<>();
            // genRowCol collects ancestors from the nearest parent outward, so the list is
            // reversed to write the outermost group first.
            genRowCol(node, rowList, rowGroups.size() - 1);
            Collections.reverse(rowList);
            // With fewer ancestors than rowSize - 1, cells start further right; for rowSize 3 and
            // one ancestor, merCol is 1 and writing starts at column 1.
            int merCol = rowGroups.size() - rowList.size() - 1;
            if(merCol > 0) { totalColIndex = merCol; }

            for (JSONObject obj : rowList) {
                int rowSpan = obj.getIntValue("rowspan");
                Object cellValue = null;
                CellStyle cellStyle = null;
                // Empty text is written as is; otherwise a typed value is used when genRowCol
                // stored one for a date format, so the cell holds a date rather than text.
                if(StringLib.isEmpty(obj.getString("text"))) {
                    cellValue = obj.getString("text");
                } else {
                    if(obj.containsKey("value")){
                        cellValue = obj.get("value");
                    } else {
                        cellValue = obj.getString("text");
                    }
                }
                // Ancestor cells with a positive span use the top-aligned style.
                if(rowSpan > 0) {
                    cellStyle = getMergeRowCellStyle(wb, rowCellStyleMap, mergeRowCellStyleMap, obj.getString("dataFormat"));
                } else {
                    cellStyle = getRowCellStyle(wb, rowCellStyleMap, obj.getString("dataFormat"));
                }
                addPivotRowHeader(cellValue, row, cellStyle, sheet);
            }

            // The leaf's own label: plain title without a date format, the title when it is empty,
            // else the node's value under the date format.
            String dataFormat = getDataFormat(node);
            if(StringLib.isEmpty(dataFormat)) {
                addPivotRowHeader(node.getTreeNodeTitle(), row, getRowCellStyle(wb, rowCellStyleMap, null), sheet);
            } else {
                if(StringLib.isEmpty(node.getTreeNodeTitle())){
                    addPivotRowHeader(node.getTreeNodeTitle(), row, getRowCellStyle(wb, rowCellStyleMap, dataFormat), sheet);
                } else {
                    addPivotRowHeader(node.getValue(), row, getRowCellStyle(wb, rowCellStyleMap, dataFormat), sheet);
                }
            }

            for (int j=0; j<length; j++) {
                List<Object> rowValueList = getValue(node.getMyKey(), false);
                addCol(wb, rowValueList, row, dataCellStyles, sheet);
            }
            // append row grand total
            addCol(wb, getValue(node.getMyKey(), true), row, dataCellStyles, sheet);

            // After a parent's last child, subtotal rows for each closed subtotalled ancestor
            // follow.
            if (node.getIndex() == (node.getParent().getChildCount() - 1)) {
                genRowTotal(wb, node, sheet, getRowCellStyle(wb, rowCellStyleMap, null));
            }
        }
        // Each block covers startRow to endRow - 1; a parent with span 3 first seen on row 5
        // merges rows 5 to 7 in its column.
        for (Map.Entry<Integer, Map<String, Integer>> entry : mergeCols.entrySet()) {
            Map<String, Integer> map = entry.getValue();
            try {
                sheet.addMergedRegion(getBorderMerginRegion(map.get("startRow"), map.get("endRow")-1, map.get("colIndex"), map.get("colIndex"), sheet));
            } catch (Exception e) {
                CawLog.error(e.getMessage());
            }
        }
        // Grand-total row: Total label, blanks under the other row-group columns, then the root
        // row key against every column key.
        newPivotRow();
        row = sheet.createRow(++curRowIndex);
        if(rowSize > 0) { addPivotRowHeader(CawGlobal.getMess("ebi.total"), row, getRowCellStyle(wb, rowCellStyleMap, null), sheet); } // 合計
        for (int j=0; j < rowGroups.size() -1; j++) {
            addPivotRowHeader(" ", row, getRowCellStyle(wb, rowCellStyleMap, null), sheet);
        }
        // total data
        for (int i=0; i < length+1; i++) {
            // The shaded total style is used only when row groups exist.
            if(rowSize > 0) {
                addCol(wb, getValue(rowTreeRoot.getMyKey(), true), row, getTotalDataStyles(wb), sheet);
            } else {
                addCol(wb, getValue(rowTreeRoot.getMyKey(), true), row, this.dataCellStyles, sheet);
            }
        }
        return wb;
    }

    /**
     * Picks an Excel format for a row node's value: the group's date pattern if it has one, a
     * fixed date-time format for any other Date value, else null for plain text.
     */
    private String getDataFormat(CellTreeNode node) {
        if(node.getGroup().getPattern() instanceof DatePattern) {
            return EbiFieldFormatUtil.getDateFormat(node.getGroup().getPattern());
        } else if (node.getValue() instanceof Date){
            return "yyyy/mm/dd hh:mm:ss";
        } else {
            return null;
        }
    }

    /**
     * Returns a cached row-header style from the given map, creating the left-aligned "normal"
     * style on first call and one copy per distinct data format.
     */
    private CellStyle getRowCellStyle(Workbook wb, Map<String, CellStyle> rowCellStyleMap, String dataFormat) {
        if(!rowCellStyleMap.containsKey("normal")) {
            CellStyle rowCellStyle = this.getColGroupStyle(wb);
            rowCellStyle.setAlignment(HorizontalAlignment.LEFT);
            rowCellStyleMap.put("normal", rowCellStyle);
        }
        if(StringLib.isEmpty(dataFormat)) {
            return rowCellStyleMap.get("normal");
        } else {
            if(!rowCellStyleMap.containsKey(dataFormat)) {
                CellStyle rowCellStyle = wb.createCellStyle();
                rowCellStyle.cloneStyleFrom(rowCellStyleMap.get("normal"));
                rowCellStyle.setDataFormat(wb.createDataFormat().getFormat(dataFormat));
                rowCellStyleMap.put(dataFormat, rowCellStyle);
            }
            return rowCellStyleMap.get(dataFormat);
        }
    }

    /**
     * Same as getRowCellStyle for merged ancestor cells: the "normal" row style copied with top
     * alignment, plus one copy per data format.
     */
    private CellStyle getMergeRowCellStyle(Workbook wb, Map<String, CellStyle> rowCellStyleMap, Map<String, CellStyle> mergeRowCellStyleMap, String dataFormat) {
        if(!rowCellStyleMap.containsKey("normal")) {
            getRowCellStyle(wb, rowCellStyleMap, null);
        }
        if(!mergeRowCellStyleMap.containsKey("normal")) {
            CellStyle mergeRowCellStyle = wb.createCellStyle();
            mergeRowCellStyle.cloneStyleFrom(rowCellStyleMap.get("normal"));
            mergeRowCellStyle.setVerticalAlignment(VerticalAlignment.TOP);
            mergeRowCellStyleMap.put("normal", mergeRowCellStyle);
        }
        if(StringLib.isEmpty(dataFormat)) {
            return mergeRowCellStyleMap.get("normal");
        } else {
            if(!mergeRowCellStyleMap.containsKey(dataFormat)) {
                CellStyle mergeRowCellStyle = wb.createCellStyle();
                mergeRowCellStyle.cloneStyleFrom(mergeRowCellStyleMap.get("normal"));
                mergeRowCellStyle.setDataFormat(wb.createDataFormat().getFormat(dataFormat));
                mergeRowCellStyleMap.put(dataFormat, mergeRowCellStyle);
            }
            return mergeRowCellStyleMap.get(dataFormat);
        }
    }

    /**
     * Writes a subtotal row for the node's parent when the node is its last child and the parent's
     * group has subtotals, then repeats one level up while each node is the last child, so inner
     * subtotals come before outer ones. A parent with key 0 ends the chain.
     */
    private void genRowTotal(Workbook wb, CellTreeNode node, Sheet sheet, CellStyle cellStyle) {
        CellTreeNode parent = node.getParent();
        if( parent != null && parent.getMyKey() != 0 ) {
            // 子ノードが全て計算され、サブ合計を含むの時

            if (node.getIndex() == (parent.getChildCount() - 1) && parent.getGroup().isWithSubTotal()){
                newPivotRow();
                Row row = sheet.createRow(++curRowIndex);
                // The label goes in the column of the parent's group.
                int idx = rowGroups.indexOf(parent.getGroup());
                totalColIndex = idx;

                // For a top-level parent whose subtotal row is not the row right after its merge
                // block, the label moves one column right of the merge recorded for the row above,
                // if any.
                if(idx == 0 && mergeCols.get(parent.getMyKey()) != null) {
                    int endRow = mergeCols.get(parent.getMyKey()).get("endRow");
                    if(curRowIndex != endRow && rowMergeColIndex.get(curRowIndex-1) != null) {
                        totalColIndex = rowMergeColIndex.get(curRowIndex-1)+1;
                    }
                }
                // 配置位置のセルを入れる
                if (totalColIndex-1 > 0) {
                    // Blank styled cells fill columns 1 to totalColIndex - 1 when the label is at
                    // column 2 or beyond.
                    for (int i=1; i < totalColIndex; i++) {
                        addPivotCell(i, cellStyle, row, "", sheet);
                    }
                }
                addPivotRowHeader(CawGlobal.getMess("ebi.subtotal"), row, cellStyle, sheet);
                for (int i=0; i < rowGroups.size() -idx -1 ; i++) {
                    addPivotRowHeader(" ", row, cellStyle, sheet);
                }
                // 位置が合ったのセルを入れる
                int len = colIndex - totalColIndex - 1;
                for (int i = 0; i < len; i++) {
                    addCol(wb, getValue(node.getParent().getMyKey(), true), row, getTotalDataStyles(wb), sheet);
                }
                // サブ合計のデータを入れる
                addCol(wb, getValue(node.getParent().getMyKey(), true), row, getTotalDataStyles(wb), sheet);
                curColIndex++;
            }
            // Recursion moves up only while the current node is its parent's last child.
            if (node.getIndex() == (parent.getChildCount() - 1)) {
                genRowTotal(wb, node.getParent(), sheet, cellStyle);
            }
        }
    }

    /**
     * Writes each value at totalColIndex with the style of the same position, advancing both
     * cursors per value; a null or empty list writes nothing and leaves the cursors, so later
     * lookups keep the same key.
     */
    private void addCol(Workbook wb, List<Object> valueList, Row row, List<CellStyle> cellStyle, Sheet sheet) {
        if(valueList != null && valueList.size() != 0) {
            for (int i = 0; i < valueList.size(); i++) {
                addPivotCell(totalColIndex, cellStyle.get(i), row, valueList.get(i), sheet);
                totalColIndex++;
                curColIndex++;
            }
        }
    }

    /**
     * Finds the column key for the next data block at curColIndex + rowGroups.size(), skipping the
     * row-group placeholders; with 2 row groups and 3 statistics the first block reads colKeys[2],
     * the second colKeys[5]. Returns null past the column model.
     */
    private List<Object> getValue(int rowKey, boolean isTotal) {
        Integer colKey = colKeys.get(curColIndex+rowGroups.size());
        if(colKey == null) {
            return null;
        } else {
            return getValue(rowKey, colKey, isTotal);
        }
    }

    /**
     * One entry per statistic in calcGroups order, matching dataCellStyles. A missing value
     * becomes 0.0 only when showZero is set; otherwise it stays null and the cell gets no value.
     */
    private List<Object> getValue(int rowKey, int colKey, boolean isTotal) {
        List<Object> valueList = new ArrayList<>();
        for (EbiStatistic statistic : calcGroups) {
            Double value = pivotTableData.getValue(rowKey, colKey, statistic.getCalcKey());
            if(value==null) {
                if(pivotSetting.isShowZero()) {
                    value = 0.0d;
                }
            }
            valueList.add(value);
        }
        return valueList;
    }

    /**
     * Writes at the shared totalColIndex cursor and advances it, so header cells and data cells of
     * a row follow one another.
     */
    private void addPivotRowHeader(Object rowText, Row row, CellStyle cellStyle, Sheet sheet) {
        addPivotCell(totalColIndex, cellStyle, row, rowText, sheet);
        totalColIndex++;
    }

    /**
     * Walks from a node up to just below the root, adding one JSON entry per ancestor with its
     * trimmed title, span and, for date formats, typed value; it also records the vertical merge
     * for each ancestor spanning more than one row.
     */
    private void genRowCol(CellTreeNode node, List<JSONObject> list, int nodeColIndex) {
        CellTreeNode parent = node.getParent();
        if( parent != null && parent.getMyKey() != 0 ) {
            // Column index drops by one per level: with 3 row groups the parent sits in column 1
            // and the grandparent in column 0.
            nodeColIndex--;
            int colSpan = getPivotNodeColSpan(node.getParent(), lastRowGroupName);
            // Recorded only on the first leaf row under the parent, so startRow is the block's top
            // row.
            if(colSpan > 1 && mergeCols.get(parent.getMyKey()) == null) {
                Map<String, Integer> mergeCol = new HashMap<>();
                mergeCol.put("colIndex", nodeColIndex);
                mergeCol.put("startRow", curRowIndex);
                mergeCol.put("endRow", curRowIndex+colSpan);
                mergeCols.put(parent.getMyKey(), mergeCol);

                // Marks every row of the block with this column unless the current row already
                // holds the same or a higher one.
                if(rowMergeColIndex.get(curRowIndex) == null
                        || (rowMergeColIndex.get(curRowIndex) != null && rowMergeColIndex.get(curRowIndex) < nodeColIndex)) {
                    for (int i = curRowIndex; i < curRowIndex + colSpan; i++) {
                        rowMergeColIndex.put(i, nodeColIndex);
                    }
                }
            }
            JSONObject row = new JSONObject();
            row.put("rowspan", colSpan);
            row.put("text", parent.getTreeNodeTitle().trim());
            String dataFormat = getDataFormat(parent);
            if(StringLib.isNotEmpty(dataFormat)) {
                row.put("dataFormat", dataFormat);
                row.put("value", parent.getValue());
            }

            list.add(row);
            genRowCol(parent, list, nodeColIndex);
        }
    }

    /**
     * Loads groups, statistics, trees and the localized calculation labels; must run before the
     * column model and both passes.
     */
    private void initPivotVariable(){
        rowGroups = pivotTableData.getRowGroups();
        colGroups = pivotTableData.getColGroups();
        calcGroups = pivotTableData.getDisplayStatistic();
        rowTreeRoot = pivotTableData.getRowTree();
        colTreeRoot = pivotTableData.getColTree();

        if(rowGroups.size()>0){
            lastRowGroupName = rowGroups.get(rowGroups.size()-1).getGroupName();
        }
        if(colGroups.size()>0){
            lastColGroupName = colGroups.get(colGroups.size()-1).getGroupName();
        }
        this.formulaMessMap.put("COUNT", CawGlobal.getMess("core.formula.count")); // 数
        this.formulaMessMap.put("SUM", CawGlobal.getMess("core.formula.sum")); // 合計
        this.formulaMessMap.put("MAX", CawGlobal.getMess("core.formula.max")); // 最大値
        this.formulaMessMap.put("MIN", CawGlobal.getMess("core.formula.min")); // 最小値
        this.formulaMessMap.put("LAST", CawGlobal.getMess("core.formula.last")); // 最終値
        this.formulaMessMap.put("FIRST", CawGlobal.getMess("core.formula.first")); // 最初値
        this.formulaMessMap.put("AVG", CawGlobal.getMess("core.formula.avg")); // 平均値
    }

    /**
     * Builds the column model in sheet order: one placeholder per row group, then per leaf column
     * node one key per statistic, after a node closing subtotalled parents their subtotal blocks,
     * and last the grand-total block keyed by the column root.
     */
    private void genPivotColModel() {
        for(EbiPivotGroup biGroup : rowGroups){
            this.addColKeys(null, false, biGroup.getWidth());
        }
        List<CellTreeNode> nodeList = new ArrayList<>();
        if(colGroups.size()>0){
            nodeList = colTreeRoot.getNodeByGroupName(lastColGroupName);
        }
        // when more than 1 statistics
        if(calcGroups.size() > 1) {
            for (CellTreeNode node : nodeList) {
                for ( EbiStatistic calcGroup : calcGroups ) {
                    this.addColKeys(node.getMyKey(), false, calcGroup.getWidth());
                }
                // generate subtotal index
                if(node.getIndex() == (node.getParent().getChildCount()-1)) {
                    genPivotColTotal(node, 0, true, 0);
                }
            }
            for ( EbiStatistic calcGroup : calcGroups ) {
                this.addColKeys(colTreeRoot.getMyKey(), true, calcGroup.getWidth());
            }
        } else {
            // With one statistic every block is one column wide and uses that statistic's width.
            int width = calcGroups.get(0).getWidth();
            for(CellTreeNode node : nodeList){
                this.addColKeys(node.getMyKey(), false, width);
                if(node.getIndex() == (node.getParent().getChildCount()-1)) {
                    // generate subtotal index
                    genPivotColTotal(node, 0, true, width);
                }
            }
            this.addColKeys(colTreeRoot.getMyKey(), true, width);
        }
    }

    /**
     * Appends one column model entry; a null key stores the index itself, so with 2 row groups
     * entries 0 and 1 map to 0 and 1 and data keys start at index 2.
     */
    private void addColKeys(Integer myKey, boolean isSubTotal, int width) {
        if(isSubTotal) {
            totalCol.add(colIndex);
        }
        if(myKey == null) {
            myKey = colIndex;
        }
        colKeys.put(colIndex, myKey);
        this.columnWidth.put(colIndex, width);
        colIndex++;
    }

    /** Merges calcSize columns of the current row from curColIndex on, when there are several statistics. */
    private void mergeCalcColumns(Sheet sheet, int calcSize) {
        if (calcSize > 1) {
            try {
                sheet.addMergedRegion(getBorderMerginRegion(curRowIndex, curRowIndex, curColIndex, curColIndex + calcSize - 1, sheet));
            } catch (Exception e) {
                CawLog.error(e.getMessage());
            }
        }
    }

    /**
     * Counts how many subtotal columns close after this leaf, that is, the ancestor levels where
     * it is the last child and subtotals are on. With isKeys true it also appends one block of
     * column keys per such level, one key per statistic with that statistic's width. The
     * curColIndex parameter is a local counter and hides the field.
     */
    private int genPivotColTotal( CellTreeNode node, int curColIndex , boolean isKeys, int width) {
        List<CellTreeNode> parents = node.getParentGroup();
        CellTreeNode parentNode = null;
        for (int i = (parents.size()-1); i >= 0; i--) {
            parentNode = parents.get(i);
            if( parentNode != null && parentNode.getMyKey() != 0
                    && node.getIndex() == (parentNode.getChildCount()-1)
                    && parentNode.getGroup().isWithSubTotal()) {
                curColIndex++;
                if(isKeys) {
                    for (EbiStatistic calcGroup : calcGroups) {
                        this.addColKeys(node.getParent().getMyKey(), isKeys , calcGroup.getWidth());
                    }
                }
            }
            // A level that is not closed keeps every outer level open too.
            if (parentNode != null && node.getIndex() != (parentNode.getChildCount()-1)) {
                break;
            }
            node = node.getParent();
        }
        return curColIndex;
    }

    /**
     * Thin-bordered style with a fresh font; each call creates a new workbook style.
     */
    private CellStyle getBasicStyle(Workbook wb) {
        CellStyle style = wb.createCellStyle();
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        // This cast and the XSSFCellStyle casts in the style helpers need an XSSF workbook;
        // another Workbook type fails with ClassCastException.
        XSSFFont font = (XSSFFont)wb.createFont();
        style.setFont(font);
        return style;
    }

    private CellStyle getRowGroupStyle(Workbook wb) {
        XSSFCellStyle style = (XSSFCellStyle) getBasicStyle(wb);
        style.setAlignment(HorizontalAlignment.CENTER);
        Color awtColor = new Color(255, 255, 230);
        XSSFColor color = new XSSFColor( awtColor );
        style.setFillForegroundColor(color);
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        return style;
    }

    /**
     * Also the base for row-header cells through getRowCellStyle.
     */
    private CellStyle getColGroupStyle(Workbook wb) {
        XSSFCellStyle style = (XSSFCellStyle) getBasicStyle(wb);
        style.setAlignment(HorizontalAlignment.CENTER);
        Color awtColor = new Color(230, 240, 230);
        XSSFColor color = new XSSFColor( awtColor );
        style.setFillForegroundColor(color);
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        return style;
    }

    private void newPivotRow() {
        curColIndex = 0;
        totalColIndex = 0;
    }

    /**
     * Writes numbers as doubles, dates as dates and other non-null values as trimmed strings; null
     * leaves the cell empty but styled. Then adjusts the column width.
     */
    private void addPivotCell(int cellIndex, CellStyle cellStyle, Row row, Object value, Sheet sheet) {
        Cell cell = row.createCell(cellIndex);
        if(value instanceof Number) {
            cell.setCellValue(((Number)value).doubleValue());
        } else if(value instanceof Date) {
            cell.setCellValue((Date)value);
        } else {
            if(value != null) {
                String myValue = String.valueOf(value).trim();
                cell.setCellValue(myValue);
            }
        }
        cell.setCellStyle(cellStyle);
        // Auto column width
        int width = ConvertLib.toInteger(this.columnWidth.get(cellIndex)) * 37;
        int curWidth = sheet.getColumnWidth(cellIndex);
        // With auto width on or no positive configured width, 4440 is used; row 0 always sets it
        // and later rows only widen a narrower column.
        if(pivotSetting.isAutoWidth() || width <= 0) {
            width = 4440;
            if(row.getRowNum() > 0) {
                if (width <= curWidth) {
                    width = 0;
                }
            }
        } else {
            if (width == curWidth) {
                width = 0;
            }
        }
        if (width > 0) {
            sheet.setColumnWidth(cellIndex, width);
        }
    }

    private int getPivotNodeColSpan( CellTreeNode node , String groupName) {
        int span = node.getGroupNode(groupName).size();
        return genPivotColSpan(node, span);
    }

    /**
     * Adds one for each node from getAllChild that has children and a subtotalled group.
     */
    private int genPivotColSpan( CellTreeNode node, int span ) {
        List<CellTreeNode> children = node.getAllChild();
        for (CellTreeNode subNode : children) {
            if(subNode.getGroup().isWithSubTotal()&&subNode.getChildCount()>0){
                span++;
            }
        }
        return span;
    }

    /**
     * Must be called after dataCellStyles is filled, since the copies are made once and cached.
     */
    private List<CellStyle> getTotalDataStyles(Workbook wb) {
        if(this.totalDataStyles==null) {
            this.totalDataStyles = new ArrayList<>();
            for (CellStyle cellStyle : this.dataCellStyles) {
                XSSFCellStyle colorStyle = (XSSFCellStyle) wb.createCellStyle();
                colorStyle.cloneStyleFrom(cellStyle);
                Color awtColor = new Color(230, 255, 255);
                XSSFColor color = new XSSFColor(awtColor);
                colorStyle.setFillForegroundColor(color);
                colorStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                this.totalDataStyles.add(colorStyle);
            }
        }
        return totalDataStyles;
    }

    /**
     * Builds the merge range and draws thin borders on its edges on the sheet; the caller adds the
     * region.
     */
    private CellRangeAddress getBorderMerginRegion(int firstRow, int lastRow, int firstCol, int lastCol, Sheet sheet) {
        CellRangeAddress region = new CellRangeAddress(firstRow, lastRow, firstCol, lastCol);
        RegionUtil.setBorderTop(BorderStyle.THIN, region, sheet);
        RegionUtil.setBorderBottom(BorderStyle.THIN, region, sheet);
        RegionUtil.setBorderLeft(BorderStyle.THIN, region, sheet);
        RegionUtil.setBorderRight(BorderStyle.THIN, region, sheet);
        return region;
    }
}
