/*
 * Keeps a static registry of menu creators keyed by code, builds every top-level menu from them in
 * a lazily sorted order, and resolves single items through the creator registered for a code.
 * Registering clears the sorted list so the next getAllMenu rebuilds it, and each call creates
 * fresh creator instances through ClassLib.
 */
package com.zaldator.core.share.menu;

import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuCreaterLib {

    private static Map<String, McInfo> menuCreaterMap = new HashMap<>();
    /**
     * Sorted copy of the map's values; null means init must rebuild it.
     */
    private static List<McInfo> creaters = null;

    public static void addMenuCreaters(McInfo menuCreater) {
        if (menuCreater != null) {
            // A second registration under the same code replaces the first.
            menuCreaterMap.put(menuCreater.getCode(), menuCreater);
            creaters = null;
        }
    }

    private synchronized static void init() {
        if (creaters != null) {
            return;
        }
        creaters = new ArrayList<>();
        creaters.addAll(menuCreaterMap.values());
        // Orders the creators by their order property, which sets the sequence of the top-level
        // menus.
        ListLib.sortObjectList(creaters, "order", true);
    }


    public static List<MenuItemConfig> getAllMenu() {
        init();
        List<MenuItemConfig> menus = new ArrayList<>();
        for (McInfo create : creaters) {
            try {

                MenuCreator menuCreator = ClassLib.getNewInstan
                        (create.getCreater(), MenuCreator.class);
                if (menuCreator == null) {
                    continue;
                }
                MenuItemConfig item = menuCreator.getMenu(create.getCode());
                if (item != null) {
                    menus.add(item);
                }
            } catch (Exception err) {
                CawLog.logException(err);
            }
        }
        return menus;
    }

    public static MenuItemConfig getMenu(String mcCode,
                                         String oldMenuCode,
                                         String key,
                                         String messCode, Map<String, MenuItemConfig> mcmCache) {
        // Reads the map directly, without init; an unregistered mcCode gives null.
        McInfo create = menuCreaterMap.get(mcCode);
        if (create == null) {
            return null;
        }
        MenuCreator menuCreator = ClassLib.getNewInstan(create.getCreater(), MenuCreator.class);
        if (menuCreator != null) {
            return menuCreator.getMenu(mcCode, oldMenuCode, key, messCode, mcmCache);
        }
        return null;
    }

}
