/*
 * Helpers for building, styling, saving and loading Apache POI spreadsheets, plus a memory check
 * to run before reading an uploaded Excel file. New workbooks are streaming SXSSF workbooks whose
 * in-memory row window comes from static settings loaded once in the static block. Style choice is
 * driven by the four row marker codes, which callers pass to createCellStyle. Written workbooks go
 * to an "excel" folder under the application path, and loading picks the HSSF or XSSF reader by
 * ExcelMode.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.dataTran.ExcelMode;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

@SuppressWarnings("WeakerAccess")
public class ExcelLib {
	/**
	 * Rows kept in memory by a streaming workbook before older rows are flushed to disk; the
	 * default is 5600.
	 */
	public static int memory_rowAccessWindowSize = 5600;
	public static int row_header_code;
	public static int row_header_desc;
	public static int row_footer_row1;
	public static int row_footer_row2;
	static {
		// The configured size replaces the default only when it is above 3000, so a missing or
		// smaller value keeps 5600.
		Integer ppRowSize = ConvertLib.toInteger(CawLib.getConfig("caw.excel.rowSize"));
		if (ppRowSize != null && ppRowSize > 3000) memory_rowAccessWindowSize = ppRowSize;
		// Lowers POI's zip inflate-ratio threshold so that highly compressed xlsx files can still
		// be opened.
		ZipSecureFile.setMinInflateRatio(0.001);
		// Arbitrary distinct codes that createCellStyle compares against its rowStyle argument;
		// their values only need to differ from each other.
		row_header_code = 1655;
		row_header_desc = 1855;
		row_footer_row1 = 1111;
		row_footer_row2 = 2222;
	}
	public static Workbook newWorkbook(){
		return newWorkbook(memory_rowAccessWindowSize);
	}
	public static Workbook newWorkbook(int memorySize){
		// Zero or negative sizes fall back to the default, and small ones are raised to a floor,
		// e.g. 500 becomes 1000 while 2000 stays 2000.
		if(memorySize <= 0) memorySize = memory_rowAccessWindowSize;
		else if(memorySize <= 1000) memorySize = 1000;
		return new SXSSFWorkbook(memorySize);
	}
	public static Sheet createSheet(Workbook wb, String name){
		String sname = WorkbookUtil.createSafeSheetName(name);
		return wb.createSheet(sname);
	}
	public static void setColumnWidth(Sheet sheet, int colInd, int width){
		// POI widths are in 1/256 of a character, so width is given in characters, e.g. 20 becomes
		// 5120.
		sheet.setColumnWidth(colInd, width * 256);
	}
	public static void createCommet(Workbook wb, Sheet sheet, Cell cell,
			String info, int width, int height) {
		// The comment box is anchored at the cell and spans width columns to the right and height
		// rows down.
		Drawing pat = sheet.createDrawingPatriarch();
		CreationHelper ch = wb.getCreationHelper();
		ClientAnchor cAnchor = ch.createClientAnchor();
		cAnchor.setCol1(cell.getColumnIndex());
		cAnchor.setRow1(cell.getRowIndex());

		cAnchor.setCol2(cell.getColumnIndex() + width);
		cAnchor.setRow2(cell.getRowIndex() + height);

		Comment codeComment = pat.createCellComment(cAnchor);
		codeComment.setString(ch.createRichTextString(info));
		cell.setCellComment(codeComment);
	}
	public static CellStyle createCellStyle(Workbook wb, IndexedColors fontColor, boolean bottomBorder, int rowStyle){
		CellStyle cellStyle = wb.createCellStyle();
		cellStyle.setAlignment(HorizontalAlignment.LEFT);
		Font font = wb.createFont();
		font.setFontName("Calibri");
		// A null colour keeps the font's default colour.
		if(fontColor != null){
			font.setColor(fontColor.index);
		}
		// Header-code rows get a bold 12-point font and every other row gets 10-point; alignment
		// starts LEFT and only the two header styles switch it to CENTER.
		if(rowStyle == row_header_code){
			font.setFontHeightInPoints((short)12);
			font.setBold(true);
		}else{
			font.setFontHeightInPoints((short)10);
		}
		cellStyle.setFont(font);
		if(bottomBorder){
			cellStyle.setBorderBottom(BorderStyle.THIN);
		}
		if(rowStyle == row_header_code){
			cellStyle.setAlignment(HorizontalAlignment.CENTER);
		}else if(rowStyle == row_header_desc){
			cellStyle.setAlignment(HorizontalAlignment.CENTER);
			cellStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.index);
			cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		}else if(rowStyle == row_footer_row1){
			cellStyle.setLocked(true);
			cellStyle.setWrapText(true);
		}else if(rowStyle == row_footer_row2){
			cellStyle.setLocked(true);
			cellStyle.setWrapText(true);
			cellStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.index);
			cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		}
		return cellStyle;
	}
	public static File workbookToFile(Workbook workbook, String fileName){
		if(workbook == null) return null;
		// An empty name gets a generated unique key with an .xlsx extension; a null workbook or a
		// write IOException returns null.
		if(StringLib.isEmpty(fileName)) fileName = StringLib.genUqKey() + ".xlsx";

		String filePath = getOutputDir() + File.separator + fileName;
		File file = FileLib.createJavaFile(filePath);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			workbook.write(fos);
		} catch (IOException e) {
			CawLog.logException(e);
			return null;
		}
		return file;
	}
	public static File workbookToFile(Workbook workbook){
		return workbookToFile(workbook, "");
	}
	public static String getOutputDir(){
		String appDocPath =  CawLib.getPath_Jboss();
		String fileDir = appDocPath + File.separator + "excel";
		File dir = FileLib.createJavaFile(fileDir);
		// mkdir creates only the last folder, so the application path itself must already exist.
		if (!dir.exists()) {
			dir.mkdir();
		}
		return fileDir;
	}
	public static Workbook fileToWorkbook(File file, ExcelMode excelMode){
		try (FileInputStream fis = new FileInputStream(file)) {
			Workbook wb = null;
			// Only XLS uses the HSSF reader; any other mode, null included, is read as xlsx. Any
			// failure is logged and returns null.
			if (excelMode == ExcelMode.XLS) {
				wb = new HSSFWorkbook(fis);
			} else {
				wb = new XSSFWorkbook(fis);
			}
			return wb;
		} catch (Exception e) {
			CawLog.logException(e);
			return null;
		}
	}
	//查看内存是否够用
	public static CheckMsg checkExcelFileSize(long fileSize){
		try{
			// Pauses before measuring, giving the JVM a moment to release memory.
			Thread.sleep(1000);
		}catch(Exception ex){}

		//excel占用内存 : 经验系数
		long fileUseMemory = 64 * fileSize / 1024 / 1024;
		if(fileUseMemory >= 1500){//预估内存达到1500MB时的系数，经验值
			fileUseMemory = 96 * fileSize / 1024 / 1024;
		}
		CawLog.info("[ei_memory] excel : " + fileUseMemory+"MB");

		long totalMem  = Runtime.getRuntime().totalMemory();
		long maxMem  = Runtime.getRuntime().maxMemory();
		// Usable memory is free heap plus heap not yet allocated up to the maximum, in MB, minus a
		// 100 MB margin.
		long freeMemory = (Runtime.getRuntime().freeMemory() + (maxMem - totalMem) )/1024/1024 -100;
		CawLog.info("[ei_memory] free  : " + freeMemory+"MB");
		// When memory looks short, it waits and measures once more with an 80 MB margin. It
		// returns the too-large message only if that second reading is still below the estimate;
		// otherwise it returns null.
		if( freeMemory <= fileUseMemory){
			try{
				Thread.sleep(1680);
			}catch(Exception ex){}
			freeMemory = (Runtime.getRuntime().freeMemory() + (maxMem - Runtime.getRuntime().totalMemory()) )/1024/1024 - 80;
			CawLog.info("[ei_memory] free : " + freeMemory+"MB");
			if( freeMemory < fileUseMemory) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.DATATRAN_EXCELFILETOLARGE);
				return msg;
			}else {
				return null;
			}
		}else{
			return null;
		}
	}
}
