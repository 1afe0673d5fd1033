/*
 * Sets a module's attachment flag from the backEndInfo column of the given row, the same way
 * FmTemplateHelper does, but leaves fmShare untouched.
 */
package com.zaldator.core.share.template.tran;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.template.fm.FmtOption;
import com.zaldator.core.share.udf.CawUeHelper;

public class TranTemplateHelper extends CawUeHelper {

  private static final long serialVersionUID = -4817434753498876307L;

  @Override
  public void initModuleInfo(SqlTable ue, int row, Module module) {
    String jsonStr = ue.getString(row, "backEndInfo");
    if(!StringLib.isEmpty(jsonStr)) {
      // Parsed into FmtOption from the fm package; only its supportAttachment key is read, and a
      // JSON object without that key yields false.
      FmtOption option = JSON.parseObject(jsonStr, FmtOption.class);
      module.setUseAttach(option.isSupportAttachment());
    } else {
      module.setUseAttach(false);
    }
  }

}
