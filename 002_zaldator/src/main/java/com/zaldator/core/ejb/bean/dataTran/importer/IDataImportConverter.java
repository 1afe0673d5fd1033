/*
 * Contract for turning an Excel file into a DataImportResult and for supplying the writer that
 * records that result back into a workbook.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;

import java.io.File;

public interface IDataImportConverter {

   DataImportResult convert(File excelFile, String excelMode, String moduleName, long beId, WorkbookMapping mapping, DataImportConfig config);
   
   ImportResultWriter getImportResultWriter();
   
}
