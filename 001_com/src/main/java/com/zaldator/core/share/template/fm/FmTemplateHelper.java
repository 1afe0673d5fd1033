/*
 * Sets a module's attachment flag from the given row's backEndInfo JSON, which fastjson parses
 * into FmtOption; an empty value means no attachments. It then sets fmShare to "A" whatever the
 * JSON holds.
 */
package com.zaldator.core.share.template.fm;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.udf.CawUeHelper;

public class FmTemplateHelper extends CawUeHelper {

  private static final long serialVersionUID = 5554948686647491057L;

  @Override
  public void initModuleInfo(SqlTable ue, int row, Module module) {
    String jsonStr = ue.getString(row, "backEndInfo");
    if(!StringLib.isEmpty(jsonStr)) {
      FmtOption option = JSON.parseObject(jsonStr, FmtOption.class);
      module.setUseAttach(option.isSupportAttachment());
    } else {
      module.setUseAttach(false);
    }
    module.setFmShare("A");
  }

}
