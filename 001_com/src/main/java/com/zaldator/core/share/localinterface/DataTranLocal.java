package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dataTran.ConvertEntityInfo;
import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dataTran.ExportDataInfo;
import com.zaldator.core.share.dataTran.GenWorkbookConfig;
import com.zaldator.core.share.dto.WorkbookMapping;

import java.io.File;

/**
 * The interface Data tran local.
 */
public interface DataTranLocal {

  /**
   * Check sheet mapping.
   *
   * @param sheetName the sheet name
   * @param moduleId the module id
   * @param userId the user id
   * @param sheetType the sheet type
   * @param file the file
   * @param mapping the workbook mapping
   * @param importConfig the import config
   * @return the convert entity info
   */
  ConvertEntityInfo checkSheetMapping(String sheetName, String moduleId, long userId, String sheetType, File file, WorkbookMapping mapping, DataImportConfig importConfig);

  /**
   * Generate data check result workbook.
   *
   * @param config the workbook config
   * @return the string
   */
  String genDataCheckResultWorkbook(GenWorkbookConfig config);

  /**
   * Data export local export data info.
   *
   * @param dataExportConfig the data export config
   * @return the export data info
   */
  ExportDataInfo dataExportLocal(DataExportConfig dataExportConfig);

  /**
   * Zip export data string.
   *
   * @param exportDataInfo the export data info
   * @return the string
   */
  String zipExportData(ExportDataInfo exportDataInfo);

}
