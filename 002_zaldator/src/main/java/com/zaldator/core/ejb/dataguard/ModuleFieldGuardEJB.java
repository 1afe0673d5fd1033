/*
 * Answers two lookups on moduleguard: the set of module codes whose guard is enabled, and the id
 * of the guard row for one code, where 0 means no row was found.
 */
package com.zaldator.core.ejb.dataguard;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.ModuleFieldGuardRestful;

import java.util.HashSet;
import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(ModuleFieldGuardRestful.class)
public class ModuleFieldGuardEJB implements ModuleFieldGuardRestful {

	@Override
	public Response getSettledSet() {
		final String sql = "select code from moduleguard where enabledGuard = 1";
		final SqlTable data = CawDs.getSqlResult(sql);
		// The HashSet drops repeated codes, and a null result gives an empty set.
		final Set<String> modules = new HashSet<>();
		if (data != null) {
			for (int i=1; i<=data.size(); i++) {
				final String moduleType = data.getString(i, "code");
				modules.add(moduleType);
			}
		}
		return CheckMsgLib.returnObject(modules);
	}

	@Override
	public long getInfo(final String module) {
		// An empty code returns 0 without querying.
		if (StringLib.isEmpty(module)) {
			return 0;
		}
		// The code goes through replaceSqlStr, and if several rows match, only the first row's id
		// is returned.
		final String sql = "select id from moduleguard where code = '" + StringLib.replaceSqlStr(module) + "'";
		final SqlTable data = CawDs.getSqlResult(sql);
		if (data != null && data.size()>0) {
			return data.getLong(1, "id");
		}
		return 0;
	}
	
}
