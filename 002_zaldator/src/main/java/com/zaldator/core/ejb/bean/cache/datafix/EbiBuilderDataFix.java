/*
 * Deletes every ebibuilder row whose qSourceType is queryTree and returns the number deleted, or
 * -1 when the delete throws SQLException.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;

import java.sql.SQLException;

public class EbiBuilderDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "delete from ebibuilder where qSourceType='queryTree'";
        try {
            int count = CawDs.runUpdate(sql);
            return count;
        } catch (SQLException e) {
            return -1;
        }
    }
}
