/*
 * Pairs each field mode with a fixed integer code, read through value() and turned back into a
 * mode by getThisVaule.
 */
package com.zaldator.core.share.meta.search;

public enum FieldMode {

  column(1),

  value(2),

  vaule_formula(3),

  formula(4);

  private final int enumValue;

  FieldMode(int enumValue) {
    this.enumValue = enumValue;
  }

  public int value() {
    return enumValue;
  }

  /**
   * Falls back to column for any unmatched code, so 1, 0 or 9 all give column.
   */
  public static FieldMode getThisVaule(int intvalue) {
    if (intvalue == 4)
      return FieldMode.formula;
    if (intvalue == 3)
      return FieldMode.vaule_formula;
    if (intvalue == 2)
      return FieldMode.value;
    return FieldMode.column;
  }
}
