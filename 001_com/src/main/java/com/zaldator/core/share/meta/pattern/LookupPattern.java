package com.zaldator.core.share.meta.pattern;

import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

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

  /**
   * The entity the lookup points at: the source st of the search info whose code is the code of
   * this pattern ("" when there is no such search info).
   */
  public String getLookupEntityName() {
    StSearchInfo info = CawGlobal.getSearchInfoNoInit(getCode());
    if (info == null) {
      return "";
    }
    return info.getSrcSt();
  }
}
