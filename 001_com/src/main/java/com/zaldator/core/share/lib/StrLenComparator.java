package com.zaldator.core.share.lib;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders texts by length, shortest first (null counts as length 0).
 */
public class StrLenComparator implements Comparator<String>, Serializable {
  private static final long serialVersionUID = 1L;

  @Override
  public int compare(String src, String tar) {
    return Integer.compare(src == null ? 0 : src.length(), tar == null ? 0 : tar.length());
  }
}
