package com.zaldator.core.share.meta.dd;

import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The per-language fields of an i18n column: one column_languageKey field for each language in
 * use, of the same type as the column.
 */
public class DdColJson {

  public static boolean isI18n(DdColumn col) {
    return col != null && col.isI18nField();
  }

  /**
   * Keyed by field name, for example name_en; empty for a column that is not an i18n field.
   */
  public static Map<String, DdColumn> getJsonColField(DdColumn col) {
    Map<String, DdColumn> fields = new LinkedHashMap<>();
    MessInfo info = MessLib.getMessInfo();
    if (!isI18n(col) || info == null) {
      return fields;
    }
    for (MyMessLang lang : info.getI18nLangList()) {
      DdColumn field = new DdColumn();
      field.setName(col.getName() + "_" + lang.getKey());
      field.setType(col.getType());
      field.setLength(col.getLength());
      field.setDefPattern(col.getDefPattern());
      fields.put(field.getName(), field);
    }
    return fields;
  }
}
