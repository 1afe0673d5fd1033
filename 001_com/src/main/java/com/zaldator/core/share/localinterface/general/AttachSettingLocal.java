/*
 * Declares one lookup that returns the attach setting for a module code as a SqlEntity.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.entity.SqlEntity;

public interface AttachSettingLocal {
  SqlEntity getAttachSetting(String moduleCode);
}
