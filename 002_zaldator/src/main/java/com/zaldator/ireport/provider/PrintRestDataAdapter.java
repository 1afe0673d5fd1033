package com.zaldator.ireport.provider;

import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.util.ireport.IreportParam;

/**
 * Adapter pattern of {@link CawJrPrintRestData}
 *
 * <p>Rewrite {@code afterGenIdsData} by your requirement
 */
public class PrintRestDataAdapter implements CawJrPrintRestData {

  @Override
  @Deprecated
  public void afterGenIdsData(CawReportDataSet dataSet, IreportParam ip) {
    // do nothing
  }

  /**
   * Both methods do nothing, so subclasses override only the variant they need.
   */
  @Override
  public void afterGenIdsData(
      ModuleProvider reportDtoProcess, CawReportDataSet crData, IreportParam ip) {
    // do nothing
  }
}
