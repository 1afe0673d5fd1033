/*
 * Narrows the inherited menu helper to module menus carrying the SAVE_NEW right, and gives them a
 * single id parameter.
 */
package com.zaldator.core.share.menu;

import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.navmenu.MenuHelper;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.navmenu.MenuParam;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.util.ArrayList;
import java.util.List;

public class ModuleMenuHelper extends MenuHelper {

    private static final long serialVersionUID = 7251331575881394449L;

    @Override
    public boolean isFor(MenuItemConfig menuConfig) {
        boolean result = super.isFor(menuConfig);
        if (result) {
            // Needs a non-empty module and the SAVE_NEW right on top of the inherited check.
            result = !StringLib.isEmpty(menuConfig.getModule())
                    && menuConfig.withFunc(ModuleFuncRight.SAVE_NEW);
        }
        return result;
    }

    @Override
    public List<MenuParam> createMenuParam(MenuItemConfig menuConfig) {
        if (isFor(menuConfig)) {
            String stSearchType = menuConfig.getLookupType();
            // Falls back to the module name: an empty lookup type with module orders gives orders.
            if (StringLib.isEmpty(stSearchType)) {
                stSearchType = menuConfig.getModule();
            }

            List<MenuParam> params = new ArrayList<>();
            params.add(new MenuParam("id", "core.id", stSearchType, null));
            return params;
        }
        // Returns null, not an empty list, when the helper does not apply.
        return null;
    }
}
