/*
 * Gives menu creators a getMenu(mcCode) that returns null, leaving only the five-argument overload
 * to implement.
 */
package com.zaldator.core.share.menu;

import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

public abstract class MenuCreateAdapter implements MenuCreator {

    @Override
    public MenuItemConfig getMenu(String mcCode) {
        return null;
    }

}
