package com.zaldator.core.share.meta.search;

import java.util.Set;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.dto.ge.AccessControl;
import com.zaldator.core.share.lib.AccessLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

/**
 * Access-right conditions of a search. A record of a module with access control (useAccess) is
 * visible when its own useAccess flag is off, or when the user passes its white list (by user or
 * by one of the user's roles, if the list is in use: useAccessWl) and is not caught by its black
 * list (useAccessBl). The lists are the "<main>_white" / "<main>_black" tables (hId = record id).
 * The user's roles come from userrole, limited to a BE where the search works on one or on the
 * record's BE. Super users of the access control see all. Each getAccessStr_* returns "" when no
 * condition applies; the others return " and (...)" to append to a where clause.
 */
public class StAccessLib {

  /**
   * Access condition when the search works on no BE: the user's roles in any BE count.
   */
  public static String getAccessStr_noBe(StSearchInfo info, StParameter param) {
    return accessStr(info, param.getUid(), "", false);
  }

  /**
   * Access condition when the search works on the BE param.getBeId(): only the user's roles in
   * that BE count. "" when the search info is not in BE mode.
   */
  public static String getAccessStr_oneBe(StSearchInfo info, StParameter param) {
    if (!isBeMode(info)) {
      return "";
    }
    return accessStr(info, param.getUid(), " and U.beId = " + param.getBeId(), false);
  }

  /**
   * Access condition when the search works on several BEs: the user's roles in the BE of each
   * record count. "" when the search info has no BE column.
   */
  public static String getAccessStr_manyBe(StSearchInfo info, StParameter param) {
    if (!isBeMode(info) || info.getInfoname_be() == null) {
      return "";
    }
    String beAlias = info.getTableAlias().get(info.getInfoname_be());
    if (StringLib.isEmpty(beAlias)) {
      return "";
    }
    return accessStr(info, param.getUid(), " and U.beId = " + beAlias + ".beId", false);
  }

  /**
   * Access condition of a search on deleted records (mirror tables): the lists of the deleted
   * records are in the backup ("_v") list tables.
   */
  public static String getAccessStr_mir(StSearchInfo info, StParameter param) {
    String beCond = "";
    if (param.getBeId() > 0 && isBeMode(info)) {
      beCond = " and U.beId = " + param.getBeId();
    }
    return accessStr(info, param.getUid(), beCond, true);
  }

  /**
   * A statement that deletes from the temp table (column id = id of the search's records) the
   * records the current user has no access to; the user's roles in the BEs of beIdSet count (all
   * BEs when beIdSet is empty). "" when nothing is to be deleted.
   */
  public static String getAccessStr_del(StSearchInfo info, String tempTableName, Set<Long> beIdSet) {
    UserDto user = CawContext.getUser();
    long uid = user == null ? 0L : user.getUid();
    Module module = CawGlobal.getModule(info.getAccessModule());
    AccessControl ac = getAccessControl(info, module, uid);
    if (ac == null) {
      return "";
    }
    // The temp table holds the ids of the search's source records: they must be the records of
    // the module's main table.
    if (!info.getSrcSt().equals(info.getInfoname_main())) {
      return "";
    }
    StringBuilder beCond = new StringBuilder();
    if (beIdSet != null && !beIdSet.isEmpty()) {
      beCond.append(" and U.beId in (");
      boolean first = true;
      for (Long beId : beIdSet) {
        if (!first) {
          beCond.append(", ");
        }
        first = false;
        beCond.append(beId.longValue());
      }
      beCond.append(")");
    }
    StringBuilder sb = new StringBuilder();
    sb.append("delete from ").append(tempTableName).append(" where id in (select A.id from ")
        .append(module.getMainTable()).append(" A where not ")
        .append(recordCond("A", "id", module, ac, uid, beCond.toString(), false))
        .append(");");
    return sb.toString();
  }

  private static boolean isBeMode(StSearchInfo info) {
    return !"".equals(info.getInfoname_be());
  }

  /**
   * The access control that applies to the search of the user, null when none applies.
   */
  private static AccessControl getAccessControl(StSearchInfo info, Module module, long uid) {
    if (info.isSkipAccess() || module == null) {
      return null;
    }
    AccessControl ac = AccessLib.getAccessControl(module.getName());
    if (ac == null || !ac.isUseAccess()) {
      return null;
    }
    if (ac.getSuperUsers().contains(uid)) {
      return null;
    }
    return ac;
  }

  private static String accessStr(StSearchInfo info, long uid, String beCond, boolean mirror) {
    Module module = CawGlobal.getModule(info.getAccessModule());
    AccessControl ac = getAccessControl(info, module, uid);
    if (ac == null) {
      return "";
    }
    String alias = info.getTableAlias().get(info.getInfoname_main());
    if (StringLib.isEmpty(alias)) {
      return "";
    }
    String idField = StringLib.isEmpty(info.getAccessField()) ? "id" : info.getAccessField();
    return " and " + recordCond(alias, idField, module, ac, uid, beCond, mirror);
  }

  /**
   * The condition a record (alias.idField = its id) must meet to be visible to the user.
   */
  private static String recordCond(String alias, String idField, Module module, AccessControl ac,
                                   long uid, String beCond, boolean mirror) {
    String suffix = mirror && module.isNeedBak() ? "_v" : "";
    String whiteTable = module.getMainTable() + "_white" + suffix;
    String blackTable = module.getMainTable() + "_black" + suffix;
    String whiteMatch = listMatch("W", ac.isUseWhiteListUser(), ac.isUseWhiteListRole(), uid, beCond);
    String blackMatch = listMatch("B", ac.isUseBlackListUser(), ac.isUseBlackListRole(), uid, beCond);

    StringBuilder sb = new StringBuilder();
    sb.append("(").append(alias).append(".useAccess = 0 or (1 = 1");
    if (whiteMatch != null) {
      sb.append(" and (").append(alias).append(".useAccessWl = 0 or exists (select 1 from ")
          .append(whiteTable).append(" W where W.hId = ").append(alias).append(".").append(idField)
          .append(" and ").append(whiteMatch).append("))");
    }
    if (blackMatch != null) {
      sb.append(" and (").append(alias).append(".useAccessBl = 0 or not exists (select 1 from ")
          .append(blackTable).append(" B where B.hId = ").append(alias).append(".").append(idField)
          .append(" and ").append(blackMatch).append("))");
    }
    sb.append("))");
    return sb.toString();
  }

  /**
   * The condition that a row of a list (alias t) names the user or one of the user's roles; null
   * when the list checks neither users nor roles.
   */
  private static String listMatch(String t, boolean byUser, boolean byRole, long uid, String beCond) {
    if (!byUser && !byRole) {
      return null;
    }
    StringBuilder sb = new StringBuilder("(");
    if (byUser) {
      sb.append(t).append(".userId = ").append(uid);
    }
    if (byRole) {
      if (byUser) {
        sb.append(" or ");
      }
      sb.append(t).append(".roleId in (select U.roleId from userrole U where U.hId = ").append(uid)
          .append(beCond).append(")");
    }
    sb.append(")");
    return sb.toString();
  }
}
