/*
 * Handles ebiMap data objects and carries their links to query sets and combined sets through an
 * export and an import. On export, fillupDto reads the qSourceType and qSourceId of each
 * ebimapmatch row and attaches lookup DTOs (id and code) for the referenced sets under the dto's
 * sysAddDependce, keyed "qQuerySet" or "qCombSet". On import, checkCodeMapping uses those codes to
 * report sets that cannot be found by code. fixEntityLookupCodeMapping then rewrites each
 * qSourceId from the source id to the id found by code, and deletes rows whose source id has no
 * exported code together with their ebimapmatchdetail rows. Both import methods read the
 * dependence lists that fillupDto writes.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class EbiMapObjectHandler extends ModuleObjectHandler {

	@Override
	public String getName() {
		return "ebiMap";
	}

	public String getMenuCode() {
		return "ebiMap";
	}

	@Override
	public String getMess() {
		return "ebiMap";
	}

	public List<String> getInfoMessList() {
		List<String> infoList = new ArrayList<>();
		infoList.add("dataObject.ebiMapInfo1");
		infoList.add("dataObject.ebiMapInfo2");
		return infoList;
	}

	@Override
	public Set<String> getDepends() {
		// Adds qQuerySet to the set returned by the parent, so the parent's dependencies are kept.
		Set<String> depends = super.getDepends();
		depends.add("qQuerySet");
		return depends;
	}
	
	@Override
	public String getModuleName() {
		return "ebiMap";
	}
	
	@Override
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		super.fillupDto(dto, dsDto);
		// With no keys nothing is exported, so only the parent's fill applies.
		if(dto.getKeys() == null || dto.getKeys().isEmpty()) {
			return;
		}
		
		// Sets keep each referenced id once, even when many rows point to the same set.
		Set<Long> qQuerySet = new HashSet<>();
		Set<Long> qCombSet = new HashSet<>();
		for(SqlEntity entity: dto.getEntitys().values()) {
			SqlTable ebiMapMatch = entity.getData("ebimapmatch");
			if(ebiMapMatch.size() == 0) {
				continue;
			}
			
			for(int row: ebiMapMatch) {
				String qSourceType = ebiMapMatch.getString(row, "qSourceType");
				long qSourceId = ebiMapMatch.getLong(row, "qSourceId");
				// Rows with any other qSourceType are not collected and get no dependence entry.
				if(SetType.QuerySet.toString().equals(qSourceType)) {
					qQuerySet.add(qSourceId);
				}else if(SetType.CombinedSet.toString().equals(qSourceType)) {
					qCombSet.add(qSourceId);
				}
			}
		}
		
		if(qQuerySet.size() > 0) {
			// Loads the lookup cache for all ids in one batch before the per-id getDto calls; ids
			// with no DTO are skipped, so the list can be shorter than the set.
			StLookupLib.fillCacheDto("qQuerySet", qQuerySet);
			// Get-or-create: an existing list under this key is appended to, not replaced.
			List<StLookupDto> qQuerySetDtoList = dto.getSysAddDependce().get("qQuerySet");
			if(qQuerySetDtoList == null) {
				qQuerySetDtoList = new ArrayList<>();
				dto.getSysAddDependce().put("qQuerySet", qQuerySetDtoList);
			}
			
			for(Long id: qQuerySet) {
				StLookupDto stDto = StLookupLib.getDto("qQuerySet", id);
				if(stDto != null) {
					qQuerySetDtoList.add(stDto);
				}
			}
		}
		
		if(qCombSet.size() > 0) {
			StLookupLib.fillCacheDto("qCombSet", qCombSet);
			List<StLookupDto> qCombSetDtoList = dto.getSysAddDependce().get("qCombSet");
			if(qCombSetDtoList == null) {
				qCombSetDtoList = new ArrayList<>();
				dto.getSysAddDependce().put("qCombSet", qCombSetDtoList);
			}
			
			for(Long id: qCombSet) {
				StLookupDto stDto = StLookupLib.getDto("qCombSet", id);
				if(stDto != null) {
					qCombSetDtoList.add(stDto);
				}
			}
		}
	}
	
	@Override
	public Map<String, Map<String, Set<String>>> checkCodeMapping(long beId, DataObjectBaseDto importDto, DataShareObjectDto dsDto){
		// Starts from the parent's table -> column -> unresolved-codes map and adds to it.
		Map<String, Map<String, Set<String>>> tableColumnMap = super.checkCodeMapping(beId, importDto, dsDto);
		// Without exported dependences there are no set references to check.
		if(importDto.getSysAddDependce().isEmpty()) {
			return tableColumnMap;
		}
		
		List<StLookupDto> qQuerySetDtoList = importDto.getSysAddDependce().get("qQuerySet");
		Set<String> qQueryCodeSet = new HashSet<>();
		Map<String, Long> qQueryCodeIds = null;
		if(qQuerySetDtoList != null) {
			for(StLookupDto dto: qQuerySetDtoList) {
				qQueryCodeSet.add(dto.getCode());
			}
			
			// Resolves the codes to ids and removes every code that was found, leaving the
			// unresolved ones; e.g. codes {A, B} with only A found leaves {B}.
			qQueryCodeIds = EntityHandlerLib.getIdByCode("qQuerySet", "qQuerySet", qQueryCodeSet, null, 0l, "qQuerySet", null, null, null, 0);
			qQueryCodeSet.removeAll(qQueryCodeIds.keySet());
		}
		if(qQueryCodeSet.size() > 0) {
			// A query set that is not found by code is still accepted when the same package
			// carries it in its qQuerySet main info; combined sets get no such check.
			DataObjectBaseDto qQuerySetDto = dsDto.getMainInfo().get("qQuerySet");
			if(qQuerySetDto != null) {
				for(Entry<Long, DsExportDto> entry: qQuerySetDto.getKeys().entrySet()) {
					if(entry.getValue().getKey() == null) {
						continue;
					}
					qQueryCodeSet.remove(entry.getValue().getKey().getCode());
				}
			}
			// Both set kinds are reported under the same table and column, ebimapmatch.qSourceId.
			addTableColumnMap("ebimapmatch", "qSourceId", qQueryCodeSet, tableColumnMap);
		}
		
		List<StLookupDto> qCombSetDtoList = importDto.getSysAddDependce().get("qCombSet");
		Set<String> qCombCodeSet = new HashSet<>();
		Map<String, Long> qCombCodeIds = null;
		if(qCombSetDtoList != null) {
			for(StLookupDto dto: qCombSetDtoList) {
				qCombCodeSet.add(dto.getCode());
			}
			
			qCombCodeIds = EntityHandlerLib.getIdByCode("qCombSet", "qCombSet", qCombCodeSet, null, 0l, "qCombSet", null, null, null, 0);
			qCombCodeSet.removeAll(qCombCodeIds.keySet());
		}
		if(qCombCodeSet.size() > 0) {
			addTableColumnMap("ebimapmatch", "qSourceId", qCombCodeSet, tableColumnMap);
		}
		return tableColumnMap;
	}
	
	@Override
	protected void fixEntityLookupCodeMapping(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<Long, CheckMsg> result) {
		super.fixEntityLookupCodeMapping(beId, dsDto, insList, result);
		List<StLookupDto> qQuerySetDtoList = dsDto.getSysAddDependce().get("qQuerySet");
		
		// Maps source id to exported code here, and then code to target id through getIdByCode.
		Map<Long, String> qQueryCodeMap = new HashMap<>();
		Map<String, Long> qQueryCodeIds = null;
		if(qQuerySetDtoList != null) {
			for(StLookupDto dto: qQuerySetDtoList) {
				qQueryCodeMap.put(dto.getId(), dto.getCode());
			}
			
			qQueryCodeIds = EntityHandlerLib.getIdByCode("qQuerySet", "qQuerySet", qQueryCodeMap.values(), null, 0l, "qQuerySet", null, null, null, 0);
		}
		
		
		List<StLookupDto> qCombSetDtoList = dsDto.getSysAddDependce().get("qCombSet");
		Map<Long, String> qCombCodeMap = new HashMap<>();
		Map<String, Long> qCombCodeIds = null;
		if(qCombSetDtoList != null) {
			for(StLookupDto dto: qCombSetDtoList) {
				qCombCodeMap.put(dto.getId(), dto.getCode());
			}
			
			qCombCodeIds = EntityHandlerLib.getIdByCode("qCombSet", "qCombSet", qCombCodeMap.values(), null, 0l, "qCombSet", null, null, null, 0);
		}
		
		for (DsInstallDto dsInstallDto : insList) {
			// Install entries with no matching entity in the dto are skipped.
			SqlEntity entity = dsDto.getEntitys().get(dsInstallDto.getId());
			if(entity == null) {
				continue;
			}
			SqlTable ebiMapMatch = entity.getData("ebimapmatch");
			if(ebiMapMatch.size() == 0) {
				continue;
			}
			
			// Rows are collected here and deleted after the loop rather than while the table is
			// being iterated.
			Set<Integer> removeRow = new HashSet<>();
			Set<String> removeFooterKey = new HashSet<>();
			for(int row: ebiMapMatch) {
				String qSourceType = ebiMapMatch.getString(row, "qSourceType");
				long qSourceId = ebiMapMatch.getLong(row, "qSourceId");
				String footerKey = ebiMapMatch.getString(row, "footerKey");
				if(SetType.QuerySet.toString().equals(qSourceType)) {
					String code = qQueryCodeMap.get(qSourceId);
					// A source id with no exported code drops the row instead of raising an error;
					// its footerKey is kept so that linked detail rows go as well.
					if(StringLib.isEmpty(code)) {
						removeRow.add(row);
						removeFooterKey.add(footerKey);
						continue;
					}
					
					// An unresolved code records a message for this entity and returns from the
					// whole method, so the remaining entries are not processed and this entity's
					// deletions do not run.
					if(qQueryCodeIds == null) {
						addQsourceMsg(code, result, dsInstallDto.getEntityId());
						return;
					}
					
					long id = qQueryCodeIds.getOrDefault(code, 0l);
					if(id == 0) {
						addQsourceMsg(code, result, dsInstallDto.getEntityId());
						return;
					}
					// Example: a row with qSourceId 15, an exported DTO 15 -> "QS1", and QS1 found
					// with id 42 gives qSourceId 42.
					ebiMapMatch.setLong(row, "qSourceId", id);
				}else if(SetType.CombinedSet.toString().equals(qSourceType)) {
					String code = qCombCodeMap.get(qSourceId);
					if(StringLib.isEmpty(code)) {
						removeRow.add(row);
						removeFooterKey.add(footerKey);
						continue;
					}
					
					if(qCombCodeIds == null) {
						addQsourceMsg(code, result, dsInstallDto.getEntityId());
						return;
					}
					
					long id = qCombCodeIds.getOrDefault(code, 0l);
					if(id == 0) {
						addQsourceMsg(code, result, dsInstallDto.getEntityId());
						return;
					}
					ebiMapMatch.setLong(row, "qSourceId", id);
				}
			}
			ebiMapMatch.deleteRows(removeRow);
			// The set is reused for row numbers of the detail table.
			removeRow.clear();
			
			SqlTable ebimapmatchdetail = entity.getData("ebimapmatchdetail");
			// Detail rows belong to a match row through the same footerKey value.
			for(int row: ebimapmatchdetail) {
				String footerKey = ebimapmatchdetail.getString(row, "footerKey");
				if(removeFooterKey.contains(footerKey)) {
					removeRow.add(row);
				}
			}
			ebimapmatchdetail.deleteRows(removeRow);
		}
	}
	
	/**
	 * Builds a cannot-find-lookup-code message naming the ebiMapMatch table and qSourceId column,
	 * and stores it under the entity id, replacing any earlier message for that entity.
	 */
	private void addQsourceMsg(String code, Map<Long, CheckMsg> result, long entityId) {
		CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTFINDLOOKUPCODE);
		msg.setInfo_desc(msg.getInfo_desc() + ("," + CawGlobal.getMess("tableName") + ":" + CawGlobal.getMess("ebiMapMatch") + ", " + CawGlobal.getMess("columnName") + ":"+CawGlobal.getMess("ebi.qSourceId")));
		Map<String, Map<String, Map<String, Set<String>>>> allColumnMap = new HashMap<>();
		Set<String> codeSet = new HashSet<>();
		codeSet.add(code);
		Map<String, Set<String>> columnMap = new HashMap<>();
		columnMap.put("qSourceId", codeSet);
		Map<String, Map<String, Set<String>>> tableMap = new HashMap<>();
		tableMap.put("ebiMapMatch", columnMap);
		// The nested map of handler name -> table -> column -> codes is turned into a SqlTable and
		// sent as the message's JSON.
		allColumnMap.put(getName(), tableMap);
		SqlTable sqlTable = DataObjectLib.genErrorSqlTable(allColumnMap);
		msg.setJsonStr(JSON.toJSONString(sqlTable));
		
		result.put(entityId, msg);
	}
	
	/**
	 * Get-or-create on both map levels, then a union, so codes added by the parent or earlier
	 * calls are kept.
	 */
	private void addTableColumnMap(String tableName, String columnName, Set<String> codeSet, Map<String, Map<String, Set<String>>> tableColumnMap) {
		Map<String, Set<String>> columnMap = tableColumnMap.get(tableName);
		if(columnMap == null) {
			columnMap = new HashMap<>();
			tableColumnMap.put(tableName, columnMap);
		}
		
		Set<String> codeValSet = columnMap.get(columnName);
		if(codeValSet == null) {
			codeValSet = new HashSet<>();
			columnMap.put(columnName, codeValSet);
		}
		
		codeValSet.addAll(codeSet);
	}
}
