/*
 * Runs create, update, load and delete of SQL entities as a stateless local EJB, and each of these
 * four follows one pipeline: check the parameter, its module and the current user, run the BEFORE
 * checkers, call the entity EAO, put its output on the parameter, run the AFTER checkers, and
 * return a result built from the parameter's messages. A failure at any step after the first check
 * runs that check type's ROLLBACK checkers before returning. The parameter is the shared state:
 * checkers read and change its pass flag, and the entity or id from the EAO is set on it before
 * the AFTER checkers run. CawEntityInterceptor wraps every method not marked to exclude it.
 */
package com.zaldator.core.ejb.eao.curd.action;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.CheckerLib;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.interceptor.ExcludeClassInterceptors;
import javax.interceptor.Interceptors;

@Stateless
@Local
@Interceptors({ CawEntityInterceptor.class })
public class CawEntityCurdAction {

  // Container-injected EAO that does the actual persistence for every operation here.
  @EJB SqlEntityEAOLocal entityEao;

  // Returns a failing message for the first problem found (null parameter, no module on it, or no
  // user in CawContext) and null when all are present; callers proceed only on a null or passing
  // message.
  private CheckMsg checkParam(SeCurdParam param) {
    if (param == null) {
      return CheckMsgLib.createMsg(CawError.NULL_PARAM, "param == null");
    }
    Module module = param.getModuleInfo();
    if (module == null) {
      return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "module == null");
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return CheckMsgLib.createMsg(CawError.NULL_PARAM, "user is null");
    }
    return null;
  }

  // Excluded from the class interceptor, so creates get no timing log or audit record.
  @ExcludeClassInterceptors
  public EntityResult createEntity(SeCreateParam param) {
    EntityResult result = new EntityResult();
    CheckMsg msg = checkParam(param);
    if (msg != null && !msg.isPass()) {
      result.appendCheckMsg(msg);
      return result;
    }

    // BEFORE checkers may clear the parameter's pass flag; on failure the EAO is never called.
    CheckerLib.runChecker(param, CheckType.CREATE, CheckRange.BEFORE);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.CREATE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    SqlEntity entity = entityEao.newEntity(param);
    // A null entity counts as a failed create: ROLLBACK runs and the parameter's messages are
    // returned without an entity.
    if (entity == null) {
      CheckerLib.runChecker(param, CheckType.CREATE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }
    // Set before the AFTER checkers so they can inspect the new entity.
    param.setSqlEntity(entity);

    CheckerLib.runChecker(param, CheckType.CREATE, CheckRange.AFTER);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.CREATE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    result.appendCheckResult(param);
    result.setEntity(entity);
    return result;
  }

  // Same pipeline as create, but the result carries the saved entity id instead of the entity.
  public CheckResult updateEntity(SeSaveParam param) {
    CheckResult result = new CheckResult();
    CheckMsg msg = checkParam(param);
    if (msg != null && !msg.isPass()) {
      result.appendCheckMsg(msg);
      return result;
    }

    CheckerLib.runChecker(param, CheckType.SAVE, CheckRange.BEFORE);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.SAVE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    // use for import check
    if (param.getJsonParam().getBooleanValue("import_check")) {
      // Import check only validates: after passing BEFORE checks it rolls back and returns without
      // saving, and the interceptor also skips the audit trail in this case.
      CheckerLib.runChecker(param, CheckType.SAVE, CheckRange.ROLLBACK);
      return result;
    }

    // A returned id of 0 means the save failed.
    long id = entityEao.saveEntity(param);
    if (id == 0) {
      CheckerLib.runChecker(param, CheckType.SAVE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }
    // Stored on the parameter as well so AFTER checkers and the interceptor's slow-call log can
    // read it.
    param.setEntityId(id);
    result.setEntityId(id);

    CheckerLib.runChecker(param, CheckType.SAVE, CheckRange.AFTER);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.SAVE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    result.appendCheckResult(param);
    return result;
  }

  public EntityResult loadEntity(SeReadParam param) {
    EntityResult result = new EntityResult();
    CheckMsg msg = checkParam(param);
    if (msg != null && !msg.isPass()) {
      result.appendCheckMsg(msg);
      return result;
    }

    CheckerLib.runChecker(param, CheckType.READ, CheckRange.BEFORE);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.READ, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    SqlEntity entity = entityEao.loadEntity(param);
    if (entity == null) {
      CheckerLib.runChecker(param, CheckType.READ, CheckRange.ROLLBACK);
      // Pass is cleared explicitly so the result and the interceptor's audit entry report a failed
      // load.
      param.setPass(false);
      result.appendCheckResult(param);
      return result;
    }
    // The interceptor reads this entity from the parameter to fill the audit trail.
    param.setSqlEntity(entity);

    CheckerLib.runChecker(param, CheckType.READ, CheckRange.AFTER);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.READ, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    result.appendCheckResult(param);
    result.setEntity(entity);
    return result;
  }

  // Plain delegation with no parameter, user or checker validation, and excluded from the
  // interceptor.
  @ExcludeClassInterceptors
  public int getLatestIrev(SeReadParam param) {
    return entityEao.getLatestIrev(param);
  }

  public CheckResult deleteEntity(SeDeleteParam param) {
    CheckResult result = new CheckResult();
    CheckMsg msg = checkParam(param);
    if (msg != null && !msg.isPass()) {
      result.appendCheckMsg(msg);
      return result;
    }

    CheckerLib.runChecker(param, CheckType.DELETE, CheckRange.BEFORE);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.DELETE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    // False from the EAO is treated as a failed delete and triggers ROLLBACK.
    boolean deleted = entityEao.deleteEntity(param);
    if (!deleted) {
      CheckerLib.runChecker(param, CheckType.DELETE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    CheckerLib.runChecker(param, CheckType.DELETE, CheckRange.AFTER);
    if (!param.isPass()) {
      CheckerLib.runChecker(param, CheckType.DELETE, CheckRange.ROLLBACK);
      result.appendCheckResult(param);
      return result;
    }

    result.appendCheckResult(param);
    return result;
  }
}
