package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class ChangenoteStatusDataFix extends DataFixAdapter {

  /**
   * 支持changenote 表里面 状态为空
   */
  @Override
  public int run() {
    int cnt = 0;
    StringBuffer sb = new StringBuffer();
    // Only empty strings are rewritten to 'N'. NULL status values are not matched.
    sb.append("update changenote set `status` = 'N' where `status` = ''");
    try {
      cnt = CawDs.runUpdate(sb.toString());
      CawLog.infoSrc("changenote status empty datafix count:" + cnt);
    } catch (SQLException e) {
      // On failure, cnt is set to -1. The fix is therefore not recorded as done and is retried.
      cnt = -1;
      e.printStackTrace();
    }
    return cnt;
  }

}
