/*
 * Handles export and install of automatic code generation settings, with one record per module
 * whose name is in the main row's "code" column. On export, fillupDto collects the lookup ids used
 * in rule conditions. On install, beforeInstall first rejects the import when a target module
 * already holds duplicate codes and does not allow them. install then drops unknown modules and
 * calls handleLookupField, which rewrites condition ids and uses getValidRules to prune generation
 * rules that name tables or columns this database cannot serve.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.gencode.GenCodeDataType;
import com.zaldator.core.share.dto.gencode.GenCodeRule;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutoGenCodeObjecHandler extends TreeModuleObjectHandler {

	@Override
	public String getName() {
		return "autoGenCode";
	}

	public String getMenuCode() {
		return "autoGenCode";
	}
	
	@Override
	public String getModuleName() {
		return "autoGenCode";
	}


	@Override
	public String getMess() {
		return "autoGenCode";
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
	
	public Set<String> getDepends() {
		Set<String> depends = super.getDepends();
		depends.add("udfeditor");
		depends.add("udflayout");
		return depends;
	}
	
	@Override
	protected boolean filterModule(Module module, MenuItemConfig menuCfg) {
		if(super.filterModule(module, menuCfg)) return true; 
		
		// Returning true excludes the module, so only modules that the parent keeps and that use
		// automatic codes are listed.
		if(!module.isUseAutoGenCode()) return true;
		
		return false;
	}
	
	/**
	 * Each row of detail names a module (srcCode) and an exported record (srcId). The duplicate
	 * check applies only to modules with the be option whose record does not set allowBeCodeDup.
	 * Every row is checked before returning, so each offending row gets its own info message, and
	 * one failure fails the whole import.
	 */
	public boolean beforeInstall(long beId, Object detail, ObjectImportDto importDto, DataObjectBaseDto dsInfoDto) {
		if(detail instanceof SqlTable) {
			boolean result = true;
			
			SqlTable sqlTable = (SqlTable) detail;
			
			//check if duplicate codes already exist
			for(int i: sqlTable) {
				String moduleName = sqlTable.getString(i, "srcCode");
				long srcId = sqlTable.getLong(i, "srcId");
				
				Module module = CawGlobal.getModule(moduleName);
				if(module == null || !module.showBeOption()) continue;
				
				SqlEntity entity = dsInfoDto.getEntitys().get(srcId);
				if(entity == null || entity.getMainData().getBoolean(1, "allowBeCodeDup")) continue;
				
				
				String codeField = EntityLib.getGenCodeField(module);
				String mtn = module.getMainTable();
				// Finds up to three rows of the module's main table whose non-empty generated code
				// is shared with another row. Any hit means existing data already breaks
				// uniqueness.
				String dupSql = "select id, " + codeField + " from " + mtn + 
						" A where " + codeField + " != '' and exists(SELECT null from " + mtn + " B where" +
						" A." + codeField + 
						" = B." + codeField + " and A.id != B.id ) LIMIT 3";
				SqlTable data = CawDs.getSqlResult(dupSql);
				if(data != null && data.size() > 0) {
					((SqlTable) detail).setString(i, "info", CawGlobal.getMess("ss.notallowDupCode"));
					result = false;
				}				
			}
			
			if(!result) {
				importDto.setInstallInfo(CawGlobal.getMess("dataObject.someDataWrong"));
				importDto.setSuccess(false);
				return false;
			}
		}
		
		return super.beforeInstall(beId, detail, importDto, dsInfoDto);
	}
	
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		super.fillupDto(dto, dsDto);
		
		if(dto.getKeys().isEmpty()) return;
		
		Map<String, Set<Long>> lookupValueMap = new HashMap<>();
		
		for(SqlEntity entity : dto.getEntitys().values()) {
			// The main row's "code" column holds the module name that the rules belong to.
			String moduleName = entity.getMainData().getString(1, "code");
			
			Module module = CawGlobal.getModule(moduleName);
			if(module == null) continue;
			
			
			SqlTable autoGenCodeRule = entity.getData("autogencoderule");
			
			if(autoGenCodeRule.size() == 0) continue;
			
			// The pattern maps are built lazily, at most once per record, only when a rule has a
			// non-empty condition.
			Map<String, String> patternMap = null;
			Map<String, String> footerPatternMap = null;
			for(int i : autoGenCodeRule) {
				String condRule = autoGenCodeRule.getString(i, "condRule");
				if(!StLookupLib.isEmptyFilter(condRule)) {
					if(patternMap == null) {
						patternMap =  DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false);
					}
					DataObjectLib.getFilterLookupValue(JSON.parseObject(condRule, FilterGroupDto.class), patternMap, lookupValueMap);
				}
				
				String footerCond = autoGenCodeRule.getString(i, "footerCond");
				if(!StLookupLib.isEmptyFilter(footerCond)) {
					if(footerPatternMap == null) {
						footerPatternMap =  DataObjectLib.getFooterFilterFieldsPattern(moduleName, true);
					}
					DataObjectLib.getFilterLookupValue(JSON.parseObject(footerCond, FilterGroupDto.class), footerPatternMap, lookupValueMap);
				}
			}
		}
		
		// The ids from all records, grouped by lookup name, are handed over in one call.
		DataObjectLib.addOtherDbLookupDto(lookupValueMap, dto.getSysAddDependce());
	}
	
	protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
		boolean skip = super.skipCodeMappingLookupCol(ddTable, col);
		if(skip) return true;
		
		// lastModifyUid is excluded from code mapping because handleLookupField overwrites it with
		// the installing user.
		if("autogencoderule".equals(ddTable.getName()) && "lastModifyUid".equals(col.getName())) {
			return true;
		}
		
		return false;
	}
	
	public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, 
			List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
		// Unknown modules are removed before rewriting, so the module lookups below work only on
		// modules present here.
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
		if(dtoMap != null && !dtoMap.isEmpty()) {
			stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
		}
		
		Date curTime = DateLib.getCurTime();
		long curUser = CawContext.getUser().getUid();
		
		for(Map.Entry<Long, DsExportDto> entry : dsDto.getKeys().entrySet()) {
			SqlEntity entity = dsDto.getEntitys().get(entry.getKey());
			
			
			String moduleName = entity.getMainData().getString(1, "code");
			Module module = CawGlobal.getModule(moduleName);
			
			// The record's default rule is pruned before the rule table is checked, so it is
			// cleaned even when the record has no rule rows.
			entity.getMainData().setString(1, "defaultRule",
					getValidRules(module, entity.getMainData().getString(1, "defaultRule")));
			
			SqlTable autoGenCodeRule = entity.getData("autogencoderule");
			if(autoGenCodeRule == null || autoGenCodeRule.size() == 0) {
				continue;
			}
			
			Map<String, String> patternMap = null;
			Map<String, String> footerPatternMap = null;
			for(int i : autoGenCodeRule) {
				// Every rule row gets the same install time and user, taken once before the loop.
				autoGenCodeRule.setObject(i, "lastModifyDate", curTime);
				autoGenCodeRule.setLong(i, "lastModifyUid", curUser);
				
				// The stored generation settings are reduced to the rules valid for this
				// database's module and tables.
				autoGenCodeRule.setString(i, "settings", getValidRules(module, autoGenCodeRule.getString(i, "settings")));
				
				String condRule = autoGenCodeRule.getString(i, "condRule");
				if(!StLookupLib.isEmptyFilter(condRule)) {
					if(patternMap == null) {
						patternMap = DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false);
					}
					
					// Exported lookup ids inside the condition are replaced by local ids through
					// stSearchIdIdMap, and the result is written back as JSON.
					FilterGroupDto cond = JSON.parseObject(condRule, FilterGroupDto.class);
					DataObjectLib.replaceFilterLookupValue(cond, patternMap, stSearchIdIdMap);
					autoGenCodeRule.setString(i, "condRule", JSON.toJSONString(cond));
				}
				
				String footerCond = autoGenCodeRule.getString(i, "footerCond");
				if(!StLookupLib.isEmptyFilter(footerCond)) {
					if(footerPatternMap == null) {
						footerPatternMap = DataObjectLib.getFooterFilterFieldsPattern(moduleName, false);
					}
					
					FilterGroupDto cond = JSON.parseObject(footerCond, FilterGroupDto.class);
					DataObjectLib.replaceFilterLookupValue(cond, footerPatternMap, stSearchIdIdMap);
					autoGenCodeRule.setString(i, "footerCond", JSON.toJSONString(cond));
				}
			}
		}
	}
	
	/**
	 * Parses settings as a JSON array of rules and returns the kept ones as JSON. Empty settings
	 * give "" rather than an empty array. Rules of any type other than date parts or entity fields
	 * are kept unchanged.
	 */
	private String getValidRules(Module module, String settings) {
		if(StringLib.isEmpty(settings)) return "";
		List<GenCodeRule> rules = JSON.parseArray(settings, GenCodeRule.class);
		
		// Walks backwards so that remove(i) never shifts rules that are still to be visited.
		for(int i = rules.size() - 1; i >= 0; i--) {
			GenCodeRule rule = rules.get(i);
			if(GenCodeDataType.year_gcDate.equals(rule.getDt()) ||
					GenCodeDataType.month_gcDate.equals(rule.getDt()) ||
					GenCodeDataType.day_gcDate.equals(rule.getDt())) {
				String ruleStr = rule.getRuleStr();
				int index = ruleStr.indexOf('.');
				// A date rule needs the form "table.column": with no dot, or a dot at position 0,
				// it is dropped.
				if(index <= 0) {
					rules.remove(i);
				} else {
					// For example, "order.docDate" splits into table "order" and column "docDate".
					// The rule survives only if the module has that table and the column is a date
					// or datetime marked isGenRuleDate.
					String tableName = ruleStr.substring(0, index);
					MdTable mdTable = module.getTable().get(tableName);
					if(mdTable == null) {
						rules.remove(i);
					} else {
						DdTable ddTable = CawGlobal.getDDTable(tableName);
						DdColumn column = ddTable.getColumn().get(ruleStr.substring(index + 1));
						if(column == null) {
							rules.remove(i);
						} else if(!("date".equals(column.getType()) ||  //not date field
								"datetime".equals(column.getType())) ||	// not date field
								!column.isGenRuleDate()) {
							rules.remove(i);
						}
					}
				}
				
			} else if(GenCodeDataType.entityField.equals(rule.getDt())) {
				String ruleStr = rule.getRuleStr();
				String tableName = null;
				String field = null;
				
				int index = ruleStr.indexOf('.');
				// Without a table prefix, the field is taken from the module's main table, so
				// "docNo" means mainTable.docNo.
				if(index <= 0) {
					tableName = module.getMainTable();
					field = ruleStr;
				} else {
					tableName = ruleStr.substring(0, index);
					field = ruleStr.substring(index + 1);
				}
				
				MdTable mdTable = module.getTable().get(tableName);
				if(mdTable == null) {
					rules.remove(i);
				} else {
					
					DdTable ddTable = CawGlobal.getDDTable(tableName);
					DdColumn column = ddTable.getColumn().get(field);
					if(column == null) {
						// A missing field ending in _c or _d is checked against its base column:
						// for "custId_c" that is "custId". The rule is kept, via continue, only if
						// that column checks lookup values and its default pattern is a
						// LookupPattern. Otherwise it falls through and is removed.
						if((field.endsWith("_c") || field.endsWith("_d"))) {
							field = field.substring(0, field.length() - 2);
							column = ddTable.getColumn().get(field);
							if(column != null && column.isCheckLookupVal()) {
								CawPattern pattern = CawGlobal.getPattern(column.getDefPattern());
								if(pattern instanceof LookupPattern) {
									continue;
								}
							}
						} 
						rules.remove(i);
					}
				}
			}
		}
		
		
		return JSON.toJSONString(rules);
	}
}
