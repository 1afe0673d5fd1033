/*
 * Builds the EBI menu folder from the list an EJB supplies, one child per entry, and resolves
 * single renamed items from a caller-held cache filled from that folder on first use.
 */
package com.zaldator.core.share.menu;

import com.zaldator.core.share.localinterface.EbiBuilderLocal;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.util.List;
import java.util.Map;

public class EbiMenuCreator extends MenuCreateAdapter {

    @Override
    public MenuItemConfig getMenu(String mcCode) {
        MenuItemConfig menu = new MenuItemConfig("ebiMenu_folder");
        menu.setMessCode("EBI");
        menu.setFolder(true);
        menu.setMcCode(mcCode);

        // A failed JNDI lookup is only logged; ebEJB stays null and the folder comes back with no
        // children.
        EbiBuilderLocal ebEJB = null;
        try {
            ebEJB = JNDILocator.getInstance().lookupEJB("EbiBuilderEJB", EbiBuilderLocal.class);
        } catch (Exception err) {
            CawLog.logException(err);
        }
        if (ebEJB != null) {
            List<StLookupDto> data = ebEJB.getEbiList();
            if (data != null) {
                for (StLookupDto dto : data) {
                    MenuItemConfig smenu = new MenuItemConfig(dto.getCode());
                    smenu.setSrcMenuCode(dto.getCode());
                    // The entry's description serves as the child's message code, while its code
                    // names both the item and its source menu.
                    smenu.setMessCode(dto.getDesc());
                    smenu.setSrc("view/module/ebi/ebi");
                    smenu.setMcCode(mcCode);
                    smenu.setmType("EBI");
                    smenu.setModule("");
                    // Every EBI child gets the same four function rights: preview, print, data
                    // export and EBI format.
                    smenu.getFuncs().add(ModuleFuncRight.PREVIEW.getValue());
                    smenu.getFuncs().add(ModuleFuncRight.PRINT.getValue());
                    smenu.getFuncs().add(ModuleFuncRight.DATAEXPORT.getValue());
                    smenu.getFuncs().add(ModuleFuncRight.EBI_FORMAT.getValue());
                    menu.addChild(smenu);
                }
            }
        }
        return menu;
    }

    @Override
    public MenuItemConfig getMenu(String mcCode, String oldMenuCode, String key, String messCode,
                                  Map<String, MenuItemConfig> mcmCache) {
        // The cache is filled only while empty, so the first call stores every child by code and
        // later calls reuse it without a new lookup; mcmCache must not be null.
        if (mcmCache.isEmpty()) {
            MenuItemConfig allUeMenus = getMenu(mcCode);
            if (allUeMenus.getChildren() != null) {
                for (MenuItemConfig ueMenu : allUeMenus.getChildren()) {
                    mcmCache.put(ueMenu.getCode(), ueMenu);
                }
            }
        }
        MenuItemConfig myMic = mcmCache.get(oldMenuCode);
        if (myMic != null) {
            myMic = UdfMenu.getMenuCopy(myMic, key, messCode);
            // key must not be null; the source code is recorded only on a rename, e.g. key R2 with
            // oldMenuCode R sets srcMenuCode to R.
            if (!key.equals(oldMenuCode)) {
                myMic.setSrcMenuCode(oldMenuCode);
            }
            return myMic;
        }
        return null;
    }
}
