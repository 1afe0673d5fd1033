/*
 * Data-share handler for the udfFormula module. It uses udfFormula as its name, menu code, module
 * and message key, looks records up through the udfFormulaDs search type, and supplies one info
 * message key.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import java.util.ArrayList;
import java.util.List;

public class UdfFormulaObjectHandler extends ModuleObjectHandler{
  @Override
  public String getName() {
    return "udfFormula";
  }

  public String getMenuCode() {
    return "udfFormula";
  }

  @Override
  public String getModuleName() {
    return "udfFormula";
  }

  @Override
  public String getMess() {
    return "udfFormula";
  }

  @Override
  public String getSearchType() {
    return "udfFormulaDs";
  }

  public List<String> getInfoMessList() {
    List<String> messList = new ArrayList<>();
    messList.add("dataObject.udfFormulaInfo1");
    return messList;
  }
}
