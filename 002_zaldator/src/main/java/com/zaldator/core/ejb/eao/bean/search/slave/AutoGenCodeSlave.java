/*
 * Stateless search slave built on TreeModuleSlave with code as its code column; filterModule
 * answers true only for modules whose isUseAutoGenCode is false, and filterMenu answers false for
 * every menu item.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class AutoGenCodeSlave extends TreeModuleSlave {
    @Override
    public String getCodeColumn() {
        return "code";
    }

    @Override
    protected boolean filterModule(Module module) {
        if (!module.isUseAutoGenCode()) return true;
        return false;
    }

    @Override
    protected boolean filterMenu(MenuItemConfig menuCfg) {
        return false;
    }

}
