/*
 * Checks applied to query entities on save, delete and read. Before a save, table-group rows are
 * dropped for non-struct queries, build-in rules are delegated to QueryDataCheckerUtil, and
 * checkQuery validates the query. A struct query must list tables with valid aliases and lookup
 * settings. A non-struct query must have SQL, valid input parameters and output columns. After a
 * read, the row marked as the main table is moved to the first row of query_table.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.query.CriteriaType;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QueryTable;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 查询实体的检查类
 */
public class QueryChecker {

  /**
   * 非结构视图时清除表组数据
   *
   * @param saveParam 新增或修改参数
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -200)
  public void removeQueryTable(SeSaveParam saveParam) {
    SqlEntity entity = saveParam.getSqlEntity();
    // The struct flag is read from row 1 of the main data, and a null entity is ignored.
    if (entity != null && !entity.getMainData().getBoolean(1, "struct")) {
      // 非结构视图,清除表组数据
      if (entity.getData("query_table") != null) entity.getData("query_table").clear();
    }
  }

  /**
   * build-in的Entity只能在开发模式或导入时保存
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -2, actionBreaker = true)
  public List<CheckMsg> checkBuilderInBeforeSave(SeCurdParam curdParam) {
    return QueryDataCheckerUtil.checkBuildInBeforeSave(curdParam);
  }


  /**
   * 非结构视图，必须输入SQL
   * 结构视图，必须指明至少一张表
   *
   * @param curdParam curdParam
   * @return 检查结果的集合
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -1)
  public List<CheckMsg> checkQuery(SeCurdParam curdParam) {
    // Any parameter that is not a save is accepted without checks.
    if(!(curdParam instanceof SeSaveParam)) return null;
    List<CheckMsg> msgs = new ArrayList<>();
    SqlEntity entity = ((SeSaveParam) curdParam).getSqlEntity();
    // The entity is turned into a QueryEntity so checks and cleanup work on typed lists. The
    // cleanup reaches the entity only through the merge at the end.
    QueryEntity query = EntityLib.toObject(entity, QueryEntity.class);
    // One shared required-field message collects a locator for every empty required cell. It is
    // added to the result only when a flag is set, except in the no-tables case below.
    CheckMsg requireMsg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "required field is empty");
    boolean addRequireMsg = false;

    // For struct queries, SQL, input parameters, output columns and the default output table are
    // cleared, because a struct query is defined by its tables alone.
    if (query.isStruct()) { // 结构视图
      query.setSql("");
      query.getInputParams().clear();
      query.getOutputColumns().clear();
      query.setDefOutputTable("");
      // With no tables, row 1 of tableName and alias are flagged and the method returns at once,
      // so the alias checks are skipped and nothing is merged.
      if (query.getTables().isEmpty()) {// 没有表
        MsgLocator locator = new MsgLocator("query_table","tableName");
        locator.setRow(1);
        requireMsg.addLocators(locator);
        locator = new MsgLocator("query_table","alias");
        locator.setRow(1);
        requireMsg.addLocators(locator);

        msgs.add(requireMsg);
        return  msgs;
      }

      CheckMsg aliasMsg1 = new CheckMsg();
      aliasMsg1.setPass(false);
      aliasMsg1.setInfo_desc(CawGlobal.getMess("q.info.dupWithUdfLookup"));
      aliasMsg1.setType(MsgType.Error);

      CheckMsg aliasMsg2 = new CheckMsg();
      aliasMsg2.setPass(false);
      aliasMsg2.setInfo_desc(CawGlobal.getMess("query.aliasError"));
      aliasMsg2.setType(MsgType.Error);

      boolean addAliasMsg1 = false, addAliasMsg2 = false;

      for (int i = 0; i < query.getTables().size(); i++) {
        QueryTable queryTable = query.getTables().get(i);
        // The prefix test ignores case, so "udf_x" and "Udf_X" are both rejected with the
        // reserved-prefix message.
        if(queryTable.getAlias().toLowerCase().startsWith("UDF_".toLowerCase())){
          MsgLocator locator = new MsgLocator("query_table","alias");
          locator.setRow(i+1);
          aliasMsg1.addLocators(locator);
          addAliasMsg1 = true;
        }
        // Lookup field, lookup type and alias syntax are checked only for tables marked with a
        // lookup.
        if (queryTable.isWithLookup()) {
          if (StringLib.isEmpty(queryTable.getLookupField())) {// Lookup 字段不允许为空
            addRequireMsg = true;
            MsgLocator locator = new MsgLocator("query_table","lookupField");
            locator.setRow(i + 1);// 行号
            requireMsg.addLocators(locator);
          }
          if(StringLib.isEmpty(queryTable.getLookupType())){
            addRequireMsg = true;
            MsgLocator locator = new MsgLocator("query_table","lookupType");
            locator.setRow(i + 1);// 行号
            requireMsg.addLocators(locator);
          }

          // The alias must start with a letter and then hold only letters or digits: "t1" passes,
          // while "1t" and "t_1" fail.
          Pattern p = Pattern.compile("^[a-zA-Z]+[a-zA-Z\\d]*$");
          if(!p.matcher(queryTable.getAlias()).find()){
            MsgLocator locator = new MsgLocator("query_table","alias");
            locator.setRow(i + 1);
            aliasMsg2.addLocators(locator);
            addAliasMsg2 = true;
          }
        }
      }

      // Each alias message is added once and carries one locator per offending row.
      if(addAliasMsg1){
        msgs.add(aliasMsg1);
      }
      if(addAliasMsg2){
        msgs.add(aliasMsg2);
      }
    } else { // 非结构视图

      // For non-struct queries, empty SQL is flagged on the query header, which has no row number.
      if (StringLib.isEmpty(query.getSql())) {
        MsgLocator locator = new MsgLocator("query", "sql");
        requireMsg.addLocators(locator);
        addRequireMsg = true;
      }

      for (int i = 0; i < query.getInputParams().size(); i++) {
        QueryInputParam param = query.getInputParams().get(i);
        // Parameter rows are numbered from 1, so the third parameter gives row 3. A row can raise
        // several locators, for example a Criteria type with an unsupported criteria type.
        if (param.getDataType() == InputDataType.Unsupported) {
          MsgLocator locator = new MsgLocator("query_input", "dataType");
          locator.setRow(i + 1);
          requireMsg.addLocators(locator);
          addRequireMsg = true;
        }
        if (param.getDataType() == InputDataType.Criteria
            && param.getCriteriaType() == CriteriaType.Unsupported) {
          MsgLocator locator = new MsgLocator("query_input", "criteriaType");
          locator.setRow(i + 1);
          requireMsg.addLocators(locator);
          addRequireMsg = true;
        }
        if (param.getDataType() == InputDataType.Lookup && StringLib.isEmpty(param.getLookupType())) {
          MsgLocator locator = new MsgLocator("query_input", "lookupType");
          locator.setRow(i + 1);
          requireMsg.addLocators(locator);
          addRequireMsg = true;
        }
      }

      // With no output columns, code and dataType of output row 1 are flagged.
      if (query.getOutputColumns().isEmpty()) { //没有输出列
        MsgLocator locator = new MsgLocator("query_output", "code");
        locator.setRow(1);
        requireMsg.addLocators(locator);

        locator = new MsgLocator("query_output", "dataType");
        locator.setRow(1);
        requireMsg.addLocators(locator);
        addRequireMsg = true;
      }
      // Tables are cleared because only struct queries use them.
      query.getTables().clear();
    }

    if(addRequireMsg) {
      msgs.add(requireMsg);
    }

    // The cleared fields are written back only when every check passed, so a failed save leaves
    // the entity as submitted.
    if(msgs.isEmpty()){ //没有异常，合并回实体
      EntityLib.mergeToEntity(query, entity);
    }
    return msgs;
  }

  /**
   * build-in的数据在非开发模式下不能删除
   * @param curdParam 删除参数
   * @return 检查消息
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = -1, actionBreaker = true)
  public CheckMsg checkBuilderInBeforeDelete(SeCurdParam curdParam) {
    return QueryDataCheckerUtil.checkBuildInBeforeDelete(curdParam);
  }

  /**
   * 标记为主表的行若不在第一行，则将其移到第一行
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
  public void afterRead(SeReadParam param){
    SqlEntity qEntity = param.getSqlEntity();
    if(qEntity != null){
      SqlTable queryTable = qEntity.getData("query_table");
      if(queryTable != null && queryTable.size() > 0){
        // The loop finds the first row flagged queryMainTable. If the flag is on row 1, or on no
        // row, the table is left unchanged.
        int i = 1;
        boolean mainTable = false;
        for(;i <= queryTable.size(); i++){
          if(queryTable.getBoolean(i, "queryMainTable")) {
            if(i == 1){ // 主表已在第一行
              return;
            }
            else{
              mainTable = true;
              break;
            }
          }
        }
          if(mainTable){ // 需要把主表的行放置到第一行
            // Inserting at row 1 shifts the main row from i to i + 1. For a main row at 3 in a
            // 4-row table, row 4 is copied to row 1 and then deleted, and the other rows keep
            // their order.
            queryTable.addRow(1);
            SqlTableLib.copyRow(i + 1, queryTable, 1, queryTable);
            // 清除原来的主表行
            queryTable.deleteRow(i + 1);
          }
      }
    }
  }
}
