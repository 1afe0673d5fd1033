/*
 * Gives seed-data creators a way to make and store records through the module EJB, which is looked
 * up when the creator is built. Each call is keyed by the module name that the subclass supplies
 * through getModuleName(). Subclasses check hasEntityData first, then create, fill and update each
 * record.
 */
package com.zaldator.core.ejb.dataCreator;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataCreator.InitDataCreator;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;

import javax.naming.NamingException;
import javax.ws.rs.core.Response;

public abstract class BaseDataCreator extends InitDataCreator {

    private final ModuleRestful moduleEJB;

    public BaseDataCreator() {
        try {
            // A failed lookup is rethrown unchecked, so no creator can be constructed without the
            // EJB.
            moduleEJB = JNDILocator.getInstance().lookupEJB("ModuleEJB", ModuleRestful.class);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }

    protected SqlEntity create() {
        Response createResp = this.moduleEJB.create(this.getModuleName(), "", "");
        // A non-OK response yields null, so a caller must check the result before converting it.
        if (!RestFulLib.isResponseOK(createResp)) return null;

        return RestFulLib.resolveResponseAsEntity(createResp);
    }

    protected boolean update(final SqlEntity entity) {
        // The entity is serialized with fastjson; the result is true only for an OK response.
        Response saveResp = this.moduleEJB.save(this.getModuleName(), "", JSON.toJSONString(entity), "", null);
        return RestFulLib.isResponseOK(saveResp);
    }

    protected boolean hasEntityData() {
        final Module module = CawGlobal.getModule(this.getModuleName());
        if (module == null) return false;

        final String mTable = module.getMainTable();
        // Rows with id 0 are excluded, so the module counts as holding data only when at least one
        // nonzero id exists.
        final SqlTable idData = CawDs.getSqlResult("select id from " + mTable + " where id != 0 limit 1");
        return idData != null && idData.size() > 0;
    }
}
