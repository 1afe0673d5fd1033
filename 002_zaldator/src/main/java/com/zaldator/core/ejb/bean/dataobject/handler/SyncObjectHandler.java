/*
 * Data-share handler for the synchronousData module. Its name, menu code, module name and message
 * key are the same string. It declares no dependencies, supplies one info message key, and asks
 * for the dataSource field to be shown in a lookup dialog.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncObjectHandler extends ModuleObjectHandler{

  @Override
  public String getName() {
    return "synchronousData";
  }

  public String getMenuCode() {
    return "synchronousData";
  }

  @Override
  public String getModuleName() {
    return "synchronousData";
  }

  @Override
  public String getMess() {
    return "synchronousData";
  }

  public List<String> getInfoMessList() {
    List<String> messList = new ArrayList<>();
    messList.add("dataObject.synchronousDataInfo1");
    return messList;
  }

  @Override
  public Set<String> getDepends() {
    // A fresh empty set on each call, so no other object has to be handled before this one.
    return new HashSet<>();
  }

  @Override
  public Map<String, Set<String>> needShowLookupDialogFields() {
    Map<String, Set<String>> showFields = new HashMap<>();
    Set<String> fieldSet = new HashSet<>();
    fieldSet.add("dataSource");
    // The map key is the all-lowercase "synchronousdata", unlike the camel-case module name used
    // elsewhere.
    showFields.put("synchronousdata", fieldSet);
    return showFields;
  }

}
