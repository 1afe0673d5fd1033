package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Document maintenance
 *
 */
@Stateless(name = "mac_dms/DmsSlave")
@Local(SearchSlave.class)
@SuppressWarnings("Duplicates")
public class DmsSlave extends SearchSlaveAdapter {

  /**
   * afterDatalookup needs these columns. A fileid of 0 marks a folder, and extension and fileSize
   * feed the MIME and size text.
   */
  @Override
  public void beforeDatalookup(StParameter param) {
    // before data lookup

    // for file size show filed
    param.addExtraField("fileid");
    param.addExtraField("extension");
    param.addExtraField("fileSize");

    param.setCheckApv(false);

    // folder permission
    if (!param.isCheckAccess()) return; // no access check

    // With no user in context, uid is 0 and that value goes into the SQL below.
    final Long uid = CawContext.getUser() == null ? 0L : CawContext.getUser().getUid();

    // A super user gets no appended condition, so every row stays visible.
    if (DmsLib.isSuperUser(uid)) return; // no access check

    // d2: has access right folder
    // d1: child of d2 folder
    String idSql = "( ";
    // get D2 and D1 id list
    idSql += "select distinct d1.id from docmanage as d1 join docmanageref dr1 on d1.id = dr1.hId, docmanage as d2 join docmanageref dr2 on d2.id = dr2.hId ";
    // where  && check udfAccess
    idSql += "where d2.udfAccess = 1 ";
    // exclude d2 due to no access right
    // (1) not have D1 access right (D1 != D2) (2) D1 no access right (D1=D2)
    idSql += "and (dr1.path like concat(dr2.path, d2.id, '.%') or d1.id = d2.id)";

    // check access
    idSql += "and (";

    // include white list we get A, include black list, no access right we should drop
    idSql +=
        "(exists(select 1 from docaccess as da where da.hId = d2.id and da.blacklist = 0) " +
            "and not exists (select 1 from docaccess as da where da.hId = d2.id and da.blacklist = 0 and (da.userId = " +
            uid +
            " or da.roleId in (select ur.roleId from userrole as ur where ur.hId = " +
            uid +
            "))))";

    idSql +=
        "or exists (select 1 from docaccess as da where da.hId = d2.id and da.blacklist = 1 and (da.userId = " +
            uid +
            " or da.roleId in (select ur.roleId from userrole as ur where ur.hId = " +
            uid +
            ")) ) ";

    // now we determine white list has ADGroup right or not
    // if it is not has ADGroup folder, we will not drop it
    // if it is ADGroup folder and has AttachView right, we will not drop it
    // else we drop it
    idSql +=
        "or (exists (select 1 from docright as dr where dr.hId = d2.id and dr.funcCode = 'AttachView') "
            + "and not exists (select 1 from docright as dr where dr.hId = d2.id and dr.funcCode = 'AttachView' "
            + "and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = "
            + uid
            + ")) ) ";

    idSql += ")";
    idSql += ") ";

    // The subquery selects each folder with udfAccess = 1 and everything under it whose path has
    // the prefix path + id + '.'. A row is excluded if a whitelist exists without this user or
    // role, if the user or role is blacklisted, or if AttachView rights exist and none of the
    // user's roles hold one.
    final FormatCond cond = new FormatCond();
    cond.setLeftField("id");
    cond.setOperator("not in");
    cond.setRightField(idSql);
    param.getAppendConds().add(cond);
  }

  @Override
  public void afterDatalookup(SearchResult result, StParameter param) {
    if (result == null
        || result.getResultTable() == null
        || result.getResultTable().size() == 0) return; // no data

    final SqlTable data = result.getResultTable();
    data.addField(new SqlTableField("mime", String.class));
    data.addField(new SqlTableField("fileSizeShow", String.class));

    // get folder; calculate sub file size then set to fileSize column
    final StringBuilder folderIds = new StringBuilder();
    // Folder ids are appended as ", id" so they follow the -1 anchor; ids 5 and 9 give "in (-1 ,
    // 5, 9)".
    for (final int i : data) {
      if (data.getLong(i, "fileid") == 0) folderIds.append(", ").append(data.getLong(i, "id"));
    }

    if (folderIds.length() > 0) {
      final String sql =
          "select dr1.hId as id, sum(d2.fileSize) as fileSize  from docmanageref as dr1 , docmanage as d2 join docmanageref as dr2 on d2.id = dr2.hId where dr1.hId in (-1 "
              + folderIds.toString()
              + ") "
              + " and dr2.path like concat(dr1.path, dr1.hId, '.%') "
              + " group by dr1.hId";
      // Sums fileSize over all descendants of each folder. A folder without descendants gets no
      // row and keeps its original fileSize.
      final SqlTable folderSize = CawDs.getSqlResult(sql);

      for (final int i : data) {
        if (data.getLong(i, "fileid") == 0) {
          for (final int j : folderSize) {
            if (data.getLong(i, "id") == folderSize.getLong(j, "id")) {
              data.setLong(i, "fileSize", ConvertLib.toLong(folderSize.getValueNum(j, "fileSize")));
              break;
            }
          }
        }
      }
    }

    for (int i = 1; i <= data.size(); i++) {
      // Folders get "directory", a blank extension gets "unknown", and otherwise the type comes
      // from title.extension. The result then goes through CawGlobal.getMess.
      String type = "";
      if (data.getLong(i, "fileid") == 0) {
        type = "directory";
      } else if (data.getString(i, "extension").isEmpty()) {
        type = "unknown";
      } else {
        type = FileLib.getMimeType(data.getString(i, "title") + "." + data.getString(i, "extension"));
      }

      data.setString(i, "mime", CawGlobal.getMess(type));

      // file size
      data.setString(i, "fileSizeShow", FileLib.getFileSizeStr(data.getLong(i, "fileSize")));
      if (data.isFieldExist("passwordShow")) {
        data.setBoolean(i, "passwordShow", ConvertLib.toBoolean(data.getValue(i, "passwordShow")));
      }
    }

    if (data.isFieldExist("passwordShow")) {
      data.getField("passwordShow").setFieldClass(Boolean.class);
    }
  }
}
