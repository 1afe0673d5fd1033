package com.zaldator.core.share.localinterface.jr;

import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.util.ireport.IreportParam;

/**
 * IReport create report interface  
 */
public interface CawJrPrintRestData {

    /**
     * This method will run AFTER GEN Data IDS
     * @param data  current data
     * @param param the param of report.
     */
    void afterGenIdsData(CawReportDataSet data, IreportParam param);
}
