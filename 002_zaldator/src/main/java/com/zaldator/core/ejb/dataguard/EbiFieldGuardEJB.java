/*
 * Answers two lookups on the ebiguard table: which codes have their guard enabled, and the id
 * stored for a given code.
 */
package com.zaldator.core.ejb.dataguard;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.EbiFieldGuardRestful;

import java.util.HashSet;
import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(EbiFieldGuardRestful.class)
public class EbiFieldGuardEJB implements EbiFieldGuardRestful {

    @Override
    public Response getSettledSet() {
        final String sql = "select code from ebiguard where enabledGuard = 1";
        final SqlTable data = CawDs.getSqlResult(sql);

        final Set<String> modules = new HashSet<String>();
        if (data != null) {
            // SqlTable rows are read from 1 to size inclusive; duplicate codes collapse in the
            // set, and a null result gives an empty set.
            for (int i = 1; i <= data.size(); i++) {
                final String moduleType = data.getString(i, "code");
                modules.add(moduleType);
            }
        }
        return CheckMsgLib.returnObject(modules);
    }

    public long getInfo(final String module) {
        // Empty input and a code with no matching row both return 0, so callers cannot tell them
        // apart; when several rows match, the id from the first row is returned.
        if (StringLib.isEmpty(module)) return 0L;
        // escape the value before embedding it in the SQL literal
        final String safeModule = module.replace("\\", "\\\\").replace("'", "''");
        final String sql = "select id from ebiguard where code = '" + safeModule + "'";
        final SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            return data.getLong(1, "id");
        }
        return 0L;
    }
}
