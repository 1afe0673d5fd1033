/*
 * Contract for a coded handler that maps each requested data key to its mail info.
 */
package com.zaldator.core.share.handler.ebi;

import java.util.List;
import java.util.Map;

public interface EbiMailHandler {
  String getCode();
  String getDesc();
  boolean isSendAlert();
  boolean isEncrypt();
  Map<Object, IEbiMailInfo> getInfo(List<Object> dataKeys);
}
