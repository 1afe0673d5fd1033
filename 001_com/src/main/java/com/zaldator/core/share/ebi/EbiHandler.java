/*
 * Callback interface for shaping output columns, function rights, grouped and plain data, and
 * report options. Only handleOutputCol has to be implemented; every other method has a default
 * that does nothing or permits.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.dto.query.SelectedResult;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface EbiHandler {
  Set<String> handleOutputCol(Map<String, EbiOutputColumn> outputCols,
      Map<String, Object> params);
  
  /**
   * The default returns null, not an empty map.
   */
  default Map<String, Boolean> handleEBIFuncRight() {
    return null;
  }

  default void handleGroupData(
      SelectedResult selectedResult, boolean countOnly, List<String> groupCols,
      Collection<? extends IcalcField> calcCols,
      List<? extends IsortField> sortCols) {}

  default void handleData(SelectedResult selectedResult, boolean countOnly,
      Collection<String> selectCols, List<? extends IsortField> sortCols) {}

  default void handleTableGroupData(SqlTable tableGroupData) {}

  /**
   * By default every report option is shown.
   */
  default boolean isShowReportOption(String ebiBuilderCode, String reportOption) {
    return true;
  }
  
  default long getDefaultFormat(String ebiBuilderCode) {
    return 0;
  }
  
  /**
   * By default this returns true for every column, format id and builder code.
   */
  default boolean isHiddenFromDefaultFormat(EbiOutputColumn col, long formatId, String ebiBuilderCode) {
    return true;
  }
}
