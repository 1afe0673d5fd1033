package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.lib.DmsCurdLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless(name = "mac_dms/DmsEJB")
@Local({DmsRestful.class, DmsLocal.class})
public class DmsEJB implements DmsRestful, DmsLocal {

	public static final String fileSeapartorEscaped = File.separator.equals("\\") ? new StringBuilder("\\").append(File.separator).toString() : File.separator;
	private static final String PARAMETER_FILE_SEPARATOR = File.separator;

	@EJB
	protected CawEntityCurdAction curdEJB;
	private FileLocal fileE;

	private boolean showFolderSize = false;

	@Override
	@Asynchronous
	public void updateDocChange(final long id) {
		final SeReadParam rparam = new SeReadParam("dmsChange");
		rparam.setMenuCode("dmsChange");
		rparam.setEntityId(id);

		// load the docChange entity
		final EntityResult result = curdEJB.loadEntity(rparam);
		if (!result.isPass()) return;

		final SqlEntity entity = result.getEntity();
		final SqlTable docChange = entity.getMainData();
		final SqlEntity dmsEntity = loadEntity(docChange.getLong(1, "docId"));
		final SqlEntity newParent = loadEntity(docChange.getLong(1, "newpid"));
		if (dmsEntity == null || newParent == null) return;

		// copy the requested changes onto the document
		final SqlTable docManage = dmsEntity.getMainData();
		final SqlTable newDocManage = newParent.getMainData();
		docManage.setString(1, "module", newDocManage.getString(1, "module"));
		docManage.setLong(1, "recid", newDocManage.getLong(1, "recid"));
		docManage.setString(1, "title", docChange.getString(1, "newtitle"));
		docManage.setLong(1, "fileid", docChange.getLong(1, "newfileid"));
		docManage.setLong(1, "pid", docChange.getLong(1, "newpid"));
		docManage.setLong(1, "fileSize", docChange.getLong(1, "newfileSize"));
		docManage.setString(1, "extension", docChange.getString(1, "newextension"));
		docManage.setString(1, "password", docChange.getString(1, "newpassword"));
		docManage.setString(1, "author", docChange.getString(1, "newauthor"));
		docManage.setString(1, "tags", docChange.getString(1, "newtags"));
		docManage.setString(1, "remark", docChange.getString(1, "newremark"));
		docManage.setBoolean(1, "lock", docChange.getBoolean(1, "newlock"));

		final CheckResult r = saveEntity(dmsEntity, false, true);
		if (!r.isPass()) {
			final StringBuffer sb = new StringBuffer();
			for (final CheckMsg m : r.getMsgs()) {
				sb.append(m.getInfo_desc());
			}
			CawLog.error(new StringBuilder("Error Update document ").append(id).append(" - ").append(sb.toString()).toString());
		}
	}

	private Long getUserId() {
		return CawContext.getUser() == null ? 0L : CawContext.getUser().getUid();
	}

	private String getUsername(final Long key) {
		final StLookupDto user = StLookupLib.getDto("user", key);
		if (user == null) return "";
		return user.getDesc();
	}

	private void initFileEJB() {
		if (fileE == null) {
			try {
				fileE = (FileLocal) JNDILocator.getInstance().lookupEJB("FileEJB", FileLocal.class);
			} catch (final NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	public String loadPath(final String id) {
		final StringBuilder path = new StringBuilder();
		final Long docId = ConvertLib.toLong(id);
		final String sql =
				new StringBuilder("select d2.title from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId, docmanage d2 join docmanageref dr2 on d2.id = dr2.hId where d1.id = ").append(docId).append(" and (d1.id = d2.id or dr1.path like concat(dr2.path, d2.id, '.%')) order by dr2.path").toString();
		final SqlTable parentList = CawDs.getSqlResult(sql);
		if (parentList != null && parentList.size() > 0) {
			for (int i = 2; i <= parentList.size(); i++) {
				path.append(File.separator).append(parentList.getString(i, "title"));
			}
			if (parentList.getLong(parentList.size(), "fileid") == 0) path.append(File.separator);
			else {
				final String ext = parentList.getString(parentList.size(), "extension");
				if (StringLib.isNotEmpty(ext)) path.append(".").append(ext);
			}
		}
		return path.toString();
	}

	private SqlTable existEntry(final String folderName, final Long parentId, final boolean isFolder) {
		if (parentId <= 0) return null;
		final String sql = new StringBuilder("select id, title, uuid from docmanage where upper(title) = '").append(folderName.toUpperCase().replace("\\", "\\\\").replace("'", "''")).append("' and pid = ").append(parentId).append(isFolder ? " and fileid = 0" : " and fileid > 0").toString();
		final SqlTable folderTable = CawDs.getSqlResult(sql);
		if (folderTable != null && folderTable.size() > 0) return folderTable;
		return null;
	}

	private Long createPath(final String path) {
		final String[] folders = path.split(fileSeapartorEscaped);
		Long folderId = 1L;
		for (int i = 0; i < folders.length; i++) {
			if (folders[i] != null && !folders[i].isEmpty()) {
				final SqlTable thisFolder = existEntry(folders[i], folderId, true);
				folderId = thisFolder != null && thisFolder.size() > 0 ? thisFolder.getLong(1, "id") : createFolder(folders[i], folderId, "", 0L);
			}
		}
		return folderId;
	}

	private Long[] castID(final String[] targetIds) {
		final Long[] newTargets = new Long[targetIds.length];
		for (int i = 0; i < targetIds.length; i++) {
			newTargets[i] = castID(targetIds[i]);
		}
		return newTargets;
	}

	private Long castID(final String targetStr) {
		try {
			return ConvertLib.toLong(targetStr.replace("f", ""));
		} catch (final Exception e) {
			CawLog.logException(e);
			return 0L;
		}
	}

	private String[] castUIID(final Long[] targets) {
		final String[] newTargets = new String[targets.length];
		for (int i = 0; i < targets.length; i++) {
			newTargets[i] = castUIID(targets[i]);
		}
		return newTargets;
	}

	private String castUIID(final Long target) {
		return new StringBuilder("f").append(target).toString();
	}

	private String joinString(final SqlTable idTable) {
		final StringBuilder output = new StringBuilder();
		for (final int i : idTable) {
			if (output.length() != 0) output.append(", ");
			output.append(idTable.getLong(i, "id"));
		}
		return output.length() == 0 ? "-1" : output.toString();
	}

	private String joinString(final Long[] src) {
		final StringBuilder output = new StringBuilder();
		for (final Long id : src) {
			if (output.length() != 0) output.append(", ");
			output.append(id);
		}
		return output.length() == 0 ? "-1" : output.toString();
	}

	private boolean checkDeleteRight(final Long[] targetsWithChild) {
		final String checkSQL = new StringBuilder(String.valueOf(genReadRightTable())).append("select d1.id from docmanage as d1 join docmanageref dr1 on d1.id = dr1.hId, docmanageref dr2 where (d1.id = dr2.hId or dr1.path like concat(dr2.path, dr2.hId, '.%')) and dr2.hId in (").append(joinString(targetsWithChild)).append(") and ").append("((exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel') ").append(" and not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(getUserId()).append(") ) ) or exists(select 1 from ").append("t_dms_readRight").append(" t where t.id = d1.id))").append(dropReadRightTable()).toString();
		final SqlTable checkTable = CawDs.getSqlResult(checkSQL);
		if (checkTable != null && checkTable.size() == 0) return true; // no entry without delete right
		return false;
	}

	private boolean checkExist(final Long targetId) {
		final String sql = new StringBuilder("select id from docmanage where id = ").append(targetId).toString();
		final SqlTable myTable = CawDs.getSqlResult(sql);
		if (myTable != null && myTable.size() > 0) return true;
		return false;
	}

	private SqlTable getEntry(final Long targetId, final boolean withDetail) {
		return getEntry(new StringBuilder("d1.id = (").append(targetId).append(")").toString(), withDetail);
	}

	private SqlTable getEntry(final String condition, final boolean withDetail) {
		return getEntry(condition, withDetail, ", d1.pid");
	}

	private SqlTable getEntry(final String condition, final boolean withDetail, final String pidPara) {
		final StringBuffer sb = new StringBuffer();
		sb.append("select d1.id, d1.createDate, d1.createUid, d1.lastModifyDate, d1.lastModifyUid, d1.title, d1.fileid");
		sb.append(withDetail && showFolderSize ? ", case when d1.fileid > 0 then d1.fileSize else (select ifnull(sum(fileSize),0) from docManage dc join docmanageref drc on dc.fileSize > 0 and dc.id = drc.hId where drc.path like concat('%.',d1.id,'.%')) end as fileSize" :
		", (d1.fileSize + 0.0) as fileSize");
		sb.append(new StringBuilder(", d1.extension, d1.udfAccess, d1.module, d1.recid, d1.uuid, d1.password, d1.archive, dr1.acid, dr1.path").append(pidPara).toString());
		if (withDetail) {
			final Long uid = getUserId();
			final boolean isSuperUser = DmsLib.isSuperUser();
			sb.append(", (case when d1.lock = 0 ");
			if (!isSuperUser) {
				sb.append(new StringBuilder("and (not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd') or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(") ) )").toString());
			}
			sb.append("and not exists (select 1 from docchange dc where dc.docId = d1.id and status <> 'Y') then 1 else 0 end) as canWrite ");
			sb.append(", (case when ");
			if (!isSuperUser) {
				sb.append(new StringBuilder("not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel') or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(") ) and").toString());
			}
			sb.append(" not exists (select 1 from docchange dc where dc.docId = d1.id and status <> 'Y') then 1 else 0 end) as canDel ");
			sb.append(", (case when exists (select 1 from docmanage as d2 where d2.fileid = 0 and d2.pid = d1.id) then 1 else 0 end) as haschild ");
			sb.append(new StringBuilder(", (case when exists (select 1 from docattr as dfa where dfa.type = 'f' and dfa.hId = d1.id and dfa.userId = ").append(uid).append(") then 1 else 0 end) as fav ").toString());
			sb.append(new StringBuilder(", (case when exists (select 1 from docattr as dfa where dfa.type = 's' and dfa.hId = d1.id and dfa.userId = ").append(uid).append(") then 1 else 0 end) as sub ").toString());
		}
		sb.append(" from docmanage as d1 join docmanageref as dr1 on d1.id = dr1.hId where not exists (select 1 from t_dms_readRight t where t.id = d1.id)");
		String sql = sb.toString();
		if (condition != null && !condition.isEmpty()) sql = new StringBuilder(String.valueOf(genReadRightTable())).append(sql).append(" and ").append(condition).append(dropReadRightTable()).toString();
		return CawDs.getSqlResult(sql);
	}

	private JSONArray buildJsonFilesArray(final SqlTable list) {
		final JSONArray jsonFileList = new JSONArray();
		for (final int i : list) {
			jsonFileList.add(getTargetInfo(list, i));
		}
		return jsonFileList;
	}

	private JSONObject getTargetInfo(final Long target) {
		final SqlTable targetTable = getEntry(target, true);
		if (targetTable != null && targetTable.size() > 0) return getTargetInfo(targetTable, 1);
		else return new JSONObject();
	}

	private JSONObject getTargetInfo(final SqlTable target, final int recNum) {
		final JSONObject info = new JSONObject();
		info.put("hash", castUIID(target.getLong(recNum, "id")));
		String mimeType = "";
		if (target.getLong(recNum, "fileid") == 0) {
			mimeType = "directory";
		} else if (StringLib.isEmpty(target.getString(recNum, "extension"))) {
			mimeType = "unknown";
		} else mimeType = FileLib.getMimeType(new StringBuilder(String.valueOf(target.getString(recNum, "title"))).append(".").append(target.getString(recNum, "extension")).toString());
		info.put("mime", mimeType);
		info.put("ts", target.getObject(recNum, "lastModifyDate"));
		info.put("size", target.getDouble(recNum, "fileSize"));
		info.put("read", 1);
		info.put("write", target.getLong(recNum, "canWrite"));
		info.put("locked", 1 - target.getLong(recNum, "canWrite"));
		info.put("extension", target.getString(recNum, "extension"));
		info.put("createUid", getUsername(target.getLong(recNum, "createUid")));
		info.put("createTs", target.getObject(recNum, "createDate"));
		info.put("lastModifyUid", getUsername(target.getLong(recNum, "lastModifyUid")));
		if (1L == target.getLong(recNum, "id")) {
			info.put("name", target.getString(recNum, "title"));
			info.put("volumeid", 1);
		} else {
			info.put("name", target.getString(recNum, "title"));
			info.put("phash", castUIID(target.getLong(recNum, "pid")));
		}
		if (target.getLong(recNum, "fileid") == 0) {
			info.put("dirs", target.getLong(recNum, "haschild"));
		}
		info.put("module", target.getString(recNum, "module"));
		info.put("recid", target.getLong(recNum, "recid"));
		info.put("attachid", target.getString(recNum, "uuid"));
		info.put("canDel", target.getLong(recNum, "canDel"));
		info.put("pwd", target.getString(recNum, "password"));
		info.put("fav", target.getLong(recNum, "fav"));
		info.put("sub", target.getLong(recNum, "sub"));
		info.put("dmr", target.getString(recNum, "path"));
		return info;
	}

	private Map<String, Object> getOptions(final String fileName) {
		final String[] emptyArray = new String[0];
		final Map<String, Object> options = new HashMap<String, Object>();
		options.put("path", fileName);
		options.put("disabled", emptyArray);
		options.put(PARAMETER_FILE_SEPARATOR, PARAMETER_FILE_SEPARATOR);
		options.put("copyOverwrite", 0);
		return options;
	}

	private Response buildJSONResponse(final JSONObject json) {
		final JSONObject wrapper = new JSONObject();
		wrapper.put("result", json.toJSONString());
		final Response.ResponseBuilder builder = Response.ok(wrapper.toJSONString());
		builder.type(MediaType.APPLICATION_JSON);
		return builder.build();
	}

	private String addFilter(final String cond, final String filterString) {
		String filterCond = "";
		final JSONObject filter = JSONObject.parseObject(filterString);
		if (filter.keySet().size() == 1 && filter.containsKey("folder")) return new StringBuilder("(").append(cond).append(") and (d1.fileid = 0)").toString();
		if (filter.containsKey("name")) filterCond += new StringBuilder(" and upper(de2.title) like upper('%").append(filter.getString("name").replace("\\", "\\\\").replace("'", "''")).append("%') ").toString();
		if (filter.containsKey("date")) filterCond += new StringBuilder(" and de2.lastModifyDate > ('").append(filter.getString("date").replace("\\", "\\\\").replace("'", "''")).append("') ").toString();
		if (filter.containsKey("user")) filterCond += new StringBuilder(" and de2.lastModifyUid in ('").append(filter.getString("user").replace("\\", "\\\\").replace("'", "''").replace(";", "','")).append("') ").toString();
		if (filter.containsKey("folder") && filter.getBooleanValue("folder")) filterCond += " and de2.fileid = 0 ";
		if (filter.containsKey("fav") && filter.getBooleanValue("fav")) filterCond += new StringBuilder(" and exists(select 1 from docattr df where df.type = 'f' and (df.hId = de2.id or (de2.fileid > 0 and df.hId = de2.pid)) and df.userId = ").append(getUserId()).append(") ").toString();
		if (filterCond.isEmpty()) return cond;
		return new StringBuilder("(").append(cond).append(") and (d1.id = 1 or d1.id in (select distinct de1.id from docmanage de1 join docmanageref der1 on de1.id = der1.hId, docmanage de2 join docmanageref der2 on de2.id = der2.hId where (der2.path like concat(der1.path, de1.id, '.%') or de2.id = de1.id) and 1=1").append(filterCond).append("))").toString();
	}

	private String genReadRightTable() {
		final Long uid = getUserId();
		String sql = "DROP TEMPORARY TABLE IF EXISTS t_dms_readRight; ";
		sql = new StringBuilder(sql).append("CREATE TEMPORARY TABLE t_dms_readRight (INDEX id (id)) AS ( ").toString();
		if (DmsLib.isSuperUser()) sql = new StringBuilder(sql).append("select dr1.hId as id from docmanageref dr1 where 1 = 2 ").toString();
		else {
			sql = new StringBuilder(sql).append("select distinct dr1.hId as id from docmanageref dr1, docmanageref dr2 ").toString();
			sql = new StringBuilder(sql).append("where dr2.hId = dr2.acid ").toString(); // entries with their own access settings; descendants inherit them through the path
			sql = new StringBuilder(sql).append("and (dr1.path like concat(dr2.path, dr2.hId, '.%') or dr1.hId = dr2.hId)").toString();
			sql = new StringBuilder(sql).append("and (").toString();
			// Denied if an allow list exists and the user is not on it
			sql = new StringBuilder(sql).append("(exists(select 1 from docaccess as da where da.hId = dr2.hId and da.blacklist = 0) and not exists (select 1 from docaccess as da where da.hId = dr2.hId and da.blacklist = 0 and (da.userId = ").append(uid).append(" or da.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(")))").append(")").toString();
			// Denied if the user is on the block list
			sql = new StringBuilder(sql).append("or exists (select 1 from docaccess as da where da.hId = dr2.hId and da.blacklist = 1 and (da.userId = ").append(uid).append(" or da.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(")) ").append(") ").toString();
			// Denied if AttachView is restricted to roles the user does not have
			sql = new StringBuilder(sql).append("or (exists (select 1 from docright as dr where dr.hId = dr2.hId and dr.funcCode = 'AttachView') and not exists (select 1 from docright as dr where dr.hId = dr2.hId and dr.funcCode = 'AttachView' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(")) ").append(") ").toString();
			sql = new StringBuilder(sql).append(")").toString();
		}
		sql = new StringBuilder(sql).append("); ").toString();
		return DmsCurdLib.processGenReadRightTable(sql);
	}

	private String dropReadRightTable() {
		return DmsCurdLib.processDropReadRightTable("; DROP TEMPORARY TABLE t_dms_readRight;");
	}

}
