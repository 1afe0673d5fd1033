package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.general.gencode.GenCodeLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.ShareControl;
import com.zaldator.core.share.dto.gencode.GenCodeRule;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ShareControlLocal;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdIndex;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sync.ss.FmDataStatus;
import com.zaldator.core.share.sync.ss.FmUsedStruInfo;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.sql.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;

/**
 * Stateless local bean; it keeps no per-call state apart from the static rollcount counter.
 */
@Stateless
@Local(ShareControlLocal.class)
public class ShareControlEJB implements ShareControlLocal {

  /**
   * Container-injected CRUD bean used for every create, load and update of sharecontrol and
   * autoGenCode entities in this class.
   */
  @EJB
  CawEntityCurdAction curdEJB;

  /**
   * Static, so it is shared by every instance and only counts down over the life of the class; it
   * caps how many duplicate-cleanup passes initCodeControl may run.
   */
  private static int rollcount = 5;

  @Override
  public void initCodeControl() {
    // Row id 0 is excluded here, as in every other table query in this class.
    String sql = "select * from sharecontrol where id != 0";
    MacQuery query = new MacQuery(sql);
    query.setPrintException(false);
    SqlTable sdata = CawDs.getSqlResult(query);
    if (sdata != null && sdata.size() > 0) {
      int rowIndex;
      for (Integer rowObj : sdata) {
        rowIndex = rowObj;
        ShareControl sc = new ShareControl();
        long id = sdata.getLong(rowIndex, "id");

        sc.setId(id);

        sc.setModuleName(sdata.getString(rowIndex, "code"));
        sc.setSeparate(sdata.getBoolean(rowIndex, "separate"));
        sc.setModifyUser(sdata.getLong(rowIndex, "lastModifyUid"));
        // The modify date is read only when lastModifyUid is positive; otherwise it stays unset on
        // the cached object.
        if (sc.getModifyUser() > 0) {
          sc.setModifyDate(ConvertLib.toDate(sdata.getObject(rowIndex, "lastModifyDate"), Date.class));
        }
        // Cached by module code, so the cache is the lookup that the rest of this class uses.
        CawCache.putObject(ShareControl.CACHE_KEY, sc.getModuleName(), sc);
      }
    }

    // An empty user is placed in the context for the CRUD calls below; every return path of this
    // method clears it again, including the recursive call's own exit.
    UserDto user = new UserDto();
    CawContext.setUser(user);
    String emptyEntityStr = null;

    // The same JSON parameter object is attached to every sharecontrol and autoGenCode save in
    // this method.
    JSONObject ujp = new JSONObject();
    ujp.put("EXTDATE_RUN_CHECK", "sharecontrol");
    ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "sharecontrol");
    ujp.put("ShareControlChecker.init", "sharecontrol");

    Ehcache cache = CawCache.getCache("moduleCache");
    // The same key list is walked twice: once here for sharecontrol rows and again below for code
    // rules.
    List<String> keys = cache.getKeys();
    for (String key : keys) {
      Module m = CawGlobal.getModule(key);
      if (m == null)
        continue;
      if (!m.isFmEditor())
        continue;
      // Modules that already have a loaded row are skipped, so only modules without a sharecontrol
      // row get one.
      if (CawCache.getCache(ShareControl.CACHE_KEY).isKeyInCache(key)) {
        continue;
      }
      ShareControl sc = new ShareControl();
      sc.setModuleName(m.getName());
      // A module whose fmShare is "Y" starts as separate; every other module is cached as shared
      // and gets no database row.
      if ("Y".equals(m.getFmShare())) {
        sc.setSeparate(true);

      }
      CawCache.putObject(ShareControl.CACHE_KEY, sc.getModuleName(), sc);
      if (sc.isSeparate()) {
        // Rows are written only when the initial sharecontrol query returned a table, even an
        // empty one.
        if (sdata == null) {
          continue;
        }
        boolean isSeparate = true;
        // If the main table already holds rows with beId 0, the module is stored as shared rather
        // than separate. Both the cached flag and the saved row are cleared.
        String beSql = "select id from " + m.getMainTable() + " where id != 0 and beId = 0 limit 3; ";
        query = new MacQuery(beSql);
        query.setPrintException(false);
        SqlTable data = CawDs.getSqlResult(query);
        if (data != null && data.size() > 0)
          isSeparate = false;
        if (!isSeparate)
          sc.setSeparate(false);
        SqlEntity entity = null;
        // The first successful createEntity result is serialized once; each later module parses a
        // fresh copy from that JSON instead of calling createEntity again.
        if (emptyEntityStr != null) {
          entity = JSON.parseObject(emptyEntityStr, SqlEntity.class);
        }
        else {
          SeCreateParam cparam = new SeCreateParam("sharecontrol");
          cparam.setMenuCode("");
          EntityResult result = curdEJB.createEntity(cparam);
          if (result.isPass()) {
            entity = result.getEntity();
            emptyEntityStr = JSON.toJSONString(entity);
          }
        }
        // A failed template create ends the whole method, so duplicate cleanup and code-rule setup
        // are skipped as well.
        if (entity == null) {
          CawContext.clearUser();
          return;
        }
        SqlTable mData = entity.getMainData();
        // Row 1 is the main row; SqlTable rows are addressed from 1 throughout this class.
        mData.setString(1, "code", key);
        mData.setBoolean(1, "separate", isSeparate);
        SeSaveParam param = new SeSaveParam("sharecontrol");
        param.setMenuCode("");
        param.setSqlEntity(entity);
        param.setJsonParam(ujp);
        curdEJB.updateEntity(param);
      }
    }

    // The duplicate-code cleanup runs only when the first query succeeded and passes remain in the
    // counter.
    if (sdata != null && rollcount > 0) {
      // clean redun code
      rollcount--;
      // Only the highest id per duplicated code is deleted in each pass. For example, three rows
      // with code X and ids 3, 8 and 12 lose 12 first, then 8 on the recursive pass, leaving 3.
      sql = "select max(a.id) as id, a.code from sharecontrol a group by a.code having count(*) > 1";
      query = new MacQuery(sql);
      query.setPrintException(false);
      sdata = CawDs.getSqlResult(query);
      if (sdata != null && sdata.size() > 0) {
        StringBuffer sqlSb = new StringBuffer();
        // The list opens with a fixed value so that each id can be appended with a leading comma,
        // giving for example "in(-666,12,40)".
        sqlSb.append("delete from sharecontrol where id in(-666");
        int rowIndex;
        for (Integer rowObj : sdata) {
          rowIndex = rowObj;
          sqlSb.append("," + sdata.getLong(rowIndex, "id"));
        }
        sqlSb.append(");");
        try {
          CawDs.runUpdate(sqlSb.toString());
        } catch (Exception e) {
          CawLog.info("delete multil sharecontrol with error");
        }
        // After a delete the whole method restarts, so the caches and checks rerun against the
        // cleaned table until no duplicates remain or rollcount reaches zero.
        this.initCodeControl();
        return;
      }
    }

    // The template is reset because the entities below are autoGenCode entities, not sharecontrol
    // entities.
    emptyEntityStr = null;
    Map<String, Boolean> dupMap = new HashMap<>();
    // sdata now holds the most recent query result. From here on, the sdata != null checks depend
    // on whether the autogencode read succeeded.
    if (sdata != null) {
      sql = "select code, allowBeCodeDup from autogencode where id != 0";
      query = new MacQuery(sql);
      query.setPrintException(false);
      sdata = CawDs.getSqlResult(query);
      if (sdata != null && sdata.size() > 0) {
        String key;
        int rowIndex;
        for (Integer rowObj : sdata) {
          rowIndex = rowObj;
          key = sdata.getString(rowIndex, "code");
          // Keyed by module code; a missing entry (null beDup) means the module has no autogencode
          // row yet.
          dupMap.put(key, sdata.getBoolean(rowIndex, "allowBeCodeDup"));
        }
      }
    }
    String codeField;
    DdTable table;
    DdIndex ind;
    String[] fields;
    String menuCode;
    MenuItemConfig mic;
    Boolean beDup;
    SqlEntity entity;
    ShareControl sc;
    SeCreateParam cparam;
    SqlTable mData;
    SeSaveParam param;
    CheckResult ur;
    boolean inUnKey;
    UdfMenu um = CawGlobal.getUdfMenu();
    for (String key : keys) {
      Module m = CawGlobal.getModule(key);
      if (m == null)
        continue;
      if (!m.isUseAutoGenCode())
        continue;
      // Only modules whose menu grants SAVE_NEW are handled.
      menuCode = um.getMenu(key);
      mic = CawGlobal.getNavMenu(menuCode);
      if (mic == null || !mic.withFunc(ModuleFuncRight.SAVE_NEW)) {
        continue;
      }
      codeField = EntityLib.getCodeField(m);
      table = CawGlobal.getDDTable(m.getMainTable());
      if (table == null)
        continue;
      // The module's code column must exist in its main DD table.
      if (!table.getColumn().containsKey(codeField)) {
        continue;
      }
      inUnKey = false;
      // Index columns are stored as a semicolon-separated list. If the code column is in any
      // unique index, the module is left unchanged.
      for (DdIndex ind_ : table.getIndex().values()) {
        if (!ind_.isUnique())
          continue;
        fields = ind_.getColumns().split(";");
        for (String field : fields) {
          if (codeField.equals(field)) {
            inUnKey = true;
          }
        }
      }
      if (inUnKey) {
        continue;
      }
      beDup = dupMap.get(key);
      boolean withData = false;
      // Existing data is probed only when a new autogencode row will be created, because only then
      // does it decide the level.
      if (sdata != null && beDup == null) {
        withData = isExistData(m);
      }
      sc = null;
      // The cached share control is consulted only for FM-editor modules; for others sc stays
      // null.
      if (m.isFmEditor()) {
        sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, key);
      }
      // A non-BE module that is shared or has no share control always gets level ALL. Otherwise an
      // existing rule's allowBeCodeDup decides, and without a rule the level is BE only if the
      // main table has data. For example, a BE module with no rule and existing rows gets "BE".
      if (!m.isUseBe()) {
        if (sc == null || !sc.isSeparate()) {
          m.setCodeDupLevel("ALL");
        }
        else if (beDup == null) {
          m.setCodeDupLevel(withData ? "BE" : "ALL");
        }
        else {
          m.setCodeDupLevel(beDup ? "BE" : "ALL");
        }
      }
      else if (beDup == null) {
        m.setCodeDupLevel(withData ? "BE" : "ALL");
      }
      else {
        m.setCodeDupLevel(beDup ? "BE" : "ALL");
      }

      String codeDupLevel = m.getCodeDupLevel();
      // The level is set before the index is built because setSysBcIndex puts beId into the index
      // columns only for level BE.
      if (!m.isSkipSysBC()) {
        ind = new DdIndex();
        setSysBcIndex(m, ind);
        // The index is added to the in-memory DD table only.
        table.addIndex(ind);
      }

      // A new autogencode row is saved only when none existed for this module.
      if (sdata != null && beDup == null) {
        try {
          entity = null;
          if (emptyEntityStr != null) {
            entity = JSON.parseObject(emptyEntityStr, SqlEntity.class);
          }
          else {
            cparam = new SeCreateParam("autoGenCode");
            cparam.setMenuCode("");
            EntityResult result = curdEJB.createEntity(cparam);
            if (result.isPass()) {
              entity = result.getEntity();
              emptyEntityStr = JSON.toJSONString(entity);
            }
          }
          if (entity == null) {
            CawContext.clearUser();
            return;
          }
          mData = entity.getMainData();
          mData.setString(1, "code", key);
          // allowBeCodeDup and beSerialNo follow the computed level, so the saved rule matches the
          // level set above for later runs.
          mData.setBoolean(1, "allowBeCodeDup", "BE".equals(codeDupLevel));
          mData.setBoolean(1, "serialNoFrequency", true);
          if ("BE".equals(codeDupLevel)) {
            mData.setBoolean(1, "beSerialNo", true);
          }
          mData.setBoolean(1, "useAutoGen", true);
          // Default rules are stored as a JSON string and only when at least one rule is produced.
          List<GenCodeRule> defaultRules = GenCodeLib.genOneRowRule(entity, key);
          if (!defaultRules.isEmpty()) {
            mData.setString(1, "defaultRule", JSON.toJSONString(defaultRules));
          }
          param = new SeSaveParam("autoGenCode");
          param.setMenuCode("");
          param.setSqlEntity(entity);
          param.setJsonParam(ujp);
          // A failed save is logged and the loop goes on with the next module; exceptions are
          // logged the same way.
          ur = curdEJB.updateEntity(param);
          if (ur != null && !ur.isPass()) {
            CawLog.error("Save Autogencode fail for " + key + " : " + CheckMsgLib.getJsonArrayStr(ur.getMsgs()));
          }
        } catch (Exception e) {
          CawLog.logException(e);
        }
      }
    }
    CawContext.clearUser();
  }

  /**
   * Builds one status per requested module that has a cached share control, keyed by module name.
   * Modules without one are left out, and null or empty input gives an empty map.
   */
  public Map<String, FmDataStatus> getModuleStatus(Set<String> moduleSet) {
    Map<String, FmDataStatus> result = new HashMap<>();
    if (moduleSet == null || moduleSet.isEmpty())
      return result;
    Module m;
    for (String key : moduleSet) {
      ShareControl sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, key);
      if (sc == null)
        continue;
      FmDataStatus fds = new FmDataStatus();
      fds.setId(sc.getId());
      fds.setModuleName(sc.getModuleName());
      fds.setSeparate(sc.isSeparate());
      fds.setModifyDate(sc.getModifyDate());
      fds.setModifyUser(sc.getModifyUser());
      m = CawGlobal.getModule(sc.getModuleName());
      // withData is set from a live query of the module's main table, not from the cache.
      if (isExistData(m)) {
        fds.setWithData(true);
      }
      result.put(fds.getModuleName(), fds);
    }
    return result;
  }

  /**
   * fds describes the module's current state; a successful call flips it, so fds.isSeparate() true
   * means the module becomes shared. It returns a passing message with the success text on
   * success, a failure message on rejection, or null when a separate module is not allowed to
   * change.
   */
  public CheckMsg changeModuleStatus(FmDataStatus fds, long beId) {
    if (fds == null)
      return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "FmDataStatus is null");
    String moduleName = fds.getModuleName();
    if (StringLib.isEmpty(moduleName))
      return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "moduleName is null");
    ShareControl sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, moduleName);
    // The caller's view must match the cached flag and must already allow modification before the
    // status is recomputed.
    if (fds.isSeparate() != sc.isSeparate())
      return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "fds.isSeparate() != sc.isSeparate()");
    if (!fds.isAllowModify()) {
      return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "!fds.isAllowModify()");
    }
    // The status is recomputed from live data, which replaces the caller's allowModify and share
    // infos.
    fds = fetchModuleStatus(fds);

    List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleName);

    // A rejected separate-to-shared switch returns null, while a rejected shared-to-separate
    // switch returns SS_SHARE_NOTALLOW.
    if (!fds.isAllowModify()) {
      if (fds.isSeparate())
        return null;
      else
        return CheckMsgLib.createMsg(CawError.SS_SHARE_NOTALLOW, "!fds.isAllowModify()");
    }

    if (!fds.isSeparate()) {
      // Going from shared to separate with existing data needs a target beId, because all rows are
      // moved to it below.
      if (fds.isWithData() && beId == 0l) {
        return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "beId == 0l");
      }

      boolean need_beLevel_check = false;

      // Level 1 infos (references whose data all lie in one BE) trigger an extra BE-level check by
      // the handlers, which may clear allowModify.
      for (FmUsedStruInfo fus : fds.getShareInfos()) {
        if (fus.getLevel() == 1) {
          need_beLevel_check = true;
        }
      }

      if (need_beLevel_check && handlers != null) {
        for (EntityHandler handler : handlers) {
          handler.fetchBeShareBeLevelStatus(moduleName, fds);
        }
      }

      if (!fds.isAllowModify()) {
        return CheckMsgLib.createMsg(CawError.SS_SHARE_NOTALLOW, "not pass be level check");
      }

    }

    SqlEntity entity = null;
    long dataId = sc.getId();
    // A positive cached id means the sharecontrol row exists and is loaded; otherwise a new entity
    // is created and inserted on save.
    if (dataId > 0) {
      SeReadParam rparam = new SeReadParam("sharecontrol");
      rparam.setMenuCode("");
      rparam.setEntityId(dataId);
      EntityResult result = curdEJB.loadEntity(rparam);
      if (result.isPass()) {
        entity = result.getEntity();
      }
    }
    else {
      SeCreateParam cparam = new SeCreateParam("sharecontrol");
      cparam.setMenuCode("");
      EntityResult result = curdEJB.createEntity(cparam);
      if (result.isPass()) {
        entity = result.getEntity();
      }
    }
    if (entity == null) {
      return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "entity == null");
    }
    CawLog.info("change status for module = " + moduleName + " org.status = " + (fds.isSeparate() ? "separate" : "share"));
    Module m = CawGlobal.getModule(moduleName);

    // switch share/separate
    // shared module: assign all data to the given be
    if (!fds.isSeparate()) {
      String updSql = "update " + m.getMainTable() + " set beId = " + beId + " where id != 0;";
      try {
        CawDs.runUpdate(updSql);
      } catch (Exception e) {
        return CheckMsgLib.createExcepMsg(e, "update to separate fail");
      }
    }

    // Handlers run in order. A null or passing message continues; the first failing message stops
    // the loop with i at that handler.
    int i = 0;
    if (handlers != null) {
      EntityHandler handler;
      CheckMsg msg = null;
      for (; i < handlers.size(); i++) {
        handler = handlers.get(i);
        // A passing message is reset to null, so after the loop msg is non-null only when a
        // handler failed.
        msg = handler.changeBeShareStatus(moduleName, fds);
        if (msg != null) {
          if (!msg.isPass()) {
            break;
          }
          msg = null;
        }
      }

      if (msg != null) {
        // Rollback starts at the failed handler and goes back to the first, in reverse order.
        for (; i >= 0; i--) {
          handler = handlers.get(i);
          handler.rollbackBeShareStatus(moduleName, fds);
        }
        return msg;
      }
    }

    SqlTable mData = entity.getMainData();
    mData.setString(1, "code", moduleName);
    // The saved flag is the opposite of the pre-change state.
    mData.setBoolean(1, "separate", !fds.isSeparate());
    SeSaveParam param = new SeSaveParam("sharecontrol");
    param.setMenuCode("");
    param.setSqlEntity(entity);
    CheckResult cr = curdEJB.updateEntity(param);
    // A null check result is treated as success.
    if (cr == null || cr.isPass()) {
      CheckMsg msg = new CheckMsg();
      msg.setInfo_desc(CawGlobal.getMess("success"));
      return msg;
    }
    else {
      // After a failed save the cached flag is reread. If it still equals the pre-change state,
      // the handlers are rolled back and the first save message is returned; otherwise the method
      // falls through and reports success.
      sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, moduleName);
      if (fds.isSeparate() == sc.isSeparate()) {
        if (handlers != null) {
          for (EntityHandler handler : handlers) {
            handler.rollbackBeShareStatus(moduleName, fds);
          }
        }
        return cr.getMsgs().get(0);
      }
    }
    CheckMsg msg = new CheckMsg();
    msg.setInfo_desc(CawGlobal.getMess("success"));
    return msg;
  }

  /**
   * Fills the caller's index with the columns beId (level BE only), the code field and the main
   * table's discriminator column, separated by ';'. For example, a BE module with code field
   * "code" and discriminator "type" gets "beId;code;type". The index is named sysBC and marked
   * unique.
   */
  public static void setSysBcIndex(Module m, DdIndex ind) {
    if (m.isSkipSysBC())
      return;
    // Must run after the module's code duplicate level is set, since that level chooses whether
    // beId is included.
    String codeDupLevel = m.getCodeDupLevel();
    String codeField = EntityLib.getCodeField(m);
    StringBuilder indColumns = new StringBuilder();
    if ("BE".equals(codeDupLevel)) {
      indColumns.append("beId;");
    }
    indColumns.append(codeField);
    MdTable mdTable = m.getTable().get(m.getMainTable());
    if (!StringLib.isEmpty(mdTable.getDiscriminatorColumn())) {
      indColumns.append(";").append(mdTable.getDiscriminatorColumn());
    }
    ind.setColumns(indColumns.toString());
    ind.setName("sysBC");
    ind.setUnique(true);
  }

  /**
   * Reports whether the module's main table has any row other than id 0; a null query result
   * counts as no data.
   */
  public static boolean isExistData(Module m) {
    String mtn = m.getMainTable();
    // At most three ids are read, since only presence matters.
    String sql = "select id from " + mtn + " where id != 0 limit 3; ";
    MacQuery query = new MacQuery();
    query.setQuery(sql);
    query.setPrintException(false);
    SqlTable data = CawDs.getSqlResult(query);
    if (data != null && data.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Finds non-empty code values shared by two rows of the main table, across all BEs; at most
   * three rows are read.
   */
  public static boolean isExistDup(Module m, String codeField) {
    String mtn = m.getMainTable();
    String dupSql = "select id, " + codeField + " from " + mtn + " A where " + codeField + " != '' and exists(" + "SELECT null from " + mtn + " B where A." + codeField + " = B." + codeField + " and A.id != B.id " + ") LIMIT 3";
    SqlTable data = CawDs.getSqlResult(dupSql);
    if (data != null && data.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Same as the two-argument form with BeShareFrom false.
   */
  public FmDataStatus fetchModuleStatus(FmDataStatus fds) {
    return fetchModuleStatus(fds, false);
  }

  /**
   * Rebuilds fds in place and returns the same object. Null input or an empty module name returns
   * it untouched.
   */
  public FmDataStatus fetchModuleStatus(FmDataStatus fds, boolean BeShareFrom) {
    if (fds == null)
      return fds;
    String moduleName = fds.getModuleName();
    if (StringLib.isEmpty(moduleName))
      return fds;
    // Each call starts from an empty share list with allowModify true. Checks below may only turn
    // allowModify off, except for the handlers at the end.
    fds.getShareInfos().clear();
    fds.setAllowModify(true);
    ShareControl sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, moduleName);
    // When the caller's flag disagrees with the cache, fds is returned at once with the reset
    // values.
    if (fds.isSeparate() != sc.isSeparate())
      return fds;
    Module m = CawGlobal.getModule(moduleName);
    fds.setWithData(isExistData(m));
    // Holds the module's own table names; lookups into these tables count as references to this
    // module.
    Set<String> checkTables = new HashSet<>();
    checkTables.addAll(m.getTable().keySet());

    List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleName);

    // The separate branch checks whether the module may become shared. It looks at lookups from
    // this module's own tables to other modules. The shared branch checks the reverse: lookups
    // from every other module into this one.
    if (fds.isSeparate()) {
      // check bc dup
      String codeField = EntityLib.getCodeField(m);
      // Duplicate codes across the table block the switch.
      if (isExistDup(m, codeField)) {
        fds.setWithDupCode(true);
        fds.setAllowModify(false);
      }
      else {
        fds.setWithDupCode(false);
      }

      FmUsedStruInfo fus;
      MdTable table;
      DdTable ddTable;
      String tn;
      CawPattern pattern;
      StSearchInfo ssInfo;
      StInfo stInfo;
      DdColumn col;
      String patternType;
      String srcSt;
      String sModule;
      Module sModuleInfo;
      String sMenu;
      // Only non-system, non-built-in lookup columns validated against a lookup pattern are
      // considered; hId and fileId patterns are skipped.
      for (String key : m.getTable().keySet()) {
        table = m.getTable().get(key);
        tn = table.getName();
        ddTable = CawGlobal.getDDTable(tn);
        if (ddTable == null || ddTable.isSys())
          continue;
        for (String cn : ddTable.getColumn().keySet()) {
          col = ddTable.getColumn().get(cn);
          if (col.isBuildin())
            continue;
          if (!col.isCheckLookupVal())
            continue;
          if ("hId".equals(col.getName()))
            continue;
          patternType = col.getDefPattern();
          if ("fileId".equals(patternType))
            continue;
          pattern = CawGlobal.getPattern(patternType);
          if (pattern == null)
            continue;
          if (!"lookup".equals(pattern.getType()))
            continue;
          ssInfo = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, patternType);
          if (ssInfo == null)
            continue;
          sModule = ssInfo.getAccessModule();
          // References within the same module, or to a source table that is one of this module's
          // own tables, are not dependencies.
          if (moduleName.equals(sModule)) {
            continue;// same module
          }
          srcSt = ssInfo.getSrcSt();
          stInfo = CawGlobal.getStInfo(srcSt);
          if (stInfo != null) {
            if (checkTables.contains(stInfo.getName())) {
              // ignore same st module
              continue;
            }
            else if (StringLib.isEmpty(sModule)) {
              // When the search info names no module, the owner of the source table is used.
              sModule = EntityLib.getTableModule(stInfo.getTable());
            }
          }

          sModuleInfo = CawGlobal.getModule(sModule);
          // Modules this module takes BE shares from, or that take shares from it, are ignored in
          // both directions.
          if (m.getBeShareFrom().equals(sModule) || m.getBeShareFromSet().contains(sModule)) {
            // ignore be share from module
            continue;
          }

          if (sModuleInfo != null && (sModuleInfo.getBeShareFrom().equals(moduleName) || sModuleInfo.getBeShareFromSet().contains(moduleName))) {
            continue;
          }

          // Targets without a navigation menu are skipped.
          sMenu = CawGlobal.getUdfMenu().getMenu(sModule);
          if (CawGlobal.getNavMenu(sMenu) == null) {
            continue;
          }

          // Any handler can exclude a column; the first handler that says skip ends the handler
          // loop.
          if (handlers != null) {
            boolean hanlderSkipCol = false;
            for (EntityHandler handler : handlers) {
              hanlderSkipCol = handler.skipColumnShareSatus(moduleName, fds, ddTable.getName(), col.getName());
              if (hanlderSkipCol)
                break;
            }
            if (hanlderSkipCol)
              continue;
          }

          // check fm table use id or not
          String colSql;
          boolean withFmUsed;
          fus = new FmUsedStruInfo();
          fus.setModule(sModule);
          if (sModuleInfo != null) {
            fus.setModuleMess(sModuleInfo.getMess());
          }
          fus.setTable(ddTable.getName());
          fus.setTableMess(ddTable.getMess());
          fus.setColumn(col.getName());
          fus.setColumnMess(col.getMess());
          fus.setRequired(col.isRequired());
          // withFmUsed only records whether the column holds any non-zero reference; in this
          // branch it does not affect the level.
          colSql = "select id, " + col.getName() + " from " + ddTable.getName() + " where id != 0 and " + col.getName() + " != 0 limit 3; ";
          SqlTable data = CawDs.getSqlResult(colSql);
          withFmUsed = data != null && data.size() > 0;
          fus.setWithFmUsed(withFmUsed);
          // Referencing a BE module or a separate FM module gives level -1 and blocks the switch;
          // shared FM modules, plain modules and unknown modules give level 0.
          if (sModuleInfo != null) {
            if (sModuleInfo.isUseBe()) {
              fus.setModuleType("ss.tran");
              fus.setLevel(-1);
              fus.setInfoMess("core.notAllow");
            }
            else if (sModuleInfo.isFmEditor()) {
              // Assumes every FM-editor module has a cached share control, which initCodeControl
              // creates for each one.
              ShareControl mySc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, sModuleInfo.getName());
              if (mySc.isSeparate()) {
                fus.setModuleType("ss.fm.separate");
                fus.setLevel(-1);
                fus.setInfoMess("core.notAllow");
              }
              else {// share
                fus.setModuleType("ss.fm.share");
                fus.setLevel(0);
              }
            }
            else {
              fus.setModuleType("ss.fm");
              fus.setLevel(0);
            }
          }
          else {
            fus.setModuleType("ss.fm");
            fus.setLevel(0);
          }

          if (fus.getLevel() == -1) {
            fds.setAllowModify(false);
          }
          fds.getShareInfos().add(fus);
        }
      }
    }
    else {
      // need to checkBe data
      fds.setBeId(0l);
      // beId and allDataInOneBe are reset here and then rebuilt from level 1 references in the
      // loop below.
      fds.setAllDataInOneBe(false);

      List<String> keys = CawCache.getCache("moduleCache").getKeys();
      MdTable table;
      String tn;
      DdTable ddTable;
      DdColumn col;
      String patternType;
      CawPattern pattern;
      StSearchInfo ssInfo;
      String sModule;
      boolean matchCol;
      StInfo stInfo;
      FmUsedStruInfo fus;
      boolean withFmUsed;
      Module module;
      for (String key : keys) {
        // skip the module itself
        if (moduleName.equals(key))
          continue;
        // Every other cached module with a navigation menu is scanned for lookup columns.
        module = (Module) CawCache.getObject("moduleCache", key);

        if (module == null)
          continue;

        String sMenu = CawGlobal.getUdfMenu().getMenu(key);
        if (CawGlobal.getNavMenu(sMenu) == null) {
          continue;
        }

        for (String mkey : module.getTable().keySet()) {
          table = module.getTable().get(mkey);
          tn = table.getName();
          ddTable = CawGlobal.getDDTable(tn);
          if (ddTable == null || ddTable.isSys())
            continue;
          for (String cn : ddTable.getColumn().keySet()) {
            col = ddTable.getColumn().get(cn);
            if ("hId".equals(col.getName()))
              continue;
            if (!col.isCheckLookupVal())
              continue;
            patternType = col.getDefPattern();
            if ("fileId".equals(patternType))
              continue;
            pattern = CawGlobal.getPattern(patternType);
            if (pattern == null)
              continue;
            if (!"lookup".equals(pattern.getType()))
              continue;

            ssInfo = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, patternType);
            if (ssInfo == null)
              continue;
            // do not skip field from same module
            sModule = ssInfo.getAccessModule();
            // Modules in this module's BE share-from set are skipped entirely.
            if (m.getBeShareFrom().equals(key) || m.getBeShareFromSet().contains(key)) {
              // ignore module
              continue;
            }

            // Unless BeShareFrom is set, a module without fmWithBe skips lookups into its own
            // share-from modules.
            if (!BeShareFrom && (!module.isFmWithBe() && (module.getBeShareFrom().equals(sModule) || module.getBeShareFromSet().contains(sModule)))) {
              // ignore lookup module
              continue;
            }

            // A column matches when its lookup's access module is this module, or when its source
            // table is one of this module's tables.
            matchCol = false;
            if (moduleName.equals(sModule)) {
              matchCol = true;
              // same module
            }
            if (!matchCol) {
              // check refer st is belong to current Module
              stInfo = CawGlobal.getStInfo(ssInfo.getSrcSt());
              if (stInfo != null && checkTables.contains(stInfo.getName())) {
                matchCol = true;
              }
            }

            if (!matchCol) {
              continue;
            }

            if (handlers != null) {
              boolean hanlderSkipCol = false;
              for (EntityHandler handler : handlers) {
                hanlderSkipCol = handler.skipColumnShareSatus(moduleName, fds, ddTable.getName(), col.getName());
                if (hanlderSkipCol)
                  break;
              }
              if (hanlderSkipCol)
                continue;
            }

            // check fm table use id or not
            fus = new FmUsedStruInfo();
            fus.setModule(module.getName());
            fus.setModuleMess(module.getMess());
            fus.setTable(ddTable.getName());
            fus.setTableMess(ddTable.getMess());
            fus.setColumn(col.getName());
            fus.setColumnMess(col.getMess());
            fus.setRequired(col.isRequired());
            withFmUsed = false;
            // Reference data is queried only when this module has data; otherwise withFmUsed stays
            // false.
            if (fds.isWithData()) {
              StringBuilder colSql = new StringBuilder();
              colSql.append("select A.id, A.").append(col.getName());
              // For modules with a BE option, the query groups referencing rows by beId. Detail
              // tables reach beId by joining the main table on their hpk column.
              if (module.showBeOption()) {
                if (module.getMainTable().equals(ddTable.getName())) {
                  colSql.append(", A.beId");
                }
                else {
                  colSql.append(", B.beId");
                }
              }
              colSql.append(" from ").append(ddTable.getName()).append(" as A");
              if (module.showBeOption() && !module.getMainTable().equals(ddTable.getName())) {
                colSql.append(" inner join ").append(module.getMainTable()).append(" as B on(");
                colSql.append(" B.id = A.").append(table.getHpk());
                colSql.append(" )");
              }
              colSql.append(" where A.id != 0 and A.").append(col.getName()).append(" != 0 ");
              if (module.showBeOption()) {
                if (module.getMainTable().equals(ddTable.getName())) {
                  colSql.append(" group by A.beId");
                }
                else {
                  colSql.append(" group by B.beId");
                }
              }
              // With grouping, each result row is a distinct beId, so exactly one row means all
              // referencing data lies in one BE.
              colSql.append(" limit 3; ");
              SqlTable data = CawDs.getSqlResult(colSql.toString());
              withFmUsed = data != null && data.size() > 0;
              if (module.showBeOption() && data != null && data.size() == 1) {
                fus.setBeId(data.getLong(1, "beId"));
                fus.setAllDataInOneBe(true);
              }
            }

            fus.setWithFmUsed(withFmUsed);

            // check module is sattisfiy or not
            if (module.isUseBe()) {
              // For BE modules and separate FM modules, used references give level 1 when confined
              // to one BE and -1 otherwise; unused references give 0. Shared FM modules and plain
              // FM modules always give -1.
              fus.setModuleType("ss.tran");
              if (withFmUsed) {
                fus.setLevel(fus.isAllDataInOneBe() ? 1 : -1);
                fus.setInfoMess(fus.isAllDataInOneBe() ? "ss.allDataInOneBe" : "ss.dataInOneMoreBe");
              }
              else {
                fus.setLevel(0);
              }
            }
            else if (module.isFmEditor()) {
              ShareControl mySc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, module.getName());
              if (mySc.isSeparate()) {
                fus.setModuleType("ss.fm.separate");
                if (withFmUsed) {
                  fus.setLevel(fus.isAllDataInOneBe() ? 1 : -1);
                  fus.setInfoMess(fus.isAllDataInOneBe() ? "ss.allDataInOneBe" : "ss.dataInOneMoreBe");
                }
                else {
                  fus.setLevel(0);
                }
              }
              else {// share
                fus.setModuleType("ss.fm.share");
                fus.setLevel(-1);
                fus.setInfoMess("core.notAllow");
              }
            }
            else {
              fus.setModuleType("ss.fm");
              fus.setLevel(-1);
              fus.setInfoMess("core.notAllow");
            }

            // Level 1 infos must all agree on one BE. The first one sets fds.beId; a later one
            // with a different beId clears allDataInOneBe and blocks. For example, references in
            // BE 5 and then BE 7 leave fds blocked.
            if (fus.getLevel() == -1) {
              fds.setAllowModify(false);
            }
            else if (fus.getLevel() == 1) {
              if (fds.getBeId() == 0 && !fds.isAllDataInOneBe()) {
                fds.setBeId(fus.getBeId());
                fds.setAllDataInOneBe(true);
              }
              else if (fds.isAllDataInOneBe() && fds.getBeId() != 0 && fds.getBeId() != fus.getBeId()) {
                fds.setAllDataInOneBe(false);
                fds.setAllowModify(false);
              }
            }
            fds.getShareInfos().add(fus);
          }
        }
      }
    }

    // Handlers see the finished status last and may adjust it before it is returned.
    if (handlers != null) {
      for (EntityHandler handler : handlers) {
        handler.fetchBeShareStatus(moduleName, fds);
      }
    }

    return fds;
  }
}
