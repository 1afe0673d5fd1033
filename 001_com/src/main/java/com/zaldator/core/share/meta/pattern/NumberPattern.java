package com.zaldator.core.share.meta.pattern;

import lombok.Getter;
import lombok.Setter;

/**
 * The type Number pattern.
 */
@Getter
@Setter
public class NumberPattern extends CawPattern {

  private static final long serialVersionUID = 1L;

  /**
   * Total digits (precision), decimals included.
   */
  private int length = 0;

  /**
   * Decimal digits (scale).
   */
  private int decimal = 0;

  /**
   * Bounds of the value; NaN means no limit.
   */
  private double max = Double.NaN;

  private double min = Double.NaN;

  /**
   * Format without thousands separator.
   */
  private boolean noSep = false;

  /**
   * Show negative values in parentheses instead of with a minus sign.
   */
  private boolean negativeSymbol = false;
}
