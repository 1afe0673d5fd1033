package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless(name = "mac_dms/DmsEJB")
@Local({DmsRestful.class, DmsLocal.class})
public class DmsEJB implements DmsRestful, DmsLocal {

	@Override
	public Response rename(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long target = castID((String) paramsJSON.get("target")) ;
		String newName = (String) paramsJSON.get("name");
		SqlEntity entity = loadEntity(target);
		if (entity == null) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid target");
		}
		SqlTable docmanage = entity.getMainData();
		if(!FileLib.isValidName(newName, docmanage.getString(1, "extension"))) {
			json.put("error", CawGlobal.getMess( "docfinder.errInvName"));
			return buildJSONResponse(json);
		}
		SqlTable dupTable =
			CawDs.getSqlResult("select title from docmanage where "
				+ "pid = " + docmanage.getLong(1, "pid")
				+ " and upper(title) = '" + newName.toUpperCase().replace("\\", "\\\\").replace("'", "''")
                + "' and id != " + docmanage.getLong(1, "id")
                + " and extension = '" + docmanage.getString(1, "extension") + "'"
                + (docmanage.getLong(1, "fileid") > 0 ? " and fileid > 0" : "and fileid = 0"));
		if (dupTable != null && dupTable.size() > 0) {
			json.put("error", CawGlobal.getMess( "docfinder.errExists").replace("$1", newName));
			return buildJSONResponse(json);
		}
		docmanage.setString(1, "title", newName);
        saveEntity(entity);

		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setEntityId(target);
		data.setiRev(1);
		data.setModuleName("dms");
		data.setMenuCode("dms");
		data.setOperation("core.rename");
		data.setCode(ConvertLib.toString(target));
		data.setDesc(newName);
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);

		json.put("added", new Object[] {getTargetInfo(target)});
		json.put("removed", new String[] {castUIID(target)});

		return buildJSONResponse(json);
	}

	@Override
	public Response mkdir(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long target = castID((String) paramsJSON.get("target"));
		String dirName = (String) paramsJSON.get("name");

		boolean targetExist = checkExist(target);
		if (!targetExist) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "not exists directory for id = " + target);
		}
		SqlEntity entity = createEntity();
		SqlTable docmanage = entity.getMainData();
		docmanage.setString(1, "title", dirName);
		docmanage.setLong(1, "pid", target);
		CheckResult saveResult = saveEntity(entity);
		if (saveResult.isPass()) {
			Long id = saveResult.getEntityId();
			List<AuditTrailData> datas = new ArrayList<>();
			AuditTrailData data = new AuditTrailData();
			data.setEntityId(id);
			data.setiRev(1);
			data.setModuleName("dms");
			data.setMenuCode("dms");
			data.setOperation("docfinder.cmdmkdir");
			data.setCode(ConvertLib.toString(id));
			data.setDesc(dirName);
			datas.add(data);
			AuditTrailLib.addAuditTrail(datas);

			json.put("added", buildJsonFilesArray(getEntry(id, true)));
		}

		return buildJSONResponse(json);
	}

	@Override
	public Response download(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		String file = paramsJSON.getString("file");
		SqlTable myTable = getPwdCheckTable(joinString(castID(file.split(","))));
		JSONObject result = new JSONObject();
		result.put("file", file);
		result.put("zip", paramsJSON.getString("zip"));

		if (myTable != null && myTable.size() > 0) {
			boolean encrypted = false;
			for (int i : myTable) {
				if (!myTable.getString(i, "password").isEmpty()) {
					encrypted = true;
					break;
				}
			}
			if(!encrypted) {

				String fileName = "";

				if (paramsJSON.getString("zip").equals("true")) {
					fileName = "archive.zip";
				}
				else {
					fileName = myTable.getString(1, "title");
					if (!myTable.getString(1, "extension").isEmpty()) {
						fileName = fileName + ("." + myTable.getString(1, "extension"));
					}
				}

				try {
					fileName = URLEncoder.encode(fileName, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					CawLog.logException(e);
					CawLog.error(e);
				}

				if (paramsJSON.getString("zip").equals("true")) {
					String fileUrl = "dmsGetFile.faces?id=" + file + "&token=" + FileLib.encodeToken(file);
					result.put("url", fileUrl);
				}
				else {
					String fileUrl = "getFile.faces?id=" + myTable.getLong(1, "fileid")
						+ "&token=" + FileLib.encodeToken(ConvertLib.toString(myTable.getLong(1, "fileid")))
						+ "&fileName=" + fileName;
					result.put("url", fileUrl);
				}
			}
			else {
				result.put("checkPwd", "true");
			}

			List<AuditTrailData> datas = new ArrayList<>();
			for (Long targetID : castID(file.split(","))) {
				AuditTrailData data = new AuditTrailData();
				SqlEntity entity = loadEntity(ConvertLib.toLong(targetID));
                data.setEntityId(entity.getMainData().getLong(1, "id"));
                data.setCode(ConvertLib.toString(entity.getMainData().getLong(1, "id")));
                data.setDesc(entity.getMainData().getString(1, "title"));
                data.setiRev(entity.getMainData().getInteger(1, "iRev"));
                data.setRev(entity.getMainData().getString(1, "rev"));
                data.setModuleName(entity.getModuleType());
				data.setMenuCode("dms");
				data.setOperation("core.download");
				data.setOperationDesc("core.download");
				datas.add(data);
			}
			AuditTrailLib.addAuditTrail(datas);
		}
		else {
			result.put("error", "errNoFileDl");
		}
		return buildJSONResponse(result);
	}

	@Override
	public Response upload(String target, String files) {
		SqlTable targetDir = null;
		SqlTable fileTable = null;
		try {
			Long targetID = castID(target);
			targetDir = getDmsRecord(targetID);
			fileTable = JSON.parseObject(files, SqlTable.class);
		} catch (Exception e) {
			CawLog.logException(e);
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid param");
		}

		if (targetDir == null || targetDir.size() == 0) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid target directory");
		}

		if (fileTable == null) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid target directory");
		}
		if (fileTable.size() == 0) {
			return Response.ok().build();
		}

		List<Long> addedIDs = new ArrayList<>();
		fileTable.addField(new SqlTableField("id", Long.class));
		SqlTable curFiles = CawDs.getSqlResult("select id, title, extension from docmanage where pid = "
				+ targetDir.getLong(1, "id") + " and fileid > 0");
		for (int i : fileTable) {
			SqlEntity entity = createEntity();
			SqlTable docManage = entity.getMainData();
			docManage.setLong(1, "pid", targetDir.getLong(1, "id"));
			docManage.setString(1, "module", targetDir.getString(1, "module"));
			docManage.setLong(1, "recid", targetDir.getLong(1, "recid"));
			docManage.setLong(1, "fileid", fileTable.getLong(i, "filedataId"));
			String ext = "";
			int dotInd = fileTable.getString(i, "code").lastIndexOf('.');
			if (dotInd >= 0) {
				ext = fileTable.getString(i, "code").substring(dotInd + 1 , fileTable.getString(i, "code").length());
			}
			docManage.setString(1, "extension", ext);

			boolean exist = true;
			String title = fileTable.getString(i, "desc");
			int suffix = 0;

			while(exist) {
				exist = false;
				for (int curRow : curFiles) {
					if (curFiles.getString(curRow, "title").equalsIgnoreCase(title)
						&& curFiles.getString(curRow, "extension").equalsIgnoreCase(ext)) {
						exist = true;
						title = fileTable.getString(i, "desc") + " (" + (++suffix) + ")";
					}
				}
			}

			docManage.setString(1, "title", title);
			docManage.setLong(1, "fileSize", fileTable.getLong(i, "fileSize"));
			docManage.setString(1, "author", getUsername(getUserId()));

			Long id = saveEntity(entity).getEntityId();
			if(id != 0L) {
				addedIDs.add(id);
				fileTable.setLong(i, "id", id);
                fileTable.setString(i, "desc", title);

				int row = curFiles.addRow();
				curFiles.setLong(row, "id", id);
				curFiles.setString(row, "title", title);
				curFiles.setString(row, "extension", ext);
			}
		}

		List<AuditTrailData> datas = new ArrayList<>();
		List<Long> ids = new ArrayList<>();
		for (int i : fileTable) {
			AuditTrailData data = new AuditTrailData();
			data.setEntityId(fileTable.getLong(i, "id"));
			data.setiRev(1);
			data.setModuleName("dms");
			data.setMenuCode("dms");
			data.setOperation("upload");
			data.setCode(ConvertLib.toString(fileTable.getLong(i, "id")));
			data.setDesc(fileTable.getString(i, "desc"));
			datas.add(data);
			ids.add(fileTable.getLong(i, "id"));
		}
		AuditTrailLib.addAuditTrail(datas);


		return Response.ok().build();
	}

	@Override
	public Response size(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long[] targets = castID(((String) paramsJSON.get("targets")).split(","));
		String cond = "d1.fileSize > 0 and "
			+ "(d1.id in (" + joinString(targets) + ") or "
			+ " d1.id in (select distinct d1.id from docmanage as d1 join docmanageref dr1 on d1.id = dr1.hId, docmanageref dr2"
			+ " where dr2.hId in (" + joinString(targets) + ") "
			+ " and dr1.path like concat(dr2.path, dr2.hId, '.%')))";
		SqlTable targetTable = getEntry(cond, false);
		int size = 0;
		for (int i : targetTable) {
			size += targetTable.getLong(i, "fileSize");
		}
		json.put("size", size);

		return buildJSONResponse(json);
	}

	@Override
	public Response uniqueFolderName(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long target = castID((String) paramsJSON.get("target"));
		SqlTable folderList = CawDs.getSqlResult("select title from docmanage where fileid = 0 and pid = " + target);
		String prefix = CawGlobal.getMess("docfinder.untitled folder");
		String fileName = prefix;
		if (folderList != null && folderList.size() > 0) {
			int counter = 1;
			boolean exist = true;
			while(exist) {
				exist = false;
				for (int i : folderList) {
					if(folderList.getString(i, "title").equalsIgnoreCase(fileName)) {
						exist = true;
						break;
					}
				}
				if(exist) {
					fileName = prefix + " (" + (counter++) + ")";
				}
			}
		}

		json.put("name", fileName);
		json.put("phash", target);

		return buildJSONResponse(json);
	}


	@Override
	public Response searchFile(String query, String target, Integer limit, Integer offset, String sortField, String sortOrder) {
		// quotes and backslashes are escaped because the term is placed inside SQL string literals
		String queryItem = StringLib.isEmpty(query) || StringLib.isEmpty(query.replace(";", "").trim()) ? ""
			: query.trim().toUpperCase().replace("\\", "\\\\").replace("'", "''");
		String targetItem = StringLib.isEmpty(target) ? "" : target.trim().toLowerCase();
		StringBuffer sb = new StringBuffer();
		String selectFieldSql = "select d1.id, d1.createDate, d1.createUid, d1.lastModifyDate, d1.lastModifyUid, "
			+ "d1.title, d1.fileSize, d1.extension, d1.password, d1.tags ";
		sb.append(" from docmanage as d1 where fileId > 0 ");

		if (!StringLib.isEmpty(queryItem) && !StringLib.isEmpty(targetItem)) {
			sb.append(" and ( 1 = 2");
			// search attributes
			if (targetItem.indexOf("attr") != -1) {
				sb.append(" or upper(d1.title) like '%" + queryItem + "%'"
					+ " or upper(d1.author) like '%" + queryItem + "%' "
					+ " or upper(d1.tags) like '%" + queryItem + "%' "
					+ " or upper(d1.remark) like '%" + queryItem + "%' ");
			}
			// search tags
			if (targetItem.indexOf("tag") != -1) {
				sb.append(" or d1.id in (select dft.hId from " + CawDsInfo.fileDb_tag + " as dft where upper(dft.content) like '%"
					+ queryItem + "%') or upper(d1.tags) like '%" + queryItem + "%'");
			}
			// search content
			if (targetItem.indexOf("content") != -1) {
				sb.append(" or d1.fileid in (select dftxt.hId from " + CawDsInfo.fileDb_text + " as dftxt where match(dftxt.content)"
					+ " against ('\"" + AttachLib.convertHan(queryItem) + "\"' in boolean mode))");
			}
			// search creator
			if (targetItem.indexOf("creator") != -1) {
				sb.append(" or d1.createUid in (select id from user where code like '%" + queryItem
					+ "%' or desc like '%" + queryItem + "%' ) ");
			}
			sb.append(" ) ");
		}

		sb.append("and not exists (select 1 from t_dms_readRight t where t.id = d1.id)");

		// sort field
		if (!StringLib.isEmpty(sortField)) {
			sortField = sortField.toLowerCase();
			String sort = "lastModifyDate";
			if (sortField.contains("title")) {
				sort = "title";
			} else if (sortField.contains("lastmodifydate")) {
				sort = "lastModifyDate";
			} else if (sortField.contains(("createdate"))) {
				sort = "createDate";
			}

			if (!StringLib.isEmpty(sort)) {
				sb.append(" order by " + sort);
				sb.append(" " + (!StringLib.isEmpty(sortOrder) && sortOrder.contains("asc") ? "asc" : "desc") + " ");
			}
		} else {
			sb.append(" order by lastModifyDate desc ");
		}

		SqlTable countTable = CawDs.getSqlResult(genReadRightTable() + "select count(d1.id) as count" + sb.toString() + dropReadRightTable());
		if(limit != null) {
			sb.append(" limit " + limit);
			if(offset != null) {
				sb.append(" offset " + offset);
			}
		} else {
			sb.append(" limit " + 1000);
		}
		SqlTable table = CawDs.getSqlResult(genReadRightTable() + selectFieldSql +sb.toString() + dropReadRightTable());

		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setEntityId(0L);
		data.setCode("API");
		data.setDesc("query:" + query +"; target:" + target + "; limit:" + limit + "; offset:" + offset
			+ "; sortField:" + sortField + ";sortOrder:" + sortOrder);
		data.setiRev(0);
		data.setRev(Integer.toString(0));
		data.setModuleName("dms");
		data.setMenuCode("dms");
		data.setOperation("docfinder.cmdsearch");
		data.setOperationDesc("docfinder.cmdsearch");
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);


		JSONObject jObj = new JSONObject();
		if (countTable != null && countTable.size() > 0) {
			jObj.put("count", ConvertLib.toInteger(countTable.getValueNum(1, "count")));
		}
		if (table != null) {
			JSONArray jsonArr = new JSONArray();
			for (int i : table) {
				JSONObject obj = new JSONObject();
				obj.put("id", ConvertLib.toString(table.getLong(i, "id")));
				obj.put("title", table.getString(i, "title"));
				obj.put("extension", table.getString(i, "extension"));
				obj.put("fileSize", table.getValueNum(i, "fileSize"));
				obj.put("createUid", ConvertLib.toString(table.getLong(i, "createUid")));
				obj.put("createUser", getUsername(table.getLong(i, "createUid")));
				obj.put("createDate", DateLib.dateTimeToString((Date) table.getObject(i, "createDate")));
				obj.put("lastModifyUser", getUsername(table.getLong(i, "lastModifyUid")));
				obj.put("lastModifyUid", ConvertLib.toString(table.getLong(i, "lastModifyUid")));
				obj.put("lastModifyDate", DateLib.dateTimeToString((Date) table.getObject(i, "lastModifyDate")));
				obj.put("needPassword", ConvertLib.toString(!table.getString(i, "password").isEmpty()));
				obj.put("tags", table.getString(i, "tags"));
				jsonArr.add(obj);
			}
			jObj.put("result", jsonArr);
		}

		Response.ResponseBuilder builder = Response.ok(jObj.toJSONString());
		builder.type("application/json");
		return  builder.build();
	}

	@Override
	public Response getFile(String target, String password) {
		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setEntityId(castID(target));
		data.setCode("API");
		data.setDesc("password: " + (StringLib.isEmpty(password) ? "no" : "yes"));
		data.setiRev(0);
		data.setRev(Integer.toString(0));
		data.setModuleName("dms");
		data.setMenuCode("dms");
		data.setOperation("docfinder.download");
		data.setOperationDesc("docfinder.download");
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);

		SqlTable entry = getEntry(castID(target), false);
		if (entry != null && entry.size() > 0) {
			if (!entry.getString(1, "password").isEmpty()) {
				if (password == null || password.isEmpty()) {
					return Response.status(Response.Status.BAD_REQUEST).entity(CawGlobal.getMess("pwd.error")).build();
				}
                String decryptPwd = AttachLib.decryptDmsTransferPassword(password);
                if(!entry.getString(1, "password").equals(EncryptLib.encodeAttachPwd(decryptPwd))) {
					return Response.status(Response.Status.BAD_REQUEST).entity(CawGlobal.getMess("pwd.error")).build();
				}
			}
			return getFile(entry);
		}
		return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
	}

}
