/*
 * Turns an entity into a draft record and checks lookup ids in an entity's tables. To build a
 * draft, the entity is serialized to JSON and MD5-hashed, and the draft's record fields and id are
 * filled in; the SqlEntity overload first reads the record's key fields from the main data. Lookup
 * checking walks the module's tables and asks the search service which referenced ids still
 * resolve. Any id that no longer resolves is zeroed and reported through CheckMsg locators. The
 * search service is looked up once in the static block, so a failed lookup leaves it null.
 */
package com.zaldator.core.share.dto.draft;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 草稿工具类
 */
public class DraftLib {

  /**
   * Stays null if the lookup in the static block throws; it is called only when a table has
   * non-zero ids to check.
   */
  private static SearchLocal searchE = null;

  public static final String draftDto = "com.zaldator.draft.draftDto";
  public static final String changenoteDto = "com.zaldator.changenote.changenoteDto";
  public static final String codeEqual = "com.zaldator.draft.codeEqual";

  static {
    try {
      searchE = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }

  /**
   * 从SqlEntity 里面构建dto
   *
   * @param entity    SqlEntity
   * @param menuCode  菜单编码
   * @param draftInfo SqlEntity 里面构建 产生的draft对象
   * @param autoSave  当前保存者自动存储
   * @param beId      业务主体id
   * @return 构建结果
   */
  public static boolean buildDraftInfo(SqlEntity entity, String menuCode, DraftDto draftInfo, boolean autoSave, long beId) {

    MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);

    Module module = null;

    if (menu != null) {
      module = CawGlobal.getModule(menu.getModule());
    }

    if (entity != null && entity.getMainData() != null) {
      String codeCol = EntityLib.getCodeField(module);
      String descCol = EntityLib.getDescField(module);

      // Only row 1 of the main data is read; rows are 1-based here, as the loops below also show.
      String code = entity.getMainData().getString(1, codeCol);
      String desc = entity.getMainData().getString(1, descCol);

      long recordId = entity.getMainData().getLong(1, "id");
      int iRev = entity.getMainData().getInteger(1, "iRev");
      String rev = entity.getMainData().getString(1, "rev");

      return buildDraftInfo(entity, menuCode, draftInfo, autoSave, beId, code, desc, recordId, iRev, rev);
    }

    return false;
  }


  /**
   * Returns false without touching draftInfo when draftInfo or entity is null, or when an
   * auto-save finds the content unchanged; otherwise it overwrites every draft field and returns
   * true.
   */
  public static boolean buildDraftInfo(Object entity, String menuCode, DraftDto draftInfo, boolean autoSave, long beId, String code, String desc, long recordId, int iRev, String rev) {
    if (draftInfo == null) {
      return false;
    }

    if (entity == null) {
      return false;
    }
    // The MD5 of the full JSON serves as the content fingerprint that later auto-saves are
    // compared against.
    String draftJson = JSON.toJSONString(entity);

    String draftMd5 = CawLib.getMd5Str(draftJson);

    // Example: an auto-save whose hash equals the stored draftMd5 returns false here, so an
    // unchanged entity does not rebuild the draft.
    if (autoSave) {
      if (!StringLib.isEmpty(draftInfo.getDraftMd5())) {

        if (draftMd5.equals(draftInfo.getDraftMd5())) {
          return false;
        }
      }
    }

    // isAutoSave still reports the kind of the draft already held, because setAutoSave runs later;
    // the existing id is kept only if the user's setting allows overwriting that kind, and a
    // missing setting clears it.
    if (draftInfo.getId() > 0 && autoSave) {

      UserSettingDto userSetting = UserLib.getSetting(CawContext.getUser().getUid());
      // if auto save record existed then check for user setting.
      if (draftInfo.isAutoSave()) {

        if (userSetting == null || !userSetting.isOverwriteAutoSaveDraft()) {
          draftInfo.setId(0);
        }

        // if it is manual then check user setting
      } else {
        if (userSetting == null || !userSetting.isOverwriteDraft()) {
          draftInfo.setId(0);
        }
      }

    }

    // A manual save always clears the id, whatever the user settings say.
    if (!autoSave) {
      draftInfo.setId(0);
    }

    draftInfo.setCreateUid(CawContext.getUser().getUid());

    draftInfo.setRecordCode(code);
    draftInfo.setRecordDesc(desc);

    draftInfo.setRecordId(recordId);
    draftInfo.setRecordIRev(iRev);
    draftInfo.setRecordRev(rev);

    // Any remark on the previous draft is dropped on each build.
    draftInfo.setRemark("");
    draftInfo.setRemarkMd5("");

    draftInfo.setAutoSave(autoSave);
    // setDraftInfo raises infoChange, so the reset on the next line must come after it or the flag
    // would stay true.
    draftInfo.setDraftInfo(draftJson);
    draftInfo.setInfoChange(false);
    draftInfo.setDraftMd5(draftMd5);
    draftInfo.setMenuCode(menuCode);
    draftInfo.setBeId(beId);

    return true;
  }

  /**
   * 根据 SqlEntity里面的内容构建一个 draftInfo对象
   *
   * @param entity   SqlEntity
   * @param menuCode 菜单编码
   * @param autoSave 是否自动保存的草稿
   * @param beId     业务主体id
   * @return 草稿的dto对象
   */

  public static DraftDto getEntityDraftDto(SqlEntity entity, String menuCode, boolean autoSave, long beId) {

    // The dto is returned even when the build fails, in which case it holds only default values.
    DraftDto draft = new DraftDto();

    buildDraftInfo(entity, menuCode, draft, autoSave, beId);

    return draft;
  }

  /**
   * Tables are skipped when they have no data-dictionary definition, no data in the entity, or a
   * name ending in _black or _white; the main-table flag decides later whether row numbers are
   * reported.
   */
  public static void checkLookupValue(Module module, SqlEntity entity, long beId, long mainId, CheckMsg msg) {
    for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
      DdTable ddTable = CawGlobal.getDDTable(entry.getKey());
      if (ddTable == null) {
        continue;
      }

      SqlTable tableValue = entity.getData(entry.getKey());
      if (tableValue == null) {
        continue;
      }

      String tableName = entry.getKey();
      // white table and black table should be ignore
      if (tableName.endsWith("_black") || tableName.endsWith("_white")) {
        continue;
      }

      checkLookupValue(ddTable, entry.getValue(), tableValue, beId, mainId, module.getMainTable().equals(entry.getKey()), msg);
    }
  }

  private static void checkLookupValue(DdTable ddTable, MdTable mdTable, SqlTable sqlTable, long beId, long mainId, boolean main, CheckMsg msg) {
    for (DdColumn ddColumn : ddTable.getColumn().values()) {
      String columnName = ddColumn.getName();

      // In detail tables the column named by getHpk is skipped.
      if (!main && columnName.equals(mdTable.getHpk())) {
        continue;
      }

      CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());

      if (pattern != null && pattern instanceof LookupPattern) {
        if (ddColumn.isCheckLookupVal()) {
          // Only integer-id columns that use a lookup pattern and are flagged for checking get
          // here.
          if ("bigint".equals(ddColumn.getType()) || "int_unsigned".equals(ddColumn.getType())) {
              /*new simple search for get id list*/
            StParameter param = initParamter(pattern.getCode(), beId);
            Set<Long> loadIds = new HashSet<>();
            // Zero ids count as empty and are not searched; the set also removes duplicates, so
            // one search covers the whole table.
            for (int i = 1; i <= sqlTable.size(); i++) {
              long id = sqlTable.getLong(i, columnName);
              if (id != 0) {
                loadIds.add(id);
              }
            }

            if (loadIds.isEmpty()) {
              continue;
            }
            FormatCond cond = StLookupLib.genInCond("id", loadIds);
            param.getAppendConds().add(cond);
            SearchResult result = searchE.searchData(param);
            SqlTable resultTable = result.getResultTable();

            if (resultTable != null) {
              Set<Long> resultIds = new HashSet<>();

              for (int i = 1; i <= resultTable.size(); i++) {
                resultIds.add(resultTable.getLong(i, "id"));
              }
              // Example: column values 5, 7, 0 with the search returning only 5 set row 2 to 0 and
              // add one locator, while row 3 is left alone. A null result table changes nothing.
              for (int i = 1; i <= sqlTable.size(); i++) {
                long id = sqlTable.getLong(i, columnName);
                if (id != 0 && !resultIds.contains(id)) {
                  sqlTable.setLong(i, columnName, 0L);
                  addLocator(msg, ddTable.getName(), columnName, mainId, i, main);
                }
              }
            }
          }
        }
      }
    }

  }

  /**
   * Access checks are turned off, and id is requested as an extra field so result rows can be
   * matched by id.
   */
  private static StParameter initParamter(String stSearch, long beId) {
    StParameter param = new StParameter();
    param.setStSearch(stSearch);
    param.setCheckAccess(false);
    param.addExtraField("id");
    param.setBeId(beId);
    return param;
  }

  /**
   * With a null msg the value is still zeroed but not reported. A row number is recorded only for
   * non-main tables.
   */
  private static void addLocator(CheckMsg msg, String tableName, String columnName, long mainId, int row, boolean mainTable) {
    if (msg == null) {
      return;
    }

    MsgLocator locator = new MsgLocator();
    locator.setTableName(tableName);
    locator.setColName(columnName);
    locator.setId(mainId);
    if (!mainTable) {
      locator.setRow(row);
    }
    msg.addLocators(locator);
  }

}
