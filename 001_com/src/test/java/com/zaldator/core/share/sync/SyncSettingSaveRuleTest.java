package com.zaldator.core.share.sync;

import static org.testng.Assert.assertTrue;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;

import org.testng.annotations.Test;

/**
 * An update sync setting edited through its DTO and written back to its row (SyncDtoLib) reads
 * back with the values the user set.
 */
public class SyncSettingSaveRuleTest {

  @Test
  public void autoSubmitIsKeptInTheRow() {
    SqlTable table = new SqlTable();
    table.addField(new SqlTableField("moduleName", String.class));
    table.addField(new SqlTableField("lastTimeStr", String.class));
    table.addField(new SqlTableField("autoSubmit", Boolean.class));
    int row = table.addRow();
    table.setString(row, "moduleName", "employee");

    SyncUpdateDto dto = SyncDtoLib.createUpdateDto(table, row, 0L, "");
    dto.setAutoSubmit(true);
    SyncDtoLib.setUpdateDtoToTable(dto, table);

    assertTrue(SyncDtoLib.createUpdateDto(table, row, 0L, "").isAutoSubmit());
  }
}
