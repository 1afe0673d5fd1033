/*
 * Helpers for Excel import and export over Apache POI workbooks. createSheet tags a new sheet with
 * a code name: a record with sid 0x1ba for HSSF, or the sheetPr codeName for XSSF. findSheet later
 * finds the sheet by that key without relying on its visible name, and other sheet types fall back
 * to a Key(Label) name pattern. getCellValue turns a cell into a Java value shaped by the target
 * field type, and getWorkbookColumns reads header rows through it. isSysSheet, getAllMess and
 * getSheet match sheet names against message texts in every language.
 */
package org.apache.poi.hssf.usermodel;

import com.zaldator.core.share.dto.MappingDto;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.server.CawGlobal;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.model.InternalSheet;
import org.apache.poi.hssf.record.RecordBase;
import org.apache.poi.hssf.record.UnknownRecord;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class SheetUtil {

    /**
     * Every branch creates the sheet under sheetName; only the tagging differs. For XSSF, a new
     * sheetPr element is added and its codeName set to the key. Sheets of any other type get no
     * code name, so findSheet can only reach them through the name pattern.
     */
    public static Sheet createSheet(Workbook workbook, String sheetName, String sheetNameKey) {
        Sheet sheet;
        if (workbook instanceof HSSFWorkbook) {
            sheet = workbook.createSheet(sheetName);
            // findSheet rebuilds this record from the same key and compares the two, so both sides
            // must go through createCodeNameRecord.
            setCodeNameRecord((HSSFSheet) sheet, createCodeNameRecord(sheetNameKey));
        } else if (workbook instanceof XSSFWorkbook) {
            sheet = workbook.createSheet(sheetName);
            XSSFSheet xSheet = (XSSFSheet) sheet;
            CTWorksheet ws = xSheet.getCTWorksheet();
            ws.addNewSheetPr();
            CTSheetPr spr = ws.getSheetPr();
            spr.setCodeName(sheetNameKey);
        } else {
            sheet = workbook.createSheet(sheetName);
        }

        return sheet;
    }

    /**
     * Replaces the first unknown record with sid 0x1ba, so tagging a sheet twice still leaves one
     * such record. Otherwise the new record goes just before the final record. For [..., X, EOF],
     * the last slot takes the new record and EOF is appended again, giving [..., X, record, EOF].
     */
    private static void setCodeNameRecord(HSSFSheet sheet, UnknownRecord ur) {
        InternalSheet is = sheet.getSheet();
        List<RecordBase> rbs = is.getRecords();
        for (int i = 0; i < rbs.size(); i++) {
            if (rbs.get(i) instanceof UnknownRecord) {
                UnknownRecord r = (UnknownRecord) rbs.get(i);
                if (r.getSid() == 0x1ba) {
                    rbs.set(i, ur);
                    return;
                }
            }
        }
        RecordBase eof = rbs.get(rbs.size() - 1); //eof

        rbs.set(rbs.size() - 1, ur);
        rbs.add(eof);
    }

    /**
     * Payload is one length byte, two zero bytes, then the UTF-8 name. For example, "Main" gives 7
     * bytes, with bytes[0] = 4. The length byte is the char count, while the array is sized by the
     * UTF-8 byte count. A length above 255 wraps in the byte cast.
     */
    private static UnknownRecord createCodeNameRecord(String codeName) {
        int len = codeName.length();
        byte[] bytes = new byte[codeName.getBytes(Charset.forName("UTF-8")).length + 3];
        bytes[0] = (byte) len;
        bytes[1] = 0x00;
        bytes[2] = 0x00;

        byte[] name = codeName.getBytes(Charset.forName("UTF-8"));
        for (int j = 0; j < name.length; j++) {
            bytes[j + 3] = name[j];
        }
        return new UnknownRecord(0x1ba, bytes);
    }

    /**
     * Matches a whole sheet name that ends in a closing parenthesis. Group 1 is the lazy text
     * before the first '(', so orders(Order List) yields orders and a(b)(c) yields a.
     */
    public static final Pattern sheetNamePattern = Pattern.compile("(.*?)\\(.*\\)");

    /**
     * Returns the first sheet in workbook order whose code name equals sheetNameKey. It returns
     * null when the key is empty or no sheet matches.
     */
    public static Sheet findSheet(Workbook workbook, String sheetNameKey) {
        if (StringLib.isEmpty(sheetNameKey)) {
            return null;
        }

        Sheet result = null;
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            Sheet sheet = workbook.getSheetAt(i);
            if (sheet instanceof HSSFSheet) {
                UnknownRecord record = findCodeNameRecord((HSSFSheet) sheet);
                // The stored record and a record freshly built from the key are compared through
                // their toString text, not by reference.
                if (record != null && createCodeNameRecord(sheetNameKey).toString().equals(record.toString())) {
                    result = sheet;
                    break;
                }
            } else if (sheet instanceof XSSFSheet) {
                XSSFSheet xSheet = (XSSFSheet) sheet;
                CTWorksheet ws = xSheet.getCTWorksheet();
                // Sheets with no worksheet bean or no sheetPr are skipped instead of failing.
                if (ws == null) {
                    continue;
                }
                CTSheetPr spr = ws.getSheetPr();
                if (spr != null) {
                    if (sheetNameKey.equals(spr.getCodeName())) {
                        result = sheet;
                        break;
                    }
                }
            } else {
                // For other sheet types, the part of the name before the parentheses must equal
                // the key, so names without parentheses never match.
                Matcher matcher = sheetNamePattern.matcher(sheet.getSheetName());
                if (matcher.matches()) {
                    if (matcher.group(1).equals(sheetNameKey)) {
                        result = sheet;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses the same search as setCodeNameRecord: the first unknown record with sid 0x1ba, or null
     * if the sheet has none.
     */
    private static UnknownRecord findCodeNameRecord(HSSFSheet sheet) {
        InternalSheet is = sheet.getSheet();
        List<RecordBase> rbs = is.getRecords();
        for (int i = 0; i < rbs.size(); i++) {
            if (rbs.get(i) instanceof UnknownRecord) {
                UnknownRecord ur = (UnknownRecord) rbs.get(i);
                if (ur.getSid() == 0x1ba) {
                    return ur;
                }
            }
        }
        return null;
    }

    /**
     * keyRow and messRow are zero-based row indexes, applied to every sheet that is not a system
     * sheet. A key cell yields one MappingDto when it has non-empty text and a cell in the same
     * column of messRow. For sheet Orders with key amt and label Amount, the column is amt and
     * mess is Orders_Amount. Sheets missing either row are skipped.
     */
    public static List<MappingDto> getWorkbookColumns(Workbook workbook, int keyRow, int messRow) {
        List<MappingDto> workbookColumns = ListLib.newList();
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            Sheet sheet = workbook.getSheetAt(i);
            if (isSysSheet(sheet.getSheetName())) {
                continue;
            }

            Row key = sheet.getRow(keyRow);
            Row mess = sheet.getRow(messRow);
            if (key == null || mess == null) {
                continue;
            }

            // The POI row iterator visits only cells that exist, so gaps in the key row add
            // nothing.
            for (Cell cell : key) {
                MappingDto dto = new MappingDto();
                dto.setTableOrSheet(sheet.getSheetName());
                String columnName = ConvertLib.toString(getCellValue(cell, FieldDataType.String));
                if (StringLib.isEmpty(columnName)) {
                    continue;
                }
                dto.setColumn(columnName);
                Cell messCell = mess.getCell(cell.getColumnIndex());
                // A key with no cell in messRow is dropped, and its partly filled DTO is
                // discarded.
                if (messCell == null) {
                    continue;
                }

                dto.setMess(sheet.getSheetName() + "_" + ConvertLib.toString(getCellValue(messCell, FieldDataType.String)));
                workbookColumns.add(dto);
            }


        }
        return workbookColumns;
    }

    /**
     * Returns null for a null cell and for cell types not handled below, such as blank or error.
     * dataType only steers numeric and numeric-formula cells; string cells always come back as
     * text and boolean cells as Boolean.
     */
    public static Object getCellValue(Cell cell, FieldDataType dataType) {
        Object returnValue = null;

        if (cell == null) {
            return returnValue;
        }

        try {
            if (cell.getCellType() == CellType.STRING) {
                // common string value
                returnValue = ConvertLib.toString(cell.getStringCellValue());
            } else if (cell.getCellType() == CellType.NUMERIC) {
                if (FieldDataType.Date.equals(dataType) || FieldDataType.DateTime.equals(dataType)
                        || FieldDataType.Time.equals(dataType)) {
                    // For a date type, a date-formatted cell yields a Date. Otherwise the number's
                    // text is parsed as yyyyMMdd and kept as a Date only if formatting it back
                    // gives the same text; if not, the text itself is returned.
                    if (DateUtil.isCellDateFormatted(cell)) {
                        // if cell type set to date in excel
                        Date cellValue = cell.getDateCellValue();
                        returnValue = cellValue;
                    } else {
                        // if cell type set to text
                        String strValue = ConvertLib.toString(cell.getNumericCellValue());
                        Date cellValue = DateFormatLib.createDate(strValue, "yyyyMMdd");
                        if (cellValue != null) {
                            if (DateFormatLib.date2Str(cellValue, "yyyyMMdd").equals(strValue)) {
                                // could be date picker infact
                                returnValue = cellValue;
                            } else {
                                // actual numeric value
                                returnValue = strValue;
                            }
                        } else {
                            returnValue = strValue;
                        }
                    }
                } else {
                    // avoid default double format converted auto to scientific counting
                    BigDecimal decimal = new BigDecimal(Double.toString(cell.getNumericCellValue()))
                            .stripTrailingZeros();
                    returnValue = decimal.toPlainString();
                }
            } else if (cell.getCellType() == CellType.BOOLEAN) {
                returnValue = cell.getBooleanCellValue();
            } else if (cell.getCellType() == CellType.FORMULA) {
                // The formula text is the default result. It stays when the cached result is
                // boolean or error, and also for a numeric result when dataType is none of the
                // types listed below.
                returnValue = cell.getCellFormula();
                switch (cell.getCachedFormulaResultType()) {
                    case NUMERIC:
                        // Date, DateTime and Time fields with a numeric formula get a date value.
                        if (FieldDataType.Date.equals(dataType) || FieldDataType.DateTime.equals(dataType)
                                || FieldDataType.Time.equals(dataType)) {
                            String strValue = ConvertLib.toString(cell.getNumericCellValue());
                            Date cellValue = DateFormatLib.createDate(strValue, "yyyyMMdd");
                            if (cellValue != null) {
                                if (DateFormatLib.date2Str(cellValue, "yyyyMMdd").equals(strValue)) {
                                    // could be date picker infact
                                    returnValue = cellValue;
                                } else {
                                    // When the text does not round-trip as yyyyMMdd, the number is
                                    // read as an Excel date serial instead, in this branch and the
                                    // one below.
                                    returnValue = cell.getDateCellValue();
                                }
                            } else {
                                returnValue = cell.getDateCellValue();
                            }
                        } else if (FieldDataType.Num.equals(dataType) || FieldDataType.Numeric.equals(dataType)
                                || FieldDataType.Long.equals(dataType) || FieldDataType.Integer.equals(dataType)) {
                            // All four numeric types get the raw Double, not the plain text used
                            // for non-formula numeric cells.
                            returnValue = cell.getNumericCellValue();
                        } else if (FieldDataType.String.equals(dataType)) {
                            returnValue = ConvertLib.toString(cell.getNumericCellValue());
                        } else if (FieldDataType.Boolean.equals(dataType)) {
                            returnValue = ConvertLib.toBoolean(cell.getNumericCellValue());
                        }
                        break;

                    case STRING:
                        // A cached string result comes back as a RichTextString, unlike plain
                        // string cells, which return a String.
                        returnValue = cell.getRichStringCellValue();
                        break;

                    default:
                        break;

                }
            }
        } catch (Exception e) {
            // keep whatever value was read before the failure
        }

        return returnValue;
    }

    /**
     * True for DataSource and for the import.errorInfo message in any language. getWorkbookColumns
     * skips such sheets.
     */
    public static boolean isSysSheet(String sheetName) {
        Set<String> set = new HashSet<>();
        set.addAll(getAllMess("import.errorInfo"));
        return set.contains(sheetName) || sheetName.equals("DataSource");
    }

    /**
     * Collects messcode's translation from each language in MessInfo and skips languages that have
     * none. Equal translations collapse into one entry. The result is a new mutable HashSet, which
     * getSheet extends.
     */
    public static Set<String> getAllMess(String messcode) {
        Set<String> set = new HashSet<>();

        List<String> messList = new ArrayList<>();
        MessInfo info = MessLib.getMessInfo();

        for (MyMessLang lang : info.getLangList()) {
            String value = CawGlobal.getMess(lang.getKey(), messcode);
            if (value == null) {
                continue;
            }
            messList.add(value);
        }

        set.addAll(messList);
        return set;
    }

    public static Sheet getSheet(Workbook workbook, String tableName) {
        DdTable ddTable = CawGlobal.getDDTable(tableName);
        if (ddTable == null) {
            return null;
        }
        // The table's name is added beside its translated labels, so a sheet named after either
        // one is found. When several sheets match, HashSet iteration order decides which is
        // returned.
        Set<String> messSet = SheetUtil.getAllMess(ddTable.getMess());
        messSet.add(ddTable.getName());

        for (String mess : messSet) {
            Sheet sheet = workbook.getSheet(mess);
            if (sheet != null) {
                return sheet;
            }
        }

        return null;
    }

    /**
     * convert from column index to column name in excel
     *
     * @param index 0 for the first column
     * @return the column name, e.g. A, Z, AA
     */
    public static String convertColumnName(int index) {
        // Switches to 1-based base 26 with no zero digit: a remainder of 0 stands for Z and takes
        // 26 from the next place. For index 26: 27 % 26 = 1 gives A, then (27 - 1) / 26 = 1 gives
        // A, so AA. For index 25: 26 gives m = 26, which is Z, and leaves 0. For index 701: 702
        // gives Z, then 26 gives Z, so ZZ. An index below 0 skips the loop and returns no letters.
        index += 1; // A - 0

        int m;
        String result = "";
        // A - 1
        // Z - 26
        while (index > 0) {
            m = index % 26;
            if (m == 0) {
                m = 26;
            }
            result = (char) (m + 96) + result; // 1 -> a, 26 -> z
            index = (index - m) / 26;
        }
        return result.toUpperCase();
    }
}
