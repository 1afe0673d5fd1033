package com.zaldator.core.share.meta.pattern;

import lombok.Getter;
import lombok.Setter;

/**
 * The type Text pattern.
 */
@Getter
@Setter
public class TextPattern extends CawPattern {

  private static final long serialVersionUID = 1L;

  /**
   * Max length of the text; a negative length means no limit (e.g. charMax).
   */
  private int length = -1;

  /**
   * The text must be upper case.
   */
  private boolean upperCase = false;

  /**
   * The text must have no leading or trailing white space.
   */
  private boolean trim = false;
}
