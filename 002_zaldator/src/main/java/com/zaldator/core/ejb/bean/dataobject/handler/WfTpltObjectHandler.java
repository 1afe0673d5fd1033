/*
 * Packages workflow templates for export and import between systems, treating row 1 of each
 * entity's main table and the rows of its "wftpltatvty" child table as the template. On export,
 * fillupDto parses the JSON configuration columns (monPator, statusTrigger and, per activity row,
 * baseCfg, patorCfg, validateCfg, actionCfgs, taskCtrlCfg) and collects the ids they reference
 * into per-category sets: user, role, callAppRegister, picType, emailFormat and dsDataSource. On
 * import, checkCodeMapping walks the same columns in the same order and reports codes that have no
 * matching target id. install then rewrites those ids through the mapping maps before the parent
 * install runs. Each pass has its own private helper overloads for action JSON, dynamic conditions
 * and base configs, so a change to one column's format must be made in all three passes.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.workflow.data.ActivityFieldValidatePojo;
import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.data.ActivityTaskCtrlPojo;
import com.zaldator.workflow.data.BaseActionPojo;
import com.zaldator.workflow.data.ConditionPojo;
import com.zaldator.workflow.data.EmailActionPojo;
import com.zaldator.workflow.data.PatorCond;
import com.zaldator.workflow.data.RecepActionPojo;
import com.zaldator.workflow.data.ScriptAtvtyPojo;
import com.zaldator.workflow.data.SplitAtvtyPojo;
import com.zaldator.workflow.data.SysAlertActionPojo;
import com.zaldator.workflow.data.WsRestfulActionPojo;
import com.zaldator.workflow.share.PatorRelation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Registered as "wfTplt" for name, menu code and module name; the table names used below are
 * "wftplt" for the template row and "wftpltatvty" for its activity rows.
 */
public class WfTpltObjectHandler extends ModuleObjectHandler {

  @Override
  public String getName() {
    return "wfTplt";
  }

  public String getMenuCode() {
    return "wfTplt";
  }

  @Override
  public String getModuleName() {
    return "wfTplt";
  }

  @Override
  public String getMess() {
    return "wf.wfTplt";
  }

  @Override
  public String getSearchType() {
    return "wfTpltDs";
  }

  public List<String> getInfoMessList() {
    // A new list is built on each call, so a caller can change it without affecting later calls.
    List<String> infoList = new ArrayList<>();
    infoList.add("dataObject.wfTpltInfo1");
    infoList.add("dataObject.wfTpltInfo2");
    return infoList;
  }

  @Override
  public Set<String> getDepends() {
    // Adds the two extra dependency names to the set the parent returns and returns that same set
    // object.
    Set<String> depends = super.getDepends();
    depends.add("udfeditor");
    depends.add("udflayout");
    return depends;
  }

  @Override
  public boolean isShowExist() {
    // Fixed to false for every template, whatever the data.
    return false;
  }

  @Override
  public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dsInfoDto) {
    List<DsInstallDto> insList = new ArrayList<>();
    // Any detail that is not an SqlTable gives an empty list, so nothing is offered for install.
    if (!(detail instanceof SqlTable)) {
      return insList;
    }
    SqlTable sqlTable = (SqlTable) detail;
    // Iterating the SqlTable yields row indexes, which the getters take with a column name; each
    // row supplies srcId, srcCode and desc for one DsInstallDto.
    for (int i : sqlTable) {
      DsInstallDto dto = new DsInstallDto();
      insList.add(dto);
      dto.setId(sqlTable.getLong(i, "srcId"));
      dto.setCode(sqlTable.getString(i, "srcCode"));
      dto.setDesc(sqlTable.getString(i, "desc"));
    }
    return insList;
  }

  @Override
  protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
    // Only the publisher column of table wftplt is excluded from code-mapping lookups; every other
    // table and column falls through to the parent rule. install sets publisher from the current
    // user when a template is published.
    if (ddTable.getName().equals("wftplt") && col.getName().equals("publisher")) {
      return true;
    }
    return super.skipCodeMappingLookupCol(ddTable, col);
  }

  @Override
  public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
    super.fillupDto(dto, dsDto);
    // super.fillupDto runs first so keys and entitys are populated; with no keys there is nothing
    // to scan and no system dependencies are added.
    if (dto.getKeys().isEmpty()) {
      return;
    }

    // user, role and callAppRegister are created up front because later code calls get(...).add or
    // addAll on them with no null check; picType, emailFormat and dsDataSource are created on
    // first use.
    Map<String, Set<Long>> lookupIds = new HashMap<>();
    lookupIds.put("user", new HashSet<>());
    lookupIds.put("role", new HashSet<>());
    lookupIds.put("callAppRegister", new HashSet<>());

    for (Entry<Long, SqlEntity> et : dto.getEntitys().entrySet()) {
      // monPator is read from row 1 of the main data; its role and user ids go straight into the
      // role and user sets.
      String monPator = et.getValue().getMainData().getString(1, "monPator");
      if (!StringLib.isEmpty(monPator)) {
        ActivityPatorPojo pojo = JSON.parseObject(monPator, ActivityPatorPojo.class);
        if (pojo.getRoleList() != null) {
          lookupIds.get("role").addAll(pojo.getRoleList());
        }
        if (pojo.getUserList() != null) {
          lookupIds.get("user").addAll(pojo.getUserList());
        }
        if (pojo.getDynamicCond() != null) {
          for (PatorCond cond : pojo.getDynamicCond()) {
            // A dynamic condition counts only when relationFilter is positive and its relation is
            // one of the six manager relations listed; relationFilter is then an id in the picType
            // category. Example: relationFilter 9 with DeptManager adds 9 to picType, while
            // relationFilter 0, or 9 with any other relation, adds nothing.
            if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
              || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
              Set<Long> picTypeSet = lookupIds.get("picType");
              if (picTypeSet == null) {
                picTypeSet = new HashSet<>();
                lookupIds.put("picType", picTypeSet);
              }
              picTypeSet.add(cond.getRelationFilter());
            }
          }
        }
      }

      // statusTrigger on the main row and actionCfgs on each activity row share one JSON shape, so
      // both go through handlerStatusTrigger.
      String statusTrigger = et.getValue().getMainData().getString(1, "statusTrigger");
      handlerStatusTrigger(statusTrigger, lookupIds);

      // Activity rows are 1-based, so the loop below runs from 1 to size inclusive.
      SqlTable tpltAtvty = et.getValue().getData("wftpltatvty");
      if (tpltAtvty != null && tpltAtvty.size() > 0) {
        // The field pattern map is built once per template from its module list and reused for
        // every row; true is passed as the onlyLookup flag.
        List<String> moduleList = BpmShareUtil.splitModules(et.getValue().getMainData().getString(1, "module"));
        Map<String, String> filterFieldsPatternMap = getFilterFieldsPattern(moduleList, true);
        for (int i = 1; i <= tpltAtvty.size(); i++) {
          String atvtyKey = tpltAtvty.getString(i, "atvtyKey");
          String baseCfg = tpltAtvty.getString(i, "baseCfg");
          if (!StringLib.isEmpty(baseCfg)) {
            // What baseCfg holds depends on atvtyKey; handlerBaseCfg reads it only for ScriptTask
            // and ExclusiveGateway rows.
            handlerBaseCfg(baseCfg, atvtyKey, lookupIds, filterFieldsPatternMap);
          }

          String patorCfg = tpltAtvty.getString(i, "patorCfg");
          if (!StringLib.isEmpty(patorCfg)) {
            // patorCfg has the same shape as monPator and goes through the same role, user and
            // picType collection.
            ActivityPatorPojo pojo = JSON.parseObject(patorCfg, ActivityPatorPojo.class);
            if (pojo.getRoleList() != null) {
              lookupIds.get("role").addAll(pojo.getRoleList());
            }
            if (pojo.getUserList() != null) {
              lookupIds.get("user").addAll(pojo.getUserList());
            }
            if (pojo.getDynamicCond() != null) {
              for (PatorCond cond : pojo.getDynamicCond()) {
                if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
                  || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
                  Set<Long> picTypeSet = lookupIds.get("picType");
                  if (picTypeSet == null) {
                    picTypeSet = new HashSet<>();
                    lookupIds.put("picType", picTypeSet);
                  }
                  picTypeSet.add(cond.getRelationFilter());
                }
              }
            }
          }

          String validateCfg = tpltAtvty.getString(i, "validateCfg");
          if (!StringLib.isEmpty(validateCfg)) {
            // Each condition's filter data is passed to DataObjectLib.getFilterLookupValue with
            // the same lookupIds, so this call adds to the same collection as the rest of the
            // method.
            ActivityFieldValidatePojo pojo = JSON.parseObject(validateCfg, ActivityFieldValidatePojo.class);
            if (pojo.getConPojos() != null) {
              for (ConditionPojo conditionPojo : pojo.getConPojos()) {
                DataObjectLib.getFilterLookupValue(conditionPojo.getFilterData(), filterFieldsPatternMap, lookupIds);
              }
            }
          }

          String actionCfgs = tpltAtvty.getString(i, "actionCfgs");
          if (!StringLib.isEmpty(actionCfgs)) {
            handlerStatusTrigger(actionCfgs, lookupIds);
          }

          String taskCtrlCfg = tpltAtvty.getString(i, "taskCtrlCfg");
          if (!StringLib.isEmpty(taskCtrlCfg)) {
            ActivityTaskCtrlPojo pojo = JSON.parseObject(taskCtrlCfg, ActivityTaskCtrlPojo.class);
            // Only a positive proxyUid is collected as a user id.
            if (pojo.getProxyUid() > 0) {
              lookupIds.get("user").add(pojo.getProxyUid());
            }
          }
        }

        // Data sources are tracked per template, not as system dependencies. They are attached to
        // this template's DsExportDto and then cleared so the next template starts empty.
        Set<Long> dsSet = lookupIds.get("dsDataSource");
        if (dsSet != null && dsSet.size() > 0) {
          // The whole set is given to fillCacheDto before the ids are read one by one with getDto.
          StLookupLib.fillCacheDto("dsDataSource", dsSet);
          List<StLookupDto> dtoList = new ArrayList<>();
          // The list is registered under "dsDataSource" in this template's key entry before it is
          // filled; the same list object then receives the dtos.
          dto.getKeys().get(et.getKey()).getDepends().put("dsDataSource", dtoList);
          for (Long id : dsSet) {
            StLookupDto stLookupDto = StLookupLib.getDto("dsDataSource", id);
            dtoList.add(stLookupDto);
          }
          dsSet.clear();
        }
      }
    }

    // Dropping the key means the remaining categories alone are passed, with
    // dto.getSysAddDependce(), to addOtherDbLookupDto.
    lookupIds.remove("dsDataSource");
    DataObjectLib.addOtherDbLookupDto(lookupIds, dto.getSysAddDependce());
  }

  private void handlerStatusTrigger(String statusTrigger, Map<String, Set<Long>> lookupIds) {
    // A null or empty trigger adds nothing.
    if (StringLib.isEmpty(statusTrigger)) {
      return;
    }
    // The text is a JSON object whose keys name an action type and whose values are arrays; each
    // value is turned back into text and reparsed as a JSONArray so that every element can be
    // bound to the pojo class for its key.
    Map<String, List<? extends BaseActionPojo>> actions = JSON.parseObject(statusTrigger, Map.class);
    for (Entry<String, List<? extends BaseActionPojo>> pojo : actions.entrySet()) {
      JSONArray arrs = JSON.parseArray(pojo.getValue().toString());
      for (int i = 0; i < arrs.size(); ++i) {
        // Keys other than wfRestfulAction, emailAction and sysAlertAction are read but collect
        // nothing.
        if (pojo.getKey().equals("wfRestfulAction")) {
          WsRestfulActionPojo wPojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), WsRestfulActionPojo.class);
          long appRegId = wPojo.getAppRegId();
          if (appRegId > 0) {
            lookupIds.get("callAppRegister").add(appRegId);
          }
        } else if (pojo.getKey().equals("emailAction")) {
          EmailActionPojo ePojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), EmailActionPojo.class);
          handleDynamicCond(ePojo, lookupIds);
          // The export pass reads the plain id lists getUserIds and getRoleIds, while the check
          // and install passes read getUserList and getRoleList.
          lookupIds.get("user").addAll(ePojo.getUserIds());
          lookupIds.get("role").addAll(ePojo.getRoleIds());
          // An email format id is collected only when tpltFrom is "udf" and the id is positive.
          if ("udf".equals(ePojo.getTpltFrom()) && ePojo.getFormatId() > 0) {
            Set<Long> emailFormatSet = lookupIds.get("emailFormat");
            if (emailFormatSet == null) {
              emailFormatSet = new HashSet<>();
              lookupIds.put("emailFormat", emailFormatSet);
            }
            emailFormatSet.add(ePojo.getFormatId());
          }
        } else if (pojo.getKey().equals("sysAlertAction")) {
          SysAlertActionPojo sPojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), SysAlertActionPojo.class);
          handleDynamicCond(sPojo, lookupIds);
          lookupIds.get("user").addAll(sPojo.getUserIds());
          lookupIds.get("role").addAll(sPojo.getRoleIds());
        }
      }
    }
  }

  private void handleDynamicCond(RecepActionPojo recepActionPojo, Map<String, Set<Long>> lookupIds) {
    // Applies the same picType rule as the monPator conditions to the recipient conditions of an
    // email or alert action, creating the picType set on first use.
    if (recepActionPojo.getDynamicCond() != null) {
      for (PatorCond cond : recepActionPojo.getDynamicCond()) {
        if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
          || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
          Set<Long> picTypeSet = lookupIds.get("picType");
          if (picTypeSet == null) {
            picTypeSet = new HashSet<>();
            lookupIds.put("picType", picTypeSet);
          }
          picTypeSet.add(cond.getRelationFilter());
        }
      }
    }
  }

  /**
   * Export helper for baseCfg: ScriptTask rows add a positive data source id to dsDataSource, and
   * ExclusiveGateway rows send each rule condition's filter data to getFilterLookupValue; any
   * other atvtyKey collects nothing.
   */
  private void handlerBaseCfg(String baseCfg, String atvtyKey, Map<String, Set<Long>> lookupIds, Map<String, String> filterFieldsPatternMap) {
    if (atvtyKey.equals("ScriptTask")) {
      ScriptAtvtyPojo scriptAtvyPojo = JSON.parseObject(baseCfg, ScriptAtvtyPojo.class);
      long dataSourceId = scriptAtvyPojo.getDataSourceId();
      if (dataSourceId > 0) {
        Set<Long> dsSet = lookupIds.get("dsDataSource");
        if (dsSet == null) {
          dsSet = new HashSet<>();
          lookupIds.put("dsDataSource", dsSet);
        }
        dsSet.add(dataSourceId);
      }
    } else if (atvtyKey.equals("ExclusiveGateway")) {
      SplitAtvtyPojo splitAtvtyPojo = JSON.parseObject(baseCfg, SplitAtvtyPojo.class);
      Map<String, ConditionPojo> ruleCfg = splitAtvtyPojo.getRuleCfg();
      // A gateway with no rules has no filter data to scan.
      if (ruleCfg == null || ruleCfg.isEmpty()) {
        return;
      }
      for (ConditionPojo conditionPojo : ruleCfg.values()) {
        DataObjectLib.getFilterLookupValue(conditionPojo.getFilterData(), filterFieldsPatternMap, lookupIds);
      }
    }
  }

  @Override
  public Map<String, Map<String, Set<String>>> checkCodeMapping(long beId, DataObjectBaseDto importDto,
    DataShareObjectDto dsDto) {
    Map<String, Map<String, Set<String>>> tableColumnMap = super.checkCodeMapping(beId, importDto, dsDto);
    Map<String, List<StLookupDto>> dtoMap = importDto.getSysAddDependce();
    // Without system dependencies there is nothing to compare, so the parent's result is returned
    // unchanged.
    if (dtoMap == null || dtoMap.isEmpty()) {
      return tableColumnMap;
    }

    Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
    // codeMatchCode fills stSearchIdCodeMap with source id to code per category and returns source
    // id to target id maps; an id that has a code but no target id is what gets reported.
    Map<String, Map<Long, Long>> stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
    Map<Long, String> roleMap = stSearchIdCodeMap.get("role");
    Map<Long, Long> roleIdMap = stSearchIdIdMap.get("role");
    Map<Long, String> userMap = stSearchIdCodeMap.get("user");
    Map<Long, Long> userIdMap = stSearchIdIdMap.get("user");

    for (Entry<Long, SqlEntity> et : importDto.getEntitys().entrySet()) {
      String monPator = et.getValue().getMainData().getString(1, "monPator");
      if (!StringLib.isEmpty(monPator)) {
        ActivityPatorPojo pojo = JSON.parseObject(monPator, ActivityPatorPojo.class);
        if (pojo.getRoleList() != null) {
          for (long role : pojo.getRoleList()) {
            // Example: role 5 with code R1 and no entry in roleIdMap adds R1 under tableColumnMap
            // wftplt/role; if roleIdMap maps 5 to 12 the role counts as matched and is skipped,
            // and a role with no code is skipped too.
            String roleCode = roleMap.get(role);
            if (StringLib.isEmpty(roleCode)) {
              continue;
            }
            // The column map for the table is fetched before the match test but created only when
            // an unmatched code must be recorded.
            Map<String, Set<String>> roleColumnMap = tableColumnMap.get("wftplt");
            if (roleIdMap != null && roleIdMap.containsKey(role)) {
              continue;
            }
            if (roleColumnMap == null) {
              roleColumnMap = new HashMap<>();
              tableColumnMap.put("wftplt", roleColumnMap);
            }

            Set<String> roleSet = roleColumnMap.get("role");
            if (roleSet == null) {
              roleSet = new HashSet<>();
              roleColumnMap.put("role", roleSet);
            }
            roleSet.add(roleCode);
          }
        }

        if (pojo.getUserList() != null) {
          for (Long user : pojo.getUserList()) {
            String userCode = userMap.get(user);
            if (StringLib.isEmpty(userCode)) {
              continue;
            }
            Map<String, Set<String>> userColumnMap = tableColumnMap.get("wftplt");
            if (userIdMap != null && userIdMap.containsKey(user)) {
              continue;
            }
            if (userColumnMap == null) {
              userColumnMap = new HashMap<>();
              tableColumnMap.put("wftplt", userColumnMap);
            }

            Set<String> userSet = userColumnMap.get("user");
            if (userSet == null) {
              userSet = new HashSet<>();
              userColumnMap.put("user", userSet);
            }
            userSet.add(userCode);
          }
        }

        if (pojo.getDynamicCond() != null) {
          for (PatorCond cond : pojo.getDynamicCond()) {
            if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
              || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
              // When no picType codes exist at all, picTypeMap is null and no condition is
              // reported.
              Map<Long, String> picTypeMap = stSearchIdCodeMap.get("picType");
              Map<Long, Long> picTypeIdMap = stSearchIdIdMap.get("picType");
              if (picTypeMap != null) {
                String picTypeCode = picTypeMap.get(cond.getRelationFilter());
                if (StringLib.isEmpty(picTypeCode)) {
                  continue;
                }
                Map<String, Set<String>> picTypeSetColumnMap = tableColumnMap.get("wftplt");
                if (picTypeIdMap != null && picTypeIdMap.containsKey(cond.getRelationFilter())) {
                  continue;
                }
                if (picTypeSetColumnMap == null) {
                  picTypeSetColumnMap = new HashMap<>();
                  tableColumnMap.put("wftplt", picTypeSetColumnMap);
                }

                // Unmatched picType codes are recorded under the lower-case column key "pictype".
                Set<String> picTypeSet = picTypeSetColumnMap.get("pictype");
                if (picTypeSet == null) {
                  picTypeSet = new HashSet<>();
                  picTypeSetColumnMap.put("pictype", picTypeSet);
                }
                picTypeSet.add(picTypeCode);
              }
            }
          }
        }
      }

      String statusTrigger = et.getValue().getMainData().getString(1, "statusTrigger");
      // Codes from main-row actions are recorded under table wftplt; codes from activity
      // actionCfgs below go under wftpltatvty.
      handlerStatusTrigger(statusTrigger, tableColumnMap, stSearchIdCodeMap, stSearchIdIdMap, "wftplt");

      SqlTable tpltAtvty = et.getValue().getData("wftpltatvty");
      if (tpltAtvty != null && tpltAtvty.size() > 0) {
        List<String> moduleList = BpmShareUtil.splitModules(et.getValue().getMainData().getString(1, "module"));
        // Unlike fillupDto, the pattern map here is built with onlyLookup false.
        Map<String, String> filterFieldsPatternMap = getFilterFieldsPattern(moduleList);
        for (int i = 1; i <= tpltAtvty.size(); i++) {
          String atvtyKey = tpltAtvty.getString(i, "atvtyKey");
          String baseCfg = tpltAtvty.getString(i, "baseCfg");
          if (!StringLib.isEmpty(baseCfg)) {
            // Only ExclusiveGateway configs are examined at this stage; ScriptTask data sources
            // are remapped in install through depMapping.
            handlerBaseCfg(baseCfg, atvtyKey, tableColumnMap, filterFieldsPatternMap, stSearchIdCodeMap, stSearchIdIdMap, "wftpltatvty");
          }

          String patorCfg = tpltAtvty.getString(i, "patorCfg");
          if (!StringLib.isEmpty(patorCfg)) {
            ActivityPatorPojo pojo = JSON.parseObject(patorCfg, ActivityPatorPojo.class);
            if (pojo.getRoleList() != null) {
              for (long role : pojo.getRoleList()) {
                String roleCode = roleMap.get(role);
                if (StringLib.isEmpty(roleCode)) {
                  continue;
                }
                Map<String, Set<String>> roleColumnMap = tableColumnMap.get("wftpltatvty");
                if (roleIdMap != null && roleIdMap.containsKey(role)) {
                  continue;
                }
                if (roleColumnMap == null) {
                  roleColumnMap = new HashMap<>();
                  tableColumnMap.put("wftpltatvty", roleColumnMap);
                }

                Set<String> roleSet = roleColumnMap.get("role");
                if (roleSet == null) {
                  roleSet = new HashSet<>();
                  roleColumnMap.put("role", roleSet);
                }
                roleSet.add(roleCode);
              }
            }

            if (pojo.getUserList() != null) {
              for (Long user : pojo.getUserList()) {
                String userCode = userMap.get(user);
                if (StringLib.isEmpty(userCode)) {
                  continue;
                }
                Map<String, Set<String>> userColumnMap = tableColumnMap.get("wftpltatvty");
                if (userIdMap != null && userIdMap.containsKey(user)) {
                  continue;
                }
                if (userColumnMap == null) {
                  userColumnMap = new HashMap<>();
                  tableColumnMap.put("wftpltatvty", userColumnMap);
                }

                Set<String> userSet = userColumnMap.get("user");
                if (userSet == null) {
                  userSet = new HashSet<>();
                  userColumnMap.put("user", userSet);
                }
                userSet.add(userCode);
              }
            }

            if (pojo.getDynamicCond() != null) {
              for (PatorCond cond : pojo.getDynamicCond()) {
                if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
                  || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
                  Map<Long, String> picTypeMap = stSearchIdCodeMap.get("picType");
                  Map<Long, Long> picTypeIdMap = stSearchIdIdMap.get("picType");
                  if (picTypeMap != null) {
                    String picTypeCode = picTypeMap.get(cond.getRelationFilter());
                    if (StringLib.isEmpty(picTypeCode)) {
                      continue;
                    }
                    Map<String, Set<String>> picTypeSetColumnMap = tableColumnMap.get("wftpltatvty");
                    if (picTypeIdMap != null && picTypeIdMap.containsKey(cond.getRelationFilter())) {
                      continue;
                    }
                    if (picTypeSetColumnMap == null) {
                      picTypeSetColumnMap = new HashMap<>();
                      tableColumnMap.put("wftpltatvty", picTypeSetColumnMap);
                    }

                    Set<String> picTypeSet = picTypeSetColumnMap.get("pictype");
                    if (picTypeSet == null) {
                      picTypeSet = new HashSet<>();
                      picTypeSetColumnMap.put("pictype", picTypeSet);
                    }
                    picTypeSet.add(picTypeCode);
                  }
                }
              }
            }
          }

          String validateCfg = tpltAtvty.getString(i, "validateCfg");
          if (!StringLib.isEmpty(validateCfg)) {
            ActivityFieldValidatePojo pojo = JSON.parseObject(validateCfg, ActivityFieldValidatePojo.class);
            if (pojo.getConPojos() != null) {
              for (ConditionPojo conditionPojo : pojo.getConPojos()) {
                DataObjectLib.replaceFilterLookupValue(conditionPojo.getFilterData(), filterFieldsPatternMap, stSearchIdIdMap);
              }
            }
          }

          String actionCfgs = tpltAtvty.getString(i, "actionCfgs");
          if (!StringLib.isEmpty(actionCfgs)) {
            handlerStatusTrigger(actionCfgs, tableColumnMap, stSearchIdCodeMap, stSearchIdIdMap, "wftpltatvty");
          }

          String taskCtrlCfg = tpltAtvty.getString(i, "taskCtrlCfg");
          if (!StringLib.isEmpty(taskCtrlCfg)) {
            ActivityTaskCtrlPojo pojo = JSON.parseObject(taskCtrlCfg, ActivityTaskCtrlPojo.class);
            if (pojo.getProxyUid() > 0) {
              // A proxy user with a code but no target id is reported under the column key
              // wf.timeOutProxyUser rather than user.
              String userCode = userMap.get(pojo.getProxyUid());
              if (!StringLib.isEmpty(userCode)) {
                Map<String, Set<String>> userColumnMap = tableColumnMap.get("wftpltatvty");
                if (userIdMap != null && userIdMap.containsKey(pojo.getProxyUid())) {
                  // This continue moves to the next activity row; since taskCtrlCfg is the last
                  // config of a row, nothing else is skipped.
                  continue;
                }
                if (userColumnMap == null) {
                  userColumnMap = new HashMap<>();
                  tableColumnMap.put("wftpltatvty", userColumnMap);
                }

                Set<String> userSet = userColumnMap.get("wf.timeOutProxyUser");
                if (userSet == null) {
                  userSet = new HashSet<>();
                  userColumnMap.put("wf.timeOutProxyUser", userSet);
                }
                userSet.add(userCode);
              }
            }
          }
        }
      }
    }
    return tableColumnMap;
  }

  private void handlerStatusTrigger(String statusTrigger, Map<String, Map<String, Set<String>>> tableColumnMap,
    Map<String, Map<Long, String>> stSearchIdCodeMap, Map<String, Map<Long, Long>> stSearchIdIdMap, String tableName) {
    if (StringLib.isEmpty(statusTrigger)) {
      return;
    }

    // These four maps are read once per call and shared by every action of every key.
    Map<Long, String> roleMap = stSearchIdCodeMap.get("role");
    Map<Long, Long> roleIdMap = stSearchIdIdMap.get("role");
    Map<Long, String> userMap = stSearchIdCodeMap.get("user");
    Map<Long, Long> userIdMap = stSearchIdIdMap.get("user");

    Map<String, List<? extends BaseActionPojo>> actions = JSON.parseObject(statusTrigger, Map.class);
    for (Entry<String, List<? extends BaseActionPojo>> pojo : actions.entrySet()) {
      JSONArray arrs = JSON.parseArray(pojo.getValue().toString());
      for (int i = 0; i < arrs.size(); ++i) {
        if (pojo.getKey().equals("wfRestfulAction")) {
          WsRestfulActionPojo wPojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), WsRestfulActionPojo.class);
          long appRegId = wPojo.getAppRegId();
          if (appRegId > 0) {
            Map<Long, String> callAppRegisterMap = stSearchIdCodeMap.get("callAppRegister");
            Map<Long, Long> callAppRegisterIdMap = stSearchIdIdMap.get("callAppRegister");
            // An app registration is recorded under core.callAppRegister only when its id has a
            // code and no target id.
            String appRegCode = callAppRegisterMap.get(appRegId);
            if (!StringLib.isEmpty(appRegCode)) {
              Map<String, Set<String>> callAppRegisterColumnMap = tableColumnMap.get(tableName);
              if (callAppRegisterIdMap != null && callAppRegisterIdMap.containsKey(appRegId)) {
                continue;
              }
              if (callAppRegisterColumnMap == null) {
                callAppRegisterColumnMap = new HashMap<>();
                tableColumnMap.put(tableName, callAppRegisterColumnMap);
              }

              Set<String> callAppRegisterSet = callAppRegisterColumnMap.get("core.callAppRegister");
              if (callAppRegisterSet == null) {
                callAppRegisterSet = new HashSet<>();
                callAppRegisterColumnMap.put("core.callAppRegister", callAppRegisterSet);
              }
              callAppRegisterSet.add(appRegCode);
            }
          }
        } else if (pojo.getKey().equals("emailAction")) {
          EmailActionPojo ePojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), EmailActionPojo.class);

          // Recipient dynamic conditions are checked against picType codes under the same table
          // name as the action itself.
          handleDynamicCond(ePojo, tableColumnMap, stSearchIdCodeMap, stSearchIdIdMap, tableName);

          if (ePojo.getRoleList() != null) {
            for (StLookupDto roleDto : ePojo.getRoleList()) {
              long role = roleDto.getId();
              String roleCode = roleMap.get(role);
              if (StringLib.isEmpty(roleCode)) {
                continue;
              }
              Map<String, Set<String>> roleColumnMap = tableColumnMap.get(tableName);
              if (roleIdMap != null && roleIdMap.containsKey(role)) {
                continue;
              }
              if (roleColumnMap == null) {
                roleColumnMap = new HashMap<>();
                tableColumnMap.put(tableName, roleColumnMap);
              }

              Set<String> roleSet = roleColumnMap.get("role");
              if (roleSet == null) {
                roleSet = new HashSet<>();
                roleColumnMap.put("role", roleSet);
              }
              roleSet.add(roleCode);
            }
          }

          if (ePojo.getUserList() != null) {
            for (StLookupDto userDto : ePojo.getUserList()) {
              long user = userDto.getId();
              String userCode = userMap.get(user);
              if (StringLib.isEmpty(userCode)) {
                continue;
              }
              Map<String, Set<String>> userColumnMap = tableColumnMap.get(tableName);
              if (userIdMap != null && userIdMap.containsKey(user)) {
                continue;
              }
              if (userColumnMap == null) {
                userColumnMap = new HashMap<>();
                tableColumnMap.put(tableName, userColumnMap);
              }

              Set<String> userSet = userColumnMap.get("user");
              if (userSet == null) {
                userSet = new HashSet<>();
                userColumnMap.put("user", userSet);
              }
              userSet.add(userCode);
            }
          }

          // As in export, the email format is considered only for "udf" templates with a positive
          // id; an unmatched one is recorded under core.emailFormat.
          if ("udf".equals(ePojo.getTpltFrom()) && ePojo.getFormatId() > 0) {
            Map<Long, String> emailFormatMap = stSearchIdCodeMap.get("emailFormat");
            Map<Long, Long> emailFormatIdMap = stSearchIdIdMap.get("emailFormat");
            String formatCode = emailFormatMap.get(ePojo.getFormatId());
            if (!StringLib.isEmpty(formatCode)) {
              Map<String, Set<String>> emailFormatColumnMap = tableColumnMap.get(tableName);
              if (emailFormatIdMap != null && emailFormatIdMap.containsKey(ePojo.getFormatId())) {
                continue;
              }
              if (emailFormatColumnMap == null) {
                emailFormatColumnMap = new HashMap<>();
                tableColumnMap.put(tableName, emailFormatColumnMap);
              }

              Set<String> formatSet = emailFormatColumnMap.get("core.emailFormat");
              if (formatSet == null) {
                formatSet = new HashSet<>();
                emailFormatColumnMap.put("core.emailFormat", formatSet);
              }
              formatSet.add(formatCode);
            }
          }
        } else if (pojo.getKey().equals("sysAlertAction")) {
          SysAlertActionPojo sPojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), SysAlertActionPojo.class);
          handleDynamicCond(sPojo, tableColumnMap, stSearchIdCodeMap, stSearchIdIdMap, tableName);
          // Alert actions record unmatched roles and users exactly as email actions do, but have
          // no format check.
          if (sPojo.getRoleList() != null) {
            for (StLookupDto roleDto : sPojo.getRoleList()) {
              long role = roleDto.getId();
              String roleCode = roleMap.get(role);
              if (StringLib.isEmpty(roleCode)) {
                continue;
              }
              Map<String, Set<String>> roleColumnMap = tableColumnMap.get(tableName);
              if (roleIdMap != null && roleIdMap.containsKey(role)) {
                continue;
              }
              if (roleColumnMap == null) {
                roleColumnMap = new HashMap<>();
                tableColumnMap.put(tableName, roleColumnMap);
              }

              Set<String> roleSet = roleColumnMap.get("role");
              if (roleSet == null) {
                roleSet = new HashSet<>();
                roleColumnMap.put("role", roleSet);
              }
              roleSet.add(roleCode);
            }
          }

          if (sPojo.getUserList() != null) {
            for (StLookupDto userDto : sPojo.getUserList()) {
              long user = userDto.getId();
              String userCode = userMap.get(user);
              if (StringLib.isEmpty(userCode)) {
                continue;
              }
              Map<String, Set<String>> userColumnMap = tableColumnMap.get(tableName);
              if (userIdMap != null && userIdMap.containsKey(user)) {
                continue;
              }
              if (userColumnMap == null) {
                userColumnMap = new HashMap<>();
                tableColumnMap.put(tableName, userColumnMap);
              }

              Set<String> userSet = userColumnMap.get("user");
              if (userSet == null) {
                userSet = new HashSet<>();
                userColumnMap.put("user", userSet);
              }
              userSet.add(userCode);
            }
          }
        }
      }
    }
  }

  private void handleDynamicCond(RecepActionPojo recepActionPojo, Map<String, Map<String, Set<String>>> tableColumnMap,
    Map<String, Map<Long, String>> stSearchIdCodeMap, Map<String, Map<Long, Long>> stSearchIdIdMap, String tableName) {
    if (recepActionPojo.getDynamicCond() != null) {
      for (PatorCond cond : recepActionPojo.getDynamicCond()) {
        if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
          || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
          Map<Long, String> picTypeMap = stSearchIdCodeMap.get("picType");
          Map<Long, Long> picTypeIdMap = stSearchIdIdMap.get("picType");
          // When no picType codes were exported, picTypeMap is null and nothing is recorded.
          if (picTypeMap != null) {
            String picTypeCode = picTypeMap.get(cond.getRelationFilter());
            if (StringLib.isEmpty(picTypeCode)) {
              continue;
            }
            Map<String, Set<String>> picTypeSetColumnMap = tableColumnMap.get(tableName);
            if (picTypeIdMap != null && picTypeIdMap.containsKey(cond.getRelationFilter())) {
              continue;
            }
            if (picTypeSetColumnMap == null) {
              picTypeSetColumnMap = new HashMap<>();
              tableColumnMap.put(tableName, picTypeSetColumnMap);
            }

            Set<String> picTypeSet = picTypeSetColumnMap.get("pictype");
            if (picTypeSet == null) {
              picTypeSet = new HashSet<>();
              picTypeSetColumnMap.put("pictype", picTypeSet);
            }
            picTypeSet.add(picTypeCode);
          }
        }
      }
    }
  }

  private void handlerBaseCfg(String baseCfg, String atvtyKey, Map<String, Map<String, Set<String>>> tableColumnMap,
    Map<String, String> filterFieldsPatternMap, Map<String, Map<Long, String>> stSearchIdCodeMap,
    Map<String, Map<Long, Long>> stSearchIdIdMap, String tableName) {
    // Only ExclusiveGateway configs are examined here; each rule condition's filter data goes to
    // replaceFilterLookupValue with stSearchIdIdMap.
    if (atvtyKey.equals("ExclusiveGateway")) {
      SplitAtvtyPojo splitAtvtyPojo = JSON.parseObject(baseCfg, SplitAtvtyPojo.class);
      Map<String, ConditionPojo> ruleCfg = splitAtvtyPojo.getRuleCfg();
      if (ruleCfg == null || ruleCfg.isEmpty()) {
        return;
      }
      for (ConditionPojo conditionPojo : ruleCfg.values()) {
        DataObjectLib.replaceFilterLookupValue(conditionPojo.getFilterData(), filterFieldsPatternMap, stSearchIdIdMap);
      }
    }
  }

  @Override
  public Map<Long, CheckMsg> install(
    long beId,
    DataObjectBaseDto dsDto,
    List<DsInstallDto> insList,
    Map<String, Map<Long, Long>> depMapping,
    Object detail) {

    Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
    Map<String, List<StLookupDto>> dtoMap = dsDto.getSysAddDependce();
    Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<>();
    // Without system dependencies stSearchIdIdMap stays an empty map, so every get below returns
    // null, role and user lists end up empty and qualifying relationFilters become 0.
    if (dtoMap != null && !dtoMap.isEmpty()) {
      stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
    }
    Map<Long, Long> roleIdMap = stSearchIdIdMap.get("role");
    Map<Long, Long> userIdMap = stSearchIdIdMap.get("user");
    Map<Long, CheckMsg> result = new HashMap<>();
    UserDto userDto = CawContext.getUser();
    for (DsInstallDto installDto : insList) {
      // Each install entry is matched to its entity by id; an id with no entity is skipped.
      SqlEntity entity = dsDto.getEntitys().get(installDto.getId());
      if (entity == null) {
        continue;
      }

      String moduleStr = entity.getMainData().getString(1, "module");
      List<String> moduleList = BpmShareUtil.splitModules(moduleStr);
      StringBuilder notFindModule = new StringBuilder();
      // Module names the target system does not know are joined with ", "; unknown A and B give
      // "(A, B)" appended to the NOT_FOUND_MODULE description.
      for (String moduleName : moduleList) {
        Module dataModule = CawGlobal.getModule(moduleName);
        if (dataModule == null) {
          if (notFindModule.length() > 0) {
            notFindModule.append(", ");
          }
          notFindModule.append(moduleName);
        }
      }

      if (notFindModule.length() > 0) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.NOT_FOUND_MODULE);
        msg.setInfo_desc(msg.getInfo_desc() + "(" + notFindModule.toString() + ")");
        result.put(installDto.getId(), msg);
        // The method returns at the first template with unknown modules: result then holds only
        // that template's message, later templates are not processed and super.install is not
        // called.
        return result;
      }

      // For a published template, publisher and publishDate are overwritten with the installing
      // user's uid and the current date.
      if (entity.getMainData().getBoolean(1, "published")) {
        entity.getMainData().setLong(1, "publisher", userDto.getUid());
        entity.getMainData().setObject(1, "publishDate", DateLib.getCurDate());
      }
      String monPator = entity.getMainData().getString(1, "monPator");
      if (!StringLib.isEmpty(monPator)) {
        ActivityPatorPojo pojo = JSON.parseObject(monPator, ActivityPatorPojo.class);
        if (pojo.getRoleList() != null) {
          // Ids with no positive target are dropped. Example: roles [5, 7] with roleIdMap {5→12}
          // become [12]; with no role map at all the list becomes empty.
          List<Long> roleList = new ArrayList<>();
          for (long role : pojo.getRoleList()) {
            if (roleIdMap != null) {
              Long newRole = roleIdMap.get(role);
              if (newRole != null && newRole > 0) {
                roleList.add(newRole);
              }
            }
          }
          pojo.setRoleList(roleList);
        }

        if (pojo.getUserList() != null) {
          List<Long> userList = new ArrayList<>();
          for (long user : pojo.getUserList()) {
            if (userIdMap != null) {
              Long newUser = userIdMap.get(user);
              if (newUser != null && newUser > 0) {
                userList.add(newUser);
              }
            }
          }
          pojo.setUserList(userList);
        }
        if (pojo.getDynamicCond() != null) {
          for (PatorCond cond : pojo.getDynamicCond()) {
            // A qualifying relationFilter is replaced by its positive picType target or set to 0.
            // Example: 9 with picTypeIdMap {9→20} becomes 20, and 9 with no mapping becomes 0.
            if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
              || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
              || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
              Map<Long, Long> picTypeIdMap = stSearchIdIdMap.get("picType");
              if (picTypeIdMap == null) {
                cond.setRelationFilter(0);
              } else {
                Long newRelationFilter = picTypeIdMap.get(cond.getRelationFilter());
                if (newRelationFilter != null && newRelationFilter > 0) {
                  cond.setRelationFilter(newRelationFilter);
                } else {
                  cond.setRelationFilter(0);
                }
              }
            }
          }
        }
        // The rewritten pojo replaces the original monPator text.
        entity.getMainData().setString(1, "monPator", JSON.toJSONString(pojo));
      }

      String statusTrigger = entity.getMainData().getString(1, "statusTrigger");
      // statusTrigger is written back unconditionally; an empty value comes back unchanged from
      // handlerStatusTriggerStr.
      String newStatusTrigger = handlerStatusTriggerStr(statusTrigger, stSearchIdIdMap);
      entity.getMainData().setString(1, "statusTrigger", newStatusTrigger);

      SqlTable tpltAtvty = entity.getData("wftpltatvty");
      if (tpltAtvty != null && tpltAtvty.size() > 0) {
        // moduleList has already passed the module check above, so getFilterFieldsPattern removes
        // nothing from it here.
        Map<String, String> filterFieldsPatternMap = getFilterFieldsPattern(moduleList);
        for (int i = 1; i <= tpltAtvty.size(); i++) {
          String atvtyKey = tpltAtvty.getString(i, "atvtyKey");
          String baseCfg = tpltAtvty.getString(i, "baseCfg");
          if (!StringLib.isEmpty(baseCfg)) {
            // Only this overload receives depMapping, which is where ScriptTask data source ids
            // are remapped.
            String newBaseCfg = handlerBaseCfg(baseCfg, atvtyKey, depMapping, filterFieldsPatternMap, stSearchIdIdMap, stSearchIdCodeMap);
            tpltAtvty.setString(i, "baseCfg", newBaseCfg);
          }

          String patorCfg = tpltAtvty.getString(i, "patorCfg");
          if (!StringLib.isEmpty(patorCfg)) {
            ActivityPatorPojo pojo = JSON.parseObject(patorCfg, ActivityPatorPojo.class);
            if (pojo.getRoleList() != null) {
              List<Long> roleList = new ArrayList<>();
              for (long role : pojo.getRoleList()) {
                if (roleIdMap != null) {
                  Long newRole = roleIdMap.get(role);
                  if (newRole != null && newRole > 0) {
                    roleList.add(newRole);
                  }
                }
              }
              pojo.setRoleList(roleList);
            }

            if (pojo.getUserList() != null) {
              List<Long> userList = new ArrayList<>();
              for (long user : pojo.getUserList()) {
                if (userIdMap != null) {
                  Long newUser = userIdMap.get(user);
                  if (newUser != null && newUser > 0) {
                    userList.add(newUser);
                  }
                }
              }
              pojo.setUserList(userList);
            }

            if (pojo.getDynamicCond() != null) {
              for (PatorCond cond : pojo.getDynamicCond()) {
                if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
                  || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
                  || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
                  Map<Long, Long> picTypeIdMap = stSearchIdIdMap.get("picType");
                  if (picTypeIdMap == null) {
                    cond.setRelationFilter(0);
                  } else {
                    Long newRelationFilter = picTypeIdMap.get(cond.getRelationFilter());
                    if (newRelationFilter != null && newRelationFilter > 0) {
                      cond.setRelationFilter(newRelationFilter);
                    } else {
                      cond.setRelationFilter(0);
                    }
                  }
                }
              }
            }
            // The role, user and picType rewrite of patorCfg mirrors the monPator rewrite, and the
            // result replaces the column text.
            String newPatorCfg = JSON.toJSONString(pojo);
            tpltAtvty.setString(i, "patorCfg", newPatorCfg);
          }

          String validateCfg = tpltAtvty.getString(i, "validateCfg");
          if (!StringLib.isEmpty(validateCfg)) {
            ActivityFieldValidatePojo pojo = JSON.parseObject(validateCfg, ActivityFieldValidatePojo.class);
            if (pojo.getConPojos() != null) {
              for (ConditionPojo conditionPojo : pojo.getConPojos()) {
                DataObjectLib.replaceFilterLookupValue(conditionPojo.getFilterData(), filterFieldsPatternMap, stSearchIdIdMap);
              }
            }
            // validateCfg is re-serialized and written back even when it has no conditions.
            String newValidateCfg = JSON.toJSONString(pojo);
            tpltAtvty.setString(i, "validateCfg", newValidateCfg);
          }

          String actionCfgs = tpltAtvty.getString(i, "actionCfgs");
          if (!StringLib.isEmpty(actionCfgs)) {
            String newactionCfgs = handlerStatusTriggerStr(actionCfgs, stSearchIdIdMap);
            tpltAtvty.setString(i, "actionCfgs", newactionCfgs);
          }

          String taskCtrlCfg = tpltAtvty.getString(i, "taskCtrlCfg");
          if (!StringLib.isEmpty(taskCtrlCfg)) {
            ActivityTaskCtrlPojo pojo = JSON.parseObject(taskCtrlCfg, ActivityTaskCtrlPojo.class);
            // Only a positive proxy id is rewritten: unmapped ids become 0, and proxyUser is
            // replaced by the lookup dto for the new id.
            if (pojo.getProxyUid() > 0) {
              Long newProxyUid = null;
              if (userIdMap != null) {
                newProxyUid = userIdMap.get(pojo.getProxyUid());
              }
              if (newProxyUid == null) {
                newProxyUid = 0l;
              }
              pojo.setProxyUid(newProxyUid);
              pojo.setProxyUser(StLookupLib.getDto("user", newProxyUid));
              tpltAtvty.setString(i, "taskCtrlCfg", JSON.toJSONString(pojo));
            }
          }
        }
      }
    }
    // All JSON columns have now been rewritten in place inside dsDto, and the parent performs the
    // actual install with the same arguments.
    return super.install(beId, dsDto, insList, depMapping, detail);
  }

  /**
   * ScriptTask: the data source id is replaced by its target id in depMapping's "dsDataSource"
   * map, or 0 when unmapped or when there is no such map. ExclusiveGateway: rule filter values are replaced through
   * stSearchIdIdMap. Any other activity key returns baseCfg unchanged.
   */
  private String handlerBaseCfg(
    String baseCfg,
    String atvtyKey,
    Map<String, Map<Long, Long>> depMapping,
    Map<String, String> filterFieldsPatternMap,
    Map<String, Map<Long, Long>> stSearchIdIdMap,
    Map<String, Map<Long, String>> stSearchIdCodeMap) {

    if (atvtyKey.equals("ScriptTask")) {
      ScriptAtvtyPojo scriptAtvyPojo = JSON.parseObject(baseCfg, ScriptAtvtyPojo.class);
      long dataSourceId = scriptAtvyPojo.getDataSourceId();
      if (dataSourceId > 0) {
        Map<Long, Long> dsMap = depMapping.get("dsDataSource");
        if (dsMap != null) {
          Long newDataSourceId = dsMap.get(dataSourceId);
          if (newDataSourceId == null) {
            newDataSourceId = 0l;
          }
          scriptAtvyPojo.setDataSourceId(newDataSourceId);
        } else {
          scriptAtvyPojo.setDataSourceId(0l);
        }
      }
      // The ScriptTask pojo is always re-serialized, even when dataSourceId was 0 and left as is.
      return JSON.toJSONString(scriptAtvyPojo);
    } else if (atvtyKey.equals("ExclusiveGateway")) {
      SplitAtvtyPojo splitAtvtyPojo = JSON.parseObject(baseCfg, SplitAtvtyPojo.class);
      Map<String, ConditionPojo> ruleCfg = splitAtvtyPojo.getRuleCfg();
      if (ruleCfg == null || ruleCfg.isEmpty()) {
        return JSON.toJSONString(splitAtvtyPojo);
      }
      for (ConditionPojo conditionPojo : ruleCfg.values()) {
        DataObjectLib.replaceFilterLookupValue(conditionPojo.getFilterData(), filterFieldsPatternMap, stSearchIdIdMap);
      }
      return JSON.toJSONString(splitAtvtyPojo);
    }
    return baseCfg;
  }

  private String handlerStatusTriggerStr(String statusTrigger, Map<String, Map<Long, Long>> stSearchIdIdMap) {
    // Empty or null input is returned exactly as given.
    if (StringLib.isEmpty(statusTrigger)) {
      return statusTrigger;
    }
    Map<Long, Long> roleIdMap = stSearchIdIdMap.get("role");
    Map<Long, Long> userIdMap = stSearchIdIdMap.get("user");
    Map<String, List<? extends BaseActionPojo>> actions = JSON.parseObject(statusTrigger, Map.class);
    // The result map is built from scratch: only wfRestfulAction, emailAction and sysAlertAction
    // entries are re-added, so entries under any other key do not appear in the returned string.
    Map<String, List<? extends BaseActionPojo>> newActions = new HashMap<>();
    for (Entry<String, List<? extends BaseActionPojo>> pojo : actions.entrySet()) {
      JSONArray arrs = JSON.parseArray(pojo.getValue().toString());
      for (int i = 0; i < arrs.size(); ++i) {
        if (pojo.getKey().equals("wfRestfulAction")) {
          WsRestfulActionPojo wPojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), WsRestfulActionPojo.class);
          long appRegId = wPojo.getAppRegId();
          // A positive app registration id becomes its target id, or 0 when the callAppRegister
          // map is missing or has no entry for it.
          if (appRegId > 0) {
            Map<Long, Long> callAppRegisterIdMap = stSearchIdIdMap.get("callAppRegister");
            if (callAppRegisterIdMap == null) {
              wPojo.setAppRegId(0l);
            } else {
              Long newAppRegId = callAppRegisterIdMap.get(appRegId);
              if (newAppRegId == null) {
                newAppRegId = 0l;
              }
              wPojo.setAppRegId(newAppRegId);
            }
          }
          List<WsRestfulActionPojo> wPojos = (List<WsRestfulActionPojo>) newActions.get("wfRestfulAction");
          if (wPojos == null) {
            wPojos = new ArrayList<>();
            newActions.put("wfRestfulAction", wPojos);
          }
          wPojos.add(wPojo);
        } else if (pojo.getKey().equals("emailAction")) {
          EmailActionPojo ePojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), EmailActionPojo.class);
          handleDynamicCondStr(ePojo, stSearchIdIdMap);
          // Roles and users are rebuilt as new StLookupDto objects from the target id through
          // StLookupLib.getDto, and a source id with no positive target is dropped. Example: roles
          // 5 and 7 with roleIdMap {5→12} leave one dto, for 12.
          if (ePojo.getRoleList() != null) {
            List<StLookupDto> roleList = new ArrayList<>();
            for (StLookupDto roleDto : ePojo.getRoleList()) {
              long role = roleDto.getId();
              if (roleIdMap != null) {
                Long newRole = roleIdMap.get(role);
                if (newRole != null && newRole > 0) {
                  roleList.add(StLookupLib.getDto("role", newRole));
                }
              }
              ePojo.setRoleList(roleList);
            }
          }

          if (ePojo.getUserList() != null) {
            List<StLookupDto> userList = new ArrayList<>();
            for (StLookupDto userDto : ePojo.getUserList()) {
              long user = userDto.getId();
              if (userIdMap != null) {
                Long newUser = userIdMap.get(user);
                if (newUser != null && newUser > 0) {
                  userList.add(StLookupLib.getDto("user", newUser));
                }
              }
              ePojo.setUserList(userList);
            }
          }
          // For "udf" templates a positive format id becomes its emailFormat target, or 0 when
          // none is found.
          if ("udf".equals(ePojo.getTpltFrom()) && ePojo.getFormatId() > 0) {
            Map<Long, Long> emailFormatIdMap = stSearchIdIdMap.get("emailFormat");
            Long newFormatId = null;
            if (emailFormatIdMap != null) {
              newFormatId = emailFormatIdMap.get(ePojo.getFormatId());
            }
            if (newFormatId == null) {
              ePojo.setFormatId(0l);
            } else {
              ePojo.setFormatId(newFormatId);
            }
          }
          // Actions are appended in source order to the list for their key, creating that list on
          // first use.
          List<EmailActionPojo> ePojos = (List<EmailActionPojo>) newActions.get("emailAction");
          if (ePojos == null) {
            ePojos = new ArrayList<>();
            newActions.put("emailAction", ePojos);
          }
          ePojos.add(ePojo);
        } else if (pojo.getKey().equals("sysAlertAction")) {
          SysAlertActionPojo sPojo = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), SysAlertActionPojo.class);
          handleDynamicCondStr(sPojo, stSearchIdIdMap);
          if (sPojo.getRoleList() != null) {
            List<StLookupDto> roleList = new ArrayList<>();
            for (StLookupDto roleDto : sPojo.getRoleList()) {
              long role = roleDto.getId();
              if (roleIdMap != null) {
                Long newRole = roleIdMap.get(role);
                if (newRole != null && newRole > 0) {
                  roleList.add(StLookupLib.getDto("role", newRole));
                }
              }
              sPojo.setRoleList(roleList);
            }
          }

          if (sPojo.getUserList() != null) {
            List<StLookupDto> userList = new ArrayList<>();
            for (StLookupDto userDto : sPojo.getUserList()) {
              long user = userDto.getId();
              if (userIdMap != null) {
                Long newUser = userIdMap.get(user);
                if (newUser != null && newUser > 0) {
                  userList.add(StLookupLib.getDto("user", newUser));
                }
              }
              sPojo.setUserList(userList);
            }
          }
          List<SysAlertActionPojo> sPojos = (List<SysAlertActionPojo>) newActions.get("sysAlertAction");
          if (sPojos == null) {
            sPojos = new ArrayList<>();
            newActions.put("sysAlertAction", sPojos);
          }
          sPojos.add(sPojo);
        }
      }
    }
    // The rebuilt map is serialized back to the JSON shape the column was read in.
    return JSON.toJSONString(newActions);
  }

  private void handleDynamicCondStr(RecepActionPojo recepActionPojo, Map<String, Map<Long, Long>> stSearchIdIdMap) {
    // Install-pass picType rule for action recipients: qualifying conditions are changed in place
    // to the positive target id, or to 0.
    if (recepActionPojo.getDynamicCond() != null) {
      for (PatorCond cond : recepActionPojo.getDynamicCond()) {
        if (cond.getRelationFilter() > 0 && (PatorRelation.DeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.SupDeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.SubDeptManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.DeptManagerTree.getName().equals(cond.getPatorRelation())
          || PatorRelation.EmpManager.getName().equals(cond.getPatorRelation())
          || PatorRelation.VirGroupManager.getName().equals(cond.getPatorRelation()))) {
          Map<Long, Long> picTypeIdMap = stSearchIdIdMap.get("picType");
          if (picTypeIdMap == null) {
            cond.setRelationFilter(0);
          } else {
            Long newRelationFilter = picTypeIdMap.get(cond.getRelationFilter());
            if (newRelationFilter != null && newRelationFilter > 0) {
              cond.setRelationFilter(newRelationFilter);
            } else {
              cond.setRelationFilter(0);
            }
          }
        }
      }
    }
  }

  private Map<String, String> getFilterFieldsPattern(List<String> modules) {
    // Used by the check and install passes; only fillupDto asks for lookup fields by passing true.
    return getFilterFieldsPattern(modules, false);
  }

  // Keeps only the fields shared by all modules; main-table fields lose their table prefix.
  private Map<String, String> getFilterFieldsPattern(List<String> modules, boolean onlyLookup) {
    // A null module list gives an empty map.
    if (modules == null) {
      return new HashMap<>();
    }
    // Unknown modules are removed from the caller's list in place, iterating backwards so that
    // each removal leaves the indexes still to visit unchanged.
    for (int i = modules.size() - 1; i >= 0; --i) {
      if (CawGlobal.getModule(modules.get(i)) == null) {
        modules.remove(i);
      }
    }
    if (modules.isEmpty()) {
      return new HashMap<>();
    }

    Map<String, String> firstPatternMap = null;
    List<Map<String, String>> allPatternMap = null;
    for (String moduleName : modules) {
      // The third argument tells the library whether exactly one known module remains; onlyLookup
      // is passed through unchanged.
      Map<String, String> patternMap = DataObjectLib.getFilterFieldsPattern(moduleName, true, modules.size() == 1, false, onlyLookup, true);
      Module module = CawGlobal.getModule(moduleName);
      Set<String> modifiedKeys = new HashSet<>();
      for (String fieldKey : patternMap.keySet()) {
        // Keys are gathered first and renamed in a second loop, so the map is not changed while
        // its key set is being iterated. Example: with main table t, "t.code" becomes "code"; keys
        // with no dot, a leading dot, another table prefix or ending in "[R]" keep their form.
        if (fieldKey.indexOf('.') > 0 && !fieldKey.endsWith("[R]")) {
          String tableName = fieldKey.substring(0, fieldKey.indexOf('.'));
          if (module.getMainTable().equals(tableName)) {
            modifiedKeys.add(fieldKey);
          }
        }
      }
      for (String modifiedKey : modifiedKeys) {
        String newFieldKey = modifiedKey.substring(modifiedKey.indexOf('.') + 1);
        patternMap.put(newFieldKey, patternMap.get(modifiedKey));
        patternMap.remove(modifiedKey);
      }
      // The first module's map becomes the result, and the maps of all later modules are kept only
      // to filter it.
      if (firstPatternMap == null) {
        firstPatternMap = patternMap;
      } else {
        if (allPatternMap == null) {
          allPatternMap = new ArrayList<>();
        }
        allPatternMap.add(patternMap);
      }
    }

    if (allPatternMap != null) {
      Set<String> fields = new HashSet<>();
      fields.addAll(firstPatternMap.keySet());
      // A copy of the key set is iterated because firstPatternMap itself is changed inside the
      // loop. Example: first map {name, dept}, second {name} leaves {name}, with the first
      // module's pattern values.
      for (String fieldKey : fields) {
        for (Map<String, String> patternMap : allPatternMap) {
          if (!patternMap.containsKey(fieldKey)) {
            firstPatternMap.remove(fieldKey);
            break;
          }
        }
      }
    }
    // With a single known module its map is returned unfiltered.
    return firstPatternMap;
  }
}
