/*
 * Shared static checks for build-in query data and for builder references.
 * checkBuildInBeforeDelete blocks deletion of a build-in row outside debug mode.
 * checkBuildInBeforeSave works out the build-in status from the buildIn flag and the team project
 * id, may change that status in the main data, and rejects build-in saves outside debug or XML
 * import. checkEbiBuilderFk blocks deleting a query set or combined set that an ebibuilder row
 * still points to.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless, and reached through static calls from entity checkers.
 */
public class QueryDataCheckerUtil {

  /**
   * 非开发模式下不允许删除build-in的数据
   * @param param 删除参数
   * @return 检查消息
   */
  public static CheckMsg checkBuildInBeforeDelete(SeCurdParam param) {
    // In debug mode, or for any parameter other than a delete, no check is made.
    if (!CawLib.isApDebug() && param instanceof SeDeleteParam) {
      SeDeleteParam deleteParam = (SeDeleteParam) param;
      // The module's main table is queried for a build-in row with the entity id, and any hit
      // means the delete is refused.
      String sql = "select id from " + deleteParam.getModuleInfo().getMainTable() + " where buildIn = 1 and id = " + deleteParam.getEntityId();
      SqlTable data = CawDs.getSqlResult(sql);
      if (data != null && data.size() > 0) {
        return CheckMsgLib.createMsg(CawError.QUERYDATA_BUILDIN_DELETEERROR);
      }
      return null;
    }
    return null;
  }

  /**
   * build in的Entity只能在开发模式或导入时修改，且必须属于team project
   * @param param 新增或修改参数
   * @return 检查消息的集合
   */
  public static List<CheckMsg> checkBuildInBeforeSave(SeCurdParam param) {
    if (!(param instanceof SeSaveParam)) return null;
    SqlTable mainData = ((SeSaveParam) param).getSqlEntity().getMainData();
    boolean isBuildIn = mainData.getBoolean(1, "buildIn");
    long tpId = mainData.getLong(1, "ebiTeamProjectId");
    // A record in a team project counts as build-in, and its flag is set in the main data so the
    // saved row agrees.
    if (tpId > 0 && !isBuildIn) {// 属于team Project的视为build-in
      isBuildIn = true;
      mainData.setBoolean(1, "buildIn", true);
    }
    if (!isBuildIn) return null;// 非build-in不用管
    boolean isImportSave = false;
    // XML_SYNC_SAVE in the JSON parameters marks a save coming from an XML import.
    Object imptSave = param.getJsonParam().get("XML_SYNC_SAVE");
    if (imptSave != null) isImportSave = (boolean) imptSave;

    boolean isDebug = CawLib.isApDebug(); // 开发、测试
    // A new record (id 0) saved outside debug and import is saved as a normal record. Its build-in
    // flag and team project are cleared, and no error is raised.
    if (!isDebug && !isImportSave && mainData.getLong(1, "id") == 0) {
      // 非开发、测试、非Import Xml的新增，转换为非build-in保存
      isBuildIn = false;
      mainData.setBoolean(1, "buildIn", false);
      mainData.setLong(1, "ebiTeamProjectId",0);// 清空teamProject
    }
    if (!isBuildIn) return null;//非build-in不用管
    // 到此为 build-in && (isDebug || isImportSave || id != 0)
    List<CheckMsg> msgs = new ArrayList<>();
    // An existing build-in record changed outside debug or import is rejected.
    if (!isDebug && !isImportSave) {//非开发、测试、非Import Xml，build-in保存异常
      CheckMsg msg = CheckMsgLib.createMsg(CawError.EBI_BUILDIN_SAVEERROR, "build-in EBI entities can only be changed in dev mode");
      msgs.add(msg);
      return msgs;
    }

    // ebiFormat records have no team project, so their check ends here.
    if ("ebiFormat".equals(param.getModule())) {// 格式是没有teamProject的
      return null;
    }

    StLookupDto tpDto = StLookupLib.getDto("ebiTeamProject", tpId);
    // Otherwise the team project id must be non-zero and must resolve to a lookup entry.
    if (tpDto == null || tpId == 0) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.EBI_BUILDIN_NOTP, "build-in EBI entities must in a team project");
      msgs.add(msg);
      return msgs;
    }

    return null;
  }

  /**
   * ebiBuilder的Fk检查
   * @param param CurdParam
   * @return 检查消息的集合
   */
  public static List<CheckMsg> checkEbiBuilderFk(SeCurdParam param) {
    // Only deletes of the qQuerySet and qCombSet modules are checked. Other parameters and modules
    // return null, while a checked delete with no references returns an empty list.
    if (!(param instanceof SeDeleteParam)) return null;
    List<CheckMsg> msgs = new ArrayList<>();
    String moduleName = param.getModule();
    String qSourceType = null;
    String fkTable = null;
    if ("qQuerySet".equals(moduleName)) {
      qSourceType = "QuerySet";
      fkTable = "queryset";
    } else if ("qCombSet".equals(moduleName)) {
      qSourceType = "CombinedSet";
      fkTable = "combset";
    } else return null;
    long entityId = param.getEntityId();
    // The ebibuilder rows whose qSourceType and qSourceId match the entity being deleted are
    // counted as references.
    String sql = "select A.id,A.code,A.desc from " + "ebibuilder" + " as A where A.qSourceType = '"
        + qSourceType + "' and A.qSourceId = " + entityId;
    SqlTable fkConflict = CawDs.getSqlResult(sql);
    if (fkConflict != null && fkConflict.size() > 0) {
      CheckMsg result = CheckMsgLib.createMsg(CawError.SQL_FK_EXCEPTION, "fk_info");
      // The JSON names the referenced table and column and the referencing ebibuilder column, so
      // the caller can describe the conflict.
      JSONObject fkError = new JSONObject();
      fkError.put("id", ConvertLib.toString(entityId));
      fkError.put("module", moduleName);
      fkError.put("table", fkTable);
      fkError.put("col", "id");
      fkError.put("fk_table", "ebibuilder");
      fkError.put("fk_col", "qSourceId");
      result.setJsonStr(fkError.toJSONString());
      msgs.add(result);
    }
    return msgs;
  }

}
