/*
 * Contract for writing a DataImportResult into a workbook, with a flag for whether to save and the
 * mapping and config used to place it.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;

import org.apache.poi.ss.usermodel.Workbook;

public interface ImportResultWriter {

   void writeImportResult(Workbook workbook ,DataImportResult result,String moduleName,boolean save, WorkbookMapping mapping,DataImportConfig config);
   
}
