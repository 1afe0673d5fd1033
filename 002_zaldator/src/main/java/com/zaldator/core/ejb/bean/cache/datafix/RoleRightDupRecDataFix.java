/*
 * Deletes duplicate modulefuncsetting rows and keeps, for each roleId, menuCode and funcCode, the
 * row with the highest id. The self-join lists every row that has a later twin, and the ids are
 * collected without repeats. One delete then removes them by matching each id against a
 * comma-separated list with find_in_set. run returns the number of ids deleted, or 0 when there
 * were none or the delete failed; getRange returns After_Jboss_StartUp.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;

public class RoleRightDupRecDataFix extends DataFixAdapter {

    @Override
    public int run() {
        StringBuilder sql = new StringBuilder();
        sql.append("select a.id from modulefuncsetting as a,  modulefuncsetting as b");
        // a.id < b.id selects only the lower id of each pair, so a group's highest id never
        // appears. For example, ids 3, 5 and 8 give 3 twice and 5 once.
        sql.append(" where a.id < b.id and a.roleId = b.roleId and a.menuCode = b.menuCode and a.funcCode = b.funcCode;");
        SqlTable dupResult = CawDs.getResult(sql.toString());
        if (dupResult!=null && dupResult.size()>0){
            ArrayList<Long>idList = new ArrayList<Long>();
            for (int i : dupResult){
                long id = dupResult.getLong(i, "id");
                // A row appears once for each higher twin, so repeats are filtered out here.
                if (!idList.contains(id)){
                    idList.add(id);
                }
            }
            if (ListLib.isNotEmpty(idList)){
                String idStr = "";
                for (long id : idList){
                    if (StringLib.isNotEmpty(idStr)){
                        idStr += ",";
                    }
                    idStr += ConvertLib.toString(id);
                }
                String runsql = String.format("delete from modulefuncsetting where find_in_set(id,'%s');", idStr);
                try {
                    CawDs.runUpdate(runsql);
                    return idList.size();
                } catch (Exception e) {
                    CawLog.logException(e);
                }
            }
            return 0;
        }
        return 0;
    }

    @Override
    public DataFix.RangeType getRange() {
        return DataFix.RangeType.After_Jboss_StartUp;
    }

}
