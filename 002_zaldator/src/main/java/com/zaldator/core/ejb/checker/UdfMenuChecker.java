/*
 * Refreshes cached navigation-menu data after a UDF menu is saved and can grant a role rights on
 * newly added menus. checkCache first runs init, which caches a UdfMenu built from the main row's
 * id and treeJson and rebuilds the "menuOption" options pattern from its menu keys. It then calls
 * the "jsfCache/cleanAll" delete web service and raises a "udfMenu" cluster event. addNewMenuRole,
 * ordered by checkOrder 100, builds a role-right list for the role given in the JSON parameters
 * and saves it through the ModuleFuncSettingEJB looked up by JNDI.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.modules.ModuleFuncSettingLocal;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

/**
 * <p>Title : UdfMenuChecker</p>
 */
public class UdfMenuChecker extends BaseSettingChecker {

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public void checkCache(SeSaveParam param) {
        // The local caches are rebuilt before the remote clear and the cluster event are sent.
        init(param.getSqlEntity());
        WsParameter wsParameter = WsLib.createWsParam("jsfCache/cleanAll", WsType.delete);
        WsLib.callWs(wsParameter);
        // The cluster event carries an empty key.
        CawClusterLib.callClusterEvent("udfMenu", "");
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 100)
    public CheckMsg addNewMenuRole(SeSaveParam param) {
        JSONObject jsonParam = param.getJsonParam();
        // Role rights are added only when the request carries newMenuRole. The menu codes
        // themselves come from the separate "newMenu" entry.
        if (jsonParam != null && jsonParam.containsKey("newMenuRole")) {
            JSONArray roleRightJSON = new JSONArray();
            List<String> newMenus = JSON.parseArray(jsonParam.getString("newMenu"), String.class);
            for (String menuCode : newMenus) {
                MenuItemConfig menuConfig = CawGlobal.getNavMenu(menuCode);
                // Codes with no navigation config are skipped and add no rights.
                if (menuConfig != null) {
                    JSONObject visit = new JSONObject();
                    visit.put("roleId", jsonParam.get("newMenuRole"));
                    visit.put("menuCode", menuCode);
                    visit.put("funcCode", "Visit");
                    roleRightJSON.add(visit);
                    // Each resolved menu gets a Visit row plus one row per func. A menu with funcs
                    // Add and Edit gives three rows: Visit, Add and Edit.
                    for (String func : menuConfig.getFuncs()) {
                        JSONObject right = new JSONObject();
                        right.put("roleId", jsonParam.get("newMenuRole"));
                        right.put("menuCode", menuCode);
                        right.put("funcCode", func);
                        roleRightJSON.add(right);
                    }
                }
            }
            // When no new menu resolved, nothing is saved and the role's stored rights stay as
            // they were.
            if (!roleRightJSON.isEmpty()) {
                ModuleFuncSettingLocal moduleFuncSettingEJB = null;
                try {
                    moduleFuncSettingEJB = JNDILocator.getInstance().lookupEJB("ModuleFuncSettingEJB", ModuleFuncSettingLocal.class);
                    SqlTable roleRightTable = moduleFuncSettingEJB.getModuleFuncSetting(jsonParam.getLongValue("newMenuRole"));
                    // Stored rights for menus outside newMenus are appended. Stored rows for the
                    // new menus are left out, so those menus carry only the freshly built rows.
                    // The list handed to saveData therefore covers the role's full set.
                    for (int i : roleRightTable) {
                        if (!newMenus.contains(roleRightTable.getString(i, "menuCode"))) {
                            JSONObject right = new JSONObject();
                            right.put("roleId", jsonParam.getLongValue("newMenuRole"));
                            right.put("menuCode", roleRightTable.getString(i, "menuCode"));
                            right.put("funcCode", roleRightTable.getString(i, "funcCode"));
                            roleRightJSON.add(right);
                        }
                    }
                    // The EJB's message becomes this check's result.
                    return moduleFuncSettingEJB.saveData(roleRightJSON, jsonParam.getLongValue("newMenuRole"));
                } catch (NamingException e) {
                    CawLog.logException(e);
                    return CheckMsgLib.createExcepMsg(e, null);
                }
            }
        }
        return null;
    }

    @Override
    public void init(SqlEntity entity) {
        SqlTable mData = entity.getMainData();
        UdfMenu menu = new UdfMenu();
        menu.setId(mData.getLong(1, "id"));
        menu.setTreeJson(mData.getString(1, "treeJson"));
        CawCache.putObject("sysObject", "sysObject.udfMenu", menu);
        initMenuOptionPattern(menu);
    }

    private void initMenuOptionPattern(UdfMenu udfMenu) {
        OptionsPattern pattern = new OptionsPattern();
        pattern.setItems(new ArrayList<>());
        pattern.setCode("menuOption");
        pattern.setType("options");
        pattern.setValueClass("String");
        // Keys without a navigation config are skipped. Each option's value is the menu code and
        // its label is the menu's mess code.
        for (String key : udfMenu.getMenuKeys()) {
            MenuItemConfig menu = CawGlobal.getNavMenu(key);
            if (menu == null) continue;
            OptionItem item = new OptionItem();
            item.setValue(menu.getCode());
            item.setLabel(menu.getMessCode());
            pattern.getItems().add(item);
        }
        // Each call replaces the cached "menuOption" pattern.
        CawCache.putObject("patternCache", "menuOption", pattern);
    }

}
