/*
 * Drops iiviewinfo, iiprocinfo and iifuncinfo in one batch and reports the Before_Db_StruFix
 * range. IF EXISTS lets a missing table pass, so the method returns 3 unless runUpdate throws, in
 * which case it returns -1.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class VfpDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "drop table IF EXISTS iiviewinfo; drop table IF EXISTS iiprocinfo; drop table IF EXISTS iifuncinfo;";
        try {
            CawDs.runUpdate(sql);
        } catch (SQLException e) {
            CawLog.logException(e);
            return -1;
        }
        return 3;
    }

    @Override
    public DataFix.RangeType getRange() {
        return DataFix.RangeType.Before_Db_StruFix;
    }

}
