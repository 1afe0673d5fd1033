/*
 * Data access on the user table: a login check that returns the user id, an email lookup for a set
 * of ids, password and photo changes, and reading a user's role rows. Each of the two change
 * methods sends one MacQuery with named parameters that updates the row and then reads it back. It
 * also writes one audit trail entry, marked success or failed by whether a row came back.
 */
package com.zaldator.core.ejb.eao.bean;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.meta.search.StLookupLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local
public class UserEAO {

	/**
	 * Returns the id of the user whose code and password both match, or 0 when no row matches;
	 * both values pass through StringLib.replaceSqlStr before being embedded.
	 */
	public long checkUserPwd(String userName, String pwd) {
		String sql = "SELECT id FROM user WHERE code = '" + StringLib.replaceSqlStr(userName) + "' and password='"
				+ StringLib.replaceSqlStr(pwd) + "' ;";
		SqlTable data = CawDs.getSqlResult(sql);

		if (data == null || data.size() == 0) {
			return 0;
		}
		return data.getLong(1, "id");
	}

	/**
	 * Returns null for null or empty input, and an empty map when no rows come back. Users with an
	 * empty email are left out: for uids {1,2} where user 2 has no email, only key 1 is present.
	 */
	public HashMap<Long, String> obtainEmailAddress(Set<Long> uids) {
		if (uids == null || uids.isEmpty()) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("SELECT id,email FROM user WHERE id IN(");
		sb.append(StLookupLib.getIdsCond(uids));
		sb.append(")");
		SqlTable data = CawDs.getSqlResult(sb.toString());
		HashMap<Long, String> addresses = new HashMap<>();
		if (data == null || data.size() == 0) {
			return addresses;
		}
		for (int rec = 1; rec <= data.size(); rec++) {
			String email = data.getString(rec, "email");
			if (StringLib.isEmpty(email)) {
				continue;
			}
			addresses.put(data.getLong(rec, "id"), email);
		}
		return addresses;
	}
	
	/**
	 * The update bumps iRev and the select reads it back, so subtracting 1 records the revision
	 * before the change: stored 5 after the update gives audit iRev 4.
	 */
	public void changePassword(long uid, String pwd) {
		long start = System.currentTimeMillis();
		
		StringBuilder sql = new StringBuilder();
				
		sql.append("update user set `iRev` = `iRev`+1, `password` = :password, `passwordLmDate` = :lastModifyDate where id = :uid ;");		
		sql.append("select id, `code`, `desc`, iRev from user where id = :uid ;");
		
		MacQuery query = new MacQuery(sql.toString());
		query.addParam("password", pwd);
		query.addParam("uid", uid);
		query.addParam("lastModifyDate", DateLib.getCurTime());
		
		SqlTable table = CawDs.getSqlResult(query);
		
		String desc = "";
		long entityId = 0;
		int iRev = 0;
		String code = "";
		boolean success = false;
		
		if (table != null && table.size() > 0) {
			success = true;
			desc = table.getString(1, "desc");
			entityId = table.getLong(1, "id");
			iRev = table.getInteger(1, "iRev") - 1;
			code = table.getString(1, "code");
			
			// Password history is inserted only when the row was found.
			UserLib.insertUserHisPwd(uid);
		}
		
		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setCode(code);
		data.setDesc(desc);
		data.setEntityId(entityId);
		// The measured time covers the query and the history insert.
		data.setExeTime(System.currentTimeMillis() - start);
		data.setiRev(iRev);
		data.setMenuCode("");
		data.setModuleName("user");
		data.setOperation("changedPwd");
		// When no row came back, the entry is still written as "failed", with empty code and desc
		// and entity id 0.
		if (success) {
			data.setOperationDesc("success");
		} else {
			data.setOperationDesc("failed");
		}
		datas.add(data);
		
		AuditTrailLib.addAuditTrail(datas);
	}

	/**
	 * Same update-then-select and audit pattern as changePassword, but without password history or
	 * a modify date.
	 */
	public void changeProfilePic(long uid, String photoCode, String photoCoord) {
		long start = System.currentTimeMillis();
		
		StringBuilder sql = new StringBuilder();
				
		sql.append("update user set `photoCode` = :photoCode ,`photoCoord` = :photoCoord, `iRev` = `iRev`+1 where id = :uid ;");		
		sql.append("select id, `code`, `desc`, iRev from user where id = :uid ;");
		
		MacQuery query = new MacQuery(sql.toString());
		query.addParam("photoCode", photoCode);
		query.addParam("photoCoord", photoCoord);
		query.addParam("uid", uid);
		
		SqlTable table = CawDs.getSqlResult(query);
		
		String desc = "";
		long entityId = 0;
		int iRev = 0;
		String code = "";
		boolean success = false;
		
		if (table != null && table.size() > 0) {
			success = true;
			desc = table.getString(1, "desc");
			entityId = table.getLong(1, "id");
			iRev = table.getInteger(1, "iRev") - 1;
			code = table.getString(1, "code");
		}
		
		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setCode(code);
		data.setDesc(desc);
		data.setEntityId(entityId);
		data.setExeTime(System.currentTimeMillis() - start);
		data.setiRev(iRev);
		data.setMenuCode("");
		data.setModuleName("user");
		data.setOperation("changePhoto");
		if (success) {
			data.setOperationDesc("success");
		} else {
			data.setOperationDesc("failed");
		}
		datas.add(data);
		
		AuditTrailLib.addAuditTrail(datas);
	}

	/**
	 * Returns every userrole row for the user, each with its beId and roleId.
	 */
	public SqlTable getUserRole(long uid) {
		return CawDs.getSqlResult("select beId, hId, roleId from userrole where hId = " + uid);
	}
}
