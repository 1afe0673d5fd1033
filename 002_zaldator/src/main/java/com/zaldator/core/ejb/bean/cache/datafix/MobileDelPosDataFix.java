/*
 * Deletes every mobilemodulesetting row for the PointOfSale module. Returns 1 once the delete
 * runs, even if it removed nothing, and 0 after logging any exception.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

public class MobileDelPosDataFix extends DataFixAdapter {
    @Override
    public int run() {
        String sql = "delete from mobilemodulesetting where module ='PointOfSale';";
        try {
            CawDs.runUpdate(sql);
            return 1;
        } catch (Exception ex) {
            CawLog.logException(ex);
        }
        return 0;
    }
}
