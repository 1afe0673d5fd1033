/*
 * Exports and imports field-group right settings, held per role, as one data-share object.
 * handlerExportIds decides from the option JSON whether the object is exported at all. fillupDto
 * loads each chosen role's stored setting into the DTO's field-data map. beforeInstall checks that
 * every exported role code exists in the target business entity. install maps role and field-group
 * ids across by code, merges each entity with any setting the role already has, and saves it.
 * handlerInstallMsg turns the error map returned by install into the import DTO's status. Later
 * steps read the option JSON from the DTO's jsonStr.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.FgRightSettingExportDto;
import com.zaldator.core.share.dataobject.dto.FgRightSettingObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handler name, menu code and module name are all "fgRightSetting", and the same code names the
 * entity in the read and save params below.
 */
public class FgRightSettingObjectHandler extends ModuleObjectHandler {

	@Override
	public String getName() {
		return "fgRightSetting";
	}

	public String getMenuCode() {
		return "fgRightSetting";
	}

	@Override
	public String getModuleName() {
		return "fgRightSetting";
	}

	@Override
	public String getMess() {
		return "core.fgRightSetting";
	}

	/**
	 * Message keys for the info text shown with this object; there is one key.
	 */
	public List<String> getInfoMessList() {
		List<String> infoList = new ArrayList<String>();
		infoList.add("dataObject.fgRightSettingInfo1");
		return infoList;
	}

	@Override
	public Class<? extends DataObjectBaseDto> getDtoClass() {
		return FgRightSettingObjectDto.class;
	}

	@Override
	public boolean isSelectAll() {
		return true;
	}

	@Override
	public Set<String> getDepends() {
		// Adds fieldGroup to the inherited dependencies, because install looks up field groups by
		// code in the target and fails if any is missing.
		Set<String> depends = super.getDepends();
		depends.add("fieldGroup");

		return depends;
	}
	
	@Override
	public String getOptionDialogPath() {
		return "/view/dialog/dataObjectFgRightSettingOption";
	}


	@Override
	public boolean handlerExportIds(Map<String, String> selectRecords, Map<String, List<StLookupDto>> ids,
			Map<String, List<StLookupDto>> exportIds, Map<String, String> jsonMap) {
		// The option dialog's JSON is stored in jsonMap under this handler's name.
		String jsonStr = jsonMap.get(getName());
		FgRightSettingExportDto exportDto = JSON.parseObject(jsonStr, FgRightSettingExportDto.class);
		if (exportDto == null) {
			return false;
		}

		// Export needs at least one field group and at least one role. When it goes ahead, exactly
		// one lookup entry is added with id -1, however many roles were picked.
		if (exportDto.getFieldGroupList().isEmpty() == false
				&& exportDto.getRoleList().isEmpty() == false) {
			List<StLookupDto> dtos = new ArrayList<StLookupDto>();
			exportIds.put(getName(), dtos);

			StLookupDto dto = new StLookupDto();
			dto.setId(-1L);
			dto.setCode(getName());
			dto.setDesc(CawGlobal.getMess(getMess()));
			dtos.add(dto);
			
			return true;
		}

		return false;
	}

	@Override
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		if (dto instanceof FgRightSettingObjectDto == false) {
			return;
		}

		FgRightSettingObjectDto fgSettingDto = (FgRightSettingObjectDto) dto;

		String jsonStr = fgSettingDto.getJsonStr();
		if (StringLib.isEmpty(jsonStr)) {
			return;
		}

		FgRightSettingExportDto exportDto = JSON.parseObject(jsonStr, FgRightSettingExportDto.class);
		if (exportDto == null) {
			return;
		}
		// This returns only when both lists are empty, so a JSON with roles but no field groups
		// still loads entities here, although beforeInstall and install would reject it.
		if (exportDto.getFieldGroupList().isEmpty() && exportDto.getRoleList().isEmpty()) {
			return;
		}

		JSONObject rjp = new JSONObject();
		// The same read param JSON is reused for every load in the loop below.
		rjp.put("skip_read_audit", "dataShareImport");
		initEJB();

		StringBuilder sqlSb = new StringBuilder();
		// Builds an IN list from the source role ids. For roles 5 and 7 the query is "select id,
		// role from fgrightsetting where role in(5,7);".
		sqlSb.append("select id, role from fgrightsetting where role in(");
		boolean first = true;
		for (StLookupDto stLookupDto : exportDto.getRoleList()) {
			if (first) {
				first = false;
			} else {
				sqlSb.append(",");
			}
			sqlSb.append(stLookupDto.getId());
		}
		sqlSb.append(");");
		SqlTable fieldRight = CawDs.getResult(sqlSb.toString());
		if (fieldRight == null) {
			return;
		}

		// Maps each role id, as a string, to its row index in the result, so each role finds its
		// setting row without a nested search.
		Map<String, Integer> fieldRightSeekMap = SqlTableLib.genSeekPK(fieldRight, "role");

		for (StLookupDto stDto : exportDto.getRoleList()) {
			SeReadParam param = new SeReadParam("fgRightSetting");
			param.setMenuCode("dataShareImport");
			Integer index = fieldRightSeekMap.get(ConvertLib.toString(stDto.getId()));
			// Row indexes start at 1, as the getLong(1, ...) calls on main data show, so null or 0
			// means the role has no setting and it is skipped.
			if (index != null && index > 0) {
				param.setEntityId(fieldRight.getLong(index, "id"));
				param.setJsonParam(rjp);
				EntityResult result = this.curdEJB.loadEntity(param);
				if (result.isPass()) {
					SqlEntity entity = result.getEntity();

					// Entities are keyed by source role id; install later reads the role from each
					// entity's main data rather than from this key.
					fgSettingDto.getFieldDataMap().put(stDto.getId(), entity);
				}
			}
		}
	}

	@Override
	public boolean beforeInstall(final long beId, final Object detail, final ObjectImportDto importDto,
								 final DataObjectBaseDto dsInfoDto) {
		FgRightSettingObjectDto fgSettingDto = (FgRightSettingObjectDto) dsInfoDto;

		String jsonStr = fgSettingDto.getJsonStr();

		FgRightSettingExportDto exportDto = JSON.parseObject(jsonStr, FgRightSettingExportDto.class);
		if (exportDto == null) {
			importDto.setInstallInfo(CawGlobal.getMess("emptyData"));
			importDto.setSuccess(false);

			return false;
		}

		// Unlike fillupDto, install requires both lists to be non-empty.
		if (exportDto.getFieldGroupList().isEmpty() || exportDto.getRoleList().isEmpty()) {
			importDto.setInstallInfo(CawGlobal.getMess("emptyData"));
			importDto.setSuccess(false);

			return false;
		}

		Set<String> codeSet = new HashSet<String>();
		for (StLookupDto stLookupDto : exportDto.getRoleList()) {
			codeSet.add(stLookupDto.getCode());
		}

		// Resolves the exported role codes to ids inside the target business entity beId.
		Map<String, Long> codeIds = EntityHandlerLib.getIdByCode("role", "role", codeSet, null, beId, "role", null, null,
				null, 0);
		// After removal, codeSet holds only codes with no match. For codes {A, B, C} where A and C
		// are found, the message ends with "(B)"; several missing codes are joined by ";".
		codeSet.removeAll(codeIds.keySet());
		if (codeSet.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (String code : codeSet) {
				if (sb.length() > 0) {
					sb.append(";");
				}
				sb.append(code);
			}

			importDto.setInstallInfo(CawGlobal.getMess("role.cannotFindLookupCode") + "(" + sb.toString() + ")");
			importDto.setSuccess(false);
			return false;
		}

		return true;
	}

	@Override
	public Map<Long, CheckMsg> install(final long beId, final DataObjectBaseDto dsDto,
									   final List<DsInstallDto> insList, final Map<String, Map<Long, Long>> depMapping, final Object detail) {
		initEJB();

		Map<Long, CheckMsg> result = new HashMap<Long, CheckMsg>();
		
		FgRightSettingObjectDto fgSettingDto = (FgRightSettingObjectDto) dsDto;
		String jsonStr = fgSettingDto.getJsonStr();
		FgRightSettingExportDto exportDto = JSON.parseObject(jsonStr, FgRightSettingExportDto.class);
		if (exportDto == null) {
			return result;
		}

		if (exportDto.getFieldGroupList().isEmpty() || exportDto.getRoleList().isEmpty()) {
			return result;
		}

		// Maps source field-group ids to codes, so detail rows can be moved to the target ids
		// through their code.
		Map<Long, String> fieldGroupCodeMap = new HashMap<Long, String>();
		for (StLookupDto stLookupDto : exportDto.getFieldGroupList()) {
			fieldGroupCodeMap.put(stLookupDto.getId(), stLookupDto.getCode());
		}
		Map<String, Long> fieldGroupCodeIds = EntityHandlerLib.getIdByCode("fieldGroup", "fieldGroup",
				fieldGroupCodeMap.values(), null, beId, "fieldGroup", null, null, null, 0);

		StringBuilder fieldGroupCodeSb = new StringBuilder();
		// Collects every field-group code with no target id. If any is missing, nothing is saved.
		for (Map.Entry<Long, String> entry : fieldGroupCodeMap.entrySet()) {
			if (fieldGroupCodeIds.containsKey(entry.getValue())) {
				continue;
			}
			if (fieldGroupCodeSb.length() > 0) {
				fieldGroupCodeSb.append("; ");
			}

			fieldGroupCodeSb.append(entry.getValue());
		}

		if (fieldGroupCodeSb.length() > 0) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTFINDLOOKUPCODE);
			msg.setInfo_desc(msg.getInfo_desc() + " : " + CawGlobal.getMess("core.fieldGroup") + "("
					+ fieldGroupCodeSb.toString() + ")");

			// Every error is stored under key -1; handlerInstallMsg reads that key.
			result.put(-1L, msg);
			return result;
		}

		JSONObject ujp = new JSONObject();
		ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");

		// One timestamp and one user are taken once and stamped on every imported detail row.
		Date lastModifyDate = DateLib.getCurTime();
		long lastModifyUser = CawContext.getUser().getUid();
		Map<Long, String> roleCodeMap = new HashMap<>();
		for (StLookupDto stLookupDto : exportDto.getRoleList()) {
			roleCodeMap.put(stLookupDto.getId(), stLookupDto.getCode());
		}

		Map<String, Long> roelCodeIds = EntityHandlerLib.getIdByCode("role", "role", roleCodeMap.values(), null, beId,
				"role", null, null, null, 0);
		SqlTable fieldRight = null;
		Map<String, Integer> fieldRightSeekMap = new HashMap<>();
		StringBuilder sqlSb = new StringBuilder();
		// Loads the target's existing settings for the resolved roles, including the revision and
		// create columns needed to turn the save into an update.
		sqlSb.append("select id, role, iRev, createDate, createUid from fgrightsetting where role in(");
		boolean first = true;
		for (Long id : roelCodeIds.values()) {
			if (first) {
				first = false;
			} else {
				sqlSb.append(",");
			}
			sqlSb.append(id);
		}
		sqlSb.append(");");
		fieldRight = CawDs.getResult(sqlSb.toString());
		// With no result the seek map stays empty, so every entity is saved without matching an
		// existing setting.
		if (fieldRight != null) {
			fieldRightSeekMap = SqlTableLib.genSeekPK(fieldRight, "role");
		}

		for (SqlEntity entity : fgSettingDto.getFieldDataMap().values()) {
			long roleId = entity.getMainData().getLong(1, "role");
			// The role stored in the entity is a source id; its code links it to the target id.
			// Entities whose role is not in the export list are skipped.
			String code = roleCodeMap.get(roleId);
			if (StringLib.isEmpty(code)) {
				continue;
			}
			Long thisRoleId = roelCodeIds.get(code);
			if (thisRoleId == null) {
				thisRoleId = 0L;
			}

			// Primary-key info is cleared so the entity is saved as new unless the existing ids
			// are copied back below.
			EntityLib.clearPKInfo(entity);
			SqlTable fgrightsettingdetail = entity.getData("fgrightsettingdetail");

			List<Integer> removeList = new ArrayList<>();
			Map<Long, Integer> indexMap = new HashMap<>();
			// Detail rows whose field group was not exported are only queued for removal. They are
			// deleted after the merge, because deleting now would shift the indexes kept in
			// indexMap.
			for (int i : fgrightsettingdetail) {
				long fieldGroupId = fgrightsettingdetail.getLong(i, "fieldGroup");
				String fieldGroupCode = fieldGroupCodeMap.get(fieldGroupId);
				if (StringLib.isEmpty(fieldGroupCode)) {
					removeList.add(i);
					continue;
				}
				Long thisId = fieldGroupCodeIds.get(fieldGroupCode);

				fgrightsettingdetail.setLong(i, "fieldGroup", thisId);

				fgrightsettingdetail.setLong(i, "lastModifyUid", lastModifyUser);
				fgrightsettingdetail.setObject(i, "lastModifyDate", lastModifyDate);

				// Keyed by target field-group id; if two rows share a field group, the later row
				// index wins.
				indexMap.put(thisId, i);
			}

			entity.getMainData().setLong(1, "role", thisRoleId);

			Integer index = fieldRightSeekMap.get(ConvertLib.toString(thisRoleId));
			// The role already has a setting in the target, so its id, revision and create info
			// are copied in and the save updates that record.
			if (index != null && index > 0) {
				// update.
				entity.getMainData().setLong(1, "id", fieldRight.getLong(index, "id"));
				entity.getMainData().setInteger(1, "iRev", fieldRight.getInteger(index, "iRev"));
				entity.getMainData().setObject(1, "createDate", fieldRight.getObject(index, "createDate"));
				entity.getMainData().setLong(1, "createUid", fieldRight.getLong(index, "createUid"));

				SeReadParam readParam = new SeReadParam("fgRightSetting");
				readParam.setEntityId(fieldRight.getLong(index, "id"));

				// The full existing entity is loaded so its detail rows can be merged with the
				// imported ones.
				EntityResult entityResult = this.curdEJB.loadEntity(readParam);
				if (entityResult.isPass() == false) {
					CheckMsg msg = new CheckMsg();
					msg.setPass(false);
					msg.setType(MsgType.Error);
					StringBuffer sb = new StringBuffer();
					StringBuffer tranceSb = new StringBuffer();

					// All load messages and traces are joined one per line into a single error.
					for (CheckMsg myMsg : entityResult.getMsgs()) {
						sb.append(myMsg.getInfo_desc()).append("\n");
						tranceSb.append(myMsg.getTrace()).append("\n");
					}

					msg.setInfo_desc(sb.toString());
					msg.setTrace(tranceSb.toString());
					result.put(-1L, msg);

					return result;
				}
				SqlEntity thisEntity = entityResult.getEntity();

				SqlTable thisfgrightsettingdetail = thisEntity.getData("fgrightsettingdetail");
				// For each existing detail row, a matching field group takes over the existing row
				// id. If its four flags are unchanged, it also keeps the existing modify user and
				// date, so rows that did not change keep their stamps.
				for (int i : thisfgrightsettingdetail) {
					Long thisfieldGroup = thisfgrightsettingdetail.getLong(i, "fieldGroup");
					Integer thisIndex = indexMap.get(thisfieldGroup);

					if (thisIndex != null && thisIndex > 0) {
						fgrightsettingdetail.setLong(thisIndex, "id", thisfgrightsettingdetail.getLong(i, "id"));
						if (fgrightsettingdetail.getBoolean(thisIndex, "editable") == thisfgrightsettingdetail
								.getBoolean(i, "editable")
								&& fgrightsettingdetail.getBoolean(thisIndex, "readOnly") == thisfgrightsettingdetail
								.getBoolean(i, "readOnly")
								&& fgrightsettingdetail.getBoolean(thisIndex, "censored") == thisfgrightsettingdetail
								.getBoolean(i, "censored")
								&& fgrightsettingdetail.getBoolean(thisIndex, "hidden") == thisfgrightsettingdetail
								.getBoolean(i, "hidden")) {
							fgrightsettingdetail.setLong(thisIndex, "lastModifyUid",
									thisfgrightsettingdetail.getLong(i, "lastModifyUid"));
							fgrightsettingdetail.setObject(thisIndex, "lastModifyDate",
									thisfgrightsettingdetail.getObject(i, "lastModifyDate"));
						}
					} else {
						// Field groups that exist in the target but are not in the import are
						// copied across, so saving keeps them.
						SqlTableLib.copyRow(i, thisfgrightsettingdetail, fgrightsettingdetail);
					}
				}
			}

			// Removes the non-exported rows queued earlier, after all index-based merging is done.
			fgrightsettingdetail.deleteRows(removeList);

			SeSaveParam saveParam = new SeSaveParam("fgRightSetting");
			saveParam.setMenuCode("dataShareImport");
			saveParam.setSqlEntity(entity);
			saveParam.setJsonParam(ujp);
			saveParam.setInsertMir(true);
			saveParam.setEntityId(entity.getMainData().getLong(1, "id"));

			// Roles are saved one at a time, and the first failed save returns at once, so later
			// roles are not processed.
			CheckResult cr = this.curdEJB.updateEntity(saveParam);
			if (cr.isPass() == false) {
				CheckMsg msg = createErrorCheckMsg(cr);
				result.put(-1L, msg);

				return result;
			}
		}

		return result;
	}

	@Override
	public boolean handlerInstallMsg(final Map<Long, CheckMsg> insInfo, final ObjectImportDto importDto,
									 final Object detail) {
		// A null map fails without touching importDto.
		if (insInfo == null) {
			return false;
		}

		String installInfo = null;
		boolean ins_ok = false;

		// install returns an empty map only when nothing failed; any other map carries the error
		// under key -1.
		if (insInfo.isEmpty()) {
			installInfo = CawGlobal.getMess("saveSuccess");
			ins_ok = true;
		} else {
			installInfo = insInfo.get(-1L).getInfo_desc();
		}

		importDto.setInstallInfo(installInfo);
		importDto.setSuccess(ins_ok);

		return ins_ok;
	}

}
