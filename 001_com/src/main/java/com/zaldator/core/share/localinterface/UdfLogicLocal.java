/*
 * Declares fetching a UdfLogic by its record id, which is given as a string.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.udflogic.UdfLogic;

public interface UdfLogicLocal {
  UdfLogic getUdfLogic(String recordId);
}
