/*
 * Makes sure the document tree has its root: a docmanage row with id 1 titled root and a matching
 * docmanageref row, inserting whichever is missing. It runs as the system user when no user is set
 * and returns how many rows it inserted, 2 on an empty database and 0 on a rerun.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.server.CawGlobal;

public class DmsInitDataFix extends DataFixAdapter {
	@Override
	public int run() {
		int count = 0;
		
		// Only a user set here is cleared afterwards, so a caller's own user is left in place.
		boolean emptyUser = CawContext.getUser() == null;
		if (emptyUser) {
			CawContext.setUser(CawGlobal.getSysUser());
		}
		
		count += this.insertDefRecord();
		
		if (emptyUser) {
			CawContext.setUser(null);
		}
		return count;
	}
	
	private int insertDefRecord() {
		int count = 0;
		// Each table is checked on its own, so a database with only one of the two rows gets just
		// the other inserted, giving a count of 1.
		SqlTable rootRec = CawDs.getSqlResult("select id from docmanage where id = 1");
		if (rootRec == null || rootRec.size() == 0) {
			// The id is bound to 1 rather than generated, and the LAST_INSERT_ID result is read
			// but discarded at the call below.
			String sql = "insert into docmanage (`id`, `lastModifyUid`, `pid`, `title`, `lastModifyDate`, `createUid`, `createDate`, `udfAccess`, `iRev`, `module`, `recid`) values (:id, :lastModifyUid, :pid, :title, :lastModifyDate, :createUid, :createDate, :udfAccess, :iRev, :module, :recid); select LAST_INSERT_ID() as id;";
			MacQuery q = new MacQuery(sql);
			q.addParam("createDate", DateLib.getCurTime());
			q.addParam("createUid", CawGlobal.getSysUser().getUid());
			q.addParam("lastModifyDate", DateLib.getCurTime());
			q.addParam("lastModifyUid", CawGlobal.getSysUser().getUid());
			q.addParam("iRev", 1);
			q.addParam("module", "");
			q.addParam("recid", 0);
			q.addParam("id", 1);
			q.addParam("title", "root");
			q.addParam("pid", 0);
			q.addParam("udfAccess", true);
					
			CawDs.getSqlResult(q);
			count++;
		}
		
		rootRec = CawDs.getSqlResult("select hId from docmanageref where hId = 1");
		if (rootRec == null || rootRec.size() == 0) {
			String sql = "insert into docmanageref (`hId`, `pid`, `path`, `acid`) values (:hId, :pid, :path, :acid); select LAST_INSERT_ID() as id;";
			MacQuery q = new MacQuery(sql);
			q.addParam("hId", 1);
			q.addParam("pid", 0);
			q.addParam("path", "r.");
			q.addParam("acid", 1);
					
			CawDs.getSqlResult(q);
			count++;
		}
		
		return count;
	}
}
