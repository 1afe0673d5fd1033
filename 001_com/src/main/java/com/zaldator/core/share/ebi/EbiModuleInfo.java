/*
 * Serializable holder for an EBI module's input parameters, its output columns, the string-keyed
 * field rights for each, and two SqlTable settings. The constructor fills every field with an
 * empty list, map or table, so a fresh instance returns no nulls. Setters store the caller's
 * object by reference, and getters return the live collections, so edits made through a getter
 * change this instance.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.lib.ListLib;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbiModuleInfo implements Serializable {

  private static final long serialVersionUID = 5298024384661737825L;

  private List<EbiInputParam> inputParam;

  /**
   * Rights for input parameters, kept apart from the inputParam list and keyed by a string.
   */
  private Map<String, FieldRight> inputParamRight;

  private List<EbiOutputColumn> queryOutputCol;

  /**
   * Rights for output columns, held the same way as inputParamRight.
   */
  private Map<String, FieldRight> outputColRight;

  private SqlTable ebiBuilderOutputSetup;

  private SqlTable udfFormula;

  public EbiModuleInfo() {
    inputParam = ListLib.newList();
    inputParamRight = new HashMap<>();
    queryOutputCol = ListLib.newList();
    outputColRight = new HashMap<>();
    // Both tables start empty, so callers can read them before any setter runs.
    ebiBuilderOutputSetup = new SqlTable();
    udfFormula = new SqlTable();
  }

  public List<EbiOutputColumn> getQueryOutputCol() {
    return queryOutputCol;
  }

  public void setQueryOutputCol(List<EbiOutputColumn> queryOutputCol) {
    this.queryOutputCol = queryOutputCol;
  }

  public SqlTable getEbiBuilderOutputSetup() {
    return ebiBuilderOutputSetup;
  }

  public void setEbiBuilderOutputSetup(SqlTable ebiBuilderOutputSetup) {
    this.ebiBuilderOutputSetup = ebiBuilderOutputSetup;
  }

  public SqlTable getUdfFormula() {
    return udfFormula;
  }

  public void setUdfFormula(SqlTable udfFormula) {
    this.udfFormula = udfFormula;
  }

  public Map<String, FieldRight> getOutputColRight() {
    return outputColRight;
  }

  public void setOutputColRight(Map<String, FieldRight> outputColRight) {
    this.outputColRight = outputColRight;
  }

  public Map<String, FieldRight> getInputParamRight() {
    return inputParamRight;
  }

  public void setInputParamRight(Map<String, FieldRight> inputParamRight) {
    this.inputParamRight = inputParamRight;
  }

  public List<EbiInputParam> getInputParam() {
    return inputParam;
  }

  public void setInputParam(List<EbiInputParam> inputParam) {
    this.inputParam = inputParam;
  }
}
