/*
 * Handles export and install of per-module approval settings and their approval rules. On export,
 * fillupDto empties the rules of records that do not need approval and gathers ids referenced by
 * workflow templates and rule filters into one lookup map for DataObjectLib. On install, records
 * whose module does not exist are removed first, then handleLookupField rewrites the exported ids
 * into ids of this database. Only after that does the parent install run on the rewritten rows.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApvSettingObjecHandler extends TreeModuleObjectHandler{

	@Override
	public String getName() {
		return "apvSetting";
	}

	public String getMenuCode() {
		return "apvSetting";
	}

	@Override
	public String getModuleName() {
		return "apvSetting";
	}

	@Override
	public String getMess() {
		return "apvSetting";
	}

	public List<String> getInfoMessList() {
		return null;
	}

	public boolean isSelectAll() {
		return true;
	}
	
	public boolean isSelectRecord() {
		return true;
	}
	
	/**
	 * Extends the parent's dependency set so that the editor, layout and workflow template objects
	 * are handled along with approval settings.
	 */
	public Set<String> getDepends() {
		Set<String> depends = super.getDepends();
		depends.add("udfeditor");
		depends.add("udflayout");
		depends.add("wfTplt");
		return depends;
	}
	
	@Override
	protected boolean filterModule(Module module, MenuItemConfig menuCfg) {
		// Returning true excludes the module, so only modules that the parent keeps and that use
		// approval are offered.
		if(super.filterModule(module, menuCfg)) return true;
		
		if(!module.isUseApv()) return true; 
		
		return false;
	}

	public Map<String, Set<String>> needShowLookupDialogFields() {
		Map<String, Set<String>> showFields = new HashMap<>();
		
		Set<String> fieldSet = new HashSet<>();
		fieldSet.add("beId");
		showFields.put("apvsettingrule", fieldSet);
		
		return showFields;
	}
	
	/**
	 * Both columns are left out of code mapping because handleLookupField sets them itself:
	 * wfTpltId is matched by template code and lastModifyUid is overwritten with the current user.
	 */
	protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
		boolean skip = super.skipCodeMappingLookupCol(ddTable, col);
		if(skip) return true;
		
		if("apvsettingrule".equals(ddTable.getName()) && "lastModifyUid".equals(col.getName())) {
			return true;
		}
		
		if("apvsettingrule".equals(ddTable.getName()) && "wfTpltId".equals(col.getName())) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		super.fillupDto(dto, dsDto);
		
		// With no selected keys there is nothing to collect, and the extra lookup dependencies are
		// not built.
		if(dto.getKeys().isEmpty()) return;
		
		Map<String, Set<Long>> lookupValueMap = new HashMap<>();
		
		for(Map.Entry<Long, SqlEntity> entry : dto.getEntitys().entrySet()) {
			SqlEntity entity = entry.getValue();
			SqlTable apvSettingRule = entity.getData("apvsettingrule");
			
			// Row 1 of the main data holds the record's own fields. When approval is off, the
			// rules are cleared so none are exported, and the record's export entry no longer
			// depends on beId.
			if(!entity.getMainData().getBoolean(1, "needApv")) {
				apvSettingRule.clear();
				
				DsExportDto dsExportDto = dto.getKeys().get(entry.getKey());
				if(dsExportDto != null) {
					dsExportDto.getDepends().remove("beId"); //no be depends
				}
				continue;
			}
			
			if(apvSettingRule.size() == 0) continue;
			
			String moduleName = entity.getMainData().getString(1, "moduleType");
			Module module = CawGlobal.getModule(moduleName);
			// Without the module, the filter field patterns for its conditions cannot be built, so
			// the record's ids are not collected.
			if(module == null) continue;
			
			// The patterns are built lazily, at most once per record, and only when some rule has
			// a non-empty condition. They are reset for each record because the module can differ.
			Map<String, String> patternMap = null;
			Map<String, String> footerPatternMap = null;
			
			for(int i: apvSettingRule) {
				long wfTpltId = apvSettingRule.getLong(i, "wfTpltId");
				// Only positive template ids are collected, under the "wfTplt" key, so that
				// install can resolve them by code.
				if(wfTpltId > 0) {
					if(!lookupValueMap.containsKey("wfTplt")) lookupValueMap.put("wfTplt", new HashSet<>());
					lookupValueMap.get("wfTplt").add(wfTpltId);
				}
				
				
				String condRule = apvSettingRule.getString(i, "fitRule");
				if(!StLookupLib.isEmptyFilter(condRule)) {
					if(patternMap == null) {
						patternMap = DataObjectLib.getFilterFieldsPattern(moduleName, true, true, false, true, true);
					}
					DataObjectLib.getFilterLookupValue(JSON.parseObject(condRule, FilterGroupDto.class), patternMap, lookupValueMap);
				}
				
				String footerCondStr = apvSettingRule.getString(i, "footerCond");
				if(!StLookupLib.isEmptyFilter(footerCondStr)) {
					if(footerPatternMap == null) {
						footerPatternMap = DataObjectLib.getFooterFilterFieldsPattern(moduleName, true);
					}
					DataObjectLib.getFilterLookupValue(JSON.parseObject(footerCondStr, FilterGroupDto.class), footerPatternMap, lookupValueMap);
				}
			}
		}
		
		// The ids from all records, grouped by lookup name, are handed over once, together with
		// the dto's extra dependencies.
		DataObjectLib.addOtherDbLookupDto(lookupValueMap, dto.getSysAddDependce());
	}
	
	public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, 
			List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
		// Records of modules that do not exist here are dropped before any lookup rewriting, so
		// that rewriting never meets them.
		removeUnExistModule(dsDto);
		
		if(!dsDto.getKeys().isEmpty()) {
			handleLookupField(dsDto);
		}
		
		return super.install(beId, dsDto, insList, depMapping, detail);
	}
	
	private void handleLookupField(DataObjectBaseDto dsDto) {
		Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
		
		Map<String, List<StLookupDto>> dtoMap = dsDto.getSysAddDependce(); 
		Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<>();
		// When no extra dependencies were exported, both maps stay empty and every workflow
		// template link is reset to 0 below.
		if(dtoMap != null && !dtoMap.isEmpty()) {
			stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
		}
		
		// One timestamp and one user id are used for every rule row of this install.
		Date curTime = DateLib.getCurTime();
		long curUser = CawContext.getUser().getUid();
		
		for(Map.Entry<Long, DsExportDto> entry : dsDto.getKeys().entrySet()) {
			SqlEntity entity = dsDto.getEntitys().get(entry.getKey());
			
			SqlTable apvSettingRule = entity.getData("apvsettingrule");
			if(apvSettingRule == null || apvSettingRule.size() == 0) {
				continue;
			}
			
			String moduleName = entity.getMainData().getString(1, "moduleType");
			
			Map<String, String> patternMap = null;
			Map<String, String> footerPatternMap = null;
			
			for(int i : apvSettingRule) {
				apvSettingRule.setObject(i, "lastModifyDate", curTime);
				apvSettingRule.setLong(i, "lastModifyUid", curUser);
				
				long otherDbWfTpltId = apvSettingRule.getLong(i, "wfTpltId");
				Map<Long, String> wfTpltCodeMap = stSearchIdCodeMap.get("wfTplt");
				String otherDbWfTpltCode = wfTpltCodeMap == null ? null : wfTpltCodeMap.get(otherDbWfTpltId);
				// A template id with no known code in the exported data cannot be matched, so the
				// link is cleared to 0.
				if(StringLib.isEmpty(otherDbWfTpltCode)) {
					apvSettingRule.setLong(i, "wfTpltId", 0);
				} else {
					// find the wfTplt with the same code in this database
					String safeModuleName = StringLib.replaceSqlStr(moduleName);
					// For example, if exported id 57 has code "WF01", the query looks for a
					// published, unexpired, unlocked template "WF01" that is effective today
					// (effDateFrom on or before today, effDateTo after it). Its module column must
					// equal the module or list it between commas. The match with the highest
					// wfSourceNum wins.
					StringBuilder sql = new StringBuilder();
					sql.append("select id, code, wfSourceNum, published from wftplt");
					sql.append(" where id != 0 and expired = 0 and locked = 0 and published = 1 ");
					sql.append(" and CAST(effDateFrom as date) <= CAST(NOW() as date) and CAST(effDateTo as date) > CAST(NOW() as date)");
					sql.append(" and (module = '").append(safeModuleName).append("' or module like'%,").append(safeModuleName).append(",%')");
					sql.append(" and code ='").append(StringLib.replaceSqlStr(otherDbWfTpltCode)).append("'");
					sql.append(" order by wfSourceNum desc limit 1");
					
					SqlTable resultTable = CawDs.getSqlResult(sql.toString());
					// If no local template qualifies, the link is cleared instead of keeping an id
					// from the other database.
					if(resultTable == null || resultTable.size() == 0) {
						apvSettingRule.setLong(i, "wfTpltId", 0);
					} else {
						apvSettingRule.setLong(i, "wfTpltId", resultTable.getLong(1, "id"));
					}
				}
				
				String condRule = apvSettingRule.getString(i, "fitRule");
				if(!StLookupLib.isEmptyFilter(condRule)) {
					if(patternMap == null) {
						patternMap = DataObjectLib.getFilterFieldsPattern(moduleName, true, true, false, false, true);
					}
					
					// The condition is parsed, its exported lookup ids are replaced through
					// stSearchIdIdMap, and it is stored back as JSON. The footer condition below
					// goes through the same steps.
					FilterGroupDto filterData = JSON.parseObject(condRule, FilterGroupDto.class);
					DataObjectLib.replaceFilterLookupValue(filterData, patternMap, stSearchIdIdMap);
					apvSettingRule.setString(i, "fitRule", JSON.toJSONString(filterData));
				}
				
				String footerCondStr = apvSettingRule.getString(i, "footerCond");
				if(!StLookupLib.isEmptyFilter(footerCondStr)) {
					if(footerPatternMap == null) {
						footerPatternMap = DataObjectLib.getFooterFilterFieldsPattern(moduleName, false);
					}
					
					FilterGroupDto footerCond = JSON.parseObject(footerCondStr, FilterGroupDto.class);
					DataObjectLib.replaceFilterLookupValue(footerCond, footerPatternMap, stSearchIdIdMap);
					apvSettingRule.setString(i, "footerCond", JSON.toJSONString(footerCond));
				}
			}
		}
	}

}
