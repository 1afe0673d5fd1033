/*
 * Builds the UDF editor menu folder from rows an EJB returns, turning each row into an item
 * through the module template named by its editor type, and resolves single renamed items from a
 * caller-held cache built from the same rows.
 */
package com.zaldator.core.share.menu;

import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.ModuleTemplate;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.general.UdfLocal;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.Map;

public class UdfEditorMenuCreator extends MenuCreateAdapter {


    @Override
    public MenuItemConfig getMenu(String mcCode) {
        MenuItemConfig menu = new MenuItemConfig("udfEditor_folder");
        menu.setMessCode("udfeditor");
        menu.setFolder(true);
        menu.setMcCode(mcCode);

        SqlTable data = getMenuData();
        if (data != null) {
            // SqlTable yields row indices, each passed back to its getters.
            for (int i : data) {
                // Expired rows are left out of the full menu.
                if (data.getBoolean(i, "expired")) {
                    continue;
                }

                MenuItemConfig smenu = createMic(data, i, mcCode);
                if (smenu == null) {
                    continue;
                }
                menu.addChild(smenu);
            }
        }
        return menu;
    }

    private MenuItemConfig createMic(SqlTable data, int row, String mcCode) {
        String ueType = data.getString(row, "editorType");
        ModuleTemplate vt = (ModuleTemplate) CawAppConfig.getTemplate(ueType);
        // A row whose editor type gets no template from CawAppConfig yields null, and both callers
        // skip it.
        if (vt == null) {
            return null;
        }
        MenuItemConfig smenu = new MenuItemConfig(data.getString(row, "code"));
        smenu.setMessCode(data.getString(row, "editorMess"));
        smenu.setSrc(vt.getPageUrl());
        // The module is the item's own code, and the template's helper gets the row to finish the
        // item.
        smenu.setModule(smenu.getCode());
        smenu.setUdf(true);
        smenu.setMcCode(mcCode);
        vt.getHelper().handleMenu(smenu, data, row);
        return smenu;
    }


    private SqlTable getMenuData() {
        UdfLocal udfEJB = null;
        try {
            udfEJB = JNDILocator.getInstance().lookupEJB("UdfFieldEJB", UdfLocal.class);
        } catch (Exception err) {
            CawLog.logException(err);
        }

        // A failed lookup is logged, and the null leaves the folder empty and the cache unfilled.
        if (udfEJB == null) {
            return null;
        }
        return udfEJB.getMenuData();
    }


    @Override
    public MenuItemConfig getMenu(String mcCode, String oldMenuCode, String key,
                                  String messCode, Map<String, MenuItemConfig> mcmCache) {
        // Filled only while empty; unlike the full menu, expired rows are not skipped here, so an
        // expired editor can still be resolved by code.
        if (mcmCache.isEmpty()) {
            SqlTable data = getMenuData();

            if (data != null) {
                for (int i : data) {
                    MenuItemConfig smenu = createMic(data, i, mcCode);
                    if (smenu == null) {
                        continue;
                    }
                    mcmCache.put(smenu.getCode(), smenu);
                }
            }
        }

        MenuItemConfig myMic = mcmCache.get(oldMenuCode);
        if (myMic != null) {
            myMic = UdfMenu.getMenuCopy(myMic, key, messCode);
            // A rename records the old code as source, e.g. key U2 for oldMenuCode U sets
            // srcMenuCode U; key must not be null.
            if (!key.equals(oldMenuCode)) {
                myMic.setSrcMenuCode(oldMenuCode);
            }

            return myMic;
        }
        return null;
    }
}
