/*
 * Packages user-defined field settings for menus into a data-share export and restores them on
 * import. On export, fillupDto finds the menus that allow udf layout. It then reads their udf
 * tables, udf fields, layouts, default layouts, udf logic, duplicate checks, required field checks
 * and messages into a UdfLayoutObjectDto, and collects the lookup ids that conditions refer to. On
 * import, initDetailObject and getInstallDtoList turn the export keys into one detail row and one
 * install item per menu, and beforeInstall checks each row and writes any problem into its info
 * column. install then saves tables, fields, layouts, logic, duplicate checks and required checks
 * in that order, and stops at the first step that fails. The EJB fields are filled by
 * initSqlTableEJB and initMessEJB, so those must run before the readers and savers that use them.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.checker.ModuleCheckerUtil;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.UdfLayoutObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.DataDupCheckDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.RequiredFieldCheckDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.UdfColType;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

/**
 * 用户自定义字段定义模块数据共享
 *
 */
public class UdfLayoutObjectHandler extends ModuleObjectHandler {

	/**
	 * Reads and saves plain tables: udftable, udffield, udflayout, datadupcheck,
	 * requiredfieldcheck and mymess. It is set by initSqlTableEJB, which fillupDto, beforeInstall,
	 * install and installMess call before they use it.
	 */
	protected SqlTableCurdEAO sqlTableEao;
	/**
	 * Used only by setUdfUpdateInfo, to load the udfLogic entities with their child rows in one
	 * batch; it is also set by initSqlTableEJB.
	 */
	protected SqlEntityEAOLocal sqlEntityEao;

	@Override
	public String getName() {
		return "udflayout";
	}

	public String getMenuCode() {
		return "udfEditor";
	}

	@Override
	public String getModuleName() {
		return "udflayout";
	}

	@Override
	public String getMess() {
		return "udfLayout";
	}

	@Override
	public String getSearchType() {
		return "udfLayoutMenu";
	}

	/**
	 * A new list of two message keys is built on each call, so a caller that changes it does not
	 * affect later calls.
	 */
	public List<String> getInfoMessList() {
		List<String> infoList = new ArrayList<String>();
		infoList.add("dataObject.udfLayoutInfo1");
		infoList.add("dataObject.udfLayoutInfo2");
		return infoList;
	}

	/**
	 * Adds comboData and udfMess to the parent's set. comboData has to travel in the same share
	 * because handleUdfFieldInfo registers combo sources in the comboData object found in the
	 * share's main info, and getComboDataMap maps them by code on install.
	 */
	@Override
	public Set<String> getDepends() {
		Set<String> depends = super.getDepends();
		depends.add("comboData");
		depends.add("udfMess");
		return depends;
	}

	@Override
	public Class<? extends DataObjectBaseDto> getDtoClass() {
		return UdfLayoutObjectDto.class;
	}

	@Override
	public boolean isSelectAll() {
		return true;
	}

	@Override
	public boolean isSelectRecord() {
		return true;
	}

	@Override
	public String getInstallDetailDialogPath() {
		return "/view/dialog/objectImportUdfLayoutDetail";
	}

	/**
	 * Looks up both EJBs on every call, with no null check. A failed lookup is only logged, and
	 * the field keeps whatever it held before, which is null on first use.
	 */
	private void initSqlTableEJB() {
		try {
			sqlTableEao = JNDILocator.getInstance()
					.lookupEJB(SqlTableCurdEAO.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
		try {
			sqlEntityEao = JNDILocator.getInstance().lookupEJB("SqlEntityEAO", SqlEntityEAOLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	/**
	 * The steps run in a fixed order. initBasicInfo fills the sets that the reads use,
	 * setBasicInfo stores udftable and udffield for handleUdfFieldInfo and handleMess, and
	 * resetExportDto clears the keys only after initBasicInfo has read them. patternMap and
	 * footerPatternMap cache one pattern per module across the logic, duplicate-check and
	 * required-check steps.
	 */
	@Override
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		// With no keys selected, nothing is read and the DTO is left as given.
		if (dto.getKeys().isEmpty()) {
			return;
		}
		// Any other DTO type is ignored, since every later step reads and writes
		// UdfLayoutObjectDto fields.
		if (!(dto instanceof UdfLayoutObjectDto)) {
			return;
		}
		UdfLayoutObjectDto udfLayoutObjectDto = (UdfLayoutObjectDto) dto;
		initSqlTableEJB();
		// Insertion order is kept so that resetExportDto numbers the export keys in the order in
		// which menus were first accepted.
		Set<String> menuSet = new LinkedHashSet<String>();
		// Holds the module names already taken. checkMenu uses it to accept only the first menu of
		// each module, and the duplicate and required check reads filter by it.
		Set<String> moduleSet = new HashSet<String>();
		Set<String> supportUdfFieldModuleSet = new HashSet<String>();
		Set<String> supportUdfUpdateModuleSet = new HashSet<String>();
		// Names of every table of the modules in supportUdfFieldModuleSet; setBasicInfo reads the
		// udffield rows whose tableSrc is one of them.
		Set<String> tableSet = new HashSet<String>();
		// Filled by getFilterLookupValue with the ids that conditions point at, grouped under a
		// string key. At the end it is handed to DataObjectLib.addOtherDbLookupDto along with the
		// condition DTO map.
		Map<String, Set<Long>> lookupValueMap = new HashMap<String, Set<Long>>();
		Map<String, Map<String, String>> patternMap = new HashMap<String, Map<String, String>>();
		Map<String, Map<String, String>> footerPatternMap = new HashMap<String, Map<String, String>>();
		initBasicInfo(udfLayoutObjectDto, menuSet, moduleSet, supportUdfFieldModuleSet, supportUdfUpdateModuleSet, tableSet);
		setBasicInfo(udfLayoutObjectDto, menuSet, supportUdfFieldModuleSet, tableSet);
		setUdfUpdateInfo(udfLayoutObjectDto, supportUdfUpdateModuleSet, lookupValueMap, patternMap, footerPatternMap);
		// Must follow the reads above, since it clears the keys that initBasicInfo walked and
		// replaces them with one key per accepted menu.
		resetExportDto(udfLayoutObjectDto, menuSet);
		handleUdfFieldInfo(udfLayoutObjectDto, dsDto);
		handleDataDupCheckInfo(udfLayoutObjectDto, moduleSet, lookupValueMap, patternMap, footerPatternMap);
		handleReqFieldCheckInfo(udfLayoutObjectDto, moduleSet, lookupValueMap, patternMap, footerPatternMap);
		handleMess(udfLayoutObjectDto);
		DataObjectLib.addOtherDbLookupDto(lookupValueMap, udfLayoutObjectDto.getConditionDtoMap());
	}

	/**
	 * 初始化 获取模块 表 字段
	 *
	 * @param udfLayoutObjectDto
	 * @param menuSet
	 * @param moduleSet
	 * @param supportUdfFieldModuleSet 可进行自定义字段的模块 方便获取自定义表与字段
	 * @param supportUdfUpdateModuleSet 可进行自定义逻辑的模块 方便获取自定义逻辑
	 * @param tableSet
	 */
	private void initBasicInfo(UdfLayoutObjectDto udfLayoutObjectDto, Set<String> menuSet, Set<String> moduleSet,
		Set<String> supportUdfFieldModuleSet, Set<String> supportUdfUpdateModuleSet, Set<String> tableSet) {
		// A key of -1 makes every menu code of the udf menu a candidate. Otherwise, each key with
		// a positive id is checked by the menu code held in its lookup DTO, and keys of zero or
		// below are passed over.
		if (udfLayoutObjectDto.getKeys().containsKey(-1L)) {
			List<String> allMenuCodes = CawGlobal.getUdfMenu().getMenuKeys();
			for (String menuCode : allMenuCodes) {
				checkMenu(menuCode, menuSet, moduleSet, supportUdfFieldModuleSet, supportUdfUpdateModuleSet, tableSet);
			}
		} else {
			for (Map.Entry<Long, DsExportDto> entry : udfLayoutObjectDto.getKeys().entrySet()) {
			    if (entry.getKey() > 0) {
					checkMenu(entry.getValue().getKey().getCode(), menuSet, moduleSet, supportUdfFieldModuleSet, supportUdfUpdateModuleSet, tableSet);
                }
			}
		}
	}

	/**
	 * 检测菜单
	 *
	 * @param menuCode 菜单编号
	 * @param menuSet 记录{@code menuCode} 用于后期根据 {@code menuCode} 获取 {@link MenuItemConfig} 个别信息
	 * @param moduleSet 记录模块名称 {@code module}
	 * @param supportUdfFieldModuleSet 记录可进行自定义字段的模块
	 * @param supportUdfUpdateModuleSet 记录可进行自定义逻辑的模块
	 * @param tableSet
	 */
	private void checkMenu(String menuCode, Set<String> menuSet, Set<String> moduleSet,
		Set<String> supportUdfFieldModuleSet, Set<String> supportUdfUpdateModuleSet, Set<String> tableSet) {
		// An unknown menu, or an unknown source menu, drops the code without any message.
		MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
		if (menu == null) {
			return;
		}
		// When the menu names a source menu, the source menu's code and config replace the given
		// ones, so menuSet records the source code. For example, a menu B whose source is A is
		// recorded as A.
		if (!StringLib.isEmpty(menu.getSrcMenuCode())) {
			menuCode = menu.getSrcMenuCode();
			menu = CawGlobal.getNavMenu(menuCode);
			if (menu == null) {
				return;
			}
		}
		// Menus without the udf layout right are skipped before anything is recorded.
		if (!menu.withFunc(ModuleFuncRight.UDFLAYOUT)) {
			return;
		}
		Module module = CawGlobal.getModule(menu.getModule());
		// Only the first accepted menu of a module is kept. If menus A and B both belong to module
		// m, B returns here and never reaches menuSet. An unknown module also ends the check.
		if (module == null || moduleSet.contains(module.getName())) {
			return;
		}
		moduleSet.add(module.getName());
		menuSet.add(menuCode);
		// Tables are gathered only when the menu has the udf field right and the module supports
		// udf. The module is then also recorded for the udftable read.
		if (menu.withFunc(ModuleFuncRight.UDFFIELD) && module.isSupportUdf()) {
			supportUdfFieldModuleSet.add(module.getName());
			for (MdTable mdTable : module.getTable().values()) {
				tableSet.add(mdTable.getName());
			}
		}
		// 功能中包含自定义逻辑权限，且模块的 udfLogicSkip 字段值为false时，模块可有自定义逻辑
		if (menu.withFunc(ModuleFuncRight.UDFUPDATE) && !module.isUdfLogicSkip()) {
			supportUdfUpdateModuleSet.add(module.getName());
		}
	}

	/**
	 * 设置主要信息
	 *
	 * @param udfLayoutObjectDto
	 * @param menuSet
	 * @param supportUdfFieldModuleSet
	 * @param tableSet
	 */
	private void setBasicInfo(UdfLayoutObjectDto udfLayoutObjectDto, Set<String> menuSet,
		Set<String> supportUdfFieldModuleSet, Set<String> tableSet) {
		// One param object serves all three reads, with its table and condition set again before
		// each read.
		StReadParam param = new StReadParam();
		param.setTableName("udftable");
		// udftable rows are chosen by module, udffield rows by source table name and udflayout
		// rows by menu code. StringLib.getCollectionString builds the list inside each in(...).
		param.setSimpleCond("moduleCode in(" + StringLib.getCollectionString(supportUdfFieldModuleSet) + ")");
		udfLayoutObjectDto.setUdftable(sqlTableEao.read(param));
		param.setTableName("udffield");
		param.setSimpleCond("tableSrc in(" + StringLib.getCollectionString(tableSet) + ")");
		udfLayoutObjectDto.setUdffield(sqlTableEao.read(param));
		// Kept in a variable because the udflayout read and the menulayout join both filter by the
		// same menu codes.
		String menuRange = StringLib.getCollectionString(menuSet);
		param.setTableName("udflayout");
		param.setSimpleCond("menuCode in(" + menuRange + ")");
		udfLayoutObjectDto.setUdflayout(sqlTableEao.read(param));
		// Each result row pairs a menu code with the code of the layout linked to it in
		// menulayout. installUdfLayout uses this to choose which imported layout becomes the
		// menu's default.
		udfLayoutObjectDto.setMenulayout(CawDs.getResult(
			"select a.menuCode, b.code from menulayout a inner join udflayout b on(a.layoutId = b.id)" +
					" where a.menuCode in(" + menuRange + ")"));
	}

	/**
	 * udflogic rows are matched by code, which holds a module name, so only modules in
	 * supportUdfUpdateModuleSet are read. Their ids are loaded in one batch as a udfLogic entity
	 * and stored whole in the DTO, and its ulvaluechange child rows are scanned for lookups in
	 * conditions and footer conditions.
	 */
	private void setUdfUpdateInfo(UdfLayoutObjectDto udfLayoutObjectDto,
		Set<String> supportUdfUpdateModuleSet, Map<String, Set<Long>> lookupValueMap,
		Map<String, Map<String, String>> patternMap, Map<String, Map<String, String>> footerPatternMap) {
		SqlTable udfLogic = CawDs.getSqlResult("select id from udflogic where code in(" +
				StringLib.getCollectionString(supportUdfUpdateModuleSet) + ")");
		if (udfLogic != null && udfLogic.size() > 0) {
			List<Long> idList = new ArrayList<Long>();
			// Iterating a SqlTable yields row numbers, which are unboxed before use.
			for (Integer rowObj : udfLogic) {
			    int row = rowObj;
				idList.add(udfLogic.getLong(row, "id"));
			}
			SeReadParam readParam = new SeReadParam("udfLogic");
			readParam.setBatchIds(idList);
			SqlEntity entity = sqlEntityEao.loadEntity(readParam);
			if (entity != null) {
				udfLayoutObjectDto.setUdfupdate(entity);
				SqlTable mainData = entity.getMainData();
				// Maps each head row id to its code, so that a child row's hId can be turned into
				// the module name that selects the filter pattern.
				Map<Long, String> idCodeMap = new HashMap<Long, String>();
				for (Integer rowObj : mainData) {
				    int row = rowObj;
					idCodeMap.put(mainData.getLong(row, "id"), mainData.getString(row, "code"));
				}
				SqlTable ulvaluechange = entity.getData("ulvaluechange");
				if (ulvaluechange != null && ulvaluechange.size() > 0) {
					for (Integer rowObj : ulvaluechange) {
					    int row = rowObj;
						String moduleName = idCodeMap.get(ulvaluechange.getLong(row, "hId"));
						String conditionJsonString = ulvaluechange.getString(row, "condRule");
						// Empty filters are skipped. For the others, the module's field pattern is
						// built once and cached in patternMap, and the parsed FilterGroupDto adds
						// its lookup ids to lookupValueMap.
						if (!StLookupLib.isEmptyFilter(conditionJsonString)) {
							if (!patternMap.containsKey(moduleName)) {
								patternMap.put(moduleName,
										DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false));
							}
							DataObjectLib.getFilterLookupValue(
									JSON.parseObject(conditionJsonString, FilterGroupDto.class),
								patternMap.get(moduleName), lookupValueMap);
						}
						// Footer conditions follow the same steps, using footerPatternMap and the
						// module's footer pattern.
						String footerCond = ulvaluechange.getString(row, "footerCond");
						if (!StLookupLib.isEmptyFilter(footerCond)) {
							if (!footerPatternMap.containsKey(moduleName)) {
								footerPatternMap.put(moduleName,
										DataObjectLib.getFooterFilterFieldsPattern(moduleName, true));
							}
							DataObjectLib.getFilterLookupValue(
									JSON.parseObject(footerCond, FilterGroupDto.class),
								footerPatternMap.get(moduleName), lookupValueMap);
						}
					}
				}
			}
		}
	}

	/**
	 * 重置导出数据 DTO
	 *
	 * @param udfLayoutObjectDto
	 * @param menuSet
	 */
	private void resetExportDto(UdfLayoutObjectDto udfLayoutObjectDto, Set<String> menuSet) {
		// Replaces the selected keys with one key per accepted menu, numbered from 1 in menuSet
		// order, with the menu's message code as description. For menus [A, B] the keys become 1
		// to A and 2 to B. initDetailObject later turns each key into a detail row, whose srcId
		// and srcCode become the install item's id and code.
		udfLayoutObjectDto.getKeys().clear();
		long id = 1l;
		for (String menuCode : menuSet) {
			MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
			StLookupDto key = new StLookupDto();
			key.setId(id);
			key.setCode(menuCode);
			key.setDesc(menu.getMessCode());
			udfLayoutObjectDto.getKeys().put(id, new DsExportDto(key));
			id++;
		}
	}

	/**
	 * 处理下拉字段信息
	 *
	 * @param udfLayoutObjectDto
	 * @param dsDto
	 */
	private void handleUdfFieldInfo(UdfLayoutObjectDto udfLayoutObjectDto, DataShareObjectDto dsDto) {
		// For every combo-type udf field with a non-zero source id, the combo lookup is appended
		// to the DTO's added dependencies under comboData. Its key is also added to the share's
		// comboData object unless it is already there. Nothing happens when no udf fields were
		// read or when the share holds no comboData object.
		SqlTable udfField = udfLayoutObjectDto.getUdffield();
		if (udfField == null || udfField.size() <= 0) {
			return;
		}
		DataObjectBaseDto comboDataDto = dsDto.getMainInfo().get("comboData");
		if (comboDataDto == null) {
			return;
		}
		for (Integer rowObj : udfField) {
		    int row = rowObj;
			if (!UdfColType.Combo.getValue().equals(udfField.getString(row, "colType"))) {
				continue;
			}
			long comboId = udfField.getLong(row, "comSrcId");
			// A zero source id means no combo source is set, so the field adds no dependency.
			if (comboId == 0) {
				continue;
			}
			// A combo that cannot be found as a lookup is skipped.
			StLookupDto comboDataLookupDto = StLookupLib.getDto("comboData", comboId);
			if (comboDataLookupDto == null) {
				continue;
			}
			// The list is created on first need. Two fields that share one combo add the same
			// lookup twice, and getComboDataMap later folds such repeats by id.
			List<StLookupDto> comboDataLookupDtoList = udfLayoutObjectDto.getSysAddDependce().get("comboData");
			if (comboDataLookupDtoList == null) {
				comboDataLookupDtoList = new ArrayList<StLookupDto>();
				udfLayoutObjectDto.getSysAddDependce().put("comboData", comboDataLookupDtoList);
			}
			comboDataLookupDtoList.add(comboDataLookupDto);

			// The dependency list is filled even when the key already exists in comboData; only
			// the export key is kept unique.
			if (comboDataDto.getKeys().containsKey(comboId)) {
				continue;
			}
			DsExportDto tempDto = new DsExportDto();
			tempDto.setKey(comboDataLookupDto);
			comboDataDto.getKeys().put(comboDataLookupDto.getId(), tempDto);
		}
	}

	/**
	 * 处理重复性检查
	 *
	 * @param udfLayoutObjectDto
	 * @param moduleSet
	 * @param lookupValueMap
	 */
	private void handleDataDupCheckInfo(UdfLayoutObjectDto udfLayoutObjectDto, Set<String> moduleSet,
		Map<String, Set<Long>> lookupValueMap, Map<String, Map<String, String>> patternMap, Map<String, Map<String, String>> footerPatternMap) {
		// Duplicate checks are read for every module in moduleSet, not only those that support udf
		// fields. The whole table is stored, and each row's setting JSON array is parsed to
		// collect lookup ids.
		StReadParam param = new StReadParam();
		param.setTableName("datadupcheck");
		param.setSimpleCond("moduleName in(" + StringLib.getCollectionString(moduleSet) + ")");
		SqlTable dataDupCheck = sqlTableEao.read(param);
		udfLayoutObjectDto.setDataDupCheck(dataDupCheck);
		if (dataDupCheck != null) {
			for (Integer rowObj : dataDupCheck) {
			    int row = rowObj;
				String setting = dataDupCheck.getString(row, "setting");
				// Rows with an empty setting add no lookups but remain in the stored table.
				if (StringLib.isEmpty(setting)) {
					continue;
				}
				String moduleName = dataDupCheck.getString(row, "moduleName");
				List<DataDupCheckDto> details = JSON.parseArray(setting, DataDupCheckDto.class);
				for (DataDupCheckDto checkDto : details) {
					// A condition counts only when it is present and has at least one criterion.
					// Its module pattern is cached in the patternMap shared with the logic and
					// required-check steps.
					if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
						if (!patternMap.containsKey(moduleName)) {
							patternMap.put(moduleName,
									DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false));
						}
						DataObjectLib.getFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), lookupValueMap);
					}
					if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
						if (!footerPatternMap.containsKey(moduleName)) {
							footerPatternMap.put(moduleName,
									DataObjectLib.getFooterFilterFieldsPattern(moduleName, true));
						}
						DataObjectLib.getFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), lookupValueMap);
					}
				}
			}
		}
	}

	/**
	 * 处理必填检查
	 *
	 * @param udfLayoutObjectDto
	 * @param moduleSet
	 * @param lookupValueMap
	 */
	private void handleReqFieldCheckInfo(UdfLayoutObjectDto udfLayoutObjectDto, Set<String> moduleSet,
		Map<String, Set<Long>> lookupValueMap, Map<String, Map<String, String>> patternMap, Map<String, Map<String, String>> footerPatternMap) {
		// Follows the same flow as handleDataDupCheckInfo, for the requiredfieldcheck table and
		// RequiredFieldCheckDto settings. It shares the same pattern caches and lookupValueMap.
		StReadParam param = new StReadParam();
		param.setTableName("requiredfieldcheck");
		param.setSimpleCond("moduleName in(" + StringLib.getCollectionString(moduleSet) + ")");
		SqlTable requiredFieldCheck = sqlTableEao.read(param);
		udfLayoutObjectDto.setRequiredFieldCheck(requiredFieldCheck);
		if (requiredFieldCheck != null) {
			for (Integer rowObj : requiredFieldCheck) {
			    int row = rowObj;
				String setting = requiredFieldCheck.getString(row, "setting");
				if (StringLib.isEmpty(setting)) {
					continue;
				}
				String moduleName = requiredFieldCheck.getString(row, "moduleName");
				List<RequiredFieldCheckDto> details = JSON.parseArray(setting, RequiredFieldCheckDto.class);
				for (RequiredFieldCheckDto checkDto : details) {
					if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
						if (!patternMap.containsKey(moduleName)) {
							patternMap.put(moduleName,
									DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false));
						}
						DataObjectLib.getFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), lookupValueMap);
					}
					if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
						if (!footerPatternMap.containsKey(moduleName)) {
							footerPatternMap.put(moduleName,
									DataObjectLib.getFooterFilterFieldsPattern(moduleName, true));
						}
						DataObjectLib.getFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), lookupValueMap);
					}
				}
			}
		}
	}

	/**
	 * Gathers the message codes named by udf tables (tablemess) and udf fields (labelMess) that
	 * match MessLib.messCodePattern into one semicolon-joined string, such as "a;b;c". It then
	 * fetches their message rows and stores them without the rows flagged sysUse.
	 */
	private void handleMess(UdfLayoutObjectDto udfLayoutObjectDto) {
		StringBuilder messCodeCond = new StringBuilder();
		SqlTable udfTable = udfLayoutObjectDto.getUdftable();
		if (udfTable != null) {
			for (Integer rowObj : udfTable) {
			    int row = rowObj;
				String messCode = udfTable.getString(row, "tablemess");
				if (StringLib.isNotEmpty(messCode) && MessLib.messCodePattern.matcher(messCode).find()) {
				    // The separator goes before every code except the first, so the string has no
				    // leading or trailing semicolon.
				    if (messCodeCond.length() > 0) {
				        messCodeCond.append(";");
                    }
					messCodeCond.append(messCode);
				}
			}
		}
		SqlTable udfField = udfLayoutObjectDto.getUdffield();
		if (udfField != null) {
			for (Integer rowObj : udfField) {
			    int row = rowObj;
				String messCode = udfField.getString(row, "labelMess");
				if (StringLib.isNotEmpty(messCode) && MessLib.messCodePattern.matcher(messCode).find()) {
				    if (messCodeCond.length() > 0) {
				        messCodeCond.append(";");
                    }
					messCodeCond.append(messCode);
				}
			}
		}
		//获取mymess数据
		initMessEJB();
		SqlTable messData = messEJB.getMessData(messCodeCond.toString());
		if (messData != null) {
			// Walking from the last row down to row 1 lets deleteRow remove a row without shifting
			// the rows still to be visited.
			for (int i = messData.size(); i > 0; i--) {
				if (messData.getBoolean(i, "sysUse")) {
					messData.deleteRow(i);
				}
			}
			udfLayoutObjectDto.setMessData(messData);
		}
	}

	/**
	 * Checks each detail row, one per menu, before install and writes the reason for any failure
	 * into its info column. If any row fails, the import info and success flag are set and false
	 * is returned without calling the parent. The packaged udftable and udffield rows are indexed
	 * by module code and source table name for the checks.
	 */
	@Override
	public boolean beforeInstall(long beId, Object detailObj, ObjectImportDto importDto,
			DataObjectBaseDto dsInfoDto) {
		initSqlTableEJB();
		boolean failed = false;
		SqlTable detail = (SqlTable) detailObj;
		UdfLayoutObjectDto udfLayoutObjectDto = (UdfLayoutObjectDto) dsInfoDto;
		Map<String, List<Integer>> udfTableIndexMap = SqlTableLib.genSeekIndex(
				udfLayoutObjectDto.getUdftable(), "moduleCode");
		Map<String, List<Integer>> udfFieldIndexMap = SqlTableLib.genSeekIndex(
				udfLayoutObjectDto.getUdffield(), "tableSrc");
		for (Integer rowObj : detail) {
		    int row = rowObj;
			String menuCode = detail.getString(row, "srcCode");
			MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
			if (menu == null) {
				failed = true;
				detail.setString(row, "info", CawGlobal.getMess("not_found.menu"));
				continue;
			}
			if (!menu.withFunc(ModuleFuncRight.UDFLAYOUT)) {
				failed = true;
				detail.setString(row, "info", CawGlobal.getMess("menuNotAllowUdfLayout"));
				continue;
			}
			// A module with no packaged udf tables is passed over with no further checks,
			// including the field type check below.
			String moduleName = menu.getModule();
			List<Integer> indexList = udfTableIndexMap.get(moduleName);
			if (indexList == null) {
				continue;
			}
			Module module = CawGlobal.getModule(moduleName);
			if (module == null) {
				failed = true;
				detail.setString(row, "info", CawGlobal.getMess("not_found.module"));
				continue;
			}
			List<String> checkUdfTables = new ArrayList<String>();
			// Tables already defined in the module's metadata are left out, so
			// ModuleCheckerUtil.isAnyValueDup checks only new table codes.
			for (int index : indexList) {
				String tableName = udfLayoutObjectDto.getUdftable().getString(index, "code");
				if (module.getTable().containsKey(tableName)) {
					continue;
				}
				checkUdfTables.add(tableName);
			}
			if (ModuleCheckerUtil.isAnyValueDup("udftable", "code", checkUdfTables)) {
				failed = true;
				detail.setString(row, "info", CawGlobal.getMess("udf.tableNameIsDup"));
				continue;
			}
			// Builds quoted, comma-separated table names such as 't1', 't2', used to read this
			// database's current udf fields of the module.
			StringBuffer udfFieldTableSb = new StringBuffer();
			for (MdTable mdTable : module.getTable().values()) {
				if (udfFieldTableSb.length() > 0) {
					udfFieldTableSb.append(", ");
				}
				udfFieldTableSb.append("'"). append(mdTable.getName()).append("'");
			}
			StReadParam param = new StReadParam();
			param.setTableName("udffield");
			param.setSimpleCond("tableSrc in(" + udfFieldTableSb.toString() + ")");
			SqlTable udfField = sqlTableEao.read(param);
			String[] keyArray = {"tableSrc", "code"};
			// Current fields are indexed by table name plus code, and createSeekKey builds the
			// same key from a packaged row so the two can be matched.
			Map<String, Integer> curIndexMap = SqlTableLib.genSeekPK(udfField, keyArray);
			StringBuilder infoStr = new StringBuilder();
			infoStr.append(CawGlobal.getMess("dataObject.udfFieldTypeChange")).append("(");
			boolean found = false;
			for (MdTable mdTable : module.getTable().values()) {
				String tableName = mdTable.getName();
				indexList = udfFieldIndexMap.get(tableName);
				if (indexList == null) {
					continue;
				}
				for (int index : indexList) {
					String key = SqlTableLib.createSeekKey(udfLayoutObjectDto.getUdffield(), index, keyArray);
					Integer curIndex = curIndexMap.get(key);
					// Row numbers start at 1, so both null and 0 mean the field does not yet exist
					// here and no type conflict is possible.
					if (curIndex == null || curIndex == 0) {
						continue;
					}
					String colType = udfLayoutObjectDto.getUdffield().getString(index, "colType");
					String curColType = udfField.getString(curIndex, "colType");
					// A field whose column type differs from the existing one is listed as
					// table.code. With two conflicts, the info reads the message followed by
					// "(t.a;t.b)".
					if (!colType.equals(curColType)) {
						if (found) {
							infoStr.append(";");
						} else {
							found = true;
						}
						infoStr.append(tableName + "." + udfLayoutObjectDto.getUdffield().getString(index, "code"));
					}
				}
			}
			if (found) {
				infoStr.append(")");
				failed = true;
				detail.setString(row, "info", infoStr.toString());
			}
		}
		// Any failing row blocks the whole install, while rows that passed keep an empty info.
		if (failed) {
			importDto.setInstallInfo(CawGlobal.getMess("dataObject.someDataWrong"));
			importDto.setSuccess(false);
			return false;
		}
		return super.beforeInstall(beId, detail, importDto, dsInfoDto);
	}

	/**
	 * Builds one install item per detail row, taking its id, code and description from the srcId,
	 * srcCode and desc columns that initDetailObject wrote. The code is a menu code.
	 */
	@Override
	public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dsInfoDto) {
		List<DsInstallDto> insList = new ArrayList<DsInstallDto>();
		SqlTable sqlTable = (SqlTable) detail;
		for (Integer rowObj : sqlTable) {
		    int row = rowObj;
			DsInstallDto dto = new DsInstallDto();
			insList.add(dto);
			dto.setId(sqlTable.getLong(row, "srcId"));
			dto.setCode(sqlTable.getString(row, "srcCode"));
			dto.setDesc(sqlTable.getString(row, "desc"));
		}
		return insList;
	}

	/**
	 * Steps run in a fixed order, and each returns early once result holds an entry, so a failing
	 * step leaves only the failing menu's message in result. Any other DTO type gives null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList,
			Map<String, Map<Long, Long>> depMapping, Object detail) {
		if (!(dsDto instanceof UdfLayoutObjectDto)) {
			return null;
		}
		Map<Long, CheckMsg> result = new HashMap<Long, CheckMsg>();
		UdfLayoutObjectDto udfLayoutObjectDto = (UdfLayoutObjectDto) dsDto;
		initSqlTableEJB();
		initEJB();
		StringBuffer udfTableRange = new StringBuffer();
		StringBuffer udfFieldRange = new StringBuffer();
		getTableAndFieldRange(insList, udfTableRange, udfFieldRange);
		// Collects the codes of the udf tables that were handled. They are passed to
		// DdToDbEJB.sychTable only after every step has passed.
		Set<String> syncTables = new HashSet<String>();
		JSONObject saveJSONParam = new JSONObject();
		// One JSON parameter object goes with every save in all steps; installUdfField also adds
		// the module name to it.
		saveJSONParam.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");
		// Message codes of the tables and fields that saved; installMess saves only those that the
		// package carries.
		Set<String> saveSuccessMess = new HashSet<String>();

		SqlTable udfTable = udfLayoutObjectDto.getUdftable();
		SqlTable curUdfTable = getCurUdfTable(udfTableRange);
		installUdfTable(insList, result, udfTable, curUdfTable, syncTables, saveJSONParam, saveSuccessMess);
		// When a table save fails, messages for the tables already saved are still installed
		// before returning.
		if (!result.isEmpty()) {
			if (!saveSuccessMess.isEmpty()) {
				installMess(udfLayoutObjectDto.getMessData(), saveSuccessMess);
			}
			return result;
		}

		// Source combo ids are mapped to this database's ids before the fields are saved, because
		// combo fields carry the source id.
		Map<Long, Long> comboDataMap = getComboDataMap(beId, dsDto, insList);
		SqlTable udfField = udfLayoutObjectDto.getUdffield();
		SqlTable curUdfField = getCurUdfField(udfFieldRange);
		installUdfField(insList, result, udfField, curUdfField, comboDataMap, saveJSONParam, saveSuccessMess);
		// Messages are installed after the field step whether or not it passed.
		if (!saveSuccessMess.isEmpty()) {
			installMess(udfLayoutObjectDto.getMessData(), saveSuccessMess);
		}
		if (!result.isEmpty()) {
			return result;
		}

		installUdfLayout(udfLayoutObjectDto, insList, result, saveJSONParam);
		if (!result.isEmpty()) {
			return result;
		}

		Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<String, Map<Long, String>>();
		Map<String, List<StLookupDto>> dtoMap = udfLayoutObjectDto.getConditionDtoMap();
		Map<String, Map<Long, Long>> stSearchIdIdMap = null;
		// Without condition lookups in the package, stSearchIdIdMap stays null and is passed on as
		// null.
		if (dtoMap != null && !dtoMap.isEmpty()) {
			stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
		}
		// These are fresh caches for the install side, because the patterns here are built with
		// different flags from the export side.
		Map<String, Map<String, String>> patternMap = new HashMap<String, Map<String, String>>();
		Map<String, Map<String, String>> footerPatternMap = new HashMap<String, Map<String, String>>();
		installUdfUpdate(udfLayoutObjectDto, insList, result, saveJSONParam, patternMap, footerPatternMap, stSearchIdIdMap);
		if (!result.isEmpty()) {
			return result;
		}
		// Both check tables are saved through sqlTableEao. Their SQLException arrives here as an
		// IllegalStateException and is reported against every menu.
		try {
			installDataDupCheck(udfLayoutObjectDto, insList, patternMap, footerPatternMap, stSearchIdIdMap);
			installReqFieldCheck(udfLayoutObjectDto, insList, patternMap, footerPatternMap, stSearchIdIdMap);
		} catch (IllegalStateException e) {
			for (DsInstallDto installDto : insList) {
				result.put(installDto.getId(), CheckMsgLib.createExcepMsg(e, e.getMessage()));
			}
			return result;
		}

		// A failed lookup or sync is only logged, and the menus are still reported as saved.
		try {
			DdToDbLocal dsEJB = JNDILocator.getInstance().lookupEJB("DdToDbEJB", DdToDbLocal.class);
			dsEJB.sychTable(syncTables);
		} catch (Exception e) {
			CawLog.logException(e);
		}
		// A single message object is shared by the entries of all menus.
		CheckMsg doneMsg = new CheckMsg();
		doneMsg.setInfo_desc(CawGlobal.getMess("saveSuccess"));
		for (DsInstallDto installDto : insList) {
			result.put(installDto.getId(), doneMsg);
		}
		return result;
	}

	/**
	 * For a menu of module m with tables t1 and t2, udfTableRange becomes 'm' and udfFieldRange
	 * 't1', 't2'. A module reached through two menus is appended twice.
	 */
	private void getTableAndFieldRange(List<DsInstallDto> insList, StringBuffer udfTableRange, StringBuffer udfFieldRange) {
		for (DsInstallDto installDto : insList) {
			String menuCode = installDto.getCode();
			MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
			if (udfTableRange.length() > 0) {
				udfTableRange.append(", ");
			}
			udfTableRange.append("'").append(menu.getModule()).append("'");
			Module module = CawGlobal.getModule(menu.getModule());
			for (MdTable mdTable : module.getTable().values()) {
				if (udfFieldRange.length() > 0) {
					udfFieldRange.append(", ");
				}
				udfFieldRange.append("'").append(mdTable.getName()).append("'");
			}
		}
	}

	/**
	 * Reads this database's udftable rows for the installed modules; they are used to find tables
	 * that already exist.
	 */
	private SqlTable getCurUdfTable(StringBuffer udfTableRange) {
		StReadParam param = new StReadParam();
		param.setTableName("udftable");
		param.setSimpleCond("moduleCode in(" + udfTableRange.toString() + ")");
		return sqlTableEao.read(param);
	}

	/**
	 * Reads this database's udffield rows for the tables of the installed modules.
	 */
	private SqlTable getCurUdfField(StringBuffer udfFieldRange) {
		StReadParam param = new StReadParam();
		param.setTableName("udffield");
		param.setSimpleCond("tableSrc in(" + udfFieldRange.toString() + ")");
		return sqlTableEao.read(param);
	}

	/**
	 * Packaged and current udftable rows are grouped by module. For each menu, every packaged
	 * table of its module is saved through curdEJB, updating the existing table with the same code
	 * or inserting a new one. The first failing save records its menu's message and ends the whole
	 * step.
	 */
	private void installUdfTable(List<DsInstallDto> insList, Map<Long, CheckMsg> result, SqlTable udfTable,
		SqlTable curUdfTable, Set<String> syncTables, JSONObject saveJSONParam, Set<String> saveSuccessMess) {
		Map<String, List<Integer>> udfTableIndexMap = SqlTableLib.genSeekIndex(udfTable, "moduleCode");
		Map<String, List<Integer>> curUdfTableIndexMap = SqlTableLib.genSeekIndex(curUdfTable, "moduleCode");
		// A single entity structure is reused; each save copies the packaged row into row 1 of its
		// main data.
		SqlEntity udfTableEntity = getStru("udftable");
		for (DsInstallDto installDto : insList) {
			String menuCode = installDto.getCode();
			MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
			String moduleCode = menu.getModule();
			List<Integer> indexList = udfTableIndexMap.get(moduleCode);
			if (indexList == null) {
				continue;
			}
			Map<String, Integer> curCodeIndexMap = new HashMap<String, Integer>();
			List<Integer> curIndexList = curUdfTableIndexMap.get(moduleCode);
			if (curIndexList != null) {
				for (Integer curIndex : curIndexList) {
					String code = curUdfTable.getString(curIndex, "code");
					curCodeIndexMap.put(code, curIndex);
				}
			}
			for (int index : indexList) {
				String code = udfTable.getString(index, "code");
				// The code is added before the save, so a table whose save fails is in syncTables
				// as well.
				syncTables.add(code);
				SqlTable mData = udfTableEntity.getMainData();
				SqlTableLib.copyRow(index, udfTable, 1, mData);
				SeSaveParam saveParam = new SeSaveParam("udftable");
				saveParam.setMenuCode("dataShareImport");
				saveParam.setSqlEntity(udfTableEntity);
				saveParam.setJsonParam(saveJSONParam);
				saveParam.setInsertMir(true);
				Integer curIndex = curCodeIndexMap.get(code);
				// Keeping the existing row's id, iRev, createDate and createUid makes the save an
				// update of that row. Otherwise clearPk leaves the row to be inserted.
				if (curIndex != null && curIndex > 0) {
					long curId = curUdfTable.getLong(curIndex, "id");
					mData.setLong(1, "id", curId);
					saveParam.setEntityId(curId);
					mData.setInteger(1, "iRev", curUdfTable.getInteger(curIndex, "iRev"));
					mData.setObject(1, "createDate", curUdfTable.getObject(curIndex, "createDate"));
					mData.setLong(1, "createUid", curUdfTable.getLong(curIndex, "createUid"));
				} else {
					EntityLib.clearPk(mData, "udftable");
				}
				try {
					CheckResult nr = curdEJB.updateEntity(saveParam);
					if (nr.isPass()) {
						// Records the table's message code for installMess.
						saveSuccessMess.add(mData.getString(1,"tablemess"));
					} else {
						result.put(installDto.getId(), createErrorCheckMsg(nr));
						return;
					}
				} catch (Exception e) {
					CawLog.logException(e);
					result.put(installDto.getId(), CheckMsgLib.createExcepMsg(e, e.getMessage()));
					return;
				}
			}
		}
	}

	/**
	 * Returns a map from source combo id to this database's combo id, matched by code through
	 * EntityHandlerLib.getIdByCode. For example, source id 12 with code "color", and a local
	 * "color" at id 40, gives 12 to 40. Codes not found here are left out.
	 */
	private Map<Long, Long> getComboDataMap(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList) {
		Map<Long, Long> result = new HashMap<Long, Long>();
		List<StLookupDto> comboData = dsDto.getSysAddDependce().get("comboData");
		// Keyed by source lookup id, with the lookup's code as value; repeated ids from the
		// dependency list collapse into one entry.
		Map<Long, String> codeIdMap = new HashMap<Long, String>();
		if (comboData != null) {
			for (StLookupDto lookupDto : comboData) {
				codeIdMap.put(lookupDto.getId(), lookupDto.getCode());
			}
		}
		Map<String, Long> codeIds = EntityHandlerLib.getIdByCode("comboData", "comboData", codeIdMap.values(), null, beId, "comboData", null, null, null, 0);
		for (Map.Entry<Long, String> entry : codeIdMap.entrySet()) {
			Long curId = codeIds.get(entry.getValue());
			if (curId != null) {
				result.put(entry.getKey(), curId);
			}
		}
		return result;
	}

	/**
	 * For each menu, every table of its module that has packaged udf fields is processed. A field
	 * whose code already exists on the same table here is skipped, so existing fields are never
	 * changed and only new ones are inserted with cleared keys. The first failing save records the
	 * menu's message and ends the step.
	 */
	private void installUdfField(List<DsInstallDto> insList, Map<Long, CheckMsg> result, SqlTable udfField,
		SqlTable curUdfField, Map<Long, Long> comboDataMap, JSONObject saveJSONParam, Set<String> saveSuccessMess) {
		Map<String, List<Integer>> udfFieldIndexMap = SqlTableLib.genSeekIndex(udfField, "tableSrc");
		Map<String, List<Integer>> curUdfFieldIndexMap = SqlTableLib.genSeekIndex(curUdfField, "tableSrc");
		SqlEntity udfFieldEntity = getStru("udffield");
		for (DsInstallDto installDto : insList) {
			MenuItemConfig menu = CawGlobal.getNavMenu(installDto.getCode());
			String moduleName = menu.getModule();
			Module module = CawGlobal.getModule(moduleName);
			for (String tableKey : module.getTable().keySet()) {
				List<Integer> indexList = udfFieldIndexMap.get(tableKey);
				if (indexList == null) {
					continue;
				}
				Map<String, Integer> curCodeIndexMap = new HashMap<String, Integer>();
				List<Integer> curIndexList = curUdfFieldIndexMap.get(tableKey);
				if (curIndexList != null) {
					for (Integer index : curIndexList) {
						String code = curUdfField.getString(index, "code");
						curCodeIndexMap.put(code, index);
					}
				}
				for (int index : indexList) {
					String code = udfField.getString(index, "code");
					Integer curIndex = curCodeIndexMap.get(code);
					if (curIndex != null && curIndex > 0) {
						continue;
					}
					SqlTable mData = udfFieldEntity.getMainData();
					SqlTableLib.copyRow(index, udfField, 1, mData);
					EntityLib.clearPk(mData, "udffield");
					// Combo fields get their source id replaced by the local id from comboDataMap,
					// or by 0 when none is found. faceOption's attributes.comboSrc is set to the
					// same value when that key is present, so 12 becomes 40 in both places.
					UdfColType type = UdfColType.getType(mData.getString(1, "colType"));
					if (UdfColType.Combo.equals(type)) {
						long comSrcId = mData.getLong(1, "comSrcId");
						long curComSrcId = 0;
						if (comSrcId != 0 && comboDataMap.get(comSrcId) != null) {
							curComSrcId = comboDataMap.get(comSrcId);
						}
						mData.setLong(1, "comSrcId", curComSrcId);
						String faceOptionJSON = mData.getString(1, "faceOption");
						if (!StringLib.isEmpty(faceOptionJSON)) {
							JSONObject faceOption = JSON.parseObject(faceOptionJSON);
							if (faceOption != null) {
								JSONObject attrOb = faceOption.getJSONObject("attributes");
								if (attrOb != null && attrOb.containsKey("comboSrc")) {
									attrOb.put("comboSrc", curComSrcId);
									faceOption.put("attributes", attrOb);
									mData.setString(1, "faceOption", JSON.toJSONString(faceOption));
								}
							}
						}
					}
					SeSaveParam saveParam = new SeSaveParam("udffield");
					saveParam.setSqlEntity(udfFieldEntity);
					// The shared parameter object keeps this module name for the saves that follow
					// as well.
					saveJSONParam.put("moduleName", moduleName);
					saveParam.setJsonParam(saveJSONParam);
					saveParam.setInsertMir(true);
					try {
						CheckResult nr = curdEJB.updateEntity(saveParam);
						if (nr.isPass()) {
							saveSuccessMess.add(mData.getString(1,"labelMess"));
						} else {
							result.put(installDto.getId(), createErrorCheckMsg(nr));
							return;
						}
					} catch (Exception e) {
						CawLog.logException(e);
						result.put(installDto.getId(), CheckMsgLib.createExcepMsg(e, e.getMessage()));
						return;
					}
				}
			}
		}
	}

	/**
	 * Packaged layouts are grouped by menu code and matched to existing layouts of the same menu
	 * by code. A match is updated with its existing id, revision and creation data, and the others
	 * are inserted. After a save, the layout whose code was the menu's default in the export is
	 * set as default through the frame/setDefaultLayout web service, using the saved id.
	 */
	private void installUdfLayout(UdfLayoutObjectDto udfLayoutObjectDto, List<DsInstallDto> insList, Map<Long, CheckMsg> result, JSONObject saveJSONParam) {
		SqlTable udfLayout = udfLayoutObjectDto.getUdflayout();
		if (udfLayout == null || udfLayout.size() == 0) {
			return;
		}
		Map<String, List<Integer>> indexMap = SqlTableLib.genSeekIndex(udfLayout, "menuCode");
		// Reads the current layouts only for the menus present in the package.
		SqlTable curUdfLayout = CawDs.getResult("select * from udflayout where id != 0  and menuCode in (" +
				StringLib.getCollectionString(indexMap.keySet()) + ")");
		Map<String, Map<String, Integer>> layoutMap = new HashMap<String, Map<String, Integer>>();
		for (Integer rowObj : curUdfLayout) {
		    int row = rowObj;
			String menuCode = curUdfLayout.getString(row, "menuCode");
			String code = curUdfLayout.getString(row, "code");
			Map<String, Integer> codeMap = layoutMap.get(menuCode);
			if (codeMap == null) {
				codeMap = new HashMap<String, Integer>();
				layoutMap.put(menuCode, codeMap);
			}
			codeMap.put(code, row);
		}
		Map<String, String> menuLayoutMap = new HashMap<String, String>();
		SqlTable menuLayout = udfLayoutObjectDto.getMenulayout();
		if (menuLayout != null && menuLayout.size() > 0) {
			for (Integer rowObj : menuLayout) {
			    int row = rowObj;
				menuLayoutMap.put(menuLayout.getString(row, "menuCode"), menuLayout.getString(row, "code"));
			}
		}
		SqlEntity udfLayoutEntity = getStru("udflayout");
		for (DsInstallDto installDto : insList) {
			String menuCode = installDto.getCode();
			List<Integer> indexList = indexMap.get(menuCode);
			if (indexList == null) {
				continue;
			}
			// This is null when the exported menu had no default layout, and then no layout is set
			// as default.
			String defaultCode = menuLayoutMap.get(menuCode);
			Map<String, Integer> codeMap = layoutMap.get(menuCode);
			for (int index : indexList) {
				SqlTable mData = udfLayoutEntity.getMainData();
				SqlTableLib.copyRow(index, udfLayout, 1, mData);
				String code = mData.getString(1, "code");
				Integer curIndex = null;
				if (codeMap != null) {
					curIndex = codeMap.get(code);
				}
				// Keys are cleared first and then restored from the matching current row, so
				// unmatched layouts are inserted.
				EntityLib.clearPk(mData, "udflayout");
				if (curIndex != null) {
					mData.setLong(1, "id", curUdfLayout.getLong(curIndex, "id"));
					mData.setInteger(1, "iRev", curUdfLayout.getInteger(curIndex, "iRev"));
					mData.setObject(1, "createDate", curUdfLayout.getObject(curIndex, "createDate"));
					mData.setLong(1, "createUid", curUdfLayout.getLong(curIndex, "createUid"));
				}
				SeSaveParam saveParam = new SeSaveParam("udflayout");
				saveParam.setMenuCode("dataShareImport");
				saveParam.setSqlEntity(udfLayoutEntity);
				saveParam.setInsertMir(true);
				saveParam.setJsonParam(saveJSONParam);
				try {
					CheckResult nr = curdEJB.updateEntity(saveParam);
					if (nr.isPass()) {
						// This is the saved entity's id, which for an inserted layout is its new
						// id.
						long id = nr.getEntityId();
						if (code.equals(defaultCode)) {
							WsParameter param = WsLib.createWsParam("frame/setDefaultLayout", WsType.put);
							param.addPathParam(menuCode);
							param.addQueryParam("layoutId", String.valueOf(id));
							WsLib.callWs(param);
						}
					} else {
						result.put(installDto.getId(), createErrorCheckMsg(nr));
						return;
					}
				} catch (Exception e) {
					result.put(installDto.getId(), CheckMsgLib.createExcepMsg(e, e.getMessage()));
					return;
				}
			}
		}
	}

	/**
	 * Packaged udfLogic heads are keyed by code, which is the module name, and matched to this
	 * database's udflogic rows by the same code. For each menu whose module has logic and does not
	 * skip udf logic, the head is updated or inserted. Its ulvaluechange rows are replaced by the
	 * packaged ones, with their lookup ids rewritten.
	 */
	private void installUdfUpdate(UdfLayoutObjectDto udfLayoutObjectDto, List<DsInstallDto> insList,
		Map<Long, CheckMsg> result, JSONObject saveJSONParam, Map<String, Map<String, String>> patternMap,
		Map<String, Map<String, String>> footerPatternMap, Map<String, Map<Long, Long>> stSearchIdIdMap) {
		SqlEntity udfUpdateEntity = udfLayoutObjectDto.getUdfupdate();
		if (udfUpdateEntity == null) {
			return;
		}
		SqlTable udfUpdate = udfUpdateEntity.getMainData();
		if (udfUpdate == null || udfUpdate.size() == 0) {
			return;
		}
		Map<String, Integer> indexMap = SqlTableLib.genSeekPK(udfUpdate, "code");
		// All current logic rows are read, not only those of the installed modules.
		SqlTable curUdfUpdate = CawDs.getResult("select * from udflogic where id != 0");
		Map<String, Integer> curIndexMap = SqlTableLib.genSeekPK(curUdfUpdate, "code");
		SqlEntity uLEntity = getStru("udfLogic");
		SqlTable ulvaluechange = udfUpdateEntity.getData("ulvaluechange");
		// genSeekIndex keys are strings, so the head id is converted with ConvertLib.toString
		// before lookup.
		Map<String, List<Integer>> ruleIndexMap = SqlTableLib.genSeekIndex(ulvaluechange, "hId");
		for (DsInstallDto installDto : insList) {
			MenuItemConfig menu = CawGlobal.getNavMenu(installDto.getCode());
			String moduleCode = menu.getModule();
			Integer index = indexMap.get(moduleCode);
			if (index == null) {
				continue;
			}
			String moduleName = udfUpdate.getString(index, "code");
			Module module = CawGlobal.getModule(moduleName);
			// Modules that are unknown here, or that skip udf logic, are passed over without an
			// error.
			if (module == null || module.isUdfLogicSkip()) {
				continue;
			}
			SqlTable mData = uLEntity.getMainData();
			SqlTableLib.copyRow(index, udfUpdate, 1, mData);
			// Keys are cleared first. When a current row of the module exists, its id, revision
			// and creation data are restored so that the head is updated in place.
			EntityLib.clearPk(mData, "udflogic");
			Integer curIndex = curIndexMap.get(moduleName);
			if (curIndex != null) {
				mData.setLong(1, "id", curUdfUpdate.getLong(curIndex, "id"));
				mData.setInteger(1, "iRev", curUdfUpdate.getInteger(curIndex, "iRev"));
				mData.setObject(1, "createDate", curUdfUpdate.getObject(curIndex, "createDate"));
				mData.setLong(1, "createUid", curUdfUpdate.getLong(curIndex, "createUid"));
			}
			List<Integer> sIndList = ruleIndexMap.get(ConvertLib.toString(udfUpdate.getLong(index, "id")));
			SqlTable newUlvaluechange = uLEntity.getData("ulvaluechange");
			// The structure is reused across menus, so clearing drops the child rows of the
			// previous module and each save carries only its own rules.
			newUlvaluechange.clear();
			if (sIndList != null && sIndList.size() > 0) {
				for (Integer sInd : sIndList) {
					String conditionJsonString = ulvaluechange.getString(sInd, "condRule");
					if (!StLookupLib.isEmptyFilter(conditionJsonString)) {
						if (!patternMap.containsKey(moduleName)) {
							patternMap.put(moduleName,
									DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false));
						}
						FilterGroupDto cond = JSON.parseObject(conditionJsonString, FilterGroupDto.class);
						// The rewritten JSON is written back into the packaged table before the
						// row is copied, so the copy carries the new ids.
						DataObjectLib.replaceFilterLookupValue(cond, patternMap.get(moduleName), stSearchIdIdMap);
						ulvaluechange.setString(sInd, "condRule", JSON.toJSONString(cond));
					}
					String footerCondJsonString = ulvaluechange.getString(sInd, "footerCond");
					if (!StLookupLib.isEmptyFilter(footerCondJsonString)) {
						if (!footerPatternMap.containsKey(moduleName)) {
							footerPatternMap.put(moduleName,
									DataObjectLib.getFooterFilterFieldsPattern(moduleName, false));
						}
						FilterGroupDto cond = JSON.parseObject(footerCondJsonString, FilterGroupDto.class);
						DataObjectLib.replaceFilterLookupValue(cond, footerPatternMap.get(moduleName), stSearchIdIdMap);
						ulvaluechange.setString(sInd, "footerCond", JSON.toJSONString(cond));
					}
					// Each rule is appended as a new row with its keys cleared, so child rules are
					// always inserted fresh rather than matched to existing ones.
					newUlvaluechange.addRow();
					SqlTableLib.copyRow(sInd, ulvaluechange, newUlvaluechange.size(), newUlvaluechange);
					EntityLib.clearPk(newUlvaluechange, "ulvaluechange");
				}
			}
			SeSaveParam saveParam = new SeSaveParam("udfLogic");
			saveParam.setMenuCode("dataShareImport");
			saveParam.setSqlEntity(uLEntity);
			saveParam.setInsertMir(true);
			saveParam.setJsonParam(saveJSONParam);
			try {
				CheckResult nr = curdEJB.updateEntity(saveParam);
				if (!nr.isPass()) {
					result.put(installDto.getId(), createErrorCheckMsg(nr));
					return;
				}
			} catch (Exception e) {
				result.put(installDto.getId(), CheckMsgLib.createExcepMsg(e, e.getMessage()));
				return;
			}
		}
	}

	/**
	 * Takes one row per module from the packaged duplicate checks and saves, in a single call, the
	 * rows of the menus being installed. Lookup ids inside each setting are rewritten through
	 * stSearchIdIdMap before saving.
	 */
	private void installDataDupCheck(UdfLayoutObjectDto udfLayoutObjectDto, List<DsInstallDto> insList,
		Map<String, Map<String, String>> patternMap, Map<String, Map<String, String>> footerPatternMap,
		Map<String, Map<Long, Long>> stSearchIdIdMap) {
		SqlTable dataTable = udfLayoutObjectDto.getDataDupCheck();
		if (dataTable != null && dataTable.size() > 0) {
			SqlTable updateDataTable = dataTable.genEmptyTable();
			Map<String, Integer> dataDupCheckSeeks = SqlTableLib.genSeekPK(dataTable, "moduleName");
			String sql = "select * from datadupcheck where id != 0";
			SqlTable thisDataDupCheck = CawDs.getResult(sql);//原有数据 判断并赋值id
			Map<String, Integer> dataDupCheckMap = SqlTableLib.genSeekPK(thisDataDupCheck, "moduleName");

			// Keys of every packaged row are cleared up front, so a row without a current
			// counterpart is saved as new.
			EntityLib.clearPk(dataTable, "datadupcheck");

			for (DsInstallDto installDto : insList) {
				String menuCode = installDto.getCode();
				MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
				String moduleCode = menu.getModule();
				Integer i = dataDupCheckSeeks.get(moduleCode);
				if (i == null) {
					continue;
				}
				String moduleName = dataTable.getString(i, "moduleName");
				Module dataDupModule = CawGlobal.getModule(moduleName);
				if (dataDupModule == null) {
					continue;
				}
				// A current row of the same module lends its id, so the save updates that row
				// instead of adding a second one.
				Integer thisIndex = dataDupCheckMap.get(moduleName);
				if (thisIndex != null) {
					dataTable.setLong(i, "id", thisDataDupCheck.getLong(thisIndex, "id"));
				}
				String setting = dataTable.getString(i, "setting");
				if (StringLib.isEmpty(setting)) {
					// A row with an empty setting is skipped here, before the copy, so it is not
					// saved.
					continue;
				}
				List<DataDupCheckDto> details = JSON.parseArray(setting, DataDupCheckDto.class);
				for (DataDupCheckDto checkDto : details) {
					if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
						if (!patternMap.containsKey(moduleName)) {
							patternMap.put(moduleName,
									DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false));
						}
						DataObjectLib.replaceFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), stSearchIdIdMap);
					}
					if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
						if (!footerPatternMap.containsKey(moduleName)) {
							footerPatternMap.put(moduleName,
									DataObjectLib.getFooterFilterFieldsPattern(moduleName, false));
						}
						DataObjectLib.replaceFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), stSearchIdIdMap);
					}
				}
				// The setting is written back after its lookup ids are rewritten.
				dataTable.setString(i, "setting", JSON.toJSONString(details));
				// Only rows belonging to menus in the install list are copied into the table that
				// gets saved. A save error is logged and then reported in the install result.
				SqlTableLib.copyRow(i, dataTable, updateDataTable);
			}
			StUpdateParam stUpdateParam = new StUpdateParam();
			stUpdateParam.setData(updateDataTable);
			stUpdateParam.setTableName("datadupcheck");
			try {
				sqlTableEao.save(stUpdateParam);
			} catch (SQLException e) {
				CawLog.logException(e);
				// Rethrown unchecked so that install can catch it and report it against every
				// menu.
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
	}

	/**
	 * Mirrors installDataDupCheck for the requiredfieldcheck table. Module rows are matched by
	 * moduleName to current rows for their id, conditions and footer conditions are rewritten, and
	 * one save covers the installed menus.
	 */
	private void installReqFieldCheck(UdfLayoutObjectDto udfLayoutObjectDto, List<DsInstallDto> insList,
		Map<String, Map<String, String>> patternMap, Map<String, Map<String, String>> footerPatternMap,
		Map<String, Map<Long, Long>> stSearchIdIdMap) {
		SqlTable dataTable = udfLayoutObjectDto.getRequiredFieldCheck();
		if (dataTable != null && dataTable.size() > 0) {
			SqlTable updateDataTable = dataTable.genEmptyTable();
			Map<String, Integer> requiredFieldCheckSeeks = SqlTableLib.genSeekPK(dataTable, "moduleName");
			String sql = "select * from requiredfieldcheck where id != 0";
			SqlTable thisRequiredFieldCheck = CawDs.getResult(sql);//原有数据 判断并赋值id
			Map<String, Integer> requiredFieldCheckMap = SqlTableLib.genSeekPK(thisRequiredFieldCheck, "moduleName");

			// Clearing every key first makes unmatched rows inserts; matched ones get their id
			// back below.
			EntityLib.clearPk(dataTable, "requiredfieldcheck");

			for (DsInstallDto installDto : insList) {
				String menuCode = installDto.getCode();
				MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
				String moduleCode = menu.getModule();
				Integer i = requiredFieldCheckSeeks.get(moduleCode);
				if (i == null) {
					continue;
				}
				String moduleName = dataTable.getString(i, "moduleName");
				Module requiredFieldModule = CawGlobal.getModule(moduleName);
				if (requiredFieldModule == null) {
					continue;
				}
				Integer thisIndex = requiredFieldCheckMap.get(moduleName);
				if (thisIndex != null) {
					dataTable.setLong(i, "id", thisRequiredFieldCheck.getLong(thisIndex, "id"));
				}
				String setting = dataTable.getString(i, "setting");
				if (StringLib.isEmpty(setting)) {
					// As in installDataDupCheck, an empty setting leaves the row out of the save.
					continue;
				}
				List<RequiredFieldCheckDto> details = JSON.parseArray(setting, RequiredFieldCheckDto.class);
				for (RequiredFieldCheckDto checkDto : details) {
					if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
						if (!patternMap.containsKey(moduleName)) {
							patternMap.put(moduleName,
									DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false));
						}
						DataObjectLib.replaceFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), stSearchIdIdMap);
					}
					if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
						if (!footerPatternMap.containsKey(moduleName)) {
							footerPatternMap.put(moduleName,
									DataObjectLib.getFooterFilterFieldsPattern(moduleName, false));
						}
						DataObjectLib.replaceFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), stSearchIdIdMap);
					}
				}
				dataTable.setString(i, "setting", JSON.toJSONString(details));
				SqlTableLib.copyRow(i, dataTable, updateDataTable);//获取id的Table
			}
			StUpdateParam stUpdateParam = new StUpdateParam();
			stUpdateParam.setData(updateDataTable);
			stUpdateParam.setTableName("requiredfieldcheck");
			try {
				sqlTableEao.save(stUpdateParam);
			} catch (SQLException e) {
				CawLog.logException(e);
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
	}

	/**
	 * Saves the packaged messages of the tables and fields that were saved, limited to codes that
	 * the package carries, and then calls renewalMess(null).
	 */
	private void installMess(SqlTable messData, Set<String> saveSuccessMess) {
		if (messData == null || messData.size() == 0) {
			return;
		}
		Map<String, Integer> indexMap = SqlTableLib.genSeekPK(messData, "code");
		// retainAll changes the caller's set, dropping codes for which the package has no message
		// row.
		saveSuccessMess.retainAll(indexMap.keySet());
		if (saveSuccessMess.isEmpty()) {
			return;
		}
		StringBuilder messCodeCond = new StringBuilder();
		for (String mess : saveSuccessMess) {
			if (messCodeCond.length() > 0) {
				messCodeCond.append(";");
			}
			messCodeCond.append(mess);
		}
		// The mymess save below goes through sqlTableEao, and the read goes through messEJB.
		initSqlTableEJB();
		initMessEJB();
		// 只保存当前库中尚未保存过且非系统使用的信息
		SqlTable curMessData = messEJB.getMessData(messCodeCond.toString());
		if (curMessData == null) {
			return;
		}
		SqlTable saveMessData = curMessData.genEmptyTable();
		for (int i = curMessData.size(); i > 0; i--) {
			if (curMessData.getLong(i, "id") > 0 || curMessData.getBoolean(i, "sysUse")) {
				continue;
			}
			// The packaged row with the same code is copied and its id set to 0 so that it is
			// inserted. Both user ids are set to the current user, and the creation date to the
			// current time.
			int index = SqlTableLib.copyRow(indexMap.get(curMessData.getString(i, "code")), messData, saveMessData);
			saveMessData.setLong(index, "id", 0l);
			saveMessData.setLong(index, "lastModifyUid", CawContext.getUser().getUid());
			saveMessData.setLong(index, "createUid", CawContext.getUser().getUid());
			saveMessData.setObject(index, "createDate", new Date());
		}
		if (saveMessData.size() > 0) {
			StUpdateParam param = new StUpdateParam();
			param.setTableName("mymess");
			param.setData(saveMessData);
			try {
				sqlTableEao.save(param);
				messEJB.renewalMess(null);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the detail table shown on import, with one row per export key holding srcId, srcCode
	 * and desc. Its info column stays empty for beforeInstall to fill with error text.
	 * getInstallDtoList reads the same columns back.
	 */
	@Override
	public Object initDetailObject(DataObjectBaseDto dsInfoDto, long beId) {
		SqlTable showData = new SqlTable();
		showData.addField(new SqlTableField("srcId", Long.class));
		showData.addField(new SqlTableField("srcCode", String.class));
		showData.addField(new SqlTableField("desc", String.class));
		showData.addField(new SqlTableField("info", String.class));
		for (DsExportDto dto : dsInfoDto.getKeys().values()) {
			int index = showData.addRow();
			showData.setLong(index, "srcId", dto.getKey().getId());
			showData.setString(index, "srcCode", dto.getKey().getCode());
			showData.setString(index, "desc", dto.getKey().getDesc());
		}
		return showData;
	}

	/**
	 * Looked up once by initMessEJB and reused afterwards; it stays null if the lookup fails.
	 */
	private MessLocal messEJB;

	/**
	 * Unlike initSqlTableEJB, this looks up the EJB only while the field is null.
	 */
	private void initMessEJB() {
		if (messEJB == null) {
			try {
				messEJB = JNDILocator.getInstance().lookupEJB("MessEJB", MessLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}
}
