/*
 * Lays out a tabular data set as a JasperReports subreport. Columns that do not fit the content
 * width are split across several horizontal pages, and rows can be cut into segments where chosen
 * field values change. prepareReport must run first: it measures and places the columns, computes
 * the row segments and fills indexTable, in which every data row appears once per column page
 * under a page number. getParameter then builds and compiles the inner design, where every title
 * and detail element carries a print-when test on pageIndex, so each page number shows only its
 * own columns. Jasper reads the rows back through next and getFieldValue, which look up the data
 * row behind each indexTable entry and format, hide or blank its values, and createTable embeds
 * the compiled design into an outer report.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.ebi.EbiContext;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiTableSetting;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.ReportBaseDto;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.components.html.HtmlComponent;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignFrame;
import net.sf.jasperreports.engine.design.JRDesignGroup;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignSubreport;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HorizontalImageAlignEnum;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.LineStyleEnum;
import net.sf.jasperreports.engine.type.ModeEnum;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.type.StretchTypeEnum;
import net.sf.jasperreports.engine.type.VerticalTextAlignEnum;

/**
 * Acts both as the builder of the inner table design and as its JRDataSource, so the rowIndex
 * cursor and indexTable are shared between the layout code and the fill.
 */
public class EbiSimpleReportPrintable extends EbiJRPrintable implements JRDataSource {
	/**
	 * Height of the title band; detail rows use ROWHEIGHT - 6, that is 18.
	 */
	private static final int ROWHEIGHT = 24;

	/**
	 * Width of the item-number column; prepareReport may scale it down together with the data
	 * columns.
	 */
	private int itemNoWidth = 70;

	/**
	 * Index of the first column on each horizontal page, followed by a final entry equal to the
	 * column count, so page p covers columns get(p) up to get(p + 1) - 1.
	 */
	private ArrayList<Integer> firstColumnInPage = new ArrayList<>();
	/**
	 * X position of each column on its own page, measured from the page's left edge and already
	 * past the item-number column when that is shown.
	 */
	private int[] columnPos = null;
	private SqlTable myReportData = null;
	/**
	 * Cursor into indexTable for the data source methods; it starts at 0 and next moves it to 1
	 * before the first read.
	 */
	private int rowIndex = 0;
	/**
	 * One row per printed table row: index is the 1-based data row, pageIndex the page number as
	 * text, itemNo the printed row number.
	 */
	private SqlTable indexTable = null;

	private EbiTableSetting tableSetting = null;
	private JRDesignFrame subTotalColorFrame = null;
	private JRDesignFrame groupTotalColorFrame = null;

	// page breaks
	private boolean needPageBreak = false;
	/**
	 * Sorted 1-based data-row numbers that end each row segment; after calcBreakRowIndex the last
	 * entry is the data row count.
	 */
	private ArrayList<Integer> pageBreakRowIndex = new ArrayList<>();
	private List<EbiSelectedColumn> displayColumns = new ArrayList<>();
	/**
	 * Columns of each horizontal page keyed by page position, starting at 0; filled only in
	 * page-break mode.
	 */
	private Map<Integer, List<EbiSelectedColumn>> columnMap = new HashMap<>();

	private Set<String> groupFields = null;
	/**
	 * Calculation fields by name; stays null when grouping is disabled, which the content builders
	 * check before drawing total-row lines.
	 */
	private Map<String, CalcField> calcFields = null;

	/**
	 * Field name to display label, read by the sorting-key line and by the group-info text.
	 */
	private Map<String, String> fieldLabelMap = new HashMap<>();
	/**
	 * Added to every item number, so numbering can continue after rows printed elsewhere, e.g.
	 * offset 40 makes the first row 41.
	 */
	private int offset;

	/**
	 * Delegates with an item-number offset of 0.
	 */
	public EbiSimpleReportPrintable(EbiExportContext context, EbiTableSetting tableSetting, SqlTable reportData, EbiContext ebiContext) {
		this(context, tableSetting, reportData, ebiContext, 0);
	}

	public EbiSimpleReportPrintable(EbiExportContext context, EbiTableSetting tableSetting, SqlTable reportData, EbiContext ebiContext, int offset) {
		super(context, "");
		this.myReportData = reportData;
		this.tableSetting = tableSetting;
		this.offset = offset;
		// initFields reads tableSetting, so it has to come after the assignments above.
		initFields();

		// Sort labels are stored only when the sorting-key line will be printed; createSortInfo
		// looks them up here.
		if (exportSetup.isShowSortingKey()) {
			for (SortField sortField : tableSetting.getSortFields()) {
				String fieldName = sortField.getFieldName();
				String label = ebiContext.nameField(fieldName);
				fieldLabelMap.put(fieldName, label);
			}
		}

		// Group labels feed the "label: value" pairs built for the groupInfo field in group
		// single-row mode.
		if (tableSetting.isGroupEnable() && exportSetup.isGroupSingleRow()) {
			for (String groupField : tableSetting.getNeedGroupFields()) {
				String label = ebiContext.nameField(groupField);
				fieldLabelMap.put(groupField, label);
			}
		}
	}

	/**
	 * Collects the group field names, the subtotal name column when it is shown and every
	 * calculation field name, and indexes calculation fields by name; with grouping off both
	 * collections stay null.
	 */
	private void initFields() {
		if (tableSetting.isGroupEnable()) {
			groupFields = new HashSet<>();
			groupFields.addAll(tableSetting.getGroupFields());

			if (tableSetting.isShowSubtotalName()) {
				groupFields.add("subTotalName");
			}

			calcFields = new HashMap<>();
			for (CalcField calcField : tableSetting.getCalcFields()) {
				groupFields.add(calcField.getFieldName());
				calcFields.put(calcField.getFieldName(), calcField);
			}
		}
	}

	/**
	 * Computes all the layout state that getTableReport and the data source rely on, so it has to
	 * run before getParameter.
	 */
	@Override
	public void prepareReport() {
		super.prepareReport();

		//----------------组建表格DATA------------------
		indexTable = new SqlTable();
		indexTable.addField(new SqlTableField("index", Integer.class));
		indexTable.addField(new SqlTableField("pageIndex", String.class));
		indexTable.addField(new SqlTableField("itemNo", String.class));

		List<String> breakFields = tableSetting.getPageBreakFields();
		// Explicit page-break fields take priority; the extra fields are used only when none are
		// set.
		if (ListLib.isEmpty(breakFields)) {
			breakFields = tableSetting.getExtraPageBreakFields();
		}
		if (ListLib.isNotEmpty(breakFields)) {
			needPageBreak = true;
			calcBreakRowIndex(breakFields);
			// Fields whose values never change in the data yield no breaks, and the report then
			// falls back to plain column paging.
			if (pageBreakRowIndex.isEmpty()) {
				needPageBreak = false;
			}
		}

		//将subjson解析成columnmodel，看看它到底有多宽
		JSONArray myColumns = tableSetting.getSelectColumns();
		int colCount = myColumns.size();
		int totalWidth = 0;
		// The item-number column is counted in the total width so that fit-to-page scaling leaves
		// room for it.
		if (exportSetup.isShowItemNo()) {
			totalWidth = itemNoWidth;
		}

		for (int i = 0; i < colCount; i++) {
			EbiSelectedColumn col = new EbiSelectedColumn(myColumns.getJSONObject(i));
			displayColumns.add(col);
			totalWidth += col.getWidth();
		}

		//是否要按纸张的宽度进行列宽的调整
		if (exportSetup.isFitAllColInOnePage() && totalWidth > contentWidth) {
			// Scales every column by contentWidth / totalWidth; e.g. 1000 units of columns on a
			// 500-unit page gives 0.5, halving each column and turning the item-number width 70
			// into 35.
			double radio = contentWidth * 10.0 / (totalWidth * 10.0);

			for (EbiSelectedColumn col : displayColumns) {
				col.setWidth(ConvertLib.toInteger((col.getWidth() * radio)));
			}
			itemNoWidth = ConvertLib.toInteger(itemNoWidth * radio);
		}

		//判断计算到底需要分成几页,并计算每页对应的第一列的下标
		this.columnPos = new int[colCount];
		int pageCount = 0;
		int pageLeftWidth = 0;

		// Greedy placement: pageLeftWidth starts at 0, so the first column always opens a page,
		// and any column wider than the space left opens the next one. With contentWidth 500, item
		// numbers shown (70) and widths 200, 200, 150, columns 0 and 1 land at x 70 and 270, and
		// column 2 starts page 2 at x 70, giving firstColumnInPage [0, 2, 3] and pageCount 2.
		for (int i = 0; i < displayColumns.size(); i++) {
			EbiSelectedColumn col = displayColumns.get(i);
			int colWidth = col.getWidth();

			//如果有一列就超过整页了,则设置它的宽度为contentWidth-10,显示行号时再减去行号宽度
			if (colWidth > contentWidth) {
				col.setWidth(contentWidth - 10 - (exportSetup.isShowItemNo() ? itemNoWidth : 0));
				colWidth = col.getWidth();
			}

			if (pageLeftWidth < colWidth) {
				pageCount++;
				firstColumnInPage.add(i);
				pageLeftWidth = contentWidth;
				if (exportSetup.isShowItemNo()) {
					pageLeftWidth -= itemNoWidth;
				}
			}
			// The position is the width already used on this page, item-number column included.
			columnPos[i] = contentWidth - pageLeftWidth;
			pageLeftWidth -= colWidth;
		}
		// The closing entry lets each page's last column be found as get(p + 1) - 1 and marks
		// where the last page ends.
		firstColumnInPage.add(colCount);    //做个margin

		int dataSize = myReportData.size();
		if (needPageBreak) {
			calcPageBreakColumn();

			// Page numbers run segment by segment within each column page. With segments [2, 4, 5]
			// and two column pages, pages 1 to 3 print data rows 1-2, 3-4 and 5 with the first
			// page's columns, and pages 4 to 6 print the same rows with the second page's columns.
			int pageIndex = 0;
			for (int i = 1; i <= columnMap.size(); i++) {
				while (pageIndex < i * pageBreakRowIndex.size()) {
					int start = 0;
					// Segment number within the current column page; segment 0 starts at data row
					// 1, and each later one starts right after the previous break.
					int rowIndex = pageIndex - (i - 1) * pageBreakRowIndex.size();
					if (rowIndex > 0) {
						start = pageBreakRowIndex.get(rowIndex - 1);
					}

					int end = pageBreakRowIndex.get(rowIndex);

					for (; start < end; start++) {
						int rec = indexTable.addRow();
						indexTable.setInteger(rec, "index", start + 1);
						indexTable.setString(rec, "pageIndex", ConvertLib.toString(pageIndex + 1));
						// rec keeps counting across column pages, so subtracting the (i - 1) *
						// dataSize rows added for earlier column pages gives every column page the
						// same item numbers as the first.
						indexTable.setString(rec, "itemNo", ConvertLib.toString(offset + rec - (i - 1) * dataSize));
					}
					pageIndex++;
				}
			}

		} else {
			//将数据复制pageCount遍
			for (int i = 0; i < pageCount; i++) {
				for (int j = 0; j < dataSize; j++) {
					int rec = indexTable.addRow();
					indexTable.setInteger(rec, "index", j + 1);
					indexTable.setString(rec, "pageIndex", ConvertLib.toString(i + 1));
					indexTable.setString(rec, "itemNo", ConvertLib.toString(offset + j + 1));
				}
			}
		}
	}

	/**
	 * Builds pageBreakRowIndex as the sorted last rows of each segment. The first field that
	 * yields breaks scans the whole table. While none has been found, the next field scans the
	 * whole table too. Once breaks exist, later fields scan each segment they mark off, the first
	 * and the last included. Example:
	 * one field with values A,A,B,B,C over 5 rows gives breaks 2 and 4, and the row count is then
	 * appended, giving [2, 4, 5].
	 */
	private void calcBreakRowIndex(List<String> breakFields) {
		for (String breakField : breakFields) {
			if (pageBreakRowIndex.size() == 0) {
				calcRowIndex(breakField, 1, myReportData.size());
			} else {
				// A copy is walked because calcRowIndex appends to pageBreakRowIndex while the
				// segments are still being visited.
				List<Integer> cloneList = (List) pageBreakRowIndex.clone();
				for (int i = 0; i < cloneList.size(); i++) {
					int startIndex = 0;
					if (i > 0) {
						startIndex = cloneList.get(i - 1);
					}
					calcRowIndex(breakField, startIndex + 1, cloneList.get(i));
				}
				// Covers the rows after the last known break, which the loop above does not reach.
				calcRowIndex(breakField, cloneList.get(cloneList.size() - 1) + 1, myReportData.size());
			}
		}

		if (!pageBreakRowIndex.isEmpty()) {
			if (!pageBreakRowIndex.contains(myReportData.size())) {
				pageBreakRowIndex.add(myReportData.size());
			}

			// Breaks that later fields find inside earlier segments arrive out of order, so the
			// list is sorted before prepareReport reads it as consecutive segment ends.
			pageBreakRowIndex.sort(new Comparator<Integer>() {
				@Override
				public int compare(Integer o1, Integer o2) {
					return o1.compareTo(o2);
				}
			});
		}
	}

	/**
	 * Compares each 1-based data row i from startIndex to endIndex with row i + 1 and records i as
	 * a segment end where the field's text differs; the last data row is never compared because it
	 * has no successor. No break is placed before a total row, so a subtotal stays on the same
	 * page as the rows it sums, and rows already in the list are not added twice.
	 */
	private void calcRowIndex(String breakField, int startIndex, int endIndex) {
		for (int i = startIndex; i <= endIndex && i < myReportData.size(); i++) {
			if (!myReportData.getBoolean(i + 1, "isTotal")) {
				String val1 = ConvertLib.toString(myReportData.getValue(i, breakField));
				String val2 = ConvertLib.toString(myReportData.getValue(i + 1, breakField));
				if (!StringLib.isEqual(val1, val2) && !pageBreakRowIndex.contains(i)) {
					pageBreakRowIndex.add(i);
				}
			}
		}
	}

	/**
	 * Cuts displayColumns into per-page lists from consecutive firstColumnInPage entries; e.g. [0,
	 * 2, 3] gives key 0 with columns 0 and 1 and key 1 with column 2. Empty ranges get no entry.
	 */
	private void calcPageBreakColumn() {
		for (int i = 0; i < firstColumnInPage.size() - 1; i++) {
			int start = firstColumnInPage.get(i);
			int end = firstColumnInPage.get(i + 1);

			List<EbiSelectedColumn> subList = new ArrayList<>();
			for (; start < end; start++) {
				subList.add(displayColumns.get(start));
			}

			if (!subList.isEmpty()) {
				columnMap.put(i, subList);
			}
		}
	}

	/**
	 * Builds a line such as "Label(asc word) + Label(desc word)" from the sort fields, using
	 * message texts for the words and heading, and adds it in its own 15-unit band printed only on
	 * the first page. Returns the height used, or 0 when there are no sort fields, so the caller
	 * leaves no gap.
	 */
	@Override
	public int createSortInfo(JRDesignBand myBand, int y) {
		StringBuffer sortInfo = new StringBuffer();
		for (SortField sortField : tableSetting.getSortFields()) {
			String fieldName = sortField.getFieldName();
			boolean asc = sortField.isAscending();
			if (sortInfo.length() > 0) {
				sortInfo.append(" + ");
			}
			sortInfo.append(fieldLabelMap.get(fieldName)).append("(");
			if (asc) {
				sortInfo.append(CawGlobal.getMess("ebi.asc"));
			} else {
				sortInfo.append(CawGlobal.getMess("ebi.desc"));
			}
			sortInfo.append(")");
		}

		if (sortInfo.length() == 0) {
			return 0;
		}

		StringBuilder text = new StringBuilder();
		text.append("<style isBold='true'>").append(CawGlobal.getMess("ebi.sortingKey")).append(CawGlobal.getMess("ebi.colon")).append("</style>").append(sortInfo);

		// JSON.toJSONString turns the text into a quoted, escaped string literal, which Jasper
		// accepts as an expression; the styled markup then renders the bold heading.
		JRDesignTextField textField = createTextField(0, y, contentWidth, 15, JSON.toJSONString(text.toString()),
				"$V{PAGE_NUMBER}==1", PositionTypeEnum.FLOAT, StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT, true, true);
		textField.setMarkup("styled");

		JRDesignBand band = new JRDesignBand();
		band.setHeight(15);
		myBand.addElementGroup(band);
		band.addElement(textField);

		return 15;
	}

	//jasper的基础类定义
	private JasperDesign getTableReport() throws JRException {
		//创建Jasper基础类
		JasperDesign myDesign = new JasperDesign();
		// Builds the inner table design from the state prepareReport left behind: the column
		// titles go in the page header and one detail band carries the rows.
		myDesign.setName("tableReport");
		myDesign.setPageWidth(pageWidth);
		myDesign.setPageHeight(pageHeight);

		//页边距，他必须是0
		if ("LANDSCAPE".equalsIgnoreCase(exportSetup.getOrientation())) {
			myDesign.setOrientation(OrientationEnum.LANDSCAPE);
		} else {
			myDesign.setOrientation(OrientationEnum.PORTRAIT);
		}

		myDesign.setLeftMargin(0);
		myDesign.setRightMargin(0);
		myDesign.setTopMargin(0);
		myDesign.setBottomMargin(0);

		// A single column as wide as contentWidth, matching the width of the subreport element in
		// createTable.
		myDesign.setColumnCount(1);
		myDesign.setColumnWidth(contentWidth);
		myDesign.setColumnSpacing(0);

		initGlobalReport(myDesign);

		//页索引
		myDesign.addField(createField(SqlClassType.Str, "pageIndex"));

		//生成抬头栏
		JRDesignBand myBand = createBand(ROWHEIGHT);
		myBand.setSplitType(SplitTypeEnum.STRETCH);
		// The page-break layout repeats the title once per page number instead of once per column
		// page.
		if (needPageBreak) {
			createPageBreakColumnTitle(myDesign, myBand);
		} else {
			createColumnTitle(myDesign, myBand);
		}
		myDesign.setPageHeader(myBand);

		//生成明细栏
		myBand = createBand(ROWHEIGHT - 6);
		// createContent may first add the group-info band to the detail section; this row band is
		// added after it, so the group info prints above the row it introduces.
		createContent(myDesign, myBand, 0);
		((JRDesignSection) myDesign.getDetailSection()).addBand(myBand);

		return myDesign;
	}

	/**
	 * Embeds the compiled table as a subreport of an outer design: the outer record's tableData
	 * field supplies the data source and the tableReport parameter, filled by getParameter,
	 * supplies the compiled design.
	 */
	public void createTable(JasperDesign myDesign, JRDesignBand myBand) throws JRException {
		myDesign.addField(createField(JRDataSource.class, "tableData"));
		myDesign.addParameter(createParameter("tableReport", JasperReport.class));

		JRDesignSubreport jrSubReport = new JRDesignSubreport(null);
		jrSubReport.setExpression(new JRDesignExpression("$P{tableReport}"));
		jrSubReport.setDataSourceExpression(new JRDesignExpression("$F{tableData}"));

		// Passes these parameters through so expressions inside the table, such as
		// $P{macvar}.getMess and getImage, can be evaluated.
		jrSubReport.addParameter(createSubreportParameter("macvar", "$P{macvar}"));
		jrSubReport.addParameter(createSubreportParameter("reportData", "$P{reportData}"));

		jrSubReport.setX(0);
		jrSubReport.setY(0);
		jrSubReport.setWidth(contentWidth);
		jrSubReport.setHeight(15);
		myBand.addElement(jrSubReport);
	}

	/**
	 * Each column page takes pageBreakRowIndex.size() consecutive page numbers, the same numbering
	 * prepareReport gave indexTable, and each of those numbers gets a full copy of that column
	 * page's title row guarded by a pageIndex test.
	 */
	private void createPageBreakColumnTitle(JasperDesign myDesign, JRDesignBand myBand) throws JRException {
		int pageIndex = 1;
		int lineWidth = 0;
		int colIndex = 0;

		JRDesignFrame frame = null;
		// Light grey background of the title row.
		Color localColor = new Color(217, 217, 217);
		JRDesignTextField jrField = null;

		boolean showHorizontalLine = exportSetup.isShowHorizontalLine();
		boolean showVerticalLine = exportSetup.isShowVerticalLine();
		String whenExpression = "";

		for (Map.Entry<Integer, List<EbiSelectedColumn>> entry : columnMap.entrySet()) {
			List<EbiSelectedColumn> colList = entry.getValue();

			// Fields are declared once per column page, not once per page number.
			for (EbiSelectedColumn col : colList) {
				myDesign.addField(createField(SqlClassType.Str, col.getName()));
			}

			// start and end only count the segments; pageIndex advances with them and carries on
			// into the next column page.
			int start = pageIndex;
			int end = start + pageBreakRowIndex.size();

			while (start < end) {
				whenExpression = "$F{pageIndex}.equals(\"" + pageIndex + "\")";

				// vertical line
				if (showVerticalLine || showHorizontalLine) {
					myBand.addElement(createVLine(0, 1, ROWHEIGHT - 2, whenExpression));
				}

				// backcolor for column title
				frame = createFrame(1, 1, 100, ROWHEIGHT - 2, whenExpression, localColor);
				myBand.addElement(frame);

				lineWidth = 0;
				// Item No
				if (exportSetup.isShowItemNo()) {
					jrField = createTextField(1, 1, itemNoWidth - 2, 10, "$P{macvar}.getMess(\"ebi.itemNo\")", whenExpression);
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
					jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
					jrField.setBold(true);
					fixPDFFont(jrField);
					myBand.addElement(jrField);

					// 行号的分隔线
					if (showVerticalLine) {
						myBand.addElement(createVLine(itemNoWidth, 1, ROWHEIGHT - 2, whenExpression));
					}

					lineWidth += itemNoWidth;
				}

				for (int i = 0; i < colList.size(); i++) {
					EbiSelectedColumn col = colList.get(i);
					int colWidth = col.getWidth();

					lineWidth += colWidth;
					// colIndex is the overall index of this page's first column, so colIndex + i
					// picks the right columnPos entry.
					jrField = createTextField(columnPos[colIndex + i] + 1, 1, colWidth - 2, 10, JSON.toJSONString(col.getLabel()), whenExpression);
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
					jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
					jrField.setBold(true);
					fixPDFFont(jrField);
					myBand.addElement(jrField);

					// 画垂直线
					if (showVerticalLine || (showHorizontalLine && i == colList.size() - 1)) {
						myBand.addElement(createVLine(columnPos[colIndex + i] + colWidth, 1, ROWHEIGHT - 2, whenExpression));
					}
				}

				frame.setWidth(lineWidth);

				// horizontal line
				if (showHorizontalLine || showVerticalLine) {
					myBand.addElement(createHLine(0, 0, lineWidth, whenExpression));
				}

				if (showHorizontalLine) {
					myBand.addElement(createHLine(0, ROWHEIGHT - 1, lineWidth, whenExpression));
				}

				pageIndex++;
				start++;
			}

			colIndex += colList.size();
		}
	}

	/*
	 * 生成数据详细栏
	 */
	private void createPageBreakContent(JasperDesign myDesign, JRDesignBand myBand, int height, Map<String, Boolean> sortFields,
										JRDesignBand groupInfoBand, JRDesignTextField groupInfoField) {
		// Detail counterpart of createPageBreakColumnTitle: for each page number it lays out one
		// copy of that column page's row with the same pageIndex test, plus total highlighting,
		// total-row lines and, in group single-row mode, the group-info row.
		int lineWidth = 0;
		// Element height inside the 18-unit detail band.
		int myHeight = ROWHEIGHT - 6;
		// Yellow marks subtotal rows, green the grand total.
		Color subTotalColor = new Color(255, 255, 200);
		Color groupTotalColor = new Color(186, 253, 174);

		// jasper ui
		JRDesignLine horizontalLine = null;
		JRDesignTextField jrField = null;
		String fieldWhenExpression = "";
		String whenExpression = "";

		// incrementer
		int pageIndex = 1;
		int colIndex = 0;

		boolean showHorizontalLine = exportSetup.isShowHorizontalLine();
		boolean showVerticalLine = exportSetup.isShowVerticalLine();

		for (Map.Entry<Integer, List<EbiSelectedColumn>> entry : columnMap.entrySet()) {

			List<EbiSelectedColumn> colList = entry.getValue();

			int start = pageIndex;
			int end = start + pageBreakRowIndex.size();

			while (start < end) {
				whenExpression = "$F{pageIndex}.equals(\"" + pageIndex + "\")";
				fieldWhenExpression = whenExpression;

				if (showVerticalLine || showHorizontalLine) {
					myBand.addElement(createVLine(0, height - 1, myHeight, whenExpression));
				}

				// The frames are stored in fields so that the widths set after the column loop
				// reach the frames of the current page number.
				if (tableSetting.isGroupEnable() && exportSetup.isHighlightSubTotal()) {
					subTotalColorFrame = createFrame(1, 0, 100, myHeight - 1, whenExpression + " && $F{isTotal}", subTotalColor);
					myBand.addElement(subTotalColorFrame);

					groupTotalColorFrame = createFrame(1, 0, 10, myHeight - 1, whenExpression + " && $F{isGrandTotal}", groupTotalColor);
					myBand.addElement(groupTotalColorFrame);
				}

				lineWidth = 0;
				if (exportSetup.isShowItemNo()) {
					jrField = createTextField(1, height, itemNoWidth - 2, myHeight - 1, "$F{itemNo}", whenExpression);
					jrField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
					jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
					fixPDFFont(jrField);
					myBand.addElement(jrField);

					if (showVerticalLine) {
						myBand.addElement(createVLine(itemNoWidth, height - 1, myHeight, whenExpression));
					}

					lineWidth += itemNoWidth;
				}

				for (int i = 0; i < colList.size(); i++) {
					EbiSelectedColumn column = colList.get(i);
					String colName = column.getName();
					int colWidth = column.getWidth();
					int x = columnPos[colIndex + i] + 1;

					lineWidth += colWidth;

					if ("Html".equals(column.getDataType())) {//Html
						JRDesignComponentElement htmlField = createHtmlComponentELement(
								x, height, colWidth - 2, myHeight - 1,
								"$F{" + colName + "}", fieldWhenExpression, ScaleImageEnum.REAL_SIZE);

						HtmlComponent comp = (HtmlComponent) htmlField.getComponent();

						if ("center".equals(column.getAlign())) {
							comp.setHorizontalImageAlign(HorizontalImageAlignEnum.CENTER);
						} else if ("right".equals(column.getAlign())) {
							comp.setHorizontalImageAlign(HorizontalImageAlignEnum.RIGHT);
						} else {
							comp.setHorizontalImageAlign(HorizontalImageAlignEnum.LEFT);
						}

						myBand.addElement(htmlField);

						//处理本地路径
						if (myReportData.isFieldExist(colName)) {
							for (int row : myReportData) {
								myReportData.setString(row, colName, StringLib.handleHtmlImage(myReportData.getString(row, colName)));
							}
						}
					} else if ("Image".equals(column.getDataType())) {//图片数据

						// Builds a call to $P{macvar}.getImage with the field value, the cutPhoto
						// type code and the column's configured image width and height.
						StringBuilder imageExpression = new StringBuilder();
						imageExpression.append("$P{macvar}.getImage($F{").append(colName).append("},");
						imageExpression.append(ReportBaseDto.PrtPhotoType.cutPhoto.getType()).append(",");
						imageExpression.append(column.getImageWidth()).append(",");
						imageExpression.append(column.getImageHeight()).append(")");

						JRDesignImage image = FlyJRPrintable.createImage(myDesign, imageExpression.toString(), x, height,
								colWidth - 2, myHeight - 1);
						image.setPrintWhenExpression(new JRDesignExpression(fieldWhenExpression));

						if ("center".equals(column.getAlign())) {
							image.setHorizontalImageAlign(HorizontalImageAlignEnum.CENTER);
						} else if ("right".equals(column.getAlign())) {
							image.setHorizontalImageAlign(HorizontalImageAlignEnum.RIGHT);
						} else {
							image.setHorizontalImageAlign(HorizontalImageAlignEnum.LEFT);
						}

						image.setScaleImage(ScaleImageEnum.REAL_SIZE);
						myBand.addElement(image);
					} else {
						jrField = createTextField(x, height, colWidth - 2, myHeight - 1, "$F{" + colName + "}", fieldWhenExpression);
						jrField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);

						jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);

						if ("center".equals(column.getAlign())) {
							jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
						} else if ("right".equals(column.getAlign())) {
							jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
						} else {
							jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
						}

						fixPDFFont(jrField);
						myBand.addElement(jrField);

						// calculation fields get extra lines on total rows
						if (calcFields != null && calcFields.containsKey(colName) &&
								("none".equals(exportSetup.getGridOption()) || "vertical".equals(exportSetup.getGridOption()))) {
							// draw two horizontal lines for total rows
							horizontalLine = createHLine(x, height, colWidth - 2, whenExpression + " && ($F{isTotal} || $F{isGrandTotal})");
							myBand.addElement(horizontalLine);

							horizontalLine = createHLine(x, height + myHeight - 1, colWidth - 2, whenExpression + " && ($F{isTotal} || $F{isGrandTotal})");
							horizontalLine.getLinePen().setLineWidth(2f);
							horizontalLine.getLinePen().setLineStyle(LineStyleEnum.DOUBLE);
							myBand.addElement(horizontalLine);
						}
					}

					// 画垂直线
					if (showVerticalLine || (showHorizontalLine && i == colList.size() - 1)) {
						// x - 1 + colWidth equals columnPos + colWidth, the column's right edge.
						myBand.addElement(createVLine(x - 1 + colWidth, height - 1, myHeight, whenExpression));
					}
				}

				if (subTotalColorFrame != null) {
					subTotalColorFrame.setWidth(lineWidth);
				}

				if (groupTotalColorFrame != null) {
					groupTotalColorFrame.setWidth(lineWidth);
				}

				// The group-info text spans the full row width in its own band; a top line is
				// added only when vertical lines are shown without horizontal ones, while either
				// grid mode adds the bottom and side lines.
				if (groupInfoBand != null) {
					groupInfoField = createTextField(1, 0, lineWidth - 2, 23, "$F{groupInfo}", whenExpression);
					groupInfoField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
					groupInfoField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
					groupInfoField.setItalic(true);
					groupInfoField.setFontSize(12f);
					fixPDFFont(groupInfoField);

					groupInfoBand.addElement(groupInfoField);

					if (!showHorizontalLine && showVerticalLine) {
						groupInfoBand.addElement(createHLine(0, 0, lineWidth, whenExpression));
					}

					if (showHorizontalLine || showVerticalLine) {
						groupInfoBand.addElement(createHLine(0, 23, lineWidth, whenExpression));
						groupInfoBand.addElement(createVLine(0, 0, ROWHEIGHT, whenExpression));
						groupInfoBand.addElement(createVLine(lineWidth, 0, ROWHEIGHT, whenExpression));
					}
				}

				if (showHorizontalLine) {
					myBand.addElement(createHLine(0, height + myHeight - 1, lineWidth, whenExpression));
				}

				pageIndex++;
				start++;
			}

			colIndex += colList.size();
		}
	}

	/**
	 * A floating line moves down when elements above it stretch.
	 */
	private JRDesignLine createHLine(int x, int y, int width, String whenExpression) {
		JRDesignLine line = createLine(x, y, width, 0, whenExpression);
		line.setPositionType(PositionTypeEnum.FLOAT);
		return line;
	}

	/**
	 * Stretching with the band and printing on overflow keep the vertical grid continuous when a
	 * row grows or carries on to the next page.
	 */
	private JRDesignLine createVLine(int x, int y, int height, String whenExpression) {
		JRDesignLine line = createLine(x, y, 0, height, whenExpression);
		line.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
		line.setPrintWhenDetailOverflows(true);
		return line;
	}

	/**
	 * Opaque mode makes the background colour paint, and the stretch type keeps the frame the full
	 * height of a grown row.
	 */
	private JRDesignFrame createFrame(int x, int y, int width, int height, String whenExpression, Color color) {
		JRDesignFrame frame = createFrame(x, y, width, height, whenExpression);
		frame.setMode(ModeEnum.OPAQUE);
		frame.setBackcolor(color);
		frame.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
		return frame;
	}

	/*
	 * 生成抬头栏
	 */
	private void createColumnTitle(JasperDesign myDesign, JRDesignBand myBand) throws JRException {
		// Title row for plain column paging: walks all columns once, opening a page when colIndex
		// reaches firstColumnInPage.get(pageIndex - 1) and closing it when colIndex reaches the
		// next entry. With [0, 2, 3], page 1 closes after column 1 and page 2 after column 2,
		// where the closing entry ends the last page.
		JRDesignFrame frame = null;
		Color titleColor = new Color(217, 217, 217);
		JRDesignTextField jrField = null;

		boolean showHorizontalLine = exportSetup.isShowHorizontalLine();
		boolean showVerticalLine = exportSetup.isShowVerticalLine();
		String whenExpression = "";
		int pageIndex = 1;
		int colIndex = 0;
		int lineWidth = 0;

		for (EbiSelectedColumn column : displayColumns) {
			// Every displayed column is declared as a string field, since getFieldValue returns
			// formatted text.
			myDesign.addField(createField(SqlClassType.Str, column.getName()));
			whenExpression = "$F{pageIndex}.equals(\"" + pageIndex + "\")";

			//需要一个有背景色的Frame
			if ((pageIndex - 1) < firstColumnInPage.size() && colIndex == firstColumnInPage.get(pageIndex - 1)) {
				frame = createFrame(0, 0, 100, ROWHEIGHT, whenExpression, titleColor);
				myBand.addElement(frame);
			}

			// title
			int colWidth = column.getWidth();
			lineWidth += colWidth;
			jrField = createTextField(columnPos[colIndex] + 1, 1, colWidth - 2, 10, JSON.toJSONString(column.getLabel()), whenExpression);
			jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
			jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
			jrField.setBold(true);
			fixPDFFont(jrField);
			myBand.addElement(jrField);

			// 画垂直线
			boolean isLastCol = false;

			// 如果是最后一页的最后一列，或者是多页的每一页的最后一列，那么画一条线来闭口
			if (colIndex == displayColumns.size() - 1) {
				isLastCol = true;
			} else if (pageIndex < firstColumnInPage.size() &&
					colIndex == firstColumnInPage.get(pageIndex) - 1) {
				isLastCol = true;
			}

			if (showVerticalLine || (showHorizontalLine && isLastCol)) {
				myBand.addElement(createVLine(columnPos[colIndex] + colWidth, 1, ROWHEIGHT - 2, whenExpression));
			}

			colIndex++;

			// Page-wide elements are added only now, because lineWidth holds the page's full width
			// only after its last column.
			if (pageIndex < firstColumnInPage.size() && colIndex == firstColumnInPage.get(pageIndex)) {
				//增加一个垂直分隔线
				if (showVerticalLine || showHorizontalLine) {
					myBand.addElement(createVLine(0, 1, ROWHEIGHT - 2, whenExpression));
				}

				// Item No
				if (exportSetup.isShowItemNo()) {
					jrField = createTextField(1, 1, itemNoWidth - 2, 10, "$P{macvar}.getMess(\"ebi.itemNo\")", whenExpression);
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
					jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
					jrField.setBold(true);
					fixPDFFont(jrField);
					myBand.addElement(jrField);

					if (showVerticalLine) {
						myBand.addElement(createVLine(itemNoWidth, 1, ROWHEIGHT - 2, whenExpression));
					}

					// The item-number width is added before the frame width is set, so the
					// background covers it too.
					lineWidth += itemNoWidth;
				}

				if (frame != null) {
					frame.setWidth(lineWidth);
				}

				if (showHorizontalLine || showVerticalLine) {
					myBand.addElement(createHLine(0, 0, lineWidth, whenExpression));
				}

				if (showHorizontalLine) {
					myBand.addElement(createHLine(0, ROWHEIGHT - 1, lineWidth, whenExpression));
				}

				pageIndex++;
				lineWidth = 0;
			}
		}
	}

	/*
	 * 生成数据详细栏
	 */
	private void createContent(JasperDesign myDesign, JRDesignBand myBand, int height) throws JRException {
		// Groups detail rows by pageIndex; indexTable lists each page number's rows together, so
		// every page number forms one group.
		JRDesignGroup myGroup = createGroup("$F{pageIndex}", true, true);
		myGroup.setName("pageIndex");
		myGroup.setKeepTogether(false);
		myDesign.addGroup(myGroup);

		// Collected for createPageBreakContent, which receives it as a parameter.
		Map<String, Boolean> sortFields = new HashMap<>();
		if (tableSetting.getSortFields() != null) {
			for (SortField sortField : tableSetting.getSortFields()) {
				sortFields.put(sortField.getFieldName(), sortField.isAscending());
			}
		}

		// Declared so the data source can serve them: the total flags drive highlighting and
		// total-row lines, and itemNo is the printed row number.
		myDesign.addField(createField(SqlClassType.Boolean, "isTotal"));
		myDesign.addField(createField(SqlClassType.Boolean, "isGrandTotal"));
		myDesign.addField(createField(SqlClassType.Str, "itemNo"));

		// for group single row
		JRDesignBand groupInfoBand = null;
		JRDesignTextField groupInfoField = null;

		// Group single-row mode adds a 24-unit band above each row that shows the group values,
		// printed when the previous data row was a total, which getFieldValue also reports for
		// data row 1.
		if (tableSetting.isGroupEnable() && exportSetup.isGroupSingleRow()) {
			myDesign.addField(createField(SqlClassType.Boolean, "prevIsTotal"));
			myDesign.addField(createField(SqlClassType.Str, "groupInfo"));

			groupInfoBand = createBand(ROWHEIGHT);
			groupInfoBand.setPrintWhenExpression(new JRDesignExpression("$F{prevIsTotal}"));
			((JRDesignSection) myDesign.getDetailSection()).addBand(groupInfoBand);
		}

		// The page-break layout draws its own detail rows and ends the method here.
		if (needPageBreak) {
			createPageBreakContent(myDesign, myBand, height, sortFields, groupInfoBand, groupInfoField);
			return;
		}

		Color subTotalColor = new Color(255, 255, 200);
		Color groupTotalColor = new Color(186, 253, 174);

		// Locals in this layout, unlike the fields used by createPageBreakContent.
		JRDesignFrame subTotalColorFrame = null;
		JRDesignFrame groupTotalColorFrame = null;

		String fieldWhenExpression = "";
		String whenExpression = "";

		// jasper ui
		JRDesignLine horizontalLine = null;
		JRDesignTextField jrField = null;

		boolean showHorizontalLine = exportSetup.isShowHorizontalLine();
		boolean showVerticalLine = exportSetup.isShowVerticalLine();

		int pageIndex = 1;
		int colIndex = 0;
		int lineWidth = 0;
		int myHeight = ROWHEIGHT - 6;
		String colName = "";

		for (EbiSelectedColumn column : displayColumns) {
			colName = column.getName();
			whenExpression = "$F{pageIndex}.equals(\"" + pageIndex + "\")";
			fieldWhenExpression = whenExpression;

			// Highlight frames are created at each page's first column and widened when that page
			// closes.
			if (tableSetting.isGroupEnable() && exportSetup.isHighlightSubTotal() &&
					(pageIndex - 1) < firstColumnInPage.size() && colIndex == firstColumnInPage.get(pageIndex - 1)) {
				subTotalColorFrame = createFrame(1, 0, 100, myHeight - 1, whenExpression + " && $F{isTotal}", subTotalColor);
				myBand.addElement(subTotalColorFrame);

				groupTotalColorFrame = createFrame(1, 0, 10, myHeight - 1, whenExpression + " && $F{isGrandTotal}", groupTotalColor);
				myBand.addElement(groupTotalColorFrame);
			}

			int x = columnPos[colIndex] + 1;
			int colWidth = column.getWidth();

			lineWidth += colWidth;

			if ("Html".equals(column.getDataType())) {//Html
				JRDesignComponentElement htmlField = createHtmlComponentELement(
						x, height, colWidth - 2, myHeight - 1,
						"$F{" + colName + "}", fieldWhenExpression, ScaleImageEnum.REAL_SIZE);

				HtmlComponent comp = (HtmlComponent) htmlField.getComponent();

				if ("center".equals(column.getAlign())) {
					comp.setHorizontalImageAlign(HorizontalImageAlignEnum.CENTER);
				} else if ("right".equals(column.getAlign())) {
					comp.setHorizontalImageAlign(HorizontalImageAlignEnum.RIGHT);
				} else {
					comp.setHorizontalImageAlign(HorizontalImageAlignEnum.LEFT);
				}

				myBand.addElement(htmlField);

				//处理本地路径
				if (myReportData.isFieldExist(colName)) {
					for (int i : myReportData) {
						myReportData.setString(i, colName, StringLib.handleHtmlImage(myReportData.getString(i, colName)));
					}
				}
			} else if ("Image".equals(column.getDataType())) {//图片数据

				StringBuilder imageExpression = new StringBuilder();
				imageExpression.append("$P{macvar}.getImage($F{").append(colName).append("},");
				imageExpression.append(ReportBaseDto.PrtPhotoType.cutPhoto.getType()).append(",");
				imageExpression.append(column.getImageWidth()).append(",");
				imageExpression.append(column.getImageHeight()).append(")");

				JRDesignImage image = FlyJRPrintable.createImage(myDesign, imageExpression.toString(), x, height,
						colWidth - 2, myHeight - 1);
				image.setPrintWhenExpression(new JRDesignExpression(fieldWhenExpression));

				if ("center".equals(column.getAlign())) {
					image.setHorizontalImageAlign(HorizontalImageAlignEnum.CENTER);
				} else if ("right".equals(column.getAlign())) {
					image.setHorizontalImageAlign(HorizontalImageAlignEnum.RIGHT);
				} else {
					image.setHorizontalImageAlign(HorizontalImageAlignEnum.LEFT);
				}

				image.setScaleImage(ScaleImageEnum.REAL_SIZE);
				myBand.addElement(image);
			} else {
				jrField = createTextField(x, height, colWidth - 2, myHeight - 1, "$F{" + colName + "}", fieldWhenExpression);
				jrField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);

				jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);

				if ("center".equals(column.getAlign())) {
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
				} else if ("right".equals(column.getAlign())) {
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
				} else {
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
				}

				fixPDFFont(jrField);
				myBand.addElement(jrField);

				// calculation fields get extra lines on total rows
				if (calcFields != null && calcFields.containsKey(colName) &&
						("none".equals(exportSetup.getGridOption()) || "vertical".equals(exportSetup.getGridOption()))) {
					// draw two horizontal lines for total rows
					horizontalLine = createHLine(x, height, colWidth - 2, whenExpression + " && ($F{isTotal} || $F{isGrandTotal})");
					myBand.addElement(horizontalLine);

					horizontalLine = createHLine(x, height + myHeight - 1, colWidth - 2, whenExpression + " && ($F{isTotal} || $F{isGrandTotal})");
					horizontalLine.getLinePen().setLineWidth(2f);
					horizontalLine.getLinePen().setLineStyle(LineStyleEnum.DOUBLE);
					myBand.addElement(horizontalLine);
				}
			}

			// 画垂直线
			boolean isLastCol = false;

			// 如果是最后一页的最后一列，或者是多页的每一页的最后一列，那么画一条线来闭口
			if (colIndex == displayColumns.size() - 1) {
				isLastCol = true;
			} else if (pageIndex < firstColumnInPage.size() &&
					colIndex == firstColumnInPage.get(pageIndex) - 1) {
				isLastCol = true;
			}

			if (showVerticalLine || (showHorizontalLine && isLastCol)) {
				// x + colWidth - 1 equals columnPos + colWidth, the column's right edge.
				myBand.addElement(createVLine(x + colWidth - 1, height - 1, myHeight, whenExpression));
			}

			colIndex++;

			// As in createColumnTitle, page-wide elements wait for the page's last column so
			// lineWidth covers the whole row.
			if (pageIndex < firstColumnInPage.size() && colIndex == firstColumnInPage.get(pageIndex)) {
				if (showVerticalLine || showHorizontalLine) {
					myBand.addElement(createVLine(0, height - 1, myHeight, whenExpression));
				}

				if (exportSetup.isShowItemNo()) {
					jrField = createTextField(1, height, itemNoWidth - 2, myHeight - 1, "$F{itemNo}", whenExpression);
					jrField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
					jrField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
					jrField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
					fixPDFFont(jrField);
					myBand.addElement(jrField);

					if (showVerticalLine) {
						myBand.addElement(createVLine(itemNoWidth, height - 1, myHeight, whenExpression));
					}

					lineWidth += itemNoWidth;
				}

				if (subTotalColorFrame != null) {
					subTotalColorFrame.setWidth(lineWidth);
				}

				if (groupTotalColorFrame != null) {
					groupTotalColorFrame.setWidth(lineWidth);
				}

				if (groupInfoBand != null) {
					groupInfoField = createTextField(1, 0, lineWidth - 2, 23, "$F{groupInfo}", whenExpression);
					groupInfoField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
					groupInfoField.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
					groupInfoField.setItalic(true);
					groupInfoField.setFontSize(12f);
					fixPDFFont(groupInfoField);

					groupInfoBand.addElement(groupInfoField);

					if (!showHorizontalLine && showVerticalLine) {
						groupInfoBand.addElement(createHLine(0, 0, lineWidth, whenExpression));
					}

					if (showHorizontalLine || showVerticalLine) {
						groupInfoBand.addElement(createHLine(0, 23, lineWidth, whenExpression));
						groupInfoBand.addElement(createVLine(0, 0, ROWHEIGHT, whenExpression));
						groupInfoBand.addElement(createVLine(lineWidth, 0, ROWHEIGHT, whenExpression));
					}
				}

				if (showHorizontalLine) {
					myBand.addElement(createHLine(0, height + myHeight - 1, lineWidth, whenExpression));
				}

				pageIndex++;
				lineWidth = 0;
			}
		}
	}

	/**
	 * Adds the reportData parameter on top of the base setup; createTable passes it down from the
	 * outer report.
	 */
	@Override
	public void initGlobalReport(JasperDesign jasperReport) throws JRException {
		super.initGlobalReport(jasperReport);
		jasperReport.addParameter(createParameter("reportData", SqlTable.class));
	}

	/**
	 * Compiles the inner design on every call and hands it over as tableReport together with the
	 * raw data table; the design is built from the layout that prepareReport computed.
	 */
	@Override
	public Map<String, Object> getParameter() throws JRException {
		Map<String, Object> params = super.getParameter();
		params.put("reportData", myReportData);

		JasperReport report = JasperCompileManager.compileReport(getTableReport());
		params.put("tableReport", report);

		return params;
	}

	//只能给EXPORT调用(由jasper)
	@Override
	public boolean next() throws JRException {
		// Moves the cursor first and then reports whether it lies within indexTable's rows 1 to
		// size; the shown code only moves it forward.
		rowIndex++;
		return ((rowIndex >= 1) && (rowIndex <= indexTable.size()));
	}

	//只能给EXPORT调用(由jasper)
	@Override
	public Object getFieldValue(JRField jrField) throws JRException {
		// Resolves a field for the current indexTable row: page and item numbers come from
		// indexTable itself, and everything else from the data row that its index column points
		// to.
		final String fieldName = jrField.getName();

		if ("pageIndex".equals(fieldName)) {
			return indexTable.getString(rowIndex, "pageIndex");
		}

		if ("itemNo".equals(fieldName)) {
			return indexTable.getString(rowIndex, "itemNo");
		}

		int dataIndex = indexTable.getInteger(rowIndex, "index");
		// Total flags are returned unformatted, matching their Boolean field declarations.
		if ("isTotal".equals(fieldName) || "isGrandTotal".equals(fieldName)) {
			return myReportData.getBoolean(dataIndex, fieldName);
		}

		// The first data row counts as following a total, so the group-info row also heads the
		// table.
		if ("prevIsTotal".equals(fieldName)) {
			if (dataIndex == 1) {
				return true;
			}
			return myReportData.getBoolean(dataIndex - 1, "isTotal");
		}

		// Lists each group field with a non-empty value as "label: value" after a "*** " prefix;
		// checkSelected is false, so group fields that are not displayed still appear.
		if ("groupInfo".equals(fieldName)) {
			StringBuilder groupInfo = new StringBuilder("*** ");
			for (String groupField : tableSetting.getNeedGroupFields()) {

				String groupValue = getFieldValue(groupField, dataIndex, false);
				if (StringLib.isNotEmpty(groupValue)) {
					groupInfo.append(fieldLabelMap.get(groupField)).append(CawGlobal.getMess("ebi.colon"))
							.append(" ").append(groupValue).append("    ");
				}
			}

			return groupInfo.toString();
		}

		// Formatted text, or "" for fields that are not among the displayed columns.
		String fieldValue = getFieldValue(fieldName, dataIndex, true);

		EbiSelectedColumn col = getDisplayColumn(fieldName);

		if (col != null) {
			// hide fields
			String hideZeroField = col.getHideZeroField();
			// Blanks a zero value when the row's flag field named by hideZeroField is true; the
			// test uses the raw value, not the formatted one.
			if (StringLib.isNotEmpty(hideZeroField) &&
					ConvertLib.toDouble(myReportData.getValue(dataIndex, fieldName)).doubleValue() == 0.0 &&
					myReportData.getBoolean(dataIndex, hideZeroField)) {
				return "";
			}

			// hide repeated value
			if (col.isHideRepeatedVal()) {
				boolean hide = true;

				if (!tableSetting.isCensoredField(fieldName)) {
					if (dataIndex == 1) {
						hide = false;
					} else if (tableSetting.isGroupEnable() && myReportData.getBoolean(dataIndex, "isTotal")) {
						hide = false;
					} else if (tableSetting.isGroupEnable() && myReportData.getBoolean(dataIndex - 1, "isTotal")) {
						hide = false;
					} else if (!StringLib.isEqual(ConvertLib.toString(myReportData.getValue(dataIndex - 1, fieldName)),
							ConvertLib.toString(myReportData.getValue(dataIndex, fieldName)))) {
						hide = false;
					}
				}

				if (hide) {
					fieldValue = "";
				}
			}
		}

		return fieldValue;
	}

	/**
	 * Returns the display text for a field of a data row: "" for undisplayed fields when
	 * checkSelected is set, and the censored placeholder for censored fields. Otherwise the value
	 * is filtered for total rows, blanked when null or a hidden zero, and formatted by pattern.
	 */
	private String getFieldValue(String fieldName, int dataIndex, boolean checkSelected) {
		EbiSelectedColumn col = null;
		if (checkSelected) {
			col = getDisplayColumn(fieldName);
			if (col == null) {
				return "";
			}
		}

		// censored
		if (tableSetting.isCensoredField(fieldName)) {
			return EbiUtil.getCensoredString();
		}

		Object fieldValue = myReportData.getValue(dataIndex, fieldName);

		// total rows (or summary only) show just the fields relevant to the total
		if (tableSetting.isGroupEnable() &&
				(myReportData.getBoolean(dataIndex, "isTotal") || tableSetting.isShowSummaryOnly())) {
			boolean showInTotalRow = false;

			if (EbiUtil.isGroupRequiredField(fieldName)) {
				showInTotalRow = true;
			} else {
				CalcField calcField = tableSetting.getCalcFieldByName(fieldName);
				if (calcField != null) {
					showInTotalRow = true;

					// Counts skip the number pattern and print as whole numbers.
					if (calcField.getCalcType() == GroupType.COUNT) {
						return ConvertLib.toInteger(fieldValue).toString();
					}
				} else if (!myReportData.getBoolean(dataIndex, "isGrandTotal")) {
					if (tableSetting.getNeedGroupFields().contains(fieldName)) {
						String subTotalFields = myReportData.getString(dataIndex, "subTotalField");
						if (StringLib.isNotEmpty(subTotalFields)) {
							JSONArray subTotalFieldsJson = JSON.parseArray(subTotalFields);
							if (subTotalFieldsJson.contains(fieldName)) {
								showInTotalRow = true;
							}
						}
					} else {
						// An empty showForSubTotalCol shows the field on every subtotal row; a
						// group field name shows it only on subtotals for that field; null leaves
						// it blank.
						String showForSubTotalCol = tableSetting.getShowForSubTotalCol(fieldName);
						if (showForSubTotalCol != null) {
							if ("".equals(showForSubTotalCol)) {
								showInTotalRow = true;
							} else if (tableSetting.getNeedGroupFields().contains(showForSubTotalCol)) {
								String subTotalFields = myReportData.getString(dataIndex, "subTotalField");
								if (StringLib.isNotEmpty(subTotalFields)) {
									JSONArray subTotalFieldsJson = JSON.parseArray(subTotalFields);
									if (subTotalFieldsJson.contains(showForSubTotalCol)) {
										showInTotalRow = true;
									}
								}
							}
						}
					}
				}
			}

			if (!showInTotalRow) {
				return "";
			}
		}

		if (fieldValue == null) {
			return "";
		}

		if (col != null && "Num".equals(col.getDataType()) && col.isHideZero() &&
				ConvertLib.toDouble(fieldValue).doubleValue() == 0.0) {
			return "";
		}

		// A user-defined number pattern for the field takes priority over the context's pattern
		// map; with neither, plain string conversion is used.
		CawPattern pattern = tableSetting.getUdfNumPattern(fieldName);
		if (pattern == null) {
			pattern = myContext.getFieldPatternMap().get(fieldName);
		}

		if (pattern != null) {
			return EbiFieldFormatUtil.formatByPattern(fieldValue, pattern);
		}

		return ConvertLib.toString(fieldValue);
	}

	/**
	 * Linear search by name that returns the first match, or null when the field is not displayed;
	 * getFieldValue runs it for every field of every row.
	 */
	private EbiSelectedColumn getDisplayColumn(String fieldName) {
		for (EbiSelectedColumn col : displayColumns) {
			if (StringLib.isEqual(col.getName(), fieldName)) {
				return col;
			}
		}

		return null;
	}

}
