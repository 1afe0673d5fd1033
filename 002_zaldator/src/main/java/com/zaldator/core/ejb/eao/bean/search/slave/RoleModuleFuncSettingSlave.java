/*
 * Restricts a role search to roles that have a module function setting for a menu found in the
 * menu cache. beforeDatalookup builds an IN subquery from the quoted menu codes that
 * getAllMenuSearchStr joins from the cache.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;

@Stateless
@Local(SearchSlave.class)
public class RoleModuleFuncSettingSlave extends SearchSlaveAdapter {

	@Override
	public void beforeDatalookup(StParameter param) {
		FormatCond cond = new FormatCond();
		String menuStr = getAllMenuSearchStr();
		cond.setCondString("#role#.id in(select mfs.roleId from modulefuncsetting as mfs where mfs.menuCode in ("
				+ (menuStr.length() == 0 ? "NULL" : menuStr) + "))");
		param.getAppendConds().add(cond);

	}

	@SuppressWarnings("unchecked")
	private String getAllMenuSearchStr() {
		Ehcache ehCache = CawCache.getCache("menuCache");
		if (ehCache == null) {
			return "";
		}

		List<String> keys = ehCache.getKeys();
		StringBuilder sqlSb = new StringBuilder();
		boolean first = true;
		for (String menukey : keys) {
			MenuItemConfig menuCfg = (MenuItemConfig) CawCache.getObject("menuCache", menukey);
			// Keys whose cached object is gone are skipped. The first flag puts commas only
			// between codes, giving for example 'A','B'.
			if (menuCfg == null) {
				continue;
			}
			if (first) {
				first = false;
			} else {
				sqlSb.append(",");
			}

			sqlSb.append("'").append(menuCfg.getCode()).append("'");
		}
		return sqlSb.toString();
	}

}
