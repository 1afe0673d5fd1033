/*
 * Four field access levels with numeric codes: editable 0, readonly 3, censored 7 and hidden 9.
 */
package com.zaldator.core.share.dto;

public enum FieldRight {
  editable(0), readonly(3), censored(7), hidden(9);

  private int level;

  private FieldRight(int level) {
    this.level = 0;
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  /**
   * Maps a code back to its level by comparing it with each constant. Any other code, such as 5 or
   * -1, falls through to editable.
   */
  public static FieldRight getFieldRight(int level) {
    if (FieldRight.readonly.getLevel() == level) {
      return FieldRight.readonly;
    } else if (FieldRight.censored.getLevel() == level) {
      return FieldRight.censored;
    } else if (FieldRight.hidden.getLevel() == level) {
      return FieldRight.hidden;
    } else {
      return FieldRight.editable;
    }
  }
}
