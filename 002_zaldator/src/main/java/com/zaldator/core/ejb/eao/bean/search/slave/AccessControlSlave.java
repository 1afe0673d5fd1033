/*
 * Stateless search slave built on TreeModuleSlave that names code as its code column, answers true
 * from filterModule only for modules whose isUseAccess is false, and answers false from filterMenu
 * for every menu item.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class AccessControlSlave extends TreeModuleSlave {
    @Override
    public String getCodeColumn() {
        return "code";
    }

    @Override
    protected boolean filterModule(Module module) {
        if (!module.isUseAccess()) return true;
        return false;
    }

    @Override
    protected boolean filterMenu(MenuItemConfig menuCfg) {
        return false;
    }
}
