/*
 * Exports and imports print count settings, one row per menu and report provider, as a data-share
 * object. fillupDto gathers eligible menus through handlerMenuSearchStr, reads their stored rows
 * with getAllData, records the referenced print settings as lookup dependencies and adds default
 * rows for pairs with no stored row. install filters the incoming rows against the menus and
 * providers present here and remaps beId and printSetting. It then overlays them onto existing
 * rows or appends them, and saves through the print setting EJB. The containFM flag parsed from
 * the dto's JSON decides, in both paths, whether rows with beId 0 take part.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.PrintCountSettingExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.PrintCountLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public class PrintCountSettingObjectHandler extends ModuleObjectHandler {
	/**
	 * Looked up again at the start of every getAllData call; if the lookup throws, the exception
	 * is only logged and the field keeps its previous value.
	 */
	protected SqlTableCurdEAO sqlTableEao;
	/**
	 * Assigned by initPrintSettingEJB just before install saves, using the named lookup
	 * "PrintSettingEJB".
	 */
	protected PrintCountLocal printSettingEJB;
	@Override
	public String getName() {
		return "printCountSetting";
	}

	public String getMenuCode() {
		return "printCountSetting";
	}
	
	@Override
	public String getModuleName() {
		return "printCountSetting";
	}
	@Override
	public String getMess() {
		return "core.printSetting";
	}

	@Override
	public Set<String> getDepends() {
		Set<String> depends = super.getDepends();
		depends.add("printSetting");
		return depends;
	}
	
	public List<String> getInfoMessList() {
		return null;
	}
	
	@Override
	public boolean isSelectAll() {
		return true;
	}

	@Override
 	public boolean isUseBe() {
		return true;
	}

	private void initSqlTableEJB() {
		try {
			sqlTableEao = 
					JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class) ;
		}catch(Exception e) {
			CawLog.logException(e);
		}
	}
		private void initPrintSettingEJB() {
		try {
			printSettingEJB = JNDILocator.getInstance().lookupEJB("PrintSettingEJB", PrintCountLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}
 
	@Override
	public String getOptionDialogPath() {
		return "/view/dialog/dataObjectPrintCountSettingOption";
	}
	@Override
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		if(!dto.isUserSelectd()) return;
		boolean containFm = false;
		String jsonStr= dto.getJsonStr();
		if(!StringLib.isEmpty(jsonStr)) {
			PrintCountSettingExportDto exportDto = JSON.parseObject(jsonStr, PrintCountSettingExportDto.class);
			if(exportDto!=null) {
				containFm = exportDto.isContainFM();
			}
		}
		Map<String, List<String>> fmMenuMap = new HashMap<>();
		Map<String, List<String>> beMenuMap = new HashMap<>();
		StringBuilder fmMenuStr = new StringBuilder();
		StringBuilder beMenuStr = new StringBuilder();
		handlerMenuSearchStr(fmMenuMap, beMenuMap, fmMenuStr, beMenuStr);
		// With no eligible menus, the dto gets no entity, and install later returns its default
		// message.
		if(fmMenuMap.size()==0 && beMenuMap.size()==0) {
			return;
		}
		SqlTable sqlTable = getAllData(dsDto.getBeId(), fmMenuStr, beMenuStr, containFm);
		// Collects distinct print setting ids, skipping 0, which marks a row with no print
		// setting.
		Set<Long> printSettingSet = new HashSet<>();
		for(int i : sqlTable) {
			long printSetting = sqlTable.getLong(i, "printSetting");
			if(printSetting>0) {
				printSettingSet.add(printSetting);
			}
		}
		if (printSettingSet.size() > 0) {
			// Fills the lookup cache in one call before reading each dto. The list stored under
			// printSetting gives install the id-to-code pairs it needs.
			StLookupLib.fillCacheDto("printSetting", printSettingSet);
			List<StLookupDto> dtoList = new ArrayList<StLookupDto>();
			dto.getSysAddDependce().put("printSetting", dtoList);
			for (long id : printSettingSet) {
				StLookupDto stLookupDto = StLookupLib.getDto("printSetting", id);
				dtoList.add(stLookupDto);
			}
		} 
		SqlEntity entity = new SqlEntity();
		entity.setModuleType("printCountSetting");
		entity.setMainData(sqlTable);
		// Stored under key -1, which is the key install reads back.
		dto.getEntitys().put(-1l, entity); 
		// drop providers that already have a row, the rest get default rows below
		for(int i : sqlTable) {
			String menuCode = sqlTable.getString(i, "menuCode");
			String providerName = sqlTable.getString(i, "provider");
			long beId = sqlTable.getLong(i, "beId");
			// Rows with beId 0 only trim the FM lists when containFm is set, and the FM defaults
			// below are only added in that case.
			if(beId>0) {
				List<String> pList = beMenuMap.get(menuCode);
				if(pList==null) {
					continue;
				}
				pList.remove(providerName);
			}else {
				if(containFm) {
					List<String> pList = fmMenuMap.get(menuCode);
					if(pList==null) {
						continue;
					}
					pList.remove(providerName);
				}
			}
		}
		// Each provider still listed gets a default Record row. For example, a menu with providers
		// [A, B] and a stored row for A gains one new row for B. The new row's printSetting is not
		// set.
		for(Entry<String, List<String>> entry : beMenuMap.entrySet()) {
			String menuCode = entry.getKey();
			MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
			for(String provider : entry.getValue()) {	
				int index = sqlTable.addRow(); 
				sqlTable.setString(index, "controlType", "Record");
				sqlTable.setString(index, "menuCode", menuCode);
				sqlTable.setString(index, "module", menu.getModule());
				sqlTable.setString(index, "provider",provider);
				sqlTable.setLong(index, "beId",dsDto.getBeId());		
			}
		}
		if(containFm) {
			// FM defaults carry beId 0, the value getAllData uses for FM rows.
			for(Entry<String, List<String>> entry : fmMenuMap.entrySet()) {
				String menuCode = entry.getKey();
				MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
				for(String provider : entry.getValue()) {	
					int index = sqlTable.addRow(); 
					sqlTable.setString(index, "controlType", "Record");
					sqlTable.setString(index, "menuCode", menuCode);
					sqlTable.setString(index, "module", menu.getModule());
					sqlTable.setString(index, "provider",provider);
					sqlTable.setLong(index, "beId",0);		
				}
			}
		} 
	}
	/**
	 * Builds the read condition as text. With containFM, beId 5, BE menus 'm1' and FM menus 'm2',
	 * it yields ((beId = 5 and menuCode in('m1')) or (beId = 0 and menuCode in('m2'))). With no BE
	 * menus, "1!=1" fills the empty first group. When nothing is appended, or only "(())", the
	 * condition falls back to 1!=1 and matches no rows.
	 */
	protected SqlTable getAllData(long beId, StringBuilder fmMenuStr,StringBuilder beMenuStr, boolean containFM) {
		initSqlTableEJB();
		StReadParam param = new StReadParam();
		param.setTableName("printcountsetting");
		StringBuilder sql = new StringBuilder();
		if(containFM) {
			sql.append("((");
		}
		if(beMenuStr.length()>0) {
			sql.append("beId = ").append(beId).append(" and menuCode in(").append(beMenuStr).append(")") ; 
		} else if(containFM && fmMenuStr.length()>0) {
			sql.append("1!=1");
		}
		if(containFM) {
			sql.append(")");
			if(fmMenuStr.length()>0) {
				sql.append(" or (beId = 0 and menuCode in(").append(fmMenuStr).append("))") ; 
			}
			sql.append(")");
		}
		String sqlStr = sql.toString();
		if(StringLib.isEmpty(sqlStr) || "(())".equals(sqlStr) ) {
			param.setSimpleCond("1!=1");
		}else {
			param.setSimpleCond(sql.toString());
		}
        
		SqlTable sqlTable = sqlTableEao.read(param);
		return sqlTable;
	}
	/**
	 * Walks every key in menuCache. It skips missing configs, keys already mapped, unknown modules
	 * and modules with no provider codes. Each remaining menu goes to the BE map if its module
	 * shows the BE option, otherwise to the FM map. Its quoted code is appended to the matching
	 * comma-separated string used in the SQL "in" list. If the cache is absent, both maps stay
	 * empty.
	 */
	protected void handlerMenuSearchStr(Map<String, List<String>> fmMenuMap,Map<String, List<String>> beMenuMap ,
			StringBuilder fmMenuStr, StringBuilder beMenuStr ) {
		Ehcache ehCache = CawCache.getCache("menuCache");
		if(ehCache==null) return;
		List<String> keys = ehCache.getKeys();
		for (String menukey : keys ) {
			MenuItemConfig menuCfg = (MenuItemConfig) CawCache.getObject("menuCache", menukey);
			if (menuCfg == null) {
				continue;
			}
			if (fmMenuMap.containsKey(menukey) || beMenuMap.containsKey(menukey)) {
				continue;
			} 
			String moduleCode = menuCfg.getModule();
			Module module = CawGlobal.getModule(moduleCode);
			if (module == null) {
				continue;
			}  
			List<String> providerCodes = CawGlobal.getProviderCodeByModule(moduleCode);
			if (providerCodes == null || providerCodes.isEmpty()) {
				continue;
			}   
			// A fresh list per menu, because fillupDto removes providers from it.
			List<String> pList = new ArrayList<String>();
			pList.addAll(providerCodes);  
			if (module.showBeOption()) {
				beMenuMap.put(menukey, pList);
				if (beMenuStr.length() > 0) {
					beMenuStr.append(", ");
				}
				beMenuStr.append("'").append(menukey).append("'");
			} else {
				fmMenuMap.put(menukey, pList);
				if (fmMenuStr.length() > 0) {
					fmMenuStr.append(", ");
				}
				fmMenuStr.append("'").append(menukey).append("'");
			} 
		}
	}
	
	@Override
	public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto,
			List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping,Object detail) {
		Map<Long, CheckMsg> result = new HashMap<Long, CheckMsg>();
		CheckMsg msg = new CheckMsg();
		msg.setInfo_desc(CawGlobal.getMess("dataShareImpDone"));
		result.put(-1l, msg);
		if(dsDto.getEntitys().isEmpty()) {
			return result;
		}
		SqlEntity entity = dsDto.getEntitys().get(-1l);
		if(entity ==null) {
			return result;
		}
		boolean containFm = false;
		String jsonStr= dsDto.getJsonStr();
		if(!StringLib.isEmpty(jsonStr)) {
			PrintCountSettingExportDto exportDto = JSON.parseObject(jsonStr, PrintCountSettingExportDto.class);
			if(exportDto!=null) {
				containFm = exportDto.isContainFM();
			}
		}
		// Maps exported print setting ids to their codes, so each can be matched by code in this
		// system.
		Map<Long,String> psIdCodeMap =new HashMap<Long,String>();
		List<StLookupDto> printSettingList = dsDto.getSysAddDependce().get("printSetting");
		if(printSettingList != null) {
			for(StLookupDto lookupDto : printSettingList) {
				psIdCodeMap.put(lookupDto.getId(), lookupDto.getCode());
			}
		}
		Map<String, List<String>> fmMenuMap = new HashMap<>();
		Map<String, List<String>> beMenuMap = new HashMap<>();
		StringBuilder fmMenuStr = new StringBuilder();
		StringBuilder beMenuStr = new StringBuilder();
		handlerMenuSearchStr(fmMenuMap, beMenuMap, fmMenuStr, beMenuStr);
		if(fmMenuMap.size()==0 && beMenuMap.size()==0) {
			return result;
		}
		// For each scope, maps menu to provider to row index in the imported table; the
		// existing-row pass uses these maps to find the matching imported row.
		Map<String,Map<String,Integer>> beMenuProviderRow = new HashMap<>();
		Map<String,Map<String,Integer>> fmMenuProviderRow = new HashMap<>();
		Set<Integer> removeRowSet = new HashSet<>();
		// First pass: rows whose menu is not eligible here, or whose provider is not listed for
		// that menu, go to removeRowSet.
		for(int i : entity.getMainData()) {  
			long thisBeId = entity.getMainData().getLong(i, "beId");
			String menuCode = entity.getMainData().getString(i, "menuCode");
			String moduleType = entity.getMainData().getString(i, "module");
			String provider = entity.getMainData().getString(i, "provider");
			long printSetting = entity.getMainData().getLong(i, "printSetting");
			List<String> pList = null;
			if(thisBeId>0) {
				pList = beMenuMap.get(menuCode);
			}else {
				pList = fmMenuMap.get(menuCode);
			}
			if(pList==null) {
				removeRowSet.add(i);
				continue;
			}
			Map<String,Integer> providerMap = null;
			if(thisBeId>0) {
				providerMap = beMenuProviderRow.get(menuCode);
			}else {
				providerMap = fmMenuProviderRow.get(menuCode);
			}
			if(pList.contains(provider)){
				if(thisBeId>0) {
					// BE rows are moved to the target beId, so they line up with the beId that
					// getAllData queries.
					entity.getMainData().setLong(i, "beId", beId);
				}
				if(providerMap==null) {
					providerMap = new HashMap<String,Integer>();
					if(thisBeId>0) {
						beMenuProviderRow.put(menuCode, providerMap);
					}else {
						fmMenuProviderRow.put(menuCode, providerMap);
					}
				}
				providerMap.put(provider,i);
				Module module = CawGlobal.getModule(moduleType);
				CawReport cawReport = CawGlobal.getReportByProviderCode(provider);
				// An id of 0 is kept. An id missing from the exported lookups is reset to 0 and
				// the row is still imported. A code with no match here aborts the install before
				// anything is saved, with a NOT_FOUND_PRINTOPTION message naming the code, module
				// and provider.
				if(printSetting>0) {
					// map the exported print setting to the one with the same code here
					String code = psIdCodeMap.get(printSetting);
					if(StringLib.isEmpty(code)) {
						entity.getMainData().setLong(i, "printSetting", 0);
						continue;
					}
					long thisPrintSettingId = getPrintSettingIdInThisSystem(code, moduleType, provider);
					if (thisPrintSettingId == 0) {
						msg = CheckMsgLib.createMsg(CawError.NOT_FOUND_PRINTOPTION);
						msg.setInfo_desc(msg.getInfo_desc() 
								+ ", "+CawGlobal.getMess("core.code") +":"+code
								+ ", "+CawGlobal.getMess("moduleName") + ": " + CawGlobal.getMess(module.getMess())
								+ ", "+CawGlobal.getMess("providerName") +":"+CawGlobal.getMess(cawReport.getProviderMess()));
						result.put(-1l, msg);
						return result;
					}
					entity.getMainData().setLong(i, "printSetting", thisPrintSettingId);
				} 
				
			}else {
				removeRowSet.add(i);
			}
		} 
		// Second pass: stored rows in the same scope, menu and provider as an imported row are
		// overwritten from it.
		SqlTable sqlTable = getAllData(beId, fmMenuStr, beMenuStr, containFm);
		if(sqlTable==null) {
			return result;
		}
		long uId = CawContext.getUser().getUid();
		Set<Integer> existRow = new HashSet<>();
		DdTable ddTable = CawGlobal.getDDTable("printcountsetting");
		Date curTime = DateLib.getCurTime();
		for(int i : sqlTable) { 
			long thisBeId = sqlTable.getLong(i, "beId");
			String menuCode = sqlTable.getString(i, "menuCode");
			String provider = sqlTable.getString(i, "provider");
			Map<String,Integer> providerMap = null;
			if(thisBeId>0) {
				providerMap = beMenuProviderRow.get(menuCode);
			}else {
				providerMap = fmMenuProviderRow.get(menuCode);
			}
			if(providerMap==null){
				continue;
			}  
			Integer index = providerMap.get(provider);
			// A row index of 0 is not treated as a match.
			if(index!=null && index>0) {
				// Copies every data dictionary column except id, iRev and the audit columns, which
				// get the current user and time. Lookup-pattern columns are skipped too, except
				// printSetting, which was remapped above.
				for(Entry<String,DdColumn> entry : ddTable.getColumn().entrySet()) {
					sqlTable.setLong(i, "lastModifyUid", uId);
					sqlTable.setObject(i, "lastModifyDate", curTime);
					if ("id".equals(entry.getKey())
							|| "iRev".equals(entry.getKey())
							|| "lastModifyDate".equals(entry.getKey())
							|| "lastModifyUid".equals(entry.getKey())) {
						continue;
					}
					DdColumn ddColumn = entry.getValue();
					CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
					if (pattern != null && pattern instanceof LookupPattern
							&& !"printSetting".equals(entry.getKey())) {
						continue;
					}
					sqlTable.setValue(i, entry.getKey(), entity.getMainData().getValue(index, entry.getKey()));
				}
				// Marks the imported row as merged so the append pass does not add it a second
				// time.
				existRow.add(index);
			}
		}	
		// Third pass: imported rows that were neither removed nor merged are appended as new rows,
		// using the same column rules.
		for(int i : entity.getMainData()) { 
			if(removeRowSet.contains(i) ||existRow.contains(i)) {
				continue;
			}
			int index = sqlTable.addRow();
			for(Entry<String,DdColumn> entry : ddTable.getColumn().entrySet()) {
				sqlTable.setLong(index, "lastModifyUid", uId);
				sqlTable.setObject(index, "lastModifyDate", curTime);
				if ("id".equals(entry.getKey())
						|| "iRev".equals(entry.getKey())
						|| "lastModifyDate".equals(entry.getKey())
						|| "lastModifyUid".equals(entry.getKey())) {
					continue;
				}
				DdColumn ddColumn = entry.getValue();
				CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
				if (pattern != null && pattern instanceof LookupPattern
						&& !"printSetting".equals(entry.getKey())) {
					continue;
				}
				sqlTable.setValue(index, entry.getKey(), entity.getMainData().getValue(i, entry.getKey()));
			}
		}
		if(sqlTable.size()==0) {
			return result;
		} 
		initPrintSettingEJB();
		// The save message replaces the default one; a null return is reported as done.
		msg = printSettingEJB.save(sqlTable);
		if(msg == null) { 
			msg = new CheckMsg();
			msg.setInfo_desc(CawGlobal.getMess("dataShareImpDone"));
		}
		result.put(-1l, msg);
		return result;
	}
	/**
	 * Returns the id of the print setting here with the same code, module and provider. If several
	 * match, it takes row 1; if none match, it returns 0, which install treats as not found.
	 */
	private long getPrintSettingIdInThisSystem(String code, String moduleName, String provider) {
		String sql = "select id from printsetting where code=:code and module =:moduleName and provider=:provider";
		MacQuery query = new MacQuery(sql);
		query.addParam("code", code);
		query.addParam("moduleName", moduleName);
		query.addParam("provider", provider);
		SqlTable sqlTable = CawDs.getResult(query);
		if (sqlTable == null || sqlTable.size() <= 0) {
			return 0;
		}
		return sqlTable.getLong(1, "id");
	}
	@Override
	public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo, ObjectImportDto importDto,Object detail) {
		// Relies on install always putting a message under -1. The import's success flag follows
		// that message's pass state.
		CheckMsg msg = insInfo.get(-1l);
		importDto.setInstallInfo(msg.getInfo_desc());
		importDto.setSuccess(msg.isPass());
		return msg.isPass();
	}
}
