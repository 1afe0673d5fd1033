package org.apache.poi.hssf.usermodel;

import static org.testng.Assert.assertSame;

import org.apache.poi.ss.usermodel.Sheet;
import org.testng.annotations.Test;

/**
 * A sheet made with a key (SheetUtil.createSheet) is found again by that key (SheetUtil.findSheet),
 * whatever its visible name.
 */
public class SheetCodeNameRuleTest {

  @Test
  public void aSheetIsFoundByItsChineseKey() throws Exception {
    try (HSSFWorkbook workbook = new HSSFWorkbook()) {
      workbook.createSheet("Other");
      Sheet sheet = SheetUtil.createSheet(workbook, "訂單明細", "訂單");

      assertSame(SheetUtil.findSheet(workbook, "訂單"), sheet);
    }
  }
}
