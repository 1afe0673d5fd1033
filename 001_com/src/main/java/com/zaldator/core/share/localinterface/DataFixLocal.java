/*
 * Declares two run calls over DataFixDto entries keyed by string; run_asyn takes only the map,
 * while run also takes a DataFix.RangeType.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixDto;

import java.util.Map;

/**
 * The interface Data fix local.
 */
public interface DataFixLocal {

  void run_asyn(Map<String, DataFixDto> entityKeysMap);

  void run(Map<String, DataFixDto> entityKeysMap, DataFix.RangeType rangeType);
}
