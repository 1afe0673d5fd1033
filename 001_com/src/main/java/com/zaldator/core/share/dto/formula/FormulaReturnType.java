/*
 * Maps a text name to a formula return type, matching enum values case-insensitively and accepting
 * "logic" as BOOLEAN. Empty or unknown names fall back to STRING.
 */
package com.zaldator.core.share.dto.formula;

import com.zaldator.core.share.lib.StringLib;

/**
 * 公式的返回类型的枚举
 */
public enum FormulaReturnType {

  NUMBER("Number"),
  STRING("String"),
  BOOLEAN("Boolean"),
  DATE("Date"),
  DATETIME("DateTime");


  private String value;

  FormulaReturnType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Example: "datetime" gives DATETIME, "Logic" gives BOOLEAN, and "int" gives STRING.
   */
  public static FormulaReturnType getFormulaReturnType(String myValue) {
    if (StringLib.isNotEmpty(myValue)) {
      for (FormulaReturnType type : FormulaReturnType.values()) {
        if (type.getValue().equalsIgnoreCase(myValue)) {
          return type;
        }
      }
      if ("logic".equalsIgnoreCase(myValue))
        return BOOLEAN;
    }
    return STRING;
  }
}
