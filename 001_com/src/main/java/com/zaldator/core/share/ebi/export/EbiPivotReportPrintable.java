/*
 * Lays out a pivot table, read from JSON rows, header rows and a column model, as JasperReports
 * subreports that split wide tables into horizontal pages and also act as the row source for those
 * subreports. prepareReport must run first: it sizes the columns, cuts them into pages, fills
 * myIndex with one entry per (page, row) pair and indexes the header spans. createPivotTable and
 * getParameter then walk the same page chunks, so the master report gets one subreport slot and
 * one compiled design per group of up to MAXPAGE pages. getFieldValue answers each cell, line flag
 * and page key from the shared state that prepareReport built.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.ebi.EbiPivotSetting;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignFrame;
import net.sf.jasperreports.engine.design.JRDesignGroup;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignSubreport;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.type.StretchTypeEnum;

public class EbiPivotReportPrintable extends EbiJRPrintable implements JRDataSource {
    /**
     * Body rows from the "data" key; a row may hold fewer cells than colModelData, with its cells
     * aligned to the right-hand columns.
     */
    public JSONArray myReportData;
    /**
     * Drives the row order: for each horizontal page, every table row index in turn, tagged with
     * its 1-based page number as a string.
     */
    public SqlTable myIndex;
    private EbiPivotSetting pivotSetting;
    public SqlTable tableData;
    public int[] columnWidth;
    /**
     * Index of the first column on each horizontal page, followed by dataColCount as an end
     * marker, so entry p+1 bounds page p.
     */
    private ArrayList<Integer> firstColumnInPage = new ArrayList<Integer>();
    /**
     * X offset of each column inside its own page, not across the whole table.
     */
    private int[] columnPos;
    private int MYHEIGHT = 14;
    /**
     * Number of horizontal pages held by one subreport.
     */
    public static final int MAXPAGE = 100;
    public int dataRowCount = 1;
    public int dataColCount = 1;
    /**
     * Count of leading row-label columns; columns below this index are left-aligned and treated as
     * labels.
     */
    public int dataPosCol = 1;
    /**
     * Row index dataPosRow - 1 is the column-label row; rows above it are pivot header rows and
     * rows from dataPosRow on are body rows.
     */
    public int dataPosRow = 1;
    public JSONArray pivotHeaderData;
    public JSONArray colModelData;
    /**
     * Prefix of the per-column Boolean fields that decide whether a cell's right border is drawn.
     */
    public String VERTICAL = "verticalLine";
    /**
     * For each header row, the index of the last column each header cell covers, ascending.
     */
    Map<Integer, List<Integer>> colHeaderIndex;
    public List<String> sourceFieldNames;
    /**
     * Current position in myIndex for the JRDataSource methods; next() moves it before each row is
     * read, and endIndex bounds it.
     */
    public int index = 0;
    public int endIndex = 0;
    private String title;

    /**
     * Leaves the three arrays null when no report data is given, so prepareReport would then fail
     * on colModelData.
     */
    private void setReportData(JSONObject reportData) {
        if (reportData != null) {
            myReportData = reportData.getJSONArray("data");
            pivotHeaderData = reportData.getJSONArray("pivotHeaders");
            colModelData = reportData.getJSONArray("colModel");
        }
    }

    public EbiPivotReportPrintable(EbiExportContext exportContext, String _paramFix, EbiPivotSetting setting, JSONObject reportData) {
        super(exportContext, _paramFix);
        setReportData(reportData);
        pivotSetting = setting;
        // The two fields here are the only ones getFieldValue reads from this table.
        myIndex = new SqlTable("myIndex");
        myIndex.addField(new SqlTableField("index", Integer.class));
        myIndex.addField(new SqlTableField("pageIndex", String.class));

    }

    @Override
    public void prepareReport() {
        super.prepareReport();
        dataColCount = colModelData.size();
        int calcGroupSize = pivotSetting.getCalcGroup().size();
        // The header row count depends on the calc and column groups: several calc measures add a
        // row below the column groups, one column group still takes two rows, and with no column
        // group and at most one measure the value stays as it was.
        if (calcGroupSize > 1) {
            dataPosRow = pivotSetting.getColGroup().size() + 1;
        } else if (pivotSetting.getColGroup().size() > 1) {
            dataPosRow = pivotSetting.getColGroup().size();
        } else if (pivotSetting.getColGroup().size() == 1) {
            dataPosRow = 2;
        }
        dataPosCol = pivotSetting.getRowGroup().size();
        // Table height in rows is the body rows plus the header and label rows above them.
        dataRowCount =  myReportData.size() + dataPosRow;
        if (columnWidth == null || columnWidth.length != dataColCount)
            columnWidth = getColWidth();
        firstColumnInPage.clear();
        columnPos = new int[dataColCount];
        int pageCount = 0;
        int pageLeftWidth = 0;
        for (int i = 0; i < dataColCount; i++) {
            // A column wider than the page would never fit, so it is shrunk just below the page
            // width.
            if (columnWidth[i] > contentWidth) {
                columnWidth[i] = contentWidth - 10;
            }

            // A column opens a new page when the space left cannot hold it; pageLeftWidth starts
            // at 0, so column 0 always opens page 1.
            if (pageLeftWidth < columnWidth[i]) {
                pageCount++;
                firstColumnInPage.add(i);
                pageLeftWidth = contentWidth;
            }
            columnPos[i] = contentWidth - pageLeftWidth;
            pageLeftWidth -= columnWidth[i];
        }
        // End marker so the last page's column range can be bounded like the others.
        firstColumnInPage.add(dataColCount);
        // Rows are grouped page by page, so the whole table height repeats once for each
        // horizontal page.
        for (int i = 0; i < pageCount; i++) {
            for (int j = 0; j < dataRowCount; j++) {
                int rec = myIndex.addRow();
                myIndex.setInteger(rec, "index", j);
                myIndex.setString(rec, "pageIndex", String.valueOf(i + 1));
            }
        }

        /* pivot Header group */
        this.colHeaderIndex = new HashMap<>();
        for (int j = 0; j < pivotHeaderData.size(); j++) {
            JSONArray headerRow = pivotHeaderData.getJSONArray(j);
            int colSpanIndex = 0;
            List<Integer> rowList = new ArrayList<>();
            for (int k = 0; k < headerRow.size(); k++) {
                JSONObject header = headerRow.getJSONObject(k);
                // The first cell of a row covers the row-label columns; starting at dataPosCol - 1
                // makes each later running total the last column index of its span.
                if (k == 0) {
                    colSpanIndex = colSpanIndex + dataPosCol - 1;
                    if (dataPosCol > 0)
                        continue;
                }
                // the first cell of the first header row only counts when there is no row group but a column group
                if (j == 0 && k == 0 && (dataPosCol != 0 || pivotSetting.getColGroup().size() < 1)) {
                    continue;
                }

                // A missing or zero colspan counts as one column. Example with dataPosCol 2 and
                // spans 3 and 2: start at 1, then 4, then 6, so the row stores [4, 6] for columns
                // 2 to 4 and 5 to 6.
                colSpanIndex = colSpanIndex + (header.getIntValue("colspan") == 0 ? 1 : header.getIntValue("colspan"));
                rowList.add(colSpanIndex);
            }
            colHeaderIndex.put(j, rowList);
        }
    }

    /**
     * Uses 120 for every column in auto width mode and for any column without a positive width.
     */
    private int[] getColWidth() {
        int[] colWidth = new int[colModelData.size()];
        for (int i = 0; i < colModelData.size(); i++) {
            JSONObject colJson = colModelData.getJSONObject(i);
            int width = colJson.getIntValue("width");
            if (pivotSetting.isAutoWidth() || width <= 0)
                colWidth[i] = 120;
            else
                colWidth[i] = width;
        }
        int totalWidth = 0;
        for (int i = 0; i < colWidth.length; i++)
            totalWidth += colWidth[i];
        // Scales all widths by contentWidth / totalWidth when all columns must fit one page; the
        // factors of 10 cancel. Example: three 120-wide columns on a 300-wide page give a ratio of
        // 300/360, and each becomes 100.
        if (exportSetup.isFitAllColInOnePagePivot() && totalWidth > contentWidth && totalWidth > 0) {
            double radio = (contentWidth * 10.0d) / (totalWidth * 10.0d);
            for (int i = 0; i < colWidth.length; i++) {
                colWidth[i] = ConvertLib.toInteger(colWidth[i] * radio);
            }
        }
        return colWidth;
    }

    /**
     * Adds one subreport per chunk of MAXPAGE pages; firstColumnInPage.size() - 1 is the page
     * count, so 150 pages give chunks 0 and 1.
     */
    public void createPivotTable(JasperDesign masterReport, JRDesignBand pivotBand, int startY) throws JRException {
        sourceFieldNames = new ArrayList<String>();
        for (int i = 0; i * MAXPAGE < firstColumnInPage.size() - 1; i++) {
            String sourceName = paramFix + "pivotData" + i;
            sourceFieldNames.add(sourceName);
            masterReport.addField(createField(JRDataSource.class, sourceName));

            masterReport.addParameter(createParameter(paramFix + "pivotReport" + i, JasperReport.class));
            JRDesignSubreport subReport = new JRDesignSubreport(null);
            subReport.setExpression(new JRDesignExpression("$P{" + paramFix + "pivotReport" + i + "}"));
            subReport.setDataSourceExpression(new JRDesignExpression("$F{" + paramFix + "pivotData" + i + "}"));
            subReport.addParameter(createSubreportParameter("macvar", "$P{macvar}"));

            subReport.setX(0);
            subReport.setY(startY);
            subReport.setWidth(contentWidth);
            subReport.setHeight(15);
            subReport.setPositionType(PositionTypeEnum.FLOAT);
            // Only the subreport whose chunk number matches the master row's reportIndex field
            // prints on that row.
            subReport.setPrintWhenExpression(new JRDesignExpression("$F{" + paramFix + "reportIndex} == " + i));
            pivotBand.addElement(subReport);
        }
    }

    @Override
    public void initGlobalReport(JasperDesign jasperReport) throws JRException {
        super.initGlobalReport(jasperReport);
        jasperReport.addParameter(createParameter(paramFix + "reportData", JSONArray.class));
    }

    @Override
    public Map<String, Object> getParameter() throws JRException {
        Map<String, Object> params = super.getParameter();
        params.put(paramFix + "reportData", myReportData);
        params.put(paramFix + "dataPosCol", dataPosCol);
        params.put(paramFix + "dataPosRow", dataPosRow);
        params.put(paramFix + "dataColCount", dataColCount);
        params.put(paramFix + "dataRowCount", dataRowCount);
        for (int i = 0; i * MAXPAGE < firstColumnInPage.size() - 1; i++) {
            JasperDesign jasperDesign = designPivotReport(i);
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
            params.put(paramFix + "pivotReport" + i, jasperReport);
        }
        return params;
    }

    /**
     * Builds one chunk as a margin-free, single-column report exactly as wide as the content area,
     * with a thin page header of top rules and a detail band that holds every column of every page
     * in the chunk, each element shown only when its page number matches the row's pageIndex.
     */
    private JasperDesign designPivotReport(int reportIndex) throws JRException {
        JasperDesign myDesign = new JasperDesign();
        myDesign.setName("pivotReport" + reportIndex);
        myDesign.setPageWidth(contentWidth);
        myDesign.setPageHeight(pageHeight);
        if ("LANDSCAPE".equalsIgnoreCase(exportSetup.getOrientation()))
            myDesign.setOrientation(OrientationEnum.LANDSCAPE);
        else
            myDesign.setOrientation(OrientationEnum.PORTRAIT);
        myDesign.setLeftMargin(0);
        myDesign.setRightMargin(0);
        myDesign.setTopMargin(0);
        myDesign.setBottomMargin(0);
        myDesign.setColumnCount(1);
        myDesign.setColumnWidth(contentWidth);
        myDesign.setColumnSpacing(0);
        // Run on the subreport design so that it declares the reportData parameter too.
        initGlobalReport(myDesign);
        myDesign.addParameter(createParameter(paramFix + "dataPosCol", Integer.class));
        myDesign.addParameter(createParameter(paramFix + "dataPosRow", Integer.class));
        myDesign.addParameter(createParameter(paramFix + "dataPosRow0", Integer.class));
        myDesign.addParameter(createParameter(paramFix + "dataColCount", Integer.class));
        myDesign.addParameter(createParameter(paramFix + "dataRowCount", Integer.class));
        myDesign.addField(createField(SqlClassType.Str, paramFix + "pageIndex"));
        myDesign.addField(createField(Integer.class, paramFix + "rowIndex"));
        myDesign.addField(createField(SqlClassType.Boolean, paramFix + "subTotalRow"));

        JRDesignBand titleBand = createTitle();
        if (titleBand != null)
            myDesign.setTitle(createTitle());
        JRDesignBand pageHeader = createBand(2);
        pageHeader.setSplitType(SplitTypeEnum.STRETCH);
        createPageHeader(reportIndex, pageHeader);
        myDesign.setPageHeader(pageHeader);
        JRDesignBand content = createBand(MYHEIGHT);
        content.setSplitType(SplitTypeEnum.STRETCH);
        createContent(reportIndex, myDesign, content);
        ((JRDesignSection) myDesign.getDetailSection()).addBand(content);
        return myDesign;
    }

    @Override
    protected JRDesignBand createTitle() {
        // With no title set, no title band is added to the subreport.
        if (StringLib.isEmpty(title))
            return null;
        JRDesignStaticText jrText = createStaticText(0, 0, contentWidth, 15, title);
        fixPDFFont(jrText);
        JRDesignBand titleBand = createBand(15);
        titleBand.addElement(jrText);
        return titleBand;
    }

    /**
     * Draws a top rule over each column of the chunk. pageIndex starts at the chunk's first page
     * offset and rises as each page's first column is reached, so it matches the 1-based page
     * strings in myIndex.
     */
    private void createPageHeader(int reportIndex, JRDesignBand myBand) throws JRException {
        JRDesignFrame myFrame = createFrame(0, 0, pageWidth, 2);
        int pageIndex = reportIndex * MAXPAGE;
        // The chunk ends at the first column of the next chunk, or at the last column when no
        // further chunk exists.
        int startIndex = firstColumnInPage.get(pageIndex), endIndex = dataColCount;
        if (firstColumnInPage.size() - 1 >= (reportIndex + 1) * MAXPAGE)
            endIndex = firstColumnInPage.get((reportIndex + 1) * MAXPAGE);
        for (int l = startIndex; l < endIndex; l++) {
            if (l >= firstColumnInPage.get(pageIndex))
                pageIndex++;
            // The horizontal-line setting is joined into the print expression as a literal true or
            // false.
            myFrame.addElement(createLine(columnPos[l], 1, columnWidth[l], 0, "$F{" + paramFix + "pageIndex}.equals(\""
                    + pageIndex + "\") && " + exportSetup.isShowHorizontalLine()));
        }
        myFrame.setPositionType(PositionTypeEnum.FLOAT);
        myBand.addElement(myFrame);
    }

    /**
     * Lays every column of the chunk into one detail band, with text and borders shown only for
     * the row's own page. lineWidth sums the widths of the current page's columns so the thick
     * rule under the label row can span the page.
     */
    private void createContent(int reportIndex, JasperDesign myDesign, JRDesignBand myBand) throws JRException {
        // Groups rows on pageIndex, so the grouping changes at each switch to the next horizontal
        // page.
        JRDesignGroup myGroup = createGroup("$F{" + paramFix + "pageIndex}", true, true);
        myGroup.setName("pivotHeader");
        myDesign.addGroup(myGroup);
        int lineWidth = 0;
        int pageIndex = reportIndex * MAXPAGE;
        int startIndex = firstColumnInPage.get(pageIndex), endIndex = dataColCount;
        if (firstColumnInPage.size() - 1 >= (reportIndex + 1) * MAXPAGE)
            endIndex = firstColumnInPage.get((reportIndex + 1) * MAXPAGE);
        for (int i = startIndex; i < endIndex; i++) {
            // True on a page's first column; pageIndex, still the count of pages already opened,
            // indexes that page's start in firstColumnInPage.
            if (i >= firstColumnInPage.get(pageIndex)) {
                // Closes the previous page with a thick rule under its label row; the last page of
                // the chunk gets this rule after the loop instead.
                if (pageIndex > reportIndex * MAXPAGE && exportSetup.isShowHorizontalLine()) {
                    JRDesignLine jrLine = createLine(0, MYHEIGHT - 1, lineWidth - 1, 0, 1.5f, "$F{" + paramFix
                            + "pageIndex}.equals(\"" + pageIndex + "\") && $F{" + paramFix + "rowIndex} == "
                            + (dataPosRow - 1));
                    jrLine.setPositionType(PositionTypeEnum.FLOAT);
                    myBand.addElement(jrLine);
                }
                lineWidth = 0;
                pageIndex++;

                // Draws the page's left border unless the page begins exactly at the first data
                // column, though a table without row-label columns still gets it.
                if (i != dataPosCol || (i == 0 && dataPosCol == 0)) {
                    if( exportSetup.isShowVerticalLine() ) {
                        JRDesignLine jrLine = createLine(0, 0, 0, MYHEIGHT, "$F{" + paramFix + "pageIndex}.equals(\""
                                + pageIndex + "\")");
                        jrLine.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
                        myBand.addElement(jrLine);
                    }
                }
            }
            lineWidth += columnWidth[i];
            myDesign.addField(createField(SqlClassType.Str, paramFix + "col" + i));
            JRDesignTextField jrField = createTextField(columnPos[i] + 1, 0, columnWidth[i] - 2, MYHEIGHT - 2,
                    "$F{" + paramFix + "col" + i + "}", "$F{" + paramFix + "pageIndex}.equals(\"" + pageIndex + "\")");
            // Row labels read left-aligned and values right-aligned.
            if (i < dataPosCol)
                jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
            else
                jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
            jrField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
            fixPDFFont(jrField);
            myBand.addElement(jrField);
            if (exportSetup.isShowHorizontalLine()) {
                // The label row is left out here because it gets the thicker rule instead.
                String expression = "$F{" + paramFix + "pageIndex}.equals(\"" + pageIndex + "\") && $F{" + paramFix
                        + "rowIndex} != " + (dataPosRow - 1);
                // Under row-label cells the bottom border also depends on a per-row field, so
                // merged label cells show no line between their rows.
                if (i < dataPosCol) {
                    myDesign.addField(createField(SqlClassType.Boolean, paramFix + "showHorizontalLine" + i));
                    expression += " && $F{" + paramFix + "showHorizontalLine" + i + "}";
                }
                JRDesignLine jrLine = createLine(columnPos[i] + 1, MYHEIGHT - 1, columnWidth[i], 1, expression);
                jrLine.setPositionType(PositionTypeEnum.FLOAT);
                myBand.addElement(jrLine);
            }

            // The right edge of the last row-label column is always drawn for its page.
            if (i == dataPosCol - 1) {
                if( exportSetup.isShowVerticalLine() ) {
                    JRDesignLine jrLine = createLine(columnPos[i] + columnWidth[i], 0, 0, MYHEIGHT, 1f,
                            "$F{" + paramFix + "pageIndex}.equals(\"" + pageIndex + "\")");
                    jrLine.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
                    myBand.addElement(jrLine);
                }
            } else {
                myDesign.addField(createField(SqlClassType.Boolean, paramFix + VERTICAL + i));
                if( exportSetup.isShowVerticalLine() ) {
                    JRDesignLine jrLine;
                    // After the increment, pageIndex indexes the next page's first column, so this
                    // finds a page's last column, whose right border is always drawn; inner
                    // borders depend on the per-row vertical flag.
                    if (i + 1 == firstColumnInPage.get(pageIndex))
                        jrLine = createLine(columnPos[i] + columnWidth[i], 0, 0, MYHEIGHT,
                                "$F{" + paramFix + "pageIndex}.equals(\"" + pageIndex + "\")");
                    else
                        jrLine = createLine(columnPos[i] + columnWidth[i], 0, 0, MYHEIGHT, "$F{" + paramFix
                                + "pageIndex}.equals(\"" + pageIndex + "\") && $F{" + paramFix + VERTICAL + i + "}");
                    jrLine.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
                    myBand.addElement(jrLine);
                }
            }
        }

        if (exportSetup.isShowHorizontalLine()) {
            JRDesignLine jrLine = createLine(0, MYHEIGHT - 1, lineWidth, 1, 1.5f, "$F{" + paramFix
                    + "pageIndex}.equals(\"" + pageIndex + "\") && $F{" + paramFix + "rowIndex} == " + (dataPosRow - 1));
            jrLine.setPositionType(PositionTypeEnum.FLOAT);
            myBand.addElement(jrLine);
        }
    }

    /**
     * Moves first and then checks, so the first row read is at index + 1 of the starting value,
     * and reading stops once index reaches endIndex.
     */
    public boolean next() throws JRException {
        index++;
        return index < endIndex;
    }

    /**
     * Strips paramFix from the field name, then looks up the current myIndex entry at index + 1 to
     * get the table row number used by every branch below.
     */
    public Object getFieldValue(JRField jrField) throws JRException {
        String fieldName = jrField.getName();
        if (!StringLib.isEmpty(paramFix) && fieldName.startsWith(paramFix))
            fieldName = fieldName.substring(paramFix.length());
        int theIndex = myIndex.getInteger(index + 1, "index");
        if ("pageIndex".equals(fieldName))
            return myIndex.getString(index + 1, "pageIndex");
        if ("rowIndex".equals(fieldName))
            return theIndex;
        // Decides the bottom border of a row-label cell by looking at the following body row:
        // header and label rows, and the last body row, always get a line.
        if (fieldName.startsWith("showHorizontalLine")) {
            int colIndex = Integer.parseInt(fieldName.substring("showHorizontalLine".length()));
            if (theIndex <= dataPosRow - 1)
                return true;
            // colSpan & rowSpan
            int realRowIndex = theIndex + 1 - dataPosRow;
            if (realRowIndex >= myReportData.size())
                return true;
            JSONArray obj = myReportData.getJSONArray(realRowIndex);
            // Body rows fill columns from the right, so a following row with fewer cells leaves
            // the leading columns spanned down. Example: with 5 columns and a next row of 4 cells,
            // startIndex is 1 and column 0 gets no line.
            int startIndex = colModelData.size() - obj.size();
            if (colIndex < startIndex)
                return false;
            return true;
        }
        if (fieldName.startsWith("col")) {
            int colIndex = Integer.parseInt(fieldName.substring(3));
            // Body rows: columns to the left of the row's first cell belong to a label spanned
            // from above and print blank.
            if (theIndex > dataPosRow - 1) {
                // colSpan & rowSpan
                JSONArray obj = myReportData.getJSONArray(theIndex - dataPosRow);
                int startIndex = colModelData.size() - obj.size();
                if (colIndex >= startIndex) {
                    JSONObject tempJson = myReportData.getJSONArray(theIndex - dataPosRow).getJSONObject(colIndex - startIndex);
                    if(tempJson.containsKey("isValue") && tempJson.getBoolean("isValue")){
                        double value = ConvertLib.toDouble(tempJson.getString("text"));
                        // A value cell that parses to zero prints blank when zeros are hidden.
                        if(value == 0 && pivotSetting.isShowZero() == false){
                            return "";
                        }
                    }
                    return decodeHtml(tempJson.getString("text"));
                } else{
                    return "";
                }
            } else if (theIndex == dataPosRow - 1) {
                return decodeHtml(colModelData.getJSONObject(colIndex).getString("label"));
            } else if (colIndex >= dataPosCol && (colIndex != 0 || dataPosCol != 0 || pivotSetting.getColGroup().size() > 1)) {
                List<Integer> colHeader = colHeaderIndex.get(theIndex);
                if (colHeader == null)
                    return "";
                for (int i = 0; i < colHeader.size(); i++)
                    if (colIndex == colHeader.get(i)) {
                        JSONObject header;
                        // With no row-label columns and several column groups the first header
                        // cell is a real span, so the offset of one is not applied.
                        if (dataPosCol == 0 && pivotSetting.getColGroup().size() > 1){
                            header = pivotHeaderData.getJSONArray(theIndex).getJSONObject(i);
                        } else {
                            header = pivotHeaderData.getJSONArray(theIndex).getJSONObject(i + 1);
                        }
                        if(header.getString("text") == null){
                            return "";
                        }
                        return decodeHtml(header.getString("text"));
                    }
                return "";
            } else {
                // The top-left corner area is blank except for the first header cell's text at
                // column 0, row 0.
                if (colIndex == 0 && theIndex == 0) {
                    return decodeHtml(pivotHeaderData.getJSONArray(0).getJSONObject(0).getString("text"));
                } else {
                    return "";
                }
            }
        }
        // Label and body rows always get right borders. In header rows, borders are hidden between
        // row-label columns and inside a header cell's span, so only span edges and the row-label
        // edge show.
        if (fieldName.startsWith(VERTICAL)) {
            if (theIndex >= dataPosRow - 1)
                return true;
            int colIndex = ConvertLib.toInteger(fieldName.substring(VERTICAL.length()));
            if (colIndex < dataPosCol - 1)
                return false;
            if (colIndex == dataPosCol - 1)
                return true;
            List<Integer> colHeader = colHeaderIndex.get(theIndex);
            if (colHeader == null)
                return true;
            // Columns between the row-label area and the end of the first span sit inside that
            // span.
            if(!colHeader.isEmpty() && colIndex > dataPosCol -1 && colIndex < colHeader.get(0)){
                return false;
            }
            for (int i = 0; i < colHeader.size() - 1; i++) {
                if (colIndex > colHeader.get(i) && colIndex < colHeader.get(i + 1))
                    return false;
            }
            return true;
        }
        // Any other field name reads as an empty string.
        return "";
    }

    public List<String> getSourceFieldNames() {
        return sourceFieldNames;
    }

    /**
     * Removes the first segment running from "<span" up to and including "</span>" (7 characters),
     * then turns common entities and line-break tags into plain text; null or empty input returns
     * an empty string.
     */
    public String decodeHtml(String text) {
        if (!StringLib.isEmpty(text)) {
            String newStr = "";
            int start = text.indexOf("<span");
            int end = text.indexOf("</span>");
            if (start != -1 && end !=-1) {
                newStr = text.substring(0, start) + text.substring(end + 7);
            } else {
                newStr = text;
            }
            // &amp; is replaced last, so text such as "&amp;lt;" becomes "&lt;" and not "<".
            return newStr.replace("&lt;", "<").
                    replace("&gt;", ">").replace("&apos;", "'")
                    .replace("&quot;", "\"")
                    .replace("<br/>", "\n")
                    .replace("<br>", "\n").replace("&amp;", "&");
        }else {
            return "";
        }
    }

    /**
     * Read by createTitle when each chunk design is built, so it must be set before getParameter
     * runs.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
