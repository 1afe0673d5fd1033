/*
 * Runs a module's InitChecker against one existing record: it finds any non-zero id in the
 * module's main table, loads that entity through the CURD action and passes it to the checker's
 * init. Nothing happens when the module, its checker or such a row is missing.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.checker.InitChecker;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.InitEntityLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local({
        InitEntityLocal.class
})
public class InitEntityEJB implements InitEntityLocal {

    @EJB
    CawEntityCurdAction curdEJB;

    @SuppressWarnings("unchecked")
    public void initModuleEntity(String moduleName) {
        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            return;
        }

        InitChecker bsChecker = InitChecker.getInitCheckers().get(moduleName);
        if (bsChecker == null) {
            return;
        }

        String mTable = module.getMainTable();
        // limit 1 takes whichever non-zero row the database returns first, not a particular
        // record.
        String sql = "select id from " + mTable + " where id != 0 limit 1";
        MacQuery query = new MacQuery(sql);
        query.setPrintException(false);

        SqlTable idData = CawDs.getSqlResult(query);
        long id = 0;
        if (idData != null && idData.size() > 0) {
            id = idData.getLong(1, "id");
        }

        SqlEntity entity = null;
        if (id != 0) {
            UserDto user = CawContext.getUser();
            // Records whether this method installed the system user, so the finally block clears
            // only that one and leaves a caller's user in place.
            boolean setContextUser = false;
            if (user == null) {
                CawContext.setUser(CawGlobal.getSysUser());
                setContextUser = true;
            }

            try {
                SeReadParam rparam = new SeReadParam(moduleName);
                rparam.setEntityId(id);
                EntityResult er = curdEJB.loadEntity(rparam);
                // A failed load logs its messages as JSON and skips the checker.
                if (!er.isPass()) {

                    CawLog.info(CheckMsgLib.getJsonArrayStr(er.getMsgs()));
                } else {
                    entity = er.getEntity();
                    bsChecker.init(entity);

                }
            } finally {
                if (setContextUser) {
                    CawContext.clearUser();
                }
            }
        }

    }

}
