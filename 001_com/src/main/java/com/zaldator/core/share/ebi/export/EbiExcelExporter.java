/*
 * Abstract base for Apache POI workbook exporters, sharing one EbiExportContext. Subclasses
 * implement export. They can call createBasicInfoSheet and createFilterSheet to add descriptive
 * sheets to the workbook they build. Both helpers return null for a null workbook; otherwise they
 * return the same workbook with one new sheet added. Cells are written through addCell, which
 * picks a numeric, date or text value from the runtime type.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;

public abstract class EbiExcelExporter implements Serializable {

	private static final long serialVersionUID = 6132631180068972546L;
	protected EbiExportContext myContext;
	
	protected EbiExcelExporter(EbiExportContext context) {
		this.myContext = context;
	}
	
	public abstract Workbook export(Workbook wb, String fileName);
	
	protected Workbook createBasicInfoSheet(Workbook wb, String reportTitle) {
		if(wb == null) {
			return null;
		}
		
		// The loop starts at index 1, so element 0 of the returned array never becomes a row.
		// Element i goes to row i-1; with four elements, rows 0 to 2 hold elements 1 to 3.
		JSONArray basicInfo = EbiExportUtil.genBasicInfo(reportTitle, myContext.getUserDto().getUsercode());
		Sheet sheet = wb.createSheet(CawGlobal.getMess("basicInfo"));
		Row row = null;
		
		CellStyle titleCellStyle = getSimpleCellStyle(wb);
		titleCellStyle.setAlignment(HorizontalAlignment.CENTER);
		CellStyle coententCellStyle = getSimpleCellStyle(wb);
		
		for(int i=1; i<basicInfo.size(); i++) {
			JSONObject criteria = basicInfo.getJSONObject(i);
			
			row = sheet.createRow(i-1);
			// Row height is in twentieths of a point, so 500 is 25 points.
			row.setHeight((short)500);
			
			addCell(0, titleCellStyle, row, criteria.getString("infoTitle") + ":");
			addCell(1, coententCellStyle, row, criteria.getString("infoContent"));
		}
		
		// Column widths are in 1/256 of a character width, so 5000 is about 19.5 characters.
		sheet.setColumnWidth(0,5000);
		sheet.setColumnWidth(1,10000);
		
		return wb;
	}
	
	protected CellStyle getSimpleCellStyle(Workbook wb) {
		CellStyle xlsxStyle = wb.createCellStyle();
		// A locked cell only takes effect once the sheet is protected.
		xlsxStyle.setLocked(true);
		return xlsxStyle;
	}
	
	protected Workbook createFilterSheet(Workbook wb, String name, String sortInfo) {
		if(wb == null) {
			return null;
		}
		Sheet sheet = wb.createSheet(name);
		CellStyle cellStyle = getSimpleCellStyle(wb);
		cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
		
		Row row = null;
		// index is the next free row; it rises only when a row is written, so sections stack
		// without blank rows.
		int index = 0;
		EbiExportExcelSetup exportSetup = myContext.getExportSetup().getExcelSetup();
		if(exportSetup.isShowReportOption()) {
			String content = "";
			if(myContext.getBeIds() != null && !myContext.getBeIds().isEmpty()) {
				for(long beId : myContext.getBeIds()) {
					StLookupDto be = StLookupLib.getDto("beId", beId);
					// Each description is quoted and followed by ", ". The final substring drops
					// the last two characters, so two entries give "'A', 'B'".
					content += "'" + be.getDesc() + "', ";
				}
				content = content.substring(0, content.length()-2);
				
				// If the "ebi.in" message has no %1 placeholder, the list is appended after it
				// with spaces. Otherwise the list is substituted into the placeholder.
				if(CawGlobal.getMess("ebi.in").indexOf("%1") < 0) {
					content = CawGlobal.getMess("core.beId") + " " + CawGlobal.getMess("ebi.in") + " " + content;
				} else {
					content = CawGlobal.getMess("core.beId") + CawGlobal.getMess("ebi.in").replace("%1", content);
				}
			}
			
			JSONObject reportOpJson = null;
			if(myContext.getCriterias() != null && !myContext.getCriterias().isEmpty()) {
				// Only the "custom" criteria feed the report-option row; the turbo-filter section
				// below skips this key.
				reportOpJson = myContext.getCriterias().get("custom");
			}
			
			if(reportOpJson != null) {
				FilterGroupDto filterData = (FilterGroupDto) reportOpJson.get("criteriaDto");
				StringBuffer sb = new StringBuffer();
				EbiExportUtil.createFilterInfo(filterData, myContext.getCriteriaFieldMap().get("custom"), myContext.getExtraOpMap(),sb,0);
				
	            String filterStr = sb.toString().trim();
	            // The filter text is split on the literal marker "/n/", and each piece is trimmed
	            // and rejoined with real newlines; "a /n/ b" becomes "a\nb".
	            String[] strArr = filterStr.split("/n/");
	            filterStr = "";
	            for(int i=0; i<strArr.length; i++) {
	            	if(i > 0) {
	            		filterStr += "\n";
	            	}
	            	filterStr += strArr[i].trim();
	            }
				if(!StringLib.isEmpty(filterStr)) {
					if(!StringLib.isEmpty(content)) {
						// When the text already has the business-entity part, the filter text is
						// joined on a new line with the "and" message.
						content += "\n" + CawGlobal.getMess("ebi.and") + " ";
					}
					content += filterStr;
				}
			}
			
			if(!StringLib.isEmpty(content)) {
				row = sheet.createRow(index);
				index++;
				
				addCell(0, cellStyle, row, CawGlobal.getMess("ebi.reportOption"));
				addCell(1, cellStyle, row, content);
			}
		}
		
		if(exportSetup.isShowTurboFilter()) {
			// Every criteria entry except "custom" gets its own row, labelled by the message key
			// in its labelMess value. Entries that are null or produce empty text add no row.
			for(Map.Entry<String, JSONObject> entry : myContext.getCriterias().entrySet()) {
				if("custom".equals(entry.getKey())) {
					continue;
				}

				JSONObject filterJson = entry.getValue();
				
				if(filterJson == null) {
					continue;
				}
				
				StringBuffer contentBuffer = new StringBuffer();
				FilterGroupDto filterData = (FilterGroupDto) filterJson.get("criteriaDto");
				EbiExportUtil.createFilterInfo(filterData, 
						myContext.getCriteriaFieldMap().get(entry.getKey()), myContext.getExtraOpMap(),contentBuffer,0);
				
	            String filterStr = contentBuffer.toString().trim();
	            String[] strArr = filterStr.split("/n/");
	            filterStr = "";
	            for(int i=0; i<strArr.length; i++) {
	            	if(i > 0) {
	            		filterStr += "\n";
	            	}
	            	filterStr += strArr[i].trim();
	            }
				if(StringLib.isEmpty(filterStr)) {
					continue;
				}
				
				row = sheet.createRow(index);
				index++;
				
				addCell(0, cellStyle, row, CawGlobal.getMess(filterJson.getString("labelMess")));
				addCell(1, cellStyle, row, filterStr);
			}
		}
		
		if(exportSetup.isShowNormalFilter()) {
			FilterGroupDto normalFilter = myContext.getDataFilter();
			// The normal-filter row is written only when the filter has at least one criterion and
			// yields non-blank text.
			if(normalFilter != null && normalFilter.getCriterias().size() > 0) {
				StringBuffer contentBuffer = new StringBuffer();
				EbiExportUtil.createFilterInfo(myContext.getDataFilter(), 
						myContext.getCriteriaFieldMap().get("normalFilter"), myContext.getExtraOpMap(),contentBuffer,0);
				
	            String filterStr = contentBuffer.toString().trim();
	            String[] strArr = filterStr.split("/n/");
	            filterStr = "";
	            for(int i=0; i<strArr.length; i++) {
	            	if(i > 0) {
	            		filterStr += "\n";
	            	}
	            	filterStr += strArr[i].trim();
	            }
				if(!StringLib.isEmpty(filterStr.trim())) {
					row = sheet.createRow(index);
					index++;
					addCell(0, cellStyle, row, CawGlobal.getMess("ebi.normalFilter"));
					addCell(1, cellStyle, row, filterStr);
				}
			}
		}
		
		if(StringLib.isNotEmpty(sortInfo)) {
			// The sort row is always last, so index is not advanced after it.
			row = sheet.createRow(index);
			addCell(0, cellStyle, row, CawGlobal.getMess("ebi.sortingKey"));
			addCell(1, cellStyle, row, sortInfo);
		}

		// Second column is twice the width of the first (20000 vs 10000 units of 1/256 character).
		sheet.setColumnWidth(0,10000);
		sheet.setColumnWidth(1,20000);
		return wb;
	}
	
	protected void addCell(int cellIndex, CellStyle cellStyle, Row row, Object value) {
		addCell(cellIndex, cellStyle, row, value, null);
	}
	
	/**
	 * The formula, when given, is set before the value, and the value is then always written as
	 * well.
	 */
	protected void addCell(int cellIndex, CellStyle cellStyle, Row row, Object value, String formula) {
		Cell cell = row.createCell(cellIndex);
		cell.setCellStyle(cellStyle);
		
		if(StringLib.isNotEmpty(formula)) {
			cell.setCellFormula(formula);
		}
		
		if(value instanceof Number) {
			// Any Number goes through its string form into a double; for example a BigDecimal
			// 12.50 is stored as 12.5. A Date is shown as a date only if the passed style carries
			// a date format.
			cell.setCellValue(Double.parseDouble(value.toString()));
		} else if(value instanceof Date) {
			cell.setCellValue((Date)value);
		} else {
			cell.setCellValue(value.toString());
		}
	}
}
