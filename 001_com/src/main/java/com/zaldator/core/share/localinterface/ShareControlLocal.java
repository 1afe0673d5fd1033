/*
 * Declares module status handling through FmDataStatus. Statuses are read for a set of module ids
 * or fetched for one status object, with an optional callback flag. A status change is made on
 * behalf of a user id and returns a CheckMsg.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.sync.ss.FmDataStatus;

import java.util.Map;
import java.util.Set;

public interface ShareControlLocal {
  void initCodeControl();

  Map<String, FmDataStatus> getModuleStatus(Set<String> moduleIds);

  FmDataStatus fetchModuleStatus(FmDataStatus dto);

  FmDataStatus fetchModuleStatus(FmDataStatus dto, boolean isCallBack);

  CheckMsg changeModuleStatus(FmDataStatus dto, long userId);
}
