/*
 * Reads per-module access-control settings from the accesscontrol table and related tables, caches
 * them, reports them for display and re-saves records in bulk. getAccessControl serves entries
 * from CawCache; on a miss it calls initAccessCache, which builds AccessControl objects from one
 * query. initAccessCache then adds white/black list presence flags to modules with useAccess set
 * and skipped-field maps to modules with udfAccessRange set, and caches placeholders for modules
 * that have no row. getQuickLookTable flattens module settings and their rules into one JSON
 * table, and accessBatchUpdate selects records through SearchLocal, then loads and re-saves each
 * one through CawEntityCurdAction, collecting failures.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.ge.AccessControl;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.AccessControlLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.restful.AccessControlRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * Stateless bean published under both local interfaces; it keeps no per-call state, only the
 * injected beans.
 */
@Stateless
@Local({ AccessControlRestful.class, AccessControlLocal.class })
public class AccessControlEJB implements AccessControlRestful, AccessControlLocal {

	@EJB private SqlTableCurdEAO curdEAO;
	
	// Loads and saves entities one by one in accessBatchUpdate.
	@EJB private CawEntityCurdAction EntityEAO;
	
	// Runs the search that picks the records accessBatchUpdate re-saves.
	@EJB(name="SearchEJB") private SearchLocal searchEJB;
	
	public AccessControlEJB() {

	}

	// escapes a value for use inside a single-quoted SQL literal
	private static String escapeSql(String value) {
		if (value == null) return null;
		// Example: O'Brien becomes O''Brien and a\b becomes a\\b, so the value stays inside the
		// quotes the callers wrap around it.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// Duplicate codes collapse in the set; a null query result yields an empty set rather than an
	// error.
	public Response getSettledSet() {
		String sql = "select code from accesscontrol where useAccess = 1";
		SqlTable data = CawDs.getSqlResult(sql);
		Set<String> modules = new HashSet<>();
		if (data != null) {
			// SqlTable rows are 1-based, so the loop runs from 1 to size inclusive.
			for (int i = 1; i <= data.size(); i++) {
				String moduleType = data.getString(i, "code");
				modules.add(moduleType);
			}
		}
		return CheckMsgLib.returnObject(modules);
	}
	
	// Returns 0 both for an empty name and for a module with no row, so callers cannot tell those
	// cases apart; if several rows match, the first one's id is returned.
	public long getInfo(String moduleName) {
		if (StringLib.isEmpty(moduleName)) {
			return 0L;
		}
		String sql = "select id from accesscontrol where code = '" + escapeSql(moduleName) + "'";
		SqlTable data = CawDs.getSqlResult(sql);
		if (data != null && data.size() > 0) {
			return data.getLong(1, "id");
		}
		return 0L;
	}
	
	public AccessControl getAccessControl(String module) {
		AccessControl ac = (AccessControl) CawCache.getObject(AccessControl.CACHE_KEY, module);
		if (ac != null) return ac;
		
		Set<String> moduleSet = new HashSet<>();
		moduleSet.add(module);
		// On a miss only this one module is loaded; initAccessCache puts an entry for every
		// requested module, a placeholder with id -1 when no row exists, so this repeat lookup can
		// find a value.
		initAccessCache(moduleSet);
		ac = (AccessControl) CawCache.getObject(AccessControl.CACHE_KEY, module);
		return ac;
	}
	
	// Takes a set so several modules can be loaded in one round trip; the order of the steps
	// matters, because the enrichment queries only cover modules collected in the first pass.
	public void initAccessCache(Set<String> moduleSet) {
		StringBuffer sb = new StringBuffer();
		sb.append("select code, id, iRev, useAccess, useWhiteListRole,useWhiteListUser,useBlackListRole,useBlackListUser,useRightRule,allowInput,superUser,udfAccessRange ");
		// The leading empty literal keeps the IN list valid for an empty set; {"so","po"} gives
		// in('','so','po'). Rows with id 0 are excluded.
		sb.append(" from accesscontrol where id != 0 and code in(''");
		for (String module : moduleSet) {
			sb.append(",'").append(escapeSql(module)).append("'");
		}
		sb.append(")");
		
		// dbSet records which requested modules had a row, for the placeholder step; uaMap is
		// keyed by module name and uarMap by row id, matching the keys each later query returns.
		Set<String> dbSet = new HashSet<>();
		Map<Long, AccessControl> uarMap = new HashMap<>();
		Map<String, AccessControl> uaMap = new HashMap<>(); 
		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			for (int i = 1; i <= data.size(); i++) {
				AccessControl ac = new AccessControl();
				ac.setModuleName(data.getString(i, "code"));
				ac.setId(data.getLong(i, "id"));
				ac.setIrev(data.getInteger(i, "iRev"));
				
				ac.setUseAccess(data.getBoolean(i, "useAccess"));
				ac.setUseWhiteListRole(data.getBoolean(i, "useWhiteListRole"));
				ac.setUseWhiteListUser(data.getBoolean(i, "useWhiteListUser"));
				ac.setUseBlackListRole(data.getBoolean(i, "useBlackListRole"));
				ac.setUseBlackListUser(data.getBoolean(i, "useBlackListUser"));
				ac.setUseRightRule(data.getBoolean(i, "useRightRule"));
				ac.setAllowInput(data.getBoolean(i, "allowInput"));
				ac.setUdfAccessRange(data.getBoolean(i, "udfAccessRange"));
				// superUser holds ids separated by semicolons; "12;40" adds 12 and 40 to the super
				// user set.
				String superUserStr = data.getString(i, "superUser");
				if (!StringLib.isEmpty(superUserStr)) {
					for (String idStr : superUserStr.split(";")) {
						ac.getSuperUsers().add(ConvertLib.toLong(idStr));
					}
				}
				// Later steps still change this object through uaMap and uarMap, which hold the
				// same instance passed to putObject.
				CawCache.putObject(AccessControl.CACHE_KEY, ac.getModuleName(), ac);
				dbSet.add(ac.getModuleName());
				if (ac.isUseAccess()) uaMap.put(ac.getModuleName(), ac);
				if (ac.isUdfAccessRange()) uarMap.put(ac.getId(), ac);
			}
		}
		
		// init white/black list flags
		if (!uaMap.isEmpty()) {
			StringBuilder sql = new StringBuilder();
			// This seed branch returns no rows but fixes the column names mname and acc for every
			// union branch, and keeps the SQL valid when no branch is appended.
			sql.append("(select code as mname, iRev as acc from accesscontrol where 1 != 1)");
			for (AccessControl ac : uaMap.values()) {
				Module module = CawGlobal.getModule(ac.getModuleName());
				// Modules unknown to CawGlobal get no branch, so their list flags stay unset.
				if (module == null) continue;
				
				// white user
				if (ac.isUseWhiteListUser()) {
					// Each branch yields at most one row, tagged 1 for white user, 2 for white
					// role, 3 for black user or 4 for black role, and only when the list table
					// holds an entry of that kind. For example, main table so_main with
					// useWhiteListUser queries so_main_white for any nonzero userId.
					sql.append(" union all (")
						.append("select '").append(ac.getModuleName()).append("' as mname, 1 as acc from ").append(module.getMainTable()).append("_white where userId != 0 limit 1) ");
				}
				// white role
				if (ac.isUseWhiteListRole()) {
					sql.append(" union all (")
						.append("select '").append(ac.getModuleName()).append("' as mname, 2 as acc from ").append(module.getMainTable()).append("_white where roleId != 0 limit 1) ");
				}
				// black user
				if (ac.isUseBlackListUser()) {
					sql.append(" union all (")
						.append("select '").append(ac.getModuleName()).append("' as mname, 3 as acc from ").append(module.getMainTable()).append("_black where userId != 0 limit 1) ");
				}
				// black role
				if (ac.isUseBlackListRole()) {
					sql.append(" union all (")
						.append("select '").append(ac.getModuleName()).append("' as mname, 4 as acc from ").append(module.getMainTable()).append("_black where roleId != 0 limit 1) ");
				}
			}
			SqlTable table = CawDs.getSqlResult(sql.toString());
			
			if (table != null && table.size() > 0) {
				// Iterating a SqlTable yields row indexes.
				for (int i : table) {
					String name = table.getString(i, "mname");
					AccessControl ac = uaMap.get(name);
					if (ac == null) continue;
					int acc = table.getInteger(i, "acc");
					// The query only produces codes 1 to 4; any other value matches no case and
					// changes nothing.
					if (acc >= 0) {
						switch (acc) {
						case 1:
							// Set only when the module's list table actually holds a user entry,
							// as opposed to useWhiteListUser, which only says the list is enabled.
							ac.setWhiteListUser_wd(true);
							break;
						case 2:
							ac.setWhiteListRole_wd(true);
							break;
						case 3:
							ac.setBlackListUser_wd(true);
							break;
						case 4:
							ac.setBlackListRole_wd(true);
							break;
						}
					}
				}
				
			}
		}
		//init udf access
		if (!uarMap.isEmpty()) {
			StringBuilder sql = new StringBuilder();
			sql.append(" select hId, tableName, columnName, skipOpen, skipLookup, skipSave from accesscontrolskipfield");
			// The -1 seed keeps the IN list well-formed; ids 5 and 9 give hId in (-1,5,9).
			sql.append(" where hId in (-1");
			for (AccessControl ac : uarMap.values()) {
				sql.append(",").append(ac.getId());
			}
			sql.append(")");
			
			SqlTable table = CawDs.getSqlResult(sql.toString());
			if (table != null && table.size() > 0) {
				// Each row marks one column of one table to be skipped on open, lookup and/or
				// save. The maps go from table name to a column set, created on first use; a row
				// (5, so_item, price, skipOpen and skipSave true) adds price under so_item in both
				// maps of the module whose id is 5.
				for (int i : table) {
					long id = table.getLong(i, "hId");
					AccessControl ac = uarMap.get(id);
					if (ac == null) continue;
					String tableName = table.getString(i, "tableName");
					String columnName = table.getString(i, "columnName");
					if (table.getBoolean(i, "skipOpen")) {
						if (!ac.getSkipOpen().containsKey(tableName)) {
							ac.getSkipOpen().put(tableName, new HashSet<>());
						}
						ac.getSkipOpen().get(tableName).add(columnName);
					}
					if (table.getBoolean(i, "skipLookup")) {
						if (!ac.getSkipLookup().containsKey(tableName)) {
							ac.getSkipLookup().put(tableName, new HashSet<>());
						}
						ac.getSkipLookup().get(tableName).add(columnName);
					}
					if (table.getBoolean(i, "skipSave")) {
						if (!ac.getSkipSave().containsKey(tableName)) {
							ac.getSkipSave().put(tableName, new HashSet<>());
						}
						ac.getSkipSave().get(tableName).add(columnName);
					}
				}
			}
		}
		
		// Modules with no row are cached with id and iRev -1 and default flags, so a later
		// getAccessControl finds an entry instead of querying again.
		for (String module : moduleSet) {
			if (dbSet.contains(module)) continue;
			AccessControl ac = new AccessControl();
			ac.setModuleName(module);
			ac.setId(-1);
			ac.setIrev(-1);
			CawCache.putObject(AccessControl.CACHE_KEY, ac.getModuleName(), ac);
		}
	}
	
	// Builds one display row per rule of each module with right rules, or one row per module
	// otherwise, and returns the table as JSON.
	public Response getQuickLookTable(String moduleArrayJson) {
		SqlTable quickLookTable = new SqlTable();
		quickLookTable.addField(new SqlTableField("moduleType", String.class));
		quickLookTable.addField(new SqlTableField("useAccess", Boolean.class));
		quickLookTable.addField(new SqlTableField("superUser", String.class));
		quickLookTable.addField(new SqlTableField("useWhiteListRole", Boolean.class));
		quickLookTable.addField(new SqlTableField("useWhiteListUser", Boolean.class));
		quickLookTable.addField(new SqlTableField("useBlackListRole", Boolean.class));
		quickLookTable.addField(new SqlTableField("useBlackListUser", Boolean.class));

		quickLookTable.addField(new SqlTableField("useRightRule", Boolean.class));
		quickLookTable.addField(new SqlTableField("allowInput", Boolean.class));
		quickLookTable.addField(new SqlTableField("ruleDesc", String.class));
		quickLookTable.addField(new SqlTableField("ruleInactive", Boolean.class));
		quickLookTable.addField(new SqlTableField("ruleSmartAccess", String.class));
		quickLookTable.addField(new SqlTableField("ruleUserWhiteList", String.class));
		quickLookTable.addField(new SqlTableField("ruleRoleWhiteList", String.class));
		quickLookTable.addField(new SqlTableField("ruleUserBlackList", String.class));
		quickLookTable.addField(new SqlTableField("ruleRoleBlackList", String.class));
		quickLookTable.addField(new SqlTableField("ruleUseAccess", Boolean.class));
		
		quickLookTable.addField(new SqlTableField("lastModifyUser", String.class));
		quickLookTable.addField(new SqlTableField("lastModifyUid", Long.class));
		quickLookTable.addField(new SqlTableField("lastModifyDate", Date.class));
		
		JSONArray modules = JSON.parseArray(moduleArrayJson);
		// An empty array is rejected with INVALID_PARAM before any query runs.
		if (modules.size() == 0) return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
		
		// A LinkedHashSet drops duplicate names and keeps request order, so output rows follow the
		// order of the input array.
		Set<String> moduleSet = new LinkedHashSet<>();
		for (int i = 0; i < modules.size(); i++) {
			moduleSet.add(modules.getString(i));
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select a.id, a.code, a.useAccess, a.useWhiteListRole, a.useWhiteListUser, a.useBlackListRole, a.useBlackListUser, a.useRightRule, a.allowInput, a.superUser, a.lastModifyDate, a.lastModifyUid, b.code as lastModifyUser");
		sb.append(" from accesscontrol as a left join `user` as b on (a.lastModifyUid = b.id) where a.id != 0 and a.code in(''");
		for (String module : moduleSet) {
			sb.append(",'").append(escapeSql(module)).append("'");
		}
		sb.append(")");
		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null) {
			for (String module : moduleSet) {
				// Index 0 means not found, since rows start at 1; the search is linear over the
				// result for each module.
				int index = 0;
				for (int i = 1; i <= data.size(); i++) {
					String moduleType = data.getString(i, "code");
					if (StringLib.isEqual(module, moduleType)) {
						index = i;
						break;
					}
				}
				
				// A module with no settings row still gets one row carrying only its name.
				if (index == 0) {
					quickLookTable.addRow();
					quickLookTable.setString(quickLookTable.size(), "moduleType", module);
				} else {
					// Rows start+1 through size will belong to this module; the loop below fills
					// the module-level columns on exactly those rows.
					int start = quickLookTable.size();
					boolean useAccess = data.getBoolean(index, "useAccess");
					if (useAccess) {
						boolean useRightRule = data.getBoolean(index, "useRightRule");
						// Each rule in accesscontrolrule with hId equal to the module id becomes
						// its own row, carrying that rule's own last-modify values.
						if (useRightRule) {
							StringBuilder sql = new StringBuilder();
							sql.append("select a.`desc`, a.useAccess, a.inactive, a.smartAccess, a.userWhiteList, a.roleWhiteList, a.userBlackList, a.roleBlackList, a.lastModifyUid, a.lastModifyDate, b.code as lastModifyUser");
							sql.append(" from accesscontrolrule as a left join `user` as b on (a.lastModifyUid = b.id)"); 
							sql.append(" where a.hId = ").append(data.getLong(index, "id"));
							SqlTable ruleTable = CawDs.getSqlResult(sql.toString());
							if (ruleTable != null) {
								for (int j = 1; j <= ruleTable.size(); j++) {
									quickLookTable.addRow();
									int curSize = quickLookTable.size();
									quickLookTable.setString(curSize, "ruleDesc", ruleTable.getString(j, "desc"));
									quickLookTable.setBoolean(curSize, "ruleInactive", ruleTable.getBoolean(j, "inactive"));
									quickLookTable.setString(curSize, "ruleSmartAccess", ruleTable.getString(j, "smartAccess"));
									quickLookTable.setString(curSize, "ruleUserWhiteList", ruleTable.getString(j, "userWhiteList"));
									quickLookTable.setString(curSize, "ruleRoleWhiteList", ruleTable.getString(j, "roleWhiteList"));
									quickLookTable.setString(curSize, "ruleUserBlackList", ruleTable.getString(j, "userBlackList"));
									quickLookTable.setString(curSize, "ruleRoleBlackList", ruleTable.getString(j, "roleBlackList"));
									quickLookTable.setBoolean(curSize,"ruleUseAccess", ruleTable.getBoolean(j, "useAccess"));
									
									quickLookTable.setString(curSize, "lastModifyUser", ruleTable.getString(j, "lastModifyUser"));
									quickLookTable.setLong(curSize, "lastModifyUid", ruleTable.getLong(j, "lastModifyUid"));
									quickLookTable.setObject(curSize, "lastModifyDate", ruleTable.getObject(j, "lastModifyDate"));
								}
							}
						}
						// When rule mode is off or no rules exist, one blank row is added so the
						// module still appears with its settings.
						if (start == quickLookTable.size()) quickLookTable.addRow(); // QuickLook all Mode
						String superUserStr = data.getString(index, "superUser");
						String superUsers = "";
						if (!StringLib.isEmpty(superUserStr)) {
							for (String idStr : superUserStr.split(";")) {
								// Ids are resolved to user descriptions through the user lookup;
								// ids with no lookup entry are left out.
								StLookupDto userDto = StLookupLib.getDto("user", ConvertLib.toLong(idStr));
								if (userDto != null)
									superUsers += userDto.getDesc() + " , ";
							}
						}
						// Removes the trailing three-character separator; "Ann , Bob , " becomes
						// "Ann , Bob".
						if (superUsers.length() > 0)
							superUsers = superUsers.substring(0, superUsers.length()-3);
						// Module-level settings are copied into every row of this module;
						// allowInput shows true only when useRightRule is also true. The
						// last-modify columns here come from rules, not from the module row.
						for (int j = start + 1; j <= quickLookTable.size(); j++) {
							quickLookTable.setString(j, "moduleType", module);
							quickLookTable.setBoolean(j, "useAccess", true);
							quickLookTable.setString(j, "superUser", superUsers);
							quickLookTable.setBoolean(j, "useWhiteListRole", data.getBoolean(index, "useWhiteListRole"));
							quickLookTable.setBoolean(j, "useWhiteListUser", data.getBoolean(index, "useWhiteListUser"));
							quickLookTable.setBoolean(j, "useBlackListRole",  data.getBoolean(index, "useBlackListRole"));
							quickLookTable.setBoolean(j, "useBlackListUser", data.getBoolean(index, "useBlackListUser"));
							quickLookTable.setBoolean(j, "useRightRule", useRightRule);
							quickLookTable.setBoolean(j, "allowInput", data.getBoolean(index, "allowInput") && useRightRule);
						}
					} else {
						// With useAccess off, only the module name and the module row's
						// last-modify data are shown, at the index addRow returns.
						int dataIndex = quickLookTable.addRow();
						quickLookTable.setString(dataIndex, "moduleType", module);
						quickLookTable.setString(dataIndex, "lastModifyUser", data.getString(index, "lastModifyUser"));
						quickLookTable.setLong(dataIndex, "lastModifyUid", data.getLong(index, "lastModifyUid"));
						quickLookTable.setObject(dataIndex, "lastModifyDate", data.getObject(index, "lastModifyDate"));
					}
				}
			}
		}
		return Response.ok(JSON.toJSONString(quickLookTable)).build();
	}


	// Runs a search with access checking, then loads each matched record, sets useAccessAutoCalc
	// and saves it, returning counts in headers and failures in the body.
	@Override
	public Response accessBatchUpdate(String moduleName, String stSearchType, long beId, 
			boolean updateAutoRecord, String conds, String extraFields, String menuCode, String footerConds) {
		List<FormatCond> formatConds = new ArrayList<>();
		if (!StringLib.isEmpty(conds)) formatConds = JSON.parseArray(conds, FormatCond.class);
		List<FormatCond> formatFooterConds = new ArrayList<>();
		if (!StringLib.isEmpty(footerConds)) formatFooterConds = JSON.parseArray(footerConds, FormatCond.class);
		// Adds a condition pairing useAccessAutoCalc with true to the user conditions, so the
		// search is narrowed to records with that field set.
		if (updateAutoRecord) {
			FormatCond cond = new FormatCond();
			cond.setLeftField("useAccessAutoCalc");
			cond.setRightField("true");
			formatConds.add(cond);
		}
		
		List<String> extraList = JSON.parseArray(extraFields, String.class);
		StParameter param = new StParameter();
		param.setStSearch(stSearchType);
		param.setSrcModule(moduleName);
		param.setBeId(beId);
		param.setUserConds(formatConds);
		param.setFooterConds(formatFooterConds);
		
		param.setStartRow(1);
		param.setEndRow(0);
		param.setCheckAccess(true);
		param.setModuleSearch(true);

		param.getExtraFields().addAll(extraList);
		
		SearchResult searchResult = searchEJB.searchData(param);
		SqlTable resultTable = searchResult.getResultTable();
		// With no matches the response has an empty body, a totalRecords header of 0 and no
		// successUpdate header.
		if (resultTable == null || resultTable.size() == 0) return Response.ok().header("totalRecords", 0).build();
		
		// Maps each record id to its search row for copying failures; a repeated id keeps its last
		// row, so each entity is saved once.
		Map<Long, Integer> idMap = new HashMap<>();
		for (int i : resultTable) {
			idMap.put(resultTable.getLong(i, "id"), i);
		}
		SqlTable infoTable = resultTable.genEmptyTable();
		int successNum = 0;
		infoTable.addField(new SqlTableField("errorInfo", String.class));
		for (long id : idMap.keySet()) {
			SeReadParam rparam = new SeReadParam(moduleName);
			rparam.setEntityId(id);
			rparam.setMenuCode(menuCode);
			rparam.getJsonParam().put("audit_action", "batchUpdateDataGuard");
			EntityResult eResult = EntityEAO.loadEntity(rparam);
			SqlEntity entity = eResult.getEntity();
			// Records that fail to load or have no main data are skipped; they count neither as
			// successes nor as failures, though totalRecords still includes them.
			if (entity == null || entity.getMainData() == null || entity.getMainData().size() == 0) continue;
			
			SqlTable mainTable = entity.getMainData();
			// Only the first main-data row is changed; the save uses the same audit_action tag as
			// the load.
			mainTable.setBoolean(1, "useAccessAutoCalc", true);
			
			SeSaveParam sparam = new SeSaveParam(moduleName);
			sparam.setSqlEntity(entity);
			sparam.setEntityId(id);
			sparam.setInsertMir(true);
			sparam.setMenuCode(menuCode);
			sparam.getJsonParam().put("audit_action", "batchUpdateDataGuard");
			CheckResult checkResult = EntityEAO.updateEntity(sparam);
			if (checkResult.isPass()) {
				successNum++;
			} else {
				// The failed record's search row is copied into infoTable, and its check messages
				// are joined one per line, with <br/> and <br> replaced by spaces.
				int row = SqlTableLib.copyRow(idMap.get(id), resultTable, infoTable);
				StringBuilder sb = new StringBuilder();
				for (CheckMsg msg : checkResult.getMsgs()) {
					sb.append(msg.getInfo_desc()).append("\n");
				}
				infoTable.setString(row, "errorInfo", sb.toString().replace("<br/>", " ").replace("<br>", " "));
			}
		}
		
		// A body is sent only when some save failed; totalRecords is the number of search rows and
		// successUpdate the number of passed saves.
		if (infoTable.size() > 0) {
			return Response.ok(JSON.toJSONString(infoTable)).header("totalRecords", resultTable.size()).header("successUpdate", successNum).build();
		} else {
			return Response.ok().header("totalRecords", resultTable.size()).header("successUpdate", successNum).build();
		}
	}
}
