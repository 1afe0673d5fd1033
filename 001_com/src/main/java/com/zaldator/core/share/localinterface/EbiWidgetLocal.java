package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;

/**
 * Local view of the report widget: loads one page of a report's data.
 */
public interface EbiWidgetLocal {

  SqlTable loadReportData(long contextId, long formatId, long selectedBeId, String source, int offset, int rows);
}
