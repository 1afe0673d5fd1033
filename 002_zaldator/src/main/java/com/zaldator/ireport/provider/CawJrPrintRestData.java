package com.zaldator.ireport.provider;

import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.util.ireport.IreportParam;

public interface CawJrPrintRestData {

  @Deprecated
  void afterGenIdsData( CawReportDataSet data, IreportParam reportDto);
  /**
   * Preliminary processing data after it was obtained.
   * @param provider data provider
   * @param data report data
   * @param reportDto report parameters
   */
  void afterGenIdsData( ModuleProvider provider, CawReportDataSet data, IreportParam reportDto);
	
}
