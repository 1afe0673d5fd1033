/*
 * Declares a no-argument setup call, and a call that adds a list of AuditTrailData for one
 * UserDto.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.UserDto;
import com.zaldator.core.share.dto.AuditTrailData;

import java.util.List;

public interface AuditTrailLocal {
  void initOperation();

  void addAuditTrail(List<AuditTrailData> auditTrailList, UserDto userDto);
}
