/*
 * Declares reading the VersionType for a data id and module code, and saving a SqlTable of input
 * with the outcome reported as a CheckMsg.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.VersionType;
import com.zaldator.core.share.message.CheckMsg;

public interface UpdateVersionSettingLocal {

  VersionType getModuleSetting(long dataId, String moduleCode);

  CheckMsg save(SqlTable inputTable);
}
