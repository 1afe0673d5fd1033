package com.zaldator.core.share.meta.pattern;

/**
 * The interface Caw pattern.
 */
public interface ICawPattern {

  /**
   * Gets code.
   *
   * @return the code
   */
  String getCode();

  /**
   * Gets type.
   *
   * @return the type
   */
  String getType();

  /**
   * Gets info.
   *
   * @return the info
   */
  String getInfo();

}
