/*
 * Declares running an ebi id and setting up its context through initContextId and
 * initFormatContext. getReportData, getTotalRows and getEbiContext take no ebi id argument.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.EbiFormatContext;
import com.zaldator.core.share.message.CheckMsg;

import java.util.Set;

public interface QEBILocal {

  CheckMsg excute(long ebiId);

  boolean dropTable(String tableName);

  EbiFormatContext initFormatContext(long ebiId, boolean withStockTable, boolean forModule);

  long initContextId(long ebiId);

  /**
   * The int start and end bound the requested rows, a FilterGroupDto filters them, and the column
   * set limits which columns come back.
   */
  SqlTable getReportData(int start, int end, FilterGroupDto filter, Set<String> columns);

  int getTotalRows();

  EbiFormatContext getEbiContext();

  void initDdTable();
}
