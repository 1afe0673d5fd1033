/*
 * Lists menus that support user-defined layouts as a paged lookup. Keys of the UDF menu are
 * resolved to navigation menus and redirected to their source menu when one is set. A menu is kept
 * only if it carries the UDFLAYOUT right and belongs to a known module. Menus already listed in
 * idDtos, or not matching the quick-search text, are dropped. The rest are sorted by the first
 * format sort, one page is written to a fresh lookup table, and the total is set to the size of
 * the filtered list.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.zaldator.core.share.util.ModuleFuncRight;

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

@Stateless @Local(SearchSlave.class)
public class UdfLayoutMenuSlave extends SearchSlaveAdapter {

  @Override
  public void afterDatalookup(SearchResult result, final StParameter param) {
    SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
    int totalRow = 0;
    String quickSearchStr = param.getQuickSearchStr();
    Pattern p = null;
    if (!StringLib.isEmpty(quickSearchStr)) {
      p = StringLib.getSearchPattern(quickSearchStr, true);
    }

    // Codes in idDtos are already chosen and are left out of the list.
    Set<String> existCode = new HashSet<>();
    JSONArray array = (JSONArray) param.getParams().get("idDtos");
    if (array != null) {
      for (int i = 0; i < array.size(); i++) {
        JSONObject jsObject = array.getJSONObject(i);
        String code = jsObject.getString("code");
        existCode.add(code);
      }
    }

    Map<String, Long> menuMap = new HashMap<>();
    List<String> allKeys = new ArrayList<>();
    List<MenuItemConfig> allMenus = new ArrayList<>();
    // Ids start at 1 and are handed out in the order the menus are met.
    Long id = 1L;
    for (String code: CawGlobal.getUdfMenu().getMenuKeys()) {
      MenuItemConfig menu = CawGlobal.getNavMenu(code);
      if (menu == null) continue;
      // When a menu names a source menu, that menu and its code are used instead, so several UDF
      // keys can collapse into one code.
      String menuCode = menu.getSrcMenuCode();
      if (!StringLib.isEmpty(menuCode)) {
        menu = CawGlobal.getNavMenu(menuCode);
        if (menu == null) continue;
        code = menuCode;
      }

      if (!menu.withFunc(ModuleFuncRight.UDFLAYOUT)) continue;

      Module module = CawGlobal.getModule(menu.getModule());
      if (module == null) continue;

      // The id is assigned before the existCode and search checks, so a menu keeps the same id
      // whether or not it is filtered out of this result; repeated codes are skipped here and keep
      // their first id.
      if (menuMap.containsKey(code)) continue;
      menuMap.put(code, id ++);

      if (allKeys.contains(code)) continue;
      if (existCode.contains(code)) continue;
      // A match on the menu code is tried first, and the message text is fetched and checked only
      // when the code does not match.
      if (p != null) {
        boolean found = StringLib.isContainValue(p, new String[]{menu.getCode()});
        if (found) {
          allKeys.add(code);
          allMenus.add(menu);
        } else {
          found = StringLib.isContainValue(p, new String[]{CawGlobal.getMess(menu.getMessCode())});
          if (found) {
            allKeys.add(code);
            allMenus.add(menu);
          }
        }
      } else {
        allKeys.add(code);
        allMenus.add(menu);
      }
    }

    Format format = param.getFormat();
    // Only the first sort is used: "code" orders by menu code and "desc" by message text, while
    // any other name keeps the built order because List.sort is stable.
    if (format != null) {
      if (!format.getSorts().isEmpty()) {
        final String sortName = format.getSorts().get(0).getColName();
        final boolean asc = format.getSorts().get(0).isAscending();
        allMenus.sort(new Comparator<MenuItemConfig>() {
          @Override
          public int compare(MenuItemConfig menu1, MenuItemConfig menu2) {
            if ("code".equals(sortName)) {
              if (asc) {
                return menu1.getCode().compareTo(menu2.getCode());
              } else {
                return menu2.getCode().compareTo(menu1.getCode());
              }
            } else if ("desc".equals(sortName)) {
              if (asc) {
                return CawGlobal.getMess(menu1.getMessCode())
                        .compareTo(CawGlobal.getMess(menu2.getMessCode()));
              } else {
                return CawGlobal.getMess(menu2.getMessCode())
                        .compareTo(CawGlobal.getMess(menu1.getMessCode()));
              }
            }
            return 0;
          }
        });
      }
    }

    // rowLimit holds a one-based first row and an inclusive last row, hence get(i - 1); rows 1 to
    // 10 read list entries 0 to 9.
    int[] rowLimit = StLookupLib.getStartEndRow(param, allMenus.size());
    for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
      MenuItemConfig menu = allMenus.get(i - 1);
      int rec = sqlTable.addRow();
      // The id comes from menuMap, not from the row position, so it stays the same across pages
      // and searches.
      sqlTable.setLong(rec, "id", menuMap.get(menu.getCode()));
      sqlTable.setLong(rec, "st_id", menuMap.get(menu.getCode()));
      sqlTable.setString(rec, "code", menu.getCode());
      sqlTable.setString(rec, "st_code", menu.getCode());
      sqlTable.setString(rec, "desc", CawGlobal.getMess(menu.getMessCode()));
      sqlTable.setString(rec, "st_desc", CawGlobal.getMess(menu.getMessCode()));
    }

    totalRow = allMenus.size();
    result.setResultTable(sqlTable);
    result.setTotalRows(totalRow);
  }

}
