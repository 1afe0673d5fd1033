/*
 * Gives both IDataImportConverter methods a body that returns null, so a subclass overrides only
 * what it needs and callers must expect null.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;

import java.io.File;

public class ImportConverterAdapter implements IDataImportConverter {

   @Override
   public DataImportResult convert(File excelFile, String excelMode, String moduleName, long beId, WorkbookMapping mapping, DataImportConfig config) {
      return null;
   }

   @Override
   public ImportResultWriter getImportResultWriter() {
      return null;
   }

}
