package com.zaldator.core.share.meta.pattern;

/**
 * The type Date pattern.
 */
public class DatePattern extends CawPattern {

  /**
   * Adds no members beyond those inherited from CawPattern.
   */
  private static final long serialVersionUID = 1L;

}
