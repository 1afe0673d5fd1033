/*
 * Runs the registered data fixes that have not run yet and records each one in the datafix table.
 * run and run_asyn each pick a set of range types and pass it to run_datafix. run_datafix works
 * only on the main server. It reads the names already stored in datafix and keeps the handlers
 * whose key is absent and whose range is in the set. It sorts them by order and runs them one by
 * one. A datafix row is saved before each fix runs. Afterwards that row is deleted if the fix
 * returns -1, or updated with the execution time and the count.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.localinterface.DataFixLocal;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 *
 * 数据修复
 */
@Stateless
@Local(DataFixLocal.class)
public class DataFixEJB implements DataFixLocal {

  /**
   * Builds the empty datafix row template and saves and deletes datafix rows.
   */
  @EJB
  private SqlTableCurdEAO sqlTableCurd;

  /**
   * 数据修复可以用的各个阶段 处理异步的sql表格
   *
   * @param handlerMap 修复规则
   */
  @Asynchronous
  @Override
  public void run_asyn(Map<String, DataFixDto> handlerMap) {
    // The asynchronous entry runs both After_Jboss_Sync and After_Jboss_Async fixes in one pass.
    Set<DataFix.RangeType> types = new HashSet<>();
    types.add(DataFix.RangeType.After_Jboss_Sync);
    types.add(DataFix.RangeType.After_Jboss_Async);
    run_datafix(handlerMap, types);
  }

  /**
   * 初始化的时候处理同步数据 刷新缓存用 处理同步的sql表格
   *
   */
  @Override
  public void run(Map<String, DataFixDto> handlerMap, DataFix.RangeType range) {
    Set<DataFix.RangeType> types = new HashSet<>();
    // A null range falls back to After_Jboss_StartUp, so a null caller runs only the startup
    // fixes.
    if (range != null) {
      types.add(range);
    } else {
      types.add(DataFix.RangeType.After_Jboss_StartUp);
    }
    run_datafix(handlerMap, types);
  }

  /**
   * 数据修复处理
   *
   * @param handlerMap 处理方法
   * @param types 处理类型
   */
  private void run_datafix(Map<String, DataFixDto> handlerMap, Set<DataFix.RangeType> types) {
    if (handlerMap == null || handlerMap.size() == 0) {
      return;
    }
    // not sync to master database!
    if (Ec.cb("caw.ap.skip.sycnDB")) {
      CawLog.info("skip when do not sync db!");
      return;
    }
    if (!CawLib.isMainServer()) {
      return;
    }

    SqlTable emptyDataFix = null;

    String sql = "select name from datafix ";
    MacQuery query = new MacQuery();
    query.setQuery(sql);
    query.setPrintException(false);

    SqlTable existTable = null;
    // An exception from the query is swallowed and leaves existTable null, which ends the run.
    try {
      existTable = CawDs.getResult(query);
    } catch (Exception e) {

    }
    if (existTable == null) {
      CawLog.info("skip when datafix table is not exists!");
      return;
    }

    Set<String> existSet = new HashSet();
    for (Integer i : existTable) {
      int row = i.intValue();
      String key = existTable.getString(row, "name");
      existSet.add(key);
    }

    List<DataFixDto> fixList = new ArrayList<>();
    for (Map.Entry<String, DataFixDto> k : handlerMap.entrySet()) {
      DataFixDto dto = k.getValue();
      // A name already in datafix marks the fix as done whatever its range; because a failed run
      // deletes its row, that fix is picked up again on a later call.
      if (existSet.contains(dto.getKey())) {
        continue;
      }
      if (!types.contains(dto.getDataFix().getRange())) {
        continue;
      }
      fixList.add(dto);
    }
    if (fixList.isEmpty()) {
      return;
    }
    // Sorted ascending by the order property, so lower order values run first.
    ListLib.sortObjectList(fixList, "order", true);

    for (DataFixDto dto : fixList) {
      // The empty datafix template is fetched once, on first need, and copied for each fix.
      if (emptyDataFix == null) {
        emptyDataFix = sqlTableCurd.getEmptyTable("datafix");
      }
      SqlTable dataFixTable = emptyDataFix.genEmptyTable();
      dataFixTable.addRow();
      // Row 1 is the row just added to the fresh table.
      dataFixTable.setString(1, "name", dto.getKey());
      dataFixTable.setString(1, "ap", dto.getAp());
      dataFixTable.setString(1, "currentIp", CawLib.getJbossId_host());
      dataFixTable.setString(1, "desc", dto.getDesc());

      StUpdateParam param = new StUpdateParam();
      param.setData(dataFixTable);
      param.setTableName("datafix");

      // The row is saved before the fix runs; if that save throws or returns id 0, the fix is
      // skipped now, and since no name row exists it is retried on a later call.
      long id = 0;
      try {
        id = sqlTableCurd.save(param);
      } catch (Exception e) {
        continue;
      }
      if (id == 0) {
        continue;
      }
      long startTime = System.currentTimeMillis();
      int updateDataCount = 0;
      try {
        updateDataCount = dto.getDataFix().run();
      } catch (Exception e) {
        updateDataCount = -1;
        CawLog.logException(e);
      }
      // -1, whether returned by the fix or set after an exception, deletes the marker row; any
      // other value, including 0, leaves the fix recorded as done.
      if (updateDataCount == -1) {
        try {
          StDeleteParam deleteParam = new StDeleteParam();
          deleteParam.setTableName("datafix");
          deleteParam.setId(id);
          // TODO:是否应该保留下来？
          sqlTableCurd.delete(deleteParam);
        } catch (Exception e) {
          CawLog.logException(e);
        }
        continue;
      }
      long exeTime = System.currentTimeMillis() - startTime;

      // The second save reuses param with a field list, so only id, exeTime and updateDataCount
      // are written to the row saved above; a failure here is only logged.
      List<String> fields = new ArrayList();
      fields.add("id");
      fields.add("exeTime");
      fields.add("updateDataCount");
      param.setFields(fields);
      dataFixTable.setLong(1, "id", id);
      dataFixTable.setInteger(1, "exeTime", ConvertLib.toInteger(exeTime));
      dataFixTable.setInteger(1, "updateDataCount", updateDataCount);
      try {
        id = sqlTableCurd.save(param);
      } catch (Exception e) {
        CawLog.logException(e);
      }
    }
  }

}
