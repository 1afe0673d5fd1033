/*
 * Runs before a save and fills each row of the schmodulegroupt child table. It looks up the
 * module-event map setting for the row's mapId and copies its module and desc onto the row. It
 * always returns null.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.SchEventUtil;

public class SchModuleGroupChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE,checkOrder = 200)
	public CheckMsg fillData(SeSaveParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SqlEntity entity = param.getSqlEntity();
        SqlTable schmodulegroupt = entity.getData("schmodulegroupt");
        // Without this child table there is nothing to fill, and the save continues.
        if(schmodulegroupt != null) {
            // Rows are numbered from 1 through size inclusive.
            for (int i = 1; i <= schmodulegroupt.size(); i++) {
                long mapId = schmodulegroupt.getLong(i, "mapId");
                SqlTable mapInfo = SchEventUtil.getModuleEventMapSetting(mapId);
                // When a mapId has no setting, that row keeps its current module and desc.
                if (mapInfo != null) {
                    String module = mapInfo.getString(1, "module");
                    String desc = mapInfo.getString(1, "desc");
                    schmodulegroupt.setString(i,"module", module);
                    schmodulegroupt.setString(i,"desc", desc);
                }
            }
        }else{
            return null;
        }
        
        return null;

    }
}
