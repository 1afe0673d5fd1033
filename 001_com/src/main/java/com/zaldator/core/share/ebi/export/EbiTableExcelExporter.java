/*
 * Writes a table report into one Excel sheet with Apache POI: a bold header row from the selected
 * columns, then one row per record. Records come either from a SqlTable given up front or from the
 * EBI context, which is loaded lazily through the filter. When grouping is on, subtotal and grand
 * total rows get COUNT/MAX/MIN/SUM/AVERAGE formulas over row ranges tracked per field, and other
 * columns are blanked unless configured to show. Cell styles are built once per field, as a base
 * style plus coloured variants for totals, group fields and even rows, then cached and reused for
 * every row. Image-code columns get an embedded PNG scaled to a fixed row height.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.EbiContext;
import com.zaldator.core.share.ebi.EbiContextData;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiTableSetting;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.naming.NamingException;

import net.coobird.thumbnailator.Thumbnails;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * Relies on the inherited myContext for field patterns and for the Excel setup flags that steer
 * styling.
 */
public class EbiTableExcelExporter extends EbiExcelExporter {
	private static final long serialVersionUID = -4137584547443608423L;

	/**
	 * Keys of the outer cellStyleMap built in exportTable; each inner map goes from a column key
	 * to its cached style.
	 */
	private static final String oddLineStyleKey = "oddLine";
	private static final String evenLineStyleKey = "evenLine";
	private static final String subTotalStyleKey = "subTotal";
	private static final String grandTotalStyleKey = "grandTotal";
	private static final String groupFieldStyleKey = "groupField";

	private EbiContext ebiContext;
	private EbiTableSetting tableSetting;
	private FilterGroupDto dataFilter;

	/**
	 * When non-null, export reads rows from this table; otherwise it loads them through ebiContext
	 * and dataFilter.
	 */
	private SqlTable reportData;

	/**
	 * Null unless grouping is enabled. Holds the group fields, "subTotalName" when shown, and
	 * every calc field name; a field here but not in calcFields gets the group-field highlight.
	 */
	private Set<String> groupFields;
	private Map<String, CalcField> calcFields;

	private ImageLocal imageEJB;

	/**
	 * Lazy path: rows are not read here but loaded through the context when export runs.
	 */
	public EbiTableExcelExporter(EbiExportContext context, EbiTableSetting tableSetting, EbiContext ebiContext, FilterGroupDto dataFilter) {
		super(context);
		this.ebiContext = ebiContext;
		this.tableSetting = tableSetting;
		this.dataFilter = dataFilter;

		initFields();
	}

	/**
	 * Preloaded path: ebiContext and dataFilter stay null, so export must take the reportData
	 * branch.
	 */
	public EbiTableExcelExporter(EbiExportContext context, EbiTableSetting tableSetting, SqlTable reportData) {
		super(context);
		this.tableSetting = tableSetting;
		this.reportData = reportData;

		initFields();
	}

	/**
	 * Group and calc field lookups are built only when grouping is enabled, so both maps stay null
	 * otherwise and style code checks for null.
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

	@Override
	public Workbook export(Workbook wb, String title) {
		if (wb == null)
			wb = ExcelLib.newWorkbook();
		if (StringLib.isEmpty(title))
			title = CawGlobal.getMess("ebi.summaryData");
		Sheet sheet = wb.createSheet(title);
		// Header cells
		createHeaderRow(wb, sheet, 0);

		// Data
		ExportData ed = new ExportData();
		if (reportData != null) {
			ed.setTotalRow(reportData.size());
			ed.setReportData(reportData);
		} else {
			EbiContextData contextData = ebiContext.getContextData();
			// A negative count means the context table has not been loaded yet; initialising it
			// first makes the counts read below valid.
			if (contextData.getTableDataCount() < 0)
				EbiUtil.initTableContextData(ebiContext, contextData.getContextId(), dataFilter, tableSetting);
			int totalRow = contextData.getTableDataCount();
			// In summary-only mode the sheet lists only the group rows, so the row count comes
			// from the group table.
			if (tableSetting.isGroupEnable() && tableSetting.isShowSummaryOnly()) {
				totalRow = contextData.getGroupTableCount();
			}
			ed.setTotalRow(totalRow);
			ed.initLazy(ebiContext, tableSetting, dataFilter, contextData.getContextId());
		}
		// Data starts at sheet row 1, right under the header written at row 0.
		exportTable(wb, sheet, 1, ed);

		return wb;
	}

	private Row createHeaderRow(Workbook wb, Sheet sheet, int rowIndex) {
		// Header cells
		Row row = sheet.createRow(rowIndex);
		CellStyle headerStyle = getHeaderStyle(wb);

		JSONArray selectedColumns = tableSetting.getSelectColumns();
		for (int i = 0; i < selectedColumns.size(); i++) {
			JSONObject column = selectedColumns.getJSONObject(i);
			addCell(i, headerStyle, row, column.getString("label"));

			// A missing or non-positive width falls back to 120 px.
			double width = column.getDoubleValue("width");
			if (width > 0) {
				sheet.setColumnWidth(i, px2unit((int) width));
			} else {
				sheet.setColumnWidth(i, px2unit(120));
			}
		}
		return row;
	}

	/**
	 * Converts pixels to the 1/256-character width unit, assuming 7 px per character plus 48
	 * padding; 120 px gives 120*256/7 = 4388 (integer division) + 48 = 4436.
	 */
	private int px2unit(final int px) {
		final int widthUnits = px * 256 / 7 + 48;
		return widthUnits;
	}

	/**
	 * Returns the next free sheet row. i is the 1-based ExportData index and curRows the 0-based
	 * sheet row. totalRowIndex keeps, per field, the 1-based Excel row where the current subtotal
	 * range starts; grandTotalFormulaParam gathers comma-joined ranges for the grand total.
	 */
	public int exportTable(Workbook wb, Sheet sheet, int curRows, ExportData ed) {
		// Create formatter map
		final Map<Integer, String> cellFormatMap = new HashMap<>();
		final Map<String, CawPattern> patternMap = myContext.getFieldPatternMap();
		final Map<String, Map<String, CellStyle>> cellStyleMap = new HashMap<>();
		// fieldName : totalRowIndex
		Map<String, Integer> totalRowIndex = new HashMap<>();
		// fieldName : formula
		Map<String, String> grandTotalFormulaParam = new HashMap<>();
		boolean isGroup = tableSetting.isGroupEnable();
		// export row
		JSONArray exportColumns = tableSetting.getSelectColumns();
		for (int i = 1; i <= ed.getTotalRow(); i++) {
			Row row = sheet.createRow(curRows);
			int colIndex = 0;
			for (int k = 0; k < exportColumns.size(); k++) {
				JSONObject field = exportColumns.getJSONObject(k);
				String fieldName = field.getString("colkey");
				int valueIndex = i;

				Object value = null;
				String cellFormula = null;
				String colIndexName = CellReference.convertNumToColString(colIndex);
				// 小計/總小計 -start
				if (!totalRowIndex.containsKey(fieldName)) {
					totalRowIndex.put(fieldName, curRows + 1);
				}
				// Example with SUM in column C: data at sheet rows 1..3 (Excel 2..4) and a
				// subtotal at row 4 give lastIndex 2, which is below 5, so the cell becomes
				// SUM(C2:C4) and the next range starts at 6. A grand total right after, at row 5,
				// finds 6 not above 6 and uses the gathered ranges.
				if (isGroup && (ed.getBoolean(i, "isTotal")
						|| tableSetting.isShowSummaryOnly())) {
					boolean showInTotalRow = false;
					if (EbiUtil.isGroupRequiredField(fieldName)) {
						showInTotalRow = true;
					} else {
						CalcField calcField = tableSetting.getCalcFieldByName(fieldName);
						if (calcField != null) {
							// 總計
							showInTotalRow = true;

							if (calcField.getCalcType() == GroupType.COUNT) {
								// 計算式
								cellFormula = "COUNT";
								value = ConvertLib.toInteger(ed.getValue(i, fieldName)).toString();
							} else if (calcField.getCalcType() == GroupType.MAX) {
								// 計算式
								cellFormula = "MAX";
							} else if (calcField.getCalcType() == GroupType.MIN) {
								// 計算式
								cellFormula = "MIN";
							} else if (calcField.getCalcType() == GroupType.SUM) {
								// 計算式
								cellFormula = "SUM";
							} else if (calcField.getCalcType() == GroupType.AVG) {
								// 計算式
								cellFormula = "AVERAGE";
							}
							// last totalRowIndex
							int lastIndex = totalRowIndex.get(fieldName);
							if ((curRows + 1) > lastIndex) {
								// new total
								String formulaParam = colIndexName + lastIndex + ":" + colIndexName + curRows;
								if (grandTotalFormulaParam.containsKey(fieldName)) {
									grandTotalFormulaParam.put(fieldName,
											grandTotalFormulaParam.get(fieldName) + "," + formulaParam);
								} else {
									grandTotalFormulaParam.put(fieldName, formulaParam);
								}
								cellFormula += ("(" + formulaParam + ")");
								// totalRowIndex
								totalRowIndex.put(fieldName, (curRows + 1) + 1);
							} else if (ed.getBoolean(i, "isGrandTotal")
									&& grandTotalFormulaParam.containsKey(fieldName)) {
								// 總總計
								cellFormula += ("(" + grandTotalFormulaParam.get(fieldName) + ")");
							} else {
								// A total row with no new data above it, such as a nested subtotal
								// directly after another, gets no formula and moves the range
								// start past itself. In summary-only mode every row lands here, so
								// no formulas are written and values come from the data.
								cellFormula = null;
								totalRowIndex.put(fieldName, totalRowIndex.get(fieldName) + 1);
							}
						} else if (!ed.getBoolean(i, "isGrandTotal")) {
							if (tableSetting.getNeedGroupFields().contains(fieldName)) {
								String subTotalFields = (String) ed.getValue(i, "subTotalField");
								if (StringLib.isNotEmpty(subTotalFields)) {
									JSONArray subTotalFieldsJson = JSON.parseArray(subTotalFields);
									if (subTotalFieldsJson.contains(fieldName)) {
										showInTotalRow = true;
									}
								}
							} else {
								// show對應subtotal欄位資料
								String showForSubTotalCol = tableSetting.getShowForSubTotalCol(fieldName);
								if (showForSubTotalCol != null) {
									if ("".equals(showForSubTotalCol)) {
										// 第一項
										showInTotalRow = true;
									} else if (tableSetting.getNeedGroupFields().contains(showForSubTotalCol)) {
										String subTotalFields = (String) ed.getValue(i, "subTotalField");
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
					// Setting "" here, rather than leaving null, stops getFormatValue from filling
					// the cell later.
					if (!showInTotalRow) {
						value = "";
					}
					// 過濾公式
					// 長度不大於8000
					if (cellFormula != null) {
						if (cellFormula.length() > 8000) {
							cellFormula = null;
						} else {
							// 參數不超過255
							String[] tempArr = cellFormula.split(",");
							if (tempArr.length > 255) {
								cellFormula = null;
							} else {
								// A row can also name fields whose formula must be suppressed, in
								// its disableCellFormula JSON array.
								String disableCellFormula = (String) ed.getValue(i, "disableCellFormula");
								if (StringLib.isNotEmpty(disableCellFormula)) {
									JSONArray disableCellFormulaJson = JSON.parseArray(disableCellFormula);
									if (disableCellFormulaJson.contains(fieldName)) {
										cellFormula = null;
									}
								}
							}
						}
					}
				}
				// 小計/總小計 -end

				CawPattern pattern = tableSetting.getUdfNumPattern(fieldName);
				if (pattern == null)
					pattern = patternMap.get(fieldName);

				//格式化
				if (value == null)
					value = getFormatValue(ed, field, pattern, valueIndex);
				//判斷是否要隱藏數據
				if (isHide(ed, field, valueIndex, i))
					value = "";

				// The base style is built from the first row's value and pattern for this field,
				// and every later row reuses it, so the number format follows that first value.
				if (initStyleMap(cellStyleMap, oddLineStyleKey, fieldName)) {
					CellStyle oddLineStyle = getOddLineStyle(wb, colIndex, field, value, pattern, cellFormatMap);
					cellStyleMap.get(oddLineStyleKey).put(fieldName, oddLineStyle);
					addCellStyle(wb, cellStyleMap, fieldName, oddLineStyle);
				}
				CellStyle cellStyle = getCellStyle(ed, cellStyleMap, fieldName, i);

				// Image-code columns get an empty cell with the picture drawn over it.
				if (pattern != null && "imgCode".equals(pattern.getCode())) {

					addCell(colIndex, cellStyle, row, "");
					String imgCode = ConvertLib.toString(value);
					if (StringLib.isNotEmpty(imgCode))
						addImageCell(wb, sheet, row, colIndex, curRows, field, imgCode);

				} else {
					addCell(colIndex, cellStyle, row, value == null ? "" : value, cellFormula);
				}

				colIndex++;
			}
			curRows++;
		}

		return curRows;
	}

	/**
	 * 判斷是否要隱藏數據
	 *
	 * @param ed
	 * @param field
	 * @param valueIndex lazy load index
	 * @param index      exportdata index
	 * @return
	 */
	private boolean isHide(ExportData ed, JSONObject field, int valueIndex, int index) {
		String fieldName = field.getString("colkey");
		if (field.getBooleanValue("hideZero")
				&& ConvertLib.toDouble(ed.getValue(valueIndex, fieldName)) == 0) {
			return true;
		}
		if (StringLib.isNotEmpty(field.getString("hideZeroField"))
				&& ed.getBoolean(index, field.getString("hideZeroField"))
				&& ConvertLib.toDouble(ed.getValue(valueIndex, fieldName)) == 0) {
			return true;
		}

		// Hiding starts true and each listed case clears it, so a repeated value is hidden only
		// when it matches the row above and neither row is a total. Values A, A, B show on rows 1
		// and 3 and hide on row 2.
		boolean hide = true;
		if (field.getBooleanValue("hideRepeatedVal")) {
			// Censored fields with repeat-hiding are always blanked.
			if (tableSetting.isCensoredField(fieldName)) {
				return true;
			}
			if (index == 1) {
				hide = false;
			} else if (tableSetting.isGroupEnable() && ed.getBoolean(index, "isTotal")) {
				hide = false;
			} else if (tableSetting.isGroupEnable() && ed.getBoolean(index - 1, "isTotal")) {
				hide = false;
			} else if (!StringLib.isEqual(ConvertLib.toString(ed.getValue(index - 1, fieldName)),
					ConvertLib.toString(ed.getValue(index, fieldName)))) {
				hide = false;
			}
		} else {
			hide = false;
		}
		return hide;
	}

	/**
	 * 格式化
	 *
	 * @param ed
	 * @param field
	 * @param pattern
	 * @param valueIndex
	 * @return
	 */
	private Object getFormatValue(ExportData ed, JSONObject field, CawPattern pattern, int valueIndex) {
		// Numbers and dates go back raw so the Excel data format from the cell style renders them;
		// other values become text.
		String fieldName = field.getString("colkey");
		if (tableSetting.isCensoredField(fieldName)) {
			return EbiUtil.getCensoredString();
		}
		//獲取value
		Object result = null;
		// A column with no backing field in the data gets an empty string.
		if (!ed.isFieldExist(fieldName)) {
			result = "";
		} else if (ClassLib.isBooleanType(ed.getField(fieldName).getClassType())) {
			result = ed.getBoolean(valueIndex, fieldName);
		} else {
			result = ed.getValue(valueIndex, fieldName);
		}

		if ("Html".equals(field.getString("dataType"))
				|| (pattern != null && "html".equals(pattern.getCode()))) { // html 替換所有標簽
			// Html columns lose their tags and are exported as plain text.
			result = StringLib.removeHtmlTags(ConvertLib.toString(result));
		} else if (pattern == null) {
			// 數字
			if (result instanceof Number) {
				return result;
			}
			if (result instanceof Date) {
				if (DateLib.isEmptyDateTime((Date)result))
					result = "";
				return result;
			}
		} else {
			// 數字
			if (pattern instanceof NumberPattern) {
				return result;
			}
			// 日期
			if (pattern instanceof DatePattern) {
				// The datetime pattern checks for an empty date-time and other date patterns for
				// an empty date; the cast needs the value to be a Date.
				if ("datetime".equals(pattern.getCode())
						&& DateLib.isEmptyDateTime((Date)result))
					result = "";
				else if (DateLib.isEmptyDate((Date)result))
					result = "";
				return result;
			}
			// 其他類型
			result = EbiFieldFormatUtil.formatByPattern(result, pattern);
		}

		return result;
	}


	private void addImageCell(Workbook wb, Sheet sheet, Row row, int colIndex, int rowIndex, JSONObject field, String imgCode) {
		// The image service is looked up on first use and cached. A failed lookup is logged, the
		// image is skipped, and the lookup is tried again on the next call.
		if (imageEJB == null) {
			try {
				imageEJB = JNDILocator.getInstance().lookupEJB("ImageEJB", ImageLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
		if (imageEJB != null) {
			final File imgae = imageEJB.getImage(imgCode, true);
			if (imgae != null) {
				// The default height is 40 px; a column can set its own imageHeight.
				int imageHeight = 40;
				if (field.containsKey("imageHeight")) {
					imageHeight = field.getIntValue("imageHeight");
				}
				int heightEMU = Units.pixelToEMU(imageHeight);
				// Turns EMU into row height in twips: EMU / 12700 gives points, times 20 gives
				// twips. 40 px is 381000 EMU, which is 30 pt or 600 twips.
				short rowHeight = (short) (heightEMU * 1.0 / 12700 * 1.0 * 20);

				try (ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream()) {
					BufferedImage bImage = ImageIO.read(imgae);
					// An unreadable image file returns without drawing anything.
					if (bImage == null)
						return;
					int i_width = bImage.getWidth();
					int i_height = bImage.getHeight();

					// 等比例計算寬度
					double h_percent = heightEMU * 1.0 / i_height;
					int widthEMU = (int) MathLib.floor(i_width * h_percent);
					// 對齊
					String align = field.getString("align");
					int x = 0;
					int colWidth = ConvertLib.toInteger(sheet.getColumnWidthInPixels(colIndex));
					int colEMU = Units.pixelToEMU(colWidth);

					// Offsets apply only when the column is wider than the image; otherwise the
					// picture starts at the left edge.
					if (("center".equals(align) || "right".equals(align))
							&& colEMU > widthEMU) {
						if ("center".equals(align)) {
							x = (colEMU - widthEMU) / 2;
						} else {
							x = colEMU - widthEMU;
						}
					}

					// resize image
					if (i_width > 128 || i_height > 128) {
						if (i_width > i_height) {
							i_height = i_height * 128 / i_width;
							i_width = 128;
						} else {
							i_width = i_width * 128 / i_height;
							i_height = 128;
						}
						bImage = Thumbnails.of(bImage)
								.forceSize(i_width, i_height)
								.asBufferedImage();
					}

					ImageIO.write(bImage, "png", byteArrayOut);

					Drawing drawer = sheet.createDrawingPatriarch();
					// The row is set to the image height so the picture fits the row.
					row.setHeight(rowHeight);
					// add a picture shape
					ClientAnchor anchor = drawer.createAnchor(
							x, // dx1
							0, // dy1
							x + widthEMU, // dx2
							heightEMU, // dy2
							colIndex, // col1
							rowIndex, // row1
							colIndex, // col2
							rowIndex // row2
					);
					// 圖片不縮放
					anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
					// ... create a picture shape ...
					drawer.createPicture(anchor, wb.addPicture(byteArrayOut.toByteArray(), Workbook.PICTURE_TYPE_PNG));

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 獲取cellStyle
	 *
	 * @param ed
	 * @param cellStyleMap
	 * @param fieldName
	 * @param row
	 * @return
	 */
	private CellStyle getCellStyle(ExportData ed, Map<String, Map<String, CellStyle>> cellStyleMap, String fieldName, int row) {
		// Priority is grand total, then subtotal, then group field, then even row, with the
		// odd-line style as fallback. row is the 1-based data index, so rows 1, 3, 5 count as odd.
		// Group fields are highlighted on odd rows, and on even rows only when even-row
		// highlighting is on too.
		CellStyle cellStyle = null;
		if (ed.getBoolean(row, "isGrandTotal")) {// 總計
			if (myContext.getExportSetup().getExcelSetup().isHighlightSubTotal()) {// 是否需要高亮
				cellStyle = cellStyleMap.get(grandTotalStyleKey).get(fieldName);
			}
		} else if (ed.getBoolean(row, "isTotal")) {// 小計
			if (myContext.getExportSetup().getExcelSetup().isHighlightSubTotal()) {// 是否需要高亮
				cellStyle = cellStyleMap.get(subTotalStyleKey).get(fieldName);
			}
		} else if (groupFields != null && calcFields != null
				&& groupFields.contains(fieldName) && !calcFields.containsKey(fieldName)) {// 聚合欄位
			if (myContext.getExportSetup().getExcelSetup().isHighlightSubTotal()
					&& (row % 2 != 0
					|| (row % 2 == 0 && myContext.getExportSetup().getExcelSetup().isHighlightEvenRow()))) {
				cellStyle = cellStyleMap.get(groupFieldStyleKey).get(fieldName);
			}
		} else if (row % 2 == 0 && myContext.getExportSetup().getExcelSetup().isHighlightEvenRow()) {
			cellStyle = cellStyleMap.get(evenLineStyleKey).get(fieldName);
		}
		// defualt
		if (cellStyle == null)
			cellStyle = cellStyleMap.get(oddLineStyleKey).get(fieldName);
		return cellStyle;
	}

	/**
	 * Builds the coloured variants from the base style, each only once per field and under the
	 * same setup flags getCellStyle checks, so a style that getCellStyle looks up has been
	 * created.
	 */
	private void addCellStyle(Workbook wb, Map<String, Map<String, CellStyle>> cellStyleMap,
							  String fieldName, CellStyle oddLineStyle) {
		if (myContext.getExportSetup().getExcelSetup().isHighlightSubTotal()) {
			if (tableSetting.isGroupEnable()) {
				if (initStyleMap(cellStyleMap, subTotalStyleKey, fieldName)) {
					// 小計
					cellStyleMap.get(subTotalStyleKey).put(fieldName, getStyleWithColor(wb, oddLineStyle, new Color(255, 255, 230)));
				}
				if (initStyleMap(cellStyleMap, grandTotalStyleKey, fieldName)) {
					// 總計
					cellStyleMap.get(grandTotalStyleKey).put(fieldName, getStyleWithColor(wb, oddLineStyle, new Color(186, 253, 174)));
				}
			}
			if (groupFields != null && calcFields != null
					&& groupFields.contains(fieldName) && !calcFields.containsKey(fieldName)) {// 聚合欄位
				if (initStyleMap(cellStyleMap, groupFieldStyleKey, fieldName)) {
					cellStyleMap.get(groupFieldStyleKey).put(fieldName, getStyleWithColor(wb, oddLineStyle, new Color(242, 248, 255)));
				}
			}
		}
		if (myContext.getExportSetup().getExcelSetup().isHighlightEvenRow()) {
			if (initStyleMap(cellStyleMap, evenLineStyleKey, fieldName)) {
				// 偶數行
				cellStyleMap.get(evenLineStyleKey).put(fieldName, getStyleWithColor(wb, oddLineStyle, new Color(216, 216, 216)));
			}
		}
	}

	/**
	 * cellStyle高亮數據初始化
	 *
	 * @param cellStyleMap
	 * @param styleKey
	 * @param fieldName
	 * @return
	 */
	private boolean initStyleMap(Map<String, Map<String, CellStyle>> cellStyleMap, String styleKey, String fieldName) {
		// Creates the inner map on demand and returns true only when no style is cached yet for
		// the field, so callers build each style once.
		if (!cellStyleMap.containsKey(styleKey)) {
			cellStyleMap.put(styleKey, new HashMap<>());
		}
		return !cellStyleMap.get(styleKey).containsKey(fieldName);
	}

	/**
	 * Sets alignment from the column setting and, for uncensored fields, a data format. Numbers
	 * without a pattern get the plain "N" format; a NumberPattern adds its decimal count and
	 * thousands-separator flag. Date values without a pattern use a fixed date-time mask.
	 */
	private CellStyle getOddLineStyle(Workbook wb, int colIndex, JSONObject field, Object value, CawPattern pattern, Map<Integer, String> cellFormatMap) {
		CellStyle result = getBasicStyle(wb);
		// set alignment
		if ("center".equals(field.getString("align"))) {
			result.setAlignment(HorizontalAlignment.CENTER);
		} else if ("right".equals(field.getString("align"))) {
			result.setAlignment(HorizontalAlignment.RIGHT);
		} else {
			result.setAlignment(HorizontalAlignment.LEFT);
		}
		if (!tableSetting.isCensoredField(field.getString("colkey"))) {
			// formatter
			String dataFormat = null;
			if (pattern == null) {
				if (value instanceof Date) {
					dataFormat = "yyyy/mm/dd hh:mm:ss";
				} else if (value instanceof Number) {
					JSONObject styleObj = new JSONObject();
					styleObj.put("formatKey", "N");
					dataFormat = EbiFieldFormatUtil.getCellDataFormat(colIndex, value, styleObj, cellFormatMap);
				}

			} else {
				if (pattern instanceof NumberPattern) {
					JSONObject styleObj = new JSONObject();
					styleObj.put("formatKey", "N");
					JSONObject numStyle = new JSONObject();
					numStyle.put("deciLength", ((NumberPattern) pattern).getDecimal());
					numStyle.put("formatNum", !((NumberPattern) pattern).isNoSep());
					styleObj.put("numStyle", numStyle);
					dataFormat = EbiFieldFormatUtil.getCellDataFormat(colIndex, value, styleObj, cellFormatMap);
				} else if (pattern instanceof DatePattern) {
					//日期
					dataFormat = EbiFieldFormatUtil.getDateFormat(pattern);
				} else if ("time".equals(pattern.getCode())) {
					dataFormat = "hh:mm:ss";
				}
			}
			if (StringLib.isNotEmpty(dataFormat)) {
				result.setDataFormat(wb.createDataFormat().getFormat(dataFormat));
			}
		}
		return result;
	}

	/**
	 * Same bordered base style, centred, with a bold font.
	 */
	private CellStyle getHeaderStyle(Workbook wb) {
		CellStyle result = getBasicStyle(wb);
		// set alignment
		result.setAlignment(HorizontalAlignment.CENTER);
		Font headerFont = wb.createFont();
		headerFont.setBold(true);
		result.setFont(headerFont);
		return result;
	}

	/**
	 * Each call makes a new style and font with medium borders on all sides, and wrapping when the
	 * Excel setup asks for it.
	 */
	private CellStyle getBasicStyle(Workbook wb) {
		CellStyle result = wb.createCellStyle();
		result.setBorderTop(BorderStyle.MEDIUM);
		result.setBorderBottom(BorderStyle.MEDIUM);
		result.setBorderLeft(BorderStyle.MEDIUM);
		result.setBorderRight(BorderStyle.MEDIUM);
		if (myContext.getExportSetup().getExcelSetup().isWrapText()) {//自动换行
			result.setWrapText(true);
		}
		Font font = wb.createFont();
		result.setFont((XSSFFont) font);
		return result;
	}

	/**
	 * Copies the given style and adds a solid fill; the casts require an XSSF workbook.
	 */
	private CellStyle getStyleWithColor(Workbook wb, CellStyle style, Color awtColor) {
		XSSFCellStyle result = (XSSFCellStyle) wb.createCellStyle();
		result.cloneStyleFrom(style);

		result.setFillForegroundColor(new XSSFColor(awtColor));
		result.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		return result;
	}
}
