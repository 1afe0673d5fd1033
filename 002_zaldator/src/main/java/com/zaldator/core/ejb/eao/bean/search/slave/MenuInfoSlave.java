/*
 * Serves lookup searches over navigation menus, modules, menu functions, function groups and menus
 * that carry user notes, and picks the branch from the search type in the parameters. Each branch
 * fills a lookup table with id, code and desc columns plus their st_ copies, pages the matches
 * through StLookupLib.getStartEndRow, and stores the page and the total count in the result. The
 * "menu" and "menuWithUdfNote" branches share getMenu, which filters, can check visit rights,
 * sorts by the first requested column and pages. getCollator supplies language-aware ordering for
 * descriptions. Any other search type yields an empty table and a total of zero.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.ModuleGroupSetting;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.modules.ModuleFuncSettingLocal;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuFuncUtil;
import com.zaldator.core.share.meta.navmenu.MenuFunction;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class MenuInfoSlave extends SearchSlaveAdapter {

	/**
	 * Used only by the funcGroup branch, to read the stored group settings.
	 */
	@EJB(beanName = "ModuleFuncSettingEJB")
	private ModuleFuncSettingLocal moduleFuncSettingEJB;

	/**
	 * The table and count are set at the end for every branch except the early return in
	 * funcGroup.
	 */
	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
		int totalRow = 0;

		String stSearch = param.getStSearch();
		String quickSearchStr = param.getQuickSearchStr();
		// p stays null when there is no quick search text; getMenu treats a null pattern as
		// accepting every menu.
		Pattern p = null;
		if (!StringLib.isEmpty(quickSearchStr)) {
			p = StringLib.getSearchPattern(quickSearchStr, true);
		}
		if ("module".equals(stSearch)) {
			List<MenuItemConfig> menus = new ArrayList<>();
			// Keeps non-folder entries whose module CawGlobal can resolve, testing the code first
			// and then the localized description, so each menu is added at most once.
			for (String key : CawGlobal.getUdfMenu().getMenuKeys()) {
				MenuItemConfig menu = CawGlobal.getNavMenu(key);
				if (menu == null || menu.isFolder() || menu.getModule().isEmpty()) {
					continue;
				}
				Module m = CawGlobal.getModule(menu.getModule());
				if (m == null) {
					continue;
				}
				totalRow += 1;
				boolean found = StringLib.isContainValue(p, menu.getCode());
				if (found) {
					menus.add(menu);
					continue;
				}
				found = StringLib.isContainValue(p, CawGlobal.getMess(menu.getMessCode()));
				if (found) {
					menus.add(menu);
				}
			}
			// The counter is replaced by the number of matches, so the total reports filtered
			// entries.
			totalRow = menus.size();
			// Ids start at 1 on each page and number the rows of this page, not positions in the
			// full list.
			int id = 1;
			// rowLimit holds 1-based inclusive first and last positions, which is why lists are
			// read with i - 1; for example a page of [11, 20] reads list entries 10 through 19.
			int[] rowLimit = StLookupLib.getStartEndRow(param, menus.size());

			for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
				MenuItemConfig menu = menus.get(i - 1);
				int rec = sqlTable.addRow();
				sqlTable.setLong(rec, "id", id);
				sqlTable.setLong(rec, "st_id", id);
				sqlTable.setString(rec, "code", menu.getCode());
				sqlTable.setString(rec, "st_code", menu.getCode());
				sqlTable.setString(rec, "desc", CawGlobal.getMess(menu.getMessCode()));
				sqlTable.setString(rec, "st_desc", CawGlobal.getMess(menu.getMessCode()));
				id++;
			}
		} else if ("menu".equals(stSearch)) {
			totalRow = getMenu(param, p, null, sqlTable);
		} else if ("menuFunc".equals(stSearch)) {
			List<MenuFunction> allMenuFucntions = MenuFuncUtil.getSysMenuFuncs();
			// showFuncs is an optional JSON array of function names; when it is absent, every
			// system function is listed.
			JSONArray funNames = (JSONArray) param.getParams().get("showFuncs");
			SqlTable allData = StLookupLib.createEmptyLookupTable();
			// The "group" column is added to both tables so that copied rows keep their group
			// value.
			allData.addField(new SqlTableField("group", String.class));
			sqlTable.addField(new SqlTableField("group", String.class));
			// The id is the position in the full system list, not in the filtered list, so it
			// stays the same whichever functions are shown; for example, if only the third
			// function is kept, its id is 3.
			for (int i = 1; i <= allMenuFucntions.size(); i++) {
				MenuFunction function = allMenuFucntions.get(i - 1);
				if (funNames == null || funNames.contains(function.getName())) {
					int rec = allData.addRow();
					allData.setLong(rec, "id", i);
					allData.setLong(rec, "st_id", i);
					allData.setString(rec, "code", function.getName());
					allData.setString(rec, "st_code", function.getName());
					allData.setString(rec, "desc", CawGlobal.getMess(function.getMess()));
					allData.setString(rec, "st_desc", CawGlobal.getMess(function.getMess()));
					allData.setString(rec, "group", function.getGroup());
				}

			}

			// Paging runs over the filtered table, and copyRow takes row i of allData by its
			// 1-based table position.
			int[] rowLimit = StLookupLib.getStartEndRow(param, allData.size());
			for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
				SqlTableLib.copyRow(i, allData, sqlTable);
			}
 			// This branch does not apply the quick search text.
 			totalRow = allData.size();
		} else if ("funcGroup".equals(stSearch)) {
			// Only row 1 of the settings table is read; both of its columns hold JSON.
			SqlTable groupTable = moduleFuncSettingEJB.getModuleFuncGroupSetting(false);

			String groupNameJson = groupTable.getString(1, "groupNameJson");
			// Without group names the method returns before anything is set, so the result keeps
			// whatever it held on entry.
			if (StringLib.isEmpty(groupNameJson)) {
				return;
			}
			SqlTable funcGroupTable = JSON.parseObject(groupNameJson, SqlTable.class);

			String funcSettingJson = groupTable.getString(1, "funcSettingJson");
			ModuleGroupSetting groupSetting = JSON.parseObject(funcSettingJson, ModuleGroupSetting.class);
			List<String> groupList = new ArrayList<>();
			// A group is kept only when the settings map its desc to a non-empty function set, and
			// groups keep the order of the group table.
			for (int i = 1; i <= funcGroupTable.size(); i++) {
				String groupDesc = funcGroupTable.getString(i, "desc");
				Set<String> funcs = groupSetting.getFuncGroupMap().get(groupDesc);
				if (funcs != null && !funcs.isEmpty()) {
					groupList.add(groupDesc);
				}
			}

			int[] rowLimit = StLookupLib.getStartEndRow(param, groupList.size());
			for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
				String groupName = groupList.get(i - 1);
				int rec = sqlTable.addRow();
				// Here i runs over the kept groups, so the id is the position in that list.
				sqlTable.setLong(rec, "id", i);
				sqlTable.setLong(rec, "st_id", i);
				sqlTable.setString(rec, "code", groupName);
				sqlTable.setString(rec, "st_code", groupName);
				// The group name serves as the message code for its description.
				sqlTable.setString(rec, "desc", CawGlobal.getMess(groupName));
				sqlTable.setString(rec, "st_desc", CawGlobal.getMess(groupName));
			}
			totalRow = groupList.size();
		} else if ("menuWithUdfNote".equals(stSearch)) {
			// Collects each menu code that has user-defined notes (builtin = 0), once per code.
			SqlTable data = CawDs.getSqlResult("select distinct menuCode from udfnote where builtin = 0");
			if (data != null && data.size() > 0) {
				Set<String> menuCodes = new HashSet<>();
				for (int i : data) {
					menuCodes.add(data.getString(i, "menuCode"));
				}
				// When there are no such notes, the table stays empty and the total stays 0.
				totalRow = getMenu(param, p, menuCodes, sqlTable);
			}
		}
		result.setResultTable(sqlTable);
		result.setTotalRows(totalRow);
	}

	/**
	 * Appends the requested page of matching menus to data and returns the count of all matches
	 * before paging. removeFolder and checkRight default to false; the default userId is the
	 * current user's uid, and it is evaluated even when userId is given, because getOrDefault
	 * takes its argument eagerly.
	 */
	private int getMenu(StParameter param, Pattern searchPattern, Collection<String> menuSet, SqlTable data) {
		boolean removeFolder = (boolean) param.getParams().getOrDefault("removeFolder", Boolean.FALSE);
		boolean checkRight = (boolean) param.getParams().getOrDefault("checkRight", Boolean.FALSE);
		long userId = ConvertLib.toLong(param.getParams().getOrDefault("userId", CawContext.getUser().getUid()));

		final Collator collator = getCollator();
		List<MenuItemConfig> result = new ArrayList<>();
		long virtualId = 0;
		Map<String, Long> virtualIdMap = new HashMap<>();
		// Key order drives both the virtual ids and the result order when no sort is requested.
		List<String> allKeys = CawGlobal.getUdfMenu().getMenuKeys();
		for (String code : allKeys) {
			if (virtualIdMap.containsKey(code)) {
				continue;
			}
			// every distinct menu code gets a stable sequential id, even when filtered out below
			virtualId++;
			virtualIdMap.put(code, virtualId);
			// A null menuSet means no restriction; otherwise only the listed codes pass.
			if (menuSet == null || menuSet.contains(code)) {

			} else {
				continue;
			}
			MenuItemConfig menu = CawGlobal.getNavMenu(code);
			// Codes with no menu config are skipped, and folders are skipped when removeFolder is
			// set.
			if (menu == null || (removeFolder && menu.isFolder())) {
				continue;
			}

			// Matches on the code or on the localized description.
			if (searchPattern == null
					|| StringLib.isContainValue(searchPattern, code)
					|| StringLib.isContainValue(searchPattern, CawGlobal.getMess(menu.getMessCode()))) {
			} else {
				continue;
			}
			if (checkRight) {
				// Rights are looked up for each menu. A user with no right info gets no menus, and
				// only menus whose frame right for the request's beId allows visiting are kept.
				UserRightInfo userInfo = UserLib.getRight(userId);
				if (userInfo == null) {
					continue;
				}
				FrameRight right = userInfo.getFrameRight(code, param.getBeId());
				if (!right.isVisit()) {
					continue;
				}
			}
			result.add(menu);
		}
		Format format = param.getFormat();
		// Only the first sort column is honoured.
		if (format != null && !format.getSorts().isEmpty()) {
			final String sortName = format.getSorts().get(0).getColName();
			final boolean asc = format.getSorts().get(0).isAscending();
			result.sort(new Comparator<MenuItemConfig>() {
				@Override
				public int compare(MenuItemConfig menu1, MenuItemConfig menu2) {
					// "code" compares raw codes and "desc" compares localized text, using the
					// collator when there is one. Any other column compares as 0, and because
					// List.sort is stable, those menus keep key order.
					if ("code".equals(sortName)) {
						if (asc) {
							return menu1.getCode().compareTo(menu2.getCode());
						} else {
							return menu2.getCode().compareTo(menu1.getCode());
						}
					} else if ("desc".equals(sortName)) {
						if (asc) {
							if (collator != null) {
								return collator.compare(
										CawGlobal.getMess(menu1.getMessCode()),
										CawGlobal.getMess(menu2.getMessCode()));
							} else {
								return CawGlobal.getMess(menu1.getMessCode())
										.compareTo(CawGlobal.getMess(menu2.getMessCode()));
							}
						} else {
							if (collator != null) {
								return collator.compare(
										CawGlobal.getMess(menu2.getMessCode()),
										CawGlobal.getMess(menu1.getMessCode()));
							} else {
								return CawGlobal.getMess(menu2.getMessCode())
										.compareTo(CawGlobal.getMess(menu1.getMessCode()));
							}
						}
					}
					return 0;
				}
			});
		}
		int[] rowLimit = StLookupLib.getStartEndRow(param, result.size());
		for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
			MenuItemConfig menu = result.get(i - 1);
			int rec = data.addRow();
			// The id is the virtual id from the full key order, so the fifth distinct key has id 5
			// whatever the filtering or sorting.
			data.setLong(rec, "id", virtualIdMap.get(menu.getCode()));
			data.setLong(rec, "st_id", virtualIdMap.get(menu.getCode()));
			data.setString(rec, "code", menu.getCode());
			data.setString(rec, "st_code", menu.getCode());
			data.setString(rec, "desc", CawGlobal.getMess(menu.getMessCode()));
			data.setString(rec, "st_desc", CawGlobal.getMess(menu.getMessCode()));
		}
		return result.size();
	}

	/**
	 * Returns a Chinese collator for a simplified or traditional Chinese user language. Otherwise,
	 * or with no user, it returns null, and descriptions fall back to String.compareTo, which
	 * orders by UTF-16 code units.
	 */
	private Collator getCollator() {
		Collator collator = null;
		if (CawContext.getUser() != null) {
			if (MessLib.sys_cn.equals(CawContext.getUser().getLang())) {
				collator = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);
			} else if (MessLib.sys_tw.equals(CawContext.getUser().getLang())) {
				collator = Collator.getInstance(Locale.TRADITIONAL_CHINESE);
			}
		}
		return collator;
	}

}
