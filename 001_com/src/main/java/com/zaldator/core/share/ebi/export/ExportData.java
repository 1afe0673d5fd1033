/*
 * Gives row-and-field access to report data, either from a table set in full or, after initLazy,
 * from batches of 8000 rows loaded on demand. Row numbers passed to getValue and getBoolean start
 * at 1 and must not exceed totalRow, which must be set separately. In lazy mode each read first
 * loads the batch holding the row, then maps the row to its position in that batch.
 */
package com.zaldator.core.share.ebi.export;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.EbiContext;
import com.zaldator.core.share.ebi.EbiTableSetting;
import com.zaldator.core.share.ebi.EbiUtil;

public class ExportData {
  
  private SqlTable reportData;
  private int totalRow;
  
  private boolean lazyMode = false;
  private int lazyBegin = 0;
  private int lazyEnd = 0;
  private int lazyBatchSize = 8000;
  private EbiContext ebiContext;
  private EbiTableSetting tableSetting;
  private FilterGroupDto dataFilter;
  private long centextId;
  
  
  /**
   * Loads the first batch at once, covering rows 1 to 8000. totalRow is not set here, so reads
   * return null or false until setTotalRow is called.
   */
  public void initLazy(EbiContext ebiContext, EbiTableSetting tableSetting, FilterGroupDto dataFilter, long centextId) {
    lazyMode = true;
    this.ebiContext = ebiContext;
    this.tableSetting = tableSetting;
    this.dataFilter = dataFilter;
    this.centextId = centextId;

    lazyLoad(1);
  }
  
  
  // Loads the batch containing the given row unless it is already loaded
  private void lazyLoad(int row) {
    if(row >= lazyBegin && row <= lazyEnd) 
      return;
    
    int offset = 0;
    int loadSize = lazyBatchSize;
    // Beyond the first batch the window starts one row early. For row 8001, offset is 7999 and
    // loadSize is 8001, so rows 8000 to 16000 are marked as loaded.
    if(row > lazyBatchSize) {
      offset = (row/lazyBatchSize)*lazyBatchSize - 1;
      loadSize += 1;
    }
    reportData = EbiUtil.loadTableData(ebiContext, centextId, dataFilter, null, offset, loadSize, tableSetting);    
    lazyBegin = offset +1;
    lazyEnd = offset + loadSize;
  }
  
  // Maps an absolute row number to its position within the loaded batch
  private int getRealIndex(int row) {
    // Must run after lazyLoad for the same row. With rows 8000 to 16000 loaded, row 8001 maps to
    // 2, row 8000 equals lazyBegin and maps to 1, and row 16000 maps to the last position. Rows
    // below 8000 belong to the first batch and map to themselves.
    if(row >= lazyBatchSize) {
      int index = row%lazyBatchSize;
      if(index == 0) {
        if(row != lazyBegin) {
          return reportData.size();
        }
      }
      return index+1;
    }
    return row;
  }
  
  public SqlTable getReportData() {
    return reportData;
  }

  public void setReportData(SqlTable reportData) {
    this.reportData = reportData;
  }

  
  public int getTotalRow() {
    return totalRow;
  }

  public void setTotalRow(int totalRow) {
    this.totalRow = totalRow;
  }
  
  
  public boolean getBoolean(int row, String field) {
    // Out-of-range rows give false without loading anything.
    if(row < 1 || row > totalRow) 
      return false;
    if(lazyMode) {
      lazyLoad(row);
      row = getRealIndex(row);
    }
    
    return reportData.getBoolean(row, field);
  }

  public Object getValue(int row, String field) {
    if(row < 1 || row > totalRow) 
      return null;
    if(lazyMode) {
      lazyLoad(row);
      row = getRealIndex(row);
    }
    return reportData.getValue(row, field);
  }

  public SqlTableField getField(String field) {
    return reportData.getField(field);
  }

  public boolean isFieldExist(String field) {
    return reportData.isFieldExist(field);
  }


  public boolean isLazyMode() {
    return lazyMode;
  }

  public void setLazyMode(boolean lazyMode) {
    this.lazyMode = lazyMode;
  }
}
