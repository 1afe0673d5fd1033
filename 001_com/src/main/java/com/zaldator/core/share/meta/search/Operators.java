package com.zaldator.core.share.meta.search;

/**
 * Criteria operators. Each carries its key (the operator name used by criteria and in the "ebi."
 * message codes, e.g. "notIn") and its SQL operator text (the FormatCond operator, e.g. "not in").
 */
public enum Operators {

  EQUAL("equal", "="),

  UNEQUAL("unequal", "<>"),

  LARGERTHAN("largerThan", ">"),

  LARGEROREQUAL("largerOrEqual", ">="),

  LESSTHAN("lessThan", "<"),

  LESSOREQUAL("lessOrEqual", "<="),

  IN("in", "in"),

  NOTIN("notIn", "not in"),

  CONTAINS("contains", "like"),

  DOSENOTCONTAIN("doseNotContain", "not like"),

  STARTWITH("startWith", "like"),

  NOTSTARTWITH("notStartWith", "not like"),

  ENDWITH("endWith", "like"),

  // EbiUtil.createCriteriaInputDto maps the key "noEndWith" to NotEndWith.
  NOTENDWITH("noEndWith", "not like");

  private final String key;

  private final String value;

  Operators(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  /**
   * The SQL operator text.
   */
  public String getValue() {
    return value;
  }

  /**
   * The message code of the operator's display text.
   */
  public String getMess() {
    return "ebi." + key;
  }
}
