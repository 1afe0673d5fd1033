package com.zaldator.core.ejb.bean;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.DmsError;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless(name = "mac_dms/DmsEJB")
@Local({DmsRestful.class, DmsLocal.class})
public class DmsEJB implements DmsRestful, DmsLocal {

	// path separator escaped for use as a split regex
	public static final String fileSeapartorEscaped = File.separator.equals("\\") ? "\\" + File.separator : File.separator;

	@Override
	public void updateDmsAttachment(String menuCode, SqlEntity entity) {
		String module = entity.getModuleType();
		Long hId = entity.getMainData().getLong(1, "id");
		SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");

		if (attachTable == null || attachTable.size() == 0) {
			return;
		}

		Long folderId = getRecordFolder(entity, true);

		String sql = "select id, uuid, pid from docmanage where fileid > 0 "// fileid > 0 means only get documents, not get folders
		+ " and module = :module and recId = " + hId;

		MacQuery dmsQuery = new MacQuery(sql);
		dmsQuery.addParam("module", module);
		SqlTable dmsTable = CawDs.getSqlResult(dmsQuery);

		List<String> newAttach = new ArrayList<>();
		List<String> delAttach = new ArrayList<>();
		List<String> stillAttach = new ArrayList<>();
		List<String> modAttach = new ArrayList<>();

		dmsTable.addField(new SqlTableField("still", Boolean.class));

		for (int i : attachTable) {
			boolean found = false;
			for (int j : dmsTable) {
				if (dmsTable.getString(j, "uuid").equals(attachTable.getString(i, "uuid"))) {
					dmsTable.setBoolean(j, "still", true);
					found = true;
					break;
				}
			}

			if (!found) {
				newAttach.add(attachTable.getString(i, "uuid"));
			}
		}

		for (int i : dmsTable) {
			if (!dmsTable.getBoolean(i, "still")) {
				delAttach.add(dmsTable.getString(i, "uuid"));
			} else {
				stillAttach.add(dmsTable.getString(i, "uuid"));
			}
		}

		// start with delete record
		if (!delAttach.isEmpty()) {
			String cond = "(module = '" + module + "' and recId = " + hId + " and uuid in ("
					+ StringLib.getCollectionString(delAttach) + "))";

			SqlTable deleteTable = getEntry(cond, false);

			List<Long> idList = new ArrayList<>();
			for (int i : deleteTable) {
				idList.add(deleteTable.getLong(i, "id"));
			}

			for (Long deleteID : idList) {
				deleteEntity(deleteID, true, true);
			}
		}

		if (!newAttach.isEmpty()) {
			for (String uuid : newAttach) {

				SqlEntity dmsEntity = createEntity();
				SqlTable docManage = dmsEntity.getMainData();

				for (int i = 1; i <= attachTable.size(); i++) {
					if (uuid.equals(attachTable.getString(i, "uuid"))) {
						docManage.setString(1, "title", attachTable.getString(i, "desc"));

						String ext = attachTable.getString(i, "code");// ext = Extension
						if (ext.indexOf('.') != -1) {
							ext = ext.substring(ext.lastIndexOf('.') + 1, ext.length());
						}

						docManage.setString(1, "extension", ext);
						docManage.setLong(1, "fileid", attachTable.getLong(i, "filedataId"));
						docManage.setLong(1, "fileSize", attachTable.getLong(i, "fileSize"));
						docManage.setString(1, "password", attachTable.getString(i, "password"));
						docManage.setLong(1, "pid", attachTable.getLong(i, "pid") == 0L ? folderId : attachTable.getLong(i, "pid"));
						docManage.setString(1, "module", entity.getModuleType());
						docManage.setLong(1, "recid", hId);
						docManage.setString(1, "uuid", uuid);
						docManage.setString(1, "author", attachTable.getString(i, "author"));
						docManage.setString(1, "tags", attachTable.getString(i, "tags"));
						docManage.setString(1, "remark", attachTable.getString(i, "remark"));
						saveEntity(dmsEntity, true, true);// skipAttach = true, skipCheck = true

						break;
					}
				}

			}
		}

		if (!stillAttach.isEmpty()) {
			for (int i : dmsTable) {
				if (dmsTable.getBoolean(i, "still")) {
					SqlEntity dmsEntity = loadEntity(dmsTable.getLong(i, "id"));
					SqlTable docManage = dmsEntity.getMainData();

					for (int j : attachTable) {
						if (attachTable.getString(j, "uuid").equals(docManage.getString(1, "uuid"))) {
							boolean same = docManage.getString(1, "title").equals(attachTable.getString(j, "desc"))
									&& docManage.getString(1, "password").equals(attachTable.getString(j, "password"))
									&& docManage.getString(1, "author").equals(attachTable.getString(j, "author"))
									&& docManage.getString(1, "tags").equals(attachTable.getString(j, "tags"))
									&& docManage.getString(1, "remark").equals(attachTable.getString(j, "remark"));

							if (!same) {
								modAttach.add(attachTable.getString(j, "uuid"));

								docManage.setString(1, "title", attachTable.getString(j, "desc"));
								docManage.setString(1, "password", attachTable.getString(j, "password"));
								docManage.setString(1, "author", attachTable.getString(j, "author"));
								docManage.setString(1, "tags", attachTable.getString(j, "tags"));
								docManage.setString(1, "remark", attachTable.getString(j, "remark"));
								saveEntity(dmsEntity, true, true);
							}

							break;
						}
					}
				}
			}
		}

		SqlEntity folderEntity = loadEntity(folderId);
		if (folderEntity != null) {
			folderEntity.getMainData().setBoolean(1, "udfAccess", true);

			boolean differ = false;

			Module m = CawGlobal.getModule(module);
			if (m.isUseAccess()) {
				sql = "select roleId, userId, 0 as blacklist" //
				+ " from " + m.getMainTable() + "_white where hId = " + hId //
				+ " union " //
				+ " select roleId, userId, 1 as blacklist" //
				+ " from " + m.getMainTable() + "_black where hId = " + hId;

				SqlTable moduleAccess = CawDs.getSqlResult(sql);// from actual record
				SqlTable docAccess = folderEntity.getData("docaccess");
				Set<String> origAccess = new HashSet<>();

				/* remove access not in module static right */
				for (int i : docAccess) {
					origAccess.add(docAccess.getLong(i, "roleId") + "^.^" + docAccess.getLong(i, "userId") + "^.^"
							+ (docAccess.getBoolean(i, "blacklist") ? "1" : "0"));
				}
				docAccess.clear();

				if (moduleAccess != null)
					for (int i : moduleAccess) {
						int pointer = docAccess.addRow();
						docAccess.setLong(pointer, "roleId", moduleAccess.getLong(i, "roleId"));
						docAccess.setLong(pointer, "userId", moduleAccess.getLong(i, "userId"));
						docAccess.setBoolean(pointer, "blacklist", moduleAccess.getLong(i, "blacklist") == 1);

						String key = docAccess.getLong(pointer, "roleId") + "^.^" + docAccess.getLong(pointer, "userId")
								+ "^.^" + (docAccess.getBoolean(pointer, "blacklist") ? "1" : "0");

						/* remove access no need to re-add */
						if (origAccess.contains(key))
							origAccess.remove(key);
						else
							differ = true;
					}
				if (!origAccess.isEmpty())
					differ = true;
			}

			if (menuCode != null && !menuCode.isEmpty() && CawGlobal.getNavMenu(menuCode) != null) {
				SqlTable docRight = folderEntity.getData("docright");
				Set<String> origDocRight = new HashSet<>();

				/* remove access not in module static right */
				for (int i : docRight) {
					origDocRight.add(docRight.getLong(i, "roleId") + "^.^" + docRight.getString(i, "funcCode"));
				}
				docRight.clear();

				sql = "select roleId, funcCode from modulefuncsetting where menuCode = :menuCode"
						+ " and funcCode like 'Attach%'";

				MacQuery rightQuery = new MacQuery(sql);
				rightQuery.addParam("menuCode", menuCode);
				SqlTable moduleRight = CawDs.getSqlResult(rightQuery);
				for (int i : moduleRight) {
					int pointer = docRight.addRow();
					docRight.setLong(pointer, "roleId", moduleRight.getLong(i, "roleId"));
					docRight.setString(pointer, "funcCode", moduleRight.getString(i, "funcCode"));

					String key = docRight.getLong(pointer, "roleId") + "^.^" + docRight.getString(pointer, "funcCode");

					/* remove access no need to re-add */
					if (origDocRight.contains(key))
						origDocRight.remove(key);
					else
						differ = true;
				}
				if (!origDocRight.isEmpty())
					differ = true;
			}

			if (differ)
				saveEntity(folderEntity, true, true);// skip Attach

		}

		// audit trail start
		Map<String, Integer> actMap = new HashMap<>();
		if (!modAttach.isEmpty()) {
			actMap.put("modAttach", modAttach.size());
		}

		if (!newAttach.isEmpty()) {
			actMap.put("addAttach", newAttach.size());
		}

		if (!delAttach.isEmpty()) {
			actMap.put("delAttach", delAttach.size());
		}

		if (!actMap.isEmpty()) {
			List<AuditTrailData> datas = new ArrayList<>();
			for (Map.Entry<String, Integer> act : actMap.entrySet()) {
				datas.add(addAttachAudit(entity, act.getKey(), act.getValue(), menuCode));
			}
			AuditTrailLib.addAuditTrail(datas);
		}
		// audit trail end
	}


	@Override
	public void updateHeaderTags(SqlEntity entity) {
		String module = entity.getModuleType();
		Long hId = entity.getMainData().getLong(1, "id");
		SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");
		if (attachTable == null || attachTable.size() == 0) {
			return;
		}
		String sql = "select tagField from attachsetting where moduleType = :module and customSetting = 1";
		String tagContent = "";
		MacQuery settingQuery = new MacQuery(sql);
		settingQuery.addParam("module", module);
		SqlTable attachSetting = CawDs.getSqlResult(settingQuery);
		if (attachSetting != null && attachSetting.size() > 0) {
			String headerTagField = attachSetting.getString(1, "tagField");
			DdTable t = CawGlobal.getDDTable(entity.getMainTableName());
			if (!headerTagField.isEmpty() && t != null) {
				for (String field : headerTagField.split(";")) {
					if (!field.isEmpty() && t.getColumn().containsKey(field)) {
						DdColumn c = (DdColumn) t.getColumn().get(field);
						String content = ConvertLib.toString(entity.getMainData().getValue(1, field));

						if (c.isI18nField()) {
							for (MyMessLang lang : MessLib.getMessInfo().getI18nLangList()) {
								String field_lang = c.getName() + "_" + lang.getKey();
								if (entity.getMainData().isFieldExist(field_lang)) {
									String fieldContent = ConvertLib.toString(entity.getMainData().getValue(1, field_lang));
									if (!fieldContent.isEmpty())
										content += "; " + fieldContent;
								}
							}
						}

						if (c != null && !StringLib.isEmpty(c.getDefPattern())
								&& CawGlobal.getPattern(c.getDefPattern()) != null) {
							String type = CawGlobal.getPattern(c.getDefPattern()).getType();

							if (type.equals("lookup")) {
								StLookupDto lookup = StLookupLib.getDto(c.getDefPattern(),
										entity.getMainData().getLong(1, field));
								if (lookup != null) {
									content = lookup.getCode() + " - " + lookup.getDesc();
								}
							}
						}

						if (!content.trim().isEmpty() && !content.trim().equals(" - ".trim())) {
							tagContent += (tagContent.isEmpty() ? "" : "; ") + content.trim();
						}
					}

				}

			}
		}

		sql = "delete from " + CawDsInfo.fileDb_tag + " where hId in (select id from docmanage where module = :module"
				+ " and recId = " + hId + ")";
		MacQuery deleteQuery = new MacQuery(sql);
		deleteQuery.addParam("module", module);
		CawDs.getSqlResult(deleteQuery);

		sql = "insert into " + CawDsInfo.fileDb_tag
				+ " (hId, content) select id, :content from docmanage where fileid > 0" + " and module = :module"
				+ " and recId = " + hId;

		MacQuery query = new MacQuery(sql);
		query.addParam("content", tagContent);
		query.addParam("module", module);
		CawDs.getSqlResult(query);
	}


	@Override
	public void deleteDmsAttachment(String module, long id) {
		MacQuery entryQuery = new MacQuery("select distinct d.id from docmanage d join docmanageref dr on d.id = dr.hId where d.module = :module"
		+ " and d.recId = " + id + " order by dr.path desc");
		entryQuery.addParam("module", module);
		SqlTable entries = CawDs.getSqlResult(entryQuery);

		if (entries != null && entries.size() > 0)
			for (int i : entries) {
				deleteEntity(entries.getLong(i, "id"), true, true);
			}
	}

	private Long getRecordFolder(SqlEntity entity, boolean createIfNull) {
		String sql = "select id from docmanage where fileid = 0 and module = :module"
		+ " and recId = " + entity.getMainData().getLong(1, "id") + " and "
		+ entity.getMainData().getLong(1, "id") + " > 0";
		MacQuery folderQuery = new MacQuery(sql);
		folderQuery.addParam("module", entity.getModuleType());
		SqlTable folderTable = CawDs.getSqlResult(folderQuery);
		if (folderTable != null && folderTable.size() > 0) {
			return folderTable.getLong(1, "id");
		}

		String path = CawGlobal.getDmsSetting().getAttDefaultPath() + entity.getModuleType() + File.separator;
		SqlTable recTable = entity.getMainData();
		String idField = recTable.getString(1, "code");

		sql = "select defaultPath, idField from attachsetting where moduleType = :module"
		+ " and customSetting = 1";

		MacQuery settingQuery = new MacQuery(sql);
		settingQuery.addParam("module", entity.getModuleType());
		SqlTable attachSetting = CawDs.getSqlResult(settingQuery);
		if (attachSetting != null && attachSetting.size() > 0) {
			path = attachSetting.getString(1, "defaultPath");
			if (!attachSetting.getString(1, "idField").isEmpty()) {
				StringBuilder idFieldSb = new StringBuilder();
				JSONArray arr = JSONArray.parseArray(attachSetting.getString(1, "idField"));
				for (int i = 0; i < arr.size(); i++) {
					JSONObject obj = (JSONObject) arr.get(i);
					if (obj.getString("fieldType").equals("field")) {
						idFieldSb.append((Object) recTable.getValue(1, obj.getString("fieldContent")));
					} else {
						idFieldSb.append(obj.getString("fieldContent"));
					}
				}
				idField = idFieldSb.toString();
			}
		}

		if (entity.getData("attachFolderName") != null && entity.getData("attachFolderName").size() > 0) {
			idField = entity.getData("attachFolderName").getString(1, "folderName");
		}

		idField = FileLib.resetFileName(idField);

		String[] folders = path.split(fileSeapartorEscaped);
		Long folderId = 1L;

		for (int i = 0; i < folders.length; i++) {
			if (folders[i] != null && !folders[i].isEmpty()) {
				SqlTable thisFolder = existEntry(folders[i], folderId, true);

				if (thisFolder != null && thisFolder.size() > 0) {
					folderId = thisFolder.getLong(1, "id");
				} else if (createIfNull) {
					folderId = createFolder(folders[i], folderId, "", 0L);
				} else {
					return null;
				}
			}
		}

		SqlTable targetFolder = existEntry(idField, folderId, true);
		if (targetFolder != null && targetFolder.size() > 0) {
			return targetFolder.getLong(1, "id");
		} else if (createIfNull) {
			return createFolder(idField, folderId, entity.getModuleType(), entity.getMainData().getLong(1, "id"));
		} else {
			return null;
		}
	}

	@Override
	public CheckMsg checkValid(long id, long newPid, long docChangeId) {
		if (DmsLib.isSuperUser()) {
			return null;
		}

		SqlTable target = getEntry("d1.id = " + id, false);
		if (target == null || target.size() == 0) {
			return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_ACT, "");
		}

		String sql = "select case when (not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd')" + " or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = "
				+ CawContext.getUser().getUid() + ") )" + " ) then 1 else 0 end as canWrite "
				+ ", case when exists (select 1 from docchange dc where dc.status <> 'Y' and dc.docId = d1.id and dc.id != "
				+ docChangeId + ") then 1 else 0 end as haveDocChange "
				+ " from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId where d1.id = " + id;

		SqlTable writeRight = CawDs.getSqlResult(sql);
		if (writeRight != null && writeRight.size() != 0 && writeRight.getLong(1, "canWrite") == 1) {
			if (writeRight.getLong(1, "haveDocChange") != 0) {
				return CheckMsgLib.createMsg(DmsError.DMS_DUP_DOC_CHANGE, "Cannot modify this file");
			}

			if (newPid != target.getLong(1, "pid")) {
				SqlTable newParent = getEntry("d1.id = " + newPid, true);

				if (newParent == null || newParent.size() == 0 || newParent.getLong(1, "canWrite") != 1) {
					return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_ACT, "No right to new directory");
				}
			}

			return null;
		} else {
			return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_ACT, "");
		}
	}

}
