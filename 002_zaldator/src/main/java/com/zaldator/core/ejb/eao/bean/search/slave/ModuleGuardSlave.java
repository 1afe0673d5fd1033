/*
 * Builds on TreeModuleSlave by naming "code" as the code column and returning false from both the
 * module and the menu filter hooks for every input.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class ModuleGuardSlave extends TreeModuleSlave {

	@Override
	public String getCodeColumn() {
		return "code";
	}

	@Override
	protected boolean filterModule(Module module) {
		return false;
	}

	@Override
	protected boolean filterMenu(MenuItemConfig menuCfg) {
		return false;
	}

}
