/*
 * Builds a one-column table setting with no width, exports it with an empty SqlTable into a new
 * XSSF workbook, and checks the width of the sheet's first column. The context needs an export
 * setup before the exporter is built.
 */
package com.zaldator.core.share.ebi.export;

import static org.testng.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.ebi.EbiTableSetting;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.Test;

/** Table export to Excel (EbiTableExcelExporter): a column saved without a width gets 120 px. */
public class ExportColumnWidthRuleTest {

    @Test
    public void aColumnWithoutWidthExportsAt120Px() {
        // The column object holds only a key and a label, with no width entry, which is the case
        // under test.
        JSONObject column = new JSONObject();
        column.put("colkey", "code");
        column.put("label", "Code");
        JSONArray columns = new JSONArray();
        columns.add(column);
        EbiTableSetting tableSetting = new EbiTableSetting();
        tableSetting.setSelectColumns(columns);
        EbiExportContext context = new EbiExportContext();
        context.setExportSetup(new EbiExportSetup());

        Workbook wb = new EbiTableExcelExporter(context, tableSetting, new SqlTable()).export(new XSSFWorkbook(), "Report");
        // Expected width is integer arithmetic: 120 * 256 = 30720, / 7 = 4388, + 48 = 4436 in POI
        // width units.
        assertEquals(wb.getSheet("Report").getColumnWidth(0), 120 * 256 / 7 + 48);
    }
}
