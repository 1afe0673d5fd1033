package com.zaldator.core.share.meta.pattern;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One option of an options pattern: the value stored in the database and its label (a message
 * code).
 */
@Getter
@Setter
public class OptionItem implements Serializable {

  private static final long serialVersionUID = 1L;

  private String value = "";

  private String label = "";

  /**
   * The value as stored in the database.
   */
  public String getDbValue() {
    return value;
  }

  /**
   * The value of the option.
   */
  public String getOptionVal() {
    return value;
  }
}
