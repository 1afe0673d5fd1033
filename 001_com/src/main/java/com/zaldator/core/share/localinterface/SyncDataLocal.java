/*
 * Declares data sync against data sources identified by numeric id. It runs a sync, tests a source
 * and lists its tables and columns, including the columns of a given SQL. It also reads update and
 * delete sets, and returns data, running and operation logs as SqlTable.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.sync.SyncDatePartDto;
import com.zaldator.core.share.sync.SyncDeleteDto;
import com.zaldator.core.share.sync.SyncLogStep;
import com.zaldator.core.share.sync.SyncObj;
import com.zaldator.core.share.sync.SyncUpdateDto;

import java.util.List;
import java.util.Map;

public interface SyncDataLocal {

  CheckMsg runSynData(long id);

  boolean testDataSource(long dataSrcId);

  List<String> getTables(long dataSrcId);
  List<String> getTableCols(long dataSrcId, String tableName);
  List<String> getSqlCols(long dataSrcId, String sql);
  /**
   * The SyncDatePartDto argument has the same type as the list items that getUpdatePartitioned
   * returns for a SyncUpdateDto. Results come back as SqlTable values keyed by string.
   */
  Map<String, SqlTable> getUpdateData(SyncUpdateDto updt, SyncLogStep logStep, SyncDatePartDto datePart);
  List<SyncDatePartDto> getUpdatePartitioned(SyncUpdateDto updt);
  List<SyncObj> getDeleteData(SyncDeleteDto delt, SyncLogStep logStep);

  SqlTable getSyncDataLog(long syncId, int prt);
  SqlTable getSyncRunningLog(long syncId, String runId);
  SqlTable getSyncOperLog(long syncId, String runId, long userId, int prt, int operType);

}
