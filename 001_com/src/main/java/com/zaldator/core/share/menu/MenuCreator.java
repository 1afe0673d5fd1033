/*
 * Contract for a menu source: build the whole menu for a code, or return one item for oldMenuCode
 * under a new key using a caller-held cache.
 */
package com.zaldator.core.share.menu;

import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.util.Map;

public interface MenuCreator {

    MenuItemConfig getMenu(String mcCode);

    MenuItemConfig getMenu(String mcCode,
                           String oldMenuCode,
                           String key,
                           String messCode, Map<String, MenuItemConfig> mcmCache);
}
