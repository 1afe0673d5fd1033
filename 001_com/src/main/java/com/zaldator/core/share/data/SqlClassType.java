package com.zaldator.core.share.data;

/**
 * The kind of value a table column holds; the number is how the kind is written in JSON
 * (SqlTableLib.genStruJson) and read back (getSqlClassType).
 */
public enum SqlClassType {
  Str(0), Num(1), Boolean(2), Date(3), DateTime(4), Img(5), Other(6);

  private final int value;

  SqlClassType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * The kind with the given number; Other when no kind has it.
   */
  public static SqlClassType getSqlClassType(int value) {
    for (SqlClassType type : values()) {
      if (type.value == value) {
        return type;
      }
    }
    return Other;
  }
}
