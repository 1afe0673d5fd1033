/*
 * Exports and imports per-role module function settings. fillupDto runs only when the user picked
 * roles. For each selected role id it queries modulefuncsetting rows limited to menu codes now in
 * the menu cache, and stores them as one SqlEntity per role. On import, beforeInstall marks each
 * detail row whose srcCode has no matching role in the target, and rejects the batch if any row
 * fails. install then rewrites roleId through fixRoleId, drops rows for menus the target lacks,
 * and saves each role's rows as a JSON array through the looked-up EJB.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.ModuleFuncSettingLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public class ModuleFuncSettingObjectHandler extends ModuleObjectHandler {

	private ModuleFuncSettingLocal moduleFuncSettingEJB;
	
	@Override
	public String getName() {
		return "moduleFuncSetting";
	}
	
	public String getMenuCode() {
		return "moduleFuncSetting";
	}
	
	@Override
	public String getModuleName() {
		return "moduleFuncSetting";
	}

	@Override
	public String getSearchType() {
		return "roleModuleFuncSetting";
	}
	

	@Override
	public String getMess() {
		return "moduleFuncSetting";
	}
	
	@Override
	public Set<String> getDepends() {
		Set<String> depends = super.getDepends();
		depends.add("udfeditor");
		return depends;
	}

	
	public List<String> getInfoMessList() {
		List<String> infoList = new ArrayList<String>();
		infoList.add("dataObject.moduleFuncSettingInfo1");
		return infoList;
	}
	
	
	/**
	 * Looks up the EJB and stores it in the field. On failure the exception is only logged and the
	 * field keeps its previous value, which install checks before saving.
	 */
	private void initModuleFuncSettingEJB() {
		try {
			moduleFuncSettingEJB = JNDILocator.getInstance()
					.lookupEJB("ModuleFuncSettingEJB", ModuleFuncSettingLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}
	
	@Override
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		if(!dto.isUserSelectd() ) {// must user select
			return;
		}
		 
		
		// Computed once before the loop, so the same quoted, comma-separated code list is reused
		// for every role.
		String menuStr = this.getMenuSearchStr();
		//build sql
		for( Map.Entry<Long, DsExportDto>  entry: dto.getKeys().entrySet()) {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from modulefuncsetting where menuCode in(").append(menuStr).append(")");
			sql.append(" and roleId = ").append(entry.getKey());
			
			SqlTable sqlTable = CawDs.getResult(sql.toString());
			// Roles with no matching rows get no entity, so install later skips them.
			if(sqlTable==null || sqlTable.size()==0 ) {
				continue;
			}
			
			SqlEntity entity = new SqlEntity();
			entity.setModuleType("moduleFuncSetting");
			entity.setMainData(sqlTable);
			
			dto.getEntitys().put(entry.getKey(), entity);
		}
	}
	

	/**
	 * Builds a comma-separated list of quoted menu codes from every menu config in the menu cache;
	 * for example, codes a and b give 'a','b'. Returns an empty string when the cache is missing.
	 * Keys whose config is gone are skipped without leaving a stray comma, because the separator
	 * is written only before entries after the first one.
	 */
	protected String getMenuSearchStr() {
		Ehcache ehCache = CawCache.getCache("menuCache");
		if(ehCache == null) {
			return "";
		}
		
		List<String> keys = ehCache.getKeys();
		
		StringBuilder sqlSb = new StringBuilder();
		
		boolean first = true;
		for(String menukey : keys) {
			MenuItemConfig menuCfg = (MenuItemConfig) CawCache.getObject("menuCache",menukey);
            if(menuCfg == null) {
            	continue;
            } 
            if(first) {
            	first = false;
            }else{
            	sqlSb.append(",");
            }
            sqlSb.append("'").append(menuCfg.getCode()).append("'");
		}
		
		return sqlSb.toString();
	}
	
	@Override
	public boolean beforeInstall(long beId, Object detail, ObjectImportDto importDto,DataObjectBaseDto dsInfoDto) {
		
		//check role code
		Map<String, Long> codeIdMap = new HashMap<String, Long>();
		// Maps each exported role code to its source id; if a code appears twice, the last id
		// wins.
		for(DsExportDto exportDto : dsInfoDto.getKeys().values()) {
			codeIdMap.put(exportDto.getKey().getCode(), exportDto.getKey().getId());
		}
		
		Map<String, Long> codeIds = EntityHandlerLib.getIdByCode("role", 
				"moduleFuncSetting", codeIdMap.keySet(),null,0,"moduleFuncSetting", null,null, null,0);
		
		boolean failed=false;
		SqlTable sqlTable = (SqlTable)detail;
		
		// Every row is checked rather than stopping at the first miss, so each row's info column
		// reports its own result.
		for(int i : sqlTable) {
			
			String roleCode = sqlTable.getString(i, "srcCode");
			Long newId = codeIds.get(roleCode);
			// A zero id is treated the same as a missing one.
			if(newId == null || newId == 0) {
				failed = true;
				sqlTable.setString(i,"info", CawGlobal.getMess("dataObject.cannotFindRole"));
			}else {
				sqlTable.setString(i,"info", "");
			}
		}
		
		if(failed) {
			importDto.setInstallInfo(CawGlobal.getMess("dataObject.someDataWrong"));
			importDto.setSuccess(false);
			return false;
		}
		
		importDto.setInstallInfo("");
		importDto.setSuccess(true);
		
		// Reached only when every row resolved a role.
		return super.beforeInstall(beId, detail, importDto, dsInfoDto);
	}

	
	/**
	 * For each exported entity, finds the role code from the source role id, looks up the target
	 * id by that code, and writes it into every row's roleId. Roles that cannot be resolved get a
	 * cannot-find-role message in result instead, and their rows are left unchanged.
	 */
	protected void fixRoleId(long beId, DataObjectBaseDto dsDto, Map<Long, CheckMsg> result) {
		
		//check role code
		Map<Long, String> idCodeMap = new HashMap<Long, String>();
		for(DsExportDto exportDto : dsDto.getKeys().values()) {
			idCodeMap.put(exportDto.getKey().getId(), exportDto.getKey().getCode());
		}
		
		Map<String, Long> codeIds = EntityHandlerLib.getIdByCode("role", 
				"moduleFuncSetting", idCodeMap.values(),null,0,"moduleFuncSetting", null,null, null,0);
		 
		for(Map.Entry<Long, SqlEntity> entry : dsDto.getEntitys().entrySet()) {
			SqlEntity entity = entry.getValue();
			Long id = entry.getKey();
			String roleCode = idCodeMap.get(id);
			
			if(StringLib.isEmpty(roleCode)) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTFINDROLE);
				result.put(entry.getKey(), msg);
				continue;
			}
			Long newId = codeIds.get(roleCode);
			if(newId == null || newId == 0) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTFINDROLE);
				result.put(entry.getKey(), msg);
			}else {
				//fix role id, drop rows of unknown menus
				SqlTable mainData =  entity.getMainData();
				
				
				
				// Indexes are collected here and deleted after the loop, so rows are not removed
				// while they are being iterated.
				Set<Integer> deleteRowSet = new HashSet<Integer>();  
				
				for(int i : mainData) {
					
					mainData.setLong(i, "roleId", newId);
					
					String menuCode = mainData.getString(i,"menuCode");
					MenuItemConfig menuItemConfig = CawGlobal.getNavMenu(menuCode);
					
					if(menuItemConfig==null) {
						//Remove
						deleteRowSet.add(i);
						continue;
					}
					
				}
				
				mainData.deleteRows(deleteRowSet);
				
			}
		}
	}
		
	@Override
	public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto,
			List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping,Object detail) {
		
		Map<Long, CheckMsg> result = new HashMap<Long, CheckMsg>();
		
		if(dsDto.getEntitys().isEmpty()) {
			return result;
		}
		
		//fix value
		fixRoleId(beId, dsDto, result);
		
		//install
		initModuleFuncSettingEJB();
		
		 
		
		// Only ids listed in insList are installed; an id with no entity in dsDto is skipped and
		// gets no result entry.
		for(DsInstallDto installDto : insList) {
			 
			SqlEntity entity = dsDto.getEntitys().get(installDto.getId());
			if(entity == null) {
				continue; 
			}
			
			//build ModuleFuncSetting data
			SqlTable mainData =  entity.getMainData();
			
			JSONArray array = new JSONArray();
			// Rows of a resolved role all carry the same fixed role id, so roleId ends as that
			// role's id. It stays 0 only when there are no rows, and that case goes to the
			// empty-array branch.
			long roleId = 0;
			for(int i : entity.getMainData()) {
				JSONObject json = new JSONObject();
				roleId = mainData.getLong(i, "roleId");
				json.put("roleId", roleId);
				json.put("menuCode", mainData.getString(i, "menuCode"));
				json.put("funcCode", mainData.getString(i, "funcCode"));
				array.add(json);
			}
			
			CheckMsg msg = null;
			// An empty array, for example when fixRoleId dropped every row for unknown menus, is
			// reported as no role right instead of calling the EJB.
			if(array.isEmpty()) {
				msg = new CheckMsg();
				msg.setInfo_desc(CawGlobal.getMess("install.noRoleRight"));
			}else {
				if(moduleFuncSettingEJB == null) {
					throw new IllegalStateException("ModuleFuncSettingEJB lookup failed");
				}
				msg = moduleFuncSettingEJB.saveData(array,roleId);
				// A null reply from saveData is treated as success.
				if(msg == null) {
					msg = new CheckMsg();
					msg.setInfo_desc(CawGlobal.getMess("success"));
				}
			}
			
			result.put(installDto.getId(), msg);
		}
		
		return result;
	}
}
