/*
 * Holds a result: a success flag, an error message, the resulting SqlTable and the output column
 * descriptions. The two-argument constructor builds a result whose success follows from the table,
 * the String constructor a failure, and the no-argument constructor plus setters leave every field
 * to the caller.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class QueryTreeResult implements Serializable {
  private static final long serialVersionUID = -8846631003019028870L;

  private boolean successful = false;
  private String errorMsg = "";

  private SqlTable result = null;
  private List<OutputInfo> outputColumns = new LinkedList<>();

  public QueryTreeResult() {
  }

  /**
   * Success depends on the table alone: a null result gives successful false with an empty
   * errorMsg, whatever the column list holds.
   */
  public QueryTreeResult(SqlTable result, List<? extends OutputInfo> outputColumns) {
    this.successful = (result != null);
    this.result = result;
    // Copies the given elements into this object's own LinkedList, so later changes to the
    // caller's list are not seen here; a null list leaves it empty.
    if (outputColumns != null) {
      this.outputColumns.addAll(outputColumns);
    }
  }

  public QueryTreeResult(String errorMsg) {
    this.successful = false;
    this.errorMsg = errorMsg;
  }

  public boolean isSuccessful() {
    return successful;
  }

  public void setSuccessful(boolean successful) {
    this.successful = successful;
  }

  public SqlTable getResult() {
    return result;
  }

  public void setResult(SqlTable result) {
    this.result = result;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public List<OutputInfo> getOutputColumns() {
    return outputColumns;
  }

  /**
   * Replaces the list reference outright, so passing null makes getOutputColumns return null
   * rather than an empty list.
   */
  public void setOutputColumns(List<OutputInfo> outputColumns) {
    this.outputColumns = outputColumns;
  }
}
