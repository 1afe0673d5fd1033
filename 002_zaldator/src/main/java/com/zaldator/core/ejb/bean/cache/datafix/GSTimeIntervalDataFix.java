/*
 * Raises globalsecurity.timeInterval when it is below 7. The hId of the first such row is loaded
 * as a globalSetting entity through CawEntityCurdAction. The globalsecurity table inside that
 * entity gets timeInterval set to 7, or to pwdExpiredAlertDay plus 1 when that day count is above
 * 6. A blank UserDto is held in CawContext for the load and save and is cleared in finally.
 * Returns 1 after the save and 0 when no row is below 7 or any step throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

public class GSTimeIntervalDataFix extends DataFixAdapter {

    @Override
    public int run() {
        SqlTable data = CawDs.getSqlResult("select hId from globalsecurity where id > 0 and timeInterval < 7;");
        if (data != null && data.size() > 0) {
            // hId holds the globalsetting id, which GlobalsecurityDatafix copies from
            // globalsetting.id, and that is the key the globalSetting entity is loaded by.
            long id = data.getLong(1, "hId");
            try {
                CawEntityCurdAction curdEJB = JNDILocator.getInstance()
                        .lookupEJB("CawEntityCurdAction",
                                CawEntityCurdAction.class);
                UserDto user = new UserDto();
                CawContext.setUser(user);

                SeReadParam rparam = new SeReadParam("globalSetting");
                rparam.setEntityId(id);
                SqlEntity entity = curdEJB.loadEntity(rparam).getEntity();
                SqlTable sTable = entity.getData("globalsecurity");
                // Example: pwdExpiredAlertDay 3 gives 7, and 10 gives 11, so the new interval
                // always exceeds the alert day count.
                int timeInterval = 7;
                int pwdExpiredAlertDay = sTable.getInteger(1, "pwdExpiredAlertDay");
                if (pwdExpiredAlertDay > 6) {
                    timeInterval = pwdExpiredAlertDay + 1;
                }
                // Row 1 of the entity's globalsecurity table is overwritten whatever its loaded
                // timeInterval was.
                sTable.setInteger(1, "timeInterval", timeInterval);
                SeSaveParam sparam = new SeSaveParam("globalSetting");
                sparam.setSqlEntity(entity);
                curdEJB.updateEntity(sparam);

                return 1;
            } catch (Exception ex) {
                CawLog.logException(ex);
                return 0;
            } finally {
                CawContext.clearUser();
            }
        }
        return 0;
    }
}
