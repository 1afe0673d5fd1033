/*
 * Serves saved lookup display formats: the filter conditions, columns and sort orders a user sees
 * for a search. Public methods check the search name and the current user. They then read the
 * user's chosen format from userlookupoption joined with lookupformat, falling back to a menu
 * default from the lookup setup or to the search's system format. genFormat turns the first result
 * row's JSON columns into a Format, and handle_format_cols then rewrites each column's hidden and
 * sortable flags from field rights and the search definition. Formats loaded by id are kept in the
 * lookupFormat cache, keyed by the id as text.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.LookupSetupLocal;
import com.zaldator.core.share.localinterface.modules.FormatLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.LookupSetupInfo;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.FormatRestful;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.ws.rs.core.Response;

/**
 * Exposed through both FormatLocal and FormatRestful and holds no per-call state; user-specific
 * queries take the user from CawContext at call time.
 */
@Stateless
@Local({FormatLocal.class, FormatRestful.class})
public class FormatEJB implements FormatRestful, FormatLocal {

  @EJB
  private ModuleRestful moduleEJB;

  // Returns the user's option rows (formatId, option id, uid, menu) as a response table. An empty
  // name, or one containing a single quote, gives INVALID_PARAM before the user is checked.
  // Passing "" as the menu means only options saved without a menu match, whether or not menus are
  // distinguished.
  public Response getDefFormatOption(String stSearch) {
    if (StringLib.isEmpty(stSearch)) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
    }
    // The name is concatenated inside a quoted SQL literal, so a quote character is rejected
    // outright rather than escaped.
    if (stSearch.contains("'")) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "stSearch contain special char");
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "user is null");
    }
    return CheckMsgLib.returnSqlTable(getUserDefFormat(stSearch, "", false));
  }

  // Returns the raw table instead of a response, and any bad input or missing user yields null. It
  // matches lookupType against stSearch and ignores the menu, unlike getUserDefFormat, which
  // matches the search's stKey.
  public SqlTable getDefFormatTable(String stSearch) {
    if (StringLib.isEmpty(stSearch)) {
      return null;
    }
    if (stSearch.contains("'")) {
      return null;
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return null;
    }
    String sql = "select A.formatId, A.id, A.uid from userlookupoption A, lookupformat B "
        + "where A.uid =" + user.getUid() + " and B.expired = false "
        + "and A.formatId = B.id and B.lookupType = '" + stSearch + "'";
    SqlTable data = CawDs.getSqlResult(sql);
    return data;
  }

  // Passes the menu on, so with menu distinction enabled only options saved for that menu are
  // returned. A null menu counts as empty, and a menu containing a quote makes getUserDefFormat
  // return null.
  public Response getDefFormatOptionWithMenu(String stSearch, String menu) {
    if (StringLib.isEmpty(stSearch)) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
    }
    if (stSearch.contains("'")) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "stSearch contain special char");
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "user is null");
    }
    return CheckMsgLib.returnSqlTable(getUserDefFormat(stSearch, menu, false));
  }

  /*
   * return Format(ShowLookupFilter, condition, displayCol)
   */
  public Response getDefFormat(String stSearch, long beId) {
    if (StringLib.isEmpty(stSearch)) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
    }
    if (stSearch.contains("'")) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "stSearch contain special char");
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "user is null");
    }
    Format format = null;
    String sql = "select B.id, B.showLookupFilter, B.condition, B.cols, B.sort "
        + "from userlookupoption A, lookupformat B "
        + "where A.uid =" + user.getUid() + " and B.expired = false "
        + "and A.formatId = B.id and B.lookupType = '" + stSearch + "'";
    SqlTable data = CawDs.getSqlResult(sql);
    // genFormat reads only the first row and returns null when there is none, which leads to the
    // search's system format below.
    format = genFormat(data);

    StSearchInfo info = CawGlobal.getSearchInfo(stSearch);
    // For an unknown search name info is null, so format stays null and is passed on as is.
    if (format == null && info != null) {
      format = info.getUdfSysFormat();
    }
    handle_format_cols(format, info, beId);
    return CheckMsgLib.returnObject(format);
  }

  // Rewrites flags on the given Format in place, and null does nothing. Hidden flags are set only
  // when the format references at least one table, each from the field rights for those tables.
  // Sortable can only be switched off, because unsortable columns are skipped. For example, a
  // sortable column that the search info does not allow ends false, while a column already false
  // stays false.
  private void handle_format_cols(Format format, StSearchInfo info, long beId) {
    if (format == null) {
      return;
    }
    // The lock serializes these in-place writes between concurrent calls that hold the same Format
    // instance.
    synchronized (format) {
      Set<String> tableSet = StLookupLib.getFormatTableSet(format, info);
      if (!tableSet.isEmpty()) {
        Map<String, Map<String, FieldRight>> fieldRightMap = RightLib.getFieldRightMap(beId,
            tableSet);
        for (FormatCol col : format.getCols()) {
          boolean hidden = StLookupLib.isfieldHidden(col.getColName(), info, fieldRightMap);
          col.setHidden(hidden);
        }
      }

      for (FormatCol col : format.getCols()) {
        if (!col.isSortable()) {
          continue;
        }
        boolean sort = StLookupLib.isSortAble(info, col.getColName());
        col.setSortable(sort);
      }
    }
  }

  /*
   * return Format(ShowLookupFilter, condition, displayCol)
   */
  public Response getFormatById(String stSearch, long id, long beId) {// option.formatid
    if (StringLib.isEmpty(stSearch)) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
    }
    if (stSearch.contains("'")) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "stSearch contain special char");
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "user is null");
    }
    Format format = null;

    StSearchInfo info = CawGlobal.getSearchInfo(stSearch);

    // Ids of zero or below select a system format of the search. Positive ids are loaded from
    // lookupformat through the lookupFormat cache, and a miss with no matching row leaves format
    // null and caches nothing.
    if (id <= 0) {
      format = StLookupLib.getSysFormat(info, id);
    } else {
      format = (Format) CawCache.getObject("lookupFormat", ConvertLib.toString(id));
      if (format == null) {
        StringBuilder sql = new StringBuilder();
        sql.append("select a.id,a.showLookupFilter,a.condition,a.footerCondition,a.cols,a.sort");
        sql.append(" from lookupformat as a");
        sql.append(" where a.id = ").append(ConvertLib.toString(id)).append(";");
        SqlTable lookupformat = CawDs.getResult(sql.toString());
        if (lookupformat != null && lookupformat.size() > 0) {
          format = genFormat(lookupformat);
          CawCache.putObject("lookupFormat", ConvertLib.toString(id), format);
        }
      }
    }

    handle_format_cols(format, info, beId);
    return CheckMsgLib.returnObject(format);
  }

  // Builds a Format from row 1 only, or returns null for a null or empty table. Each JSON column
  // is optional, so an empty string leaves that part unset. Conditions are kept twice: as the
  // parsed filter group and as the flat FormatCond list from filter2Cond.
  private Format genFormat(SqlTable data) {
    Format format = null;
    if (data != null && data.size() > 0) {
      format = new Format();
      format.setId(data.getLong(1, "id"));
      format.setShowLookupFilter(data.getBoolean(1, "showLookupFilter"));

      String condJson = data.getString(1, "condition");
      if (!StringLib.isEmpty(condJson)) {
        FilterGroupDto filterData = JSON.parseObject(condJson, FilterGroupDto.class);
        format.setFilterData(filterData);
        List<FormatCond> conds = StLookupLib.filter2Cond(filterData);
        format.setDyConds(conds);
      }

      String footerConditionJson = data.getString(1, "footerCondition");
      if (!StringLib.isEmpty(footerConditionJson)) {
        FilterGroupDto footerFilterData = JSON.parseObject(footerConditionJson, FilterGroupDto.class);
        format.setFooterFilterData(footerFilterData);
        List<FormatCond> footConds = StLookupLib.filter2Cond(footerFilterData);
        format.setFooterConds(footConds);
      }

      String fieldsJson = data.getString(1, "cols");
      if (!StringLib.isEmpty(fieldsJson)) {
        // fastjson parses the array into JSONObject elements, and each is written back to text and
        // parsed again as a FormatCol, e.g. [{…},{…}] gives two columns in the same order.
        List<JSONObject> showCols = JSON.parseObject(fieldsJson, List.class);
        if (showCols != null && !showCols.isEmpty()) {
          List<FormatCol> cols = new ArrayList<>();
          for (JSONObject object : showCols) {
            FormatCol col = JSON.parseObject(object.toString(), FormatCol.class);
            cols.add(col);
          }
          format.setCols(cols);
        }
      }

      String sortJson = data.getString(1, "sort");
      if (!StringLib.isEmpty(sortJson)) {
        List<JSONObject> sortCols = JSON.parseObject(sortJson, List.class);
        if (sortCols != null && !sortCols.isEmpty()) {
          List<FormatSort> sorts = new ArrayList<>();
          for (JSONObject object : sortCols) {
            FormatSort col = JSON.parseObject(object.toString(), FormatSort.class);
            sorts.add(col);
          }
          format.setSorts(sorts);
        }
      }
    }
    return format;
  }

  /*
   * Undo deffault setting
   */
  public Response undoDef(long id) {//option.id
    // The uid condition means an option id belonging to another user deletes nothing, and the call
    // still answers 200 when no row matched. A SQLException is logged and returned as an exception
    // response.
    UserDto user = CawContext.getUser();
    if (user == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "user is null");
    }
    String sql = "delete from userlookupoption where id = " + id + " and uid = " + user.getUid();
    try {
      CawDs.runUpdate(sql);
    } catch (SQLException e) {
      CawLog.logException(e);
      return CheckMsgLib.createExcepResp(e, e.getMessage());
    }
    return Response.ok().build();
  }

  // Delegates directly to RightLib, the same lookup handle_format_cols uses for hidden flags.
  public Map<String, Map<String, FieldRight>> getFieldRightMap(long beId, Set<String> tables) {
    return RightLib.getFieldRightMap(beId, tables);
  }

  // Picks the format in three steps, each tried only when the previous one found nothing. First
  // comes the user's saved format for this search and menu. Next comes the lookup setup's default
  // for this lookupType and menu, tried only when a menu code is given. Last comes the search's
  // system format. The USER_DEF header is true only when the first step succeeded. Unlike
  // getDefFormat, an unknown search name is an error here.
  public Response getLookupDefFormat(String stSearch, long beId, String menuCode) {
    if (StringLib.isEmpty(stSearch)) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
    }
    if (stSearch.contains("'")) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "stSearch contain special char");
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "user is null");
    }
    if (menuCode == null) {
      menuCode = "";
    }
    StSearchInfo info = CawGlobal.getSearchInfo(stSearch);
    if (info == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "stSearch is null");
    }

    SqlTable data = getUserDefFormat(stSearch, menuCode, true);
    Format format = genFormat(data);
    boolean isUserDef = false;
    if (format != null) {
      isUserDef = true;
    }

    if (format == null && StringLib.isNotEmpty(menuCode)) {
      String stKey = info.getStKey();
      LookupSetupLocal lookupSetupEJB = null;
      try {
        // A failed JNDI lookup is only logged; the setup step is then skipped and the system
        // format is used.
        lookupSetupEJB = JNDILocator.getInstance().lookupEJB("LookupSetupEJB", LookupSetupLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
      if (lookupSetupEJB != null) {
        LookupSetupInfo lookupSetup = lookupSetupEJB.getLookupSetup(stKey);
        if (lookupSetup != null) {
          SqlTable lookupdefsetup = lookupSetup.getLookupdefsetup();
          if (lookupdefsetup != null && lookupdefsetup.size() > 0) {
            // SqlTable iterates over row indexes, and the first row matching both lookupType and
            // menu wins. getLookupFormatById returns null for a defFormat of zero or below.
            for (int i : lookupdefsetup) {
              if (lookupdefsetup.getString(i, "lookupType").equals(stSearch) &&
                  lookupdefsetup.getString(i, "menu").equals(menuCode)) {
                format = getLookupFormatById(lookupdefsetup.getLong(i, "defFormat"));
                break;
              }
            }
          }
        }
      }
    }

    if (format == null && info != null) {
      format = info.getUdfSysFormat();
    }
    handle_format_cols(format, info, beId);
    Response resp = CheckMsgLib.returnObject(format);
    resp.getHeaders().addFirst("USER_DEF", isUserDef);
    return resp;
  }

  @Override
  public SqlTable getUserDefFormat(String stSearch, String menu, boolean getDetail) {
    if (StringLib.isEmpty(stSearch)) {
      return null;
    }
    if (stSearch.contains("'")) {
      return null;
    }
    UserDto user = CawContext.getUser();
    if (user == null) {
      return null;
    }
    StSearchInfo info = CawGlobal.getSearchInfo(stSearch);
    if (info == null) {
      return null;
    }
    // Null becomes an empty menu before the quote check.
    if (menu == null) {
      menu = "";
    }
    if (menu.contains("'")) {
      return null;
    }

    boolean distByMenu = isDistByMenu();

    StringBuilder sql = new StringBuilder();
    if (getDetail) {
      sql.append("select b.id, b.showLookupFilter, b.condition, b.footerCondition, b.cols, b.sort");
    } else {
      sql.append("select a.formatId, a.id, a.uid, a.menu");
    }
    sql.append(" from userlookupoption as a, lookupformat as b");
    sql.append(" where a.uid = ").append(user.getUid());
    sql.append(" and b.expired = false and a.formatId = b.id and b.stKey = '")
        .append(info.getStKey()).append("'");
    // With distinction on, only options saved for exactly this menu match. With it off, the menu
    // argument is ignored and only empty-menu options match, e.g. menu "M1" still queries a.menu =
    // ''.
    if (distByMenu) {
      sql.append(" and a.menu = '").append(menu).append("';");
    } else {
      sql.append(" and a.menu = ''");
    }
    return CawDs.getResult(sql.toString());
  }

  // Reads the distByMenu switch from the global options each time a user format is queried.
  private boolean isDistByMenu() {
    GlobalSetting gs = CawGlobal.getGlobalOption();
    return gs.isDistByMenu();
  }

  // Same cached load as the positive-id branch of getFormatById, but without column adjustment;
  // ids of zero or below return null.
  public Format getLookupFormatById(long id) {
    Format format = null;
    if (id > 0) {
      format = (Format) CawCache.getObject("lookupFormat", ConvertLib.toString(id));
      if (format == null) {
        StringBuilder sql = new StringBuilder();
        sql.append("select a.id,a.showLookupFilter,a.condition,a.footerCondition,a.cols,a.sort");
        sql.append(" from lookupformat as a");
        sql.append(" where a.id = ").append(ConvertLib.toString(id)).append(";");
        SqlTable lookupformat = CawDs.getResult(sql.toString());
        if (lookupformat != null && lookupformat.size() > 0) {
          format = genFormat(lookupformat);
          CawCache.putObject("lookupFormat", ConvertLib.toString(id), format);
        }
      }
    }
    return format;
  }

  // Lists the id, description and creator of non-expired formats for a stKey, leaving out id 0.
  // desc is backticked because it is an SQL keyword, and the N prefix marks a national-character
  // literal. Whether the SQL is logged follows CawLib.isLogSearchSql.
  public SqlTable getFormatList(String stKey) {
    if (StringLib.isEmpty(stKey)) {
      return null;
    }
    if (stKey.contains("'")) {
      return null;
    }
    String sql = "select id, `desc`, createUid from lookupformat where id != 0 and stKey = N'"
        + stKey + "' and expired = 0;";
    MacQuery query = new MacQuery(sql);
    query.setPrintSql(CawLib.isLogSearchSql());
    SqlTable data = CawDs.getSqlResult(query);
    return data;
  }
}
