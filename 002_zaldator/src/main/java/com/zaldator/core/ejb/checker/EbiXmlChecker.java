/*
 * Keeps the ebixmlcontrol and ebixmlcontrol_v tables in step with saves and deletes of entities in
 * five EBI modules. After a save, updateBuildInEbiMeta passes the save parameter to
 * updateEbiXmlMeta. That method acts only on build-in entities: it maps the module to a type
 * string, resolves the team project code, updates or inserts the ebixmlcontrol row keyed by code,
 * team project code and type, and then adds an ebixmlcontrol_v row. Before a delete,
 * deleteBuildInEbiMeta queues an update of the matching ebixmlcontrol row. Text values pass
 * through sqlText before they go into quoted literals.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeRunSqlDto;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;

import java.util.ArrayList;
import java.util.List;

public class EbiXmlChecker {

  /**
   * Runs with check order 99 among the after-save checks. A parameter that is not a save yields
   * null. Otherwise a message from updateEbiXmlMeta is wrapped in a one-element list, and null
   * means there is nothing to report.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 99)
  public List<CheckMsg> updateBuildInEbiMeta(SeCurdParam param) {
    List<CheckMsg> msgs = new ArrayList<>();
    SeSaveParam sParam = null;
    if(param instanceof SeSaveParam){
      sParam = (SeSaveParam) param ;
    }
    if(sParam==null) {
      return null ;
    }

    CheckMsg msg = updateEbiXmlMeta(sParam);
    if(msg!=null) {
      msgs.add(msg);
      return msgs ;
    }

    return null ;

  }

  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
  public List<CheckMsg> deleteBuildInEbiMeta(SeCurdParam param) {
    SeDeleteParam sParam = (SeDeleteParam) param;
    long entityId = sParam.getEntityId();
    String module = sParam.getModule();
    // The module maps to a type: qQuerySet becomes querySet, qCombSet becomes combSet and qQuery
    // becomes query, while ebiBuilder and ebiFormat keep their names. Any other module leaves the
    // delete untouched.
    String qSourceType = "";
    if (module.equals("qQuerySet")) {
      qSourceType = "querySet";
    } else if (module.equals("qCombSet")) {
      qSourceType = "combSet";
    } else if (module.equals("ebiBuilder")) {
      qSourceType = "ebiBuilder";
    } else if (module.equals("qQuery")) {
      qSourceType = "query";
    } else if (module.equals("ebiFormat")) {
      qSourceType = "ebiFormat";
    } else {
      return null;
    }
    String sql =
        "update ebixmlcontrol a set a.importFrom = '19900101' where entityId = " + entityId
            + " and type = '" + qSourceType
            + "';";
    SeRunSqlDto dto = new SeRunSqlDto();
    dto.setSql(sql);
    // The statement is not run here but added to the parameter's after-SQL list, so it runs after
    // the delete. The method itself never returns a message.
    sParam.getSqlAfterDtos().add(dto);

    return null;
  }

  public static CheckMsg updateEbiXmlMeta(SeSaveParam sParam) {
    if (sParam == null) {
      return null;
    }
    SqlEntity entity = sParam.getSqlEntity();
    long entityId = sParam.getEntityId();
    // A zero id on the parameter falls back to the id in row 1 of the main data, the row every
    // field here is read from.
    if(entityId==0) {
      entityId = entity.getMainData().getLong(1, "id");
    }
    boolean isBuildIn = entity.getMainData().getBoolean(1, "buildIn");
    long tpId = entity.getMainData().getLong(1, "ebiTeamProjectId");
    // 开发者模式下, 属于团队项目的实体也视为 build in
    if (tpId > 0 && CawLib.isApDebug()) {
      isBuildIn = true;
      entity.getMainData().setBoolean(1, "buildIn", true);
    }


    if (!isBuildIn) {
      return null;
    }
    String module = sParam.getModule();

    String qSourceType = "";
    if (module.equals("qQuerySet")) {
      qSourceType = "querySet";
    } else if (module.equals("qCombSet")) {
      qSourceType = "combSet";
    } else if (module.equals("ebiBuilder")) {
      qSourceType = "ebiBuilder";
    } else if (module.equals("qQuery")) {
      qSourceType = "query";
    } else if (module.equals("ebiFormat")) {
      qSourceType = "ebiFormat";
    } else {
      return null;
    }


    // The code and the team project code are escaped because both are placed inside N'...'
    // literals in the statements below.
    String ebiEntityCode = sqlText(entity.getMainData().getString(1, "code"));
    StLookupDto tpDto = StLookupLib.getDto("ebiTeamProject", tpId);
    if(tpDto==null) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.EBI_BUILDIN_NOTP,"build-in EBI entities must in a team project");
      return msg ;
    }
    String tpCode = sqlText(tpDto.getCode());

    String preSql =
        "select count(1) as count from ebixmlcontrol a where a.code = N'" + ebiEntityCode
            + "' and a.tpCode = N'" + tpCode + "' and a.type = N'" + qSourceType + "'";
    SqlTable resultSet = CawDs.getSqlResult(preSql);
    if (resultSet == null) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.SQL_EXCEPTION, "pre sql error");
      return msg;
    }
    // The count picks the statement. With count 0 a new ebixmlcontrol row is inserted; with count
    // 1 or more the existing row gets the current entity id and NOW() as its modification date.
    int count = ConvertLib.toInteger(resultSet.getValue(1, "count"));
    String sql = "";
    if (count > 0) {
      sql = "update ebixmlcontrol a set a.lastModifyDate = NOW(), a.entityId = " + entityId
          + " where a.code = N'" + ebiEntityCode
          + "' and a.tpCode = N'" + tpCode + "' and a.type = N'"
          + qSourceType + "';";
    } else {
      sql = "insert into ebixmlcontrol (code,tpCode,type,entityId) values (N'" + ebiEntityCode
          + "' ,N'" + tpCode + "', N'" + qSourceType + "' , " + entityId + " );";
    }

    // The ebixmlcontrol_v insert is appended in both cases, so the two statements go to the
    // database in one call whose result is not checked.
    sql += "insert into ebixmlcontrol_v (code,tpCode,type,entityId) values (N'" + ebiEntityCode
        + "' ,N'" + tpCode + "', N'" + qSourceType + "' ," + entityId + ");";

    CawDs.getSqlResult(sql);

    return null;
  }

  // Escapes a value for use inside a quoted SQL string literal
  private static String sqlText(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes are doubled first, then each single quote becomes two; for example a'b\c becomes
    // a''b\\c.
    return value.replace("\\", "\\\\").replace("'", "''");
  }
}
