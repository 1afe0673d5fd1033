/*
 * Builds the "telescope" view of records in other modules that are related to one record. The view
 * is filtered by the modules the user can visit, each module's configured conditions and,
 * optionally, each business entity. The result is returned as JSON, one entry per module, sorted
 * by the configured column. getMyModules collects the menu lookup types and module codes the
 * current user may visit, and both getRelatedRecord and getAvailableLookups narrow their output
 * with it. telescopeNlp picks a lookup from a list of tags and sends the other tags as a keyword
 * search to the injected search service. The two config methods list the lookups that have
 * telescope or NLP settings.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.SearchRestful;
import com.zaldator.core.share.restful.TelescopeRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.telescope.ModuleConfig;
import com.zaldator.telescope.TelescopeCfgDto;
import com.zaldator.telescope.TelescopeResult;
import com.zaldator.workflow.impl.WfQueryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

@Stateless
@Local(TelescopeRestful.class)
public class TelescopeEJB implements TelescopeRestful {

	@EJB(name = "SearchEJB")
	private SearchRestful searchRestful;

	/**
	 * Returns EMPTY_DATA when the lookup has no telescope config or no module configs, when no
	 * related rows exist, or when every module is filtered out. The steps are: collect raw related
	 * rows, let entity handlers widen them, group ids by module, then run up to three searches per
	 * module: an access and condition filter, an optional per-entity check, and a final search
	 * whose row order becomes the id order.
	 */
	@Override
	public Response getRelatedRecord(String lookupType, Long dataId, String beId) {
		StSearchInfo search = CawGlobal.getSearchInfo(lookupType);
		if (search.getUdfLookup() == null || search.getUdfLookup().getUdfTelescope() == null) {
			return CheckMsgLib.createErrorResp(CawError.EMPTY_DATA, "");
		}
		final TelescopeCfgDto dto = search.getUdfLookup().getUdfTelescope();
		if (dto.getModuleCfgs() == null || dto.getModuleCfgs().size() == 0) {
			return CheckMsgLib.createErrorResp(CawError.EMPTY_DATA, "");
		}
		//get current lookup related table
		final Module md = CawGlobal.getModule(search.getAccessModule());
		//search module codes that the user can access
		Set<String> canVisitModules = getMyModules();
		// getMyModules builds a new set on each call, so narrowing it in place here leaves other
		// callers unaffected; the result holds only modules that are both visible and configured.
		canVisitModules.retainAll(dto.getModuleMap().keySet());
		if (CawLib.isApDebug()) {
			canVisitModules.add("testpictype");
		}
		// The related-record query is limited to the visible module set computed above.
		SqlTable refs = WfQueryHelper.getTeleScopeEAO().getRelatedRecord(md.getMainTable(), dataId, canVisitModules);
		List<EntityHandler>eHandlers = EntityHandlerLib.getHanlders(search.getAccessModule());
		for (EntityHandler eh : eHandlers) {
			if (eh == null) {
				continue;
			}			
			// Each non-null handler gets the previous handler's table and may replace it, so
			// handler order decides the final row set.
			refs = eh.extendResultRange(lookupType, search.getAccessModule(), dataId, refs, dto.getModuleMap().keySet());

		}

		if ((refs == null) || (refs.size() == 0)) {
			return CheckMsgLib.createErrorResp(CawError.EMPTY_DATA, "");
		}
		//prepare all module and its related result table
		Map<String, TelescopeResult> result = new HashMap<>();
		// SqlTable rows are read with 1-based indexes here, as in every loop in this document.
		for (int i = 1; i <= refs.size(); i++) {
			String tableName = refs.getString(i, "tname");
			Long id = refs.getLong(i, "id");

			String moduleName = refs.getString(i, "moduleName");
			// The first handler that returns a different name wins, and later handlers are not
			// asked about that row.
			for (EntityHandler eh : eHandlers) {
				if (eh == null) {
					continue;
				}
				String newModuleName = eh.restoreModuleName(moduleName, tableName, id);
				if (!StringLib.isEqual(newModuleName, moduleName)) {
					moduleName = newModuleName;
					break;
				}
			}
			//fall back to the module owning the table
			if (StringLib.isEmpty(moduleName)) {
				moduleName = EntityLib.getTableModule(tableName);
			}
			// A row is dropped when its module, even one renamed by a handler, is not configured
			// or not visible.
			if (!dto.getModuleMap().keySet().contains(moduleName) || !canVisitModules.contains(moduleName)) {
				continue;
			}
			//add id to corresponding target list in TelescopeResult
			TelescopeResult cur = null;
			// Ids are grouped into one TelescopeResult per module; for example, rows (orders,5),
			// (orders,7), (invoices,9) give two results with ids [5,7] and [9].
			if (result.containsKey(moduleName)) {
				cur = result.get(moduleName);
			} else {
				cur = new TelescopeResult();
				cur.setModule(moduleName);
				if (dto.getModuleMap().containsKey(moduleName)) {
					cur.setModuleTooltip(dto.getModuleMap().get(moduleName).getDesc());
				}
				result.put(moduleName, cur);
			}
			cur.addTarget(id);

		}
		//need to check the existing of record with moduleName
		Set<String> toRemove = new HashSet<>();
		for (Map.Entry<String, TelescopeResult> entry : result.entrySet()) {
			String mName = entry.getKey();
			TelescopeResult mr = entry.getValue();
			// mc is found for every key, because only modules that passed the moduleMap check
			// above reach the result map.
			ModuleConfig mc = dto.getModuleMap().get(mName);
			List<FormatCond> filterCond = StLookupLib.filter2Cond(mc.getCond());
			Long lbeId = ConvertLib.toLong(beId);
			StParameter param = new StParameter();
			param.setStSearch(mName);
			// First search: the module's own lookup is rerun with the access check and its filter
			// conditions, limited to the collected ids, so ids the user cannot see or that fail
			// the filter drop out.
			param.setCheckAccess(true);
			param.addExtraField("id");
			param.setBeId(lbeId);
			if (filterCond != null && filterCond.size() > 0) {
				//add module filter conditions
				param.getAppendConds().addAll(filterCond);
			}
			FormatCond uIdCond = new FormatCond();
			uIdCond.setCondString("and a.id in " + BpmShareUtil.genINRange(mr.getIds()));
			param.getAppendConds().add(uIdCond);
			SearchResult sreuslt = WfQueryHelper.getSearchEjb().searchData(param);
			SqlTable resultTable = sreuslt.getResultTable();
			// The ids are replaced by the search rows. A module with no rows is only marked,
			// because removing it from the map while iterating entrySet would throw
			// ConcurrentModificationException.
			mr.getIds().clear();
			if (resultTable != null && resultTable.size() > 0) {
				for (int i = 1; i <= resultTable.size(); i++) {
					mr.getIds().add(resultTable.getLong(i, "id"));
				}
			} else {
				toRemove.add(mName);
			}

			//below need to check whether it have beId entity setting.
			Module m = CawGlobal.getModule(mName);
			// This pass runs only when the caller's beId converts to 0 and the module shows the
			// business-entity option. Each entity listed by the "beId" lookup is then checked for
			// which ids it can see.
			if (m != null && m.showBeOption() && !toRemove.contains(mName) && lbeId == 0) {
				//query BeId entity, compare the search result with different beId
				param = new StParameter();
				param.setStSearch("beId");
				param.setNeedShow(true);
				param.setCheckExpired(true);
				SearchResult beResult = WfQueryHelper.getSearchEjb().searchData(param);
				SqlTable beTable = beResult.getResultTable();
				if (beTable == null || beTable.size() == 0) {
					//need to remove
					toRemove.add(mName);
				} else {
					// total is the id count after the first filter, and the loop stops once every
					// id has been found under some entity. For example, with total 3, entity A
					// returning 5 and 7, and entity B returning 9, the loop breaks before entity
					// C.
					int total = mr.getIds().size();
					// A LinkedHashSet drops ids found under more than one entity and keeps the
					// order in which they were first found.
					Set<Long> collectIds = new LinkedHashSet<>();
					for (int q = 1; q <= beTable.size(); q++) {
						long curBeId = beTable.getLong(q, "id");
						param = new StParameter();
						param.setStSearch(mName);
						param.setCheckAccess(true);
						param.addExtraField("id");
						param.setBeId(curBeId);
						uIdCond = new FormatCond();
						uIdCond.setCondString("and a.id in " + BpmShareUtil.genINRange(mr.getIds()));
						param.getAppendConds().add(uIdCond);
						SearchResult sepResult = WfQueryHelper.getSearchEjb().searchData(param);
						SqlTable sepResultTable = sepResult.getResultTable();
						if (sepResultTable != null && sepResultTable.size() > 0) {
							for (int i = 1; i <= sepResultTable.size(); i++) {
								collectIds.add(sepResultTable.getLong(i, "id"));
							}
						}
						if (collectIds.size() == total) {
							break;
						}
					}
					// Ids that no listed entity can see are dropped, and a module left with none
					// is marked for removal.
					mr.getIds().clear();
					mr.getIds().addAll(collectIds);
					if (collectIds.size() == 0) {
						toRemove.add(mName);
					}
				}
			}

			// The last search has no access check and no module conditions, so it only reorders:
			// ids are rewritten in the row order of the module's search. If it returns no rows,
			// the earlier ids stay as they are.
			if (!toRemove.contains(mName)) {
				param = new StParameter();
				param.setStSearch(mName);
				uIdCond = new FormatCond();
				uIdCond.setCondString("and a.id in " + BpmShareUtil.genINRange(mr.getIds()));
				param.getAppendConds().add(uIdCond);
				SearchResult sortResult = WfQueryHelper.getSearchEjb().searchData(param);
				SqlTable sortResultTable = sortResult.getResultTable();
				//reset mr.getIds() content
				if (sortResultTable != null && sortResultTable.size() > 0) {
					mr.getIds().clear();
					for (int i = 1; i <= sortResultTable.size(); i++) {
						mr.getIds().add(sortResultTable.getLong(i, "id"));
					}
				}
			}
		}

		//need to remove those empty result modules
		for (String emptyM : toRemove) {
			result.remove(emptyM);
		}

		List<TelescopeResult> Listofvalues = new ArrayList<>(result.values());
		if (Listofvalues.size() > 0) {
			for (TelescopeResult lf : Listofvalues) {
				// The date and display name are filled before sorting because the comparator reads
				// them.
				Date date = WfQueryHelper.getTeleScopeEAO().getMaxSavedDate(lf.getModule(), lf.getIds());
				lf.setLastModifyDate(date);
				Module md1 = CawGlobal.getModule(lf.getModule());
				if (md1 != null) {
					lf.setModuleDisplay(CawGlobal.getMess(md1.getMess()));
				}
			}

			//sorting the result according to column which configed in telescopeCfgDto
			Collections.sort(Listofvalues, new Comparator<TelescopeResult>() {
				@Override
				public int compare(TelescopeResult o1, TelescopeResult o2) {
					int value = 0;
					// "module" compares display messages, "quantity" compares id counts and "time"
					// compares last-modify dates. Any other field name gives 0, which leaves the
					// order unchanged because Collections.sort is stable. A sort value of "desc"
					// negates the result.
					if (dto.getSort().getFieldName().equals("module")) {
						Module md1 = CawGlobal.getModule(o1.getModule());
						Module md2 = CawGlobal.getModule(o2.getModule());
						value = CawGlobal.getMess(md1.getMess()).compareTo(CawGlobal.getMess(md2.getMess()));
					} else if (dto.getSort().getFieldName().equals("quantity")) {
						value = o1.getIds().size() - o2.getIds().size();
					} else if (dto.getSort().getFieldName().equals("time")) {
						value = o1.getLastModifyDate().compareTo(o2.getLastModifyDate());
					}

					if (dto.getSort().getSort().equals("desc")) {
						value = 0 - value;
					}
					return value;
				}

			});

			return Response.ok(JSON.toJSONString(Listofvalues)).build();
		} else {
			return CheckMsgLib.createErrorResp(CawError.EMPTY_DATA, "");
		}

	}

	@Override
	public Response telescopeNlp(List<String> tags) {
		// At least two tags are needed: one selects the lookup and the rest form the keyword.
		if (tags == null || tags.size() < 2) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
		}
		SqlTable result = WfQueryHelper.getTeleScopeEAO().getLookupTypeByNLP(tags);
		if (result != null && result.size() > 0) {
			// Only the first matching row is used, and its tag is the one that selected the lookup
			// code.
			String usedTag = result.getString(1, "tag");
			String code = result.getString(1, "code");
			String keyword = "";
			// Every tag equal to the used tag is skipped, and the others are joined with spaces;
			// tags [order, acme, red] with used tag "order" give the keyword "acme red".
			for (String tag : tags) {
				if (tag.equals(usedTag)) {
					continue;
				}
				keyword += tag + " ";
			}

			// The response comes straight from the search service, with the lookup code and
			// keyword and fixed values for the other arguments.
			return searchRestful.wsSearch(code, 0L, 1, 10, 0L, "", "code", "", true, keyword.trim(), true, false, "", 0L, "");
		} else {
			return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
		}
	}

	/**
	 * Finds the menu codes for which any role of the current user has the Visit function. It then
	 * adds both the lookup type and the module of each cached menu, so the set mixes the two kinds
	 * of code. Menus missing from menuCache are skipped.
	 */
	private Set<String> getMyModules() {
		UserDto user = CawContext.getUser();
		StringBuilder sb = new StringBuilder();
		sb.append("select A.menuCode from modulefuncsetting A inner join userrole B on(A.roleId = B.roleId) ");
		sb.append(" where A.funcCode ='Visit' and B.hId=").append(user.getUid());
		SqlTable sqlTable = CawDs.getSqlResult(sb.toString());

		Set<String> menuSet = new HashSet<>();
		if (sqlTable != null && sqlTable.size() > 0) {
			for (int i = 1; i <= sqlTable.size(); i++) {
				String menuCode = sqlTable.getString(i, "menuCode");
				if (!StringLib.isEmpty(menuCode)) {
					menuSet.add(menuCode);
				}
			}
		}
		MenuItemConfig menuCfg;
		Set<String> lookups = new HashSet<>();
		for (String menu : menuSet) {
			menuCfg = (MenuItemConfig) CawCache.getObject("menuCache", menu);
			if (menuCfg == null) {
				continue;
			}
			lookups.add(menuCfg.getLookupType());
			lookups.add(menuCfg.getModule());
		}
		return lookups;
	}

	@Override
	public Response getAvailableLookups() {
		Set<String> modules = getMyModules();
		JSONArray arrs = new JSONArray();
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT `code`, telescope from udflookup where telescope <> '' ORDER BY code");
		SqlTable usedTelescope = CawDs.getSqlResult(sb.toString());
		if (usedTelescope != null && usedTelescope.size() > 0) {
			StSearchInfo search;
			for (int i = 1; i <= usedTelescope.size(); i++) {
				String telescope = usedTelescope.getString(i, "telescope");
				String code = usedTelescope.getString(i, "code");
				// The telescope column holds a JSON TelescopeCfgDto.
				TelescopeCfgDto cfgData = JSON.parseObject(telescope, TelescopeCfgDto.class);
				if (cfgData.getModuleCfgs().size() > 0) {
					search = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, code);
					if (search == null) {
						continue;
					}
					String accessModule = search.getAccessModule();
					if (modules.contains(accessModule)) {
						JSONObject obj = new JSONObject();
						obj.put("mess", CawGlobal.getMess(search.getMess()));
						obj.put("code", search.getName());
						obj.put("accessModule", search.getAccessModule());
						arrs.add(obj);
					}

				}
			}
		}
		return CheckMsgLib.returnObject(arrs);
	}

	@Override
	public Response telescopeNlpConfig() {
		// First get all nlp configurations
		StringBuilder sb = new StringBuilder();
		sb.append("select code, id, telescopeNlp from udflookup where telescopeNlp <> ''");
		SqlTable sqlTable = CawDs.getSqlResult(sb.toString());
		JSONArray arrs = new JSONArray();
		if (sqlTable != null && sqlTable.size() > 0) {
			for (int i = 1; i <= sqlTable.size(); i++) {
				JSONObject obj = new JSONObject();
				StSearchInfo search;
				String code = sqlTable.getString(i, "code");
				search = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, code);
				if (search != null) {
					obj.put("mess", CawGlobal.getMess(search.getMess()));
				}
				obj.put("code", code);
				obj.put("nlptags", sqlTable.getString(i, "telescopeNlp"));
				arrs.add(obj);
			}
		}
		return CheckMsgLib.returnObject(arrs);

	}
}
