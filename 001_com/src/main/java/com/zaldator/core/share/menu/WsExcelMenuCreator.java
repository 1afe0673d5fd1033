/*
 * Supplies the fixed "exportWsExcel_1" menu for a given mc code. The longer overload returns a
 * user-defined copy with the caller's description only when the old menu code is that key.
 */
package com.zaldator.core.share.menu;

import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.util.Map;

public class WsExcelMenuCreator extends MenuCreateAdapter {
    @Override
    public MenuItemConfig getMenu(String mcCode) {
        MenuItemConfig menu = new MenuItemConfig("exportWsExcel_1");
        menu.setMessCode("exportWsExcel_1");
        menu.setSrc("view/module/exportWsExcel");
        menu.setMcCode(mcCode);
        return menu;
    }


    @Override
    public MenuItemConfig getMenu(String mcCode, String oldMenuCode, String key, String messCode, Map<String, MenuItemConfig> mcmCache) {

        if("exportWsExcel_1".equals(oldMenuCode)) {
            MenuItemConfig menu = getMenu(mcCode);
            menu.setUdf(true);
            menu.setMessCode(messCode);
            return menu;
        }

        // Any other old menu code gets null, which createMenuConfig treats as no result from this
        // creator.
        return null;
    }
}
