/*
 * Base class for lookups over module codes. Before the query it restricts results to modules
 * reachable from cached menus that carry the SAVE_NEW right. After the query it adds each module's
 * message text as st_desc. Subclasses name the code column and decide through filterMenu and
 * filterModule which menus and modules to drop.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public abstract class TreeModuleSlave extends SearchSlaveAdapter {

  /**
   * return field name of search result table that is module code
   */
  abstract public String getCodeColumn();

  /***
   * true if the module need to be filtered
   * @param m
   */
  abstract protected boolean filterModule(Module m);

  /***
   * true if the menu need to be filtered
   * @param menu
   */
  abstract protected boolean filterMenu(MenuItemConfig menu);

  /**
   * Builds an IN condition on the code column from quoted, comma-joined module codes, for example
   * "'A','B'"; if menuCache is missing no condition is added at all, and if no menu qualifies the
   * right field is an empty string.
   */
  @Override
  /***
   * get module code with the SAVE_NEW function right
   */
  public void beforeDatalookup(StParameter param) {
    FormatCond fcond = new FormatCond();
    fcond.setLeftField(this.getCodeColumn());
    fcond.setOperator(Operators.IN.getValue());
    StringBuffer sb = new StringBuffer();
    Ehcache ehCache = CawCache.getCache("menuCache");
    if (ehCache == null) return;
    Set<String> moduleSet = new HashSet<>();
    boolean first = true;
    List<String> keys = ehCache.getKeys();
    for (String menukey: keys ) {
        MenuItemConfig menuCfg = (MenuItemConfig)CawCache.getObject("menuCache", menukey);
        if (menuCfg == null) continue;
        if (!menuCfg.withFunc(ModuleFuncRight.SAVE_NEW)) continue;
        // moduleSet keeps each module code once even when several menus point to it; this check
        // runs before the filters, so a module already added skips them.
        if (moduleSet.contains(menuCfg.getModule())) continue;
        if (this.filterMenu(menuCfg)) continue;
        Module codeModule = CawGlobal.getModule(menuCfg.getModule());
        if (codeModule == null) continue;
        if (filterModule(codeModule)) continue;
        moduleSet.add(menuCfg.getModule());
        if (first) {
            first = false;
        } else {
            sb.append(",");
        }
        sb.append("'").append(menuCfg.getModule()).append("'");
    }
    fcond.setRightField(sb.toString());
    param.getAppendConds().add(fcond);
  }

  @Override
  public void afterDatalookup(SearchResult result, StParameter param) {
    SqlTable resultTable = result.getResultTable();
    resultTable.addField(new SqlTableField("st_desc", String.class));

      // The iterator yields row indexes as Integer objects; rows whose code resolves to no module
      // are left without a st_desc value set.
      for (Iterator iterator = resultTable.iterator(); iterator.hasNext(); ) { Integer integer = (Integer) iterator.next(); int i = integer.intValue();


      String modulekey = resultTable.getString(i, this.getCodeColumn());
      Module codeModule = CawGlobal.getModule(modulekey);
      if (codeModule != null)
        resultTable.setString(i, "st_desc", CawGlobal.getMess(codeModule.getMess()));
    }
  }
}
