package com.zaldator.core.share.meta.pattern;

/**
 * The type Lookup pattern.
 */
public class LookupPattern extends CawPattern {

  private static final long serialVersionUID = 1L;

  /**
   * The Str lookup.
   */
  private boolean strLookup = false;

  /**
   * Is str lookup boolean.
   *
   * @return the boolean
   */
  public boolean isStrLookup() {
    // Defaults to false until setStrLookup changes it.
    return strLookup;
  }

  /**
   * Sets str lookup.
   *
   * @param strLookup the str lookup
   */
  public void setStrLookup(boolean strLookup) {
    this.strLookup = strLookup;
  }
}
