/*
 * Wraps CawEntityCurdAction calls to time update, load and delete and record audit trail entries
 * for them; any other method name passes straight through. After the wrapped call returns or
 * throws, it builds AuditTrailData from the call's parameter (pass flag, module, menu, and the
 * entity placed on it), hands the list to AuditTrailLib, logs calls taking at least 1000 ms, and
 * in debug mode logs a failing update's messages. Errors in this bookkeeping are logged and
 * swallowed, so the caller still gets the call's own result or exception.
 */
package com.zaldator.core.ejb.eao.curd.action;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

public class CawEntityInterceptor {

  @AroundInvoke
  public Object logCall(InvocationContext context) throws Exception {
    // Dispatch is by method name string, so renaming an action method silently stops its auditing.
    String methodName = context.getMethod().getName();
    if (!"updateEntity".equals(methodName)
        && !"loadEntity".equals(methodName)
        && !"deleteEntity".equals(methodName)) {
      return context.proceed();
    }

    // Assumes the first argument is the SeCurdParam subtype matching the method name, as cast in
    // the switch below.
    SeCurdParam param = (SeCurdParam) context.getParameters()[0];

    long startTime = System.currentTimeMillis();

    Object result = null;
    // The audit runs in finally so failed calls are recorded too; if proceed throws, result stays
    // null and the exception propagates after auditing.
    try {
      result = context.proceed();
    } finally {
      // Measures only the wrapped call, not the audit work below.
      long exeTime = System.currentTimeMillis() - startTime;
      List<AuditTrailData> datas = new ArrayList<>();
      try {
        switch (methodName) {
          case "updateEntity":
            addUpdateAuditTrail((SeSaveParam) param, exeTime, datas);
            break;
          case "loadEntity":
            addLoadAuditTrail((SeReadParam) param, exeTime, datas);
            break;
          case "deleteEntity":
            addDeleteAuditTrail((SeDeleteParam) param, exeTime, datas);
            break;
        }

        AuditTrailLib.addAuditTrail(datas);
        // For example, a load taking 1500 ms is logged with module, method, menu and entity id.
        if (exeTime >= 1000) {
          CawLog.info(
              "entity_exe_ms:"
                  + exeTime
                  + " for "
                  + param.getModule()
                  + "."
                  + methodName
                  + " menu: "
                  + param.getMenuCode()
                  + " id: "
                  + param.getEntityId());
        }
        // Only update results are inspected, since only updateEntity returns a CheckResult whose
        // messages are printed here.
        boolean printResult = CawLib.isCheckTypeInDebug(1, param.getModule());
        if (printResult && "updateEntity".equals(methodName)) {
          CheckResult cr = (CheckResult) result;
          if (cr != null && !cr.isPass()) {
            CawLog.info(CheckMsgLib.getJsonArrayStr(cr.getMsgs()));
          }
        }

      } catch (Exception e) {
        // Catching here keeps a bookkeeping failure from replacing the call's result or its
        // original exception.
        CawLog.logException(e);
      }
    }
    return result;
  }

  private void addUpdateAuditTrail(SeSaveParam param, long exeTime, List<AuditTrailData> datas) {
    // Mirrors the action's import check, which never saves, so there is nothing to audit.
    if (param.getJsonParam().getBooleanValue("import_check")) {
      String info = "import(skip-audit trail) " + param.getModule();
      CawLog.info(info);
      return;
    }

    String operationMess = "core.save";
    String action = (param.getJsonParam().getString("audit_action"));
    if (!StringLib.isEmpty(action)) {
      // An audit_action of "approve" gives "#core.save#(#approve#)".
      operationMess =
          "#"
              + operationMess
              + "#(#"
              + action
              + "#)";
    }

    // Row 1 is the first row of the entity's main table, read for code, description and ids.
    AuditTrailData data =
        createAuditTrailData(
            param, exeTime, param.getSqlEntity(), 1, operationMess, "saveSuccess", "saveFail");
    datas.add(data);
  }

  private void addLoadAuditTrail(SeReadParam param, long exeTime, List<AuditTrailData> datas) {
    // Only the key's presence matters; any value, even false, skips the audit.
    if (param.getJsonParam().containsKey("skip_read_audit")) {
      UserDto user = CawContext.getUser();
      String info =
          (user != null ? user.getUsername() : "")
              + " skip read(audit trail)"
              + param.getModule();
      CawLog.info(info);
      return;
    }

    String operationMess = "core.load";
    String action = param.getJsonParam().getString("audit_action");
    if (!StringLib.isEmpty(action)) {
      operationMess =
          "#"
              + operationMess
              + "#(#"
              + action
              + "#)";
    }

    // One entry per distinct batch id; i advances only for new ids, so ids [5, 5, 7] yield two
    // entries reading rows 1 and 2 of the same entity's main table.
    if (param.getBatchIds() != null && !param.getBatchIds().isEmpty()) {

      Set<Long> ids = new HashSet<>();
      int i = 1;
      for (Long id : param.getBatchIds()) {
        if (ids.contains(id)) {
          continue;
        }
        ids.add(id);
        AuditTrailData data =
            createAuditTrailData(
                param, exeTime, param.getSqlEntity(), i, operationMess, "loadSuccess", "loadFailed");
        data.setOperationInfo("batch");
        datas.add(data);
        i++;
      }

    } else {
      AuditTrailData data =
          createAuditTrailData(
              param, exeTime, param.getSqlEntity(), 1, operationMess, "loadSuccess", "loadFailed");
      datas.add(data);
    }
  }

  private void addDeleteAuditTrail(SeDeleteParam param, long exeTime, List<AuditTrailData> datas) {
    String operationMess = "core.delete";
    String action = param.getJsonParam().getString("audit_action");
    if (!StringLib.isEmpty(action)) {
      operationMess =
          "#"
              + operationMess
              + "#(#"
              + action
              + "#)";
    }
    // The deleted entity is read from the jsonParam value "sqlEntity" rather than from
    // getSqlEntity.
    AuditTrailData data =
        createAuditTrailData(
            param,
            exeTime,
            (SqlEntity) param.getJsonParam().get("sqlEntity"),
            1,
            operationMess,
            "deleteSuccess",
            "deleteFail");
    datas.add(data);
  }

  /**
   * Picks the success or failure description from the parameter's pass flag, and takes the menu
   * from jsonParam's actionMenu, falling back to the parameter's menu code when empty. Entity
   * fields are read from row tableRow of the main table, using the module's code and description
   * columns; with no entity or no main table they stay unset.
   */
  private AuditTrailData createAuditTrailData(
      SeCurdParam param,
      long exeTime,
      SqlEntity entity,
      int tableRow,
      String operationMess,
      String successMess,
      String failedMess) {
    AuditTrailData data = new AuditTrailData();
    if (param.isPass()) {
      data.setOperationDesc(successMess);
    } else {
      data.setOperationDesc(failedMess);
    }
    data.setOperation(operationMess);
    data.setExeTime(exeTime);
    data.setModuleName(param.getModule());

    String actionMenu = null;
    if (param.getJsonParam() != null) {
      actionMenu = param.getJsonParam().getString("actionMenu");
    }
    if (StringLib.isEmpty(actionMenu)) {
      actionMenu = param.getMenuCode();
    }
    data.setMenuCode(actionMenu);

    if (entity != null) {
      SqlTable table = entity.getMainData();
      if (table != null) {
        Module module = CawGlobal.getModule(param.getModule());
        String codeCol = EntityLib.getCodeField(module);
        String descCol = EntityLib.getDescField(module);
        data.setCode(table.getString(tableRow, codeCol));
        data.setDesc(table.getString(tableRow, descCol));
        data.setEntityId(table.getLong(tableRow, "id"));
        data.setiRev(table.getInteger(tableRow, "iRev"));
        data.setRev(table.getString(tableRow, "rev"));
        data.setBeId(table.getLong(tableRow, "beId"));
      }
    }
    return data;
  }
}
