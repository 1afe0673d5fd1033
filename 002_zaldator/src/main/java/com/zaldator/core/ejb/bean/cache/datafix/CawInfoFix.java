package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class CawInfoFix extends DataFixAdapter {

    @Override
    public int run() {
        // only convert reginfo when it is still a varchar column
        String sql = "select A.*  FROM information_schema.COLUMNS A where TABLE_NAME = 'cawinfo' and TABLE_SCHEMA ='"
                + CawDsInfo.dbName + "' and COLUMN_NAME = 'reginfo' and DATA_TYPE ='varchar';";
        SqlTable data = CawDs.getResult(sql);
        // No row means reginfo is already not varchar or does not exist, so rerunning does nothing
        // once converted.
        if (data == null || data.size() == 0) {
            return 0;
        }

        // Widens reginfo to text. A failure is logged and returns -1, so the fix runs again.
        String fixSql = "alter table " + CawDsInfo.dbName + ".cawinfo CHANGE reginfo reginfo text; ";
        try {
            CawDs.runUpdate(fixSql);
        } catch (SQLException e) {
            CawLog.logException(e);
            return -1;
        }

        return 0;
    }
}
