/*
 * Tells whether any row of a table holds a non-empty translation of a column in a language other
 * than the default. Translations sit in the JSON column i18nField under keys of the form
 * colName_langKey. The method answers false without querying when the names are empty or not
 * alphanumeric, or when at most one language is configured.
 */
package com.zaldator.core.ejb.bean.module;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.restful.I18nFieldSettingRestful;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(I18nFieldSettingRestful.class)
public class I18nFieldSettingEJB implements I18nFieldSettingRestful {

  @Override
  public boolean checkI18nExist(String tableName, String colName) {
    if (StringLib.isEmpty(tableName) || StringLib.isEmpty(colName))
      return false;

    if (!StringLib.isLetterOrDigits(tableName) || !StringLib.isLetterOrDigits(colName))
      return false;

    final MessInfo messInfo = MessLib.getMessInfo();
    // With one language or none, no non-default translation can exist, so no query runs.
    if (messInfo.getI18nLangList().size() <= 1)
      return false;

    StringBuilder sql = new StringBuilder();
    sql.append("select id");
    sql.append(" from ").append(tableName);
    sql.append(" where");
    boolean first = true;
    // Each non-default language adds one OR condition. For colName name and language key x, the
    // condition reads the JSON path $."name_x" and requires a non-empty value.
    for (final MyMessLang lang : messInfo.getI18nLangList()) {
      if (lang.isDefLang())
        continue;
      if (first) {
        first = false;
      } else {
        sql.append(" or");
      }
      sql.append(" json_unquote(json_extract(i18nField, '$.\"")
          .append(colName)
          .append("_")
          .append(lang.getKey())
          .append("\"')) != ''");
    }
    sql.append(" limit 1");
    // One matching row is enough for true, because of limit 1.
    SqlTable data = CawDs.getReportResult(sql.toString());
    return data != null && data.size() > 0;
  }

}
