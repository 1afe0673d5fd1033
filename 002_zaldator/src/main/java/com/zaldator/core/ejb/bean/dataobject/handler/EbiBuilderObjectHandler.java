/*
 * Exports and imports EBI builder records, together with their format and UDF formula rows,
 * through the data-share flow. On export, fillupDto registers each builder's query set as a
 * dependency, loads its ebiFormat and ebiUdfFormula entities into the DTO, and gathers the lookup
 * ids that their filters reference. On import, install remaps query set ids and rejects buildIn
 * records, then lets the superclass save the builders. It then rewrites lookup ids in builder
 * criteria and in format filters through the mapping from DataObjectLib.codeMatchCode, matches
 * formats to rows already in the database, and saves the formats and formulas. Input parameter and
 * pattern maps are cached per builder code or lookup type in maps passed between the helpers, and
 * the two EJBs are looked up lazily and kept in fields.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.EbiBuilderExportDto;
import com.zaldator.core.share.dataobject.dto.EbiBuilderObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportEbiBuilderDetailDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.EbiModuleInfo;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiLocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.query.CombInputInfo;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data-share handler for the "ebiBuilder" module; the ebiFormat and ebiUdfFormula rows owned by
 * each builder travel inside EbiBuilderObjectDto rather than as separate objects.
 */
public class EbiBuilderObjectHandler extends ModuleObjectHandler {
	
	/**
	 * Local EJB that supplies a builder's query input parameters; it stays null until
	 * getCombSetEJB looks it up, and stays null again if that lookup fails.
	 */
	private CombSetLocal combSetEJB;
	/**
	 * Local EJB that supplies EBI module info, from which the output columns for dataFilter
	 * patterns are taken; it is filled lazily by getEbiEJB.
	 */
	private EbiLocal ebiEJB;
	
	/**
	 * Both EJB references start as null, so the first helper call that needs one performs the JNDI
	 * lookup.
	 */
	public EbiBuilderObjectHandler() {
		combSetEJB = null;
		ebiEJB = null;
	}
	
	@Override
	public String getName() {
		return "ebiBuilder";
	}

	public String getMenuCode() {
		return "ebiBuilder";
	}

	@Override
	public String getModuleName() {
		return "ebiBuilder";
	}

	@Override
	public String getSearchType() {
		return "ebiBuilderDs";
	}

	@Override
	public String getMess() {
		return "ebiBuilder";
	}

	@Override
	public Class<? extends DataObjectBaseDto> getDtoClass() {
		return EbiBuilderObjectDto.class;
	}

	/**
	 * Adds qQuerySet to the inherited dependency set because fillupDto registers the query set
	 * named by a builder's qSourceId as a system dependency.
	 */
	@Override
	public Set<String> getDepends() {
		Set<String> depends = super.getDepends();
		depends.add("qQuerySet");
		return depends;
	}

	/**
	 * Message keys shown as information for this object type, in display order.
	 */
	public List<String> getInfoMessList() {
		List<String> infoList = new ArrayList<>();
		infoList.add("dataObject.ebiBuilderInfo1");
		infoList.add("dataObject.ebiBuilderInfo2");
		infoList.add("dataObject.ebiBuilderInfo3");
		infoList.add("dataObject.ebiBuilderInfo4");
		return infoList;
	}

	/**
	 * Besides the columns the superclass skips, ebiTeamProjectId is excluded from code mapping;
	 * install resets it to 0 on every imported builder anyway.
	 */
	@Override
	public boolean skipCodeMappingLookupCol(final DdTable ddTable, final DdColumn col) {
		boolean skip = super.skipCodeMappingLookupCol(ddTable, col);
		if (skip) {
			return true;
		}
		if ("ebiTeamProjectId".equals(col.getName())) {
			return true;
		}
		
		return false;
	}

	@Override
	public String getOptionDialogPath() {
		return "/view/dialog/dataObjectEbiBuilderOption";
	}

	@Override
	public String getInstallDetailDialogPath() {
		return "/view/dialog/objectImportEbiBuilderDetail";
	}
	
	/**
	 * Adds an ebiFormatInstallResult column to the superclass's detail table, which install later
	 * fills per builder row. The exportCurrentUser flag is copied from the JSON option string;
	 * when that string parses to null the flag keeps its default.
	 */
	@Override
	public Object initDetailObject(final DataObjectBaseDto dsInfoDto, final long beId) {
		final SqlTable sqlTable = (SqlTable)super.initDetailObject(dsInfoDto, beId);
		sqlTable.addField(new SqlTableField("ebiFormatInstallResult", String.class));
	
		final EbiBuilderExportDto ebiBuilderExportDto =
				JSON.parseObject(dsInfoDto.getJsonStr(), EbiBuilderExportDto.class);
		final ObjectImportEbiBuilderDetailDto detailDto = new ObjectImportEbiBuilderDetailDto();
		detailDto.setShowData(sqlTable);
		if (ebiBuilderExportDto != null) {
			detailDto.setExportCurrentUser(ebiBuilderExportDto.isExportCurrentUser());
		}
		return detailDto;
	}
	
	/**
	 * 更新导出内容Dto
	 * @param dto 导出内容Dto
	 * @param dsDto 数据共享设置Dto
	 */
	@Override
	public void fillupDto(final DataObjectBaseDto dto, final DataShareObjectDto dsDto) {
		super.fillupDto(dto, dsDto);
		// Nothing selected for export means there are no builder entities to scan, so only the
		// superclass work is done.
		if (dto.getKeys() == null || dto.getKeys().isEmpty()) {
			return;
		}
		if (!(dto instanceof EbiBuilderObjectDto)) {
			return;
		}
		final EbiBuilderObjectDto ebiBuilderObjectDto = (EbiBuilderObjectDto)dto;
		// Export options may be absent; a null DTO is treated below as "export formats of all
		// users".
		final EbiBuilderExportDto ebiBuilderExportDto =
				JSON.parseObject(ebiBuilderObjectDto.getJsonStr(), EbiBuilderExportDto.class);
		
		// Comma-joined, SQL-escaped code list for the IN clauses below; for example, codes A and B
		// become 'A', 'B'.
		final StringBuilder allEbiBuilderCode = new StringBuilder();
		//ebiBuilderCode, ebiBuilderId
		final Map<String, Long> ebiBuilderCodeIdMap = new HashMap<>();
		// Lookup type mapped to the set of ids referenced by any exported filter; it is turned
		// into extra dependency entries by addOtherDbLookupDto at the end.
		final Map<String, Set<Long>> lookupValueMap = new HashMap<>();
		
		//-------init in for sqlEntity-------
		final Map<String, Map<String, String>> allReportOptionPattern = new HashMap<>();
		final Map<String, Map<String, String>> allLookupTypePattern = new HashMap<>();
		final Map<String, Collection<CombInputInfo>> inputParamMap = new HashMap<>();
		for (final SqlEntity entity : dto.getEntitys().values()) {
			final String ebiBuilderCode = entity.getMainData().getString(1, "code");
			ebiBuilderCodeIdMap.put(ebiBuilderCode, entity.getMainData().getLong(1, "id"));
			if (allEbiBuilderCode.length() > 0) {
				allEbiBuilderCode.append(", ");
			}
			allEbiBuilderCode.append("'").append(StringLib.replaceSqlStr(ebiBuilderCode)).append("'");
			
			// A builder backed by a query set records that set as a system dependency. If the
			// qQuerySet object is also being exported and qSourceId is not 0, the set is queued in
			// its export keys unless its entity is already present.
			if (SetType.QuerySet.toString().equals(entity.getMainData().getString(1, "qSourceType"))) {
				if (dto.getSysAddDependce().get("qQuerySet") == null) {
					dto.getSysAddDependce().put("qQuerySet", new ArrayList<>());
				}
				final StLookupDto curQuerySetStDto = StLookupLib.getDto("qQuerySet",
						entity.getMainData().getLong(1, "qSourceId"));
				dto.getSysAddDependce().get("qQuerySet").add(curQuerySetStDto);
				final DataObjectBaseDto querySetBaseDto = dsDto.getMainInfo().get("qQuerySet");
				if (querySetBaseDto != null && entity.getMainData().getLong(1, "qSourceId") != 0) {
					if (!querySetBaseDto.getEntitys().containsKey(curQuerySetStDto.getId())) {
						querySetBaseDto.getKeys().put(curQuerySetStDto.getId(), new DsExportDto(curQuerySetStDto));
					}
				}
			}
			
			// Criteria can only be interpreted through the builder's input parameters. When
			// initInputParams could not load them, no entry exists for the code and the builder's
			// criteria are skipped.
			final SqlTable ebiBuilderCriterias = entity.getData("ebibuildercriterias");
			if (ebiBuilderCriterias.size() > 0) {
				initInputParams(inputParamMap, entity.getMainData());
				if (!inputParamMap.containsKey(ebiBuilderCode)) {
					continue;
				}
				final Map<String, JSONObject> criteriaMap = EbiUtil.getCriteriaMap(ebiBuilderCriterias);
				//-------handle custom-------
				if (criteriaMap.containsKey("custom")) {
					final Map<String, String> reportOptionPattern = getReportOptionPatternMap(inputParamMap.get(ebiBuilderCode), true);
					allReportOptionPattern.put(ebiBuilderCode, reportOptionPattern);
					DataObjectLib.getFilterLookupValue(
							(FilterGroupDto)criteriaMap.get("custom").get("criteriaDto"),
							reportOptionPattern, lookupValueMap);
				}
				//-------handle turboFilter-------
				for (final CombInputInfo inputParam : inputParamMap.get(ebiBuilderCode)) {
					if (InputDataType.Lookup.equals(inputParam.getDataType()) &&
							criteriaMap.containsKey(inputParam.getCode())) {
							final Map<String, String> turboFilterPattern =
									LookupNcObjectUtil.getPatternMap(inputParam.getLookupType(), true);
							allLookupTypePattern.put(inputParam.getLookupType(), turboFilterPattern);
							DataObjectLib.getFilterLookupValue(
									(FilterGroupDto)criteriaMap.get(inputParam.getCode()).get("criteriaDto"),
									turboFilterPattern, lookupValueMap);
					}
				}
			}
		}
		
		//-------handle ebiFormat-------
		if (allEbiBuilderCode.length() > 0) {
			final StringBuilder sql = new StringBuilder();
			sql.append("select id, userId from ebiformat where buildIn = 0 and formatType in('ebiFormat','chart','pivot') and ebiBuilderCode in(")
				.append(allEbiBuilderCode).append(")");
			if (ebiBuilderExportDto != null && ebiBuilderExportDto.isExportCurrentUser()) {
				sql.append(" and userId = ").append(CawContext.getUser().getUid());
			}
			sql.append(";");
			sql.append("select id from ebiudfformula where ebiCode in(").append(allEbiBuilderCode).append(");");
			final List<SqlTable> datas = CawDs.getResults(sql.toString());
			if (datas != null && datas.size() > 0) {
				final JSONObject jsonParam = new JSONObject();
				// Read flag passed with every entity load in this export pass.
				jsonParam.put("skip_read_audit", "dataShareImport");
				final Map<String, Map<String, String>> allEbiNormalFilterPattern = new HashMap<>();
				
				final SqlTable ebiFormatData = datas.get(0);
				// Each format is loaded as a full entity; a load that does not pass returns null
				// and that format is left out of the export.
				for (Integer row : ebiFormatData) {
					final SqlEntity ebiFormat = getSqlEntity("ebiFormat",
							ebiFormatData.getLong(row, "id"), jsonParam);
					if (ebiFormat == null) {
						continue;
					}
					
					final String ebiBuilderCode = ebiFormat.getMainData().getString(1, "ebiBuilderCode");
					// The format's ebiBuilderCode selects the owning builder id, which keys the
					// format list inside the DTO.
					final long ebiBuilderId = ebiBuilderCodeIdMap.get(ebiBuilderCode);
					List<SqlEntity> ebiFormatList = ebiBuilderObjectDto.getEbiFormatEntityMap().get(ebiBuilderId);
					if (ebiFormatList == null) {
						ebiFormatList = new ArrayList<>();
						ebiBuilderObjectDto.getEbiFormatEntityMap().put(ebiBuilderId, ebiFormatList);
					}
					ebiFormatList.add(ebiFormat);
					
					// When formats of every user are exported, each owner's userId is collected as
					// a "user" lookup value so that install can map it to a user in the target
					// database.
					if (ebiBuilderExportDto == null || !ebiBuilderExportDto.isExportCurrentUser()) {
						if (!lookupValueMap.containsKey("user")) {
							lookupValueMap.put("user", new HashSet<>());
						}
						lookupValueMap.get("user").add(ebiFormatData.getLong(row, "userId"));
					}
					
					// Format criteria are read the same way as builder criteria. Input parameters
					// and the report option pattern are loaded here only when the builder pass did
					// not already cache them, for example when the builder itself had no criteria.
					final SqlTable ebiCriterias = ebiFormat.getData("ebicriteriasformat");
					if (ebiCriterias.size() > 0) {
						final Map<String, JSONObject> criteriaMap = EbiUtil.getCriteriaMap(ebiCriterias);
						if (criteriaMap.containsKey("custom")) {
							if (!inputParamMap.containsKey(ebiBuilderCode)) {
								initInputParams(inputParamMap, ebiBuilderObjectDto.getEntitys().get(
										ebiBuilderId).getMainData());
							}
							if (!allReportOptionPattern.containsKey(ebiBuilderCode)) {
								allReportOptionPattern.put(ebiBuilderCode,
										getReportOptionPatternMap(inputParamMap.get(ebiBuilderCode), true));
							}
							DataObjectLib.getFilterLookupValue(
									(FilterGroupDto)criteriaMap.get("custom").get("criteriaDto"),
									allReportOptionPattern.get(ebiBuilderCode), lookupValueMap);
						}
						
						if (inputParamMap.containsKey(ebiBuilderCode)) {
							for (final CombInputInfo inputParam : inputParamMap.get(ebiBuilderCode)) {
								if (InputDataType.Lookup.equals(inputParam.getDataType()) &&
										criteriaMap.containsKey(inputParam.getCode())) {
									if (!allLookupTypePattern.containsKey(inputParam.getLookupType())) {
										allLookupTypePattern.put(inputParam.getLookupType(),
												LookupNcObjectUtil.getPatternMap(inputParam.getLookupType(), true));
									}
									DataObjectLib.getFilterLookupValue((FilterGroupDto)criteriaMap.get(
											inputParam.getCode())
											.get("criteriaDto"), allLookupTypePattern.get(inputParam.getLookupType()),
											lookupValueMap);
								}
							}
						}
					}
					
					// A non-empty dataFilter is keyed by output columns, so its pattern map comes
					// from the builder's EBI module info and is cached per builder code.
					final String dataFilterStr = ebiFormat.getMainData().getString(1, "dataFilter");
					if (!StLookupLib.isEmptyFilter(dataFilterStr)) {
						if (!allEbiNormalFilterPattern.containsKey(ebiBuilderCode)) {
							allEbiNormalFilterPattern.put(ebiBuilderCode, getNormalFilterPatternMap(
									ebiBuilderObjectDto.getEntitys().get(ebiBuilderId).getMainData(), true));
						}
						DataObjectLib.getFilterLookupValue(JSON.parseObject(dataFilterStr, FilterGroupDto.class),
								allEbiNormalFilterPattern.get(ebiBuilderCode), lookupValueMap);
					}
				}
				
				// Formulas are grouped by the builder code in their ebiCode column, using the same
				// code-to-id map as the formats.
				final SqlTable ebiUdfFormulaData = datas.get(1);
				for (Integer row : ebiUdfFormulaData) {
					final SqlEntity ebiUdfFormula = getSqlEntity("ebiUdfFormula",
							ebiUdfFormulaData.getLong(row, "id"), jsonParam);
					if (ebiUdfFormula == null) {
						continue;
					}
					final long ebiBuilderId = ebiBuilderCodeIdMap.get(ebiUdfFormula.getMainData().getString(1, "ebiCode"));
					List<SqlEntity> ebiUdfFormulaList = ebiBuilderObjectDto.getEbiUdfFormulaEntityMap().get(ebiBuilderId);
					if (ebiUdfFormulaList == null) {
						ebiUdfFormulaList = new ArrayList<>();
						ebiBuilderObjectDto.getEbiUdfFormulaEntityMap().put(ebiBuilderId, ebiUdfFormulaList);
					}
					ebiUdfFormulaList.add(ebiUdfFormula);
				}
				
			}
			
		}
		//-------handle lookupValue-------
		DataObjectLib.addOtherDbLookupDto(lookupValueMap, dto.getSysAddDependce());
	}
	/**
	 * Loads one entity of the given module under the dataShareImport menu code; it returns null
	 * instead of the entity when the load result does not pass.
	 */
	private SqlEntity getSqlEntity(final String module, final long id, final JSONObject jsonParam) {
		final SeReadParam param = new SeReadParam(module);
		param.setMenuCode("dataShareImport");
		param.setEntityId(id);
		param.setJsonParam(jsonParam);
		
		initEJB();
		final EntityResult result = curdEJB.loadEntity(param);
		if (result.isPass()) {
			return result.getEntity();
		}
		return null;
	}

	@Override
	public List<DsInstallDto> getInstallDtoList(final long beId, final Object detail, final DataObjectBaseDto dsInfoDto) {
		final List<DsInstallDto> result = new ArrayList<>();
		if (!(detail instanceof ObjectImportEbiBuilderDetailDto)) {
			return result;
		}
		final ObjectImportEbiBuilderDetailDto detailDto = (ObjectImportEbiBuilderDetailDto)detail;
		final Set<String> codeSet = new HashSet<>();
		
		for (Integer row : detailDto.getShowData()) {
			final DsInstallDto dto = new DsInstallDto();
			dto.setId(detailDto.getShowData().getLong(row, "srcId"));
			dto.setCode(detailDto.getShowData().getString(row, "srcCode"));
			dto.setDesc(detailDto.getShowData().getString(row, "desc"));
			result.add(dto);
			
			final long entityId = detailDto.getShowData().getLong(row, "thisId");
			//If Code equal, use exist data
			if (entityId > 0 && dto.getCode().equals(detailDto.getShowData().getString(row, "thisCode"))) {
				dto.setEntityId(entityId);
			} else {
				codeSet.add(dto.getCode());
			}
		}
		
		setCurDbId(result, codeSet, beId);
		return result;
	}
	
	/**
	 * 数据共享导入
	 * @param beId 数据共享ID
	 * @param dsDto 数据共享文件Dto
	 * @param insList 导入对象列表
	 * @param depMapping 依赖对象id映射
	 * @param detail 导入对象描述对象
	 * @return key为源ID, value为CheckMsg的Map
	 */
	@Override
	public Map<Long, CheckMsg> install(final long beId, final DataObjectBaseDto dsDto,
			final List<DsInstallDto> insList,
			final Map<String, Map<Long, Long>> depMapping, final Object detail) {
		final Map<Long, CheckMsg> result = new HashMap<>();
		// Only an EbiBuilderObjectDto carries format and formula lists; any other DTO yields an
		// empty result.
		if (! (dsDto instanceof EbiBuilderObjectDto)) {
			return result;
		}
		final EbiBuilderObjectDto ebiBuilderObjectDto = (EbiBuilderObjectDto)dsDto;

		//-------handle QuerySet-------
		final Map<Long, String> querySetIdCodeMap = new HashMap<>();
		Map<String, Long> querySetCodeIdMap = null;
		final List<StLookupDto> querySetList = dsDto.getSysAddDependce().get("qQuerySet");
		if (querySetList != null && !querySetList.isEmpty()) {
			for (final StLookupDto dto : querySetList) {
				querySetIdCodeMap.put(dto.getId(), dto.getCode());
			}
			querySetCodeIdMap = EntityHandlerLib.getIdByCode("qQuerySet",
					"qQuerySet", querySetIdCodeMap.values(), null, 0L, "qQuerySet", null, null, null, 0);
		}
		
		for (final Map.Entry<Long, SqlEntity> entry : dsDto.getEntitys().entrySet()) {
			final SqlEntity entity = entry.getValue();
			// Team
			entity.getMainData().setInteger(1, "ebiTeamProjectId", 0);
			//QuerySet
			if (SetType.QuerySet.toString().equals(entity.getMainData().getString(1, "qSourceType"))) {
				// Without a known code the source id is cleared to 0 and the builder installs
				// unlinked. A code missing from the current database records an error under the
				// source id, which excludes the builder below. Example: exported qSourceId 7 with
				// code QS1, where QS1 has id 15 here, gives qSourceId 15.
				final String querySetCode = querySetIdCodeMap.get(entity.getMainData().getLong(1, "qSourceId"));
				if (StringLib.isEmpty(querySetCode)) {
					entity.getMainData().setLong(1, "qSourceId", 0);
					continue;
				}
				
				final CheckMsg msg = CheckMsgLib.createMsg(CawError.CANNOT_FIND_QUERYSET);
				msg.setInfo_desc(msg.getInfo_desc().replace("%code%", querySetCode));
				if (querySetCodeIdMap == null || querySetCodeIdMap.get(querySetCode) == null) {
					result.put(entry.getKey(), msg);
				} else {
					entity.getMainData().setLong(1, "qSourceId", querySetCodeIdMap.get(querySetCode));
				}
			}
		}
		
		//-------handle buildIn-------
		final Set<String> buildInEbiBuilder = getBuildInEbiBuilder(insList);
		// Shared messages for the two built-in cases; only the create message is explicitly marked
		// as not passed.
		final CheckMsg createMsg = new CheckMsg();
		createMsg.setPass(false);
		createMsg.setInfo_desc(CawGlobal.getMess("cannotCreateBuildIn"));
		final CheckMsg updateMsg = new CheckMsg();
		updateMsg.setInfo_desc(CawGlobal.getMess("cannotUpdateBuildIn"));
		
		final List<DsInstallDto> newInsList = new ArrayList<>();
		// Entries that already have a result are skipped. Existing built-in codes get the update
		// message, exported built-in records get the create message, and ids with no entity in the
		// DTO are dropped without a message.
		for (final DsInstallDto dto : insList) {
			if (result.containsKey(dto.getId())) {
				continue;
			}
			if (buildInEbiBuilder.contains(dto.getCode())) {
				result.put(dto.getId(), updateMsg);
				continue;
			}
			final SqlEntity entity = dsDto.getEntitys().get(dto.getId());
			if (entity == null) {
				continue;
			}
			if (entity.getMainData().getBoolean(1, "buildIn")) {
				result.put(dto.getId(), createMsg);
				continue;
			}
			
			newInsList.add(dto);
		}
		
		// The detail object is cast without a type check, so it must be the detail DTO produced by
		// initDetailObject.
		final ObjectImportEbiBuilderDetailDto detailDto = (ObjectImportEbiBuilderDetailDto)detail;
		
		Map<String, Map<Long, Long>> stSearchIdIdMap = null;
		final Map<String, Collection<CombInputInfo>> inputParamMap = new HashMap<>();
		final Map<String, Map<String, String>> allReportOptionPattern = new HashMap<>();
		final Map<String, Map<String, String>> allLookupTypePattern = new HashMap<>();
		// Lookup ids are remapped only when something will be installed. codeMatchCode builds, per
		// lookup type, a map from exported id to current id, and builder criteria are rewritten
		// before the superclass saves the builders.
		if (!newInsList.isEmpty()) {
			final Map<String, List<StLookupDto>> dtoMap = dsDto.getSysAddDependce();
			if (dtoMap != null && !dtoMap.isEmpty()) {
				stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, new HashMap<>());
			}
			
			//-------handle ebiBuilder-------
			handleEbiBuilderLookupField(dsDto, newInsList, stSearchIdIdMap, inputParamMap,
					allReportOptionPattern, allLookupTypePattern);
			result.putAll(super.install(beId, dsDto, newInsList, depMapping, detailDto.getShowData()));
		}
		//-------handle ebiformat-------
		final StringBuilder ebiBuilderCodeStr = new StringBuilder();
		final Map<String, Long> ebiBuilderCodeIdMap = new HashMap<>();
		// Every builder whose result passed, whether it was set by the superclass install or
		// earlier, gets its formats and formulas installed; the code list is escaped for the SQL
		// below.
		for (final Map.Entry<Long, CheckMsg> entry : result.entrySet()) {
			if (!entry.getValue().isPass()) {
				continue;
			}
			final Long id = entry.getKey();
			final SqlEntity entity = dsDto.getEntitys().get(id);
			final String ebiBuilderCode = entity.getMainData().getString(1, "code");
			if (StringLib.isEmpty(ebiBuilderCode)) {
				continue;
			}
			ebiBuilderCodeIdMap.put(ebiBuilderCode, id);
			if (ebiBuilderCodeStr.length() > 0) {
				ebiBuilderCodeStr.append(", ");
			}
			ebiBuilderCodeStr.append("'").append(StringLib.replaceSqlStr(ebiBuilderCode)).append("'");
		}
		if (ebiBuilderCodeIdMap.isEmpty()) {
			return result;
		}
		
		// Each format id is reset to 0 so that it saves as new unless a duplicate is matched
		// later. The loop runs backwards so that removing a position does not shift entries not
		// yet visited. With exportCurrentUser the importing user owns every format. Without any
		// mapping the userId is left as exported, and without a user map the importing user owns
		// it. A user mapped to null or a value of 0 or less drops the format.
		for (final Map.Entry<String, Long> entry : ebiBuilderCodeIdMap.entrySet()) {
			final List<SqlEntity> ebiFormatList = ebiBuilderObjectDto.getEbiFormatEntityMap().get(entry.getValue());
			if (ebiFormatList == null || ebiFormatList.isEmpty()) {
				continue;
			}
			for (int position = ebiFormatList.size() - 1; position >= 0; position--) {
				final SqlEntity ebiFormat = ebiFormatList.get(position);
				ebiFormat.getMainData().setLong(1, "id", 0);
				if (detailDto.isExportCurrentUser()) {
					ebiFormat.getMainData().setLong(1, "userId", CawContext.getUser().getUid());
					continue;
				}
				//user lookup value
				if (stSearchIdIdMap == null) {
					continue;
				}
				final Map<Long, Long> userIdMap = stSearchIdIdMap.get("user");
				if (userIdMap == null) {
					ebiFormat.getMainData().setLong(1, "userId", CawContext.getUser().getUid());
					continue;
				}
				Long userId = userIdMap.get(ebiFormat.getMainData().getLong(1, "userId"));
				if (userId == null || userId <= 0) {
					ebiFormatList.remove(position);
				} else {
					ebiFormat.getMainData().setLong(1, "userId", userId);
				}
			}
		}
		
		//-------find Duplicate code in current DB-------
		StringBuilder sql = new StringBuilder();
		sql.append("select id, code, ebiBuilderCode, formatType, userId, iRev, createDate, createUid from ebiformat where ebiBuilderCode in(")
			.append(ebiBuilderCodeStr).append(") and formatType in('ebiFormat', 'chart', 'pivot');");
		sql.append("select fieldName, ebiCode from ebiudfformula where ebiCode in(")
			.append(ebiBuilderCodeStr).append(");");
		final List<SqlTable> datas = CawDs.getResults(sql.toString());
		if (datas != null && datas.size() > 0) {
			final SqlTable curDbEbiFormat = datas.get(0);
			for (Integer row : curDbEbiFormat) {
				final String ebiBuilderCode = curDbEbiFormat.getString(row, "ebiBuilderCode");
				final Long id = ebiBuilderCodeIdMap.get(ebiBuilderCode);
				if (id == null || id <= 0) {
					continue;
				}
				final List<SqlEntity> ebiFormatList = ebiBuilderObjectDto.getEbiFormatEntityMap().get(id);
				if (ebiFormatList == null || ebiFormatList.isEmpty()) {
					continue;
				}
				
				// A format matches an existing row when code and formatType are equal and the
				// owner is the same, or when exportCurrentUser is set and the row belongs to the
				// current user. The first match takes that row's id, iRev and creation data, so
				// updateEntity saves it as an update.
				for (final SqlEntity ebiFormatEntity : ebiFormatList) {
					final SqlTable ebiFormat = ebiFormatEntity.getMainData();
					if (!StringLib.isEqual(curDbEbiFormat.getString(row, "code"), ebiFormat.getString(1, "code"))
							|| !StringLib.isEqual(curDbEbiFormat.getString(row, "formatType"),
							ebiFormat.getString(1, "formatType"))) {
						continue;
					}
					if ((detailDto.isExportCurrentUser() && curDbEbiFormat.getLong(row, "userId") == CawContext.getUser().getUid())
							|| curDbEbiFormat.getLong(row, "userId") == ebiFormat.getLong(1, "userId")) {
						ebiFormat.setLong(1, "id", curDbEbiFormat.getLong(row, "id"));
						ebiFormat.setInteger(1, "iRev", curDbEbiFormat.getInteger(row, "iRev"));
						ebiFormat.setLong(1, "createUid", curDbEbiFormat.getLong(row, "createUid"));
						ebiFormat.setObject(1, "createDate", curDbEbiFormat.getObject(row, "createDate"));
						break;
					}
				}
			}
			
			final SqlTable curDbEbiUdfFormulaData = datas.get(1);
			for (Integer row : curDbEbiUdfFormulaData) {
				final String ebiBuilderCode = curDbEbiUdfFormulaData.getString(row, "ebiCode");
				final Long id = ebiBuilderCodeIdMap.get(ebiBuilderCode);
				if (id == null || id <= 0) {
					continue;
				}
				final List<SqlEntity> ebiUdfFormulaList = ebiBuilderObjectDto.getEbiUdfFormulaEntityMap().get(id);
				if (ebiUdfFormulaList == null || ebiUdfFormulaList.isEmpty()) {
					continue;
				}
				// A formula whose fieldName already exists for this builder is removed from the
				// import list; the loop breaks right after the removal, so the modified list is
				// not iterated further.
				for (final SqlEntity ebiUdfFormula : ebiUdfFormulaList) {
					if (StringLib.isEqual(curDbEbiUdfFormulaData.getString(row, "fieldName"),
							ebiUdfFormula.getMainData().getString(1, "fieldName"))) {
						ebiUdfFormulaList.remove(ebiUdfFormula);
						break;
					}
				}
			}
		}
		
		//-------replace criterias and dataFilter lookup value-------
		final Map<String, Map<String, String>> allEbiNormalFilterPattern = new HashMap<>();
		for (final Map.Entry<String, Long> entry : ebiBuilderCodeIdMap.entrySet()) {
			final String ebiBuilderCode = entry.getKey();
			final long ebiBuilderId = entry.getValue();
			List<SqlEntity> entityList = ebiBuilderObjectDto.getEbiFormatEntityMap().get(ebiBuilderId);
			if (entityList != null && !entityList.isEmpty()) {
				int success = 0;
				// Each format is tied to the installed builder's code, its lookup ids are
				// rewritten, and it is saved; an id of 0 creates it and a matched id updates it.
				for (final SqlEntity entity : entityList) {
					entity.getMainData().setString(1, "ebiBuilderCode", ebiBuilderCode);
					handleEbiFormatLookupField(entity,
							ebiBuilderObjectDto.getEntitys().get(ebiBuilderId).getMainData(),
							stSearchIdIdMap, inputParamMap,
							allReportOptionPattern, allLookupTypePattern, allEbiNormalFilterPattern);
					if (updateEntity(entity, "ebiFormat", entity.getMainData().getLong(1, "id"))) {
						success++;
					}
				}
				
				// Finds the detail row of this builder by srcId. Index stays -1 when no row
				// matches, and then no install result text is written.
				int index = -1;
				final SqlTable detailTable = detailDto.getShowData();
				for (Integer row : detailTable) {
					if (detailTable.getLong(row, "srcId") == ebiBuilderId) {
						index = row;
						break;
					}
				}
				if (index > 0) {
					// All formats saved gives the done message; a partial save fills the counts,
					// for example 5 formats with 3 saved gives total 5, success 3, failed 2; no
					// save gives the failed message.
					if (success > 0) {
						if (success == entityList.size()) {
							detailTable.setString(index, "ebiFormatInstallResult",
									CawGlobal.getMess("dataShareImpDone"));
						} else {
							detailTable.setString(index, "ebiFormatInstallResult",
									CawGlobal.getMess("objectImport.installInfo")
									.replace("%total%", ConvertLib.toString(entityList.size()))
									.replace("%success%", ConvertLib.toString(success))
									.replace("%failed%", ConvertLib.toString(entityList.size() - success)));
						}
					} else {
						detailTable.setString(index, "ebiFormatInstallResult",
								CawGlobal.getMess("installObject.failed"));
					}
				}
			}
			
			// Remaining formulas are always created as new records under the builder's code; their
			// save results are not counted.
			entityList = ebiBuilderObjectDto.getEbiUdfFormulaEntityMap().get(ebiBuilderId);
			if (entityList != null && !entityList.isEmpty()) {
				for (final SqlEntity entity : entityList) {
					entity.getMainData().setString(1, "ebiCode", ebiBuilderCode);
					updateEntity(entity, "ebiUdfFormula", 0);
				}
			}
		}
		return result;
	}
	
	/**
	 * 处理导入结果Msg
	 * @param insInfo 导入结果数据 key为源ID, value为CheckMsg的Map
	 * @param importDto 导入描述对象
	 * @param detail 导入对象描述对象
	 * @return 数据共享导入成功则返回true
	 */
	@Override
	public boolean handlerInstallMsg(final Map<Long, CheckMsg> insInfo,
			final ObjectImportDto importDto, final Object detail) {
		// The detail is cast unchecked and the superclass receives only its show-data table.
		final ObjectImportEbiBuilderDetailDto detailDto = (ObjectImportEbiBuilderDetailDto)detail;
		return super.handlerInstallMsg(insInfo, importDto, detailDto.getShowData());
	}

	/**
	 * Returns the codes among the install list that exist in ebibuilder with buildIn = 1; a null
	 * query result gives an empty set.
	 */
	private Set<String> getBuildInEbiBuilder(final List<DsInstallDto> insList) {
		final StringBuilder sql = new StringBuilder();
		sql.append("select code from ebibuilder where code in(");
		boolean first = true;
		for (final DsInstallDto dto : insList) {
			if (first) {
				first = false;
			} else {
				sql.append(", ");
			}
			sql.append("'").append(StringLib.replaceSqlStr(dto.getCode())).append("'");
		}
		sql.append(") and buildIn = 1");
		final SqlTable result = CawDs.getResult(sql.toString());
		
		Set<String> querySet = new HashSet<>();
		if (result != null) {
			for (Integer row : result) {
				querySet.add(result.getString(row, "code"));
			}
		}
		return querySet;
	}
	
	/**
	 * Saves an entity under the dataShareImport menu code. For an update (updateId > 0) the
	 * entity's iRev is kept across clearEntityInfo; for a create the creation date and user are
	 * set to now and to the current user. The id and last-modify fields are set in both cases, and
	 * true means the save passed.
	 */
	private boolean updateEntity(final SqlEntity entity, final String moduleName, final long updateId) {
		final Module module = CawGlobal.getModule(moduleName);
		final JSONObject ujp = new JSONObject();
		ujp.put("EXTDATE_RUN_CHECK", "dataShareImport");
		ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");
		final SeSaveParam param = new SeSaveParam(moduleName);
		param.setMenuCode("dataShareImport");
		param.setSqlEntity(entity);
		param.setJsonParam(ujp);
		
		final SqlTable mData = entity.getMainData();
		final long currentUid = CawContext.getUser().getUid();
		if (updateId > 0) {
			final int iRev = mData.getInteger(1, "iRev");
			clearEntityInfo(entity, module);
			mData.setInteger(1, "iRev", iRev);
		} else {
			clearEntityInfo(entity, module);
			mData.setObject(1, "createDate", new Date());
			mData.setLong(1, "createUid", currentUid);
		}
		mData.setLong(1, "id", updateId);
		mData.setObject(1, "lastModifyDate", new Date());
		mData.setLong(1, "lastModifyUid", currentUid);
		
		initEJB();
		return curdEJB.updateEntity(param).isPass();
	}
	
	/**
	 * Rewrites lookup ids inside each builder's criteria rows before the builders are saved. Rows
	 * are visited from last to first, with 1-based row numbers, so deleteRow does not shift
	 * unvisited rows. A criteria string that is not a JSON array is one report-option criterion;
	 * an array is a turbo filter bound to paramCode. Rows whose filter ends up with no criteria,
	 * or whose parameter or lookup type cannot be resolved, are deleted.
	 */
	private void handleEbiBuilderLookupField(
			final DataObjectBaseDto dsDto,
			final List<DsInstallDto> insList,
			final Map<String, Map<Long, Long>> stSearchIdIdMap,
			final Map<String, Collection<CombInputInfo>> inputParamMap,
			final Map<String, Map<String, String>> allReportOptionPattern,
			final Map<String, Map<String, String>> allLookupTypePattern) {
		for (final DsInstallDto installDto : insList) {
			final SqlEntity entity = dsDto.getEntitys().get(installDto.getId());
			if (entity == null) {
				continue;
			}
			final SqlTable ebiBuilderCriterias = entity.getData("ebibuildercriterias");
			if (ebiBuilderCriterias.size() <= 0) {
				continue;
			}
			initInputParams(inputParamMap, entity.getMainData());
			final String ebiBuilderCode = entity.getMainData().getString(1, "code");
			for (int row = ebiBuilderCriterias.size(); row > 0; row--) {
				final String criteriaStr = ebiBuilderCriterias.getString(row, "criteria");
				if (StringLib.isEmpty(criteriaStr)) {
					continue;
				}
				if (!criteriaStr.startsWith("[") || !criteriaStr.endsWith("]")) {
					final FilterGroupDto reportOption = new FilterGroupDto();
					final FilterCriteriaDto criteriaDto = JSON.parseObject(criteriaStr, FilterCriteriaDto.class);
					reportOption.addCriteria(criteriaDto);
					// Import uses the non-restricted pattern map (onlyLookup false), so every
					// non-Lookup-typed parameter's pattern is offered to the replacement. The
					// result is stored for reuse by the format pass.
					final Map<String, String> reportOptionPattern = getReportOptionPatternMap(inputParamMap.get(ebiBuilderCode), false);
					allReportOptionPattern.put(ebiBuilderCode, reportOptionPattern);
					DataObjectLib.replaceFilterLookupValue(reportOption, reportOptionPattern, stSearchIdIdMap);
					
					if (reportOption.getCriterias().isEmpty()) {
						ebiBuilderCriterias.deleteRow(row);
					} else {
						// A report option row holds a single criterion, so only the first
						// criterion is written back.
						ebiBuilderCriterias.setString(row, "criteria", JSON.toJSONString(reportOption.getCriterias().get(0)));
					}
					continue;
				}
				final String turboFilterCode = ebiBuilderCriterias.getString(row, "paramCode");
				if (StringLib.isEmpty(turboFilterCode)) {
					ebiBuilderCriterias.deleteRow(row);
					continue;
				}
				
				// The turbo filter's lookup type comes from the input parameter with the same
				// code; a row without such a parameter cannot be remapped and is removed.
				String lookupType = null;
				if (inputParamMap.containsKey(ebiBuilderCode)) {
					for (final CombInputInfo inputParam : inputParamMap.get(ebiBuilderCode)) {
						if (turboFilterCode.equals(inputParam.getCode())) {
							lookupType = inputParam.getLookupType();
							break;
						}
					}
				}
				if (StringLib.isEmpty(lookupType)) {
					ebiBuilderCriterias.deleteRow(row);
					continue;
				}
				
				final FilterGroupDto turboFilter = new FilterGroupDto();
				EbiUtil.converCriteriaJsonToGroupDto(turboFilter, JSON.parseArray(criteriaStr));
				
				final Map<String, String> turboFilterPattern = LookupNcObjectUtil.getPatternMap(lookupType, false);
				allLookupTypePattern.put(lookupType, turboFilterPattern);
				DataObjectLib.replaceFilterLookupValue(turboFilter, turboFilterPattern, stSearchIdIdMap);
				if (turboFilter.getCriterias().isEmpty()) {
					ebiBuilderCriterias.deleteRow(row);
				} else {
					ebiBuilderCriterias.setString(row, "criteria", JSON.toJSONString(turboFilter.getCriterias()));
				}
			}
		}
	}
	
	/**
	 * Applies the same row rewriting to one format's criteria, reusing cached patterns when
	 * present, and then rewrites its dataFilter with output-column patterns. Input parameters are
	 * loaded only when no entry exists yet for the builder code.
	 */
	private void handleEbiFormatLookupField(
			final SqlEntity ebiFormat,
			final SqlTable ebiBuilder,
			final Map<String, Map<Long, Long>> stSearchIdIdMap,
			final Map<String, Collection<CombInputInfo>> inputParamMap,
			final Map<String, Map<String, String>> allReportOptionPattern,
			final Map<String, Map<String, String>> allLookupTypePattern,
			final Map<String, Map<String, String>> allEbiNormalFilterPattern) {
		//-------criteria-------
		final String ebiBuilderCode = ebiFormat.getMainData().getString(1, "ebiBuilderCode");
		final SqlTable ebiCriterias = ebiFormat.getData("ebicriteriasformat");
		if (ebiCriterias.size() > 0) {
			if (!inputParamMap.containsKey(ebiBuilderCode)) {
				initInputParams(inputParamMap, ebiBuilder);
			}
			for (int row = ebiCriterias.size(); row > 0; row--) {
				final String criteriaStr = ebiCriterias.getString(row, "criteria");
				if (StringLib.isEmpty(criteriaStr)) {
					continue;
				}
				if (!criteriaStr.startsWith("[") || !criteriaStr.endsWith("]")) {
					final FilterGroupDto reportOption = new FilterGroupDto();
					final FilterCriteriaDto criteriaDto = JSON.parseObject(criteriaStr, FilterCriteriaDto.class);
					reportOption.addCriteria(criteriaDto);
					if (!allReportOptionPattern.containsKey(ebiBuilderCode)) {
						allReportOptionPattern.put(ebiBuilderCode,
								getReportOptionPatternMap(inputParamMap.get(ebiBuilderCode), false));
					}
					DataObjectLib.replaceFilterLookupValue(reportOption,
							allReportOptionPattern.get(ebiBuilderCode), stSearchIdIdMap);
					
					if (reportOption.getCriterias().isEmpty()) {
						ebiCriterias.deleteRow(row);
					} else {
						ebiCriterias.setString(row, "criteria", JSON.toJSONString(reportOption.getCriterias().get(0)));
					}
					continue;
				}
				final String turboFilterCode = ebiCriterias.getString(row, "paramCode");
				if (StringLib.isEmpty(turboFilterCode)) {
					ebiCriterias.deleteRow(row);
					continue;
				}
				
				String lookupType = null;
				if (inputParamMap.containsKey(ebiBuilderCode)) {
					for (final CombInputInfo inputParam : inputParamMap.get(ebiBuilderCode)) {
						if (turboFilterCode.equals(inputParam.getCode())) {
							lookupType = inputParam.getLookupType();
							break;
						}
					}
				}
				if (StringLib.isEmpty(lookupType)) {
					ebiCriterias.deleteRow(row);
					continue;
				}
				
				final FilterGroupDto turboFilter = new FilterGroupDto();
				// Format criteria rows can carry mode "or", which is set on the group before the
				// criteria are converted; otherwise the group keeps its default mode.
				if ("or".equals(ebiCriterias.getString(row, "mode"))) {
					turboFilter.setMode(FilterGroupDto.FilterMode.or);
				}
				EbiUtil.converCriteriaJsonToGroupDto(turboFilter, JSON.parseArray(criteriaStr));
				if (!allLookupTypePattern.containsKey(lookupType)) {
					allLookupTypePattern.put(lookupType, LookupNcObjectUtil.getPatternMap(lookupType, false));
				}
				DataObjectLib.replaceFilterLookupValue(turboFilter, allLookupTypePattern.get(lookupType), stSearchIdIdMap);
				if (turboFilter.getCriterias().isEmpty()) {
					ebiCriterias.deleteRow(row);
				} else {
					ebiCriterias.setString(row, "criteria", JSON.toJSONString(turboFilter.getCriterias()));
				}
			}
		}
		
		//-------normal dataFilter-------
		final String dataFilterStr = ebiFormat.getMainData().getString(1, "dataFilter");
		// The whole dataFilter group is remapped and serialized back into the format's main data.
		if (!StLookupLib.isEmptyFilter(dataFilterStr)) {
			if (!allEbiNormalFilterPattern.containsKey(ebiBuilderCode)) {
				allEbiNormalFilterPattern.put(ebiBuilderCode, getNormalFilterPatternMap(ebiBuilder, false));
			}
			final FilterGroupDto normalFilter = JSON.parseObject(dataFilterStr, FilterGroupDto.class);
			DataObjectLib.replaceFilterLookupValue(normalFilter, allEbiNormalFilterPattern.get(ebiBuilderCode),
					stSearchIdIdMap);
			ebiFormat.getMainData().setString(1, "dataFilter", JSON.toJSONString(normalFilter));
		}
	}
	
	/**
	 * Looks up the query-set EJB once and caches it; a failed lookup is logged and null is
	 * returned, which callers check.
	 */
	private CombSetLocal getCombSetEJB() {
		if (combSetEJB == null) {
			try {
				combSetEJB = JNDILocator.getInstance().lookupEJB("qCombSetEJB", CombSetLocal.class);
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
		return combSetEJB;
	}
	
	/**
	 * Same lazy lookup for the EBI EJB; it returns null when the lookup failed.
	 */
	private EbiLocal getEbiEJB() {
		if (ebiEJB == null) {
			try {
				ebiEJB = JNDILocator.getInstance().lookupEJB("EbiEJB", EbiLocal.class);
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
		return ebiEJB;
	}
	
	/**
	 * Stores the input parameters of a builder's query source under its code. The source type
	 * string must name a SetType constant; any exception leaves no entry, which callers detect
	 * with containsKey.
	 */
	private void initInputParams(final Map<String, Collection<CombInputInfo>> inputParamMap, final SqlTable ebiBuilder) {
		final CombSetLocal cejb = getCombSetEJB();
		if (cejb == null) {
			CawLog.error("this is error");
			return;
		}
		try {
			final Collection<CombInputInfo> inputParams = cejb.getInputParams(ebiBuilder.getLong(1, "qSourceId"),
					SetType.valueOf(ebiBuilder.getString(1, "qSourceType")));
			inputParamMap.put(ebiBuilder.getString(1, "code"), inputParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps parameter code to pattern code for report options. Lookup-typed parameters are skipped
	 * because they are handled as turbo filters. Example: A is Lookup-typed, B has a LookupPattern
	 * p1, C has a plain pattern p2; onlyLookup true gives {B: p1}, false gives {B: p1, C: p2}. A
	 * null collection gives an empty map.
	 */
	private Map<String, String> getReportOptionPatternMap(
			final Collection<CombInputInfo> inputParams, final boolean onlyLookup) {
		final Map<String, String> result = new HashMap<>();
		if (inputParams == null) {
			return result;
		}
		for (final CombInputInfo inputParam : inputParams) {
			if (InputDataType.Lookup.equals(inputParam.getDataType())) {
				continue;
			}
			final String patternCode = inputParam.getPattern();
			if (onlyLookup) {
				final CawPattern pattern = CawGlobal.getPattern(patternCode);
				if (pattern instanceof LookupPattern) {
					result.put(inputParam.getCode(), patternCode);
				}
				continue;
			}
			result.put(inputParam.getCode(), patternCode);
		}
		return result;
	}
	
	/**
	 * Maps each output column code of the builder's EBI module to its pattern code, applying the
	 * same onlyLookup rule. A missing EJB gives an empty map, and an exception keeps whatever was
	 * added before it.
	 */
	private Map<String, String> getNormalFilterPatternMap(final SqlTable ebiBuilder, final boolean onlyLookup) {
		final Map<String, String> result = new HashMap<>();
		final EbiLocal cejb = getEbiEJB();
		if (cejb == null) {
			CawLog.error("this is error");
			return result;
		}
		try {
			final EbiModuleInfo ebiModuleInfo = cejb.getEbiModuleInfo(ebiBuilder.getString(1, "code"),
					ebiBuilder.getLong(1, "qSourceId"), ebiBuilder.getString(1, "qSourceType"), 0, null);
			final List<EbiOutputColumn> allOutputColumn = EbiUtil.getAllOutputFields(ebiModuleInfo);
			for (final EbiOutputColumn outputCol : allOutputColumn) {
				if (onlyLookup) {
					final CawPattern pattern = CawGlobal.getPattern(outputCol.getPatternCode());
					if (pattern instanceof LookupPattern) {
						result.put(outputCol.getCode(), outputCol.getPatternCode());
					}
					continue;
				}
				result.put(outputCol.getCode(), outputCol.getPatternCode());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
