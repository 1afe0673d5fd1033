/*
 * Declares ebi metadata calls, mostly keyed by ebi id and language: the format table, output
 * columns and input parameters. It also gives all ebi names as a JSONArray, grants execute to a
 * list of users, and builds an EbiModuleInfo from module, user and a list of ebi ids.
 */
package com.zaldator.core.share.localinterface.modules;

import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ebi.EbiInputParam;
import com.zaldator.core.share.ebi.EbiModuleInfo;
import com.zaldator.core.share.ebi.EbiOutputColumn;

import java.util.List;

public interface EbiLocal {

  SqlTable getEbiFormatTable(long ebiId, String lang, String moduleCode, String formatCode);

  List<EbiOutputColumn> getOutputCols(long ebiId, String lang);

  List<EbiInputParam> getInputParams(long ebiId, String lang);

  JSONArray getEbiNames();

  void grantEbiUserExecute(List<String> users);

  EbiModuleInfo getEbiModuleInfo(String module, long userId, String moduleCode, long moduleDo, List<Long> ebiIds);
}
