/*
 * Raises mailMaximum and mailMaximumPeriod of the global setting to at least 1. A direct query
 * finds the first globalsetting row with either value below 1. That id is loaded as a
 * globalSetting entity through the CawEntityCurdAction bean, the low values are set to 1, and the
 * entity is saved back through the same bean. Returns 1 after the save and 0 when nothing is below
 * 1 or any step throws.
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

public class GSEmailSetupDataFix extends DataFixAdapter {

    @Override
    public int run() {
        SqlTable data = CawDs.getSqlResult("select id from globalsetting where id > 0 and (mailMaximum < 1 or mailMaximumPeriod < 1);");
        if (data != null && data.size() > 0) {
            // Only row 1 is used, so a single globalsetting record is fixed per run.
            long id = data.getLong(1, "id");
            try {
                CawEntityCurdAction curdEJB = JNDILocator.getInstance()
                        .lookupEJB("CawEntityCurdAction",
                                CawEntityCurdAction.class);
                UserDto user = new UserDto();
                // A blank user is placed in CawContext before loadEntity and updateEntity are
                // called; the finally block clears it even when they throw.
                CawContext.setUser(user);

                SeReadParam rparam = new SeReadParam("globalSetting");
                rparam.setEntityId(id);
                SqlEntity entity = curdEJB.loadEntity(rparam).getEntity();
                // Each field is checked again on the loaded entity, so a value already at 1 or
                // more is kept. For example, mailMaximum 0 and mailMaximumPeriod 5 become 1 and 5.
                if (entity.getMainData().getInteger(1, "mailMaximum") < 1) {
                    entity.getMainData().setInteger(1, "mailMaximum", 1);
                }
                if (entity.getMainData().getInteger(1, "mailMaximumPeriod") < 1) {
                    entity.getMainData().setInteger(1, "mailMaximumPeriod", 1);
                }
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
