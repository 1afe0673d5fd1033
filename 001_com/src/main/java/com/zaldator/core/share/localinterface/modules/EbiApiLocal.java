/*
 * Declares a lookup of all EbiOutputColumn entries for an ebi id and language, keyed by String.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.ebi.EbiOutputColumn;

import java.util.Map;

public interface EbiApiLocal {

  Map<String, EbiOutputColumn> getAllOutputFields(long ebiId, String lang);
}
