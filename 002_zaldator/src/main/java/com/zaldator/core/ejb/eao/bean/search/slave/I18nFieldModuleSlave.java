/*
 * Lists modules that own at least one table named in the i18nfield enabledColumns setting, as
 * lookup rows for choosing a module. It reads that setting, gathers table names, then walks the
 * user-defined menu, resolving each menu's module through CawGlobal and keeping those whose name
 * the caller has not passed in. The kept list is filtered by the quick-search pattern, sorted by
 * the first sort entry, paged, and copied into a lookup table whose total is the full list size.
 * Without a setting row, or with a blank value, an empty table and a zero total are returned.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class I18nFieldModuleSlave extends SearchSlaveAdapter {

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        int totalRow = 0;
        String sql = "select enabledColumns from i18nfield";
        SqlTable sTable = CawDs.getReportResult(sql);
        if (sTable != null && sTable.size() > 0) {
            // Only the first row of i18nfield is read.
            String enabledColumns = sTable.getString(1, "enabledColumns");
            if (!StringLib.isEmpty(enabledColumns)) {
                Set<String> tableSet = new HashSet<>();
                // Entries are separated by semicolons and only the part before the first dot is
                // kept, so "sales.remark;sales.note;stock.qty" gives the table set {sales, stock}.
                String[] moduleColumns = enabledColumns.split(";");
                for (String moduleColumn : moduleColumns) {
                    if (!StringLib.isEmpty(moduleColumn)) {
                        String[] moduleColumnArray = moduleColumn.split("\\.");
                        tableSet.add(moduleColumnArray[0]);
                    }
                }
                // Module names listed under code in the idDtos array are skipped below, so they
                // never appear in the result.
                JSONArray array = (JSONArray) param.getParams().get("idDtos");
                Set<String> existCode = new HashSet<>();
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsObject = array.getJSONObject(i);
                        String code = jsObject.getString("code");
                        existCode.add(code);
                    }
                }
                List<Module> moduleList = new ArrayList<>();
                Map<String, Long> moduleMap = new HashMap<>();
                String quickSearchStr = param.getQuickSearchStr();
                Pattern p = null;
                if (!StringLib.isEmpty(quickSearchStr)) {
                    p = StringLib.getSearchPattern(quickSearchStr, true);
                }
                // Ids are handed out in menu order when a module is first matched, before the
                // search filter is applied, so a module's id does not depend on which other
                // modules pass the filter.
                Long id = 1L;
                for (String key : CawGlobal.getUdfMenu().getMenuKeys()) {
                    MenuItemConfig menu = CawGlobal.getNavMenu(key);
                    if (menu == null || menu.isFolder() || menu.getModule().isEmpty()) continue;
                    Module m = CawGlobal.getModule(menu.getModule());
                    if (m == null) continue;
                    // Excluded modules are skipped before any id is given, so they take no number.
                    if (existCode.contains(m.getName())) continue;
                    for (String tableName : m.getTable().keySet()) {
                        if (tableSet.contains(tableName)) {
                            // A module reached through several menu keys or several enabled tables
                            // is added once, because its name is recorded in moduleMap on the
                            // first match.
                            if (!moduleMap.containsKey(m.getName())) {
                                moduleMap.put(m.getName(), id++);
                                // The pattern is tried against the module name first and then
                                // against its translated message text.
                                if (p != null) {
                                    boolean found = StringLib.isContainValue(p, m.getName());
                                    if (found) {
                                        moduleList.add(m);
                                    } else {
                                        found = StringLib.isContainValue(p, CawGlobal.getMess(m.getMess()));
                                        if (found) moduleList.add(m);
                                    }
                                } else {
                                    moduleList.add(m);
                                }
                            }
                        }
                    }
                }
                Format format = param.getFormat();
                // Only the first sort entry is used; code sorts by module name, desc by message
                // text, and any other column leaves the collected order as it was.
                if (format != null && !format.getSorts().isEmpty()) {
                    final String sortName = format.getSorts().get(0).getColName();
                    final boolean asc = format.getSorts().get(0).isAscending();
                    moduleList.sort(new Comparator<Module>() {
                        @Override
                        public int compare(Module module1, Module module2) {
                            if ("code".equals(sortName)) {
                                if (asc) {
                                    return module1.getName().compareTo(module2.getName());
                                } else {
                                    return module2.getName().compareTo(module1.getName());
                                }
                            } else if ("desc".equals(sortName)) {
                                if (asc) {
                                    return CawGlobal.getMess(module1.getMess()).compareTo(CawGlobal.getMess(module2.getMess()));
                                } else {
                                    return CawGlobal.getMess(module2.getMess()).compareTo(CawGlobal.getMess(module1.getMess()));
                                }
                            }
                            return 0;
                        }
                    });
                }
                // The total is counted before paging, while only rows rowLimit[0] to rowLimit[1]
                // are copied; these are 1-based, hence get(i - 1), so {1, 10} copies list items 0
                // to 9.
                totalRow = moduleList.size();
                int[] rowLimit = StLookupLib.getStartEndRow(param, moduleList.size());
                for(int i = rowLimit[0]; i <= rowLimit[1]; i++) {
                    Module m = moduleList.get(i - 1);
                    int rec = sqlTable.addRow();
                    sqlTable.setLong(rec, "id", moduleMap.get(m.getName()));
                    sqlTable.setLong(rec, "st_id", moduleMap.get(m.getName()));
                    sqlTable.setString(rec, "code", m.getName());
                    sqlTable.setString(rec, "st_code", m.getName());
                    sqlTable.setString(rec, "desc", CawGlobal.getMess(m.getMess()));
                    sqlTable.setString(rec, "st_desc", CawGlobal.getMess(m.getMess()));
                }
            }
        }
        result.setResultTable(sqlTable);
        result.setTotalRows(totalRow);
    }
}
