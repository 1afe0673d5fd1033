/*
 * Builds search filters and lookup SQL from the search metadata held in CawGlobal, and fetches
 * formats, query-set data and small reference values through web services and search EJBs. Keyword
 * searches become an OR group of CONTAINS criteria, which handleFilterI18nField then widens with
 * one column per configured language. The many getLookupSql overloads fill in defaults and end in
 * one builder that fills an StParameter and asks a search EJB for the SQL. The remaining helpers
 * run single lookups (a query set id, a row's beId, the open beIds, a module flag) and return 0,
 * false, an empty list or null when nothing is found.
 */
package com.zaldator.core.ejb.util.erpphone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.GenSearchSql;
import com.zaldator.core.ejb.lib.SchEJBLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.interfaces.local.CawSchSearchLocal;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SchSearchUtil;
import com.zaldator.logging.CawLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import org.apache.http.HttpResponse;

/**
 * ERP、Phone的公共搜索方法
 *
 */
public class SchMerpSearchUtil {
  
  /**
   * 获取Format信息
   *
   * @param beId
   * @param searchName
   * @param formatId
   * @return
   */
  public static Format genFormat(long beId, String searchName, long formatId) {
    Format myFormat = null;
    // A positive formatId is a saved format fetched over the web service; zero or negative ids are
    // resolved locally as system formats of the search.
    if (formatId > 0) {
      // WebService
      WsParameter wsParam = WsLib.createWsParam("format/getFormatById/" + searchName, WsType.get);
      wsParam.addQueryParam("id", ConvertLib.toString(formatId));
      wsParam.addQueryParam("beId", ConvertLib.toString(beId));
      HttpResponse resp = WsLib.callWs(wsParam);
      if (WsLib.isResponseOK(resp)) {
        // The body is parsed only for an OK response, so a failed call leaves myFormat null and
        // falls through to the empty Format below.
        myFormat = JSON.parseObject(WsLib.resolveResponse(resp), Format.class);
      }
    } else {
      StSearchInfo myInfo = CawGlobal.getSearchInfo(searchName);
      if (myInfo != null) {
        myFormat = StLookupLib.getSysFormat(myInfo, formatId);
      }
    }

    // Callers never get null: a missing search, failed call or unknown id all yield a blank
    // Format.
    if (myFormat == null) {
      myFormat = new Format();
    }

    return myFormat;
  }

  /**
   * 生成关键字搜索的过滤条件
   *
   * @param searchName
   *          搜索名
   * @param searchKey
   *          输入关键字的字段数组
   * @param keyWord
   *          搜索的关键字
   * @return [FilterGroupDto] 过滤条件
   */
  public static FilterGroupDto genFilterDto(String searchName, List<String> searchKey, String keyWord) {
    return genFilterDto(searchName, searchKey, keyWord, "");
  }

  public static FilterGroupDto genFilterDto(String searchName, List<String> searchKey, String keyWord, String prefix) {
    // An empty keyword gives a group with no criteria, so nothing is filtered.
    if(StringLib.isEmpty(keyWord)) {
      return new FilterGroupDto();
    }

    String tableName = "";
    String srcSt = "";
    StSearchInfo info = CawGlobal.getSearchInfo(searchName);
    // When the search is known, its source st name is appended to the prefix; e.g. prefix "" and
    // srcSt "st1" give "st1.", so key "code" becomes "st1.code" while "st1.code" is kept as is. An
    // unknown search leaves tableName empty, which skips the language expansion.
    if (info != null) {
      srcSt = info.getSrcSt();
      StInfo st = CawGlobal.getStInfo(srcSt);
      if (st != null) {
        tableName = st.getTable();
      }
      prefix = prefix + srcSt + ".";
    }

    // OR mode makes a row match when any one of the key fields contains the keyword.
    FilterGroupDto groupDto = new FilterGroupDto(FilterGroupDto.FilterMode.or);
    for (String key : searchKey) {
      FilterCriteriaDto keyDto = new FilterCriteriaDto();
      if(key.startsWith(prefix)) {
        keyDto.setField(key);
      }else {
        keyDto.setField(prefix + key);
      }

      keyDto.setOperator(Operators.CONTAINS);
      keyDto.setValue(keyWord);
      groupDto.addCriteria(keyDto);
    }
    groupDto = handleFilterI18nField(tableName, groupDto);
    return groupDto;
  }

  /**
   * 处理filter里面多语字段
   * @param tableName 表名
   * @param filterData 原定filterData
   * @return [FilterGroupDto] 处理后的filterData
   */
  public static FilterGroupDto handleFilterI18nField(String tableName, FilterGroupDto filterData){
    // Without a table name no column can be checked for multi-language use, so the filter is
    // returned unchanged.
    if (StringLib.isEmpty(tableName)) {
      return filterData;
    }
    // The loop walks the list returned by ClassLib.copyObject while language groups are appended
    // to filterData's own list further down.
    List<FilterCriteria> fcs = ClassLib.copyObject(filterData.getCriterias());

    for (FilterCriteria fc : fcs) {
      // Nested groups are expanded in place with the current table name, so their language groups
      // land inside the nested group.
      if(fc instanceof FilterGroupDto) {
        handleFilterI18nField(tableName,(FilterGroupDto)fc);
        continue;
      }

      FilterCriteriaDto dto = (FilterCriteriaDto) fc;
      String colName = dto.getField();
      // For a dotted field the last part is the column and the part before it the st name; e.g.
      // "x.st1.name" gives column "name" and st "st1", and that st's table replaces tableName,
      // which then also applies to the criteria after it.
      if(colName.contains(".")) {
        String[] arrays = colName.split("\\.");
        // 判断是否包含Table
        if (arrays.length >= 2) {
          colName = arrays[arrays.length - 1];
          String colSt = arrays[arrays.length - 2];
          StInfo st = CawGlobal.getStInfo(colSt);
          if (st != null) {
            tableName = st.getTable();
          }
        }
      }
      // Each language adds a criterion on the field name plus "_" plus the language key, with the
      // same operator and value; e.g. "st1.name" and key "en" give "st1.name_en".
      if(MessLib.isUseI18n(tableName, colName)){
        MessInfo info = MessLib.getMessInfo();
        FilterGroupDto descDto = new FilterGroupDto(FilterGroupDto.FilterMode.or);
          for (MyMessLang lang : info.getI18nLangList()) {
            FilterCriteriaDto dto_lang = new FilterCriteriaDto();
            dto_lang.setField(dto.getField() + "_" + lang.getI18nLangKey());
            dto_lang.setOperator(dto.getOperator());
            dto_lang.setValue(dto.getValue());
            descDto.addCriteria(dto_lang);
          }
          // The original criterion stays, so in an OR group such as the one from genFilterDto a
          // match in any language column is enough.
          filterData.getCriterias().add(descDto);
      }
    }
    return filterData;
  }

  /**
   * 获取记录表数据
   *
   * @param moduleName
   *          模块名
   * @param entityId
   *          数据ID
   * @return [SqlTable] id:数据ID , code:单号
   */
  public static SqlTable getMainTableData(String moduleName, long entityId) {
    // An unknown module returns null; otherwise the row with this id is read from the module's
    // main table, giving its id and code.
    Module module = CawGlobal.getModule(moduleName);
    if (module != null) {
      String mainTable = module.getMainTable();
      StringBuilder sb = new StringBuilder();
      sb.append("select a.id, a.code from " + mainTable + " a");
      sb.append(" where a.id = " + entityId + "; ");
      return CawDs.getSqlResult(sb.toString());
    }
    return null;
  }

  /**
   * Each overload fills the arguments it lacks with null, "", false or an empty menu code and
   * forwards, until every chain reaches the eleven-argument version below.
   */
  public static String getLookupSql(String searchName, String filterStr, List<String> searchKey, Collection<Long> beIdSet) {
    return getLookupSql(searchName, filterStr, searchKey, beIdSet, false, false);
  }

  public static String getLookupSql(String searchName, String filterStr, List<String> searchKey, Collection<Long> beIdSet, boolean loadAll, boolean idOnly) {
    return getLookupSql(searchName, filterStr, searchKey, null, beIdSet, loadAll, idOnly);
  }

  public static String getLookupSql(String searchName, String filterStr, List<String> searchKey, List<String> extraFieldList, Collection<Long> beIdSet, boolean loadAll, boolean idOnly) {
    return getLookupSql(searchName, filterStr, searchKey, extraFieldList, null, beIdSet, loadAll, idOnly);
  }

  public static String getLookupSql(String searchName, String filterStr, List<String> searchKey, List<String> extraFieldList, List<FormatCond> appendConds, Collection<Long> beIdSet, boolean loadAll, boolean idOnly) {
    return getLookupSql(searchName, filterStr, "", extraFieldList, appendConds, null, beIdSet, null, loadAll, idOnly, null);
  }

  public static String getLookupSql(String searchName, List<String> extraFieldList, List<FormatCond> appendConds, Collection<Long> beIdSet, boolean loadAll, boolean idOnly) {
    return getLookupSql(searchName, extraFieldList, appendConds, beIdSet, null, loadAll, idOnly);
  }

  public static String getLookupSql(String searchName, List<String> extraFieldList, List<FormatCond> appendConds, Collection<Long> beIdSet, Map<String, Object> extraParams, boolean loadAll, boolean idOnly) {
    return getLookupSql(searchName, extraFieldList, appendConds, null, beIdSet, extraParams, loadAll, idOnly);
  }

  public static String getLookupSql(String searchName, List<String> extraFieldList, List<FormatCond> appendConds, List<FormatSort> sorts, Collection<Long> beIdSet, Map<String, Object> extraParams, boolean loadAll, boolean idOnly) {
    return getLookupSql(searchName, "", extraFieldList, appendConds, sorts, beIdSet, extraParams, loadAll, idOnly);
  }

  public static String getLookupSql(String searchName, String menuCode, List<String> extraFieldList, List<FormatCond> appendConds, List<FormatSort> sorts, Collection<Long> beIdSet, Map<String, Object> extraParams, boolean loadAll, boolean idOnly) {
    return getLookupSql(searchName, menuCode, extraFieldList, appendConds, sorts, beIdSet, extraParams, loadAll, idOnly, null);
  }

  public static String getLookupSql(String searchName, String menuCode, List<String> extraFieldList, List<FormatCond> appendConds, List<FormatSort> sorts, Collection<Long> beIdSet, Map<String, Object> extraParams, boolean loadAll, boolean idOnly, Format myFormat) {
    return getLookupSql(searchName, "", menuCode, extraFieldList, appendConds, sorts, beIdSet, extraParams, loadAll, idOnly, myFormat);
  }

  public static String getLookupSql(String searchName, String filterStr, String menuCode, List<String> extraFieldList, List<FormatCond> appendConds, List<FormatSort> sorts, Collection<Long> beIdSet, Map<String, Object> extraParams, boolean loadAll, boolean idOnly, Format myFormat) {
    // Access checking and module search are always on; display columns are requested only when the
    // full rows, not just ids, are wanted.
    StParameter stParam = new StParameter();
    stParam.setStSearch(searchName);
    stParam.setCheckAccess(true);
    stParam.setModuleSearch(true);
    stParam.setNeedShow(!idOnly);
    // Without loadAll, expired, locked and approval checks are added.
    if (!loadAll) {
      stParam.setCheckExpired(true);
      stParam.setCheckLocked(true);
      stParam.setCheckApv(true);
    }
    stParam.setMenu(menuCode);
    stParam.setQuickSearchStr(filterStr);
    if(myFormat != null) {
      stParam.setFormat(myFormat);
    }
    // Extra fields are added only when no format was given.
    if (myFormat == null && extraFieldList != null && extraFieldList.size() > 0) {
      for (String extraField : extraFieldList) {
        stParam.addExtraField(extraField);
      }
    }
    if (appendConds != null && appendConds.size() > 0) {
      stParam.setAppendConds(appendConds);
    }
    // startRow and endRow are cast to Integer, so another value type for them throws
    // ClassCastException; all other keys pass through as search parameters.
    if (extraParams != null && extraParams.size() > 0) {
      extraParams.entrySet().forEach(entry -> {
        if (entry.getKey().equals("startRow")) {
          stParam.setStartRow((Integer) entry.getValue());
        } else if (entry.getKey().equals("endRow")) {
          stParam.setEndRow((Integer) entry.getValue());
        } else {
          stParam.addParam(entry.getKey(), entry.getValue());
        }
      });
    }
    // Given sorts replace the format's sorts, and a blank Format is created first if none was set.
    if (sorts != null) {
      if (stParam.getFormat() == null) {
        stParam.setFormat(new Format());
      }
      stParam.getFormat().setSorts(sorts);
    }

    boolean useBeOption = false;
    StSearchInfo searchInfo = CawGlobal.getSearchInfo(searchName);
    // An unknown search returns an empty string before any SQL is built.
    if (searchInfo == null) {
      return "";
    }
    String accessModule = searchInfo.getAccessModule();
    // Whether SQL is built per business entity depends on showBeOption of the search's access
    // module; with no access module or an unknown one it stays off.
    if(!StringLib.isEmpty(accessModule)){
      Module module = CawGlobal.getModule(accessModule);
      if(module != null){
        useBeOption = module.showBeOption();
      }
    }
    // In the id-only path each single quote is doubled, so the SQL can be placed inside a quoted
    // SQL string; e.g. code = 'A' becomes code = ''A''.
    if (idOnly) {
      // 调用EJB获取Sql
      SearchLocal searchEJB = SchEJBLib.getSearchEJB();
      if(searchEJB == null) return "";
      // Without the be option the beId is forced to 0 and single-entity SQL is built.
      if(!useBeOption){
        stParam.setBeId(0);
        return searchEJB.getSelectSql(stParam).replaceAll("'", "''");
      }else{
        // 未指定beId时取第一个非0的beId
        if(stParam.getBeId() == 0){
          for(Long beId : beIdSet){
            if(beId != 0) {
              stParam.setBeId(beId);
              break;
            }
          }
        }
        return searchEJB.getSelectSql_manyBe(stParam, beIdSet).replaceAll("'", "''");
      }
    } else {
      // The full-row path looks up the SQL builder EJB named by the search, falling back to
      // GenSearchSqlEJB; a naming failure is only logged and an empty string is returned. Quotes
      // are not doubled in this path.
      StSearchInfo info = CawGlobal.getSearchInfo(searchName);
      if (info != null) {
        String genSqlEjb = info.getGenSqlEJBClass();
        if (StringLib.isEmpty(genSqlEjb)) {
          genSqlEjb = "GenSearchSqlEJB";
        }
        GenSearchSql genSearchSql = null;
        try {
          genSearchSql = JNDILocator.getInstance().lookupEJB(genSqlEjb, GenSearchSql.class);
        } catch (NamingException e) {
          CawLog.logException(e);
        }

        if (genSearchSql != null) {
          if(!useBeOption) {
            stParam.setBeId(0);
            return genSearchSql.getLookupSql(info, stParam).getSearchSql();
          }else {
            if(stParam.getBeId() == 0){
              for(Long beId : beIdSet){
                if(beId != 0) {
                  stParam.setBeId(beId);
                  break;
                }
              }
            }
            return genSearchSql.getManyBeSql(info, stParam, beIdSet);
          }
        }
      }
    }
    return "";
  }

  public static SqlTable getEBIquery(String querySetCode, FilterGroupDto filterData, Map<String, FilterGroupDto> filtermap,List<Long> beIdSet,
                                     String[] columns) {
    // getQuerySetId returns 0 for an unknown code or missing EJB, and then no request is made and
    // null is returned.
    long querySetId = getQuerySetId(querySetCode);
    if (querySetId != 0) {
      try {
        StringBuilder path = new StringBuilder();
        // The GET path carries URL-encoded parameters: option holds filterData as JSON,
        // lookupFilter holds filtermap as JSON, and each beId and column repeats its key; e.g.
        // beIds 3 and 4 add "&beId=3&beId=4".
        String reqPath = "ebiWidget/queryData/QuerySet/" + String.valueOf(querySetId);
        path.append(reqPath);
        path.append("?").append(getQueryParam("option", JSON.toJSONString(filterData)));
        path.append("&").append(getQueryParam("lookupFilter", JSON.toJSONString(filtermap)));
        if(beIdSet != null){
          for(long beId : beIdSet){
            path.append("&").append(getQueryParam("beId", String.valueOf(beId)));
          }
        }
        // A null columns array throws inside the try block and so ends in the logged-exception
        // branch returning null.
        for (int i = 0; i < columns.length; i ++) {
          path.append("&").append(getQueryParam("column", columns[i]));
        }
        WsParameter param = WsLib.createWsParam(path.toString(), WsType.get);
        HttpResponse response = WsLib.callWs(param);
        // A non-OK response also ends in null, so callers cannot tell a failed call from a missing
        // query set.
        if (WsLib.isResponseOK(response)) {
          SqlTable rtnData = WsLib.resolveResponseAsSqlTable(response);
          return rtnData;
        }
      } catch (Exception e) {
        CawLog.logException(e);
        return null;
      }
    }
    return null;
  }

  /**
   * 生成URL编码的查询参数
   * 
   * @param key
   * @param value
   * @return
   * @throws Exception
   */
  public static String getQueryParam(String key, String value) throws Exception {
    String rtn = "";
    // Key and value are both encoded as UTF-8 form data; e.g. a space becomes "+". A null value
    // throws NullPointerException.
    rtn = URLEncoder.encode(key, "UTF-8");
    rtn += "=";
    rtn += URLEncoder.encode(value, "UTF-8");
    return rtn;
  }
  
  /**
   * 获取QuerySet的ID
   *
   * @param code
   * @return
   */
  public static Long getQuerySetId(String code){
    // The id comes from the first row of the "queryset" search by code; rows are numbered from 1,
    // and 0 is returned when the EJB or the row is missing.
    CawSchSearchLocal searchEJB = SchEJBLib.getSchSearchEJB();
    if(searchEJB!= null){
      SqlTable queryset = searchEJB.searchDataByCode("queryset", code);
      if(queryset != null && queryset.size()> 0){
        return queryset.getLong(1,  "id");
      }
    }
    return 0L;
  }

  /**
   * 根据table表数据行ID获取beId
   * @param tableName table名称
   * @param refId tableID
   * @return beId
   */
  public static  Long  getRefBeId(String tableName, long refId){
    // Reads the beId column of the row with this id in the given table, with 0 for a missing EJB
    // or row.
    CawSchSearchLocal searchEJB = SchEJBLib.getSchSearchEJB();
    if(searchEJB!= null){
      SqlTable queryset = searchEJB.searchDataById(tableName,refId);
      if(queryset != null && queryset.size()> 0){
        return queryset.getLong(1,  "beId");
      }
    }
    return 0L;
  }

  /**
   * 获取当前所有未过期的分公司ID
   * @return
   */
  public static List<Long> getBeList(){
    List<Long> beList = new ArrayList<>();
    CawSchSearchLocal searchEJB = SchEJBLib.getSchSearchEJB();
    if(searchEJB!= null){
      List<FormatCond> condList = ListLib.newList();
      // Only rows whose #dept# expired flag is 0 are kept; the placeholder is left for the search
      // EJB to resolve.
      condList.add(SchSearchUtil.simpleCond("#dept#.expired = 0"));

      SqlTable beTable = searchEJB.searchData(0L, "beId", null, condList);
      if(beTable != null && beTable.size()> 0){
        // Rows are read from 1 to size inclusive, matching the 1-based row index used by SqlTable
        // elsewhere in this class.
        for(int i = 1 ; i <= beTable.size(); i++){
          beList.add(beTable.getLong(i,  "id"));
        }
        return beList;
      }
    }
    // Always returns a list, empty when the EJB is missing or no row matches.
    return beList;
  }

  /**
   * 返回该模块是否只能由系统生成或系统销毁
   * @param moduleName
   * @return
   */
  public static boolean isSysAssignOnly(String moduleName){
    boolean sysOnly = false;
    // 转义引号与反斜杠，避免拼接SQL被注入
    String safeName = moduleName == null ? null : moduleName.replace("\\", "\\\\").replace("'", "''");
    StringBuilder sb = new StringBuilder();
    sb.append(" select a.sysAssignOnly ");
    sb.append(" from autogencode a");
    sb.append(" where a.`code` = '" + safeName + "';");
    SqlTable myTable = CawDs.getResult(sb.toString());
    // A module with no autogencode row counts as not system-assigned.
    if (myTable != null && myTable.size() > 0) {
      sysOnly = myTable.getBoolean(1, "sysAssignOnly");
    }
    return sysOnly;
  }

  /**
   * 通过TemplateId加载模板
   * @param templateId
   * @param retObj
   * @return
   */
  public static SqlEntity getTemplate(long templateId, JSONObject retObj) {
    // Delegates unchanged to SchMerpTemplateUtil, which fills retObj and returns the template
    // entity.
    return SchMerpTemplateUtil.getTemplate(templateId, retObj);
  }
}
