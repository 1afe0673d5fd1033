/*
 * Implements ImportResultWriter with an empty body, so calling writeImportResult leaves the
 * workbook unchanged and nothing is saved.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;

import org.apache.poi.ss.usermodel.Workbook;

public class ImportResultWriterAdapter implements ImportResultWriter {
   @Override
   public void writeImportResult(Workbook workbook, DataImportResult result, String moduleName, boolean save, WorkbookMapping mapping, DataImportConfig config) {

   }
}
