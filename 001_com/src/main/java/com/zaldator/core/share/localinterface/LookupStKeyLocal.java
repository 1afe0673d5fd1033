/*
 * Declares updating lookup keys for a list of modules, then reading them back as a
 * string-to-string map.
 */
package com.zaldator.core.share.localinterface;

import java.util.ArrayList;
import java.util.Map;

public interface LookupStKeyLocal {

  void updateLookupStKey(ArrayList<String> modules);

  Map<String, String> getLookupStKey();
}
