/*
 * Pairs each search comparison with its operator text, such as "<>" for unequal or "not like" for
 * unlike, returned by value().
 */
package com.zaldator.core.share.meta.search;

public enum SearchOperator {

  largeThan(">"),

  lessThan("<"),

  largeOrEqual(">="),

  lessOrEqual("<="),

  equal("="),

  unequal("<>"),

  in("in"),

  notin("not in"),

  between("between"),

  like("like"),

  unlike("not like");

  private String value;

  SearchOperator(String enumValue) {
    this.value = enumValue;
  }

  public String value() {
    return value;
  }

}
