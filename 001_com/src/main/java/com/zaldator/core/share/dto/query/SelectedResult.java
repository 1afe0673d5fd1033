/*
 * Pairs the table returned by a select with a list of query set output infos, both fixed at
 * construction.
 */
package com.zaldator.core.share.dto.query;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.query.QuerySetOutputInfo;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SelectedResult implements Serializable {
  private static final long serialVersionUID = -2620786596645285278L;

  private final SqlTable data;
  private final List<QuerySetOutputInfo> outputs = new LinkedList<>();

  public SelectedResult(SqlTable data, List<? extends QuerySetOutputInfo> outputs) {
    this.data = data;
    // Outputs are copied into an owned list, so null gives an empty list, but data is stored as
    // given and may be null.
    if (outputs != null) {
      this.outputs.addAll(outputs);
    }
  }

  public SqlTable getData() {
    return data;
  }

  public List<QuerySetOutputInfo> getOutputs() {
    return outputs;
  }
}
