/*
 * Pairs each column kind with the lower-case name stored in field definitions, and maps stored
 * names back to kinds.
 */
package com.zaldator.core.share.udf;

public enum UdfColType {

  Str("string"), //
  Text("text"), //
  Num("number"), //
  Date("date"), //
  Check("boolean"), //
  Color("color"), //
  Time("time"), //
  Img("image"), //
  File("file"), //
  Combo("combo"), //
  Lookup("lookup"), //
  Html("html");

  private String value = "";

  UdfColType(String value) {
    this.value = value;
  }

  /**
   * The match is exact and case-sensitive, and null or unknown text yields Str, so "Number" gives
   * Str.
   */
  public static UdfColType getType(String type) {
    for (UdfColType c : UdfColType.values()) {
      if (c.getValue().equals(type)) {
        return c;
      }
    }
    return UdfColType.Str;
  }

  public String getValue() {
    return value;
  }
}
