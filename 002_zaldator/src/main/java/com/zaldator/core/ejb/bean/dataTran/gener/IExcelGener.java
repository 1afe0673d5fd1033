package com.zaldator.core.ejb.bean.dataTran.gener;

import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.entity.SqlEntity;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Methods of Generate Excel from DB or entity
 * 
 * 
 */

public interface IExcelGener {

   /**
    * Create only Template for later data Import
    * @param moduleName
    * @param beId
    * @param templateType
    * @return
    * @throws Exception 
    */
   public Workbook createTemplate(String moduleName, long beId, String templateType) throws Exception;

   /**
    * Answer excel which contains header and data
    * 
    * @param expConfig
    * @param eds
    *           export data set, contains all related exported dataset,
    *           master/sub
    * @return
    * @throws Exception
    */
   public Workbook exportData(DataExportConfig expConfig, SqlEntity eds) throws Exception;

   /**
    * Optional hook for adding more content to a workbook that is already built. The default does
    * nothing, so implementations override it only when they have extra data.
    */
   default void appendMoreData(Workbook workbook, SqlEntity eds) throws Exception {
   }

}
